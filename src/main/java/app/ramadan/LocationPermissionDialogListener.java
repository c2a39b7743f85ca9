/*
 * Handles the two buttons of the location permission dialog on the calendar screen. Kind 0 opens
 * the app's system settings through the calendar's own launcher. Every other kind asks for coarse
 * location directly. The dialog is dismissed in both cases.
 */
package app.ramadan;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quarerel.tasbeeh_counter.ramadanCalender.ui.RamadanCalender;

import androidx.core.app.ActivityCompat;

public final class LocationPermissionDialogListener implements View.OnClickListener {
    public final int kind;
    public final RamadanCalender calender;
    public final Dialog dialog;

    public LocationPermissionDialogListener(RamadanCalender calender, Dialog dialog, int kind) {
        this.kind = kind;
        this.calender = calender;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Dialog dialog = this.dialog;
        RamadanCalender calender = this.calender;
        switch (i) {
            // Used when the permission cannot simply be asked for again, so the user is sent to
            // the app's settings page.
            case 0: {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", calender.getPackageName(), null);
                intent.setData(uri);
                // Going through the calendar's launcher routes the return from settings to
                // RamadanCalenderCallback.onActivityResult.
                calender.permissionLauncher.launch(intent);
                dialog.dismiss();
                return;
            }
            default: {
                // Request code 200 matches the request in RamadanCalenderCallback, so both paths
                // end in the same permission result.
                ActivityCompat.requestPermissions(calender, new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 200);
                dialog.dismiss();
                return;
            }
        }
    }
}
