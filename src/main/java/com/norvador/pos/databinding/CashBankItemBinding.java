/*
 * Binds the cash bank item layout: a RelativeLayout root holding a pay type label, a position
 * label and a spinner. The inflate overloads build the view tree and pass its root to bind. bind
 * looks up the three children by ID in order, then either wraps them in a binding whose fields
 * never change or throws naming the first one not found.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvador.pos.R;

public final class CashBankItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cashBankItemPayType;

  @NonNull
  public final TextView cashBankItemPosition;

  @NonNull
  public final Spinner cashBankItemSpinner;

  private CashBankItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cashBankItemPayType, @NonNull TextView cashBankItemPosition,
      @NonNull Spinner cashBankItemSpinner) {
    this.rootView = rootView;
    this.cashBankItemPayType = cashBankItemPayType;
    this.cashBankItemPosition = cashBankItemPosition;
    this.cashBankItemSpinner = cashBankItemSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashBankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached item with no parent layout parameters; the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashBankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets parent supply layout parameters without adding the
    // view; attaching is done separately below, so a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.cash_bank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashBankItemBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "cashBankItemPayType";
      TextView cashBankItemPayType = rootView.findViewById(R.id.cash_bank_item_pay_type);
      if (cashBankItemPayType == null) {
        break missingId;
      }

      missingId = "cashBankItemPosition";
      TextView cashBankItemPosition = rootView.findViewById(R.id.cash_bank_item_position);
      if (cashBankItemPosition == null) {
        break missingId;
      }

      missingId = "cashBankItemSpinner";
      Spinner cashBankItemSpinner = rootView.findViewById(R.id.cash_bank_item_spinner);
      if (cashBankItemSpinner == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root raises
      // ClassCastException here.
      return new CashBankItemBinding((RelativeLayout) rootView, cashBankItemPayType,
          cashBankItemPosition, cashBankItemSpinner);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
