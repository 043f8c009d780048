/*
 * Renders a sales receipt's goods section and its template-driven lines through the printText,
 * printTextBigger and card_print_num output methods. goodsMsgDefine reads a template's extras into
 * show flags and column labels, prints a label header, then prints two or three lines per order
 * detail; goodsMsgSingleLine prints a fixed three-column layout instead. printOnlineText lays out
 * one template line by centering, font size and its first extra. getPrintValueHalf turns a
 * template key into a formatted amount from the order and member data. getSymbolString and
 * isReturnPosOrder decide whether discounts carry a minus sign, and no state is shared between
 * calls beyond PAPER_COEFFICIENT, fixed when the instance is built.
 */
package com.norvador.pos.printer;

import android.text.TextUtils;
import com.norvador.poslib.call.impl.ItemBarImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.entity.ItemBar;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PrintOnlineBean;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.StringUtil;

/**
 * Subclasses decide through supportTextBigger whether enlarged text is available; that answer sets
 * PAPER_COEFFICIENT once per instance, 0.8 when it is and 1.0 otherwise, and every bigger-font
 * line shrinks its width by it.
 */
public abstract class BasePrint implements PrintInterface, PrintEveryLine {
  /**
   * 字符系数
   **/
  private final float PAPER_COEFFICIENT = supportTextBigger() ? 0.8F : 1.0F;

