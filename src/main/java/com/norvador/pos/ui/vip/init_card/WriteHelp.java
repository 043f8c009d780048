/*
 * Writes member-card fields to a contactless card through a com.hcReader Reader. The card is laid
 * out in four-block sectors, and the last block of each sector holds key A, the access bits and
 * key B. The constructor resets the reader, finds and selects one card, and turns its serial
 * number into hexToTen; every later method checks that selection before it touches the card. Each
 * reset or write method derives the sector key from hexToTen, mSecret and the sector number,
 * authenticates, encodes CenterData values as hex or GBK bytes, writes one or two blocks, and
 * returns false on any failure. cleanSector and encrptSector do not authenticate, so they rely on
 * an authentication already made for the same sector, such as a successful verifyDefaultKey.
 */
package com.norvador.pos.ui.vip.init_card;

import android.text.TextUtils;

import com.hcReader.Reader;
import com.hcReader.Utils;
import com.norvador.pos.utils.ByteUtil;
import com.norvador.poslib.entity.CenterData;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;

import java.util.Arrays;

/**
 * An instance is bound to the card present when it was built, because the serial and the selection
 * are read only in the constructor; a different card needs a new instance.
 */
public class WriteHelp {
    /**
     * Holds the result of rf_select. A short defaults to 0, so it also reads as success when no
     * card was found, which is why every method checks hexToTen as well.
     */
    private short selectSt;
    private Reader mCurrentReader;
    /**
     * Receives the serial number from rf_anticoll, and the same buffer is passed to rf_select.
     */
    private byte[] snr = new byte[4];
    /**
     * Base secret passed to ByteUtil.getNewPassword by the write methods; verifyDefaultKey uses it
     * unchanged as the key.
     */
    private String mSecret = "";
    /**
     * Stays null when no card answers or the serial is too short, and the empty check on it
     * disables every authenticated method.
     */
    private String hexToTen;

    public WriteHelp(Reader reader, String secret) {
        mCurrentReader = reader;
        mSecret = secret;
        final int rfidCardType = 1;
        // 卡片复位
        mCurrentReader.rf_reset((short) 1);
        // 寻卡
        int fg = mCurrentReader.rf_request((byte) rfidCardType);
        // rf_request, rf_anticoll and rf_select all signal failure with a negative value, so each
        // step runs only if the one before returned zero or more.
        if (fg >= 0) {
            // 防碰撞
            Arrays.fill(snr, (byte) 0);
            // The return value is used as the byte count when snr is turned into hex, so a reply
            // of 4 gives 8 hex characters.
            fg = mCurrentReader.rf_anticoll(snr);
            if (fg >= 0) {
                // 把防碰撞获取到的数据转换成16进制字符串
                String totalString = mCurrentReader.bytesToHexString(snr, 0, fg);
                if (!TextUtils.isEmpty(totalString) && totalString.length() >= 6) {
                    String string1 = totalString.substring(0, 2);
                    String string2 = totalString.substring(2, 4);
                    String string3 = totalString.substring(4, 6);
                    String newHexed = totalString.substring(6);
                    String hexed = newHexed + string3 + string2 + string1;
                    /**
                     * 把16进制转换成10进制
                     */
                    hexToTen = "" + ByteUtil.hexToDecimal(hexed);
                    // Logs the derived serial so that the key used for a card can be matched to it
                    // later.
                    LogToFileUtils.getInstance().write("hexToTen:" + hexToTen);
                    // Selection is tried only after a serial was converted, so a non-negative
                    // selectSt together with a non-empty hexToTen marks a usable card.
                    selectSt = mCurrentReader.rf_select(snr);
                } else {
                    // Fewer than six hex characters cannot be split by the reordering above, so
                    // hexToTen stays null and every write method refuses this card.
                    LogToFileUtils.getInstance().write("卡片序列号小于6位totalString:" + totalString);
                }
            }
        }
    }


