/*
 * Runs a stock-count dialog that steps through the items of one count order, shows each item's
 * details and records the counted quantity for it. The item shown is picked with the previous/next
 * buttons, by tapping the list, or by a typed or scanned barcode. Quantities come from the
 * on-screen keyboard or from scale readings delivered over EventBus. Saving writes the quantity
 * into the item and sends a single-item Inventory to InventoryDialogPre. Its callbacks then mark
 * the item finished and move on. When every item is finished, the dialog releases the order and
 * hands it to the host for audit. The scan listener, EventBus registration and
 * LibConfig.weightEvent are switched on in init and off again in dismiss.
 */
package com.norvador.pos.ui.system.inventory.dialog;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.dialog.CheckGoodsDelayDialog;
import com.norvador.pos.event.ClearZeroEvent;
import com.norvador.pos.model.WeightModel;
import com.norvador.pos.note.CheckAddVipNotFound;
import com.norvador.pos.ui.system.inventory.adapter.InventoryCheckOrderDetailsAdapter;
import com.norvador.pos.ui.system.inventory.bean.Inventory;
import com.norvador.pos.ui.system.inventory.bean.InventoryPosItem;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.pos.vip.dialog.BaseDialog;
import com.norvador.pos.widget.keyboard.KeyBoardInventoryNumber;
import com.norvador.pos.widget.keyboard.KeyBoardListener;
import com.norvador.pos.widget.keyboard.KeyBoardUtil;
import com.norvador.pos.widget.keyboard.KeyboardEditText;
import com.norvador.pos.widget.keyboard.OnKeyBoardListener;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.NumberUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 盘点商品
 */

public class InventoryDialog extends BaseDialog implements View.OnClickListener, ScanResultListener, InventoryDialogView {
    private TextView tv_goods_name;
    private TextView tv_specifications;
    private TextView tv_goods_code;
    private TextView tv_goods_barcode;
    private TextView tv_category_name;
    private TextView tv_goods_unit;
    private KeyboardEditText et_goods_barcode;
    private Button btn_up;
    private Button btn_next;
    private KeyboardEditText et_goods_num;
    private Button btn_back;

    private Inventory mInventory;
    private InventoryDialogPre mInventoryDialogPre;
    /**
     * Index of the current item in mInventory.getCheck_order_details(); it starts at 0 and every
     * read, save and server callback goes through it.
     */
    private int pos;
    private LinearLayout ll_weight;
    private TextView tv_weight;
    private CheckBox cb_weight;
    /**
     * Latest scale reading from the weight event; null until the first event arrives, and the
     * scale panel logic treats null as no working scale.
     */
    private WeightModel mWeightModel;
    private Button btn_weight;
    private Button btn_clear_weight;
    private Button btn_weight_save;
    /**
     * Non-null only while the stability countdown is running, so the weigh button cannot start a
     * second countdown.
     */
    protected Disposable disposable;
    protected CheckGoodsDelayDialog checkGoodsDelayDialog;
    private Button btn_weight_pos;
    private KeyBoardInventoryNumber keyboard;
    private RecyclerView rvGoods;

    /**
     * The Inventory is held by reference, and saves change its detail items in place, so the
     * caller's object reflects counted quantities.
     */
    public InventoryDialog(Context context, Inventory mInventory) {
        super(context);
        this.mInventory = mInventory;
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_inventory;
    }

    private InventoryCheckOrderDetailsAdapter inventoryCheckOrderDetailsAdapter;

