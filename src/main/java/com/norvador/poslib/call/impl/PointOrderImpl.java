/*
 * Point exchange campaigns (POINT_ORDER with POINT_ORDER_DETIAL rows): goods a member can take
 * for points (积分商品), goods sold at the till for points plus money (积分下单: the line has a
 * consume_point_price) and coupons for points (积分兑券: lines without goods). Only campaigns in
 * their date range, for this branch and not cancelled are offered.
 */
package com.norvador.poslib.call.impl;

import android.text.TextUtils;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.PointOrder;
import com.norvador.poslib.entity.PointOrderDetial;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.service.greendao.PointOrderDao;
import com.norvador.poslib.service.greendao.PointOrderDetialDao;
import com.norvador.poslib.utils.MatterUtils;
import com.norvador.poslib.utils.TimeUtil;
import com.norvador.poslib.utils.UUIDUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PointOrderImpl {

    /**
     * Volatile for the double-checked lock in getInstance.
     */
    private static volatile PointOrderImpl instance;

    public static PointOrderImpl getInstance() {
        if (instance == null) {
            synchronized (PointOrderImpl.class) {
                if (instance == null) {
                    instance = new PointOrderImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Full replace of both tables. Detail rows are deleted first, then the orders, and a null list
     * leaves both empty. Each detail gets a fresh id and its parent's point_order_fid, so
     * activeDetails can find it.
     */
    public boolean savePointOrderList(final List<PointOrder> list) {
        final PointOrderDao dao = DaoManager.getInstance().getDaoSession().getPointOrderDao();
        final PointOrderDetialDao detailDao = DaoManager.getInstance().getDaoSession().getPointOrderDetialDao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                detailDao.deleteAll();
                dao.deleteAll();
                if (list == null) {
                    return;
                }
                for (PointOrder order : list) {
                    dao.insertOrReplace(order);
                    if (order.getPoint_order_details() != null) {
                        for (PointOrderDetial d : order.getPoint_order_details()) {
                            d.setId(null);
                            d.setPoint_order_fid(order.getPoint_order_fid());
                            detailDao.insert(d);
                        }
                    }
                }
            }
        });
    }

    /**
     * A campaign is offered only if three checks pass: its state name holds neither cancel word,
     * today falls within its start and end, and this branch is in its branch list. An empty branch
     * list, or no login, allows every branch.
     */
    private boolean active(PointOrder order) {
        if (order.getPoint_state_name() != null && (order.getPoint_state_name().contains("作废") || order.getPoint_state_name().contains("取消"))) {
            return false;
        }
        Date now = new Date();
        if (!TimeUtil.isActionEffectiveDate(now, order.getPoint_order_start(), order.getPoint_order_end())) {
            return false;
        }
        String branches = order.getPoint_order_applied_branch();
        if (!TextUtils.isEmpty(branches) && LibConfig.activeLoginBean != null) {
            String ownBranch = String.valueOf(LibConfig.activeLoginBean.getBranch_num());
            boolean found = false;
            // Any character other than digits and commas becomes a separator. For example, "12;15
            // 20" becomes "12,15,20", which splits into 12, 15 and 20, so branch 15 matches. Empty
            // pieces from doubled separators never equal a branch number.
            for (String b : branches.replaceAll("[^0-9,]", ",").split(",")) {
                if (ownBranch.equals(b.trim())) {
                    found = true;
                    break;
                }
            }
            return found;
        }
        return true;
    }

    /**
     * Re-evaluated on every call against the current date. It loads all campaigns, drops inactive
     * ones and collects the detail rows of each remaining one.
     */
    private List<PointOrderDetial> activeDetails() {
        List<PointOrderDetial> result = new ArrayList<>();
        PointOrderDetialDao detailDao = DaoManager.getInstance().getDaoSession().getPointOrderDetialDao();
        for (PointOrder order : DaoManager.getInstance().getDaoSession().getPointOrderDao().loadAll()) {
            if (!active(order)) {
                continue;
            }
            result.addAll(detailDao.queryBuilder().where(PointOrderDetialDao.Properties.Point_order_fid.eq(order.getPoint_order_fid())).list());
        }
        return result;
    }

    private static boolean isCoupon(PointOrderDetial d) {
        // A line whose item number is 0 is a coupon line; any other item number is a goods line.
        return d.getItem_num() == 0;
    }

    private static boolean isOrderItem(PointOrderDetial d) {
        // A goods line counts as points-plus-money only when its consume_point_price is set and
        // above 0.
        return !isCoupon(d) && d.getConsume_point_price() != null && d.getConsume_point_price() > 0;
    }

    /** Goods to take for points: every goods line, also those with a consume_point_price. */
    public List<PointOrderDetial> getPointDetails() {
        // Includes the points-plus-money goods too, so a line can appear in both this list and
        // getPointOrderDetails.
        List<PointOrderDetial> result = new ArrayList<>();
        for (PointOrderDetial d : activeDetails()) {
            if (!isCoupon(d)) {
                result.add(d);
            }
        }
        return result;
    }

    /** Goods sold for points plus money. */
    public List<PointOrderDetial> getPointOrderDetails() {
        List<PointOrderDetial> result = new ArrayList<>();
        for (PointOrderDetial d : activeDetails()) {
            if (isOrderItem(d)) {
                result.add(d);
            }
        }
        return result;
    }

    /** The points-plus-money offer for the item, or null. */
    public PointOrderDetial getPointOrderDetails(int itemNum) {
        // Returns the first active offer for the item, in campaign load order.
        for (PointOrderDetial d : getPointOrderDetails()) {
            if (d.getItem_num() == itemNum) {
                return d;
            }
        }
        return null;
    }

    /** Coupons to take for points. */
    public List<PointOrderDetial> getPointCoupon() {
        List<PointOrderDetial> result = new ArrayList<>();
        for (PointOrderDetial d : activeDetails()) {
            if (isCoupon(d)) {
                result.add(d);
            }
        }
        return result;
    }

    /** The coupons handed to the member for the exchanged coupon lines (amount of each). */
    public List<TicketSendDetail> createTicketSendDetailList(List<PointOrderDetial> details, ShiftTable shiftTable, VipUserInfo vipUserInfo) {
        // A null list gives an empty result.
        List<TicketSendDetail> result = new ArrayList<>();
        if (details == null) {
            return result;
        }
        String now = TimeUtil.getNowDateString();
        for (PointOrderDetial d : details) {
            // Each line yields its amount as a whole number of coupons, truncated but at least
            // one. Amount 2.7 gives 2, and 0 or 0.4 gives 1.
            int count = Math.max(1, (int) d.getAmount());
            for (int i = 0; i < count; i++) {
                TicketSendDetail t = new TicketSendDetail();
                t.setTicket_send_fid(d.getPoint_order_fid());
                // Numbering is 1-based and runs on across lines. Two coupons from the first line
                // are 1 and 2, and the next line's first coupon is 3.
                t.setTicket_send_detail_num(result.size() + 1);
                String uuid = UUIDUtils.getUUID32();
                t.setTicket_send_detail_uuid(uuid);
                // Bar code and print number are the same first 16 characters of the coupon's UUID.
                t.setTicket_send_bar_code(uuid.substring(0, 16));
                t.setTicket_send_detail_print_num(uuid.substring(0, 16));
                t.setTicket_send_detail_type(d.getPoint_order_detail_item_name());
                t.setTicket_send_detail_value(d.getPoint_order_detail_money() == null ? 0 : d.getPoint_order_detail_money());
                t.setTicket_send_detail_date(now);
                t.setTicket_send_detail_send_time(now);
                t.setTicket_send_detail_source("积分兑券");
                t.setTicket_send_detail_sync_flag(false);
                if (shiftTable != null) {
                    t.setSystem_book_code(shiftTable.getSystemBookCode());
                    t.setBranch_num(shiftTable.getBranchNum());
                    t.setShiftTableNum(shiftTable.getShiftTableNum());
                    t.setTicket_send_detail_send_branch(shiftTable.getBranchNum());
                }
                if (vipUserInfo != null) {
                    t.setTicket_send_detail_phone(vipUserInfo.getCard_phone());
                    try {
                        // A card number that is null or not numeric leaves the field unset,
                        // because the exception is swallowed.
                        t.setTicket_send_detail_card_num(Integer.parseInt(vipUserInfo.getCard_user_num()));
                    } catch (Exception ignored) {
                    }
                }
                result.add(t);
            }
        }
        return result;
    }
}
