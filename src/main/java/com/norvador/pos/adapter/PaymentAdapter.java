/*
 * Shows AmountPay entries as rows of a name and an amount prefixed with a full-width yen sign. The
 * list is held by reference and bound row by row. setData swaps the list without notifying, so the
 * caller must refresh the adapter before the rows change.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.entity.AmountPay;
import com.norvador.poslib.utils.NumberUtil;

import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.PaymentHolder>{
    private Context mContext;
    private List<AmountPay> payments;

    public PaymentAdapter(Context context, List<AmountPay> amountPayList) {
        mContext = context;
        payments = amountPayList;
    }

    public void setData(List<AmountPay> data){
        // No notify call is made here; rows keep their old content until the adapter is refreshed.
        payments = data;
    }

    @Override
    public PaymentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_order_right_payment_tiem,parent,false);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new PaymentHolder(view);
    }

    @Override
    public void onBindViewHolder(PaymentAdapter.PaymentHolder holder, int position) {
        holder.disPlay(payments.get(position),position);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return payments == null ? 0 : payments.size();
    }

    class PaymentHolder extends RecyclerView.ViewHolder{
        private TextView tvName,tvPrice;

        public PaymentHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.payment_by_tv);
            tvPrice = itemView.findViewById(R.id.payment_by_des_tv);
        }

        public void disPlay(AmountPay amountPay,int position){
            tvName.setText(amountPay.getName());
            // The amount goes through NumberUtil.getNewFloatString and is prefixed with ￥.
            tvPrice.setText("￥"+NumberUtil.getNewFloatString(amountPay.getAmountMoney()));
        }
    }

}
