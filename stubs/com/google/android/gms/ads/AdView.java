// Stand-in for the Google Mobile Ads service, which is not served here: only the members the launcher calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A banner that shows a plain "Ad" placeholder once loaded. */
public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores adRequest and fetches nothing.
     */
    public void loadAd(AdRequest adRequest) {
        setText("Ad");
    }
}
