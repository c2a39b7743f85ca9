// Stands for the measurement library's engagement tracker: its owner service, its delayed callback
// and the two elapsed-realtime marks it keeps.
package com.google.android.gms.measurement.internal;

import app.measurement.HandlerCallback;
import app.measurement.MeasurementService;

public class EngagementTracker {
    public MeasurementService j0;
    public HandlerCallback Z;
    public long Y;
    public long X;
    public long engagedMillis;

    /**
     * Adds the time since the last mark (Y) to the engaged time and moves the mark to time; under a
     * second is only counted when forced. fromHandler tells that the delayed callback asked for it.
     */
    public boolean record(long time, boolean force, boolean fromHandler) {
        long elapsed = time - this.Y;
        if (!force && elapsed < 1000) {
            return false;
        }
        this.engagedMillis += Math.max(0, elapsed);
        this.Y = time;
        return true;
    }

    /** Ends the engagement period at time (X) and cancels the delayed callback. */
    public void finish(long time) {
        this.X = time;
        if (this.j0 != null && this.j0.handler != null && this.Z != null) {
            this.j0.handler.removeCallbacksAndMessages(this.Z);
        }
    }
}
