/*
 * Sends the weighed-item PLU records to Dahua (大华) barcode scales over TCP. getPluFile (run by
 * init) turns each item barcode of the scale into one text record; sendSyn writes every record to
 * every given address through SocketTools on a worker thread, then dismisses the loading dialog
 * and posts a LowerHairBarcodeEvent on the main looper.
 *
 * One record is "!0V" + PLU number (4 digits) + "A" + item code (7 digits) + unit price in fen
 * (6 digits) + weighing mode (0 weighed, 1 counted) + "000000" + valid days (3 digits) + "B" +
 * the name as GB2312 area/position codes (4 digits a character) + "CDE" + CR LF.
 */
package com.norvador.pos.machine.lower_hair_barcode;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.norvador.pos.event.LowerHairBarcodeEvent;
import com.norvador.pos.widget.Loading;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.ItemBarImpl;
import com.norvador.poslib.entity.ItemBar;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.utils.LogToFileUtils;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class DHBarcode implements LowerHairBarcodeInterface {
    //大华条码秤网络端口
    private static final int PORT = 4001;

    /**
     * One record per item barcode, rebuilt by every getPluFile.
     */
    private final List<String> pluInfoList = new ArrayList<>();
    private Loading mLoading;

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

    @Override
    public void sendSyn(Context ctx, String ip) {
        sendSyn(ctx, new String[]{ip});
    }

    @Override
    public void sendSyn(Context ctx, final String[] ips) {
        if (mLoading == null) {
            mLoading = new Loading(ctx);
        }
        mLoading.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (pluInfoList.size() == 0) {
                    getPluFile();
                }
                final boolean success = pluInfoList.size() > 0 && ips != null && ips.length > 0;
                if (success) {
                    SocketTools.sendStringToIps(pluInfoList, ips, PORT);
                } else {
                    LogToFileUtils.getInstance().write("大华条码秤 sendSyn 无可同步商品或ip为空");
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mLoading.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        EventBus.getDefault().post(new LowerHairBarcodeEvent(success, success ? "" : "无可同步商品"));
                    }
                });
            }
        }).start();
    }

    @Override
    public void getPluFile() {
        pluInfoList.clear();
        List<ItemBar> itemBars = ItemBarImpl.getInstance().getDHFilterItemBar();
        if (itemBars == null) {
            return;
        }
        int pluNo = 0;
        for (ItemBar itemBar : itemBars) {
            PosItem posItem = itemBar.getPosItem();
            if (posItem == null) {
                LogToFileUtils.getInstance().write("无对应PosItem" + itemBar.getItem_bar_code());
                continue;
            }
            pluNo++;
            // 条码去掉前两位标识号，最多取后7位作为商品代码
            String code = itemBar.getItem_bar_code().substring(2);
            if (code.length() > 7) {
                code = code.substring(code.length() - 7);
            }
            String name = posItem.getItem_name();
            boolean weight = posItem.getItem_weight_flag();
            if (posItem.getItem_type() == 10 && posItem.getPosItemGrade() != null) {
                name = posItem.getPosItemGrade().getItem_grade_name();
                weight = posItem.getPosItemGrade().getItem_grade_weight_flag() == Boolean.TRUE;
            }
            long price = Math.round(RetailPosManager.getInstance().getItemRegularPrice(posItem, posItem.getPosItemGrade()) * 100);
            pluInfoList.add("!0V" + String.format("%04d", pluNo) + "A" + String.format("%7s", code).replace(' ', '0')
                    + String.format("%06d", price) + (weight ? "0" : "1") + "000000"
                    + String.format("%03d", Math.max(0, itemBar.getItem_valid_period())) + "B" + toAreaCode(name) + "CDE\r\n");
        }
        LogToFileUtils.getInstance().write("大华条码秤 PLU数量:" + pluInfoList.size());
    }

    /**
     * 名称转区位码：汉字取GB2312两字节各减0xA0，半角字符按第3区全角字符
     */
    private static String toAreaCode(String name) {
        StringBuilder builder = new StringBuilder();
        if (name == null) {
            return "";
        }
        Charset gb2312 = Charset.forName("GB2312");
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            byte[] bytes = String.valueOf(c).getBytes(gb2312);
            if (bytes.length == 2) {
                builder.append(String.format("%02d%02d", (bytes[0] & 0xFF) - 0xA0, (bytes[1] & 0xFF) - 0xA0));
            } else if (c > 0x20 && c < 0x7F) {
                builder.append(String.format("03%02d", c - 0x20));
            }
        }
        return builder.toString();
    }
}
