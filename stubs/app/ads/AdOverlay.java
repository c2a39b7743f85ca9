// Stands for the ads SDK's ad overlay (the full-screen ad shown in an activity): Y is the activity,
// Z the overlay's parameters and webView the ad's web view, when one is shown.
package app.ads;

import android.app.Activity;

import com.google.android.gms.internal.ads.AdWebView;

public final class AdOverlay {
    public final Activity Y;
    public final AdOverlayInfo Z;
    public AdWebView webView;

    public AdOverlay(Activity activity, AdOverlayInfo info) {
        this.Y = activity;
        this.Z = info;
    }
}
