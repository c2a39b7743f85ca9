/*
 * Sets the count back to zero when the user confirms in a dialog, updating the shown text, the
 * field and the saved value.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.quarerel.tasbeeh_counter.Tasbeeh.Tasbeeh;

import bindings.TasbeehBinding;
import app.util.AppUtils;

public final class ResetCountListener implements DialogInterface.OnClickListener {
    public final Tasbeeh tasbeeh;

    public ResetCountListener(Tasbeeh tasbeeh) {
        this.tasbeeh = tasbeeh;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Tasbeeh tasbeeh = this.tasbeeh;
        TasbeehBinding tasbeehBinding = tasbeeh.binding;
        tasbeehBinding.countText.setText("0");
        tasbeeh.count = 0;
        // The saved value is read back from the text view just set, so "0" is what gets stored.
        AppUtils.saveDhikrCounted(tasbeeh, tasbeeh.binding.countText.getText().toString());
    }
}
