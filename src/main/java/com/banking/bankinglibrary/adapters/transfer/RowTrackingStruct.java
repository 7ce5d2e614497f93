/*
 * Carries one transfer-sheet row through a Parcel so it survives recreation: writeToParcel
 * flattens the three fields, and CREATOR rebuilds the object through the Parcel constructor.
 */
package com.banking.bankinglibrary.adapters.transfer;

import android.os.Parcel;
import android.os.Parcelable;

/** A row of a transfer sheet kept across recreation: its type, id and name (a recipient being removed). */
public class RowTrackingStruct implements Parcelable {

    private final int type;
    private final String id;
    private final String name;

    public RowTrackingStruct(int type, String id, String name) {
        this.type = type;
        this.id = id;
        this.name = name;
    }

    /**
     * Reads in the order writeToParcel writes: the int, then id, then name. Swapping the two
     * string reads would silently exchange id and name.
     */
    protected RowTrackingStruct(Parcel in) {
        type = in.readInt();
        id = in.readString();
        name = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild rows from a Bundle or Parcel,
     * including the arrays newArray allocates.
     */
    public static final Creator<RowTrackingStruct> CREATOR = new Creator<RowTrackingStruct>() {
        @Override
        public RowTrackingStruct createFromParcel(Parcel in) {
            return new RowTrackingStruct(in);
        }

        @Override
        public RowTrackingStruct[] newArray(int size) {
            return new RowTrackingStruct[size];
        }
    };

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }
}
