/*
 * Handles the completion of a location request: it turns the returned Location into an address,
 * saves it and updates the view. From API 33 it uses the listener form of Geocoder, and before
 * that the blocking call. Both paths save latitude, longitude and locality as text and apply the
 * first address on the main thread.
 */
package app.location;

import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.widget.TextView;

import app.util.AppUtils;

import java.util.List;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class LocationGeocodeHandler implements tasks.CompletionListener {
    public final Context context;
    public final Dialog dialog;
    public final TextView localityView;
    public final viewmodels.LocationState stateHolder;

    public LocationGeocodeHandler(Dialog dialog, Context context, TextView textView, viewmodels.LocationState state) {
        this.context = context;
        this.dialog = dialog;
        this.localityView = textView;
        this.stateHolder = state;
    }

    @Override // tasks.CompletionListener
    public final void onComplete(tasks.PendingTask task) {
        Dialog dialog = this.dialog;
        TextView textView = this.localityView;
        viewmodels.LocationState state = this.stateHolder;
        // The result must be a Location or null; a null result skips geocoding and only dismisses
        // the dialog.
        Location location = (Location) task.getResult();
        if (location != null) {
            Locale locale = Locale.getDefault();
            Context context = this.context;
            Geocoder geocoder = new Geocoder(context, locale);
            // API 33 added the listener form of getFromLocation. It returns at once, and
            // GeocodeResultListener does the saving and the view update.
            if (Build.VERSION.SDK_INT >= 33) {
                geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1, new GeocodeResultListener(dialog, context, textView, state));
            } else {
                try {
                    // At most one result is requested. An empty list makes get(0) below throw
                    // IndexOutOfBoundsException, and the catch then only schedules a dismiss, with
                    // nothing saved.
                    List<Address> fromLocation = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    String latitude = String.valueOf((fromLocation == null || fromLocation.get(0) == null) ? null : Double.valueOf(fromLocation.get(0).getLatitude()));
                    String longitude = String.valueOf((fromLocation == null || fromLocation.get(0) == null) ? null : Double.valueOf(fromLocation.get(0).getLongitude()));
                    AppUtils.saveLocation(context, latitude, longitude, String.valueOf((fromLocation == null || fromLocation.get(0) == null) ? null : fromLocation.get(0).getLocality()));
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyLocalityDebugCoroutine(textView, fromLocation, state, dialog, null));
                } catch (Exception e) {
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DismissDialogCoroutine(dialog, null));
                }
            }
        }
        // Reached after either branch and for a null location, so the dialog is dismissed at once;
        // the coroutines launched above dismiss it again later on the main thread.
        dialog.dismiss();
    }
}
