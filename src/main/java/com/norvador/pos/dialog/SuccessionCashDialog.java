/*
 * Shows the shift-handover amount dialog: one editable row per payment type recorded in the active
 * shift, with a custom keypad, then saves and uploads the entered amounts. initView keeps two
 * lists in the same order. amountPayList holds only names and feeds the adapter.
 * shiftTablePayments holds the records that get saved and sent. The adapter reports each edit
 * through SaveEdit, which updates the matching record. OK builds JSON from the records, stores
 * them locally, updates the shift table and hands the JSON to SuccessionDialogPre. That
 * presenter's submitSuccess or submitFail then closes the dialog.
 */
package com.norvador.pos.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.adapter.SuccessionCashDialogAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.ui.system.succession.succession_dialog.SuccessionDialogPre;
import com.norvador.pos.ui.system.succession.succession_dialog.SuccessionDialogView;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.call.impl.PosCarryLogImpl;
import com.norvador.poslib.call.impl.ShiftTableImpl;
import com.norvador.poslib.call.impl.ShiftTablePaymentImpl;
import com.norvador.poslib.entity.AmountPay;
import com.norvador.poslib.entity.ShiftTablePayment;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.utils.LogToFileUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交接金额弹窗
 */

public class SuccessionCashDialog extends AlertDialog implements View.OnClickListener, AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick, AutoKeyboardView.onStartInputClick, View.OnKeyListener, SuccessionCashDialogAdapter.SaveEditListener, SuccessionDialogView {

    private String strAccountCashMoney;                         // 银联卡金额
    private String strCashMoney;                                // 现金金额
    private TextView mTvuser;
    private TextView mTvShiftTableNum;
    private EditText editText;
    private RecyclerView recyclerView;
    private SuccessionCashDialogAdapter adapter;
    /**
     * Must be a BaseActivity, because toasts are shown by casting this reference.
     */
    private android.app.Activity mContext;
    /**
     * Set through onClickListen; onCancelClick and submitSuccess call it directly, so it must be
     * set before either can run.
     */
    private OnClick onClick;
    /**
     * Payment types to show, in display order; index i here matches index i in amountPayList and
     * shiftTablePayments.
     */
    private List<PosScaleStyleTypeBean> posSaleParam;
    private SuccessionDialogPre successionDialogPre;
    private View view;
    /**
     * Adapter rows; each carries only a payment type name, and the typed amount comes back through
     * SaveEdit.
     */
    private List<AmountPay> amountPayList = new ArrayList<>();
    /**
     * One record per displayed type; its position becomes shift_table_payment_num and it is what
     * getqrest serialises.
     */
    private List<ShiftTablePayment> shiftTablePayments = new ArrayList<>();
    /**
     * True when any payment recorded for the shift is named "现金"; onOkClick then requires
     * strCashMoney to be set.
     */
    private boolean isContinsCash = false;

    public interface OnClick{
        void onCommit(String cash, String amoutPay);
        void onCancel();
    }

    public SuccessionCashDialog(android.app.Activity context) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The inflated view is kept in a field because bindFouceEditText, called from initView,
        // looks the keypad up through it; inflating must happen before initView.
        view = View.inflate(mContext, R.layout.succession_cash_dialog, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        initView();
    }

