// Stand-in for the ZQ printer SDK's USB port (com.zqprintersdk.port.j, obfuscated name kept): no USB transfer is
// made; see i. Its port list names the USB devices the system lists ("USB0", "USB1", ...).
package com.zqprintersdk.port;

import android.content.Context;
import android.hardware.usb.UsbManager;

public class j extends i {

    private final Context context;
    private final int device;

    public j(Context context, int device) {
        this.context = context;
        this.device = device;
    }

    public j(Context context, int device, int vendorId) {
        this(context, device);
        params.put(-1, String.valueOf(vendorId));
    }

    public j(Context context, int device, int vendorId, int productId) {
        this(context, device, vendorId);
        params.put(-2, String.valueOf(productId));
    }

    public j(Context context, int device, int vendorId, int productId, int interfaceIndex) {
        this(context, device, vendorId, productId);
        params.put(-3, String.valueOf(interfaceIndex));
    }

    @Override
    public String[] a(boolean listAll) {
        UsbManager manager = context == null ? null : (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (manager == null || manager.getDeviceList() == null) {
            return new String[0];
        }
        int n = manager.getDeviceList().size();
        String[] names = new String[n];
        for (int k = 0; k < n; k++) {
            names[k] = "USB" + k;
        }
        return names;
    }

    @Override
    protected boolean canOpen() {
        return context != null && device >= 0;
    }
}
