/*
 * Post-checkout report for IAIRecognize.feedBack that ties a session ID to the settled product
 * list and to whether recognition was fully correct. Instances come only from the Builder, which
 * requires the session ID up front, or from a Parcel. Parcelling writes sessionID, the typed
 * product list, the flag as one byte and then ext. The Parcel constructor reads them back in that
 * order.
 */
package com.alipay.protocol.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FeedbackInfo implements Parcelable {
    private final String sessionID; //非空 商家后台收单返回的sessionId字段
    private final List<ProductInfo> productInfo;    //非空 商家后台收单返回的productInfo字段
    private final boolean isAIArea;//非空 必须传入:true 即认为商品信息完全正确拿到并且结算成功。false表示要么商品信息有丢失，要么人工硬改了收银单中的商品
    private final String ext;

    private FeedbackInfo(Builder builder) {
        this.sessionID = builder.sessionID;
        this.productInfo = builder.productInfo;
        this.isAIArea = builder.isAIArea;
        this.ext = builder.ext;
    }

    public String getSessionID() {
        return sessionID;
    }

    public List<ProductInfo> getProductInfo() {
        return productInfo;
    }

    public boolean isAIArea() {
        return isAIArea;
    }

    public String getExt() {
        return ext;
    }

    protected FeedbackInfo(Parcel in) {
        this.sessionID = in.readString();
        this.productInfo = in.createTypedArrayList(ProductInfo.CREATOR);
        // The flag travels as a byte, 1 for true and 0 for false. Any nonzero byte reads back as
        // true.
        this.isAIArea = in.readByte() != 0;
        this.ext = in.readString();
    }

    public static final Creator<FeedbackInfo> CREATOR = new Creator<FeedbackInfo>() {
        @Override
        public FeedbackInfo createFromParcel(Parcel in) {
            return new FeedbackInfo(in);
        }

        @Override
        public FeedbackInfo[] newArray(int size) {
            return new FeedbackInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sessionID);
        // writeTypedList stores the element count followed by each ProductInfo's own fields, which
        // matches createTypedArrayList on the reading side.
        dest.writeTypedList(this.productInfo);
        dest.writeByte((byte) (this.isAIArea ? 1 : 0));
        dest.writeString(this.ext);
    }

    public static class Builder{
        private String sessionID;
        private List<ProductInfo> productInfo = new ArrayList<ProductInfo>();
        private boolean isAIArea;
        private String ext;
        public Builder(String sessionID) {
            this.sessionID = sessionID;
        }

        public Builder setProductInfo(List<ProductInfo> productInfo) {
            // Appends to the builder's list instead of replacing it. Calling this with two items
            // and then with three leaves five.
            this.productInfo.addAll(productInfo);
            return this;
        }

        public Builder setAIArea(boolean AIArea) {
            isAIArea = AIArea;
            return this;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public FeedbackInfo build() {
            return new FeedbackInfo(this);
        }
    }
}