  /**
   * 按模板打印商品明细
   **/
  private void goodsMsgDefine(PosOrder posOrder, PrintOnlineBean.PrintModel printModel) {
    // Each flag turns to 1 when the template's extras contain the matching line name; a name seen
    // twice keeps the flag and takes the later label, and names not listed change nothing.
    int ifShowSeries = 0;
    int ifShowGoodsName = 0;
    int ifShowGoodsBarCode = 0;
    int ifShowPrice = 0;
    int ifShowItemNum = 0;
    int ifShowPostProfile = 0;
    int ifShowTotal = 0;
    int ifShowDiscount = 0;
    int ifShowCustomFile = 0;
    String goodsName = "";
    String goodsBarCode = "";
    String price = "";
    String quantityOrWeight = "";
    String memo = "";
    String total = "";
    String discount = "";
    String customFields = "";
    for (PrintOnlineBean.Extra extra : printModel.getExtras()) {
      switch (extra.getLine_name()) {
        case "goodsName":
          ifShowGoodsName = 1;
          goodsName = extra.getLine_print_name();
          break;
        case "goodsBarCode":
          ifShowGoodsBarCode = 1;
          goodsBarCode = extra.getLine_print_name();
          break;
        case "originalPrice":
          ifShowPrice = 1;
          price = extra.getLine_print_name();
          break;
        case "unitPrice":
          // The unitPrice entry fills the second price slot (memo), which is joined after the
          // original price with a slash.
          ifShowItemNum = 1;
          memo = extra.getLine_print_name();
          break;
        case "quantityOrWeight":
          ifShowPostProfile = 1;
          quantityOrWeight = extra.getLine_print_name();
          break;
        case "total":
          ifShowTotal = 1;
          total = extra.getLine_print_name();
          break;
        case "discount":
          ifShowDiscount = 1;
          discount = extra.getLine_print_name();
          break;
        case "customFields":
          ifShowCustomFile = 1;
          // For customFields the line's print value, not its name, is kept: it is the digit that
          // chooses which of six extended item fields is printed.
          customFields = extra.getLine_print_value();
          break;
        case "serialNumber":
          ifShowSeries = 1;
          break;
      }
    }
    // Header row with the configured labels for name and barcode, printed only if at least one of
    // them is enabled.
    if (ifShowGoodsName != 0 || ifShowGoodsBarCode != 0) {
      printText(StringUtil.getPrintStringOnline(ifShowGoodsName == 0 ? "" : goodsName, ifShowGoodsBarCode == 0 ? "" : goodsBarCode, printModel.getPrintLength()));
    }
    String priceMemo = "";
    String price_item = "";

    if (ifShowPrice != 0) {
      priceMemo += price;
    }

    // Labels are slash-joined only when both are shown, e.g. "Price/Unit"; either one alone
    // appears with no slash. The total and discount labels below follow the same rule.
    if (ifShowItemNum != 0) {
      if (TextUtils.isEmpty(priceMemo)) {
        priceMemo += memo;
      } else {
        priceMemo += "/" + memo;
      }
    }

    if (ifShowTotal != 0) {
      price_item += total;
    }

    if (ifShowDiscount != 0) {
      if (TextUtils.isEmpty(price_item)) {
        price_item += discount;
      } else {
        price_item += "/" + discount;
      }
    }

    // This label row is always printed, whatever the flags.
    printText(
        StringUtil.getPrintStringOnline(
            priceMemo,
            ifShowPostProfile != 0 ? quantityOrWeight : "",
            price_item,
            printModel.getPrintLength()
        )
    );

    for (int i = 0; i < posOrder.getPosOrderDetails().size(); i++) {
      PosOrderDetail cart = posOrder.getPosOrderDetails().get(i);
      // Coupon-type details are never printed, but i still counts them, so serial numbers follow
      // list positions and skip a number where a coupon sits.
      if (cart.getOrderDetailType().equals("消费券")) {
        continue;
      }
      //序列号,商品名称,条码取这个来
      if (ifShowSeries != 0 || ifShowGoodsName != 0 || ifShowGoodsBarCode != 0) {
        String goodsNameAndNo = "";
        // Only one tag is added: gift beats promotion (a non-empty policy id), which beats member
        // pricing (the memo contains LibConfig.GOODS_VIP_TAG).
        if (ifShowGoodsName != 0) {
          goodsNameAndNo += cart.getOrderDetailItem();
          if (cart.getOrderDetailStateName().equals("赠送")) {
            goodsNameAndNo = "[赠送]" + goodsNameAndNo;
          } else if (!TextUtils.isEmpty(cart.getOrderDetailPolicyFid())) {
            goodsNameAndNo = "[促销]" + goodsNameAndNo;
          } else if (!TextUtils.isEmpty(cart.getOrderDetailMemo())
              && cart.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
            goodsNameAndNo = "[会员]" + goodsNameAndNo;
          }
        }
        if (ifShowSeries != 0) {
          // The serial prefix goes outside the tag, so a gift in second position reads "[2][赠送]"
          // followed by its name.
          goodsNameAndNo = "[" + (i + 1) + "]" + goodsNameAndNo;
        }
        String barCode = "";
        if (ifShowGoodsBarCode != 0) {
          // The barcode is looked up by item number; when no ItemBar is found the column stays
          // empty.
          ItemBar itemBar = ItemBarImpl.getInstance().getItemBar((long) cart.getItemNum());
          if (itemBar != null) {
            barCode = itemBar.getItem_bar_code();
          }
        }
        printText(StringUtil.getPrintStringOnline(goodsNameAndNo, barCode, printModel.getPrintLength()));
      }
      //价格,合计,折扣
      String priceAndMemo = "";
      // Standard price comes first, then the actual detail price, joined with a slash as in the
      // header.
      if (ifShowPrice != 0) {
        priceAndMemo += NumberUtil.getNewFloatString(cart.getOrderDetailStdPrice());
      }
      if (ifShowItemNum != 0) {
        if (TextUtils.isEmpty(priceAndMemo)) {
          priceAndMemo += NumberUtil.getNewFloatString(cart.getOrderDetailPrice());
        } else {
          priceAndMemo += "/" + NumberUtil.getNewFloatString(cart.getOrderDetailPrice());
        }
      }
      String priceAndMemoItem = "";
      if (ifShowTotal != 0) {
        // Gifts always show a total of 0.00 whatever their payment money.
        if (cart.getOrderDetailStateName().equals("赠送")) {
          priceAndMemoItem += "0.00";
        } else {
          priceAndMemoItem += NumberUtil.getNewFloatString(cart.getOrderDetailPaymentMoney());
        }
      }
      if (ifShowDiscount != 0) {
        if (TextUtils.isEmpty(priceAndMemoItem)) {
          // The discount is forced to be non-positive: both 3 and -3 print as -3.
          priceAndMemoItem += NumberUtil.getNewFloatString(Math.abs(cart.getOrderDetailDiscount()) * -1);
        } else {
          priceAndMemoItem += "/" + NumberUtil.getNewFloatString(Math.abs(cart.getOrderDetailDiscount()) * -1);
        }
      }
      // The quantity column is printed for every detail, even when the template did not enable
      // quantityOrWeight.
      printText(
          StringUtil.getPrintStringOnline(
              priceAndMemo,
              //数量
              NumberUtil.getNewFloatLongString(cart.getOrderDetailAmount()),
              priceAndMemoItem,
              printModel.getPrintLength()
          )
      );

      // The item comes from the detail, or is looked up by item number when the detail carries
      // none; items without a matrix get no custom line.
      if (ifShowCustomFile != 0) {
        PosItem posItem = cart.getPosItem();
        if (posItem == null) {
          posItem = PosItemImpl.getInstance().getPosItemByItemNum(cart.getItemNum());
        }
        if (posItem.getPos_item_matrix() == null) {
          continue;
        }
        String customName = "";
        String customMemo = "";
        int position = -1;
        // customFields "1" to "6" map to indexes 0 to 5 and so to extend name/value pairs 1 to 6;
        // any other value leaves position at -1 and both strings empty, so nothing is printed.
        switch (customFields) {
          case "1":
            position = 0;
            break;
          case "2":
            position = 1;
            break;
          case "3":
            position = 2;
            break;
          case "4":
            position = 3;
            break;
          case "5":
            position = 4;
            break;
          case "6":
            position = 5;
            break;
        }
        switch (position) {
          case 0:
            customName = posItem.getPos_item_matrix().getItem_extend_name1();
            customMemo = posItem.getPos_item_matrix().getItem_extend1();
            break;
          case 1:
            customName = posItem.getPos_item_matrix().getItem_extend_name2();
            customMemo = posItem.getPos_item_matrix().getItem_extend2();
            break;
          case 2:
            customName = posItem.getPos_item_matrix().getItem_extend_name3();
            customMemo = posItem.getPos_item_matrix().getItem_extend3();
            break;
          case 3:
            customName = posItem.getPos_item_matrix().getItem_extend_name4();
            customMemo = posItem.getPos_item_matrix().getItem_extend4();
            break;
          case 4:
            customName = posItem.getPos_item_matrix().getItem_extend_name5();
            customMemo = posItem.getPos_item_matrix().getItem_extend5();
            break;
          case 5:
            customName = posItem.getPos_item_matrix().getItem_extend_name6();
            customMemo = posItem.getPos_item_matrix().getItem_extend6();
            break;
        }
        // A custom line appears only when the chosen extended value is non-empty.
        if (!TextUtils.isEmpty(customMemo)) {
          printText(StringUtil.getPrintStringOnline(customName, customMemo, printModel.getPrintLength()));
        }
      }
    }
  }


