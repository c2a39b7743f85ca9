/*
 * Checks a task's outcome, and when it failed with status code 6, launches the resolution that the
 * failure carries. The context must be a ComponentActivity. The launched intent's result goes to a
 * GpsSettingsCallback built with the same context, view and flag, which may call
 * LocationUpdater.update.
 */
package app.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import apierrors.ResolvableFailureException;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public final class ResolutionHandler implements tasks.CompletionListener {
    public final Context context;
    public final TextView localityView;
    public final boolean updateLocality;

    public ResolutionHandler(Context context, TextView textView, boolean updateLocality) {
        this.context = context;
        this.localityView = textView;
        this.updateLocality = updateLocality;
    }

    @Override // tasks.CompletionListener
    public final void onComplete(tasks.PendingTask task) {
        boolean update = this.updateLocality;
        Context context = this.context;
        TextView textView = this.localityView;
        Intrinsics.checkNotNullParameter(context, "$this_turnOnGPS");
        Intrinsics.checkNotNullParameter(textView, "$localityView");
        // A null argument throws here, before the task is read.
        Intrinsics.checkNotNullParameter(task, "task");
        try {
            // lets the catch clause name this checked exception
            if (false) {
                throw (apierrors.ApiFailureException) null;
            }
            // Success leaves nothing to do; the catch handles only an ApiFailureException.
            task.getResultOrThrow(apierrors.ApiFailureException.class);
        } catch (apierrors.ApiFailureException e) {
            // Any other status code ends the method silently.
            if (e.status.statusCode == 6) {
                try {
                    // lets the catch clause name this checked exception
                    if (false) {
                        throw (IntentSender.SendIntentException) null;
                    }
                    // A code-6 failure must be a ResolvableFailureException, or this cast throws.
                    // Its resolution's IntentSender is wrapped in an IntentSenderRequest.
                    PendingIntent pendingIntent = ((ResolvableFailureException) e).status.resolution;
                    Intrinsics.checkNotNullExpressionValue(pendingIntent, "getResolution(...)");
                    IntentSender intentSender = pendingIntent.getIntentSender();
                    Intrinsics.checkNotNullExpressionValue(intentSender, "pendingIntent.intentSender");
                    IntentSenderRequest request = new IntentSenderRequest.Builder(intentSender).build();
                    // The context must be a ComponentActivity, or this cast throws.
                    ComponentActivity hostActivity = (ComponentActivity) context;
                    ActivityResultContracts.StartIntentSenderForResult contract = new ActivityResultContracts.StartIntentSenderForResult();
                    GpsSettingsCallback gpsSettingsCallback = new GpsSettingsCallback(context, textView, update);
                    // A random key gives each launch its own registration in the activity's
                    // registry, so an earlier pending request under another key is not replaced.
                    String uuid = UUID.randomUUID().toString();
                    Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
                    hostActivity.getActivityResultRegistry().register(uuid, contract, gpsSettingsCallback).launch(request);
                } catch (IntentSender.SendIntentException e_ise) {
                    // A failed send is only printed; the callback never runs, so no update
                    // follows.
                    e_ise.printStackTrace();
                }
            }
        }
    }
}
