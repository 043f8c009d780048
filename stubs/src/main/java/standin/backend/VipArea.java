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

    static final String PATH_PREFIX = "norvador.amazon.";
    static final String NOT_FOUND = "查询无对应会员";
    static final String STATE_INIT = "初始化";
    static final String STATE_ACTIVE = "初始化|启用";
    static final String STATE_LOST = "初始化|启用|挂失";
    static final String STATE_REVOKED = "初始化|启用|回收";

    @Override
    public void register(Routes routes) {
        // lookup
        routes.on(PATH_PREFIX + "card.get", this::cardGet);
        routes.on(PATH_PREFIX + "card.phone.find", this::phoneFind);
        routes.on(PATH_PREFIX + "card.printnum.read", this::printNumRead);
        routes.on(PATH_PREFIX + "card.paycode.read", c -> one(c, find(c.store, "_pay_code", c.param("pay_code")), true));
        routes.on(PATH_PREFIX + "card.openid.read", c -> one(c, find(c.store, "open_id", c.param("open_id")), true));
        routes.on(PATH_PREFIX + "card.lossday", this::lossDay);
        routes.on(PATH_PREFIX + "card.coupon", this::coupons);
        routes.on(PATH_PREFIX + "card.ori.printnum.read", this::oldCardRead);
        // card operations
        routes.on(PATH_PREFIX + "card.deliver", this::deliver);
        routes.on(PATH_PREFIX + "card.deposit", this::deposit);
        routes.on(PATH_PREFIX + "card.deposit.check", c -> c.store.find("cardDeposits", "deposit_fid", c.param("out_trade_no", "-")) == null
                ? Reply.fail("储值记录不存在") : Reply.ok(null));
        routes.on(PATH_PREFIX + "card.loss", c -> loss(c, true));
        routes.on(PATH_PREFIX + "card.unloss", c -> loss(c, false));
        routes.on(PATH_PREFIX + "card.replace", this::replace);
        routes.on(PATH_PREFIX + "card.relat", this::renew);
        routes.on(PATH_PREFIX + "card.revoke", this::revoke);
        routes.on(PATH_PREFIX + "card.upgrade.get", this::upgradeGet);
        routes.on(PATH_PREFIX + "card.upgrade.update", this::upgrade);
        routes.on(PATH_PREFIX + "card.changepasswordV2", this::setPassword);
        routes.on(PATH_PREFIX + "card.modify", this::modify);
        routes.on(PATH_PREFIX + "card.init", this::initCard);
        routes.on(PATH_PREFIX + "card.update.storage", this::icToElectric);
        routes.on(PATH_PREFIX + "card.ori.replace", this::oldToNew);
        routes.on(PATH_PREFIX + "pos.presmsend", this::sms);
        routes.on(PATH_PREFIX + "card.change.enable", this::walletEnable);
        routes.on(PATH_PREFIX + "crm.setcustomerenablecoinwallet", this::walletEnable);
        // points
        routes.on(PATH_PREFIX + "card.consumepoint.find", this::pointExchange);
        routes.on(PATH_PREFIX + "crm.points.save", this::pointExchange);
        routes.on(PATH_PREFIX + "pos.consumepoint.get", this::exchangedCount);
        routes.on(PATH_PREFIX + "card.point.deposit", this::pointToDeposit);
        // card payment
        routes.on(PATH_PREFIX + "card.consume", this::consume);
        routes.on(PATH_PREFIX + "card.consumeorder.read", this::consumeOrderRead);
        // coupons
        routes.on(PATH_PREFIX + "pos.ticketsenddetail.upload", this::ticketUpload);
        routes.on(PATH_PREFIX + "card.deposit.ticket.find", c -> Reply.ok(pubList(c.store.findAll("ticketSendDetails", "ticket_send_fid", c.param("deposit_fid", "-")))));
        routes.on(PATH_PREFIX + "card.ticket.invalid", this::ticketInvalid);
        // records
        routes.on(PATH_PREFIX + "card.deposit.querycard", records("cardDeposits"));
        routes.on(PATH_PREFIX + "card.consume.querycard", records("cardConsumes"));
        routes.on(PATH_PREFIX + "card.point.querycard", records("cardPoints"));
        routes.on(PATH_PREFIX + "card.loss.querycard", records("cardLosses"));
        routes.on(PATH_PREFIX + "card.modify.querycard", records("cardModifies"));
        routes.on(PATH_PREFIX + "card.relat.querycard", records("cardRelats"));
        routes.on(PATH_PREFIX + "card.replace.querycard", records("cardReplaces"));
        routes.on(PATH_PREFIX + "card.log.querycard", records("cardLogs"));
        // branch stored-value limits
        routes.on(PATH_PREFIX + "pos.cardbranchmoney.read", c -> Reply.ok(Json.num(round(branchMoney(c)))));
        routes.on(PATH_PREFIX + "pos.unsettlementdeposit.read", c -> Reply.ok(Json.num(round(branchDeposits(c.store, c.branch())))));
        routes.on(PATH_PREFIX + "pos.unsettlementcardtotal.read", this::branchCardTotal);
        // CRM paid membership
        routes.on(PATH_PREFIX + "crm.cardusernum.read", c -> crmOf(c, member(c.store, c.param("card_user_num")), true));
        routes.on(PATH_PREFIX + "crm.phone.read", this::crmPhone);
        routes.on(PATH_PREFIX + "crm.print.read", c -> crmOf(c, byPrint(c.store, c.param("print")), false));
        routes.on(PATH_PREFIX + "crm.paycode.read", c -> crmOf(c, find(c.store, "_pay_code", c.param("paycode")), false));
        routes.on(PATH_PREFIX + "crm.openid.read", c -> crmOfCustomer(c, c.store.find("crmCustomers", "openid", c.param("open_id", "-"))));
        routes.on(PATH_PREFIX + "crm.phonesuffix.find", this::crmPhoneSuffix);
        routes.on(PATH_PREFIX + "crm.analyse.read", this::analyse);
        routes.on(PATH_PREFIX + "crm.create", this::crmCreate);
        routes.on(PATH_PREFIX + "crm.purchase", this::crmPurchase);
        routes.on(PATH_PREFIX + "crm.deliver.card", this::crmDeliverCard);
        routes.on(PATH_PREFIX + "crm.bind.phone", this::crmBind);
        routes.on(PATH_PREFIX + "crm.update", this::crmUpdate);
        routes.on(PATH_PREFIX + "crm.purchaserecord.find", c -> Reply.ok(pubList(c.store.findAll("crmPurchases", "customer_id", c.param("customer_id", "-")))));
        routes.on(PATH_PREFIX + "crm.purchase.read", c -> purchaseRead(c));
        routes.on(PATH_PREFIX + "crm.purchase.refund", this::crmRefund);
        routes.on(PATH_PREFIX + "crm.optionaldeposit.get", this::campaigns);
        routes.on(PATH_PREFIX + "crm.optionaldeposit.apply", this::applyCampaign);
        routes.on(PATH_PREFIX + "card.crmposgloble.read", c -> Reply.ok(c.store.obj("crmPosgloble")));
        routes.on(PATH_PREFIX + "pos.card.crm.pay.upload", this::crmPayLog);
    }

    // ---- members ------------------------------------------------------------------------------

    static JsonObject member(Store store, String cardUserNum) {
        return cardUserNum == null || cardUserNum.isEmpty() ? null : store.find("members", "card_user_num", cardUserNum);
    }

    static JsonObject find(Store store, String key, String value) {
        return value == null || value.isEmpty() ? null : store.find("members", key, value);
    }

    static JsonObject byPrint(Store store, String print) {
        JsonObject member = find(store, "card_print_num", print);
        return member != null ? member : find(store, "physic_print_num", print);
    }

    /** The card named by the body's card_user_num (or the CRM consume_point_cust_num). */
    static JsonObject bodyMember(Call call) {
        JsonObject body = call.obj();
        JsonObject member = member(call.store, Json.str(body, "card_user_num", "consume_point_cust_num"));
        if (member == null) {
            member = member(call.store, call.param("card_user_num"));
        }
        return member;
    }

    static String state(JsonObject member) {
        String state = Json.str(member, "card_state_name");
        return state == null ? STATE_ACTIVE : state;
    }

    static boolean revoked(JsonObject member) {
        return state(member).contains("回收");
    }

    static boolean expired(JsonObject member) {
        Date deadline = Json.parse(Json.str(member, "card_user_deadline"));
        return deadline != null && deadline.before(new Date());
    }

    /** Why the card can't be used for money or points now, or null when it can. */
    static String unusable(JsonObject member) {
        if (member == null) {
            return NOT_FOUND;
        }
        if (revoked(member)) {
            return "该卡已回收";
        }
        if (STATE_INIT.equals(state(member))) {
            return "该卡未发卡";
        }
        if (state(member).contains("挂失")) {
            return "该卡已挂失";
        }
        if (Json.boolOf(member, "card_user_locked", false)) {
            return "该卡已锁定";
        }
        if (expired(member)) {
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

    static void setPoint(JsonObject member, double point) {
        point = round(point);
        Number value = point == Math.floor(point) ? (Number) (long) point : (Number) point;
        member.add("card_point", Json.num(value));
        member.add("point", Json.num(value));
    }

    static JsonObject cardType(Store store, String code) {
        JsonObject type = code == null ? null : store.find("cardTypeParams", "type_code", code);
        if (type == null && code != null) {
            type = store.find("cardTypeParams", "id", code);
        }
        return type;
    }

    /** Points earned for money: money / per * value of the card type's rule (0 when none). */
    static double points(JsonObject type, double money, String perKey, String valueKey) {
        if (type == null) {
            return 0;
        }
        double per = num(type, perKey);
        return per <= 0 ? 0 : Math.floor(money / per * num(type, valueKey));
    }

    static void setType(JsonObject member, JsonObject type) {
        String code = Json.str(type, "type_code");
        member.addProperty("card_type", code);
        member.addProperty("card_user_type_code", code);
        member.addProperty("card_user_type_name", Json.str(type, "type_name"));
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

    static String operator(JsonObject body) {
        String o = Json.str(body, "operator", "deposit_operator", "relat_card_operator", "replace_card_operator",
                "card_modify_operator", "card_user_revoker", "consume_point_operator", "consume_operator", "card_user_operator");
        return o == null ? "" : o;
    }

    static String branchName(Store store, int branch) {
        JsonObject branchRow = store.branch(null, branch);
        return branchRow == null ? "" : Json.str(branchRow, "branch_name");
    }

    static JsonArray pubList(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list) {
            out.add(Json.pub(o));
        }
        return out;
    }

    static JsonObject record(Call call, String section, JsonObject member) {
        JsonObject record = new JsonObject();
        record.addProperty("card_user_num", Json.str(member, "card_user_num"));
        record.addProperty("system_book_code", call.book());
        record.addProperty("branch_num", call.branch());
        call.store.list(section).add(record);
        return record;
    }

    static void log(Call call, JsonObject member, String type, String memo) {
        JsonObject record = record(call, "cardLogs", member);
        record.addProperty("card_user_log_type", type);
        record.addProperty("card_user_log_time", Json.now());
        record.addProperty("card_user_log_branch_name", branchName(call.store, call.branch()));
        record.addProperty("card_user_log_operator", operator(call.obj()));
        record.addProperty("card_user_log_memo", memo);
    }

    Reply one(Call call, JsonObject member, boolean showRevoked) {
        if (member == null || (!showRevoked && revoked(member))) {
            return Reply.fail(NOT_FOUND);
        }
        return Reply.ok(Json.pub(member));
    }

    /** GET card.get?card_user_num&query_revoke_card|query_deadline_card: one card. */
    Reply cardGet(Call call) {
        JsonObject member = member(call.store, call.param("card_user_num"));
        if (member != null && expired(member) && !call.boolParam("query_deadline_card", true)) {
            member = null;
        }
        return one(call, member, call.boolParam("query_revoke_card", false));
    }

    /** GET card.phone.find?user_phone&query_deadline_card: the cards of a phone (revoked left out). */
    Reply phoneFind(Call call) {
        String phone = call.param("user_phone", "-");
        boolean deadline = call.boolParam("query_deadline_card", true);
        JsonArray out = new JsonArray();
        for (JsonElement e : call.store.list("members")) {
            JsonObject member = e.getAsJsonObject();
            boolean same = phone.equals(Json.str(member, "card_phone")) || phone.equals(Json.str(member, "phone"));
            if (same && !revoked(member) && (deadline || !expired(member))) {
                out.add(Json.pub(member));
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
        JsonObject member = member(call.store, call.param("card_user_num"));
        if (member == null) {
            return Reply.fail(NOT_FOUND);
        }
        Date lost = Json.parse(Json.str(member, "_loss_time"));
        if (!state(member).contains("挂失") || lost == null) {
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
            JsonObject coupon = e.getAsJsonObject();
            boolean mine = (!card.isEmpty() && Json.sameNumberOrText(card, Json.str(coupon, "ticket_send_detail_card_num")))
                    || (!customer.isEmpty() && Json.sameNumberOrText(customer, Json.str(coupon, "customer_id")));
            if (!mine) {
                continue;
            }
            boolean usable = couponUsable(coupon);
            if ((wanted == 1 && !usable) || (wanted == 2 && usable)) {
                continue;
            }
            JsonObject view = new JsonObject();
            for (String k : new String[]{"ticket_send_detail_valid_start", "ticket_send_detail_print_num", "ticket_send_detail_type",
                    "ticket_send_detail_value", "ticket_send_detail_valid_date", "ticket_send_detail_send_time"}) {
                view.add(k, coupon.get(k));
            }
            view.addProperty("valid_state_name", usable ? "未使用" : Json.str(coupon, "ticket_send_detail_state_name"));
            out.add(view);
        }
        return Reply.ok(out);
    }

    static boolean couponUsable(JsonObject coupon) {
        String state = Json.str(coupon, "ticket_send_detail_state_name");
        Date valid = Json.parse(Json.str(coupon, "ticket_send_detail_valid_date"));
        return (state == null || state.isEmpty() || "未使用".equals(state) || "已发送".equals(state))
                && Json.intOf(coupon, "ticket_send_state_code", 0) != 3 && (valid == null || !valid.before(new Date()));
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
        JsonObject member = member(call.store, Json.str(body, "card_user_num"));
        if (member != null && !STATE_INIT.equals(state(member))) {
            return Reply.fail("该卡已发卡");
        }
        JsonObject type = cardType(call.store, member != null ? Json.str(member, "card_type") : Json.str(body, "card_type"));
        if (type == null && call.store.list("cardTypeParams").size() > 0) {
            type = call.store.list("cardTypeParams").get(0).getAsJsonObject();
        }
        if (type == null) {
            return Reply.fail("卡类型不存在");
        }
        if (member == null) {
            member = newCard(call, type);
            member.addProperty("card_user_type", "电子卡");
        }
        String name = Json.str(body, "name", "user_name");
        member.addProperty("card_phone", phone);
        member.addProperty("phone", phone);
        member.addProperty("card_user_cust_name", name == null ? "" : name);
        member.addProperty("name", name == null ? "" : name);
        String sex = Json.str(body, "sex");
        member.addProperty("card_user_cust_sex", sex == null ? "" : sex);
        member.addProperty("sex", sex == null ? "" : sex);
        String birthday = Json.str(body, "birthday");
        member.addProperty("card_user_birth_date", birthday == null ? "" : birthday);
        if (Json.str(body, "open_id") != null && !Json.str(body, "open_id").isEmpty()) {
            member.addProperty("open_id", Json.str(body, "open_id"));
        }
        if (Json.str(body, "customer_id") != null && !Json.str(body, "customer_id").isEmpty()) {
            member.addProperty("customer_id", Json.str(body, "customer_id"));
        }
        member.addProperty("card_user_enroll_shop", call.branch());
        member.addProperty("card_user_date", Json.now());
        member.addProperty("card_state_name", STATE_ACTIVE);
        JsonObject record = record(call, "cardModifies", member);
        record.addProperty("card_user_register_date", Json.now());
        record.addProperty("card_user_register_type", "发卡");
        record.addProperty("card_user_register_operator", operator(body));
        record.addProperty("card_user_register_memo", "发卡 " + Json.str(member, "card_print_num"));
        return Reply.ok(Json.pub(member));
    }

    /** A new card record of the type, numbered after the highest card of the store. */
    static JsonObject newCard(Call call, JsonObject type) {
        int max = 30000;
        for (JsonElement e : call.store.list("members")) {
            max = Math.max(max, Json.intOf(e.getAsJsonObject(), "card_user_num", 0));
        }
        int num = call.store.next("card_user_num", max);
        JsonObject member = new JsonObject();
        member.addProperty("card_user_num", num);
        member.addProperty("card_print_num", "88" + String.format("%08d", num));
        setType(member, type);
        member.addProperty("card_user_type", "电子卡");
        member.add("card_user_type_discount", type.has("_discount") ? type.get("_discount") : Json.num(1));
        member.add("card_balance", Json.num(0));
        member.add("card_balance_present_money", Json.num(0));
        member.add("card_balance_total_deposit", Json.num(0));
        member.add("card_balance_total_consume", Json.num(0));
        setPoint(member, 0);
        member.addProperty("card_user_password", "");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, Json.intOf(type, "_deadline_years", 10));
        member.addProperty("card_user_deadline", Json.format(cal.getTime()));
        member.addProperty("card_state_name", STATE_INIT);
        member.addProperty("card_user_locked", false);
        member.addProperty("card_user_consume_count", 0);
        member.addProperty("card_user_deposit_count", 0);
        call.store.list("members").add(member);
        return member;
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
        JsonObject member = bodyMember(call);
        String why = unusable(member);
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
        double balance = num(member, "card_balance");
        if (money < 0 && balance + money < -0.001) {
            return Reply.fail("卡余额不足");
        }
        if (money > 0 && call.store.branch(null, call.branch()) != null && branchMoney(call) < money - 0.001
                && call.store.branch(null, call.branch()).has("_card_branch_money")) {
            return Reply.fail("门店储值余额不足");
        }
        double point = Json.doubleOf(body, "deposit_point") != null ? num(body, "deposit_point")
                : Math.signum(money) * points(cardType(call.store, Json.str(member, "card_type")), Math.abs(cash), "point_deposit_money", "point_deposit_value");
        double before = round(balance);
        balance = round(balance + money);
        member.add("card_balance", Json.num(balance));
        member.add("card_balance_present_money", Json.num(round(Math.max(0, num(member, "card_balance_present_money") + present))));
        member.add("card_balance_total_deposit", Json.num(round(num(member, "card_balance_total_deposit") + money)));
        member.addProperty("card_user_deposit_count", Json.intOf(member, "card_user_deposit_count", 0) + (money >= 0 ? 1 : -1));
        setPoint(member, Math.max(0, num(member, "card_point") + point));

        JsonObject deposit = record(call, "cardDeposits", member);
        deposit.addProperty("deposit_fid", fid);
        deposit.addProperty("branch_num", call.branch());
        deposit.add("shift_table_num", body.get("shift_table_num"));
        deposit.add("shift_table_bizday", body.get("shift_table_bizday"));
        deposit.add("deposit_cust_num", member.get("card_user_num"));
        deposit.add("deposit_card_type", member.get("card_type"));
        deposit.add("deposit_printed_num", member.get("card_print_num"));
        deposit.add("card_print_num", member.get("card_print_num"));
        deposit.add("card_phone", member.get("card_phone"));
        deposit.add("card_type", member.get("card_type"));
        deposit.add("deposit_cust_name", member.get("card_user_cust_name"));
        deposit.addProperty("deposit_category", Json.intOf(body, "deposit_category", 1));
        deposit.addProperty("deposit_type", money >= 0 ? "存款" : "反储值");
        deposit.add("deposit_cash", Json.num(round(cash)));
        deposit.add("deposit_money", Json.num(round(money)));
        deposit.add("deposit_present_money", Json.num(round(present)));
        deposit.add("deposit_point", Json.num(round(point)));
        deposit.add("deposit_balance", Json.num(before));
        deposit.addProperty("deposit_date", Json.now());
        deposit.addProperty("deposit_operator", operator(body));
        deposit.add("deposit_payment_type", body.get("deposit_payment_type"));
        deposit.add("deposit_payment_type_name", body.get("deposit_payment_type_name"));
        deposit.add("deposit_billref", body.get("deposit_billref"));
        deposit.add("deposit_memo", body.get("deposit_memo"));
        deposit.add("deposit_seller", body.get("deposit_seller"));
        deposit.add("deposit_machine", body.get("deposit_machine"));
        deposit.add("deposit_pay_no", body.get("deposit_pay_no"));
        deposit.add("account_bank_num", body.get("account_bank_num"));
        deposit.addProperty("deposit_branch_name", branchName(call.store, call.branch()));
        deposit.addProperty("deposit_count", Json.intOf(member, "card_user_deposit_count", 0));
        deposit.addProperty("deposit_repealed", false);
        deposit.addProperty("from_pos", true);
        deposit.addProperty("refund", money < 0);
        // a reverse deposit repeals the deposit it refunds, so that one is not refunded twice
        JsonObject refunded = money < 0 ? call.store.find("cardDeposits", "deposit_fid", Json.str(body, "deposit_old_fid")) : null;
        if (refunded != null) {
            refunded.addProperty("deposit_repealed", true);
        }
        return Reply.ok(Json.pub(deposit));
    }

    // ---- loss, replace, renew, revoke, upgrade, password ------------------------------------

    /** POST card.loss / card.unloss {card_user_num, ...}: reports the card lost or found again. */
    Reply loss(Call call, boolean lose) {
        JsonObject member = bodyMember(call);
        if (member == null) {
            return Reply.fail(NOT_FOUND);
        }
        if (revoked(member)) {
            return Reply.fail("该卡已回收");
        }
        boolean lost = state(member).contains("挂失");
        if (lose && lost) {
            return Reply.fail("该卡已挂失");
        }
        if (!lose && !lost) {
            return Reply.fail("该卡未挂失");
        }
        member.addProperty("card_state_name", lose ? STATE_LOST : STATE_ACTIVE);
        if (lose) {
            member.addProperty("_loss_time", Json.now());
        } else {
            member.remove("_loss_time");
        }
        JsonObject record = record(call, "cardLosses", member);
        record.addProperty("card_loss_operate_name", lose ? "挂失" : "解挂");
        record.addProperty("card_loss_operate_time", Json.now());
        record.addProperty("card_loss_branch_name", branchName(call.store, call.branch()));
        record.addProperty("card_loss_operator", operator(call.obj()));
        String memo = Json.str(call.obj(), "memo", "card_loss_memo");
        record.addProperty("card_loss_memo", memo == null ? "" : memo);
        return Reply.ok(Json.pub(member));
    }

    /**
     * POST card.replace {card_user_num, replace_card_new_printed_num, replace_card_new_physical_num,
     * replace_card_new_deadline, replace_card_money, replace_card_payment_type(_name), ...}: the
     * member moves to a new printed card number. Answers the ReplaceCard.
     */
    Reply replace(Call call) {
        JsonObject body = call.obj();
        JsonObject member = bodyMember(call);
        if (member == null) {
            return Reply.fail(NOT_FOUND);
        }
        if (revoked(member) || Json.boolOf(member, "card_user_locked", false)) {
            return Reply.fail(revoked(member) ? "该卡已回收" : "该卡已锁定");
        }
        String newPrint = Json.str(body, "replace_card_new_printed_num");
        if (newPrint == null || newPrint.trim().isEmpty()) {
            return Reply.fail("新卡号不能为空");
        }
        JsonObject other = byPrint(call.store, newPrint);
        if (other != null && other != member && !STATE_INIT.equals(state(other))) {
            return Reply.fail("新卡已被使用");
        }
        if (other != null && other != member) {
            call.store.list("members").remove(other);
        }
        JsonObject record = record(call, "cardReplaces", member);
        record.addProperty("replace_card_fid", fid("R"));
        record.add("replace_card_cust_num", member.get("card_user_num"));
        record.add("replace_card_old_printed_num", member.get("card_print_num"));
        record.add("replace_card_old_physical_num", member.get("physic_print_num"));
        record.add("replace_card_old_deadline", member.get("card_user_deadline"));
        record.addProperty("replace_card_new_printed_num", newPrint);
        record.add("replace_card_new_physical_num", body.get("replace_card_new_physical_num"));
        String deadline = Json.str(body, "replace_card_new_deadline");
        record.addProperty("replace_card_new_deadline", deadline == null || deadline.isEmpty() ? Json.str(member, "card_user_deadline") : deadline);
        record.addProperty("replace_card_operator", operator(body));
        record.add("replace_card_payment_type", body.get("replace_card_payment_type"));
        record.add("replace_card_payment_type_name", body.get("replace_card_payment_type_name"));
        record.add("replace_card_money", Json.num(round(num(body, "replace_card_money"))));
        record.add("replace_card_pay_no", body.get("replace_card_pay_no"));
        record.add("account_bank_num", body.get("account_bank_num"));
        record.add("shift_table_num", body.get("shift_table_num"));
        record.add("shift_table_bizday", body.get("shift_table_bizday"));
        record.addProperty("replace_card_operate_time", Json.now());
        record.addProperty("replace_card_branch_name", branchName(call.store, call.branch()));
        record.add("repalce_card_cust_name", member.get("card_user_cust_name"));
        record.add("replace_card_card_type", member.get("card_type"));
        record.addProperty("replace_card_machine", Json.str(body, "replace_card_machine") == null ? "" : Json.str(body, "replace_card_machine"));
        member.addProperty("card_print_num", newPrint);
        if (Json.str(body, "replace_card_new_physical_num") != null) {
            member.addProperty("physic_print_num", Json.str(body, "replace_card_new_physical_num"));
        }
        member.addProperty("card_user_deadline", Json.str(record, "replace_card_new_deadline"));
        member.addProperty("card_state_name", STATE_ACTIVE);
        member.remove("_loss_time");
        return Reply.ok(Json.pub(record));
    }

    /** POST card.relat {card_user_num, relat_card_new_deadline, relat_card_money, ...}: renews the card; answers the RelatCard. */
    Reply renew(Call call) {
        JsonObject body = call.obj();
        JsonObject member = bodyMember(call);
        if (member == null) {
            return Reply.fail(NOT_FOUND);
        }
        if (revoked(member) || state(member).contains("挂失")) {
            return Reply.fail(revoked(member) ? "该卡已回收" : "该卡已挂失");
        }
        Date to = Json.parse(Json.str(body, "relat_card_new_deadline"));
        if (to == null) {
            return Reply.fail("续卡日期不正确");
        }
        JsonObject record = record(call, "cardRelats", member);
        record.addProperty("relat_card_fid", fid("L"));
        record.add("relat_card_cust_num", member.get("card_user_num"));
        record.add("relat_card_printed_num", member.get("card_print_num"));
        record.add("relat_card_physical_num", member.get("physic_print_num"));
        record.add("relat_card_old_deadline", member.get("card_user_deadline"));
        record.addProperty("relat_card_new_deadline", Json.format(to));
        record.addProperty("relat_card_operator", operator(body));
        record.add("relat_card_payment_type", body.get("relat_card_payment_type"));
        record.add("relat_card_payment_type_name", body.get("relat_card_payment_type_name"));
        record.add("relat_card_money", Json.num(round(num(body, "relat_card_money"))));
        record.add("relat_card_pay_no", body.get("relat_card_pay_no"));
        record.add("account_bank_num", body.get("account_bank_num"));
        record.add("shift_table_num", body.get("shift_table_num"));
        record.add("shift_table_bizday", body.get("shift_table_bizday"));
        record.addProperty("relat_card_operate_time", Json.now());
        record.addProperty("relat_card_branch_name", branchName(call.store, call.branch()));
        record.add("relat_card_cust_name", member.get("card_user_cust_name"));
        record.add("relat_card_card_cype", member.get("card_type"));
        member.addProperty("card_user_deadline", Json.format(to));
        return Reply.ok(Json.pub(record));
    }

    /** POST card.revoke {card_user_num, card_user_revoker, revoke_reason}: takes the card back; it can't be used again. */
    Reply revoke(Call call) {
        JsonObject member = bodyMember(call);
        if (member == null) {
            return Reply.fail(NOT_FOUND);
        }
        if (revoked(member)) {
            return Reply.fail("该卡已回收");
        }
        member.addProperty("card_state_name", STATE_REVOKED);
        String reason = Json.str(call.obj(), "revoke_reason");
        log(call, member, "卡回收", reason == null ? "" : reason);
        return Reply.ok(null);
    }

    /** GET card.upgrade.get?card_type&card_user_num: the type the card may move up to (cardUpgrades), null when none. */
    Reply upgradeGet(Call call) {
        JsonObject member = member(call.store, call.param("card_user_num"));
        if (member == null) {
            return Reply.fail(NOT_FOUND);
        }
        String from = call.param("card_type", Json.str(member, "card_type"));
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
        JsonObject member = bodyMember(call);
        String why = unusable(member);
        if (why != null) {
            return Reply.fail(why);
        }
        String to = Json.str(call.obj(), "card_type");
        JsonObject rule = call.store.find("cardUpgrades", "card_type", Json.str(member, "card_type"));
        JsonObject type = cardType(call.store, to);
        if (rule == null || type == null || !Json.sameNumberOrText(to, Json.str(rule, "new_card_type"))) {
            return Reply.fail("不能升级到该卡类型");
        }
        String old = Json.str(member, "card_user_type_name");
        setType(member, type);
        if (type.has("_discount")) {
            member.add("card_user_type_discount", type.get("_discount"));
        }
        log(call, member, "卡升级", old + " -> " + Json.str(type, "type_name"));
        return Reply.ok("升级成功");
    }

    /** POST card.changepasswordV2 {card_user_num, password}: the card's new password (kept as md5). */
    Reply setPassword(Call call) {
        JsonObject member = bodyMember(call);
        if (member == null) {
            return Reply.fail(NOT_FOUND);
        }
        if (revoked(member) || state(member).contains("挂失")) {
            return Reply.fail(revoked(member) ? "该卡已回收" : "该卡已挂失");
        }
        String pwd = Json.str(call.obj(), "password");
        if (pwd == null || pwd.isEmpty()) {
            return Reply.fail("密码不能为空");
        }
        member.addProperty("card_user_password", md5(pwd));
        member.remove("_password_in_clear");
        log(call, member, "修改密码", "");
        return Reply.ok("");
    }

    /** POST card.modify {card_user_num, card_user_cust_name, card_user_phone, ...}: member data changed. */
    Reply modify(Call call) {
        JsonObject body = call.obj();
        JsonObject member = bodyMember(call);
        if (member == null) {
            return Reply.fail(NOT_FOUND);
        }
        StringBuilder memo = new StringBuilder();
        String[][] keys = {{"card_user_cust_name", "card_user_cust_name", "name"}, {"card_user_phone", "card_phone", "phone"},
                {"card_user_address", "card_user_address", null}, {"card_user_birth", "card_user_birth_date", null},
                {"card_user_cust_sex", "card_user_cust_sex", "sex"}, {"card_user_id_card_type", "card_user_id_card_type", null},
                {"card_user_id_card_num", "card_user_id_card_num", null}};
        for (String[] k : keys) {
            String value = Json.str(body, k[0]);
            if (value != null && !value.equals(Json.str(member, k[1]))) {
                memo.append(k[1]).append(": ").append(Json.str(member, k[1])).append(" -> ").append(value).append("; ");
                member.addProperty(k[1], value);
                if (k[2] != null) {
                    member.addProperty(k[2], value);
                }
            }
        }
        JsonObject record = record(call, "cardModifies", member);
        record.addProperty("card_user_register_date", Json.now());
        record.addProperty("card_user_register_type", "修改资料");
        record.addProperty("card_user_register_operator", operator(body));
        record.addProperty("card_user_register_memo", memo.toString());
        return Reply.ok(Json.pub(member));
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
        JsonObject member = newCard(call, type);
        member.addProperty("card_print_num", print);
        member.add("physic_print_num", body.get("card_user_physical_num"));
        member.addProperty("card_user_type", "IC卡");
        member.addProperty("card_user_enroll_shop", Json.intOf(body, "enroll_shop", call.branch()));
        return Reply.ok(Json.str(member, "card_user_num"));
    }

    /** POST card.update.storage {card_user_num}: an IC card becomes an electronic card. */
    Reply icToElectric(Call call) {
        JsonObject member = bodyMember(call);
        if (member == null) {
            return Reply.fail(NOT_FOUND);
        }
        if (!"IC卡".equals(Json.str(member, "card_user_type"))) {
            return Reply.fail("该卡不是IC卡");
        }
        member.addProperty("card_user_type", "电子卡");
        log(call, member, "IC卡转电子卡", "");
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
        JsonObject member = member(call.store, Json.str(body, "card_user_new_num"));
        if (member == null) {
            member = byPrint(call.store, Json.str(body, "card_user_new_print_num"));
        }
        if (member != null && !STATE_INIT.equals(state(member))) {
            return Reply.fail("新卡已被使用");
        }
        if (member == null) {
            member = newCard(call, type);
            String print = Json.str(body, "card_user_new_print_num");
            if (print != null && !print.isEmpty()) {
                member.addProperty("card_print_num", print);
            }
        }
        setType(member, type);
        String phone = Json.str(body, "user_phone");
        String name = Json.str(body, "user_name");
        member.addProperty("card_phone", phone == null ? Json.str(old, "phone") : phone);
        member.addProperty("phone", Json.str(member, "card_phone"));
        member.addProperty("card_user_cust_name", name == null ? Json.str(old, "name") : name);
        member.addProperty("name", Json.str(member, "card_user_cust_name"));
        member.addProperty("card_state_name", STATE_ACTIVE);
        member.addProperty("card_user_enroll_shop", Json.intOf(body, "enroll_shop", call.branch()));
        member.addProperty("card_user_date", Json.now());
        setPoint(member, Json.doubleOf(body, "card_user_temp_point") != null ? num(body, "card_user_temp_point") : num(old, "point"));
        old.addProperty("_moved", true);
        log(call, member, "老卡转新卡", "原卡 " + Json.str(old, "card_print_num"));
        return Reply.ok(Json.pub(member));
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
        JsonObject member = find(call.store, "card_phone", phone);
        return Reply.ok(member == null ? null : Json.pub(member));
    }

    /** POST card.change.enable / crm.setcustomerenablecoinwallet {card_user_num | customer_id, enabled}: the change wallet on or off. */
    Reply walletEnable(Call call) {
        JsonObject body = call.obj();
        boolean on = Json.str(body, "enabled") != null ? Json.boolOf(body, "enabled", false) : Json.boolOf(body, "customer_enable_coin_wallet", false);
        JsonObject member = bodyMember(call);
        JsonObject customer = call.store.find("crmCustomers", "customer_id", Json.str(body, "customer_id") == null ? "-" : Json.str(body, "customer_id"));
        if (member == null && customer == null) {
            return Reply.fail(NOT_FOUND);
        }
        for (JsonObject o : new JsonObject[]{member, customer}) {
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
        JsonObject member = bodyMember(call);
        if (member == null && lines.get(0).isJsonObject()) {
            member = member(call.store, Json.str(lines.get(0).getAsJsonObject(), "consume_point_cust_num", "card_user_num"));
        }
        String why = unusable(member);
        if (why != null) {
            return Reply.fail(why);
        }
        double total = 0;
        for (JsonElement e : lines) {
            total += num(e.getAsJsonObject(), "consume_point_point");
        }
        double have = num(member, "card_point");
        if (total > have + 0.001) {
            return Reply.fail("积分不足");
        }
        setPoint(member, have - total);
        JsonArray out = new JsonArray();
        String type = Json.str(body, "consume_point_type");
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject record = record(call, "cardPoints", member);
            String fid = fid("P");
            record.addProperty("consume_point_fid", fid);
            record.add("consume_point_point", Json.num(round(num(line, "consume_point_point"))));
            record.addProperty("amount", Json.str(line, "amount", "consume_point_amount") == null ? "1" : Json.str(line, "amount", "consume_point_amount"));
            record.add("consume_point_price", Json.num(round(num(line, "consume_point_price"))));
            record.add("consume_point_memo", line.get("consume_point_memo"));
            record.addProperty("item_num", Json.str(line, "item_num", "consume_point_item_num"));
            record.addProperty("item_name", Json.str(line, "item_name", "consume_point_item_name"));
            record.add("point_order_fid", line.has("point_order_fid") ? line.get("point_order_fid") : body.get("point_order_fid"));
            record.add("consume_point_ref_bill_no", line.has("consume_point_ref_bill_no") ? line.get("consume_point_ref_bill_no") : body.get("consume_point_ref_bill_no"));
            record.addProperty("consume_point_repealed", false);
            record.addProperty("consume_point_date", Json.now());
            record.add("consume_point_balance", Json.num(round(num(member, "card_point"))));
            record.addProperty("consume_point_operator", operator(body));
            String lineType = Json.str(line, "consume_point_type");
            record.addProperty("consume_point_type", lineType != null ? lineType : type == null ? "积分兑换物品" : type);
            JsonObject result = new JsonObject();
            result.addProperty("consume_point_fid", fid);
            result.addProperty("consume_point_item_num", Json.str(record, "item_num"));
            result.addProperty("consume_point_item_name", Json.str(record, "item_name"));
            out.add(result);
        }
        return Reply.ok(out);
    }

    /** GET pos.consumepoint.get?item_num&point_order_fid: how many of the goods were exchanged already (all cards). */
    Reply exchangedCount(Call call) {
        String item = call.param("item_num", "-");
        String order = call.param("point_order_fid", "");
        double count = 0;
        for (JsonElement e : call.store.list("cardPoints")) {
            JsonObject record = e.getAsJsonObject();
            if (Json.sameNumberOrText(item, Json.str(record, "item_num")) && (order.isEmpty() || order.equals(Json.str(record, "point_order_fid")))) {
                count += num(record, "amount") * Math.signum(num(record, "consume_point_point"));
            }
        }
        return Reply.ok(String.valueOf((int) count));
    }

    /**
     * POST card.point.deposit {card_user_num, consume_point_point, deposit_money, deposit_fid,
     * ...}: points become stored value. Answers the deposit number.
     */
    Reply pointToDeposit(Call call) {
        JsonObject body = call.obj();
        JsonObject member = bodyMember(call);
        String why = unusable(member);
        if (why != null) {
            return Reply.fail(why);
        }
        double points = num(body, "consume_point_point");
        double money = Json.doubleOf(body, "deposit_money") != null ? num(body, "deposit_money") : num(body, "consumePointMoney");
        if (points <= 0 || money <= 0) {
            return Reply.fail("兑换积分不正确");
        }
        if (points > num(member, "card_point") + 0.001) {
            return Reply.fail("积分不足");
        }
        setPoint(member, num(member, "card_point") - points);
        double before = round(num(member, "card_balance"));
        double balance = round(before + money);
        member.add("card_balance", Json.num(balance));
        member.add("card_balance_present_money", Json.num(round(num(member, "card_balance_present_money") + money)));
        String fid = Json.str(body, "deposit_fid");
        fid = fid == null || fid.isEmpty() ? fid("D") : fid;
        JsonObject deposit = record(call, "cardDeposits", member);
        deposit.addProperty("deposit_fid", fid);
        deposit.add("deposit_cust_num", member.get("card_user_num"));
        deposit.add("deposit_printed_num", member.get("card_print_num"));
        deposit.add("card_print_num", member.get("card_print_num"));
        deposit.addProperty("deposit_category", 1);
        deposit.addProperty("deposit_type", "积分转储值");
        deposit.add("deposit_cash", Json.num(0));
        deposit.add("deposit_money", Json.num(round(money)));
        deposit.add("deposit_present_money", Json.num(round(money)));
        deposit.add("deposit_point", Json.num(-points));
        deposit.add("deposit_balance", Json.num(before));
        deposit.addProperty("deposit_date", Json.now());
        deposit.addProperty("deposit_operator", operator(body));
        deposit.add("deposit_memo", body.get("point_deposit_memo"));
        deposit.addProperty("deposit_branch_name", branchName(call.store, call.branch()));
        JsonObject point = record(call, "cardPoints", member);
        point.addProperty("consume_point_fid", fid("P"));
        point.add("consume_point_point", Json.num(points));
        point.addProperty("amount", "1");
        point.addProperty("consume_point_type", "积分转储值");
        point.addProperty("consume_point_memo", "积分转储值 " + round(money));
        point.addProperty("consume_point_ref_bill_no", fid);
        point.addProperty("consume_point_date", Json.now());
        point.add("consume_point_balance", Json.num(num(member, "card_point")));
        point.addProperty("consume_point_operator", operator(body));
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
        JsonObject member = bodyMember(call);
        String why = unusable(member);
        double money = num(body, "consume_money");
        if (why != null && money > 0) {
            return Reply.fail(why);
        }
        if (member == null) {
            return Reply.fail(NOT_FOUND);
        }
        String order = Json.str(body, "consume_order_no");
        String uuid = Json.str(body, "consume_uuid");
        for (JsonElement e : call.store.list("cardConsumes")) {
            JsonObject record = e.getAsJsonObject();
            if (uuid != null && uuid.equals(Json.str(record, "_uuid"))) {
                return Reply.ok(Json.pub(record));
            }
        }
        double balance = num(member, "card_balance");
        if (money > balance + 0.001) {
            return Reply.fail("卡余额不足");
        }
        double present = Math.min(num(member, "card_balance_present_money"), Math.max(0, num(body, "consume_present_money")));
        double point = Json.doubleOf(body, "consume_point") != null ? num(body, "consume_point")
                : Math.signum(money) * points(cardType(call.store, Json.str(member, "card_type")), Math.abs(money), "point_money", "point_value");
        balance = round(balance - money);
        member.add("card_balance", Json.num(balance));
        member.add("card_balance_present_money", Json.num(round(num(member, "card_balance_present_money") - present)));
        member.add("card_balance_total_consume", Json.num(round(num(member, "card_balance_total_consume") + money)));
        member.addProperty("card_user_consume_count", Json.intOf(member, "card_user_consume_count", 0) + (money >= 0 ? 1 : 0));
        setPoint(member, Math.max(0, num(member, "card_point") + point));
        JsonObject record = record(call, "cardConsumes", member);
        record.addProperty("_uuid", uuid);
        record.addProperty("consume_order_no", order);
        record.addProperty("consume_type", money >= 0 ? "消费" : "退货");
        record.addProperty("consume_operator", operator(body));
        record.addProperty("consume_date", Json.now());
        record.add("consume_balance", Json.num(balance));
        record.add("consume_money", Json.num(round(money)));
        record.add("consume_point", Json.num(round(point)));
        record.add("consume_present_money", Json.num(round(present)));
        record.addProperty("consume_count", Json.intOf(member, "card_user_consume_count", 0));
        record.add("consume_bill_num", body.has("consume_bill_num") ? body.get("consume_bill_num") : new JsonPrimitive(order == null ? "" : order));
        record.add("consume_category", body.get("consume_category"));
        record.addProperty("consume_invoice", "0");
        return Reply.ok(Json.pub(record));
    }

    /** GET card.consumeorder.read?order_no&card_user_num: the card payment of an order, fail when there is none. */
    Reply consumeOrderRead(Call call) {
        String order = call.param("order_no", "-");
        String card = call.param("card_user_num", "");
        for (JsonElement e : call.store.list("cardConsumes")) {
            JsonObject record = e.getAsJsonObject();
            if (order.equals(Json.str(record, "consume_order_no")) && (card.isEmpty() || Json.sameNumberOrText(card, Json.str(record, "card_user_num")))) {
                return Reply.ok(Json.pub(record));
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
            JsonObject coupon = e.getAsJsonObject();
            String print = Json.str(coupon, "ticket_send_detail_print_num");
            JsonObject old = print == null ? null : call.store.find("ticketSendDetails", "ticket_send_detail_print_num", print);
            if (old != null) {
                call.store.list("ticketSendDetails").remove(old);
            }
            JsonObject copy = Json.copy(coupon);
            if (!copy.has("ticket_send_detail_state_name") || Json.str(copy, "ticket_send_detail_state_name") == null) {
                copy.addProperty("ticket_send_detail_state_name", "未使用");
            }
            call.store.list("ticketSendDetails").add(copy);
        }
        return Reply.ok(null);
    }

    /** POST card.ticket.invalid [{ticket_send_detail_print_num | ticket_send_detail_uuid}]: coupons made void. */
    Reply ticketInvalid(Call call) {
        int count = 0;
        for (JsonElement e : call.array()) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject coupon = call.store.find("ticketSendDetails", "ticket_send_detail_print_num",
                    Json.str(sent, "ticket_send_detail_print_num") == null ? "-" : Json.str(sent, "ticket_send_detail_print_num"));
            if (coupon == null && Json.str(sent, "ticket_send_detail_uuid") != null) {
                coupon = call.store.find("ticketSendDetails", "ticket_send_detail_uuid", Json.str(sent, "ticket_send_detail_uuid"));
            }
            if (coupon != null) {
                coupon.addProperty("ticket_send_detail_state_name", "已作废");
                count++;
            }
        }
        return count == 0 ? Reply.fail("未找到券") : Reply.ok(null);
    }

    // ---- records and branch limits ------------------------------------------------------------

    static Handler records(String section) {
        return c -> {
            String card = c.param("card_user_num", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : c.store.list(section)) {
                JsonObject record = e.getAsJsonObject();
                if (Json.sameNumberOrText(card, Json.str(record, "card_user_num"))) {
                    list.add(0, record);
                }
            }
            return Reply.ok(pubList(list));
        };
    }

    static double branchDeposits(Store store, int branch) {
        double sum = 0;
        for (JsonElement e : store.list("cardDeposits")) {
            JsonObject deposit = e.getAsJsonObject();
            if (Json.intOf(deposit, "branch_num", -1) == branch && !"积分转储值".equals(Json.str(deposit, "deposit_type"))) {
                sum += num(deposit, "deposit_money");
            }
        }
        return sum;
    }

    /** Stored value the branch may still sell: its "_card_branch_money" less what it sold. */
    static double branchMoney(Call call) {
        JsonObject branchRow = call.store.branch(null, call.branch());
        return branchRow == null ? 0 : num(branchRow, "_card_branch_money") - branchDeposits(call.store, call.branch());
    }

    /** GET pos.unsettlementcardtotal.read?branch_num: the balance on the cards enrolled at the branch. */
    Reply branchCardTotal(Call call) {
        double sum = 0;
        for (JsonElement e : call.store.list("members")) {
            JsonObject member = e.getAsJsonObject();
            if (Json.intOf(member, "card_user_enroll_shop", -1) == call.branch() && !revoked(member)) {
                sum += num(member, "card_balance");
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
        JsonObject view = customer == null ? new JsonObject() : Json.pubObj(customer);
        JsonArray cards = new JsonArray();
        if (customer != null) {
            for (JsonObject member : store.findAll("members", "customer_id", Json.str(customer, "customer_id"))) {
                if (!revoked(member)) {
                    cards.add(Json.pub(member));
                }
            }
        } else if (card != null) {
            cards.add(Json.pub(card));
            view.add("phone", card.get("card_phone"));
            view.add("name", card.get("card_user_cust_name"));
            view.add("sex", card.get("card_user_cust_sex"));
            view.add("point", card.get("card_point"));
            view.addProperty("level", "-1");
        }
        view.add("card_users", cards);
        JsonObject def = card != null ? Json.pubObj(card) : cards.size() > 0 ? cards.get(0).getAsJsonObject() : null;
        view.add("card_user", def);
        if (def != null) {
            view.add("default_card", def.get("card_user_num"));
        }
        return view;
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
            JsonObject member = e.getAsJsonObject();
            if (phone.equals(Json.str(member, "card_phone")) && !revoked(member)) {
                return Reply.ok(crmView(call.store, null, member));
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
            JsonObject customer = e.getAsJsonObject();
            String phone = Json.str(customer, "phone");
            if (phone != null && phone.endsWith(suffix)) {
                out.add(crmView(call.store, customer, null));
            }
        }
        return Reply.ok(out);
    }

    /** GET crm.analyse.read?customer_id: counts of what the customer's cards paid (VipAnalyseInfo). */
    Reply analyse(Call call) {
        JsonObject customer = customer(call.store, call.param("customer_id"));
        if (customer == null) {
            return Reply.fail(NOT_FOUND);
        }
        int count = 0;
        double money = 0;
        String last = null;
        for (JsonObject member : call.store.findAll("members", "customer_id", Json.str(customer, "customer_id"))) {
            for (JsonObject record : call.store.findAll("cardConsumes", "card_user_num", Json.str(member, "card_user_num"))) {
                count++;
                money += num(record, "consume_money");
                last = Json.str(record, "consume_date");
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

    static JsonObject newCustomer(Call call, JsonObject body) {
        String phone = Json.str(body, "phone");
        JsonObject customer = new JsonObject();
        customer.addProperty("customer_id", String.valueOf(call.store.next("customer_id", 70000 + call.store.list("crmCustomers").size())));
        customer.addProperty("phone", phone);
        customer.addProperty("name", Json.str(body, "name") == null ? "" : Json.str(body, "name"));
        customer.addProperty("sex", Json.str(body, "sex") == null ? "" : Json.str(body, "sex"));
        customer.addProperty("birth", Json.str(body, "birthday") == null ? "" : Json.str(body, "birthday"));
        customer.addProperty("level", "0");
        customer.addProperty("point", "0");
        customer.addProperty("create_time", Json.now());
        customer.addProperty("customer_enable_coin_wallet", false);
        customer.add("coin_wallet_balance", Json.num(0));
        call.store.list("crmCustomers").add(customer);
        return customer;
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
        JsonObject customer = phone == null ? null : call.store.find("crmCustomers", "phone", phone);
        if (customer == null) {
            if (phone == null || phone.isEmpty()) {
                return Reply.fail("手机号不能为空");
            }
            customer = newCustomer(call, body);
        }
        String level = Json.str(body, "level_id");
        if (level == null || level.isEmpty()) {
            return Reply.fail("会员等级不能为空");
        }
        Calendar cal = Calendar.getInstance();
        Date end = Json.parse(Json.str(customer, "level_deadline"));
        boolean renew = level.equals(Json.str(customer, "level")) && end != null && end.after(new Date());
        if (renew) {
            cal.setTime(end);
        }
        cal.add(Calendar.YEAR, 1);
        JsonObject purchase = new JsonObject();
        purchase.addProperty("uid", UUID.randomUUID().toString().replace("-", ""));
        purchase.addProperty("bill_no", Json.str(body, "bill_no") == null ? fid("C") : Json.str(body, "bill_no"));
        purchase.addProperty("customer_id", Json.str(customer, "customer_id"));
        purchase.addProperty("phone", Json.str(customer, "phone"));
        purchase.addProperty("level_id", level);
        purchase.addProperty("category_id", Json.str(body, "category_id"));
        purchase.addProperty("payment_type", Json.str(body, "payment_type"));
        purchase.addProperty("transaction_no", Json.str(body, "transaction_no"));
        purchase.add("received_money", Json.num(round(num(body, "money"))));
        purchase.add("refund_money", Json.num(round(num(body, "money"))));
        purchase.addProperty("bill_time", Json.now());
        purchase.addProperty("start_time", renew ? Json.format(end) : Json.now());
        purchase.addProperty("expire_time", Json.format(cal.getTime()));
        purchase.addProperty("_old_level", Json.str(customer, "level"));
        purchase.addProperty("_old_level_deadline", Json.str(customer, "level_deadline"));
        call.store.list("crmPurchases").add(purchase);
        customer.addProperty("level", level);
        customer.addProperty("level_deadline", Json.format(cal.getTime()));
        return Reply.ok(crmView(call.store, customer, null));
    }

    /** GET crm.purchase.read?uid: one purchase. */
    Reply purchaseRead(Call call) {
        JsonObject purchase = call.store.find("crmPurchases", "uid", call.param("uid", "-"));
        return purchase == null ? Reply.fail("未找到购买记录") : Reply.ok(Json.pub(purchase));
    }

    /**
     * POST crm.purchase.refund {uid, refund_money}: refunds a purchase (refund_money of the record
     * is what may still be refunded, 0 once refunded); the customer's level goes back.
     */
    Reply crmRefund(Call call) {
        JsonObject body = call.obj();
        JsonObject purchase = call.store.find("crmPurchases", "uid", Json.str(body, "uid") == null ? "-" : Json.str(body, "uid"));
        if (purchase == null) {
            return Reply.fail("未找到购买记录");
        }
        if (num(purchase, "refund_money") <= 0) {
            return Reply.fail("该记录已退款");
        }
        double money = Json.doubleOf(body, "refund_money") == null ? num(purchase, "refund_money") : num(body, "refund_money");
        if (money <= 0 || money > num(purchase, "refund_money") + 0.001) {
            return Reply.fail("退款金额不正确");
        }
        purchase.add("refund_money", Json.num(round(num(purchase, "refund_money") - money)));
        JsonObject customer = customer(call.store, Json.str(purchase, "customer_id"));
        if (customer != null) {
            customer.addProperty("level", Json.str(purchase, "_old_level") == null ? "0" : Json.str(purchase, "_old_level"));
            customer.addProperty("level_deadline", Json.str(purchase, "_old_level_deadline"));
        }
        return Reply.ok(null);
    }

    /** POST crm.deliver.card: card.deliver for a customer (the card joins the customer of the phone). */
    Reply crmDeliverCard(Call call) {
        JsonObject body = call.obj();
        String phone = Json.str(body, "phone");
        JsonObject customer = phone == null ? null : call.store.find("crmCustomers", "phone", phone);
        if (customer == null && phone != null && !phone.isEmpty()) {
            customer = newCustomer(call, body);
        }
        Reply reply = deliver(call);
        if (!reply.body().contains("\"code\":\"0\"")) {
            return reply;
        }
        JsonObject card = new JsonParser().parse(reply.body()).getAsJsonObject().getAsJsonObject("result");
        JsonObject member = member(call.store, Json.str(card, "card_user_num"));
        if (customer != null) {
            member.addProperty("customer_id", Json.str(customer, "customer_id"));
        }
        return Reply.ok(crmView(call.store, customer, member));
    }

    /** POST crm.bind.phone {card_user_num, phone}: the card joins the customer of the phone. */
    Reply crmBind(Call call) {
        JsonObject body = call.obj();
        JsonObject member = bodyMember(call);
        if (member == null) {
            return Reply.fail(NOT_FOUND);
        }
        if (state(member).contains("挂失") || revoked(member) || Json.boolOf(member, "card_user_locked", false)) {
            return Reply.fail("该卡不能绑定");
        }
        String phone = Json.str(body, "phone");
        JsonObject customer = phone == null ? null : call.store.find("crmCustomers", "phone", phone);
        if (customer == null) {
            if (phone == null || phone.isEmpty()) {
                return Reply.fail("手机号不能为空");
            }
            customer = newCustomer(call, body);
        }
        member.addProperty("customer_id", Json.str(customer, "customer_id"));
        member.addProperty("card_phone", phone);
        member.addProperty("phone", phone);
        log(call, member, "绑定会员", Json.str(customer, "customer_id"));
        return Reply.ok(crmView(call.store, customer, member));
    }

    /** POST crm.update {customer_id, name, sex, birth, phone}: customer data changed. */
    Reply crmUpdate(Call call) {
        JsonObject body = call.obj();
        JsonObject customer = customer(call.store, Json.str(body, "customer_id"));
        if (customer == null) {
            return Reply.fail(NOT_FOUND);
        }
        for (String k : new String[]{"name", "sex", "birth", "phone", "certificate_id", "certificate_type"}) {
            if (Json.str(body, k) != null) {
                customer.addProperty(k, Json.str(body, k));
            }
        }
        return Reply.ok(crmView(call.store, customer, null));
    }

    /** GET crm.optionaldeposit.get?card_type&card_user_num&branch_num: the deposit campaigns (a JSON string), null when none. */
    Reply campaigns(Call call) {
        JsonArray out = new JsonArray();
        String type = call.param("card_type", "");
        for (JsonElement e : call.store.list("depositCampaigns")) {
            JsonObject campaign = e.getAsJsonObject();
            if (Store.forBranch(campaign, null, call.branch()) && (Json.str(campaign, "type_code") == null || Json.str(campaign, "type_code").isEmpty()
                    || Json.sameNumberOrText(type, Json.str(campaign, "type_code")))) {
                out.add(Json.pub(campaign));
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
        JsonObject member = bodyMember(call);
        String why = unusable(member);
        if (why != null) {
            return Reply.fail(why);
        }
        String action = Json.str(body, "customer_action_id");
        JsonObject campaign = action == null ? null : call.store.find("depositCampaigns", "customer_action_id", action);
        if (campaign == null) {
            return Reply.fail("储值有礼活动不存在");
        }
        double money = num(body, "money");
        double point = num(body, "point_value");
        if (money >= num(campaign, "money") && money <= num(campaign, "right_money") && (Json.boolOf(campaign, "enable_gift_point", false) || point == 0)) {
            setPoint(member, num(member, "card_point") + point);
            log(call, member, "储值有礼", Json.str(campaign, "customer_action_name") + " 存款" + money + "元 赠送" + point + "积分");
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
