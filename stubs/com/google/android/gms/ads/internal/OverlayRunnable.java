// Stands for the ads SDK's runnables folded into one class; kind selects the work
// (19: set the overlay activity's window background to the drawable).
package com.google.android.gms.ads.internal;

import android.graphics.drawable.Drawable;

import app.ads.AdBlurTask;
import app.ads.AdOverlay;

public final class OverlayRunnable implements Runnable {
    public final Object task;
    public final Object drawable;
    public final int kind;

    public OverlayRunnable(Object task, Object drawable, int kind) {
        this.task = task;
        this.drawable = drawable;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 19:
                AdOverlay overlay = (AdOverlay) ((AdBlurTask) task).payload;
                overlay.activity.getWindow().setBackgroundDrawable((Drawable) drawable);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
