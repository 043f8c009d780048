/*
 * Lists transfer-out orders with the selected order's item lines, lets the operator enter received
 * quantities, and posts a receiving order built from them. The presenter fills the order list
 * through getReceiptOrderOk, which drops flagged orders, restores locally saved quantities and
 * marks the row at selectPosition. itemSelect and showItemDetails then keep the detail list and
 * the three totals in step with that row. Quantity edits arrive as ChangeReceiptQuantityEvent and
 * are written into the shown details. Generating an order asks for confirmation, builds a
 * ReceiptInOrderRequest for the presenter, and readReceiptOrderOk swaps in the returned order,
 * clears its saved quantities and prints it.
 */
package com.norvador.pos.ui.system.receipt;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvador.pos.R;
import com.norvador.pos.base.BaseFragment2;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.event.ChangeReceiptQuantityEvent;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.poslib.call.impl.ReceiptDetailsImpl;
import com.norvador.poslib.entity.ReceiptDetails;
import com.norvador.poslib.entity.ReceiptInDetails;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceiptFragment extends BaseFragment2 implements ReceiptView {
    private ReceiptPre receiptPre;
    /**
     * Assigned by ReceiptFragment_ViewBinding and set back to null by its unbind.
     */
    RecyclerView rvReceipt;
    RecyclerView rvDetailsReceipt;
    TextView tvOutQuantity;
    TextView tvOutMoney;
    TextView tvInQuantity;

    private ReceiptOrderAdapter receiptOrderAdapter;
    private ReceiptOrderDetailsAdapter receiptOrderDetailsAdapter;
    /**
     * Index of the selected order row in receiptOrderAdapter; every lookup of the current order
     * goes through it, and it is reset to 0 before a reload so that getReceiptOrderOk marks the
     * first order.
     */
    private int selectPosition = 0;
    /**
     * Passed unchanged to the presenter's list query; starts at 1, and tv_show_receipt toggles it
     * between 1 and 0.
     */
    private int un_in = 1;
    TextView tvShowReceipt;

    /**
     * Id of the header last clicked for sorting; a second click on the same header reverses the
     * direction.
     */
    private int lastClickId = 0;
    /**
     * 1 means ascending and -1 descending; the comparators multiply their result by it.
     */
    private int sortType = 1;

    @Override
    protected boolean shouldBindEvent() {
        return true;
    }

    @Override
    protected void initViews(View view) {
        LogToFileUtils.getInstance().write("系统-门店收货 页面");
        receiptPre = new ReceiptPre(this);

        // initRv must run before the query, because getReceiptOrderOk writes into both adapters.
        initRv();

        receiptPre.getReceiptOrderFindList(un_in);
    }

    private void initRv() {
        rvReceipt.setLayoutManager(new LinearLayoutManager(getContext()));
        // A zero change duration makes the notifyItemChanged calls made on a selection change
        // redraw at once instead of cross-fading.
        rvReceipt.getItemAnimator().setChangeDuration(0L);
        receiptOrderAdapter = new ReceiptOrderAdapter();
        rvReceipt.setAdapter(receiptOrderAdapter);
        // The row area and the memo only select the row. The receive button selects the row and
        // opens the quantity dialog, unless the order's in-state is "部分调入"; in that case it is
        // refused with a toast.
        receiptOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_root://区域
                    case R.id.tv_memo://备注
                        itemSelect(position);
                        break;
                    case R.id.tv_receipt://收货
                        if ("部分调入".equals(receiptOrderAdapter.getData().get(position).getOut_order_in_state())) {
                            toastShort("该调出单已生成调入单，前台无法重复收货");
                        } else {
                            itemSelect(position);
                            showReceiptDialog(position);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        rvDetailsReceipt.setLayoutManager(new LinearLayoutManager(getContext()));
        receiptOrderDetailsAdapter = new ReceiptOrderDetailsAdapter();
        rvDetailsReceipt.setAdapter(receiptOrderDetailsAdapter);
    }

    /**
     * Clicking the selected row again does nothing. Otherwise the select flag moves from the old
     * row to the new one, only those two rows are rebound, and the details and totals are reloaded
     * for the new row.
     */
    private void itemSelect(int position) {
        if (selectPosition == position) {
            return;
        }
        receiptOrderAdapter.getData().get(selectPosition).setSelect(false);
        receiptOrderAdapter.getData().get(position).setSelect(true);
        receiptOrderAdapter.notifyItemChanged(selectPosition);
        receiptOrderAdapter.notifyItemChanged(position);
        selectPosition = position;
        showItemDetails(selectPosition);
    }

    /**
     * The index check makes an empty or short order list clear the details. Totals are always
     * recalculated, so they fall to zero when nothing is shown.
     */
    private void showItemDetails(int position) {
        if (position < receiptOrderAdapter.getData().size()) {
            receiptOrderDetailsAdapter.setNewData(receiptOrderAdapter.getData().get(position).getDetails());
        } else {
            receiptOrderDetailsAdapter.setNewData(null);
        }
        calculateTotal();
    }

    /**
     * 显示收货dialog
     */
    private void showReceiptDialog(int position) {
        // The whole order bean is passed to ReceiptDialog as a Parcelable under the key
        // "receipt_bean". The dialog is shown in the child fragment manager, so it is tied to this
        // fragment's lifecycle.
        ReceiptDialog receiptDialog = new ReceiptDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("receipt_bean", receiptOrderAdapter.getData().get(position));
        receiptDialog.setArguments(bundle);
        receiptDialog.show(getChildFragmentManager(), "ReceiptDialog");
    }

    /**
     * Sorts the orders by their natural order and removes orders whose anti or repeal flag is set.
     * Removal goes through the iterator, so it is legal mid-loop. Each kept order has its details
     * sorted as well.
     */
    @Override
    public void getReceiptOrderOk(List<ReceiptOrderFindBean> list) {
        if (list != null && list.size() > 0) {
            Collections.sort(list);
            Iterator<ReceiptOrderFindBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                ReceiptOrderFindBean item = iterator.next();
                if (item.isOut_order_anti_flag() || item.isOut_order_repeal_flag()) {//删除作废或作废单
                    iterator.remove();
                } else {
                    Collections.sort(item.getDetails());
                    //把本地已输入的收货数量填充到明细
                    if ("待处理".equals(item.getOut_order_in_state()) || "未调入".equals(item.getOut_order_in_state())) {
                        // For orders still in state "待处理" or "未调入", input quantities saved under
                        // the order's fid are copied onto lines with the same item_num. Example: a
                        // saved item_num 5 with quantity 2 sets that line's in quantity to 2, and
                        // lines without a saved match keep the value from the presenter.
                        List<ReceiptDetails> inputQuantities = ReceiptDetailsImpl.getInstance().getReceiptDetailsList(item.getOut_order_fid());
                        for (ReceiptDetails detail : item.getDetails()) {
                            for (ReceiptDetails inputQuantity : inputQuantities) {
                                if (detail.getItem_num() == inputQuantity.getItem_num()) {
                                    detail.setItem_in_qty(inputQuantity.getItem_in_qty());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Checked again because the removal loop may have emptied a list that was non-empty;
            // the row at selectPosition is flagged before the adapter receives the list.
            if (list.size() > 0) {
                list.get(selectPosition).setSelect(true);
            }
        }
        // A null or empty list goes straight to the adapter, and showItemDetails then finds no row
        // and clears the details.
        receiptOrderAdapter.setNewData(list);
        showItemDetails(selectPosition);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_receipt;
    }

    /**
     * Reached through ReceiptFragment_ViewBinding. Column headers sort the details,
     * tv_generate_receipt starts receiving, and tv_show_receipt toggles which orders are loaded.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_basic_in_amount:
            case R.id.tv_basic_out_amount:
            case R.id.tv_basic_price:
            case R.id.tv_basic_unit:
            case R.id.tv_goods_code:
            case R.id.tv_goods_name:
            case R.id.tv_memo:
            case R.id.tv_money:
            case R.id.tv_specification:
                // sort reads lastClickId before it is updated here, which is how a repeat click on
                // the same header is detected.
                sort(view.getId());
                lastClickId = view.getId();
                break;
            case R.id.tv_generate_receipt:
                // This index check covers an empty order list.
                if (selectPosition >= receiptOrderAdapter.getData().size()) {
                    toastShort("请选择调出单据");
                    return;
                }
                ReceiptOrderFindBean receiptOrderFindBean = receiptOrderAdapter.getData().get(selectPosition);
                // Only orders in state "待处理" or "未调入" can be received, and only after the user
                // confirms with the right button. Any other state shows a warning that quotes the
                // state.
                if ("待处理".equals(receiptOrderFindBean.getOut_order_in_state()) || "未调入".equals(receiptOrderFindBean.getOut_order_in_state())) {
                    showAnswerDialog("", "确定要收货[" + receiptOrderAdapter.getData().get(selectPosition).getOut_order_fid() + "]？", false, new CommonDialog.OnCommonDialogClick() {
                        @Override
                        public void rightClick() {
                            generateReceiptOrder();
                        }

                        @Override
                        public void leftClick() {
                        }
                    });
                } else {
                    showWarnDialog("不允许操作", "调出单[" + receiptOrderFindBean.getOut_order_fid() + "]已" + receiptOrderFindBean.getOut_order_in_state(), true);
                }
                break;
            case R.id.tv_show_receipt:
                if (un_in == 1) {
                    un_in = 0;
                    tvShowReceipt.setText("只显示未调入单据");
                } else {
                    un_in = 1;
                    tvShowReceipt.setText("显示已调入单据");
                }
                LogToFileUtils.getInstance().write(tvShowReceipt.getText().toString() + " button after click");
                // Resets to the first row because the new list may be shorter, and
                // getReceiptOrderOk indexes it with selectPosition.
                selectPosition = 0;
                receiptPre.getReceiptOrderFindList(un_in);
                break;
        }
    }

    /**
     * Sorts the shown details in place by the clicked column, then refreshes the whole list.
     * Example: a first click on tv_goods_name gives sortType 1 (ascending), a second click gives
     * -1 (descending), and a click on tv_basic_price resets it to 1. Numeric columns return
     * sortType, 0 or -sortType; text columns multiply compareTo by sortType.
     */
    public void sort(final int id) {
        if (lastClickId == id) {
            sortType = sortType * -1;
        } else {
            sortType = 1;
        }
        Collections.sort(receiptOrderDetailsAdapter.getData(), new Comparator<ReceiptDetails>() {
            @Override
            public int compare(ReceiptDetails o1, ReceiptDetails o2) {
                switch (id) {
                    case R.id.tv_basic_in_amount:
                        if (o1.getItem_in_qty() > o2.getItem_in_qty()) {
                            return sortType;
                        } else if (o1.getItem_in_qty() == o2.getItem_in_qty()) {
                            return 0;
                        } else {
                            return -1 * sortType;
                        }
                    case R.id.tv_basic_out_amount:
                        if (o1.getItem_qty() > o2.getItem_qty()) {
                            return sortType;
                        } else if (o1.getItem_qty() == o2.getItem_qty()) {
                            return 0;
                        } else {
                            return -1 * sortType;
                        }
                    case R.id.tv_basic_price:
                        if (o1.getItem_price() > o2.getItem_price()) {
                            return sortType;
                        } else if (o1.getItem_price().equals(o2.getItem_price())) {
                            return 0;
                        } else {
                            return -1 * sortType;
                        }
                    case R.id.tv_basic_unit:
                        return o1.getItem_unit().compareTo(o2.getItem_unit()) * sortType;
                    case R.id.tv_goods_code:
                        return o1.getItem_code().compareTo(o2.getItem_code()) * sortType;
                    case R.id.tv_goods_name:
                        return o1.getItem_name().compareTo(o2.getItem_name()) * sortType;
                    case R.id.tv_memo:
                        return o1.getItem_memo().compareTo(o2.getItem_memo()) * sortType;
                    case R.id.tv_money:
                        if (o1.getItem_money() > o2.getItem_money()) {
                            return sortType;
                        } else if (o1.getItem_money().equals(o2.getItem_money())) {
                            return 0;
                        } else {
                            return -1 * sortType;
                        }
                    case R.id.tv_specification:
                        return o1.getItem_spec().compareTo(o2.getItem_spec()) * sortType;
                    default:
                        return 0;
                }
            }
        });
        receiptOrderDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the receiving request for the order at selectPosition. isHasZero becomes true as soon
     * as any line has a non-zero entered quantity; then only lines with an entered quantity are
     * sent, each carrying that quantity. If every entry is zero, every line is sent with its
     * item_qty. Example: entered [0, 3, 0] sends one line with 3, while entered [0, 0, 0] over
     * item_qty [4, 5, 6] sends three lines with 4, 5 and 6.
     */
    private void generateReceiptOrder() {
        List<ReceiptInDetails> receiptInDetailsList = new ArrayList<>();

        ReceiptOrderFindBean receiptOrderBean = receiptOrderAdapter.getData().get(selectPosition);

        boolean isHasZero = false;
        for (ReceiptDetails detail : receiptOrderBean.getDetails()) {
            if (detail.getItem_in_qty() != 0.0f) {
                isHasZero = true;
                break;
            }
        }
        for (ReceiptDetails item : receiptOrderBean.getDetails()) {
            if (!isHasZero || item.getItem_in_qty() != 0.0f) {
                ReceiptInDetails receiptInDetails = new ReceiptInDetails();
                receiptInDetails.setItem_num(item.getItem_num());
                if (!isHasZero) {
                    receiptInDetails.setItem_qty(item.getItem_qty());
                } else {
                    receiptInDetails.setItem_qty(item.getItem_in_qty());
                }
                receiptInDetails.setItem_use_unit(item.getItem_use_unit());
                receiptInDetails.setItem_use_rate(item.getItem_use_rate());
                receiptInDetailsList.add(receiptInDetails);
            }
        }

        ReceiptInOrderRequest receiptInOrderRequest = new ReceiptInOrderRequest();
        // The request is sent as already audited. branch_num is the order's out branch, and
        // in_branch_num is this POS's branch from LibConfig.
        receiptInOrderRequest.setAudit(true);
        receiptInOrderRequest.setIn_order_creator(LibConfig.activeAppUser.getApp_user_name());
        receiptInOrderRequest.setBranch_num(receiptOrderBean.getOut_branch_num());
        receiptInOrderRequest.setIn_branch_num(LibConfig.BRANCH_NUM);
        receiptInOrderRequest.setStorehouse_num(LibConfig.activePosMachine.getStorehouse_num());
        receiptInOrderRequest.setIn_order_date(TimeUtil.getInstance().getNowDateString());
        receiptInOrderRequest.setOut_order_fid(receiptOrderBean.getOut_order_fid());
        receiptInOrderRequest.setDetails(receiptInDetailsList);
        // Total money is the sum of sent quantity times price over the details currently held
        // by the detail adapter.
        float total = 0.0f;
        for (ReceiptDetails detailsBean : receiptOrderDetailsAdapter.getData()) {
            total += (isHasZero ? detailsBean.getItem_in_qty() : detailsBean.getItem_qty()) * detailsBean.getItem_price();
        }
        receiptInOrderRequest.setIn_order_total_money(total);

        receiptPre.saveReceiptOrder(receiptInOrderRequest);
    }

    /**
     * Replaces the row at selectPosition with the order from the presenter and keeps it selected.
     * It then deletes the locally saved quantities for that fid so a reload cannot restore them,
     * refreshes details and totals, and prints the order.
     */
    @Override
    public void readReceiptOrderOk(ReceiptOrderFindBean receiptInOrder) {
        receiptInOrder.setSelect(true);
        receiptOrderAdapter.setData(selectPosition, receiptInOrder);
        ReceiptDetailsImpl.getInstance().deleteReceiptDetails(receiptInOrder.getOut_order_fid());
        showItemDetails(selectPosition);
        PrintUtil.printReceiptOrder(receiptInOrder);
        toastShort("调入单审核成功");
    }

    /**
     * Runs on the main thread, so adapter updates are allowed. The line whose item_num matches the
     * event gets the new in quantity, and only that row is rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quantityChange(ChangeReceiptQuantityEvent event) {
        for (int i = 0; i < receiptOrderDetailsAdapter.getData().size(); i++) {
            ReceiptDetails details = receiptOrderDetailsAdapter.getData().get(i);
            if (details.getItem_num() == event.getItem_num()) {
                details.setItem_in_qty(event.getIn_quantity());
                Log.e("TAG", "ssss:" + receiptOrderAdapter.getData().get(selectPosition).getDetails().get(i).getItem_in_qty());
                receiptOrderDetailsAdapter.notifyItemChanged(i);
            }
            calculateTotal();
        }
    }

    /**
     * Sums use quantity, money and entered quantity over the shown details. The quantities are
     * formatted with getNewFloatLongString and the money with getNewFloatString.
     */
    private void calculateTotal() {
        float totalOutQuantity = 0;
        float totalOutMoney = 0;
        float totalInQuantity = 0;
        for (ReceiptDetails details : receiptOrderDetailsAdapter.getData()) {
            totalOutQuantity += details.getItem_use_qty();
            totalOutMoney += details.getItem_money();
            totalInQuantity += details.getItem_in_qty();
        }
        tvOutQuantity.setText(NumberUtil.getNewFloatLongString(totalOutQuantity));
        tvOutMoney.setText(NumberUtil.getNewFloatString(totalOutMoney));
        tvInQuantity.setText(NumberUtil.getNewFloatLongString(totalInQuantity));
    }
}
