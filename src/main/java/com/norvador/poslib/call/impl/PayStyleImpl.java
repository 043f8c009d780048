/*
 * Builds the payment-method lists used for sales, member card deposits and cash-bank mapping, and
 * stores stored-value-card records through greenDAO. The list builders take the configured
 * PosScaleStyleTypeBean list and keep entries by their "1" flags for order or card use and by
 * payment type name. They drop every online channel named in isOnlinePay(String) and put back a
 * single "在线支付" placeholder near the front, with cash first when present. Several builders also
 * read global session state from LibConfig (active member, client user) and RetailPosManager. The
 * persistence half saves and deletes card records by business day or deposit fid, and
 * getStrangeGiving with strangeGivingMoney parses the configured deposit-bonus rules and picks the
 * first one that fits a deposit.
 */
package com.norvador.poslib.call.impl;

import android.text.TextUtils;

import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.AmountPay;
import com.norvador.poslib.entity.BookResource;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.entity.CardDepositFailed;
import com.norvador.poslib.entity.PayStyleToCashBank;
import com.norvador.poslib.entity.RelatCard;
import com.norvador.poslib.entity.ReplaceCard;
import com.norvador.poslib.entity.VipCrmAmaLevel;
import com.norvador.poslib.entity.VipStrangeGive;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.service.greendao.CardDepositDao;
import com.norvador.poslib.service.greendao.CardDepositFailedDao;
import com.norvador.poslib.service.greendao.RelatCardDao;
import com.norvador.poslib.service.greendao.ReplaceCardDao;
import com.norvador.poslib.utils.MatterUtils;
import com.norvador.poslib.utils.StrangeAndGivMoneyUtils;
import com.norvador.poslib.utils.XmlParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields besides the singleton, so every method works only on its arguments, the database
 * session and global state read from LibConfig, RetailPosManager and other singletons.
 */
public class PayStyleImpl {

    /**
     * Created lazily by getInstance and never reset.
     */
    private static PayStyleImpl instance;

