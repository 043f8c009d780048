/*
 * Wraps the view tree of the view_display_customer_two layout and exposes each of its thirty-nine
 * named child views as a public final field, so callers reach them without their own lookups.
 * Control runs one way. Either inflate overload builds the tree from the layout resource and hands
 * its root to bind. bind finds every child by resource ID and passes them all, with the root, to
 * the private constructor. bind also serves callers that already hold an inflated tree, and once
 * built an instance keeps no other state and never changes which views it points to.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.norvador.pos.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The class is final
 * and its constructor private, so every instance is made by bind, including those the inflate
 * overloads return.
 */
public final class ViewDisplayCustomerTwoBinding implements ViewBinding {
    /**
     * Root of the tree. It is kept private and handed out only through getRoot, and it is typed
     * LinearLayout because bind casts the root to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * This field and every view field below hold what bind found. None is null once the
     * constructor has run, since bind throws before construction if any lookup fails.
     */
    @NonNull
    public final ImageView ivDisplay1;

    @NonNull
    public final ImageView ivDisplay2;

    @NonNull
    public final ImageView ivDisplay3;

    @NonNull
    public final ImageView ivDisplay4;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final LinearLayout llDisplayModeSettlement;

    @NonNull
    public final LinearLayout llDisplayModeShowGoods;

    @NonNull
    public final LinearLayout llMember;

    @NonNull
    public final LinearLayout llNormal;

    @NonNull
    public final LinearLayout llOrder;

    /**
     * The three lists are support-library RecyclerView instances. The layout must declare that
     * class for these IDs, or the typed assignment in bind fails.
     */
    @NonNull
    public final RecyclerView rcvPayStyle;

    @NonNull
    public final RecyclerView rcvSelectGoods;

    @NonNull
    public final RecyclerView rvNormal;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvBottomLeftText;

    @NonNull
    public final TextView tvBottomRightText;

    @NonNull
    public final TextView tvBusinessCategory;

    @NonNull
    public final TextView tvBusinessName;

    @NonNull
    public final TextView tvIntegral;

    @NonNull
    public final TextView tvMemberBenefitsMoney;

    @NonNull
    public final TextView tvMemberLevel;

    @NonNull
    public final TextView tvMemberLevelText;

    @NonNull
    public final TextView tvMemberNum;

    @NonNull
    public final TextView tvOrderDetailDiscount;

    @NonNull
    public final TextView tvOrderPaymentMoney;

    @NonNull
    public final TextView tvOrderTotalMoney;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvStallName;

    @NonNull
    public final TextView tvStallNum;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTotalCouponsMoney;

    @NonNull
    public final TextView tvUseCouponsMoney;

    @NonNull
    public final TextView tvWholeOrderDiscount;

    /**
     * Declared as plain View, so bind accepts any view class under R.id.view, and callers must
     * cast it themselves to reach subclass methods.
     */
    @NonNull
    public final View view;

    @NonNull
    public final ViewFlipper viewFlipper;

