/*
 * Binds item_setting_middle, whose only view is a TextView that must have id R.id.text. Either
 * inflate overload creates that view and passes it to bind, which verifies the id and returns a
 * binding. In that binding the root and the text field are the same TextView.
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

public final class ItemSettingMiddleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The root has no children, so the lookup in bind succeeds only by matching the root's own id;
   * text and getRoot therefore name one view.
   */
  @NonNull
  public final TextView text;

  private ItemSettingMiddleBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the TextView itself; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_setting_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingMiddleBinding bind(@NonNull View rootView) {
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

      return new ItemSettingMiddleBinding((TextView) rootView, text);
    }
    // Reached when the root does not carry R.id.text; the message ends in text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
