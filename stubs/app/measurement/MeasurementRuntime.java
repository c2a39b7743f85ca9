// Stands for the measurement library's scheduler: the worker and network threads and what they share
// (a lock, and one start permit that the two threads take in turn).
package app.measurement;

import java.util.concurrent.Semaphore;

public final class MeasurementRuntime extends MeasurementComponent {
    public final Object lock = new Object();
    public final Semaphore startSignal = new Semaphore(1);
    public SchedulerThread worker;
    public SchedulerThread network;

    public MeasurementRuntime(MeasurementHost host) {
        super(host);
    }

    @Override
    public boolean isAnalyticsEnabled() {
        return false;
    }
}
