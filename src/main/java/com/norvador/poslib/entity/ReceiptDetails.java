/*
 * Describes one line of a receipt for an Android point-of-sale app: item identity, quantities in
 * the small unit and in a larger use unit with its conversion rate, prices, money, weight flag and
 * memo. Lines sort by item_num through compareTo. They travel between Android components as a
 * Parcelable. writeToParcel, readFromParcel and the Parcel constructor all walk the same fixed
 * field order, so the three must change together. A field added to one and not the others shifts
 * every later value.
 */
package com.norvador.poslib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sorting a list of these orders lines by item_num ascending, and a parcel can rebuild a line
 * through CREATOR.
 */
public class ReceiptDetails implements Parcelable, Comparable<ReceiptDetails> {
    /**
     * Boxed Long so an unsaved line can carry null, which writeValue and readValue keep across a
     * parcel.
     */
    private Long id;
    /**
     * 序号
     */
    private int item_num;
    /**
     * 货号
     */
    private String item_code = "";
    /**
     * 品名
     */
    private String item_name = "";
    /**
     * 规格
     */
    private String item_spec = "";
    /**
     * 小单位
     */
    private String item_unit = "";
    /**
     * 自使用单位（商品定义中所选单位）
     */
    private String item_use_unit;

    /**
     * 数量
     */
    private float item_qty;

    /**
     * 入库数量
     */
    private float item_in_qty;
    /**
     * 单价
     */
    private Float item_price;
    /**
     * 金额
     */
    private Float item_money;
    /**
     * 是否重量商品
     */
    private boolean item_weight_flag;

    /**
     * 对应订单号
     */
    private String out_order_fid;
    /**
     * 备注
     */
    private String item_memo = "";

    /**
     * 条码
     */
    private String item_barcode;

    /**
     * 大中单位转换率
     */
    private float item_use_rate;
    /**
     * 大中单位单价
     */
    private Float item_use_price;
    /**
     * 大中单位数量
     */
    private float item_use_qty;

    /**
     * Leaves code, name, spec, unit and memo as empty strings from their initialisers. Use unit,
     * barcode, order id, price and use price stay null, and the float and int fields are zero.
     */
    public ReceiptDetails() {
    }

    /**
     * Copies every argument as given, so passing null here replaces the empty-string defaults that
     * the no-argument constructor keeps.
     */
    public ReceiptDetails(Long id, int item_num, String item_code, String item_name, String item_spec,
                          String item_unit, String item_use_unit, float item_qty, float item_in_qty,
                          Float item_price, Float item_money, boolean item_weight_flag, String out_order_fid,
                          String item_memo, String item_barcode, float item_use_rate, Float item_use_price, float item_use_qty) {
        this.id = id;
        this.item_num = item_num;
        this.item_code = item_code;
        this.item_name = item_name;
        this.item_spec = item_spec;
        this.item_unit = item_unit;
        this.item_use_unit = item_use_unit;
        this.item_qty = item_qty;
        this.item_in_qty = item_in_qty;
        this.item_price = item_price;
        this.item_money = item_money;
        this.item_weight_flag = item_weight_flag;
        this.out_order_fid = out_order_fid;
        this.item_memo = item_memo;
        this.item_barcode = item_barcode;
        this.item_use_rate = item_use_rate;
        this.item_use_price = item_use_price;
        this.item_use_qty = item_use_qty;
    }

