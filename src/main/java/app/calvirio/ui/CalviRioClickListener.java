/*
 * Routes clicks on the prayer timing screen to one CalviRio activity, with the action chosen by
 * the clickType fixed when the listener is built. Codes 0 to 9 each have their own action: code 0
 * closes the screen, codes 1 to 6 toggle one prayer alert and log an analytics event, codes 7 and
 * 8 step the date forward or back, and code 9 refreshes the location label. Any other code opens
 * the fiqqa_menu popup. The activity's binding must be set before a code 9 click, or an
 * uninitialized-property exception is thrown.
 */
package app.calvirio.ui;

import ads.AdsManager;
import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.quarerel.tasbeeh_counter.R;
import com.quarerel.tasbeeh_counter.calvirio.activity.CalviRio;

import databinding.PrayerTimingBinding;

import analytics.EventLogKt;
import app.location.LocationUpdater;

import kotlin.jvm.internal.Intrinsics;

public final class CalviRioClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 9 are distinct actions, and any other value shows the
     * popup menu.
     */
    public final int clickType;
    public final CalviRio timing;

    public CalviRioClickListener(CalviRio timing, int clickType) {
        this.clickType = clickType;
        this.timing = timing;
    }

    @Override
    public final void onClick(View view) {
        CalviRio timing = this.timing;
        switch (clickType) {
            // finish() only marks the activity to close, so it is still a usable context for
            // AdsManager.countAction on the next line.
            case 0:
                Intrinsics.checkNotNullParameter(timing, "this$0");
                timing.finish();
                AdsManager.countAction(timing);
                break;

            // Cases 1 to 6 pass their own code to togglePrayerAlert, so code 4 logs the Asr event
            // and toggles alert 4.
            case 1:
                Intrinsics.checkNotNullParameter(timing, "this$0");
                EventLogKt.logEvent("prayerFajrNotificationSet");
                timing.togglePrayerAlert(1);
                break;

            case 2:
                Intrinsics.checkNotNullParameter(timing, "this$0");
                EventLogKt.logEvent("prayerSunriseNotificationSet");
                timing.togglePrayerAlert(2);
                break;

            case 3:
                Intrinsics.checkNotNullParameter(timing, "this$0");
                EventLogKt.logEvent("prayerDhuhrNotificationSet");
                timing.togglePrayerAlert(3);
                break;

            case 4:
                Intrinsics.checkNotNullParameter(timing, "this$0");
                EventLogKt.logEvent("prayerAsrNotificationSet");
                timing.togglePrayerAlert(4);
                break;

            case 5:
                Intrinsics.checkNotNullParameter(timing, "this$0");
                EventLogKt.logEvent("prayerMaghribNotificationSet");
                timing.togglePrayerAlert(5);
                break;

            case 6:
                Intrinsics.checkNotNullParameter(timing, "this$0");
                EventLogKt.logEvent("prayerIshaNotificationSet");
                timing.togglePrayerAlert(6);
                break;

            // Code 7 moves the shown date by +1 and code 8 by -1; shiftDate takes the signed step.
            case 7:
                Intrinsics.checkNotNullParameter(timing, "this$0");
                timing.shiftDate(1);
                break;

            case 8:
                Intrinsics.checkNotNullParameter(timing, "this$0");
                timing.shiftDate(-1);
                break;

            case 9:
                Intrinsics.checkNotNullParameter(timing, "this$0");
                PrayerTimingBinding calviRioBinding = timing.binding;
                // binding is assigned after construction, so a null here throws; the throw null
                // after it is never reached but ends the branch for Java.
                if (calviRioBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView locationTextView = calviRioBinding.location;
                Intrinsics.checkNotNullExpressionValue(locationTextView, "location");
                // Called with false here; CalviRioLocationCallback makes the same call with
                // true once coarse location is granted.
                LocationUpdater.update(timing, locationTextView, false);
                break;

            // Every code outside 0 to 9, for example 10 or -1, reaches here; the popup is anchored
            // to the clicked view, so that view must not be null.
            default:
                Intrinsics.checkNotNullParameter(timing, "this$0");
                Intrinsics.checkNotNull(view);
                PopupMenu popup = new PopupMenu(timing, view);
                MenuInflater menuInflater = popup.getMenuInflater();
                Intrinsics.checkNotNullExpressionValue(menuInflater, "getMenuInflater(...)");

                menuInflater.inflate(R.menu.fiqqa_menu, popup.getMenu());
                // FiqqaMenuListener handles the chosen item and returns false for any item other
                // than the two it checks.
                popup.setOnMenuItemClickListener(new FiqqaMenuListener(timing));
                popup.show();
                break;
        }
    }
}
