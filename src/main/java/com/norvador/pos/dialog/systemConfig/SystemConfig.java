/*
 * Holds one POS machine configuration record as a name, a number and a settings string. The nested
 * ConfigSettings type holds a flat set of display, payment and notification options, each preset
 * to a default. Both types are plain mutable beans: callers fill them through a constructor or the
 * setters and read them back through the getters. Nothing in between validates or derives any
 * value. Nothing here converts between the settings string and a ConfigSettings instance; the two
 * are kept as separate values.
 */
package com.norvador.pos.dialog.systemConfig;

public class SystemConfig {
    private String pos_machine_config_name;
    /**
     * Boxed Integer, so a record made with the no-argument constructor reports null here, not 0.
     */
    private Integer pos_machine_config_num;
    /**
     * Free-form text; nothing in this class parses or checks it, so its format is set entirely by
     * whoever writes it.
     */
    private String pos_machine_config_settings;

    public String getPos_machine_config_name() {
        return pos_machine_config_name;
    }

    public void setPos_machine_config_name(String pos_machine_config_name) {
        this.pos_machine_config_name = pos_machine_config_name;
    }

    /**
     * Returns null when neither the three-argument constructor nor the setter has run; assigning
     * the result to an int then throws NullPointerException on unboxing.
     */
    public Integer getPos_machine_config_num() {
        return pos_machine_config_num;
    }

    /**
     * Accepts null, which puts the record back into the unset state described for the getter.
     */
    public void setPos_machine_config_num(Integer pos_machine_config_num) {
        this.pos_machine_config_num = pos_machine_config_num;
    }

    public String getPos_machine_config_settings() {
        return pos_machine_config_settings;
    }

    public void setPos_machine_config_settings(String pos_machine_config_settings) {
        this.pos_machine_config_settings = pos_machine_config_settings;
    }

    /**
     * Leaves all three fields null until the setters fill them.
     */
    public SystemConfig() {
    }

    /**
     * Takes a primitive int, so this path can never store a null number; the value is autoboxed
     * into the Integer field.
     */
    public SystemConfig(String pos_machine_config_name, int pos_machine_config_num, String pos_machine_config_settings) {
        this.pos_machine_config_name = pos_machine_config_name;
        this.pos_machine_config_num = pos_machine_config_num;
        this.pos_machine_config_settings = pos_machine_config_settings;
    }

