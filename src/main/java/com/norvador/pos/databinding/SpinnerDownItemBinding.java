/*
 * Wraps a layout that is one TextView with no named children, so only the root is kept. inflate
 * creates the view and hands it to bind, which rejects null, casts, and wraps it for getRoot.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.norvador.pos.R;

public final class SpinnerDownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerDownItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The TextView root is always what comes back; adding it to parent happens only when
    // attachToParent is true, and a null parent then makes addView throw.
    View root = inflater.inflate(R.layout.spinner_down_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDownItemBinding bind(@NonNull View rootView) {
    // Only null is rejected; there are no child views to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any root that is not a TextView.
    return new SpinnerDownItemBinding((TextView) rootView);
  }
}