    /**
     * 重写人的姓名
     */
    public boolean resetName(CenterData centerData) {
        // Sector 2 starts at block 8 (sector times 4), and the name goes there as GBK bytes.
        int section = 2;
        // Every authenticated method uses this guard: a selected card, and a serial to derive the
        // key from.
        if (selectSt >= 0 && !TextUtils.isEmpty(hexToTen)) {
            String userName = centerData.getUserName();
            // The key depends on the sector number, so one card uses a different key in each
            // sector.
            String newPassword = ByteUtil.getNewPassword(hexToTen, mSecret, section);
            byte[] bytes2 = mCurrentReader.hexStringToBytes(newPassword);
            byte writeReader = Byte.parseByte(section + "");
            // Authentication names the sector, while the writes below use absolute block numbers,
            // which are sector times 4 plus an offset of 0 to 2.
            int status1 = mCurrentReader.rf_authentication((byte) 4, writeReader, bytes2);
            if (status1 >= 0) {
                try {
                    // A null name, an encoding failure and any reader exception all land in the
                    // catch below, which makes the method return false.
                    byte[] nameByte = userName.getBytes("gbk");
                    // Byte.parseByte of decimal text allows block numbers up to 127, which section
                    // times 4 plus 3 stays within for sectors up to 31.
                    byte block = Byte.parseByte((section * 4) + "");
                    int i = mCurrentReader.rf_write(block, nameByte);
                    if (i >= 0) {
                        return true;
                    }
                } catch (Exception e) {

                }
            }
        }
        // Reached when the guard, the authentication or the write fails; nothing is logged, so the
        // caller cannot tell which of these failed.
        return false;
    }

    /**
     * 1 卡客户，账套id，初始化时间
     */
    public boolean resetClinetNumAndBookNumAndInitDate(CenterData centerData) {
        // Block 4 of sector 1 holds the client id, the account book code, the init date and time,
        // and a trailing zero field.
        int section = 1;
        if (selectSt >= 0 && !TextUtils.isEmpty(hexToTen)) {
            String newPassword = ByteUtil.getNewPassword(hexToTen, mSecret, section);
            long client_id = centerData.getClient_id();
            String system_book_code = centerData.getSystem_book_code();
            String init_date_time = centerData.getInit_date_time();

            byte[] bytes2 = mCurrentReader.hexStringToBytes(newPassword);
            byte writeReader = Byte.parseByte(section + "");
            int status1 = mCurrentReader.rf_authentication((byte) 4, writeReader, bytes2);
            if (status1 >= 0) {
                try {
                    String s1 = ByteUtil.DecimalTohex(client_id + "", 8);
                    String s2 = s1 + ByteUtil.DecimalTohex(system_book_code, 8);
                    // The substring offsets expect year-month-day hour:minute:second with one
                    // separator between fields, at least 19 characters. A shorter or null string
                    // throws inside the try, and the method returns false.
                    String year = init_date_time.substring(0, 4);
                    String month = init_date_time.substring(5, 7);
                    String day = init_date_time.substring(8, 10);
                    String hour = init_date_time.substring(11, 13);
                    String minute = init_date_time.substring(14, 16);
                    String seconde = init_date_time.substring(17, 19);
                    // The fields are joined in a fixed order with no separators, so whoever reads
                    // this block must split it by the same widths.
                    String s3 = s2 + ByteUtil.DecimalTohex(year, 4);
                    String s4 = s3 + ByteUtil.DecimalTohex(month, 2);
                    String s5 = s4 + ByteUtil.DecimalTohex(day, 2);
                    String s6 = s5 + ByteUtil.DecimalTohex(hour, 2);
                    String s7 = s6 + ByteUtil.DecimalTohex(minute, 2);
                    String s8 = s7 + ByteUtil.DecimalTohex(seconde, 2);
                    String s9 = s8 + ByteUtil.DecimalTohex("0", 2);//其他

                    byte[] bytes = mCurrentReader.hexStringToBytes(s9);
                    byte block = Byte.parseByte((section * 4) + "");
                    // The method returns true only when the write itself succeeds; a failed
                    // authentication or write returns false.
                    int i = mCurrentReader.rf_write(block, bytes);
                    if (i >= 0) {
                        return true;
                    }
                } catch (Exception e) {

                }
            }
        }
        return false;
    }

