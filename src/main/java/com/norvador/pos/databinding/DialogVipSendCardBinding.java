/*
 * Gives typed, named access to every view of the dialog_vip_send_card layout, so screen code reads
 * fields instead of calling findViewById again and again. A caller either inflates the layout
 * through one of the two inflate overloads, which both end in bind, or hands an already inflated
 * tree straight to bind. bind looks up each required id once under the given root, in a fixed
 * order, and builds an instance only when every lookup succeeds; otherwise it throws and names the
 * first field it could not fill. All fields are final and set once by the private constructor, so
 * an instance always points into the one tree it was bound to and never changes.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.AutoKeyboardView;

/**
 * Instances exist only through bind, directly or through inflate, so every public field is
 * guaranteed non-null for the life of the object; callers may dereference them without checks. The
 * class holds references only: it sets no listeners, adapters or text, so all behaviour is wired
 * up by whoever receives the binding.
 */
public final class DialogVipSendCardBinding implements ViewBinding {
  /**
   * Top view of the bound tree, kept private and exposed through getRoot; bind casts it to
   * LinearLayout, so the layout's outermost element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own AutoKeyboardView widget, so its members are reachable here without a
   * cast; the lookup in bind casts to this class.
   */
  @NonNull
  public final AutoKeyboardView autoKeyboardView;

  @NonNull
  public final CheckBox cbSexFemale;

  @NonNull
  public final CheckBox cbSexMale;

  @NonNull
  public final Spinner dialogAddVipSaleman;

  @NonNull
  public final LinearLayout dialogVipRegisterCardLay;

  @NonNull
  public final LinearLayout dialogVipSendBirthdayLay;

  @NonNull
  public final Spinner dialogVipSendCardAggregation;

  @NonNull
  public final ImageView dialogVipSendCardBackIv;

  /**
   * Declared as TextView even though its name ends in Et, so only TextView members are reachable
   * through this field without a further cast.
   */
  @NonNull
  public final TextView dialogVipSendCardBirthdayEt;

  @NonNull
  public final ImageView dialogVipSendCardBirthdayIv;

  @NonNull
  public final TextView dialogVipSendCardBirthdayTv;

  @NonNull
  public final Button dialogVipSendCardCommit;

  @NonNull
  public final CheckBox dialogVipSendCardContinues;

  @NonNull
  public final RadioButton dialogVipSendCardCrmLeft;

  @NonNull
  public final RadioButton dialogVipSendCardCrmRight;

  @NonNull
  public final RadioGroup dialogVipSendCardCrmTitle;

  @NonNull
  public final Spinner dialogVipSendCardEffectDateSp;

  @NonNull
  public final LinearLayout dialogVipSendCardEffectLay;

  @NonNull
  public final LinearLayout dialogVipSendCardInvoice;

  /**
   * Like the birthday field, this is typed as TextView, not EditText, despite its suffix.
   */
  @NonNull
  public final TextView dialogVipSendCardInvoiceEt;

  @NonNull
  public final Spinner dialogVipSendCardLevelEffectDateSp;

  @NonNull
  public final LinearLayout dialogVipSendCardLevelLay;

  /**
   * Held as a plain View; bind does no cast for it, so any view type under
   * dialog_vip_send_card_line_1 satisfies the lookup.
   */
  @NonNull
  public final View dialogVipSendCardLine1;

  @NonNull
  public final LinearLayout dialogVipSendCardNum;

  /**
   * Declared as EditText despite the Tv suffix, so editing methods are available directly on this
   * field.
   */
  @NonNull
  public final EditText dialogVipSendCardNumTv;

  @NonNull
  public final EditText dialogVipSendCardPayEt;

  @NonNull
  public final LinearLayout dialogVipSendCardPayLay;

  @NonNull
  public final EditText dialogVipSendCardPhoneEt;

  @NonNull
  public final CheckBox dialogVipSendCardSetPass;

  @NonNull
  public final LinearLayout dialogVipSendCardSex;

  @NonNull
  public final TextView dialogVipSendCardStrangeAfterNumTv;

  @NonNull
  public final LinearLayout dialogVipSendCardStrangeLay;

  @NonNull
  public final Button dialogVipSendCardStrangeMemo;

  @NonNull
  public final EditText dialogVipSendCardStrangeNum;

  @NonNull
  public final TextView dialogVipSendCardTitle;

