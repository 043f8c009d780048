// Stand-in for the missing com.rt.printerlibrary.cmd.Cmd of the RT printer library (no source in the tree): builds
// ESC/POS commands and collects the ones appended.
package com.rt.printerlibrary.cmd;

import com.rt.printerlibrary.enumerate.BarcodeStringPosition;
import com.rt.printerlibrary.enumerate.BarcodeType;
import com.rt.printerlibrary.enumerate.SettingEnum;
import com.rt.printerlibrary.setting.BarcodeSetting;
import com.rt.printerlibrary.setting.TextSetting;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class Cmd {

    private final ByteArrayOutputStream appended = new ByteArrayOutputStream();
    private String charsetName = "GBK";

    public void append(byte[] command) {
        if (command != null) {
            appended.write(command, 0, command.length);
        }
    }

    public byte[] getAppendCmds() {
        return appended.toByteArray();
    }

    public void setChartsetName(String charsetName) {
        this.charsetName = charsetName;
    }

    /** ESC @. */
    public byte[] getHeaderCmd() {
        return new byte[]{0x1B, 0x40};
    }

    public byte[] getLFCRCmd() {
        return new byte[]{0x0A, 0x0D};
    }

    /** ESC p 0: kick the cash drawer. */
    public byte[] getOpenMoneyBoxCmd() {
        return new byte[]{0x1B, 0x70, 0x00, 0x19, (byte) 0xFA};
    }

    private static byte on(SettingEnum setting) {
        return (byte) (setting == SettingEnum.Enable ? 1 : 0);
    }

    /** Alignment, bold, underline, reverse and size, then the text, then the settings back off. */
    public byte[] getTextCmd(TextSetting setting, String text, String charset) throws UnsupportedEncodingException {
        byte[] data = text.getBytes(charset == null ? charsetName : charset);
        byte size = (byte) ((setting.getDoubleWidth() == SettingEnum.Enable ? 0x10 : 0)
                | (setting.getDoubleHeight() == SettingEnum.Enable ? 0x01 : 0));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] head = {0x1B, 0x61, (byte) setting.getAlign(), 0x1B, 0x45, on(setting.getBold()),
                0x1B, 0x2D, on(setting.getUnderline()), 0x1D, 0x42, on(setting.getIsAntiWhite()), 0x1D, 0x21, size};
        out.write(head, 0, head.length);
        out.write(data, 0, data.length);
        byte[] tail = {0x1B, 0x45, 0, 0x1B, 0x2D, 0, 0x1D, 0x42, 0, 0x1D, 0x21, 0};
        out.write(tail, 0, tail.length);
        return out.toByteArray();
    }

    /** CODE128 (GS k 73) or QR code (GS ( k). */
    public byte[] getBarcodeCmd(BarcodeType type, BarcodeSetting setting, String content) {
        byte[] data = content.getBytes();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (type == BarcodeType.QR_CODE) {
            int len = data.length + 3;
            byte[] head = {0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x43, (byte) setting.getQrcodeDotSize(),
                    0x1D, 0x28, 0x6B, (byte) (len & 0xFF), (byte) (len >> 8), 0x31, 0x50, 0x30};
            out.write(head, 0, head.length);
            out.write(data, 0, data.length);
            byte[] print = {0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x51, 0x30};
            out.write(print, 0, print.length);
        } else {
            byte hri = (byte) (setting.getBarcodeStringPosition() == BarcodeStringPosition.BELOW_BARCODE ? 2 : 0);
            byte[] head = {0x1D, 0x77, (byte) setting.getBarcodeWidth(), 0x1D, 0x68, (byte) setting.getHeightInDot(),
                    0x1D, 0x48, hri, 0x1D, 0x6B, 73, (byte) (data.length + 2), 0x7B, 0x42};
            out.write(head, 0, head.length);
            out.write(data, 0, data.length);
        }
        return out.toByteArray();
    }
}
