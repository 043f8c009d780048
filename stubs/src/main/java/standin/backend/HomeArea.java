// Stand-in for the app's cloud backend (not reachable from here): HomeActivity's 5-minute poll
// (terminal state, unread messages, re-download broadcasts) and the stock of goods that may not be
// sold without stock.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class HomeArea implements Area {

    @Override
    public void register(Routes routes) {
        // no token check: a deleted terminal still polls with its old token and must hear of it
        routes.noToken("norvador.amazon.pos.broadcast", this::broadcast);
        routes.on("norvador.amazon.pos.broadcast.finish", this::broadcastFinish);
        routes.on("norvador.amazon.inventory.salenostore.find", this::saleNoStore);
        routes.on("api/lemeng/merchant_register_token", this::merchantPayToken);
    }

    /**
     * POST api/lemeng/merchant_register_token {user_id (the book), out_sub_id, out_sub_name,
     * notify_url} (更多 → 开通聚合支付): the registration token of the merchant, under "data"; a
     * merchant that asked before gets its token again. Kept in "merchantPayTokens".
     */
    Reply merchantPayToken(Call call) {
        JsonObject body = call.obj();
        String book = Json.str(body, "user_id");
        String sub = Json.str(body, "out_sub_id");
        if (book == null || call.store.book(book) == null) {
            return Reply.failData(Reply.FAIL, "账套号错误");
        }
        if (sub == null || sub.isEmpty()) {
            return Reply.failData(Reply.FAIL, "商户编号不能为空");
        }
        for (JsonElement e : call.store.list("merchantPayTokens")) {
            JsonObject token = e.getAsJsonObject();
            if (book.equals(Json.str(token, "user_id")) && sub.equals(Json.str(token, "out_sub_id"))) {
                return Reply.data(Json.str(token, "token"));
            }
        }
        JsonObject token = Json.copy(body);
        token.addProperty("token", java.util.UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("_created", Json.now());
        call.store.list("merchantPayTokens").add(token);
        return Reply.data(Json.str(token, "token"));
    }

    /**
     * GET pos.broadcast?app_user_num&branch_num&command&pos_machine_terminal_id →
     * {message_count, boardcast, enable, delete}: enable is the machine's pos_machine_enabled (true for
     * a machine no longer registered),
     * delete is true while the machine is still registered (false tells the app it was removed),
     * boardcast lists the pending re-download commands (POS_ITEM, PRICE_ADJUSTMENT, POLICY ...)
     * joined by commas, message_count the unread messages of the user ("messages" section:
     * branch_num, app_user_num or none for everybody, "_read_by" user numbers).
     */
    Reply broadcast(Call call) {
        int branch = call.branch();
        String terminal = call.param("pos_machine_terminal_id", "");
        String token = call.header("Pos-token");
        JsonObject machine = token == null || token.isEmpty() ? null : call.store.machineByToken(token);
        if (machine == null) {
            machine = call.store.machine(call.book(), branch, terminal);
        }
        JsonObject result = new JsonObject();
        // a terminal the back office deleted is not "disabled": the app checks enable before delete
        result.addProperty("enable", machine == null || Json.boolOf(machine, "pos_machine_enabled", false));
        result.addProperty("delete", machine != null);
        result.addProperty("message_count", unread(call.store, branch, call.param("app_user_num", "")));
        String id = machine == null ? terminal : Json.str(machine, "pos_machine_terminal_id");
        result.addProperty("boardcast", String.join(",", call.store.pendingBroadcasts(id)));
        return Reply.ok(result);
    }

    static int unread(Store store, int branch, String user) {
        int count = 0;
        for (JsonElement e : store.list("messages")) {
            JsonObject msg = e.getAsJsonObject();
            if (!Store.forBranch(msg, "branch_num", branch)) {
                continue;
            }
            String to = Json.str(msg, "app_user_num");
            if (to != null && !Json.sameNumberOrText(to, user)) {
                continue;
            }
            if (!Json.contains(Json.arr(msg, "_read_by"), user)) {
                count++;
            }
        }
        return count;
    }

    /** POST pos.broadcast.finish {branch_num, command, pos_machine_terminal_id}: the terminal re-downloaded. */
    Reply broadcastFinish(Call call) {
        JsonObject body = call.obj();
        String terminal = Json.str(body, "pos_machine_terminal_id");
        JsonObject machine = call.machine() != null ? call.machine()
                : call.store.machine(call.book(), Json.intOf(body, "branch_num", -1), terminal);
        if (machine == null) {
            return Reply.fail("终端未注册");
        }
        Set<String> done = new HashSet<>();
        String command = Json.str(body, "command");
        if (command != null) {
            for (String c : command.split(",")) {
                done.add(c.trim());
            }
        }
        Iterator<String> it = call.store.pendingBroadcasts(Json.str(machine, "pos_machine_terminal_id")).iterator();
        while (it.hasNext()) {
            if (done.isEmpty() || done.contains(it.next())) {
                it.remove();
            }
        }
        return Reply.ok(null);
    }

    /**
     * GET inventory.salenostore.find?branch_num&storehouse_num&item_nums&item_sale_no_store
     * &last_time: the stock ("inventories": item_num, storehouse_num, inventory_amount,
     * inventory_money, inventory_assist_amount, "_last_edit_time") of the storehouse for the
     * goods named in item_nums (comma separated), or, without item_nums and with
     * item_sale_no_store, for the goods flagged item_sale_no_store; only rows changed after
     * last_time when given.
     */
    Reply saleNoStore(Call call) {
        int storehouse = call.intParam("storehouse_num", -1);
        if (storehouse < 0 && call.machine() != null) {
            storehouse = Json.intOf(call.machine(), "storehouse_num", -1);
        }
        Set<String> items = new HashSet<>();
        String nums = call.param("item_nums");
        boolean filtered = nums != null && !nums.trim().isEmpty() || call.boolParam("item_sale_no_store", false);
        if (nums != null && !nums.trim().isEmpty()) {
            for (String itemNum : nums.split(",")) {
                items.add(itemNum.trim());
            }
        } else if (call.boolParam("item_sale_no_store", false)) {
            for (JsonElement e : call.store.list("posItems")) {
                JsonObject item = e.getAsJsonObject();
                if (Json.boolOf(item, "item_sale_no_store", false)) {
                    items.add(Json.str(item, "item_num"));
                }
            }
        }
        String since = call.param("last_time");
        JsonArray out = new JsonArray();
        for (JsonElement e : call.store.list("inventories")) {
            JsonObject row = e.getAsJsonObject();
            if (Json.intOf(row, "storehouse_num", -2) != storehouse) {
                continue;
            }
            if (filtered && !items.contains(String.valueOf(Json.longOf(row, "item_num", -1)))) {
                continue;
            }
            if (!Json.after(Json.str(row, "_last_edit_time"), since)) {
                continue;
            }
            out.add(Json.pub(row));
        }
        return Reply.ok(out);
    }
}
