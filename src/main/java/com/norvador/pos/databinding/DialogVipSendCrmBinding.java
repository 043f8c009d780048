/*
 * Binds the dialog_vip_send_crm layout to typed references, so a caller works with its twenty-nine
 * child views through final fields. These include spinners, check boxes, text fields, a
 * RecyclerView and an AutoKeyboardView. Either inflate overload ends in bind, which also accepts a
 * root the caller inflated itself. bind resolves each child by resource id in a fixed order and
 * constructs the object only when every one is present; otherwise it throws, naming the first
 * absent field. A single missing id therefore makes the whole binding fail at runtime rather than
 * leaving one field null.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.AutoKeyboardView;

/**
 * Every public field is final and set once by the private constructor, which only bind calls, and
 * only after each lookup has returned non-null. Callers can therefore use any field without a null
 * check.
 */
public final class DialogVipSendCrmBinding implements ViewBinding {
  /**
   * Always the view passed to bind, cast to LinearLayout; getRoot returns this same reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoKeyboardView autoKeyboardView;

  @NonNull
  public final Spinner dialogRegisterVipSaleman;

  /**
   * The ids held as LinearLayout here and in the fields below (the _lay ones,
   * dialogVipSendCardInvoice, dialogVipSendCardSex, dialogVipSendCardUserName, llCrmRegiestRoot)
   * must stay LinearLayout elements in the layout. Any other type makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final LinearLayout dialogVipSendBirthdayLay;

  @NonNull
  public final Spinner dialogVipSendCardAggregation;

  @NonNull
  public final EditText dialogVipSendCardBirthdayEt;

  @NonNull
  public final ImageView dialogVipSendCardBirthdayIv;

  @NonNull
  public final TextView dialogVipSendCardBirthdayTv;

  @NonNull
  public final CheckBox dialogVipSendCardContinues;

  @NonNull
  public final Spinner dialogVipSendCardEffectDateSp;

  @NonNull
  public final LinearLayout dialogVipSendCardEffectLay;

  @NonNull
  public final LinearLayout dialogVipSendCardInvoice;

  /**
   * Declared as TextView, so any TextView subclass at this id binds, whereas
   * dialogVipSendCardBirthdayEt above requires an EditText; callers needing EditText-only methods
   * here must cast.
   */
  @NonNull
  public final TextView dialogVipSendCardInvoiceEt;

  @NonNull
  public final Spinner dialogVipSendCardLevelEffectDateSp;

  @NonNull
  public final LinearLayout dialogVipSendCardLevelLay;

  /**
   * Held as a plain View, so any element type carrying this id binds without a cast failure.
   */
  @NonNull
  public final View dialogVipSendCardLine1;

  @NonNull
  public final TextView dialogVipSendCardPhoneEt;

  @NonNull
  public final LinearLayout dialogVipSendCardPhoneLay;

  @NonNull
  public final CheckBox dialogVipSendCardSetPass;

  @NonNull
  public final LinearLayout dialogVipSendCardSex;

  @NonNull
  public final TextView dialogVipSendCardStrangeAfterNumTv;

  @NonNull
  public final TextView dialogVipSendCardTitle;

  @NonNull
  public final LinearLayout dialogVipSendCardUserName;

  @NonNull
  public final TextView dialogVipSendCardUserNameEt;

  @NonNull
  public final RecyclerView dialogVipStrangePayTypeRecycle;

  /**
   * The view at this id must be a CheckBox or a subclass of it, or the assignment in bind throws
   * ClassCastException; the same holds for fragmentVipDetailRadiobutton2.
   */
  @NonNull
  public final CheckBox fragmentVipDetailRadiobutton1;

  @NonNull
  public final CheckBox fragmentVipDetailRadiobutton2;

  /**
   * findViewById checks the view it is called on before its descendants. If the layout's root
   * carried ll_crm_regiest_root, this field and rootView would be the same object.
   */
  @NonNull
  public final LinearLayout llCrmRegiestRoot;

