/*
 * Acts on install-state changes as the registered listener. On status 11 it finds a host view,
 * inflates snackbar content, wraps it in a MessageBar with an Install action, and hands that bar
 * to the shared MessageBarManager. The manager either refreshes its current record or replaces the
 * queued next one. On status 6 with mode "1", it closes the task's activities and ends the
 * process.
 */
package app.update;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.quarerel.tasbeeh_counter.R;
import com.quarerel.tasbeeh_counter.splashScreen.Splash;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.InstallState;

import kotlin.jvm.internal.Intrinsics;

import snackbar.MessageBar;
import snackbar.MessageBarCallback;
import snackbar.MessageBarManager;
import snackbar.MessageBarRecord;

import app.home.ui.ActionClickListener;

import updates.InstallStateListener;

public final class UpdateSnackbarHandler implements InstallStateListener {

    public final Activity activity;
    public final String mode;

    public UpdateSnackbarHandler(Splash splash, String mode) {
        this.activity = splash;
        this.mode = mode;
    }

    // Shows an install snackbar once the update is downloaded; closes the app when mode "1" is cancelled.
    @Override
    public final void onUpdateResult(InstallState result) {

        Activity activity = this.activity;
        String mode = this.mode;
        if (result.installStatus == 11) {
            View view = activity.findViewById(android.R.id.content);
            ViewGroup parentGroup;
            ViewGroup viewGroup = null;
            // Walks up to a CoordinatorLayout or the content frame, else the last FrameLayout seen.
            while (true) {
                if (view instanceof CoordinatorLayout) {
                    parentGroup = (ViewGroup) view;
                    break;
                }
                if (view instanceof FrameLayout) {
                    if (view.getId() == android.R.id.content) {
                        parentGroup = (ViewGroup) view;
                        break;
                    }
                    viewGroup = (ViewGroup) view;
                }
                if (view != null) {
                    ViewParent parent = view.getParent();
                    view = parent instanceof View ? (View) parent : null;
                }
                // Reaching the root with no match falls back to the last FrameLayout passed, which
                // is null if none was seen.
                if (view == null) {
                    parentGroup = viewGroup;
                    break;
                }
            }
            // This is reached only when the walk found no CoordinatorLayout, no content frame and
            // no FrameLayout at all.
            if (parentGroup == null) {
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }
            Context context = parentGroup.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            TypedArray attributes = context.obtainStyledAttributes(MessageBar.BUTTON_STYLE_ATTRS);
            int firstStyle = attributes.getResourceId(0, -1);
            int secondStyle = attributes.getResourceId(1, -1);
            // The TypedArray is recycled as soon as both ids are read and must not be touched
            // afterwards.
            attributes.recycle();
            // If either style attribute is unresolved (-1), the older design layout is inflated in
            // place of the Material one.
            SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) inflater.inflate((firstStyle == -1 || secondStyle == -1) ? R.layout.design_layout_snackbar_include : R.layout.mtrl_layout_snackbar_include, parentGroup, false);
            MessageBar bar = new MessageBar(context, parentGroup, snackbarContentLayout, snackbarContentLayout);
            ((com.google.android.material.snackbar.SnackbarContentLayout) bar.view.getChildAt(0)).getMessageView().setText("New update is ready!");
            // A duration of -2 makes the check below skip the accessibility timeout, so the record
            // is queued with -2.
            bar.duration = -2;
            ActionClickListener onClickListener = new ActionClickListener(7, activity);
            Button actionView = ((SnackbarContentLayout) bar.view.getChildAt(0)).getActionView();
            // The literal "Install" is never empty, so the else branch always runs and hasAction
            // ends up true.
            if (TextUtils.isEmpty("Install")) {
                actionView.setVisibility(View.GONE);
                actionView.setOnClickListener(null);
                bar.hasAction = false;
            } else {
                bar.hasAction = true;
                actionView.setVisibility(View.VISIBLE);
                actionView.setText("Install");
                // The action listener wraps the activity-bound listener together with the bar.
                actionView.setOnClickListener(new app.dialogs.ActionClickListener(bar, 4, onClickListener));
            }
            MessageBarManager manager = MessageBarManager.getInstance();
            int duration = bar.duration;
            int timeout = -2;
            if (duration != -2) {
                int sdkInt = Build.VERSION.SDK_INT;
                AccessibilityManager accessibilityManager = bar.accessibilityManager;
                // On API 29 and above, the accessibility manager recommends a timeout using
                // content flags 3, plus 4 when the bar has an action. Below 29, a bar with an
                // action keeps -2 while touch exploration is on.
                if (sdkInt >= 29) {
                    timeout = accessibilityManager.getRecommendedTimeoutMillis(duration, (bar.hasAction ? 4 : 0) | 3);
                } else if (!bar.hasAction || !accessibilityManager.isTouchExplorationEnabled()) {
                    timeout = duration;
                }
            }

            MessageBarCallback callback = bar.managerCallback;
            Object lock = manager.lock;
            // Holding the manager's lock keeps the test of current and the updates of next and
            // current together as one step.
            synchronized (lock) {
                // If this bar is already current, only its duration changes, and its pending
                // handler messages are cleared before a new timeout is scheduled.
                if (manager.isCurrent(callback)) {
                    MessageBarRecord current = manager.current;
                    current.duration = timeout;
                    manager.handler.removeCallbacksAndMessages(current);
                    manager.scheduleTimeout(manager.current);
                } else {
                    MessageBarRecord record;
                    MessageBarRecord next = manager.next;
                    // A new record replaces next unless next already wraps this same callback, in
                    // which case only next's duration is updated.
                    if (next == null || callback == null || next.callback.get() != callback) {
                        record = new MessageBarRecord(timeout, callback);
                        manager.next = record;
                    } else {
                        next.duration = timeout;
                    }
                    MessageBarRecord current = manager.current;
                    // showNext runs at once when nothing is current or when cancelling the current
                    // record returns false. A true result skips it here.
                    if (current == null || !manager.cancel(current, 4)) {
                        manager.current = null;
                        manager.showNext();
                    }
                }
            }
        }

        if (result.installStatus == 6) {
            // Status 6 has no effect for any mode other than "1".
            if (Intrinsics.areEqual(mode, "1")) {
                // finishAffinity closes this task's activities before System.exit(0) stops the
                // process.
                activity.finishAffinity();
                System.exit(0);
                // This line runs only if System.exit returns, which it does not do in normal
                // operation.
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            }
        }
    }
}
