/*
 * Binds the views of the fragment_vip_detail_new layout to typed final fields, so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up 45 ids beneath that root, stops at the first one that is absent and
 * throws with that field's name. If every lookup succeeds, it passes all views to the private
 * constructor. The resulting object only holds references and never refreshes them, so it stays
 * valid for as long as that inflated tree is in use.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * Final with a private constructor, so instances come only from bind, directly or through inflate,
 * and no caller can build one with unchecked fields.
 */
public final class FragmentVipDetailNewBinding implements ViewBinding {
  /**
   * Top of the inflated tree, reachable only through getRoot; typed LinearLayout because bind
   * casts whatever root it is given to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once; bind constructs only after testing each lookup, so
   * none of them is null in a returned object.
   */
  @NonNull
  public final Button btnCardRecovery;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnCloseCoinPurse;

  @NonNull
  public final Button btnEditPassword;

  @NonNull
  public final TextView fragmentVipCardUserChangeEnabled;

  @NonNull
  public final TextView fragmentVipCardUserChangeEnabledTv;

  @NonNull
  public final TextView fragmentVipDetailAddress;

  @NonNull
  public final EditText fragmentVipDetailAddressEdit;

  @NonNull
  public final TextView fragmentVipDetailBirthday;

  /**
   * Bound as a TextView despite the Edit suffix, so it offers no EditText methods such as getText
   * returning an Editable; code needing editable input cannot use it as one without a cast that
   * would fail.
   */
  @NonNull
  public final TextView fragmentVipDetailBirthdayEdit;

  /**
   * An ImageView, unlike fragmentVipDetailEditIv below, which carries the same suffix but is a
   * TextView.
   */
  @NonNull
  public final ImageView fragmentVipDetailBirthdayIv;

  @NonNull
  public final TextView fragmentVipDetailBranchNumDsTv;

  @NonNull
  public final TextView fragmentVipDetailBranchNumTv;

  @NonNull
  public final TextView fragmentVipDetailCardNum;

  @NonNull
  public final TextView fragmentVipDetailCardNumTv;

  @NonNull
  public final TextView fragmentVipDetailCardState;

  @NonNull
  public final TextView fragmentVipDetailCardStateTv;

  @NonNull
  public final TextView fragmentVipDetailCardType;

  @NonNull
  public final TextView fragmentVipDetailCardTypeTv;

  @NonNull
  public final TextView fragmentVipDetailCustomerName;

  @NonNull
  public final EditText fragmentVipDetailCustomerNameEdit;

  @NonNull
  public final TextView fragmentVipDetailData;

  @NonNull
  public final TextView fragmentVipDetailDateTv;

  /**
   * Despite the Iv suffix this is a TextView, not an ImageView, so image setters are not available
   * on it.
   */
  @NonNull
  public final TextView fragmentVipDetailEditIv;

  @NonNull
  public final TextView fragmentVipDetailEffect;

  @NonNull
  public final TextView fragmentVipDetailEffectTv;

  /**
   * A Button, unlike the TextView and EditText fields around it; click handling must be attached
   * by the caller, as this class sets no listeners.
   */
  @NonNull
  public final Button fragmentVipDetailFill;

  @NonNull
  public final TextView fragmentVipDetailIdNum;

  @NonNull
  public final EditText fragmentVipDetailIdNumEdit;

  @NonNull
  public final TextView fragmentVipDetailIdType;

  /**
   * A Spinner that this class gives no adapter; it shows no entries until a caller sets one.
   */
  @NonNull
  public final Spinner fragmentVipDetailIdTypeSp;

  /**
   * Held as a plain View, so only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View fragmentVipDetailLine07;

  @NonNull
  public final TextView fragmentVipDetailMedium;

  @NonNull
  public final TextView fragmentVipDetailMediumTv;

  @NonNull
  public final TextView fragmentVipDetailPhone;

  @NonNull
  public final EditText fragmentVipDetailPhoneEdit;

  /**
   * Bound as a CheckBox despite the Radiobutton name; nothing in this class links the two boxes,
   * so checking one does not uncheck the other.
   */
  @NonNull
  public final CheckBox fragmentVipDetailRadiobutton1;

