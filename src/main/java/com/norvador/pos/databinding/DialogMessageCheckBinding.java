/*
 * Binds the dialog_message_check layout, which holds a keyboard widget, an editable content field,
 * hint and title labels, and two plain views. inflate creates the layout and delegates to bind.
 * bind resolves all six children in declaration order and builds the binding only when every one
 * of them exists. A caller that receives an instance can use every field without a null check.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.AutoKeyboardView;

public final class DialogMessageCheckBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout must have a LinearLayout at its top.
   */
  private final LinearLayout rootView;

  public final AutoKeyboardView autoKeyboardView;

  public final EditText dialogMessageCheckContent;

  public final TextView dialogMessageCheckHint;

  public final TextView dialogMessageCheckTitle;

  /**
   * line1 and viewTransparent are typed as plain View, so any view type with these IDs satisfies
   * the lookup; only their absence fails.
   */
  public final View line1;

  public final View viewTransparent;

  private DialogMessageCheckBinding(LinearLayout rootView,
      AutoKeyboardView autoKeyboardView,
      EditText dialogMessageCheckContent,
      TextView dialogMessageCheckHint,
      TextView dialogMessageCheckTitle,
      View line1,
      View viewTransparent) {
    this.rootView = rootView;
    this.autoKeyboardView = autoKeyboardView;
    this.dialogMessageCheckContent = dialogMessageCheckContent;
    this.dialogMessageCheckHint = dialogMessageCheckHint;
    this.dialogMessageCheckTitle = dialogMessageCheckTitle;
    this.line1 = line1;
    this.viewTransparent = viewTransparent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogMessageCheckBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogMessageCheckBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent lends layout params to the inflated root without receiving it; the explicit addView
    // below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_message_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogMessageCheckBinding bind(View rootView) {
    // Looks up each required view in turn; the first one missing ends the block.
    int id;
    String missingId;
    missingId: {
      // The lookup order fixes which name is reported. Since auto_keyboard_view comes first, a
      // root lacking all six views reports "autoKeyboardView".
      id = R.id.auto_keyboard_view;
      missingId = "autoKeyboardView";
      AutoKeyboardView autoKeyboardView = rootView.findViewById(id);
      if (autoKeyboardView == null) {
        break missingId;
      }

      id = R.id.dialog_message_check_content;
      missingId = "dialogMessageCheckContent";
      // The field is typed EditText, so a view with this ID of an unrelated type causes a
      // ClassCastException here rather than the missing-view exception.
      EditText dialogMessageCheckContent = rootView.findViewById(id);
      if (dialogMessageCheckContent == null) {
        break missingId;
      }

      id = R.id.dialog_message_check_hint;
      missingId = "dialogMessageCheckHint";
      TextView dialogMessageCheckHint = rootView.findViewById(id);
      if (dialogMessageCheckHint == null) {
        break missingId;
      }

      id = R.id.dialog_message_check_title;
      missingId = "dialogMessageCheckTitle";
      TextView dialogMessageCheckTitle = rootView.findViewById(id);
      if (dialogMessageCheckTitle == null) {
        break missingId;
      }

      id = R.id.line1;
      missingId = "line1";
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.view_transparent;
      missingId = "viewTransparent";
      View viewTransparent = rootView.findViewById(id);
      if (viewTransparent == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new DialogMessageCheckBinding((LinearLayout) rootView, autoKeyboardView,
          dialogMessageCheckContent, dialogMessageCheckHint, dialogMessageCheckTitle, line1,
          viewTransparent);
    }
    // Reached only by a break, with missingId holding the first absent field's name, for example
    // "viewTransparent" when only view_transparent is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
