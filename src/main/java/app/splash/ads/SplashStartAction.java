/*
 * A no-argument callback whose mode chooses its work. Mode 0 moves the splash to its next screen,
 * and it is set as the countdown's finish callback. Any other mode copies remote-config values
 * into AdsManager's static settings, then starts SplashConfigJob in a coroutine on the IO
 * dispatcher.
 */
package app.splash.ads;

import ads.AdsManager;

import com.quarerel.tasbeeh_counter.splashScreen.Splash;

import config.RemoteConfig;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import startup.SplashConfigJob;

public final class SplashStartAction extends Lambda implements Function0 {
    public final int mode;
    public final Splash splash;
    public SplashStartAction(Splash splash, int mode) {
        super(0);
        
        this.mode = mode;
        this.splash = splash;
    }

    public void perform() {
        // Mode 0 is the only case that navigates; every other value takes the config path.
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
                // A null Boolean leaves appAdsEnabled at its previous value.
                Boolean appAds = RemoteConfig.getInstance().getBoolean("appAds");
                if (appAds != null) {
                    AdsManager.appAdsEnabled = appAds;
                }
                // Fire-and-forget: the job runs on an IO thread and this method returns without
                // waiting for it.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashConfigJob(splash, null));
                return;
        }
    }

    @Override
    public Object invoke() {
        // Both branches do the same thing; the mode is only acted on inside perform.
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
