/*
 * Drives a USB contactless card reader through AndroidUSB. initCard finds the reader, then either
 * asks for USB permission or opens it, and records hasUSBRead and isConnect, which every read
 * method checks before it touches a card. The read methods share one sequence: reset the RF field,
 * request a card, run anticollision into the shared snr buffer, turn the serial into a decimal
 * card number, then select the card and hand it to ReadHelp. The write methods fill a CenterData
 * with the target values and pass it through a fixed series of WriteHelp steps, stopping at the
 * first step that reports false. All of them use the reader that initCard created, so initCard
 * must have run first.
 */
package com.norvador.pos.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.text.TextUtils;

import com.hcReader.AndroidUSB;
import com.norvador.pos.ui.vip.init_card.ReadHelp;
import com.norvador.pos.ui.vip.init_card.WriteHelp;
import com.norvador.poslib.call.impl.IcCardMessageImpl;
import com.norvador.poslib.entity.CenterData;
import com.norvador.poslib.entity.IcCardMessage;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.EvtLog;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.TimeUtil;

import java.util.Arrays;

public class ReadMachineConnectUtil {
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static ReadMachineConnectUtil instance;

    /**
     * Context from the first getInstance call; it supplies the USB system service, the reader and
     * the permission PendingIntent.
     */
    private Context mContext;

    private UsbManager manager;

    /**
     * Reader handle created by initCard and shared by every read and write method; it is null
     * until initCard reaches its creation.
     */
    private AndroidUSB reader;

    private UsbDevice usbDevice = null;

    /**
     * Action of the broadcast Intent that carries the USB permission result.
     */
    private String Device_USB = "com.android.example.USB";

    /**
     * Set true only after OpenReader succeeds; while it is false, each read method calls initCard
     * again before talking to the card.
     */
    private boolean isConnect;

    /**
     * Starts false and is set only by initCard, so the read methods and sendCardWrite return empty
     * results until initCard has found a device.
     */
    private boolean hasUSBRead;//是否有外接读卡器

    /**
     * Four-byte buffer that rf_anticoll fills with the card serial. It is cleared before each
     * anticollision so that bytes from an earlier card never end up in the next number.
     */
    private byte[] snr = new byte[4];

    public ReadMachineConnectUtil(Context context) {
        mContext = context;
    }


    /**
     * Creation is double-checked under the class lock; once the instance exists, the Context
     * passed on later calls is ignored.
     */
    public static ReadMachineConnectUtil getInstance(Context mContext) {
        if (instance == null) {
            synchronized (ReadMachineConnectUtil.class) {
                if (instance == null) {
                    instance = new ReadMachineConnectUtil(mContext);
                }
            }
        }
        return instance;
    }

