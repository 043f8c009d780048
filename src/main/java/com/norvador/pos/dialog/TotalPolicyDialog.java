/*
 * Full-screen dialog that lets the cashier add promotional goods to an order before settling it,
 * without touching the original order until a button is pressed. The constructor keeps the
 * original order and takes a copy. Both adapters receive this dialog and the shared selection
 * list. After that list changes, updateSelectData rebuilds the copy's details, recalculates both
 * orders and refreshes the money summary. Confirm settles the copy and jump settles the original;
 * fromType chooses which OnTotalPolicyListener callback receives the order, and callbacks need a
 * listener set through setSelectGoodsEnd.
 */
package com.norvador.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.adapter.AllPolicyAdapter;
import com.norvador.pos.adapter.SelectPolicyGoodsAdapter;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.widget.SwipeItemLayout;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.BasePolicyBean;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PosOrderCalcUtil;
import com.norvador.poslib.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TotalPolicyDialog extends Dialog implements View.OnClickListener {

    private RecyclerView mRcvSelectPolicyView;
    private RecyclerView mRcvPolicyView;
    private SelectPolicyGoodsAdapter mSelectGoodsAdapter;
    /**
     * Goods picked in this dialog; the same list instance is given to both adapters, so it must be
     * changed in place and never reassigned.
     */
    private List<PosOrderDetail> posOrderDetailList = new ArrayList<>();
    private WindowManager.LayoutParams wl;
    private View view;
    private OnTotalPolicyListener onTotalPolicyListener;
    private List<BasePolicyBean> basePolicyBeanList;
    private ImageView mIvEmptyView;
    private TextView mTvCurrentWeight;
    /**
     * Last weight passed to resetWeight after NumberUtil.getNewLongFloat; public so code holding
     * the dialog can read it.
     */
    public float mGoodsWeight = 0;
    /**
     * Order as it was when the dialog opened; its detail list is never replaced here, but
     * updateSelectData and the jump button recalculate it in place.
     */
    public PosOrder mOldPosOrder;
    /**
     * Working copy that receives the selected goods; confirm settles this one, so the caller gets
     * a new order object and the original is left as the fallback.
     */
    private PosOrder mClonePosOrder;
    private TextView mTvOldPosOrderMoney;
    private TextView mTvNewAddDiscountMoney;
    private TextView mTvNewAddPaymentMoney;
    private TextView mTvNewTotalMoney;

    /**
     * 1 routes to onShowSettlementDialog, 2 to onShowCardSettlementDialog, 3 to
     * onSettlementForOnline; any other value still dismisses but sends no order on confirm or
     * jump.
     */
    public int fromType = 1;

    public TotalPolicyDialog(PosOrder oldPosOrder, Context context, List<BasePolicyBean> basePolicyBeans, int fromType) {
        super(context, R.style.DialogStyle);
        mOldPosOrder = oldPosOrder;
        basePolicyBeanList = basePolicyBeans;
        this.fromType = fromType;
        // The copy is taken once; updateSelectData later replaces only its detail list, always
        // starting again from the original's details.
        mClonePosOrder = RetailPosManager.getInstance().copyPosOrder(mOldPosOrder);
    }

    public void showToast(String content) {
        CustomToast.toastShort(content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(getContext(), R.layout.dialog_total_policy, null);
        // The inflated layout is scaled by the screen-width factor before it becomes the content
        // view, so sizes match the device.
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        wl = getWindow().getAttributes();
        // MATCH_PARENT in both directions makes the dialog cover the whole screen; the change is
        // applied after setContentView.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(wl);
        // Neither outside taps nor the back key close it, so the dialog ends only through its
        // three buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    private void initView() {
        findViewById(R.id.bt_dialog_cancel).setOnClickListener(this);
        findViewById(R.id.bt_dialog_confirm).setOnClickListener(this);
        findViewById(R.id.bt_jump).setOnClickListener(this);
        mTvCurrentWeight = (TextView) findViewById(R.id.tv_current_weight_show);
        mIvEmptyView = (ImageView) findViewById(R.id.iv_select_goods_empty);
        mRcvSelectPolicyView = (RecyclerView) findViewById(R.id.rcv_select_policy_goods);
        mRcvSelectPolicyView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSelectGoodsAdapter = new SelectPolicyGoodsAdapter(getContext(), posOrderDetailList, this);
        mRcvSelectPolicyView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRcvSelectPolicyView.setAdapter(mSelectGoodsAdapter);

        mRcvPolicyView = (RecyclerView) findViewById(R.id.rcv_policy_view);
        mRcvPolicyView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcvPolicyView.setAdapter(new AllPolicyAdapter(getContext(), basePolicyBeanList, this,posOrderDetailList));
        mTvOldPosOrderMoney = (TextView) findViewById(R.id.old_posorder_money);
        mTvNewAddDiscountMoney = (TextView) findViewById(R.id.new_add_discount_money);
        mTvNewAddPaymentMoney = (TextView) findViewById(R.id.new_add_payment_money);
        mTvNewTotalMoney = (TextView) findViewById(R.id.new_total_money);
        // Before anything is added, the original and new totals are equal: payable money plus
        // rounding of the original order.
        mTvOldPosOrderMoney.setText(NumberUtil.getNewFloatString(mOldPosOrder.getOrderPaymentMoney() + mOldPosOrder.getOrderRound()));
        mTvNewTotalMoney.setText(NumberUtil.getNewFloatString(mOldPosOrder.getOrderPaymentMoney() + mOldPosOrder.getOrderRound()));
    }

    /**
     * Shows the reading to three decimals followed by the configured unit when weight ratio is
     * enabled and a unit is set, otherwise followed by kg.
     */
    public void resetWeight(double weight) {
        mGoodsWeight = NumberUtil.getNewLongFloat((float) weight);
        if (LibConfig.saleParamsBean != null && LibConfig.saleParamsBean.isEnableWeightRatio() && !TextUtils.isEmpty(LibConfig.saleParamsBean.getWeightUnit())) {
            mTvCurrentWeight.setText(NumberUtil.getDotThreeString(weight) + "/" + LibConfig.saleParamsBean.getWeightUnit());
        } else {
            mTvCurrentWeight.setText(NumberUtil.getDotThreeString(weight) + "/kg");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_dialog_cancel:
                // Cancel informs only the online flow, and hands it the untouched original so that
                // flow can go on without the added goods.
                if (fromType == 3) {
                    onTotalPolicyListener.onSettlementForOnline(mOldPosOrder);
                }
                dismiss();
                break;
            case R.id.bt_dialog_confirm:
                //重新结算当前订单
                if (mClonePosOrder != null) {
                    // Payments are cleared before recalculation so earlier payment entries on the
                    // copy do not carry into the new settlement.
                    mClonePosOrder.setPayments(new ArrayList<>());
                    PosOrderCalcUtil.calcPosOrderBySettle(mClonePosOrder);
                    if (fromType == 1) {
                        if (onTotalPolicyListener != null) {
                            onTotalPolicyListener.onShowSettlementDialog(mClonePosOrder);
                        }
                    } else if (fromType == 2) {
                        // With no active member or card type there is nothing to check, so card
                        // settlement opens straight away.
                        if (LibConfig.activeVipMember == null || LibConfig.activeVipCardTypeBean == null) {
                            if (onTotalPolicyListener != null) {
                                onTotalPolicyListener.onShowCardSettlementDialog(mClonePosOrder);
                            }
                        } else {
                            // If the card type lists excluded products, the copy's details are
                            // checked; a non-empty message means some goods cannot be paid by this
                            // card, so an alert naming the card's last four print digits is shown
                            // and the dialog closes with no callback.
                            if (LibConfig.activeVipCardTypeBean.getExceptionProductBeans() != null && LibConfig.activeVipCardTypeBean.getExceptionProductBeans().size() > 0) {
                                if (mClonePosOrder.getPosOrderDetails() != null && mClonePosOrder.getPosOrderDetails().size() > 0) {
                                    String errorMsg = PosItemImpl.getInstance().checkPosOrderDetails(LibConfig.activeVipCardTypeBean, mClonePosOrder.getPosOrderDetails());
                                    if (!TextUtils.isEmpty(errorMsg)) {
                                        new CommonDialog.Builder(getContext())
                                                .setTitle("该储值卡(" + StringUtil.getLast4PrintNum(LibConfig.activeVipMember.getCard_print_num()) + ")以下商品不可用，\n请用其他方式支付！")
                                                .setContent(errorMsg)
                                                .setImgRes(R.drawable.icon_worn)
                                                .setSingle(true)
                                                .create().show();
                                        dismiss();
                                        return;//直接拦截掉，不继续往下走
                                    }
                                }
                            }
                            if (onTotalPolicyListener != null) {
                                onTotalPolicyListener.onShowCardSettlementDialog(mClonePosOrder);
                            }
                        }
                    } else if (fromType == 3) {
                        if (onTotalPolicyListener != null) {
                            onTotalPolicyListener.onSettlementForOnline(mClonePosOrder);
                        }
                    }
                }
                dismiss();
                break;
            case R.id.bt_jump:
                // Jump ignores the added goods: the original order has its payments cleared and is
                // recalculated, then is routed like confirm, but type 2 skips the excluded-product
                // check.
                if (mOldPosOrder != null) {
                    mOldPosOrder.setPayments(new ArrayList<>());
                    PosOrderCalcUtil.calcPosOrderBySettle(mOldPosOrder);
                    if (fromType == 1) {
                        if (onTotalPolicyListener != null) {
                            onTotalPolicyListener.onShowSettlementDialog(mOldPosOrder);
                        }
                    } else if (fromType == 2) {
                        if (onTotalPolicyListener != null) {
                            onTotalPolicyListener.onShowCardSettlementDialog(mOldPosOrder);
                        }
                    } else if (fromType == 3) {
                        if (onTotalPolicyListener != null) {
                            onTotalPolicyListener.onSettlementForOnline(mOldPosOrder);
                        }
                    }
                }
                dismiss();
                break;
        }
    }

    /**
     * Rebuilds the copy from scratch on every call. Example: an original with 3 details and 2
     * selected goods gives a copy with 5 details, originals first. Both orders are recalculated so
     * the summary compares fresh figures.
     */
    public void updateSelectData() {
        List<PosOrderDetail> posOrderDetails = new ArrayList<>();
        posOrderDetails.addAll(mOldPosOrder.getPosOrderDetails());
        posOrderDetails.addAll(posOrderDetailList);
        mClonePosOrder.setPosOrderDetails(posOrderDetails);
        PosOrderCalcUtil.calcPosOrderBySettle(mClonePosOrder);
        PosOrderCalcUtil.calcPosOrderBySettle(mOldPosOrder);
        // The empty placeholder is shown only while nothing is selected.
        if (posOrderDetailList.size() > 0) {
            mIvEmptyView.setVisibility(View.GONE);
        } else {
            mIvEmptyView.setVisibility(View.VISIBLE);
        }
        mSelectGoodsAdapter.notifyDataSetChanged();
        if (posOrderDetailList.size() > 0) {
            // Scrolls to the last entry so the most recent selection is visible.
            mRcvSelectPolicyView.scrollToPosition(posOrderDetailList.size() - 1);
        }
        mTvOldPosOrderMoney.setText(NumberUtil.getNewFloatString(mOldPosOrder.getOrderPaymentMoney() + mOldPosOrder.getOrderRound()));
        // Added discount is the copy's discount minus the original's. Example: 5.50 against 2.00
        // shows 3.50.
        mTvNewAddDiscountMoney.setText(NumberUtil.getNewFloatString(mClonePosOrder.getOrderDiscountMoney() - mOldPosOrder.getOrderDiscountMoney()));
        // Extra amount to pay compares totals including rounding. Example: copy 68.50 with
        // rounding -0.50 against original 50.00 with rounding 0 shows 18.00.
        mTvNewAddPaymentMoney.setText(NumberUtil.getNewFloatString(mClonePosOrder.getOrderPaymentMoney() + mClonePosOrder.getOrderRound() -
                mOldPosOrder.getOrderPaymentMoney() - mOldPosOrder.getOrderRound()));
        mTvNewTotalMoney.setText(NumberUtil.getNewFloatString(mClonePosOrder.getOrderPaymentMoney() + mClonePosOrder.getOrderRound()));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Stores the listener used by all three buttons; a later call replaces it for subsequent
     * clicks.
     */
    public void setSelectGoodsEnd(OnTotalPolicyListener onTotalPolicyListener) {
        this.onTotalPolicyListener = onTotalPolicyListener;
    }

    /**
     * Each callback receives the order to settle: the recalculated copy after confirm, the
     * original after jump or cancel.
     */
    public interface OnTotalPolicyListener {
        void onShowSettlementDialog(PosOrder posOrder);

        void onShowCardSettlementDialog(PosOrder posOrder);

        void onSettlementForOnline(PosOrder posOrder);
    }

}
