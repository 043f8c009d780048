/*
 * Immutable record of the service provider, merchant, store and cashier-device identifiers, of the
 * kind IAIRecognize.init takes. Builder fields start as empty strings, so a field never set comes
 * out as "" rather than null. build() copies the values into final fields, so later builder
 * changes do not touch a record already built. For transfer across processes the seven strings are
 * written in a fixed order and read back in that same order by the Parcel constructor.
 */
package com.alipay.protocol.common;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessInfo implements Parcelable {
    private final String isv;//服务商的Id
    private final String isvName;
    private final String merchantID;//受理线下支付业务的商户ID
    private final String merchantName;
    private final String storeID;//提供给操作员使用的门店Id
    private final String storeName;
    private final String deviceID;//标识一台收银设备

    /**
     * Only Builder.build() calls this, which keeps instances unchanged once created.
     */
    private BusinessInfo(Builder builder) {
        this.isv = builder.isv;
        this.isvName = builder.isvName;
        this.merchantID = builder.merchantID;
        this.merchantName = builder.merchantName;
        this.storeID = builder.storeID;
        this.storeName = builder.storeName;
        this.deviceID = builder.deviceID;
    }

    public String getIsv() {
        return isv;
    }

    public String getIsvName() {
        return isvName;
    }

    public String getStoreID() {
        return storeID;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getMerchantID() {
        return merchantID;
    }

    public String getMerchantName() {
        return merchantName;
    }

    @Override
    public String toString() {
        // Debug text listing all seven fields. A null passed to a setter prints as null, while an
        // unset field prints as empty quotes.
        return "BusinessInfo{" +
                "isv='" + isv + '\'' +
                ", isvName='" + isvName + '\'' +
                ", merchantID='" + merchantID + '\'' +
                ", merchantName='" + merchantName + '\'' +
                ", storeID='" + storeID + '\'' +
                ", storeName='" + storeName + '\'' +
                ", deviceID='" + deviceID + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format. The Parcel constructor must read isv, isvName,
        // merchantID, merchantName, storeID, storeName and deviceID in this same sequence, or
        // values land in the wrong fields.
        dest.writeString(this.isv);
        dest.writeString(this.isvName);
        dest.writeString(this.merchantID);
        dest.writeString(this.merchantName);
        dest.writeString(this.storeID);
        dest.writeString(this.storeName);
        dest.writeString(this.deviceID);
    }

    protected BusinessInfo(Parcel in) {
        this.isv = in.readString();
        this.isvName = in.readString();
        this.merchantID = in.readString();
        this.merchantName = in.readString();
        this.storeID = in.readString();
        this.storeName = in.readString();
        this.deviceID = in.readString();
    }

    public static final Parcelable.Creator<BusinessInfo> CREATOR = new Parcelable.Creator<BusinessInfo>() {
        @Override
        public BusinessInfo createFromParcel(Parcel source) {
            return new BusinessInfo(source);
        }

        @Override
        public BusinessInfo[] newArray(int size) {
            return new BusinessInfo[size];
        }
    };

    /**
     * Mutable, chainable collector in which each setter returns this. A call like new
     * Builder().setIsv(a).setStoreID(b).build() leaves the other five fields as empty strings.
     */
    public static class Builder {
        private String isv = "";
        private String isvName = "";
        private String merchantID = "";
        private String merchantName = "";
        private String storeID = "";
        private String storeName = "";
        private String deviceID = "";

        public Builder() {
        }

        public Builder setIsv(String isv) {
            this.isv = isv;
            return this;
        }
        public Builder setMerchantID(String merchantID) {
            this.merchantID = merchantID;
            return this;
        }

        public Builder setMerchantName(String merchantName) {
            this.merchantName = merchantName;
            return this;
        }

        public Builder setStoreID(String storeID) {
            this.storeID = storeID;
            return this;
        }

        public Builder setStoreName(String storeName) {
            this.storeName = storeName;
            return this;
        }

        public Builder setDeviceID(String deviceID) {
            this.deviceID = deviceID;
            return this;
        }

        public Builder setIsvName(String isvName) {
            this.isvName = isvName;
            return this;
        }

        /**
         * Each call makes a new instance from the current values, so one builder can produce
         * several records.
         */
        public BusinessInfo build() {
            return new BusinessInfo(this);
        }
    }

}
