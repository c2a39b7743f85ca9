/*
 * Shows each LanguageItem as a card in a RecyclerView and paints the card green when its code
 * equals selectedCode, white otherwise. Each bind attaches a LanguageClickListener holding that
 * row's position. On a tap, the listener writes the choice to the Language screen and its adapter,
 * then calls for a full rebind so the highlight moves. The Context argument is not stored.
 * selectedCode starts null until something assigns it.
 */
package app.language;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerel.tasbeeh_counter.R;

import java.util.List;
import java.util.Objects;

import app.model.LanguageItem;

public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Raw list of LanguageItem objects, so every read casts; its size is the row count and
     * positions index straight into it.
     */
    public final List listData;
    public final LanguageNotifier notifyLanguage;
    /**
     * Code of the highlighted language. LanguageClickListener writes it on a tap before calling
     * notifyDataSetChanged.
     */
    public String selectedCode;
    
    public LanguageAdapter(final Context context, final List listData, final LanguageNotifier notifyLanguage) {
        this.listData = listData;
        this.notifyLanguage = notifyLanguage;
    }
    
    @Override
    public final int getItemCount() {
        return this.listData.size();
    }
    
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int n) {
        final LanguageViewHolder languageViewHolder = (LanguageViewHolder)holder;
        final String selectedCode = this.selectedCode;
        final List listData = this.listData;
        final CardView card = languageViewHolder.card;
        String s;
        // Objects.equals allows a null selectedCode: with null and an item code of "en" the card
        // is white, and it is green only when both codes match.
        if (Objects.equals(selectedCode, ((LanguageItem)listData.get(n)).code)) {
            s = "#65C661";
        }
        else {
            s = "#ffffff";
        }
        card.setCardBackgroundColor(Color.parseColor(s));
        // The listener keeps the position n from bind time and reads listData at that index on
        // click, so rows must be rebound after the list changes.
        languageViewHolder.card.setOnClickListener(new LanguageClickListener(this, n));
        languageViewHolder.countryName.setText(((LanguageItem)listData.get(n)).name);
        languageViewHolder.countryFlag.setImageResource(((LanguageItem)listData.get(n)).flagRes);
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup recyclerView, final int n) {
        // attachToRoot is false because RecyclerView adds the row view to the list itself.
        final View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.language_sample_item, recyclerView, false);
        final LanguageViewHolder languageViewHolder = new LanguageViewHolder(inflate);
        // The holder's fields stay null until these assignments, so onBindViewHolder depends on
        // holders made by this method.
        final View viewById = inflate.findViewById(R.id.countryName);
        languageViewHolder.countryName = (TextView)viewById;
        final View viewById2 = inflate.findViewById(R.id.countryFlag);
        languageViewHolder.countryFlag = (ImageView)viewById2;
        final View viewById3 = inflate.findViewById(R.id.card);
        languageViewHolder.card = (CardView)viewById3;
        return languageViewHolder;
    }
}
