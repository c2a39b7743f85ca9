// Stands for a library object shared as a default (app.ads.util.SharedDefaults); it carries
// the kind it was made with.
package app.ads.util;

public final class DefaultInstance {
    public final int kind;

    public DefaultInstance(int kind) {
        this.kind = kind;
    }
}
