/*
 * Wraps a dialog layout and exposes five typed children: a keyboard widget, an input field, a
 * list, and two text labels. inflate builds the tree and passes the root to bind. bind resolves
 * the children in declaration order and throws at the first missing one. Only then does it
 * construct the binding, so every returned instance holds five non-null views and a LinearLayout
 * root.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.AutoKeyboardView;

public final class SuccessionCashDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under auto_keyboard_view must be an AutoKeyboardView or a subclass; another class
   * makes bind throw ClassCastException at the lookup.
   */
  @NonNull
  public final AutoKeyboardView autoKeyboardView;

  @NonNull
  public final EditText successionDialogEdit;

  /**
   * The view must be the support-library RecyclerView this field names; a RecyclerView from a
   * different package would fail the implicit cast in bind.
   */
  @NonNull
  public final RecyclerView successionDialogRecycle;

  @NonNull
  public final TextView successionDialogShiftTableNum;

  @NonNull
  public final TextView successionDialogUser;

  private SuccessionCashDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AutoKeyboardView autoKeyboardView, @NonNull EditText successionDialogEdit,
      @NonNull RecyclerView successionDialogRecycle,
      @NonNull TextView successionDialogShiftTableNum, @NonNull TextView successionDialogUser) {
    this.rootView = rootView;
    this.autoKeyboardView = autoKeyboardView;
    this.successionDialogEdit = successionDialogEdit;
    this.successionDialogRecycle = successionDialogRecycle;
    this.successionDialogShiftTableNum = successionDialogShiftTableNum;
    this.successionDialogUser = successionDialogUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessionCashDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessionCashDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root is returned; with attachToParent true it is
    // added manually, which throws when parent is null.
    View root = inflater.inflate(R.layout.succession_cash_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessionCashDialogBinding bind(@NonNull View rootView) {
    // Records the field name of the first required view that is missing.
    String id;
    // Order is keyboard, edit, recycle, shift-table label, user label. For example, if only the
    // two labels are absent, the first three lookups pass and the message names
    // successionDialogShiftTableNum.
    missingId: {
      AutoKeyboardView autoKeyboardView = rootView.findViewById(R.id.auto_keyboard_view);
      if (autoKeyboardView == null) {
        id = "autoKeyboardView";
        break missingId;
      }

      EditText successionDialogEdit = rootView.findViewById(R.id.succession_dialog_edit);
      if (successionDialogEdit == null) {
        id = "successionDialogEdit";
        break missingId;
      }

      RecyclerView successionDialogRecycle = rootView.findViewById(R.id.succession_dialog_recycle);
      if (successionDialogRecycle == null) {
        id = "successionDialogRecycle";
        break missingId;
      }

      TextView successionDialogShiftTableNum = rootView.findViewById(R.id.succession_dialog_shift_table_num);
      if (successionDialogShiftTableNum == null) {
        id = "successionDialogShiftTableNum";
        break missingId;
      }

      TextView successionDialogUser = rootView.findViewById(R.id.succession_dialog_user);
      if (successionDialogUser == null) {
        id = "successionDialogUser";
        break missingId;
      }

      // Reached only after all five lookups succeed; a non-LinearLayout root fails this cast with
      // ClassCastException.
      return new SuccessionCashDialogBinding((LinearLayout) rootView, autoKeyboardView,
          successionDialogEdit, successionDialogRecycle, successionDialogShiftTableNum,
          successionDialogUser);
    }
    // Only a break reaches this line, so id is always set; the message carries the field name
    // rather than the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
