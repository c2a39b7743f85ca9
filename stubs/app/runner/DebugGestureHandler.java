// Stands for the ads SDK's debug-gesture handler of an ad view: it is fed the view's touches (handleTouch)
// and keeps what it saw; packageName, bookId and chapterId name the ad the gestures belong to.
package app.runner;

import android.content.Context;
import android.view.MotionEvent;

public final class DebugGestureHandler {
    public final Context context;
    public String packageName;
    public String bookId;
    public String chapterId;
    public int touchCount;
    public int lastAction = -1;
    public int lastPointerCount;
    public float lastX;
    public float lastY;

    public DebugGestureHandler(Context context) {
        this.context = context;
    }

    public final void handleTouch(MotionEvent event) {
        touchCount++;
        lastAction = event.getActionMasked();
        lastPointerCount = event.getPointerCount();
        lastX = event.getX();
        lastY = event.getY();
    }
}
