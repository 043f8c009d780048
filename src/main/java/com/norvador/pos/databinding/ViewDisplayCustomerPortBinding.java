/*
 * Wraps the customer-display layout R.layout.view_display_customer_port and exposes each of its
 * thirty named child views, plus the root, as final fields. Callers either inflate the layout
 * through one of the two inflate overloads or pass an already inflated view to bind. Both paths
 * end in bind, which looks up every view by id in a fixed order and only then calls the private
 * constructor. If any lookup fails, no binding is created and a NullPointerException names the
 * first missing view. After construction the fields never change, so one instance stays tied to
 * one view tree.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.norvador.pos.R;
import com.norvador.pos.widget.MarqueeText;

/**
 * Class for accessing views in the layout file <code>R.layout.view_display_customer_port</code>.
 */
public final class ViewDisplayCustomerPortBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the view it is given to FrameLayout
   * before storing it here.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below holds a view that bind found under the root by its matching R.id, so
   * none of them is null once the binding exists.
   */
  @NonNull
  public final FrameLayout flPay;

  @NonNull
  public final ImageView ivPay;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llDisplayModeSettlement;

  @NonNull
  public final LinearLayout llDisplayModeShowGoods;

  @NonNull
  public final LinearLayout llMember;

  @NonNull
  public final LinearLayout llWeight;

  /**
   * Typed as the app's own MarqueeText widget, so the view under R.id.marqueeText must be that
   * class or bind fails with a ClassCastException.
   */
  @NonNull
  public final MarqueeText marqueeText;

  /**
   * Both RecyclerView fields use the support-library class imported above, not the AndroidX one,
   * so the layout must declare that same class for the cast in bind to pass.
   */
  @NonNull
  public final RecyclerView rcvPayStyle;

  @NonNull
  public final RecyclerView rcvSelectGoods;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBottomLeftText;

  @NonNull
  public final TextView tvBottomRightText;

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
  public final TextView tvPayContent;

  @NonNull
  public final TextView tvPayTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopLeftText;

  @NonNull
  public final TextView tvTopRightWeight;

  @NonNull
  public final TextView tvTotalCouponsMoney;

  @NonNull
  public final TextView tvUseCouponsMoney;

  @NonNull
  public final TextView tvWholeOrderDiscount;

  /**
   * Last field in alphabetical order, matching the last lookup in bind and the last constructor
   * argument.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private, so bind is the only way to build an instance, and it runs only after every lookup has
   * returned non-null. Arguments are positional and all share view types, so swapping two TextView
   * parameters would still compile but would bind the wrong views.
   */
  private ViewDisplayCustomerPortBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flPay,
      @NonNull ImageView ivPay, @NonNull LinearLayout ll,
      @NonNull LinearLayout llDisplayModeSettlement,
      @NonNull LinearLayout llDisplayModeShowGoods, @NonNull LinearLayout llMember,
      @NonNull LinearLayout llWeight, @NonNull MarqueeText marqueeText,
      @NonNull RecyclerView rcvPayStyle, @NonNull RecyclerView rcvSelectGoods,
      @NonNull TextView tvBalance, @NonNull TextView tvBottomLeftText,
      @NonNull TextView tvBottomRightText, @NonNull TextView tvIntegral,
      @NonNull TextView tvMemberBenefitsMoney, @NonNull TextView tvMemberLevel,
      @NonNull TextView tvMemberLevelText, @NonNull TextView tvMemberNum,
      @NonNull TextView tvOrderDetailDiscount, @NonNull TextView tvOrderPaymentMoney,
      @NonNull TextView tvOrderTotalMoney, @NonNull TextView tvPayContent,
      @NonNull TextView tvPayTitle, @NonNull TextView tvTitle, @NonNull TextView tvTopLeftText,
      @NonNull TextView tvTopRightWeight, @NonNull TextView tvTotalCouponsMoney,
      @NonNull TextView tvUseCouponsMoney, @NonNull TextView tvWholeOrderDiscount,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.flPay = flPay;
    this.ivPay = ivPay;
    this.ll = ll;
    this.llDisplayModeSettlement = llDisplayModeSettlement;
    this.llDisplayModeShowGoods = llDisplayModeShowGoods;
    this.llMember = llMember;
    this.llWeight = llWeight;
    this.marqueeText = marqueeText;
    this.rcvPayStyle = rcvPayStyle;
    this.rcvSelectGoods = rcvSelectGoods;
    this.tvBalance = tvBalance;
    this.tvBottomLeftText = tvBottomLeftText;
    this.tvBottomRightText = tvBottomRightText;
    this.tvIntegral = tvIntegral;
    this.tvMemberBenefitsMoney = tvMemberBenefitsMoney;
    this.tvMemberLevel = tvMemberLevel;
    this.tvMemberLevelText = tvMemberLevelText;
    this.tvMemberNum = tvMemberNum;
    this.tvOrderDetailDiscount = tvOrderDetailDiscount;
    this.tvOrderPaymentMoney = tvOrderPaymentMoney;
    this.tvOrderTotalMoney = tvOrderTotalMoney;
    this.tvPayContent = tvPayContent;
    this.tvPayTitle = tvPayTitle;
    this.tvTitle = tvTitle;
    this.tvTopLeftText = tvTopLeftText;
    this.tvTopRightWeight = tvTopRightWeight;
    this.tvTotalCouponsMoney = tvTotalCouponsMoney;
    this.tvUseCouponsMoney = tvUseCouponsMoney;
    this.tvWholeOrderDiscount = tvWholeOrderDiscount;
    this.viewFlipper = viewFlipper;
  }

  /**
   * Satisfies ViewBinding with a FrameLayout return type, so callers get the concrete root type
   * without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that passes a null parent and false for attachToParent, so the returned root
   * is detached and layout params from a parent are not applied.
   */
  @NonNull
  public static ViewDisplayCustomerPortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one call; the caller's attachToParent flag is handled here
   * rather than passed to the inflater.
   */
  @NonNull
  public static ViewDisplayCustomerPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater returns the inflated layout root itself and not the
    // parent. The parent is still used to generate layout params, and bind needs that root to
    // search from.
    View root = inflater.inflate(R.layout.view_display_customer_port, parent, false);
    // Attaching by hand after inflation keeps the returned root the same in both cases. The parent
    // must be non-null whenever attachToParent is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and attachment are already done, so any missing-view failure surfaces from bind
    // after the view may already sit in the parent.
    return bind(root);
  }

  /**
   * Usable on any view whose tree holds all the ids, such as an inflated layout or an included
   * one. findViewById searches the given view and its descendants, and the first view found for an
   * id is the one bound.
   */
  @NonNull
  public static ViewDisplayCustomerPortBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // The labeled block lets every failed lookup jump to the single throw below, skipping the
    // constructor. Only a complete set of thirty views reaches the return.
    missing: {
      // missingId is set before each lookup, so when a break fires it still holds the name of the
      // view that just failed. For example, if tv_balance and tv_title are both absent, the lookup
      // stops at tvBalance and that name is reported.
      missingId = "flPay";
      // The cast is unchecked at compile time. A view with this id but of another class throws
      // ClassCastException here, not the NullPointerException used for absent views.
      FrameLayout flPay = (FrameLayout) rootView.findViewById(R.id.fl_pay);
      if (flPay == null) {
        break missing;
      }

      missingId = "ivPay";
      ImageView ivPay = (ImageView) rootView.findViewById(R.id.iv_pay);
      if (ivPay == null) {
        break missing;
      }

      missingId = "ll";
      LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.ll);
      if (ll == null) {
        break missing;
      }

      missingId = "llDisplayModeSettlement";
      LinearLayout llDisplayModeSettlement = (LinearLayout) rootView.findViewById(R.id.ll_display_mode_settlement);
      if (llDisplayModeSettlement == null) {
        break missing;
      }

      missingId = "llDisplayModeShowGoods";
      LinearLayout llDisplayModeShowGoods = (LinearLayout) rootView.findViewById(R.id.ll_display_mode_show_goods);
      if (llDisplayModeShowGoods == null) {
        break missing;
      }

      missingId = "llMember";
      LinearLayout llMember = (LinearLayout) rootView.findViewById(R.id.ll_member);
      if (llMember == null) {
        break missing;
      }

      missingId = "llWeight";
      LinearLayout llWeight = (LinearLayout) rootView.findViewById(R.id.ll_weight);
      if (llWeight == null) {
        break missing;
      }

      missingId = "marqueeText";
      // The id resource is named marqueeText in camel case, unlike the snake_case ids around it,
      // so its field name equals the id name.
      MarqueeText marqueeText = (MarqueeText) rootView.findViewById(R.id.marqueeText);
      if (marqueeText == null) {
        break missing;
      }

      missingId = "rcvPayStyle";
      RecyclerView rcvPayStyle = (RecyclerView) rootView.findViewById(R.id.rcv_pay_style);
      if (rcvPayStyle == null) {
        break missing;
      }

      missingId = "rcvSelectGoods";
      RecyclerView rcvSelectGoods = (RecyclerView) rootView.findViewById(R.id.rcv_select_goods);
      if (rcvSelectGoods == null) {
        break missing;
      }

      missingId = "tvBalance";
      TextView tvBalance = (TextView) rootView.findViewById(R.id.tv_balance);
      if (tvBalance == null) {
        break missing;
      }

      missingId = "tvBottomLeftText";
      TextView tvBottomLeftText = (TextView) rootView.findViewById(R.id.tv_bottom_left_text);
      if (tvBottomLeftText == null) {
        break missing;
      }

      missingId = "tvBottomRightText";
      TextView tvBottomRightText = (TextView) rootView.findViewById(R.id.tv_bottom_right_text);
      if (tvBottomRightText == null) {
        break missing;
      }

      missingId = "tvIntegral";
      TextView tvIntegral = (TextView) rootView.findViewById(R.id.tv_integral);
      if (tvIntegral == null) {
        break missing;
      }

      missingId = "tvMemberBenefitsMoney";
      TextView tvMemberBenefitsMoney = (TextView) rootView.findViewById(R.id.tv_member_benefits_money);
      if (tvMemberBenefitsMoney == null) {
        break missing;
      }

      missingId = "tvMemberLevel";
      TextView tvMemberLevel = (TextView) rootView.findViewById(R.id.tv_member_level);
      if (tvMemberLevel == null) {
        break missing;
      }

      missingId = "tvMemberLevelText";
      TextView tvMemberLevelText = (TextView) rootView.findViewById(R.id.tv_member_level_text);
      if (tvMemberLevelText == null) {
        break missing;
      }

      missingId = "tvMemberNum";
      TextView tvMemberNum = (TextView) rootView.findViewById(R.id.tv_member_num);
      if (tvMemberNum == null) {
        break missing;
      }

      missingId = "tvOrderDetailDiscount";
      TextView tvOrderDetailDiscount = (TextView) rootView.findViewById(R.id.tv_order_detail_discount);
      if (tvOrderDetailDiscount == null) {
        break missing;
      }

      missingId = "tvOrderPaymentMoney";
      TextView tvOrderPaymentMoney = (TextView) rootView.findViewById(R.id.tv_order_payment_money);
      if (tvOrderPaymentMoney == null) {
        break missing;
      }

      missingId = "tvOrderTotalMoney";
      TextView tvOrderTotalMoney = (TextView) rootView.findViewById(R.id.tv_order_total_money);
      if (tvOrderTotalMoney == null) {
        break missing;
      }

      missingId = "tvPayContent";
      TextView tvPayContent = (TextView) rootView.findViewById(R.id.tv_pay_content);
      if (tvPayContent == null) {
        break missing;
      }

      missingId = "tvPayTitle";
      TextView tvPayTitle = (TextView) rootView.findViewById(R.id.tv_pay_title);
      if (tvPayTitle == null) {
        break missing;
      }

      missingId = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missing;
      }

      missingId = "tvTopLeftText";
      TextView tvTopLeftText = (TextView) rootView.findViewById(R.id.tv_top_left_text);
      if (tvTopLeftText == null) {
        break missing;
      }

      missingId = "tvTopRightWeight";
      TextView tvTopRightWeight = (TextView) rootView.findViewById(R.id.tv_top_right_weight);
      if (tvTopRightWeight == null) {
        break missing;
      }

      missingId = "tvTotalCouponsMoney";
      TextView tvTotalCouponsMoney = (TextView) rootView.findViewById(R.id.tv_total_coupons_money);
      if (tvTotalCouponsMoney == null) {
        break missing;
      }

      missingId = "tvUseCouponsMoney";
      TextView tvUseCouponsMoney = (TextView) rootView.findViewById(R.id.tv_use_coupons_money);
      if (tvUseCouponsMoney == null) {
        break missing;
      }

      missingId = "tvWholeOrderDiscount";
      TextView tvWholeOrderDiscount = (TextView) rootView.findViewById(R.id.tv_whole_order_discount);
      if (tvWholeOrderDiscount == null) {
        break missing;
      }

      missingId = "viewFlipper";
      ViewFlipper viewFlipper = (ViewFlipper) rootView.findViewById(R.id.view_flipper);
      if (viewFlipper == null) {
        break missing;
      }

      // Reached only after all thirty lookups succeed. The cast of rootView to FrameLayout is done
      // here last, so a root of another type fails with ClassCastException even when every child
      // was found.
      return new ViewDisplayCustomerPortBinding((FrameLayout) rootView, flPay, ivPay, ll,
          llDisplayModeSettlement, llDisplayModeShowGoods, llMember, llWeight, marqueeText,
          rcvPayStyle, rcvSelectGoods, tvBalance, tvBottomLeftText, tvBottomRightText, tvIntegral,
          tvMemberBenefitsMoney, tvMemberLevel, tvMemberLevelText, tvMemberNum,
          tvOrderDetailDiscount, tvOrderPaymentMoney, tvOrderTotalMoney, tvPayContent, tvPayTitle,
          tvTitle, tvTopLeftText, tvTopRightWeight, tvTotalCouponsMoney, tvUseCouponsMoney,
          tvWholeOrderDiscount, viewFlipper);
    }
    // Only reachable through a break, so missingId is always set. For example, a missing
    // view_flipper produces the message "Missing required view with ID: viewFlipper", using the
    // field name rather than the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
