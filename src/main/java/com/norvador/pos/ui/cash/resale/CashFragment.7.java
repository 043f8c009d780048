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
package com.norvador.pos.ui.cash.resale;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvador.pos.R;
import com.norvador.pos.adapter.InventroyManageAdapter;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.dialog.InputPrintNumDialog;
import com.norvador.pos.dialog.SelectPackagePosItemDialog;
import com.norvador.pos.helper.DamagedHelper;
import com.norvador.pos.helper.ReturnGoodsHelper;
import com.norvador.pos.helper.TransferOutHelper;
import com.norvador.pos.ui.cash.BaseCashFragment;
import com.norvador.pos.ui.common.PackageView;
import com.norvador.pos.ui.doublescreen.CustomerEngine;
import com.norvador.pos.ui.system.inventory.dialog.InventoryDialogView;
import com.norvador.pos.ui.vip.point_exchange.PointExchangeView;
import com.norvador.pos.widget.SwipeItemLayout;
import com.norvador.poslib.call.impl.BranchGroupImpl;
import com.norvador.poslib.call.impl.BranchImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.Branch;
import com.norvador.poslib.entity.BranchGroup;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.LogToFileUtils;
import java.util.ArrayList;

public class CashFragment extends BaseCashFragment implements InventoryDialogView, PackageView, SelectPackagePosItemDialog.OnSelectPosItem, InputPrintNumDialog.InputPrintNum, PointExchangeView {
    /**
     * Replaced on every into call. The exit methods call setNewData(null) on it, so it must
     * already exist when they run.
     */
    private InventroyManageAdapter inventroyManageAdapter;
    private LinearLayout llBtnNormal;
    private FrameLayout flMemberClientOrder;
    private LinearLayout llBtnInventroy;
    private TextView tvSelectGoodsAccountDesc;
    private TextView tvTotalPriceDesc;
    private ImageView ivBranchSelect;

    /**
     * Hidden by every into method. The exit methods show it again only when
     * UserDao.getPendingPosOrderMode() returns 1.
     */
    private RecyclerView rvPendingPosOrder;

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
     * Views of the list panel shared by all three modes. Each into method fills them and each exit
     * method blanks them.
     */
    private EditText etInventroyMemo;
    private LinearLayout llInventroyLeft;
    /**
     * Shown in the return and damage modes, which both collect a reason.
     */
    private LinearLayout llReturnGoodsReason;
    /**
     * Hidden only in damage mode, and shown again by exitDamagedUI.
     */
    private LinearLayout llInventroyBranchSelect;
    private RecyclerView rvInventory;
    private TextView tvGenerateInventroy;
    private TextView tvInventroyBranch;

    private TextView tvReturnGoodsReason;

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

}
