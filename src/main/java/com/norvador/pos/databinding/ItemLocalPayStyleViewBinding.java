/*
 * Wraps the item_local_pay_style_view layout, a FrameLayout holding one required Button, so
 * callers get the button without a lookup of their own. Both inflate overloads end in bind, which
 * throws a NullPointerException if bt_pay_style is missing.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class ItemLocalPayStyleViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btPayStyle;

  private ItemLocalPayStyleViewBinding(@NonNull FrameLayout rootView, @NonNull Button btPayStyle) {
    this.rootView = rootView;
    this.btPayStyle = btPayStyle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalPayStyleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalPayStyleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_local_pay_style_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalPayStyleViewBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, for the exception message if the single lookup
    // fails.
    String missingId;
    missingId: {
      missingId = "btPayStyle";
      // The cast throws ClassCastException if bt_pay_style belongs to a view that is not a Button.
      Button btPayStyle = (Button) rootView.findViewById(R.id.bt_pay_style);
      if (btPayStyle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemLocalPayStyleViewBinding((FrameLayout) rootView, btPayStyle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
