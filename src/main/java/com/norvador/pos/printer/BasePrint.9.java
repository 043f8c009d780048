/*
 * Builds printed slips for member refunds, points-to-balance conversions, other income and expense
 * entries, e-invoice QR codes, and stock documents: stock counts, adjustments, transfers out,
 * received transfers and internal requests. Each public method reads its order object plus the
 * shared LibConfig globals (active branch, login, app user, device MAC). It emits lines top to
 * bottom through primitives declared on PrintInterface/PrintEveryLine, such as printText,
 * printLine and card_print_num. Every complete slip ends with on_end, so a subclass only supplies
 * the device-specific primitives and can override the text-size hooks.
 */
package com.norvador.pos.printer;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.norvador.pos.R;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.vip.refundvip.PurchaseReadBean;
import com.norvador.pos.ui.system.damaged.DamagedRequest;
import com.norvador.pos.ui.system.inventory.bean.Inventory;
import com.norvador.pos.ui.system.inventory.bean.InventoryPosItem;
import com.norvador.pos.ui.system.receipt.ReceiptOrderFindBean;
import com.norvador.pos.ui.system.returngoods.ReturnGoodsResponse;
import com.norvador.pos.ui.system.transferout.TransferOutResponse;
import com.norvador.pos.utils.EquipmentUtil;
import com.norvador.pos.utils.ResUtil;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.BranchImpl;
import com.norvador.poslib.call.impl.StoreHouseImpl;
import com.norvador.poslib.dao.SettingDao;
import com.norvador.poslib.entity.Branch;
import com.norvador.poslib.entity.OmsDetail;
import com.norvador.poslib.entity.OtherRevenue;
import com.norvador.poslib.entity.ReceiptDetails;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TimeUtil;
import java.util.ArrayList;
import java.util.List;

public abstract class BasePrint implements PrintInterface, PrintEveryLine {

    /**
     * Evaluated once per instance during construction, so the printer model is sampled only then.
     * On SM_S2 the bigger title font fits fewer characters, so the configured width is scaled
     * down: with a print length of 32, titles are centred in (int)(32 * 0.8) = 25 columns,
     * otherwise in all 32.
     */
    private final float PAPER_COEFFICIENT = supportTextBigger() ? 0.8F : 1.0F;

