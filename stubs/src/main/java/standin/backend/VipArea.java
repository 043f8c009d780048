// Stand-in for the app's cloud backend (not reachable from here): the member-card endpoints of the
// member tab (lookup, issue, top-up and reverse, loss, replace, renew, revoke, upgrade, password,
// points, coupons, records, card payment) and the CRM paid membership, working on the members of
// the seed data.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * The cards live in the seed section "members" (VipUserInfo fields). card_state_name is the
 * app's state: "初始化" (an initialised card nobody holds yet), "初始化|启用" (in use),
 * "初始化|启用|挂失" (lost), "初始化|启用|回收" (revoked). A lost, locked, revoked or expired card
 * can't pay, take deposits or spend points. Server-only keys: "_pay_code" (member pay code),
 * "_loss_time", "_password_in_clear".
 *
 * What the app does to a card is kept as records, one section each, every record naming the card
 * by "card_user_num": cardDeposits (CardDeposit), cardConsumes (VipConsumeRecord + the order),
 * cardPoints (VipExchangingCredits), cardLosses (VipLossRecord), cardModifies (VipModifyRecord),
 * cardRelats (RelatCard), cardReplaces (ReplaceCard), cardLogs (VipSpecialRecord: revoke, password,
 * upgrade, IC changes), smsSent, crmPurchases (PurchaseReadBean), crmPayLogs; member coupons in
 * ticketSendDetails (TicketSendDetail, "ticket_send_detail_card_num" the card).
 *
 * Seed sections read: cardTypeParams (card types: type_code, type_name, point_deposit_money /
 * point_deposit_value points per deposited money, point_money / point_value points per consumed
 * money, "_deadline_years" validity of a new card), cardUpgrades ({card_type, new_card_type}),
 * oldCards (cards of an earlier system as VipUserInfo: card_user_num, card_print_num,
 * card_state_name "初始化" until moved, name, phone, balance, point),
 * depositCampaigns (VipStrageCardCampaign list for crm.optionaldeposit.get), crmCustomers
 * (customer_id, name, phone, sex, birth, level, level_deadline, point), crmLevels ({level_id,
 * level_name, money}), branches "_card_branch_money" (stored value the branch may still sell).
 */
public class VipArea implements Area {

    static final String P = "norvador.amazon.";
    static final String NOT_FOUND = "查询无对应会员";
    static final String STATE_INIT = "初始化";
    static final String STATE_ACTIVE = "初始化|启用";
    static final String STATE_LOST = "初始化|启用|挂失";
    static final String STATE_REVOKED = "初始化|启用|回收";

    @Override
    public void register(Routes routes) {
        // lookup
        routes.on(P + "card.get", this::cardGet);
        routes.on(P + "card.phone.find", this::phoneFind);
        routes.on(P + "card.printnum.read", this::printNumRead);
        routes.on(P + "card.paycode.read", c -> one(c, find(c.store, "_pay_code", c.param("pay_code")), true));
        routes.on(P + "card.openid.read", c -> one(c, find(c.store, "open_id", c.param("open_id")), true));
        routes.on(P + "card.lossday", this::lossDay);
        routes.on(P + "card.coupon", this::coupons);
        routes.on(P + "card.ori.printnum.read", this::oldCardRead);
        // card operations
        routes.on(P + "card.deliver", this::deliver);
        routes.on(P + "card.deposit", this::deposit);
        routes.on(P + "card.deposit.check", c -> c.store.find("cardDeposits", "deposit_fid", c.param("out_trade_no", "-")) == null
                ? Reply.fail("储值记录不存在") : Reply.ok(null));
        routes.on(P + "card.loss", c -> loss(c, true));
        routes.on(P + "card.unloss", c -> loss(c, false));
        routes.on(P + "card.replace", this::replace);
        routes.on(P + "card.relat", this::renew);
        routes.on(P + "card.revoke", this::revoke);
        routes.on(P + "card.upgrade.get", this::upgradeGet);
        routes.on(P + "card.upgrade.update", this::upgrade);
        routes.on(P + "card.changepasswordV2", this::setPassword);
        routes.on(P + "card.modify", this::modify);
        routes.on(P + "card.init", this::initCard);
        routes.on(P + "card.update.storage", this::icToElectric);
        routes.on(P + "card.ori.replace", this::oldToNew);
        routes.on(P + "pos.presmsend", this::sms);
        routes.on(P + "card.change.enable", this::walletEnable);
        routes.on(P + "crm.setcustomerenablecoinwallet", this::walletEnable);
        // points
        routes.on(P + "card.consumepoint.find", this::pointExchange);
        routes.on(P + "crm.points.save", this::pointExchange);
        routes.on(P + "pos.consumepoint.get", this::exchangedCount);
        routes.on(P + "card.point.deposit", this::pointToDeposit);
        // card payment
        routes.on(P + "card.consume", this::consume);
        routes.on(P + "card.consumeorder.read", this::consumeOrderRead);
        // coupons
        routes.on(P + "pos.ticketsenddetail.upload", this::ticketUpload);
        routes.on(P + "card.deposit.ticket.find", c -> Reply.ok(pubList(c.store.findAll("ticketSendDetails", "ticket_send_fid", c.param("deposit_fid", "-")))));
        routes.on(P + "card.ticket.invalid", this::ticketInvalid);
        // records
        routes.on(P + "card.deposit.querycard", records("cardDeposits"));
        routes.on(P + "card.consume.querycard", records("cardConsumes"));
        routes.on(P + "card.point.querycard", records("cardPoints"));
        routes.on(P + "card.loss.querycard", records("cardLosses"));
        routes.on(P + "card.modify.querycard", records("cardModifies"));
        routes.on(P + "card.relat.querycard", records("cardRelats"));
        routes.on(P + "card.replace.querycard", records("cardReplaces"));
        routes.on(P + "card.log.querycard", records("cardLogs"));
        // branch stored-value limits
        routes.on(P + "pos.cardbranchmoney.read", c -> Reply.ok(Json.num(round(branchMoney(c)))));
        routes.on(P + "pos.unsettlementdeposit.read", c -> Reply.ok(Json.num(round(branchDeposits(c.store, c.branch())))));
        routes.on(P + "pos.unsettlementcardtotal.read", this::branchCardTotal);
        // CRM paid membership
        routes.on(P + "crm.cardusernum.read", c -> crmOf(c, member(c.store, c.param("card_user_num")), true));
        routes.on(P + "crm.phone.read", this::crmPhone);
        routes.on(P + "crm.print.read", c -> crmOf(c, byPrint(c.store, c.param("print")), false));
        routes.on(P + "crm.paycode.read", c -> crmOf(c, find(c.store, "_pay_code", c.param("paycode")), false));
        routes.on(P + "crm.openid.read", c -> crmOfCustomer(c, c.store.find("crmCustomers", "openid", c.param("open_id", "-"))));
        routes.on(P + "crm.phonesuffix.find", this::crmPhoneSuffix);
        routes.on(P + "crm.analyse.read", this::analyse);
        routes.on(P + "crm.create", this::crmCreate);
        routes.on(P + "crm.purchase", this::crmPurchase);
        routes.on(P + "crm.deliver.card", this::crmDeliverCard);
        routes.on(P + "crm.bind.phone", this::crmBind);
        routes.on(P + "crm.update", this::crmUpdate);
        routes.on(P + "crm.purchaserecord.find", c -> Reply.ok(pubList(c.store.findAll("crmPurchases", "customer_id", c.param("customer_id", "-")))));
        routes.on(P + "crm.purchase.read", c -> purchaseRead(c));
        routes.on(P + "crm.purchase.refund", this::crmRefund);
        routes.on(P + "crm.optionaldeposit.get", this::campaigns);
        routes.on(P + "crm.optionaldeposit.apply", this::applyCampaign);
        routes.on(P + "card.crmposgloble.read", c -> Reply.ok(c.store.obj("crmPosgloble")));
        routes.on(P + "pos.card.crm.pay.upload", this::crmPayLog);
    }

    // ---- members ------------------------------------------------------------------------------

    static JsonObject member(Store store, String cardUserNum) {
        return cardUserNum == null || cardUserNum.isEmpty() ? null : store.find("members", "card_user_num", cardUserNum);
    }

    static JsonObject find(Store store, String key, String value) {
        return value == null || value.isEmpty() ? null : store.find("members", key, value);
    }

    static JsonObject byPrint(Store store, String print) {
        JsonObject m = find(store, "card_print_num", print);
        return m != null ? m : find(store, "physic_print_num", print);
    }

    /** The card named by the body's card_user_num (or the CRM consume_point_cust_num). */
    static JsonObject bodyMember(Call call) {
        JsonObject body = call.obj();
        JsonObject m = member(call.store, Json.str(body, "card_user_num", "consume_point_cust_num"));
        if (m == null) {
            m = member(call.store, call.param("card_user_num"));
        }
        return m;
    }

