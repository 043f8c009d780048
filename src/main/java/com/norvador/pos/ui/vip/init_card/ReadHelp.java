/*
 * Reads member data from a contactless card through a Reader handle, one sector at a time, into a
 * CenterData. Every sector method follows the same path: it derives the sector key with
 * ByteUtil.getNewPassword from the physical string, the caller's card password and the sector
 * number. It then authenticates that sector with rf_authentication, reads its blocks through
 * getBlockString and slices fixed hex offsets into CenterData fields. The reader and the physical
 * string are fixed at construction and shared by every call, and a sector's blocks are only read
 * after its authentication call returns non-negative. getAllCardInfo walks sectors 1 to 6 through
 * getSectorInfo, while getFirstCardInfo reads sectors 1, 4 and 6 only; read errors are logged as
 * VipIcInit records rather than thrown.
 */
package com.norvador.pos.ui.vip.init_card;

import com.hcReader.Reader;
import com.norvador.pos.utils.ByteUtil;
import com.norvador.poslib.call.impl.VipIcInitImpl;
import com.norvador.poslib.entity.CenterData;
import com.norvador.poslib.entity.VipIcInit;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.TimeUtil;

import java.io.UnsupportedEncodingException;

public class ReadHelp {

    /**
     * Physical number of the card; it feeds every key derivation and is copied into
     * physic_print_num of each result.
     */
    private String physicalString;
    /**
     * Card reader used for all authentication and block reads; when null, the sector methods
     * return early without touching the card.
     */
    private Reader mCurrentReader;

    public ReadHelp(Reader reader, String physicalString) {
        this.mCurrentReader = reader;
        this.physicalString = physicalString;
    }

    /**
     * Fills one CenterData from all six sectors and returns null as soon as a sector method
     * returns null, which in the shown code happens only when the reader is null. A sector whose
     * authentication fails leaves its fields unset and the loop carries on.
     */
    public CenterData getAllCardInfo(String cardPass) {
        CenterData centerData = new CenterData();
        // Set once before the loop, so a "-1" marker set by a sector read stays in place.
        centerData.setPhysic_print_num(physicalString);
        for (int i = 1; i <= 6; i++) {
            centerData = getSectorInfo(centerData, i, cardPass);
            if (centerData == null) {
                return centerData;
            }
        }
        return centerData;
    }

    /**
     * Reads only sectors 1, 4 and 6. With a null reader, getCenterInfo returns null,
     * getSectorInfoBy4 hands that null back unchanged and getSectorInfoBy6 returns null, so the
     * result is null.
     */
    public CenterData getFirstCardInfo(String cardPass) {
        CenterData centerData = new CenterData();
        centerData.setPhysic_print_num(physicalString);
        centerData = getCenterInfo(centerData, cardPass);
        centerData = getSectorInfoBy4(centerData, cardPass);
        centerData = getSectorInfoBy6(centerData, cardPass);
        if (centerData == null) {
            return centerData;
        }
        return centerData;
    }

    /**
     * Maps a sector number to its reader method; any number outside 1 to 6 yields null, which ends
     * the loop in getAllCardInfo.
     */
    private CenterData getSectorInfo(CenterData centerData, int i, String cardPass) {
        switch (i) {
            case 1:
                return getCenterInfo(centerData, cardPass);
            case 2:
                return getUserInfo(centerData, cardPass);
            case 3:
                return getSectorInfoBy3(centerData, cardPass);
            case 4:
                return getSectorInfoBy4(centerData, cardPass);
            case 5:
                return getSectorInfoBy5(centerData, cardPass);
            case 6:
                return getSectorInfoBy6(centerData, cardPass);
        }
        return null;
    }

