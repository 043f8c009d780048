/*
 * Binds one row of the order list for price-tag printing, where each row wraps one of five order
 * kinds chosen by its type code. A row is drawn in two passes. First the selection state sets the
 * background and the text colour of all five title cells. Then the type picks which bean to read
 * and what goes in each cell, with dates cut to their first ten characters and print counts turned
 * into text.
 */
package com.norvador.pos.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvador.pos.R;
import com.norvador.pos.model.PricePrinterOrderDetailsSelectBean;
import com.norvador.poslib.call.impl.BranchImpl;
import com.norvador.poslib.entity.Branch;
import com.norvador.poslib.libconfig.LibConfig;

/**
 * 虚拟详情
 */

public class PricePrinterOrderDetailsSelectAdapter extends BaseQuickAdapterByScale<PricePrinterOrderDetailsSelectBean, BaseViewHolder> {

    /**
     * Passes only the row layout to the base adapter; no data list is given here.
     */
    public PricePrinterOrderDetailsSelectAdapter() {
        super(R.layout.item_price_printer_order_details_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, PricePrinterOrderDetailsSelectBean item) {
        // Both branches set every colour because row views are reused: without the else branch, a
        // row once bound to a selected item would keep the base background and white text when
        // bound to an unselected one.
        if (item.isSelect()) {
            helper.setBackgroundColor(R.id.ll_root, mContext.getResources().getColor(R.color.color_base));
            helper.setTextColor(R.id.tv_title1, mContext.getResources().getColor(R.color.white))
                    .setTextColor(R.id.tv_title2, mContext.getResources().getColor(R.color.white))
                    .setTextColor(R.id.tv_title3, mContext.getResources().getColor(R.color.white))
                    .setTextColor(R.id.tv_title4, mContext.getResources().getColor(R.color.white))
                    .setTextColor(R.id.tv_title5, mContext.getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundColor(R.id.ll_root, mContext.getResources().getColor(R.color.color_white));
            helper.setTextColor(R.id.tv_title1, mContext.getResources().getColor(R.color.black))
                    .setTextColor(R.id.tv_title2, mContext.getResources().getColor(R.color.black))
                    .setTextColor(R.id.tv_title3, mContext.getResources().getColor(R.color.black))
                    .setTextColor(R.id.tv_title4, mContext.getResources().getColor(R.color.black))
                    .setTextColor(R.id.tv_title5, mContext.getResources().getColor(R.color.black));
        }
        // Type 0 reads the promotion, 1 the price adjustment, 2 the transfer-in, 3 the receipt and
        // 4 the price-tag request bean; only the bean for the current type is read here.
        switch (item.getType()) {
            case 0:
                // A date cell shows the first ten characters only when the string has at least
                // ten, so a nineteen-character date-time shows just its first ten, while a string
                // of fewer than ten characters shows an empty cell. The print count goes through
                // String.valueOf so it is shown as text and not passed as a number.
                helper.setText(R.id.tv_title1, item.getPromotion().getPolicy_promotion_no())
                        .setText(R.id.tv_title2, item.getPromotion().getPolicy_promotion_date_from().length() >= 10 ? item.getPromotion().getPolicy_promotion_date_from().substring(0, 10) : "")
                        .setText(R.id.tv_title3, item.getPromotion().getPolicy_promotion_date_to().length() >= 10 ? item.getPromotion().getPolicy_promotion_date_to().substring(0, 10) : "")
                        .setText(R.id.tv_title4, item.getPromotion().getPolicy_promotion_memo())
                        .setText(R.id.tv_title5, String.valueOf(item.getPromotion().getPolicy_promotion_print_count()));
                break;
            case 1:
                helper.setText(R.id.tv_title1, item.getPriceAdjustmentBean().getPriceAdjustmentFid())
                        .setText(R.id.tv_title2, item.getPriceAdjustmentBean().getPriceAdjustmentEffectiveDate().length() >= 10 ? item.getPriceAdjustmentBean().getPriceAdjustmentEffectiveDate().substring(0, 10) : "" )
                        .setText(R.id.tv_title3, item.getPriceAdjustmentBean().getPriceAdjustmentInvalidTime().length()>=10?item.getPriceAdjustmentBean().getPriceAdjustmentInvalidTime().substring(0,10):"")
                        .setText(R.id.tv_title4, item.getPriceAdjustmentBean().getPriceAdjustmentMemo())
                        .setText(R.id.tv_title5, String.valueOf(item.getPriceAdjustmentBean().getPriceAdjustmentPrintCount()));
                break;
            case 2:
                // The transfer-in row fills only four cells, with the memo in the third and the
                // count in the fourth; the fifth is set to an empty string so a reused row does
                // not keep an earlier item's text.
                helper.setText(R.id.tv_title1, item.getPriceTransferInBean().getInOrderFid())
                        .setText(R.id.tv_title2, item.getPriceTransferInBean().getInOrderDate().length() >= 10 ? item.getPriceTransferInBean().getInOrderDate().substring(0, 10) : "" )
                        .setText(R.id.tv_title3, item.getPriceTransferInBean().getInOrderMemo())
                        .setText(R.id.tv_title4, String.valueOf(item.getPriceTransferInBean().getInOrderPrintCount()))
                        .setText(R.id.tv_title5, "");
                break;
            case 3:
                // The third cell shows the supplier name, read through the receipt's supplier
                // object.
                helper.setText(R.id.tv_title1, item.getPriceReceiptBean().getReceiveOrderFid())
                        .setText(R.id.tv_title2, item.getPriceReceiptBean().getReceiveOrderDate().length() >= 10 ? item.getPriceReceiptBean().getReceiveOrderDate().substring(0, 10) : "")
                        .setText(R.id.tv_title3, item.getPriceReceiptBean().getSupplier().getSupplierName())
                        .setText(R.id.tv_title4, item.getPriceReceiptBean().getReceiveOrderMemo())
                        .setText(R.id.tv_title5, String.valueOf(item.getPriceReceiptBean().getReceiveOrderPrintCount()));
                break;
            case 4:
                // The branch is looked up by the request's branch number within
                // LibConfig.SYSTEM_BOOK on every bind, and its name goes in the third cell.
                Branch receiptBranch = BranchImpl.getInstance().getBranchByNum(LibConfig.SYSTEM_BOOK, item.getPriceTagApplyBean().getBranchNum());
                helper.setText(R.id.tv_title1, item.getPriceTagApplyBean().getPricetagRequestFid())
                        .setText(R.id.tv_title2, item.getPriceTagApplyBean().getPricetagRequestCreateTime().length() >= 10 ? item.getPriceTagApplyBean().getPricetagRequestCreateTime().substring(0, 10) : "" )
                        .setText(R.id.tv_title3, receiptBranch.getBranch_name())
                        .setText(R.id.tv_title4, item.getPriceTagApplyBean().getPricetagRequestMemo())
                        .setText(R.id.tv_title5, String.valueOf(item.getPriceTagApplyBean().getPricetagRequestPrintCount()));
                break;
        }

    }

}
