/*
 * Shows one receipt order's detail lines one at a time and lets the user enter the received
 * quantity for each, typed on the on-screen keyboard or taken from a scale reading. The order
 * arrives as the "receipt_bean" argument, and selectPos indexes its detail list. Every navigation
 * path (previous, next, barcode lookup) changes selectPos, redraws through setReceiptText and
 * refreshes the up/next selected states. Scale readings arrive as WeightModel events in weight(),
 * are kept in mWeightModel and shown in tv_weight, and the weigh button copies that text into the
 * quantity field, waiting through a short countdown if the reading is unstable. Saving checks the
 * quantity against the ordered amount, persists it, posts a ChangeReceiptQuantityEvent and moves
 * to the next line.
 */
package com.norvador.pos.ui.system.receipt;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.dialog.BaseDialog2;
import com.norvador.pos.dialog.CheckGoodsDelayDialog;
import com.norvador.pos.event.ChangeReceiptQuantityEvent;
import com.norvador.pos.event.ClearZeroEvent;
import com.norvador.pos.model.WeightModel;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.pos.widget.keyboard.KeyBoardInventoryNumber;
import com.norvador.pos.widget.keyboard.KeyBoardListener;
import com.norvador.pos.widget.keyboard.KeyBoardUtil;
import com.norvador.pos.widget.keyboard.KeyboardEditText;
import com.norvador.pos.widget.keyboard.OnKeyBoardListener;
import com.norvador.poslib.call.impl.ReceiptDetailsImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.ReceiptDetails;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;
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
 * Implements ScanResultListener so scanner results reach doScanResult while initView has it
 * registered.
 */
public class ReceiptDialog extends BaseDialog2 implements ScanResultListener {
    Button btn_weight_pos;
    LinearLayout ll_weight;
    CheckBox cb_weight;
    KeyboardEditText et_goods_num;
    TextView tv_weight;
    Button btn_up;
    Button btn_next;
    TextView tv_goods_name;
    TextView tv_specifications;
    TextView tv_goods_unit;
    TextView tv_memo;
    KeyboardEditText et_goods_barcode;
    KeyBoardInventoryNumber keyboard;
    /**
     * Index of the detail line on screen; previous, next and getBarcodeGoods keep it between 0 and
     * size - 1.
     */
    private int selectPos = 0;
    private ReceiptOrderFindBean receiptOrderFindBean;
    /**
     * Latest scale reading; stays null until the first WeightModel event arrives, and until then
     * showWeight does nothing and the scale toggle refuses to open.
     */
    private WeightModel mWeightModel;
    protected CheckGoodsDelayDialog checkGoodsDelayDialog;
    /**
     * Non-null only while the stability countdown runs; onClick checks it so a second countdown is
     * not started, and destroyCheckDelay sets it back to null.
     */
    protected Disposable disposable;

    @Override
    protected boolean shouldBindEvent() {
        // Returns true so the dialog takes part in event binding, which weight() needs in order to
        // receive WeightModel events.
        return true;
    }

    @Override
    protected void getParams() {
        // The order must be passed as a Parcelable under "receipt_bean"; every other method uses
        // receiptOrderFindBean without a null check.
        receiptOrderFindBean = (ReceiptOrderFindBean) getArguments().getParcelable("receipt_bean");
    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialog_receipt;
    }

