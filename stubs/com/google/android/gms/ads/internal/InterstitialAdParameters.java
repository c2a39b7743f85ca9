// Stands for the ads SDK's interstitial display options (InterstitialAdParameterParcel): j0 turns
// the background blur on, k0 is its radius and l0 the key of the cached background bitmap.
package com.google.android.gms.ads.internal;

public final class InterstitialAdParameters {
    public final boolean j0;
    public final float k0;
    public final int l0;

    public InterstitialAdParameters(boolean blurEnabled, float blurRadius, int bitmapKey) {
        this.j0 = blurEnabled;
        this.k0 = blurRadius;
        this.l0 = bitmapKey;
    }
}
