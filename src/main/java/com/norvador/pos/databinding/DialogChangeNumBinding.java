/*
 * Binds the change-number dialog layout to typed references. inflate builds the view tree from
 * R.layout.dialog_change_num and hands its root to bind. bind finds the keyboard view and the
 * decimal input and stores them in a new instance. Callers use getRoot for the whole dialog and
 * the public fields to reach the two children.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.norvador.pos.R;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.pos.widget.DecimalEditText;

public final class DialogChangeNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoKeyboardView autoKeyboardView;

  @NonNull
  public final DecimalEditText etInputSimplePrice;

  private DialogChangeNumBinding(@NonNull LinearLayout rootView,
      @NonNull AutoKeyboardView autoKeyboardView, @NonNull DecimalEditText etInputSimplePrice) {
    this.rootView = rootView;
    this.autoKeyboardView = autoKeyboardView;
    this.etInputSimplePrice = etInputSimplePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeNumBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below attaches the root at most once; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_change_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeNumBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    @NonNull String missingId;
    missingId: {
      AutoKeyboardView autoKeyboardView = rootView.findViewById(R.id.auto_keyboard_view);
      if (autoKeyboardView == null) {
        missingId = "autoKeyboardView";
        break missingId;
      }
      DecimalEditText etInputSimplePrice = rootView.findViewById(R.id.et_input_simple_price);
      if (etInputSimplePrice == null) {
        missingId = "etInputSimplePrice";
        break missingId;
      }
      return new DialogChangeNumBinding((LinearLayout) rootView, autoKeyboardView,
          etInputSimplePrice);
    }
    // Reached only through a break, so missingId is always set; for example, a layout without
    // et_input_simple_price gives "Missing required view with ID: etInputSimplePrice".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
