/*
 * Shift audit screen that lists recent shifts and, for the selected shift, shows its cash deposit
 * bank details and a per-payment-type comparison of handed-over, deposited and system-recorded
 * amounts. Everything depends on selectPos, which onSelectOrder sets before any other method reads
 * the adapter row at that index. Approving is a two-step chain: CheckFragmentPre sends the audit
 * request, onCheckOk then has UploadShiftTablePre upload the shift, and only onShiftOK marks it
 * audited locally. Rejecting makes no server call and only resets the local status.
 */
package com.norvador.pos.ui.system.check;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.adapter.SystemSuccessionCheckAdapter;
import com.norvador.pos.adapter.SystemSuccessionOutCheckAdapter;
import com.norvador.pos.ui.system.SystemSettingFragment;
import com.norvador.pos.ui.system.upload_shift_table.UploadShiftTablePre;
import com.norvador.pos.ui.system.upload_shift_table.UploadShiftTableView;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.call.impl.ShiftTableImpl;
import com.norvador.poslib.call.impl.ShiftTablePaymentImpl;
import com.norvador.poslib.entity.AmountPay;
import com.norvador.poslib.entity.CheckShiftTablePayment;
import com.norvador.poslib.entity.ShiftTablePayment;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 班次审核
 */
public class CheckFragment extends BaseCheckFragment implements View.OnClickListener,
        SystemSuccessionCheckAdapter.OnSelectShiftTableListener, CheckFragmentView, UploadShiftTableView {

    private RecyclerView rvShiftTable;
    private SystemSuccessionCheckAdapter shiftTableAdapter;
    private TextView mEtBankName;
    private TextView mEtDate;
    private TextView mEtTime;
    private TextView mEtOrderNo;
    private RecyclerView rvPayment;
    private SystemSuccessionOutCheckAdapter shiftTablePaymentAdapter;
    private CheckFragmentPre checkFragmentPre;
    private UploadShiftTablePre uploadShiftTablePre;
    /**
     * Index of the selected shift in the adapter's data; it is -1 until onSelectOrder runs, and
     * the approve and reject buttons refuse to act while it is -1.
     */
    private int selectPos = -1;
    /**
     * Index of the shift being approved, taken from selectPos when the audit request is sent.
     */
    private int checkPos = -1;

    @Override
    protected void initViews(View view) {
        rvShiftTable = view.findViewById(R.id.system_succession_fragment_check_recycle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvShiftTable.setLayoutManager(layoutManager);

        mEtBankName = view.findViewById(R.id.succession_check_fragment_back_name);
        mEtDate = view.findViewById(R.id.succession_check_fragment_date);
        mEtTime = view.findViewById(R.id.succession_check_fragment_time);

        mEtOrderNo = view.findViewById(R.id.succession_check_fragment_order_no);
        view.findViewById(R.id.succession_check_fragment_back).setOnClickListener(this);
        view.findViewById(R.id.succession_check_fragment_disagree).setOnClickListener(this);
        view.findViewById(R.id.succession_check_fragment_commit).setOnClickListener(this);

        rvPayment = view.findViewById(R.id.system_succession_right_check_recycle);
        LinearLayoutManager shiftTableLayoutManager = new LinearLayoutManager(getContext());
        rvPayment.setLayoutManager(shiftTableLayoutManager);

        // Both presenters report back to this fragment through the CheckFragmentView and
        // UploadShiftTableView callbacks.
        checkFragmentPre = new CheckFragmentPre(this);
        uploadShiftTablePre = new UploadShiftTablePre(this);

        // The payment adapter must exist before getShiftTableList, because selecting the first
        // shift fills it straight away.
        shiftTablePaymentAdapter = new SystemSuccessionOutCheckAdapter(getContext());
        rvPayment.setAdapter(shiftTablePaymentAdapter);
        getShiftTableList();
    }


    @Override
    void getShiftTableList() {
        // A null result from loadAll leaves the list without an adapter and nothing selected.
        List<ShiftTable> all = ShiftTableImpl.getInstance().loadAll();
        if (all == null) {
            return;
        }
        //只显示最近7天的班次
        String nowDateString = TimeUtil.getInstance().getNowDateString();
        // The cutoff is midnight at the start of the day seven days before today: getNDaysDate
        // gets a negative offset, and the time part is appended before converting to a timestamp.
        String date = TimeUtil.getInstance().getNDaysDate(nowDateString, -7) +
                " " + "00:00:00";

        long dateStamp = TimeUtil.getInstance().dateToStamp(date);
        List<ShiftTable> shiftTableList = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {

            ShiftTable shiftTable = all.get(i);

            // The comparison is strictly greater, so a shift starting exactly at the cutoff
            // midnight is excluded.
            if (shiftTable.getShiftTableStart().getTime() > dateStamp) {
                shiftTableList.add(shiftTable);
            }
        }
        // Order follows ShiftTable's own compareTo, and the first element after sorting is the one
        // selected by default.
        Collections.sort(shiftTableList);

        // A new adapter is built on every call instead of updating the old one.
        shiftTableAdapter = new SystemSuccessionCheckAdapter(getContext(),
                shiftTableList, this);
        rvShiftTable.setAdapter(shiftTableAdapter);
        if (shiftTableList.size() > 0) {
            //默认选中第一项
            onSelectOrder(shiftTableList.get(0), 0);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.system_succession_check_fragment;
    }

    @Override
    public void onSelectOrder(ShiftTable shiftTable, int position) {
        // selectPos must be set before refreshPayment, which reads the shift at this index.
        selectPos = position;
        // Fields are cleared first so a shift without a cash payment shows blanks, not the
        // previous shift's values.
        mEtBankName.setText("");
        mEtDate.setText("");
        mEtTime.setText("");
        mEtOrderNo.setText("");
        shiftTablePaymentAdapter.setData(null);
        // Payments are looked up by the shift table number converted to text.
        List<ShiftTablePayment> shiftTablePayments =
                ShiftTablePaymentImpl.getInstance().getShiftTablePaymentByShiftTableNum(shiftTable.getShiftTableNum() + "");

        //显示第一条现金缴款的银行信息
        for (int i = 0; i < shiftTablePayments.size(); i++) {
            ShiftTablePayment shiftTablePayment = shiftTablePayments.get(i);
            // Only the first payment whose type contains the cash label fills the bank fields; the
            // break stops there.
            if (shiftTablePayment.getShift_table_payment_type().contains("现金")) {
                if (!TextUtils.isEmpty(shiftTablePayment.getShift_table_payment_bank_name())) {
                    mEtBankName.setText(shiftTablePayment.getShift_table_payment_bank_name());
                } else {
                    mEtBankName.setText("");
                }
                if (!TextUtils.isEmpty(shiftTablePayment.getShift_table_payment_bank_bill_no())) {
                    mEtOrderNo.setText(shiftTablePayment.getShift_table_payment_bank_bill_no());
                } else {
                    mEtOrderNo.setText("");
                }
                if (!TextUtils.isEmpty(shiftTablePayment.getShift_table_payment_time())) {
                    // The payment time is split at index 10. For a value shaped like yyyy-MM-dd
                    // HH:mm:ss (19 chars), the date field gets the first 10 chars and the time
                    // field gets the rest, starting with the space. A value of 10 chars or fewer
                    // goes whole into the date field and leaves the time blank.
                    if (shiftTablePayment.getShift_table_payment_time().length() > 10) {
                        String substring = shiftTablePayment.getShift_table_payment_time().substring(0, 10);
                        mEtDate.setText(substring);
                    } else {
                        mEtDate.setText(shiftTablePayment.getShift_table_payment_time());
                    }
                    if (shiftTablePayment.getShift_table_payment_time().length() > 10) {
                        mEtTime.setText(shiftTablePayment.getShift_table_payment_time().substring(10));
                    } else {
                        mEtTime.setText("");
                    }
                } else {
                    mEtDate.setText("");
                    mEtTime.setText("");
                }
                break;
            }
        }

        // The comparison table is refreshed on every selection, even when no cash payment was
        // found.
        refreshPayment(shiftTablePayments);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.succession_check_fragment_back:
                SystemSettingFragment systemSettingFragment = (SystemSettingFragment) getParentFragment();
                systemSettingFragment.setSystemSelect(1);
                break;
            case R.id.succession_check_fragment_disagree:
                //弃审
                if (-1 == selectPos) {
                    toastShort("请选择要驳回的班次");
                    return;
                }
                // Per the messages, status 0 means not yet submitted and 1 means already audited,
                // so only other status values can be rejected.
                if (shiftTableAdapter.getData().get(selectPos).getShiftTableStatus() == 0) {
                    toastShort("该班次未提交审核");
                    return;
                } else if (shiftTableAdapter.getData().get(selectPos).getShiftTableStatus() == 1) {
                    toastShort("该班次已审核");
                    return;
                }
                // The success message is shown before the save. Rejecting only resets the status
                // to 0 locally, with no server call, and writes the shift number to the log file.
                toastShort("驳回成功");
                ShiftTable shiftTable = shiftTableAdapter.getData().get(selectPos);
                shiftTable.setShiftTableStatus(0);
                ShiftTableImpl.getInstance().saveShiftTable(shiftTable);
                shiftTableAdapter.notifyItemChanged(selectPos);
                LogToFileUtils.getInstance().write("驳回缴款单:" + shiftTable.getShiftTableNum());
                break;
            case R.id.succession_check_fragment_commit:
                //审核

                if (-1 == selectPos) {
                    toastShort("请选择要审核的班次");
                    return;
                }
                // The same status gate as rejection: only shifts with a status other than 0 or 1
                // reach the audit request.
                if (shiftTableAdapter.getData().get(selectPos).getShiftTableStatus() == 0) {
                    toastShort("该班次未提交审核");
                    return;
                } else if (shiftTableAdapter.getData().get(selectPos).getShiftTableStatus() == 1) {
                    toastShort("该班次已审核");
                    return;
                }
                // The status is not changed here; it becomes 1 only in onShiftOK, after both
                // server steps succeed.
                String check_quest = getCheckQuest();
                checkPos = selectPos;
                checkFragmentPre.check(check_quest);
                break;
        }
    }

    /**
     * Builds the audit request body from the selected shift, formatting start and end with the
     * yyyy-MM-dd HH:mm:ss pattern. If a put throws JSONException, the stack trace is printed and
     * the fields added so far are still returned.
     */
    private String getCheckQuest() {
        ShiftTable shiftTable = shiftTableAdapter.getData().get(selectPos);
        JSONObject parameter = new JSONObject();
        try {
            parameter.put("branch_num", shiftTable.getBranch_num());
            parameter.put("shift_table_bizday", shiftTable.getShift_table_bizday());
            parameter.put("shift_table_closed", shiftTable.getShift_table_closed());
            parameter.put("shift_table_end", TimeUtil.getInstance().dateToString(shiftTable.getShiftTableEnd(),
                    "yyyy-MM-dd HH:mm:ss"));
            parameter.put("shift_table_num", shiftTable.getShift_table_num());
            parameter.put("shift_table_start", TimeUtil.getInstance()
                    .dateToString(shiftTable.getShiftTableStart(), "yyyy-MM-dd HH:mm:ss"));
            parameter.put("shift_table_terminal_id", shiftTable.getShift_table_terminal_id());
            parameter.put("shift_table_user_code", shiftTable.getShift_table_user_code());
            parameter.put("shift_table_user_name", shiftTable.getShift_table_user_name());
            parameter.put("shift_table_user_num", shiftTable.getShift_table_user_num());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parameter.toString();
    }


    private void refreshPayment(List<ShiftTablePayment> shiftTablePayments) {
        // A null or empty list clears the table and returns before selectPos is read.
        if (shiftTablePayments == null || shiftTablePayments.size() == 0) {
            shiftTablePaymentAdapter.setData(null);
            return;
        }
        // System-side totals per payment type for the selected shift, fetched by system book,
        // branch, shift number and business day.
        ShiftTable selectShiftTable = shiftTableAdapter.getData().get(selectPos);
        //按支付方式统计系统收款
        List<AmountPay> jiaokuanList = OrderImpl.getInstance().getListPaymentByPayType(
                selectShiftTable.getSystem_book_code(),
                selectShiftTable.getBranch_num(),
                selectShiftTable.getShift_table_num(),
                selectShiftTable.getShift_table_bizday());
        List<CheckShiftTablePayment> checkShiftTablePayments = new ArrayList<>();
        for (int i = 0; i < shiftTablePayments.size(); i++) {
            ShiftTablePayment shiftTablePayment = shiftTablePayments.get(i);
            CheckShiftTablePayment checkShiftTablePayment = new CheckShiftTablePayment();
            checkShiftTablePayment.setShiftTableBizday(shiftTablePayment.getShift_table_bizday());
            checkShiftTablePayment.setShiftTableNum(shiftTablePayment.getShift_table_num());
            checkShiftTablePayment.setName(shiftTablePayment.getShift_table_payment_type());
            //交班
            checkShiftTablePayment.setJiaoban(shiftTablePayment.getShift_table_payment_ori_money());
            //交款
            checkShiftTablePayment.setJiaokuan(shiftTablePayment.getShift_table_payment_money());
            // The system amount is matched by name after stripping colons from the payment type,
            // so a type stored as "X:" matches a system entry named "X". If nothing matches,
            // JiaoSystem is left unset on the new object.
            for (AmountPay amountPay : jiaokuanList) {
                if (amountPay.getName().equals(shiftTablePayment.getShift_table_payment_type().replace(":", ""))) {
                    checkShiftTablePayment.setJiaoSystem(amountPay.getAmountMoney());
                    break;
                }
            }
            // Chayi is the deposited amount minus the system amount. For example, jiaokuan 100.0
            // against a system total of 95.5 gives 5.5, and a negative value means less was
            // deposited than recorded.
            double chayi = checkShiftTablePayment.getJiaokuan() - checkShiftTablePayment.getJiaoSystem();
            checkShiftTablePayment.setChayi(chayi);
            checkShiftTablePayments.add(checkShiftTablePayment);
        }
        shiftTablePaymentAdapter.setData(checkShiftTablePayments);
    }

    @Override
    public void onCheckFail() {

    }

    /**
     * Runs after the audit call succeeds and passes 1 and the shift at checkPos to the upload
     * presenter, so a later change of selection does not affect it.
     */
    @Override
    public void onCheckOk() {
        //审核成功
        uploadShiftTablePre.onShiftUpload(1, shiftTableAdapter.getData().get(checkPos));
    }

    @Override
    public void onShiftFailure() {

    }

    @Override
    public void onShiftOK() {
        toastShort("审核成功");
        // Uses checkPos, so the row marked audited is the one that was approved.
        ShiftTable shiftTable = shiftTableAdapter.getData().get(checkPos);
        shiftTable.setShiftTableStatus(1);
        ShiftTableImpl.getInstance().saveShiftTable(shiftTable);
        shiftTableAdapter.notifyItemChanged(checkPos);
    }
}
