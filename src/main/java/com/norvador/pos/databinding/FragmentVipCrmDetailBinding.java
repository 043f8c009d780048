/*
 * Wraps one inflated instance of the fragment_vip_crm_detail layout and keeps a typed, final
 * reference to each view it needs, so callers read fields instead of searching the view tree
 * again. Control runs one way: the one-argument inflate delegates to the three-argument inflate,
 * that one inflates the layout and optionally attaches it, and bind then looks up every view by id
 * and hands all of them to the private constructor. bind checks the ids in a fixed order and fails
 * on the first one it cannot find, so an instance exists only when every view was found. The root
 * view must be a RelativeLayout, because both bind and the field type assume it.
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
 * The class is final and its constructor private, so the static inflate and bind methods are the
 * only way to get an instance, and every instance has passed bind's null checks.
 */
@SuppressWarnings("ALL")
public final class FragmentVipCrmDetailBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, cast to RelativeLayout; it is private and
   * reachable only through getRoot, unlike the public view fields below.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public view fields are final and set once in the constructor, so a binding always points
   * at the views of the one tree it was built from; rebinding a new tree needs a new instance.
   */
  @NonNull
  public final Button btnCloseCoinPurse;

  @NonNull
  public final Button btnEditPassword;

  @NonNull
  public final TextView fragmentVipDetailAddress;

  @NonNull
  public final TextView fragmentVipDetailBirthday;

  @NonNull
  public final TextView fragmentVipDetailBirthdayEdit;

  @NonNull
  public final ImageView fragmentVipDetailBirthdayIv;

  @NonNull
  public final RelativeLayout fragmentVipDetailBottomLay;

  @NonNull
  public final TextView fragmentVipDetailBottomTitle;

  /**
   * Declared as a plain View because bind looks it up without a cast, so only generic View methods
   * such as visibility and background are available without a cast by the caller.
   */
  @NonNull
  public final View fragmentVipDetailBottomTitleLine1;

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

  /**
   * This field and the next are plain Views taken from bind without a cast, so any view type in
   * the layout with these ids is accepted.
   */
  @NonNull
  public final View fragmentVipDetailCardTypeBottom;

  @NonNull
  public final View fragmentVipDetailCardTypeRight;

  /**
   * A Spinner, so callers attach an adapter and selection listener to it; bind casts it, so a
   * different widget under this id fails with a ClassCastException, not the missing-view
   * exception.
   */
  @NonNull
  public final Spinner fragmentVipDetailCardTypeSp;

  @NonNull
  public final TextView fragmentVipDetailCardTypeTv;

  /**
   * Typed as EditText, so callers can read and change editable text here, while the neighbouring
   * display fields are only TextViews.
   */
  @NonNull
  public final EditText fragmentVipDetailCrmCreateDate;

  @NonNull
  public final TextView fragmentVipDetailCrmEffect;

  @NonNull
  public final TextView fragmentVipDetailCrmEffectTv;

  @NonNull
  public final Button fragmentVipDetailCrmFill;

  @NonNull
  public final EditText fragmentVipDetailCrmLevelName;

  @NonNull
  public final TextView fragmentVipDetailCustomerName;

  @NonNull
  public final EditText fragmentVipDetailCustomerNameEdit;

  @NonNull
  public final TextView fragmentVipDetailData;

  @NonNull
  public final TextView fragmentVipDetailDateTv;

  /**
   * Despite its suffix this field is a TextView, because bind casts the found view to TextView;
   * ImageView methods are not available on it.
   */
  @NonNull
  public final TextView fragmentVipDetailEditIv;

  @NonNull
  public final TextView fragmentVipDetailEffect;

  @NonNull
  public final TextView fragmentVipDetailEffectTv;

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
   * The seven numbered views and fragmentVipDetailLine1 are all plain Views taken without casts,
   * so they can be shown, hidden or restyled but carry no widget-specific API.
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
   * Both numbered fields of this pair are CheckBox instances, so each holds its own checked state;
   * nothing in this class links them, and any exclusivity between them must be kept by the caller.
   */
  @NonNull
  public final CheckBox fragmentVipDetailRadiobutton1;

  @NonNull
  public final CheckBox fragmentVipDetailRadiobutton2;

  /**
   * A LinearLayout, so children added to it by callers follow linear ordering rules rather than
   * relative positioning.
   */
  @NonNull
  public final LinearLayout fragmentVipDetailRadiobuttonLay;

  /**
   * A second RelativeLayout inside the root; it is separate from rootView and from
   * fragmentVipDetailBottomLay, and changing its children does not affect them.
   */
  @NonNull
  public final RelativeLayout fragmentVipDetailRightTopLay;

  @NonNull
  public final TextView fragmentVipDetailSex;

  @NonNull
  public final TextView fragmentVipDetailSexTv;

  @NonNull
  public final TextView fragmentVipDetailTitle;

  /**
   * This field and the next are the last two views bind looks up, so if both are missing only
   * tvPasswordDesc is named in the exception.
   */
  @NonNull
  public final TextView tvPasswordDesc;

  @NonNull
  public final TextView tvPasswordSet;

  /**
   * Only bind calls this, passing the already checked views in the same order as the parameters;
   * because all parameters share a few types, swapping two arguments of the same type would
   * compile and silently bind the wrong views.
   */
  private FragmentVipCrmDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCloseCoinPurse, @NonNull Button btnEditPassword,
      @NonNull TextView fragmentVipDetailAddress, @NonNull TextView fragmentVipDetailBirthday,
      @NonNull TextView fragmentVipDetailBirthdayEdit, @NonNull ImageView fragmentVipDetailBirthdayIv,
      @NonNull RelativeLayout fragmentVipDetailBottomLay, @NonNull TextView fragmentVipDetailBottomTitle,
      @NonNull View fragmentVipDetailBottomTitleLine1, @NonNull TextView fragmentVipDetailCardNum,
      @NonNull TextView fragmentVipDetailCardNumTv, @NonNull TextView fragmentVipDetailCardState,
      @NonNull TextView fragmentVipDetailCardStateTv, @NonNull TextView fragmentVipDetailCardType,
      @NonNull View fragmentVipDetailCardTypeBottom, @NonNull View fragmentVipDetailCardTypeRight,
      @NonNull Spinner fragmentVipDetailCardTypeSp, @NonNull TextView fragmentVipDetailCardTypeTv,
      @NonNull EditText fragmentVipDetailCrmCreateDate, @NonNull TextView fragmentVipDetailCrmEffect,
      @NonNull TextView fragmentVipDetailCrmEffectTv, @NonNull Button fragmentVipDetailCrmFill,
      @NonNull EditText fragmentVipDetailCrmLevelName,
      @NonNull TextView fragmentVipDetailCustomerName,
      @NonNull EditText fragmentVipDetailCustomerNameEdit, @NonNull TextView fragmentVipDetailData,
      @NonNull TextView fragmentVipDetailDateTv, @NonNull TextView fragmentVipDetailEditIv,
      @NonNull TextView fragmentVipDetailEffect, @NonNull TextView fragmentVipDetailEffectTv,
      @NonNull TextView fragmentVipDetailIdNum, @NonNull EditText fragmentVipDetailIdNumEdit,
      @NonNull TextView fragmentVipDetailIdType, @NonNull Spinner fragmentVipDetailIdTypeSp,
      @NonNull View fragmentVipDetailIdTypeViewBg, @NonNull View fragmentVipDetailLine01,
      @NonNull View fragmentVipDetailLine02, @NonNull View fragmentVipDetailLine03,
      @NonNull View fragmentVipDetailLine04, @NonNull View fragmentVipDetailLine05,
      @NonNull View fragmentVipDetailLine06, @NonNull View fragmentVipDetailLine07,
      @NonNull View fragmentVipDetailLine1, @NonNull TextView fragmentVipDetailMedium,
      @NonNull TextView fragmentVipDetailMediumTv, @NonNull TextView fragmentVipDetailPhone,
      @NonNull EditText fragmentVipDetailPhoneEdit, @NonNull CheckBox fragmentVipDetailRadiobutton1,
      @NonNull CheckBox fragmentVipDetailRadiobutton2,
      @NonNull LinearLayout fragmentVipDetailRadiobuttonLay,
      @NonNull RelativeLayout fragmentVipDetailRightTopLay, @NonNull TextView fragmentVipDetailSex,
      @NonNull TextView fragmentVipDetailSexTv, @NonNull TextView fragmentVipDetailTitle,
      @NonNull TextView tvPasswordDesc, @NonNull TextView tvPasswordSet) {
    // Stores the root unchanged; getRoot later returns this exact object, so callers get the same
    // instance that bind received.
    this.rootView = rootView;
    // Each remaining assignment copies one parameter into the matching public field; the fields
    // are final, so these assignments are the only writes they ever get.
    this.btnCloseCoinPurse = btnCloseCoinPurse;
    this.btnEditPassword = btnEditPassword;
    this.fragmentVipDetailAddress = fragmentVipDetailAddress;
    this.fragmentVipDetailBirthday = fragmentVipDetailBirthday;
    this.fragmentVipDetailBirthdayEdit = fragmentVipDetailBirthdayEdit;
    this.fragmentVipDetailBirthdayIv = fragmentVipDetailBirthdayIv;
    this.fragmentVipDetailBottomLay = fragmentVipDetailBottomLay;
    this.fragmentVipDetailBottomTitle = fragmentVipDetailBottomTitle;
    this.fragmentVipDetailBottomTitleLine1 = fragmentVipDetailBottomTitleLine1;
    this.fragmentVipDetailCardNum = fragmentVipDetailCardNum;
    this.fragmentVipDetailCardNumTv = fragmentVipDetailCardNumTv;
    this.fragmentVipDetailCardState = fragmentVipDetailCardState;
    this.fragmentVipDetailCardStateTv = fragmentVipDetailCardStateTv;
    this.fragmentVipDetailCardType = fragmentVipDetailCardType;
    this.fragmentVipDetailCardTypeBottom = fragmentVipDetailCardTypeBottom;
    this.fragmentVipDetailCardTypeRight = fragmentVipDetailCardTypeRight;
    this.fragmentVipDetailCardTypeSp = fragmentVipDetailCardTypeSp;
    this.fragmentVipDetailCardTypeTv = fragmentVipDetailCardTypeTv;
    this.fragmentVipDetailCrmCreateDate = fragmentVipDetailCrmCreateDate;
    this.fragmentVipDetailCrmEffect = fragmentVipDetailCrmEffect;
    this.fragmentVipDetailCrmEffectTv = fragmentVipDetailCrmEffectTv;
    this.fragmentVipDetailCrmFill = fragmentVipDetailCrmFill;
    this.fragmentVipDetailCrmLevelName = fragmentVipDetailCrmLevelName;
    this.fragmentVipDetailCustomerName = fragmentVipDetailCustomerName;
    this.fragmentVipDetailCustomerNameEdit = fragmentVipDetailCustomerNameEdit;
    this.fragmentVipDetailData = fragmentVipDetailData;
    this.fragmentVipDetailDateTv = fragmentVipDetailDateTv;
    this.fragmentVipDetailEditIv = fragmentVipDetailEditIv;
    this.fragmentVipDetailEffect = fragmentVipDetailEffect;
    this.fragmentVipDetailEffectTv = fragmentVipDetailEffectTv;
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
   * Narrows the return type from View, declared by ViewBinding, to RelativeLayout, which is
   * allowed because Java return types may be covariant.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored root, which is the view to hand back from a fragment's view creation when
    // this binding supplies its layout.
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent
   * container; use the three-argument overload when such params matter.
   */
  @NonNull
  public static FragmentVipCrmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, which keeps the addView call in the other overload
    // from running on a null parent.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the code calls parent.addView on
   * it directly; with false, parent may be null and is used only to build layout params.
   */
  @NonNull
  public static FragmentVipCrmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, because inflating with true would return the parent
    // instead of the layout root, and bind needs the root itself to cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_vip_crm_detail, parent, false);
    // Attaching is done here by hand after inflation, so the root is added as the last child of
    // parent, and only when the caller asked for it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works on the freshly inflated root, so a layout file that lacks any required id fails
    // at once with the exception thrown by bind.
    return bind(root);
  }

  /**
   * Works on any already inflated view, for example one inflated by a fragment, provided the view
   * is a RelativeLayout containing every required id; it returns a new binding each call and does
   * not cache.
   */
  @NonNull
  public static FragmentVipCrmDetailBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so the exception can report which view is missing.
    String id;
    // The labeled block lets every failed lookup jump straight past the constructor call to the
    // throw at the end; the throw is reachable only through a break, since the block otherwise
    // ends in a return.
    missingId: {
      id = "btnCloseCoinPurse";
      // findViewById searches this view and its descendants and returns null when the id is
      // absent; the cast runs first, so a view of a different type under this id throws
      // ClassCastException instead of reaching the null check.
      Button btnCloseCoinPurse = (Button) rootView.findViewById(R.id.btn_close_coin_purse);
      if (btnCloseCoinPurse == null) {
        break missingId;
      }

      // Each section follows the same three steps: record the field name in id, look up and cast
      // the view, and break out if it is null; the order of sections decides which name is
      // reported when several views are missing.
      id = "btnEditPassword";
      Button btnEditPassword = (Button) rootView.findViewById(R.id.btn_edit_password);
      if (btnEditPassword == null) {
        break missingId;
      }

      id = "fragmentVipDetailAddress";
      TextView fragmentVipDetailAddress = (TextView) rootView.findViewById(R.id.fragment_vip_detail_address);
      if (fragmentVipDetailAddress == null) {
        break missingId;
      }

      id = "fragmentVipDetailBirthday";
      TextView fragmentVipDetailBirthday = (TextView) rootView.findViewById(R.id.fragment_vip_detail_birthday);
      if (fragmentVipDetailBirthday == null) {
        break missingId;
      }

      id = "fragmentVipDetailBirthdayEdit";
      TextView fragmentVipDetailBirthdayEdit = (TextView) rootView.findViewById(R.id.fragment_vip_detail_birthday_edit);
      if (fragmentVipDetailBirthdayEdit == null) {
        break missingId;
      }

      id = "fragmentVipDetailBirthdayIv";
      ImageView fragmentVipDetailBirthdayIv = (ImageView) rootView.findViewById(R.id.fragment_vip_detail_birthday_iv);
      if (fragmentVipDetailBirthdayIv == null) {
        break missingId;
      }

      id = "fragmentVipDetailBottomLay";
      RelativeLayout fragmentVipDetailBottomLay = (RelativeLayout) rootView.findViewById(R.id.fragment_vip_detail_bottom_lay);
      if (fragmentVipDetailBottomLay == null) {
        break missingId;
      }

      id = "fragmentVipDetailBottomTitle";
      TextView fragmentVipDetailBottomTitle = (TextView) rootView.findViewById(R.id.fragment_vip_detail_bottom_title);
      if (fragmentVipDetailBottomTitle == null) {
        break missingId;
      }

      id = "fragmentVipDetailBottomTitleLine1";
      // No cast here, so any view type with this id passes; only a missing id stops binding.
      View fragmentVipDetailBottomTitleLine1 = rootView.findViewById(R.id.fragment_vip_detail_bottom_title_line_1);
      if (fragmentVipDetailBottomTitleLine1 == null) {
        break missingId;
      }

      id = "fragmentVipDetailCardNum";
      TextView fragmentVipDetailCardNum = (TextView) rootView.findViewById(R.id.fragment_vip_detail_card_num);
      if (fragmentVipDetailCardNum == null) {
        break missingId;
      }

      id = "fragmentVipDetailCardNumTv";
      TextView fragmentVipDetailCardNumTv = (TextView) rootView.findViewById(R.id.fragment_vip_detail_card_num_tv);
      if (fragmentVipDetailCardNumTv == null) {
        break missingId;
      }

      id = "fragmentVipDetailCardState";
      TextView fragmentVipDetailCardState = (TextView) rootView.findViewById(R.id.fragment_vip_detail_card_state);
      if (fragmentVipDetailCardState == null) {
        break missingId;
      }

      id = "fragmentVipDetailCardStateTv";
      TextView fragmentVipDetailCardStateTv = (TextView) rootView.findViewById(R.id.fragment_vip_detail_card_state_tv);
      if (fragmentVipDetailCardStateTv == null) {
        break missingId;
      }

      id = "fragmentVipDetailCardType";
      TextView fragmentVipDetailCardType = (TextView) rootView.findViewById(R.id.fragment_vip_detail_card_type);
      if (fragmentVipDetailCardType == null) {
        break missingId;
      }

      id = "fragmentVipDetailCardTypeBottom";
      View fragmentVipDetailCardTypeBottom = rootView.findViewById(R.id.fragment_vip_detail_card_type_bottom);
      if (fragmentVipDetailCardTypeBottom == null) {
        break missingId;
      }

      id = "fragmentVipDetailCardTypeRight";
      View fragmentVipDetailCardTypeRight = rootView.findViewById(R.id.fragment_vip_detail_card_type_right);
      if (fragmentVipDetailCardTypeRight == null) {
        break missingId;
      }

      id = "fragmentVipDetailCardTypeSp";
      // Cast to Spinner; if the layout changed this id to another widget, binding fails with a
      // ClassCastException rather than a clear missing-view message.
      Spinner fragmentVipDetailCardTypeSp = (Spinner) rootView.findViewById(R.id.fragment_vip_detail_card_type_sp);
      if (fragmentVipDetailCardTypeSp == null) {
        break missingId;
      }

      id = "fragmentVipDetailCardTypeTv";
      TextView fragmentVipDetailCardTypeTv = (TextView) rootView.findViewById(R.id.fragment_vip_detail_card_type_tv);
      if (fragmentVipDetailCardTypeTv == null) {
        break missingId;
      }

      id = "fragmentVipDetailCrmCreateDate";
      // Cast to EditText, so the layout must declare an EditText or a subclass under this id for
      // binding to succeed.
      EditText fragmentVipDetailCrmCreateDate = (EditText) rootView.findViewById(R.id.fragment_vip_detail_crm_create_date);
      if (fragmentVipDetailCrmCreateDate == null) {
        break missingId;
      }

      id = "fragmentVipDetailCrmEffect";
      TextView fragmentVipDetailCrmEffect = (TextView) rootView.findViewById(R.id.fragment_vip_detail_crm_effect);
      if (fragmentVipDetailCrmEffect == null) {
        break missingId;
      }

      id = "fragmentVipDetailCrmEffectTv";
      TextView fragmentVipDetailCrmEffectTv = (TextView) rootView.findViewById(R.id.fragment_vip_detail_crm_effect_tv);
      if (fragmentVipDetailCrmEffectTv == null) {
        break missingId;
      }

      id = "fragmentVipDetailCrmFill";
      Button fragmentVipDetailCrmFill = (Button) rootView.findViewById(R.id.fragment_vip_detail_crm_fill);
      if (fragmentVipDetailCrmFill == null) {
        break missingId;
      }

      id = "fragmentVipDetailCrmLevelName";
      EditText fragmentVipDetailCrmLevelName = (EditText) rootView.findViewById(R.id.fragment_vip_detail_crm_level_name);
      if (fragmentVipDetailCrmLevelName == null) {
        break missingId;
      }

      id = "fragmentVipDetailCustomerName";
      TextView fragmentVipDetailCustomerName = (TextView) rootView.findViewById(R.id.fragment_vip_detail_customer_name);
      if (fragmentVipDetailCustomerName == null) {
        break missingId;
      }

      id = "fragmentVipDetailCustomerNameEdit";
      EditText fragmentVipDetailCustomerNameEdit = (EditText) rootView.findViewById(R.id.fragment_vip_detail_customer_name_edit);
      if (fragmentVipDetailCustomerNameEdit == null) {
        break missingId;
      }

      id = "fragmentVipDetailData";
      TextView fragmentVipDetailData = (TextView) rootView.findViewById(R.id.fragment_vip_detail_data);
      if (fragmentVipDetailData == null) {
        break missingId;
      }

      id = "fragmentVipDetailDateTv";
      TextView fragmentVipDetailDateTv = (TextView) rootView.findViewById(R.id.fragment_vip_detail_date_tv);
      if (fragmentVipDetailDateTv == null) {
        break missingId;
      }

      id = "fragmentVipDetailEditIv";
      // Cast to TextView, so an ImageView under this id would fail here, while any TextView
      // subclass such as a Button would pass.
      TextView fragmentVipDetailEditIv = (TextView) rootView.findViewById(R.id.fragment_vip_detail_edit_iv);
      if (fragmentVipDetailEditIv == null) {
        break missingId;
      }

      id = "fragmentVipDetailEffect";
      TextView fragmentVipDetailEffect = (TextView) rootView.findViewById(R.id.fragment_vip_detail_effect);
      if (fragmentVipDetailEffect == null) {
        break missingId;
      }

      id = "fragmentVipDetailEffectTv";
      TextView fragmentVipDetailEffectTv = (TextView) rootView.findViewById(R.id.fragment_vip_detail_effect_tv);
      if (fragmentVipDetailEffectTv == null) {
        break missingId;
      }

      id = "fragmentVipDetailIdNum";
      TextView fragmentVipDetailIdNum = (TextView) rootView.findViewById(R.id.fragment_vip_detail_id_num);
      if (fragmentVipDetailIdNum == null) {
        break missingId;
      }

      id = "fragmentVipDetailIdNumEdit";
      EditText fragmentVipDetailIdNumEdit = (EditText) rootView.findViewById(R.id.fragment_vip_detail_id_num_edit);
      if (fragmentVipDetailIdNumEdit == null) {
        break missingId;
      }

      id = "fragmentVipDetailIdType";
      TextView fragmentVipDetailIdType = (TextView) rootView.findViewById(R.id.fragment_vip_detail_id_type);
      if (fragmentVipDetailIdType == null) {
        break missingId;
      }

      id = "fragmentVipDetailIdTypeSp";
      Spinner fragmentVipDetailIdTypeSp = (Spinner) rootView.findViewById(R.id.fragment_vip_detail_id_type_sp);
      if (fragmentVipDetailIdTypeSp == null) {
        break missingId;
      }

      id = "fragmentVipDetailIdTypeViewBg";
      // Another uncast lookup; any view with this id is accepted and stored as a plain View.
      View fragmentVipDetailIdTypeViewBg = rootView.findViewById(R.id.fragment_vip_detail_id_type_view_bg);
      if (fragmentVipDetailIdTypeViewBg == null) {
        break missingId;
      }

      id = "fragmentVipDetailLine01";
      // These eight uncast lookups can fail only on a missing id, never on type, since they assign
      // findViewById's result directly to View.
      View fragmentVipDetailLine01 = rootView.findViewById(R.id.fragment_vip_detail_line_01);
      if (fragmentVipDetailLine01 == null) {
        break missingId;
      }

      id = "fragmentVipDetailLine02";
      View fragmentVipDetailLine02 = rootView.findViewById(R.id.fragment_vip_detail_line_02);
      if (fragmentVipDetailLine02 == null) {
        break missingId;
      }

      id = "fragmentVipDetailLine03";
      View fragmentVipDetailLine03 = rootView.findViewById(R.id.fragment_vip_detail_line_03);
      if (fragmentVipDetailLine03 == null) {
        break missingId;
      }

      id = "fragmentVipDetailLine04";
      View fragmentVipDetailLine04 = rootView.findViewById(R.id.fragment_vip_detail_line_04);
      if (fragmentVipDetailLine04 == null) {
        break missingId;
      }

      id = "fragmentVipDetailLine05";
      View fragmentVipDetailLine05 = rootView.findViewById(R.id.fragment_vip_detail_line_05);
      if (fragmentVipDetailLine05 == null) {
        break missingId;
      }

      id = "fragmentVipDetailLine06";
      View fragmentVipDetailLine06 = rootView.findViewById(R.id.fragment_vip_detail_line_06);
      if (fragmentVipDetailLine06 == null) {
        break missingId;
      }

      id = "fragmentVipDetailLine07";
      View fragmentVipDetailLine07 = rootView.findViewById(R.id.fragment_vip_detail_line_07);
      if (fragmentVipDetailLine07 == null) {
        break missingId;
      }

      id = "fragmentVipDetailLine1";
      View fragmentVipDetailLine1 = rootView.findViewById(R.id.fragment_vip_detail_line_1);
      if (fragmentVipDetailLine1 == null) {
        break missingId;
      }

      id = "fragmentVipDetailMedium";
      TextView fragmentVipDetailMedium = (TextView) rootView.findViewById(R.id.fragment_vip_detail_medium);
      if (fragmentVipDetailMedium == null) {
        break missingId;
      }

      id = "fragmentVipDetailMediumTv";
      TextView fragmentVipDetailMediumTv = (TextView) rootView.findViewById(R.id.fragment_vip_detail_medium_tv);
      if (fragmentVipDetailMediumTv == null) {
        break missingId;
      }

      id = "fragmentVipDetailPhone";
      TextView fragmentVipDetailPhone = (TextView) rootView.findViewById(R.id.fragment_vip_detail_phone);
      if (fragmentVipDetailPhone == null) {
        break missingId;
      }

      id = "fragmentVipDetailPhoneEdit";
      EditText fragmentVipDetailPhoneEdit = (EditText) rootView.findViewById(R.id.fragment_vip_detail_phone_edit);
      if (fragmentVipDetailPhoneEdit == null) {
        break missingId;
      }

      id = "fragmentVipDetailRadiobutton1";
      // Cast to CheckBox; a RadioButton under this id would not pass, because RadioButton and
      // CheckBox are separate subclasses of CompoundButton.
      CheckBox fragmentVipDetailRadiobutton1 = (CheckBox) rootView.findViewById(R.id.fragment_vip_detail_radiobutton_1);
      if (fragmentVipDetailRadiobutton1 == null) {
        break missingId;
      }

      id = "fragmentVipDetailRadiobutton2";
      CheckBox fragmentVipDetailRadiobutton2 = (CheckBox) rootView.findViewById(R.id.fragment_vip_detail_radiobutton_2);
      if (fragmentVipDetailRadiobutton2 == null) {
        break missingId;
      }

      id = "fragmentVipDetailRadiobuttonLay";
      // Cast to LinearLayout; a RelativeLayout or other container with this id would throw
      // ClassCastException here.
      LinearLayout fragmentVipDetailRadiobuttonLay = (LinearLayout) rootView.findViewById(R.id.fragment_vip_detail_radiobutton_lay);
      if (fragmentVipDetailRadiobuttonLay == null) {
        break missingId;
      }

      id = "fragmentVipDetailRightTopLay";
      RelativeLayout fragmentVipDetailRightTopLay = (RelativeLayout) rootView.findViewById(R.id.fragment_vip_detail_right_top_lay);
      if (fragmentVipDetailRightTopLay == null) {
        break missingId;
      }

      id = "fragmentVipDetailSex";
      TextView fragmentVipDetailSex = (TextView) rootView.findViewById(R.id.fragment_vip_detail_sex);
      if (fragmentVipDetailSex == null) {
        break missingId;
      }

      id = "fragmentVipDetailSexTv";
      TextView fragmentVipDetailSexTv = (TextView) rootView.findViewById(R.id.fragment_vip_detail_sex_tv);
      if (fragmentVipDetailSexTv == null) {
        break missingId;
      }

      id = "fragmentVipDetailTitle";
      TextView fragmentVipDetailTitle = (TextView) rootView.findViewById(R.id.fragment_vip_detail_title);
      if (fragmentVipDetailTitle == null) {
        break missingId;
      }

      id = "tvPasswordDesc";
      TextView tvPasswordDesc = (TextView) rootView.findViewById(R.id.tv_password_desc);
      if (tvPasswordDesc == null) {
        break missingId;
      }

      // Last lookup; once it passes, every required view has been found and non-null, so the
      // constructor can run.
      id = "tvPasswordSet";
      TextView tvPasswordSet = (TextView) rootView.findViewById(R.id.tv_password_set);
      if (tvPasswordSet == null) {
        break missingId;
      }

      // Casts the incoming root to RelativeLayout only after every child lookup has passed, so a
      // root of another type throws ClassCastException at this point, even when all child views
      // exist.
      return new FragmentVipCrmDetailBinding((RelativeLayout) rootView, btnCloseCoinPurse,
          btnEditPassword, fragmentVipDetailAddress, fragmentVipDetailBirthday,
          fragmentVipDetailBirthdayEdit, fragmentVipDetailBirthdayIv, fragmentVipDetailBottomLay,
          fragmentVipDetailBottomTitle, fragmentVipDetailBottomTitleLine1, fragmentVipDetailCardNum,
          fragmentVipDetailCardNumTv, fragmentVipDetailCardState, fragmentVipDetailCardStateTv,
          fragmentVipDetailCardType, fragmentVipDetailCardTypeBottom, fragmentVipDetailCardTypeRight,
          fragmentVipDetailCardTypeSp, fragmentVipDetailCardTypeTv, fragmentVipDetailCrmCreateDate,
          fragmentVipDetailCrmEffect, fragmentVipDetailCrmEffectTv, fragmentVipDetailCrmFill,
          fragmentVipDetailCrmLevelName, fragmentVipDetailCustomerName,
          fragmentVipDetailCustomerNameEdit, fragmentVipDetailData, fragmentVipDetailDateTv,
          fragmentVipDetailEditIv, fragmentVipDetailEffect, fragmentVipDetailEffectTv,
          fragmentVipDetailIdNum, fragmentVipDetailIdNumEdit, fragmentVipDetailIdType,
          fragmentVipDetailIdTypeSp, fragmentVipDetailIdTypeViewBg, fragmentVipDetailLine01,
          fragmentVipDetailLine02, fragmentVipDetailLine03, fragmentVipDetailLine04,
          fragmentVipDetailLine05, fragmentVipDetailLine06, fragmentVipDetailLine07,
          fragmentVipDetailLine1, fragmentVipDetailMedium, fragmentVipDetailMediumTv,
          fragmentVipDetailPhone, fragmentVipDetailPhoneEdit, fragmentVipDetailRadiobutton1,
          fragmentVipDetailRadiobutton2, fragmentVipDetailRadiobuttonLay,
          fragmentVipDetailRightTopLay, fragmentVipDetailSex, fragmentVipDetailSexTv,
          fragmentVipDetailTitle, tvPasswordDesc, tvPasswordSet);
    }
    // Reached only through a break, so id always holds the field name of the first missing view;
    // for example, a layout missing fragment_vip_detail_sex_tv produces the message Missing
    // required view with ID: fragmentVipDetailSexTv.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
