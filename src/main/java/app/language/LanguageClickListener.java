/*
 * Handles a tap on one language card. It reads the item at the stored position and records its
 * name and code on the Language screen. It then moves the highlight by setting selectedCode on
 * that screen's adapter and rebinding all rows.
 */
package app.language;

import android.view.View;

import com.quarerel.tasbeeh_counter.languages.ui.Language;

import app.model.LanguageItem;

public final class LanguageClickListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final int position;

    public LanguageClickListener(final LanguageAdapter languageAdapter, final int n) {
        this.adapter = languageAdapter;
        this.position = n;
    }

    @Override
    public final void onClick(final View view) {
        final LanguageAdapter languageAdapter = this.adapter;
        final int position = this.position;
        final LanguageItem item = (LanguageItem) languageAdapter.listData.get(position);
        final String name = item.name;
        final String code = item.code;
        // The cast requires the adapter's LanguageNotifier to be a Language; any other
        // implementation throws ClassCastException here.
        final Language language = (Language) languageAdapter.notifyLanguage;
        language.selectedLanguageName = name;
        language.selectedLanguageCode = code;
        // The adapter refreshed is the one held by Language, not necessarily this listener's
        // adapter; when it is null only the name and code are saved.
        final LanguageAdapter current = language.languageAdapter;
        if (current != null) {
            current.selectedCode = code;
            // Rebinding every row turns the previous card white and the tapped one green.
            current.notifyDataSetChanged();
        }
    }
}
