/*
 * Runs the app's start screen. It restores the unit and language preferences, relabels every view
 * through the show* methods, and keeps _lat and _lon from fused-location fixes; each fix also
 * starts an address lookup whose reply arrives in AddressResultReceiver. In onStart, unless an
 * address request is pending, a worker thread copies two downloaded zip archives into private
 * files and then posts to DownloadHandler. Its main-thread call to onDownloadFinished runs
 * ChangeUrl for each stored language to rewrite changed url columns. The Display, Search and My
 * list buttons hand radius, coordinates, language and file names to other screens as
 * backquote-joined strings.
 */
package com.brirodor.walk;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LruCache;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Main screen: lets the user choose a search radius and a language, tracks the user's location
 * and refreshes the museum database from downloaded data.
 */
public class MainActivity extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, RadioGroup.OnCheckedChangeListener, LocationListener {

    /**
     * Log tag for every Log.i call in this class, including the "Orderism" lines that trace the
     * run order of onCreate, buildGoogleApiClient, updateUI and onDownloadFinished.
     */
    protected static final String TAG = "main-activity";
    /**
     * Requested spacing between fused location fixes, 20000 ms or 20 s; createLocationRequest
     * applies it to mLocationRequest.
     */
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 20000;
    /**
     * Derived as 20000 / 2 = 10000 ms, so changing the interval above moves this floor with it.
     */
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
            UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    /**
     * Tracks the status of the location updates request.
     */
    protected Boolean mRequestingLocationUpdates;
    static final String tag = " MainActivity";
    /**
     * ChangeUrl and onDownloadFinished read columns by index, so this order must stay lang, name,
     * lat, lon, url1, url2, url3.
     */
    private static final String[] COLUMNS = { "lang","name","lat","lon","url1", "url2", "url3" };
    /**
     * Table that onDownloadFinished and ChangeUrl both query with COLUMNS; ChangeUrl's updates
     * also target it with a where clause on lang and name. It is static and not final, so a new
     * value reaches every instance.
     */
    private static String TABLE_NAME = "museumJA";
    /**
     * Fused location client created in buildGoogleApiClient. onStart and the location button call
     * connect, onStop and onDestroy disconnect it, and onConnected receives its success callback.
     */
    protected GoogleApiClient mGoogleApiClient;
    /**
     * Tracks whether an address has been requested and not yet delivered.
     */
    protected boolean mAddressRequested;
    /**
     * Buttons wired in onCreate: btn opens the radius-filtered list, btn2 the search screen, btn5
     * the saved list, btn3 saves preferences and exits, and btn4 asks for a fresh location. btn4
     * is hidden when GPS is off and is disabled by updateUIWidgets while a lookup is pending.
     */
    Button btn, btn2, btn3, btn4, btn5;
    /**
     * Radio group that holds the three radius buttons; onCheckedChanged receives its selections,
     * and showMile, showMeter and every show* method clear it whenever units or language change.
     */
    RadioGroup gravity;

    private GoogleApiClient client;
    /**
     * Cursor slot reused by onDownloadFinished and ChangeUrl; each assigns a fresh query and
     * closes it before returning, so onDownloadFinished closes its own before the ChangeUrl loop
     * overwrites the field.
     */
    private Cursor constantsCursor = null;
    /**
     * Filled by processHash with the trimmed "lat" attribute mapped to the museum name in the
     * language being parsed. processHash only adds, so a later language replaces entries with the
     * same latitude and keeps all others; ChangeUrl reads names through the latitudes in lonByLat.
     */
    HashMap<String, String> placeNameByLat = new HashMap<String, String>();
    /**
     * Reverse of placeNameByLat, name to latitude, filled in the same processHash step.
     */
    HashMap<String, String> latByPlaceName = new HashMap<String, String>();
    /**
     * Name mapped to the language's second attribute, for example "en2" when parsing English;
     * ChangeUrl compares it with the url1 column.
     */
    HashMap<String, String> url1ByPlaceName = new HashMap<String, String>();
    /**
     * Name mapped to the third attribute, such as "jp3"; ChangeUrl compares it with the url2
     * column.
     */
    HashMap<String, String> url2ByPlaceName = new HashMap<String, String>();
    /**
     * Name mapped to the fourth attribute, such as "fr4"; ChangeUrl compares it with the url3
     * column.
     */
    HashMap<String, String> url3ByPlaceName = new HashMap<String, String>();
    /**
     * Latitude mapped to longitude; ChangeUrl walks this map, so museums that share one latitude
     * string collapse into a single candidate, the last one parsed.
     */
    HashMap<String, String> lonByLat = new HashMap<String, String>();
    /**
     * Request code passed to requestPermissions in onCreate and matched in
     * onRequestPermissionsResult; any other code there simply returns.
     */
    private final int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;
    /**
     * The formatted location address.
     */
    protected String mAddressOutput;
    /**
     * The current location.
     */
    protected Location mCurrentLocation;
    /**
     * Represents a geographical location.
     */
    protected Location mLastLocation;
    /**
     * Time when the location was updated represented as a String.
     */
    protected String mLastUpdateTime;
    /**
     * Set when a location update has arrived.
     */
    protected boolean                  mUpdated;
    /**
     * Receives the MESSAGES lookup in onOptionsItemSelected; a non-null result gates opening the
     * manual.
     */
    String	message = null;
    /**
     * Localized prompt that the Display button shows when no radius is chosen; it is picked from
     * lang on each tap.
     */
    String warn;
    private LocationManager mLocationManager;
    private LocationProvider mProvider;
    private AddressResultReceiver mResultReceiver;
    protected LocationRequest mLocationRequest;
    /**
     * Radius code set by onCheckedChanged: "5", "20" or "50". It is null until the first choice,
     * and the Display button will not open the list while it is null. Mile mode uses the same
     * codes while the labels read 3, 15 and 30 ml.
     */
    String selecteddistance = null;
    /**
     * Status texts that onCheckedChanged shows for the three radius buttons; onCreate's language
     * call replaces these starting values for any of the eight codes, and showMile and showMeter
     * replace them again.
     */
    String distance1        ="  Museums within 5 KM selected";
    String distance2        =" Museums within 20 KM selected";
    String distance3        ="Museums within 30KM selected";
    /**
     * Download address of the museum list, set by the worker thread in onStart and forwarded as
     * the first MUSEINFO field; null until that thread has run.
     */
    String zipname          = null;
    String waiting		= null;
    String locating	        = null;

    /**
     * Spinner shown while an address or a location is pending; updateUIWidgets and the location
     * button toggle it.
     */
    ProgressBar mProgressBar;
    // language
    String lang = "jp";
    /**
     * Copy of lang that is written to preferences as LASTLANG on exit and in onDestroy. lang
     * itself is one of kr, es, de, fr, en, ru, jp or zh; each show* method sets its own code, and
     * onCreate replaces the "jp" start value with the saved one.
     */
    String last_lang;
    /**
     * Status line: it first shows a localized "getting location" text, then the address from
     * displayAddressOutput.
     */
    TextView location = null;

    /**
     * Keys for storing activity state in the Bundle.
     */
    protected final static String REQUESTING_LOCATION_UPDATES_KEY = "requesting-location-updates-key";
    protected final static String LOCATION_KEY = "location-key";
    protected final static String LOCATION_ADDRESS_KEY = "location-address";
    protected final static String LAST_UPDATED_TIME_STRING_KEY = "last-updated-time-string-key";
    protected final static String ADDRESS_REQUESTED_KEY = "address-request-pending";

    private static final String NOTES = "notes.txt";

    int checkedId = 0;
    int r;
    /**
     * the three radio buttons for distance selection
     */
    RadioButton one=null;
    RadioButton two=null;
    RadioButton three=null;
    /**
     * mile or kilometer
     */
    boolean isMile = false;	// true : mile, false : kilometer
    /**
     * Persisted beside isMile under the ISMYLIST key; read in onCreate and written by the exit
     * button and onDestroy.
     */
    boolean isMylist = false;
    /**
     * Latitude of the current fix as Double.toString text, set by updateUI; null until a fix
     * arrives, and string concatenation in the click handlers then passes the word "null".
     */
    String _lat = null;
    /**
     * Longitude text, set alongside _lat.
     */
    String _lon = null;
    /**
     * text holds the instruction sentence, header the "you are now at" caption, and selection the
     * radius status or the missing-radius prompt.
     */
    TextView text, header, selection;
    TextView display;
    /**
     * Flag image that each show* method swaps.
     */
    ImageView flag_icon;
    MenuItem item2;
    /**
     * Localized caption stored by each show* method; onCreate copies it into header while it is
     * still null, and the show* call that follows sets header directly.
     */
    String place;
    /**
     * Name of the last entry unpacked from the first archive; processHash parses this file, and
     * the Display and Search buttons pass it on. Null until the worker thread writes an entry.
     */
    String XML_FILE;
    /**
     * Name of the last entry unpacked from the second archive, passed as the second MUSEINFO
     * field.
     */
    String XML_FILE2;
    protected String BITMAP_FILE;
    /**
     * Image button that ShowDrawable sizes and fills in onCreate.
     */
    ImageButton image;
    private AdView mAdView;
    boolean isOlderThanHoney	= false;
    boolean isLatest	= false;
    /**
     * Maps two menu ids to strings; onOptionsItemSelected opens the manual only when the lookup is
     * non-null, which these entries make true for both ids.
     */
    private static final SparseArray<String> MESSAGES = new SparseArray<String>();
    static {
        MESSAGES.put(R.id.manual_en, "read me!");
        MESSAGES.put(R.id.manual_jp, "lisez-moi!");
    }
    private LruCache<String, BitmapDrawable> mMemoryCache;