  /**
   * 商品明细
   **/
  private void goodsMsgSingleLine(PosOrder posOrder, int length) {
    // Fixed header: item name, unit price times quantity, and total.
    printText(StringUtil.getPrintStringOnline(
        "商品名称",
        "单价x数量",
        "合计",
        length
    ));
    for (int i = 0; i < posOrder.getPosOrderDetails().size(); i++) {
      PosOrderDetail cart = posOrder.getPosOrderDetails().get(i);
      //消费券不打
      if (cart.getOrderDetailType().equals("消费券")) {
        continue;
      }
      String goodsName = cart.getOrderDetailItem();
      if (cart.getOrderDetailStateName().equals("赠送")) {
        // Gifts go through card_print_num with price, quantity and a fixed 0.00 total packed into
        // one string, not through the three-column layout.
        card_print_num(
            "[赠送]" + goodsName,
            NumberUtil.getNewFloatString(cart.getOrderDetailPrice()) + "x" + NumberUtil.getNewFloatLongString(cart.getOrderDetailAmount()) + "  0.00"
        );
      } else {
        //促销商品优先于会员商品标记
        if (!TextUtils.isEmpty(cart.getOrderDetailPolicyFid())) {
          // The promotion tag wins over the member tag, as in goodsMsgDefine; gifts take neither.
          goodsName = "[促销]" + goodsName;
        } else if (!TextUtils.isEmpty(cart.getOrderDetailMemo()) && cart.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
          goodsName = "[会员]" + goodsName;
        }
        printText(StringUtil.getPrintStringOnline(
            goodsName,
            NumberUtil.getNewFloatString(cart.getOrderDetailPrice()) + "x" + NumberUtil.getNewFloatLongString(cart.getOrderDetailAmount()),
            NumberUtil.getNewFloatString(cart.getOrderDetailPaymentMoney()),
            length
        ));
      }
    }
  }

  private void printOnlineText(PrintOnlineBean.PrintModel printModel) {
    // Shortcut that prints a line only when it has a value.
    printOnlineText(printModel, false);
  }


