package app.dialogs;

import android.content.DialogInterface;

import com.quarerel.tasbeeh_counter.Tasbeeh.Tasbeeh;

/**
 * Cancels the dialog for any button; the which argument is ignored.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int state = Tasbeeh.INITIAL_STATE;
        dialogInterface.cancel();
    }
}
