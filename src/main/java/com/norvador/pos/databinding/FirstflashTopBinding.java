/*
 * Binds the firstflash_top layout, a RelativeLayout root holding a LinearLayout and a ViewPager,
 * to typed final fields. inflate always inflates detached, attaches the view itself when asked,
 * then hands the root to bind. bind resolves both children in declaration order and throws if
 * either is absent.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norvador.pos.R;

public final class FirstflashTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final ViewPager viewPager;

  private FirstflashTopBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearlayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.linearlayout = linearlayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstflashTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstflashTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take layout params from it;
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.firstflash_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstflashTopBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Breaking out skips the constructor and reaches the throw with missingId still naming the
    // view that failed; a root that is not a RelativeLayout fails instead at the cast with
    // ClassCastException.
    missingId: {
      missingId = "linearlayout";
      LinearLayout linearlayout = rootView.findViewById(R.id.linearlayout);
      if (linearlayout == null) {
        break missingId;
      }

      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      return new FirstflashTopBinding((RelativeLayout) rootView, linearlayout, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