    @Override
    protected void initView() {
        // When the scan service is on, scanner input goes to this listener instead of acting as
        // keyboard input; onDestroyView undoes both calls.
        if (UserDao.isScanServe()) {
            BaseApplication.getInstance().mScanHelp.registerScanListener(this);
            BaseApplication.getInstance().mScanHelp.setUseConnectKeyBoard(false);
        }
        // Set true for the dialog's lifetime and reset to false in onDestroyView.
        LibConfig.weightEvent = true;
        LogToFileUtils.getInstance().write("收货弹窗 out_order_fid:" + receiptOrderFindBean.getOut_order_fid());
        final KeyBoardUtil keyBoardUtil = new KeyBoardUtil(keyboard);
        // Each time the keyboard reports x, both entry fields are attached to it with that value.
        keyBoardUtil.setOnKeyBoardListener(new OnKeyBoardListener() {
            @Override
            public void setOnKeyBoardListener(int x) {
                keyBoardUtil.setEditText(et_goods_barcode, x);
                keyBoardUtil.setEditText(et_goods_num, x);
            }
        });
        keyBoardUtil.setOnClickCancelListener(new KeyBoardListener() {
            @Override
            public void cancelClick() { dismiss(); }

            @Override
            public void confirmClick(String text) {
                if(et_goods_barcode.hasFocus()){
                    String scanBarcode = et_goods_barcode.getText().toString().trim();
                    if (TextUtils.isEmpty(scanBarcode)) {
                        CustomToast.toastShort("请输入条码");
                    } else {
                        getBarcodeGoods(scanBarcode);
                    }
                }else {
                    saveReceiptDetails();
                }
            }
        });

        // Fields are filled only when the order has at least one line. btn_up starts unselected
        // because the position is 0, and btn_next is selected unless the first line is also the
        // last: 3 lines gives selected, 1 line gives unselected.
        if (receiptOrderFindBean.getDetails().size() > 0) {
            setReceiptText(0);
        }
        btn_up.setSelected(false);
        btn_next.setSelected(selectPos == receiptOrderFindBean.getDetails().size() - 1 ? false : true);
        // The 500 ms delay gives a first WeightModel event time to set mWeightModel; if none has
        // arrived, showWeight leaves the layout as it is.
        btn_weight_pos.postDelayed(new Runnable() {
            @Override
            public void run() {
                showWeight();
            }
        }, 500L);
    }

    /**
     * Linear search by exact barcode; with duplicates the first match wins. The field is cleared
     * in both outcomes so the next scan starts empty.
     */
    private void getBarcodeGoods(String barcode){
        int index = -1;
        for (int i = 0; i < receiptOrderFindBean.getDetails().size(); i++) {
            if (barcode.equals(receiptOrderFindBean.getDetails().get(i).getItem_barcode())) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            et_goods_barcode.setText("");
            CustomToast.toastShort("查询不到该商品");
        } else {
            selectPos = index;
            setReceiptText(selectPos);
            btn_up.setSelected(selectPos == 0 ? false : true);
            btn_next.setSelected(selectPos == receiptOrderFindBean.getDetails().size() - 1 ? false : true);
            showWeight();
            et_goods_barcode.setText("");
        }
    }

