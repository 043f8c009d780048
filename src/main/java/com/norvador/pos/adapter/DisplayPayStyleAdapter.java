/*
 * Lists the payments of an order on the second display, one row per Payment, with its pay-by name
 * and its money amount. The adapter holds the caller's list by reference, and the holder's display
 * method copies the two values into text views; a null list shows no rows.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.entity.order.Payment;

import java.util.List;

public class DisplayPayStyleAdapter extends RecyclerView.Adapter<DisplayPayStyleAdapter.PayStyleHolder> {
    private Context mContext;
    private List<Payment> mCurrentDataList;


    public DisplayPayStyleAdapter(Context context, List<Payment> list) {
        this.mContext = context;
        this.mCurrentDataList = list;
    }

    @NonNull
    @Override
    public PayStyleHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflating with the parent but not attaching lets the row keep the layout params from its
        // XML before RelayoutViewTool rescales it by screen width.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_display_pay_style_view, viewGroup, false);
        RelayoutViewTool.relayoutViewWithScale(inflate, BaseApplication.mScreenWidthScale);
        return new PayStyleHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull PayStyleHolder payStyleHolder, int i) {
        payStyleHolder.display(mCurrentDataList.get(i));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a row in that case.
        return mCurrentDataList == null ? 0 : mCurrentDataList.size();
    }


    class PayStyleHolder extends RecyclerView.ViewHolder {

        private TextView mTvPaymentName;
        private TextView mTvPaymentAccount;

        public PayStyleHolder(@NonNull View itemView) {
            super(itemView);
            mTvPaymentName = (TextView) itemView.findViewById(R.id.tv_payment_name);
            mTvPaymentAccount = (TextView) itemView.findViewById(R.id.tv_payment_account);
        }

        public void display(Payment payment) {
            // Appending an empty string turns each value, whatever its type, into text for
            // setText.
            mTvPaymentName.setText(payment.getPaymentPayBy() + "");
            mTvPaymentAccount.setText(payment.getPaymentMoney() + "");
        }
    }
}
