/*
 * Models one framed message for the scale link: two header bytes, a bitmask byte, a type byte, a
 * length byte, that many parameter bytes and a two-byte CRC. One constructor parses a received
 * frame into these fields. The other builds a frame from fields, computes the CRC over everything
 * before it and keeps the whole frame in rawMessage. Static factories produce each command from
 * COMMAND_HEADER, a bitmask from getBitmask and a payload that is either one selector byte or
 * ASCII text for a numeric value. After construction the fields change only through clear, which
 * zeroes them.
 */
package com.elveria.tsscale;

import com.elveria.tslog.TSLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

class TADMessage {
    private final String TAG = "TSMessage";
    /**
     * Complete frame including the checksum. The parsing constructor keeps a copy of the received
     * bytes; the building constructor keeps the output of toByteArray.
     */
    private byte[] rawMessage;
    private byte[] header;
    /**
     * Stored as a short, but only the low 8 bits are ever written out. A received byte above 0x7F
     * becomes a negative value here.
     */
    private short bitmask;
    private short type;
    /**
     * Signed, because the parsing constructor reads it straight from a byte. Length bytes of 0x80
     * and above come out negative.
     */
    private short dataLength;
    private byte[] parameters;
    /**
     * Two bytes, high byte first, as laid out by calcChecksum.
     */
    private byte[] checksum;

    /**
     * First two bytes of every frame. Outgoing commands use COMMAND_HEADER, and TADReadThread
     * matches incoming bytes against RESPONSE_HEADER.
     */
    static final byte[] COMMAND_HEADER = new byte[]{(byte) 0xA8,(byte) 0xFF};
    static final byte[] RESPONSE_HEADER = new byte[]{(byte) 0xA8,(byte) 0xFE};

    /**
     * Precondition: m holds at least MSG_FORMAT_LENGTH plus dataLength bytes, or the checksum copy
     * throws ArrayIndexOutOfBoundsException. Example: a 9-byte frame with length byte 2 has its
     * parameters at indices 5 and 6 and its checksum at 7 and 8. The stored checksum is the
     * received one and is not recomputed here.
     */
    TADMessage(byte[] m) {
        rawMessage = m.clone();
        header = new byte[HEADER_LENGTH];
        System.arraycopy(m,0,header,0,HEADER_LENGTH);
        bitmask = m[BITMASK_START_INDEX];
        type = m[TYPE_START_INDEX];
        dataLength = m[LENGTH_START_INDEX];
        // Must run after dataLength is set, because it slices rawMessage by that length.
        fillParameters();
        checksum = new byte[CHECKSUM_LENGTH];
        System.arraycopy(m,PARAM_START_INDEX+dataLength,checksum,0,CHECKSUM_LENGTH);
    }

    /**
     * header, vals and the finished frame are copies, so later changes to the caller's arrays do
     * not reach this message. Example: three parameter bytes give a 10-byte rawMessage.
     */
    TADMessage(byte[] header, short bitmask, short type, byte[] vals) {
        this.header = header.clone();
        this.bitmask = bitmask;
        this.type = type;
        // The size is written out as a single byte, so only its low 8 bits reach the frame.
        this.dataLength = (short) vals.length;
        this.parameters = vals.clone();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte byteMessageFormat[];
        try {
            outputStream.write(this.header);
            outputStream.write((byte)this.bitmask);
            outputStream.write((byte)this.type);
            outputStream.write((byte)this.dataLength);
            outputStream.write(this.parameters);
            byteMessageFormat = outputStream.toByteArray();

            outputStream.close();
            TSLog.console(1,toHexString(byteMessageFormat));

            //Calculate Checksum
            checksum = calcChecksum(byteMessageFormat);

            // toByteArray serializes the fields again and appends a freshly computed CRC, so
            // rawMessage ends with the same two bytes as checksum.
            rawMessage = this.toByteArray().clone();
            TSLog.console(1,toHexString(rawMessage));

        } catch (IOException ioe) {
            // On this path the constructor returns early, so checksum and rawMessage can be left
            // null.
            TSLog.console(5,"Fail to create byte array.");
            return;
        }
    }

