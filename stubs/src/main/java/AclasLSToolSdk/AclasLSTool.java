// Stand-in for the Aclas LS barcode-scale tool SDK (AclasLSToolSdk, not served by any registry). No network
// connection is made: the tool is bound to one scale address by Init, and every PLU record (or PLU file) it is sent
// is kept per address in SENT_PLU (SENT_FILES) for tests to read; each send is then reported as "Success".
package AclasLSToolSdk;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AclasLSTool {

    /** PLU records sent, per scale address, in order. */
    public static final Map<String, List<St_Plu_Data>> SENT_PLU = Collections.synchronizedMap(new LinkedHashMap<String, List<St_Plu_Data>>());
    /** Contents of the PLU files sent, per scale address. */
    public static final Map<String, List<String>> SENT_FILES = Collections.synchronizedMap(new LinkedHashMap<String, List<String>>());

    private String address;
    private AclasLsToolListener listener;

    public interface AclasLsToolListener {

        void onInit(boolean success, String message);

        void onSendData(boolean success, boolean finished, String message);

        void onSendHotKey(boolean success, String message);

        void onRecvPluData(St_Plu_Data data, int index);

        void onRecvHotKeyData(ArrayList<St_HotKey> hotKeys);

        void onError(String message);
    }

    /** One PLU record as the scale stores it. */
    public class St_Plu_Data {
        public int iPluNo;
        public int iPluCode;
        public String strPluCode;
        public String strName;
        public float dPrice;
        public int dPkgWeight;
        public int iFreshDays;
        public int iPackageDays;
        public int iPackageHours;
        public int iValidDays;
        public byte ucBarcodeType;
        public byte ucDepart;
        public byte ucLabelNo;
        public byte ucUnit;
        public int ucFlag1;
        public int ucFlag2;
        public int ucFlag3;
        public int ucFreshnessDateFrom;
        public int ucPackageDateFrom;
        public int ucValidDateFrom;
        public int ucProducedDateRule;
        public int ucPkgRange;
        public int ucPkgType;

        @Override
        public String toString() {
            return "PLU " + iPluNo + " " + strPluCode + " " + strName + " " + dPrice;
        }
    }

    /** One hot key of the scale's keyboard. */
    public class St_HotKey {
    }

    public void Init(String address, AclasLsToolListener listener) {
        this.address = address;
        this.listener = listener;
        if (listener != null) {
            listener.onInit(address != null && !address.isEmpty(), address == null ? "no address" : "Init " + address);
        }
    }

    public void UnInit() {
        address = null;
    }

    public void sendPluArray(ArrayList<St_Plu_Data> plus) {
        if (address == null) {
            if (listener != null) {
                listener.onError("not initialised");
            }
            return;
        }
        List<St_Plu_Data> kept = SENT_PLU.get(address);
        if (kept == null) {
            kept = Collections.synchronizedList(new ArrayList<St_Plu_Data>());
            SENT_PLU.put(address, kept);
        }
        kept.addAll(plus);
        if (listener != null) {
            listener.onSendData(true, true, "Success");
        }
    }

    public void sendPluFile(String path) {
        if (address == null) {
            if (listener != null) {
                listener.onError("not initialised");
            }
            return;
        }
        try {
            String content = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
            List<String> kept = SENT_FILES.get(address);
            if (kept == null) {
                kept = Collections.synchronizedList(new ArrayList<String>());
                SENT_FILES.put(address, kept);
            }
            kept.add(content);
            if (listener != null) {
                listener.onSendData(true, true, "Success");
            }
        } catch (IOException e) {
            if (listener != null) {
                listener.onError("cannot read " + path);
            }
        }
    }
}
