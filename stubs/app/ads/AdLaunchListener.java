// Stands for the ads SDK's ad-launch listener that AdParcel carries as a binder wrapper.
package app.ads;

public interface AdLaunchListener {
}
