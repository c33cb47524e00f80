/*
 * Covers the main screen under Robolectric. It checks the first start, which writes the data files
 * and merges the downloaded list into the Mylist database. It checks the language and unit menus
 * and their persistence in ISMILEFILE, and the radius buttons with the backquote-joined extras
 * passed to MuseumList, Search and Mylist. It also checks location updates and the address lookup
 * through FetchAddressIntentService, the GPS-off and refused-permission cases, exit, and the
 * manual pages. Walk supplies the launch, click, menu, choose and text helpers. Robolectric gives
 * each test fresh files, preferences and database.
 */
package com.brirodor.walk;

import static com.brirodor.walk.Walk.choose;
import static com.brirodor.walk.Walk.click;
import static com.brirodor.walk.Walk.menu;
import static com.brirodor.walk.Walk.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** A Geocoder that knows one address, for every place. */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<android.location.Address> getFromLocation(double lat, double lon, int max) {
            // Every lookup returns this two-line address, whatever the coordinates and max, so the
            // location test can expect "1-9 Marunouchi\nTokyo".
            android.location.Address address = new android.location.Address(Locale.JAPAN);
            address.setAddressLine(0, "1-9 Marunouchi");
            address.setAddressLine(1, "Tokyo");
            return Collections.singletonList(address);
        }
    }

    /**
     * Reads back the drawable resource id the ImageView was built from, so flags can be compared
     * as R.drawable ids.
     */
    private static int drawable(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Also the README's start: it prints what the screen shows. */
    @Test
    public void start() throws Exception {
        // Two rows are kept before launch. The first shares its name with a museum in the
        // downloaded list but has an old url1; the second has a name the list lacks. The query at
        // the end shows the start replaces url1 for the matching name and leaves the other row as
        // kept.
        Walk.keep("jp", "さくら美術館", "35.6900", "139.7500", "https://old.example/", "Sakura_Art_Museum", "sakura01");
        Walk.keep("jp", "もう無い館", "35.6900", "139.7500", "https://kept.example/", "Sakura_Art_Museum", "sakura01");

        MainActivity main = Walk.launch().get();
        // Prints each label, so the run's output shows what the screen reads at start.
        for (int id : new int[] {R.id.head, R.id.display, R.id.showlist, R.id.searching, R.id.mylist, R.id.update, R.id.exit}) {
            System.out.println(text(main, id));
        }
        assertEquals("jp", main.lang);
        assertEquals(R.drawable.jp, drawable(main.flag_icon));
        assertNotNull(main.image.getDrawable());
        assertEquals("館名表示", text(main, R.id.showlist));
        assertEquals("現在地:", text(main, R.id.head));
        assertTrue(main.findViewById(R.id.adView) instanceof AdView);
        // getGlobalVisibleRect returns true only when part of the view is on screen, so this
        // checks the layout leaves Display visible.
        assertTrue(main.findViewById(R.id.showlist).getGlobalVisibleRect(new Rect()));
        // Both data files must be non-empty once start completes, before any other screen reads
        // them.
        assertTrue(main.getFileStreamPath("museumlist.xml").length() > 0);
        assertTrue(main.getFileStreamPath("museum_app.xml").length() > 0);

        SQLiteDatabase db = new DBHelper(main).getReadableDatabase();
        // Ordering by name fixes the row order: さくら美術館 sorts before もう無い館, so the refreshed row is
        // read first.
        Cursor rows = db.query("museumJA", new String[] {"name", "url1"}, null, null, null, null, "name");
        rows.moveToFirst();
        assertEquals("https://sakura-art.example/", rows.getString(1));
        rows.moveToNext();
        assertEquals("https://kept.example/", rows.getString(1));
        rows.close();
        db.close();
    }

    @Test
    public void languageMenuRelabelsAndIsRestoredOnNextStart() throws Exception {
        ActivityController<MainActivity> controller = Walk.launch();
        MainActivity main = controller.get();
        // Choosing English switches lang, the flag drawable and the button labels together.
        choose(main, R.id.english);
        assertEquals("en", main.lang);
        assertEquals(R.drawable.uk, drawable(main.flag_icon));
        assertEquals("Display", text(main, R.id.showlist));
        assertEquals("Search", text(main, R.id.searching));
        // Opening the language menu again shows its icon now matches the chosen language's flag.
        choose(main, R.id.language);
        assertEquals(R.drawable.uk, shadowOf(menu(main).findItem(R.id.language).getIcon()).getCreatedFromResId());

        choose(main, R.id.russian);
        assertEquals("поиск", text(main, R.id.searching));
        // The activity is destroyed and a fresh one launched, which shows the last language is
        // saved and read back at the next start.
        controller.pause().stop().destroy();
        assertEquals("ru", Walk.launch().get().lang);
    }

    @Test
    public void unitMenuRelabelsTheRadiusButtons() throws Exception {
        MainActivity main = Walk.launch().get();
        // In miles, the 5 km button reads 3 ml and the 50 km button 30 ml. The selection message
        // uses the unit in force when the button is tapped.
        choose(main, R.id.mile);
        assertEquals("3 ml", text(main, R.id.distance5));
        click(main, R.id.distance50);
        assertEquals("30 ml 以内が選択されました", text(main, R.id.selection));
        // Switching back to metres clears the selection text and relabels the buttons in KM.
        choose(main, R.id.meter);
        assertEquals("", text(main, R.id.selection));
        assertEquals("50 KM", text(main, R.id.distance50));
        click(main, R.id.distance5);
        assertEquals("5KM以内が選択されました", text(main, R.id.selection).trim());
    }

    @Test
    public void displayNeedsARadiusThenOpensTheList() throws Exception {
        String base = Walk.serveData();
        MainActivity main = Walk.launch().get();
        // Display with no radius chosen shows a prompt and starts nothing.
        click(main, R.id.showlist);
        assertEquals("範囲を選択してください", text(main, R.id.selection));
        assertNull(shadowOf(main).getNextStartedActivity());

        click(main, R.id.distance20);
        click(main, R.id.showlist);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MuseumList.class.getName(), intent.getComponent().getClassName());
        // GEOINFO joins radius, latitude, longitude, language and list file with backquotes.
        // Without a location fix, both coordinates are the string null.
        assertEquals("20`null`null`jp`museumlist.xml", intent.getStringExtra("GEOINFO"));
        assertFalse(intent.getBooleanExtra("ISMILE", true));
        // MUSEINFO is the base returned by Walk.serveData, then the archive name, then the app
        // file after a backquote.
        assertEquals(base + "museumlist_multi_8.zip`museum_app.xml", intent.getStringExtra("MUSEINFO"));
    }

    @Test
    @Config(shadows = OneAddressGeocoder.class)
    public void locationFillsCoordinatesAndAddress() throws Exception {
        // launchHere gives the activity a fix, which the assertions show stored as the strings
        // 35.6812 and 139.7671.
        MainActivity main = Walk.launchHere();
        assertEquals("35.6812", main._lat);
        assertEquals("139.7671", main._lon);
        // A fix starts the address service. It is run by hand here because Robolectric records
        // started services without running them.
        Intent fetch = shadowOf(main).getNextStartedService();
        assertEquals(FetchAddressIntentService.class.getName(), fetch.getComponent().getClassName());
        Robolectric.buildIntentService(FetchAddressIntentService.class, fetch).create().get().onHandleIntent(fetch);
        // Idling the main looper delivers the ResultReceiver reply, so the address text is on
        // screen before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1-9 Marunouchi\nTokyo", text(main, R.id.location));

        LocationManager manager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // Update shows the progress bar and registers exactly one location listener. The simulated
        // location then replaces the stored latitude.
        click(main, R.id.update);
        assertEquals(View.VISIBLE, main.mProgressBar.getVisibility());
        assertEquals(1, shadowOf(manager).getLocationUpdateListeners().size());
        shadowOf(manager).simulateLocation(Walk.location(35.7, 139.8));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("35.7", main._lat);
        // onPause must remove the listener, or updates would keep arriving while the screen is
        // hidden.
        main.onPause();
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());

        main.mGoogleApiClient.disconnect(); // a press before the client has connected
        click(main, R.id.update);
        shadowOf(Looper.getMainLooper()).idle();
        // A press while disconnected connects the client again instead of requesting updates on a
        // closed client.
        assertTrue(main.mGoogleApiClient.isConnected());
    }

    @Test
    public void noGpsProviderHidesLocationAndRefusalToasts() throws Exception {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is disabled before launch, so a granted permission still leaves the update button
        // hidden.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity main = Walk.launch().get();
        String[] fine = {android.Manifest.permission.ACCESS_FINE_LOCATION};
        // Request code 1 is answered with a grant first, then with a refusal; the refusal shows a
        // toast about GPS and distance.
        main.onRequestPermissionsResult(1, fine, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, main.findViewById(R.id.update).getVisibility());
        main.onRequestPermissionsResult(1, fine, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("GPS を on することで、距離情報が有効になります。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchAndMylistOpenWithTheScreensState() throws Exception {
        MainActivity main = Walk.launchHere();
        // Mile is chosen before opening Search, so ISMILE true shows the unit choice travels with
        // the intent.
        choose(main, R.id.mile);
        Intent search = shadowOf(click(main, R.id.searching)).getNextStartedActivity();
        assertEquals(Search.class.getName(), search.getComponent().getClassName());
        // LATLON for Search carries latitude, longitude, language and list file; for Mylist it
        // stops after the language.
        assertEquals("35.6812`139.7671`jp`museumlist.xml", search.getStringExtra("LATLON"));
        assertTrue(search.getBooleanExtra("ISMILE", false));
        Intent mylist = shadowOf(click(main, R.id.mylist)).getNextStartedActivity();
        assertEquals(Mylist.class.getName(), mylist.getComponent().getClassName());
        assertEquals("35.6812`139.7671`jp", mylist.getStringExtra("LATLON"));
        // Search and Mylist receive the same MUSEINFO.
        assertEquals(search.getStringExtra("MUSEINFO"), mylist.getStringExtra("MUSEINFO"));
    }

    @Test
    public void exitSavesTheChoicesAndFinishes() throws Exception {
        MainActivity main = Walk.launch().get();
        // Exit writes the language under LASTLANG and the unit under ISMILE in ISMILEFILE, then
        // finishes.
        choose(main, R.id.german);
        choose(main, R.id.mile);
        click(main, R.id.exit);
        assertTrue(main.isFinishing());
        SharedPreferences pref = main.getSharedPreferences("ISMILEFILE", Context.MODE_PRIVATE);
        assertEquals("de", pref.getString("LASTLANG", null));
        assertTrue(pref.getBoolean("ISMILE", false));
    }

    @Test
    public void manualMenuOpensTheManualPage() throws Exception {
        MainActivity main = Walk.launch().get();
        choose(main, R.id.manual_en);
        // Each manual item starts ShowManual, whose WebView loads the page for that item's
        // language.
        ShowManual manual = Walk.next(main, ShowManual.class);
        assertEquals("https://docs.example/html/en/manual_en.html", shadowOf(manual.browser).getLastLoadedUrl());
        choose(main, R.id.manual_jp);
        manual = Walk.next(main, ShowManual.class);
        assertEquals("https://docs.example/html/ja/manual_ja.html", shadowOf(manual.browser).getLastLoadedUrl());
    }
}