    /**
     * Static nested, so an instance needs no enclosing SystemConfig. Every field starts with a
     * default, so a newly constructed object is already a complete set of options. Setters only
     * overwrite single values and never check them.
     */
    public static class ConfigSettings {
        /**
         * Stored as the text "1" rather than a number, so readers compare or parse it themselves.
         */
        private String use_unit_string = "1";              //计量单位
        private boolean classify_goods_display_details = false; //分类商品显示详细信息
        private boolean no_zero_display = false;            //去0显示
        private boolean show_terminal_category = false;     //只显示终端分类
        /**
         * Plain int with default 0; the setter accepts any value, so any range limits belong to
         * the code that reads it.
         */
        private int pending_pos_order_mode = 0;             //挂单单据模式
        /**
         * Yes/no options such as this one are text, with "否" as the off value, while others such
         * as voice_pay are booleans. A check must compare against the exact stored string, and any
         * other spelling will not match.
         */
        private String cash_search_edit_identify_qr_code = "否"; //收银搜索条码识别二维码
        private String inventory_model = "表单式";           //库存模式
        private String system_mode = "通用模式";             //系统模式
        private String open_weight = "否";                // 开启秤重
        private String category_show_type = "默认";        // 商品分类展示方式
        /**
         * Font sizes, button sizes, grid counts and margins are kept as digit strings, so a caller
         * needs Integer.parseInt or similar. A non-numeric value stored through a setter fails
         * only at that parse.
         */
        private String first_category_font_size = "7";    // 一级分类字体大小
        private String first_category_font_bold = "否";    // 一级分类字体是否加粗
        private String first_category_button_size = "默认";// 一级分类按钮大小
        private String second_category_font_size = "7";   // 二级分类字体大小
        private String second_category_font_bold = "否";   // 二级分类字体是否加粗
        private String second_category_button_size = "默认";// 二级分类按钮大小
        private String good_type = "默认";                // 商品展示方式
        /**
         * Per the field comments, the defaults of "6" rows and "5" per row give a page of at most
         * 6 × 5 = 30 goods once both are parsed.
         */
        private String row_goods_num = "6";               // 最多显示行数
        private String line_goods_num = "5";             // 单行最多显示数
        private String goods_name_size = "26";             // 商品名称字体大小
        private String goods_price_size ="22";            // 商品价格字体大小
        private String row_margin ="12";                   // 行间距
        private String line_margin ="6";                   // 列间距
        /**
         * Defaults to an empty string, as do setting_pay_device_sn, cash_pay_first and
         * card_deposit_pay_type, so their getters return non-null text until a setter passes null.
         */
        private String goods_msg_line = "";               // 商名修饰行
        /**
         * The four deposit shortcuts are independent strings; nothing keeps them ordered or
         * distinct, so duplicate amounts are allowed.
         */
        private String deposit_amount_1 = "100";               //储值充值金额快捷选项1
        private String deposit_amount_2 = "200";               //储值充值金额快捷选项2
        private String deposit_amount_3 = "500";               //储值充值金额快捷选项3
        private String deposit_amount_4 = "1000";              //储值充值金额快捷选项4
        /**
         * The discount shortcuts include a fractional value ("9.5"), so Integer.parseInt would
         * throw on it; a decimal parse such as Double.parseDouble or BigDecimal handles all four.
         */
        private String manual_discount_1 = "9.5";               //手动折扣1
        private String manual_discount_2 = "9";               //手动折扣2
        private String manual_discount_3 = "8";               //手动折扣3
        private String manual_discount_4 = "6";              //手动折扣4
        private boolean voice_pay = false;                  //语音支付
        /**
         * Play counts for the notification sounds are text with default "0" and must be parsed
         * before use as a repeat count.
         */
        private String oms_turn = "0"; //接单提示音播放次数
        private String oms_new_self_order_message_times = "0"; // 新的堂食订单提示音次数
        private String oms_new_delivery_order_message_times = "0"; // 新的外卖订单提示音次数
        private String oms_new_exception_order_message_times = "0"; // 新的异常订单提示音次数
        private String oms_new_refund_order_message_times = "0"; // 新的退款订单提示音次数
        private String setting_pay_type = "默认"; // 收款方式
        private String setting_pay_device_sn = ""; // 收款设备SN
        private String cash_pay_first = ""; // 现金支付优先
        private String card_deposit_pay_type = "";
        private String default_order_discount = "现金折扣"; // 默认整单打折
        private String default_electronic_coupon_type = "口碑"; // 默认券包为口碑

        public String getUse_unit_string() {
            return use_unit_string;
        }

        public void setUse_unit_string(String use_unit_string) {
            this.use_unit_string = use_unit_string;
        }

        public boolean isClassify_goods_display_details() {
            return classify_goods_display_details;
        }

        public void setClassify_goods_display_details(boolean classify_goods_display_details) {
            this.classify_goods_display_details = classify_goods_display_details;
        }

        public boolean isShow_terminal_category() {
            return show_terminal_category;
        }

        public void setShow_terminal_category(boolean show_terminal_category) {
            this.show_terminal_category = show_terminal_category;
        }

        public int getPending_pos_order_mode() {
            return pending_pos_order_mode;
        }

        public void setPending_pos_order_mode(int pending_pos_order_mode) {
            this.pending_pos_order_mode = pending_pos_order_mode;
        }

        /**
         * Boolean options use the is- prefix while text options use get-, which is how JavaBeans
         * introspection tells boolean properties apart.
         */
        public boolean isNo_zero_display() {
            return no_zero_display;
        }

        public void setNo_zero_display(boolean no_zero_display) {
            this.no_zero_display = no_zero_display;
        }

        public String getSetting_pay_device_sn() {
            return setting_pay_device_sn;
        }

