/*
 * Lists the coupon lines of an order being returned, each with a check image that marks whether
 * that coupon is returned. A tap flips the detail's quitCoupons flag and asks the BaseExitFragment
 * to update the order; the image shows the new flag only when the row is bound again. Whether the
 * checks can be tapped depends on two adapter-wide flags, mEnableCheck and allCashReturn, and
 * setting either one rebinds all rows.
 */
package com.norvador.pos.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.ui.order.BaseExitFragment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.utils.NumberUtil;

import java.util.List;

public class OrderQuitCouponsAdapter extends RecyclerView.Adapter<OrderQuitCouponsAdapter.OrderCouponsQuitHolder> {

    private List<PosOrderDetail> mCurrentDataList;
    private BaseExitFragment mOrderQuitFragment;
    private PosOrder mCurrentPosOrder;
    private BaseActivity mContext;
    /**
     * Starts false, so every check is disabled until updateCheckEnable(true) is called.
     */
    private boolean mEnableCheck;
    /**
     * When true, every check is disabled regardless of mEnableCheck.
     */
    private boolean allCashReturn = false;

    public OrderQuitCouponsAdapter(BaseActivity context, BaseExitFragment orderQuitFragment, PosOrder currentPosOrder, List<PosOrderDetail> posOrderDetails) {
        this.mContext = context;
        this.mCurrentDataList = posOrderDetails;
        this.mOrderQuitFragment = orderQuitFragment;
        this.mCurrentPosOrder = currentPosOrder;
    }

    public void updateCheckEnable(boolean enable) {
        this.mEnableCheck = enable;
        notifyDataSetChanged();
    }

    public void setAllCashReturn(boolean allCashReturn) {
        this.allCashReturn = allCashReturn;
        notifyDataSetChanged();
    }


    @Override
    public OrderCouponsQuitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_quit_coupons_item_view, parent, false);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new OrderCouponsQuitHolder(view);
    }

    @Override
    public void onBindViewHolder(final OrderCouponsQuitHolder holder, final int position) {
        holder.display(position, mCurrentDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mCurrentDataList == null ? 0 : mCurrentDataList.size();
    }

    public class OrderCouponsQuitHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLLRootView;
        private TextView mTvGoodsName;
        private TextView mTvGoodsPrice;
        private TextView mTvGoodsDetailAccount;
        private ImageView mCbCheckCoupons;

        public OrderCouponsQuitHolder(View view) {
            super(view);
            mLLRootView = (LinearLayout) view.findViewById(R.id.ll_root_view);
            mTvGoodsName = (TextView) view.findViewById(R.id.tv_goods_detail_name);
            mTvGoodsPrice = (TextView) view.findViewById(R.id.tv_goods_deteil_price);
            mTvGoodsDetailAccount = (TextView) view.findViewById(R.id.tv_goods_deteal_account);
            mCbCheckCoupons = (ImageView) view.findViewById(R.id.iv_check_coupons);
        }

        public void display(final int position, final PosOrderDetail posOrderDetail) {
            // Shows the checked image when the line is marked for return and the normal image
            // otherwise.
            if (posOrderDetail.isQuitCoupons()) {
                mCbCheckCoupons.setImageResource(R.drawable.vip_strange_dialog_checked);
            } else {
                mCbCheckCoupons.setImageResource(R.drawable.vip_strange_dialog_check_normal);
            }
            mCbCheckCoupons.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the flag changes here; the image is repainted when the row is bound
                    // again.
                    posOrderDetail.setQuitCoupons(!posOrderDetail.isQuitCoupons());
                    mOrderQuitFragment.updateInfo(mCurrentPosOrder);
                }
            });
            // A check is enabled only when checking is allowed and the return is not all cash; for
            // example, mEnableCheck true with allCashReturn true still disables it.
            if (allCashReturn || !mEnableCheck) {
                mCbCheckCoupons.setEnabled(false);
            } else {
                mCbCheckCoupons.setEnabled(true);
            }
            // Odd rows get the light grey background, even rows white.
            if (position % 2 == 1) {
                mLLRootView.setBackgroundColor(mContext.getResources().getColor(R.color.color_f8f8f8));
            } else {
                mLLRootView.setBackgroundColor(mContext.getResources().getColor(R.color.color_white));
            }
            if (posOrderDetail != null) {
                mTvGoodsName.setText(posOrderDetail.getOrderDetailItem() + "");
                mTvGoodsPrice.setText(NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPrice()) + "元");
                // Each coupon row shows a fixed count of 1 rather than a stored quantity.
                mTvGoodsDetailAccount.setText("1");
            }
        }
    }
}
