/*
 * Acts as a one-argument callback that takes update info. When the availability code is 2, it
 * starts an update flow whose type, 0 or 1, matches the stored choice. In every case it then adds
 * the snackbar listener to the manager's registry, so install states are heard even when no flow
 * was started.
 */
package app.update;

import android.app.Activity;
import android.content.IntentSender;

import appupdate.UpdateInfo;
import appupdate.UpdateManager;

import com.quarerel.tasbeeh_counter.splashScreen.Splash;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import updates.InstallStateListener;

public final class UpdateFlowAction extends Lambda implements Function1 {
    public final Activity activity;
    public final InstallStateListener callback;
    public final String choice;
    public final UpdateManager manager;

    public UpdateFlowAction(String choice, UpdateManager manager, Splash activity, UpdateSnackbarHandler callback) {
        // Arity 1 matches the single UpdateInfo argument that invoke receives.
        super(1);
        this.choice=choice;
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    // Starts the update flow of the chosen type when one is available, then registers the install listener.
    @Override
    public final Object invoke(Object obj) {
        UpdateInfo update = (UpdateInfo) obj;
        // Any other availability code skips the flow and goes straight to registering the
        // listener.
        if (update.updateAvailability == 2) {
            try {
                if (Intrinsics.areEqual(choice, "0")) {
                    manager.startUpdateFlow(update , 0  , activity);
                } else if (Intrinsics.areEqual(choice, "1")) {
                    if (manager != null) {
                        manager.startUpdateFlow(update , 1 , activity);
                    }
                }
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
        // Synchronizing on the manager makes this registration exclusive with any other code that
        // holds the same monitor.
        synchronized (manager) {
            manager.listenerRegistry.register(callback);
        }
        // Unit is returned because Function1 must yield a value.
        return Unit.INSTANCE;
    }
}
