/*
 * Collects a museum name, either typed or returned by the platform speech recognizer, and forwards
 * it to MuseumList together with the location, language and data-file details received from the
 * caller. onCreate splits the two backtick-joined extras into fields, sets the labels for the
 * language code, wires the three buttons and shows a randomly chosen picture sized to the screen.
 * The keyboard and voice buttons share the same hand-off: rebuild the extras, start MuseumList and
 * clear the ISMYLIST flag in preferences. With an empty field, the voice button instead starts
 * recognition, and onActivityResult writes the best match into the field for a later tap.
 */
package com.brirodor.walk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

/*
 * Lets the user type or speak a museum name and opens the matching museum list.
 */
public class Search extends Activity implements View.OnClickListener {
	static final String tag = "Search.class";
	/**
	 * Request code passed to startActivityForResult; onActivityResult acts only on results that
	 * carry this code and an OK status.
	 */
	private static final int REQUEST_CODE = 182116;
	/**
	 * Data file name, the fourth LATLON field; it is passed on unchanged as the last GEOINFO
	 * field.
	 */
	String XMLFILE;

	int r;
	String lang;
	String lat_s;
	String lon_s;
	/**
	 * Trimmed text taken from the field by the keyboard button; it is reset to null on each
	 * create.
	 */
	String museName;

	TextView comment = null;
	Button searchButton;
	Button voiceButton;
	Button deleteButton;
	/**
	 * Shows the empty-name prompt from the keyboard button; the erase button clears it.
	 */
	TextView selection;
	EditText entryField;
	/**
	 * onCreate sets these before any listener reads them.
	 */
	private String xmlUri2;
	/**
	 * First MUSEINFO field, rejoined with xmlUri2 into the MUSEINFO extra for MuseumList.
	 */
	private String zipName;
	/**
	 * ISMILE extra, false when absent, forwarded unchanged to MuseumList.
	 */
	boolean isMile;

	ImageButton image;
	TextView instruction;

