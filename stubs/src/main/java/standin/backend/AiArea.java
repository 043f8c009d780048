// Stand-in for the app's cloud backend (not reachable from here): the AI recognition endpoints of
// System → 前台系统设置 → AI识别 (activation codes of the AI scale, goods pictures).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.text.SimpleDateFormat;

/**
 * Activation codes ("posAiSerials": pos_ai_serial_num, system_book_code, plan_branch_num (the branch
 * they are planned for), sn (the serial of the AI device), valid_days, void) are bound to a terminal
 * on activation; the binding is kept on the record ("_terminal_id", "_branch_num", "_valid_to",
 * "_activated"). The answers are the app's text codes: "SUCCESS,&lt;sn&gt;,&lt;valid to yyyy-MM-dd&gt;",
 * "AI_Not_Active", "Not_Exist", "Error_BookCode", "Secrect_Void", "Secrect_Machine_Error",
 * "SN_Not_Exist", "Valid_Date_Not", "MAC_ALREADY_REGISTERED".
 * The goods pictures are one default picture per goods of the seed ("posItems"); the stand-in has
 * no photographs, so each points at its placeholder picture download/images/goods.svg.
 */
public class AiArea implements Area {

    @Override
    public void register(Routes routes) {
        routes.on("posAi/findUnBindByBranch", this::unbound);
        routes.on("posAi/getPosAiSerialNum", this::check);
        routes.on("posAi/getPosAiSerialNumV2", this::serial);
        routes.on("posAi/activate", this::activate);
        routes.on("norvador.amazon.pos.image.find", this::images);
    }

    /** GET posAi/findUnBindByBranch?planBranchNum: the codes planned for the branch and not yet bound. */
    Reply unbound(Call call) {
        int branch = call.intParam("planBranchNum", call.branch());
        JsonArray out = new JsonArray();
        for (JsonElement e : call.store.list("posAiSerials")) {
            JsonObject serial = e.getAsJsonObject();
            if (Json.intOf(serial, "plan_branch_num", -1) == branch && bookOf(call, serial) && Json.str(serial, "_terminal_id") == null
                    && !Json.boolOf(serial, "void", false)) {
                out.add(Json.str(serial, "pos_ai_serial_num"));
            }
        }
        return Reply.ok(out);
    }

    /** GET posAi/getPosAiSerialNum?systemBookCode&posAiSerialNum: the state of a code already used here. */
    Reply check(Call call) {
        JsonObject serial = call.store.find("posAiSerials", "pos_ai_serial_num", call.param("posAiSerialNum", ""));
        String refused = refused(serial, call.param("systemBookCode", call.book()));
        if (refused != null) {
            return Reply.ok(refused);
        }
        return Reply.ok(Json.str(serial, "_terminal_id") == null ? "AI_Not_Active" : success(serial));
    }

    /** GET posAi/getPosAiSerialNumV2?posAiSerialNum: the device serial of a code, before the device is bound to it. */
    Reply serial(Call call) {
        JsonObject serial = call.store.find("posAiSerials", "pos_ai_serial_num", call.param("posAiSerialNum", ""));
        String refused = refused(serial, call.book());
        if (refused == null && call.machine() != null && Json.str(serial, "_terminal_id") != null
                && !Json.str(serial, "_terminal_id").equals(Json.str(call.machine(), "pos_machine_terminal_id"))) {
            refused = "Secrect_Machine_Error";
        }
        return Reply.ok(refused != null ? refused : success(serial));
    }

    /**
     * POST posAi/activate {systemBookCode, posAiSerialNum, posMachineTerminalId, branchNum,
     * posMachineDllVersion}: binds the code to the terminal; its validity starts now.
     */
    Reply activate(Call call) {
        JsonObject body = call.obj();
        JsonObject serial = call.store.find("posAiSerials", "pos_ai_serial_num", Json.str(body, "posAiSerialNum"));
        String refused = refused(serial, Json.str(body, "systemBookCode"));
        if (refused != null) {
            return Reply.ok(refused);
        }
        String terminal = Json.str(body, "posMachineTerminalId");
        String bound = Json.str(serial, "_terminal_id");
        if (bound != null && !bound.equals(terminal)) {
            return Reply.ok("Secrect_Machine_Error");
        }
        for (JsonElement e : call.store.list("posAiSerials")) {
            if (e != serial && terminal != null && terminal.equals(Json.str(e.getAsJsonObject(), "_terminal_id"))) {
                return Reply.ok("MAC_ALREADY_REGISTERED");
            }
        }
        if (bound == null) {
            serial.addProperty("_terminal_id", terminal);
            serial.addProperty("_branch_num", Json.intOf(body, "branchNum", -1));
            serial.addProperty("_pos_machine_dll_version", Json.str(body, "posMachineDllVersion"));
            serial.addProperty("_valid_to", validTo(serial));
            serial.addProperty("_activated", Json.now());
        }
        return Reply.ok(success(serial));
    }

    /** The refusal of a code: unknown, of another book, void, without a device serial or expired; null when none. */
    static String refused(JsonObject serial, String book) {
        if (serial == null) {
            return "Not_Exist";
        }
        if (book != null && !book.isEmpty() && !book.equals(Json.str(serial, "system_book_code"))) {
            return "Error_BookCode";
        }
        if (Json.boolOf(serial, "void", false)) {
            return "Secrect_Void";
        }
        String sn = Json.str(serial, "sn");
        if (sn == null || sn.isEmpty()) {
            return "SN_Not_Exist";
        }
        return validTo(serial).compareTo(Json.today("yyyy-MM-dd")) < 0 ? "Valid_Date_Not" : null;
    }

    static String success(JsonObject serial) {
        return "SUCCESS," + Json.str(serial, "sn") + "," + validTo(serial);
    }

    /** The last valid day: as bound, else valid_days from today. */
    static String validTo(JsonObject serial) {
        String to = Json.str(serial, "_valid_to");
        if (to != null) {
            return to;
        }
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, Json.intOf(serial, "valid_days", 365));
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static boolean bookOf(Call call, JsonObject serial) {
        return call.book() == null || call.book().equals(Json.str(serial, "system_book_code"));
    }

    /** GET pos.image.find: the default picture of each goods of the book (GoodsImageInfo). */
    Reply images(Call call) {
        String url = "http://" + call.header("Host") + "/download/images/goods.svg";
        JsonArray out = new JsonArray();
        for (JsonElement e : call.store.list("posItems")) {
            JsonObject item = e.getAsJsonObject();
            if (call.book() != null && !call.book().equals(Json.str(item, "system_book_code"))) {
                continue;
            }
            long num = Json.longOf(item, "item_num", -1);
            JsonObject image = new JsonObject();
            image.addProperty("pos_image_id", "IMG" + num);
            image.addProperty("item_num", num);
            image.addProperty("pos_image_default", true);
            image.addProperty("pos_image_type", "svg");
            image.addProperty("pos_image_url", url);
            out.add(image);
        }
        return Reply.ok(out);
    }
}
