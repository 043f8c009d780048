/*
 * Drives a scale-and-label screen: live scale readings arrive through getWeight, a chosen item is
 * checked in onCheckGoods, and an accepted item's price, quantity and total are posted as a
 * BarcodeEvent and a PrintBarcodeEvent. getWeight stores the latest reading in mCurrentWeightBean
 * and suttle, which onCheckGoods reads to decide whether a weighed item can be taken now, must
 * wait, or is refused. When the scale is not yet stable, checkGoodsDelay polls for about two
 * seconds and retries onCheckGoods, with disposable marking that a wait is pending. jumpToSelect
 * records the chosen item in shared fields, and later readings reuse those fields to keep the
 * shown totals in step with the scale. Setup in initViews must run before readings or events
 * arrive, because it registers with EventBus, wires the buttons and starts the scale and label
 * printer.
 */
package com.norvador.pos.ui.barcode;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseFragment;
import com.norvador.pos.dialog.CancelDialog;
import com.norvador.pos.dialog.ChangePriceBarcodeDialog;
import com.norvador.pos.dialog.CheckGoodsDelayDialog;
import com.norvador.pos.event.BarcodeEvent;
import com.norvador.pos.event.PrintBarcodeEvent;
import com.norvador.pos.machine.MachineHandler;
import com.norvador.pos.machine.barcode_print.BarcodeModel;
import com.norvador.pos.machine.bean.WeightBean;
import com.norvador.pos.machine.weight.WeightListener;
import com.norvador.pos.model.AdjustGoodsModel;
import com.norvador.pos.ui.cash.resale.GoodsDetailFragment;
import com.norvador.pos.ui.login_second_activity.LoginSecondActivity;
import com.norvador.pos.utils.SPUtils;
import com.norvador.pos.utils.WeightPrintBarcodeUtil;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.call.impl.PosMachineDetailImpl;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.PosMachineDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.ConversionUtil;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.TimeUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base screen that joins the scale, the goods detail child fragment and the barcode label output;
 * it also acts as the click handler for its buttons and as the scale's listener.
 */
public abstract class BaseBarcodeFragment extends BaseFragment implements View.OnClickListener, WeightListener {

    public static final String TAG_GOODS = "goods";
    /**
     * Length of the wait for a stable scale, in seconds; checkGoodsDelay also uses it to compute
     * the countdown in milliseconds.
     */
    private static final int DELAY_CHECK = 2;
    protected TextView mTvGoodsWeight;
    protected Button mBtResetZero;
    private Button btn_adjust_price;
    protected TextView mTvGoodsSimplePrice;
    protected TextView mTvGoodsTotalMoney;
    /**
     * Latest scale weight, after any weight ratio is applied in getWeight; onCheckGoods and
     * refresh read it.
     */
    protected double suttle;
    /**
     * Unit price of the item chosen last; refresh replaces it, and live scale updates reuse it.
     */
    protected float price = 0;
    /**
     * Set by jumpToSelect; while true, each scale reading recomputes the total from price times
     * suttle, and while false the quantity is always "1".
     */
    protected boolean isWeight;
    protected String goodsName;
    protected Long itemNum;
    protected String itemGradeNum;
    protected FragmentTransaction mFragmentTransaction;
    private Fragment currentFragment;
    /**
     * Non-null only while a change-price dialog is open; its dismiss listener clears it, and
     * onCheckGoods refuses new items until then.
     */
    private ChangePriceBarcodeDialog changePriceDialog;
    private Button btn_exit;
    private Button btn_terminal_goods_setting;

    /**
     * Most recent reading, or null before the scale has reported; onCheckGoods refuses weighed
     * items while it is null.
     */
    protected WeightBean mCurrentWeightBean = null;

    protected CheckGoodsDelayDialog checkGoodsDelayDialog;

    /**
     * Non-null only while a stability wait is running; onCheckGoods starts no second wait while it
     * is set, and destroyCheckDelay resets it.
     */
    protected Disposable disposable;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initViews, so events stop reaching this fragment once
        // its view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews(View view) {
        LogToFileUtils.getInstance().write("BaseBarcodeFragment initViews");
        // Registers first so AdjustGoodsModel events can reach onMessageRecive as soon as the
        // screen exists.
        EventBus.getDefault().register(this);
        mTvGoodsWeight = (TextView) view.findViewById(R.id.tv_goods_weight);
        mBtResetZero = (Button) view.findViewById(R.id.bt_reset_zero);

