/*
 * Binds the renew-card dialog layout to typed view references. inflate loads the layout and passes
 * its root to bind, which finds each of nineteen child views by resource id and only then builds
 * the binding through the private constructor. Because construction waits until every lookup
 * succeeds, all public fields of an existing binding are non-null, and a missing view makes bind
 * throw instead of returning a partial binding. Callers show getRoot and reach the keyboard view,
 * input, labels, commit button and list through the fields.
 */
package com.norvador.pos.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.AutoKeyboardView;

public final class DialogRenewCardBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts whatever view it receives to LinearLayout, so it must
   * be passed the root, not one of its children.
   */
  private final LinearLayout rootView;

  /**
   * Only the reference found under auto_keyboard_view is held; this class sets no listeners or
   * state on it.
   */
  public final AutoKeyboardView autoKeyboardView;

  public final ImageView dialogVipChangeBackIv;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  public final View dialogVipChangeLine1;

  public final LinearLayout dialogVipChangeNum;

  public final LinearLayout dialogVipChangePhoneLay;

  public final TextView dialogVipChangeTitle;

  public final LinearLayout dialogVipChangeTitleLay;

  public final LinearLayout dialogVipChangeTypLay;

  public final EditText dialogVipRenewCardEt;

  public final TextView dialogVipRenewCardFree;

  public final TextView dialogVipRenewCardNewCardDateTv;

  public final TextView dialogVipRenewCardNumTv;

  public final TextView dialogVipRenewCardOldEffictDateTv;

  public final TextView dialogVipRenewCardOperatorTv;

  public final TextView dialogVipRenewCardPhoneTv;

  public final Button dialogVipRenewCommit;

  /**
   * Only the view reference is held; this class sets no adapter or layout manager on it.
   */
  public final RecyclerView dialogVipStrangePayTypeRecycle;

  /**
   * Also a plain View, matched by id alone whatever its class.
   */
  public final View viewTransparent;

  public final LinearLayout vipFragmentRenewLay1;

  /**
   * Private so that bind is the only path to an instance; the given references are stored
   * unchanged, so every field points at the very view in the inflated tree.
   */
  private DialogRenewCardBinding(LinearLayout rootView,
      AutoKeyboardView autoKeyboardView, ImageView dialogVipChangeBackIv,
      View dialogVipChangeLine1, LinearLayout dialogVipChangeNum,
      LinearLayout dialogVipChangePhoneLay, TextView dialogVipChangeTitle,
      LinearLayout dialogVipChangeTitleLay, LinearLayout dialogVipChangeTypLay,
      EditText dialogVipRenewCardEt, TextView dialogVipRenewCardFree,
      TextView dialogVipRenewCardNewCardDateTv, TextView dialogVipRenewCardNumTv,
      TextView dialogVipRenewCardOldEffictDateTv,
      TextView dialogVipRenewCardOperatorTv, TextView dialogVipRenewCardPhoneTv,
      Button dialogVipRenewCommit,
      RecyclerView dialogVipStrangePayTypeRecycle, View viewTransparent,
      LinearLayout vipFragmentRenewLay1) {
    this.rootView = rootView;
    this.autoKeyboardView = autoKeyboardView;
    this.dialogVipChangeBackIv = dialogVipChangeBackIv;
    this.dialogVipChangeLine1 = dialogVipChangeLine1;
    this.dialogVipChangeNum = dialogVipChangeNum;
    this.dialogVipChangePhoneLay = dialogVipChangePhoneLay;
    this.dialogVipChangeTitle = dialogVipChangeTitle;
    this.dialogVipChangeTitleLay = dialogVipChangeTitleLay;
    this.dialogVipChangeTypLay = dialogVipChangeTypLay;
    this.dialogVipRenewCardEt = dialogVipRenewCardEt;
    this.dialogVipRenewCardFree = dialogVipRenewCardFree;
    this.dialogVipRenewCardNewCardDateTv = dialogVipRenewCardNewCardDateTv;
    this.dialogVipRenewCardNumTv = dialogVipRenewCardNumTv;
    this.dialogVipRenewCardOldEffictDateTv = dialogVipRenewCardOldEffictDateTv;
    this.dialogVipRenewCardOperatorTv = dialogVipRenewCardOperatorTv;
    this.dialogVipRenewCardPhoneTv = dialogVipRenewCardPhoneTv;
    this.dialogVipRenewCommit = dialogVipRenewCommit;
    this.dialogVipStrangePayTypeRecycle = dialogVipStrangePayTypeRecycle;
    this.viewTransparent = viewTransparent;
    this.vipFragmentRenewLay1 = vipFragmentRenewLay1;
  }

  /**
   * Returns the LinearLayout stored at construction, narrower than View so callers need no cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, leaving the root without layout params from any container
   * and detached until the caller places it.
   */
  public static DialogRenewCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogRenewCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build the root's layout params; attach
    // is fixed at false so the inflater never adds the view, and the explicit call below adds it
    // at most once.
    View root = inflater.inflate(R.layout.dialog_renew_card, parent, false);
    // parent must be non-null whenever attachToParent is true, as addView is called on it; a null
    // parent is fine when it is false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * The view passed must contain all nineteen ids within its subtree, which findViewById searches
   * including the view itself, and must itself be a LinearLayout.
   */
  public static DialogRenewCardBinding bind(View rootView) {
    // Each required view is looked up in turn; the first one missing names the error.
    String missingId;
    // The label lets a failed check skip the return and fall to the throw. missingId is set before
    // each lookup, so at any break it names the view just checked. With auto_keyboard_view and
    // dialog_vip_renew_commit both absent, the message names autoKeyboardView and the other
    // eighteen ids are never searched.
    missingId: {
      missingId = "autoKeyboardView";
      // The local's declared type drives the cast of findViewById's generic result, so a view with
      // this id but another class throws ClassCastException here rather than breaking to the
      // missing-view message.
      AutoKeyboardView autoKeyboardView = rootView.findViewById(R.id.auto_keyboard_view);
      if (autoKeyboardView == null) {
        break missingId;
      }

      missingId = "dialogVipChangeBackIv";
      ImageView dialogVipChangeBackIv = rootView.findViewById(R.id.dialog_vip_change_back_iv);
      if (dialogVipChangeBackIv == null) {
        break missingId;
      }

      missingId = "dialogVipChangeLine1";
      View dialogVipChangeLine1 = rootView.findViewById(R.id.dialog_vip_change_line_1);
      if (dialogVipChangeLine1 == null) {
        break missingId;
      }

      missingId = "dialogVipChangeNum";
      LinearLayout dialogVipChangeNum = rootView.findViewById(R.id.dialog_vip_change_num);
      if (dialogVipChangeNum == null) {
        break missingId;
      }

      missingId = "dialogVipChangePhoneLay";
      LinearLayout dialogVipChangePhoneLay = rootView.findViewById(R.id.dialog_vip_change_phone_lay);
      if (dialogVipChangePhoneLay == null) {
        break missingId;
      }

      missingId = "dialogVipChangeTitle";
      TextView dialogVipChangeTitle = rootView.findViewById(R.id.dialog_vip_change_title);
      if (dialogVipChangeTitle == null) {
        break missingId;
      }

      missingId = "dialogVipChangeTitleLay";
      LinearLayout dialogVipChangeTitleLay = rootView.findViewById(R.id.dialog_vip_change_title_lay);
      if (dialogVipChangeTitleLay == null) {
        break missingId;
      }

      missingId = "dialogVipChangeTypLay";
      LinearLayout dialogVipChangeTypLay = rootView.findViewById(R.id.dialog_vip_change_typ_lay);
      if (dialogVipChangeTypLay == null) {
        break missingId;
      }

      missingId = "dialogVipRenewCardEt";
      EditText dialogVipRenewCardEt = rootView.findViewById(R.id.dialog_vip_renew_card_et);
      if (dialogVipRenewCardEt == null) {
        break missingId;
      }

      missingId = "dialogVipRenewCardFree";
      TextView dialogVipRenewCardFree = rootView.findViewById(R.id.dialog_vip_renew_card_free);
      if (dialogVipRenewCardFree == null) {
        break missingId;
      }

      missingId = "dialogVipRenewCardNewCardDateTv";
      TextView dialogVipRenewCardNewCardDateTv = rootView.findViewById(R.id.dialog_vip_renew_card_new_card_date_tv);
      if (dialogVipRenewCardNewCardDateTv == null) {
        break missingId;
      }

      missingId = "dialogVipRenewCardNumTv";
      TextView dialogVipRenewCardNumTv = rootView.findViewById(R.id.dialog_vip_renew_card_num_tv);
      if (dialogVipRenewCardNumTv == null) {
        break missingId;
      }

      missingId = "dialogVipRenewCardOldEffictDateTv";
      TextView dialogVipRenewCardOldEffictDateTv = rootView.findViewById(R.id.dialog_vip_renew_card_old_effict_date_tv);
      if (dialogVipRenewCardOldEffictDateTv == null) {
        break missingId;
      }

      missingId = "dialogVipRenewCardOperatorTv";
      TextView dialogVipRenewCardOperatorTv = rootView.findViewById(R.id.dialog_vip_renew_card_operator_tv);
      if (dialogVipRenewCardOperatorTv == null) {
        break missingId;
      }

      missingId = "dialogVipRenewCardPhoneTv";
      TextView dialogVipRenewCardPhoneTv = rootView.findViewById(R.id.dialog_vip_renew_card_phone_tv);
      if (dialogVipRenewCardPhoneTv == null) {
        break missingId;
      }

      missingId = "dialogVipRenewCommit";
      Button dialogVipRenewCommit = rootView.findViewById(R.id.dialog_vip_renew_commit);
      if (dialogVipRenewCommit == null) {
        break missingId;
      }

      missingId = "dialogVipStrangePayTypeRecycle";
      // Declared as the support-library RecyclerView, so the view under this id must be that class
      // or a subclass for the assignment's cast to pass.
      RecyclerView dialogVipStrangePayTypeRecycle = rootView.findViewById(R.id.dialog_vip_strange_pay_type_recycle);
      if (dialogVipStrangePayTypeRecycle == null) {
        break missingId;
      }

      missingId = "viewTransparent";
      View viewTransparent = rootView.findViewById(R.id.view_transparent);
      if (viewTransparent == null) {
        break missingId;
      }

      missingId = "vipFragmentRenewLay1";
      LinearLayout vipFragmentRenewLay1 = rootView.findViewById(R.id.vip_fragment_renew_lay_1);
      if (vipFragmentRenewLay1 == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups pass; the root is cast here, so a non-LinearLayout
      // root throws ClassCastException even with every child present.
      return new DialogRenewCardBinding((LinearLayout) rootView, autoKeyboardView,
          dialogVipChangeBackIv, dialogVipChangeLine1, dialogVipChangeNum, dialogVipChangePhoneLay,
          dialogVipChangeTitle, dialogVipChangeTitleLay, dialogVipChangeTypLay, dialogVipRenewCardEt,
          dialogVipRenewCardFree, dialogVipRenewCardNewCardDateTv, dialogVipRenewCardNumTv,
          dialogVipRenewCardOldEffictDateTv, dialogVipRenewCardOperatorTv, dialogVipRenewCardPhoneTv,
          dialogVipRenewCommit, dialogVipStrangePayTypeRecycle, viewTransparent, vipFragmentRenewLay1);
    }
    // Reports the field name rather than the resource name, for example dialogVipChangeLine1 for
    // R.id.dialog_vip_change_line_1.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
