/*
 * Shows one place chosen on an earlier screen, read from a backtick-separated record in the
 * URLSTRING extra, with labels in the language that the record names. onCreate builds the
 * homepage, Wikipedia and YouTube addresses from that record and hides any button whose field
 * holds the text "null". It then wires buttons that open those addresses, plan a Google Maps
 * route, open Inform, browse photos, or add or remove the place in the museumJA table. The
 * ISMYLIST preference decides whether the add or the delete button is offered, and the return
 * button resets it to false. The database handle is opened in onCreate and closed in onPause and
 * on return, so each dialog reopens it before querying.
 */
package com.brirodor.walk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.OutputStreamWriter;

/**
 * One instance serves one record: onCreate fills most fields, and the click listeners read them
 * later, which is why they are fields rather than locals.
 */
public class ShowWeb extends Activity {
	Button route,inform,favor,del,wiki,tube,website;
	ImageButton rtn;
	int count=0;
	TextView name,top,instruction_map,instruction_sns,instruct3,mylist;
	
	ImageView image;	
	Bitmap stored=null;

	String language;
	/**
	 * Static, so whatever the latest onCreate stored is what the image listener passes on, even
	 * across instances.
	 */
	private static String zipname;//wiki_wiki_zipname 例:03musame.zip
	private static String xmluri2;//xml_uri 例:index.xml
	/**
	 * Every language shares this one table, and rows are told apart by the lang and name columns
	 * together.
	 */
	private static String TABLE_NAME = "museumJA";
	
	/**
	 * wikiurl and tubeurl hold the addresses opened in the browser, while wikiurl_, tubeurl_ and
	 * weburl keep the raw record fields (possibly the text "null"), and those raw fields are what
	 * get saved.
	 */
	String musename,wikiurl,tubeurl,wikiurl_,tubeurl_,weburl;
	/**
	 * httppath is the address the homepage button opens, with fallbacks, and the lv_ values are
	 * the start (_s) and destination (_d) coordinates, kept as strings.
	 */
	String httppath,lv_lat_s,lv_long_s,lv_lat_d,lv_long_d;
	String push,erase,erase2,add;//不正な文字セットを回避
	
	static final String TAG = "ShowWeb";
	private SQLiteDatabase db;
	/**
	 * The order matters: the duplicate and delete loops read lang with getString(0) and name with
	 * getString(1).
	 */
	private static final String [] COLUMNS = {"lang","name","lat","lon","url1","url2","url3"};
	private Cursor constantsCursor = null;
	private static final String NOTES = "notes.txt";
	/**
	 * Both flags are loaded from the same ISMYLIST preference, so they start out equal.
	 */
	boolean isDelete=false,isGoweb=false;

