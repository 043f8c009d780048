// Stand-in for the Alipay IoT BPaaS SDK (not served by any registry): AIDL callback a BPaaS local service answers through (AIDL convention of stub-members.md).
package com.alipay.iot.bpaas.api.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface LocalServiceCallback extends IInterface {

    void onResult(String componentId, Bundle bundle, String id) throws RemoteException;

    void onEvent(String componentId, String type, Bundle data, String id) throws RemoteException;

    abstract class Stub extends Binder implements LocalServiceCallback {
        private static final String DESCRIPTOR = "com.alipay.iot.bpaas.api.service.LocalServiceCallback";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Only a local binder is answered; there is no remote proxy in this stand-in. */
        public static LocalServiceCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof LocalServiceCallback ? (LocalServiceCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
