/*
 * Reacts to the splash interstitial's load result by logging an analytics event and, on success or
 * failure, marking the splash's ad load as finished.
 */
package app.splash.ads;

import com.quarerel.tasbeeh_counter.splashScreen.Splash;

import analytics.EventLogKt;

import adlisteners.InterstitialLoadListener;

public final class SplashAdListener implements InterstitialLoadListener {

    public final Splash splash;
    public SplashAdListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onAdLoaded() {
        EventLogKt.logEvent("SplashAdLoaded");
        // The splash's tick callback polls this flag to stop the countdown early.
        splash.adLoadFinished = true;
    }

    @Override
    public void onAdFailedToLoad(String str) {
        splash.adLoadFinished = true;
        EventLogKt.logEvent("SplashAdFailedToLoad");
    }

    @Override
    public void onPreviousLoading() {
        // Leaves the flag unset, so the countdown keeps running.
        EventLogKt.logEvent("SplashAdPreviousLoading");
    }
}
