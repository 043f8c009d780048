/*
 * Copies POS settings between a server-side SystemConfig and local UserDao storage in both
 * directions. applySystemConfig parses the config's JSON settings string into a ConfigSettings and
 * writes each field into UserDao. getConfig does the reverse, filling a ConfigSettings from
 * UserDao, for example so it can be serialized and saved. Both methods walk the same numbered list
 * of fields, so a field added to only one of them will not round-trip. The goods message line is
 * the one nested value: a JSON string inside ConfigSettings and a GoodsMsgLineBean in UserDao.
 */
package com.norvador.pos.dialog.systemConfig;

import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.model.GoodsMsgLineBean;
import com.norvador.poslib.utils.GsonUtils;

/**
 * Holds only static methods and keeps no state of its own; every value it reads or writes lives in
 * UserDao.
 */
public class SystemConfigUtils {
    /**
     * The settings travel as a JSON string inside the SystemConfig and are parsed here before
     * storing. The boolean from setConfig is passed straight back, so true means the newly stored
     * system mode differs from the one held before. For example, stored mode "A" with incoming "A"
     * returns false, while incoming "B" returns true.
     */
    public static boolean applySystemConfig(SystemConfig selectedConfig){
        SystemConfig.ConfigSettings settings = GsonUtils.getInstance().fromJson(selectedConfig.getPos_machine_config_settings(), SystemConfig.ConfigSettings.class);
        return setConfig(settings);
    }

    // Stores the settings locally; returns true when the system mode changed
    private static boolean setConfig(SystemConfig.ConfigSettings settings) {
        //1.数量单位
        UserDao.setUseUnit(settings.getUse_unit_string());
        //2.系统配置 ->收银设置 是否显示分类详情
        UserDao.setClassifyGoodsDisplayDetails(settings.isClassify_goods_display_details());
        //3.系统配置 ->收银设置 是否显示0项
        UserDao.setNOZeroDisplay(settings.isNo_zero_display());
        //4.系统配置 ->收银设置 是否显示终端分类名
        UserDao.setShowTerminalCategory(settings.isShow_terminal_category());
        //5.系统配置 ->收银设置 挂单模式
        UserDao.setPendingPosOrderMode(settings.getPending_pos_order_mode());
        //6.系统配置 ->收银设置 收银搜索编辑框二维码识别
        UserDao.setCashSearchEditIdentifyQRCode(settings.getCash_search_edit_identify_qr_code());
        //7.系统配置 ->收银设置 进销存明细是否启用盘点
        UserDao.setInventoryModel(settings.getInventory_model());
        //8.系统配置 ->系统配置 系统模式
        boolean cashListImageChanged = !UserDao.getSystemMode().equals(settings.getSystem_mode());
        // The comparison on the line above must run before this write; reading the mode after
        // storing it would compare the new value with itself and always return false.
        UserDao.setSystemMode(settings.getSystem_mode());
        //9.系统配置 ->系统配置 开启小数点位数
        UserDao.setOpenWeight(settings.getOpen_weight());
        //10.系统配置 ->系统配置 收银台类目显示类型
        UserDao.setCategoryShowType(settings.getCategory_show_type());
        //11.系统配置 ->系统配置 一级类目按钮尺寸
        UserDao.setFirstCategoryButtonSize(settings.getFirst_category_button_size());
        //12.系统配置 ->系统配置 一级类目字体是否加粗
        UserDao.setFirstCategoryFontBold(settings.getFirst_category_font_bold());
        //13.系统配置 ->系统配置 一级类目字体大小
        UserDao.setFirstCategoryFontSize(settings.getFirst_category_font_size());
        //14.系统配置 ->系统配置 二级类目按钮尺寸
        UserDao.setSecondCategoryButtonSize(settings.getSecond_category_button_size());
        //15.系统配置 ->系统配置 二级类目字体是否加粗
        UserDao.setSecondCategoryFontBold(settings.getSecond_category_font_bold());
        //16.系统配置 ->系统配置 二级类目字体大小
        UserDao.setSecondCategoryFontSize(settings.getSecond_category_font_size());
        //17.系统配置 ->系统配置 商品排列样式
        UserDao.setGoodsType(settings.getGood_type());
        //18.系统配置 ->系统配置 每行展示个数
        UserDao.setRowGoodsNum(settings.getRow_goods_num());
        //19.系统配置 ->系统配置 总展示行数
        UserDao.setLineGoodsNum(settings.getLine_goods_num());
        //20.系统配置 ->系统配置 商品名称字号
        UserDao.setGoodsNameSize(settings.getGoods_name_size());
        //21.系统配置 ->系统配置 商品售价字号
        UserDao.setGoodPriceSize(settings.getGoods_price_size());
        //22.系统配置 ->系统配置 每行行间距
        UserDao.setRowMargin(settings.getRow_margin());
        //23.系统配置 ->系统配置 每列列间距
        UserDao.setLineMargin(settings.getLine_margin());
        //24.系统配置 ->系统配置 商品信息栏配置
        UserDao.setGoodsMsgLine(GsonUtils.getInstance().fromJson(settings.getGoods_msg_line(), GoodsMsgLineBean.class));
        //25.系统配置 ->系统配置 单次收取金额
        UserDao.setDepositAmount1(settings.getDeposit_amount_1());
        // Deposit amounts 2 to 4 go into their own matching slots, and getConfig reads them back
        // from the same four slots.
        UserDao.setDepositAmount2(settings.getDeposit_amount_2());
        UserDao.setDepositAmount3(settings.getDeposit_amount_3());
        UserDao.setDepositAmount4(settings.getDeposit_amount_4());
        //26.系统配置 ->系统配置 手动输入折扣
        UserDao.setManualDiscount1(settings.getManual_discount_1());
        // The four manual discounts are stored slot by slot, so discount n always lands in UserDao
        // slot n.
        UserDao.setManualDiscount2(settings.getManual_discount_2());
        UserDao.setManualDiscount3(settings.getManual_discount_3());
        UserDao.setManualDiscount4(settings.getManual_discount_4());
        //27.系统配置 ->系统配置 语音播报
        UserDao.setVoicePay(settings.isVoice_pay());
        //28.系统配置 ->系统配置 订单自动转换
        UserDao.setOmsTurn(settings.getOms_turn());
        //29.系统配置 ->系统配置 PC提示轮询时间(OMS)
        UserDao.setOmsNewSelfOrderMessageTimes(settings.getOms_new_self_order_message_times());
        // The UserDao setters for the exception and refund timings drop the "new" from the
        // ConfigSettings field names, so a rename on either side has to keep these pairs lined up.
        UserDao.setOmsNewDeliveryOrderMessageTimes(settings.getOms_new_delivery_order_message_times());
        UserDao.setOmsExceptionOrderMessageTimes(settings.getOms_new_exception_order_message_times());
        UserDao.setOmsRefundOrderMessageTimes(settings.getOms_new_refund_order_message_times());
        //30.系统配置 ->系统配置 支付设置类型
        UserDao.setSettingPayType(settings.getSetting_pay_type());
        //31. 系统配置 ->系统配置 推送支付
        UserDao.setSettingPayDeviceSn(settings.getSetting_pay_device_sn());
        //32.系统配置 ->系统配置 先现结后扫码
        UserDao.setCashPayFirst(settings.getCash_pay_first());
        //33.系统配置 ->系统配置 充值默认支付方式
        UserDao.saveMemberDefaultPayType(settings.getCard_deposit_pay_type());
        // 34.系统配置 ->系统配置 默认整单折扣
        UserDao.setDefaultOrderDiscount(settings.getDefault_order_discount());
        // 35.系统配置 ->系统配置 默认电子券选择方式
        UserDao.setDefaultElectronicCouponType(settings.getDefault_electronic_coupon_type());
        // Only the system-mode check affects the return value. Every other setting is written
        // unconditionally, even when it has not changed.
        return cashListImageChanged;
    }

