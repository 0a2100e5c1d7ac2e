/*
 * Fixed set of four remote-button inputs, each pairing a string resource with an id from 1 to 4,
 * that can travel through a Parcel. The private constructor means new instances come only from the
 * four constants and from parcel restoration. Equality compares ids, so an instance restored from
 * a parcel equals the constant it was written from.
 */
package com.evmeza.cool.data.logic;

import android.os.Parcel;
import android.os.Parcelable;

import com.evmeza.cool.R;

public class DeviceInput implements Parcelable {
    public static final DeviceInput ON = new DeviceInput(R.string.device_remote_button_on, 1);
    public static final DeviceInput OFF = new DeviceInput(R.string.device_remote_button_off, 2);
    public static final DeviceInput UP = new DeviceInput(R.string.device_remote_button_up, 3);
    public static final DeviceInput DOWN = new DeviceInput(R.string.device_remote_button_down, 4);

    /**
     * String resource id for the button label; getKey exposes it, while id is kept private and
     * used for equality.
     */
    private final int key;
    private final int id;

    private DeviceInput(int key, int id){
        this.key = key;
        this.id = id;
    }

    /**
     * Reads key then id, the same order writeToParcel writes them.
     */
    protected DeviceInput(Parcel in) {
        key = in.readInt();
        id = in.readInt();
    }

    public static final Creator<DeviceInput> CREATOR = new Creator<DeviceInput>() {
        @Override
        public DeviceInput createFromParcel(Parcel in) {
            return new DeviceInput(in);
        }

        @Override
        public DeviceInput[] newArray(int size) {
            return new DeviceInput[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(key);
        dest.writeInt(id);
    }

    public int getKey() {
        return key;
    }

    /**
     * Hashes on the key while equals checks the id; instances made from the constants pair each id
     * with one key, so equal objects hash alike.
     */
    @Override
    public int hashCode() {
        return key;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DeviceInput && ((DeviceInput)obj).id == id;
    }
}
