// Stands for the measurement library's engagement tracker: its owner service, its delayed callback
// and the two elapsed-realtime marks it keeps.
package com.google.android.gms.measurement.internal;

import app.measurement.HandlerCallback;
import app.measurement.MeasurementService;

public class EngagementTracker {
    public MeasurementService service;
    public HandlerCallback callback;
    public long markTime;
    public long endTime;
    public long engagedMillis;

    /**
     * Adds the time since the last mark (markTime) to the engaged time and moves the mark to time; under a
     * second is only counted when forced. fromHandler tells that the delayed callback asked for it.
     */
    public boolean record(long time, boolean force, boolean fromHandler) {
        long elapsed = time - this.markTime;
        if (!force && elapsed < 1000) {
            return false;
        }
        this.engagedMillis += Math.max(0, elapsed);
        this.markTime = time;
        return true;
    }

    /** Ends the engagement period at time (endTime) and cancels the delayed callback. */
    public void finish(long time) {
        this.endTime = time;
        if (this.service != null && this.service.handler != null && this.callback != null) {
            this.service.handler.removeCallbacksAndMessages(this.callback);
        }
    }
}
