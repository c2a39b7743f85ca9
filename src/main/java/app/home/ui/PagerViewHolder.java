/*
 * Holds a row's ViewPager, its page counter text and the next and previous arrow images; the
 * constructor sets none of them, so each starts null.
 */
package app.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public final class PagerViewHolder extends RecyclerView.ViewHolder {
    public ViewPager pager;
    public TextView pageCounter;
    public ImageView nextArrow;
    public ImageView prevArrow;

    public PagerViewHolder(View view) {
        super(view);
    }
}
