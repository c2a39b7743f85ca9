/*
 * Scheduler thread that drains a queue of measurement tasks for a MeasurementRuntime. It first
 * takes a permit from the runtime's start signal and then runs tasks one by one. Tasks not marked
 * high priority run at priority 10. When the queue is empty, the thread waits up to 30 seconds on
 * its own lock. If the queue is still empty under the runtime lock, it shuts down: it releases the
 * permit, wakes runtime waiters and clears whichever worker or network slot holds it.
 */
package app.measurement;

import androidx.core.util.Preconditions;

import java.util.concurrent.BlockingQueue;

import strings.StringHelper;

public final class SchedulerThread extends Thread {
    public boolean finished = false;
    public final Object lock;
    public final BlockingQueue queue;
    public final MeasurementRuntime service;

    public SchedulerThread(MeasurementRuntime measurementRuntime, String name, BlockingQueue blockingQueue) {
        this.service = measurementRuntime;
        Preconditions.checkNotNull(blockingQueue);
        this.lock = new Object();
        this.queue = blockingQueue;
        setName(name);
    }

    /**
     * Notifies the lock that the run loop idles on, so the 30-second wait ends early.
     */
    public final void wake() {
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }

    public final void onInterrupted(InterruptedException interruptedException) {
        MeasurementLogger logger = this.service.getLogger();
        String message = StringHelper.concat(getName(), " was interrupted");
        logger.warnLog.log(interruptedException, message);
    }

    public final void shutdown() {
        synchronized (this.service.lock) {
            // The finished flag makes shutdown act once, because the run loop calls it before
            // returning and again from its finally block.
            if (!this.finished) {
                // Gives back the start permit that run acquired, so another scheduler thread
                // waiting on it can proceed.
                this.service.startSignal.release();
                this.service.lock.notifyAll();
                MeasurementRuntime measurementRuntime = this.service;
                if (this == measurementRuntime.worker) {
                    measurementRuntime.worker = null;
                } else if (this == measurementRuntime.network) {
                    measurementRuntime.network = null;
                } else {
                    measurementRuntime.getLogger().errorLog.logText("Current scheduler thread is neither worker nor network");
                }
                this.finished = true;
            }
        }
    }

    @Override
    public final void run() {
        boolean acquired = false;
        // An interrupt is logged and the acquire is retried, so the loop never starts without a
        // permit.
        while (!acquired) {
            try {
                this.service.startSignal.acquire();
                acquired = true;
            } catch (InterruptedException e) {
                onInterrupted(e);
            }
        }
        try {
            int threadPriority = android.os.Process.getThreadPriority(android.os.Process.myTid());
            while (true) {
                MeasurementTask measurementTask = (MeasurementTask) this.queue.poll();
                if (measurementTask != null) {
                    // Priority 10 is Android's background level; high-priority tasks run at the
                    // priority the thread had when it started.
                    android.os.Process.setThreadPriority(measurementTask.highPriority ? threadPriority : 10);
                    measurementTask.run();
                } else {
                    synchronized (this.lock) {
                        // Rechecked under the lock, so a task added and notified between the poll
                        // and the wait is not slept through.
                        if (this.queue.peek() == null) {
                            try {
                                this.lock.wait(30000L);
                            } catch (InterruptedException e) {
                                onInterrupted(e);
                            }
                        }
                    }
                    // Shut down while still holding the runtime lock so no task slips in unnoticed.
                    synchronized (this.service.lock) {
                        if (this.queue.peek() == null) {
                            shutdown();
                            return;
                        }
                    }
                }
            }
        } finally {
            // Also runs when a task throws, so the runtime slot is still cleared and the permit
            // released.
            shutdown();
        }
    }
}
