/*
 * Wraps the fragment_vip_replace_card_record layout, whose LinearLayout root holds one
 * RecyclerView. inflate builds the tree and hands the root to bind, which finds the RecyclerView
 * by id and builds an instance only if it exists. The private constructor means every instance
 * comes from bind with a non-null child.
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

public final class FragmentVipReplaceCardRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fragmentVipOperateReplaceRecordRecycle;

  private FragmentVipReplaceCardRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragmentVipOperateReplaceRecordRecycle) {
    this.rootView = rootView;
    this.fragmentVipOperateReplaceRecordRecycle = fragmentVipOperateReplaceRecordRecycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipReplaceCardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipReplaceCardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than parent; attaching happens
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_vip_replace_card_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipReplaceCardRecordBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.fragment_vip_operate_replace_record_recycle;
      missingId = "fragmentVipOperateReplaceRecordRecycle";
      RecyclerView fragmentVipOperateReplaceRecordRecycle = rootView.findViewById(id);
      if (fragmentVipOperateReplaceRecordRecycle == null) {
        break missingId;
      }

      return new FragmentVipReplaceCardRecordBinding((LinearLayout) rootView,
          fragmentVipOperateReplaceRecordRecycle);
    }
    // Reached only through the break, for example "Missing required view with ID:
    // fragmentVipOperateReplaceRecordRecycle" when the layout lacks that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
