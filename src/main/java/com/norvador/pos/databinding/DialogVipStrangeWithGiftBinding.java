/*
 * Binds the views of the dialog_vip_strange_with_gift layout, a LinearLayout root with 26 required
 * children, to typed fields. The inflate methods build the tree from the layout resource and pass
 * its root to bind. bind looks up each child by id in field order, casts it, and either builds the
 * binding through the private constructor or throws a NullPointerException naming the first child
 * it could not find. Every field of a returned binding is therefore non-null and fixed for the
 * life of the instance, and the binding keeps no state beyond these view references.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * Each of the four check boxes has a ConstraintLayout and a TextView with the same suffix
 * (GrowthValue, Point, PresentMoney, Ticket). The binding records no link between them, so any
 * pairing is left to the code that uses these fields.
 */
public final class DialogVipStrangeWithGiftBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the view it is given to LinearLayout, so a layout with a
   * different top element fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatCheckBox, so the view under this id must be that class or a subclass;
   * otherwise bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox cbGrowthValue;

  @NonNull
  public final AppCompatCheckBox cbPoint;

  @NonNull
  public final AppCompatCheckBox cbPresentMoney;

  @NonNull
  public final AppCompatCheckBox cbTicket;

  @NonNull
  public final ConstraintLayout clGrowthValue;

  @NonNull
  public final ConstraintLayout clPoint;

  @NonNull
  public final ConstraintLayout clPresentMoney;

  @NonNull
  public final ConstraintLayout clTicket;

  @NonNull
  public final View dialogVipStrangeLeftTransparent;

  /**
   * The four Guidelines are required like any visible child, so deleting one from the layout makes
   * bind throw even though a Guideline only positions other views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final RecyclerView rvTicketDetails;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final ConstraintLayout ticketTitle;

  @NonNull
  public final TextView tvCheckedNum;

  @NonNull
  public final TextView tvGiftCancel;

  @NonNull
  public final TextView tvGiftConfirm;

  @NonNull
  public final TextView tvGiftTitle;

  @NonNull
  public final TextView tvGiftTitle2;

  @NonNull
  public final TextView tvGrowthValue;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvPresentMoney;

  @NonNull
  public final TextView tvTicket;

  @NonNull
  public final TextView tvTicketCheckedNum;

  /**
   * Private, so only bind creates instances, and only after every argument has been found
   * non-null. The constructor itself stores the arguments without checks.
   */
  private DialogVipStrangeWithGiftBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbGrowthValue, @NonNull AppCompatCheckBox cbPoint,
      @NonNull AppCompatCheckBox cbPresentMoney, @NonNull AppCompatCheckBox cbTicket,
      @NonNull ConstraintLayout clGrowthValue, @NonNull ConstraintLayout clPoint,
      @NonNull ConstraintLayout clPresentMoney, @NonNull ConstraintLayout clTicket,
      @NonNull View dialogVipStrangeLeftTransparent, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull RecyclerView rvTicketDetails, @NonNull TextView textView4,
      @NonNull ConstraintLayout ticketTitle, @NonNull TextView tvCheckedNum,
      @NonNull TextView tvGiftCancel, @NonNull TextView tvGiftConfirm, @NonNull TextView tvGiftTitle,
      @NonNull TextView tvGiftTitle2, @NonNull TextView tvGrowthValue, @NonNull TextView tvPoint,
      @NonNull TextView tvPresentMoney, @NonNull TextView tvTicket,
      @NonNull TextView tvTicketCheckedNum) {
    this.rootView = rootView;
    this.cbGrowthValue = cbGrowthValue;
    this.cbPoint = cbPoint;
    this.cbPresentMoney = cbPresentMoney;
    this.cbTicket = cbTicket;
    this.clGrowthValue = clGrowthValue;
    this.clPoint = clPoint;
    this.clPresentMoney = clPresentMoney;
    this.clTicket = clTicket;
    this.dialogVipStrangeLeftTransparent = dialogVipStrangeLeftTransparent;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.rvTicketDetails = rvTicketDetails;
    this.textView4 = textView4;
    this.ticketTitle = ticketTitle;
    this.tvCheckedNum = tvCheckedNum;
    this.tvGiftCancel = tvGiftCancel;
    this.tvGiftConfirm = tvGiftConfirm;
    this.tvGiftTitle = tvGiftTitle;
    this.tvGiftTitle2 = tvGiftTitle2;
    this.tvGrowthValue = tvGrowthValue;
    this.tvPoint = tvPoint;
    this.tvPresentMoney = tvPresentMoney;
    this.tvTicket = tvTicket;
    this.tvTicketCheckedNum = tvTicketCheckedNum;
  }

  /**
   * Returns the view passed to bind, typed as LinearLayout through the covariant return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false, so the root is neither
   * attached nor given parent layout params.
   */
  @NonNull
  public static DialogVipStrangeWithGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipStrangeWithGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and a non-null parent still supplies layout
    // params, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.dialog_vip_strange_with_gift, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipStrangeWithGiftBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is named in the exception.
    int id;
    String name;
    // A break from any check leaves the block with name set to the field that was just looked up,
    // and control falls to the throw.
    missingId: {
      id = R.id.cb_growth_value;
      name = "cbGrowthValue";
      // A view found under this id but of another class throws ClassCastException at the cast,
      // before the null check runs.
      AppCompatCheckBox cbGrowthValue = (AppCompatCheckBox) rootView.findViewById(id);
      if (cbGrowthValue == null) {
        break missingId;
      }

      id = R.id.cb_point;
      name = "cbPoint";
      AppCompatCheckBox cbPoint = (AppCompatCheckBox) rootView.findViewById(id);
      if (cbPoint == null) {
        break missingId;
      }

      id = R.id.cb_present_money;
      name = "cbPresentMoney";
      AppCompatCheckBox cbPresentMoney = (AppCompatCheckBox) rootView.findViewById(id);
      if (cbPresentMoney == null) {
        break missingId;
      }

      id = R.id.cb_ticket;
      name = "cbTicket";
      AppCompatCheckBox cbTicket = (AppCompatCheckBox) rootView.findViewById(id);
      if (cbTicket == null) {
        break missingId;
      }

      id = R.id.cl_growth_value;
      name = "clGrowthValue";
      ConstraintLayout clGrowthValue = (ConstraintLayout) rootView.findViewById(id);
      if (clGrowthValue == null) {
        break missingId;
      }

      id = R.id.cl_point;
      name = "clPoint";
      ConstraintLayout clPoint = (ConstraintLayout) rootView.findViewById(id);
      if (clPoint == null) {
        break missingId;
      }

      id = R.id.cl_present_money;
      name = "clPresentMoney";
      ConstraintLayout clPresentMoney = (ConstraintLayout) rootView.findViewById(id);
      if (clPresentMoney == null) {
        break missingId;
      }

      id = R.id.cl_ticket;
      name = "clTicket";
      ConstraintLayout clTicket = (ConstraintLayout) rootView.findViewById(id);
      if (clTicket == null) {
        break missingId;
      }

      id = R.id.dialog_vip_strange_left_transparent;
      name = "dialogVipStrangeLeftTransparent";
      // No cast here, so any view class under dialog_vip_strange_left_transparent is accepted.
      View dialogVipStrangeLeftTransparent = rootView.findViewById(id);
      if (dialogVipStrangeLeftTransparent == null) {
        break missingId;
      }

      id = R.id.guideline;
      name = "guideline";
      // Example of the stop-at-first-miss order: if guideline3 is missing, the first 11 lookups
      // succeed, the 12th returns null, and the message names "guideline3" without checking
      // rvTicketDetails or anything after it.
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      name = "guideline2";
      Guideline guideline2 = (Guideline) rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      name = "guideline3";
      Guideline guideline3 = (Guideline) rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      name = "guideline4";
      Guideline guideline4 = (Guideline) rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.rv_ticket_details;
      name = "rvTicketDetails";
      RecyclerView rvTicketDetails = (RecyclerView) rootView.findViewById(id);
      if (rvTicketDetails == null) {
        break missingId;
      }

      id = R.id.textView4;
      name = "textView4";
      TextView textView4 = (TextView) rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.ticket_title;
      name = "ticketTitle";
      ConstraintLayout ticketTitle = (ConstraintLayout) rootView.findViewById(id);
      if (ticketTitle == null) {
        break missingId;
      }

      id = R.id.tv_checked_num;
      name = "tvCheckedNum";
      TextView tvCheckedNum = (TextView) rootView.findViewById(id);
      if (tvCheckedNum == null) {
        break missingId;
      }

      id = R.id.tv_gift_cancel;
      name = "tvGiftCancel";
      TextView tvGiftCancel = (TextView) rootView.findViewById(id);
      if (tvGiftCancel == null) {
        break missingId;
      }

      id = R.id.tv_gift_confirm;
      name = "tvGiftConfirm";
      TextView tvGiftConfirm = (TextView) rootView.findViewById(id);
      if (tvGiftConfirm == null) {
        break missingId;
      }

      id = R.id.tv_gift_title;
      name = "tvGiftTitle";
      TextView tvGiftTitle = (TextView) rootView.findViewById(id);
      if (tvGiftTitle == null) {
        break missingId;
      }

      id = R.id.tv_gift_title2;
      name = "tvGiftTitle2";
      TextView tvGiftTitle2 = (TextView) rootView.findViewById(id);
      if (tvGiftTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_growth_value;
      name = "tvGrowthValue";
      TextView tvGrowthValue = (TextView) rootView.findViewById(id);
      if (tvGrowthValue == null) {
        break missingId;
      }

      id = R.id.tv_point;
      name = "tvPoint";
      TextView tvPoint = (TextView) rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_present_money;
      name = "tvPresentMoney";
      TextView tvPresentMoney = (TextView) rootView.findViewById(id);
      if (tvPresentMoney == null) {
        break missingId;
      }

      id = R.id.tv_ticket;
      name = "tvTicket";
      TextView tvTicket = (TextView) rootView.findViewById(id);
      if (tvTicket == null) {
        break missingId;
      }

      id = R.id.tv_ticket_checked_num;
      name = "tvTicketCheckedNum";
      TextView tvTicketCheckedNum = (TextView) rootView.findViewById(id);
      if (tvTicketCheckedNum == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeed. The LinearLayout cast of rootView is the final
      // check.
      return new DialogVipStrangeWithGiftBinding((LinearLayout) rootView, cbGrowthValue, cbPoint,
          cbPresentMoney, cbTicket, clGrowthValue, clPoint, clPresentMoney, clTicket,
          dialogVipStrangeLeftTransparent, guideline, guideline2, guideline3, guideline4,
          rvTicketDetails, textView4, ticketTitle, tvCheckedNum, tvGiftCancel, tvGiftConfirm,
          tvGiftTitle, tvGiftTitle2, tvGrowthValue, tvPoint, tvPresentMoney, tvTicket,
          tvTicketCheckedNum);
    }
    // The message carries the field name, such as "tvTicketCheckedNum", not the resource name
    // tv_ticket_checked_num.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
