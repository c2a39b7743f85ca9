/*
 * Lists the two cache file formats, each holding the file extension that toString returns.
 */
package app.lottie;

public enum CacheFormat {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    CacheFormat(String extension) {
        this.extension = extension;
    }

    @Override public String toString() {
        return extension;
    }
}
