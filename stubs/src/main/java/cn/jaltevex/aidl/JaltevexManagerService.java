// Stand-in for the missing cn.jaltevex.aidl.JaltevexManagerService of the device's service AIDL (no source in the
// tree): the manager service that hands out the printer service. Stub.asInterface gives a local manager whose
// printer service is PrinterService's local service.
package cn.jaltevex.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface JaltevexManagerService extends IInterface {

    IBinder getPrinterService() throws RemoteException;

    abstract class Stub extends Binder implements JaltevexManagerService {

        public static JaltevexManagerService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            if (obj instanceof JaltevexManagerService) {
                return (JaltevexManagerService) obj;
            }
            return new Local();
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    class Local extends Stub {

        private final PrinterService.Local printer = new PrinterService.Local();

        @Override
        public IBinder getPrinterService() {
            return printer;
        }
    }
}
