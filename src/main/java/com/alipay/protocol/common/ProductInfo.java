/*
 * One product line with a caller-defined ID, name, quantity and a weighed-or-not flag, used inside
 * FeedbackInfo. Values come from the Builder, which takes the ID in its constructor and defaults
 * the name to an empty string, the quantity to 0 and the flag to false. It parcels as string,
 * string, int and a 1-or-0 byte, read back in the same order. toString renders the four fields as
 * JSON.
 */
package com.alipay.protocol.common;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductInfo implements Parcelable {

    private String productID;//接入商定义的商品ID
    private String productName;//商品名称
    private int productNum;//商品数量
    private boolean isNonWeight;//是否是非称重，true表示是非称重，否则为称重商品

    private ProductInfo(Builder builder) {
        this.productID = builder.productID;
        this.productName = builder.productName;
        this.productNum = builder.productNum;
        this.isNonWeight = builder.isNonWeight;
    }

    public String getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductNum() {
        return productNum;
    }

    public boolean isNonWeight() {
        return isNonWeight;
    }

    /**
     * Must read ID, name, count and flag in writeToParcel's order. The flag byte is true whenever
     * it is nonzero.
     */
    protected ProductInfo(Parcel in) {
        this.productID = in.readString();
        this.productName = in.readString();
        this.productNum = in.readInt();
        this.isNonWeight = in.readByte() != 0;
    }

    public static final Creator<ProductInfo> CREATOR = new Creator<ProductInfo>() {
        @Override
        public ProductInfo createFromParcel(Parcel in) {
            return new ProductInfo(in);
        }

        @Override
        public ProductInfo[] newArray(int size) {
            return new ProductInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productID);
        dest.writeString(this.productName);
        dest.writeInt(this.productNum);
        dest.writeByte((byte) (this.isNonWeight ? 1 : 0));
    }

    @Override
    public String toString() {
        // Builds JSON rather than plain text. For example, new
        // Builder("A1").setProductNum(2).build() yields productID A1, an empty productName,
        // productNum 2 and isNonWeight false. JSONObject.put drops a key whose value is null, so a
        // null ID or name is left out.
        JSONObject jo = new JSONObject();
        try {
            jo.put("productID", productID);
            jo.put("productName", productName);
            jo.put("productNum", productNum);
            jo.put("isNonWeight",isNonWeight);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo.toString();
    }

    public static class Builder {
        private String productID = "";//接入商定义的商品ID
        private String productName = "";//商品名称
        private int productNum;//商品数量
        private boolean isNonWeight;//是否是非称重，true表示是非称重，否则为称重商品

        public Builder(String productId) {
            this.productID = productId;
        }

        public Builder setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public Builder setProductNum(int productNum) {
            this.productNum = productNum;
            return this;
        }

        public Builder setProductNonWeight(boolean nonWeight) {
            isNonWeight = nonWeight;
            return this;
        }

        public ProductInfo build() {
            return new ProductInfo(this);
        }
    }
}