  @NonNull
  public final CheckBox fragmentVipDetailRadiobutton2;

  /**
   * A LinearLayout rather than a RadioGroup, so it gives the two CheckBoxes no single-choice
   * behaviour.
   */
  @NonNull
  public final LinearLayout fragmentVipDetailRadiobuttonLay;

  @NonNull
  public final TextView fragmentVipDetailSex;

  @NonNull
  public final TextView fragmentVipDetailSexTv;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llFragmentVipDetail;

  @NonNull
  public final TextView tvCardNum;

  @NonNull
  public final TextView tvCardNumTxt;

  /**
   * Takes the root plus 45 views in one fixed positional order that the call in bind must match;
   * many parameters share the TextView type, so swapping two of them still compiles but binds the
   * wrong views.
   */
  private FragmentVipDetailNewBinding(@NonNull LinearLayout rootView, @NonNull Button btnCardRecovery,
      @NonNull Button btnClose, @NonNull Button btnCloseCoinPurse, @NonNull Button btnEditPassword,
      @NonNull TextView fragmentVipCardUserChangeEnabled,
      @NonNull TextView fragmentVipCardUserChangeEnabledTv, @NonNull TextView fragmentVipDetailAddress,
      @NonNull EditText fragmentVipDetailAddressEdit, @NonNull TextView fragmentVipDetailBirthday,
      @NonNull TextView fragmentVipDetailBirthdayEdit, @NonNull ImageView fragmentVipDetailBirthdayIv,
      @NonNull TextView fragmentVipDetailBranchNumDsTv, @NonNull TextView fragmentVipDetailBranchNumTv,
      @NonNull TextView fragmentVipDetailCardNum, @NonNull TextView fragmentVipDetailCardNumTv,
      @NonNull TextView fragmentVipDetailCardState, @NonNull TextView fragmentVipDetailCardStateTv,
      @NonNull TextView fragmentVipDetailCardType, @NonNull TextView fragmentVipDetailCardTypeTv,
      @NonNull TextView fragmentVipDetailCustomerName,
      @NonNull EditText fragmentVipDetailCustomerNameEdit, @NonNull TextView fragmentVipDetailData,
      @NonNull TextView fragmentVipDetailDateTv, @NonNull TextView fragmentVipDetailEditIv,
      @NonNull TextView fragmentVipDetailEffect, @NonNull TextView fragmentVipDetailEffectTv,
      @NonNull Button fragmentVipDetailFill, @NonNull TextView fragmentVipDetailIdNum,
      @NonNull EditText fragmentVipDetailIdNumEdit, @NonNull TextView fragmentVipDetailIdType,
      @NonNull Spinner fragmentVipDetailIdTypeSp, @NonNull View fragmentVipDetailLine07,
      @NonNull TextView fragmentVipDetailMedium, @NonNull TextView fragmentVipDetailMediumTv,
      @NonNull TextView fragmentVipDetailPhone, @NonNull EditText fragmentVipDetailPhoneEdit,
      @NonNull CheckBox fragmentVipDetailRadiobutton1, @NonNull CheckBox fragmentVipDetailRadiobutton2,
      @NonNull LinearLayout fragmentVipDetailRadiobuttonLay, @NonNull TextView fragmentVipDetailSex,
      @NonNull TextView fragmentVipDetailSexTv, @NonNull LinearLayout ll,
      @NonNull LinearLayout llFragmentVipDetail, @NonNull TextView tvCardNum,
      @NonNull TextView tvCardNumTxt) {
    // Plain assignments with no checks; the non-null guarantee rests entirely on bind having
    // tested each view before calling here.
    this.rootView = rootView;
    this.btnCardRecovery = btnCardRecovery;
    this.btnClose = btnClose;
    this.btnCloseCoinPurse = btnCloseCoinPurse;
    this.btnEditPassword = btnEditPassword;
    this.fragmentVipCardUserChangeEnabled = fragmentVipCardUserChangeEnabled;
    this.fragmentVipCardUserChangeEnabledTv = fragmentVipCardUserChangeEnabledTv;
    this.fragmentVipDetailAddress = fragmentVipDetailAddress;
    this.fragmentVipDetailAddressEdit = fragmentVipDetailAddressEdit;
    this.fragmentVipDetailBirthday = fragmentVipDetailBirthday;
    this.fragmentVipDetailBirthdayEdit = fragmentVipDetailBirthdayEdit;
    this.fragmentVipDetailBirthdayIv = fragmentVipDetailBirthdayIv;
    this.fragmentVipDetailBranchNumDsTv = fragmentVipDetailBranchNumDsTv;
    this.fragmentVipDetailBranchNumTv = fragmentVipDetailBranchNumTv;
    this.fragmentVipDetailCardNum = fragmentVipDetailCardNum;
    this.fragmentVipDetailCardNumTv = fragmentVipDetailCardNumTv;
    this.fragmentVipDetailCardState = fragmentVipDetailCardState;
    this.fragmentVipDetailCardStateTv = fragmentVipDetailCardStateTv;
    this.fragmentVipDetailCardType = fragmentVipDetailCardType;
    this.fragmentVipDetailCardTypeTv = fragmentVipDetailCardTypeTv;
    this.fragmentVipDetailCustomerName = fragmentVipDetailCustomerName;
    this.fragmentVipDetailCustomerNameEdit = fragmentVipDetailCustomerNameEdit;
    this.fragmentVipDetailData = fragmentVipDetailData;
    this.fragmentVipDetailDateTv = fragmentVipDetailDateTv;
    this.fragmentVipDetailEditIv = fragmentVipDetailEditIv;
    this.fragmentVipDetailEffect = fragmentVipDetailEffect;
    this.fragmentVipDetailEffectTv = fragmentVipDetailEffectTv;
    this.fragmentVipDetailFill = fragmentVipDetailFill;
    this.fragmentVipDetailIdNum = fragmentVipDetailIdNum;
    this.fragmentVipDetailIdNumEdit = fragmentVipDetailIdNumEdit;
    this.fragmentVipDetailIdType = fragmentVipDetailIdType;
    this.fragmentVipDetailIdTypeSp = fragmentVipDetailIdTypeSp;
    this.fragmentVipDetailLine07 = fragmentVipDetailLine07;
    this.fragmentVipDetailMedium = fragmentVipDetailMedium;
    this.fragmentVipDetailMediumTv = fragmentVipDetailMediumTv;
    this.fragmentVipDetailPhone = fragmentVipDetailPhone;
    this.fragmentVipDetailPhoneEdit = fragmentVipDetailPhoneEdit;
    this.fragmentVipDetailRadiobutton1 = fragmentVipDetailRadiobutton1;
    this.fragmentVipDetailRadiobutton2 = fragmentVipDetailRadiobutton2;
    this.fragmentVipDetailRadiobuttonLay = fragmentVipDetailRadiobuttonLay;
    this.fragmentVipDetailSex = fragmentVipDetailSex;
    this.fragmentVipDetailSexTv = fragmentVipDetailSexTv;
    this.ll = ll;
    this.llFragmentVipDetail = llFragmentVipDetail;
    this.tvCardNum = tvCardNum;
    this.tvCardNumTxt = tvCardNumTxt;
  }

