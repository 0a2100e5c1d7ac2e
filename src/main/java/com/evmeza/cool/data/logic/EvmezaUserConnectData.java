/*
 * Wraps a single login token string so it can be passed between Android components as a
 * Parcelable. The token is the only field, written and read as one string, so a null token comes
 * back as null.
 */
package com.evmeza.cool.data.logic;

import android.os.Parcel;
import android.os.Parcelable;

public class EvmezaUserConnectData implements Parcelable {

    private String loginToken;

    public EvmezaUserConnectData() {
    }

    protected EvmezaUserConnectData(Parcel in) {
        this.loginToken = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.loginToken);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EvmezaUserConnectData> CREATOR = new Creator<EvmezaUserConnectData>() {
        @Override
        public EvmezaUserConnectData createFromParcel(Parcel in) {
            return new EvmezaUserConnectData(in);
        }

        @Override
        public EvmezaUserConnectData[] newArray(int size) {
            return new EvmezaUserConnectData[size];
        }
    };

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }
}
