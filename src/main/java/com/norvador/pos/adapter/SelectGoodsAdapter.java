/*
 * Binds each line of a point-of-sale order to a row of the goods list, styles it for return or
 * sale mode, and keeps a single selected row in selectPos. Every bind refills the price, amount,
 * discount and tag views from the PosOrderDetail and attaches fresh click handlers for delete,
 * gift and select. Delete and gift pass through CheckPrivilageAspect, which ajc weaves around the
 * private methods; the real work runs in the static body methods. Results reach
 * the host only through OnSelectGoodsListener, so without one a delete or gift changes nothing
 * outside this list.
 */
package com.norvador.pos.adapter;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvador.pos.R;
import com.norvador.pos.aspect.CheckPrivilageAspect;
import com.norvador.pos.dialog.ReasonSelectDialog;
import com.norvador.pos.note.CheckPrivilage;
import com.norvador.pos.utils.AppManager;
import com.norvador.poslib.call.impl.ReasonImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.Reason;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.PosOrderDetailState;
import com.norvador.poslib.model.ReasonBean;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PosOrderCalcUtil;
import com.norvador.poslib.utils.PosOrderDetailStateUtil;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TagUtils;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectGoodsAdapter extends BaseQuickAdapterByScale<PosOrderDetail, BaseViewHolder> {
    /**
     * When true, amounts carry their unit, the package-weight label can show, the manual-change
     * tag is hidden, and weight goods may be shown in 斤.
     */
    private boolean isDisplay = false;

    public SelectGoodsAdapter(List<PosOrderDetail> data, boolean isDisplay) {
        super(R.layout.select_goods_item_view, data);
        this.isDisplay = isDisplay;
    }

    /**
     * Index of the highlighted row, or -1 for none; row clicks, delete, gift and selectMoveToLast
     * change it, and getSelectData reads it.
     */
    public int selectPos = -1;

    public SelectGoodsAdapter(boolean isDisplay) {
        super(R.layout.select_goods_item_view);
        this.isDisplay = isDisplay;
    }

    @Override
    protected void convert(BaseViewHolder helper, PosOrderDetail posOrderDetail) {

        // In return mode the return icon is shown and the gift button is hidden; otherwise the
        // gift button shows only in cash mode.
        if (CashModeUtils.isReturnMode()) {
            helper.setBackgroundRes(R.id.tv_goods_order, R.drawable.shape_radius_4_f95e5a)
                    .setBackgroundRes(R.id.view_select, R.drawable.shape_radius_8_f95e5a_left_half)
                    .setGone(R.id.iv_quit_goods, true)
                    .setGone(R.id.tv_is_present, false);
        } else {
            helper.setBackgroundRes(R.id.tv_goods_order, R.drawable.shape_radius_4_blue)
                    .setBackgroundRes(R.id.view_select, R.drawable.shape_radius_6_blue_left_half)
                    .setGone(R.id.iv_quit_goods, false)
                    .setGone(R.id.tv_is_present, CashModeUtils.isCashMode());
        }

        // The position is read at bind time, so the highlight follows whatever row currently sits
        // at selectPos.
        if (selectPos == helper.getAdapterPosition()) {
            helper.setVisible(R.id.view_select, true)
                    .setTypeface(R.id.tv_goods_name, Typeface.defaultFromStyle(Typeface.BOLD));

        } else {
            helper.setVisible(R.id.view_select, false)
                    .setTypeface(R.id.tv_goods_name, Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // If the use-unit setting is null or "1", price and amount are shown in the line's own
        // unit.
        if (UserDao.getUseUnit() == null || "1".equals(UserDao.getUseUnit())) {
            helper.setText(R.id.tv_goods_simple_price, NumberUtil.getDotTwoString(posOrderDetail.getOrderDetailPrice()) + "元/" + posOrderDetail.getOrder_detail_unit())
                    .setText(R.id.tv_account, NumberUtil.getDotThreeString(posOrderDetail.getOrderDetailAmount()) + (isDisplay ? posOrderDetail.getOrder_detail_unit() : ""));
        } else {
            // Weight goods converted to 斤 use 1 kg = 2 斤, so the price is halved and the amount
            // doubled: 20.00 per kg with 1.5 shows "10.00元/斤" and "3.000斤".
            if (isDisplay && "kg".equals(StringUtil.isWeightGoods(posOrderDetail.getOrder_detail_unit()))) {
                helper.setText(R.id.tv_goods_simple_price, NumberUtil.getDotTwoString(NumberUtil.div(posOrderDetail.getOrderDetailPrice(), 2f)) + "元/斤")
                        .setText(R.id.tv_account, NumberUtil.getDotThreeString(posOrderDetail.getOrderDetailAmount() * 2f) + (isDisplay ? "斤" : ""));
            } else {

                helper.setText(R.id.tv_goods_simple_price, NumberUtil.getDotTwoString(posOrderDetail.getOrderDetailPrice()) + "元/" + posOrderDetail.getOrder_detail_unit())
                        .setText(R.id.tv_account, NumberUtil.getDotThreeString(posOrderDetail.getOrderDetailAmount()) + (isDisplay ? posOrderDetail.getOrder_detail_unit() : ""));
            }
        }

        // The package weight is held in kilograms and truncated to whole grams, so 0.25 shows
        // "已减(250g)"; the label is visible only above zero and in display mode.
        helper.setText(R.id.tv_package_weight, "已减(" + (int) (posOrderDetail.getPackageWeight() * 1000) + "g)")
                .setVisible(R.id.tv_package_weight, posOrderDetail.getPackageWeight() > 0.0f && isDisplay);

        // The serial number is the adapter position plus one, so it renumbers after rows are
        // removed.
        helper.setText(R.id.tv_goods_order, String.valueOf(helper.getAdapterPosition() + 1))//序列号
                .setText(R.id.tv_goods_name, posOrderDetail.getOrderDetailItem())
                .setText(R.id.tv_simple_payment_price, "¥" + NumberUtil.getDotTwoString(posOrderDetail.getOrderDetailPaymentMoney()));

        // Gift and points-exchange lines pay ¥0.00; otherwise the struck-through total is payment
        // plus discount, e.g. 8.00 + 2.00 gives "¥10.00".
        if ("赠送".equals(posOrderDetail.getOrderDetailStateName()) || posOrderDetail.getPoint_exchange()) { //商品是赠送或积分兑换状态
            helper.setText(R.id.tv_payment_price, "¥0.00")
                    .setText(R.id.tv_total_price, "¥" + NumberUtil.getDotTwoString(posOrderDetail.getOrderDetailPaymentMoney()));
        } else {
            helper.setText(R.id.tv_payment_price, "¥" + NumberUtil.getDotTwoString(posOrderDetail.getOrderDetailPaymentMoney()))
                    .setText(R.id.tv_total_price, "¥" + NumberUtil.getDotTwoString(NumberUtil.add(posOrderDetail.getOrderDetailPaymentMoney(), posOrderDetail.getOrderDetailDiscount())));
        }

        TextView mTotalPrice = helper.getView(R.id.tv_total_price);
        mTotalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // The two-price layout appears when the line is a gift, a points exchange, or has a price
        // other than its standard price; otherwise the single payment price is shown.
        if ("赠送".equals(posOrderDetail.getOrderDetailStateName()) || posOrderDetail.getPoint_exchange() || posOrderDetail.getOrderDetailStdPrice() != posOrderDetail.getOrderDetailPrice()) {
            helper.setGone(R.id.rl_simple_payment_price, false)
                    .setGone(R.id.tv_payment_price, true)
                    .setGone(R.id.tv_total_price, true);
        } else {
            helper.setGone(R.id.rl_simple_payment_price, true)
                    .setGone(R.id.tv_payment_price, false)
                    .setGone(R.id.tv_total_price, false);
        }

        // The gift and points-exchange tags exclude each other and all other tags; the remaining
        // tags are checked only for ordinary lines.
        if ("赠送".equals(posOrderDetail.getOrderDetailStateName())) { //商品是赠送状态
            helper.setText(R.id.tv_is_present, "取消\n赠送")
                    .setGone(R.id.iv_tag_present, true)
                    .setGone(R.id.iv_tag_point_exchange, false)
                    .setGone(R.id.iv_tag_change, false)
                    .setGone(R.id.iv_tag_vip, false)
                    .setGone(R.id.iv_tag_client, false)
                    .setGone(R.id.iv_tag_policy, false);
        } else if (posOrderDetail.getPoint_exchange()) { // 积分兑换商品
            helper.setGone(R.id.iv_tag_present, false)
                    .setGone(R.id.iv_tag_point_exchange, true)
                    .setGone(R.id.iv_tag_change, false)
                    .setGone(R.id.iv_tag_vip, false)
                    .setGone(R.id.iv_tag_client, false)
                    .setGone(R.id.iv_tag_policy, false);
        } else {
            helper.setText(R.id.tv_is_present, "赠送")
                    .setGone(R.id.iv_tag_present, false)
                    .setGone(R.id.iv_tag_point_exchange, false);

            if (isDisplay || !posOrderDetail.getOrderDetailManualChanged()) {
                helper.setGone(R.id.iv_tag_change, false);
            } else {
                helper.setGone(R.id.iv_tag_change, true);
            }


            // Both tags come from markers inside the line memo, so an empty memo shows neither.
            if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailMemo()) && posOrderDetail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                helper.setGone(R.id.iv_tag_vip, true);
            } else {
                helper.setGone(R.id.iv_tag_vip, false);
            }

            if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailMemo()) && posOrderDetail.getOrderDetailMemo().contains(LibConfig.CLIENT_TAG)) {
                helper.setGone(R.id.iv_tag_client, true);
            } else {
                helper.setGone(R.id.iv_tag_client, false);
            }

            if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())) {
                helper.setGone(R.id.iv_tag_policy, true);
            } else {
                helper.setGone(R.id.iv_tag_policy, false);
            }
        }

        // Listeners are set again on every bind and capture this row's detail and holder; the
        // position is read when the click happens, not when the row is bound.
        helper.getView(R.id.fl_cancel_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection moves and the list refreshes in goodsDeleteBody, so a delete the
                // privilege aspect refuses changes nothing, and one it runs later after an
                // authorisation still moves the selection.
                goodsDelete(posOrderDetail);
            }
        });

        helper.getView(R.id.tv_is_present).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Points-exchange lines cannot be gifted, and they are rejected before the
                // selection moves.
                if (posOrderDetail.getPoint_exchange()) {
                    CustomToast.toastShort("积分兑换商品不支持赠送商品");
                    return;
                }

                // The gift row becomes selected without a redraw; clickPresent then updates this
                // holder's views directly.
                selectPos = helper.getAdapterPosition();
                clickPresent(posOrderDetail, helper);
            }
        });

        helper.getView(R.id.ll_goods_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-clicking the selected row does nothing. Otherwise the old and new positions
                // are redrawn so only one row keeps the highlight, and the listener receives the
                // detail captured at bind time.
                if (selectPos != helper.getAdapterPosition()) { // 防止用户重复点击商品
                    int temp = SelectGoodsAdapter.this.selectPos;
                    SelectGoodsAdapter.this.selectPos = helper.getAdapterPosition();
                    notifyItemChanged(temp);
                    notifyItemChanged(SelectGoodsAdapter.this.selectPos);
                    if (onSelectGoodsListener != null) {
                        onSelectGoodsListener.onSelectGoods(posOrderDetail);
                    }
                }
            }
        });
    }

    /**
     * 选择列表最后一个商品
     **/
    public void selectMoveToLast() {
        // On an empty list this gives -1, which leaves nothing selected.
        selectPos = getData().size() - 1;
        notifyDataSetChanged();
    }

    /**
     * 获取选择状态的商品
     **/
    public PosOrderDetail getSelectData() {
        // Returns null for -1 or for any index past the end, such as a stale position after rows
        // are removed.
        if (selectPos < getData().size() && selectPos >= 0) {
            return getData().get(selectPos);
        } else {
            return null;
        }
    }

    // 删除商品
    @CheckPrivilage(name = "删除", toastText = "删除商品")
    private void goodsDelete(PosOrderDetail posOrderDetail) {
        // ajc weaves CheckPrivilageAspect around this method; the body runs only if it proceeds.
        goodsDeleteBody(this, posOrderDetail, null);
    }

    /**
     * The deletion itself is left to the listener; this body records the statistics event, moves
     * the selection up when the line is at or above it, passes the line on, then refreshes the list
     * and tells the listener about the new selection when it is still in range.
     */
    static final void goodsDeleteBody(SelectGoodsAdapter adapter, PosOrderDetail posOrderDetail, JoinPoint point) {
        EventStatisticalUtil.onEventStacal(EventStatisticalUtil.GOODS_TO_DELETE);
        // 若删除的是当前选择商品上面的其他商品，则将选择位置上移
        if (adapter.getData().indexOf(posOrderDetail) <= adapter.selectPos) {
            // 只有一个商品或删除的是第一商品
            if (adapter.selectPos == 0 && adapter.getData().size() > 0) {
                adapter.selectPos = 0;
            } else {
                adapter.selectPos--;
            }
        }
        if (adapter.onSelectGoodsListener != null) {
            adapter.onSelectGoodsListener.onGoodsDelete(posOrderDetail);
        }
        adapter.notifyDataSetChanged();
        if (adapter.onSelectGoodsListener != null) {
            if (adapter.selectPos >= 0 && adapter.selectPos < adapter.getData().size()) {
                adapter.onSelectGoodsListener.onSelectGoods(adapter.getData().get(adapter.selectPos));
            }
        }
    }

    //赠送商品
    @CheckPrivilage(name = "赠送", toastText = "赠送商品")
    private void clickPresent(PosOrderDetail posOrderDetail, final BaseViewHolder helper) {
        // ajc weaves CheckPrivilageAspect around this method; the body runs only if it proceeds.
        clickPresentBody(this, posOrderDetail, helper, null);
    }

    static final void clickPresentBody(final SelectGoodsAdapter adapter, final PosOrderDetail posOrderDetail,
            final BaseViewHolder helper, JoinPoint point) {
        // A line on sale becomes a gift, a gift goes back to sale, and any other state only hides
        // the gift tag; states 2 and 1 are looked up with PosOrderDetailStateUtil.
        if ("销售".equals(posOrderDetail.getOrderDetailStateName())) {
            //插入赠送原因
            List<Reason> reasonList = ReasonImpl.getInstance().getReasonList("前台赠送原因");
            // If gift reasons are configured, the change waits for the dialog. The early return
            // skips the recalculation and listener call below, so sure() has to do both itself,
            // and cancel() leaves the line unchanged.
            if (reasonList.size() > 0) {
                List<ReasonBean> temp = new ArrayList<>();
                for (Reason reason : reasonList) {
                    temp.add(new ReasonBean(reason.getReason_name()));
                }
                ReasonSelectDialog reasonSelectDialog = new ReasonSelectDialog();
                Bundle i = new Bundle();
                i.putParcelableArrayList("REASON_BEAN_LIST", (ArrayList<? extends Parcelable>) temp);
                reasonSelectDialog.setArguments(i);
                reasonSelectDialog.show(AppManager.getInstance().currentActivity().getSupportFragmentManager(), "ReasonSelectDialog");
                reasonSelectDialog.setOnReasonSelectDialogListener(new ReasonSelectDialog.OnReasonSelectDialogListener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void sure(String reason) {

                        // The chosen reason is stored in the memo before the state changes;
                        // removePresentReasonMemo takes it out again when the gift is cancelled.
                        TagUtils.addPresentReasonMemo(posOrderDetail, reason);
                        PosOrderDetailState state = PosOrderDetailStateUtil.getOrderState(2);
                        posOrderDetail.setOrderDetailStateCode(state.POS_ORDER_DETAIL_STATE_CODE);
                        posOrderDetail.setOrderDetailStateName(state.POS_ORDER_DETAIL_STATE_NAME);
                        helper.setText(R.id.tv_is_present, "取消\n赠送").setGone(R.id.iv_tag_present, true);
                        PosOrderCalcUtil.calPosOrderDetail(posOrderDetail);
                        if (adapter.onSelectGoodsListener != null) {
                            adapter.onSelectGoodsListener.updateGoodsStatus(posOrderDetail);
                        }
                    }
                });
                return;
            } else {
                // With no reasons configured, the line becomes a gift at once, with no memo.
                PosOrderDetailState state = PosOrderDetailStateUtil.getOrderState(2);
                posOrderDetail.setOrderDetailStateCode(state.POS_ORDER_DETAIL_STATE_CODE);
                posOrderDetail.setOrderDetailStateName(state.POS_ORDER_DETAIL_STATE_NAME);
                helper.setText(R.id.tv_is_present, "取消\n赠送").setGone(R.id.iv_tag_present, true);
            }
            // The statistics event is logged only on this no-dialog path.
            EventStatisticalUtil.onEventStacal(EventStatisticalUtil.GOODS_TO_PRESENT);

        } else if ("赠送".equals(posOrderDetail.getOrderDetailStateName())) {
            TagUtils.removePresentReasonMemo(posOrderDetail);
            PosOrderDetailState state = PosOrderDetailStateUtil.getOrderState(1);
            posOrderDetail.setOrderDetailStateCode(state.POS_ORDER_DETAIL_STATE_CODE);
            posOrderDetail.setOrderDetailStateName(state.POS_ORDER_DETAIL_STATE_NAME);
            helper.setText(R.id.tv_is_present, "赠送").setGone(R.id.iv_tag_present, false);
        } else {
            helper.setGone(R.id.iv_tag_present, false);
        }

        // The line's money is recalculated after any state change, and the host is told even when
        // only the tag was hidden.
        PosOrderCalcUtil.calPosOrderDetail(posOrderDetail);
        if (adapter.onSelectGoodsListener != null) {
            adapter.onSelectGoodsListener.updateGoodsStatus(posOrderDetail);
        }
    }

    OnSelectGoodsListener onSelectGoodsListener;

    public void setOnSelectGoodsListener(OnSelectGoodsListener onSelectGoodsListener) {
        this.onSelectGoodsListener = onSelectGoodsListener;
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable leave without a throws clause; the
        // RuntimeException return type lets callers write "throw rethrow$(...)".
        throw (T) thrown;
    }


    public interface OnSelectGoodsListener {

        void onSelectGoods(PosOrderDetail posOrderDetail);

        void onGoodsDelete(PosOrderDetail posOrderDetail);

        void updateGoodsStatus(PosOrderDetail posOrderDetail);

    }
}
