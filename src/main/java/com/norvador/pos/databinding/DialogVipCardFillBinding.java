/*
 * Binds the dialog_vip_card_fill layout, a LinearLayout root with thirty required child views, to
 * typed public fields. The inflate overloads inflate the layout, optionally add it to a parent,
 * and pass the root to bind. bind looks up each child by id in a fixed order and returns an
 * instance only when all are present. The first absent view ends the search and raises
 * NullPointerException naming that field. After construction the fields never change, so one
 * instance stays tied to the view tree it was bound from.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.AutoKeyboardView;

public final class DialogVipCardFillBinding implements ViewBinding {
  /**
   * Set from the view handed to bind, which casts it to LinearLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoKeyboardView autoKeyboardView;

  @NonNull
  public final Spinner dialogVipChangeAfterNumSp;

  @NonNull
  public final ImageView dialogVipChangeBackIv;

  /**
   * Declared as TextView, so an EditText or any other TextView subclass with this id also
   * satisfies the lookup.
   */
  @NonNull
  public final TextView dialogVipChangeBalanceEt;

  @NonNull
  public final TextView dialogVipChangeCardStateTv;

  @NonNull
  public final Button dialogVipChangeCommit;

  @NonNull
  public final LinearLayout dialogVipChangeIntegral;

  @NonNull
  public final TextView dialogVipChangeIntegralTv;

  /**
   * Typed as plain View, so any view class with this id passes the lookup and no cast can fail.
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
  public final TextView dialogVipChangeTitle;

  @NonNull
  public final TextView dialogVipChangeTypeTv;

  @NonNull
  public final TextView dialogVipStrangeAdd100;

  @NonNull
  public final TextView dialogVipStrangeAdd1000;

  @NonNull
  public final TextView dialogVipStrangeAdd200;

  @NonNull
  public final TextView dialogVipStrangeAdd500;

  /**
   * The only RecyclerView here; bind fails with ClassCastException if the view under this id is of
   * another class.
   */
  @NonNull
  public final RecyclerView dialogVipStrangePayTypeRecycle;

  /**
   * Plain View like dialogVipChangeLine1, so its lookup checks only presence, not class.
   */
  @NonNull
  public final View viewTransparent;

  @NonNull
  public final LinearLayout vipFragmentManager1;

  @NonNull
  public final LinearLayout vipFragmentManager2;

  @NonNull
  public final LinearLayout vipFragmentManagerTitle;

  /**
   * Private, called only by bind. Many parameters share a type (sixteen are TextView), so swapping
   * two of them in the call in bind still compiles but wires fields to the wrong views; keep call
   * order, parameter order and field order aligned.
   */
  private DialogVipCardFillBinding(@NonNull LinearLayout rootView,
      @NonNull AutoKeyboardView autoKeyboardView, @NonNull Spinner dialogVipChangeAfterNumSp,
      @NonNull ImageView dialogVipChangeBackIv, @NonNull TextView dialogVipChangeBalanceEt,
      @NonNull TextView dialogVipChangeCardStateTv, @NonNull Button dialogVipChangeCommit,
      @NonNull LinearLayout dialogVipChangeIntegral, @NonNull TextView dialogVipChangeIntegralTv,
      @NonNull View dialogVipChangeLine1, @NonNull LinearLayout dialogVipChangeLossDays,
      @NonNull TextView dialogVipChangeLossDaysTv,
      @NonNull TextView dialogVipChangeNewCardEffectNum, @NonNull LinearLayout dialogVipChangeNewNum,
      @NonNull EditText dialogVipChangeNewNumEt, @NonNull LinearLayout dialogVipChangeNum,
      @NonNull TextView dialogVipChangeNumTv, @NonNull TextView dialogVipChangePayEt,
      @NonNull TextView dialogVipChangePhoneEt, @NonNull LinearLayout dialogVipChangePhoneLay,
      @NonNull TextView dialogVipChangeTitle, @NonNull TextView dialogVipChangeTypeTv,
      @NonNull TextView dialogVipStrangeAdd100, @NonNull TextView dialogVipStrangeAdd1000,
      @NonNull TextView dialogVipStrangeAdd200, @NonNull TextView dialogVipStrangeAdd500,
      @NonNull RecyclerView dialogVipStrangePayTypeRecycle, @NonNull View viewTransparent,
      @NonNull LinearLayout vipFragmentManager1, @NonNull LinearLayout vipFragmentManager2,
      @NonNull LinearLayout vipFragmentManagerTitle) {
    // Each field is assigned once here and is final, so it always refers to the view found during
    // bind.
    this.rootView = rootView;
    this.autoKeyboardView = autoKeyboardView;
    this.dialogVipChangeAfterNumSp = dialogVipChangeAfterNumSp;
    this.dialogVipChangeBackIv = dialogVipChangeBackIv;
    this.dialogVipChangeBalanceEt = dialogVipChangeBalanceEt;
    this.dialogVipChangeCardStateTv = dialogVipChangeCardStateTv;
    this.dialogVipChangeCommit = dialogVipChangeCommit;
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
    this.dialogVipChangeTitle = dialogVipChangeTitle;
    this.dialogVipChangeTypeTv = dialogVipChangeTypeTv;
    this.dialogVipStrangeAdd100 = dialogVipStrangeAdd100;
    this.dialogVipStrangeAdd1000 = dialogVipStrangeAdd1000;
    this.dialogVipStrangeAdd200 = dialogVipStrangeAdd200;
    this.dialogVipStrangeAdd500 = dialogVipStrangeAdd500;
    this.dialogVipStrangePayTypeRecycle = dialogVipStrangePayTypeRecycle;
    this.viewTransparent = viewTransparent;
    this.vipFragmentManager1 = vipFragmentManager1;
    this.vipFragmentManager2 = vipFragmentManager2;
    this.vipFragmentManagerTitle = vipFragmentManagerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns LinearLayout rather than View, so callers get the root's concrete type without a
    // cast.
    return rootView;
  }

  @NonNull
  public static DialogVipCardFillBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is left unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipCardFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false: with true the inflater returns parent, and bind would
    // then cast and search parent instead of this layout's root. Passing parent still lets its
    // layout params apply to the root.
    View root = inflater.inflate(R.layout.dialog_vip_card_fill, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipCardFillBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view is reported by that name.
    int id;
    String missingId;
    missingId: {
      // Lookups follow the order of the id names as strings and stop at the first null. If
      // auto_keyboard_view is missing, none of the other twenty-nine views are looked up.
      id = R.id.auto_keyboard_view;
      missingId = "autoKeyboardView";
      AutoKeyboardView autoKeyboardView = rootView.findViewById(id);
      if (autoKeyboardView == null) {
        break missingId;
      }

      id = R.id.dialog_vip_change_after_num_sp;
      missingId = "dialogVipChangeAfterNumSp";
      // findViewById returns whatever type the assignment asks for, so a view under this id that
      // is not a Spinner throws ClassCastException here rather than a NullPointerException below.
      Spinner dialogVipChangeAfterNumSp = rootView.findViewById(id);
      if (dialogVipChangeAfterNumSp == null) {
        break missingId;
      }

      id = R.id.dialog_vip_change_back_iv;
      missingId = "dialogVipChangeBackIv";
      ImageView dialogVipChangeBackIv = rootView.findViewById(id);
      if (dialogVipChangeBackIv == null) {
        break missingId;
      }

      id = R.id.dialog_vip_change_balance_et;
      missingId = "dialogVipChangeBalanceEt";
      TextView dialogVipChangeBalanceEt = rootView.findViewById(id);
      if (dialogVipChangeBalanceEt == null) {
        break missingId;
      }

      id = R.id.dialog_vip_change_card_state_tv;
      missingId = "dialogVipChangeCardStateTv";
      TextView dialogVipChangeCardStateTv = rootView.findViewById(id);
      if (dialogVipChangeCardStateTv == null) {
        break missingId;
      }

      id = R.id.dialog_vip_change_commit;
      missingId = "dialogVipChangeCommit";
      // A view under this id must be a Button or a subclass of it; any other class fails at this
      // assignment.
      Button dialogVipChangeCommit = rootView.findViewById(id);
      if (dialogVipChangeCommit == null) {
        break missingId;
      }

      id = R.id.dialog_vip_change_integral;
      missingId = "dialogVipChangeIntegral";
      // The several LinearLayout lookups only need a LinearLayout, or a subclass, under each id,
      // whatever it contains.
      LinearLayout dialogVipChangeIntegral = rootView.findViewById(id);
      if (dialogVipChangeIntegral == null) {
        break missingId;
      }

      id = R.id.dialog_vip_change_integral_tv;
      missingId = "dialogVipChangeIntegralTv";
      TextView dialogVipChangeIntegralTv = rootView.findViewById(id);
      if (dialogVipChangeIntegralTv == null) {
        break missingId;
      }

      id = R.id.dialog_vip_change_line_1;
      missingId = "dialogVipChangeLine1";
      View dialogVipChangeLine1 = rootView.findViewById(id);
      if (dialogVipChangeLine1 == null) {
        break missingId;
      }

      id = R.id.dialog_vip_change_loss_days;
      missingId = "dialogVipChangeLossDays";
      LinearLayout dialogVipChangeLossDays = rootView.findViewById(id);
      if (dialogVipChangeLossDays == null) {
        break missingId;
      }

      id = R.id.dialog_vip_change_loss_days_tv;
      missingId = "dialogVipChangeLossDaysTv";
      TextView dialogVipChangeLossDaysTv = rootView.findViewById(id);
      if (dialogVipChangeLossDaysTv == null) {
        break missingId;
      }

      id = R.id.dialog_vip_change_new_card_effect_num;
      missingId = "dialogVipChangeNewCardEffectNum";
      TextView dialogVipChangeNewCardEffectNum = rootView.findViewById(id);
      if (dialogVipChangeNewCardEffectNum == null) {
        break missingId;
      }

      id = R.id.dialog_vip_change_new_num;
      missingId = "dialogVipChangeNewNum";
      LinearLayout dialogVipChangeNewNum = rootView.findViewById(id);
      if (dialogVipChangeNewNum == null) {
        break missingId;
      }

      id = R.id.dialog_vip_change_new_num_et;
      missingId = "dialogVipChangeNewNumEt";
      // Unlike the TextView fields, this one needs an EditText or subclass, so a plain TextView
      // under this id throws ClassCastException.
      EditText dialogVipChangeNewNumEt = rootView.findViewById(id);
      if (dialogVipChangeNewNumEt == null) {
        break missingId;
      }

      id = R.id.dialog_vip_change_num;
      missingId = "dialogVipChangeNum";
      LinearLayout dialogVipChangeNum = rootView.findViewById(id);
      if (dialogVipChangeNum == null) {
        break missingId;
      }

      id = R.id.dialog_vip_change_num_tv;
      missingId = "dialogVipChangeNumTv";
      TextView dialogVipChangeNumTv = rootView.findViewById(id);
      if (dialogVipChangeNumTv == null) {
        break missingId;
      }

      id = R.id.dialog_vip_change_pay_et;
      missingId = "dialogVipChangePayEt";
      TextView dialogVipChangePayEt = rootView.findViewById(id);
      if (dialogVipChangePayEt == null) {
        break missingId;
      }

      id = R.id.dialog_vip_change_phone_et;
      missingId = "dialogVipChangePhoneEt";
      TextView dialogVipChangePhoneEt = rootView.findViewById(id);
      if (dialogVipChangePhoneEt == null) {
        break missingId;
      }

      id = R.id.dialog_vip_change_phone_lay;
      missingId = "dialogVipChangePhoneLay";
      LinearLayout dialogVipChangePhoneLay = rootView.findViewById(id);
      if (dialogVipChangePhoneLay == null) {
        break missingId;
      }

      id = R.id.dialog_vip_change_title;
      missingId = "dialogVipChangeTitle";
      TextView dialogVipChangeTitle = rootView.findViewById(id);
      if (dialogVipChangeTitle == null) {
        break missingId;
      }

      id = R.id.dialog_vip_change_type_tv;
      missingId = "dialogVipChangeTypeTv";
      TextView dialogVipChangeTypeTv = rootView.findViewById(id);
      if (dialogVipChangeTypeTv == null) {
        break missingId;
      }

      // The four add_ lookups run in string order of their ids: "add_100" comes before "add_1000",
      // which comes before "add_200" and then "add_500", because '0' sorts before '_'.
      id = R.id.dialog_vip_strange_add_100;
      missingId = "dialogVipStrangeAdd100";
      TextView dialogVipStrangeAdd100 = rootView.findViewById(id);
      if (dialogVipStrangeAdd100 == null) {
        break missingId;
      }

      id = R.id.dialog_vip_strange_add_1000;
      missingId = "dialogVipStrangeAdd1000";
      TextView dialogVipStrangeAdd1000 = rootView.findViewById(id);
      if (dialogVipStrangeAdd1000 == null) {
        break missingId;
      }

      id = R.id.dialog_vip_strange_add_200;
      missingId = "dialogVipStrangeAdd200";
      TextView dialogVipStrangeAdd200 = rootView.findViewById(id);
      if (dialogVipStrangeAdd200 == null) {
        break missingId;
      }

      id = R.id.dialog_vip_strange_add_500;
      missingId = "dialogVipStrangeAdd500";
      TextView dialogVipStrangeAdd500 = rootView.findViewById(id);
      if (dialogVipStrangeAdd500 == null) {
        break missingId;
      }

      id = R.id.dialog_vip_strange_pay_type_recycle;
      missingId = "dialogVipStrangePayTypeRecycle";
      // If the pay-type list view is absent, missingId is "dialogVipStrangePayTypeRecycle" when
      // the throw runs.
      RecyclerView dialogVipStrangePayTypeRecycle = rootView.findViewById(id);
      if (dialogVipStrangePayTypeRecycle == null) {
        break missingId;
      }

      id = R.id.view_transparent;
      missingId = "viewTransparent";
      View viewTransparent = rootView.findViewById(id);
      if (viewTransparent == null) {
        break missingId;
      }

      id = R.id.vip_fragment_manager_1;
      missingId = "vipFragmentManager1";
      // The three vip_fragment_manager lookups come last; their ids sort after every dialog_ and
      // view_ id.
      LinearLayout vipFragmentManager1 = rootView.findViewById(id);
      if (vipFragmentManager1 == null) {
        break missingId;
      }

      id = R.id.vip_fragment_manager_2;
      missingId = "vipFragmentManager2";
      LinearLayout vipFragmentManager2 = rootView.findViewById(id);
      if (vipFragmentManager2 == null) {
        break missingId;
      }

      id = R.id.vip_fragment_manager_title;
      missingId = "vipFragmentManagerTitle";
      // Last check: if it passes, all thirty children were found and construction can go ahead.
      LinearLayout vipFragmentManagerTitle = rootView.findViewById(id);
      if (vipFragmentManagerTitle == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after every child was found, so a root of
      // another class throws ClassCastException here rather than a missing-view error.
      return new DialogVipCardFillBinding((LinearLayout) rootView, autoKeyboardView,
          dialogVipChangeAfterNumSp, dialogVipChangeBackIv, dialogVipChangeBalanceEt,
          dialogVipChangeCardStateTv, dialogVipChangeCommit, dialogVipChangeIntegral,
          dialogVipChangeIntegralTv, dialogVipChangeLine1, dialogVipChangeLossDays,
          dialogVipChangeLossDaysTv, dialogVipChangeNewCardEffectNum, dialogVipChangeNewNum,
          dialogVipChangeNewNumEt, dialogVipChangeNum, dialogVipChangeNumTv, dialogVipChangePayEt,
          dialogVipChangePhoneEt, dialogVipChangePhoneLay, dialogVipChangeTitle,
          dialogVipChangeTypeTv, dialogVipStrangeAdd100, dialogVipStrangeAdd1000,
          dialogVipStrangeAdd200, dialogVipStrangeAdd500, dialogVipStrangePayTypeRecycle,
          viewTransparent, vipFragmentManager1, vipFragmentManager2, vipFragmentManagerTitle);
    }
    // Reached only through a break; missingId then holds the field name of the first absent view,
    // for example "dialogVipChangeCommit", rather than a numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
