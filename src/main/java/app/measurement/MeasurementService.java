/*
 * Measurement component that owns an engagement tracker, an upload helper and a main-thread
 * handler that is created lazily. The constructor links the tracker back to this service and gives
 * it a handler callback bound to the host. It seeds the tracker's mark and end times from a single
 * elapsed-realtime reading.
 */
package app.measurement;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.measurement.internal.EngagementTracker;

import common.IndexedTask;

import measurementupload.UploadHelper;

public final class MeasurementService extends MeasurementComponent {
    public Handler handler;
    public final EngagementTracker timer;
    public final UploadHelper uploadHelper;
    public boolean enabled = true;
    public final IndexedTask callback = new IndexedTask(29, this);

    public MeasurementService(MeasurementHost measurementHost) {
        super(measurementHost);
        EngagementTracker tracker = new EngagementTracker();
        tracker.service = this;
        tracker.callback = new HandlerCallback(tracker, this.host, 0);
        // Both times start equal, so the tracked span begins at zero.
        tracker.markTime = tracker.endTime = SystemClock.elapsedRealtime();
        this.timer = tracker;
        this.uploadHelper = new UploadHelper(this);
    }

    @Override
    public final boolean isAnalyticsEnabled() {
        // Always reports analytics as disabled, whatever the enabled field holds.
        return false;
    }

    public final void initHandler() {
        // Initialization is checked before the handler is made, and later calls reuse the existing
        // handler.
        checkInitialized();
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
    }
}
