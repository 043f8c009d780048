/*
 * Decides whether a customer coupon can be applied to the current POS order and works out how much
 * it may deduct, plus helpers that classify platform coupons by their memo text.
 * isCouponsAvailable runs a fixed chain of checks (validity date, applicable branch, order, used
 * state, matching rule, promotion conflicts) and then walks the order lines, letting
 * RetailPosManager pick the eligible lines and writing the computed amounts back onto the
 * CouponsBean. checkPlatformInfoAndName is the rule-matching test shared by isCouponsAvailable and
 * isCanEnjoyCoupon, and isCanEnjoyCoupon judges one order line and fills the ticket's pay-style
 * list that isCouponsAvailable later reads. Both read static state in LibConfig (active shift,
 * members, the loaded rule list), so that state must be loaded before either is called.
 */
package com.norvador.poslib.utils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.ItemCategoryImpl;
import com.norvador.poslib.entity.ItemCategory;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.BranchXmlModel;
import com.norvador.poslib.model.CheckCouponsStatus;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.CouponsXmlModel;
import com.norvador.poslib.model.PlatformInfoXmlModel;
import com.norvador.poslib.model.TicketJsonResult;
import com.norvador.poslib.model.VipUserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * All members are static and the class holds no state of its own; any state lives on the passed
 * CouponsBean and in LibConfig.
 */
public class CouponsCheckUtil {

    /**
     * These values are compared against ticket.getTicket_category(), and the first switch in
     * isCouponsAvailable uses the same text as literals, so a constant and its matching literal
     * must stay identical.
     */
    public static final String COUPON_GOODS="商品券";
    public static final String COUPON_MONEY="购物抵用券";
    public static final String COUPON_DISCOUNT="消费折扣券";

