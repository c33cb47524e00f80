/*
 * Stand-in for Google Play services' AdView: ads are a service that is not rebuilt here, so this
 * view group takes the AdRequest and, with no ad inside, shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
