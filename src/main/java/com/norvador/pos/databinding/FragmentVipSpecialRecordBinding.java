/*
 * Wraps the fragment_vip_special_record layout in a typed object. inflate creates the views and
 * passes the root to bind, which requires a LinearLayout root and one RecyclerView found by id
 * under it. It then stores both in final fields, read through getRoot and
 * fragmentVipOperateSpecialRecordRecycle.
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

public final class FragmentVipSpecialRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fragmentVipOperateSpecialRecordRecycle;

  /**
   * Private, so only bind creates instances, after checking that its view is present.
   */
  private FragmentVipSpecialRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragmentVipOperateSpecialRecordRecycle) {
    this.rootView = rootView;
    this.fragmentVipOperateSpecialRecordRecycle = fragmentVipOperateSpecialRecordRecycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipSpecialRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipSpecialRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vip_special_record, parent, false);
    // Attaching needs a non-null parent; the inflater used parent only for layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipSpecialRecordBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.fragment_vip_operate_special_record_recycle;
      missingId = "fragmentVipOperateSpecialRecordRecycle";
      RecyclerView fragmentVipOperateSpecialRecordRecycle = rootView.findViewById(id);
      if (fragmentVipOperateSpecialRecordRecycle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // NullPointerException below.
      return new FragmentVipSpecialRecordBinding((LinearLayout) rootView,
          fragmentVipOperateSpecialRecordRecycle);
    }
    // Only a missing view reaches this line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
