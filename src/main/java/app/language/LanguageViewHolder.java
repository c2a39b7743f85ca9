/*
 * Holds the flag image, name text and card view of one language row, so LanguageAdapter can bind
 * them without finding the views again for each bind.
 */
package app.language;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.recyclerview.widget.RecyclerView;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    /**
     * These stay null until LanguageAdapter.onCreateViewHolder assigns them.
     */
    public ImageView countryFlag;
    public TextView countryName;
    public CardView card;

    public LanguageViewHolder(final View view) {
        super(view);
    }
}
