/*
 * Screen for checking a cash handover: it lists the unchecked shifts from the last seven days and
 * the payment rows of the selected shift, and submits them. Picking a shift (onSelectOrder)
 * rebuilds the payment rows and resets the form. The receipt number, bank name, date and time
 * fields are then filled in. Commit builds a JSON array (getCheckQuest) and sends it through
 * successionDialogPre. When submitSuccess arrives, the shift is uploaded with status 2 through
 * uploadShiftTablePre. onShiftOK then marks the shift as submitted, stores it locally, locks
 * editing and saves the payment rows. All of these steps share selectPos, which indexes
 * shiftTableAdapter's data; the upload and the marking use checkPos, its value at submit.
 */
package com.norvador.pos.ui.system.check;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.norvador.pos.R;
import com.norvador.pos.adapter.ShiftTablePaymentAdapter;
import com.norvador.pos.adapter.SystemSuccessionCheckAdapter;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.ui.system.SystemSettingFragment;
import com.norvador.pos.ui.system.succession.succession_dialog.SuccessionDialogPre;
import com.norvador.pos.ui.system.succession.succession_dialog.SuccessionDialogView;
import com.norvador.pos.ui.system.upload_shift_table.UploadShiftTablePre;
import com.norvador.pos.ui.system.upload_shift_table.UploadShiftTableView;
import com.norvador.pos.widget.MyDatePickerPopWin;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.call.impl.ShiftTableImpl;
import com.norvador.poslib.call.impl.ShiftTablePaymentImpl;
import com.norvador.poslib.entity.ShiftTablePayment;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckFragmentUp extends BaseCheckFragment implements View.OnClickListener,
        SystemSuccessionCheckAdapter.OnSelectShiftTableListener, SuccessionDialogView,
        OnTimeSelectListener, UploadShiftTableView {

    private RecyclerView rvShiftTable, rvPayment;
    private TextView mTvBankName, mEtDate, mEtTime;
    /**
     * Holds only the filtered and sorted shift list built in getShiftTableList, and is replaced
     * each time that method runs.
     */
    private SystemSuccessionCheckAdapter shiftTableAdapter;
    private ShiftTablePaymentAdapter shiftTablePaymentAdapter;
    private EditText mEtOrderNo;
    /**
     * The configured payment types. Each one becomes one payment row, in this order, for the
     * selected shift.
     */
    private List<PosScaleStyleTypeBean> posSaleParam;
    /**
     * -1 means no shift is selected. Otherwise it is an index into shiftTableAdapter's data, and
     * it is set only in onSelectOrder.
     */
    private int selectPos = -1;
    /**
     * Index of the shift being submitted, taken from selectPos when the submit request is sent.
     */
    private int checkPos = -1;
    private SuccessionDialogPre successionDialogPre;
    private UploadShiftTablePre uploadShiftTablePre;
    private ImageView imageViewDate;

    @Override
    protected int getLayoutId() {
        return R.layout.system_succession_check_fragment_up;
    }

    @Override
    protected void initViews(View root) {
        rvShiftTable = root.findViewById(R.id.system_succession_fragment_check_recycle);
        rvShiftTable.setLayoutManager(new LinearLayoutManager(getContext()));
        mTvBankName = root.findViewById(R.id.succession_check_fragment_back_name);
        mEtDate = root.findViewById(R.id.succession_check_fragment_date);
        mEtTime = root.findViewById(R.id.succession_check_fragment_time);
        // 回执流水单号
        mEtOrderNo = root.findViewById(R.id.succession_check_fragment_order_no);
        imageViewDate = root.findViewById(R.id.fragment_system_check_date_iv);
        root.findViewById(R.id.succession_check_fragment_back).setOnClickListener(this);
        root.findViewById(R.id.succession_check_fragment_commit).setOnClickListener(this);
        root.findViewById(R.id.fragment_system_check_time_iv).setOnClickListener(this);

        rvPayment = root.findViewById(R.id.system_succession_right_check_recycle);
        rvPayment.setLayoutManager(new LinearLayoutManager(getContext()));

        successionDialogPre = new SuccessionDialogPre(this);
        uploadShiftTablePre = new UploadShiftTablePre(this);

        // Loaded once per initViews, so the rows built in onSelectOrder follow the payment-type
        // configuration as it was when the view was created.
        posSaleParam = PayStyleImpl.getInstance().getPayTypeSuccessionList(GlobalDataHelper.getInstance().getAllPosScaleTypeList());

        shiftTablePaymentAdapter = new ShiftTablePaymentAdapter(getContext());
        rvPayment.setAdapter(shiftTablePaymentAdapter);

        // The shift list must be built before initBirthday, and posSaleParam must already be
        // loaded, because the list's auto-selection of its first item fills the payment panel
        // straight away.
        getShiftTableList();
        initBirthday();
    }

    @Override
    public void getShiftTableList() {
        List<ShiftTable> list = ShiftTableImpl.getInstance().loadAll();
        // If nothing is stored, the method returns before an adapter is set, so shiftTableAdapter
        // stays null and the click handlers that read it would fail.
        if (list == null) return;
        //七天前的零点
        String today = TimeUtil.getInstance().getNowDateString();
        // The cutoff is midnight seven days back. If today is day D, the start is D-7 at 00:00:00.
        // A shift starting at D-7 23:59 passes the check below, but one starting exactly at that
        // midnight does not, because the comparison is strict.
        String startTime = TimeUtil.getNDaysDate(today, -7) + " 00:00:00";
        long time = TimeUtil.getInstance().dateToStamp(startTime);
        //只取出七天内未审核的班次 用来做 兑现审核用
        List<ShiftTable> shiftTables = new ArrayList<>();
        for (ShiftTable table : list) {
            // Only status 0 shifts are kept here, so shifts already submitted (status 2) never
            // reach this list from storage.
            if (table.getShiftTableStart().getTime() > time && table.getShiftTableStatus() == 0) {
                if (LibConfig.saleParamsBean.isShiftEndNeedInputActualCash()) {
                    // LibConfig.activeShiftTable must be non-null whenever the actual-cash setting
                    // is on, or this comparison throws.
                    if (LibConfig.activeShiftTable.getShiftTableNum() == table.getShiftTableNum()) {
                        // 交班需录入实际金额时 当前班次不显示
                        continue;
                    } else {
                        shiftTables.add(table);
                    }
                } else {
                    shiftTables.add(table);
                }
            }
        }
        // The order comes from ShiftTable's own compareTo, which decides which shift ends up at
        // index 0 and gets auto-selected.
        Collections.sort(shiftTables);
        shiftTableAdapter = new SystemSuccessionCheckAdapter(getContext(), shiftTables, this);
        rvShiftTable.setAdapter(shiftTableAdapter);
        if (shiftTables.size() > 0) {
            // With an empty list nothing is selected and selectPos is reset to -1.
            onSelectOrder(shiftTables.get(0), 0);
        } else {
            selectPos = -1;
        }
    }

    /**
     * Sets up the calendar-icon click that opens a date picker. The picker's years run from 1920
     * to the current year, it opens on today, and the picked date is written into mEtDate.
     */
    private void initBirthday() {
        // 获取当前系统时间
        String date = TimeUtil.getInstance().dateToString(TimeUtil.getInstance().getNowDate(), "yyyy-MM-dd");
        // The first four characters of a yyyy-MM-dd string are the year, which becomes the
        // picker's upper year bound.
        String year = date.substring(0, 4);
        imageViewDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only for a valid selection that is not already submitted,
                // matching the guards on the time icon.
                if (selectPos < 0 || selectPos >= shiftTableAdapter.getData().size()) {
                    return;
                }
                if (shiftTableAdapter.getData().get(selectPos).getShiftTableStatus() == 2) {
                    return;
                }
                MyDatePickerPopWin pickerPopWin = new MyDatePickerPopWin.Builder(getContext(), new MyDatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        mEtDate.setText(dateDesc);

                    }
                }).textConfirm("确定") //text of confirm button
                        .textCancel("取消") //text of cancel button
                        .btnTextSize(18) // button text size
                        .viewTextSize(24) // pick view text size
                        .colorCancel(Color.parseColor("#999999"))//color of cancel button
                        .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                        .minYear(1920) //min year in loop
                        .maxYear(Integer.parseInt(year))//max year in loop
                        .dateChose(date) // date chose when init popwindow
                        .build();
                // The popup size is fixed in pixels and the popup is anchored to the date field.
                pickerPopWin.setWidth(500);
                pickerPopWin.setHeight(300);
                pickerPopWin.showPopWin(mEtDate);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The cast requires the parent to be a SystemSettingFragment. Any other parent throws
            // ClassCastException.
            case R.id.succession_check_fragment_back:
                ((SystemSettingFragment) getParentFragment()).setSystemSelect(1);
                break;
            // Three checks come before the confirmation: a shift must be selected, it must not be
            // submitted yet, and the receipt number must not be blank. The request is built only
            // when the confirm button is pressed, so it reflects edits made while the dialog was
            // open.
            case R.id.succession_check_fragment_commit:
                if (-1 == selectPos) {
                    toastShort("请选择要审核的班次");
                    return;
                }
                if (shiftTableAdapter.getData().get(selectPos).getShift_table_status() == 2) {
                    toastShort("该班次已提交");
                    return;
                }
                if (TextUtils.isEmpty(mEtOrderNo.getText().toString().trim())) {
                    toastShort("回执流水号不能为空");
                    return;
                }
                showAnswerDialog("提示", "确认提交吗", false, new CommonDialog.OnCommonDialogClick() {
                    @Override
                    public void leftClick() {
                    }

                    @Override
                    public void rightClick() {
                        // 去审核
                        String request = getCheckQuest(shiftTablePaymentAdapter.getData());
                        checkPos = selectPos;
                        successionDialogPre.uploadListShiftTablePayment(request);
                    }
                });
                break;
            // Uses the same guards as the date icon, so the time cannot change for a missing or
            // already submitted shift.
            case R.id.fragment_system_check_time_iv:
                if (selectPos < 0 || selectPos >= shiftTableAdapter.getData().size()) {
                    return;
                }
                if (shiftTableAdapter.getData().get(selectPos).getShiftTableStatus() == 2) {
                    return;
                }
                showTimeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Opens a time picker dialog showing only the hour, minute and second columns. The chosen
     * value comes back through onTimeSelect because this fragment is the listener.
     */
    private void showTimeDialog() {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        Calendar selectCalendar = Calendar.getInstance();
        calendar1.set(1990, 0, 1);
        calendar2.set(1949, 0, 1);
        selectCalendar.setTimeInMillis(System.currentTimeMillis());
        // 时间选择器
        PickerOptions pickerOptions = new PickerOptions(2);
        pickerOptions.isCenterLabel = false;
        pickerOptions.timeSelectListener = this;
        pickerOptions.context = getContext();
        pickerOptions.isDialog = true;
        pickerOptions.type = new boolean[]{false, false, false, true, true, true};
        TimePickerView pvTime = new TimePickerView(pickerOptions);
        pvTime.show();
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        String s = TimeUtil.getInstance().dateToString(date, "yyyy-MM-dd HH:mm:ss");
        // Cutting "yyyy-MM-dd HH:mm:ss" at index 10 keeps " HH:mm:ss", including the leading
        // space. The date and time fields are stored separately.
        mEtTime.setText(s.substring(10));
    }

    @Override
    public void onSelectOrder(ShiftTable order, int position) {
        // One row is built for each configured payment type, so rows for unused types still
        // appear, with zero money.
        selectPos = position;
        List<ShiftTablePayment> shiftTablePayments = new ArrayList<>();
        if (posSaleParam != null) {
            for (int i = 0; i < posSaleParam.size(); i++) {
                PosScaleStyleTypeBean typeBean = posSaleParam.get(i);
                // A stored row is looked up by shift number, payment-type name and business day. A
                // match keeps its saved money and bank fields.
                ShiftTablePayment payment = ShiftTablePaymentImpl.getInstance().getShiftPaymentByName(String.valueOf(order.getShift_table_num()), typeBean.getPaymentTypeName(), order.getShift_table_bizday());
                if (payment != null) {
                    // The row number is always reset to the type's position in posSaleParam. For
                    // example, the third configured type gets 2, whatever number was stored
                    // before.
                    payment.setShift_table_payment_num(i);
                    shiftTablePayments.add(payment);
                } else {
                    // When nothing is stored, a new zero-money row is created, carrying the
                    // shift's book code, branch, number and business day, so it can be submitted
                    // like the others.
                    payment = new ShiftTablePayment();
                    payment.setSystem_book_code(order.getSystem_book_code());
                    payment.setBranch_num(order.getBranch_num());
                    payment.setShift_table_num(order.getShift_table_num());
                    payment.setShift_table_bizday(order.getShift_table_bizday());
                    payment.setShift_table_payment_num(i);
                    payment.setShift_table_payment_type(typeBean.getPaymentTypeName());
                    payment.setShift_table_payment_money(0F);
                    payment.setShift_table_payment_ori_money(0F);
                    shiftTablePayments.add(payment);
                }
            }
        }
        shiftTablePaymentAdapter.setData(shiftTablePayments);
        // 选中项为2 表示已提交
        if (order.getShiftTableStatus() == 2) {
            // A submitted shift shows read-only rows and a disabled receipt field. Any other
            // status allows editing.
            shiftTablePaymentAdapter.setEditable(false);
            mEtOrderNo.setEnabled(false);
        } else {
            shiftTablePaymentAdapter.setEditable(true);
            mEtOrderNo.setEnabled(true);
        }
        // getAccountBank must return a non-null bank here, or selecting a shift throws.
        mTvBankName.setText(RetailPosManager.getInstance().getAccountBank().getAccount_bank_name());
        // The form is first reset to a blank receipt number and the current date and time. The
        // stored cash row below can then override those values.
        mEtOrderNo.setText("");
        mEtDate.setText(TimeUtil.getNowDateString("yyyy-MM-dd"));
        mEtTime.setText(TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss").substring(10));
        // 找现金 录入的数据 如果表中有 直接赋值

        if (shiftTablePayments.size() > 0) {
            ShiftTablePayment xianjinPay = null;
            for (ShiftTablePayment payment : shiftTablePayments) {
                // The cash row is the first whose type name contains "现金". Without such a row, the
                // form keeps the defaults set above.
                if (payment.getShift_table_payment_type().contains("现金")) {
                    xianjinPay = payment;
                    break;
                }
            }
            if (xianjinPay == null) return;
            if (!TextUtils.isEmpty(xianjinPay.getShift_table_payment_bank_bill_no())) {
                mEtOrderNo.setText(xianjinPay.getShift_table_payment_bank_bill_no());
            }
            // The length check guards both substrings. For a stored "yyyy-MM-dd HH:mm:ss" value,
            // the first 10 characters go to the date field and the rest, starting with the space,
            // goes to the time field.
            if (!TextUtils.isEmpty(xianjinPay.getShift_table_payment_time()) && xianjinPay.getShift_table_payment_time().length() > 10) {
                mEtDate.setText(xianjinPay.getShift_table_payment_time().substring(0, 10));
                mEtTime.setText(xianjinPay.getShift_table_payment_time().substring(10));
            }
        }
    }

    /**
     * Builds one JSON object per payment row. Each object carries the selected shift's identity
     * plus that row's type, number and money. An empty or null list gives "[]".
     */
    private String getCheckQuest(List<ShiftTablePayment> list) {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ShiftTablePayment payment = list.get(i);
                // Every row is tied to the same selected shift, so selectPos must still be valid
                // when this runs.
                ShiftTable order = shiftTableAdapter.getData().get(selectPos);
                JSONObject object = new JSONObject();
                try {
                    object.put("branch_num", order.getBranch_num());
                    object.put("shift_table_bizday", order.getShift_table_bizday());
                    object.put("shift_table_num", order.getShift_table_num());
                    object.put("shift_table_payment_money", payment.getShift_table_payment_money());
                    object.put("shift_table_payment_num", payment.getShift_table_payment_num());
                    object.put("shift_table_payment_type", payment.getShift_table_payment_type());
                    object.put("system_book_code", order.getSystem_book_code());
                    // A zero original amount falls back to the current money. Money 100 with ori 0
                    // sends 100, and money 100 with ori 80 sends 80.
                    object.put("shift_table_payment_ori_money", payment.getShift_table_payment_ori_money() == 0F ?
                            payment.getShift_table_payment_money() : payment.getShift_table_payment_ori_money());
                    // Only the cash row carries the receipt number, bank name, payment time and
                    // the shift's actual cash. The time is rebuilt as date, a single space, then
                    // the trimmed time.
                    if (payment.getShift_table_payment_type().contains("现金")) {
                        object.put("shift_table_payment_bank_bill_no", mEtOrderNo.getText().toString().trim());
                        object.put("shift_table_payment_bank_name", mTvBankName.getText().toString().trim());
                        // This also changes the in-memory selected shift, so its actual cash holds
                        // the entered value even before the submit succeeds.
                        order.setShift_table_actual_money(payment.getShift_table_payment_money());
                        object.put("shift_table_actual_money", payment.getShift_table_payment_money());
                        object.put("shift_table_payment_time", mEtDate.getText().toString().trim() + " " + mEtTime.getText().toString().trim());
                    }
                    // A row whose type contains "银联卡" sets the shift's actual bank money, both on
                    // the in-memory shift and in the JSON.
                    if (payment.getShift_table_payment_type().contains("银联卡")) {
                        order.setShift_table_actual_bank_money(payment.getShift_table_payment_money());
                        object.put("shift_table_actual_bank_money", payment.getShift_table_payment_money());
                    }
                    array.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return array.toString();
    }

    @Override
    public void submitSuccess() {
        // This second step uploads the submitted shift (checkPos) with status 2. Its result comes
        // back through onShiftOK or onShiftFailure.
        uploadShiftTablePre.onShiftUpload(2, shiftTableAdapter.getData().get(checkPos));
    }

    /**
     * Writes the form values into the cash row, but only for fields that are not empty, so blank
     * fields keep the stored values. It then saves every payment row locally.
     */
    private void saveShiftPayment() {
        List<ShiftTablePayment> shiftTablePayments = shiftTablePaymentAdapter.getData();
        if (shiftTablePayments.size() == 0) return;
        // Only the cash row gets the bank name, receipt number and time. The other rows are saved
        // unchanged.
        for (ShiftTablePayment shiftTablePayment : shiftTablePayments) {
            if (shiftTablePayment.getShift_table_payment_type().contains("现金")) {
                if (!TextUtils.isEmpty(mTvBankName.getText().toString())) {
                    shiftTablePayment.setShift_table_payment_bank_name(mTvBankName.getText().toString().trim());
                }
                if (!TextUtils.isEmpty(mEtOrderNo.getText().toString())) {
                    shiftTablePayment.setShift_table_payment_bank_bill_no(mEtOrderNo.getText().toString());
                }
                // The time is joined from both fields with a single space, and it is saved only
                // when both the date and the time are filled in.
                if (!TextUtils.isEmpty(mEtDate.getText().toString()) && !TextUtils.isEmpty(mEtTime.getText().toString())) {
                    shiftTablePayment.setShift_table_payment_time(mEtDate.getText().toString().trim() + " " + mEtTime.getText().toString().trim());
                }
            }
            // 提交成功时保存数据
            ShiftTablePaymentImpl.getInstance().saveBean(shiftTablePayment);
        }
    }

    @Override
    public void submitFail(String failStr) {
        // A failed submit only shows a toast. The shift stays at its old status and editable, so
        // the user can submit again.
        toastShort("提交失败");
    }

    @Override
    public void onShiftOK() {
        toastShort("提交成功");
        // Uses checkPos, so the row marked submitted is the one that was submitted.
        ShiftTable order = shiftTableAdapter.getData().get(checkPos);
        // Status 2 marks the shift as submitted: it is saved, its list item is refreshed, and the
        // payment rows and receipt field become read-only.
        order.setShiftTableStatus(2);
        ShiftTableImpl.getInstance().saveShiftTable(order);
        shiftTableAdapter.notifyItemChanged(checkPos);
        shiftTablePaymentAdapter.setEditable(false);
        mEtOrderNo.setEnabled(false);
        // The payment rows are saved only after the shift upload succeeds, so a failed upload
        // leaves the stored rows unchanged.
        saveShiftPayment();
    }

    @Override
    public void onShiftFailure() {
        // The upload failed, so only a toast is shown and the shift remains editable for another
        // attempt.
        toastShort("提交失败");
    }
}
