package app.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import recycler.ItemHolder;

/**
 * Holds the views of a pager row. The constructor sets none of them, so they stay null until
 * assigned.
 */
public final class PagerViewHolder extends ItemHolder {
    public ViewPager pager;
    public TextView pageCounter;
    public ImageView nextArrow;
    public ImageView prevArrow;

    public PagerViewHolder(View view) {
        super(view);
    }
}
