/*
 * Closes a dialog on click, with the type value only choosing whose INITIAL_STATE constant is read
 * first.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

import com.quarerel.tasbeeh_counter.Tasbeeh.Tasbeeh;
import com.quarerel.tasbeeh_counter.homeScreen.ui.Home;

public final class DismissDialogListener implements View.OnClickListener {
    public final int type;
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Both branches end the same way: type 0 reads Tasbeeh.INITIAL_STATE, and every other type
        // reads Home.INITIAL_STATE, before the dialog is dismissed.
        int i = this.type;
        Dialog dialog = this.dialog;
        switch (i) {
            case 0: {
                int state = Tasbeeh.INITIAL_STATE;
                dialog.dismiss();
                return;
            }
            default: {
                int state = Home.INITIAL_STATE;
                dialog.dismiss();
                return;
            }
        }
    }
}
