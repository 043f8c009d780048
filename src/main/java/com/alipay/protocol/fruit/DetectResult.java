/*
 * Carries the outcome of a detection request, passed through a Parcel: a session id, a list of
 * detection id strings and an integer error code. The Parcel constructor and readFromParcel both
 * read string, string list and int, the order that writeToParcel writes. readFromParcel refills an
 * existing instance instead of creating a new one.
 */
package com.alipay.protocol.fruit;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DetectResult implements Parcelable {
    private static final String TAG = "DetectResult";
    /**
     * Defaults to an empty string, so toString on a new instance prints an empty id rather than
     * null.
     */
    private String mSessionID = "";
    private List<String> mDetectID = new ArrayList<>();
    private int mErrorCode;
    public DetectResult() { }

    protected DetectResult(Parcel in) {
        mSessionID = in.readString();
        mDetectID = in.createStringArrayList();
        mErrorCode = in.readInt();
    }

    public String getSessionID() {
        return mSessionID;
    }

    public void setSessionID(String sessionID) {
        mSessionID = sessionID;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

    public List<String> getDetectID() {
        return mDetectID;
    }

    /**
     * Appends to the existing list. After setDetectID([a]) and then setDetectID([b, c]),
     * getDetectID holds [a, b, c]. A null or empty argument changes nothing and only logs a
     * warning.
     */
    public void setDetectID(List<String> detectID) {
        if (detectID != null && !detectID.isEmpty()) {
            mDetectID.addAll(detectID);
        } else {
            Log.w(TAG, "setDetectID: list is empty");
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DetectResult").append("{");
        sb.append("mSessionID = ").append(mSessionID).append("\n");
        sb.append("mDetectID= ").append("{");
        // An empty list prints as {null}. Otherwise each id is followed by a comma, including the
        // last one.
        if (!mDetectID.isEmpty()) {
            for (String item : mDetectID) {
                sb.append(item).append(",");
            }
        } else {
            sb.append("null");
        }
        sb.append("}").append("\n");
        sb.append("mErrorCode = ").append(mErrorCode).append("\n");
        sb.append("}");
        return sb.toString();
    }

    public static final Creator<DetectResult> CREATOR = new Creator<DetectResult>() {
        @Override
        public DetectResult createFromParcel(Parcel source) {
            return new DetectResult(source);
        }

        @Override
        public DetectResult[] newArray(int size) {
            return new DetectResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSessionID);
        dest.writeStringList(mDetectID);
        dest.writeInt(mErrorCode);
    }

    /**
     * Replaces all three fields, including the list object itself. A list obtained earlier from
     * getDetectID no longer reflects this instance after the call.
     */
    public void readFromParcel(Parcel source) {
        mSessionID = source.readString();
        mDetectID = source.createStringArrayList();
        mErrorCode = source.readInt();
    }
}