  /**
   * Returns exactly the view that was passed to bind, so its parent is whatever inflate or the
   * caller attached it to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params derived from a container and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentVipDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally attaches it, then binds; parent may be null only when
   * attachToParent is false.
   */
  @NonNull
  public static FragmentVipDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent without adding it, leaving attachment to the flag below.
    View root = inflater.inflate(R.layout.fragment_vip_detail_new, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, but findViewById searches only the root's own subtree, so
    // attaching does not change which views are found.
    return bind(root);
  }

  /**
   * Looks up each id in the subtree of rootView in a fixed order and returns a binding only if all
   * are present. For example, if the layout lacked R.id.btn_close, btnCardRecovery would be found,
   * missingId would then hold "btnClose", the null check would break out, and the exception
   * message would read "Missing required view with ID: btnClose". The name reported is the field
   * name, not the resource name.
   */
  @NonNull
  public static FragmentVipDetailNewBinding bind(@NonNull View rootView) {
    // Each lookup first records the field name reported if that view is missing.
    String missingId;
    // Labelled block: every break jumps past the return straight to the throw, so the method has
    // only two exits, a fully built binding or an exception.
    missingId: {
      missingId = "btnCardRecovery";
      // findViewById is generic, so if a view of another class carries this id, the failure here
      // is a ClassCastException rather than the missing-view exception below.
      Button btnCardRecovery = rootView.findViewById(R.id.btn_card_recovery);
      if (btnCardRecovery == null) {
        break missingId;
      }

      missingId = "btnClose";
      Button btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      missingId = "btnCloseCoinPurse";
      Button btnCloseCoinPurse = rootView.findViewById(R.id.btn_close_coin_purse);
      if (btnCloseCoinPurse == null) {
        break missingId;
      }

      missingId = "btnEditPassword";
      Button btnEditPassword = rootView.findViewById(R.id.btn_edit_password);
      if (btnEditPassword == null) {
        break missingId;
      }

      missingId = "fragmentVipCardUserChangeEnabled";
      // Unlike most ids here this one starts with fragment_vip_card, yet a failure still reports
      // the camel-case field name set just above.
      TextView fragmentVipCardUserChangeEnabled = rootView.findViewById(R.id.fragment_vip_card_user_change_enabled);
      if (fragmentVipCardUserChangeEnabled == null) {
        break missingId;
      }

      missingId = "fragmentVipCardUserChangeEnabledTv";
      TextView fragmentVipCardUserChangeEnabledTv = rootView.findViewById(R.id.fragment_vip_card_user_change_enabled_tv);
      if (fragmentVipCardUserChangeEnabledTv == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailAddress";
      TextView fragmentVipDetailAddress = rootView.findViewById(R.id.fragment_vip_detail_address);
      if (fragmentVipDetailAddress == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailAddressEdit";
      EditText fragmentVipDetailAddressEdit = rootView.findViewById(R.id.fragment_vip_detail_address_edit);
      if (fragmentVipDetailAddressEdit == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailBirthday";
      TextView fragmentVipDetailBirthday = rootView.findViewById(R.id.fragment_vip_detail_birthday);
      if (fragmentVipDetailBirthday == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailBirthdayEdit";
      // The view with this id must be a TextView or subclass; an EditText would also be accepted,
      // since EditText extends TextView.
      TextView fragmentVipDetailBirthdayEdit = rootView.findViewById(R.id.fragment_vip_detail_birthday_edit);
      if (fragmentVipDetailBirthdayEdit == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailBirthdayIv";
      ImageView fragmentVipDetailBirthdayIv = rootView.findViewById(R.id.fragment_vip_detail_birthday_iv);
      if (fragmentVipDetailBirthdayIv == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailBranchNumDsTv";
      TextView fragmentVipDetailBranchNumDsTv = rootView.findViewById(R.id.fragment_vip_detail_branch_num_ds_tv);
      if (fragmentVipDetailBranchNumDsTv == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailBranchNumTv";
      TextView fragmentVipDetailBranchNumTv = rootView.findViewById(R.id.fragment_vip_detail_branch_num_tv);
      if (fragmentVipDetailBranchNumTv == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailCardNum";
      TextView fragmentVipDetailCardNum = rootView.findViewById(R.id.fragment_vip_detail_card_num);
      if (fragmentVipDetailCardNum == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailCardNumTv";
      TextView fragmentVipDetailCardNumTv = rootView.findViewById(R.id.fragment_vip_detail_card_num_tv);
      if (fragmentVipDetailCardNumTv == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailCardState";
      TextView fragmentVipDetailCardState = rootView.findViewById(R.id.fragment_vip_detail_card_state);
      if (fragmentVipDetailCardState == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailCardStateTv";
      TextView fragmentVipDetailCardStateTv = rootView.findViewById(R.id.fragment_vip_detail_card_state_tv);
      if (fragmentVipDetailCardStateTv == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailCardType";
      TextView fragmentVipDetailCardType = rootView.findViewById(R.id.fragment_vip_detail_card_type);
      if (fragmentVipDetailCardType == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailCardTypeTv";
      TextView fragmentVipDetailCardTypeTv = rootView.findViewById(R.id.fragment_vip_detail_card_type_tv);
      if (fragmentVipDetailCardTypeTv == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailCustomerName";
      TextView fragmentVipDetailCustomerName = rootView.findViewById(R.id.fragment_vip_detail_customer_name);
      if (fragmentVipDetailCustomerName == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailCustomerNameEdit";
      EditText fragmentVipDetailCustomerNameEdit = rootView.findViewById(R.id.fragment_vip_detail_customer_name_edit);
      if (fragmentVipDetailCustomerNameEdit == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailData";
      TextView fragmentVipDetailData = rootView.findViewById(R.id.fragment_vip_detail_data);
      if (fragmentVipDetailData == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailDateTv";
      TextView fragmentVipDetailDateTv = rootView.findViewById(R.id.fragment_vip_detail_date_tv);
      if (fragmentVipDetailDateTv == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailEditIv";
      // Assigned to a TextView, so the view with this id must be a TextView or subclass for the
      // cast to succeed.
      TextView fragmentVipDetailEditIv = rootView.findViewById(R.id.fragment_vip_detail_edit_iv);
      if (fragmentVipDetailEditIv == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailEffect";
      TextView fragmentVipDetailEffect = rootView.findViewById(R.id.fragment_vip_detail_effect);
      if (fragmentVipDetailEffect == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailEffectTv";
      TextView fragmentVipDetailEffectTv = rootView.findViewById(R.id.fragment_vip_detail_effect_tv);
      if (fragmentVipDetailEffectTv == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailFill";
      Button fragmentVipDetailFill = rootView.findViewById(R.id.fragment_vip_detail_fill);
      if (fragmentVipDetailFill == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailIdNum";
      TextView fragmentVipDetailIdNum = rootView.findViewById(R.id.fragment_vip_detail_id_num);
      if (fragmentVipDetailIdNum == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailIdNumEdit";
      EditText fragmentVipDetailIdNumEdit = rootView.findViewById(R.id.fragment_vip_detail_id_num_edit);
      if (fragmentVipDetailIdNumEdit == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailIdType";
      TextView fragmentVipDetailIdType = rootView.findViewById(R.id.fragment_vip_detail_id_type);
      if (fragmentVipDetailIdType == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailIdTypeSp";
      // Spinner lookup; a different AdapterView under this id fails with ClassCastException here.
      Spinner fragmentVipDetailIdTypeSp = rootView.findViewById(R.id.fragment_vip_detail_id_type_sp);
      if (fragmentVipDetailIdTypeSp == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailLine07";
      // Requested as View, so any view class is accepted for this id; only absence can fail this
      // step.
      View fragmentVipDetailLine07 = rootView.findViewById(R.id.fragment_vip_detail_line_07);
      if (fragmentVipDetailLine07 == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailMedium";
      TextView fragmentVipDetailMedium = rootView.findViewById(R.id.fragment_vip_detail_medium);
      if (fragmentVipDetailMedium == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailMediumTv";
      TextView fragmentVipDetailMediumTv = rootView.findViewById(R.id.fragment_vip_detail_medium_tv);
      if (fragmentVipDetailMediumTv == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailPhone";
      TextView fragmentVipDetailPhone = rootView.findViewById(R.id.fragment_vip_detail_phone);
      if (fragmentVipDetailPhone == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailPhoneEdit";
      EditText fragmentVipDetailPhoneEdit = rootView.findViewById(R.id.fragment_vip_detail_phone_edit);
      if (fragmentVipDetailPhoneEdit == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailRadiobutton1";
      // Each of the two CheckBox ids is checked separately; a layout with only one of them fails
      // on the other.
      CheckBox fragmentVipDetailRadiobutton1 = rootView.findViewById(R.id.fragment_vip_detail_radiobutton_1);
      if (fragmentVipDetailRadiobutton1 == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailRadiobutton2";
      CheckBox fragmentVipDetailRadiobutton2 = rootView.findViewById(R.id.fragment_vip_detail_radiobutton_2);
      if (fragmentVipDetailRadiobutton2 == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailRadiobuttonLay";
      LinearLayout fragmentVipDetailRadiobuttonLay = rootView.findViewById(R.id.fragment_vip_detail_radiobutton_lay);
      if (fragmentVipDetailRadiobuttonLay == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailSex";
      TextView fragmentVipDetailSex = rootView.findViewById(R.id.fragment_vip_detail_sex);
      if (fragmentVipDetailSex == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailSexTv";
      TextView fragmentVipDetailSexTv = rootView.findViewById(R.id.fragment_vip_detail_sex_tv);
      if (fragmentVipDetailSexTv == null) {
        break missingId;
      }

      missingId = "ll";
      // The id is R.id.ll, and the name reported on failure is "ll".
      LinearLayout ll = rootView.findViewById(R.id.ll);
      if (ll == null) {
        break missingId;
      }

      missingId = "llFragmentVipDetail";
      LinearLayout llFragmentVipDetail = rootView.findViewById(R.id.ll_fragment_vip_detail);
      if (llFragmentVipDetail == null) {
        break missingId;
      }

      missingId = "tvCardNum";
      TextView tvCardNum = rootView.findViewById(R.id.tv_card_num);
      if (tvCardNum == null) {
        break missingId;
      }

      missingId = "tvCardNumTxt";
      // Last lookup; reaching the return below means all 45 views were found.
      TextView tvCardNumTxt = rootView.findViewById(R.id.tv_card_num_txt);
      if (tvCardNumTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout;
      // arguments follow the constructor's positional order exactly.
      return new FragmentVipDetailNewBinding((LinearLayout) rootView, btnCardRecovery, btnClose,
          btnCloseCoinPurse, btnEditPassword, fragmentVipCardUserChangeEnabled,
          fragmentVipCardUserChangeEnabledTv, fragmentVipDetailAddress, fragmentVipDetailAddressEdit,
          fragmentVipDetailBirthday, fragmentVipDetailBirthdayEdit, fragmentVipDetailBirthdayIv,
          fragmentVipDetailBranchNumDsTv, fragmentVipDetailBranchNumTv, fragmentVipDetailCardNum,
          fragmentVipDetailCardNumTv, fragmentVipDetailCardState, fragmentVipDetailCardStateTv,
          fragmentVipDetailCardType, fragmentVipDetailCardTypeTv, fragmentVipDetailCustomerName,
          fragmentVipDetailCustomerNameEdit, fragmentVipDetailData, fragmentVipDetailDateTv,
          fragmentVipDetailEditIv, fragmentVipDetailEffect, fragmentVipDetailEffectTv,
          fragmentVipDetailFill, fragmentVipDetailIdNum, fragmentVipDetailIdNumEdit,
          fragmentVipDetailIdType, fragmentVipDetailIdTypeSp, fragmentVipDetailLine07,
          fragmentVipDetailMedium, fragmentVipDetailMediumTv, fragmentVipDetailPhone,
          fragmentVipDetailPhoneEdit, fragmentVipDetailRadiobutton1, fragmentVipDetailRadiobutton2,
          fragmentVipDetailRadiobuttonLay, fragmentVipDetailSex, fragmentVipDetailSexTv, ll,
          llFragmentVipDetail, tvCardNum, tvCardNumTxt);
    }
    // Reached only through a break, and every break follows an assignment to missingId, so the
    // message always names the first field whose view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
