/*
 * Cash-register screen fragment that binds the checkout layout, wires its buttons, and switches
 * the bottom bar between normal checkout and the stock-document modes. findView must run before
 * initData. findView calls super.findView, looks up the views and attaches the two click
 * listeners, and initData then creates the presenters and subscribes the settlement and member
 * buttons to throttled click streams. The bottom-bar listener reads
 * LibConfig.S_HOME_SHOW_BY_CURRENT_MODE on every click, so the same buttons generate or exit a
 * different document depending on that global mode. The three payment buttons share one shift-time
 * guard and differ only in the code they pass to orderPay.
 */
package com.norvador.pos.ui.cash.resale;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jakewharton.rxbinding.view.RxView;
import com.norvador.pos.R;
import com.norvador.pos.adapter.InventroyManageAdapter;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.InputPrintNumDialog;
import com.norvador.pos.dialog.SelectPackagePosItemDialog;
import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.pos.helper.PrintPackageHelp;
import com.norvador.pos.ui.cash.BaseCashFragment;
import com.norvador.pos.ui.common.PackagePre;
import com.norvador.pos.ui.common.PackageView;
import com.norvador.pos.ui.oms.OMSPre;
import com.norvador.pos.ui.system.inventory.dialog.InventoryDialogPre;
import com.norvador.pos.ui.system.inventory.dialog.InventoryDialogView;
import com.norvador.pos.ui.vip.point_exchange.PointExchangePre;
import com.norvador.pos.ui.vip.point_exchange.PointExchangeView;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.StringUtil;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Serves as the view for the inventory, package and point-exchange presenters built in initData,
 * and as the callback for the package-item and print-count dialogs. Buttons used here but not
 * declared, such as mBtCancelOrder, mBtPayOnline and mBtInputVip, are inherited from
 * BaseCashFragment.
 */
public class CashFragment extends BaseCashFragment implements InventoryDialogView, PackageView , SelectPackagePosItemDialog.OnSelectPosItem, InputPrintNumDialog.InputPrintNum, PointExchangeView {


    protected Button btnNormalSettlement; //结算
    protected Button btnCardSettlement; //刷卡结算
    private FrameLayout flMemberClientOrder;
    private OMSPre omsPre;
    private TextView mTvNoHaveVip;
    private TextView tvSaleMode;
    protected Button mBtMoreOperation;

    // 调拨 盘点 报损 退货
    private InventoryDialogPre mInventoryDialogPre;
    private PointExchangePre pointExchangePre;
    private LinearLayout llInventroyLeft;
    private LinearLayout llReturnGoodsReason;
    private TextView tvReturnGoodsReason;
    private LinearLayout llBtnInventroy;
    private LinearLayout llBtnNormal;
    private TextView tvInventroyExit;
    private LinearLayout llMidBtList;
    private TextView tvInventroyWeight;
    private TextView tvGenerateInventroy;
    private TextView tvInventroyBranch;
    private ImageView ivBranchSelect;
    private RecyclerView rvInventory;
    private InventroyManageAdapter inventroyManageAdapter;
    private TextView tvSelectGoodsAccountDesc;
    private TextView tvTotalPriceDesc;
    private EditText etInventroyMemo;

    /**
     * Fetched from GlobalDataHelper in initData just before initCardPayBtnVisiblity is called.
     */
    private VipCardConfig mVipCardConfig;
    private TextView tvInventoryCheckModelHint;
    private TextView tvWeightUnit;
    private LinearLayout llInventroyBranchSelect;

