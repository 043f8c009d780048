// Stand-in for the app's cloud backend (not reachable from here): the order lookups of the order
// query and return screens, answered from the orders the app uploaded (UploadArea), and the online
// orders (OMS) of the shop, held in the section "onlineOrders" and changed as the till asks.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploaded orders are kept as the app sent them (keys in the app's camel case, or snake case; both
 * are read). A return order names its original in orderRefBillno; what it returned is taken off
 * the original when the original is read again, so the return screen only offers what is left, and
 * an order with nothing left is refused.
 *
 * Online payments ("onlinePayments", written by the payment endpoint or a test): {order_no,
 * transaction_no, pay_type, buyer_user_id, total_amount (cents), pay_state (0 paid, 1 waiting, 2
 * closed), reverse_state (1 standing, 0 reversed), refunds [{refund_no, refund_money}]}; a refund
 * is taken only up to what is left of the payment.
 *
 * Online orders ("onlineOrders") have the fields the app's Oms reads (id, display_order_id,
 * platform, status, shipping_type, receiver_phone, ama_store_id, order_items [{id, ama_item_id,
 * num, received ...}] ...) plus "book_code", and the server's own "_notified" (counted as new by
 * countOrder until cleared). Status: up to 18 waiting, 28 verified (picked up / shipped).
 */
public class OrderArea implements Area {

    static final int PAGE_SIZE = 20;
    static final int VERIFIED = 28;

    @Override
    public void register(Routes routes) {
        routes.on("norvador.amazon.pos.posorder.read", this::readOrder);
        routes.on("norvador.amazon.pos.posorder.external.read", this::readExternal);
        routes.on("norvador.amazon.pos.posorder.find", this::findOrders);

        routes.on("norvador.allpay.pos.appeal", call -> payState(call, false));
        routes.on("norvador.allpay.pos.refundappeal", call -> payState(call, true));
        routes.on("norvador.allpay.pos.refund", this::refund);
        routes.on("norvador.amazon.crm.ticket.refund", this::ticketRefund);
        routes.on("norvador.mercury.coupon.cancelCoupons", this::cancelGiftCoupons);

        routes.on("norvador.mercury.onlineorder.findorder", this::omsFind);
        routes.on("norvador.mercury.onlineorder.statistics", this::omsStatistics);
        routes.on("norvador.mercury.onlineorder.markpickup", this::omsMarkPickup);
        routes.on("norvador.mercury.onlineorder.itemreceive", this::omsItemReceive);
        routes.on("norvador.mercury.onlineorder.incrprintcount", this::omsPrintCount);
        routes.onPrefix("shop_order/orders/", this::omsOrderAction);
        routes.openPrefix(BackendServer.OMS_COUNT_PATH, this::omsCounter);
    }

    // ---- uploaded orders -------------------------------------------------------------------------

    /** A field of an uploaded order or detail, under its camel-case name or its snake-case form. */
    static String field(JsonObject o, String camel) {
        return Json.str(o, camel, snake(camel));
    }

    static double num(JsonObject o, String camel) {
        Double d = Json.doubleOf(o, camel, snake(camel));
        return d == null ? 0 : d;
    }

    static String snake(String camel) {
        StringBuilder b = new StringBuilder();
        for (char c : camel.toCharArray()) {
            if (Character.isUpperCase(c)) {
                b.append('_').append(Character.toLowerCase(c));
            } else {
                b.append(c);
            }
        }
        return b.toString();
    }

    static JsonArray details(JsonObject order) {
        JsonArray details = Json.arr(order, "posOrderDetails");
        return details.size() > 0 ? details : Json.arr(order, "pos_order_details");
    }

