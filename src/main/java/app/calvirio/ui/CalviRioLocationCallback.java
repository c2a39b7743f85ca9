/*
 * Refreshes CalviRio when the observed LiveData changes or when a launched activity returns. A
 * change reloads prayer times with updatePrayerTimes(true) and ignores the Boolean value. A
 * returned result checks the coarse location permission again. If it is granted, the location
 * label is refreshed through LocationUpdater; otherwise the permission is requested again with
 * code 400, the same code that PermissionDialogListener uses in its case 1.
 */
package app.calvirio.ui;

import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.quarerel.tasbeeh_counter.calvirio.activity.CalviRio;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import app.location.LocationUpdater;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;


import databinding.PrayerTimingBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Used both as a LiveData observer and as the activity result callback for CalviRio.
 */
public final class CalviRioLocationCallback implements Observer, ActivityResultCallback<ActivityResult> {
    public final CalviRio timing;

    public CalviRioLocationCallback(CalviRio timing) {
        this.timing = timing;
    }

    @Override
    public final void onChanged(Object obj) {
        // The cast throws ClassCastException if anything other than a Boolean is posted, though
        // the value itself is never read.
        Boolean it = (Boolean) obj;
        CalviRio timing = this.timing;
        Intrinsics.checkNotNullParameter(timing, "this$0");
        timing.updatePrayerTimes(true);
    }

    @Override
    public final void onActivityResult(ActivityResult it) {
        CalviRio timing = this.timing;
        Intrinsics.checkNotNullParameter(timing, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // 0 means the location permission is granted
        if (ContextCompat.checkSelfPermission(timing, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            PrayerTimingBinding calviRioBinding = timing.binding;
            if (calviRioBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView locationTextView = calviRioBinding.location;
            Intrinsics.checkNotNullExpressionValue(locationTextView, "location");
            LocationUpdater.update(timing, locationTextView, true);
        } else {
            ActivityCompat.requestPermissions(timing, new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 400);
        }
    }
}
