/*
 * Holds typed references to the views of the dialog_vip_card_manager layout: a LinearLayout root
 * with twenty-eight named descendants, among them an AutoKeyboardView, many TextViews, one
 * EditText and a RecyclerView. Callers get an instance from inflate, which builds the view tree
 * from the layout resource and passes it to bind, or they call bind directly on a tree inflated
 * elsewhere. bind resolves every view by resource ID before the private constructor runs, so an
 * instance exists only when all of them were found. After that, the public fields and getRoot give
 * direct access without further lookups, and nothing in the class changes after construction.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.AutoKeyboardView;

/**
 * Implementing ViewBinding lets generic code reach this dialog's root through getRoot without
 * knowing the concrete layout class.
 */
public final class DialogVipCardManagerBinding implements ViewBinding {
  /**
   * This is the view passed to bind. It is kept private and exposed only through getRoot, which
   * narrows the ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and non-null because bind refuses to construct the binding if
   * any lookup returns null, so callers can dereference them without checks.
   */
  @NonNull
  public final AutoKeyboardView autoKeyboardView;

  /**
   * The field type fixes what bind assigns the lookup result to. The view with this ID must
   * therefore be a TextView or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView dialogVipChangeBalanceEt;

  @NonNull
  public final TextView dialogVipChangeCardStateTv;

  @NonNull
  public final TextView dialogVipChangeDoLoss;

  @NonNull
  public final TextView dialogVipChangeDoUnLoss;

  @NonNull
  public final RelativeLayout dialogVipChangeFreeLay;

  @NonNull
  public final LinearLayout dialogVipChangeIntegral;

  @NonNull
  public final TextView dialogVipChangeIntegralTv;

  /**
   * This is held as a plain View, so a view of any class with this ID satisfies the lookup, and
   * only View methods are available without a cast; viewTransparent below is typed the same way.
   */
  @NonNull
  public final View dialogVipChangeLine1;

  @NonNull
  public final LinearLayout dialogVipChangeLossDays;

  @NonNull
  public final TextView dialogVipChangeLossDaysTv;

  @NonNull
  public final TextView dialogVipChangeNewCardEffectNum;

  @NonNull
  public final LinearLayout dialogVipChangeNewNum;

  @NonNull
  public final EditText dialogVipChangeNewNumEt;

  @NonNull
  public final LinearLayout dialogVipChangeNum;

  @NonNull
  public final TextView dialogVipChangeNumTv;

  @NonNull
  public final TextView dialogVipChangePayEt;

  @NonNull
  public final TextView dialogVipChangePhoneEt;

  @NonNull
  public final LinearLayout dialogVipChangePhoneLay;

  @NonNull
  public final TextView dialogVipChangeReadTv;

  @NonNull
  public final TextView dialogVipChangeTitle;

  @NonNull
  public final TextView dialogVipChangeTypeTv;

  @NonNull
  public final RecyclerView dialogVipStrangePayTypeRecycle;

  @NonNull
  public final TextView tvPrincipalPresent;

  @NonNull
  public final View viewTransparent;

  @NonNull
  public final LinearLayout vipFragmentManager1;

  @NonNull
  public final LinearLayout vipFragmentManager2;

