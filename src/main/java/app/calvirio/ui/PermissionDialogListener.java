/*
 * Handles the buttons of a location permission dialog shown over CalviRio, with one listener per
 * button and its own clickType. Every branch dismisses the dialog after acting, so it closes
 * whether the user goes to settings or asks for the permission again. The result of a permission
 * request comes back later through the activity's permission callback under the request code used
 * here. A settings launch through activityLauncher comes back as an activity result.
 */
package app.calvirio.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quarerel.tasbeeh_counter.calvirio.activity.CalviRio;

import androidx.core.app.ActivityCompat;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionDialogListener implements View.OnClickListener {
    /**
     * Fixed per button; any value other than 0, 1 or 2 falls to the default branch.
     */
    public final int clickType;
    public final CalviRio timing;
    public final Dialog dialog;

    public PermissionDialogListener(CalviRio timing, Dialog dialog, int clickType) {
        this.clickType = clickType;
        this.timing = timing;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        CalviRio timing = this.timing;
        // Cases 0 and 2 both open the app details screen. Case 0 goes through activityLauncher so
        // CalviRio gets a result back, and case 2 starts it with no result. Cases 1 and
        // default both request coarse location and differ only in code, 400 or 500, so the two
        // requests can be told apart.
        switch (clickType) {
            case 0:
                Intrinsics.checkNotNullParameter(timing, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package scheme with the app's own package name makes the settings screen
                // open this app's details page.
                Uri fromParts = Uri.fromParts("package", timing.getPackageName(), null);
                Intrinsics.checkNotNullExpressionValue(fromParts, "fromParts(...)");

                intent.setData(fromParts);
                timing.activityLauncher.launch(intent);
                // launch returns at once, so the dialog closes while the settings screen opens.
                dialog.dismiss();
                break;

            case 1:
                Intrinsics.checkNotNullParameter(timing, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // requestPermissions only starts the request; the grant or denial arrives later in
                // the activity's permission result callback tagged with 400.
                ActivityCompat.requestPermissions(timing, new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 400);
                dialog.dismiss();
                break;

            case 2:
                Intrinsics.checkNotNullParameter(timing, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intent intentSetting = new Intent();
                intentSetting.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", timing.getPackageName(), null);
                Intrinsics.checkNotNullExpressionValue(uri, "fromParts(...)");

                intentSetting.setData(uri);
                // startActivity sends back no activity result, so returning from this screen
                // triggers no result callback.
                timing.startActivity(intentSetting);
                dialog.dismiss();
                break;

            default:
                Intrinsics.checkNotNullParameter(timing, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                ActivityCompat.requestPermissions(timing, new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 500);
                dialog.dismiss();
                break;
        }
    }
}
