/*
 * Tests the search screen opened from the main screen. The keyboard search trims the entered name
 * and opens MuseumList, and an empty field shows a prompt. The first voice tap asks for speech in
 * Japanese and fills the field with the first result; a voice tap with text already in the field
 * searches with it.
 */
package com.brirodor.walk;

import static com.brirodor.walk.Walk.click;
import static com.brirodor.walk.Walk.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static Search search() throws Exception {
        return Walk.next(click(Walk.launchHere(), R.id.searching), Search.class);
    }

    private static void hear(Search search, String... words) {
        // Answers the recognizer request that the screen started, after checking its action and
        // language, with the given words as results. Calling it with no words stands for nothing
        // recognised.
        ShadowActivity.IntentForResult asked = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        assertEquals("ja", asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        shadowOf(search).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList(words))));
    }

    @Test
    public void keyboardOpensTheNameSearchOrAsksForAName() throws Exception {
        Search search = search();
        click(search, R.id.search);
        assertEquals("ミュージアム名を入力してください", text(search, R.id.confirm));
        assertNull(shadowOf(search).getNextStartedActivity());

        search.entryField.setText("  さくら ");
        MuseumList list = Walk.next(click(search, R.id.search), MuseumList.class);
        // After the search the field holds the trimmed text, and exactly one museum matches it.
        assertEquals("さくら", text(search, R.id.entry));
        assertEquals(1, Walk.rows(list).size());
        assertEquals("  該当するミュージアムに1 件:", text(list, R.id.selection));
    }

    @Test
    public void voiceFillsTheFieldThenSearches() throws Exception {
        Search search = search();
        click(search, R.id.voice);
        hear(search);
        // An empty result list writes a failure message into the field itself.
        assertEquals("認識できません！", text(search, R.id.entry));

        // The message must be cleared, or the next voice tap would search with it instead of
        // listening.
        search.entryField.setText("");
        click(search, R.id.voice);
        hear(search, "科学", "化学");
        // Of several results, only the first fills the field.
        assertEquals("科学", text(search, R.id.entry));
        MuseumList list = Walk.next(click(search, R.id.voice), MuseumList.class);
        assertEquals("川の科学館", Walk.rows(list).get(0).replaceAll(" 距離:.*", ""));
    }

    @Test
    public void eraseClearsFieldAndMessage() throws Exception {
        Search search = search();
        click(search, R.id.search);
        search.entryField.setText("abc");
        // Delete empties both the field and the prompt left by the empty search.
        click(search, R.id.delete);
        assertEquals("", text(search, R.id.entry));
        assertEquals("", text(search, R.id.confirm));
    }
}
