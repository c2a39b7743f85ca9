/*
 * Deferred session action on a SessionTracker, chosen by mode. Mode 0 stores the given value as
 * the session timeout duration and logs it at info level. Any other mode starts a session with the
 * value as a time and then sets the work queue's current event to a new, empty reference.
 */
package app.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class TimeoutRunnable implements Runnable {
    public final long timeout;
    public final int mode;
    public final SessionTracker service;

    public TimeoutRunnable(SessionTracker sessionTracker, long timeout, int mode) {
        this.mode = mode;
        this.timeout = timeout;
        this.service = sessionTracker;
    }

    @Override
    public final void run() {
        long timeout = this.timeout;
        SessionTracker sessionTracker = this.service;
        switch (this.mode) {
            case 0:
                sessionTracker.getSessionConfig().timeoutConfig.setTimeoutDuration(timeout);
                MeasurementLogger logger = sessionTracker.getLogger();
                Long boxedTimeout = timeout;
                logger.infoLog.log(boxedTimeout, "Session timeout duration set");
                return;
            default:
                sessionTracker.startSession(true, timeout);
                sessionTracker.getWorkQueue().setCurrentEvent(new AtomicReference<>());
                return;
        }
    }
}