    /**
     * 替换新卡（卡料）的时候，ic卡只需要写入卡客户id
     */
    public boolean replaceCardWriteClientId(CenterData centerData) {
        // Writes block 4, the same block that resetClinetNumAndBookNumAndInitDate fills, but with
        // only the client id followed by the zero field.
        int section = 1;
        if (selectSt >= 0 && !TextUtils.isEmpty(hexToTen)) {
            String newPassword = ByteUtil.getNewPassword(hexToTen, mSecret, section);
            long client_id = centerData.getClient_id();
            byte[] bytes2 = mCurrentReader.hexStringToBytes(newPassword);
            byte writeReader = Byte.parseByte(section + "");
            int status1 = mCurrentReader.rf_authentication((byte) 4, writeReader, bytes2);
            if (status1 >= 0) {
                try {
                    String s1 = ByteUtil.DecimalTohex(client_id + "", 8);
                    String s9 = s1 + ByteUtil.DecimalTohex("0", 2);//其他
                    byte[] bytes = mCurrentReader.hexStringToBytes(s9);
                    byte block = Byte.parseByte((section * 4) + "");
                    int i = mCurrentReader.rf_write(block, bytes);
                    if (i >= 0) {
                        return true;
                    }
                } catch (Exception e) {

                }
            }
        }
        return false;
    }

    /**
     * 重写人的手机
     */
    public boolean resetUserPhone(CenterData centerData) {
        // The phone goes to block 9 of sector 2 as GBK bytes, the same block resetPhoneNum writes.
        int section = 2;
        if (selectSt >= 0 && !TextUtils.isEmpty(hexToTen)) {
            String userPhone = centerData.getUserPhone();
            String newPassword = ByteUtil.getNewPassword(hexToTen, mSecret, section);
            byte[] bytes2 = mCurrentReader.hexStringToBytes(newPassword);
            byte writeReader = Byte.parseByte(section + "");
            int status1 = mCurrentReader.rf_authentication((byte) 4, writeReader, bytes2);
            if (status1 >= 0) {
                try {
                    byte[] nameByte = userPhone.getBytes("gbk");
                    // The block comes from a literal here instead of from section; 9 equals
                    // section times 4 plus 1.
                    byte block = Byte.parseByte("9");
                    int i = mCurrentReader.rf_write(block, nameByte);
                    if (i >= 0) {
                        return true;
                    }
                } catch (Exception e) {

                }
            }
        }
        return false;
    }

    /**
     * 密钥为2的扇区
     * 重写生日和性别
     */
    public boolean resetClinetBarthAndSex(CenterData centerData) {
        // Block 10 of sector 2 holds the birth date fields, a zero field, the sex value, and then
        // eight zero hex characters.
        int section = 2;
        if (selectSt >= 0 && !TextUtils.isEmpty(hexToTen)) {
            String newPassword = ByteUtil.getNewPassword(hexToTen, mSecret, section);
            int userSex = centerData.getUserSex();
            String userBirth = centerData.getUserBirth();

            byte[] bytes2 = mCurrentReader.hexStringToBytes(newPassword);
            byte writeReader = Byte.parseByte(section + "");
            int status1 = mCurrentReader.rf_authentication((byte) 4, writeReader, bytes2);
            if (status1 >= 0) {
                try {
                    // The sex is encoded first, but it is placed after the date in the final
                    // string.
                    String s1 = ByteUtil.DecimalTohex(userSex + "", 8);
                    // userBirth must have the same 19-character date-time layout as the init date;
                    // a date-only string throws here, and the method returns false.
                    String year = userBirth.substring(0, 4);
                    String month = userBirth.substring(5, 7);
                    String day = userBirth.substring(8, 10);
                    String hour = userBirth.substring(11, 13);
                    String minute = userBirth.substring(14, 16);
                    String seconde = userBirth.substring(17, 19);
                    String s3 = ByteUtil.DecimalTohex(year, 4);
                    String s4 = s3 + ByteUtil.DecimalTohex(month, 2);
                    String s5 = s4 + ByteUtil.DecimalTohex(day, 2);
                    String s6 = s5 + ByteUtil.DecimalTohex(hour, 2);
                    String s7 = s6 + ByteUtil.DecimalTohex(minute, 2);
                    String s8 = s7 + ByteUtil.DecimalTohex(seconde, 2);
                    String s9 = s8 + ByteUtil.DecimalTohex("0", 2);
                    String s10 = s9 + s1 + "00000000";//其他
                    byte[] bytes = mCurrentReader.hexStringToBytes(s10);
                    byte block = Byte.parseByte((section * 4 + 2) + "");
                    int i = mCurrentReader.rf_write(block, bytes);
                    if (i >= 0) {
                        return true;
                    }
                } catch (Exception e) {

                }
            }
        }
        return false;
    }

