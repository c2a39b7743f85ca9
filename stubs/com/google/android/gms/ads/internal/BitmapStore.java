// Stands for the ads SDK's bitmap store: bitmaps maps an Integer key to a cached Bitmap.
package com.google.android.gms.ads.internal;

import java.util.concurrent.ConcurrentHashMap;

public final class BitmapStore {
    public final Object bitmaps = new ConcurrentHashMap<Integer, Object>();
}
