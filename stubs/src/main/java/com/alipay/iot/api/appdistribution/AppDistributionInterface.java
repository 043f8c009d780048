// Stand-in for the Alipay IoT device SDK (not served by any registry): AIDL interface of the device's app-distribution service (AIDL convention of stub-members.md).
package com.alipay.iot.api.appdistribution;

import com.alipay.iot.api.pojo.NativeAppInfo;
import com.alipay.iot.api.pojo.TinyAppInfo;
import com.alipay.iot.api.pojo.TinyAppInfoPro;
import com.alipay.iot.sdk.appdistribution.DistributionConfigCallback;
import com.alipay.iot.sdk.appdistribution.NativeAppHandleCallback;
import com.alipay.iot.sdk.appdistribution.TinyAppHandleCallback;
import com.alipay.iot.service.config.IGetConfigCallback;

import java.util.List;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Declares the app-distribution calls a client can make on the device service, plus a Binder-based
 * Stub that service implementations extend.
 */
public interface AppDistributionInterface extends IInterface {

    int reportTinyAppRunState(String appId, TinyAppInfo tinyAppInfo) throws RemoteException;

    int reportTinyAppProRunState(String appId, TinyAppInfoPro tinyAppInfoPro) throws RemoteException;

    int registerTinyAppHandleCallback(String appId, TinyAppHandleCallback callback) throws RemoteException;

    int unregisterTinyAppHandle(String appId) throws RemoteException;

    int registerNativeAppHandleCallback(String appId, NativeAppHandleCallback callback) throws RemoteException;

    int unregisterNativeAppHandle(String appId) throws RemoteException;

    List<NativeAppInfo> getDeliveryNativeAppList() throws RemoteException;

    void getAppDistributionConfig(String configKey, IGetConfigCallback callback) throws RemoteException;

    void registerDistributionConfigChanged(String configKey, DistributionConfigCallback callback) throws RemoteException;

    int startApplicationDownload(String downloadUrl, String savePath) throws RemoteException;

    int installApplication(String downloadId, String appName) throws RemoteException;

    int setAppAutoState(String appId, boolean isAutoDownload, boolean isAutoInstall) throws RemoteException;

    boolean getAppAutoDownload() throws RemoteException;

    boolean getAppAutoInstall() throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one does not override onTransact, so a transaction from
     * another process gets Binder's default handling instead of reaching these methods.
     */
    abstract class Stub extends Binder implements AppDistributionInterface {
        private static final String DESCRIPTOR = "com.alipay.iot.api.appdistribution.AppDistributionInterface";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Only a local binder is answered; there is no remote proxy in this stand-in. */
        public static AppDistributionInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof AppDistributionInterface ? (AppDistributionInterface) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
