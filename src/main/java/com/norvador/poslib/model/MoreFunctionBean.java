/*
 * Describes one function button by its name and on/off status, and can be sent through an Android
 * Parcel. writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.norvador.poslib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MoreFunctionBean implements Parcelable {
    private String buttonName;
    private boolean buttonStatus;

    protected MoreFunctionBean(Parcel in) {
        buttonName = in.readString();
        // Reads the name first and then the status byte, matching writeToParcel; any non-zero byte
        // counts as true.
        buttonStatus = in.readByte() != 0;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public boolean isButtonStatus() {
        return buttonStatus;
    }

    public void setButtonStatus(boolean buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    public MoreFunctionBean(String buttonName, boolean buttonStatus) {
        this.buttonName = buttonName;
        this.buttonStatus = buttonStatus;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(buttonName);
        // Encodes the status as a single byte, 1 or 0, which the Parcel constructor turns back
        // into a boolean.
        dest.writeByte((byte) (buttonStatus ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MoreFunctionBean> CREATOR = new Creator<MoreFunctionBean>() {
        @Override
        public MoreFunctionBean createFromParcel(Parcel in) {
            return new MoreFunctionBean(in);
        }

        @Override
        public MoreFunctionBean[] newArray(int size) {
            return new MoreFunctionBean[size];
        }
    };
}
