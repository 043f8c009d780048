/*
 * Binds the dialog_new_message_check layout. It looks up the same five IDs as the message-check
 * binding, in the same order, but has no viewTransparent, so that view is neither required nor
 * exposed here. inflate creates the layout and passes its root to bind. bind resolves all five
 * children and constructs the binding only when each one is present, so instances never hold null
 * fields.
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

public final class DialogNewMessageCheckBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one.
   */
  private final LinearLayout rootView;

  public final AutoKeyboardView autoKeyboardView;

  public final EditText dialogMessageCheckContent;

  public final TextView dialogMessageCheckHint;

  public final TextView dialogMessageCheckTitle;

  /**
   * line1 is typed as plain View, so any view class with this ID passes the lookup.
   */
  public final View line1;

  private DialogNewMessageCheckBinding(LinearLayout rootView,
      AutoKeyboardView autoKeyboardView, EditText dialogMessageCheckContent,
      TextView dialogMessageCheckHint, TextView dialogMessageCheckTitle,
      View line1) {
    this.rootView = rootView;
    this.autoKeyboardView = autoKeyboardView;
    this.dialogMessageCheckContent = dialogMessageCheckContent;
    this.dialogMessageCheckHint = dialogMessageCheckHint;
    this.dialogMessageCheckTitle = dialogMessageCheckTitle;
    this.line1 = line1;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogNewMessageCheckBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogNewMessageCheckBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the attach itself is the explicit
    // addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_message_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogNewMessageCheckBinding bind(View rootView) {
    // Looks up each required view in turn; the first one missing ends the block.
    int id;
    String missingId;
    missingId: {
      id = R.id.auto_keyboard_view;
      missingId = "autoKeyboardView";
      AutoKeyboardView autoKeyboardView = rootView.findViewById(id);
      if (autoKeyboardView == null) {
        break missingId;
      }

      id = R.id.dialog_message_check_content;
      missingId = "dialogMessageCheckContent";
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

      // The final check. The binding is built only after line1 is found, following the keyboard
      // view, the content field and the two labels.
      id = R.id.line1;
      missingId = "line1";
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; a non-LinearLayout root throws
      // ClassCastException at this cast.
      return new DialogNewMessageCheckBinding((LinearLayout) rootView, autoKeyboardView,
          dialogMessageCheckContent, dialogMessageCheckHint, dialogMessageCheckTitle, line1);
    }
    // For example, if only dialog_message_check_hint is absent, missingId is
    // "dialogMessageCheckHint" and the title and line1 are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
