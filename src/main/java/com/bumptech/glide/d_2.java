package com.bumptech.glide;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.quarerel.tasbeeh_counter.R;

import adlisteners.InterstitialLoadListener;
import adsettings.AdSettings;
import analytics.EventLogKt;
import com.google.android.gms.ads.AdView;
import interstitial.InterstitialAdLoader;
import nativead.NativeAdLoader;

/**
 * The ads helper. Its settings come from remote config at start: a shows the interstitial on
 * exit, b is the in-app update choice, c shows the exit screen's native ad, e is how many actions
 * pass between interstitials. d counts the actions.
 */
public final class d_2 {
    public static boolean a;
    public static String b = "";
    public static boolean c;
    public static int d;
    public static int e;

    private static final InterstitialLoadListener ACTIVITIES_AD_LISTENER = new InterstitialLoadListener() {
        @Override
        public void onAdLoaded() {
            EventLogKt.logEvent("ActivitiesAdLoaded");
        }

        @Override
        public void onAdFailedToLoad(String error) {
            EventLogKt.logEvent("ActivitiesAdFailedToLoad");
        }

        @Override
        public void onPreviousLoading() {
            EventLogKt.logEvent("ActivitiesAdPreviousLoading");
        }
    };

    private d_2() {
    }

    /** Puts a banner into container; the container is hidden while ads are off or none fills. */
    public static AdView k(Activity activity, FrameLayout container) {
        if (!AdSettings.appAdsEnabled) {
            container.setVisibility(View.GONE);
            return null;
        }
        AdView banner = new AdView(activity, activity.getString(R.string.BannerAd));
        container.removeAllViews();
        container.addView(banner);
        banner.load(() -> container.setVisibility(View.GONE));
        return banner;
    }

    /** Loads a native ad into container; the container is hidden while ads are off or none fills. */
    public static void l(Activity activity, FrameLayout container) {
        if (!AdSettings.appAdsEnabled) {
            container.setVisibility(View.GONE);
            return;
        }
        NativeAdLoader.load(activity, activity.getString(R.string.NativeAd), () -> container.setVisibility(View.GONE));
    }

    /**
     * Counts one action. Every e-th action shows the interstitial when one is loaded; while none
     * is loaded, one is asked for so that a later turn can show it.
     */
    public static void s(Activity activity) {
        d++;
        if (!AdSettings.appAdsEnabled) {
            return;
        }
        if (InterstitialAdLoader.isLoaded()) {
            if (e > 0 && d % e == 0) {
                InterstitialAdLoader.show(activity, null);
            }
        } else {
            InterstitialAdLoader.load(activity, activity.getString(R.string.InterstitialAd_Activities), ACTIVITIES_AD_LISTENER);
        }
    }
}
