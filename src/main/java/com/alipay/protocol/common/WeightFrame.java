/*
 * Immutable weighing sample holding a weight kept as a string, a stable flag and a long timestamp.
 * It is created through the nested Builder or rebuilt from a Parcel. The Builder takes the weight
 * up front, stable defaults to false and timestamp to 0, and build copies the builder's current
 * values into the private constructor. Parceling writes and reads string, byte and long in that
 * order.
 */
package com.alipay.protocol.common;

import android.os.Parcel;
import android.os.Parcelable;

public class WeightFrame implements Parcelable {

    private String weight;
    private boolean stable;
    private long timestamp;

    public String getWeight() {
        return weight;
    }
    public boolean isStable() {
        return stable;
    }
    public long getTimestamp() {
        return timestamp;
    }

    private WeightFrame(Builder builder){
        this.weight = builder.weight;
        this.stable = builder.stable;
        this.timestamp = builder.timestamp;
    }

    @Override
    public String toString() {
        return "WeightInfo{" +
                "weight='" + weight + '\'' +
                ", stable=" + stable +
                ", timestamp=" + timestamp +
                '}';
    }

    protected WeightFrame(Parcel in) {
        weight = in.readString();
        stable = in.readByte() != 0;
        timestamp = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(weight);
        // The boolean travels as a single byte, 1 or 0. The Parcel constructor treats any nonzero
        // byte as true.
        dest.writeByte((byte) (stable ? 1 : 0));
        dest.writeLong(timestamp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WeightFrame> CREATOR = new Creator<WeightFrame>() {
        @Override
        public WeightFrame createFromParcel(Parcel in) {
            return new WeightFrame(in);
        }

        @Override
        public WeightFrame[] newArray(int size) {
            return new WeightFrame[size];
        }
    };

    public static class Builder {
        /**
         * These defaults apply when a setter is never called. The empty-string weight is always
         * overwritten by the constructor argument.
         */
        private String weight = "";
        private boolean stable = false;
        private long timestamp = 0;

        public Builder (String weight)  {
            this.weight = weight;
        }

        public Builder setStable(boolean stable) {
            this.stable = stable;
            return this;
        }

        public Builder setTimeStamp(long timeStamp) {
            this.timestamp = timeStamp;
            return  this;
        }
        public WeightFrame build () {
            // Each call makes a new frame from the builder's current values, so a frame already
            // built is unaffected by later setter calls.
            return  new WeightFrame(this);
        }

    }
}
