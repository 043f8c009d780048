/*
 * Handles adding goods and entering counted amounts for the list shown by the inventory adapter,
 * in an inventory-check mode and in an ordinary list mode. checkInventoryInList decides whether a
 * scanned or picked item is already in the list. In check mode it also adds a scale reading or
 * opens the add-amount dialog itself. showInventoryAmountDialog either edits a row or adds a new
 * entry. When a check record is changed, it is rounded to three decimals and passed to
 * setGoodsNum, then synced through the presenter. Each list row is updated only in that sync's
 * success callback.
 */
package com.norvador.pos.ui.cash.resale;
import android.os.Bundle;
import com.norvador.pos.R;
import com.norvador.pos.adapter.InventroyManageAdapter;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.dialog.InputPrintNumDialog;
import com.norvador.pos.dialog.InventroyAmountDialog;
import com.norvador.pos.dialog.SelectPackagePosItemDialog;
import com.norvador.pos.helper.InventoryCheckHelp;
import com.norvador.pos.model.InventoryBean;
import com.norvador.pos.ui.cash.BaseCashFragment;
import com.norvador.pos.ui.common.PackageView;
import com.norvador.pos.ui.system.inventory.bean.InventoryPosItem;
import com.norvador.pos.ui.system.inventory.dialog.InventoryDialogPre;
import com.norvador.pos.ui.system.inventory.dialog.InventoryDialogView;
import com.norvador.pos.ui.vip.point_exchange.PointExchangeView;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.PosItemKit;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares scale state (suttle, unStable, isOverWeight, ReadOver) and dialog helpers with
 * BaseCashFragment. This class reads that state and changes ReadOver.
 */
public class CashFragment extends BaseCashFragment implements InventoryDialogView,
        PackageView, SelectPackagePosItemDialog.OnSelectPosItem,
        InputPrintNumDialog.InputPrintNum, PointExchangeView {
    /**
     * Holds the list rows. Its data list is indexed by the same positions that the dialogs and
     * callbacks use to update a row.
     */
    private InventroyManageAdapter inventroyManageAdapter;
    /**
     * Presenter that syncs a check record. Each caller passes a callback that updates the row only
     * on success.
     */
    private InventoryDialogPre mInventoryDialogPre;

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
                                                    // Adds the weight to the row only after a successful
                                                    // sync, reading suttle at callback time.
                                                    inventroyManageAdapter.getData().get(clickPosition).setAmount(inventroyManageAdapter.getData().get(clickPosition).getAmount()+(float) suttle);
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
                                    InventoryPosItem item1 = finalOldInventoryPosItem;
                                    mInventoryDialogPre.synchronizationInventory(getInventory(finalOldInventoryPosItem),
                                            new InventoryDialogPre.SynchronizationInventoryUI() {
                                                @Override
                                                public void onSuccess() {
                                                    // Replaces the row amount instead of adding to it.
                                                    // For example, a row of 5 set to 0 becomes 0.
                                                    inventroyManageAdapter.getData().get(position).setAmount(amount);
                                                    inventroyManageAdapter.getData().get(position).setSelectUnit(unit);
                                                    inventroyManageAdapter.notifyItemChanged(position);
                                                    setInventoryHint(item1);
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

}
