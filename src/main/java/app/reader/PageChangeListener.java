/*
 * Keeps the reader's page number in step with its ViewPager. On each selection it compares the new
 * pager position with the stored one, moves currentPage one step the opposite way, shows it, and
 * saves page and position to the "pref" preferences. PagesLoadListener reads those values back
 * when the pages load.
 */
package app.reader;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quarerel.tasbeeh_counter.readholybook.activity.ReadHolyBook;

import androidx.viewpager.widget.ViewPager;

import com.quarerel.tasbeeh_counter.databinding.ReadHolyBookBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final ReadHolyBook reader;

    public PageChangeListener(ReadHolyBook readHolyBook) {
        this.reader = readHolyBook;
    }

    /**
     * Scroll state and offsets are ignored. Only onPageSelected changes the page number.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        ReadHolyBook readHolyBook = this.reader;
        // currentPosition is the last selected position, recorded below.
        int previousPosition = readHolyBook.currentPosition;
        // Pages are stored in reverse order, so a higher pager position is a lower page number
        if (previousPosition < position) {
            // The page moves by exactly one however far the pager jumped: going from position 0 to
            // 5 lowers the page only from 11 to 10.
            readHolyBook.currentPage--;
            ReadHolyBookBinding readHolyBookBinding = readHolyBook.binding;
            if (readHolyBookBinding != null) {
                readHolyBookBinding.pageNumberView.setText(String.valueOf(readHolyBook.currentPage));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else if (previousPosition > position) {
            readHolyBook.currentPage++;
            ReadHolyBookBinding readHolyBookBinding2 = readHolyBook.binding;
            if (readHolyBookBinding2 != null) {
                readHolyBookBinding2.pageNumberView.setText(String.valueOf(readHolyBook.currentPage));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Recorded after the comparison so the next selection is measured from this one; an equal
        // position changed nothing above, but both values are still saved.
        readHolyBook.currentPosition = position;
        Log.d("jsghjkfd", String.valueOf(readHolyBook.currentPage));
        ReadHolyBook readHolyBook2 = this.reader;
        int page = readHolyBook2.currentPage;
        int currentPosition = readHolyBook2.currentPosition;
        Intrinsics.checkNotNullParameter(readHolyBook2, "<this>");
        // Same file and keys that PagesLoadListener reads, which falls back to its own defaults if
        // nothing was saved yet.
        SharedPreferences sharedPreferences = readHolyBook2.getSharedPreferences("pref", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("currentPage", page);
        editor.putInt("currentPosition", currentPosition);
        // apply commits in the background, so the pager's main-thread callback does not wait on
        // disk.
        editor.apply();
    }
}
