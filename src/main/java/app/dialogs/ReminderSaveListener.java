/*
 * Checks the reminder target typed into a dialog and, if it passes, turns the reminder on for the
 * Tasbeeh screen. An accepted value is persisted twice: once through AppUtils and once as a string
 * in shared preferences. The value is shown on the target text, the reminder views are made
 * visible, an action is counted for ads, and the dialog closes. A rejected value leaves the dialog
 * open and shows a toast that says why.
 */
package app.dialogs;

import ads.AdsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.quarerel.tasbeeh_counter.R;
import com.quarerel.tasbeeh_counter.Tasbeeh.Tasbeeh;

import bindings.TasbeehBinding;
import app.util.AppUtils;

public final class ReminderSaveListener implements View.OnClickListener {
    /**
     * Field that holds the reminder value the user typed; it is read again on each click.
     */
    public final EditText reminder;
    public final Tasbeeh tasbeeh;
    public final Dialog dialog;

    public ReminderSaveListener(EditText editText, Tasbeeh tasbeeh, Dialog dialog) {
        this.reminder = editText;
        this.tasbeeh = tasbeeh;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = this.reminder;
        Tasbeeh tasbeeh = this.tasbeeh;
        Dialog dialog = this.dialog;
        CharSequence text = editText.getText();
        String message;
        // Only a value above the current count and at most 99999 is accepted
        if (text.length() == 0) {
            message = tasbeeh.getString(R.string.write_reminder_value);
        } else if (Integer.parseInt(editText.getText().toString()) < 1) {
            message = tasbeeh.getString(R.string.reminder0);
        } else if (Integer.parseInt(editText.getText().toString()) <= tasbeeh.count) {
            message = tasbeeh.getString(R.string.low_reminder);
        } else if (Integer.parseInt(editText.getText().toString()) <= 99999) {
            // The flag is set before saving so the screen state and the stored state agree once
            // the dialog closes.
            tasbeeh.reminderEnabled = true;
            AppUtils.saveReminder(tasbeeh, true);
            String value = editText.getText().toString();
            // Stored under "reminderValue" in the private "pref" file, as the raw text rather than
            // a parsed number.
            SharedPreferences sharedPreferences = tasbeeh.getSharedPreferences("pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("reminderValue", value);
            editor.apply();
            TasbeehBinding tasbeehBinding = tasbeeh.binding;
            String newValue = editText.getText().toString();
            tasbeehBinding.targetText.setText(newValue);
            tasbeeh.binding.reminderLayout.setVisibility(View.VISIBLE);
            tasbeeh.binding.reminderIcon.setImageResource(R.drawable.tasbeeh_btn);
            AdsManager.countAction(tasbeeh);
            dialog.dismiss();
            // Returning here skips the toast, so a toast appears only when a value is rejected.
            return;
        } else {
            message = tasbeeh.getString(R.string.max_value_99999);
        }
        Toast.makeText(tasbeeh, message, Toast.LENGTH_SHORT).show();
    }
}
