/*
 * Holds one cache key's on-disk state: for each value of the owning cache, a committed file, a
 * temporary file and a length.
 */
package app.diskcache;

import java.io.File;

public final class DiskLruEntry {
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public final String key;

    public final DiskLruCache cache;

    public DiskLruCache.Editor currentEditor;

    public long sequenceNumber;

    public final long[] lengths;

    public boolean readable = false;

    public DiskLruEntry(DiskLruCache diskLruCache, String key) {
        this.cache = diskLruCache;
        this.key = key;
        int count = diskLruCache.valueCount;
        this.lengths = new long[count];
        this.cleanFiles = new File[count];
        this.dirtyFiles = new File[count];
        StringBuilder sb = new StringBuilder(key);
        sb.append('.');
        int length = sb.length();
        // Each pass appends the index, then ".tmp", then cuts back to the "key." prefix; for key
        // "k" and two values this gives k.0 and k.0.tmp, then k.1 and k.1.tmp.
        for (int i = 0; i < diskLruCache.valueCount; i++) {
            sb.append(i);
            this.cleanFiles[i] = new File(diskLruCache.directory, sb.toString());
            sb.append(".tmp");
            this.dirtyFiles[i] = new File(diskLruCache.directory, sb.toString());
            sb.setLength(length);
        }
    }

    /**
     * Each length gets a leading space, so lengths {12, 0} give " 12 0", and zero values give an
     * empty string.
     */
    public final String getLengths() {
        StringBuilder sb = new StringBuilder();
        for (long j : this.lengths) {
            sb.append(' ');
            sb.append(j);
        }
        return sb.toString();
    }
}
