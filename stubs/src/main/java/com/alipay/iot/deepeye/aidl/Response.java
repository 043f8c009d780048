// Stand-in for the Alipay DeepEye service AIDL types (not served by any registry): answer or callback from the DeepEye service, carried over IPC. The result list is never null.
package com.alipay.iot.deepeye.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Response implements Parcelable {
    private int errorCode;
    private String errorMsg;
    private List resultList = new ArrayList();
    private String callbackMethod;
    private String[] parameterTypes;
    private List callbackParams = new ArrayList();

    public Response() {
    }

    protected Response(Parcel in) {
        this.errorCode = in.readInt();
        this.errorMsg = in.readString();
        this.resultList = in.readArrayList(Response.class.getClassLoader());
        this.callbackMethod = in.readString();
        this.parameterTypes = in.createStringArray();
        this.callbackParams = in.readArrayList(Response.class.getClassLoader());
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public List getResultList() {
        return resultList;
    }

    public String getCallbackMethod() {
        return callbackMethod;
    }

    public String[] getParameterTypes() {
        return parameterTypes;
    }

    public List getCallbackParams() {
        return callbackParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(errorMsg);
        dest.writeList(resultList);
        dest.writeString(callbackMethod);
        dest.writeStringArray(parameterTypes);
        dest.writeList(callbackParams);
    }

    public static final Parcelable.Creator<Response> CREATOR = new Parcelable.Creator<Response>() {
        @Override
        public Response createFromParcel(Parcel source) {
            return new Response(source);
        }

        @Override
        public Response[] newArray(int size) {
            return new Response[size];
        }
    };
}
