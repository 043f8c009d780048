/*
 * Asks for a quantity of one inventory item, with an optional unit choice, and hands the number
 * and unit to a TransferOutAmountDialogListener. getParams reads the InventoryBean from the
 * "inventroy_bean" argument before initView runs. initView fills in the title, the unit label and
 * any existing amount, then wires the keypad. The bean is shared state: the unit popup writes the
 * chosen unit into it, and confirm reads it back when calling the listener. The unit selector is
 * hidden in inventory-check and print-package modes.
 */
package com.norvador.pos.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.model.InventoryBean;
import com.norvador.pos.pop.SelectPop;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.pos.widget.keyboard.KeyBoardListener;
import com.norvador.pos.widget.keyboard.KeyBoardNumber;
import com.norvador.pos.widget.keyboard.KeyBoardUtil;
import com.norvador.pos.widget.keyboard.KeyboardEditText;
import com.norvador.pos.widget.keyboard.OnKeyBoardListener;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 出仓输入数量
 */

public class InventroyAmountDialog extends BaseDialog2 {

    KeyboardEditText ketAmount;
    KeyBoardNumber keyboard;
    TextView tvTitle;
    View flUnit;
    TextView tvUnit;
    LinearLayout llUnit;


    private InventoryBean inventoryBean;

    @Override
    protected void getParams() {
        super.getParams();
        // The arguments must carry this key; if it is absent, inventoryBean is null and initView
        // fails on its first access.
        inventoryBean = (InventoryBean) getArguments().getSerializable("inventroy_bean");
    }

    @Override
    protected int width() {
        // Fixed design width of 600, scaled to the current screen.
        return SizeUtils.getWidthByScale(600);
    }

    public interface TransferOutAmountDialogListener {
        void onConfirmClick(float amount, String unit);
    }

    private TransferOutAmountDialogListener transferOutAmountDialogListener;

    public void setTransferOutAmountDialogListener(TransferOutAmountDialogListener transferOutAmountDialogListener) {
        this.transferOutAmountDialogListener = transferOutAmountDialogListener;
    }

    @Override
    protected void initView() {
        //       设置标题
        if (inventoryBean.getPosItemGrade() != null) {
            tvTitle.setText(inventoryBean.getPosItemGrade().getItem_grade_name());
        } else {
            tvTitle.setText(inventoryBean.getPosItem().getItem_name());
        }
        // 设置单位
        tvUnit.setText(inventoryBean.getSelectUnit());
        // 盘点和打印包装模式不用选单位
        if (CashModeUtils.isInventoryCheckMode() || CashModeUtils.isPrintPackageMode()) {
            llUnit.setVisibility(View.GONE);
        }
        KeyBoardUtil keyBoardUtil = new KeyBoardUtil(keyboard);
        keyBoardUtil.setOnKeyBoardListener(new OnKeyBoardListener() {
            @Override
            public void setOnKeyBoardListener(int tag) {
                keyBoardUtil.setEditText(ketAmount, tag);
            }
        });

        keyBoardUtil.setOnClickCancelListener(new KeyBoardListener() {
            @Override
            public void cancelClick() {
                dismiss();
            }

            @Override
            public void confirmClick(String str) {
                // Empty input keeps the dialog open with a toast.
                if (TextUtils.isEmpty(str)) {
                    CustomToast.toastShort("当前输入为空，请重新输入");
                    return;
                }
                // With no listener set, confirm skips parsing and the dialog simply closes at the
                // final dismiss.
                if (transferOutAmountDialogListener != null) {
                    try {
                        if (transferOutAmountDialogListener != null) {
                            try {
                                // A non-numeric string throws here; the catch shows a toast and
                                // keeps the dialog open without calling the listener.
                                float amout = Float.parseFloat(str);
                                // 盘点允许是0
                                if (amout == 0 && !CashModeUtils.isInventoryCheckMode()) {
                                    CustomToast.toastShort("数量需大于0");
                                    return;
                                }
                                transferOutAmountDialogListener.onConfirmClick(amout, inventoryBean.getSelectUnit());
                            } catch (NumberFormatException e) {
                                CustomToast.toastShort("输入有误，请重新输入");
                                return;
                            }
                        }
                        dismissAllowingStateLoss();
                    } catch (Exception e) {
                    }

                }
                dismissAllowingStateLoss();
            }
        });
        // Prefills only positive amounts, formatted through NumberUtil.
        if (inventoryBean.getAmount() > 0) {
            ketAmount.setText(NumberUtil.getNewFloatLongString(inventoryBean.getAmount()));
        }
        // Selects the whole prefilled text, so the first keypad entry replaces it instead of
        // appending.
        ketAmount.setSelection(0, ketAmount.getText().toString().trim().length());
    }

    /**
     * Bound to fl_unit by the generated binding; any other view id is ignored.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.fl_unit) showUnitSelectPop();
    }

    /**
     * Builds the picker list starting with the base unit, then adds the assist, purchase,
     * inventory, transfer and wholesale units in that order. Empty units and units already listed
     * are skipped. For example, base "box", assist "box" and purchase "case" give ["box", "case"].
     */
    private void showUnitSelectPop() {
        List<String> contentList = new ArrayList<>();
        contentList.add(inventoryBean.getPosItem().getItem_unit());
        if (!TextUtils.isEmpty(inventoryBean.getPosItem().getItem_assist_unit())
                && !exist(contentList, inventoryBean.getPosItem().getItem_assist_unit())) {
            contentList.add(inventoryBean.getPosItem().getItem_assist_unit());
        }
        if (!TextUtils.isEmpty(inventoryBean.getPosItem().getItem_purchase_unit())
                && !exist(contentList, inventoryBean.getPosItem().getItem_purchase_unit())) {
            contentList.add(inventoryBean.getPosItem().getItem_purchase_unit());
        }
        if (!TextUtils.isEmpty(inventoryBean.getPosItem().getItem_inventory_unit())
                && !exist(contentList, inventoryBean.getPosItem().getItem_inventory_unit())) {
            contentList.add(inventoryBean.getPosItem().getItem_inventory_unit());
        }
        if (!TextUtils.isEmpty(inventoryBean.getPosItem().getItem_transfer_unit())
                && !exist(contentList, inventoryBean.getPosItem().getItem_transfer_unit())) {
            contentList.add(inventoryBean.getPosItem().getItem_transfer_unit());
        }
        if (!TextUtils.isEmpty(inventoryBean.getPosItem().getItem_wholesale_unit())
                && !exist(contentList, inventoryBean.getPosItem().getItem_wholesale_unit())) {
            contentList.add(inventoryBean.getPosItem().getItem_wholesale_unit());
        }
        SelectPop pop = new SelectPop(getContext(), contentList, 300,0,0);
        pop.showPopupWindow(flUnit, 0, 0);
        pop.setOnSelectPopListener(new SelectPop.OnSelectPopListener() {
            @Override
            public void onSelect(int position, String content) {
                // Writes the chosen unit into the shared bean so that confirm reports it to the
                // listener.
                inventoryBean.setSelectUnit(contentList.get(position));
                tvUnit.setText(content);
            }
        });
    }

    /**
     * Linear scan using equals on each list element, so the elements must be non-null; the base
     * unit added first is not checked for emptiness.
     */
    private boolean exist(List<String> list, String val) {
        for (String s:list) {
            if (s.equals(val)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialog_transfer_out_amount;
    }


}
