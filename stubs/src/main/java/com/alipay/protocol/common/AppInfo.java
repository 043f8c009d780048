// Stand-in for the Alipay AI recognition protocol library (not served by any registry): name and version of the calling app, handed to IAIRecognize.init and over IPC.
package com.alipay.protocol.common;

import android.os.Parcel;
import android.os.Parcelable;

public class AppInfo implements Parcelable {
    private final String appName;
    private final String appVersion;

    private AppInfo(Builder builder) {
        this.appName = builder.appName;
        this.appVersion = builder.appVersion;
    }

    protected AppInfo(Parcel in) {
        this.appName = in.readString();
        this.appVersion = in.readString();
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    @Override
    public String toString() {
        return "AppInfo{appName='" + appName + "', appVersion='" + appVersion + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appName);
        dest.writeString(this.appVersion);
    }

    public static final Parcelable.Creator<AppInfo> CREATOR = new Parcelable.Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel source) {
            return new AppInfo(source);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    public static class Builder {
        private String appName = "";
        private String appVersion = "";

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public AppInfo build() {
            return new AppInfo(this);
        }
    }
}
