/*
 * Uncaught-exception handler that writes the throwable, with its fixed tag, to the runtime's error
 * log; it is synchronized, so concurrent reports log one at a time.
 */
package app.measurement;

public final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {

    public final MeasurementRuntime service;

    public final String tag;

    public UncaughtExceptionLogger(MeasurementRuntime service, String tag) {
        this.service = service;
        this.tag = tag;
    }

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable throwable) {
        this.service.getLogger().errorLog.log(throwable, this.tag);
    }
}