    /**
     * Byte offsets inside a frame. The checksum has no fixed offset; it starts at
     * PARAM_START_INDEX plus the value of the length byte.
     */
    static final int BITMASK_START_INDEX = 2;
    static final int BITMASK_LENGTH = 1;

    static final int HEADER_START_INDEX = 0;
    static final int HEADER_LENGTH = 2;

    static final int TYPE_START_INDEX = 3;
    static final int TYPE_LENGTH = 1;

    static final int LENGTH_START_INDEX = 4;
    static final int LENGTH_LENGTH = 1;

    static final int PARAM_START_INDEX = 5;

    static final int CHECKSUM_LENGTH = 2;

    static final int MSG_FORMAT_LENGTH = 7; //2 Bytes header, 1 Byte bitmask, 1 Byte type, 1 Byte length, 2 Bytes Checksum

    /**
     * Values of the type byte. TADReadThread compares received type bytes with TYPE_READ_WEIGHT
     * and TYPE_CALIBRATION_EVENT to choose how to handle a frame.
     */
    static final short TYPE_TSCP_VERSION = (byte)0x00;
    static final short TYPE_TSCP_FUNCTION_TYPE = (byte)0x01;
    static final short TYPE_READ_WEIGHT = (byte)0x02;
    static final short TYPE_ZERO = (byte)0x03;
    static final short TYPE_TARE = (byte)0x04;
    static final short TYPE_SCALE_SWITCH = (byte)0x06;

    static final short TYPE_CALIBRATION_EVENT = 0x09;
    static final short TYPE_READ_PARAMS = 0x05;
    public static final short CALIBRATION_EVENT = 0x00;

    static final short TYPE_SET_RANGE_MODE = 0x33;
    static final short TYPE_SET_MAXIMUM = 0x34;
    static final short TYPE_SET_RANGE_1 = 0x35;
    static final short TYPE_SET_DECIMAL = 0x36;
    static final short TYPE_SET_DIV_1 = 0x37;
    static final short TYPE_SET_DIV_2 = 0x38;
    static final short TYPE_CALIBRATE_ZERO = 0x39;
    static final short TYPE_CALIBRATE_WEIGHT = 0x3A;
    static final short TYPE_SET_ZERO_TRACKING = 0x3B;
    static final short TYPE_SET_AUTO_ZERO = 0x3C;
    static final short TYPE_SET_MANUAL_ZERO = 0x3D;
    static final short TYPE_GRAVITY_ACCELERATION = 0x3E;

    static final short TYPE_INTERNAL_COUNT = 0x40;

    static final short TYPE_PRETARE = 0x43;

    /**
     * Single-byte parameter selectors for the factories below. Values repeat across groups because
     * each one is sent together with its own type byte.
     */
    public static final short CHECK_VERSION_NONE = (byte)0x00;
    public static final short READ_PARAMS = (byte)0x00;
    public static final short READ_WEIGHT_CONTINUOUS = (byte)0x00;
    public static final short READ_WEIGHT_STABLE_ONLY = (byte)0x01;
    public static final short READ_WEIGHT_IMMEDIATELY = (byte)0x02;
    public static final short READ_WEIGHT_STOP = (byte)0x03;
    public static final short ZERO_STABLE_ONLY = (byte)0x00;
    public static final short ZERO_IMMEDIATELY = (byte)0x01;


    public static final short TARE_STABLE_ONLY = (byte)0x00;
    public static final short TARE_CLEAR = (byte)0x01;
    public static final short TARE_IMMEDIATELY = (byte)0x02;
    public static final short TARE_READ = (byte)0x03;

    public static final short SCALE_SWITCH_MAIN_ONLY = (byte)0x00;
    public static final short SCALE_SWITCH_REMOTE_ONLY = (byte)0x01;
    public static final short SCALE_SWITCH_DUAL = (byte)0x02;

    public static final short RANGE_MODE_SINGLE = 0x00;
    public static final short RANGE_MODE_DUAL_INTERVAL = 0x01;
    public static final short RANGE_MODE_DUAL_RANGE = 0x02;

    public static final short DECIMAL_0 = 0x00;
    public static final short DECIMAL_1 = 0x01;
    public static final short DECIMAL_2 = 0x02;
    public static final short DECIMAL_3 = 0x03;
    public static final short DECIMAL_4 = 0x04;