    /**
     * Dispatches by view id for every click the view binding routes here.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_weight:
                // A negative reading is rejected before any stability check.
                if (mWeightModel.weight < 0) {
                    CustomToast.toastShort("当前商品重量小于0");
                    return;
                }
                // An unstable reading starts the countdown unless one is already running; a stable
                // reading is copied at once.
                if (mWeightModel.unStable) {
                    if (null == disposable) checkGoodsDelay();
                } else {
                    setWeightText();
                }
                break;
            case R.id.btn_clear_weight:
                EventBus.getDefault().post(new ClearZeroEvent());
                break;
            case R.id.btn_weight_save:
                saveReceiptDetails();
                break;
            case R.id.btn_up:    //上一个
                previous();
                break;
            case R.id.btn_next:  //下一个
                next(false);
                break;
            case R.id.btn_weight_pos:
                // The button label doubles as the toggle state. "电子秤" means the scale panel is
                // hidden, and opening it needs both a reading and a weighted item.
                if (btn_weight_pos.getText().toString().trim().equals("电子秤")) {
                    if (mWeightModel != null) {
                        if (receiptOrderFindBean.getDetails().get(selectPos).getItem_weight_flag()) {
                            ll_weight.setVisibility(View.VISIBLE);
                            keyboard.setVisibility(View.GONE);
                            btn_weight_pos.setText("关秤");
                        } else {
                            CustomToast.toastShort("当前商品为非称重商品");
                        }
                    } else {
                        CustomToast.toastShort("当前秤为失效状态");
                    }
                } else if (btn_weight_pos.getText().toString().trim().equals("关秤")) {
                    ll_weight.setVisibility(View.GONE);
                    keyboard.setVisibility(View.VISIBLE);
                    btn_weight_pos.setText("电子秤");
                }
                break;
            case R.id.iv_barcode_search:
                String barcode = et_goods_barcode.getText().toString();
                if(!TextUtils.isEmpty(barcode)){
                    getBarcodeGoods(barcode);
                }else {
                    CustomToast.toastShort("条码为空");
                }
                break;
            case R.id.btn_back:
                dismiss();
                break;
        }
    }

    private void setWeightText() {
        // When checked, the reading is added to the current quantity; otherwise it replaces it.
        // Example: field "1.200" and scale "0.350" give "1.550" when checked and "0.350" when not;
        // both values are rounded to three decimals before adding.
        if (cb_weight.isChecked()) {
            String num = et_goods_num.getText().toString().trim();
            BigDecimal n;
            if (!TextUtils.isEmpty(num)) {
                n = new BigDecimal(num).setScale(3, BigDecimal.ROUND_HALF_UP);
            } else {
                n = new BigDecimal(0.00).setScale(3, BigDecimal.ROUND_HALF_UP);
            }
            BigDecimal b = new BigDecimal(tv_weight.getText().toString().trim()).setScale(3, BigDecimal.ROUND_HALF_UP);
            double sum = n.doubleValue() + b.doubleValue();
            et_goods_num.setText(String.format("%1.3f", sum));
        } else {
            String weight = tv_weight.getText().toString().trim();
            et_goods_num.setText(String.format("%1.3f", Double.parseDouble(weight)));
        }
        // Moves the cursor to the end so further typing appends.
        et_goods_num.setSelection(et_goods_num.getText().length());
    }

    private void checkGoodsDelay() {
        checkGoodsDelayDialog = new CheckGoodsDelayDialog(getContext());
        checkGoodsDelayDialog.show();
        checkGoodsDelayDialog.setCancelable(false);
        // The starting value of 2 matches the first tick below.
        checkGoodsDelayDialog.updateTime(2);
        // interval emits 0 to 3, one value every 500 ms, and the map turns them into 2000, 1500,
        // 1000 and 500 ms remaining, so updateTime shows 2, 1, 1, 0. The first tick with a stable
        // reading copies the weight and disposes the stream. If all four ticks stay unstable,
        // completion shows a toast and closes the dialog.
        disposable = Observable.interval(500, TimeUnit.MILLISECONDS).take(4)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 2 * 1000 - (aLong * 500);
                    }
                }).subscribeOn(Schedulers.computation())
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
     * Repeat calls are harmless because of the null checks. checkGoodsDelayDialog is cleared only
     * if it was still showing.
     */
    private void destroyCheckDelay() {
        if (null != disposable) {
            disposable.dispose();
        }
        if (null != checkGoodsDelayDialog &&
                checkGoodsDelayDialog.isShowing()) {
            checkGoodsDelayDialog.dismiss();
            checkGoodsDelayDialog = null;
        }
        disposable = null;
    }

    // 向上
    private void previous() {
        // Stops at the first line with a toast. Otherwise it steps back, redraws, updates both
        // buttons and re-evaluates the scale panel for the new item.
        if (selectPos > 0) {
            selectPos--;
            setReceiptText(selectPos);
            LogToFileUtils.getInstance().write("上一个:" + selectPos);
            btn_up.setSelected(selectPos == 0 ? false : true);
            btn_next.setSelected(selectPos == receiptOrderFindBean.getDetails().size() - 1 ? false : true);
            showWeight();
        } else {
            CustomToast.toastShort("当前已是第一个");
        }
    }

    /**
     * fromSave only chooses the toast at the last line: the save path reports that the save
     * succeeded but there is no next item.
     */
    private void next(boolean fromSave) {
        if (selectPos < receiptOrderFindBean.getDetails().size() - 1) {
            selectPos++;
            setReceiptText(selectPos);
            LogToFileUtils.getInstance().write("下一个:" + selectPos);
            btn_up.setSelected(selectPos == 0 ? false : true);
            btn_next.setSelected(selectPos == receiptOrderFindBean.getDetails().size() - 1 ? false : true);
            showWeight();
        } else {
            if (fromSave) {
                CustomToast.toastShort("保存成功，已是最后一个商品，无法跳转到下一个");
            } else {
                CustomToast.toastShort("当前已是最后一个");
            }
        }
    }

