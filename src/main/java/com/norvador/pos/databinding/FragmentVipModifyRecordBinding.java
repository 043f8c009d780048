/*
 * Binds the one RecyclerView of the fragment_vip_modify_record layout. Both inflate overloads
 * build the tree and call bind, which checks that id beneath the root and throws if it is absent.
 * On success it keeps that view and the LinearLayout root.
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

public final class FragmentVipModifyRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null whenever a binding exists, because bind checks it first; no adapter or layout manager
   * is set on it here.
   */
  @NonNull
  public final RecyclerView fragmentVipOperateModifyRecordRecycle;

  private FragmentVipModifyRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragmentVipOperateModifyRecordRecycle) {
    this.rootView = rootView;
    this.fragmentVipOperateModifyRecordRecycle = fragmentVipOperateModifyRecordRecycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipModifyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipModifyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields layout params without adding the view; a true
    // flag then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_vip_modify_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipModifyRecordBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "fragmentVipOperateModifyRecordRecycle";
      RecyclerView fragmentVipOperateModifyRecordRecycle = rootView.findViewById(R.id.fragment_vip_operate_modify_record_recycle);
      if (fragmentVipOperateModifyRecordRecycle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root handed to bind is a LinearLayout.
      return new FragmentVipModifyRecordBinding((LinearLayout) rootView,
          fragmentVipOperateModifyRecordRecycle);
    }
    // The only path here is the null lookup, so the message always ends with
    // fragmentVipOperateModifyRecordRecycle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
