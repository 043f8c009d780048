/*
 * Wraps the inflated dialog_vip_old_to_new_card layout in an object whose final fields point
 * straight at its child views, so callers never repeat lookups. Control runs inflate, then bind,
 * then the private constructor. inflate builds the view tree from the layout resource, may add it
 * to a parent, and hands the root to bind. bind resolves every required id once, then either
 * builds the holder or throws an exception naming the first absent view. An instance holds only
 * references, shares no state with other instances and never looks views up again.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.AutoKeyboardView;

/**
 * Instances exist only through inflate or bind because the constructor is private, so every public
 * field is non-null and belongs to the tree under getRoot().
 */
public final class DialogVipOldToNewCardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers see the root as a LinearLayout; bind
   * casts whatever root it is given to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoKeyboardView autoKeyboardView;

  @NonNull
  public final ImageView dialogVipOld2NewBackIv;

  /**
   * Declared as TextView, so callers get only TextView methods without a cast; an EditText in the
   * layout under this id would still be accepted, since it extends TextView.
   */
  @NonNull
  public final TextView dialogVipOld2NewBirthdayEt;

  @NonNull
  public final Button dialogVipOld2NewCommit;

  /**
   * Typed as plain View, so any widget class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View dialogVipOld2NewLine1;

  @NonNull
  public final RelativeLayout dialogVipOld2NewNum;

  @NonNull
  public final EditText dialogVipOld2NewNumTv;

  @NonNull
  public final EditText dialogVipOld2NewNumTvRight;

  @NonNull
  public final TextView dialogVipOld2NewOldCardNum;

  @NonNull
  public final TextView dialogVipOld2NewOldCardNumRight;

  @NonNull
  public final TextView dialogVipOld2NewPayEt;

  @NonNull
  public final EditText dialogVipOld2NewPhoneEt;

  @NonNull
  public final LinearLayout dialogVipOld2NewPhoneLay;

  @NonNull
  public final TextView dialogVipOld2NewPresentPayEt;

  @NonNull
  public final TextView dialogVipOld2NewStrangeNum;

  @NonNull
  public final TextView dialogVipOld2NewTitle;

  @NonNull
  public final Spinner dialogVipOld2NewType;

  @NonNull
  public final LinearLayout dialogVipOld2NewTypeLay;

  @NonNull
  public final LinearLayout dialogVipSendBirthdayLay;

  @NonNull
  public final ImageView old2NewNumIv;

  @NonNull
  public final ImageView old2NewNumIvRight;

  @NonNull
  public final TextView old2NewNumTv;

  @NonNull
  public final TextView old2NewNumTvRight;

  @NonNull
  public final View viewTransparent;

  /**
   * Performs no checks of its own; the non-null guarantee comes entirely from bind testing each
   * lookup first. Argument order must match the list in bind's return statement, because many
   * parameters share a type and a swapped pair would still compile.
   */
  private DialogVipOldToNewCardBinding(@NonNull LinearLayout rootView,
      @NonNull AutoKeyboardView autoKeyboardView, @NonNull ImageView dialogVipOld2NewBackIv,
      @NonNull TextView dialogVipOld2NewBirthdayEt, @NonNull Button dialogVipOld2NewCommit,
      @NonNull View dialogVipOld2NewLine1, @NonNull RelativeLayout dialogVipOld2NewNum,
      @NonNull EditText dialogVipOld2NewNumTv, @NonNull EditText dialogVipOld2NewNumTvRight,
      @NonNull TextView dialogVipOld2NewOldCardNum,
      @NonNull TextView dialogVipOld2NewOldCardNumRight, @NonNull TextView dialogVipOld2NewPayEt,
      @NonNull EditText dialogVipOld2NewPhoneEt, @NonNull LinearLayout dialogVipOld2NewPhoneLay,
      @NonNull TextView dialogVipOld2NewPresentPayEt, @NonNull TextView dialogVipOld2NewStrangeNum,
      @NonNull TextView dialogVipOld2NewTitle, @NonNull Spinner dialogVipOld2NewType,
      @NonNull LinearLayout dialogVipOld2NewTypeLay,
      @NonNull LinearLayout dialogVipSendBirthdayLay, @NonNull ImageView old2NewNumIv,
      @NonNull ImageView old2NewNumIvRight, @NonNull TextView old2NewNumTv,
      @NonNull TextView old2NewNumTvRight, @NonNull View viewTransparent) {
    this.rootView = rootView;
    this.autoKeyboardView = autoKeyboardView;
    this.dialogVipOld2NewBackIv = dialogVipOld2NewBackIv;
    this.dialogVipOld2NewBirthdayEt = dialogVipOld2NewBirthdayEt;
    this.dialogVipOld2NewCommit = dialogVipOld2NewCommit;
    this.dialogVipOld2NewLine1 = dialogVipOld2NewLine1;
    this.dialogVipOld2NewNum = dialogVipOld2NewNum;
    this.dialogVipOld2NewNumTv = dialogVipOld2NewNumTv;
    this.dialogVipOld2NewNumTvRight = dialogVipOld2NewNumTvRight;
    this.dialogVipOld2NewOldCardNum = dialogVipOld2NewOldCardNum;
    this.dialogVipOld2NewOldCardNumRight = dialogVipOld2NewOldCardNumRight;
    this.dialogVipOld2NewPayEt = dialogVipOld2NewPayEt;
    this.dialogVipOld2NewPhoneEt = dialogVipOld2NewPhoneEt;
    this.dialogVipOld2NewPhoneLay = dialogVipOld2NewPhoneLay;
    this.dialogVipOld2NewPresentPayEt = dialogVipOld2NewPresentPayEt;
    this.dialogVipOld2NewStrangeNum = dialogVipOld2NewStrangeNum;
    this.dialogVipOld2NewTitle = dialogVipOld2NewTitle;
    this.dialogVipOld2NewType = dialogVipOld2NewType;
    this.dialogVipOld2NewTypeLay = dialogVipOld2NewTypeLay;
    this.dialogVipSendBirthdayLay = dialogVipSendBirthdayLay;
    this.old2NewNumIv = old2NewNumIv;
    this.old2NewNumIvRight = old2NewNumIvRight;
    this.old2NewNumTv = old2NewNumTv;
    this.old2NewNumTvRight = old2NewNumTvRight;
    this.viewTransparent = viewTransparent;
  }

  /**
   * Returns the same LinearLayout that bind received, the top of the inflated tree, which is the
   * view a caller places on screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Without a parent the inflater cannot build LayoutParams, so the
   * root's layout_ attributes from the XML have no effect until the view is added somewhere.
   */
  @NonNull
  public static DialogVipOldToNewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given it supplies LayoutParams even if attachToParent is false. Passing true
   * with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static DialogVipOldToNewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_vip_old_to_new_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so its lookups search the same tree the parent now holds.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each required id in field order, and works on views
   * inflated elsewhere too. rootView itself must be a LinearLayout, or the cast at construction
   * throws ClassCastException.
   */
  @NonNull
  public static DialogVipOldToNewCardBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the exception can report the missing view.
    String missingId;
    // Any break leaves this labeled block with missingId naming the view that was not found, and
    // lands on the throw. The throw is reached only this way, because success returns from inside
    // the block.
    missingId: {
      // For example, if the layout lacks auto_keyboard_view, the first check breaks with missingId
      // still "autoKeyboardView" and no later lookup runs.
      missingId = "autoKeyboardView";
      AutoKeyboardView autoKeyboardView = rootView.findViewById(R.id.auto_keyboard_view);
      if (autoKeyboardView == null) {
        break missingId;
      }

      missingId = "dialogVipOld2NewBackIv";
      // findViewById returns the first matching view in the tree, so if an id repeats, later views
      // with that id are never bound.
      ImageView dialogVipOld2NewBackIv = rootView.findViewById(R.id.dialog_vip_old_2_new_back_iv);
      if (dialogVipOld2NewBackIv == null) {
        break missingId;
      }

      missingId = "dialogVipOld2NewBirthdayEt";
      TextView dialogVipOld2NewBirthdayEt = rootView.findViewById(R.id.dialog_vip_old_2_new_birthday_et);
      if (dialogVipOld2NewBirthdayEt == null) {
        break missingId;
      }

      missingId = "dialogVipOld2NewCommit";
      Button dialogVipOld2NewCommit = rootView.findViewById(R.id.dialog_vip_old_2_new_commit);
      if (dialogVipOld2NewCommit == null) {
        break missingId;
      }

      missingId = "dialogVipOld2NewLine1";
      View dialogVipOld2NewLine1 = rootView.findViewById(R.id.dialog_vip_old_2_new_line_1);
      if (dialogVipOld2NewLine1 == null) {
        break missingId;
      }

      missingId = "dialogVipOld2NewNum";
      RelativeLayout dialogVipOld2NewNum = rootView.findViewById(R.id.dialog_vip_old_2_new_num);
      if (dialogVipOld2NewNum == null) {
        break missingId;
      }

      missingId = "dialogVipOld2NewNumTv";
      // The lookup's result is cast to the local's type on assignment. A view with this id that is
      // not an EditText therefore throws ClassCastException here, not the missing-view exception.
      EditText dialogVipOld2NewNumTv = rootView.findViewById(R.id.dialog_vip_old_2_new_num_tv);
      if (dialogVipOld2NewNumTv == null) {
        break missingId;
      }

      missingId = "dialogVipOld2NewNumTvRight";
      EditText dialogVipOld2NewNumTvRight = rootView.findViewById(R.id.dialog_vip_old_2_new_num_tv_right);
      if (dialogVipOld2NewNumTvRight == null) {
        break missingId;
      }

      missingId = "dialogVipOld2NewOldCardNum";
      TextView dialogVipOld2NewOldCardNum = rootView.findViewById(R.id.dialog_vip_old_2_new_old_card_num);
      if (dialogVipOld2NewOldCardNum == null) {
        break missingId;
      }

      missingId = "dialogVipOld2NewOldCardNumRight";
      TextView dialogVipOld2NewOldCardNumRight = rootView.findViewById(R.id.dialog_vip_old_2_new_old_card_num_right);
      if (dialogVipOld2NewOldCardNumRight == null) {
        break missingId;
      }

      missingId = "dialogVipOld2NewPayEt";
      TextView dialogVipOld2NewPayEt = rootView.findViewById(R.id.dialog_vip_old_2_new_pay_et);
      if (dialogVipOld2NewPayEt == null) {
        break missingId;
      }

      missingId = "dialogVipOld2NewPhoneEt";
      EditText dialogVipOld2NewPhoneEt = rootView.findViewById(R.id.dialog_vip_old_2_new_phone_et);
      if (dialogVipOld2NewPhoneEt == null) {
        break missingId;
      }

      missingId = "dialogVipOld2NewPhoneLay";
      LinearLayout dialogVipOld2NewPhoneLay = rootView.findViewById(R.id.dialog_vip_old_2_new_phone_lay);
      if (dialogVipOld2NewPhoneLay == null) {
        break missingId;
      }

      missingId = "dialogVipOld2NewPresentPayEt";
      TextView dialogVipOld2NewPresentPayEt = rootView.findViewById(R.id.dialog_vip_old_2_new_present_pay_et);
      if (dialogVipOld2NewPresentPayEt == null) {
        break missingId;
      }

      missingId = "dialogVipOld2NewStrangeNum";
      TextView dialogVipOld2NewStrangeNum = rootView.findViewById(R.id.dialog_vip_old_2_new_strange_num);
      if (dialogVipOld2NewStrangeNum == null) {
        break missingId;
      }

      missingId = "dialogVipOld2NewTitle";
      TextView dialogVipOld2NewTitle = rootView.findViewById(R.id.dialog_vip_old_2_new_title);
      if (dialogVipOld2NewTitle == null) {
        break missingId;
      }

      missingId = "dialogVipOld2NewType";
      Spinner dialogVipOld2NewType = rootView.findViewById(R.id.dialog_vip_old_2_new_type);
      if (dialogVipOld2NewType == null) {
        break missingId;
      }

      missingId = "dialogVipOld2NewTypeLay";
      LinearLayout dialogVipOld2NewTypeLay = rootView.findViewById(R.id.dialog_vip_old_2_new_type_lay);
      if (dialogVipOld2NewTypeLay == null) {
        break missingId;
      }

      missingId = "dialogVipSendBirthdayLay";
      LinearLayout dialogVipSendBirthdayLay = rootView.findViewById(R.id.dialog_vip_send_birthday_lay);
      if (dialogVipSendBirthdayLay == null) {
        break missingId;
      }

      missingId = "old2NewNumIv";
      ImageView old2NewNumIv = rootView.findViewById(R.id.old_2_new_num_iv);
      if (old2NewNumIv == null) {
        break missingId;
      }

      missingId = "old2NewNumIvRight";
      ImageView old2NewNumIvRight = rootView.findViewById(R.id.old_2_new_num_iv_right);
      if (old2NewNumIvRight == null) {
        break missingId;
      }

      missingId = "old2NewNumTv";
      TextView old2NewNumTv = rootView.findViewById(R.id.old_2_new_num_tv);
      if (old2NewNumTv == null) {
        break missingId;
      }

      missingId = "old2NewNumTvRight";
      TextView old2NewNumTvRight = rootView.findViewById(R.id.old_2_new_num_tv_right);
      if (old2NewNumTvRight == null) {
        break missingId;
      }

      missingId = "viewTransparent";
      View viewTransparent = rootView.findViewById(R.id.view_transparent);
      if (viewTransparent == null) {
        break missingId;
      }

      // All 24 null checks have passed at this point, so every argument is non-null and only the
      // root cast can still fail.
      return new DialogVipOldToNewCardBinding((LinearLayout) rootView, autoKeyboardView,
          dialogVipOld2NewBackIv, dialogVipOld2NewBirthdayEt, dialogVipOld2NewCommit,
          dialogVipOld2NewLine1, dialogVipOld2NewNum, dialogVipOld2NewNumTv,
          dialogVipOld2NewNumTvRight, dialogVipOld2NewOldCardNum, dialogVipOld2NewOldCardNumRight,
          dialogVipOld2NewPayEt, dialogVipOld2NewPhoneEt, dialogVipOld2NewPhoneLay,
          dialogVipOld2NewPresentPayEt, dialogVipOld2NewStrangeNum, dialogVipOld2NewTitle,
          dialogVipOld2NewType, dialogVipOld2NewTypeLay, dialogVipSendBirthdayLay, old2NewNumIv,
          old2NewNumIvRight, old2NewNumTv, old2NewNumTvRight, viewTransparent);
    }
    // The message names the Java field, not the XML id. For example, a missing
    // dialog_vip_old_2_new_title yields "Missing required view with ID: dialogVipOld2NewTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
