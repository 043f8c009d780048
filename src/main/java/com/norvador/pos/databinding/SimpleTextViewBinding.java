/*
 * Wraps a layout whose root is a TextView and exposes that root plus the view found under
 * tv_page_number. inflate builds the tree and passes it to bind, which checks the one required
 * view before casting the root and building the binding.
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

public final class SimpleTextViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvPageNumber;

  private SimpleTextViewBinding(@NonNull TextView rootView, @NonNull TextView tvPageNumber) {
    this.rootView = rootView;
    this.tvPageNumber = tvPageNumber;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextViewBinding bind(@NonNull View rootView) {
    // findViewById also matches the view it is called on, so a root TextView carrying this ID
    // satisfies the lookup by itself.
    TextView tvPageNumber = rootView.findViewById(R.id.tv_page_number);
    if (tvPageNumber == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvPageNumber"));
    }

    // A root of any class other than TextView fails here with ClassCastException.
    return new SimpleTextViewBinding((TextView) rootView, tvPageNumber);
  }
}