  @NonNull
  public final LinearLayout vipFragmentManagerTitle;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * that every argument is non-null. The arguments are stored exactly as given, with no copying or
   * further validation.
   */
  private DialogVipCardManagerBinding(@NonNull LinearLayout rootView,
      @NonNull AutoKeyboardView autoKeyboardView, @NonNull TextView dialogVipChangeBalanceEt,
      @NonNull TextView dialogVipChangeCardStateTv, @NonNull TextView dialogVipChangeDoLoss,
      @NonNull TextView dialogVipChangeDoUnLoss, @NonNull RelativeLayout dialogVipChangeFreeLay,
      @NonNull LinearLayout dialogVipChangeIntegral, @NonNull TextView dialogVipChangeIntegralTv,
      @NonNull View dialogVipChangeLine1, @NonNull LinearLayout dialogVipChangeLossDays,
      @NonNull TextView dialogVipChangeLossDaysTv,
      @NonNull TextView dialogVipChangeNewCardEffectNum,
      @NonNull LinearLayout dialogVipChangeNewNum, @NonNull EditText dialogVipChangeNewNumEt,
      @NonNull LinearLayout dialogVipChangeNum, @NonNull TextView dialogVipChangeNumTv,
      @NonNull TextView dialogVipChangePayEt, @NonNull TextView dialogVipChangePhoneEt,
      @NonNull LinearLayout dialogVipChangePhoneLay, @NonNull TextView dialogVipChangeReadTv,
      @NonNull TextView dialogVipChangeTitle, @NonNull TextView dialogVipChangeTypeTv,
      @NonNull RecyclerView dialogVipStrangePayTypeRecycle, @NonNull TextView tvPrincipalPresent,
      @NonNull View viewTransparent, @NonNull LinearLayout vipFragmentManager1,
      @NonNull LinearLayout vipFragmentManager2, @NonNull LinearLayout vipFragmentManagerTitle) {
    this.rootView = rootView;
    this.autoKeyboardView = autoKeyboardView;
    this.dialogVipChangeBalanceEt = dialogVipChangeBalanceEt;
    this.dialogVipChangeCardStateTv = dialogVipChangeCardStateTv;
    this.dialogVipChangeDoLoss = dialogVipChangeDoLoss;
    this.dialogVipChangeDoUnLoss = dialogVipChangeDoUnLoss;
    this.dialogVipChangeFreeLay = dialogVipChangeFreeLay;
    this.dialogVipChangeIntegral = dialogVipChangeIntegral;
    this.dialogVipChangeIntegralTv = dialogVipChangeIntegralTv;
    this.dialogVipChangeLine1 = dialogVipChangeLine1;
    this.dialogVipChangeLossDays = dialogVipChangeLossDays;
    this.dialogVipChangeLossDaysTv = dialogVipChangeLossDaysTv;
    this.dialogVipChangeNewCardEffectNum = dialogVipChangeNewCardEffectNum;
    this.dialogVipChangeNewNum = dialogVipChangeNewNum;
    this.dialogVipChangeNewNumEt = dialogVipChangeNewNumEt;
    this.dialogVipChangeNum = dialogVipChangeNum;
    this.dialogVipChangeNumTv = dialogVipChangeNumTv;
    this.dialogVipChangePayEt = dialogVipChangePayEt;
    this.dialogVipChangePhoneEt = dialogVipChangePhoneEt;
    this.dialogVipChangePhoneLay = dialogVipChangePhoneLay;
    this.dialogVipChangeReadTv = dialogVipChangeReadTv;
    this.dialogVipChangeTitle = dialogVipChangeTitle;
    this.dialogVipChangeTypeTv = dialogVipChangeTypeTv;
    this.dialogVipStrangePayTypeRecycle = dialogVipStrangePayTypeRecycle;
    this.tvPrincipalPresent = tvPrincipalPresent;
    this.viewTransparent = viewTransparent;
    this.vipFragmentManager1 = vipFragmentManager1;
    this.vipFragmentManager2 = vipFragmentManager2;
    this.vipFragmentManagerTitle = vipFragmentManagerTitle;
  }

