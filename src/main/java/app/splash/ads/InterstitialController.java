/*
 * Owns a pausable countdown for the interstitial. It tracks whether the timer runs and holds the
 * tick and finish callbacks that the timer invokes.
 */
package app.splash.ads;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InterstitialController {
    public boolean running;
    public Function1 tickCallback;
    public Function0 finishCallback;
    public AdCountdownTimer timer;

    public InterstitialController() {
        // A 10-second timer with 1-second ticks is created here but not started; startTimer starts
        // it.
        AdCountdownTimer initialTimer = new AdCountdownTimer(this, 10000L, 1000L);
        this.timer = initialTimer;
    }

    public void cancelTimer() {
        // The running flag makes a second cancel, or a cancel before any start, do nothing.
        if (running) {
            timer.cancel();
            running = false;
        }
    }

    // Resumes the countdown from the time that was left when it was cancelled.
    public void startTimer() {
        if (!running && timer.remainingMillis > 0) {
            // A new timer is built from the remaining time, e.g. cancelled with 6000 ms left gives
            // a 6000 ms timer.
            timer = new AdCountdownTimer(this, timer.remainingMillis, 1000);
            timer.start();
            running = true;
        }
    }
}