    /**
     * Maximum heap in KiB; for example, 268435456 bytes / 1024 = 262144.
     */
    final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
    /**
     * One eighth of that budget, for example 262144 / 8 = 32768 KiB.
     */
    final int cacheSize = maxMemory / 8;
    Set<SoftReference<Bitmap>> mReusableBitmaps;
    DBHelper dbHelper;
    /**
     * Main-thread handler that receives the worker thread's finish message. It holds the activity
     * through a WeakReference, so a queued message does not keep a finished activity alive; once
     * the activity is collected, the message is dropped.
     */
    private static class DownloadHandler extends android.os.Handler {
        private final WeakReference<MainActivity> mActivity;

        DownloadHandler(MainActivity activity) {
            mActivity = new WeakReference<MainActivity>(activity);
        }

        /**
         * Runs on the looper the handler was bound to, the thread that built the activity, so
         * onDownloadFinished can touch views and show toasts.
         */
        @Override
        public void handleMessage(Message message) {
            MainActivity activity = mActivity.get();
            if (activity != null) {
                activity.onDownloadFinished();
            }
        }
    }
    /**
     * Built during construction with Handler's no-argument constructor, which binds it to the
     * constructing thread's looper; the worker thread only posts to it.
     */
    private DownloadHandler handler = new DownloadHandler(this);
    /**
     * Runs after both downloads end, whether they succeeded or not. It clears mAddressRequested
     * and refreshes the widgets, which also stops location updates. It then collects the distinct
     * trimmed lang values of all rows and calls ChangeUrl once per language. Example: rows tagged
     * en, jp, en give the set {en, jp}, so ChangeUrl("en") runs and then ChangeUrl("jp"), each
     * reparsing XML_FILE.
     */
    private void onDownloadFinished() {
        mAddressRequested = false;
        updateUIWidgets();
        Log.i(TAG, "Orderism 5");
        // This connection stays open across the ChangeUrl calls, each of which opens its own
        // through DBHelper; it is closed at the end.
        SQLiteDatabase db					= new DBHelper(this).getReadableDatabase();
        constantsCursor                     = db.query(
                TABLE_NAME,
                COLUMNS,
                null,
                null,
                null,
                null,
                null);
        // TreeSet drops duplicate codes and keeps them in natural order, so languages are
        // processed alphabetically.
        Set<String> set = new TreeSet<String>();
        // For an empty table the count is 0, the set stays empty and no ChangeUrl call runs.
        if(constantsCursor.getCount() > 0){
            for(int i=0;i < constantsCursor.getCount();i++){
                constantsCursor.moveToPosition(i);
                String lang_db							= constantsCursor.getString(0).trim();
                set.add(lang_db);
            }
        }
        // Closed before the loop because ChangeUrl assigns its own cursor to the same field.
        constantsCursor.close();
        Iterator<String> iter = set.iterator();
        String lang_local;
        while(iter.hasNext()){
            lang_local							= iter.next();
            // to identify records with no changes and those with changes
            ChangeUrl(lang_local);
        }
        db.close();
    }
    AtomicBoolean isRunning = new AtomicBoolean(false);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Log.i(TAG, "Orderism 1");

