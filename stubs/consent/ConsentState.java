// Stands for the consent SDK's ConsentInformation: the stored consent status; ads may be requested
// once consent is obtained or not required.
package consent;

public final class ConsentState {
    public static final int UNKNOWN = 0;
    public static final int NOT_REQUIRED = 1;
    public static final int OBTAINED = 3;

    public volatile int consentStatus = UNKNOWN;

    public final boolean canRequestAds() {
        int status = consentStatus;
        return status == NOT_REQUIRED || status == OBTAINED;
    }

    /** Ready when ads may already be requested: no consent form needs to be shown. */
    public final boolean isReady() {
        return canRequestAds();
    }
}
