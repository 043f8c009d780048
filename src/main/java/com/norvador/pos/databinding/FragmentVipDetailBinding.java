/*
 * Gives typed access to the widgets of the fragment_vip_detail layout, so callers can reach each
 * one without their own lookups. Both inflate overloads inflate that layout and pass the new view
 * to bind. bind looks up all 55 required IDs under that view in a fixed order and passes the
 * results to the private constructor. If any lookup returns null, bind stops at that view and
 * throws a NullPointerException naming the field, so an instance that exists never holds a null
 * reference. The instance holds nothing but these references, and getRoot returns the view that
 * bind was given.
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private. Each instance wraps one view tree and keeps the same widget references for its whole
 * life; it does not own the views, which stay in their hierarchy.
 */
public final class FragmentVipDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. bind casts the view it
   * receives to RelativeLayout, so this field is set only when that cast succeeds.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public view field below, this is final, is set once by the constructor, and is
   * non-null because bind rejects a missing view before construction.
   */
  @NonNull
  public final Button btnCloseCoinPurse;

  /**
   * This field and tvPasswordDesc and tvPasswordSet are the only ones without the
   * fragmentVipDetail prefix, and their resource IDs also lack the matching prefix. Their lookups
   * follow the same rules as the rest.
   */
  @NonNull
  public final Button btnEditPassword;

  @NonNull
  public final TextView fragmentVipDetailAddress;

  /**
   * Paired by name with the TextView fragmentVipDetailAddress. bind looks up each one separately,
   * so the layout must contain both IDs or binding fails.
   */
  @NonNull
  public final EditText fragmentVipDetailAddressEdit;

  @NonNull
  public final TextView fragmentVipDetailBirthday;

  /**
   * Declared as TextView even though the name ends in Edit, so callers get only TextView methods
   * here. findViewById is generic and the cast happens at the assignment in bind, so a type that
   * doesn't match the layout shows up only at run time as a ClassCastException.
   */
  @NonNull
  public final TextView fragmentVipDetailBirthdayEdit;

  @NonNull
  public final ImageView fragmentVipDetailBirthdayIv;

  @NonNull
  public final RelativeLayout fragmentVipDetailBottomLay;

  @NonNull
  public final TextView fragmentVipDetailBottomTitle;

  /**
   * Typed as plain View, so any widget class in the layout under this ID satisfies the lookup. The
   * same holds for the card-type bottom and right views, the ID-type background and all the
   * numbered line fields.
   */
  @NonNull
  public final View fragmentVipDetailBottomTitleLine1;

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
  public final View fragmentVipDetailCardTypeBottom;

  @NonNull
  public final View fragmentVipDetailCardTypeRight;

  /**
   * One of two Spinner fields; the other is fragmentVipDetailIdTypeSp. This class sets no adapter
   * or selection on either, so their contents come from the layout or from callers.
   */
  @NonNull
  public final Spinner fragmentVipDetailCardTypeSp;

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
   * A TextView despite the Iv suffix in its name. Code that treats it as an ImageView would fail
   * the cast when bind runs.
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

  @NonNull
  public final Spinner fragmentVipDetailIdTypeSp;

  @NonNull
  public final View fragmentVipDetailIdTypeViewBg;

  /**
   * The seven two-digit line fields (line_01 to line_07) and fragmentVipDetailLine1 (line_1) map
   * to different IDs. They are separate views and must not be merged when editing the layout.
   */
  @NonNull
  public final View fragmentVipDetailLine01;

  @NonNull
  public final View fragmentVipDetailLine02;

  @NonNull
  public final View fragmentVipDetailLine03;

  @NonNull
  public final View fragmentVipDetailLine04;

  @NonNull
  public final View fragmentVipDetailLine05;

  @NonNull
  public final View fragmentVipDetailLine06;

  @NonNull
  public final View fragmentVipDetailLine07;

  @NonNull
  public final View fragmentVipDetailLine1;

  @NonNull
  public final TextView fragmentVipDetailMedium;

  @NonNull
  public final TextView fragmentVipDetailMediumTv;

  @NonNull
  public final TextView fragmentVipDetailPhone;

  @NonNull
  public final EditText fragmentVipDetailPhoneEdit;

  /**
   * Both fields named Radiobutton are CheckBox instances, and nothing in this class makes their
   * checked states exclusive. Any such rule must come from the code that uses them.
   */
  @NonNull
  public final CheckBox fragmentVipDetailRadiobutton1;

  @NonNull
  public final CheckBox fragmentVipDetailRadiobutton2;

  /**
   * LinearLayout looked up by its own ID. This class never checks whether the two CheckBox fields
   * sit inside it.
   */
  @NonNull
  public final LinearLayout fragmentVipDetailRadiobuttonLay;

  @NonNull
  public final RelativeLayout fragmentVipDetailRightTopLay;

  @NonNull
  public final TextView fragmentVipDetailSex;

  @NonNull
  public final TextView fragmentVipDetailSexTv;

  @NonNull
  public final TextView fragmentVipDetailTitle;

  @NonNull
  public final TextView tvPasswordDesc;

  @NonNull
  public final TextView tvPasswordSet;

  /**
   * Parameters are positional and many share a type; for example, most are TextView. Swapping two
   * arguments in bind's call would compile and silently bind the wrong widgets. Adding a view
   * means adding the field, the parameter here and the argument in bind at matching positions.
   */
  private FragmentVipDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCloseCoinPurse,
      @NonNull Button btnEditPassword, @NonNull TextView fragmentVipDetailAddress,
      @NonNull EditText fragmentVipDetailAddressEdit, @NonNull TextView fragmentVipDetailBirthday,
      @NonNull TextView fragmentVipDetailBirthdayEdit, @NonNull ImageView fragmentVipDetailBirthdayIv,
      @NonNull RelativeLayout fragmentVipDetailBottomLay, @NonNull TextView fragmentVipDetailBottomTitle,
      @NonNull View fragmentVipDetailBottomTitleLine1,
      @NonNull TextView fragmentVipDetailBranchNumDsTv, @NonNull TextView fragmentVipDetailBranchNumTv,
      @NonNull TextView fragmentVipDetailCardNum, @NonNull TextView fragmentVipDetailCardNumTv,
      @NonNull TextView fragmentVipDetailCardState, @NonNull TextView fragmentVipDetailCardStateTv,
      @NonNull TextView fragmentVipDetailCardType, @NonNull View fragmentVipDetailCardTypeBottom,
      @NonNull View fragmentVipDetailCardTypeRight, @NonNull Spinner fragmentVipDetailCardTypeSp,
      @NonNull TextView fragmentVipDetailCardTypeTv, @NonNull TextView fragmentVipDetailCustomerName,
      @NonNull EditText fragmentVipDetailCustomerNameEdit, @NonNull TextView fragmentVipDetailData,
      @NonNull TextView fragmentVipDetailDateTv, @NonNull TextView fragmentVipDetailEditIv,
      @NonNull TextView fragmentVipDetailEffect, @NonNull TextView fragmentVipDetailEffectTv,
      @NonNull Button fragmentVipDetailFill, @NonNull TextView fragmentVipDetailIdNum,
      @NonNull EditText fragmentVipDetailIdNumEdit, @NonNull TextView fragmentVipDetailIdType,
      @NonNull Spinner fragmentVipDetailIdTypeSp, @NonNull View fragmentVipDetailIdTypeViewBg,
      @NonNull View fragmentVipDetailLine01, @NonNull View fragmentVipDetailLine02,
      @NonNull View fragmentVipDetailLine03, @NonNull View fragmentVipDetailLine04,
      @NonNull View fragmentVipDetailLine05, @NonNull View fragmentVipDetailLine06,
      @NonNull View fragmentVipDetailLine07, @NonNull View fragmentVipDetailLine1,
      @NonNull TextView fragmentVipDetailMedium, @NonNull TextView fragmentVipDetailMediumTv,
      @NonNull TextView fragmentVipDetailPhone, @NonNull EditText fragmentVipDetailPhoneEdit,
      @NonNull CheckBox fragmentVipDetailRadiobutton1, @NonNull CheckBox fragmentVipDetailRadiobutton2,
      @NonNull LinearLayout fragmentVipDetailRadiobuttonLay,
      @NonNull RelativeLayout fragmentVipDetailRightTopLay, @NonNull TextView fragmentVipDetailSex,
      @NonNull TextView fragmentVipDetailSexTv, @NonNull TextView fragmentVipDetailTitle,
      @NonNull TextView tvPasswordDesc, @NonNull TextView tvPasswordSet) {
    // Only stores references. No view is changed, measured or attached here, so building an
    // instance has no visible effect on the screen.
    this.rootView = rootView;
    this.btnCloseCoinPurse = btnCloseCoinPurse;
    this.btnEditPassword = btnEditPassword;
    this.fragmentVipDetailAddress = fragmentVipDetailAddress;
    this.fragmentVipDetailAddressEdit = fragmentVipDetailAddressEdit;
    this.fragmentVipDetailBirthday = fragmentVipDetailBirthday;
    this.fragmentVipDetailBirthdayEdit = fragmentVipDetailBirthdayEdit;
    this.fragmentVipDetailBirthdayIv = fragmentVipDetailBirthdayIv;
    this.fragmentVipDetailBottomLay = fragmentVipDetailBottomLay;
    this.fragmentVipDetailBottomTitle = fragmentVipDetailBottomTitle;
    this.fragmentVipDetailBottomTitleLine1 = fragmentVipDetailBottomTitleLine1;
    this.fragmentVipDetailBranchNumDsTv = fragmentVipDetailBranchNumDsTv;
    this.fragmentVipDetailBranchNumTv = fragmentVipDetailBranchNumTv;
    this.fragmentVipDetailCardNum = fragmentVipDetailCardNum;
    this.fragmentVipDetailCardNumTv = fragmentVipDetailCardNumTv;
    this.fragmentVipDetailCardState = fragmentVipDetailCardState;
    this.fragmentVipDetailCardStateTv = fragmentVipDetailCardStateTv;
    this.fragmentVipDetailCardType = fragmentVipDetailCardType;
    this.fragmentVipDetailCardTypeBottom = fragmentVipDetailCardTypeBottom;
    this.fragmentVipDetailCardTypeRight = fragmentVipDetailCardTypeRight;
    this.fragmentVipDetailCardTypeSp = fragmentVipDetailCardTypeSp;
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
    this.fragmentVipDetailIdTypeViewBg = fragmentVipDetailIdTypeViewBg;
    this.fragmentVipDetailLine01 = fragmentVipDetailLine01;
    this.fragmentVipDetailLine02 = fragmentVipDetailLine02;
    this.fragmentVipDetailLine03 = fragmentVipDetailLine03;
    this.fragmentVipDetailLine04 = fragmentVipDetailLine04;
    this.fragmentVipDetailLine05 = fragmentVipDetailLine05;
    this.fragmentVipDetailLine06 = fragmentVipDetailLine06;
    this.fragmentVipDetailLine07 = fragmentVipDetailLine07;
    this.fragmentVipDetailLine1 = fragmentVipDetailLine1;
    this.fragmentVipDetailMedium = fragmentVipDetailMedium;
    this.fragmentVipDetailMediumTv = fragmentVipDetailMediumTv;
    this.fragmentVipDetailPhone = fragmentVipDetailPhone;
    this.fragmentVipDetailPhoneEdit = fragmentVipDetailPhoneEdit;
    this.fragmentVipDetailRadiobutton1 = fragmentVipDetailRadiobutton1;
    this.fragmentVipDetailRadiobutton2 = fragmentVipDetailRadiobutton2;
    this.fragmentVipDetailRadiobuttonLay = fragmentVipDetailRadiobuttonLay;
    this.fragmentVipDetailRightTopLay = fragmentVipDetailRightTopLay;
    this.fragmentVipDetailSex = fragmentVipDetailSex;
    this.fragmentVipDetailSexTv = fragmentVipDetailSexTv;
    this.fragmentVipDetailTitle = fragmentVipDetailTitle;
    this.tvPasswordDesc = tvPasswordDesc;
    this.tvPasswordSet = tvPasswordSet;
  }

  /**
   * Satisfies ViewBinding. It returns exactly the view passed to bind, so after either inflate
   * overload it is the inflated layout root and never the parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater has no parent to resolve the root's layout_ attributes
   * against and ignores them. Use the three-argument overload when those parameters matter.
   */
  @NonNull
  public static FragmentVipDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The false here means the parent is never touched, which keeps this path away from the
    // null-parent addView below.
    return inflate(inflater, null, false);
  }

  /**
   * Callers that attach the view themselves, as fragment and list-item code usually does, pass
   * false. When attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException after inflation has already happened.
   */
  @NonNull
  public static FragmentVipDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach. With true,
    // LayoutInflater would return the parent instead of the inflated view, and bind needs the
    // inflated RelativeLayout root. The parent is still passed so that the root's layout
    // parameters are built for it.
    View root = inflater.inflate(R.layout.fragment_vip_detail, parent, false);
    if (attachToParent) {
      // Attaching happens before binding. If bind then throws for a missing view, the half-usable
      // view stays added to parent.
      parent.addView(root);
    }
    // Shares bind's failure modes: a NullPointerException for a missing ID, or a
    // ClassCastException if the layout root or a widget has a different type from the field.
    return bind(root);
  }

  /**
   * Works on any view, not only one inflated here, so it can bind a tree obtained elsewhere, such
   * as a fragment's existing view. Lookups use rootView.findViewById, which searches rootView and
   * its descendants. Views elsewhere in the window are never found.
   */
  @NonNull
  public static FragmentVipDetailBinding bind(@NonNull View rootView) {
    // Holds the field name of the view currently looked up, reported if it is missing.
    String missingId;
    // A labeled block stands in for 55 nested ifs. Each failed check breaks out past the return to
    // the throw below, and the success path returns from inside the block, so the throw runs only
    // after a break.
    missingId: {
      // The name is assigned before each lookup so that missingId always matches the view that
      // failed. If a lookup is reordered or added, its assignment must move with it.
      missingId = "btnCloseCoinPurse";
      // The cast to Button happens here, at the assignment, so a wrong widget type fails
      // immediately with ClassCastException instead of the NullPointerException path.
      Button btnCloseCoinPurse = rootView.findViewById(R.id.btn_close_coin_purse);
      if (btnCloseCoinPurse == null) {
        // Stops at the first missing view. Later views are not looked up, so one run reports only
        // one missing ID even when several are absent.
        break missingId;
      }

      missingId = "btnEditPassword";
      Button btnEditPassword = rootView.findViewById(R.id.btn_edit_password);
      if (btnEditPassword == null) {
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
      TextView fragmentVipDetailBirthdayEdit = rootView.findViewById(R.id.fragment_vip_detail_birthday_edit);
      if (fragmentVipDetailBirthdayEdit == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailBirthdayIv";
      ImageView fragmentVipDetailBirthdayIv = rootView.findViewById(R.id.fragment_vip_detail_birthday_iv);
      if (fragmentVipDetailBirthdayIv == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailBottomLay";
      RelativeLayout fragmentVipDetailBottomLay = rootView.findViewById(R.id.fragment_vip_detail_bottom_lay);
      if (fragmentVipDetailBottomLay == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailBottomTitle";
      TextView fragmentVipDetailBottomTitle = rootView.findViewById(R.id.fragment_vip_detail_bottom_title);
      if (fragmentVipDetailBottomTitle == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailBottomTitleLine1";
      // Lookup order follows the field order, not the layout order. For example, if
      // fragment_vip_detail_card_num is missing, the first 12 lookups (btnCloseCoinPurse through
      // fragmentVipDetailBranchNumTv) succeed. missingId then becomes fragmentVipDetailCardNum and
      // the block is left.
      View fragmentVipDetailBottomTitleLine1 = rootView.findViewById(R.id.fragment_vip_detail_bottom_title_line_1);
      if (fragmentVipDetailBottomTitleLine1 == null) {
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

      missingId = "fragmentVipDetailCardTypeBottom";
      View fragmentVipDetailCardTypeBottom = rootView.findViewById(R.id.fragment_vip_detail_card_type_bottom);
      if (fragmentVipDetailCardTypeBottom == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailCardTypeRight";
      View fragmentVipDetailCardTypeRight = rootView.findViewById(R.id.fragment_vip_detail_card_type_right);
      if (fragmentVipDetailCardTypeRight == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailCardTypeSp";
      // A found view is accepted whatever its visibility. A Spinner set to gone in the layout
      // still binds, because only absence from the tree counts as missing.
      Spinner fragmentVipDetailCardTypeSp = rootView.findViewById(R.id.fragment_vip_detail_card_type_sp);
      if (fragmentVipDetailCardTypeSp == null) {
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
      // Assigned to a TextView variable, so the view under fragment_vip_detail_edit_iv must be a
      // TextView or subclass. An ImageView there would throw ClassCastException at this line.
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
      // If the layout reuses an ID, findViewById returns whichever match the framework finds
      // first. This class does not detect duplicate IDs.
      Spinner fragmentVipDetailIdTypeSp = rootView.findViewById(R.id.fragment_vip_detail_id_type_sp);
      if (fragmentVipDetailIdTypeSp == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailIdTypeViewBg";
      View fragmentVipDetailIdTypeViewBg = rootView.findViewById(R.id.fragment_vip_detail_id_type_view_bg);
      if (fragmentVipDetailIdTypeViewBg == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailLine01";
      View fragmentVipDetailLine01 = rootView.findViewById(R.id.fragment_vip_detail_line_01);
      if (fragmentVipDetailLine01 == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailLine02";
      View fragmentVipDetailLine02 = rootView.findViewById(R.id.fragment_vip_detail_line_02);
      if (fragmentVipDetailLine02 == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailLine03";
      View fragmentVipDetailLine03 = rootView.findViewById(R.id.fragment_vip_detail_line_03);
      if (fragmentVipDetailLine03 == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailLine04";
      View fragmentVipDetailLine04 = rootView.findViewById(R.id.fragment_vip_detail_line_04);
      if (fragmentVipDetailLine04 == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailLine05";
      View fragmentVipDetailLine05 = rootView.findViewById(R.id.fragment_vip_detail_line_05);
      if (fragmentVipDetailLine05 == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailLine06";
      View fragmentVipDetailLine06 = rootView.findViewById(R.id.fragment_vip_detail_line_06);
      if (fragmentVipDetailLine06 == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailLine07";
      View fragmentVipDetailLine07 = rootView.findViewById(R.id.fragment_vip_detail_line_07);
      if (fragmentVipDetailLine07 == null) {
        break missingId;
      }

      missingId = "fragmentVipDetailLine1";
      View fragmentVipDetailLine1 = rootView.findViewById(R.id.fragment_vip_detail_line_1);
      if (fragmentVipDetailLine1 == null) {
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
      // CheckBox lookups behave like the others. A RadioButton in the layout under this ID would
      // fail the cast, because RadioButton does not extend CheckBox.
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

      missingId = "fragmentVipDetailRightTopLay";
      RelativeLayout fragmentVipDetailRightTopLay = rootView.findViewById(R.id.fragment_vip_detail_right_top_lay);
      if (fragmentVipDetailRightTopLay == null) {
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

      missingId = "fragmentVipDetailTitle";
      TextView fragmentVipDetailTitle = rootView.findViewById(R.id.fragment_vip_detail_title);
      if (fragmentVipDetailTitle == null) {
        break missingId;
      }

      missingId = "tvPasswordDesc";
      // The password views are looked up last, after the fragmentVipDetail views, matching their
      // position at the end of the field list.
      TextView tvPasswordDesc = rootView.findViewById(R.id.tv_password_desc);
      if (tvPasswordDesc == null) {
        break missingId;
      }

      missingId = "tvPasswordSet";
      // The 55th and final lookup. Reaching the line after its check means every field has a
      // non-null view.
      TextView tvPasswordSet = rootView.findViewById(R.id.tv_password_set);
      if (tvPasswordSet == null) {
        break missingId;
      }

      // The root is cast only here, after all 55 lookups. A root that isn't a RelativeLayout
      // therefore costs a full lookup pass and then throws ClassCastException rather than the
      // NullPointerException below.
      return new FragmentVipDetailBinding((RelativeLayout) rootView, btnCloseCoinPurse,
          btnEditPassword, fragmentVipDetailAddress, fragmentVipDetailAddressEdit,
          fragmentVipDetailBirthday, fragmentVipDetailBirthdayEdit, fragmentVipDetailBirthdayIv,
          fragmentVipDetailBottomLay, fragmentVipDetailBottomTitle, fragmentVipDetailBottomTitleLine1,
          fragmentVipDetailBranchNumDsTv, fragmentVipDetailBranchNumTv, fragmentVipDetailCardNum,
          fragmentVipDetailCardNumTv, fragmentVipDetailCardState, fragmentVipDetailCardStateTv,
          fragmentVipDetailCardType, fragmentVipDetailCardTypeBottom, fragmentVipDetailCardTypeRight,
          fragmentVipDetailCardTypeSp, fragmentVipDetailCardTypeTv, fragmentVipDetailCustomerName,
          fragmentVipDetailCustomerNameEdit, fragmentVipDetailData, fragmentVipDetailDateTv,
          fragmentVipDetailEditIv, fragmentVipDetailEffect, fragmentVipDetailEffectTv,
          fragmentVipDetailFill, fragmentVipDetailIdNum, fragmentVipDetailIdNumEdit,
          fragmentVipDetailIdType, fragmentVipDetailIdTypeSp, fragmentVipDetailIdTypeViewBg,
          fragmentVipDetailLine01, fragmentVipDetailLine02, fragmentVipDetailLine03,
          fragmentVipDetailLine04, fragmentVipDetailLine05, fragmentVipDetailLine06,
          fragmentVipDetailLine07, fragmentVipDetailLine1, fragmentVipDetailMedium,
          fragmentVipDetailMediumTv, fragmentVipDetailPhone, fragmentVipDetailPhoneEdit,
          fragmentVipDetailRadiobutton1, fragmentVipDetailRadiobutton2,
          fragmentVipDetailRadiobuttonLay, fragmentVipDetailRightTopLay, fragmentVipDetailSex,
          fragmentVipDetailSexTv, fragmentVipDetailTitle, tvPasswordDesc, tvPasswordSet);
    }
    // Reached only after a break. For example, a missing tv_password_set gives the message
    // "Missing required view with ID: tvPasswordSet". The message carries the Java field name, not
    // the resource ID name, so mapping it back to the XML means converting camel case to the
    // underscore form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
