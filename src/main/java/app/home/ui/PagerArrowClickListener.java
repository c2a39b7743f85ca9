/*
 * Moves the holder's ViewPager one page per arrow click and wraps around at both ends: kind 0
 * steps back, and any other kind steps forward. The holder must be a PagerViewHolder, and the page
 * count comes from the adapter's items list, so that list must match the pager's pages.
 */
package app.home.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import pager.NamesPagerAdapter;

public final class PagerArrowClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final NamesPagerAdapter adapter;

    public PagerArrowClickListener(RecyclerView.ViewHolder holder, NamesPagerAdapter adapter, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default: {
                RecyclerView.ViewHolder holder = this.holder;
                NamesPagerAdapter adapter = this.adapter;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(adapter, "$adapter");
                ViewPager viewPager = ((PagerViewHolder) holder).pager;
                int currentItem = viewPager.getCurrentItem();
                List items = adapter.items;
                // Forward example with 5 items: page 3 goes to 4, and page 4, the last, wraps to
                // 0; a current page beyond the last is left unchanged.
                if (currentItem < items.size() - 1) {
                    viewPager.setCurrentItem(currentItem + 1);
                    return;
                } else {
                    if (currentItem == items.size() - 1) {
                        viewPager.setCurrentItem(0);
                        return;
                    }
                    return;
                }
            }
            case 0: {
                RecyclerView.ViewHolder holder = this.holder;
                NamesPagerAdapter adapter = this.adapter;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(adapter, "$adapter");
                ViewPager viewPager = ((PagerViewHolder) holder).pager;
                int currentItem = viewPager.getCurrentItem();
                // Back example with 5 items: page 2 goes to 1, and page 0 wraps to 4, the last
                // index.
                if (currentItem > 0) {
                    viewPager.setCurrentItem(currentItem - 1);
                    return;
                } else {
                    if (currentItem == 0) {
                        viewPager.setCurrentItem(adapter.items.size() - 1);
                        return;
                    }
                    return;
                }
            }
        }
    }
}
