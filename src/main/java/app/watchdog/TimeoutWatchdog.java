/*
 * Runs a one-shot timeout on its own thread. It starts waiting as soon as it is constructed, for
 * up to timeoutMillis on a single-count latch. If the latch is not counted down in time, or the
 * wait is interrupted, it calls onTimeout on the target if the target is still reachable and then
 * sets timedOut.
 */
package app.watchdog;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeoutWatchdog extends Thread {
    public final long timeoutMillis;
    public final WeakReference<WatchdogTarget> targetRef;
    public final CountDownLatch latch = new CountDownLatch(1);
    /**
     * volatile lets other threads read timedOut without locking once the watchdog thread sets it.
     */
    public volatile boolean timedOut = false;

    public TimeoutWatchdog(WatchdogTarget target, long timeoutMillis) {
        // A weak reference means the watchdog does not keep the target from being
        // garbage-collected. A collected target simply gets no callback.
        this.targetRef = new WeakReference<>(target);
        this.timeoutMillis = timeoutMillis;
        start();
    }


    @Override
    public final void run() {
        try {
            // await returns false only when the deadline passes before the count reaches zero.
            boolean success = latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
            if (!success) {
                WatchdogTarget wt = targetRef.get();
                if (wt != null) {
                    wt.onTimeout();
                    // timedOut becomes true only after onTimeout returns, and stays false if the
                    // target was already collected.
                    timedOut = true;
                }
            }
        } catch (InterruptedException ignore) {
            // an interrupted wait is treated as a timeout
            WatchdogTarget wt = targetRef.get();
            if (wt != null) {
                wt.onTimeout();
                timedOut = true;
            }
        }
    }


}