    static String state(JsonObject m) {
        String s = Json.str(m, "card_state_name");
        return s == null ? STATE_ACTIVE : s;
    }

    static boolean revoked(JsonObject m) {
        return state(m).contains("回收");
    }

    static boolean expired(JsonObject m) {
        Date d = Json.parse(Json.str(m, "card_user_deadline"));
        return d != null && d.before(new Date());
    }

    /** Why the card can't be used for money or points now, or null when it can. */
    static String unusable(JsonObject m) {
        if (m == null) {
            return NOT_FOUND;
        }
        if (revoked(m)) {
            return "该卡已回收";
        }
        if (STATE_INIT.equals(state(m))) {
            return "该卡未发卡";
        }
        if (state(m).contains("挂失")) {
            return "该卡已挂失";
        }
        if (Json.boolOf(m, "card_user_locked", false)) {
            return "该卡已锁定";
        }
        if (expired(m)) {
            return "该卡已过期";
        }
        return null;
    }

    static double num(JsonObject o, String... keys) {
        Double d = Json.doubleOf(o, keys);
        return d == null ? 0 : d;
    }

    static double round(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static void setPoint(JsonObject m, double point) {
        point = round(point);
        Number n = point == Math.floor(point) ? (Number) (long) point : (Number) point;
        m.add("card_point", Json.num(n));
        m.add("point", Json.num(n));
    }

    static JsonObject cardType(Store store, String code) {
        JsonObject t = code == null ? null : store.find("cardTypeParams", "type_code", code);
        if (t == null && code != null) {
            t = store.find("cardTypeParams", "id", code);
        }
        return t;
    }

    /** Points earned for money: money / per * value of the card type's rule (0 when none). */
    static double points(JsonObject type, double money, String perKey, String valueKey) {
        if (type == null) {
            return 0;
        }
        double per = num(type, perKey);
        return per <= 0 ? 0 : Math.floor(money / per * num(type, valueKey));
    }

    static void setType(JsonObject m, JsonObject type) {
        String code = Json.str(type, "type_code");
        m.addProperty("card_type", code);
        m.addProperty("card_user_type_code", code);
        m.addProperty("card_user_type_name", Json.str(type, "type_name"));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) {
                b.append(String.format("%02x", x & 0xff));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String fid(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "").substring(0, 20);
    }

    static String operator(JsonObject b) {
        String o = Json.str(b, "operator", "deposit_operator", "relat_card_operator", "replace_card_operator",
                "card_modify_operator", "card_user_revoker", "consume_point_operator", "consume_operator", "card_user_operator");
        return o == null ? "" : o;
    }

    static String branchName(Store store, int branch) {
        JsonObject b = store.branch(null, branch);
        return b == null ? "" : Json.str(b, "branch_name");
    }

    static JsonArray pubList(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(Json.pub(o));
        }
        return a;
    }

    static JsonObject record(Call call, String section, JsonObject m) {
        JsonObject r = new JsonObject();
        r.addProperty("card_user_num", Json.str(m, "card_user_num"));
        r.addProperty("system_book_code", call.book());
        r.addProperty("branch_num", call.branch());
        call.store.list(section).add(r);
        return r;
    }

    static void log(Call call, JsonObject m, String type, String memo) {
        JsonObject r = record(call, "cardLogs", m);
        r.addProperty("card_user_log_type", type);
        r.addProperty("card_user_log_time", Json.now());
        r.addProperty("card_user_log_branch_name", branchName(call.store, call.branch()));
        r.addProperty("card_user_log_operator", operator(call.obj()));
        r.addProperty("card_user_log_memo", memo);
    }

    Reply one(Call call, JsonObject m, boolean showRevoked) {
        if (m == null || (!showRevoked && revoked(m))) {
            return Reply.fail(NOT_FOUND);
        }
        return Reply.ok(Json.pub(m));
    }

    /** GET card.get?card_user_num&query_revoke_card|query_deadline_card: one card. */
    Reply cardGet(Call call) {
        JsonObject m = member(call.store, call.param("card_user_num"));
        if (m != null && expired(m) && !call.boolParam("query_deadline_card", true)) {
            m = null;
        }
        return one(call, m, call.boolParam("query_revoke_card", false));
    }

    /** GET card.phone.find?user_phone&query_deadline_card: the cards of a phone (revoked left out). */
    Reply phoneFind(Call call) {
        String phone = call.param("user_phone", "-");
        boolean deadline = call.boolParam("query_deadline_card", true);
        JsonArray out = new JsonArray();
        for (JsonElement e : call.store.list("members")) {
            JsonObject m = e.getAsJsonObject();
            boolean same = phone.equals(Json.str(m, "card_phone")) || phone.equals(Json.str(m, "phone"));
            if (same && !revoked(m) && (deadline || !expired(m))) {
                out.add(Json.pub(m));
            }
        }
        return Reply.ok(out);
    }

    /** GET card.printnum.read?card_print_num&query_deadline_card&query_revoke_card. */
    Reply printNumRead(Call call) {
        return one(call, byPrint(call.store, call.param("card_print_num")), call.boolParam("query_revoke_card", false));
    }

    /** GET card.lossday?card_user_num: whole days the card has been lost (0 when it is not lost). */
    Reply lossDay(Call call) {
        JsonObject m = member(call.store, call.param("card_user_num"));
        if (m == null) {
            return Reply.fail(NOT_FOUND);
        }
        Date lost = Json.parse(Json.str(m, "_loss_time"));
        if (!state(m).contains("挂失") || lost == null) {
            return Reply.ok(Json.num(0));
        }
        return Reply.ok(Json.num((int) ((System.currentTimeMillis() - lost.getTime()) / (24L * 3600 * 1000))));
    }

    /**
     * GET card.coupon?card_user_num&customer_id[&valid_date_from&state]: the coupons sent to the
     * card (or customer) as VipCoupon; state 1 = still usable, 2 = used or void, other = all.
     */
    Reply coupons(Call call) {
        String card = call.param("card_user_num", "");
        String customer = call.param("customer_id", "");
        int wanted = call.intParam("state", 0);
        JsonArray out = new JsonArray();
        for (JsonElement e : call.store.list("ticketSendDetails")) {
            JsonObject t = e.getAsJsonObject();
            boolean mine = (!card.isEmpty() && Json.sameNumberOrText(card, Json.str(t, "ticket_send_detail_card_num")))
                    || (!customer.isEmpty() && Json.sameNumberOrText(customer, Json.str(t, "customer_id")));
            if (!mine) {
                continue;
            }
            boolean usable = couponUsable(t);
            if ((wanted == 1 && !usable) || (wanted == 2 && usable)) {
                continue;
            }
            JsonObject v = new JsonObject();
            for (String k : new String[]{"ticket_send_detail_valid_start", "ticket_send_detail_print_num", "ticket_send_detail_type",
                    "ticket_send_detail_value", "ticket_send_detail_valid_date", "ticket_send_detail_send_time"}) {
                v.add(k, t.get(k));
            }
            v.addProperty("valid_state_name", usable ? "未使用" : Json.str(t, "ticket_send_detail_state_name"));
            out.add(v);
        }
        return Reply.ok(out);
    }

    static boolean couponUsable(JsonObject t) {
        String state = Json.str(t, "ticket_send_detail_state_name");
        Date valid = Json.parse(Json.str(t, "ticket_send_detail_valid_date"));
        return (state == null || state.isEmpty() || "未使用".equals(state) || "已发送".equals(state))
                && Json.intOf(t, "ticket_send_state_code", 0) != 3 && (valid == null || !valid.before(new Date()));
    }

    // ---- issue and deposit ----------------------------------------------------------------------