    /**
     * 6 存入存款和存款消费
     */
    public boolean resetDepositMoneyAndConsumeMoney(CenterData centerData) {
        // Block 24 of sector 6 holds the total deposit followed by the total consumption, both as
        // scaled integers.
        int section = 6;
        if (selectSt >= 0 && !TextUtils.isEmpty(hexToTen)) {
            String newPassword = ByteUtil.getNewPassword(hexToTen, mSecret, section);
            float newFloat = NumberUtil.getNewFloat(centerData.getCard_total_deposit());
            // Amounts are stored as integers in units of one ten-thousandth, so 12.5 becomes
            // 125000. Any smaller fraction is rounded to the nearest unit, and values above about
            // 214748.36 are clamped to Integer.MAX_VALUE.
            int money = Math.round(newFloat * 10000);

            float newFloat1 = NumberUtil.getNewFloat(centerData.getCard_total_consume());
            int consumeMoney = Math.round(newFloat1 * 10000);
            byte[] bytes2 = mCurrentReader.hexStringToBytes(newPassword);
            byte writeReader = Byte.parseByte(section + "");
            int status1 = mCurrentReader.rf_authentication((byte) 4, writeReader, bytes2);
            if (status1 >= 0) {
                try {
                    String s1 = ByteUtil.DecimalTohex(money + "", 16);
                    String s2 = s1 + ByteUtil.DecimalTohex(consumeMoney + "", 16);
                    byte[] bytes = mCurrentReader.hexStringToBytes(s2);
                    byte block = Byte.parseByte((section * 4) + "");
                    int i = mCurrentReader.rf_write(block, bytes);
                    if (i >= 0) {
                        return true;
                    }
                } catch (Exception e) {

                }
            }
        }
        return false;
    }

    /**
     * 6 存入当前余额
     */
    public boolean resetCurrentBalance(CenterData centerData) {
        // Block 25 of sector 6 holds the current balance followed by a zero field, with the same
        // scaling by 10000 as block 24.
        int section = 6;
        if (selectSt >= 0 && !TextUtils.isEmpty(hexToTen)) {
            String newPassword = ByteUtil.getNewPassword(hexToTen, mSecret, section);
            float newFloat = NumberUtil.getNewFloat(centerData.getCard_user_balance());
            int money = Math.round(newFloat * 10000);

            byte[] bytes2 = mCurrentReader.hexStringToBytes(newPassword);
            byte writeReader = Byte.parseByte(section + "");
            int status1 = mCurrentReader.rf_authentication((byte) 4, writeReader, bytes2);
            if (status1 >= 0) {
                try {
                    String s1 = ByteUtil.DecimalTohex(money + "", 16);
                    String s2 = s1 + ByteUtil.DecimalTohex("0" + "", 16);
                    byte[] bytes = mCurrentReader.hexStringToBytes(s2);
                    byte block = Byte.parseByte((section * 4 + 1) + "");
                    int i = mCurrentReader.rf_write(block, bytes);
                    if (i >= 0) {
                        return true;
                    }
                } catch (Exception e) {

                }
            }
        }
        return false;
    }

