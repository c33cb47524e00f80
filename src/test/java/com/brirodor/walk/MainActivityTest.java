package com.brirodor.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void start() throws Exception {
        MainActivity main = Walk.launch().get();
        assertEquals("jp", main.lang);
        assertEquals("館名表示", main.btn.getText().toString());
        System.out.println(((TextView) main.findViewById(R.id.display)).getText());
        assertTrue(main.getFileStreamPath("museumlist.xml").exists());
        assertTrue(main.getFileStreamPath("museum_app.xml").exists());
    }
}
