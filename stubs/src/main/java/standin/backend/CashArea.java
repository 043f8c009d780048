// Stand-in for the app's cloud backend (not reachable from here): the endpoints the cash tab calls
// that the other areas do not serve: coupons used on an order, points of a sale, promotion and
// marketing limits, credit clients, the aggregated online payment and the Alipay IoT order report.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Data it works on:
 * - member and anonymous coupons in "ticketSendDetails" (CouponsBean fields; the state code
 *   "ticket_send_state_code" 3 and "ticket_send_detail_state_name" "已使用" mark a used coupon, with
 *   the order in "ticket_send_detail_order_no");
 * - members in "members" (points in card_point / point), point records kept in "cardPoints";
 * - "redis" (key → value), promotion sales in "policySales" ({policy_fid, branch_num,
 *   policy_sale_amount}), marketing action counts in "actionAmounts" ({action_id, branch_num,
 *   amount});
 * - credit clients in "clients" (ClientUserBean fields, "_branch_nums", "_unclear_money" what the
 *   client owed before the 签单 payments of the uploaded orders);
 * - online payments in "onlinePayments", as OrderArea reads them for the payment query and
 *   refunds ({order_no, transaction_no, pay_type, buyer_user_id, total_amount (fen), pay_state 0,
 *   reverse_state 1, refunds}) plus what the payment answered;
 * - change-wallet movements in "cardChanges" (CardChange / CoinWalletDetailAdd as sent), the
 *   balance in the member's or CRM customer's "coin_wallet_balance";
 * - electronic platform tickets in "electronicTickets" ({ticket_code, ticket_type (the team type:
 *   抖音, 美团, 快手 ...), ticket_type_id, ticket_value, ticket_sale_value, ticket_valid_date,
 *   "_branch_nums", "_state" 未使用 / 已核销 / 已作废, relate_order_no});
 * - gift cards in "giftCards" ({user_card_number, balance}), their uses in "giftCardConsumes";
 * - package goods in "packageItems" (PackagePosItem);
 * - WeChat shopping receipts in "shoppingReceipts";
 * - Alipay IoT order reports in "iotOrders" as sent.
 */
public class CashArea implements Area {

    static final String PATH_PREFIX = "norvador.amazon.";
    static final String STATE_USED = "已使用";

    @Override
    public void register(Routes routes) {
        // coupons
        routes.on(PATH_PREFIX + "card.ticket.printnum", this::couponByPrintNum);
        routes.on(PATH_PREFIX + "coupon.use", this::couponUse);
        routes.on(PATH_PREFIX + "pos.ticketsenddetail.uploadanduse", this::couponUploadAndUse);
        // points of a sale
        routes.on(PATH_PREFIX + "card.point.upload", this::pointUpload);
        // limits
        routes.on(PATH_PREFIX + "redis.get", this::redisGet);
        routes.on(PATH_PREFIX + "redis.set", this::redisSet);
        routes.on(PATH_PREFIX + "pos.policy.sale.find", this::policySales);
        routes.on(PATH_PREFIX + "pos.action.amount.find", this::actionAmountFind);
        routes.on(PATH_PREFIX + "pos.action.amount.save", this::actionAmountSave);
        // credit clients
        routes.on(PATH_PREFIX + "pos.client.query", this::clientQuery);
        routes.on(PATH_PREFIX + "pos.client.unclear.money", this::clientUnclearMoney);
        // change wallet (零钱包) movements of a sale
        routes.on(PATH_PREFIX + "card.change.synchronize", this::walletByCard);
        routes.on(PATH_PREFIX + "crm.coinwallet.batchadd", this::walletByCustomer);
        // electronic platform tickets (抖音 / 美团 / 快手 ...)
        routes.on(PATH_PREFIX + "basic.ticket.find", c -> ticketState(c, false));
        routes.on(PATH_PREFIX + "basic.ticket.check", c -> ticketState(c, true));
        routes.on(PATH_PREFIX + "basic.consume.ticket", this::ticketConsume);
        routes.on(PATH_PREFIX + "basic.ticket.cancel", this::ticketCancel);
        // gift cards paid at the till
        routes.on(PATH_PREFIX + "giftcardconsume.save", this::giftCardConsume);
        routes.on(PATH_PREFIX + "giftcardconsume.find", this::giftCardConsumeFind);
        // package (组合包装) goods of the package print mode
        routes.on(PATH_PREFIX + "pos.package.save", this::packageSave);
        routes.on(PATH_PREFIX + "pos.package.read", this::packageRead);
        // aggregated online payment
        routes.on("norvador.allpay.pos.paybybarcode", this::payByBarcode);
        routes.on("norvador.allpay.pos.wechatshoppingreceipt", this::shoppingReceipt);
        // Alipay IoT order report (raw OkHttp, bare JSON answer)
        routes.open(BackendServer.IOT_ORDER_PATH, this::iotOrder);
    }

