/*
 * Error code and message pair reported through IRecognizeCallback, parcelled as an int followed by
 * a string.
 */
package com.alipay.protocol.common;

import android.os.Parcel;
import android.os.Parcelable;

public class DError implements Parcelable {
    public int errCode;
    public String errMsg;

    public DError(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    @Override
    public String toString() {
        // Compact debug form. For example, new DError(1002, "init") prints as {errCode:1002,
        // errMsg=init}, and a null message prints as null.
        return "{" +
                "errCode:" + errCode +
                ", errMsg=" + errMsg +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.errCode);
        dest.writeString(this.errMsg);
    }

    /**
     * Reads the int before the string, mirroring writeToParcel.
     */
    protected DError(Parcel in) {
        this.errCode = in.readInt();
        this.errMsg = in.readString();
    }

    public static final Parcelable.Creator<DError> CREATOR = new Parcelable.Creator<DError>() {
        @Override
        public DError createFromParcel(Parcel source) {
            return new DError(source);
        }

        @Override
        public DError[] newArray(int size) {
            return new DError[size];
        }
    };
}
