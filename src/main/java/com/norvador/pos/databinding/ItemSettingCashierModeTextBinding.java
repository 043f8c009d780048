/*
 * Binds item_setting_cashier_mode_text, a layout whose root is itself a TextView carrying the
 * framework id android.R.id.text1. inflate creates the view and calls bind, which checks for that
 * id and builds the binding. getRoot returns that same TextView.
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
public final class ItemSettingCashierModeTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * A TextView has no children, so findViewById in bind can only match the root itself. Once bind
   * succeeds, text1 and getRoot refer to one view.
   */
  @NonNull
  public final TextView text1;

  private ItemSettingCashierModeTextBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingCashierModeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingCashierModeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_cashier_mode_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingCashierModeTextBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the field name of the first missing one
    // goes into the exception message.
    int id;
    String missingId;
    missingId: {
      // This is the framework's android.R.id.text1, not an app id, so the root view must carry
      // exactly that id or bind throws.
      id = android.R.id.text1;
      missingId = "text1";
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      return new ItemSettingCashierModeTextBinding((TextView) rootView, text1);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