    @Override
    public int compareTo(ReceiptDetails another) {
        // Returns the difference of the two item_num values: a line with 3 against one with 5
        // gives -2 and sorts first, and equal numbers give 0.
        return this.item_num - another.getItem_num();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getItem_num() {
        return item_num;
    }

    public void setItem_num(int item_num) {
        this.item_num = item_num;
    }

    public String getItem_code() {
        return item_code;
    }

    public void setItem_code(String item_code) {
        this.item_code = item_code;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_spec() {
        return item_spec;
    }

    public void setItem_spec(String item_spec) {
        this.item_spec = item_spec;
    }

    public String getItem_unit() {
        return item_unit;
    }

    public void setItem_unit(String item_unit) {
        this.item_unit = item_unit;
    }

    public String getItem_use_unit() {
        return item_use_unit;
    }

    public void setItem_use_unit(String item_use_unit) {
        this.item_use_unit = item_use_unit;
    }

    public float getItem_qty() {
        return item_qty;
    }

    public void setItem_qty(float item_qty) {
        this.item_qty = item_qty;
    }

    public float getItem_in_qty() {
        return item_in_qty;
    }

    public void setItem_in_qty(float item_in_qty) {
        this.item_in_qty = item_in_qty;
    }

    /**
     * Returns a primitive, so the field's default false is what a new line reports until set.
     */
    public boolean getItem_weight_flag() {
        return item_weight_flag;
    }

    public void setItem_weight_flag(boolean item_weight_flag) {
        this.item_weight_flag = item_weight_flag;
    }

    public String getOut_order_fid() {
        return out_order_fid;
    }

    public void setOut_order_fid(String out_order_fid) {
        this.out_order_fid = out_order_fid;
    }

    public String getItem_memo() {
        return item_memo;
    }

    public void setItem_memo(String item_memo) {
        this.item_memo = item_memo;
    }

    public String getItem_barcode() {
        return item_barcode;
    }

    public void setItem_barcode(String item_barcode) {
        this.item_barcode = item_barcode;
    }

    public float getItem_use_rate() {
        return item_use_rate;
    }

    public void setItem_use_rate(float item_use_rate) {
        this.item_use_rate = item_use_rate;
    }

    public Float getItem_use_price() {
        return item_use_price;
    }

    public float getItem_use_qty() {
        return item_use_qty;
    }

    public void setItem_use_qty(float item_use_qty) {
        this.item_use_qty = item_use_qty;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, which lets a null id survive the trip. The
        // plain writeInt and writeFloat calls that follow carry no such tag.
        dest.writeValue(this.id);
        dest.writeInt(this.item_num);
        dest.writeString(this.item_code);
        dest.writeString(this.item_name);
        dest.writeString(this.item_spec);
        dest.writeString(this.item_unit);
        dest.writeString(this.item_use_unit);
        dest.writeFloat(this.item_qty);
        dest.writeFloat(this.item_in_qty);
        // The boxed price and money go out through writeValue like the id, so a null price or
        // money comes back as null.
        dest.writeValue(this.item_price);
        dest.writeValue(this.item_money);
        // A Parcel here stores the flag as one byte, 1 or 0, and the readers turn any non-zero
        // byte back into true.
        dest.writeByte(this.item_weight_flag ? (byte) 1 : (byte) 0);
        dest.writeString(this.out_order_fid);
        dest.writeString(this.item_memo);
        dest.writeString(this.item_barcode);
        dest.writeFloat(this.item_use_rate);
        dest.writeValue(this.item_use_price);
        dest.writeFloat(this.item_use_qty);
    }

    /**
     * Refills an existing instance in place from a parcel. It reads in exactly the order
     * writeToParcel wrote, so the two lists must stay in step.
     */
    public void readFromParcel(Parcel source) {
        this.id = (Long) source.readValue(Long.class.getClassLoader());
        this.item_num = source.readInt();
        this.item_code = source.readString();
        this.item_name = source.readString();
        this.item_spec = source.readString();
        this.item_unit = source.readString();
        this.item_use_unit = source.readString();
        this.item_qty = source.readFloat();
        this.item_in_qty = source.readFloat();
        this.item_price = (Float) source.readValue(Float.class.getClassLoader());
        this.item_money = (Float) source.readValue(Float.class.getClassLoader());
        this.item_weight_flag = source.readByte() != 0;
        this.out_order_fid = source.readString();
        this.item_memo = source.readString();
        this.item_barcode = source.readString();
        this.item_use_rate = source.readFloat();
        this.item_use_price = (Float) source.readValue(Float.class.getClassLoader());
        this.item_use_qty = source.readFloat();
    }

    /**
     * Same reads as readFromParcel, but it builds a new object. Android reaches it only through
     * CREATOR.createFromParcel.
     */
    protected ReceiptDetails(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.item_num = in.readInt();
        this.item_code = in.readString();
        this.item_name = in.readString();
        this.item_spec = in.readString();
        this.item_unit = in.readString();
        this.item_use_unit = in.readString();
        this.item_qty = in.readFloat();
        this.item_in_qty = in.readFloat();
        this.item_price = (Float) in.readValue(Float.class.getClassLoader());
        this.item_money = (Float) in.readValue(Float.class.getClassLoader());
        this.item_weight_flag = in.readByte() != 0;
        this.out_order_fid = in.readString();
        this.item_memo = in.readString();
        this.item_barcode = in.readString();
        this.item_use_rate = in.readFloat();
        this.item_use_price = (Float) in.readValue(Float.class.getClassLoader());
        this.item_use_qty = in.readFloat();
    }

    /**
     * Android looks up this static field by name to unparcel the class, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<ReceiptDetails> CREATOR = new Creator<ReceiptDetails>() {
        @Override
        public ReceiptDetails createFromParcel(Parcel source) {
            return new ReceiptDetails(source);
        }

        @Override
        public ReceiptDetails[] newArray(int size) {
            // Gives an array of the requested size with every slot null, for Android to fill.
            return new ReceiptDetails[size];
        }
    };

    public Float getItem_price() {
        return item_price;
    }

    public void setItem_price(Float item_price) {
        this.item_price = item_price;
    }

    public Float getItem_money() {
        return item_money;
    }

    public void setItem_money(Float item_money) {
        this.item_money = item_money;
    }

    public void setItem_use_price(Float item_use_price) {
        this.item_use_price = item_use_price;
    }
}