        public void setSetting_pay_device_sn(String setting_pay_device_sn) {
            this.setting_pay_device_sn = setting_pay_device_sn;
        }

        public String getCash_search_edit_identify_qr_code() {
            return cash_search_edit_identify_qr_code;
        }

        public void setCash_search_edit_identify_qr_code(String cash_search_edit_identify_qr_code) {
            this.cash_search_edit_identify_qr_code = cash_search_edit_identify_qr_code;
        }

        public String getInventory_model() {
            return inventory_model;
        }

        public void setInventory_model(String inventory_model) {
            this.inventory_model = inventory_model;
        }

        public String getSystem_mode() {
            return system_mode;
        }

        public void setSystem_mode(String system_mode) {
            this.system_mode = system_mode;
        }

        public String getOpen_weight() {
            return open_weight;
        }

        public void setOpen_weight(String open_weight) {
            this.open_weight = open_weight;
        }

        public String getCategory_show_type() {
            return category_show_type;
        }

        public void setCategory_show_type(String category_show_type) {
            this.category_show_type = category_show_type;
        }

        public String getFirst_category_font_size() {
            return first_category_font_size;
        }

        public void setFirst_category_font_size(String first_category_font_size) {
            this.first_category_font_size = first_category_font_size;
        }

        public String getFirst_category_font_bold() {
            return first_category_font_bold;
        }

        public void setFirst_category_font_bold(String first_category_font_bold) {
            this.first_category_font_bold = first_category_font_bold;
        }

        public String getFirst_category_button_size() {
            return first_category_button_size;
        }

        public void setFirst_category_button_size(String first_category_button_size) {
            this.first_category_button_size = first_category_button_size;
        }

        public String getSecond_category_font_size() {
            return second_category_font_size;
        }

        public void setSecond_category_font_size(String second_category_font_size) {
            this.second_category_font_size = second_category_font_size;
        }

        public String getSecond_category_font_bold() {
            return second_category_font_bold;
        }

        public void setSecond_category_font_bold(String second_category_font_bold) {
            this.second_category_font_bold = second_category_font_bold;
        }

        public String getSecond_category_button_size() {
            return second_category_button_size;
        }

        public void setSecond_category_button_size(String second_category_button_size) {
            this.second_category_button_size = second_category_button_size;
        }

        public String getGood_type() {
            return good_type;
        }

        public void setGood_type(String good_type) {
            this.good_type = good_type;
        }

        public String getRow_goods_num() {
            return row_goods_num;
        }

        /**
         * No check that the text is a positive number: "0" or "abc" is stored exactly as given.
         */
        public void setRow_goods_num(String row_goods_num) {
            this.row_goods_num = row_goods_num;
        }

        public String getLine_goods_num() {
            return line_goods_num;
        }

        public void setLine_goods_num(String line_goods_num) {
            this.line_goods_num = line_goods_num;
        }

        public String getGoods_name_size() {
            return goods_name_size;
        }

        public void setGoods_name_size(String goods_name_size) {
            this.goods_name_size = goods_name_size;
        }

        public String getGoods_price_size() {
            return goods_price_size;
        }

        public void setGoods_price_size(String goods_price_size) {
            this.goods_price_size = goods_price_size;
        }

        public String getRow_margin() {
            return row_margin;
        }

        public void setRow_margin(String row_margin) {
            this.row_margin = row_margin;
        }

        public String getLine_margin() {
            return line_margin;
        }

        public void setLine_margin(String line_margin) {
            this.line_margin = line_margin;
        }

        public String getGoods_msg_line() {
            return goods_msg_line;
        }

        public void setGoods_msg_line(String goods_msg_line) {
            this.goods_msg_line = goods_msg_line;
        }

        public String getDeposit_amount_1() {
            return deposit_amount_1;
        }

        public void setDeposit_amount_1(String deposit_amount_1) {
            this.deposit_amount_1 = deposit_amount_1;
        }

        public String getDeposit_amount_2() {
            return deposit_amount_2;
        }

        public void setDeposit_amount_2(String deposit_amount_2) {
            this.deposit_amount_2 = deposit_amount_2;
        }

