/*
 * Packs item barcodes into JSON batches of up to 100 items and writes every batch to every scale
 * through AOScale on port 3001. Progress is kept in dataIndex and scaleIndex. CustomHandler, on
 * the main looper, receives AOScale's messages. On each finishing message it moves to the next
 * batch, or to the first batch of the next scale, and sends again after a one-second delay on a
 * new thread. After the final batch of the final scale it dismisses the loading dialog. init fills
 * dataList; sendSyn calls it when the list is empty.
 */
package com.norvador.pos.machine.lower_hair_barcode;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.mt.rt.aoapi.AOScale;
import com.mt.rt.aoapi.DataType;
import com.norvador.pos.widget.Loading;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.ItemBarImpl;
import com.norvador.poslib.entity.ItemBar;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ToledoBarcode implements LowerHairBarcodeInterface {
    protected Loading mLoading;
    private AOScale mAOScale = null;
    /**
     * Each element is {"data":[...]} holding up to 100 items. It is reused by later syncs until
     * init clears it.
     */
    private List<JSONObject> dataList = new ArrayList<>();
    //当前下发的商品批次
    private AtomicInteger dataIndex = new AtomicInteger();
    /**
     * One single-address list per ip, in the same order as the ips passed to sendSyn.
     */
    private List<List<Pair<String, Integer>>> scales;
    //第几台设备
    private AtomicInteger scaleIndex = new AtomicInteger();

    public ToledoBarcode() {
        // The handler keeps only a weak reference to this instance and runs on the main looper.
        mAOScale = new AOScale(new CustomHandler(new WeakReference<>(this), Looper.getMainLooper()));
    }

    @Override
    public void init() {
        dataList.clear();
        JSONObject data = new JSONObject();
        JSONArray itemData = new JSONArray();
        List<ItemBar> itemBars = ItemBarImpl.getInstance().getDHFilterItemBar();

        // A null or empty result leaves dataList empty, and sendSyn then stops without sending.
        if (itemBars == null || itemBars.size() == 0) {
            LogToFileUtils.getInstance().write("无有效barcode");
            return;
        }
        for (int i = 0; i < itemBars.size(); i++) {
            ItemBar itemBar = itemBars.get(i);
            if (itemBar.getPosItem() == null) {
                LogToFileUtils.getInstance().write("无对应PosItem" + itemBar.getItem_bar_code());
                if (i == itemBars.size() - 1 && itemData.length() > 0) {
                    try {
                        data.put("data", itemData);
                        dataList.add(data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                continue;
            }
            JSONObject oneItem = new JSONObject();
            try {
                //组装json {"data":[{"plu":"1002","descriptions":[name],"priceA":{"value":10.2,"uom":"KGM","type":"BasePrice"},
                // "sellBy":{"value":"30","unit":"day","printable":true},"barcode":1,"labels":[1]}]}，每100个商品一批
                oneItem.put("plu", itemBar.getItem_bar_code().substring(2).length() <= 5 ? itemBar.getItem_bar_code().substring(2) : itemBar.getItem_bar_code().substring(itemBar.getItem_bar_code().length() - 5));
                //品名
                JSONArray descriptions = new JSONArray();
                // For item type 10 with a grade, the grade name and the grade weight flag are used
                // instead of the item's own. A grade flag that is not TRUE gives PCS.
                if (itemBar.getPosItem().getItem_type() == 10 && itemBar.getPosItem().getPosItemGrade() != null) {
                    descriptions.put(itemBar.getPosItem().getPosItemGrade().getItem_grade_name());
                } else {
                    descriptions.put(itemBar.getPosItem().getItem_name());
                }
                oneItem.put("descriptions", descriptions);

                //价格
                JSONObject priceA = new JSONObject();
                priceA.put("value", NumberUtil.getNewFloat(RetailPosManager.getInstance().getItemRegularPrice(itemBar.getPosItem(), itemBar.getPosItem().getPosItemGrade())));
                //重量单位
                if (itemBar.getPosItem().getItem_type() == 10 && itemBar.getPosItem().getPosItemGrade() != null) {
                    priceA.put("uom", itemBar.getPosItem().getPosItemGrade().getItem_grade_weight_flag() == Boolean.TRUE ? "KGM" : "PCS");
                } else {
                    priceA.put("uom", itemBar.getPosItem().getItem_weight_flag() ? "KGM" : "PCS");
                }
                //基价格类型
                priceA.put("type", "BasePrice");
                oneItem.put("priceA", priceA);
                //有效期
                if (itemBar.getItem_valid_period() > 0) {//如果维护了有效期，则要传
                    JSONObject sellBy = new JSONObject();
                    sellBy.put("value", String.valueOf(itemBar.getItem_valid_period()));
                    sellBy.put("unit", "day");
                    sellBy.put("printable", true);
                    oneItem.put("sellBy", sellBy);
                }
                //标签，未维护则用1
                JSONArray labels = new JSONArray();
                if (itemBar.getPosItem().getBarcode_scale_label_num() != null) {
                    labels.put(itemBar.getPosItem().getBarcode_scale_label_num());
                } else {
                    labels.put(1);
                }
                //条码类型，使用参数设置
                oneItem.put("barcode", LibConfig.saleParamsBean.getChooseBarType());
                oneItem.put("labels", labels);
                itemData.put(oneItem);
                // Closes a batch after every 100th index and at the last index. For example, 250
                // barcodes give batches of 100, 100 and 50. Skipped entries still count in i, so a
                // batch can hold fewer than 100 items.
                if (i % 100 == 99 || i == itemBars.size() - 1) {
                    data.put("data", itemData);
                    dataList.add(data);
                    data = new JSONObject();
                    itemData = new JSONArray();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void init(String filePath) {

    }

    @Override
    public void send(String filePath) {

    }

    @Override
    public void sendSyn(Context ctx, String ip) {

    }

    /**
     * Resets both indexes, builds the batches if needed, and sends the first batch to the first
     * scale on the calling thread. Everything after that is driven by CustomHandler.
     */
    @Override
    public void sendSyn(Context ctx, String[] ips) {
        dataIndex.set(0);
        scaleIndex.set(0);
        if (mLoading == null) {
            mLoading = new Loading(ctx);
        }
        mLoading.show();
        if (dataList == null || dataList.size() == 0) {
            init();
        }
        if (dataList.size() == 0 && mLoading.isShowing()) {
            mLoading.dismiss();
            LogToFileUtils.getInstance().write("同步条码秤 sendSyn 无可同步商品");
            return;
        }
        if (ips == null || ips.length == 0) {
            mLoading.dismiss();
            LogToFileUtils.getInstance().write("同步条码秤 sendSyn ips为空");
            return;
        }
        scales = new ArrayList<>();
        for (String ip : ips) {
            List<Pair<String, Integer>> addresses = new ArrayList<>();
            // Every scale is addressed on port 3001.
            Pair<String, Integer> pair = new Pair<>(ip, 3001);
            addresses.add(pair);
            scales.add(addresses);
        }
        if (dataList.size() > 0) {
            LogToFileUtils.getInstance().write("sendData 下发第" + scaleIndex.get() + "台设备第" + dataIndex.get() + "批商品信息");
            mAOScale.write(scales.get(scaleIndex.get()), DataType.PLUET, dataList.get(dataIndex.get()));
        }
    }

    /**
     * The indexes are read only after the delay. They are AtomicIntegers because this thread and
     * the handler both use them.
     */
    private void sendData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                LogToFileUtils.getInstance().write("sendData 下发第" + scaleIndex.get() + "台设备第" + dataIndex.get() + "批商品信息");
                mAOScale.write(scales.get(scaleIndex.get()), DataType.PLUET, dataList.get(dataIndex.get()));
            }
        }).start();
    }

    @Override
    public void getPluFile() {

    }


    private static class CustomHandler extends Handler {
        WeakReference<ToledoBarcode> weakReference;

        public CustomHandler(WeakReference<ToledoBarcode> weakReference, Looper mainLooper) {
            super(mainLooper);
            this.weakReference = weakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToledoBarcode activity = weakReference.get();
            LogToFileUtils.getInstance().write("handleMessage msg.what=" + msg.what);
            // Messages with what up to 3 are only logged. Any larger value counts as the end of
            // the current write and advances the sequence.
            if (activity == null || msg.what <= 3)
                return;
            // With 2 batches and 2 scales, the writes go scale 0 batch 0, scale 0 batch 1, scale 1
            // batch 0, scale 1 batch 1, and then the dialog is dismissed.
            if (activity.dataIndex.get() < activity.dataList.size() - 1) {
                activity.dataIndex.getAndAdd(1);
                activity.sendData();
            } else if (activity.scaleIndex.get() < activity.scales.size() - 1) {
                activity.scaleIndex.getAndAdd(1);
                activity.dataIndex.set(0);
                activity.sendData();
            } else {
                activity.mLoading.dismiss();
            }
        }
    }
}
