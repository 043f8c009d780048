/*
 * Decides whether and how a looked-up item becomes a line on the current cash order. onCheckGoods
 * picks a flow by cash mode. The normal flow rejects items for stock, supplier, overload or
 * zero-price rules, then splits on whether the item is weighed. Weighed items depend on the shared
 * scale state (suttle, unStable, ReadOver): an unstable reading starts a two-second retry timer
 * held in disposable, and distroyCheckDelay must run before the next timer can start. Every
 * accepted item ends in startCreatePosOrderCheck, which sends kit items through an extra check
 * first.
 */
package com.norvador.pos.ui.cash;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.norvador.pos.adapter.SelectGoodsAdapter;
import com.norvador.pos.dialog.AddClientView;
import com.norvador.pos.dialog.ChangePriceDialog;
import com.norvador.pos.dialog.CheckGoodsDelayDialog;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.dialog.ItemPackageDialog;
import com.norvador.pos.machine.weight.WeightListener;
import com.norvador.pos.model.WeightModel;
import com.norvador.pos.ui.common.CardChangeView;
import com.norvador.pos.ui.common.CommonView;
import com.norvador.pos.ui.common.PolicyLimitView;
import com.norvador.pos.ui.home.HomeView;
import com.norvador.pos.ui.system.damaged.DamagedView;
import com.norvador.pos.ui.system.data_synchronous.ShiftTableUpLoadView;
import com.norvador.pos.ui.system.returngoods.ReturnGoodsView;
import com.norvador.pos.ui.system.transferout.TransferOutView;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.DiscountCodeImpl;
import com.norvador.poslib.call.impl.InventoryImpl;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.PointOrderImpl;
import com.norvador.poslib.call.impl.PosCarryLogImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.call.impl.PosMachineImpl;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.ItemPackage;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.entity.PointOrderDetial;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.PosItemKit;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.PosOrderState;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.ConversionUtil;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PosOrderStateUtil;
import com.norvador.poslib.utils.TimeUtil;
import com.rt.printerlibrary.observer.PrinterObserver;
import com.elveria.tsscale.TADCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.TimeUnit;