    /**
     * 重写证卡号类型
     */
    public boolean resetUserIdType(CenterData centerData) {
        // Block 12 of sector 3 holds the ID type as GBK bytes.
        int section = 3;
        if (selectSt >= 0 && !TextUtils.isEmpty(hexToTen)) {
            String userIdType = centerData.getUserIdType();
            String newPassword = ByteUtil.getNewPassword(hexToTen, mSecret, section);
            byte[] bytes2 = mCurrentReader.hexStringToBytes(newPassword);
            byte writeReader = Byte.parseByte(section + "");
            int status1 = mCurrentReader.rf_authentication((byte) 4, writeReader, bytes2);
            if (status1 >= 0) {
                try {
                    byte[] nameByte = userIdType.getBytes("gbk");
                    byte block = Byte.parseByte((section * 4) + "");
                    int i = mCurrentReader.rf_write(block, nameByte);
                    if (i >= 0) {
                        return true;
                    }
                } catch (Exception e) {

                }
            }
        }
        return false;
    }

    /**
     * 重写证卡号码
     */
    public boolean resetUserIdNum(CenterData centerData) {
        // Block 13 of sector 3 holds the ID number as GBK bytes, next to the ID type in block 12.
        int section = 3;
        if (selectSt >= 0 && !TextUtils.isEmpty(hexToTen)) {
            String userIdNum = centerData.getUserIdNum();
            String newPassword = ByteUtil.getNewPassword(hexToTen, mSecret, section);
            byte[] bytes2 = mCurrentReader.hexStringToBytes(newPassword);
            byte writeReader = Byte.parseByte(section + "");
            int status1 = mCurrentReader.rf_authentication((byte) 4, writeReader, bytes2);
            if (status1 >= 0) {
                try {
                    byte[] nameByte = userIdNum.getBytes("gbk");
                    byte block = Byte.parseByte((section * 4 + 1) + "");
                    int i = mCurrentReader.rf_write(block, nameByte);
                    if (i >= 0) {
                        return true;
                    }
                } catch (Exception e) {

                }
            }
        }
        return false;
    }

