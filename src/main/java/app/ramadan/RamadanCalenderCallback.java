/*
 * One object does two jobs for the calendar screen. As a lifecycle Observer, it rebuilds the
 * calendar on every change. As the result callback for the settings launcher, it checks location
 * access once the user comes back from settings. If access was granted, it refreshes the location
 * text. If not, it asks for the permission again.
 */
package app.ramadan;

import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;
import app.location.LocationUpdater;

import com.quarerel.tasbeeh_counter.ramadanCalender.ui.RamadanCalender;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import databinding.ActivityBinding;

public final class RamadanCalenderCallback implements ActivityResultCallback<ActivityResult>, Observer {
    public final RamadanCalender calender;

    public RamadanCalenderCallback(RamadanCalender calender) {
        this.calender = calender;
    }

    @Override
    public final void onChanged(Object value) {
        RamadanCalender calender = this.calender;
        calender.buildCalendar();
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        RamadanCalender calender = this.calender;
        // The result code from settings is not used, since the user may change the permission
        // there without any result being reported. Only the current permission state is checked.
        if (ContextCompat.checkSelfPermission(calender, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            ActivityBinding binding = calender.binding;
            TextView textView = (TextView) binding.location;
            LocationUpdater.update(calender, textView, true);
        } else {
            ActivityCompat.requestPermissions(calender, new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 200);
        }
    }
}
