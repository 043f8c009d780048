/*
 * Binds the fragment_operat_detail layout to typed fields. The inflate methods build the view tree
 * and pass its root to bind, which finds each required child by id and returns an instance holding
 * them, or throws if any child is absent. The constructor is private, so bind is the only way to
 * get an instance. bind casts the root to LinearLayout, so the layout's top element must be one.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norvador.pos.R;

/**
 * fragment_operat_detail.xml
 */
public final class FragmentOperatDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentVipOperateContentLay;

  @NonNull
  public final RecyclerView rvTab;

  private FragmentOperatDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentVipOperateContentLay, @NonNull RecyclerView rvTab) {
    this.rootView = rootView;
    this.fragmentVipOperateContentLay = fragmentVipOperateContentLay;
    this.rvTab = rvTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOperatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOperatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is given, so the parent only supplies
    // layout params; attaching is done explicitly below. A true flag with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_operat_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOperatDetailBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String missingId;
    // Labeled block: a failed lookup records the field name and breaks to the single throw after
    // the block. Reaching the return means every view was found.
    missingId: {
      FrameLayout fragmentVipOperateContentLay = rootView.findViewById(R.id.fragment_vip_operate_content_lay);
      if (fragmentVipOperateContentLay == null) {
        missingId = "fragmentVipOperateContentLay";
        break missingId;
      }

      RecyclerView rvTab = rootView.findViewById(R.id.rv_tab);
      if (rvTab == null) {
        missingId = "rvTab";
        break missingId;
      }

      return new FragmentOperatDetailBinding((LinearLayout) rootView,
          fragmentVipOperateContentLay, rvTab);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
