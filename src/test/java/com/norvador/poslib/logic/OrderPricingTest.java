/*
 * Robolectric tests that build orders from lines and check how the till prices them: order totals
 * and rounding, the quantity, money, present, discount and promotion policies, and the coupon
 * rules. setUp starts the library, resets the sale parameters and VIP members, and stores milk
 * (item 1, 10.00) and bread (item 2, 5.00) in the database. The tests share static state in
 * LibConfig, so each test sets the policy list it needs and tearDown empties all four lists. Lines
 * come from ConversionUtil, orders are settled by PosOrderCalcUtil before any check, and policy
 * date windows run from yesterday to tomorrow so they are valid whenever the tests run.
 */
package com.norvador.poslib.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.PolicyDiscount;
import com.norvador.poslib.entity.PolicyDiscountDetail;
import com.norvador.poslib.entity.PolicyMoney;
import com.norvador.poslib.entity.PolicyMoneyDetail;
import com.norvador.poslib.entity.PolicyPresent;
import com.norvador.poslib.entity.PolicyPresentDetail;
import com.norvador.poslib.entity.PolicyPromotion;
import com.norvador.poslib.entity.PolicyPromotionDetail;
import com.norvador.poslib.entity.PolicyQuantity;
import com.norvador.poslib.entity.PolicyQuantityDetail;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.BasePolicyBean;
import com.norvador.poslib.model.BranchXmlModel;
import com.norvador.poslib.model.CheckCouponsStatus;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.CouponsXmlModel;
import com.norvador.poslib.model.SaleParamsBean;
import com.norvador.poslib.utils.ConversionUtil;
import com.norvador.poslib.utils.CouponsCheckUtil;
import com.norvador.poslib.utils.PosOrderCalcUtil;
import com.norvador.poslib.utils.PricePolicyPresentCalUtils;
import com.norvador.poslib.utils.PricePolicyPromotionCalUtils;
import com.norvador.poslib.utils.PricePolicyQuantityCalUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** Order money, the promotion kinds and the coupon rules as the till applies them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderPricingTest {

    /**
     * One day in milliseconds, 24 × 3600 × 1000 = 86,400,000; the long literal keeps the product
     * in long arithmetic.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /**
     * Pattern for every policy date built below, from from(), to() and the expired window in
     * present().
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Rebuilt in each setUp, so a test that changes an item does not affect the next test.
     */
    private PosItem milk;
    private PosItem bread;

    @Before
    public void setUp() {
        // The library must be initialised before DaoManager is used below and before the LibConfig
        // fields are set.
        RetailPosManager.initLib(RuntimeEnvironment.getApplication());
        // A fresh bean drops the round type and round unit that the totals test sets, so no other
        // test is rounded.
        LibConfig.saleParamsBean = new SaleParamsBean();
        LibConfig.S_HOME_SHOW_BY_CURRENT_MODE = 1;
        // With both VIP members cleared, no member pricing comes into any test's results.
        LibConfig.activeVipMember = null;
        LibConfig.discountVipMember = null;
        milk = item(1L, "牛奶", 10f);
        bread = item(2L, "面包", 5f);
        // insertOrReplace overwrites rows with the same item number, so storing the items in every
        // setUp cannot fail on a duplicate key.
        DaoManager.getInstance().getDaoSession().getPosItemDao().insertOrReplaceInTx(milk, bread);
    }

    @After
    public void tearDown() {
        // The money, present, discount and promotion policy lists are static, and the lookups read
        // them, so a list left behind would be offered in later tests. Quantity policies are
        // passed to the calls directly, so they have no list to reset.
        LibConfig.allPolicyMoneyList = new ArrayList<>();
        LibConfig.allPolicyPresentList = new ArrayList<>();
        LibConfig.allPolicyDiscountList = new ArrayList<>();
        LibConfig.allPolicyPromotionList = new ArrayList<>();
        // Closing the connection lets the next setUp's initLib start from a new database.
        DaoManager.getInstance().closeConnection();
    }

    /**
     * Builds an unsaved item whose code is "0" plus its number, so item 1 gets code "01". It is
     * flagged as discounted.
     */
    private static PosItem item(long num, String name, float price) {
        PosItem item = new PosItem();
        item.setItem_num(num);
        item.setItem_code("0" + num);
        item.setItem_name(name);
        item.setItem_regular_price(price);
        item.setItem_discounted(true);
        return item;
    }

    private PosOrderDetail line(PosItem item, float amount, List<PosOrderDetail> lines) {
        // the new line is numbered after the lines there and added to them
        return ConversionUtil.getPosOrderDetail(null, item, null, amount, lines, "", false);
    }

    /**
     * The order number is a fixed prefix plus the line count, so two lines give "0001012401012".
     * Payments start empty, and the order is settled before it is returned so that callers see its
     * totals.
     */
    private static PosOrder order(List<PosOrderDetail> lines) {
        PosOrder order = new PosOrder();
        order.setOrderNo("000101240101" + lines.size());
        order.setPosOrderDetails(lines);
        order.setPayments(new ArrayList<Payment>());
        PosOrderCalcUtil.calcPosOrderBySettle(order);
        return order;
    }

    /**
     * Yesterday at the current time; paired with to() this puts the current moment inside the
     * window at any hour.
     */
    private String from() {
        return format.format(new Date(System.currentTimeMillis() - DAY));
    }

    private String to() {
        return format.format(new Date(System.currentTimeMillis() + DAY));
    }

    /**
     * Two lines with hand-set prices plus a manager discount, settled once, to check how line
     * discounts, the order discount and rounding combine.
     */
    @Test
    public void orderTotalsTakeLineDiscountWholeOrderDiscountAndRounding() {
        // Settlement reads these rounding settings from saleParamsBean; the asserts below show the
        // amount owed cut from 18.35 to 18.30.
        LibConfig.saleParamsBean.setRoundType("舍零");
        LibConfig.saleParamsBean.setRoundTo("角");
        List<PosOrderDetail> lines = new ArrayList<>();
        // Milk 2 × 10.00 priced down to 8.50 pays 17.00, with a line discount of 2 × 1.50 = 3.00.
        PosOrderDetail milkLine = line(milk, 2, lines);
        milkLine.setOrderDetailPrice(8.5f);                 // line discount: 10.00 -> 8.50
        // The line is recomputed after its price changes; settlement then reads the line's payment
        // and discount money.
        PosOrderCalcUtil.calPosOrderDetail(milkLine);
        PosOrderDetail breadLine = line(bread, 1, lines);
        // Bread 1 × 5.00 priced at 3.35 carries a 1.65 line discount.
        breadLine.setOrderDetailPrice(3.35f);
        PosOrderCalcUtil.calPosOrderDetail(breadLine);
        // The order is built here rather than with order() because the manager discount has to be
        // set before the single settlement.
        PosOrder order = new PosOrder();
        order.setPosOrderDetails(lines);
        order.setPayments(new ArrayList<Payment>());
        order.setOrderMgrDiscountMoney(2f);                 // whole-order (manager) discount

        PosOrderCalcUtil.calcPosOrderBySettle(order);

        assertEquals(17f, milkLine.getOrderDetailPaymentMoney(), 0.001f);
        assertEquals(3f, milkLine.getOrderDetailDiscount(), 0.001f);
        // The total is the sum of the line payments, 17.00 + 3.35. The discount money is the line
        // discounts only, 3.00 + 1.65, without the 2.00 manager discount.
        assertEquals(20.35f, order.getOrderTotalMoney(), 0.001f);
        assertEquals(4.65f, order.getOrderDiscountMoney(), 0.001f);
        // 20.35 - 2.00 = 18.35 owed, rounded down to the jiao: 0.05 goes to the round
        assertEquals(0.05f, order.getOrderRound(), 0.001f);
        // Payment money is the total less the round, 20.35 − 0.05; the balance is that less the
        // manager discount, 20.30 − 2.00 = 18.30.
        assertEquals(20.30f, order.getOrderPaymentMoney(), 0.001f);
        assertEquals(18.30f, order.getOrderBalance(), 0.001f);
    }

    @Test
    public void exitRecalculationLeavesPointExchangeLinesOutLikeSettlement() {
        List<PosOrderDetail> lines = new ArrayList<>();
        // Milk 2 × 10.00 = 20.00 is the only line paid in money.
        line(milk, 2, lines);
        PosOrderDetail exchanged = line(bread, 1, lines);
        exchanged.setPoint_exchange(true);                  // paid with points, not money
        // The line is recomputed after the flag is set, so it is already marked when the order is
        // settled.
        PosOrderCalcUtil.calPosOrderDetail(exchanged);
        PosOrder order = order(lines);
        // Bread's 5.00 is left out of the total, so it is milk's 20.00 only.
        assertEquals(20f, order.getOrderTotalMoney(), 0.001f);

        PosOrderCalcUtil.calcPosOrderForExit(order);
        assertEquals(20f, order.getOrderTotalMoney(), 0.001f);
        assertEquals(20f, order.getOrderPaymentMoney(), 0.001f);
        assertEquals(20f, order.getOrderBalance(), 0.001f);
        // The exchanged bread's whole 5.00 appears as order discount money after the exit
        // recalculation.
        assertEquals(5f, order.getOrderDiscountMoney(), 0.001f);
    }

    /**
     * A single quantity policy for milk with a minimum amount of 3 and a special price of 8.00,
     * tried on a line of 3 and on a line of 2.
     */
    @Test
    public void quantityPromotionPricesLinesFromTheMinimumAmountOn() {
        PolicyQuantity policy = new PolicyQuantity();
        policy.setPromotion_quantity_no("Q1");
        policy.setPromotion_quantity_type("单品超量特价");
        policy.setPromotion_quantity_date_from(from());
        policy.setPromotion_quantity_date_to(to());
        policy.setPromotion_quantity_time_from("00:00:00");
        policy.setPromotion_quantity_time_to("23:59:59");
        // Every weekday is switched on, so the test does not depend on the day it runs.
        allDays(policy);
        PolicyQuantityDetail detail = new PolicyQuantityDetail();
        detail.setPromotion_quantity_no("Q1");
        detail.setItem_num(1);
        detail.setPromotion_quantity_detail_special_price(8f);
        detail.setPromotion_quantity_detail_min_amount(3);
        policy.setPolicy_promotion_quantity_details(Collections.singletonList(detail));

        List<PosOrderDetail> enough = new ArrayList<>();
        PosOrderDetail three = line(milk, 3, enough);
        // The policy is passed straight in; the null first argument and false are the same in
        // every call in this file.
        PricePolicyQuantityCalUtils.applyPolicyQuantityPrice(null, enough, Collections.singletonList(policy), false);
        assertEquals(8f, three.getOrderDetailPrice(), 0.001f);
        assertTrue(three.getOrderDetailPolicyPromotionQuantityFlag());
        assertEquals("Q1", three.getOrderDetailPolicyFid());
        // 3 milk at the special price: 3 × 8.00 = 24.00.
        assertEquals(24f, three.getOrderDetailPaymentMoney(), 0.001f);

        // A separate list keeps the earlier line of 3 out of this count.
        List<PosOrderDetail> few = new ArrayList<>();
        PosOrderDetail two = line(milk, 2, few);
        PricePolicyQuantityCalUtils.applyPolicyQuantityPrice(null, few, Collections.singletonList(policy), false);
        // 2 is below the minimum of 3, so the regular 10.00 stays and the line is not flagged.
        assertEquals(10f, two.getOrderDetailPrice(), 0.001f);
        assertFalse(two.getOrderDetailPolicyPromotionQuantityFlag());
    }

    /** A quantity promotion of the given kind, stacking (append) or not, valid all day today. */
    private PolicyQuantity quantityPolicy(String type, boolean append, PolicyQuantityDetail... details) {
        PolicyQuantity policy = new PolicyQuantity();
        policy.setPromotion_quantity_no("Q1");
        policy.setPromotion_quantity_type(type);
        policy.setPromotion_quantity_append(append);
        policy.setPromotion_quantity_date_from(from());
        policy.setPromotion_quantity_date_to(to());
        policy.setPromotion_quantity_time_from("00:00:00");
        policy.setPromotion_quantity_time_to("23:59:59");
        allDays(policy);
        policy.setPolicy_promotion_quantity_details(Arrays.asList(details));
        return policy;
    }

    /**
     * The detail carries the same policy number, "Q1", as quantityPolicy so that it belongs to
     * that policy; the item number is narrowed to int for the setter.
     */
    private static PolicyQuantityDetail quantityDetail(PosItem item, float specialPrice, float minAmount) {
        PolicyQuantityDetail detail = new PolicyQuantityDetail();
        detail.setPromotion_quantity_no("Q1");
        detail.setItem_num(item.getItem_num().intValue());
        detail.setPromotion_quantity_detail_special_price(specialPrice);
        detail.setPromotion_quantity_detail_min_amount(minAmount);
        return detail;
    }

    /**
     * Adds the payment money of every line in float; the callers compare it with a tolerance of
     * 0.001.
     */
    private static float paid(List<PosOrderDetail> lines) {
        float sum = 0;
        for (PosOrderDetail line : lines) {
            sum += line.getOrderDetailPaymentMoney();
        }
        return sum;
    }

    @Test
    public void stackingQuantityPromotionCountsTheSplitOffPartOfAnEarlierLine() {
        // minimum 3, milk 4 then milk 2: 6 = two whole multiples, so all 6 at 8.00
        PolicyQuantity single = quantityPolicy("单品超量特价", true, quantityDetail(milk, 8f, 3));
        List<PosOrderDetail> lines = new ArrayList<>();
        // Two separate milk lines; the stacking policy counts them together, 4 + 2 = 6, and 6 ×
        // 8.00 = 48.00.
        line(milk, 4, lines);
        line(milk, 2, lines);
        PricePolicyQuantityCalUtils.applyPolicyQuantityPrice(null, lines, Collections.singletonList(single), false);
        assertEquals(48f, paid(lines), 0.001f);

        // range kind, minimum 3 over milk and bread: milk 4 then bread 2 make 6, all at special price
        PolicyQuantity range = quantityPolicy("范围超量特价", true, quantityDetail(milk, 8f, 0), quantityDetail(bread, 4f, 0));
        // Each range detail has a minimum of 0; the minimum of 3 is set on the policy and is met
        // by milk and bread together.
        range.setPromotion_quantity_min_amount(3f);
        List<PosOrderDetail> mixed = new ArrayList<>();
        line(milk, 4, mixed);
        line(bread, 2, mixed);
        PricePolicyQuantityCalUtils.applyPolicyQuantityPrice(null, mixed, Collections.singletonList(range), false);
        // Milk 4 × 8.00 + bread 2 × 4.00 = 40.00.
        assertEquals(4 * 8f + 2 * 4f, paid(mixed), 0.001f);
    }

    @Test
    public void stackingQuantityPriceIsDroppedWhenTheLineFallsBelowTheMinimum() {
        PolicyQuantity single = quantityPolicy("单品超量特价", true, quantityDetail(milk, 8f, 3));
        List<PosOrderDetail> lines = new ArrayList<>();
        PosOrderDetail milkLine = line(milk, 3, lines);
        PricePolicyQuantityCalUtils.applyPolicyQuantityPrice(null, lines, Collections.singletonList(single), false);
        assertTrue(milkLine.getOrderDetailPolicyPromotionQuantityFlag());

        // Setting the amount alone does not reprice the line; applying the policy again clears the
        // flag, and refreshGoodsPrice restores the regular price.
        milkLine.setOrderDetailAmount(2);                   // the cashier takes one milk off
        PricePolicyQuantityCalUtils.applyPolicyQuantityPrice(null, lines, Collections.singletonList(single), false);
        assertFalse(milkLine.getOrderDetailPolicyPromotionQuantityFlag());
        // order() also settles the order before refreshGoodsPrice runs on it.
        ConversionUtil.refreshGoodsPrice(null, order(lines));
        // 2 × 10.00 = 20.00 at the regular price.
        assertEquals(20f, milkLine.getOrderDetailPaymentMoney(), 0.001f);
    }

    /**
     * Sets every weekday active on a quantity policy; the other policy kinds use their own
     * setters, so they set the days inline.
     */
    private static void allDays(PolicyQuantity policy) {
        policy.setPromotion_quantity_mon_actived(true);
        policy.setPromotion_quantity_tues_actived(true);
        policy.setPromotion_quantity_wed_actived(true);
        policy.setPromotion_quantity_thurs_actived(true);
        policy.setPromotion_quantity_friday_actived(true);
        policy.setPromotion_quantity_sat_actived(true);
        policy.setPromotion_quantity_sun_actived(true);
    }

    @Test
    public void moneyPromotionIsOfferedOnceTheOrderReachesItsBillMoney() {
        PolicyMoney money = new PolicyMoney();
        money.setPromotion_money_no("M1");
        money.setPromotion_money_bill_money(50f);
        money.setPromotion_money_append(true);
        money.setPromotion_money_date_from(from());
        money.setPromotion_money_date_to(to());
        money.setPromotion_money_mon_actived(true);
        money.setPromotion_money_tues_actived(true);
        money.setPromotion_money_wed_actived(true);
        money.setPromotion_money_thurs_actived(true);
        money.setPromotion_money_friday_actived(true);
        money.setPromotion_money_sat_actived(true);
        money.setPromotion_money_sun_actived(true);
        PolicyMoneyDetail exchange = new PolicyMoneyDetail();
        exchange.setItem_num(2);
        exchange.setPromotion_money_detail_special_price(1f);
        money.setPolicy_promotion_money_details(Collections.singletonList(exchange));
        // getAllUsePolicys reads the money policies from this static list.
        LibConfig.allPolicyMoneyList = new ArrayList<>(Collections.singletonList(money));

        List<PosOrderDetail> big = new ArrayList<>();
        line(milk, 11, big);                                // 110.00: twice the bill money
        // 11 milk make 110.00.
        List<BasePolicyBean> offered = RetailPosManager.getInstance().getAllUsePolicys(order(big));
        assertEquals(1, offered.size());
        assertSame(money, offered.get(0));
        // The multiple is how often the bill money fits in the order: 110.00 / 50.00 rounds down
        // to 2.
        assertEquals(2, money.getMultiple());

        List<PosOrderDetail> small = new ArrayList<>();
        line(milk, 4, small);                               // 40.00
        // 40.00 is below 50.00, so nothing is offered.
        assertTrue(RetailPosManager.getInstance().getAllUsePolicys(order(small)).isEmpty());
    }

    @Test
    public void presentPolicyIsOfferedOnceEnoughOfItsItemIsBought() {
        PolicyPresent present = new PolicyPresent();
        present.setPolicy_present_no("P1");
        present.setItem_num(1);
        present.setPolicy_present_sale_amount(2f);
        present.setPolicy_present_date_from(from());
        present.setPolicy_present_date_to(to());
        present.setPolicy_present_time_from("00:00:00");
        present.setPolicy_present_time_to("23:59:59");
        present.setPolicy_present_mon_actived(true);
        present.setPolicy_present_tues_actived(true);
        present.setPolicy_present_wed_actived(true);
        present.setPolicy_present_thurs_actived(true);
        present.setPolicy_present_friday_actived(true);
        present.setPolicy_present_sat_actived(true);
        present.setPolicy_present_sun_actived(true);
        PolicyPresentDetail gift = new PolicyPresentDetail();
        gift.setItem_num(2);
        gift.setPolicy_present_detail_present_amount(1f);
        present.setPolicy_present_details(Collections.singletonList(gift));
        // The buy details are an empty list rather than null.
        present.setPolicy_present_buy_details(new ArrayList<>());
        LibConfig.allPolicyPresentList = new ArrayList<>(Collections.singletonList(present));

        List<PosOrderDetail> four = new ArrayList<>();
        line(milk, 4, four);
        List<BasePolicyBean> offered = RetailPosManager.getInstance().getAllUsePolicys(order(four));
        assertEquals(1, offered.size());
        assertSame(present, offered.get(0));
        // 4 milk hold the sale amount of 2 twice, so the multiple is 2.
        assertEquals(2, present.getMultiple());

        List<PosOrderDetail> one = new ArrayList<>();
        line(milk, 1, one);
        line(bread, 5, one);
        // Only the single milk counts toward the sale amount; 5 bread do not make up the 2 milk
        // needed.
        assertTrue(RetailPosManager.getInstance().getAllUsePolicys(order(one)).isEmpty());
    }

    /**
     * Builds a present policy for milk with a sale amount of 3 and a free amount of 1, whose
     * details cover both item 1 and item 2. With active false, the window runs from three days ago
     * to two days ago, so it has already ended.
     */
    private PolicyPresent present(String no, String type, boolean active) {
        PolicyPresent present = new PolicyPresent();
        present.setPolicy_present_no(no);
        present.setPolicy_present_type(type);
        present.setItem_num(1);
        present.setPolicy_present_sale_amount(3f);
        present.setPolicy_present_free_amount(1f);
        present.setPolicy_present_date_from(active ? from() : format.format(new Date(System.currentTimeMillis() - 3 * DAY)));
        present.setPolicy_present_date_to(active ? to() : format.format(new Date(System.currentTimeMillis() - 2 * DAY)));
        present.setPolicy_present_time_from("00:00:00");
        present.setPolicy_present_time_to("23:59:59");
        present.setPolicy_present_mon_actived(true);
        present.setPolicy_present_tues_actived(true);
        present.setPolicy_present_wed_actived(true);
        present.setPolicy_present_thurs_actived(true);
        present.setPolicy_present_friday_actived(true);
        present.setPolicy_present_sat_actived(true);
        present.setPolicy_present_sun_actived(true);
        List<PolicyPresentDetail> details = new ArrayList<>();
        for (int itemNum = 1; itemNum <= 2; itemNum++) {
            PolicyPresentDetail detail = new PolicyPresentDetail();
            detail.setItem_num(itemNum);
            detail.setPolicy_present_detail_present_amount(1f);
            details.add(detail);
        }
        present.setPolicy_present_details(details);
        present.setPolicy_present_buy_details(new ArrayList<>());
        return present;
    }

    @Test
    public void buyNFreeMStillFreesTheCheapestLineAfterAnExpiredOrUntypedPresent() {
        PolicyPresent expired = present("P0", PricePolicyPresentCalUtils.BUY_1_PRESENT_1, false);
        PolicyPresent untyped = present("P1", null, true);  // no type set
        for (PolicyPresent first : new PolicyPresent[]{expired, untyped}) {
            // The list is rebuilt on every pass, so only the current pair of policies is seen.
            LibConfig.allPolicyPresentList = new ArrayList<>(Arrays.asList(first,
                    present("P2", PricePolicyPresentCalUtils.BUY_N_PRESENT_M, true)));
            List<PosOrderDetail> lines = new ArrayList<>();
            line(milk, 2, lines);
            PosOrderDetail breadLine = line(bread, 1, lines);
            PosOrder order = order(lines);

            PricePolicyPresentCalUtils.applyPolicyPresentBySupermarket(order);

            // Milk 2 + bread 1 make 3 items, and bread at 5.00 is the cheapest, so P2 takes the
            // bread line.
            assertEquals("P2", breadLine.getOrderDetailPolicyFid());   // buy 3, the cheapest is free
            assertEquals(Integer.valueOf(2), breadLine.getOrderDetailStateCode());
            // With bread freed, the total is milk's 2 × 10.00 alone.
            assertEquals(20f, order.getOrderTotalMoney(), 0.001f);
        }
    }

    @Test
    public void assignedItemDiscountIsAddedOnceThoughListedForSeveralGrades() {
        PolicyDiscount discount = new PolicyDiscount();
        discount.setPolicy_discount_no("D1");
        discount.setPolicy_discount_assigned_type("指定商品");
        discount.setPolicy_discount_type("超额折扣");
        discount.setPolicy_discount_discount(0.8f);
        discount.setPolicy_discount_date_from(from());
        discount.setPolicy_discount_date_to(to());
        discount.setPolicy_discount_time_from("00:00:00");
        discount.setPolicy_discount_time_to("23:59:59");
        discount.setPolicy_discount_repeat_type("");
        discount.setPolicy_discount_repeat_end("");
        discount.setPolicy_discount_mon_actived(true);
        discount.setPolicy_discount_tues_actived(true);
        discount.setPolicy_discount_wed_actived(true);
        discount.setPolicy_discount_thurs_actived(true);
        discount.setPolicy_discount_friday_actived(true);
        discount.setPolicy_discount_sat_actived(true);
        discount.setPolicy_discount_sun_actived(true);
        List<PolicyDiscountDetail> details = new ArrayList<>();
        for (int grade = 1; grade <= 2; grade++) {          // the same item, once per grade
            PolicyDiscountDetail detail = new PolicyDiscountDetail();
            detail.setItem_num(1);
            detail.setItem_grade_num(grade);
            details.add(detail);
        }
        discount.setPolicy_discount_details(details);
        LibConfig.allPolicyDiscountList = new ArrayList<>(Collections.singletonList(discount));

        List<PosOrderDetail> lines = new ArrayList<>();
        PosOrderDetail milkLine = line(milk, 1, lines);     // no grade
        RetailPosManager.getInstance().applyPolicyDiscount(order(lines), false);

        // The milk line has no grade, yet it gets the discount once, not once per detail.
        assertEquals(1, milkLine.getPolicyDiscounts().size());
        // 10.00 × 0.8 = 8.00.
        assertEquals(8f, milkLine.getOrderDetailPrice(), 0.001f);
    }

    @Test
    public void promotionPriceAppliesToItsItemOnly() {
        PolicyPromotion promotion = new PolicyPromotion();
        promotion.setPolicy_promotion_no("S1");
        promotion.setPolicy_promotion_pos_category("单品特价");
        promotion.setPolicy_promotion_date_from(from());
        promotion.setPolicy_promotion_date_to(to());
        promotion.setPolicy_promotion_time_from("00:00:00");
        promotion.setPolicy_promotion_time_to("23:59:59");
        promotion.setPolicy_promotion_mon_actived(true);
        promotion.setPolicy_promotion_tues_actived(true);
        promotion.setPolicy_promotion_wed_actived(true);
        promotion.setPolicy_promotion_thurs_actived(true);
        promotion.setPolicy_promotion_friday_actived(true);
        promotion.setPolicy_promotion_sat_actived(true);
        promotion.setPolicy_promotion_sun_actived(true);
        PolicyPromotionDetail detail = new PolicyPromotionDetail();
        detail.setItem_num(1);
        detail.setPolicy_promotion_detail_special_price(7.5);
        promotion.setPolicy_promotion_details(Collections.singletonList(detail));
        List<PolicyPromotion> promotions = Collections.singletonList(promotion);

        List<PosOrderDetail> lines = new ArrayList<>();
        PosOrderDetail milkLine = line(milk, 1, lines);
        PosOrderDetail breadLine = line(bread, 1, lines);

        // The lookup returns the matching promotion, with its matching detail reachable through
        // getPolicyPromotionDetail.
        PolicyPromotion hit = PricePolicyPromotionCalUtils.getPolicyPromotionByPosOrderDetail(null, milkLine, promotions, 0, false);
        assertNotNull(hit);
        assertEquals(7.5, hit.getPolicyPromotionDetail().getPolicy_promotion_detail_special_price(), 0.001);
        // Bread has no detail in the promotion, so the lookup gives null.
        assertNull(PricePolicyPromotionCalUtils.getPolicyPromotionByPosOrderDetail(null, breadLine, promotions, 0, false));
    }

    @Test
    public void combinationPriceCoversOnlyTheWholeMultiplesOfItsLimitedItem() {
        PolicyPromotion combination = new PolicyPromotion();
        combination.setPolicy_promotion_no("C1");
        combination.setPolicy_promotion_pos_category("组合特价");
        combination.setPolicy_promotion_date_from(from());
        combination.setPolicy_promotion_date_to(to());
        combination.setPolicy_promotion_time_from("00:00:00");
        combination.setPolicy_promotion_time_to("23:59:59");
        combination.setPolicy_promotion_mon_actived(true);
        combination.setPolicy_promotion_tues_actived(true);
        combination.setPolicy_promotion_wed_actived(true);
        combination.setPolicy_promotion_thurs_actived(true);
        combination.setPolicy_promotion_friday_actived(true);
        combination.setPolicy_promotion_sat_actived(true);
        combination.setPolicy_promotion_sun_actived(true);
        PolicyPromotionDetail twoMilk = new PolicyPromotionDetail();
        twoMilk.setItem_num(1);
        twoMilk.setPolicy_promotion_detail_bill_limit(2);
        twoMilk.setPolicy_promotion_detail_special_price(7);
        PolicyPromotionDetail anyBread = new PolicyPromotionDetail();   // no limit: bread only has to be there
        anyBread.setItem_num(2);
        anyBread.setPolicy_promotion_detail_special_price(3);
        combination.setPolicy_promotion_details(Arrays.asList(twoMilk, anyBread));
        // policyPromotionCombination takes no policy argument and reads this static list.
        LibConfig.allPolicyPromotionList = new ArrayList<>(Collections.singletonList(combination));

        List<PosOrderDetail> lines = new ArrayList<>();
        line(milk, 5, lines);
        line(bread, 1, lines);
        PricePolicyPromotionCalUtils.policyPromotionCombination(null, lines, false);
        // 5 milk hold the limit of 2 twice: 4 milk at 7.00, the fifth at 10.00, bread at 3.00
        assertEquals(4 * 7f + 10f + 3f, paid(lines), 0.001f);
    }

    @Test
    public void moneyCouponNeedsItsLowestConsumption() {
        // The coupon check runs with no active shift.
        LibConfig.activeShiftTable = null;
        CouponsXmlModel rule = new CouponsXmlModel();
        rule.setCouponsName("满100减10");
        rule.setCouponsIsAct("1");
        rule.setAll(true);
        rule.setCouponsLimitMoney(100f);

        List<PosOrderDetail> big = new ArrayList<>();
        line(milk, 12, big);                                // 120.00
        CheckCouponsStatus ok = CouponsCheckUtil.isCouponsAvailable(order(big), coupon(rule), "", 0);
        // The coupon's message is the failure text, so a failing assert shows the reason.
        assertTrue(ok.getMsg(), ok.isUse());

        List<PosOrderDetail> small = new ArrayList<>();
        line(milk, 5, small);                               // 50.00
        CheckCouponsStatus low = CouponsCheckUtil.isCouponsAvailable(order(small), coupon(rule), "", 0);
        assertFalse(low.isUse());
        assertEquals("消费券支持的商品消费金额低于最低使用金额", low.getMsg());

        CouponsBean used = coupon(rule);
        // The same 120.00 order is rejected once the coupon's send state code is 3.
        used.setTicket_send_state_code(3);
        assertFalse(CouponsCheckUtil.isCouponsAvailable(order(big), used, "", 0).isUse());

        // Every coupon made from here on shares this rule object, so switching it off affects each
        // of them.
        rule.setCouponsIsAct("0");
        assertEquals("消费券未启用", CouponsCheckUtil.isCouponsAvailable(order(big), coupon(rule), "", 0).getMsg());

        // A discount coupon is checked against setDiscountLimitMoney rather than
        // setCouponsLimitMoney; 50.00 is below its 100.00 and gives the same message.
        CouponsXmlModel discountRule = new CouponsXmlModel();   // 9 折, from 100 on
        discountRule.setCouponsName("满100打9折");
        discountRule.setAll(true);
        discountRule.setDiscountLimitMoney(100f);
        CouponsBean discount = coupon(discountRule);
        discount.setTicket_category(CouponsCheckUtil.COUPON_DISCOUNT);
        discount.setTicket_send_discount(0.9f);
        assertEquals("消费券支持的商品消费金额低于最低使用金额", CouponsCheckUtil.isCouponsAvailable(order(small), discount, "", 0).getMsg());
    }

    @Test
    public void handChangedLineTakesNoCouponWhenTheRuleSaysSo() {
        CouponsXmlModel rule = new CouponsXmlModel();
        rule.setCouponsName("满100减10");
        rule.setAll(true);
        List<PosOrderDetail> lines = new ArrayList<>();
        PosOrderDetail changed = line(milk, 1, lines);
        changed.setOrderDetailManualChanged(true);
        PosOrderDetail plain = line(bread, 1, lines);

        assertTrue(RetailPosManager.getInstance().enjoyCoupon(coupon(rule), rule, plain));
        assertFalse(RetailPosManager.getInstance().enjoyCoupon(coupon(rule), rule, changed));
        rule.setHandChangeSupportDiscount(1);
        assertTrue(RetailPosManager.getInstance().enjoyCoupon(coupon(rule), rule, changed));
    }

    @Test
    public void couponsSortByStartWithAnUndatedCouponLast() {
        CouponsXmlModel rule = new CouponsXmlModel();
        rule.setCouponsName("满100减10");
        CouponsBean later = coupon(rule);
        later.setTicket_send_detail_valid_start(to());
        CouponsBean electronic = coupon(rule);
        electronic.setTicket_send_detail_valid_start("");   // an electronic coupon has no start
        CouponsBean earlier = coupon(rule);
        earlier.setTicket_send_detail_valid_start(from());
        List<CouponsBean> coupons = new ArrayList<>(Arrays.asList(later, electronic, earlier));

        CouponsCheckUtil.sortCoupons(coupons);

        assertSame(earlier, coupons.get(0));
        assertSame(later, coupons.get(1));
        assertSame(electronic, coupons.get(2));
    }

    /**
     * Builds a money coupon worth 10.00 that takes its detail type from the rule's name, holds the
     * rule, and has one branch entry numbered 0.
     */
    private static CouponsBean coupon(CouponsXmlModel rule) {
        CouponsBean coupon = new CouponsBean();
        coupon.setTicket_category(CouponsCheckUtil.COUPON_MONEY);
        coupon.setTicket_send_detail_type(rule.getCouponsName());
        coupon.setTicket_send_detail_value(10f);
        coupon.setCouponsXmlModel(rule);
        BranchXmlModel anyBranch = new BranchXmlModel();
        anyBranch.setAppliedBranchNum(0);
        coupon.setBranchXmlModels(new ArrayList<>(Collections.singletonList(anyBranch)));
        return coupon;
    }
}
