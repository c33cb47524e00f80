/*
 * Tests the museum page that Walk.page opens for a name prefix. It checks the title with its
 * distance and which link buttons each museum shows. It checks the URLs opened by the homepage,
 * wiki, video, route, report and picture buttons. It also checks the Mylist add and delete flows
 * through a confirm dialog against the museumJA table and notes.txt.
 */
package com.brirodor.walk;

import static com.brirodor.walk.Walk.click;
import static com.brirodor.walk.Walk.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class ShowWebTest {

    private static String opened(ShowWeb web, int button) {
        // Returns the data URI of the activity that the tap started.
        return shadowOf(click(web, button)).getNextStartedActivity().getDataString();
    }

    /** Taps the button, then the dialog's button, and returns the toast. */
    private static String confirm(ShowWeb web, int button) {
        click(web, button);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The neutral button confirms; idling the main looper lets the resulting toast post before
        // it is read.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static long kept(Context context) {
        SQLiteDatabase db = new DBHelper(context).getReadableDatabase();
        // Counts the kept jp rows for さくら美術館, so a second add must leave the count at 1.
        long rows = DatabaseUtils.queryNumEntries(db, "museumJA", "lang=? and name=?", new String[] {"jp", "さくら美術館"});
        db.close();
        return rows;
    }

    @Test
    public void showsTheMuseumAndHidesButtonsWithoutAddress() throws Exception {
        ShowWeb web = Walk.page("さくら");
        // The subject joins the name and the distance text with a comma.
        assertTrue(text(web, R.id.subject).matches("さくら美術館,1\\.8\\d Km です"));
        assertEquals(web.getString(R.string.select_site_ja), text(web, R.id.display));
        assertEquals(web.getString(R.string.select_route_ja), text(web, R.id.display_map));
        assertEquals("Mylistに追加します。", text(web, R.id.change));
        assertEquals(View.GONE, web.del.getVisibility());
        for (int id : new int[] {R.id.web, R.id.wiki, R.id.utube}) {
            assertEquals(View.VISIBLE, web.findViewById(id).getVisibility());
        }
        // Each of these museums lacks one link field, and the matching button is hidden.
        assertEquals(View.GONE, Walk.page("川").findViewById(R.id.web).getVisibility());
        assertEquals(View.GONE, Walk.page("丘").findViewById(R.id.utube).getVisibility());
        assertEquals(View.GONE, Walk.page("山").findViewById(R.id.wiki).getVisibility());
    }

    @Test
    public void homepageWikiAndVideoOpenTheirPages() throws Exception {
        ShowWeb web = Walk.page("さくら");
        assertEquals("https://sakura-art.example/", opened(web, R.id.web));
        // A bare wiki field becomes a ja.wikipedia.org page, while a field that is already a full
        // URL, as for the river museum, opens as it stands.
        assertEquals("http://ja.wikipedia.org/wiki/Sakura_Art_Museum", opened(web, R.id.wiki));
        // The video field is the id appended to the watch URL.
        assertEquals("https://www.youtube.com/watch?v=sakura01", opened(web, R.id.utube));
        assertEquals("https://wiki.example/River_Science_Museum", opened(Walk.page("川"), R.id.wiki));
    }

    @Test
    public void routeOpensTheMapsAppOrItsStorePage() throws Exception {
        ShowWeb web = Walk.page("さくら");
        // With no maps activity installed, the route button opens the store page and shows a
        // toast.
        assertEquals("market://details?id=com.google.android.apps.maps", opened(web, R.id.map));
        assertEquals("You need a map application!", ((TextView) ShadowToast.getLatestToast().getView()).getText());

        ComponentName maps = new ComponentName("com.google.android.apps.maps", "Maps");
        shadowOf(web.getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("http");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(web.getPackageManager()).addIntentFilterForActivity(maps, filter);
        // Once an activity in the maps package accepts http VIEW intents, the button opens a route
        // from the current position (saddr) to the museum (daddr).
        assertEquals("http://maps.google.com/maps?&saddr=35.6812,139.7671&daddr=35.6900,139.7500", opened(web, R.id.map));
    }

    @Test
    public void reportOpensInformWithNameAndLanguage() throws Exception {
        ShowWeb web = Walk.page("さくら");
        Intent inform = shadowOf(click(web, R.id.report)).getNextStartedActivity();
        assertEquals(Inform.class.getName(), inform.getComponent().getClassName());
        // INFORM joins the name and the language with a backquote, the form InformTest starts
        // from.
        assertEquals("さくら美術館`jp", inform.getStringExtra("INFORM"));
    }

    @Test
    public void addKeepsTheMuseumOnce() throws Exception {
        ShowWeb web = Walk.page("さくら");
        // The first add reports success and the dialog shows its prompt; the second add finds the
        // name already kept, leaving one row.
        assertEquals("MyListに追加しました。", confirm(web, R.id.mylist));
        assertEquals("ボタンを押して登録します。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals("この項目は既にマイリストにあります。", confirm(web, R.id.mylist));
        assertEquals(1, kept(web));
        // Adding also writes the language as the first line of notes.txt.
        BufferedReader notes = new BufferedReader(new InputStreamReader(web.openFileInput("notes.txt"), "UTF-8"));
        assertEquals("jp", notes.readLine());
        notes.close();
    }

    @Test
    public void deleteRemovesTheMuseum() throws Exception {
        ShowWeb web = Walk.page("さくら");
        // Delete before any add reports that nothing is kept.
        assertEquals("MyListに登録はありません", confirm(web, R.id.delete));
        confirm(web, R.id.mylist);
        assertEquals("削除しました、次回に反映されます。", confirm(web, R.id.delete));
        assertEquals(0, kept(web));
    }

    @Test
    public void homeReturnsToTheMainScreen() throws Exception {
        ShowWeb web = Walk.page("さくら");
        // ISMYLIST is set true first, so the assertion can show that home resets it to false.
        web.getSharedPreferences("ISMILEFILE", Context.MODE_PRIVATE).edit().putBoolean("ISMYLIST", true).commit();
        Intent home = shadowOf(click(web, R.id.home)).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertFalse(web.getSharedPreferences("ISMILEFILE", Context.MODE_PRIVATE).getBoolean("ISMYLIST", true));
    }

    @Test
    public void pictureOpensTheOtherMuseums() throws Exception {
        ShowWeb web = Walk.page("さくら");
        Intent photo = shadowOf(click(web, R.id.image)).getNextStartedActivity();
        assertEquals(ShowPhoto.class.getName(), photo.getComponent().getClassName());
        assertEquals(Walk.serveData() + "museumlist_multi_8.zip`museum_app.xml", photo.getStringExtra("MUSEINFO"));
        // The picture tap starts exactly one activity.
        assertNull(shadowOf(web).getNextStartedActivity());
    }
}
