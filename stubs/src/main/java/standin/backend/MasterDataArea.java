// Stand-in for the app's cloud backend (not reachable from here): the master-data download that
// DataSynchronizationUtil runs step by step (DataSyncPre), answered from the seed data.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each endpoint answers {code "0", result: list or object}; a list is never null (an empty list
 * means "nothing of this kind"). Lists are limited to the branch asked for (query branch_num,
 * else the machine of the token) where the records name branches.
 */
public class MasterDataArea implements Area {

    /** The privilege actions of a role grant and the RolePrivilegeNew flag each one sets. */
    static final String[][] ACTIONS = {
            {"查询", "role_query"}, {"编辑", "role_edit"}, {"删除", "role_delete"}, {"审核", "role_audit"},
            {"作废", "role_invalid"}, {"改价", "role_change_price"}, {"打印", "role_print"},
            {"导出", "role_export"}, {"反审核", "role_re_audit"}};

    @Override
    public void register(Routes routes) {
        routes.on("norvador.amazon.systembook.find", call -> Reply.ok(Json.pub(StartArea.bookOf(call))));
        routes.on("norvador.amazon.marketaction.find", branchList("marketActions", "branch_num"));
        routes.on("norvador.amazon.branch.find", this::branches);
        routes.on("norvador.amazon.bookresource.find", branchList("bookResources", null));
        routes.on("norvador.amazon.crm.customer.level", branchList("crmCustomerLevels", null));
        routes.on("norvador.amazon.crm.config.get", object("crmConfig"));
        routes.on("norvador.amazon.crm.vip.level", branchList("crmVipLevels", null));
        routes.on("norvador.amazon.pointpolicy.find", branchList("pointPolicies", "branch_num"));
        routes.on("norvador.amazon.promotionquentity.find", branchList("policyQuantities", "branch_num"));
        routes.on("norvador.amazon.promotionmoney.find", branchList("policyMoneys", "branch_num"));
        routes.on("norvador.amazon.policypresent.find", branchList("policyPresents", "branch_num"));
        routes.on("norvador.amazon.policypromotion.listV2", branchList("policyPromotions", "branch_num"));
        routes.on("norvador.amazon.policydiscount.find", branchList("policyDiscounts", "branch_num"));
        routes.on("norvador.amazon.basic.itemlabel.read", branchList("itemLabels", null));
        routes.on("norvador.amazon.pos.item.find", this::posItems);
        routes.on("norvador.amazon.item.unit.group", branchList("measureUnits", null));
        routes.on("norvador.amazon.card.pointorder.find", branchList("pointOrders", "branch_num"));
        routes.on("norvador.amazon.pos.branch.systemimage", branchList("attachedScreens", null));
        routes.on("norvador.amazon.pos.assistscreen.find", branchList("assistScreenTemplates", null));
        routes.on("norvador.amazon.card.type.param", branchList("cardTypeParams", null));
        routes.on("norvador.amazon.pos.saleparam.read", object("deskOperatingParameters"));
        routes.on("norvador.amazon.pos.branch.systemimage.qrcode", branchList("systemImageQrcodes", "branch_num"));
        routes.on("norvador.amazon.basic.reporttag.find", this::reportTags);
        routes.on("norvador.amazon.branchresource.find", branchList("branchResources", "branch_num"));
        routes.on("norvador.amazon.accountbank.find", branchList("accountBanks", "account_bank_branch_num"));
        routes.on("norvador.amazon.branchgroup.find", branchList("branchGroups", null));
        routes.on("norvador.amazon.region.find", branchList("branchRegions", null));
        routes.on("norvador.amazon.employee.find", branchList("employees", "branch_num"));
        routes.on("norvador.amazon.item.category.find", branchList("itemCategories", null));
        routes.on("norvador.amazon.posmachine.find", this::posMachines);
        routes.on("norvador.amazon.pos.order.max.order", this::maxOrder);
        routes.on("norvador.amazon.privilege.find", branchList("privileges", null));
        routes.on("norvador.amazon.role.find", this::roles);
        routes.on("norvador.amazon.storehouse.find", branchList("storehouses", "branch_num"));
        routes.on("norvador.amazon.item.managementtemplate.get", this::managementTemplate);
        routes.on("norvador.amazon.allpay.api.key", this::payKey);
        routes.on("norvador.amazon.pos.discountcode.find", this::discountCodes);
        routes.on("norvador.amazon.crm.getpospersistenceparam", object("posPersistenceParam"));
        routes.on("norvador.amazon.pos.itempackage.read", branchList("itemPackages", null));
        routes.on("norvador.amazon.store.itemlasttime.find", this::supplyRelations);
        routes.on("norvador.amazon.basic.posreason.find", this::posReasons);
        routes.on("norvador.amazon.chain.inner.reasons.find", branchList("innerReasons", null));
        routes.on("norvador.amazon.inventory.adjustmentreason.find", branchList("adjustReasons", null));
        routes.on("norvador.amazon.basic.salemode.read", branchList("saleModes", null));
        routes.on("norvador.amazon.appuser.find", this::appUsers);
        routes.on("norvador.amazon.pos.branch.message", branchList("branchMessages", null));
    }

