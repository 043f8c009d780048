/*
 * The text of one barcode label: item name, unit price, quantity and total with their column
 * captions, the barcode, the packing date, and the store's phone and address. Every value is
 * already formatted text; the label drivers and BarcodeBitmapUtils lay it out as given.
 */
package com.norvador.pos.machine.barcode_print;

/**
 * @Description: 条码打印数据
 */
public class BarcodeModel {
    //商品名称
    private String name;
    //单价
    private String price;
    //单价标题
    private String priceUnit;
    //数量
    private String num;
    //数量标题
    private String numUnit;
    //金额
    private String totalMoney;
    //金额标题
    private String totalMoneyUnit;
    //条码
    private String barcode;
    //包装日期
    private String date;
    //门店电话
    private String phone;
    //门店地址
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNumUnit() {
        return numUnit;
    }

    public void setNumUnit(String numUnit) {
        this.numUnit = numUnit;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getTotalMoneyUnit() {
        return totalMoneyUnit;
    }

    public void setTotalMoneyUnit(String totalMoneyUnit) {
        this.totalMoneyUnit = totalMoneyUnit;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
