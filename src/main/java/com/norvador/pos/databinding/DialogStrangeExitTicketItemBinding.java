/*
 * Wraps a relative layout containing two text views, one per ID, and hands them to callers as
 * non-null final fields. Instances come only from bind, reached directly or through the inflate
 * overloads. The one-argument inflate passes a null parent and no attaching, so its result is
 * detached and has no parent-derived layout parameters.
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

public final class DialogStrangeExitTicketItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogStrangeExitTicketFindItemName;

  @NonNull
  public final TextView dialogStrangeExitTicketFindItemState;

  /**
   * Private, so every instance passes through bind's checks; it stores the references without
   * further validation.
   */
  private DialogStrangeExitTicketItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogStrangeExitTicketFindItemName,
      @NonNull TextView dialogStrangeExitTicketFindItemState) {
    this.rootView = rootView;
    this.dialogStrangeExitTicketFindItemName = dialogStrangeExitTicketFindItemName;
    this.dialogStrangeExitTicketFindItemState = dialogStrangeExitTicketFindItemState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStrangeExitTicketItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStrangeExitTicketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_strange_exit_ticket_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStrangeExitTicketItemBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block lets each failed lookup jump straight to the throw with missingId set;
    // reaching the return means both views were found. For example, a layout lacking the state ID
    // sets missingId to dialogStrangeExitTicketFindItemState, and the message ends with that field
    // name, not the resource ID.
    missingId: {
      TextView dialogStrangeExitTicketFindItemName = (TextView) rootView.findViewById(R.id.dialog_strange_exit_ticket_find_item_name);
      if (dialogStrangeExitTicketFindItemName == null) {
        missingId = "dialogStrangeExitTicketFindItemName";
        break missingId;
      }
      TextView dialogStrangeExitTicketFindItemState = (TextView) rootView.findViewById(R.id.dialog_strange_exit_ticket_find_item_state);
      if (dialogStrangeExitTicketFindItemState == null) {
        missingId = "dialogStrangeExitTicketFindItemState";
        break missingId;
      }
      return new DialogStrangeExitTicketItemBinding((RelativeLayout) rootView,
          dialogStrangeExitTicketFindItemName, dialogStrangeExitTicketFindItemState);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
