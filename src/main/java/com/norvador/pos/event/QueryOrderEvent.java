/*
 * Bundles an order with its detail lines and an int command type, so one event class can carry an
 * order under different commands. All three values come from the constructor, and the setters can
 * replace each one.
 */
package com.norvador.pos.event;

import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;

import java.util.List;

/**
 * 查询到的订单事件
 */
public class QueryOrderEvent {

    private PosOrder posOrder;//订单
    private List<PosOrderDetail> posOrderDetailList;//订单明细
    /**
     * The only constructor always overwrites this 0 default with its argument.
     */
    private int commandType=0;//事件类型，默认0

    public QueryOrderEvent(int commandType,PosOrder posOrder,List<PosOrderDetail> posOrderDetailList){
        this.commandType = commandType;
        this.posOrder = posOrder;
        this.posOrderDetailList = posOrderDetailList;
    }

    public PosOrder getPosOrder() {
        return posOrder;
    }

    public void setPosOrder(PosOrder posOrder) {
        this.posOrder = posOrder;
    }

    public List<PosOrderDetail> getPosOrderDetailList() {
        return posOrderDetailList;
    }

    public void setPosOrderDetailList(List<PosOrderDetail> posOrderDetailList) {
        this.posOrderDetailList = posOrderDetailList;
    }

    public int getCommandType() {
        return commandType;
    }

    public void setCommandType(int commandType) {
        this.commandType = commandType;
    }
}
