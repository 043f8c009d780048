/*
 * Defines a one-method binder interface that a server uses to push a Response to a client, with
 * the stub and proxy that marshal it. On the sending side, Stub.asInterface wraps a remote binder
 * in Proxy. Proxy's callback writes the interface token, a presence flag and the Response, then
 * waits on transact. On the receiving side, Stub.onTransact checks the token, rebuilds the
 * Response and calls the implementation. A process-wide default implementation takes over when the
 * remote side does not handle the transaction.
 */
package com.alipay.iot.deepeye.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback from server to client.
 */
public interface Callback extends IInterface {
    void callback(Response response) throws RemoteException;

    /**
     * Subclass this on the receiving side; attachInterface in the constructor lets asInterface
     * return the object itself when caller and implementation share a process.
     */
    abstract class Stub extends Binder implements Callback {
        private static final String DESCRIPTOR = "com.alipay.iot.deepeye.aidl.Callback";
        static final int TRANSACTION_callback = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static Callback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
                // A same-process binder yields the local object with no marshalling, anything else
                // gets a Proxy, and a null binder gives null.
                return iInterface != null && iInterface instanceof Callback ? (Callback) iInterface : new Callback.Stub.Proxy(binder);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_callback:
                    data.enforceInterface(DESCRIPTOR);
                    Response response;
                    // A leading 0 marks a null Response, mirroring the flag Proxy.callback writes.
                    if (0 != data.readInt()) {
                        response = Response.CREATOR.createFromParcel(data);
                    } else {
                        response = null;
                    }

                    this.callback(response);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements Callback {
            public static Callback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Callback.Stub.DESCRIPTOR;
            }

            public void callback(Response response) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Callback.Stub.DESCRIPTOR);
                    if (response != null) {
                        parcel.writeInt(1);
                        response.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }

                    // Flags 0 make the call synchronous. If transact returns false and a default
                    // implementation is set, the call runs on that default instead. Otherwise
                    // readException rethrows any exception the remote side reported.
                    boolean success = this.mRemote.transact(Callback.Stub.TRANSACTION_callback, parcel, reply, 0);
                    if (!success && Callback.Stub.getDefaultImpl() != null) {
                        Callback.Stub.getDefaultImpl().callback(response);
                    } else {
                        reply.readException();
                    }

                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }
        }

        /**
         * Can succeed once per process: any later call throws, even with null, while null on the
         * first call returns false and leaves it unset.
         */
        public static boolean setDefaultImpl(Callback callback) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (callback != null) {
                Proxy.sDefaultImpl = callback;
                return true;
            } else {
                return false;
            }
        }

        public static Callback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation whose asBinder is null.
     */
    class Default implements Callback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void callback(Response response) throws RemoteException {
        }
    }
}
