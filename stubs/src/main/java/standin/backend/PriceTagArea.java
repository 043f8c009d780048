// Stand-in for the app's cloud backend (not reachable from here): the calls of the price-tag panel
// (System → 价签打印) — the documents it prints tags from (price adjustments, transfers received, goods
// receipts, tag requests), their goods, and the marks that their tags were printed.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Sections it reads: "priceAdjustments" (kept by SystemArea.priceAdjustment), "transferInOrders"
 * (kept by SystemArea.transferIn), "receiveOrders" ({receiveOrderFid, branchNum, supplier:
 * {supplierName}, receiveOrderDate, receiveOrderMemo, receiveOrderDetails: [{itemNum}]}) and
 * "priceTagRequests" ({pricetagRequestFid, branchNum, pricetagRequestCreateTime, pricetagRequestMemo,
 * pricetagRequestDetails: [{itemNum}]}), and "policyPromotions" for their print marks.
 * The lists take ?branch_num&date_from&date_to&limit&offset and answer the branch's documents of
 * those days, newest first, as the app's beans read them (camelCase). A print mark ({order_fid})
 * adds one to the document's print count, which the lists give back.
 */
public class PriceTagArea implements Area {

    @Override
    public void register(Routes routes) {
        routes.on("norvador.amazon.pos.adjustment.find", this::adjustments);
        routes.on("norvador.amazon.price.adjustment.read", this::adjustment);
        routes.on("norvador.amazon.pos.transfer.find", this::transfers);
        routes.on("norvador.amazon.transfer.item.find", call -> items(call, "transferInOrders", "in_order_fid", "details", "item_num"));
        routes.on("norvador.amazon.pos.receive.find", this::receipts);
        routes.on("norvador.amazon.receive.item.find", call -> items(call, "receiveOrders", "receiveOrderFid", "receiveOrderDetails", "itemNum"));
        routes.on("norvador.amazon.pos.pricetag.find", this::tagRequests);
        routes.on("norvador.amazon.adjustment.print.update", call -> printed(call, "priceAdjustments", "price_adjustment_fid", "price_adjustment_print_count"));
        routes.on("norvador.amazon.transfer.print.update", call -> printed(call, "transferInOrders", "in_order_fid", "in_order_print_count"));
        routes.on("norvador.amazon.receive.print.update", call -> printed(call, "receiveOrders", "receiveOrderFid", "receiveOrderPrintCount"));
        routes.on("norvador.amazon.pricetag.print.update", call -> printed(call, "priceTagRequests", "pricetagRequestFid", "pricetagRequestPrintCount"));
        routes.on("norvador.amazon.policy.print.update", call -> printed(call, "policyPromotions", "policy_promotion_no", "policy_promotion_print_count"));
    }

