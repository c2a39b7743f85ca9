// Stands for the ads SDK's debug-gesture handler of an ad view: it is fed the view's touches (a)
// and keeps what it saw; c, d and e name the ad the gestures belong to.
package app.runner;

import android.content.Context;
import android.view.MotionEvent;

public final class DebugGestureHandler {
    public final Context context;
    public String c;
    public String d;
    public String e;
    public int touchCount;
    public int lastAction = -1;
    public int lastPointerCount;
    public float lastX;
    public float lastY;

    public DebugGestureHandler(Context context) {
        this.context = context;
    }

    public final void a(MotionEvent event) {
        touchCount++;
        lastAction = event.getActionMasked();
        lastPointerCount = event.getPointerCount();
        lastX = event.getX();
        lastY = event.getY();
    }
}