    /** The orders of the book that name this one as their original (its returns). */
    static List<JsonObject> returnsOf(Store store, String orderNo) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.orders().values()) {
            if (orderNo.equals(field(o, "orderRefBillno")) && !orderNo.equals(Store.orderNo(o))) {
                out.add(o);
            }
        }
        return out;
    }

    /** The detail's key: item and grade (a return copies the lines of its original). */
    static String lineKey(JsonObject detail) {
        return field(detail, "itemNum") + "/" + (field(detail, "itemGradeNum") == null ? "0" : field(detail, "itemGradeNum"));
    }

    /**
     * The order as the app reads it, less what its returns took back: each line's amount and money
     * are lowered by the returned amount; lines returned in full are left out.
     */
    static JsonObject remaining(Store store, JsonObject order) {
        JsonObject out = Json.pubObj(order);
        Map<String, Double> returned = new HashMap<>();
        for (JsonObject ret : returnsOf(store, Store.orderNo(order))) {
            for (JsonElement e : details(ret)) {
                JsonObject detail = e.getAsJsonObject();
                returned.merge(lineKey(detail), Math.abs(num(detail, "orderDetailAmount")), Double::sum);
            }
        }
        if (returned.isEmpty()) {
            return out;
        }
        JsonArray left = new JsonArray();
        String key = out.has("posOrderDetails") ? "posOrderDetails" : "pos_order_details";
        for (JsonElement e : details(out)) {
            JsonObject detail = e.getAsJsonObject();
            double amount = num(detail, "orderDetailAmount");
            double back = Math.min(amount, returned.getOrDefault(lineKey(detail), 0d));
            returned.computeIfPresent(lineKey(detail), (k, v) -> v - back);
            if (amount - back <= 0.0001) {
                continue;
            }
            if (back > 0) {
                double share = (amount - back) / amount;
                for (String money : new String[]{"orderDetailAmount", "orderDetailMoney", "orderDetailPaymentMoney"}) {
                    String k = detail.has(money) ? money : snake(money);
                    if (detail.has(k)) {
                        detail.addProperty(k, "orderDetailAmount".equals(money) ? amount - back : num(detail, money) * share);
                    }
                }
            }
            left.add(detail);
        }
        out.add(key, left);
        return out;
    }

    /** GET pos.posorder.read?order_no: one uploaded order with its details and payments. */
    Reply readOrder(Call call) {
        String no = call.param("order_no", "");
        JsonObject order = call.store.order(no);
        if (order == null || !Store.forBranch(order, "_branch_num", call.branch())) {
            return Reply.fail("无此订单");
        }
        JsonObject out = remaining(call.store, order);
        if (!returnsOf(call.store, no).isEmpty() && details(out).size() == 0) {
            return Reply.fail("该订单已退货，请勿重复退货");
        }
        return Reply.ok(out);
    }

    /** GET pos.posorder.external.read?out_trade_no: the orders carrying that external or payment number. */
    Reply readExternal(Call call) {
        String no = call.param("out_trade_no", "");
        JsonArray out = new JsonArray();
        for (JsonObject o : call.store.orders().values()) {
            if (no.isEmpty() || !Store.forBranch(o, "_branch_num", call.branch())) {
                continue;
            }
            boolean match = no.equals(field(o, "orderExternalNo")) || no.equals(field(o, "orderPayNo"));
            for (JsonElement p : Json.arr(o, "payments").size() > 0 ? Json.arr(o, "payments") : Json.arr(o, "payment_list")) {
                JsonObject pay = p.getAsJsonObject();
                match |= no.equals(field(pay, "paymentBillNo")) || no.equals(field(pay, "transactionNo"));
            }
            if (match) {
                out.add(remaining(call.store, o));
            }
        }
        return Reply.ok(out);
    }

    /**
     * GET pos.posorder.find?type&search_order_key&order_vip_phone&order_source_type&page_index: type
     * 1 finds orders whose number contains the key, type 2 the orders of the member phone; newest
     * first, PAGE_SIZE a page (page_index from 1).
     */
    Reply findOrders(Call call) {
        int type = call.intParam("type", 1);
        String key = call.param("search_order_key", "");
        String phone = call.param("order_vip_phone", "");
        String source = call.param("order_source_type", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : call.store.orders().values()) {
            if (!Store.forBranch(o, "_branch_num", call.branch())) {
                continue;
            }
            String no = Store.orderNo(o);
            boolean match = type == 2 ? !phone.isEmpty() && phone.equals(field(o, "orderCardPhone"))
                    : !key.isEmpty() && no != null && no.contains(key);
            String orderSource = field(o, "orderSource");
            if (match && !source.isEmpty() && !"0".equals(source) && !source.equals(orderSource)) {
                match = false;
            }
            if (match) {
                found.add(0, o);
            }
        }
        int page = Math.max(1, call.intParam("page_index", 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < found.size() && i < page * PAGE_SIZE; i++) {
            out.add(remaining(call.store, found.get(i)));
        }
        return Reply.ok(out);
    }

    // ---- online payments: result queries and refunds ---------------------------------------------

    static JsonObject payment(Store store, String orderNo) {
        return orderNo == null ? null : store.find("onlinePayments", "order_no", orderNo);
    }

    static int refunded(JsonObject pay) {
        int sum = 0;
        for (JsonElement e : Json.arr(pay, "refunds")) {
            sum += Json.intOf(e.getAsJsonObject(), "refund_money", 0);
        }
        return sum;
    }

    /**
     * POST allpay.pos.appeal / refundappeal (PayResultRequest {order_no, refund_no ...}): the state
     * of the payment of the order (PayResultBean under data); refund_amount is what was refunded,
     * or for refundappeal what the refund with that number took back.
     */
    Reply payState(Call call, boolean refund) {
        JsonObject body = call.obj();
        JsonObject pay = payment(call.store, Json.str(body, "order_no"));
        if (pay == null) {
            return Reply.failData(Reply.FAIL, "订单不存在");
        }
        JsonObject out = new JsonObject();
        out.addProperty("order_no", Json.str(pay, "order_no"));
        out.addProperty("transaction_no", Json.str(pay, "transaction_no"));
        out.addProperty("pay_type", Json.str(pay, "pay_type"));
        out.addProperty("buyer_user_id", Json.str(pay, "buyer_user_id"));
        out.addProperty("pay_state", Json.intOf(pay, "pay_state", 1));
        out.addProperty("reverse_state", Json.intOf(pay, "reverse_state", 1));
        out.addProperty("receiptAmount", Json.intOf(pay, "total_amount", 0));
        out.addProperty("buyerPayAmount", Json.intOf(pay, "total_amount", 0));
        int back = refunded(pay);
        if (refund) {
            back = 0;
            for (JsonElement e : Json.arr(pay, "refunds")) {
                if (String.valueOf(Json.str(e.getAsJsonObject(), "refund_no")).equals(Json.str(body, "refund_no"))) {
                    back += Json.intOf(e.getAsJsonObject(), "refund_money", 0);
                }
            }
        }
        out.addProperty("refund_amount", back);
        return Reply.data(out);
    }

    /**
     * POST allpay.pos.refund (PayQuitRequest {order_no, refund_no, refund_money (cents)}): refunds
     * that much of the paid payment, at most what is left; a refund number is taken once.
     */
    Reply refund(Call call) {
        JsonObject body = call.obj();
        JsonObject pay = payment(call.store, Json.str(body, "order_no"));
        if (pay == null || Json.intOf(pay, "pay_state", 1) != 0 || Json.intOf(pay, "reverse_state", 1) == 0) {
            return Reply.failData(Reply.FAIL, "原支付订单不存在或未支付");
        }
        String refundNo = Json.str(body, "refund_no");
        int money = Json.intOf(body, "refund_money", 0);
        for (JsonElement e : Json.arr(pay, "refunds")) {
            if (String.valueOf(Json.str(e.getAsJsonObject(), "refund_no")).equals(refundNo)) {
                return Reply.failData(Reply.FAIL, "退款单号重复");
            }
        }
        if (money <= 0 || money > Json.intOf(pay, "total_amount", 0) - refunded(pay)) {
            return Reply.failData(Reply.FAIL, "退款金额超过可退金额");
        }
        JsonArray refunds = Json.arr(pay, "refunds");
        JsonObject refund = new JsonObject();
        refund.addProperty("refund_no", refundNo);
        refund.addProperty("refund_money", money);
        refund.addProperty("time", Json.now());
        refunds.add(refund);
        pay.add("refunds", refunds);
        JsonObject out = new JsonObject();
        out.addProperty("refund_no", refundNo);
        out.addProperty("refund_state", 0);
        return Reply.data(out);
    }

    // ---- coupons a returned sale gave out --------------------------------------------------------

    /**
     * POST crm.ticket.refund {order_no, shift_table_bizday, branch_num, items}: the coupons the sale
     * gave out ("ticketSendDetails" of ticket_send_detail_order_no) are taken back (invalid).
     */
    Reply ticketRefund(Call call) {
        String orderNo = Json.str(call.obj(), "order_no");
        if (orderNo == null || orderNo.isEmpty()) {
            return Reply.fail("订单号不能为空");
        }
        int count = 0;
        for (JsonObject coupon : call.store.findAll("ticketSendDetails", "ticket_send_detail_order_no", orderNo)) {
            if (!Json.boolOf(coupon, "ticket_send_detail_invalid", false)) {
                coupon.addProperty("ticket_send_detail_invalid", true);
                coupon.addProperty("_refunded", Json.now());
                count++;
            }
        }
        return Reply.ok(count);
    }

    /**
     * GET mercury.coupon.cancelCoupons?book_code&order_no: the pay-gift coupons the order earned
     * ("payGiftCoupons" of order_no) are cancelled.
     */
    Reply cancelGiftCoupons(Call call) {
        String orderNo = call.param("order_no", "");
        int count = 0;
        for (JsonObject coupon : call.store.findAll("payGiftCoupons", "order_no", orderNo)) {
            if (!Json.boolOf(coupon, "cancelled", false)) {
                coupon.addProperty("cancelled", true);
                count++;
            }
        }
        return Reply.data(count);
    }

    // ---- online orders (OMS) ---------------------------------------------------------------------

    static JsonObject oms(Store store, String id) {
        return id == null ? null : store.find("onlineOrders", "id", id);
    }

    /** Whether the online order may be handled by the branch: its store, or one of its allowed branches. */
    static boolean forStore(JsonObject oms, int branch) {
        if (branch < 0) {
            return true;
        }
        String store = Json.str(oms, "ama_store_id");
        if (store != null && Json.sameNumberOrText(store, String.valueOf(branch))) {
            return true;
        }
        String allowed = Json.str(oms, "allowed_branch_nums");
        if (allowed != null) {
            for (String allowedBranch : allowed.replaceAll("[\\[\\]\" ]", "").split(",")) {
                if (allowedBranch.equals(String.valueOf(branch))) {
                    return true;
                }
            }
        }
        return store == null || "0".equals(store) || "-1".equals(store);
    }

    static boolean selfPick(JsonObject oms) {
        return Json.intOf(oms, "shipping_type", 0) == 2;
    }

    static boolean done(JsonObject oms) {
        return Json.intOf(oms, "status", 0) >= 23;
    }

    /** The OMS state filter of OMSBean: 1 to pick up, 2 to ship, 4 shipped, 5 picked up. */
    static boolean inState(JsonObject oms, Integer state) {
        if (state == null) {
            return true;
        }
        switch (state) {
            case 1:
                return selfPick(oms) && !done(oms);
            case 2:
                return !selfPick(oms) && !done(oms);
            case 4:
                return !selfPick(oms) && done(oms);
            case 5:
                return selfPick(oms) && done(oms);
            default:
                return true;
        }
    }

    /** The orders a findorder / statistics body selects, ignoring the state filter. */
    static List<JsonObject> select(Call call, JsonObject body) {
        int branch = Json.intOf(body, "branch_num", call.branch());
        String book = Json.str(body, "book_code");
        String display = Json.str(body, "display_order_id");
        String phone = Json.str(body, "phone");
        String orderId = Json.str(body, "order_id");
        JsonArray platforms = Json.arr(body, "platform");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : call.store.list("onlineOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (book != null && Json.str(o, "book_code") != null && !book.equals(Json.str(o, "book_code"))) {
                continue;
            }
            if (!forStore(o, branch)) {
                continue;
            }
            if (display != null && !display.isEmpty() && !display.equals(Json.str(o, "display_order_id"))) {
                continue;
            }
            if (phone != null && !phone.isEmpty() && !phone.equals(Json.str(o, "receiver_phone"))) {
                continue;
            }
            if (orderId != null && !orderId.isEmpty() && !orderId.equals(Json.str(o, "id"))) {
                continue;
            }
            if (platforms.size() > 0 && !Json.contains(platforms, String.valueOf(Json.intOf(o, "platform", 0)))) {
                continue;
            }
            out.add(o);
        }
        return out;
    }

    /** POST onlineorder.findorder (OMSBean): the matching online orders, one page. */
    Reply omsFind(Call call) {
        JsonObject body = call.obj();
        Integer state = body.has("state") && !body.get("state").isJsonNull() ? Json.intOf(body, "state", 0) : null;
        int perPage = Json.intOf(body, "per_page", 200);
        int page = Math.max(1, Json.intOf(body, "page", 1));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : select(call, body)) {
            if (inState(o, state)) {
                found.add(o);
            }
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * perPage; i < found.size() && i < page * perPage; i++) {
            out.add(Json.pub(found.get(i)));
        }
        return Reply.data(out);
    }

    /** POST onlineorder.statistics: the counts of the state buttons. */
    Reply omsStatistics(Call call) {
        int pick = 0, ship = 0, picked = 0, shipped = 0;
        List<JsonObject> found = select(call, call.obj());
        for (JsonObject o : found) {
            if (inState(o, 1)) {
                pick++;
            } else if (inState(o, 2)) {
                ship++;
            } else if (inState(o, 4)) {
                shipped++;
            } else if (inState(o, 5)) {
                picked++;
            }
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("wait_pick_count", pick);
        counts.addProperty("wait_ship_count", ship);
        counts.addProperty("pick_count", picked);
        counts.addProperty("ship_count", shipped);
        counts.addProperty("total_count", found.size());
        return Reply.data(counts);
    }

    /**
     * POST onlineorder.markpickup (ReceiveBean {order_id, line_item_ids, book_code, branch_num,
     * operator, source}): the lines are received; once every line is, the order is picked up
     * (status 28) and is_shipped is true.
     */
    Reply omsMarkPickup(Call call) {
        JsonObject body = call.obj();
        JsonObject o = oms(call.store, Json.str(body, "order_id"));
        if (o == null) {
            return Reply.failData(Reply.FAIL, "订单不存在");
        }
        if (!forStore(o, Json.intOf(body, "branch_num", call.branch()))) {
            return Reply.failData(Reply.FAIL, "单据不属于当前门店");
        }
        if (done(o)) {
            return Reply.failData(Reply.FAIL, "订单已完成");
        }
        String ids = Json.str(body, "line_item_ids");
        boolean all = true;
        for (JsonElement e : Json.arr(o, "order_items")) {
            JsonObject item = e.getAsJsonObject();
            if (ids != null && ("," + ids + ",").contains("," + Json.str(item, "id") + ",")) {
                item.addProperty("received", true);
            }
            all &= Json.boolOf(item, "received", false) || Json.boolOf(item, "is_giveaway", false);
        }
        if (all) {
            finish(o, Json.str(body, "operator"));
        }
        JsonObject result = new JsonObject();
        result.addProperty("is_shipped", all);
        return Reply.data(result);
    }

    static void finish(JsonObject o, String operator) {
        o.addProperty("status", VERIFIED);
        o.addProperty("verify_user_info", operator);
        o.addProperty("_verified", Json.now());
    }

    /** GET onlineorder.itemreceive?book_code&code&received: marks the line with that bar code. */
    Reply omsItemReceive(Call call) {
        String code = call.param("code", "");
        for (JsonElement e : call.store.list("onlineOrders")) {
            for (JsonElement i : Json.arr(e.getAsJsonObject(), "order_items")) {
                JsonObject item = i.getAsJsonObject();
                if (code.equals(Json.str(item, "bar_code")) || code.equals(Json.str(item, "id"))) {
                    item.addProperty("received", call.boolParam("received", true));
                    return Reply.data(null);
                }
            }
        }
        return Reply.failData(Reply.FAIL, "商品不存在");
    }

    /**
     * POST onlineorder.incrprintcount {book_code, order_ids}: one more print of each order; the app
     * names an order as platform + "_" + display_order_id (e.g. "1_WX20240601001").
     */
    Reply omsPrintCount(Call call) {
        for (JsonElement id : Json.arr(call.obj(), "order_ids")) {
            JsonObject o = omsByPrintId(call.store, id.getAsString());
            if (o != null) {
                o.addProperty("print_count", Json.intOf(o, "print_count", 0) + 1);
            }
        }
        return Reply.data(null);
    }

    /** The online order named platform_displayOrderId, or by its id. */
    static JsonObject omsByPrintId(Store store, String printId) {
        for (JsonElement e : store.list("onlineOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (printId.equals(Json.intOf(o, "platform", 0) + "_" + Json.str(o, "display_order_id"))) {
                return o;
            }
        }
        return oms(store, printId);
    }

    /**
     * POST shop_order/orders/{id}/verify | switch_store | modify_num | more_refund_less_pay |
     * query_more_refund_less_pay.
     */
    Reply omsOrderAction(Call call) {
        String[] parts = call.rest().split("/");
        if (parts.length < 2) {
            return Reply.failData(Reply.FAIL, "参数错误");
        }
        JsonObject o = oms(call.store, parts[0]);
        if (o == null) {
            return Reply.failData(Reply.FAIL, "订单不存在");
        }
        JsonObject body = call.obj();
        switch (parts[1]) {
            case "verify":
                if (done(o)) {
                    return Reply.failData(Reply.FAIL, "订单已核销");
                }
                if (!forStore(o, Json.intOf(body, "branch_num", call.branch()))) {
                    return Reply.failData(Reply.FAIL, "单据不属于当前门店");
                }
                for (JsonElement e : Json.arr(o, "order_items")) {
                    e.getAsJsonObject().addProperty("received", true);
                }
                finish(o, Json.str(body, "operator"));
                return Reply.data(Json.str(o, "id"));
            case "switch_store":
                if (done(o)) {
                    return Reply.failData(Reply.FAIL, "订单已完成");
                }
                o.addProperty("ama_store_id", Json.str(body, "new_branch_num"));
                return Reply.data(Json.str(o, "id"));
            case "modify_num":
                return modifyNum(o, body);
            case "query_more_refund_less_pay":
                if ("in_progress".equals(Json.str(o, "more_refund_less_pay_state"))) {
                    return Reply.failData("666", "已在多退少补处理流程中");
                }
                JsonArray sent = items(body);
                if (sent == null) {
                    return Reply.failData(Reply.FAIL, "参数错误");
                }
                double diff = difference(o, sent, false);
                if (diff == 0) {
                    return Reply.failData("888", "无需多退少补");
                }
                return Reply.envelope(Reply.OK, (diff < 0 ? "需退还顾客" : "需向顾客补收") + String.format("%.2f", Math.abs(diff)) + "元", "data", null);
            case "more_refund_less_pay":
                if (items(body) == null) {
                    return Reply.failData(Reply.FAIL, "参数错误");
                }
                o.addProperty("more_refund_less_pay_state", "done");
                o.addProperty("_difference", difference(o, items(body), true));
                modifyNum(o, body);
                JsonObject back = new JsonObject();
                back.addProperty("need_print", true);
                return Reply.data(back);
            default:
                return Reply.failData(Reply.FAIL, "参数错误");
        }
    }

    /** The items the app sends: the text {"items":[{item_id, total_ama_num, ...}]} (or the list); null if unreadable. */
    static JsonArray items(JsonObject body) {
        try {
            JsonElement sent = new com.google.gson.JsonParser().parse(Json.str(body, "items"));
            return sent.isJsonObject() ? Json.arr(sent.getAsJsonObject(), "items") : sent.getAsJsonArray();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * What the sent quantities of the 多退少补 lines cost more (+, to collect) or less (-, to refund)
     * than was paid, each line's payment taken in proportion (1 kg paid 12.80, 0.85 kg: -1.92);
     * apply makes the new amounts the lines' total_fee / real_payment and moves the order's payment.
     */
    static double difference(JsonObject o, JsonArray items, boolean apply) {
        double diff = 0;
        for (JsonElement e : items) {
            JsonObject change = e.getAsJsonObject();
            for (JsonElement i : Json.arr(o, "order_items")) {
                JsonObject item = i.getAsJsonObject();
                double old = CashArea.num(item, "total_ama_num");
                Double paid = Json.doubleOf(item, "real_payment", "total_fee");
                if (Json.boolOf(item, "more_refund_less_pay", false) && old != 0 && paid != null
                        && String.valueOf(Json.str(change, "item_id")).equals(Json.str(item, "id"))) {
                    double line = CashArea.round(paid * CashArea.num(change, "total_ama_num") / old);
                    diff += line - paid;
                    if (apply) {
                        item.addProperty("total_fee", line);
                        item.addProperty("real_payment", String.format("%.2f", line));
                    }
                }
            }
        }
        if (apply) {
            o.addProperty("payment", CashArea.round(CashArea.num(o, "payment") + diff));
        }
        return CashArea.round(diff);
    }

    /** The item quantities sent (items, see items(body)) become the line quantities. */
    static Reply modifyNum(JsonObject o, JsonObject body) {
        JsonArray items = items(body);
        if (items == null) {
            return Reply.failData(Reply.FAIL, "参数错误");
        }
        for (JsonElement e : items) {
            JsonObject change = e.getAsJsonObject();
            for (JsonElement i : Json.arr(o, "order_items")) {
                JsonObject item = i.getAsJsonObject();
                if (String.valueOf(Json.str(change, "item_id")).equals(Json.str(item, "id"))) {
                    item.addProperty("total_ama_num", Json.doubleOf(change, "total_ama_num"));
                    item.addProperty("weighed", true);
                }
            }
        }
        return Reply.data(Json.str(o, "id"));
    }

    /**
     * GET oms/countOrder?systemBookCode&branchNum → bare {new_order_count, refund_order_count,
     * exception_order_count, self_order_count}: the orders not yet announced; GET
     * oms/clearOrder?...&orderType (0 = all) marks them announced.
     */
    Reply omsCounter(Call call) {
        int branch = call.intParam("branchNum", -1);
        String book = call.param("systemBookCode");
        boolean clear = call.rest().startsWith("clearOrder");
        if (!clear && !call.rest().startsWith("countOrder")) {
            return Reply.notFound(call.path);
        }
        int type = call.intParam("orderType", 0);
        int fresh = 0, refund = 0, self = 0;
        for (JsonElement e : call.store.list("onlineOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (book != null && Json.str(o, "book_code") != null && !book.equals(Json.str(o, "book_code")) || !forStore(o, branch)) {
                continue;
            }
            if (Json.boolOf(o, "_notified", false) || done(o)) {
                continue;
            }
            if (clear) {
                if (type == 0) {
                    o.addProperty("_notified", true);
                }
                continue;
            }
            int refundStatus = Json.intOf(o, "refund_status", 0);
            if (refundStatus == 7 || refundStatus == 9) {
                refund++;
            } else if (selfPick(o)) {
                self++;
            } else {
                fresh++;
            }
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("new_order_count", fresh);
        counts.addProperty("refund_order_count", refund);
        counts.addProperty("exception_order_count", 0);
        counts.addProperty("self_order_count", self);
        return Reply.json(counts);
    }
}
