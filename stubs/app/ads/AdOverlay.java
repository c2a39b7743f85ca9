// Stands for the ads SDK's ad overlay (the full-screen ad shown in an activity): activity is the activity,
// info the overlay's parameters and webView the ad's web view, when one is shown.
package app.ads;

import android.app.Activity;

import com.google.android.gms.internal.ads.AdWebView;

public final class AdOverlay {
    public final Activity activity;
    public final AdOverlayInfo info;
    public AdWebView webView;

    public AdOverlay(Activity activity, AdOverlayInfo info) {
        this.activity = activity;
        this.info = info;
    }
}
