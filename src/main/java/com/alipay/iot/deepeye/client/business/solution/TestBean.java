/*
 * Parcelable holder of a string, a byte array and a nested Parcelable, written and read in the
 * same field order so that CREATOR can rebuild it from a Parcel.
 */
package com.alipay.iot.deepeye.client.business.solution;

import android.os.Parcel;
import android.os.Parcelable;

public class TestBean implements Parcelable {
    public String test;

    public byte[] arr;
    public Parcelable bigData;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(test);
        dest.writeByteArray(arr);
        dest.writeParcelable(bigData, flags);
    }

    public TestBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Swapping either side misaligns
     * every field that follows.
     */
    protected TestBean(Parcel in) {
        this.test = in.readString();
        this.arr = in.createByteArray();
        this.bigData = in.readParcelable(TestBean.class.getClassLoader());
    }

    public static final Creator<TestBean> CREATOR = new Creator<TestBean>() {
        @Override
        public TestBean createFromParcel(Parcel source) {
            return new TestBean(source);
        }

        @Override
        public TestBean[] newArray(int size) {
            return new TestBean[size];
        }
    };
}
