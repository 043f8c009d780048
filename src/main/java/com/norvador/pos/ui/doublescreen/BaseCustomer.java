/*
 * Contract for a customer-facing screen driven from the cashier side. Implementers show and
 * dismiss it, and refresh the listed goods, order totals, payment views and results, member
 * details and benefits, and scale weight. They also expose their Window so callers can adjust it
 * directly.
 */
package com.norvador.pos.ui.doublescreen;

import android.view.Window;

import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.model.VipUserInfo;

import java.util.List;

public interface BaseCustomer {
    void show();

    void upDataShowGoodsData(List<PosItem> list);

    void ressetShowData();

    void showDisplayImg();

    void dismissDisplay();

    void refreshLayout(int accountType, PosOrder posOrder);

    void showPayResult(int selectedPayDetailPosition, String payment);

    void refreshMarqueeText();

    void setNoSelectClVisibility(boolean visibility);

    Window getWindow();

    void setVisiableMember(int visibility);

    void setTvMemberBenefitsMoney(String discountTotalPrice);
    void setTvMemberBenefitsMoneyVisiable(int visibility);
    void hidePayView();

    void showPayView(float memberAmt);

    void setMemberContent(VipUserInfo member);

    void setVisiableWeight(String weight, String unit);
}
