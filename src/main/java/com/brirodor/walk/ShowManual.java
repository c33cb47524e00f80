/*
 * Opens the user manual in a WebView, choosing the page by the LANG extra: English for en,
 * Japanese for jp, and nothing for any other code.
 */
package com.brirodor.walk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/*
 * The class 'ShowManual' shows manual<br>
 *     1. Japanese<br>
 *     2. English<br>
 */
public class ShowManual extends Activity  {

	WebView browser;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browser);
		
		browser = (WebView)findViewById(R.id.webkit);
	
        Intent temp = getIntent();
        String lang = temp.getStringExtra("LANG");
		
        if(lang.equals("en")) {
        	browser.loadUrl("https://docs.example/html/en/manual_en.html");
        }else if(lang.equals("jp")) {
            browser.loadUrl("https://docs.example/html/ja/manual_ja.html");
        }
		
	}

}
