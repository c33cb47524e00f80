/*
 * Tests the picture screen that ShowWeb's image opens. It lists the other museums' names sorted
 * and opens a tapped one's site, and a MUSEINFO naming one of those museums leaves it out.
 */
package com.brirodor.walk;

import static com.brirodor.walk.Walk.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShowPhotoTest {

    @Test
    public void listsTheOtherMuseumsSortedAndOpensOne() throws Exception {
        ShowWeb web = Walk.page("さくら");
        ShowPhoto photo = Walk.next(click(web, R.id.image), ShowPhoto.class);
        // Rows are in alphabetical order, so index 2 is the Paris entry.
        assertEquals(Arrays.asList("Walk Museum Berlin", "Walk Museum London", "Walk Museum Paris", "Walk Museum Seoul"), Walk.rows(photo));
        Walk.tap(photo, 2);
        Intent site = shadowOf(photo).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://walk-paris.example/", site.getDataString());
    }

    @Test
    public void leavesOutTheCurrentMuseum() throws Exception {
        Walk.launch();
        // The archive named in MUSEINFO marks the current museum, so the London entry is dropped.
        Intent intent = new Intent().putExtra("MUSEINFO", "https://walk.example/walkmuseum_en.zip`museum_app.xml");
        ShowPhoto photo = Robolectric.buildActivity(ShowPhoto.class, intent).setup().get();
        assertEquals(Arrays.asList("Walk Museum Berlin", "Walk Museum Paris", "Walk Museum Seoul"), Walk.rows(photo));
    }
}
