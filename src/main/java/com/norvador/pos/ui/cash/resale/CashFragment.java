/*
 * Routes taps on the cash screen's middle button panel, and on the names picked in the
 * more-functions dialog, to the matching order actions. Those actions include quantity and price
 * edits, gifting, salesperson choice, point exchange, cancelling, deleting lines, and holding or
 * restoring orders. Several branches depend on the global mode in
 * LibConfig.S_HOME_SHOW_BY_CURRENT_MODE. Inventory and package-print modes keep their lines in
 * inventroyManageAdapter, while the other modes use the inherited selectGoodsAdapter. Point
 * exchange is gated by a three-way permission check. The hold/restore button works on the
 * inherited currentPosOrder and switches behaviour on the text currently shown on btnCollectOrder.
 */
package com.norvador.pos.ui.cash.resale;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.norvador.pos.R;
import com.norvador.pos.adapter.InventroyManageAdapter;
import com.norvador.pos.adapter.SalesManAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.dialog.CollectionOrderDialog;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.dialog.InputPrintNumDialog;
import com.norvador.pos.dialog.MoreFunctionDialog;
import com.norvador.pos.dialog.SelectPackagePosItemDialog;
import com.norvador.pos.dialog.SelectSalesManDialog;
import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.pos.ui.cash.BaseCashFragment;
import com.norvador.pos.ui.common.PackageView;
import com.norvador.pos.ui.grouppay.PayInputBarDialog;
import com.norvador.pos.ui.oms.OMSPre;
import com.norvador.pos.ui.system.inventory.dialog.InventoryDialogPre;
import com.norvador.pos.ui.system.inventory.dialog.InventoryDialogView;
import com.norvador.pos.ui.vip.point_exchange.PointExchangePre;
import com.norvador.pos.ui.vip.point_exchange.PointExchangeView;
import com.norvador.pos.widget.DefineSoftKeyboard;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.Employee;
import com.norvador.poslib.entity.PointOrderDetial;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter and dialog callback interfaces so inventory, package, print-count and
 * point-exchange flows can report back to this screen. The widgets and order state used below but
 * not declared here, such as rvGoods, selectGoodsAdapter, currentPosOrder and btnCollectOrder, are
 * inherited from BaseCashFragment.
 */
public class CashFragment extends BaseCashFragment implements InventoryDialogView, PackageView, SelectPackagePosItemDialog.OnSelectPosItem, InputPrintNumDialog.InputPrintNum, PointExchangeView {

    /**
     * Public integer codes 1 to 4 for the settlement kinds: normal, card, cash online pay and
     * searched online pay.
     */
    public static final int TYPE_NORMAL_SETTLEMENT = 1;
    public static final int TYPE_CARD_SETTLEMENT = 2;
    public static final int TYPE_CASH_ONLINE_PAY = 3;
    public static final int TYPE_SEARCH_ONLINE_PAY = 4;
    private FrameLayout flMemberClientOrder;
    private RecyclerView rvPendingPosOrder;
    private TextView mTvNoHaveVip;
    protected Button mBtMoreOperation;
    protected Button btnNormalSettlement;
    protected Button btnCardSettlement;
    private LinearLayout llBtnNormal;
    private LinearLayout llMidBtList;
    private LinearLayout llBtnInventroy;
    private TextView tvInventroyBranch;
    private ImageView ivBranchSelect;
    private LinearLayout llInventroyBranchSelect;
    private LinearLayout llInventroyLeft;
    private RecyclerView rvInventory;
    private TextView tvInventroyWeight;
    private TextView tvInventroyExit;
    private TextView tvGenerateInventroy;
    private TextView tvInventoryCheckModelHint;
    private TextView tvSaleMode;
    private LinearLayout llReturnGoodsReason;
    private TextView tvReturnGoodsReason;
    private TextView tvSelectGoodsAccountDesc;
    private TextView tvTotalPriceDesc;
    private PayInputBarDialog inputBarDialog;
    private boolean startPay = false;
    private String inputText;
    private DefineSoftKeyboard defineSoftKeyboard;
    private InventroyManageAdapter inventroyManageAdapter;
    private InventoryDialogPre mInventoryDialogPre;
    private String barcode;
    private TextView tvWeightUnit;
    private List<Button> midBtList;
    private CommonDialog exceptionProductionDialog;
    private boolean showCouponsDialog = true;
    private VipCardConfig mVipCardConfig;
    private int requestSuccessCount = 0;
    private EditText etInventroyMemo;
    private PointExchangePre pointExchangePre;
    private OMSPre omsPre;

    /**
     * Created eagerly, so this list is never null even before any point exchange data arrives.
     */
    private List<PointOrderDetial> pointOrderDetailList = new ArrayList<>();

