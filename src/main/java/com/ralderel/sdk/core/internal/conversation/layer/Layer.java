/*
 * Immutable record of one layer as parsed from the bridge, Parcelable so it can be written to and
 * restored from an Android Parcel. writeToParcel and the Parcel constructor must handle the same
 * seven fields in the same order; enums travel by name and booleans as single bytes.
 */
package com.ralderel.sdk.core.internal.conversation.layer;

import android.os.Parcel;
import android.os.Parcelable;

public class Layer implements Parcelable {
    public final String id;
    public final LayerType type;
    public final LayerState state;
    /**
     * May be null, because parseLayers reads it as optional.
     */
    public final String ownerPersonId;
    public final boolean myLayer;
    public final boolean displayed;
    public final boolean switchAllowed;

    public Layer(String id, LayerType type, LayerState state, String ownerPersonId, boolean myLayer, boolean displayed, boolean switchAllowed) {
        this.id = id;
        this.type = type;
        this.state = state;
        this.ownerPersonId = ownerPersonId;
        this.myLayer = myLayer;
        this.displayed = displayed;
        this.switchAllowed = switchAllowed;
    }

    protected Layer(Parcel in) {
        id = in.readString();
        // Enums are restored with valueOf, so renaming a constant makes parcels written under the
        // old name fail with IllegalArgumentException.
        type = LayerType.valueOf(in.readString());
        state = LayerState.valueOf(in.readString());
        ownerPersonId = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        myLayer = in.readByte() != 0x00;
        displayed = in.readByte() != 0x00;
        switchAllowed = in.readByte() != 0x00;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type.name());
        dest.writeString(state.name());
        dest.writeString(ownerPersonId);
        dest.writeByte((byte) (myLayer ? 0x01 : 0x00));
        dest.writeByte((byte) (displayed ? 0x01 : 0x00));
        dest.writeByte((byte) (switchAllowed ? 0x01 : 0x00));
    }

    public static final Creator<Layer> CREATOR = new Creator<Layer>() {
        @Override
        public Layer createFromParcel(Parcel in) {
            return new Layer(in);
        }

        @Override
        public Layer[] newArray(int size) {
            return new Layer[size];
        }
    };
}