    /**
     * Acts only after a reading has arrived. Weighted items show the scale panel and hide the
     * keyboard, other items the reverse, and the label is kept in step with the toggle in onClick.
     */
    private void showWeight() {
        if (mWeightModel != null) {
            if (receiptOrderFindBean.getDetails().get(selectPos).getItem_weight_flag()) {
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
     * 更新ui
     */
    private void setReceiptText(int position) {
        ReceiptDetails receiptDetails = receiptOrderFindBean.getDetails().get(position);
        tv_goods_name.setText(receiptDetails.getItem_name());
        tv_specifications.setText(receiptDetails.getItem_spec());
        tv_memo.setText(receiptDetails.getItem_memo());
        tv_goods_unit.setText(receiptDetails.getItem_unit());
        // Shows the received quantity if one is set, otherwise the ordered quantity as a default.
        // Example: ordered 10 and received 0 shows 10, so a saved received quantity of 0 looks the
        // same as an unsaved one.
        et_goods_num.setText(NumberUtil.getNewFloatLongString(receiptDetails.getItem_in_qty()==0?receiptDetails.getItem_qty():receiptDetails.getItem_in_qty()));
        // Selects the whole text so typing replaces the default.
        et_goods_num.setSelection(0,et_goods_num.getText().toString().trim().length());
    }

    private void saveReceiptDetails() {
        String num = et_goods_num.getText().toString().trim();
        BigDecimal n;
        // An empty field counts as zero.
        if (!TextUtils.isEmpty(num)) {
            n = new BigDecimal(num).setScale(3, BigDecimal.ROUND_HALF_UP);
        } else {
            n = new BigDecimal(0.00).setScale(3, BigDecimal.ROUND_HALF_UP);
        }
        // The limit is checked as a float after rounding to three decimals, and a value equal to
        // the ordered amount passes. Example: ordered 5, entered 5.0004 rounds to 5.000 and
        // passes; 5.0006 rounds to 5.001 and is rejected.
        ReceiptDetails details = receiptOrderFindBean.getDetails().get(selectPos);
        float value = n.floatValue();
        /**
         * 收货数量不得超过应收数量
         */
        if (value > details.getItem_qty()) {
            et_goods_num.setSelection(0,et_goods_num.getText().toString().trim().length());
            CustomToast.toastShort("不允许超量导入");
        } else {
            // The new quantity is written to the in-memory detail before persisting, so it stays
            // in the bean even when the save fails. The event is posted and the view advances only
            // on success.
            details.setItem_in_qty(value);
            boolean b = ReceiptDetailsImpl.getInstance().saveReceiptDetails(details);
            LogToFileUtils.getInstance().write("保存成功:" + details.getItem_name() + " 数量:" + value);
            if (b) {
                EventBus.getDefault().post(new ChangeReceiptQuantityEvent(details.getItem_num(), details.getItem_in_qty()));
                next(true);
            }
        }
    }


    /**
     * Runs on the main thread, so it updates views directly: green text for a stable reading, red
     * for an unstable one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weight(WeightModel weightModel) {
        try {
            this.mWeightModel = weightModel;
            if (!weightModel.unStable) {
                tv_weight.setTextColor(getResources().getColor(R.color.color_green));
            } else {
                tv_weight.setTextColor(getResources().getColor(R.color.color_f94c51));
            }
            double s = weightModel.weight;
            // The ratio is applied only when enabled and positive; e.g. 0.5 × 2 shows "1.000".
            // setWeightText reads this displayed text, so the ratio carries into the quantity,
            // while the negative check in onClick uses the raw weight.
            if (LibConfig.saleParamsBean != null && LibConfig.saleParamsBean.isEnableWeightRatio() && LibConfig.saleParamsBean.getWeightRatio() > 0.0f) {
                s = NumberUtil.mul(weightModel.weight, LibConfig.saleParamsBean.getWeightRatio());
            }
            tv_weight.setText(String.format("%1.3f", s));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doScanResult(String result) {
        // Scanner results are ignored unless the barcode field has focus.
        if(et_goods_barcode.hasFocus()){
            if (!TextUtils.isEmpty(result)) {
                getBarcodeGoods(result);
            } else {
                CustomToast.toastShort("条码为空");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the flag and scanner setup from initView.
        LibConfig.weightEvent = false;
        if (UserDao.isScanServe()) {
            BaseApplication.getInstance().mScanHelp.setUseConnectKeyBoard(true);
            BaseApplication.getInstance().mScanHelp.unRegisterScanListener(this);
        }
    }

    @Override
    protected int width() {
        // The dialog fills the screen in both directions.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int height() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
