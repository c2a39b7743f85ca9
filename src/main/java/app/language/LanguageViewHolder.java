package app.language;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import recycler.ItemHolder;

public final class LanguageViewHolder extends ItemHolder {
    /**
     * These stay null until LanguageAdapter.createHolder assigns them.
     */
    public ImageView countryFlag;
    public TextView countryName;
    public CardView card;

    public LanguageViewHolder(final View view) {
        super(view);
    }
}