    @Override
    public void printVIpRefund(VipUserInfo vipUserInfo, PurchaseReadBean receiptOrder) {
        // Header shows the branch name only; LibConfig.activeBranch and activeAppUser are
        // dereferenced directly, so a branch and user must already be active before printing.
        system_book_name(LibConfig.activeBranch.getBranch_name());
        printLine();
        card_print_num("订单号：", receiptOrder.getUid());
        printLine();
        // Phone and name lines are each printed only when the member is known and the field is
        // non-empty, so an anonymous refund skips both.
        if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getPhone())) {
            printVipPhone("会员手机号：", vipUserInfo.getPhone());
        }
        if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getName())) {
            printUserName("会员姓名:", vipUserInfo.getName());
        }
        printLine();
        card_print_num("订单类型：", "会员退款");
        printLine();
        card_print_num("店员：", LibConfig.activeAppUser.getApp_user_name());
        card_print_num("收银设备号：", LibConfig.activeLocalMac);
        card_print_num("订单时间：", TimeUtil.getInstance().getNowDateString());
        printLine();
        // The received amount is negated and formatted to two decimals, so a stored -12.5 prints
        // as 12.50. The same figure is repeated on the next line under the payment type's own
        // label.
        card_print_num("退款金额：", String.format("%1.2f", -receiptOrder.getReceived_money()));
        card_print_num(receiptOrder.getPayment_type() + "：", String.format("%1.2f", -receiptOrder.getReceived_money()));
        if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo())) {
            shop_self(LibConfig.activeBranch.getBranch_memo());
        }
        on_end();
    }

    @Override
    public void printPoint2Strange(VipUserInfo vipUserInfo, String orderNum, int beforeOrderPoint, int afterOrderPoint,
                                   float saveMoney, String IdentityNum) {
        // The account-set name is printed before the branch name, giving a two-line header;
        // printOtherRevenue uses the same header.
        system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
        system_book_name(LibConfig.activeBranch.getBranch_name());
        printLine();
        // Order number and its separator are printed only when one was supplied.
        if (!TextUtils.isEmpty(orderNum)) {
            card_print_num("订单号：", orderNum);
            printLine();
        }
        if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getPhone())) {
            printVipPhone("会员手机号：", vipUserInfo.getPhone());
        }
        card_print_num("会员身份：", IdentityNum);
        if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getName())) {
            printUserName("会员姓名:", vipUserInfo.getName());
        }
        printVipPrintNum(vipUserInfo.getCard_print_num());
        card_print_num("订单前积分：", beforeOrderPoint + "");
        card_print_num("订单后积分：", afterOrderPoint + "");
        // Changed points are computed as before minus after, e.g. 120 before and 80 after prints
        // 40.
        card_print_num("变更积分：", (beforeOrderPoint - afterOrderPoint) + "");
        printLine();
        card_print_num("存款金额：", String.format("%1.2f", (saveMoney)));
        // The card balance arrives as a string and is parsed to float before formatting, so "35.5"
        // prints as 35.50.
        card_print_num("会员卡余额：", String.format("%1.2f", Float.parseFloat(vipUserInfo.getCard_balance())));
        printLine();
        card_print_num("订单类型：", "积分转储值");
        printLine();
        card_print_num("店员：", LibConfig.activeAppUser.getApp_user_name());
        card_print_num("收银设备号：", LibConfig.activeLocalMac);
        card_print_num("订单时间：", TimeUtil.getInstance().getNowDateString());
        if (!TextUtils.isEmpty(LibConfig.activeBranch.getBranch_memo())) {
            shop_self(LibConfig.activeBranch.getBranch_memo());
        }
        on_end();
    }

    @Override
    public void printOtherRevenue(OtherRevenue otherRevenue) {
        system_book_name(LibConfig.activeLoginBean.getSystem_book_name());
        system_book_name(LibConfig.activeBranch.getBranch_name());
        printLine();
        system_book_name("其他收支");
        card_print_num("订单号：", otherRevenue.getOther_inout_bill_no());
        card_print_num("收支项目：", otherRevenue.getOther_inout_kind());
        card_print_num("付款方式：", otherRevenue.getOther_inout_payment_type());
        // The cash drawer is opened while the slip is being printed, either for the cash payment
        // label or for any payment type listed in LibConfig.openDrawPayment. This call runs even
        // if a later printing step fails.
        if ("现金".equals(otherRevenue.getOther_inout_payment_type()) || LibConfig.openDrawPayment.contains(otherRevenue.getOther_inout_payment_type())) {
            RetailPosManager.getInstance().openDraw();
        }
        card_print_num("金额：", NumberUtil.getNewFloatString(otherRevenue.getOther_inout_money()));
        printLine();
        card_print_num("原始单号：", otherRevenue.getOther_inout_ref_bill());
        printLine();
        card_print_num("收银员：", LibConfig.activeAppUser.getApp_user_name());
        card_print_num("收银设备号：", LibConfig.activeLocalMac);
        card_print_num("订单时间：", TimeUtil.getInstance().getNowDateString());
        // The memo block, including its separator, appears only for a non-empty memo, so slips
        // without a memo end at the order time.
        if (!TextUtils.isEmpty(otherRevenue.getOther_inout_memo())) {
            printLine();
            card_print_num("备注：", otherRevenue.getOther_inout_memo());
        }
        on_end();
    }


    @Override
    public void printInvoice(String invoice_code, int invoice_number, String invoice_check_code) {
        // The QR URL template depends on the branch's basic-settings source: one template for the
        // listed source, the cost-centre template for all others. Both are filled with code,
        // number and check code in that order.
        if ("新零售".equals(LibConfig.activeBranch.getBasic_set_source())) {
            printQrcode(String.format(Constant.ELECTRONIC_INVOICE_URL, invoice_code, invoice_number, invoice_check_code));
        } else {
            printQrcode(String.format(Constant.COST_CENTER_ELECTRONIC_INVOICE_URL, invoice_code, invoice_number, invoice_check_code));
        }
        on_end();
    }

    @Override
    public void printInventory(Inventory inventory) {
        // The title is centred by StringUtil.getPrintStringOnline within the scaled width (see
        // PAPER_COEFFICIENT); the header rows that follow use the two-column label/value layout.
        printTextBigger(StringUtil.getPrintStringOnline("库存盘点单", (int) (SettingDao.getPrintLength() * PAPER_COEFFICIENT)));
        printText(StringUtil.getPrintString("盘点单号", inventory.getCheck_order_fid()));
        printText(StringUtil.getPrintString("盘点仓库", inventory.getStorehouse_name()));
        printText(StringUtil.getPrintString("盘点日期", inventory.getCheck_order_date()));
        printText(StringUtil.getPrintString("备注", inventory.getCheck_order_memo()));
        printText(StringUtil.getPrintString("代码", "商品名称", "实盘数"));
        printLine();
        // A null or empty detail list leaves just the two separators back to back. Each row shows
        // code, name and counted quantity to three decimals.
        if (inventory.getCheck_order_details() != null && inventory.getCheck_order_details().size() > 0) {
            for (InventoryPosItem inventoryDetail : inventory.getCheck_order_details()) {
                printText(StringUtil.getPrintString(inventoryDetail.getItem_code(), inventoryDetail.getItem_name(), NumberUtil.getDotThreeString(inventoryDetail.getItem_use_qty())));
            }
        }
        printLine();
        printText(StringUtil.getPrintString("打印人", LibConfig.activeAppUser.getApp_user_name()));
        printText(StringUtil.getPrintString("打印时间", TimeUtil.getInstance().getNowDateString()));
        on_end();
    }

    /**
     * 打印库存调整单
     */
    @Override
    public void printDamagedOrder(DamagedRequest damagedRequest) {
        printTextBigger(StringUtil.getPrintStringOnline("库存调整单", (int) (SettingDao.getPrintLength() * PAPER_COEFFICIENT)));
        printText(StringUtil.getPrintString("库存调整单号", damagedRequest.getAdjustment_order_fid()));
        printText(StringUtil.getPrintString("调整原因", damagedRequest.getAdjustment_order_cause()));
        // The warehouse name is looked up by number from the request, and the adjustment date
        // printed is the current time rather than a value from the request.
        printText(StringUtil.getPrintString("调整出库", StoreHouseImpl.getInstance().getStoreHouseByNum(damagedRequest.getStorehouse_num()).getStorehouse_name()));
        printText(StringUtil.getPrintString("调整日期", TimeUtil.getInstance().getNowDateString()));
        printText(StringUtil.getPrintString("操作人", damagedRequest.getAdjustment_order_creator()));
        printText(StringUtil.getPrintString("备注", damagedRequest.getAdjustment_order_memo()));
        printText(StringUtil.getPrintString("商品名称", "单位", "数量"));
        printLine();
        // Rows list name, unit and quantity to three decimals; no totals are printed for this
        // document.
        if (damagedRequest.getDetails() != null && damagedRequest.getDetails().size() > 0) {
            for (ReceiptDetails receiptDetails : damagedRequest.getDetails()) {
                printText(StringUtil.getPrintString(receiptDetails.getItem_name(), receiptDetails.getItem_use_unit(), NumberUtil.getDotThreeString(receiptDetails.getItem_use_qty())));
            }
        }
        printLine();
        on_end();
    }

    @Override
    public void printTransferOutOrder(TransferOutResponse outResponse) {
        printTextBigger(StringUtil.getPrintStringOnline("调出单", (int) (SettingDao.getPrintLength() * PAPER_COEFFICIENT)));
        printText(StringUtil.getPrintString("调出单号", outResponse.getOut_order_fid()));

        // Both branches are resolved from the local branch table under LibConfig.SYSTEM_BOOK. A
        // branch that cannot be found simply omits its line instead of printing a blank value.
        Branch branch = BranchImpl.getInstance().getBranchByNum(LibConfig.SYSTEM_BOOK, outResponse.getOut_branch_num());
        if (branch != null) {
            printText(StringUtil.getPrintString("调出门店", branch.getBranch_name()));
        }

        branch = BranchImpl.getInstance().getBranchByNum(LibConfig.SYSTEM_BOOK, outResponse.getBranch_num());
        if (branch != null) {
            printText(StringUtil.getPrintString("收货门店", branch.getBranch_name()));
        }
        printText(StringUtil.getPrintString("调出时间", outResponse.getOut_order_create_time()));
        printText(StringUtil.getPrintString("操作人", outResponse.getOut_order_creator()));
        printText(StringUtil.getPrintString("备注", outResponse.getOut_order_memo()));
        printText(StringUtil.getPrintString("商品名称", "数量/单位", "价格"));
        printLine();
        // Running totals start at zero and are accumulated through NumberUtil.add and mul. With
        // rows (qty 2, price 3.5) and (qty 1.5, price 2), the totals become 3.5 units and 2*3.5 +
        // 1.5*2 = 10.00.
        float total_num = 0;
        float total_money = 0;
        if (outResponse.getDetails() != null && outResponse.getDetails().size() > 0) {
            for (ReceiptDetails receiptDetails : outResponse.getDetails()) {
                // The middle column joins the three-decimal quantity and unit with a slash, e.g.
                // 2.000/box; the price column uses two decimals.
                printText(StringUtil.getPrintString(receiptDetails.getItem_name(), NumberUtil.getDotThreeString(receiptDetails.getItem_use_qty()) + "/" + receiptDetails.getItem_use_unit(), NumberUtil.getDotTwoString(receiptDetails.getItem_use_price())));
                total_num = NumberUtil.add(total_num, receiptDetails.getItem_use_qty());
                total_money = NumberUtil.add(total_money, NumberUtil.mul(receiptDetails.getItem_use_qty(), receiptDetails.getItem_use_price()));
            }
        }
        printLine();
        printText(StringUtil.getPrintString("调出数量合计", NumberUtil.getDotThreeString(total_num)));
        printText(StringUtil.getPrintString("调出总金额", NumberUtil.getDotTwoString(total_money)));
        on_end();
    }

    @Override
    public void printReceiptOrder(ReceiptOrderFindBean receiptOrderFindBean) {
        // Uses the same title and labels as the transfer-out slip, but the source branch name
        // comes straight from the bean. The receiving branch is always LibConfig.BRANCH_NAME.
        printTextBigger(StringUtil.getPrintStringOnline("调出单", (int) (SettingDao.getPrintLength() * PAPER_COEFFICIENT)));
        printText(StringUtil.getPrintString("调出单号", receiptOrderFindBean.getOut_order_fid()));
        printText(StringUtil.getPrintString("调出门店", receiptOrderFindBean.getOut_branch_name()));
        printText(StringUtil.getPrintString("收货门店", LibConfig.BRANCH_NAME));
        printText(StringUtil.getPrintString("调出时间", receiptOrderFindBean.getOut_order_create_time()));
        // The operator line is printed only when a user is logged in.
        if (LibConfig.activeAppUser != null) {
            printText(StringUtil.getPrintString("操作人", LibConfig.activeAppUser.getApp_user_name()));
        }
        printText(StringUtil.getPrintString("备注", receiptOrderFindBean.getOut_order_memo()));
        printText(StringUtil.getPrintString("商品名称", "数量/单位", "价格"));
        printLine();
        float total_num = 0;
        float total_money = 0;
        // Totals are built the same way as in printTransferOutOrder, zero rows giving 0.000 and
        // 0.00.
        if (receiptOrderFindBean.getDetails() != null && receiptOrderFindBean.getDetails().size() > 0) {
            for (ReceiptDetails receiptDetails : receiptOrderFindBean.getDetails()) {
                printText(StringUtil.getPrintString(receiptDetails.getItem_name(), NumberUtil.getDotThreeString(receiptDetails.getItem_use_qty()) + "/" + receiptDetails.getItem_use_unit(), NumberUtil.getDotTwoString(receiptDetails.getItem_use_price())));
                total_num = NumberUtil.add(total_num, receiptDetails.getItem_use_qty());
                total_money = NumberUtil.add(total_money, NumberUtil.mul(receiptDetails.getItem_use_qty(), receiptDetails.getItem_use_price()));
            }
        }
        printLine();
        printText(StringUtil.getPrintString("调出数量合计", NumberUtil.getDotThreeString(total_num)));
        printText(StringUtil.getPrintString("调出总金额", NumberUtil.getDotTwoString(total_money)));
        on_end();
    }

    @Override
    public void printReturnGoodsOrder(ReturnGoodsResponse outResponse) {
        printTextBigger(StringUtil.getPrintStringOnline("内部申请单", (int) (SettingDao.getPrintLength() * PAPER_COEFFICIENT)));
        printText(StringUtil.getPrintString("内部申请单号", outResponse.getInner_order_fid()));

        // For this document the bean's branch number fills the first branch line and its
        // out-branch number fills the receiving line, the reverse of printTransferOutOrder.
        Branch branch = BranchImpl.getInstance().getBranchByNum(LibConfig.SYSTEM_BOOK, outResponse.getBranch_num());
        if (branch != null) {
            printText(StringUtil.getPrintString("调出门店", branch.getBranch_name()));
        }

        branch = BranchImpl.getInstance().getBranchByNum(LibConfig.SYSTEM_BOOK, outResponse.getOut_branch_num());
        if (branch != null) {
            printText(StringUtil.getPrintString("收货门店", branch.getBranch_name()));
        }
        // The time printed is the request's deadline field; the totals below reuse the
        // transfer-out labels and the same quantity times price accumulation.
        printText(StringUtil.getPrintString("操作时间", outResponse.getInner_order_deadline()));
        printText(StringUtil.getPrintString("操作人", outResponse.getInner_order_creator()));
        printText(StringUtil.getPrintString("备注", outResponse.getInner_order_memo()));
        printText(StringUtil.getPrintString("商品名称", "数量/单位", "价格"));
        printLine();
        float total_num = 0;
        float total_money = 0;
        if (outResponse.getDetails() != null && outResponse.getDetails().size() > 0) {
            for (ReceiptDetails receiptDetails : outResponse.getDetails()) {
                printText(StringUtil.getPrintString(receiptDetails.getItem_name(), NumberUtil.getDotThreeString(receiptDetails.getItem_use_qty()) + "/" + receiptDetails.getItem_use_unit(), NumberUtil.getDotTwoString(receiptDetails.getItem_use_price())));
                total_num = NumberUtil.add(total_num, receiptDetails.getItem_use_qty());
                total_money = NumberUtil.add(total_money, NumberUtil.mul(receiptDetails.getItem_use_qty(), receiptDetails.getItem_use_price()));
            }
        }
        printLine();
        printText(StringUtil.getPrintString("调出数量合计", NumberUtil.getDotThreeString(total_num)));
        printText(StringUtil.getPrintString("调出总金额", NumberUtil.getDotTwoString(total_money)));
        on_end();
    }

    /**
     * 仅部分打印机打印条形码
     */
    private void basePrintBarCode(String ItemNum) {
        // Without a model bean nothing is printed. Otherwise the barcode and a blank line are
        // emitted only for SM_S2 or for model names containing either of the two listed labels.
        if (EquipmentUtil.getModelBean() == null) {
            return;
        }
        if (EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_SM_S2)) ||
                EquipmentUtil.getModelBean().getSelect_print().contains("龙飞")
                || EquipmentUtil.getModelBean().getSelect_print().contains("一敏")) {
            printBarcode(ItemNum);
            printBlank();
        }
    }

    /**
     * 仅 SM_S2 打印机支持放大字体打印
     */
    private boolean supportTextBigger() {
        // Only an exact match with the SM_S2 resource string enables the larger title width; a
        // missing model bean counts as unsupported.
        if (EquipmentUtil.getModelBean() == null) {
            return false;
        }
        if (EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_SM_S2))) {
            return true;
        }
        return false;
    }

    @Override
    public void printTextWithFont(String text, float textSize) {
        // The requested size is ignored here and the text goes out as plain printText; printers
        // that support font sizes must override this.
        printText(text);
    }

    @Override
    public void printTextBigger(String text) {
        // Falls back to plain text, so titles print at normal size unless a subclass overrides it,
        // while still being centred in the width set by PAPER_COEFFICIENT.
        printText(text);
    }

    @Override
    public void printBitmap(Bitmap bitmap) {
    }


    @Override
    public void omsGoods(List<OmsDetail> omsDetails) {
        // Order-detail goods are handed unchanged to goods, the item-list primitive from the
        // implemented interfaces.
        goods(omsDetails);
    }

    @Override
    public void printDWText(String text) {
        // The text is split on single spaces and empty pieces are dropped. So "Total  12.00"
        // yields two pieces despite the double space and is laid out as two columns.
        List<String> temps = new ArrayList<>();
        String[] texts = text.split(" ");
        if (texts != null && texts.length > 0) {
            for (String temp : texts) {
                if (!TextUtils.isEmpty(temp)) {
                    temps.add(temp);
                }
            }
        }
        // A single piece goes through the one-column formatter. Zero pieces (empty or all-space
        // input) or three or more fall through to printing the original text unchanged.
        if (temps.size() == 1) {
            printText(StringUtil.getPrintString(temps.get(0)));
        } else if (temps.size() == 2) {
            printText(StringUtil.getPrintString(temps.get(0), temps.get(1)));
        } else {
            printText(text);
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void printOMSBarCode(String id) {

    }
}
