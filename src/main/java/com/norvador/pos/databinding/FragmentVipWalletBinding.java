/*
 * Wraps the fragment_vip_wallet layout so callers get typed, non-null references to its views
 * instead of repeated lookups. Both inflate methods inflate that layout and pass the new root to
 * bind. bind looks up every required id under that root in a fixed order and stops at the first
 * one it cannot find. It then throws a NullPointerException naming the view it could not find. If
 * every lookup succeeds, it hands all the views to the private constructor, which stores them in
 * final fields that never change afterwards.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

/**
 * Instances only come from bind, because the constructor is private, so every object has passed
 * the full set of lookups.
 */
public final class FragmentVipWalletBinding implements ViewBinding {
  /**
   * Holds the same view object that was given to bind, narrowed to LinearLayout; getRoot returns
   * it unchanged.
   */
  @NonNull private final LinearLayout rootView;

  /**
   * This is the only field whose id, dialog_vip_strange_title, lacks the fragment_vip_wallet
   * prefix, yet bind still requires it inside this layout.
   */
  @NonNull public final TextView dialogVipStrangeTitle;

  /**
   * Address, Birthday, CustomerName, IdNum, IdType and Sex each come as three fields: a plain
   * TextView, an Edit TextView and an Iv ImageView, each with its own id.
   */
  @NonNull public final TextView fragmentVipWalletAddress;

  @NonNull public final TextView fragmentVipWalletAddressEdit;

  @NonNull public final ImageView fragmentVipWalletAddressIv;

  @NonNull public final TextView fragmentVipWalletBirthday;

  @NonNull public final TextView fragmentVipWalletBirthdayEdit;

  @NonNull public final ImageView fragmentVipWalletBirthdayIv;

  /**
   * CardNum, CardState, CardType and Effect use a Tv TextView instead of an Edit one, alongside
   * the base TextView and the Iv ImageView.
   */
  @NonNull public final TextView fragmentVipWalletCardNum;

  @NonNull public final ImageView fragmentVipWalletCardNumIv;

  @NonNull public final TextView fragmentVipWalletCardNumTv;

  @NonNull public final TextView fragmentVipWalletCardState;

  @NonNull public final ImageView fragmentVipWalletCardStateIv;

  @NonNull public final TextView fragmentVipWalletCardStateTv;

  @NonNull public final TextView fragmentVipWalletCardType;

  @NonNull public final ImageView fragmentVipWalletCardTypeIv;

  @NonNull public final TextView fragmentVipWalletCardTypeTv;

  @NonNull public final TextView fragmentVipWalletCashGiftData;

  @NonNull public final ImageView fragmentVipWalletCashGiftDataIv;

  /**
   * The field name matches its id, fragment_vip_wallet_cash_gift_date_tv, even though its siblings
   * spell "Data"; renaming either side breaks the id lookup or callers.
   */
  @NonNull public final TextView fragmentVipWalletCashGiftDateTv;

  @NonNull public final TextView fragmentVipWalletCustomerName;

  @NonNull public final TextView fragmentVipWalletCustomerNameEdit;

  @NonNull public final ImageView fragmentVipWalletCustomerNameIv;

  @NonNull public final TextView fragmentVipWalletData;

  @NonNull public final ImageView fragmentVipWalletDataIv;

  @NonNull public final TextView fragmentVipWalletDateTv;

  @NonNull public final TextView fragmentVipWalletEffect;

  @NonNull public final ImageView fragmentVipWalletEffectIv;

  @NonNull public final TextView fragmentVipWalletEffectTv;

  @NonNull public final TextView fragmentVipWalletIdNum;

  @NonNull public final TextView fragmentVipWalletIdNumEdit;

  @NonNull public final ImageView fragmentVipWalletIdNumIv;

  @NonNull public final TextView fragmentVipWalletIdType;

  @NonNull public final TextView fragmentVipWalletIdTypeEdit;

  @NonNull public final ImageView fragmentVipWalletIdTypeIv;

  /**
   * Typed as a plain View, so callers reach only View methods unless they cast it themselves.
   */
  @NonNull public final View fragmentVipWalletLine1;

  /**
   * The only child container in the binding, typed as RelativeLayout to match the class bind
   * expects for its id.
   */
  @NonNull public final RelativeLayout fragmentVipWalletRightTopLay;

  @NonNull public final TextView fragmentVipWalletSex;

  @NonNull public final TextView fragmentVipWalletSexEdit;

  @NonNull public final ImageView fragmentVipWalletSexIv;

