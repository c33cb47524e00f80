/*
 * Tests the Mylist screen, which lists museums kept in the database for the current language,
 * nearest first from the fix that Walk.launchHere sets. Rows kept in other languages are left out,
 * and an empty result shows a message. A tapped row opens ShowWeb with ISMYLIST true, so delete
 * shows in place of add.
 */
package com.brirodor.walk;

import static com.brirodor.walk.Walk.click;
import static com.brirodor.walk.Walk.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MylistTest {

    private static void keep(String lang, String name, String lat, String lon) {
        // The third link field is kept as the string null. The tap test below still expects
        // sakura01, because the launch refreshes a kept row from the list by name.
        Walk.keep(lang, name, lat, lon, "https://sakura-art.example/", "Sakura_Art_Museum", "null");
    }

    private static Mylist mylist() throws Exception {
        // launchHere gives a fix, so every row gets a real distance.
        return Walk.next(click(Walk.launchHere(), R.id.mylist), Mylist.class);
    }

    @Test
    public void listsTheLanguagesRowsNearestFirst() throws Exception {
        keep("jp", "港の海事博物館", "35.4500", "139.6400");
        keep("en", "River Science Museum", "35.7188", "139.7765");
        keep("jp", "さくら美術館", "35.6900", "139.7500");
        Mylist mylist = mylist();
        List<String> rows = Walk.rows(mylist);
        // Only the two jp rows appear; the en row is filtered out by language. さくら美術館 at about 1.8
        // km comes before 港の海事博物館 at about 28 km.
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).startsWith("さくら美術館 距離: 1."));
        assertTrue(rows.get(1).startsWith("港の海事博物館 距離: 28."));
        assertEquals("Mylistに2 件:", text(mylist, R.id.selection));
        assertEquals("館名をタップします", text(mylist, R.id.display));
    }

    @Test
    public void noRowsOfTheLanguageSaysSo() throws Exception {
        assertEquals("Mylistにミュージアムはありません", text(mylist(), R.id.display));
        keep("en", "River Science Museum", "35.7188", "139.7765");
        // A row kept in another language still leaves the jp list empty.
        assertEquals("Mylistにミュージアムはありません", text(mylist(), R.id.display));
    }

    @Test
    public void tappedRowOpensItsPageWithDelete() throws Exception {
        keep("jp", "さくら美術館", "35.6900", "139.7500");
        Mylist mylist = mylist();
        Walk.tap(mylist, 0);
        Intent page = shadowOf(mylist).getNextStartedActivity();
        assertTrue(page.getStringExtra("URLSTRING").matches("https://sakura-art\\.example/`Sakura_Art_Museum`sakura01`"
                + "35\\.6812`139\\.7671`35\\.6900`139\\.7500`さくら美術館`jp`1\\.8\\d Km です"));
        // From Mylist, ISMYLIST is true, the opposite of what MuseumList sets.
        assertTrue(mylist.getSharedPreferences("ISMILEFILE", Context.MODE_PRIVATE).getBoolean("ISMYLIST", false));

        // ShowWeb built from the same intent shows delete, hides add, and its first started
        // activity opens url1.
        ShowWeb web = Robolectric.buildActivity(ShowWeb.class, page).setup().get();
        assertEquals(View.VISIBLE, web.del.getVisibility());
        assertEquals(View.GONE, web.favor.getVisibility());
        assertEquals("https://sakura-art.example/", shadowOf(web).getNextStartedActivity().getDataString());
    }

    @Test
    public void tapFindsTheNameInEveryLanguagesLabel() throws Exception {
        String[] langs = {"jp", "en", "kr", "zh", "es", "de", "fr", "ru"};
        for (String lang : langs) {
            // Each name contains a comma, so the tap must take the name from the row without
            // splitting it at the comma that the English label puts before the distance.
            keep(lang, "Sakura, " + lang, "35.6900", "139.7500");
        }
        Walk.launchHere();
        for (String lang : langs) {
            for (boolean mile : new boolean[] {false, true}) {
                Intent intent = new Intent().putExtra("LATLON", Walk.LAT + "`" + Walk.LON + "`" + lang)
                        .putExtra("ISMILE", mile).putExtra("MUSEINFO", "zip`museum_app.xml");
                Mylist mylist = Robolectric.buildActivity(Mylist.class, intent).setup().get();
                Walk.tap(mylist, 0);
                String[] fields = shadowOf(mylist).getNextStartedActivity().getStringExtra("URLSTRING").split("`");
                assertEquals("Sakura, " + lang, fields[7]);
                // Field 9 must start with the distance, about 1.8 km, with a dot or a comma as
                // decimal mark.
                assertTrue(lang + fields[9], fields[9].matches("1[.,]\\d\\d.*"));
            }
        }
    }
}
