// Stand-in for the app's cloud backend (not reachable from here): the Mercury coupons a customer
// brings to the till, looked up by number at settlement and verified once the order is paid.
package standin.backend;

import com.google.gson.JsonObject;

public class MercuryArea implements Area {

    @Override
    public void register(Routes routes) {
        routes.on("mercury/api/third/v1/inside/prizes/user_coupons", this::coupon);
        routes.on("mercury/api/third/v1/inside/prizes/verify_coupon", this::verify);
    }

    /**
     * GET user_coupons?reward_id&book_code&kind: the coupon of "mercuryCoupons" whose number is
     * reward_id {number, title, book_code, coupon_start_time, coupon_end_time, active, used}.
     */
    Reply coupon(Call call) {
        JsonObject coupon = call.store.find("mercuryCoupons", "number", call.param("reward_id", ""));
        return coupon == null ? Reply.fail("券不存在") : Reply.ok(Json.pubObj(coupon));
    }

    /**
     * POST verify_coupon?coupon_number&book_code&store_id&order_number&order_price&coupon_money
     * &payment_money&transaction_no: the coupon is used by the order, and the values sent are kept
     * on it under "verified" ({order_number, order_price, ...}). A used coupon is refused with code
     * "-1", msg "消费券已核销".
     */
    Reply verify(Call call) {
        JsonObject coupon = call.store.find("mercuryCoupons", "number", call.param("coupon_number", ""));
        if (coupon == null) {
            return Reply.fail("券不存在");
        }
        if (Json.boolOf(coupon, "used", false)) {
            return Reply.fail("-1", "消费券已核销");
        }
        JsonObject verified = new JsonObject();
        for (String k : new String[]{"store_id", "order_number", "order_price", "coupon_money", "payment_money", "transaction_no"}) {
            verified.addProperty(k, call.param(k));
        }
        coupon.addProperty("used", true);
        coupon.add("verified", verified);
        return Reply.ok(new JsonObject());
    }
}