    /**
     * 重写卡分店，卡发卡日期，卡状态，卡有效期
     */
    public boolean resetClinentBranchAndSendCardTimeAndCardStatus(CenterData centerData) {
        // Sector 4 uses two blocks. Block 16 holds the branch, the issue date-time, a zero field
        // and the card status; block 17 holds the validity date-time and a zero field.
        int section = 4;
        if (selectSt >= 0 && !TextUtils.isEmpty(hexToTen)) {
            String newPassword = ByteUtil.getNewPassword(hexToTen, mSecret, section);

            int branch_num = centerData.getBranch_num();
            String card_status = centerData.getCard_status();
            String card_send_time = centerData.getCard_send_time();
            String eff_time = centerData.getEff_time();

            byte[] bytes2 = mCurrentReader.hexStringToBytes(newPassword);
            byte writeReader = Byte.parseByte(section + "");
            int status1 = mCurrentReader.rf_authentication((byte) 4, writeReader, bytes2);
            if (status1 >= 0) {
                try {
                    String s1 = ByteUtil.DecimalTohex(branch_num + "", 8);
                    String year = card_send_time.substring(0, 4);
                    String month = card_send_time.substring(5, 7);
                    String day = card_send_time.substring(8, 10);
                    String hour = card_send_time.substring(11, 13);
                    String minute = card_send_time.substring(14, 16);
                    String seconde = card_send_time.substring(17, 19);
                    String s3 = s1 + ByteUtil.DecimalTohex(year, 4);
                    String s4 = s3 + ByteUtil.DecimalTohex(month, 2);
                    String s5 = s4 + ByteUtil.DecimalTohex(day, 2);
                    String s6 = s5 + ByteUtil.DecimalTohex(hour, 2);
                    String s7 = s6 + ByteUtil.DecimalTohex(minute, 2);
                    String s8 = s7 + ByteUtil.DecimalTohex(seconde, 2);
                    String s9 = s8 + ByteUtil.DecimalTohex("0", 2);
                    String s10 = s9 + ByteUtil.DecimalTohex(card_status, 8);

                    // eff_time must follow the same 19-character layout as card_send_time; if
                    // either is too short, the method fails before anything is written.
                    String year1 = eff_time.substring(0, 4);
                    String month1 = eff_time.substring(5, 7);
                    String day1 = eff_time.substring(8, 10);
                    String hour1 = eff_time.substring(11, 13);
                    String minute1 = eff_time.substring(14, 16);
                    String seconde1 = eff_time.substring(17, 19);
                    String s13 = ByteUtil.DecimalTohex(year1, 4);
                    String s14 = s13 + ByteUtil.DecimalTohex(month1, 2);
                    String s15 = s14 + ByteUtil.DecimalTohex(day1, 2);
                    String s16 = s15 + ByteUtil.DecimalTohex(hour1, 2);
                    String s17 = s16 + ByteUtil.DecimalTohex(minute1, 2);
                    String s18 = s17 + ByteUtil.DecimalTohex(seconde1, 2);
                    String s19 = s18 + ByteUtil.DecimalTohex("0", 2);


                    byte[] bytes = mCurrentReader.hexStringToBytes(s10);
                    byte[] bytes3 = mCurrentReader.hexStringToBytes(s19);

                    byte block = Byte.parseByte((section * 4) + "");
                    byte block1 = Byte.parseByte((section * 4 + 1) + "");
                    // Both writes run in turn with no rollback, so if the second fails, block 16
                    // already holds the new values while the method returns false.
                    int i = mCurrentReader.rf_write(block, bytes);
                    int i1 = mCurrentReader.rf_write(block1, bytes3);
                    if (i >= 0 && i1 >= 0) {
                        return true;
                    }
                } catch (Exception e) {

                }
            }
        }
        return false;
    }

    /**
     * 重写卡类型和卡数据类型
     */
    public boolean resetCardTypeAndCardDataType(CenterData centerData) {
        // Block 6 of sector 1 holds the card type, the card data type and a zero field.
        int section = 1;
        if (selectSt >= 0 && !TextUtils.isEmpty(hexToTen)) {
            String newPassword = ByteUtil.getNewPassword(hexToTen, mSecret, section);
            long card_type = centerData.getCard_type();
            long card_data_type = centerData.getCard_data_type();

            byte[] bytes2 = mCurrentReader.hexStringToBytes(newPassword);
            byte writeReader = Byte.parseByte(section + "");
            int status1 = mCurrentReader.rf_authentication((byte) 4, writeReader, bytes2);
            if (status1 >= 0) {
                try {
                    String s1 = ByteUtil.DecimalTohex(card_type + "", 8);
                    String s2 = s1 + ByteUtil.DecimalTohex(card_data_type + "", 8);
                    String s3 = s2 + ByteUtil.DecimalTohex("0", 16);
                    byte[] bytes = mCurrentReader.hexStringToBytes(s3);
                    byte block = Byte.parseByte((section * 4 + 2) + "");
                    int i = mCurrentReader.rf_write(block, bytes);
                    if (i >= 0) {
                        return true;
                    }
                } catch (Exception e) {

                }
            }
        }
        return false;
    }

