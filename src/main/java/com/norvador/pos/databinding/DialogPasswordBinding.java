/*
 * Binds the dialog_password layout: a FrameLayout root that holds a title, the etPassword field,
 * the ivClear image and a KeyBoardNumber keypad. inflate creates the tree and hands it to bind,
 * which finds the four children in order and throws, naming the first absent one.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.keyboard.KeyBoardNumber;

public final class DialogPasswordBinding implements ViewBinding {
    @android.support.annotation.NonNull
  private final FrameLayout rootView;

  @android.support.annotation.NonNull
  public final TextView dialogAddVipTitle;

  @android.support.annotation.NonNull
  public final EditText etPassword;

  @android.support.annotation.NonNull
  public final ImageView ivClear;

  /**
   * Typed as the app's KeyBoardNumber; the binding does not connect it to etPassword or ivClear
   * and only holds the reference.
   */
  @android.support.annotation.NonNull
  public final KeyBoardNumber keyboard;

  private DialogPasswordBinding(@android.support.annotation.NonNull FrameLayout rootView,
      @android.support.annotation.NonNull TextView dialogAddVipTitle,
      @android.support.annotation.NonNull EditText etPassword, @android.support.annotation.NonNull ImageView ivClear,
      @android.support.annotation.NonNull KeyBoardNumber keyboard) {
    this.rootView = rootView;
    this.dialogAddVipTitle = dialogAddVipTitle;
    this.etPassword = etPassword;
    this.ivClear = ivClear;
    this.keyboard = keyboard;
  }

  @Override
    @android.support.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @android.support.annotation.NonNull
  public static DialogPasswordBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the FrameLayout root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @android.support.annotation.NonNull
  public static DialogPasswordBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater,
      @android.support.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the method can return the layout root itself, then
    // attaches by hand when asked; that step needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @android.support.annotation.NonNull
  public static DialogPasswordBinding bind(@android.support.annotation.NonNull View rootView) {
    // Each step records the field name of the view it looks up, for the error message.
    String missingId;
    missingId: {
      missingId = "dialogAddVipTitle";
      TextView dialogAddVipTitle = rootView.findViewById(R.id.dialog_add_vip_title);
      if (dialogAddVipTitle == null) {
        break missingId;
      }

      missingId = "etPassword";
      EditText etPassword = rootView.findViewById(R.id.et_password);
      if (etPassword == null) {
        break missingId;
      }

      missingId = "ivClear";
      ImageView ivClear = rootView.findViewById(R.id.iv_clear);
      if (ivClear == null) {
        break missingId;
      }

      missingId = "keyboard";
      // A view of another class under R.id.keyboard throws ClassCastException at this assignment
      // rather than being reported as missing.
      KeyBoardNumber keyboard = rootView.findViewById(R.id.keyboard);
      if (keyboard == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; a missing child never gets this far.
      return new DialogPasswordBinding((FrameLayout) rootView, dialogAddVipTitle, etPassword, ivClear,
          keyboard);
    }
    // For instance, a layout lacking iv_clear fails after the title and password lookups, and the
    // message ends in ivClear.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
