/*
 * Holds a row's title, subtitle and detail text views and one action button, all null until
 * assigned, since the constructor sets none of them.
 */
package app.home.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextButtonViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public TextView detailView;
    public Button actionButton;

    public TextButtonViewHolder(View view) {
        super(view);
    }
}
