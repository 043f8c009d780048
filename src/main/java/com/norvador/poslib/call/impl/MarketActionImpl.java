/*
 * Marketing actions (MARKET_ACTION with MARKET_ACTION_DETAIL rows) that hand out coupons: on
 * opening a card (action type containing "开卡"), on a card deposit ("存款"/"储值") and on a sale
 * ("消费"). A detail applies when the amount reaches market_action_detail_grade (and stays below
 * grade_to when that is set) and gives market_action_detail_amount coupons of
 * market_action_detail_value, valid for market_action_detail_day days (or until the
 * effective date given). Actions flagged only_use_once are also listed in
 * LibConfig.allOnceMarketAction (those for deposits in allOnceCardStrangeMarketAction).
 */
package com.norvador.poslib.call.impl;

import android.text.TextUtils;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.MarketAction;
import com.norvador.poslib.entity.MarketActionDetail;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.service.greendao.MarketActionDao;
import com.norvador.poslib.service.greendao.MarketActionDetailDao;
import com.norvador.poslib.utils.MatterUtils;
import com.norvador.poslib.utils.TimeUtil;
import com.norvador.poslib.utils.UUIDUtils;

import org.greenrobot.greendao.DaoException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Singleton for marketing actions: saveMarketAction replaces the stored actions, and the static
 * helpers turn an open-card event, a deposit amount or a sale amount into the TicketSendDetail
 * coupons of today's matching actions.
 */
public class MarketActionImpl {

