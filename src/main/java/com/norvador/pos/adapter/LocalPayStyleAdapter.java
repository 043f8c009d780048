/*
 * Shows payment methods as a list of buttons and reports the chosen one to SelectPosPayListener.
 * Each bind sets the label, where a stored-value card may show a card label or its alias. It also
 * shrinks text that would not fit a third of the list width, enables or disables the button for
 * return mode, and picks a background from the bean's use, available and current flags. A tap,
 * when clicking is enabled, clears current on all beans, marks the tapped one, calls the listener
 * and redraws. The selection state is held in the beans themselves.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.utils.OnMultiClickListener;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import java.util.ArrayList;
import java.util.List;

public class LocalPayStyleAdapter extends RecyclerView.Adapter<LocalPayStyleAdapter.LocalPayStyleHolder> {
    private List<PosScaleStyleTypeBean> mCurrentListData;
    private Context mContext;
    private SelectPosPayListener mPosPayListener;
    /**
     * Taken from the parent in onCreateViewHolder and read in display for its width, so binding
     * relies on a holder having been created first.
     */
    private RecyclerView recyclerView;
    /**
     * Gate for taps: false makes every button ignore clicks while its enabled state stays
     * unchanged.
     */
    private boolean clickEnable = true;

    public LocalPayStyleAdapter(Context context, List<PosScaleStyleTypeBean> dataBeanList, SelectPosPayListener selectPosPayListener) {
        this.mContext = context;
        this.mCurrentListData = dataBeanList;
        this.mPosPayListener = selectPosPayListener;
    }

    public void setClickEnable(boolean clickEnable) {
        this.clickEnable = clickEnable;
        LogToFileUtils.getInstance().write("支付方式是否可以点击:" + clickEnable);
    }

    /**
     * Returns a new empty list when none is set. That list is not stored, so adding to it changes
     * nothing.
     */
    public List<PosScaleStyleTypeBean> getData(){
        return mCurrentListData == null ? new ArrayList<PosScaleStyleTypeBean>() : mCurrentListData;
    }

    /**
     * Only changes the beans and does not redraw; the tap handler redraws itself.
     */
    public void clearSelect() {
        if (mCurrentListData != null) {
            for (PosScaleStyleTypeBean posScaleStyleTypeBean : mCurrentListData) {
                posScaleStyleTypeBean.setCurrent(false);
            }
        }
    }

    @Override
    public LocalPayStyleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        recyclerView = (RecyclerView) parent;
        View itemView = View.inflate(mContext, R.layout.item_local_pay_style_view, null);
        RelayoutViewTool.relayoutViewWithScale(itemView, BaseApplication.mScreenWidthScale);
        return new LocalPayStyleHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LocalPayStyleHolder holder, int position) {
        holder.display(mCurrentListData.get(position));
    }

    @Override
    public int getItemCount() {
        return mCurrentListData == null ? 0 : mCurrentListData.size();
    }

    class LocalPayStyleHolder extends RecyclerView.ViewHolder {

        private Button mBtPayStyle;

        public LocalPayStyleHolder(View view) {
            super(view);
            mBtPayStyle = (Button) view.findViewById(R.id.bt_pay_style);
        }

        public void display(final PosScaleStyleTypeBean dataBean) {
            // A stored-value card shows a generic card label, chosen by isGlobalVip, while a
            // member is active and card-pay discount is off. Otherwise it shows its alias if one
            // is set, else its name.
            if ("储值卡".equals(dataBean.getPaymentTypeName())) {
                // 会员卡状态下，不支持会员卡折扣，不显示名称
                if (LibConfig.activeVipMember != null && !LibConfig.saleParamsBean.isEnableCardPayDiscount()) {
                    mBtPayStyle.setText(dataBean.isGlobalVip() ? "会员卡" : "其他卡");
                } else if (!TextUtils.isEmpty(dataBean.getPaymentTypeNameAlias())) {
                    mBtPayStyle.setText(dataBean.getPaymentTypeNameAlias());
                } else {
                    mBtPayStyle.setText(dataBean.getPaymentTypeName());
                }
            } else {
                mBtPayStyle.setText(dataBean.getPaymentTypeName());
            }
            // 每次都设置一下，不然换行之后不会回弹
            mBtPayStyle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24);
            // The limit is the list width less 28, divided by 3, minus 32. For a width of 628 that
            // is 600/3 − 32 = 168 px, so a label measured wider drops to 20 px.
            if (mBtPayStyle.getPaint().measureText(mBtPayStyle.getText().toString()) > (recyclerView.getWidth() - 28) / 3 - 32) {
                mBtPayStyle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
            } else {
                mBtPayStyle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24);
            }
            mBtPayStyle.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // A tap is taken when the bean is available, or when it is a stored-value card
                    // not marked global VIP; otherwise nothing changes.
                    if (mPosPayListener != null && clickEnable) {
                        if (dataBean.isAvailable() || ("储值卡".equals(dataBean.getPaymentTypeName())) && !dataBean.isGlobalVip()) {
                            // Only one bean is current at a time: all are cleared before the
                            // tapped one is marked, and the full redraw updates every background.
                            clearSelect();
                            dataBean.setCurrent(true);
                            mPosPayListener.selectPayStyle(dataBean, true);
                            LogToFileUtils.getInstance().write("支付方式点击:" + dataBean.getPaymentTypeName() + " alias:" + dataBean.getPaymentTypeNameAlias());
                            notifyDataSetChanged();
                        }
                    }
                }
            });
            // Return mode keeps cash enabled, enables sign-bill only with an active client user,
            // and disables the rest. setUse(false) changes the bean itself, so those methods keep
            // the no-use background after return mode ends until something sets use again.
            if (CashModeUtils.isReturnMode()) {
                // 退货状态下只还原现金、签单类型
                if (!"现金".equals(dataBean.getPaymentTypeName())) {
                    if ("签单".equals(dataBean.getPaymentTypeName()) && LibConfig.activeClientUser != null) {
                        mBtPayStyle.setEnabled(true);
                    } else {
                        dataBean.setUse(false);
                        mBtPayStyle.setEnabled(false);
                    }
                } else {
                    mBtPayStyle.setEnabled(true);
                }
            } else {
                mBtPayStyle.setEnabled(true);
            }
            // Not in use wins first. Beans in use and available show current or unselected, and
            // beans in use but not available show the select drawable.
            if (!dataBean.isUse()) {
                mBtPayStyle.setBackgroundResource(R.drawable.payment_no_use);
            } else {
                if (dataBean.isAvailable()) {
                    if (dataBean.isCurrent()) {
                        mBtPayStyle.setBackgroundResource(R.drawable.payment_current);
                    } else {
                        mBtPayStyle.setBackgroundResource(R.drawable.payment_unselect);
                    }
                } else {
                    mBtPayStyle.setBackgroundResource(R.drawable.payment_select);
                }
            }
        }
    }

    /**
     * clickable is always true when this adapter calls it.
     */
    public interface SelectPosPayListener {
        void selectPayStyle(PosScaleStyleTypeBean dataBean, boolean clickable);
    }
}
