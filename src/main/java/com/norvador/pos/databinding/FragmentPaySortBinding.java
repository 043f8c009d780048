/*
 * Binds the fragment_pay_sort layout, which has four LinearLayouts and five TextViews beneath a
 * LinearLayout root. inflate builds the tree from the layout and delegates to bind. bind resolves
 * the nine views by ID in field order and throws a NullPointerException naming the first one not
 * found. Otherwise it passes them, with the cast root, to the private constructor. The object only
 * holds these references, and getRoot hands back the root it was built from.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * Objects exist only through bind, so all nine public fields are non-null for any instance a
 * caller holds.
 */
public final class FragmentPaySortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCash;

  @NonNull
  public final LinearLayout llDefaultChangePrice;

  @NonNull
  public final LinearLayout llDefaultElectronicCoupon;

  @NonNull
  public final LinearLayout llMember;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvDefaultChangePrice;

  @NonNull
  public final TextView tvDefaultElectronicCoupon;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvSave;

  /**
   * The argument order mirrors bind's final call. Several neighbouring parameters share a type, so
   * a swap would compile and bind the wrong view.
   */
  private FragmentPaySortBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCash,
      @NonNull LinearLayout llDefaultChangePrice,
      @NonNull LinearLayout llDefaultElectronicCoupon, @NonNull LinearLayout llMember,
      @NonNull TextView tvCash, @NonNull TextView tvDefaultChangePrice,
      @NonNull TextView tvDefaultElectronicCoupon, @NonNull TextView tvMember,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.llCash = llCash;
    this.llDefaultChangePrice = llDefaultChangePrice;
    this.llDefaultElectronicCoupon = llDefaultElectronicCoupon;
    this.llMember = llMember;
    this.tvCash = tvCash;
    this.tvDefaultChangePrice = tvDefaultChangePrice;
    this.tvDefaultElectronicCoupon = tvDefaultElectronicCoupon;
    this.tvMember = tvMember;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaySortBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout parameters. Attaching is off, so the null
    // parent never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaySortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which is the view bind
    // casts. parent still supplies layout parameters when given.
    View root = inflater.inflate(R.layout.fragment_pay_sort, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaySortBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    String missingId;
    // Example: suppose ll_member and tv_save are both absent. The lookups for llCash through
    // llDefaultElectronicCoupon succeed, missingId becomes llMember, and the check breaks out.
    // tvSave is never looked up, so the message names only llMember.
    missingId: {
      missingId = "llCash";
      LinearLayout llCash = rootView.findViewById(R.id.ll_cash);
      if (llCash == null) {
        break missingId;
      }

      missingId = "llDefaultChangePrice";
      LinearLayout llDefaultChangePrice = rootView.findViewById(R.id.ll_default_change_price);
      if (llDefaultChangePrice == null) {
        break missingId;
      }

      missingId = "llDefaultElectronicCoupon";
      LinearLayout llDefaultElectronicCoupon = rootView.findViewById(R.id.ll_default_electronic_coupon);
      if (llDefaultElectronicCoupon == null) {
        break missingId;
      }

      missingId = "llMember";
      LinearLayout llMember = rootView.findViewById(R.id.ll_member);
      if (llMember == null) {
        break missingId;
      }

      missingId = "tvCash";
      TextView tvCash = rootView.findViewById(R.id.tv_cash);
      if (tvCash == null) {
        break missingId;
      }

      missingId = "tvDefaultChangePrice";
      TextView tvDefaultChangePrice = rootView.findViewById(R.id.tv_default_change_price);
      if (tvDefaultChangePrice == null) {
        break missingId;
      }

      missingId = "tvDefaultElectronicCoupon";
      TextView tvDefaultElectronicCoupon = rootView.findViewById(R.id.tv_default_electronic_coupon);
      if (tvDefaultElectronicCoupon == null) {
        break missingId;
      }

      missingId = "tvMember";
      TextView tvMember = rootView.findViewById(R.id.tv_member);
      if (tvMember == null) {
        break missingId;
      }

      missingId = "tvSave";
      // tv_save is also looked up by FragmentPricePrinterSelectBinding. Each lookup is scoped to
      // its own root, so the shared ID never binds a view from the other tree.
      TextView tvSave = rootView.findViewById(R.id.tv_save);
      if (tvSave == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; other root types throw
      // ClassCastException here, after every child was found.
      return new FragmentPaySortBinding((LinearLayout) rootView, llCash, llDefaultChangePrice,
          llDefaultElectronicCoupon, llMember, tvCash, tvDefaultChangePrice,
          tvDefaultElectronicCoupon, tvMember, tvSave);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
