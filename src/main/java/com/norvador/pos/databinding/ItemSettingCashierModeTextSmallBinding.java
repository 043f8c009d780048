/*
 * Binds item_setting_cashier_mode_text_small, whose whole layout is a single TextView that must
 * have id android.R.id.text1. inflate creates it and passes it to bind, which confirms the id and
 * wraps the view. Both text1 and getRoot end up pointing at that view.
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

/**
 *
 * 收银模式和挂单模式弹出框布局
 *
 */
public final class ItemSettingCashierModeTextSmallBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The root is a TextView with no children, so the lookup can only return the root when its own
   * id matches; text1 is therefore the root itself.
   */
  @NonNull
  public final TextView text1;

  private ItemSettingCashierModeTextSmallBinding(@NonNull TextView rootView,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingCashierModeTextSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingCashierModeTextSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters because attachToRoot is false. Adding happens below
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_setting_cashier_mode_text_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingCashierModeTextSmallBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the field name of the first missing one
    // goes into the exception message.
    int id;
    String missingId;
    missingId: {
      id = android.R.id.text1;
      missingId = "text1";
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      // The root must be a TextView, or this cast throws ClassCastException.
      return new ItemSettingCashierModeTextSmallBinding((TextView) rootView, text1);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
