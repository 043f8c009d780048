/*
 * Defines the binder interface a client uses to send Requests to a server, with three calls. send
 * returns a Response in the reply, sendWithCallback passes a Callback binder along with the
 * request, and registerCallback passes a Callback alone. On the client, Proxy marshals each call
 * as interface token, presence flag and parcelable, then transacts synchronously. On the server,
 * Stub.onTransact checks the token, rebuilds the arguments, turns callback binders into Callbacks
 * with Callback.Stub.asInterface, and invokes the implementation. Callbacks handed over this way
 * later receive Responses through Callback's own transaction.
 */
package com.alipay.iot.deepeye.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPC extends IInterface {
    Response send(Request request) throws RemoteException;

    void sendWithCallback(Request request, Callback callback) throws RemoteException;

    void registerCallback(Callback callback) throws RemoteException;

    abstract class Stub extends Binder implements IPC {
        private static final String DESCRIPTOR = "com.alipay.iot.deepeye.aidl.IPC";
        /**
         * Transaction codes; Proxy and onTransact must agree on them, so changing one number
         * breaks clients built against the other.
         */
        static final int TRANSACTION_send = 1;
        static final int TRANSACTION_sendWithCallback = 2;
        static final int TRANSACTION_registerCallback = 3;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPC asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
                // Returns the local IPC when the binder lives in this process, otherwise a Proxy;
                // a null binder gives null.
                return iInterface != null && iInterface instanceof IPC ? (IPC) iInterface : new Proxy(binder);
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
                case TRANSACTION_send:
                    data.enforceInterface(DESCRIPTOR);
                    Request sendRequest;
                    if (0 != data.readInt()) {
                        sendRequest = Request.CREATOR.createFromParcel(data);
                    } else {
                        sendRequest = null;
                    }

                    // The reply carries writeNoException first, then a 1/0 flag and the Response,
                    // and Proxy.send reads them in that same order.
                    Response response = this.send(sendRequest);
                    reply.writeNoException();
                    if (response != null) {
                        reply.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the object
                        // as a return value.
                        response.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                case TRANSACTION_sendWithCallback:
                    data.enforceInterface(DESCRIPTOR);
                    Request callbackRequest;
                    if (0 != data.readInt()) {
                        callbackRequest = Request.CREATOR.createFromParcel(data);
                    } else {
                        callbackRequest = null;
                    }

                    // The callback binder is read after the request, matching Proxy's write order.
                    // A null binder reaches the implementation as a null Callback. A binder from
                    // another process arrives as a Callback proxy whose calls cross back to that
                    // process.
                    this.sendWithCallback(callbackRequest, Callback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_registerCallback:
                    data.enforceInterface(DESCRIPTOR);
                    this.registerCallback(Callback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IPC {
            public static IPC sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public Response send(Request request) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (request != null) {
                        parcel.writeInt(1);
                        request.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }

                    boolean success = this.mRemote.transact(Stub.TRANSACTION_send, parcel, reply, 0);
                    // When the remote side does not handle the code and a default implementation
                    // exists, the request is answered locally by that default.
                    if (!success && Stub.getDefaultImpl() != null) {
                        return getDefaultImpl().send(request);
                    }
                    // Any exception the server reported is rethrown here, before the flag and
                    // Response are read.
                    reply.readException();
                    Response response;
                    if (0 != reply.readInt()) {
                        response = Response.CREATOR.createFromParcel(reply);
                    } else {
                        response = null;
                    }
                    return response;
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            public void sendWithCallback(Request request, Callback callback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (request != null) {
                        parcel.writeInt(1);
                        request.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }

                    // Only the callback's binder travels; the server works with a Callback rebuilt
                    // from it by Callback.Stub.asInterface, which is this same object only within
                    // one process.
                    parcel.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean success = this.mRemote.transact(Stub.TRANSACTION_sendWithCallback, parcel, reply, 0);
                    if (!success && Stub.getDefaultImpl() != null) {
                        getDefaultImpl().sendWithCallback(request, callback);
                    } else {
                        reply.readException();
                    }

                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            public void registerCallback(Callback callback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    parcel.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // As with the other calls, flags 0 make this synchronous, so registerCallback
                    // returns only after the server's registerCallback has finished or thrown.
                    boolean success = this.mRemote.transact(Stub.TRANSACTION_registerCallback, parcel, reply, 0);
                    if (!success && Stub.getDefaultImpl() != null) {
                        getDefaultImpl().registerCallback(callback);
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
         * Same once-only rule as Callback.Stub.setDefaultImpl: any later call throws, and null on
         * the first call returns false.
         */
        public static boolean setDefaultImpl(IPC callback) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (callback != null) {
                Proxy.sDefaultImpl = callback;
                return true;
            } else {
                return false;
            }
        }

        public static IPC getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation: send returns null and the other calls do nothing.
     */
    class Default implements IPC {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public Response send(Request request) throws RemoteException {
            return null;
        }

        @Override
        public void sendWithCallback(Request request, Callback callback) throws RemoteException {
        }

        @Override
        public void registerCallback(Callback callback) throws RemoteException {
        }
    }
}
