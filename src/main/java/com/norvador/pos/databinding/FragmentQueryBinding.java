/*
 * Gives final references to the frame layout, tab layout and view pager in
 * R.layout.fragment_query. Callers either inflate the layout or bind a tree they already have.
 * inflate always ends in bind. bind fails fast with a NullPointerException that names the first
 * view it cannot find, so any binding it returns holds all three views. Wiring the tab layout to
 * the pager is left to the caller.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norvador.pos.R;

public final class FragmentQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flQueryRight;

  @NonNull
  public final TabLayout tlOrderDeposit;

  @NonNull
  public final ViewPager vpQueryOrderDeposit;

  /**
   * Private, so only bind creates instances, after its null checks have passed.
   */
  private FragmentQueryBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flQueryRight,
      @NonNull TabLayout tlOrderDeposit, @NonNull ViewPager vpQueryOrderDeposit) {
    this.rootView = rootView;
    this.flQueryRight = flQueryRight;
    this.tlOrderDeposit = tlOrderDeposit;
    this.vpQueryOrderDeposit = vpQueryOrderDeposit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done below by hand, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQueryBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "flQueryRight";
      // A view with this ID but a different class makes the cast throw ClassCastException instead
      // of reaching the null check.
      FrameLayout flQueryRight = (FrameLayout) rootView.findViewById(R.id.fl_query_right);
      if (flQueryRight == null) {
        break missingId;
      }

      missingId = "tlOrderDeposit";
      TabLayout tlOrderDeposit = (TabLayout) rootView.findViewById(R.id.tl_order_deposit);
      if (tlOrderDeposit == null) {
        break missingId;
      }

      missingId = "vpQueryOrderDeposit";
      ViewPager vpQueryOrderDeposit = (ViewPager) rootView.findViewById(R.id.vp_query_order_deposit);
      if (vpQueryOrderDeposit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree with any other kind of root throws
      // ClassCastException here.
      return new FragmentQueryBinding((LinearLayout) rootView, flQueryRight, tlOrderDeposit,
          vpQueryOrderDeposit);
    }
    // If only vp_query_order_deposit is absent, the first two lookups succeed and the message ends
    // in "vpQueryOrderDeposit".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
