/*
 * Runs a full-screen dialog for exchanging points for an item. The user enters a quantity on the
 * on-screen keypad, and the dialog checks it against the exchange cap and the member's card
 * points. It then shows the total points and money. On confirm it builds an OtherRevenue record:
 * most payment types upload it at once through PointPayPre, while the online type first runs a
 * PayInputBarDialog and uploads only when that payment succeeds. The presenter answers with
 * onUploadOk or onUploadFail, and on success the record and a matching Payment are stored locally
 * before the subclass's paySuccess is called.
 */
package com.norvador.pos.dialog.pointPay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.model.PayResultBean;
import com.norvador.pos.ui.grouppay.PayInputBarDialog;
import com.norvador.pos.utils.MyTextWatcher;
import com.norvador.pos.utils.Networks;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.pos.widget.Loading;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.OtherRevenueImpl;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.call.impl.PayStyleToCashBankImpl;
import com.norvador.poslib.call.impl.PaymentImpl;
import com.norvador.poslib.call.impl.ShiftTableImpl;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.entity.OtherRevenue;
import com.norvador.poslib.entity.PayStyleToCashBank;
import com.norvador.poslib.entity.PointOrderDetial;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TagUtils;
import com.norvador.poslib.utils.TimeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must supply modifyNum, which hears of each accepted quantity change, plus cancel and
 * paySuccess.
 */
