// Stands for the ads SDK's app event, which the app's event listener passes on.
package adtypes;

public final class AdEvent {
}
