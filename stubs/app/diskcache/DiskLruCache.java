// Stands for DiskLruCache as its entries use it: the cache folder, the number of values per key and
// the Editor type of an open edit.
package app.diskcache;

import java.io.File;

public final class DiskLruCache {
    public final File directory;
    public final int valueCount;

    public DiskLruCache(File directory, int valueCount) {
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }
        this.directory = directory;
        this.valueCount = valueCount;
    }

    /** The open edit of one cache entry. */
    public static final class Editor {
    }
}
