// Stands for Glide's LocalUriFetcher family: the fetcher built for a local URI through the
// ContentResolver. Nothing here loads from it, so it keeps nothing.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

public final class LocalUriFetcher implements DataFetcher {
    public LocalUriFetcher(int kind, ContentResolver contentResolver, Uri uri) {
    }
}
