/*
 * Mutable, parcelable container for one camera image, holding capture time, size, format and a
 * nested Parcelable with the frame payload, as handed to CameraFrameCallback. Fields are written
 * in the order timestamp, width, height, format, data. Both the Parcel constructor and
 * readFromParcel must read in that order.
 */
package com.alipay.protocol.common;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraFrame implements Parcelable {
    public long timestamp;
    public int width;//宽
    public int height;//高
    public int format;//格式
    public Parcelable data;//相机帧

    public CameraFrame() {
    }

    protected CameraFrame(Parcel in) {
        this.timestamp = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        this.format = in.readInt();
        // The nested payload is resolved with this class's loader, so its concrete class must be
        // visible to it. A null data written by writeParcelable reads back as null.
        this.data = in.readParcelable(CameraFrame.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.timestamp);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.format);
        dest.writeParcelable(this.data, flags);
    }

    public void readFromParcel(Parcel source) {
        this.timestamp = source.readLong();
        this.width = source.readInt();
        this.height = source.readInt();
        this.format = source.readInt();
        this.data = source.readParcelable(CameraFrame.class.getClassLoader());
    }

    public static final Parcelable.Creator<CameraFrame> CREATOR = new Parcelable.Creator<CameraFrame>() {
        @Override
        public CameraFrame createFromParcel(Parcel in) {
            return new CameraFrame(in);
        }

        @Override
        public CameraFrame[] newArray(int size) {
            return new CameraFrame[size];
        }
    };
}
