/*
 * Binds the dialog_order_memo layout, whose root is a ConstraintLayout, to four typed fields: two
 * buttons, a title TextView and the EditText etOrderMemo. inflate creates the view tree and hands
 * it to bind, which looks up each child in order and either builds the binding or throws, naming
 * the first missing field.
 */
package com.norvador.pos.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norvador.pos.R;

public final class DialogOrderMemoBinding implements ViewBinding {
    @android.support.annotation.NonNull
  private final ConstraintLayout rootView;

  @android.support.annotation.NonNull
  public final Button btCancelOrderMemo;

  @android.support.annotation.NonNull
  public final Button btSaveOrderMemo;

  @android.support.annotation.NonNull
  public final TextView dialogOrderMemoTitle;

  /**
   * Exposed as the live EditText; the binding keeps no copy of its text, so reads and writes go
   * straight to the widget.
   */
  @android.support.annotation.NonNull
  public final EditText etOrderMemo;

  private DialogOrderMemoBinding(@android.support.annotation.NonNull ConstraintLayout rootView,
      @android.support.annotation.NonNull Button btCancelOrderMemo,
      @android.support.annotation.NonNull Button btSaveOrderMemo,
      @android.support.annotation.NonNull TextView dialogOrderMemoTitle,
      @android.support.annotation.NonNull EditText etOrderMemo) {
    this.rootView = rootView;
    this.btCancelOrderMemo = btCancelOrderMemo;
    this.btSaveOrderMemo = btSaveOrderMemo;
    this.dialogOrderMemoTitle = dialogOrderMemoTitle;
    this.etOrderMemo = etOrderMemo;
  }

  @Override
    @android.support.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @android.support.annotation.NonNull
  public static DialogOrderMemoBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
    // Parentless form with no attachment, so the root's layout attributes from the XML are not
    // applied as layout parameters.
    return inflate(inflater, null, false);
  }

  @android.support.annotation.NonNull
  public static DialogOrderMemoBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater,
      @android.support.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; it only affects how the root's layout parameters are built, because
    // attaching is left to the branch below.
    View root = inflater.inflate(R.layout.dialog_order_memo, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @android.support.annotation.NonNull
  public static DialogOrderMemoBinding bind(@android.support.annotation.NonNull View rootView) {
    // Each step records the field name of the view it looks up, for the error message.
    String missingId;
    missingId: {
      missingId = "btCancelOrderMemo";
      // Lookups run in field order, so when several ids are missing the error names the earliest,
      // for example btCancelOrderMemo ahead of etOrderMemo.
      Button btCancelOrderMemo = rootView.findViewById(R.id.bt_cancel_order_memo);
      if (btCancelOrderMemo == null) {
        break missingId;
      }

      missingId = "btSaveOrderMemo";
      Button btSaveOrderMemo = rootView.findViewById(R.id.bt_save_order_memo);
      if (btSaveOrderMemo == null) {
        break missingId;
      }

      missingId = "dialogOrderMemoTitle";
      TextView dialogOrderMemoTitle = rootView.findViewById(R.id.dialog_order_memo_title);
      if (dialogOrderMemoTitle == null) {
        break missingId;
      }

      missingId = "etOrderMemo";
      EditText etOrderMemo = rootView.findViewById(R.id.et_order_memo);
      if (etOrderMemo == null) {
        break missingId;
      }

      // The view passed in must itself be a ConstraintLayout; bind never checks this before the
      // cast.
      return new DialogOrderMemoBinding((ConstraintLayout) rootView, btCancelOrderMemo, btSaveOrderMemo,
          dialogOrderMemoTitle, etOrderMemo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
