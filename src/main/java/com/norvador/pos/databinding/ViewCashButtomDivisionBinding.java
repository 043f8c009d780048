/*
 * Wraps the view_cash_buttom_division layout, whose root is kept as a plain View with no child
 * references. inflate builds the tree and bind only wraps the root.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.norvador.pos.R;

public final class ViewCashButtomDivisionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewCashButtomDivisionBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCashButtomDivisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCashButtomDivisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_cash_buttom_division, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCashButtomDivisionBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, because the annotation alone does not stop one at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is made, so bind accepts a root of any View type.
    return new ViewCashButtomDivisionBinding(rootView);
  }
}
