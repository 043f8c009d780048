/*
 * Gives typed, final references to the nine required child views of the fragment_deposit_detail
 * layout, one LinearLayout and eight TextViews, under a FrameLayout root. inflate builds the
 * layout and may attach it to a parent before passing the root to bind. bind looks up each id in
 * order and either constructs the binding or throws, naming the first field whose view is absent.
 * No state exists beyond the stored references.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class FragmentDepositDetailBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot. The cast in bind makes a root that is not a
   * FrameLayout fail before construction.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llDepositRight;

  @NonNull
  public final TextView tvDepositCardType;

  @NonNull
  public final TextView tvDepositMoney;

  @NonNull
  public final TextView tvDepositPayMoney;

  @NonNull
  public final TextView tvDepositPayType;

  @NonNull
  public final TextView tvDepositPhone;

  @NonNull
  public final TextView tvDepositPrintNum;

  @NonNull
  public final TextView tvDepositTime;

  @NonNull
  public final TextView tvPoint;

  /**
   * Reached only from bind, after every lookup has returned non-null. Arguments are positional and
   * eight of them are TextViews, so a reordering compiles yet binds fields to the wrong views.
   */
  private FragmentDepositDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llDepositRight, @NonNull TextView tvDepositCardType,
      @NonNull TextView tvDepositMoney, @NonNull TextView tvDepositPayMoney,
      @NonNull TextView tvDepositPayType, @NonNull TextView tvDepositPhone,
      @NonNull TextView tvDepositPrintNum, @NonNull TextView tvDepositTime,
      @NonNull TextView tvPoint) {
    this.rootView = rootView;
    this.llDepositRight = llDepositRight;
    this.tvDepositCardType = tvDepositCardType;
    this.tvDepositMoney = tvDepositMoney;
    this.tvDepositPayMoney = tvDepositPayMoney;
    this.tvDepositPayType = tvDepositPayType;
    this.tvDepositPhone = tvDepositPhone;
    this.tvDepositPrintNum = tvDepositPrintNum;
    this.tvDepositTime = tvDepositTime;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepositDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepositDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for that parent while
    // the call still returns the layout's own root. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_deposit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepositDetailBinding bind(@NonNull View rootView) {
    String missingId;
    // Leaving this block by break skips the return and lands on the throw, with missingId still
    // set to the field whose lookup just failed. For example, a layout without tv_point reports
    // tvPoint, but only after the eight earlier lookups pass.
    missingId: {
      missingId = "llDepositRight";
      LinearLayout llDepositRight = rootView.findViewById(R.id.ll_deposit_right);
      if (llDepositRight == null) {
        break missingId;
      }

      missingId = "tvDepositCardType";
      TextView tvDepositCardType = rootView.findViewById(R.id.tv_deposit_card_type);
      if (tvDepositCardType == null) {
        break missingId;
      }

      missingId = "tvDepositMoney";
      TextView tvDepositMoney = rootView.findViewById(R.id.tv_deposit_money);
      if (tvDepositMoney == null) {
        break missingId;
      }

      missingId = "tvDepositPayMoney";
      TextView tvDepositPayMoney = rootView.findViewById(R.id.tv_deposit_pay_money);
      if (tvDepositPayMoney == null) {
        break missingId;
      }

      missingId = "tvDepositPayType";
      TextView tvDepositPayType = rootView.findViewById(R.id.tv_deposit_pay_type);
      if (tvDepositPayType == null) {
        break missingId;
      }

      missingId = "tvDepositPhone";
      TextView tvDepositPhone = rootView.findViewById(R.id.tv_deposit_phone);
      if (tvDepositPhone == null) {
        break missingId;
      }

      missingId = "tvDepositPrintNum";
      TextView tvDepositPrintNum = rootView.findViewById(R.id.tv_deposit_print_num);
      if (tvDepositPrintNum == null) {
        break missingId;
      }

      missingId = "tvDepositTime";
      TextView tvDepositTime = rootView.findViewById(R.id.tv_deposit_time);
      if (tvDepositTime == null) {
        break missingId;
      }

      missingId = "tvPoint";
      TextView tvPoint = rootView.findViewById(R.id.tv_point);
      if (tvPoint == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only here, after all lookups, so a wrong root type
      // surfaces as a ClassCastException rather than as the missing-view message.
      return new FragmentDepositDetailBinding((FrameLayout) rootView, llDepositRight,
          tvDepositCardType, tvDepositMoney, tvDepositPayMoney, tvDepositPayType, tvDepositPhone,
          tvDepositPrintNum, tvDepositTime, tvPoint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
