/*
 * Binds a linear-layout dialog holding a custom AutoKeyboardView, an EditText, six text views and
 * a plain View, so callers reach each through a non-null final field. inflate turns
 * dialog_ticket_2_strange into a detached or attached tree and always hands the tree's own root to
 * bind. bind walks the nine IDs in a fixed order and constructs the binding only when all of them
 * resolve, so a caller gets either every view or an exception naming the first absent one.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.AutoKeyboardView;

public final class DialogTicket2StrangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoKeyboardView autoKeyboardView;

  @NonNull
  public final EditText dialogVipStrange2TicketEt;

  @NonNull
  public final TextView dialogVipStrange2TicketPhoneBalanceDesTv;

  @NonNull
  public final TextView dialogVipStrange2TicketPhoneDesTv;

  @NonNull
  public final TextView dialogVipStrange2TicketPhoneNameDesTv;

  @NonNull
  public final TextView dialogVipStrange2TicketPhoneNameTv;

  @NonNull
  public final TextView dialogVipStrange2TicketPhoneTv;

  @NonNull
  public final TextView dialogVipTicket2Strange;

  /**
   * Typed as View, so this field accepts whatever widget the layout places under view_transparent;
   * callers needing a subtype must cast it themselves.
   */
  @NonNull
  public final View viewTransparent;

  /**
   * Takes one argument per field, in the order bind resolves them. With six adjacent TextView
   * parameters, a reordering compiles silently and swaps the text views behind the names.
   */
  private DialogTicket2StrangeBinding(@NonNull LinearLayout rootView,
      @NonNull AutoKeyboardView autoKeyboardView, @NonNull EditText dialogVipStrange2TicketEt,
      @NonNull TextView dialogVipStrange2TicketPhoneBalanceDesTv,
      @NonNull TextView dialogVipStrange2TicketPhoneDesTv,
      @NonNull TextView dialogVipStrange2TicketPhoneNameDesTv,
      @NonNull TextView dialogVipStrange2TicketPhoneNameTv,
      @NonNull TextView dialogVipStrange2TicketPhoneTv, @NonNull TextView dialogVipTicket2Strange,
      @NonNull View viewTransparent) {
    this.rootView = rootView;
    this.autoKeyboardView = autoKeyboardView;
    this.dialogVipStrange2TicketEt = dialogVipStrange2TicketEt;
    this.dialogVipStrange2TicketPhoneBalanceDesTv = dialogVipStrange2TicketPhoneBalanceDesTv;
    this.dialogVipStrange2TicketPhoneDesTv = dialogVipStrange2TicketPhoneDesTv;
    this.dialogVipStrange2TicketPhoneNameDesTv = dialogVipStrange2TicketPhoneNameDesTv;
    this.dialogVipStrange2TicketPhoneNameTv = dialogVipStrange2TicketPhoneNameTv;
    this.dialogVipStrange2TicketPhoneTv = dialogVipStrange2TicketPhoneTv;
    this.dialogVipTicket2Strange = dialogVipTicket2Strange;
    this.viewTransparent = viewTransparent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * One-argument form with no parent, so the root gets no layout parameters from a container, and
   * the caller must add it to a window or view itself.
   */
  @NonNull
  public static DialogTicket2StrangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTicket2StrangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ticket_2_strange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTicket2StrangeBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup that returns null records the field name and breaks out of the block, skipping
    // every later lookup. For example, when only dialog_vip_strange_2_ticket_phone_name_tv is
    // absent, five lookups succeed and the sixth sets missingId to
    // dialogVipStrange2TicketPhoneNameTv; the phone, ticket and transparent views are never
    // searched.
    missingId: {
      // The cast ties this ID to AutoKeyboardView or a subclass; any other type throws
      // ClassCastException before the null check runs.
      AutoKeyboardView autoKeyboardView = (AutoKeyboardView) rootView.findViewById(R.id.auto_keyboard_view);
      if (autoKeyboardView == null) {
        missingId = "autoKeyboardView";
        break missingId;
      }
      EditText dialogVipStrange2TicketEt = (EditText) rootView.findViewById(R.id.dialog_vip_strange_2_ticket_et);
      if (dialogVipStrange2TicketEt == null) {
        missingId = "dialogVipStrange2TicketEt";
        break missingId;
      }
      TextView dialogVipStrange2TicketPhoneBalanceDesTv = (TextView) rootView.findViewById(R.id.dialog_vip_strange_2_ticket_phone_balance_des_tv);
      if (dialogVipStrange2TicketPhoneBalanceDesTv == null) {
        missingId = "dialogVipStrange2TicketPhoneBalanceDesTv";
        break missingId;
      }
      TextView dialogVipStrange2TicketPhoneDesTv = (TextView) rootView.findViewById(R.id.dialog_vip_strange_2_ticket_phone_des_tv);
      if (dialogVipStrange2TicketPhoneDesTv == null) {
        missingId = "dialogVipStrange2TicketPhoneDesTv";
        break missingId;
      }
      TextView dialogVipStrange2TicketPhoneNameDesTv = (TextView) rootView.findViewById(R.id.dialog_vip_strange_2_ticket_phone_name_des_tv);
      if (dialogVipStrange2TicketPhoneNameDesTv == null) {
        missingId = "dialogVipStrange2TicketPhoneNameDesTv";
        break missingId;
      }
      TextView dialogVipStrange2TicketPhoneNameTv = (TextView) rootView.findViewById(R.id.dialog_vip_strange_2_ticket_phone_name_tv);
      if (dialogVipStrange2TicketPhoneNameTv == null) {
        missingId = "dialogVipStrange2TicketPhoneNameTv";
        break missingId;
      }
      TextView dialogVipStrange2TicketPhoneTv = (TextView) rootView.findViewById(R.id.dialog_vip_strange_2_ticket_phone_tv);
      if (dialogVipStrange2TicketPhoneTv == null) {
        missingId = "dialogVipStrange2TicketPhoneTv";
        break missingId;
      }
      TextView dialogVipTicket2Strange = (TextView) rootView.findViewById(R.id.dialog_vip_ticket_2_strange);
      if (dialogVipTicket2Strange == null) {
        missingId = "dialogVipTicket2Strange";
        break missingId;
      }
      // No cast here, so any view type with this ID satisfies the check; only absence fails.
      View viewTransparent = rootView.findViewById(R.id.view_transparent);
      if (viewTransparent == null) {
        missingId = "viewTransparent";
        break missingId;
      }
      return new DialogTicket2StrangeBinding((LinearLayout) rootView, autoKeyboardView,
          dialogVipStrange2TicketEt, dialogVipStrange2TicketPhoneBalanceDesTv,
          dialogVipStrange2TicketPhoneDesTv, dialogVipStrange2TicketPhoneNameDesTv,
          dialogVipStrange2TicketPhoneNameTv, dialogVipStrange2TicketPhoneTv,
          dialogVipTicket2Strange, viewTransparent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