  @NonNull public final TextView fragmentVipWalletTitle;

  private FragmentVipWalletBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogVipStrangeTitle, @NonNull TextView fragmentVipWalletAddress,
      @NonNull TextView fragmentVipWalletAddressEdit, @NonNull ImageView fragmentVipWalletAddressIv,
      @NonNull TextView fragmentVipWalletBirthday,
      @NonNull TextView fragmentVipWalletBirthdayEdit, @NonNull ImageView fragmentVipWalletBirthdayIv,
      @NonNull TextView fragmentVipWalletCardNum, @NonNull ImageView fragmentVipWalletCardNumIv,
      @NonNull TextView fragmentVipWalletCardNumTv, @NonNull TextView fragmentVipWalletCardState,
      @NonNull ImageView fragmentVipWalletCardStateIv,
      @NonNull TextView fragmentVipWalletCardStateTv,
      @NonNull TextView fragmentVipWalletCardType, @NonNull ImageView fragmentVipWalletCardTypeIv,
      @NonNull TextView fragmentVipWalletCardTypeTv,
      @NonNull TextView fragmentVipWalletCashGiftData,
      @NonNull ImageView fragmentVipWalletCashGiftDataIv,
      @NonNull TextView fragmentVipWalletCashGiftDateTv,
      @NonNull TextView fragmentVipWalletCustomerName,
      @NonNull TextView fragmentVipWalletCustomerNameEdit,
      @NonNull ImageView fragmentVipWalletCustomerNameIv, @NonNull TextView fragmentVipWalletData,
      @NonNull ImageView fragmentVipWalletDataIv, @NonNull TextView fragmentVipWalletDateTv,
      @NonNull TextView fragmentVipWalletEffect, @NonNull ImageView fragmentVipWalletEffectIv,
      @NonNull TextView fragmentVipWalletEffectTv, @NonNull TextView fragmentVipWalletIdNum,
      @NonNull TextView fragmentVipWalletIdNumEdit,
      @NonNull ImageView fragmentVipWalletIdNumIv, @NonNull TextView fragmentVipWalletIdType,
      @NonNull TextView fragmentVipWalletIdTypeEdit,
      @NonNull ImageView fragmentVipWalletIdTypeIv, @NonNull View fragmentVipWalletLine1,
      @NonNull RelativeLayout fragmentVipWalletRightTopLay, @NonNull TextView fragmentVipWalletSex,
      @NonNull TextView fragmentVipWalletSexEdit, @NonNull ImageView fragmentVipWalletSexIv,
      @NonNull TextView fragmentVipWalletTitle) {
    // Each final field is assigned exactly once, here, so a binding never points at a different
    // view later.
    this.rootView = rootView;
    this.dialogVipStrangeTitle = dialogVipStrangeTitle;
    this.fragmentVipWalletAddress = fragmentVipWalletAddress;
    this.fragmentVipWalletAddressEdit = fragmentVipWalletAddressEdit;
    this.fragmentVipWalletAddressIv = fragmentVipWalletAddressIv;
    this.fragmentVipWalletBirthday = fragmentVipWalletBirthday;
    this.fragmentVipWalletBirthdayEdit = fragmentVipWalletBirthdayEdit;
    this.fragmentVipWalletBirthdayIv = fragmentVipWalletBirthdayIv;
    this.fragmentVipWalletCardNum = fragmentVipWalletCardNum;
    this.fragmentVipWalletCardNumIv = fragmentVipWalletCardNumIv;
    this.fragmentVipWalletCardNumTv = fragmentVipWalletCardNumTv;
    this.fragmentVipWalletCardState = fragmentVipWalletCardState;
    this.fragmentVipWalletCardStateIv = fragmentVipWalletCardStateIv;
    this.fragmentVipWalletCardStateTv = fragmentVipWalletCardStateTv;
    this.fragmentVipWalletCardType = fragmentVipWalletCardType;
    this.fragmentVipWalletCardTypeIv = fragmentVipWalletCardTypeIv;
    this.fragmentVipWalletCardTypeTv = fragmentVipWalletCardTypeTv;
    this.fragmentVipWalletCashGiftData = fragmentVipWalletCashGiftData;
    this.fragmentVipWalletCashGiftDataIv = fragmentVipWalletCashGiftDataIv;
    this.fragmentVipWalletCashGiftDateTv = fragmentVipWalletCashGiftDateTv;
    this.fragmentVipWalletCustomerName = fragmentVipWalletCustomerName;
    this.fragmentVipWalletCustomerNameEdit = fragmentVipWalletCustomerNameEdit;
    this.fragmentVipWalletCustomerNameIv = fragmentVipWalletCustomerNameIv;
    this.fragmentVipWalletData = fragmentVipWalletData;
    this.fragmentVipWalletDataIv = fragmentVipWalletDataIv;
    this.fragmentVipWalletDateTv = fragmentVipWalletDateTv;
    this.fragmentVipWalletEffect = fragmentVipWalletEffect;
    this.fragmentVipWalletEffectIv = fragmentVipWalletEffectIv;
    this.fragmentVipWalletEffectTv = fragmentVipWalletEffectTv;
    this.fragmentVipWalletIdNum = fragmentVipWalletIdNum;
    this.fragmentVipWalletIdNumEdit = fragmentVipWalletIdNumEdit;
    this.fragmentVipWalletIdNumIv = fragmentVipWalletIdNumIv;
    this.fragmentVipWalletIdType = fragmentVipWalletIdType;
    this.fragmentVipWalletIdTypeEdit = fragmentVipWalletIdTypeEdit;
    this.fragmentVipWalletIdTypeIv = fragmentVipWalletIdTypeIv;
    this.fragmentVipWalletLine1 = fragmentVipWalletLine1;
    this.fragmentVipWalletRightTopLay = fragmentVipWalletRightTopLay;
    this.fragmentVipWalletSex = fragmentVipWalletSex;
    this.fragmentVipWalletSexEdit = fragmentVipWalletSexEdit;
    this.fragmentVipWalletSexIv = fragmentVipWalletSexIv;
    this.fragmentVipWalletTitle = fragmentVipWalletTitle;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container from which to build layout params for the
    // root, so the root element's layout_ attributes are not applied until something adds it to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the return value is the inflated root itself
    // rather than the parent. The parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_vip_wallet, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent reaches addView on
    // null and throws there.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing the root is already attached
    // to the parent when bind throws.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one produced by inflate. findViewById also checks the root
   * view itself, not only its descendants, so rootView must be the LinearLayout at the top of this
   * layout.
   */
  @NonNull
  public static FragmentVipWalletBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingView;
    // The block always ends in a return, so the throw after it is reached only through one of the
    // break statements, each taken when a lookup comes back null.
    missingId: {
      // missingView is updated before each lookup, so at a break it still names the view that
      // failed. Later lookups are skipped, and only the first missing view is reported.
      missingView = "dialogVipStrangeTitle";
      // findViewById infers its return type from this declaration. If the id belongs to a view of
      // some other class, the assignment throws ClassCastException rather than the
      // NullPointerException below.
      TextView dialogVipStrangeTitle = rootView.findViewById(R.id.dialog_vip_strange_title);
      if (dialogVipStrangeTitle == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletAddress";
      TextView fragmentVipWalletAddress = rootView.findViewById(R.id.fragment_vip_wallet_address);
      if (fragmentVipWalletAddress == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletAddressEdit";
      TextView fragmentVipWalletAddressEdit = rootView.findViewById(R.id.fragment_vip_wallet_address_edit);
      if (fragmentVipWalletAddressEdit == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletAddressIv";
      ImageView fragmentVipWalletAddressIv = rootView.findViewById(R.id.fragment_vip_wallet_address_iv);
      if (fragmentVipWalletAddressIv == null) {
        break missingId;
      }

      // Example: if fragment_vip_wallet_birthday is absent, the first four lookups succeed,
      // missingView becomes "fragmentVipWalletBirthday", the check below breaks out, and the
      // exception message ends with that name.
      missingView = "fragmentVipWalletBirthday";
      TextView fragmentVipWalletBirthday = rootView.findViewById(R.id.fragment_vip_wallet_birthday);
      if (fragmentVipWalletBirthday == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletBirthdayEdit";
      TextView fragmentVipWalletBirthdayEdit = rootView.findViewById(R.id.fragment_vip_wallet_birthday_edit);
      if (fragmentVipWalletBirthdayEdit == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletBirthdayIv";
      ImageView fragmentVipWalletBirthdayIv = rootView.findViewById(R.id.fragment_vip_wallet_birthday_iv);
      if (fragmentVipWalletBirthdayIv == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletCardNum";
      TextView fragmentVipWalletCardNum = rootView.findViewById(R.id.fragment_vip_wallet_card_num);
      if (fragmentVipWalletCardNum == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletCardNumIv";
      ImageView fragmentVipWalletCardNumIv = rootView.findViewById(R.id.fragment_vip_wallet_card_num_iv);
      if (fragmentVipWalletCardNumIv == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletCardNumTv";
      TextView fragmentVipWalletCardNumTv = rootView.findViewById(R.id.fragment_vip_wallet_card_num_tv);
      if (fragmentVipWalletCardNumTv == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletCardState";
      TextView fragmentVipWalletCardState = rootView.findViewById(R.id.fragment_vip_wallet_card_state);
      if (fragmentVipWalletCardState == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletCardStateIv";
      ImageView fragmentVipWalletCardStateIv = rootView.findViewById(R.id.fragment_vip_wallet_card_state_iv);
      if (fragmentVipWalletCardStateIv == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletCardStateTv";
      TextView fragmentVipWalletCardStateTv = rootView.findViewById(R.id.fragment_vip_wallet_card_state_tv);
      if (fragmentVipWalletCardStateTv == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletCardType";
      TextView fragmentVipWalletCardType = rootView.findViewById(R.id.fragment_vip_wallet_card_type);
      if (fragmentVipWalletCardType == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletCardTypeIv";
      ImageView fragmentVipWalletCardTypeIv = rootView.findViewById(R.id.fragment_vip_wallet_card_type_iv);
      if (fragmentVipWalletCardTypeIv == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletCardTypeTv";
      TextView fragmentVipWalletCardTypeTv = rootView.findViewById(R.id.fragment_vip_wallet_card_type_tv);
      if (fragmentVipWalletCardTypeTv == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletCashGiftData";
      TextView fragmentVipWalletCashGiftData = rootView.findViewById(R.id.fragment_vip_wallet_cash_gift_data);
      if (fragmentVipWalletCashGiftData == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletCashGiftDataIv";
      // Like the other Iv entries, this lookup requires an ImageView. A different widget under
      // this id fails with a cast error at this line.
      ImageView fragmentVipWalletCashGiftDataIv = rootView.findViewById(R.id.fragment_vip_wallet_cash_gift_data_iv);
      if (fragmentVipWalletCashGiftDataIv == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletCashGiftDateTv";
      TextView fragmentVipWalletCashGiftDateTv = rootView.findViewById(R.id.fragment_vip_wallet_cash_gift_date_tv);
      if (fragmentVipWalletCashGiftDateTv == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletCustomerName";
      TextView fragmentVipWalletCustomerName = rootView.findViewById(R.id.fragment_vip_wallet_customer_name);
      if (fragmentVipWalletCustomerName == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletCustomerNameEdit";
      TextView fragmentVipWalletCustomerNameEdit = rootView.findViewById(R.id.fragment_vip_wallet_customer_name_edit);
      if (fragmentVipWalletCustomerNameEdit == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletCustomerNameIv";
      ImageView fragmentVipWalletCustomerNameIv = rootView.findViewById(R.id.fragment_vip_wallet_customer_name_iv);
      if (fragmentVipWalletCustomerNameIv == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletData";
      TextView fragmentVipWalletData = rootView.findViewById(R.id.fragment_vip_wallet_data);
      if (fragmentVipWalletData == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletDataIv";
      ImageView fragmentVipWalletDataIv = rootView.findViewById(R.id.fragment_vip_wallet_data_iv);
      if (fragmentVipWalletDataIv == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletDateTv";
      TextView fragmentVipWalletDateTv = rootView.findViewById(R.id.fragment_vip_wallet_date_tv);
      if (fragmentVipWalletDateTv == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletEffect";
      TextView fragmentVipWalletEffect = rootView.findViewById(R.id.fragment_vip_wallet_effect);
      if (fragmentVipWalletEffect == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletEffectIv";
      ImageView fragmentVipWalletEffectIv = rootView.findViewById(R.id.fragment_vip_wallet_effect_iv);
      if (fragmentVipWalletEffectIv == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletEffectTv";
      TextView fragmentVipWalletEffectTv = rootView.findViewById(R.id.fragment_vip_wallet_effect_tv);
      if (fragmentVipWalletEffectTv == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletIdNum";
      TextView fragmentVipWalletIdNum = rootView.findViewById(R.id.fragment_vip_wallet_id_num);
      if (fragmentVipWalletIdNum == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletIdNumEdit";
      TextView fragmentVipWalletIdNumEdit = rootView.findViewById(R.id.fragment_vip_wallet_id_num_edit);
      if (fragmentVipWalletIdNumEdit == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletIdNumIv";
      ImageView fragmentVipWalletIdNumIv = rootView.findViewById(R.id.fragment_vip_wallet_id_num_iv);
      if (fragmentVipWalletIdNumIv == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletIdType";
      TextView fragmentVipWalletIdType = rootView.findViewById(R.id.fragment_vip_wallet_id_type);
      if (fragmentVipWalletIdType == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletIdTypeEdit";
      TextView fragmentVipWalletIdTypeEdit = rootView.findViewById(R.id.fragment_vip_wallet_id_type_edit);
      if (fragmentVipWalletIdTypeEdit == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletIdTypeIv";
      ImageView fragmentVipWalletIdTypeIv = rootView.findViewById(R.id.fragment_vip_wallet_id_type_iv);
      if (fragmentVipWalletIdTypeIv == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletLine1";
      // Only needs to be some View, so any widget class under fragment_vip_wallet_line_1 passes
      // this lookup.
      View fragmentVipWalletLine1 = rootView.findViewById(R.id.fragment_vip_wallet_line_1);
      if (fragmentVipWalletLine1 == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletRightTopLay";
      // The id must resolve to a RelativeLayout or a subclass. A different container class fails
      // with a cast error here.
      RelativeLayout fragmentVipWalletRightTopLay = rootView.findViewById(R.id.fragment_vip_wallet_right_top_lay);
      if (fragmentVipWalletRightTopLay == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletSex";
      TextView fragmentVipWalletSex = rootView.findViewById(R.id.fragment_vip_wallet_sex);
      if (fragmentVipWalletSex == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletSexEdit";
      TextView fragmentVipWalletSexEdit = rootView.findViewById(R.id.fragment_vip_wallet_sex_edit);
      if (fragmentVipWalletSexEdit == null) {
        break missingId;
      }

      missingView = "fragmentVipWalletSexIv";
      ImageView fragmentVipWalletSexIv = rootView.findViewById(R.id.fragment_vip_wallet_sex_iv);
      if (fragmentVipWalletSexIv == null) {
        break missingId;
      }

      // This is the last required lookup, so reaching the constructor call means all of the views
      // were found.
      missingView = "fragmentVipWalletTitle";
      TextView fragmentVipWalletTitle = rootView.findViewById(R.id.fragment_vip_wallet_title);
      if (fragmentVipWalletTitle == null) {
        break missingId;
      }

      // Before this point rootView is only a View, so the cast to LinearLayout can throw
      // ClassCastException. It runs only after every child lookup has succeeded. The arguments
      // must follow the constructor's parameter order. Many are the same type, so a swap would
      // still compile but store the wrong view in a field.
      return new FragmentVipWalletBinding((LinearLayout) rootView, dialogVipStrangeTitle,
          fragmentVipWalletAddress, fragmentVipWalletAddressEdit, fragmentVipWalletAddressIv,
          fragmentVipWalletBirthday, fragmentVipWalletBirthdayEdit, fragmentVipWalletBirthdayIv,
          fragmentVipWalletCardNum, fragmentVipWalletCardNumIv, fragmentVipWalletCardNumTv,
          fragmentVipWalletCardState, fragmentVipWalletCardStateIv, fragmentVipWalletCardStateTv,
          fragmentVipWalletCardType, fragmentVipWalletCardTypeIv, fragmentVipWalletCardTypeTv,
          fragmentVipWalletCashGiftData, fragmentVipWalletCashGiftDataIv,
          fragmentVipWalletCashGiftDateTv, fragmentVipWalletCustomerName,
          fragmentVipWalletCustomerNameEdit, fragmentVipWalletCustomerNameIv, fragmentVipWalletData,
          fragmentVipWalletDataIv, fragmentVipWalletDateTv, fragmentVipWalletEffect,
          fragmentVipWalletEffectIv, fragmentVipWalletEffectTv, fragmentVipWalletIdNum,
          fragmentVipWalletIdNumEdit, fragmentVipWalletIdNumIv, fragmentVipWalletIdType,
          fragmentVipWalletIdTypeEdit, fragmentVipWalletIdTypeIv, fragmentVipWalletLine1,
          fragmentVipWalletRightTopLay, fragmentVipWalletSex, fragmentVipWalletSexEdit,
          fragmentVipWalletSexIv, fragmentVipWalletTitle);
    }
    // The message reports the field-style name, such as "fragmentVipWalletLine1", not the resource
    // id "fragment_vip_wallet_line_1", so search the layout for the id form when tracking it down.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