    /**
     * POST card.deliver {phone, name, birthday, sex, card_type, card_user_num, open_id, sale_man,
     * branch_num, operator}: issues a card. A card_user_num names an initialised card (state
     * "初始化"), which is handed to the member; without one a new electronic card is made (card_type
     * "99" or unknown: the first card type). Answers the card (VipUserInfo).
     */
    Reply deliver(Call call) {
        JsonObject body = call.obj();
        String phone = Json.str(body, "phone", "user_phone");
        if (phone == null || phone.trim().isEmpty()) {
            return Reply.fail("手机号不能为空");
        }
        JsonObject m = member(call.store, Json.str(body, "card_user_num"));
        if (m != null && !STATE_INIT.equals(state(m))) {
            return Reply.fail("该卡已发卡");
        }
        JsonObject type = cardType(call.store, m != null ? Json.str(m, "card_type") : Json.str(body, "card_type"));
        if (type == null && call.store.list("cardTypeParams").size() > 0) {
            type = call.store.list("cardTypeParams").get(0).getAsJsonObject();
        }
        if (type == null) {
            return Reply.fail("卡类型不存在");
        }
        if (m == null) {
            m = newCard(call, type);
            m.addProperty("card_user_type", "电子卡");
        }
        String name = Json.str(body, "name", "user_name");
        m.addProperty("card_phone", phone);
        m.addProperty("phone", phone);
        m.addProperty("card_user_cust_name", name == null ? "" : name);
        m.addProperty("name", name == null ? "" : name);
        String sex = Json.str(body, "sex");
        m.addProperty("card_user_cust_sex", sex == null ? "" : sex);
        m.addProperty("sex", sex == null ? "" : sex);
        String birthday = Json.str(body, "birthday");
        m.addProperty("card_user_birth_date", birthday == null ? "" : birthday);
        if (Json.str(body, "open_id") != null && !Json.str(body, "open_id").isEmpty()) {
            m.addProperty("open_id", Json.str(body, "open_id"));
        }
        if (Json.str(body, "customer_id") != null && !Json.str(body, "customer_id").isEmpty()) {
            m.addProperty("customer_id", Json.str(body, "customer_id"));
        }
        m.addProperty("card_user_enroll_shop", call.branch());
        m.addProperty("card_user_date", Json.now());
        m.addProperty("card_state_name", STATE_ACTIVE);
        JsonObject r = record(call, "cardModifies", m);
        r.addProperty("card_user_register_date", Json.now());
        r.addProperty("card_user_register_type", "发卡");
        r.addProperty("card_user_register_operator", operator(body));
        r.addProperty("card_user_register_memo", "发卡 " + Json.str(m, "card_print_num"));
        return Reply.ok(Json.pub(m));
    }

