/*
 * Shared base for the cash-register screens. It holds the order being rung up (currentPosOrder),
 * the list adapter that shows its lines, a running temporary-scan weight, and handles for many
 * weighing-scale SDKs. Taps on a goods line go through onSelectGoods(bean, keyCode), which checks
 * permissions and opens ChangeGoodsDialog; the dialog's callbacks then update weights or refresh
 * the list. Orders can be voided (cancelOrder), held (collectPosOrder → collectionOrder) or
 * restored (refreshGoodsListByCollection), and each path ends by clearing member and client state
 * and resetting the order. resetZero sends zero and tare commands to every scale handle that is
 * non-null.
 */
package com.norvador.pos.ui.cash;

import ValneVex.ScalesOS.ScalesSDK;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.jaltevex.wtandroidjar.SCL;
import com.fentaro.library.CasADSerialPortUtils;
import com.example.scaler.AclasScaler;
import com.zensavik.Longfly_Scale;
import com.neostra.electronic.Electronic;
import com.norvador.pos.adapter.SelectGoodsAdapter;
import com.norvador.pos.dialog.AddClientPre;
import com.norvador.pos.dialog.AddClientView;
import com.norvador.pos.dialog.BarCodeMultiGoodsSelectDialog;
import com.norvador.pos.dialog.ChangePriceDialog;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.dialog.WornDialog;
import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.pos.machine.MachineHandler;
import com.norvador.pos.machine.weight.WeightListener;
import com.norvador.pos.printer2.Myzqebsdk;
import com.norvador.pos.ui.common.CardChangePre;
import com.norvador.pos.ui.common.CardChangeView;
import com.norvador.pos.ui.common.CommonView;
import com.norvador.pos.ui.common.PolicyLimitView;
import com.norvador.pos.ui.goods.ChangeGoodsDialog;
import com.norvador.pos.ui.home.HomeView;
import com.norvador.pos.ui.system.damaged.DamagedView;
import com.norvador.pos.ui.system.data_synchronous.ShiftTableUpLoadView;
import com.norvador.pos.ui.system.returngoods.ReturnGoodsView;
import com.norvador.pos.ui.system.transferout.TransferOutView;
import com.norvador.pos.utils.AliIOTUtils;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.pos.weightNAS.SerialPort_Demo;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.DiscountCodeImpl;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.CardTypeParam;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.ConversionUtil;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PosOrderCalcUtil;
import com.norvador.poslib.utils.TagUtils;
import com.torlafen.QHJNIScale;
import com.rt.printerlibrary.enumerate.ConnectStateEnum;
import com.rt.printerlibrary.observer.PrinterObserver;
import com.rt.printerlibrary.printer.RTScale;
import com.sunmi.scalelibrary.ScaleManager;
import com.elveria.tsscale.TADCallback;
import com.zqebsdk.zqebsdk;
import java.util.List;

/**
 * Implements many presenter, dialog, scale and printer callback interfaces, so this one fragment
 * is the callback target for all of them.
 */
