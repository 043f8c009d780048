/*
 * Holds one point-of-sale shift record: who worked it, when it opened and ended, the money counted
 * at close, its sync and carry flags, and the totals for each payment type. The class is a plain
 * data holder with two accessor sets over the same private fields. One set uses camelCase names
 * (getShiftTableNum) and the other uses underscore names (getShift_table_num), so a value written
 * through either set is read back through both. The two payment-type list getters never return
 * null. Instances sort by shift number through compareTo.
 */
package com.norvador.poslib.entity.shift;

import com.norvador.poslib.entity.AmountPay;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Natural ordering compares only shift_table_num, so two distinct shifts with the same number
 * compare as 0 even though they differ in every other field.
 */
public class ShiftTable implements Comparable<ShiftTable> {
    private Long id;                         //id
    private int merchant_num;
    private int stall_num;                   //摊档
    private Date shift_table_biz_date;       //业务日期
    private Date shift_table_start;          //开始时间
    private Date shift_table_end;            //结束时间
    private int shift_table_user_num;        //员工号
    private String shift_table_user_code;    //员工工号
    /**
     * This is the only field with an initializer, so an object built by the no-arg constructor
     * starts with a non-null user name. The full constructor and the setters store whatever they
     * are given, null included.
     */
    private String shift_table_user_name = ""; //员工名
    private boolean shift_table_closed;      //是否已经结班
    private boolean shift_table_synchronized;//是否已同步
    private boolean shift_table_need_carry;
    private boolean shift_table_carried;
    private String shift_table_terminal_id;  //终端标识
    /**
     * Boxed, unlike shift_table_synchronized, so it can be null when never set. Code that unboxes
     * it into a boolean throws NullPointerException in that case.
     */
    private Boolean shift_table_dpc_synchronized;
    private float shift_table_actual_money;  //实际交款
    private float shift_table_actual_bank_money; //实存交款
    /**
     * A plain int with no constants or checks here, so any value is accepted and stored unchanged.
     */
    private int shift_table_status;
    private String shift_table_memo;         //备注
    private Date shift_table_last_edit_time; //最后编辑时间
    private String system_book_code;
    private int branch_num;
    /**
     * This is the sort key used by compareTo.
     */
    private int shift_table_num;             //班次号
    private String shift_table_bizday;       //业务日
    /**
     * Nothing in this class increments this counter; it changes only through its setters or the
     * constructor.
     */
    private int shift_table_upload_times;
    /**
     * Boxed Float, so it stays null after the no-arg constructor until a value is set. Unlike the
     * other fields, it has only the underscore-style accessor pair.
     */
    private Float shift_input_cash;          //开班输入金额
    /**
     * Neither list is a constructor parameter, so both start null on every path. The getters below
     * hide that by returning a fresh empty list.
     */
    private List<AmountPay> orderPayTypeInfo;//每种支付方式的总金额
    private List<AmountPay> cardPayTypeInfo; //每种储值卡支付方式的总金额

    public ShiftTable() {}

    /**
     * Assigns every scalar field in the same order the fields are declared and leaves both
     * payment-type lists null. Many neighbouring parameters share a type (several ints, booleans,
     * Dates and floats), so swapping two of them at a call site still compiles and silently stores
     * values in the wrong fields.
     */
    public ShiftTable(Long id, int merchant_num, int stall_num, Date shift_table_biz_date, Date shift_table_start, Date shift_table_end, int shift_table_user_num, String shift_table_user_code, String shift_table_user_name, boolean shift_table_closed, boolean shift_table_synchronized, boolean shift_table_need_carry, boolean shift_table_carried, String shift_table_terminal_id, Boolean shift_table_dpc_synchronized, float shift_table_actual_money, float shift_table_actual_bank_money, int shift_table_status, String shift_table_memo, Date shift_table_last_edit_time, String system_book_code, int branch_num, int shift_table_num, String shift_table_bizday, int shift_table_upload_times, Float shift_input_cash) {
        this.id = id;
        this.merchant_num = merchant_num;
        this.stall_num = stall_num;
        this.shift_table_biz_date = shift_table_biz_date;
        this.shift_table_start = shift_table_start;
        this.shift_table_end = shift_table_end;
        this.shift_table_user_num = shift_table_user_num;
        this.shift_table_user_code = shift_table_user_code;
        this.shift_table_user_name = shift_table_user_name;
        this.shift_table_closed = shift_table_closed;
        this.shift_table_synchronized = shift_table_synchronized;
        this.shift_table_need_carry = shift_table_need_carry;
        this.shift_table_carried = shift_table_carried;
        this.shift_table_terminal_id = shift_table_terminal_id;
        this.shift_table_dpc_synchronized = shift_table_dpc_synchronized;
        this.shift_table_actual_money = shift_table_actual_money;
        this.shift_table_actual_bank_money = shift_table_actual_bank_money;
        this.shift_table_status = shift_table_status;
        this.shift_table_memo = shift_table_memo;
        this.shift_table_last_edit_time = shift_table_last_edit_time;
        this.system_book_code = system_book_code;
        this.branch_num = branch_num;
        this.shift_table_num = shift_table_num;
        this.shift_table_bizday = shift_table_bizday;
        this.shift_table_upload_times = shift_table_upload_times;
        this.shift_input_cash = shift_input_cash;
    }