        mTvGoodsSimplePrice = (TextView) view.findViewById(R.id.tv_goods_simple_price);
        mTvGoodsTotalMoney = (TextView) view.findViewById(R.id.tv_goods_total_money);

        btn_exit = (Button) view.findViewById(R.id.btn_exit);
        btn_terminal_goods_setting = (Button) view.findViewById(R.id.btn_terminal_goods_setting);

        // The terminal goods setting is only offered while no machine detail refers to a known item
        boolean isCanShow = true;
        // One machine detail whose item number resolves to a PosItem is enough to hide the button,
        // so the loop stops at the first match.
        for (PosMachineDetail posMachineDetailBean : PosMachineDetailImpl.getInstance().getAllPosMachineDetail()) {
            PosItem posItem = PosItemImpl.getInstance().getPosItemIncludingDeleted(posMachineDetailBean.getItem_num().toString());
            if (posItem != null) {
                isCanShow = false;
                break;
            }
        }

        btn_terminal_goods_setting.setVisibility(isCanShow ? View.VISIBLE : View.GONE);


        btn_adjust_price = (Button) view.findViewById(R.id.btn_adjust_price);


        btn_adjust_price.setOnClickListener(this);
        btn_terminal_goods_setting.setOnClickListener(this);
        btn_exit.setOnClickListener(this);
        mBtResetZero.setOnClickListener(this);

        // Scale and printer instances are set up before the null checks below; either may still be
        // null, and each is only configured when present.
        MachineHandler.getInstance().initWeight().initBarcodePrint();

        if (MachineHandler.getInstance().getWeight() != null) {
            MachineHandler.getInstance().getWeight().initWeight(getContext(), SPUtils.getModelBean().getSelect_com());
            // From this point scale readings are delivered to getWeight.
            MachineHandler.getInstance().getWeight().setWeightListener(this);
        }

        if (MachineHandler.getInstance().getBarcodeInterface() != null) {
            MachineHandler.getInstance().getBarcodeInterface().initPrint(getContext());
        }

