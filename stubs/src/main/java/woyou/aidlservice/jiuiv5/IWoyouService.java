// Stand-in for the Sunmi built-in printer AIDL service (woyou.aidlservice.jiuiv5, not served by any registry):
// only the methods the app calls. No device is driven; Stub.asInterface hands out a local service that keeps
// everything it is sent in SENT (one entry per call, e.g. "text:...", "lineWrap:2", a Bitmap, a byte[]), so a test
// can read what was printed.
package woyou.aidlservice.jiuiv5;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface IWoyouService extends IInterface {

    /** What every local service was sent, in order. */
    List<Object> SENT = Collections.synchronizedList(new ArrayList<Object>());

    void printText(String text, ICallback callback) throws RemoteException;

    void lineWrap(int n, ICallback callback) throws RemoteException;

    void setAlignment(int alignment, ICallback callback) throws RemoteException;

    void printQRCode(String data, int moduleSize, int errorLevel, ICallback callback) throws RemoteException;

    void printBarCode(String data, int symbology, int height, int width, int textPosition, ICallback callback) throws RemoteException;

    void printBitmap(Bitmap bitmap, ICallback callback) throws RemoteException;

    void printTextWithFont(String text, String typeface, float fontSize, ICallback callback) throws RemoteException;

    void sendRAWData(byte[] data, ICallback callback) throws RemoteException;

    void cutPaper(ICallback callback) throws RemoteException;

    void openDrawer(ICallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IWoyouService {

        public static IWoyouService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            if (obj instanceof IWoyouService) {
                return (IWoyouService) obj;
            }
            // Any other binder is ignored and a fresh Local is returned, unlike an AIDL-generated
            // Stub, which wraps the binder in a proxy that forwards each call to the remote
            // service.
            return new Local();
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /** The local service handed out by {@link Stub#asInterface}: records each call in {@link #SENT}. */
    class Local extends Stub {

        private static void done(ICallback callback) throws RemoteException {
            if (callback != null) {
                callback.onRunResult(true);
            }
        }

        @Override
        public void printText(String text, ICallback callback) throws RemoteException {
            SENT.add("text:" + text);
            done(callback);
        }

        @Override
        public void lineWrap(int n, ICallback callback) throws RemoteException {
            SENT.add("lineWrap:" + n);
            done(callback);
        }

        @Override
        public void setAlignment(int alignment, ICallback callback) throws RemoteException {
            SENT.add("align:" + alignment);
            done(callback);
        }

        @Override
        public void printQRCode(String data, int moduleSize, int errorLevel, ICallback callback) throws RemoteException {
            // Only the data is recorded; module size and error level are ignored here, while the
            // Sunmi service prints with them.
            SENT.add("qr:" + data);
            done(callback);
        }

        @Override
        public void printBarCode(String data, int symbology, int height, int width, int textPosition, ICallback callback) throws RemoteException {
            SENT.add("barcode:" + data);
            done(callback);
        }

        @Override
        public void printBitmap(Bitmap bitmap, ICallback callback) throws RemoteException {
            SENT.add(bitmap);
            done(callback);
        }

        @Override
        public void printTextWithFont(String text, String typeface, float fontSize, ICallback callback) throws RemoteException {
            // Typeface and font size are dropped, so this entry reads the same as one from plain
            // printText.
            SENT.add("text:" + text);
            done(callback);
        }

        @Override
        public void sendRAWData(byte[] data, ICallback callback) throws RemoteException {
            SENT.add(data);
            done(callback);
        }

        @Override
        public void cutPaper(ICallback callback) throws RemoteException {
            SENT.add("cut");
            done(callback);
        }

        @Override
        public void openDrawer(ICallback callback) throws RemoteException {
            SENT.add("drawer");
            done(callback);
        }
    }
}
