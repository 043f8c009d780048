/*
 * Builds a holder of typed references to the views in the dialog_select_salesman layout: two
 * buttons, a RecyclerView and two TextViews. Callers either inflate the layout through one of the
 * inflate methods or hand an already inflated view to bind; both routes end in bind, which looks
 * up every view by ID. The object is only created once all five are found, so its public fields
 * are never null afterwards. getRoot returns the LinearLayout that the whole layout hangs from.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class DialogSelectSalesmanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btDialogCancel;

  @NonNull
  public final Button btDialogConfirm;

  @NonNull
  public final RecyclerView rcvSelectSalesman;

  @NonNull
  public final TextView tvSalesmanDialogTitle;

  @NonNull
  public final TextView tvSelectMan;

  private DialogSelectSalesmanBinding(@NonNull LinearLayout rootView,
      @NonNull Button btDialogCancel, @NonNull Button btDialogConfirm,
      @NonNull RecyclerView rcvSelectSalesman, @NonNull TextView tvSalesmanDialogTitle,
      @NonNull TextView tvSelectMan) {
    this.rootView = rootView;
    this.btDialogCancel = btDialogCancel;
    this.btDialogConfirm = btDialogConfirm;
    this.rcvSelectSalesman = rcvSelectSalesman;
    this.tvSalesmanDialogTitle = tvSalesmanDialogTitle;
    this.tvSelectMan = tvSelectMan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root stands alone until the caller
   * adds it somewhere.
   */
  @NonNull
  public static DialogSelectSalesmanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectSalesmanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so the inflater only takes layout params from the parent;
    // attaching is done separately below so that the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.dialog_select_salesman, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and it dereferences parent, so that case needs a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectSalesmanBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with that field's name.
    String missingId;
    // Each lookup records its field name before searching, so breaking out leaves missingId naming
    // the first view that was not found, for example "rcvSelectSalesman" when the list is absent.
    missingId: {
      missingId = "btDialogCancel";
      Button btDialogCancel = (Button) rootView.findViewById(R.id.bt_dialog_cancel);
      if (btDialogCancel == null) {
        break missingId;
      }

      missingId = "btDialogConfirm";
      Button btDialogConfirm = (Button) rootView.findViewById(R.id.bt_dialog_confirm);
      if (btDialogConfirm == null) {
        break missingId;
      }

      missingId = "rcvSelectSalesman";
      RecyclerView rcvSelectSalesman = (RecyclerView) rootView.findViewById(R.id.rcv_select_salesman);
      if (rcvSelectSalesman == null) {
        break missingId;
      }

      missingId = "tvSalesmanDialogTitle";
      TextView tvSalesmanDialogTitle = (TextView) rootView.findViewById(R.id.tv_salesman_dialog_title);
      if (tvSalesmanDialogTitle == null) {
        break missingId;
      }

      missingId = "tvSelectMan";
      TextView tvSelectMan = (TextView) rootView.findViewById(R.id.tv_select_man);
      if (tvSelectMan == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast needs the bound root to be a
      // LinearLayout, otherwise it throws ClassCastException.
      return new DialogSelectSalesmanBinding((LinearLayout) rootView, btDialogCancel,
          btDialogConfirm, rcvSelectSalesman, tvSalesmanDialogTitle, tvSelectMan);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
