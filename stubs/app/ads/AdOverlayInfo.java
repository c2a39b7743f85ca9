// Stands for the ads SDK's overlay parameters (AdOverlayInfoParcel): u0 holds the interstitial's
// display options.
package app.ads;

import com.google.android.gms.ads.internal.InterstitialAdParameters;

public final class AdOverlayInfo {
    public final InterstitialAdParameters u0;

    public AdOverlayInfo(InterstitialAdParameters options) {
        this.u0 = options;
    }
}
