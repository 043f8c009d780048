/*
 * Stores a list of discount codes and holds one of them, the last found by barcode, as the code in
 * force. checkDiscountCode then gives each covered item its own copy, and
 * calculateDiscountCodePrice later reprices an order line from that copy, so a barcode lookup must
 * come first. clearDiscountCode stops further items from getting the code, but lines that already
 * carry a copy keep it.
 */
package com.norvador.poslib.call.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.DiscountCode;
import com.norvador.poslib.entity.DiscountCodeDetails;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.service.greendao.DiscountCodeDao;
import com.norvador.poslib.utils.ConversionUtil;
import com.norvador.poslib.utils.ItemPriceCheck;
import com.norvador.poslib.utils.MatterUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PosOrderCalcUtil;
import com.norvador.poslib.utils.TagUtils;

import java.util.List;

public class DiscountCodeImpl {
    private static DiscountCodeImpl discountCodeImpl;
    /**
     * Shared by every caller of the singleton; set by a barcode hit and kept until cleared or
     * replaced by another hit.
     */
    private DiscountCode discountCode;

    public static DiscountCodeImpl getInstance() {
        if (discountCodeImpl == null) {
            synchronized (DiscountCodeImpl.class) {
                if (discountCodeImpl == null) {
                    discountCodeImpl = new DiscountCodeImpl();
                }
            }
        }
        return discountCodeImpl;
    }

    /**
     * 保存优惠码列表
     */
    public boolean saveDiscountCodeList(final List<DiscountCode> discountCodeList) {
        final DiscountCodeDao discountCodeDao = DaoManager.getInstance().getDaoSession().getDiscountCodeDao();
        // The table is emptied before the list is checked, so null or empty input leaves no codes
        // stored and still returns true.
        discountCodeDao.deleteAll();
        if (discountCodeList == null || discountCodeList.size() == 0) {
            return true;
        }

        return MatterUtils.doMatter(discountCodeDao, new Runnable() {
            @Override
            public void run() {
                discountCodeDao.insertOrReplaceInTx(discountCodeList);
            }
        });
    }

    public DiscountCode getDiscountCodeByBarCode(String barCode) {
        List<DiscountCode> list = DaoManager.getInstance()
                .getDaoSession()
                .getDiscountCodeDao()
                .queryBuilder()
                .where(DiscountCodeDao.Properties.Discount_code_barcode.eq(barCode))
                .list();
        // Only the first match is kept; a miss returns null without clearing the held code.
        if (list != null && list.size() > 0) {
            discountCode = list.get(0);
            return discountCode;
        }
        return null;
    }

    public DiscountCode getDiscountCode() {
        return discountCode;
    }

    public void clearDiscountCode() {
        discountCode = null;
    }

    private DiscountCode copyDiscount() {
        if(discountCode == null) return new DiscountCode();
        // A JSON round trip makes a separate deep copy, so changes to one item's code reach
        // neither other items nor the held code.
        Gson gson = new Gson();
        String json = gson.toJson(discountCode);
        return gson.fromJson(json, DiscountCode.class);
    }

