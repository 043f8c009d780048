// Stand-in for the Alipay IoT BPaaS SDK (not served by any registry): AIDL interface of a BPaaS local service (AIDL convention of stub-members.md); LocalService.LocalServiceImpl extends its Stub.
package com.alipay.iot.bpaas.api;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.alipay.iot.bpaas.api.service.LocalServiceCallback;

public interface LocalServiceInterface extends IInterface {

    void invokeLocalService(String componentId, Bundle bundle, String id) throws RemoteException;

    void registerListener(LocalServiceCallback listener) throws RemoteException;

    void unregisterListener(LocalServiceCallback listener) throws RemoteException;

    abstract class Stub extends Binder implements LocalServiceInterface {
        private static final String DESCRIPTOR = "com.alipay.iot.bpaas.api.LocalServiceInterface";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Only a local binder is answered; there is no remote proxy in this stand-in. */
        public static LocalServiceInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof LocalServiceInterface ? (LocalServiceInterface) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public abstract void invokeLocalService(String componentId, Bundle bundle, String id) throws RemoteException;

        @Override
        public abstract void registerListener(LocalServiceCallback listener) throws RemoteException;

        @Override
        public abstract void unregisterListener(LocalServiceCallback listener) throws RemoteException;
    }
}