    /**
     * Builds the dialog: it registers for scans and weight events, wires the list, buttons and
     * keyboard, and shows the first item. The registrations made here are undone only in dismiss,
     * so closing by any other route would leave them active.
     */
    @Override
    protected void init() {
        if (UserDao.isScanServe()) {
            BaseApplication.getInstance().mScanHelp.registerScanListener(this);
            BaseApplication.getInstance().mScanHelp.setUseConnectKeyBoard(false);
        }
        EventBus.getDefault().register(this);
        LibConfig.weightEvent = true;
        mInventoryDialogPre = new InventoryDialogPre(this);
        tv_goods_name = findViewById(R.id.tv_goods_name);
        tv_specifications = findViewById(R.id.tv_specifications);
        tv_goods_code = findViewById(R.id.tv_goods_code);
        tv_goods_barcode = findViewById(R.id.tv_goods_barcode);
        tv_category_name = findViewById(R.id.tv_category_name);
        tv_goods_unit = findViewById(R.id.tv_goods_unit);
        et_goods_barcode = findViewById(R.id.et_goods_barcode);
        btn_up = findViewById(R.id.btn_up);
        btn_next = findViewById(R.id.btn_next);
        et_goods_num = findViewById(R.id.et_goods_num);
        btn_back = findViewById(R.id.btn_back);
        btn_weight_pos = findViewById(R.id.btn_weight_pos);
        ll_weight = findViewById(R.id.ll_weight);
        tv_weight = findViewById(R.id.tv_weight);
        cb_weight = findViewById(R.id.cb_weight);
        btn_weight = findViewById(R.id.btn_weight);
        btn_clear_weight = findViewById(R.id.btn_clear_weight);
        btn_weight_save = findViewById(R.id.btn_weight_save);
        keyboard = findViewById(R.id.keyboard);
        rvGoods = findViewById(R.id.rv_goods);
        // The list shares the order's detail list with the dialog, so pos and the adapter position
        // refer to the same item.
        rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        inventoryCheckOrderDetailsAdapter = new InventoryCheckOrderDetailsAdapter(mInventory.getCheck_order_details());
        inventoryCheckOrderDetailsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                pos = position;
                setInventoryText(pos);
                btn_up.setSelected(pos != 0);
                btn_next.setSelected(pos != mInventory.getCheck_order_details().size() - 1);
                showWeight();
            }
        });
        rvGoods.setAdapter(inventoryCheckOrderDetailsAdapter);
        // The next button's selected state marks that a later item exists; with one item it stays
        // unselected.
        if (mInventory.getCheck_order_details().size() > 1) {
            btn_next.setSelected(true);
        }
        setInventoryText(pos);
        // showWeight does nothing while mWeightModel is null, so running it again 500 ms later
        // lets a scale reading that has arrived by then switch to the weight panel for the first
        // item.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showWeight();
            }
        }, 500);
        btn_up.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        btn_weight_pos.setOnClickListener(this);
        btn_weight.setOnClickListener(this);
        btn_clear_weight.setOnClickListener(this);
        btn_weight_save.setOnClickListener(this);

        final KeyBoardUtil keyBoardUtil = new KeyBoardUtil(keyboard);
        // Each keyboard action is applied to both edit fields; KeyBoardUtil decides which of them
        // takes it.
        keyBoardUtil.setOnKeyBoardListener(new OnKeyBoardListener() {
            @Override
            public void setOnKeyBoardListener(int action) {
                keyBoardUtil.setEditText(et_goods_barcode, action);
                keyBoardUtil.setEditText(et_goods_num, action);
            }
        });
        // Cancel goes through dismissDialog, so the order is released on the server before the
        // dialog closes; confirm searches when the barcode field has focus and otherwise saves the
        // quantity field.
        keyBoardUtil.setOnClickCancelListener(new KeyBoardListener() {
            @Override
            public void cancelClick() {
                dismissDialog();
            }

            @Override
            public void confirmClick(String string) {
                if (et_goods_barcode.hasFocus()) {
                    String barcode = et_goods_barcode.getText().toString().trim();
                    if (isSearchGoods(barcode)) {
                        getBarcodeGoods(barcode);
                    }
                } else {
                    save();
                }
            }
        });
    }

    /**
     * Returns false and shows a toast for null or empty text, so getBarcodeGoods never runs on an
     * empty barcode.
     */
    private boolean isSearchGoods(String string) {
        if (TextUtils.isEmpty(string)) {
            CustomToast.toastShort("请输入条码");
            return false;
        }
        return true;
    }

    /**
     * Finds the first detail whose item barcode equals the text exactly and makes it current,
     * updating the nav button states. The barcode field is cleared whether or not a match is
     * found, so the next scan starts from empty input.
     */
    private void getBarcodeGoods(String barcode) {
        for (InventoryPosItem detail : mInventory.getCheck_order_details()) {
            if (detail.getItem_barcode().equals(barcode)) {
                pos = mInventory.getCheck_order_details().indexOf(detail);
                setInventoryText(pos);
                btn_up.setSelected(pos != 0);
                btn_next.setSelected(pos != mInventory.getCheck_order_details().size() - 1);
                showWeight();
                et_goods_barcode.setText("");
                return;
            }
        }
        et_goods_barcode.setText("");
        CustomToast.toastShort("查询不到该商品");
    }

    /**
     * Routes every button click. The weigh button refuses negative weights, starts the stability
     * countdown for an unstable reading, and otherwise copies the weight at once. The scale button
     * uses its own label as a two-state toggle between the weight panel and the keyboard.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_up:
                up();
                break;
            case R.id.btn_next:
                next();
                break;
            case R.id.btn_back:
                dismissDialog();
                break;
            case R.id.btn_weight_save: {
                save();
            }
            break;
            case R.id.btn_weight: {
                if (mWeightModel.weight < 0) {
                    CustomToast.toastShort("当前商品重量为小于0");
                    break;
                }
                if (mWeightModel.unStable) {
                    // A running countdown is left alone; further presses wait for it to end.
                    if (disposable == null) {
                        checkGoodsDelay();
                    }
                } else {
                    setWeightText();
                }
            }
            break;
            case R.id.btn_clear_weight: {
                EventBus.getDefault().post(new ClearZeroEvent());
            }
            break;
            case R.id.btn_weight_pos: {
                if (btn_weight_pos.getText().toString().trim().equals("电子秤")) {
                    if (mWeightModel != null) {
                        // Three outcomes: null means the item number is not in the local PosItem
                        // table, true means a weighed item and false means a counted item.
                        Boolean isWeightGoods = isWeightGoods();
                        if (isWeightGoods == null) {
                            CustomToast.toastShort("本地查询不到该商品");
                        } else if (isWeightGoods) {
                            ll_weight.setVisibility(View.VISIBLE);
                            keyboard.setVisibility(View.GONE);
                            btn_weight_pos.setText("关秤");
                        } else {
                            CustomToast.toastShort("该商品不是称重商品");
                        }
                    } else {
                        CustomToast.toastShort("当前秤为失效状态");
                    }
                } else if (btn_weight_pos.getText().toString().trim().equals("关秤")) {
                    ll_weight.setVisibility(View.GONE);
                    keyboard.setVisibility(View.VISIBLE);
                    btn_weight_pos.setText("电子秤");
                }
            }
            break;
        }
    }

    /**
     * Looks up the current item by item number in the local PosItem store and returns its weight
     * flag, or null when the lookup finds nothing.
     */
    private Boolean isWeightGoods() {
        PosItem posItem = PosItemImpl.getInstance().getPosItemByItemNum(mInventory.getCheck_order_details().get(pos).getItem_num());
        if (posItem != null) {
            if (posItem.getItem_weight_flag()) {
                return true;
            } else {
                return false;
            }
        } else {
            return null;
        }
    }

    /**
     * Collapses the three-way answer so that an item missing locally is treated as not weighed.
     */
    private boolean isWeight() {
        Boolean isWeightGoods = isWeightGoods();
        if (isWeightGoods != null) {
            return isWeightGoods;
        }
        return false;
    }

    /**
     * Writes the displayed weight into the quantity field at three decimals. With cb_weight
     * checked it adds to the current quantity, so a field of 1.200 and a weight of 0.350 become
     * 1.550; unchecked, it replaces the field with 0.350. An empty field counts as 0.
     */
    private void setWeightText() {
        if (cb_weight.isChecked()) {
            String num = et_goods_num.getText().toString().trim();
            BigDecimal bigDecimal;
            if (!TextUtils.isEmpty(num)) {
                bigDecimal = new BigDecimal(num).setScale(3, BigDecimal.ROUND_HALF_UP);
            } else {
                bigDecimal = new BigDecimal(0d).setScale(3, BigDecimal.ROUND_HALF_UP);
            }
            BigDecimal bigDecimal2 = new BigDecimal(tv_weight.getText().toString().trim()).setScale(3, BigDecimal.ROUND_HALF_UP);
            double mul = bigDecimal.doubleValue() + bigDecimal2.doubleValue();
            et_goods_num.setText(String.format("%1.3f", mul));
        } else {
            String weight = tv_weight.getText().toString().trim();
            double mul = Double.parseDouble(weight);
            et_goods_num.setText(String.format("%1.3f", mul));
        }
    }

    /**
     * 上一个
     */
    private void up() {
        // Stays on the first item instead of wrapping; the button states are refreshed either way.
        if (pos > 0) {
            pos--;
            setInventoryText(pos);
        }
        btn_up.setSelected(pos != 0);
        btn_next.setSelected(pos != mInventory.getCheck_order_details().size() - 1);
        showWeight();
    }

    /**
     * 下一个
     */
    private void next() {
        // Stays on the last item; with 3 items and pos 2 nothing moves and the next button becomes
        // unselected.
        if (pos < mInventory.getCheck_order_details().size() - 1) {
            pos++;
            setInventoryText(pos);
        }
        btn_up.setSelected(pos != 0);
        btn_next.setSelected(pos != mInventory.getCheck_order_details().size() - 1);
        showWeight();
    }

    /**
     * Shows the scale panel for weighed items and the keyboard for the rest. With no reading yet
     * it leaves the current layout untouched.
     */
    private void showWeight() {
        if (mWeightModel != null) {
            if (isWeight()) {
                ll_weight.setVisibility(View.VISIBLE);
                keyboard.setVisibility(View.GONE);
                btn_weight_pos.setText("关秤");
            } else {
                ll_weight.setVisibility(View.GONE);
                keyboard.setVisibility(View.VISIBLE);
                btn_weight_pos.setText("电子秤");
            }
        }
    }

    /**
     * 保存商品
     */
    private void save() {
        // An empty quantity field is saved as 0.000, and every value is rounded half-up to three
        // decimals before use.
        String num = et_goods_num.getText().toString().trim();
        BigDecimal bigDecimal;
        if (!TextUtils.isEmpty(num)) {
            bigDecimal = new BigDecimal(num).setScale(3, BigDecimal.ROUND_HALF_UP);
        } else {
            bigDecimal = new BigDecimal(0d).setScale(3, BigDecimal.ROUND_HALF_UP);
        }
        // The zero flag is true exactly when the rounded quantity is 0, for example an entry of
        // 0.0004.
        showZeroDialog(String.format("商品[%s]实盘数量为0,点击是确认该\n商品实盘数量为0,点击否重新盘点该商品", mInventory.getCheck_order_details().get(pos).getItem_name()), bigDecimal.doubleValue() == 0, bigDecimal);
    }

    /**
     * 数量归零
     */
    @CheckAddVipNotFound(cancel = "否")
    private void showZeroDialog(String checkAddVipNotFoundName, boolean checkAddVipNotFound, BigDecimal bigDecimal) {
        // Writes the quantity into the current detail, then chooses the call by its finished flag.
        // An unfinished item is finished through finishInventory, and an already finished one is
        // re-sent through synchronizationInventory. Both replies continue in inventoryNext.
        InventoryPosItem inventoryPosItem = mInventory.getCheck_order_details().get(pos);
        setGoodsNum(bigDecimal, inventoryPosItem);
        showLoadingDialog();
        if (!inventoryPosItem.isCheck_order_detail_finished()) {
            mInventoryDialogPre.finishInventory(getInventory(inventoryPosItem));
        } else {
            mInventoryDialogPre.synchronizationInventory(getInventory(inventoryPosItem), null);
        }
    }


    /**
     * 再次提示是否送审
     */
    @CheckAddVipNotFound(cancel = "否")
    private void showVerifyDialog(String checkAddVipNotFoundName) {
        // Releases the order through dismissDialog and passes it to the host for audit;
        // mInventoryListener must have been set by then.
        dismissDialog();
        mInventoryListener.auditInventory(mInventory);
    }

    /**
     * Changes the item only when the rounded quantity differs from the stored one; both sides have
     * scale 3, so BigDecimal.equals compares values. The use quantity is qty divided by
     * item_use_rate, so qty 2.000 at rate 0.5 gives 4.000.
     */
    private void setGoodsNum(BigDecimal num, InventoryPosItem inventoryPosItem) {
        double use_rate = inventoryPosItem.getItem_use_rate();
        BigDecimal itemQty = new BigDecimal(inventoryPosItem.getItem_qty()).setScale(3, BigDecimal.ROUND_HALF_UP);
        if (!num.equals(itemQty)) {
            inventoryPosItem.setItem_qty(num.doubleValue());
            inventoryPosItem.setItem_use_qty(num.divide(new BigDecimal(String.valueOf(use_rate)), 3, BigDecimal.ROUND_HALF_UP).doubleValue());
        }
    }

    /**
     * Wraps one detail in a new Inventory that carries the order id and snapshot flag. A null or
     * empty assist unit is written back into the shared item as an empty string.
     */
    private Inventory getInventory(InventoryPosItem inventoryPosItem) {
        Inventory inventory = new Inventory();
        inventory.setCheck_order_fid(mInventory.getCheck_order_fid());
        if (TextUtils.isEmpty(inventoryPosItem.getItem_assist_unit())) {
            inventoryPosItem.setItem_assist_unit("");
        }
        inventory.setCheck_order_detail(inventoryPosItem);
        inventory.setCheck_order_snapshot(mInventory.isCheck_order_snapshot());
        return inventory;
    }


    /**
     * True only when every detail in the order has its finished flag set, which is what triggers
     * the audit step.
     */
    private boolean isInventoryLastGoods() {
        for (InventoryPosItem inventoryPosItem : mInventory.getCheck_order_details()) {
            if (!inventoryPosItem.isCheck_order_detail_finished()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the current item is the final entry in the list, whether or not the other items
     * are finished.
     */
    private boolean isLastGoods() {
        return pos == mInventory.getCheck_order_details().size() - 1;
    }

    /**
     * The adapter selection and scroll use the field pos while the texts use the parameter; every
     * caller passes the field, so they agree. The quantity text is fully selected so typing
     * replaces it.
     */
    private void setInventoryText(int pos) {
        inventoryCheckOrderDetailsAdapter.setSelectPosition(this.pos);
        rvGoods.scrollToPosition(this.pos);
        tv_goods_name.setText(mInventory.getCheck_order_details().get(pos).getItem_name());
        tv_specifications.setText(mInventory.getCheck_order_details().get(pos).getItem_spec());
        tv_goods_code.setText(mInventory.getCheck_order_details().get(pos).getItem_code());
        tv_goods_barcode.setText(mInventory.getCheck_order_details().get(pos).getItem_barcode());
        tv_category_name.setText(mInventory.getCheck_order_details().get(pos).getItem_category_code() + "|" + mInventory.getCheck_order_details().get(pos).getItem_category());
        tv_goods_unit.setText(mInventory.getCheck_order_details().get(pos).getItem_unit());
        et_goods_num.setText(String.format("%1.3f", mInventory.getCheck_order_details().get(pos).getItem_qty()));
        et_goods_num.setSelection(0, et_goods_num.getText().toString().trim().length());
    }

    /**
     * Receives scale readings on the main thread and stores the newest one. The display turns
     * green when stable and red when unstable. When the weight ratio parameter is enabled and
     * positive, the shown weight is the raw weight combined with that ratio through
     * NumberUtil.mul. Any exception is printed and the reading is skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weight(final WeightModel weightModel) {
        try {
            mWeightModel = weightModel;
            if (!weightModel.unStable) {
                tv_weight.setTextColor(mContext.getResources().getColor(R.color.color_green));
            } else {
                tv_weight.setTextColor(mContext.getResources().getColor(R.color.color_f94c51));
            }
            double weightStr;
            if (LibConfig.saleParamsBean != null && LibConfig.saleParamsBean.isEnableWeightRatio() && LibConfig.saleParamsBean.getWeightRatio() > 0) {
                weightStr = NumberUtil.mul(weightModel.weight, LibConfig.saleParamsBean.getWeightRatio());
            } else {
                weightStr = weightModel.weight;
            }
            tv_weight.setText(String.format("%1.3f", weightStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Waits up to two seconds for the scale to settle while a modal countdown is shown. The
     * interval emits 0 to 3 every 500 ms, mapped to 2000, 1500, 1000 and 500 ms, which display as
     * 2, 1, 1 and 0 seconds. The first stable reading copies the weight and ends the wait; if all
     * four ticks stay unstable, completion shows a toast and cleans up.
     */
    private void checkGoodsDelay() {
        final int seconds = 2;
        checkGoodsDelayDialog = new CheckGoodsDelayDialog(mContext);
        checkGoodsDelayDialog.show();
        checkGoodsDelayDialog.setCancelable(false);
        checkGoodsDelayDialog.updateTime(seconds);
        disposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                .take(4)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return seconds * 1000 - aLong * 500;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        checkGoodsDelayDialog.updateTime((int) (aLong / 1000));
                        if (!mWeightModel.unStable) {
                            setWeightText();
                            destroyCheckDelay();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        destroyCheckDelay();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        CustomToast.toastShort("称未稳定");
                        destroyCheckDelay();
                    }
                });
    }

    /**
     * Disposes the countdown, closes its dialog and clears disposable, which lets the weigh button
     * start a new countdown.
     */
    private void destroyCheckDelay() {
        if (disposable != null) {
            disposable.dispose();
        }
        if (checkGoodsDelayDialog != null && checkGoodsDelayDialog.isShowing()) {
            checkGoodsDelayDialog.dismiss();
            checkGoodsDelayDialog = null;
        }
        disposable = null;
    }

    /**
     * Only starts the release request; the dialog actually closes in releaseInventoryOk.
     */
    private void dismissDialog() {
        showLoadingDialog();
        mInventoryDialogPre.releaseInventory(mInventory);
    }

    /**
     * Reverses the registrations made in init, returning scan input to the connected keyboard and
     * stopping weight events.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        LibConfig.weightEvent = false;
        if (UserDao.isScanServe()) {
            BaseApplication.getInstance().mScanHelp.setUseConnectKeyBoard(true);
            BaseApplication.getInstance().mScanHelp.unRegisterScanListener(this);
        }
        EventBus.getDefault().unregister(this);
    }

    private InventoryListener mInventoryListener;

    public void setInventoryListener(InventoryListener inventoryListener) {
        mInventoryListener = inventoryListener;
    }

    /**
     * Scan results are used only while the barcode field has focus; otherwise they are ignored.
     */
    @Override
    public void doScanResult(String result) {
        if (et_goods_barcode.hasFocus()) {
            if (!TextUtils.isEmpty(result)) {
                getBarcodeGoods(result);
            } else {
                CustomToast.toastShort("条码为空");
            }
        }
    }

    /**
     * Second scan path: it runs only while the dialog is shown and the barcode field has focus. It
     * falls back to the typed barcode when the scan data is empty, then gives focus back to the
     * field.
     */
    @Override
    public void onResult(String data) {
        if (!this.isShow) {
            return;
        }
        if (!et_goods_barcode.hasFocus()) {
            return;
        }
        if (TextUtils.isEmpty(data)) {
            data = et_goods_barcode.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(data)) {
            getBarcodeGoods(data);
        } else {
            CustomToast.toastShort("条码为空");
        }
        et_goods_barcode.requestFocus();
    }

    @Override
    public void synchronizationInventoriesOk() {

    }

    /**
     * Fires on a successful release: the loading state ends, the host is told, and the dialog
     * closes.
     */
    @Override
    public void releaseInventoryOk() {
        showLoadingComplete();
        mInventoryListener.releaseInventory(mInventory);
        dismiss();
    }

    /**
     * The finished flag from the server is written to the item at the current pos, so pos must not
     * change while the request is in flight.
     */
    @Override
    public void finishInventoryOk(InventoryPosItem inventoryPosItem) {
        showLoadingComplete();
        mInventory.getCheck_order_details().get(pos).setCheck_order_detail_finished(inventoryPosItem.isCheck_order_detail_finished());
        inventoryNext();
    }

    /**
     * Handles the resend of an already finished item in the same way as a first finish, then moves
     * on.
     */
    @Override
    public void synchronizationInventoryOk(InventoryPosItem inventoryPosItem) {
        mInventory.getCheck_order_details().get(pos).setCheck_order_detail_finished(inventoryPosItem.isCheck_order_detail_finished());
        showLoadingComplete();
        inventoryNext();
    }

    /**
     * After a save, the order of checks matters: a fully counted order goes to audit first;
     * otherwise the last item stays put with a toast, and any other item advances to the next one.
     */
    private void inventoryNext() {
        if (isInventoryLastGoods()) {
            showVerifyDialog("当前盘点计划已盘点完毕,是否马上审核单据");
        } else if (isLastGoods()) {
            CustomToast.toastShort("保存成功,已是最后一个商品,无法跳转下一个");
        } else {
            next();
        }
    }

    /**
     * Host callbacks: auditInventory follows a fully counted order and releaseInventory follows a
     * plain close. Both come only after the release request has been made.
     */
    public interface InventoryListener {

        void auditInventory(Inventory inventory);

        void releaseInventory(Inventory inventory);
    }

}
