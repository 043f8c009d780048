// Stand-in for the app's cloud backend (not reachable from here): the start chain (group id, book
// proxy, back-office login, machine registration and tokens, versions, server time) and the
// licence endpoints, which always refuse.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Endpoints of the first activation (LoginActivity → NewLoginPre, TerminalNumCheckPre,
 * RegisterPosMachinePre), of RegisterActivity and of the daily cashier login
 * (LoginSecondActivity.initData / doRequestData).
 */
public class StartArea implements Area {

    @Override
    public void register(Routes routes) {
        // raw calls, no envelope
        routes.openPrefix("getKey/", this::groupId);
        routes.openPrefix("out/apiBookProxyOut/getBookConfig/", this::bookConfig);
        routes.open(BackendServer.LICENSE_CHECK_PATH, this::licenseFileCheck);
        routes.openPrefix(BackendServer.LICENSE_DATA_PATH, this::licenseData);
        routes.open("norvador.amazon.pos.branch.checkLicenseCount", this::checkLicenseCount);

        routes.noToken("norvador.amazon.system.login", this::login);
        routes.noToken("norvador.amazon.pos.posmachine.registerv3", this::registerV3);
        routes.noToken("norvador.amazon.pos.posmachine.refreshtoken", this::refreshToken);
        routes.noToken("norvador.amazon.pos.posmachine.fetchtoken", this::fetchToken);
        routes.on("norvador.amazon.pos.posmachine.updateinfo", this::updateInfo);

        routes.on("echo", call -> Reply.ok(Json.now()));
        routes.on("norvador.amazon.redis.getminversion", this::minVersion);
        routes.on("norvador.amazon.pos.login.branch", this::loginBranch);
        routes.on("norvador.amazon.pos.stockcarry.lastday.get", this::stockCarryLastDay);
        routes.on("norvador.retail.pos.posmachineconfig.fetch", this::fetchMachineConfig);
    }

    // ---- group id and book proxy -----------------------------------------------------------

    /** GET getKey/{book}: the signing secret of the book as plain text (empty for an unknown book). */
    Reply groupId(Call call) {
        JsonObject book = call.store.book(call.rest());
        return Reply.text(book == null ? "" : Json.str(book, "_group_id"));
    }

    /** GET out/apiBookProxyOut/getBookConfig/{book}: {data: {systemBookProxy: {...}}}. */
    Reply bookConfig(Call call) {
        JsonObject book = call.store.book(call.rest());
        if (book == null) {
            return Reply.failData(Reply.FAIL, "账套号未配置");
        }
        JsonObject config = new JsonObject();
        config.add("systemBookProxy", Json.pub(call.store.obj("bookProxy")));
        return Reply.data(config);
    }

    // ---- licence: always refused -------------------------------------------------------------

    /**
     * GET norvador.amazon.pos.branch.checkLicenseCount: the terminal count check. Always refused
     * with a business failure (code 20005; the app then reports the failed terminal check). Never
     * "账套号错误", which the app treats as a pass.
     */
    Reply checkLicenseCount(Call call) {
        return Reply.fail(Reply.FAIL, "门店终端授权数量不足，请联系管理员增加授权");
    }

    /**
     * POST {CHECK_LICENSE_FILE_URL}: the app asks whether its stored licence file is still
     * current; the body "true" means it is not and must be fetched again.
     */
    Reply licenseFileCheck(Call call) {
        return Reply.text("true");
    }

    /** GET {GET_LICENSE_DATA_URL}{book}/{branch}: bare JSON; the store is not licensed. */
    Reply licenseData(Call call) {
        JsonObject o = new JsonObject();
        o.addProperty("licenseDeactived", true);
        o.addProperty("licenseAndroid", false);
        o.addProperty("yunServiceDays", 0);
        return Reply.json(o);
    }

    // ---- back-office login -----------------------------------------------------------------

    /**
     * POST norvador.amazon.system.login {user_code, user_psw, registration_code}, book from the
     * headers: the registration code names the branch, the user must be a user of that branch (or
     * of the head office, 99) with that password.
     */
    Reply login(Call call) {
        JsonObject body = call.obj();
        JsonObject book = call.store.book(call.book());
        if (book == null) {
            return Reply.fail("账套号错误");
        }
        String bookCode = Json.str(book, "system_book_code");
        String regCode = Json.str(body, "registration_code");
        if (regCode == null || regCode.trim().isEmpty()) {
            return Reply.fail("请输入注册码");
        }
        JsonObject branch = null;
        for (JsonElement e : call.store.list("branches")) {
            JsonObject candidate = e.getAsJsonObject();
            if (bookCode.equals(Json.str(candidate, "system_book_code")) && regCode.trim().equals(Json.str(candidate, "_registration_code"))) {
                branch = candidate;
            }
        }
        if (branch == null) {
            return Reply.fail("注册码错误");
        }
        int branchNum = Json.intOf(branch, "branch_num", -1);
        String userCode = Json.str(body, "user_code");
        String psw = Json.str(body, "user_psw");
        JsonObject user = null;
        for (JsonObject appUser : call.store.findAll("appUsers", "app_user_code", userCode == null ? "" : userCode)) {
            int userBranch = Json.intOf(appUser, "branch_num", -1);
            if ((userBranch == branchNum || userBranch == 99) && Passwords.matches(psw, appUser)) {
                user = appUser;
            }
        }
        if (user == null) {
            return Reply.fail("用户名或密码错误");
        }
        JsonObject login = new JsonObject();
        login.addProperty("system_book_code", bookCode);
        login.addProperty("system_book_name", Json.str(book, "system_book_name"));
        login.addProperty("branch_num", branchNum);
        login.add("branch_id", branch.get("_branch_id"));
        return Reply.ok(login);
    }

