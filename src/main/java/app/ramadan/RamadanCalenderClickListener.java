/*
 * Handles two clicks on the calendar screen, chosen by kind: closing the screen, or refreshing the
 * location shown in the location view.
 */
package app.ramadan;

import android.view.View;
import android.widget.TextView;
import app.location.LocationUpdater;

import ads.AdsManager;
import com.quarerel.tasbeeh_counter.ramadanCalender.ui.RamadanCalender;

import databinding.ActivityBinding;

public final class RamadanCalenderClickListener implements View.OnClickListener {
    public final int kind;
    public final RamadanCalender calender;

    public RamadanCalenderClickListener(RamadanCalender calender, int kind) {
        this.kind = kind;
        this.calender = calender;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        RamadanCalender calender = this.calender;
        switch (i) {
            // Kind 0 finishes the screen before calling countAction; any other kind passes the location
            // view on with false, where RamadanCalenderCallback passes true.
            case 0: {
                calender.finish();
                AdsManager.countAction(calender);
                return;
            }
            default: {
                ActivityBinding binding = calender.binding;
                TextView textView = (TextView) binding.location;
                // LocationUpdater receives the calendar, the location text view and a flag, and
                // this button always passes false.
                LocationUpdater.update(calender, textView, false);
                return;
            }
        }
    }
}
