/*
 * Holds one stock transfer order returned by the receipt search, together with its line items and
 * a UI-only selection flag. It implements Parcelable so an order can travel between screens;
 * writeToParcel, the Parcel constructor and readFromParcel must keep the same field order. Its
 * natural ordering sorts orders by the numeric last four characters of the order id, largest
 * first.
 */
package com.norvador.pos.ui.system.receipt;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.norvador.poslib.entity.ReceiptDetails;

import java.util.List;

/**
 * description：库存调拨单 查询 对象
 */
public class ReceiptOrderFindBean implements Parcelable, Comparable<ReceiptOrderFindBean> {

    private int out_branch_num;
    private String out_branch_name;
    private boolean out_order_anti_flag;
    private String out_order_date;
    private String out_order_fid;
    private boolean out_order_repeal_flag;
    private float out_order_total_money;
    private String out_order_create_time;
    /**
     * Starts as an empty string only for beans built with the no-arg constructor. Parcel reads or
     * JSON data can still set it to null.
     */
    private String out_order_memo = "";
    /**
     * Not order data. The adapter reads this flag to highlight the chosen row, and it is parcelled
     * so the highlight survives being passed to another screen.
     */
    private boolean select;
    /**
     * Compared against exact string literals in ReceiptOrderAdapter, so any change to the server's
     * wording changes both the label and whether the receipt button shows.
     */
    private String out_order_in_state;
    private int storehouse_num;
    private List<ReceiptDetails> details;

    public ReceiptOrderFindBean() {
    }

    public String getOut_order_fid() {
        return out_order_fid;
    }

    public void setOut_order_fid(String out_order_fid) {
        this.out_order_fid = out_order_fid;
    }

    public String getOut_order_create_time() {
        return out_order_create_time;
    }

