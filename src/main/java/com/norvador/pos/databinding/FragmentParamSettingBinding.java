/*
 * Binds the fragment_param_setting layout. Either inflate overload builds the view tree and passes
 * its root to bind, which resolves four child views by ID and hands them, with the root cast to
 * LinearLayout, to the private constructor. If a view is absent, bind throws a
 * NullPointerException naming the first one missing.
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
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.CustomViewPager;

public final class FragmentParamSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID like the others. It is a different view from rootView unless the layout's root
   * itself carries ll_root. In that case findViewById returns the root, and both fields hold the
   * same object.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvSystemConfigLib;

  @NonNull
  public final CustomViewPager viewpager;

  private FragmentParamSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull RecyclerView rv, @NonNull TextView tvSystemConfigLib,
      @NonNull CustomViewPager viewpager) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.rv = rv;
    this.tvSystemConfigLib = tvSystemConfigLib;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParamSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParamSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's root, which bind casts to
    // LinearLayout. Attaching, if requested, happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_param_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParamSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    String missingId;
    missingId: {
      missingId = "llRoot";
      LinearLayout llRoot = rootView.findViewById(R.id.ll_root);
      if (llRoot == null) {
        break missingId;
      }

      missingId = "rv";
      RecyclerView rv = rootView.findViewById(R.id.rv);
      if (rv == null) {
        break missingId;
      }

      missingId = "tvSystemConfigLib";
      TextView tvSystemConfigLib = rootView.findViewById(R.id.tv_system_config_lib);
      if (tvSystemConfigLib == null) {
        break missingId;
      }

      missingId = "viewpager";
      // The variable's type drives the cast on the lookup result. The ID must name a
      // CustomViewPager in the layout, or this throws ClassCastException.
      CustomViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. A root that is not a LinearLayout fails the
      // cast here.
      return new FragmentParamSettingBinding((LinearLayout) rootView, llRoot, rv, tvSystemConfigLib,
          viewpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
