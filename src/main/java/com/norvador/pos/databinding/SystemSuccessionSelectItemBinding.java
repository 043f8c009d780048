/*
 * Binds the system_succession_select_item layout, whose LinearLayout root holds a single TextView.
 * inflate builds the tree, and bind checks that the text view exists before wrapping it with the
 * root.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class SystemSuccessionSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView singleTv;

  private SystemSuccessionSelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView singleTv) {
    this.rootView = rootView;
    this.singleTv = singleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemSuccessionSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemSuccessionSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below, so attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.system_succession_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemSuccessionSelectItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    // With only one required view, the labeled block still applies: a missing single_tv skips the
    // return and reaches the throw with missingId set to singleTv.
    missingId: {
      id = R.id.single_tv;
      missingId = "singleTv";
      TextView singleTv = rootView.findViewById(id);
      if (singleTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new SystemSuccessionSelectItemBinding((LinearLayout) rootView, singleTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
