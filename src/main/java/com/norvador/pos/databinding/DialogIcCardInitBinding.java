/*
 * Binds the dialog_ic_card_init layout, rooted in a LinearLayout, and exposes twenty-one of its
 * views as typed final fields: buttons, edit texts, spinners, check boxes, radio buttons, an
 * image, a text view and several container layouts. Callers create a binding through an inflate
 * overload, which inflates the layout and delegates to bind, or they call bind directly on an
 * existing tree. bind checks every view in field order before the private constructor runs, so no
 * binding exists with a missing view. Callers then read and wire the widgets through the fields,
 * and getRoot supplies the view to show.
 */
package com.norvador.pos.databinding;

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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class DialogIcCardInitBinding implements ViewBinding {
  /**
   * The LinearLayout root is held privately and returned by getRoot, and it is the same view that
   * bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogIcCardInitCancelBt;

  @NonNull
  public final EditText dialogIcCardInitCardNumEt;

  /**
   * This field, dialogIcCardInitCheckLay, dialogIcCardInitCheckLay1, dialogIcCardInitDepositMoney
   * and dialogIcCardInitPayMoney are bound as LinearLayout. The layout must declare each of those
   * ids on a LinearLayout or a subclass, or bind fails with ClassCastException instead of the
   * missing-view message.
   */
  @NonNull
  public final LinearLayout dialogIcCardInitCardType;

  /**
   * The two spinners, this one and dialogIcCardInitPayTypeSp, are bound as plain Spinner. Any
   * adapter or listener must be attached by the caller, because the binding sets none.
   */
  @NonNull
  public final Spinner dialogIcCardInitCardTypeSp;

  @NonNull
  public final LinearLayout dialogIcCardInitCheckLay;

  @NonNull
  public final LinearLayout dialogIcCardInitCheckLay1;

  @NonNull
  public final LinearLayout dialogIcCardInitDepositMoney;

  @NonNull
  public final ImageView dialogIcCardInitDesIv;

  @NonNull
  public final TextView dialogIcCardInitDesTv;

  @NonNull
  public final EditText dialogIcCardInitEndCardNumEt;

  @NonNull
  public final Button dialogIcCardInitPassBt;

  @NonNull
  public final CheckBox dialogIcCardInitPassNumCheck;

  @NonNull
  public final LinearLayout dialogIcCardInitPayMoney;

  @NonNull
  public final EditText dialogIcCardInitPayMoneyEt;

  @NonNull
  public final Spinner dialogIcCardInitPayTypeSp;

  /**
   * The two radio buttons are held as separate fields, and the binding adds no selection handling,
   * so each button's checked state is read from its own field.
   */
  @NonNull
  public final RadioButton dialogIcCardInitRadioButton1;

  @NonNull
  public final RadioButton dialogIcCardInitRadioButton2;

  @NonNull
  public final CheckBox dialogIcCardInitStrangeCheck;

  /**
   * Unlike the other containers this one is a RelativeLayout, so the view with id
   * dialog_ic_card_init_strange_lay must be of that type.
   */
  @NonNull
  public final RelativeLayout dialogIcCardInitStrangeLay;

  @NonNull
  public final EditText dialogIcCardInitStrangeMoneyEt;

  @NonNull
  public final Button dialogIcCardInitSummitBt;

  /**
   * Only bind calls this constructor, after every lookup has succeeded. Several parameters share a
   * type (five LinearLayouts, four EditTexts, three Buttons, and two each of Spinner, CheckBox and
   * RadioButton). Swapping two of the same type in this list or in the call in bind would still
   * compile but would store the wrong views.
   */
  private DialogIcCardInitBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogIcCardInitCancelBt, @NonNull EditText dialogIcCardInitCardNumEt,
      @NonNull LinearLayout dialogIcCardInitCardType, @NonNull Spinner dialogIcCardInitCardTypeSp,
      @NonNull LinearLayout dialogIcCardInitCheckLay,
      @NonNull LinearLayout dialogIcCardInitCheckLay1,
      @NonNull LinearLayout dialogIcCardInitDepositMoney, @NonNull ImageView dialogIcCardInitDesIv,
      @NonNull TextView dialogIcCardInitDesTv, @NonNull EditText dialogIcCardInitEndCardNumEt,
      @NonNull Button dialogIcCardInitPassBt, @NonNull CheckBox dialogIcCardInitPassNumCheck,
      @NonNull LinearLayout dialogIcCardInitPayMoney,
      @NonNull EditText dialogIcCardInitPayMoneyEt, @NonNull Spinner dialogIcCardInitPayTypeSp,
      @NonNull RadioButton dialogIcCardInitRadioButton1,
      @NonNull RadioButton dialogIcCardInitRadioButton2,
      @NonNull CheckBox dialogIcCardInitStrangeCheck,
      @NonNull RelativeLayout dialogIcCardInitStrangeLay,
      @NonNull EditText dialogIcCardInitStrangeMoneyEt, @NonNull Button dialogIcCardInitSummitBt) {
    this.rootView = rootView;
    this.dialogIcCardInitCancelBt = dialogIcCardInitCancelBt;
    this.dialogIcCardInitCardNumEt = dialogIcCardInitCardNumEt;
    this.dialogIcCardInitCardType = dialogIcCardInitCardType;
    this.dialogIcCardInitCardTypeSp = dialogIcCardInitCardTypeSp;
    this.dialogIcCardInitCheckLay = dialogIcCardInitCheckLay;
    this.dialogIcCardInitCheckLay1 = dialogIcCardInitCheckLay1;
    this.dialogIcCardInitDepositMoney = dialogIcCardInitDepositMoney;
    this.dialogIcCardInitDesIv = dialogIcCardInitDesIv;
    this.dialogIcCardInitDesTv = dialogIcCardInitDesTv;
    this.dialogIcCardInitEndCardNumEt = dialogIcCardInitEndCardNumEt;
    this.dialogIcCardInitPassBt = dialogIcCardInitPassBt;
    this.dialogIcCardInitPassNumCheck = dialogIcCardInitPassNumCheck;
    this.dialogIcCardInitPayMoney = dialogIcCardInitPayMoney;
    this.dialogIcCardInitPayMoneyEt = dialogIcCardInitPayMoneyEt;
    this.dialogIcCardInitPayTypeSp = dialogIcCardInitPayTypeSp;
    this.dialogIcCardInitRadioButton1 = dialogIcCardInitRadioButton1;
    this.dialogIcCardInitRadioButton2 = dialogIcCardInitRadioButton2;
    this.dialogIcCardInitStrangeCheck = dialogIcCardInitStrangeCheck;
    this.dialogIcCardInitStrangeLay = dialogIcCardInitStrangeLay;
    this.dialogIcCardInitStrangeMoneyEt = dialogIcCardInitStrangeMoneyEt;
    this.dialogIcCardInitSummitBt = dialogIcCardInitSummitBt;
  }

  /**
   * Returns the root LinearLayout, so a dialog or container can take the whole tree from one call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the root gets no parent layout parameters and the
   * caller must place it.
   */
  @NonNull
  public static DialogIcCardInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIcCardInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root. A non-null
    // parent is used only to build that root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_ic_card_init, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root as the view passed to bind. Passing true with a null
      // parent throws NullPointerException on this line.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs twenty-one lookups in field order and stops at the first null. If both the card-number
   * EditText and the submit button are missing, only dialogIcCardInitCardNumEt is reported.
   */
  @NonNull
  public static DialogIcCardInitBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "dialogIcCardInitCancelBt";
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type on assignment. An id that exists on a view of another type therefore throws
      // ClassCastException here rather than reaching the missing-view exception.
      Button dialogIcCardInitCancelBt = rootView.findViewById(R.id.dialog_ic_card_init_cancel_bt);
      if (dialogIcCardInitCancelBt == null) {
        break missingId;
      }

      missingId = "dialogIcCardInitCardNumEt";
      EditText dialogIcCardInitCardNumEt = rootView.findViewById(R.id.dialog_ic_card_init_card_num_et);
      if (dialogIcCardInitCardNumEt == null) {
        break missingId;
      }

      missingId = "dialogIcCardInitCardType";
      LinearLayout dialogIcCardInitCardType = rootView.findViewById(R.id.dialog_ic_card_init_card_type);
      if (dialogIcCardInitCardType == null) {
        break missingId;
      }

      missingId = "dialogIcCardInitCardTypeSp";
      Spinner dialogIcCardInitCardTypeSp = rootView.findViewById(R.id.dialog_ic_card_init_card_type_sp);
      if (dialogIcCardInitCardTypeSp == null) {
        break missingId;
      }

      missingId = "dialogIcCardInitCheckLay";
      LinearLayout dialogIcCardInitCheckLay = rootView.findViewById(R.id.dialog_ic_card_init_check_lay);
      if (dialogIcCardInitCheckLay == null) {
        break missingId;
      }

      missingId = "dialogIcCardInitCheckLay1";
      LinearLayout dialogIcCardInitCheckLay1 = rootView.findViewById(R.id.dialog_ic_card_init_check_lay1);
      if (dialogIcCardInitCheckLay1 == null) {
        break missingId;
      }

      missingId = "dialogIcCardInitDepositMoney";
      LinearLayout dialogIcCardInitDepositMoney = rootView.findViewById(R.id.dialog_ic_card_init_deposit_money);
      if (dialogIcCardInitDepositMoney == null) {
        break missingId;
      }

      missingId = "dialogIcCardInitDesIv";
      ImageView dialogIcCardInitDesIv = rootView.findViewById(R.id.dialog_ic_card_init_des_iv);
      if (dialogIcCardInitDesIv == null) {
        break missingId;
      }

      missingId = "dialogIcCardInitDesTv";
      TextView dialogIcCardInitDesTv = rootView.findViewById(R.id.dialog_ic_card_init_des_tv);
      if (dialogIcCardInitDesTv == null) {
        break missingId;
      }

      missingId = "dialogIcCardInitEndCardNumEt";
      EditText dialogIcCardInitEndCardNumEt = rootView.findViewById(R.id.dialog_ic_card_init_end_card_num_et);
      if (dialogIcCardInitEndCardNumEt == null) {
        break missingId;
      }

      missingId = "dialogIcCardInitPassBt";
      Button dialogIcCardInitPassBt = rootView.findViewById(R.id.dialog_ic_card_init_pass_bt);
      if (dialogIcCardInitPassBt == null) {
        break missingId;
      }

      missingId = "dialogIcCardInitPassNumCheck";
      CheckBox dialogIcCardInitPassNumCheck = rootView.findViewById(R.id.dialog_ic_card_init_pass_num_check);
      if (dialogIcCardInitPassNumCheck == null) {
        break missingId;
      }

      missingId = "dialogIcCardInitPayMoney";
      LinearLayout dialogIcCardInitPayMoney = rootView.findViewById(R.id.dialog_ic_card_init_pay_money);
      if (dialogIcCardInitPayMoney == null) {
        break missingId;
      }

      missingId = "dialogIcCardInitPayMoneyEt";
      EditText dialogIcCardInitPayMoneyEt = rootView.findViewById(R.id.dialog_ic_card_init_pay_money_et);
      if (dialogIcCardInitPayMoneyEt == null) {
        break missingId;
      }

      missingId = "dialogIcCardInitPayTypeSp";
      Spinner dialogIcCardInitPayTypeSp = rootView.findViewById(R.id.dialog_ic_card_init_pay_type_sp);
      if (dialogIcCardInitPayTypeSp == null) {
        break missingId;
      }

      missingId = "dialogIcCardInitRadioButton1";
      // The message reports the field name, not the resource id. A missing radio_button_1 is
      // reported as dialogIcCardInitRadioButton1.
      RadioButton dialogIcCardInitRadioButton1 = rootView.findViewById(R.id.dialog_ic_card_init_radio_button_1);
      if (dialogIcCardInitRadioButton1 == null) {
        break missingId;
      }

      missingId = "dialogIcCardInitRadioButton2";
      RadioButton dialogIcCardInitRadioButton2 = rootView.findViewById(R.id.dialog_ic_card_init_radio_button_2);
      if (dialogIcCardInitRadioButton2 == null) {
        break missingId;
      }

      missingId = "dialogIcCardInitStrangeCheck";
      CheckBox dialogIcCardInitStrangeCheck = rootView.findViewById(R.id.dialog_ic_card_init_strange_check);
      if (dialogIcCardInitStrangeCheck == null) {
        break missingId;
      }

      missingId = "dialogIcCardInitStrangeLay";
      RelativeLayout dialogIcCardInitStrangeLay = rootView.findViewById(R.id.dialog_ic_card_init_strange_lay);
      if (dialogIcCardInitStrangeLay == null) {
        break missingId;
      }

      missingId = "dialogIcCardInitStrangeMoneyEt";
      EditText dialogIcCardInitStrangeMoneyEt = rootView.findViewById(R.id.dialog_ic_card_init_strange_money_et);
      if (dialogIcCardInitStrangeMoneyEt == null) {
        break missingId;
      }

      missingId = "dialogIcCardInitSummitBt";
      Button dialogIcCardInitSummitBt = rootView.findViewById(R.id.dialog_ic_card_init_summit_bt);
      if (dialogIcCardInitSummitBt == null) {
        break missingId;
      }

      // Reached only when all twenty-one views were found. The cast requires rootView itself to be
      // a LinearLayout.
      return new DialogIcCardInitBinding((LinearLayout) rootView, dialogIcCardInitCancelBt,
          dialogIcCardInitCardNumEt, dialogIcCardInitCardType, dialogIcCardInitCardTypeSp,
          dialogIcCardInitCheckLay, dialogIcCardInitCheckLay1, dialogIcCardInitDepositMoney,
          dialogIcCardInitDesIv, dialogIcCardInitDesTv, dialogIcCardInitEndCardNumEt,
          dialogIcCardInitPassBt, dialogIcCardInitPassNumCheck, dialogIcCardInitPayMoney,
          dialogIcCardInitPayMoneyEt, dialogIcCardInitPayTypeSp, dialogIcCardInitRadioButton1,
          dialogIcCardInitRadioButton2, dialogIcCardInitStrangeCheck, dialogIcCardInitStrangeLay,
          dialogIcCardInitStrangeMoneyEt, dialogIcCardInitSummitBt);
    }
    // Only a break reaches this line, and missingId then holds the name set just before the failed
    // lookup. For example, a missing summit button gives "Missing required view with ID:
    // dialogIcCardInitSummitBt".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
