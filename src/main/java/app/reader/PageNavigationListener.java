/*
 * Click handler for the reader's pager buttons: mode 0 moves the ViewPager back one item and any
 * other mode moves it forward one, each only while the move stays within the page list. It changes
 * only the pager's item; page numbering is left to whatever listens for page changes.
 */
package app.reader;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quarerel.tasbeeh_counter.readholybook.activity.ReadHolyBook;

import com.quarerel.tasbeeh_counter.databinding.ReadHolyBookBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PageNavigationListener implements View.OnClickListener {
    /**
     * 0 means previous; every other value means next.
     */
    public final int mode;

    public final ReadHolyBook reader;

    public PageNavigationListener(ReadHolyBook readHolyBook, int mode) {
        this.mode = mode;
        this.reader = readHolyBook;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ReadHolyBook readHolyBook = this.reader;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(readHolyBook, "this$0");
                ReadHolyBookBinding readHolyBookBinding = readHolyBook.binding;
                if (readHolyBookBinding == null) {
                    // Each access to binding throws UninitializedPropertyAccessException if it has
                    // not been set yet, before the pager is touched.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // At item 0 the click does nothing.
                if (readHolyBookBinding.viewPager.getCurrentItem() > 0) {
                    ReadHolyBookBinding readHolyBookBinding2 = readHolyBook.binding;
                    if (readHolyBookBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewPager viewPager = readHolyBookBinding2.viewPager;
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(readHolyBook, "this$0");
                ReadHolyBookBinding readHolyBookBinding3 = readHolyBook.binding;
                if (readHolyBookBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The last valid item is pages.size() - 1: with 10 pages, a click at item 9 does
                // nothing, and with no pages no move is possible since 0 < -1 fails.
                if (readHolyBookBinding3.viewPager.getCurrentItem() < readHolyBook.pages.size() - 1) {
                    ReadHolyBookBinding readHolyBookBinding4 = readHolyBook.binding;
                    if (readHolyBookBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewPager viewPager2 = readHolyBookBinding4.viewPager;
                    viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
                    return;
                }
                return;
        }
    }
}
