/*
 * Shows the current shift user's other-revenue records from the past week, lets the user narrow
 * them to one day, shows one record's details, and adds new records. initViews labels the day
 * buttons and asks OtherRevenuePre for records from seven days back up to now. The reply arrives
 * in onGetOk, which keeps the shift user's records in mOtherRevenueList; the day filters and the
 * "all" button read from that list. A new entry comes from a dialog and is turned into a JSON body
 * by getUp. onUploadOk then appends the saved record, stores it and a matching Payment locally,
 * and updates the shift table.
 */
package com.norvador.pos.ui.system.other_revenue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.adapter.OtherRevenueAdapter;
import com.norvador.pos.base.BaseFragment;
import com.norvador.pos.dialog.OtherRevenueDialog;
import com.norvador.pos.ui.system.SystemSettingFragment;
import com.norvador.pos.widget.Loading;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.AccountBankImpl;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.OtherRevenueImpl;
import com.norvador.poslib.call.impl.PayStyleToCashBankImpl;
import com.norvador.poslib.call.impl.PaymentImpl;
import com.norvador.poslib.call.impl.ShiftTableImpl;
import com.norvador.poslib.entity.AccountBank;
import com.norvador.poslib.entity.OtherPayment;
import com.norvador.poslib.entity.OtherRevenue;
import com.norvador.poslib.entity.PayStyleToCashBank;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.EvtLog;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.TagUtils;
import com.norvador.poslib.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*****
 *我的收入
 */
