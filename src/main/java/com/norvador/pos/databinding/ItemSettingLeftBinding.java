/*
 * Binds item_setting_left, a layout made of one TextView that must carry id R.id.text. inflate
 * creates the view and hands it to bind, which checks that id and wraps the view. The result gives
 * the same TextView through both getRoot and text.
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

public final class ItemSettingLeftBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * A childless TextView can only satisfy findViewById with its own id, so after bind this field
   * and the root are the same object.
   */
  @NonNull
  public final TextView text;

  private ItemSettingLeftBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so attaching has no effect on
    // which views are found.
    return bind(root);
  }

  @NonNull
  public static ItemSettingLeftBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the field name of the first missing one
    // goes into the exception message.
    int id;
    String missingId;
    missingId: {
      id = R.id.text;
      missingId = "text";
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new ItemSettingLeftBinding((TextView) rootView, text);
    }
    // Thrown when the root TextView lacks id R.id.text; the message then ends in text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
