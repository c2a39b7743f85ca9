/*
 * Holds a row's two text views and two buttons; the constructor sets none of these fields, so each
 * starts null.
 */
package app.home.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ButtonViewHolder extends RecyclerView.ViewHolder {
    public TextView primaryText;
    public TextView secondaryText;
    public Button firstButton;
    public Button secondButton;

    public ButtonViewHolder(View view) {
        super(view);
    }
}