    public static final short DIVISION_1_1 = 0x00;
    public static final short DIVISION_1_2 = 0x01;
    public static final short DIVISION_1_5 = 0x02;
    public static final short DIVISION_1_10 = 0x03;
    public static final short DIVISION_1_20 = 0x04;

    public static final short DIVISION_2_1 = 0x00;
    public static final short DIVISION_2_2 = 0x01;
    public static final short DIVISION_2_5 = 0x02;
    public static final short DIVISION_2_10 = 0x03;
    public static final short DIVISION_2_20 = 0x04;

    public static final short MANUAL_ZERO_0P = 0x00;
    public static final short MANUAL_ZERO_2P = 0x01;
    public static final short MANUAL_ZERO_4P = 0x02;
    public static final short MANUAL_ZERO_10P = 0x03;
    public static final short MANUAL_ZERO_20P = 0x04;
    public static final short MANUAL_ZERO_50P = 0x05;
    public static final short MANUAL_ZERO_100P = 0x06;

    public static final short AUTO_ZERO_0P = 0x00;
    public static final short AUTO_ZERO_2P = 0x01;
    public static final short AUTO_ZERO_4P = 0x02;
    public static final short AUTO_ZERO_10P = 0x03;
    public static final short AUTO_ZERO_20P = 0x04;
    public static final short AUTO_ZERO_50P = 0x05;
    public static final short AUTO_ZERO_100P = 0x06;

    public static final short ZERO_TRACKING_OFF = 0x00;
    public static final short ZERO_TRACKING_0_5D = 0x01;
    public static final short ZERO_TRACKING_1D = 0x02;
    public static final short ZERO_TRACKING_2D = 0x03;
    public static final short ZERO_TRACKING_4D = 0x04;

    private static final int MAX_WEIGHT_DIGITS = 5;
    private static final int MAX_WEIGHT_DECIMALS = 1;
    private static final int RANGE1_WEIGHT_DIGITS = 5;
    private static final int RANGE1_WEIGHT_DECIMALS = 1;
    private static final int CALIBRATE_WEIGHT_DIGITS = 5;
    private static final int CALIBRATE_WEIGHT_DECIMALS = 1;
    /**
     * Total characters of a calibration weight: digits, decimals and the decimal point, 5 + 1 + 1
     * = 7.
     */
    private static final int CALIBRATE_WEIGHT_MAX_CHAR = CALIBRATE_WEIGHT_DIGITS + CALIBRATE_WEIGHT_DECIMALS + 1;

    /**
     * Uses the one-argument getBitmask, so no platform bits are set. The type argument is cut to
     * one byte.
     */
    static TADMessage checkVersionNumberCommand(int type) {
        byte[] pp = new byte[] {(byte)type};
        TADMessage command = new TADMessage(COMMAND_HEADER, TADMessage.getBitmask(true), TYPE_TSCP_VERSION, pp);
        TSLog.console(2, command.toString());
        return command;
    }

    /**
     * Sets shouldRespond to false, unlike the zero and tare commands. TADReadThread hands weight
     * frames to its callback as they arrive, not to its response queue.
     */
    static TADMessage readWeightCommand(int type) {
        byte[] params = new byte[] {(byte)type};
        TADMessage command = new TADMessage(COMMAND_HEADER,
                TADMessage.getBitmask(false, JNIScale.getSelectedPlatform()),
                TYPE_READ_WEIGHT, params);
        TSLog.console(2, command.toString());
        return command;
    }

    static TADMessage zeroCommand(int type) {
        byte[] pp = new byte[] {(byte)type};
        TADMessage command = new TADMessage(COMMAND_HEADER,
                TADMessage.getBitmask(true, JNIScale.getSelectedPlatform()),
                TYPE_ZERO, pp);
        TSLog.console(2, command.toString());
        return command;
    }

    static TADMessage tareCommand(int type) {
        byte[] pp = new byte[] {(byte)type};
        TADMessage command = new TADMessage(COMMAND_HEADER,
                TADMessage.getBitmask(true,JNIScale.getSelectedPlatform()),
                TYPE_TARE, pp);
        TSLog.console(2, command.toString());
        return command;
    }

