/*
 * Carries a key plus a string-to-string map across Android process boundaries as a Parcelable.
 * Writing emits the key, then the entry count, then each key and value in turn. The Parcel
 * constructor and readFromParcel read back in exactly that order, so they must change together
 * with writeToParcel. readFromParcel refills an existing instance, while CREATOR builds a new one.
 */
package com.alipay.protocol.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class AnalysisInfo implements Parcelable {
    private String key;
    private Map<String, String> map;

    public AnalysisInfo() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        // The count goes first so the reader knows how many pairs follow. map must be non-null by
        // this point, since size() is called on it.
        dest.writeInt(this.map.size());
        for (Map.Entry<String, String> entry : this.map.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public void readFromParcel(Parcel source) {
        this.key = source.readString();
        int size = source.readInt();
        // Any previous map is replaced, not merged. For example, reading a count of 2 gives a
        // fresh HashMap holding exactly those two pairs.
        this.map = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String k = source.readString();
            String v = source.readString();
            this.map.put(k, v);
        }
    }

    protected AnalysisInfo(Parcel in) {
        this.key = in.readString();
        int size = in.readInt();
        this.map = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String k = in.readString();
            String v = in.readString();
            this.map.put(k, v);
        }
    }

    public static final Parcelable.Creator<AnalysisInfo> CREATOR = new Parcelable.Creator<AnalysisInfo>() {
        @Override
        public AnalysisInfo createFromParcel(Parcel source) {
            return new AnalysisInfo(source);
        }

        @Override
        public AnalysisInfo[] newArray(int size) {
            return new AnalysisInfo[size];
        }
    };
}
