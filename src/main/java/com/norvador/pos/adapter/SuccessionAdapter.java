/*
 * Lists the amounts paid with each payment method, one row per AmountPay showing its name and
 * money. setData swaps the list without notifying, so the caller must request the redraw.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.entity.AmountPay;

import java.util.List;

public class SuccessionAdapter extends RecyclerView.Adapter<SuccessionAdapter.PaymentHolder> {

    private List<AmountPay> payments;
    private Context mContext;

    public SuccessionAdapter(Context mContext, List<AmountPay> amountPays) {
        this.mContext = mContext;
        payments = amountPays;
    }

    public void setData(List<AmountPay> data) {
        payments = data;
    }

    @Override
    public PaymentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_succession_payment_tiem, parent, false);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new PaymentHolder(view);
    }

    @Override
    public void onBindViewHolder(PaymentHolder holder, int position) {
        holder.disPlay(payments.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return payments == null ? 0 : payments.size();
    }

    class PaymentHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvPrice;
        private LinearLayout layout;

        public PaymentHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.succession_payment_by_tv);
            tvPrice = (TextView) itemView.findViewById(R.id.succession_payment_by_des_tv);
            layout = (LinearLayout) itemView.findViewById(R.id.succession_payment_by_lay);
        }

        public void disPlay(AmountPay payment, int position) {

            // Even positions get color_f8f8f8 and odd ones white, so rows 0, 1 and 2 alternate
            // f8f8f8, white, f8f8f8. Both branches set a background because a recycled holder
            // keeps its previous one.
            if (position % 2 == 0) {
                layout.setBackground(mContext.getResources().getDrawable(R.color.color_f8f8f8));
            } else {
                layout.setBackground(mContext.getResources().getDrawable(R.color.white));
            }
            tvName.setText(payment.getName());
            // %1.2f always prints two decimals, so 12.5 shows ￥12.50.
            tvPrice.setText("￥" + String.format("%1.2f", payment.getAmountMoney()));
        }
    }
}
