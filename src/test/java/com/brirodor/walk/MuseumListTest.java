/*
 * Checks the museum list screen, opened either from the main screen's Display button or directly
 * with a GEOINFO extra. The first field of GEOINFO is a radius in the chosen unit or a name to
 * search for. The tests cover which museums fall in each band in kilometres and miles, the band
 * edges, and the empty list without a fix. They also cover case-insensitive name search, the row
 * and count texts, and the URLSTRING built when a row is tapped, for every language's label
 * format.
 */
package com.brirodor.walk;

import static com.brirodor.walk.Walk.click;
import static com.brirodor.walk.Walk.rows;
import static com.brirodor.walk.Walk.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MuseumListTest {

    /**
     * Removes the distance part of a row, in the English ", distance:" form or the Japanese " 距離:"
     * form, leaving the museum name.
     */
    private static List<String> names(MuseumList list) {
        List<String> names = new ArrayList<String>();
        for (String row : rows(list)) {
            names.add(row.replaceAll("(, distance:| 距離:).*", ""));
        }
        return names;
    }

    /** Chooses the unit and the radius on the main screen, then taps Display. */
    private static MuseumList display(MainActivity main, int unit, int radius) {
        Walk.choose(main, unit);
        click(main, radius);
        // click returns the tapped activity, and next builds the screen that the tap started.
        return Walk.next(click(main, R.id.showlist), MuseumList.class);
    }

    /** MuseumList as a caller opens it with GEOINFO, after the app has downloaded its data. */
    private static MuseumList list(String geoinfo, boolean mile) {
        // ISMILE decides whether the GEOINFO radius is read in kilometres or in miles.
        Intent intent = new Intent().putExtra("GEOINFO", geoinfo).putExtra("ISMILE", mile)
                .putExtra("MUSEINFO", "zip`museum_app.xml");
        return Robolectric.buildActivity(MuseumList.class, intent).setup().get();
    }

    @Test
    public void radiusListsNearerBandsFirstWithACountLine() throws Exception {
        // From the fixed position, the 50 km list holds four museums, nearest first. The first is
        // about 1.8 km away.
        MuseumList list = display(Walk.launchHere(), R.id.meter, R.id.distance50);
        assertEquals(Arrays.asList("さくら美術館", "川の科学館", "丘の歴史博物館", "港の海事博物館"), names(list));
        assertTrue(rows(list).get(0).matches("さくら美術館 距離: 1\\.8\\d Km です"));
        // The count line starts with two spaces and names the radius and the number of rows.
        assertEquals("  50KM以内に4 件:", text(list, R.id.selection));
        assertEquals("館名をタップします", text(list, R.id.display));
    }

    @Test
    public void eachBandInBothUnits() throws Exception {
        Walk.launchHere();
        // here holds every GEOINFO field after the radius, so each call below changes only the
        // band and the unit.
        String here = "`" + Walk.LAT + "`" + Walk.LON + "`en`museumlist.xml";
        assertEquals(2, rows(list("5" + here, false)).size());
        assertEquals(3, rows(list("20" + here, false)).size());
        // The bands widen from 2 to 3 to 4 museums, and miles give the same counts for 5 and 20.
        assertEquals(4, rows(list("50" + here, false)).size());
        assertEquals(2, rows(list("5" + here, true)).size());
        assertEquals(3, rows(list("20" + here, true)).size());
        // The 50 band in miles is the 30 miles named in the count line below.
        MuseumList miles = list("50" + here, true);
        assertEquals("Harbor Maritime Museum", names(miles).get(3));
        assertTrue(rows(miles).get(3).endsWith(" miles away."));
        assertEquals("  Within 30 miles: 4", text(miles, R.id.selection));
    }

    @Test
    public void bandEdges() throws Exception {
        // Museums due north of 35.0, 139.0: about 4800, 4860 and 5050 m away.
        FileOutputStream out = Walk.launchHere().openFileOutput("edges.xml", Context.MODE_PRIVATE);
        // The four points lie on one meridian, so each distance depends only on the latitude
        // difference from 35.0.
        out.write(("<ms><m lat='35.04328' lon='139.0' en1='A'/><m lat='35.04382' lon='139.0' en1='B'/>"
                + "<m lat='35.04554' lon='139.0' en1='C'/><m lat='35.2' lon='139.0' en1='null'/></ms>").getBytes("UTF-8"));
        out.close();
        // In kilometres the 5 band reaches 5000 m, so A and B are in and C is out.
        assertEquals(Arrays.asList("A", "B"), names(list("5`35.0`139.0`en`edges.xml", false)));
        // In miles the 5 band is 3 miles, about 4828 m, so A at about 4800 m fits and B at about
        // 4860 m does not.
        assertEquals(Arrays.asList("A"), names(list("5`35.0`139.0`en`edges.xml", true)));
        // The 20 band in miles reaches C, while the point 0.2 degrees north stays out.
        assertEquals(Arrays.asList("A", "B", "C"), names(list("20`35.0`139.0`en`edges.xml", true)));
    }

    @Test
    public void withoutAFixNothingIsNear() throws Exception {
        // Without a fix, no museum falls inside the band, so the list is empty and shows the
        // no-match message.
        MuseumList list = display(Walk.launch().get(), R.id.meter, R.id.distance50);
        assertTrue(rows(list).isEmpty());
        assertEquals("該当するミュージアムはありません", text(list, R.id.display));
    }

    @Test
    public void nameSearchMatchesAnyCaseSortedByDistance() throws Exception {
        Walk.launchHere();
        // A first field that is not a radius makes the list a name search. Matching ignores case,
        // and rows are still sorted by distance from the given point.
        MuseumList list = list("MUSEUM`" + Walk.LAT + "`" + Walk.LON + "`en`museumlist.xml", false);
        assertEquals(Arrays.asList("Sakura Art Museum", "River Science Museum", "Hill History Museum",
                "Harbor Maritime Museum", "Mountain Folk Museum"), names(list));
        assertEquals("  Searched museums: 5", text(list, R.id.selection));
        // From 0, 0 every museum is far away, yet the match is still listed, so name search
        // applies no radius.
        assertEquals(Arrays.asList("Hill History Museum"), names(list("hill`0`0`en`museumlist.xml", false)));
    }

    @Test
    public void tappedRowOpensItsPage() throws Exception {
        MuseumList list = display(Walk.launchHere(), R.id.meter, R.id.distance5);
        // Tapping the first row sends URLSTRING: the three link fields, the current and museum
        // coordinates, the name, the language and the distance text, all joined by backquotes.
        Walk.tap(list, 0);
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(ShowWeb.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("URLSTRING").matches("https://sakura-art\\.example/`Sakura_Art_Museum`sakura01`"
                + "35\\.6812`139\\.7671`35\\.6900`139\\.7500`さくら美術館`jp`1\\.8\\d Km です"));
        assertTrue(page.getStringExtra("MUSEINFO").endsWith("museumlist_multi_8.zip`museum_app.xml"));
        // Opening from the list sets ISMYLIST false; MylistTest shows that true makes ShowWeb show
        // delete and hide add.
        assertFalse(list.getSharedPreferences("ISMILEFILE", Context.MODE_PRIVATE).getBoolean("ISMYLIST", true));
    }

    @Test
    public void tapFindsTheNameInEveryLanguagesLabel() throws Exception {
        Walk.launchHere();
        String[][] names = {{"jp", "さくら美術館"}, {"en", "Sakura Art Museum"}, {"kr", "사쿠라 미술관"},
                {"zh", "樱花美术馆"}, {"es", "Museo de Arte Sakura"}, {"de", "Sakura-Kunstmuseum"},
                {"fr", "Musée d'art Sakura"}, {"ru", "Художественный музей Сакура"}};
        for (String[] name : names) {
            for (boolean mile : new boolean[] {false, true}) {
                // Each language lays out the row label differently. The tap must still put the
                // bare name in field 7, and field 9 must hold the distance, with a dot or a comma
                // as decimal mark, but not the name.
                MuseumList list = list("5`" + Walk.LAT + "`" + Walk.LON + "`" + name[0] + "`museumlist.xml", mile);
                Walk.tap(list, 0);
                String[] fields = shadowOf(list).getNextStartedActivity().getStringExtra("URLSTRING").split("`");
                assertEquals(name[0], name[1], fields[7]);
                assertEquals(name[0], "https://sakura-art.example/", fields[0]);
                assertTrue(name[0] + fields[9], fields[9].matches(".*1[.,]\\d\\d.*") && !fields[9].contains(name[1]));
            }
        }
    }
}