    /**
     * Fills the given object in place, overwriting each listed field with the current UserDao
     * value, and leaves any field not listed here untouched. Some pairs differ in name: the
     * inventory model is read with getInventoryCheckModel and the goods price size with
     * getGoodPriceSize. The goods message bean is turned back into a JSON string, mirroring the
     * parse in setConfig.
     */
    public static void getConfig(SystemConfig.ConfigSettings configSettings){
        //1.数量单位
        configSettings.setUse_unit_string(UserDao.getUseUnit());
        //2.系统配置 ->收银设置 是否显示分类详情
        configSettings.setClassify_goods_display_details(UserDao.isClassifyGoodsDisplayDetails());
        //3.系统配置 ->收银设置 是否显示0项
        configSettings.setNo_zero_display(UserDao.isNOZeroDisplay());
        //4.系统配置 ->收银设置 是否显示终端分类名
        configSettings.setShow_terminal_category(UserDao.isShowTerminalCategory());
        //5.系统配置 ->收银设置 挂单模式
        configSettings.setPending_pos_order_mode(UserDao.getPendingPosOrderMode());
        //6.系统配置 ->收银设置 收银搜索编辑框二维码识别
        configSettings.setCash_search_edit_identify_qr_code(UserDao.getCashSearchEditIdentifyQRCode());
        //7.系统配置 ->收银设置 进销存明细是否启用盘点
        configSettings.setInventory_model(UserDao.getInventoryCheckModel());
        //8.系统配置 ->系统配置 系统模式
        configSettings.setSystem_mode(UserDao.getSystemMode());
        //9.系统配置 ->系统配置 开启小数点位数
        configSettings.setOpen_weight(UserDao.getOpenWeight());
        //10.系统配置 ->系统配置 收银台类目显示类型
        configSettings.setCategory_show_type(UserDao.getCategoryShowType());
        //11.系统配置 ->系统配置 一级类目按钮尺寸
        configSettings.setFirst_category_button_size(UserDao.getFirstCategoryButtonSize());
        //12.系统配置 ->系统配置 一级类目字体是否加粗
        configSettings.setFirst_category_font_bold(UserDao.getFirstCategoryFontBold());
        //13.系统配置 ->系统配置 一级类目字体大小
        configSettings.setFirst_category_font_size(UserDao.getFirstCategoryFontSize());
        //14.系统配置 ->系统配置 二级类目按钮尺寸
        configSettings.setSecond_category_button_size(UserDao.getSecondCategoryButtonSize());
        //15.系统配置 ->系统配置 二级类目字体是否加粗
        configSettings.setSecond_category_font_bold(UserDao.getSecondCategoryFontBold());
        //16.系统配置 ->系统配置 二级类目字体大小
        configSettings.setSecond_category_font_size(UserDao.getSecondCategoryFontSize());
        //17.系统配置 ->系统配置 商品排列样式
        configSettings.setGood_type(UserDao.getGoodsType());
        //18.系统配置 ->系统配置 每行展示个数
        configSettings.setRow_goods_num(UserDao.getRowGoodsNum());
        //19.系统配置 ->系统配置 总展示行数
        configSettings.setLine_goods_num(UserDao.getLineGoodsNum());
        //20.系统配置 ->系统配置 商品名称字号
        configSettings.setGoods_name_size(UserDao.getGoodsNameSize());
        //21.系统配置 ->系统配置 商品售价字号
        configSettings.setGoods_price_size(UserDao.getGoodPriceSize());
        //22.系统配置 ->系统配置 每行行间距
        configSettings.setRow_margin(UserDao.getRowMargin());
        //23.系统配置 ->系统配置 每列列间距
        configSettings.setLine_margin(UserDao.getLineMargin());
        //24.系统配置 ->系统配置 商品信息栏配置
        configSettings.setGoods_msg_line(GsonUtils.getInstance().toJson(UserDao.getGoodsMsgLine()));
        //25.系统配置 ->系统配置 单次收取金额
        configSettings.setDeposit_amount_1(UserDao.getDepositAmount1());
        // The same four deposit slots that setConfig fills, read back in the same order.
        configSettings.setDeposit_amount_2(UserDao.getDepositAmount2());
        configSettings.setDeposit_amount_3(UserDao.getDepositAmount3());
        configSettings.setDeposit_amount_4(UserDao.getDepositAmount4());

        //26.系统配置 ->系统配置 手动输入折扣
        configSettings.setManual_discount_1(UserDao.getManualDiscount1());
        // The manual discounts are read back from the same four slots setConfig fills.
        configSettings.setManual_discount_2(UserDao.getManualDiscount2());
        configSettings.setManual_discount_3(UserDao.getManualDiscount3());
        configSettings.setManual_discount_4(UserDao.getManualDiscount4());

        //27.系统配置 ->系统配置 语音播报
        configSettings.setVoice_pay(UserDao.isVoicePay());

        //28.系统配置 ->系统配置 订单自动转换
        configSettings.setOms_turn(UserDao.getOmsTurn());

        //29.系统配置 ->系统配置 PC提示轮询时间
        configSettings.setOms_new_self_order_message_times(UserDao.getOmsNewSelfOrderMessageTimes());
        // These getters match the differently named UserDao setters used in setConfig, which keeps
        // the four OMS polling timings round-trip consistent.
        configSettings.setOms_new_delivery_order_message_times(UserDao.getOmsNewDeliveryOrderMessageTimes());
        configSettings.setOms_new_exception_order_message_times(UserDao.getOmsExceptionOrderMessageTimes());
        configSettings.setOms_new_refund_order_message_times(UserDao.getOmsRefundOrderMessageTimes());
        //30.系统配置 ->系统配置 支付设置类型
        configSettings.setSetting_pay_type(UserDao.getSettingPayType());

        //31. 系统配置 ->系统配置 推送支付
        configSettings.setSetting_pay_device_sn(UserDao.getSettingPayDeviceSn());

        //32.系统配置 ->系统配置 先现结后扫码
        configSettings.setCash_pay_first(UserDao.getCashPayFirst());
        //33.系统配置 ->系统配置 充值默认支付方式
        configSettings.setCard_deposit_pay_type(UserDao.getMemberDefaultPayType());
        //34.系统配置 ->系统配置 默认整单折扣
        configSettings.setDefault_order_discount(UserDao.getDefaultOrderDiscount());
        //35.系统配置 ->系统配置 默认电子券选择方式
        configSettings.setDefault_electronic_coupon_type(UserDao.getDefaultElectronicCouponType());
    }
}