    /**
     * 判断优惠码是否包含商品
     */
    private boolean isDiscountCodeContainGoods(PosItem posItem) {
        if (discountCode != null && posItem != null) {
            // The assigned categories are comma separated and compared exactly, untrimmed, with
            // the item's category code: "01,02" covers an item in category "02".
            if ("商品类别".equals(discountCode.getDiscount_code_assigned_type()) && !TextUtils.isEmpty(discountCode.getDiscount_code_assigned_category())) {
                String[] Category = discountCode.getDiscount_code_assigned_category().split(",");
                for (String itemCategoryCode : Category) {
                    if (itemCategoryCode.equals(posItem.getItem_category_code())) {
                        return true;
                    }
                }
            } else if ("商品项目".equals(discountCode.getDiscount_code_assigned_type())) {
                // The item is covered when any detail has its item number; no details, or any
                // other assigned type, gives false.
                if (discountCode.getDiscount_code_details() != null && discountCode.getDiscount_code_details().size() > 0) {
                    for (DiscountCodeDetails codeDetails : discountCode.getDiscount_code_details()) {
                        if (codeDetails.getItem_num() == posItem.getItem_num().longValue()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 设置商品优惠码
     *
     * @param isAdd 为 true 时称重商品也设置优惠码
     */
    public void checkDiscountCode(PosItem posItem, PosItemGrade itemGrade, boolean isAdd) {
        if (DiscountCodeImpl.getInstance().getDiscountCode() != null && isDiscountCodeContainGoods(posItem)) {
            // Weighed items get the code only when isAdd is true; other items always get it once
            // covered.
            if(!ConversionUtil.getWeightFlag(posItem, itemGrade) || isAdd) {
                posItem.setDiscountCode(copyDiscount());
            }
        }
    }

    public void calculateDiscountCodePrice(PosOrderDetail posOrderDetail) {
        if(posOrderDetail == null){
            return;
        }

        if(posOrderDetail.getPosItem() == null) {
            return;
        }

        DiscountCode discountCode = posOrderDetail.getPosItem().getDiscountCode();
        if(discountCode == null) {
            return;
        }

        /**
         *     1、手工改价：销售金额 * 折扣
         *     2、按促销价参与：
         *		a.当商品未参与促销：（标准价 * 数量）* 折扣
         *		b.当商品参与促销：销售金额 * 折扣
         *     3、促销商品不参与：参与促销的商品取消优惠码，否则（标准价 * 数量）* 折扣
         */
        float orderDetailMoney = posOrderDetail.getOrderDetailMoney();
        // A manual price change wins over the code type, and the already changed line money is
        // what gets discounted.
        if(posOrderDetail.getOrderDetailManualChanged()) {//人工改价
            orderDetailMoney = NumberUtil.mul(posOrderDetail.getOrderDetailMoney(), discountCode.getDiscount_code_discount());
        } else if ("按促销价参与".equals(discountCode.getDiscount_code_type())){
            // An empty policy fid means the line is in no promotion, so the base is standard price
            // times quantity, e.g. 10 × 3 × 0.9 = 27.
            if(TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())) {
                orderDetailMoney = NumberUtil.mul(NumberUtil.mul(posOrderDetail.getOrderDetailStdPrice(), posOrderDetail.getOrderDetailAmount()), discountCode.getDiscount_code_discount());
            } else {
                orderDetailMoney = NumberUtil.mul(posOrderDetail.getOrderDetailMoney(), discountCode.getDiscount_code_discount());
            }
        } else if("促销商品不参与".equals(discountCode.getDiscount_code_type())) {
            if(TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())) {
                orderDetailMoney = NumberUtil.mul(NumberUtil.mul(posOrderDetail.getOrderDetailStdPrice(), posOrderDetail.getOrderDetailAmount()), discountCode.getDiscount_code_discount());
            } else {
                // A promoted line loses the code on its item and its barcode, and returns before
                // its money, price or tags are touched.
                posOrderDetail.getPosItem().setDiscountCode(null);
                posOrderDetail.setDiscountCodeBarcode("");
                return;
            }
        }
        // With another code type and no manual change, the money is only rounded, yet the price
        // below is still recomputed.
        posOrderDetail.setOrderDetailMoney(NumberUtil.getNewFloat(orderDetailMoney));


        // Unit price follows the new money: 27 over quantity 3 gives 9, which is rounded and then
        // passed through ItemPriceCheck.getItemMinPrice with the item.
        float price = NumberUtil.div(posOrderDetail.getOrderDetailMoney(), posOrderDetail.getOrderDetailAmount());
        price = NumberUtil.getNewFloat(price);

        price = ItemPriceCheck.getItemMinPrice(posOrderDetail.getPosItem(), price);

        posOrderDetail.setOrderDetailPrice(price);
        // Client and VIP tags give way to a change tag, and recalculation comes last so it works
        // from the new money and price.
        TagUtils.removeClientTag(posOrderDetail);
        TagUtils.removeVipTag(posOrderDetail);
        TagUtils.addChangeTag(posOrderDetail);

        PosOrderCalcUtil.calPosOrderDetail(posOrderDetail);
    }

}
