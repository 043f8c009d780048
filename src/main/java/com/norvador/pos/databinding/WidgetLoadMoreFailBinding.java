/*
 * Wraps the widget_load_more_fail layout, whose only bound view is its LinearLayout root. inflate
 * builds that layout, and bind checks the root and wraps it.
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

public final class WidgetLoadMoreFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WidgetLoadMoreFailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLoadMoreFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLoadMoreFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root for bind; attachToParent then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.widget_load_more_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLoadMoreFailBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with a message naming
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up; the only requirement is that the root is a LinearLayout, or the
    // cast throws.
    return new WidgetLoadMoreFailBinding((LinearLayout) rootView);
  }
}
