package com.brirodor.walk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.ListActivity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.Menu;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stub.DataServer;

/** Test helper: the stub data server, and the app started and followed as a visitor uses it. */
final class Walk {
    /** Where the visitor stands: the stub data's museums lie 1.8, 4.3, 9.7, 28 and 102 km away. */
    static final double LAT = 35.6812, LON = 139.7671;
    private static String base;

    private Walk() {
    }

    /** Points the app's two download addresses at the stub data server, started once. */
    static String serveData() throws IOException {
        if (base == null) {
            base = "http://127.0.0.1:" + DataServer.start(0).getAddress().getPort() + "/";
        }
        System.setProperty("walk.museumlist.url", base + "museumlist_multi_8.zip");
        System.setProperty("walk.museumapp.url", base + "museum_app.zip");
        return base;
    }

    /** Starts the launcher's activity and waits until its download has been handled. */
    static ActivityController<MainActivity> launch() throws Exception {
        serveData();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.brirodor.walk");
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        @SuppressWarnings("unchecked")
        ActivityController<MainActivity> controller =
                (ActivityController<MainActivity>) Robolectric.buildActivity(type, intent).setup();
        awaitDownload(controller.get());
        shadowOf(controller.get()).clearNextStartedActivities(); // the permission request of onCreate
        return controller;
    }

    /** Starts the app with location allowed and the GPS provider's last fix at LAT, LON. */
    static MainActivity launchHere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(LAT, LON));
        return launch().get();
    }

    static Location location(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        return location;
    }

    /** Waits until the download thread has stored both files and ended, then handles its message. */
    static void awaitDownload(MainActivity main) throws InterruptedException {
        for (int i = 0; i < 500 && (main.XML_FILE2 == null || downloading()); i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean downloading() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(MainActivity.class.getName() + "$")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The activity that {@code from} started last, which must be of the given type, started. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The museum page that the name search for {@code name} opens with its first row. */
    static ShowWeb page(String name) throws Exception {
        Search search = Walk.next(click(launchHere(), R.id.searching), Search.class);
        search.entryField.setText(name);
        MuseumList list = next(click(search, R.id.search), MuseumList.class);
        tap(list, 0);
        return next(list, ShowWeb.class);
    }

    /** Chooses an item of the main screen's menu, as a tap on it does. */
    static void choose(MainActivity main, int item) {
        menu(main).performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Menu menu(MainActivity main) {
        return ((Toolbar) main.findViewById(R.id.my_toolbar)).getMenu();
    }

    /** Stores a Mylist row: lang, name, lat, lon, url1, url2, url3. */
    static void keep(String... row) {
        SQLiteDatabase db = new DBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues values = new ContentValues();
        String[] columns = {"lang", "name", "lat", "lon", "url1", "url2", "url3"};
        for (int i = 0; i < columns.length; i++) {
            values.put(columns[i], row[i]);
        }
        db.insert("museumJA", null, values);
        db.close();
    }

    static <T extends Activity> T click(T activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void tap(Activity activity, int row) {
        ListView list = activity.findViewById(android.R.id.list);
        shadowOf(list).performItemClick(row);
    }

    /** The rows that a list screen shows. */
    static List<String> rows(ListActivity screen) {
        ListAdapter adapter = screen.getListAdapter();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add((String) adapter.getItem(i));
        }
        return rows;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
