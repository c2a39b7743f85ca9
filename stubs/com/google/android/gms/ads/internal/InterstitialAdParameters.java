// Stands for the ads SDK's interstitial display options (InterstitialAdParameterParcel): blurEnabled turns
// the background blur on, blurRadius is its radius and bitmapKey the key of the cached background bitmap.
package com.google.android.gms.ads.internal;

public final class InterstitialAdParameters {
    public final boolean blurEnabled;
    public final float blurRadius;
    public final int bitmapKey;

    public InterstitialAdParameters(boolean blurEnabled, float blurRadius, int bitmapKey) {
        this.blurEnabled = blurEnabled;
        this.blurRadius = blurRadius;
        this.bitmapKey = bitmapKey;
    }
}