    // ---- coupons ------------------------------------------------------------------------------

    static JsonObject coupon(Store store, String printNum) {
        return printNum == null || printNum.isEmpty() ? null : store.find("ticketSendDetails", "ticket_send_detail_print_num", printNum);
    }

    static boolean used(JsonObject coupon) {
        return Json.intOf(coupon, "ticket_send_state_code", 0) == 3 || STATE_USED.equals(Json.str(coupon, "ticket_send_detail_state_name"));
    }

    /**
     * GET card.ticket.printnum?get_all&ticket_send_detail_print_num: the coupon (CouponsBean) with
     * that number; a used coupon comes back with state code 3, which the app refuses.
     */
    Reply couponByPrintNum(Call call) {
        JsonObject coupon = coupon(call.store, call.param("ticket_send_detail_print_num"));
        if (coupon == null) {
            return Reply.fail("消费券不存在");
        }
        JsonObject out = Json.pubObj(coupon);
        if (used(coupon)) {
            out.addProperty("ticket_send_state_code", 3);
        }
        return Reply.ok(out);
    }

    /**
     * POST coupon.use {system_book_code, branch_num, order_no, order_money, tickets[{
     * ticket_send_detail_uuid, ticket_send_detail_print_num, deduction_money ...}]}: the member's
     * named coupons are used by the order. A coupon used by another order refuses the whole call;
     * the same order again is answered as done.
     */
    Reply couponUse(Call call) {
        JsonObject body = call.obj();
        String order = Json.str(body, "order_no");
        JsonArray tickets = Json.arr(body, "tickets");
        if (order == null || tickets.size() == 0) {
            return Reply.fail("券数据为空");
        }
        JsonObject[] found = new JsonObject[tickets.size()];
        for (int i = 0; i < tickets.size(); i++) {
            JsonObject sent = tickets.get(i).getAsJsonObject();
            JsonObject coupon = null;
            String uuid = Json.str(sent, "ticket_send_detail_uuid");
            if (uuid != null) {
                coupon = call.store.find("ticketSendDetails", "ticket_send_detail_uuid", uuid);
            }
            if (coupon == null) {
                coupon = coupon(call.store, Json.str(sent, "ticket_send_detail_print_num"));
            }
            if (coupon == null) {
                return Reply.fail("消费券不存在:" + Json.str(sent, "ticket_send_detail_print_num"));
            }
            if (used(coupon) && !order.equals(Json.str(coupon, "ticket_send_detail_order_no"))) {
                return Reply.fail("消费券已使用:" + Json.str(coupon, "ticket_send_detail_print_num"));
            }
            found[i] = coupon;
        }
        for (int i = 0; i < found.length; i++) {
            markUsed(found[i], order, tickets.get(i).getAsJsonObject(), body);
        }
        return Reply.ok(null);
    }