    public void setOut_order_create_time(String out_order_create_time) {
        this.out_order_create_time = out_order_create_time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getOut_order_in_state() {
        return out_order_in_state;
    }

    public void setOut_order_in_state(String out_order_in_state) {
        this.out_order_in_state = out_order_in_state;
    }

    public String getOut_branch_name() {
        return out_branch_name;
    }

    public void setOut_branch_name(String out_branch_name) {
        this.out_branch_name = out_branch_name;
    }

    public String getOut_order_date() {
        return out_order_date;
    }

    public void setOut_order_date(String out_order_date) {
        this.out_order_date = out_order_date;
    }

    public float getOut_order_total_money() {
        return out_order_total_money;
    }

    public void setOut_order_total_money(float out_order_total_money) {
        this.out_order_total_money = out_order_total_money;
    }

    public String getOut_order_memo() {
        return out_order_memo;
    }

    public void setOut_order_memo(String out_order_memo) {
        this.out_order_memo = out_order_memo;
    }

    public boolean isOut_order_anti_flag() {
        return out_order_anti_flag;
    }

    public void setOut_order_anti_flag(boolean out_order_anti_flag) {
        this.out_order_anti_flag = out_order_anti_flag;
    }

    public boolean isOut_order_repeal_flag() {
        return out_order_repeal_flag;
    }

    public void setOut_order_repeal_flag(boolean out_order_repeal_flag) {
        this.out_order_repeal_flag = out_order_repeal_flag;
    }

    public List<ReceiptDetails> getDetails() {
        return details;
    }

    public int getStorehouse_num() {
        return storehouse_num;
    }

    public void setStorehouse_num(int storehouse_num) {
        this.storehouse_num = storehouse_num;
    }

    public void setDetails(List<ReceiptDetails> details) {
        this.details = details;
    }

    public int getOut_branch_num() {
        return out_branch_num;
    }

    public void setOut_branch_num(int out_branch_num) {
        this.out_branch_num = out_branch_num;
    }

    /**
     * out_order_create_time is never written, so it comes back null after a parcel round-trip.
     * Booleans are stored as a single byte, 1 for true and 0 for false.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.out_order_fid);
        dest.writeString(this.out_order_in_state);
        dest.writeString(this.out_branch_name);
        dest.writeInt(this.out_branch_num);
        dest.writeString(this.out_order_date);
        dest.writeFloat(this.out_order_total_money);
        dest.writeString(this.out_order_memo);
        dest.writeByte(this.out_order_anti_flag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.out_order_repeal_flag ? (byte) 1 : (byte) 0);
        dest.writeInt(this.storehouse_num);
        // writeTypedList stores a marker for a null list, and createTypedArrayList turns that
        // marker back into null, so a bean without details keeps null and does not get an empty
        // list.
        dest.writeTypedList(details);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    /**
     * Used by CREATOR. Each read must match the write sequence position for position, because one
     * read out of step shifts every later field.
     */
    protected ReceiptOrderFindBean(Parcel in) {
        this.out_order_fid = in.readString();
        this.out_order_in_state = in.readString();
        this.out_branch_name = in.readString();
        this.out_branch_num = in.readInt();
        this.out_order_date = in.readString();
        this.out_order_total_money = in.readFloat();
        this.out_order_memo = in.readString();
        this.out_order_anti_flag = in.readByte() != 0;
        this.out_order_repeal_flag = in.readByte() != 0;
        this.storehouse_num = in.readInt();
        this.details = in.createTypedArrayList(ReceiptDetails.CREATOR);
        this.select = in.readByte() != 0;
    }

    /**
     * Refills an existing instance using the same sequence as the Parcel constructor. Any field
     * added to writeToParcel must be added here too.
     */
    public void readFromParcel(Parcel source) {
        this.out_order_fid = source.readString();
        this.out_order_in_state = source.readString();
        this.out_branch_name = source.readString();
        this.out_branch_num = source.readInt();
        this.out_order_date = source.readString();
        this.out_order_total_money = source.readFloat();
        this.out_order_memo = source.readString();
        this.out_order_anti_flag = source.readByte() != 0;
        this.out_order_repeal_flag = source.readByte() != 0;
        this.storehouse_num = source.readInt();
        this.details = source.createTypedArrayList(ReceiptDetails.CREATOR);
        this.select = source.readByte() != 0;
    }

    public static final Creator<ReceiptOrderFindBean> CREATOR = new Creator<ReceiptOrderFindBean>() {
        @Override
        public ReceiptOrderFindBean createFromParcel(Parcel source) {
            return new ReceiptOrderFindBean(source);
        }

        @Override
        public ReceiptOrderFindBean[] newArray(int size) {
            return new ReceiptOrderFindBean[size];
        }
    };

    @Override
    public int compareTo(ReceiptOrderFindBean another) {
        String order_fid01 = this.getOut_order_fid();
        String order_fid02 = another.getOut_order_fid();
        int value = 0;
        // Returns 0, meaning equal, when either id is null, empty or at most four characters long.
        // Such orders keep no defined position relative to the others.
        if (TextUtils.isEmpty(order_fid01) || order_fid01.length() <= 4 || TextUtils.isEmpty(order_fid02) || order_fid02.length() <= 4) {
            return value;
        }
        try {
            //先截取倒数4位数，判断其是否是整型，如果不是不需要继续比较。
            int f01 = Integer.parseInt(order_fid01.substring(order_fid01.length() - 4));
            int f02 = Integer.parseInt(order_fid02.substring(order_fid02.length() - 4));
            //值的差为负，是降序排列，反过来是升序
            value = f01 - f02;
            // Example: suffixes 0012 and 0007 give 12 - 7 = 5, negated to -5, so the 0012 order
            // sorts ahead. A non-numeric suffix makes parseInt throw, and the empty catch leaves
            // value at 0.
            if (0 != value) {
                //降序
                value = -value;
            }
        } catch (Exception ex) {
        }
        // Only the last four characters are compared, so ids differing only before that suffix
        // compare as equal.
        return value;
    }
}