public abstract class BaseCashFragment extends BaseCashIgnoreFragment implements CardChangeView,
        ScanResultListener, View.OnClickListener, HomeView, SelectGoodsAdapter.OnSelectGoodsListener, CommonView, TADCallback,
        PrinterObserver, ShiftTableUpLoadView, PromotionView, WeightListener, PolicyLimitView, AddClientView,
        TransferOutView, ReturnGoodsView, DamagedView, ChangePriceDialog.ChangePriceCallback {
    /**
     * When true, deleting a weighed line subtracts its amount from mTemporaryWeight, and resetZero
     * clears that weight.
     */
    public boolean isOpenTemporary = false;//是否开启临扫经营方式
    /**
     * Running weight total for temporary-scan mode; it is reset to 0 when an order is voided, held
     * or restored.
     */
    public double mTemporaryWeight;
    /**
     * Set to true by resetZero; nothing in this class sets it back to false.
     */
    protected boolean Zero = false;
    private AddClientPre addClientPre;
    private WornDialog searchResultWornDialog;//搜索错误提示DIALOG
    /**
     * May be null; most methods below check it before use.
     */
    public PosOrder currentPosOrder; //当前操作的小票
    /**
     * Cleared when the no-result dialog is shown, so the next scan is processed again.
     */
    public boolean isScanResult; //是否正在扫码结果返回中

    public SelectGoodsAdapter selectGoodsAdapter; //选中适配器
    protected EditText mEtInputGoodsInfo; //编辑框
    protected Button btnCollectOrder; //挂单操作按钮
    protected Button btPresentGoods; //赠送商品点击

    protected CardTypeParam mShowCardTypeParam;//会员卡对应参数
    protected VipUserInfo mShowVipUserInfo;//会员信息实体类

    /**
     * Passed to clearWeight as a float when the scale is zeroed.
     */
    protected double suttle;//选中商品的重量
    protected CardChangePre mCardChangePre; //会员卡出卡模块
    /**
     * Each scale handle below stays null unless assigned; resetZero only drives the handles that
     * are non-null.
     */
    protected ScaleManager mScaleManager;

    protected RTScale rtScale; // RT称
    protected ScalesSDK mOnePOneScaleManager; //OnePlusOne 称
    protected Longfly_Scale mLongflgScale;
    protected SCL scl;
    protected QHJNIScale qhjniScale;
    protected CasADSerialPortUtils adSerial;
    protected Myzqebsdk sdk = null;
    private AclasScaler aclasScaler = null;
    private SerialPort_Demo mSerialPort_demo = null;

    private Electronic electronic;
    protected com.rt.y1sdk.manager.ScaleManager scaleManager;

    private zqebsdk zqeb = null;

    /**
     * Set by onSelectGoods(bean, keyCode) only when the tapped line is a weighed item.
     */
    protected PosOrderDetail mSelectWeightBean;//选中的商品


    /*
      显示多商品选择弹窗
     */
    private void showBarCodeMultiGoodsSelectDialog(List<PosItem> goodsList) {
        // The item the user picks is passed to onCheckGoods together with that item's own grade.
        BarCodeMultiGoodsSelectDialog barCodeMultiGoodsSelectDialog = BarCodeMultiGoodsSelectDialog.newInstance(goodsList);
        barCodeMultiGoodsSelectDialog.setOnSelectListener(new BarCodeMultiGoodsSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(PosItem bean) {
                BaseCashFragment.this.onCheckGoods(bean, bean.getPosItemGrade());
            }
        });
        barCodeMultiGoodsSelectDialog.show(getChildFragmentManager(), "BarCodeMultiGoodsSelectDialog");
    }

    /*
     清空折扣码商品
     */
    public void clearDiscountCode() {
        // Clears the discount-code state held by the library singleton, then restores the normal
        // input hint.
        DiscountCodeImpl.getInstance().clearDiscountCode();
        mEtInputGoodsInfo.setHint("请输入速记码/条码");
    }

    /*
        重新回到输入框定位
       */
    public void searchRequestFocus() {
        // Null check because the input view may not be bound yet when this is called.
        if (null != mEtInputGoodsInfo) {
            mEtInputGoodsInfo.requestFocus();
        }
    }

    /*
        搜索失败弹窗提示
       */
    public void showNoScanResultDialog(String msg) {
        // The dialog cannot be cancelled, so the operator must dismiss it explicitly.
        searchResultWornDialog = new WornDialog(getContext(), "搜索商品", msg, true);
        searchResultWornDialog.setCancelable(false);
        searchResultWornDialog.show();
        isScanResult = false;
    }

    /*
     重置编辑框
     */
    protected void resetEditText() {
        // 延时400ms清空并重新定位输入框
        new Handler().postDelayed(new Runnable() {
            // Handler() with no arguments binds to the calling thread's Looper, so this must run
            // on a thread that has one, such as the UI thread.
            @Override
            public void run() {
                mEtInputGoodsInfo.setText("");
                mEtInputGoodsInfo.requestFocus();
            }
        }, 400);
    }

    /*
     点击归零按钮
     */
    @Override
    public void onClick(View v) {
        // Only the zero button is handled here; clicks from other views do nothing in this method.
        if (v.getId() == com.norvador.pos.R.id.bt_reset_zero) {
            resetZero();
        }
    }

    /*
     归零
     */
    private void resetZero() {

        /*
         清空pos订单详情表中的重量
         */
        RetailPosManager.getInstance().clearWeight((float) suttle, currentPosOrder);
        // getWeight() is checked for null because no weight device may be registered with
        // MachineHandler.
        if (MachineHandler.getInstance().getWeight() != null) {
            MachineHandler.getInstance().getWeight().zero();
        }
        /**
         * 当打开临扫后，点击归零，临扫重量也归零
         */
        if (mTemporaryWeight != 0 && isOpenTemporary == true) {
            // Temporary-scan weight is cleared only when that mode is on; a nonzero weight with
            // the mode off is left unchanged.
            mTemporaryWeight = 0;
        }
        Zero = true;
        if (mScaleManager != null) {  //归零
            // Only this SDK's calls are wrapped in try/catch; an exception is printed and the
            // remaining scales are still zeroed.
            try {
                mScaleManager.zero();
                mScaleManager.tare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (scl != null) {
            // Order of calls: clear the preset tare (value 0), then tare, then zero.
            scl.send_ytare(0);
            scl.send_tare();
            scl.send_zero();
        }
        if (rtScale != null) {
            // The y1 scaleManager is driven only when rtScale exists and reports Connected; both
            // must be non-null.
            if (rtScale.getConnectState() == ConnectStateEnum.Connected) {
                if (scaleManager != null) {
                    scaleManager.peeling();
                    scaleManager.return2zero();
                }
            }
        }
        if (mLongflgScale != null) {
            // Cancels any tare first, then tares and clears zero, mirroring the sequence used for
            // scl above.
            mLongflgScale.Order_Cancel_Tare();
            mLongflgScale.Order_Tare();
            mLongflgScale.Order_Clear_Zero();
        }
        if (mOnePOneScaleManager != null) {
            mOnePOneScaleManager.Tare();
            mOnePOneScaleManager.Zero();
        }
        if (adSerial != null) {
            adSerial.CasADZero();
        }
        if (sdk != null) {
            sdk.EB_SetZero();
        }
        if (aclasScaler != null) {
            aclasScaler.AclasTare();
        }
        if (mSerialPort_demo != null) {
            mSerialPort_demo.zero();
        }
        if (zqeb != null) {
            zqeb.EB_SetZero();
            zqeb.EB_ClearTare();
        }

        if (qhjniScale != null) {
            qhjniScale.zero();
        }

        if (electronic != null) {
            electronic.turnZero();
        }

    }

    /**
     * 作废当前订单
     */
    protected void cancelOrder() {
        // Only the right button does anything; the left button just closes the confirmation.
        showAnswerDialog("", "是否将当前的订单清空", false, new CommonDialog.OnCommonDialogClick() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {
                /**
                 * 作废时候将临扫重量数值重置
                 */
                mTemporaryWeight = 0;
                // The void event is logged before any deletion happens.
                EventStatisticalUtil.onEventStacal(EventStatisticalUtil.POSORDER_TO_CANCEL);
                if (currentPosOrder != null) {
                    // deleteOrder is called only when the order has a non-empty order number;
                    // otherwise the order is only reset locally.
                    if (!TextUtils.isEmpty(currentPosOrder.getOrderNo())) {
                        OrderImpl.getInstance().deleteOrder(currentPosOrder);
                    }
                }
                // Member, client, order state and discount code are cleared in this order after
                // the order is removed.
                cancelVipMember();
                cancelActiveClientUser();
                resetOrderState();
                // 清除折扣码状态
                clearDiscountCode();
            }
        });
    }

    /**
     * 订单挂单方法
     */
    protected void collectPosOrder() {
        // If the active user has the hold permission, the order is held directly (mode 1).
        // Otherwise, when user authorisation is enabled, another user can authorise through
        // AccreditDialog, which leads to collectionOrder(2, thatUser). If authorisation is
        // disabled, only a toast is shown.
        if (PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "挂单", "查询", LibConfig.systemRoleList) == true) {
            collectionOrder(1, LibConfig.activeAppUser);
        } else {
            if (LibConfig.saleParamsBean.isEnableUserAuthorization()) {
                AccreditDialog accreditDialog = new AccreditDialog.Builder()
                        .setContext(getContext())
                        .setmAppUserList(LibConfig.appUsers)
                        .setOperationType("查询")
                        .setPermissions("挂单")
                        .setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                            @Override
                            public void onCommit(AppUser appUser, String password, String reason) {
                                collectionOrder(2, appUser);
                            }

                            @Override
                            public void cancel() {
                            }
                        })
                        .build();
                accreditDialog.show();
            } else {
                toastShort(getString(com.norvador.pos.R.string.permissions_collection_order));
            }
        }
    }

    /**
     * 挂单
     *
     * @param i          为 1 表示可以挂单 2 表示授权挂单
     * @param appUserFid 执行挂单的用户
     */
    private void collectionOrder(int i, AppUser appUserFid) {
        // Cleared before the guards below, so it is zeroed even when nothing ends up being held.
        mTemporaryWeight = 0;
        // Refuses to hold when there is no order or the list is empty.
        if (currentPosOrder == null || selectGoodsAdapter.getData().size() == 0) {
            toastShort("当前没有商品可挂单！");
            return;
        }
        AppUser appUser = appUserFid;
        // A maximum of 0 or less means no limit. For example, with a maximum of 3 and 3 held
        // orders for the current shift user, holding is blocked. Mode 1 with authorisation enabled
        // offers AccreditDialog and retries with the authoriser's limit; mode 2 only shows a
        // toast, so the dialog cannot repeat forever.
        if (appUser.getUser_max_order_number() > 0) {
            // The held orders counted are those for the shift-table user name, not for the user
            // whose limit is applied.
            List<PosOrder> posOrders = OrderImpl.getInstance().getInitPosOrder(
                    LibConfig.activeBranch.getSystem_book_code(),
                    LibConfig.activeBranch.getBranch_num(),
                    LibConfig.activeShiftTable.getShiftTableUserName()
            );
            if (posOrders != null) {
                if (posOrders.size() >= appUser.getUser_max_order_number()) {
                    if (LibConfig.saleParamsBean.isEnableUserAuthorization() && i == 1) {
                        AccreditDialog accreditDialog = new AccreditDialog.Builder()
                                .setContext(getContext())
                                .setmAppUserList(LibConfig.appUsers)
                                .setOperationType("查询")
                                .setPermissions("挂单")
                                .setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                                    @Override
                                    public void onCommit(AppUser appUser, String password, String reason) {
                                        collectionOrder(2, appUser);
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                })
                                .build();
                        accreditDialog.show();
                    } else {
                        toastShort("超过挂单数量限制！");
                    }
                    return;
                }
            }
        }
        // The member's print number and phone are saved on the order so a later restore can look
        // the member up again. A discount member saves only the print number. With no member both
        // are blanked, so stale values are not kept.
        if (LibConfig.activeVipMember != null) {
            currentPosOrder.setOrderPrintedNum(LibConfig.activeVipMember.getCard_print_num()); //挂单后存入打印号
            currentPosOrder.setOrderCardPhone(LibConfig.activeVipMember.getCard_phone()); //挂单后存入手机号
        } else if (LibConfig.discountVipMember != null) {
            currentPosOrder.setOrderPrintedNum(LibConfig.discountVipMember.getCard_print_num());
        } else {
            currentPosOrder.setOrderPrintedNum("");
            currentPosOrder.setOrderCardPhone("");
        }
        // After the order is held, member and client state are cleared, the input regains focus
        // and the screen is reset.
        RetailPosManager.getInstance().collectPosOrder(currentPosOrder);
        cancelVipMember();
        cancelActiveClientUser();
        mTemporaryWeight = 0;
        searchRequestFocus();
        resetOrderState();
    }

    /*
      解挂：用挂起的小票替换当前小票并刷新商品列表
     */
    public void refreshGoodsListByCollection(PosOrder tempPosOrder) {
        // A null order is ignored and leaves the current state untouched.
        if (tempPosOrder != null) {
            cancelVipMember();
            cancelActiveClientUser();
            mTemporaryWeight = 0;
            // 清除挂单
            OrderImpl.getInstance().deleteMatchOrder(tempPosOrder);
            // The current order is handed to tryDeleteOrder only if it already has an order
            // number.
            if (currentPosOrder != null && currentPosOrder.getOrderNo() != null) {
                RetailPosManager.getInstance().tryDeleteOrder(currentPosOrder);
            }
            currentPosOrder = tempPosOrder;
            bindSelectAdapter();
            mShowCardTypeParam = null;
            mShowVipUserInfo = null;
            // 商品价格设置为原价
            for (PosOrderDetail bean : currentPosOrder.getPosOrderDetails()) {
                // Member and client tags and all promotion-policy flags are stripped, so
                // refreshGoodsPrice with a null member recomputes each line from its base price.
                TagUtils.removeVipTag(bean);
                TagUtils.removeClientTag(bean);
                bean.setOrderDetailPolicyFid("");
                bean.setOrderDetailPolicyPromotionFlag(false);
                bean.setOrderDetailPolicyPromotionQuantityFlag(false);
                bean.setOrderDetailPolicyPresentFlag(false);
                bean.setOrderDetailPolicyPromotionMoneyFlag(false);
                bean.setOrderDetailPolicyDiscountFlag(false);
            }
            ConversionUtil.refreshGoodsPrice(null, currentPosOrder);
            selectGoodsAdapter.notifyDataSetChanged();

            // Selects the first row and refreshes the button states for it.
            if (selectGoodsAdapter.getData().size() > 0) {
                selectGoodsAdapter.selectPos = 0;
                // 选中第一条
                onSelectGoods((PosOrderDetail) selectGoodsAdapter.getData().get(0));
            }
            // Totals are recalculated before the member or client lookup below, which runs
            // asynchronously through the presenters.
            updateVipStatus();
            // 根据挂单的客户信息重新查询出客户
            if (!TextUtils.isEmpty(currentPosOrder.getClientFid())) {
                addClientPre.queryClientUser("", currentPosOrder.getClientFid());
            } else if (!TextUtils.isEmpty(currentPosOrder.getOrderPrintedNum()) || !TextUtils.isEmpty
                    (currentPosOrder.getOrderCardPhone())) { //如果会员编号或手机号不为空
                if (!TextUtils.isEmpty(currentPosOrder.getOrderPrintedNum())) { //如果挂单的会员编号不为空，通过挂单会员编号查卡档案
                    mCardChangePre.findVipByPrintNum(currentPosOrder.getOrderPrintedNum(), RetailPosManager
                            .isOpenCrm());
                } else if (!TextUtils.isEmpty(currentPosOrder.getOrderCardPhone())) { //如果会员编号为空，手机号不为空，通过手机号查卡档案
                    mCardChangePre.findByPhone(currentPosOrder.getOrderCardPhone(), true, RetailPosManager
                            .isOpenCrm());
                }
            }
        }
    }

    /*
     底部和顶部状态控制
    */
    public void updateVipStatus() {
        // With order lines present, settlement is recomputed and then the totals are recalculated.
        // Otherwise only the bottom bar is refreshed.
        if (currentPosOrder != null && currentPosOrder.getPosOrderDetails() != null) {
            PosOrderCalcUtil.calcPosOrderBySettle(currentPosOrder);
            selectGoodsAdapter.notifyDataSetChanged();
            calculateAllGoods();
        } else {
            updateCashBottomView();
        }
        // In this system mode, the goods list and member bundle are pushed to the IoT service;
        // currentPosOrder may be null at this point.
        if ("支付宝IOT模式".equals(UserDao.getSystemMode())) {
            AliIOTUtils.startServiceByBPaaSTemplatePosV1(AliIOTUtils.getGoodsListAndMemberBundle(currentPosOrder), null);
        }
    }

    /*
       挂单和接单状态
      */
    public void settingOrder() {
        // With an empty list, the button reads "解挂[n]" with the held-order count (for example, 2
        // held gives 解挂[2]) and is enabled; with none held it reads 挂单 and is disabled. If the
        // branch or shift is null, the button is left unchanged.
        if (selectGoodsAdapter.getData().size() == 0) { //如果商品列表没有商品的情况下
            if (LibConfig.activeBranch != null && LibConfig.activeShiftTable != null) { //查询挂单
                List<PosOrder> orderList = OrderImpl.getInstance()
                        .getInitPosOrder(
                                LibConfig.activeBranch.getSystem_book_code(),
                                LibConfig.activeBranch.getBranch_num(),
                                LibConfig.activeShiftTable.getShiftTableUserName());//当前门店下查询挂单
                if (orderList != null && orderList.size() != 0) { //如果查询到挂单并且存在挂单
                    resetOrderOperationText("解挂[" + orderList.size() + "]");
                    btnCollectOrder.setEnabled(true); //存在挂单则可以解挂
                } else {
                    resetOrderOperationText("挂单");
                    btnCollectOrder.setEnabled(false);   //没有挂单则按钮置灰
                }
            }
        } else { //商品列表中有商品
            // With goods in the list the label is 挂单, and the button is enabled only in cash mode;
            // in other modes its enabled state is left as it was.
            resetOrderOperationText("挂单");
            if (CashModeUtils.isCashMode()) { //收银模式下可挂单
                btnCollectOrder.setEnabled(true);
            }
        }
    }

    public void onSelectGoods(PosOrderDetail bean, int keyCode) {
        boolean weightFlag = ConversionUtil.getWeightFlag(bean);//是否称重商品
        // keyCode 1 is a quantity change. It is refused for weighed items in third-sale mode and
        // for lines that carry a discount-code barcode.
        if (keyCode == 1) {   //修改数量
            if (CashModeUtils.isThirdSaleMode() && weightFlag) {
                toastShort("称重商品不允许修改数量！");
                return;
            }
            if (!TextUtils.isEmpty(bean.getDiscountCodeBarcode())) {
                toastShort("折扣码商品不允许修改数量！");
                return;
            }
        }
        // Without user authorisation, the dialog is refused only when the user lacks the quantity
        // privilege, has the price privilege, and the item disallows price changes. With
        // authorisation enabled, the dialog always opens.
        if (!LibConfig.saleParamsBean.isEnableUserAuthorization()) {
            if (!PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "修改数量", "查询", LibConfig.systemRoleList)
                    && PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "修改单价", "查询",
                    LibConfig.systemRoleList) && !bean.getPosItem().getItem_pos_change_price_flag()) {
                toastShort(getString(com.norvador.pos.R.string.goods_no_can_change_price));
                return;
            }
            showChangeGoodsDialog(bean, keyCode);
        } else {
            showChangeGoodsDialog(bean, keyCode);
        }
        // Runs right after the dialog is shown, not after it closes, so the weighed line is
        // recorded and updated before the user edits anything.
        if (weightFlag) {
            mSelectWeightBean = bean;
            //称重商品处理
            updateWeightGoods(bean);
        }
    }

    /**
     * 弹出一个改商品的对话框
     *
     * @param bean 要修改的商品
     */
    private void showChangeGoodsDialog(PosOrderDetail bean, int keyCode) {
        // isOpenTemporary is passed so the dialog can apply temporary-scan mode; the listener is
        // attached after show() because show() only schedules the transaction.
        ChangeGoodsDialog dialog = ChangeGoodsDialog.newInstance(bean, keyCode, isOpenTemporary);
        dialog.show(getChildFragmentManager(), "changeGoodsDialog");
        dialog.setOnChangeGoodsDialogListener(new ChangeGoodsDialog.OnChangeGoodsDialogListener() {
            @Override
            public void onUpdatePosOrderDetails(PosOrderDetail posOrderDetail) {
                //处理购物车中商品称重
                updateWeightGoods(posOrderDetail);
            }

            @Override
            public void onRefreshList() {
                //更新商品列表
                refreshGoodsList();
            }

        });
    }

    /**
     * 删除商品回调
     *
     * @param orderDetail 被删除的商品
     */
    @Override
    public void onGoodsDelete(PosOrderDetail orderDetail) {
        // The current order number is stamped on the line so tryDeleteGoods can match it to the
        // order.
        if (currentPosOrder != null) {
            orderDetail.setOrderNo(currentPosOrder.getOrderNo());
        }
        RetailPosManager.getInstance().tryDeleteGoods(orderDetail);
        boolean isWeight = ConversionUtil.getWeightFlag(orderDetail.getPosItem(), orderDetail.getPosItemGrade());
        // In temporary-scan mode the weighed amount is taken off the total; for example, 1.5 minus
        // a 0.4 line leaves 1.1.
        if (isOpenTemporary == true && isWeight == true) {
            mTemporaryWeight = NumberUtil.sub(mTemporaryWeight, orderDetail.getOrderDetailAmount()); //mTemporaryWeight是重量总和
        }
        // The line is removed from the adapter's list, then the whole list and totals are
        // refreshed.
        selectGoodsAdapter.getData().remove(orderDetail);
        refreshGoodsList();
    }

    /**
     * 更新商品状态回调
     *
     * @param orderDetail 状态变化的商品
     */
    @Override
    public void updateGoodsStatus(PosOrderDetail orderDetail) {
        // Prices are recomputed with the active member, settlement is recalculated, the buttons
        // are refreshed for the changed line, and then totals are updated.
        ConversionUtil.refreshGoodsPrice(LibConfig.activeVipMember, currentPosOrder);
        selectGoodsAdapter.notifyDataSetChanged();
        PosOrderCalcUtil.calcPosOrderBySettle(currentPosOrder);
        onSelectGoods(orderDetail);
        calculateAllGoods();

    }

    @Override
    public void onSelectGoods(PosOrderDetail orderDetail) {
        // Updates the present and point-exchange buttons to match the selected line.
        refreshPresentStatus(orderDetail);
        refreshPointExchangeStatus(orderDetail);
    }

    /*
      刷新赠送状态
     */
    private void refreshPresentStatus(PosOrderDetail orderDetail) {
        // In cash mode with a selected line, state code 2 switches the label to cancel-present;
        // otherwise the label is reset only if the button is enabled. A null line or a non-cash
        // mode disables the button.
        if (orderDetail != null && CashModeUtils.isCashMode()) {
            // 状态码 2 表示赠送
            if (2 == orderDetail.getOrderDetailStateCode().intValue()) {
                btPresentGoods.setText("取消赠送");
            } else if (btPresentGoods.isEnabled()) {
                btPresentGoods.setText("赠送商品");
            }
        } else {
            btPresentGoods.setEnabled(false);
            btPresentGoods.setText("赠送商品");
        }
    }

}
