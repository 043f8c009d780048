// Stand-in for the missing cn.jaltevex.aidl.PrinterService of the device's printer service AIDL (no source in the
// tree). No printer is driven: the local service (handed out by JaltevexManagerService) keeps what it is sent in
// SENT (Strings prefixed "text:", "feed:", "qr:", "barcode:", "align:", "cut", "drawer") for tests to read; it
// refuses to print until PRN_OpenUSB has run.
package cn.jaltevex.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface PrinterService extends IInterface {

    List<String> SENT = Collections.synchronizedList(new ArrayList<String>());

    void PRN_OpenUSB(int vid, int pid) throws RemoteException;

    void PRN_Alignment(int alignment) throws RemoteException;

    void PRN_Print(String text, String charset, boolean newLine) throws RemoteException;

    void PRN_PrintAndFeedLine(int lines) throws RemoteException;

    void PRN_PrintQRCode(String data, int size) throws RemoteException;

    void PRN_PrintBarCode(int type, String data, int width, int height, int hriPosition) throws RemoteException;

    void PRN_CutPaper() throws RemoteException;

    void PRN_OpenDrw() throws RemoteException;

    abstract class Stub extends Binder implements PrinterService {

        public static PrinterService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            if (obj instanceof PrinterService) {
                return (PrinterService) obj;
            }
            return new Local();
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /** The local service: keeps each call in SENT once the USB port is open. */
    class Local extends Stub {

        private volatile boolean open;

        private void keep(String item) throws RemoteException {
            if (!open) {
                throw new RemoteException("printer port not open");
            }
            SENT.add(item);
        }

        @Override
        public void PRN_OpenUSB(int vid, int pid) {
            open = true;
        }

        @Override
        public void PRN_Alignment(int alignment) throws RemoteException {
            keep("align:" + alignment);
        }

        @Override
        public void PRN_Print(String text, String charset, boolean newLine) throws RemoteException {
            keep("text:" + text + (newLine ? "\n" : ""));
        }

        @Override
        public void PRN_PrintAndFeedLine(int lines) throws RemoteException {
            keep("feed:" + lines);
        }

        @Override
        public void PRN_PrintQRCode(String data, int size) throws RemoteException {
            keep("qr:" + data);
        }

        @Override
        public void PRN_PrintBarCode(int type, String data, int width, int height, int hriPosition) throws RemoteException {
            keep("barcode:" + data);
        }

        @Override
        public void PRN_CutPaper() throws RemoteException {
            keep("cut");
        }

        @Override
        public void PRN_OpenDrw() throws RemoteException {
            keep("drawer");
        }
    }
}