    /**
     * The documents of a section for the branch (branchKeys: the first one present) dated
     * (dateKeys: the first one present) within date_from..date_to, newest first, one page
     * (limit, offset).
     */
    static List<JsonObject> page(Call call, String section, String[] branchKeys, String... dateKeys) {
        Date from = Json.parse(call.param("date_from"));
        Date to = Json.parse(call.param("date_to"));
        int branch = call.branch();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : call.store.list(section)) {
            JsonObject o = e.getAsJsonObject();
            Double recordBranch = Json.doubleOf(o, branchKeys);
            Date date = Json.parse(Json.str(o, dateKeys));
            if (recordBranch != null && recordBranch.intValue() != branch || date == null || from != null && date.before(from) || to != null && date.after(to)) {
                continue;
            }
            found.add(0, o);
        }
        int offset = Math.max(0, call.intParam("offset", 0));
        int limit = call.intParam("limit", 20);
        return found.subList(Math.min(offset, found.size()), Math.min(offset + Math.max(0, limit), found.size()));
    }

    /** GET pos.adjustment.find: the price adjustments saved, as PriceAdjustmentBean. */
    Reply adjustments(Call call) {
        JsonArray out = new JsonArray();
        for (JsonObject o : page(call, "priceAdjustments", new String[]{"branch_num"}, "_created")) {
            JsonObject bean = new JsonObject();
            bean.addProperty("priceAdjustmentFid", Json.str(o, "price_adjustment_fid"));
            // saved prices take effect at once and stay
            bean.addProperty("priceAdjustmentEffectiveDate", Json.str(o, "_created"));
            bean.addProperty("priceAdjustmentInvalidTime", "");
            bean.addProperty("priceAdjustmentMemo", Json.str(o, "price_adjustment_memo"));
            bean.addProperty("priceAdjustmentPrintCount", Json.intOf(o, "price_adjustment_print_count", 0));
            out.add(bean);
        }
        return Reply.ok(out);
    }

    /** GET price.adjustment.read?price_adjustment_fid: its lines, as PriceAdjustmentDetailsBean. */
    Reply adjustment(Call call) {
        JsonObject o = call.store.find("priceAdjustments", "price_adjustment_fid", call.param("price_adjustment_fid", ""));
        if (o == null) {
            return Reply.fail("调价单不存在");
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : Json.arr(o, "adjustment_details")) {
            JsonObject detail = e.getAsJsonObject();
            JsonObject line = new JsonObject();
            line.addProperty("itemNum", Json.longOf(detail, "item_num", 0));
            line.addProperty("itemGradeNum", Json.intOf(detail, "item_grade_num", 0));
            String[] prices = {"RegularPrice", "Level2Price", "Level3Price", "Level4Price"};
            String[] keys = {"regular_price", "level2_price", "level3_price", "level4_price"};
            JsonObject grade = new JsonObject();
            for (int i = 0; i < prices.length; i++) {
                Double price = Json.doubleOf(detail, "adjustment_detail_" + keys[i]);
                line.addProperty("adjustmentDetail" + prices[i], price == null ? 0 : price);
                grade.addProperty("itemGrade" + prices[i], price == null ? 0 : price);
            }
            if (Json.intOf(detail, "item_grade_num", 0) > 0) {
                line.add("posItemGrade", grade);
            }
            lines.add(line);
        }
        JsonObject out = new JsonObject();
        out.add("priceAdjustmentDetails", lines);
        return Reply.ok(out);
    }

    /** GET pos.transfer.find: the transfers received into the branch, as PriceTransferInBean. */
    Reply transfers(Call call) {
        JsonArray out = new JsonArray();
        for (JsonObject o : page(call, "transferInOrders", new String[]{"in_branch_num", "branch_num"}, "in_order_date", "_created")) {
            JsonObject bean = new JsonObject();
            bean.addProperty("inOrderFid", Json.str(o, "in_order_fid"));
            bean.addProperty("inOrderDate", Json.str(o, "in_order_date", "_created"));
            bean.addProperty("inOrderMemo", Json.str(o, "in_order_memo"));
            bean.addProperty("inOrderPrintCount", Json.intOf(o, "in_order_print_count", 0));
            out.add(bean);
        }
        return Reply.ok(out);
    }

    /** GET pos.receive.find: the branch's goods receipts, as PriceReceiptBean. */
    Reply receipts(Call call) {
        JsonArray out = new JsonArray();
        for (JsonObject o : page(call, "receiveOrders", new String[]{"branchNum"}, "receiveOrderDate")) {
            JsonObject bean = Json.pubObj(o);
            bean.remove("receiveOrderDetails");
            out.add(bean);
        }
        return Reply.ok(out);
    }

    /** GET pos.pricetag.find: the branch's tag requests with their goods, as PriceTagApplyBean. */
    Reply tagRequests(Call call) {
        JsonArray out = new JsonArray();
        for (JsonObject o : page(call, "priceTagRequests", new String[]{"branchNum"}, "pricetagRequestCreateTime")) {
            out.add(Json.pub(o));
        }
        return Reply.ok(out);
    }

    /** POST {transfer,receive}.item.find ["fid", ...]: the item numbers of those documents' lines. */
    static Reply items(Call call, String section, String fidKey, String linesKey, String itemKey) {
        JsonArray out = new JsonArray();
        for (JsonElement fid : call.json().isJsonArray() ? call.json().getAsJsonArray() : new JsonArray()) {
            JsonObject o = call.store.find(section, fidKey, fid.getAsString());
            if (o == null) {
                return Reply.fail("单据不存在:" + fid.getAsString());
            }
            for (JsonElement e : Json.arr(o, linesKey)) {
                long item = Json.longOf(e.getAsJsonObject(), itemKey, -1);
                if (item >= 0 && !Json.contains(out, String.valueOf(item))) {
                    out.add(item);
                }
            }
        }
        return Reply.ok(out);
    }

    /** POST *.print.update (PricePrinterCountBean {order_fid}): the document's print count grows by one. */
    static Reply printed(Call call, String section, String fidKey, String countKey) {
        JsonObject o = call.store.find(section, fidKey, Json.str(call.obj(), "order_fid"));
        if (o == null) {
            return Reply.fail("单据不存在");
        }
        o.addProperty(countKey, Json.intOf(o, countKey, 0) + 1);
        return Reply.ok(null);
    }
}
