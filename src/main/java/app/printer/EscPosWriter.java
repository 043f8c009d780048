/*
 * Sends ESC/POS data to an output stream, either as text encoded with the given code page or as
 * raw bytes. The writer wraps that same stream, so its text reaches the stream only when flushed,
 * which both text methods do.
 */
package app.printer;

import com.imin.printerlib.IminPrintUtils;
import com.imin.printerlib.util.BytesUtil;

import app.printer.log.LogFile;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class EscPosWriter {
    public OutputStreamWriter writer = null;
    public OutputStream stream = null;

    public EscPosWriter(OutputStream stream, String codepage) throws IOException {
        this.writer = new OutputStreamWriter(stream, codepage);

        this.stream = stream;

    }

    /**
     * ESC @ is the ESC/POS command that resets the printer; flushing pushes it out of the writer's
     * buffer.
     */
    public void initPrinter() throws IOException {
        writer.write(27); // ESC
        writer.write(64); // @
        writer.flush();
    }
    public void sendBytes(byte[] bytes){

        if(IminPrintUtils.isOpenLog == 1){
            LogFile.writeFile(LogFile.logDir , "Blue_print_"+ System.currentTimeMillis() +"_"+bytes.length+".txt",  BytesUtil.bytesToHex(bytes));
        }

        try {
            stream.write(bytes);
            stream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Unlike sendBytes, this neither logs nor flushes, and it lets IOException reach the caller.
     */
    public void writeBytes(byte[] bytes) throws IOException {
        stream.write(bytes);
    }

    public void writeText(String text) throws IOException {
        writer.write(text);
        writer.flush();
    }
}
