/*
 * Binds the select_goods_item_view layout, whose root is a SwipeItemLayout, to twenty-two child
 * views: a FrameLayout, seven ImageViews, a LinearLayout, a RelativeLayout, a nested
 * SwipeItemLayout, nine TextViews and two plain Views. Both inflate overloads end in bind, which
 * resolves each child by id in a fixed order. bind either throws on the first missing child or
 * passes all of them, with the root, to the private constructor. The fields are final, so a
 * binding always refers to the views it was built with; a different tree needs a new instance from
 * bind.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;
import com.norvador.pos.widget.SwipeItemLayout;

public final class SelectGoodsItemViewBinding implements ViewBinding {
    /**
     * Typed as SwipeItemLayout, so getRoot returns that type and callers need no cast.
     */
    @NonNull
    private final SwipeItemLayout rootView;

    @NonNull
    public final FrameLayout flCancelGoods;

    @NonNull
    public final ImageView ivQuitGoods;

    @NonNull
    public final ImageView ivTagChange;

    @NonNull
    public final ImageView ivTagClient;

    @NonNull
    public final ImageView ivTagPointExchange;

    @NonNull
    public final ImageView ivTagPolicy;

    @NonNull
    public final ImageView ivTagPresent;

    @NonNull
    public final ImageView ivTagVip;

    @NonNull
    public final LinearLayout llGoodsRoot;

    @NonNull
    public final RelativeLayout rlSimplePaymentPrice;

    /**
     * Looked up by id like any other child. If the root itself carries root_swipe_item_layout,
     * findViewById returns the root, and this field and rootView are the same object.
     */
    @NonNull
    public final SwipeItemLayout rootSwipeItemLayout;

    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final TextView tvGoodsName;

    @NonNull
    public final TextView tvGoodsOrder;

    @NonNull
    public final TextView tvGoodsSimplePrice;

    @NonNull
    public final TextView tvIsPresent;

    @NonNull
    public final TextView tvPackageWeight;

    @NonNull
    public final TextView tvPaymentPrice;

    @NonNull
    public final TextView tvSimplePaymentPrice;

    /**
     * Declared as a plain View although its name starts with tv, so only View methods are
     * available on it without a cast.
     */
    @NonNull
    public final View tvTotalLine;

    @NonNull
    public final TextView tvTotalPrice;

    @NonNull
    public final View viewSelect;

    private SelectGoodsItemViewBinding(@NonNull SwipeItemLayout rootView,
            @NonNull FrameLayout flCancelGoods, @NonNull ImageView ivQuitGoods,
            @NonNull ImageView ivTagChange, @NonNull ImageView ivTagClient,
            @NonNull ImageView ivTagPointExchange, @NonNull ImageView ivTagPolicy,
            @NonNull ImageView ivTagPresent, @NonNull ImageView ivTagVip,
            @NonNull LinearLayout llGoodsRoot, @NonNull RelativeLayout rlSimplePaymentPrice,
            @NonNull SwipeItemLayout rootSwipeItemLayout, @NonNull TextView tvAccount,
            @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsOrder,
            @NonNull TextView tvGoodsSimplePrice, @NonNull TextView tvIsPresent,
            @NonNull TextView tvPackageWeight, @NonNull TextView tvPaymentPrice,
            @NonNull TextView tvSimplePaymentPrice, @NonNull View tvTotalLine,
            @NonNull TextView tvTotalPrice, @NonNull View viewSelect) {
        this.rootView = rootView;
        this.flCancelGoods = flCancelGoods;
        this.ivQuitGoods = ivQuitGoods;
        this.ivTagChange = ivTagChange;
        this.ivTagClient = ivTagClient;
        this.ivTagPointExchange = ivTagPointExchange;
        this.ivTagPolicy = ivTagPolicy;
        this.ivTagPresent = ivTagPresent;
        this.ivTagVip = ivTagVip;
        this.llGoodsRoot = llGoodsRoot;
        this.rlSimplePaymentPrice = rlSimplePaymentPrice;
        this.rootSwipeItemLayout = rootSwipeItemLayout;
        this.tvAccount = tvAccount;
        this.tvGoodsName = tvGoodsName;
        this.tvGoodsOrder = tvGoodsOrder;
        this.tvGoodsSimplePrice = tvGoodsSimplePrice;
        this.tvIsPresent = tvIsPresent;
        this.tvPackageWeight = tvPackageWeight;
        this.tvPaymentPrice = tvPaymentPrice;
        this.tvSimplePaymentPrice = tvSimplePaymentPrice;
        this.tvTotalLine = tvTotalLine;
        this.tvTotalPrice = tvTotalPrice;
        this.viewSelect = viewSelect;
    }

    @Override
    @NonNull
    public SwipeItemLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectGoodsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectGoodsItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout params for that
        // parent without adding it. The explicit addView then attaches it, which needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.select_goods_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectGoodsItemViewBinding bind(@NonNull View rootView) {
        // The name of each view is recorded before its lookup so a missing one can be reported.
        String missingId;
        // Lookups follow the order of the fields, and the first null ends them. Example: if
        // tv_goods_order is absent, the thirteen lookups before it succeed and missingId becomes
        // "tvGoodsOrder". Nothing is constructed, and the exception reports that name.
        missingId: {
            missingId = "flCancelGoods";
            // Each typed assignment casts the lookup result, so a view of the wrong type under a
            // matching id throws ClassCastException here rather than taking the null branch.
            FrameLayout flCancelGoods = rootView.findViewById(R.id.fl_cancel_goods);
            if (flCancelGoods == null) {
                break missingId;
            }

            missingId = "ivQuitGoods";
            ImageView ivQuitGoods = rootView.findViewById(R.id.iv_quit_goods);
            if (ivQuitGoods == null) {
                break missingId;
            }

            missingId = "ivTagChange";
            ImageView ivTagChange = rootView.findViewById(R.id.iv_tag_change);
            if (ivTagChange == null) {
                break missingId;
            }

            missingId = "ivTagClient";
            ImageView ivTagClient = rootView.findViewById(R.id.iv_tag_client);
            if (ivTagClient == null) {
                break missingId;
            }

            missingId = "ivTagPointExchange";
            ImageView ivTagPointExchange = rootView.findViewById(R.id.iv_tag_point_exchange);
            if (ivTagPointExchange == null) {
                break missingId;
            }

            missingId = "ivTagPolicy";
            ImageView ivTagPolicy = rootView.findViewById(R.id.iv_tag_policy);
            if (ivTagPolicy == null) {
                break missingId;
            }

            missingId = "ivTagPresent";
            ImageView ivTagPresent = rootView.findViewById(R.id.iv_tag_present);
            if (ivTagPresent == null) {
                break missingId;
            }

            missingId = "ivTagVip";
            ImageView ivTagVip = rootView.findViewById(R.id.iv_tag_vip);
            if (ivTagVip == null) {
                break missingId;
            }

            missingId = "llGoodsRoot";
            // llGoodsRoot is a child found under the root, held apart from rootView; findViewById
            // searches the root and all its descendants.
            LinearLayout llGoodsRoot = rootView.findViewById(R.id.ll_goods_root);
            if (llGoodsRoot == null) {
                break missingId;
            }

            missingId = "rlSimplePaymentPrice";
            RelativeLayout rlSimplePaymentPrice = rootView.findViewById(R.id.rl_simple_payment_price);
            if (rlSimplePaymentPrice == null) {
                break missingId;
            }

            missingId = "rootSwipeItemLayout";
            SwipeItemLayout rootSwipeItemLayout = rootView.findViewById(R.id.root_swipe_item_layout);
            if (rootSwipeItemLayout == null) {
                break missingId;
            }

            missingId = "tvAccount";
            TextView tvAccount = rootView.findViewById(R.id.tv_account);
            if (tvAccount == null) {
                break missingId;
            }

            missingId = "tvGoodsName";
            TextView tvGoodsName = rootView.findViewById(R.id.tv_goods_name);
            if (tvGoodsName == null) {
                break missingId;
            }

            missingId = "tvGoodsOrder";
            TextView tvGoodsOrder = rootView.findViewById(R.id.tv_goods_order);
            if (tvGoodsOrder == null) {
                break missingId;
            }

            missingId = "tvGoodsSimplePrice";
            TextView tvGoodsSimplePrice = rootView.findViewById(R.id.tv_goods_simple_price);
            if (tvGoodsSimplePrice == null) {
                break missingId;
            }

            missingId = "tvIsPresent";
            TextView tvIsPresent = rootView.findViewById(R.id.tv_is_present);
            if (tvIsPresent == null) {
                break missingId;
            }

            missingId = "tvPackageWeight";
            TextView tvPackageWeight = rootView.findViewById(R.id.tv_package_weight);
            if (tvPackageWeight == null) {
                break missingId;
            }

            missingId = "tvPaymentPrice";
            TextView tvPaymentPrice = rootView.findViewById(R.id.tv_payment_price);
            if (tvPaymentPrice == null) {
                break missingId;
            }

            missingId = "tvSimplePaymentPrice";
            TextView tvSimplePaymentPrice = rootView.findViewById(R.id.tv_simple_payment_price);
            if (tvSimplePaymentPrice == null) {
                break missingId;
            }

            missingId = "tvTotalLine";
            // Kept as a plain View, so any view type under tv_total_line passes; only an absent id
            // fails this step.
            View tvTotalLine = rootView.findViewById(R.id.tv_total_line);
            if (tvTotalLine == null) {
                break missingId;
            }

            missingId = "tvTotalPrice";
            TextView tvTotalPrice = rootView.findViewById(R.id.tv_total_price);
            if (tvTotalPrice == null) {
                break missingId;
            }

            missingId = "viewSelect";
            // viewSelect is the last lookup, so getting past it means all twenty-two children were
            // found.
            View viewSelect = rootView.findViewById(R.id.view_select);
            if (viewSelect == null) {
                break missingId;
            }

            // The root must be a SwipeItemLayout, or this cast throws ClassCastException even
            // though every child was found.
            return new SelectGoodsItemViewBinding((SwipeItemLayout) rootView, flCancelGoods, ivQuitGoods,
                    ivTagChange, ivTagClient, ivTagPointExchange, ivTagPolicy, ivTagPresent, ivTagVip,
                    llGoodsRoot, rlSimplePaymentPrice, rootSwipeItemLayout, tvAccount, tvGoodsName,
                    tvGoodsOrder, tvGoodsSimplePrice, tvIsPresent, tvPackageWeight, tvPaymentPrice,
                    tvSimplePaymentPrice, tvTotalLine, tvTotalPrice, viewSelect);
        }
        // Only reached by a break, so missingId holds the name of the first view that came back
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