    /**
     * Stores the views exactly as given and does no lookups or checks of its own. It relies on
     * bind, which calls it only after all thirty-nine lookups have succeeded.
     */
    private ViewDisplayCustomerTwoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDisplay1,
            @NonNull ImageView ivDisplay2, @NonNull ImageView ivDisplay3, @NonNull ImageView ivDisplay4,
            @NonNull ImageView ivHead, @NonNull LinearLayout llDisplayModeSettlement,
            @NonNull LinearLayout llDisplayModeShowGoods, @NonNull LinearLayout llMember,
            @NonNull LinearLayout llNormal, @NonNull LinearLayout llOrder, @NonNull RecyclerView rcvPayStyle,
            @NonNull RecyclerView rcvSelectGoods, @NonNull RecyclerView rvNormal, @NonNull TextView text1,
            @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView tvBalance,
            @NonNull TextView tvBottomLeftText, @NonNull TextView tvBottomRightText,
            @NonNull TextView tvBusinessCategory, @NonNull TextView tvBusinessName, @NonNull TextView tvIntegral,
            @NonNull TextView tvMemberBenefitsMoney, @NonNull TextView tvMemberLevel,
            @NonNull TextView tvMemberLevelText, @NonNull TextView tvMemberNum,
            @NonNull TextView tvOrderDetailDiscount, @NonNull TextView tvOrderPaymentMoney,
            @NonNull TextView tvOrderTotalMoney, @NonNull TextView tvPhone, @NonNull TextView tvStallName,
            @NonNull TextView tvStallNum, @NonNull TextView tvTitle, @NonNull TextView tvTotalCouponsMoney,
            @NonNull TextView tvUseCouponsMoney, @NonNull TextView tvWholeOrderDiscount, @NonNull View view,
            @NonNull ViewFlipper viewFlipper) {
        this.rootView = rootView;
        this.ivDisplay1 = ivDisplay1;
        this.ivDisplay2 = ivDisplay2;
        this.ivDisplay3 = ivDisplay3;
        this.ivDisplay4 = ivDisplay4;
        this.ivHead = ivHead;
        this.llDisplayModeSettlement = llDisplayModeSettlement;
        this.llDisplayModeShowGoods = llDisplayModeShowGoods;
        this.llMember = llMember;
        this.llNormal = llNormal;
        this.llOrder = llOrder;
        this.rcvPayStyle = rcvPayStyle;
        this.rcvSelectGoods = rcvSelectGoods;
        this.rvNormal = rvNormal;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.tvBalance = tvBalance;
        this.tvBottomLeftText = tvBottomLeftText;
        this.tvBottomRightText = tvBottomRightText;
        this.tvBusinessCategory = tvBusinessCategory;
        this.tvBusinessName = tvBusinessName;
        this.tvIntegral = tvIntegral;
        this.tvMemberBenefitsMoney = tvMemberBenefitsMoney;
        this.tvMemberLevel = tvMemberLevel;
        this.tvMemberLevelText = tvMemberLevelText;
        this.tvMemberNum = tvMemberNum;
        this.tvOrderDetailDiscount = tvOrderDetailDiscount;
        this.tvOrderPaymentMoney = tvOrderPaymentMoney;
        this.tvOrderTotalMoney = tvOrderTotalMoney;
        this.tvPhone = tvPhone;
        this.tvStallName = tvStallName;
        this.tvStallNum = tvStallNum;
        this.tvTitle = tvTitle;
        this.tvTotalCouponsMoney = tvTotalCouponsMoney;
        this.tvUseCouponsMoney = tvUseCouponsMoney;
        this.tvWholeOrderDiscount = tvWholeOrderDiscount;
        this.view = view;
        this.viewFlipper = viewFlipper;
    }

    /**
     * Returns the same root object passed to bind, so adding it to a window or parent places the
     * very tree the public fields point into.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach. The root then gets no layout params from a
     * parent, and the caller must add it somewhere before it is shown.
     */
    @NonNull
    public static ViewDisplayCustomerTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is then called
     * on it directly.
     */
    @NonNull
    public static ViewDisplayCustomerTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes attachToRoot false, even when attaching, so that inflate returns the
        // layout's own root rather than the parent. That root is what bind must search and cast. A
        // non-null parent here only supplies layout params for the root.
        View root = inflater.inflate(R.layout.view_display_customer_two, parent, false);
        // Attaching by hand after inflation puts the root under parent as the inflater would,
        // while root keeps pointing at the layout root.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if a view is missing the exception is thrown with the root
        // already added to parent.
        return bind(root);
    }

    /**
     * Can also be called directly on a tree inflated elsewhere, as long as its root is a
     * LinearLayout that contains every required ID somewhere beneath it.
     */
    @NonNull
    public static ViewDisplayCustomerTwoBinding bind(@NonNull View rootView) {
        // Holds the resource ID of the current lookup and is used only for findViewById. The error
        // message reports missingId instead.
        int id;
        // Field name of the first view that is not found, used in the error message
        String missingId;
        // Labeled block used as an early exit. Each failed lookup breaks out to the throw below
        // with missingId naming the view that was not found, and only the final return leaves the
        // method normally.
        missingId: {
            // Each step sets id and missingId before its lookup so that, on failure, missingId
            // names exactly this field. Steps run in field order and the first missing view stops
            // the search, so later views are never checked.
            id = R.id.iv_display1;
            missingId = "ivDisplay1";
            // findViewById searches rootView and its descendants. Its generic result is cast to
            // ImageView on assignment, so a view of an unrelated class under this ID throws
            // ClassCastException here instead of reaching the null check.
            ImageView ivDisplay1 = rootView.findViewById(id);
            if (ivDisplay1 == null) {
                break missingId;
            }

            id = R.id.iv_display2;
            missingId = "ivDisplay2";
            ImageView ivDisplay2 = rootView.findViewById(id);
            if (ivDisplay2 == null) {
                break missingId;
            }

            id = R.id.iv_display3;
            missingId = "ivDisplay3";
            ImageView ivDisplay3 = rootView.findViewById(id);
            // Worked case: if iv_display1 and iv_display2 are found but iv_display3 is not, the
            // break happens here with missingId equal to "ivDisplay3". The exception message then
            // reads "Missing required view with ID: ivDisplay3".
            if (ivDisplay3 == null) {
                break missingId;
            }

            id = R.id.iv_display4;
            missingId = "ivDisplay4";
            ImageView ivDisplay4 = rootView.findViewById(id);
            if (ivDisplay4 == null) {
                break missingId;
            }

            id = R.id.iv_head;
            missingId = "ivHead";
            ImageView ivHead = rootView.findViewById(id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.ll_display_mode_settlement;
            missingId = "llDisplayModeSettlement";
            LinearLayout llDisplayModeSettlement = rootView.findViewById(id);
            if (llDisplayModeSettlement == null) {
                break missingId;
            }

            id = R.id.ll_display_mode_show_goods;
            missingId = "llDisplayModeShowGoods";
            LinearLayout llDisplayModeShowGoods = rootView.findViewById(id);
            if (llDisplayModeShowGoods == null) {
                break missingId;
            }

            id = R.id.ll_member;
            missingId = "llMember";
            LinearLayout llMember = rootView.findViewById(id);
            if (llMember == null) {
                break missingId;
            }

            id = R.id.ll_normal;
            missingId = "llNormal";
            LinearLayout llNormal = rootView.findViewById(id);
            if (llNormal == null) {
                break missingId;
            }

            id = R.id.ll_order;
            missingId = "llOrder";
            LinearLayout llOrder = rootView.findViewById(id);
            if (llOrder == null) {
                break missingId;
            }

            id = R.id.rcv_pay_style;
            missingId = "rcvPayStyle";
            RecyclerView rcvPayStyle = rootView.findViewById(id);
            if (rcvPayStyle == null) {
                break missingId;
            }

            id = R.id.rcv_select_goods;
            missingId = "rcvSelectGoods";
            RecyclerView rcvSelectGoods = rootView.findViewById(id);
            if (rcvSelectGoods == null) {
                break missingId;
            }

            id = R.id.rv_normal;
            missingId = "rvNormal";
            RecyclerView rvNormal = rootView.findViewById(id);
            if (rvNormal == null) {
                break missingId;
            }

            // R.id.text1 belongs to the app's own R class imported above, not to
            // android.R.id.text1. A layout that uses only the platform ID would therefore fail
            // this lookup.
            id = R.id.text1;
            missingId = "text1";
            TextView text1 = rootView.findViewById(id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text2;
            missingId = "text2";
            TextView text2 = rootView.findViewById(id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.text3;
            missingId = "text3";
            TextView text3 = rootView.findViewById(id);
            if (text3 == null) {
                break missingId;
            }

            id = R.id.text4;
            missingId = "text4";
            TextView text4 = rootView.findViewById(id);
            if (text4 == null) {
                break missingId;
            }

            id = R.id.tv_balance;
            missingId = "tvBalance";
            TextView tvBalance = rootView.findViewById(id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tv_bottom_left_text;
            missingId = "tvBottomLeftText";
            TextView tvBottomLeftText = rootView.findViewById(id);
            if (tvBottomLeftText == null) {
                break missingId;
            }

            id = R.id.tv_bottom_right_text;
            missingId = "tvBottomRightText";
            TextView tvBottomRightText = rootView.findViewById(id);
            if (tvBottomRightText == null) {
                break missingId;
            }

            id = R.id.tv_business_category;
            missingId = "tvBusinessCategory";
            TextView tvBusinessCategory = rootView.findViewById(id);
            if (tvBusinessCategory == null) {
                break missingId;
            }

            id = R.id.tv_business_name;
            missingId = "tvBusinessName";
            TextView tvBusinessName = rootView.findViewById(id);
            if (tvBusinessName == null) {
                break missingId;
            }

            id = R.id.tv_integral;
            missingId = "tvIntegral";
            TextView tvIntegral = rootView.findViewById(id);
            if (tvIntegral == null) {
                break missingId;
            }

            id = R.id.tv_member_benefits_money;
            missingId = "tvMemberBenefitsMoney";
            TextView tvMemberBenefitsMoney = rootView.findViewById(id);
            if (tvMemberBenefitsMoney == null) {
                break missingId;
            }

            id = R.id.tv_member_level;
            missingId = "tvMemberLevel";
            TextView tvMemberLevel = rootView.findViewById(id);
            if (tvMemberLevel == null) {
                break missingId;
            }

            id = R.id.tv_member_level_text;
            missingId = "tvMemberLevelText";
            TextView tvMemberLevelText = rootView.findViewById(id);
            if (tvMemberLevelText == null) {
                break missingId;
            }

            id = R.id.tv_member_num;
            missingId = "tvMemberNum";
            TextView tvMemberNum = rootView.findViewById(id);
            if (tvMemberNum == null) {
                break missingId;
            }

            id = R.id.tv_order_detail_discount;
            missingId = "tvOrderDetailDiscount";
            TextView tvOrderDetailDiscount = rootView.findViewById(id);
            if (tvOrderDetailDiscount == null) {
                break missingId;
            }

            id = R.id.tv_order_payment_money;
            missingId = "tvOrderPaymentMoney";
            TextView tvOrderPaymentMoney = rootView.findViewById(id);
            if (tvOrderPaymentMoney == null) {
                break missingId;
            }

            id = R.id.tv_order_total_money;
            missingId = "tvOrderTotalMoney";
            TextView tvOrderTotalMoney = rootView.findViewById(id);
            if (tvOrderTotalMoney == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            missingId = "tvPhone";
            TextView tvPhone = rootView.findViewById(id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_stall_name;
            missingId = "tvStallName";
            TextView tvStallName = rootView.findViewById(id);
            if (tvStallName == null) {
                break missingId;
            }

            id = R.id.tv_stall_num;
            missingId = "tvStallNum";
            TextView tvStallNum = rootView.findViewById(id);
            if (tvStallNum == null) {
                break missingId;
            }

            id = R.id.tv_title;
            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_total_coupons_money;
            missingId = "tvTotalCouponsMoney";
            TextView tvTotalCouponsMoney = rootView.findViewById(id);
            if (tvTotalCouponsMoney == null) {
                break missingId;
            }

            id = R.id.tv_use_coupons_money;
            missingId = "tvUseCouponsMoney";
            TextView tvUseCouponsMoney = rootView.findViewById(id);
            if (tvUseCouponsMoney == null) {
                break missingId;
            }

            id = R.id.tv_whole_order_discount;
            missingId = "tvWholeOrderDiscount";
            TextView tvWholeOrderDiscount = rootView.findViewById(id);
            if (tvWholeOrderDiscount == null) {
                break missingId;
            }

            id = R.id.view;
            missingId = "view";
            // Looked up as plain View, so this step can fail only when the ID is absent, never
            // because of the view's class.
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            id = R.id.view_flipper;
            missingId = "viewFlipper";
            ViewFlipper viewFlipper = rootView.findViewById(id);
            if (viewFlipper == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout. Calling bind on a root of
            // another class passes every lookup and then throws ClassCastException here rather
            // than the missing-view error.
            return new ViewDisplayCustomerTwoBinding((LinearLayout) rootView, ivDisplay1, ivDisplay2, ivDisplay3,
                    ivDisplay4, ivHead, llDisplayModeSettlement, llDisplayModeShowGoods, llMember, llNormal, llOrder,
                    rcvPayStyle, rcvSelectGoods, rvNormal, text1, text2, text3, text4, tvBalance, tvBottomLeftText,
                    tvBottomRightText, tvBusinessCategory, tvBusinessName, tvIntegral, tvMemberBenefitsMoney,
                    tvMemberLevel, tvMemberLevelText, tvMemberNum, tvOrderDetailDiscount, tvOrderPaymentMoney,
                    tvOrderTotalMoney, tvPhone, tvStallName, tvStallNum, tvTitle, tvTotalCouponsMoney,
                    tvUseCouponsMoney, tvWholeOrderDiscount, view, viewFlipper);
        }
        // Reached only through a break. The message carries the field name, not the numeric
        // resource ID, so it points to the field in this class that has no matching view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