    /** The records of a seed section that apply to the request's branch. */
    static Handler branchList(String section, String branchKey) {
        return call -> Reply.ok(select(call.store.list(section), branchKey, call.branch()));
    }

    static JsonArray select(JsonArray all, String branchKey, int branch) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            if (!e.isJsonObject() || Store.forBranch(e.getAsJsonObject(), branchKey, branch)) {
                out.add(Json.pub(e));
            }
        }
        return out;
    }

    static Handler object(String section) {
        return call -> Reply.ok(Json.pub(call.store.obj(section)));
    }

    /** GET branch.find?isopen: the branches of the book, only the active ones when isopen. */
    Reply branches(Call call) {
        JsonObject book = StartArea.bookOf(call);
        boolean openOnly = call.boolParam("isopen", false);
        JsonArray out = new JsonArray();
        for (JsonElement e : call.store.list("branches")) {
            JsonObject branch = e.getAsJsonObject();
            if (book != null && !Json.str(book, "system_book_code").equals(Json.str(branch, "system_book_code"))) {
                continue;
            }
            if (openOnly && !Json.boolOf(branch, "branch_actived", false)) {
                continue;
            }
            out.add(Json.pub(branch));
        }
        return Reply.ok(out);
    }

    /**
     * GET pos.item.find?branch_num&last_download_time&offest&limit...: the goods of the branch
     * ordered by item_num, paged by offest (sic) and limit. With last_download_time only the goods
     * changed after it (item_last_edit_time), deleted ones included (item_del_tag true); without
     * it every goods not deleted.
     */
    Reply posItems(Call call) {
        int branch = call.branch();
        String since = call.param("last_download_time");
        boolean incremental = Json.parse(since) != null;
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : call.store.list("posItems")) {
            JsonObject item = e.getAsJsonObject();
            if (!Store.forBranch(item, null, branch)) {
                continue;
            }
            if (incremental ? !Json.after(Json.str(item, "item_last_edit_time"), since) : Json.boolOf(item, "item_del_tag", false)) {
                continue;
            }
            items.add(item);
        }
        items.sort(Comparator.comparingLong(o -> Json.longOf(o, "item_num", 0)));
        int offset = Math.max(0, call.intParam("offest", 0));
        int limit = call.intParam("limit", 5000);
        if (limit <= 0) {
            limit = 5000;
        }
        JsonArray page = new JsonArray();
        for (int i = offset; i < items.size() && i < offset + limit; i++) {
            JsonObject view = Json.pubObj(items.get(i));
            if (branch >= 0) {
                view.addProperty("branch_num", branch);
            }
            page.add(view);
        }
        return Reply.ok(page);
    }

    /** GET basic.reporttag.find?type: the print templates of that type. */
    Reply reportTags(Call call) {
        String type = call.param("type", "");
        JsonArray out = new JsonArray();
        for (JsonElement e : call.store.list("printOnlines")) {
            if (type.equals(Json.str(e.getAsJsonObject(), "_type"))) {
                out.add(Json.pub(e));
            }
        }
        return Reply.ok(out);
    }

    /** GET posmachine.find?branch_num: the machines registered in the branch (no tokens). */
    Reply posMachines(Call call) {
        int branch = call.branch();
        JsonArray out = new JsonArray();
        for (JsonElement e : call.store.list("posMachines")) {
            JsonObject machine = e.getAsJsonObject();
            if (branch < 0 || Json.intOf(machine, "branch_num", -1) == branch) {
                out.add(call.store.machineView(machine, false));
            }
        }
        return Reply.ok(out);
    }

    /**
     * GET pos.order.max.order?branch_num&pos_machine_terminal_id&pre&shift_table_bizday
     * &ticket_print_pre: the highest numbers this terminal used on that business day, from what
     * it uploaded, so a reinstalled terminal continues its numbering: pos_order (highest order
     * number), payment (highest payment number starting with pre), pos_shift_table (its latest
     * shift). Keys it has nothing for are null; result itself is never null.
     */
    Reply maxOrder(Call call) {
        Store store = call.store;
        int branch = call.branch();
        String terminal = call.param("pos_machine_terminal_id", "");
        String pre = call.param("pre", "");
        String bizday = call.param("shift_table_bizday", "");
        JsonObject machine = call.machine() != null ? call.machine() : store.machine(call.book(), branch, terminal);
        String machineName = machine == null ? null : Json.str(machine, "pos_machine_name");

        String maxOrderNo = null;
        JsonObject maxOrder = null;
        String maxPaymentNo = null;
        for (JsonObject o : store.orders().values()) {
            if (Json.intOf(o, "_branch_num", -1) != branch) {
                continue;
            }
            String day = Json.str(o, "shift_table_bizday", "shiftTableBizday");
            if (!bizday.isEmpty() && day != null && !bizday.equals(day)) {
                continue;
            }
            boolean mine = terminal.equals(Json.str(o, "_terminal_id"))
                    || (machineName != null && machineName.equals(Json.str(o, "order_machine", "orderMachine")));
            List<String> payments = paymentNos(o);
            boolean prefixed = false;
            for (String paymentNo : payments) {
                if (!pre.isEmpty() && paymentNo.startsWith(pre)) {
                    prefixed = true;
                    if (maxPaymentNo == null || paymentNo.compareTo(maxPaymentNo) > 0) {
                        maxPaymentNo = paymentNo;
                    }
                }
            }
            if (!mine && !prefixed) {
                continue;
            }
            String no = Store.orderNo(o);
            if (no != null && (maxOrderNo == null || no.compareTo(maxOrderNo) > 0)) {
                maxOrderNo = no;
                maxOrder = o;
            }
        }

        JsonObject result = new JsonObject();
        if (maxOrder != null) {
            JsonObject posOrder = new JsonObject();
            posOrder.addProperty("order_no", maxOrderNo);
            String book = Json.str(maxOrder, "system_book_code", "systemBookCode");
            posOrder.addProperty("system_book_code", book != null ? book : Json.str(StartArea.bookOf(call), "system_book_code"));
            posOrder.addProperty("branch_num", branch);
            result.add("pos_order", posOrder);
        } else {
            result.add("pos_order", null);
        }
        result.add("fm_pos_order", null);
        if (maxPaymentNo != null) {
            JsonObject pay = new JsonObject();
            pay.addProperty("payment_no", maxPaymentNo);
            result.add("payment", pay);
        } else {
            result.add("payment", null);
        }
        JsonObject shift = null;
        for (JsonElement e : store.list("shiftTables")) {
            JsonObject candidate = e.getAsJsonObject();
            if (Json.intOf(candidate, "branch_num", -1) == branch && terminal.equals(Json.str(candidate, "shift_table_terminal_id"))
                    && (bizday.isEmpty() || bizday.equals(Json.str(candidate, "shift_table_bizday")))) {
                if (shift == null || Json.intOf(candidate, "shift_table_num", 0) >= Json.intOf(shift, "shift_table_num", 0)) {
                    shift = candidate;
                }
            }
        }
        JsonObject shiftOut = shift == null ? null : Json.pubObj(shift);
        if (shiftOut != null) {
            // the app uploads empty strings for money it has not counted; it reads them back as numbers
            for (String key : new ArrayList<>(shiftOut.keySet())) {
                JsonElement value = shiftOut.get(key);
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() && value.getAsString().isEmpty()) {
                    shiftOut.remove(key);
                }
            }
        }
        result.add("pos_shift_table", shiftOut);
        result.add("ticketSendDetails", new JsonArray());
        result.add("card_deposit", null);
        result.add("card_change", null);
        return Reply.ok(result);
    }

    static List<String> paymentNos(JsonObject order) {
        List<String> out = new ArrayList<>();
        for (String key : new String[]{"payments", "payment_list", "paymentList"}) {
            for (JsonElement e : Json.arr(order, key)) {
                if (e.isJsonObject()) {
                    String no = Json.str(e.getAsJsonObject(), "payment_no", "paymentNo");
                    if (no != null) {
                        out.add(no);
                    }
                }
            }
        }
        return out;
    }

    /**
     * GET role.find: every role with its role_privilege_news, one RolePrivilegeNew per privilege
     * the role grants ("_grants": privilege name → actions, "*" for every privilege).
     */
    Reply roles(Call call) {
        Store store = call.store;
        JsonObject book = StartArea.bookOf(call);
        String bookCode = book == null ? null : Json.str(book, "system_book_code");
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("roles")) {
            JsonObject role = e.getAsJsonObject();
            long roleNum = Json.longOf(role, "system_role_num", 0);
            JsonObject grants = role.has("_grants") ? role.getAsJsonObject("_grants") : new JsonObject();
            JsonArray news = new JsonArray();
            for (JsonElement pe : store.list("privileges")) {
                JsonObject privilege = pe.getAsJsonObject();
                JsonArray actions = Json.arr(grants, Json.str(privilege, "privilege_resource_name"));
                if (actions.size() == 0) {
                    actions = Json.arr(grants, "*");
                }
                if (actions.size() == 0) {
                    continue;
                }
                long key = Json.longOf(privilege, "privilege_resource_key", 0);
                JsonObject rolePrivilege = new JsonObject();
                rolePrivilege.addProperty("id", roleNum * 10000 + key);
                rolePrivilege.addProperty("system_role_num", roleNum);
                rolePrivilege.addProperty("privilege_resource_key", key);
                rolePrivilege.addProperty("system_book_code", bookCode);
                for (String[] action : ACTIONS) {
                    rolePrivilege.addProperty(action[1], Json.contains(actions, action[0]));
                }
                news.add(rolePrivilege);
            }
            JsonObject view = Json.pubObj(role);
            view.add("role_privilege_news", news);
            out.add(view);
        }
        return Reply.ok(out);
    }

    /** GET item.managementtemplate.get?management_template_num&last_edit_time. */
    Reply managementTemplate(Call call) {
        JsonObject template = call.store.find("managementTemplates", "management_template_num", call.param("management_template_num", ""));
        if (template == null) {
            return Reply.fail("经营模板不存在");
        }
        return Reply.ok(Json.pub(template));
    }

    /** GET allpay.api.key: the book's aggregated-payment key (app_id, secret). */
    Reply payKey(Call call) {
        JsonObject book = StartArea.bookOf(call);
        if (book == null || !book.has("_pay")) {
            return Reply.fail("未开通聚合支付");
        }
        return Reply.ok(Json.pub(book.getAsJsonObject("_pay")));
    }

    /**
     * GET pos.discountcode.find?branch_num&last_edit_time&with_detail: discount codes of the
     * branch (branch_nums), changed after last_edit_time when given, details only when asked.
     */
    Reply discountCodes(Call call) {
        int branch = call.branch();
        String since = call.param("last_edit_time");
        boolean withDetail = call.boolParam("with_detail", false);
        JsonArray out = new JsonArray();
        for (JsonElement e : call.store.list("discountCodes")) {
            JsonObject code = e.getAsJsonObject();
            JsonArray branches = Json.arr(code, "branch_nums");
            boolean mine = branches.size() == 0 ? Store.forBranch(code, "branch_num", branch)
                    : Json.contains(branches, String.valueOf(branch));
            if (!mine || !Json.after(Json.str(code, "discount_code_last_edit_time"), since)) {
                continue;
            }
            JsonObject view = Json.pubObj(code);
            if (!withDetail) {
                view.remove("discount_code_details");
            }
            out.add(view);
        }
        return Reply.ok(out);
    }

    /** GET store.itemlasttime.find?branch_num&last_edit_time: supplier relations changed since. */
    Reply supplyRelations(Call call) {
        int branch = call.branch();
        String since = call.param("last_edit_time");
        JsonArray out = new JsonArray();
        for (JsonElement e : call.store.list("supplyRelations")) {
            JsonObject relation = e.getAsJsonObject();
            if (Store.forBranch(relation, "branch_num", branch) && Json.after(Json.str(relation, "store_item_supplier_lastest_time"), since)) {
                out.add(Json.pub(relation));
            }
        }
        return Reply.ok(out);
    }

    /** GET basic.posreason.find?pos_reason: the reasons of that kind (赠送 / 退货 / 退卡 ...). */
    Reply posReasons(Call call) {
        String kind = call.param("pos_reason", "");
        JsonArray out = new JsonArray();
        for (JsonObject reason : call.store.findAll("reasons", "reason_type", kind)) {
            out.add(Json.pub(reason));
        }
        return Reply.ok(out);
    }

    /**
     * GET appuser.find?branch_num&branch_nums: the users of the listed branches (branch_nums,
     * comma separated, e.g. "1,99"), with their stored password form and role numbers.
     */
    Reply appUsers(Call call) {
        Set<String> branches = new HashSet<>();
        String list = call.param("branch_nums");
        if (list != null && !list.trim().isEmpty()) {
            for (String branchNum : list.split(",")) {
                branches.add(branchNum.trim());
            }
        } else {
            branches.add(String.valueOf(call.branch()));
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : call.store.list("appUsers")) {
            JsonObject user = e.getAsJsonObject();
            for (String branchNum : branches) {
                if (Json.sameNumberOrText(Json.str(user, "branch_num"), branchNum)) {
                    out.add(Json.pub(user));
                    break;
                }
            }
        }
        return Reply.ok(out);
    }
}
