/*
 * Offers the stored sale modes as a list of names and reports the one tapped. The name list is
 * built from SaleModeImpl in the same order. A click position therefore indexes straight back into
 * saleModeList to get the full SaleMode for OnSaleModeSelectListener. Tapping an item or cancel
 * dismisses the dialog. Its views come from ThirdSaleModeDialog_ViewBinding.
 */
package com.norvador.pos.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvador.pos.R;
import com.norvador.pos.adapter.SelectAdapter;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.poslib.call.impl.SaleModeImpl;
import com.norvador.poslib.entity.SaleMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三方销售模式弹框
 */

public class ThirdSaleModeDialog extends BaseDialog2 {
    /**
     * Both views are package-private and set by the generated binding before initView can use
     * them.
     */
    RecyclerView rvSaleMode;
    TextView tvCancel;

    private OnSaleModeSelectListener onSaleModeSelectListener;

    @Override
    protected int width() {
        return SizeUtils.getWidthByScale(500);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialog_third_sale_mode;
    }

    @Override
    protected void initView() {
        rvSaleMode.setLayoutManager(new LinearLayoutManager(getContext()));
        // Kept final so the click listener can map a row position back to its SaleMode.
        final List<SaleMode> saleModeList = SaleModeImpl.getInstance().getSaleModeList();
        List<String> selectList = new ArrayList<>();
        // A null or empty result shows an empty list, so no selection can be made.
        if (saleModeList != null && saleModeList.size() > 0) {
            for (SaleMode saleMode : saleModeList) {
                selectList.add(saleMode.getSale_mode_name());
            }
        }
        SelectAdapter selectAdapter = new SelectAdapter(selectList);
        rvSaleMode.setAdapter(selectAdapter);
        selectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onSaleModeSelectListener != null) {
                    // selectList and saleModeList have the same order and size, so position 2 in
                    // the list is saleModeList.get(2).
                    onSaleModeSelectListener.saleModeSelect(saleModeList.get(position));
                }
                // The dialog closes even when no listener is set.
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnSaleModeSelectListener(OnSaleModeSelectListener onSaleModeSelectListener) {
        this.onSaleModeSelectListener = onSaleModeSelectListener;
    }

    public interface OnSaleModeSelectListener {
        void saleModeSelect(SaleMode saleMode);
    }
}
