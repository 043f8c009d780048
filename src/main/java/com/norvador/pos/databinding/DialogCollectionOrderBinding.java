/*
 * Binds the collection-order dialog layout to typed references for its cancel, confirm and delete
 * buttons and two RecyclerViews, rcv_select_goods and rcv_select_posorder. inflate builds the tree
 * from R.layout.dialog_collection_order, optionally adds it to the parent, and passes the root to
 * bind. bind constructs the binding only after all five lookups succeed. The binding sets no
 * adapters or listeners; it only holds the views.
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

import com.norvador.pos.R;

/**
 * Holds one reference per required child plus the root; all are final and set once.
 */
public final class DialogCollectionOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btDialogCancel;

  @NonNull
  public final Button btDialogConfirm;

  @NonNull
  public final Button btDialogDelete;

  /**
   * Both lists are RecyclerViews; a view of another class under this ID fails the assignment in
   * bind with ClassCastException.
   */
  @NonNull
  public final RecyclerView rcvSelectGoods;

  @NonNull
  public final RecyclerView rcvSelectPosorder;

  private DialogCollectionOrderBinding(@NonNull LinearLayout rootView,
      @NonNull Button btDialogCancel, @NonNull Button btDialogConfirm,
      @NonNull Button btDialogDelete, @NonNull RecyclerView rcvSelectGoods,
      @NonNull RecyclerView rcvSelectPosorder) {
    this.rootView = rootView;
    this.btDialogCancel = btDialogCancel;
    this.btDialogConfirm = btDialogConfirm;
    this.btDialogDelete = btDialogDelete;
    this.rcvSelectGoods = rcvSelectGoods;
    this.rcvSelectPosorder = rcvSelectPosorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectionOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectionOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does so only on request, so the root is never
    // added twice.
    View root = inflater.inflate(R.layout.dialog_collection_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectionOrderBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    @NonNull String missingId;
    missingId: {
      Button btDialogCancel = rootView.findViewById(R.id.bt_dialog_cancel);
      if (btDialogCancel == null) {
        missingId = "btDialogCancel";
        break missingId;
      }
      Button btDialogConfirm = rootView.findViewById(R.id.bt_dialog_confirm);
      if (btDialogConfirm == null) {
        missingId = "btDialogConfirm";
        break missingId;
      }
      Button btDialogDelete = rootView.findViewById(R.id.bt_dialog_delete);
      if (btDialogDelete == null) {
        missingId = "btDialogDelete";
        break missingId;
      }
      RecyclerView rcvSelectGoods = rootView.findViewById(R.id.rcv_select_goods);
      if (rcvSelectGoods == null) {
        missingId = "rcvSelectGoods";
        break missingId;
      }
      RecyclerView rcvSelectPosorder = rootView.findViewById(R.id.rcv_select_posorder);
      if (rcvSelectPosorder == null) {
        missingId = "rcvSelectPosorder";
        break missingId;
      }
      return new DialogCollectionOrderBinding((LinearLayout) rootView, btDialogCancel, btDialogConfirm,
          btDialogDelete, rcvSelectGoods, rcvSelectPosorder);
    }
    // For example, if only rcv_select_posorder is missing, the message ends with
    // "rcvSelectPosorder".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
