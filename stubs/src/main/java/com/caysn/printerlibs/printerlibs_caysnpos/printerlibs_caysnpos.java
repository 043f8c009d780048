// Stand-in for the Caysn POS printer native library binding (com.caysn.printerlibs, JNA; not served by any
// registry). No native library is loaded and no USB device is opened: INSTANCE is a plain Java object that hands out
// handles for well-formed "VID:0x....,PID:0x...." strings and keeps what is printed through them in SENT (Strings
// prefixed "text:", "qr:", "barcode:", "cut", "drawer"). As a device is held until its handle is closed, opening a
// device whose handle is still open fails (NULL). Calls return 1 on success, 0 on failure.
package com.caysn.printerlibs.printerlibs_caysnpos;

import com.sun.jna.Pointer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public interface printerlibs_caysnpos {

    List<String> SENT = Collections.synchronizedList(new ArrayList<String>());

    printerlibs_caysnpos INSTANCE = new Local();

    Pointer CaysnPos_OpenUsbVidPidStringA(String vidPid);

    int CaysnPos_SetMultiByteEncoding(Pointer handle, int encoding);

    int CaysnPos_SetAlignment(Pointer handle, int alignment);

    int CaysnPos_PrintTextA(Pointer handle, String text);

    int CaysnPos_PrintQRCodeUseEpsonCmdA(Pointer handle, int moduleSize, int errorLevel, String data);

    int CaysnPos_PrintBarcodeA(Pointer handle, int type, String data);

    int CaysnPos_FeedAndHalfCutPaper(Pointer handle);

    int CaysnPos_KickOutDrawer(Pointer handle, int pin, int onTime, int offTime);

    void CaysnPos_Close(Pointer handle);

    /** The Java implementation behind INSTANCE. */
    final class Local implements printerlibs_caysnpos {

        private final AtomicLong nextHandle = new AtomicLong(1);
        private final Map<Long, String> open = new ConcurrentHashMap<>();

        private boolean isOpen(Pointer handle) {
            return handle != null && open.containsKey(Pointer.nativeValue(handle));
        }

        private int keep(Pointer handle, String item) {
            if (!isOpen(handle)) {
                return 0;
            }
            SENT.add(item);
            return 1;
        }

        @Override
        public Pointer CaysnPos_OpenUsbVidPidStringA(String vidPid) {
            if (vidPid == null || !vidPid.matches("VID:0x[0-9A-Fa-f]+,PID:0x[0-9A-Fa-f]+") || open.containsValue(vidPid)) {
                return Pointer.NULL;
            }
            long id = nextHandle.getAndIncrement();
            open.put(id, vidPid);
            return new Pointer(id);
        }

        @Override
        public int CaysnPos_SetMultiByteEncoding(Pointer handle, int encoding) {
            return isOpen(handle) ? 1 : 0;
        }

        @Override
        public int CaysnPos_SetAlignment(Pointer handle, int alignment) {
            return isOpen(handle) ? 1 : 0;
        }

        @Override
        public int CaysnPos_PrintTextA(Pointer handle, String text) {
            return keep(handle, "text:" + text);
        }

        @Override
        public int CaysnPos_PrintQRCodeUseEpsonCmdA(Pointer handle, int moduleSize, int errorLevel, String data) {
            return keep(handle, "qr:" + data);
        }

        @Override
        public int CaysnPos_PrintBarcodeA(Pointer handle, int type, String data) {
            return keep(handle, "barcode:" + data);
        }

        @Override
        public int CaysnPos_FeedAndHalfCutPaper(Pointer handle) {
            return keep(handle, "cut");
        }

        @Override
        public int CaysnPos_KickOutDrawer(Pointer handle, int pin, int onTime, int offTime) {
            return keep(handle, "drawer");
        }

        @Override
        public void CaysnPos_Close(Pointer handle) {
            if (handle != null) {
                open.remove(Pointer.nativeValue(handle));
            }
        }
    }
}