public abstract class BaseCashFragment extends BaseCashIgnoreFragment implements CardChangeView,
        ScanResultListener,
        View.OnClickListener,
        HomeView,
        CommonView,
        PrinterObserver,
        SelectGoodsAdapter.OnSelectGoodsListener,
        ShiftTableUpLoadView,
        TransferOutView,
        AddClientView,
        DamagedView,
        ReturnGoodsView,
        PromotionView, WeightListener, ChangePriceDialog.ChangePriceCallback, PolicyLimitView, TADCallback {

    /**
     * Null until createNewOrder builds it; createNewOrder only builds a new order while this is
     * null, so one order collects items until something clears the field.
     */
    public PosOrder currentPosOrder;
    private ChangePriceDialog changePriceDialog;

    protected Button btnPointExchange;
    protected TextView mTvGoodsSimplePrice;
    protected TextView mTvGoodsTotalMoney;
    protected EditText mEtInputGoodsInfo;
    //重量
    protected double suttle;

    /**
     * Turns the point-exchange button on only for a line that can be redeemed. That needs a
     * selected line, a logged-in member, a line whose state name is not the gift marker, an item
     * type other than 10, and cash mode; in every other case the button is turned off and reset to
     * its default label.
     */
    protected void refreshPointExchangeStatus(PosOrderDetail selectCheckOutGoodsBean) {
        if (selectCheckOutGoodsBean != null
                && GlobalDataHelper.getInstance().getVipUserInfo() != null
                && !"赠送".equals(selectCheckOutGoodsBean.getOrderDetailStateName())
                && selectCheckOutGoodsBean.getPosItem().getItem_type() != 10
                && CashModeUtils.isCashMode()) {
            // A null flag means the line was never looked up. The lookup result is cached on the
            // line, so later refreshes skip PointOrderImpl.
            if (selectCheckOutGoodsBean.getPoint_order_detail() == null) {
                PointOrderDetial pointOrderDetails = PointOrderImpl.getInstance().getPointOrderDetails(selectCheckOutGoodsBean.getItemNum());
                if (pointOrderDetails != null) {
                    selectCheckOutGoodsBean.setPoint_order_detail(true);
                    // The points value is cast to int, so a fractional value such as 12.7 is
                    // stored as 12.
                    selectCheckOutGoodsBean.setPoint_order_detail_point((int) pointOrderDetails.getPoint_order_detail_point());
                } else {
                    selectCheckOutGoodsBean.setPoint_order_detail(false);
                    // With no point-order entry, any earlier exchange flag is also cleared, so the
                    // button can't show the cancel label.
                    selectCheckOutGoodsBean.setPoint_exchange(false);
                }
            }
            if (selectCheckOutGoodsBean.getPoint_order_detail()) {
                btnPointExchange.setEnabled(true);
                // The label toggles between cancel and exchange from the line's current exchange
                // flag.
                if (selectCheckOutGoodsBean.getPoint_exchange()) {
                    btnPointExchange.setText("取消兑换");
                } else
                    btnPointExchange.setText("积分兑换");
            } else {
                btnPointExchange.setEnabled(false);
                btnPointExchange.setText("积分兑换");
            }
        } else {
            btnPointExchange.setEnabled(false);
            btnPointExchange.setText("积分兑换");
        }
    }
    //使用控件
    protected CheckGoodsDelayDialog checkGoodsDelayDialog;//请稍后dialog
    /**
     * Non-null only while the weight-retry timer from checkGoodsDelay runs. onCheckGoodsNextNormal
     * starts a new timer only when this is null, so repeated scans don't stack timers.
     */
    protected Disposable disposable;//获取稳定重激稳定与不稳定回调
    protected boolean ReadOver = false;//标记电子称重量已经读过,一般用来判断下电子称重量没有改变的情况
    /**
     * Read at the ReadOver check together with ReadOver. A source of 0 lets the same reading be
     * used again.
     */
    public WeightModel mCurrentWeightModel = null;

    public boolean isOverWeight = false;
    protected boolean unStable = false;//只限不稳定回调使用,下次稳定后判断是null下一步
    public boolean isScanResult;

    protected PosOrderDetail mSelectWeightBean;




    //根据各种不同的模式开启不同的结账流程
    public void onCheckGoods(PosItem posItem, PosItemGrade posItemGrade) {
        // Inventory mode and print-package mode take their own flows. Every other mode, including
        // third-party sale mode, goes through onCheckGoodsNextNormal.
        if (CashModeUtils.isInventoryMode()) {
            onCheckGoodsNextInventory(posItem, posItemGrade);
        } else if (CashModeUtils.isPrintPackageMode()) {
            onPrintPackageCheckGoods(posItem, posItemGrade);
        } else {
            onCheckGoodsNextNormal(posItem, posItemGrade);
        }
    }




    protected void onCheckGoodsNextNormal(PosItem posItem, PosItemGrade posItemGrade) {
        // A null item, as from a failed lookup, only clears the pending discount code and adds
        // nothing.
        if (posItem == null) {
            DiscountCodeImpl.getInstance().clearDiscountCode();
            return;
        }
        DiscountCodeImpl.getInstance().checkDiscountCode(posItem,posItemGrade,false);
        clearDiscountCode();
        // Types 4 to 9 except 6 skip the item's own stock check. Of these, only 4 and 8 check
        // stock on their components, and one component out of stock blocks the whole kit.
        if (posItem.getItem_type() >= 4 && posItem.getItem_type() <= 9 && posItem.getItem_type() != 6) {//如果是组合或者是拆分
            if (posItem.getItem_type() == 4 || posItem.getItem_type() == 8) {//如果是组合
                for (PosItemKit posItemKit : posItem.getPosItemKitList()) {
                    PosItem posItemByItemNum2 = PosItemImpl.getInstance().getPosItemByNum2(Long.toString(posItemKit.getKit_item_num()));
                    // Components that may be sold without stock, or that can't be found by number,
                    // are skipped.
                    if (posItemByItemNum2 != null && !posItemByItemNum2.getItem_sale_no_store()) {
                        boolean inventory = InventoryImpl.getInstance().queryGoodsInventoryByItemNum(posItemKit.getKit_item_num());
                        if (!inventory) {
                            toastShort("当前商品的组合明细已经负库存，不允许销售！");
                            return;
                        }
                    }
                }
            }
        } else {
            // Any other type is blocked when it is out of stock, unless it may be sold without
            // stock.
            if (!posItem.getItem_sale_no_store() && !InventoryImpl.getInstance().queryGoodsInventoryByItemNum(posItem.getItem_num())) {
                toastShort("当前商品已经负库存，不允许销售！");
                return;
            }
        }
        //        是商超版本&开启无供货关系不允许销售&无供货关系 就不允许销售
        if (UserDao.getProductName().contains("乐檬商超管理系统(V2020)")) {
            if (LibConfig.saleParamsBean != null) {
                boolean disableSaleWithoutStoreItemSupplier = LibConfig.saleParamsBean.isDisableSaleWithoutStoreItemSupplier();
                if (disableSaleWithoutStoreItemSupplier) {
                    if (posItem.getHas_supplier() != null && !posItem.getHas_supplier()) {
                        toastShort("商品无供货关系不允许销售");
                        return;
                    }
                }
            }
        }
        // A weighed item can't be added while the scale reports overload. Non-weighed items pass.
        if (ConversionUtil.getWeightFlag(posItem, posItemGrade) && isOverWeight) {
            toastShort("当前已过载");
            return;
        }

        // No item is added while a change-price dialog reference is held.
        if (changePriceDialog != null) {
            return;
        }
        //        不能销售零元商品
        if (!LibConfig.saleParamsBean.isCanSaleZeroPriceItem()) {
            // The zero-price check applies only to items without a grade. The branch price is used
            // when matrix pricing is on and that price is non-zero, so a branch price of 0 falls
            // back to the regular price, and the item is blocked if that is also 0.
            if (posItemGrade == null) {
                float itemRegularPrice = 0f;
                if (LibConfig.activeBranch != null && LibConfig.activeBranch.getBranch_matrix_price_actived() && posItem.getBranch_regular_price() != 0) {
                    itemRegularPrice = posItem.getBranch_regular_price();
                } else {
                    itemRegularPrice = posItem.getItem_regular_price();
                }
                if (itemRegularPrice == 0) {
                    toastShort("当前不允许销售单价为0元的商品");
                    return;
                }
            }
        }

        // Clears the input box only after every rejection check has passed, so a rejected code
        // stays visible.
        mEtInputGoodsInfo.setText("");
        if (ConversionUtil.getWeightFlag(posItem, posItemGrade)) {//是称重商品
            // Rejects a weighed item whose reading was already used for an earlier line, so one
            // placement can't be added twice. A scanned item gets a dialog and a typed item gets a
            // toast.
            if (ReadOver && mCurrentWeightModel.source != 0) {//称重重量已读过且重量来源不为0时才判断
                if (isScanResult) {
                    showNoScanResultDialog("当前商品重量未改变!");
                } else {
                    toastShort("当前商品重量未改变!");
                }
                return;
            }
            //不稳定or重量为0
            if (unStable || suttle <= 0) {
                if (suttle <= 0) {
                    toastShort("当前商品重量为小于等于0");
                    return;
                }
                if (disposable == null) {
                    checkGoodsDelay(posItem, posItemGrade);
                }

                return;
            }
            // A stable reading stops any retry timer and its dialog before the item is added.
            distroyCheckDelay();

            // Positive readings below 0.01 go to the low-weight dialog. For example 0.005 is held
            // there, and 0.01 continues.
            if (suttle < 0.01) {//最小结算重量
                showLowWeightDialog(posItem, posItemGrade, (float) suttle);
                return;
            }
            // Marks this reading as used; the ReadOver check above rejects it until the scale
            // state changes.
            ReadOver = true;

            // Package handling applies when either the item or its grade has packaging turned on.
            if ((posItem.getItem_package_actived() != null && posItem.getItem_package_actived())
                    || (posItemGrade != null && posItemGrade.getItem_grade_package_actived() != null && posItemGrade.getItem_grade_package_actived())) {
                /**
                 * 如果商品中的包装条形码不为空则不选择件重,直接按1件结算
                 */
                if (TextUtils.isEmpty(posItem.getPackage_item_code())) {//可以选件重
                    showItemPackageDialog(posItem, posItemGrade);
                } else {
                    // A package barcode means the weight is not split: the line is added as
                    // quantity 1 with no tare.
                    startCreatePosOrderCheck(posItem, posItemGrade, 1, null, 1, true);
                }
            } else {
                // A plain weighed item uses the net weight as its quantity, for example 0.35 from
                // the scale.
                startCreatePosOrderCheck(posItem, posItemGrade, (float) suttle, null, 1, true);
            }
        } else {
            distroyCheckDelay();

            float amount = 1;
            // In third-party sale mode the quantity is the item's sale-mode rate instead of 1.
            if (CashModeUtils.isThirdSaleMode()) {//如果是第三方销售模式
                amount = posItem.getSale_mode_item_rate();
            }
            //是普通商品
            startCreatePosOrderCheck(posItem, posItemGrade, amount, null, 1, true);
        }
    }


    /**
     * Lets the cashier pick a package and bills the scale weight minus that package's weight.
     * Choosing no package bills the full weight with no tare.
     */
    private void showItemPackageDialog(PosItem posItem, PosItemGrade posItemGrade) {
        ItemPackageDialog itemPackageDialog = new ItemPackageDialog();
        itemPackageDialog.setOnItemPackageListener(new ItemPackageDialog.OnItemPackageListener() {
            @Override
            public void select(ItemPackage itemPackage) {
                float weight = 0f;
                float amount = 0f;
                if (itemPackage == null) {//不知道是哪种包装,包装重量为0
                    weight = 0f;
                    amount = (float) suttle;
                } else {
                    // The stored package weight is divided by 1000, then multiplied by the weight
                    // ratio when the ratio is enabled and positive. For example 50 becomes 0.05,
                    // and with a ratio of 2 it becomes 0.1.
                    weight = NumberUtil.div(itemPackage.getPos_item_package_weight(), 1000f);
                    if (LibConfig.saleParamsBean != null) {
                        if (LibConfig.saleParamsBean.isEnableWeightRatio()) {
                            //重量系数
                            if (LibConfig.saleParamsBean.getWeightRatio() > 0) {
                                weight = NumberUtil.mul(weight, LibConfig.saleParamsBean.getWeightRatio());
                            }
                        }
                    }

                    // Net quantity is the scale weight minus the tare. For example 0.5 - 0.1 =
                    // 0.4.
                    amount = NumberUtil.sub((float) suttle, weight);
                }
                //可以添加包装的商品不可以设置0重量
                if (amount <= 0) {
                    new CommonDialog.Builder(getContext())
                            .setTitle("温馨提示")
                            .setContent("商品净含量必须大于等于零")
                            .setImgRes(com.norvador.pos.R.drawable.icon_worn)
                            .setSingle(true)
                            .create()
                            .show();
                    return;
                }
                // The tare is put on the item before the line is created, so order creation can
                // read it.
                posItem.setPackageWeight(weight);//这里是包装重量
                startCreatePosOrderCheck(posItem, posItemGrade, amount, null, 1, true);
                if (itemPackage != null) {//保存包装重量
                    // The chosen package is logged only for a real package, after the line is
                    // added, against whatever currentPosOrder is at that point.
                    PosCarryLogImpl.getInstance().tryItemPackage(weight, posItem, posItemGrade, currentPosOrder);
                }
            }
        });
        itemPackageDialog.show(getChildFragmentManager(), "ItemPackageDialog");
    }


    /**
     * Retries a weighed item every 500 ms while the scale settles. The dialog shows the seconds
     * left.
     */
    public void checkGoodsDelay(PosItem finalItem, PosItemGrade posItemGrade) {

        checkGoodsDelayDialog = new CheckGoodsDelayDialog(getContext());
        checkGoodsDelayDialog.show();
        //        防止弹框的点击屏幕直接关闭,有些弹框，点击弹框外面就消失,这里是设置点击弹框外不消失
        checkGoodsDelayDialog.setCancelable(false);

        int time = 2;
        checkGoodsDelayDialog.updateTime(time);

        // take(time * 2) gives four ticks over two seconds. The map turns ticks 0 to 3 into 2000,
        // 1500, 1000 and 500 ms left, which the dialog shows as 2, 1, 1 and 0 seconds.
        disposable = Observable.interval(500, TimeUnit.MILLISECONDS).take(time * 2)//定时器
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return time * 1000 - (aLong * 500);
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        int seconds = (int) (aLong / 1000);
                        checkGoodsDelayDialog.updateTime(seconds);
                        // On a stable tick onCheckGoods runs again. If that adds the item it calls
                        // distroyCheckDelay, which disposes this subscription, so the completion
                        // warning never appears.
                        if (!unStable) {
                            onCheckGoods(finalItem, posItemGrade);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        distroyCheckDelay();

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if (checkGoodsDelayDialog != null) {
                            if (checkGoodsDelayDialog.isShowing()) {
                                checkGoodsDelayDialog.dismiss();
                            }
                        }
                        distroyCheckDelay();

                        String item_name = "";
                        if (posItemGrade != null) {
                            item_name = posItemGrade.getItem_grade_name();
                        } else {
                            item_name = finalItem.getItem_name();
                        }
                        showWarnDialog("", "商品[" + item_name + "]未录入\n请放置称重商品并保持稳定!", true);
                    }
                });
    }

    /**
     * Always nulls disposable so the unstable-weight path can start a new timer. The dialog
     * reference is cleared only when it was showing.
     */
    public void distroyCheckDelay() {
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
     * Shows a line's stored price and amount. The amount text "-0.00" is replaced by "0.00".
     */
    public void updateWeightGoods(PosOrderDetail selectCheckOutGoodsBean) {
        mTvGoodsSimplePrice.setText(NumberUtil.getNewFloatString(selectCheckOutGoodsBean.getOrderDetailPrice()));
        String orderDetailMoney = NumberUtil.getNewFloatString(selectCheckOutGoodsBean.getOrderDetailMoney());
        if ("-0.00".equals(orderDetailMoney)) {//避免显示-0.00
            mTvGoodsTotalMoney.setText("0.00");
        } else {
            mTvGoodsTotalMoney.setText(orderDetailMoney);
        }
    }

    /**
     * Shows a live total for the selected weighed line as its price times the current scale
     * weight. For example 12.5 × 0.4 gives 5.00. Without a selected line nothing changes.
     */
    public void updateWeightGoods() {
        if (mSelectWeightBean == null) return;
        mTvGoodsSimplePrice.setText(NumberUtil.getNewFloatString(mSelectWeightBean.getOrderDetailPrice()));

        float orderDetailMoney =NumberUtil.getNewFloat(mSelectWeightBean.getOrderDetailPrice()*(float)suttle);
        String orderDetail = NumberUtil.getNewFloatString(orderDetailMoney);
        if ("-0.00".equals(orderDetail)) {//避免显示-0.00
            if (mTvGoodsTotalMoney!=null){
                mTvGoodsTotalMoney.setText("0.00");
            }
        } else {
            if (mTvGoodsTotalMoney!=null){
                mTvGoodsTotalMoney.setText(orderDetail);
            }
        }
    }
    //是否显示修改单价对话框
    private boolean isShowChangePrice(boolean isGoodsPriceNull, float itemRegularPrice) {
        // The first case asks for a price whenever the item has no price, the setting is on, the
        // user holds the price-change privilege, and third-party sale mode is off. The second
        // case, with the setting off, asks only when the regular price is also 0 and third-party
        // mode is off.
        if (LibConfig.saleParamsBean.isChangePriceItemShowDialog() && isGoodsPriceNull && PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "修改单价", "查询", LibConfig.systemRoleList) && !CashModeUtils.isThirdSaleMode()) {
            return true;
        } else if (!LibConfig.saleParamsBean.isChangePriceItemShowDialog() && isGoodsPriceNull && PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "修改单价", "查询", LibConfig.systemRoleList)) {
            {
                if (itemRegularPrice == 0) {
                    if (!CashModeUtils.isThirdSaleMode())
                        return true;
                }
            }
        }
        return false;
    }


    private void createNewOrder() {
        if (currentPosOrder == null) {
            currentPosOrder = new PosOrder();
            ShiftTable currentShiftTableSafely = RetailPosManager.getInstance().getCurrentShiftTableSafely();
            // The order number comes from a key built from the current shift's book code, branch
            // and business day, the "POS_ORDER" type and this machine's sequence. The key is saved
            // right after it is built.
            KeyGeneratorBizday keyGeneratorBizday = KeyGeneratorBizdayImpl.getInstance().createPosOrderKG(
                    currentShiftTableSafely.getSystemBookCode(),
                    currentShiftTableSafely.getBranchNum(),
                    currentShiftTableSafely.getShiftTableBizday(),
                    "POS_ORDER",
                    PosMachineImpl.getInstance().getPosMachine().getPos_machine_sequence());
            KeyGeneratorBizdayImpl.getInstance().saveKeyGeneratorBizday(keyGeneratorBizday);

            currentPosOrder.setOrderNo(keyGeneratorBizday.getKeyGBString());
            LogToFileUtils.getInstance().write("创建新订单:"+keyGeneratorBizday.getKeyGBString());
            // New orders start in state 1. The salesman is the operator only when the sale
            // parameter says so; otherwise it is empty.
            PosOrderState orderState = PosOrderStateUtil.getOrderState(1);
            currentPosOrder.setOrderStateCode(orderState.ORDER_STATE_CODE);
            currentPosOrder.setOrderStateName(orderState.ORDER_STATE_NAME);
            currentPosOrder.setOrderOperator(LibConfig.activeAppUser.getApp_user_name());
            if (LibConfig.saleParamsBean.isOperatorAsDefaultSaleman()) {
                currentPosOrder.setOrderSoldBy(LibConfig.activeAppUser.getApp_user_name());
            } else {
                currentPosOrder.setOrderSoldBy("");
            }
            currentPosOrder.setOrderPayee(LibConfig.activeAppUser.getApp_user_name());
            currentPosOrder.setOrderDate(TimeUtil.getInstance().stampToDate(System.currentTimeMillis()));
            // An active client is linked to the order only when one is set.
            if (LibConfig.activeClientUser != null) {
                currentPosOrder.setClientFid(LibConfig.activeClientUser.getClient_fid());
            }
            // The select adapter is bound only after all order fields are set.
            bindSelectAdapter();
        }

    }
    /**
     * Kit items (types 4 and 8) go through the kit check when the flag is true. Every other item,
     * or a false flag, creates the order line directly. Every call in this class passes true.
     */
    private void startCreatePosOrderCheck(PosItem item, PosItemGrade posItemGrade, float amount, PosOrderDetail itemIncomeDetails, int ladder_price_num, boolean showAssemblyOrSplitsDialog) {
        //判断当前商品是否是组合
        if (item != null && (item.getItem_type() == 4 || item.getItem_type() == 8) && showAssemblyOrSplitsDialog) {
            checkIsKitGoods(item, posItemGrade, amount, itemIncomeDetails, ladder_price_num);
        } else {
            startCreatePosOrder(item, posItemGrade, amount, itemIncomeDetails, ladder_price_num);
        }
    }
}