        public String getDeposit_amount_3() {
            return deposit_amount_3;
        }

        public void setDeposit_amount_3(String deposit_amount_3) {
            this.deposit_amount_3 = deposit_amount_3;
        }

        public String getDeposit_amount_4() {
            return deposit_amount_4;
        }

        public void setDeposit_amount_4(String deposit_amount_4) {
            this.deposit_amount_4 = deposit_amount_4;
        }

        public String getManual_discount_1() {
            return manual_discount_1;
        }

        /**
         * Stores the text verbatim; "8.8", for example, becomes a number only when a reader parses
         * it.
         */
        public void setManual_discount_1(String manual_discount_1) {
            this.manual_discount_1 = manual_discount_1;
        }

        public String getManual_discount_2() {
            return manual_discount_2;
        }

        public void setManual_discount_2(String manual_discount_2) {
            this.manual_discount_2 = manual_discount_2;
        }

        public String getManual_discount_3() {
            return manual_discount_3;
        }

        public void setManual_discount_3(String manual_discount_3) {
            this.manual_discount_3 = manual_discount_3;
        }

        public String getManual_discount_4() {
            return manual_discount_4;
        }

        public void setManual_discount_4(String manual_discount_4) {
            this.manual_discount_4 = manual_discount_4;
        }

        public boolean isVoice_pay() {
            return voice_pay;
        }

        public void setVoice_pay(boolean voice_pay) {
            this.voice_pay = voice_pay;
        }

        public String getOms_turn() {
            return oms_turn;
        }

        /**
         * Any text is accepted here, including negative or non-numeric counts.
         */
        public void setOms_turn(String oms_turn) {
            this.oms_turn = oms_turn;
        }

        public String getOms_new_self_order_message_times() {
            return oms_new_self_order_message_times;
        }

        public void setOms_new_self_order_message_times(String oms_new_self_order_message_times) {
            this.oms_new_self_order_message_times = oms_new_self_order_message_times;
        }

        public String getOms_new_delivery_order_message_times() {
            return oms_new_delivery_order_message_times;
        }

        public void setOms_new_delivery_order_message_times(String oms_new_delivery_order_message_times) {
            this.oms_new_delivery_order_message_times = oms_new_delivery_order_message_times;
        }

        public String getOms_new_exception_order_message_times() {
            return oms_new_exception_order_message_times;
        }

        public void setOms_new_exception_order_message_times(String oms_new_exception_order_message_times) {
            this.oms_new_exception_order_message_times = oms_new_exception_order_message_times;
        }

        public String getOms_new_refund_order_message_times() {
            return oms_new_refund_order_message_times;
        }

        public void setOms_new_refund_order_message_times(String oms_new_refund_order_message_times) {
            this.oms_new_refund_order_message_times = oms_new_refund_order_message_times;
        }

        public String getSetting_pay_type() {
            return setting_pay_type;
        }

        public void setSetting_pay_type(String setting_pay_type) {
            this.setting_pay_type = setting_pay_type;
        }

        public String getCash_pay_first() {
            return cash_pay_first;
        }

        public void setCash_pay_first(String cash_pay_first) {
            this.cash_pay_first = cash_pay_first;
        }

        public String getCard_deposit_pay_type() {
            return card_deposit_pay_type;
        }

        public void setCard_deposit_pay_type(String card_deposit_pay_type) {
            this.card_deposit_pay_type = card_deposit_pay_type;
        }

        public String getDefault_order_discount() {
            return default_order_discount;
        }

        /**
         * Replaces the default discount mode text; nothing limits it to the initial value or to
         * any fixed set.
         */
        public void setDefault_order_discount(String default_order_discount) {
            this.default_order_discount = default_order_discount;
        }

        public String getDefault_electronic_coupon_type() {
            return default_electronic_coupon_type;
        }

        /**
         * As with every setter in this type, null is stored as-is, so the matching getter can
         * return null after this call.
         */
        public void setDefault_electronic_coupon_type(String default_electronic_coupon_type) {
            this.default_electronic_coupon_type = default_electronic_coupon_type;
        }
    }
}