    // 底部按钮及库存模式按钮，按当前模式分发
    private View.OnClickListener mBottomMenuListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Dispatches first on view id, then for the stock buttons on
            // LibConfig.S_HOME_SHOW_BY_CURRENT_MODE as it stands at click time. A mode with no
            // matching case falls to default and the click does nothing. For example, in mode 7
            // the exit button runs inventoryModelExitClick, but the generate button has no case 7
            // and is ignored.
            switch (view.getId()) {
                case R.id.bt_ai_recognition:
                    aiRecognition();
                    break;
                case R.id.bt_more_operation:
                    showMoreOperatorPop(mBtMoreOperation);
                    break;
                case R.id.ll_inventory_branch_select:
                    // Branch selection responds only in mode 4, whose log text refers to store
                    // transfer; in every other mode the tap is swallowed.
                    if (LibConfig.S_HOME_SHOW_BY_CURRENT_MODE == 4) {
                        showInventroyBranchSelect();
                    }
                    break;
                case R.id.ll_return_goods_reason:
                    // One reason row serves two modes: mode 5 (returns, per its log text) opens
                    // the return-reason picker, and mode 6 (damage) opens the damage-reason
                    // picker.
                    if (LibConfig.S_HOME_SHOW_BY_CURRENT_MODE == 5) {
                        showReturnGoodsReasonSelect();
                    } else if (LibConfig.S_HOME_SHOW_BY_CURRENT_MODE == 6) {
                        showDamagedReasonSelect();
                    }
                    break;
                case R.id.tv_generate_inventroy:
                    // Each case writes its log line before calling the generator, so the file log
                    // records the tap whatever the generator then does.
                    switch (LibConfig.S_HOME_SHOW_BY_CURRENT_MODE) {
                        case 4:
                            LogToFileUtils.getInstance().write("门店调拨-调出单生成点击 click");
                            generateTransferOutOrder();
                            break;
                        case 5:
                            LogToFileUtils.getInstance().write("门店退货-内部申请单生成点击 click");
                            generateReturnGoodsOrder();
                            break;
                        case 6:
                            LogToFileUtils.getInstance().write("门店报损-库存调整单生成点击 click");
                            generateDamagedOrder();
                            break;
                        case 9:
                            LogToFileUtils.getInstance().write("包装打印-包装打印点击 click");
                            // The adapter's current rows are stored in the PrintPackageHelp
                            // singleton first and the item dialog is shown after, so the
                            // package-print flow starts from the list on screen at the moment of
                            // the tap.
                            PrintPackageHelp.getInstance().setInventoryBeans(inventroyManageAdapter.getData());
                            showPackagePosItemDialog();
                            break;
                        default:
                            break;
                    }
                    break;
                case R.id.tv_inventroy_exit:
                    // Exit also handles mode 7, which has no generate branch; each case logs and
                    // then calls its mode-specific exit routine.
                    switch (LibConfig.S_HOME_SHOW_BY_CURRENT_MODE) {
                        case 4:
                            LogToFileUtils.getInstance().write("门店调拨模式退出 click");
                            transferOutExitClick();
                            break;
                        case 5:
                            LogToFileUtils.getInstance().write("门店退货模式退出 click");
                            returnGoodsExitClick();
                            break;
                        case 6:
                            LogToFileUtils.getInstance().write("门店报损模式退出 click");
                            damagedExitClick();
                            break;
                        case 7:
                            LogToFileUtils.getInstance().write("库存盘点模式退出 click");
                            inventoryModelExitClick();
                            break;
                        case 9:
                            LogToFileUtils.getInstance().write("包装打印模式退出 click");
                            printPackageExitClick();
                            break;
                        default:
                            break;
                    }
                    break;
                case R.id.tv_inventroy_weight:
                    // Weighing is not gated by mode here; inventroyWeight runs whatever the
                    // current mode is.
                    inventroyWeight();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void findView(View rootView) {
        // The base binding runs first. The listeners below go onto inherited buttons such as
        // btnSoftKeyboard, btnSaler and btnOrderMemo, which this method never looks up, so they
        // must already be assigned or setOnClickListener would throw NullPointerException.
        super.findView(rootView);
        tvSaleMode = (TextView) rootView.findViewById(R.id.tv_sale_mode);
        mTvNoHaveVip = (TextView) rootView.findViewById(R.id.tv_no_have_vip);
        mBtCancelOrder = (Button) rootView.findViewById(R.id.bt_cancel_order);
        mBtMoreOperation = (Button)rootView.findViewById(R.id.bt_more_operation);
        btnNormalSettlement = (Button) rootView.findViewById(R.id.bt_start_close_account);
        btnCardSettlement = (Button) rootView.findViewById(R.id.bt_start_pay_by_card);
        llInventroyLeft = rootView.findViewById(R.id.ll_inventroy_left);
        llReturnGoodsReason = rootView.findViewById(R.id.ll_return_goods_reason);
        tvReturnGoodsReason = rootView.findViewById(R.id.tv_return_goods_reason);
        llBtnInventroy = rootView.findViewById(R.id.ll_btn_inventroy);
        llBtnNormal = rootView.findViewById(R.id.ll_btn_normal);
        llMidBtList = rootView.findViewById(R.id.ll_mid_bt_list);
        tvInventroyWeight = rootView.findViewById(R.id.tv_inventroy_weight);
        tvGenerateInventroy = rootView.findViewById(R.id.tv_generate_inventroy);
        tvInventroyBranch = rootView.findViewById(R.id.tv_inventory_branch);
        rvInventory = rootView.findViewById(R.id.rv_inventory);
        tvSelectGoodsAccountDesc = rootView.findViewById(R.id.tv_select_goods_account_desc);
        tvTotalPriceDesc = rootView.findViewById(R.id.tv_total_price_desc);
        etInventroyMemo = rootView.findViewById(R.id.et_inventroy_memo);
        flMemberClientOrder = rootView.findViewById(R.id.fl_member_client_order);
        tvInventoryCheckModelHint = rootView.findViewById(R.id.tv_inventory_check_model_hint);
        tvInventroyExit = rootView.findViewById(R.id.tv_inventroy_exit);
        ivBranchSelect = rootView.findViewById(R.id.iv_branch_select);
        tvWeightUnit = rootView.findViewById(R.id.tv_weight_unit);
        /**
         * 中间按钮
         */
        btResetNum = (Button) rootView.findViewById(R.id.bt_reset_num);
        btResetPrice = (Button) rootView.findViewById(R.id.bt_reset_price);
        btResetDiscount = (Button) rootView.findViewById(R.id.bt_reset_discount);
        btResetSubTotal = (Button) rootView.findViewById(R.id.bt_reset_sub_total);
        btPresentGoods = (Button) rootView.findViewById(R.id.bt_present_goods);
        btnCollectOrder = (Button) rootView.findViewById(R.id.bt_order_operation);
        btCancelGoods = (Button) rootView.findViewById(R.id.bt_cancel_goods);
        btOmsOrder = (Button) rootView.findViewById(R.id.bt_oms_order);
        btReprintLastOrder = (Button) rootView.findViewById(R.id.bt_reprint_last_order);
        btOpenDraw = (Button) rootView.findViewById(R.id.bt_open_draw);
        btMoreFunction = (Button) rootView.findViewById(R.id.bt_more_function);

        // All middle-area buttons share mMidMenuListener, which tells them apart by view id.
        btResetNum.setOnClickListener(mMidMenuListener);
        btnSoftKeyboard.setOnClickListener(mMidMenuListener);
        btResetPrice.setOnClickListener(mMidMenuListener);
        btResetDiscount.setOnClickListener(mMidMenuListener);
        btResetSubTotal.setOnClickListener(mMidMenuListener);
        btPresentGoods.setOnClickListener(mMidMenuListener);
        btCancelGoods.setOnClickListener(mMidMenuListener);
        btReprintLastOrder.setOnClickListener(mMidMenuListener);
        btOpenDraw.setOnClickListener(mMidMenuListener);
        btOmsOrder.setOnClickListener(mMidMenuListener);
        btnSaler.setOnClickListener(mMidMenuListener);
        btnOrderDiscount.setOnClickListener(mMidMenuListener);
        btnOrderMemo.setOnClickListener(mMidMenuListener);

        btnMemberRegister.setOnClickListener(mMidMenuListener); //会员注册
        btnPointExchange.setOnClickListener(mMidMenuListener); //积分兑换

        mBtCancelOrder.setOnClickListener(mMidMenuListener);
        btnCollectOrder.setOnClickListener(mMidMenuListener); //订单操作
        btMoreFunction.setOnClickListener(mMidMenuListener); //更多

        // The bottom-bar and stock-mode controls share mBottomMenuListener instead, so their
        // meaning can change with the current mode.
        mBtMoreOperation.setOnClickListener(mBottomMenuListener); //更多操作
        mBtAiRecognition.setOnClickListener(mBottomMenuListener); //AI识别

        tvInventroyExit.setOnClickListener(mBottomMenuListener); //库存模式退出
        // The branch row is looked up only here, just before its listener is set, because it is
        // not among the views bound above.
        llInventroyBranchSelect = rootView.findViewById(R.id.ll_inventory_branch_select);
        llInventroyBranchSelect.setOnClickListener(mBottomMenuListener);
        tvInventroyWeight.setOnClickListener(mBottomMenuListener);
        tvGenerateInventroy.setOnClickListener(mBottomMenuListener);
        // Binds the reason row through a fresh lookup rather than the llReturnGoodsReason field.
        // Both use the same id, so this one listener serves both the return and damage modes.
        rootView.findViewById(R.id.ll_return_goods_reason).setOnClickListener(mBottomMenuListener);

        // Runs last so that the pending-order and middle-list setup see every view assigned above.
        initPendingPosOrderMode(rootView);
        initMidBtList();

    }

    @Override
    public void initData() {
        // Base data setup runs first. The presenters below take this fragment as their view, so
        // the layout must already be bound by findView.
        super.initData();
        // Compares the exact string against UserDao.getSystemMode(); any other mode, including
        // null, skips the IOT setup.
        if ("支付宝IOT模式".equals(UserDao.getSystemMode())){
            initIOT();
        }
        mVipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
        initCardPayBtnVisiblity();

        // The label uses the configured weight unit only when sale params exist, weight ratio is
        // enabled and the unit is non-empty, after passing it through StringUtil.isWeightGoods. A
        // missing bean, a disabled ratio or an empty unit all fall back to kg.
        if (null != LibConfig.saleParamsBean && LibConfig.saleParamsBean.isEnableWeightRatio() && !TextUtils.isEmpty(LibConfig.saleParamsBean.getWeightUnit())) {
            tvWeightUnit.setText("重量(" + StringUtil.isWeightGoods(LibConfig.saleParamsBean.getWeightUnit()) + ")");
        } else {
            tvWeightUnit.setText("重量(kg)");
        }
        // Uses GONE rather than INVISIBLE, so a hidden AI button gives up its space in the bar.
        if (UserDao.isWMAiEnable()) {
            mBtAiRecognition.setVisibility(View.VISIBLE);
        } else {
            mBtAiRecognition.setVisibility(View.GONE);
        }
        mInventoryDialogPre = new InventoryDialogPre(this);
        omsPre = new OMSPre(this);
        packagePre = new PackagePre(this);
        pointExchangePre = new PointExchangePre(this);

        // subscribeClick gives each payment button a two-second window. Each handler blocks with a
        // toast when isTimeForShiftTable reports that a shift handover is due. Otherwise it passes
        // its pay code: 3 for online payment, 1 for normal settlement and 2 for card.
        subscribeClick(mBtPayOnline, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                LogToFileUtils.getInstance().write("收银-在线支付 点击");
                if (isTimeForShiftTable()) {
                    LogToFileUtils.getInstance().write("已到营业时间，请交班后继续收银");
                    CustomToast.toastShort("已到营业时间，请交班后继续收银");
                    return;
                }
                orderPay(3);
            }
        }, 2, TimeUnit.SECONDS);

