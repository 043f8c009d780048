/*
 * 订单凭证补传: re-sends the WeChat shopping receipt (购物凭证) of one order whose receipt did not
 * reach WeChat at checkout. The cashier types the order number; the order and its payments are read
 * from the local tables, and when the order was paid by WeChat the signed receipt record is posted
 * again through HomeApi.upWeChatShoppingReceipt, as a PAY receipt for a sale or a REFUND receipt
 * for a return, signed the same way as at checkout. The views are bound by
 * OrderUploadDialog_ViewBinding.
 */
package com.norvador.pos.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NormalNetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.pos.ui.home.HomeApi;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.PosOrderOperationUtil;
import com.norvador.poslib.utils.TimeUtil;

import java.util.List;
import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderUploadDialog extends BaseDialog2 {

    /**
     * Filled by the generated binding class and read only in OnClick.
     */
    EditText et_order_no;

    @Override
    protected int setContentViewId() {
        return R.layout.dialog_order_upload;
    }

    @Override
    protected int width() {
        // The width goes through SizeUtils.getWidthByScale, so it follows the screen's scale.
        return SizeUtils.getWidthByScale(700);
    }

    @Override
    protected void initView() {
    }

    /**
     * Three checks run in order, each stopping with a toast: empty input, no local order, then no
     * WeChat payment. Only an order that passes all three is sent.
     */
    void OnClick(View view) {
        String orderNo = et_order_no.getText().toString().trim();
        if (TextUtils.isEmpty(orderNo)) {
            CustomToast.toastShort("请输入订单号");
            return;
        }
        PosOrder posOrder = OrderImpl.getInstance().getOrderByNum(orderNo);
        // A stored order with an empty order number is treated the same as no order.
        if (posOrder == null || TextUtils.isEmpty(posOrder.getOrderNo())) {
            CustomToast.toastShort("无该订单，请核实后查询");
            return;
        }
        // Payments are looked up by the stored order number, not by the typed text.
        List<Payment> payments = OrderImpl.getInstance().getPaymentList(posOrder.getOrderNo());
        if (!PosOrderOperationUtil.hasWeChatPayment(payments)) {
            CustomToast.toastShort("该订单没有微信支付，无需补传凭证");
            return;
        }
        upWeChatShoppingReceipt(posOrder);
    }

    /**
     * A sale sends order type PAY under the order number joined with its pay number; a return
     * (an order with a ref bill number) sends REFUND under the original order's pay number.
     */
    private void upWeChatShoppingReceipt(PosOrder posOrder) {
        String orderNo = posOrder.getOrderNo();
        String orderPayNo = posOrder.getOrderPayNo();
        String receiptOrderNo;
        String orderType;
        if (TextUtils.isEmpty(posOrder.getOrderRefBillno())) {
            // For example, order A100 with pay number 2 sends A1002; with no pay number it sends
            // A100.
            receiptOrderNo = TextUtils.isEmpty(orderPayNo) ? orderNo : orderNo + orderPayNo;
            orderType = "PAY";
        } else {
            // For example, with ref bill R7, a one-character pay number 3 gives R73, a longer pay
            // number is sent on its own, and no pay number sends R7.
            receiptOrderNo = TextUtils.isEmpty(orderPayNo) ? posOrder.getOrderRefBillno()
                    : orderPayNo.length() == 1 ? posOrder.getOrderRefBillno() + orderPayNo : orderPayNo;
            orderType = "REFUND";
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Reads the active shift's book code and branch, so LibConfig.activeShiftTable must be
            // set before a receipt is sent.
            String outSubId = KeyGeneratorBizdayImpl.getInstance().getPayOutId(LibConfig.activeShiftTable.getSystemBookCode(), LibConfig.activeShiftTable.getBranchNum());
            // This one timestamp goes into the body as date and, through getStringTime, into the
            // signed string, so both come from the same moment.
            String date = TimeUtil.getInstance().stampToDate(System.currentTimeMillis());
            // A UUID with its dashes removed gives a 32-character hex random value, which is both
            // sent and signed.
            String random = UUID.randomUUID().toString().trim().replaceAll("-", "");
            jsonObject.put("app_id", LibConfig.APP_PAY_ID);
            jsonObject.put("out_sub_id", outSubId);
            jsonObject.put("order_no", receiptOrderNo);
            jsonObject.put("merchant_path", "pages/orders/offLineOrderDetail/index?id=" + orderNo + "&abc=.html");
            jsonObject.put("date", date);
            jsonObject.put("random", random);
            jsonObject.put("order_type", orderType);
            // The signed string lists appId, outSubId, orderNo, random and date in a fixed order,
            // followed by the key. The body carries only its MD5 hex, never the key itself.
            String sign = "appId=" + LibConfig.APP_PAY_ID
                    + "&outSubId=" + outSubId
                    + "&orderNo=" + receiptOrderNo
                    + "&random=" + random
                    + "&date=" + TimeUtil.getInstance().getStringTime(date)
                    + "&key=" + LibConfig.APP_PAY_KEY;
            jsonObject.put("sign", DigestUtils.md5Hex(sign));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stores this body in the shared static Constant.REQUEST_BODY, replacing whatever request
        // was stored there before.
        Constant.REQUEST_BODY = jsonObject.toString();
        LogToFileUtils.getInstance().write("订单凭证补传 upWeChatShoppingReceipt body:" + jsonObject);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The loading dialog is closed by dismissLoadingDialog on success; on failure, the base
        // observer calls showLoadingComplete.
        showLoadingDialog();
        NormalNetManager.getInstance().create(HomeApi.class).upWeChatShoppingReceipt(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<Object>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        LogToFileUtils.getInstance().write("订单凭证补传成功:" + orderNo);
                        dismissLoadingDialog();
                        CustomToast.toastShort("凭证补传成功");
                        // dismissAllowingStateLoss still closes the dialog if the reply arrives
                        // after the host has saved its state.
                        dismissAllowingStateLoss();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> response) {
                        LogToFileUtils.getInstance().write("订单凭证补传 onDataFailure:" + response.getMsg());
                        // super then shows the server's message, or the generic one when msg is
                        // empty.
                        super.onDataFailure(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogToFileUtils.getInstance().write("订单凭证补传 onError:" + e.getMessage());
                        // super ends the loading state and shows the message that matches the
                        // error type.
                        super.onError(e);
                    }
                });
    }
}
