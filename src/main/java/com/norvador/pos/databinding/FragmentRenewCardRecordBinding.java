/*
 * Wraps R.layout.fragment_renew_card_record. It binds a single recycler view under a LinearLayout
 * root. inflate creates the tree and hands it to bind; bind checks that the one required child
 * exists before building the instance. Filling the list is left to the caller.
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

public final class FragmentRenewCardRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view bound here, found by R.id.fragment_vip_renew_card_record_recycle.
   */
  @NonNull
  public final RecyclerView fragmentVipRenewCardRecordRecycle;

  private FragmentRenewCardRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragmentVipRenewCardRecordRecycle) {
    this.rootView = rootView;
    this.fragmentVipRenewCardRecordRecycle = fragmentVipRenewCardRecordRecycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRenewCardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRenewCardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. It must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_renew_card_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRenewCardRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "fragmentVipRenewCardRecordRecycle";
      // The cast throws ClassCastException if this ID belongs to a view that is not a
      // RecyclerView.
      RecyclerView fragmentVipRenewCardRecordRecycle =
          (RecyclerView) rootView.findViewById(R.id.fragment_vip_renew_card_record_recycle);
      if (fragmentVipRenewCardRecordRecycle == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException on any other root type.
      return new FragmentRenewCardRecordBinding((LinearLayout) rootView,
          fragmentVipRenewCardRecordRecycle);
    }
    // Reached only if the recycler view is absent, with the message "Missing required view with
    // ID: fragmentVipRenewCardRecordRecycle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
