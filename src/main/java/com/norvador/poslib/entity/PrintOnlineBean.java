/*
 * Describes a print layout as a tree of beans: the top object holds a list of Part entries and a
 * size value, each Part splits its lines into five PrintModel lists, and each PrintModel may carry
 * a list of Extra entries. No logic lives here, and all nesting is reached through getters and
 * setters. Every list stays null until a setter assigns it, so code walking the tree must check
 * each level. The size field is a primitive int and reads 0 when never set.
 */
package com.norvador.poslib.entity;

import java.util.List;

/**
 *新的打印格式bean类
 */


public class PrintOnlineBean {


    private List<Part> print_list;
    private int size;//控制每行的最大字节数;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<Part> getPrint_list() {
        return print_list;
    }

    public void setPrint_list(List<Part> print_list) {
        this.print_list = print_list;
    }

    /**
     * One block of printed output whose five lists are independent of each other, and any of them
     * may be null or empty.
     */
    public static class Part {
        private List<PrintModel> baseInfo;
        private List<PrintModel> member;
        private List<PrintModel> goodsMsg;
        private List<PrintModel> payMsg;
        private List<PrintModel> otherMsg;

        public List<PrintModel> getBaseInfo() {
            return baseInfo;
        }

        public void setBaseInfo(List<PrintModel> baseInfo) {
            this.baseInfo = baseInfo;
        }

        public List<PrintModel> getMember() {
            return member;
        }

        public void setMember(List<PrintModel> member) {
            this.member = member;
        }

        public List<PrintModel> getGoodsMsg() {
            return goodsMsg;
        }

        public void setGoodsMsg(List<PrintModel> goodsMsg) {
            this.goodsMsg = goodsMsg;
        }

        public List<PrintModel> getPayMsg() {
            return payMsg;
        }

        public void setPayMsg(List<PrintModel> payMsg) {
            this.payMsg = payMsg;
        }

        public List<PrintModel> getOtherMsg() {
            return otherMsg;
        }

        public void setOtherMsg(List<PrintModel> otherMsg) {
            this.otherMsg = otherMsg;
        }
    }

    /**
     * A single printable entry whose strings are stored independently, with nothing tying
     * print_name, print_value and print_content together. font_size and printLength are primitive
     * ints that default to 0, and is_center defaults to false.
     */
    public static class PrintModel {

        private String name;
        private String print_name;
        private String print_value;
        private boolean is_center;
        private int font_size;
        private String print_content;
        private int printLength;
        /**
         * setExtras stores the given list reference itself, so later changes to that list show
         * through this object.
         */
        private List<Extra> extras;

        public String getPrint_content() {
            return print_content;
        }

        public void setPrint_content(String print_content) {
            this.print_content = print_content;
        }

        public int getPrintLength() {
            return printLength;
        }

        public void setPrintLength(int printLength) {
            this.printLength = printLength;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrint_name() {
            return print_name;
        }

        public void setPrint_name(String print_name) {
            this.print_name = print_name;
        }

        public String getPrint_value() {
            return print_value;
        }

        public void setPrint_value(String print_value) {
            this.print_value = print_value;
        }

        /**
         * The getter for is_center is named isIs_center, built directly from the field name.
         */
        public boolean isIs_center() {
            return is_center;
        }

        public void setIs_center(boolean is_center) {
            this.is_center = is_center;
        }

        public int getFont_size() {
            return font_size;
        }

        public void setFont_size(int font_size) {
            this.font_size = font_size;
        }

        public List<Extra> getExtras() {
            return extras;
        }

        public void setExtras(List<Extra> extras) {
            this.extras = extras;
        }
    }

    /**
     * An extra line attached to a PrintModel, made of a name, a print name and a value string, all
     * null until set.
     */
    public static class Extra {
        private String line_name;
        private String line_print_name;
        private String line_print_value;

        public String getLine_name() {
            return line_name;
        }

        public void setLine_name(String line_name) {
            this.line_name = line_name;
        }

        public String getLine_print_name() {
            return line_print_name;
        }

        public void setLine_print_name(String line_print_name) {
            this.line_print_name = line_print_name;
        }

        public String getLine_print_value() {
            return line_print_value;
        }

        public void setLine_print_value(String line_print_value) {
            this.line_print_value = line_print_value;
        }
    }
}
