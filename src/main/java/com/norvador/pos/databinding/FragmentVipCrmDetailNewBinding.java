/*
 * Builds typed references to the views of the fragment_vip_crm_detail_new layout, so callers can
 * reach each child without repeated lookups. inflate creates the view tree from the layout
 * resource and hands its root to bind. bind looks up each required child by id in a fixed order
 * and throws, naming the first child it cannot find. When every lookup succeeds, bind passes the
 * root and all children to the private constructor, which stores them in final fields. The object
 * keeps no other state, and getRoot returns the same root view that was inflated or passed to
 * bind.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

/**
 * Holds the root plus one reference for each of 45 required child views. The references are set
 * once and never reassigned, though the views they point to stay mutable. The constructor is
 * private and bind is its only caller in this class, so every instance has passed bind's null
 * checks and callers can use each field without a null test.
 */
public final class FragmentVipCrmDetailNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout; the cast in bind is what guarantees this type.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final TextView fragmentVipDetailBirthday;

  @NonNull
  public final TextView fragmentVipDetailBirthdayEdit;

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
  public final TextView fragmentVipDetailCrmCreateDate;

  @NonNull
  public final TextView fragmentVipDetailCrmLevelName;

  @NonNull
  public final TextView fragmentVipDetailCustomerName;

  /**
   * Typed as EditText, unlike the neighbouring TextView fields, so editing methods such as
   * selection are reachable without a cast.
   */
  @NonNull
  public final EditText fragmentVipDetailCustomerNameEdit;

  @NonNull
  public final TextView fragmentVipDetailData;

  @NonNull
  public final TextView fragmentVipDetailDateTv;

  /**
   * Declared as TextView, and bind assigns its lookup result to this type. The view at this id in
   * the layout must therefore be a TextView or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView fragmentVipDetailEditIv;

  @NonNull
  public final TextView fragmentVipDetailEffect;

  @NonNull
  public final TextView fragmentVipDetailEffectTv;

  @NonNull
  public final Button fragmentVipDetailFill;

  @NonNull
  public final TextView fragmentVipDetailIdNum;

  @NonNull
  public final EditText fragmentVipDetailIdNumEdit;

  @NonNull
  public final TextView fragmentVipDetailIdType;

  /**
   * bind only confirms that this Spinner exists; it sets no adapter or selection, so both start as
   * the layout defines them until other code changes them.
   */
  @NonNull
  public final Spinner fragmentVipDetailIdTypeSp;

  /**
   * Typed as plain View, so any view class at this id satisfies the lookup, and its class in the
   * layout can change without touching this code.
   */
  @NonNull
  public final View fragmentVipDetailLine07;

  @NonNull
  public final TextView fragmentVipDetailMedium;

  @NonNull
  public final TextView fragmentVipDetailMediumTv;

  @NonNull
  public final TextView fragmentVipDetailPhone;

  /**
   * Declared as TextView rather than EditText, so only TextView methods are available through this
   * field without a cast.
   */
  @NonNull
  public final TextView fragmentVipDetailPhoneEdit;

  /**
   * Both of these fields are CheckBox, so the layout entries at their ids must be CheckBox
   * instances or subclasses for bind's assignments to succeed.
   */
  @NonNull
  public final CheckBox fragmentVipDetailRadiobutton1;

  @NonNull
  public final CheckBox fragmentVipDetailRadiobutton2;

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
  public final TextView tvCardNumTxt;

  @NonNull
  public final TextView tvCrmCreateDate;

  /**
   * Stores each argument unchanged. The parameter order must match the argument order in bind's
   * return statement. Many neighbouring parameters share a type, such as the long runs of
   * TextView, so a swap would still compile but wire views to the wrong fields.
   */
  private FragmentVipCrmDetailNewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCardRecovery, @NonNull Button btnClose, @NonNull Button btnCloseCoinPurse,
      @NonNull Button btnEditPassword, @NonNull TextView fragmentVipCardUserChangeEnabled,
      @NonNull TextView fragmentVipCardUserChangeEnabledTv,
      @NonNull TextView fragmentVipDetailBirthday, @NonNull TextView fragmentVipDetailBirthdayEdit,
      @NonNull ImageView fragmentVipDetailBirthdayIv,
      @NonNull TextView fragmentVipDetailBranchNumDsTv,
      @NonNull TextView fragmentVipDetailBranchNumTv, @NonNull TextView fragmentVipDetailCardNum,
      @NonNull TextView fragmentVipDetailCardNumTv, @NonNull TextView fragmentVipDetailCardState,
      @NonNull TextView fragmentVipDetailCardStateTv, @NonNull TextView fragmentVipDetailCardType,
      @NonNull TextView fragmentVipDetailCardTypeTv,
      @NonNull TextView fragmentVipDetailCrmCreateDate,
      @NonNull TextView fragmentVipDetailCrmLevelName,
      @NonNull TextView fragmentVipDetailCustomerName,
      @NonNull EditText fragmentVipDetailCustomerNameEdit, @NonNull TextView fragmentVipDetailData,
      @NonNull TextView fragmentVipDetailDateTv, @NonNull TextView fragmentVipDetailEditIv,
      @NonNull TextView fragmentVipDetailEffect, @NonNull TextView fragmentVipDetailEffectTv,
      @NonNull Button fragmentVipDetailFill, @NonNull TextView fragmentVipDetailIdNum,
      @NonNull EditText fragmentVipDetailIdNumEdit, @NonNull TextView fragmentVipDetailIdType,
      @NonNull Spinner fragmentVipDetailIdTypeSp, @NonNull View fragmentVipDetailLine07,
      @NonNull TextView fragmentVipDetailMedium, @NonNull TextView fragmentVipDetailMediumTv,
      @NonNull TextView fragmentVipDetailPhone, @NonNull TextView fragmentVipDetailPhoneEdit,
      @NonNull CheckBox fragmentVipDetailRadiobutton1,
      @NonNull CheckBox fragmentVipDetailRadiobutton2,
      @NonNull LinearLayout fragmentVipDetailRadiobuttonLay, @NonNull TextView fragmentVipDetailSex,
      @NonNull TextView fragmentVipDetailSexTv, @NonNull LinearLayout ll,
      @NonNull LinearLayout llFragmentVipDetail, @NonNull TextView tvCardNumTxt,
      @NonNull TextView tvCrmCreateDate) {
    this.rootView = rootView;
    this.btnCardRecovery = btnCardRecovery;
    this.btnClose = btnClose;
    this.btnCloseCoinPurse = btnCloseCoinPurse;
    this.btnEditPassword = btnEditPassword;
    this.fragmentVipCardUserChangeEnabled = fragmentVipCardUserChangeEnabled;
    this.fragmentVipCardUserChangeEnabledTv = fragmentVipCardUserChangeEnabledTv;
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
    this.fragmentVipDetailCrmCreateDate = fragmentVipDetailCrmCreateDate;
    this.fragmentVipDetailCrmLevelName = fragmentVipDetailCrmLevelName;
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
    this.tvCardNumTxt = tvCardNumTxt;
    this.tvCrmCreateDate = tvCrmCreateDate;
  }

  /**
   * Returns the exact instance that bind received, never a copy or a new inflation, so repeated
   * calls give the identical view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent by passing null and false. The root then has no parent from which
   * LayoutInflater could build layout parameters, and the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static FragmentVipCrmDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly. When attachToParent is false, parent may be null; a non-null parent only
   * supplies layout parameters and is not modified.
   */
  @NonNull
  public static FragmentVipCrmDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater, even when the caller asked to attach. With true,
    // LayoutInflater returns the parent instead of the inflated root. bind would then search the
    // parent and cast it to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_vip_crm_detail_new, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps root pointing at the layout's own top view while
      // still adding it to parent as requested.
      parent.addView(root);
    }
    // A missing child or a root that is not a LinearLayout surfaces here as an exception from
    // bind. By then the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Accepts an already inflated tree as well as one from inflate. rootView must be the top
   * LinearLayout of this layout, not a container around it. findViewById searches rootView and all
   * its descendants, so a child is found at any depth; if an id occurs more than once, the first
   * match of that search is used.
   */
  @NonNull
  public static FragmentVipCrmDetailNewBinding bind(@NonNull View rootView) {
    // Each step records the field name first, so a missing view can be reported by name.
    String missingId;
    // The labeled block gives every failure a single exit: each break jumps past the return to the
    // throw below. Control never falls off the end of the block, because the block ends with the
    // return.
    missingId: {
      missingId = "btnCardRecovery";
      // Each lookup is assigned straight to a typed local. If the layout holds an incompatible
      // view class at this id, the assignment throws ClassCastException rather than the
      // missing-view exception.
      Button btnCardRecovery = rootView.findViewById(R.id.btn_card_recovery);
      if (btnCardRecovery == null) {
        // Stops at the first absent view and skips the later lookups. If several views are
        // missing, only the earliest in this order is reported.
        break missingId;
      }

      missingId = "btnClose";
      Button btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        // For example, if btn_card_recovery exists but btn_close does not, missingId holds
        // "btnClose" when this break runs, and the exception message ends with btnClose.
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
      TextView fragmentVipCardUserChangeEnabled = rootView.findViewById(R.id.fragment_vip_card_user_change_enabled);
      if (fragmentVipCardUserChangeEnabled == null) {
        break missingId;
      }

      missingId = "fragmentVipCardUserChangeEnabledTv";
      TextView fragmentVipCardUserChangeEnabledTv = rootView.findViewById(R.id.fragment_vip_card_user_change_enabled_tv);
      if (fragmentVipCardUserChangeEnabledTv == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailBirthday";
      TextView fragmentVipDetailBirthday = rootView.findViewById(R.id.fragment_vip_detail_birthday);
      if (fragmentVipDetailBirthday == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailBirthdayEdit";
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

      missingId = "fragmentVipDetailCrmCreateDate";
      TextView fragmentVipDetailCrmCreateDate = rootView.findViewById(R.id.fragment_vip_detail_crm_create_date);
      if (fragmentVipDetailCrmCreateDate == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailCrmLevelName";
      TextView fragmentVipDetailCrmLevelName = rootView.findViewById(R.id.fragment_vip_detail_crm_level_name);
      if (fragmentVipDetailCrmLevelName == null) {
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
      Spinner fragmentVipDetailIdTypeSp = rootView.findViewById(R.id.fragment_vip_detail_id_type_sp);
      if (fragmentVipDetailIdTypeSp == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailLine07";
      // Only presence is checked for this id, since the result is kept as a plain View with no
      // narrower type to satisfy.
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
      TextView fragmentVipDetailPhoneEdit = rootView.findViewById(R.id.fragment_vip_detail_phone_edit);
      if (fragmentVipDetailPhoneEdit == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailRadiobutton1";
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
      // Looked up as a LinearLayout independently of the two CheckBox fields above. bind does not
      // check whether those CheckBoxes sit inside this layout.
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

      // Here the field name and the id are both ll, so a failure at this step produces a message
      // ending in just ll.
      missingId = "ll";
      LinearLayout ll = rootView.findViewById(R.id.ll);
      if (ll == null) {
        break missingId;
      }

      missingId = "llFragmentVipDetail";
      LinearLayout llFragmentVipDetail = rootView.findViewById(R.id.ll_fragment_vip_detail);
      if (llFragmentVipDetail == null) {
        break missingId;
      }

      missingId = "tvCardNumTxt";
      TextView tvCardNumTxt = rootView.findViewById(R.id.tv_card_num_txt);
      if (tvCardNumTxt == null) {
        break missingId;
      }

      missingId = "tvCrmCreateDate";
      // The order of these steps only decides which name is reported when several views are
      // missing. Reordering them changes no successful result.
      TextView tvCrmCreateDate = rootView.findViewById(R.id.tv_crm_create_date);
      if (tvCrmCreateDate == null) {
        break missingId;
      }

      // Reached only after all 45 lookups returned non-null. The cast throws ClassCastException if
      // rootView is not a LinearLayout, which is why rootView must be this layout's top view
      // rather than an enclosing container.
      return new FragmentVipCrmDetailNewBinding((LinearLayout) rootView, btnCardRecovery, btnClose,
          btnCloseCoinPurse, btnEditPassword, fragmentVipCardUserChangeEnabled,
          fragmentVipCardUserChangeEnabledTv, fragmentVipDetailBirthday,
          fragmentVipDetailBirthdayEdit, fragmentVipDetailBirthdayIv, fragmentVipDetailBranchNumDsTv,
          fragmentVipDetailBranchNumTv, fragmentVipDetailCardNum, fragmentVipDetailCardNumTv,
          fragmentVipDetailCardState, fragmentVipDetailCardStateTv, fragmentVipDetailCardType,
          fragmentVipDetailCardTypeTv, fragmentVipDetailCrmCreateDate,
          fragmentVipDetailCrmLevelName, fragmentVipDetailCustomerName,
          fragmentVipDetailCustomerNameEdit, fragmentVipDetailData, fragmentVipDetailDateTv,
          fragmentVipDetailEditIv, fragmentVipDetailEffect, fragmentVipDetailEffectTv,
          fragmentVipDetailFill, fragmentVipDetailIdNum, fragmentVipDetailIdNumEdit,
          fragmentVipDetailIdType, fragmentVipDetailIdTypeSp, fragmentVipDetailLine07,
          fragmentVipDetailMedium, fragmentVipDetailMediumTv, fragmentVipDetailPhone,
          fragmentVipDetailPhoneEdit, fragmentVipDetailRadiobutton1, fragmentVipDetailRadiobutton2,
          fragmentVipDetailRadiobuttonLay, fragmentVipDetailSex, fragmentVipDetailSexTv, ll,
          llFragmentVipDetail, tvCardNumTxt, tvCrmCreateDate);
    }
    // Reached only through a break, so missingId always holds the name set just before the failed
    // lookup and is never null here. The message carries the field name, such as
    // fragmentVipDetailIdTypeSp, rather than the resource id name, fragment_vip_detail_id_type_sp.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
