/*
 * Adds a scanned or picked item to the current sale order on the cash screen. The order is created
 * on first use, and weight and kit input are gathered first. checkIsKitGoods either goes straight
 * to startCreatePosOrder or first chains one weighing dialog per kit component with an unfixed
 * amount. startCreatePosOrder creates and numbers a new order and asks promotionPre for limit
 * promotions, or adds the line at once through jumpToSelect (type 1, item plus weight) or
 * jumpToSelectByOutBar (type 2, a prebuilt detail). These paths share currentPosOrder, the scale
 * fields suttle, unStable and ReadOver, and the running mTemporaryWeight. settlementResult decides
 * whether coupons are issued before settlement continues.
 */
package com.norvador.pos.ui.cash;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import com.norvador.pos.R;
import com.norvador.pos.adapter.SelectGoodsAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.dialog.AddClientView;
import com.norvador.pos.dialog.CancelDialog;
import com.norvador.pos.dialog.ChangePriceDialog;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.dialog.InputKitGoodsDialog;
import com.norvador.pos.dialog.ItemPackageDialog;
import com.norvador.pos.machine.weight.WeightListener;
import com.norvador.pos.model.WeightModel;
import com.norvador.pos.ui.common.CardChangeView;
import com.norvador.pos.ui.common.CommonView;
import com.norvador.pos.ui.common.PolicyLimitView;
import com.norvador.pos.ui.doublescreen.CustomerEngine;
import com.norvador.pos.ui.home.HomeView;
import com.norvador.pos.ui.system.damaged.DamagedView;
import com.norvador.pos.ui.system.data_synchronous.ShiftTableUpLoadView;
import com.norvador.pos.ui.system.returngoods.ReturnGoodsView;
import com.norvador.pos.ui.system.transferout.TransferOutView;
import com.norvador.pos.utils.AliIOTUtils;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.pos.utils.WeightPrintBarcodeUtil;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.MarketActionImpl;
import com.norvador.poslib.call.impl.PosCarryLogImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.call.impl.PosMachineImpl;
import com.norvador.poslib.call.impl.SaleModeImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.CardTypeParam;
import com.norvador.poslib.entity.ItemPackage;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.PosItemKit;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.PosOrderState;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.ConversionUtil;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PosOrderCalcUtil;
import com.norvador.poslib.utils.PosOrderStateUtil;
import com.norvador.poslib.utils.TagUtils;
import com.norvador.poslib.utils.TimeUtil;
import com.norvador.poslib.utils.VoiceManage;
import com.rt.printerlibrary.observer.PrinterObserver;
import com.elveria.tsscale.TADCallback;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseCashFragment extends BaseCashIgnoreFragment implements CardChangeView, ScanResultListener,
        View.OnClickListener, HomeView, SelectGoodsAdapter.OnSelectGoodsListener, CommonView, TADCallback,
        PrinterObserver, ShiftTableUpLoadView, PromotionView, WeightListener, PolicyLimitView, AddClientView,
        TransferOutView, ReturnGoodsView, DamagedView, ChangePriceDialog.ChangePriceCallback {

    /**
     * Holds only the price dialog opened by jumpToSelect; its dismiss listener sets this back to
     * null, so a non-null value means that dialog is still open.
     */
    private ChangePriceDialog changePriceDialog;
    /**
     * The sale being built; null means no order exists yet, and the next item added through
     * startCreatePosOrder creates one.
     */
    public PosOrder currentPosOrder;
    protected CardTypeParam mShowCardTypeParam;
    protected VipUserInfo mShowVipUserInfo;
    protected RecyclerView rvGoods;
    public SelectGoodsAdapter selectGoodsAdapter;
    /**
     * Latest scale reading, used as the weight in the kit weighing dialogs and added to
     * mTemporaryWeight on the type 2 path.
     */
    protected double suttle;
    public boolean isOpenTemporary = false;
    public WeightModel mCurrentWeightModel = null;
    /**
     * Set to true when a low-weight item is confirmed; while true and mCurrentWeightModel.source
     * is non-zero, kit weighing refuses to confirm.
     */
    protected boolean ReadOver = false;
    protected boolean unStable = false;
    protected PromotionPre promotionPre;
    /**
     * Running total of weighed quantities added while isOpenTemporary is true; only weight items
     * contribute.
     */
    public double mTemporaryWeight;
    /**
     * The most recently added weighed line, set before updateWeightGoods is called on either add
     * path.
     */
    protected PosOrderDetail mSelectWeightBean;

    /**
     * type 1 builds a line from posItem, posItemGrade and globalsuttle; type 2 adds the already
     * built posOrderDetail; any other type does nothing when an order already exists.
     */
    private void startCreatePosOrder(final PosItem posItem, final PosItemGrade posItemGrade, final float globalsuttle,
                                     final PosOrderDetail posOrderDetail, final int type) {
        // A new order is only set up here, and the item is not added in this branch; the same
        // arguments go to promotionPre, and getPromotionOk repeats the type 1/2 dispatch with
        // them.
        if (currentPosOrder == null) {
            // Card and member display state belongs to the previous order, so it is cleared
            // together with creating a new one.
            mShowCardTypeParam = null;
            mShowVipUserInfo = null;
            currentPosOrder = new PosOrder();
            ShiftTable shiftTable = RetailPosManager.getInstance().getCurrentShiftTableSafely();
            // The order number key is built from the current shift's book code, branch and bizday,
            // the "POS_ORDER" name and this machine's sequence, and it is saved before its string
            // becomes the order number.
            KeyGeneratorBizday keyGeneratorBizday = KeyGeneratorBizdayImpl.getInstance().createPosOrderKG(shiftTable.getSystemBookCode(), shiftTable.getBranchNum(), shiftTable.getShiftTableBizday(),
                    "POS_ORDER", PosMachineImpl.getInstance().getPosMachine().getPos_machine_sequence());
            KeyGeneratorBizdayImpl.getInstance().saveKeyGeneratorBizday(keyGeneratorBizday);
            currentPosOrder.setOrderNo(keyGeneratorBizday.getKeyGBString());
            LogToFileUtils.getInstance().write("创建新订单:" + keyGeneratorBizday.getKeyGBString());
            // 设置销售单状态
            PosOrderState posOrderState = PosOrderStateUtil.getOrderState(1);
            currentPosOrder.setOrderStateCode(posOrderState.ORDER_STATE_CODE);
            currentPosOrder.setOrderStateName(posOrderState.ORDER_STATE_NAME);
            // 设置操作人
            currentPosOrder.setOrderOperator(LibConfig.activeAppUser.getApp_user_name());
            // 设置营业员
            if (LibConfig.saleParamsBean.isOperatorAsDefaultSaleman()) {
                currentPosOrder.setOrderSoldBy(LibConfig.activeAppUser.getApp_user_name());
            } else {
                currentPosOrder.setOrderSoldBy("");
            }
            // 收银员
            currentPosOrder.setOrderPayee(LibConfig.activeAppUser.getApp_user_name());
            // 日期
            currentPosOrder.setOrderDate(TimeUtil.getInstance().stampToDate(System.currentTimeMillis()));
            // Binding happens after the order fields are set, so the list is tied to the new order
            // before any promotion request runs.
            bindSelectAdapter();
            // Both promotion lookups receive the item and type so that the add can be resumed once
            // they finish.
            promotionPre.getAllLimitPromotion(posItem, posItemGrade, globalsuttle, posOrderDetail, type);
            promotionPre.getAllLimitPromotionMoney(posItem, posItemGrade, globalsuttle, posOrderDetail, type);
            if (LibConfig.activeClientUser != null) {
                currentPosOrder.setClientFid(LibConfig.activeClientUser.getClient_fid());
            }

            // In third-party sale mode the mode name is written to the order source if that is
            // empty; otherwise it goes into the memo so an existing source is kept.
            if (CashModeUtils.isThirdSaleMode()) {
                if (TextUtils.isEmpty(currentPosOrder.getOrderSource())) {
                    currentPosOrder.setOrderSource("第三方销售模式[" + SaleModeImpl.getInstance().getSaleMode().getSale_mode_name() + "]");
                } else {
                    currentPosOrder.setOrderMemo("第三方销售模式[" + SaleModeImpl.getInstance().getSaleMode().getSale_mode_name() + "]");
                }
            }
        } else {
            if (type == 1) {
                jumpToSelect(posItem, posItemGrade, globalsuttle);
            } else if (type == 2) {
                jumpToSelectByOutBar(posOrderDetail);
            }
        }
    }

    /**
     * Only kit components whose amount is not fixed need weighing; if there are none, the dialogs
     * are skipped. getPosItemKitList is iterated directly, so it must not be null.
     */
    private void checkIsKitGoods(PosItem posItem, PosItemGrade posItemGrade, float globalsuttle, PosOrderDetail posOrderDetail, int type) {
        //判断是组合商品
        List<PosItemKit> posItemKits = posItem.getPosItemKitList();
        List<PosItemKit> kitItems = new ArrayList<>();
        for (PosItemKit posItemKit : posItemKits) {
            if (posItemKit.getPos_item_amount_un_fixed()) {
                kitItems.add(posItemKit);
            }
        }
        if (kitItems.isEmpty()) {
            startCreatePosOrder(posItem, posItemGrade, globalsuttle, posOrderDetail, type);
        } else {
            startInputKitAmount(posItem, posItemGrade, globalsuttle, posOrderDetail, type, kitItems);
        }
    }

    /**
     * Starts the weighing chain at the first component.
     */
    private void startInputKitAmount(PosItem posItem, PosItemGrade posItemGrade, float globalsuttle, PosOrderDetail posOrderDetail, int type,
                                     List<PosItemKit> posItemKits) {
        singleInputKitAmount(posItem, posItemGrade, globalsuttle, posOrderDetail, type, posItemKits, 0);
    }

    /**
     * One dialog per component. Each confirmation calls this again with index + 1, so the
     * components are weighed in list order and each waits for the user; reaching index == size
     * ends the chain.
     */
    private void singleInputKitAmount(final PosItem posItem, final PosItemGrade posItemGrade, final float globalsuttle,
                                      final PosOrderDetail posOrderDetail, final int type, final List<PosItemKit> posItemKits, final int index) {
        if (index == posItemKits.size()) {
            endInputKitAmount(posItem, posItemGrade, globalsuttle, posOrderDetail, type, posItemKits);
            return;
        }
        final PosItemKit posItemKit = posItemKits.get(index);
        PosItem kitPosItem = PosItemImpl.getInstance().getPosItemByItemNum(posItemKit.getKit_item_num());
        // The dialog cannot be cancelled, so the chain ends only when every component has been
        // confirmed.
        final InputKitGoodsDialog inputKitGoodsDialog = new InputKitGoodsDialog((BaseActivity) getActivity(), "组合商品称重", "商品[" + (kitPosItem == null ? "" : kitPosItem.getItem_name()) + "]正在取重，请等待稳定之后取重", true);
        inputKitGoodsDialog.setCancelable(false);
        inputKitGoodsDialog.show();
        inputKitGoodsDialog.setWornSelectListener(new InputKitGoodsDialog.WornSelectListener() {
            @Override
            public void clickConfirm() {
                // A reading already used for a low-weight item, with a non-zero weight source, is
                // treated as unchanged and rejected.
                if (ReadOver && mCurrentWeightModel.source != 0) {
                    toastShort("当前商品重量未改变!");
                    return;
                }
                // The scale must be stable and show a positive weight before a component amount is
                // accepted; the dialog stays open so the user can try again.
                if (unStable || Double.compare(suttle, 0.0) <= 0) {
                    if (Double.compare(suttle, 0.0) <= 0) {
                        toastShort("当前商品重量为小于等于0");
                    }
                    toastShort("当前秤未稳定");
                    return;
                }
                // Tare applies when either the item or its grade has packaging activated; the user
                // then picks a package whose weight is subtracted.
                if ((posItem.getItem_package_actived() != null && posItem.getItem_package_actived())
                        || posItemGrade != null && posItemGrade.getItem_grade_package_actived() != null && posItemGrade.getItem_grade_package_actived()) {
                    if (posItemKit.getPos_item_amount_un_fixed()) {
                        //有箱皮
                        ItemPackageDialog itemPackageDialog = new ItemPackageDialog();
                        itemPackageDialog.setOnItemPackageListener(new ItemPackageDialog.OnItemPackageListener() {
                            @Override
                            public void select(ItemPackage itemPackage) {
                                float itemAmount;
                                float packageWeight;
                                // With no package selected the full reading is the net amount;
                                // otherwise the package weight is divided by 1000 and, if weight
                                // ratio is enabled with a positive ratio, multiplied by it.
                                // Example: package 250 and ratio 2 give 0.5, so a reading of 1.2
                                // leaves a net of 0.7.
                                if (itemPackage == null) {
                                    itemAmount = (float) suttle;
                                    packageWeight = 0;
                                } else {
                                    packageWeight = NumberUtil.div(itemPackage.getPos_item_package_weight(), 1000.0F);
                                    if (LibConfig.saleParamsBean != null
                                            && LibConfig.saleParamsBean.isEnableWeightRatio()) {
                                        if (LibConfig.saleParamsBean.getWeightRatio() > 0) {
                                            packageWeight = NumberUtil.mul(packageWeight, LibConfig.saleParamsBean.getWeightRatio());
                                        }
                                    }
                                    itemAmount = NumberUtil.sub((float) suttle, packageWeight);
                                }
                                // A net amount of zero or less, for example a package heavier than
                                // the reading, shows a warning and leaves the weighing dialog open
                                // for another try.
                                if (itemAmount <= 0) {
                                    new CommonDialog.Builder(getContext()).setTitle("温馨提示").setContent("商品净含量必须大于等于零").setImgRes(R.drawable.icon_worn).setSingle(true).create().show();
                                    return;
                                }
                                int nextIndex = index + 1;
                                inputKitGoodsDialog.dismiss();
                                // Each component keeps its own net amount and the host item's
                                // weight, which endInputKitAmount copies onto the item's kit list.
                                posItemKit.setInput_kit_amount(itemAmount);
                                posItemKit.setInput_host_amount(globalsuttle);
                                singleInputKitAmount(posItem, posItemGrade, globalsuttle, posOrderDetail, type, posItemKits, nextIndex);

                                // The package carry log is written after the next step of the
                                // chain has been started, and only when a package was chosen.
                                if (itemPackage != null) {
                                    PosCarryLogImpl.getInstance().tryItemPackage(packageWeight, posItem, posItemGrade, currentPosOrder);
                                }
                            }
                        });
                        itemPackageDialog.show(getChildFragmentManager(), "ItemPackageDialog");
                        return;
                    }
                }
                // Without packaging the raw scale reading is stored as the component amount.
                int nextIndex = index + 1;
                inputKitGoodsDialog.dismiss();
                posItemKit.setInput_kit_amount(suttle);
                posItemKit.setInput_host_amount(globalsuttle);
                singleInputKitAmount(posItem, posItemGrade, globalsuttle, posOrderDetail, type, posItemKits, nextIndex);
            }
        });
    }

    /**
     * Copies the entered amounts from the weighed components onto the matching entries of the
     * item's own kit list, matching where the component's item number equals the list entry's kit
     * item number, and then continues to order creation.
     */
    private void endInputKitAmount(PosItem posItem, PosItemGrade posItemGrade, float globalsuttle, PosOrderDetail posOrderDetail, int type, List<PosItemKit> posItemKits) {
        for (PosItemKit posItemKit : posItemKits) {
            for (PosItemKit item : posItem.getPosItemKitList()) {
                if (posItemKit.getItem_num() == item.getKit_item_num()) {
                    item.setInput_kit_amount(posItemKit.getInput_kit_amount());
                    item.setInput_host_amount(posItemKit.getInput_host_amount());
                }
            }
        }

        startCreatePosOrder(posItem, posItemGrade, globalsuttle, posOrderDetail, type);
    }

    /**
     * Type 1 add. When the item's barcode has a non-zero rate, the quantity is the weight times
     * that rate; for example 3 times a rate of 6 gives 18.
     */
    private void jumpToSelect(PosItem posItem, PosItemGrade posItemGrade, float globalsuttle) {
        createNewOrder();
        PosOrderDetail posOrderDetail;
        if (posItem.getItemBar() != null
                && posItem.getItemBar().getItem_bar_rate() != null
                && posItem.getItemBar().getItem_bar_rate() != 0) {
            posOrderDetail = ConversionUtil.getPosOrderDetail(LibConfig.activeVipMember, posItem, posItemGrade, globalsuttle * posItem.getItemBar().getItem_bar_rate(), selectGoodsAdapter.getData(), "", false);
        } else {
            posOrderDetail = ConversionUtil.getPosOrderDetail(LibConfig.activeVipMember, posItem, posItemGrade, globalsuttle, selectGoodsAdapter.getData(), "", false);
        }

        // An item reached through a package code carries its own price. If that price differs from
        // the regular price, the line is tagged as price-changed and its standard price is the
        // branch regular price when matrix pricing is on and that price is non-zero, otherwise the
        // item regular price. The standard price is raised to the package price if that is higher,
        // so regular 10 with package price 12 gives 12, and package price 8 keeps 10.
        if (!TextUtils.isEmpty(posItem.getPackage_item_code())) {
            posOrderDetail.setOrderDetailPackageBar(posItem.getPackage_item_code());
            float regularPrice = PosItemImpl.getInstance().getItemRegularPrice(posItem, posItemGrade);
            if (posItem.getPackagePosItemPrice() != regularPrice) {
                TagUtils.addChangeTag(posOrderDetail, posItem.getPackagePosItemPrice(), TagUtils.CHANGE_PRICE);
                if (LibConfig.activeBranch != null && LibConfig.activeBranch.getBranch_matrix_price_actived() && posOrderDetail.getPosItem().getBranch_regular_price() != 0) {
                    posOrderDetail.setOrderDetailStdPrice(posOrderDetail.getPosItem().getBranch_regular_price());
                } else {
                    posOrderDetail.setOrderDetailStdPrice(posOrderDetail.getPosItem().getItem_regular_price());
                }
                if (posItem.getPackagePosItemPrice() > posOrderDetail.getOrderDetailStdPrice()) {
                    posOrderDetail.setOrderDetailStdPrice(posItem.getPackagePosItemPrice());
                }
                posOrderDetail.setOrderDetailPrice(posItem.getPackagePosItemPrice());
                PosOrderCalcUtil.calPosOrderDetail(posOrderDetail);
            }
        }
        // Lines without a serial number get one generated from the item number.
        if (posOrderDetail.getOrderDetailItemSerialNumber() == null) {
            posOrderDetail.setOrderDetailItemSerialNumber(WeightPrintBarcodeUtil.getBarcode(posItem.getItem_num()));
        }
        posOrderDetail.setOrderNo(currentPosOrder.getOrderNo());
        // Order totals are recalculated after the line is stamped with the order number and before
        // the list and totals are refreshed.
        PosOrderCalcUtil.calcPosOrderBySettle(currentPosOrder);
        // This path adds globalsuttle to the temporary total, while the type 2 path adds suttle.
        if (isOpenTemporary && ConversionUtil.getWeightFlag(posItem, posItemGrade)) {
            mTemporaryWeight += globalsuttle;
        }

        if (ConversionUtil.getWeightFlag(posItem, posItemGrade)) {
            mSelectWeightBean = posOrderDetail;
            updateWeightGoods(posOrderDetail);
        }

        // After recalculation the list selects and scrolls to the last row and the input is reset,
        // so the new line is shown as the current selection.
        calculateAllGoods();
        selectGoodsAdapter.selectMoveToLast();
        onSelectGoods(posOrderDetail);
        rvGoods.scrollToPosition(selectGoodsAdapter.getData().size() - 1);
        resetEditText();
        VoiceManage.getInstance().play(getContext(), R.raw.click_goods);

        LogToFileUtils.getInstance().write("商品录入:" + posOrderDetail.getOrderDetailItem());
        // The price-change prompt is skipped for package-code items, whose price was set above,
        // and otherwise depends on the item's change-price flag and the line price.
        if (TextUtils.isEmpty(posItem.getPackage_item_code())
                && isShowChangePrice(posItem.getItem_pos_change_price_flag(), posOrderDetail.getOrderDetailPrice())) {
            changePriceDialog = new ChangePriceDialog(getContext(), BaseCashFragment.this, posOrderDetail, null);
            changePriceDialog.show();
            changePriceDialog.setCancelable(false);
            changePriceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    changePriceDialog = null;
                }
            });
        }
        // In the matching system mode the updated goods list and member are sent out through
        // AliIOTUtils after every add.
        boolean b = "支付宝IOT模式".equals(UserDao.getSystemMode());
        if (b) {
            Bundle bundle = AliIOTUtils.getGoodsListAndMemberBundle(currentPosOrder);
            AliIOTUtils.startServiceByBPaaSTemplatePosV1(bundle, null);
        }
    }

    /**
     * Type 2 add. The detail arrives already built, so only totals, weighing state and display are
     * updated; this path also refreshes the customer display directly.
     */
    private void jumpToSelectByOutBar(PosOrderDetail posOrderDetail) {
        PosOrderCalcUtil.calcPosOrderBySettle(currentPosOrder);
        boolean weightFlag = ConversionUtil.getWeightFlag(posOrderDetail.getPosItem(), posOrderDetail.getPosItemGrade());
        if (posOrderDetail.getPosItem() != null && weightFlag) {
            mSelectWeightBean = posOrderDetail;
            updateWeightGoods(posOrderDetail);
        }
        if (isOpenTemporary && weightFlag) {
            mTemporaryWeight += suttle;
        }
        calculateAllGoods();
        selectGoodsAdapter.selectMoveToLast();
        onSelectGoods(posOrderDetail);
        rvGoods.scrollToPosition(selectGoodsAdapter.getData().size() - 1);
        VoiceManage.getInstance().play(getContext(), R.raw.click_goods);
        LogToFileUtils.getInstance().write("条码商品录入:" + posOrderDetail.getOrderDetailItem());
        CustomerEngine.getInstance(BaseApplication.getInstance()).setRefreshLayout(1, currentPosOrder);
        // Unlike the type 1 path, this dialog is not stored in changePriceDialog and has no
        // package-code check.
        if (isShowChangePrice(posOrderDetail.getPosItem().getItem_pos_change_price_flag(), posOrderDetail.getOrderDetailPrice())) {
            new ChangePriceDialog((BaseActivity) getActivity(), BaseCashFragment.this, posOrderDetail, null).show();
        }
    }

    /**
     * Called after the promotion lookups started in startCreatePosOrder; it finishes the add that
     * was deferred while the new order was created.
     */
    @Override
    public void getPromotionOk(PosItem posItem, PosItemGrade posItemGrade, float globalsuttle, PosOrderDetail posOrderDetail, int type) {
        if (type == 1) {
            jumpToSelect(posItem, posItemGrade, globalsuttle);
        } else if (type == 2) {
            jumpToSelectByOutBar(posOrderDetail);
        }
    }

    /**
     * Shown for readings under 10g. Confirming sets ReadOver and adds the item directly through
     * jumpToSelect with the given weight, bypassing the kit and order-creation steps; cancelling
     * only closes the dialog.
     */
    public void showLowWeightDialog(final PosItem posItem, final PosItemGrade posItemGrade, final float suttle) {
        final CancelDialog cancelDialog = new CancelDialog(getContext(), "当前商品小于10g,是否继续选择");
        cancelDialog.setDialogListener(new CancelDialog.DialogListener() {
            @Override
            public void onCancel() {
                cancelDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                ReadOver = true;
                jumpToSelect(posItem, posItemGrade, suttle);
            }
        });
        cancelDialog.show();
    }

    /**
     * Reprices every line for the active member, then redraws the list, totals, customer display
     * and, in the matching system mode, the external goods push; with no order the list is cleared
     * instead.
     */
    @Override
    public void refreshGoodsList() {
        if (currentPosOrder != null) {
            ConversionUtil.refreshGoodsPrice(LibConfig.activeVipMember, currentPosOrder);
            selectGoodsAdapter.notifyDataSetChanged();
            calculateAllGoods();
            //副屏
            CustomerEngine.getInstance(BaseApplication.getInstance()).setRefreshLayout(1, currentPosOrder);
            boolean b = "支付宝IOT模式".equals(UserDao.getSystemMode());
            if (b) {
                Bundle bundle = AliIOTUtils.getGoodsListAndMemberBundle(currentPosOrder);
                AliIOTUtils.startServiceByBPaaSTemplatePosV1(bundle, null);
            }
        } else {
            selectGoodsAdapter.setNewData(null);
        }
    }

    /**
     * Only result code 4 can issue coupons. In third-party sale mode an empty list is set so that
     * nothing is sent; otherwise coupons are generated from the order, the shift and the member. A
     * non-empty result goes through marketActionCountLimit, and every other case goes straight to
     * settlementResultNext.
     */
    public void settlementResult(int resultCode) {
        if (resultCode == 4) {
            // 第三方销售模式下不发券
            if (CashModeUtils.isThirdSaleMode()) {
                currentPosOrder.setTicketSendDetails(new ArrayList<TicketSendDetail>());
                settlementResultNext(resultCode);
            } else {
                // 发放优惠券
                List<TicketSendDetail> ticketSendDetails = MarketActionImpl.sendCouponsByPosOrder(currentPosOrder, LibConfig.activeShiftTable, GlobalDataHelper.getInstance().getVipUserInfo());
                if (ticketSendDetails != null && ticketSendDetails.size() > 0) {
                    marketActionCountLimit(resultCode, ticketSendDetails);
                } else {
                    settlementResultNext(resultCode);
                }
            }
        } else {
            settlementResultNext(resultCode);
        }
    }
}
