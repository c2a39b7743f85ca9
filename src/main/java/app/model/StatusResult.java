/*
 * Pairs a Status with a CapabilityFlags and writes both into a Parcel as nested parcelables,
 * fields 1 and 2 inside one object header, passing the caller's flags down to each nested write.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import creators.ParcelCreator;

import parcelable.ParcelableBase;

import safeparcel.ParcelWriter;

public final class StatusResult extends ParcelableBase {
    public static final Parcelable.Creator<StatusResult> CREATOR;
    public final Status status;
    public final CapabilityFlags data;

    static {
        CREATOR = new ParcelCreator(5);
    }

    public StatusResult(final Status status, final CapabilityFlags data) {
        this.status = status;
        this.data = data;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Fields are written in id order, status before data, and both fall between the begin and
        // finish header calls.
        ParcelWriter.writeParcelable(parcel, 1, this.status, flags);
        ParcelWriter.writeParcelable(parcel, 2, this.data, flags);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
