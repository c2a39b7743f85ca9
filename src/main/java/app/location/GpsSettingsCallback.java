/*
 * One callback class serves three call sites, and the constructor and the interface method called
 * decide which. target and data are untyped, and each method casts them to what it expects. The
 * store/snapshot constructor serves thenOnSuccess. The context constructor serves continueFrom
 * when given an Intent, and onActivityResult when given a TextView; ResolutionHandler uses the
 * TextView form.
 */
package app.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.HashMap;

import continuations.IndexedContinuation;

import taskutil.TaskFactory;

import kotlin.jvm.internal.Intrinsics;

public final class GpsSettingsCallback implements ActivityResultCallback<ActivityResult>, tasks.SuccessStep, tasks.ContinuationStep {
    public final boolean enableUpdate;
    public final Object target;
    public final Object data;

    public GpsSettingsCallback(Context context, Object obj, boolean enableUpdate) {
        this.target = context;
        this.data = obj;
        this.enableUpdate = enableUpdate;
    }

    @Override // tasks.SuccessStep
    public final tasks.TaskImpl thenOnSuccess(Object obj) {
        remoteconfig.ConfigStore store = (remoteconfig.ConfigStore) this.target;
        boolean enableUpdate = this.enableUpdate;
        remoteconfig.ConfigSnapshot snapshot = (remoteconfig.ConfigSnapshot) this.data;
        Void ignored = (Void) obj;
        HashMap map = remoteconfig.ConfigStore.instances;
        // With the flag set, the store's cachedTask is replaced, under the store's lock, by a
        // completed task holding the snapshot. A new completed task with the same snapshot is
        // returned either way.
        if (enableUpdate) {
            synchronized (store) {
                store.cachedTask = TaskFactory.forResult(snapshot);
            }
        } else {
            store.getClass();
        }
        return TaskFactory.forResult(snapshot);
    }

    @Override // tasks.ContinuationStep
    public final Object continueFrom(tasks.PendingTask task) {
        Context context = (Context) this.target;
        Intent intent = (Intent) this.data;
        // On platforms where isModernPlatform is false, or for any Integer result other than 402,
        // the task is returned as is. A result of 402 instead binds through ServiceBinder with the
        // same context, intent and flag.
        if (!runtime.RuntimeChecks.isModernPlatform()) {
            return task;
        }
        return ((Integer) task.getResult()).intValue() == 402 ? messaging.ServiceBinder.bindToService(context, intent, this.enableUpdate).continueWith(new executors.IndexedExecutor(15), new IndexedContinuation(19)) : task;
    }

    public GpsSettingsCallback(remoteconfig.ConfigStore store, remoteconfig.ConfigSnapshot snapshot) {
        this.target = store;
        this.enableUpdate = true;
        this.data = snapshot;
    }

    @Override // ActivityResultCallback
    public final void onActivityResult(ActivityResult result) {
        Context context = (Context) this.target;
        TextView textView = (TextView) this.data;
        Intrinsics.checkNotNullParameter(context, "$this_turnOnGPS");
        Intrinsics.checkNotNullParameter(textView, "$localityView");
        Intrinsics.checkNotNullParameter(result, "it");
        int resultCode = result.getResultCode();
        Log.d("dfvrgr", String.valueOf(resultCode));
        boolean update = this.enableUpdate;
        // The update runs on RESULT_OK, and also on RESULT_CANCELED when enableUpdate is set; a
        // cancelled request with the flag false only produces the log line.
        if (resultCode == Activity.RESULT_OK || (resultCode == Activity.RESULT_CANCELED && update)) {
            LocationUpdater.update(context, textView, update);
        }
    }
}
