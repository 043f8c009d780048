/*
 * Immutable correction record naming the product for a session. It holds the session id, product
 * id, an optional product name and two boolean flags. Instances come only from the nested Builder,
 * which requires the session and product ids, or from a Parcel. writeToParcel emits three strings
 * and then two bytes, and the Parcel constructor reads them back in that same order, so the two
 * must change together.
 */
package com.alipay.protocol.fruit;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedbackInfo implements Parcelable {

    /**
     * All fields are final and are copied from the builder at build time. A built instance never
     * changes, even if its builder is modified afterwards.
     */
    private final String sessionID;
    private final String productID;
    private final String productName;
    private final boolean isAIArea;
    private final boolean isNonWeight;

    private FeedbackInfo(Builder builder) {
        this.sessionID = builder.sessionID;
        this.productID = builder.productID;
        this.productName = builder.productName;
        this.isAIArea = builder.isAIArea;
        this.isNonWeight = builder.isNonWeight;
    }

    @Override
    public String toString() {
        return "FeedbackInfo{" +
                "sessionID='" + sessionID + '\'' +
                ", productID='" + productID + '\'' +
                ", productName='" + productName + '\'' +
                ", isAIArea=" + isAIArea +
                ", isNonWeight=" + isNonWeight +
                '}';
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public boolean isAIArea() {
        return isAIArea;
    }

    public boolean isNonWeight() {
        return isNonWeight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sessionID);
        dest.writeString(this.productID);
        dest.writeString(this.productName);
        // Each boolean is sent as a single byte, 1 or 0. The reader treats any nonzero byte as
        // true.
        dest.writeByte(this.isAIArea ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNonWeight ? (byte) 1 : (byte) 0);
    }

    protected FeedbackInfo(Parcel in) {
        this.sessionID = in.readString();
        this.productID = in.readString();
        this.productName = in.readString();
        this.isAIArea = in.readByte() != 0;
        this.isNonWeight = in.readByte() != 0;
    }

    public static final Creator<FeedbackInfo> CREATOR = new Creator<FeedbackInfo>() {
        @Override
        public FeedbackInfo createFromParcel(Parcel source) {
            return new FeedbackInfo(source);
        }

        @Override
        public FeedbackInfo[] newArray(int size) {
            return new FeedbackInfo[size];
        }
    };

    /**
     * Fields left unset through the setters keep Java defaults: productName stays null and both
     * flags stay false.
     */
    public static class Builder {
        private String sessionID;
        private String productID;
        private String productName;
        private boolean isAIArea;
        private boolean isNonWeight;

        /**
         * Session and product ids are stored as given. Nothing here rejects null, and a null id is
         * parceled as a null string.
         */
        public Builder(String sessionID, String productID) {
            this.sessionID = sessionID;
            this.productID = productID;
        }

        public Builder setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public Builder setAIArea(boolean AIArea) {
            isAIArea = AIArea;
            return this;
        }

        public Builder setNonWeight(boolean nonWeight) {
            isNonWeight = nonWeight;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current values. One builder can
         * therefore produce several records that differ only in what was set between calls.
         */
        public FeedbackInfo build() {
            return new FeedbackInfo(this);
        }
    }
}
