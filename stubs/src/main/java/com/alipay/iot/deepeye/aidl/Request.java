// Stand-in for the Alipay DeepEye service AIDL types (not served by any registry): one call from a DeepEye client proxy to the DeepEye service, carried over IPC.
package com.alipay.iot.deepeye.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Request implements Parcelable {
    private int invokerId;
    private String methodName;
    private String[] parameterTypes;
    private String implPkgName;
    private int interfaceIndex = -1;
    private List requestParams = new ArrayList();

    public Request() {
    }

    protected Request(Parcel in) {
        this.invokerId = in.readInt();
        this.methodName = in.readString();
        this.parameterTypes = in.createStringArray();
        this.implPkgName = in.readString();
        this.interfaceIndex = in.readInt();
        this.requestParams = in.readArrayList(Request.class.getClassLoader());
    }

    public void setInvokerId(int invokerId) {
        this.invokerId = invokerId;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setParameterTypes(String[] parameterTypes) {
        this.parameterTypes = parameterTypes;
    }

    public void setImplPkgName(String implPkgName) {
        this.implPkgName = implPkgName;
    }

    public void setInterfaceIndex(int interfaceIndex) {
        this.interfaceIndex = interfaceIndex;
    }

    public void setRequestParams(List requestParams) {
        this.requestParams = requestParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(invokerId);
        dest.writeString(methodName);
        dest.writeStringArray(parameterTypes);
        dest.writeString(implPkgName);
        dest.writeInt(interfaceIndex);
        dest.writeList(requestParams);
    }

    public static final Parcelable.Creator<Request> CREATOR = new Parcelable.Creator<Request>() {
        @Override
        public Request createFromParcel(Parcel source) {
            return new Request(source);
        }

        @Override
        public Request[] newArray(int size) {
            return new Request[size];
        }
    };
}
