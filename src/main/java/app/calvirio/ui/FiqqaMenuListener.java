/*
 * Applies the choice made in the fiqqa_menu popup that CalviRioClickListener shows. For the hanafi
 * or shaafi item it logs an event, writes the matching string into the fiqqaText label, saves that
 * same string through AppUtils.saveFiqqa and then recomputes prayer times, so the reload runs
 * after the new value is saved. Any other item is left unhandled.
 */
package app.calvirio.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.quarerel.tasbeeh_counter.R;
import com.quarerel.tasbeeh_counter.calvirio.activity.CalviRio;

import databinding.PrayerTimingBinding;

import analytics.EventLogKt;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtils;

public final class FiqqaMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final CalviRio activity;

    public FiqqaMenuListener(CalviRio activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        CalviRio activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int itemId = menuItem.getItemId();
        int hanafiId = R.id.hanafi;
        TextView textView;
        int fiqqaResId;
        if (itemId == hanafiId) {
            EventLogKt.logEvent("prayerHanafiSelected");
            PrayerTimingBinding calviRioBinding = activity.binding;
            if (calviRioBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            textView = calviRioBinding.fiqqaText;
            fiqqaResId = R.string.hanafi;
        } else if (itemId == R.id.shaafi) {
            EventLogKt.logEvent("prayerShafiSelected");
            PrayerTimingBinding calviRioBinding = activity.binding;
            if (calviRioBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            textView = calviRioBinding.fiqqaText;
            fiqqaResId = R.string.shaafi;
        } else {
            // Returning false marks the item as not consumed; nothing is shown, saved or
            // recomputed.
            return false;
        }

        textView.setText(activity.getString(fiqqaResId));
        // The saved value is the resource text resolved for the current configuration, so it
        // follows the device language rather than a fixed key.
        String string = activity.getString(fiqqaResId);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

        AppUtils.saveFiqqa(activity, string);
        activity.updatePrayerTimes(true);
        // true tells PopupMenu that this click was consumed.
        return true;
    }
}