	@Override
	public void onClick(View view) {
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		instruction = (TextView)findViewById(R.id.display);
		comment = (TextView) findViewById(R.id.comment);
		museName = null;

		selection = (TextView) findViewById(R.id.confirm);

		Intent i1 = getIntent();
	    String LATLON_s=i1.getStringExtra("LATLON");
	    isMile=i1.getBooleanExtra("ISMILE", false);
	    // LATLON holds four backtick-separated fields: latitude, longitude, language code and data
	    // file, and each regex keeps one of them. For 35.6`139.7`en`walk.xml this gives 35.6,
	    // 139.7, en and walk.xml. A string that does not match, such as one with fewer fields, is
	    // returned whole by replaceAll, so that field would hold the entire extra.
	    lat_s=LATLON_s.replaceAll("(.+)`.+`.+`.+","$1");
	    lon_s=LATLON_s.replaceAll(".+`(.+)`.+`.+","$1");
	    lang = LATLON_s.replaceAll(".+`.+`(.+)`.+", "$1");
	    XMLFILE=LATLON_s.replaceAll(".+`.+`.+`(.+)","$1");

        String museumproperties_s=i1.getStringExtra("MUSEINFO");
        // MUSEINFO is two backtick-separated fields; because .+ is greedy, any extra backtick
        // stays in zipName and xmlUri2 takes only the text after the last one.
        zipName = museumproperties_s.replaceAll("(.+)`.+","$1");
        xmlUri2 = museumproperties_s.replaceAll(".+`(.+)","$1");

    	searchButton = (Button) findViewById(R.id.search);
        voiceButton = (Button) findViewById(R.id.voice);
        deleteButton = (Button) findViewById(R.id.delete);

		// A code not listed in this chain leaves the texts from the layout in place.
		if (lang.equals("en")) {
			instruction.setText("Input/Speak a museum name.");
			comment.setText("Input a museum name or part of it in the text box and tap the Keyboard/Voice button.");
			searchButton.setText("Keyboard");
			voiceButton.setText(" Voice ");

			deleteButton.setText(" Erase ");
		} else if (lang.equals("zh")) {
			instruction.setText("输入/说出博物馆名称。");
			comment.setText("在文本框中输入博物馆名称或部分名称，然后点击键盘/语音按钮。");
			searchButton.setText("　键盘　");
			voiceButton.setText("　语音　");
			deleteButton.setText("　抹掉　");
		} else if (lang.equals("kr")) {
			instruction.setText("박물관 이름을 입력 / 말하십시오.");
			comment.setText("텍스트 상자에 박물관 이름 또는 박물관 이름을 입력하고 키보드 / 음성 버튼을 누릅니다.");
			searchButton.setText("　건반　");
			voiceButton.setText(" 목소리 ");

			deleteButton.setText(" 삭제 ");
		} else if (lang.equals("jp")) {
			instruction.setText("ミュージアム名をキー/音声入力");
			comment.setText("テキストボックスにミュージアム名かその一部を入れてキー入力/音声入力ボタンをタップします");
			searchButton.setText("　キー入力　");
			voiceButton.setText("　音声入力　");
			deleteButton.setText("削除する");
		} else if (lang.equals("es")) {
			instruction.setText("Ingrese / diga un nombre de museo.");
			comment.setText("Ingrese un nombre de museo o parte de él en el cuadro de texto y toque el botón Teclado / Voz.");
			searchButton.setText("Teclado");
			voiceButton.setText(" Voz ");
			deleteButton.setText("Borrar");
		} else if (lang.equals("de")) {
			instruction.setText("Museumsnamen eingeben / aussprechen.");
			comment.setText("Geben Sie einen Museumsnamen oder einen Teil davon in das Textfeld ein und tippen Sie auf die Schaltfläche Tastatur / Stimme.");
			searchButton.setText("Tastatur");
			voiceButton.setText(" Stimme ");
			deleteButton.setText("Löschen");
		} else if (lang.equals("fr")) {
			instruction.setText("Entrer / Prononcer un nom de musée.");
			comment.setText("Saisissez un nom de musée ou une partie de celui-ci dans la zone de texte, puis appuyez sur le bouton Clavier / voix.");
			searchButton.setText("Clavier");
			voiceButton.setText(" Voix ");
			deleteButton.setText("Effacer");
		} else if (lang.equals("ru")) {
			instruction.setText("Введите / произнесите название музея.");
			comment.setText("Введите название музея или его часть в текстовое поле и нажмите кнопку «Клавиатура / Голос».");
			searchButton.setText("клавиатура");
			voiceButton.setText(" голос ");
			deleteButton.setText("стирать");
		}

        entryField = (EditText)findViewById(R.id.entry);
        searchButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The trimmed text is written back so the field shows exactly what is searched.
				museName = entryField.getText().toString().trim();
			  	entryField.setText(museName);
		        if (museName.trim().length() == 0) {
		        	if (lang.equals("en")) {
		        		selection.setText("Input a museum name.");
					} else if (lang.equals("zh")) {
						selection.setText("输入馆名");
					} else if (lang.equals("kr")) {
						selection.setText("입력 박물관 이름을");
					} else if (lang.equals("jp")) {
						selection.setText("ミュージアム名を入力してください");
					} else if (lang.equals("es")) {
						selection.setText("Introduzca un nombre de museo.");
					} else if (lang.equals("de")) {
						selection.setText("Geben Sie einen Namen Museum.");
					} else if (lang.equals("fr")) {
						selection.setText("Entrez un nom de musée.");
					} else if (lang.equals("ru")) {
						selection.setText("Введите название музей.");
					}
		        } else {
					// GEOINFO puts the name in front of the four LATLON fields in their received
					// order, e.g. Louvre`35.6`139.7`en`walk.xml.
					String geoINFO=museName+"`"+lat_s+"`"+lon_s+"`"+lang+"`"+XMLFILE;
		    	    Intent museumList = new Intent(Search.this, MuseumList.class);

		    	    museumList.putExtra("GEOINFO", geoINFO);
	    	        museumList.putExtra("ISMILE", isMile);
	    	        museumList.putExtra("MUSEINFO",zipName+"`"+xmlUri2);

		    	    startActivity(museumList);

		    		// Stores ISMYLIST as false in the ISMILEFILE preferences after starting
		    		// MuseumList; commit writes the change synchronously.
		    		SharedPreferences pref =  getSharedPreferences("ISMILEFILE", Activity.MODE_PRIVATE);
		    		SharedPreferences.Editor editor =pref.edit();
		    		
		    		editor.putBoolean("ISMYLIST",false);
		    		editor.commit();

		        }
		        // Runs after both branches, so the soft keyboard closes whether or not a search
		        // started.
		        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(v.getWindowToken(),0);
			}
        });

        voiceButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Typed text takes priority: with anything in the field, this button searches like
				// the keyboard button, except that the field is not rewritten and the keyboard is
				// not hidden.
				String typedName = entryField.getText().toString().trim();

				if (typedName.length()>0) {
					String geoINFO=typedName+"`"+lat_s+"`"+lon_s+"`"+lang+"`"+XMLFILE;
		    	    Intent museumList = new Intent(Search.this, MuseumList.class);

		    	    museumList.putExtra("GEOINFO", geoINFO);
	    	        museumList.putExtra("ISMILE", isMile);
	    	        museumList.putExtra("MUSEINFO",zipName+"`"+xmlUri2);

		    	    startActivity(museumList);

		    		SharedPreferences pref =  getSharedPreferences("ISMILEFILE", Activity.MODE_PRIVATE);
		    		SharedPreferences.Editor editor =pref.edit();
		    		
		    		editor.putBoolean("ISMYLIST",false);
		    		editor.commit();

				} else {
				    
					// Empty field: ask the speech recognizer for up to ten candidates in the
					// language for the code, with a localised prompt; an unknown code sends
					// neither extra.
					Intent intent= new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
					if (lang.equals("en")) {
						intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,Locale.ENGLISH.toString());
						intent.putExtra(RecognizerIntent.EXTRA_PROMPT,"Speak!");
					} else if (lang.equals("zh")) {
						intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,Locale.SIMPLIFIED_CHINESE.toString());
						intent.putExtra(RecognizerIntent.EXTRA_PROMPT,"说话！");
					} else if (lang.equals("kr")) {
						intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,Locale.KOREAN.toString());
						intent.putExtra(RecognizerIntent.EXTRA_PROMPT,"말하다!");
					} else if (lang.equals("jp")) {
						intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,Locale.JAPANESE.toString());
						intent.putExtra(RecognizerIntent.EXTRA_PROMPT,"話します！");
					} else if (lang.equals("es")) {
						intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,Locale.getDefault().toString());
						intent.putExtra(RecognizerIntent.EXTRA_PROMPT,"\u00a1Hablar!");
					} else if (lang.equals("de")) {
						intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,Locale.GERMANY.toString());
						intent.putExtra(RecognizerIntent.EXTRA_PROMPT,"Sprechen!");
					} else if (lang.equals("fr")) {
						intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,Locale.FRENCH.toString());
						intent.putExtra(RecognizerIntent.EXTRA_PROMPT,"Parlez!");
					} else if (lang.equals("ru")) {
						intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,Locale.getDefault().toString());
						intent.putExtra(RecognizerIntent.EXTRA_PROMPT,"Говорить!");
					}
					intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 10);
					startActivityForResult(intent, REQUEST_CODE);
				}
			}
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Clears both the input and the empty-name prompt; museName keeps its last value.
				entryField.setText("");
				selection.setText("");
			}
        });

		image = (ImageButton)findViewById(R.id.image);
		double widthcal;
		double heightcal;

	    DisplayMetrics metrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Portrait: half the screen width at a 4:3 ratio, e.g. a screen 1080 px wide gives 540 by
		// 405. widthPixels/2 is integer division, so an odd width drops half a pixel.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			widthcal=metrics.widthPixels/2;
		    heightcal= (widthcal/4)*3;		
		}else{   
			// Landscape: half the screen height, with a width 1.33 times that, e.g. a screen 1080
			// px high gives 540 high by about 718 wide.
			heightcal=metrics.heightPixels/2;
		    widthcal= heightcal*1.33;			    
		}
		
		// ShowDrawable picks one of four pictures at random and scales it to exactly these
		// dimensions.
		ShowDrawable showDrawable= new ShowDrawable();
		showDrawable.ShowPicture(this, image, heightcal, widthcal);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled or failed recognition, or another request code, leaves the field untouched.
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
			ArrayList<String> list = data.getStringArrayListExtra(
				RecognizerIntent.EXTRA_RESULTS);
			// Recognizer results come best first, so only the top candidate is shown; the user
			// still taps a button to search with it.
			if (list.size() > 0) {
				entryField.setText(list.get(0));
			} else {
				// An empty result list puts a localised failure message into the input field
				// itself.
				if (lang.equals("en")) {
					entryField.setText("Recognition failure!");
				} else if (lang.equals("zh")) {
					entryField.setText("识别失败！");
				} else if (lang.equals("kr")) {
					entryField.setText("인식 실패!");
				} else if (lang.equals("jp")) {
					entryField.setText("認識できません！");
				} else if (lang.equals("es")) {
					entryField.setText("Reconocimiento fracaso!");
				} else if (lang.equals("de")) {
					entryField.setText("Erkennungsfehler!");
				} else if (lang.equals("fr")) {
					entryField.setText("Échec de la reconnaissance!");
				} else if (lang.equals("ru")) {
					entryField.setText("Ошибка распознавания!");
				}
			}
		}
	}
}
