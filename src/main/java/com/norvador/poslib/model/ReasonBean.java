/*
 * Holds one reason text and whether it is selected, and can be written to and read from an Android
 * Parcel. writeToParcel, readFromParcel and the Parcel constructor all handle content before the
 * select byte, and they must keep that order.
 */
package com.norvador.poslib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReasonBean implements Parcelable {
   private String content;
   private boolean select;

    /**
     * Only the text is set here; select starts false.
     */
    public ReasonBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        // Writes select as one byte, 1 or 0; both readers treat any non-zero byte as true.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    public void readFromParcel(Parcel source) {
        this.content = source.readString();
        this.select = source.readByte() != 0;
    }

    protected ReasonBean(Parcel in) {
        this.content = in.readString();
        this.select = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ReasonBean> CREATOR = new Parcelable.Creator<ReasonBean>() {
        @Override
        public ReasonBean createFromParcel(Parcel source) {
            return new ReasonBean(source);
        }

        @Override
        public ReasonBean[] newArray(int size) {
            return new ReasonBean[size];
        }
    };
}
