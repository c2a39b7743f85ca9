/*
 * Bound at construction to one context, view, dialog and flag, it handles every click the same
 * way.
 */
package app.location;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dismisses the dialog on click. When shouldUpdate is set, it first passes the same context, view
 * and flag to LocationUpdater.update.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;
    public final TextView localityView;
    public final boolean shouldUpdate;

    public RetryClickListener(boolean shouldUpdate, Context context, TextView textView, Dialog dialog) {
        this.shouldUpdate = shouldUpdate;
        this.context = context;
        this.localityView = textView;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = this.context;
        TextView textView = this.localityView;
        Dialog dialog = this.dialog;
        boolean update = this.shouldUpdate;
        Intrinsics.checkNotNullParameter(context, "$this_noInternet");
        Intrinsics.checkNotNullParameter(textView, "$localityView");
        // A null captured reference throws here, before any update or dismiss.
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        if (update) {
            // Inside this branch the flag is always true, so LocationUpdater.update receives true.
            LocationUpdater.update(context, textView, update);
        }
        // The dialog is dismissed after the update call returns; with shouldUpdate false,
        // dismissing is all a click does.
        dialog.dismiss();
    }
}