  /**
   * 解析联机小票模板
   */
  private void printOnlineText(PrintOnlineBean.PrintModel printModel, boolean show_regardless) {
    // Null models print nothing. show_regardless lets a line print with an empty value; it has no
    // effect on the branch that uses extras.
    if (printModel == null) {
      return;
    }
    // Centered lines print the value alone; a non-zero font size switches to bigger text with the
    // width scaled by PAPER_COEFFICIENT, e.g. a length of 32 becomes (int) 25.6 = 25.
    if (printModel.isIs_center()) {
      if (!TextUtils.isEmpty(printModel.getPrint_value()) || show_regardless) {
        if (printModel.getFont_size() == 0) {
          printText(StringUtil.getPrintStringOnline(printModel.getPrint_value(), printModel.getPrintLength()));
        } else {
          printTextBigger(StringUtil.getPrintStringOnline(printModel.getPrint_value(), (int) (printModel.getPrintLength() * PAPER_COEFFICIENT)));
        }
      }
    } else {
      if (printModel.getFont_size() == 0) {
        if (printModel.getExtras() == null || printModel.getExtras().size() == 0) {
          if (!TextUtils.isEmpty(printModel.getPrint_value()) || show_regardless) {
            printText(StringUtil.getPrintStringOnline(printModel.getPrint_name(), printModel.getPrint_value(), printModel.getPrintLength()));
          }
        } else {
          // Only the first extra is used. With only its value set, the extra's name/value pair
          // prints; with only the model's value set, the model pair prints; with both, all four
          // pieces share one line; with neither, nothing prints.
          if (printModel.getExtras().size() > 0) {
            if (TextUtils.isEmpty(printModel.getPrint_value()) && !TextUtils.isEmpty(printModel.getExtras().get(0).getLine_print_value())) {
              printText(StringUtil.getPrintStringOnline(printModel.getExtras().get(0).getLine_print_name(), printModel.getExtras().get(0).getLine_print_value(), printModel.getPrintLength()));
            } else if (!TextUtils.isEmpty(printModel.getPrint_value()) && TextUtils.isEmpty(printModel.getExtras().get(0).getLine_print_value())) {
              printText(StringUtil.getPrintStringOnline(printModel.getPrint_name(), printModel.getPrint_value(), printModel.getPrintLength()));
            } else if (!TextUtils.isEmpty(printModel.getPrint_value()) && !TextUtils.isEmpty(printModel.getExtras().get(0).getLine_print_value())) {
              printText(StringUtil.getPrintStringOnline(
                  printModel.getPrint_name(),
                  printModel.getPrint_value(),
                  printModel.getExtras().get(0).getLine_print_name(),
                  printModel.getExtras().get(0).getLine_print_value(),
                  printModel.getPrintLength()
              ));
            }
          }
        }
      } else {
        if (!TextUtils.isEmpty(printModel.getPrint_value()) || show_regardless) {
          printTextBigger(StringUtil.getPrintStringOnline(printModel.getPrint_name(), printModel.getPrint_value(), (int) (printModel.getPrintLength() * PAPER_COEFFICIENT)));
        }
      }
    }
  }

