/*
 * Collects typed references to the twelve children of the point-to-strange dialog layout, whose
 * root is a RelativeLayout, into one immutable holder. The one-argument inflate delegates to the
 * three-argument one, which inflates the layout and hands the root to bind. bind is the only place
 * a binding is built: it resolves the children in a fixed order and returns the holder only when
 * every one exists, otherwise it throws. All fields are final, so a binding always refers to the
 * views it was created with, and callers reach the widgets through these fields instead of their
 * own lookups.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;
import com.norvador.pos.widget.AutoKeyboardView;

public final class VipPointToStrangeDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout because
   * bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoKeyboardView autoKeyboardView;

  @NonNull
  public final TextView dialogPointToStrangeAfterBalanceNum;

  @NonNull
  public final TextView dialogPointToStrangeAfterPointNum;

  @NonNull
  public final TextView dialogPointToStrangeCurrentBalanceNum;

  @NonNull
  public final TextView dialogPointToStrangeCurrentPointNum;

  @NonNull
  public final EditText dialogPointToStrangeEt;

  /**
   * Typed as plain View, so bind does no cast for this child or for dialogPointToStrangeLine3, and
   * any View class under these ids is accepted.
   */
  @NonNull
  public final View dialogPointToStrangeLine2;

  @NonNull
  public final View dialogPointToStrangeLine3;

  @NonNull
  public final RelativeLayout dialogPointToStrangeLineDateLay;

  @NonNull
  public final Spinner dialogPointToStrangeSpinner;

  @NonNull
  public final TextView dialogPointToStrangeTitle;

  @NonNull
  public final TextView tvPointRule;

  private VipPointToStrangeDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoKeyboardView autoKeyboardView,
      @NonNull TextView dialogPointToStrangeAfterBalanceNum,
      @NonNull TextView dialogPointToStrangeAfterPointNum,
      @NonNull TextView dialogPointToStrangeCurrentBalanceNum,
      @NonNull TextView dialogPointToStrangeCurrentPointNum,
      @NonNull EditText dialogPointToStrangeEt, @NonNull View dialogPointToStrangeLine2,
      @NonNull View dialogPointToStrangeLine3,
      @NonNull RelativeLayout dialogPointToStrangeLineDateLay,
      @NonNull Spinner dialogPointToStrangeSpinner, @NonNull TextView dialogPointToStrangeTitle,
      @NonNull TextView tvPointRule) {
    this.rootView = rootView;
    this.autoKeyboardView = autoKeyboardView;
    this.dialogPointToStrangeAfterBalanceNum = dialogPointToStrangeAfterBalanceNum;
    this.dialogPointToStrangeAfterPointNum = dialogPointToStrangeAfterPointNum;
    this.dialogPointToStrangeCurrentBalanceNum = dialogPointToStrangeCurrentBalanceNum;
    this.dialogPointToStrangeCurrentPointNum = dialogPointToStrangeCurrentPointNum;
    this.dialogPointToStrangeEt = dialogPointToStrangeEt;
    this.dialogPointToStrangeLine2 = dialogPointToStrangeLine2;
    this.dialogPointToStrangeLine3 = dialogPointToStrangeLine3;
    this.dialogPointToStrangeLineDateLay = dialogPointToStrangeLineDateLay;
    this.dialogPointToStrangeSpinner = dialogPointToStrangeSpinner;
    this.dialogPointToStrangeTitle = dialogPointToStrangeTitle;
    this.tvPointRule = tvPointRule;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipPointToStrangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root takes no layout parameters from a container and is not
    // attached anywhere; placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipPointToStrangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here, so the inflater never attaches the root itself;
    // attachment happens only through the explicit addView that follows.
    View root = inflater.inflate(R.layout.vip_point_to_strange_dialog, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable, yet this branch dereferences it, so attachToParent true is
      // valid only together with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipPointToStrangeDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so that a missing view can be reported.
    String missingId;
    // The labeled block lets any failed lookup jump straight past the return to the throw, so the
    // return runs only when all twelve lookups succeed.
    missingId: {
      missingId = "autoKeyboardView";
      // The cast assumes the view under this id is an AutoKeyboardView; a view of another class
      // with the same id raises ClassCastException rather than the missing-view error.
      AutoKeyboardView autoKeyboardView = (AutoKeyboardView) rootView.findViewById(R.id.auto_keyboard_view);
      if (autoKeyboardView == null) {
        break missingId;
      }

      missingId = "dialogPointToStrangeAfterBalanceNum";
      TextView dialogPointToStrangeAfterBalanceNum = (TextView) rootView.findViewById(R.id.dialog_point_to_strange_after_balance_num);
      if (dialogPointToStrangeAfterBalanceNum == null) {
        break missingId;
      }

      missingId = "dialogPointToStrangeAfterPointNum";
      TextView dialogPointToStrangeAfterPointNum = (TextView) rootView.findViewById(R.id.dialog_point_to_strange_after_point_num);
      if (dialogPointToStrangeAfterPointNum == null) {
        break missingId;
      }

      missingId = "dialogPointToStrangeCurrentBalanceNum";
      TextView dialogPointToStrangeCurrentBalanceNum = (TextView) rootView.findViewById(R.id.dialog_point_to_strange_current_balance_num);
      if (dialogPointToStrangeCurrentBalanceNum == null) {
        break missingId;
      }

      missingId = "dialogPointToStrangeCurrentPointNum";
      TextView dialogPointToStrangeCurrentPointNum = (TextView) rootView.findViewById(R.id.dialog_point_to_strange_current_point_num);
      if (dialogPointToStrangeCurrentPointNum == null) {
        break missingId;
      }

      missingId = "dialogPointToStrangeEt";
      EditText dialogPointToStrangeEt = (EditText) rootView.findViewById(R.id.dialog_point_to_strange_et);
      if (dialogPointToStrangeEt == null) {
        break missingId;
      }

      missingId = "dialogPointToStrangeLine2";
      // No cast is applied, so the lookup fails only when no view with this id exists at all.
      View dialogPointToStrangeLine2 = rootView.findViewById(R.id.dialog_point_to_strange_line_2);
      if (dialogPointToStrangeLine2 == null) {
        break missingId;
      }

      missingId = "dialogPointToStrangeLine3";
      View dialogPointToStrangeLine3 = rootView.findViewById(R.id.dialog_point_to_strange_line_3);
      if (dialogPointToStrangeLine3 == null) {
        break missingId;
      }

      missingId = "dialogPointToStrangeLineDateLay";
      RelativeLayout dialogPointToStrangeLineDateLay = (RelativeLayout) rootView.findViewById(R.id.dialog_point_to_strange_line_date_lay);
      if (dialogPointToStrangeLineDateLay == null) {
        break missingId;
      }

      missingId = "dialogPointToStrangeSpinner";
      Spinner dialogPointToStrangeSpinner = (Spinner) rootView.findViewById(R.id.dialog_point_to_strange_spinner);
      if (dialogPointToStrangeSpinner == null) {
        break missingId;
      }

      missingId = "dialogPointToStrangeTitle";
      TextView dialogPointToStrangeTitle = (TextView) rootView.findViewById(R.id.dialog_point_to_strange_title);
      if (dialogPointToStrangeTitle == null) {
        break missingId;
      }

      missingId = "tvPointRule";
      TextView tvPointRule = (TextView) rootView.findViewById(R.id.tv_point_rule);
      if (tvPointRule == null) {
        break missingId;
      }

      // findViewById searches the root and every descendant, so the children may sit at any depth;
      // the cast means bind accepts only a RelativeLayout root.
      return new VipPointToStrangeDialogBinding((RelativeLayout) rootView, autoKeyboardView,
          dialogPointToStrangeAfterBalanceNum, dialogPointToStrangeAfterPointNum,
          dialogPointToStrangeCurrentBalanceNum, dialogPointToStrangeCurrentPointNum,
          dialogPointToStrangeEt, dialogPointToStrangeLine2, dialogPointToStrangeLine3,
          dialogPointToStrangeLineDateLay, dialogPointToStrangeSpinner, dialogPointToStrangeTitle,
          tvPointRule);
    }
    // With several views absent, only the first in lookup order is named: if both
    // dialogPointToStrangeSpinner and tvPointRule are missing, the message ends in
    // "dialogPointToStrangeSpinner".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
