/*
 * Immutable feedback about one product in a recognition session, built with a Builder that takes
 * the session and product IDs up front. AutoDetect.setFeedBack reads it to build the library's
 * feedback. The product ID, name and non-weight flag form a single ProductInfo, and the AI-area
 * flag is set on the feedback itself.
 */
package com.alipay.autodetect.session;

public class FeedbackInfo {
    private final String sessionID;
    private final String productID;
    private final String productName;
    private final boolean isAIArea;
    private final boolean isNonWeight;

    /**
     * Copies the builder's values at build time, so later builder changes do not affect this
     * instance.
     */
    private FeedbackInfo(Builder builder) {
        sessionID = builder.sessionID;
        productID = builder.productID;
        productName = builder.productName;
        isAIArea = builder.isAIArea;
        isNonWeight = builder.isNonWeight;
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

    public static class Builder {
        private String sessionID;
        private String productID;
        private String productName;
        /**
         * The flags default to false and productName to null when their setters are not called.
         */
        private boolean isAIArea;
        private boolean isNonWeight;

        /**
         * Both IDs are stored as given; null is not rejected here.
         */
        public Builder(String sessionID, String productID) {
            this.sessionID = sessionID;
            this.productID = productID;
        }

        public Builder setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public Builder setAIArea(boolean flag) {
            this.isAIArea = flag;
            return this;
        }

        public Builder setNonWeight(boolean flag) {
            this.isNonWeight = flag;
            return this;
        }

        public FeedbackInfo build() {
            return new FeedbackInfo(this);
        }

    }
}
