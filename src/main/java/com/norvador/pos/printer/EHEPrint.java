/*
 * Drives a USB receipt printer through the PrinterAPI object to print sales receipts, online-order
 * summaries, member card slips, point redemptions and shift hand-over reports. The constructor
 * starts a background USB connection. Each working print method does the same steps in order: it
 * re-reads the SystemPrint layout settings into the shared systemPrint field, checks that printer
 * is non-null and connected, and then queues a Runnable on one shared worker thread, which writes the whole slip
 * line by line. Most slips share one frame: optional logo and title slogan, the active branch
 * name, a member block, the body, optional foot and custom texts, and trailing feeds. Branch,
 * cashier, device and sale options come from LibConfig's global fields, and the shift report also
 * opens the cash drawer through openDraw.
 */
package com.norvador.pos.printer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.vip.refundvip.PurchaseReadBean;
import com.norvador.pos.receiver.UsbBroadCastReceiver;
import com.norvador.pos.ui.system.damaged.DamagedRequest;
import com.norvador.pos.ui.system.inventory.bean.Inventory;
import com.norvador.pos.ui.system.receipt.ReceiptOrderFindBean;
import com.norvador.pos.ui.system.returngoods.ReturnGoodsResponse;
import com.norvador.pos.ui.system.transferout.TransferOutResponse;
import com.norvador.poslib.call.impl.SystemPrintImpl;
import com.norvador.poslib.entity.AmountPay;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.entity.Oms;
import com.norvador.poslib.entity.OtherRevenue;
import com.norvador.poslib.entity.PointOrderDetial;
import com.norvador.poslib.entity.RelatCard;
import com.norvador.poslib.entity.ReplaceCard;
import com.norvador.poslib.entity.SystemPrint;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.entity.shift.PrintShiftTable;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.EvtLog;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TimeUtil;
import com.szsicod.print.escpos.PrinterAPI;
import com.szsicod.print.io.USBAPI;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each asynchronous print method returns before anything is printed, so callers get no result or
 * error back. The slip content is written later on a worker thread through the printer field.
 */
public class EHEPrint implements PrintInterface {

    /**
     * Taken from PrinterAPI.getInstance() in the constructor and set to null by connet when the
     * USB connect fails. Every asynchronous print method checks it for null and for isConnect()
     * before starting work, and prints nothing when either check fails.
     */
    private PrinterAPI printer;

    /**
     * Print layout settings: logo name, title and foot slogans, custom text, and their on/off
     * flags. The field is first read at construction and is read again at the start of each print
     * method. The worker Runnable reads the field itself, not a copy, when it runs. A null value
     * skips only the header and footer extras, not the slip.
     */
    SystemPrint systemPrint = SystemPrintImpl.getInstance().getBeanInfo();

    /**
     * A connect is started only when the printer reports no connection yet. The connect runs on
     * another thread, so isConnect() can still be false right after the constructor returns. Print
     * calls made in that window return without printing.
     */
    public EHEPrint(Context context) {
        printer = PrinterAPI.getInstance();
        if (!printer.isConnect()) {
            connet(context);
        }
    }

    /**
     * Registers the USB broadcast receiver, wraps the context in a USBAPI channel and calls
     * printer.connect on a new thread. A result of 0 counts as success and is only logged. Any
     * other result sets printer to null, and after that every print method's null check skips
     * output for this instance.
     */
    private void connet(Context context) {

        runnable = new Runnable() {
            @Override
            public void run() {
                // A null context skips receiver registration, but the same null is still passed to
                // the USBAPI constructor below.
                if (context != null) {
                    UsbBroadCastReceiver.getInstance().register(context);
                }
                USBAPI usbapi = new USBAPI(context);
                // printer.connect returns an int status, and only 0 is treated as a working
                // connection.
                int result = printer.connect(usbapi);
                if (result == 0) {
                    EvtLog.e("操作成功");

                } else {
                    // Setting the field to null is the only failure signal the rest of the class
                    // sees. Nothing in this class retries the connection afterwards.
                    printer = null;
                    EvtLog.e("操作失败");
                }
            }
        };
        new Thread(runnable).start();
    }


    /**
     * The field is static, so all instances share it. Each print method overwrites it with a new
     * job just before handing it to a worker thread. The reference is taken at that moment, so
     * a later overwrite does not change a job that has already been handed over.
     */
    private static Runnable runnable;

    /**
     * Runs the print jobs one at a time, in the order they are queued.
     */
    private static final ExecutorService PRINT_EXECUTOR = Executors.newSingleThreadExecutor();

    @Override
    public void printOrder(final PosOrder posOrder, int type) {
        // Delegates to printAMAOrder with the same type, so a plain order and an AMA order produce
        // the same receipt on this printer.
        printAMAOrder(posOrder, type);
    }


    @Override
    public void printDamagedOrder(DamagedRequest request) {

    }

    @Override
    public void printVIpRefund(VipUserInfo vipUserInfo, PurchaseReadBean purchaseReadBean) {

    }

    @Override
    public void printTransferOutOrder(TransferOutResponse transferOutOrderBean) {

    }

    @Override
    public void printReturnGoodsOrder(ReturnGoodsResponse goodsOrderBean) {

    }

    @Override
    public void printReceiptOrder(ReceiptOrderFindBean receiptOrderFindBean) {

    }

    @Override
    public void printInventory(Inventory inventory) {

    }

    @Override
    public void printInvoice(String systemBookCode, int branchNum, String orderNo) {

    }

    @Override
    public void printCrmRegisterOpen(VipUserInfo vipUserInfo, String trim, float open_money_pay, String paymentName,
                                     String s) {

    }

    @Override
    public void printCrmRenewOpen(VipUserInfo vipUserInfo, String trim, float renew_money_pay, String paymentName,
                                  String s, String fee) {

    }

    @Override
    public void printCrmUpgradeOpen(VipUserInfo vipUserInfo, String trim, float upgrade_money_pay, String paymentName,
                                    String s, String fee, String upgrade_dates, String upgrade_expire_dates) {

    }