  /**
   * Maps a template key to the text shown for it; unknown keys give an empty string, and
   * operatorType 2 blanks or replaces the member-dependent values.
   */
  private String getPrintValueHalf(PosOrder posOrder, int operatorType, VipUserInfo vipUserInfo, String value) {
    switch (value) {
      case "orderTotal"://订单总计
        // The total adds discount, coupon and rounding back onto the paid money, e.g. 90 + 5 + 3 +
        // 2 = 100.
        Float total = posOrder.getOrderPaymentMoney() + posOrder.getOrderDiscountMoney() + posOrder.getOrderCouponTotalMoney() + posOrder.getOrderRound();
        return NumberUtil.getNewFloatString(total);
      case "goodsDiscount"://商品折扣
        return getSymbolString(posOrder.getOrderDiscountMoney(), posOrder);
      case "manageDiscount"://管理折扣
        // The quick-zero amount is taken out of the management discount before the sign is
        // applied.
        return getSymbolString(posOrder.getOrderMgrDiscountMoney() - posOrder.getQuickZeroMoney(), posOrder);
      case "couponDiscount"://券抵扣
        return getSymbolString(posOrder.getOrderCouponTotalMoney(), posOrder);
      case "rounding"://抹零
        // Rounding is shown with its sign flipped, so a round of 0.3 prints as the negative of
        // 0.3.
        return NumberUtil.getNewFloatString(posOrder.getOrderRound() * -1);
      case "roundedPayable"://应收
        return NumberUtil.getNewFloatString(posOrder.getOrderPaymentMoney() - posOrder.getOrderMgrDiscountMoney());
      case "roundedPaid"://实收
        // Paid adds the cash change and card change back onto payable, e.g. payable 98 with change
        // 2 gives 100.
        return NumberUtil.getNewFloatString(posOrder.getOrderPaymentMoney() - posOrder.getOrderMgrDiscountMoney() + posOrder.getOrderChange() + posOrder.getOrderCardChange());
      case "roundTheChange"://找零
        return NumberUtil.getNewFloatString(posOrder.getOrderChange());
      case "memberIntegral"://会员当前积分
        // The point balance string is parsed and cut to an int, so 12.9 points print as 12; a
        // string that is not a number makes parseFloat throw.
        if (operatorType != 2 && vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_point())) {
          return TextUtils.isEmpty(vipUserInfo.getCard_point()) ? "0" : String.valueOf((int) Float.parseFloat(vipUserInfo.getCard_point()));
        } else {
          return "";
        }
      case "currentIntegral"://积分
        if (vipUserInfo == null || operatorType == 2) {
          // Without a member, or for operatorType 2, the order's own points print with two
          // decimals and are blank when exactly zero; otherwise the client point balance prints,
          // 0.00 when the order has none.
          return posOrder.getOrderPoint() == 0.0f ? "" : String.format("%1.2f", posOrder.getOrderPoint());
        }
        return String.format("%1.2f", posOrder.getClientPoint() == null ? 0f : posOrder.getClientPoint().getClient_point_balance());
      case "balanceAfterConsumption"://会员消费后余额
        if (operatorType != 2 && vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_balance())) {
          return TextUtils.isEmpty(vipUserInfo.getCard_balance()) ? "0.00" : NumberUtil.getNewFloatString(Float.parseFloat(vipUserInfo.getCard_balance()));
        } else {
          return "";
        }
      case "balanceBeforeConsumption"://会员消费前余额
        // The balance before paying is the current card balance plus the first stored-value
        // payment whose customer number is non-zero and equals the card user number, e.g. 50 left
        // after paying 20 gives 70. An empty balance string prints 0.00 without adding the
        // payment.
        if (operatorType != 2 && vipUserInfo != null) {
          float payment_voucher_money = 0f;
          for (Payment payment : posOrder.getPayments()) {
            int prepayId = payment.getPaymentCustNum();
            String payment_type = payment.getPaymentPayBy();
            //判断储值卡支付
            if ("储值卡".equals(payment_type)) {
              //填充了会员卡号
              if (prepayId != 0 && String.valueOf(prepayId).equals(vipUserInfo.getCard_user_num())) {
                payment_voucher_money = payment.getPaymentMoney();
                break;
              }
            }
          }
          return TextUtils.isEmpty(vipUserInfo.getCard_balance()) ? "0.00" : NumberUtil
              .getNewFloatString(Float.parseFloat(vipUserInfo.getCard_balance()) + payment_voucher_money);
        } else {
          return "";
        }
    }
    return "";
  }

  /**
   * For return orders the absolute value prints with no sign. Otherwise positive amounts get a
   * leading minus, e.g. 5 becomes -5, and zero or negative amounts print as formatted.
   */
  private String getSymbolString(float num, PosOrder posOrder) {
    boolean isReturn = isReturnPosOrder(posOrder);
    if (isReturn) {
      return NumberUtil.getNewFloatString(Math.abs(num));
    }
    return (num > 0 ? "-" : "") + NumberUtil.getNewFloatString(num);
  }

  /**
   * 是否是退单
   **/
  private boolean isReturnPosOrder(PosOrder posOrder) {
    // && binds tighter than ||: the order counts as a return when it has a reference bill number
    // and its source is not in LibConfig.ONLINE_ORDER_NAMES, or when its first detail's state name
    // contains 退货. Only the first detail is checked.
    return !TextUtils.isEmpty(posOrder.getOrderRefBillno()) && !LibConfig.ONLINE_ORDER_NAMES.contains(posOrder.getOrderSource())
        || posOrder.getPosOrderDetails() != null && posOrder.getPosOrderDetails().size() > 0
        && posOrder.getPosOrderDetails().get(0).getOrderDetailStateName().contains("退货");
  }
}
