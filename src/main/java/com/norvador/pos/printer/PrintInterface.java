/*
 * Declares the one set of print operations every driver returned by PrintFactory must support, so
 * calling code can print sales, shift hand-over, member card, stock and scale orders without
 * knowing which hardware is attached. Every method returns void, so an implementation reports no
 * success or failure through this contract.
 */
package com.norvador.pos.printer;

import com.norvador.pos.dialog.vip.refundvip.PurchaseReadBean;
import com.norvador.pos.ui.system.damaged.DamagedRequest;
import com.norvador.pos.ui.system.inventory.bean.Inventory;
import com.norvador.pos.ui.system.receipt.ReceiptOrderFindBean;
import com.norvador.pos.ui.system.returngoods.ReturnGoodsResponse;
import com.norvador.pos.ui.system.transferout.TransferOutResponse;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.entity.Oms;
import com.norvador.poslib.entity.OtherRevenue;
import com.norvador.poslib.entity.PointOrderDetial;
import com.norvador.poslib.entity.RelatCard;
import com.norvador.poslib.entity.ReplaceCard;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.shift.PrintShiftTable;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.model.VipUserInfo;

import java.util.List;

public interface PrintInterface {
    /**
     * Takes no arguments, so any set-up must rely on state the driver received when it was built,
     * such as the Context passed in by PrintFactory.
     */
    void init();

    //销售单
    void printOrder(PosOrder posOrder, int printType);

    //线上订单
    void printAMAOrder(PosOrder posOrder, int printType);

    //交班
    void printShiftTable(PrintShiftTable printShiftTable, int width, ShiftTable shiftTable);

    //小票补打
    void printInvoice(String operater, int copyNum, String string);

    //开钱箱
    void openDraw();

    //转储值
    void printPoint2Strange(VipUserInfo vipUserInfo, String cardNo, int copyNum, int point, float blance, String operater);

    //转金额
    void printStrange2Ticket(VipUserInfo vipUserInfo, TicketSendDetail ticketSendDetail, String operater);

    //转换会员卡号
    void printOld2New(String remark, VipUserInfo oldVipUserInfo, VipUserInfo newVipUserInfo);

    //积分兑换商品
    void printPointToGoods(VipUserInfo vipUserInfo, List<PointOrderDetial> pointOrderDetialList, String remark);

    //打印储值 续费 挂失 or 解挂失
    void printCardStrange(float payMoney, float amount, CardDeposit cardDeposit, VipUserInfo vipUserInfo, int cardStatus, String cRMDepositAction, String customName,  String customStrangeAmount,List<TicketSendDetail> ticketSendDetailList);

    //打印充值成功
    void printCardRenew(float payMoney, float amount, RelatCard relatCard, VipUserInfo vipUserInfo);

    //发卡
    void printCardOpen(VipUserInfo vipUserInfo , List<TicketSendDetail> ticketSendDetails);
    //入会发卡
    void printCrmRegisterOpen(VipUserInfo vipUserInfo, String customCode,float sendAmount, String sendTicket, String customName);
    //续卡
    void printCrmRenewOpen(VipUserInfo vipUserInfo,  String customCode,float sendAmount, String sendTicket, String customName,String customRenewCard);
    //升级
    void printCrmUpgradeOpen(VipUserInfo vipUserInfo ,  String customCode,float sendAmount, String sendTicket, String customName,  String oldCardType, String oldCardCode,String cardType);
    //替换卡号
    void printCardReplace(float payMoney, float amount, ReplaceCard replaceCard, VipUserInfo vipUserInfo);

    /**
     * Prints a member refund from the member info and a PurchaseReadBean; unlike most other member
     * methods it takes no operator or remark.
     */
    void printVIpRefund(VipUserInfo vipUserInfo, PurchaseReadBean purchaseReadBean);

    //打印入库单
    void printReceiptOrder(ReceiptOrderFindBean receiptOrderFindBean);

    //打印退货单
    void printReturnGoodsOrder(ReturnGoodsResponse returnGoodsResponse);

    //打印损溢单
    void printDamagedOrder(DamagedRequest damagedRequest);

    //打印其他收益
    void printOtherRevenue(OtherRevenue otherRevenue);

    //打印盘点单
    void printInventory(Inventory inventory);

    //打印调拨单
    void printTransferOutOrder(TransferOutResponse transferOutResponse);

    //打印电子称订单
    void printOmsOrder(String receiptDatetimeString, Oms oms);
}
