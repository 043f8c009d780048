/*
 * Lists the payments already applied in a settlement dialog, one row per Payment with its method
 * name and amount, and optionally a delete icon. getItemCount also drives the dialog's quick-zero
 * switch: it is enabled while the list is null or empty and disabled once any payment exists.
 * Tapping delete removes the payment from the list the adapter holds, refreshes the rows and then
 * reports the payment to the dialog's deletePayment.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.dialog.BaseSettlementDialog;
import com.norvador.pos.dialog.SettlementDialog;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.utils.NumberUtil;

import java.util.List;

public class PayStyleAdapter extends RecyclerView.Adapter<PayStyleAdapter.PayStyleHolder> {
    private Context mContext;
    private List<Payment> mCurrentDataList;
    /**
     * May be null; getItemCount checks it before toggling quick-zero.
     */
    private BaseSettlementDialog settlementDialog;
    private boolean mIsShowDelete;

    /**
     * This constructor leaves mIsShowDelete false, so rows never show the delete icon.
     */
    public PayStyleAdapter(Context context, List<Payment> data, SettlementDialog dialog) {
        mContext = context;
        mCurrentDataList = data;
        settlementDialog = dialog;
    }

    public PayStyleAdapter(Context context, List<Payment> data, BaseSettlementDialog dialog, boolean isShowDelete) {
        mContext = context;
        mCurrentDataList = data;
        settlementDialog = dialog;
        mIsShowDelete = isShowDelete;
    }

    @Override
    public PayStyleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(mContext).inflate(R.layout.item_pay_style_view,parent,false);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new PayStyleHolder(view);
    }

    public void updateData(List<Payment> datas) {
        // The list is kept by reference, so deleting a row also removes the entry from the
        // caller's list.
        mCurrentDataList = datas;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PayStyleHolder holder, int position) {
            holder.display(mCurrentDataList.get(position));
    }

    @Override
    public int getItemCount() {
        // This runs every time RecyclerView asks for the count, for example after each
        // notifyDataSetChanged, so quick-zero follows the list as payments are added or deleted.
        if (mCurrentDataList != null && mCurrentDataList.size() > 0) {
            if (settlementDialog != null) {
                settlementDialog.quickZeroEnable(false);
            }
        } else {
            if (settlementDialog != null) {
                settlementDialog.quickZeroEnable(true);
            }
        }
        return mCurrentDataList != null?mCurrentDataList.size():0;
    }

    class PayStyleHolder extends RecyclerView.ViewHolder{
        private TextView mTvPaymentName, mTvPaymentAccount;
        private ImageView mIvPaymentDelete;

        public PayStyleHolder(View view) {
            super(view);
            mIvPaymentDelete = (ImageView) view.findViewById(R.id.iv_payment_delete);
            mTvPaymentName = (TextView) view.findViewById(R.id.tv_payment_name);
            mTvPaymentAccount = (TextView) view.findViewById(R.id.tv_payment_account);
        }

        public void display(final Payment payment) {
            if (payment == null) return;

            if (mIsShowDelete) {
                mIvPaymentDelete.setVisibility(View.VISIBLE);
            }
            // Stored-value card (储值卡) and sign-bill (签单) payments append card info in parentheses
            // when it is non-empty; points consumption (积分消费) and all other methods show only the
            // name. Appending "" turns a null name into the text "null".
            if ("储值卡".equals(payment.getPaymentPayBy())) {
                if (!TextUtils.isEmpty(payment.getCardShowInfo())) {
                    mTvPaymentName.setText(payment.getPaymentPayBy() + "(" + payment.getCardShowInfo() + ")");
                } else {
                    mTvPaymentName.setText(payment.getPaymentPayBy() + "");
                }
            } else if ("积分消费".equals(payment.getPaymentPayBy())) {
                mTvPaymentName.setText(payment.getPaymentPayBy() + "");
            } else if ("签单".equals(payment.getPaymentPayBy())) {
                if (!TextUtils.isEmpty(payment.getCardShowInfo())){
                    mTvPaymentName.setText(payment.getPaymentPayBy() + "(" + payment.getCardShowInfo() + ")");
                } else {
                    mTvPaymentName.setText(payment.getPaymentPayBy() + "");
                }
            } else {
                mTvPaymentName.setText(payment.getPaymentPayBy() + "");
            }
            if (mIsShowDelete) {
                mIvPaymentDelete.setVisibility(View.VISIBLE);
                mIvPaymentDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removal uses the list's equality lookup; the rows are redrawn before the
                        // dialog is told which payment went.
                        mCurrentDataList.remove(payment);
                        notifyDataSetChanged();
                        settlementDialog.deletePayment(payment);
                    }
                });
            }
            // The amount is formatted by NumberUtil and prefixed with the ¥ sign.
            mTvPaymentAccount.setText("¥" + NumberUtil.getNewFloatString(payment.getPaymentMoney()));
        }
    }
}