    /**
     * Prints a sales receipt for posOrder in this order: header, global-VIP member block, card
     * blocks for stored-value payments, order number, staff/device/time, item lines, discount and
     * payment totals, issued coupons, an order-number barcode, footer texts, an optional e-invoice
     * QR code, then feeds and a paper cut. The type argument only matters for the invoice QR code.
     * This body catches every Exception, so a parse failure or an interruption stops the slip at
     * that point, and the only trace is the printed stack trace.
     */
    @Override
    public void printAMAOrder(final PosOrder posOrder, final int type) {
        // Re-read here so that a settings change made since construction shows up on this receipt.
        systemPrint = SystemPrintImpl.getInstance().getBeanInfo();

        // Without a live connection the method returns without printing and without reporting an
        // error.
        if (printer != null && printer.isConnect()) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The logo name uses alignment mode 1. The title slogan needs both
                        // getIsSlogan() and non-empty text, and a feed is printed before it.
                        if (systemPrint != null) {
                            if (!TextUtils.isEmpty(systemPrint.getLogoName())) {
                                printer.setAlignMode(1);
                                printer.printString(systemPrint.getLogoName() + "\n");
                            }
                            if (systemPrint.getIsSlogan()) {
                                if (!TextUtils.isEmpty(systemPrint.getTitleSlogan())) {
                                    printer.printFeed();
                                    printer.setAlignMode(1);
                                    printer.printString(systemPrint.getTitleSlogan() + "\n");
                                }
                            }
                        }
                        // The branch name always prints, whatever SystemPrint says, so
                        // LibConfig.activeBranch must be set before printing.
                        printer.printFeed();
                        printer.setAlignMode(1);
                        printer.printString(LibConfig.activeBranch.getBranch_name() + "\n");
                        printer.printFeed();
                        // Alignment mode 0 is set here and kept for the member, payment and item
                        // body until the barcode section.
                        VipUserInfo vipUserInfo = posOrder.getVipUserInfo();
                        printer.setAlignMode(0);
                        // The member block prints only for a global VIP. The card phone is shown
                        // when it is non-empty; otherwise the printed card number is shown.
                        if (vipUserInfo != null && vipUserInfo.isGlobalVip()) {
                            printer.printString(StringUtil.getPrintLine());
                            printer.printString(StringUtil.getPrintString("会员卡号/手机号:", TextUtils.isEmpty(vipUserInfo.getCard_phone()) ? vipUserInfo.getCard_print_num() + "\n" : vipUserInfo.getCard_phone() + "\n"));
                            printer.printString(StringUtil.getPrintString("会员名称:", vipUserInfo.getCard_user_cust_name() + "\n"));
                            printer.printString(StringUtil.getPrintString("会员类型:", vipUserInfo.getCard_user_type_name() + "\n"));
                            // Card points arrive as text and are parsed, then truncated toward
                            // zero: "123.7" prints 123, and an empty value prints "0". A
                            // non-numeric value throws, and the catch at the end stops the receipt
                            // here.
                            printer.printString(StringUtil.getPrintString("会员积分:", (TextUtils.isEmpty(vipUserInfo.getCard_point()) ? "0" : (int) Float.parseFloat(vipUserInfo.getCard_point().trim()) + "") + "\n"));
                            // Points earned by this order come from the order's client point
                            // record and are truncated to int. With no record, "0" is printed.
                            printer.printString(StringUtil.getPrintString("本次积分:", posOrder.getClientPoint() != null ? (int) posOrder.getClientPoint().getClient_point_balance() + "\n" : "0"));
                            // An empty card balance prints 0.00. Otherwise the parsed float is
                            // formatted by NumberUtil.getNewFloatString.
                            printer.printString(StringUtil.getPrintString("会员卡余额:", (TextUtils.isEmpty(vipUserInfo.getCard_balance()) ? "0.00" : NumberUtil.getNewFloatString(Float.parseFloat(vipUserInfo.getCard_balance())) + "") + "\n"));
                        }
                        // Each stored-value card ("储值卡") payment gets its own card block unless
                        // that same card's member block was already printed above. Example: a VIP
                        // with card user number "1001" paying with customer number 1001 prints
                        // nothing extra, while a second payment with customer number 1002 prints
                        // its own block.
                        for (Payment payment : posOrder.getPayments()) {
                            if (payment.getPaymentPayBy().equals("储值卡")) {
                                // The block prints when any one of these holds: no VIP, the VIP is
                                // not global, the VIP card user number is empty, that number
                                // differs from the payment's customer number, or the payment's
                                // customer number is 0. Integer.parseInt throws on a non-numeric
                                // card user number, and that ends the receipt.
                                if (vipUserInfo == null || !vipUserInfo.isGlobalVip() || TextUtils.isEmpty(vipUserInfo.getCard_user_num()) || Integer.parseInt(vipUserInfo.getCard_user_num()) != payment.getPaymentCustNum() || payment.getPaymentCustNum() == 0) {
                                    printer.printString(StringUtil.getPrintLine());
                                    // When the payment's card phone is null or blank after
                                    // trimming, the customer number is printed in its place.
                                    printer.printString(StringUtil.getPrintString("会员卡号/手机号:", TextUtils.isEmpty(payment.getPaymentCardPhone() == null ? "" : payment.getPaymentCardPhone().trim()) ? "" + payment.getPaymentCustNum() + "\n" : payment.getPaymentCardPhone() + "\n"));
                                    printer.printString(StringUtil.getPrintString("会员名称:", (TextUtils.isEmpty(payment.getPaymentCardUserName()) ? "" : payment.getPaymentCardUserName() + "") + "\n"));
                                    printer.printString(StringUtil.getPrintString("会员类型:", (TextUtils.isEmpty(payment.getPaymentCardUserTypeName()) ? "" : payment.getPaymentCardUserTypeName() + "") + "\n"));
                                    // The balance shown is the payment's own card figure from
                                    // getPaymentCardRedius, not the VIP balance printed above.
                                    printer.printString(StringUtil.getPrintString("会员卡余额:", NumberUtil.getNewFloatString(payment.getPaymentCardRedius()) + "\n"));
                                }
                            }
                        }
                        // The sale parameter isPosPrintExtraOrderNo chooses between the external
                        // order number and the internal one. The barcode further down always uses
                        // the internal number.
                        printer.printString(StringUtil.getPrintLine());
                        if (LibConfig.saleParamsBean.isPosPrintExtraOrderNo()) {
                            printer.printString("销售单：" + posOrder.getOrderExternalNo() + "\n");
                        } else {
                            printer.printString("销售单：" + posOrder.getOrderNo() + "\n");
                        }
                        printer.printString(StringUtil.getPrintLine());
                        // Cashier name and terminal id come from LibConfig.activeAppUser and
                        // LibConfig.activePosMachine, which must be set; a null there ends the
                        // receipt through the catch.
                        printer.printString("店员：" + LibConfig.activeAppUser.getApp_user_name() + "\n");
                        printer.printString("收银设备：" + LibConfig.activePosMachine.getPos_machine_terminal_id() + "\n");
                        printer.printString("订单时间：" + posOrder.getOrderTime() + "\n");
                        printer.printString(StringUtil.getPrintLine());
                        // These two heading rows describe the item rows that follow: name with
                        // line total, then quantity × price with the per-item discount.
                        printer.printString(StringUtil.getPrintString("商品", "合计\n"));
                        printer.printString(StringUtil.getPrintString("数量X售价", "单品优惠\n"));
                        printer.printString(StringUtil.getPrintLine());

                        // Collects the value given away on gift lines. It is added into the order
                        // total and the item-discount line below, so the printed total includes
                        // the standard value of the gifted items.
                        float giftTotal = 0;
                        // Each detail is fetched by index from getPosOrderDetails(), so that list
                        // must be non-null. An empty list prints no item rows.
                        for (int i = 0; i < posOrder.getPosOrderDetails().size(); i++) {
                            PosOrderDetail posOrderDetail = posOrder.getPosOrderDetails().get(i);

                            // Lines of type "消费券" (coupon) are left out of the item list
                            // completely.
                            if (!posOrderDetail.getOrderDetailType().equals("消费券")) {
                                String orderItem = posOrderDetail.getOrderDetailItem();
                                // Gift lines ("赠送") get the [赠送] prefix and show the
                                // standard-price total instead of the charged amount. They add
                                // (stdPrice × amount − price × amount) to giftTotal. Example:
                                // standard price 10, charged price 0 and amount 2 give a line
                                // value of 20, and giftTotal grows by 20.
                                if (posOrderDetail.getOrderDetailStateName().equals("赠送")) {
                                    orderItem = "[赠送]" + orderItem;
                                    giftTotal += NumberUtil.getNewFloat(posOrderDetail.getOrderDetailStdPrice() * posOrderDetail.getOrderDetailAmount() - posOrderDetail.getOrderDetailPrice() * posOrderDetail.getOrderDetailAmount());
                                    printer.printString(StringUtil.getPrintString(orderItem, NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice() * posOrderDetail.getOrderDetailAmount()) + "\n"));
                                    // On a gift line the discount column shows the whole standard
                                    // total with a minus sign when the line's discount is
                                    // positive. Otherwise it shows "0.00".
                                    printer.printString(StringUtil.getPrintString(NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount()) + " X " + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice()), posOrderDetail.getOrderDetailDiscount() > 0 ? "-" + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailStdPrice() * posOrderDetail.getOrderDetailAmount()) + "\n" : "0.00" + "\n"));
                                } else {
                                    // Label priority: a non-empty promotion policy id gives [促销].
                                    // Only when there is none is the memo checked for
                                    // LibConfig.GOODS_VIP_TAG, which gives [会员]. Otherwise the
                                    // item name is printed unchanged.
                                    if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())) {
                                        orderItem = "[促销]" + orderItem;
                                    } else if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailMemo())) {
                                        if (posOrderDetail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                                            orderItem = "[会员]" + orderItem;
                                        }
                                    }
                                    // The line total is payment money plus discount, which is the
                                    // amount before the item discount. Example: paid 18 with
                                    // discount 2 prints 20, and the next row shows amount X price
                                    // with -2.
                                    printer.printString(StringUtil.getPrintString(orderItem, NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPaymentMoney() + posOrderDetail.getOrderDetailDiscount()) + "\n"));
                                    // A positive discount gets a leading minus sign. Zero or
                                    // negative discounts are printed without a sign.
                                    printer.printString(StringUtil.getPrintString(NumberUtil.getNewFloatLongString(posOrderDetail.getOrderDetailAmount()) + " X " + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPrice()), posOrderDetail.getOrderDetailDiscount() > 0 ? "-" + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailDiscount()) + "\n" : NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailDiscount()) + "\n"));
                                }
                            }
                        }
                        printer.printString(StringUtil.getPrintLine());

                        // Order total = payment money + order discount + coupon total + giftTotal.
                        // Example: 90 + 5 + 3 + 20 prints 118.
                        printer.printString(StringUtil.getPrintString("订单合计", NumberUtil.getNewFloatString(posOrder.getOrderPaymentMoney() + posOrder.getOrderDiscountMoney() + posOrder.getOrderCouponTotalMoney() + giftTotal) + "\n"));
                        // The item-discount amount is order discount plus giftTotal. The minus
                        // sign is added when that sum is positive. Example:
                        // discount 5 with giftTotal 20 prints -25.
                        printer.printString(StringUtil.getPrintString("单品优惠", (posOrder.getOrderDiscountMoney() + giftTotal) > 0 ? "-" + NumberUtil.getNewFloatString(posOrder.getOrderDiscountMoney() + giftTotal) + "\n" : NumberUtil.getNewFloatString(posOrder.getOrderDiscountMoney() + giftTotal) + "\n"));
                        // The coupon discount gets a minus prefix unless it is exactly 0.
                        printer.printString(StringUtil.getPrintString("优惠券优惠", (posOrder.getOrderCouponTotalMoney() == 0 ? "" : "-") + NumberUtil.getNewFloatString(posOrder.getOrderCouponTotalMoney()) + "\n"));
                        // Whole-order discount = manager discount − quick-zero amount, because the
                        // quick-zero amount has its own line next. Example: manager discount 2.5
                        // with 0.5 zeroed prints -2 here and -0.5 on the following line.
                        printer.printString(StringUtil.getPrintString("整单优惠", (posOrder.getOrderMgrDiscountMoney() - posOrder.getQuickZeroMoney()) > 0 ? "-" + NumberUtil.getNewFloatString(posOrder.getOrderMgrDiscountMoney() - posOrder.getQuickZeroMoney()) + "\n" : NumberUtil.getNewFloatString(posOrder.getOrderMgrDiscountMoney() - posOrder.getQuickZeroMoney()) + "\n"));
                        printer.printString(StringUtil.getPrintString("抹零", "-" + NumberUtil.getNewFloatString(posOrder.getQuickZeroMoney()) + "\n"));
                        // Amount due = payment money − manager discount. With payment 90 and
                        // manager discount 2.5, this prints 87.5.
                        printer.printString(StringUtil.getPrintString("应付金额", NumberUtil.getNewFloatString(posOrder.getOrderPaymentMoney() - posOrder.getOrderMgrDiscountMoney()) + "\n"));

                        printer.printString(StringUtil.getPrintLine());
                        // Amount received = amount due + change + card change. Example: 87.5 due,
                        // 12.5 change and 0 card change print 100.
                        printer.printString(StringUtil.getPrintString("实收金额", NumberUtil.getNewFloatString(posOrder.getOrderPaymentMoney() - posOrder.getOrderMgrDiscountMoney() + posOrder.getOrderChange() + posOrder.getOrderCardChange()) + "\n"));
                        List<Payment> payments = posOrder.getPayments();
                        // Signed-bill payments ("签单") show getPaymentReceive. Stored-value
                        // payments show getPaymentPaid, with the card info in brackets when
                        // present. All other payments show getPaymentPaid under their pay-by name.
                        for (Payment payment : payments) {
                            if ("签单".equals(payment.getPaymentPayBy())) {
                                printer.printString(StringUtil.getPrintString(payment.getPaymentPayBy() + (TextUtils.isEmpty(payment.getCardShowInfo()) ? "" : ("(" + payment.getCardShowInfo() + ")")), NumberUtil.getNewFloatString(payment.getPaymentReceive()) + "\n"));
                            } else if ("储值卡".equals(payment.getPaymentPayBy())) {
                                printer.printString(StringUtil.getPrintString(payment.getPaymentPayBy() + (TextUtils.isEmpty(payment.getCardShowInfo()) ? "" : ("(" + payment.getCardShowInfo() + ")")) + "\n", NumberUtil.getNewFloatString(payment.getPaymentPaid()) + "\n"));
                            } else {
                                printer.printString(StringUtil.getPrintString(payment.getPaymentPayBy(), NumberUtil.getNewFloatString(payment.getPaymentPaid()) + "\n"));
                            }
                        }
                        printer.printString(StringUtil.getPrintString("找零", NumberUtil.getNewFloatString(posOrder.getOrderChange()) + "\n"));
                        // The card-wallet deposit line ("零钱包存入") appears only when the card change
                        // is positive.
                        if (posOrder.getOrderCardChange() > 0) {
                            printer.printString(StringUtil.getPrintString("零钱包存入", NumberUtil.getNewFloatString(posOrder.getOrderCardChange()) + "\n"));
                        }
                        printer.printFeed();
                        // A print line goes before the coupon list only when the order issued
                        // coupons. Inside the loop, another print line goes before every coupon
                        // except the first.
                        if (posOrder.getTicketSendDetails() != null && posOrder.getTicketSendDetails().size() > 0) {
                            printer.printString(StringUtil.getPrintLine()+"\n");
                        }
                        if (posOrder.getTicketSendDetails() != null && posOrder.getTicketSendDetails().size() > 0) {
                            for (int i = 0; i < posOrder.getTicketSendDetails().size(); i++) {
                                TicketSendDetail ticketSendDetail = posOrder.getTicketSendDetails().get(i);
                                if (i != 0) {
                                    printer.printString(StringUtil.getPrintLine());
                                }
                                // Each issued coupon prints its type, the
                                // StringUtil.getPrintQRString() text, a QR code of its bar code,
                                // and the bar code as text.
                                printer.printString(StringUtil.getPrintString(ticketSendDetail.getTicket_send_detail_type()) + "\n");
                                printer.printFeed();
                                printer.printString(StringUtil.getPrintQRString() + "\n");
                                // The QR code is printed in alignment mode 1, and that mode stays
                                // set through the coupon loop until mode 0 is restored after the
                                // order barcode.
                                printer.setAlignMode(1);
                                printer.printQRCode(String.valueOf(ticketSendDetail.getTicket_send_bar_code()),10,false);
                                printer.printFeed();
                                printer.printString(StringUtil.getPrintString(String.valueOf(ticketSendDetail.getTicket_send_bar_code())) + "\n");
                            }
                        }
                        // The barcode encodes the internal order number, with the string length
                        // passed as the data length. Bar width 2 is set just before printing it.
                        printer.printString(StringUtil.getPrintLine());
                        printer.setAlignMode(1);
                        printer.printString("订单号" + "\n");
                        printer.setBarCodeWidth(2);
                        printer.printBarCode(72, posOrder.getOrderNo().length(), posOrder.getOrderNo());
                        printer.setAlignMode(0);
                        // The foot slogan needs getIsfoot() and the custom text needs getIsSelf();
                        // each also needs non-empty text. With a null systemPrint, both are
                        // skipped.
                        if (systemPrint != null) {
                            if (systemPrint.getIsfoot()) {
                                if (!TextUtils.isEmpty(systemPrint.getFootSlogan())) {
                                    printer.printString(StringUtil.getPrintString(systemPrint.getFootSlogan() + "\n"));
                                }
                            }
                            if (systemPrint.getIsSelf()) {
                                if (!TextUtils.isEmpty(systemPrint.getItemSelf())) {
                                    printer.printString(StringUtil.getPrintLine());
                                    printer.printString(StringUtil.getPrintString(systemPrint.getItemSelf() + "\n"));
                                }
                            }
                        }
                        // The invoice QR code needs the branch's print_invoice_qrcode flag to be
                        // non-null and true, and type must not be 3. The null check comes first
                        // because the flag is read as an object before it is unboxed.
                        if (LibConfig.activeBranch.getPrint_invoice_qrcode() != null && LibConfig.activeBranch.getPrint_invoice_qrcode() && type != 3) {
                            String invoiceUrl;
                            // A basic_set_source of "新零售" selects ELECTRONIC_INVOICE_URL with the
                            // internal order number. Any other source uses
                            // COST_CENTER_ELECTRONIC_INVOICE_URL with the external order number.
                            // Both get system book code, branch number and order number, in that
                            // order.
                            if ("新零售".equals(LibConfig.activeBranch.getBasic_set_source())) {
                                invoiceUrl = String.format(Constant.ELECTRONIC_INVOICE_URL, posOrder.getSystemBookCode(),
                                        posOrder.getBranchNum(), posOrder.getOrderNo());
                            } else {
                                invoiceUrl = String.format(Constant.COST_CENTER_ELECTRONIC_INVOICE_URL, posOrder.getSystemBookCode(),
                                        posOrder.getBranchNum(), posOrder.getOrderExternalNo());
                            }
                            printer.printQRCode2(invoiceUrl);
                        }
                        // Three feeds, then a 100 ms pause before cutPaper. Thread.sleep throws
                        // the checked InterruptedException, which the catch-all below also covers.
                        printer.printFeed();
                        printer.printFeed();
                        printer.printFeed();

                        Thread.sleep(100);
                        printer.cutPaper(66, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            };
            // The receipt is queued on the shared print thread, so this method returns before any
            // output.
            PRINT_EXECUTOR.execute(runnable);
        }
    }

    /**
     * Prints an aggregated online-order (Oms) slip: header, receiver details, shipping method,
     * cashier and device, the current time, one row per item with the non-refunded share, totals,
     * footer, and four feeds without a cut. Only UnsupportedEncodingException is caught, so a
     * runtime exception ends the worker thread and the remaining lines are not printed.
     */
    @Override
    public void printOmsOrder(final String biaoTi, final Oms oms) {
        systemPrint = SystemPrintImpl.getInstance().getBeanInfo();
        if (printer != null && printer.isConnect()) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Every line of this slip up to the totals uses alignment mode 1, except
                        // the title row, which switches to mode 0 briefly.
                        printer.setAlignMode(1);
                        printer.printString("\n");
                        if (systemPrint != null) {
                            if (!TextUtils.isEmpty(systemPrint.getLogoName())) {
                                printer.printString(systemPrint.getLogoName() + "\n");
                            }
                            if (systemPrint.getIsSlogan()) {
                                if (!TextUtils.isEmpty(systemPrint.getTitleSlogan())) {
                                    printer.printString("\n");
                                    printer.printString(systemPrint.getTitleSlogan() + "\n");
                                }
                            }
                        }

                        printer.printString("\n");
                        printer.printString(LibConfig.activeBranch.getBranch_name() + "\n");
                        printer.printString("\n");
                        printer.printString("\n");
                        printer.printString(StringUtil.getPrintLine());
                        printer.printString("\n");
                        // Receiver name, phone, address and buyer message are each printed only
                        // when non-empty.
                        if (!TextUtils.isEmpty(oms.getReceiver_name())) {
                            printer.printString(StringUtil.getPrintString("客户名称：", oms.getReceiver_name()));
                        }
                        if (!TextUtils.isEmpty(oms.getReceiver_phone())) {
                            printer.printString(StringUtil.getPrintString("手机号：", oms.getReceiver_phone()));
                        }
                        String shippingType = "";
                        // Shipping type 1, 2 and 3 map to express delivery, in-store pickup and
                        // same-city delivery. Any other value leaves the text empty, and the line
                        // is skipped.
                        if (oms.getShipping_type() == 1) {
                            shippingType = "快递";
                        } else if (oms.getShipping_type() == 2) {
                            shippingType = "到店自提";
                        } else if (oms.getShipping_type() == 3) {
                            shippingType = "同城配送";
                        }
                        if (!TextUtils.isEmpty(shippingType)) {
                            printer.printString(StringUtil.getPrintString("物流方式：", shippingType));
                        }
                        if (!TextUtils.isEmpty(oms.getReceiver_address())) {
                            printer.printString(StringUtil.getPrintString("收货地址：", oms.getReceiver_address()));
                        }
                        if (!TextUtils.isEmpty(oms.getBuyer_message())) {
                            printer.printString(StringUtil.getPrintString("备注：", oms.getBuyer_message()));
                        }

                        printer.printString(StringUtil.getPrintLine());
                        printer.setAlignMode(0);
                        // Fixed heading text, printed in alignment mode 0; mode 1 is set again
                        // right after the next print line.
                        printer.printString("订单聚合小票" + "\n");
                        printer.printString(StringUtil.getPrintLine());
                        printer.setAlignMode(1);
                        printer.printString(StringUtil.getPrintString("收银员：", LibConfig.activeAppUser.getApp_user_name()));
                        // The device shown is LibConfig.activeLocalMac, while the sales receipt
                        // shows the POS machine's terminal id.
                        printer.printString(StringUtil.getPrintString("收银设备号：", LibConfig.activeLocalMac));
                        // The time shown is the moment of printing, not a time taken from the
                        // order.
                        printer.printString(StringUtil.getPrintString("订单时间：", TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss")));
                        printer.printString(StringUtil.getPrintLine());
                        printer.printString(StringUtil.getPrintString("商品名称 ：", "商品数量"));
                        if (oms != null) {
                            // getOrder_items() is read again on every pass, so it must stay
                            // non-null for the whole loop.
                            for (int i = 0; i < oms.getOrder_items().size(); i++) {
                                float num = oms.getOrder_items().get(i).getNum();
                                float refunded_num = oms.getOrder_items().get(i).getRefunded_num();
                                // Each row shows total_ama_num scaled by the share not refunded.
                                // Example: total 30, num 3, refunded 1 gives 30 × 2 / 3 = 20.00,
                                // formatted with two decimals.
                                float itemAmount = oms.getOrder_items().get(i).getTotal_ama_num() * (num - refunded_num) / num;
                                printer.printString(StringUtil.getPrintString(oms.getOrder_items().get(i).getTitle(), String.format("%1.2f", itemAmount)));
                            }
                        }

                        printer.printString(StringUtil.getPrintLine());
                        // The order total leaves out the delivery fee. Example: payment 55 with
                        // post fee 5 prints 50.00, then 5.00 for the fee and 55.00 as the grand
                        // total.
                        printer.printString(StringUtil.getPrintString("订单合计：", String.format("%1.2f", oms.getPayment() - oms.getPost_fee())));
                        printer.printString(StringUtil.getPrintString("配送费用：", String.format("%1.2f", oms.getPost_fee())));
                        printer.printString(StringUtil.getPrintString("合计：", String.format("%1.2f", oms.getPayment())));
                        // Each footer text is preceded by its own print line, so an empty text
                        // leaves no stray line.
                        if (systemPrint != null) {
                            if (systemPrint.getIsfoot()) {
                                if (!TextUtils.isEmpty(systemPrint.getFootSlogan())) {
                                    printer.printString(StringUtil.getPrintLine());
                                    printer.printString(systemPrint.getFootSlogan() + "\n");
                                }
                            }
                            if (systemPrint.getIsSelf()) {
                                if (!TextUtils.isEmpty(systemPrint.getItemSelf())) {
                                    printer.printString(StringUtil.getPrintLine());
                                    printer.printString(systemPrint.getItemSelf() + "\n");
                                }
                            }
                        }
                        printer.printString(StringUtil.getPrintLine());
                        printer.printFeed();
                        printer.printFeed();
                        printer.printFeed();
                        printer.printFeed();

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            };
            PRINT_EXECUTOR.execute(runnable);
        }
    }

    @Override
    public void printPoint2Strange(VipUserInfo vipUser, String userIdObject, int amount, int type, float recordPoint, String memo) {

    }

    /**
     * Prints the slip for turning stored value into a coupon ("储值兑换券"): header, member details,
     * cashier and device with the current time, exchange amount, coupon number, face value and
     * validity date, the coupon type, a QR code printed with printQRCode2, the bar code text,
     * footer texts and four feeds. ticketSendDetail is used without a null check and must be
     * provided.
     */
    @Override
    public void printStrange2Ticket(final VipUserInfo vipUserInfo, final TicketSendDetail ticketSendDetail, final String memo) {
        systemPrint = SystemPrintImpl.getInstance().getBeanInfo();
        if (printer != null && printer.isConnect()) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        printer.setAlignMode(1);
                        printer.printString("\n");
                        if (printer != null) {
                            if (systemPrint != null) {
                                if (!TextUtils.isEmpty(systemPrint.getLogoName())) {
                                    printer.printString(systemPrint.getLogoName() + "\n");
                                }
                                if (systemPrint.getIsSlogan()) {
                                    if (!TextUtils.isEmpty(systemPrint.getTitleSlogan())) {
                                        printer.printString("\n");
                                        printer.printString(systemPrint.getTitleSlogan() + "\n");
                                    }
                                }
                            }
                            printer.printString("\n");
                            printer.printString(LibConfig.activeBranch.getBranch_name() + "\n");
                            printer.printString("\n");
                            printer.printString(StringUtil.getPrintLine());
                            // A null vipUserInfo skips the member block, and the rest of the slip
                            // still prints.
                            if (vipUserInfo != null) {
                                if (!TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                                    printer.printString(StringUtil.getPrintString("会员卡号：", vipUserInfo.getCard_print_num()));
                                }
                                if (!TextUtils.isEmpty(vipUserInfo.getCard_phone())) {
                                    printer.printString(StringUtil.getPrintString("手机号：", vipUserInfo.getCard_phone()));
                                }
                                if (!TextUtils.isEmpty(vipUserInfo.getCard_user_cust_name())) {
                                    printer.printString(StringUtil.getPrintString("会员名称：", vipUserInfo.getCard_user_cust_name()));
                                }
                                if (!TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())) {
                                    printer.printString(StringUtil.getPrintString("会员类型：", vipUserInfo.getCard_user_type_name()));
                                }
                                // Card points are parsed as float and truncated to int, so "88.9"
                                // prints 88.
                                if (!TextUtils.isEmpty(vipUserInfo.getCard_point())) {
                                    printer.printString(StringUtil.getPrintString("会员积分：", String.valueOf((int) Float.parseFloat(vipUserInfo.getCard_point()))));
                                }
                                // The balance shown is the card balance minus this coupon's order
                                // money. Example: 200 − 50 prints 150.00. An empty balance skips
                                // the line.
                                if (!TextUtils.isEmpty(vipUserInfo.getCard_balance())) {
                                    printer.printString(StringUtil.getPrintString("会员卡余额：", String.format("%1.2f", Float.parseFloat(vipUserInfo.getCard_balance()) - ticketSendDetail.getTicket_send_detail_order_money())));
                                }
                            }
                            printer.printString(StringUtil.getPrintLine());
                            printer.printString("储值兑换券\n");
                            printer.printString(StringUtil.getPrintLine());
                            printer.printString(StringUtil.getPrintString("收银员：", LibConfig.activeAppUser.getApp_user_name()));
                            printer.printString(StringUtil.getPrintString("收银设备号：", LibConfig.activeLocalMac));
                            printer.printString(StringUtil.getPrintString("订单时间：", TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss")));
                            printer.printString(StringUtil.getPrintLine());
                            // The exchange amount and the face value are both printed from
                            // getTicket_send_detail_order_money, so the two lines always match.
                            printer.printString(StringUtil.getPrintString("兑换金额：", String.format("%1.2f", ticketSendDetail.getTicket_send_detail_order_money()) + ""));
                            printer.printString(StringUtil.getPrintLine());
                            printer.printString(StringUtil.getPrintString("兑换券号：", ticketSendDetail.getTicket_send_bar_code()));
                            printer.printString(StringUtil.getPrintString("兑换券面值：", String.format("%1.2f",
                                    ticketSendDetail.getTicket_send_detail_order_money()) + ""));
                            printer.printString(StringUtil.getPrintString("有效期至：", ticketSendDetail.getTicket_send_detail_valid_date()));
                            printer.printString(StringUtil.getPrintLine());
                            // The coupon type, the QR text from StringUtil.getPrintQRString, the
                            // QR code and the bar code text are printed in that order, in
                            // alignment mode 1 set at the top of the slip.
                            printer.printString(ticketSendDetail.getTicket_send_detail_type() + "\n");
                            printer.printString(StringUtil.getPrintQRString() + "\n");
                            printer.printQRCode2(String.valueOf(ticketSendDetail.getTicket_send_bar_code()));
                            printer.printString("\n");
                            printer.printString(ticketSendDetail.getTicket_send_bar_code() + "\n");
                            if (systemPrint != null) {
                                if (systemPrint.getIsfoot()) {
                                    if (!TextUtils.isEmpty(systemPrint.getFootSlogan())) {
                                        printer.printString(systemPrint.getFootSlogan() + "\n");
                                    }
                                }
                                if (systemPrint.getIsSelf()) {
                                    if (!TextUtils.isEmpty(systemPrint.getItemSelf())) {
                                        printer.printString(StringUtil.getPrintLine());
                                        printer.printString(systemPrint.getItemSelf() + "\n");
                                    }
                                }
                            }
                            printer.printFeed();
                            printer.printFeed();
                            printer.printFeed();
                            printer.printFeed();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            };
            PRINT_EXECUTOR.execute(runnable);
        }
    }

    /**
     * Prints a card-opening slip: header, member block when vipUserInfo is non-null, cashier and
     * device, the foot slogan, one QR block per issued coupon, custom text and four feeds. No time
     * or amount lines are printed.
     */
    @Override
    public void printCardOpen(final VipUserInfo vipUserInfo, final List<TicketSendDetail> ticketSendDetailList) {
        systemPrint = SystemPrintImpl.getInstance().getBeanInfo();
        if (printer != null && printer.isConnect()) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        printer.setAlignMode(1);
                        printer.printString("\n");
                        if (printer != null) {
                            if (systemPrint != null) {
                                if (!TextUtils.isEmpty(systemPrint.getLogoName())) {
                                    printer.printString(systemPrint.getLogoName() + "\n");
                                }
                                // The title slogan here is preceded by a feed rather than a blank
                                // string line.
                                if (systemPrint.getIsSlogan()) {
                                    if (!TextUtils.isEmpty(systemPrint.getTitleSlogan())) {
                                        printer.printFeed();
                                        printer.printString(systemPrint.getTitleSlogan() + "\n");
                                    }
                                }
                            }
                            printer.printString(LibConfig.activeBranch.getBranch_name() + "\n");
                            printer.printString("\n");
                            printer.printString(StringUtil.getPrintLine());
                            if (vipUserInfo != null) {
                                if (!TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                                    printer.printString(StringUtil.getPrintString("会员卡号：", vipUserInfo.getCard_print_num()));
                                }
                                if (!TextUtils.isEmpty(vipUserInfo.getCard_phone())) {
                                    printer.printString(StringUtil.getPrintString("手机号：", vipUserInfo.getCard_phone()));
                                }
                                if (!TextUtils.isEmpty(vipUserInfo.getCard_user_cust_name())) {
                                    printer.printString(StringUtil.getPrintString("会员名称：", vipUserInfo.getCard_user_cust_name()));
                                }
                                if (!TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())) {
                                    printer.printString(StringUtil.getPrintString("会员类型：", vipUserInfo.getCard_user_type_name()));
                                }
                            }
                            printer.printString(StringUtil.getPrintLine());
                            printer.printString("会员开卡" + "\n");
                            printer.printString(StringUtil.getPrintLine());
                            printer.printString(StringUtil.getPrintString("收银员：", LibConfig.activeAppUser.getApp_user_name()));
                            printer.printString(StringUtil.getPrintString("收银设备号：", LibConfig.activeLocalMac));
                            // The foot slogan on this slip is printed before the coupon list, with
                            // a print line and a blank line above it.
                            if (systemPrint != null) {
                                if (systemPrint.getIsfoot()) {
                                    if (!TextUtils.isEmpty(systemPrint.getFootSlogan())) {
                                        printer.printString(StringUtil.getPrintLine());
                                        printer.printString("\n");
                                        printer.printString(systemPrint.getFootSlogan() + "\n");
                                    }
                                }
                            }
                            // Coupons are separated by a print line between entries. A null or
                            // empty list prints no coupon section.
                            if (ticketSendDetailList != null && ticketSendDetailList.size() > 0) {
                                for (int i = 0; i < ticketSendDetailList.size(); i++) {
                                    TicketSendDetail ticketSendDetail = ticketSendDetailList.get(i);
                                    if (i != 0) {
                                        printer.printString(StringUtil.getPrintLine());
                                    }
                                    printer.printString(ticketSendDetail.getTicket_send_detail_type() + "\n");
                                    printer.printString("\n");
                                    printer.printString(StringUtil.getPrintQRString() + "\n");
                                    printer.printQRCode(String.valueOf(ticketSendDetail.getTicket_send_bar_code()),10,false);
                                    printer.printString("\n");
                                    printer.printString(ticketSendDetail.getTicket_send_bar_code() + "\n");
                                }
                            }

                            if (systemPrint != null) {
                                if (systemPrint.getIsSelf()) {
                                    if (!TextUtils.isEmpty(systemPrint.getItemSelf())) {
                                        printer.printString(StringUtil.getPrintLine());
                                        printer.printString(systemPrint.getItemSelf() + "\n");
                                    }
                                }
                            }
                            printer.printFeed();
                            printer.printFeed();
                            printer.printFeed();
                            printer.printFeed();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            };
            PRINT_EXECUTOR.execute(runnable);
        }
    }

    /**
     * Prints a card-renewal slip. vipUserInfo and relatCard are dereferenced without null checks,
     * so both must be non-null. The slip shows the member details and balance, cashier and device,
     * the operate time when present, the relat card fee, a payment line under the payment type
     * name when amountPaid is non-zero, and a change line when amountChange is non-zero.
     */
    @Override
    public void printCardRenew(final float amountChange, final float amountPaid, final RelatCard relatCard, final VipUserInfo vipUserInfo) {
        systemPrint = SystemPrintImpl.getInstance().getBeanInfo();
        if (printer != null && printer.isConnect()) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        printer.setAlignMode(1);
                        printer.printString("\n");
                        if (printer != null) {
                            if (systemPrint != null) {
                                if (!TextUtils.isEmpty(systemPrint.getLogoName())) {
                                    printer.printString(systemPrint.getLogoName() + "\n");
                                }
                                if (systemPrint.getIsSlogan()) {
                                    if (!TextUtils.isEmpty(systemPrint.getTitleSlogan())) {
                                        printer.printString("\n");
                                        printer.printString(systemPrint.getTitleSlogan() + "\n");
                                    }
                                }
                            }
                            printer.printString("\n");
                            printer.printString(LibConfig.activeBranch.getBranch_name() + "\n");
                            printer.printString("\n");
                            printer.printString("\n");
                            printer.printString(StringUtil.getPrintLine());
                            printer.printString("\n");
                            if (!TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                                printer.printString(StringUtil.getPrintString("会员卡号：", vipUserInfo.getCard_print_num()));
                            }
                            if (!TextUtils.isEmpty(vipUserInfo.getCard_user_cust_name())) {
                                printer.printString(StringUtil.getPrintString("会员名称：", vipUserInfo.getCard_user_cust_name()));
                            }
                            if (!TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())) {
                                printer.printString(StringUtil.getPrintString("会员类型：", vipUserInfo.getCard_user_type_name()));
                            }
                            // Card points are parsed and truncated to int; an empty value skips
                            // the line.
                            if (!TextUtils.isEmpty(vipUserInfo.getCard_point())) {
                                printer.printString(StringUtil.getPrintString("会员积分：", String.valueOf((int) Float.parseFloat(vipUserInfo.getCard_point()))));
                            }
                            // The balance is only checked for null before parsing, so a non-null
                            // value must be numeric.
                            if (vipUserInfo.getCard_balance() != null) {
                                printer.printString(StringUtil.getPrintString("会员卡余额：", String.format("%1.2f", Float.parseFloat(vipUserInfo.getCard_balance()))));
                            }
                            printer.printString(StringUtil.getPrintLine());
                            printer.printString("会员卡续卡" + "\n");
                            printer.printString(StringUtil.getPrintLine());
                            printer.printString(StringUtil.getPrintString("收银员：", LibConfig.activeAppUser.getApp_user_name()));
                            printer.printString(StringUtil.getPrintString("收银设备号：", LibConfig.activeLocalMac));
                            // The operate time from relatCard is printed as given, and only when
                            // non-empty.
                            if (!TextUtils.isEmpty(relatCard.getRelat_card_operate_time())) {
                                printer.printString(StringUtil.getPrintString("订单时间：", relatCard.getRelat_card_operate_time()));
                            }
                            printer.printString(StringUtil.getPrintLine());
                            printer.printString(StringUtil.getPrintString("换卡费：", String.format("%1.2f", relatCard.getRelat_card_money())));
                            printer.printString(StringUtil.getPrintLine());
                            printer.printString("\n");
                            // The payment and change lines switch to alignment mode 0, and mode 1
                            // is set again before the footer.
                            if (amountPaid != 0) {
                                printer.setAlignMode(0);
                                printer.printString(relatCard.getRelat_card_payment_type_name() + "：" + String.format("%1.2f", amountPaid) + "\n");
                                printer.printString(StringUtil.getPrintLine());
                                printer.printString("\n");
                            }
                            if (amountChange != 0) {
                                printer.setAlignMode(0);
                                printer.printString("找零：" + String.format("%1.2f", amountChange) + "\n");
                            }
                            printer.setAlignMode(1);
                            if (systemPrint != null) {
                                if (systemPrint.getIsfoot()) {
                                    if (!TextUtils.isEmpty(systemPrint.getFootSlogan())) {
                                        printer.printString(systemPrint.getFootSlogan() + "\n");
                                    }
                                }
                                if (systemPrint.getIsSelf()) {
                                    if (!TextUtils.isEmpty(systemPrint.getItemSelf())) {
                                        printer.printString(StringUtil.getPrintLine());
                                        printer.printString(systemPrint.getItemSelf() + "\n");
                                    }
                                }
                            }
                            printer.printFeed();
                            printer.printFeed();
                            printer.printFeed();
                            printer.printFeed();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            };
            PRINT_EXECUTOR.execute(runnable);
        }
    }

    /**
     * Prints a card-replacement slip. It shows the old and new printed card numbers from
     * replaceCard, the member name, type, points and balance from vipUserInfo, cashier and device,
     * the operate time when present, and the replace fee. Paid and change lines appear only when
     * their amounts are non-zero. Both objects must be non-null.
     */
    @Override
    public void printCardReplace(final float amountChange, final float amountPaid, final ReplaceCard replaceCard, final VipUserInfo vipUserInfo) {
        systemPrint = SystemPrintImpl.getInstance().getBeanInfo();
        if (printer != null && printer.isConnect()) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        printer.setAlignMode(1);
                        printer.printString("\n");
                        if (systemPrint != null) {
                            if (!TextUtils.isEmpty(systemPrint.getLogoName())) {
                                printer.printString(systemPrint.getLogoName() + "\n");
                            }
                            if (systemPrint.getIsSlogan()) {
                                if (!TextUtils.isEmpty(systemPrint.getTitleSlogan())) {
                                    printer.printString("\n");
                                    printer.printString(systemPrint.getTitleSlogan() + "\n");
                                }
                            }
                        }
                        printer.printString("\n");
                        printer.printString(LibConfig.activeBranch.getBranch_name() + "\n");
                        printer.printString("\n");
                        printer.printString("\n");
                        printer.printString(StringUtil.getPrintLine());
                        printer.printString("\n");
                        // Old and new card numbers come from replaceCard. Each is printed only
                        // when non-empty.
                        if (!TextUtils.isEmpty(replaceCard.getReplace_card_old_printed_num())) {
                            printer.printString(StringUtil.getPrintString("原会员卡号：", replaceCard.getReplace_card_old_printed_num()));
                        }
                        if (!TextUtils.isEmpty(replaceCard.getReplace_card_new_printed_num())) {
                            printer.printString(StringUtil.getPrintString("现会员卡号：", replaceCard.getReplace_card_new_printed_num()));
                        }
                        if (!TextUtils.isEmpty(vipUserInfo.getCard_user_cust_name())) {
                            printer.printString(StringUtil.getPrintString("会员名称：", vipUserInfo.getCard_user_cust_name()));
                        }
                        if (!TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())) {
                            printer.printString(StringUtil.getPrintString("会员类型：", vipUserInfo.getCard_user_type_name()));
                        }
                        if (!TextUtils.isEmpty(vipUserInfo.getCard_point())) {
                            printer.printString(StringUtil.getPrintString("会员积分：", String.valueOf((int) Float.parseFloat(vipUserInfo.getCard_point()))));
                        }
                        if (vipUserInfo.getCard_balance() != null) {
                            printer.printString(StringUtil.getPrintString("会员卡余额：", String.format("%1.2f", Float.parseFloat(vipUserInfo.getCard_balance()))));
                        }
                        printer.printString(StringUtil.getPrintLine());
                        printer.printString("会员卡换卡" + "\n");
                        printer.printString(StringUtil.getPrintLine());
                        printer.printString(StringUtil.getPrintString("收银员：", LibConfig.activeAppUser.getApp_user_name()));
                        printer.printString(StringUtil.getPrintString("收银设备号：", LibConfig.activeLocalMac));
                        if (!TextUtils.isEmpty(replaceCard.getReplace_card_operate_time())) {
                            printer.printString(StringUtil.getPrintString("订单时间：", replaceCard.getReplace_card_operate_time()));
                        }
                        printer.printString(StringUtil.getPrintLine());
                        // The fee and the payment lines use alignment mode 0, and mode 1 is
                        // restored just before the footer.
                        printer.setAlignMode(0);
                        printer.printString(StringUtil.getPrintString("换卡费：", String.format("%1.2f", replaceCard.getReplace_card_money())));
                        printer.printString(StringUtil.getPrintLine());
                        printer.printString("\n");
                        if (amountPaid != 0) {
                            printer.setAlignMode(0);
                            printer.printString(replaceCard.getReplace_card_payment_type_name() + "：" + String.format("%1.2f", amountPaid) + "\n");
                        }
                        if (amountChange != 0) {
                            printer.setAlignMode(0);
                            printer.printString("找零：" + String.format("%1.2f", amountChange) + "\n");
                        }
                        printer.printString(StringUtil.getPrintLine());
                        printer.printString("\n");
                        printer.setAlignMode(1);
                        if (systemPrint != null) {
                            if (systemPrint.getIsfoot()) {
                                if (!TextUtils.isEmpty(systemPrint.getFootSlogan())) {
                                    printer.printString(systemPrint.getFootSlogan() + "\n");
                                }
                            }
                            if (systemPrint.getIsSelf()) {
                                if (!TextUtils.isEmpty(systemPrint.getItemSelf())) {
                                    printer.printString(StringUtil.getPrintLine());
                                    printer.printString(systemPrint.getItemSelf() + "\n");
                                }
                            }
                        }
                        printer.printFeed();
                        printer.printFeed();
                        printer.printFeed();
                        printer.printFeed();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            };
            PRINT_EXECUTOR.execute(runnable);
        }
    }

    /**
     * Prints a stored-value top-up slip. vipUserInfo and cardDeposit are required, since neither
     * is null-checked. cardPoint, strInterPlace and totalMoney are printed as passed, and coupons
     * issued with the deposit are printed as QR blocks.
     */
    @Override
    public void printCardStrange(final float amountChange, final float amountPaid, final CardDeposit cardDeposit,
                                 final VipUserInfo vipUserInfo, final int ispos, final String cardPoint,
                                 final String strInterPlace, final String totalMoney,
                                 final List<TicketSendDetail> ticketSendDetailList) {
        systemPrint = SystemPrintImpl.getInstance().getBeanInfo();
        if (printer != null && printer.isConnect()) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        printer.setAlignMode(1);
                        printer.printString("\n");
                        if (systemPrint != null) {
                            if (!TextUtils.isEmpty(systemPrint.getLogoName())) {
                                printer.printString(systemPrint.getLogoName() + "\n");
                            }
                            if (systemPrint.getIsSlogan()) {
                                if (!TextUtils.isEmpty(systemPrint.getTitleSlogan())) {
                                    printer.printFeed();
                                    printer.printString(systemPrint.getTitleSlogan() + "\n");
                                }
                            }
                        }
                        printer.printString(LibConfig.activeBranch.getBranch_name() + "\n");
                        printer.printFeed();
                        printer.printString(StringUtil.getPrintLine());
                        printer.printFeed();
                        // Card number, phone and member name are each printed only when non-empty.
                        if (!TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                            printer.printString(StringUtil.getPrintString("会员卡号：", vipUserInfo.getCard_print_num()));
                        }
                        if (!TextUtils.isEmpty(vipUserInfo.getCard_phone())) {
                            printer.printString(StringUtil.getPrintString("手机号：", vipUserInfo.getCard_phone()));
                        }
                        if (!TextUtils.isEmpty(vipUserInfo.getCard_user_cust_name())) {
                            printer.printString(StringUtil.getPrintString("会员名称：", vipUserInfo.getCard_user_cust_name()));
                        }
                        // Unlike the lines around it, the member type is printed even when it is
                        // empty.
                        printer.printString(StringUtil.getPrintString("会员类型：", vipUserInfo.getCard_user_type_name()));

                        // The points earned this time come from cardPoint and are printed only
                        // when non-empty.
                        if (!TextUtils.isEmpty(cardPoint)) {
                            printer.printString(StringUtil.getPrintString("本次积分：", cardPoint));
                        }
                        try {
                            Float.parseFloat(cardPoint);
                        } catch (Exception e) {
                        }
                        // Total card points are parsed and truncated to int; an empty value skips
                        // the line.
                        if (!TextUtils.isEmpty(vipUserInfo.getCard_point())) {
                            printer.printString(StringUtil.getPrintString("会员积分：", String.valueOf((int) Float.parseFloat(vipUserInfo.getCard_point()))));
                        }

                        // Balance after the deposit = deposit_balance + deposit_money. Example:
                        // 100 + 50 prints 150.00. The sum is a double, as the %1.2f format
                        // needs.
                        printer.printString(StringUtil.getPrintString("会员卡余额：", String.format("%1.2f",
                                cardDeposit.getDeposit_balance() + cardDeposit.getDeposit_money())));
                        printer.printString(StringUtil.getPrintString("本次储值：", String.format("%1.2f", cardDeposit.getDeposit_money())));
                        printer.setAlignMode(1);
                        // strInterPlace is printed unformatted on its own line in alignment mode
                        // 1.
                        printer.printString(strInterPlace + "\n");
                        printer.printString(StringUtil.getPrintLine());
                        printer.printString(StringUtil.getPrintString("收银员：", LibConfig.activeAppUser.getApp_user_name()));
                        printer.printString(StringUtil.getPrintString("收银设备号：", LibConfig.activeLocalMac));
                        // The order time is the deposit date from cardDeposit, not the current
                        // time.
                        printer.printString(StringUtil.getPrintString("订单时间：", cardDeposit.getDeposit_date()));

                        printer.printString(StringUtil.getPrintLine());
                        // The paid amount comes from deposit_cash and the stored amount from
                        // deposit_money. The total line prints totalMoney exactly as given.
                        printer.printString(StringUtil.getPrintString("付款金额：", String.format("%1.2f", cardDeposit.getDeposit_cash())));
                        printer.printString(StringUtil.getPrintString("储值金额：", String.format("%1.2f", cardDeposit.getDeposit_money())));
                        printer.printString(StringUtil.getPrintString("储值总计：", totalMoney));
                        printer.printString(StringUtil.getPrintLine());
                        // The payment line uses getDeposit_type as its label and appears only when
                        // amountPaid is non-zero. The change line appears only when amountChange
                        // is non-zero.
                        if (amountPaid != 0) {
                            printer.setAlignMode(0);
                            printer.printString(cardDeposit.getDeposit_type() + "：" + String.format("%1.2f", amountPaid) + "\n");
                        }
                        if (amountChange != 0) {
                            printer.setAlignMode(0);
                            printer.printString("找零：" + String.format("%1.2f", amountChange) + "\n");
                        }
                        printer.printString(StringUtil.getPrintLine());
                        printer.setAlignMode(1);
                        printer.printString("\n");
                        // Coupons are separated by a print line between entries. A null or empty
                        // list prints none.
                        if (ticketSendDetailList != null && ticketSendDetailList.size() > 0) {
                            for (int i = 0; i < ticketSendDetailList.size(); i++) {
                                TicketSendDetail ticketSendDetail = ticketSendDetailList.get(i);
                                if (i != 0) {
                                    printer.printString(StringUtil.getPrintLine());
                                }
                                printer.printString(ticketSendDetail.getTicket_send_detail_type() + "\n");
                                printer.printFeed();
                                printer.printString(StringUtil.getPrintQRString() + "\n");
                                printer.printQRCode(String.valueOf(ticketSendDetail.getTicket_send_bar_code()),10,false);
                                printer.printFeed();
                                printer.printString(ticketSendDetail.getTicket_send_bar_code() + "\n");
                            }
                        }
                        printer.printFeed();
                        printer.printString(StringUtil.getPrintLine());
                        if (systemPrint != null) {
                            if (systemPrint.getIsfoot()) {
                                if (!TextUtils.isEmpty(systemPrint.getFootSlogan())) {
                                    printer.printString(systemPrint.getFootSlogan() + "\n");
                                }
                            }
                            if (systemPrint.getIsSelf()) {
                                if (!TextUtils.isEmpty(systemPrint.getItemSelf())) {
                                    printer.printString(StringUtil.getPrintLine());
                                    printer.printString(systemPrint.getItemSelf() + "\n");
                                }
                            }
                        }
                        // This slip ends with six feeds, where most other slips use four.
                        printer.printFeed();
                        printer.printFeed();
                        printer.printFeed();
                        printer.printFeed();
                        printer.printFeed();
                        printer.printFeed();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            };
            PRINT_EXECUTOR.execute(runnable);
        }
    }

    /**
     * Prints a points-redemption slip: header, member block when vipUserInfo is non-null, cashier,
     * device and the current time, one row per redeemed item, and three summary lines that all
     * show the same point total.
     */
    @Override
    public void printPointToGoods(final VipUserInfo vipUserInfo, final List<PointOrderDetial> pointOrderDetialList, final String itemselfsales) {
        systemPrint = SystemPrintImpl.getInstance().getBeanInfo();
        if (printer != null && printer.isConnect()) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        printer.setAlignMode(1);
                        printer.printString("\n");
                        if (printer != null) {
                            if (systemPrint != null) {
                                if (!TextUtils.isEmpty(systemPrint.getLogoName())) {
                                    printer.printString(systemPrint.getLogoName() + "\n");
                                }
                                if (systemPrint.getIsSlogan()) {
                                    if (!TextUtils.isEmpty(systemPrint.getTitleSlogan())) {
                                        printer.printString("\n");
                                        printer.printString(systemPrint.getTitleSlogan() + "\n");
                                    }
                                }
                            }
                            printer.printString("\n");
                            printer.printString(LibConfig.activeBranch.getBranch_name() + "\n");
                            printer.printString("\n");
                            printer.printString(StringUtil.getPrintLine());
                            if (vipUserInfo != null) {
                                if (!TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                                    printer.printString(StringUtil.getPrintString("会员卡号：", vipUserInfo.getCard_print_num()));
                                }
                                if (!TextUtils.isEmpty(vipUserInfo.getCard_phone())) {
                                    printer.printString(StringUtil.getPrintString("手机号：", vipUserInfo.getCard_phone()));
                                }
                                if (!TextUtils.isEmpty(vipUserInfo.getCard_user_cust_name())) {
                                    printer.printString(StringUtil.getPrintString("会员名称：", vipUserInfo.getCard_user_cust_name()));
                                }
                                if (!TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())) {
                                    printer.printString(StringUtil.getPrintString("会员类型：", vipUserInfo.getCard_user_type_name()));
                                }
                            }
                            printer.printString(StringUtil.getPrintLine());
                            printer.printString("积分兑换" + "\n");
                            printer.printString(StringUtil.getPrintLine());
                            printer.printString(StringUtil.getPrintString("收银员：", LibConfig.activeAppUser.getApp_user_name()));
                            printer.printString(StringUtil.getPrintString("收银设备号：", LibConfig.activeLocalMac));

                            printer.printString(StringUtil.getPrintString("订单时间：", TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss")));
                            printer.printString(StringUtil.getPrintLine());
                            // The column heading is printed in alignment mode 0, and mode 1 is set
                            // again for the item rows and totals.
                            printer.setAlignMode(0);
                            printer.printString("兑换商品名称" + "\n");
                            printer.setAlignMode(1);
                            printer.printString(StringUtil.getPrintString("商品单价 * 商品数量", "积分小计"));
                            printer.printString(StringUtil.getPrintLine());
                            // Total points: each detail adds its points × amount from
                            // NumberUtil.mul, truncated to int before adding. Example: 150 × 2 =
                            // 300, plus 80 × 1, gives 380.
                            int point = 0;
                            // pointOrderDetialList must be non-null. An empty list prints no item
                            // rows and a total of 0.
                            for (PointOrderDetial pointOrderDetial : pointOrderDetialList) {
                                double mul = NumberUtil.mul(pointOrderDetial.getPoint_order_detail_point(), pointOrderDetial.getAmount());
                                point += (int) mul;
                                // Each row shows the item name followed by "*" and its amount,
                                // and the line points truncated to int, matching the total above
                                // (points × amount).
                                printer.printString(StringUtil.getPrintString(pointOrderDetial.getPoint_order_detail_item_name() + "*" + (int) pointOrderDetial.getAmount(), String.valueOf((int) mul)));
                            }
                            // Total, payable and paid points are all printed from the same sum.
                            printer.printString(StringUtil.getPrintString("积分合计：", point + ""));
                            printer.printString(StringUtil.getPrintString("应付积分：", point + ""));
                            printer.printString(StringUtil.getPrintString("实付积分：", point + ""));
                            if (systemPrint != null) {
                                if (systemPrint.getIsfoot()) {
                                    if (!TextUtils.isEmpty(systemPrint.getFootSlogan())) {
                                        printer.printString(systemPrint.getFootSlogan() + "\n");
                                    }
                                }
                                if (systemPrint.getIsSelf()) {
                                    if (!TextUtils.isEmpty(systemPrint.getItemSelf())) {
                                        printer.printString(StringUtil.getPrintLine());
                                        printer.printString(systemPrint.getItemSelf() + "\n");
                                    }
                                }
                            }
                            printer.printFeed();
                            printer.printFeed();
                            printer.printFeed();
                            printer.printFeed();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            };
            PRINT_EXECUTOR.execute(runnable);
        }
    }

    /**
     * Prints a card-change slip from an old card to a new one. The old printed card number comes
     * from oldVipInfo; the new number, name, type, points and balance come from newVipInfo. It
     * then prints cashier, device and the current time, the footer texts and four feeds. Both
     * member objects are dereferenced without null checks.
     */
    @Override
    public void printOld2New(final String reason, final VipUserInfo oldVipInfo, final VipUserInfo newVipInfo) {
        systemPrint = SystemPrintImpl.getInstance().getBeanInfo();
        if (printer != null && printer.isConnect()) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        printer.setAlignMode(1);
                        printer.printString("\n");
                        if (systemPrint != null) {
                            if (!TextUtils.isEmpty(systemPrint.getLogoName())) {
                                printer.printString(systemPrint.getLogoName() + "\n");
                            }
                            if (systemPrint.getIsSlogan()) {
                                if (!TextUtils.isEmpty(systemPrint.getTitleSlogan())) {
                                    printer.printFeed();
                                    printer.printString(systemPrint.getTitleSlogan() + "\n");
                                }
                            }
                        }
                        printer.printString("\n");
                        printer.printString(LibConfig.activeBranch.getBranch_name() + "\n");
                        printer.printString("\n");
                        printer.printString("\n");
                        printer.printString(StringUtil.getPrintLine());
                        printer.printString("\n");
                        if (!TextUtils.isEmpty(oldVipInfo.getCard_print_num())) {
                            printer.printString(StringUtil.getPrintString("原会员卡号：", oldVipInfo.getCard_print_num()));
                        }
                        if (!TextUtils.isEmpty(newVipInfo.getCard_print_num())) {
                            printer.printString(StringUtil.getPrintString("现会员卡号：", newVipInfo.getCard_print_num()));
                        }
                        if (!TextUtils.isEmpty(newVipInfo.getCard_user_cust_name())) {
                            printer.printString(StringUtil.getPrintString("会员名称：", newVipInfo.getCard_user_cust_name()));
                        }
                        if (!TextUtils.isEmpty(newVipInfo.getCard_user_type_name())) {
                            printer.printString(StringUtil.getPrintString("会员类型：", newVipInfo.getCard_user_type_name()));
                        }
                        // Points are parsed and truncated to int. The balance is only
                        // null-checked, so a non-null balance must be numeric.
                        if (!TextUtils.isEmpty(newVipInfo.getCard_point())) {
                            printer.printString(StringUtil.getPrintString("会员积分：", String.valueOf((int) Float.parseFloat(newVipInfo.getCard_point()))));
                        }
                        if (newVipInfo.getCard_balance() != null) {
                            printer.printString(StringUtil.getPrintString("会员卡余额：", String.format("%1.2f", Float.parseFloat(newVipInfo.getCard_balance()))));
                        }
                        printer.printString(StringUtil.getPrintLine());
                        printer.printString("会员卡换卡" + "\n");
                        printer.printString(StringUtil.getPrintLine());
                        printer.printString(StringUtil.getPrintString("收银员：", LibConfig.activeAppUser.getApp_user_name()));
                        printer.printString(StringUtil.getPrintString("收银设备号：", LibConfig.activeLocalMac));
                        printer.printString(StringUtil.getPrintString("订单时间：", TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss")));
                        printer.printString("\n");
                        printer.printString("\n");
                        if (systemPrint != null) {
                            if (systemPrint.getIsfoot()) {
                                if (!TextUtils.isEmpty(systemPrint.getFootSlogan())) {
                                    printer.printString(StringUtil.getPrintLine());
                                    printer.printString(systemPrint.getFootSlogan() + "\n");
                                }
                            }
                            if (systemPrint.getIsSelf()) {
                                if (!TextUtils.isEmpty(systemPrint.getItemSelf())) {
                                    printer.printString(StringUtil.getPrintLine());
                                    printer.printString(systemPrint.getItemSelf() + "\n");
                                }
                            }
                        }
                        printer.printString(StringUtil.getPrintLine());
                        printer.printFeed();
                        printer.printFeed();
                        printer.printFeed();
                        printer.printFeed();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            };
            PRINT_EXECUTOR.execute(runnable);
        }
    }

    @Override
    public void printOtherRevenue(OtherRevenue otherRevenue) {

    }

    /**
     * Prints the shift hand-over summary. Shift identity comes from shiftTable when it is present;
     * otherwise only the business day from printShiftTable is shown. Every totals section needs
     * printShiftTable. While the payment summary is printed, a cash entry also opens the cash
     * drawer.
     */
    @Override
    public void printShiftTable(final PrintShiftTable printShiftTable, final int printType, final ShiftTable shiftTable) {

        systemPrint = SystemPrintImpl.getInstance().getBeanInfo();
        if (printer != null && printer.isConnect()) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    try {

                        printer.setAlignMode(1);

                        if (systemPrint != null) {
                            if (!TextUtils.isEmpty(systemPrint.getLogoName())) {
                                printer.printString(systemPrint.getLogoName() + "\n");
                            }
                            if (systemPrint.getIsSlogan()) {
                                if (!TextUtils.isEmpty(systemPrint.getTitleSlogan())) {
                                    printer.printFeed();
                                    printer.printString(systemPrint.getTitleSlogan() + "\n");
                                }
                            }
                        }
                        printer.printString("\n");
                        printer.printString("交班统计汇总" + "\n");
                        printer.printString(StringUtil.getPrintLine());
                        // Branch name and number come from LibConfig.activeBranch, and the
                        // terminal shown is LibConfig.activeLocalMac.
                        printer.printString(StringUtil.getPrintString("门店名称", LibConfig.activeBranch.getBranch_name()));
                        printer.printString(StringUtil.getPrintString("门店编号", LibConfig.activeBranch.getBranch_num() + ""));
                        printer.printString(StringUtil.getPrintLine());
                        if (shiftTable != null) {
                            printer.printString(StringUtil.getPrintString("收银员", shiftTable.getShiftTableUserName()));
                            printer.printString(StringUtil.getPrintString("收银员编号", shiftTable.getShiftTableUserCode() + ""));
                        }
                        printer.printString(StringUtil.getPrintString("收款终端", LibConfig.activeLocalMac));
                        if (shiftTable != null) {
                            printer.printString(StringUtil.getPrintString("营业日", shiftTable.getShiftTableBizday()));
                            printer.printString(StringUtil.getPrintString("班次号", shiftTable.getShiftTableNum() + ""));
                            printer.printString(StringUtil.getPrintString("接班时间：", TimeUtil.getInstance().dateToString(shiftTable.getShiftTableStart(), "yyyy-MM-dd HH:mm:ss") + ""));
                            // printType 1 prints the current time as the hand-over time, and 3
                            // prints the shift's stored end time. Any other value prints no
                            // hand-over time.
                            if (printType == 1) {
                                printer.printString(StringUtil.getPrintString("交班时间：", TimeUtil.getInstance().dateToString(TimeUtil.getInstance().getNowDate(), "yyyy-MM-dd HH:mm:ss") + ""));
                            } else if (printType == 3) {
                                printer.printString(StringUtil.getPrintString("交班时间：", TimeUtil.getInstance().dateToString(shiftTable.getShiftTableEnd(), "yyyy-MM-dd HH:mm:ss") + ""));
                            }
                        } else {
                            // Without a shiftTable, this fallback reads printShiftTable.bizday, so
                            // printShiftTable must be non-null in that case.
                            printer.printString(StringUtil.getPrintString("营业日", printShiftTable.bizday + "\n"));
                        }
                        printer.printString(StringUtil.getPrintLine());
                        if (printShiftTable != null) {
                            printer.printString("POS交易汇总：" + "\n");
                            // Sale and return counts are printed as plain numbers, and money
                            // fields get a "￥" prefix after NumberUtil.getNewFloatString.
                            printer.printString(StringUtil.getPrintString("销售单数", printShiftTable.saleNum + ""));
                            printer.printString(StringUtil.getPrintString("销售金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.saleMoney) + ""));
                            printer.printString(StringUtil.getPrintString("退货单数", printShiftTable.exitNum + ""));
                            printer.printString(StringUtil.getPrintString("退货金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.exitMoney) + ""));
                            printer.printString(StringUtil.getPrintLine());
                            printer.printString("优惠券汇总：" + "\n");
                            printer.printString(StringUtil.getPrintString("优惠券单数", NumberUtil.getNewFloatString(printShiftTable.couponNum) + ""));
                            printer.printString(StringUtil.getPrintString("优惠券金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.couponMoney) + ""));
                            printer.printString(StringUtil.getPrintString("其他的收支单数", printShiftTable.othersNum + ""));
                            printer.printString(StringUtil.getPrintString("其他的收支金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.othersMoney) + ""));
                            printer.printString(StringUtil.getPrintLine());
                            printer.printString("卡交易汇总：" + "\n");
                            printer.printString(StringUtil.getPrintString("开卡单数", printShiftTable.openCardNum + ""));
                            printer.printString(StringUtil.getPrintString("开卡金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.openCardMoney) + ""));
                            printer.printString(StringUtil.getPrintString("存卡单数", printShiftTable.strangeNum + ""));
                            // The stored-card amount shows cashMoney and strangeMoney separated by
                            // "/". The "/" and the second amount are appended after
                            // StringUtil.getPrintString returns, outside the formatted pair.
                            printer.printString(StringUtil.getPrintString("存卡金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.cashMoney)) + "/" + "￥" + NumberUtil.getNewFloatString(printShiftTable.strangeMoney));
                            printer.printString(StringUtil.getPrintString("换卡单数", printShiftTable.replaceCardNum + ""));
                            printer.printString(StringUtil.getPrintString("换卡金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.replaceCardMuney) + ""));
                            printer.printString(StringUtil.getPrintString("续卡单数", printShiftTable.renewCardNum + ""));
                            printer.printString(StringUtil.getPrintString("续卡金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.renewCardMoney) + ""));
                            printer.printString(StringUtil.getPrintString("零钱包单数", printShiftTable.cardChangeNum + ""));
                            printer.printString(StringUtil.getPrintString("零钱包金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.cardChangeMoney) + ""));
                            printer.printString(StringUtil.getPrintLine());
                            printer.printString("收款明细：" + "\n");
                            printer.printString(StringUtil.getPrintString("商品合计", NumberUtil.getNewFloatString(printShiftTable.goodAmount)));
                            // Each deduction in the receipt breakdown is printed with a fixed
                            // leading minus, whatever the sign of the stored value.
                            printer.printString(StringUtil.getPrintString("会员", "-" + NumberUtil.getNewFloatString(printShiftTable.vipDiscountMoney) + ""));
                            printer.printString(StringUtil.getPrintString("手改", "-" + NumberUtil.getNewFloatString(printShiftTable.modifyDiscountMoney) + ""));
                            printer.printString(StringUtil.getPrintString("优惠券", "-" + NumberUtil.getNewFloatString(printShiftTable.couponDiscountMoney) + ""));
                            printer.printString(StringUtil.getPrintString("经理折扣", "-" + NumberUtil.getNewFloatString(printShiftTable.managerDiscountMoney) + ""));
                            printer.printString(StringUtil.getPrintString("四舍五入", "-" + NumberUtil.getNewFloatString(printShiftTable.roundAmount) + ""));
                            printer.printString(StringUtil.getPrintString("赠送", "-" + NumberUtil.getNewFloatString(printShiftTable.feeNum) + ""));
                            // The third-party discount line is printed only when that discount is
                            // non-zero.
                            if (0 != printShiftTable.thirdSaleModeDiscount) {
                                printer.printString(StringUtil.getPrintString("第三方折扣", "-" + NumberUtil.getNewFloatString(printShiftTable.thirdSaleModeDiscount) + ""));
                            }
                            printer.printString(StringUtil.getPrintLine());
                            printer.printString(StringUtil.getPrintString("付款总金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.saleAmount)));
                            printer.printString(StringUtil.getPrintLine());
                            printer.printString("收款汇总：" + "\n");
                            float cash_receive = 0;//收款汇总中的现金金额，用于计算现金差异
                            // A null or empty payment list prints no payment rows and leaves
                            // cash_receive at 0.
                            if (printShiftTable.paymentList != null && printShiftTable.paymentList.size() > 0) {
                                for (AmountPay amountPay : printShiftTable.paymentList) {
                                    // A payment named "现金" (cash) calls openDraw and sets
                                    // cash_receive. If several entries match, the drawer is opened
                                    // for each one and the last amount wins.
                                    if ("现金".equals(amountPay.getName())) {
                                        openDraw();
                                        cash_receive = amountPay.getAmountMoney();
                                    }
                                    printer.printString(StringUtil.getPrintString(amountPay.getName(), "￥" + NumberUtil.getNewFloatString(amountPay.getAmountMoney()) + ""));
                                }
                            }
                            printer.printString(StringUtil.getPrintLine());
                            printer.printString(StringUtil.getPrintString("收款总金额", "￥" + NumberUtil.getNewFloatString(printShiftTable.receiveAmountMoney) + ""));
                            printer.printString(StringUtil.getPrintString("实收现金", "￥" + NumberUtil.getNewFloatString(printShiftTable.real_cash_receive) + ""));
                            // Cash difference = real cash received − cash from the summary.
                            // Example: real 500 against 480 prints ￥20.00, and real 480 against
                            // 500 prints -￥20.00. Equal values take the else branch and print "-￥"
                            // followed by zero.
                            if (printShiftTable.getReal_cash_receive() - cash_receive > 0) {
                                printer.printString(StringUtil.getPrintString("现金差异", "￥" + NumberUtil.getNewFloatString(printShiftTable.real_cash_receive - cash_receive) + ""));
                            } else {
                                printer.printString(StringUtil.getPrintString("现金差异", "-￥" + NumberUtil.getNewFloatString(cash_receive - printShiftTable.real_cash_receive) + ""));
                            }
                        }

                        if (systemPrint != null) {
                            if (systemPrint.getIsfoot()) {
                                if (!TextUtils.isEmpty(systemPrint.getFootSlogan())) {
                                    printer.printString(StringUtil.getPrintString(systemPrint.getFootSlogan()));
                                }
                            }
                            if (systemPrint.getIsSelf()) {
                                if (!TextUtils.isEmpty(systemPrint.getItemSelf())) {
                                    printer.printString(StringUtil.getPrintLine());
                                    printer.printString(StringUtil.getPrintString(systemPrint.getItemSelf()));
                                }
                            }
                        }
                        // Five feeds end the report, and no paper cut is issued.
                        printer.printFeed();
                        printer.printFeed();
                        printer.printFeed();
                        printer.printFeed();
                        printer.printFeed();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            };
            PRINT_EXECUTOR.execute(runnable);
        }
    }


    /**
     * printText, printQrcode and printBlank write on the caller's thread with no null or
     * connection check, so the caller must make sure printer is connected before calling them.
     */
    public void printText(String content) {
        try {
            printer.printString(content);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void printBarcode(String content) {
    }

    /**
     * The QR code is printed in alignment mode 1, and mode 0 is then set for whatever is printed
     * next.
     */
    public void printQrcode(String content) {
        printer.setAlignMode(1);
        printer.printQRCode(content,8,false);
        printer.setAlignMode(0);
    }

    public void printBlank() {
        printer.printFeed();
    }

    public void cutPage() {
    }

    @Override
    public void init() {
    }

    /**
     * Opens the cash drawer by broadcasting the action "android.intent.action.CASHBOX" with
     * cashbox_open set to true, through the application context. The drawer opens only if a
     * receiver handles that broadcast; this class does not open it directly. printShiftTable calls
     * this from its worker thread.
     */
    @Override
    public void openDraw() {
        Intent intent = new Intent("android.intent.action.CASHBOX");
        intent.putExtra("cashbox_open", true);
        BaseApplication.getInstance().sendBroadcast(intent);
    }
}
