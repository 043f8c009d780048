// Stand-in for the Alipay IoT device SDK (not served by any registry): AIDL interface of the device's IoT worker service (AIDL convention of stub-members.md).
package com.alipay.iot.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWorker2ServiceInterface extends IInterface {

    IBinder queryBinder(int binderCode) throws RemoteException;

    abstract class Stub extends Binder implements IWorker2ServiceInterface {
        private static final String DESCRIPTOR = "com.alipay.iot.service.IWorker2ServiceInterface";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Only a local binder is answered; there is no remote proxy in this stand-in. */
        public static IWorker2ServiceInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IWorker2ServiceInterface ? (IWorker2ServiceInterface) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
