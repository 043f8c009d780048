/*
 * Decides which time-limited discount policies apply to one order line right now, and returns
 * them, optionally ordered by how much money each one saves. getPolicyDiscountPrice is the entry
 * point. It drops items that cannot be discounted, then passes each policy through exclusion days,
 * weekday (isSelectDay), time of day (currentTimeContain with isEffectiveTime), date range,
 * earlier-promotion and member checks before matching the line's item against the policy's scope.
 * It reads shared state: the global VIP user and card config, plus LibConfig's sale params and the
 * per-member usage map.
 */
package com.norvador.poslib.utils;

import android.text.TextUtils;

import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.entity.PolicyDiscount;
import com.norvador.poslib.entity.PolicyDiscountDetail;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipUserInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**限时折扣工具类*/
public class PricePolicyDiscountCalUtils {

    /**
     * Returns null when the item cannot take part at all. Otherwise it returns the line's own
     * policy list, or a new list when that is null, with each matching policy appended. Results
     * therefore add to what the line already holds, and the caller gets that same list object.
     */
    public static List<PolicyDiscount>getPolicyDiscountPrice(PosOrderDetail posOrderDetail,List<PolicyDiscount> policyDiscountList ) {
        Calendar calendar = Calendar.getInstance();
        // The day of the month is zero-padded to two digits, so 7 becomes "07", and is then
        // searched for as text in each policy's exception-day string.
        int day = calendar.get(Calendar.DATE);

        String today = "";
        if(day < 10){
            today = "0"+day;
        }else{
            today = day+"";
        }
        boolean canPolicy = PosItemImpl.getInstance().goodsCanDiscount(posOrderDetail.getItemNum(), posOrderDetail.getItemGradeNum());
        if (!canPolicy) { //不能参与活动
            return null;
        }
        List<PolicyDiscount> policyDiscounts = posOrderDetail.getPolicyDiscounts() == null ? new ArrayList<PolicyDiscount>() : posOrderDetail.getPolicyDiscounts();

        TYPE:
        for (PolicyDiscount policyDiscount : policyDiscountList) {
            if(!TextUtils.isEmpty(policyDiscount.getPolicy_discount_exception_day()) && policyDiscount.getPolicy_discount_exception_day().contains(today)){
                //排出日
                continue TYPE;
            }
            if(!isSelectDay(policyDiscount)){ //是否是所选星期内
                continue TYPE;
            }
            if(!currentTimeContain(policyDiscount)){ //是否是所选时间内
                continue TYPE;
            }
            // Checking the start and end dates and the repeat rule is left to TimeUtil.
            if(!TimeUtil.getInstance().currentDateContain(policyDiscount.getPolicy_discount_date_from(),policyDiscount.getPolicy_discount_date_to(),
                    policyDiscount.getPolicy_discount_repeat_type(),policyDiscount.getPolicy_discount_repeat_end())){ //是否是所选日期内
                continue TYPE;
            }
            // The line is skipped only when the flag is explicitly false and the line already
            // carries another policy fid; a null flag lets it through.
            if (policyDiscount.getPolicy_item_no_in()!=null&&!policyDiscount.getPolicy_item_no_in()&&!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())) {//已参与其他促销的商品不再参与此活动
                continue;
            }
            // Card-only policies need a current VIP user; without one the policy is skipped by the
            // else branch at the end.
            if(policyDiscount.getPolicy_discount_card_only()){//会员特有
                VipUserInfo vipUserInfo =GlobalDataHelper.getInstance().getVipUserInfo();
                if(vipUserInfo!=null){
                    VipCardConfig vipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
                    // CRM mode with a card config chooses one of two rules based on its flags; any
                    // other case falls to the ERP rule below.
                    if (RetailPosManager.isOpenCrm() && vipCardConfig != null) {
                        boolean enableCardPayDiscount = vipCardConfig.isEnableCardPayDiscount();
                        boolean customerDiscountType = vipCardConfig.isCustomerDiscountType();
                        if (!enableCardPayDiscount) {//只有参数不生效的情况下，才去判断参数设置的CRM等级
                            // In customer-level mode the policy must list level ids, and
                            // checkCrmLevelInPolicy must accept the member against them.
                            if (customerDiscountType && (TextUtils.isEmpty(policyDiscount.getPolicy_discount_level_ids()) || !RetailPosManager.checkCrmLevelInPolicy(vipUserInfo, policyDiscount.getPolicy_discount_level_ids()))) {
                                //如果参数关闭 获取CRM顾客等级 只能用顾客等级 不能用会员等级
                                continue TYPE;
                            }
                            // In card-type mode the policy's card type text must be non-empty and
                            // differ from the fixed XML constant. It must also contain the
                            // member's type name wrapped as ">name<", so a text containing
                            // ">Gold<" matches member type "Gold", and a member with no type name
                            // fails.
                            if (!customerDiscountType && (TextUtils.isEmpty(policyDiscount.getPolicy_discount_card_type())|| "<?xml version=\"1.0\" encoding=\"GBK\"?>\n<\u6d88\u8d39\u5361\u7c7b\u578b\u5217\u8868/>".equals(policyDiscount.getPolicy_discount_card_type()) || !TextUtils.isEmpty(policyDiscount.getPolicy_discount_card_type())&&(TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())||!policyDiscount.getPolicy_discount_card_type().contains(">"+vipUserInfo.getCard_user_type_name()+"<")))) {
                                //如果参数关闭 获取ERP原来的会员等级
                                continue TYPE;
                            }
                        } else {
                            //生效的话 只能用会员等级 不能用顾客等级
                            if (!RetailPosManager.checkCrmLevelInPolicy(vipUserInfo, policyDiscount.getPolicy_discount_level_ids()) || (!TextUtils.isEmpty(policyDiscount.getPolicy_discount_card_type()) && !"<?xml version=\"1.0\" encoding=\"GBK\"?>\n<\u6d88\u8d39\u5361\u7c7b\u578b\u5217\u8868/>".equals(policyDiscount.getPolicy_discount_card_type()) && (!VipUserInfoCheckUtil.isCardValid(vipUserInfo) || !policyDiscount.getPolicy_discount_card_type().contains(">" + vipUserInfo.getCard_user_type_name() + "<")))) {
                                // With card pay discount enabled, the level check must pass. If
                                // the policy names card types other than the fixed XML constant,
                                // the card must also be valid and its type must appear as
                                // ">name<". An empty card type skips only that second part.
                                continue TYPE;
                            }
                        }
                    } else {
                        //ERP模式 会员等级
                        if (!RetailPosManager.checkCrmLevelInPolicy(vipUserInfo, policyDiscount.getPolicy_discount_level_ids()) || (!TextUtils.isEmpty(policyDiscount.getPolicy_discount_card_type())  && !"<?xml version=\"1.0\" encoding=\"GBK\"?>\n<\u6d88\u8d39\u5361\u7c7b\u578b\u5217\u8868/>".equals(policyDiscount.getPolicy_discount_card_type()) && (!VipUserInfoCheckUtil.isCardValid(vipUserInfo) || !policyDiscount.getPolicy_discount_card_type().contains(">" + vipUserInfo.getCard_user_type_name() + "<")))) {
                            // The ERP rule is the same as the enabled-CRM rule: the level check,
                            // then the card validity and type check only when real card types are
                            // listed.
                            continue TYPE;
                        }
                    }
                    // For once-per-card policies the usage map is consulted only when it is
                    // non-empty. The key combines the policy number, the member and
                    // isDiscountWithCard, and any non-empty entry marks the discount as already
                    // used.
                    if (policyDiscount.getPolicy_discount_card_once() && LibConfig.sVipEnjoyDiscount.size() > 0) {
                        String policyDiscountFid = RetailPosManager.makeRedisKey("PolicyDiscount", policyDiscount.getPolicy_discount_no(), vipUserInfo, isDiscountWithCard(policyDiscount));
                        if (!TextUtils.isEmpty(LibConfig.sVipEnjoyDiscount.get(policyDiscountFid))) {
                            continue;
                        }
                    }
                }else{
                    continue TYPE;
                }
            }
            // The assigned-type constant picks the scope rule; a type matching none of the three
            // constants never adds the policy.
            if("\u6307\u5b9a\u5546\u54c1".equals(policyDiscount.getPolicy_discount_assigned_type())){//指定商品
                for(PolicyDiscountDetail policyDiscountDetail:policyDiscount.getPolicy_discount_details()){
                    // When the line has a grade and the detail's grade is non-zero, both item
                    // number and grade must match; otherwise the item number alone decides. In
                    // this branch the details list the items the policy covers.
                    if(posOrderDetail.getPosItemGrade()!=null&&policyDiscountDetail.getItem_grade_num()!=0){
                        if(posOrderDetail.getItemNum() == policyDiscountDetail.getItem_num()&&posOrderDetail.getPosItemGrade().getItem_grade_num()==policyDiscountDetail.getItem_grade_num() ){
                            policyDiscounts.add(policyDiscount);
                            break;
                        }
                    } else {
                        if(posOrderDetail.getItemNum() == policyDiscountDetail.getItem_num()){
                            policyDiscounts.add(policyDiscount);
                            break;
                        }
                    }
                }
            }else if("\u6307\u5b9a\u7c7b\u522b".equals(policyDiscount.getPolicy_discount_assigned_type())){//指定类别

                // An empty category list means this policy never applies. Codes are split on
                // commas and compared exactly to the item's category, so "01" does not match
                // "0101".
                if(!TextUtils.isEmpty(policyDiscount.getPolicy_discount_assigned_category())){
                    String category = posOrderDetail.getPosItem().getItem_category_code();
                    String[] code = policyDiscount.getPolicy_discount_assigned_category().split(",");
                    boolean hasCategary = false;

                    for(String str : code){
                        if(category!=null && category.equals(str) ){
                            hasCategary = true;
                            break;
                        }
                    }
                    // Here the details work the other way: an item in the right category that also
                    // appears in the details is excluded.
                    if(hasCategary) {
                        //明细中的商品不参与
                        boolean isequals = false;
                        for(PolicyDiscountDetail policyDiscountDetail:policyDiscount.getPolicy_discount_details()){
                            if(posOrderDetail.getPosItemGrade()!=null&&policyDiscountDetail.getItem_grade_num()!=0){
                                if(posOrderDetail.getItemNum() == policyDiscountDetail.getItem_num()&&posOrderDetail.getPosItemGrade().getItem_grade_num()==policyDiscountDetail.getItem_grade_num() ){
                                    isequals = true;
                                    break;
                                    }
                                    } else {
                                if(posOrderDetail.getItemNum() == policyDiscountDetail.getItem_num()){
                                    isequals = true;
                                    break;
                                        }
                                    }
                                }
                        if(!isequals) {
                            policyDiscounts.add(policyDiscount);
                        }
                    }
                }
            }else if("\u5168\u573a".equals(policyDiscount.getPolicy_discount_assigned_type())){//全场
                // Every item gets the policy unless it appears in the details, which again act as
                // exclusions, using the same grade-or-item matching.
                boolean inDetail = false;
                for(PolicyDiscountDetail policyDiscountDetail:policyDiscount.getPolicy_discount_details()){
                    if(posOrderDetail.getPosItemGrade()!=null&&policyDiscountDetail.getItem_grade_num()!=0){
                        if(posOrderDetail.getItemNum() == policyDiscountDetail.getItem_num()&&posOrderDetail.getPosItemGrade().getItem_grade_num()==policyDiscountDetail.getItem_grade_num() ){
                            inDetail = true;
                            break;
                        }
                    } else {
                        if(posOrderDetail.getItemNum() == policyDiscountDetail.getItem_num()){
                            inDetail = true;
                            break;
                        }
                    }
                }
                if(!inDetail){
                    policyDiscounts.add(policyDiscount);
                }
            }
        }
        // Sorting happens only when the sale param asks for the largest discount. The comparator
        // orders by saved money, largest first, so the first element saves the most; for example
        // 5.0 comes before 3.0.
        if(LibConfig.saleParamsBean!=null && LibConfig.saleParamsBean.isPolicyDiscountUseMaxDiscount()){
            //如果有多个限时折扣 需求要选择折扣最大的那一个
            Collections.sort(policyDiscounts, new Comparator<PolicyDiscount>() {
                @Override
                public int compare(PolicyDiscount lhs, PolicyDiscount rhs) {
                    float lhsMoney = calculatePolicyDiscountMoney(lhs);
                    float rhsMoney = calculatePolicyDiscountMoney(rhs);
                    if(NumberUtil.sub(lhsMoney, rhsMoney) > 0) {
                        return -1;
                    } else if(NumberUtil.sub(lhsMoney, rhsMoney) == 0) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });
        }
        return policyDiscounts;
    }

    /**计算限时折扣折了多少钱*/
    private static float calculatePolicyDiscountMoney(PolicyDiscount policyDiscount){
        // One type returns its fixed discount money. The other returns bill money × (1 −
        // discount), so bill 100 with discount 0.8 gives 20. Any other type counts as 0 and sorts
        // last.
        if("\u8d85\u989d\u51cf\u514d".equals(policyDiscount.getPolicy_discount_type())){
            return policyDiscount.getPolicy_discount_discount_money();
        } else if("\u8d85\u989d\u6298\u6263".equals(policyDiscount.getPolicy_discount_type())) {
            float majeur = NumberUtil.sub(1.0F, policyDiscount.getPolicy_discount_discount());
            return NumberUtil.mul(policyDiscount.getPolicy_discount_bill_money(), majeur);
        }
        return 0;
    }

    private static boolean isSelectDay(PolicyDiscount policyDiscount){

        Date date =new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Calendar.DAY_OF_WEEK is mapped to the policy's per-weekday active flag, so each day is
        // enabled on its own.
        switch (calendar.get(Calendar.DAY_OF_WEEK)){
            case Calendar.MONDAY:
                return policyDiscount.getPolicy_discount_mon_actived();
            case Calendar.TUESDAY:
                return policyDiscount.getPolicy_discount_tues_actived();
            case Calendar.WEDNESDAY:
                return policyDiscount.getPolicy_discount_wed_actived();
            case Calendar.THURSDAY:
                return policyDiscount.getPolicy_discount_thurs_actived();
            case Calendar.FRIDAY:
                return policyDiscount.getPolicy_discount_friday_actived();
            case Calendar.SATURDAY:
                return policyDiscount.getPolicy_discount_sat_actived();
            case Calendar.SUNDAY:
                return policyDiscount.getPolicy_discount_sun_actived();
            default:
                return false;

        }
    }

    private static boolean currentTimeContain(PolicyDiscount policyDiscount){
        String fromTime = policyDiscount.getPolicy_discount_time_from();
        String toTime = policyDiscount.getPolicy_discount_time_to();

        // Only the time of day is compared. The last 8 characters, in HH:mm:ss form, of the
        // current timestamp and of both policy bounds are each parsed onto the same base date. For
        // example, a window of 08:00:00 to 22:00:00 accepts 12:30:15.
        String date = TimeUtil.getInstance().stampToDate(System.currentTimeMillis());
        try{
            String currentTime = date.substring(date.length() - 8, date.length());
            String fTime = fromTime.substring(fromTime.length()-8, fromTime.length());
            String tTime = toTime.substring(toTime.length()-8, toTime.length());
            Date currentDate = new SimpleDateFormat("HH:mm:ss").parse(currentTime);
            Date fDate = new SimpleDateFormat("HH:mm:ss").parse(fTime);
            Date tDate = new SimpleDateFormat("HH:mm:ss").parse(tTime);

            if(isEffectiveTime(currentDate,fDate,tDate)){
                return true;
            }
        }catch (ParseException e){
            // A bound that cannot be parsed disables the policy rather than stopping the whole
            // search.
            e.printStackTrace();
            return false;
        }

        return false;
    }

    /** 该时间是否在时间段内*/
    private static boolean isEffectiveTime(Date curTime,Date starTime, Date endTime) {
        // Both ends are inclusive through this exact-equality check; any other time must lie
        // strictly between them. A window whose end is earlier than its start therefore matches
        // only at its exact endpoints.
        if (curTime.getTime() == starTime.getTime() || curTime.getTime() == endTime.getTime()) {
            return true;
        }
        Calendar date = Calendar.getInstance();
        date.setTime(curTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(starTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);
        if (date.after(begin) && date.before(end)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true only for card-only policies with no level ids. getPolicyDiscountPrice uses this
     * flag to build the usage key for once-per-card policies.
     */
    public static boolean isDiscountWithCard(PolicyDiscount policyDiscount) {
        if (!policyDiscount.getPolicy_discount_card_only()) {
            return false;
        }
        if (!TextUtils.isEmpty(policyDiscount.getPolicy_discount_level_ids())) {
            return false;
        }
        return true;
    }
}
