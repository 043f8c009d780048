// Stand-in for the WM AI recognition service AIDL (com.wmdigit.wmaidl, not served by any registry):
// the result callback of a data import or export.
package com.wmdigit.wmaidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOnDataOperate extends IInterface {

    void onSuccess() throws RemoteException;

    void onFail(int code) throws RemoteException;

    abstract class Stub extends Binder implements IOnDataOperate {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