public abstract class PointPayDialog extends AlertDialog implements View.OnClickListener,
        PointPayView, AutoKeyboardView.OnOkClick,
        AutoKeyboardView.onCancelClick, AutoKeyboardView.onStartInputClick {
    private Context mContext;
    private Loading mLoading;
    private PopupWindow mOperationPW;
    private EditText et_num;
    private TextView tv_integral;//积分
    private TextView tv_money;
    private TextView tv_pay_type;
    /**
     * Replaced by the constructor's list; setText totals every entry, but the quantity field only
     * ever edits the first one.
     */
    private List<PointOrderDetial> mPointOrderDetailList = new ArrayList<>();
    private List<PosScaleStyleTypeBean> posSaleParam = new ArrayList<>();
    private List<String> payTypeStrList = new ArrayList<>();
    private PointPayPre pointPayPre;
    /**
     * True until the first keypad press, so that press clears the preset "1" instead of appending
     * to it.
     */
    private boolean isStart = true;
    /**
     * Keyed by item number; the value is added to the requested amount before the cap check, and a
     * missing key counts as 0.
     */
    private HashMap<Integer, Float> pointItemMap = new HashMap<>();
    private VipUserInfo vipUserInfo;
    /**
     * Kept from confirm so onUploadOk can copy its pay bar code onto the record the server
     * returns.
     */
    private OtherRevenue otherRevenue;
    /**
     * Set once the online payment for otherRevenue has succeeded, so confirm only retries the
     * upload.
     */
    private boolean paidOnline = false;

    public PointPayDialog(Context context,
                          List<PointOrderDetial> pointOrderDetials,
                          HashMap<Integer, Float> pointItemMap,
                          VipUserInfo vipUserInfo) {
        super(context, R.style.DialogStyle);
        mContext = context;
        mPointOrderDetailList = pointOrderDetials;
        this.pointItemMap = pointItemMap;
        this.vipUserInfo = vipUserInfo;
    }


    /**
     * Also closes and drops the loading indicator so it does not stay on screen after the dialog
     * is gone.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mLoading != null) {
            mLoading.dismiss();
            mLoading = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_point_pay, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        // Shown before each upload; onUploadOk hides it through dismiss and onUploadFail hides it
        // directly.
        mLoading = new Loading(mContext);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        // Applies the MATCH_PARENT size so the dialog covers the whole screen.
        onWindowAttributesChanged(params);
        // Back and outside touches cannot close the dialog; it closes only through the keypad's
        // cancel (the abstract cancel) or a successful upload.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        getWindow().setDimAmount(0.4f);

        pointPayPre = new PointPayPre(this);
        // initView must run before initData: initData writes to tv_pay_type and et_num, and its
        // setText fires the watcher registered here.
        initView();
        initData();
    }


    private void initData() {
        // If no member pay types come back, tv_pay_type stays empty and confirm refuses to go on.
        posSaleParam = PayStyleImpl.getInstance().getMemberPayTypeList(GlobalDataHelper.getInstance().getAllPosScaleTypeList());
        if (posSaleParam.size() > 0) {
            for (PosScaleStyleTypeBean posScaleStyleTypeBean : posSaleParam) {
                payTypeStrList.add(posScaleStyleTypeBean.getPaymentTypeName());
            }
            tv_pay_type.setText(payTypeStrList.get(0));
        }
        // Setting "1" fires the watcher, so at startup the first detail is validated, set to 1 and
        // passed once to modifyNum.
        et_num.setText("1");
        setText();
        bindFouceEditText(et_num);
    }

    private void initView() {
        et_num = findViewById(R.id.et_num);
        tv_integral = findViewById(R.id.tv_integral);
        tv_money = findViewById(R.id.tv_money);
        tv_pay_type = findViewById(R.id.tv_pay_type);

        findViewById(R.id.iv_pay_type).setOnClickListener(this);
        // Empty text is read as 0, and only the first detail in the list is updated.
        et_num.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (TextUtils.isEmpty(content))
                    content = "0";
                int num = Integer.parseInt(content);
                if (mPointOrderDetailList.size() > 0) {
                    setPointOrderDetailList(num, mPointOrderDetailList.get(0));
                }
            }
        });
    }

    /**
     * Runs two checks before accepting num. On either failure it toasts and, unless it equals num,
     * writes the detail's previous amount (or 1 if that is 0) back into the field. That write re-fires the watcher, so
     * the old value passes through these same checks again.
     */
    private void setPointOrderDetailList(int num, PointOrderDetial pointOrderDetail) {
        Float point_order_detail_total_amount = pointOrderDetail.getPoint_order_detail_total_amount();
        // The cap applies only when a total is set and the per-unit amount is positive. Example:
        // per-unit amount 1, map value 3, total 5; num 3 gives 3*1+3=6 > 5, so it is rejected.
        if (point_order_detail_total_amount != null && pointOrderDetail.getPoint_order_detail_amount() > 0) {
            Float aFloat = pointItemMap.get(pointOrderDetail.getItem_num());
            float price = aFloat != null ? aFloat : 0;
            if (num * pointOrderDetail.getPoint_order_detail_amount() + price > pointOrderDetail.getPoint_order_detail_total_amount()) {
                CustomToast.toastShort("超过兑换总数量限制");
                float floatest = pointOrderDetail.getAmount() != 0 ? pointOrderDetail.getAmount() : 1;
                if ((int) floatest != num) {
                    et_num.setText(String.valueOf((int) floatest));
                    et_num.setSelection(et_num.getText().length());
                }
                return;
            }
        }
        // Card points are parsed as a float and rounded, so "99.6" counts as 100; an empty value
        // counts as 0.
        int p = !TextUtils.isEmpty(vipUserInfo.getCard_point())
                ? Math.round(Float.parseFloat(vipUserInfo.getCard_point())) : 0;
        // The per-unit points are truncated before multiplying, so 10.9 points times 3 gives 30.
        int pp = (int) pointOrderDetail.getPoint_order_detail_point() * num;
        // The check fails only when the needed points are strictly greater than the card's; an
        // exact match passes.
        if (pp - p > 0) {
            CustomToast.toastShort("卡内积分不足");
            float floatest = pointOrderDetail.getAmount() != 0 ? pointOrderDetail.getAmount() : 1;
            if ((int) floatest != num) {
                et_num.setText(String.valueOf((int) floatest));
                et_num.setSelection(et_num.getText().length());
            }
            return;
        }

        // The amount is stored, the totals refreshed and the subclass told only after both checks
        // pass.
        pointOrderDetail.setAmount(num);
        setText();
        modifyNum(pointOrderDetail);
    }

    public abstract void modifyNum(PointOrderDetial pointOrderDetail);

    /**
     * Sums points and money over every detail. Money is added up as float products in a double and
     * then rounded half up to two places, so 3 units at 2.5 shows "7.50". confirm later parses
     * this text as the amount to charge.
     */
    private void setText() {
        int tv_integral = 0;
        double tv_money = 0.0;
        for (PointOrderDetial pointOrderDetial : mPointOrderDetailList) {
            int pointOrderDetail_point = (int) pointOrderDetial.getPoint_order_detail_point();
            // The running total is cast back to int after multiplying by the float amount.
            tv_integral = (int) (tv_integral + pointOrderDetail_point * pointOrderDetial.getAmount());
            float points = pointOrderDetial.getAmount() * pointOrderDetial.getPoint_order_detail_money();
            tv_money += points;
        }
        this.tv_integral.setText(tv_integral + "");
        BigDecimal bigDecimal = BigDecimal.valueOf(tv_money);
        this.tv_money.setText(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
    }

    /**
     * Hooks the keypad to the field and routes its OK, cancel and first-input events to this
     * dialog, then selects the whole text.
     */
    private void bindFouceEditText(EditText editText) {
        AutoKeyboardView autoKeyboardView = (AutoKeyboardView) findViewById(R.id.auto_keyboard_view);
        autoKeyboardView.attachTo(editText);
        autoKeyboardView.setOnOkClick(this);
        autoKeyboardView.setOnCancelClick(this);
        autoKeyboardView.setOnStartInputClick(this);

        autoKeyboardView.attachTo(editText);
        // Decimal entry is turned off so the text stays an integer that Integer.parseInt in the
        // watcher can read.
        autoKeyboardView.setEnterDecimal(false);
        editText.setSelection(0, editText.getText().length());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_pay_type) {
            View llPayType = findViewById(R.id.ll_pay_type);
            // The list drops down under the whole pay-type row and writes the chosen name into
            // tv_pay_type.
            showPop(llPayType, tv_pay_type, payTypeStrList);
        }
    }

    @Override
    public void onOkClick() {
        confirm();
    }

    @Override
    public void onCancelClick() {
        cancel();
    }

    @Override
    public void onStartInput() {
        // Clears the field once, so the first digit typed replaces the preset quantity.
        if (isStart) {
            et_num.setText("");
            isStart = false;
        }
    }

    /**
     * The checks run in order (network, pay type, non-empty amount, non-zero amount), and the
     * first failure toasts and stops. The amount comes from the displayed two-decimal text, not
     * from a fresh calculation.
     */
    private void confirm() {
        boolean connected = Networks.isNetworkConnected(mContext);
        if (!connected) {
            CustomToast.toastShort(mContext.getResources().getString(R.string.net_check));
            return;
        }
        if (paidOnline && otherRevenue != null) {
            mLoading.show();
            pointPayPre.uploadOtherRevenue(getUp(otherRevenue));
            return;
        }
        String type = tv_pay_type.getText().toString().trim();
        String s = tv_money.getText().toString().trim();
        if (TextUtils.isEmpty(type)) {
            CustomToast.toastShort("请选择支付方式");
            return;
        }
        if (TextUtils.isEmpty(s)) {
            CustomToast.toastShort("支付金额不能为空");

            return;
        }

        // tv_money always holds a setScale(2) string from setText, so this parse gets a plain
        // decimal.
        BigDecimal decimal = new BigDecimal(s);
        if (decimal.compareTo(BigDecimal.ZERO) == 0) {
            CustomToast.toastShort("支付金额不能为0");
            return;
        }
        otherRevenue = getOtherRevenue(decimal, type);
        // Only the online pay type goes through the bar-code payment dialog; every other type
        // uploads at once.
        if (type.equals("在线支付")) {
            showPayBarDialog(decimal, otherRevenue);
        } else {
            mLoading.show();
            pointPayPre.uploadOtherRevenue(getUp(otherRevenue));
        }
    }

    /**
     * Builds a one-element JSON array for the upload. Branch, bizday, operator and shift number
     * come from the active shift table, and the rest comes from the given record.
     */
    private String getUp(OtherRevenue otherRevenue) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObject.put("branch_num", LibConfig.activeShiftTable.getBranch_num());

            jsonObject.put("other_inout_bizday", LibConfig.activeShiftTable.getShiftTableBizday());

            jsonObject.put("other_inout_creator", otherRevenue.getOther_inout_operator());

            jsonObject.put("other_inout_kind", otherRevenue.getOther_inout_kind());

            jsonObject.put("other_inout_money", otherRevenue.getOther_inout_money());

            jsonObject.put("other_inout_operator", LibConfig.activeShiftTable.getShift_table_user_code());

            String otherInoutPaymentType = otherRevenue.getOther_inout_payment_type();
            jsonObject.put("other_inout_payment_type", otherInoutPaymentType);

            jsonObject.put("other_inout_memo", otherRevenue.getOther_inout_memo());
            String account_bank_num;
            // Cash takes the account bank number as a string. Any other type is looked up by its
            // name, and with no mapping the value is null, so JSONObject.put leaves the key out.
            if (otherInoutPaymentType.equals("现金")) {
                account_bank_num = "" + RetailPosManager.getInstance().getAccountBank().getAccount_bank_num();
            } else {
                PayStyleToCashBank bankBean = PayStyleToCashBankImpl.getInstance().getBeanByName(otherInoutPaymentType);
                account_bank_num = bankBean == null ? null : bankBean.getAccountBankCode();
            }
            jsonObject.put("account_bank_num", account_bank_num);
            // Omitted when the record has no bill number.
            if (!TextUtils.isEmpty(otherRevenue.getOther_inout_bill_no())) {
                jsonObject.put("other_inout_ref_bill", otherRevenue.getOther_inout_bill_no());
            }
            jsonObject.put("other_inout_shift_table_num", LibConfig.activeShiftTable.getShift_table_num());
            // Set only from an online-payment result; a null value leaves the key out.
            jsonObject.put("other_inout_pay_no", otherRevenue.getPayBarCode());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);
        return jsonArray.toString();
    }

    private void showPayBarDialog(BigDecimal decimal, OtherRevenue otherRevenue) {
        // A key for OTHER_REVENUE is created and saved before paying, so the number is used up
        // even if the payment then fails.
        KeyGeneratorBizday keyGeneratorBizday = KeyGeneratorBizdayImpl.getInstance()
                .createOtherRevenueKG(LibConfig.activeShiftTable.getSystemBookCode(),
                        LibConfig.activeShiftTable.getBranchNum(),
                        LibConfig.activeShiftTable.getShiftTableBizday(),
                        "OTHER_REVENUE",
                        LibConfig.activePosMachine.getPos_machine_sequence());
        KeyGeneratorBizdayImpl.getInstance().saveOtherRevenueKeyGeneratorBizday(keyGeneratorBizday);
        // The "OP" revenue number is given to the pay dialog, while the order number is the bare
        // key string.
        keyGeneratorBizday.setOtherRevenueNo("OP" + keyGeneratorBizday.getKeyGBString());
        PosOrder posOrder = new PosOrder();
        posOrder.setOrderNo(keyGeneratorBizday.getKeyGBString());
        posOrder.setOrderBalance(NumberUtil.getNewFloat(decimal.floatValue()));
        PayInputBarDialog barDialog = new PayInputBarDialog(mContext, posOrder, keyGeneratorBizday.getOtherRevenueNo(), false, "POS其他收支");
        barDialog.setCancelable(false);
        barDialog.setOnPayResultListener(new PayInputBarDialog.PayResultListener() {
            @Override
            public void onPayResultSuccess(PayResultBean payResultBean) {
                // A non-null result replaces the chosen pay type with the mapped name of the type
                // actually used and records its order number as the bar code; a null result
                // uploads the record as it was built.
                if (payResultBean != null) {
                    otherRevenue.setOther_inout_payment_type(StringUtil.getFinalPayName(payResultBean.getPay_type()));
                    otherRevenue.setPayBarCode(payResultBean.getOrder_no());
                }

                paidOnline = true;
                mLoading.show();
                pointPayPre.uploadOtherRevenue(getUp(otherRevenue));
            }

            @Override
            public void onPayResultFailure() {
                // Failure and unknown status only toast; the points dialog stays open, so the user
                // can confirm again.
                CustomToast.toastShort("支付失败，请重新支付");
            }

            @Override
            public void onPayUnknown() {
                CustomToast.toastShort("当前支付状态未知，请稍后及时处理！");
            }
        });

        barDialog.show();
    }

    /**
     * The operator is left empty and the money is the decimal's float value; the kind and memo
     * mark the record as a points exchange.
     */
    private OtherRevenue getOtherRevenue(BigDecimal decimal, String type) {
        OtherRevenue otherRevenue = new OtherRevenue();
        otherRevenue.setOther_inout_operator("");
        otherRevenue.setOther_inout_money(decimal.floatValue());
        otherRevenue.setOther_inout_memo("积分兑换");
        otherRevenue.setOther_inout_payment_type(type);
        otherRevenue.setOther_inout_kind("积分换购");
        return otherRevenue;
    }

    /**
     * These BaseUiInterface hooks do nothing here; the dialog drives its own Loading instead.
     */
    @Override
    public Dialog showLoadingDialog() {
        return null;
    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void showDataException(String message) {

    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showUnknownException() {

    }

    @Override
    public void showLoadingComplete() {

    }

    /**
     * Redeclared abstract so that the keypad's cancel is handled by the subclass.
     */
    @Override
    public abstract void cancel();

    /**
     * Builds a new PopupWindow on every call, as wide as the anchor. The field mOperationPW always
     * points at the latest one, so an item click writes the chosen string into tv and closes that
     * popup.
     */
    public void showPop(View parent, final TextView tv, final List<String> dataStrs) {
        // 加载popupWindow的布局文件
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.popu_enquipment_list, null);
        RelayoutViewTool.relayoutViewWithScale(contentView, BaseApplication.mScreenWidthScale);
        ListView lv_enquipment_list = (ListView) contentView.findViewById(R.id.lv_enquipment_list);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.item_point_pay_type, dataStrs);
        lv_enquipment_list.setAdapter(adapter);

        lv_enquipment_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                tv.setText(dataStrs.get(position));
                mOperationPW.dismiss();
            }
        });
        mOperationPW = new PopupWindow(contentView,
                parent.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);

        mOperationPW.setFocusable(true);
        // PopupWindow的背景
        mOperationPW.setBackgroundDrawable(new BitmapDrawable(null, ""));
        mOperationPW.showAsDropDown(parent, 0, 0);
    }

    @Override
    public void onUploadOk(List<OtherRevenue> otherRevenues) {
        // dismiss also hides the loading indicator. With an empty or null list the dialog just
        // closes: nothing is stored and paySuccess is not called.
        dismiss();
        if (otherRevenues != null && otherRevenues.size() > 0) {
            // Only the first returned record is used, and it takes the pay bar code from the
            // record built in confirm.
            otherRevenues.get(0).setPayBarCode(otherRevenue.getPayBarCode());
            OtherRevenueImpl.getInstance().insertBean(otherRevenues.get(0));

            Payment payment = new Payment();
            payment.setBranchNum(LibConfig.activeShiftTable.getBranchNum());
            payment.setShiftTableNum(LibConfig.activeShiftTable.getShiftTableNum());
            payment.setShiftTableBizday(LibConfig.activeShiftTable.getShiftTableBizday());
            payment.setSystemBookCode(LibConfig.activeShiftTable.getSystemBookCode());
            payment.setPaymentPayBy(otherRevenues.get(0).getOther_inout_payment_type());

            payment.setPaymentMoney(otherRevenues.get(0).getOther_inout_money());
            // The buyer amount equals the payment amount, since no change is given.
            payment.setPaymentBuyerMoney(payment.getPaymentMoney());
            payment.setPaymentNo("OS" + System.currentTimeMillis());
            payment.setPaymentTime(TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss"));
            // The bill number and payment memo tag are added only for payments that carry a bar
            // code.
            if (!TextUtils.isEmpty(otherRevenues.get(0).getPayBarCode())) {
                payment.setPaymentBillNo(otherRevenues.get(0).getPayBarCode());
                TagUtils.addPaymentMemo(payment);
            }
            PaymentImpl.getInstance().insertBean(payment);
            // Runs after both inserts, so the shift table is marked changed once this exchange's
            // records are saved.
            ShiftTableImpl.getInstance().changeStateShiftTable(LibConfig.activeShiftTable);

            LogToFileUtils.getInstance().write("OtherRevenueFragment----> 添加成功积分兑换" + GsonUtils.getInstance().toJson(otherRevenues.get(0)));
            paySuccess(otherRevenues.get(0));
        }

    }

    public abstract void paySuccess(OtherRevenue otherRevenue);

    @Override
    public void onUploadFail() {
        // Only the indicator is hidden; the dialog stays open so the user can confirm again.
        if (mLoading != null) {
            mLoading.dismiss();
        }
        LogToFileUtils.getInstance().write("OtherRevenueFragment----> 添加失败积分兑换");
    }
}
