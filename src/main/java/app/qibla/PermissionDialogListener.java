/*
 * Handles clicks on a permission dialog shown for QiblaCameraFragment. The action code chosen at
 * construction decides the path. Action 0 opens this app's system details settings through the
 * fragment's permissionLauncher. Any other value asks for the camera permission directly. Both
 * paths dismiss the dialog afterwards.
 */
package app.qibla;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

public final class PermissionDialogListener implements View.OnClickListener{
    public final int action;
    public final QiblaCameraFragment fragment;
    public final Dialog dialog;

    public PermissionDialogListener(QiblaCameraFragment fragment, Dialog dialog, int action){
        this.action = action;
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        // 0 opens the app's settings page, any other action requests the camera permission
        switch (action){
            case 0:
                Intent intent= new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Building the URI from the "package" scheme and this app's package name makes the
                // settings screen open this app's own details page.
                Uri uri = Uri.fromParts("package", fragment.requireContext().getPackageName(), null);

                intent.setData(uri);
                fragment.permissionLauncher.launch(intent);
                dialog.dismiss();
            break;
            default:
                      // Request code 300 is passed back with the permission result to the
                      // fragment, which can match on it.
                      fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 300);
                dialog.dismiss();
            break;
        }

    }
}
