/*
 * Wraps the fragment_vip_operator_exchange_credit layout in typed fields. inflate builds the view
 * tree and passes its root to bind, which finds an exit Button and a RecyclerView by id and only
 * then builds an instance around them and the LinearLayout root. Callers show getRoot and reach
 * the children through the final fields without further lookups.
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

public final class FragmentVipOperatorExchangeCreditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fragmentPointExit;

  @NonNull
  public final RecyclerView fragmentVipOperateExchangeCreditRecordRecycle;

  private FragmentVipOperatorExchangeCreditBinding(@NonNull LinearLayout rootView,
      @NonNull Button fragmentPointExit,
      @NonNull RecyclerView fragmentVipOperateExchangeCreditRecordRecycle) {
    this.rootView = rootView;
    this.fragmentPointExit = fragmentPointExit;
    this.fragmentVipOperateExchangeCreditRecordRecycle = fragmentVipOperateExchangeCreditRecordRecycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipOperatorExchangeCreditBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipOperatorExchangeCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params while still returning the layout's own
    // root, which bind needs; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vip_operator_exchange_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipOperatorExchangeCreditBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      // Each id and name is set before its lookup so the throw below names the failing view; with
      // both views absent, fragmentPointExit is reported because it is checked first.
      id = R.id.fragment_point_exit;
      missingId = "fragmentPointExit";
      Button fragmentPointExit = rootView.findViewById(id);
      if (fragmentPointExit == null) {
        break missingId;
      }

      id = R.id.fragment_vip_operate_exchange_credit_record_recycle;
      missingId = "fragmentVipOperateExchangeCreditRecordRecycle";
      RecyclerView fragmentVipOperateExchangeCreditRecordRecycle = rootView.findViewById(id);
      if (fragmentVipOperateExchangeCreditRecordRecycle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout as the layout's top view.
      return new FragmentVipOperatorExchangeCreditBinding((LinearLayout) rootView, fragmentPointExit,
          fragmentVipOperateExchangeCreditRecordRecycle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