    private static volatile MarketActionImpl instance;

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built instance,
     * and the second null check inside the lock stops two threads that both saw null from creating
     * two instances.
     */
    public static MarketActionImpl getInstance() {
        if (instance == null) {
            synchronized (MarketActionImpl.class) {
                if (instance == null) {
                    instance = new MarketActionImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces every stored action and detail with the given list inside one MatterUtils.doMatter
     * run and returns that call's result; a null list leaves both tables empty.
     */
    public boolean saveMarketAction(final List<MarketAction> list) {
        final MarketActionDao dao = DaoManager.getInstance().getDaoSession().getMarketActionDao();
        final MarketActionDetailDao detailDao = DaoManager.getInstance().getDaoSession().getMarketActionDetailDao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                // Details are deleted before the actions because each detail is reinserted under a
                // new id; any old rows left in place would sit beside the new ones.
                detailDao.deleteAll();
                dao.deleteAll();
                if (list == null) {
                    return;
                }
                for (MarketAction action : list) {
                    // Read before the action is inserted. A detached action whose detail list was
                    // never set throws DaoException, which is treated as having no details.
                    List<MarketActionDetail> details = null;
                    try {
                        details = action.getMarket_action_details();
                    } catch (DaoException ignored) {
                    }
                    dao.insertOrReplace(action);
                    if (details != null) {
                        for (MarketActionDetail d : details) {
                            // Clearing the id makes insert assign a new key, and action_id ties
                            // the detail to the action just stored.
                            d.setId(null);
                            d.setAction_id(action.getAction_id());
                            detailDao.insert(d);
                        }
                    }
                }
            }
        });
    }

    /**
     * An action is current when today falls in its date range and its week mask allows today. The
     * mask holds one character per weekday, indexed by getWeekOfDateCurrentTimeFromMonday; '0'
     * blocks that day. With "1111100", index 6 blocks and index 7 (past the end) allows; an empty
     * mask allows every day.
     */
    private static boolean current(MarketAction a) {
        if (!TimeUtil.isActionEffectiveDate(new Date(), a.getAction_date_from(), a.getAction_date_to())) {
            return false;
        }
        String week = a.getAction_week();
        if (!TextUtils.isEmpty(week)) {
            int day = TimeUtil.getWeekOfDateCurrentTimeFromMonday();
            if (day < week.length() && week.charAt(day) == '0') {
                return false;
            }
        }
        return true;
    }

    /** The actions running today; also refreshes the once-per-member lists in LibConfig. */
    public static List<MarketAction> getAllMarketAction() {
        List<MarketAction> result = new ArrayList<>();
        for (MarketAction a : DaoManager.getInstance().getDaoSession().getMarketActionDao().loadAll()) {
            if (current(a)) {
                result.add(a);
            }
        }
        // Both lists are rebuilt from scratch on each call, so they hold only the once-only
        // actions that are current now, with nothing left over from earlier calls.
        LibConfig.allOnceMarketAction = new ArrayList<>();
        LibConfig.allOnceCardStrangeMarketAction = new ArrayList<>();
        for (MarketAction a : result) {
            if (Boolean.TRUE.equals(a.getOnly_use_once())) {
                LibConfig.allOnceMarketAction.add(a);
                // A once-only deposit action goes into both lists.
                if (isDeposit(a)) {
                    LibConfig.allOnceCardStrangeMarketAction.add(a);
                }
            }
        }
        return result;
    }

    /**
     * Loads by the action_id key; a null id returns null without a query.
     */
    public static MarketAction getMarketActionByActionId(String actionId) {
        return actionId == null ? null : DaoManager.getInstance().getDaoSession().getMarketActionDao().load(actionId);
    }

    /**
     * The kind checks are substring tests on the action type. A type containing several keywords
     * matches several kinds, and a null type matches none.
     */
    private static boolean isOpenCard(MarketAction a) {
        return a.getAction_type() != null && a.getAction_type().contains("开卡");
    }

    private static boolean isDeposit(MarketAction a) {
        return a.getAction_type() != null && (a.getAction_type().contains("存款") || a.getAction_type().contains("储值"));
    }

    private static boolean isSale(MarketAction a) {
        return a.getAction_type() != null && a.getAction_type().contains("消费");
    }

    /**
     * Same DaoException rule as in saveMarketAction; the caller always gets a list it can iterate.
     */
    private static List<MarketActionDetail> details(MarketAction a) {
        try {
            List<MarketActionDetail> list = a.getMarket_action_details();
            return list == null ? new ArrayList<MarketActionDetail>() : list;
        } catch (DaoException e) {
            return new ArrayList<>();
        }
    }

    /**
     * The lower bound is inclusive and the upper bound exclusive; a grade_to that is null or ≤ 0
     * means no upper bound. With grade 100 and grade_to 200, amounts 100 and 199.99 qualify and
     * 200 does not.
     */
    private static boolean reaches(MarketActionDetail d, float amount) {
        return amount >= d.getMarket_action_detail_grade()
                && (d.getMarket_action_detail_grade_to() == null || d.getMarket_action_detail_grade_to() <= 0 || amount < d.getMarket_action_detail_grade_to());
    }

    private static List<TicketSendDetail> coupons(MarketAction action, MarketActionDetail d, String fid, String orderNo,
                                                  float money, ShiftTable shift, VipUserInfo vip) {
        List<TicketSendDetail> list = new ArrayList<>();
        String now = TimeUtil.getNowDateString();
        // Coupons become valid from the detail's effective date, or from now when it is empty.
        String start = TextUtils.isEmpty(d.getMarket_action_detail_effective_date()) ? now : d.getMarket_action_detail_effective_date();
        String valid;
        // A positive day count ends validity at 23:59:59 of today plus (day − 1) days, so day 1
        // means the end of today. Otherwise the detail's own date is used, or the action's end
        // date when that is empty.
        if (d.getMarket_action_detail_day() > 0) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, d.getMarket_action_detail_day() - 1);
            valid = TimeUtil.dateToString(c.getTime(), "yyyy-MM-dd") + " 23:59:59";
        } else {
            valid = TextUtils.isEmpty(d.getMarket_action_detail_date()) ? action.getAction_date_to() : d.getMarket_action_detail_date();
        }
        // At least one coupon is issued even when the detail amount is 0 or negative; an amount of
        // 3 gives coupons numbered 1, 2 and 3, each with its own UUID.
        for (int i = 0; i < Math.max(1, d.getMarket_action_detail_amount()); i++) {
            TicketSendDetail t = new TicketSendDetail();
            String uuid = UUIDUtils.getUUID32();
            t.setTicket_send_fid(fid);
            t.setTicket_send_detail_num(i + 1);
            t.setTicket_send_detail_uuid(uuid);
            // The bar code and the print number are both the first 16 characters of the coupon's
            // UUID.
            t.setTicket_send_bar_code(uuid.substring(0, 16));
            t.setTicket_send_detail_print_num(uuid.substring(0, 16));
            t.setTicket_send_detail_type(d.getMarket_action_detail_type_name());
            t.setTicket_send_detail_value((float) d.getMarket_action_detail_value());
            t.setTicket_send_detail_date(now);
            t.setTicket_send_detail_send_time(now);
            t.setTicket_send_detail_valid_start(start);
            t.setTicket_send_detail_valid_date(valid);
            t.setTicket_send_detail_state_name("未使用");
            t.setAction_id(action.getAction_id());
            t.setTicket_send_detail_order_no(orderNo);
            t.setTicket_send_detail_order_money(money);
            t.setTicket_send_detail_source(action.getAction_type());
            t.setTicket_send_detail_branch(d.getMarket_action_detail_branch());
            t.setTicket_send_detail_sync_flag(false);
            // Without a shift, the book, branch, shift and sending-branch fields stay unset.
            if (shift != null) {
                t.setSystem_book_code(shift.getSystemBookCode());
                t.setBranch_num(shift.getBranchNum());
                t.setShiftTableNum(shift.getShiftTableNum());
                t.setTicket_send_detail_send_branch(shift.getBranchNum());
            }
            if (vip != null) {
                t.setTicket_send_detail_phone(vip.getCard_phone());
                // A member number that does not parse as an int leaves the card number unset; the
                // phone is still recorded.
                try {
                    t.setTicket_send_detail_card_num(Integer.parseInt(vip.getCard_user_num()));
                } catch (Exception ignored) {
                }
            }
            list.add(t);
        }
        return list;
    }

    /**
     * Kind 0 means card opening, 1 a deposit and 2 a sale. Each matching action gives at most one
     * detail's coupons.
     */
    private static List<TicketSendDetail> send(List<MarketAction> actions, int kind, String fid, String orderNo, float money,
                                               ShiftTable shift, VipUserInfo vip) {
        List<TicketSendDetail> result = new ArrayList<>();
        if (actions == null) {
            return result;
        }
        for (MarketAction a : actions) {
            boolean match = kind == 0 ? isOpenCard(a) : kind == 1 ? isDeposit(a) : isSale(a);
            // An action is skipped when it is of another kind, is not current today, or is
            // card-only while no member is given.
            if (!match || !current(a) || (Boolean.TRUE.equals(a.getOnly_card_use()) && vip == null)) {
                continue;
            }
            MarketActionDetail best = null;
            for (MarketActionDetail d : details(a)) {
                // For card opening every detail qualifies whatever the money. For other kinds the
                // amount must reach the detail, and the highest grade wins, with ties keeping the
                // earlier one. With grades 100, 200 and 500 and money 250, grades 100 and 200
                // reach, and 200 is used.
                if (kind == 0 || reaches(d, money)) {
                    if (best == null || d.getMarket_action_detail_grade() > best.getMarket_action_detail_grade()) {
                        best = d;
                    }
                }
            }
            if (best != null) {
                result.addAll(coupons(a, best, fid, orderNo, money, shift, vip));
            }
        }
        return result;
    }

    /**
     * The fid doubles as the order number, and money 0 is passed since card-opening details ignore
     * amounts.
     */
    public List<TicketSendDetail> sendCouponsByOpenCard(String fid, ShiftTable shift, List<MarketAction> actions, VipUserInfo vip) {
        return send(actions, 0, fid, fid, 0, shift, vip);
    }

    public static List<TicketSendDetail> sendCouponsByDeposit(String depositFid, ShiftTable shift, List<MarketAction> actions,
                                                              VipUserInfo vip, String paymentTypeName, float money) {
        // The deposit fid is used as both the ticket fid and the order number; the paid amount
        // selects the detail.
        return send(actions, 1, depositFid, depositFid, money, shift, vip);
    }

    public static List<TicketSendDetail> sendCouponsByPosOrder(PosOrder order, ShiftTable shift, VipUserInfo vip) {
        // Unlike the other two, this reads today's actions from the store through
        // getAllMarketAction, which also refreshes the once-only lists in LibConfig. The order's
        // payment money is the amount tested against the grades.
        return send(getAllMarketAction(), 2, order.getOrderNo(), order.getOrderNo(), order.getOrderPaymentMoney(), shift, vip);
    }
}
