// Stands for Play services' app set ID store: the ID and its last-used time live in the
// "app_set_id_storage" preferences; an ID unused for 390 days is cleared (TaskRunner kind 3).
package appset;

import android.content.Context;

public final class AppSetIdStore {
    public final Context context;

    public AppSetIdStore(Context context) {
        this.context = context;
    }
}
