/*
 * Lets the cashier browse stored orders, see the goods of the selected one, and either load it
 * into the cash screen or delete it. Picking an order refills a detail list that the goods adapter
 * reads, which keeps the two lists in step. Loading goes straight through when the cash fragment
 * has no current order and no member is active; otherwise the cashier must first confirm
 * overwriting. Deleting needs the whole-order privilege or another user's authorization, then a
 * yes/no confirmation. Afterwards the next remaining order is selected, or the dialog closes when
 * none is left.
 */
package com.norvador.pos.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvador.pos.R;
import com.norvador.pos.adapter.PosOrderListAdapter;
import com.norvador.pos.adapter.SelectGoodsAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.pos.ui.cash.BaseCashFragment;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class CollectionOrderDialog extends Dialog implements PosOrderListAdapter.OnSelectPosOrderListener, View.OnClickListener {
    /**
     * Replaced in the constructor by the caller's own list rather than a copy, so deletions here
     * also remove the order from the caller's list.
     */
    private List<PosOrder> mCurrentPosorder = new ArrayList<>();
    /**
     * The goods adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced, letting the adapter keep seeing it.
     */
    private List<PosOrderDetail> mCurrentPosDetail = new ArrayList<>();
    private PosOrder mSelectPosorder;
    private PosOrderListAdapter mSOrderAdapter;
    private SelectGoodsAdapter mSgoodsAdapter;
    private RecyclerView mRcvSelectOrder, mRcvSelectGoods;
    private BaseActivity mContext;
    private BaseCashFragment mCashFragment;

    /**
     * currentPosorder must hold at least one order: the first one is selected at once and its
     * details are copied in.
     */
    public CollectionOrderDialog(BaseCashFragment cashFragment, BaseActivity context, List<PosOrder> currentPosorder) {
        super(context, R.style.DialogStyle);
        mContext = context;
        mCashFragment = cashFragment;
        mCurrentPosorder = currentPosorder;
        mSelectPosorder = mCurrentPosorder.get(0);
        mCurrentPosDetail.addAll(mSelectPosorder.getPosOrderDetails());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_collection_order, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        findView();
    }

    private void findView() {
        mRcvSelectGoods = findViewById(R.id.rcv_select_goods);
        mRcvSelectGoods.setLayoutManager(new LinearLayoutManager(mContext));
        mSgoodsAdapter = new SelectGoodsAdapter(mCurrentPosDetail, false);
        mRcvSelectGoods.setAdapter(mSgoodsAdapter);
        mRcvSelectOrder = findViewById(R.id.rcv_select_posorder);
        mRcvSelectOrder.setLayoutManager(new LinearLayoutManager(mContext));
        mSOrderAdapter = new PosOrderListAdapter(mContext, mCurrentPosorder, this);
        mRcvSelectOrder.setAdapter(mSOrderAdapter);
        findViewById(R.id.bt_dialog_cancel).setOnClickListener(this);
        findViewById(R.id.bt_dialog_delete).setOnClickListener(this);
        findViewById(R.id.bt_dialog_confirm).setOnClickListener(this);
    }

    @Override
    public void onSelectPosOrder(PosOrder bean) {
        // Called by the order adapter when a row is picked; only the goods list is refreshed, and
        // the order list is left as it is.
        mSelectPosorder = bean;
        mCurrentPosDetail.clear();
        mCurrentPosDetail.addAll(mSelectPosorder.getPosOrderDetails());
        mSgoodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_dialog_cancel:
                dismiss();
                break;
            case R.id.bt_dialog_confirm:
                // With no order on the cash screen and no active member, the selection loads
                // directly. With an active member the overwrite prompt is shown and this dialog is
                // dismissed at once, so the prompt outlives it. With an existing order this dialog
                // stays open behind the prompt.
                if (mCashFragment.currentPosOrder == null) {
                    if (LibConfig.activeVipMember == null) {
                        mCashFragment.refreshGoodsListByCollection(mSelectPosorder);
                    } else {
                        showCancelDialog();
                    }
                    dismiss();
                } else {
                    showCancelDialog();
                }
                break;
            case R.id.bt_dialog_delete:
                // A direct delete needs the "整单删除" privilege for the "查询" operation. Without it, a
                // toast is shown when user authorization is disabled; otherwise another user can
                // authorize the delete through AccreditDialog.
                if (PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "整单删除", "查询", LibConfig.systemRoleList)){
                    deleteOrder();
                }else if (!LibConfig.saleParamsBean.isEnableUserAuthorization()){
                    CustomToast.toastShort(getContext().getResources().getString(R.string.permissions_delete_goods));
                }else {
                    new AccreditDialog.Builder()
                            .setContext(mContext)
                            .setmAppUserList(LibConfig.appUsers)
                            .setOperationType("查询")
                            .setPermissions("整单删除")
                            .setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                                @Override
                                public void onCommit(AppUser user, String operationType, String permissions) {
                                    // Authorization leads to the same confirmation step as a
                                    // direct delete.
                                    deleteOrder();
                                }
                                @Override
                                public void cancel() {
                                }
                            })
                            .build().show();
                }
                break;
        }
    }

    /**
     * Asks for confirmation before deleting the currently selected order.
     */
    private void deleteOrder(){
        AnswerDialog answerDialog = new AnswerDialog(mContext, "", "是否删除当前的订单", false);
        answerDialog.setAnswerSelectListener(new AnswerDialog.AnswerSelectListener() {
            @Override
            public void clickConfirm() {
                answerDialog.dismiss();
                // The in-memory list changes only when the store reports success; on failure
                // everything stays as it was and the dialog remains open.
                boolean success = OrderImpl.getInstance().deleteOrder(mSelectPosorder);
                if (success) {
                    mCurrentPosorder.remove(mSelectPosorder);
                    // After a deletion the first remaining order becomes selected and both
                    // adapters refresh; for example, deleting the first of three orders selects
                    // the former second one.
                    boolean hasOtherOrder = mCurrentPosorder.size() > 0;
                    if (hasOtherOrder) {
                        mSelectPosorder = mCurrentPosorder.get(0);
                        mCurrentPosDetail.clear();
                        mCurrentPosDetail.addAll(mSelectPosorder.getPosOrderDetails());
                        mSOrderAdapter.notifyDataSetChanged();
                        mSgoodsAdapter.notifyDataSetChanged();
                    } else {
                        // No orders are left, so the dialog closes.
                        dismiss();
                    }
                }
            }
        });
        answerDialog.show();
    }

    public void showCancelDialog() {
        // Confirming loads the selected order in place of the current one and closes this dialog;
        // cancelling closes only the prompt.
        CancelDialog cancelDialog = new CancelDialog(mContext, "是否覆盖当前订单");
        cancelDialog.setDialogListener(new CancelDialog.DialogListener() {
            @Override
            public void onConfirm() {
                mCashFragment.refreshGoodsListByCollection(mSelectPosorder);
                dismiss();
            }

            @Override
            public void onCancel() {
                cancelDialog.dismiss();
            }
        });
        cancelDialog.show();
    }
}
