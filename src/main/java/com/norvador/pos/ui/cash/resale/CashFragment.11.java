/*
 * Keeps the goods list of a cash-desk screen and turns it into stock documents. In inventory-check
 * mode a scanned item, or each component of a kit, is range-checked, has its counted quantity
 * written onto its InventoryPosItem, and is synced through mInventoryDialogPre. Only the success
 * callback updates inventroyManageAdapter, while the hint text is updated at once. The adapter's
 * data list is the shared state: lookups by item_num read it, and the transfer-out, return-goods
 * and damaged builders each turn every row into a ReceiptDetails line. It also shows confirmation
 * dialogs, the more-operations popup that switches sale modes, and delayed voice prompts.
 */
package com.norvador.pos.ui.cash.resale;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.norvador.pos.R;
import com.norvador.pos.adapter.InventroyManageAdapter;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.dialog.CancelDialog;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.dialog.InputPrintNumDialog;
import com.norvador.pos.dialog.SelectPackagePosItemDialog;
import com.norvador.pos.helper.DamagedHelper;
import com.norvador.pos.helper.InventoryCheckHelp;
import com.norvador.pos.helper.ReturnGoodsHelper;
import com.norvador.pos.helper.TransferOutHelper;
import com.norvador.pos.model.InventoryBean;
import com.norvador.pos.ui.cash.BaseCashFragment;
import com.norvador.pos.ui.common.PackageView;
import com.norvador.pos.ui.system.damaged.DamagedRequest;
import com.norvador.pos.ui.system.inventory.bean.Inventory;
import com.norvador.pos.ui.system.inventory.bean.InventoryPosItem;
import com.norvador.pos.ui.system.inventory.dialog.InventoryDialogPre;
import com.norvador.pos.ui.system.inventory.dialog.InventoryDialogView;
import com.norvador.pos.ui.system.returngoods.ReturnGoodsRequest;
import com.norvador.pos.ui.system.transferout.TransferOutRequest;
import com.norvador.pos.ui.vip.point_exchange.PointExchangeView;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.ReceiptDetails;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.ConversionUtil;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.TimeUtil;
import com.norvador.poslib.utils.VoiceManage;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CashFragment extends BaseCashFragment implements InventoryDialogView,
        PackageView, SelectPackagePosItemDialog.OnSelectPosItem, InputPrintNumDialog.InputPrintNum, PointExchangeView {

    /**
     * Its text is used twice per order: as the order memo and copied into every detail line's
     * memo.
     */
    private EditText etInventroyMemo;//备注
    /**
     * Rows are InventoryBean objects. In check mode rows are added or changed only inside sync
     * success callbacks, so the list reflects server-accepted counts.
     */
    private InventroyManageAdapter inventroyManageAdapter;
    /**
     * Sync calls are asynchronous; results come back through
     * InventoryDialogPre.SynchronizationInventoryUI.onSuccess.
     */
    private InventoryDialogPre mInventoryDialogPre;
    private RecyclerView rvInventory;
    /**
     * May be null, so every hint update checks it first.
     */
    private TextView tvInventoryCheckModelHint;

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
}
