// Stand-in for the app's cloud backend (not reachable from here): the calls of the System tab —
// shift checks and audit, other revenue, stock documents (stock check, transfer in and out, return
// to the DC, stock adjustment) that change the stock they name, price adjustment, the machine
// configuration templates, the message board and the cashier's password.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Sections it keeps: "shiftTableSummaries", "posLogs", "otherRevenues", "checkOrders" (stock
 * checks, with their details), "orderLocks", "transferOutOrders" (with "details"),
 * "transferInOrders", "innerOrders", "adjustmentOrders", "priceAdjustments", "posMachineConfigs",
 * "messageBoards" ({message_board_id, message_board_subject, message_board_content ...,
 * message_board_details: [{message_board_detail_num, message_receiver, message_category,
 * message_read_time}]}), "smsCodes", "stockMoves". Stock is the seed's
 * "inventories" (item_num, storehouse_num, inventory_amount, inventory_money).
 */
public class SystemArea implements Area {

    @Override
    public void register(Routes routes) {
        // shift
        routes.on("norvador.amazon.pos.negativeitem.check", this::negativeItems);
        routes.on("norvador.amazon.pos.shifttablesummary.upload", call -> keepAll(call, "shiftTableSummaries"));
        routes.on("norvador.amazon.pos.retailposlog.upload", call -> keepAll(call, "posLogs"));
        routes.on("norvador.amazon.pos.shifttablepayment.check", this::shiftCheck);
        routes.on("norvador.amazon.pos.shifttable.audit", this::shiftAudit);
        // other revenue
        routes.on("norvador.amazon.pos.otherInout.find", this::otherRevenues);
        routes.on("norvador.amazon.pos.otherInout.upload", this::otherRevenueUpload);
        // stock check
        routes.on("norvador.amazon.inventory.check.find", this::checkOrders);
        routes.on("norvador.amazon.inventory.check.read", this::checkOrder);
        routes.on("norvador.amazon.inventory.check.save", this::checkSave);
        routes.on("norvador.amazon.inventory.check.audit", this::checkAudit);
        routes.on("norvador.amazon.inventory.checkdetail.synch", call -> checkDetail(call, false));
        routes.on("norvador.amazon.inventory.checkdetail.finish", call -> checkDetail(call, true));
        routes.on("norvador.amazon.inventory.inventory.find", this::stockOf);
        routes.on("norvador.amazon.basic.order.lock", call -> lock(call, true));
        routes.on("norvador.amazon.basic.order.release", call -> lock(call, false));
        // transfers, returns, adjustments
        routes.on("norvador.amazon.chain.transferout.order.find", this::transferOuts);
        routes.on("norvador.amazon.chain.transferout.order.read", this::transferOut);
        routes.on("norvador.amazon.chain.transferin.order.save", this::transferIn);
        routes.on("norvador.amazon.chain.transferout.order.save", this::transferOutSave);
        routes.on("norvador.amazon.chain.inner.order.save", this::innerOrderSave);
        routes.on("norvador.amazon.inventory.adjustment.order.save", this::adjustmentSave);
        // price adjustment
        routes.on("norvador.amazon.pos.branch.priceadjustment.save", this::priceAdjustment);
        // machine configuration templates
        routes.on("norvador.retail.pos.posmachineconfig.find", this::configs);
        routes.on("norvador.retail.pos.posmachineconfig.save", this::configSave);
        routes.on("norvador.retail.pos.posmachineconfig.delete", this::configDelete);
        // message board
        routes.on("norvador.amazon.pos.message.board.find", this::messageBoards);
        routes.on("norvador.amazon.pos.message.board.update", this::messageBoardUpdate);
        routes.on("norvador.amazon.pos.message.find", this::messages);
        // password
        routes.on("norvador.amazon.phone.smscode", this::smsCode);
        routes.on("norvador.amazon.change.password", this::changePassword);
    }

    static Reply keepAll(Call call, String section) {
        JsonArray rows = call.array();
        for (JsonElement e : rows) {
            e.getAsJsonObject().addProperty("_uploaded", Json.now());
            call.store.list(section).add(e);
        }
        return Reply.ok("上传成功" + rows.size() + "条");
    }

    static String fid(Store store, String prefix) {
        return prefix + Json.today("yyyyMMdd") + String.format("%04d", store.next(prefix, 0));
    }

    // ---- stock -------------------------------------------------------------------------------

    static int storehouseOf(Call call, JsonObject body) {
        int storehouse = Json.intOf(body, "storehouse_num", -1);
        if (storehouse < 0 && call.machine() != null) {
            storehouse = Json.intOf(call.machine(), "storehouse_num", -1);
        }
        if (storehouse < 0) {
            for (JsonObject house : call.store.findAll("storehouses", "branch_num", call.branch())) {
                if (Json.boolOf(house, "storehouse_actived", true)) {
                    return Json.intOf(house, "storehouse_num", -1);
                }
            }
        }
        return storehouse;
    }

