package app.splash.ads;

import ads.AdsManager;

import com.quarerel.tasbeeh_counter.splashScreen.Splash;

import config.RemoteConfig;

import coroutines.Scopes;

import dispatch.Dispatchers;

import functions.Function0;

import lambdas.LambdaBase;

import launching.Launcher;

import startup.SplashConfigJob;

import units.Unit;

/**
 * Mode 0 moves to the next screen; any other mode copies remote config values and then starts
 * SplashConfigJob.
 */
public final class SplashStartAction extends LambdaBase implements Function0 {
    public final int mode;
    public final Splash splash;
    public SplashStartAction(Splash splash, int mode) {
        super(0);
        
        this.mode = mode;
        this.splash = splash;
    }

    public void perform() {
        switch ((mode)) {
            case 0:
                splash.proceedToNextScreen();
                return;
            default:
                // Copy remote config values into the app's ad settings.
                AdsManager.actionsPerInterstitial = Integer.parseInt(RemoteConfig.getInstance().getString("showActivitiesInterstitialAfterCounts"));
                AdsManager.showInterstitialAdOnExit = RemoteConfig.getInstance().getBoolean("showInterstitialAdOnExit");
                AdsManager.showExitNativeAd = RemoteConfig.getInstance().getBoolean("showExitNativeAd");
                AdsManager.updateType = RemoteConfig.getInstance().getString("versions");
                Boolean appAds = RemoteConfig.getInstance().getBoolean("appAds");
                // When getBoolean returns null, appAdsEnabled keeps its previous value.
                if (appAds != null) {
                    AdsManager.appAdsEnabled = appAds;
                }
                // Started only after the settings above are copied, on the background dispatcher.
                Launcher.launch(Scopes.create(Dispatchers.background), new SplashConfigJob(splash, null));
                return;
        }
    }

    @Override
    public Object invoke() {
        // Both modes go through perform, which does the branching.
        switch ((mode)) {
            case 0:
                perform();
                return Unit.INSTANCE;
            default:
                perform();
                return Unit.INSTANCE;
        }
    }
}