        subscribeClick(btnNormalSettlement, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                LogToFileUtils.getInstance().write("收银-结算 点击");
                if (isTimeForShiftTable()) {
                    LogToFileUtils.getInstance().write("已到营业时间，请交班后继续收银");
                    CustomToast.toastShort("已到营业时间，请交班后继续收银");
                    return;
                }
                orderPay(1);
            }
        }, 2, TimeUnit.SECONDS);

        subscribeClick(btnCardSettlement, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The RESELECT_CARD flag is set before the shift check, so it stays true even when
                // the toast blocks the payment.
                Constant.RESELECT_CARD = true;
                LogToFileUtils.getInstance().write("收银-卡结算点击");
                if (isTimeForShiftTable()) {
                    LogToFileUtils.getInstance().write("已到营业时间，请交班后继续收银");
                    CustomToast.toastShort("已到营业时间，请交班后继续收银");
                    return;
                }
                orderPay(2);
            }
        }, 2, TimeUnit.SECONDS);
        // throttleFirst lets the first tap through and drops any others in the next second, so a
        // quick second tap is ignored rather than acting on the toggled member state.
        RxView.clicks(mBtInputVip).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The button toggles: with no VIP loaded it starts member entry, and with one
                // loaded it cancels the member.
                if (GlobalDataHelper.getInstance().getVipUserInfo() == null) {
                    LogToFileUtils.getInstance().write("收银-录入会员 点击");
                    // If the user lacks the member-entry query privilege, the request is refused
                    // outright when authorization by another user is disabled. When that
                    // authorization is enabled, an AccreditDialog lists LibConfig.appUsers so that
                    // a privileged user can approve.
                    if (!PrivilegeResourceNewImpl.getInstance().getPrivilage(
                            LibConfig.activeAppUser,
                            "收银界面允许会员录入",
                            "查询",
                            LibConfig.systemRoleList)) {
                        if (!LibConfig.saleParamsBean.isEnableUserAuthorization()) {
                            toastShort("当前用户没有收银界面允许会员录入权限");
                            return;
                        }
                        new AccreditDialog.Builder().setContext(getContext()).setmAppUserList(LibConfig.appUsers).setOperationType("查询")
                                .setPermissions("收银界面允许会员录入")
                                .setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                                    @Override
                                    public void onCommit(AppUser appUser, String password, String type) {
                                        // Proceeds on commit without using the returned user,
                                        // password or type; cancel leaves the cashier screen
                                        // unchanged.
                                        memberClick();
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                }).build().show();
                        // Returns at once because the dialog does not block; member entry then
                        // continues only from onCommit.
                        return;
                    }else{
                        memberClick();
                    }
                } else {
                    LogToFileUtils.getInstance().write("收银-取消会员 点击");
                    cancelVipMember();
                }

            }
        });
        // Pending-order visibility is set last, after the mode views, presenters and button
        // subscriptions are in place.
        setPendingPosOrderVisiblity();
    }



}