    /**
     * This pair is the only access to shift_input_cash; there is no camelCase twin for it.
     */
    public Float getShift_input_cash() {
        return shift_input_cash;
    }

    public void setShift_input_cash(Float shift_input_cash) {
        this.shift_input_cash = shift_input_cash;
    }

    public Long getId() {

        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    /**
     * The camelCase accessor set begins here. Each getter or setter touches the same field as its
     * underscore-named counterpart further down, so the two sets never drift apart.
     */
    public int getMerchantNum() {
        return merchant_num;
    }
    public void setMerchantNum(int merchant_num) {
        this.merchant_num = merchant_num;
    }
    public int getStallNum() {
        return stall_num;
    }
    public void setStallNum(int stall_num) {
        this.stall_num = stall_num;
    }
    public Date getShiftTableBizDate() {
        return shift_table_biz_date;
    }
    public void setShiftTableBizDate(Date shift_table_biz_date) {
        this.shift_table_biz_date = shift_table_biz_date;
    }
    public Date getShiftTableStart() {
        return shift_table_start;
    }
    public void setShiftTableStart(Date shift_table_start) {
        this.shift_table_start = shift_table_start;
    }
    public Date getShiftTableEnd() {
        return shift_table_end;
    }
    public void setShiftTableEnd(Date shift_table_end) {
        this.shift_table_end = shift_table_end;
    }
    public int getShiftTableUserNum() {
        return shift_table_user_num;
    }
    public void setShiftTableUserNum(int shift_table_user_num) {
        this.shift_table_user_num = shift_table_user_num;
    }
    public String getShiftTableUserCode() {
        return shift_table_user_code;
    }
    public void setShiftTableUserCode(String shift_table_user_code) {
        this.shift_table_user_code = shift_table_user_code;
    }
    public String getShiftTableUserName() {
        return shift_table_user_name;
    }
    public void setShiftTableUserName(String shift_table_user_name) {
        this.shift_table_user_name = shift_table_user_name;
    }
    /**
     * Boolean getters use the get prefix rather than is, both here and in the underscore set.
     */
    public boolean getShiftTableClosed() {
        return shift_table_closed;
    }
    public void setShiftTableClosed(boolean shift_table_closed) {
        this.shift_table_closed = shift_table_closed;
    }
    public boolean getShiftTableSynchronized() {
        return shift_table_synchronized;
    }
    public void setShiftTableSynchronized(boolean shift_table_synchronized) {
        this.shift_table_synchronized = shift_table_synchronized;
    }
    public boolean getShiftTableNeedCarry() {
        return shift_table_need_carry;
    }
    public void setShiftTableNeedCarry(boolean shift_table_need_carry) {
        this.shift_table_need_carry = shift_table_need_carry;
    }
    public boolean getShiftTableCarried() {
        return shift_table_carried;
    }
    public void setShiftTableCarried(boolean shift_table_carried) {
        this.shift_table_carried = shift_table_carried;
    }
    public String getShiftTableTerminalId() {
        return shift_table_terminal_id;
    }
    public void setShiftTableTerminalId(String shift_table_terminal_id) {
        this.shift_table_terminal_id = shift_table_terminal_id;
    }
    /**
     * Returns the boxed value as stored, so callers receive null if the flag was never set.
     */
    public Boolean getShiftTableDpcSynchronized() {
        return shift_table_dpc_synchronized;
    }
    public void setShiftTableDpcSynchronized(Boolean shift_table_dpc_synchronized) {
        this.shift_table_dpc_synchronized = shift_table_dpc_synchronized;
    }
    /**
     * Amounts are held as float, so a value such as 0.1f is stored as the nearest binary
     * approximation rather than an exact decimal.
     */
    public float getShiftTableActualMoney() {
        return shift_table_actual_money;
    }
    public void setShiftTableActualMoney(float shift_table_actual_money) {
        this.shift_table_actual_money = shift_table_actual_money;
    }
    public float getShiftTableActualBankMoney() {
        return shift_table_actual_bank_money;
    }
    public void setShiftTableActualBankMoney(float shift_table_actual_bank_money) {
        this.shift_table_actual_bank_money = shift_table_actual_bank_money;
    }
    public int getShiftTableStatus() {
        return shift_table_status;
    }
    public void setShiftTableStatus(int shift_table_status) {
        this.shift_table_status = shift_table_status;
    }
    public String getShiftTableMemo() {
        return shift_table_memo;
    }
    public void setShiftTableMemo(String shift_table_memo) {
        this.shift_table_memo = shift_table_memo;
    }
    public Date getShiftTableLastEditTime() {
        return shift_table_last_edit_time;
    }
    public void setShiftTableLastEditTime(Date shift_table_last_edit_time) {
        this.shift_table_last_edit_time = shift_table_last_edit_time;
    }
    public String getSystemBookCode() {
        return system_book_code;
    }
    public void setSystemBookCode(String system_book_code) {
        this.system_book_code = system_book_code;
    }
    public int getBranchNum() {
        return branch_num;
    }
    public void setBranchNum(int branch_num) {
        this.branch_num = branch_num;
    }
    public int getShiftTableNum() {
        return shift_table_num;
    }
    public void setShiftTableNum(int shift_table_num) {
        this.shift_table_num = shift_table_num;
    }
    public String getShiftTableBizday() {
        return shift_table_bizday;
    }
    public void setShiftTableBizday(String shift_table_bizday) {
        this.shift_table_bizday = shift_table_bizday;
    }
    public int getShiftTableUploadTimes() {
        return shift_table_upload_times;
    }
    public void setShiftTableUploadTimes(int shift_table_upload_times) {
        this.shift_table_upload_times = shift_table_upload_times;
    }

    /**
     * The underscore-style accessor set begins here. For example, setMerchantNum(7) followed by
     * getMerchant_num() returns 7, because both methods address merchant_num.
     */
    public int getMerchant_num() {
        return merchant_num;
    }

    public void setMerchant_num(int merchant_num) {
        this.merchant_num = merchant_num;
    }

    public int getStall_num() {
        return stall_num;
    }

    public void setStall_num(int stall_num) {
        this.stall_num = stall_num;
    }

    public Date getShift_table_biz_date() {
        return shift_table_biz_date;
    }

    public void setShift_table_biz_date(Date shift_table_biz_date) {
        this.shift_table_biz_date = shift_table_biz_date;
    }

    public Date getShift_table_start() {
        return shift_table_start;
    }

    public void setShift_table_start(Date shift_table_start) {
        this.shift_table_start = shift_table_start;
    }

    public Date getShift_table_end() {
        return shift_table_end;
    }

    public void setShift_table_end(Date shift_table_end) {
        this.shift_table_end = shift_table_end;
    }

    public int getShift_table_user_num() {
        return shift_table_user_num;
    }

    public void setShift_table_user_num(int shift_table_user_num) {
        this.shift_table_user_num = shift_table_user_num;
    }

    public String getShift_table_user_code() {
        return shift_table_user_code;
    }

    public void setShift_table_user_code(String shift_table_user_code) {
        this.shift_table_user_code = shift_table_user_code;
    }

    /**
     * This is one of three getters for shift_table_user_name, together with getShiftTableUserName
     * and getShift_table_user_name. All three read the same field.
     */
    public String getShift_table_userName() {
        return shift_table_user_name;
    }

    /**
     * This is one of three setters for the user name; whichever runs last determines the stored
     * value.
     */
    public void setShift_table_userName(String shift_table_user_name) {
        this.shift_table_user_name = shift_table_user_name;
    }

    public boolean getShift_table_closed() {
        return shift_table_closed;
    }

    public void setShift_table_closed(boolean shift_table_closed) {
        this.shift_table_closed = shift_table_closed;
    }

    public boolean getShift_table_synchronized() {
        return shift_table_synchronized;
    }

    public void setShift_table_synchronized(boolean shift_table_synchronized) {
        this.shift_table_synchronized = shift_table_synchronized;
    }

    public boolean getShift_table_need_carry() {
        return shift_table_need_carry;
    }

    public void setShift_table_need_carry(boolean shift_table_need_carry) {
        this.shift_table_need_carry = shift_table_need_carry;
    }

    public boolean getShift_table_carried() {
        return shift_table_carried;
    }

    public void setShift_table_carried(boolean shift_table_carried) {
        this.shift_table_carried = shift_table_carried;
    }

    /**
     * This pair and the getShift_table_terminal_id pair further down both address
     * shift_table_terminal_id, as does the camelCase pair.
     */
    public String getShift_table_terminalId() {
        return shift_table_terminal_id;
    }

    public void setShift_table_terminalId(String shift_table_terminal_id) {
        this.shift_table_terminal_id = shift_table_terminal_id;
    }

    public Boolean getShift_table_dpc_synchronized() {
        return shift_table_dpc_synchronized;
    }

    public void setShift_table_dpc_synchronized(Boolean shift_table_dpc_synchronized) {
        this.shift_table_dpc_synchronized = shift_table_dpc_synchronized;
    }

    public float getShift_table_actual_money() {
        return shift_table_actual_money;
    }

    public void setShift_table_actual_money(float shift_table_actual_money) {
        this.shift_table_actual_money = shift_table_actual_money;
    }

    public float getShift_table_actual_bank_money() {
        return shift_table_actual_bank_money;
    }

    public void setShift_table_actual_bank_money(float shift_table_actual_bank_money) {
        this.shift_table_actual_bank_money = shift_table_actual_bank_money;
    }

    public int getShift_table_status() {
        return shift_table_status;
    }

    public void setShift_table_status(int shift_table_status) {
        this.shift_table_status = shift_table_status;
    }

    public String getShift_table_memo() {
        return shift_table_memo;
    }

    public void setShift_table_memo(String shift_table_memo) {
        this.shift_table_memo = shift_table_memo;
    }

    public Date getShift_table_last_edit_time() {
        return shift_table_last_edit_time;
    }

    public void setShift_table_last_edit_time(Date shift_table_last_edit_time) {
        this.shift_table_last_edit_time = shift_table_last_edit_time;
    }

    public String getSystem_book_code() {
        return system_book_code;
    }

    public void setSystem_book_code(String system_book_code) {
        this.system_book_code = system_book_code;
    }

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public int getShift_table_num() {
        return shift_table_num;
    }

    public void setShift_table_num(int shift_table_num) {
        this.shift_table_num = shift_table_num;
    }

    public String getShift_table_bizday() {
        return shift_table_bizday;
    }

    public void setShift_table_bizday(String shift_table_bizday) {
        this.shift_table_bizday = shift_table_bizday;
    }

    public int getShift_table_upload_times() {
        return shift_table_upload_times;
    }

    public void setShift_table_upload_times(int shift_table_upload_times) {
        this.shift_table_upload_times = shift_table_upload_times;
    }

    /**
     * This is the third accessor pair for the user name field, named to match the field exactly.
     */
    public String getShift_table_user_name() {
        return shift_table_user_name;
    }

    public void setShift_table_user_name(String shift_table_user_name) {
        this.shift_table_user_name = shift_table_user_name;
    }

    /**
     * This is the third accessor pair for the terminal id, named to match the field exactly.
     */
    public String getShift_table_terminal_id() {
        return shift_table_terminal_id;
    }

    public void setShift_table_terminal_id(String shift_table_terminal_id) {
        this.shift_table_terminal_id = shift_table_terminal_id;
    }

    /**
     * When the field is null, this returns a new empty ArrayList that is not stored back. Items
     * added to that list are therefore lost, and the list must be attached through
     * setOrderPayTypeInfo to persist. When the field is set, the stored list itself is returned,
     * so changes a caller makes to it change this object.
     */
    public List<AmountPay> getOrderPayTypeInfo() {
        return orderPayTypeInfo == null ? new ArrayList<>() : orderPayTypeInfo;
    }

    /**
     * Stores the reference exactly as passed, with no copy. Passing null is allowed; the getter
     * then reports an empty list again.
     */
    public void setOrderPayTypeInfo(List<AmountPay> orderPayTypeInfo) {
        this.orderPayTypeInfo = orderPayTypeInfo;
    }

    /**
     * Follows the same rule as getOrderPayTypeInfo. A null field yields a fresh, unstored empty
     * list, and a set field yields the stored list itself, which callers can change in place.
     */
    public List<AmountPay> getCardPayTypeInfo() {
        return cardPayTypeInfo == null ? new ArrayList<>() : cardPayTypeInfo;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show through
     * getCardPayTypeInfo.
     */
    public void setCardPayTypeInfo(List<AmountPay> cardPayTypeInfo) {
        this.cardPayTypeInfo = cardPayTypeInfo;
    }

    @Override
    public int compareTo(ShiftTable o) {
        // Subtracts the other shift's number from this one's to get the sign: shift 3 against
        // shift 5 gives 3 - 5 = -2, so shift 3 sorts first, and equal numbers give 0. The left
        // side reads through the getter and the right side reads the field directly, but both
        // reach the same field. A null argument throws NullPointerException when the field is
        // read.
        return getShiftTableNum() - o.shift_table_num;
    }

}