    /**
     * 初始化充值卡 清零扇区5的第0块
     */
    public boolean resetCardTicketAndDeposit() {
        // Zeroes block 20 of sector 5, the first block, and needs no CenterData.
        int section = 5;
        if (selectSt >= 0 && !TextUtils.isEmpty(hexToTen)) {
            String zeroDecimal = ByteUtil.DecimalTohex("0", 16);
            String newPassword = ByteUtil.getNewPassword(hexToTen, mSecret, section);
            byte[] bytes2 = mCurrentReader.hexStringToBytes(newPassword);
            byte writeReader = Byte.parseByte(section + "");
            int status1 = mCurrentReader.rf_authentication((byte) 4, writeReader, bytes2);
            if (status1 >= 0) {
                try {
                    byte[] bytes = mCurrentReader.hexStringToBytes(zeroDecimal);
                    byte block = Byte.parseByte((section * 4) + "");
                    int i = mCurrentReader.rf_write(block, bytes);
                    if (i >= 0) {
                        return true;
                    }
                } catch (Exception e) {

                }
            }
        }
        return false;
    }

    public boolean resetTotalCardInfo() {
        // Works like resetCardTicketAndDeposit, but zeroes block 21 with a zero string twice as
        // wide.
        int section = 5;
        if (selectSt >= 0 && !TextUtils.isEmpty(hexToTen)) {
            String zeroDecimal = ByteUtil.DecimalTohex("0", 32);
            String newPassword = ByteUtil.getNewPassword(hexToTen, mSecret, section);
            byte[] bytes2 = mCurrentReader.hexStringToBytes(newPassword);
            byte writeReader = Byte.parseByte(section + "");
            int status1 = mCurrentReader.rf_authentication((byte) 4, writeReader, bytes2);
            if (status1 >= 0) {
                try {
                    byte[] bytes = mCurrentReader.hexStringToBytes(zeroDecimal);
                    byte block = Byte.parseByte((section * 4 + 1) + "");
                    int i = mCurrentReader.rf_write(block, bytes);
                    if (i >= 0) {
                        return true;
                    }
                } catch (Exception e) {

                }
            }
        }
        return false;
    }

    /**
     * 重写打印份数
     */
    public boolean resetPrintNum(CenterData centerData) {

        // Block 5 of sector 1 holds the print count as GBK text rather than as hex.
        int section = 1;
        if (selectSt >= 0 && !TextUtils.isEmpty(hexToTen)) {
            String print_num = centerData.getPrint_num();
            String newPassword = ByteUtil.getNewPassword(hexToTen, mSecret, section);
            byte[] bytes2 = mCurrentReader.hexStringToBytes(newPassword);
            byte writeReader = Byte.parseByte(section + "");
            int status1 = mCurrentReader.rf_authentication((byte) 4, writeReader, bytes2);
            if (status1 >= 0) {
                try {
                    byte[] nameByte = print_num.getBytes("gbk");
                    byte block = Byte.parseByte((section * 4 + 1) + "");
                    int i = mCurrentReader.rf_write(block, nameByte);
                    if (i >= 0) {
                        return true;
                    }
                } catch (Exception e) {

                }
            }
        }
        return false;

    }


    /**
     * 重写密钥2扇区手机号
     */
    public boolean resetPhoneNum(CenterData centerData) {
        // Writes block 9, which resetUserPhone also targets, so either call stores the same phone
        // bytes there.
        int section = 2;
        if (selectSt >= 0 && !TextUtils.isEmpty(hexToTen)) {
            String phone_num = centerData.getUserPhone();
            String newPassword = ByteUtil.getNewPassword(hexToTen, mSecret, section);
            byte[] bytes2 = mCurrentReader.hexStringToBytes(newPassword);
            byte writeReader = Byte.parseByte(section + "");
            int status1 = mCurrentReader.rf_authentication((byte) 4, writeReader, bytes2);
            if (status1 >= 0) {
                try {
                    byte[] nameByte = phone_num.getBytes("gbk");
                    byte block = Byte.parseByte((section * 4 + 1) + "");
                    int i = mCurrentReader.rf_write(block, nameByte);
                    if (i >= 0) {
                        return true;
                    }
                } catch (Exception e) {

                }
            }
        }
        return false;
    }

