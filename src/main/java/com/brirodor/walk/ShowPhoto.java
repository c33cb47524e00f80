/*
 * Shows a random picture above a sorted list of museum names read from an XML file in the app's
 * private storage, and opens a museum's URL when its row is tapped. onCreate splits the MUSEINFO
 * extra, lets processHash fill the id-to-name and name-to-URL maps, drops the museum whose id
 * matches the code taken from the zip name, and sorts the rest through a TreeSet into the list
 * behind the adapter. On large screens the picture is decoded and scaled to the display; otherwise
 * the drawable is shown as is.
 */
package com.brirodor.walk;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The ShowPhoto.class shows a picture and a sorted list of the other museums; tapping one opens its URL.
 */

public class ShowPhoto extends ListActivity {
	/**
	 * Random picture index from 0 to 3, set in onCreate.
	 */
	int id=0;
	HashMap<String, String> nameById = new HashMap<String, String>();

	HashMap<String, String> urlByName = new HashMap<String, String>();
	/**
	 * Adapter data in sorted order; a row position indexes this list to find the tapped name.
	 */
	ArrayList<String> names = new ArrayList<String>();

	/**
	 * Sorts and de-duplicates names, so two museums with the same name share one row.
	 */
	TreeSet<String> sortedNames=new TreeSet<String>();

	/**
	 * Static, so it is shared by all instances and overwritten by each onCreate.
	 */
	private static String namezip;

	private static String XMLFILE;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showphoto);

        Intent temp = getIntent();
        String museumproperties_s=temp.getStringExtra("MUSEINFO");

        namezip = museumproperties_s.replaceAll("(.+)`.+","$1");
        // Keeps only the underscore and two lowercase letters after walkmuseum, e.g.
        // /sd/walkmuseum_ja.zip gives _ja; a name that does not match stays whole.
        namezip = namezip.replaceAll(".+walkmuseum(_\\p{Lower}{2}).+","$1");
        XMLFILE = museumproperties_s.replaceAll(".+`(.+)", "$1");

        processHash();

        for (Map.Entry<String, String> entry : nameById.entrySet()){

        	String museumId=entry.getKey();
        	String museumName=entry.getValue();

        	// An entry whose id equals that code is left out of the list.
        	if (museumId.equals(namezip)) {
        	}else{
        		sortedNames.add(museumName);
        	}
        }

		ImageView img = (ImageView) findViewById(R.id.imgView);

		id = (int)(Math.random()*4);

		double widthcal;
		double heightcal;

		// Tablet portrait uses the full width and half the height; landscape uses half the width
		// and two thirds of the height. getWidth and getHeight return int, so the halving is
		// integer division.
		if(isTablet(this)) {
	      	WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);

			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
				Display disp = wm.getDefaultDisplay();
				widthcal = disp.getWidth();
				heightcal= disp.getHeight()/2;
			}else{
				Display disp = wm.getDefaultDisplay();
				widthcal = disp.getWidth()/2;
				heightcal= (disp.getHeight())/1.5;
			}

			Resources res = getResources();

			if(id==0){
				Bitmap picture = BitmapFactory.decodeResource(res,R.drawable.png_0);
				Bitmap resizedBitmap = getResizedBitmap(picture, heightcal,widthcal);
				img.setImageBitmap(resizedBitmap);
			}else if(id==1){
				Bitmap picture = BitmapFactory.decodeResource(res,R.drawable.png_1);
				Bitmap resizedBitmap = getResizedBitmap(picture, heightcal,widthcal);
				img.setImageBitmap(resizedBitmap);
			}else if(id==2){
				Bitmap picture = BitmapFactory.decodeResource(res,R.drawable.png_2);
				Bitmap resizedBitmap = getResizedBitmap(picture, heightcal,widthcal);
				img.setImageBitmap(resizedBitmap);
			}else if(id==3){
				Bitmap picture = BitmapFactory.decodeResource(res,R.drawable.png_3);
				Bitmap resizedBitmap = getResizedBitmap(picture, heightcal,widthcal);
				img.setImageBitmap(resizedBitmap);
			}

		}else{
			// Smaller screens show the drawable at its own size and let the layout fit it.
			if(id==0){
				img.setImageResource(R.drawable.png_0);
			}else if(id==1){
				img.setImageResource(R.drawable.png_1);
			}else if(id==2){
				img.setImageResource(R.drawable.png_2);
			}else if(id==3){
				img.setImageResource(R.drawable.png_3);
			}
		}

		for ( String elem : sortedNames){

			names.add(elem);
		}
		ArrayAdapter <String> adapter = new ArrayAdapter<String>(this, R.layout.row2, R.id.label, names);
		setListAdapter(adapter);
	}

		    /**
		     * Androidがタブレットデバイスか否か判断.
		     * @param context
		     * @return タブレット端末ならtrue, それ以外はfalse
		     */
		    public boolean isTablet(Context context)
		    {

		    	//for tablet
		    	boolean xlarge=      ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		        // Large and xlarge count as tablets; small and normal do not.
		        boolean large=      ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);

		        // A large or xlarge screen-size class counts as a tablet.
		        if (xlarge==true||large==true) {
		        	return true;
				}else{
					return false;
				}
	}

    public Bitmap getResizedBitmap(Bitmap bm, double newHeight, double newWidth) {

        int width = bm.getWidth();
        int height = bm.getHeight();
    	// Each axis is scaled on its own to hit the exact target size.
    	double scaleWidth = newWidth / width;
        double scaleHeight = newHeight / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale((float)scaleWidth, (float)scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
            bm, 0, 0, width, height, matrix, false);

    	return resizedBitmap;
    }

	private void processHash() {
		String tagname1="m2";
		// try-with-resources closes the stream whether or not parsing succeeds.
		try (InputStream input = openFileInput(XMLFILE)) {

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();

			Document doc = db.parse(input, null);
			// Each m2 element supplies trimmed id, name and url attributes; a missing attribute
			// yields an empty string, and a repeated id or name overwrites the earlier entry.
			NodeList nodelist = doc.getElementsByTagName(tagname1);
			for(int i=0; i<nodelist.getLength(); i++){
				nameById.put(((Element)nodelist.item(i)).getAttribute("id").trim(),((Element)nodelist.item(i)).getAttribute("name").trim());
				urlByName.put(((Element)nodelist.item(i)).getAttribute("name").trim(),((Element)nodelist.item(i)).getAttribute("url").trim());
			}
		}catch(Throwable tw){
			// Any failure, including a missing file, is reported in a Toast and leaves the maps
			// holding whatever was read before it, so the list may be short or empty.
			Toast.makeText(this, "Exception: "+tw.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		String name=names.get(position);
		// The URL is looked up by the displayed name, so with duplicate names it is the one parsed
		// last.
		String uri=urlByName.get(name);

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(uri));

        startActivity(i);
	}
}
