/*
 * Immutable holder of merchant, store and device identifiers, built through its nested Builder.
 * Every field defaults to the empty string in the builder, so a value that was never set reads
 * back as empty rather than null, unless a setter was given null. AutoDetect.init copies these
 * values into the recognition library's own BusinessInfo.
 */
package com.alipay.autodetect.business;

public class BusinessInfo {
    private final String isv;
    private final String merchantID;
    private final String merchantName;
    private final String storeID;
    private final String storeName;
    private final String deviceID;

    /**
     * Copies the builder's current values, so later setter calls on the same builder do not change
     * an instance already built.
     */
    private BusinessInfo(Builder builder) {
        isv = builder.isv;
        merchantID = builder.merchantID;
        merchantName = builder.merchantName;
        storeID = builder.storeID;
        storeName = builder.storeName;
        deviceID = builder.deviceID;
    }

    public String getIsv() {
        return isv;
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
        // Wraps each value in single quotes; a null field prints as null.
        return "BusinessInfo{" +
                "isv='" + isv + '\'' +
                ", merchantID='" + merchantID + '\'' +
                ", merchantName='" + merchantName + '\'' +
                ", storeID='" + storeID + '\'' +
                ", storeName='" + storeName + '\'' +
                ", deviceID='" + deviceID + '\'' +
                '}';
    }


    /**
     * Each setter returns the builder itself so calls can be chained.
     */
    public static class Builder {
        private String isv = "";
        private String merchantID = "";
        private String merchantName = "";
        private String storeID = "";
        private String storeName = "";
        private String deviceID = "";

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

        /**
         * Each call makes a new instance, so one builder can produce several separate snapshots.
         */
        public BusinessInfo build() {
            return new BusinessInfo(this);
        }

    }
}
