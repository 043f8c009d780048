/*
 * Runs the settlement dialog's payment step for a POS order: it tracks the pay style the cashier
 * picked, fills the amount fields, and hands online and NongXin payments to child dialogs. Each
 * child dialog reports back through a callback. The callback fills in a Payment, adds it to the
 * current payment list, recalculates the order with PosOrderCalcUtil and, once the balance is
 * below 0.01, saves the order and tells the OnSettlementListener. Subclasses supply the keyboard,
 * adapter and selection callbacks. settlePosOrder, mCurrentPayment and mCurrentPayList must be set
 * before any pay dialog is opened, because the callbacks use them without null checks.
 */
package com.norvador.pos.dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.norvador.pos.adapter.LocalPayStyleAdapter;
import com.norvador.pos.adapter.PayStyleAdapter;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.model.PayResultBean;
import com.norvador.pos.ui.doublescreen.CustomerEngine;
import com.norvador.pos.ui.grouppay.PayInputBarDialog;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.pos.ui.vip.presmsend.PresmsendView;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.poslib.call.impl.CardChangeImpl;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PosOrderCalcUtil;
import com.norvador.poslib.utils.PosOrderOperationUtil;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TagUtils;
import java.util.List;

public abstract class BaseSettlementDialog extends BaseDialog2 implements View.OnClickListener, AutoKeyboardView.OnOkClick
        , AutoKeyboardView.onCancelClick, LocalPayStyleAdapter.SelectPosPayListener
        , AutoKeyboardView.onStartInputClick, PresmsendView, CouponsView {

    LinearLayout mLlQuitCardView;
    EditText mEtInputMoney;
    TextView mTvPayHintText;
    TextView mTvBalanceShow;
    TextView mTvReturnModeShow;
    TextView mTvCardResidueMoney;
    protected PosOrder settlePosOrder;
    private PayStyleAdapter mAdapter;
    /**
     * Payment being built for the chosen style; the online-pay callbacks fill this same object, so
     * it must be set before showAggregationPayDialog runs.
     */
    private Payment mCurrentPayment;
    /**
     * Null means no pay style is chosen; onQuickInput refuses input in that state and
     * clearInputPayStyle resets it.
     */
    PosScaleStyleTypeBean mCurrentStyleBean = null;
    OnSettlementListener onSettlementListener;
    protected VipUserInfo inputVipInfo;
    private PayInputBarDialog payInputBarDialog;
    /**
     * Payments added here are the same objects the callbacks keep changing afterwards, so later
     * edits to them also show in the list.
     */
    private List<Payment> mCurrentPayList;


    /**
     * Splits the payment's change by the card-change type. The remainder goes to the order's card
     * change and the rest stays as cash change. Example with paymentChange 7.6: "小于1元" gives 7.6 -
     * 7 = 0.6 and leaves change 7; "小于5元" gives 7.6 - 5 = 2.6 and leaves 5; "小于10元" gives 7.6 - 0
     * = 7.6 and leaves 0.
     */
    private void resetPosOrderByCardChange(Payment mCurrentPayment, PosOrder pos) {
        float orderCardChange = pos.getOrderCardChange();
        float paymentChange = mCurrentPayment.getPaymentChange();
        if ("小于1元".equals(CardChangeImpl.getInstance().changeType())) {
            orderCardChange = NumberUtil.sub(paymentChange, (int) paymentChange);
        } else if ("小于5元".equals(CardChangeImpl.getInstance().changeType())) {
            // The cast binds before the division, so the integer part is rounded down to a
            // multiple of 5 by integer division: 7 / 5 * 5 = 5.
            orderCardChange = NumberUtil.sub(paymentChange, (int) paymentChange / 5 * 5);
        } else if ("小于10元".equals(CardChangeImpl.getInstance().changeType())) {
            orderCardChange = NumberUtil.sub(paymentChange, (int) paymentChange / 10 * 10);
        }
        // If no type matched, the order's existing card change is kept and is still applied here
        // whenever it is nonzero.
        if (orderCardChange != 0f) {
            mCurrentPayment.setPaymentChange(NumberUtil.sub(paymentChange, orderCardChange));
            pos.setOrderChange(mCurrentPayment.getPaymentChange());
            pos.setOrderCardChange(orderCardChange);
        }
    }

    /**
     * Only the hint view is null-checked; the other views are assumed to exist whenever it does.
     */
    private void clearInputPayStyle() {
        if (null != mTvPayHintText) {
            mTvPayHintText.setText("请选择支付方式");
            mLlQuitCardView.setVisibility(View.GONE);
            mTvCardResidueMoney.setVisibility(View.GONE);
            hideCardPayPresentMsg();
            mCurrentStyleBean = null;
        }
    }

    /**
     * An empty argument shows the order balance; otherwise inputmoney must parse as a float,
     * because a NumberFormatException is not caught here. The same value goes into all three
     * views.
     */
    final void resetPayBalance(String inputmoney) {
        mTvBalanceShow.setText("¥" + NumberUtil.getNewFloatString(TextUtils.isEmpty(inputmoney) ? settlePosOrder.getOrderBalance() : Float.parseFloat(inputmoney)));
        mEtInputMoney.setText(NumberUtil.getNewFloatString(TextUtils.isEmpty(inputmoney) ? settlePosOrder.getOrderBalance() : Float.parseFloat(inputmoney)));
        mTvReturnModeShow.setText(NumberUtil.getNewFloatString(TextUtils.isEmpty(inputmoney) ? settlePosOrder.getOrderBalance() : Float.parseFloat(inputmoney)));
        // Selecting the whole text makes the next keystroke replace the amount instead of
        // appending to it.
        mEtInputMoney.selectAll();
        mEtInputMoney.requestFocus();
    }

    private void showAggregationPayDialog() {
        String subject = "POS消费";
        payInputBarDialog = new PayInputBarDialog(getContext(), settlePosOrder, false
                , subject, false);
        payInputBarDialog.setCancelable(false);

        // Only success and unknown results change the order; on failure the callback does nothing,
        // so the order and payment list stay as they were.
        payInputBarDialog.setOnPayResultListener(new PayInputBarDialog.PayResultListener() {
            @Override
            public void onPayResultSuccess(PayResultBean resultBean) {
                LogToFileUtils.getInstance().write("在线订单支付成功后开始处理POS页面及订单保存");
                settlePosOrder.setTransactionNo(resultBean.getTransaction_no());
                KeyGeneratorBizday paymentKGObject = KeyGeneratorBizdayImpl.getInstance().createPaymentKG(
                        LibConfig.activeShiftTable.getSystemBookCode(),
                        LibConfig.activeShiftTable.getBranchNum(),
                        LibConfig.activeShiftTable.getShiftTableBizday(),
                        "PAYMENT",
                        LibConfig.activePosMachine.getPos_machine_sequence());
                // Each payment gets a new number from the shift's book code, branch, bizday and
                // POS machine sequence.
                mCurrentPayment.setPaymentNo(paymentKGObject.getKeyGBString());
                mCurrentPayment.setPaymentReceive(settlePosOrder.getOrderBalance());
                mCurrentPayment.setPaymentMoney(settlePosOrder.getOrderBalance());
                mCurrentPayment.setPaymentPaid(settlePosOrder.getOrderBalance());
                // The amounts the gateway reports are divided by 100 before they are stored on the
                // payment.
                mCurrentPayment.setPaymentBuyerMoney(NumberUtil.div(resultBean.getBuyerPayAmount(), 100.0F));//付款金额
                mCurrentPayment.setPaymentReceiptMoney(NumberUtil.div(resultBean.getReceiptAmount(), 100.0F));//实收金额
                mCurrentPayment.setPaymentPayBy(StringUtil.getFinalPayName(resultBean.getPay_type()));
                mCurrentPayment.setPayment_transaction_no(resultBean.getTransaction_no());
                mCurrentPayment.setPaymentCardBalance(0.00f);
                mCurrentPayment.setPaymentChange(NumberUtil.sub(mCurrentPayment.getPaymentReceive(), mCurrentPayment.getPaymentMoney()));
                mCurrentPayment.setPaymentAcctNo("POS消费");

                mCurrentPayList.add(mCurrentPayment);
                // When the charged amount differs from the receipt amount and the gateway reported
                // both amounts as nonzero, the gap is added to the order's manager discount and
                // the payment amounts are lowered by it. The payment is already in the list, so
                // the list sees these changes.
                if (mCurrentPayment.getPaymentMoney() != resultBean.getReceiptAmount() && resultBean.getBuyerPayAmount() != 0f && resultBean.getReceiptAmount() != 0f) {
                    float disCountMoney = mCurrentPayment.getPaymentMoney() - resultBean.getReceiptAmount();
                    settlePosOrder.setOrderMgrDiscountMoney(settlePosOrder.getOrderMgrDiscountMoney() + disCountMoney);
                    mCurrentPayment.setPaymentReceive(settlePosOrder.getOrderBalance() - disCountMoney);
                    mCurrentPayment.setPaymentMoney(settlePosOrder.getOrderBalance() - disCountMoney);
                    mCurrentPayment.setPaymentPaid(settlePosOrder.getOrderBalance() - disCountMoney);
                }
                // The buyer id goes to the Alipay or WeChat field depending on the pay name, and
                // the bill number is the order number with the pay number appended when there is
                // one.
                if (!TextUtils.isEmpty(mCurrentPayment.getPaymentPayBy())) {
                    if (mCurrentPayment.getPaymentPayBy().contains("支付宝")) {
                        settlePosOrder.setAlipayUserId(resultBean.getBuyer_user_id());
                    } else if (mCurrentPayment.getPaymentPayBy().contains("微信")) {

                        settlePosOrder.setOpenId(resultBean.getBuyer_user_id());
                    }
                    String billNo = settlePosOrder.getOrderNo() + (TextUtils.isEmpty(settlePosOrder.getOrderPayNo()) ? "" : settlePosOrder.getOrderPayNo());
                    mCurrentPayment.setPaymentBillNo(billNo);
                    TagUtils.addPaymentMemo(mCurrentPayment);
                }
                PosOrderCalcUtil.calcPosOrderBySettle(settlePosOrder);
                mAdapter.notifyDataSetChanged();
                CustomerEngine.getInstance(BaseApplication.getInstance()).setRefreshLayout(2, settlePosOrder);
                // A balance under 0.01 counts as fully paid. The listener is told and the dialog
                // is closed only if startInsertOrder returns true; otherwise the dialog stays
                // open.
                if (settlePosOrder.getOrderBalance() < 0.01f) {//单据金额为0
                    if(PosOrderOperationUtil.startInsertOrder(settlePosOrder, 4)){
                        if (null != onSettlementListener) {
                            onSettlementListener.onUpdatePosOrder(settlePosOrder);
                            onSettlementListener.onSettlementResult(4);
                        }
                        dismissAllowingStateLoss();
                    }

                } else {
                    LogToFileUtils.getInstance().write("订单待支付剩余:"+settlePosOrder.getOrderBalance());
                }
            }

            @Override
            public void onPayUnknown() {
                CustomToast.toastShort("当前支付状态未知，请稍后及时处理！");
                LogToFileUtils.getInstance().write("在线支付状态未知");
                // The pay number is reported, or the order number when there is no pay number, so
                // the listener can follow up on the unsettled payment.
                if (null != onSettlementListener) {
                    onSettlementListener.onUploadOrderPayNo(TextUtils.isEmpty(settlePosOrder.getOrderPayNo()) ? settlePosOrder.getOrderNo() : settlePosOrder.getOrderPayNo());
                }
                // The whole remaining balance is booked as one "在线支付" payment, with the member
                // info stored as JSON.
                if (null != mCurrentPayment) {
                    KeyGeneratorBizday paymentKGObject = KeyGeneratorBizdayImpl.getInstance().createPaymentKG(
                            LibConfig.activeShiftTable.getSystemBookCode(),
                            LibConfig.activeShiftTable.getBranchNum(),
                            LibConfig.activeShiftTable.getShiftTableBizday(),
                            "PAYMENT",
                            LibConfig.activePosMachine.getPos_machine_sequence());
                    mCurrentPayment.setPaymentNo(paymentKGObject.getKeyGBString());
                    mCurrentPayment.setPaymentReceive(settlePosOrder.getOrderBalance());
                    mCurrentPayment.setPaymentMoney(settlePosOrder.getOrderBalance());
                    mCurrentPayment.setPaymentBuyerMoney(mCurrentPayment.getPaymentMoney());
                    mCurrentPayment.setPaymentPaid(settlePosOrder.getOrderBalance());
                    mCurrentPayment.setPaymentPayBy("在线支付");
                    mCurrentPayment.setPaymentBalance(settlePosOrder.getOrderBalance());
                    mCurrentPayment.setPaymentCardBalance(settlePosOrder.getOrderBalance());
                    mCurrentPayment.setPaymentChange(NumberUtil.sub(mCurrentPayment.getPaymentReceive(), mCurrentPayment.getPaymentMoney()));
                    mCurrentPayment.setVipInfoJson(GsonUtils.getInstance().toJson(inputVipInfo));
                    String billNo = settlePosOrder.getOrderNo() + (TextUtils.isEmpty(settlePosOrder.getOrderPayNo()) ? "" : settlePosOrder.getOrderPayNo());
                    mCurrentPayment.setPaymentBillNo(billNo);
                    mCurrentPayList.add(mCurrentPayment);
                }
                PosOrderCalcUtil.calcPosOrderBySettle(settlePosOrder);
                // The order is saved with status 16 and the dialog closes whatever
                // startInsertOrder returns; this differs from the success path, which checks the
                // result.
                PosOrderOperationUtil.startInsertOrder(settlePosOrder, 16);

                if (null != onSettlementListener) {
                    onSettlementListener.onSettlementResult(16);
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onPayResultFailure() {
            }
        });
        // However the pay dialog closes, the selection and chosen style are cleared, so the
        // cashier has to pick a pay style again.
        payInputBarDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                clearSelect();
                clearInputPayStyle();
            }
        });
        payInputBarDialog.show();



    }


    /**
     * The context is cast to HomeActivity, so this dialog only works when HomeActivity hosts it.
     */
    private void showNongXinPayDialog(Payment currentPayMs) {
        NongxingPayDialog nongxingPayDialog = new NongxingPayDialog((HomeActivity) getContext(), settlePosOrder);
        nongxingPayDialog.setCancelable(false);
        nongxingPayDialog.setOnPayResultListener(new NongxingPayDialog.PayResultListener() {
            @Override
            public void onPayResultSuccess() {

                // The payment covers the whole balance, so its change works out to zero.
                currentPayMs.setPaymentReceive(settlePosOrder.getOrderBalance());
                currentPayMs.setPaymentMoney(settlePosOrder.getOrderBalance());
                currentPayMs.setPaymentBuyerMoney(currentPayMs.getPaymentMoney());
                currentPayMs.setPaymentPaid(currentPayMs.getPaymentMoney());
                currentPayMs.setPaymentChange(currentPayMs.getPaymentReceive() - currentPayMs.getPaymentMoney());
                mCurrentPayList.add(currentPayMs);


                PosOrderCalcUtil.calcPosOrderBySettle(settlePosOrder);
                // The save result is ignored here, and the dialog closes only when the balance
                // drops below 0.01.
                if (settlePosOrder.getOrderBalance() < 0.01f) {//单据金额为0
                    PosOrderOperationUtil.startInsertOrder(settlePosOrder, 4);

                    CustomerEngine.getInstance(BaseApplication.getInstance()).setRefreshLayout(2, settlePosOrder);
                    LogToFileUtils.getInstance().write("农信支付:支付成功");
                    if (null != onSettlementListener) {
                        onSettlementListener.onUpdatePosOrder(settlePosOrder);
                        onSettlementListener.onSettlementResult(4);
                    }
                    dismissAllowingStateLoss();
                }
            }

            // Failure and unknown results only show a toast and write a log; currentPayMs is not
            // added to the list, so the order is left unchanged.
            @Override
            public void onPayResultFailure() {
                CustomToast.toastShort("当前支付失败！");
                LogToFileUtils.getInstance().write("农信支付:支付失败");
            }

            @Override
            public void onPayUnknown() {
                CustomToast.toastShort("当前支付状态未知，请稍后及时处理！");
                LogToFileUtils.getInstance().write("农信支付:支付状态未知");
            }
        });
        nongxingPayDialog.show();

    }

    /**
     * Adds a fixed amount to the entered cash, for example "12.5" plus 50 gives 62.5 formatted by
     * getNewFloatString. An empty field counts as 0.00. This only works when a style named "现金" is
     * selected.
     */
    @Override
    public void onQuickInput(int inmey) {
        if (mCurrentStyleBean == null) {
            CustomToast.toastShort("还未选支付方式");
            return;
        }
        if (!"现金".equals(mCurrentStyleBean.getPaymentTypeName())) {
            CustomToast.toastShort("当前不是现金支付方式");
            return;
        }
        onStartInput();
        try {
            String stringmoney = TextUtils.isEmpty(mEtInputMoney.getText().toString()) ? "0.00" : mEtInputMoney.getText().toString();
            float inmoney = NumberUtil.getNewFloat(Float.parseFloat(stringmoney));
            mEtInputMoney.setText(NumberUtil.getNewFloatString(inmoney + inmey));
            // Moves the cursor to the end so further typing continues the amount instead of
            // replacing it.
            mEtInputMoney.setSelection(mEtInputMoney.getText().toString().length());
        } catch (NumberFormatException e) {
            CustomToast.toastShort("当前输入有误");
        }
    }
}
