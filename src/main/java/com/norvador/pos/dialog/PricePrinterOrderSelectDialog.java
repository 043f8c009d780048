/*
 * First step of price-tag printing from a document: the user picks the kind of document to print
 * from (promotion, price adjustment, transfer-in, receipt or price-tag request). The rows are in
 * the order of PricePrinterOrderDetailsSelectDialog's TYPE_ codes, so the position of the picked
 * row is the type handed to the listener on sure. The first row starts selected.
 */
package com.norvador.pos.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvador.pos.R;
import com.norvador.pos.adapter.PricePrinterOrderSelectAdapter;
import com.norvador.pos.model.PricePrinterOrderSelectBean;
import com.norvador.pos.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the picked row in selectPos between taps and reads it once, when sure is pressed.
 */
public class PricePrinterOrderSelectDialog extends BaseDialog2 implements View.OnClickListener {

    /**
     * Final and shared with the adapter, so flag changes made here show after a notify.
     */
    private final List<PricePrinterOrderSelectBean> orderSelectBeanList = new ArrayList<>();
    private PricePrinterOrderSelectAdapter pricePrinterOrderSelectAdapter;
    /**
     * Read by onClick as the type to report; initView resets it each time the rows are rebuilt.
     */
    private int selectPos = PricePrinterOrderDetailsSelectDialog.TYPE_POLICY_PROMOTION;
    private OnOrderSelectListener onOrderSelectListener;

    public interface OnOrderSelectListener {
        void orderSelectType(int orderSelectType);
    }

    public void setOnOrderSelectListener(OnOrderSelectListener onOrderSelectListener) {
        this.onOrderSelectListener = onOrderSelectListener;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialog_price_printer_order_select;
    }

    @Override
    protected int width() {
        return SizeUtils.getWidthByScale(600);
    }

    @Override
    protected void initView() {
        // Cleared first, so running initView again on the same instance rebuilds the five rows
        // instead of appending five more.
        orderSelectBeanList.clear();
        orderSelectBeanList.add(new PricePrinterOrderSelectBean("促销特价", true));
        orderSelectBeanList.add(new PricePrinterOrderSelectBean("调价单", false));
        orderSelectBeanList.add(new PricePrinterOrderSelectBean("调拨入库", false));
        orderSelectBeanList.add(new PricePrinterOrderSelectBean("收货单", false));
        orderSelectBeanList.add(new PricePrinterOrderSelectBean("价签申请", false));
        selectPos = PricePrinterOrderDetailsSelectDialog.TYPE_POLICY_PROMOTION;

        RecyclerView rvOrder = rootView.findViewById(R.id.rv_order);
        rvOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        pricePrinterOrderSelectAdapter = new PricePrinterOrderSelectAdapter(orderSelectBeanList);
        rvOrder.setAdapter(pricePrinterOrderSelectAdapter);
        pricePrinterOrderSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already selected changes nothing.
                if (position == selectPos) {
                    return;
                }
                // Only the old and new rows flip and rebind. With row 0 selected, tapping row 3
                // clears row 0, marks row 3, rebinds both and sets selectPos to 3, which sure then
                // reports.
                orderSelectBeanList.get(selectPos).setSelect(false);
                orderSelectBeanList.get(position).setSelect(true);
                pricePrinterOrderSelectAdapter.notifyItemChanged(selectPos);
                pricePrinterOrderSelectAdapter.notifyItemChanged(position);
                selectPos = position;
            }
        });
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Sure reports selectPos and closes even when no listener is set; cancel closes without
        // reporting anything.
        if (v.getId() == R.id.tv_sure) {
            if (onOrderSelectListener != null) {
                onOrderSelectListener.orderSelectType(selectPos);
            }
            // dismissAllowingStateLoss closes the dialog without throwing if the host's state was
            // already saved.
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.tv_cancel) {
            dismissAllowingStateLoss();
        }
    }
}
