/*
 * Binds the item_more_function layout, whose root is itself a Button, and exposes one required
 * Button found by the id btn. Both inflate overloads end in bind, which throws a
 * NullPointerException if that id is absent.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class ItemMoreFunctionBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button btn;

  private ItemMoreFunctionBinding(@NonNull Button rootView, @NonNull Button btn) {
    this.rootView = rootView;
    this.btn = btn;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_more_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreFunctionBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "btn";
      // findViewById tests the view it is called on before its children, so if the root Button has
      // the id btn, btn and getRoot() are the same object.
      Button btn = (Button) rootView.findViewById(R.id.btn);
      if (btn == null) {
        break missingId;
      }

      return new ItemMoreFunctionBinding((Button) rootView, btn);
    }
    // Reached only through the break, and produces Missing required view with ID: btn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
