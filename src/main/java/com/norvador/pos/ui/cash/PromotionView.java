/*
 * Callback that PromotionPre uses to hand the item, grade, suttle, order detail and new price back
 * once the limited special-price promotions have been checked.
 */
package com.norvador.pos.ui.cash;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.order.PosOrderDetail;

public interface PromotionView extends BaseUiInterface {
    void getPromotionOk(PosItem posItem, PosItemGrade posItemGrade, float suttle
            , PosOrderDetail posOrderDetail, int posNewPrice);
}