  @NonNull
  public final LinearLayout dialogVipSendCardTypeLay;

  @NonNull
  public final Spinner dialogVipSendCardTypeSp;

  @NonNull
  public final TextView dialogVipStrangeAdd1;

  @NonNull
  public final TextView dialogVipStrangeAdd2;

  @NonNull
  public final TextView dialogVipStrangeAdd3;

  @NonNull
  public final TextView dialogVipStrangeAdd4;

  /**
   * Support-library RecyclerView with no adapter or layout manager set here; the code that owns
   * the binding must supply both before items can show.
   */
  @NonNull
  public final RecyclerView dialogVipStrangePayTypeRecycle;

  @NonNull
  public final EditText etVipName;

  @NonNull
  public final LinearLayout llCrmSendCardRoot;

  @NonNull
  public final LinearLayout llSalemanView;

  @NonNull
  public final TextView sendCardMoney;

  @NonNull
  public final ImageView sendCardNumIv;

  @NonNull
  public final TextView sendCardNumTv;

  @NonNull
  public final TextView tvDepositAmount;

  @NonNull
  public final TextView tvPayAmount;

  @NonNull
  public final TextView tvPayTypeAndClientInfo;

  /**
   * Declared and cast as a LinearLayout, so treat it as a container, not a text view, whatever its
   * prefix suggests.
   */
  @NonNull
  public final LinearLayout tvVipName;

  /**
   * Held as a plain View with no cast in bind, like dialogVipSendCardLine1.
   */
  @NonNull
  public final View viewTransparent;