    /**
     * Tests whether sector i accepts mSecret as it is, without the per-card derivation the write
     * methods use, and logs the result. A success here is what cleanSector and encrptSector then
     * rely on for sector i.
     */
    public boolean verifyDefaultKey(int i) {
        if (selectSt >= 0 && !TextUtils.isEmpty(hexToTen)) {
            String newPassword = mSecret;
            byte[] bytes2 = mCurrentReader.hexStringToBytes(newPassword);
            byte writeReader = Byte.parseByte(i + "");
            int status1 = mCurrentReader.rf_authentication((byte) 4, writeReader, bytes2);
            if (status1 >= 0) {
                LogToFileUtils.getInstance().write("扇区" + i + "初始密钥装载成功");
                return true;
            } else {
                LogToFileUtils.getInstance().write("扇区" + i + "初始密钥装载失败");
            }
        }
        return false;
    }

    /**
     * Writes an empty byte array to the sector's three data blocks and leaves the trailer at
     * sector times 4 plus 3 alone. The outcome is only logged and never returned, so callers
     * cannot react to a failure.
     */
    public void cleanSector(int sector) {
        byte[] bytes = new byte[]{};
        int b1 = sector * 4;
        int writeSt1 = mCurrentReader.rf_write(Byte.parseByte(b1 + ""), bytes);
        int writeSt2 = mCurrentReader.rf_write(Byte.parseByte((b1 + 1) + ""), bytes);
        int writeSt3 = mCurrentReader.rf_write(Byte.parseByte((b1 + 2) + ""), bytes);
        if (writeSt1 >= 0 && writeSt2 >= 0 && writeSt3 >= 0) {
            LogToFileUtils.getInstance().write("扇区" + sector + "清空成功");
        } else {
            LogToFileUtils.getInstance().write("扇区" + sector + "清空失败");
        }
    }

    /**
     * Builds a new trailer for sector i. Key A and key B are derived from hexToTen with the
     * configured reader_a and reader_b secrets, and the access bits come from reader_c.
     */
    public boolean encrptSector(int i) {
        String newPasswordA = ByteUtil.getNewPassword(hexToTen, LibConfig.activeIcCardMessage.getReader_a(), i);
        String newPasswordB = ByteUtil.getNewPassword(hexToTen, LibConfig.activeIcCardMessage.getReader_b(), i);

        String readerC = LibConfig.activeIcCardMessage.getReader_c();
        // Joining the split parts removes any dashes, so "AA-BB-CC-DD" becomes "AABBCCDD" before
        // its first 8 characters are used.
        String[] split = readerC.split("-");
        StringBuffer stringBuffer = new StringBuffer();
        for (int i1 = 0; i1 < split.length; i1++) {
            stringBuffer.append(split[i1]);
        }
        String newReader_c = stringBuffer.toString();
        // 控制块：密钥A(12位) + 控制位(8位) + 密钥B(12位)
        char[] chars = new char[32];
        // Takes 12 hex characters of key A, 8 of the access bits and 12 of key B, which makes 32
        // hex characters, or 16 bytes, one full block. A shorter source throws
        // StringIndexOutOfBoundsException, which this method does not catch.
        for (int i1 = 0; i1 < 32; i1++) {
            if (i1 < 12) {
                chars[i1] = newPasswordA.charAt(i1);
            } else if (i1 >= 12 && i1 < 20) {
                chars[i1] = newReader_c.charAt(i1 - 12);
            } else if (i1 >= 20) {
                chars[i1] = newPasswordB.charAt(i1 - 20);
            }
        }
        String s = String.valueOf(chars);
        // Block i*4+3 is the sector trailer. Once it is written, authentication for this sector
        // needs the new key rather than the one used before.
        int writeSt = mCurrentReader.rf_write(Byte.parseByte((i * 4 + 3) + ""), Utils.hexStringToBytes(s));
        if (writeSt >= 0) {
            LogToFileUtils.getInstance().write("密钥写入成功");
            return true;
        } else {
            LogToFileUtils.getInstance().write("密钥写入失败");
        }
        return false;
    }
}