  /**
   * Returns the same view that was passed to bind; for inflate that is the freshly inflated layout
   * root, whether or not it was attached to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root is inflated without layout
   * parameters derived from a container and is left detached.
   */
  @NonNull
  public static DialogVipCardManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipCardManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters for the root.
    // Attachment is always false here so the call returns the inflated root rather than the
    // parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.dialog_vip_card_manager, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent throws
    // NullPointerException at addView, so attachToParent may be true only when a parent is
    // supplied.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment. findViewById searches only the root and its descendants, so
    // attaching does not change what it finds.
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one produced by inflate, but the tree's root must be a
   * LinearLayout because the final step casts rootView. Any other root type throws
   * ClassCastException, and only after all lookups have succeeded.
   */
  @NonNull
  public static DialogVipCardManagerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its field name.
    String viewName;
    // Every failed lookup breaks out of this labeled block. That skips the constructor call and
    // falls through to the throw below, with viewName still holding the name set just before the
    // failed lookup.
    missingId: {
      // viewName is set before each findViewById, so when that lookup fails the exception message
      // names exactly that view.
      viewName = "autoKeyboardView";
      // findViewById checks rootView itself and its descendants and returns null when no view
      // carries the ID; that null is the only failure this block detects.
      AutoKeyboardView autoKeyboardView = rootView.findViewById(R.id.auto_keyboard_view);
      if (autoKeyboardView == null) {
        break missingId;
      }

      viewName = "dialogVipChangeBalanceEt";
      TextView dialogVipChangeBalanceEt = rootView.findViewById(R.id.dialog_vip_change_balance_et);
      if (dialogVipChangeBalanceEt == null) {
        break missingId;
      }

      viewName = "dialogVipChangeCardStateTv";
      TextView dialogVipChangeCardStateTv = rootView.findViewById(R.id.dialog_vip_change_card_state_tv);
      if (dialogVipChangeCardStateTv == null) {
        break missingId;
      }

      viewName = "dialogVipChangeDoLoss";
      TextView dialogVipChangeDoLoss = rootView.findViewById(R.id.dialog_vip_change_do_loss);
      if (dialogVipChangeDoLoss == null) {
        break missingId;
      }

      viewName = "dialogVipChangeDoUnLoss";
      TextView dialogVipChangeDoUnLoss = rootView.findViewById(R.id.dialog_vip_change_do_un_loss);
      if (dialogVipChangeDoUnLoss == null) {
        break missingId;
      }

      viewName = "dialogVipChangeFreeLay";
      RelativeLayout dialogVipChangeFreeLay = rootView.findViewById(R.id.dialog_vip_change_free_lay);
      if (dialogVipChangeFreeLay == null) {
        break missingId;
      }

      viewName = "dialogVipChangeIntegral";
      LinearLayout dialogVipChangeIntegral = rootView.findViewById(R.id.dialog_vip_change_integral);
      if (dialogVipChangeIntegral == null) {
        break missingId;
      }

      viewName = "dialogVipChangeIntegralTv";
      TextView dialogVipChangeIntegralTv = rootView.findViewById(R.id.dialog_vip_change_integral_tv);
      if (dialogVipChangeIntegralTv == null) {
        break missingId;
      }

      viewName = "dialogVipChangeLine1";
      View dialogVipChangeLine1 = rootView.findViewById(R.id.dialog_vip_change_line_1);
      if (dialogVipChangeLine1 == null) {
        break missingId;
      }

      viewName = "dialogVipChangeLossDays";
      LinearLayout dialogVipChangeLossDays = rootView.findViewById(R.id.dialog_vip_change_loss_days);
      if (dialogVipChangeLossDays == null) {
        break missingId;
      }

      viewName = "dialogVipChangeLossDaysTv";
      TextView dialogVipChangeLossDaysTv = rootView.findViewById(R.id.dialog_vip_change_loss_days_tv);
      if (dialogVipChangeLossDaysTv == null) {
        break missingId;
      }

      viewName = "dialogVipChangeNewCardEffectNum";
      TextView dialogVipChangeNewCardEffectNum = rootView.findViewById(R.id.dialog_vip_change_new_card_effect_num);
      if (dialogVipChangeNewCardEffectNum == null) {
        break missingId;
      }

      viewName = "dialogVipChangeNewNum";
      LinearLayout dialogVipChangeNewNum = rootView.findViewById(R.id.dialog_vip_change_new_num);
      if (dialogVipChangeNewNum == null) {
        break missingId;
      }

      viewName = "dialogVipChangeNewNumEt";
      EditText dialogVipChangeNewNumEt = rootView.findViewById(R.id.dialog_vip_change_new_num_et);
      if (dialogVipChangeNewNumEt == null) {
        break missingId;
      }

      viewName = "dialogVipChangeNum";
      LinearLayout dialogVipChangeNum = rootView.findViewById(R.id.dialog_vip_change_num);
      if (dialogVipChangeNum == null) {
        break missingId;
      }

      viewName = "dialogVipChangeNumTv";
      TextView dialogVipChangeNumTv = rootView.findViewById(R.id.dialog_vip_change_num_tv);
      if (dialogVipChangeNumTv == null) {
        break missingId;
      }

      viewName = "dialogVipChangePayEt";
      TextView dialogVipChangePayEt = rootView.findViewById(R.id.dialog_vip_change_pay_et);
      if (dialogVipChangePayEt == null) {
        break missingId;
      }

      viewName = "dialogVipChangePhoneEt";
      TextView dialogVipChangePhoneEt = rootView.findViewById(R.id.dialog_vip_change_phone_et);
      if (dialogVipChangePhoneEt == null) {
        break missingId;
      }

      viewName = "dialogVipChangePhoneLay";
      LinearLayout dialogVipChangePhoneLay = rootView.findViewById(R.id.dialog_vip_change_phone_lay);
      if (dialogVipChangePhoneLay == null) {
        break missingId;
      }

      viewName = "dialogVipChangeReadTv";
      TextView dialogVipChangeReadTv = rootView.findViewById(R.id.dialog_vip_change_read_tv);
      if (dialogVipChangeReadTv == null) {
        break missingId;
      }

      // For example, suppose the layout lacks dialog_vip_change_title. The twenty lookups before
      // it succeed, this one returns null, and bind throws with the message Missing required view
      // with ID: dialogVipChangeTitle. The remaining seven views are never looked up.
      viewName = "dialogVipChangeTitle";
      TextView dialogVipChangeTitle = rootView.findViewById(R.id.dialog_vip_change_title);
      if (dialogVipChangeTitle == null) {
        break missingId;
      }

      viewName = "dialogVipChangeTypeTv";
      TextView dialogVipChangeTypeTv = rootView.findViewById(R.id.dialog_vip_change_type_tv);
      if (dialogVipChangeTypeTv == null) {
        break missingId;
      }

      viewName = "dialogVipStrangePayTypeRecycle";
      RecyclerView dialogVipStrangePayTypeRecycle = rootView.findViewById(R.id.dialog_vip_strange_pay_type_recycle);
      if (dialogVipStrangePayTypeRecycle == null) {
        break missingId;
      }

      viewName = "tvPrincipalPresent";
      TextView tvPrincipalPresent = rootView.findViewById(R.id.tv_principal_present);
      if (tvPrincipalPresent == null) {
        break missingId;
      }

      viewName = "viewTransparent";
      View viewTransparent = rootView.findViewById(R.id.view_transparent);
      if (viewTransparent == null) {
        break missingId;
      }

      viewName = "vipFragmentManager1";
      LinearLayout vipFragmentManager1 = rootView.findViewById(R.id.vip_fragment_manager_1);
      if (vipFragmentManager1 == null) {
        break missingId;
      }

      viewName = "vipFragmentManager2";
      LinearLayout vipFragmentManager2 = rootView.findViewById(R.id.vip_fragment_manager_2);
      if (vipFragmentManager2 == null) {
        break missingId;
      }

      viewName = "vipFragmentManagerTitle";
      LinearLayout vipFragmentManagerTitle = rootView.findViewById(R.id.vip_fragment_manager_title);
      if (vipFragmentManagerTitle == null) {
        break missingId;
      }

      // This is reached only when all twenty-eight lookups returned non-null. The cast of rootView
      // is the last check, and a failure there is not reported through viewName.
      return new DialogVipCardManagerBinding((LinearLayout) rootView, autoKeyboardView,
          dialogVipChangeBalanceEt, dialogVipChangeCardStateTv, dialogVipChangeDoLoss,
          dialogVipChangeDoUnLoss, dialogVipChangeFreeLay, dialogVipChangeIntegral,
          dialogVipChangeIntegralTv, dialogVipChangeLine1, dialogVipChangeLossDays,
          dialogVipChangeLossDaysTv, dialogVipChangeNewCardEffectNum, dialogVipChangeNewNum,
          dialogVipChangeNewNumEt, dialogVipChangeNum, dialogVipChangeNumTv, dialogVipChangePayEt,
          dialogVipChangePhoneEt, dialogVipChangePhoneLay, dialogVipChangeReadTv,
          dialogVipChangeTitle, dialogVipChangeTypeTv, dialogVipStrangePayTypeRecycle,
          tvPrincipalPresent, viewTransparent, vipFragmentManager1, vipFragmentManager2,
          vipFragmentManagerTitle);
    }
    // Throwing here instead of returning null keeps the non-null contract of bind and inflate, so
    // a missing view fails at binding time rather than at some later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(viewName));
  }
}
