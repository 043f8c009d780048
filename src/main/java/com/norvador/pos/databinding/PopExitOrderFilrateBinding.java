/*
 * Binds the pop_exit_order_filrate layout to typed fields: one Button and five RecyclerViews under
 * a LinearLayout root. inflate creates the view tree and passes it to bind, or callers pass an
 * existing tree to bind directly. bind checks the six children in a fixed order, throws on the
 * first missing one, and otherwise passes them to the private constructor, which stores them in
 * final fields. The binding only finds the RecyclerViews; it sets no adapter or layout manager on
 * them, so callers must configure the lists before they show data.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;

import com.norvador.pos.R;

public final class PopExitOrderFilrateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only non-list child; its lookup runs first, so its absence is reported before any
   * RecyclerView is checked.
   */
  @NonNull
  public final Button popExitOrderFiltrateDiscountCommit;

  /**
   * Each RecyclerView field is typed, so no cast is needed at the call site; the lookup result is
   * assigned straight to the declared type.
   */
  @NonNull
  public final RecyclerView popExitOrderFiltrateDiscountType;

  @NonNull
  public final RecyclerView popExitOrderFiltrateOperate;

  @NonNull
  public final RecyclerView popExitOrderFiltrateOrderType;

  @NonNull
  public final RecyclerView popExitOrderFiltratePayType;

  @NonNull
  public final RecyclerView popExitOrderFiltrateTime;

  private PopExitOrderFilrateBinding(@NonNull LinearLayout rootView,
      @NonNull Button popExitOrderFiltrateDiscountCommit,
      @NonNull RecyclerView popExitOrderFiltrateDiscountType,
      @NonNull RecyclerView popExitOrderFiltrateOperate,
      @NonNull RecyclerView popExitOrderFiltrateOrderType,
      @NonNull RecyclerView popExitOrderFiltratePayType,
      @NonNull RecyclerView popExitOrderFiltrateTime) {
    this.rootView = rootView;
    this.popExitOrderFiltrateDiscountCommit = popExitOrderFiltrateDiscountCommit;
    this.popExitOrderFiltrateDiscountType = popExitOrderFiltrateDiscountType;
    this.popExitOrderFiltrateOperate = popExitOrderFiltrateOperate;
    this.popExitOrderFiltrateOrderType = popExitOrderFiltrateOrderType;
    this.popExitOrderFiltratePayType = popExitOrderFiltratePayType;
    this.popExitOrderFiltrateTime = popExitOrderFiltrateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopExitOrderFilrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopExitOrderFilrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from adding the root to the parent; the parent still supplies
    // layout params, and the check below adds the root itself when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_exit_order_filrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopExitOrderFilrateBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its field name.
    int id;
    String missingName;
    // Six lookups in order: commit button, discount type, operate, order type, pay type, time.
    // Each one sets missingName before searching, so a break always reports the view that was just
    // looked for.
    missingId: {
      id = R.id.pop_exit_order_filtrate_discount_commit;
      missingName = "popExitOrderFiltrateDiscountCommit";
      Button popExitOrderFiltrateDiscountCommit = rootView.findViewById(id);
      if (popExitOrderFiltrateDiscountCommit == null) {
        break missingId;
      }

      id = R.id.pop_exit_order_filtrate_discount_type;
      missingName = "popExitOrderFiltrateDiscountType";
      RecyclerView popExitOrderFiltrateDiscountType = rootView.findViewById(id);
      if (popExitOrderFiltrateDiscountType == null) {
        break missingId;
      }

      id = R.id.pop_exit_order_filtrate_operate;
      missingName = "popExitOrderFiltrateOperate";
      RecyclerView popExitOrderFiltrateOperate = rootView.findViewById(id);
      if (popExitOrderFiltrateOperate == null) {
        break missingId;
      }

      id = R.id.pop_exit_order_filtrate_order_type;
      missingName = "popExitOrderFiltrateOrderType";
      RecyclerView popExitOrderFiltrateOrderType = rootView.findViewById(id);
      if (popExitOrderFiltrateOrderType == null) {
        break missingId;
      }

      id = R.id.pop_exit_order_filtrate_pay_type;
      missingName = "popExitOrderFiltratePayType";
      RecyclerView popExitOrderFiltratePayType = rootView.findViewById(id);
      if (popExitOrderFiltratePayType == null) {
        break missingId;
      }

      id = R.id.pop_exit_order_filtrate_time;
      missingName = "popExitOrderFiltrateTime";
      RecyclerView popExitOrderFiltrateTime = rootView.findViewById(id);
      if (popExitOrderFiltrateTime == null) {
        break missingId;
      }

      // All six views are non-null here; the cast requires a LinearLayout root, or it throws
      // ClassCastException.
      return new PopExitOrderFilrateBinding((LinearLayout) rootView,
          popExitOrderFiltrateDiscountCommit, popExitOrderFiltrateDiscountType,
          popExitOrderFiltrateOperate, popExitOrderFiltrateOrderType, popExitOrderFiltratePayType,
          popExitOrderFiltrateTime);
    }
    // Example: if only pop_exit_order_filtrate_pay_type is absent, four lookups pass and the
    // message ends with popExitOrderFiltratePayType.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
