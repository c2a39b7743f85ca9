// Stands for Glide's LocalUriFetcher family: the fetcher built for a local URI through the
// ContentResolver. Nothing here loads from it, so it keeps nothing.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

public final class a_2 implements e_2 {
    public a_2(int kind, ContentResolver contentResolver, Uri uri) {
    }
}
