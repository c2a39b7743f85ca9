/*
 * Carries six fixed booleans and writes them into a Parcel as one header-framed object, each flag
 * under its own field id, 1 to 6 in constructor order, as an int of 1 or 0. CREATOR is a shared
 * ParcelCreator built once when the class loads.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelCreator;

import parcelable.ParcelableBase;

import safeparcel.ParcelWriter;

public final class CapabilityFlags extends ParcelableBase {
    public static final Parcelable.Creator<CapabilityFlags> CREATOR;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;
    public final boolean flagFour;
    public final boolean flagFive;
    public final boolean flagSix;

    static {
        CREATOR = new ParcelCreator(6);
    }

    public CapabilityFlags(final boolean flagOne, final boolean flagTwo, final boolean flagThree, final boolean flagFour, final boolean flagFive, final boolean flagSix) {
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.flagFour = flagFour;
        this.flagFive = flagFive;
        this.flagSix = flagSix;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // The value returned by beginObjectHeader must reach finishObjectHeader at the end, and
        // every field write has to come between those two calls.
        final int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Each flag gets a header with its id and size 4, matching the four bytes writeInt then
        // adds; true is written as 1 and false as 0.
        ParcelWriter.writeHeader(parcel, 1, 4);
        final boolean flagOne = this.flagOne;
        parcel.writeInt((int) (flagOne ? 1 : 0));
        ParcelWriter.writeHeader(parcel, 2, 4);
        final boolean flagTwo = this.flagTwo;
        parcel.writeInt((int) (flagTwo ? 1 : 0));
        ParcelWriter.writeHeader(parcel, 3, 4);
        final boolean flagThree = this.flagThree;
        parcel.writeInt((int) (flagThree ? 1 : 0));
        ParcelWriter.writeHeader(parcel, 4, 4);
        final boolean flagFour = this.flagFour;
        parcel.writeInt((int) (flagFour ? 1 : 0));
        ParcelWriter.writeHeader(parcel, 5, 4);
        final boolean flagFive = this.flagFive;
        parcel.writeInt((int) (flagFive ? 1 : 0));
        ParcelWriter.writeHeader(parcel, 6, 4);
        final boolean flagSix = this.flagSix;
        parcel.writeInt((int) (flagSix ? 1 : 0));
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