    /**
     * One listener serves every middle-panel button and dispatches on the view id. Ids not listed
     * fall through with no action. Most cases simply delegate to handler methods that the
     * more-functions dialog below also calls by name, so both entry points share one code path.
     */
    private View.OnClickListener mMidMenuListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_oms_order://在线订单
                    omsOrderClick();
                    break;
                case R.id.btn_member_register://会员注册
                    showMemberResisterDialog();
                    break;
                case R.id.btn_saler://销售员
                    showSalerDialog();
                    break;
                case R.id.bt_reset_num://重设数量
                    changeAmountClick();
                    break;
                case R.id.bt_reset_price://重设单价
                    changePriceClick();
                    break;
                case R.id.bt_reset_sub_total://调整小计
                    changeTotalClick();
                    break;
                case R.id.bt_reset_discount://调整折扣
                    changeDiscountClick();
                    break;
                case R.id.bt_present_goods://赠送商品
                    presentGoodsClick();
                    break;
                case R.id.btn_point_exchange://积分兑换
                    // The permission check returns 1 to allow, 2 to require another user's
                    // authorisation, and 3 to refuse. Any other value matches no branch and the
                    // tap is silently ignored.
                    int power = RetailPosManager.getInstance().checkUserPermission("积分兑换", "查询");
                    if (power == 1) {
                        pointExchangeButtonClick();
                    } else if (power == 2) {
                        AccreditDialog.Builder builder = new AccreditDialog.Builder();
                        // The authorisation dialog lists LibConfig.appUsers. On commit it runs the
                        // exchange without reading the returned user, password or mac here, and
                        // cancelling does nothing.
                        AccreditDialog dialog = builder.setContext(getContext()).setmAppUserList(LibConfig.appUsers).setOperationType("查询").setPermissions("积分兑换").setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                            @Override
                            public void cancel() {

                            }

                            @Override
                            public void onCommit(AppUser mSelectAppUser, String mAppUserPassword, String mac) {
                                pointExchangeButtonClick();
                            }
                        }).build();
                        dialog.show();
                    } else if (power == 3) {
                        CustomToast.toastShort("当前用户没有积分兑换权限");
                    }
                    break;
                case R.id.bt_reprint_last_order://重印上单
                    replacePrintOrder();
                    break;
                case R.id.bt_open_draw://打开钱箱
                    openDrawClick();
                    break;
                case R.id.btn_soft_keyboard://软键盘
                    defineSoftKeyboard();
                    break;
                case R.id.bt_cancel_order://撤单
                    // Cancel behaviour depends on the current screen mode. Modes 1, 2 and 3 share
                    // cashModeCancelOrder. Modes 4, 5, 6, 7 and 9 each open their own cancel
                    // dialog. Any other mode value, for example 8, does nothing.
                    switch (LibConfig.S_HOME_SHOW_BY_CURRENT_MODE) {
                        case 2: //  退货撤单
                            LogToFileUtils.getInstance().write("退货撤单 click");
                            cashModeCancelOrder();
                            break;
                        case 7: //  库存盘点撤单
                            LogToFileUtils.getInstance().write("库存盘点撤单 click");
                            showInventoryModelCancelDialog();
                            break;
                        case 4:   //  门店调拨撤单
                            LogToFileUtils.getInstance().write("门店调拨撤单 click");
                            showTransferOutCancelDialog();
                            break;
                        case 5:   //  门店退货撤单
                            LogToFileUtils.getInstance().write("门店退货撤单 click");
                            showReturnGoodsCancelDialog();
                            break;
                        case 6:   //  门店报损撤单
                            LogToFileUtils.getInstance().write("门店报损撤单 click");
                            showDamagedCancelDialog();
                            break;
                        case 1:  //收银撤单
                            LogToFileUtils.getInstance().write("收银模式撤单点击");
                            cashModeCancelOrder();
                            break;
                        case 3: //   三方销售撤单
                            LogToFileUtils.getInstance().write("三方销售撤单 click");
                            cashModeCancelOrder();
                            break;
                        case 9: //   包装打印撤单
                            LogToFileUtils.getInstance().write("包装打印撤单 click");
                            showPrintPackageCancelDialog();
                            break;
                    }
                    break;
                case R.id.bt_cancel_goods://删除商品
                    LogToFileUtils.getInstance().write("删除商品点击");
                    // Stops here whenever checkGoodsList() returns true, before any line is
                    // touched.
                    if (checkGoodsList()) return;
                    // Inventory and package-print modes delete from inventroyManageAdapter. If
                    // that adapter is still null in those modes, the condition fails and control
                    // drops into the normal-mode branch instead.
                    if ((CashModeUtils.isInventoryMode() || CashModeUtils.isPrintPackageMode()) && inventroyManageAdapter != null) {//库存盘点、包装打印模式 删除明细
                        // Only the first selected row is removed, and the method then returns.
                        // Before removal, selection moves to the previous row, or to the second
                        // row when the first is deleted, so a row stays selected. For rows [A,B,C]
                        // with B selected, A becomes selected and the list becomes [A,C]. For
                        // [A,B] with A selected, B becomes selected. A single row leaves an empty
                        // list with nothing selected.
                        for (int i = 0; i < inventroyManageAdapter.getData().size(); i++) {
                            if (inventroyManageAdapter.getData().get(i).isSelect()) {
                                if (i > 0) {
                                    inventroyManageAdapter.getData().get(i - 1).setSelect(true);
                                } else if (i == 0 && inventroyManageAdapter.getData().size() > 1) {
                                    inventroyManageAdapter.getData().get(1).setSelect(true);
                                }
                                inventroyManageAdapter.remove(i);
                                inventroyManageAdapter.notifyDataSetChanged();
                                // Refreshes the empty-state image, which must appear once the last
                                // line has been deleted.
                                isShowEmptyImage(null);
                                return;
                            }
                        }
                    } else {
                        // A selectPos of -1 means no goods line is selected, so there is nothing
                        // to delete.
                        if (-1 == selectGoodsAdapter.selectPos) return;
                        try {
                            // Normal-mode deletion simulates a click on the selected row's own
                            // cancel control, so the row's existing delete logic runs unchanged.
                            // If no view comes back, nothing happens. An exception rebinds the
                            // whole list and logs the message.
                            View view = selectGoodsAdapter.getViewByPosition(rvGoods, selectGoodsAdapter.selectPos, R.id.fl_cancel_goods);
                            if (view != null) {
                                view.performClick();
                            }
                        } catch (Exception e) {
                            selectGoodsAdapter.notifyDataSetChanged();
                            LogToFileUtils.getInstance().write("明细视图获取异常:" + e.getMessage());
                        }
                    }
                    break;
                case R.id.bt_order_operation://挂单 / 解挂
                    // The button label chooses the action. Exactly "挂单" holds the current order,
                    // while any label containing "解挂" restores a held order.
                    if ("挂单".equals(btnCollectOrder.getText().toString())) {
                        LogToFileUtils.getInstance().write("挂单点击");
                        // A salesperson must be chosen first only when holding requires one, the
                        // operator is not the default salesperson, and the order has none yet.
                        // currentPosOrder is dereferenced here without a null check.
                        if(LibConfig.saleParamsBean!=null &&LibConfig.saleParamsBean.isHangOrderNeedSaleman()&&!LibConfig.saleParamsBean.isOperatorAsDefaultSaleman()&&TextUtils.isEmpty(currentPosOrder.getOrderSoldBy())){
                            //挂单需要销售员、登录用户不作为默认销售员且尚未选择销售员：先选择销售员
                            SelectSalesManDialog selectSalesManDialog = new SelectSalesManDialog(getContext(), currentPosOrder.getOrderSoldBy(), new SalesManAdapter.OnSelectEmployeeClick(){
                                @Override
                                public void selectGoods(Employee bean) {
                                    // Sets the chosen employee's name as the seller and then holds
                                    // the order. A null bean or a null order skips both steps, so
                                    // the order is not held.
                                    if(currentPosOrder!=null&&bean!=null){
                                        currentPosOrder.setOrderSoldBy(bean.getEmployee_name());
                                        collectPosOrder();//挂单
                                    }
                                }

                                @Override
                                public void cancelSelect() {
                                    // Cancelling the choice still holds the order, just without a
                                    // salesperson.
                                    collectPosOrder();//挂单
                                }
                            });
                            // Not cancelable, so the only ways out are selectGoods or
                            // cancelSelect.
                            selectSalesManDialog.setCancelable(false);
                            selectSalesManDialog.show();
                        }else if(LibConfig.saleParamsBean!=null &&LibConfig.saleParamsBean.isHangOrderNeedSaleman()&&LibConfig.saleParamsBean.isOperatorAsDefaultSaleman()){
                            //挂单需要销售员且登录用户作为默认销售员：销售员为登录用户
                            currentPosOrder.setOrderSoldBy(LibConfig.activeAppUser.getApp_user_name());
                            collectPosOrder();//挂单
                        }else{
                            collectPosOrder();//挂单
                        }
                    } else if (btnCollectOrder.getText().toString().contains("解挂")) {
                        LogToFileUtils.getInstance().write("解挂点击");
                        //  解挂
                        List<PosOrder> posOrder = OrderImpl.getInstance().getInitPosOrder(LibConfig.activeBranch.getSystem_book_code(), LibConfig.activeBranch.getBranch_num(), LibConfig.activeShiftTable.getShiftTableUserName());

                        if (posOrder == null || posOrder.size() == 0) {
                            toastShort("当前没有订单可恢复");
                        } else if (posOrder.size() == 1) {
                            if (currentPosOrder == null) {
                                if (LibConfig.activeVipMember != null) {
                                    showCancelDialog(posOrder);
                                } else {
                                    refreshGoodsListByCollection(posOrder.get(0));
                                }
                            } else {
                                showCancelDialog(posOrder);
                            }
                        } else {
                            // With several held orders, the user picks one in
                            // CollectionOrderDialog. Totals are recalculated whenever that dialog
                            // is dismissed, whether or not an order was restored.
                            CollectionOrderDialog collectionOrderDialog = new CollectionOrderDialog(CashFragment.this, (BaseActivity) getActivity(), posOrder);
                            collectionOrderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    calculateAllGoods();
                                }
                            });
                            collectionOrderDialog.show();
                        }
                    }
                    break;
                case R.id.btn_order_memo://整单备注
                    showOrderMemoDialog();
                    break;
                case R.id.btn_order_discount://整单折扣
                    showOrderDiscountDialog();
                    break;
                case R.id.bt_more_function://更多功能
                    LogToFileUtils.getInstance().write("更多功能点击");
                    // When no line is selected, an empty PosOrderDetail is passed so the dialog
                    // never receives null.
                    PosOrderDetail posOrderDetail = selectGoodsAdapter.getSelectData();
                    MoreFunctionDialog moreFunctionDialog = MoreFunctionDialog.getInstance(posOrderDetail == null ? new PosOrderDetail() : posOrderDetail);
                    moreFunctionDialog.show(getChildFragmentManager(), "MoreFunctionDialog");
                    // The callback is attached right after show(). It is only invoked by a tap
                    // inside the dialog, which comes after this line has already run.
                    moreFunctionDialog.setOnMoreFunctionClickListener(new MoreFunctionDialog.OnMoreFunctionClickListener() {
                        @Override
                        public void moreFunctionClick(String name) {
                            // Item names map onto the same handlers as the middle buttons. Paired
                            // labels such as "赠送商品" and "取消赠送", or "积分兑换" and "取消兑换", share one
                            // handler that decides the direction itself. Unknown names are
                            // ignored.
                            switch (name) {
                                case "改单价":
                                    changePriceClick();
                                    break;
                                case "改小计":
                                    changeTotalClick();
                                    break;
                                case "改数量":
                                    changeAmountClick();
                                    break;
                                case "改折扣":
                                    changeDiscountClick();
                                    break;
                                case "赠送商品":
                                case "取消赠送":
                                    presentGoodsClick();
                                    break;
                                case "打开钱箱":
                                    openDrawClick();
                                    break;
                                case "在线订单":
                                    omsOrderClick();
                                    break;
                                case "重打上单":
                                    replacePrintOrder();
                                    break;
                                case "销售员":
                                    showSalerDialog();
                                    break;
                                case "整单折扣":
                                    showOrderDiscountDialog();
                                    break;
                                case "整单备注":
                                    showOrderMemoDialog();
                                    break;
                                case "会员注册":
                                    showMemberResisterDialog();
                                    break;
                                case "积分兑换":
                                case "取消兑换":
                                    // Repeats the panel's three-way permission flow: 1 runs the
                                    // exchange, 2 asks for authorisation first, 3 shows a refusal
                                    // toast, and anything else does nothing.
                                    int power = RetailPosManager.getInstance().checkUserPermission("积分兑换", "查询");
                                    if (power == 1) {
                                        pointExchangeButtonClick();
                                    } else if (power == 2) {
                                        AccreditDialog.Builder builder = new AccreditDialog.Builder();
                                        AccreditDialog dialog = builder.setContext(getContext()).setmAppUserList(LibConfig.appUsers).setOperationType("查询").setPermissions("积分兑换").setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                                            @Override
                                            public void cancel() {

                                            }

                                            @Override
                                            public void onCommit(AppUser mSelectAppUser, String mAppUserPassword, String mac) {
                                                pointExchangeButtonClick();
                                            }
                                        }).build();
                                        dialog.show();
                                    } else if (power == 3) {
                                        CustomToast.toastShort("当前用户没有积分兑换权限");
                                    }
                                    break;
                            }
                        }
                    });
                    break;
            }
        }
    };

}