    /**
     * Each check that fails returns at once with use false and a message, so only the first
     * failing reason is reported and use becomes true only at the very end. The ticket is also
     * changed along the way: its branch list, cached rule, price, limit amount, condition money,
     * residue money and detail value. A memberFoldUpSettings of 2 selects the settle-time member
     * price instead of the plain member price.
     */
    public static CheckCouponsStatus isCouponsAvailable(PosOrder posOrder, CouponsBean ticket, String paystate, int memberFoldUpSettings) {
        CheckCouponsStatus couponsStatus = new CheckCouponsStatus(false, "");
        //判断下时间 如果过期 不可用
        if(!TextUtils.isEmpty(ticket.getTicket_send_detail_valid_start())){
            // With a start date present, today's midnight must fall within start..end. Electronic
            // coupons without a start date fall to the next branch, where only the end date is
            // checked.
            if(!TimeUtil.isActionEffectiveDate(TimeUtil.getTodayZeroDate(),ticket.getTicket_send_detail_valid_start(),ticket.getTicket_send_detail_valid_date())){
                couponsStatus.setMsg("当前不在该券有效使用时间内，请尝试其他消费券!");
                return couponsStatus;
            }
        }else if(isElectronicCoupon(ticket.getTicket_send_detail_memo())){
            if(!TextUtils.isEmpty(ticket.getTicket_send_detail_valid_date())
                    &&!ticket.getTicket_send_detail_valid_date().startsWith("1970")){
                Date date=TimeUtil.getInstance().stringToDate(ticket.getTicket_send_detail_valid_date(),"yyyy-MM-dd");
                if(date!=null){
                    //判断当前时间是否晚于电子券结束时间
                    Date nowDate = TimeUtil.getTodayZeroDate();
                    // Both sides are at midnight, so a coupon whose end date is today still
                    // passes; only a date strictly before today fails.
                    boolean lateThanEnddate =nowDate.before(date) ||  nowDate.getTime() ==date.getTime() ?true:false;
                    if(!lateThanEnddate){
                        couponsStatus.setMsg("当前不在该券有效使用时间内，请尝试其他消费券!");
                        return couponsStatus;
                    }
                }
            }
        }
        //门店判断；适用门店为空时不可用，门店编号为0时所有门店均可用
        try {
            // The branch XML is turned into JSON; AppliedBranch may be an array or a single
            // object, and both forms become a list on the ticket. Any parse error is swallowed,
            // leaving whatever list the ticket already had, and an empty result fails the next
            // check.
            if (ticket.getTicket_send_detail_branch() != null) {
                String ticketRuleBranch = XmlParser.xml2json(ticket.getTicket_send_detail_branch());
                JSONObject branchJson = new JSONObject(ticketRuleBranch);
                JSONObject appliedBranchArray = new JSONObject(branchJson.getString("AppliedBranchArray"));
                if (CouponsParseUtil.isHaveJsonKey("AppliedBranch", appliedBranchArray, 4)) {
                    String appledArrayStr = appliedBranchArray.getString("AppliedBranch");
                    List<BranchXmlModel> branchXmlModels = GsonUtils.getInstance().fromJson(appledArrayStr, new TypeToken<List<BranchXmlModel>>(){}.getType());
                    ticket.setBranchXmlModels(branchXmlModels);
                } else if (CouponsParseUtil.isHaveJsonKey("AppliedBranch", appliedBranchArray, 3)) {
                    BranchXmlModel branchXmlModel = GsonUtils.getInstance().fromJson(appliedBranchArray.getString("AppliedBranch"), BranchXmlModel.class);
                    List<BranchXmlModel> branchXmlModels = new ArrayList<>();
                    branchXmlModels.add(branchXmlModel);
                    ticket.setBranchXmlModels(branchXmlModels);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ticket.getBranchXmlModels() == null || ticket.getBranchXmlModels().size() == 0) {
            couponsStatus.setMsg("消费券暂不能使用，请尝试其他消费券!");
            return couponsStatus;
        } else {
            boolean hasBranch = false;
            for (BranchXmlModel xmlModel : ticket.getBranchXmlModels()) {
                // A branch number of 0 matches every branch; otherwise it must equal the active
                // shift's branch, so LibConfig.activeShiftTable must be set.
                if (xmlModel.getAppliedBranchNum() != 0 && xmlModel.getAppliedBranchNum() != LibConfig.activeShiftTable.getBranchNum()) {
                    continue;
                } else {
                    hasBranch = true;
                    break;
                }
            }
            if (!hasBranch) {
                couponsStatus.setUse(false);
                couponsStatus.setMsg("该消费券不支持此门店使用，请尝试其他消费券!");
                return couponsStatus;
            }
        }
        //没有订单，则不可用
        if (posOrder == null) {
            couponsStatus.setUse(false);
            couponsStatus.setMsg("请创建订单");
            return couponsStatus;
        }
        //订单明细
        List<PosOrderDetail> posOrderDetails = posOrder.getPosOrderDetails();
        //如果消费券已使用，则不可用
        if (ticket.getTicket_send_state_code() == 3) {
            couponsStatus.setUse(false);
            couponsStatus.setMsg("该消费已使用，请尝试其他消费券!");
            return couponsStatus;
        }
        //是否维护了消费券规则
        CouponsXmlModel couponBean = null;
        // A rule cached on the ticket is reused. Otherwise every loaded rule is scanned without a
        // break, so the last match wins and is cached, unlike isCanEnjoyCoupon, which takes the
        // first match.
        if (ticket.getCouponsXmlModel() != null) {
            couponBean = ticket.getCouponsXmlModel();
        } else {
            //匹配维护了消费券
            for (CouponsXmlModel xml : LibConfig.sCouponsXmlModels) {
                //判断维护的消费券是否和创建的消费券一致
                if (checkPlatformInfoAndName(ticket.getTicket_send_detail_type(),
                        ticket.getTicket_send_detail_memo(), ticket.getTicket_type_id(), xml)) {
                    couponBean = xml;
                    ticket.setCouponsXmlModel(xml);
                }
            }
        }

        if (couponBean == null) {
            couponsStatus.setUse(false);
            couponsStatus.setMsg("暂无该消费券类型，请数据同步后再试");
            return couponsStatus;
        } else {
            // The rule's price is copied onto the ticket, so the ticket reflects the rule even
            // when a later check rejects it.
            ticket.setPrice(couponBean.getPrice());
        }

        //判断消费券规则是否启用
        if ("0".equals(couponBean.getCouponsIsAct())) {
            couponsStatus.setUse(false);
            couponsStatus.setMsg("消费券未启用");
            return couponsStatus;
        }

        //可循环使用的可使用数量
        ticket.setTotal_calculate_limit_amount(ticket.getTicket_limit_amount());
        ticket.setConditionMoney(0.00f);

        //判断是否和促销相关联
        boolean canUse=checkPolicyPromotionAvable(couponBean,posOrderDetails,couponsStatus);
        if(!canUse){
            couponsStatus.setUse(false);
            return couponsStatus;
        }


        // For goods coupons the rule's discount amount is a budget of units consumed line by line;
        // an empty or unparsable value leaves 0, so goods coupons then deduct nothing.
        float couponsLimitMoney = 0; //商品券剩余可抵用数量
        if (!TextUtils.isEmpty(couponBean.getCouponsDiscountAmount()))
            try {
                couponsLimitMoney = Float.parseFloat(couponBean.getCouponsDiscountAmount());
            } catch (Exception e) {
            }
        // One pass fills two totals: total_discount is the payment money of lines counted toward
        // the minimum spend, and total_consumption is the amount the coupon can deduct.
        float total_discount = 0; //参与消费券的商品消费金额
        float total_consumption = 0;//消费券可抵扣总额
        for (PosOrderDetail orderDetail : posOrderDetails) {
            // A line counts as member-discounted when it has a positive discount and its memo
            // holds the VIP tag; if the rule forbids card discounts, one such line rejects the
            // whole coupon. The memo must be non-null here.
            if (orderDetail.getOrderDetailDiscount() > 0.001 && orderDetail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                if (couponBean.getCannotUseWithCardDiscount() != null && "1".equals(couponBean.getCannotUseWithCardDiscount())) {
                    //消费券不与折扣同享
                    couponsStatus.setUse(false);
                    couponsStatus.setMsg("该消费券不与会员折扣同享");
                    return couponsStatus;
                }

            }

            //参与消费券的金额总和
            if (RetailPosManager.getInstance().containLowestConsumeMoney(ticket, couponBean, orderDetail)) {
                total_discount += orderDetail.getOrderDetailPaymentMoney();
            }
            //可享受消费券的商品
            if (RetailPosManager.getInstance().enjoyCoupon(ticket, couponBean, orderDetail)) {
                // continue also skips the payment-method check below for this line.
                if (TextUtils.isEmpty(ticket.getTicket_category())) {
                    LogToFileUtils.getInstance().write("券类型空:" + GsonUtils.getInstance().toJson(ticket));
                    continue;
                }
                switch (ticket.getTicket_category()) {
                    case "购物抵用券":
                        //购物抵用券
                        float temp_total_consumption = total_consumption + orderDetail.getOrderDetailPaymentMoney();
                        //累计抵扣未超过券面额
                        if (temp_total_consumption < ticket.getTicket_send_detail_value()) {
                            total_consumption = temp_total_consumption;
                        } else {
                            total_consumption = ticket.getTicket_send_detail_value();
                        }
                        break;
                    case "商品券":
                        //商品券

                        if (couponsLimitMoney > 0.0001) {
                            if (orderDetail.getOrderDetailAmount() > couponsLimitMoney) {
                                total_consumption += orderDetail.getOrderDetailPrice() * couponsLimitMoney;
                                couponsLimitMoney = 0.0f;
                            } else {
                                total_consumption += orderDetail.getOrderDetailPaymentMoney();
                                couponsLimitMoney -= orderDetail.getOrderDetailAmount();
                            }
                        }
                        break;


                    case "消费折扣券":
                        //商品不参与折扣时跳过
                        if (orderDetail.getPosItemGrade() != null && !orderDetail.getPosItemGrade().getItem_grade_discounted()
                                || (orderDetail.getPosItemGrade() == null && orderDetail.getPosItem() != null && !orderDetail.getPosItem().getItem_discounted())
                                ) {
                            continue;
                        }

                        // Starts from the standard price; when card fold-up is allowed and a
                        // member is present (the active member before the discount member), the
                        // lower of the standard and member price is used.
                        float originPrice = orderDetail.getOrderDetailStdPrice();

                        //判断是否可以与会员同享
                        if(ticket.isEnable_card_fold_up()){
                            VipUserInfo vipUserInfo = null;
                            if (LibConfig.activeVipMember != null) {
                                vipUserInfo = LibConfig.activeVipMember;
                            } else if (LibConfig.discountVipMember != null) {
                                vipUserInfo = LibConfig.discountVipMember;
                            }
                            if (vipUserInfo != null) {
                                float vipMemberPrice = memberFoldUpSettings == 2 ? PriceVipCalUtils.getVipMemberPriceBySettle(orderDetail, vipUserInfo) : PriceVipCalUtils.getVipMemberPrice(orderDetail, vipUserInfo);
                                originPrice = originPrice > vipMemberPrice ? vipMemberPrice : originPrice;
                            }
                        }

                        //如果修改过，直接取修改后的数据
                        float discount = orderDetail.getOrderDetailManualChanged() ? orderDetail.getOrderDetailPrice() * ticket.getTicket_send_discount() :
                                originPrice * ticket.getTicket_send_discount();

                        // Something is added only when the discounted price is below the current
                        // price; the amount off per unit stops at the item's minimum price. With
                        // price 20, discounted 16 and minimum 18, it adds (20-18) times the
                        // quantity.
                        if (discount < orderDetail.getOrderDetailPrice()) {
                            float min_price = ItemPriceCheck.getItemMinPrice(orderDetail.getPosItem(), discount);
                            if (discount < min_price) {
                                float off = (orderDetail.getOrderDetailPrice() - min_price) * orderDetail.getOrderDetailAmount();
                                total_consumption += off;
                            } else {

                                total_consumption += (orderDetail.getOrderDetailPrice() - discount) * orderDetail.getOrderDetailAmount();
                            }
                        }
                        break;
                }

            }

            // For online payment, a ticket whose non-empty pay-style list (filled by
            // isCanEnjoyCoupon) lacks the third-party online entry is rejected. The test sits
            // inside the loop, so it fires on the first line that reaches it.
            if ("在线支付".equals(paystate)) {
                List<String> supportPaystyleList = ticket.getSupportPaystyleList();
                if (supportPaystyleList != null && supportPaystyleList.size() > 0) {
                    if (!supportPaystyleList.contains("第三方在线支付")) {
                        couponsStatus.setUse(false);
                        couponsStatus.setMsg("该消费不支持该支付方式");
                        return couponsStatus;
                    }
                }
            }

        }

        //消费券支持的商品消费金额低于最低使用金额
        //消费券最低消费金额
        float needSpendMoney;
        // Discount coupons use the discount limit money as their minimum spend and the others use
        // the coupon limit money; the check runs only when that minimum spend is positive.
        if(COUPON_DISCOUNT.equals(ticket.getTicket_category())){
            needSpendMoney=couponBean.getDiscountLimitMoney();
        }else{
            needSpendMoney=couponBean.getCouponsLimitMoney();
        }
        if (needSpendMoney > 0f && total_discount < needSpendMoney) {
            couponsStatus.setUse(false);
            couponsStatus.setMsg("消费券支持的商品消费金额低于最低使用金额");
            return couponsStatus;
        }
        //可抵扣金额为0时不可用
        if (total_consumption == 0.0f) {
            couponsStatus.setUse(false);
            couponsStatus.setMsg("消费券可抵扣金额为0元");
            return couponsStatus;
        }


        //单个消费券不能使用超过最大限制
        switch (ticket.getTicket_category()) {
            // The deduction is capped at the max use money when that is positive (a total of 35
            // with a max of 30 gives 30), and the result overwrites the ticket's detail value as
            // well as setting its residue money.
            case COUPON_DISCOUNT:
                float residueMoney = NumberUtil.getNewFloat(total_consumption > ticket.getTicket_max_use_money()
                        && ticket.getTicket_max_use_money() > 0.00f ? ticket.getTicket_max_use_money() : total_consumption);
                ticket.setResidueMoney(residueMoney);
                ticket.setTicket_send_detail_value(residueMoney);
                break;
            //购物抵用券
            case COUPON_MONEY:
                // The eligible spend is recorded as the condition money. For looping tickets the
                // limit amount is multiplied by floor(spend / limit money): a spend of 250 with
                // limit money 100 and limit amount 1 gives 2, and a spend below the limit money
                // gives 0. A limit money of 0 keeps the multiple at 1.
                ticket.setConditionMoney(total_discount);
                //判断购物卷分摊规则 是否按倍数计算抵扣卷
                if(ticket.isTicket_limit_amount_loop()){
                    int money_multiple=1;
                    if(ticket.getTicket_limit_money()!=0){
                        money_multiple=(int)(total_discount/ ticket.getTicket_limit_money());
                    }
                    ticket.setTotal_calculate_limit_amount(ticket.getTicket_limit_amount()*money_multiple);
                }
                break;
            case COUPON_GOODS:
                // The goods-coupon value becomes the floored deduction; for looping tickets a
                // limit amount of 0 means unlimited (Integer.MAX_VALUE), and any other amount is
                // multiplied as for money coupons.
                ticket.setTicket_send_detail_value(NumberUtil.getFloatFloor(total_consumption));

                //商品券倍数计算
                if(ticket.isTicket_limit_amount_loop()){
                    if(ticket.getTicket_limit_amount()==0){
                        //不限数量
                        ticket.setTotal_calculate_limit_amount(Integer.MAX_VALUE);
                    }else{
                        int goods_multiple=1;
                        if(ticket.getTicket_limit_money()!=0){
                            goods_multiple=(int)(total_discount/ ticket.getTicket_limit_money());
                        }
                        ticket.setTotal_calculate_limit_amount(ticket.getTicket_limit_amount()*goods_multiple);
                    }
                }
                break;
        }


        couponsStatus.setUse(true);
        return couponsStatus;
    }



    /**
     * Each flag starts true and turns false as soon as one line lacks that promotion, so a rule
     * setting of "1" blocks the coupon only when every line carries that promotion. An empty line
     * list leaves every flag true, so any enabled setting rejects. The checks run in a fixed
     * order, and the first match writes the message into status.
     */
    public static boolean checkPolicyPromotionAvable(CouponsXmlModel couponBean, List<PosOrderDetail> posOrderDetails,CheckCouponsStatus status) {
        boolean jiagePromotion=true;
        // 超量特价
         boolean superQuantityFlag=true;
         //超额奖励
         boolean superMoneyFlag =true;
        //折扣优惠
        boolean discountFlag =true;
        //赠品促销
        boolean presentFlag=true;
        for(PosOrderDetail detail:posOrderDetails){
            boolean tag_promotion = detail.getOrderDetailPolicyPromotionFlag();
            boolean tag_promotionQuantity = detail.getOrderDetailPolicyPromotionQuantityFlag();
            boolean tag_promotionMoney = detail.getOrderDetailPolicyPromotionMoneyFlag();
            boolean tag_promotionDiscount = detail.getOrderDetailPolicyDiscountFlag();
            boolean tag_promotionPresent = detail.getOrderDetailPolicyPresentFlag();
            if (!tag_promotion){
                jiagePromotion=false;
            }
            if (!tag_promotionQuantity){
                superQuantityFlag=false;
            }
            if (!tag_promotionMoney){
                superMoneyFlag=false;
            }
            if(!tag_promotionDiscount){
                discountFlag=false;
            }
            if (!tag_promotionPresent){
                presentFlag =false;
            }

        }
        if(jiagePromotion&&couponBean.getCouponsSupportPromotion()!=null&&couponBean.getCouponsSupportPromotion().equals("1")){
            status.setMsg("促销特价商品不支持抵扣");
            return false;
        }

        if(superQuantityFlag&&couponBean.getCouponsSupportPromotionQuantity()!=null&&couponBean.getCouponsSupportPromotionQuantity().equals("1")){
            status.setMsg("超量特价商品不支持抵扣");
            return false;
        }
        if(superMoneyFlag&&couponBean.getCouponsSupportPromotionMoney()!=null&&couponBean.getCouponsSupportPromotionMoney().equals("1")){
            status.setMsg("超额奖励商品不支持抵扣");
            return false;
        }
        if(discountFlag&&couponBean.getCouponsSupportPromotionDiscount()!=null&&couponBean.getCouponsSupportPromotionDiscount().equals("1")){
            status.setMsg("超额折扣商品不支持抵扣");
            return false;
        }

        if(presentFlag&&couponBean.getCouponsSupportPromotionPresent()!=null&&couponBean.getCouponsSupportPromotionPresent().equals("1")){
            status.setMsg("赠品促销商品不支持抵扣");
            return false;
        }
        return true;
    }
    /**
     * 对消费券进行排序  按生效时间升序，时间相同时按金额降序
     */
    public static void sortCoupons(List<CouponsBean> canUseCouponsBeans) {
        // Earlier start time sorts first; on equal start times the larger value sorts first, where
        // discount coupons are compared by max use money instead of detail value. Start strings
        // are parsed with a date-time pattern, unlike the date-only parsing used for validity.
        Collections.sort(canUseCouponsBeans, new Comparator<CouponsBean>() {
            @Override
            public int compare(CouponsBean o1, CouponsBean o2) {
                Date std1 = TimeUtil.getInstance().stringToDate(o1.getTicket_send_detail_valid_start(), "yyyy-MM-dd HH:mm:ss");
                Date std2 = TimeUtil.getInstance().stringToDate(o2.getTicket_send_detail_valid_start(), "yyyy-MM-dd HH:mm:ss");

                if (std1 == null ? std2 != null : std2 == null) {
                    return std1 == null ? 1 : -1;
                } else if (std1 != null && std1.after(std2)) {
                    return 1;
                } else if (std1 != null && std1.before(std2)) {
                    return -1;
                } else {
                    double value1 = o1.getTicket_send_detail_value();
                    if(COUPON_DISCOUNT.equals(o1.getTicket_category()))
                        value1 = o1.getTicket_max_use_money();
                    double value2 = o2.getTicket_send_detail_value();
                    if(COUPON_DISCOUNT.equals(o2.getTicket_category()))
                        value2 = o2.getTicket_max_use_money();
                    //根据金额排序
                    if (value1 > value2) {
                        return -1;
                    } else if (value1 < value2) {
                        return 1;
                    }
                    return 0;
                }
            }
        });
    }

    /**
     * Prefix match against four platform names; a null or empty memo gives false, so memos
     * carrying a bracketed number after the name still match.
     */
    public static boolean isElectronicCoupon(String send_detail_memo) {
        if(TextUtils.isEmpty(send_detail_memo))
            return false;
        return send_detail_memo.startsWith("抖音")
                || send_detail_memo.startsWith("美团")
                || send_detail_memo.startsWith("口碑")
                || send_detail_memo.startsWith("快手");
    }

    /**
     * Matches only two of the four prefixes accepted by isElectronicCoupon.
     */
    public static boolean isPreConsumeElectronicCoupon(String send_detail_memo) {
        if(TextUtils.isEmpty(send_detail_memo))
            return false;
        return send_detail_memo.startsWith("抖音")
                || send_detail_memo.startsWith("快手");
    }


    /**
     * An empty memo gives true, as do three of the platform prefixes; any other memo, including
     * the fourth platform prefix, gives false.
     */
    public static boolean canElectronicQuitOrder(String ticket_send_detail_memo) {
        if(TextUtils.isEmpty(ticket_send_detail_memo)) return true;
        else if(ticket_send_detail_memo.startsWith("美团")) return true;
        else if(ticket_send_detail_memo.startsWith("抖音")) return true;
        else if(ticket_send_detail_memo.startsWith("快手")) return true;
        else return false;
    }

    /**
     * True when less than one hour (3,600,000 ms) has passed since payTime; a payTime in the
     * future gives a negative difference and also true.
     */
    public static boolean canDouYinQuitOrder(String payTime) {
        long minus = new Date().getTime() - TimeUtil.getInstance().dateToStamp(payTime);
        return minus < 1000 * 60 * 60;
    }

    /**
     * Uses exact equality, not a prefix: for two of the platform names the ticket type is
     * returned, and for anything else the ticket message.
     */
    public static String getElectronicCouponName(TicketJsonResult result, String send_detail_memo) {
        if("美团".equals(send_detail_memo)||"口碑".equals(send_detail_memo)){
            return result.getTicket_type();
        }else{
            return result.getTicket_msg();
        }

    }
    /**
     * Returns the text between the first '[' and the first ']', so "AB[1234]" gives "1234"; a
     * missing bracket or a ']' before the '[' gives "".
     */
    public static String getElectronicCouponNumber(String send_detail_memo) {
        if(TextUtils.isEmpty(send_detail_memo)||!send_detail_memo.contains("[")||!send_detail_memo.contains("]")
        ||send_detail_memo.indexOf("[")>send_detail_memo.indexOf("]")){
            return "";
        }else{
            return send_detail_memo.substring(send_detail_memo.indexOf("[") + 1,send_detail_memo.indexOf("]"));
        }
    }

    /**
     * Returns the text before the first '[', so "AB[1234]" gives "AB"; with no '[' the result is
     * "".
     */
    public static String getElectronicCouponType(String ticket_send_detail_memo) {
        if(TextUtils.isEmpty(ticket_send_detail_memo)||!ticket_send_detail_memo.contains("[")){
            return "";
        }else{
            return ticket_send_detail_memo.substring(0, ticket_send_detail_memo.indexOf("["));
        }
    }



    /**
     * True only for a memo starting with "90" whose length is 16 to 20 characters inclusive.
     */
    public static boolean isMercuryCoupon(String ticket_send_detail_memo) {
        if (TextUtils.isEmpty(ticket_send_detail_memo)) {
            return false;
        } else return ticket_send_detail_memo.startsWith("90") && ticket_send_detail_memo.length() >= 16 && ticket_send_detail_memo.length() <= 20;
    }

    /**
     * The platform path applies only when the rule has platform entries, the ticket has a type id
     * and the memo has a platform prefix. Entries missing a type or id are skipped, and a match
     * needs the memo to equal the platform name exactly and the platform id to equal the ticket
     * type id. A memo that only starts with the name enters this path but matches nothing and
     * yields false without trying the name. Otherwise the ticket's detail type must equal the
     * rule's coupon name.
     */
    public static boolean checkPlatformInfoAndName(String ticket_send_detail_type, String ticket_send_detail_memo, String ticket_type_id, CouponsXmlModel xml) {
        if (TextUtils.isEmpty(ticket_send_detail_type) || xml == null) {
            return false;
        }
        if (xml.getPlatformInfoXmlModels() != null && xml.getPlatformInfoXmlModels().size() != 0 && !TextUtils.isEmpty(ticket_type_id) && isElectronicCoupon(ticket_send_detail_memo)) {  //多种券组，只要有一个适合即可
            for (PlatformInfoXmlModel platformInfoXmlModel : xml.getPlatformInfoXmlModels()) {

                if (TextUtils.isEmpty(platformInfoXmlModel.getPlatformType()) || TextUtils.isEmpty(platformInfoXmlModel.getPlatformId())) {
                    continue;
                }
                switch (platformInfoXmlModel.getPlatformType()) {
                    case "DY":
                        if ("抖音".equals(ticket_send_detail_memo) && platformInfoXmlModel.getPlatformId().equals(ticket_type_id)) {
                            return true;
                        }
                        break;
                    case "MT":
                        if ("美团".equals(ticket_send_detail_memo) && platformInfoXmlModel.getPlatformId().equals(ticket_type_id)) {
                            return true;
                        }
                        break;
                    case "KB":
                        if ("口碑".equals(ticket_send_detail_memo) && platformInfoXmlModel.getPlatformId().equals(ticket_type_id)) {
                            return true;
                        }
                        break;
                    case "KS":
                        if ("快手".equals(ticket_send_detail_memo) && platformInfoXmlModel.getPlatformId().equals(ticket_type_id)) {
                            return true;
                        }
                        break;
                }
            }
        } else {
            return ticket_send_detail_type.equals(xml.getCouponsName());
        }

        return false;
    }


    /**
     * Returns 1 when the line can use the coupon, 0 when the rule lists categories and the line
     * matches none, and 2 when the line is not a sale, no rule is found, or it is excluded.
     * Reasons are written into the ticket's detail memo, and deductAmount and the pay-style list
     * are filled on the ticket. isPayment selects which set of exclusions applies.
     */
    public static int isCanEnjoyCoupon(CouponsBean couponsBean, CouponsXmlModel couponRule, PosOrderDetail orderDetail, boolean isPayment) {
        // Any line whose state name is not the sale state is excluded before a rule is looked up.
        if (!orderDetail.getOrderDetailStateName().equals("销售")) {
            return 2;
        }
        CouponsXmlModel couponBean = null;
        if (couponRule != null) {
            couponBean = couponRule;
        } else {
            if (LibConfig.sCouponsXmlModels == null) {
                couponsBean.setTicket_send_detail_memo("暂无该消费券类型，请数据同步后再试");
                return 2;
            }
            // Takes the first matching rule and, unlike isCouponsAvailable, does not cache it on
            // the ticket.
            if (couponsBean.getCouponsXmlModel() == null) {
                //匹配维护了消费券，取第一个符合的
                for (CouponsXmlModel xml : LibConfig.sCouponsXmlModels) {
                    //判断维护的消费券是否和创建的消费券一致
                    if (checkPlatformInfoAndName(couponsBean.getTicket_send_detail_type(),
                            couponsBean.getTicket_send_detail_memo(), couponsBean.getTicket_type_id(), xml)) {
                        couponBean = xml;
                        break;
                    }
                }
            } else {
                couponBean = couponsBean.getCouponsXmlModel();
            }
        }
        if (couponBean == null) {
            couponsBean.setTicket_send_detail_memo("暂无该消费券类型，请数据同步后再试");
            return 2;
        }
        // A parse failure is only logged, so deductAmount keeps its previous value.
        if (!TextUtils.isEmpty(couponBean.getCouponsDiscountAmount()))
            try {
                couponsBean.setDeductAmount(Float.parseFloat(couponBean.getCouponsDiscountAmount()));
            } catch (Exception e) {
                LogToFileUtils.getInstance().write(couponBean.getCouponsName() + "抵用数量转换异常");
            }
        //商品是否能参与用券
        if (isPayment) {
            //促销商品不参与券
            if (couponBean.isMoneyExceptPromotionItems() == 1) {
                // Any line with a policy id counts as a promotion line here, whatever kind of
                // promotion it is.
                if (!TextUtils.isEmpty(orderDetail.getOrderDetailPolicyFid())) {
                    return 2;
                }
            }
            //如果手动修改过折扣，而且不支持低价可用，则不可用
            if (orderDetail.getOrderDetailManualChanged()) {
                // A manually changed line is excluded when the rule's setting for manual changes
                // with minimum money is "0".
                if ("0".equals(couponBean.getHandChangeWithMinMoney())) {
                    return 2;
                }
            }
        } else {
            //手改、超量、促销、赠品、超额奖励、超额折扣，不支持抵扣
            if (orderDetail.getOrderDetailManualChanged() && couponBean.getHandChangeSupportDiscount() == 0) {
                couponsBean.setTicket_send_detail_memo("手改商品不支持抵扣");
                return 2;
            } else if (couponBean.getCouponsSupportPromotionQuantity() != null && couponBean.getCouponsSupportPromotionQuantity().equals("1") && orderDetail.getOrderDetailPolicyPromotionQuantityFlag()) {
                couponsBean.setTicket_send_detail_memo("超量特价不支持抵扣");
                return 2;
            } else if (couponBean.getCouponsSupportPromotionPresent() != null && couponBean.getCouponsSupportPromotionPresent().equals("1") && orderDetail.getOrderDetailPolicyPresentFlag()) {
                couponsBean.setTicket_send_detail_memo("赠品促销不支持抵扣");
                return 2;
            } else if (couponBean.getCouponsSupportPromotion() != null && couponBean.getCouponsSupportPromotion().equals("1") && orderDetail.getOrderDetailPolicyPromotionFlag()) {
                couponsBean.setTicket_send_detail_memo("促销特价不支持抵扣");
                return 2;
            } else if (couponBean.getCouponsSupportPromotionDiscount() != null && couponBean.getCouponsSupportPromotionDiscount().equals("1") && orderDetail.getOrderDetailPolicyDiscountFlag()) {
                couponsBean.setTicket_send_detail_memo("超额折扣不支持抵扣");
                return 2;
            } else if (couponBean.getCouponsSupportPromotionMoney() != null && couponBean.getCouponsSupportPromotionMoney().equals("1") && orderDetail.getOrderDetailPolicyPromotionMoneyFlag()) {
                couponsBean.setTicket_send_detail_memo("超额奖励不支持抵扣");
                return 2;
            }
        }
        //支持的支付方式
        if (!TextUtils.isEmpty(couponBean.getCouponsSupportPayStyle())) {
            // The comma-split list is what isCouponsAvailable checks for online payment; when the
            // rule has no pay styles, the ticket keeps any list it already had.
            String[] split = couponBean.getCouponsSupportPayStyle().split(",");
            couponsBean.setSupportPaystyleList(new ArrayList<>(Arrays.asList(split)));
        }
        //支持的商品，分类不为空时，仅验证分类
        List<CouponsXmlModel.CatetoryData> catetoryDataList = couponBean.getmCatetoryDataList();
        //分类不为空时
        if (catetoryDataList != null && catetoryDataList.size() > 0) {
            if (orderDetail.getPosItem() == null) {
                return 2;
            }
            ItemCategory itemCategory = ItemCategoryImpl.findTopCode(orderDetail.getPosItem().getItem_category_code());
            if (itemCategory != null) {
                //不为空，而且符合分类
                for (CouponsXmlModel.CatetoryData catetoryData : catetoryDataList) {
                    if (catetoryData.getCatetoryName().equals(itemCategory.getCategory_name())) {
                        //分类不为空时，商品不为空时，验证商品
                        if (catetoryData.getGoodsList() != null && catetoryData.getGoodsList().size() != 0) {
                            boolean can = false;
                            for (CouponsXmlModel.GoodsData goodsData : catetoryData.getGoodsList()) {
                                if (goodsData.getGoodsItemNum() == orderDetail.getItemNum()) {
                                    can = true;
                                    break;
                                }
                            }
                            return can ? 1 : 0;
                        } else {
                            //符合分类，而且不存在商品
                            return 1;
                        }
                    }
                }
            }
            return 0;
        } else {
            // 全部
            if (couponBean.isAll()) {
                // 排除商品
                if (couponBean.getGoodsCodeList() != null && couponBean.getGoodsCodeList().contains(orderDetail.getItemNum() + "")) {
                    return 2;
                }

                //排除套餐子项
                PosItem posItem = orderDetail.getPosItem();
                //套餐
                if (posItem != null) {
                    if (couponBean.getItemGradeCodeList() != null && posItem.getItem_type() == 10) {
                        if (Arrays.asList(couponBean.getItemGradeCodeList().split(",")).contains(String.valueOf(orderDetail.getItemGradeNum()))) {
                            //排除商品
                            return 2;
                        }
                    }
                }
            } else if (couponBean.getCategoryCodeList() != null) {
                //商品
                List<String> codeList = Arrays.asList(couponBean.getCategoryCodeList().split(","));
                if (orderDetail.getPosItem() != null) {
                    PosItem posItem = orderDetail.getPosItem();
                    ItemCategory itemCategory = ItemCategoryImpl.findTopCode(posItem.getItem_category_code());
                    if (itemCategory == null || codeList.size() > 0 && !codeList.contains(itemCategory.getCategory_code())) {
                        return 2;
                    } else {
                        // 排除商品
                        if (couponBean.getGoodsCodeList() != null && couponBean.getGoodsCodeList().contains(orderDetail.getItemNum() + "")) {
                            return 2;
                        }

                        //套餐
                        if (couponBean.getItemGradeCodeList() != null && posItem.getItem_type() == 10) {
                            if (Arrays.asList(couponBean.getItemGradeCodeList().split(",")).contains(String.valueOf(orderDetail.getItemGradeNum()))) {
                                //排除商品
                                return 2;
                            }
                        }
                    }
                }
            } else {
                // Only explicitly listed goods codes, or package grade numbers for type 10 items,
                // are allowed; a line without an item is excluded.
                if (orderDetail.getPosItem() != null) {
                    // 商品
                    boolean can = false;
                    if (couponBean.getGoodsCodeList() != null) {
                        if (couponBean.getGoodsCodeList().contains(orderDetail.getItemNum() + "")) {
                            can = true;
                        }
                    }
                    if (can == false && !TextUtils.isEmpty(couponBean.getItemGradeCodeList())) {
                        PosItem posItem = orderDetail.getPosItem();
                        //套餐
                        if (posItem != null && posItem.getItem_type() == 10) {
                            if (Arrays.asList(couponBean.getItemGradeCodeList().split(",")).contains(String.valueOf(orderDetail.getItemGradeNum()))) {
                                can = true;
                            }
                        }
                    }
                    if (!can) {
                        return 2;
                    }
                } else {
                    return 2;
                }
            }
        }

        // Reached when no category, goods or exclusion test has returned earlier.
        return 1;
    }
}
