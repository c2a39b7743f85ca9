/*
 * Drives the splash ad wait as a one-argument callback. Mode 0 starts the interstitial load,
 * starts the countdown and installs the per-tick and finish callbacks. Mode 1 is the per-tick
 * callback: once the ad listener marks the load finished, it stops the countdown and posts a
 * delayed DispatchRunnable.
 */
package app.splash.ads;

import android.os.Handler;

import com.quarerel.tasbeeh_counter.R;
import com.quarerel.tasbeeh_counter.splashScreen.Splash;

import interstitial.InterstitialAdLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tasks.DispatchRunnable;

public final class SplashTimerCallback extends Lambda implements Function1 {
    public final int mode;
    public final Splash splash;
    public SplashTimerCallback(Splash app, int i) {
        super(1);
        this.mode = i;
        splash = app;
    }
    @Override
    public Object invoke(Object obj) {
        // The argument is ignored; mode 0 sets everything up and every other mode is the tick
        // check.
        switch ((mode)) {
            case 0:
               // Start loading the splash interstitial and run the countdown meanwhile.
               InterstitialAdLoader.load(splash, splash.getString(R.string.InterstitialAd_Splash), new SplashAdListener(splash));
               InterstitialController controller = splash.interstitialController;
               controller.startTimer();
               // The timer reads these fields at each event, so they are assigned after startTimer
               // and later ticks still see them.
               controller.tickCallback = new SplashTimerCallback(splash, 1);
               controller.finishCallback = new SplashStartAction(splash, 0);
               return Unit.INSTANCE;
           default:
               // On each tick: once the ad has finished loading, stop the countdown and continue.
               if (splash.adLoadFinished) {
                   // Cancelling means the finish callback never fires, so navigation comes from
                   // the posted runnable, not from the timer.
                   splash.interstitialController.cancelTimer();
                   // new Handler() binds to the current thread's looper, so this callback must run
                   // on a looper thread; the runnable runs one second later.
                   new Handler().postDelayed(new DispatchRunnable(25, splash), 1000L);
               }
           return Unit.INSTANCE;
       }
    }
}