    static TADMessage readParamsCommand(int type){
        byte[] pp = new byte[]{(byte)type};
        TADMessage command = new TADMessage(COMMAND_HEADER,
                TADMessage.getBitmask(true, JNIScale.getSelectedPlatform()),
                TYPE_READ_PARAMS,
                pp);
        TSLog.console(2,command.toString());
        return command;
    }

    /**
     * Platform 0 and no response request, so the bitmask byte is 0x00 whichever platform is
     * selected.
     */
    static TADMessage scaleSwitchCommand(int switchType) {
        byte[] pp = new byte[] {(byte)switchType};
        TADMessage command = new TADMessage(COMMAND_HEADER,
                TADMessage.getBitmask(false, 0),
                TYPE_SCALE_SWITCH, pp);
        TSLog.console(2, command.toString());
        return command;
    }

    static TADMessage setRangeCommand(int rangeType) {
        byte[] pp = new byte[] {(byte)rangeType};
        TADMessage command = new TADMessage(COMMAND_HEADER,
                TADMessage.getBitmask(true,JNIScale.getSelectedPlatform()),
                TYPE_SET_RANGE_MODE, pp);
        TSLog.console(2, command.toString());
        return command;
    }

    /**
     * Sends the value as ASCII text with a fixed .0 suffix: maxVal 150 gives the five bytes of
     * "150.0". getBytes uses the platform default charset.
     */
    static TADMessage setMaximum(int maxVal) {
        String maxValString = String.valueOf(maxVal);
        TSLog.console(2,"MAX: "+maxValString);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            outputStream.write(maxValString.getBytes());
            outputStream.write(".".getBytes());
            outputStream.write("0".getBytes());
        } catch (IOException e) {
            TSLog.console(5,e.getMessage());
        }

