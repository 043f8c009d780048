// Stand-in for the missing com.alvibex.RetailBot.mtp of the AI camera SDK (no source in the tree): the MTP channel
// of the camera. No USB transfer is made: files sent are only checked to exist and are kept, as
// {path, name, folder}, in SENT; sending a missing file fails (-1).
package com.alvibex.RetailBot;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class mtp {

    public static final List<String[]> SENT = Collections.synchronizedList(new ArrayList<String[]>());

    private boolean open;

    public mtp(UsbDevice device, UsbManager manager) {
        open = device != null && manager != null;
    }

    public boolean isMtpOpen() {
        return open;
    }

    public int SendMTPFile(String path, String name, String folder) {
        if (!open || path == null || !new File(path).isFile()) {
            return -1;
        }
        SENT.add(new String[]{path, name, folder});
        return 0;
    }

    public void Destory() {
        open = false;
    }
}
