/*
 * Shows employees as a list of name cells with single selection. The selection lives in each
 * Employee's selected flag inside the list given to the constructor, not in the adapter. A tap
 * reports the employee to the listener, rewrites the flags across the whole list and redraws every
 * row, which then mirrors its flag through setSelected.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.entity.Employee;

import java.util.List;

/**
 * 营业员Adapter
 */

public class SalesManAdapter extends RecyclerView.Adapter<SalesManAdapter.SalemanShowHolder> {
    private Context mContext;
    private List<Employee> mCurrentData;// 营业员列表
    private OnSelectEmployeeClick onSelectEmployeeClick;

    public SalesManAdapter(Context mContext, List<Employee> currentGoodsData, OnSelectEmployeeClick onSelectEmployeeClick) {
        this.mContext = mContext;
        this.mCurrentData = currentGoodsData;
        this.onSelectEmployeeClick = onSelectEmployeeClick;
    }

    @Override
    public SalemanShowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, then passed with the screen width scale to RelayoutViewTool
        // before the holder looks up its views.
        View inflate = View.inflate(mContext, R.layout.item_salesman_show_view, null);
        RelayoutViewTool.relayoutViewWithScale(inflate, BaseApplication.mScreenWidthScale);
        return new SalemanShowHolder(inflate);
    }

    @Override
    public void onBindViewHolder(SalemanShowHolder holder, int position) {
        holder.disPlay(mCurrentData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built with null shows no rows.
        return mCurrentData == null ? 0 : mCurrentData.size();
    }

    class SalemanShowHolder extends RecyclerView.ViewHolder {
        private TextView mTvEmployeeName;

        public SalemanShowHolder(View itemView) {
            super(itemView);
            mTvEmployeeName = itemView.findViewById(R.id.tv_salesman_name);
        }

        public void disPlay(final Employee employee) {
            // A null entry leaves the row as it was: no name, state or listener is set.
            if (employee == null) {
                return;
            }
            mTvEmployeeName.setText(employee.getEmployee_name());
            mTvEmployeeName.setSelected(employee.isSelected());
            mTvEmployeeName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the flags change, so inside selectGoods the list
                    // still holds the old selection.
                    if (onSelectEmployeeClick != null) {
                        onSelectEmployeeClick.selectGoods(employee);
                    }
                    // Entries match by employee number, so each entry with the tapped number
                    // becomes selected and all others clear; notifyDataSetChanged then rebinds
                    // every row.
                    for (Employee customer : mCurrentData) {
                        customer.setSelected(customer.getEmployee_num() == employee.getEmployee_num());
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    public interface OnSelectEmployeeClick {
        /**
         * 选择商品
         */
        void selectGoods(Employee currentGoodsBean);

        void cancelSelect();
    }
}
