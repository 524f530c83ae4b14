// Stand-in for the Google Mobile Ads service, which is not served here: only the members the launcher calls.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
