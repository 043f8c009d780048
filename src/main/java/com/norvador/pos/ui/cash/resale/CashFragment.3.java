/*
 * Runs the resale cash-register screen: it parks and restores up to four in-progress orders in
 * slots V1 to V4, and builds the column of middle action buttons from a saved JSON selection. It
 * also handles the clicks that edit the selected line, toggle point exchange, open the cash drawer
 * behind a privilege check, and set order-level salesman, discount and memo. Orders move between
 * the screen and the slots only through PendingPosOrderHelper, keyed by slot title. The helper's
 * saved index always names the slot whose order is on screen. Line edits go to onSelectGoods with
 * a mode code; point-exchanged lines are always refused.
 */
package com.norvador.pos.ui.cash.resale;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.norvador.pos.adapter.InventroyManageAdapter;
import com.norvador.pos.adapter.PendingPosOrderAdapter;
import com.norvador.pos.adapter.SalesManAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.dialog.InputPrintNumDialog;
import com.norvador.pos.dialog.OrderMemoDialog;
import com.norvador.pos.dialog.SelectPackagePosItemDialog;
import com.norvador.pos.dialog.SelectSalesManDialog;
import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.pos.helper.PendingPosOrderHelper;
import com.norvador.pos.model.DefineCashMidBtnBean;
import com.norvador.pos.model.PendingPosOrderModeBean;
import com.norvador.pos.ui.cash.BaseCashFragment;
import com.norvador.pos.ui.common.PackageView;
import com.norvador.pos.ui.goods.ChangeGoodsDialog;
import com.norvador.pos.ui.system.inventory.dialog.InventoryDialogView;
import com.norvador.pos.ui.vip.point_exchange.PointExchangeView;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.OrderOperationImpl;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.Employee;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends the shared cash screen and implements the callback interfaces of the inventory, package,
 * package-item, print-count and point-exchange views, so those dialogs report back to this
 * fragment.
 */
public class CashFragment extends BaseCashFragment
        implements  InventoryDialogView,PackageView, SelectPackagePosItemDialog.OnSelectPosItem,
        InputPrintNumDialog.InputPrintNum, PointExchangeView {


    /**
     * Used for amount changes only in inventory and print-package modes; while it is null, amount
     * changes always fall through to the normal goods list.
     */
    private InventroyManageAdapter inventroyManageAdapter;
    /**
     * Container for the middle buttons; initMidBtList divides its measured height among them.
     */
    private LinearLayout llMidBtList;
    private RecyclerView rvPendingPosOrder; //挂单模式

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


    //------------------------------------------------------------------------------------------
    private List<Button> midBtList;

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


}
