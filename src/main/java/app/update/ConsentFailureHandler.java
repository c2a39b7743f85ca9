/*
 * Logs a failed consent step as a warning built from the error's code and message, then asks the
 * owner's consent information whether ads may be requested and, if so, passes the stored callback
 * to the owner's ad loading.
 */
package app.update;

import android.util.Log;

import ads.AdsManager;

import consent.FormError;

import consent.ConsentState;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;

public final class ConsentFailureHandler {
    public final AdsManager owner;
    public final Function1 callback;

    public ConsentFailureHandler(AdsManager owner, Function1 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    // Logs the consent error and still continues when ads may be requested.
    public final void onConsentFailed(FormError error) {
        AdsManager owner = this.owner;
        Function1 callback = this.callback;
        // A null error gives "null: null" rather than throwing, since both fields fall back to
        // null before formatting.
        String message = String.format("%s: %s", Arrays.copyOf(new Object[]{error != null ? error.errorCode : null, error != null ? error.message : null}, 2));
        Log.w("Consent gathering fail", message);
        if (((ConsentState) owner.consentInformation).canRequestAds()) {
            owner.loadAds(callback);
        }
    }
}
