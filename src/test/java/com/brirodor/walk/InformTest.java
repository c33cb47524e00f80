/*
 * Drives the Inform screen under Robolectric, opened the way ShowWeb's Report opens it: a museum
 * name and a language code joined by a backquote in the INFORM extra. The tests tap the topic
 * buttons and check the entry, comment and counter texts. They also check the intents that the
 * mail, site and home buttons start, and that the site buttons put the entered text on the
 * clipboard.
 */
package com.brirodor.walk;

import static com.brirodor.walk.Walk.click;
import static com.brirodor.walk.Walk.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InformTest {

    /** Inform as ShowWeb's Report opens it. */
    private static Inform inform() {
        // setup() runs create, start and resume, so the layout and the click listeners exist
        // before any tap.
        return Robolectric.buildActivity(Inform.class, new Intent().putExtra("INFORM", "さくら美術館`jp")).setup().get();
    }

    @Test
    public void topicsFillTheTemplateAndTheCounterCounts() {
        Inform inform = inform();
        // The left topic fills its template with the name from the extra. The counter then reads
        // 15, the length of that filled sentence: 4 + 6 + 5 characters.
        click(inform, R.id.left_i);
        assertEquals("目的地にさくら美術館がなかった", text(inform, R.id.entry));
        assertEquals("詳細状況を入力ください。クリップボードに残ります。", text(inform, R.id.comment));
        assertEquals("15", text(inform, R.id.counter));
        click(inform, R.id.right_i);
        // The right topic stamps the current time, so only the shape is matched. That shape is one
        // more character after the colon, then the place line ending in CR LF.
        assertTrue(text(inform, R.id.entry).matches("日時:\\d+年\\d+月\\d+日\\d+時\\d+分: .\n場所：さくら美術館\r\n"));
        // The center topic empties the entry and the counter falls to 0, which shows the counter
        // follows the entry's length.
        click(inform, R.id.center_i);
        assertEquals("", text(inform, R.id.entry));
        assertEquals("0", text(inform, R.id.counter));
        click(inform, R.id.left_i);
        // Delete clears the comment as well as the entry.
        click(inform, R.id.delete);
        assertEquals("", text(inform, R.id.entry));
        assertEquals("", text(inform, R.id.comment));
    }

    @Test
    public void mailOpensWithSubjectAndBodyOrAsksForText() {
        Inform inform = inform();
        // With an empty entry, mail writes a prompt into the comment field and starts no activity.
        click(inform, R.id.mail);
        assertEquals("情報が入力されていません", text(inform, R.id.comment));
        assertNull(shadowOf(inform).getNextStartedActivity());

        // The spaces are deliberate: the body asserted below shows the text is trimmed before it
        // is sent.
        inform.editor.setText(" 閉館していました ");
        Intent mail = shadowOf(click(inform, R.id.mail)).getNextStartedActivity();
        // ACTION_SENDTO with a mailto URI goes to a mail app. The subject is a fixed app title,
        // not the museum name.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@museum-app.example", mail.getDataString());
        assertEquals("日本のミュージアム", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("閉館していました", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sitesGetTheTextOnTheClipboard() {
        Inform inform = inform();
        ClipboardManager clipboard = (ClipboardManager) inform.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each row holds a button's id name and the URL that button must open. The id is resolved
        // by name at run time, so the ids must exist in the R class under these names.
        String[][] sites = {{"twitter", "https://mobile.twitter.com/"},
                {"fbook", "http://m.facebook.com/?refsrc=http%3A%2F%2Fwww.google.co.jp%2Fsearch&"},
                {"inst", "https://www.instagram.com/"}};
        for (String[] site : sites) {
            inform.editor.setText("感想 " + site[0]);
            Intent opened = shadowOf(click(inform, inform.getResources().getIdentifier(site[0], "id", inform.getPackageName())))
                    .getNextStartedActivity();
            assertEquals(site[1], opened.getDataString());
            // The clipboard is read after each tap, so each site is checked with the text entered
            // just before it.
            assertEquals("感想 " + site[0], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
    }

    @Test
    public void homeReturnsToTheMainScreen() {
        Inform inform = inform();
        Intent home = shadowOf(click(inform, R.id.home)).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP means home returns to an existing main screen instead of
        // stacking a new one.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
