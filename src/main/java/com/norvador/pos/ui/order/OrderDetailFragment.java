/*
 * Right-hand pane of the bill query: shows the order picked on the left when a QueryOrderEvent of
 * command 0 arrives, with its time, member, goods lines, money summary and payments. Its buttons
 * do no work themselves; each posts a QueryOrderEvent with the shown order back to the order list
 * page, which owns the order and runs the command: 1 reprint, 2 reverse checkout (反结账), 3 return
 * (退货). The invoice button prints the order's electronic-invoice slip directly. Scan input is
 * left to the list page.
 */
package com.norvador.pos.ui.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.adapter.PaymentAdapter;
import com.norvador.pos.adapter.SelectGoodsAdapter;
import com.norvador.pos.base.BaseFragment2;
import com.norvador.pos.event.QueryOrderEvent;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.entity.AmountPay;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.utils.NumberUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only the order last picked: posOrder and posOrderDetailList are replaced on each command-0
 * event and passed back unchanged in every command this pane posts.
 */
public class OrderDetailFragment extends BaseFragment2 implements View.OnClickListener {

    private TextView tvOrderTime, tvVip, tvPhone;
    private TextView tvAmountPrice, tvPreferential, tvOrderPreferential, tvRoundPreferential, tvCoupons, tvAmountReceive;
    private RecyclerView rcvSelectGoods, rcvPayment;
    private SelectGoodsAdapter selectGoodsAdapter;
    private PaymentAdapter paymentAdapter;
    /**
     * Backing list for the goods adapter, which is built with this same list, so showOrder clears
     * and refills it in place rather than replacing it.
     */
    private final List<PosOrderDetail> posOrderDetails = new ArrayList<>();
    /**
     * Backing list for the payment adapter; showOrder rebuilds it from the order's payments as
     * name and amount pairs.
     */
    private final List<AmountPay> amountPays = new ArrayList<>();

