/*
 * Shows a member's purchase records, one row each with time, amount, bill number and a card-type
 * label. The label comes from looking up the record's category id through VipCrmAmaLevelImpl on
 * every bind. Whether a row is selected is read from each bean's isSelect flag rather than kept in
 * the adapter, so a change to that flag shows only after the rows are rebound. A tap hands the
 * bean to the optional OnRecordItemClick listener and changes nothing in the adapter itself.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.dialog.vip.refundvip.PurchaseReadBean;
import com.norvador.poslib.call.impl.VipCrmAmaLevelImpl;
import com.norvador.poslib.entity.VipCRMLevelDetail;

import java.util.List;

public class VipPurchaseRecordAdapter extends RecyclerView.Adapter<VipPurchaseRecordAdapter.VipPurchaseRecordViewHold> {
    private List<PurchaseReadBean> purchaseReadBeans;
    private Context mContext;
    private OnRecordItemClick onRecordItemClick;

    /**
     * Keeps the given list by reference. A null list shows zero rows.
     */
    public VipPurchaseRecordAdapter(List<PurchaseReadBean> purchaseReadBeans, Context mContext) {
        this.purchaseReadBeans = purchaseReadBeans;
        this.mContext = mContext;
    }

    /**
     * The listener is read at click time, so setting it after binding still applies to rows
     * already on screen.
     */
    public void setOnRecordItemClick(OnRecordItemClick onRecordItemClick) {
        this.onRecordItemClick = onRecordItemClick;
    }

    @Override
    public VipPurchaseRecordViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_vip_purchase_record, parent, false);
        RelayoutViewTool.relayoutViewWithScale(inflate, BaseApplication.mScreenWidthScale);
        return new VipPurchaseRecordViewHold(inflate);
    }

    @Override
    public void onBindViewHolder(VipPurchaseRecordViewHold holder, int position) {
        final PurchaseReadBean purchaseReadBean = purchaseReadBeans.get(position);
        // Both branches set a background so that a recycled row does not keep an earlier selection
        // tag.
        if (purchaseReadBean.isSelect()) {
            holder.vSelectTag.setBackgroundResource(R.drawable.shape_radius_half_8_green);
        } else {
            holder.vSelectTag.setBackgroundResource(R.drawable.shape_radius_6_white);
        }
        // The %s format prints the value in its own string form after ¥, with no fixed number of
        // decimals.
        holder.tvOrderMoney.setText(String.format("¥%s", purchaseReadBean.getReceived_money()));
        holder.tvOrderNo.setText(purchaseReadBean.getBill_no());
        holder.tvOrderTime.setText(purchaseReadBean.getBill_time());
        // When the lookup returns null, the row shows the fallback label meaning "unknown card
        // type" instead of failing.
        VipCRMLevelDetail vipCrmLevelDetail = VipCrmAmaLevelImpl.getInstance().getVipCrmLevelDetailById(purchaseReadBean.getCategory_id());
        if (vipCrmLevelDetail == null) {
            holder.tvOrderType.setText("未知卡类型");
        } else {
            holder.tvOrderType.setText(vipCrmLevelDetail.getKind());
        }
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null check runs on every click, so taps do nothing until a listener has been
                // set.
                if (onRecordItemClick != null) {
                    onRecordItemClick.onRecordItemClick(purchaseReadBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return purchaseReadBeans == null ? 0 : purchaseReadBeans.size();
    }

    /**
     * A static holder whose package-private fields are filled directly in onBindViewHolder.
     */
    static class VipPurchaseRecordViewHold extends RecyclerView.ViewHolder {
        TextView tvOrderTime;
        TextView tvOrderType;
        TextView tvOrderMoney;
        TextView tvOrderNo;
        View vSelectTag;
        ConstraintLayout root;

        public VipPurchaseRecordViewHold(View itemView) {
            super(itemView);
            tvOrderTime = itemView.findViewById(R.id.tv_order_time);
            tvOrderType = itemView.findViewById(R.id.tv_order_type);
            tvOrderMoney = itemView.findViewById(R.id.tv_order_money);
            tvOrderNo = itemView.findViewById(R.id.tv_order_no);
            vSelectTag = itemView.findViewById(R.id.v_select_tag);
            root = itemView.findViewById(R.id.cl_root);
        }
    }


    public interface OnRecordItemClick {
        void onRecordItemClick(PurchaseReadBean bean);
    }
}
