/*
 * Receives the asynchronous geocoding answer used from API 33 on. It saves the first address's
 * coordinates and locality through AppUtils.saveLocation. It then hands the list to
 * ApplyLocalityCoroutine, which updates the view, the ready flag and the dialog.
 */
package app.location;

import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.widget.TextView;

import app.util.AppUtils;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class GeocodeResultListener implements Geocoder.GeocodeListener {
    public final Context context;
    public final Dialog dialog;
    public final TextView localityView;
    public final viewmodels.LocationState stateHolder;

    public GeocodeResultListener(Dialog dialog, Context context, TextView textView, viewmodels.LocationState state) {
        this.context = context;
        this.localityView = textView;
        this.stateHolder = state;
        this.dialog = dialog;
    }

    @Override // android.location.Geocoder.GeocodeListener
    public final void onGeocode(List<Address> list) {
        Context context = this.context;
        TextView textView = this.localityView;
        viewmodels.LocationState state = this.stateHolder;
        Dialog dialog = this.dialog;
        // An answer with no address saves nothing, as on the older path; the caller has already
        // dismissed the dialog. A null first element is saved as the text "null".
        if (list.isEmpty()) {
            return;
        }
        // Coordinates are boxed and turned into decimal text, so latitude 51.5 is stored as
        // "51.5". This matches the pre-33 path in LocationGeocodeHandler.
        String latitude = String.valueOf(list.get(0) != null ? Double.valueOf(list.get(0).getLatitude()) : null);
        String longitude = String.valueOf(list.get(0) != null ? Double.valueOf(list.get(0).getLongitude()) : null);
        AppUtils.saveLocation(context, latitude, longitude, String.valueOf(list.get(0) != null ? list.get(0).getLocality() : null));
        // Launching on Dispatchers.Main keeps the view and dialog work on the main thread,
        // whatever thread delivers this callback. The save above has already run on the calling
        // thread.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyLocalityCoroutine(textView, list, state, dialog, null));
    }
}
