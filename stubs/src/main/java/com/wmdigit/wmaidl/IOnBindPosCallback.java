// Stand-in for the WM AI recognition service AIDL (com.wmdigit.wmaidl, not served by any registry):
// the result callback of binding (activating) this POS.
package com.wmdigit.wmaidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOnBindPosCallback extends IInterface {

    void bindLoading() throws RemoteException;

    void bindSuccess() throws RemoteException;

    void bindFail(int code, String message) throws RemoteException;

    abstract class Stub extends Binder implements IOnBindPosCallback {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