        // The toolbar becomes the action bar, so the items from onCreateOptionsMenu appear in it.
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);


        // The same private preferences file that the exit button and onDestroy write, with the
        // same keys.
        SharedPreferences pref = getSharedPreferences("ISMILEFILE", Context.MODE_PRIVATE);
        isMile = pref.getBoolean("ISMILE", false);
        isMylist = pref.getBoolean("ISMYLIST", false);
        String savedLang = pref.getString("LASTLANG", null);
        // lang is still "jp" here, which matches two lowercase letters, so this always takes the
        // saved LASTLANG, or "jp" when none was saved.
        if ( lang.matches("\\p{Lower}{2}") ) {
            if ( savedLang != null )
                lang = savedLang;
            else
                lang = "jp";
        }
        // Requests a banner ad for the ad view in the layout.
        mAdView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        flag_icon = (ImageView) findViewById(R.id.flag);
        text = (TextView) findViewById(R.id.display);
        btn = (Button) findViewById(R.id.showlist);
        btn2 = (Button) findViewById(R.id.searching);
        btn5 = (Button) findViewById(R.id.mylist);
        btn4 = (Button) findViewById(R.id.update);
        btn3 = (Button) findViewById(R.id.exit);
        selection = (TextView) findViewById(R.id.selection);
        location = (TextView) findViewById(R.id.location);
        // Placeholder status in the current language until an address arrives; a code outside the
        // chain leaves the layout's text.
        if ( lang.equals("kr") ) {
            location.setText("사람의 위치를 얻는.......");
        }
        else if ( lang.equals("es") ) {
            location.setText("obtener la ubicación para alguien.......");
        }
        else if ( lang.equals("de") ) {
            location.setText("immer jemanden Lage.......");
        }
        else if ( lang.equals("fr") ) {
            location.setText("Obtenant votre lieu.......");
        }
        else if(lang.equals("en")) {
            location.setText("Getting your location.......");
        }
        else if ( lang.equals("ru")	 ) {
            location.setText("Getting your location.......");
        }
        else if ( lang == null	|| lang.equals("jp") ) {
            location.setText("住所を取得中です.......");
        }
        else if ( lang.equals("zh")	 ) {
            location.setText("它是在获得其地址的过程.......");
        }

        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // Starts false; in this file only a restored bundle can turn it true.
        mRequestingLocationUpdates = false;
        mLastUpdateTime = "";
        // The handler is built here on the main thread, so onReceiveResult runs there. The
        // receiver must exist before updateValuesFromBundle, whose updateUI can call
        // startIntentService with it.
        mResultReceiver = new AddressResultReceiver(new android.os.Handler());

        mAddressRequested = false;
        mAddressOutput = "";
        // Restores the saved flag, location and time; a restored location triggers updateUI and,
        // through it, an address lookup at once.
        updateValuesFromBundle(savedInstanceState);
        // Creates the client and the location request; onStart, which follows onCreate, connects
        // the client.
        buildGoogleApiClient();

        image = (ImageButton) findViewById(R.id.image);

        gravity = (RadioGroup) findViewById(R.id.distance);
        // The listener is attached before the language call below, so check changes made there
        // already reach onCheckedChanged.
        gravity.setOnCheckedChangeListener(this);

        header = (TextView) findViewById(R.id.head);
        // place is still null here; the show* call below sets the header text.
        header.setText(place);
        one   = (RadioButton) findViewById(R.id.distance5);
        two   = (RadioButton) findViewById(R.id.distance20);
        three   = (RadioButton) findViewById(R.id.distance50);
        // Resize graphics
        DisplayMetrics metrics = new DisplayMetrics();
        // Fills widthPixels and heightPixels for the size calculation.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        double width;
        double height;
        // Sizes the picture in a 4:3 shape. In portrait the width is half the screen width, using
        // integer division, and the height is three quarters of that: 1081 px gives 540 by 405. In
        // landscape the height is half the screen height and the width 1.33 times that: 1080 px
        // gives 540 by 718.2.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            width 	 = metrics.widthPixels/2;
            height = width / 4.0 * 3.0;
        }else {
            height = metrics.heightPixels/2;
            width = 1.33 * height;
        }
        ShowDrawable showDrawable = new ShowDrawable();
        // ShowDrawable puts the image into the button at the computed height and width.
        showDrawable.ShowPicture(this, image,  height, width );
        //*********************
        // language selection
        //*********************
        if ( lang.equals("kr") ) {
            // Each branch of this chain applies one language's show* method, which sets lang,
            // flag, labels, radio texts and distance strings for the current unit; a code outside
            // the eight leaves the layout texts.
            showKR();
        }
        else if ( lang.equals("es") ) {
            showES();
        }
        else if ( lang.equals("de") ) {
            showDE();
        }
        else if ( lang.equals("fr") ) {
            showFR();
        }
        else if(lang.equals("en")) {
            showEN();
        }
        else if ( lang.equals("ru")	 ) {
            showRU();
        }
        else if ( lang == null	|| lang.equals("jp") ) {
            showJP();
        }
        else if ( lang.equals("zh")	 ) {
            showZH();
        }
        // BTN1
        btn.setOnClickListener(new View.OnClickListener() {
            // Display button: without a radius it shows warn in selection; with a radius it opens
            // MuseumList.
            public void onClick(View v) {
                // Picks the prompt for the current language; a null lang falls to the Japanese
                // text.
                if (lang == null	|| lang.equals("jp") ) {
                    warn = "範囲を選択してください";
                }
                else if ( lang.equals("en")	 ) {
                    warn = "Select a range.";
                }
                else if ( lang.equals("zh")	 ) {
                    warn = "选择一个距离。";
                }
                else if ( lang.equals("kr")	 ) {
                    warn = "범위를 선택하십시오";
                }
                else if ( lang.equals("es")	 ) {
                    warn = "Seleccione un rango.";
                }
                else if ( lang.equals("de")	 ) {
                    warn = "Wählen Sie einen Bereich.";
                }
                else if ( lang.equals("fr")	 ) {
                    warn = "Choissisez une plage.";
                }
                else if ( lang.equals("ru")	 ) {
                    warn = "Выбор диапазона.";
                }

                if ( selecteddistance == null ) {
                    selection.setText(warn);
                }
                else {
                    Intent intent = new Intent(MainActivity.this, MuseumList.class);
                    // Fields are joined by backquotes in the order radius, latitude, longitude,
                    // language, file, for example "20`35.68`139.76`en`" followed by XML_FILE.
                    intent.putExtra("GEOINFO", selecteddistance + "`" + _lat + "`"+ _lon + "`"+ lang + "`"+ XML_FILE );
                    // The unit flag travels separately because the radius code stays 5, 20 or 50
                    // in mile mode too.
                    intent.putExtra("ISMILE", isMile);
                    // Download address and the second archive's last entry name, joined by a
                    // backquote.
                    intent.putExtra("MUSEINFO", zipname + "`"+ XML_FILE2);
                    startActivity(intent);
                }

            }
        });

        // Search button: opens Search whether or not a radius is chosen; LATLON carries latitude,
        // longitude, language and file, joined by backquotes.
        btn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, Search.class);
                intent.putExtra("LATLON", _lat + "`"+ _lon+ "`"+ lang + "`"+ XML_FILE);
                intent.putExtra("ISMILE", isMile);
                intent.putExtra("MUSEINFO", zipname + "`"+ XML_FILE2);
                startActivity(intent);
            }
        });
        // My list button: LATLON here carries only latitude, longitude and language.
        btn5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, Mylist.class);
                intent.putExtra("LATLON", _lat + "`"+ _lon+ "`"+ lang );
                intent.putExtra("ISMILE", isMile);
                intent.putExtra("MUSEINFO", zipname + "`"+ XML_FILE2);
                startActivity(intent);
            }
        });

        // Exit button: saves the unit flags and the language, then closes the activity; onDestroy
        // later saves the same values again.
        btn3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("ISMILE", isMile);
                editor.putBoolean("ISMYLIST", isMylist);
                // Only codes of two lowercase letters are stored, which every show* code
                // satisfies.
                if ( lang.matches("\\p{Lower}{2}")	 ) {
                    last_lang = lang;
                    editor.putString("LASTLANG", last_lang);
                }
                // commit writes synchronously, so the values are on disk before finish runs.
                editor.commit();
                finish();
            }
        });

        // Location button: picks a localized "searching" text, asks for updates, and then shows
        // either a fix that has already arrived or the spinner.
        btn4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String  temp = "";

                // Clears the status line before the text is chosen.
                location.setText(temp);
                // A null lang or fr gives French, and each other code has its own branch; an
                // unmatched code leaves temp empty.
                if ( lang == null	|| lang.equals("fr") ) {
                    temp = "Recherche de votre lieu ...";
                }
                else if ( lang.equals("kr") ) {
                    temp = "내 위치 검색 중 ...";
                }
                else if ( lang.equals("en") ) {
                    temp = "Searching your location...";
                }
                else if ( lang.equals("zh") ) {
                    temp = "搜索你的位置...";
                }
                else if ( lang.equals("jp") ) {
                    temp = "現在地を取得中...";
                }
                else if ( lang.equals("es") ) {
                    temp = "Buscar en su lugar ...";
                }
                else if ( lang.equals("de") ) {
                    temp = "Suchen Sie einen Standort ...";
                }
                else if ( lang.equals("ru") ) {
                    temp = "Поиск вашего местоположения ...";
                }
                // When connected, startLocationUpdates registers at once. mUpdated means
                // onLocationChanged delivered a fix since the last press, so the UI is refreshed
                // and the flag reset; otherwise the spinner and the searching text show until a
                // fix arrives.
                if (mGoogleApiClient.isConnected() ) {
                    startLocationUpdates();
                    if (mUpdated) {
                        updateUI();
                        updateUIWidgets();
                        mUpdated = false;
                    }
                    else {
                        mProgressBar.setVisibility(View.VISIBLE);
                        location.setText(temp);
                    }
                }
                else {
                    // connect is asynchronous, so the startLocationUpdates call right after it
                    // returns at its isConnected guard; onConnected then uses the last known
                    // location instead.
                    mGoogleApiClient.connect();
                    startLocationUpdates();
                    if (mUpdated) {
                        updateUI();
                        updateUIWidgets();
                        mUpdated = false;
                    }
                    else {
                        mProgressBar.setVisibility(View.VISIBLE);
                        location.setText(temp);
                    }
                }
            }
        });

        // When this check fails, fine location is requested, and on a grant
        // onRequestPermissionsResult repeats the GPS check below.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }
        else {
            mLocationManager = (LocationManager) this.getSystemService(
                    Context.LOCATION_SERVICE);
            // The GPS provider is looked up only to test whether it is enabled.
            mProvider = mLocationManager.getProvider(LocationManager.GPS_PROVIDER);

            // With GPS switched off, the location button stays hidden for the life of this
            // activity.
            if (!mLocationManager.isProviderEnabled(mProvider.getName())) {
                btn4.setVisibility(View.GONE);
            }
        }

    }
    /**
     * Registers updates again after onPause removed them, but only when the client is connected
     * and the restored flag asks for them.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (mGoogleApiClient.isConnected() && mRequestingLocationUpdates) {
            startLocationUpdates();
        }
    }

    /**
     * Handles the answer to the fine-location request made in onCreate.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION:
                // If request is cancelled, the result arrays are empty.
                // 1つのパーミッションのみを要求しているため、grantResults[0]のみを見ればよい
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 許可された場合の処理
                    mLocationManager = (LocationManager) this.getSystemService(
                            Context.LOCATION_SERVICE);
                    // After a grant, the same provider test as in onCreate hides btn4 when GPS is
                    // off.
                    mProvider = mLocationManager.getProvider(LocationManager.GPS_PROVIDER);

                    if (!mLocationManager.isProviderEnabled(mProvider.getName())) {
                        // Button widgets
                        btn4.setVisibility(View.GONE);
                    }
                } else {
                    // 許可されなかった場合の処理

                    // no permission
                    Toast.makeText(this,"GPS を on することで、距離情報が有効になります。",Toast.LENGTH_SHORT).show();
                }
                return;

            default:
                return;
        }
    }

    /**
     * Builds the request that every startLocationUpdates call uses: 20 s desired interval, 10 s
     * fastest, high accuracy.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        // Sets the desired interval for active location updates. This interval is
        // inexact. You may not receive updates at all if no location sources are available, or
        // you may receive them slower than requested. You may also receive updates faster than
        // requested if other applications are requesting location at a faster interval.
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        // Asks for the most precise fixes available.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }
    /**
     * Updates all UI fields.
     */
    private void updateUI() {
        // Turns the current location into the _lat and _lon strings and starts an address lookup;
        // with no location it does nothing and the previous strings stay.
        if ( mCurrentLocation	!= null) {
            _lat = Double.toString(mCurrentLocation.getLatitude());
            _lon = Double.toString(mCurrentLocation.getLongitude());
            startIntentService();
            Log.i(TAG, "Orderism 4");
        }
    }
    /**
     * Callback that fires when the location changes.
     */
    @Override
    public void onLocationChanged(Location location) {
        // Fix callback from the fused client. The time is formatted in the device locale and
        // updateUI runs; mUpdated is set afterward, so the next location-button press knows a fix
        // already arrived.
        mCurrentLocation = location;
        mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        updateUI();
        mUpdated = true;
    }
    /**
     * Builds Google Play Services client.
     */

    protected synchronized void buildGoogleApiClient() {
        // synchronized locks on this activity. The client uses this class as both its connection
        // listener and its failure listener, and the location request is created here so that it
        // exists before any startLocationUpdates call.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        createLocationRequest();
        Log.i(TAG, "Orderism 2");
    }

    /**
     * Connects first, then may start the download thread. The two run independently, so
     * onConnected and onDownloadFinished can arrive in either order.
     */
    @Override
    public void onStart() {
        mGoogleApiClient.connect();
        super.onStart();
        // Download and unzip the museum data off the UI thread, then refresh the database.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // First archive: the museum list.
                try{
                    // Handle ZIP file
                    zipname = System.getProperty("walk.museumlist.url", "https://data.example/museumlist_multi_8.zip");
                    HttpURLConnection httpConnection = (HttpURLConnection) (new URL(zipname).openConnection());
                    InputStream in = new BufferedInputStream(httpConnection.getInputStream());
                    ZipInputStream zipin = new ZipInputStream(new BufferedInputStream(in));

                    // Copies each entry into a private file named after the entry, in chunks of up
                    // to 1024 bytes, replacing any existing file of that name. XML_FILE ends up
                    // holding the last entry's name, so with several entries only that file is
                    // parsed later.
                    while( true ) {
                        ZipEntry entry = zipin.getNextEntry();
                        if( entry == null ) {
                            break;
                        }
                        XML_FILE = entry.getName();
                        DataOutputStream out = new DataOutputStream(openFileOutput(XML_FILE, MODE_PRIVATE));
                        byte[] buffer = new byte[1024];
                        while( true ) {
                            // read returns -1 at the end of the current entry, not of the whole
                            // archive; getNextEntry then moves on to the next entry.
                            int readlen = zipin.read(buffer);
                            if( readlen == -1) {
                                break;
                            }
                            out.write(buffer, 0, readlen);
                        }
                        out.close();

                    }
                    zipin.close();
                    in.close();
                    httpConnection.disconnect();
                } catch (IOException	e){
                    // An IOException from the connection or the copy is logged and the thread goes
                    // on to the second archive; files already written stay, and XML_FILE keeps
                    // whatever it last held.
                    Log.i(TAG, "Connected to GoogleApiClient: " + e.toString());

                }

                // Second archive, copied entry by entry in the same way; its last entry name goes
                // to XML_FILE2.
                try {
                    String obbzipname		= System.getProperty("walk.museumapp.url", "https://photos.example/museum_app.zip");
                    HttpURLConnection httpConnection = (HttpURLConnection) (new URL(obbzipname).openConnection());
                    InputStream in = new BufferedInputStream(httpConnection.getInputStream());
                    ZipInputStream zipin = new ZipInputStream(new BufferedInputStream(in));
                    // The finally block closes both streams even when copying an entry fails.
                    try{
                        while( true ) {

                            ZipEntry entry = zipin.getNextEntry();
                            if( entry == null ) {
                                break;
                            }
                            XML_FILE2 = entry.getName();
                            DataOutputStream out = new DataOutputStream(openFileOutput(XML_FILE2, MODE_PRIVATE));
                            byte[] buffer = new byte[1024];
                            while( true ) {
                                int readlen = zipin.read(buffer);
                                if( readlen == -1) {
                                    break;
                                }
                                out.write(buffer, 0, readlen);
                            }
                            out.close();
                        }
                    }finally {
                        zipin.close();
                        in.close();
                    }
                } catch (IOException	e){

                    Log.i(TAG, "Connected to GoogleApiClient: " + e.toString());

                }
                // Sent whether or not either download succeeded, and placed at the front of the
                // queue so onDownloadFinished runs before other pending main-thread messages.
                handler.sendMessageAtFrontOfQueue(handler.obtainMessage());
            }
        });
        // A new download starts on every onStart, but only while no address request is pending.
        // onDownloadFinished and onReceiveResult reset that flag to false.
        if (!mAddressRequested) {
            // Set on start and cleared in onStop.
            isRunning.set(true);
            // This is the only start call, so a Thread object created while an address request is
            // pending is dropped without running.
            thread.start();
        }
    }
    /**
     * Disconnects the client, which onStart connects again, and clears isRunning.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        isRunning.set(false);
    }
    /**
     * Disconnects if still connected, then saves the same flags and language as the exit button,
     * so they persist however the activity ends.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // end the connection
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        //sharedPreferences
        SharedPreferences pref = getSharedPreferences("ISMILEFILE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("ISMILE", isMile);
        editor.putBoolean("ISMYLIST", isMylist);
        if ( lang.matches("\\p{Lower}{2}")	 ) {
            last_lang = lang;
            editor.putString("LASTLANG", last_lang);
        }
        editor.commit();
    }

    /**
     * Removes updates whenever the screen leaves the foreground; onResume and onRestart add them
     * back only when mRequestingLocationUpdates is true.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mGoogleApiClient.isConnected()) {
            stopLocationUpdates();
        }
    }

    /**
     * Runs when a GoogleApiClient object successfully connects.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        // Without fine or coarse permission it returns and nothing else happens. A known last
        // location on a device without a Geocoder shows a toast and also returns, skipping the
        // rest. Otherwise, when there is no current location, the last known one feeds updateUI,
        // and a pending address request and the update flag are honoured after that.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        if (mLastLocation	!= null) {
            // Determine whether a Geocoder is available.
            if (!Geocoder.isPresent()) {
                Toast.makeText(this, "no_geocoder_available", Toast.LENGTH_LONG).show();
                return;
            }
        }
        Log.i(TAG, "Connected to GoogleApiClient");
        if (mCurrentLocation == null) {
            // getLastLocation may give null, in which case updateUI does nothing; the timestamp
            // below marks this read, not the fix itself.
            mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
            updateUI();
            Log.i(TAG, "Connected to GoogleApiClient2");
        }
        if (mAddressRequested) {
            // Issues the lookup again when the flag says one is still owed.
            startIntentService();
            Log.i(TAG, "Connected to GoogleApiClient3");
        }
        if (mRequestingLocationUpdates) {
            startLocationUpdates();
            Log.i(TAG, "Connected to GoogleApiClient4");
        }
    }
    /**
     * Requests location updates from the FusedLocationApi.
     */
    protected void startLocationUpdates() {
        // The same permission guard as onConnected. Delivered fixes arrive in onLocationChanged
        // because this activity is the listener. A client that is not connected yet takes no
        // request; the next press after onConnected makes it.
        if (!mGoogleApiClient.isConnected()) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Registers this activity as the listener, with the request from createLocationRequest.
        LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient, mLocationRequest, this);
    }

    /**
     * Called when the status of the API client changes, for instance, it temporarily loses
     * its connection.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        // The connection to Google Play services was lost for some reason. We call connect() to
        // attempt to re-establish the connection.
        Log.i(TAG, "Connection suspended");
        mGoogleApiClient.connect();
    }
    /**
     * Called when the GoogleApiClient object was unable to connect.
     */
    @Override
    public void onConnectionFailed(ConnectionResult	result) {
        // Only logs the error code; no resolution is started, so location stays unavailable until
        // the next connect from onStart or the location button.
        Log.i(TAG, "Connection failed: ConnectionResult.getErrorCode() = " + result.getErrorCode());
    }

    /**
     * Updates fields based on data stored in the bundle.
     */
    private void updateValuesFromBundle(Bundle savedInstanceState) {
        // When a bundle exists, restores the update flag, the location and the timestamp, checking
        // for each key, then calls updateUI so that a restored location gets an address lookup at
        // once.
        if (savedInstanceState	!= null) {
            Log.i(TAG, "Updating values from bundle");
            if (savedInstanceState != null) {
                if (savedInstanceState.keySet().contains(REQUESTING_LOCATION_UPDATES_KEY)) {
                    mRequestingLocationUpdates = savedInstanceState.getBoolean(
                            REQUESTING_LOCATION_UPDATES_KEY);
                }

                // Update the value of mCurrentLocation from the Bundle and update the UI to show the
                // correct latitude and longitude.
                if (savedInstanceState.keySet().contains(LOCATION_KEY)) {
                    mCurrentLocation = savedInstanceState.getParcelable(LOCATION_KEY);
                }

                // Update the value of mLastUpdateTime from the Bundle and update the UI.
                if (savedInstanceState.keySet().contains(LAST_UPDATED_TIME_STRING_KEY)) {
                    mLastUpdateTime = savedInstanceState.getString(
                            LAST_UPDATED_TIME_STRING_KEY);
                }
                updateUI();
            }
        }
    }

    /**
     * Same re-registration rule as onResume.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        if (mGoogleApiClient.isConnected() && mRequestingLocationUpdates) {
            startLocationUpdates();
        }
    }

    /**
     * Starts the address service with the receiver and the current location under the app's extra
     * keys; the service answers through the receiver's onReceiveResult. Called from updateUI and
     * onConnected.
     */
    protected void startIntentService() {
        // Create an intent for passing to the intent service responsible for fetching the address.
        Intent intent = new Intent(this, FetchAddressIntentService.class);
        // Pass the result receiver as an extra to the service.
        intent.putExtra("com.brirodor.walk.RECEIVER", mResultReceiver);
        // Pass the location data as an extra to the service.
        intent.putExtra("com.brirodor.walk.LOCATION_DATA_EXTRA", mCurrentLocation);
        startService(intent);
    }

    protected void stopLocationUpdates() {
        // A client that is not connected holds no updates to remove.
        if (!mGoogleApiClient.isConnected()) {
            return;
        }
        // Removes updates by the same listener that startLocationUpdates registered.
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
    }


    /**
     * Displays the address in the UI.
     */
    protected void displayAddressOutput() {
    	        // Puts the latest address text into the status line.
    	        location.setText(mAddressOutput);
    }
    /**
     * Receiver for data sent from FetchAddressIntentService.
     */
    class AddressResultReceiver extends ResultReceiver {
        /**
         * Inner class, so its callback reads and writes the activity's fields; it runs on the
         * handler passed in from onCreate.
         */
        public AddressResultReceiver(android.os.Handler handler) {
            super(handler);
        }

        /**	 Receives data sent from FetchAddressIntentService and updates the UI in MainActivity.
         */
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // Display the address string or an error message sent from the intent service.
            mAddressOutput = resultData.getString("com.brirodor.walk.RESULT_DATA_KEY");
            // resultCode is ignored; whatever text arrives under the result key, address or error,
            // is shown. Once the flag is cleared below, updateUIWidgets hides the spinner and,
            // unless updates are flagged, stops location updates.
            displayAddressOutput();
            // Reset. Enable the location button and stop showing the progress bar.
            mAddressRequested = false;
            updateUIWidgets();
        }
    }

    // Shows the progress bar and disables the location button while an address or a location
    // update is pending; otherwise hides the progress bar and re-enables the button.
    private void updateUIWidgets() {
        if (mAddressRequested) {
            mProgressBar.setVisibility(ProgressBar.VISIBLE);
            btn4.setEnabled(false);
        }else if(mRequestingLocationUpdates){
            mProgressBar.setVisibility(ProgressBar.VISIBLE);
       	    btn4.setEnabled(false);
        }else {
            mProgressBar.setVisibility(ProgressBar.GONE);
       	    btn4.setEnabled(true);
       	    // This branch also removes location updates, so each finished address lookup or
       	    // download ends tracking until the location button registers again.
       	    stopLocationUpdates();
        }
    }

    /**
     * Shows a toast with the given text.
     */
    protected void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Stores activity data in the Bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The keys match the constants that updateValuesFromBundle checks; the superclass saves
        // view state after them.
        savedInstanceState.putBoolean(ADDRESS_REQUESTED_KEY, mAddressRequested);
        savedInstanceState.putString(LOCATION_ADDRESS_KEY, mAddressOutput);
        savedInstanceState.putBoolean(REQUESTING_LOCATION_UPDATES_KEY, mRequestingLocationUpdates);
        savedInstanceState.putParcelable(LOCATION_KEY, mCurrentLocation);
        savedInstanceState.putString(LAST_UPDATED_TIME_STRING_KEY, mLastUpdateTime);
        super.onSaveInstanceState(savedInstanceState);
    }

    // select the number of KM or miles
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // distance5 gives "5" with distance1, distance20 gives "20" with distance2, and distance50
        // gives "50" with distance3. The codes are the same in mile mode, where the labels read 3,
        // 15 and 30 ml. Any other id changes nothing, so the previous code remains.
        switch(checkedId) {
            case R.id.distance5:
                selection.setText(distance1);
                selecteddistance = "5";
                break;
            case R.id.distance20:
                selection.setText(distance2);
                selecteddistance = "20";
                break;
            case R.id.distance50:
                selection.setText(distance3);
                selecteddistance = "50";
                break;
            default:
                break;

        }

    }

    /**
     * Inflates the main menu, whose item ids onOptionsItemSelected switches on.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the options menu from XML
        getMenuInflater().inflate(R.menu.main, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.length));
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * English maps to the uk drawable; an unmatched code keeps the current icon.
     */
    public void onGroupItemClick(MenuItem item) {
        // Shows the flag of the current language on the clicked item
        if		(lang.equals("kr"))
            item.setIcon(R.drawable.kr);
        else if(lang.equals("en"))
            item.setIcon(R.drawable.uk);
        else if ( lang.equals("zh")	 )
            item.setIcon(R.drawable.zh);
        else if ( lang.equals("jp")	 )
            item.setIcon(R.drawable.jp);
        else if ( lang.equals("es")	 )
            item.setIcon(R.drawable.es);
        else if ( lang.equals("de")	 )
            item.setIcon(R.drawable.de);
        else if ( lang.equals("fr")	 )
            item.setIcon(R.drawable.fr);
        else if ( lang.equals("ru")	 )
            item.setIcon(R.drawable.ru);
    }

    // invoked when the action bar item is selected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Each language item relabels the screen through its show* method and each unit item
            // through showMile or showMeter, returning true to consume the event.
            case R.id.japanese:
                showJP();
                return true;
            case R.id.english:
                showEN();
                return true;
            case R.id.chinese:
                showZH();
                return true;
            case R.id.korean:
                showKR();
                return true;
            case R.id.spanish:
                showES();
                return true;
            case R.id.french:
                showFR();
                return true;
            case R.id.german:
                showDE();
                return true;
            case R.id.russian:
                showRU();
                return true;
            case R.id.meter:
                showMeter();
                return true;
            case R.id.mile:
                showMile();
                return true;
            // Both manual items find an entry in MESSAGES, so each opens ShowManual with its LANG
            // extra, "en" or "jp".
            case R.id.manual_en:
                if ((message = MESSAGES.get(item.getItemId())) != null) {
                    startActivity(new Intent(MainActivity.this, ShowManual.class).putExtra("LANG", "en") );
                    return true;
                }
            case R.id.manual_jp:
                if ((message = MESSAGES.get(item.getItemId())) != null) {
                    startActivity(new Intent(MainActivity.this, ShowManual.class).putExtra("LANG", "jp") );
                    return true;
                }
        }
        // Items not handled above go to the default handling.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Switches to miles: clears the radius, sets isMile and picks localized status lines for 3, 15
     * and 30 ml, for example " Museums within 15 ml selected." for en. Russian is tested in a
     * separate if after the chain, and an unmatched code keeps the previous lines; the button
     * labels change for every code.
     */
    private void showMile() {
        gravity.clearCheck();		// clear the current state on the buttons
        isMile = true;
        if (lang.equals("en")){
            distance1        ="  Museums within 3 ml selected.";
            distance2        =" Museums within 15 ml selected.";
            distance3        ="Museums within 30 ml selected.";

        }else if ( lang.equals("zh")	 ) {
            distance1        =  "  "+"博物馆3英里内选择";
            distance2        =" 博物馆15英里内选择";
            distance3        ="博物馆30英里内选择";
        }else if ( lang.equals("kr")	 ) {
            distance1        =  "  "+"3 ml 이내가 선택되었습니다";
            distance2        =" 15 ml 이내가 선택되었습니다";
            distance3        ="30 ml 이내가 선택되었습니다";
        }else if ( lang == null	|| lang.equals("jp")	 ) {
            distance1        =  "  "+"3 ml 以内が選択されました";
            distance2        =" 15 ml 以内が選択されました";
            distance3        ="30 ml 以内が選択されました";
        }else if ( lang.equals("es")	 ) {
            distance1        =  "  Museos en 3 ml seleccionados.";
            distance2        =" Museos en 15 ml seleccionados.";
            distance3        ="Museos en 30 ml seleccionados.";
        }else if ( lang.equals("de")	 ) {
            distance1        =  "  "+"Museen im Umkreis von 3 ml ausgewählt";
            distance2        =" Museen im Umkreis von 15 ml ausgewählt";
            distance3        ="Museen im Umkreis von 30 ml ausgewählt";
        }else if ( lang.equals("fr")	 ) {
            distance1        =  " Musées moin de 3 ml choisis.";
            distance2        =" Musées moin de 15 ml choisis.";
            distance3        ="Musées moin de 30 ml choisis";
        }
        // A separate if, tested even after a branch of the chain matched; only ru can satisfy it.
        if ( lang.equals("ru")	 ) {
            distance1        =  "  Музеи в течение 3 ml выбранных.";
            distance2        =" Музеи в течение 15 ml выбранных.";
            distance3        ="Музеи в течение 30 ml выбранных.";
        }
        one.setText("3 ml");
        two.setText("15 ml");
        three.setText("30 ml");
        // Empties the status line because the group was just cleared.
        selection.setText("");
    }
    /**
     * Kilometre mirror of showMile: clears isMile and sets lines for 5, 20 and 50 KM, for example
     * "Museums within 50 KM selected." for en; the same ru and no-match rules apply.
     */
    private void showMeter() {
        gravity.clearCheck();		// clear the current state on the buttons
        isMile = false;
        if (lang.equals("en")){
            distance1        ="  Museums within 5 KM selected.";
            distance2        =" Museums within 20 KM selected.";
            distance3        ="Museums within 50 KM selected.";
        }else if ( lang.equals("zh")	 ) {
            distance1        =  "  "+"博物馆5公里范围内选择";
            distance2        =" 博物馆20公里范围内选择";
            distance3        ="博物馆50公里范围内选择";
        }else if ( lang.equals("kr")	 ) {
            distance1        =  "  "+"5KM 이내가 선택되었습니다";
            distance2        =" 20KM이내가 선택되었습니다";
            distance3        ="50KM이내가 선택되었습니다";
        }else if ( lang == null	|| lang.equals("jp")	 ) {
            distance1        =  "    "+"5KM以内が選択されました";
            distance2        ="  "+"20KM以内が選択されました";
            distance3        ="50KM以内が選択されました";
        }else if ( lang.equals("es")	 ) {
            distance1        =  "  Museos en 5 KM seleccionados.";
            distance2        =" Museos en 20 KM seleccionados.";
            distance3        ="Museos en 50 KM seleccionados.";
        }else if ( lang.equals("de")	 ) {
            distance1        =  "    "+"Museen im Umkreis von 5 KM ausgewählt";
            distance2        ="  "+"Museen im Umkreis von 20 KM ausgewählt";
            distance3        ="Museen im Umkreis von 50 KM ausgewählt";
        }else if ( lang.equals("fr")	 ) {
            distance1        =  "  Musées moin de 5 KM choisis.";
            distance2        =" Musées moin de 20 KM choisis.";
            distance3        ="Musées moin de 50 KM choisis.";
        }
        if ( lang.equals("ru")	 ) {
            distance1        =  "  Музеи в течение 5 KM выбранных.";
            distance2        =" Музеи в течение 20 KM выбранных.";
            distance3        ="Музеи в течение 50 KM выбранных.";
        }
        one.setText("5 KM");
        two.setText("20 KM");
        three.setText("50 KM");
        selection.setText("");
    }

    /**
     * Like every show* method, this clears the radius and sets lang, flag, instruction, radio
     * labels, status lines for the current unit, button captions and header, then empties the
     * status line; this one uses the code zh.
     */
    private void showZH() {
        gravity.clearCheck();		// clear the current state on the buttons
        lang = "zh";
        flag_icon.setImageResource(R.drawable.zh);
        text.setText("选择的距离，并点击“显示”按钮。否则，点击“搜索”按钮。");
        // The unit decides the labels: 3, 15 and 30 ml in miles, otherwise 5, 20 and 50 KM.
        if ( isMile ) {
            one.setText("3 ml");
            two.setText("15 ml");
            three.setText("30 ml");
            distance1        =  "  "+"博物馆3英里内选择";
            distance2        =" 博物馆15英里内选择";
            distance3        ="博物馆30英里内选择";
        }
        else {
            one.setText("5 KM");
            two.setText("20 KM");
            three.setText("50 KM");
            distance1        =  "  "+"博物馆5公里范围内选择";
            distance2        =" 博物馆20公里范围内选择";
            distance3        ="博物馆50公里范围内选择";
        }
        btn.setText("　显示　");
        btn2.setText("　搜索　");
        btn3.setText("出口");
        btn4.setText("　地点　");
        // place mirrors the header caption so onCreate can reuse it.
        place = "您现在的位置：";
        header.setText("您现在的位置：");
        selection.setText("");
    }
    /**
     * Spanish counterpart with the code es; its status lines match showMile's and showMeter's
     * Spanish lines.
     */
    private void showES() {
        gravity.clearCheck();		// clear the current state on the buttons
        lang = "es";
        flag_icon.setImageResource(R.drawable.es);
        text.setText("Seleccione la distancia y pulse el botón Mostrar. De lo contrario, pulse en el botón Buscar.");
        if ( isMile ) {
            one.setText("3 ml");
            two.setText("15 ml");
            three.setText("30 ml");
            distance1        =  "  Museos en 3 ml seleccionados.";
            distance2        =" Museos en 15 ml seleccionados.";
            distance3        ="Museos en 30 ml seleccionados.";
        }
        else {
            one.setText("5 KM");
            two.setText("20 KM");
            three.setText("50 KM");
            distance1        =  "  Museos en 5 KM seleccionados.";
            distance2        =" Museos en 20 KM seleccionados.";
            distance3        ="Museos en 50 KM seleccionados.";
        }
        btn.setText("Mostrar");
        btn2.setText("Buscar");
        btn3.setText("Salida");
        btn4.setText("Ubicación");
        place = "Ahora se encuentra en:";
        header.setText("Ahora se encuentra en:");
        selection.setText("");
    }
    /**
     * German with the code de. Its mile lines, such as "Museen in 3 ml ausgewählt.", are worded
     * differently from showMile's German lines, so the text shown depends on which method ran
     * last.
     */
    private void showDE() {
        gravity.clearCheck();		// clear the current state on the buttons
        lang = "de";
        flag_icon.setImageResource(R.drawable.de);
        text.setText("Wählen Sie den Abstand und tippen Sie auf die Display-Taste. Andernfalls tippen Sie auf die Schaltfläche Suchen.");
        if ( isMile ) {
            one.setText("3 ml");
            two.setText("15 ml");
            three.setText("30 ml");
            distance1        =  "  Museen in 3 ml ausgewählt.";
            distance2        =" Museen in 15 ml ausgewählt.";
            distance3        ="Museen in 30 ml ausgewählt.";
        }
        else {
            one.setText("5 KM");
            two.setText("20 KM");
            three.setText("50 KM");
            distance1        =  "  Museen in 5 KM ausgewählt.";
            distance2        =" Museen in 20 KM ausgewählt.";
            distance3        ="Museen in 50 KM ausgewählt.";
        }
        btn.setText("Display");
        btn2.setText("Suchen");
        btn3.setText("Ende");
        btn4.setText("Stelle");
        place = "Sie sind jetzt bei:";
        header.setText("Sie sind jetzt bei:");
        selection.setText("");
    }
    /**
     * French with the code fr; its lines match the French lines in showMile and showMeter.
     */
    private void showFR() {
        gravity.clearCheck();		// clear the current state on the buttons
        lang = "fr";
        flag_icon.setImageResource(R.drawable.fr);

        text.setText("Choisissez la distance et appuyez sur le bouton d'affichage. Ou, appuyez sur le bouton Rechercher.");
        if ( isMile ) {
            one.setText("3 ml");
            two.setText("15 ml");
            three.setText("30 ml");
            distance1        =  "  Musées moin de 3 ml choisis.";
            distance2        =" Musées moin de 15 ml choisis.";
            distance3        ="Musées moin de 30 ml choisis";
        }
        else {
            one.setText("5 KM");
            two.setText("20 KM");
            three.setText("50 KM");
            distance1        =  "  Musées moin de 5 KM choisis.";
            distance2        =" Musées moin de 20 KM choisis.";
            distance3        ="Musées moin de 50 KM choisis.";
        }
        btn.setText("Afficher");
        btn2.setText("Rechercher");
        btn3.setText("Sortir");
        btn4.setText(" Lieu ");
        place = "Vous êtes maintenant à:";
        header.setText("Vous êtes maintenant à:");
        selection.setText("");
    }
    /**
     * Russian with the code ru; its status lines carry more leading spaces than the Russian lines
     * in showMile and showMeter.
     */
    private void showRU() {
        gravity.clearCheck();		// clear the current state on the buttons
        lang = "ru";
        flag_icon.setImageResource(R.drawable.ru);
        text.setText("Выберите расстояние и нажмите кнопку Display. В противном случае, нажмите кнопку Search.");
        if ( isMile ) {
            one.setText("3 ml");
            two.setText("15 ml");
            three.setText("30 ml");
            distance1        =  "    Музеи в течение 3 ml выбранных.";
            distance2        ="   Музеи в течение 15 ml выбранных.";
            distance3        ="  Музеи в течение 30 ml выбранных.";
        }
        else {
            one.setText("5 KM");
            two.setText("20 KM");
            three.setText("50 KM");
            distance1        =  "    Музеи в течение 5 KM выбранных.";
            distance2        ="   Музеи в течение 20 KM выбранных.";
            distance3        ="  Музеи в течение 50 KM выбранных.";
        }
        btn.setText("дисплей");
        btn2.setText("поиск");
        btn3.setText("Выход");
        btn4.setText("место");
        place = "Вы находитесь на:";
        header.setText("Вы находитесь на:");
        selection.setText("");
    }
    /**
     * English with the code en and the uk flag.
     */
    private void showEN() {
        gravity.clearCheck();		// clear the current state on the buttons
        lang = "en";
        flag_icon.setImageResource(R.drawable.uk);
        text.setText("Select the distance and tap the Display button. Otherwise, tap the Search button.");
        if ( isMile ) {
            one.setText("3 ml");
            two.setText("15 ml");
            three.setText("30 ml");
            distance1        =  "  Museums within 3 ml selected.";
            distance2        =" Museums within 15 ml selected.";
            distance3        ="Museums within 30 ml selected.";
        }
        else {
            one.setText("5 KM");
            two.setText("20 KM");
            three.setText("50 KM");
            distance1        =  "  Museums within 5 KM selected.";
            distance2        =" Museums within 20 KM selected.";
            distance3        ="Museums within 50 KM selected.";
        }
        btn.setText("Display");
        btn2.setText("Search");
        btn3.setText("Exit");
        btn4.setText("Location");
        place = "You are now at:";
        header.setText("You are now at:");
        selection.setText("");
    }
    /**
     * Korean with the code kr; its status lines have no leading spaces, unlike showMile's Korean
     * lines.
     */
    private void showKR() {
        gravity.clearCheck();		// clear the current state on the buttons
        lang = "kr";
        flag_icon.setImageResource(R.drawable.kr);
        text.setText("범위를 선택하고 관명 표시 버튼을 누릅니다. 관명 검색 버튼을 찾을 수 있습니다");
        if ( isMile ) {
            one.setText("3 ml");
            two.setText("15 ml");
            three.setText("30 ml");
            distance1        =  "3 ml 이내가 선택되었습니다";
            distance2        ="15 ml 이내가 선택되었습니다";
            distance3        ="30 ml 이내가 선택되었습니다";
        }
        else {
            one.setText("5 KM");
            two.setText("20 KM");
            three.setText("50 KM");
            distance1        =  "5 KM 이내가 선택되었습니다";
            distance2        ="20 KM 이내가 선택되었습니다";
            distance3        ="50 KM 이내가 선택되었습니다";
        }
        btn.setText("관명보기");
        btn2.setText("관명 검색");
        btn3.setText("종료");
        btn4.setText("업데이트");
        place = "현재 위치 :";
        header.setText("현재 위치 :");
        selection.setText("");
    }
    /**
     * Japanese with the code jp, the language onCreate falls back to when none was saved.
     */
    private void showJP() {
        gravity.clearCheck();		// clear the current state on the buttons
        lang = "jp";
        flag_icon.setImageResource(R.drawable.jp);
        text.setText("範囲を選択してから館名表示ボタンをタップします。館名検索ボタンからも検索できます");
        if ( isMile ) {
            one.setText("3 ml");
            two.setText("15 ml");
            three.setText("30 ml");
            distance1        =  "  "+"3 ml 以内が選択されました";
            distance2        =" 15 ml 以内が選択されました";
            distance3        ="30 ml 以内が選択されました";
        }
        else {
            one.setText("5 KM");
            two.setText("20 KM");
            three.setText("50 KM");
            distance1        =  "    "+"5KM以内が選択されました";
            distance2        ="  "+"20KM以内が選択されました";
            distance3        ="50KM以内が選択されました";
        }
        btn.setText("館名表示");
        btn2.setText("館名検索");
        btn3.setText("終了");
        btn4.setText("住所更新");
        place = "現在地:";
        header.setText("現在地:");
        selection.setText("");
    }

    /**
     * Updates the url columns of one language's rows from the parsed XML. It queries every row,
     * fills the maps through processHash(lan), and for each row of that language walks every
     * lonByLat entry. When latitude, longitude and name all equal the row's trimmed values, each
     * url column that differs is written. Example: a row (en, N, 35.6, 139.7) with url2 "a" and an
     * XML entry with lat 35.6, lon 139.7, en1 N and en3 "b" gets url2 set to "b".
     */
    private void ChangeUrl(String lan) {
        SQLiteDatabase db					= new DBHelper(this).getReadableDatabase();
        constantsCursor                     = db.query(
                TABLE_NAME,
                COLUMNS,
                null,
                null,
                null,
                null,
                null);
        // Parsed before the loop so the maps hold this language's names; the work grows as rows
        // times map entries.
        processHash(lan);
        for(int i=0;i < constantsCursor.getCount();i++){
            constantsCursor.moveToPosition(i);
            String lang_db							= constantsCursor.getString(0).trim();
            String name_db							= constantsCursor.getString(1).trim();
            String latitude_db						= constantsCursor.getString(2).trim();
            String longitude_db						= constantsCursor.getString(3).trim();
            String latest_url_A_db					= constantsCursor.getString(4).trim();
            String latest_url_B_db					= constantsCursor.getString(5).trim();
            String latest_url_C_db					= constantsCursor.getString(6).trim();
            // Rows of other languages are skipped here; they get their own ChangeUrl call.
            if ( lan.equals(lang_db) ) {
                // update the urls of records whose position and name match the downloaded data
                for(Map.Entry<String, String> entry : lonByLat.entrySet()) {
                    String latitude_hash = entry.getKey();  // museum_latitude
                    String longitude_hash = entry.getValue(); // museum_longitude
                    // Never null, because processHash puts the same latitude into both maps in one
                    // step.
                    String name_hash = placeNameByLat.get(latitude_hash);  // museumname
                    // Where-clause arguments: the update hits rows with this language and the XML
                    // name.
                    String[] values = new String[] {
                            lan,
                            name_hash
                    };

                    // Plain string equality, so "35.60" and "35.6" count as different positions.
                    boolean isObtainedLatLatest 		= latitude_hash.equals(latitude_db);
                    boolean isObtainedLonLatest 		= longitude_hash.equals(longitude_db);
                    boolean isObtainedNameLatest 		= name_hash.equals(name_db);
                    // The url maps are filled in the same step as placeNameByLat, so these lookups
                    // find the name; an absent attribute arrives as an empty string.
                    String latest_url_A_value_updated	    = url1ByPlaceName.get(name_hash);
                    String latest_url_B_value_updated	    = url2ByPlaceName.get(name_hash);
                    String latest_url_C_value_updated	    = url3ByPlaceName.get(name_hash);
                    // One ContentValues is shared by the three checks, so a later update also
                    // rewrites the columns an earlier check added, with the same values.
                    final ContentValues addToFavorites = new ContentValues();

                    if ( isObtainedLatLatest && isObtainedLonLatest && isObtainedNameLatest ) {
                        // url1
                        if(!latest_url_A_value_updated.equals(latest_url_A_db)) {
                            addToFavorites.put("url1", latest_url_A_value_updated);
                            // Updates by lang and name, so every row with that pair changes, not
                            // only the current cursor row.
                            db.update(TABLE_NAME, addToFavorites, "lang=? and name=?", values);
                        }

                        // url2
                        if(!latest_url_B_value_updated.equals(latest_url_B_db) ) {
                            addToFavorites.put("url2", latest_url_B_value_updated);
                            db.update(TABLE_NAME, addToFavorites, "lang=? and name=?", values);
                        }

                        // url3
                        if(!latest_url_C_value_updated.equals(latest_url_C_db) ) {
                            addToFavorites.put("url3", latest_url_C_value_updated);
                            db.update(TABLE_NAME, addToFavorites, "lang=? and name=?", values);
                        }
                    }
                }
            }
        }
        // The cursor is closed before the database it came from.
        constantsCursor.close();
        db.close();
    }
    /*
     * parse XML
     */
    private void processHash(String lang1) {
        // Parses XML_FILE and, for each m element, stores lat, lon and the language's attributes,
        // named by the code plus 1 for the name and 2 to 4 for the urls; for en these are en1,
        // en2, en3 and en4. Any failure, from a null or missing file to bad XML, shows a toast
        // with the exception and keeps what was stored so far. A code outside the eight adds
        // nothing. try-with-resources closes the stream on every path.
        try (InputStream stream = this.openFileInput(XML_FILE)) {
            DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document doc = docBuilder.parse(stream, null);
            // Every element named m anywhere in the document, in document order; later elements
            // overwrite earlier ones that share a latitude or a name.
            NodeList nodeList = doc.getElementsByTagName("m");

            for( int i = 0; i < nodeList.getLength(); i++ ) {
                if(lang1.equals("kr") ) {
                    placeNameByLat.put(((Element) nodeList.item(i)).getAttribute("lat").trim(), ((Element) nodeList.item(i)).getAttribute("kr1").trim());
                    latByPlaceName.put(((Element) nodeList.item(i)).getAttribute("kr1").trim(), ((Element) nodeList.item(i)).getAttribute("lat").trim());
                    url1ByPlaceName.put(((Element) nodeList.item(i)).getAttribute("kr1").trim(), ((Element) nodeList.item(i)).getAttribute("kr2").trim());
                    url2ByPlaceName.put(((Element) nodeList.item(i)).getAttribute("kr1").trim(), ((Element) nodeList.item(i)).getAttribute("kr3").trim());
                    url3ByPlaceName.put(((Element) nodeList.item(i)).getAttribute("kr1").trim(), ((Element) nodeList.item(i)).getAttribute("kr4").trim());
                    lonByLat.put(((Element) nodeList.item(i)).getAttribute("lat").trim(), ((Element) nodeList.item(i)).getAttribute("lon").trim());
                }
                else if(lang1.equals("en") ) {
                    placeNameByLat.put(((Element) nodeList.item(i)).getAttribute("lat").trim(), ((Element) nodeList.item(i)).getAttribute("en1").trim());
                    latByPlaceName.put(((Element) nodeList.item(i)).getAttribute("en1").trim(), ((Element) nodeList.item(i)).getAttribute("lat").trim());
                    url1ByPlaceName.put(((Element) nodeList.item(i)).getAttribute("en1").trim(), ((Element) nodeList.item(i)).getAttribute("en2").trim());
                    url2ByPlaceName.put(((Element) nodeList.item(i)).getAttribute("en1").trim(), ((Element) nodeList.item(i)).getAttribute("en3").trim());
                    url3ByPlaceName.put(((Element) nodeList.item(i)).getAttribute("en1").trim(), ((Element) nodeList.item(i)).getAttribute("en4").trim());
                    lonByLat.put(((Element) nodeList.item(i)).getAttribute("lat").trim(), ((Element) nodeList.item(i)).getAttribute("lon").trim());
                }
                else if(lang1.equals("jp") ) {
                    placeNameByLat.put(((Element) nodeList.item(i)).getAttribute("lat").trim(), ((Element) nodeList.item(i)).getAttribute("jp1").trim());
                    latByPlaceName.put(((Element) nodeList.item(i)).getAttribute("jp1").trim(), ((Element) nodeList.item(i)).getAttribute("lat").trim());
                    url1ByPlaceName.put(((Element) nodeList.item(i)).getAttribute("jp1").trim(), ((Element) nodeList.item(i)).getAttribute("jp2").trim());
                    url2ByPlaceName.put(((Element) nodeList.item(i)).getAttribute("jp1").trim(), ((Element) nodeList.item(i)).getAttribute("jp3").trim());
                    url3ByPlaceName.put(((Element) nodeList.item(i)).getAttribute("jp1").trim(), ((Element) nodeList.item(i)).getAttribute("jp4").trim());
                    lonByLat.put(((Element) nodeList.item(i)).getAttribute("lat").trim(), ((Element) nodeList.item(i)).getAttribute("lon").trim());
                }
                else if(lang1.equals("zh") ) {
                    placeNameByLat.put(((Element) nodeList.item(i)).getAttribute("lat").trim(), ((Element) nodeList.item(i)).getAttribute("zh1").trim());
                    latByPlaceName.put(((Element) nodeList.item(i)).getAttribute("zh1").trim(), ((Element) nodeList.item(i)).getAttribute("lat").trim());
                    url1ByPlaceName.put(((Element) nodeList.item(i)).getAttribute("zh1").trim(), ((Element) nodeList.item(i)).getAttribute("zh2").trim());
                    url2ByPlaceName.put(((Element) nodeList.item(i)).getAttribute("zh1").trim(), ((Element) nodeList.item(i)).getAttribute("zh3").trim());
                    url3ByPlaceName.put(((Element) nodeList.item(i)).getAttribute("zh1").trim(), ((Element) nodeList.item(i)).getAttribute("zh4").trim());
                    lonByLat.put(((Element) nodeList.item(i)).getAttribute("lat").trim(), ((Element) nodeList.item(i)).getAttribute("lon").trim());
                }
                else if(lang1.equals("es") ) {
                    placeNameByLat.put(((Element) nodeList.item(i)).getAttribute("lat").trim(), ((Element) nodeList.item(i)).getAttribute("es1").trim());
                    latByPlaceName.put(((Element) nodeList.item(i)).getAttribute("es1").trim(), ((Element) nodeList.item(i)).getAttribute("lat").trim());
                    url1ByPlaceName.put(((Element) nodeList.item(i)).getAttribute("es1").trim(), ((Element) nodeList.item(i)).getAttribute("es2").trim());
                    url2ByPlaceName.put(((Element) nodeList.item(i)).getAttribute("es1").trim(), ((Element) nodeList.item(i)).getAttribute("es3").trim());
                    url3ByPlaceName.put(((Element) nodeList.item(i)).getAttribute("es1").trim(), ((Element) nodeList.item(i)).getAttribute("es4").trim());
                    lonByLat.put(((Element) nodeList.item(i)).getAttribute("lat").trim(), ((Element) nodeList.item(i)).getAttribute("lon").trim());
                }
                else if(lang1.equals("de") ) {
                    placeNameByLat.put(((Element) nodeList.item(i)).getAttribute("lat").trim(), ((Element) nodeList.item(i)).getAttribute("de1").trim());
                    latByPlaceName.put(((Element) nodeList.item(i)).getAttribute("de1").trim(), ((Element) nodeList.item(i)).getAttribute("lat").trim());
                    url1ByPlaceName.put(((Element) nodeList.item(i)).getAttribute("de1").trim(), ((Element) nodeList.item(i)).getAttribute("de2").trim());
                    url2ByPlaceName.put(((Element) nodeList.item(i)).getAttribute("de1").trim(), ((Element) nodeList.item(i)).getAttribute("de3").trim());
                    url3ByPlaceName.put(((Element) nodeList.item(i)).getAttribute("de1").trim(), ((Element) nodeList.item(i)).getAttribute("de4").trim());
                    lonByLat.put(((Element) nodeList.item(i)).getAttribute("lat").trim(), ((Element) nodeList.item(i)).getAttribute("lon").trim());
                }
                else if(lang1.equals("fr") ) {
                    placeNameByLat.put(((Element) nodeList.item(i)).getAttribute("lat").trim(), ((Element) nodeList.item(i)).getAttribute("fr1").trim());
                    latByPlaceName.put(((Element) nodeList.item(i)).getAttribute("fr1").trim(), ((Element) nodeList.item(i)).getAttribute("lat").trim());
                    url1ByPlaceName.put(((Element) nodeList.item(i)).getAttribute("fr1").trim(), ((Element) nodeList.item(i)).getAttribute("fr2").trim());
                    url2ByPlaceName.put(((Element) nodeList.item(i)).getAttribute("fr1").trim(), ((Element) nodeList.item(i)).getAttribute("fr3").trim());
                    url3ByPlaceName.put(((Element) nodeList.item(i)).getAttribute("fr1").trim(), ((Element) nodeList.item(i)).getAttribute("fr4").trim());
                    lonByLat.put(((Element) nodeList.item(i)).getAttribute("lat").trim(), ((Element) nodeList.item(i)).getAttribute("lon").trim());
                }
                else if(lang1.equals("ru") ) {
                    placeNameByLat.put(((Element) nodeList.item(i)).getAttribute("lat").trim(), ((Element) nodeList.item(i)).getAttribute("ru1").trim());
                    latByPlaceName.put(((Element) nodeList.item(i)).getAttribute("ru1").trim(), ((Element) nodeList.item(i)).getAttribute("lat").trim());
                    url1ByPlaceName.put(((Element) nodeList.item(i)).getAttribute("ru1").trim(), ((Element) nodeList.item(i)).getAttribute("ru2").trim());
                    url2ByPlaceName.put(((Element) nodeList.item(i)).getAttribute("ru1").trim(), ((Element) nodeList.item(i)).getAttribute("ru3").trim());
                    url3ByPlaceName.put(((Element) nodeList.item(i)).getAttribute("ru1").trim(), ((Element) nodeList.item(i)).getAttribute("ru4").trim());
                    lonByLat.put(((Element) nodeList.item(i)).getAttribute("lat").trim(), ((Element) nodeList.item(i)).getAttribute("lon").trim());
                }
            }
        } catch(Throwable e) {
            // Catches Throwable, so errors end here as well as exceptions; it runs on the main
            // thread through onDownloadFinished, where a toast can be shown.
            Toast.makeText(this,"Exception: " + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }
}