    /**
     * Returns the shared instance, creating it on the first call; the null check is repeated
     * inside the lock so two threads racing on the first call do not both construct one.
     */
    public static PayStyleImpl getInstance() {
        if (instance == null) {
            synchronized (PayStyleImpl.class) {
                if (instance == null) {
                    instance = new PayStyleImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the checkout payment list for a sale. It keeps entries flagged "1" for orders,
     * collapses all online channels into one "在线支付" placeholder, hides "签单" when no client user is
     * set, and hides "零钱包" unless a member is active and the global wallet switch is on. Before
     * the final sort, cash sits at index 0 and the placeholder at index 1. Input beans are mutated
     * (setUse, setGlobalVip), so the caller's list sees those flags afterwards.
     */
    public List<PosScaleStyleTypeBean> getSettlePaySaleList(List<PosScaleStyleTypeBean> PosScaleStyleTypeBeanList) {
        List<PosScaleStyleTypeBean> settlePaySaleList = new ArrayList<>();
        // Sequence for the placeholder; each online entry overwrites it, so the last online entry
        // in input order supplies it, and 0 is kept when there is none.
        int aggSequence = 0;
        PosScaleStyleTypeBean cashPay = null;
        VipCrmAmaLevel vipCrmAmaLevel = null;
        // The member level is looked up only when CRM is on and a member is active; otherwise no
        // per-level payment restriction applies.
        if (RetailPosManager.isOpenCrm() && LibConfig.activeVipMember != null) {
            vipCrmAmaLevel = RetailPosManager.getVipLevel(LibConfig.activeVipMember.getLevel());
        }
        for (PosScaleStyleTypeBean PosScaleStyleTypeBean : PosScaleStyleTypeBeanList) {
            // Only entries flagged "1" for order payment are considered; all others are dropped
            // silently.
            if ("1".equals(PosScaleStyleTypeBean.getPosOrderPaymentType())) {
                //开启会员付款方式控制
                if (vipCrmAmaLevel != null && !TextUtils.isEmpty(vipCrmAmaLevel.getPayment_types())
                        && !vipCrmAmaLevel.getPayment_types().contains(PosScaleStyleTypeBean.getPaymentTypeName())) {
                    // The level's payment_types string is matched with String.contains, so a name
                    // that appears inside a longer listed name also passes. A disallowed entry is
                    // only marked unusable, not removed; it still goes through the checks below
                    // and can be added to the list.
                    PosScaleStyleTypeBean.setUse(false);
                }
                // Online channels are never added one by one; the placeholder built after the loop
                // stands for all of them.
                if (isOnlinePay(PosScaleStyleTypeBean.getPaymentTypeName())) {
                    aggSequence = PosScaleStyleTypeBean.getPaymentTypeSequence();
                    continue;
                } else if (LibConfig.activeClientUser == null && PosScaleStyleTypeBean.getPaymentTypeName().equals("签单")) {
                    // Sign-bill payment ("签单") is dropped when no client user is selected.
                    continue;
                } else if ("现金".equals(PosScaleStyleTypeBean.getPaymentTypeName())) {
                    // Cash is held back instead of added, so it can be inserted at index 0 after
                    // the loop; if several entries are named "现金", only the last is kept.
                    cashPay = PosScaleStyleTypeBean;
                } else if (!((LibConfig.activeVipMember != null && CardChangeImpl.getInstance().changeEnableByGlobal()) || !"零钱包".equals(PosScaleStyleTypeBean.getPaymentTypeName()))) {
                    // Read as: skip when the name is "零钱包" and not (a member is active and
                    // CardChangeImpl allows the wallet globally). Every other name falls through
                    // to the following branches.
                    continue;
                } else if ("储值卡".equals(PosScaleStyleTypeBean.getPaymentTypeName())) {
                    // The sale list's stored-value-card entry is marked not global-VIP;
                    // getSettleCardPayList offers a separate cloned copy flagged true.
                    PosScaleStyleTypeBean.setGlobalVip(false);
                    settlePaySaleList.add(PosScaleStyleTypeBean);
                } else {
                    settlePaySaleList.add(PosScaleStyleTypeBean);
                }
            }
        }
        // Placeholder for all online channels. Its code is String.valueOf(Integer.MAX_VALUE),
        // "2147483647", and its sequence is the one collected in the loop.
        PosScaleStyleTypeBean bean = new PosScaleStyleTypeBean();
        bean.setPaymentTypeName("在线支付");
        bean.setPaymentTypeCode(String.valueOf(Integer.MAX_VALUE));
        bean.setPaymentTypeSequence(aggSequence);
        // Example: input [现金, X, 微信支付 with sequence 5] gives [现金, 在线支付 with sequence 5, X] before
        // sorting.
        if (cashPay != null) {
            settlePaySaleList.add(0, cashPay);
            settlePaySaleList.add(1, bean);
        } else {
            settlePaySaleList.add(0, bean);
        }
        // Collections.sort uses the bean's own ordering and is stable, so the insert positions
        // above decide the final order only among entries that compare equal.
        Collections.sort(settlePaySaleList);
        return settlePaySaleList;
    }

    /**
     * Returns the stored-value-card entry as a separate option for the card payment area. It
     * returns an empty list when the member level excludes "储值卡"; otherwise it returns at most one
     * cloned entry flagged global-VIP, and only when an active or discount member exists.
     */
    public List<PosScaleStyleTypeBean> getSettleCardPayList(List<PosScaleStyleTypeBean> PosScaleStyleTypeBeanList) {
        List<PosScaleStyleTypeBean> PosScaleStyleTypeBeanList2 = new ArrayList<>();
        VipCrmAmaLevel vipCrmAmaLevel = null;
        if (RetailPosManager.isOpenCrm() && LibConfig.activeVipMember != null) {
            vipCrmAmaLevel = RetailPosManager.getVipLevel(LibConfig.activeVipMember.getLevel());
        }
        if (vipCrmAmaLevel != null && !TextUtils.isEmpty(vipCrmAmaLevel.getPayment_types())
                && !vipCrmAmaLevel.getPayment_types().contains("储值卡")) {
            // Early exit: a CRM level that lists payment types without "储值卡" gets no card option
            // at all.
            return new ArrayList<>();
        }
        for (PosScaleStyleTypeBean PosScaleStyleTypeBean : PosScaleStyleTypeBeanList) {
            // The card entry must also be flagged "1" for order payments to be offered.
            if ("1".equals(PosScaleStyleTypeBean.getPosOrderPaymentType())) {
                if ("储值卡".equals(PosScaleStyleTypeBean.getPaymentTypeName())) {
                    if (LibConfig.activeVipMember != null || LibConfig.discountVipMember != null) {
                        try {
                            // Cloned so that setting GlobalVip to true does not touch the shared
                            // bean, which getSettlePaySaleList marks false.
                            PosScaleStyleTypeBean PosScaleStyleTypeBeanCopy = PosScaleStyleTypeBean.clone();
                            PosScaleStyleTypeBeanCopy.setGlobalVip(true);
                            PosScaleStyleTypeBeanList2.add(PosScaleStyleTypeBeanCopy);
                        } catch (CloneNotSupportedException e) {
                            // If cloning fails, the entry is skipped and an empty list is
                            // returned.
                            e.printStackTrace();
                        }
                    }
                    // The loop stops at the first order-flagged "储值卡" entry whether or not a
                    // member is present, so later duplicates are never looked at.
                    break;
                }
            }

        }
        return PosScaleStyleTypeBeanList2;
    }

    /**
     * Builds the payment list for member card deposits. It starts from a copy of the input, so the
     * caller's list keeps its structure although the beans are shared. It keeps only entries
     * flagged "1" for card payments and removes online channels, "储值卡", "零钱包" and "积分消费". It then
     * moves cash to the front and inserts the online placeholder after it.
     */
    public List<PosScaleStyleTypeBean> getMemberDepositPayTypeList(List<PosScaleStyleTypeBean> PosScaleStyleTypeBeanList) {
        List<PosScaleStyleTypeBean> PosScaleStyleTypeBeanList2 = new ArrayList<>(PosScaleStyleTypeBeanList);
        boolean hasCashPayType = false;
        int sequence = 0;
        // An explicit iterator is used so entries can be removed while walking; removing through
        // the list inside a for-each loop would throw ConcurrentModificationException.
        for (Iterator<PosScaleStyleTypeBean> iterator = PosScaleStyleTypeBeanList2.iterator(); iterator.hasNext(); ) {
            PosScaleStyleTypeBean PosScaleStyleTypeBean = iterator.next();
            if (!"1".equals(PosScaleStyleTypeBean.getPosCardPaymentType())) {//过滤非会员支付方式
                iterator.remove();
            } else {//去除会员停用支付方式, 在线支付要特殊处理
                if (isOnlinePay(PosScaleStyleTypeBean.getPaymentTypeName())) {
                    // As in getSettlePaySaleList, the last online entry's sequence wins, and 0 is
                    // kept when there is none.
                    sequence = PosScaleStyleTypeBean.getPaymentTypeSequence();
                    iterator.remove();
                } else if ("储值卡".equals(PosScaleStyleTypeBean.getPaymentTypeName()) || "零钱包".equals(PosScaleStyleTypeBean.getPaymentTypeName()) || "积分消费".equals(PosScaleStyleTypeBean.getPaymentTypeName())) {
                    iterator.remove();
                } else if ("现金".equals(PosScaleStyleTypeBean.getPaymentTypeName())) {
                    hasCashPayType = true;
                }
            }
        }
        // hasCashPayType guarantees that at least one "现金" entry survived, so the search below
        // finds it; only the first match is moved to index 0.
        if (hasCashPayType) {
            PosScaleStyleTypeBean cashPosScaleStyleTypeBean = null;
            for (int i = 0; i < PosScaleStyleTypeBeanList2.size(); i++) {
                if ("现金".equals(PosScaleStyleTypeBeanList2.get(i).getPaymentTypeName())) {
                    cashPosScaleStyleTypeBean = PosScaleStyleTypeBeanList2.get(i);
                    break;
                }
            }
            if (cashPosScaleStyleTypeBean != null) {
                PosScaleStyleTypeBeanList2.remove(cashPosScaleStyleTypeBean);
                PosScaleStyleTypeBeanList2.add(0, cashPosScaleStyleTypeBean);
            }
        }
        // Unlike the sale list's placeholder, this one gets no payment type code, only a name and
        // a sequence.
        PosScaleStyleTypeBean bean = new PosScaleStyleTypeBean();
        bean.setPaymentTypeName("在线支付");
        bean.setPaymentTypeSequence(sequence);
        // With cash present the placeholder goes to index 1, right after cash; otherwise it goes
        // to 0. Collections.sort then reorders everything by the bean's own ordering.
        if (hasCashPayType) {
            PosScaleStyleTypeBeanList2.add(1, bean);
        } else {
            PosScaleStyleTypeBeanList2.add(0, bean);
        }
        Collections.sort(PosScaleStyleTypeBeanList2);
        return PosScaleStyleTypeBeanList2;
    }

    /**
     * Same as getMemberDepositPayTypeList except that "签单" is also removed; keep the two in step
     * when changing the filtering.
     */
    public List<PosScaleStyleTypeBean> getMemberPayTypeList(List<PosScaleStyleTypeBean> PosScaleStyleTypeBeanList) {
        List<PosScaleStyleTypeBean> PosScaleStyleTypeBeanList2 = new ArrayList<>(PosScaleStyleTypeBeanList);
        boolean hasCashPayType = false;
        int sequence = 0;
        for (Iterator<PosScaleStyleTypeBean> iterator = PosScaleStyleTypeBeanList2.iterator(); iterator.hasNext(); ) {
            PosScaleStyleTypeBean PosScaleStyleTypeBean = iterator.next();
            if (!"1".equals(PosScaleStyleTypeBean.getPosCardPaymentType())) {//过滤非会员支付方式
                iterator.remove();
            } else {//去除会员停用支付方式, 在线支付要特殊处理
                if (isOnlinePay(PosScaleStyleTypeBean.getPaymentTypeName())) {
                    sequence = PosScaleStyleTypeBean.getPaymentTypeSequence();
                    iterator.remove();
                } else if ("储值卡".equals(PosScaleStyleTypeBean.getPaymentTypeName()) || "签单".equals(PosScaleStyleTypeBean.getPaymentTypeName()) || "零钱包".equals(PosScaleStyleTypeBean.getPaymentTypeName()) || "积分消费".equals(PosScaleStyleTypeBean.getPaymentTypeName())) {
                    // These card-bound, wallet, points and sign-bill methods are not offered here;
                    // removing "签单" is the only difference from the deposit list.
                    iterator.remove();
                } else if ("现金".equals(PosScaleStyleTypeBean.getPaymentTypeName())) {
                    hasCashPayType = true;
                }
            }
        }
        if (hasCashPayType) {
            PosScaleStyleTypeBean cashPosScaleStyleTypeBean = null;
            for (int i = 0; i < PosScaleStyleTypeBeanList2.size(); i++) {
                if ("现金".equals(PosScaleStyleTypeBeanList2.get(i).getPaymentTypeName())) {
                    cashPosScaleStyleTypeBean = PosScaleStyleTypeBeanList2.get(i);
                    break;
                }
            }
            if (cashPosScaleStyleTypeBean != null) {
                // remove(Object) takes out the first element equal to the cash bean before it is
                // reinserted at 0, so cash appears only once.
                PosScaleStyleTypeBeanList2.remove(cashPosScaleStyleTypeBean);
                PosScaleStyleTypeBeanList2.add(0, cashPosScaleStyleTypeBean);
            }
        }
        PosScaleStyleTypeBean bean = new PosScaleStyleTypeBean();
        bean.setPaymentTypeName("在线支付");
        bean.setPaymentTypeSequence(sequence);
        if (hasCashPayType) {
            PosScaleStyleTypeBeanList2.add(1, bean);
        } else {
            PosScaleStyleTypeBeanList2.add(0, bean);
        }
        Collections.sort(PosScaleStyleTypeBeanList2);
        return PosScaleStyleTypeBeanList2;
    }

    /**
     * Lists payment types for mapping to cash-bank accounts. Only entries flagged "1" for both
     * card and order payments are kept, excluding cash, "储值卡", "签单", "零钱包", "积分消费" and every
     * online channel. The online placeholder goes first and there is no sort, so the other entries
     * keep input order.
     */
    public List<PosScaleStyleTypeBean> getPayType2CashBankList(List<PosScaleStyleTypeBean> PosScaleStyleTypeBeanList) {
        List<PosScaleStyleTypeBean> posScaleStyleTypeBeanList = new ArrayList<>();
        PosScaleStyleTypeBean bean = new PosScaleStyleTypeBean();
        bean.setPaymentTypeName("在线支付");
        bean.setPaymentTypeCode(String.valueOf(Integer.MAX_VALUE));
        for (PosScaleStyleTypeBean PosScaleStyleTypeBean : PosScaleStyleTypeBeanList) {
            // getPaymentTypeName() is called directly, so every entry that reaches the name checks
            // needs a non-null name.
            if ("1".equals(PosScaleStyleTypeBean.getPosCardPaymentType()) && "1".equals(PosScaleStyleTypeBean.getPosOrderPaymentType()) && !PosScaleStyleTypeBean.getPaymentTypeName().equals("现金") && !PosScaleStyleTypeBean.getPaymentTypeName().equals("储值卡") && !PosScaleStyleTypeBean.getPaymentTypeName().equals("签单") && !PosScaleStyleTypeBean.getPaymentTypeName().equals("零钱包") && !PosScaleStyleTypeBean.getPaymentTypeName().equals("积分消费") && !isOnlinePay(PosScaleStyleTypeBean.getPaymentTypeName())) {
                posScaleStyleTypeBeanList.add(PosScaleStyleTypeBean);
            }
        }
        // The placeholder is always at index 0, even when no other entry survives; an empty input
        // gives a one-element list.
        posScaleStyleTypeBeanList.add(0, bean);
        return posScaleStyleTypeBeanList;
    }

    /**
     * Builds a payment list from recorded payment totals. For each AmountPay it adds the
     * configured entries whose name matches and whose need-check flag is not "0", with cash at the
     * front. When no cash entry was added, it appends a zero "现金" AmountPay to the caller's
     * amountPay list and puts a bare cash bean at index 0, so both lists always show cash. A null
     * argument returns an empty list without touching amountPay.
     */
    public List<PosScaleStyleTypeBean> getPayTypeSuccessionList(List<PosScaleStyleTypeBean> PosScaleStyleTypeBeanList, List<AmountPay> amountPay) {
        List<PosScaleStyleTypeBean> posScaleStyleTypeBeanList = new ArrayList<>();
        if (amountPay == null || PosScaleStyleTypeBeanList == null) return posScaleStyleTypeBeanList;
        PosScaleStyleTypeBean bean = new PosScaleStyleTypeBean();
        bean.setPaymentTypeName("在线支付");
        boolean hasCash = false;
        for (int i = 0; i < amountPay.size(); i++) {
            // The placeholder is inserted at 0 once per AmountPay named "在线支付"; a cash entry added
            // later goes in front of it.
            if ("在线支付".equals(amountPay.get(i).getName())) {
                posScaleStyleTypeBeanList.add(0, bean);
            }
            for (PosScaleStyleTypeBean PosScaleStyleTypeBean : PosScaleStyleTypeBeanList) {
                // Skips when the AmountPay's name is "签单", "储值卡" or "积分消费", or when the configured
                // entry is itself an online channel, so online entries are never matched by name
                // here.
                if ("签单".equals(amountPay.get(i).getName()) || "储值卡".equals(amountPay.get(i).getName())
                        || "积分消费".equals(amountPay.get(i).getName()) || isOnlinePay(PosScaleStyleTypeBean.getPaymentTypeName())) {
                    continue;
                }
                // Entries whose need-check flag is "0" are left out of this list.
                if ("0".equals(PosScaleStyleTypeBean.getPaymentNeedCheck())) {
                    continue;
                } else {
                    if (!TextUtils.isEmpty(amountPay.get(i).getName()) && amountPay.get(i).getName().equals(PosScaleStyleTypeBean.getPaymentTypeName())) {
                        if ("现金".equals(PosScaleStyleTypeBean.getPaymentTypeName())) {
                            // Each cash match goes to index 0 and pushes earlier entries right.
                            // Example: amountPay [X, 现金] with both configured and checked gives
                            // [现金, X].
                            posScaleStyleTypeBeanList.add(0, PosScaleStyleTypeBean);
                            hasCash = true;
                        } else {
                            posScaleStyleTypeBeanList.add(PosScaleStyleTypeBean);
                        }
                    }
                }
            }
        }
        // Example: amountPay [X] matching one configured entry yields [现金, X], and amountPay
        // becomes [X, 现金 with 0.0]. The added cash bean has only its name set.
        if (!hasCash) {
            AmountPay pay = new AmountPay();
            pay.setName("现金");
            pay.setAmountMoney(0.0f);
            amountPay.add(pay);
            PosScaleStyleTypeBean posScaleStyleTypeBean = new PosScaleStyleTypeBean();
            posScaleStyleTypeBean.setPaymentTypeName("现金");
            posScaleStyleTypeBeanList.add(0, posScaleStyleTypeBean);
        }

        return posScaleStyleTypeBeanList;
    }

    /**
     * Variant without totals: returns the entries whose need-check flag is not "0", excluding
     * "签单", "储值卡", "积分消费", "零钱包" and all online channels. Order is input order, with no
     * placeholder and no cash reordering.
     */
    public List<PosScaleStyleTypeBean> getPayTypeSuccessionList(List<PosScaleStyleTypeBean> PosScaleStyleTypeBeanList) {
        List<PosScaleStyleTypeBean> posScaleStyleTypeBeanList = new ArrayList<>();
        for (PosScaleStyleTypeBean PosScaleStyleTypeBean : PosScaleStyleTypeBeanList) {
            //0不需要签字过滤
            if (("0".equals(PosScaleStyleTypeBean.getPaymentNeedCheck())) || "签单".equals(PosScaleStyleTypeBean.getPaymentTypeName()) || "储值卡".equals(PosScaleStyleTypeBean.getPaymentTypeName())
                    || "积分消费".equals(PosScaleStyleTypeBean.getPaymentTypeName())
                    || "零钱包".equals(PosScaleStyleTypeBean.getPaymentTypeName())
                    || isOnlinePay(PosScaleStyleTypeBean.getPaymentTypeName())) {
                continue;
            } else {
                posScaleStyleTypeBeanList.add(PosScaleStyleTypeBean);
            }
        }
        return posScaleStyleTypeBeanList;
    }

    /**
     * Builds the settle list with cash first and the online placeholder after it. It keeps
     * order-flagged, non-online entries, hides "签单" without a client user, and hides "零钱包" unless
     * the active member passes changeEnableByVipInfo. The cash bean is flagged current, which
     * mutates the caller's bean. There is no sort, so other entries keep input order.
     */
    public List<PosScaleStyleTypeBean> getSettlePayList(List<PosScaleStyleTypeBean> PosScaleStyleTypeBeanList) {
        List<PosScaleStyleTypeBean> settlePayList = new ArrayList<>();
        // This default bean is only a holder; it is added only when hasCash is set, and by then it
        // has been replaced by the configured cash entry.
        PosScaleStyleTypeBean cashPay = new PosScaleStyleTypeBean();
        PosScaleStyleTypeBean aggPay = new PosScaleStyleTypeBean();
        aggPay.setPaymentTypeName("在线支付");
        aggPay.setPaymentTypeCode(String.valueOf(Integer.MAX_VALUE));
        boolean hasCash = false;
        for (PosScaleStyleTypeBean PosScaleStyleTypeBean : PosScaleStyleTypeBeanList) {
            // Online channels are excluded up front; the placeholder added after the loop replaces
            // them.
            if ("1".equals(PosScaleStyleTypeBean.getPosOrderPaymentType()) && !isOnlinePay(PosScaleStyleTypeBean.getPaymentTypeName())) {
                if (LibConfig.activeClientUser == null && "签单".equals(PosScaleStyleTypeBean.getPaymentTypeName())) {
                    continue;
                }
                if ("现金".equals(PosScaleStyleTypeBean.getPaymentTypeName())) {
                    hasCash = true;
                    PosScaleStyleTypeBean.setCurrent(true);
                    cashPay = PosScaleStyleTypeBean;
                } else if ("零钱包".equals(PosScaleStyleTypeBean.getPaymentTypeName()) && (LibConfig.activeVipMember == null || !CardChangeImpl.getInstance().changeEnableByVipInfo(LibConfig.activeVipMember))) {
                    continue;
                } else {
                    settlePayList.add(PosScaleStyleTypeBean);
                }
            }
        }
        // Example: input [X, 现金, Y] gives [现金, 在线支付, X, Y]; without cash it gives [在线支付, X, Y].
        if (hasCash) {
            settlePayList.add(0, cashPay);
            settlePayList.add(1, aggPay);
        } else {
            settlePayList.add(0, aggPay);
        }
        return settlePayList;
    }

    /**
     * Same shape as getSettlePayList but without the client-user, wallet or current-flag handling,
     * so every order-flagged, non-online entry is listed, with cash first when present.
     */
    public List<PosScaleStyleTypeBean> getAllSettlePayList(List<PosScaleStyleTypeBean> PosScaleStyleTypeBeanList) {
        List<PosScaleStyleTypeBean> settlePayList = new ArrayList<>();
        PosScaleStyleTypeBean cashPay = new PosScaleStyleTypeBean();
        PosScaleStyleTypeBean aggPay = new PosScaleStyleTypeBean();
        aggPay.setPaymentTypeName("在线支付");
        aggPay.setPaymentTypeCode(String.valueOf(Integer.MAX_VALUE));
        boolean hasCash = false;
        for (PosScaleStyleTypeBean PosScaleStyleTypeBean : PosScaleStyleTypeBeanList) {
            if ("1".equals(PosScaleStyleTypeBean.getPosOrderPaymentType()) && !isOnlinePay(PosScaleStyleTypeBean.getPaymentTypeName())) {
                if (PosScaleStyleTypeBean.getPaymentTypeName().equals("现金")) {
                    hasCash = true;
                    // If more than one entry is named "现金", only the last is kept and the others
                    // are dropped.
                    cashPay = PosScaleStyleTypeBean;
                } else {
                    settlePayList.add(PosScaleStyleTypeBean);
                }
            }
        }
        if (hasCash) {
            settlePayList.add(0, cashPay);
            settlePayList.add(1, aggPay);
        } else {
            settlePayList.add(0, aggPay);
        }
        return settlePayList;
    }

    /**
     * Scans the global configured list for online channels. It returns true at once when an online
     * entry has order flag "1" and onlyOrder is set, or card flag "1" and onlyCard is set. After
     * the scan it returns true only when no online entry exists at all. Example: one "微信支付" entry
     * with order flag "1" and card flag "0" gives (true,false) → true, (false,true) → false and
     * (false,false) → false.
     */
    public boolean containAggregationPay(boolean onlyOrder, boolean onlyCard) {
        boolean containAggPay = false;

        // The list comes from GlobalDataHelper rather than from an argument, so the answer
        // reflects the whole configuration.
        List<PosScaleStyleTypeBean> posScaleStyleTypeBeanList = GlobalDataHelper.getInstance().getAllPosScaleTypeList();
        // A null or empty global list leaves containAggPay false, so the method returns true.
        if (posScaleStyleTypeBeanList != null && posScaleStyleTypeBeanList.size() > 0) {
            for (PosScaleStyleTypeBean bean : posScaleStyleTypeBeanList) {
                if (isOnlinePay(bean.getPaymentTypeName())) {
                    containAggPay = true;
                    if (onlyOrder) {
                        if ("1".equals(bean.getPosOrderPaymentType())) {
                            return true;
                        }
                    }
                    if (onlyCard) {
                        if ("1".equals(bean.getPosCardPaymentType())) {
                            return true;
                        }
                    }
                }
            }
        }
        return !containAggPay;
    }

    /**
     * Returns a new ArrayList holding the same bean objects, so list changes do not reach the
     * caller's list but bean changes do; a null argument makes the ArrayList constructor throw
     * NullPointerException.
     */
    public List<PosScaleStyleTypeBean> getPosScaleStyleTypeBeanList(List<PosScaleStyleTypeBean> PosScaleStyleTypeBeanList) {
        return new ArrayList<>(PosScaleStyleTypeBeanList);
    }

    /**********************************  储值卡 ****************************************/

    /**
     * 保存换卡信息
     */
    public boolean saveRelatCard(final RelatCard relatCard) {
        // The insert runs inside the Runnable handed to MatterUtils.doMatter together with the
        // dao, and doMatter's boolean is what this method returns. insertOrReplaceInTx replaces a
        // row with the same key instead of adding a duplicate.
        final RelatCardDao relatCardDao = DaoManager.getInstance().getDaoSession().getRelatCardDao();
        return MatterUtils.doMatter(relatCardDao, new Runnable() {
            @Override
            public void run() {
                relatCardDao.insertOrReplaceInTx(relatCard);
            }
        });
    }

    /**
     * Deletes every RelatCard whose shift_table_bizday is less than or equal to the given value.
     * The comparison is on the stored strings, so it follows calendar order only when the stored
     * format sorts that way.
     */
    public void deleteRelatCard(String shiftTableBizday) {
        RelatCardDao relatCardDao = DaoManager.getInstance().getDaoSession().getRelatCardDao();
        List<RelatCard> relatCardList = relatCardDao.queryBuilder().where(RelatCardDao.Properties.Shift_table_bizday.le(shiftTableBizday)).list();
        // Each row is deleted by its own dao call without MatterUtils, and the method reports
        // nothing back.
        for (RelatCard card : relatCardList) {
            relatCardDao.delete(card);
        }
    }

    /**
     * 保存补卡信息
     */
    public boolean saveReplaceCard(final ReplaceCard replaceCard) {
        // Same pattern as saveRelatCard, but it uses insertOrReplace rather than the InTx variant.
        final ReplaceCardDao replaceCardDao = DaoManager.getInstance().getDaoSession().getReplaceCardDao();
        return MatterUtils.doMatter(replaceCardDao, new Runnable() {
            @Override
            public void run() {
                replaceCardDao.insertOrReplace(replaceCard);
            }
        });
    }

    /**
     * Same business-day cutoff as deleteRelatCard, applied to ReplaceCard rows.
     */
    public void deleteReplaceCard(String shiftTableBizday) {
        ReplaceCardDao replaceCardDao = DaoManager.getInstance().getDaoSession().getReplaceCardDao();
        List<ReplaceCard> replaceCardList = replaceCardDao.queryBuilder().where(ReplaceCardDao.Properties.Shift_table_bizday.le(shiftTableBizday)).list();
        for (ReplaceCard card : replaceCardList) {
            replaceCardDao.delete(card);
        }
    }

    /**
     * Before saving, copies card type name, phone and print number from vipUserInfo onto the
     * deposit. The type name is set only when RetailPosManager finds a type for the member's
     * card_user_type_code and that type has a non-null name. Phone and print number are copied
     * whenever vipUserInfo is present, even when they are null. With vipUserInfo null, the deposit
     * is saved as given.
     */
    public boolean saveCardDeposit(final CardDeposit cardDeposit, VipUserInfo vipUserInfo) {
        if (vipUserInfo != null) {
            if (RetailPosManager.getCardType(vipUserInfo.getCard_user_type_code())!=null){
                String card_type=RetailPosManager.getCardType(vipUserInfo.getCard_user_type_code()).getType_name();
                if (card_type != null) {
                    cardDeposit.setCard_type(card_type);
                }
            }
                cardDeposit.setCard_phone(vipUserInfo.getCard_phone());
                cardDeposit.setCard_print_num(vipUserInfo.getCard_print_num());
        }
        // The save goes through MatterUtils.doMatter like the other writers, and its result is
        // returned.
        final CardDepositDao cardDepositDao = DaoManager.getInstance().getDaoSession().getCardDepositDao();
        return MatterUtils.doMatter(cardDepositDao, new Runnable() {
            @Override
            public void run() {
                cardDepositDao.insertOrReplaceInTx(cardDeposit);
            }
        });
    }

    /**
     * Same business-day cutoff deletion as deleteRelatCard, for CardDeposit rows.
     */
    public void deleteCardDeposit(String shiftTableBizday) {
        CardDepositDao cardDepositDao = DaoManager.getInstance().getDaoSession().getCardDepositDao();
        List<CardDeposit> cardDepositList = cardDepositDao.queryBuilder().where(CardDepositDao.Properties.Shift_table_bizday.le(shiftTableBizday)).list();
        for (CardDeposit cardDeposit : cardDepositList) {
            cardDepositDao.delete(cardDeposit);
        }
    }

    /**
     * Updates the gifted JSON only on an existing CardDepositFailed with this deposit fid. With no
     * such row it returns silently, and the save result from MatterUtils is discarded.
     */
    public void saveDepositGiftedJson(String depositGiftedJson, String depositFid) {
        final CardDepositFailedDao cardDepositFailedDao = DaoManager.getInstance().getDaoSession().getCardDepositFailedDao();
        // greenDAO's unique() returns null when nothing matches and throws when more than one row
        // matches.
        final CardDepositFailed cardDepositFailed = cardDepositFailedDao.queryBuilder().where(CardDepositFailedDao.Properties.Deposit_fid.eq(depositFid)).unique();
        if (cardDepositFailed == null) {
            return;
        }
        // The new JSON is set on the loaded entity before the Runnable runs; the Runnable only
        // saves it.
        cardDepositFailed.setDeposit_gifted_json(depositGiftedJson);
        MatterUtils.doMatter(cardDepositFailedDao, new Runnable() {
            @Override
            public void run() {
                cardDepositFailedDao.insertOrReplaceInTx(cardDepositFailed);
            }
        });
    }

    /**
     * Upserts a failed deposit keyed by deposit fid. When a row with the same fid exists, its id
     * is copied over, so insertOrReplaceInTx replaces that row instead of adding a second one.
     */
    public boolean saveCardDeposit(final CardDepositFailed cardDepositFailed) {
        final CardDepositFailedDao cardDepositFailedDao = DaoManager.getInstance().getDaoSession().getCardDepositFailedDao();
        CardDepositFailed cacheCardDepositFailed = null;
        try {
            cacheCardDepositFailed = cardDepositFailedDao.queryBuilder().where(CardDepositFailedDao.Properties.Deposit_fid.eq(cardDepositFailed.getDeposit_fid())).unique();
        } catch (Exception e) {
            // A failed lookup, such as unique() finding several rows, is only logged; the id stays
            // as it was and the record is saved as given.
            e.printStackTrace();
        }
        if (cacheCardDepositFailed != null) {
            cardDepositFailed.setId(cacheCardDepositFailed.getId());
        }
        return MatterUtils.doMatter(cardDepositFailedDao, new Runnable() {
            @Override
            public void run() {
                cardDepositFailedDao.insertOrReplaceInTx(cardDepositFailed);
            }
        });
    }

    /**
     * An empty fid or a missing row counts as success and returns true; false comes only from a
     * delete that MatterUtils reports as failed.
     */
    public boolean deleteCardDepositFailed(String depositOldFid) {
        if (TextUtils.isEmpty(depositOldFid)) {
            return true;
        }
        final CardDepositFailedDao cardDepositFailedDao = DaoManager.getInstance().getDaoSession().getCardDepositFailedDao();
        final CardDepositFailed cardDepositFailed = cardDepositFailedDao.queryBuilder().where(CardDepositFailedDao.Properties.Deposit_fid.eq(depositOldFid)).unique();
        if (cardDepositFailed == null) {
            return true;
        }
        return MatterUtils.doMatter(cardDepositFailedDao, new Runnable() {
            @Override
            public void run() {
                cardDepositFailedDao.delete(cardDepositFailed);
            }
        });
    }

    /**
     * Marks the failed deposit with deposit_source "no_cou_flag" and saves it.
     * getCardDepositFailedList returns only rows whose deposit_source is null, so marked rows drop
     * out of that list. The row is fetched before the Runnable and changed inside it.
     */
    public boolean changeCardDepositFailed(String depositFid) {
        final CardDepositFailedDao cardDepositFailedDao = DaoManager.getInstance().getDaoSession().getCardDepositFailedDao();
        final CardDepositFailed cardDepositFailed = cardDepositFailedDao.queryBuilder().where(CardDepositFailedDao.Properties.Deposit_fid.eq(depositFid)).unique();
        return MatterUtils.doMatter(cardDepositFailedDao, new Runnable() {
            @Override
            public void run() {
                cardDepositFailed.setDeposit_source("no_cou_flag");
                cardDepositFailedDao.insertOrReplaceInTx(cardDepositFailed);
            }
        });
    }

    public void updateDepositMoney(String depositFid, double depositMoney) {
        final CardDepositFailedDao cardDepositFailedDao = DaoManager.getInstance().getDaoSession().getCardDepositFailedDao();
        // detachAll clears greenDAO's cached entities for this dao, so the query returns a fresh
        // copy of the row rather than a previously loaded instance.
        cardDepositFailedDao.detachAll();
        final CardDepositFailed cardDepositFailed = cardDepositFailedDao.queryBuilder().where(CardDepositFailedDao.Properties.Deposit_fid.eq(depositFid)).unique();
        // When no row has this fid, nothing is written and nothing is reported.
        if (cardDepositFailed != null) {
            cardDepositFailed.setDeposit_money(depositMoney);
            MatterUtils.doMatter(cardDepositFailedDao, new Runnable() {
                @Override
                public void run() {
                    cardDepositFailedDao.insertOrReplaceInTx(cardDepositFailed);
                }
            });
        }
    }

    /**
     * Same fresh-load pattern as updateDepositMoney, but it sets the payment type name and returns
     * the save result; it returns false when no row has this fid.
     */
    public boolean getAndUpdateCardDepositFailed(String depositFid, String paymentTypeName) {
        final CardDepositFailedDao cardDepositFailedDao = DaoManager.getInstance().getDaoSession().getCardDepositFailedDao();
        cardDepositFailedDao.detachAll();
        final CardDepositFailed cardDepositFailed = cardDepositFailedDao.queryBuilder().where(CardDepositFailedDao.Properties.Deposit_fid.eq(depositFid)).unique();
        if (cardDepositFailed != null) {
            cardDepositFailed.setDeposit_payment_type_name(paymentTypeName);
            return MatterUtils.doMatter(cardDepositFailedDao, new Runnable() {
                @Override
                public void run() {
                    cardDepositFailedDao.insertOrReplaceInTx(cardDepositFailed);
                }
            });
        } else {
            return false;
        }
    }

    /**
     * Lists the failed deposits for one book code, branch and shift whose deposit_source is not
     * set, meaning not yet marked by changeCardDepositFailed. detachAll runs first so the rows
     * reflect the database, not cached instances.
     */
    public List<CardDepositFailed> getCardDepositFailedList(String bookCode, int branchNum, int shiftTableNum) {
        CardDepositFailedDao cardDepositFailedDao = DaoManager.getInstance().getDaoSession().getCardDepositFailedDao();
        cardDepositFailedDao.detachAll();
        return cardDepositFailedDao.queryBuilder().where(CardDepositFailedDao.Properties.System_book_code.eq(bookCode), CardDepositFailedDao.Properties.Shift_table_num.eq(shiftTableNum), CardDepositFailedDao.Properties.Deposit_source.isNull(), CardDepositFailedDao.Properties.Branch_num.eq(branchNum)).list();
    }

    /**
     * Matches the deposit_old_fid column, not deposit_fid, and returns the record whose old fid
     * equals the argument, or null; several matches make unique() throw.
     */
    public CardDepositFailed getCardDepositFailedForDepositFid(String depositFid) {
        CardDepositFailedDao cardDepositFailedDao = DaoManager.getInstance().getDaoSession().getCardDepositFailedDao();
        cardDepositFailedDao.detachAll();
        return cardDepositFailedDao.queryBuilder().where(CardDepositFailedDao.Properties.Deposit_old_fid.eq(depositFid)).unique();
    }

    /**
     * 获取储值单次赠送金额
     */
    public List<VipStrangeGive> getStrangeGiving(String bookCode) {
        // Reads the "存款金额赠送" book resource for this book code, converts its XML to JSON and turns
        // each rule not marked "失效" into a VipStrangeGive. Returns an empty list when the resource
        // or its list node is missing. The objects are new on each call, so strangeGivingMoney can
        // set money on them without affecting later calls.
        List<VipStrangeGive> vipStrangeGiveList = new ArrayList<>();

        BookResource bookResource = BookResourceImpl.getInstance().getBookPosSale(bookCode, "存款金额赠送");
        if (bookResource != null) {
            // Each child node below is read both as an array and as a single object, since the
            // converted JSON can hold either form.
            String xmlJsonString = XmlParser.xml2json(bookResource.getBookResourceParam());
            try {
                JSONObject jsonObject = new JSONObject(xmlJsonString);
                JSONObject strangeGiveJsObject = jsonObject.optJSONObject("存款金额赠送列表");
                if (strangeGiveJsObject == null) {
                    return vipStrangeGiveList;
                }
                JSONArray strangeGiveJsArray = strangeGiveJsObject.optJSONArray("存款金额赠送");
                // A single rule is wrapped into a one-element array; if that lookup also finds
                // nothing, the array holds a null entry that the loop skips.
                if (strangeGiveJsArray == null) {
                    JSONObject singleJsObject = strangeGiveJsObject.optJSONObject("存款金额赠送");
                    strangeGiveJsArray = new JSONArray();
                    strangeGiveJsArray.put(singleJsObject);
                }
                if (strangeGiveJsArray == null) {
                    return vipStrangeGiveList;
                }
                for (int i = 0; i < strangeGiveJsArray.length(); i++) {
                    JSONObject strangeGiveJSObject = strangeGiveJsArray.optJSONObject(i);
                    // 列表中没有赠送项时数组里只有一个空元素
                    if (strangeGiveJSObject == null) {
                        continue;
                    }
                    // Rules whose 状态 is "失效" are dropped here; strangeGivingMoney repeats the
                    // check on its input.
                    if (strangeGiveJSObject.optString("状态").equals("失效")) {
                        continue;
                    }
                    VipStrangeGive vipStrangeGive = new VipStrangeGive();
                    // optString returns "" for a missing key and optInt returns 0, so an absent
                    // field gives an empty string and an absent flag reads as off.
                    vipStrangeGive.setNum(strangeGiveJSObject.optString("编号"));
                    vipStrangeGive.setUpperLimit(strangeGiveJSObject.optString("金额上限"));
                    vipStrangeGive.setLowerLimit(strangeGiveJSObject.optString("金额下限"));
                    vipStrangeGive.setGivingRate(strangeGiveJSObject.optString("赠送金额"));
                    vipStrangeGive.setRepeatActivity(strangeGiveJSObject.optString("重复活动"));
                    vipStrangeGive.setStratDate(strangeGiveJSObject.optString("开始日期"));
                    vipStrangeGive.setEndDate(strangeGiveJSObject.optString("结束日期"));
                    vipStrangeGive.setCycle(strangeGiveJSObject.optString("周期"));
                    vipStrangeGive.setState(strangeGiveJSObject.optString("状态"));
                    // strangeGivingMoney applies these two limits only when they equal 1, so the 0
                    // from a missing key means no restriction.
                    vipStrangeGive.setLimitIdentityOnce(strangeGiveJSObject.optInt("仅限一个身份参与一次"));
                    vipStrangeGive.setLimitCardFirst(strangeGiveJSObject.optInt("仅限储值卡首次储值有效"));
                    vipStrangeGive.setWeek(strangeGiveJSObject.optString("星期"));
                    // An empty 适用卡类型 element comes through as an empty string and leaves the
                    // rule's card type list unset, which strangeGivingMoney reads as no card
                    // restriction.
                    if (strangeGiveJSObject.opt("适用卡类型") != null && !strangeGiveJSObject.opt("适用卡类型").equals("")) {
                        List<VipStrangeGive.CardType> cardTypeList = new ArrayList<>();
                        if (strangeGiveJSObject.optJSONObject("适用卡类型").optJSONArray("会员卡类型") != null) {
                            for (int j = 0; j < strangeGiveJSObject.optJSONObject("适用卡类型").optJSONArray("会员卡类型").length(); j++) {
                                VipStrangeGive.CardType cardType = new VipStrangeGive.CardType();
                                cardType.setCardTypeCode(strangeGiveJSObject.optJSONObject("适用卡类型").optJSONArray("会员卡类型").optJSONObject(j).optString("CardTypeName"));
                                cardType.setCardTypeName(strangeGiveJSObject.optJSONObject("适用卡类型").optJSONArray("会员卡类型").optJSONObject(j).optInt("CardTypeCode") + "");
                                cardTypeList.add(cardType);
                            }
                        } else {
                            if (strangeGiveJSObject.optJSONObject("适用卡类型").optJSONObject("会员卡类型") != null) {
                                VipStrangeGive.CardType cardType = new VipStrangeGive.CardType();
                                cardType.setCardTypeCode(strangeGiveJSObject.optJSONObject("适用卡类型").optJSONObject("会员卡类型").optString("CardTypeName"));
                                cardType.setCardTypeName("" + strangeGiveJSObject.optJSONObject("适用卡类型").optJSONObject("会员卡类型").optInt("CardTypeCode"));
                                cardTypeList.add(cardType);
                            }
                        }
                        vipStrangeGive.setApplyCardTypeList(cardTypeList);
                    }
                    // Same array-or-object reading for payment methods; only PaymentTypeName is
                    // kept.
                    if (strangeGiveJSObject.opt("适用支付方式") != null && !strangeGiveJSObject.opt("适用支付方式").toString().equals("")) {
                        List<VipStrangeGive.PayType> payTypeList = new ArrayList<>();
                        if (strangeGiveJSObject.optJSONObject("适用支付方式").optJSONArray("支付方式") != null) {
                            for (int j = 0; j < strangeGiveJSObject.optJSONObject("适用支付方式").optJSONArray("支付方式").length(); j++) {
                                VipStrangeGive.PayType payType = new VipStrangeGive.PayType();
                                payType.setPaymentTypeName(strangeGiveJSObject.optJSONObject("适用支付方式").optJSONArray("支付方式").optJSONObject(j).optString("PaymentTypeName"));
                                payTypeList.add(payType);
                            }
                        } else {
                            if (strangeGiveJSObject.optJSONObject("适用支付方式").optJSONObject("支付方式") != null) {
                                VipStrangeGive.PayType payType = new VipStrangeGive.PayType();
                                payType.setPaymentTypeName(strangeGiveJSObject.optJSONObject("适用支付方式").optJSONObject("支付方式").optString("PaymentTypeName"));
                                payTypeList.add(payType);
                            }
                        }
                        vipStrangeGive.setApplyPayTypeList(payTypeList);
                    }
                    // Store scope keeps both branch name and number, but strangeGivingMoney
                    // matches on the name only.
                    if (strangeGiveJSObject.opt("应用门店范围") != null && !strangeGiveJSObject.opt("应用门店范围").equals("")) {
                        ArrayList<VipStrangeGive.StoreHouse> storeHouseList = new ArrayList<>();
                        if (strangeGiveJSObject.optJSONObject("应用门店范围").optJSONArray("应用门店") != null) {
                            for (int j = 0; j < strangeGiveJSObject.optJSONObject("应用门店范围").optJSONArray("应用门店").length(); j++) {
                                VipStrangeGive.StoreHouse storeHouse = new VipStrangeGive.StoreHouse();
                                storeHouse.setAppliedBranchName(strangeGiveJSObject.optJSONObject("应用门店范围").optJSONArray("应用门店").optJSONObject(j).optString("AppliedBranchName"));
                                storeHouse.setAppliedBranchNum(strangeGiveJSObject.optJSONObject("应用门店范围").optJSONArray("应用门店").optJSONObject(j).optInt("AppliedBranchNum") + "");
                                storeHouseList.add(storeHouse);
                            }
                        } else {
                            if (strangeGiveJSObject.optJSONObject("应用门店范围").optJSONObject("应用门店") != null) {
                                VipStrangeGive.StoreHouse storeHouse = new VipStrangeGive.StoreHouse();
                                storeHouse.setAppliedBranchName(strangeGiveJSObject.optJSONObject("应用门店范围").optJSONObject("应用门店").optString("AppliedBranchName"));
                                storeHouse.setAppliedBranchNum(strangeGiveJSObject.optJSONObject("应用门店范围").optJSONObject("应用门店").optInt("AppliedBranchNum") + "");
                                storeHouseList.add(storeHouse);
                            }
                        }
                        vipStrangeGive.setApplyStoreHouseList(storeHouseList);
                    }
                    // Every active rule is added, including rules whose scope nodes were absent.
                    vipStrangeGiveList.add(vipStrangeGive);
                }
            } catch (JSONException e) {
                // A JSON error stops parsing; rules added before it are still returned.
                e.printStackTrace();
            }

        }
        return vipStrangeGiveList;
    }

    /**
     * 遍历单次赠送金额
     *
     * @param money 充值金额
     */
    public VipStrangeGive strangeGivingMoney(String bookCode, String money, String storeHouse, String cardType, String payType, String cardFirstCount, Map<String, String> memberStrangeGiveRecord) {
        // Returns the first configured bonus rule that fits a deposit, with its money set to the
        // bonus, or null. A rule fits when it is not "失效", money lies within its limits,
        // StrangeAndGivMoneyUtils reports it active, and its first-deposit and once-per-identity
        // limits are not hit. Every non-empty scope list must also contain the given card type
        // code, payment name or branch name. The "在线支付" placeholder name is mapped to "第三方在线支付" so
        // it can match rule payment names written that way.
        if ("在线支付".equals(payType)) {
            payType = "第三方在线支付";
        }
        List<VipStrangeGive> vipStrangeGiveList = getStrangeGiving(bookCode);
        // No rules configured means no bonus.
        if (vipStrangeGiveList == null || vipStrangeGiveList.size() == 0) {
            return null;
        }
        for (VipStrangeGive vipStrangeGive : vipStrangeGiveList) {
            if ("失效".equals(vipStrangeGive.getState())) {
                continue;
            }
            // money and each rule's limits go through Double.parseDouble unguarded, so they must
            // be numeric strings.
            double upperLimit = Double.parseDouble(vipStrangeGive.getUpperLimit());
            double lowerLimit = Double.parseDouble(vipStrangeGive.getLowerLimit());
            // Both bounds are inclusive: with lower 100 and upper 500, deposits of 100 and 500
            // qualify but 99.99 does not.
            if (Double.parseDouble(money) > upperLimit || Double.parseDouble(money) < lowerLimit) {
                continue;
            }
            if (!StrangeAndGivMoneyUtils.getInstance().getInActive(vipStrangeGive)) {
                continue;
            } else {
                // First-deposit-only rules are skipped when cardFirstCount is above 0; an
                // unparsable count is ignored and the rule stays eligible.
                if (1 == vipStrangeGive.getLimitCardFirst()) {
                    try {
                        if (Integer.parseInt(cardFirstCount) > 0) {
                            continue;
                        }
                    } catch (Exception e) {

                    }

                }
                //仅限一个身份参与一次
                if (1 == vipStrangeGive.getLimitIdentityOnce() && memberStrangeGiveRecord != null) {
                    // memberStrangeGiveRecord is keyed by rule number, and any non-empty value
                    // means this identity already received the rule; a null map turns this check
                    // off.
                    if (!TextUtils.isEmpty(memberStrangeGiveRecord.get(vipStrangeGive.getNum()))) {
                        continue;
                    }
                }
                // rate sets the bonus: above 1 it is a fixed amount, otherwise it multiplies
                // money. Example on a 300 deposit: rate 50 gives 50, rate 0.1 gives 30, and rate
                // exactly 1 gives the full 300.
                double rate = Double.parseDouble(vipStrangeGive.getGivingRate());//判断赠送金额是一个倍数还是固定的
                List<String> payTypeList = new ArrayList<>();
                List<String> cardTypeCodeList = new ArrayList<>();

                List<String> storeHouseList = new ArrayList<>();
                List<VipStrangeGive.PayType> payTypes = vipStrangeGive.getApplyPayTypeList();
                if (payTypes != null) {
                    for (VipStrangeGive.PayType appliedPayType : payTypes) {
                        payTypeList.add(appliedPayType.getPaymentTypeName());
                    }
                }
                List<VipStrangeGive.CardType> cardTypes = vipStrangeGive.getApplyCardTypeList();
                if (cardTypes != null) {
                    for (VipStrangeGive.CardType appliedCardType : cardTypes) {
                        cardTypeCodeList.add(appliedCardType.getCardTypeCode());
                    }
                }
                List<VipStrangeGive.StoreHouse> storeHouses = vipStrangeGive.getApplyStoreHouseList();
                if (storeHouses != null) {
                    for (VipStrangeGive.StoreHouse appliedStore : storeHouses) {
                        storeHouseList.add(appliedStore.getAppliedBranchName());
                    }
                }
                // The branches cover every mix of empty and non-empty scope lists. An empty list
                // puts no limit on that dimension, and each non-empty list must contain the
                // deposit's value. Example: card types empty, payments ["微信支付"], stores ["S"]: a
                // 微信支付 deposit at store S gets the bonus, while the same deposit at another store
                // does not.
                if (cardTypeCodeList.size() == 0 && payTypeList.size() > 0 && storeHouseList.size() > 0) {
                    if (payTypeList.contains(payType) && storeHouseList.contains(storeHouse)) {
                        if (rate > 1) {
                            vipStrangeGive.setMoney(rate);
                        } else {
                            vipStrangeGive.setMoney(rate * Double.parseDouble(money));
                        }
                        return vipStrangeGive;
                    } else {
                        continue;
                    }
                } else if (cardTypeCodeList.size() > 0 && payTypeList.size() == 0 && storeHouseList.size() > 0) {
                    if (cardTypeCodeList.contains(cardType) && storeHouseList.contains(storeHouse)) {
                        if (rate > 1) {
                            vipStrangeGive.setMoney(rate);
                        } else {
                            vipStrangeGive.setMoney(rate * Double.parseDouble(money));
                        }
                        return vipStrangeGive;
                    } else {
                        continue;
                    }
                } else if (cardTypeCodeList.size() > 0 && payTypeList.size() > 0 && storeHouseList.size() == 0) {
                    if (cardTypeCodeList.contains(cardType) && payTypeList.contains(payType)) {
                        if (rate > 1) {
                            vipStrangeGive.setMoney(rate);
                        } else {
                            vipStrangeGive.setMoney(rate * Double.parseDouble(money));
                        }
                        return vipStrangeGive;
                    } else {
                        continue;
                    }
                } else if (cardTypeCodeList.size() == 0 && payTypeList.size() == 0 && storeHouseList.size() > 0) {
                    if (storeHouseList.contains(storeHouse)) {
                        if (rate > 1) {
                            vipStrangeGive.setMoney(rate);
                        } else {
                            vipStrangeGive.setMoney(rate * Double.parseDouble(money));
                        }
                        return vipStrangeGive;
                    } else {
                        continue;
                    }
                } else if (cardTypeCodeList.size() > 0 && payTypeList.size() == 0 && storeHouseList.size() == 0) {
                    if (cardTypeCodeList.contains(cardType)) {
                        if (rate > 1) {
                            vipStrangeGive.setMoney(rate);
                        } else {
                            vipStrangeGive.setMoney(rate * Double.parseDouble(money));
                        }
                        return vipStrangeGive;
                    } else {
                        continue;
                    }
                } else if (cardTypeCodeList.size() == 0 && payTypeList.size() > 0 && storeHouseList.size() == 0) {
                    if (payTypeList.contains(payType)) {
                        if (rate > 1) {
                            vipStrangeGive.setMoney(rate);
                        } else {
                            vipStrangeGive.setMoney(rate * Double.parseDouble(money));
                        }
                        return vipStrangeGive;
                    } else {
                        continue;
                    }
                } else if (cardTypeCodeList.size() == 0 && payTypeList.size() == 0 && storeHouseList.size() == 0) {
                    // A rule with no scope lists applies to every deposit that passed the earlier
                    // checks.
                    if (rate > 1) {
                        vipStrangeGive.setMoney(rate);
                    } else {
                        vipStrangeGive.setMoney(rate * Double.parseDouble(money));
                    }
                    return vipStrangeGive;
                } else if (cardTypeCodeList.size() > 0 && payTypeList.size() > 0 && storeHouseList.size() > 0) {
                    // When all three lists are set, a mismatch falls out of the if and the loop
                    // moves on to the next rule.
                    if (cardTypeCodeList.contains(cardType) && payTypeList.contains(payType) && storeHouseList.contains(storeHouse)) {
                        if (rate > 1) {
                            vipStrangeGive.setMoney(rate);
                        } else {
                            vipStrangeGive.setMoney(rate * Double.parseDouble(money));
                        }
                        return vipStrangeGive;
                    }
                }
            }
        }
        // No rule matched the deposit.
        return null;
    }

    /**
     * Returns the bank account number for a payment type. For "现金" it uses the account bank held
     * by RetailPosManager; otherwise it uses the account bank code mapped through
     * PayStyleToCashBankImpl, or "" when the name has no mapping. paymentTypeName must be
     * non-null.
     */
    public String getPayStyleBankNum(String paymentTypeName) {
        String accountBankNum = "";
        if (paymentTypeName.equals("现金")) {
            accountBankNum += RetailPosManager.getInstance().getAccountBank().getAccount_bank_num();
        } else {
            PayStyleToCashBank bean = PayStyleToCashBankImpl.getInstance().getBeanByName(paymentTypeName);
            if (bean != null) {
                accountBankNum = bean.getAccountBankCode();
            }
        }
        return accountBankNum;
    }

    /**
     * True when any entry in the list is an online channel according to isOnlinePay(String).
     */
    private boolean isOnlinePay(List<PosScaleStyleTypeBean> PosScaleStyleTypeBeanList) {
        for (PosScaleStyleTypeBean bean : PosScaleStyleTypeBeanList) {
            if (isOnlinePay(bean.getPaymentTypeName())) return true;
        }
        return false;
    }

    /**
     * 是否是在线支付
     *
     * @param posOrder
     * @return
     */
    public boolean isOnlinePay(PosOrder posOrder) {
        // A null order, a null payment list or an empty list gives false; otherwise any payment
        // whose pay-by name is an online channel makes the result true.
        if (posOrder != null) {
            List<Payment> paymentList = posOrder.getPayments();
            if (paymentList != null) {
                for (Payment payment : paymentList) {
                    if (isOnlinePay(payment.getPaymentPayBy())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The fixed set of names treated as online channels across this class; every list builder
     * removes these and adds one "在线支付" placeholder instead, so a new channel must be listed here
     * to be collapsed. Matching is exact, and null or empty gives false.
     */
    public boolean isOnlinePay(String paymentTypeName) {
        if (TextUtils.isEmpty(paymentTypeName)) return false;
        return "在线支付".equals(paymentTypeName) || "支付宝".equals(paymentTypeName)
                || "微信支付".equals(paymentTypeName) || "云闪付".equals(paymentTypeName)|| "移动和包支付".equals(paymentTypeName)
                || "翼支付".equals(paymentTypeName) || "建行龙支付".equals(paymentTypeName) || "数字人民币".equals(paymentTypeName);
    }
}