        initGoodsShowView(TAG_GOODS);
    }

    /**
     * Reuses the goods detail child fragment when it already exists, reloading its data through
     * initData and showing it; otherwise it creates one and adds it under the given tag. Only
     * TAG_GOODS creates a fragment, so any other tag reaches the add call with a null fragment.
     */
    public void initGoodsShowView(String select) {
        LogToFileUtils.getInstance().write("BaseBarcodeFragment initGoodsShowView tag=" + select);
        currentFragment = getChildFragmentManager().findFragmentByTag(TAG_GOODS);

        if (currentFragment != null) {
            ((GoodsDetailFragment) currentFragment).initData();
        }

        if (currentFragment == null) {
            switch (select) {
                case TAG_GOODS:
                    currentFragment = new GoodsDetailFragment();
                    break;
            }
            getChildFragmentManager().beginTransaction().add(R.id.fl_contain_goods_show, currentFragment, select).commit();

        } else {
            getChildFragmentManager().beginTransaction().show(currentFragment).commit();
        }
    }

    /**
     * Returns true when the item was taken, or when the low-weight dialog was shown for it.
     * Returns false when the item is refused or when a wait for a stable scale has been started.
     * The order of checks is: open price dialog, zero price, weight present, weight positive,
     * scale stable, very low weight.
     */
    public boolean onCheckGoods(final PosItem posItem, final PosItemGrade posItemGrade) {
        LogToFileUtils.getInstance().write("BaseBarcodeFragment onCheckGoods");
        if (changePriceDialog != null) {
            LogToFileUtils.getInstance().write("BaseBarcodeFragment onCheckGoods changePriceDialog!=null");
            return false;
        }
        // The zero-price check only covers items without a grade. With matrix pricing active, a
        // non-zero branch price wins; a branch price of 0 falls back to the item's regular price.
        if (!LibConfig.saleParamsBean.isCanSaleZeroPriceItem()) {
            float detailShowPrice = 0f;
            if (posItemGrade == null) {
                if (LibConfig.activeBranch != null && LibConfig.activeBranch.getBranch_matrix_price_actived() && posItem.getBranch_regular_price() != 0) {
                    detailShowPrice = posItem.getBranch_regular_price();
                } else {
                    detailShowPrice = posItem.getItem_regular_price();
                }
            }
            if (posItemGrade == null && detailShowPrice == 0) {
                LogToFileUtils.getInstance().write("BaseBarcodeFragment onCheckGoods detailShowPrice==0");
                toastShort("当前不允许销售单价为0元的商品");
                return false;
            }
        }

        if (ConversionUtil.getWeightFlag(posItem, posItemGrade)) {
            // No reading has arrived yet, so a weighed item cannot be taken.
            if (mCurrentWeightBean == null) {
                return false;
            }

            // A weight of zero or less is refused at once, whether or not the scale is stable;
            // only a positive but unstable weight leads to a wait.
            if (!mCurrentWeightBean.isStable() || suttle <= 0) {
                if (suttle <= 0) {
                    LogToFileUtils.getInstance().write("BaseBarcodeFragment onCheckGoods 当前商品重量为小于等于0 suttle=" + suttle);
                    toastShort("当前商品重量为小于等于0");
                    return false;
                } else {
                    // Stops a second wait and dialog from starting while one is already counting
                    // down; callers keep getting false until it ends.
                    if (disposable == null) {
                        checkGoodsDelay(posItem, posItemGrade);
                    }

                    return false;
                }
            } else {
                // A stable reading ends any pending wait, including the case where the countdown
                // itself called back into this method.
                destroyCheckDelay();
                // Readings under 0.01 need the user to confirm before the item is taken; the
                // dialog text describes this limit as 10 g.
                if (suttle < 0.01) {
                    showLowWeightDialog(posItem, posItemGrade, (float) suttle);
                    return true;
                }
            }

            jumpToSelect(posItem, posItemGrade, (float) suttle);
        } else {
            destroyCheckDelay();
            // Items that are not weighed pass a quantity of 1 whatever the scale shows.
            jumpToSelect(posItem, posItemGrade, 1);
        }

        return true;
    }

    /**
     * Shows the low-weight confirmation. Confirm continues with the weight captured at the time of
     * the check, not a newer reading, and cancel only closes the dialog.
     */
    public void showLowWeightDialog(final PosItem posItem, final PosItemGrade posItemGrade, final float suttle) {
        LogToFileUtils.getInstance().write("BaseBarcodeFragment showLowWeightDialog suttle=" + suttle);
        final CancelDialog cancelDialog = new CancelDialog(getContext(), "当前商品小于10g,是否继续选择");
        cancelDialog.setDialogListener(new CancelDialog.DialogListener() {
            @Override
            public void onCancel() {
                cancelDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                jumpToSelect(posItem, posItemGrade, suttle);
            }

        });
        cancelDialog.show();

    }

    /**
     * Opens a non-cancelable countdown dialog and polls every 500 ms. When a reading is stable,
     * onCheckGoods runs again and ends the wait through destroyCheckDelay; if no stable reading
     * comes, the complete callback tells the user the scale is not stable.
     */
    private void checkGoodsDelay(final PosItem posItem, final PosItemGrade posItemGrade) {
        LogToFileUtils.getInstance().write("BaseBarcodeFragment checkGoodsDelay");
        checkGoodsDelayDialog = new CheckGoodsDelayDialog(getContext());
        checkGoodsDelayDialog.show();
        checkGoodsDelayDialog.setCancelable(false);
        checkGoodsDelayDialog.updateTime(DELAY_CHECK);
        // Counts down the remaining milliseconds while waiting for the scale to settle
        disposable = Observable.interval(500, TimeUnit.MILLISECONDS).take(4)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return DELAY_CHECK * 1000 - aLong * 500;
                    }
                }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The countdown display is updated on every tick, even when no reading has
                        // arrived yet.
                        checkGoodsDelayDialog.updateTime((int) (aLong / 1000));
                        if (mCurrentWeightBean == null) {
                            return;
                        }
                        if (mCurrentWeightBean.isStable()) {
                            onCheckGoods(posItem, posItemGrade);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        LogToFileUtils.getInstance().write("BaseBarcodeFragment checkGoodsDelay  error=" + throwable.getMessage());
                        destroyCheckDelay();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        LogToFileUtils.getInstance().write("BaseBarcodeFragment checkGoodsDelay complete");
                        toastShort("称未稳定");
                        if (checkGoodsDelayDialog != null && checkGoodsDelayDialog.isShowing()) {
                            checkGoodsDelayDialog.dismiss();
                        }
                        destroyCheckDelay();
                    }
                });
    }

    /**
     * Stops the countdown and closes its dialog, and it can be called when no wait is pending.
     * Clearing disposable lets onCheckGoods start a new wait later.
     */
    private void destroyCheckDelay() {
        LogToFileUtils.getInstance().write("BaseBarcodeFragment destroyCheckDelay");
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
     * Refuses weights above 15 before changing any state, so an overload leaves the previous
     * item's fields as they were.
     */
    private void jumpToSelect(PosItem posItem, PosItemGrade posItemGrade, float suttel) {
        LogToFileUtils.getInstance().write("BaseBarcodeFragment jumpToSelect suttel");
        if (suttel > 15) {
            toastShort("当前重量已经过载！");
            return;
        }

        price = RetailPosManager.getInstance().getItemRegularPrice(posItem, posItemGrade);
        // Graded items use the grade's name and grade barcode, which setBarcodeModel then prefers
        // over a barcode built from itemNum.
        if (posItemGrade == null) {
            goodsName = posItem.getItem_name();
            itemNum = posItem.getItem_num();
            itemGradeNum = null;
        } else {
            goodsName = posItemGrade.getItem_grade_name();
            itemNum = posItemGrade.getItem_num();
            itemGradeNum = posItemGrade.getItem_grade_barcode();
        }

        if (ConversionUtil.getWeightFlag(posItem, posItemGrade)) {
            this.isWeight = true;
        } else {
            this.isWeight = false;
            // Forces the quantity to 1 for items that are not weighed, even when a weight was
            // passed in.
            suttel = 1;
        }

        // For price-changeable items with the dialog setting on, the label is not built here; the
        // dialog receives this fragment, and refresh is the method here that takes a new price and
        // builds the label.
        if (posItem.getItem_pos_change_price_flag() && LibConfig.saleParamsBean.isChangePriceItemShowDialog()) {

            changePriceDialog = new ChangePriceBarcodeDialog(this, posItem, posItemGrade);
            changePriceDialog.show();
            changePriceDialog.setCancelable(false);
            changePriceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    changePriceDialog = null;
                }
            });
        } else {
            setBarcodeModel(price, suttel);
        }
    }

    /**
     * Uses the grade barcode when there is one, otherwise a barcode built from itemNum. Items that
     * fail isPrint get a toast and produce neither event.
     */
    private void setBarcodeModel(float price, float suttel) {
        LogToFileUtils.getInstance().write("BaseBarcodeFragment setBarcodeModel");
        String barCode;
        if (TextUtils.isEmpty(itemGradeNum)) {
            barCode = WeightPrintBarcodeUtil.getBarcode(itemNum);
        } else {
            barCode = itemGradeNum;
        }
        if (WeightPrintBarcodeUtil.isPrint(barCode)) {
            // Runs before the model is built, so the screen and BarcodeEvent are updated before
            // the label's own quantity check.
            updateWeightGoods(price, suttel);
            BarcodeModel barcodeModel = new BarcodeModel();
            barcodeModel.setName(goodsName);
            barcodeModel.setNumUnit("数量");
            barcodeModel.setPrice(NumberUtil.getNewFloatString(price));
            barcodeModel.setPriceUnit("单价(元)");
            barcodeModel.setNum(isWeight ? NumberUtil.getDotThreeString(suttel) : "1");
            barcodeModel.setTotalMoneyUnit("金额(元)");
            // Weighed example: price 12.5 and suttle 0.345 give quantity "0.345" and total
            // 12.5*0.345 = 4.3125, formatted by getNewFloatString. Unweighted items use quantity
            // "1" and total equal to price.
            barcodeModel.setTotalMoney(NumberUtil.getNewFloatString(isWeight ? suttel * price : price));
            // The quantity is read back from its formatted string, so a weight that formats to
            // zero is refused here and no label is sent.
            if (Float.parseFloat(barcodeModel.getNum()) <= 0) {
                Toast.makeText(getContext(), "秤重商品数量不能小于等于0", Toast.LENGTH_SHORT).show();
                return;
            }

            // The barcode encodes the price and the parsed quantity, so it matches the values
            // printed on the label.
            barcodeModel.setBarcode(WeightPrintBarcodeUtil.setWeightBarcode(barCode, price, Float.parseFloat(barcodeModel.getNum())));
            barcodeModel.setDate("包装日期:" + TimeUtil.getInstance().getCurrDateSelfType("yyyy-MM-dd"));
            // A missing active branch, or a null branch phone or address, becomes an empty string
            // after the label prefix.
            barcodeModel.setPhone("门店电话:" + (LibConfig.activeBranch == null || LibConfig.activeBranch.getBranch_phone() == null ? "" : LibConfig.activeBranch.getBranch_phone()));
            barcodeModel.setAddress("门店地址:" + (LibConfig.activeBranch == null || LibConfig.activeBranch.getBranch_addr() == null ? "" : LibConfig.activeBranch.getBranch_addr()));

            PrintBarcodeEvent event = new PrintBarcodeEvent();
            event.setBarcodeModel(barcodeModel);
            // Printing is handed off through EventBus; this class only posts the filled model.
            EventBus.getDefault().post(event);
        } else {
            CustomToast.toastLong("该商品不符合打印规则");
        }
    }

    /**
     * Shows unit price and total on screen, then posts a BarcodeEvent with the same formatted
     * values. The on-screen text is set before the quantity check, so the display changes even
     * when the event is not posted.
     */
    public void updateWeightGoods(float price, float suttle) {
        LogToFileUtils.getInstance().write("BaseBarcodeFragment updateWeightGoods price=" + price + "  suttle=" + suttle);
        mTvGoodsSimplePrice.setText(NumberUtil.getNewFloatString(price));
        mTvGoodsTotalMoney.setText(NumberUtil.getNewFloatString(isWeight ? price * suttle : price));
        BarcodeEvent barcodeEvent = new BarcodeEvent();
        barcodeEvent.setPrice(NumberUtil.getNewFloatString(price));
        barcodeEvent.setNum(isWeight ? NumberUtil.getDotThreeString(suttle) : "1");
        barcodeEvent.setTotalPrice(NumberUtil.getNewFloatString(isWeight ? suttle * price : price));
        barcodeEvent.setName(goodsName);
        barcodeEvent.setItemNum(String.valueOf(itemNum));
        barcodeEvent.setWeight(isWeight);
        if (Float.parseFloat(barcodeEvent.getNum()) <= 0) {
            Toast.makeText(getContext(), "秤重商品数量不能小于等于0", Toast.LENGTH_SHORT).show();
            return;
        }

        // The event's barcode is always built from itemNum, using the parsed quantity just as the
        // label does.
        barcodeEvent.setBarcode(WeightPrintBarcodeUtil.setWeightBarcode(WeightPrintBarcodeUtil.getBarcode(itemNum), price, Float.parseFloat(barcodeEvent.getNum())));

        EventBus.getDefault().post(barcodeEvent);

    }


    /**
     * Stores the new price and rebuilds the label with the latest scale weight; for items that are
     * not weighed, setBarcodeModel still uses quantity "1" because isWeight is false.
     */
    public void refresh(float price) {
        LogToFileUtils.getInstance().write("BaseBarcodeFragment refresh");
        this.price = price;
        setBarcodeModel(price, (float) suttle);
    }

    @Override
    public void onDestroy() {
        LogToFileUtils.getInstance().write("BaseBarcodeFragment onDestroy");
        super.onDestroy();
        // Releases the scale only when the fragment is destroyed, which is later than the EventBus
        // unregister in onDestroyView.
        if (MachineHandler.getInstance().getWeight() != null) {
            MachineHandler.getInstance().getWeight().release();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_reset_zero:
                LogToFileUtils.getInstance().write("BaseBarcodeFragment onClick bt_reset_zero");
                if (MachineHandler.getInstance().getWeight() != null) {
                    // Sends the zero command to the scale; the change shows up through later
                    // getWeight calls.
                    MachineHandler.getInstance().getWeight().zero();
                }
                break;

            case R.id.btn_exit:
                LogToFileUtils.getInstance().write("BaseBarcodeFragment onClick btn_exit");
                if (MachineHandler.getInstance().getBarcodeInterface() != null) {
                    // The label printer is released only on this exit path, before the app returns
                    // to LoginSecondActivity and this activity finishes.
                    MachineHandler.getInstance().getBarcodeInterface().release();
                }
                getActivity().startActivity(new Intent(getActivity(), LoginSecondActivity.class));
                getActivity().finish();

                break;
            case R.id.btn_terminal_goods_setting:
                LogToFileUtils.getInstance().write("BaseBarcodeFragment onClick btn_terminal_goods_setting");
                ((BarcodeActivity) getActivity()).replaceFragment("terminalGoodsSetting");
                break;

            case R.id.btn_adjust_price:
                LogToFileUtils.getInstance().write("BaseBarcodeFragment onClick btn_adjust_price");
                // Price adjustment opens only when the active branch uses matrix pricing;
                // otherwise the user gets a toast.
                if (LibConfig.activeBranch != null && LibConfig.activeBranch.getBranch_matrix_price_actived()) {
                    ((BarcodeActivity) getActivity()).replaceFragment("adjustPrice");
                } else {
                    toastShort("当前门店未启用门店价格，不允许调价");
                }
                break;
        }
    }

    @Override
    public void getWeight(final WeightBean weightBean) {
        if (LibConfig.saleParamsBean != null
                && LibConfig.saleParamsBean.isEnableWeightRatio() && LibConfig.saleParamsBean.getWeightRatio() > 0) {
            weightBean.setWeight(NumberUtil.mul(weightBean.getWeight(), LibConfig.saleParamsBean.getWeightRatio()));
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCurrentWeightBean = weightBean;

                suttle = weightBean.getWeight();
                // The reading may arrive after the fragment has left its activity or lost its
                // view; touching the views then is skipped, but the fields above are already
                // updated.
                if (isDetached() || !isAdded() || getView() == null) {
                    return;
                }

                // State 1 and state 2 each show a fixed red text instead of a number, and the live
                // totals are not updated for them.
                if (weightBean.getState() == 1) {
                    mTvGoodsWeight.setTextColor(getResources().getColor(R.color.color_f94c51));
                    mTvGoodsWeight.setText("过载");
                    return;
                } else if (weightBean.getState() == 2) {
                    mTvGoodsWeight.setTextColor(getResources().getColor(R.color.color_f94c51));
                    mTvGoodsWeight.setText("负载");
                    return;
                } else {
                    // Matches the limit in jumpToSelect: above 15 the display shows overload, and
                    // the totals are not updated.
                    if (weightBean.getWeight() > 15) {
                        mTvGoodsWeight.setTextColor(getResources().getColor(R.color.color_f94c51));
                        mTvGoodsWeight.setText("过载");
                        return;
                    }

                    // Green marks a stable reading; red marks one that is still moving.
                    if (weightBean.isStable()) {
                        mTvGoodsWeight.setTextColor(getResources().getColor(R.color.color_green));
                    } else {
                        mTvGoodsWeight.setTextColor(getResources().getColor(R.color.color_f94c51));
                    }
                    mTvGoodsWeight.setText(NumberUtil.getDotThreeString(weightBean.getWeight()));
                    // Totals follow the scale only for a weighed item that passes the same print
                    // check as setBarcodeModel, so a refused item's totals stay as they were.
                    if (isWeight && WeightPrintBarcodeUtil.isPrint(TextUtils.isEmpty(itemGradeNum) ? WeightPrintBarcodeUtil.getBarcode(itemNum) : itemGradeNum)) {
                        updateWeightGoods(price, (float) suttle);
                    }
                }

            }
        });
    }

    /**
     * Runs on the main thread whenever an AdjustGoodsModel is posted, so the goods detail reloads
     * after a price adjustment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageRecive(AdjustGoodsModel model) {
        LogToFileUtils.getInstance().write("BaseBarcodeFragment onClick onMessageRecive");
        initGoodsShowView(TAG_GOODS);

    }

}