    /** A new card record of the type, numbered after the highest card of the store. */
    static JsonObject newCard(Call call, JsonObject type) {
        int max = 30000;
        for (JsonElement e : call.store.list("members")) {
            max = Math.max(max, Json.intOf(e.getAsJsonObject(), "card_user_num", 0));
        }
        int num = call.store.next("card_user_num", max);
        JsonObject m = new JsonObject();
        m.addProperty("card_user_num", num);
        m.addProperty("card_print_num", "88" + String.format("%08d", num));
        setType(m, type);
        m.addProperty("card_user_type", "电子卡");
        m.add("card_user_type_discount", type.has("_discount") ? type.get("_discount") : Json.num(1));
        m.add("card_balance", Json.num(0));
        m.add("card_balance_present_money", Json.num(0));
        m.add("card_balance_total_deposit", Json.num(0));
        m.add("card_balance_total_consume", Json.num(0));
        setPoint(m, 0);
        m.addProperty("card_user_password", "");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, Json.intOf(type, "_deadline_years", 10));
        m.addProperty("card_user_deadline", Json.format(cal.getTime()));
        m.addProperty("card_state_name", STATE_INIT);
        m.addProperty("card_user_locked", false);
        m.addProperty("card_user_consume_count", 0);
        m.addProperty("card_user_deposit_count", 0);
        call.store.list("members").add(m);
        return m;
    }

    /**
     * POST card.deposit (VipUtil.createStrangeJson): deposit_cash paid, deposit_money credited
     * (the part above deposit_cash is the gift, kept as present money), deposit_point points (else
     * the card type's deposit rule); negative amounts reverse a deposit and need the balance. A
     * deposit_fid seen before answers the same deposit again. Answers the CardDeposit, whose
     * deposit_balance is the balance before the deposit (the app adds deposit_money to it).
     */
    Reply deposit(Call call) {
        JsonObject body = call.obj();
        JsonObject m = bodyMember(call);
        String why = unusable(m);
        if (why != null) {
            return Reply.fail(why);
        }
        String fid = Json.str(body, "deposit_fid");
        if (fid != null && !fid.isEmpty()) {
            JsonObject old = call.store.find("cardDeposits", "deposit_fid", fid);
            if (old != null) {
                return Reply.ok(Json.pub(old));
            }
        } else {
            fid = fid("D");
        }
        double cash = num(body, "deposit_cash");
        double money = Json.doubleOf(body, "deposit_money") == null ? cash : num(body, "deposit_money");
        double present = money > 0 ? Math.max(0, money - Math.max(cash, 0)) : Math.min(0, money - Math.min(cash, 0));
        double balance = num(m, "card_balance");
        if (money < 0 && balance + money < -0.001) {
            return Reply.fail("卡余额不足");
        }
        if (money > 0 && call.store.branch(null, call.branch()) != null && branchMoney(call) < money - 0.001
                && call.store.branch(null, call.branch()).has("_card_branch_money")) {
            return Reply.fail("门店储值余额不足");
        }
        double point = Json.doubleOf(body, "deposit_point") != null ? num(body, "deposit_point")
                : Math.signum(money) * points(cardType(call.store, Json.str(m, "card_type")), Math.abs(cash), "point_deposit_money", "point_deposit_value");
        double before = round(balance);
        balance = round(balance + money);
        m.add("card_balance", Json.num(balance));
        m.add("card_balance_present_money", Json.num(round(Math.max(0, num(m, "card_balance_present_money") + present))));
        m.add("card_balance_total_deposit", Json.num(round(num(m, "card_balance_total_deposit") + money)));
        m.addProperty("card_user_deposit_count", Json.intOf(m, "card_user_deposit_count", 0) + (money >= 0 ? 1 : -1));
        setPoint(m, Math.max(0, num(m, "card_point") + point));

        JsonObject d = record(call, "cardDeposits", m);
        d.addProperty("deposit_fid", fid);
        d.addProperty("branch_num", call.branch());
        d.add("shift_table_num", body.get("shift_table_num"));
        d.add("shift_table_bizday", body.get("shift_table_bizday"));
        d.add("deposit_cust_num", m.get("card_user_num"));
        d.add("deposit_card_type", m.get("card_type"));
        d.add("deposit_printed_num", m.get("card_print_num"));
        d.add("card_print_num", m.get("card_print_num"));
        d.add("card_phone", m.get("card_phone"));
        d.add("card_type", m.get("card_type"));
        d.add("deposit_cust_name", m.get("card_user_cust_name"));
        d.addProperty("deposit_category", Json.intOf(body, "deposit_category", 1));
        d.addProperty("deposit_type", money >= 0 ? "存款" : "反储值");
        d.add("deposit_cash", Json.num(round(cash)));
        d.add("deposit_money", Json.num(round(money)));
        d.add("deposit_present_money", Json.num(round(present)));
        d.add("deposit_point", Json.num(round(point)));
        d.add("deposit_balance", Json.num(before));
        d.addProperty("deposit_date", Json.now());
        d.addProperty("deposit_operator", operator(body));
        d.add("deposit_payment_type", body.get("deposit_payment_type"));
        d.add("deposit_payment_type_name", body.get("deposit_payment_type_name"));
        d.add("deposit_billref", body.get("deposit_billref"));
        d.add("deposit_memo", body.get("deposit_memo"));
        d.add("deposit_seller", body.get("deposit_seller"));
        d.add("deposit_machine", body.get("deposit_machine"));
        d.add("deposit_pay_no", body.get("deposit_pay_no"));
        d.add("account_bank_num", body.get("account_bank_num"));
        d.addProperty("deposit_branch_name", branchName(call.store, call.branch()));
        d.addProperty("deposit_count", Json.intOf(m, "card_user_deposit_count", 0));
        d.addProperty("deposit_repealed", false);
        d.addProperty("from_pos", true);
        d.addProperty("refund", money < 0);
        // a reverse deposit repeals the deposit it refunds, so that one is not refunded twice
        JsonObject refunded = money < 0 ? call.store.find("cardDeposits", "deposit_fid", Json.str(body, "deposit_old_fid")) : null;
        if (refunded != null) {
            refunded.addProperty("deposit_repealed", true);
        }
        return Reply.ok(Json.pub(d));
    }

    // ---- loss, replace, renew, revoke, upgrade, password ------------------------------------

    /** POST card.loss / card.unloss {card_user_num, ...}: reports the card lost or found again. */
    Reply loss(Call call, boolean lose) {
        JsonObject m = bodyMember(call);
        if (m == null) {
            return Reply.fail(NOT_FOUND);
        }
        if (revoked(m)) {
            return Reply.fail("该卡已回收");
        }
        boolean lost = state(m).contains("挂失");
        if (lose && lost) {
            return Reply.fail("该卡已挂失");
        }
        if (!lose && !lost) {
            return Reply.fail("该卡未挂失");
        }
        m.addProperty("card_state_name", lose ? STATE_LOST : STATE_ACTIVE);
        if (lose) {
            m.addProperty("_loss_time", Json.now());
        } else {
            m.remove("_loss_time");
        }
        JsonObject r = record(call, "cardLosses", m);
        r.addProperty("card_loss_operate_name", lose ? "挂失" : "解挂");
        r.addProperty("card_loss_operate_time", Json.now());
        r.addProperty("card_loss_branch_name", branchName(call.store, call.branch()));
        r.addProperty("card_loss_operator", operator(call.obj()));
        String memo = Json.str(call.obj(), "memo", "card_loss_memo");
        r.addProperty("card_loss_memo", memo == null ? "" : memo);
        return Reply.ok(Json.pub(m));
    }

    /**
     * POST card.replace {card_user_num, replace_card_new_printed_num, replace_card_new_physical_num,
     * replace_card_new_deadline, replace_card_money, replace_card_payment_type(_name), ...}: the
     * member moves to a new printed card number. Answers the ReplaceCard.
     */
    Reply replace(Call call) {
        JsonObject body = call.obj();
        JsonObject m = bodyMember(call);
        if (m == null) {
            return Reply.fail(NOT_FOUND);
        }
        if (revoked(m) || Json.boolOf(m, "card_user_locked", false)) {
            return Reply.fail(revoked(m) ? "该卡已回收" : "该卡已锁定");
        }
        String newPrint = Json.str(body, "replace_card_new_printed_num");
        if (newPrint == null || newPrint.trim().isEmpty()) {
            return Reply.fail("新卡号不能为空");
        }
        JsonObject other = byPrint(call.store, newPrint);
        if (other != null && other != m && !STATE_INIT.equals(state(other))) {
            return Reply.fail("新卡已被使用");
        }
        if (other != null && other != m) {
            call.store.list("members").remove(other);
        }
        JsonObject r = record(call, "cardReplaces", m);
        r.addProperty("replace_card_fid", fid("R"));
        r.add("replace_card_cust_num", m.get("card_user_num"));
        r.add("replace_card_old_printed_num", m.get("card_print_num"));
        r.add("replace_card_old_physical_num", m.get("physic_print_num"));
        r.add("replace_card_old_deadline", m.get("card_user_deadline"));
        r.addProperty("replace_card_new_printed_num", newPrint);
        r.add("replace_card_new_physical_num", body.get("replace_card_new_physical_num"));
        String deadline = Json.str(body, "replace_card_new_deadline");
        r.addProperty("replace_card_new_deadline", deadline == null || deadline.isEmpty() ? Json.str(m, "card_user_deadline") : deadline);
        r.addProperty("replace_card_operator", operator(body));
        r.add("replace_card_payment_type", body.get("replace_card_payment_type"));
        r.add("replace_card_payment_type_name", body.get("replace_card_payment_type_name"));
        r.add("replace_card_money", Json.num(round(num(body, "replace_card_money"))));
        r.add("replace_card_pay_no", body.get("replace_card_pay_no"));
        r.add("account_bank_num", body.get("account_bank_num"));
        r.add("shift_table_num", body.get("shift_table_num"));
        r.add("shift_table_bizday", body.get("shift_table_bizday"));
        r.addProperty("replace_card_operate_time", Json.now());
        r.addProperty("replace_card_branch_name", branchName(call.store, call.branch()));
        r.add("repalce_card_cust_name", m.get("card_user_cust_name"));
        r.add("replace_card_card_type", m.get("card_type"));
        r.addProperty("replace_card_machine", Json.str(body, "replace_card_machine") == null ? "" : Json.str(body, "replace_card_machine"));
        m.addProperty("card_print_num", newPrint);
        if (Json.str(body, "replace_card_new_physical_num") != null) {
            m.addProperty("physic_print_num", Json.str(body, "replace_card_new_physical_num"));
        }
        m.addProperty("card_user_deadline", Json.str(r, "replace_card_new_deadline"));
        m.addProperty("card_state_name", STATE_ACTIVE);
        m.remove("_loss_time");
        return Reply.ok(Json.pub(r));
    }

    /** POST card.relat {card_user_num, relat_card_new_deadline, relat_card_money, ...}: renews the card; answers the RelatCard. */
    Reply renew(Call call) {
        JsonObject body = call.obj();
        JsonObject m = bodyMember(call);
        if (m == null) {
            return Reply.fail(NOT_FOUND);
        }
        if (revoked(m) || state(m).contains("挂失")) {
            return Reply.fail(revoked(m) ? "该卡已回收" : "该卡已挂失");
        }
        Date to = Json.parse(Json.str(body, "relat_card_new_deadline"));
        if (to == null) {
            return Reply.fail("续卡日期不正确");
        }
        JsonObject r = record(call, "cardRelats", m);
        r.addProperty("relat_card_fid", fid("L"));
        r.add("relat_card_cust_num", m.get("card_user_num"));
        r.add("relat_card_printed_num", m.get("card_print_num"));
        r.add("relat_card_physical_num", m.get("physic_print_num"));
        r.add("relat_card_old_deadline", m.get("card_user_deadline"));
        r.addProperty("relat_card_new_deadline", Json.format(to));
        r.addProperty("relat_card_operator", operator(body));
        r.add("relat_card_payment_type", body.get("relat_card_payment_type"));
        r.add("relat_card_payment_type_name", body.get("relat_card_payment_type_name"));
        r.add("relat_card_money", Json.num(round(num(body, "relat_card_money"))));
        r.add("relat_card_pay_no", body.get("relat_card_pay_no"));
        r.add("account_bank_num", body.get("account_bank_num"));
        r.add("shift_table_num", body.get("shift_table_num"));
        r.add("shift_table_bizday", body.get("shift_table_bizday"));
        r.addProperty("relat_card_operate_time", Json.now());
        r.addProperty("relat_card_branch_name", branchName(call.store, call.branch()));
        r.add("relat_card_cust_name", m.get("card_user_cust_name"));
        r.add("relat_card_card_cype", m.get("card_type"));
        m.addProperty("card_user_deadline", Json.format(to));
        return Reply.ok(Json.pub(r));
    }

    /** POST card.revoke {card_user_num, card_user_revoker, revoke_reason}: takes the card back; it can't be used again. */
    Reply revoke(Call call) {
        JsonObject m = bodyMember(call);
        if (m == null) {
            return Reply.fail(NOT_FOUND);
        }
        if (revoked(m)) {
            return Reply.fail("该卡已回收");
        }
        m.addProperty("card_state_name", STATE_REVOKED);
        String reason = Json.str(call.obj(), "revoke_reason");
        log(call, m, "卡回收", reason == null ? "" : reason);
        return Reply.ok(null);
    }

    /** GET card.upgrade.get?card_type&card_user_num: the type the card may move up to (cardUpgrades), null when none. */
    Reply upgradeGet(Call call) {
        JsonObject m = member(call.store, call.param("card_user_num"));
        if (m == null) {
            return Reply.fail(NOT_FOUND);
        }
        String from = call.param("card_type", Json.str(m, "card_type"));
        JsonObject rule = call.store.find("cardUpgrades", "card_type", from);
        if (rule == null || cardType(call.store, Json.str(rule, "new_card_type")) == null) {
            return Reply.ok(null);
        }
        JsonObject out = new JsonObject();
        out.addProperty("card_upgrade_new_card_type", Json.intOf(rule, "new_card_type", 0));
        return Reply.ok(out);
    }

    /** POST card.upgrade.update {card_user_num, card_type, operator}: moves the card to the new type. */
    Reply upgrade(Call call) {
        JsonObject m = bodyMember(call);
        String why = unusable(m);
        if (why != null) {
            return Reply.fail(why);
        }
        String to = Json.str(call.obj(), "card_type");
        JsonObject rule = call.store.find("cardUpgrades", "card_type", Json.str(m, "card_type"));
        JsonObject type = cardType(call.store, to);
        if (rule == null || type == null || !Json.sameNumberOrText(to, Json.str(rule, "new_card_type"))) {
            return Reply.fail("不能升级到该卡类型");
        }
        String old = Json.str(m, "card_user_type_name");
        setType(m, type);
        if (type.has("_discount")) {
            m.add("card_user_type_discount", type.get("_discount"));
        }
        log(call, m, "卡升级", old + " -> " + Json.str(type, "type_name"));
        return Reply.ok("升级成功");
    }

    /** POST card.changepasswordV2 {card_user_num, password}: the card's new password (kept as md5). */
    Reply setPassword(Call call) {
        JsonObject m = bodyMember(call);
        if (m == null) {
            return Reply.fail(NOT_FOUND);
        }
        if (revoked(m) || state(m).contains("挂失")) {
            return Reply.fail(revoked(m) ? "该卡已回收" : "该卡已挂失");
        }
        String pwd = Json.str(call.obj(), "password");
        if (pwd == null || pwd.isEmpty()) {
            return Reply.fail("密码不能为空");
        }
        m.addProperty("card_user_password", md5(pwd));
        m.remove("_password_in_clear");
        log(call, m, "修改密码", "");
        return Reply.ok("");
    }

    /** POST card.modify {card_user_num, card_user_cust_name, card_user_phone, ...}: member data changed. */
    Reply modify(Call call) {
        JsonObject body = call.obj();
        JsonObject m = bodyMember(call);
        if (m == null) {
            return Reply.fail(NOT_FOUND);
        }
        StringBuilder memo = new StringBuilder();
        String[][] keys = {{"card_user_cust_name", "card_user_cust_name", "name"}, {"card_user_phone", "card_phone", "phone"},
                {"card_user_address", "card_user_address", null}, {"card_user_birth", "card_user_birth_date", null},
                {"card_user_cust_sex", "card_user_cust_sex", "sex"}, {"card_user_id_card_type", "card_user_id_card_type", null},
                {"card_user_id_card_num", "card_user_id_card_num", null}};
        for (String[] k : keys) {
            String v = Json.str(body, k[0]);
            if (v != null && !v.equals(Json.str(m, k[1]))) {
                memo.append(k[1]).append(": ").append(Json.str(m, k[1])).append(" -> ").append(v).append("; ");
                m.addProperty(k[1], v);
                if (k[2] != null) {
                    m.addProperty(k[2], v);
                }
            }
        }
        JsonObject r = record(call, "cardModifies", m);
        r.addProperty("card_user_register_date", Json.now());
        r.addProperty("card_user_register_type", "修改资料");
        r.addProperty("card_user_register_operator", operator(body));
        r.addProperty("card_user_register_memo", memo.toString());
        return Reply.ok(Json.pub(m));
    }

    /**
     * POST card.init {card_user_printed_num, card_user_physical_num, card_type, enroll_shop,
     * card_user_storage}: an IC card is initialised (state "初始化"), ready to be issued. Answers the
     * new card's card_user_num as a string, which the app writes to the card.
     */
    Reply initCard(Call call) {
        JsonObject body = call.obj();
        String print = Json.str(body, "card_user_printed_num");
        if (print == null || print.isEmpty()) {
            return Reply.fail("卡号不能为空");
        }
        if (byPrint(call.store, print) != null) {
            return Reply.fail("该卡已初始化");
        }
        JsonObject type = cardType(call.store, Json.str(body, "card_type"));
        if (type == null) {
            return Reply.fail("卡类型不存在");
        }
        JsonObject m = newCard(call, type);
        m.addProperty("card_print_num", print);
        m.add("physic_print_num", body.get("card_user_physical_num"));
        m.addProperty("card_user_type", "IC卡");
        m.addProperty("card_user_enroll_shop", Json.intOf(body, "enroll_shop", call.branch()));
        return Reply.ok(Json.str(m, "card_user_num"));
    }

    /** POST card.update.storage {card_user_num}: an IC card becomes an electronic card. */
    Reply icToElectric(Call call) {
        JsonObject m = bodyMember(call);
        if (m == null) {
            return Reply.fail(NOT_FOUND);
        }
        if (!"IC卡".equals(Json.str(m, "card_user_type"))) {
            return Reply.fail("该卡不是IC卡");
        }
        m.addProperty("card_user_type", "电子卡");
        log(call, m, "IC卡转电子卡", "");
        return Reply.ok(null);
    }

    /** GET card.ori.printnum.read?card_print_num: a card of the earlier system (oldCards), shown as a card. */
    Reply oldCardRead(Call call) {
        JsonObject old = call.store.find("oldCards", "card_print_num", call.param("card_print_num", "-"));
        if (old == null || Json.boolOf(old, "_moved", false)) {
            return Reply.fail(NOT_FOUND);
        }
        return Reply.ok(Json.pub(old));
    }

    /**
     * POST card.ori.replace {card_user_num (old card), card_user_new_num / card_user_new_print_num,
     * user_phone, user_name, card_type, card_user_temp_point}: the old card's member gets a card
     * of this system with the old points; the old balance follows through card.deposit.
     */
    Reply oldToNew(Call call) {
        JsonObject body = call.obj();
        JsonObject old = call.store.find("oldCards", "card_user_num", Json.str(body, "card_user_num"));
        if (old == null || Json.boolOf(old, "_moved", false)) {
            return Reply.fail(NOT_FOUND);
        }
        JsonObject type = cardType(call.store, Json.str(body, "card_type"));
        if (type == null) {
            return Reply.fail("卡类型不存在");
        }
        JsonObject m = member(call.store, Json.str(body, "card_user_new_num"));
        if (m == null) {
            m = byPrint(call.store, Json.str(body, "card_user_new_print_num"));
        }
        if (m != null && !STATE_INIT.equals(state(m))) {
            return Reply.fail("新卡已被使用");
        }
        if (m == null) {
            m = newCard(call, type);
            String print = Json.str(body, "card_user_new_print_num");
            if (print != null && !print.isEmpty()) {
                m.addProperty("card_print_num", print);
            }
        }
        setType(m, type);
        String phone = Json.str(body, "user_phone");
        String name = Json.str(body, "user_name");
        m.addProperty("card_phone", phone == null ? Json.str(old, "phone") : phone);
        m.addProperty("phone", Json.str(m, "card_phone"));
        m.addProperty("card_user_cust_name", name == null ? Json.str(old, "name") : name);
        m.addProperty("name", Json.str(m, "card_user_cust_name"));
        m.addProperty("card_state_name", STATE_ACTIVE);
        m.addProperty("card_user_enroll_shop", Json.intOf(body, "enroll_shop", call.branch()));
        m.addProperty("card_user_date", Json.now());
        setPoint(m, Json.doubleOf(body, "card_user_temp_point") != null ? num(body, "card_user_temp_point") : num(old, "point"));
        old.addProperty("_moved", true);
        log(call, m, "老卡转新卡", "原卡 " + Json.str(old, "card_print_num"));
        return Reply.ok(Json.pub(m));
    }

    /** POST pos.presmsend {sms_send_number, sms_send_context, ...}: the SMS is kept (smsSent); answers the card of that phone. */
    Reply sms(Call call) {
        JsonObject body = call.obj();
        String phone = Json.str(body, "sms_send_number");
        if (phone == null || phone.trim().isEmpty()) {
            return Reply.fail("手机号不能为空");
        }
        JsonObject sent = Json.copy(body);
        sent.addProperty("_sent", Json.now());
        call.store.list("smsSent").add(sent);
        JsonObject m = find(call.store, "card_phone", phone);
        return Reply.ok(m == null ? null : Json.pub(m));
    }

    /** POST card.change.enable / crm.setcustomerenablecoinwallet {card_user_num | customer_id, enabled}: the change wallet on or off. */
    Reply walletEnable(Call call) {
        JsonObject body = call.obj();
        boolean on = Json.str(body, "enabled") != null ? Json.boolOf(body, "enabled", false) : Json.boolOf(body, "customer_enable_coin_wallet", false);
        JsonObject m = bodyMember(call);
        JsonObject customer = call.store.find("crmCustomers", "customer_id", Json.str(body, "customer_id") == null ? "-" : Json.str(body, "customer_id"));
        if (m == null && customer == null) {
            return Reply.fail(NOT_FOUND);
        }
        for (JsonObject o : new JsonObject[]{m, customer}) {
            if (o != null) {
                o.addProperty("customer_enable_coin_wallet", on);
            }
        }
        return Reply.ok(null);
    }

    // ---- points -------------------------------------------------------------------------------

    /**
     * POST card.consumepoint.find {card_user_num, details:[{consume_point_point, amount, item_num,
     * item_name, point_order_fid, consume_point_price, consume_point_memo}], consume_point_type,
     * consume_point_ref_bill_no} and the CRM form crm.points.save {customer_id, consume_points:[
     * {consume_point_cust_num, consume_point_point, consume_point_amount, consume_point_item_num,
     * ...}]}: spends points (negative points give them back). Answers the ConsumePoint records.
     */
    Reply pointExchange(Call call) {
        JsonObject body = call.obj();
        JsonArray lines = Json.arr(body, "details");
        if (lines.size() == 0) {
            lines = Json.arr(body, "consume_points");
        }
        if (lines.size() == 0) {
            lines = new JsonArray();
            lines.add(body);
        }
        JsonObject m = bodyMember(call);
        if (m == null && lines.get(0).isJsonObject()) {
            m = member(call.store, Json.str(lines.get(0).getAsJsonObject(), "consume_point_cust_num", "card_user_num"));
        }
        String why = unusable(m);
        if (why != null) {
            return Reply.fail(why);
        }
        double total = 0;
        for (JsonElement e : lines) {
            total += num(e.getAsJsonObject(), "consume_point_point");
        }
        double have = num(m, "card_point");
        if (total > have + 0.001) {
            return Reply.fail("积分不足");
        }
        setPoint(m, have - total);
        JsonArray out = new JsonArray();
        String type = Json.str(body, "consume_point_type");
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            JsonObject r = record(call, "cardPoints", m);
            String fid = fid("P");
            r.addProperty("consume_point_fid", fid);
            r.add("consume_point_point", Json.num(round(num(l, "consume_point_point"))));
            r.addProperty("amount", Json.str(l, "amount", "consume_point_amount") == null ? "1" : Json.str(l, "amount", "consume_point_amount"));
            r.add("consume_point_price", Json.num(round(num(l, "consume_point_price"))));
            r.add("consume_point_memo", l.get("consume_point_memo"));
            r.addProperty("item_num", Json.str(l, "item_num", "consume_point_item_num"));
            r.addProperty("item_name", Json.str(l, "item_name", "consume_point_item_name"));
            r.add("point_order_fid", l.has("point_order_fid") ? l.get("point_order_fid") : body.get("point_order_fid"));
            r.add("consume_point_ref_bill_no", l.has("consume_point_ref_bill_no") ? l.get("consume_point_ref_bill_no") : body.get("consume_point_ref_bill_no"));
            r.addProperty("consume_point_repealed", false);
            r.addProperty("consume_point_date", Json.now());
            r.add("consume_point_balance", Json.num(round(num(m, "card_point"))));
            r.addProperty("consume_point_operator", operator(body));
            String t = Json.str(l, "consume_point_type");
            r.addProperty("consume_point_type", t != null ? t : type == null ? "积分兑换物品" : type);
            JsonObject p = new JsonObject();
            p.addProperty("consume_point_fid", fid);
            p.addProperty("consume_point_item_num", Json.str(r, "item_num"));
            p.addProperty("consume_point_item_name", Json.str(r, "item_name"));
            out.add(p);
        }
        return Reply.ok(out);
    }

    /** GET pos.consumepoint.get?item_num&point_order_fid: how many of the goods were exchanged already (all cards). */
    Reply exchangedCount(Call call) {
        String item = call.param("item_num", "-");
        String order = call.param("point_order_fid", "");
        double n = 0;
        for (JsonElement e : call.store.list("cardPoints")) {
            JsonObject r = e.getAsJsonObject();
            if (Json.sameNumberOrText(item, Json.str(r, "item_num")) && (order.isEmpty() || order.equals(Json.str(r, "point_order_fid")))) {
                n += num(r, "amount") * Math.signum(num(r, "consume_point_point"));
            }
        }
        return Reply.ok(String.valueOf((int) n));
    }

    /**
     * POST card.point.deposit {card_user_num, consume_point_point, deposit_money, deposit_fid,
     * ...}: points become stored value. Answers the deposit number.
     */
    Reply pointToDeposit(Call call) {
        JsonObject body = call.obj();
        JsonObject m = bodyMember(call);
        String why = unusable(m);
        if (why != null) {
            return Reply.fail(why);
        }
        double points = num(body, "consume_point_point");
        double money = Json.doubleOf(body, "deposit_money") != null ? num(body, "deposit_money") : num(body, "consumePointMoney");
        if (points <= 0 || money <= 0) {
            return Reply.fail("兑换积分不正确");
        }
        if (points > num(m, "card_point") + 0.001) {
            return Reply.fail("积分不足");
        }
        setPoint(m, num(m, "card_point") - points);
        double before = round(num(m, "card_balance"));
        double balance = round(before + money);
        m.add("card_balance", Json.num(balance));
        m.add("card_balance_present_money", Json.num(round(num(m, "card_balance_present_money") + money)));
        String fid = Json.str(body, "deposit_fid");
        fid = fid == null || fid.isEmpty() ? fid("D") : fid;
        JsonObject d = record(call, "cardDeposits", m);
        d.addProperty("deposit_fid", fid);
        d.add("deposit_cust_num", m.get("card_user_num"));
        d.add("deposit_printed_num", m.get("card_print_num"));
        d.add("card_print_num", m.get("card_print_num"));
        d.addProperty("deposit_category", 1);
        d.addProperty("deposit_type", "积分转储值");
        d.add("deposit_cash", Json.num(0));
        d.add("deposit_money", Json.num(round(money)));
        d.add("deposit_present_money", Json.num(round(money)));
        d.add("deposit_point", Json.num(-points));
        d.add("deposit_balance", Json.num(before));
        d.addProperty("deposit_date", Json.now());
        d.addProperty("deposit_operator", operator(body));
        d.add("deposit_memo", body.get("point_deposit_memo"));
        d.addProperty("deposit_branch_name", branchName(call.store, call.branch()));
        JsonObject p = record(call, "cardPoints", m);
        p.addProperty("consume_point_fid", fid("P"));
        p.add("consume_point_point", Json.num(points));
        p.addProperty("amount", "1");
        p.addProperty("consume_point_type", "积分转储值");
        p.addProperty("consume_point_memo", "积分转储值 " + round(money));
        p.addProperty("consume_point_ref_bill_no", fid);
        p.addProperty("consume_point_date", Json.now());
        p.add("consume_point_balance", Json.num(num(m, "card_point")));
        p.addProperty("consume_point_operator", operator(body));
        return Reply.ok(fid);
    }

    // ---- card payment ---------------------------------------------------------------------------

    /**
     * POST card.consume (VipConsumeModel: card_user_num, consume_order_no, consume_money,
     * consume_point, consume_present_money): pays an order from the card (a negative amount gives
     * money back). A lost, locked, revoked or expired card can't pay; the balance must cover it.
     */
    Reply consume(Call call) {
        JsonObject body = call.obj();
        JsonObject m = bodyMember(call);
        String why = unusable(m);
        double money = num(body, "consume_money");
        if (why != null && money > 0) {
            return Reply.fail(why);
        }
        if (m == null) {
            return Reply.fail(NOT_FOUND);
        }
        String order = Json.str(body, "consume_order_no");
        String uuid = Json.str(body, "consume_uuid");
        for (JsonElement e : call.store.list("cardConsumes")) {
            JsonObject r = e.getAsJsonObject();
            if (uuid != null && uuid.equals(Json.str(r, "_uuid"))) {
                return Reply.ok(Json.pub(r));
            }
        }
        double balance = num(m, "card_balance");
        if (money > balance + 0.001) {
            return Reply.fail("卡余额不足");
        }
        double present = Math.min(num(m, "card_balance_present_money"), Math.max(0, num(body, "consume_present_money")));
        double point = Json.doubleOf(body, "consume_point") != null ? num(body, "consume_point")
                : Math.signum(money) * points(cardType(call.store, Json.str(m, "card_type")), Math.abs(money), "point_money", "point_value");
        balance = round(balance - money);
        m.add("card_balance", Json.num(balance));
        m.add("card_balance_present_money", Json.num(round(num(m, "card_balance_present_money") - present)));
        m.add("card_balance_total_consume", Json.num(round(num(m, "card_balance_total_consume") + money)));
        m.addProperty("card_user_consume_count", Json.intOf(m, "card_user_consume_count", 0) + (money >= 0 ? 1 : 0));
        setPoint(m, Math.max(0, num(m, "card_point") + point));
        JsonObject r = record(call, "cardConsumes", m);
        r.addProperty("_uuid", uuid);
        r.addProperty("consume_order_no", order);
        r.addProperty("consume_type", money >= 0 ? "消费" : "退货");
        r.addProperty("consume_operator", operator(body));
        r.addProperty("consume_date", Json.now());
        r.add("consume_balance", Json.num(balance));
        r.add("consume_money", Json.num(round(money)));
        r.add("consume_point", Json.num(round(point)));
        r.add("consume_present_money", Json.num(round(present)));
        r.addProperty("consume_count", Json.intOf(m, "card_user_consume_count", 0));
        r.add("consume_bill_num", body.has("consume_bill_num") ? body.get("consume_bill_num") : new JsonPrimitive(order == null ? "" : order));
        r.add("consume_category", body.get("consume_category"));
        r.addProperty("consume_invoice", "0");
        return Reply.ok(Json.pub(r));
    }

    /** GET card.consumeorder.read?order_no&card_user_num: the card payment of an order, fail when there is none. */
    Reply consumeOrderRead(Call call) {
        String order = call.param("order_no", "-");
        String card = call.param("card_user_num", "");
        for (JsonElement e : call.store.list("cardConsumes")) {
            JsonObject r = e.getAsJsonObject();
            if (order.equals(Json.str(r, "consume_order_no")) && (card.isEmpty() || Json.sameNumberOrText(card, Json.str(r, "card_user_num")))) {
                return Reply.ok(Json.pub(r));
            }
        }
        return Reply.fail("未找到消费记录");
    }

    // ---- coupons --------------------------------------------------------------------------------

    /** POST pos.ticketsenddetail.upload [TicketSendDetail...]: coupons handed out, kept by print number. */
    Reply ticketUpload(Call call) {
        JsonArray list = call.array();
        if (list.size() == 0) {
            return Reply.fail("券数据为空");
        }
        for (JsonElement e : list) {
            JsonObject t = e.getAsJsonObject();
            String print = Json.str(t, "ticket_send_detail_print_num");
            JsonObject old = print == null ? null : call.store.find("ticketSendDetails", "ticket_send_detail_print_num", print);
            if (old != null) {
                call.store.list("ticketSendDetails").remove(old);
            }
            JsonObject copy = Json.copy(t);
            if (!copy.has("ticket_send_detail_state_name") || Json.str(copy, "ticket_send_detail_state_name") == null) {
                copy.addProperty("ticket_send_detail_state_name", "未使用");
            }
            call.store.list("ticketSendDetails").add(copy);
        }
        return Reply.ok(null);
    }

    /** POST card.ticket.invalid [{ticket_send_detail_print_num | ticket_send_detail_uuid}]: coupons made void. */
    Reply ticketInvalid(Call call) {
        int n = 0;
        for (JsonElement e : call.array()) {
            JsonObject q = e.getAsJsonObject();
            JsonObject t = call.store.find("ticketSendDetails", "ticket_send_detail_print_num",
                    Json.str(q, "ticket_send_detail_print_num") == null ? "-" : Json.str(q, "ticket_send_detail_print_num"));
            if (t == null && Json.str(q, "ticket_send_detail_uuid") != null) {
                t = call.store.find("ticketSendDetails", "ticket_send_detail_uuid", Json.str(q, "ticket_send_detail_uuid"));
            }
            if (t != null) {
                t.addProperty("ticket_send_detail_state_name", "已作废");
                n++;
            }
        }
        return n == 0 ? Reply.fail("未找到券") : Reply.ok(null);
    }

    // ---- records and branch limits ------------------------------------------------------------

    static Handler records(String section) {
        return c -> {
            String card = c.param("card_user_num", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : c.store.list(section)) {
                JsonObject r = e.getAsJsonObject();
                if (Json.sameNumberOrText(card, Json.str(r, "card_user_num"))) {
                    list.add(0, r);
                }
            }
            return Reply.ok(pubList(list));
        };
    }

    static double branchDeposits(Store store, int branch) {
        double sum = 0;
        for (JsonElement e : store.list("cardDeposits")) {
            JsonObject d = e.getAsJsonObject();
            if (Json.intOf(d, "branch_num", -1) == branch && !"积分转储值".equals(Json.str(d, "deposit_type"))) {
                sum += num(d, "deposit_money");
            }
        }
        return sum;
    }

    /** Stored value the branch may still sell: its "_card_branch_money" less what it sold. */
    static double branchMoney(Call call) {
        JsonObject b = call.store.branch(null, call.branch());
        return b == null ? 0 : num(b, "_card_branch_money") - branchDeposits(call.store, call.branch());
    }

    /** GET pos.unsettlementcardtotal.read?branch_num: the balance on the cards enrolled at the branch. */
    Reply branchCardTotal(Call call) {
        double sum = 0;
        for (JsonElement e : call.store.list("members")) {
            JsonObject m = e.getAsJsonObject();
            if (Json.intOf(m, "card_user_enroll_shop", -1) == call.branch() && !revoked(m)) {
                sum += num(m, "card_balance");
            }
        }
        return Reply.ok(Json.num(round(sum)));
    }

    // ---- CRM --------------------------------------------------------------------------------------

    static JsonObject customer(Store store, String id) {
        return id == null || id.isEmpty() ? null : store.find("crmCustomers", "customer_id", id);
    }

    /** VipUserInfoCrm of a customer: its fields, its cards (card_users) and the default card (card_user). */
    static JsonObject crmView(Store store, JsonObject customer, JsonObject card) {
        JsonObject v = customer == null ? new JsonObject() : Json.pubObj(customer);
        JsonArray cards = new JsonArray();
        if (customer != null) {
            for (JsonObject m : store.findAll("members", "customer_id", Json.str(customer, "customer_id"))) {
                if (!revoked(m)) {
                    cards.add(Json.pub(m));
                }
            }
        } else if (card != null) {
            cards.add(Json.pub(card));
            v.add("phone", card.get("card_phone"));
            v.add("name", card.get("card_user_cust_name"));
            v.add("sex", card.get("card_user_cust_sex"));
            v.add("point", card.get("card_point"));
            v.addProperty("level", "-1");
        }
        v.add("card_users", cards);
        JsonObject def = card != null ? Json.pubObj(card) : cards.size() > 0 ? cards.get(0).getAsJsonObject() : null;
        v.add("card_user", def);
        if (def != null) {
            v.add("default_card", def.get("card_user_num"));
        }
        return v;
    }

    Reply crmOf(Call call, JsonObject card, boolean showRevoked) {
        if (card == null || (!showRevoked && revoked(card))) {
            return Reply.fail(NOT_FOUND);
        }
        return Reply.ok(crmView(call.store, customer(call.store, Json.str(card, "customer_id")), card));
    }

    Reply crmOfCustomer(Call call, JsonObject customer) {
        return customer == null ? Reply.fail(NOT_FOUND) : Reply.ok(crmView(call.store, customer, null));
    }

    /** GET crm.phone.read?phone: the customer of the phone, else a card of the phone. */
    Reply crmPhone(Call call) {
        String phone = call.param("phone", "-");
        JsonObject customer = call.store.find("crmCustomers", "phone", phone);
        if (customer != null) {
            return crmOfCustomer(call, customer);
        }
        for (JsonElement e : call.store.list("members")) {
            JsonObject m = e.getAsJsonObject();
            if (phone.equals(Json.str(m, "card_phone")) && !revoked(m)) {
                return Reply.ok(crmView(call.store, null, m));
            }
        }
        return Reply.fail(NOT_FOUND);
    }

    /** GET crm.phonesuffix.find?phone_suffix: customers whose phone ends so. */
    Reply crmPhoneSuffix(Call call) {
        String suffix = call.param("phone_suffix", "");
        JsonArray out = new JsonArray();
        if (suffix.length() < 4) {
            return Reply.ok(out);
        }
        for (JsonElement e : call.store.list("crmCustomers")) {
            JsonObject cu = e.getAsJsonObject();
            String phone = Json.str(cu, "phone");
            if (phone != null && phone.endsWith(suffix)) {
                out.add(crmView(call.store, cu, null));
            }
        }
        return Reply.ok(out);
    }

    /** GET crm.analyse.read?customer_id: counts of what the customer's cards paid (VipAnalyseInfo). */
    Reply analyse(Call call) {
        JsonObject cu = customer(call.store, call.param("customer_id"));
        if (cu == null) {
            return Reply.fail(NOT_FOUND);
        }
        int count = 0;
        double money = 0;
        String last = null;
        for (JsonObject m : call.store.findAll("members", "customer_id", Json.str(cu, "customer_id"))) {
            for (JsonObject r : call.store.findAll("cardConsumes", "card_user_num", Json.str(m, "card_user_num"))) {
                count++;
                money += num(r, "consume_money");
                last = Json.str(r, "consume_date");
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("show", count > 0);
        out.addProperty("consume_count", count);
        out.add("consume_money", Json.num(round(money)));
        out.add("avg_price", Json.num(count == 0 ? 0 : round(money / count)));
        out.addProperty("last_consume_date", last);
        out.addProperty("contain_labels", "");
        return Reply.ok(out);
    }

    static JsonObject newCustomer(Call call, JsonObject b) {
        String phone = Json.str(b, "phone");
        JsonObject cu = new JsonObject();
        cu.addProperty("customer_id", String.valueOf(call.store.next("customer_id", 70000 + call.store.list("crmCustomers").size())));
        cu.addProperty("phone", phone);
        cu.addProperty("name", Json.str(b, "name") == null ? "" : Json.str(b, "name"));
        cu.addProperty("sex", Json.str(b, "sex") == null ? "" : Json.str(b, "sex"));
        cu.addProperty("birth", Json.str(b, "birthday") == null ? "" : Json.str(b, "birthday"));
        cu.addProperty("level", "0");
        cu.addProperty("point", "0");
        cu.addProperty("create_time", Json.now());
        cu.addProperty("customer_enable_coin_wallet", false);
        cu.add("coin_wallet_balance", Json.num(0));
        call.store.list("crmCustomers").add(cu);
        return cu;
    }

    /** POST crm.create {phone, name, sex, birthday}: registers a customer (fails when the phone has one). */
    Reply crmCreate(Call call) {
        JsonObject body = call.obj();
        String phone = Json.str(body, "phone");
        if (phone == null || phone.isEmpty()) {
            return Reply.fail("手机号不能为空");
        }
        if (call.store.find("crmCustomers", "phone", phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        return Reply.ok(crmView(call.store, newCustomer(call, body), null));
    }

    /**
     * POST crm.purchase {bill_no, phone, level_id, level_name, money, payment_type, upgrade,
     * register, name, sex}: buys, renews or upgrades the paid level of the customer of the phone
     * (registering one when asked): one year from today, or from the current end when renewing.
     */
    Reply crmPurchase(Call call) {
        JsonObject body = call.obj();
        String phone = Json.str(body, "phone");
        JsonObject cu = phone == null ? null : call.store.find("crmCustomers", "phone", phone);
        if (cu == null) {
            if (phone == null || phone.isEmpty()) {
                return Reply.fail("手机号不能为空");
            }
            cu = newCustomer(call, body);
        }
        String level = Json.str(body, "level_id");
        if (level == null || level.isEmpty()) {
            return Reply.fail("会员等级不能为空");
        }
        Calendar cal = Calendar.getInstance();
        Date end = Json.parse(Json.str(cu, "level_deadline"));
        boolean renew = level.equals(Json.str(cu, "level")) && end != null && end.after(new Date());
        if (renew) {
            cal.setTime(end);
        }
        cal.add(Calendar.YEAR, 1);
        JsonObject p = new JsonObject();
        p.addProperty("uid", UUID.randomUUID().toString().replace("-", ""));
        p.addProperty("bill_no", Json.str(body, "bill_no") == null ? fid("C") : Json.str(body, "bill_no"));
        p.addProperty("customer_id", Json.str(cu, "customer_id"));
        p.addProperty("phone", Json.str(cu, "phone"));
        p.addProperty("level_id", level);
        p.addProperty("category_id", Json.str(body, "category_id"));
        p.addProperty("payment_type", Json.str(body, "payment_type"));
        p.addProperty("transaction_no", Json.str(body, "transaction_no"));
        p.add("received_money", Json.num(round(num(body, "money"))));
        p.add("refund_money", Json.num(round(num(body, "money"))));
        p.addProperty("bill_time", Json.now());
        p.addProperty("start_time", renew ? Json.format(end) : Json.now());
        p.addProperty("expire_time", Json.format(cal.getTime()));
        p.addProperty("_old_level", Json.str(cu, "level"));
        p.addProperty("_old_level_deadline", Json.str(cu, "level_deadline"));
        call.store.list("crmPurchases").add(p);
        cu.addProperty("level", level);
        cu.addProperty("level_deadline", Json.format(cal.getTime()));
        return Reply.ok(crmView(call.store, cu, null));
    }

    /** GET crm.purchase.read?uid: one purchase. */
    Reply purchaseRead(Call call) {
        JsonObject p = call.store.find("crmPurchases", "uid", call.param("uid", "-"));
        return p == null ? Reply.fail("未找到购买记录") : Reply.ok(Json.pub(p));
    }

    /**
     * POST crm.purchase.refund {uid, refund_money}: refunds a purchase (refund_money of the record
     * is what may still be refunded, 0 once refunded); the customer's level goes back.
     */
    Reply crmRefund(Call call) {
        JsonObject body = call.obj();
        JsonObject p = call.store.find("crmPurchases", "uid", Json.str(body, "uid") == null ? "-" : Json.str(body, "uid"));
        if (p == null) {
            return Reply.fail("未找到购买记录");
        }
        if (num(p, "refund_money") <= 0) {
            return Reply.fail("该记录已退款");
        }
        double money = Json.doubleOf(body, "refund_money") == null ? num(p, "refund_money") : num(body, "refund_money");
        if (money <= 0 || money > num(p, "refund_money") + 0.001) {
            return Reply.fail("退款金额不正确");
        }
        p.add("refund_money", Json.num(round(num(p, "refund_money") - money)));
        JsonObject cu = customer(call.store, Json.str(p, "customer_id"));
        if (cu != null) {
            cu.addProperty("level", Json.str(p, "_old_level") == null ? "0" : Json.str(p, "_old_level"));
            cu.addProperty("level_deadline", Json.str(p, "_old_level_deadline"));
        }
        return Reply.ok(null);
    }

    /** POST crm.deliver.card: card.deliver for a customer (the card joins the customer of the phone). */
    Reply crmDeliverCard(Call call) {
        JsonObject body = call.obj();
        String phone = Json.str(body, "phone");
        JsonObject cu = phone == null ? null : call.store.find("crmCustomers", "phone", phone);
        if (cu == null && phone != null && !phone.isEmpty()) {
            cu = newCustomer(call, body);
        }
        Reply r = deliver(call);
        if (!r.body().contains("\"code\":\"0\"")) {
            return r;
        }
        JsonObject card = new JsonParser().parse(r.body()).getAsJsonObject().getAsJsonObject("result");
        JsonObject m = member(call.store, Json.str(card, "card_user_num"));
        if (cu != null) {
            m.addProperty("customer_id", Json.str(cu, "customer_id"));
        }
        return Reply.ok(crmView(call.store, cu, m));
    }

    /** POST crm.bind.phone {card_user_num, phone}: the card joins the customer of the phone. */
    Reply crmBind(Call call) {
        JsonObject body = call.obj();
        JsonObject m = bodyMember(call);
        if (m == null) {
            return Reply.fail(NOT_FOUND);
        }
        if (state(m).contains("挂失") || revoked(m) || Json.boolOf(m, "card_user_locked", false)) {
            return Reply.fail("该卡不能绑定");
        }
        String phone = Json.str(body, "phone");
        JsonObject cu = phone == null ? null : call.store.find("crmCustomers", "phone", phone);
        if (cu == null) {
            if (phone == null || phone.isEmpty()) {
                return Reply.fail("手机号不能为空");
            }
            cu = newCustomer(call, body);
        }
        m.addProperty("customer_id", Json.str(cu, "customer_id"));
        m.addProperty("card_phone", phone);
        m.addProperty("phone", phone);
        log(call, m, "绑定会员", Json.str(cu, "customer_id"));
        return Reply.ok(crmView(call.store, cu, m));
    }

    /** POST crm.update {customer_id, name, sex, birth, phone}: customer data changed. */
    Reply crmUpdate(Call call) {
        JsonObject body = call.obj();
        JsonObject cu = customer(call.store, Json.str(body, "customer_id"));
        if (cu == null) {
            return Reply.fail(NOT_FOUND);
        }
        for (String k : new String[]{"name", "sex", "birth", "phone", "certificate_id", "certificate_type"}) {
            if (Json.str(body, k) != null) {
                cu.addProperty(k, Json.str(body, k));
            }
        }
        return Reply.ok(crmView(call.store, cu, null));
    }

    /** GET crm.optionaldeposit.get?card_type&card_user_num&branch_num: the deposit campaigns (a JSON string), null when none. */
    Reply campaigns(Call call) {
        JsonArray out = new JsonArray();
        String type = call.param("card_type", "");
        for (JsonElement e : call.store.list("depositCampaigns")) {
            JsonObject a = e.getAsJsonObject();
            if (Store.forBranch(a, null, call.branch()) && (Json.str(a, "type_code") == null || Json.str(a, "type_code").isEmpty()
                    || Json.sameNumberOrText(type, Json.str(a, "type_code")))) {
                out.add(Json.pub(a));
            }
        }
        return Reply.ok(out.size() == 0 ? null : Reply.GSON.toJson(out));
    }

    /**
     * POST crm.optionaldeposit.apply {card_user_num, customer_action_id, money, point_value,
     * growth_value, coupon_list, ref_bill_no}: the chosen points of a deposit campaign land on the
     * card. money is the deposit the campaign is applied to, within the campaign's range; the gift
     * money came with the deposit as present money.
     */
    Reply applyCampaign(Call call) {
        JsonObject body = call.obj();
        JsonObject m = bodyMember(call);
        String why = unusable(m);
        if (why != null) {
            return Reply.fail(why);
        }
        String action = Json.str(body, "customer_action_id");
        JsonObject a = action == null ? null : call.store.find("depositCampaigns", "customer_action_id", action);
        if (a == null) {
            return Reply.fail("储值有礼活动不存在");
        }
        double money = num(body, "money");
        double point = num(body, "point_value");
        if (money >= num(a, "money") && money <= num(a, "right_money") && (Json.boolOf(a, "enable_gift_point", false) || point == 0)) {
            setPoint(m, num(m, "card_point") + point);
            log(call, m, "储值有礼", Json.str(a, "customer_action_name") + " 存款" + money + "元 赠送" + point + "积分");
            return Reply.ok(null);
        }
        return Reply.fail("赠送内容不符合活动");
    }

    /** POST pos.card.crm.pay.upload: a paid-membership payment log of the POS, kept. */
    Reply crmPayLog(Call call) {
        JsonElement body = call.json();
        if (!body.isJsonObject() && !body.isJsonArray()) {
            return Reply.fail("数据为空");
        }
        call.store.list("crmPayLogs").add(body);
        return Reply.ok(null);
    }
}
