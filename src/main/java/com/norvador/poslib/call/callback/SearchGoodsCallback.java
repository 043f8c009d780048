/*
 * Outcome of RetailPosManager.searchResult for the text typed or scanned into the goods search
 * box; exactly one of the result methods is called per search.
 */
package com.norvador.poslib.call.callback;

import com.norvador.poslib.entity.DiscountCode;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.order.PosOrderDetail;

import java.util.List;

public interface SearchGoodsCallback {

    /** A scale or price-embedded barcode (13/18 digits) gave a ready order line. */
    void searchOutBarGoods(PosOrderDetail posOrderDetail);

    /** Nothing usable was found; message says why. */
    void searchNoUseGoods(String message);

    /** Exactly one item (and grade, if any) matched. */
    void searchGoodsOnly(PosItem posItem, PosItemGrade posItemGrade);

    /** Several items matched (by code, name or pinyin). */
    void searchGoodsList(List<PosItem> posItemList);

    void hideSoftInput();

    void resetText();

    /** The text was a discount code; an empty message means it was accepted. */
    void getDiscountCode(DiscountCode discountCode, String message);

    /** The text is a package code, to be looked up online. */
    void getPackageItem();
}
