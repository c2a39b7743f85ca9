/*
 * Holds ad request strings, an Intent, a launch listener and an enabled flag, and writes them to a
 * Parcel as numbered fields inside one object header. The listener travels as an IBinder: it is
 * wrapped in ObjectWrapper for writing, and the full constructor unwraps a received binder back to
 * AdLaunchListener. The two shorter constructors delegate to that one, leaving absent fields null
 * and enabled false.
 */
package app.ads;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelWriter;

import parcelable.ParcelableBase;

import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * Parcelable carrying ad request fields. Field ids 2 to 11 and their types must stay in step with
 * what CREATOR's ParcelCreator reads.
 */
public final class AdParcel extends ParcelableBase {
    public final String adSlot;
    public final String adUnitId;
    public final String clickUrl;
    public final boolean enabled;
    public final AdLaunchListener listener;
    public final String impressionUrl;
    public final Intent intent;
    public final String sessionToken;
    public final String trackingId;
    public final String requestId;
    public static final Parcelable.Creator<AdParcel> CREATOR = new creators.ParcelCreator(0);

    public AdParcel(Intent intent, AdLaunchListener listener) {
        // Intent-only form: all seven strings are null and enabled is false.
        this(null, null, null, null, null, null, null, intent, new ObjectWrapper(listener), false);
    }

    public AdParcel(String requestId, String adUnitId, String adSlot, String clickUrl, String impressionUrl, String trackingId, String sessionToken, Intent intent, IBinder listenerBinder, boolean enabled) {
        this.requestId = requestId;
        this.adUnitId = adUnitId;
        this.adSlot = adSlot;
        this.clickUrl = clickUrl;
        this.impressionUrl = impressionUrl;
        this.trackingId = trackingId;
        this.sessionToken = sessionToken;
        this.intent = intent;
        // The binder is turned back into an ObjectWrapper and unwrapped; the cast requires the
        // wrapped object to be an AdLaunchListener.
        this.listener = (AdLaunchListener) ObjectWrapper.unwrap(ObjectWrapper.asInterface(listenerBinder));
        this.enabled = enabled;
    }

    public AdParcel(String requestId, String adUnitId, String adSlot, String clickUrl, String impressionUrl, String trackingId, String sessionToken, AdLaunchListener listener) {
        // Same as the full form with no Intent.
        this(requestId, adUnitId, adSlot, clickUrl, impressionUrl, trackingId, sessionToken, null, new ObjectWrapper(listener), false);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields are written between this header and finishObjectHeader, which completes the
        // block.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.requestId);
        ParcelWriter.writeString(parcel, 3, this.adUnitId);
        ParcelWriter.writeString(parcel, 4, this.adSlot);
        ParcelWriter.writeString(parcel, 5, this.clickUrl);
        ParcelWriter.writeString(parcel, 6, this.impressionUrl);
        ParcelWriter.writeString(parcel, 7, this.trackingId);
        ParcelWriter.writeString(parcel, 8, this.sessionToken);
        ParcelWriter.writeParcelable(parcel, 9, this.intent, flags);
        // Wrapping here mirrors the unwrap in the full constructor.
        ParcelWriter.writeIBinder(parcel, 10, new ObjectWrapper(this.listener));
        // The boolean has no writer call, so field 11 gets a header declaring a 4-byte payload,
        // followed by a raw int of 1 or 0.
        ParcelWriter.writeHeader(parcel, 11, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