    //加载读卡器,并验证权限
    public boolean initCard(){
        // Without the USB service no reader can be reached, so the method reports not connected.
        manager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        if (manager == null) {
            isConnect = false;
            return false;
        }
        reader = new AndroidUSB(mContext, manager);
        // hc_exit is the same call disconnectReader uses, and it runs before the device lookup on
        // every initCard call.
        reader.hc_exit();
        usbDevice = reader.GetUsbReader();
        // No reader attached: both flags go false, so the read methods skip all card work until a
        // later initCard finds a device.
        if (usbDevice == null) {
            isConnect = false;
            hasUSBRead = false;
            return false;
        }
        hasUSBRead = true;
        // Without permission the method only requests it and returns false. isConnect stays false,
        // so the next read call runs initCard again and opens the reader once permission has been
        // granted.
        if (!manager.hasPermission(usbDevice)) {
            PendingIntent pi = PendingIntent.getBroadcast(mContext, 0,
                    new Intent(Device_USB), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            manager.requestPermission(usbDevice, pi);
        } else {
            // A non-negative result means the reader opened; it then beeps briefly and the
            // connection is recorded.
            short isDevicesOpen = reader.OpenReader(usbDevice);
            if (isDevicesOpen >= 0) {
                reader.dv_beep((short)30);
                isConnect = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the CenterData from ReadHelp.getAllCardInfo. It returns null when there is no
     * reader, when the request, anticollision or select fails, or when no active IcCardMessage is
     * set.
     */
    public CenterData readCard(){
        if (hasUSBRead){
            if (!isConnect) {
                // The result of initCard is not checked; the card steps below run either way.
                initCard();
            }
            reader.rf_reset((short) 1);
            // A negative result from these reader calls means failure; the same rule is checked
            // after anticollision and after select.
            int staticResult = reader.rf_request((byte) 0);
            if (staticResult >= 0) {
                Arrays.fill(snr, (byte) 0);
                //防冲突
                int type = reader.rf_anticoll(snr);
                if (type >= 0) {
                    //执行成功
                    String s = reader.bytesToHexString(snr, 0, type);
                    if (TextUtils.isEmpty(s) || s.length() < 6) {
                        EvtLog.e("init card:=" + s);
                        return null;
                    }
                    // The first three bytes and the rest are put back together in reverse order
                    // before conversion. For example, hex A1B2C3D4 gives s1 A1, s2 B2, s3 C3, btNO
                    // D4 and s4 D4C3B2A1, which ByteUtil.hexToDecimal turns into the int that
                    // becomes the card number string.
                    String s1 = s.substring(0, 2);
                    String s2 = s.substring(2, 4);
                    String s3 = s.substring(4, 6);
                    String btNO = s.substring(6);
                    String s4 = btNO+s3+s2+s1;
                    int i = ByteUtil.hexToDecimal(s4);
                    String cardNo = i+"";
                    //选卡
                    short cardSize = reader.rf_select(snr);
                    if (cardSize >= 0) {
                        ReadHelp readHelp = new ReadHelp(reader, cardNo);
                        CenterData centerData = null;
                        // The read key comes from the active IcCardMessage; without one the method
                        // returns null even though the card was selected.
                        if (LibConfig.activeIcCardMessage != null){
                            String reader_a = LibConfig.activeIcCardMessage.getReader_a();
                            EvtLog.e("http:="+reader_a);
                            centerData = readHelp.getAllCardInfo(reader_a);
                        }
                        return centerData;
                    }
                    else {
                        EvtLog.e("init card:="+reader.GetErrMessage(cardSize));
                    }
                }
                else {
                    EvtLog.e("init card:="+reader.GetErrMessage(type));
                }
            }
            else {
                EvtLog.e("init card:=请求卡片失败,返回卡类型代码: ");
            }
        }
        return null;
    }

    /**
     * Returns only the decimal card number from the serial, with no select and no ReadHelp read.
     * An empty string means no reader, or a failed request or anticollision.
     */
    public String readPhysicCardNum(){
        String cardNo = "";
        if (hasUSBRead) {
            if (!isConnect) {
                initCard();
            }
            reader.rf_reset((short) 1);
            int staticResult = reader.rf_request((byte) 0);
            if (staticResult >= 0) {
                Arrays.fill(snr, (byte) 0);
                //防冲突
                int type = reader.rf_anticoll(snr);
                if (type >= 0) {
                    //执行成功
                    String s = reader.bytesToHexString(snr, 0, type);
                    if (TextUtils.isEmpty(s) || s.length() < 6) {
                        EvtLog.e("init card:=" + s);
                        return cardNo;
                    }
                    String s1 = s.substring(0, 2);
                    String s2 = s.substring(2, 4);
                    String s3 = s.substring(4, 6);
                    String btNO = s.substring(6);
                    String s4 = btNO + s3 + s2 + s1;
                    int i = ByteUtil.hexToDecimal(s4);
                    cardNo = i + "";
                    // The beep confirms that a number was produced; a failed read stays silent.
                    if (!TextUtils.isEmpty(cardNo)){
                        reader.dv_beep((short) 30);
                    }
                }else {
                    EvtLog.e("init card:="+reader.GetErrMessage(type));
                }
            }else {
                EvtLog.e("init card:=请求卡片失败,返回卡类型代码: ");
            }
        }
        return cardNo;
    }


    /**
     * Same steps as readCard, but it reads through ReadHelp.getFirstCardInfo and writes each
     * failure to the log file, naming the step that failed.
     */
    public CenterData readFirstCard() {
        if (hasUSBRead) {
            if (!isConnect) {
                initCard();
            }
            reader.rf_reset((short) 1);
            int staticResult = reader.rf_request((byte) 0);
            if (staticResult >= 0) {
                Arrays.fill(snr, (byte) 0);
                //防冲突
                int type = reader.rf_anticoll(snr);
                if (type >= 0) {
                    //执行成功
                    String s = reader.bytesToHexString(snr, 0, type);
                    // The three fixed substrings below need at least six hex characters; a shorter
                    // serial would make substring throw, so it is rejected here.
                    if (TextUtils.isEmpty(s) || s.length() < 6) {  //长度,少于6位，返回null
                        LogToFileUtils.getInstance().write("卡片序列号小于6位totalString:" + s);
                        return null;
                    }
                    String s1 = s.substring(0, 2);
                    String s2 = s.substring(2, 4);
                    String s3 = s.substring(4, 6);
                    String btNO = s.substring(6);
                    String s4 = btNO + s3 + s2 + s1;
                    int i = ByteUtil.hexToDecimal(s4);
                    String cardNo = i + "";
                    //选卡
                    short cardSize = reader.rf_select(snr);
                    if (cardSize >= 0) {
                        ReadHelp readHelp = new ReadHelp(reader, cardNo);
                        CenterData centerData = null;
                        if (LibConfig.activeIcCardMessage != null) {
                            centerData = readHelp.getFirstCardInfo(LibConfig.activeIcCardMessage.getReader_a());
                        }
                        return centerData;
                    } else {
                        LogToFileUtils.getInstance().write("选卡失败 readFirstCard:" + cardSize);
                    }
                } else {
                    LogToFileUtils.getInstance().write("防冲突失败 readFirstCard:" + reader.GetErrMessage(type));
                }
            } else {
                LogToFileUtils.getInstance().write("请求卡片失败:" + staticResult);
            }
        }
        return null;
    }

    /**
     * Writes a send time of now, status 8, the given validity time, the login branch and a zero
     * balance, using reader_b from the stored IcCardMessage. Returns false when no reader was
     * found, no IcCardMessage is stored, or a write step reports false.
     */
    public boolean sendCardWrite(String effTime)
    {
        if (hasUSBRead){
            if (!isConnect) {
                // As in the read methods, the initCard result is not checked.
                initCard();
            }
            IcCardMessage icCardMessage = IcCardMessageImpl.getInstance().getBean();
            if (icCardMessage ==null){
                return false;
            }
            WriteHelp writeHelp = new WriteHelp(reader, icCardMessage.getReader_b());
            CenterData centerData = new CenterData();
            // The send time uses the same yyyy-MM-dd HH:mm:ss layout as the zeroed date strings in
            // the revoke methods.
            centerData.setCard_send_time(TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss"));
            centerData.setCard_status("8");
            centerData.setEff_time(effTime);
            centerData.setBranch_num(LibConfig.activeLoginBean.getBranch_num());
            centerData.setCard_user_balance(0);

            try {
                //设置卡片信息
                boolean resetClinentBranchAndSendCardTimeAndCardStatusFlag = writeHelp.resetClinentBranchAndSendCardTimeAndCardStatus(centerData);
                if (!resetClinentBranchAndSendCardTimeAndCardStatusFlag) {
                    return false;
                }

                //修改卡余额
                boolean resetCurrentBalanceFlag = writeHelp.resetCurrentBalance(centerData);
                if (!resetCurrentBalanceFlag) {
                    return false;
                }
            }
            catch (Exception e) {
                return false;
            }
            return true;
        }
        return false;

    }

    /**
     * Zeroes the print number, the balance, the deposit and consume totals, the client, the book
     * code and the dates, sets status 0 and clears the card type. Each step runs only if the one
     * before it returned true. It does not check hasUSBRead and relies on reader having been set
     * by initCard.
     */
    public boolean revokeCardWrite() {
        IcCardMessage icCardMessage = IcCardMessageImpl.getInstance().getBean();
        if (icCardMessage == null) {
            return false;
        }
        WriteHelp writeHelp = new WriteHelp(reader, icCardMessage.getReader_b());
        CenterData centerData = new CenterData();
        centerData.setClient_id(0L);
        centerData.setSystem_book_code("0");
        centerData.setInit_date_time("0000-00-00 00:00:00");
        centerData.setCard_send_time("0000-00-00 00:00:00");
        centerData.setEff_time("0000-00-00 00:00:00");
        centerData.setPrint_num("0");
        centerData.setCard_type(0L);
        centerData.setCard_code(0);
        centerData.setCard_status("0");
        centerData.setCard_total_deposit(0);
        centerData.setCard_user_balance(0);
        centerData.setCard_total_consume(0);

        try {
            //设置卡编号
            boolean result = writeHelp.resetPrintNum(centerData);
            if (!result) {
                return false;
            }
            //金额清零
            result = writeHelp.resetCurrentBalance(centerData);
            if (!result) {
                return false;
            }
            //充值消费累计清零
            result = writeHelp.resetDepositMoneyAndConsumeMoney(centerData);
            if (!result) {
                return false;
            }
            //清空会员号,账套号,初始化时间
            result = writeHelp.resetClinetNumAndBookNumAndInitDate(centerData);
            if (!result) {
                return false;
            }
            //设置卡片状态为未发行
            result = writeHelp.resetClinentBranchAndSendCardTimeAndCardStatus(centerData);
            if (!result) {
                return false;
            }
            //清空会员卡类型
            result = writeHelp.resetCardTypeAndCardDataType(centerData);
            if (!result) {
                return false;
            }
        }
        catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Same clearing sequence as revokeCardWrite, except that the status written is 4.
     */
    public boolean revokeCardWriteCash() {
        IcCardMessage icCardMessage = IcCardMessageImpl.getInstance().getBean();
        if (icCardMessage == null) {
            return false;
        }
        WriteHelp writeHelp = new WriteHelp(reader, icCardMessage.getReader_b());
        CenterData centerData = new CenterData();
        centerData.setClient_id(0L);
        centerData.setSystem_book_code("0");
        centerData.setInit_date_time("0000-00-00 00:00:00");
        centerData.setCard_send_time("0000-00-00 00:00:00");
        centerData.setEff_time("0000-00-00 00:00:00");
        centerData.setPrint_num("0");
        centerData.setCard_type(0L);
        centerData.setCard_code(0);
        centerData.setCard_status("4");
        centerData.setCard_total_deposit(0);
        centerData.setCard_user_balance(0);
        centerData.setCard_total_consume(0);

        try {
            //设置卡编号
            boolean result = writeHelp.resetPrintNum(centerData);
            if (!result) {
                return false;
            }
            //金额清零
            result = writeHelp.resetCurrentBalance(centerData);
            if (!result) {
                return false;
            }
            //充值消费累计清零
            result = writeHelp.resetDepositMoneyAndConsumeMoney(centerData);
            if (!result) {
                return false;
            }
            //清空会员号,账套号,初始化时间
            result = writeHelp.resetClinetNumAndBookNumAndInitDate(centerData);
            if (!result) {
                return false;
            }
            //设置卡片状态
            result = writeHelp.resetClinentBranchAndSendCardTimeAndCardStatus(centerData);
            if (!result) {
                return false;
            }
            //清空会员卡类型
            result = writeHelp.resetCardTypeAndCardDataType(centerData);
            if (!result) {
                return false;
            }
        }
        catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Writes the given client id together with a send time of now, status 8, the validity time and
     * the login branch.
     */
    public boolean changeCardWrite(String effTime, Long clientId) {
        IcCardMessage icCardMessage = IcCardMessageImpl.getInstance().getBean();
        if (icCardMessage == null) {
            return false;
        }
        WriteHelp writeHelp = new WriteHelp(reader, icCardMessage.getReader_b());
        CenterData centerData = new CenterData();
        centerData.setClient_id(clientId);
        centerData.setCard_send_time(TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss"));
        centerData.setCard_status("8");
        centerData.setEff_time(effTime);
        centerData.setBranch_num(LibConfig.activeLoginBean.getBranch_num());

        boolean resetClinentBranchAndSendCardTimeAndCardStatusFlag = false;
        boolean replaceCardWriteClientIdFlag = false;
        // Both writes run even when the first one returns false; the flags are checked only
        // afterwards, client id first. An exception from either write makes the method return
        // false.
        try {
            //设置卡片信息
            resetClinentBranchAndSendCardTimeAndCardStatusFlag = writeHelp.resetClinentBranchAndSendCardTimeAndCardStatus(centerData);

            replaceCardWriteClientIdFlag= writeHelp.replaceCardWriteClientId(centerData); //写入会员ID

        }
        catch (Exception e) {

            return false;
        }
        if (!replaceCardWriteClientIdFlag) {
            return false;
        }
        if (!resetClinentBranchAndSendCardTimeAndCardStatusFlag) {
            return false;
        }
        return true;
    }

    /**
     * clientId and cardTypeId must parse as long, or Long.parseLong throws NumberFormatException
     * before any write. Personal fields are blanked, dates are set to the zero string, the status
     * is 1, the money totals are 0, and the book code comes from the active shift table.
     */
    public boolean writeCard(String clientId, String printNum, String readerKey, String cardTypeId) {
        WriteHelp writeHelp = new WriteHelp(reader, readerKey);
        CenterData centerData = new CenterData();
        centerData.setClient_id(Long.parseLong(clientId));
        centerData.setSystem_book_code(LibConfig.activeShiftTable.getSystem_book_code());
        centerData.setInit_date_time(TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss"));
        centerData.setPrint_num(printNum);
        centerData.setCard_type(Long.parseLong(cardTypeId));
        centerData.setCard_data_type(0L);
        centerData.setUserName("");
        centerData.setUserPhone("");
        centerData.setUserBirth("0000-00-00 00:00:00");
        centerData.setEff_time("0000-00-00 00:00:00");
        centerData.setUserSex(0);
        centerData.setUserIdType("");
        centerData.setUserIdNum("");
        centerData.setBranch_num(0);
        centerData.setCard_status("1");
        centerData.setCard_total_deposit(0);
        centerData.setCard_user_balance(0);
        centerData.setCard_total_consume(0);
        centerData.setCard_send_time("0000-00-00 00:00:00");

        // The steps run in this order, and the first one that returns false ends the method with
        // false.
        try {
            //设置卡片信息
            boolean resetClinentBranchAndSendCardTimeAndCardStatusFlag = writeHelp.resetClinentBranchAndSendCardTimeAndCardStatus(centerData);
            if (!resetClinentBranchAndSendCardTimeAndCardStatusFlag) {
                return false;
            }
            boolean resetCardTypeAndCardDataTypeFlag = writeHelp.resetCardTypeAndCardDataType(centerData);
            if (!resetCardTypeAndCardDataTypeFlag) {
                return false;
            }
            boolean resetNameFlag = writeHelp.resetName(centerData);
            if (!resetNameFlag) {
                return false;
            }
            boolean resetPhoneNumFlag = writeHelp.resetPhoneNum(centerData);
            if (!resetPhoneNumFlag) {
                return false;
            }
            boolean resetPrintNumFlag = writeHelp.resetPrintNum(centerData);
            if (!resetPrintNumFlag) {
                return false;
            }
            boolean resetClinetBarthAndSexFlag = writeHelp.resetClinetBarthAndSex(centerData);
            if (!resetClinetBarthAndSexFlag) {
                return false;
            }
            boolean resetUserIdTypeFlag = writeHelp.resetUserIdType(centerData);
            if (!resetUserIdTypeFlag) {
                return false;
            }
            boolean resetUserIdNumFlag = writeHelp.resetUserIdNum(centerData);
            if (!resetUserIdNumFlag) {
                return false;
            }

            //修改卡余额
            boolean resetCurrentBalanceFlag = writeHelp.resetCurrentBalance(centerData);
            if (!resetCurrentBalanceFlag) {
                return false;
            }
            boolean resetDepositMoneyAndConsumeMoneyFlag = writeHelp.resetDepositMoneyAndConsumeMoney(centerData);
            if (!resetDepositMoneyAndConsumeMoneyFlag) {
                return false;
            }
            // resetCardTicketAndDeposit runs both before and after resetTotalCardInfo.
            boolean resetCardTicketAndDepositFlag = writeHelp.resetCardTicketAndDeposit();
            if (!resetCardTicketAndDepositFlag) {
                return false;
            }
            boolean resetTotalCardInfoFlag = writeHelp.resetTotalCardInfo();
            if (!resetTotalCardInfoFlag) {
                return false;
            }
            boolean resetCardTicketAndDepositFlag1 = writeHelp.resetCardTicketAndDeposit();
            if (!resetCardTicketAndDepositFlag1) {
                return false;
            }
            // Client number, book code and init date are written last.
            boolean resetClinetNumAndBookNumAndInitDateFlag = writeHelp.resetClinetNumAndBookNumAndInitDate(centerData);
            if (!resetClinetNumAndBookNumAndInitDateFlag) {
                return false;
            }
        }
        catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Rewrites only the print number. It takes reader_b from LibConfig.activeIcCardMessage rather
     * than from the stored IcCardMessage, and returns the result of resetPrintNum unchanged.
     */
    public boolean reSetPrintNum(String printNum) {
        WriteHelp writeHelp = new WriteHelp(reader, LibConfig.activeIcCardMessage.getReader_b());
        CenterData centerData = new CenterData();
        centerData.setPrint_num(printNum);
        return writeHelp.resetPrintNum(centerData);
    }

    /**
     * 重置第1-6扇区的密钥
     */
    public void resetCardKey() {
        LogToFileUtils.getInstance().write("开始重置密钥");
        // This WriteHelp is built with a fixed key string instead of reader_b.
        WriteHelp writeHelp = new WriteHelp(reader, "FFFFFFFFFFFF");
        // Sectors 1 to 6 are each verified, cleaned and re-keyed in that order. Return values are
        // ignored, so every sector is attempted.
        for (int i = 1; i <= 6; i++) {
            writeHelp.verifyDefaultKey(i);
            writeHelp.cleanSector(i);
            writeHelp.encrptSector(i);
        }
    }

    /**
     * Meaningful only after initCard has run; it is false before that.
     */
    public boolean isHasUSBRead() {
        return hasUSBRead;
    }

    /**
     * Does nothing while reader is null, that is, before initCard has created it; isConnect and
     * hasUSBRead are left unchanged.
     */
    public void disconnectReader(){
        if (reader != null){
            reader.hc_exit();
            isConnect = false;
        }
    }
}
