/*
 * Wraps the widget_load_more_loading layout, exposing only its LinearLayout root. inflate builds
 * that layout and hands it to bind, which rejects a null root and wraps it.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class WidgetLoadMoreLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WidgetLoadMoreLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLoadMoreLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLoadMoreLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not the parent, is returned because attachToRoot is false; attaching then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_load_more_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLoadMoreLoadingBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument, so this explicit check throws with the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    return new WidgetLoadMoreLoadingBinding((LinearLayout) rootView);
  }
}
