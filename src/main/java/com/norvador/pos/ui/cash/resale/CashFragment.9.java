/*
 * Handles goods entry and order clearing for the transfer-out, store return, damaged-stock
 * adjustment and inventory-check modes of the cash screen. The rows of the current order are
 * InventoryBean objects held in inventroyManageAdapter. Weighing reads scale state that is not
 * declared here (isOverWeight, ReadOver, mCurrentWeightModel, isScanResult, unStable, suttle,
 * disposable). Cancel dialogs wipe the adapter and the header fields. Exit dialogs can first hand
 * the rows to the mode's helper singleton. onCheckGoodsNextInventory takes a chosen item, checks
 * it is in scope for inventory check, then either weighs it or asks for a quantity.
 */
package com.norvador.pos.ui.cash.resale;

import android.widget.EditText;
import android.widget.TextView;
import com.norvador.pos.adapter.InventroyManageAdapter;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.dialog.InputPrintNumDialog;
import com.norvador.pos.dialog.SelectPackagePosItemDialog;
import com.norvador.pos.helper.DamagedHelper;
import com.norvador.pos.helper.InventoryCheckHelp;
import com.norvador.pos.helper.ReturnGoodsHelper;
import com.norvador.pos.helper.TransferOutHelper;
import com.norvador.pos.model.InventoryBean;
import com.norvador.pos.pop.SelectPop;
import com.norvador.pos.ui.cash.BaseCashFragment;
import com.norvador.pos.ui.common.PackageView;
import com.norvador.pos.ui.system.inventory.bean.InventoryPosItem;
import com.norvador.pos.ui.system.inventory.dialog.InventoryDialogPre;
import com.norvador.pos.ui.system.inventory.dialog.InventoryDialogView;
import com.norvador.pos.ui.vip.point_exchange.PointExchangeView;
import com.norvador.poslib.call.impl.AdjustReasonImpl;
import com.norvador.poslib.entity.AdjustReason;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.PosItemKit;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.ConversionUtil;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/*
 * 提供 调出模式、门店退货、报损、库存盘点
 * 商品信息
 * */
public class CashFragment extends BaseCashFragment implements InventoryDialogView, PackageView, SelectPackagePosItemDialog.OnSelectPosItem, InputPrintNumDialog.InputPrintNum, PointExchangeView {

    /**
     * Shows the name of the chosen return or adjustment reason and anchors the reason popup; the
     * return and damaged cancel dialogs reset it to empty.
     */
    private TextView tvReturnGoodsReason;
    /**
     * Holds the rows of the order being built. Cancel dialogs empty it, exit dialogs may save its
     * data, and weighing writes amounts into its selected row.
     */
    private InventroyManageAdapter inventroyManageAdapter;
    //调出模式选择调入门店
    private TextView tvInventroyBranch;
    /**
     * Hint label for inventory-check mode; it is cleared once the inventory cancel has been sent
     * for synchronization.
     */
    private TextView tvInventoryCheckModelHint;
    /**
     * Free-text memo of the current order, emptied by every cancel dialog.
     */
    private EditText etInventroyMemo;
    /**
     * Presenter that receives the reverted inventory list when an inventory-check order is
     * cancelled.
     */
    private InventoryDialogPre mInventoryDialogPre;

    /**
     * Set to the number of rows in the order when an inventory-check cancel starts.
     */
    private int requestSuccessCount = 0;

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
}
