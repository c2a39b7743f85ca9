/*
 * Routes one click to one of five actions chosen by the kind value passed at construction, so a
 * single listener class serves several screens. The caller must pair kind with matching object
 * types: kind 0 takes a Tasbeeh and a Dialog, kinds 1 and 2 take a HolyBookAdapter with a para or
 * surah model, kind 3 takes Home and a Dialog, and any other kind wraps a MessageBar and another
 * listener. A pairing that does not match the kind fails with ClassCastException on the first
 * click.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import com.quarerel.tasbeeh_counter.Tasbeeh.Tasbeeh;
import com.quarerel.tasbeeh_counter.holybook.fragments.para.data.ParaDataModel;
import com.quarerel.tasbeeh_counter.holybook.fragments.surah.data.SurahDataModel;
import com.quarerel.tasbeeh_counter.homeScreen.ui.Home;
import com.quarerel.tasbeeh_counter.readholybook.activity.ReadHolyBook;

import adapters.HolyBookAdapter;
import bindings.TasbeehBinding;
import snackbar.MessageBar;
import app.util.AppUtils;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Cast on each click to the type the kind requires, so it is stored as Object.
     */
    public final Object target;
    public final int kind;
    /**
     * Second argument of the action: a dialog to close, a data model whose number is sent on, or a
     * listener to forward to.
     */
    public final Object payload;

    public ActionClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // kind selects which action this listener performs
        switch (kind) {
            // Turns the reminder off: it is saved through AppUtils with false, then the flag and
            // the reminder views are updated to match.
            case 0: {
                Tasbeeh tasbeeh = (Tasbeeh) target;
                Dialog dialog = (Dialog) payload;
                AppUtils.saveReminder(tasbeeh, false);
                tasbeeh.reminderEnabled = false;
                TasbeehBinding tasbeehBinding = tasbeeh.binding;
                // INVISIBLE hides the reminder layout but keeps its space, so the screen layout
                // does not shift.
                tasbeehBinding.reminderLayout.setVisibility(View.INVISIBLE);
                // A transparent color resource blanks the icon without removing the view.
                tasbeeh.binding.reminderIcon.setImageResource(android.R.color.transparent);
                dialog.dismiss();
                return;
            }
            // Opens the reader for a para: the "para" extra marks the mode and "number" carries
            // the model's number.
            case 1: {
                HolyBookAdapter adapter = (HolyBookAdapter) target;
                ParaDataModel paraDataModel = (ParaDataModel) payload;
                Intent intent = new Intent(adapter.context, ReadHolyBook.class);
                intent.putExtra("para", "paradetails");
                intent.putExtra("number", paraDataModel.getNumber());
                adapter.context.startActivity(intent);
                return;
            }
            // Same as the para case, but the extra key is "surah" so the reader can tell which
            // kind of number it received.
            case 2: {
                HolyBookAdapter adapter = (HolyBookAdapter) target;
                SurahDataModel surahDataModel = (SurahDataModel) payload;
                Intent intent = new Intent(adapter.context, ReadHolyBook.class);
                intent.putExtra("surah", "surahdetails");
                intent.putExtra("number", surahDataModel.getNumber());
                adapter.context.startActivity(intent);
                return;
            }
            // Opens this app's system details page, where permissions can be granted by hand.
            case 3: {
                Home home = (Home) target;
                Dialog dialog = (Dialog) payload;
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The "package" scheme URI names this app, so the settings screen opens on its own
                // entry.
                Uri uri = Uri.fromParts("package", home.getPackageName(), null);
                intent.setData(uri);
                // Launching through Home's launcher lets Home handle the return from settings
                // rather than a plain startActivity.
                home.getPermissionLauncher().launch(intent);
                dialog.dismiss();
                return;
            }
            default: {
                MessageBar bar = (MessageBar) target;
                View.OnClickListener onClickListener = (View.OnClickListener) payload;
                // The supplied listener runs first, then the bar is dismissed as by its action.
                onClickListener.onClick(view);
                bar.dismissWithEvent(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION);
                return;
            }
        }
    }
}