	@Override
	public void onCreate(final Bundle savedInstanceState)
	                      {super.onCreate(savedInstanceState);
	                      setContentView(R.layout.showweb);
	                      
	                      route=(Button)findViewById(R.id.map);
	                      inform=(Button)findViewById(R.id.report);
	          	      favor=(Button)findViewById(R.id.mylist);
	          	      del=(Button)findViewById(R.id.delete);
	          	      wiki=(Button)findViewById(R.id.wiki);
	          	      tube=(Button)findViewById(R.id.utube);
	          	      website=(Button)findViewById(R.id.web);
	          	      rtn=(ImageButton)findViewById(R.id.home);
	          	      name=(TextView)findViewById(R.id.subject);
	          	      top=(TextView)findViewById(R.id.display);
	          	      instruction_map=(TextView)findViewById(R.id.display_map);
	          	      instruction_sns=(TextView)findViewById(R.id.display_inform);
	          	      instruct3=(TextView)findViewById(R.id.change);
	          	      mylist=(TextView)findViewById(R.id.change);
	          	      // This handle is closed in onPause, and onCreate does not run again on
	          	      // resume, which is why both dialogs reopen it.
	          	      db = new DBHelper(this).getWritableDatabase();
	          	      
	          	      Intent intent=this.getIntent();
	          	      // The caller must supply the URLSTRING and MUSEINFO extras, because trim and
	          	      // replaceAll are called on them without a null check.
	          	      String info= intent.getStringExtra("URLSTRING").trim();
	          	      stored=intent.getParcelableExtra("IMAGE");

	          	      SharedPreferences mysp=getSharedPreferences("ISMILEFILE", MODE_PRIVATE);
	          	      isGoweb=mysp.getBoolean("ISMYLIST", false);
	          	      isDelete=mysp.getBoolean("ISMYLIST", false);
				final SharedPreferences pref=mysp;
	          	      
	          	    // The record has ten backtick-separated fields: 0 homepage, 1 wiki, 2 video, 3
	          	    // start latitude, 4 start longitude, 5 destination latitude, 6 destination
	          	    // longitude, 7 name, 8 language, 9 address. Each pattern picks one field by
	          	    // counting separators. If the record has fewer separators, the pattern does
	          	    // not match and replaceAll returns the whole record unchanged.
	          	    language=info.replaceAll(".+`.+`.+`.+`.+`.+`.+`.+`(.+)`.+", "$1");//  Default language
	          	    musename=info.replaceAll(".+`.+`.+`.+`.+`.+`.+`(.+)`.+`.+", "$1");
	          	    String museaddress=info.replaceAll(".+`.+`.+`.+`.+`.+`.+`.+`.+`(.+)", "$1");
	          	    String MUSEINFO=intent.getStringExtra("MUSEINFO");//匿名メソッド用に最終宣言変数
	          	    // The greedy (.+) makes the split happen at the last backtick, so
	          	    // "03musame.zip`index.xml" gives zipname 03musame.zip and xmluri2 index.xml.
	          	    zipname=MUSEINFO.replaceAll("(.+)`.+", "$1");//wiki_wiki_zipname 例:03musame.zip
	          	    xmluri2=MUSEINFO.replaceAll(".+`(.+)", "$1");//xml_uri 例:index.xml
	          	    	          	
	          	  final String lang=language;
	          	// Only jp and zh keep the address whole; the other branches trim it. A code that
	          	// matches none of the eight branches sets no text, so the layout's defaults stay.
	          	if(lang.equals("jp")){//jaのとき英語のアドレスは省く
			      	    top.setText(R.string.select_site_ja);
			      	    instruction_map.setText(R.string.select_route_ja);
			      	    instruction_sns.setText(R.string.select_sns_ja);
			      	    name.setText(musename+","+museaddress);
			      	}//extract city name
	      	       	  else if(lang.equals("en")){
			      	    museaddress=museaddress.replaceFirst("(.+).", "$1");//drop the last character
			      	    top.setText(R.string.select_site_en);
			      	    instruction_map.setText(R.string.select_route_en);
			      	    instruction_sns.setText(R.string.select_sns_en);
			      	    name.setText(musename+","+museaddress+", is selected.");
	      	       	}
	      	       	  else if(lang.equals("kr")){
	      	       		// With "(.+)." an address such as "Seoul." becomes "Seoul". An address of
	      	       		// a single character needs at least two to match, so it is left as it is.
	      	       		museaddress=museaddress.replaceFirst("(.+).", "$1");
			      	    top.setText(R.string.select_site_ko);
			      	    instruction_map.setText(R.string.select_route_ko);
			      	    instruction_sns.setText(R.string.select_sns_ko);
			      	  name.setText(musename+","+museaddress);
	      	       	}
	      	       	  else if(lang.equals("zh")){
		      	        	    top.setText(R.string.select_site_zh);
		      	        	    instruction_map.setText(R.string.select_route_zh);
		      	        	    instruction_sns.setText(R.string.select_sns_zh);
		      	        	    name.setText(musename+","+museaddress);
	      	       	}
	      	       	else if(lang.equals("es")){
	      	       		museaddress=museaddress.replaceFirst("(.+).", "$1");
		      	        	    top.setText(R.string.select_site_es);
		      	        	    instruction_map.setText(R.string.select_route_es);
		      	        	    instruction_sns.setText(R.string.select_sns_es);
		      	        	    name.setText(musename+","+museaddress+", se selecciona.");
	      	       	}
	      	       	else if(lang.equals("de")){
	      	       		museaddress=museaddress.replaceFirst("(.+).", "$1");
		      	        	    top.setText(R.string.select_site_de);
		      	        	    instruction_map.setText(R.string.select_route_de);
		      	        	    instruction_sns.setText(R.string.select_sns_de);
		      	        	    name.setText(musename+","+museaddress+", ist ausgewählt.");
	      	       	}
	      	       	else if(lang.equals("fr")){
	      	       		museaddress=museaddress.replaceFirst("(.+).", "$1");
		      	        	    top.setText(R.string.select_site_fr);
		      	        	    instruction_map.setText(R.string.select_route_fr);
		      	        	    instruction_sns.setText(R.string.select_sns_fr);
		      	        	name.setText(musename+","+museaddress+", est sélectionné.");
	      	       	}
	      	       	else if(lang.equals("ru")){
	      	       		museaddress=museaddress.replaceFirst("(.+).", "$1");
		      	        	    top.setText(R.string.select_site_ru);
		      	        	    instruction_map.setText(R.string.select_route_ru);
		      	        	    instruction_sns.setText(R.string.select_sns_ru);
		      	        	name.setText(musename+","+museaddress+",  " +"выбран.");
	      	       	}
	                      
			// extract URL from comma line
	          	       	    String html1=info.replaceAll(".+`(.+)`.+`.+`.+`.+`.+`.+`.+`.+", "$1");//web
	          	       	    // wikiurl_ keeps the raw field for the database, while wikiurl may be
	          	       	    // expanded into a full address below.
	          	       	    wikiurl=html1;wikiurl_=html1;//For Browse,ToDatabase
	          	       	    
	          	       	    // The literal text "null" marks an empty field; it is not a Java null.
	          	       	    if(!html1.equals("null")){//No Way if No address
	          	       	    
	          	       	    if(!wikiurl.contains("http")){//only a page title, not a full address
						
	          	       if(lang.equals("jp"))
	          	       	    wikiurl="http://ja.wikipedia.org/wiki/"+wikiurl;
	          	       else if(lang.equals("en"))      
	          	    	    wikiurl="http://en.wikipedia.org/wiki/"+wikiurl;
	          	       else if(lang.equals("kr"))      
	          	    	    wikiurl="http://ko.wikipedia.org/wiki/"+wikiurl;
	          	       else if(lang.equals("zh"))      
	          	    	    wikiurl="http://zh.wikipedia.org/wiki/"+wikiurl;
	          	       else if(lang.equals("es"))   
	          	       	    	wikiurl="http://es.wikipedia.org/wiki/"+wikiurl;
	          	       else if(lang.equals("de"))   
	          	       	    	wikiurl="http://de.wikipedia.org/wiki/"+wikiurl;
	          	       else if(lang.equals("fr"))   
	          	       	    	wikiurl="http://fr.wikipedia.org/wiki/"+wikiurl;
	          	       else if(lang.equals("ru"))   
	          	       	    	wikiurl="http://ru.wikipedia.org/wiki/"+wikiurl;
	          	       	    }}else{wiki.setVisibility(View.GONE);count++;}// if No URL exist, delete Button
	         
	          	       	    String html2=info.replaceAll(".+`.+`(.+)`.+`.+`.+`.+`.+`.+`.+", "$1");//tube
	          	       	    tubeurl=html2;tubeurl_=html2;//For Browse,ToDatabase

	      	      if(!tubeurl.contains("https")){//only a video id, not a full address
	      		  if(tubeurl.equals("null")){tube.setVisibility(View.GONE);count++;}//No Way if No address
	      		  else{ tubeurl="https://www.youtube.com/watch?v="+tubeurl;}
	      	      }
	      	      
		      String html3=info.replaceAll("(.+)`.+`.+`.+`.+`.+`.+`.+`.+`.+", "$1");//HP
		      httppath=html3;weburl=html3;
		      // When there is no homepage, httppath falls back to the expanded wiki address, or
		      // failing that to the video address; if all three are "null" it stays "null". The
		      // website button is hidden in every one of these cases.
		      if(html3.equals("null")){
		    	  if(wikiurl.equals("null")){
		    	      if(!tubeurl.equals("null")){
		    	    	  httppath=tubeurl;
		    	      }
		    	  }else{
		    	      httppath=wikiurl;
		    	  }
		      	  website.setVisibility(View.GONE);
		      }

		      // The coordinates are not parsed; they are pasted into the maps query text as they
		      // arrive.
		      lv_lat_s=info.replaceAll(".+`.+`.+`(.+)`.+`.+`.+`.+`.+`.+", "$1");
		      lv_long_s=info.replaceAll(".+`.+`.+`.+`(.+)`.+`.+`.+`.+`.+", "$1");
		      lv_lat_d=info.replaceAll(".+`.+`.+`.+`.+`(.+)`.+`.+`.+`.+", "$1");
		      lv_long_d=info.replaceAll(".+`.+`.+`.+`.+`.+`(.+)`.+`.+`.+", "$1");
		      
			//Homepage Link of the facility                      
          	  website.setOnClickListener(new OnClickListener() {
          		  @Override
          		  public void onClick(final View view) {
          			  final Uri uri = Uri.parse(httppath);
          			  final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          			  // This sets only the in-memory flag and nothing is written to preferences,
          			  // so the next onCreate still reads ISMYLIST.
          			  isGoweb=true;
          			  startActivity(intent);
          		  }});
          	  // When ISMYLIST was true, the homepage is opened as soon as the screen is created,
          	  // through the listener just set.
          	  if(isGoweb){website.performClick();}
		
			//Wiki Link of the facility      
          	  wiki.setOnClickListener(new OnClickListener() {
          		  @Override
          		  public void onClick(final View view) {
          			  final Uri uri = Uri.parse(wikiurl);
          			  final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          			  startActivity(intent);
          			  
          		  }});
		
			//utube description of the facility      
          	  tube.setOnClickListener(new OnClickListener() {
          		  @Override
          		  public void onClick(View view) {
          			  Uri uri = Uri.parse(tubeurl);
          			  Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          			  startActivity(intent);
          		  }});
          	  
          //return button
          	  rtn.setOnClickListener(new OnClickListener() {
          		 @Override
          		 public void onClick(View view) {
          			 // Resetting ISMYLIST to false makes the next ShowWeb offer add rather than
          			 // delete. commit writes synchronously before this screen is left.
          			 SharedPreferences.Editor editor=pref.edit();
	          		 isDelete=false;
	          		 editor.putBoolean("ISMYLIST", isDelete);
	          		 editor.commit();
	          		 db.close();
	          		 Intent intent=new Intent(ShowWeb.this,MainActivity.class);
	   				 // With CLEAR_TOP, if a MainActivity is already in the task, the activities
	   				 // above it are finished instead of a new copy being stacked.
	   				 int flags=Intent.FLAG_ACTIVITY_CLEAR_TOP;//古いActivityを消す
	     			     intent.setFlags(flags);            
	     			     startActivity(intent);
          		 }});
		      
		      
		//Google map Link of the facility
          	  route.setOnClickListener(new OnClickListener() {
          	 		  @Override
          	 			public void onClick(final View v) {
          	     			// For example, start 35.0,135.0 and destination 35.1,135.2 give
          	     			// saddr=35.0,135.0&daddr=35.1,135.2.
          	     			Uri uri = Uri.parse("http://maps.google.com/maps?&saddr="+lv_lat_s+","+lv_long_s+"&daddr="+lv_lat_d+","+lv_long_d);
          		 		 	Intent intent = new Intent(Intent.ACTION_VIEW,uri);
          		 		 	// The package is used only to test whether the Maps app is installed;
          		 		 	// the intent actually started below carries no package, so the system
          		 		 	// picks the handler.
          		 		 	intent.setPackage("com.google.android.apps.maps");
					if (intent.resolveActivity(getPackageManager()) != null) {
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
					}
					else {
						// A plain TextView serves as the toast's view so that the warning shows as
						// large red text.
						TextView textView = new TextView(getApplicationContext());
						String textStr = "You need a map application!";
						textView.setText(textStr);
						textView.setTextSize(20);
						textView.setTextColor(Color.RED);
						Toast toast = new Toast( getApplicationContext() );
						toast.setView(textView);
						toast.setDuration(Toast.LENGTH_LONG);
						toast.show();
						// Opens the store page for the Maps app so it can be installed.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps")));
					}
          	 		 	}});
		
		//Open the report screen
             	  inform.setOnClickListener(new OnClickListener() {
          	   		  @Override
          		   	public void onClick(final View v) {
          	   			Intent intent=new Intent(ShowWeb.this,Inform.class);
          	   			// Inform receives the name and language joined by a backtick, the same
          	   			// separator the record uses.
          	   			intent.putExtra("INFORM",musename+"`"+language);
          	   			startActivity(intent);
          	   		}});
             	  
		// Add Mylist function 文字セットズレ防止（匿名メソッドはできない）
          	if(language.equals("en")){
          		add="Tap 'ADD' to add this.";push="Add.";
          	}else if(language.equals("kr")){
          		add="이 추가 버튼을 누릅니다.";push="추가합니다.";
          	}else if(language.equals("jp")){
          		add="ボタンを押して登録します。";push="登録";
          	}else if(language.equals("zh")){
          		add="点击此按钮，添加此。";push="添加。";
          	}else if(language.equals("es")){
          		add="Toque el botón para agregar este.";push="Agregar.";
          	}else if(language.equals("de")){
          		add="Tippen Sie auf die Schaltfläche, um diese hinzuzufügen.";push="Hinzufügen.";
          	}else if(language.equals("fr")){
          		add="Appuyez sur le bouton pour ajouter ceci.";push="Ajouter.";
          	}else if(language.equals("ru")){
          		add="Нажмите кнопку, чтобы добавить этот.";push="Добавить.";
          	}
             	
          	 // isDelete true leaves only the delete button visible, and false leaves only the add
          	 // button. With an unrecognised language neither is hidden.
          	 if(language.equals("jp")){
  			if(isDelete){//flag true=delete visible
  				instruct3.setText("Mylistから削除します。");
  				favor.setVisibility(View.GONE);}
  			else{ instruct3.setText("Mylistに追加します。");
  				del.setVisibility(View.GONE);}}
  			else if(language.equals("kr")){
  	   		if(isDelete){
  	   			// mylist and instruct3 were both bound to R.id.change, so this writes to the same
  	   			// TextView as the other branches.
  	   			mylist.setText("으로 myList에서 삭제합니다.");
  				favor.setVisibility(View.GONE);}
  			else{ mylist.setText("으로 myList에 추가합니다.");
  				del.setVisibility(View.GONE);}}
  			else if(language.equals("zh")){
  	   		if(isDelete){
  	   			instruct3.setText("从MYLIST删除。");
  				favor.setVisibility(View.GONE);}
  			else{ instruct3.setText("这个添加到MYLIST。");
  				del.setVisibility(View.GONE);}}
  			else if(language.equals("en")){
  	   		if(isDelete){
  	   			instruct3.setText("Delete this from the Mylist.");  
  				favor.setVisibility(View.GONE);}
  			else{ instruct3.setText("Add this to the Mylist.");
  				del.setVisibility(View.GONE);}}
  			else if(language.equals("fr")){
  	   		if(isDelete){
  	   			instruct3.setText("Supprimer ceci de la MYLIST.");
  				favor.setVisibility(View.GONE);
  	  			}
  			else{ instruct3.setText("Ajoutez à la MYLIST.");
  				del.setVisibility(View.GONE);}}
  			else if(language.equals("es")){
	   		if(isDelete){
	   			instruct3.setText("Eliminar este del myList.");
				favor.setVisibility(View.GONE);
	  			}
			else{ instruct3.setText("Agregue esto a la myList.");
				del.setVisibility(View.GONE);}}
  			else if(language.equals("de")){
	   		if(isDelete){
	   			instruct3.setText("Löschen Sie diese aus der Mylist.");
				favor.setVisibility(View.GONE);
	  			}
			else{ instruct3.setText("Fügen Sie diese auf dem Mylist.");
				del.setVisibility(View.GONE);}}
  			else if(language.equals("ru")){
	   		if(isDelete){
	   			mylist.setText("Удалить из Mylist.");
				favor.setVisibility(View.GONE);
	  			}
			else{  mylist.setText("Добавить в Mylist.");
				del.setVisibility(View.GONE);}}
          	 
          	//Add Mylist  so far      
          	  favor.setOnClickListener(new OnClickListener() {
          		  @Override
          		  public void onClick(final View view) {
          			  if (view==favor) {
          				  AlertDialog.Builder dialog = new AlertDialog.Builder(ShowWeb.this).setTitle("Mylist")
          						  .setMessage(add)
          						  .setNeutralButton(push, new DialogInterface.OnClickListener() {
          							  // set Button pushed listener
          							  @Override
          							  public void onClick(final DialogInterface dialog, final int which) {
          								  
          								  // A fresh handle is opened on every confirm, because
          								  // onPause may have closed the one from onCreate and onCreate
          								  // does not run again on resume. The handle it replaces is
          								  // closed first.
          								  DBHelper dbHelper = new DBHelper(getApplicationContext());
          								  db.close();
          								  db = dbHelper.getWritableDatabase();          	                      
          								  // The language and name pair is the key used for both
          								  // the duplicate check and the delete.
          								  final String[] langName= new String[]{ language, musename };
          								  final Cursor c = db.query(TABLE_NAME,
          										  COLUMNS, "lang=? and name=?",
          										  langName, null, null, null);
          								  // No row with this pair yet, so one is inserted, holding
          								  // the destination coordinates and the three raw link
          								  // fields.
          								  if(c.getCount()== 0){//1stdata save. 
          									  ContentValues val = new ContentValues();
          									  val.put( "lang", language );
          									  val.put( "name", musename);
          									  val.put( "lat", lv_lat_d);
          									  val.put( "lon", lv_long_d);
          									  // The raw fields are stored rather than the expanded
          									  // addresses, so a "null" field is saved as the text
          									  // "null".
          									  val.put( "url1", weburl );
          									  val.put( "url2", wikiurl_ );
          									  val.put( "url3", tubeurl_ );
          									  db.insert(TABLE_NAME,"",val);
          									  // If the language matches none of the branches
          									  // below, the toast shows the word null.
          									  String msg="null";
          									  
          			   				 if(language.equals("en")){
          			   					msg="Added to Mylist.";
          			   				 }else if(language.equals("fr")){
          			   					msg="Ajouté à Mylist.";
          			   				 }else if(language.equals("jp")){msg="MyListに追加しました。";}
          			   					   else if(language.equals("kr")){msg="으로 myList에 추가.";}
          			   					   else if(language.equals("zh")){msg="加入MYLIST。";}
          			   					   else if(language.equals("ru")){msg="Добавлено в MyList.";}
          			   					 else if(language.equals("es")){msg="Añadido a Mylist.";}
                   				   else if(language.equals("de")){msg="Hinzu Mylist.";}
          			   				  Toast.makeText(ShowWeb.this, msg ,Toast.LENGTH_SHORT).show();  }
          								  
          								  else{
          					              // The query already limited rows to this pair; each row
          					              // whose trimmed lang and name still match shows the
          					              // already-added toast once.
          					              for(int i=0 ; i<c.getCount() ; ++i){
          					                	  c.moveToPosition(i);
          					                	  final String t1 = c.getString(0).trim();
          					                	  final String t2 = c.getString(1).trim();
          					                	  if (language.equals(t1) && musename.equals(t2)){
          					                	  String msg_double = null;
          			   					if(language.equals("fr")){
          			   						msg_double="Cet article est déjà mis en MYLIST.";
          			    					}else if(language.equals("en")){
          			    						msg_double="This item is already put in Mylist.";
          			    					}else if(language.equals("es")){
          			    						msg_double="Este objeto ya se pone en MyList.";
          			    					}else if(language.equals("kr")){
          			    						msg_double="이 항목은 이미으로 myList에 배치됩니다.";
          			    					}else if(language.equals("de")){
          			    						msg_double="Dieser Artikel ist bereits in Mylist setzen.";
          			    					}else if(language.equals("ru")){
          			    						msg_double="Этот пункт уже положил в MyList.";
          			    					}else if(language.equals("zh")){
          			    						msg_double="该项目已投入MYLIST.";
          			    					}else if(language.equals("jp")){
          			    						msg_double="この項目は既にマイリストにあります。";
          			    					}
          								  Toast.makeText(ShowWeb.this, msg_double ,Toast.LENGTH_SHORT).show();  }}}
          								  c.close();
          							  }
          						  });		
          				  dialog.show();
          			  				}	
				// This runs on every tap of the add button, independent of the dialog, and
				// overwrites notes.txt. The code is written only when it is exactly two lowercase
				// letters; otherwise the file is left empty.
				try{
					OutputStreamWriter noteStream = new OutputStreamWriter(openFileOutput( NOTES, MODE_PRIVATE ));
					if( language.matches( "\\p{Lower}{2}" ) ) {
						noteStream.write(language);
					}
					noteStream.close();
				}
				catch( Throwable e ){
					// Any failure while opening or writing the file is only logged, and the tap
					// goes on as normal.
					Log.i( TAG, "language id is wrong: " + e.toString() );
				}
          		  }});	              	               	  
          	 
                      	// The texts for the delete dialog; with an unrecognised language, erase
                      	// and erase2 stay null.
                      	if(language.equals("en")){
                      		erase="Tap 'DELETE.' to delete this.";erase2="Delete.";
                      	}else if(language.equals("kr")){
                      		erase="이 삭제 버튼을 누릅니다.";erase2="삭제합니다.";
                      	}else if(language.equals("jp")){
                      		erase="ボタンを押して削除します。";erase2="削除";
                      	}else if(language.equals("zh")){
                      		erase="点击此按钮，删除。";erase2="删除";
                      	}
                      	else if(language.equals("es")){
                      		erase="Pulse el botón para borrar esto.";erase2="Eliminar.";
                      	}
                      	else if(language.equals("de")){
                      		erase="Tippen Sie auf die Schaltfläche, um diese zu löschen.";erase2="Löschen.";
                      	}
                      	else if(language.equals("fr")){
                      		erase="Appuyez sur le bouton pour supprimer ce.";erase2="Supprimer.";
                      	}
                      	else if(language.equals("ru")){
                      		erase="Нажмите кнопку, чтобы удалить этот.";erase2="Удалить.";
                      	}
          	  //Delete a content from database
          	  del.setOnClickListener(new OnClickListener() {
          		  @Override
          		  public void onClick(final View view) {
          			  if (view==del) {
          				  AlertDialog.Builder dialog = new AlertDialog.Builder(ShowWeb.this).setTitle("Mylist")
          						  .setMessage(erase)
          						  .setNeutralButton(erase2, new DialogInterface.OnClickListener() {
          							  @Override
          							  public void onClick(final DialogInterface dialog, final int which) {
          								  
          								  // Reopens the handle for the same reason as in the add
          								  // dialog.
          								  DBHelper dbHelper = new DBHelper(getApplicationContext());
          								  db.close();
          								  db = dbHelper.getWritableDatabase();
          								  // n receives how many rows db.delete removed, and msg
          								  // stays "null" when no language branch matches.
          								  String msg="null";int n=0;
          								  final String[] langName= new String[]{ language, musename };
          								  final Cursor c = db.query(TABLE_NAME,
          										  COLUMNS, "lang=? and name=?",
          										  langName, null, null, null);
          								  if(c.getCount()== 0){
          									  if(language.equals("en")){
          										msg="Mylist has no items.";
          									  }else if(language.equals("fr")){
          										msg="Mylist a pas d'articles.";
          									  }else if(language.equals("jp")){
          										msg="MyListに登録はありません";
          									  }else if(language.equals("kr")){
          											msg="으로 myList는 항목이 없습니다.";
          									  }else if(language.equals("zh")){
          											msg="MyList没有项目";
          									  }else if(language.equals("ru")){
        										msg="MyList не имеет элементов.";
          									  }else if(language.equals("es")){
        										msg="Mylist no tiene artículos.";
          									  }else if(language.equals("de")){
      										msg="Mylist hat keine Artikel.";
          									  }
          									  Toast.makeText(ShowWeb.this, msg ,Toast.LENGTH_SHORT).show();   }
          								  
          								
          								  else{
          								  for( int i=0 ; i<c.getCount() ; ++i){
          									  c.moveToPosition(i);
          									  String t1 = c.getString(0).trim();
          									  String t2 = c.getString(1).trim();
          									  if (language.equals(t1) && musename.equals(t2)){
          										  // Removes every row with this language and name, not
          										  // just the current cursor row.
          										  n = db.delete(TABLE_NAME,"lang=? and name=?",langName);
          									  
          									  // Exactly one row removed gives the localized
          									  // message; any other count is shown as a raw number.
          									  if( n == 1 ) {
          										if(language.equals("en")){//Message for delete
          					   						msg="Deleted, valid next time.";
          					    				}else if(language.equals("fr")){
          					    					msg="Supprimé, vu à la prochaine fois.";
          					    				}else if(language.equals("jp")){
          					    					msg="削除しました、次回に反映されます。";
          					    				}
          												else if(language.equals("kr")){msg="삭제, 유효한 다음에.";}
          												else if(language.equals("zh")){msg="删除，下次才有效。";}
          												else if(language.equals("ru")){msg="Удаленные, действует в следующий раз.";}
        												else if(language.equals("es")){msg="Suprimido, válido después de la próxima vez.";}
        					   							else if(language.equals("de")){msg="Gelöscht, nach der nächsten Zeit gültig.";}

          												Toast.makeText(ShowWeb.this, msg ,Toast.LENGTH_SHORT).show(); }
          									  else{
          									  		Toast.makeText(ShowWeb.this, "deleted count >1: "+n,Toast.LENGTH_SHORT).show();
          									  }
          										  }}}
          								  c.close();
          						  }});
          				  dialog.show();
				}
				}});
                              	              		
          	  
          	  // The view is an ImageButton, stored in the ImageView field.
          	  image=(ImageButton)findViewById(R.id.image);
          	  // The picture opens the other museums, read from the file that MUSEINFO names.
          	  image.setOnClickListener(new OnClickListener() {
          		  @Override
          		  public void onClick(View view) {
          			  // MUSEINFO is rebuilt in the same zipname`xmluri2 form it arrived in, so
          			  // ShowPhoto can split it the same way.
          			  startActivity(new Intent(ShowWeb.this,ShowPhoto.class).putExtra("MUSEINFO",zipname+"`"+xmluri2));
          		  }});
                      DisplayMetrics display=new DisplayMetrics();		//ディスプレイ情報取得用
                      getWindowManager().getDefaultDisplay().getMetrics(display);
                      double height,width;	        
                      // In portrait the picture gets half the screen width and a 4:3 height, so
                      // 1080 pixels give width 540 and height 405. In landscape it gets half the
                      // screen height and 1.33 times that as width, so 1080 pixels give height 540
                      // and width about 718.
                      if(getResources().getConfiguration().orientation==android.content.res.Configuration.ORIENTATION_PORTRAIT){
                          	width=(display.widthPixels/2);
                          	height=width/4*3;}else{height=(display.heightPixels/2);
                          	width=1.33*height;}
		//Display logo picture
                      ShowDrawable showdra=new ShowDrawable();//図解配置
                      // Height is passed before width.
                      showdra.ShowPicture(ShowWeb.this, image, height, width);
                      
                      }
	@Override
	protected void onPause() {
		super.onPause();
		// Closes the handle from onCreate. onCreate does not run on resume, so the add and delete
		// dialogs open a fresh one before use.
		db.close();
	}

	public void onClick(final View v) {
	}}