    private void initView(){
        editText = findViewById(R.id.succession_dialog_edit);
        bindFouceEditText(editText);
        mTvuser = findViewById(R.id.succession_dialog_user);
        mTvShiftTableNum = findViewById(R.id.succession_dialog_shift_table_num);
        mTvuser.setText(LibConfig.activeAppUser.getApp_user_name());
        recyclerView = findViewById(R.id.succession_dialog_recycle);
        mTvShiftTableNum.setText(LibConfig.activeShiftTable.getShiftTableNum()+"");

        editText.setOnKeyListener(this);
        // Neither back nor a touch outside closes the dialog, so it ends only via OK, the keypad
        // cancel or the presenter callbacks.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // 将支付金额加入到list中
        List<AmountPay> listPaymentByPayType = OrderImpl.getInstance().getListPaymentByPayType(
                LibConfig.activeShiftTable.getSystemBookCode(),LibConfig.activeShiftTable.getBranchNum(),
                LibConfig.activeShiftTable.getShiftTableNum(),LibConfig.activeShiftTable.getShiftTableBizday());
        // Only types returned here get a row, even if listPaymentByPayType contains other names.
        posSaleParam = PayStyleImpl.getInstance().getPayTypeSuccessionList(GlobalDataHelper.getInstance().getAllPosScaleTypeList(), listPaymentByPayType);
        for (int i = 0; i < posSaleParam.size(); i++) {
            PosScaleStyleTypeBean bean = posSaleParam.get(i);
            AmountPay pay = new AmountPay();
            pay.setName(bean.getPaymentTypeName());
            amountPayList.add(pay);
            // Reuses a record already stored for this shift number, type name and business day, so
            // reopening the dialog edits the same record instead of creating another.
            ShiftTablePayment shiftTablePayment = ShiftTablePaymentImpl.getInstance().getShiftPaymentByName(String.valueOf(LibConfig.activeShiftTable.getShift_table_num()), bean.getPaymentTypeName(), LibConfig.activeShiftTable.getShift_table_bizday());
            if (shiftTablePayment == null) {
                shiftTablePayment = new ShiftTablePayment();
                shiftTablePayment.setShift_table_payment_type(bean.getPaymentTypeName());
                shiftTablePayment.setBranch_num(LibConfig.activeShiftTable.getBranch_num());
                shiftTablePayment.setShift_table_bizday(LibConfig.activeShiftTable.getShift_table_bizday());
                shiftTablePayment.setSystem_book_code(LibConfig.SYSTEM_BOOK);
                shiftTablePayment.setShift_table_num(LibConfig.activeShiftTable.getShift_table_num());
                // A new record starts at 0; it keeps 0 unless a recorded payment with the same
                // name exists below.
                shiftTablePayment.setShift_table_payment_money(0f);
            }
            // The position is renumbered on every open, so stored numbers follow the current
            // display order.
            shiftTablePayment.setShift_table_payment_num(i);
            // Both the current and the original money start at the system total. For example, a
            // cash total of 120.5 gives money 120.5 and ori_money 120.5 until the user types a
            // value.
            for (AmountPay pay1 : listPaymentByPayType) {
                if (pay1.getName().equals(bean.getPaymentTypeName())) {
                    shiftTablePayment.setShift_table_payment_ori_money(pay1.getAmountMoney());
                    shiftTablePayment.setShift_table_payment_money(pay1.getAmountMoney());
                }
                if ("现金".equals(pay1.getName())) {              // 存在现金支付时，确认前必须输入现金金额
                    isContinsCash = true;
                }
            }
            shiftTablePayments.add(shiftTablePayment);
        }

        adapter = new SuccessionCashDialogAdapter(SuccessionCashDialog.this,mContext,amountPayList,SuccessionCashDialog.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // Caching as many row views as there are rows keeps every row bound instead of recycled
        // while scrolling.
        recyclerView.setItemViewCacheSize(amountPayList.size());
        successionDialogPre = new SuccessionDialogPre(this);
    }

    // 弹窗控件绑定
    public void bindFouceEditText(EditText editText) {
        AutoKeyboardView autoKeyboardView = view.findViewById(R.id.auto_keyboard_view);
        // 设置自定义键盘上按钮的显示风格
        autoKeyboardView.setVisiableBtText(0);
        autoKeyboardView.setBtText("-");
        autoKeyboardView.attachTo(editText);
        //设置自定义键盘接口
        autoKeyboardView.setOnOkClick(this);
        autoKeyboardView.setOnCancelClick(this);
        autoKeyboardView.setOnStartInputClick(this);
        editText.selectAll();
        editText.requestFocus();
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Consumes only the Enter key-up (KEYCODE_ENTER 66, ACTION_UP 1) with scan code 28, so
        // that key never reaches the EditText; all other keys pass through.
        return keyCode == 66 && event.getAction() == 1 && event.getScanCode() == 28;
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    public void onClickListen(OnClick onClick){
        this.onClick = onClick;
    }

    @Override
    public void onOkClick() {
        LogToFileUtils.getInstance().write("SuccessionCashDialog OK click");
        // With no records there is nothing to submit, so OK just closes the dialog.
        if(shiftTablePayments != null && shiftTablePayments.size() > 0) {
            // SaveEdit always turns a blank entry into "0", so this blocks only when the adapter
            // never reported a cash row edit.
            if (isContinsCash && TextUtils.isEmpty(strCashMoney)) {
                ((BaseActivity) mContext).toastShort("请输入现金金额");
                return;
            }
            // getqrest also saves every record locally, so the local store is updated even if the
            // upload later fails.
            JSONArray qrest = getqrest();
            String json = qrest.toString();
            try {
                // If strCashMoney is null or not a number, parsing throws and shift_input_cash
                // keeps its previous value.
                float shift_input_cash = Float.parseFloat(strCashMoney);
                LibConfig.activeShiftTable.setShift_input_cash(shift_input_cash);
            }catch (Exception e){
            }
            ShiftTableImpl.getInstance().changeStateShiftTable(LibConfig.activeShiftTable);

            // The result comes back asynchronously through submitSuccess or submitFail; the dialog
            // stays open until then.
            successionDialogPre.uploadListShiftTablePayment(json);
        }else {
            dismiss();
        }
    }

    // 组装待提交线上的支付数据，并保存到本地
    private JSONArray getqrest() {
        // Builds one JSON object per record in list order, with the field names the upload
        // expects. A record whose object throws JSONException is left out of the array but is
        // still saved locally.
        JSONObject obj;
        JSONArray array = new JSONArray();
        if (shiftTablePayments != null) {
            for (int i = 0; i < shiftTablePayments.size(); i++) {
                ShiftTablePayment shiftTablePayment = shiftTablePayments.get(i);
                obj = new JSONObject();
                try {
                    obj.put("branch_num", shiftTablePayment.getBranch_num());
                    obj.put("shift_table_bizday", shiftTablePayment.getShift_table_bizday());
                    obj.put("shift_table_num", shiftTablePayment.getShift_table_num());
                    obj.put("shift_table_payment_money", shiftTablePayment.getShift_table_payment_money());
                    obj.put("shift_table_payment_ori_money", shiftTablePayment.getShift_table_payment_ori_money());
                    obj.put("shift_table_payment_num", shiftTablePayment.getShift_table_payment_num());
                    obj.put("shift_table_payment_type", shiftTablePayment.getShift_table_payment_type());
                    obj.put("system_book_code", shiftTablePayment.getSystem_book_code());
                    array.put(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ShiftTablePaymentImpl.getInstance().saveBean(shiftTablePayment);
            }
        }
        return array;
    }

    @Override
    public void onCancelClick() {
        LogToFileUtils.getInstance().write("输入交班金额弹窗 取消点击");
        // Tries to open the cash drawer before telling the caller the handover was cancelled.
        PosCarryLogImpl.getInstance().tryOpenDraw();
        onClick.onCancel();
        dismiss();
    }

    @Override
    public void onStartInput() {

    }

    // 监听每次输出后，确定 输入框中所指的payType,和金额
    @Override
    public void SaveEdit(String paytype, String money){
        // Normalises the input first. For example, ("现金:", " ") becomes ("现金", "0"), so
        // strCashMoney is "0" and the cash record's money and ori_money become 0.0.
        money = money.trim();
        if(TextUtils.isEmpty(money) || "-".equals(money)){
            money = "0";
        }

        if (paytype.contains(":")) {
            paytype = paytype.replace(":", "");
        }

        // The cash and UnionPay strings are matched by substring, so any type name containing
        // these words updates them.
        if (paytype.contains("现金")) {
            strCashMoney = money;
        }

        if (paytype.contains("银联卡")) {
            strAccountCashMoney = money;
        }
        for (int i = 0; i < shiftTablePayments.size(); i++) {
            ShiftTablePayment shiftTablePayment = shiftTablePayments.get(i);
            // Only the first record whose type equals the cleaned label is updated; an unmatched
            // label changes no record.
            if (shiftTablePayment.getShift_table_payment_type().equals(paytype)) {
                // The record is removed and reinserted at the same index, so list order and
                // payment_num stay aligned.
                shiftTablePayments.remove(i);
                try {
                    float value = Float.parseFloat(money);
                    shiftTablePayment.setShift_table_payment_money(value);
                    // An edit overwrites the original money too, so after editing both fields hold
                    // the typed value.
                    shiftTablePayment.setShift_table_payment_ori_money(value);
                }catch (Exception e){
                }
                shiftTablePayments.add(i, shiftTablePayment);
                break;
            }
        }
    }
    @Override
    public void showDataException(String msg) {

    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showUnknownException() {

    }

    @Override
    public Dialog showLoadingDialog() {
        return null;
    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void submitSuccess() {
        // Passes the raw cash and UnionPay strings, which are null for a type the user never
        // edited. Then it saves the records again and closes.
        onClick.onCommit(strCashMoney,strAccountCashMoney);
        ShiftTablePaymentImpl.getInstance().saveBean(shiftTablePayments);
        dismiss();
    }

    @Override
    public void submitFail(String msg) {
        ((BaseActivity) mContext).toastShort(msg);
        dismiss();
    }
}
