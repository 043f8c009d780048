/*
 * Gives typed access to the two Buttons and the RecyclerView under the FrameLayout root of the
 * dialog_crm_switch_card layout. The inflate overloads create the tree and pass its root to bind.
 * bind looks up each child by id and builds the instance only if all three exist; otherwise it
 * throws with the missing field's name.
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
import android.widget.FrameLayout;

import com.norvador.pos.R;

public final class DialogCrmSwitchCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button dialogCrmSwitchCardCancelBt;

  @NonNull
  public final Button dialogCrmSwitchCardCommitBt;

  /**
   * A support-library RecyclerView rather than the MyRecyclerView used by the coupons binding. The
   * cast in bind accepts that class or any subclass of it.
   */
  @NonNull
  public final RecyclerView dialogCrmSwitchCardRecycleView;

  private DialogCrmSwitchCardBinding(@NonNull FrameLayout rootView,
      @NonNull Button dialogCrmSwitchCardCancelBt, @NonNull Button dialogCrmSwitchCardCommitBt,
      @NonNull RecyclerView dialogCrmSwitchCardRecycleView) {
    this.rootView = rootView;
    this.dialogCrmSwitchCardCancelBt = dialogCrmSwitchCardCancelBt;
    this.dialogCrmSwitchCardCommitBt = dialogCrmSwitchCardCommitBt;
    this.dialogCrmSwitchCardRecycleView = dialogCrmSwitchCardRecycleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCrmSwitchCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCrmSwitchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the returned view is the layout root. A given parent only supplies
    // layout params, and it must be non-null when attachToParent is true, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.dialog_crm_switch_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCrmSwitchCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its field name.
    String missingId;
    missingId: {
      missingId = "dialogCrmSwitchCardCancelBt";
      Button dialogCrmSwitchCardCancelBt = (Button) rootView.findViewById(R.id.dialog_crm_switch_card_cancel_bt);
      if (dialogCrmSwitchCardCancelBt == null) {
        break missingId;
      }

      missingId = "dialogCrmSwitchCardCommitBt";
      Button dialogCrmSwitchCardCommitBt = (Button) rootView.findViewById(R.id.dialog_crm_switch_card_commit_bt);
      if (dialogCrmSwitchCardCommitBt == null) {
        break missingId;
      }

      missingId = "dialogCrmSwitchCardRecycleView";
      RecyclerView dialogCrmSwitchCardRecycleView = (RecyclerView) rootView.findViewById(R.id.dialog_crm_switch_card_recycle_view);
      if (dialogCrmSwitchCardRecycleView == null) {
        break missingId;
      }

      // The FrameLayout cast on the root runs only after all three lookups pass, so a missing
      // child is reported first.
      return new DialogCrmSwitchCardBinding((FrameLayout) rootView, dialogCrmSwitchCardCancelBt,
          dialogCrmSwitchCardCommitBt, dialogCrmSwitchCardRecycleView);
    }
    // For example, a layout lacking dialog_crm_switch_card_commit_bt passes the cancel-button
    // lookup, then stops with a message ending in dialogCrmSwitchCardCommitBt; the RecyclerView is
    // never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
