/*
 * Binds the views of the VIP coupons layout to typed fields, so callers reach them without
 * repeated lookups. Either inflate overload builds the layout and passes its root to bind. Bind
 * looks up nine child views by resource ID and hands them, with the root, to the private
 * constructor. Every field is set once there and never changes, so a binding always holds a
 * complete set of views. If any lookup fails, bind throws instead of returning a partly filled
 * object.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class FragmentVipCouponsLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. Bind casts the view it is given to
     * ConstraintLayout, so the layout's top element must be that type or the cast throws
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView fragmentVipCouponCardCostMoneyNum;
    @NonNull
    public final TextView fragmentVipCouponCardEffectTime;
    @NonNull
    public final TextView fragmentVipCouponCardName;
    @NonNull
    public final TextView fragmentVipCouponCardNum;
    @NonNull
    public final TextView fragmentVipCouponCardToDate;
    @NonNull
    public final TextView fragmentVipCouponFilter;
    @NonNull
    public final RecyclerView fragmentVipCouponRecycleView;
    @NonNull
    public final LinearLayout fragmentVipCouponsTitle;
    @NonNull
    public final TextView tvSendTime;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked every
     * view by the time it calls this.
     */
    private FragmentVipCouponsLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fragmentVipCouponCardCostMoneyNum, @NonNull TextView fragmentVipCouponCardEffectTime, @NonNull TextView fragmentVipCouponCardName, @NonNull TextView fragmentVipCouponCardNum, @NonNull TextView fragmentVipCouponCardToDate, @NonNull TextView fragmentVipCouponFilter, @NonNull RecyclerView fragmentVipCouponRecycleView, @NonNull LinearLayout fragmentVipCouponsTitle, @NonNull TextView tvSendTime) {
        this.rootView = rootView;
        this.fragmentVipCouponCardCostMoneyNum = fragmentVipCouponCardCostMoneyNum;
        this.fragmentVipCouponCardEffectTime = fragmentVipCouponCardEffectTime;
        this.fragmentVipCouponCardName = fragmentVipCouponCardName;
        this.fragmentVipCouponCardNum = fragmentVipCouponCardNum;
        this.fragmentVipCouponCardToDate = fragmentVipCouponCardToDate;
        this.fragmentVipCouponFilter = fragmentVipCouponFilter;
        this.fragmentVipCouponRecycleView = fragmentVipCouponRecycleView;
        this.fragmentVipCouponsTitle = fragmentVipCouponsTitle;
        this.tvSendTime = tvSendTime;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVipCouponsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add the returned root to
        // a view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVipCouponsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater even when attaching. With true the inflater would return
        // the parent rather than the layout root, and bind would then search and cast the wrong
        // view. Attaching is done by addView below instead.
        View root = inflater.inflate(R.layout.fragment_vip_coupons_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so every binding goes through the same lookups and checks.
        return bind(root);
    }

    @NonNull
    public static FragmentVipCouponsLayoutBinding bind(@NonNull View rootView) {
        // Each missing view records its field name before leaving the block.
        int id;
        String missingField;
        // Labeled block: every lookup that finds nothing breaks out to the throw below, so
        // reaching the return means all nine views were found. Lookups run in a fixed order and
        // the first missing one is reported. For example, if both the filter and tv_send_time are
        // absent, the message names fragmentVipCouponFilter.
        missingId: {
            id = R.id.fragment_vip_coupon_card_cost_money_num;
            // findViewById searches the root and all its descendants, so each view may sit at any
            // depth in the layout.
            TextView fragmentVipCouponCardCostMoneyNum = rootView.findViewById(id);
            if (fragmentVipCouponCardCostMoneyNum == null) {
                missingField = "fragmentVipCouponCardCostMoneyNum";
                break missingId;
            }

            id = R.id.fragment_vip_coupon_card_effect_time;
            TextView fragmentVipCouponCardEffectTime = rootView.findViewById(id);
            if (fragmentVipCouponCardEffectTime == null) {
                missingField = "fragmentVipCouponCardEffectTime";
                break missingId;
            }

            id = R.id.fragment_vip_coupon_card_name;
            TextView fragmentVipCouponCardName = rootView.findViewById(id);
            if (fragmentVipCouponCardName == null) {
                missingField = "fragmentVipCouponCardName";
                break missingId;
            }

            id = R.id.fragment_vip_coupon_card_num;
            TextView fragmentVipCouponCardNum = rootView.findViewById(id);
            if (fragmentVipCouponCardNum == null) {
                missingField = "fragmentVipCouponCardNum";
                break missingId;
            }

            id = R.id.fragment_vip_coupon_card_to_date;
            TextView fragmentVipCouponCardToDate = rootView.findViewById(id);
            if (fragmentVipCouponCardToDate == null) {
                missingField = "fragmentVipCouponCardToDate";
                break missingId;
            }

            id = R.id.fragment_vip_coupon_filter;
            TextView fragmentVipCouponFilter = rootView.findViewById(id);
            if (fragmentVipCouponFilter == null) {
                missingField = "fragmentVipCouponFilter";
                break missingId;
            }

            id = R.id.fragment_vip_coupon_recycle_view;
            // The result is cast to the declared type on assignment. An ID that belongs to another
            // widget class therefore fails with ClassCastException rather than reaching the null
            // check.
            RecyclerView fragmentVipCouponRecycleView = rootView.findViewById(id);
            if (fragmentVipCouponRecycleView == null) {
                missingField = "fragmentVipCouponRecycleView";
                break missingId;
            }

            id = R.id.fragment_vip_coupons_title;
            LinearLayout fragmentVipCouponsTitle = rootView.findViewById(id);
            if (fragmentVipCouponsTitle == null) {
                missingField = "fragmentVipCouponsTitle";
                break missingId;
            }

            id = R.id.tv_send_time;
            TextView tvSendTime = rootView.findViewById(id);
            if (tvSendTime == null) {
                missingField = "tvSendTime";
                break missingId;
            }

            // Reached only when all nine checks passed, so every argument here is non-null, which
            // matches the NonNull fields.
            return new FragmentVipCouponsLayoutBinding((ConstraintLayout) rootView,
                    fragmentVipCouponCardCostMoneyNum, fragmentVipCouponCardEffectTime,
                    fragmentVipCouponCardName, fragmentVipCouponCardNum, fragmentVipCouponCardToDate,
                    fragmentVipCouponFilter, fragmentVipCouponRecycleView, fragmentVipCouponsTitle,
                    tvSendTime);
        }
        // Reached only through a break, and each break sets missingField first. The message then
        // names the field, for example "Missing required view with ID: tvSendTime".
        throw new NullPointerException("Missing required view with ID: ".concat(missingField));
    }
}
