/*
 * Carries a recognition outcome across a Parcel: a session id, a list of ProductInfo entries and
 * an integer error code. The Parcel constructor reads the fields in the order writeToParcel writes
 * them (string, typed list, int), and CREATOR calls that constructor to rebuild instances on the
 * receiving side.
 */
package com.alipay.protocol.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class RecognizeResult implements Parcelable {
    private static final String TAG = "RecognizeResult";

    private String mSessionID;
    /**
     * Starts as an empty list, so getProduct and toString never see null on a default-constructed
     * instance. When unparceled, it is replaced by the list that createTypedArrayList builds.
     */
    private List<ProductInfo> mProduct = new ArrayList<>();
    private int mErrorCode;

    public static final Creator<RecognizeResult> CREATOR = new Creator<RecognizeResult>() {
        @Override
        public RecognizeResult createFromParcel(Parcel in) {
            return new RecognizeResult(in);
        }

        @Override
        public RecognizeResult[] newArray(int size) {
            return new RecognizeResult[size];
        }
    };

    public RecognizeResult() {}

    protected RecognizeResult(Parcel in) {
        mSessionID = in.readString();
        mProduct = in.createTypedArrayList(ProductInfo.CREATOR);
        mErrorCode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSessionID() {
        return mSessionID;
    }

    public void setSessionID(String sessionID) {
        mSessionID = sessionID;
    }

    public List<ProductInfo> getProduct() {
        return mProduct;
    }

    /**
     * Appends rather than replaces. Calling it with lists of 2 and then 3 items leaves 5 entries.
     * A null or empty argument leaves the list unchanged and only logs a warning.
     */
    public void setProduct(List<ProductInfo> products) {
        if (products != null && !products.isEmpty()) {
            mProduct.addAll(products);
        } else {
            Log.w(TAG, "setProduct: list is empty");
        }
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RecognizeResult").append("{");
        sb.append("mSessionID = ").append(mSessionID).append("\n");
        sb.append("mProduct= ").append("{");
        // An empty list prints as {null}. Otherwise every entry is followed by a comma, including
        // the last one.
        if (!mProduct.isEmpty()) {
            for (ProductInfo item : mProduct) {
                sb.append(item.toString()).append(",");
            }
        } else {
            sb.append("null");
        }
        sb.append("}").append("\n");
        sb.append("mErrorCode = ").append(mErrorCode).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * The field order must match the Parcel constructor exactly. If either side is reordered, the
     * reader takes the bytes for the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSessionID);
        dest.writeTypedList(mProduct);
        dest.writeInt(mErrorCode);
    }
}
