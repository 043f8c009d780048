/*
 * Wraps a layout whose root is a TextView and also exposes the view found under the ID text. Both
 * inflate overloads feed bind, which requires that view and then casts the root. The result gives
 * typed access without repeated lookups.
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

public final class SpinnerDownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This view may be the root itself, since findViewById matches the view it is called on when
   * that view carries the ID.
   */
  @NonNull
  public final TextView text;

  private SpinnerDownBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDownBinding bind(@NonNull View rootView) {
    // Checked before the root cast, so a layout lacking this ID reports NullPointerException
    // naming text even when the root is also the wrong type.
    TextView text = rootView.findViewById(R.id.text);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("text"));
    }

    // Fails with ClassCastException if the root is not a TextView.
    return new SpinnerDownBinding((TextView) rootView, text);
  }
}