    static JsonObject stock(Store store, int storehouse, long item) {
        for (JsonElement e : store.list("inventories")) {
            JsonObject row = e.getAsJsonObject();
            if (Json.intOf(row, "storehouse_num", -1) == storehouse && Json.longOf(row, "item_num", -1) == item) {
                return row;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("item_num", item);
        row.addProperty("storehouse_num", storehouse);
        row.addProperty("inventory_amount", 0);
        row.addProperty("inventory_money", 0);
        row.addProperty("inventory_assist_amount", 0);
        store.list("inventories").add(row);
        return row;
    }

    /** Changes the stock of an item by qty (negative takes out), money at the item's average cost. */
    static void move(Store store, int storehouse, long item, double qty, String why) {
        JsonObject row = stock(store, storehouse, item);
        double amount = Json.doubleOf(row, "inventory_amount") == null ? 0 : Json.doubleOf(row, "inventory_amount");
        double money = Json.doubleOf(row, "inventory_money") == null ? 0 : Json.doubleOf(row, "inventory_money");
        double cost = amount > 0 ? money / amount : costOf(store, item);
        row.addProperty("inventory_amount", round(amount + qty));
        row.addProperty("inventory_money", round(money + qty * cost));
        row.addProperty("_last_edit_time", Json.now());
        JsonObject log = new JsonObject();
        log.addProperty("item_num", item);
        log.addProperty("storehouse_num", storehouse);
        log.addProperty("qty", qty);
        log.addProperty("why", why);
        log.addProperty("time", Json.now());
        store.list("stockMoves").add(log);
    }

    static double costOf(Store store, long item) {
        JsonObject it = store.find("posItems", "item_num", item);
        Double cost = it == null ? null : Json.doubleOf(it, "item_cost_price", "item_regular_price");
        return cost == null ? 0 : cost;
    }

    static double round(double v) {
        return Math.round(v * 1000) / 1000.0;
    }

    /** GET pos.negativeitem.check?branchNum: whether any goods of the branch's storehouses are below zero. */
    Reply negativeItems(Call call) {
        int branch = call.intParam("branchNum", call.branch());
        boolean negative = false;
        for (JsonElement e : call.store.list("inventories")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject house = call.store.find("storehouses", "storehouse_num", Json.intOf(row, "storehouse_num", -1));
            if (house != null && Json.intOf(house, "branch_num", -1) == branch
                    && Json.doubleOf(row, "inventory_amount") != null && Json.doubleOf(row, "inventory_amount") < 0) {
                negative = true;
            }
        }
        return Reply.ok(negative);
    }

    /** POST inventory.inventory.find {branch_num, item_nums}: the stock of those goods in the branch's storehouse. */
    Reply stockOf(Call call) {
        JsonObject body = call.obj();
        int storehouse = storehouseOf(call, body);
        JsonArray out = new JsonArray();
        for (JsonElement itemNum : Json.arr(body, "item_nums")) {
            out.add(Json.pub(stock(call.store, storehouse, itemNum.getAsLong())));
        }
        return Reply.ok(out);
    }

    // ---- shift ---------------------------------------------------------------------------------

    /**
     * POST pos.shifttablepayment.check {branch_num, shift_table_num, shift_table_bizday,
     * shift_table_terminal_id, payment_count, payment_money}: "0" when the payments of the orders
     * uploaded for the shift are as many and as much as the till counted.
     */
    Reply shiftCheck(Call call) {
        JsonObject body = call.obj();
        int branch = Json.intOf(body, "branch_num", -1);
        int shift = Json.intOf(body, "shift_table_num", -1);
        String bizday = Json.str(body, "shift_table_bizday");
        int count = 0;
        double money = 0;
        for (JsonObject o : call.store.orders().values()) {
            if (Json.intOf(o, "_branch_num", -1) != branch || OrderArea.num(o, "shiftTableNum") != shift
                    || !String.valueOf(bizday).equals(OrderArea.field(o, "shiftTableBizday"))) {
                continue;
            }
            JsonArray payments = Json.arr(o, "payments").size() > 0 ? Json.arr(o, "payments") : Json.arr(o, "payment_list");
            for (JsonElement payment : payments) {
                count++;
                money += OrderArea.num(payment.getAsJsonObject(), "paymentMoney");
            }
        }
        Double sent = Json.doubleOf(body, "payment_money");
        if (Json.intOf(body, "payment_count", -1) != count || sent == null || Math.abs(sent - money) > 0.01) {
            return Reply.fail("班次数据不一致:服务器" + count + "笔," + String.format("%1.2f", money));
        }
        return Reply.ok("校验成功");
    }

    /**
     * POST pos.shifttable.audit {branch_num, shift_table_bizday, shift_table_num,
     * shift_table_terminal_id, ...}: the uploaded shift is audited (status 1); answers the shift.
     */
    Reply shiftAudit(Call call) {
        JsonObject body = call.obj();
        for (JsonElement e : call.store.list("shiftTables")) {
            JsonObject shift = e.getAsJsonObject();
            if (Json.intOf(shift, "branch_num", -1) == Json.intOf(body, "branch_num", -2)
                    && Json.intOf(shift, "shift_table_num", -1) == Json.intOf(body, "shift_table_num", -2)
                    && String.valueOf(Json.str(shift, "shift_table_bizday")).equals(Json.str(body, "shift_table_bizday"))) {
                if (Json.intOf(shift, "shift_table_status", 0) == 1) {
                    return Reply.fail("该班次已审核");
                }
                shift.addProperty("shift_table_status", 1);
                shift.addProperty("_audited", Json.now());
                // the app reads it as ShiftTable: its times are dates there and its money numbers,
                // so the times and the empty texts of the upload are left out
                JsonObject out = Json.pubObj(shift);
                for (String date : new String[]{"shift_table_start", "shift_table_end", "shift_table_biz_date", "shift_table_last_edit_time"}) {
                    out.remove(date);
                }
                for (String k : new ArrayList<>(out.keySet())) {
                    if (out.get(k).isJsonPrimitive() && out.get(k).getAsString().isEmpty()) {
                        out.remove(k);
                    }
                }
                return Reply.ok(out);
            }
        }
        return Reply.fail("班次未上传");
    }

    // ---- other revenue -------------------------------------------------------------------------

    /** GET pos.otherInout.find?date_start&date_end&branch_num: the branch's records of those days. */
    Reply otherRevenues(Call call) {
        Date from = Json.parse(call.param("date_start"));
        Date to = Json.parse(call.param("date_end"));
        JsonArray out = new JsonArray();
        for (JsonElement e : call.store.list("otherRevenues")) {
            JsonObject o = e.getAsJsonObject();
            if (Json.intOf(o, "branch_num", -1) != call.branch()) {
                continue;
            }
            Date date = Json.parse(Json.str(o, "other_inout_date", "other_inout_create_time"));
            if (date != null && (from != null && date.before(from) || to != null && date.getTime() > to.getTime() + 24L * 3600 * 1000 - 1)) {
                continue;
            }
            out.add(Json.pub(o));
        }
        return Reply.ok(out);
    }

    /** POST pos.otherInout.upload: one record or a list; each is stored (same bill number replaced); answers them. */
    Reply otherRevenueUpload(Call call) {
        JsonArray rows = call.array();
        if (rows.size() == 0) {
            return Reply.fail("数据为空");
        }
        JsonArray kept = call.store.list("otherRevenues");
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            if (Json.doubleOf(o, "other_inout_money") == null) {
                return Reply.fail("金额不能为空");
            }
            if (Json.str(o, "other_inout_bill_no") == null) {
                o.addProperty("other_inout_bill_no", fid(call.store, "QT"));
            }
            for (int i = 0; i < kept.size(); i++) {
                if (Json.str(o, "other_inout_bill_no").equals(Json.str(kept.get(i).getAsJsonObject(), "other_inout_bill_no"))) {
                    kept.remove(i);
                    break;
                }
            }
            o.addProperty("_uploaded", Json.now());
            kept.add(o);
        }
        return Reply.ok(Json.pub(rows));
    }

    // ---- stock check ---------------------------------------------------------------------------

    static final int CHECK_OPEN = 1;
    static final int CHECK_AUDITED = 3;

    static JsonObject checkOrderOf(Call call, String fid) {
        return fid == null ? null : call.store.find("checkOrders", "check_order_fid", fid);
    }

    static JsonObject summary(JsonObject check) {
        JsonObject out = Json.pubObj(check);
        out.remove("check_order_details");
        return out;
    }

    /** GET inventory.check.find?branch_num&date_from&date_to...: the branch's stock checks, newest first, without details. */
    Reply checkOrders(Call call) {
        Date from = Json.parse(call.param("date_from"));
        Date to = Json.parse(call.param("date_to"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : call.store.list("checkOrders")) {
            JsonObject check = e.getAsJsonObject();
            Date date = Json.parse(Json.str(check, "check_order_date"));
            if (Json.intOf(check, "branch_num", -1) != call.branch()
                    || date != null && (from != null && date.before(Json.parse(Json.format(from).substring(0, 10)))
                    || to != null && date.after(to))) {
                continue;
            }
            found.add(0, check);
        }
        JsonArray out = new JsonArray();
        for (JsonObject check : found) {
            out.add(summary(check));
        }
        return Reply.ok(out);
    }

    /** GET inventory.check.read?check_order_fid: the stock check with its lines. */
    Reply checkOrder(Call call) {
        JsonObject check = checkOrderOf(call, call.param("check_order_fid"));
        return check == null ? Reply.fail("盘点单不存在") : Reply.ok(Json.pub(check));
    }

    /**
     * POST inventory.check.save (Inventory): a new stock check of the storehouse, for all goods or
     * the categories named in check_order_item_category; each line holds the book stock of the day.
     */
    Reply checkSave(Call call) {
        JsonObject body = call.obj();
        if (Json.str(body, "check_order_fid") != null && checkOrderOf(call, Json.str(body, "check_order_fid")) != null) {
            JsonObject check = checkOrderOf(call, Json.str(body, "check_order_fid"));
            check.addProperty("check_order_memo", Json.str(body, "check_order_memo"));
            return Reply.ok(summary(check));
        }
        int storehouse = storehouseOf(call, body);
        String categories = Json.str(body, "check_order_item_category");
        JsonObject check = new JsonObject();
        check.addProperty("check_order_fid", fid(call.store, "PD"));
        check.addProperty("branch_num", Json.intOf(body, "branch_num", call.branch()));
        check.addProperty("storehouse_num", storehouse);
        JsonObject house = call.store.find("storehouses", "storehouse_num", storehouse);
        check.addProperty("storehouse_name", house == null ? "" : Json.str(house, "storehouse_name"));
        for (String k : new String[]{"check_order_scope", "check_order_item_category", "check_order_creator",
                "check_order_operator", "check_order_date", "check_order_unit", "check_order_memo", "check_order_category_name"}) {
            if (body.has(k)) {
                check.add(k, body.get(k));
            }
        }
        check.addProperty("check_order_snapshot", Json.boolOf(body, "check_order_snapshot", false));
        check.addProperty("check_order_state_code", CHECK_OPEN);
        check.addProperty("check_order_state_name", "制单");
        check.addProperty("check_order_create_time", Json.now());
        JsonArray lines = new JsonArray();
        int detailNum = 0;
        double money = 0;
        for (JsonElement e : call.store.list("posItems")) {
            JsonObject item = e.getAsJsonObject();
            if (Json.boolOf(item, "item_del_tag", false) || !Store.forBranch(item, null, call.branch())) {
                continue;
            }
            String code = Json.str(item, "item_category_code");
            if (categories != null && !categories.isEmpty() && !inCategories(code, categories)) {
                continue;
            }
            long num = Json.longOf(item, "item_num", -1);
            JsonObject stock = stock(call.store, storehouse, num);
            JsonObject line = new JsonObject();
            line.addProperty("detail_num", ++detailNum);
            line.addProperty("item_num", num);
            line.addProperty("item_code", Json.str(item, "item_code"));
            line.addProperty("item_name", Json.str(item, "item_name"));
            line.addProperty("item_barcode", Json.str(item, "item_barcode"));
            line.addProperty("item_spec", Json.str(item, "item_spec"));
            line.addProperty("item_unit", Json.str(item, "item_unit"));
            line.addProperty("item_use_unit", Json.str(item, "item_unit"));
            line.addProperty("item_use_rate", 1);
            line.addProperty("item_category", Json.str(item, "item_category"));
            line.addProperty("item_category_code", code);
            double cost = costOf(call.store, num);
            line.addProperty("item_cost", cost);
            line.addProperty("item_price", cost);
            line.addProperty("item_use_price", cost);
            line.addProperty("item_stock_amount", Json.doubleOf(stock, "inventory_amount"));
            line.addProperty("inventory_amount", Json.doubleOf(stock, "inventory_amount"));
            line.addProperty("inventory_money", Json.doubleOf(stock, "inventory_money"));
            line.addProperty("item_qty", 0);
            line.addProperty("item_use_qty", 0);
            line.addProperty("check_order_detail_finished", false);
            lines.add(line);
        }
        check.add("check_order_details", lines);
        check.addProperty("check_order_money", money);
        call.store.list("checkOrders").add(check);
        return Reply.ok(summary(check));
    }

    static boolean inCategories(String code, String categories) {
        if (code == null) {
            return false;
        }
        for (String category : categories.split(",")) {
            if (!category.trim().isEmpty() && code.startsWith(category.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * POST inventory.checkdetail.synch / finish (Inventory with check_order_detail): the counted
     * quantity of one line; finish also marks the line counted. Answers the line.
     */
    Reply checkDetail(Call call, boolean finish) {
        JsonObject body = call.obj();
        JsonObject check = checkOrderOf(call, Json.str(body, "check_order_fid"));
        if (check == null) {
            return Reply.fail("盘点单不存在");
        }
        if (Json.intOf(check, "check_order_state_code", 0) != CHECK_OPEN) {
            return Reply.fail("盘点单已审核，不允许操作");
        }
        JsonObject sent = body.has("check_order_detail") && body.get("check_order_detail").isJsonObject()
                ? body.getAsJsonObject("check_order_detail") : null;
        if (sent == null) {
            return Reply.fail("盘点明细为空");
        }
        for (JsonElement e : Json.arr(check, "check_order_details")) {
            JsonObject line = e.getAsJsonObject();
            if (Json.longOf(line, "item_num", -1) == Json.longOf(sent, "item_num", -2)) {
                for (String k : new String[]{"item_qty", "item_use_qty", "item_use_unit", "item_use_rate", "item_assist_qty"}) {
                    if (sent.has(k)) {
                        line.add(k, sent.get(k));
                    }
                }
                line.addProperty("check_order_detail_finished", finish || Json.boolOf(line, "check_order_detail_finished", false));
                return Reply.ok(Json.pub(line));
            }
        }
        return Reply.fail("盘点单中没有该商品");
    }

    /**
     * POST inventory.check.audit (Inventory): the difference of every line is booked — the stock
     * becomes the counted quantity — and the check is audited.
     */
    Reply checkAudit(Call call) {
        JsonObject body = call.obj();
        JsonObject check = checkOrderOf(call, Json.str(body, "check_order_fid"));
        if (check == null) {
            return Reply.fail("盘点单不存在");
        }
        if (Json.intOf(check, "check_order_state_code", 0) != CHECK_OPEN) {
            return Reply.fail("已审核的盘点单，不允许操作");
        }
        int storehouse = Json.intOf(check, "storehouse_num", -1);
        double money = 0;
        for (JsonElement e : Json.arr(check, "check_order_details")) {
            JsonObject line = e.getAsJsonObject();
            long item = Json.longOf(line, "item_num", -1);
            JsonObject stock = stock(call.store, storehouse, item);
            double book = Json.doubleOf(stock, "inventory_amount") == null ? 0 : Json.doubleOf(stock, "inventory_amount");
            double counted = Json.doubleOf(line, "item_qty") == null ? 0 : Json.doubleOf(line, "item_qty");
            if (Math.abs(counted - book) > 0.0001) {
                move(call.store, storehouse, item, counted - book, "盘点 " + Json.str(check, "check_order_fid"));
            }
            line.addProperty("item_stock_amount", book);
            money += counted * (Json.doubleOf(line, "item_price") == null ? 0 : Json.doubleOf(line, "item_price"));
        }
        check.addProperty("check_order_money", round(money));
        check.addProperty("check_order_state_code", CHECK_AUDITED);
        check.addProperty("check_order_state_name", "审核");
        check.addProperty("check_order_operator", Json.str(body, "check_order_operator"));
        unlock(call.store, Json.str(check, "check_order_fid"));
        return Reply.ok(Json.pub(check));
    }

    /** POST basic.order.lock / release {order_fid, ...}: "" when granted, else who holds it. */
    Reply lock(Call call, boolean lock) {
        JsonObject body = call.obj();
        String fid = Json.str(body, "order_fid");
        if (fid == null) {
            return Reply.fail("单据号为空");
        }
        String terminal = call.machine() == null ? Json.str(body, "terminal_id") : Json.str(call.machine(), "pos_machine_terminal_id");
        JsonObject held = call.store.find("orderLocks", "order_fid", fid);
        if (!lock) {
            unlock(call.store, fid);
            return Reply.ok("");
        }
        if (held != null && !String.valueOf(terminal).equals(Json.str(held, "terminal_id"))) {
            return Reply.ok("单据已被" + Json.str(held, "terminal_id") + "锁定");
        }
        if (held == null) {
            held = new JsonObject();
            held.addProperty("order_fid", fid);
            held.addProperty("terminal_id", terminal);
            call.store.list("orderLocks").add(held);
        }
        return Reply.ok("");
    }

    static void unlock(Store store, String fid) {
        JsonArray locks = store.list("orderLocks");
        for (int i = locks.size() - 1; i >= 0; i--) {
            if (String.valueOf(fid).equals(Json.str(locks.get(i).getAsJsonObject(), "order_fid"))) {
                locks.remove(i);
            }
        }
    }

    // ---- transfers in and out, returns, adjustments ----------------------------------------------

    /** Whether a transfer-out order was already received (in state "已调入"). */
    static boolean received(JsonObject out) {
        return "已调入".equals(Json.str(out, "out_order_in_state"));
    }

    /**
     * GET chain.transferout.order.find?branch_num&date_from&date_to&un_in&query_detail...: the
     * transfer-out orders sent to the branch (branch_num is the receiving branch, out_branch_num
     * the sending one); un_in=1 only those not yet received.
     */
    Reply transferOuts(Call call) {
        int branch = call.intParam("branch_num", call.branch());
        boolean onlyOpen = call.intParam("un_in", 0) == 1;
        boolean details = call.boolParam("query_detail", false);
        JsonArray out = new JsonArray();
        for (JsonElement e : call.store.list("transferOutOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (Json.intOf(o, "branch_num", -1) != branch || onlyOpen && received(o)
                    || Json.boolOf(o, "out_order_repeal_flag", false)) {
                continue;
            }
            JsonObject view = Json.pubObj(o);
            if (!details) {
                view.remove("details");
            }
            out.add(transferLines(call.store, view));
        }
        return Reply.ok(out);
    }

    /** GET chain.transferout.order.read?out_order_fid: one transfer-out order with its lines. */
    Reply transferOut(Call call) {
        JsonObject o = call.store.find("transferOutOrders", "out_order_fid", call.param("out_order_fid", ""));
        return o == null ? Reply.fail("调出单不存在") : Reply.ok(transferLines(call.store, Json.pubObj(o)));
    }

    /**
     * The lines of a transfer-out order as the receiving side reads them (ReceiptDetails): each
     * carries the order's out_order_fid and its quantity and price in the line's unit
     * (item_use_qty = item_qty / item_use_rate, item_use_price = item_price × item_use_rate); a
     * line without a price takes the goods' price, and its item_money follows.
     */
    static JsonObject transferLines(Store store, JsonObject order) {
        for (JsonElement e : Json.arr(order, "details")) {
            JsonObject line = e.getAsJsonObject();
            line.addProperty("out_order_fid", Json.str(order, "out_order_fid"));
            Double rate = Json.doubleOf(line, "item_use_rate");
            double useRate = rate == null || rate <= 0 ? 1 : rate;
            double qty = Json.doubleOf(line, "item_qty") == null ? 0 : Json.doubleOf(line, "item_qty");
            if (Json.doubleOf(line, "item_price") == null) {
                JsonObject goods = store.find("posItems", "item_num", Json.longOf(line, "item_num", -1));
                Double price = goods == null ? null : Json.doubleOf(goods, "branch_regular_price", "item_regular_price");
                line.addProperty("item_price", price == null ? 0 : price);
            }
            double price = Json.doubleOf(line, "item_price");
            if (Json.doubleOf(line, "item_use_qty") == null) {
                line.addProperty("item_use_qty", qty / useRate);
            }
            if (Json.doubleOf(line, "item_use_price") == null) {
                line.addProperty("item_use_price", round(price * useRate));
            }
            if (Json.doubleOf(line, "item_money") == null) {
                line.addProperty("item_money", round(qty * price));
            }
        }
        return order;
    }

    /**
     * POST chain.transferin.order.save (ReceiptInOrderRequest): the transfer-out order is received
     * into the storehouse; with audit the stock grows by each line's quantity and the out order is
     * marked received. A received order is refused.
     */
    Reply transferIn(Call call) {
        JsonObject body = call.obj();
        JsonObject out = call.store.find("transferOutOrders", "out_order_fid", Json.str(body, "out_order_fid"));
        if (out == null) {
            return Reply.fail("调出单不存在");
        }
        if (received(out)) {
            return Reply.fail("该调出单已调入");
        }
        int storehouse = storehouseOf(call, body);
        JsonObject in = Json.copy(body);
        in.addProperty("in_order_fid", fid(call.store, "DR"));
        in.addProperty("storehouse_num", storehouse);
        in.addProperty("_created", Json.now());
        call.store.list("transferInOrders").add(in);
        if (Json.boolOf(body, "audit", false)) {
            for (JsonElement e : Json.arr(body, "details")) {
                JsonObject detail = e.getAsJsonObject();
                move(call.store, storehouse, Json.longOf(detail, "item_num", -1), Json.doubleOf(detail, "item_qty") == null ? 0 : Json.doubleOf(detail, "item_qty"),
                        "调入 " + Json.str(in, "in_order_fid"));
            }
            out.addProperty("out_order_in_state", "已调入");
        } else {
            out.addProperty("out_order_in_state", "调入中");
        }
        return Reply.ok(Json.str(in, "in_order_fid"));
    }

    /** The lines of a document taken out of (sign -1) or put into (+1) the storehouse when audited. */
    static void book(Call call, JsonObject body, int storehouse, int sign, String why) {
        if (!Json.boolOf(body, "audit", false) && Json.intOf(body, "order_state", 0) != 3) {
            return;
        }
        for (JsonElement e : Json.arr(body, "details")) {
            JsonObject detail = e.getAsJsonObject();
            double qty = Json.doubleOf(detail, "item_qty") == null ? 0 : Json.doubleOf(detail, "item_qty");
            move(call.store, storehouse, Json.longOf(detail, "item_num", -1), sign * qty, why);
        }
    }

    /**
     * POST chain.transferout.order.save (TransferOutRequest {branch_num (receiving), out_branch_num
     * (this branch), details ...}): stored as a transfer-out order for the receiving branch;
     * audited ones leave the stock.
     */
    Reply transferOutSave(Call call) {
        JsonObject body = call.obj();
        if (Json.arr(body, "details").size() == 0) {
            return Reply.fail("调出明细为空");
        }
        if (call.store.branch(null, Json.intOf(body, "branch_num", -1)) == null) {
            return Reply.fail("调入门店不存在");
        }
        int storehouse = storehouseOf(call, body);
        JsonObject o = Json.copy(body);
        o.addProperty("out_order_fid", fid(call.store, "DC"));
        o.addProperty("out_order_create_time", Json.now());
        o.addProperty("out_order_date", Json.today("yyyy-MM-dd"));
        o.addProperty("out_order_in_state", "未调入");
        JsonObject from = call.store.branch(null, Json.intOf(body, "out_branch_num", -1));
        o.addProperty("out_branch_name", from == null ? "" : Json.str(from, "branch_name"));
        transferLines(call.store, o);
        double total = 0;
        for (JsonElement e : Json.arr(o, "details")) {
            JsonObject detail = e.getAsJsonObject();
            total += Json.doubleOf(detail, "item_money") == null ? 0 : Json.doubleOf(detail, "item_money");
        }
        o.addProperty("out_order_total_money", round(total));
        call.store.list("transferOutOrders").add(o);
        book(call, body, storehouse, -1, "调出 " + Json.str(o, "out_order_fid"));
        return Reply.ok(Json.pub(o));
    }

    /**
     * POST chain.inner.order.save (ReturnGoodsRequest): a return to the DC, stored with its lines
     * priced as a transfer-out's; an audited one leaves the stock.
     */
    Reply innerOrderSave(Call call) {
        JsonObject body = call.obj();
        if (Json.arr(body, "details").size() == 0) {
            return Reply.fail("退货明细为空");
        }
        int storehouse = storehouseOf(call, body);
        JsonObject o = Json.copy(body);
        o.addProperty("inner_order_fid", fid(call.store, "NB"));
        transferLines(call.store, o);
        o.addProperty("_created", Json.now());
        call.store.list("innerOrders").add(o);
        book(call, body, storehouse, -1, "退货 " + Json.str(o, "inner_order_fid"));
        return Reply.ok(Json.pub(o));
    }

    /**
     * POST inventory.adjustment.order.save (DamagedRequest): a stock adjustment (damage), stored
     * with its reason's name (adjust reasons by code); an audited one takes its lines out of the
     * stock.
     */
    Reply adjustmentSave(Call call) {
        JsonObject body = call.obj();
        if (Json.arr(body, "details").size() == 0) {
            return Reply.fail("调整明细为空");
        }
        int storehouse = storehouseOf(call, body);
        JsonObject o = Json.copy(body);
        o.addProperty("adjustment_order_fid", fid(call.store, "TZ"));
        JsonObject cause = call.store.find("adjustReasons", "adjustment_order_cause_code", Json.str(body, "adjustment_order_cause_code"));
        o.addProperty("adjustment_order_cause", cause == null ? null : Json.str(cause, "adjustment_order_cause"));
        o.addProperty("_created", Json.now());
        call.store.list("adjustmentOrders").add(o);
        book(call, body, storehouse, -1, "库存调整 " + Json.str(o, "adjustment_order_fid"));
        return Reply.ok(Json.pub(o));
    }

    // ---- price adjustment ------------------------------------------------------------------------

    /**
     * POST pos.branch.priceadjustment.save (AdjustPriceOrder {branch_num, adjustment_details:
     * [{item_num, item_grade_num, adjustment_detail_regular_price, adjustment_detail_level2..4_price,
     * branch_sale_cease_flag}]}): the goods get their new prices (the grade's price for a grade),
     * and every machine of the branch is asked to download them again (PRICE_ADJUSTMENT).
     */
    Reply priceAdjustment(Call call) {
        JsonObject body = call.obj();
        int branch = Json.intOf(body, "branch_num", call.branch());
        JsonObject branchRec = call.store.branch(null, branch);
        if (branchRec == null) {
            return Reply.fail("门店不存在");
        }
        if (!Json.boolOf(branchRec, "branch_matrix_price_actived", false)) {
            return Reply.fail("门店未启用分店定价");
        }
        JsonArray details = Json.arr(body, "adjustment_details");
        if (details.size() == 0) {
            return Reply.fail("调价明细为空");
        }
        String now = Json.now();
        for (JsonElement e : details) {
            JsonObject detail = e.getAsJsonObject();
            JsonObject item = call.store.find("posItems", "item_num", Json.longOf(detail, "item_num", -1));
            if (item == null) {
                return Reply.fail("商品不存在:" + Json.str(detail, "item_num"));
            }
            Double price = Json.doubleOf(detail, "adjustment_detail_regular_price");
            if (price == null || price < 0) {
                return Reply.fail("价格错误");
            }
        }
        for (JsonElement e : details) {
            JsonObject detail = e.getAsJsonObject();
            JsonObject item = call.store.find("posItems", "item_num", Json.longOf(detail, "item_num", -1));
            int grade = Json.intOf(detail, "item_grade_num", 0);
            JsonObject target = item;
            if (grade > 0) {
                for (JsonElement g : Json.arr(item, "pos_item_grade_list")) {
                    if (Json.intOf(g.getAsJsonObject(), "item_grade_num", -1) == grade) {
                        target = g.getAsJsonObject();
                    }
                }
            }
            double price = Json.doubleOf(detail, "adjustment_detail_regular_price");
            if (target == item) {
                item.addProperty("item_regular_price", price);
                item.addProperty("branch_regular_price", price);
            } else {
                target.addProperty("item_grade_regular_price", price);
                target.addProperty("item_grade_branch_price", price);
            }
            for (int level = 2; level <= 4; level++) {
                Double levelPrice = Json.doubleOf(detail, "adjustment_detail_level" + level + "_price");
                if (levelPrice != null && levelPrice > 0) {
                    target.addProperty((target == item ? "item_level" : "item_grade_level") + level + "_price", levelPrice);
                }
            }
            if (detail.has("branch_sale_cease_flag")) {
                item.addProperty("item_sale_cease_flag", Json.boolOf(detail, "branch_sale_cease_flag", false));
            }
            item.addProperty("item_last_edit_time", now);
        }
        JsonObject order = Json.copy(body);
        order.addProperty("price_adjustment_fid", fid(call.store, "TJ"));
        order.addProperty("_created", now);
        call.store.list("priceAdjustments").add(order);
        call.store.broadcast(branch, "PRICE_ADJUSTMENT");
        return Reply.ok(Json.str(order, "price_adjustment_fid"));
    }

    // ---- machine configuration templates -----------------------------------------------------------

    /** GET retail pos.posmachineconfig.find?branch_num&system_book_code...: the book's saved templates. */
    Reply configs(Call call) {
        String book = call.param("system_book_code", call.book());
        JsonArray out = new JsonArray();
        for (JsonElement e : call.store.list("posMachineConfigs")) {
            JsonObject config = e.getAsJsonObject();
            if (book == null || Json.str(config, "system_book_code") == null || book.equals(Json.str(config, "system_book_code"))) {
                out.add(Json.pub(config));
            }
        }
        return Reply.ok(out);
    }

    /** POST retail pos.posmachineconfig.save (SystemConfig): a new template, or the one with its number replaced. */
    Reply configSave(Call call) {
        JsonObject body = call.obj();
        String name = Json.str(body, "pos_machine_config_name");
        if (name == null || name.trim().isEmpty()) {
            return Reply.fail("模板名称不能为空");
        }
        JsonArray all = call.store.list("posMachineConfigs");
        Integer num = body.has("pos_machine_config_num") && !body.get("pos_machine_config_num").isJsonNull()
                ? Json.intOf(body, "pos_machine_config_num", 0) : null;
        if (num != null) {
            for (int i = 0; i < all.size(); i++) {
                if (Json.intOf(all.get(i).getAsJsonObject(), "pos_machine_config_num", -1) == num) {
                    body.addProperty("system_book_code", call.book());
                    all.set(i, body);
                    return Reply.ok(num);
                }
            }
            return Reply.fail("模板不存在");
        }
        for (JsonElement e : all) {
            if (name.equals(Json.str(e.getAsJsonObject(), "pos_machine_config_name"))) {
                return Reply.fail("模板名称已存在");
            }
        }
        int max = 0;
        for (JsonElement e : all) {
            max = Math.max(max, Json.intOf(e.getAsJsonObject(), "pos_machine_config_num", 0));
        }
        body.addProperty("pos_machine_config_num", call.store.next("posMachineConfig", max));
        body.addProperty("system_book_code", call.book());
        all.add(body);
        return Reply.ok(Json.intOf(body, "pos_machine_config_num", 0));
    }

    /** POST retail pos.posmachineconfig.delete {pos_machine_config_num}. */
    Reply configDelete(Call call) {
        int num = Json.intOf(call.obj(), "pos_machine_config_num", -1);
        JsonArray all = call.store.list("posMachineConfigs");
        for (int i = 0; i < all.size(); i++) {
            if (Json.intOf(all.get(i).getAsJsonObject(), "pos_machine_config_num", -2) == num) {
                all.remove(i);
                return Reply.ok(null);
            }
        }
        return Reply.fail("模板不存在");
    }

    // ---- message board ---------------------------------------------------------------------------

    /**
     * GET pos.message.board.find?message_category&app_user_num: the boards with a line for the user
     * (message_receiver) filed under that category ("系统留言", "留言箱", "已删除的留言", "收藏夹"),
     * each with the user's line only.
     */
    Reply messageBoards(Call call) {
        String category = call.param("message_category", "");
        String user = call.param("app_user_num", "");
        JsonArray out = new JsonArray();
        for (JsonElement e : call.store.list("messageBoards")) {
            JsonObject board = e.getAsJsonObject();
            JsonArray mine = new JsonArray();
            for (JsonElement d : Json.arr(board, "message_board_details")) {
                JsonObject line = d.getAsJsonObject();
                if (Json.sameNumberOrText(Json.str(line, "message_receiver"), user) && category.equals(Json.str(line, "message_category"))) {
                    mine.add(Json.pub(line));
                }
            }
            if (mine.size() > 0) {
                JsonObject view = Json.pubObj(board);
                view.add("message_board_details", mine);
                out.add(view);
            }
        }
        return Reply.ok(out);
    }

    /**
     * POST pos.message.board.update (ReadMessageModel {message_board_detail_num, message_board_id,
     * message_category, message_read_time}): the line is filed under the category (moved to
     * "已删除的留言" or "收藏夹", or left where it is) and, with a read time, marked read; answers the board.
     */
    Reply messageBoardUpdate(Call call) {
        JsonObject body = call.obj();
        JsonObject board = call.store.find("messageBoards", "message_board_id", Json.str(body, "message_board_id"));
        if (board == null) {
            return Reply.fail("留言不存在");
        }
        int num = Json.intOf(body, "message_board_detail_num", -1);
        for (JsonElement e : Json.arr(board, "message_board_details")) {
            JsonObject detail = e.getAsJsonObject();
            if (Json.intOf(detail, "message_board_detail_num", -2) == num) {
                if (Json.str(body, "message_category") != null) {
                    detail.addProperty("message_category", Json.str(body, "message_category"));
                }
                if (Json.str(body, "message_read_time") != null && Json.str(detail, "message_read_time") == null) {
                    detail.addProperty("message_read_time", Json.str(body, "message_read_time"));
                }
                return Reply.ok(Json.pub(board));
            }
        }
        return Reply.fail("留言明细不存在");
    }

    /**
     * GET pos.message.find?app_user_num&branch_num&date_from&date_to: the unread messages of the
     * user ("messages", as HomeArea counts them); they count as read once listed.
     */
    Reply messages(Call call) {
        String user = call.param("app_user_num", "");
        int branch = call.branch();
        JsonArray out = new JsonArray();
        for (JsonElement e : call.store.list("messages")) {
            JsonObject msg = e.getAsJsonObject();
            if (!Store.forBranch(msg, "branch_num", branch)) {
                continue;
            }
            String to = Json.str(msg, "app_user_num");
            if (to != null && !Json.sameNumberOrText(to, user) || Json.contains(Json.arr(msg, "_read_by"), user)) {
                continue;
            }
            out.add(Json.pub(msg));
            JsonArray read = Json.arr(msg, "_read_by");
            read.add(user);
            msg.add("_read_by", read);
        }
        return Reply.ok(out);
    }

    // ---- password ----------------------------------------------------------------------------------

    /** GET phone.smscode?app_user_num&phone&type: a code for the user's phone (kept in "smsCodes"). */
    Reply smsCode(Call call) {
        String user = call.param("app_user_num", "");
        JsonObject appUser = call.store.find("appUsers", "app_user_num", user);
        String phone = call.param("phone", "");
        if (appUser == null) {
            return Reply.fail("用户不存在");
        }
        if (phone.isEmpty() || Json.str(appUser, "app_user_phone") != null && !phone.equals(Json.str(appUser, "app_user_phone"))) {
            return Reply.fail("手机号与用户不符");
        }
        JsonObject code = new JsonObject();
        code.addProperty("app_user_num", user);
        code.addProperty("phone", phone);
        code.addProperty("code", String.format("%06d", (int) (Math.random() * 1000000)));
        code.addProperty("_time", Json.now());
        call.store.list("smsCodes").add(code);
        return Reply.ok(null);
    }

    /**
     * POST change.password (ChangePwdModel {app_user_num, new_password, check_code, phone}): the
     * user's password becomes the new one (stored as the cipher the app checks at login); a
     * check_code is the repeat of the new password (ChangePwdPre sends it so) and must equal it.
     */
    Reply changePassword(Call call) {
        JsonObject body = call.obj();
        String user = Json.str(body, "app_user_num");
        JsonObject appUser = call.store.find("appUsers", "app_user_num", user);
        if (appUser == null) {
            return Reply.fail("用户不存在");
        }
        String pwd = Json.str(body, "new_password");
        if (pwd == null || pwd.isEmpty()) {
            return Reply.fail("新密码不能为空");
        }
        String sent = Json.str(body, "check_code");
        if (sent != null && !sent.equals(pwd)) {
            return Reply.fail("两次密码不相同");
        }
        appUser.addProperty("app_user_password", Passwords.encrypt(pwd, Json.str(appUser, "app_user_pw_key")));
        return Reply.ok(null);
    }
}

