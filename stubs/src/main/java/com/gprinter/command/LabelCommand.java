// Stand-in for the Gprinter SDK (com.gprinter, not served by any registry): builds a TSPL label program
// (SIZE, GAP, DIRECTION, ... one command a line, text in GB18030) that getCommand returns as bytes.
package com.gprinter.command;

import java.nio.charset.Charset;
import java.util.Vector;

public class LabelCommand {

    private static final Charset CHARSET = Charset.forName("GB18030");

    private final Vector<Byte> command = new Vector<>();

    public enum DIRECTION {
        FORWARD(0), BACKWARD(1);
        final int value;

        DIRECTION(int value) {
            this.value = value;
        }
    }

    public enum MIRROR {
        NORMAL(0), MIRROR(1);
        final int value;

        MIRROR(int value) {
            this.value = value;
        }
    }

    public enum DENSITY {
        /**
         * Only density 4 exists here; the SDK's DENSITY enum offers DNESITY0 through DNESITY15.
         */
        DNESITY4(4);
        final int value;

        DENSITY(int value) {
            this.value = value;
        }
    }

    public enum RESPONSE_MODE {
        ON("ON"), OFF("OFF");
        final String value;

        RESPONSE_MODE(String value) {
            this.value = value;
        }
    }

    public enum BARCODETYPE {
        /**
         * Only Code 128 exists here; the SDK's BARCODETYPE also covers other symbologies such as
         * CODE39 and EAN13.
         */
        CODE128("128");
        final String value;

        BARCODETYPE(String value) {
            this.value = value;
        }
    }

    public enum READABEL {
        DISABLE(0), EANBEL(1);
        final int value;

        READABEL(int value) {
            this.value = value;
        }
    }

    public enum ROTATION {
        ROTATION_0(0), ROTATION_90(90), ROTATION_180(180), ROTATION_270(270);
        final int value;

        ROTATION(int value) {
            this.value = value;
        }
    }

    public enum EEC {
        LEVEL_L("L"), LEVEL_M("M"), LEVEL_Q("Q"), LEVEL_H("H");
        final String value;

        EEC(String value) {
            this.value = value;
        }
    }

    public enum FONTTYPE {
        /**
         * Only the 24-dot simplified Chinese font exists here; the SDK also offers the printer's
         * built-in numbered fonts and other Chinese and Korean fonts.
         */
        SIMPLIFIED_24_CHINESE("TSS24.BF2");
        final String value;

        FONTTYPE(String value) {
            this.value = value;
        }
    }

    public enum FONTMUL {
        MUL_1(1), MUL_2(2), MUL_3(3), MUL_4(4), MUL_5(5), MUL_6(6), MUL_7(7), MUL_8(8), MUL_9(9), MUL_10(10);
        final int value;

        FONTMUL(int value) {
            this.value = value;
        }
    }

    private void add(String text) {
        for (byte b : text.getBytes(CHARSET)) {
            command.add(b);
        }
    }

    private static String quoted(String text) {
        return "\"" + (text == null ? "" : text.replace("\"", "\\[\"]")) + "\"";
    }

    public void addUserCommand(String text) {
        add(text);
    }

    public void addSize(int width, int height) {
        add("SIZE " + width + " mm," + height + " mm\r\n");
    }

    public void addGap(int gap) {
        add("GAP " + gap + " mm,0 mm\r\n");
    }

    public void addDirection(DIRECTION direction, MIRROR mirror) {
        add("DIRECTION " + direction.value + "," + mirror.value + "\r\n");
    }

    public void addReference(int x, int y) {
        add("REFERENCE " + x + "," + y + "\r\n");
    }

    public void addDensity(DENSITY density) {
        add("DENSITY " + density.value + "\r\n");
    }

    public void addTear(RESPONSE_MODE mode) {
        add("SET TEAR " + mode.value + "\r\n");
    }

    public void addCls() {
        add("CLS\r\n");
    }

    public void add1DBarcode(int x, int y, BARCODETYPE type, int height, READABEL readable, ROTATION rotation, String content) {
        add("BARCODE " + x + "," + y + "," + quoted(type.value) + "," + height + "," + readable.value + ","
                + rotation.value + ",2,2," + quoted(content) + "\r\n");
    }

    public void addQRCode(int x, int y, EEC level, int cellWidth, ROTATION rotation, String data) {
        add("QRCODE " + x + "," + y + "," + level.value + "," + cellWidth + ",A," + rotation.value + "," + quoted(data) + "\r\n");
    }

    public void addText(int x, int y, FONTTYPE font, ROTATION rotation, FONTMUL xScale, FONTMUL yScale, String text) {
        add("TEXT " + x + "," + y + "," + quoted(font.value) + "," + rotation.value + "," + xScale.value + ","
                + yScale.value + "," + quoted(text) + "\r\n");
    }

    public void addPrint(int sets, int copies) {
        add("PRINT " + sets + "," + copies + "\r\n");
    }

    public void addSound(int level, int interval) {
        add("SOUND " + level + "," + interval + "\r\n");
    }

    public Vector<Byte> getCommand() {
        return command;
    }
}
