// Stand-in for the ZQ printer SDK's file port (com.zqprintersdk.port.h, obfuscated name kept): what is written is
// appended to <folder>/ZQPrinterSDK.dat (besides being kept as in i).
package com.zqprintersdk.port;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class h extends i {

    private final File file;

    public h(String folder) {
        this.file = new File(folder, "ZQPrinterSDK.dat");
    }

    @Override
    protected boolean canOpen() {
        File parent = file.getParentFile();
        return parent != null && (parent.isDirectory() || parent.mkdirs());
    }

    @Override
    protected void written(byte[] data) {
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
