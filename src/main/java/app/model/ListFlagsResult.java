/*
 * Pairs a list with two booleans and writes them into a Parcel inside one object header: the list
 * as typed-list field 1, and the booleans as fields 2 and 3, each an int of 1 or 0.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import parcelable.ParcelableBase;

import safeparcel.ParcelWriter;

public final class ListFlagsResult extends ParcelableBase {
    public static final Parcelable.Creator<ListFlagsResult> CREATOR;
    public final List items;
    public final boolean enabledFirst;
    public final boolean enabledSecond;

    static {
        CREATOR = new ParcelCreator(4);
    }

    public ListFlagsResult(final ArrayList items, final boolean enabledFirst, final boolean enabledSecond) {
        this.items = items;
        this.enabledFirst = enabledFirst;
        this.enabledSecond = enabledSecond;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        // The list is wrapped in an unmodifiable view before writing, so items must not be null;
        // unmodifiableList throws NullPointerException on null.
        ParcelWriter.writeTypedList(parcel, 1, Collections.unmodifiableList((List<?>) this.items));
        ParcelWriter.writeHeader(parcel, 2, 4);
        final boolean enabledFirst = this.enabledFirst;
        parcel.writeInt((int) (enabledFirst ? 1 : 0));
        ParcelWriter.writeHeader(parcel, 3, 4);
        final boolean enabledSecond = this.enabledSecond;
        parcel.writeInt((int) (enabledSecond ? 1 : 0));
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
