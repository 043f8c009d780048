// Stand-in for the Alipay IoT device SDK (not served by any registry): AIDL callback answering a config lookup (AIDL convention of stub-members.md).
package com.alipay.iot.service.config;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IGetConfigCallback extends IInterface {

    void onConfigCome(boolean success, String key, String value) throws RemoteException;

    abstract class Stub extends Binder implements IGetConfigCallback {
        private static final String DESCRIPTOR = "com.alipay.iot.service.config.IGetConfigCallback";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Only a local binder is answered; there is no remote proxy in this stand-in. */
        public static IGetConfigCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IGetConfigCallback ? (IGetConfigCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
