/*
 * Callbacks driven by PointExchangePre: exchange success with the list and fromType, failure with
 * a message, and the exchanged-count result.
 */
package com.norvador.pos.ui.vip.point_exchange;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.entity.PointOrderDetial;
import com.norvador.poslib.model.ConsumePoint;

import java.util.List;

public interface PointExchangeView extends BaseUiInterface {
    void onPointExchangeOK(List<ConsumePoint> list, int fromType);

    void onPointExchangeFail(String mes);

    void onGet(PointOrderDetial pointOrderDetial, float total);
}
