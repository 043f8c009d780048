/*
 * Collects the nine views of the dialog_other_reveue layout into one binding whose root is a
 * LinearLayout: two buttons, three EditText fields, the DecimalEditText money field, a title and
 * two spinners. inflate builds the tree and delegates to bind, which searches the root for each id
 * in a fixed order, stops at the first absent one and throws a NullPointerException carrying that
 * field's name. Instances exist only after every lookup succeeds, so code holding a binding can
 * use any field without null checks.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.DecimalEditText;

public final class DialogOtherReveueBinding implements ViewBinding {
    @android.support.annotation.NonNull
  private final LinearLayout rootView;

  @android.support.annotation.NonNull
  public final Button dialogOtherRevenueAdd;

  @android.support.annotation.NonNull
  public final Button dialogOtherRevenueBack;

  @android.support.annotation.NonNull
  public final EditText dialogOtherRevenueMome;

  /**
   * Only the reference is stored; any input handling belongs to the DecimalEditText widget itself.
   */
  @android.support.annotation.NonNull
  public final DecimalEditText dialogOtherRevenueMoney;

  @android.support.annotation.NonNull
  public final EditText dialogOtherRevenueOperator;

  @android.support.annotation.NonNull
  public final EditText dialogOtherRevenueOrderId;

  @android.support.annotation.NonNull
  public final TextView dialogOtherRevenueTitle;

  /**
   * The binding sets no adapter or selection on either spinner; both start as the layout defines
   * them.
   */
  @android.support.annotation.NonNull
  public final Spinner dialogPayStyleSpinner;

  @android.support.annotation.NonNull
  public final Spinner dialogRevenueSpinner;

  /**
   * Parameter order matches the field order and the lookup order in bind; adding a view means a
   * new field, a parameter here and a lookup in bind.
   */
  private DialogOtherReveueBinding(@android.support.annotation.NonNull LinearLayout rootView,
      @android.support.annotation.NonNull Button dialogOtherRevenueAdd,
      @android.support.annotation.NonNull Button dialogOtherRevenueBack,
      @android.support.annotation.NonNull EditText dialogOtherRevenueMome,
      @android.support.annotation.NonNull DecimalEditText dialogOtherRevenueMoney,
      @android.support.annotation.NonNull EditText dialogOtherRevenueOperator,
      @android.support.annotation.NonNull EditText dialogOtherRevenueOrderId,
      @android.support.annotation.NonNull TextView dialogOtherRevenueTitle,
      @android.support.annotation.NonNull Spinner dialogPayStyleSpinner,
      @android.support.annotation.NonNull Spinner dialogRevenueSpinner) {
    this.rootView = rootView;
    this.dialogOtherRevenueAdd = dialogOtherRevenueAdd;
    this.dialogOtherRevenueBack = dialogOtherRevenueBack;
    this.dialogOtherRevenueMome = dialogOtherRevenueMome;
    this.dialogOtherRevenueMoney = dialogOtherRevenueMoney;
    this.dialogOtherRevenueOperator = dialogOtherRevenueOperator;
    this.dialogOtherRevenueOrderId = dialogOtherRevenueOrderId;
    this.dialogOtherRevenueTitle = dialogOtherRevenueTitle;
    this.dialogPayStyleSpinner = dialogPayStyleSpinner;
    this.dialogRevenueSpinner = dialogRevenueSpinner;
  }

  @Override
    @android.support.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @android.support.annotation.NonNull
  public static DialogOtherReveueBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @android.support.annotation.NonNull
  public static DialogOtherReveueBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater,
      @android.support.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Refers to the layout resource by its name as spelled; renaming the XML file without updating
    // this reference stops compilation.
    View root = inflater.inflate(R.layout.dialog_other_reveue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @android.support.annotation.NonNull
  public static DialogOtherReveueBinding bind(@android.support.annotation.NonNull View rootView) {
    // Each step records the field name of the view it looks up, for the error message.
    String missingId;
    missingId: {
      missingId = "dialogOtherRevenueAdd";
      Button dialogOtherRevenueAdd = rootView.findViewById(R.id.dialog_other_revenue_add);
      if (dialogOtherRevenueAdd == null) {
        break missingId;
      }

      missingId = "dialogOtherRevenueBack";
      Button dialogOtherRevenueBack = rootView.findViewById(R.id.dialog_other_revenue_back);
      if (dialogOtherRevenueBack == null) {
        break missingId;
      }

      missingId = "dialogOtherRevenueMome";
      EditText dialogOtherRevenueMome = rootView.findViewById(R.id.dialog_other_revenue_mome);
      if (dialogOtherRevenueMome == null) {
        break missingId;
      }

      missingId = "dialogOtherRevenueMoney";
      // The result of findViewById is cast to DecimalEditText on assignment, so a plain EditText
      // under this id throws ClassCastException instead of yielding null.
      DecimalEditText dialogOtherRevenueMoney = rootView.findViewById(R.id.dialog_other_revenue_money);
      if (dialogOtherRevenueMoney == null) {
        break missingId;
      }

      missingId = "dialogOtherRevenueOperator";
      EditText dialogOtherRevenueOperator = rootView.findViewById(R.id.dialog_other_revenue_operator);
      if (dialogOtherRevenueOperator == null) {
        break missingId;
      }

      missingId = "dialogOtherRevenueOrderId";
      // Ordering example: if only dialog_other_revenue_order_id is missing, the five lookups
      // before it succeed, missingId becomes dialogOtherRevenueOrderId, and the three later
      // lookups never run.
      EditText dialogOtherRevenueOrderId = rootView.findViewById(R.id.dialog_other_revenue_order_id);
      if (dialogOtherRevenueOrderId == null) {
        break missingId;
      }

      missingId = "dialogOtherRevenueTitle";
      TextView dialogOtherRevenueTitle = rootView.findViewById(R.id.dialog_other_revenue_title);
      if (dialogOtherRevenueTitle == null) {
        break missingId;
      }

      missingId = "dialogPayStyleSpinner";
      Spinner dialogPayStyleSpinner = rootView.findViewById(R.id.dialog_pay_style_spinner);
      if (dialogPayStyleSpinner == null) {
        break missingId;
      }

      missingId = "dialogRevenueSpinner";
      Spinner dialogRevenueSpinner = rootView.findViewById(R.id.dialog_revenue_spinner);
      if (dialogRevenueSpinner == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogOtherReveueBinding((LinearLayout) rootView, dialogOtherRevenueAdd,
          dialogOtherRevenueBack, dialogOtherRevenueMome, dialogOtherRevenueMoney,
          dialogOtherRevenueOperator, dialogOtherRevenueOrderId, dialogOtherRevenueTitle,
          dialogPayStyleSpinner, dialogRevenueSpinner);
    }
    // Although the message says ID, it carries the field name, for example "Missing required view
    // with ID: dialogPayStyleSpinner".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