    /**
     * 中心扇区
     * 4，5，6 块
     */
    public CenterData getCenterInfo(CenterData centerData, String cardPass) {
        if (mCurrentReader == null) {
            return null;
        }
        try {
            int ret;
            String sector = "1";
            // Each sector has its own key, derived from the physical number, the card password and
            // the sector index.
            String newPassword = ByteUtil.getNewPassword(physicalString, cardPass, Integer.parseInt(sector));
            LogToFileUtils.getInstance().write("ReadHelper getCenterInfo physicalString:" + physicalString);
            byte[] pwdHexString = mCurrentReader.hexStringToBytes(newPassword);
            byte b = Byte.parseByte(String.valueOf(sector));
            ret = mCurrentReader.rf_authentication((byte) 0, b, pwdHexString);
            // Only a non-negative result from rf_authentication leads to reading the sector's
            // blocks; otherwise the failure is written to the log file and centerData comes back
            // untouched.
            if (ret >= 0) {
                // Block 4 comes back as hex, two characters per byte: chars 0-7 client id, 8-15
                // branch number, 16-19 year, then one byte each for month, day, hour, minute and
                // second. If the read fails, getBlockString returns "", the first substring throws
                // and the catch below records it.
                String blockString = getBlockString("4", mCurrentReader);
                centerData.setClient_id(ByteUtil.hexToDecimal(blockString.substring(0, 8)));
                centerData.setBranch_num(ByteUtil.hexToDecimal(blockString.substring(8, 16)));
                int year = ByteUtil.hexToDecimal(blockString.substring(16, 20));
                int month = ByteUtil.hexToDecimal(blockString.substring(20, 22));
                int day = ByteUtil.hexToDecimal(blockString.substring(22, 24));
                int hour = ByteUtil.hexToDecimal(blockString.substring(24, 26));
                int minute = ByteUtil.hexToDecimal(blockString.substring(26, 28));
                int second = ByteUtil.hexToDecimal(blockString.substring(28, 30));
                // Single-digit parts get a leading zero, so month 3 becomes "03" while 12 stays
                // "12"; the year is printed as decoded.
                centerData.setInit_date_time(year + "-"
                        + (month > 9 ? String.valueOf(month) : "0" + month) + "-"
                        + (day > 9 ? String.valueOf(day) : "0" + day) + " "
                        + (hour > 9 ? String.valueOf(hour) : "0" + hour) + ":"
                        + (minute > 9 ? String.valueOf(minute) : "0" + minute) + ":"
                        + (second > 9 ? String.valueOf(second) : "0" + second));
                // Block 5 holds the printed card number as hex-encoded GBK bytes; block 6 holds
                // the card type in its first four bytes.
                centerData.setPrint_num(hexStr2Str(getBlockString("5", mCurrentReader)));
                centerData.setCard_type(ByteUtil.hexToDecimal(getBlockString("6", mCurrentReader).substring(0, 8)));
            } else {
                LogToFileUtils.getInstance().write("1扇区读取失败");
            }

        } catch (Exception e) {
            VipIcInit vipIcInit = new VipIcInit();
            vipIcInit.setCardUserNum(TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss"));
            vipIcInit.setMome("read 1扇区数据 " + e.toString());
            VipIcInitImpl.getInstance().insertBean(vipIcInit);
            centerData.setPhysic_print_num("-1");
        } finally {

        }
        return centerData;
    }

    /**
     * 用户信息
     * 8，9，10，块  姓名，电话，性别，生日
     */
    public CenterData getUserInfo(CenterData centerData, String cardPass) {
        if (mCurrentReader == null) {
            return null;
        }
        try {
            String sector = "2";
            int ret;
            String pwd = ByteUtil.getNewPassword(physicalString, cardPass, Integer.parseInt(sector));
            byte[] pwdHexString = mCurrentReader.hexStringToBytes(pwd);
            byte b = Byte.parseByte(String.valueOf(sector));
            ret = mCurrentReader.rf_authentication((byte) 0, b, pwdHexString);
            if (ret >= 0) {
                // Blocks 8 and 9 hold name and phone as GBK text spanning the whole block.
                String blockString = getBlockString("8", mCurrentReader);
                centerData.setUserName(parseByteString(mCurrentReader, blockString));

                String blockString2 = getBlockString("9", mCurrentReader);
                centerData.setUserPhone(parseByteString(mCurrentReader, blockString2));

                String birthStr = getBlockString("10", mCurrentReader);
                // In block 10, bytes 8-11 hold the sex code and bytes 0-6 the birth date and time,
                // laid out as a two-byte year followed by one byte each for month, day, hour,
                // minute and second.
                centerData.setUserSex(ByteUtil.hexToDecimal(birthStr.substring(8 * 2, 12 * 2)));

                int year = ByteUtil.hexToDecimal(birthStr.substring(0, 2 * 2));
                int month = ByteUtil.hexToDecimal(birthStr.substring(2 * 2, 3 * 2));
                int day = ByteUtil.hexToDecimal(birthStr.substring(3 * 2, 4 * 2));
                int hour = ByteUtil.hexToDecimal(birthStr.substring(4 * 2, 5 * 2));
                int minute = ByteUtil.hexToDecimal(birthStr.substring(5 * 2, 6 * 2));
                int second = ByteUtil.hexToDecimal(birthStr.substring(6 * 2, 7 * 2));
                centerData.setUserBirth(year + "-"
                        + (month > 9 ? String.valueOf(month) : "0" + month) + "-"
                        + (day > 9 ? String.valueOf(day) : "0" + day) + " "
                        + (hour > 9 ? String.valueOf(hour) : "0" + hour) + ":"
                        + (minute > 9 ? String.valueOf(minute) : "0" + minute) + ":"
                        + (second > 9 ? String.valueOf(second) : "0" + second));

            }

        } catch (Exception e) {
            VipIcInit vipIcInit = new VipIcInit();
            vipIcInit.setCardUserNum(TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss"));
            vipIcInit.setMome("read 2扇区数据 " + e.toString());
            VipIcInitImpl.getInstance().insertBean(vipIcInit);

        } finally {

        }
        return centerData;
    }

    /**
     * 3扇区 12,13块  证件类型，证件号码
     */
    public CenterData getSectorInfoBy3(CenterData centerData, String cardPass) {
        if (mCurrentReader == null) {
            return null;
        }
        try {
            String sector = "3";
            int ret = 0;
            String pwd = ByteUtil.getNewPassword(physicalString, cardPass, Integer.parseInt(sector));

            byte[] pwdHexString = mCurrentReader.hexStringToBytes(pwd);
            byte b = Byte.parseByte(String.valueOf(sector));
            ret = mCurrentReader.rf_authentication((byte) 0, b, pwdHexString);
            if (ret >= 0) {
                // Block 12 holds the ID type and block 13 the ID number, both decoded as GBK text.
                String blockString = getBlockString("12", mCurrentReader);
                centerData.setUserIdType(parseByteString(mCurrentReader, blockString));

                String blockStringNum = getBlockString("13", mCurrentReader);
                centerData.setUserIdNum(parseByteString(mCurrentReader, blockStringNum));

            }

        } catch (Exception e) {
            VipIcInit vipIcInit = new VipIcInit();
            vipIcInit.setCardUserNum(TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss"));
            vipIcInit.setMome("read 3扇区数据 " + e.toString());
            VipIcInitImpl.getInstance().insertBean(vipIcInit);

        } finally {

        }
        return centerData;
    }

    /**
     * 4扇区 16,17块   门店，卡状态，发卡时间,有效期
     */
    public CenterData getSectorInfoBy4(CenterData centerData, String cardPass) {
        // Returns the incoming centerData instead of null when there is no reader, so in
        // getFirstCardInfo a null from getCenterInfo passes through unchanged.
        if (mCurrentReader == null) {
            return centerData;
        }
        try {
            String sector = "4";
            int ret;
            String pwd = ByteUtil.getNewPassword(physicalString, cardPass, Integer.parseInt(sector));
            byte[] pwdHexString = mCurrentReader.hexStringToBytes(pwd);
            byte b = Byte.parseByte(String.valueOf(sector));
            ret = mCurrentReader.rf_authentication((byte) 0, b, pwdHexString);
            if (ret >= 0) {
                String blockString = getBlockString("16", mCurrentReader);
                // Block 16 layout: bytes 0-3 branch number, bytes 4-5 year and 6-10 month to
                // second of the issue time, bytes 12-15 card status, stored as its decimal text.
                centerData.setBranch_num(ByteUtil.hexToDecimal(blockString.substring(0, 8)));
                centerData.setCard_status(ByteUtil.hexToDecimal(blockString.substring(8 * 3, 8 * 4)) + "");

                int year = ByteUtil.hexToDecimal(blockString.substring(8, 12));
                int month = ByteUtil.hexToDecimal(blockString.substring(12, 14));
                int day = ByteUtil.hexToDecimal(blockString.substring(14, 16));
                int hour = ByteUtil.hexToDecimal(blockString.substring(16, 18));
                int minute = ByteUtil.hexToDecimal(blockString.substring(18, 20));
                int second = ByteUtil.hexToDecimal(blockString.substring(20, 22));
                centerData.setCard_send_time(year + "-"
                        + (month > 9 ? String.valueOf(month) : "0" + month) + "-"
                        + (day > 9 ? String.valueOf(day) : "0" + day) + " "
                        + (hour > 9 ? String.valueOf(hour) : "0" + hour) + ":"
                        + (minute > 9 ? String.valueOf(minute) : "0" + minute) + ":"
                        + (second > 9 ? String.valueOf(second) : "0" + second));

                // Block 17 holds only the expiry date: a two-byte year, then month and day,
                // formatted as yyyy-MM-dd.
                String blockString2 = getBlockString("17", mCurrentReader);
                int effYear = (int) ByteUtil.hexToDecimal(blockString2.substring(0, 4));
                int effMonth = (int) ByteUtil.hexToDecimal(blockString2.substring(4, 6));
                int effDay = (int) ByteUtil.hexToDecimal(blockString2.substring(6, 8));
                centerData.setEff_time(effYear + "-" + (effMonth > 9 ? effMonth : "0" + effMonth) + "-" + (effDay > 9 ? effDay : "0" + effDay));

            }

        } catch (Exception e) {
            VipIcInit vipIcInit = new VipIcInit();
            vipIcInit.setCardUserNum(TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss"));
            vipIcInit.setMome("read 4扇区数据 " + e.toString());
            VipIcInitImpl.getInstance().insertBean(vipIcInit);
            // Same "-1" failure marker as sector 1, set after the error is logged.
            centerData.setPhysic_print_num("-1");

        } finally {

        }
        return centerData;
    }

    /**
     * 5扇区 20,21块
     */
    public CenterData getSectorInfoBy5(CenterData centerData, String cardPass) {
        if (mCurrentReader == null) {
            return null;
        }
        try {
            String sector = "5";
            int ret;
            String pwd = ByteUtil.getNewPassword(physicalString, cardPass, Integer.parseInt(sector));
            byte[] pwdHexString = mCurrentReader.hexStringToBytes(pwd);
            byte b = Byte.parseByte(String.valueOf(sector));
            ret = mCurrentReader.rf_authentication((byte) 0, b, pwdHexString);
            if (ret >= 0) {
                String blockString = getBlockString("20", mCurrentReader);
                float v = ByteUtil.hexToDecimal(blockString.substring(0, 8 * 2));
                long v1 = ByteUtil.hexToDecimal(blockString.substring(8 * 2, 8 * 4));

                getBlockString("21", mCurrentReader);

            }

        } catch (Exception e) {
            // Errors in this sector are logged the same way as the others and leave centerData as
            // it was passed in.
            VipIcInit vipIcInit = new VipIcInit();
            vipIcInit.setCardUserNum(TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss"));
            vipIcInit.setMome("read 5扇区数据 " + e.toString());
            VipIcInitImpl.getInstance().insertBean(vipIcInit);

        } finally {

        }
        return centerData;
    }

    /**
     * 6扇区 24,25块   总充、总消，余额 积分
     */
    public CenterData getSectorInfoBy6(CenterData centerData, String cardPass) {
        if (mCurrentReader == null) {
            return null;
        }
        try {
            String sector = "6";
            int ret;
            String pwd = ByteUtil.getNewPassword(physicalString, cardPass, Integer.parseInt(sector));
            byte[] pwdHexString = mCurrentReader.hexStringToBytes(pwd);
            byte b = Byte.parseByte(String.valueOf(sector));
            ret = mCurrentReader.rf_authentication((byte) 0, b, pwdHexString);
            if (ret >= 0) {
                String blockString = getBlockString("24", mCurrentReader);
                // Each amount is an 8-byte integer (16 hex chars) divided by 10000 as a float, so
                // a stored 250000 becomes 25.0; block 24 holds total deposit in bytes 0-7 and
                // total consumption in bytes 8-15.
                centerData.setCard_total_deposit(ByteUtil.hexToDecimal(blockString.substring(0, 8 * 2)) / 10000f);
                centerData.setCard_total_consume(ByteUtil.hexToDecimal(blockString.substring(8 * 2, 8 * 4)) / 10000f);

                // Block 25 holds balance in bytes 0-7 and points in bytes 8-15, scaled by 10000 in
                // the same way.
                String blockString2 = getBlockString("25", mCurrentReader);
                centerData.setCard_user_balance(ByteUtil.hexToDecimal(blockString2.substring(0, 8 * 2)) / 10000f);
                centerData.setCard_user_point(ByteUtil.hexToDecimal(blockString2.substring(8 * 2, 8 * 4)) / 10000f);

            }

        } catch (Exception e) {
            VipIcInit vipIcInit = new VipIcInit();
            vipIcInit.setCardUserNum(TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss"));
            vipIcInit.setMome("read 6扇区数据 " + e.toString());
            VipIcInitImpl.getInstance().insertBean(vipIcInit);
            centerData.setPhysic_print_num("-1");

        } finally {

        }
        return centerData;
    }

    /**
     * Reads one block into a 16-byte buffer and returns only the ret bytes actually read as hex. A
     * non-positive return from rf_read gives "", which makes the callers' fixed-offset substrings
     * throw into their catch blocks. Addresses above 127 do not fit a byte, so Byte.parseByte
     * throws NumberFormatException.
     */
    public String getBlockString(String address, Reader mCurrentReader) {
        String blockStr = null;
        int block = Integer.parseInt(address);
        byte blockAddr = Byte.parseByte(String.valueOf(block));
        byte[] recData = new byte[16];
        short ret = mCurrentReader.rf_read(blockAddr, recData);
        if (ret > 0) {
            blockStr = mCurrentReader.bytesToHexString(recData, 0, ret);
        } else {
            blockStr = "";
        }
        return blockStr;
    }

    /**
     * Converts a block's hex string back to bytes and decodes them as GBK; any exception,
     * including an unsupported charset, yields "".
     */
    private String parseByteString(Reader mCurrentReader, String hexString) {
        String ret = "";
        try {
            byte[] pwdHexString = mCurrentReader.hexStringToBytes(hexString);
            ret = new String(pwdHexString, "gbk");
        } catch (Exception e) {

        }
        return ret;
    }

    /**
     * Turns a hex string into GBK text by counting nonzero bytes and keeping that many leading
     * bytes, so zero padding at the end is dropped: "41420000" gives bytes 41 42 00 00, a count of
     * 2 and the text "AB". Digits are looked up in an uppercase table, two characters per byte,
     * and a trailing odd character is ignored.
     */
    public static String hexStr2Str(String hexStr) {
        String str = "0123456789ABCDEF";
        char[] hexs = hexStr.toCharArray();
        byte[] bytes = new byte[hexStr.length() / 2];
        int n;
        int count = 0;
        for (int i = 0; i < bytes.length; i++) {
            n = str.indexOf(hexs[2 * i]) * 16;
            n += str.indexOf(hexs[2 * i + 1]);
            bytes[i] = (byte) (n & 0xff);
            if (bytes[i] != 0) {
                count++;
            }
        }
        byte[] result;
        if (count > -1) {
            result = new byte[count];
            for (int i = 0; i < result.length; i++) {
                result[i] = bytes[i];
            }
        } else {
            result = new byte[]{};
        }
        String s = "";
        try {
            s = new String(result, "gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return s;
    }
}