    // ---- machine registration and tokens -----------------------------------------------------

    /**
     * POST registerv3 {system_book_code, branch_num, pos_machine_type, pos_machine_terminal_id,
     * pos_machine_version, registration_code?}: registers the terminal in the branch (or finds
     * it) and issues a new token. A new machine has storehouse 0 until updateinfo sets one.
     */
    Reply registerV3(Call call) {
        JsonObject body = call.obj();
        Store store = call.store;
        String bookCode = Json.str(body, "system_book_code");
        if (bookCode == null) {
            bookCode = call.book();
        }
        JsonObject book = store.book(bookCode);
        if (book == null) {
            return Reply.fail("账套号错误");
        }
        int branchNum = Json.intOf(body, "branch_num", -1);
        JsonObject branch = store.branch(bookCode, branchNum);
        if (branch == null) {
            return Reply.fail("门店不存在");
        }
        String regCode = Json.str(body, "registration_code");
        if (regCode != null && !regCode.isEmpty() && !regCode.equals(Json.str(branch, "_registration_code"))) {
            return Reply.fail("注册码错误");
        }
        String terminal = Json.str(body, "pos_machine_terminal_id");
        if (terminal == null || terminal.isEmpty()) {
            return Reply.fail("终端号不能为空");
        }
        JsonObject machine = store.machine(bookCode, branchNum, terminal);
        if (machine == null) {
            int seq = 0;
            for (JsonObject other : store.findAll("posMachines", "branch_num", branchNum)) {
                seq = Math.max(seq, Json.intOf(other, "pos_machine_sequence", 0));
            }
            machine = new JsonObject();
            machine.addProperty("pos_machine_num", store.next("pos_machine_num", 1000));
            machine.addProperty("_system_book_code", bookCode);
            machine.addProperty("branch_num", branchNum);
            machine.addProperty("storehouse_num", 0);
            machine.addProperty("pos_machine_name", Json.str(book, "system_book_name") + "POS" + (seq + 1));
            machine.addProperty("pos_machine_terminal_id", terminal);
            machine.addProperty("pos_machine_enabled", true);
            machine.addProperty("pos_machine_sequence", seq + 1);
            machine.addProperty("pos_machine_memo", Json.str(body, "pos_machine_type"));
            store.list("posMachines").add(machine);
        }
        machine.addProperty("_version", Json.str(body, "pos_machine_version"));
        machine.addProperty("pos_machine_last_start", Json.now());
        store.issueToken(machine);
        return Reply.ok(store.machineView(machine, true));
    }

    /**
     * POST refreshtoken {system_book_code, branch_num, pos_machine_terminal_id, token,
     * request_id}: a new token for the machine when token is its current one; request_id is kept
     * so that fetchtoken can hand the new token out again.
     */
    Reply refreshToken(Call call) {
        JsonObject body = call.obj();
        JsonObject machine = call.store.machine(Json.str(body, "system_book_code"), Json.intOf(body, "branch_num", -1),
                Json.str(body, "pos_machine_terminal_id"));
        if (machine == null) {
            return Reply.fail("终端未注册");
        }
        String token = Json.str(body, "token");
        if (token == null || !token.equals(Json.str(machine, "_token"))) {
            return Reply.fail(Reply.TOKEN, "token已过期");
        }
        String fresh = call.store.issueToken(machine);
        call.store.rememberRequestId(Json.str(body, "request_id"), fresh);
        return Reply.ok(call.store.machineView(machine, true));
    }

    /**
     * POST fetchtoken {system_book_code, branch_num, pos_machine_terminal_id, request_id?}: the
     * token made by the refresh that carried this request_id, while it is still the machine's.
     */
    Reply fetchToken(Call call) {
        JsonObject body = call.obj();
        JsonObject machine = call.store.machine(Json.str(body, "system_book_code"), Json.intOf(body, "branch_num", -1),
                Json.str(body, "pos_machine_terminal_id"));
        String token = call.store.tokenForRequestId(Json.str(body, "request_id"));
        if (machine == null || token == null || !token.equals(Json.str(machine, "_token")) || call.store.machineByToken(token) == null) {
            return Reply.fail("token requestId无效或已过期");
        }
        return Reply.ok(call.store.machineView(machine, true));
    }

