/*
 * Binds the single RecyclerView of the fragment_vip_loss_record layout. inflate builds the tree
 * and bind looks up that one id, throwing if it is absent, then stores the view together with the
 * LinearLayout root.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.norvador.pos.R;

public final class FragmentVipLossRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null in a returned object, since bind constructs only after its lookup succeeds; this
   * class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView fragmentVipOperateLossRecordRecycle;

  private FragmentVipLossRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragmentVipOperateLossRecordRecycle) {
    this.rootView = rootView;
    this.fragmentVipOperateLossRecordRecycle = fragmentVipOperateLossRecordRecycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipLossRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipLossRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vip_loss_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipLossRecordBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "fragmentVipOperateLossRecordRecycle";
      RecyclerView fragmentVipOperateLossRecordRecycle = rootView.findViewById(R.id.fragment_vip_operate_loss_record_recycle);
      if (fragmentVipOperateLossRecordRecycle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new FragmentVipLossRecordBinding((LinearLayout) rootView,
          fragmentVipOperateLossRecordRecycle);
    }
    // Reached only when the lookup returned null, so the message always names
    // fragmentVipOperateLossRecordRecycle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
