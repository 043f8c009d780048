/*
 * Binds the dialog_transfer_out_amount layout to typed fields. The inflate overloads inflate that
 * layout, attach it to a parent if asked, and hand the root to bind. bind looks up six required
 * child views by id and builds the instance only when all are found, otherwise it throws. Callers
 * then use getRoot and the public fields.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.keyboard.KeyBoardNumber;
import com.norvador.pos.widget.keyboard.KeyboardEditText;

public final class DialogTransferOutAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flUnit;

  @NonNull
  public final KeyboardEditText ketAmount;

  @NonNull
  public final KeyBoardNumber keyboard;

  @NonNull
  public final LinearLayout llUnit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  private DialogTransferOutAmountBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flUnit,
      @NonNull KeyboardEditText ketAmount, @NonNull KeyBoardNumber keyboard,
      @NonNull LinearLayout llUnit, @NonNull TextView tvTitle, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.flUnit = flUnit;
    this.ketAmount = ketAmount;
    this.keyboard = keyboard;
    this.llUnit = llUnit;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransferOutAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransferOutAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false because inflating with true would return parent, not the layout's
    // root, and bind would then search and cast the wrong view; passing parent still gives the
    // root layout params made from it.
    View root = inflater.inflate(R.layout.dialog_transfer_out_amount, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and parent must then be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransferOutAmountBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view is reported by that name.
    int id;
    String missingId;
    missingId: {
      id = R.id.fl_unit;
      missingId = "flUnit";
      // findViewById searches rootView and its descendants. Lookups run in this order and stop at
      // the first absent view, so if fl_unit is missing, nothing after it is looked up.
      FrameLayout flUnit = rootView.findViewById(id);
      if (flUnit == null) {
        break missingId;
      }

      id = R.id.ket_amount;
      missingId = "ketAmount";
      KeyboardEditText ketAmount = rootView.findViewById(id);
      if (ketAmount == null) {
        break missingId;
      }

      id = R.id.keyboard;
      missingId = "keyboard";
      KeyBoardNumber keyboard = rootView.findViewById(id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.ll_unit;
      missingId = "llUnit";
      LinearLayout llUnit = rootView.findViewById(id);
      if (llUnit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      missingId = "tvUnit";
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all six children
      // were found.
      return new DialogTransferOutAmountBinding((LinearLayout) rootView, flUnit, ketAmount,
          keyboard, llUnit, tvTitle, tvUnit);
    }
    // Reached only through a break, so missingId names the first absent view's field, such as
    // "ketAmount", rather than a numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