  @NonNull
  public final TextView sendCardMoney;

  @NonNull
  public final View viewTransparent;

  /**
   * The parameter order must match the argument order in bind's return. Many parameters share a
   * type, so swapping two TextView or LinearLayout arguments still compiles but wires views to the
   * wrong fields.
   */
  private DialogVipSendCrmBinding(@NonNull LinearLayout rootView,
      @NonNull AutoKeyboardView autoKeyboardView, @NonNull Spinner dialogRegisterVipSaleman,
      @NonNull LinearLayout dialogVipSendBirthdayLay,
      @NonNull Spinner dialogVipSendCardAggregation, @NonNull EditText dialogVipSendCardBirthdayEt,
      @NonNull ImageView dialogVipSendCardBirthdayIv, @NonNull TextView dialogVipSendCardBirthdayTv,
      @NonNull CheckBox dialogVipSendCardContinues, @NonNull Spinner dialogVipSendCardEffectDateSp,
      @NonNull LinearLayout dialogVipSendCardEffectLay,
      @NonNull LinearLayout dialogVipSendCardInvoice, @NonNull TextView dialogVipSendCardInvoiceEt,
      @NonNull Spinner dialogVipSendCardLevelEffectDateSp,
      @NonNull LinearLayout dialogVipSendCardLevelLay, @NonNull View dialogVipSendCardLine1,
      @NonNull TextView dialogVipSendCardPhoneEt, @NonNull LinearLayout dialogVipSendCardPhoneLay,
      @NonNull CheckBox dialogVipSendCardSetPass, @NonNull LinearLayout dialogVipSendCardSex,
      @NonNull TextView dialogVipSendCardStrangeAfterNumTv, @NonNull TextView dialogVipSendCardTitle,
      @NonNull LinearLayout dialogVipSendCardUserName,
      @NonNull TextView dialogVipSendCardUserNameEt,
      @NonNull RecyclerView dialogVipStrangePayTypeRecycle,
      @NonNull CheckBox fragmentVipDetailRadiobutton1,
      @NonNull CheckBox fragmentVipDetailRadiobutton2, @NonNull LinearLayout llCrmRegiestRoot,
      @NonNull TextView sendCardMoney, @NonNull View viewTransparent) {
    this.rootView = rootView;
    this.autoKeyboardView = autoKeyboardView;
    this.dialogRegisterVipSaleman = dialogRegisterVipSaleman;
    this.dialogVipSendBirthdayLay = dialogVipSendBirthdayLay;
    this.dialogVipSendCardAggregation = dialogVipSendCardAggregation;
    this.dialogVipSendCardBirthdayEt = dialogVipSendCardBirthdayEt;
    this.dialogVipSendCardBirthdayIv = dialogVipSendCardBirthdayIv;
    this.dialogVipSendCardBirthdayTv = dialogVipSendCardBirthdayTv;
    this.dialogVipSendCardContinues = dialogVipSendCardContinues;
    this.dialogVipSendCardEffectDateSp = dialogVipSendCardEffectDateSp;
    this.dialogVipSendCardEffectLay = dialogVipSendCardEffectLay;
    this.dialogVipSendCardInvoice = dialogVipSendCardInvoice;
    this.dialogVipSendCardInvoiceEt = dialogVipSendCardInvoiceEt;
    this.dialogVipSendCardLevelEffectDateSp = dialogVipSendCardLevelEffectDateSp;
    this.dialogVipSendCardLevelLay = dialogVipSendCardLevelLay;
    this.dialogVipSendCardLine1 = dialogVipSendCardLine1;
    this.dialogVipSendCardPhoneEt = dialogVipSendCardPhoneEt;
    this.dialogVipSendCardPhoneLay = dialogVipSendCardPhoneLay;
    this.dialogVipSendCardSetPass = dialogVipSendCardSetPass;
    this.dialogVipSendCardSex = dialogVipSendCardSex;
    this.dialogVipSendCardStrangeAfterNumTv = dialogVipSendCardStrangeAfterNumTv;
    this.dialogVipSendCardTitle = dialogVipSendCardTitle;
    this.dialogVipSendCardUserName = dialogVipSendCardUserName;
    this.dialogVipSendCardUserNameEt = dialogVipSendCardUserNameEt;
    this.dialogVipStrangePayTypeRecycle = dialogVipStrangePayTypeRecycle;
    this.fragmentVipDetailRadiobutton1 = fragmentVipDetailRadiobutton1;
    this.fragmentVipDetailRadiobutton2 = fragmentVipDetailRadiobutton2;
    this.llCrmRegiestRoot = llCrmRegiestRoot;
    this.sendCardMoney = sendCardMoney;
    this.viewTransparent = viewTransparent;
  }

