/*
 * Callbacks the order-finding presenter invokes on the main thread. There is one success method
 * per lookup kind, a shared not-found callback, and member status and failure callbacks.
 */
package com.norvador.pos.ui.order;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.entity.order.OrderTemporary;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.model.VipUserInfo;

import java.util.List;

public interface OrderFindView extends BaseUiInterface {
    /**
     * 根据订单号查询到订单信息
     */
    void onGetPosOrderOKByOrderNo(OrderTemporary orderTemporary);
    /**
     * 根据外部订单号或者订单号查询到订单信息
     */
    void onGetPosOrderOkByExternalNo(List<PosOrder> posOrders);

    /**
     * 根据手机号或者姓名查询到订单信息
     */
    void onGetOrderOkByPhone(List<OrderTemporary> orderTemporaryList);

    /**
     * 订单查询未找到
     */
    void onGetOrderFail();

    /**
     * 查询对冲 根据订单号获取订单
     */
    void onGetAgainstPosOrderOK(OrderTemporary data);

    /**
     *  当班离线退订 包括堂食和外卖订单 选订单 若需要已启用会员 此处需再选下会员堂食，外卖无需再选会员
     */
    void onGetOnlineOrderOKByQuit(OrderTemporary orderTemporary);

    /**
     * type is the presenter's status code, where 1 is a usable card and 4 means none found;
     * vipUserInfo is null for codes 4 and 12.
     */
    void getVipOk(int type, VipUserInfo vipUserInfo);

    void OnFindFailure(String msg);

}
