/*
 * Builds one PLU record per item barcode and sends the whole list to several scales through the
 * Aclas tool, one address after another. getPluFile (run by init) must fill st_plu_data before
 * sendSyn(Context, String[]) starts the run. Each send result comes back through onSendData or
 * onError, which move index on and call sendData for the next address. After the last address,
 * end() posts a LowerHairBarcodeEvent with the success flag and the accumulated endText. The
 * callbacks post their work to the main looper, so index, endText and success are only changed on
 * that looper.
 */
package com.norvador.pos.machine.lower_hair_barcode;

import AclasLSToolSdk.AclasLSTool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.event.LowerHairBarcodeEvent;
import com.norvador.pos.ui.login_second_activity.DownloadUtils;
import com.norvador.pos.widget.Loading;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.ItemBarImpl;
import com.norvador.poslib.entity.ItemBar;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.EvtLog;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DJBarcode implements LowerHairBarcodeInterface, AclasLSTool.AclasLsToolListener {
    private AclasLSTool tools = null;

    /**
     * A 1-based position in ips: ips[index - 1] is the address now being sent to, and the run ends
     * once index exceeds totalNum.
     */
    private int index = 1;
    private String path;
    private int totalNum = 1;
    private String[] ips;
    /**
     * Collects "ip:" followed by a per-scale result text, and is posted as the event message when
     * the run ends.
     */
    private String endText = "";
    /**
     * Reset to true at the start of each run. Set false by an invalid address, by onError, or by a
     * send report without "Success".
     */
    private boolean success = true;

    @Override
    public void init() {
        getPluFile();
    }

    @Override
    public void init(String filePath) {

    }

    @Override
    public void send(String filePath) {

    }

    /**
     * Binds the tool to a single address and sends the cache-dir file WritePLUFile.txt. The result
     * arrives only through the listener callbacks.
     */
    @Override
    public void sendSyn(Context context, String ip) {
        path = new File(DownloadUtils.getCacheDir(BaseApplication.getInstance()).getPath(), "/" + "WritePLUFile.txt").getPath();
        if (tools == null)
            tools = new AclasLSTool();
        tools.Init(ip, this);
        final String finalPath = path;
        // Runs the file transfer on its own thread, so the calling thread does not wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogToFileUtils.getInstance().write("dbj :开始sendPluFile;" + finalPath);
                tools.sendPluFile(finalPath);
            }
        }).start();
    }

    /**
     * Created and shown only while it is still null. end() dismisses it.
     */
    private Loading mLoading;

    /**
     * Starts a multi-scale run. Only the first address is sent from here; the callbacks drive the
     * rest. ips must hold at least one entry, because ips[0] is read directly.
     */
    @Override
    public void sendSyn(Context context, String[] ips) {
        LogToFileUtils.getInstance().write("dbj :开始chuan;");
        if (null == mLoading) {
            mLoading = new Loading(context);
            mLoading.show();
        }
        path = new File(DownloadUtils.getCacheDir(BaseApplication.getInstance()).getPath(), "/" + "WritePLUFile.txt")
                .getPath();
        LogToFileUtils.getInstance().write("dbj :开始chuan;" + path);
        if (tools == null)
            tools = new AclasLSTool();
        // These fields carry over between runs, because the callbacks append to and increment
        // them, so each run has to reset them.
        endText = "";
        success = true;
        index = 1;
        this.ips = ips;
        totalNum = ips.length;
        LogToFileUtils.getInstance().write("dbj :开始chuan;" + totalNum);
        sendData(ips[index - 1], path);
    }

    /**
     * A valid address gets the tool re-bound and the prepared records sent. An invalid address is
     * recorded as a failure and the method recurses straight to the next address, or ends the run.
     */
    public void sendData(String ip, String path) {
        if (isIPAddressByRegex(ip)) {
            // Releases the binding to the previous scale before binding the tool to this address.
            if (tools != null)
                tools.UnInit();
            tools.Init(ip, this);
            endText += ip + ":";
            try {
                // Blocks the calling thread for one second before sending. When the call comes
                // from a callback, that thread is the main looper. onInit is not waited for.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            tools.sendPluArray(st_plu_data);
        } else {
            LogToFileUtils.getInstance().write("dbj :error;");
            success = false;
            endText += ip + ":ip错误;";
            LogToFileUtils.getInstance().write("dbj :ip错误;");
            index++;
            if (index <= totalNum) {
                LogToFileUtils.getInstance().write("dbj :index;");
                sendData(ips[index - 1], path);
            } else {
                end();
            }
        }
    }

    /**
     * Number of item barcodes read. It is only written to the log.
     */
    private int totalSize;
    /**
     * getPluFile appends to this list without clearing it, so every call adds another full set of
     * records.
     */
    ArrayList<AclasLSTool.St_Plu_Data> st_plu_data = new ArrayList<>();

    @Override
    public void getPluFile() {
        List<ItemBar> allItemBarGoods = ItemBarImpl.getInstance().getAllItemBarGoods();
        totalSize = allItemBarGoods.size();
        StringBuffer pluliststring = new StringBuffer();
        LogToFileUtils.getInstance().write("dbj totalSize:" + totalSize);
        if (tools == null)
            tools = new AclasLSTool();

        for (ItemBar s : allItemBarGoods) {
            AclasLSTool.St_Plu_Data st_plu_data1 = tools.new St_Plu_Data();
            st_plu_data1.dPkgWeight = s.getPosItem().getItem_weight_flag() ? 4 : 10;
            st_plu_data1.dPrice = NumberUtil.getNewFloat(RetailPosManager.getInstance().getItemRegularPrice(s.getPosItem(), null));
            st_plu_data1.iFreshDays = 0;
            st_plu_data1.iPackageDays = 0;
            st_plu_data1.iPackageHours = 0;
            st_plu_data1.iPluCode = 0;
            // Takes the barcode digits after the first two characters, keeping at most six. For
            // example, "2100123" gives "00123" and then 123, while "21001234567" gives "001234"
            // and then 1234. Input that is not a number throws NumberFormatException.
            st_plu_data1.iPluNo = Integer.parseInt(s.getItem_bar_code().substring(2).length() <= 6 ? s.getItem_bar_code().substring(2) : s.getItem_bar_code().substring(2, 8));
            st_plu_data1.iValidDays = s.getItem_valid_period();
            st_plu_data1.strName = s.getPosItem().getItem_name();
            // Maps choose-bar-type 1 to 2, 2 to 7, and any other value to 94.
            st_plu_data1.ucBarcodeType = (byte) (LibConfig.saleParamsBean.getChooseBarType() == 1 ? 2 : LibConfig.saleParamsBean.getChooseBarType() == 2 ? 7 : 94);
            // The weight-item prefix is parsed as an int and then cast to byte. For example, "21"
            // becomes 21.
            st_plu_data1.ucDepart = (byte) Integer.parseInt(LibConfig.saleParamsBean.getPrefixOfWeightItem());
            st_plu_data1.ucFlag1 = 124;
            st_plu_data1.ucFlag2 = 255;
            st_plu_data1.ucFlag3 = 240;
            st_plu_data1.ucFreshnessDateFrom = 0;
            // The weight flag picks label 1 for weighed items and 2 for the rest. The same flag
            // picks 4 or 10 for the package weight and the unit.
            st_plu_data1.ucLabelNo = (byte) (s.getPosItem().getItem_weight_flag() ? 1 : 2);
            st_plu_data1.ucPackageDateFrom = 0;
            st_plu_data1.ucPkgRange = 1;
            st_plu_data1.ucPkgType = 0;
            st_plu_data1.ucProducedDateRule = 0;
            st_plu_data1.ucUnit = (byte) (s.getPosItem().getItem_weight_flag() ? 4 : 10);
            st_plu_data1.ucValidDateFrom = 0;
            // The same digits as iPluNo, but kept as text, so leading zeros survive ("00123").
            st_plu_data1.strPluCode = s.getItem_bar_code().substring(2).length() <= 6 ? s.getItem_bar_code().substring(2) : s.getItem_bar_code().substring(2, 8);
            st_plu_data.add(st_plu_data1);
        }
    }

    /**
     * Any exception from dismissing the dialog is only printed, so the event is still posted.
     */
    private void end() {
        LogToFileUtils.getInstance().write("dbj:end ");
        if (null != mLoading) {
            try {
                mLoading.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mLoading = null;
        }
        EventBus.getDefault().post(new LowerHairBarcodeEvent(success, endText));
    }


    @Override
    public void onInit(boolean b, String s) {
        EvtLog.e("indexInit:", s + b);
        LogToFileUtils.getInstance().write("dbj:inits_" + s + "，b_" + b);
    }

    /**
     * Moves to the next address. A report containing "Success" appends a success note; any other
     * report is appended as text and clears success.
     */
    @Override
    public void onSendData(final boolean b, final boolean b1, final String s) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EvtLog.e("index:", s + b + b1);
                LogToFileUtils.getInstance().write("dbj: s:" + s + ",b:" + b + ",b1," + b1);
                index++;
                if (s.contains("Success")) {
                    endText += "下发成功;";
                } else {
                    success = false;
                    endText += s + ";";
                }
                if (index <= totalNum) {
                    sendData(ips[index - 1], path);
                } else {
                    end();
                }
            }
        });
    }

    /**
     * Records the error text, marks the run as failed, and moves on exactly as a finished send
     * does.
     */
    @Override
    public void onError(final String s) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                success = false;
                endText += s + ";";
                LogToFileUtils.getInstance().write("dbj:onError0" + s);
                index++;
                if (index <= totalNum) {
                    LogToFileUtils.getInstance().write("dbj:onError1");
                    sendData(ips[index - 1], path);
                } else {
                    LogToFileUtils.getInstance().write("dbj:onError2");
                    end();
                }
            }
        });

    }

    /**
     * The hot-key and PLU-receive callbacks below only write to the log.
     */
    @Override
    public void onSendHotKey(boolean b, String s) {
        EvtLog.e("indexSendHotKey:", s + b);

    }

    @Override
    public void onRecvPluData(AclasLSTool.St_Plu_Data st_plu_data, int i) {
        EvtLog.e("indexRecvPluData:", st_plu_data.toString() + i);
    }

    @Override
    public void onRecvHotKeyData(ArrayList<AclasLSTool.St_HotKey> arrayList) {
        EvtLog.e("indexRecvHotKeyData:", arrayList.size() + "");
    }

    public boolean isIPAddressByRegex(String str) {
        String regex = "(\\d{1,3}\\.){3}\\d{1,3}";
        if (str.matches(regex)) {
            String[] ips = str.split("\\.");
            for (int i = 0; i < 4; i++) {
                int ip = Integer.parseInt(ips[i]);
                if (ip < 0 || ip > 255) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
