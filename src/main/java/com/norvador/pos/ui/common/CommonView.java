/*
 * Callbacks that CommonPre uses to deliver coupon lists and to report successful point and coupon
 * uploads.
 */
package com.norvador.pos.ui.common;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.entity.ClientPoint;
import com.norvador.poslib.model.CouponsBean;

import java.util.List;

public interface CommonView extends BaseUiInterface {
    /**
     * 上传积分详情结果返回
     *
     * @param points 上传成功的积分记录
     */
    void uploadPointOk(List<ClientPoint> points, int totalPointsSize);

    /**
     * 获取会员券数据成功返回
     */
    void getCouponsListOk(List<CouponsBean> couponsBeans);


    /**
     * Called only after a successful coupon upload; it carries no data.
     */
    void uploadTicketDetailOK();
}
