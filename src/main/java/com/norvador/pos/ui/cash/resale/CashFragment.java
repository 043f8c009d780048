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

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import com.alipay.iot.bpaas.api.service.BPaaSResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.norvador.pos.adapter.PendingPosOrderAdapter;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.AddVipDialog;
import com.norvador.pos.dialog.CancelDialog;
import com.norvador.pos.dialog.CouponsDialog;
import com.norvador.pos.dialog.InventroyAmountDialog;
import com.norvador.pos.dialog.OrderMemoDialog;
import com.norvador.pos.dialog.TotalPolicyDialog;
import com.norvador.pos.dialog.WornDialog;
import com.norvador.pos.event.CashChangeEvent;
import com.norvador.pos.helper.DamagedHelper;
import com.norvador.pos.helper.InventoryCheckHelp;
import com.norvador.pos.helper.PendingPosOrderHelper;
import com.norvador.pos.helper.PrintPackageHelp;
import com.norvador.pos.helper.ReturnGoodsHelper;
import com.norvador.pos.helper.TransferOutHelper;
import com.norvador.pos.machine.MachineHandler;
import com.norvador.pos.machine.barcode_print.BarcodeModel;
import com.norvador.pos.model.DefineCashMidBtnBean;
import com.norvador.pos.model.IOTExtInfoBean;
import com.norvador.pos.model.InventoryBean;
import com.norvador.pos.model.OMSMessageBean;
import com.norvador.pos.model.PayResultBean;
import com.norvador.pos.model.PendingPosOrderModeBean;
import com.norvador.pos.pop.SelectPop;
import com.norvador.pos.ui.common.PackagePre;
import com.norvador.pos.ui.doublescreen.CustomerEngine;
import com.norvador.pos.ui.goods.ChangeGoodsDialog;
import com.norvador.pos.ui.oms.OMSAddPrintCountBean;
import com.norvador.pos.ui.oms.OMSBean;
import com.norvador.pos.ui.oms.OmsStatistics;
import com.norvador.pos.ui.system.damaged.DamagedRequest;
import com.norvador.pos.ui.system.inventory.bean.Inventory;
import com.norvador.pos.ui.system.inventory.bean.InventoryPosItem;
import com.norvador.pos.ui.system.returngoods.ReturnGoodsRequest;
import com.norvador.pos.ui.system.transferout.TransferOutRequest;
import com.norvador.pos.utils.AliIOTUtils;
import com.norvador.pos.utils.BarcodeBitmapUtils;
import com.norvador.pos.utils.CheckClickUtils;
import com.norvador.pos.utils.MyUtils;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.pos.widget.SwipeItemLayout;
import com.norvador.poslib.call.impl.AdjustReasonImpl;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.BranchGroupImpl;
import com.norvador.poslib.call.impl.BranchImpl;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.OrderOperationImpl;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.call.impl.ReasonImpl;
import com.norvador.poslib.call.impl.SaleModeImpl;
import com.norvador.poslib.call.impl.StoreHouseImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.AdjustReason;
import com.norvador.poslib.entity.Aggregation;
import com.norvador.poslib.entity.Branch;
import com.norvador.poslib.entity.BranchGroup;
import com.norvador.poslib.entity.Oms;
import com.norvador.poslib.entity.PolicyDiscount;
import com.norvador.poslib.entity.PolicyPromotion;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.PosItemKit;
import com.norvador.poslib.entity.Reason;
import com.norvador.poslib.entity.ReceiptDetails;
import com.norvador.poslib.entity.SaleModeItem;
import com.norvador.poslib.entity.StoreHouse;
import com.norvador.poslib.entity.VipCrmAmaLevel;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.model.BasePolicyBean;
import com.norvador.poslib.model.ConsumePoint;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.PackagePosItem;
import com.norvador.poslib.model.VipAnalyseInfo;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.ConversionUtil;
import com.norvador.poslib.utils.CouponsCheckUtil;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.OrderPayNoUtils;
import com.norvador.poslib.utils.PosOrderCalcUtil;
import com.norvador.poslib.utils.PosOrderOperationUtil;
import com.norvador.poslib.utils.PricePolicyDiscountCalUtils;
import com.norvador.poslib.utils.PricePolicyPresentCalUtils;
import com.norvador.poslib.utils.PricePolicyPromotionCalUtils;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TagUtils;
import com.norvador.poslib.utils.TimeUtil;
import com.norvador.poslib.utils.VipUserInfoCheckUtil;
import com.norvador.poslib.utils.VoiceManage;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import rx.functions.Action1;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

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
    /**
     * Hidden by every into method. The exit methods show it again only when
     * UserDao.getPendingPosOrderMode() returns 1.
     */
    //挂单模式
    // 寄存列表
    private RecyclerView rvPendingPosOrder;
    private TextView mTvNoHaveVip;
    protected Button mBtMoreOperation;
    //结算
    protected Button btnNormalSettlement;
    /**
     * Shown or hidden only by initCardPayBtnVisiblity, according to whether card-pay discount
     * applies.
     */
    //刷卡结算
    protected Button btnCardSettlement;
    /**
     * The two button bars swap. List modes show llBtnInventroy and the sale layout shows
     * llBtnNormal; exactly one is visible after each into or exit method.
     */
    private LinearLayout llBtnNormal;
    /**
     * Container for the middle buttons; initMidBtList divides its measured height among them.
     */
    private LinearLayout llMidBtList;
    private LinearLayout llBtnInventroy;
    //调出模式选择调入门店
    private TextView tvInventroyBranch;
    private ImageView ivBranchSelect;
    /**
     * Hidden only in damage mode, and shown again by exitDamagedUI.
     */
    private LinearLayout llInventroyBranchSelect;
    //盘点的栏目
    private LinearLayout llInventroyLeft;
    /**
     * Inventory-check line list; it is shown in place of rvGoods while inventory mode is active.
     */
    // 盘点列表
    private RecyclerView rvInventory;
    // 重量按钮
    private TextView tvInventroyWeight;
    // 品项列表收起回来按钮
    private TextView tvInventroyExit;
    // 生成盘点单按钮
    private TextView tvGenerateInventroy;
    /**
     * Hint label for inventory-check mode; it is cleared once the inventory cancel has been sent
     * for synchronization.
     *
     * May be null, so every hint update checks it first.
     */
    // 盘点模式的提示
    private TextView tvInventoryCheckModelHint;
    private TextView tvSaleMode;
    /**
     * Shown in the return and damage modes, which both collect a reason.
     *
     * All three are hidden when either list mode is entered.
     */
    private LinearLayout llReturnGoodsReason;
    /**
     * Shows the name of the chosen return or adjustment reason and anchors the reason popup; the
     * return and damaged cancel dialogs reset it to empty.
     */
    private TextView tvReturnGoodsReason;
    // 商品数量合计、零售管理中小计变量名称
    private TextView tvSelectGoodsAccountDesc;
    private TextView tvTotalPriceDesc;
    /**
     * A new instance replaces this on every call to showAggregationPayDialog.
     */
    private PayInputBarDialog inputBarDialog;
    /**
     * Reset to false, along with barcode and inputText, at the start of every online payment, so
     * values from an earlier attempt never carry into the next one.
     *
     * Only when this is true and barcode is non-empty does showAggregationPayDialog pass the code
     * straight to the new dialog; this field is never reset here.
     */
    private boolean startPay = false;
    /**
     * Reset to null each time memberClick starts a member entry with no member present.
     *
     * Cleared each time the payment dialog opens, then filled by the dialog's inputText callback.
     *
     * When not empty, a payment that did not come from face scan goes straight to startPayOnline
     * instead of opening the aggregation pay dialog.
     */
    private String inputText;
    /**
     * Non-null exactly while the keyboard view is attached to flCashRoot, and this is how
     * defineSoftKeyboard() decides whether to show or hide it.
     */
    private DefineSoftKeyboard defineSoftKeyboard;
    /**
     * Used for amount changes only in inventory and print-package modes; while it is null, amount
     * changes always fall through to the normal goods list.
     *
     * Holds the rows for inventory and print-package modes. checkGoodsList and
     * printPackageExitClick treat a null adapter the same as an empty list.
     *
     * Replaced on every into call. The exit methods call setNewData(null) on it, so it must
     * already exist when they run.
     *
     * Replaced by a new instance on every entry into a list mode, so each entry starts with an
     * empty list. It stays null until the first entry, which isShowEmptyImage checks for in
     * inventory mode.
     *
     * Holds the rows of the order being built. Cancel dialogs empty it, exit dialogs may save its
     * data, and weighing writes amounts into its selected row.
     *
     * Holds the list rows. Its data list is indexed by the same positions that the dialogs and
     * callbacks use to update a row.
     *
     * Rows are InventoryBean objects. In check mode rows are added or changed only inside sync
     * success callbacks, so the list reflects server-accepted counts.
     *
     * Adapter for the inventory lines of the package being built; savePackagePosItem empties it
     * once a label has been produced.
     */
    private InventroyManageAdapter inventroyManageAdapter;
    /**
     * Presenter that syncs one counted item and releases the whole inventory. It is dereferenced
     * in the cancel click and in exitInventoryCheckUI, so it must be assigned before either runs.
     *
     * Presenter that receives the reverted inventory list when an inventory-check order is
     * cancelled.
     *
     * Presenter that syncs a check record. Each caller passes a callback that updates the row only
     * on success.
     *
     * Sync calls are asynchronous; results come back through
     * InventoryDialogPre.SynchronizationInventoryUI.onSuccess.
     */
    // 调拨 盘点 报损 退货
    private InventoryDialogPre mInventoryDialogPre;
    /**
     * Holds the scanned payment code so that the payment started by orderPay(4) in isPayOnline can
     * use it afterwards.
     */
    private String barcode;
    private TextView tvWeightUnit;
    //------------------------------------------------------------------------------------------
    private List<Button> midBtList;
    /**
     * Kept as a field so a repeated card settlement can see that the warning is already showing
     * and not open a second one.
     */
    private CommonDialog exceptionProductionDialog;
    /**
     * Set to false when a queued barcode is sent to the dialog through onResult on the isPos path.
     */
    //是否弹出优惠券选择弹窗
    private boolean showCouponsDialog = true;
    /**
     * Fetched from GlobalDataHelper in initData just before initCardPayBtnVisiblity is called.
     *
     * Under CRM, a null value here means no member card is selected, which hides the card
     * settlement button.
     */
    private VipCardConfig mVipCardConfig;
    /**
     * Set to the number of rows in the order when an inventory-check cancel starts.
     *
     * 批量同步时尚未完成的请求数，减到0时关闭加载框
     */
    private int requestSuccessCount = 0;
    /**
     * Views of the list panel shared by all three modes. Each into method fills them and each exit
     * method blanks them.
     *
     * Free-text memo of the current order, emptied by every cancel dialog.
     *
     * Its text is used twice per order: as the order memo and copied into every detail line's
     * memo.
     */
    //备注
    private EditText etInventroyMemo;
    /**
     * Sends the point-exchange request and receives the settlement mode code that was chosen in
     * orderPay.
     */
    private PointExchangePre pointExchangePre;
    /**
     * Presenter that both fetches OMS order lists and raises print counts; it must be non-null
     * before printOmsOrder or onGetOmsListOk runs.
     */
    private OMSPre omsPre;

    /**
     * Created eagerly, so this list is never null even before any point exchange data arrives.
     *
     * Cleared and rebuilt on every pointExchangeRequest, so it only ever holds the entries matched
     * for the latest request.
     *
     * Source rows for createPointExchangeQuest, which writes one JSON entry per element; an empty
     * list gives an empty consume_points array.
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

    /*
     * Cash-register screen fragment that binds the checkout layout, wires its buttons, and switches
     * the bottom bar between normal checkout and the stock-document modes. findView must run before
     * initData. findView calls super.findView, looks up the views and attaches the two click
     * listeners, and initData then creates the presenters and subscribes the settlement and member
     * buttons to throttled click streams. The bottom-bar listener reads
     * LibConfig.S_HOME_SHOW_BY_CURRENT_MODE on every click, so the same buttons generate or exit a
     * different document depending on that global mode. The three payment buttons share one shift-time
     * guard and differ only in the code they pass to orderPay.
     *
     * Serves as the view for the inventory, package and point-exchange presenters built in initData,
     * and as the callback for the package-item and print-count dialogs. Buttons used here but not
     * declared, such as mBtCancelOrder, mBtPayOnline and mBtInputVip, are inherited from
     * BaseCashFragment.
     */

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
        RxView.clicks(mBtInputVip).throttleFirst(Constant.VIEW_THROTTLE_MSHORT_TIME, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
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

    /*
     * Runs the resale cash-register screen: it parks and restores up to four in-progress orders in
     * slots V1 to V4, and builds the column of middle action buttons from a saved JSON selection. It
     * also handles the clicks that edit the selected line, toggle point exchange, open the cash drawer
     * behind a privilege check, and set order-level salesman, discount and memo. Orders move between
     * the screen and the slots only through PendingPosOrderHelper, keyed by slot title. The helper's
     * saved index always names the slot whose order is on screen. Line edits go to onSelectGoods with
     * a mode code; point-exchanged lines are always refused.
     *
     * Extends the shared cash screen and implements the callback interfaces of the inventory, package,
     * package-item, print-count and point-exchange views, so those dialogs report back to this
     * fragment.
     */

    //挂单--------------------------------------------------------------------------------------------------------------

    private void initPendingPosOrderMode(final View rootView) {
        // Builds one selectable tile per pending slot, each showing that slot's parked total.
        rvPendingPosOrder = rootView.findViewById(com.norvador.pos.R.id.rv_pending_pos_order);
        // A change duration of zero makes the two notifyItemChanged calls in pendingPosOrderClick
        // redraw at once, with no cross-fade between selected and unselected tiles.
        rvPendingPosOrder.getItemAnimator().setChangeDuration(0);
        // Four columns, so the four fixed slots fill a single row.
        rvPendingPosOrder.setLayoutManager(new GridLayoutManager(getContext(), 4));
        final List<PendingPosOrderModeBean> pendingPosOrderModeBeans = new ArrayList<>();
        pendingPosOrderModeBeans.add(new PendingPosOrderModeBean("V1"));
        pendingPosOrderModeBeans.add(new PendingPosOrderModeBean("V2"));
        pendingPosOrderModeBeans.add(new PendingPosOrderModeBean("V3"));
        pendingPosOrderModeBeans.add(new PendingPosOrderModeBean("V4"));
        // Marks the tile of the saved slot index as selected; that index must be 0 to 3, or get
        // throws.
        pendingPosOrderModeBeans.get(PendingPosOrderHelper.getInstance().getPendingPosOrderModeIndex()).setSelect(true);

        for (PendingPosOrderModeBean pendingPosOrderModeBean : pendingPosOrderModeBeans) {
            PosOrder posOrder = PendingPosOrderHelper.getInstance().get(pendingPosOrderModeBean.getTitle());
            String totalMoney = "";
            // A slot counts as filled only when its parked order has at least one detail;
            // otherwise its tile shows an empty total.
            if (posOrder != null && posOrder.getPosOrderDetails() != null && posOrder.getPosOrderDetails().size() != 0) {
                // The total shown is payment money plus rounding, e.g. 99.5 + 0.3 gives the string
                // for 99.8.
                totalMoney = NumberUtil.getNewFloatString(posOrder.getOrderPaymentMoney() + posOrder.getOrderRound());
            }
            pendingPosOrderModeBean.setTotalMoney(totalMoney);
        }
        pendingPosOrderAdapter = new PendingPosOrderAdapter(pendingPosOrderModeBeans);
        rvPendingPosOrder.setAdapter(pendingPosOrderAdapter);
        pendingPosOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                pendingPosOrderClick(position);
            }
        });
        pendingPosOrderClick(PendingPosOrderHelper.getInstance().getPendingPosOrderModeIndex());
    }

    /**
     * Swaps orders between two slots: the order on screen is parked under the old slot, then the
     * order parked under the clicked slot is loaded.
     */
    private void pendingPosOrderClick(int position) {
        // Ignores clicks while the adapter is disabled, and re-clicks on the active slot, which
        // would otherwise park and reload the same order.
        if (!pendingPosOrderAdapter.isEnable() || (PendingPosOrderHelper.getInstance().getPendingPosOrderModeIndex() == position)) {
            return;
        }
        LogToFileUtils.getInstance().write("V1-V4 挂单点击 " + "原下标:" + PendingPosOrderHelper.getInstance().getPendingPosOrderModeIndex() + " 点击下标:" + position);
        // Moves the selection mark from the old tile to the new one, notifying each so only those
        // two tiles rebind.
        pendingPosOrderAdapter.getData().get(PendingPosOrderHelper.getInstance().getPendingPosOrderModeIndex()).setSelect(false);
        pendingPosOrderAdapter.notifyItemChanged(PendingPosOrderHelper.getInstance().getPendingPosOrderModeIndex());
        pendingPosOrderAdapter.getData().get(position).setSelect(true);
        pendingPosOrderAdapter.notifyItemChanged(position);
        //挂单当前单据
        String key = pendingPosOrderAdapter.getData().get(PendingPosOrderHelper.getInstance().getPendingPosOrderModeIndex()).getTitle();
        PendingPosOrderHelper.getInstance().setPendingPosOrderModeIndex(position);
        pendingPosOrder(key);
        //取单
        cancelPendingPosOrder(pendingPosOrderAdapter.getData().get(position).getTitle());
    }


    /**
     * Parks the current order under key and leaves the screen on a fresh, empty order with no
     * member or client attached.
     */
    private void pendingPosOrder(String key) {
        mTemporaryWeight = 0;
        // Stamps the active member's card print number and phone on the order before parking it,
        // so the member data stays with the stored order.
        if (currentPosOrder != null) {
            if (LibConfig.activeVipMember != null) {
                currentPosOrder.setOrderPrintedNum(LibConfig.activeVipMember.getCard_print_num());
                currentPosOrder.setOrderCardPhone(LibConfig.activeVipMember.getCard_phone());
            }
            OrderOperationImpl.getInstance().doPendingPosOrder(currentPosOrder);
        }
        // A copy is stored, so the later reset of the live order does not change the parked one.
        PosOrder newCurrentPosOrder = RetailPosManager.getInstance().copyPosOrder(currentPosOrder);
        PendingPosOrderHelper.getInstance().put(key, newCurrentPosOrder);
        // These resets run after the copy is stored, so the parked order keeps its own state.
        cancelVipMember();
        searchRequestFocus();
        resetOrderState();
        cancelActiveClientUser();
        updateVipStatus();
    }

    /**
     * getAndRemove empties the slot, so the restored order exists only on screen until it is
     * parked again. An empty slot gives null and leaves the fresh order from pendingPosOrder on
     * screen.
     */
    private void cancelPendingPosOrder(String key) {
        PosOrder posOrder = PendingPosOrderHelper.getInstance().getAndRemove(key);
        if (posOrder != null) {
            refreshGoodsListByCollection(posOrder);
        }
    }


    /**
     * Mode 0 shows the single collect-order button in place of the slot grid; any other mode shows
     * the slots and hides the button.
     */
    private void setPendingPosOrderVisiblity() {
        if (UserDao.getPendingPosOrderMode() == 0) {
            rvPendingPosOrder.setVisibility(View.GONE);
            btnCollectOrder.setVisibility(View.VISIBLE);
        } else {
            rvPendingPosOrder.setVisibility(View.VISIBLE);
            btnCollectOrder.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the middle button list on every call; the list is cleared and reused, not
     * re-allocated.
     */
    private void initMidBtList() {
        if (midBtList == null) {
            midBtList = new ArrayList<>();
        } else {
            midBtList.clear();
        }
        String cashMidBtnList = UserDao.getDefineCashMidBtnList();
        // With no saved selection, all fourteen default buttons are shown; the salesman, order
        // discount, memo, registration and point-exchange buttons appear only through a saved
        // selection.
        if (TextUtils.isEmpty(cashMidBtnList)) {
            midBtList.add(mBtResetZero);
            midBtList.add(btnSoftKeyboard);
            midBtList.add(btResetPrice);
            midBtList.add(btResetSubTotal);
            midBtList.add(btResetNum);
            midBtList.add(btResetDiscount);
            midBtList.add(btCancelGoods);
            midBtList.add(btPresentGoods);
            midBtList.add(btnCollectOrder);
            midBtList.add(mBtCancelOrder);
            midBtList.add(btReprintLastOrder);
            midBtList.add(btOpenDraw);
            midBtList.add(btOmsOrder);
            midBtList.add(btMoreFunction);
        } else {
            //选择的
            java.lang.reflect.Type type = new TypeToken<List<DefineCashMidBtnBean>>() {
            }.getType();
            // The saved value is a JSON array of DefineCashMidBtnBean; only the descriptions of
            // selected entries are kept and matched against fixed labels below.
            List<DefineCashMidBtnBean> defineCashMidBtnBeans = GsonUtils.getInstance().fromJson(cashMidBtnList, type);
            List<String> cashDesc = new ArrayList<>();
            for (DefineCashMidBtnBean beanItem : defineCashMidBtnBeans) {
                if (beanItem.isSelect()) {
                    cashDesc.add(beanItem.getDesc());
                }
            }
            // The reset-zero, soft-keyboard, cancel-goods, collect-order, cancel-order and
            // more-function buttons are always added, whatever the selection says.
            midBtList.add(mBtResetZero);
            midBtList.add(btnSoftKeyboard);
            if (cashDesc.contains("改单价")) {
                midBtList.add(btResetPrice);
            }
            if (cashDesc.contains("改小计")) {
                midBtList.add(btResetSubTotal);
            }
            if (cashDesc.contains("改数量")) {
                midBtList.add(btResetNum);
            }
            if (cashDesc.contains("改折扣")) {
                midBtList.add(btResetDiscount);
            }
            midBtList.add(btCancelGoods);
            if (cashDesc.contains("赠送商品")) {
                midBtList.add(btPresentGoods);
            }
            midBtList.add(btnCollectOrder);
            midBtList.add(mBtCancelOrder);
            if (cashDesc.contains("重打上单")) {
                midBtList.add(btReprintLastOrder);
            }
            if (cashDesc.contains("打开钱箱")) {
                midBtList.add(btOpenDraw);
            }
            if (cashDesc.contains("在线订单")) {
                midBtList.add(btOmsOrder);
            }
            if (cashDesc.contains("销售员")) {
                midBtList.add(btnSaler);
            }
            if (cashDesc.contains("整单折扣")) {
                midBtList.add(btnOrderDiscount);
            }
            if (cashDesc.contains("整单备注")) {
                midBtList.add(btnOrderMemo);
            }
            if (cashDesc.contains("会员注册")) {
                midBtList.add(btnMemberRegister);
            }
            if (cashDesc.contains("积分兑换")) {
                midBtList.add(btnPointExchange);
            }
            midBtList.add(btMoreFunction);
        }
        // This only makes listed buttons visible; it does not hide buttons left out of the list.
        for (Button btn : midBtList) {
            btn.setVisibility(View.VISIBLE);
        }
        // Posted so it runs after layout, when llMidBtList has its real height.
        llMidBtList.post(new Runnable() {
            @Override
            public void run() {
                int num = midBtList.size();
                // At least 10 shares are used, so a short list does not get overly tall buttons.
                // For 600 px and 6 buttons: (600 - 10*5)/10 = 55 px each. For 14 buttons: (600 -
                // 70)/14 = 37 px, by integer division.
                num = num < 10 ? 10 : num;
                int buttonHeight = (llMidBtList.getHeight() - num * 5) / num;
                for (Button btn : midBtList) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btn.getLayoutParams();
                    layoutParams.height = buttonHeight;
                    btn.setLayoutParams(layoutParams);
                }
        }});
    }

    /**
     * 积分兑换
     */
    private void pointExchangeButtonClick() {
        // Toggles point exchange on the selected line, switching the button text between exchange
        // and cancel.
        PosOrderDetail mSelectInventoryDetail = selectGoodsAdapter.getSelectData();
        if (mSelectInventoryDetail == null) {
            toastShort("请选择要操作的商品");
            return;
        }
        // The member's card points are parsed as a float and truncated, e.g. "120.7" gives 120; a
        // non-numeric value throws.
        int userPoint = (int) Float.parseFloat(GlobalDataHelper.getInstance().getVipUserInfo().getCard_point());
        for (PosOrderDetail detail : selectGoodsAdapter.getData()) {
            if (detail.getPoint_exchange()) {
                // Points already used by exchanged lines are taken off, each rounded up. A line at
                // 10 points with amount 2.5 costs ceil(25.0) = 25, leaving 95 of 120.
                userPoint -= (int) Math.ceil(NumberUtil.mul(detail.getPoint_order_detail_point() , detail.getOrderDetailAmount()));
            }
        }
        if (!mSelectInventoryDetail.getPoint_exchange()) {
            //兑换
            LogToFileUtils.getInstance().write("积分兑换点击");
            // The selected line is exchanged only if its own rounded-up cost fits in the points
            // left.
            if (userPoint >= (int) Math.ceil(NumberUtil.mul(mSelectInventoryDetail.getPoint_order_detail_point(), mSelectInventoryDetail.getOrderDetailAmount()))) {
                mSelectInventoryDetail.setPoint_exchange(true);
                btnPointExchange.setText("取消兑换");
                refreshGoodsList();
            } else {
                toastShort("可用积分不足，不支持兑换");
            }
        } else {
            //取消兑换
            LogToFileUtils.getInstance().write("取消兑换点击");
            mSelectInventoryDetail.setPoint_exchange(false);
            btnPointExchange.setText("积分兑换");
            refreshGoodsList();
        }
    }


    /**
     * Mode codes passed to checkClick and onSelectGoods: 1 amount, 2 unit price, 3 subtotal, 4
     * discount.
     */
    private void changePriceClick() {
        LogToFileUtils.getInstance().write("改单价点击");
        // checkGoodsList returning true ends the click here.
        if (checkGoodsList()) return;
        if (checkClick(selectGoodsAdapter.getSelectData(), 2))
            return;
        if (selectGoodsAdapter.getSelectData() != null && selectGoodsAdapter.getSelectData().getPoint_exchange()) {
            toastShort("积分兑换商品不支持改单价");
            return;
        }
        onSelectGoods(selectGoodsAdapter.getSelectData(), 2);
    }

    private void changeTotalClick() {
        LogToFileUtils.getInstance().write("改小计点击");
        if (checkGoodsList()) return;
        if (checkClick(selectGoodsAdapter.getSelectData(), 3))
            return;
        if (selectGoodsAdapter.getSelectData() != null && selectGoodsAdapter.getSelectData().getPoint_exchange()) {
            toastShort("积分兑换商品不支持改小计");
            return;
        }
        onSelectGoods(selectGoodsAdapter.getSelectData(), 3);
    }

    /**
     * Unlike the other edit clicks, changing the amount does not go through checkClick.
     */
    private void changeAmountClick() {
        LogToFileUtils.getInstance().write("改数量点击");
        if (checkGoodsList()) return;
        if (selectGoodsAdapter.getSelectData() != null && selectGoodsAdapter.getSelectData().getPoint_exchange()) {
            toastShort("积分兑换商品不支持改数量");
            return;
        }
        // In inventory mode the first selected inventory row is edited; if no row is selected,
        // nothing happens.
        if (CashModeUtils.isInventoryMode() && inventroyManageAdapter != null) {
            for (int i = 0; i < inventroyManageAdapter.getData().size(); i++) {
                if (inventroyManageAdapter.getData().get(i).isSelect()) {
                    showInventoryAmountDialog(inventroyManageAdapter.getData().get(i), i);
                    break;
                }
            }
        } else if (CashModeUtils.isPrintPackageMode() && inventroyManageAdapter != null) {
            printPackageChangeAmount();
        } else {
            onSelectGoods(selectGoodsAdapter.getSelectData(), 1);
        }
    }

    private void changeDiscountClick() {
        LogToFileUtils.getInstance().write("改折扣点击");
        if (checkGoodsList()) return;
        if (checkClick(selectGoodsAdapter.getSelectData(), 4))
            return;
        if (selectGoodsAdapter.getSelectData() != null && selectGoodsAdapter.getSelectData().getPoint_exchange()) {
            toastShort("积分兑换商品不支持改折扣");
            return;
        }
        onSelectGoods(selectGoodsAdapter.getSelectData(), 4);
    }


    /**
     * selectPos of -1 means no line is selected, and the click is ignored.
     */
    private void presentGoodsClick() {
        LogToFileUtils.getInstance().write("赠送点击");
        if (checkGoodsList()) return;
        if (-1 != selectGoodsAdapter.selectPos) {
            if (selectGoodsAdapter.getSelectData() != null && selectGoodsAdapter.getSelectData().getPoint_exchange()) {
                toastShort("积分兑换商品不支持赠送商品");
                return;
            }
            // Performs a click on the row's present toggle, so the row's own handler does the
            // work. The view is null when the row is not laid out, and then nothing happens.
            View view = selectGoodsAdapter.getViewByPosition(rvGoods, selectGoodsAdapter.selectPos, com.norvador.pos.R.id.tv_is_present);
            if (view != null) {
                view.performClick();
            }
        }
    }

    /**
     * Users with the drawer privilege open it at once; without it the action is refused when
     * authorization is disabled, or sent to the AccreditDialog when it is enabled.
     */
    private void openDrawClick() {
        LogToFileUtils.getInstance().write("打开钱箱点击");
        if (PrivilegeResourceNewImpl.getInstance()
                .getPrivilage(LibConfig.activeAppUser, "打开钱箱", "查询", LibConfig.systemRoleList)) {
            // Both the print utility and the POS manager are asked to open the drawer, and the
            // event is counted each time.
            PrintUtil.openDraw();
            RetailPosManager.getInstance().tryOpenDraw();
            EventStatisticalUtil.onEventStacal(EventStatisticalUtil.OPERATION_BY_OPEN_DRAW);
        } else if (!LibConfig.saleParamsBean.isEnableUserAuthorization()) {
            toastShort(getString(com.norvador.pos.R.string.permissions_open_draw));
        } else {
            new AccreditDialog.Builder().setContext(getContext())
                    .setmAppUserList(LibConfig.appUsers)
                    .setOperationType("查询")
                    .setPermissions("打开钱箱")
                    .setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                        @Override
                        public void onCommit(AppUser appUser, String password, String card) {
                            // Runs only after the authorizing user commits; cancel does nothing.
                            PrintUtil.openDraw();
                            RetailPosManager.getInstance().tryOpenDraw();
                            EventStatisticalUtil.onEventStacal(EventStatisticalUtil.OPERATION_BY_OPEN_DRAW);
                        }
                        @Override
                        public void cancel() {
                        }
                    }).build().show();
        }
    }

    /**
     * Unlike the drawer, a missing privilege here always shows the authorization dialog, even when
     * user authorization is disabled.
     */
    private void omsOrderClick() {
        LogToFileUtils.getInstance().write("在线订单点击");
        if (!PrivilegeResourceNewImpl.getInstance()
                .getPrivilage(LibConfig.activeAppUser, "前台在线订单", "查询",
                        LibConfig.systemRoleList)) {
            new AccreditDialog.Builder().setContext((BaseActivity) getActivity())
                    .setmAppUserList(LibConfig.appUsers)
                    .setOperationType("查询")
                    .setPermissions("前台在线订单")
                    .setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                        @Override
                        public void onCommit(AppUser appUser, String password, String card) {
                            omsOrderClickNext();
                        }

                        @Override
                        public void cancel() {
                        }
                    }).build().show();
        } else {
            omsOrderClickNext();
        }
    }

    /**
     * 选择销售员
     */
    private void showSalerDialog() {
        // The salesman is stored on the order, so an order must exist first.
        if (currentPosOrder == null) {
            toastShort("当前未生成订单");
            return;
        }
        // The order's current salesman name is passed in to preselect it.
        new SelectSalesManDialog(getContext(), currentPosOrder.getOrderSoldBy(), new SalesManAdapter.OnSelectEmployeeClick() {
            @Override
            public void selectGoods(Employee employee) {
                // Checked again because the order may be replaced while the dialog is open; a null
                // employee changes nothing.
                if (currentPosOrder != null && employee != null) {
                    currentPosOrder.setOrderSoldBy(employee.getEmployee_name());
                }
            }

            @Override
            public void cancelSelect() {
            }
        }).show();
    }


    /**
     * 弹出整单折扣的窗口
     */
    private void showOrderDiscountDialog() {
        if (currentPosOrder == null) {
            toastShort("当前未生成订单");
            return;
        }
        // Mode 5 applies a discount to the whole list, so an empty list is refused.
        if (selectGoodsAdapter.getData().size() == 0) {
            toastShort("请先录入商品");
            return;
        }
        ChangeGoodsDialog dialog = ChangeGoodsDialog.newInstance(selectGoodsAdapter.getData(),
                5,
                isOpenTemporary);
        dialog.show(getChildFragmentManager(), "ChangeGoodsDialog");
        dialog.setOnChangeGoodsDialogListener(new ChangeGoodsDialog.OnChangeGoodsDialogListener() {
            @Override
            public void onRefreshList() {
                // Only the whole-list refresh is used; the per-detail callback is left empty.
                refreshGoodsList();
            }

            @Override
            public void onUpdatePosOrderDetails(PosOrderDetail posOrderDetail) {
            }
        });
    }

    /**
     * 弹出整单备注窗口
     */
    private void showOrderMemoDialog() {
        if (currentPosOrder == null) {
            toastShort("当前未生成订单");
            return;
        }
        // The lambda reads currentPosOrder when the memo is committed, so the memo goes to
        // whatever order is current at that time.
        OrderMemoDialog dialog = new OrderMemoDialog(getContext(), currentPosOrder.getPosOrderMemo(), "整单备注", 120,
                memo -> currentPosOrder.setPosOrderMemo(memo));
        // Back presses and outside touches cannot dismiss it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /*
     * Drives the cash-register screen: cancelling whole orders, routing a payment request to the
     * settlement, card, online or lookup flow, checking point-exchange lines against the member's
     * points, an on-screen keyboard that edits the goods input field, and editing rows in
     * print-package mode. Shared state includes currentPosOrder and payPosOrder, the grid adapters and
     * the global LibConfig member and user fields. The payment helpers read payPosOrder, which
     * orderPay fills by copying currentPosOrder before it dispatches, so orderPay has to run first.
     * Inventory and print-package modes work on inventroyManageAdapter, while normal cash mode works
     * on selectGoodsAdapter.
     *
     * showPackagePosItemDialog registers this fragment as the package item selection listener, so it
     * receives that dialog's choices.
     */

    /**
     * Opens the member dialog with empty callbacks, so a cancel, an analysis result or a found
     * member changes nothing in this fragment.
     */
    private void showMemberResisterDialog() {
        AddVipDialog addVipDialog = new AddVipDialog(CashFragment.this, "会员", "20", false) {
            @Override
            public void onCancelT() {

            }

            @Override
            public void OnVipAnalyse(VipAnalyseInfo vipAnalyseInfoResp) {

            }

            @Override
            public void onFind(int type, VipUserInfo checkVipMember) {

            }
        };
        addVipDialog.show();
    }
    // Toggles the on-screen input keyboard
    private void defineSoftKeyboard() {
        // The first call builds the keyboard and attaches it, and the next call detaches it, so
        // the same method acts as both open and close.
        if (defineSoftKeyboard == null) {
            defineSoftKeyboard = new DefineSoftKeyboard(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DefineSoftKeyboard.startLeft;
            // A startTop of -1 means no top position has been stored, so the keyboard is anchored
            // to the bottom with a scaled margin instead of being placed at a top offset.
            if (DefineSoftKeyboard.startTop == -1) {
                layoutParams.bottomMargin = SizeUtils.getWidthByScale(95);
                layoutParams.gravity = Gravity.BOTTOM;
            } else {
                layoutParams.topMargin = DefineSoftKeyboard.startTop;
            }
            flCashRoot.addView(defineSoftKeyboard, layoutParams);
            defineSoftKeyboard.setOnDefineSoftKeyboardListener(new DefineSoftKeyboard.OnDefineSoftKeyboardListener() {
                @Override
                public void input(String amount) {
                    // Typed characters are always appended at the end of the text, not at the
                    // cursor, and the caret is then moved to the end to match.
                    String text = mEtInputGoodsInfo.getText().append(amount).toString();
                    mEtInputGoodsInfo.setText(text);
                    mEtInputGoodsInfo.setSelection(text.length());
                }

                @Override
                public void close() {
                    flCashRoot.removeView(defineSoftKeyboard);
                    // Clearing the field means the next toggle creates a new keyboard instead of
                    // trying to remove a view that is already detached.
                    defineSoftKeyboard = null;
                }

                @Override
                public void clear() {
                    mEtInputGoodsInfo.setText("");
                }

                @Override
                public void back() {
                    String text = mEtInputGoodsInfo.getText().toString();
                    // The empty check prevents a delete over the range -1 to 0 when backspace is
                    // pressed on an empty field.
                    if (!TextUtils.isEmpty(text))
                        mEtInputGoodsInfo.getText().delete(text.length() - 1, text.length());
                }

                @Override
                public void enter() {
                    // Enter triggers the search button, so keyboard input follows exactly the same
                    // search path as a tap on that button.
                    mIvStartSearch.performClick();
                }
            });
        } else {
            flCashRoot.removeView(defineSoftKeyboard);
            defineSoftKeyboard = null;
        }
    }


    //清除打印包装当前明细
    private void showPrintPackageCancelDialog() {
        new CommonDialog.Builder(getContext())
                .setContent("确定清除当前包装明细吗？")
                .setImgRes(R.drawable.icon_question)
                .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                    @Override
                    public void leftClick() {

                    }

                    @Override
                    public void rightClick() {
                        // Clears every package row at once, then refreshes the empty-state image
                        // for the list that is now empty.
                        inventroyManageAdapter.setNewData(null);
                        isShowEmptyImage(null);
                    }
                }).create().show();
    }


    //包装数量修改
    private void printPackageChangeAmount() {
        // Only the first selected row gets a quantity dialog, because of the break at the end. For
        // example, if rows 1 and 3 are selected, only row 1 is edited.
        for (int position = 0; position < inventroyManageAdapter.getData().size(); position++) {
            if (!inventroyManageAdapter.getData().get(position).isSelect())
                continue;
            // The index is copied into a final variable so the anonymous listener can update the
            // same row after the dialog is confirmed.
            final int finalIndex = position;
            InventroyAmountDialog inventroyAmountDialog = new InventroyAmountDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("inventroy_bean", inventroyManageAdapter.getData().get(finalIndex));
            inventroyAmountDialog.setArguments(bundle);
            inventroyAmountDialog.show(getChildFragmentManager(), "TransferOutAmountDialog");
            inventroyAmountDialog.setTransferOutAmountDialogListener(new InventroyAmountDialog.TransferOutAmountDialogListener() {
                @Override
                public void onConfirmClick(float originalnunit, String amount) {
                    // Writes the float quantity returned by the dialog into the row and redraws
                    // only that row.
                    inventroyManageAdapter.getData().get(finalIndex).setAmount(originalnunit);
                    inventroyManageAdapter.notifyItemChanged(finalIndex);
                    isShowEmptyImage(null);
                }
            });
            break;
        }
    }

    private void showPackagePosItemDialog() {
        SelectPackagePosItemDialog selectKitPosItemDialog = new SelectPackagePosItemDialog();
        selectKitPosItemDialog.show(getChildFragmentManager(), "SelectKitPosItemDialog");
        selectKitPosItemDialog.setOnSelectPosItem(this);
    }



    // 整单删除
    private void cashModeCancelOrder() {
        // With no goods, the stored order is deleted only if it already has an order number, and
        // the member and order state are then reset. The toast appears only when there is no
        // active member either, so with a member but no goods this call just drops the member.
        if (selectGoodsAdapter.getData().size() == 0) {
            if (currentPosOrder != null) {
                if(!TextUtils.isEmpty(currentPosOrder.getOrderNo())){
                    OrderImpl.getInstance().deleteOrder(currentPosOrder);
                }
                currentPosOrder = null;
                selectGoodsAdapter.setNewData(null);
            }
            if (LibConfig.activeVipMember == null) {
                toastShort("当前没有可撤单商品");
            }
            LibConfig.activeVipMember = null;
            resetVipText(LibConfig.INPUT_VIP_TEXT);
            resetOrderState();
        } else {
            // With goods present, the user needs the whole-order-delete privilege. Without it, an
            // enabled authorization setting opens an approval dialog whose commit runs
            // cancelOrder, and otherwise a permission toast is shown.
            if (!PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "整单删除", "查询", LibConfig.systemRoleList)) {
                if (LibConfig.saleParamsBean.isEnableUserAuthorization()) {
                    new AccreditDialog.Builder()
                            .setContext(getContext())
                            .setmAppUserList(LibConfig.appUsers)
                            .setOperationType("查询")
                            .setPermissions("整单删除")
                            .setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                                @Override
                                public void cancel() {
                                }

                                @Override
                                public void onCommit(AppUser appUser, String selectSystemPrivilege, String permissionList) {
                                    cancelOrder();
                                }
                            }).build().show();
                } else {
                    toastShort(getString(R.string.permissions_delete_goods));
                }
            } else {
                cancelOrder();
            }
        }
    }

    /**
     * Returns true when there is nothing to act on. In normal cash mode with 3 rows and selectPos
     * set to 3, the index is out of range, so the result is true. Inventory and print-package
     * modes only check that their own list is non-empty.
     */
    private boolean checkGoodsList() {
        if (!CashModeUtils.isInventoryMode() && !CashModeUtils.isPrintPackageMode() &&
                (selectGoodsAdapter.getData().size() == 0 || selectGoodsAdapter.selectPos >= selectGoodsAdapter.getData().size())) {
            LogToFileUtils.getInstance().write("未选择商品或列表为空");
            return true;
        } else if (CashModeUtils.isInventoryMode() || CashModeUtils.isPrintPackageMode()) {
            if (inventroyManageAdapter == null || inventroyManageAdapter.getData().size() == 0) {
                LogToFileUtils.getInstance().write("未选择商品或列表为空");
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true to block the action. A null detail always blocks, and type 1 skips the price
     * checks. Any other type needs the grade's change-price flag when a grade exists, or otherwise
     * the item's own flag, so type 2 on an item whose flag is false shows a toast and returns
     * true.
     */
    private boolean checkClick(PosOrderDetail posOrderDetail, int type) {
        if (posOrderDetail == null) {
            return true;
        }
        if (posOrderDetail.getPosItemGrade() != null) {
            if (!posOrderDetail.getPosItemGrade().getItem_grade_change_price_flag() && type != 1) {
                CustomToast.toastShort("该商品无法修改价格");
                return true;
            }
        } else {
            if (!posOrderDetail.getPosItem().getItem_pos_change_price_flag() && type != 1) {
                CustomToast.toastShort("该商品无法修改价格");
                return true;
            }
        }
        return false;
    }

    /**
     * With no rows, the fragment leaves the mode at once and the saved package beans are cleared.
     * Otherwise "No" exits and clears them, while "Yes" saves the adapter data before exiting so
     * the rows are stored before the UI changes.
     */
    private void printPackageExitClick() {
        if (inventroyManageAdapter == null || inventroyManageAdapter.getData().size() <= 0) {
            exitPrintPackageUI();
            PrintPackageHelp.getInstance().cleanInventoryBeans();
            return;
        }
        new CommonDialog.Builder(getContext())
                .setImgRes(R.drawable.icon_question)
                .setContent("退出包装打印模式,是否保存当前包装明细?")
                .setLeftText("否")
                .setRightText("是")
                .setSingle(false)
                .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                    @Override
                    public void leftClick() {
                        exitPrintPackageUI();
                        PrintPackageHelp.getInstance().cleanInventoryBeans();
                    }

                    @Override
                    public void rightClick() {
                        PrintPackageHelp.getInstance().setInventoryBeans(inventroyManageAdapter.getData());
                        exitPrintPackageUI();
                    }
                }).create().show();
    }

    /**
     * Type codes are 1 for settlement, 2 for card, 3 for online payment and 4 for the online
     * payment lookup. If any line is a point-exchange line, confirmation leads to
     * pointExchangeRequest instead, the type is passed along, and payPosOrder is not refreshed on
     * that path.
     */
    private void orderPay(int type) {
        if (currentPosOrder == null)
            return;
        List<PosOrderDetail> posOrderDetailListForPoint = new ArrayList<>();
        for (PosOrderDetail posOrderDetail : currentPosOrder.getPosOrderDetailsList()) {
            if (posOrderDetail.getPoint_exchange()) {
                posOrderDetailListForPoint.add(posOrderDetail);
            }
        }
        if (posOrderDetailListForPoint.size() > 0) {
            new CommonDialog.Builder(getContext())
                    .setImgRes(R.drawable.icon_question)
                    .setTitle("提示")
                    .setContent("单据中存在积分兑换商品，\n确定发起兑换吗？")
                    .setLeftText("取消")
                    .setRightText("确定")
                    .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                        @Override
                        public void leftClick() {
                        }

                        @Override
                        public void rightClick() {
                            pointExchangeRequest(posOrderDetailListForPoint, type);
                        }
                    }).create().show();
        } else {
            // The settlement helpers read payPosOrder, so the copy must exist before the switch
            // runs. Any type outside 1 to 4 only makes the copy.
            payPosOrder = OrderOperationImpl.getInstance().copayPosOrder(currentPosOrder);
            switch (type) {
                case 1:
                    settlementBtnClick();
                    break;
                case 2:
                    cardSettlementButtonClick();
                    break;
                case 3:
                    cashOnlinePayButtonClick();
                    break;
                case 4:
                    searchOnlinePay();
                    break;
            }
        }
    }

    private void settlementBtnClick() {
        //开启选择业务员时，不让业务员为空
        boolean flag = (CashModeUtils.isCashMode() || CashModeUtils.isThirdSaleMode()) && LibConfig.saleParamsBean.isNeedSaleman();
        // The dialog cannot be cancelled, so settlement only continues after an employee has been
        // picked.
        if (flag && payPosOrder != null && TextUtils.isEmpty(payPosOrder.getOrderSoldBy())) {
            SelectSalesManDialog selectSalesManDialog = new SelectSalesManDialog(getContext(), payPosOrder.getOrderSoldBy(), new SalesManAdapter.OnSelectEmployeeClick() {
                @Override
                public void cancelSelect() {
                }

                @Override
                public void selectGoods(Employee employee) {
                    // Once a salesperson is set, this follows the same path as the branches below:
                    // in cash mode, any applicable policies open the policy dialog with mode 1,
                    // and otherwise settlement starts straight away.
                    if (employee != null && payPosOrder != null) {
                        payPosOrder.setOrderSoldBy(employee.getEmployee_name());
                        if (CashModeUtils.isCashMode()) {
                            List<BasePolicyBean> allUsePolicys = RetailPosManager.getInstance().getAllUsePolicys(payPosOrder);
                            if (allUsePolicys.size() > 0) {
                                showTotalPolicyDialog(allUsePolicys, 1);
                            } else {
                                startSettlement();
                            }
                        } else {
                            startSettlement();
                        }
                    }
                }
            });
            selectSalesManDialog.setCancelable(false);
            selectSalesManDialog.show();
        } else if (CashModeUtils.isCashMode()) {
            List<BasePolicyBean> allUsePolicys = RetailPosManager.getInstance().getAllUsePolicys(payPosOrder);
            if (allUsePolicys.size() > 0) {
                showTotalPolicyDialog(allUsePolicys, 1);
            } else {
                startSettlement();
            }
        } else {
            startSettlement();
        }
    }

    private void cardSettlementButtonClick() {
        // A first value of 0 means the member passed the card check. Any other value stops the
        // payment, shows the returned message and logs both values.
        Pair<Integer, String> cardPay = VipUserInfoCheckUtil.cardPayCheck(LibConfig.activeVipMember);
        if (cardPay.first != 0) {
            toastShort(cardPay.second);
            LogToFileUtils.getInstance().write("startSettlementByCard 卡校验未通过:" + cardPay.first + " " + cardPay.second);
            return;
        } else {
            startCardPay(LibConfig.activeVipMember);
        }
    }

    private void cashOnlinePayButtonClick() {
        this.startPay=false;
        this.barcode=null;
        this.inputText=null;

        // Choosing a salesperson takes priority over every other online-payment step.
        if (isShowSelectSalesManDialog()) {
            showSelectSalesManDialog(false);
        } else{
            // Third-party sale mode goes straight to the aggregation dialog, before the
            // zero-balance check below, so that check never applies in this mode.
            if(CashModeUtils.isThirdSaleMode()){
                showAggregationPayDialog(false,false);
                return;
            }
            //在线支付不允许支付零元账单
            if (payPosOrder.getOrderBalance() == 0) {
                CustomToast.toastShort("在线支付不允许支付零元账单");
                return;
            }

            // With a selected or matched member, use the member policy calculation
            if (LibConfig.activeVipMember != null || LibConfig.discountVipMember != null) {
                policyMoneyAndPresentCalForOnline(true);
            } else if (RetailPosManager.isMemberQuickPayment()) {
                onlinePayPolicyNext(false);
            } else {
                policyMoneyAndPresentCalForOnline(false);
            }
        }
    }

    /**
     * Each line adds ceil(amount × per-unit points). For example, 1.5 × 3 = 4.5 rounds up to 5,
     * plus 2 × 10 = 20, gives a total of 25. Each line is matched to the first exchange goods
     * entry with the same item number, and a line with no match still counts toward the total.
     */
    private void pointExchangeRequest(List<PosOrderDetail> posOrderDetailList, final int settlementMode) {
        pointOrderDetailList.clear();
        List<PointOrderDetial> allpointOrderDetailList = GlobalDataHelper.getInstance().getPointExchangeGoodsList();
        int totalPoint = 0;
        for (PosOrderDetail posOrderDetail : posOrderDetailList) {
            totalPoint += (int) Math.ceil(NumberUtil.mul(posOrderDetail.getOrderDetailAmount(), posOrderDetail.getPoint_order_detail_point()));
            for (PointOrderDetial pointOrderDetail : allpointOrderDetailList) {
                if (posOrderDetail.getItemNum() == pointOrderDetail.getItem_num()) {
                    pointOrderDetail.setAmount(posOrderDetail.getOrderDetailAmount());
                    pointOrderDetailList.add(pointOrderDetail);
                    break;
                }
            }
        }
        if (GlobalDataHelper.getInstance().getVipUserInfo() != null) {
            // The card point string is parsed as a float and then truncated, so "120.9" becomes
            // 120 before it is compared with the total.
            int point = (int) Float.parseFloat(GlobalDataHelper.getInstance().getVipUserInfo().getCard_point());
            // If the member has too few points, only a warning is shown and no request is sent.
            // The request goes out only when there is an active member with enough points.
            if (point < totalPoint) {
                new CommonDialog.Builder(getContext())
                        .setImgRes(R.drawable.icon_worn)
                        .setTitle("警告")
                        .setContent("当前会员积分不足，\n无法兑换积分兑换商品。")
                        .setSingle(true)
                        .create().show();
            } else {
                pointExchangePre.CrmPointExchangeQuest(createPointExchangeQuest(), settlementMode);
            }
        } else {
            new CommonDialog.Builder(getContext())
                    .setImgRes(R.drawable.icon_worn)
                    .setTitle("警告")
                    .setContent("订单包含积分兑换商品，请录入会员！")
                    .setSingle(true)
                    .create().show();
        }
    }

    /*
     * Drives the resale cash register screen: it builds point-exchange request JSON, handles member
     * entry (including a face-scan member lookup in the IoT system mode), reacts to cash-change events
     * by switching the home screen mode, and chains the checkout dialogs together. The checkout steps
     * share the inherited payPosOrder and currentPosOrder fields, and dialog callbacks overwrite them
     * before handing control to settlement or online payment. The salesman, coupon and total-policy
     * dialogs each end by calling the next payment step, so their callbacks decide which settlement
     * path runs. Member state is read from the GlobalDataHelper and LibConfig globals rather than kept
     * in this fragment.
     *
     * Besides the cash flow, the fragment serves as the callback target for the inventory, package,
     * package-item selection, print-count and point-exchange views it implements.
     */

    /**
     * Builds the point-exchange request as {"consume_points":[...], "customer_id":...}, with every
     * entry typed USE. A JSONException is only printed, so the string returned holds whatever had
     * been built before the failure.
     */
    private String createPointExchangeQuest(){
        JSONObject result = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        VipUserInfo vipUserInfo = GlobalDataHelper.getInstance().getVipUserInfo();


        try {
            for(PointOrderDetial detial:pointOrderDetailList){
                JSONObject json = new JSONObject();


                json.put("consume_point_amount", detial.getAmount());
                // Points used are rounded up with Math.ceil, e.g. 12.5 points per unit times 3
                // units gives 37.5, which is sent as 38.
                json.put("consume_point_point", (int) Math.ceil(NumberUtil.mul(detial.getPoint_order_detail_point(), detial.getAmount())));
                json.put("consume_point_item_name", detial.getPoint_order_detail_item_name());
                json.put("consume_point_item_num", detial.getItem_num());

                // The spend amount appears in the memo only when the item also costs money, e.g.
                // amount 2 at money 5.0 adds a spend of 10.
                if (detial.getPoint_order_detail_money() > 0) {
                    json.put("consume_point_memo", "兑换商品="+detial.getPoint_order_detail_item_name() + "|物品数量=" + NumberUtil.getNewFloat(detial.getAmount())+"|消费金额=" +NumberUtil.getNewFloat(detial.getAmount() * detial.getPoint_order_detail_money()));
                } else {
                    json.put("consume_point_memo", "兑换商品="+detial.getPoint_order_detail_item_name() + "|物品数量=" + NumberUtil.getNewFloat(detial.getAmount()) );
                }

                // Branch number and name fall back to 0 and an empty string when no branch is
                // active.
                json.put("branch_num", LibConfig.activeBranch == null ? 0L : LibConfig.activeBranch.getBranch_num().longValue());
                json.put("consume_point_branch_name", LibConfig.activeBranch == null ? "" : LibConfig.activeBranch.getBranch_name());
                json.put("consume_point_cust_num", vipUserInfo == null ? "" : vipUserInfo.getCard_user_num());

                // The card type falls back to the card user type code when no card type is set.
                json.put("consume_point_card_type", vipUserInfo.getCard_type()  == null ? vipUserInfo.getCard_user_type_code() : vipUserInfo.getCard_type());

                json.put("consume_point_operator", LibConfig.activeAppUser == null ? "" : LibConfig.activeAppUser.getApp_user_name());
                json.put("consume_point_balance", vipUserInfo.getCard_point());
                // Every entry carries the business day and number of the active shift.
                json.put("shift_table_bizday", LibConfig.activeShiftTable.getShiftTableBizday());
                json.put("shift_table_num", LibConfig.activeShiftTable.getShiftTableNum());
                json.put("consume_point_type", "积分兑换物品");

                // The storehouse is looked up again for each entry by the login branch; an empty
                // string is sent when none is found.
                StoreHouse currentStoreHouse = StoreHouseImpl.getInstance().getCurrentStoreHouse(LibConfig.activeLoginBean.getBranch_num());
                json.put("consume_point_storehouse_num", currentStoreHouse == null ? "" : currentStoreHouse.getStorehouse_num());


                json.put("point_order_fid", detial.getPoint_order_fid());
                json.put("type", "USE");
                jsonArray.put(json);
            }

            result.put("consume_points", jsonArray);


            // With org.json, putting a null value removes the key, so customer_id is left out
            // entirely when no member is present.
            result.put("customer_id", vipUserInfo == null ? null : vipUserInfo.getCustomer_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }


    /**
     * 显示购物车总优惠关联的政策
     */
    private void showTotalPolicyDialog(List<BasePolicyBean> policys, int type) {
        // Delegates with both member flags false; those flags only matter on the online-payment
        // path.
        showTotalPolicyDialog(policys, type, false, false);
    }

    /**
     * Each callback first replaces payPosOrder with the order the dialog returns, so the
     * settlement step that follows sees the policy-adjusted order rather than the one the dialog
     * was opened with.
     */
    private void showTotalPolicyDialog(List<BasePolicyBean> policys, int type, final boolean hasVipMember, final boolean memberQuickPayment) {
        policyDialog = new TotalPolicyDialog(payPosOrder, getContext(), policys, type);
        policyDialog.setSelectGoodsEnd(new TotalPolicyDialog.OnTotalPolicyListener() {
            @Override
            public void onShowSettlementDialog(PosOrder posOrder) {
                payPosOrder = posOrder;
                showSettlementDialog(payPosOrder, false);
            }

            @Override
            public void onShowCardSettlementDialog(PosOrder posOrder) {
                payPosOrder = posOrder;
                // Card settlement is tied to LibConfig.activeVipMember, unlike the plain
                // settlement dialog above.
                showBaseSettlementDialog(payPosOrder, LibConfig.activeVipMember, false, 2);
            }

            @Override
            public void onSettlementForOnline(PosOrder posOrder) {
                payPosOrder = posOrder;
                // The member flags captured when the dialog was opened are passed on unchanged to
                // the online step.
                onlinePayPolicyNext(hasVipMember, memberQuickPayment);
            }
        });
        policyDialog.show();
    }

    /**
     * 会员点击事件
     */
    private void memberClick() {
        // The face-scan lookup starts only when no member is entered yet; addVipUser at the end
        // runs on every call either way.
        if (GlobalDataHelper.getInstance().getVipUserInfo() == null) {

            inputText = null;
            if ("支付宝IOT模式".equals(UserDao.getSystemMode())) {
                AliIOTUtils.startServiceByBPaaSTemplatePosV1(AliIOTUtils.getMemberServicesBundle(""), new AliIOTUtils.AliIOTCallBack() {
                    @Override
                    public void onResponse(BPaaSResponse response) {
                        Bundle resultBundle = null;
                        // Only response code 1000 together with a "result" bundle counts as
                        // success; anything else ends with the failure toast.
                        if (response.getCode() == 1000) {
                            Bundle result = response.getResult();
                            if (result.containsKey("result")) {
                                resultBundle = result.getBundle("result");
                            }
                        }

                        if (resultBundle == null) {
                            CustomToast.toastShort("会员接口调用失败");
                            return;
                        }
                        String extInfoJson = resultBundle.getString("extInfo");
                        LogToFileUtils.getInstance().write("extInfoJson:" + extInfoJson);
                        try {
                            // An empty extInfo string skips all handling without showing any
                            // message.
                            if (!TextUtils.isEmpty(extInfoJson)) {
                                IOTExtInfoBean iotExtInfoBean = GsonUtils.getInstance().fromJson(extInfoJson, IOTExtInfoBean.class);
                                // A bean that fails to parse, or a code of 0, falls to the
                                // refused-authorization branch below.
                                if (iotExtInfoBean != null && iotExtInfoBean.getCode() != 0) {
                                    // Code -1 means the scan returned no information; any other
                                    // non-zero code goes on to read the member info.
                                    if (iotExtInfoBean.getCode() == -1) {
                                        Bundle toastBundle = AliIOTUtils.getToastBundle("刷脸未获取到返回信息，请通过其他方式录入会员");
                                        AliIOTUtils.startServiceByBPaaSTemplatePosV1(toastBundle, null);
                                        CustomToast.toastShort("刷脸未获取到返回信息，请通过其他方式录入会员");
                                        return;
                                    } else {
                                        // memberInfo is itself a JSON string, so it is parsed a
                                        // second time into MemberInfoBean.
                                        if (!TextUtils.isEmpty(iotExtInfoBean.getMemberInfo())) {
                                            LogToFileUtils.getInstance().write("memberInfo:" + iotExtInfoBean.getMemberInfo());
                                            IOTExtInfoBean.MemberInfoBean memberInfoBean = GsonUtils.getInstance().fromJson(iotExtInfoBean.getMemberInfo(), IOTExtInfoBean.MemberInfoBean.class);
                                            if (!TextUtils.isEmpty(memberInfoBean.getPhone())) {
                                                // An open member dialog is closed before the phone
                                                // lookup so that it does not stay on top of the
                                                // result.
                                                if (vipDialog != null && vipDialog.isShowing()) {
                                                    vipDialog.dismiss();
                                                }
                                                // The member is resolved by phone number, and the
                                                // CRM switch is passed through so the lookup uses
                                                // the matching backend.
                                                mCardChangePre.findByPhone(memberInfoBean.getPhone(), true, RetailPosManager.isOpenCrm());
                                            } else {
                                                // Every failure is reported twice: a toast on the
                                                // device screen through the IoT service, and a local
                                                // CustomToast.
                                                Bundle toastBundle = AliIOTUtils.getToastBundle("刷脸未获取到会员手机号信息，请通过其他方式录入会员");
                                                AliIOTUtils.startServiceByBPaaSTemplatePosV1(toastBundle, null);
                                                CustomToast.toastShort("刷脸未获取到手机号信息，请通过其他方式录入会员");
                                                return;
                                            }
                                        } else {
                                            Bundle toastBundle = AliIOTUtils.getToastBundle("刷脸未获取到会员信息，请通过其他方式录入会员");
                                            AliIOTUtils.startServiceByBPaaSTemplatePosV1(toastBundle, null);
                                            CustomToast.toastShort("刷脸未获取到会员信息，请通过其他方式录入会员");
                                            return;
                                        }
                                    }
                                } else {
                                    Bundle toastBundle = AliIOTUtils.getToastBundle("用户拒绝授权，请通过其他方式录入会员");
                                    AliIOTUtils.startServiceByBPaaSTemplatePosV1(toastBundle, null);
                                    CustomToast.toastShort("用户拒绝授权，请通过其他方式录入会员");
                                    LogToFileUtils.getInstance().write("用户拒绝授权，请通过其他方式录入会员");
                                    return;
                                }
                            }
                        } catch (Throwable t) {
                            LogToFileUtils.getInstance().write("刷脸会员解析异常:" + t.getMessage());
                            CustomToast.toastShort("会员登录失败\n请联系收银员重试");
                        }
                    }

                    @Override
                    public void onEvent(String s, String s1, Bundle bundle) {

                    }
                });
            }
        }
        addVipUser(1, "10", false);
    }

    /**
     * Does nothing without a member. A change in member info either cancels the member and warns
     * (when VIP_FIND_TYPE is 2) or re-adds the member before cancelling; a card state change alone
     * cancels the member and warns.
     */
    public void updateUserInfoState() {
        if (GlobalDataHelper.getInstance().getVipUserInfo() != null) {
            if (GlobalDataHelper.getInstance().getVipUserInfo().isInfoChange()) {
                if (Constant.VIP_FIND_TYPE == 2) {
                    cancelVipMember();
                    showWarnDialog("", "会员身份发生改变,重新录入后生效", false);
                } else {
                    addVipUser(1, "10", true, false);
                    cancelVipMember();
                }
            } else {
                if (GlobalDataHelper.getInstance().getVipUserInfo().isCardStateChange()) {
                    cancelVipMember();
                    showWarnDialog("", "卡状态发生变更,会员已取消", false);
                }
            }
        }
    }

    /**
     * Runs on the main thread. Types 2 to 6 store the current home mode as the helper's last mode
     * before updateShowMode runs, so the value saved is the mode being left; unknown types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CashChange(CashChangeEvent event) {
        switch (event.getType()) {
            case 1:
                // Type 1 refreshes the pending-order button and then the UI for the current system
                // mode.
                setPendingPosOrderVisiblity();
                changeSystemModeUI();
                break;
            case 2:
                //转货出库
                TransferOutHelper.getInstance().setLastMode(LibConfig.S_HOME_SHOW_BY_CURRENT_MODE);
                updateShowMode(4);
                break;
            case 3:
                //退货入库
                ReturnGoodsHelper.getInstance().setLastMode(LibConfig.S_HOME_SHOW_BY_CURRENT_MODE);
                updateShowMode(5);
                break;
            case 4:
                //零售货损
                DamagedHelper.getInstance().setLastMode(LibConfig.S_HOME_SHOW_BY_CURRENT_MODE);
                updateShowMode(6);
                break;
            case 5:
                //盘点模式
                InventoryCheckHelp.getInstance().setLastMode(LibConfig.S_HOME_SHOW_BY_CURRENT_MODE);
                updateShowMode(7);
                break;
            case 6:
                //商品标签打印
                PrintPackageHelp.getInstance().setLastMode(LibConfig.S_HOME_SHOW_BY_CURRENT_MODE);
                updateShowMode(9);
                break;
            default:
                break;
        }
    }

    private void changeSystemModeUI() {
        // Modes other than the two listed leave the UI unchanged.
        switch (UserDao.getSystemMode()) {
            case "支付宝IOT模式":
                initIOT();
                break;
            case "通用模式":
                mBtPayOnline.setText("在线支付");
                LibConfig.INPUT_VIP_TEXT = "录入会员";
                // The member button text is reset only while no member is entered, so a button
                // showing a member is left untouched.
                if (GlobalDataHelper.getInstance().getVipUserInfo() == null) {
                    mBtInputVip.setText(LibConfig.INPUT_VIP_TEXT);
                }
                // Leaving IoT mode closes every screen the IoT service has open.
                AliIOTUtils.startServiceByBPaaSTemplatePosV1(AliIOTUtils.getCloseScreenCBundle("all"), null);
                break;
        }
    }

    /**
     * Under CRM the button needs a selected card whose config enables card-pay discount, outside
     * third-party sale mode; without CRM only the global sale parameter decides.
     */
    private void initCardPayBtnVisiblity() {
        if (RetailPosManager.isOpenCrm()) {
            boolean isSelectVip = mVipCardConfig != null;
            boolean isEnableCardPayDiscount = isSelectVip && mVipCardConfig.isEnableCardPayDiscount();
            if (isSelectVip && isEnableCardPayDiscount && !CashModeUtils.isThirdSaleMode()) {
                btnCardSettlement.setVisibility(View.VISIBLE);
            } else {
                btnCardSettlement.setVisibility(View.GONE);
            }
        } else {

            if (LibConfig.saleParamsBean.isEnableCardPayDiscount()) {
                btnCardSettlement.setVisibility(View.VISIBLE);
            } else {
                btnCardSettlement.setVisibility(View.GONE);
            }
        }
    }

    private boolean isShowSelectSalesManDialog() {
        // True only in cash mode when a salesman is required, an order exists and no salesman has
        // been set on it yet.
        return CashModeUtils.isCashMode() && LibConfig.saleParamsBean.isNeedSaleman() && currentPosOrder != null && TextUtils.isEmpty(currentPosOrder.getOrderSoldBy());
    }

    private void showSelectSalesManDialog(boolean homeSearch) {
        // The current salesman name preselects the dialog's choice.
        SelectSalesManDialog selectSalesManDialog = new SelectSalesManDialog(getContext(), currentPosOrder.getOrderSoldBy(), new SalesManAdapter.OnSelectEmployeeClick() {
            @Override
            public void selectGoods(Employee employee) {
                // A null employee, or an order cleared while the dialog was open, stops the flow
                // without any payment step.
                if (employee == null) {
                    return;
                }

                if (currentPosOrder == null) {
                    return;
                }

                currentPosOrder.setOrderSoldBy(employee.getEmployee_name());
                payPosOrder.setOrderSoldBy(employee.getEmployee_name());

                // With no member of either kind, quick-payment mode opens the aggregation pay
                // dialog and otherwise the online policy calculation runs without a member; with a
                // member it runs with one.
                if (LibConfig.activeVipMember == null && LibConfig.discountVipMember == null) {
                    if (RetailPosManager.isMemberQuickPayment()) {
                        showAggregationPayDialog(false, homeSearch);
                    } else {
                        policyMoneyAndPresentCalForOnline(false);
                    }
                } else {
                    policyMoneyAndPresentCalForOnline(true);
                }
            }

            @Override
            public void cancelSelect() {
            }
        });
        // Not cancelable, so the cashier must pick a salesman or use the dialog's cancel action,
        // which does nothing here.
        selectSalesManDialog.setCancelable(false);
        selectSalesManDialog.show();

    }

    @Override
    protected void showCouponsDialog(boolean hasVip, final int type) {
        boolean hasNoMemberCoupon = false;
        boolean hasMemberPayCoupon = false;

        // Type 0 asks showNoMemberDiscountCoupon(0) for non-member coupons and allows member-pay
        // coupons; type 1 allows only non-member coupons, type 2 only member-pay coupons, and any
        // other type neither.
        switch (type) {
            case 0:
                hasNoMemberCoupon = showNoMemberDiscountCoupon(0);
                hasMemberPayCoupon = true;
                break;
            case 1:
                hasNoMemberCoupon = true;
                break;
            case 2:
                hasMemberPayCoupon = true;
                break;
        }

        boolean isExistPresent = false;
        boolean hasVipGoodsFlag = false;
        for (PosOrderDetail detail : payPosOrder.getPosOrderDetailsList()) {
            //如果有会员专享商品
            if (detail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                hasVipGoodsFlag = true;
            }

            if (detail.getOrderDetailPolicyPresentFlag() || detail.getOrderDetailPolicyPromotionMoneyFlag()) {
                isExistPresent = true;
            }
        }
        //如果存在赠送礼品使用的券和总优惠使用的券,则不展示无会员优惠券弹窗
        if (isExistPresent) {
            hasNoMemberCoupon = false;
        }
        //如果有会员专享商品，按会员等级或卡类型判断折扣是否不能与券同用
        boolean isDiscountWithoutCoupon = false;
        // When member-only goods exist, the no-coupon rule comes from the member level if card-pay
        // discount or customer discount type is enabled, and otherwise from the consume card type,
        // where a vipConsumeWithOthers value of "-1" sets it.
        if (hasVipGoodsFlag) {
            VipCardConfig vipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
            if (vipCardConfig.isEnableCardPayDiscount()) {
                isDiscountWithoutCoupon = RetailPosManager.getVipLevel(GlobalDataHelper.getInstance().getVipUserInfo().getLevel()).isDiscount_without_coupon();
            } else if (vipCardConfig.isCustomerDiscountType()) {
                isDiscountWithoutCoupon = RetailPosManager.getVipLevel(GlobalDataHelper.getInstance().getVipUserInfo().getLevel()).isDiscount_without_coupon();
            } else {
                isDiscountWithoutCoupon = "-1".equals(BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", GlobalDataHelper.getInstance().getVipUserInfo().getCard_user_type_name()).vipConsumeWithOthers);
            }
        }

        boolean finalHasMemberCoupon = hasNoMemberCoupon;
        boolean finalHasMemberPayCoupon = hasMemberPayCoupon;
        CouponsDialog couponsDialog = new CouponsDialog(getContext(), payPosOrder, new CouponsDialog.OnSelectCouponSListener() {
            @Override
            public void onSelectList(List<CouponsBean> list, List<String> mallList, boolean isClickStartSend) {
                // A click that starts sending cancels the member before the selection is applied.
                if (isClickStartSend) {
                    cancelVipMember();
                }
                onSelectCouponsOk(list, hasVip, false, type);
            }

            @Override
            public void cancel() {
                // Cancelling from types 0 and 2 goes to online payment, or to the aggregation pay
                // dialog when a member is present; type 1 returns to the settlement dialog.
                if (type == 0 || 2 == type) {
                    if (!hasVip) {
                        startPayOnline();
                    } else {
                        showAggregationPayDialog(true, false);
                    }
                } else {
                    showSettlementDialog(payPosOrder, true);
                }
            }
        }, Gravity.CENTER, finalHasMemberCoupon, finalHasMemberPayCoupon, isDiscountWithoutCoupon);

        couponsDialog.show();
    }

    /*
     * Drives the checkout screen's settlement controls, and reads and writes the shared order
     * payPosOrder and the global LibConfig member and card state. Card settlement runs from
     * cardPayNext to startCardPay. It checks for items the card cannot pay for, then re-prices the
     * order, then may ask for a salesman, and finally either shows the policy dialog or calls
     * startSettlementByCard. A scanned payment code is caught by isPayOnline and sent to orderPay
     * before any product search. resetSettleStatus recomputes which buttons are enabled for the
     * current cash mode. In print-package mode, weighed or counted items are appended to an inventory
     * list.
     *
     * Besides extending the base cash screen, it receives callbacks from the inventory, package,
     * package-item selection, print-count and point-exchange views.
     */

    @Override
    protected void cardPayNext(VipUserInfo vipUserInfo) {
        // Card settlement only proceeds while its button is visible, so hiding the button (as
        // intoSaleModeUI does) also blocks this entry path.
        if (btnCardSettlement.getVisibility() == View.VISIBLE) {
            startCardPay(vipUserInfo);
        }
    }

    private void startPayOnline() {
        // Does nothing unless the dialog, the entered text and the order are all present.
        if (inputBarDialog != null && inputText != null && payPosOrder != null) {
            inputBarDialog.setTvNeedPayMoney(payPosOrder);
            inputBarDialog.isIotFacePay = false;
            inputBarDialog.startPay(inputText);
        }
    }

    private void startCardPay(VipUserInfo vipUserInfo) {
        // With no member there is nothing to settle by card, so the method hands off to addVipUser
        // and stops; the card flow is not resumed here.
        if (vipUserInfo == null) {
            addVipUser(2, "11", false);
            return;
        }

        if (payPosOrder == null) {
            LogToFileUtils.getInstance().write("卡结算-订单空");
            return;
        }
        // The card type is stored globally so later steps can see it, and the check below reads
        // it; this lookup needs LibConfig.activeShiftTable to be set.
        LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", vipUserInfo.getCard_type());
        //判断当前订单是否包含该储值卡不可用的商品
        if (LibConfig.activeVipMember != null && LibConfig.activeVipCardTypeBean != null
                && LibConfig.activeVipCardTypeBean.getExceptionProductBeans() != null && LibConfig.activeVipCardTypeBean.getExceptionProductBeans().size() > 0) {
            if (payPosOrder.getPosOrderDetailsList() != null && payPosOrder.getPosOrderDetailsList().size() > 0) {
                // A non-empty result is the text listing the items this card type cannot pay for.
                // An empty result means every item is allowed.
                String exceptionProductCheckResult = PosItemImpl.getInstance().checkPosOrderDetails(LibConfig.activeVipCardTypeBean, payPosOrder.getPosOrderDetails());
                if (!TextUtils.isEmpty(exceptionProductCheckResult)) {
                    // If the warning is already on screen, settlement is abandoned without showing
                    // it again.
                    if (exceptionProductionDialog != null && exceptionProductionDialog.isShowing()) return;
                    exceptionProductionDialog = new CommonDialog.Builder(getContext())
                            .setTitle("该储值卡(" + StringUtil.getLast4PrintNum(LibConfig.activeVipMember.getCard_print_num()) + ")以下商品不可用，\n请用其他方式支付！")
                            .setContent(exceptionProductCheckResult)
                            .setImgRes(R.drawable.icon_worn)
                            .setSingle(true)
                            .create();
                    exceptionProductionDialog.show();
                    return;
                }
            }
        }

        // Earlier payments are dropped first, so the recalculation below starts from an order with
        // no payments.
        payPosOrder.setPayments(new ArrayList<>());
        try {
            //把当前会员的折扣和价格改变，以计算购物车的金额
            ConversionUtil.refreshGoodsPriceBySettle(vipUserInfo, payPosOrder);
            // Totals are recalculated after the member prices are applied, so that the policy
            // check and card settlement see the member amounts.
            PosOrderCalcUtil.calcPosOrderBySettle(payPosOrder);
            //收银模式下需要营业员且订单未指定时，先选择营业员
            if (CashModeUtils.isCashMode() && LibConfig.saleParamsBean.isNeedSaleman() && payPosOrder != null && TextUtils.isEmpty(payPosOrder.getOrderSoldBy())) {
                // The flow continues only through this callback; cancelSelect is empty, so
                // cancelling ends the card settlement.
                SelectSalesManDialog dialog = new SelectSalesManDialog(getContext(), payPosOrder.getOrderSoldBy(), new SalesManAdapter.OnSelectEmployeeClick() {
                    @Override
                    public void selectGoods(Employee employee) {
                        if (employee != null && payPosOrder != null) {
                            payPosOrder.setOrderSoldBy(employee.getEmployee_name());
                            // Policies are fetched after the salesman is written to the order, so
                            // the check sees the chosen salesman.
                            List<BasePolicyBean> salesPolicys = RetailPosManager.getInstance().getAllUsePolicys(payPosOrder);
                            if (salesPolicys.size() > 0) {
                                showTotalPolicyDialog(salesPolicys, 2);//选营业员之后，检测政策
                            } else {
                                startSettlementByCard(vipUserInfo);
                            }
                        }
                    }

                    @Override
                    public void cancelSelect() {

                    }
                });
                // The dialog cannot be dismissed by tapping outside it, so a salesman must be
                // chosen or the selection cancelled.
                dialog.setCancelable(false);
                dialog.show();

            } else {
                // Third-party sale mode skips the policy check and settles by card at once.
                if (CashModeUtils.isThirdSaleMode()) {
                    startSettlementByCard(vipUserInfo);
                } else {
                    List<BasePolicyBean> salesPolicys = RetailPosManager.getInstance().getAllUsePolicys(payPosOrder);
                    if (salesPolicys.size() > 0) {
                        showTotalPolicyDialog(salesPolicys, 2);//判断有没有政策
                    } else {
                        startSettlementByCard(vipUserInfo);
                    }
                }

            }
        } catch (Exception e) {
            // Any failure during re-pricing or the dialogs is only logged, and settlement silently
            // stops.
            LogToFileUtils.getInstance().write("卡结算-异常:" + e.getMessage());
        }
    }

    /**
     * Returns false outside cash mode. With CRM on, it also returns false when the cart is empty
     * or the active member has no card print number; with no member at all it returns true. With
     * CRM off, it returns true only when pay discount is enabled.
     */
    private boolean checkCardPayEnable() {
        if (!CashModeUtils.isCashMode()) {
            return false;
        }
        if (RetailPosManager.isOpenCrm()) {
            if (selectGoodsAdapter.getData().size() == 0) {
                //购物车没有商品时，不可卡结算
                return false;
            }
            if (LibConfig.activeVipMember != null && TextUtils.isEmpty(LibConfig.activeVipMember.getCard_print_num())) {
                //判断当前会员存在卡号，才可以进入卡结算
                return false;
            }
        } else {
            if (RetailPosManager.getInstance().isEnablePayDiscount()) {
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false only when CRM is on, a member is active, and the member's level lists payment
     * types without the third-party online entry. Every other case, including a level that is not
     * found, returns true.
     */
    private boolean isCrmLevelByPayOnline() {
        if (RetailPosManager.isOpenCrm() && LibConfig.activeVipMember != null) {
            VipCrmAmaLevel vipCrmAmaLevel = RetailPosManager.getVipLevel(LibConfig.activeVipMember.getLevel());
            if (vipCrmAmaLevel != null && !TextUtils.isEmpty(vipCrmAmaLevel.getPayment_types())) {
                if (vipCrmAmaLevel.getPayment_types().contains("第三方在线支付"))
                    return true;
                else
                    return false;
            }
        }
        return true;
    }

    /**
     * 扫到的条码如果是付款码，则直接发起在线支付
     */
    @Override
    protected boolean isPayOnline(String barcode) {
        // Both settings are compared with equals on the returned values, so they must be non-null.
        // The code is taken as a payment code only if it matches a known payment pattern, the
        // screen is not in third-party sale mode, and it does not start with the weighed-item
        // prefix. For example, with prefix "28", a code starting "28" is left for the product
        // search.
        if (UserDao.getCashSearchEditIdentifyQRCode().equals("是")
                && !UserDao.getSettingPayType().equals("如意支付")) {
            if ((MyUtils.isAliPayBarcode(barcode) || MyUtils.isWXPayBarcode(barcode)
                    || MyUtils.isCloudPayBarcode(barcode) || MyUtils.isWingPayBarcode(barcode)
                    || MyUtils.isMobileAndPacketPayBarcode(barcode) || MyUtils.isDigitalYuanOrDragonPay(barcode))
                    && (TextUtils.isEmpty(LibConfig.saleParamsBean.getPrefixOfWeightItem()) ||
                    (!TextUtils.isEmpty(LibConfig.saleParamsBean.getPrefixOfWeightItem())
                            && !barcode.startsWith(LibConfig.saleParamsBean.getPrefixOfWeightItem())))
                    && !CashModeUtils.isThirdSaleMode()) {

                // Returning true even here consumes the barcode, so it is not looked up as a
                // product after the shift-time warning.
                if (isTimeForShiftTable()) {
                    CustomToast.toastShort("已到营业时间，请交班后继续收银");
                    return true;
                }
                this.barcode = barcode;
                orderPay(4);
                return true;
            }

        }
        return false;
    }

    /**
     * 搜索框触发的在线支付
     */
    private void searchOnlinePay() {
        // Requires at least one aggregation pay style. After that, a salesman may be chosen first;
        // with no active or discount member the pay dialog opens directly, and otherwise the
        // policy and present amounts are calculated first.
        if (PayStyleImpl.getInstance().containAggregationPay(true, false)) {
            if (!mBtPayOnline.isEnabled()) return;
            startPay = true;
            if (isShowSelectSalesManDialog()) {
                showSelectSalesManDialog(true);
            } else {
                if (LibConfig.activeVipMember == null && LibConfig.discountVipMember == null) {
                    showAggregationPayDialog(false, true);
                } else {
                    policyMoneyAndPresentCalForOnline(true);
                }
            }
        } else {
            showWarnDialog("付款码", "无可用在线支付方式", true);
        }
    }

    @Override
    public void onPrintPackageCheckGoods(PosItem posItem, PosItemGrade grade) {

        InventoryBean inventoryBean;
        // Weighed items must pass several scale checks before they are added; any other item is
        // added with quantity 1.
        if (ConversionUtil.getWeightFlag(posItem, grade)) {
            if (isOverWeight) {//判断当前重量是否过载
                toastShort("当前已过载");
                return;
            }
            // ReadOver marks the current reading as already used, which stops one unchanged weight
            // from being added twice.
            if (ReadOver && mCurrentWeightModel.source != 0) {//判断当前重量数据有没有改变，重复作开单使用
                if (isScanResult) {//扫码
                    showNoScanResultDialog("当前商品重量未改变!");
                } else {
                    toastShort("当前商品重量未改变!");
                }
                return;
            }

            // For an unstable reading, one delayed re-check is scheduled (only when none is
            // pending), and the item is then added later.
            if (unStable || (suttle <= 0)) {//判断当前秤重过程是否稳定
                if (suttle <= 0) {
                    toastShort("当前商品重量为小于等于0");
                    return;
                }
                if (disposable == null) {
                    checkGoodsDelay(posItem, grade);
                }
                return;
            }
            // Any pending delayed re-check is cancelled once a stable positive reading is used
            // here.
            distroyCheckDelay();
            // For example, a suttle of 0.005 opens the low-weight dialog, while 0.25 creates a
            // bean of 0.25 and sets ReadOver.
            if (suttle < 0.01) {
                showLowWeightDialog(posItem, grade, (float) suttle);
                return;
            } else {
                ReadOver = true;
                inventoryBean = new InventoryBean(posItem, grade, (float) suttle);
            }
        } else {
            inventoryBean = new InventoryBean(posItem, grade, 1);
        }
        addPrintPackageGoods(inventoryBean);

    }

    @Override
    protected void addPrintPackageGoods(InventoryBean inventoryBean) {
        // Clears every other selection first, so only the newly added row is selected.
        for (int i = 0; i < inventroyManageAdapter.getData().size(); i++) {
            if (inventroyManageAdapter.getData().get(i).isSelect()) {
                inventroyManageAdapter.getData().get(i).setSelect(false);
                inventroyManageAdapter.notifyItemChanged(i);
            }
        }
        inventoryBean.setSelect(true);
        inventroyManageAdapter.addData(inventoryBean);
        // Scrolls to the last row, which is where addData placed the new item.
        rvInventory.scrollToPosition(inventroyManageAdapter.getData().size() - 1);
        isShowEmptyImage(null);
    }

    @Override
    protected void resetSettleStatus(boolean button) {
        // Per mode: cash mode ties every edit button to the flag. Third-party sale mode always
        // disables price, discount, subtotal and present. Return mode disables only present.
        // Print-package mode sets only cancel order.
        btnNormalSettlement.setEnabled(button);
        btCancelGoods.setEnabled(button);
        btResetNum.setEnabled(button);
        if (CashModeUtils.isCashMode()) {
            mBtCancelOrder.setEnabled(button);
            btResetPrice.setEnabled(button);
            btResetDiscount.setEnabled(button);
            btResetSubTotal.setEnabled(button);
            btPresentGoods.setEnabled(button);
        } else if (CashModeUtils.isThirdSaleMode()) {
            mBtCancelOrder.setEnabled(button);
            btResetPrice.setEnabled(false);
            btResetDiscount.setEnabled(false);
            btResetSubTotal.setEnabled(false);
            btPresentGoods.setEnabled(false);
        } else if (CashModeUtils.isReturnMode()) {
            mBtCancelOrder.setEnabled(button);
            btResetPrice.setEnabled(button);
            btResetDiscount.setEnabled(button);
            btResetSubTotal.setEnabled(button);
            btPresentGoods.setEnabled(false);
        } else if (CashModeUtils.isPrintPackageMode()) {
            mBtCancelOrder.setEnabled(button);
        }
        // Online pay can be enabled only in cash or third-party sale mode, and then only if the
        // member level allows it and an aggregation pay style exists.
        if (!CashModeUtils.isCashMode() && !CashModeUtils.isThirdSaleMode()) {
            mBtPayOnline.setEnabled(false);
        } else {
            if (isCrmLevelByPayOnline() && (PayStyleImpl.getInstance().containAggregationPay(true, false))) {
                mBtPayOnline.setEnabled(button);
            } else {
                mBtPayOnline.setEnabled(false);
            }
        }
        // Card settlement needs the flag set, checkCardPayEnable to pass, and either no active
        // client user or the card-or-client setting turned off.
        if (button && checkCardPayEnable() && (LibConfig.activeClientUser == null || !LibConfig.saleParamsBean.isEnableCardOrPosClient())) {
            btnCardSettlement.setEnabled(true);
        } else {
            btnCardSettlement.setEnabled(false);
        }
        // Point exchange availability is refreshed from the selected cart items on every reset.
        refreshPointExchangeStatus(selectGoodsAdapter.getSelectData());
    }

    @Override
    protected void resetSettleText(String normalText, Drawable buttonImg) {
        btnNormalSettlement.setText(normalText);
        // The card button label stays fixed whatever normal settlement text is passed in.
        btnCardSettlement.setText("卡结算");
        btnNormalSettlement.setBackground(buttonImg);
    }

    @Override
    protected void showCashVipCouponInfo(CharSequence vipCodeInfo) {
        mTvNoHaveVip.setText(vipCodeInfo);
    }

    @Override
    protected void resetOrderOperationText(String text) {
        if (btnCollectOrder != null) {
            btnCollectOrder.setText(text);
        }
    }

    @Override
    protected void resetVipText(String text) {
        // Receiving the cancel-member label means a member is active, so the customer display
        // shows that member; any other text hides the member area.
        if ("取消会员".equals(text)) {
            CustomerEngine.getInstance(BaseApplication.getInstance()).setVisibleMember(View.VISIBLE);
            CustomerEngine.getInstance(BaseApplication.getInstance()).setMemberContent(LibConfig.activeVipMember);
        } else {
            CustomerEngine.getInstance(BaseApplication.getInstance()).setVisibleMember(View.GONE);
        }
        //支付宝IOT模式下，把会员信息和商品信息推送到IOT服务
        if ("支付宝IOT模式".equals(UserDao.getSystemMode())) {
            // Pushes the current order's goods and member bundle to the service.
            AliIOTUtils.startServiceByBPaaSTemplatePosV1(AliIOTUtils.getGoodsListAndMemberBundle(currentPosOrder), null);
        }
        mBtInputVip.setText(text);
    }

    @Override
    protected void resetOrderOperationStatus(boolean button) {
        btnCollectOrder.setEnabled(button);
    }

    @Override
    protected void resetVipStatus(boolean button) {
        if (mBtInputVip != null) {
            mBtInputVip.setEnabled(button);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Order settings are reapplied every time the fragment resumes.
        settingOrder();
    }

    @Override
    protected void intoSaleModeUI() {
        LogToFileUtils.getInstance().write("进入三方销售页面");
        clearDiscountCode();
        mBtInputVip.setVisibility(View.GONE);
        btnCardSettlement.setVisibility(View.GONE);
        tvSaleMode.setVisibility(View.VISIBLE);
        btReprintLastOrder.setEnabled(true);
        btPresentGoods.setVisibility(View.GONE);
        btResetPrice.setVisibility(View.GONE);
        btResetDiscount.setVisibility(View.GONE);
        btResetSubTotal.setVisibility(View.GONE);
        btnCollectOrder.setVisibility(View.GONE);
        // Assumes getSaleMode returns an active sale mode; its name is shown in the label.
        tvSaleMode.setText("销售模式[" + SaleModeImpl.getInstance().getSaleMode().getSale_mode_name() + "]");
        if (!TextUtils.isEmpty(SaleModeImpl.getInstance().getSaleMode().getSale_mode_pay())) {
            // The sale mode's pay list is comma separated. For "A,B", the button is shown as soon
            // as one entry is an online pay and an aggregation pay style exists; otherwise it is
            // hidden.
            String[] payList = SaleModeImpl.getInstance().getSaleMode().getSale_mode_pay().split(",");
            if (payList != null && payList.length > 0) {
                boolean containOnline = false;
                for (String pay : payList) {
                    if (PayStyleImpl.getInstance().isOnlinePay(pay)) {
                        containOnline = true;
                        break;
                    }
                }
                if (containOnline && (PayStyleImpl.getInstance().containAggregationPay(true, false))) {
                    mBtPayOnline.setVisibility(View.VISIBLE);
                    return;
                }
                mBtPayOnline.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void exitSaleModeUI() {
        LogToFileUtils.getInstance().write("退出三方销售页面");
        // The collect-order button comes back only when the pending-order mode is 0.
        if (UserDao.getPendingPosOrderMode() == 0) {
            btnCollectOrder.setVisibility(View.VISIBLE);
        }
        mBtInputVip.setVisibility(View.VISIBLE);
        // Card button visibility is decided by initCardPayBtnVisiblity rather than restored here.
        initCardPayBtnVisiblity();
        tvSaleMode.setVisibility(View.GONE);
        // The online pay button is always made visible on exit; whether it is enabled is left to
        // resetSettleStatus.
        mBtPayOnline.setVisibility(View.VISIBLE);
    }

    /*
     * Switches the cash screen between normal selling and three list-entry modes (store transfer-out,
     * store return and damage report) by toggling panels, button enablement and label text. Each into
     * method builds a new InventroyManageAdapter on rvInventory, seeds it with a copy of any rows held
     * by its helper singleton, then clears that helper. Each exit method copies the helper's last mode
     * back into LibConfig.S_HOME_SHOW_BY_CURRENT_MODE, re-enables buttons for that mode through
     * resetMidButtonListStatus and empties the adapter. An exit method must only follow its matching
     * into method, because it uses the adapter that method created. In every mode at most one row is
     * selected, and removing a selected row hands the selection to a neighbour.
     */

    /**
     * 进入门店调拨
     */
    @Override
    protected void intoTransferOutUI() {
        LogToFileUtils.getInstance().write("进入门店调拨模式页面");
        //商品区域背景色变化
        if (TransferOutHelper.getInstance().getLastMode() == 2){
            mRlCashModeBg.setBackgroundResource(R.drawable.shape_radius_6_white_top_half);
        }

        if (rvPendingPosOrder.getVisibility() == View.VISIBLE) {
            rvPendingPosOrder.setVisibility(View.GONE);
        }
        llInventroyLeft.setVisibility(View.VISIBLE);
        //暂挂下单状态变更
        llBtnNormal.setVisibility(View.GONE);
        llBtnInventroy.setVisibility(View.VISIBLE);
        //会员&临时客户按钮变更
        flMemberClientOrder.setVisibility(View.GONE);
        //4个按钮变更为不可点击
        btnCollectOrder.setEnabled(false);
        btReprintLastOrder.setEnabled(false);
        btOpenDraw.setEnabled(false);
        btOmsOrder.setEnabled(false);
        isShowEmptyImage(null);
        rvInventory.setVisibility(View.VISIBLE);
        rvGoods.setVisibility(View.GONE);
        tvGenerateInventroy.setText("生成调出单");
        tvSelectGoodsAccountDesc.setText("数量合计");
        tvTotalPriceDesc.setText("品项合计");
        llLineAmount.setVisibility(View.GONE);


        // The layout manager, swipe listener and adapter are all attached again on each entry, so
        // nothing from an earlier list session is reused.
        rvInventory.setLayoutManager(new LinearLayoutManager(getContext()));
        rvInventory.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        // A change duration of 0 makes the notifyItemChanged calls in the click handler redraw
        // selection at once, with no cross-fade.
        rvInventory.getItemAnimator().setChangeDuration(0);

        inventroyManageAdapter = new InventroyManageAdapter();
        rvInventory.setAdapter(inventroyManageAdapter);

        if (TransferOutHelper.getInstance().hasData()) {
            // Copying into a new ArrayList keeps the adapter's rows apart from the helper's own
            // list, which clear() acts on next. While the mode is open, the rows live only in the
            // adapter.
            inventroyManageAdapter.setNewData(new ArrayList<>(TransferOutHelper.getInstance().getData()));
            // Scrolls to the last row. For 3 seeded rows this is position 2.
            rvInventory.scrollToPosition(inventroyManageAdapter.getData().size() - 1);
            TransferOutHelper.getInstance().clear();
            isShowEmptyImage(null);
        }
        inventroyManageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.fl_cancel_goods:
                        removeInventoryPosition(position);
                        break;
                    case R.id.ll_goods_root:
                        // Keeps a single selection. It finds the first selected row, clears it,
                        // selects the tapped row and rebinds both. With rows 0 to 4 and row 2
                        // selected, tapping row 4 rebinds 2 and 4. If nothing was selected, pos
                        // stays 0 and row 0 is just rebound. Tapping the selected row clears it
                        // and sets it again, so it stays selected.
                        int pos = 0;
                        for (int i = 0; i < inventroyManageAdapter.getData().size(); i++) {
                            if (inventroyManageAdapter.getData().get(i).isSelect()) {
                                inventroyManageAdapter.getData().get(i).setSelect(false);
                                pos = i;
                                break;
                            }
                        }
                        inventroyManageAdapter.getData().get(position).setSelect(true);
                        inventroyManageAdapter.notifyItemChanged(pos);
                        inventroyManageAdapter.notifyItemChanged(position);
                        break;
                }
            }
        });
    }

    /**
     * 删除单据中的单个商品
     *
     * @param position 位置
     */
    private void removeInventoryPosition(int position) {
        // Before removal, a selected row passes its selection to a neighbour. Removing selected
        // row 0 of 3 selects old row 1, which becomes the new row 0. Removing selected row 2
        // selects row 1. Removing the only row leaves an empty list with nothing selected.
        if (inventroyManageAdapter.getData().get(position).isSelect()) {
            if (position == 0 && inventroyManageAdapter.getData().size() > 1) {
                inventroyManageAdapter.getData().get(1).setSelect(true);
            } else if (position > 0) {
                inventroyManageAdapter.getData().get(position - 1).setSelect(true);
            }
            // Rebinds the whole list so the neighbour's new highlight shows before the row is
            // removed.
            inventroyManageAdapter.notifyDataSetChanged();
        }
        // Unselected rows are removed without touching selection.
        inventroyManageAdapter.remove(position);
        isShowEmptyImage(null);
    }

    /**
     * 退出门店调拨
     */
    @Override
    protected void exitTransferOutUI() {
        LogToFileUtils.getInstance().write("退出门店调拨页面");
        //清空门店并清除选择的信息
        TransferOutHelper.getInstance().setTransferOutBranch(null);

        if ( TransferOutHelper.getInstance().getLastMode() == 2){
            mRlCashModeBg.setBackgroundResource(R.drawable.rectangle_solid_red_top_half_radius_6);
        }

        // Must come before resetMidButtonListStatus, which decides the button states from this
        // field.
        LibConfig.S_HOME_SHOW_BY_CURRENT_MODE = TransferOutHelper.getInstance().getLastMode();
        resetMidButtonListStatus();
        initGoodsShowView();
        tvInventroyBranch.setText("");
        etInventroyMemo.setText("");
        // Empties the adapter so the next entry starts from whatever the helper holds.
        inventroyManageAdapter.setNewData(null);
        mIvSelectGoodsEmpty.setVisibility(View.VISIBLE);
        CustomerEngine.getInstance(BaseApplication.getInstance()).setNoSelectClVisibility(true);

        if (UserDao.getPendingPosOrderMode() == 1) {
            rvPendingPosOrder.setVisibility(View.VISIBLE);
        }
        //暂挂下单状态变更
        llInventroyLeft.setVisibility(View.GONE);
        llBtnNormal.setVisibility(View.VISIBLE);
        llBtnInventroy.setVisibility(View.GONE);
        rvInventory.setVisibility(View.GONE);
        rvGoods.setVisibility(View.VISIBLE);
        //会员&临时客户按钮变更
        flMemberClientOrder.setVisibility(View.VISIBLE);
        // Restores the selling labels and zeroes both totals. Unlike the other two exits, this one
        // leaves the line-amount row hidden.
        tvSelectGoodsAccountDesc.setText("单据优惠");
        tvTotalPriceDesc.setText("小计金额");
        llLineAmount.setVisibility(View.GONE);
        mTvSelectGoodsAccount.setText("￥0.00");
        mTvTotalPrice.setText("￥0.00");

    }

    /**
     * 按当前模式重置中间按钮状态
     */
    private void resetMidButtonListStatus() {
        // Mode 1 enables reprint-last-order. Mode 2 disables it and also disables the
        // present-goods button. Any other value leaves every button as it was.
        if (LibConfig.S_HOME_SHOW_BY_CURRENT_MODE == 1) {
            mBtCancelOrder.setEnabled(false);
            btnCollectOrder.setEnabled(false);
            btReprintLastOrder.setEnabled(true);
            btOpenDraw.setEnabled(true);
            btOmsOrder.setEnabled(true);
            btResetNum.setEnabled(false);
            btCancelGoods.setEnabled(false);
            btnSaler.setEnabled(true);
            btnOrderDiscount.setEnabled(true);
            btnOrderMemo.setEnabled(true);
            btnMemberRegister.setEnabled(true);
            btnPointExchange.setEnabled(false);
        } else if (LibConfig.S_HOME_SHOW_BY_CURRENT_MODE == 2) {
            btnCollectOrder.setEnabled(false);
            btOpenDraw.setEnabled(true);
            btOmsOrder.setEnabled(true);
            btReprintLastOrder.setEnabled(false);
            btPresentGoods.setEnabled(false);
            btResetNum.setEnabled(false);
            btCancelGoods.setEnabled(false);
            mBtCancelOrder.setEnabled(false);
            btnSaler.setEnabled(true);
            btnOrderDiscount.setEnabled(true);
            btnOrderMemo.setEnabled(true);
            btnMemberRegister.setEnabled(true);
            btnPointExchange.setEnabled(false);
        }
    }

    /**
     * 进入门店退货
     */
    @Override
    protected void intoReturnGoodsUI() {
        LogToFileUtils.getInstance().write("进入门店退货页面");
        //商品区域背景色变化
        if (ReturnGoodsHelper.getInstance().getLastMode() == 2){
            mRlCashModeBg.setBackgroundResource(R.drawable.shape_radius_6_white_top_half);
        }

        if (rvPendingPosOrder.getVisibility() == View.VISIBLE) {
            rvPendingPosOrder.setVisibility(View.GONE);
        }

        // The same four buttons as in transfer mode are disabled. resetMidButtonListStatus sets
        // them again on exit.
        btnCollectOrder.setEnabled(false);
        btReprintLastOrder.setEnabled(false);
        btOpenDraw.setEnabled(false);
        btOmsOrder.setEnabled(false);

        llInventroyLeft.setVisibility(View.VISIBLE);
        llReturnGoodsReason.setVisibility(View.VISIBLE);
        //暂挂下单状态变更
        llBtnNormal.setVisibility(View.GONE);
        llBtnInventroy.setVisibility(View.VISIBLE);
        //会员&临时客户按钮变更
        flMemberClientOrder.setVisibility(View.GONE);
        isShowEmptyImage(null);
        rvInventory.setVisibility(View.VISIBLE);
        rvGoods.setVisibility(View.GONE);
        // Return mode produces an internal request document, as this button label shows.
        tvGenerateInventroy.setText("生成内部申请单");
        tvSelectGoodsAccountDesc.setText("数量合计");
        tvTotalPriceDesc.setText("品项合计");
        llLineAmount.setVisibility(View.GONE);


        rvInventory.setLayoutManager(new LinearLayoutManager(getContext()));
        rvInventory.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        rvInventory.getItemAnimator().setChangeDuration(0);

        inventroyManageAdapter = new InventroyManageAdapter();
        rvInventory.setAdapter(inventroyManageAdapter);

        if (ReturnGoodsHelper.getInstance().hasData()) {
            inventroyManageAdapter.setNewData(new ArrayList<>(ReturnGoodsHelper.getInstance().getData()));
            rvInventory.scrollToPosition(inventroyManageAdapter.getData().size() - 1);
            ReturnGoodsHelper.getInstance().clear();
            isShowEmptyImage(null);
        }

        // 沿分组向上查找配送中心门店，找不到时使用99号门店
        BranchGroup topBranchGroup = BranchGroupImpl.getInstance().getBranchGroup(LibConfig.BRANCH_NUM, "查询分组");
        Branch bestRDCBranch=null;
        if (topBranchGroup != null){
            // Climbs the groups. Suppose the current branch's group is headed by branch 3, and
            // branch 3 is not an RDC. If branch 3's group is headed by branch 1, which is an RDC,
            // the result is branch 1. If branch 3 has no group, the loop breaks with branch 99
            // without checking its RDC flag.
            Branch branchTop=BranchImpl.getInstance().getBranchByNum(LibConfig.SYSTEM_BOOK,topBranchGroup.getBranch_num());
            while (!branchTop.getBranch_rdc()){
                BranchGroup branchGroup=BranchGroupImpl.getInstance().getBranchGroup(branchTop.getBranch_num(), "查询分组");
                if (branchGroup==null){
                    branchTop= BranchImpl.getInstance().getBranchByNum(LibConfig.SYSTEM_BOOK,99);
                    break;
                }
                branchTop=BranchImpl.getInstance().getBranchByNum(LibConfig.SYSTEM_BOOK,branchGroup.getBranch_num());
            }
            // Whatever branch ends the walk becomes the return destination candidate.
            bestRDCBranch=branchTop;
        }else {
            bestRDCBranch=BranchImpl.getInstance().getBranchByNum(LibConfig.SYSTEM_BOOK,99);
        }

        // The branch is stored and shown only when found and its status is not 1. Otherwise the
        // helper keeps no branch and the label stays as set before, which is empty after an exit.
        if (bestRDCBranch!=null&&bestRDCBranch.getBranch_status()!=1){
            ReturnGoodsHelper.getInstance().setBranch(bestRDCBranch);
            tvInventroyBranch.setText(bestRDCBranch.getBranch_num()+"|"+bestRDCBranch.getBranch_name());
        }

        // The destination comes from the lookup above, so the picker icon is hidden.
        // exitReturnGoodsUI shows it again.
        ivBranchSelect.setVisibility(View.GONE);

        // Same single-selection and removal handling as in transfer mode.
        inventroyManageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.fl_cancel_goods:
                        removeInventoryPosition(position);
                        break;
                    case R.id.ll_goods_root:
                        int pos = 0;
                        for (int i = 0; i < inventroyManageAdapter.getData().size(); i++) {
                            if (inventroyManageAdapter.getData().get(i).isSelect()) {
                                inventroyManageAdapter.getData().get(i).setSelect(false);
                                pos = i;
                                break;
                            }
                        }
                        inventroyManageAdapter.getData().get(position).setSelect(true);
                        inventroyManageAdapter.notifyItemChanged(pos);
                        inventroyManageAdapter.notifyItemChanged(position);
                        break;
                }
            }
        });
    }

    /**
     * 退出门店收货
     */
    @Override
    protected void exitReturnGoodsUI() {
        LogToFileUtils.getInstance().write("退出门店收货页面");
        //清空门店并清除选择的信息
        ReturnGoodsHelper.getInstance().setBranch(null);
        ReturnGoodsHelper.getInstance().setReason(null);
        if (ReturnGoodsHelper.getInstance().getLastMode() == 2){
            mRlCashModeBg.setBackgroundResource(R.drawable.rectangle_solid_red_top_half_radius_6);
        }

        // Must run before resetMidButtonListStatus, which reads this value.
        LibConfig.S_HOME_SHOW_BY_CURRENT_MODE = ReturnGoodsHelper.getInstance().getLastMode();
        resetMidButtonListStatus();
        initGoodsShowView();
        // Undoes the hiding done in intoReturnGoodsUI.
        ivBranchSelect.setVisibility(View.VISIBLE);
        tvInventroyBranch.setText("");
        tvReturnGoodsReason.setText("");
        etInventroyMemo.setText("");
        // Drops the list rows. They were copied out of the helper on entry, so none remain
        // anywhere after this.
        inventroyManageAdapter.setNewData(null);
        mIvSelectGoodsEmpty.setVisibility(View.VISIBLE);
        CustomerEngine.getInstance(BaseApplication.getInstance()).setNoSelectClVisibility(true);

        if (UserDao.getPendingPosOrderMode() == 1) {
            rvPendingPosOrder.setVisibility(View.VISIBLE);
        }
        //暂挂下单状态变更
        llInventroyLeft.setVisibility(View.GONE);
        llReturnGoodsReason.setVisibility(View.GONE);
        llBtnNormal.setVisibility(View.VISIBLE);
        llBtnInventroy.setVisibility(View.GONE);
        rvInventory.setVisibility(View.GONE);
        rvGoods.setVisibility(View.VISIBLE);
        //会员&临时客户按钮变更
        flMemberClientOrder.setVisibility(View.VISIBLE);

        tvSelectGoodsAccountDesc.setText("单据优惠");
        tvTotalPriceDesc.setText("小计金额");
        // Unlike exitTransferOutUI, this exit shows the line-amount row.
        llLineAmount.setVisibility(View.VISIBLE);
        mTvSelectGoodsAccount.setText("￥0.00");
        mTvTotalPrice.setText("￥0.00");
    }

    /**
     * 进入门店报损
     */
    @Override
    protected void intoDamagedUI() {
        LogToFileUtils.getInstance().write("进入门店报损页面");
        //商品区域背景色变化
        if (DamagedHelper.getInstance().getLastMode() == 2){
            mRlCashModeBg.setBackgroundResource(R.drawable.shape_radius_6_white_top_half);
        }

        if (rvPendingPosOrder.getVisibility() == View.VISIBLE) {
            rvPendingPosOrder.setVisibility(View.GONE);
        }
        btnCollectOrder.setEnabled(false);
        btReprintLastOrder.setEnabled(false);
        btOpenDraw.setEnabled(false);
        btOmsOrder.setEnabled(false);
        llInventroyLeft.setVisibility(View.VISIBLE);
        // Damage mode has no destination branch, so the branch row is removed and only the reason
        // row is shown.
        llInventroyBranchSelect.setVisibility(View.GONE);
        llReturnGoodsReason.setVisibility(View.VISIBLE);
        //暂挂下单状态变更
        llBtnNormal.setVisibility(View.GONE);
        llBtnInventroy.setVisibility(View.VISIBLE);
        //会员&临时客户按钮变更
        flMemberClientOrder.setVisibility(View.GONE);
        isShowEmptyImage(null);
        rvInventory.setVisibility(View.VISIBLE);
        rvGoods.setVisibility(View.GONE);
        // Damage mode produces a stock adjustment document, as this button label shows.
        tvGenerateInventroy.setText("生成库存调整单");
        tvSelectGoodsAccountDesc.setText("数量合计");
        tvTotalPriceDesc.setText("品项合计");
        llLineAmount.setVisibility(View.GONE);


        rvInventory.setLayoutManager(new LinearLayoutManager(getContext()));
        rvInventory.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        rvInventory.getItemAnimator().setChangeDuration(0);

        inventroyManageAdapter = new InventroyManageAdapter();
        rvInventory.setAdapter(inventroyManageAdapter);

        if (DamagedHelper.getInstance().hasData()) {
            // Same copy-then-clear hand-off as the other modes, here from DamagedHelper.
            inventroyManageAdapter.setNewData(new ArrayList<>(DamagedHelper.getInstance().getData()));
            rvInventory.scrollToPosition(inventroyManageAdapter.getData().size() - 1);
            DamagedHelper.getInstance().clear();
            isShowEmptyImage(null);
        }
        // Same single-selection and removal handling as in transfer mode.
        inventroyManageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.fl_cancel_goods:
                        removeInventoryPosition(position);
                        break;
                    case R.id.ll_goods_root:
                        int pos = 0;
                        for (int i = 0; i < inventroyManageAdapter.getData().size(); i++) {
                            if (inventroyManageAdapter.getData().get(i).isSelect()) {
                                inventroyManageAdapter.getData().get(i).setSelect(false);
                                pos = i;
                                break;
                            }
                        }
                        inventroyManageAdapter.getData().get(position).setSelect(true);
                        inventroyManageAdapter.notifyItemChanged(pos);
                        inventroyManageAdapter.notifyItemChanged(position);
                        break;
                }
            }
        });
    }

    /**
     * 退出门店报损
     */
    @Override
    protected void exitDamagedUI() {
        LogToFileUtils.getInstance().write("退出门店报损页面");
        //清除选择的信息
        DamagedHelper.getInstance().setReason(null);
        if (DamagedHelper.getInstance().getLastMode() == 2){
            mRlCashModeBg.setBackgroundResource(R.drawable.rectangle_solid_red_top_half_radius_6);
        }

        // Restores the mode saved in DamagedHelper before the buttons and goods view are reset
        // from it.
        LibConfig.S_HOME_SHOW_BY_CURRENT_MODE = DamagedHelper.getInstance().getLastMode();
        resetMidButtonListStatus();
        initGoodsShowView();
        tvInventroyBranch.setText("");
        tvReturnGoodsReason.setText("");
        etInventroyMemo.setText("");
        inventroyManageAdapter.setNewData(null);
        mIvSelectGoodsEmpty.setVisibility(View.VISIBLE);
        CustomerEngine.getInstance(BaseApplication.getInstance()).setNoSelectClVisibility(true);

        if (UserDao.getPendingPosOrderMode() == 1) {
            rvPendingPosOrder.setVisibility(View.VISIBLE);
        }
        //暂挂下单状态变更
        llInventroyLeft.setVisibility(View.GONE);
        // Shows the branch row again for the other modes, reversing intoDamagedUI.
        llInventroyBranchSelect.setVisibility(View.VISIBLE);
        llReturnGoodsReason.setVisibility(View.GONE);
        llBtnNormal.setVisibility(View.VISIBLE);
        llBtnInventroy.setVisibility(View.GONE);
        rvInventory.setVisibility(View.GONE);
        rvGoods.setVisibility(View.VISIBLE);
        //会员&临时客户按钮变更
        flMemberClientOrder.setVisibility(View.VISIBLE);

        tvSelectGoodsAccountDesc.setText("单据优惠");
        tvTotalPriceDesc.setText("小计金额");
        // Like exitReturnGoodsUI, this exit shows the line-amount row and zeroes both totals.
        llLineAmount.setVisibility(View.VISIBLE);
        mTvSelectGoodsAccount.setText("￥0.00");
        mTvTotalPrice.setText("￥0.00");
    }

    /*
     * Switches the cash screen between the normal sale layout and two list-based modes, inventory
     * check and package printing, by showing, hiding and enabling views inherited from the base
     * fragment. Entering either mode gives rvInventory a new adapter of InventoryBean rows and wires
     * row clicks for removal and single selection. Exiting restores the sale layout. isShowEmptyImage
     * is the shared refresh point: based on the current cash mode, it sets the empty image, the button
     * states and the two total labels. Two popup pickers fill a text view from branch or return-reason
     * data and store the pick in a helper singleton.
     *
     * 收银功能模块
     */

    @Override
    protected void intoInventoryCheckUI() {

        LogToFileUtils.getInstance().write("进入库存盘点页面");

        if (DamagedHelper.getInstance().getLastMode() == 2) {
            mRlCashModeBg.setBackgroundResource(R.drawable.shape_radius_6_white_top_half);
        }

        // Order-level actions are disabled while counting; the list modes have no sale order for
        // them to act on.
        btnCollectOrder.setEnabled(false);
        btReprintLastOrder.setEnabled(false);
        btOpenDraw.setEnabled(false);
        btOmsOrder.setEnabled(false);

        tvInventoryCheckModelHint.setVisibility(View.VISIBLE);
        tvInventroyExit.setText("返回");
        tvInventroyWeight.setVisibility(View.GONE);
        mRlCashModeBg.setBackgroundResource(R.drawable.shape_radius_6_white_top_half);
        mEtInputGoodsInfo.setText("");
        mEtInputGoodsInfo.requestFocus();
        // 寄存隐藏
        rvPendingPosOrder.setVisibility(View.GONE);
        // 盘点的按钮
        llInventroyLeft.setVisibility(View.GONE);
        llInventroyBranchSelect.setVisibility(View.GONE);
        llReturnGoodsReason.setVisibility(View.GONE);
        llBtnNormal.setVisibility(View.GONE);
        llBtnInventroy.setVisibility(View.VISIBLE);
        flMemberClientOrder.setVisibility(View.GONE);
        // Runs before the new adapter is created, so it reads whatever adapter existed before. A
        // null adapter counts as empty.
        isShowEmptyImage(null);
        rvInventory.setVisibility(View.VISIBLE);
        rvGoods.setVisibility(View.GONE);
        tvGenerateInventroy.setVisibility(View.GONE);
        // 更换字
        tvSelectGoodsAccountDesc.setText("数量合计");
        tvTotalPriceDesc.setText("品项合计");
        // 按钮
        llLineAmount.setVisibility(View.GONE);
        rvInventory.setLayoutManager(new LinearLayoutManager(getContext()));
        rvInventory.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        // A zero change duration makes the notifyItemChanged calls from the selection toggle
        // redraw rows at once, without the default cross-fade.
        rvInventory.getItemAnimator().setChangeDuration(0);
        // The new adapter starts empty, so rows from an earlier count are not shown.
        inventroyManageAdapter = new InventroyManageAdapter();
        rvInventory.setAdapter(inventroyManageAdapter);
        inventroyManageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.fl_cancel_goods:
                        // 判断是否是盘点模式, 是盘点模式就要取到选中的商品, 对库存该数量
                        // 否则就是直接取消选中商品
                        if (CashModeUtils.isInventoryCheckMode()) {
                            showLoadingDialog();
                            InventoryBean inventoryBean = inventroyManageAdapter.getData().get(position);
                            // 查询盘点的商品
                            InventoryPosItem inventoryPosItem = InventoryCheckHelp.getInstance().getInventoryPosItem(inventoryBean.getPosItem().getItem_num());
                            // 设置盘点模式下的小键盘盘点数量
                            setGoodsNum(new BigDecimal(InventoryCheckHelp.getInstance().getOldIQty((long) inventoryBean.getPosItem().getItem_num())).setScale(3, BigDecimal.ROUND_HALF_UP), inventoryPosItem);
                            // The row is removed only in onSuccess, so a sync that never reports
                            // success leaves the row in the list.
                            mInventoryDialogPre.synchronizationInventory(getInventory(inventoryPosItem), new InventoryDialogPre.SynchronizationInventoryUI() {
                                @Override
                                public void onSuccess() {
                                    removeInventoryPosition(position);
                                }
                            });
                            // 设置为空
                            tvInventoryCheckModelHint.setText("");
                        } else {
                            // Outside check mode the row is dropped with no sync.
                            removeInventoryPosition(position);
                        }
                        break;
                    case R.id.ll_goods_root:
                        // Keeps a single selected row. The first selected row is cleared and its
                        // index remembered. If none was selected, positionIndex stays 0 and row 0
                        // is refreshed. Example: row 1 is selected and row 3 is clicked, so row 1
                        // is cleared and rows 1 and 3 are redrawn.
                        int positionIndex = 0;
                        for (int i = 0; i < inventroyManageAdapter.getData().size(); i++) {
                            if (inventroyManageAdapter.getData().get(i).isSelect()) {
                                inventroyManageAdapter.getData().get(i).setSelect(false);
                                positionIndex = i;
                                break;
                            }
                        }

                        inventroyManageAdapter.getData().get(position).setSelect(true);
                        inventroyManageAdapter.notifyItemChanged(positionIndex);
                        inventroyManageAdapter.notifyItemChanged(position);
                        break;
                }
            }
        });
    }

    @Override
    protected void exitInventoryCheckUI() {
        // The loading dialog stays up while the presenter releases the inventory held by
        // InventoryCheckHelp.
        showLoadingDialog();
        // The generate button, hidden on entry, becomes visible again.
        tvGenerateInventroy.setVisibility(View.VISIBLE);
        mInventoryDialogPre.releaseInventory(InventoryCheckHelp.getInstance().getInventory());
    }

    @Override
    protected void intoPrintPackageUI() {

        LogToFileUtils.getInstance().write("进入包装打印页面");

        if (DamagedHelper.getInstance().getLastMode() == 2) {
            mRlCashModeBg.setBackgroundResource(R.drawable.shape_radius_6_white_top_half);
        }

        // Package printing also locks the price, subtotal, discount, gift, salesperson, memo and
        // member-register buttons, beyond what inventory check disables.
        btResetPrice.setEnabled(false);
        btResetSubTotal.setEnabled(false);
        btResetDiscount.setEnabled(false);

        btnCollectOrder.setEnabled(false);
        btReprintLastOrder.setEnabled(false);
        btOpenDraw.setEnabled(false);
        btOmsOrder.setEnabled(false);
        btPresentGoods.setEnabled(false);
        btnSaler.setEnabled(false);

        btnOrderDiscount.setEnabled(false);
        btnOrderMemo.setEnabled(false);
        btnMemberRegister.setEnabled(false);

        mEtInputGoodsInfo.setText("");
        mEtInputGoodsInfo.requestFocus();
        mRlCashModeBg.setBackgroundResource(R.drawable.shape_radius_6_white_top_half);
        // 寄存隐藏
        rvPendingPosOrder.setVisibility(View.GONE);
        // 盘点的按钮
        llInventroyLeft.setVisibility(View.GONE);
        llInventroyBranchSelect.setVisibility(View.GONE);
        llReturnGoodsReason.setVisibility(View.GONE);
        flMemberClientOrder.setVisibility(View.GONE);
        isShowEmptyImage(null);
        rvInventory.setVisibility(View.VISIBLE);
        rvGoods.setVisibility(View.GONE);
        // 更换字
        tvSelectGoodsAccountDesc.setText("数量合计");
        tvTotalPriceDesc.setText("品项合计");
        // 按钮
        llLineAmount.setVisibility(View.GONE);
        rvInventory.setLayoutManager(new LinearLayoutManager(getContext()));
        rvInventory.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        rvInventory.getItemAnimator().setChangeDuration(0);
        inventroyManageAdapter = new InventroyManageAdapter();
        rvInventory.setAdapter(inventroyManageAdapter);
        // 上次还有单子没打印完
        if (PrintPackageHelp.getInstance().getInventoryBeans() != null && PrintPackageHelp.getInstance().getInventoryBeans().size() > 0) {
            inventroyManageAdapter.setNewData(null);
            inventroyManageAdapter.addData(PrintPackageHelp.getInstance().getInventoryBeans());
            rvInventory.scrollToPosition(inventroyManageAdapter.getData().size() - 1);
            // 显示出位置
            isShowEmptyImage(null);
        }

        inventroyManageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    // In package printing a cancel removes the row directly, with no inventory
                    // sync.
                    case R.id.fl_cancel_goods:
                        removeInventoryPosition(position);
                        break;
                    case R.id.ll_goods_root:

                        // Same single-selection toggle as the inventory list. With no prior
                        // selection, row 0 is refreshed along with the clicked row.
                        int positionIndex = 0;
                        for (int i = 0; i < inventroyManageAdapter.getData().size(); i++) {
                            if (inventroyManageAdapter.getData().get(i).isSelect()) {
                                inventroyManageAdapter.getData().get(i).setSelect(false);
                                positionIndex = i;
                                break;
                            }
                        }

                        inventroyManageAdapter.getData().get(position).setSelect(true);
                        inventroyManageAdapter.notifyItemChanged(positionIndex);
                        inventroyManageAdapter.notifyItemChanged(position);
                        break;
                }
            }
        });
        llBtnNormal.setVisibility(View.GONE);
        llBtnInventroy.setVisibility(View.VISIBLE);
        // The shared generate button is relabelled for printing. Its visibility is left as it was.
        tvGenerateInventroy.setText("包装打印");
        tvInventroyWeight.setVisibility(View.GONE);
    }

    @Override
    protected void exitPrintPackageUI() {
        // The list is cleared and refreshed first, so the totals and buttons read empty before the
        // sale layout returns.
        inventroyManageAdapter.setNewData(null);
        isShowEmptyImage(null);

        LogToFileUtils.getInstance().write("退出包装打印页面");

        // PrintPackageHelp's last mode decides both the red sale background and the mode restored
        // below.
        if (PrintPackageHelp.getInstance().getLastMode() == 2) {
            mRlCashModeBg.setBackgroundResource(R.drawable.rectangle_solid_red_top_half_radius_6);
        }

        // 设置回之前的界面
        LibConfig.S_HOME_SHOW_BY_CURRENT_MODE = PrintPackageHelp.getInstance().getLastMode();
        resetMidButtonListStatus();
        initGoodsShowView();
        // The current order is cleared before calculateAllGoods and the adapter refresh, so both
        // run with no order.
        currentPosOrder = null;
        calculateAllGoods();
        selectGoodsAdapter.notifyDataSetChanged();
        mIvSelectGoodsEmpty.setVisibility(View.VISIBLE);
        CustomerEngine.getInstance(BaseApplication.getInstance()).setNoSelectClVisibility(true);
        // The pending-order list comes back only when the pending mode setting is 1.
        if (UserDao.getPendingPosOrderMode() == 1) {
            rvPendingPosOrder.setVisibility(View.VISIBLE);// 显示寄存按钮
        }
        llBtnNormal.setVisibility(View.VISIBLE);
        llBtnInventroy.setVisibility(View.GONE);
        rvGoods.setVisibility(View.VISIBLE);
        flMemberClientOrder.setVisibility(View.VISIBLE);
        // 更换字
        tvSelectGoodsAccountDesc.setText("单据优惠");
        tvTotalPriceDesc.setText("小计金额");
        llLineAmount.setVisibility(View.VISIBLE);
        // 设置为初始状态
        mTvSelectGoodsAccount.setText("￥0.00");
        mTvTotalPrice.setText("￥0.00");
    }

    /**
     * 判断是否选中商品列表为空
     *
     * @param posOrderDetails 选中的商品
     */
    @Override
    public void isShowEmptyImage(List<PosOrderDetail> posOrderDetails) {
        // 更改为盘点模式的判断
        if (CashModeUtils.isInventoryMode()) {
            // 产品为0的时候
            if (inventroyManageAdapter == null || inventroyManageAdapter.getData() == null || inventroyManageAdapter.getData().size() == 0) {
                // List modes ignore posOrderDetails and judge emptiness from the adapter only. An
                // empty list disables every action that needs a row.
                mIvSelectGoodsEmpty.setVisibility(View.VISIBLE);
                CustomerEngine.getInstance(BaseApplication.getInstance()).setNoSelectClVisibility(true);
                // 按钮无法操作
                tvInventroyWeight.setEnabled(false);
                tvGenerateInventroy.setEnabled(false);
                mBtCancelOrder.setEnabled(false);
                btResetNum.setEnabled(false);
                btCancelGoods.setEnabled(false);
                // 设置为初始状态
                mTvSelectGoodsAccount.setText("0.000");
                mTvTotalPrice.setText("0");
            } else {
                mIvSelectGoodsEmpty.setVisibility(View.GONE);
                CustomerEngine.getInstance(BaseApplication.getInstance()).setNoSelectClVisibility(false);
                tvInventroyWeight.setEnabled(true);
                tvGenerateInventroy.setEnabled(true);
                mBtCancelOrder.setEnabled(true);
                btResetNum.setEnabled(true);
                btCancelGoods.setEnabled(true);
                // 遍历总数与总额
                // 总额
                int totalOfItem = inventroyManageAdapter.getData().size();
                Float totalOfResult = 0f;
                for (InventoryBean inventoryBean : inventroyManageAdapter.getData()) {
                    totalOfResult = totalOfResult + inventoryBean.getAmount();
                }
                mTvSelectGoodsAccount.setText(NumberUtil.getNewFloatLongString(totalOfResult));
                mTvTotalPrice.setText(String.valueOf(totalOfItem));
            }
        } else if (CashModeUtils.isPrintPackageMode()) {
            // 产品为0的时候
            if (inventroyManageAdapter == null || inventroyManageAdapter.getData().size() == 0) {
                // Same rules as the inventory branch, except the weight button is left untouched.
                mIvSelectGoodsEmpty.setVisibility(View.VISIBLE);
                CustomerEngine.getInstance(BaseApplication.getInstance()).setNoSelectClVisibility(true);

                tvGenerateInventroy.setEnabled(false);

                mBtCancelOrder.setEnabled(false);
                btResetNum.setEnabled(false);
                btCancelGoods.setEnabled(false);

                mTvSelectGoodsAccount.setText("0.000");
                mTvTotalPrice.setText("0");
            } else {
                mIvSelectGoodsEmpty.setVisibility(View.GONE);
                CustomerEngine.getInstance(BaseApplication.getInstance()).setNoSelectClVisibility(false);

                tvGenerateInventroy.setEnabled(true);


                mBtCancelOrder.setEnabled(true);
                btResetNum.setEnabled(true);
                btCancelGoods.setEnabled(true);
                // 总额
                float total = 0.0f;
                // 总数
                int size = inventroyManageAdapter.getData().size();
                List<InventoryBean> list = inventroyManageAdapter.getData();
                for (InventoryBean inventoryBean : list) {
                    total = total + inventoryBean.getAmount();
                }

                mTvSelectGoodsAccount.setText(NumberUtil.getNewFloatLongString(total));
                mTvTotalPrice.setText(String.valueOf(size));
            }
        } else {
            // Sale mode decides emptiness only from the passed details. Null and an empty list
            // both count as empty.
            if (posOrderDetails != null && posOrderDetails.size() != 0) {
                mIvSelectGoodsEmpty.setVisibility(View.GONE);
                CustomerEngine.getInstance(BaseApplication.getInstance()).setNoSelectClVisibility(false);
            } else {
                mIvSelectGoodsEmpty.setVisibility(View.VISIBLE);
                // The gift button text goes back to its default label whenever the order has no
                // lines.
                btPresentGoods.setText("赠送商品");
                // 是否此刻正在结账
                if (showCashCompleteDialog == null || (showCashCompleteDialog != null && !showCashCompleteDialog.isShowing())) {
                    CustomerEngine.getInstance(BaseApplication.getInstance()).setNoSelectClVisibility(true);
                }
            }
        }
    }

    private void showInventroyBranchSelect() {
        // Builds "number|name" entries for branches that can be picked as the other side of a
        // transfer, then shows them in a popup under tvInventroyBranch. If the query returns null,
        // the popup opens with an empty list.
        final List<Branch> branches = BranchImpl.queryAll();
        List<String> datas = new ArrayList<>();
        if (branches != null) {
            // allot is true only when the chain delivery parameter exists and its inner-not-allot
            // flag equals 1. It selects which eligibility rules apply below.
            boolean allot = BookResourceImpl.getInstance().getChainDeliveryParam(LibConfig.SYSTEM_BOOK) != null && BookResourceImpl.getInstance().getChainDeliveryParam(LibConfig.SYSTEM_BOOK).getBranchInnerNotAllot() == 1;
            BranchGroup branchGroup = BranchGroupImpl.getInstance().getBranchGroup(LibConfig.BRANCH_NUM, "查询分组");
            for (Branch branch : branches) {
                // 跳过本门店、停用及未激活的门店
                if (branch.getBranch_num().longValue() == LibConfig.BRANCH_NUM || branch.getBranch_status() == 1 || !branch.getBranch_actived()) {
                    continue;
                }
                // 门店内部未勾选可以通常调拨
                if (!allot) {
                    // When allot is false, a branch qualifies if it is the group's branch or is
                    // not an RDC. With no group, branch 99 or any non-RDC branch qualifies.
                    if (branchGroup != null) {
                        if (branchGroup.getBranch_num() == branch.getBranch_num().longValue() || (branchGroup == null && branch.getBranch_num().longValue() == 99) || !branch.getBranch_rdc()) {
                            datas.add(branch.getBranch_num() + "|" + branch.getBranch_name());
                        }
                    } else {
                        if (branchGroup == null && branch.getBranch_num().longValue() == 99) {
                            datas.add(branch.getBranch_num() + "|" + branch.getBranch_name());
                        } else if (!branch.getBranch_rdc()) {
                            datas.add(branch.getBranch_num() + "|" + branch.getBranch_name());
                        }
                    }
                } else {
                    // When allot is true and the active branch is of type 加盟, a non-RDC branch
                    // must also be of type 直营. Example: a non-RDC 加盟 branch is skipped and a
                    // non-RDC 直营 branch is listed.
                    if ("加盟".equals(LibConfig.activeBranch.getBranch_type())) {
                        if (branchGroup != null) {
                            if (branchGroup.getBranch_num() == branch.getBranch_num().longValue() || (branchGroup == null && branch.getBranch_num().longValue() == 99) || (!branch.getBranch_rdc() && "直营".equals(branch.getBranch_type()))) {
                                datas.add(branch.getBranch_num() + "|" + branch.getBranch_name());
                            }
                        } else {
                            if (branchGroup == null && branch.getBranch_num().longValue() == 99) {
                                datas.add(branch.getBranch_num() + "|" + branch.getBranch_name());
                            } else if (!branch.getBranch_rdc() && "直营".equals(branch.getBranch_type())) {
                                datas.add(branch.getBranch_num() + "|" + branch.getBranch_name());
                            }
                        }
                    } else {
                        // When allot is true and the active branch has any other type, the rules
                        // match the allot-false case.
                        if (branchGroup != null) {
                            if (branchGroup.getBranch_num() == branch.getBranch_num().longValue() || (branchGroup == null && branch.getBranch_num().longValue() == 99) || !branch.getBranch_rdc()) {
                                datas.add(branch.getBranch_num() + "|" + branch.getBranch_name());
                            }
                        } else {
                            if (branchGroup == null && branch.getBranch_num().longValue() == 99) {
                                datas.add(branch.getBranch_num() + "|" + branch.getBranch_name());
                            } else if (!branch.getBranch_rdc()) {
                                datas.add(branch.getBranch_num() + "|" + branch.getBranch_name());
                            }
                        }
                    }
                }
            }
        }

        SelectPop selectPop = new SelectPop(getContext(), datas, 450, 0, 0);
        selectPop.showPopupWindow(tvInventroyBranch, 0, 3);
        selectPop.setOnSelectPopListener(new SelectPop.OnSelectPopListener() {
            @Override
            public void onSelect(int index, String key) {
                // 设置调出门店
                for (Branch branch : branches) {
                    // The picked key is matched by rebuilding the same "number|name" string. The
                    // first equal branch wins, so duplicate keys resolve to the earliest branch.
                    if ((branch.getBranch_num() + "|" + branch.getBranch_name()).equals(key)) {
                        // The branch is stored in TransferOutHelper only when the current mode is
                        // 4. The label below updates in every mode.
                        if (LibConfig.S_HOME_SHOW_BY_CURRENT_MODE == 4) {
                            TransferOutHelper.getInstance().setTransferOutBranch(branch);
                        }
                        break;
                    }
                }
                tvInventroyBranch.setText(key);
            }
        });
    }

    private void showReturnGoodsReasonSelect() {
        // 必要数据
        final List<Reason> reasons = ReasonImpl.getInstance().getReasonList("退货申请原因");
        if (reasons != null && reasons.size() != 0) {
            List<String> datas = new ArrayList<>();
            for (Reason reason : reasons) {
                datas.add(reason.getReason_name());
            }
            SelectPop selectPop = new SelectPop(getContext(), datas, 450, 0, 0);
            selectPop.showPopupWindow(tvReturnGoodsReason, 0, 3);
            selectPop.setOnSelectPopListener(new SelectPop.OnSelectPopListener() {
                @Override
                public void onSelect(int index, String key) {
                    // index maps straight into reasons because datas was filled from reasons in
                    // the same order.
                    ReturnGoodsHelper.getInstance().setReason(reasons.get(index));

                    tvReturnGoodsReason.setText(key);
                }
            });
        } else {
            toastShort("暂无退货申请原因，请在后台设置后数据同步");
        }
    }

    /*
     * Handles goods entry and order clearing for the transfer-out, store return, damaged-stock
     * adjustment and inventory-check modes of the cash screen. The rows of the current order are
     * InventoryBean objects held in inventroyManageAdapter. Weighing reads scale state that is not
     * declared here (isOverWeight, ReadOver, mCurrentWeightModel, isScanResult, unStable, suttle,
     * disposable). Cancel dialogs wipe the adapter and the header fields. Exit dialogs can first hand
     * the rows to the mode's helper singleton. onCheckGoodsNextInventory takes a chosen item, checks
     * it is in scope for inventory check, then either weighs it or asks for a quantity.
     */
    /*
    * 提供 调出模式、门店退货、报损、库存盘点
    * 商品信息
    * */

    /**
     * Pops up the damaged-stock adjustment reasons. When the list is null or empty it only shows a
     * toast asking for reasons to be set up and synced, so no popup appears and no reason is
     * stored.
     */
    private void showDamagedReasonSelect() {
        List<AdjustReason> damagedReasonList = AdjustReasonImpl
                .getInstance()
                .getDamagedReasonList();
        if (damagedReasonList == null || damagedReasonList.size() == 0) {
            toastShort("暂无库存调整原因，请在后台设置后数据同步");
        } else {
            // The labels are added in the same order as damagedReasonList, so the popup position
            // picked later is also the index into that list.
            List<String> specs = new ArrayList<>();
            for (AdjustReason AdjustReason : damagedReasonList) {
                specs.add(AdjustReason.getAdjustment_order_cause());
            }
            final SelectPop pop = new SelectPop(getContext(), specs, 450, 0, 0);
            // The popup is anchored on the reason text view it will update.
            pop.showPopupWindow(tvReturnGoodsReason, 0, 3);
            pop.setOnSelectPopListener(new SelectPop.OnSelectPopListener() {
                @Override
                public void onSelect(int position, String content) {
                    // The whole AdjustReason object is kept in DamagedHelper, while the text view
                    // shows only its cause text.
                    DamagedHelper.getInstance().setReason(damagedReasonList.get(position));
                    tvReturnGoodsReason.setText(content);
                }
            });
        }
    }

    /**
     * 称重选中的商品
     */
    private void inventroyWeight() {
        // Scans the rows for the first selected one. The break at the end of the matched branch
        // means only that row is weighed, even if several are selected. If none is selected,
        // nothing happens.
        for (int i = 0; i < inventroyManageAdapter.getData().size(); i++) {
            if (inventroyManageAdapter.getData().get(i).isSelect()) {
                InventoryBean item = inventroyManageAdapter.getData().get(i);
                //检查商品是否具有可称重属性
                boolean weightFlag = ConversionUtil.getWeightFlag(item.getPosItem(), item.getPosItemGrade());
                if (weightFlag) {
                    // An overloaded scale aborts the whole weighing with a toast.
                    if (isOverWeight) {
                        toastShort("当前已过载");
                        return;
                    } else {
                        // ReadOver is set true here once a reading has been applied. While it
                        // stays true and the weight source is nonzero, the same weight is refused
                        // as unchanged, as a dialog for scan results or as a toast otherwise.
                        if (ReadOver && mCurrentWeightModel.source != 0) {
                            if (isScanResult) {
                                showNoScanResultDialog("当前商品重量未改变!");
                            } else {
                                toastShort("当前商品重量未改变!");
                            }
                        } else {
                            // A reading of zero or less only gives a toast. An unstable positive
                            // reading schedules a delayed re-check, and only when no check is
                            // already pending (disposable is null), so repeated calls do not stack
                            // checks.
                            if (unStable || suttle <= 0) {
                                if (suttle <= 0) {
                                    toastShort("当前商品重量为小于等于0");
                                } else {
                                    //检测缓存的重量
                                    if (disposable == null) {
                                        //延时检测
                                        checkGoodsDelay(item.getPosItem(), item.getPosItemGrade());
                                    }
                                }
                            } else {
                                //取消检测缓存
                                distroyCheckDelay();
                                // Readings below 0.01 go to the low-weight dialog instead of being
                                // applied. For example, 0.005 opens the dialog, while 0.250 sets
                                // the row amount to 0.25.
                                if (this.suttle < 0.01) {
                                    showLowWeightDialog(item.getPosItem(), item.getPosItemGrade(), (float) suttle);
                                } else {
                                    ReadOver = true;
                                    //读取到了稳定状态，并且量大于0.01
                                    item.setAmount((float) suttle);
                                    // Only the changed row is refreshed; the empty-state check
                                    // after it keeps the placeholder view in line with the list.
                                    inventroyManageAdapter.notifyItemChanged(i);
                                    isShowEmptyImage(null);
                                }
                            }
                        }
                    }
                } else {
                    // Items whose product and grade have no weight flag cannot take a scale
                    // reading.
                    toastShort("非秤重商品不允许称重");
                }
                // Stops after the first selected row, whatever branch was taken.
                break;
            }
        }
    }

    /**
     * 调出
     */
    private void showTransferOutCancelDialog() {
        // Confirms clearing a transfer-out order. The left button does nothing. The right button
        // empties the rows, the target branch and the memo.
        new CommonDialog
                .Builder(getContext())
                .setContent("确定清除当前调出单？")
                .setImgRes(com.norvador.pos.R.drawable.icon_question)
                .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                    @Override
                    public void leftClick() {
                    }

                    @Override
                    public void rightClick() {
                        // Passing null replaces the adapter data, so the list is left with no
                        // rows.
                        inventroyManageAdapter.setNewData(null);
                        tvInventroyBranch.setText("");
                        etInventroyMemo.setText("");
                        isShowEmptyImage(null);
                    }
                })
                .create()
                .show();
    }

    //退货
    private void showReturnGoodsCancelDialog() {
        // Same as the transfer-out cancel, but it also clears the return reason.
        new CommonDialog
                .Builder(getContext())
                .setContent("确定清除当前内部申请单？")
                .setImgRes(com.norvador.pos.R.drawable.icon_question)
                .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                    @Override
                    public void leftClick() {
                    }

                    @Override
                    public void rightClick() {
                        inventroyManageAdapter.setNewData(null);
                        tvInventroyBranch.setText("");
                        tvReturnGoodsReason.setText("");
                        etInventroyMemo.setText("");
                        isShowEmptyImage(null);
                    }
                })
                .create()
                .show();
    }

    //报损
    private void showDamagedCancelDialog() {
        // Damaged-stock cancel clears rows, reason and memo; the branch field is left as it is.
        new CommonDialog
                .Builder(getContext())
                .setContent("确定清除当前库存调整单？")
                .setImgRes(com.norvador.pos.R.drawable.icon_question)
                .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                    @Override
                    public void leftClick() {
                    }

                    @Override
                    public void rightClick() {
                        inventroyManageAdapter.setNewData(null);
                        tvReturnGoodsReason.setText("");
                        etInventroyMemo.setText("");
                        isShowEmptyImage(null);
                    }
                })
                .create()
                .show();
    }

    //盘点
    private void showInventoryModelCancelDialog() {
        // Cancelling an inventory-check order does not just clear the list. Each row's inventory
        // record is reset to its stored old quantity, and the whole list goes to the presenter for
        // synchronization.
        new CommonDialog
                .Builder(getContext())
                .setContent("确定清除当前库存盘点单？")
                .setImgRes(com.norvador.pos.R.drawable.icon_question)
                .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                    @Override
                    public void leftClick() {
                    }

                    @Override
                    public void rightClick() {
                        showLoadingDialog();
                        // Recorded before the loop, as the count of rows being reverted.
                        requestSuccessCount = inventroyManageAdapter.getData().size();
                        List inventoryList = new ArrayList<>();
                        for (InventoryBean inventoryBean : inventroyManageAdapter.getData()) {
                            // The record is found by the row's item number, so rows that share an
                            // item number resolve to the same record.
                            InventoryPosItem inventoryPosItem = InventoryCheckHelp
                                    .getInstance()
                                    .getInventoryPosItem(inventoryBean.getPosItem().getItem_num());
                            //本地数量取出来拿到QTY 判断
                            setGoodsNum(new BigDecimal(
                                    InventoryCheckHelp
                                            .getInstance()
                                            .getOldIQty(inventoryBean.getPosItem().getItem_num())).setScale(3, BigDecimal.ROUND_HALF_UP), inventoryPosItem);
                            // The raw List is filled with whatever getInventory builds from the
                            // reverted record, one entry per row.
                            inventoryList.add(getInventory(inventoryPosItem));
                        }
                        mInventoryDialogPre.synchronizationInventories(inventoryList);
                        tvInventoryCheckModelHint.setText("");

                        // Writes the confirmation to the file log so cancelled inventory checks
                        // can be traced.
                        LogToFileUtils.getInstance().write("库存盘点撤单点击确定");
                    }
                })
                .create()
                .show();
    }

    //退出调出模式
    private void transferOutExitClick() {
        // With no adapter or no rows there is nothing to keep, so the mode is left at once without
        // a prompt.
        if (inventroyManageAdapter == null || inventroyManageAdapter.getData().size() <= 0) {
            exitTransferOutUI();
        } else {
            new CommonDialog
                    .Builder(getContext())
                    .setTitle("退出调拨模式")
                    .setContent("是否暂存当前调出单?")
                    .setLeftText("否")
                    .setRightText("是")
                    .setImgRes(com.norvador.pos.R.drawable.icon_question)
                    .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                        @Override
                        public void leftClick() {
                            // "No" leaves the mode without saving the rows.
                            exitTransferOutUI();
                        }

                        @Override
                        public void rightClick() {
                            // "Yes" saves the rows through TransferOutHelper first, and only then
                            // leaves the mode.
                            TransferOutHelper.getInstance().savePosOrderDetailList(inventroyManageAdapter.getData());
                            exitTransferOutUI();
                        }
                    })
                    .create()
                    .show();
        }
    }

    //退出门店退货模式
    private void returnGoodsExitClick() {
        // Same flow as the transfer-out exit, but the rows are saved through ReturnGoodsHelper.
        if (inventroyManageAdapter == null || inventroyManageAdapter.getData().size() <= 0) {
            exitReturnGoodsUI();
        } else {
            new CommonDialog
                    .Builder(getContext())
                    .setTitle("退出门店退货模式")
                    .setContent("是否暂存当前内部申请单?")
                    .setLeftText("否")
                    .setRightText("是")
                    .setImgRes(com.norvador.pos.R.drawable.icon_question)
                    .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                        @Override
                        public void leftClick() {
                            exitReturnGoodsUI();
                        }

                        @Override
                        public void rightClick() {
                            ReturnGoodsHelper.getInstance().savePosOrderDetailList(inventroyManageAdapter.getData());
                            exitReturnGoodsUI();
                        }
                    })
                    .create()
                    .show();
        }
    }

    //退出门店报损模式
    private void damagedExitClick() {
        // Same flow again, with DamagedHelper keeping the rows when "Yes" is chosen.
        if (inventroyManageAdapter == null || inventroyManageAdapter.getData().size() <= 0) {
            exitDamagedUI();
        } else {
            new CommonDialog
                    .Builder(getContext())
                    .setTitle("退出门店报损模式")
                    .setContent("是否暂存当前库存调整单?")
                    .setLeftText("否")
                    .setRightText("是")
                    .setImgRes(com.norvador.pos.R.drawable.icon_question)
                    .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                        @Override
                        public void leftClick() {
                            exitDamagedUI();
                        }

                        @Override
                        public void rightClick() {
                            DamagedHelper.getInstance().savePosOrderDetailList(inventroyManageAdapter.getData());
                            exitDamagedUI();
                        }
                    })
                    .create()
                    .show();
        }
    }

    //退出盘点模式
    private void inventoryModelExitClick() {
        // Inventory-check mode is left with no prompt and no save step.
        exitInventoryCheckUI();
    }

    /**
     * Entry point for an item chosen while building one of these orders. When checkInventoryInList
     * reports the item as already handled, nothing more happens here.
     */
    @Override
    public void onCheckGoodsNextInventory(PosItem posItem, PosItemGrade posItemGrade) {
        if (checkInventoryInList(posItem, posItemGrade)) {
        } else {
            InventoryPosItem inventoryPosItem = null;
            List<InventoryPosItem> inventoryPosItems = new ArrayList<>();
            // The scope check applies only in inventory-check mode; the other modes go straight to
            // weighing or quantity entry.
            if (CashModeUtils.isInventoryCheckMode()) {
                // Item type 4 is treated as a combination item: every kit component must have an
                // inventory record. The first missing component aborts with an out-of-scope toast.
                if (posItem.getItem_type() == 4) {
                    //组合商品在盘点范围内
                    boolean inScope = true;
                    for (PosItemKit posItemKit : posItem.getPosItemKitList()) {
                        InventoryPosItem inventoryByNum = InventoryCheckHelp.getInstance().getInventoryByNum(posItemKit.getKit_item_num());
                        if (inventoryByNum == null) {
                            inScope = false;
                            break;
                        } else {
                            // Each found component record takes the quantity defined in the kit,
                            // and is collected for the weighing step below.
                            inventoryByNum.setKit_amount(posItemKit.getPos_item_kit_amount());
                            inventoryPosItems.add(inventoryByNum);
                        }
                    }
                    if (!inScope) {
                        //商品不在盘点范围内
                        CustomToast.toastShort("商品[" + posItem.getItem_name() + "]不在本次盘点范围");
                        return;
                    }
                } else {
                    // A plain item must itself have an inventory record in this check; otherwise
                    // it is out of scope.
                    inventoryPosItem = InventoryCheckHelp.getInstance().getInventoryByNum(posItem.getItem_num());
                    if (inventoryPosItem != null) {
                        //组合就不单独做判断
                    } else {
                        //商品不在盘点范围内
                        CustomToast.toastShort("商品[" + posItem.getItem_name() + "]不在本次盘点范围");
                        return;
                    }
                }
            }

            //检查商品是否具有可称重属性
            boolean weightFlag = ConversionUtil.getWeightFlag(posItem, posItemGrade);
            if (weightFlag) {
                if (isOverWeight) {
                    toastShort("当前已过载");
                    return;
                } else {
                    if (ReadOver && mCurrentWeightModel.source != 0) {
                        if (isScanResult) {
                            showNoScanResultDialog("当前商品重量未改变!");
                        } else {
                            toastShort("当前商品重量未改变!");
                        }
                    } else {
                        if (unStable || suttle <= 0) {
                            if (suttle <= 0) {
                                toastShort("当前商品重量为小于等于0");
                            } else {
                                //检测缓存的重量
                                if (disposable == null) {
                                    //延时检测
                                    checkGoodsDelay(posItem, posItemGrade);
                                }
                            }
                        } else {
                            //取消检测缓存
                            distroyCheckDelay();
                            // As in inventroyWeight, a stable reading under 0.01 goes to the
                            // low-weight dialog instead of being added.
                            if (this.suttle < 0.01) {
                                showLowWeightDialog(posItem, posItemGrade, (float) suttle);
                            } else {
                                ReadOver = true;
                                //读取到了稳定状态，并且量大于0.01
                                if (CashModeUtils.isInventoryCheckMode()) {
                                    if (posItem.getItem_type() == 4) {
                                        // isAmount becomes true when any component already has a
                                        // nonzero counted quantity.
                                        boolean isAmount = false;
                                        for (InventoryPosItem inventoryPosItem1 : inventoryPosItems) {
                                            if (inventoryPosItem1.getItem_qty() != 0) {
                                                isAmount = true;
                                                break;
                                            }
                                        }
                                        if (isAmount) {
                                            // If checkCombineInList matches, the weight is added
                                            // to the existing counts (mode 1) with no question.
                                            // Otherwise a dialog offers replace (left, mode 0) or
                                            // add (right, mode 1). The dialog is passed -1 as the
                                            // existing quantity because a kit has none of its own.
                                            if (checkCombineInList(inventoryPosItems)) {
                                                LogToFileUtils.getInstance().write("称重组合商品已有盘点数量累加");
                                                addCombineInventoryBean(posItem, inventoryPosItems, (float) suttle, 1);
                                            } else {
                                                showExistingDialog(posItem.getItem_name(), -1, new CommonDialog.OnCommonDialogClick() {
                                                    @Override
                                                    public void leftClick() {
                                                        LogToFileUtils.getInstance().write("称重组合商品已有盘点数量替换");
                                                        addCombineInventoryBean(posItem, inventoryPosItems, (float) suttle, 0);
                                                    }

                                                    @Override
                                                    public void rightClick() {
                                                        LogToFileUtils.getInstance().write("称重组合商品已有盘点数量累加");
                                                        addCombineInventoryBean(posItem, inventoryPosItems, (float) suttle, 1);
                                                    }
                                                });
                                            }
                                        } else {
                                            // No component has been counted yet, so the weight is
                                            // applied in replace mode.
                                            LogToFileUtils.getInstance().write("称重组合商品已有盘点数量替换");
                                            addCombineInventoryBean(posItem, inventoryPosItems, (float) suttle, 0);
                                        }
                                    } else {
                                        // With no record or a zero counted quantity, the weight
                                        // becomes the row amount directly.
                                        if (inventoryPosItem == null || inventoryPosItem.getItem_qty() == 0) {
                                            addInventoryGoods(new InventoryBean(posItem, posItemGrade, (float) suttle));
                                        } else {
                                            // Copied into a local so the anonymous dialog callback
                                            // can read it.
                                            InventoryPosItem finalInventoryPosItem = inventoryPosItem;
                                            showExistingDialog(posItem.getItem_name(), inventoryPosItem.getItem_qty(), new CommonDialog.OnCommonDialogClick() {
                                                @Override
                                                public void leftClick() {
                                                    LogToFileUtils.getInstance().write("左侧无商品,已有盘点数量替换");
                                                    addInventoryGoods(new InventoryBean(posItem, posItemGrade, (float) suttle));
                                                }

                                                @Override
                                                public void rightClick() {
                                                    LogToFileUtils.getInstance().write("左侧无商品,已有盘点数量累加");
                                                    // Adding sums the existing count and the new weight.
                                                    // For example, 2.5 already counted plus 0.75 weighed
                                                    // gives 3.25.
                                                    addInventoryGoods(new InventoryBean(posItem, posItemGrade, (float) NumberUtil.add(finalInventoryPosItem.getItem_qty(), suttle)));
                                                }
                                            });
                                        }
                                    }
                                } else {
                                    // Outside inventory-check mode, the stable weight is added as
                                    // a new row amount without any existing-count dialog.
                                    addInventoryGoods(new InventoryBean(posItem, posItemGrade, (float) suttle));
                                }
                            }
                        }
                    }
                }
            } else {
                // Items that cannot be weighed go to the quantity dialog, which is passed -1 for
                // the existing amount.
                showInventoryAmountDialog(new InventoryBean(posItem, posItemGrade), -1);
            }
        }
    }

    /*
     * Handles adding goods and entering counted amounts for the list shown by the inventory adapter,
     * in an inventory-check mode and in an ordinary list mode. checkInventoryInList decides whether a
     * scanned or picked item is already in the list. In check mode it also adds a scale reading or
     * opens the add-amount dialog itself. showInventoryAmountDialog either edits a row or adds a new
     * entry. When a check record is changed, it is rounded to three decimals and passed to
     * setGoodsNum, then synced through the presenter. Each list row is updated only in that sync's
     * success callback.
     *
     * Shares scale state (suttle, unStable, isOverWeight, ReadOver) and dialog helpers with
     * BaseCashFragment. This class reads that state and changes ReadOver.
     */

    /**
     * Returns true when the caller must not add the item as a new row. That happens when the item
     * was rejected or, in check mode, already handled here. Returns false only when the item is
     * not yet in the list.
     */
    @Override
    public boolean checkInventoryInList(PosItem item, PosItemGrade posItemGrade) {
        // Used as a flag: 0 means no match was found and 1 means a matching row was found.
        int isInList = 0;
        for (int i = 0; i < inventroyManageAdapter.getData().size(); i++) {
            // Rows match by item number, compared as long values so the numbers are compared by
            // value.
            if (inventroyManageAdapter.getData().get(i).getPosItem().getItem_num().longValue() == item.getItem_num().longValue()) {
                // With no grade given, any row with the same item number matches, whatever that
                // row's grade is.
                if (posItemGrade == null) {
                    // In check mode a matching item is handled in place, and every path through
                    // this block returns true.
                    if (CashModeUtils.isInventoryCheckMode()) {
                        InventoryPosItem oldInventoryPosItem = InventoryCheckHelp.getInstance().getInventoryByNum(item.getItem_num());
                        // The item must be part of the current count. If not, the user gets a
                        // toast and nothing changes.
                        if (oldInventoryPosItem == null) {
                            CustomToast.toastShort("商品[" + item.getItem_name() + "]不在本次盘点范围");
                            return true;
                        }
                        if (item.getItem_weight_flag()) {//是秤重商品
                            // An overloaded scale blocks any addition.
                            if (isOverWeight) {
                                toastShort("当前已过载");
                                return true;
                            }
                            // ReadOver with a non-zero weight source means this reading was
                            // already added. A scan result gets a dialog and a manual pick gets a
                            // short toast.
                            if (ReadOver && mCurrentWeightModel.source != 0) {
                                if (isScanResult) {
                                    showNoScanResultDialog("当前商品重量未改变!");
                                } else {
                                    toastShort("当前商品重量未改变!");
                                }
                                return true;
                            }
                            // Only a stable, positive net weight is added.
                            if (!unStable && suttle > 0) {//稳定
                                // Cancels the pending delayed recheck, because the reading is now
                                // being used.
                                distroyCheckDelay();
                                // Positive but under 0.01 goes to the low-weight dialog. For
                                // example, 0.004 is not added.
                                if (suttle < 0.01) {
                                    showLowWeightDialog(item, null, (float) suttle);
                                    return true;
                                } else {
                                    // Marks this reading as used, so a repeat call with the same
                                    // reading stops at the check above.
                                    ReadOver = true;
                                    // The new total is the row amount plus the net weight. For
                                    // example, a row of 1.2 plus 0.35 on the scale gives 1.55.
                                    InventoryBean bean = new InventoryBean(item, null,
                                            inventroyManageAdapter.getData().get(i).getAmount() + (float) suttle);
                                    showLoadingDialog();
                                    // Rounds half up to three decimals before storing on the check
                                    // record. For example, 1.5555 becomes 1.556.
                                    setGoodsNum(new BigDecimal(bean.getAmount()).setScale(3, RoundingMode.HALF_UP), oldInventoryPosItem);
                                    LogToFileUtils.getInstance().write("左侧有商品,称重商品累加");
                                    // Copies the loop index so the anonymous callback can capture
                                    // it.
                                    int clickPosition = i;
                                    mInventoryDialogPre.synchronizationInventory(getInventory(oldInventoryPosItem),
                                            new InventoryDialogPre.SynchronizationInventoryUI() {
                                                @Override
                                                public void onSuccess() {
                                                    // Sets the row to the synced total only after a
                                                    // successful sync, whatever the scale reads by then.
                                                    inventroyManageAdapter.getData().get(clickPosition).setAmount(bean.getAmount());
                                                    inventroyManageAdapter.notifyItemChanged(clickPosition);
                                                    isShowEmptyImage(null);
                                                }
                                            });
                                    // The hint is refreshed right away, without waiting for the
                                    // sync result.
                                    setInventoryHint(oldInventoryPosItem);
                                }
                            } else {
                                // Unstable or non-positive weight. A non-positive weight gets a
                                // toast. An unstable one schedules a single delayed recheck, and
                                // only when none is pending.
                                if (suttle <= 0) {
                                    toastShort("当前商品重量为小于等于0");
                                } else if (disposable == null) {
                                    checkGoodsDelay(item, null);
                                }
                                return true;
                            }
                        } else {
                            // A non-weighed item that is already listed opens a dialog whose
                            // entered amount is added to the row.
                            showInventoryAddAmountDialog(
                                    new InventoryBean(item, null),
                                    i, oldInventoryPosItem);
                        }
                        return true;
                    }
                    // Outside check mode a same-number match only marks the item as listed.
                    isInList = 1;
                    break;
                } else if (inventroyManageAdapter.getData().get(i).getPosItemGrade() != null
                        && inventroyManageAdapter.getData().get(i).getPosItemGrade().getItem_grade_num() == posItemGrade.getItem_grade_num()) {
                    isInList = 1;
                    break;
                }
            }
        }
        // Duplicates are refused only outside check mode. Check mode has already returned inside
        // the loop.
        if (isInList == 1 && !CashModeUtils.isInventoryCheckMode()) {
            toastShort("该商品已在调出单目录中");
            return true;
        }
        return false;
    }


    /**
     * Opens the amount dialog for a row that is already listed, and adds the entered amount to
     * that row's current amount.
     */
    private void showInventoryAddAmountDialog(InventoryBean InventoryBean, final int position, final InventoryPosItem oldInventoryPosItem) {
        InventroyAmountDialog inventroyAmountDialog = new InventroyAmountDialog();
        Bundle bundle = new Bundle();
        // Passes the bean under the key the amount dialog reads its arguments from.
        bundle.putSerializable("inventroy_bean", InventoryBean);
        inventroyAmountDialog.setArguments(bundle);
        inventroyAmountDialog.show(getChildFragmentManager(), "TransferOutAmountDialog");
        inventroyAmountDialog.setTransferOutAmountDialogListener(new InventroyAmountDialog.TransferOutAmountDialogListener() {
            @Override
            public void onConfirmClick(float amount, String unit) {
                showLoadingDialog();
                // The chosen unit and the bean's use rate are copied onto the check record before
                // it is stored and synced.
                oldInventoryPosItem.setItem_unit(unit);
                oldInventoryPosItem.setItem_use_rate(InventoryBean.getItemUseRate());
                // Total is the current row amount plus the entry, rounded to three decimals. For
                // example, 2 plus 3.25 gives 5.250.
                setGoodsNum(new BigDecimal(inventroyManageAdapter.getData().get(position).getAmount() + amount).setScale(3,RoundingMode.HALF_UP), oldInventoryPosItem);
                LogToFileUtils.getInstance().write("左侧有商品,非称重商品已有盘点数量累加");
                mInventoryDialogPre.synchronizationInventory(getInventory(oldInventoryPosItem),
                        new InventoryDialogPre.SynchronizationInventoryUI() {
                            @Override
                            public void onSuccess() {
                                // The row gets the same sum and the chosen unit only after the
                                // sync succeeds.
                                inventroyManageAdapter.getData().get(position).setAmount(amount + inventroyManageAdapter.getData().get(position).getAmount());
                                inventroyManageAdapter.getData().get(position).setSelectUnit(unit);
                                inventroyManageAdapter.notifyItemChanged(position);
                                isShowEmptyImage(null);
                            }
                        });
                setInventoryHint(oldInventoryPosItem);
            }
        });
    }

    /**
     * 展示调出数量的dialog
     */
    private void showInventoryAmountDialog(InventoryBean InventoryBean, final int position) {
        // A position of 0 or more means an existing row whose amount is replaced. A negative
        // position means a new entry, which in check mode may be added to or replace an earlier
        // count.
        InventroyAmountDialog inventroyAmountDialog = new InventroyAmountDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("inventroy_bean", InventoryBean);
        inventroyAmountDialog.setArguments(bundle);
        inventroyAmountDialog.show(getChildFragmentManager(), "TransferOutAmountDialog");
        inventroyAmountDialog.setTransferOutAmountDialogListener(new InventroyAmountDialog.TransferOutAmountDialogListener() {
            @Override
            public void onConfirmClick(final float amount, final String unit) {
                //盘点组合商品明细列表
                List<InventoryPosItem> oldInventoryPosItemList = new ArrayList<>();
                InventoryPosItem oldInventoryPosItem = null;
                final PosItem posItem = InventoryBean.getPosItem();
                PosItemGrade posItemGrade = InventoryBean.getPosItemGrade();
                //盘点按数量展示和组合商品需要校验盘点数据
                if (CashModeUtils.isInventoryCheckMode()) {
                    // A single item needs its own record in the current count. Otherwise the user
                    // gets a toast and the dialog result is dropped.
                    if (InventoryBean.getPosItem().getItem_type() != 4) {
                        oldInventoryPosItem = InventoryCheckHelp.getInstance().getInventoryByNum(InventoryBean.getPosItem().getItem_num());
                        if (oldInventoryPosItem == null) {
                            CustomToast.toastShort("商品[" + InventoryBean.getPosItem().getItem_name() + "]不在本次盘点范围");
                            return;
                        }
                    } else {
                        boolean isInList = true;
                        // Every component must be in the current count. The first one missing
                        // stops the loop, and the whole entry is refused.
                        for (PosItemKit pos : InventoryBean.getPosItem().getPosItemKitList()) {
                            InventoryPosItem kitInventoryPosItem = InventoryCheckHelp.getInstance().getInventoryByNum(pos.getKit_item_num());
                            if (kitInventoryPosItem == null) {
                                isInList = false;
                                break;
                            }
                            // Stores the component quantity per kit on its record for later use
                            // with the kit amount.
                            kitInventoryPosItem.setKit_amount(pos.getPos_item_kit_amount());
                            oldInventoryPosItemList.add(kitInventoryPosItem);
                        }
                        if (!isInList) {
                            CustomToast.toastShort("商品[" + InventoryBean.getPosItem().getItem_name() + "]不在本次盘点范围");
                            return;
                        }
                        // A combination item has no single record of its own. Its components are
                        // tracked in the list instead.
                        oldInventoryPosItem = null;
                    }
                }
                //修改列表数据
                if (position >= 0) {
                    //按数量盘点或者按重量盘点,则修改此商品数量,不累加
                    if (CashModeUtils.isInventoryCheckMode()) {
                        // Entering zero on an existing row needs confirmation. Declining leaves
                        // everything unchanged.
                        if (amount == 0) {
                            // Copies the record into a final local so the dialog callback can
                            // capture it.
                            final InventoryPosItem finalOldInventoryPosItem = oldInventoryPosItem;
                            showInputZeroDialog(InventoryBean.getName(), new CommonDialog.OnCommonDialogClick() {
                                @Override
                                public void leftClick() {

                                }

                                @Override
                                public void rightClick() {
                                    showLoadingDialog();
                                    finalOldInventoryPosItem.setItem_use_rate(InventoryBean.getItemUseRate());
                                    setGoodsNum((new BigDecimal(amount)).setScale(3, RoundingMode.HALF_UP), finalOldInventoryPosItem);
                                    LogToFileUtils.getInstance().write("左侧有商品,修改盘点数量");
                                    mInventoryDialogPre.synchronizationInventory(getInventory(finalOldInventoryPosItem),
                                            new InventoryDialogPre.SynchronizationInventoryUI() {
                                                @Override
                                                public void onSuccess() {
                                                    // Replaces the row amount instead of adding to it.
                                                    // For example, a row of 5 set to 0 becomes 0.
                                                    inventroyManageAdapter.getData().get(position).setAmount(amount);
                                                    inventroyManageAdapter.getData().get(position).setSelectUnit(unit);
                                                    inventroyManageAdapter.notifyItemChanged(position);
                                                    setInventoryHint(finalOldInventoryPosItem);
                                                    isShowEmptyImage(null);
                                                }
                                            });
                                }
                            });
                        } else {
                            // A non-zero entry replaces the count directly, with the same store,
                            // sync and row update as the zero case.
                            showLoadingDialog();
                            oldInventoryPosItem.setItem_use_rate(InventoryBean.getItemUseRate());
                            setGoodsNum((new BigDecimal(amount)).setScale(3, RoundingMode.HALF_UP), oldInventoryPosItem);
                            LogToFileUtils.getInstance().write("左侧有商品,修改盘点数量");
                            InventoryPosItem finalInventoryPosItem = oldInventoryPosItem;
                            mInventoryDialogPre.synchronizationInventory(getInventory(oldInventoryPosItem),
                                    new InventoryDialogPre.SynchronizationInventoryUI() {
                                        @Override
                                        public void onSuccess() {
                                            // The row amount becomes exactly the entered amount.
                                            // For example, a row of 5 with 3 entered shows 3.
                                            inventroyManageAdapter.getData().get(position).setAmount(amount);
                                            inventroyManageAdapter.getData().get(position).setSelectUnit(unit);
                                            inventroyManageAdapter.notifyItemChanged(position);
                                            setInventoryHint(finalInventoryPosItem);
                                            isShowEmptyImage(null);
                                        }
                                    });
                        }
                    } else {
                        // Outside check mode the row is edited locally, with no record and no
                        // sync.
                        inventroyManageAdapter.getData().get(position).setAmount(amount);
                        inventroyManageAdapter.getData().get(position).setSelectUnit(unit);
                        inventroyManageAdapter.notifyItemChanged(position);
                        isShowEmptyImage(null);
                    }
                } else {
                    //按数量盘点或者按重量盘点,则修改此商品数量,累加
                    if (CashModeUtils.isInventoryCheckMode()) {
                        // A new combination item. How it is stored depends on whether any
                        // component already has a counted quantity.
                        if (posItem.getItem_type() == 4) {//组合商品
                            boolean isExist = false;
                            // isExist becomes true if at least one component record has a non-zero
                            // quantity.
                            for (InventoryPosItem item : oldInventoryPosItemList)
                                if (item != null && item.getItem_qty() != 0) {
                                    isExist = true;
                                }
                            if (isExist) {//组合商品明细单品已有盘点记录
                                // Zero entered while components have counts: "yes" stores the kit
                                // in replace mode (0) with amount zero, and "no" does nothing.
                                if (amount == 0) {
                                    new CommonDialog.Builder(getContext())
                                            .setImgRes(R.drawable.icon_worn)
                                            .setContent("当前录入数量为0,是否列出该商品上次盘点数量")
                                            .setLeftText("否")
                                            .setRightText("是")
                                            .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                                                @Override
                                                public void leftClick() {
                                                }

                                                @Override
                                                public void rightClick() {
                                                    LogToFileUtils.getInstance().write("非称重组合明细已有盘点数量替换");
                                                    addCombineInventoryBean(posItem, oldInventoryPosItemList, amount, 0);
                                                }
                                            }).create().show();
                                } else {
                                    // When checkCombineInList returns true, the amount is added to
                                    // the existing counts (mode 1) without asking. Otherwise the
                                    // user chooses.
                                    if (checkCombineInList(oldInventoryPosItemList)) {
                                        LogToFileUtils.getInstance().write("非称重组合商品已有盘点数量累加");
                                        addCombineInventoryBean(posItem, oldInventoryPosItemList, amount, 1);
                                    } else {
                                        //某个组合商品明细已有盘点记录
                                        showExistingDialog(posItem.getItem_name(), -1, new CommonDialog.OnCommonDialogClick() {
                                            @Override
                                            public void leftClick() {
                                                LogToFileUtils.getInstance().write("非称重组合商品已有盘点数量替换");
                                                addCombineInventoryBean(posItem, oldInventoryPosItemList, amount, 0);
                                            }

                                            @Override
                                            public void rightClick() {
                                                LogToFileUtils.getInstance().write("非称重组合商品已有盘点数量累加");
                                                addCombineInventoryBean(posItem, oldInventoryPosItemList, amount, 1);
                                            }
                                        });
                                    }
                                }
                            } else {//组合商品明细单品没有盘点记录
                                // No component has a count yet, so the amount is stored in replace
                                // mode. A zero entry is confirmed first.
                                if (amount == 0) {
                                    showInputZeroDialog(InventoryBean.getName(), new CommonDialog.OnCommonDialogClick() {
                                        @Override
                                        public void leftClick() {

                                        }

                                        @Override
                                        public void rightClick() {
                                            LogToFileUtils.getInstance().write("非称重组合商品已有盘点数量替换");
                                            addCombineInventoryBean(posItem, oldInventoryPosItemList, amount, 0);
                                        }
                                    });
                                } else {
                                    LogToFileUtils.getInstance().write("非称重组合商品已有盘点数量替换");
                                    addCombineInventoryBean(posItem, oldInventoryPosItemList, amount, 0);
                                }
                            }
                        } else {
                            // A single item whose record already has a non-zero quantity from
                            // earlier counting.
                            if (oldInventoryPosItem != null && oldInventoryPosItem.getItem_qty() != 0) {//已有盘点数量
                                // Zero entered: "yes" adds the item with its previous counted
                                // quantity, and "no" adds nothing.
                                if (amount == 0) {//输入0不累计
                                    final InventoryPosItem finalOldInventoryPosItem = oldInventoryPosItem;
                                    new CommonDialog.Builder(getContext())
                                            .setImgRes(R.drawable.icon_worn)
                                            .setContent("当前录入数量为0,是否列出该商品上次盘点数量")
                                            .setLeftText("否")
                                            .setRightText("是")
                                            .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                                                @Override
                                                public void leftClick() {
                                                }

                                                @Override
                                                public void rightClick() {
                                                    addInventoryGoods(
                                                            new InventoryBean(posItem, posItemGrade, (float) finalOldInventoryPosItem.getItem_qty())
                                                    );
                                                    LogToFileUtils.getInstance().write("左侧有商品,已有盘点数量替换");
                                                }
                                            }).create().show();
                                } else {//输入!0累计
                                    final InventoryPosItem finalOldInventoryPosItem = oldInventoryPosItem;
                                    // Non-zero entered: left replaces the old count with the
                                    // entry, and right adds them. For example, 4 previously
                                    // counted plus 2.5 gives 6.5.
                                    showExistingDialog(posItem.getItem_name(), oldInventoryPosItem.getItem_qty(), new CommonDialog.OnCommonDialogClick() {
                                        @Override
                                        public void leftClick() { //替换
                                            addInventoryGoods(
                                                    new InventoryBean(posItem, posItemGrade, amount)
                                            );
                                            LogToFileUtils.getInstance().write("左侧有商品,已有盘点数量替换");
                                        }

                                        @Override
                                        public void rightClick() { //累计
                                            addInventoryGoods(
                                                    new InventoryBean(posItem, posItemGrade, (float) (finalOldInventoryPosItem.getItem_qty() + amount))
                                            );
                                            LogToFileUtils.getInstance().write("左侧有商品,已有盘点数量累加");
                                        }
                                    });
                                }
                            } else {//第一次盘点
                                // First count of this item. A zero entry needs confirmation before
                                // it is added. Any other amount is added straight away.
                                if (amount == 0) {
                                    showInputZeroDialog(InventoryBean.getName(), new CommonDialog.OnCommonDialogClick() {
                                        @Override
                                        public void leftClick() {

                                        }

                                        @Override
                                        public void rightClick() {
                                            InventoryBean.setAmount(amount);
                                            addInventoryGoods(InventoryBean);
                                        }
                                    });
                                } else {
                                    InventoryBean.setAmount(amount);
                                    addInventoryGoods(InventoryBean);
                                }
                            }
                        }
                    } else {
                        // Outside check mode the entered amount is set on the bean and it is added
                        // as a new row.
                        InventoryBean.setAmount(amount);
                        addInventoryGoods(InventoryBean);
                    }
                }
            }
        });
    }

    /*
     * Keeps the goods list of a cash-desk screen and turns it into stock documents. In inventory-check
     * mode a scanned item, or each component of a kit, is range-checked, has its counted quantity
     * written onto its InventoryPosItem, and is synced through mInventoryDialogPre. Only the success
     * callback updates inventroyManageAdapter, while the hint text is updated at once. The adapter's
     * data list is the shared state: lookups by item_num read it, and the transfer-out, return-goods
     * and damaged builders each turn every row into a ReceiptDetails line. It also shows confirmation
     * dialogs, the more-operations popup that switches sale modes, and delayed voice prompts.
     */

    /**
     * 处理库存盘点合并盘点方式逻辑
     *
     * @param posItem          扫描的商品
     * @param inventoryPosItem 扫描之后可以根据条码查询到的盘点商品集合
     * @param amount           输入的数量
     * @param model            0 单品盘点, 其他 组合盘点(在已有盘点数量上累加)
     */
    private void addCombineInventoryBean(final PosItem posItem, List<InventoryPosItem> inventoryPosItem, final float amount, int model) {
        // Each entry is a component of the scanned kit, and each is handled on its own: it is
        // either updated in place or added as a new row.
        for (final InventoryPosItem inventoryPosItem1 : inventoryPosItem) {
            float combineAmount; //组合统计盘点数
            // Stays -1 when no adapter row has this component's item_num. The loop does not break,
            // so if several rows match, the last index is kept.
            int containPos = -1;
            for (int i = 0; i < inventroyManageAdapter.getData().size(); i++) {
                PosItem posItemtemp = inventroyManageAdapter.getData().get(i).getPosItem();
                if (posItemtemp.getItem_num().longValue() == inventoryPosItem1.getItem_num()) {
                    containPos = i;
                }
            }
            // Example with amount 2 and kit_amount 6. Model 0 gives 2 × 6 = 12, replacing the
            // count. Any other model with an existing item_qty of 5 gives 5 + 12 = 17, adding to
            // the count.
            if (model == 0) {//单品盘点
                combineAmount = NumberUtil.mul(amount, inventoryPosItem1.getKit_amount());
            } else {//组合盘点
                combineAmount = NumberUtil.add(((float) inventoryPosItem1.getItem_qty()), NumberUtil.mul(amount, inventoryPosItem1.getKit_amount()));
            }
            if (containPos >= 0) {
                // The quantity is rounded to 3 decimals and written onto the component before
                // getInventory builds the request, so the sync carries the new count.
                setGoodsNum(new BigDecimal(combineAmount).setScale(3, BigDecimal.ROUND_HALF_UP), inventoryPosItem1);
                // Final copies are needed because the anonymous callback can only capture
                // effectively final locals.
                final int finalContainPos = containPos;
                final float finalCombineAmount = combineAmount;
                mInventoryDialogPre.synchronizationInventory(getInventory(inventoryPosItem1), new InventoryDialogPre.SynchronizationInventoryUI() {
                    @Override
                    public void onSuccess() {
                        // The row index was captured before the async call, so the callback
                        // updates whatever row sits at that position when sync succeeds.
                        inventroyManageAdapter.getData().get(finalContainPos).setAmount(finalCombineAmount);
                        inventroyManageAdapter.notifyItemChanged(finalContainPos);
                        isShowEmptyImage(null);
                    }
                });
            } else {
                // The component is not listed yet, so its PosItem is loaded by item_num and sent
                // through addInventoryGoods. That path repeats the range check and does its own
                // sync and insert.
                PosItem item = PosItemImpl.getInstance().getPosItemByItemNum(inventoryPosItem1.getItem_num());
                addInventoryGoods(new InventoryBean(item, null, combineAmount));
            }
        }
        // Runs once after all components are dispatched and does not wait for any sync result.
        setInventoryHint(posItem);
    }

    //判断集合中的商品是否全部已在盘点列表中
    private boolean checkCombineInList(List<InventoryPosItem> inventoryPosItem) {
        for (InventoryPosItem inventoryPosItem1 : inventoryPosItem) {
            boolean isSuccess = false;
            for (InventoryBean inventoryBean : inventroyManageAdapter.getData()) {
                if (inventoryBean.getPosItem().getItem_num().longValue() == inventoryPosItem1.getItem_num()) {
                    isSuccess = true;
                }
            }
            if (isSuccess == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * The "否/是" buttons both go to the supplied callback, which decides whether a zero count is
     * kept or the item is recounted.
     */
    public void showInputZeroDialog(String itemName, CommonDialog.OnCommonDialogClick onCommonDialogClick) {
        new CommonDialog.Builder(getContext())
                .setImgRes(R.drawable.icon_worn)
                .setTitle("")
                .setContent(String.format("商品[%s]实盘数量为[0]\n点击[是]确认该商品实盘数量为0\n点击[否]重新盘点该商品", itemName))
                .setLeftText("否")
                .setRightText("是")
                .setOnConfirmClickListener(onCommonDialogClick)
                .create()
                .show();

    }

    /**
     * A negative item_qty is left out of the message, so only a non-negative existing count is
     * shown. The callback decides between replace ("取消") and accumulate ("确定").
     */
    public void showExistingDialog(String item_name, double item_qty, CommonDialog.OnCommonDialogClick onCommonDialogClick) {
        String content = "";
        if (item_qty < 0) {
            content = "商品[" + item_name + "]已有盘点数量" + "\n[取消]替换  [确定]累加";
        } else {
            content = "商品[" + item_name + "]已有盘点数量[" + item_qty + "]\n[取消]替换  [确定]累加" + "  ";
        }
        new CommonDialog.Builder(getContext())
                .setImgRes(R.drawable.icon_worn)
                .setTitle("")
                .setContent(content)
                .setLeftText("取消")
                .setRightText("确定")
                .setOnConfirmClickListener(onCommonDialogClick)
                .create()
                .show();
    }

    @Override
    public void addInventoryGoods(InventoryBean inventoryBean) {
        // In check mode an item must belong to the current check order, looked up by item_num.
        // Otherwise a toast is shown and nothing is added or synced.
        if (CashModeUtils.isInventoryCheckMode()) {
            InventoryPosItem inventoryPosItem = InventoryCheckHelp.getInstance().getInventoryByNum(inventoryBean.getPosItem().getItem_num());
            if (inventoryPosItem == null) {  //判断如果盘点商品不在盘点范围内
                CustomToast.toastShort("商品[" + inventoryBean.getPosItem().getItem_name() + "]不在本次盘点范围");
                return;
            }
            // The loading dialog opens before the sync. This method does not close it.
            showLoadingDialog();
            // The bean's amount is rounded to 3 decimals and stored on the check item before the
            // request is built, so the server gets the new quantity.
            setGoodsNum(new BigDecimal(inventoryBean.getAmount()).setScale(3, BigDecimal.ROUND_HALF_UP), inventoryPosItem);
            LogToFileUtils.getInstance().write("左侧无商品,添加商品");
            mInventoryDialogPre.synchronizationInventory(getInventory(inventoryPosItem), new InventoryDialogPre.SynchronizationInventoryUI() {
                @Override
                public void onSuccess() {
                    // Clears the selection on every other row so that only the new row ends up
                    // selected.
                    for (int i = 0; i < inventroyManageAdapter.getData().size(); i++) {
                        if (inventroyManageAdapter.getData().get(i).isSelect()) {
                            inventroyManageAdapter.getData().get(i).setSelect(false);
                            inventroyManageAdapter.notifyItemChanged(i);
                        }
                    }
                    inventoryBean.setSelect(true);
                    inventroyManageAdapter.addData(inventoryBean);
                    // New rows are appended, so scrolling to the last index brings the added item
                    // into view.
                    rvInventory.scrollToPosition(inventroyManageAdapter.getData().size() - 1);
                    isShowEmptyImage(null);
                }
            });
            // Runs right after the sync is issued. The hint may therefore show the new count
            // before the row appears.
            setInventoryHint(inventoryPosItem);//显示操作提示
        } else {
            // Outside check mode there is no range check or server sync, and the row is added at
            // once.
            inventoryBean.setSelect(true);
            inventroyManageAdapter.addData(inventoryBean);
            rvInventory.scrollToPosition(inventroyManageAdapter.getData().size() - 1);
            isShowEmptyImage(null);
        }
    }

    private void setInventoryHint(InventoryPosItem inventoryPosItem) {
        String content = "商品[" + inventoryPosItem.getItem_name() + "]录入盘点数量[" + inventoryPosItem.getItem_qty() + "]累加请继续录入";
        if (tvInventoryCheckModelHint != null) {
            tvInventoryCheckModelHint.setText(content);
        }
    }

    private void setInventoryHint(PosItem posItem) {
        String content = "商品[" + posItem.getItem_name() + "]录入盘点数量,累加请继续录入";
        if (tvInventoryCheckModelHint != null) {
            tvInventoryCheckModelHint.setText(content);
        }
    }

    /**
     * The item changes only when the rounded input differs from the stored item_qty rounded to 3
     * decimals. Both values have scale 3, so BigDecimal.equals compares only their values.
     * Example: input 12.000 with use rate 6 sets item_qty 12.0 and item_use_qty 12 / 6 = 2.000.
     * The rate goes through String.valueOf so the divisor uses its decimal text rather than the
     * binary expansion of the double. A rate of 0 makes divide throw ArithmeticException.
     */
    private void setGoodsNum(BigDecimal input, InventoryPosItem inventoryPosItem) {
        double itemUseRate = inventoryPosItem.getItem_use_rate();
        BigDecimal bigDecimal = new BigDecimal(inventoryPosItem.getItem_qty()).setScale(3, BigDecimal.ROUND_HALF_UP);
        if (!input.equals(bigDecimal)) {
            inventoryPosItem.setItem_qty(input.doubleValue());
            inventoryPosItem.setItem_use_qty(input.divide(new BigDecimal(String.valueOf(itemUseRate)), 3, BigDecimal.ROUND_HALF_UP).doubleValue());
        }
    }

    /**
     * 商品盘点商品上传model
     */
    private Inventory getInventory(InventoryPosItem inventoryPosItem) {
        // The check order id and snapshot flag come from the shared InventoryCheckHelp state, so a
        // check order must already be loaded there.
        Inventory inventory = new Inventory();
        inventory.setCheck_order_fid(InventoryCheckHelp.getInstance().getInventory().getCheck_order_fid());
        // A null or empty assist unit is replaced with "" on the item itself, so the change
        // outlasts this call.
        if (TextUtils.isEmpty(inventoryPosItem.getItem_assist_unit())) {
            inventoryPosItem.setItem_assist_unit("");
        }
        inventory.setCheck_order_detail(inventoryPosItem);
        inventory.setCheck_order_snapshot(InventoryCheckHelp.getInstance().getInventory().isCheck_order_snapshot());
        return inventory;
    }

    private void generateTransferOutOrder() {
        // Without a destination branch a toast is shown and no request is built or sent.
        if (TransferOutHelper.getInstance().getTransferOutBranch() == null) {
            toastShort("请选择调往门店");
            return;
        }
        TransferOutRequest transferOutRequest = new TransferOutRequest();
        // The request is marked for audit. The source branch and storehouse come from the active
        // configuration, and the destination comes from TransferOutHelper.
        transferOutRequest.setAudit(true);
        transferOutRequest.setBranch_num(TransferOutHelper.getInstance().getTransferOutBranch().getBranch_num().intValue());
        transferOutRequest.setOut_branch_num(LibConfig.BRANCH_NUM);
        transferOutRequest.setOut_order_creator(LibConfig.activeAppUser.getApp_user_name());
        transferOutRequest.setStorehouse_num(LibConfig.activePosMachine.getStorehouse_num());
        transferOutRequest.setOut_order_memo(etInventroyMemo.getText().toString());
        List<ReceiptDetails> detailsList = new ArrayList<>();
        // One detail per adapter row. item_qty is use quantity times use rate, for example 2 in
        // the chosen unit at rate 6 gives 12.
        for (InventoryBean inventoryBean : inventroyManageAdapter.getData()) {
            ReceiptDetails receiptDetails = new ReceiptDetails();
            receiptDetails.setItem_num(inventoryBean.getPosItem().getItem_num().intValue());
            receiptDetails.setItem_code(inventoryBean.getPosItem().getItem_code());
            receiptDetails.setItem_name(inventoryBean.getName());
            receiptDetails.setItem_spec(inventoryBean.getPosItem().getItem_spec());
            receiptDetails.setItem_weight_flag(ConversionUtil.getWeightFlag(inventoryBean.getPosItem(), inventoryBean.getPosItemGrade()));
            receiptDetails.setItem_memo(etInventroyMemo.getText().toString());
            receiptDetails.setItem_barcode(inventoryBean.getPosItem().getItem_barcode());
            receiptDetails.setItem_use_unit(inventoryBean.getSelectUnit());
            receiptDetails.setItem_use_qty(inventoryBean.getAmount());
            receiptDetails.setItem_use_rate(inventoryBean.getItemUseRate());
            receiptDetails.setItem_qty(receiptDetails.getItem_use_qty() * receiptDetails.getItem_use_rate());
            detailsList.add(receiptDetails);
        }
        transferOutRequest.setDetails(detailsList);
        // Saving and its result handling belong to transferOutPre. Nothing here clears the list
        // afterwards.
        transferOutPre.saveTransferOutOrder(transferOutRequest);
    }

    private void generateReturnGoodsOrder() {
        // The branch is checked first, then the reason, and the first missing one stops the method
        // with its toast.
        if (ReturnGoodsHelper.getInstance().getBranch() == null) {
            toastShort("请选择调往门店");
            return;
        }
        if (ReturnGoodsHelper.getInstance().getReason() == null) {
            toastShort("请选择申请原因");
            return;
        }
        ReturnGoodsRequest returnGoodsRequest = new ReturnGoodsRequest();
        // The state is fixed at 1 and the type at "退货申请". The current branch is the sender, and
        // the selected branch is recorded as out_branch_num.
        returnGoodsRequest.setOrder_state(1);
        returnGoodsRequest.setBranch_num(LibConfig.BRANCH_NUM);
        returnGoodsRequest.setInner_order_creator(LibConfig.activeAppUser.getApp_user_name());
        returnGoodsRequest.setInner_order_type("退货申请");
        returnGoodsRequest.setOut_branch_num(ReturnGoodsHelper.getInstance().getBranch().getBranch_num().intValue());
        returnGoodsRequest.setStorehouse_num(LibConfig.activePosMachine.getStorehouse_num());
        returnGoodsRequest.setInner_order_reason(ReturnGoodsHelper.getInstance().getReason().getReason_code());
        returnGoodsRequest.setInner_order_memo(etInventroyMemo.getText().toString());
        // The deadline is set to the current time string from TimeUtil.
        returnGoodsRequest.setInner_order_deadline(TimeUtil.getInstance().getNowDateString());
        List<ReceiptDetails> detailsList = new ArrayList<>();
        // Detail lines are built exactly as for transfer-out, with item_qty = use quantity × use
        // rate.
        for (InventoryBean inventoryBean : inventroyManageAdapter.getData()) {
            ReceiptDetails receiptDetails = new ReceiptDetails();
            receiptDetails.setItem_num(inventoryBean.getPosItem().getItem_num().intValue());
            receiptDetails.setItem_code(inventoryBean.getPosItem().getItem_code());
            receiptDetails.setItem_name(inventoryBean.getName());
            receiptDetails.setItem_spec(inventoryBean.getPosItem().getItem_spec());
            receiptDetails.setItem_weight_flag(ConversionUtil.getWeightFlag(inventoryBean.getPosItem(), inventoryBean.getPosItemGrade()));
            receiptDetails.setItem_memo(etInventroyMemo.getText().toString());
            receiptDetails.setItem_barcode(inventoryBean.getPosItem().getItem_barcode());
            receiptDetails.setItem_use_unit(inventoryBean.getSelectUnit());
            receiptDetails.setItem_use_qty(inventoryBean.getAmount());
            receiptDetails.setItem_use_rate(inventoryBean.getItemUseRate());
            receiptDetails.setItem_qty(receiptDetails.getItem_use_qty() * receiptDetails.getItem_use_rate());
            detailsList.add(receiptDetails);
        }
        returnGoodsRequest.setDetails(detailsList);
        returnGoodsPre.saveReturnGoodsOrder(returnGoodsRequest);
    }

    private void generateDamagedOrder() {
        // A reason from DamagedHelper is required. Without it a toast is shown and nothing is
        // sent.
        if (DamagedHelper.getInstance().getReason() == null) {
            toastShort("请选择申请原因");
            return;
        }
        DamagedRequest damagedRequest = new DamagedRequest();
        // The order is marked for audit and tied to the current branch and this machine's
        // storehouse.
        damagedRequest.setAudit(true);
        damagedRequest.setAdjustment_order_cause_code(DamagedHelper.getInstance().getReason().getAdjustment_order_cause_code());
        damagedRequest.setAdjustment_order_creator(LibConfig.activeAppUser.getApp_user_name());
        damagedRequest.setAdjustment_order_memo(etInventroyMemo.getText().toString());
        damagedRequest.setBranch_num(LibConfig.BRANCH_NUM);
        damagedRequest.setStorehouse_num(LibConfig.activePosMachine.getStorehouse_num());
        List<ReceiptDetails> detailsList = new ArrayList<>();
        // Same per-row mapping as the other two builders, so a change in row structure must be
        // made in all three.
        for (InventoryBean inventoryBean : inventroyManageAdapter.getData()) {
            ReceiptDetails receiptDetails = new ReceiptDetails();
            receiptDetails.setItem_num(inventoryBean.getPosItem().getItem_num().intValue());
            receiptDetails.setItem_code(inventoryBean.getPosItem().getItem_code());
            receiptDetails.setItem_name(inventoryBean.getName());
            receiptDetails.setItem_spec(inventoryBean.getPosItem().getItem_spec());
            receiptDetails.setItem_weight_flag(ConversionUtil.getWeightFlag(inventoryBean.getPosItem(), inventoryBean.getPosItemGrade()));
            receiptDetails.setItem_memo(etInventroyMemo.getText().toString());
            receiptDetails.setItem_barcode(inventoryBean.getPosItem().getItem_barcode());
            receiptDetails.setItem_use_unit(inventoryBean.getSelectUnit());
            receiptDetails.setItem_use_qty(inventoryBean.getAmount());
            receiptDetails.setItem_use_rate(inventoryBean.getItemUseRate());
            receiptDetails.setItem_qty(receiptDetails.getItem_use_qty() * receiptDetails.getItem_use_rate());
            detailsList.add(receiptDetails);
        }
        damagedRequest.setDetails(detailsList);
        // The finished request goes to damagedPre for saving.
        damagedPre.saveDamagedOrder(damagedRequest);
    }

    /**
     * Only the first order in the list is used, and get(0) throws IndexOutOfBoundsException on an
     * empty list.
     */
    public void showCancelDialog(final List<PosOrder> initPosOrderList) {
        final CancelDialog cancelDialog = new CancelDialog(getContext(), "是否覆盖当前订单");
        cancelDialog.setDialogListener(new CancelDialog.DialogListener() {
            @Override
            public void onCancel() {
                cancelDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                // On confirm the dialog is not dismissed here. The goods list is rebuilt from the
                // first order.
                PosOrder posOrder = initPosOrderList.get(0);
                refreshGoodsListByCollection(posOrder);
            }
        });
        cancelDialog.show();
    }

    /**
     * A new popup is inflated and scaled every time it is opened, and it is stored in
     * mOperationPW.
     */
    private void showMoreOperatorPop(View v) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.more_operation, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);

        TextView tvInputCustomer = (TextView) view.findViewById(R.id.tv_input_customer);
        TextView tvRetrunGoods = (TextView) view.findViewById(R.id.tv_retrun_goods);
        TextView tvThirdSaleMode = (TextView) view.findViewById(R.id.tv_third_sale_mode);

        tvInputCustomer.setOnClickListener(mPopListener);
        tvThirdSaleMode.setOnClickListener(mPopListener);

        // The label toggles between entering and cancelling a customer depending on whether a
        // client user is active.
        if (LibConfig.activeClientUser == null) {
            tvInputCustomer.setText("录入客户");
        } else {
            tvInputCustomer.setText("取消客户");
        }

        // In cash mode, when returns need an order number, the return entry is disabled and gets
        // no click listener.
        if (LibConfig.saleParamsBean.isReturnNeedOrderNo() && CashModeUtils.isCashMode()) {
            tvRetrunGoods.setEnabled(false);
        } else {
            tvRetrunGoods.setEnabled(true);
            tvRetrunGoods.setOnClickListener(mPopListener);
        }

        // The return entry's label names the mode it switches to. In return mode the third-sale
        // entry is disabled, and in third-sale mode customer entry is disabled.
        if (CashModeUtils.isCashMode()) {
            tvRetrunGoods.setText("退货模式");
            tvInputCustomer.setEnabled(true);
            tvThirdSaleMode.setEnabled(true);
        } else if (CashModeUtils.isReturnMode()) {
            tvRetrunGoods.setText("结算模式");
            tvInputCustomer.setEnabled(true);
            tvThirdSaleMode.setEnabled(false);
        } else if (CashModeUtils.isThirdSaleMode()) {
            tvRetrunGoods.setText("结算模式");
            tvInputCustomer.setEnabled(false);
            tvThirdSaleMode.setEnabled(true);
        }

        mOperationPW = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes touches and the back key while it is open.
        mOperationPW.setFocusable(true);
        mOperationPW.setBackgroundDrawable(new BitmapDrawable(null, ""));
        // The popup is anchored below v and moved up by 285 scaled pixels, so it opens over the
        // anchor.
        mOperationPW.showAsDropDown(v, 0, -SizeUtils.getWidthByScale(285));
    }

    /**
     * delayMin is passed to postDelayed, so it is in milliseconds. The Handler is bound to the
     * calling thread's looper.
     */
    private void playOmsVoice(int delayMin, final int resId) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // getContext() is read when the delay ends, not when the prompt is scheduled.
                VoiceManage.getInstance().play(getContext(), resId);
            }
        }, delayMin);
    }

    /*
     * Keeps the cashier screen's online-order (OMS) badge and alerts up to date, auto-prints new
     * online orders, and runs the online aggregated-payment dialog for the order being paid.
     * setOmsMessageCount compares a new count snapshot with the previous one: it relabels the button,
     * calls playOmsVoice for each count that rose, and calls printOmsOrder, which asks omsPre for a
     * list that comes back through onGetOmsListOk to be filtered and printed. showAggregationPayDialog
     * stores payPosOrder in an initial state, opens PayInputBarDialog and, through its callbacks,
     * builds a Payment, copies payPosOrder into currentPosOrder and settles it. The startPay and
     * barcode fields let a scanned code be submitted as soon as the dialog is shown.
     *
     * Acts as the view and callback target for inventory, package, package-item selection, print-count
     * input and point-exchange dialogs, on top of the shared cash flow in BaseCashFragment.
     */

    /**
     * Only rises in counts trigger anything; a count that is equal or lower stays silent. Whatever
     * happens, the new bean is saved as JSON at the end, even when both counts are zero.
     */
    public void setOmsMessageCount(OMSMessageBean oldMessageBean,OMSMessageBean messageBean) {
        // The exception and refund counts are never part of the label, and this branch skips every
        // sound and print.
        if (messageBean.getNew_order_count()==0&&messageBean.getSelf_order_count()==0) {
            btOmsOrder.setText("在线订单");
        }else {
            // Shows the sum of the new and self counts, e.g. new 2 and self 1 give "在线订单[3]".
            btOmsOrder.setText("在线订单[" + (messageBean.getNew_order_count()+messageBean.getSelf_order_count()) + "]");
            String isActive = UserDao.getOmsTurn();
            // Sounds and auto-print happen only when the stored OMS switch reads exactly "1".
            // Because this sits inside the else branch, exception and refund prompts also need a
            // non-zero new or self count.
            if (!TextUtils.isEmpty(isActive)&&"1".equals(isActive)){
                // i is the first argument to playOmsVoice and is carried across all four sections.
                // With new-order times "2" and self times "1", playOmsVoice gets 0 and 3000 for
                // new orders and 6000 for the self order.
                int i=0;
                int count=0;
                if (messageBean.getNew_order_count()>oldMessageBean.getNew_order_count()) {
                    String times = UserDao.getOmsNewDeliveryOrderMessageTimes();
                    if (!TextUtils.isEmpty(times) && !"0".equals(times)) {
                        // A non-numeric stored times value makes Integer.parseInt throw
                        // NumberFormatException; an empty value or "0" skips the loop.
                        count=Integer.parseInt(times);
                        i=0;
                        for (int j = 0; j < count; j++) {
                            playOmsVoice(i,R.raw.new_oms_order_mix);
                            i += 3000;
                        }
                    }
                }
                // Starts from the i left by the new-order loop, so its values follow on rather
                // than starting again at 0.
                if (messageBean.getSelf_order_count()>oldMessageBean.getSelf_order_count()) {
                    String times = UserDao.getOmsNewSelfOrderMessageTimes();
                    if (!TextUtils.isEmpty(times) && !"0".equals(times)) {
                        count=Integer.parseInt(times);
                        for (int j = 0; j < count; j++) {
                            playOmsVoice(i,R.raw.new_oms_order_self);
                            i += 3000;
                        }
                    }
                }
                // Runs once whenever either count rose, whether or not any times setting is
                // configured.
                if (messageBean.getNew_order_count()>oldMessageBean.getNew_order_count()||
                        messageBean.getSelf_order_count()>oldMessageBean.getSelf_order_count()){
                    printOmsOrder();
                }
                // Exception prompts move i forward by 6000 each time, and refund prompts below by
                // 7000, instead of 3000.
                if (messageBean.getException_order_count()>oldMessageBean.getException_order_count()){
                    String times = UserDao.getOmsExceptionOrderMessageTimes();
                    if (!TextUtils.isEmpty(times) && !"0".equals(times)) {
                        count=Integer.parseInt(times);
                        for (int j = 0; j < count; j++) {
                            playOmsVoice(i,R.raw.abnormal_order);
                            i += 6000;
                        }
                    }
                }
                if (messageBean.getRefund_order_count()>oldMessageBean.getRefund_order_count()){
                    String times = UserDao.getOmsRefundOrderMessageTimes();
                    if (!TextUtils.isEmpty(times) && !"0".equals(times)) {
                        count=Integer.parseInt(times);
                        for (int j = 0; j < count; j++) {
                            playOmsVoice(i,R.raw.refund_order);
                            i += 7000;
                        }
                    }
                }
            }
        }
        // Saved in every case, including when the switch is off and no sound plays.
        UserDao.setOmsMessageBean(GsonUtils.getInstance().toJson(messageBean));
    }

    /**
     * Requests only page 1 with 50 entries, for platforms 1, 3 and 4 over 72 hours, so orders
     * beyond the first 50 are never looked at for auto-print. The result arrives asynchronously
     * through onGetOmsListOk.
     */
    private void printOmsOrder() {
        OMSBean omsBean = new OMSBean();
        omsBean.setBook_code(LibConfig.SYSTEM_BOOK);
        omsBean.setBranch_num(LibConfig.BRANCH_NUM);
        omsBean.setPage(1L);
        omsBean.setPer_page(50);
        List<Integer> platform = new ArrayList<>();
        platform.add(1);
        platform.add(3);
        platform.add(4);
        omsBean.setPlatform(platform);
        omsBean.setHour(72);
        omsPre.getOmsOrderList(omsBean, false);
    }

    @Override
    public void onGetOmsListOk(List<Oms> omsList, boolean isRefresh) {
        if (omsList.size()>0){
            final List<Oms> list = new ArrayList<>();
            for (Oms oms:omsList) {
                // The setting is read again for each order rather than once per list.
                if ("收到新订单打印".equals(UserDao.getOmsPrintType())){
                    if (oms.getStatus() == 13 || oms.getStatus() == 18 || (oms.getStatus()==23&&TimeUtil.getInstance().timeFromNow(oms.getCreated_at(), "yyyy-MM-dd HH:mm:ss",10)<24)){
                        if (oms.getPrint_count()==0){
                            list.add(oms);
                        }
                    }
                }else if ("收到待发货新订单打印".equals(UserDao.getOmsPrintType())){
                    // This mode leaves out status 18 and otherwise matches the first mode.
                    if (oms.getStatus() == 13 || (oms.getStatus()==23&&TimeUtil.getInstance().timeFromNow(oms.getCreated_at(), "yyyy-MM-dd HH:mm:ss",10)<24)){
                        if (oms.getPrint_count()==0){
                            list.add(oms);
                        }
                    }
                }
            }
            LogToFileUtils.getInstance().write("自动待打印OMS订单数:" + list.size());
            // For each order, the print count is raised through omsPre before printing, and the
            // code then sleeps one second. The sleep blocks whatever thread delivered this
            // callback, and any exception from it is ignored.
            if (list.size()>0){
                for (Oms oms:list) {
                    OMSAddPrintCountBean addPrintCountBean = new OMSAddPrintCountBean();
                    List<String> order_ids = new ArrayList<>();
                    // The order id has the form platform_displayId, e.g. platform 3 with display
                    // id A100 gives "3_A100".
                    order_ids.add(oms.getPlatform() + "_" + oms.getDisplay_order_id());
                    addPrintCountBean.setBook_code(LibConfig.SYSTEM_BOOK);
                    addPrintCountBean.setOrder_ids(order_ids);
                    omsPre.addOmsPrintCount(GsonUtils.getInstance().toJson(addPrintCountBean));
                    LogToFileUtils.getInstance().write("自动打印OMS订单:" + oms.getDisplay_order_id());
                    PrintUtil.printOmsOrder("1", oms);
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * isQuickPay only controls whether member lookup is offered. isPos is passed to the dialog and
     * also decides how a queued barcode is submitted. The order is inserted with state 1 and saved
     * before the dialog opens, so that cancel can later delete that initial record by order
     * number.
     */
    private void showAggregationPayDialog(boolean isQuickPay,boolean isPos) {
        // Returns silently when the call comes too soon after the previous one, so a double tap
        // cannot open two dialogs.
        if (CheckClickUtils.isFastClick()) {
            LogToFileUtils.getInstance().write("showAggregationPayDialog 连续显示拦截");
            return;
        }
        if (payPosOrder == null) {
            LogToFileUtils.getInstance().write("showAggregationPayDialog mCurrentPosOrder null");
            return;
        }
        Aggregation aggregation = RetailPosManager.getInstance().getOnlinePaySetting();
        // An app id or secret that is missing or empty stops the flow with a toast before anything
        // is saved.
        if (aggregation == null || TextUtils.isEmpty(aggregation.getApp_id()) || TextUtils.isEmpty(aggregation.getSecret())){
            CustomToast.toastShort("支付未配置，请您在更多页面配置支付");
            return;
        }
        // Only an exact zero balance is rejected here.
        if (payPosOrder.getOrderBalance()==0){
            CustomToast.toastShort("在线支付不允许支付零元账单");
            return;
        }
        // The configured app id and key are copied into global LibConfig fields, where they stay
        // set after this dialog closes.
        LibConfig.APP_PAY_ID = RetailPosManager.getInstance().getOnlinePaySetting().getApp_id();
        LibConfig.APP_PAY_KEY = RetailPosManager.getInstance().getOnlinePaySetting().getSecret();
        inputText = null;
        PosOrderOperationUtil.startInsertOrder(payPosOrder, 1);
        OrderImpl.getInstance().savePosOrder(payPosOrder);
        inputBarDialog = new PayInputBarDialog(getContext(), payPosOrder, true, "POS消费", isPos);
        inputBarDialog.setCancelable(false);
        // Runs on every dismissal, including after a successful payment. It clears the salesman
        // when one is required but the operator is not the default salesman.
        inputBarDialog.setOnDismissListener(dialog -> {
            if (!LibConfig.saleParamsBean.isOperatorAsDefaultSaleman()&&LibConfig.saleParamsBean.isNeedSaleman()){
                if (payPosOrder!=null)
                payPosOrder.setOrderSoldBy("");
            }
        });
        // Member lookup is offered only when quick member payment is on, the order has no client
        // fid, and this is not a quick pay.
        if (RetailPosManager.isMemberQuickPayment()&&TextUtils.isEmpty(payPosOrder.getClientFid())){
            inputBarDialog.setFindMember(!isQuickPay);
        }else {
            inputBarDialog.setFindMember(false);
        }
        inputBarDialog.setFindVipUserInfo(new PayInputBarDialog.FindVipUserInfo() {
            @Override
            public void findVipUserInfo(VipUserInfo vipUserInfo) {
                if (vipUserInfo != null) {
                    getQuickVipSuccess(vipUserInfo);
                }
            }

            @Override
            public void inputText(String inputText) {
                CashFragment.this.inputText = inputText;
            }

            @Override
            public void cancel(boolean isPointDiscount) {
                // 在线支付-取消-删除已存入的初始化订单
                if (currentPosOrder!=null&&payPosOrder != null) {
                    // A point-discount cancel gives currentPosOrder a new pay number, derived from
                    // the cancelled order's pay number, before the initial record is deleted.
                    if (isPointDiscount){
                        currentPosOrder.setOrderPayNo(OrderPayNoUtils.getNewOrderPayNo(payPosOrder.getOrderPayNo()));
                    }
                    LogToFileUtils.getInstance().write("在线支付-取消-删除已存入的初始化订单");
                    OrderImpl.getInstance().deleteInitPosOrderByOrderNo(payPosOrder.getOrderNo());
                }
            }
        });
        inputBarDialog.setOnPayResultListener(new PayInputBarDialog.PayResultListener() {
            @Override
            public void onPayResultSuccess(PayResultBean payResultBean) {
                // On success, payPosOrder becomes currentPosOrder and gets exactly one Payment,
                // which replaces any existing payments. Every amount is first set to the order
                // balance.
                currentPosOrder = payPosOrder;
                currentPosOrder.setTransactionNo(payResultBean.getTransaction_no());
                Payment payment = new Payment();
                // 生成账单支付流水单
                payment.setPaymentNo(KeyGeneratorBizdayImpl.getInstance().createPaymentKG(
                        LibConfig.activeShiftTable.getSystemBookCode(), LibConfig.activeShiftTable.getBranchNum(),
                        LibConfig.activeShiftTable.getShiftTableBizday(), "PAYMENT", LibConfig.activePosMachine.getPos_machine_sequence()).getKeyGBString());
                payment.setPaymentReceive(currentPosOrder.getOrderBalance());
                payment.setPaymentPaid(currentPosOrder.getOrderBalance());
                payment.setPaymentMoney(currentPosOrder.getOrderBalance());
                // The buyer and receipt amounts from the pay result are divided by 100 before they
                // are stored.
                payment.setPaymentBuyerMoney(NumberUtil.div(payResultBean.getBuyerPayAmount(), 100.0F));
                payment.setPaymentReceiptMoney(NumberUtil.div(payResultBean.getReceiptAmount(), 100.0F));
                payment.setPayment_transaction_no(payResultBean.getTransaction_no());
                payment.setPaymentPayBy(StringUtil.getFinalPayName(payResultBean.getPay_type()));
                payment.setPaymentCardBalance(0.0F);
                // Receive and money both equal the balance at this point, so the change is 0.
                payment.setPaymentChange(NumberUtil.sub(payment.getPaymentReceive(), payment.getPaymentMoney()));
                payment.setPaymentAcctNo("POS消费");
                List<Payment> payments = new ArrayList<>();
                payments.add(payment);
                currentPosOrder.setPayments(payments);
                // When the result's receipt amount (in yuan, as stored above) differs from the
                // payment money and both result amounts are non-zero, the difference is added to
                // the manager discount. Receive, money and paid become balance minus that
                // difference, which equals the receipt money, and the buyer money set above is
                // overwritten with it.
                if (payment.getPaymentMoney()!=payment.getPaymentReceiptMoney()&&payResultBean.getBuyerPayAmount()!=0&&payResultBean.getReceiptAmount()!=0){
                    float change = payment.getPaymentMoney() - payment.getPaymentReceiptMoney();
                    currentPosOrder.setOrderMgrDiscountMoney(currentPosOrder.getOrderMgrDiscountMoney() + change);
                    payment.setPaymentReceive(currentPosOrder.getOrderBalance()-change);
                    payment.setPaymentMoney(currentPosOrder.getOrderBalance()-change);
                    payment.setPaymentBuyerMoney(payment.getPaymentMoney());
                    payment.setPaymentPaid(currentPosOrder.getOrderBalance()-change);
                }
                // The buyer id is stored as an Alipay user id or a WeChat open id according to the
                // pay name text. The bill number is the order number followed by the pay number
                // when there is one.
                if (!TextUtils.isEmpty(payment.getPaymentPayBy())) {
                    if (payment.getPaymentPayBy().contains("支付宝")){
                        currentPosOrder.setAlipayUserId(payResultBean.getBuyer_user_id());
                    }else if (payment.getPaymentPayBy().contains("微信")){
                        currentPosOrder.setOpenId(payResultBean.getBuyer_user_id());
                    }
                    payment.setPaymentBillNo(currentPosOrder.getOrderNo() + (TextUtils.isEmpty(currentPosOrder.getOrderPayNo()) ? "" : currentPosOrder.getOrderPayNo()));
                    TagUtils.addPaymentMemo(payment);
                }
                // The order is recalculated before it is logged, shown on the customer display and
                // inserted with state 4. settlementResult runs only when that insert reports
                // success; otherwise the cashier sees a toast and the order stays unsettled.
                PosOrderCalcUtil.calcPosOrderBySettle(currentPosOrder);
                LogToFileUtils.getInstance().write("支付成功 PosOrder:" + GsonUtils.getInstance().toJson(currentPosOrder));
                CustomerEngine.getInstance(BaseApplication.getInstance()).setRefreshLayout(2, currentPosOrder);
                boolean status = PosOrderOperationUtil.startInsertOrder(currentPosOrder, 4);
                if (status) {
                    settlementResult(4);
                } else {
                    LogToFileUtils.getInstance().write("订单插入失败");
                    toastShort("订单插入失败，请确认订单状态");
                }
            }

            @Override
            public void onPayResultFailure() {
            }

            @Override
            public void onPayUnknown() {
                currentPosOrder = payPosOrder;
                CommonDialog.Builder builder = new CommonDialog.Builder(getContext());
                builder.setImgRes(R.drawable.icon_worn).setContent("当前支付状态未知，请稍后及时处理!").setSingle(true).create().show();
                currentPosOrder.setOrderPayNo(currentPosOrder.getOrderPayNo() == null ? currentPosOrder.getOrderNo() : currentPosOrder.getOrderPayNo());
                currentPosOrder.setOrderNo(currentPosOrder.getOrderNo());
                //支付方式
                Payment payment = new Payment();
                // 生成账单支付流水单
                payment.setPaymentNo(KeyGeneratorBizdayImpl.getInstance().createPaymentKG(
                        LibConfig.activeShiftTable.getSystemBookCode(), LibConfig.activeShiftTable.getBranchNum(),
                        LibConfig.activeShiftTable.getShiftTableBizday(), "PAYMENT", LibConfig.activePosMachine.getPos_machine_sequence()).getKeyGBString());
                payment.setPaymentReceive(currentPosOrder.getOrderBalance());
                payment.setPaymentMoney(currentPosOrder.getOrderBalance());
                payment.setPaymentBuyerMoney(payment.getPaymentMoney());
                payment.setPaymentPaid(currentPosOrder.getOrderBalance());
                payment.setPaymentPayBy("在线支付");
                payment.setPaymentBalance(currentPosOrder.getOrderBalance());
                payment.setPaymentCardBalance(currentPosOrder.getOrderBalance());
                payment.setPaymentChange(NumberUtil.sub(payment.getPaymentReceive(), payment.getPaymentMoney()));
                List<Payment> paymentList = new ArrayList<>();
                // The list is attached before the payment is added; because it is the same list
                // object, the order still ends up holding the payment.
                currentPosOrder.setPayments(paymentList);
                paymentList.add(payment);
                PosOrderCalcUtil.calcPosOrderBySettle(currentPosOrder);
                // State 16 is used here, and settlementResult runs without checking the insert
                // result, unlike the success path.
                PosOrderOperationUtil.startInsertOrder(currentPosOrder, 16);
                settlementResult(16);
            }
        });
        inputBarDialog.show();
        // A queued barcode is only submitted after show(). It goes through onResult when isPos is
        // true and through startPay otherwise, and it is then cleared so that the next dialog does
        // not submit it again.
        if (startPay&&!TextUtils.isEmpty(barcode)){
            if (isPos){
                showCouponsDialog = false;
                inputBarDialog.onResult(this.barcode);
            }else {
                inputBarDialog.startPay(this.barcode);
            }
            this.barcode = null;
        }
    }

	/*
	 * Runs the resale checkout screen: it puts the screen back to normal sale mode after an inventory
	 * check, counts down batch inventory-sync callbacks, applies a quick-pay member, and drives the
	 * online-pay chain of policies, coupons and payment. Online pay starts in
	 * policyMoneyAndPresentCalForOnline, which either shows the policy dialog or calls
	 * onlinePayPolicyNext. That method applies present and discount policies and then opens coupon
	 * selection or goes to payment. Coupon results come back in onSelectCouponsOk, which spreads the
	 * coupons over order lines, recalculates payPosOrder and continues to settlement or payment. State
	 * shared across these steps includes payPosOrder, showCouponsDialog, inputText and the member
	 * fields in LibConfig.
	 *
	 * Adds inventory-check, package, package-item, print-number and point-exchange callbacks to the
	 * base cash screen, so presenters and dialogs report back into this fragment.
	 */

	/************************************************** 变量的声明 ****************************************************/
	
	/************************************************** 变量的申明 完成 ***************************************************/


	/************************************************** 退出当前界面 ******************************************************/

	@Override
	public void releaseInventoryOk() {
		dismissLoadingDialog();
		LogToFileUtils.getInstance().write("退出库存盘点页面");
		// Drops the active inventory and its checked lines so the next inventory session starts
		// empty.
		InventoryCheckHelp.getInstance().setInventory(null);
		InventoryCheckHelp.getInstance().getInventoryCheckList().clear();
		// Re-enables the normal cashier buttons and disables the line and order edit buttons,
		// because the sale list is empty after leaving.
		btReprintLastOrder.setEnabled(true);
		btOpenDraw.setEnabled(true);
		btOmsOrder.setEnabled(true);
		btResetNum.setEnabled(false);
		btCancelGoods.setEnabled(false);

		mBtCancelOrder.setEnabled(false);
		// A last mode of 2 gets the red header background back.
		if (InventoryCheckHelp.getInstance().getLastMode() == 2) {
			mRlCashModeBg.setBackgroundResource(R.drawable.rectangle_solid_red_top_half_radius_6);
		}
		// For last mode 7 the hint, exit label, weight field and input text are kept; every other
		// mode resets them.
		if(InventoryCheckHelp.getInstance().getLastMode() != 7)
		{
			tvInventoryCheckModelHint.setVisibility(View.INVISIBLE);
			tvInventoryCheckModelHint.setText("");
			tvInventroyExit.setText("退出");
			tvInventroyWeight.setVisibility(View.VISIBLE);
			mEtInputGoodsInfo.setText("");
		}

		if (InventoryCheckHelp.getInstance().getLastMode() == 2) {
			mRlCashModeBg.setBackgroundResource(R.drawable.rectangle_solid_red_top_half_radius_6);
		}
		initGoodsShowView();
		tvInventroyBranch.setText("");
		tvReturnGoodsReason.setText("");
		etInventroyMemo.setText("");
		inventroyManageAdapter.setNewData(null);

		mIvSelectGoodsEmpty.setVisibility(View.VISIBLE);
		CustomerEngine.getInstance(BaseApplication.getInstance()).setNoSelectClVisibility(true);
		// The pending-order list is shown again only when pending-order mode is 1; other modes
		// leave it as it is.
		if (UserDao.getPendingPosOrderMode() == 1) {    //将挂单列表显示还原
			rvPendingPosOrder.setVisibility(View.VISIBLE);
		}
		llInventroyLeft.setVisibility(View.GONE);
		llInventroyBranchSelect.setVisibility(View.VISIBLE);
		llReturnGoodsReason.setVisibility(View.GONE);

		llBtnNormal.setVisibility(View.VISIBLE);
		llBtnInventroy.setVisibility(View.GONE);

		rvInventory.setVisibility(View.GONE);
		rvGoods.setVisibility(View.VISIBLE);
		flMemberClientOrder.setVisibility(View.VISIBLE);
		// Puts back the sale labels and zero totals that inventory mode had replaced.
		tvSelectGoodsAccountDesc.setText("单据优惠");
		tvTotalPriceDesc.setText("小计金额");
		llLineAmount.setVisibility(View.VISIBLE);
		mTvSelectGoodsAccount.setText("￥0.00");
		mTvTotalPrice.setText("￥0.00");

		// Leaves the screen only after every view has been reset, so the fragment never closes in
		// a half-restored state.
		Objects.requireNonNull(getActivity()).onBackPressed();
	}

	/************************************************** 退出当前界面end ******************************************************/


	/************************************************* 同步盘点库存  ********************************************************/

	


	/**
	 * 单个商品同步完成，关闭加载框
	 */
	@Override
	public void synchronizationInventoryOk(InventoryPosItem inventoryPoses) {
		dismissLoadingDialog();
	}

	/**
	 * 批量同步的一次请求完成，全部完成后清空盘点界面
	 */
	@Override
	public void synchronizationInventoriesOk() {
		// The pre-decrement means only the callback that takes the count to zero closes the loader
		// and clears the screen; with 3 pending requests, the third call does the clean-up.
		if (--requestSuccessCount == 0) {
			dismissLoadingDialog();
			inventroyManageAdapter.setNewData(null);
			tvReturnGoodsReason.setText("");
			etInventroyMemo.setText("");
			isShowEmptyImage(null);
			tvInventoryCheckModelHint.setText("");
		}
	}


	/************************************************* 同步盘点库存  end  ********************************************************/


	/**
	 * 这里对会员的秒结进行相应的处理
	 *
	 */
	private void getQuickVipSuccess(VipUserInfo vipUserInfo) {
		// A member whose level does not allow online pay is dropped from both global member slots
		// and nothing else runs.
		if (!isCrmLevelByPayOnline()) {
			LibConfig.discountVipMember = null;
			LibConfig.activeVipMember = null;
			toastShort("此会员的身份等级不允许在线支付");
			return;
		}

		if (RetailPosManager.isOpenCrm()) {
			// A member with a card print number but no phone becomes the discount member and the
			// whole order is recalculated; any other member becomes the active member and the
			// member status view is refreshed.
			if (!TextUtils.isEmpty(vipUserInfo.getCard_print_num()) && TextUtils.isEmpty(vipUserInfo.getPhone())) {
				LibConfig.discountVipMember = vipUserInfo;
				LibConfig.discountVipMember.setGlobalVip(true);
				// Prices are refreshed before the adapter is given the lines again, so the list
				// shows member prices.
				ConversionUtil.refreshGoodsPrice(vipUserInfo, currentPosOrder);

				if (currentPosOrder != null) {
					selectGoodsAdapter.setNewData(currentPosOrder.getPosOrderDetailsList());
				}
				calculateAllGoods();
			} else {
				LibConfig.activeVipMember = vipUserInfo;
				LibConfig.activeVipMember.setGlobalVip(true);
				ConversionUtil.refreshGoodsPrice(vipUserInfo, currentPosOrder);
				if (currentPosOrder != null) {
					selectGoodsAdapter.setNewData(currentPosOrder.getPosOrderDetailsList());
				}
				updateVipStatus();
			}
		} else {
			LibConfig.activeVipMember = vipUserInfo;
			LibConfig.activeVipMember.setGlobalVip(true);
			ConversionUtil.refreshGoodsPrice(LibConfig.activeVipMember, currentPosOrder);
			if (currentPosOrder != null) {
				selectGoodsAdapter.setNewData(currentPosOrder.getPosOrderDetailsList());
			}
			updateVipStatus();
		}
		// Set before the card coupon read starts, so the flag is already true when the coupon
		// results arrive.
		isQuickVipFindCoupon = true;
		mCommonPre.readCardCoupons(vipUserInfo.getCard_user_num(), vipUserInfo.getCustomer_id());
		// For each once-only market action, the member-specific key is fetched only when its
		// cached value is empty, so actions already known are not requested again.
		if (LibConfig.allOnceMarketAction != null && LibConfig.allOnceMarketAction.size() > 0) {
			for (int i = 0; i < LibConfig.allOnceMarketAction.size(); i++) {
				String redisKey = RetailPosManager.makeRedisKey(LibConfig.allOnceMarketAction.get(i), vipUserInfo);
				if (TextUtils.isEmpty(LibConfig.sVipEnjoyMarketAction.get(redisKey))) {
					policyLimitPre.getMarketActionRedisData(redisKey);
				}
			}
		}
		if (LibConfig.allVipOncePolicyDiscountList != null && LibConfig.allVipOncePolicyDiscountList.size() > 0) {
			for (PolicyDiscount policyDiscount : LibConfig.allVipOncePolicyDiscountList) {
				// The key combines the policy type, the policy number, the member and whether the
				// discount needs a card, so the same policy is tracked apart for each member and
				// card case.
				String redisKey = RetailPosManager.makeRedisKey("PolicyDiscount", policyDiscount.getPolicy_discount_no(), vipUserInfo, PricePolicyDiscountCalUtils.isDiscountWithCard(policyDiscount));
				if (TextUtils.isEmpty(LibConfig.sVipEnjoyDiscount.get(redisKey))) {
					policyLimitPre.getRedisData(vipUserInfo, redisKey);
				}
			}
		}
		if (LibConfig.allVipOncePolicyPromotionList != null && LibConfig.allVipOncePolicyPromotionList.size() > 0) {
			for (int i = 0; i < LibConfig.allVipOncePolicyPromotionList.size(); i++) {
				PolicyPromotion policyPromotion = LibConfig.allVipOncePolicyPromotionList.get(i);
				String redisKey = RetailPosManager.makeRedisKey("PolicyPromotion", policyPromotion.getPolicy_promotion_no(), vipUserInfo, PricePolicyPromotionCalUtils.isDiscountWithCard(policyPromotion));
				if (TextUtils.isEmpty(LibConfig.sVipEnjoyPromotion.get(redisKey))) {
					policyLimitPre.getRedisData(vipUserInfo, redisKey);
				}
			}
		}

	}


	@Override
	protected void quickVipFindCouponSuccess() {
		// Passes true for quick member pay, so a coupon dialog opened later gets type 2.
		policyMoneyAndPresentCalForOnline(false,true);
	}

	/**
	 * 这个是
	 * 在线支付
	 * 选择完会员后
	 * 进行一系列优惠政策
	 *
	 * @param fromScanFace
	 */

	private void policyMoneyAndPresentCalForOnline(boolean fromScanFace) {
		policyMoneyAndPresentCalForOnline(fromScanFace,false);
	}

	/**
	 * With any usable policy on payPosOrder, the policy dialog opens with type 3 and the chain
	 * carries on from there; with none, it goes straight to the next step.
	 */
	private void policyMoneyAndPresentCalForOnline(boolean fromScanFace,boolean formQuickMemberPay) {
		List<BasePolicyBean> policys = RetailPosManager.getInstance().getAllUsePolicys(payPosOrder);
		if (policys.size() > 0) {
			showTotalPolicyDialog(policys, 3, fromScanFace,formQuickMemberPay);
		} else {
			onlinePayPolicyNext(fromScanFace,formQuickMemberPay);
		}
	}


	/**
	 * 优惠政策整体流程
	 */

	private void onlinePayPolicyNext(boolean fromScanFace) {
		onlinePayPolicyNext(fromScanFace,false);
	}

	private void onlinePayPolicyNext(boolean fromScanFace,boolean fromQuickMemberPay) {
		// Present policies are worked out one of two ways, chosen by the product name; both write
		// into payPosOrder before discounts are applied.
		if ("乐檬商超管理系统(V2020)".equals(UserDao.getProductName())) {
			PricePolicyPresentCalUtils.applyPolicyPresentBySupermarket(payPosOrder);
		} else {
			PricePolicyPresentCalUtils.applyPolicyPresentBuy_N_Present_M(payPosOrder);
		}
		// Discount policies are applied after presents, on the same order.
		RetailPosManager.getInstance().applyPolicyDiscount(payPosOrder, false);

		VipCardConfig vipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
		boolean autoSelectCoupons = false;
		// Coupon selection opens on its own only when the current member has at least one coupon
		// and the card config's cashier coupon reminder is "-1"; a missing member, list or config
		// turns it off.
		if (GlobalDataHelper.getInstance().getVipUserInfo() != null && GlobalDataHelper.getInstance().getVipUserInfo().getCard_coupons_list() != null &&
				GlobalDataHelper.getInstance().getVipUserInfo().getCard_coupons_list().size() > 0 && vipCardConfig != null) {
			if (vipCardConfig.getPosRemindCoupon() != null) {//收银台提醒优惠券
				if ("-1".equals(vipCardConfig.getPosRemindCoupon())) {
					autoSelectCoupons = true;
				}
			}
		}

		// showCouponsDialog set to false skips the dialog once; the else branch sets it back to
		// true, so the next payment asks again.
		if (autoSelectCoupons && showCouponsDialog) { //对于优惠券的提醒
			// Dialog type 2 marks quick member pay and 0 marks normal online pay.
			if(fromQuickMemberPay){
				showCouponsDialog(fromScanFace, 2);
			}
			else {
				showCouponsDialog(fromScanFace, 0);
			}
		} else { //不弹出优惠券选择时，直接进入支付
			showCouponsDialog = true;
			// When not from face scan, text already entered means pay online at once; otherwise
			// the aggregation pay dialog chooses the method.
			if(fromScanFace == false) {
				if (!TextUtils.isEmpty(inputText)) {
					startPayOnline();
				} else {
					showAggregationPayDialog(fromScanFace, false);
				}
			} else {
				showAggregationPayDialog(fromScanFace, false);

			}
		}

	}


	/**
	 * 回调选择优惠券的结果
	 */

	@Override
	protected void onSelectCouponsOk(List<CouponsBean> couponsBeans, boolean fromScanFace, boolean cancelCoupons, int payType) {
		// With no order to pay, the event is logged and payment does not continue.
		if(payPosOrder==null){
			LogToFileUtils.getInstance().write("onSelectCouponsOk mCurrentPosOrder NullPointerException");
			return;
		}
		List<PosOrderDetail> paySelectGoodsOrderDetail = payPosOrder.getPosOrderDetails();
		if (paySelectGoodsOrderDetail == null || paySelectGoodsOrderDetail.size() == 0) {
			return;
		}
		for (int i = 1; i <= paySelectGoodsOrderDetail.size(); i++) {
			paySelectGoodsOrderDetail.get(i - 1).setOrderDetailNum(i);
		}
		RetailPosManager.getInstance().sortPosOrderDetail(paySelectGoodsOrderDetail);

		//将选中优惠券进行排序
		OrderOperationImpl.getInstance().sortCoupons(couponsBeans);


		// Resets each line's remaining money and quantity to the full values, so a repeat
		// selection starts from scratch.
		for (PosOrderDetail posOrderDetail : paySelectGoodsOrderDetail) {
			posOrderDetail.setResidueMoney(posOrderDetail.getOrderDetailPaymentMoney());
			posOrderDetail.setResidueAmount(posOrderDetail.getOrderDetailAmount());
		}
		// Product coupons start with their full quantity and zero deduction.
		for (CouponsBean couponsBean : couponsBeans) {
			couponsBean.setResidueAmount(couponsBean.getDeductAmount());
			couponsBean.setTotalDeductionMoney(0);
		}
		for (PosOrderDetail posOderDetailBranch : paySelectGoodsOrderDetail) {
			// Only lines whose state is "销售" (sale) can receive coupons; other lines keep their
			// full money.
			if (!posOderDetailBranch.getOrderDetailStateName().equals("销售")) {
				continue;
			}
			float detailDeductionMoney=0;

			// Coupons are applied greedily to each line: an exhausted coupon is skipped, and once
			// the line is fully covered the loop stops. Product coupons ("商品券") work on quantity
			// and the others on money.
			for (CouponsBean couponsBean : couponsBeans) {
				if ("商品券".equals(couponsBean.getTicket_category())) {
					if (couponsBean.getResidueAmount() == 0) {
						continue;
					}
					if( posOderDetailBranch.getResidueAmount()==0){
						break;
					}

				} else {
					if (couponsBean.getResidueMoney() == 0) {
						continue;
					}
					if( posOderDetailBranch.getResidueMoney()==0){
						break;
					}
				}

				// enjoyCoupon decides whether this coupon may apply to this line; if not, the next
				// coupon is tried.
				if(!RetailPosManager.getInstance().enjoyCoupon(couponsBean,null,posOderDetailBranch)){
					continue;
				}

				if ("商品券".equals(couponsBean.getTicket_category())) {
					// Example at price 2.5: a line with 3 left and a coupon with 2 left leaves the
					// line with 1 and adds mulFloor(2, 2.5) = 5 to the coupon, which is now used
					// up; a coupon with 5 left would instead keep 2, add 7.5 and end the line.
					if (posOderDetailBranch.getResidueAmount() > couponsBean.getResidueAmount()) {
						posOderDetailBranch.setResidueAmount(NumberUtil.sub(posOderDetailBranch.getResidueAmount(),couponsBean.getResidueAmount()));
						couponsBean.setTotalDeductionMoney(NumberUtil.add(couponsBean.getTotalDeductionMoney(),NumberUtil.mulFloor(couponsBean.getResidueAmount(),posOderDetailBranch.getOrderDetailPrice())));
						detailDeductionMoney=NumberUtil.add(detailDeductionMoney,NumberUtil.mulFloor(couponsBean.getResidueAmount(),posOderDetailBranch.getOrderDetailPrice()));
						couponsBean.setResidueAmount(0);
					} else {
						couponsBean.setResidueAmount(NumberUtil.sub(couponsBean.getResidueAmount(), posOderDetailBranch.getResidueAmount()));
						couponsBean.setTotalDeductionMoney(NumberUtil.add(couponsBean.getTotalDeductionMoney(),NumberUtil.mulFloor(posOderDetailBranch.getResidueAmount(),posOderDetailBranch.getOrderDetailPrice())));
						detailDeductionMoney=NumberUtil.add(detailDeductionMoney,NumberUtil.mulFloor(posOderDetailBranch.getResidueAmount(),posOderDetailBranch.getOrderDetailPrice()));
						posOderDetailBranch.setResidueAmount(0);

						// After a line is fully covered, the rounded-down deductions may fall
						// short of its payment money; the last coupon takes the difference, e.g.
						// 9.99 deducted on a 10.00 line adds 0.01.
						if(detailDeductionMoney!=posOderDetailBranch.getOrderDetailPaymentMoney()){
							couponsBean.setTotalDeductionMoney(NumberUtil.sub(NumberUtil.add(couponsBean.getTotalDeductionMoney(),posOderDetailBranch.getOrderDetailPaymentMoney()),detailDeductionMoney));//补齐取整产生的差额
						}
						break;
					}
				} else {
					// Money coupons subtract plain money: a line with 30 left and a coupon with 20
					// left keeps 10, while a coupon with 50 left keeps 20 and ends the line.
					if (posOderDetailBranch.getResidueMoney() > couponsBean.getResidueMoney()) {
						posOderDetailBranch.setResidueMoney(posOderDetailBranch.getResidueMoney() - couponsBean.getResidueMoney());
						couponsBean.setResidueMoney(0);
					} else {
						couponsBean.setResidueMoney(couponsBean.getResidueMoney() - posOderDetailBranch.getResidueMoney());
						posOderDetailBranch.setResidueMoney(0);
						break;
					}
				}

			}
		}

		List<CouponsBean> finalUseCoupons = new ArrayList<CouponsBean>();
		List<CouponsBean> finalUseCouponsMercury = new ArrayList<CouponsBean>();
		float couponTotalMoney = 0;
		float couponPaymentMoney = 0;
		List<CouponsBean> douplicateList = new ArrayList<CouponsBean>();
		// A coupon counts as used only if its remaining value went down; unchanged coupons are
		// collected for the warning.
		for (CouponsBean couponsBean : couponsBeans) {
			if ("商品券".equals(couponsBean.getTicket_category())) {
				if (couponsBean.getResidueAmount() < couponsBean.getDeductAmount()) {
					// A product coupon adds its face value to the payment money and its actual
					// deduction to the total; its face value is then replaced by that deduction.
					couponPaymentMoney += couponsBean.getTicket_send_detail_value();
					couponTotalMoney += couponsBean.getTotalDeductionMoney();
					couponsBean.setTicket_send_detail_value(couponsBean.getTotalDeductionMoney());
					couponsBean.setResidueMoney(0);
					// Mercury coupons go to their own list, apart from ordinary coupons.
					if (CouponsCheckUtil.isMercuryCoupon(couponsBean.getTicket_send_detail_print_num())) {//是否是美乐券
						finalUseCouponsMercury.add(couponsBean);
					} else {
						finalUseCoupons.add(couponsBean);
					}
				} else {
					douplicateList.add(couponsBean);
				}
			} else {
				if (couponsBean.getResidueMoney() < couponsBean.getTicket_send_detail_value()) {
					couponPaymentMoney += couponsBean.getTicket_send_detail_value();
					// For a money coupon, face 20 with 5 left adds 20 to the payment money and 15
					// to the coupon total.
					couponTotalMoney += couponsBean.getTicket_send_detail_value() - couponsBean.getResidueMoney();

					if (CouponsCheckUtil.isMercuryCoupon(couponsBean.getTicket_send_detail_print_num())) {//是否是美乐券
						finalUseCouponsMercury.add(couponsBean);
					} else {
						finalUseCoupons.add(couponsBean);
					}
				} else {
					douplicateList.add(couponsBean);
				}
			}
		}

		// Both totals are stored before the settle recalculation, so the order amounts include the
		// coupons.
		payPosOrder.setOrderCouponTotalMoney(couponTotalMoney);
		payPosOrder.setOrderCouponPaymentMoney(couponPaymentMoney);
		PosOrderCalcUtil.calcPosOrderBySettle(payPosOrder);
		payPosOrder.setUseConponsList(finalUseCoupons);
		payPosOrder.setMercuryConponsList(finalUseCouponsMercury);
		if (douplicateList.size() > 0) {
			StringBuilder message = new StringBuilder();
			// Joins the unused coupon types with "、" into a single message.
			for (int i = 0; i < douplicateList.size(); i++) {
				if (i == douplicateList.size() - 1) {
					message.append(douplicateList.get(i).getTicket_send_detail_type());
				} else {
					message.append(douplicateList.get(i).getTicket_send_detail_type()).append("、");
				}
			}
			// The next step runs in dismiss, so payment continues only after the cashier closes
			// the warning.
			new WornDialog(getContext(), message.toString(), "该券无抵扣，已取消应用。", true) {
				@Override
				public void dismiss() {
					super.dismiss();
					// Pay type 1 goes back to the settlement dialog; otherwise payment continues
					// only if coupons were not cancelled, through online pay or, for face scan,
					// the aggregation dialog.
					if (1 == payType) {
						CashFragment.this.showSettlementDialog(CashFragment.this.payPosOrder, true);
					} else if (!cancelCoupons) {
						if (fromScanFace == false) {
							CashFragment.this.startPayOnline();
						} else {
							CashFragment.this.showAggregationPayDialog(true, false);
						}
					}
				}
			}.show();
		} else {
			// Same next step as after the warning, run at once when every coupon was used.
			if (1 == payType) {
				showSettlementDialog(payPosOrder, true);
			} else if (!cancelCoupons) {
				if (fromScanFace == false) {
					startPayOnline();
				} else {
					showAggregationPayDialog(true, false);
				}
			}
		}
	}


	/**
	 * 判断当前是否已到门店关闭时间，需要强制交接班
	 */
	private boolean isTimeForShiftTable() {
		// Shift end is forced only when the shift's business day is not today and both the
		// force-close and branch-close-time options are on.
		if(!LibConfig.activeShiftTable.getShiftTableBizday().equals(TimeUtil.getInstance().getCurrDateSelfType("yyyyMMdd")) &&
				LibConfig.saleParamsBean.getBranchCloseForceShiftEnd() && LibConfig.saleParamsBean.getEnableBranchCloseTime()){

			String date = LibConfig.activeBranch.getBranch_close_time();
			// Only a 19-character close time is used; its time part starts at index 11, as in the
			// pattern "yyyy-MM-dd HH:mm:ss".
			if(!TextUtils.isEmpty(date) && date.length() == 19){
				date = date.substring(11);
				String hms = TimeUtil.getInstance().getCurrDateSelfType("HH:mm:ss");
				//关闭时间<=当前时间，那么当前时间为交接班时间
				if(date.compareTo(hms) <= 0){
					return true;
				}
			}
		}


		return false;
	}

	@Override
	public void onSelectPosItem() {
		// Opens the print-number input and registers this fragment as its callback for the entered
		// number.
		InputPrintNumDialog inputNumDialog = new InputPrintNumDialog();
		inputNumDialog.show(getChildFragmentManager(),"InputPrintNumDialog");
		inputNumDialog.setInputPrintNum(this);
	}

    /*
     * Cash-register fragment that builds and prints package barcode labels, turns scanned packages
     * into sale items, and finishes point exchanges on the current order. inputPrintNum reads the
     * pending package (item, inventory lines, price) from the shared PrintPackageHelp singleton and
     * passes a PackagePosItem to packagePre.savePackage. savePackagePosItem needs that same singleton
     * to still hold the print count: it prints the label and then clears all of the helper's state.
     * getPackageItemOk converts a looked-up package into a PosItem with a kit list and package price.
     * onPointExchangeOK removes exchanged lines, deducts the points and then either continues to
     * payment or resets the order.
     */

    @Override
    protected int getLayoutId() {
        return com.norvador.pos.R.layout.fragment_cash;
    }


    @Override
    public void inputPrintNum() {
        // The helper's posItem must already be set, because its item number becomes the package's
        // own item number further down.
        PosItem posItem = PrintPackageHelp.getInstance().getPosItem();
        List<PackagePosItem.PackageItemDetail> packageItemDetails = new ArrayList<>();
        for (InventoryBean bean: PrintPackageHelp.getInstance().getInventoryBeans()){
            // One detail per inventory bean; the assist quantity is the item's assist rate times
            // the amount, so a rate of 0.5 and an amount of 4 give 2.
            packageItemDetails.add(new PackagePosItem.PackageItemDetail(
                    "",
                    Integer.valueOf(0),
                    bean.getPosItem().getItem_num().longValue(),
                    bean.getAmount(),
                    bean.getPosItem().getItem_assist_rate() * bean.getAmount(),
                    LibConfig.SYSTEM_BOOK));
        }
        // The package header carries the active branch, the current timestamp, the helper's price
        // and the combined item's number.
        PackagePosItem packagePosItem = new PackagePosItem(
                LibConfig.BRANCH_NUM,
                TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss"),
                PrintPackageHelp.getInstance().getPrice(),
                packageItemDetails,
                posItem.getItem_num(),
                "",
                "",
                LibConfig.SYSTEM_BOOK);
        packagePre.savePackage(packagePosItem);
    }

    @Override
    public void savePackagePosItem(PackagePosItem packagePosItem) {
        LogToFileUtils.getInstance().write("包装打印-生成的包装码" + packagePosItem.getPackage_item_code());
        LogToFileUtils.getInstance().write("包装打印-打印次数" + PrintPackageHelp.getInstance().getPrintNum());
        BarcodeModel barcodeModel = new BarcodeModel();
        // The combined item is looked up again by the package's item number. If there is no match,
        // the method logs and returns before the helper state is reset, so the pending package
        // data stays in place.
        PosItem posItem3 = PosItemImpl.getInstance().getPosItemIncludingDeleted(String.valueOf(packagePosItem.getItem_num()));
        if (posItem3 == null){
            LogToFileUtils.getInstance().write("包装打印-未找到组合商品" + packagePosItem.getItem_num());
            return;
        }
        barcodeModel.setName(posItem3.getItem_name());
        barcodeModel.setNumUnit("数量");
        // Price and total both use the package default price, because the label always shows a
        // quantity of one.
        barcodeModel.setPrice(NumberUtil.getNewFloatString(packagePosItem.getDefault_item_price()));
        barcodeModel.setPriceUnit("单价(元)");
        barcodeModel.setNum("1");
        barcodeModel.setTotalMoneyUnit("金额(元)");
        barcodeModel.setTotalMoney(NumberUtil.getNewFloatString(packagePosItem.getDefault_item_price()));
        barcodeModel.setBarcode(packagePosItem.getPackage_item_code());
        barcodeModel.setDate("包装日期:" + TimeUtil.getInstance().getCurrDateSelfType("yyyy-MM-dd"));
        barcodeModel.setPhone("门店电话:" + (LibConfig.activeBranch == null || LibConfig.activeBranch.getBranch_phone() == null ? "" : LibConfig.activeBranch.getBranch_phone()));
        barcodeModel.setAddress("门店地址:" + (LibConfig.activeBranch == null || LibConfig.activeBranch.getBranch_addr() == null ? "" : LibConfig.activeBranch.getBranch_addr()));
        // Clears the inventory list and shows the empty image, so the screen is ready for the next
        // package.
        inventroyManageAdapter.setNewData(null);
        isShowEmptyImage(null);
        // keep the requested count before the helper state is cleared
        int printNum = PrintPackageHelp.getInstance().getPrintNum();
        // The helper is reset before the printer check, so a request is discarded even when no
        // barcode printer is available.
        PrintPackageHelp.getInstance().setPrice(0f);
        PrintPackageHelp.getInstance().setPrintNum(0);
        PrintPackageHelp.getInstance().setInventoryBeans(null);
        PrintPackageHelp.getInstance().setPosItem(null);
        if (MachineHandler.getInstance().getBarcodeInterface() == null){
            LogToFileUtils.getInstance().write("包装打印-打印失败, 无对应打印机");
            return;
        }
        MachineHandler.getInstance().getBarcodeInterface().printBarcode(printNum, barcodeModel);
        // The same model is also rendered as a 448×260 bitmap and printed with the same count,
        // after the barcode print call.
        Bitmap barcodeBitmap = BarcodeBitmapUtils.get4_3BarcodeBitmap(barcodeModel, 448, 260);
        MachineHandler.getInstance().getBarcodeInterface().printBitmap(printNum, barcodeBitmap);
    }

    @Override
    public void getPackageItemOk(PackagePosItem packagePosItem) {
        // The input field is reset first, so it is cleared on every outcome, including both
        // failure returns.
        resetEditText();
        if (packagePosItem == null) {
            toastShort("商品不存在");
            LogToFileUtils.getInstance().write("获取包装商品失败");
            return;
        }
        PosItem posItem = PosItemImpl.getInstance().getPosItemIncludingDeleted(String.valueOf(packagePosItem.getItem_num()));
        if (posItem == null) {
            toastShort("商品不存在");
            LogToFileUtils.getInstance().write("未找到对应包装商品");
            return;
        }
        // In home display mode 3, the item is swapped for the sale-mode version made from the
        // first sale-mode entry with the same item number. Items with no matching entry keep their
        // base data.
        if (LibConfig.S_HOME_SHOW_BY_CURRENT_MODE == 3) {
            for (SaleModeItem modeItem : SaleModeImpl.getInstance().getSaleMode().getSale_mode_items()) {
                if (posItem.getItem_num().longValue() == modeItem.getItem_num()) {
                    posItem = SaleModeImpl.getInstance().getSaleModePosItem(posItem, modeItem);
                    break;
                }
            }
        }
        List<PosItemKit> posItemKitList = new ArrayList<>();
        // Every package detail becomes a kit entry whose item_num and kit_item_num are both the
        // detail's item number, with its quantity cast to float.
        for (PackagePosItem.PackageItemDetail itemDetail: packagePosItem.getDetails()){
            PosItemKit posItemKit = new PosItemKit();
            posItemKit.setItem_num(itemDetail.getItem_num());
            posItemKit.setKit_item_num(itemDetail.getItem_num());
            posItemKit.setPos_item_kit_amount((float) itemDetail.getPackage_item_detail_qty());
            posItemKitList.add(posItemKit);
        }
        posItem.setPos_item_kit_list(posItemKitList);
        posItem.setPackage_item_code(packagePosItem.getPackage_item_code());
        posItem.setPackagePosItemPrice(packagePosItem.getDefault_item_price());
        // The enriched item then enters the normal item-check path, so it is handled like a
        // scanned item with the package code and price attached.
        onCheckGoodsNextNormal(posItem,null);
    }

    @Override
    public void getPackageItemFail(String msg) {
        toastShort(msg);
    }

    /**
     * The callbacks from here to onGet are deliberately empty, because this screen takes no action
     * on them.
     */
    @Override
    public void onGetOmsStatistics(OmsStatistics omsStatistics) {
    }

    @Override
    public void uploadTicketDetailOK() {
    }

    @Override
    protected void resetOrderBalanceBg(int orderState) {
    }

    @Override
    protected void resetOrderBalanceText(float balance, boolean isHasPayMode) {
    }

    @Override
    public void finishInventoryOk(InventoryPosItem inventoryPosItem) {

    }

    @Override
    public void onGet(PointOrderDetial pointOrderDetial, float inputNum) {

    }

    @Override
    public void onPointExchangeOK(List<ConsumePoint> consumePoint, int payMode) {
        if (currentPosOrder == null){
            LogToFileUtils.getInstance().write("onPointExchangeOK currentPosOrder null");
            return;
        }
        // Running total of points used by the exchanged lines; it is deducted from the shown
        // balance below.
        int changeNum = 0;
        //移除已变成积分商品的临时商品数据
        for (Iterator<PosOrderDetail> iterator = currentPosOrder.getPosOrderDetailsList().iterator();
             iterator.hasNext();){
            PosOrderDetail detail = iterator.next();
            if (detail.getPoint_exchange()){
                // Each exchanged line costs its point value times its amount, rounded up. For
                // example, 10.5 points × 3 gives 31.5, which becomes 32.
                changeNum += (int) Math.ceil(NumberUtil.mul(
                        detail.getPoint_order_detail_point(),
                        detail.getOrderDetailAmount()));
                // Lines are removed through the iterator so the list can change safely while it is
                // being looped over.
                iterator.remove();
            }
        }
        selectGoodsAdapter.notifyDataSetChanged();
        //设置显示的会员积分
        int showNum = (int)Float.parseFloat(GlobalDataHelper.getInstance().getVipUserInfo().getCard_point());
        showNum = showNum - changeNum;
        GlobalDataHelper.getInstance().getVipUserInfo().setCard_point(String.valueOf(showNum));
        //打印兑换单
        PrintUtil.printPointToGoods(GlobalDataHelper.getInstance().getVipUserInfo(), pointOrderDetailList, "");
        // If ordinary lines are left, the order goes on to the payment path chosen by payMode 1 to
        // 4; any other value only shows the toast.
        if (currentPosOrder.getPosOrderDetailsList().size() > 0) {
            toastShort("积分兑换成功");
            // Payment works on a copy of the order taken after the exchanged lines are removed.
            payPosOrder = OrderOperationImpl.getInstance().copayPosOrder(currentPosOrder);
            switch (payMode) {
                case 1:
                    settlementBtnClick();
                    break;
                case 2:
                    cardSettlementButtonClick();
                    break;
                case 3:
                    cashOnlinePayButtonClick();
                    break;
                case 4:
                    searchOnlinePay();
                    break;
                default:
                    break;
            }
        }else {
            // Every line was exchanged, so nothing is left to pay. The VIP member, VIP display,
            // bottom view and order state are reset before the success dialog is shown.
            LibConfig.activeVipMember = null;
            resetVipStatus(true);
            resetVipText(LibConfig.INPUT_VIP_TEXT);
            updateCashBottomView();
            resetOrderState();
            new CommonDialog.Builder(getContext())
                    .setImgRes(com.norvador.pos.R.drawable.dialog_success)
                    .setContent("积分兑换成功")
                    .setSingle(true)
                    .create().show();
        }
    }

    @Override
    public void onPointExchangeFail(String errorMsg) {
        // Shows the exchange error in a warning dialog; the order is left untouched.
        showWarnDialog("错误", errorMsg, true);
    }
}
