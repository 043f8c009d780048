/*
 * Binds the dialog_input_print_num layout, a LinearLayout root holding a KeyboardEditText and a
 * KeyBoardNumber. The inflate overloads inflate the layout and pass the root to bind, which finds
 * both views before it builds the binding.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;
import com.norvador.pos.widget.keyboard.KeyBoardNumber;
import com.norvador.pos.widget.keyboard.KeyboardEditText;

public final class DialogInputPrintNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the custom class KeyboardEditText, so the view with id ket_amount must be that class
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final KeyboardEditText ketAmount;

  @NonNull
  public final KeyBoardNumber keyboard;

  private DialogInputPrintNumBinding(@NonNull LinearLayout rootView,
      @NonNull KeyboardEditText ketAmount, @NonNull KeyBoardNumber keyboard) {
    this.rootView = rootView;
    this.ketAmount = ketAmount;
    this.keyboard = keyboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputPrintNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputPrintNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned root is the layout's own view even when
    // parent is given.
    View root = inflater.inflate(R.layout.dialog_input_print_num, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputPrintNumBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "ketAmount";
      KeyboardEditText ketAmount = rootView.findViewById(R.id.ket_amount);
      if (ketAmount == null) {
        break missingId;
      }

      missingId = "keyboard";
      KeyBoardNumber keyboard = rootView.findViewById(R.id.keyboard);
      if (keyboard == null) {
        break missingId;
      }

      return new DialogInputPrintNumBinding((LinearLayout) rootView, ketAmount, keyboard);
    }
    // For example, when keyboard is absent the message reads "Missing required view with ID:
    // keyboard".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
