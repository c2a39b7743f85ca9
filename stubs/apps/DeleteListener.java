// Stands for FirebaseAppLifecycleListener, which is told when the app is deleted (never, here).
package apps;

public interface DeleteListener {
}
