// Stands for androidx core's InputContentInfoCompat base implementation (before API 25): it just holds
// the content URI, its description and the optional link. The last two arguments are the merged
// class's role tag and its spare argument, kept as given.
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public final class InputContentInfoBase {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;
    public final int kind;
    public final int extra;

    public InputContentInfoBase(Uri contentUri, ClipDescription description, Uri linkUri, int kind, int extra) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
        this.kind = kind;
        this.extra = extra;
    }
}
