// Stand-in for the missing app.printer.log.LogFile of the iMin printer library (no source in the tree):
// writes a log text file into a folder.
package app.printer.log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class LogFile {

    public static String logDir = System.getProperty("java.io.tmpdir") + File.separator + "printer_log";

    public static void writeFile(String dir, String name, String content) {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