        TADMessage command = new TADMessage(COMMAND_HEADER,
                TADMessage.getBitmask(true,JNIScale.getSelectedPlatform()),
                TYPE_SET_MAXIMUM, outputStream.toByteArray());
        TSLog.console(2, command.toString());
        return command;
    }


    /**
     * Same encoding as setMaximum: rangeVal 30 becomes "30.0".
     */
    static TADMessage setRange1(int rangeVal) {
        String rangeString = String.valueOf(rangeVal);
        TSLog.console(2,"RANGE1: "+rangeString);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            outputStream.write(rangeString.getBytes());
            outputStream.write(".".getBytes());
            outputStream.write("0".getBytes());
        } catch (IOException e) {
            TSLog.console(5,e.getMessage());
        }

        TADMessage command = new TADMessage(COMMAND_HEADER,
                TADMessage.getBitmask(true,JNIScale.getSelectedPlatform()),
                TYPE_SET_RANGE_1, outputStream.toByteArray());
        TSLog.console(2, command.toString());
        return command;
    }

    static TADMessage setDecimalCommand(int decimalPoint) {
        byte[] pp = new byte[] {(byte)decimalPoint};
        TADMessage command = new TADMessage(COMMAND_HEADER,
                TADMessage.getBitmask(true,JNIScale.getSelectedPlatform()),
                TYPE_SET_DECIMAL, pp);
        TSLog.console(2, command.toString());
        return command;
    }

    static TADMessage setDivision1(int division) {
        byte[] pp = new byte[] {(byte)division};
        TADMessage command = new TADMessage(COMMAND_HEADER,
                TADMessage.getBitmask(true,JNIScale.getSelectedPlatform()),
                TYPE_SET_DIV_1, pp);
        TSLog.console(2, command.toString());
        return command;
    }

    static TADMessage setDivision2(int division) {
        byte[] pp = new byte[] {(byte)division};
        TADMessage command = new TADMessage(COMMAND_HEADER,
                TADMessage.getBitmask(true,JNIScale.getSelectedPlatform()),
                TYPE_SET_DIV_2, pp);
        TSLog.console(2, command.toString());
        return command;
    }

    /**
     * Empty payload, so the frame is exactly MSG_FORMAT_LENGTH bytes long.
     */
    static TADMessage calibrateZero() {
        byte[] pp = new byte[] {};
        TADMessage command = new TADMessage(COMMAND_HEADER,
                TADMessage.getBitmask(true,JNIScale.getSelectedPlatform()),
                TYPE_CALIBRATE_ZERO, pp);
        TSLog.console(2, command.toString());
        return command;
    }

    /**
     * Formats the weight as text of CALIBRATE_WEIGHT_MAX_CHAR characters by widening whichever
     * side of the point is longer.
     */
    static TADMessage calibrateWeight(float weight) {
        String weightString = String.valueOf(weight);
        String[] s = weightString.split("\\.");
        int left = CALIBRATE_WEIGHT_DIGITS;
        int right = CALIBRATE_WEIGHT_DECIMALS;
        try {
            // left is assigned before s[1] is read. A string without a point therefore keeps its
            // full length in left and falls back to one decimal.
            left = s[0].length();
            right = s[1].length();
        } catch (Exception e) {
            e.printStackTrace();
            right = CALIBRATE_WEIGHT_DECIMALS;
        }

        int now_len = left+right+1;
        // Pads the longer side, and on a tie the decimals grow; text longer than 7 shrinks that
        // side instead. Examples: 3.0f gives left 1, right 1, length 3, so right becomes 5 and the
        // text is "3.00000". 150.25f gives left 3, right 2, so left becomes 4 and the text is
        // "0150.25". 12345.5f already has 7 characters and stays as it is.
        if (now_len != CALIBRATE_WEIGHT_MAX_CHAR) {
            if (left > right) {
                left = left+(CALIBRATE_WEIGHT_MAX_CHAR-now_len);
            } else {
                right = right+(CALIBRATE_WEIGHT_MAX_CHAR-now_len);
            }
        }

        // Each 0 in a DecimalFormat pattern forces a digit, so "0000.00" adds leading zeros and
        // rounds to two decimals.
        String format = "";
        for (int i=0; i<left; ++i) {
            format += "0";
        }
        format += ".";
        for (int i=0; i<right; ++i) {
            format += "0";
        }
        DecimalFormat df = new DecimalFormat(format, DecimalFormatSymbols.getInstance(Locale.ROOT));
        weightString = df.format(weight);

        TSLog.console(2,"CALIBRATE WEIGHT: "+weightString);

        byte[] pp = weightString.getBytes();
        TADMessage command = new TADMessage(COMMAND_HEADER,
                TADMessage.getBitmask(true,JNIScale.getSelectedPlatform()),
                TYPE_CALIBRATE_WEIGHT, pp);
        TSLog.console(2, command.toString());
        return command;
    }

    static TADMessage setZeroTracking(int zeroTrackingType){
        byte[] pp = new byte[]{(byte)zeroTrackingType};
        TADMessage command = new TADMessage(COMMAND_HEADER,
                TADMessage.getBitmask(true, JNIScale.getSelectedPlatform()),
                TYPE_SET_ZERO_TRACKING, pp);
        TSLog.console(2, command.toString());
        return command;
    }

    static TADMessage setAutoZeroRange(int autoZeroRangeType) {
        byte[] pp = new byte[]{(byte)autoZeroRangeType};
        TADMessage command = new TADMessage(COMMAND_HEADER,
                TADMessage.getBitmask(true, JNIScale.getSelectedPlatform()),
                TYPE_SET_AUTO_ZERO, pp);
        TSLog.console(2, command.toString());
        return command;
    }

    static TADMessage setManualZeroRange(int manualZeroRangeType) {
        byte[] pp = new byte[]{(byte)manualZeroRangeType};
        TADMessage command = new TADMessage(COMMAND_HEADER,
                TADMessage.getBitmask(true, JNIScale.getSelectedPlatform()),
                TYPE_SET_MANUAL_ZERO, pp);
        TSLog.console(2, command.toString());
        return command;
    }

    static TADMessage getInternalCount() {
        byte[] pp = new byte[] {};
        TADMessage command = new TADMessage(COMMAND_HEADER,
                TADMessage.getBitmask(true,JNIScale.getSelectedPlatform()),
                TYPE_INTERNAL_COUNT, pp);
        TSLog.console(2, command.toString());
        return command;
    }



    /**
     * Negative tares are sent as 0. The value goes out as Double.toString text, and any text
     * longer than seven characters is replaced by "0": 12.5 is sent as "12.5", but 1234.5678 is
     * sent as "0".
     */
    static TADMessage pretareCommand(double tareVal) {
        if (tareVal < 0) tareVal = 0d;
        String s = String.valueOf(tareVal);
        if (s.length() <= 0 || s.length() > 7) {
            s = "0";
        }
        byte[] pp = s.getBytes();
        TADMessage command = new TADMessage(COMMAND_HEADER, TADMessage.getBitmask(true,JNIScale.getSelectedPlatform()), TYPE_PRETARE, pp);
        TSLog.console(2,command.toString());
        return command;
    }

    static TADMessage setGravityAcceleration(double acceleration) {
        // Values outside 9.5 to 10.0 are replaced by 9.794 before formatting. The text always has
        // five decimals, so 9.794 goes out as the seven bytes "9.79400".
        if (acceleration < 9.5 || acceleration > 10.0) acceleration = 9.794;
        DecimalFormat df = new DecimalFormat("0.00000", DecimalFormatSymbols.getInstance(Locale.ROOT));
        byte[] pp = df.format(acceleration).getBytes();
        TADMessage command = new TADMessage(COMMAND_HEADER, TADMessage.getBitmask(true,JNIScale.getSelectedPlatform()), TYPE_GRAVITY_ACCELERATION, pp);
        TSLog.console(2,command.toString());
        return command;
    }

    boolean isValid() {
        byte[] message = new byte[getLength()-CHECKSUM_LENGTH];
        System.arraycopy(rawMessage,0,message,0,rawMessage.length-CHECKSUM_LENGTH);
        byte[] calculatedChecksum = calcChecksum(message);
        byte[] checksum = Arrays.copyOfRange(rawMessage,PARAM_START_INDEX+dataLength,PARAM_START_INDEX+dataLength+CHECKSUM_LENGTH);
        return Arrays.equals(calculatedChecksum, checksum);
    }

    int getDataLength() {
        return (int) dataLength;
    }

    /**
     * Returns the internal array itself, not a copy, so a caller's changes alter this message and
     * its toString output. It is null for a parsed frame whose length byte is 0.
     */
    byte[] getParams() {
        return parameters;
    }

    /**
     * True when bit 6 of the bitmask is clear. Example: bitmask 0x80 gives true, 0xC0 gives false;
     * sign extension of a negative bitmask does not affect bit 6.
     */
    boolean getResponseStatus() {
        return ((bitmask >> 6) & 1) == 0;
    }

    private int getLength() {
        return rawMessage.length;
    }

    /**
     * Fills parameters from rawMessage by slicing dataLength bytes that start at
     * PARAM_START_INDEX, or sets it to null when dataLength is 0.
     */
    private void fillParameters() {
        if (dataLength == 0) {
            this.parameters = null;
            return;
        }
        this.parameters = Arrays.copyOfRange(this.rawMessage,PARAM_START_INDEX,PARAM_START_INDEX+dataLength);
    }

    /**
     * Returns a copy, unlike getParams.
     */
    byte[] getChecksum() {
        return checksum.clone();
    }

    /**
     * Bit 7 carries shouldRespond. The cast to byte makes that bit negative, so getBitmask(true)
     * returns -128, which is written out again as 0x80.
     */
    static short getBitmask(boolean shouldRespond) {
        short bitmask = 0x00;
        bitmask = (byte) (bitmask | (shouldRespond ? 1 : 0) << 7);
        return bitmask;
    }

    /**
     * Adds platform, shifted to start at bit 5. Example: shouldRespond true and platform 1 give
     * 0x80 | 0x20 = 0xA0, returned as -96. Platform bits that land above bit 7 are dropped by the
     * cast.
     */
    static short getBitmask(boolean shouldRespond, int platform) {
        short bitmask = 0x00;
        bitmask = (byte) ((bitmask | (shouldRespond ? 1 : 0) << 7) | (platform << 5));
        return bitmask;
    }

    /**
     * Builds the frame from the fields rather than returning rawMessage: header, bitmask, type,
     * length and parameters, then the CRC of those bytes. It returns null when a write fails
     * before the first snapshot.
     */
    byte[] toByteArray() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] byteMessageFormat = null;
        try {
            outputStream.write(this.header);
            outputStream.write((byte)this.bitmask);
            outputStream.write((byte)this.type);
            outputStream.write((byte)this.dataLength);
            outputStream.write(this.parameters);
            // Snapshot of the bytes written so far. The CRC is computed over exactly this prefix
            // and then appended.
            byteMessageFormat = outputStream.toByteArray();
            outputStream.write(calcChecksum(byteMessageFormat));
            byteMessageFormat = outputStream.toByteArray();
            outputStream.close();
        } catch (IOException ioe) {
            TSLog.console(5,"Fail to create byte array.");
        }

        return byteMessageFormat;
    }

    /**
     * Zeroes the arrays in place instead of dropping them, so anyone holding the array from
     * getParams also sees zeros.
     */
    void clear() {
        clearByteArray(this.rawMessage);
        clearByteArray(this.header);
        clearByteArray(this.parameters);
        clearByteArray(this.checksum);
        this.bitmask = 0;
        this.type = 0;
        this.dataLength = 0;
    }

    String toHexString() {
        return toHexString(rawMessage);
    }

    /**
     * Two uppercase hex digits per byte, separated by single spaces, with no trailing space.
     * {0xA8, 0xFE} gives "A8 FE", so the buffer needs 3n - 1 chars. An empty array gives "".
     */
    static String toHexString(byte[] bytes) {
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        if ( bytes.length == 0 ) {
            return "";
        }
        char[] hexChars = new char[bytes.length * 3 - 1];
        for ( int j = 0; j < bytes.length; j++ ) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 3]     = hexArray[v >>> 4];
            hexChars[j * 3 + 1] = hexArray[v & 0x0F];
            // The last byte has no separator slot in the buffer, so writing one would run past its
            // end.
            if (j == bytes.length-1) {
                break;
            }
            hexChars[j * 3 + 2] = ' ';
        }
        return new String(hexChars);
    }

    @Override
    public String toString() {
        // The type is printed as a signed decimal number, not as hex.
        String string = "Type: "+this.type+"\nParam: ";
        string += this.parameters == null ? "" : toHexString(this.parameters);
        return string;
    }

    private void clearByteArray(byte[] byteArray) {
        if (byteArray == null) {
            return;
        }
        for (int i = 0; i<byteArray.length; ++i) {
            byteArray[i] = 0;
        }
    }

    // CRC-16 with polynomial 0x1021, initial value 0, most significant bit first
    static byte[] calcChecksum(byte[] msg) {
        byte[] checksum = new byte[CHECKSUM_LENGTH];
        short checkCRC = 0;
        for (int i = 0; i < msg.length; i++) {
            // Puts the byte in the high 8 bits. The short cast drops the sign extension of
            // negative bytes, so 0xA8 becomes 0xA800.
            short data = (short) (msg[i] << 8);
            for (int j = 0; j < 8; j++) {
                // A negative (crc ^ data) means their top bits differ, and only then is the
                // shifted register XORed with the polynomial. The short casts keep the register at
                // 16 bits.
                checkCRC = (short) ((short) (checkCRC ^ data) < 0 ? (checkCRC << 1) ^ 0x1021 : checkCRC << 1);
                data <<= 1;
            }
        }

        // High byte first. An empty msg leaves the register at 0 and gives {0, 0}.
        checksum[0] = (byte)(checkCRC >> 8);
        checksum[1] = (byte)(checkCRC & 0x00FF);
        return checksum;
    }

    /**
     * Same bit loop as calcChecksum, with the polynomial written in decimal. It covers only the
     * first length bytes and returns the CRC as one short instead of two bytes.
     */
    private short calc_crc(byte[] a, int length) {
        short crc, i;

        crc = 0;

        for (i = 0; i < length; i++)
        {
            short data = (short) (a[i] << 8);
            short j;
            for (j = 0; j < 8; j++)
            {
                if ((crc ^ data) < 0)
                    crc = (short)((crc << 1) ^ 4129);
                else
                    crc = (short)(crc << 1);
                data <<= 1;
            }
        }

        return crc;
    }
}
