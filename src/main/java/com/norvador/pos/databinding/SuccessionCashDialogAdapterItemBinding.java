/*
 * Wraps one row layout that pairs a name TextView with a DecimalEditText and exposes both with
 * their exact types. inflate builds the row and passes the root to bind. bind resolves the name
 * view and then the number view, stopping at the first missing one, and only then builds the
 * binding. A returned instance therefore always holds both views and a RelativeLayout root.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.DecimalEditText;

public final class SuccessionCashDialogAdapterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView successionDialogEditName;

  /**
   * The view under succession_dialog_edit_num must be a DecimalEditText or a subclass; otherwise
   * the assignment from findViewById in bind throws ClassCastException.
   */
  @NonNull
  public final DecimalEditText successionDialogEditNum;

  private SuccessionCashDialogAdapterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView successionDialogEditName,
      @NonNull DecimalEditText successionDialogEditNum) {
    this.rootView = rootView;
    this.successionDialogEditName = successionDialogEditName;
    this.successionDialogEditNum = successionDialogEditNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessionCashDialogAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessionCashDialogAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the root's layout attributes are resolved against it but not
    // attached; attaching happens only below, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.succession_cash_dialog_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessionCashDialogAdapterItemBinding bind(@NonNull View rootView) {
    // Records the field name of the first required view that is missing.
    String id;
    // The name view is checked before the number view, so when both are absent the message names
    // successionDialogEditName; a break always sets id before jumping to the throw.
    missingId: {
      TextView successionDialogEditName = rootView.findViewById(R.id.succession_dialog_edit_name);
      if (successionDialogEditName == null) {
        id = "successionDialogEditName";
        break missingId;
      }

      DecimalEditText successionDialogEditNum = rootView.findViewById(R.id.succession_dialog_edit_num);
      if (successionDialogEditNum == null) {
        id = "successionDialogEditNum";
        break missingId;
      }

      // Reached only when both views were found; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new SuccessionCashDialogAdapterItemBinding((RelativeLayout) rootView,
          successionDialogEditName, successionDialogEditNum);
    }
    // id always holds the first missing field name, because only a break reaches this line.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
