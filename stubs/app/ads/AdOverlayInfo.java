// Stands for the ads SDK's overlay parameters (AdOverlayInfoParcel): options holds the interstitial's
// display options.
package app.ads;

import com.google.android.gms.ads.internal.InterstitialAdParameters;

public final class AdOverlayInfo {
    public final InterstitialAdParameters options;

    public AdOverlayInfo(InterstitialAdParameters options) {
        this.options = options;
    }
}