  /**
   * Private, so bind is the only way in; every argument is stored as given. Many parameters share
   * a type, such as the several Spinners, LinearLayouts and TextViews, so swapping two of them in
   * the call from bind would still compile but leave fields pointing at the wrong views. Keep the
   * order here, in the field list and in bind's call in step.
   */
  private DialogVipSendCardBinding(@NonNull LinearLayout rootView,
      @NonNull AutoKeyboardView autoKeyboardView, @NonNull CheckBox cbSexFemale,
      @NonNull CheckBox cbSexMale, @NonNull Spinner dialogAddVipSaleman,
      @NonNull LinearLayout dialogVipRegisterCardLay, @NonNull LinearLayout dialogVipSendBirthdayLay,
      @NonNull Spinner dialogVipSendCardAggregation, @NonNull ImageView dialogVipSendCardBackIv,
      @NonNull TextView dialogVipSendCardBirthdayEt,
      @NonNull ImageView dialogVipSendCardBirthdayIv,
      @NonNull TextView dialogVipSendCardBirthdayTv, @NonNull Button dialogVipSendCardCommit,
      @NonNull CheckBox dialogVipSendCardContinues,
      @NonNull RadioButton dialogVipSendCardCrmLeft,
      @NonNull RadioButton dialogVipSendCardCrmRight,
      @NonNull RadioGroup dialogVipSendCardCrmTitle,
      @NonNull Spinner dialogVipSendCardEffectDateSp,
      @NonNull LinearLayout dialogVipSendCardEffectLay,
      @NonNull LinearLayout dialogVipSendCardInvoice,
      @NonNull TextView dialogVipSendCardInvoiceEt,
      @NonNull Spinner dialogVipSendCardLevelEffectDateSp,
      @NonNull LinearLayout dialogVipSendCardLevelLay,
      @NonNull View dialogVipSendCardLine1, @NonNull LinearLayout dialogVipSendCardNum,
      @NonNull EditText dialogVipSendCardNumTv, @NonNull EditText dialogVipSendCardPayEt,
      @NonNull LinearLayout dialogVipSendCardPayLay, @NonNull EditText dialogVipSendCardPhoneEt,
      @NonNull CheckBox dialogVipSendCardSetPass, @NonNull LinearLayout dialogVipSendCardSex,
      @NonNull TextView dialogVipSendCardStrangeAfterNumTv,
      @NonNull LinearLayout dialogVipSendCardStrangeLay, @NonNull Button dialogVipSendCardStrangeMemo,
      @NonNull EditText dialogVipSendCardStrangeNum, @NonNull TextView dialogVipSendCardTitle,
      @NonNull LinearLayout dialogVipSendCardTypeLay, @NonNull Spinner dialogVipSendCardTypeSp,
      @NonNull TextView dialogVipStrangeAdd1, @NonNull TextView dialogVipStrangeAdd2,
      @NonNull TextView dialogVipStrangeAdd3, @NonNull TextView dialogVipStrangeAdd4,
      @NonNull RecyclerView dialogVipStrangePayTypeRecycle, @NonNull EditText etVipName,
      @NonNull LinearLayout llCrmSendCardRoot, @NonNull LinearLayout llSalemanView,
      @NonNull TextView sendCardMoney, @NonNull ImageView sendCardNumIv,
      @NonNull TextView sendCardNumTv, @NonNull TextView tvDepositAmount, @NonNull TextView tvPayAmount,
      @NonNull TextView tvPayTypeAndClientInfo, @NonNull LinearLayout tvVipName,
      @NonNull View viewTransparent) {
    // Stores the same root object bind received, not a copy, so getRoot hands back the very view
    // that was inflated or passed in.
    this.rootView = rootView;
    this.autoKeyboardView = autoKeyboardView;
    this.cbSexFemale = cbSexFemale;
    this.cbSexMale = cbSexMale;
    this.dialogAddVipSaleman = dialogAddVipSaleman;
    this.dialogVipRegisterCardLay = dialogVipRegisterCardLay;
    this.dialogVipSendBirthdayLay = dialogVipSendBirthdayLay;
    this.dialogVipSendCardAggregation = dialogVipSendCardAggregation;
    this.dialogVipSendCardBackIv = dialogVipSendCardBackIv;
    this.dialogVipSendCardBirthdayEt = dialogVipSendCardBirthdayEt;
    this.dialogVipSendCardBirthdayIv = dialogVipSendCardBirthdayIv;
    this.dialogVipSendCardBirthdayTv = dialogVipSendCardBirthdayTv;
    this.dialogVipSendCardCommit = dialogVipSendCardCommit;
    this.dialogVipSendCardContinues = dialogVipSendCardContinues;
    this.dialogVipSendCardCrmLeft = dialogVipSendCardCrmLeft;
    this.dialogVipSendCardCrmRight = dialogVipSendCardCrmRight;
    this.dialogVipSendCardCrmTitle = dialogVipSendCardCrmTitle;
    this.dialogVipSendCardEffectDateSp = dialogVipSendCardEffectDateSp;
    this.dialogVipSendCardEffectLay = dialogVipSendCardEffectLay;
    this.dialogVipSendCardInvoice = dialogVipSendCardInvoice;
    this.dialogVipSendCardInvoiceEt = dialogVipSendCardInvoiceEt;
    this.dialogVipSendCardLevelEffectDateSp = dialogVipSendCardLevelEffectDateSp;
    this.dialogVipSendCardLevelLay = dialogVipSendCardLevelLay;
    this.dialogVipSendCardLine1 = dialogVipSendCardLine1;
    this.dialogVipSendCardNum = dialogVipSendCardNum;
    this.dialogVipSendCardNumTv = dialogVipSendCardNumTv;
    this.dialogVipSendCardPayEt = dialogVipSendCardPayEt;
    this.dialogVipSendCardPayLay = dialogVipSendCardPayLay;
    this.dialogVipSendCardPhoneEt = dialogVipSendCardPhoneEt;
    this.dialogVipSendCardSetPass = dialogVipSendCardSetPass;
    this.dialogVipSendCardSex = dialogVipSendCardSex;
    this.dialogVipSendCardStrangeAfterNumTv = dialogVipSendCardStrangeAfterNumTv;
    this.dialogVipSendCardStrangeLay = dialogVipSendCardStrangeLay;
    this.dialogVipSendCardStrangeMemo = dialogVipSendCardStrangeMemo;
    this.dialogVipSendCardStrangeNum = dialogVipSendCardStrangeNum;
    this.dialogVipSendCardTitle = dialogVipSendCardTitle;
    this.dialogVipSendCardTypeLay = dialogVipSendCardTypeLay;
    this.dialogVipSendCardTypeSp = dialogVipSendCardTypeSp;
    this.dialogVipStrangeAdd1 = dialogVipStrangeAdd1;
    this.dialogVipStrangeAdd2 = dialogVipStrangeAdd2;
    this.dialogVipStrangeAdd3 = dialogVipStrangeAdd3;
    this.dialogVipStrangeAdd4 = dialogVipStrangeAdd4;
    this.dialogVipStrangePayTypeRecycle = dialogVipStrangePayTypeRecycle;
    this.etVipName = etVipName;
    this.llCrmSendCardRoot = llCrmSendCardRoot;
    this.llSalemanView = llSalemanView;
    this.sendCardMoney = sendCardMoney;
    this.sendCardNumIv = sendCardNumIv;
    this.sendCardNumTv = sendCardNumTv;
    this.tvDepositAmount = tvDepositAmount;
    this.tvPayAmount = tvPayAmount;
    this.tvPayTypeAndClientInfo = tvPayTypeAndClientInfo;
    this.tvVipName = tvVipName;
    this.viewTransparent = viewTransparent;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, which holds because bind
   * already cast the root before building the instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams from a container; the caller must
   * set them or add the view somewhere that supplies defaults.
   */
  @NonNull
  public static DialogVipSendCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false, so the
    // attach step is skipped and a null parent is never touched.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view. When false, parent may be null or not; if given, it only shapes the root's LayoutParams
   * during inflation.
   */
  @NonNull
  public static DialogVipSendCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the call returns the layout's own root rather than
    // the parent; bind needs that root, and attaching is done by hand on the next lines instead.
    View root = inflater.inflate(R.layout.dialog_vip_send_card, parent, false);
    // Attaching happens before bind, so if bind then throws for a missing view, the half-built
    // tree has already been added to parent and stays there.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run on root, not parent, so views elsewhere in the parent with matching ids are
    // never picked up.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every required id; it need not come from inflate, so
   * views built another way can be bound as long as the ids and types line up. Each findViewById
   * call searches rootView and its descendants and returns the first match, so with duplicate ids
   * the earliest view in traversal order wins.
   */
  @NonNull
  public static DialogVipSendCardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its field name.
    String missingId;
    // Labelled block: any break jumps straight past the final return to the throw after the block.
    // missingId is assigned before each lookup, so at a break it always holds the current field's
    // name. For example, if cb_sex_male is absent, the first two lookups pass, missingId becomes
    // "cbSexMale", the null check breaks, and the message reads "Missing required view with ID:
    // cbSexMale". The message gives the Java field name, not the resource id name.
    missingId: {
      missingId = "autoKeyboardView";
      // The cast runs before the null check. A view that exists under this id but is of another
      // type throws ClassCastException here, not the NullPointerException the missing-view path
      // uses; a null result casts without error and reaches the check.
      AutoKeyboardView autoKeyboardView = (AutoKeyboardView) rootView.findViewById(R.id.auto_keyboard_view);
      if (autoKeyboardView == null) {
        break missingId;
      }

      missingId = "cbSexFemale";
      CheckBox cbSexFemale = (CheckBox) rootView.findViewById(R.id.cb_sex_female);
      if (cbSexFemale == null) {
        break missingId;
      }

      missingId = "cbSexMale";
      CheckBox cbSexMale = (CheckBox) rootView.findViewById(R.id.cb_sex_male);
      if (cbSexMale == null) {
        break missingId;
      }

      missingId = "dialogAddVipSaleman";
      Spinner dialogAddVipSaleman = (Spinner) rootView.findViewById(R.id.dialog_add_vip_saleman);
      if (dialogAddVipSaleman == null) {
        break missingId;
      }

      missingId = "dialogVipRegisterCardLay";
      // LinearLayout casts like this one need the matching layout element to be a LinearLayout or
      // a subclass of it; a different ViewGroup under the same id fails the cast.
      LinearLayout dialogVipRegisterCardLay = (LinearLayout) rootView.findViewById(R.id.dialog_vip_register_card_lay);
      if (dialogVipRegisterCardLay == null) {
        break missingId;
      }

      missingId = "dialogVipSendBirthdayLay";
      LinearLayout dialogVipSendBirthdayLay = (LinearLayout) rootView.findViewById(R.id.dialog_vip_send_birthday_lay);
      if (dialogVipSendBirthdayLay == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardAggregation";
      Spinner dialogVipSendCardAggregation = (Spinner) rootView.findViewById(R.id.dialog_vip_send_card_aggregation);
      if (dialogVipSendCardAggregation == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardBackIv";
      ImageView dialogVipSendCardBackIv = (ImageView) rootView.findViewById(R.id.dialog_vip_send_card_back_iv);
      if (dialogVipSendCardBackIv == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardBirthdayEt";
      TextView dialogVipSendCardBirthdayEt = (TextView) rootView.findViewById(R.id.dialog_vip_send_card_birthday_et);
      if (dialogVipSendCardBirthdayEt == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardBirthdayIv";
      ImageView dialogVipSendCardBirthdayIv = (ImageView) rootView.findViewById(R.id.dialog_vip_send_card_birthday_iv);
      if (dialogVipSendCardBirthdayIv == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardBirthdayTv";
      TextView dialogVipSendCardBirthdayTv = (TextView) rootView.findViewById(R.id.dialog_vip_send_card_birthday_tv);
      if (dialogVipSendCardBirthdayTv == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardCommit";
      Button dialogVipSendCardCommit = (Button) rootView.findViewById(R.id.dialog_vip_send_card_commit);
      if (dialogVipSendCardCommit == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardContinues";
      CheckBox dialogVipSendCardContinues = (CheckBox) rootView.findViewById(R.id.dialog_vip_send_card_continues);
      if (dialogVipSendCardContinues == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardCrmLeft";
      // The two radio buttons are looked up before their RadioGroup. Order matters only for which
      // name is reported when several views are missing, since the first gap stops the search.
      RadioButton dialogVipSendCardCrmLeft = (RadioButton) rootView.findViewById(R.id.dialog_vip_send_card_crm_left);
      if (dialogVipSendCardCrmLeft == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardCrmRight";
      RadioButton dialogVipSendCardCrmRight = (RadioButton) rootView.findViewById(R.id.dialog_vip_send_card_crm_right);
      if (dialogVipSendCardCrmRight == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardCrmTitle";
      RadioGroup dialogVipSendCardCrmTitle = (RadioGroup) rootView.findViewById(R.id.dialog_vip_send_card_crm_title);
      if (dialogVipSendCardCrmTitle == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardEffectDateSp";
      Spinner dialogVipSendCardEffectDateSp = (Spinner) rootView.findViewById(R.id.dialog_vip_send_card_effect_date_sp);
      if (dialogVipSendCardEffectDateSp == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardEffectLay";
      LinearLayout dialogVipSendCardEffectLay = (LinearLayout) rootView.findViewById(R.id.dialog_vip_send_card_effect_lay);
      if (dialogVipSendCardEffectLay == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardInvoice";
      LinearLayout dialogVipSendCardInvoice = (LinearLayout) rootView.findViewById(R.id.dialog_vip_send_card_invoice);
      if (dialogVipSendCardInvoice == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardInvoiceEt";
      TextView dialogVipSendCardInvoiceEt = (TextView) rootView.findViewById(R.id.dialog_vip_send_card_invoice_et);
      if (dialogVipSendCardInvoiceEt == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardLevelEffectDateSp";
      Spinner dialogVipSendCardLevelEffectDateSp = (Spinner) rootView.findViewById(R.id.dialog_vip_send_card_level_effect_date_sp);
      if (dialogVipSendCardLevelEffectDateSp == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardLevelLay";
      LinearLayout dialogVipSendCardLevelLay = (LinearLayout) rootView.findViewById(R.id.dialog_vip_send_card_level_lay);
      if (dialogVipSendCardLevelLay == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardLine1";
      // No cast, because the field is a plain View; only a missing id can fail this step.
      View dialogVipSendCardLine1 = rootView.findViewById(R.id.dialog_vip_send_card_line_1);
      if (dialogVipSendCardLine1 == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardNum";
      LinearLayout dialogVipSendCardNum = (LinearLayout) rootView.findViewById(R.id.dialog_vip_send_card_num);
      if (dialogVipSendCardNum == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardNumTv";
      // Cast to EditText, matching the field type, so a plain TextView under this id fails with
      // ClassCastException.
      EditText dialogVipSendCardNumTv = (EditText) rootView.findViewById(R.id.dialog_vip_send_card_num_tv);
      if (dialogVipSendCardNumTv == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardPayEt";
      EditText dialogVipSendCardPayEt = (EditText) rootView.findViewById(R.id.dialog_vip_send_card_pay_et);
      if (dialogVipSendCardPayEt == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardPayLay";
      LinearLayout dialogVipSendCardPayLay = (LinearLayout) rootView.findViewById(R.id.dialog_vip_send_card_pay_lay);
      if (dialogVipSendCardPayLay == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardPhoneEt";
      EditText dialogVipSendCardPhoneEt = (EditText) rootView.findViewById(R.id.dialog_vip_send_card_phone_et);
      if (dialogVipSendCardPhoneEt == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardSetPass";
      CheckBox dialogVipSendCardSetPass = (CheckBox) rootView.findViewById(R.id.dialog_vip_send_card_set_pass);
      if (dialogVipSendCardSetPass == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardSex";
      LinearLayout dialogVipSendCardSex = (LinearLayout) rootView.findViewById(R.id.dialog_vip_send_card_sex);
      if (dialogVipSendCardSex == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardStrangeAfterNumTv";
      TextView dialogVipSendCardStrangeAfterNumTv = (TextView) rootView.findViewById(R.id.dialog_vip_send_card_strange_after_num_tv);
      if (dialogVipSendCardStrangeAfterNumTv == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardStrangeLay";
      LinearLayout dialogVipSendCardStrangeLay = (LinearLayout) rootView.findViewById(R.id.dialog_vip_send_card_strange_lay);
      if (dialogVipSendCardStrangeLay == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardStrangeMemo";
      Button dialogVipSendCardStrangeMemo = (Button) rootView.findViewById(R.id.dialog_vip_send_card_strange_memo);
      if (dialogVipSendCardStrangeMemo == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardStrangeNum";
      EditText dialogVipSendCardStrangeNum = (EditText) rootView.findViewById(R.id.dialog_vip_send_card_strange_num);
      if (dialogVipSendCardStrangeNum == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardTitle";
      TextView dialogVipSendCardTitle = (TextView) rootView.findViewById(R.id.dialog_vip_send_card_title);
      if (dialogVipSendCardTitle == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardTypeLay";
      LinearLayout dialogVipSendCardTypeLay = (LinearLayout) rootView.findViewById(R.id.dialog_vip_send_card_type_lay);
      if (dialogVipSendCardTypeLay == null) {
        break missingId;
      }

      missingId = "dialogVipSendCardTypeSp";
      Spinner dialogVipSendCardTypeSp = (Spinner) rootView.findViewById(R.id.dialog_vip_send_card_type_sp);
      if (dialogVipSendCardTypeSp == null) {
        break missingId;
      }

      missingId = "dialogVipStrangeAdd1";
      TextView dialogVipStrangeAdd1 = (TextView) rootView.findViewById(R.id.dialog_vip_strange_add_1);
      if (dialogVipStrangeAdd1 == null) {
        break missingId;
      }

      missingId = "dialogVipStrangeAdd2";
      TextView dialogVipStrangeAdd2 = (TextView) rootView.findViewById(R.id.dialog_vip_strange_add_2);
      if (dialogVipStrangeAdd2 == null) {
        break missingId;
      }

      missingId = "dialogVipStrangeAdd3";
      TextView dialogVipStrangeAdd3 = (TextView) rootView.findViewById(R.id.dialog_vip_strange_add_3);
      if (dialogVipStrangeAdd3 == null) {
        break missingId;
      }

      missingId = "dialogVipStrangeAdd4";
      TextView dialogVipStrangeAdd4 = (TextView) rootView.findViewById(R.id.dialog_vip_strange_add_4);
      if (dialogVipStrangeAdd4 == null) {
        break missingId;
      }

      missingId = "dialogVipStrangePayTypeRecycle";
      // Cast to the support-library RecyclerView class, so the layout must use that same class; a
      // RecyclerView from another package under this id fails the cast.
      RecyclerView dialogVipStrangePayTypeRecycle = (RecyclerView) rootView.findViewById(R.id.dialog_vip_strange_pay_type_recycle);
      if (dialogVipStrangePayTypeRecycle == null) {
        break missingId;
      }

      missingId = "etVipName";
      EditText etVipName = (EditText) rootView.findViewById(R.id.et_vip_name);
      if (etVipName == null) {
        break missingId;
      }

      missingId = "llCrmSendCardRoot";
      LinearLayout llCrmSendCardRoot = (LinearLayout) rootView.findViewById(R.id.ll_crm_send_card_root);
      if (llCrmSendCardRoot == null) {
        break missingId;
      }

      missingId = "llSalemanView";
      LinearLayout llSalemanView = (LinearLayout) rootView.findViewById(R.id.ll_saleman_view);
      if (llSalemanView == null) {
        break missingId;
      }

      missingId = "sendCardMoney";
      TextView sendCardMoney = (TextView) rootView.findViewById(R.id.send_card_money);
      if (sendCardMoney == null) {
        break missingId;
      }

      missingId = "sendCardNumIv";
      ImageView sendCardNumIv = (ImageView) rootView.findViewById(R.id.send_card_num_iv);
      if (sendCardNumIv == null) {
        break missingId;
      }

      missingId = "sendCardNumTv";
      TextView sendCardNumTv = (TextView) rootView.findViewById(R.id.send_card_num_tv);
      if (sendCardNumTv == null) {
        break missingId;
      }

      missingId = "tvDepositAmount";
      TextView tvDepositAmount = (TextView) rootView.findViewById(R.id.tv_deposit_amount);
      if (tvDepositAmount == null) {
        break missingId;
      }

      missingId = "tvPayAmount";
      TextView tvPayAmount = (TextView) rootView.findViewById(R.id.tv_pay_amount);
      if (tvPayAmount == null) {
        break missingId;
      }

      missingId = "tvPayTypeAndClientInfo";
      TextView tvPayTypeAndClientInfo = (TextView) rootView.findViewById(R.id.tv_pay_type_and_client_info);
      if (tvPayTypeAndClientInfo == null) {
        break missingId;
      }

      missingId = "tvVipName";
      // Cast to LinearLayout although the name starts with tv; the layout element must be a
      // LinearLayout for the lookup to pass.
      LinearLayout tvVipName = (LinearLayout) rootView.findViewById(R.id.tv_vip_name);
      if (tvVipName == null) {
        break missingId;
      }

      missingId = "viewTransparent";
      // Last lookup. Reaching the code after it means all fifty-three required views were found,
      // and missingId is no longer read.
      View viewTransparent = rootView.findViewById(R.id.view_transparent);
      if (viewTransparent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup has passed. A root of
      // another type that still holds all ids therefore throws ClassCastException at this point,
      // not the missing-view NullPointerException. Arguments follow the constructor's parameter
      // order exactly.
      return new DialogVipSendCardBinding((LinearLayout) rootView, autoKeyboardView, cbSexFemale,
          cbSexMale, dialogAddVipSaleman, dialogVipRegisterCardLay, dialogVipSendBirthdayLay,
          dialogVipSendCardAggregation, dialogVipSendCardBackIv, dialogVipSendCardBirthdayEt,
          dialogVipSendCardBirthdayIv, dialogVipSendCardBirthdayTv, dialogVipSendCardCommit,
          dialogVipSendCardContinues, dialogVipSendCardCrmLeft, dialogVipSendCardCrmRight,
          dialogVipSendCardCrmTitle, dialogVipSendCardEffectDateSp, dialogVipSendCardEffectLay,
          dialogVipSendCardInvoice, dialogVipSendCardInvoiceEt, dialogVipSendCardLevelEffectDateSp,
          dialogVipSendCardLevelLay, dialogVipSendCardLine1, dialogVipSendCardNum,
          dialogVipSendCardNumTv, dialogVipSendCardPayEt, dialogVipSendCardPayLay,
          dialogVipSendCardPhoneEt, dialogVipSendCardSetPass, dialogVipSendCardSex,
          dialogVipSendCardStrangeAfterNumTv, dialogVipSendCardStrangeLay,
          dialogVipSendCardStrangeMemo, dialogVipSendCardStrangeNum, dialogVipSendCardTitle,
          dialogVipSendCardTypeLay, dialogVipSendCardTypeSp, dialogVipStrangeAdd1,
          dialogVipStrangeAdd2, dialogVipStrangeAdd3, dialogVipStrangeAdd4,
          dialogVipStrangePayTypeRecycle, etVipName, llCrmSendCardRoot, llSalemanView,
          sendCardMoney, sendCardNumIv, sendCardNumTv, tvDepositAmount, tvPayAmount,
          tvPayTypeAndClientInfo, tvVipName, viewTransparent);
    }
    // Reached only through a break, so missingId is never null here and concat cannot fail.
    // NullPointerException is thrown on purpose so callers see a required-view error; nothing in
    // this method catches it, and it passes on to inflate's caller when bind runs from there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
