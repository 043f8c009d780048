/*
 * Holds typed references to the children of the dialog_coupons layout, so callers can reach them
 * without their own findViewById calls. Callers get an instance from one of the inflate overloads
 * or by calling bind on a view tree that already exists. The inflate overloads build the tree and
 * pass its root to bind. bind resolves every child by resource id, then either builds the instance
 * through the private constructor or throws, naming the first view it could not find. After
 * construction nothing changes: every reference is final and fixed for the life of the instance.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.MyRecyclerView;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing this layout. The class
 * is final and its constructor private, so bind is the only way to create an instance.
 */
public final class DialogCouponsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view that was passed to bind, which casts it to
   * FrameLayout only after all child lookups succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is final and is set once from a lookup that bind has already checked for
   * null, so callers can use these fields without null checks.
   */
  @NonNull
  public final Button btSelectCouponsOk;

  @NonNull
  public final CheckBox cbNoMemberDiscountSelectAll;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final ImageView clearInput;

  @NonNull
  public final EditText etInputCouponsAccount;

  @NonNull
  public final ImageView ivCouponAnonymous;

  @NonNull
  public final LinearLayout llElectronicCoupon;

  @NonNull
  public final LinearLayout llMemberDiscount;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final NestedScrollView noMemberDiscountScrollView;

  /**
   * Four MyRecyclerView fields, each matched to its own id. The casts in bind check only the type,
   * so swapping two of these ids in the layout would silently swap which list each field holds.
   */
  @NonNull
  public final MyRecyclerView rcvNoUseCoupons;

  @NonNull
  public final MyRecyclerView rcvUseCoupons;

  @NonNull
  public final MyRecyclerView rvNoMemberDiscountNoUseCoupons;

  @NonNull
  public final MyRecyclerView rvNoMemberDiscountUseCoupons;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvCouponAnonymous;

  @NonNull
  public final TextView tvCouponType;

  @NonNull
  public final TextView tvCouponsTitle;

  @NonNull
  public final TextView tvMemberDiscount;

  @NonNull
  public final TextView tvNoMemberDiscount;

  /**
   * The id tv_quit_dialog is also looked up by DialogDiscountBinding. Each lookup searches only
   * its own root's tree, so the two never resolve to the same view.
   */
  @NonNull
  public final TextView tvQuitDialog;

  @NonNull
  public final TextView tvTypeMore;

  @NonNull
  public final TextView unavailableCoupons;

  /**
   * Private so that instances come only from bind, which guarantees every argument is non-null.
   * The argument order must match the call in bind: many parameters share a type, so a swap would
   * still compile.
   */
  private DialogCouponsBinding(@NonNull FrameLayout rootView, @NonNull Button btSelectCouponsOk,
      @NonNull CheckBox cbNoMemberDiscountSelectAll, @NonNull CheckBox cbSelectAll,
      @NonNull ImageView clearInput, @NonNull EditText etInputCouponsAccount,
      @NonNull ImageView ivCouponAnonymous, @NonNull LinearLayout llElectronicCoupon,
      @NonNull LinearLayout llMemberDiscount, @NonNull LinearLayout llScan,
      @NonNull NestedScrollView noMemberDiscountScrollView, @NonNull MyRecyclerView rcvNoUseCoupons,
      @NonNull MyRecyclerView rcvUseCoupons, @NonNull MyRecyclerView rvNoMemberDiscountNoUseCoupons,
      @NonNull MyRecyclerView rvNoMemberDiscountUseCoupons, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvCouponAnonymous, @NonNull TextView tvCouponType,
      @NonNull TextView tvCouponsTitle, @NonNull TextView tvMemberDiscount,
      @NonNull TextView tvNoMemberDiscount, @NonNull TextView tvQuitDialog,
      @NonNull TextView tvTypeMore, @NonNull TextView unavailableCoupons) {
    this.rootView = rootView;
    this.btSelectCouponsOk = btSelectCouponsOk;
    this.cbNoMemberDiscountSelectAll = cbNoMemberDiscountSelectAll;
    this.cbSelectAll = cbSelectAll;
    this.clearInput = clearInput;
    this.etInputCouponsAccount = etInputCouponsAccount;
    this.ivCouponAnonymous = ivCouponAnonymous;
    this.llElectronicCoupon = llElectronicCoupon;
    this.llMemberDiscount = llMemberDiscount;
    this.llScan = llScan;
    this.noMemberDiscountScrollView = noMemberDiscountScrollView;
    this.rcvNoUseCoupons = rcvNoUseCoupons;
    this.rcvUseCoupons = rcvUseCoupons;
    this.rvNoMemberDiscountNoUseCoupons = rvNoMemberDiscountNoUseCoupons;
    this.rvNoMemberDiscountUseCoupons = rvNoMemberDiscountUseCoupons;
    this.scrollView = scrollView;
    this.tvCouponAnonymous = tvCouponAnonymous;
    this.tvCouponType = tvCouponType;
    this.tvCouponsTitle = tvCouponsTitle;
    this.tvMemberDiscount = tvMemberDiscount;
    this.tvNoMemberDiscount = tvNoMemberDiscount;
    this.tvQuitDialog = tvQuitDialog;
    this.tvTypeMore = tvTypeMore;
    this.unavailableCoupons = unavailableCoupons;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout_ attributes on the root element are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. Passing parent only supplies LayoutParams for the root, and with
    // attachToParent false, inflate returns the layout root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.dialog_coupons, parent, false);
    // When attaching, parent must be non-null because addView is called on it directly. Adding the
    // view after inflation keeps the returned root as the binding's root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its field name.
    String missingId;
    // The labeled block lets any failed lookup jump past the return straight to the throw,
    // carrying the name last written to missingId.
    missingId: {
      // Each name is stored before its lookup, so a break leaves missingId naming exactly the
      // absent view. Moving an assignment below its findViewById would report the previous field
      // instead.
      missingId = "btSelectCouponsOk";
      // findViewById searches the whole tree under rootView, the root included. The cast throws
      // ClassCastException if the view with this id is not a Button, a failure separate from the
      // null check.
      Button btSelectCouponsOk = (Button) rootView.findViewById(R.id.bt_select_coupons_ok);
      if (btSelectCouponsOk == null) {
        break missingId;
      }

      missingId = "cbNoMemberDiscountSelectAll";
      CheckBox cbNoMemberDiscountSelectAll = (CheckBox) rootView.findViewById(R.id.cb_no_member_discount_select_all);
      if (cbNoMemberDiscountSelectAll == null) {
        break missingId;
      }

      missingId = "cbSelectAll";
      CheckBox cbSelectAll = (CheckBox) rootView.findViewById(R.id.cb_select_all);
      if (cbSelectAll == null) {
        break missingId;
      }

      missingId = "clearInput";
      ImageView clearInput = (ImageView) rootView.findViewById(R.id.clear_input);
      if (clearInput == null) {
        break missingId;
      }

      missingId = "etInputCouponsAccount";
      EditText etInputCouponsAccount = (EditText) rootView.findViewById(R.id.et_input_coupons_account);
      if (etInputCouponsAccount == null) {
        break missingId;
      }

      missingId = "ivCouponAnonymous";
      ImageView ivCouponAnonymous = (ImageView) rootView.findViewById(R.id.iv_coupon_anonymous);
      if (ivCouponAnonymous == null) {
        break missingId;
      }

      missingId = "llElectronicCoupon";
      LinearLayout llElectronicCoupon = (LinearLayout) rootView.findViewById(R.id.ll_electronic_coupon);
      if (llElectronicCoupon == null) {
        break missingId;
      }

      missingId = "llMemberDiscount";
      LinearLayout llMemberDiscount = (LinearLayout) rootView.findViewById(R.id.ll_member_discount);
      if (llMemberDiscount == null) {
        break missingId;
      }

      missingId = "llScan";
      LinearLayout llScan = (LinearLayout) rootView.findViewById(R.id.ll_scan);
      if (llScan == null) {
        break missingId;
      }

      missingId = "noMemberDiscountScrollView";
      NestedScrollView noMemberDiscountScrollView = (NestedScrollView) rootView.findViewById(R.id.no_member_discount_scrollView);
      if (noMemberDiscountScrollView == null) {
        break missingId;
      }

      missingId = "rcvNoUseCoupons";
      MyRecyclerView rcvNoUseCoupons = (MyRecyclerView) rootView.findViewById(R.id.rcv_no_use_coupons);
      if (rcvNoUseCoupons == null) {
        break missingId;
      }

      missingId = "rcvUseCoupons";
      MyRecyclerView rcvUseCoupons = (MyRecyclerView) rootView.findViewById(R.id.rcv_use_coupons);
      if (rcvUseCoupons == null) {
        break missingId;
      }

      missingId = "rvNoMemberDiscountNoUseCoupons";
      MyRecyclerView rvNoMemberDiscountNoUseCoupons = (MyRecyclerView) rootView.findViewById(R.id.rv_no_member_discount_no_use_coupons);
      if (rvNoMemberDiscountNoUseCoupons == null) {
        break missingId;
      }

      missingId = "rvNoMemberDiscountUseCoupons";
      MyRecyclerView rvNoMemberDiscountUseCoupons = (MyRecyclerView) rootView.findViewById(R.id.rv_no_member_discount_use_coupons);
      if (rvNoMemberDiscountUseCoupons == null) {
        break missingId;
      }

      missingId = "scrollView";
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "tvCouponAnonymous";
      TextView tvCouponAnonymous = (TextView) rootView.findViewById(R.id.tv_coupon_anonymous);
      if (tvCouponAnonymous == null) {
        break missingId;
      }

      missingId = "tvCouponType";
      TextView tvCouponType = (TextView) rootView.findViewById(R.id.tv_coupon_type);
      if (tvCouponType == null) {
        break missingId;
      }

      missingId = "tvCouponsTitle";
      TextView tvCouponsTitle = (TextView) rootView.findViewById(R.id.tv_coupons_title);
      if (tvCouponsTitle == null) {
        break missingId;
      }

      missingId = "tvMemberDiscount";
      TextView tvMemberDiscount = (TextView) rootView.findViewById(R.id.tv_member_discount);
      if (tvMemberDiscount == null) {
        break missingId;
      }

      missingId = "tvNoMemberDiscount";
      TextView tvNoMemberDiscount = (TextView) rootView.findViewById(R.id.tv_no_member_discount);
      if (tvNoMemberDiscount == null) {
        break missingId;
      }

      missingId = "tvQuitDialog";
      TextView tvQuitDialog = (TextView) rootView.findViewById(R.id.tv_quit_dialog);
      if (tvQuitDialog == null) {
        break missingId;
      }

      missingId = "tvTypeMore";
      TextView tvTypeMore = (TextView) rootView.findViewById(R.id.tv_type_more);
      if (tvTypeMore == null) {
        break missingId;
      }

      missingId = "unavailableCoupons";
      TextView unavailableCoupons = (TextView) rootView.findViewById(R.id.unavailable_coupons);
      if (unavailableCoupons == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeed. The FrameLayout cast on the root also happens
      // here, so a missing child is reported before a wrong root type.
      return new DialogCouponsBinding((FrameLayout) rootView, btSelectCouponsOk,
          cbNoMemberDiscountSelectAll, cbSelectAll, clearInput, etInputCouponsAccount,
          ivCouponAnonymous, llElectronicCoupon, llMemberDiscount, llScan, noMemberDiscountScrollView,
          rcvNoUseCoupons, rcvUseCoupons, rvNoMemberDiscountNoUseCoupons,
          rvNoMemberDiscountUseCoupons, scrollView, tvCouponAnonymous, tvCouponType, tvCouponsTitle,
          tvMemberDiscount, tvNoMemberDiscount, tvQuitDialog, tvTypeMore, unavailableCoupons);
    }
    // Example: if only tv_type_more is absent, the 21 earlier lookups pass and missingId is
    // "tvTypeMore" at the break. The message then reads "Missing required view with ID:
    // tvTypeMore", which is the Java field name, not the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
