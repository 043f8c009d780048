// Stand-in for the Alipay Zoloz smile-to-pay SDK (not served by any registry): keeps the sub codes of verification responses.
package com.alipay.zoloz.logcat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Logcat {
    private static final Logcat INSTANCE = new Logcat();

    private final List<String> zCodes = new CopyOnWriteArrayList<String>();

    public static Logcat getInstance() {
        return INSTANCE;
    }

    public void handleZCode(String zCode) {
        if (zCode != null) {
            zCodes.add(zCode);
        }
    }
}
