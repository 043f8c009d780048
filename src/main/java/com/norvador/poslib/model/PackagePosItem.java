/*
 * Models a package entry for a branch: its own item number, code, id and default price, plus a
 * list of detail lines that each name a component item and its quantities. Neither class has a
 * no-argument constructor, because each declares an all-field one. The details list is stored by
 * reference, so later changes the caller makes to that list show through getDetails. Each detail
 * repeats package_item_id and system_book_code, and nothing here checks that they match the
 * parent's values.
 */
package com.norvador.poslib.model;

import java.util.List;

public class PackagePosItem {

    private int branch_num;
    private String create_time;
    /**
     * The default price is a float; the detail lines carry quantities but no prices of their own.
     */
    private float default_item_price;
    private long item_num;
    private String package_item_code;
    private String package_item_id;
    private String system_book_code;
    /**
     * Holds whatever list is passed to the constructor or setDetails, which may be null.
     */
    private List<PackageItemDetail> details;

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public float getDefault_item_price() {
        return default_item_price;
    }

    public void setDefault_item_price(float default_item_price) {
        this.default_item_price = default_item_price;
    }

    public List<PackageItemDetail> getDetails() {
        return details;
    }

    public void setDetails(List<PackageItemDetail> details) {
        this.details = details;
    }

    public long getItem_num() {
        return item_num;
    }

    public void setItem_num(long item_num) {
        this.item_num = item_num;
    }

    public String getPackage_item_code() {
        return package_item_code;
    }

    public void setPackage_item_code(String package_item_code) {
        this.package_item_code = package_item_code;
    }

    public String getPackage_item_id() {
        return package_item_id;
    }

    public void setPackage_item_id(String package_item_id) {
        this.package_item_id = package_item_id;
    }

    public String getSystem_book_code() {
        return system_book_code;
    }

    public void setSystem_book_code(String system_book_code) {
        this.system_book_code = system_book_code;
    }

    /**
     * The argument order differs from the field order: details comes fourth, before item_num, so
     * positional callers must follow this signature and not the field list.
     */
    public PackagePosItem(int branch_num, String create_time, float default_item_price, List<PackageItemDetail> details, long item_num, String package_item_code, String package_item_id, String system_book_code) {
        this.branch_num = branch_num;
        this.create_time = create_time;
        this.default_item_price = default_item_price;
        this.details = details;
        this.item_num = item_num;
        this.package_item_code = package_item_code;
        this.package_item_id = package_item_id;
        this.system_book_code = system_book_code;
    }

    /**
     * One component line of the package: which item it is, its line number within the package, and
     * a main and an assist quantity.
     */
    public static class PackageItemDetail {

        private String package_item_id;
        private int package_item_detail_num;
        private long item_num;
        /**
         * Quantities are doubles, unlike the float price on the outer class.
         */
        private double package_item_detail_qty;
        private double package_item_detail_assist_qty;
        private String system_book_code;

        public String getPackage_item_id() {
            return package_item_id;
        }

        public void setPackage_item_id(String package_item_id) {
            this.package_item_id = package_item_id;
        }

        public int getPackage_item_detail_num() {
            return package_item_detail_num;
        }

        public void setPackage_item_detail_num(int package_item_detail_num) {
            this.package_item_detail_num = package_item_detail_num;
        }

        public long getItem_num() {
            return item_num;
        }

        public void setItem_num(long item_num) {
            this.item_num = item_num;
        }

        public double getPackage_item_detail_qty() {
            return package_item_detail_qty;
        }

        public void setPackage_item_detail_qty(double package_item_detail_qty) {
            this.package_item_detail_qty = package_item_detail_qty;
        }

        public double getPackage_item_detail_assist_qty() {
            return package_item_detail_assist_qty;
        }

        public void setPackage_item_detail_assist_qty(double package_item_detail_assist_qty) {
            this.package_item_detail_assist_qty = package_item_detail_assist_qty;
        }

        public String getSystem_book_code() {
            return system_book_code;
        }

        public void setSystem_book_code(String system_book_code) {
            this.system_book_code = system_book_code;
        }

        /**
         * package_item_detail_num is taken as an Integer and unboxed into an int field, so passing
         * null throws NullPointerException.
         */
        public PackageItemDetail(String package_item_id, Integer package_item_detail_num, long item_num, double package_item_detail_qty, double package_item_detail_assist_qty, String system_book_code) {
            this.package_item_id = package_item_id;
            this.package_item_detail_num = package_item_detail_num;
            this.item_num = item_num;
            this.package_item_detail_qty = package_item_detail_qty;
            this.package_item_detail_assist_qty = package_item_detail_assist_qty;
            this.system_book_code = system_book_code;
        }
    }
}