    /**
     * POST pos.ticketsenddetail.uploadanduse {system_book_code, branch_num, shift_table_num,
     * shift_table_bizday, card_user_num, customer_id, order_no, tickets[...]}: anonymous coupons
     * used by the order; a coupon the server does not know yet is recorded as issued and used.
     */
    Reply couponUploadAndUse(Call call) {
        JsonObject body = call.obj();
        String order = Json.str(body, "order_no");
        JsonArray tickets = Json.arr(body, "tickets");
        if (order == null || tickets.size() == 0) {
            return Reply.fail("券数据为空");
        }
        for (JsonElement e : tickets) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject coupon = coupon(call.store, Json.str(sent, "ticket_send_detail_print_num"));
            if (coupon != null && used(coupon) && !order.equals(Json.str(coupon, "ticket_send_detail_order_no"))) {
                return Reply.fail("消费券已使用:" + Json.str(coupon, "ticket_send_detail_print_num"));
            }
        }
        for (JsonElement e : tickets) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject coupon = coupon(call.store, Json.str(sent, "ticket_send_detail_print_num"));
            if (coupon == null) {
                coupon = Json.copy(sent);
                if (Json.str(coupon, "ticket_send_detail_uuid") == null) {
                    coupon.addProperty("ticket_send_detail_uuid", UUID.randomUUID().toString().replace("-", ""));
                }
                coupon.addProperty("ticket_send_detail_card_num", Json.str(body, "card_user_num"));
                coupon.addProperty("ticket_send_detail_send_time", Json.now());
                call.store.list("ticketSendDetails").add(coupon);
            }
            markUsed(coupon, order, sent, body);
        }
        return Reply.ok(null);
    }

    static void markUsed(JsonObject coupon, String order, JsonObject use, JsonObject body) {
        coupon.addProperty("ticket_send_state_code", 3);
        coupon.addProperty("ticket_send_detail_state_name", STATE_USED);
        coupon.addProperty("ticket_send_detail_order_no", order);
        coupon.addProperty("ticket_send_detail_use_time", Json.now());
        coupon.addProperty("ticket_send_detail_use_branch", Json.str(body, "branch_num"));
        if (use.has("deduction_money")) {
            coupon.add("ticket_send_detail_deduction_money", use.get("deduction_money"));
        }
    }

    // ---- points -------------------------------------------------------------------------------

    /**
     * POST card.point.upload {branch_num, cardPointDetailV2DTOS[ClientPoint]}: each record adds its
     * client_point_balance (negative when points were spent) to the member's points; a record
     * already uploaded (same client_point_fid or uuid) is not counted twice. A record that would take
     * a member below zero refuses the whole call.
     */
    Reply pointUpload(Call call) {
        JsonArray points = Json.arr(call.obj(), "cardPointDetailV2DTOS");
        if (points.size() == 0) {
            return Reply.fail("积分数据为空");
        }
        JsonObject[] members = new JsonObject[points.size()];
        for (int i = 0; i < points.size(); i++) {
            JsonObject detail = points.get(i).getAsJsonObject();
            JsonObject member = call.store.find("members", "card_user_num", Json.str(detail, "card_user_num"));
            if (member == null && Json.str(detail, "customer_id") != null) {
                member = call.store.find("members", "customer_id", Json.str(detail, "customer_id"));
            }
            if (member == null) {
                return Reply.fail("查询无对应会员");
            }
            if (!known(call.store, detail) && point(member) + num(detail, "client_point_balance") < -0.001) {
                return Reply.fail("会员积分不足");
            }
            members[i] = member;
        }
        for (int i = 0; i < points.size(); i++) {
            JsonObject detail = points.get(i).getAsJsonObject();
            if (known(call.store, detail)) {
                continue;
            }
            double now = round(point(members[i]) + num(detail, "client_point_balance"));
            VipArea.setPoint(members[i], now);
            JsonObject kept = Json.copy(detail);
            kept.addProperty("card_user_num", Json.str(members[i], "card_user_num"));
            kept.add("point_balance", Json.num(now));
            kept.addProperty("_uploaded", Json.now());
            call.store.list("cardPoints").add(kept);
        }
        return Reply.ok(null);
    }

    static boolean known(Store store, JsonObject detail) {
        String fid = Json.str(detail, "client_point_fid");
        String uuid = Json.str(detail, "client_point_uuid");
        for (JsonElement e : store.list("cardPoints")) {
            JsonObject record = e.getAsJsonObject();
            if ((fid != null && fid.equals(Json.str(record, "client_point_fid"))) || (uuid != null && uuid.equals(Json.str(record, "client_point_uuid")))) {
                return true;
            }
        }
        return false;
    }

    static double point(JsonObject member) {
        Double d = Json.doubleOf(member, "card_point", "point");
        return d == null ? 0 : d;
    }

    // ---- limits -------------------------------------------------------------------------------

    /** GET redis.get?redis_key: the value stored under the key, "" when none. */
    Reply redisGet(Call call) {
        String key = call.param("redis_key");
        if (key == null || key.isEmpty()) {
            return Reply.fail("redis_key不能为空");
        }
        String value = Json.str(call.store.obj("redis"), key);
        return Reply.ok(value == null ? "" : value);
    }

    /** POST redis.set {redis_key, redis_value, redis_time}: stores the value. */
    Reply redisSet(Call call) {
        JsonObject body = call.obj();
        String key = Json.str(body, "redis_key");
        if (key == null || key.isEmpty()) {
            return Reply.fail("redis_key不能为空");
        }
        call.store.obj("redis").addProperty(key, Json.str(body, "redis_value"));
        return Reply.ok(null);
    }

    /**
     * POST pos.policy.sale.find [{policy_fid, policy_type, branch_num, branch_limit}]: how much of
     * each limited promotion has been sold (PromotionResponsBean), over all branches or, with
     * branch_limit, in the branch.
     */
    Reply policySales(Call call) {
        JsonArray out = new JsonArray();
        for (JsonElement e : call.array()) {
            JsonObject sent = e.getAsJsonObject();
            String fid = Json.str(sent, "policy_fid");
            boolean byBranch = Json.boolOf(sent, "branch_limit", false);
            int branch = Json.intOf(sent, "branch_num", call.branch());
            double sold = 0;
            for (JsonObject s : call.store.findAll("policySales", "policy_fid", fid == null ? "-" : fid)) {
                if (!byBranch || Json.intOf(s, "branch_num", -1) == branch) {
                    sold += num(s, "policy_sale_amount");
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("policy_fid", fid);
            result.add("policy_sale_amount", Json.num(round(sold)));
            out.add(result);
        }
        return Reply.ok(out);
    }

    /**
     * GET pos.action.amount.find?branch_num&action_id&action_branch_limit&action_total_limit: how
     * many times the marketing action has given out its coupons, in the branch and in all
     * (MarketActionCountLimitBean).
     */
    Reply actionAmountFind(Call call) {
        String action = call.param("action_id");
        if (action == null || action.isEmpty()) {
            return Reply.fail("action_id不能为空");
        }
        int branch = call.branch();
        int inBranch = 0;
        int total = 0;
        for (JsonObject a : call.store.findAll("actionAmounts", "action_id", action)) {
            total += Json.intOf(a, "amount", 0);
            if (Json.intOf(a, "branch_num", -1) == branch) {
                inBranch += Json.intOf(a, "amount", 0);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("action_id", action);
        result.addProperty("action_branch_amount", inBranch);
        result.addProperty("action_total_amount", total);
        return Reply.ok(result);
    }

    /**
     * POST pos.action.amount.save {action_id, branch_num, action_branch_limit, action_total_limit}:
     * counts one more use of the action; refused when a limit is reached.
     */
    Reply actionAmountSave(Call call) {
        JsonObject body = call.obj();
        String action = Json.str(body, "action_id");
        if (action == null || action.isEmpty()) {
            return Reply.fail("action_id不能为空");
        }
        int branch = Json.intOf(body, "branch_num", call.branch());
        int inBranch = 0;
        int total = 0;
        JsonObject row = null;
        for (JsonObject a : call.store.findAll("actionAmounts", "action_id", action)) {
            total += Json.intOf(a, "amount", 0);
            if (Json.intOf(a, "branch_num", -1) == branch) {
                inBranch += Json.intOf(a, "amount", 0);
                row = a;
            }
        }
        int branchLimit = Json.intOf(body, "action_branch_limit", 0);
        int totalLimit = Json.intOf(body, "action_total_limit", 0);
        if ((branchLimit > 0 && inBranch >= branchLimit) || (totalLimit > 0 && total >= totalLimit)) {
            return Reply.fail("营销活动已达数量限制");
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("action_id", action);
            row.addProperty("branch_num", branch);
            row.addProperty("amount", 0);
            call.store.list("actionAmounts").add(row);
        }
        row.addProperty("amount", Json.intOf(row, "amount", 0) + 1);
        return Reply.ok(null);
    }

    // ---- credit clients -----------------------------------------------------------------------

    /**
     * GET pos.client.query?var&branch_num&client_fid: the credit clients (ClientUserBean) of the
     * branch whose fid is client_fid, or whose name, phone or fid contains var.
     */
    Reply clientQuery(Call call) {
        String var = call.param("var", "");
        String fid = call.param("client_fid", "");
        int branch = call.branch();
        JsonArray out = new JsonArray();
        for (JsonElement e : call.store.list("clients")) {
            JsonObject client = e.getAsJsonObject();
            if (!Store.forBranch(client, null, branch)) {
                continue;
            }
            boolean match = !fid.isEmpty() ? fid.equals(Json.str(client, "client_fid"))
                    : !var.isEmpty() && (contains(client, "client_name", var) || contains(client, "client_phone", var) || contains(client, "client_fid", var));
            if (match) {
                out.add(Json.pub(client));
            }
        }
        return Reply.ok(out);
    }

    /**
     * GET pos.client.unclear.money?client_fid&branch_num: what the client still owes, its
     * "_unclear_money" and the 签单 payments of the orders uploaded since.
     */
    Reply clientUnclearMoney(Call call) {
        JsonObject client = call.store.find("clients", "client_fid", call.param("client_fid", "-"));
        if (client == null) {
            return Reply.fail("客户不存在");
        }
        double owed = num(client, "_unclear_money");
        for (JsonObject o : call.store.orders().values()) {
            for (JsonElement p : Json.arr(o, "payments")) {
                JsonObject pay = p.getAsJsonObject();
                if ("签单".equals(Json.str(pay, "paymentPayBy")) && Json.str(client, "client_fid").equals(Json.str(pay, "clientFid"))) {
                    owed += num(pay, "paymentMoney");
                }
            }
        }
        return Reply.ok(Json.num(round(owed)));
    }

    static boolean contains(JsonObject o, String key, String part) {
        String value = Json.str(o, key);
        return value != null && value.contains(part);
    }

    // ---- aggregated online payment ------------------------------------------------------------

    /** The book whose aggregated-payment app id is appId. */
    static JsonObject payBook(Store store, String appId) {
        for (JsonElement e : store.list("books")) {
            JsonObject book = e.getAsJsonObject();
            if (book.has("_pay") && appId != null && appId.equals(Json.str(book.getAsJsonObject("_pay"), "app_id"))) {
                return book;
            }
        }
        return null;
    }

    /**
     * POST allpay.pos.paybybarcode (header orderNo) PayResultRequest {app_id, out_sub_id, order_no,
     * money (fen), items, barcode (AES/ECB of the pay code with the book's secret, base64, when
     * barcode_encrypted), order_type, operator, source, date, random, sign = md5("appId=..&outSubId=
     * ..&orderNo=..&random=..&date=..&key=secret")}: the customer's pay code is charged. Codes of 16
     * to 24 digits pay: 10–15 WeChat, 25–30 Alipay, 62 UnionPay QuickPass; others are refused. The
     * same order number paid again answers the earlier payment. The answer (under "data") carries
     * sign = md5("orderNo=" + order_no + "&key=" + secret), which the app checks.
     */
    Reply payByBarcode(Call call) {
        JsonObject body = call.obj();
        JsonObject book = payBook(call.store, Json.str(body, "app_id"));
        if (book == null) {
            return Reply.failData("10001", "商户不存在");
        }
        String secret = Json.str(book.getAsJsonObject("_pay"), "secret");
        String orderNo = Json.str(body, "order_no");
        String content = "appId=" + Json.str(body, "app_id") + "&outSubId=" + Json.str(body, "out_sub_id") + "&orderNo=" + orderNo
                + "&random=" + Json.str(body, "random") + "&date=" + (Json.str(body, "date") == null ? "" : Json.str(body, "date").trim())
                + "&key=" + secret;
        if (!md5(content).equalsIgnoreCase(String.valueOf(Json.str(body, "sign")))) {
            return Reply.failData("10002", "签名错误");
        }
        if (orderNo == null || orderNo.isEmpty()) {
            return Reply.failData("10003", "订单号不能为空");
        }
        JsonObject earlier = call.store.find("onlinePayments", "order_no", orderNo);
        if (earlier != null) {
            return Reply.data(answer(earlier, secret));
        }
        int money = Json.intOf(body, "money", 0);
        if (money <= 0) {
            return Reply.failData("10004", "支付金额必须大于0");
        }
        String code = Json.str(body, "barcode");
        if (Json.boolOf(body, "barcode_encrypted", false)) {
            code = decrypt(code, secret);
        }
        String payType = payType(code);
        if (payType == null) {
            return Reply.failData("20001", "付款码无效");
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("order_no", orderNo);
        pay.addProperty("transaction_no", "T" + Json.today("yyyyMMddHHmmss") + call.store.next("onlinePay", 1000));
        pay.addProperty("channel_transaction_no", "C" + UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        pay.addProperty("pay_type", payType);
        pay.addProperty("buyer_user_id", "buyer" + code.substring(code.length() - 4));
        pay.addProperty("total_amount", money);
        pay.addProperty("pay_state", 0);
        pay.addProperty("reverse_state", 1);
        pay.add("refunds", new JsonArray());
        pay.addProperty("book_code", Json.str(book, "system_book_code"));
        pay.addProperty("order_type", Json.str(body, "order_type"));
        pay.add("items", Json.arr(body, "items"));
        pay.addProperty("paid_time", Json.now());
        call.store.list("onlinePayments").add(pay);
        return Reply.data(answer(pay, secret));
    }

    /** The payment as the app reads it (PayResultBean) with the sign it checks. */
    static JsonObject answer(JsonObject pay, String secret) {
        JsonObject out = new JsonObject();
        out.addProperty("order_no", Json.str(pay, "order_no"));
        out.addProperty("transaction_no", Json.str(pay, "transaction_no"));
        out.addProperty("channelTransactionNo", Json.str(pay, "channel_transaction_no"));
        out.addProperty("channel_transaction_no", Json.str(pay, "channel_transaction_no"));
        out.addProperty("pay_type", Json.str(pay, "pay_type"));
        out.addProperty("buyer_user_id", Json.str(pay, "buyer_user_id"));
        out.addProperty("receiptAmount", Json.intOf(pay, "total_amount", 0));
        out.addProperty("buyerPayAmount", Json.intOf(pay, "total_amount", 0));
        out.addProperty("refund_amount", 0);
        out.addProperty("pay_state", Json.intOf(pay, "pay_state", 1));
        out.addProperty("reverse_state", Json.intOf(pay, "reverse_state", 1));
        out.addProperty("sign", md5("orderNo=" + Json.str(pay, "order_no") + "&key=" + secret));
        return out;
    }

    static String payType(String code) {
        if (code == null || !code.matches("\\d{16,24}")) {
            return null;
        }
        int head = Integer.parseInt(code.substring(0, 2));
        if (head >= 10 && head <= 15) {
            return "微信支付";
        }
        if (head >= 25 && head <= 30) {
            return "支付宝";
        }
        if (head == 62) {
            return "云闪付";
        }
        return null;
    }

    static String decrypt(String base64, String secret) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(base64));
            int length = plain.length;
            while (length > 0 && plain[length - 1] == 0) {
                length--;
            }
            return new String(plain, 0, length, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- change wallet ------------------------------------------------------------------------

    /**
     * POST card.change.synchronize [CardChange {card_change_fid, card_user_num, customer_id,
     * card_change_type 存零钱包 / 取零钱包, card_change_money, card_change_bill_num ...}]: change put into
     * or taken from the member card's wallet. A movement already received (same fid) is not counted
     * twice; taking more than the wallet holds refuses the whole call.
     */
    Reply walletByCard(Call call) {
        return wallet(call, "card_change_fid", "card_change_type", "card_change_money", "card_change_balance");
    }

    /** POST crm.coinwallet.batchadd [CoinWalletDetailAdd]: the same for the CRM customer's wallet. */
    Reply walletByCustomer(Call call) {
        return wallet(call, "coin_wallet_detail_fid", "coin_wallet_detail_type", "coin_wallet_detail_money", "coin_wallet_detail_balance");
    }

    private Reply wallet(Call call, String fidKey, String typeKey, String moneyKey, String balanceKey) {
        JsonArray moves = call.array();
        if (moves.size() == 0) {
            return Reply.fail("零钱包数据为空");
        }
        JsonObject[] owners = new JsonObject[moves.size()];
        java.util.Map<JsonObject, Double> after = new java.util.HashMap<>();
        for (int i = 0; i < moves.size(); i++) {
            JsonObject move = moves.get(i).getAsJsonObject();
            JsonObject owner = Json.intOf(move, "card_user_num", 0) > 0 ? call.store.find("members", "card_user_num", Json.str(move, "card_user_num")) : null;
            if (owner == null && Json.str(move, "customer_id") != null) {
                owner = call.store.find("crmCustomers", "customer_id", Json.str(move, "customer_id"));
                if (owner == null) {
                    owner = call.store.find("members", "customer_id", Json.str(move, "customer_id"));
                }
            }
            if (owner == null) {
                return Reply.fail("查询无对应会员");
            }
            owners[i] = owner;
            if (call.store.find("cardChanges", fidKey, Json.str(move, fidKey) == null ? "-" : Json.str(move, fidKey)) != null) {
                continue;
            }
            double balance = after.containsKey(owner) ? after.get(owner) : num(owner, "coin_wallet_balance");
            double money = Math.abs(num(move, moneyKey));
            balance += String.valueOf(Json.str(move, typeKey)).startsWith("取") ? -money : money;
            if (balance < -0.001) {
                return Reply.fail("零钱包余额不足");
            }
            after.put(owner, balance);
        }
        for (int i = 0; i < moves.size(); i++) {
            JsonObject move = moves.get(i).getAsJsonObject();
            if (call.store.find("cardChanges", fidKey, Json.str(move, fidKey) == null ? "-" : Json.str(move, fidKey)) != null) {
                continue;
            }
            double money = Math.abs(num(move, moneyKey));
            double balance = round(num(owners[i], "coin_wallet_balance") + (String.valueOf(Json.str(move, typeKey)).startsWith("取") ? -money : money));
            owners[i].add("coin_wallet_balance", Json.num(balance));
            JsonObject kept = Json.copy(move);
            kept.add(balanceKey, Json.num(balance));
            kept.addProperty("_received", Json.now());
            call.store.list("cardChanges").add(kept);
        }
        return Reply.ok(null);
    }

    // ---- electronic tickets -------------------------------------------------------------------

    static JsonObject eTicket(Call call, String code, String type) {
        for (JsonObject t : call.store.findAll("electronicTickets", "ticket_code", code == null ? "-" : code)) {
            if (type == null || type.isEmpty() || type.equals(Json.str(t, "ticket_type"))) {
                return t;
            }
        }
        return null;
    }

    /** The ticket as the app reads it (TicketJsonResult); ticket_status false when it can't be used. */
    static JsonObject ticketView(JsonObject ticket, int branch) {
        JsonObject out = Json.pubObj(ticket);
        String state = Json.str(ticket, "_state") == null ? "未使用" : Json.str(ticket, "_state");
        java.util.Date valid = Json.parse(Json.str(ticket, "ticket_valid_date"));
        boolean expired = valid != null && valid.before(Json.parse(Json.today("yyyy-MM-dd")));
        boolean usable = "未使用".equals(state) && !expired && Store.forBranch(ticket, null, branch);
        out.addProperty("ticket_status", usable);
        out.addProperty("ticket_status_msg", expired ? "已过期" : !Store.forBranch(ticket, null, branch) ? "该券不适用本门店" : state);
        out.addProperty("ticket_msg", state);
        out.addProperty("coupon_cancel_status", "已作废".equals(state));
        return out;
    }

    /**
     * GET basic.ticket.find / basic.ticket.check?team_type&branch_num&ticket_print_num: the
     * platform ticket with that code (TicketJsonResult); check also answers a used ticket (with
     * the order that used it) where find refuses it.
     */
    Reply ticketState(Call call, boolean check) {
        JsonObject ticket = eTicket(call, call.param("ticket_print_num"), call.param("team_type"));
        if (ticket == null) {
            return Reply.fail("未查询到该券");
        }
        JsonObject view = ticketView(ticket, call.branch());
        if (!check && !view.get("ticket_status").getAsBoolean()) {
            return Reply.fail("该券不可用:" + Json.str(view, "ticket_status_msg"));
        }
        return Reply.ok(view);
    }

    /**
     * POST basic.consume.ticket {system_book_code, branch_num, order_no, coupon_count, platform,
     * ticket {ticket_send_detail_print_num ...}, tickets [...]}: the tickets are used by the order
     * (ConsumeElectronicJsonResult with the codes used); one that is not usable refuses the call.
     */
    Reply ticketConsume(Call call) {
        JsonObject body = call.obj();
        String order = Json.str(body, "order_no");
        String platform = Json.str(body, "platform");
        JsonArray asked = Json.arr(body, "tickets");
        if (asked.size() == 0 && body.has("ticket") && body.get("ticket").isJsonObject()) {
            asked.add(body.getAsJsonObject("ticket"));
        }
        if (order == null || asked.size() == 0) {
            return Reply.fail("券数据为空");
        }
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : asked) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject ticket = eTicket(call, Json.str(sent, "ticket_send_detail_print_num"), platform);
            if (ticket == null) {
                return Reply.fail("未查询到该券:" + Json.str(sent, "ticket_send_detail_print_num"));
            }
            boolean again = "已核销".equals(Json.str(ticket, "_state")) && order.equals(Json.str(ticket, "relate_order_no"));
            if (!again && !ticketView(ticket, Json.intOf(body, "branch_num", call.branch())).get("ticket_status").getAsBoolean()) {
                return Reply.fail("该券不可用:" + Json.str(ticket, "ticket_code"));
            }
            found.add(ticket);
        }
        JsonArray codes = new JsonArray();
        for (JsonObject t : found) {
            t.addProperty("_state", "已核销");
            t.addProperty("relate_order_no", order);
            t.addProperty("_used", Json.now());
            codes.add(Json.str(t, "ticket_code"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("ticket_send_detail_print_num", Json.str(found.get(0), "ticket_code"));
        out.add("coupon_codes", codes);
        out.addProperty("ticket_status", "已核销");
        out.addProperty("ticket_status_msg", "核销成功");
        out.add("ticket_value", Json.num(Json.intOf(found.get(0), "ticket_value", 0)));
        out.add("ticket_sale_value", Json.num(Json.intOf(found.get(0), "ticket_sale_value", 0)));
        out.addProperty("ticket_code", Json.str(found.get(0), "ticket_code"));
        return Reply.ok(out);
    }

    /** GET basic.ticket.cancel?team_type&branch_num&ticket_print_num: a used ticket is given back. */
    Reply ticketCancel(Call call) {
        JsonObject ticket = eTicket(call, call.param("ticket_print_num"), call.param("team_type"));
        if (ticket == null) {
            return Reply.fail("未查询到该券");
        }
        if (!"已核销".equals(Json.str(ticket, "_state"))) {
            return Reply.fail("该券未核销");
        }
        ticket.addProperty("_state", "未使用");
        ticket.remove("relate_order_no");
        return Reply.ok(null);
    }

    // ---- gift cards ---------------------------------------------------------------------------

    /**
     * POST giftcardconsume.save GiftCardConsumeRequest {user_card_number, cardId, payCardCode,
     * amount, trade_no, relation_payment_no, ama_branch_num, book_code, operation_user ...}: the
     * gift card pays the amount; a known card (section giftCards) must hold it. The same payment
     * number again is answered as done.
     */
    Reply giftCardConsume(Call call) {
        JsonObject body = call.obj();
        String payment = Json.str(body, "relation_payment_no");
        if (payment == null || payment.isEmpty()) {
            return Reply.fail("支付流水号不能为空");
        }
        if (call.store.find("giftCardConsumes", "relation_payment_no", payment) != null) {
            return Reply.ok(null);
        }
        double amount = num(body, "amount");
        JsonObject card = call.store.find("giftCards", "user_card_number", Json.str(body, "user_card_number") == null ? "-" : Json.str(body, "user_card_number"));
        if (card != null) {
            if (num(card, "balance") + 0.001 < amount) {
                return Reply.fail("礼品卡余额不足");
            }
            card.add("balance", Json.num(round(num(card, "balance") - amount)));
        }
        JsonObject kept = Json.copy(body);
        kept.addProperty("_received", Json.now());
        call.store.list("giftCardConsumes").add(kept);
        return Reply.ok(null);
    }

    /** GET giftcardconsume.find?relation_order_no&relation_payment_no: the gift card uses recorded. */
    Reply giftCardConsumeFind(Call call) {
        JsonArray out = new JsonArray();
        for (JsonElement e : call.store.list("giftCardConsumes")) {
            JsonObject consume = e.getAsJsonObject();
            if (Json.sameNumberOrText(Json.str(consume, "trade_no"), call.param("relation_order_no", "-"))
                    && (call.param("relation_payment_no") == null || Json.sameNumberOrText(Json.str(consume, "relation_payment_no"), call.param("relation_payment_no")))) {
                out.add(Json.pub(consume));
            }
        }
        return Reply.ok(out);
    }

    // ---- package goods ------------------------------------------------------------------------

    /**
     * POST pos.package.save PackagePosItem: stores (or replaces) the package by its code and branch;
     * a new package (sent without a code) is numbered here, 18 digits (the till reads a code of 16
     * or more digits as a package).
     */
    Reply packageSave(Call call) {
        JsonObject body = call.obj();
        String code = Json.str(body, "package_item_code");
        if ((code == null || code.isEmpty()) && Json.arr(body, "details").size() > 0) {
            code = String.format("%018d", 200000000000000000L + call.store.next("packageItemCode", 1));
            body.addProperty("package_item_code", code);
        }
        if (code == null || code.isEmpty() || Json.arr(body, "details").size() == 0) {
            return Reply.fail("包装数据不完整");
        }
        int branch = Json.intOf(body, "branch_num", call.branch());
        JsonArray kept = call.store.list("packageItems");
        for (int i = 0; i < kept.size(); i++) {
            JsonObject packageItem = kept.get(i).getAsJsonObject();
            if (code.equals(Json.str(packageItem, "package_item_code")) && Json.intOf(packageItem, "branch_num", -1) == branch) {
                kept.remove(i);
                break;
            }
        }
        JsonObject copy = Json.copy(body);
        if (Json.str(copy, "package_item_id") == null) {
            copy.addProperty("package_item_id", UUID.randomUUID().toString().replace("-", ""));
        }
        copy.addProperty("create_time", Json.now());
        kept.add(copy);
        return Reply.ok(Json.pub(copy));
    }

    /** GET pos.package.read?branch_num&package_item_code: the package of that code in the branch. */
    Reply packageRead(Call call) {
        String code = call.param("package_item_code", "-");
        for (JsonElement e : call.store.list("packageItems")) {
            JsonObject packageItem = e.getAsJsonObject();
            if (code.equals(Json.str(packageItem, "package_item_code")) && Json.intOf(packageItem, "branch_num", -1) == call.branch()) {
                return Reply.ok(Json.pub(packageItem));
            }
        }
        return Reply.fail("未查询到该包装条码");
    }

    /**
     * POST allpay.pos.wechatshoppingreceipt {app_id, order_no, merchant_path, order_type, date,
     * random, sign ...}: the receipt of a WeChat-paid order, kept for an order that was paid.
     */
    Reply shoppingReceipt(Call call) {
        JsonObject body = call.obj();
        String orderNo = Json.str(body, "order_no");
        if (orderNo == null || call.store.find("onlinePayments", "order_no", orderNo) == null) {
            return Reply.failData(Reply.FAIL, "订单不存在");
        }
        JsonObject kept = Json.copy(body);
        kept.addProperty("_received", Json.now());
        call.store.list("shoppingReceipts").add(kept);
        return Reply.data(null);
    }

    // ---- Alipay IoT ---------------------------------------------------------------------------

    /**
     * POST iot/order PosOrderIOT {system_book_code, branch_num, branch_name, order_no, order_date,
     * shift_table_bizday, device_biztid, order_total_money, order_payment_money, ..., details[{
     * item_name, item_bar_code, item_price, item_qty}]}: the order shown on the IoT device is kept
     * (a report of the same order replaces the earlier one). Answers bare JSON {code, msg}.
     */
    Reply iotOrder(Call call) {
        JsonObject body = call.obj();
        JsonObject answer = new JsonObject();
        String orderNo = Json.str(body, "order_no");
        String book = Json.str(body, "system_book_code");
        if (orderNo == null || orderNo.isEmpty() || Json.arr(body, "details").size() == 0) {
            answer.addProperty("code", Reply.FAIL);
            answer.addProperty("msg", "订单数据不完整");
            return Reply.json(answer);
        }
        if (call.store.book(book) == null || call.store.branch(book, Json.intOf(body, "branch_num", -1)) == null) {
            answer.addProperty("code", Reply.FAIL);
            answer.addProperty("msg", "门店不存在");
            return Reply.json(answer);
        }
        JsonArray kept = call.store.list("iotOrders");
        for (int i = 0; i < kept.size(); i++) {
            if (orderNo.equals(Json.str(kept.get(i).getAsJsonObject(), "order_no"))) {
                kept.remove(i);
                break;
            }
        }
        JsonObject copy = Json.copy(body);
        copy.addProperty("_received", Json.now());
        kept.add(copy);
        answer.addProperty("code", Reply.OK);
        answer.addProperty("msg", "成功");
        return Reply.json(answer);
    }

    // ---- numbers ------------------------------------------------------------------------------

    static double num(JsonObject o, String key) {
        Double d = Json.doubleOf(o, key);
        return d == null ? 0 : d;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
