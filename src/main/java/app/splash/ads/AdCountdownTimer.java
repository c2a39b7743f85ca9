/*
 * A countdown timer that records the time left and forwards each tick and the finish to callbacks
 * stored on its InterstitialController. It reads the callbacks at each event, so swapping them on
 * the controller takes effect at the next tick.
 */
package app.splash.ads;

import android.os.CountDownTimer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AdCountdownTimer extends CountDownTimer {
    public final InterstitialController controller;
    /**
     * Starts at the full duration and is updated on each tick, so the controller can resume from
     * the last value seen.
     */
    public long remainingMillis;

    public AdCountdownTimer(InterstitialController parent, long countdownTime, long tickInterval) {
        super(countdownTime, tickInterval);
        this.controller = parent;
        this.remainingMillis = countdownTime;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        remainingMillis = millisUntilFinished;
        Function1 tickCallback = controller.tickCallback;
        if (tickCallback != null) {
            tickCallback.invoke(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        // Zero left makes the controller's startTimer refuse to start again.
        remainingMillis = 0L;
        Function0 finishCallback = controller.finishCallback;
        if (finishCallback != null) finishCallback.invoke();
    }
}
