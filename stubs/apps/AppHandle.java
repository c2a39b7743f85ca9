// Stands for FirebaseApp: a named app with its options. Nothing deletes it here, so it stays alive and
// its delete listeners are never told.
package apps;

public final class AppHandle {
    public final String name;
    public final AppOptions options;

    public AppHandle(String name, AppOptions options) {
        this.name = name;
        this.options = options;
    }

    public void ensureAlive() {
    }

    public void addListener(DeleteListener listener) {
    }
}