    /**
     * The order shown, with the lines it came with; null until an order is picked.
     */
    private PosOrder posOrder;
    /**
     * Goods lines as they arrived in the selection event; they are copied into posOrderDetails for
     * display and sent back unchanged with commands 1 to 3.
     */
    private List<PosOrderDetail> posOrderDetailList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_detail;
    }

    /**
     * Binds the views and both adapters, then calls showOrder, so an order that arrived while the
     * views did not exist yet is drawn now.
     */
    @Override
    protected void initViews(View view) {
        tvOrderTime = view.findViewById(R.id.fragment_order_center_order_time);
        tvVip = view.findViewById(R.id.fragment_order_center_vip);
        tvPhone = view.findViewById(R.id.tv_phone);
        tvAmountPrice = view.findViewById(R.id.fragment_order_right_product_amount_price);
        tvPreferential = view.findViewById(R.id.fragment_order_right_product_preferential);
        tvOrderPreferential = view.findViewById(R.id.fragment_order_right_product_order_preferential);
        tvRoundPreferential = view.findViewById(R.id.fragment_order_right_order_round_preferential);
        tvCoupons = view.findViewById(R.id.fragment_order_right_coupons_tv);
        tvAmountReceive = view.findViewById(R.id.fragment_order_right_product_amount_receive);
        rcvSelectGoods = view.findViewById(R.id.rcv_select_goods);
        rcvPayment = view.findViewById(R.id.fragment_order_right_payment_recycle);

        rcvSelectGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        selectGoodsAdapter = new SelectGoodsAdapter(posOrderDetails, true);
        rcvSelectGoods.setAdapter(selectGoodsAdapter);
        rcvPayment.setLayoutManager(new LinearLayoutManager(getContext()));
        paymentAdapter = new PaymentAdapter(getContext(), amountPays);
        rcvPayment.setAdapter(paymentAdapter);

        view.findViewById(R.id.fragment_order_bottom_print).setOnClickListener(this);
        view.findViewById(R.id.fragment_order_bottom_exit).setOnClickListener(this);
        view.findViewById(R.id.fragment_order_bottom_return_goods).setOnClickListener(this);
        view.findViewById(R.id.tv_print_invoice).setOnClickListener(this);
        // No command of the list page goes with this button.
        view.findViewById(R.id.fragment_order_bottom_change).setVisibility(View.GONE);
        showOrder();
    }

    /**
     * 选中订单后展示订单详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryEvent(QueryOrderEvent event) {
        // Only command 0 is a selection; events with commands 1 to 3, such as the ones onClick
        // posts, are left to the order list page.
        if (event.getCommandType() != 0) {
            return;
        }
        posOrder = event.getPosOrder();
        posOrderDetailList = event.getPosOrderDetailList();
        showOrder();
    }

    private void showOrder() {
        // The views are bound only in initViews; until then an event just stores the order, and
        // initViews draws it later.
        if (tvOrderTime == null) {
            return;
        }
        posOrderDetails.clear();
        amountPays.clear();
        // With no order picked every text is blanked, and both lists stay empty after the clear
        // above.
        if (posOrder == null) {
            tvOrderTime.setText("");
            tvVip.setText("");
            tvPhone.setText("");
            tvAmountPrice.setText("");
            tvPreferential.setText("");
            tvOrderPreferential.setText("");
            tvRoundPreferential.setText("");
            tvCoupons.setText("");
            tvAmountReceive.setText("");
        } else {
            tvOrderTime.setText(posOrder.getOrderTime());
            tvVip.setText(TextUtils.isEmpty(posOrder.getOrderPrintedNum()) ? "" : VipUtil.getInstance().getVipPrintNum(posOrder.getOrderPrintedNum(), VipUtil.TYPE_MAIN_SCREEN));
            tvPhone.setText(TextUtils.isEmpty(posOrder.getOrderCardPhone()) ? "" : VipUtil.getInstance().getVipPhone(posOrder.getOrderCardPhone(), VipUtil.TYPE_MAIN_SCREEN));
            // 商品总额 = 实付 + 单品优惠 + 用券金额
            tvAmountPrice.setText("￥" + NumberUtil.getNewFloatString(posOrder.getOrderPaymentMoney() + posOrder.getOrderDiscountMoney() + posOrder.getOrderCouponTotalMoney()));
            tvPreferential.setText("￥" + NumberUtil.getNewFloatString(posOrder.getOrderDiscountMoney()));
            tvOrderPreferential.setText("￥" + NumberUtil.getNewFloatString(posOrder.getOrderMgrDiscountMoney()));
            // The rounding shown adds the order's round amount and its quick-zero money, e.g. 0.03
            // and 0.20 give 0.23.
            tvRoundPreferential.setText("￥" + NumberUtil.getNewFloatString(posOrder.getOrderRound() + posOrder.getQuickZeroMoney()));
            tvCoupons.setText("￥" + NumberUtil.getNewFloatString(posOrder.getOrderCouponTotalMoney()));
            if (posOrderDetailList != null) {
                posOrderDetails.addAll(posOrderDetailList);
            }
            // The received total is summed from the payments rather than read from the order: cash
            // 50 and card 40.5 give 90.5.
            float receive = 0;
            List<Payment> payments = posOrder.getPayments();
            if (payments != null) {
                for (Payment payment : payments) {
                    AmountPay amountPay = new AmountPay();
                    amountPay.setName(payment.getPaymentPayBy());
                    amountPay.setAmountMoney(payment.getPaymentMoney());
                    amountPays.add(amountPay);
                    receive = NumberUtil.add(receive, payment.getPaymentMoney());
                }
            }
            tvAmountReceive.setText("￥" + NumberUtil.getNewFloatString(receive));
        }
        // Both adapters are refreshed on every call, the empty case included, so clearing the
        // order also empties the lists on screen.
        selectGoodsAdapter.setNewData(posOrderDetails);
        paymentAdapter.setData(amountPays);
        paymentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Every button needs a picked order; without one only the hint is shown and nothing is
        // posted or printed.
        if (posOrder == null) {
            toastShort(getString(R.string.please_select_posorder_first));
            return;
        }
        switch (v.getId()) {
            case R.id.fragment_order_bottom_print:
                EventBus.getDefault().post(new QueryOrderEvent(1, posOrder, posOrderDetailList));
                break;
            case R.id.fragment_order_bottom_exit:
                EventBus.getDefault().post(new QueryOrderEvent(2, posOrder, posOrderDetailList));
                break;
            case R.id.fragment_order_bottom_return_goods:
                EventBus.getDefault().post(new QueryOrderEvent(3, posOrder, posOrderDetailList));
                break;
            case R.id.tv_print_invoice:
                // The invoice slip is printed here with the order's book code, branch and order
                // number, without going through the list page.
                PrintUtil.printInvoice(posOrder.getSystemBookCode(), posOrder.getBranchNum(), posOrder.getOrderNo());
                break;
        }
    }

    /**
     * Tells BaseFragment2 that this fragment takes part in events; onQueryEvent depends on
     * receiving QueryOrderEvent.
     */
    @Override
    protected boolean shouldBindEvent() {
        return true;
    }

    /**
     * Returns false so that scan input is not handled by this pane.
     */
    @Override
    public boolean scanEnable() {
        return false;
    }
}