    /**
     * POST updateinfo {branch_num, storehouse_num, pos_machine_name, pos_machine_terminal_id,
     * pos_machine_type, stall_num?, merchant_num?, pos_machine_num?}: names the machine and picks
     * its storehouse, which must be an active storehouse of the branch.
     */
    Reply updateInfo(Call call) {
        JsonObject body = call.obj();
        Store store = call.store;
        int branchNum = Json.intOf(body, "branch_num", -1);
        JsonObject machine = null;
        if (body.has("pos_machine_num")) {
            machine = store.machineByNum(Json.longOf(body, "pos_machine_num", -1));
        }
        if (machine == null) {
            machine = store.machine(call.book(), branchNum, Json.str(body, "pos_machine_terminal_id"));
        }
        if (machine == null) {
            return Reply.fail("终端未注册");
        }
        if (call.machine() != null && call.machine() != machine) {
            return Reply.fail("不能修改其他终端");
        }
        int storehouse = Json.intOf(body, "storehouse_num", -1);
        JsonObject house = store.find("storehouses", "storehouse_num", storehouse);
        if (house == null || !Json.boolOf(house, "storehouse_actived", false) || !Store.forBranch(house, "branch_num", branchNum)) {
            return Reply.fail("仓库不存在或未启用");
        }
        String name = Json.str(body, "pos_machine_name");
        if (name == null || name.trim().isEmpty()) {
            return Reply.fail("终端名称不能为空");
        }
        machine.addProperty("storehouse_num", storehouse);
        machine.addProperty("pos_machine_name", name.trim());
        if (body.has("stall_num")) {
            machine.add("stall_num", body.get("stall_num"));
        }
        if (body.has("merchant_num")) {
            machine.add("merchant_num", body.get("merchant_num"));
        }
        return Reply.ok(store.machineView(machine, false));
    }

    // ---- versions, stock carry, machine configuration ---------------------------------------

    /** GET redis.getminversion?type: the lowest app version allowed to sync. */
    Reply minVersion(Call call) {
        JsonObject book = bookOf(call);
        JsonObject versions = new JsonObject();
        versions.addProperty("touch_version", book == null ? "" : Json.str(book, "_min_touch_version"));
        versions.addProperty("synch_version", book == null ? "" : Json.str(book, "_min_touch_version"));
        versions.addProperty("firebird_version", "");
        return Reply.ok(versions);
    }

    /** POST pos.login.branch {branch_num, terminal_id, version, ai_version?, ai_no?}: records the version. */
    Reply loginBranch(Call call) {
        JsonObject body = call.obj();
        JsonObject machine = call.machine() != null ? call.machine()
                : call.store.machine(call.book(), Json.intOf(body, "branch_num", -1), Json.str(body, "terminal_id"));
        if (machine == null) {
            return Reply.fail("终端未注册");
        }
        machine.addProperty("_version", Json.str(body, "version"));
        if (body.has("ai_version")) {
            machine.add("ai_version", body.get("ai_version"));
        }
        if (body.has("ai_no")) {
            machine.add("ai_no", body.get("ai_no"));
        }
        machine.addProperty("pos_machine_last_start", Json.now());
        JsonObject book = bookOf(call);
        return Reply.ok(book == null ? null : Json.str(book, "_min_touch_version"));
    }

    /**
     * GET pos.stockcarry.lastday.get?branch_num: the last business day (yyyyMMdd) whose stock was
     * carried over; a branch not yet recorded was carried over up to yesterday.
     */
    Reply stockCarryLastDay(Call call) {
        int branch = call.branch();
        if (call.store.branch(call.book(), branch) == null) {
            return Reply.fail("门店不存在");
        }
        JsonObject carry = call.store.obj("stockCarry");
        String key = String.valueOf(branch);
        if (!carry.has(key)) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -1);
            carry.addProperty(key, new SimpleDateFormat("yyyyMMdd").format(c.getTime()));
        }
        return Reply.ok(Json.str(carry, key));
    }

    /**
     * GET norvador.retail.pos.posmachineconfig.fetch?branch_num&pos_machine_num&terminal_id...: the
     * configuration assigned to the machine (its pos_machine_config_num), or no result.
     */
    Reply fetchMachineConfig(Call call) {
        JsonObject machine = call.machine();
        if (machine == null) {
            machine = call.store.machineByNum(call.intParam("pos_machine_num", -1));
        }
        if (machine == null) {
            machine = call.store.machine(call.book(), call.branch(), call.param("terminal_id"));
        }
        if (machine == null) {
            return Reply.fail("终端未注册");
        }
        JsonObject config = machine.has("pos_machine_config_num")
                ? call.store.find("posMachineConfigs", "pos_machine_config_num", Json.str(machine, "pos_machine_config_num"))
                : null;
        return Reply.ok(config == null ? null : Json.pubObj(config));
    }

    static JsonObject bookOf(Call call) {
        JsonObject book = call.store.book(call.book());
        return book != null ? book : call.store.defaultBook();
    }
}
