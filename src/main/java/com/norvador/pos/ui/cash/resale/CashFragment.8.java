/*
 * Switches the cash screen between the normal sale layout and two list-based modes, inventory
 * check and package printing, by showing, hiding and enabling views inherited from the base
 * fragment. Entering either mode gives rvInventory a new adapter of InventoryBean rows and wires
 * row clicks for removal and single selection. Exiting restores the sale layout. isShowEmptyImage
 * is the shared refresh point: based on the current cash mode, it sets the empty image, the button
 * states and the two total labels. Two popup pickers fill a text view from branch or return-reason
 * data and store the pick in a helper singleton.
 */
package com.norvador.pos.ui.cash.resale;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvador.pos.R;
import com.norvador.pos.adapter.InventroyManageAdapter;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.dialog.InputPrintNumDialog;
import com.norvador.pos.dialog.SelectPackagePosItemDialog;
import com.norvador.pos.helper.DamagedHelper;
import com.norvador.pos.helper.InventoryCheckHelp;
import com.norvador.pos.helper.PrintPackageHelp;
import com.norvador.pos.helper.ReturnGoodsHelper;
import com.norvador.pos.helper.TransferOutHelper;
import com.norvador.pos.model.InventoryBean;
import com.norvador.pos.pop.SelectPop;
import com.norvador.pos.ui.cash.BaseCashFragment;
import com.norvador.pos.ui.common.PackageView;
import com.norvador.pos.ui.doublescreen.CustomerEngine;
import com.norvador.pos.ui.system.inventory.bean.InventoryPosItem;
import com.norvador.pos.ui.system.inventory.dialog.InventoryDialogPre;
import com.norvador.pos.ui.system.inventory.dialog.InventoryDialogView;
import com.norvador.pos.ui.vip.point_exchange.PointExchangeView;
import com.norvador.pos.widget.SwipeItemLayout;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.BranchGroupImpl;
import com.norvador.poslib.call.impl.BranchImpl;
import com.norvador.poslib.call.impl.ReasonImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.Branch;
import com.norvador.poslib.entity.BranchGroup;
import com.norvador.poslib.entity.Reason;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 收银功能模块
 */
public class CashFragment extends BaseCashFragment implements InventoryDialogView, PackageView, SelectPackagePosItemDialog.OnSelectPosItem, InputPrintNumDialog.InputPrintNum, PointExchangeView {

    // 品项列表收起回来按钮
    private TextView tvInventroyExit;
    // 重量按钮
    private TextView tvInventroyWeight;
    // 生成盘点单按钮
    private TextView tvGenerateInventroy;
    /**
     * Presenter that syncs one counted item and releases the whole inventory. It is dereferenced
     * in the cancel click and in exitInventoryCheckUI, so it must be assigned before either runs.
     */
    private InventoryDialogPre mInventoryDialogPre;
    private TextView tvSelectGoodsAccountDesc, tvTotalPriceDesc;                    // 商品数量合计、零售管理中小计变量名称
    /**
     * All three are hidden when either list mode is entered.
     */
    private LinearLayout llReturnGoodsReason, llInventroyBranchSelect, llInventroyLeft;
    private FrameLayout flMemberClientOrder;
    private TextView tvInventroyBranch, tvReturnGoodsReason;
    // 寄存列表
    private RecyclerView rvPendingPosOrder;
    // 盘点列表
    private RecyclerView rvInventory;
    /**
     * Replaced by a new instance on every entry into a list mode, so each entry starts with an
     * empty list. It stays null until the first entry, which isShowEmptyImage checks for in
     * inventory mode.
     */
    private InventroyManageAdapter inventroyManageAdapter;

    // 盘点模式的提示
    private TextView tvInventoryCheckModelHint;
    /**
     * The two button bars swap. List modes show llBtnInventroy and the sale layout shows
     * llBtnNormal; exactly one is visible after each into or exit method.
     */
    private LinearLayout llBtnNormal, llBtnInventroy;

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
}
