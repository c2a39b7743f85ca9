/*
 * A RelativeLayout that shows each intercepted touch to its DebugGestureHandler unless touchLocked
 * is set, without ever taking the gesture from its children.
 */
package app.ads;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.runner.DebugGestureHandler;

public final class TouchInterceptLayout extends RelativeLayout {
    public final DebugGestureHandler touchHandler;
    /**
     * While true, touches still reach the children but are not passed to the handler.
     */
    public boolean touchLocked;

    /**
     * The constructor arguments are copied into the handler's packageName, chapterId and bookId fields.
     */
    public TouchInterceptLayout(Activity activity, String pkg, String chapterId, String bookId) {
        super(activity);
        DebugGestureHandler handler = new DebugGestureHandler(activity);
        handler.packageName = pkg;
        touchHandler = handler;
        handler.chapterId = chapterId;
        handler.bookId = bookId;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!touchLocked) {
            this.touchHandler.handleTouch(ev);
        }
        // Always false, so the handler only observes and the event continues to the child views.
        return false;
    }
}