public class OtherRevenueFragment extends BaseFragment implements View.OnClickListener, OtherRevenueView,
        OtherRevenueAdapter.selectPosition {


    private RecyclerView recyclerView;
    /**
     * Buttons 1 to 7 stand for six days ago through today, in that order. Button 0 is not kept as
     * a field; it shows the whole list.
     */
    private RadioButton mRbt1, mRbt2, mRbt3, mRbt4, mRbt5, mRbt6, mRbt7;
    //订单
    private TextView orderID, opertorTv, moneyTV, payStyleTV, noteTV, orderIDTv;
    //账户
    private TextView bankTV;
    private OtherRevenueAdapter otherRevenueAdapter;
    private OtherRevenuePre otherRevenuePre;
    /**
     * Master list of fetched records, filtered to the shift user. onGetOk refills it and
     * onUploadOk appends to it. The day filters only read it.
     */
    private List<OtherRevenue> mOtherRevenueList = new ArrayList<>();
    /**
     * Scratch list rebuilt by every day filter and handed to the adapter as the visible subset.
     */
    private List<OtherRevenue> mOtherRevenues = new ArrayList<>();
    /**
     * Shown before every request and dismissed in every success and failure callback.
     */
    private Loading loading;//加载框


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other_reveue;
    }

    @Override
    protected void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_other_revenue_recycle);
        view.findViewById(R.id.fragment_other_revenue_0).setOnClickListener(this);
        mRbt1 = view.findViewById(R.id.fragment_other_revenue_1);
        mRbt1.setOnClickListener(this);
        mRbt2 = view.findViewById(R.id.fragment_other_revenue_2);
        mRbt2.setOnClickListener(this);
        mRbt3 = view.findViewById(R.id.fragment_other_revenue_3);
        mRbt3.setOnClickListener(this);
        mRbt4 = view.findViewById(R.id.fragment_other_revenue_4);
        mRbt4.setOnClickListener(this);
        mRbt5 = view.findViewById(R.id.fragment_other_revenue_5);
        mRbt5.setOnClickListener(this);
        mRbt6 = view.findViewById(R.id.fragment_other_revenue_6);
        mRbt6.setOnClickListener(this);
        mRbt7 = view.findViewById(R.id.fragment_other_revenue_7);
        mRbt7.setOnClickListener(this);
        // mRbt1 is labelled with the date six days ago and mRbt7 with today. A label keeps its
        // layout text when the formatted string is empty.
        String s = TimeUtil.getInstance().getNDays(TimeUtil.getInstance().getNowDateString(), 0);
        String six = TimeUtil.getInstance().getNDays(TimeUtil.getInstance().getNowDateString(), -6);
        String five = TimeUtil.getInstance().getNDays(TimeUtil.getInstance().getNowDateString(), -5);
        String four = TimeUtil.getInstance().getNDays(TimeUtil.getInstance().getNowDateString(), -4);
        String three = TimeUtil.getInstance().getNDays(TimeUtil.getInstance().getNowDateString(), -3);
        String two = TimeUtil.getInstance().getNDays(TimeUtil.getInstance().getNowDateString(), -2);
        String one = TimeUtil.getInstance().getNDays(TimeUtil.getInstance().getNowDateString(), -1);
        if (!TextUtils.isEmpty(six)) {
            mRbt1.setText(six);
        }
        if (!TextUtils.isEmpty(five)) {
            mRbt2.setText(five);
        }
        if (!TextUtils.isEmpty(four)) {
            mRbt3.setText(four);
        }
        if (!TextUtils.isEmpty(three)) {
            mRbt4.setText(three);
        }
        if (!TextUtils.isEmpty(two)) {
            mRbt5.setText(two);
        }
        if (!TextUtils.isEmpty(one)) {
            mRbt6.setText(one);
        }
        if (!TextUtils.isEmpty(s)) {
            mRbt7.setText(s);
        }
        orderIDTv = (TextView) view.findViewById(R.id.fragment_other_revenue_order_id);
        opertorTv = (TextView) view.findViewById(R.id.fragment_other_revenue_operator);
        moneyTV = (TextView) view.findViewById(R.id.fragment_other_revenue_money);
        bankTV = (TextView) view.findViewById(R.id.fragment_other_revenue_cash_bank);
        payStyleTV = (TextView) view.findViewById(R.id.fragment_other_revenue_pay_style);
        noteTV = (TextView) view.findViewById(R.id.fragment_other_revenue_mome);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data and gets its first list in onGetOk. Passing this makes
        // row taps arrive in onSelect.
        otherRevenueAdapter = new OtherRevenueAdapter(getContext(), null, this);
        recyclerView.setAdapter(otherRevenueAdapter);
        view.findViewById(R.id.fragment_other_revenue_add).setOnClickListener(this);
        view.findViewById(R.id.fragment_other_revenue_back).setOnClickListener(this);
        // The presenter must exist before the request below, because it reports back to this
        // fragment through OtherRevenueView.
        otherRevenuePre = new OtherRevenuePre(this);
        loading = new Loading(getContext());
        //开始时间
        String today = TimeUtil.getInstance().getNowDateString();
        String nowDateString = TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss");
        // The window starts at midnight seven days before today and ends at the current second. On
        // the 15th, for example, it runs from the 8th at 00:00:00. The day buttons only reach back
        // six days, so records from the seventh day appear only under the "all" button.
        String nDaysDate = TimeUtil.getInstance().getNDaysDate(today, -7);
        otherRevenuePre.getOtherRevenueList(nDaysDate + " 00:00:00", nowDateString, LibConfig.activeLoginBean.getBranch_num());
        loading.show();
    }
    /**
     * Fills the detail panel from one record. For non-cash types the bank name comes from the
     * active shift branch's account bank list, matched by number. For cash it comes from the POS's
     * own account bank. The name stays empty when nothing matches or that bank is null.
     */
    private void initData( OtherRevenue otherRevenue){
        orderIDTv.setText(otherRevenue.getOther_inout_ref_bill());
        opertorTv.setText(otherRevenue.getOther_inout_creator());
        moneyTV.setText(NumberUtil.getNewFloatString(otherRevenue.getOther_inout_money().floatValue()));
        payStyleTV.setText(otherRevenue.getOther_inout_payment_type());
        noteTV.setText(otherRevenue.getOther_inout_memo());
        // This match on the payment type text is the only thing that decides which bank source is
        // used.
        boolean isCash = "现金".equals(otherRevenue.getOther_inout_payment_type());
        String name = "";
        if(!isCash){
            List<AccountBank> accountBankList = AccountBankImpl.getInstance().getAccountBankList(LibConfig.activeShiftTable.getBranchNum());
            for(AccountBank bank : accountBankList){
                if(bank.getAccount_bank_num() == otherRevenue.getAccount_bank_num()){
                    name = bank.getAccount_bank_name();
                    break;
                }
            }
            bankTV.setText(name);
        }else {
            AccountBank accountBank = RetailPosManager.getInstance().getAccountBank();
            if(accountBank != null){
                name = accountBank.getAccount_bank_name();
            }
            bankTV.setText(name);
        }
    }

    /**
     * Each time the fragment becomes visible again, the same seven-day window is fetched again.
     * Records added elsewhere then show up, and the loading box stays until a callback arrives.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            String today = TimeUtil.getInstance().getNowDateString();
            String nowDateString = TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss");
            String nDaysDate = TimeUtil.getInstance().getNDaysDate(today, -7);
            otherRevenuePre.getOtherRevenueList(nDaysDate + " 00:00:00", nowDateString, LibConfig.activeLoginBean.getBranch_num());
            loading.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_other_revenue_0:
                // "All" puts the full list back and shows its first record. When the list is
                // empty, the detail panel keeps what it showed before.
                if (mOtherRevenueList != null && mOtherRevenueList.size() > 0) {
                    initData(mOtherRevenueList.get(0));
                }
                otherRevenueAdapter.setData(mOtherRevenueList);
                break;
            case R.id.fragment_other_revenue_1:
                // Each day button filters on the date that many days back, matching the label set
                // in initViews.
                String nDaysDate = TimeUtil.getInstance().getNDaysDate(TimeUtil.getInstance().getNowDateString(), -6);
                filtrateDate(nDaysDate);
                break;
            case R.id.fragment_other_revenue_2:
                String neightDay = TimeUtil.getInstance().getNDaysDate(TimeUtil.getInstance().getNowDateString(), -5);
                filtrateDate(neightDay);
                break;
            case R.id.fragment_other_revenue_3:
                String fifDay = TimeUtil.getInstance().getNDaysDate(TimeUtil.getInstance().getNowDateString(), -4);
                filtrateDate(fifDay);
                break;
            case R.id.fragment_other_revenue_4:
                String fDay = TimeUtil.getInstance().getNDaysDate(TimeUtil.getInstance().getNowDateString(), -3);
                filtrateDate(fDay);
                break;
            case R.id.fragment_other_revenue_5:
                String tDay = TimeUtil.getInstance().getNDaysDate(TimeUtil.getInstance().getNowDateString(), -2);
                filtrateDate(tDay);
                break;
            case R.id.fragment_other_revenue_6:
                String yDay = TimeUtil.getInstance().getNDaysDate(TimeUtil.getInstance().getNowDateString(), -1);
                filtrateDate(yDay);
                break;
            case R.id.fragment_other_revenue_7:
                String nowDay = TimeUtil.getInstance().getNDaysDate(TimeUtil.getInstance().getNowDateString(), 0);
                filtrateDate(nowDay);
                break;
            case R.id.fragment_other_revenue_add:
                // Adding needs at least one expense item in the system book. Without one, a toast
                // is shown and the dialog never opens.
                List<OtherPayment> otherPaymentList = BookResourceImpl.getInstance().getOtherPaymentList(LibConfig.SYSTEM_BOOK, "费用项目");
                if (otherPaymentList == null || otherPaymentList.size() == 0) {
                    toastShort("请先创建费用项目");
                    return;
                }
                // The dialog's Add callback turns the entry into JSON with getUp and uploads it.
                // The outcome arrives in onUploadOk or onUploadFail.
                OtherRevenueDialog otherRevenueDialog = new OtherRevenueDialog(getActivity()) {
                    @Override
                    public void Add(OtherRevenue otherRevenue) {
                        String up = getUp(otherRevenue);
                        otherRevenuePre.uploadOtherRevenue(up);
                        loading.show();
                    }
                };
                otherRevenueDialog.show();
                break;
            case R.id.fragment_other_revenue_back:
                ((SystemSettingFragment) getParentFragment()).setSystemSelect(1);
                break;
        }
    }

    /**
     * A record matches when the first ten characters of its audit time equal s, whatever its time
     * part is. s is built by getNDaysDate in onClick.
     */
    private void filtrateDate(String s) {
        mOtherRevenues.clear();
        for (int i = 0; i < mOtherRevenueList.size(); i++) {
            String other_inout_audit_time = mOtherRevenueList.get(i).getOther_inout_audit_time();
            String substring = other_inout_audit_time.substring(0, 10);
            if (substring.equals(s)) {
                mOtherRevenues.add(mOtherRevenueList.get(i));
            }
        }
        // The first match fills the detail panel. With no match the list becomes empty, but the
        // panel keeps the previous record.
        if (mOtherRevenues != null && mOtherRevenues.size() > 0) {
            initData(mOtherRevenues.get(0));
        }
        otherRevenueAdapter.setData(mOtherRevenues);
    }

    /**
     * Builds a one-element JSON array. Branch, business day, shift number and operator come from
     * the active shift. Kind, money, payment type, memo, bill number and pay code come from the
     * dialog entry. The entry's operator goes into the creator field, while the shift user code
     * goes into the operator field that onGetOk later filters on.
     */
    private String getUp(OtherRevenue otherRevenue) {
        JSONObject acceptJson = new JSONObject();
        JSONArray acceptJsonArray = new JSONArray();
        try {
            acceptJson.put("branch_num", LibConfig.activeShiftTable.getBranch_num());
            acceptJson.put("other_inout_bizday", LibConfig.activeShiftTable.getShiftTableBizday());
            acceptJson.put("other_inout_creator", otherRevenue.getOther_inout_operator());
            acceptJson.put("other_inout_kind", otherRevenue.getOther_inout_kind());
            acceptJson.put("other_inout_money", otherRevenue.getOther_inout_money());
            acceptJson.put("other_inout_operator", LibConfig.activeShiftTable.getShift_table_user_code());
            String other_inout_payment_type = otherRevenue.getOther_inout_payment_type();
            acceptJson.put("other_inout_payment_type", other_inout_payment_type);
            acceptJson.put("other_inout_memo", otherRevenue.getOther_inout_memo());
            // Cash uses the POS's account bank number. Other types use the bank mapped to the
            // payment type name through PayStyleToCashBank, or null when no mapping exists.
            String accountBankNum = null;
            if (other_inout_payment_type.equals("现金")!=false) {
                AccountBank accountBank = RetailPosManager.getInstance().getAccountBank();
                if (accountBank != null) {
                    accountBankNum = accountBank.getAccount_bank_num() +"";
                }
            }else{
                PayStyleToCashBank bean = PayStyleToCashBankImpl.getInstance().getBeanByName(other_inout_payment_type);
                if(bean == null){
                    accountBankNum = null;
                }else {
                    accountBankNum = bean.getAccountBankCode();
                }
            }
            acceptJson.put("account_bank_num", accountBankNum);
            // The reference bill is added only when the entry has a bill number; otherwise the key
            // is left out.
            if (!TextUtils.isEmpty(otherRevenue.getOther_inout_bill_no())) {
                acceptJson.put("other_inout_ref_bill", otherRevenue.getOther_inout_bill_no());
            }
            acceptJson.put("other_inout_shift_table_num",LibConfig.activeShiftTable.getShift_table_num());
            acceptJson.put("other_inout_pay_no",otherRevenue.getPayBarCode());//付款码
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Even a single record is wrapped in an array, which is the body format uploadOtherRevenue
        // sends.
        acceptJsonArray.put(acceptJson);
        return acceptJsonArray.toString();
    }

    @Override
    public void onGetOk( List<OtherRevenue> lis) {
        loading.dismiss();
        // A null reply skips the clear, so the previous list is passed to the adapter again.
        if (lis != null) {
            mOtherRevenueList.clear();
        }
        if (lis != null && lis.size() > 0) {
            String shiftTableUserName = LibConfig.activeShiftTable.getShift_table_user_code();
            for (int i = 0; i < lis.size(); i++) {
                String other_inout_operator = lis.get(i).getOther_inout_operator();
                EvtLog.e("shiftTableUserName:=" + shiftTableUserName + "  other_inout_operator:=" + other_inout_operator);
                if (shiftTableUserName.equals(other_inout_operator)) {
                    mOtherRevenueList.add(lis.get(i));
                }
            }
            // The first kept record fills the detail panel.
            if (mOtherRevenueList != null && mOtherRevenueList.size() > 0) {
                initData(mOtherRevenueList.get(0));
            }
        }
        otherRevenueAdapter.setData(mOtherRevenueList);
    }

    @Override
    public void onGetFail() {
        loading.dismiss();
    }

    @Override
    public void onUploadOk(List<OtherRevenue> result) {
        toastShort("添加成功");
        loading.dismiss();
        mOtherRevenueList.addAll(result);
        otherRevenueAdapter.setData(mOtherRevenueList);
        // Only the first returned record is stored locally and used for the Payment.
        OtherRevenueImpl.getInstance().insertBean(result.get(0));//将其他收入上传成功保存本地
        // The Payment mirrors the revenue. Its amount is used for both payment money and buyer
        // money, and its shift fields come from the active shift.
        Payment payment = new Payment();
        payment.setBranchNum(LibConfig.activeShiftTable.getBranchNum());
        payment.setShiftTableNum(LibConfig.activeShiftTable.getShiftTableNum());
        payment.setShiftTableBizday(LibConfig.activeShiftTable.getShiftTableBizday());
        payment.setSystemBookCode(LibConfig.activeShiftTable.getSystemBookCode());
        String other_inout_paymeng_type = result.get(0).getOther_inout_payment_type();
        payment.setPaymentPayBy(other_inout_paymeng_type);
        payment.setPaymentMoney(result.get(0).getOther_inout_money());
        payment.setPaymentBuyerMoney(result.get(0).getOther_inout_money());
        // The payment number is "OS" followed by the current millisecond count, so two payments
        // made in the same millisecond would share it.
        payment.setPaymentNo("OS"+System.currentTimeMillis());
        payment.setPaymentTime(TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss"));
        // A non-empty pay barcode becomes the payment's bill number, and the memo is then tagged
        // from the payment.
        if(!TextUtils.isEmpty(result.get(0).getPayBarCode())){
            payment.setPaymentBillNo(result.get(0).getPayBarCode());
            TagUtils.addPaymentMemo(payment);
        }
        boolean l = PaymentImpl.getInstance().insertBean(payment);
        EvtLog.e("insert Payment " + l);
        // The shift table's state is changed only after the payment has been inserted.
        ShiftTableImpl.getInstance().changeStateShiftTable(LibConfig.activeShiftTable);
        LogToFileUtils.getInstance().write("OtherRevenueFragment----> 添加成功：" + GsonUtils.getInstance().toJson(result.get(0)));
    }

    @Override
    public void onUploadFail() {
        loading.dismiss();
        LogToFileUtils.getInstance().write("OtherRevenueFragment----> 添加失败：");
    }

    @Override
    public void onSelect(OtherRevenue item) {
        initData(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogToFileUtils.getInstance().write("OtherRevenueFragment----> onStart：");
    }
}