  /**
   * Returns the LinearLayout bind received; after inflate with attachToParent false, this is the
   * view the caller must attach or set as content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means no LayoutParams are generated for the root, and attaching it is left to
   * the caller.
   */
  @NonNull
  public static DialogVipSendCrmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipSendCrmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout attributes resolve against it. Attaching stays
    // false because LayoutInflater would otherwise return the parent, not the root that bind must
    // receive.
    View root = inflater.inflate(R.layout.dialog_vip_send_crm, parent, false);
    // A true attachToParent requires a non-null parent; with null, addView throws
    // NullPointerException and no binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipSendCrmBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its field name.
    int id;
    String missingField;
    // The block's only normal exit is the return at its end, so falling through to the throw
    // happens only via break, always after missingField has been set.
    missingId: {
      // This order decides which field is reported when several are absent. For example, if both
      // auto_keyboard_view and view_transparent are missing, the message names autoKeyboardView,
      // because the lookup stops at the first gap.
      id = R.id.auto_keyboard_view;
      // findViewById searches rootView and its descendants. If the view found is not an
      // AutoKeyboardView, the implicit cast throws ClassCastException before the null check.
      AutoKeyboardView autoKeyboardView = rootView.findViewById(id);
      if (autoKeyboardView == null) {
        missingField = "autoKeyboardView";
        break missingId;
      }

      id = R.id.dialog_register_vip_saleman;
      Spinner dialogRegisterVipSaleman = rootView.findViewById(id);
      if (dialogRegisterVipSaleman == null) {
        missingField = "dialogRegisterVipSaleman";
        break missingId;
      }

      id = R.id.dialog_vip_send_birthday_lay;
      LinearLayout dialogVipSendBirthdayLay = rootView.findViewById(id);
      if (dialogVipSendBirthdayLay == null) {
        missingField = "dialogVipSendBirthdayLay";
        break missingId;
      }

      id = R.id.dialog_vip_send_card_aggregation;
      Spinner dialogVipSendCardAggregation = rootView.findViewById(id);
      if (dialogVipSendCardAggregation == null) {
        missingField = "dialogVipSendCardAggregation";
        break missingId;
      }

      id = R.id.dialog_vip_send_card_birthday_et;
      EditText dialogVipSendCardBirthdayEt = rootView.findViewById(id);
      if (dialogVipSendCardBirthdayEt == null) {
        missingField = "dialogVipSendCardBirthdayEt";
        break missingId;
      }

      id = R.id.dialog_vip_send_card_birthday_iv;
      ImageView dialogVipSendCardBirthdayIv = rootView.findViewById(id);
      if (dialogVipSendCardBirthdayIv == null) {
        missingField = "dialogVipSendCardBirthdayIv";
        break missingId;
      }

      id = R.id.dialog_vip_send_card_birthday_tv;
      TextView dialogVipSendCardBirthdayTv = rootView.findViewById(id);
      if (dialogVipSendCardBirthdayTv == null) {
        missingField = "dialogVipSendCardBirthdayTv";
        break missingId;
      }

      id = R.id.dialog_vip_send_card_continues;
      CheckBox dialogVipSendCardContinues = rootView.findViewById(id);
      if (dialogVipSendCardContinues == null) {
        missingField = "dialogVipSendCardContinues";
        break missingId;
      }

      id = R.id.dialog_vip_send_card_effect_date_sp;
      Spinner dialogVipSendCardEffectDateSp = rootView.findViewById(id);
      if (dialogVipSendCardEffectDateSp == null) {
        missingField = "dialogVipSendCardEffectDateSp";
        break missingId;
      }

      id = R.id.dialog_vip_send_card_effect_lay;
      LinearLayout dialogVipSendCardEffectLay = rootView.findViewById(id);
      if (dialogVipSendCardEffectLay == null) {
        missingField = "dialogVipSendCardEffectLay";
        break missingId;
      }

      id = R.id.dialog_vip_send_card_invoice;
      LinearLayout dialogVipSendCardInvoice = rootView.findViewById(id);
      if (dialogVipSendCardInvoice == null) {
        missingField = "dialogVipSendCardInvoice";
        break missingId;
      }

      id = R.id.dialog_vip_send_card_invoice_et;
      TextView dialogVipSendCardInvoiceEt = rootView.findViewById(id);
      if (dialogVipSendCardInvoiceEt == null) {
        missingField = "dialogVipSendCardInvoiceEt";
        break missingId;
      }

      id = R.id.dialog_vip_send_card_level_effect_date_sp;
      Spinner dialogVipSendCardLevelEffectDateSp = rootView.findViewById(id);
      if (dialogVipSendCardLevelEffectDateSp == null) {
        missingField = "dialogVipSendCardLevelEffectDateSp";
        break missingId;
      }

      id = R.id.dialog_vip_send_card_level_lay;
      LinearLayout dialogVipSendCardLevelLay = rootView.findViewById(id);
      if (dialogVipSendCardLevelLay == null) {
        missingField = "dialogVipSendCardLevelLay";
        break missingId;
      }

      id = R.id.dialog_vip_send_card_line_1;
      View dialogVipSendCardLine1 = rootView.findViewById(id);
      if (dialogVipSendCardLine1 == null) {
        missingField = "dialogVipSendCardLine1";
        break missingId;
      }

      id = R.id.dialog_vip_send_card_phone_et;
      TextView dialogVipSendCardPhoneEt = rootView.findViewById(id);
      if (dialogVipSendCardPhoneEt == null) {
        missingField = "dialogVipSendCardPhoneEt";
        break missingId;
      }

      id = R.id.dialog_vip_send_card_phone_lay;
      LinearLayout dialogVipSendCardPhoneLay = rootView.findViewById(id);
      if (dialogVipSendCardPhoneLay == null) {
        missingField = "dialogVipSendCardPhoneLay";
        break missingId;
      }

      id = R.id.dialog_vip_send_card_set_pass;
      CheckBox dialogVipSendCardSetPass = rootView.findViewById(id);
      if (dialogVipSendCardSetPass == null) {
        missingField = "dialogVipSendCardSetPass";
        break missingId;
      }

      id = R.id.dialog_vip_send_card_sex;
      LinearLayout dialogVipSendCardSex = rootView.findViewById(id);
      if (dialogVipSendCardSex == null) {
        missingField = "dialogVipSendCardSex";
        break missingId;
      }

      id = R.id.dialog_vip_send_card_strange_after_num_tv;
      TextView dialogVipSendCardStrangeAfterNumTv = rootView.findViewById(id);
      if (dialogVipSendCardStrangeAfterNumTv == null) {
        missingField = "dialogVipSendCardStrangeAfterNumTv";
        break missingId;
      }

      id = R.id.dialog_vip_send_card_title;
      TextView dialogVipSendCardTitle = rootView.findViewById(id);
      if (dialogVipSendCardTitle == null) {
        missingField = "dialogVipSendCardTitle";
        break missingId;
      }

      id = R.id.dialog_vip_send_card_user_name;
      LinearLayout dialogVipSendCardUserName = rootView.findViewById(id);
      if (dialogVipSendCardUserName == null) {
        missingField = "dialogVipSendCardUserName";
        break missingId;
      }

      id = R.id.dialog_vip_send_card_user_name_et;
      TextView dialogVipSendCardUserNameEt = rootView.findViewById(id);
      if (dialogVipSendCardUserNameEt == null) {
        missingField = "dialogVipSendCardUserNameEt";
        break missingId;
      }

      // The element must be the android.support.v7.widget RecyclerView or a subclass of it; a
      // RecyclerView from any other package fails the cast here.
      id = R.id.dialog_vip_strange_pay_type_recycle;
      RecyclerView dialogVipStrangePayTypeRecycle = rootView.findViewById(id);
      if (dialogVipStrangePayTypeRecycle == null) {
        missingField = "dialogVipStrangePayTypeRecycle";
        break missingId;
      }

      id = R.id.fragment_vip_detail_radiobutton_1;
      CheckBox fragmentVipDetailRadiobutton1 = rootView.findViewById(id);
      if (fragmentVipDetailRadiobutton1 == null) {
        missingField = "fragmentVipDetailRadiobutton1";
        break missingId;
      }

      id = R.id.fragment_vip_detail_radiobutton_2;
      CheckBox fragmentVipDetailRadiobutton2 = rootView.findViewById(id);
      if (fragmentVipDetailRadiobutton2 == null) {
        missingField = "fragmentVipDetailRadiobutton2";
        break missingId;
      }

      id = R.id.ll_crm_regiest_root;
      LinearLayout llCrmRegiestRoot = rootView.findViewById(id);
      if (llCrmRegiestRoot == null) {
        missingField = "llCrmRegiestRoot";
        break missingId;
      }

      id = R.id.send_card_money;
      TextView sendCardMoney = rootView.findViewById(id);
      if (sendCardMoney == null) {
        missingField = "sendCardMoney";
        break missingId;
      }

      id = R.id.view_transparent;
      View viewTransparent = rootView.findViewById(id);
      if (viewTransparent == null) {
        missingField = "viewTransparent";
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, so a different root type
      // throws ClassCastException even after all twenty-nine lookups succeed.
      return new DialogVipSendCrmBinding((LinearLayout) rootView, autoKeyboardView,
          dialogRegisterVipSaleman, dialogVipSendBirthdayLay, dialogVipSendCardAggregation,
          dialogVipSendCardBirthdayEt, dialogVipSendCardBirthdayIv, dialogVipSendCardBirthdayTv,
          dialogVipSendCardContinues, dialogVipSendCardEffectDateSp, dialogVipSendCardEffectLay,
          dialogVipSendCardInvoice, dialogVipSendCardInvoiceEt, dialogVipSendCardLevelEffectDateSp,
          dialogVipSendCardLevelLay, dialogVipSendCardLine1, dialogVipSendCardPhoneEt,
          dialogVipSendCardPhoneLay, dialogVipSendCardSetPass, dialogVipSendCardSex,
          dialogVipSendCardStrangeAfterNumTv, dialogVipSendCardTitle, dialogVipSendCardUserName,
          dialogVipSendCardUserNameEt, dialogVipStrangePayTypeRecycle, fragmentVipDetailRadiobutton1,
          fragmentVipDetailRadiobutton2, llCrmRegiestRoot, sendCardMoney, viewTransparent);
    }
    // Reached only by a break above. For example, when send_card_money alone is absent, the
    // twenty-seven earlier lookups succeed and the message is "Missing required view with ID:
    // sendCardMoney"; view_transparent is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
