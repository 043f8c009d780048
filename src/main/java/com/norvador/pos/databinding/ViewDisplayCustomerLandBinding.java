/*
 * Gives typed access to the views of the view_display_customer_land layout so callers do not have
 * to look each one up by id. An instance comes from one of the two inflate methods, which inflate
 * the layout resource and pass its root to bind, or from bind directly when the view tree already
 * exists. bind looks up every id under the given root in a fixed order and stops at the first one
 * that is absent by throwing, so a returned instance always holds a non-null reference in every
 * field. The root must also be a FrameLayout, because bind casts it before building the instance.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.norvador.pos.R;
import com.norvador.pos.widget.MarqueeText;

/**
 * Implements ViewBinding so generic code can get the top-level view through getRoot. Every field
 * is final and assigned once, in the private constructor, and only bind calls that constructor, so
 * each field is set exactly once for the life of the instance.
 */
public final class ViewDisplayCustomerLandBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view object that was passed to
   * bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clNoSelect;

  @NonNull
  public final ConstraintLayout clPayList;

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
  public final LinearLayout llFixedInformation;

  @NonNull
  public final LinearLayout llMember;

  @NonNull
  public final LinearLayout llTopRight;

  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final MarqueeText marqueeText;

  @NonNull
  public final MarqueeText marqueeTextNoSelect;

  @NonNull
  public final RecyclerView rcvPayStyle;

  @NonNull
  public final RecyclerView rcvSelectGoods;

  /**
   * Typed as a plain View, unlike textView5 and textView7, because bind looks it up as View. A
   * caller needs a cast before using any TextView methods on it.
   */
  @NonNull
  public final View textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView tvArrears;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvChangeMoney;

  @NonNull
  public final TextView tvChangeMoneyBottom;

  @NonNull
  public final TextView tvDiscountAmount;

  @NonNull
  public final TextView tvFixedInformation;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvMemberBenefitsMoney;

  @NonNull
  public final TextView tvMemberLevel;

  @NonNull
  public final TextView tvMemberLevelText;

  @NonNull
  public final TextView tvMemberPhoneNum;

  @NonNull
  public final TextView tvOrderDetailDiscount;

  @NonNull
  public final TextView tvOrderTotalMoney;

  @NonNull
  public final TextView tvPayContent;

  @NonNull
  public final TextView tvPayMoney;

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
   * The layout has two ViewFlipper fields and two MarqueeText fields, each pair split by a
   * NoSelect suffix. Callers must pick the right member of each pair, since both are always
   * present at once.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final ViewFlipper viewFlipperNoSelect;

  /**
   * Stores references that bind has already resolved. The constructor checks nothing itself, so
   * the non-null guarantee on the fields holds only because bind is its sole caller.
   */
  private ViewDisplayCustomerLandBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clNoSelect, @NonNull ConstraintLayout clPayList,
      @NonNull FrameLayout flPay, @NonNull ImageView ivPay, @NonNull LinearLayout ll,
      @NonNull LinearLayout llDisplayModeSettlement, @NonNull LinearLayout llDisplayModeShowGoods,
      @NonNull LinearLayout llFixedInformation, @NonNull LinearLayout llMember,
      @NonNull LinearLayout llTopRight, @NonNull LinearLayout llWeight,
      @NonNull MarqueeText marqueeText, @NonNull MarqueeText marqueeTextNoSelect,
      @NonNull RecyclerView rcvPayStyle, @NonNull RecyclerView rcvSelectGoods, @NonNull View textView3,
      @NonNull TextView textView5, @NonNull TextView textView7, @NonNull TextView totalPrice,
      @NonNull TextView tvArrears, @NonNull TextView tvBalance, @NonNull TextView tvChangeMoney,
      @NonNull TextView tvChangeMoneyBottom, @NonNull TextView tvDiscountAmount,
      @NonNull TextView tvFixedInformation, @NonNull TextView tvIntegral,
      @NonNull TextView tvMemberBenefitsMoney, @NonNull TextView tvMemberLevel,
      @NonNull TextView tvMemberLevelText, @NonNull TextView tvMemberPhoneNum,
      @NonNull TextView tvOrderDetailDiscount, @NonNull TextView tvOrderTotalMoney,
      @NonNull TextView tvPayContent, @NonNull TextView tvPayMoney, @NonNull TextView tvPayTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvTopLeftText, @NonNull TextView tvTopRightWeight,
      @NonNull TextView tvTotalCouponsMoney, @NonNull TextView tvUseCouponsMoney,
      @NonNull TextView tvWholeOrderDiscount, @NonNull ViewFlipper viewFlipper,
      @NonNull ViewFlipper viewFlipperNoSelect) {
    // Plain field copies with no side effects, so the order of these assignments does not matter.
    this.rootView = rootView;
    this.clNoSelect = clNoSelect;
    this.clPayList = clPayList;
    this.flPay = flPay;
    this.ivPay = ivPay;
    this.ll = ll;
    this.llDisplayModeSettlement = llDisplayModeSettlement;
    this.llDisplayModeShowGoods = llDisplayModeShowGoods;
    this.llFixedInformation = llFixedInformation;
    this.llMember = llMember;
    this.llTopRight = llTopRight;
    this.llWeight = llWeight;
    this.marqueeText = marqueeText;
    this.marqueeTextNoSelect = marqueeTextNoSelect;
    this.rcvPayStyle = rcvPayStyle;
    this.rcvSelectGoods = rcvSelectGoods;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.textView7 = textView7;
    this.totalPrice = totalPrice;
    this.tvArrears = tvArrears;
    this.tvBalance = tvBalance;
    this.tvChangeMoney = tvChangeMoney;
    this.tvChangeMoneyBottom = tvChangeMoneyBottom;
    this.tvDiscountAmount = tvDiscountAmount;
    this.tvFixedInformation = tvFixedInformation;
    this.tvIntegral = tvIntegral;
    this.tvMemberBenefitsMoney = tvMemberBenefitsMoney;
    this.tvMemberLevel = tvMemberLevel;
    this.tvMemberLevelText = tvMemberLevelText;
    this.tvMemberPhoneNum = tvMemberPhoneNum;
    this.tvOrderDetailDiscount = tvOrderDetailDiscount;
    this.tvOrderTotalMoney = tvOrderTotalMoney;
    this.tvPayContent = tvPayContent;
    this.tvPayMoney = tvPayMoney;
    this.tvPayTitle = tvPayTitle;
    this.tvTitle = tvTitle;
    this.tvTopLeftText = tvTopLeftText;
    this.tvTopRightWeight = tvTopRightWeight;
    this.tvTotalCouponsMoney = tvTotalCouponsMoney;
    this.tvUseCouponsMoney = tvUseCouponsMoney;
    this.tvWholeOrderDiscount = tvWholeOrderDiscount;
    this.viewFlipper = viewFlipper;
    this.viewFlipperNoSelect = viewFlipperNoSelect;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout. This matches the cast bind applies to the
   * root view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater creates no
   * LayoutParams from the root element's layout attributes, so the caller must supply params when
   * adding the view somewhere later.
   */
  @NonNull
  public static ViewDisplayCustomerLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDisplayCustomerLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when the caller asked for attachment. With true,
    // LayoutInflater returns the parent instead of the inflated root, and bind would then search
    // and cast the wrong view. Passing the parent still lets the root's layout attributes become
    // LayoutParams suited to that parent.
    View root = inflater.inflate(R.layout.view_display_customer_land, parent, false);
    // Attachment happens by hand after inflation. If attachToParent is true, parent must be
    // non-null, or addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, but it receives the inflated root itself, so its lookups are
    // limited to this layout's subtree.
    return bind(root);
  }

  /**
   * The root passed in must be a FrameLayout that contains every id listed below. It works the
   * same for a freshly inflated tree or one that was inflated elsewhere, as long as that tree came
   * from this layout or one with the same ids and types.
   */
  @NonNull
  public static ViewDisplayCustomerLandBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view can be reported by name.
    String missingId;
    // This labeled block acts as a single exit for failures. Any null lookup breaks out past the
    // return and lands on the throw, with missingId still holding the name of the field that
    // failed. For example, if cl_no_select is found but cl_pay_list is not, missingId is
    // "clPayList" at the break. The message then reads "Missing required view with ID: clPayList",
    // which is the field name rather than the resource name.
    missingId: {
      missingId = "clNoSelect";
      // findViewById checks the root and then its descendants and returns the first match it
      // finds. If an id appeared more than once in the tree, only that first view would be bound.
      ConstraintLayout clNoSelect = rootView.findViewById(R.id.cl_no_select);
      if (clNoSelect == null) {
        break missingId;
      }

      missingId = "clPayList";
      ConstraintLayout clPayList = rootView.findViewById(R.id.cl_pay_list);
      if (clPayList == null) {
        break missingId;
      }

      missingId = "flPay";
      FrameLayout flPay = rootView.findViewById(R.id.fl_pay);
      if (flPay == null) {
        break missingId;
      }

      missingId = "ivPay";
      ImageView ivPay = rootView.findViewById(R.id.iv_pay);
      if (ivPay == null) {
        break missingId;
      }

      missingId = "ll";
      LinearLayout ll = rootView.findViewById(R.id.ll);
      if (ll == null) {
        break missingId;
      }

      missingId = "llDisplayModeSettlement";
      LinearLayout llDisplayModeSettlement = rootView.findViewById(R.id.ll_display_mode_settlement);
      if (llDisplayModeSettlement == null) {
        break missingId;
      }

      missingId = "llDisplayModeShowGoods";
      LinearLayout llDisplayModeShowGoods = rootView.findViewById(R.id.ll_display_mode_show_goods);
      if (llDisplayModeShowGoods == null) {
        break missingId;
      }

      missingId = "llFixedInformation";
      LinearLayout llFixedInformation = rootView.findViewById(R.id.ll_fixed_information);
      if (llFixedInformation == null) {
        break missingId;
      }

      missingId = "llMember";
      LinearLayout llMember = rootView.findViewById(R.id.ll_member);
      if (llMember == null) {
        break missingId;
      }

      missingId = "llTopRight";
      LinearLayout llTopRight = rootView.findViewById(R.id.ll_top_right);
      if (llTopRight == null) {
        break missingId;
      }

      missingId = "llWeight";
      LinearLayout llWeight = rootView.findViewById(R.id.ll_weight);
      if (llWeight == null) {
        break missingId;
      }

      missingId = "marqueeText";
      // Each lookup's assignment type must match the real view class in the layout. A mismatch
      // throws a ClassCastException here instead of the missing-view NullPointerException.
      MarqueeText marqueeText = rootView.findViewById(R.id.marqueeText);
      if (marqueeText == null) {
        break missingId;
      }

      missingId = "marqueeTextNoSelect";
      MarqueeText marqueeTextNoSelect = rootView.findViewById(R.id.marqueeText_no_select);
      if (marqueeTextNoSelect == null) {
        break missingId;
      }

      missingId = "rcvPayStyle";
      RecyclerView rcvPayStyle = rootView.findViewById(R.id.rcv_pay_style);
      if (rcvPayStyle == null) {
        break missingId;
      }

      missingId = "rcvSelectGoods";
      RecyclerView rcvSelectGoods = rootView.findViewById(R.id.rcv_select_goods);
      if (rcvSelectGoods == null) {
        break missingId;
      }

      missingId = "textView3";
      // Looked up as a plain View, so any view type carrying this id is accepted without a cast
      // failure.
      View textView3 = rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        break missingId;
      }

      missingId = "textView5";
      TextView textView5 = rootView.findViewById(R.id.textView5);
      if (textView5 == null) {
        break missingId;
      }

      missingId = "textView7";
      TextView textView7 = rootView.findViewById(R.id.textView7);
      if (textView7 == null) {
        break missingId;
      }

      missingId = "totalPrice";
      // The field name totalPrice does not follow the tv prefix used by the other TextView fields.
      // The lookup still goes by the total_price resource id.
      TextView totalPrice = rootView.findViewById(R.id.total_price);
      if (totalPrice == null) {
        break missingId;
      }

      missingId = "tvArrears";
      TextView tvArrears = rootView.findViewById(R.id.tv_arrears);
      if (tvArrears == null) {
        break missingId;
      }

      missingId = "tvBalance";
      TextView tvBalance = rootView.findViewById(R.id.tv_balance);
      if (tvBalance == null) {
        break missingId;
      }

      missingId = "tvChangeMoney";
      TextView tvChangeMoney = rootView.findViewById(R.id.tv_change_money);
      if (tvChangeMoney == null) {
        break missingId;
      }

      missingId = "tvChangeMoneyBottom";
      TextView tvChangeMoneyBottom = rootView.findViewById(R.id.tv_change_money_bottom);
      if (tvChangeMoneyBottom == null) {
        break missingId;
      }

      missingId = "tvDiscountAmount";
      TextView tvDiscountAmount = rootView.findViewById(R.id.tv_discount_amount);
      if (tvDiscountAmount == null) {
        break missingId;
      }

      missingId = "tvFixedInformation";
      TextView tvFixedInformation = rootView.findViewById(R.id.tv_fixed_information);
      if (tvFixedInformation == null) {
        break missingId;
      }

      missingId = "tvIntegral";
      TextView tvIntegral = rootView.findViewById(R.id.tv_integral);
      if (tvIntegral == null) {
        break missingId;
      }

      missingId = "tvMemberBenefitsMoney";
      TextView tvMemberBenefitsMoney = rootView.findViewById(R.id.tv_member_benefits_money);
      if (tvMemberBenefitsMoney == null) {
        break missingId;
      }

      missingId = "tvMemberLevel";
      TextView tvMemberLevel = rootView.findViewById(R.id.tv_member_level);
      if (tvMemberLevel == null) {
        break missingId;
      }

      missingId = "tvMemberLevelText";
      TextView tvMemberLevelText = rootView.findViewById(R.id.tv_member_level_text);
      if (tvMemberLevelText == null) {
        break missingId;
      }

      missingId = "tvMemberPhoneNum";
      TextView tvMemberPhoneNum = rootView.findViewById(R.id.tv_member_phone_num);
      if (tvMemberPhoneNum == null) {
        break missingId;
      }

      missingId = "tvOrderDetailDiscount";
      TextView tvOrderDetailDiscount = rootView.findViewById(R.id.tv_order_detail_discount);
      if (tvOrderDetailDiscount == null) {
        break missingId;
      }

      missingId = "tvOrderTotalMoney";
      TextView tvOrderTotalMoney = rootView.findViewById(R.id.tv_order_total_money);
      if (tvOrderTotalMoney == null) {
        break missingId;
      }

      missingId = "tvPayContent";
      TextView tvPayContent = rootView.findViewById(R.id.tv_pay_content);
      if (tvPayContent == null) {
        break missingId;
      }

      missingId = "tvPayMoney";
      TextView tvPayMoney = rootView.findViewById(R.id.tv_pay_money);
      if (tvPayMoney == null) {
        break missingId;
      }

      missingId = "tvPayTitle";
      TextView tvPayTitle = rootView.findViewById(R.id.tv_pay_title);
      if (tvPayTitle == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvTopLeftText";
      TextView tvTopLeftText = rootView.findViewById(R.id.tv_top_left_text);
      if (tvTopLeftText == null) {
        break missingId;
      }

      missingId = "tvTopRightWeight";
      TextView tvTopRightWeight = rootView.findViewById(R.id.tv_top_right_weight);
      if (tvTopRightWeight == null) {
        break missingId;
      }

      missingId = "tvTotalCouponsMoney";
      TextView tvTotalCouponsMoney = rootView.findViewById(R.id.tv_total_coupons_money);
      if (tvTotalCouponsMoney == null) {
        break missingId;
      }

      missingId = "tvUseCouponsMoney";
      TextView tvUseCouponsMoney = rootView.findViewById(R.id.tv_use_coupons_money);
      if (tvUseCouponsMoney == null) {
        break missingId;
      }

      missingId = "tvWholeOrderDiscount";
      TextView tvWholeOrderDiscount = rootView.findViewById(R.id.tv_whole_order_discount);
      if (tvWholeOrderDiscount == null) {
        break missingId;
      }

      missingId = "viewFlipper";
      ViewFlipper viewFlipper = rootView.findViewById(R.id.view_flipper);
      if (viewFlipper == null) {
        break missingId;
      }

      missingId = "viewFlipperNoSelect";
      // This is the last required lookup. Passing it means all ids resolved, and control falls
      // through to the construction below.
      ViewFlipper viewFlipperNoSelect = rootView.findViewById(R.id.view_flipper_no_select);
      if (viewFlipperNoSelect == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after every lookup has succeeded. So a root of
      // another type that is also missing a child reports the missing id first. A root of another
      // type that has all its children fails here with a ClassCastException.
      return new ViewDisplayCustomerLandBinding((FrameLayout) rootView, clNoSelect, clPayList,
          flPay, ivPay, ll, llDisplayModeSettlement, llDisplayModeShowGoods, llFixedInformation,
          llMember, llTopRight, llWeight, marqueeText, marqueeTextNoSelect, rcvPayStyle,
          rcvSelectGoods, textView3, textView5, textView7, totalPrice, tvArrears, tvBalance,
          tvChangeMoney, tvChangeMoneyBottom, tvDiscountAmount, tvFixedInformation, tvIntegral,
          tvMemberBenefitsMoney, tvMemberLevel, tvMemberLevelText, tvMemberPhoneNum,
          tvOrderDetailDiscount, tvOrderTotalMoney, tvPayContent, tvPayMoney, tvPayTitle,
          tvTitle, tvTopLeftText, tvTopRightWeight, tvTotalCouponsMoney, tvUseCouponsMoney,
          tvWholeOrderDiscount, viewFlipper, viewFlipperNoSelect);
    }
    // Reached only through a break, and every break follows an assignment to missingId. The
    // message therefore always names a real field, and the exception comes before any partially
    // filled binding could exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
