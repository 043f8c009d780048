// Stand-in for the app's cloud backend (not reachable from here): order and shift uploads, kept
// so that the queries reading them (max order number, order lookups) find them.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Orders are stored whole under their number (Store.orders(); an upload of the same number
 * replaces the earlier one), with the uploading terminal in "_terminal_id", its branch in "_branch_num" and
 * the time in "_uploaded". Shifts go to the section "shiftTables", keyed by branch, business day, shift
 * number and terminal; shift payments to "shiftTablePayments".
 */
public class UploadArea implements Area {

    @Override
    public void register(Routes routes) {
        routes.on("norvador.amazon.pos.posorder.mq", this::orderOne);
        routes.on("norvador.amazon.pos.posorder.upload", this::orderBatch);
        routes.on("norvador.amazon.pos.shifttable.upload", this::shiftTable);
        routes.on("norvador.amazon.pos.shifttablepayment.upload", this::shiftTablePayments);
    }

    /** POST pos.posorder.mq, header orderNo: one order with its details and payments. */
    Reply orderOne(Call call) {
        JsonElement body = call.json();
        if (!body.isJsonObject()) {
            return Reply.fail("订单数据为空");
        }
        JsonObject order = body.getAsJsonObject();
        if (Store.orderNo(order) == null && call.header("orderNo") != null) {
            order.addProperty("order_no", call.header("orderNo"));
        }
        String error = check(order, call);
        if (error != null) {
            return Reply.fail(error);
        }
        keep(order, call);
        return Reply.ok(Store.orderNo(order));
    }

    /** POST pos.posorder.upload: a JSON array of orders (the app sends up to 50 at a time). */
    Reply orderBatch(Call call) {
        JsonArray orders = call.array();
        if (orders.size() == 0) {
            return Reply.fail("订单数据为空");
        }
        for (JsonElement e : orders) {
            if (!e.isJsonObject()) {
                return Reply.fail("订单数据格式错误");
            }
            String error = check(e.getAsJsonObject(), call);
            if (error != null) {
                return Reply.fail(error);
            }
        }
        for (JsonElement e : orders) {
            keep(e.getAsJsonObject(), call);
        }
        return Reply.ok("上传成功" + orders.size() + "单");
    }

    private static String check(JsonObject order, Call call) {
        String no = Store.orderNo(order);
        if (no == null || no.trim().isEmpty()) {
            return "订单号不能为空";
        }
        String book = Json.str(order, "system_book_code", "systemBookCode");
        if (book != null && call.store.book(book) == null) {
            return "账套号错误";
        }
        int branch = branchOf(order, call);
        if (call.store.branch(book, branch) == null) {
            return "门店不存在:" + branch;
        }
        return null;
    }

    /** The order's branch (branch_num / branchNum), else the branch of the uploading machine. */
    static int branchOf(JsonObject order, Call call) {
        return Json.intOf(order, "branch_num", Json.intOf(order, "branchNum", call.machine() == null ? -1
                : Json.intOf(call.machine(), "branch_num", -1)));
    }

    private static void keep(JsonObject order, Call call) {
        order.addProperty("_branch_num", branchOf(order, call));
        JsonObject machine = call.machine();
        if (machine != null) {
            order.addProperty("_terminal_id", Json.str(machine, "pos_machine_terminal_id"));
            machine.addProperty("pos_machine_last_upload", Json.now());
        }
        order.addProperty("_uploaded", Json.now());
        call.store.putOrder(order);
    }

    /**
     * POST pos.shifttable.upload {branch_num, shift_table_num, shift_table_bizday, start/end,
     * user, shift_table_closed, shift_table_terminal_id, money, status, memo}: stores or updates
     * the shift.
     */
    Reply shiftTable(Call call) {
        JsonObject shift = call.obj();
        int branch = Json.intOf(shift, "branch_num", -1);
        String bizday = Json.str(shift, "shift_table_bizday");
        if (call.store.branch(call.book(), branch) == null) {
            return Reply.fail("门店不存在");
        }
        if (bizday == null || !shift.has("shift_table_num")) {
            return Reply.fail("班次数据不完整");
        }
        if (!shift.has("system_book_code") && call.book() != null) {
            shift.addProperty("system_book_code", call.book());
        }
        JsonArray shifts = call.store.list("shiftTables");
        for (int i = 0; i < shifts.size(); i++) {
            if (sameShift(shifts.get(i).getAsJsonObject(), shift)) {
                shifts.remove(i);
                break;
            }
        }
        shift.addProperty("_uploaded", Json.now());
        shifts.add(shift);
        return Reply.ok(null);
    }

    static boolean sameShift(JsonObject a, JsonObject b) {
        return Json.intOf(a, "branch_num", -1) == Json.intOf(b, "branch_num", -2)
                && Json.intOf(a, "shift_table_num", -1) == Json.intOf(b, "shift_table_num", -2)
                && String.valueOf(Json.str(a, "shift_table_bizday")).equals(Json.str(b, "shift_table_bizday"))
                && String.valueOf(Json.str(a, "shift_table_terminal_id")).equals(String.valueOf(Json.str(b, "shift_table_terminal_id")));
    }

    /**
     * POST pos.shifttablepayment.upload: a JSON array of the shift's takings per payment type;
     * each replaces the row with the same branch, business day, shift and payment number.
     */
    Reply shiftTablePayments(Call call) {
        JsonArray rows = call.array();
        JsonArray kept = call.store.list("shiftTablePayments");
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            if (call.store.branch(call.book(), Json.intOf(row, "branch_num", -1)) == null) {
                return Reply.fail("门店不存在");
            }
        }
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            for (int i = 0; i < kept.size(); i++) {
                JsonObject stored = kept.get(i).getAsJsonObject();
                if (Json.intOf(stored, "branch_num", -1) == Json.intOf(row, "branch_num", -2)
                        && String.valueOf(Json.str(stored, "shift_table_bizday")).equals(Json.str(row, "shift_table_bizday"))
                        && Json.intOf(stored, "shift_table_num", -1) == Json.intOf(row, "shift_table_num", -2)
                        && Json.intOf(stored, "shift_table_payment_num", -1) == Json.intOf(row, "shift_table_payment_num", -2)) {
                    kept.remove(i);
                    break;
                }
            }
            kept.add(row);
        }
        return Reply.ok("上传成功" + rows.size() + "条");
    }
}
