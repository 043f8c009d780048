/*
 * Binds item_ticket_detail, a ConstraintLayout item with an AppCompatCheckBox, two Guidelines and
 * two TextViews, all required. inflate creates the tree and hands it to bind. bind resolves
 * accb_ticket, guideline5, guideline6, tv_ticket_name and tv_ticket_num in that order and builds
 * the binding only when every one is present. getRoot returns the ConstraintLayout for use in a
 * container.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 *
 * 结账时代金劵使用详情  Item
 *
 */
public final class ItemTicketDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view at accb_ticket must be an AppCompatCheckBox or a subclass of it, or the typed lookup
   * in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox accbTicket;

  /**
   * Guidelines are ConstraintLayout helpers that are not drawn, yet bind treats them as required
   * like visible views, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final TextView tvTicketName;

  @NonNull
  public final TextView tvTicketNum;

  private ItemTicketDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox accbTicket, @NonNull Guideline guideline5,
      @NonNull Guideline guideline6, @NonNull TextView tvTicketName,
      @NonNull TextView tvTicketNum) {
    this.rootView = rootView;
    this.accbTicket = accbTicket;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.tvTicketName = tvTicketName;
    this.tvTicketNum = tvTicketNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the item's layout parameters unresolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item's own root because attachToRoot is false; parent, when non-null, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.item_ticket_detail, parent, false);
    // addView needs a non-null parent, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the field name of the first missing one
    // goes into the exception message.
    int id;
    String missingId;
    missingId: {
      id = R.id.accb_ticket;
      missingId = "accbTicket";
      AppCompatCheckBox accbTicket = rootView.findViewById(id);
      if (accbTicket == null) {
        break missingId;
      }

      id = R.id.guideline5;
      missingId = "guideline5";
      Guideline guideline5 = rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      missingId = "guideline6";
      Guideline guideline6 = rootView.findViewById(id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.tv_ticket_name;
      missingId = "tvTicketName";
      TextView tvTicketName = rootView.findViewById(id);
      if (tvTicketName == null) {
        break missingId;
      }

      id = R.id.tv_ticket_num;
      missingId = "tvTicketNum";
      TextView tvTicketNum = rootView.findViewById(id);
      if (tvTicketNum == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all five
      // children were found.
      return new ItemTicketDetailBinding((ConstraintLayout) rootView, accbTicket, guideline5,
          guideline6, tvTicketName, tvTicketNum);
    }
    // For example, if guideline6 is absent, accbTicket and guideline5 are found and dropped, the
    // two text views are never searched for, and the message ends in guideline6.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
