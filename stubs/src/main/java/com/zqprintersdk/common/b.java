// Stand-in for the ZQ printer SDK's helper class (com.zqprintersdk.common.b, obfuscated name kept; the SDK is not
// served by any registry): runs a shell command and joins byte arrays.
package com.zqprintersdk.common;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class b {

    /** Runs the lines of cmd in a shell and waits for it. */
    public static void a(String cmd) {
        try {
            Process process = Runtime.getRuntime().exec("sh");
            try (OutputStream in = process.getOutputStream()) {
                in.write(cmd.getBytes(StandardCharsets.UTF_8));
            }
            process.waitFor();
        } catch (IOException e) {
            Log.e("ZQPrinterSDK", "shell: " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** first followed by second; a null first gives a copy of second. */
    public static byte[] a(byte[] first, byte[] second) {
        if (first == null) {
            return second.clone();
        }
        byte[] out = new byte[first.length + second.length];
        System.arraycopy(first, 0, out, 0, first.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        return out;
    }
}
