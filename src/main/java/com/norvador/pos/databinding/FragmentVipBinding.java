/*
 * Holds typed references to the views of the fragment_vip layout, so callers reach them as fields
 * instead of repeating lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child by resource id in a fixed order. It either returns a
 * binding with every field set or throws, naming the first view it could not find. The instance
 * keeps no other state: all fields are final and set once in the private constructor, so a binding
 * never changes which views it points to after bind returns.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.MyRadioButton;

public final class FragmentVipBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot to satisfy ViewBinding; it is the same object that
   * was passed to bind, not a copy or a new view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field points to the view whose id is its name in snake case, here
   * fragment_vip_6_line_lay. bind only builds a binding after every one of these was found, so
   * none is null on a returned instance.
   */
  @NonNull
  public final LinearLayout fragmentVip6LineLay;

  /**
   * Typed MyRadioButton, like most left-side entries; bind fills it from whatever view carries the
   * matching id, so that view must be of this class.
   */
  @NonNull
  public final MyRadioButton fragmentVipLeftCardTypeUpgradeRadio;

  @NonNull
  public final MyRadioButton fragmentVipLeftIcCardInitRadio;

  @NonNull
  public final RelativeLayout fragmentVipLeftLay;

  @NonNull
  public final View fragmentVipLeftLine1;

  @NonNull
  public final View fragmentVipLeftLine7;

  @NonNull
  public final MyRadioButton fragmentVipLeftSetPswdRadio;

  @NonNull
  public final TextView fragmentVipLeftTitle;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipCardChangeRadio;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipCardLossRadio;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipCardOldToNewRadio;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipCardPointRadio;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipCardPointToStrangeRadio;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipCardRenewRadio;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipCardRevokeRadio;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipDetailRadio;

  @NonNull
  public final TextView fragmentVipLeftVipName;

  @NonNull
  public final TextView fragmentVipLeftVipNum;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipOperateRadio;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipSendRadio;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipStoreRadio;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipStrangeExitTv;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipStrangeToTicketRadio;

  /**
   * The only ImageView among the bound views; a layout change that gives this id to a different
   * view class breaks bind at this lookup.
   */
  @NonNull
  public final ImageView fragmentVipLeftVipSwitch;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipTicketRadio;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipWalletRadio;

  /**
   * Exposed as a FrameLayout only; nothing in this class adds children to it or changes it.
   */
  @NonNull
  public final FrameLayout fragmentVipRightContentLay;

  @NonNull
  public final TextView fragmentVipRightTitle;

  @NonNull
  public final View fragmentVipRightTitleLine;

  /**
   * Private, so bind is the only way to get an instance, and bind passes arguments only after each
   * one was found non-null. The argument order must match the call in bind exactly: most
   * parameters share a type, so a swapped pair would still compile.
   */
  private FragmentVipBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fragmentVip6LineLay,
      @NonNull MyRadioButton fragmentVipLeftCardTypeUpgradeRadio,
      @NonNull MyRadioButton fragmentVipLeftIcCardInitRadio,
      @NonNull RelativeLayout fragmentVipLeftLay, @NonNull View fragmentVipLeftLine1,
      @NonNull View fragmentVipLeftLine7, @NonNull MyRadioButton fragmentVipLeftSetPswdRadio,
      @NonNull TextView fragmentVipLeftTitle,
      @NonNull MyRadioButton fragmentVipLeftVipCardChangeRadio,
      @NonNull MyRadioButton fragmentVipLeftVipCardLossRadio,
      @NonNull MyRadioButton fragmentVipLeftVipCardOldToNewRadio,
      @NonNull MyRadioButton fragmentVipLeftVipCardPointRadio,
      @NonNull MyRadioButton fragmentVipLeftVipCardPointToStrangeRadio,
      @NonNull MyRadioButton fragmentVipLeftVipCardRenewRadio,
      @NonNull MyRadioButton fragmentVipLeftVipCardRevokeRadio,
      @NonNull MyRadioButton fragmentVipLeftVipDetailRadio, @NonNull TextView fragmentVipLeftVipName,
      @NonNull TextView fragmentVipLeftVipNum,
      @NonNull MyRadioButton fragmentVipLeftVipOperateRadio,
      @NonNull MyRadioButton fragmentVipLeftVipSendRadio,
      @NonNull MyRadioButton fragmentVipLeftVipStoreRadio,
      @NonNull MyRadioButton fragmentVipLeftVipStrangeExitTv,
      @NonNull MyRadioButton fragmentVipLeftVipStrangeToTicketRadio,
      @NonNull ImageView fragmentVipLeftVipSwitch,
      @NonNull MyRadioButton fragmentVipLeftVipTicketRadio,
      @NonNull MyRadioButton fragmentVipLeftVipWalletRadio,
      @NonNull FrameLayout fragmentVipRightContentLay, @NonNull TextView fragmentVipRightTitle,
      @NonNull View fragmentVipRightTitleLine) {
    // Stored as given with no checks, because the caller has already ensured that no argument is
    // null.
    this.rootView = rootView;
    this.fragmentVip6LineLay = fragmentVip6LineLay;
    this.fragmentVipLeftCardTypeUpgradeRadio = fragmentVipLeftCardTypeUpgradeRadio;
    this.fragmentVipLeftIcCardInitRadio = fragmentVipLeftIcCardInitRadio;
    this.fragmentVipLeftLay = fragmentVipLeftLay;
    this.fragmentVipLeftLine1 = fragmentVipLeftLine1;
    this.fragmentVipLeftLine7 = fragmentVipLeftLine7;
    this.fragmentVipLeftSetPswdRadio = fragmentVipLeftSetPswdRadio;
    this.fragmentVipLeftTitle = fragmentVipLeftTitle;
    this.fragmentVipLeftVipCardChangeRadio = fragmentVipLeftVipCardChangeRadio;
    this.fragmentVipLeftVipCardLossRadio = fragmentVipLeftVipCardLossRadio;
    this.fragmentVipLeftVipCardOldToNewRadio = fragmentVipLeftVipCardOldToNewRadio;
    this.fragmentVipLeftVipCardPointRadio = fragmentVipLeftVipCardPointRadio;
    this.fragmentVipLeftVipCardPointToStrangeRadio = fragmentVipLeftVipCardPointToStrangeRadio;
    this.fragmentVipLeftVipCardRenewRadio = fragmentVipLeftVipCardRenewRadio;
    this.fragmentVipLeftVipCardRevokeRadio = fragmentVipLeftVipCardRevokeRadio;
    this.fragmentVipLeftVipDetailRadio = fragmentVipLeftVipDetailRadio;
    this.fragmentVipLeftVipName = fragmentVipLeftVipName;
    this.fragmentVipLeftVipNum = fragmentVipLeftVipNum;
    this.fragmentVipLeftVipOperateRadio = fragmentVipLeftVipOperateRadio;
    this.fragmentVipLeftVipSendRadio = fragmentVipLeftVipSendRadio;
    this.fragmentVipLeftVipStoreRadio = fragmentVipLeftVipStoreRadio;
    this.fragmentVipLeftVipStrangeExitTv = fragmentVipLeftVipStrangeExitTv;
    this.fragmentVipLeftVipStrangeToTicketRadio = fragmentVipLeftVipStrangeToTicketRadio;
    this.fragmentVipLeftVipSwitch = fragmentVipLeftVipSwitch;
    this.fragmentVipLeftVipTicketRadio = fragmentVipLeftVipTicketRadio;
    this.fragmentVipLeftVipWalletRadio = fragmentVipLeftVipWalletRadio;
    this.fragmentVipRightContentLay = fragmentVipRightContentLay;
    this.fragmentVipRightTitle = fragmentVipRightTitle;
    this.fragmentVipRightTitleLine = fragmentVipRightTitleLine;
  }

  /**
   * Returns the same RelativeLayout on every call; the return type is narrowed from View to
   * RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params derived from a
   * parent and is left for the caller to attach.
   */
  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to LayoutInflater, so the parent only supplies layout params for the root.
   * Attaching is done by hand with addView, which keeps the inflated layout, not the parent, as
   * the view handed to bind. With attachToParent true and a null parent, addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after attaching, so if bind throws, the inflated tree has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each id, in field order. The first null lookup jumps
   * out of the labelled block with id and missingName still describing that view, and the throw
   * below reports it. Any view can be passed, not only one made by inflate, as long as it is a
   * RelativeLayout holding every id.
   */
  @NonNull
  public static FragmentVipBinding bind(@NonNull View rootView) {
    // Each lookup records the field name of the view so a missing one can be reported.
    int id;
    // Assigned before each lookup, so at any break it names the view that just failed. It is also
    // set before the first possible break, which is why Java accepts reading it after the block.
    String missingName;
    // Labelled block used as a forward jump: its end cannot be reached normally because it ends in
    // return, so the code after it runs only through a break.
    missingId: {
      id = R.id.fragment_vip_6_line_lay;
      missingName = "fragmentVip6LineLay";
      // findViewById takes its type from the variable, so this throws ClassCastException if the id
      // belongs to a view that is not a LinearLayout.
      LinearLayout fragmentVip6LineLay = rootView.findViewById(id);
      if (fragmentVip6LineLay == null) {
        break missingId;
      }

      id = R.id.fragment_vip_left_card_type_upgrade_radio;
      missingName = "fragmentVipLeftCardTypeUpgradeRadio";
      MyRadioButton fragmentVipLeftCardTypeUpgradeRadio = rootView.findViewById(id);
      if (fragmentVipLeftCardTypeUpgradeRadio == null) {
        break missingId;
      }

      id = R.id.fragment_vip_left_ic_card_init_radio;
      missingName = "fragmentVipLeftIcCardInitRadio";
      MyRadioButton fragmentVipLeftIcCardInitRadio = rootView.findViewById(id);
      if (fragmentVipLeftIcCardInitRadio == null) {
        break missingId;
      }

      id = R.id.fragment_vip_left_lay;
      missingName = "fragmentVipLeftLay";
      RelativeLayout fragmentVipLeftLay = rootView.findViewById(id);
      if (fragmentVipLeftLay == null) {
        break missingId;
      }

      id = R.id.fragment_vip_left_line_1;
      missingName = "fragmentVipLeftLine1";
      View fragmentVipLeftLine1 = rootView.findViewById(id);
      if (fragmentVipLeftLine1 == null) {
        break missingId;
      }

      id = R.id.fragment_vip_left_line_7;
      missingName = "fragmentVipLeftLine7";
      View fragmentVipLeftLine7 = rootView.findViewById(id);
      if (fragmentVipLeftLine7 == null) {
        break missingId;
      }

      id = R.id.fragment_vip_left_set_pswd_radio;
      missingName = "fragmentVipLeftSetPswdRadio";
      MyRadioButton fragmentVipLeftSetPswdRadio = rootView.findViewById(id);
      if (fragmentVipLeftSetPswdRadio == null) {
        break missingId;
      }

      id = R.id.fragment_vip_left_title;
      missingName = "fragmentVipLeftTitle";
      // Example: if the layout lacks fragment_vip_left_title but has the seven ids checked above,
      // execution breaks here with missingName set to fragmentVipLeftTitle. bind then throws with
      // the message Missing required view with ID: fragmentVipLeftTitle, and later ids are never
      // checked.
      TextView fragmentVipLeftTitle = rootView.findViewById(id);
      if (fragmentVipLeftTitle == null) {
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_card_change_radio;
      missingName = "fragmentVipLeftVipCardChangeRadio";
      MyRadioButton fragmentVipLeftVipCardChangeRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipCardChangeRadio == null) {
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_card_loss_radio;
      missingName = "fragmentVipLeftVipCardLossRadio";
      MyRadioButton fragmentVipLeftVipCardLossRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipCardLossRadio == null) {
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_card_old_to_new_radio;
      missingName = "fragmentVipLeftVipCardOldToNewRadio";
      MyRadioButton fragmentVipLeftVipCardOldToNewRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipCardOldToNewRadio == null) {
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_card_point_radio;
      missingName = "fragmentVipLeftVipCardPointRadio";
      MyRadioButton fragmentVipLeftVipCardPointRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipCardPointRadio == null) {
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_card_point_to_strange_radio;
      missingName = "fragmentVipLeftVipCardPointToStrangeRadio";
      MyRadioButton fragmentVipLeftVipCardPointToStrangeRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipCardPointToStrangeRadio == null) {
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_card_renew_radio;
      missingName = "fragmentVipLeftVipCardRenewRadio";
      MyRadioButton fragmentVipLeftVipCardRenewRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipCardRenewRadio == null) {
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_card_revoke_radio;
      missingName = "fragmentVipLeftVipCardRevokeRadio";
      MyRadioButton fragmentVipLeftVipCardRevokeRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipCardRevokeRadio == null) {
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_detail_radio;
      missingName = "fragmentVipLeftVipDetailRadio";
      MyRadioButton fragmentVipLeftVipDetailRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipDetailRadio == null) {
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_name;
      missingName = "fragmentVipLeftVipName";
      TextView fragmentVipLeftVipName = rootView.findViewById(id);
      if (fragmentVipLeftVipName == null) {
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_num;
      missingName = "fragmentVipLeftVipNum";
      TextView fragmentVipLeftVipNum = rootView.findViewById(id);
      if (fragmentVipLeftVipNum == null) {
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_operate_radio;
      missingName = "fragmentVipLeftVipOperateRadio";
      MyRadioButton fragmentVipLeftVipOperateRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipOperateRadio == null) {
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_send_radio;
      missingName = "fragmentVipLeftVipSendRadio";
      MyRadioButton fragmentVipLeftVipSendRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipSendRadio == null) {
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_store_radio;
      missingName = "fragmentVipLeftVipStoreRadio";
      MyRadioButton fragmentVipLeftVipStoreRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipStoreRadio == null) {
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_strange_exit_tv;
      missingName = "fragmentVipLeftVipStrangeExitTv";
      MyRadioButton fragmentVipLeftVipStrangeExitTv = rootView.findViewById(id);
      if (fragmentVipLeftVipStrangeExitTv == null) {
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_strange_to_ticket_radio;
      missingName = "fragmentVipLeftVipStrangeToTicketRadio";
      MyRadioButton fragmentVipLeftVipStrangeToTicketRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipStrangeToTicketRadio == null) {
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_switch;
      missingName = "fragmentVipLeftVipSwitch";
      ImageView fragmentVipLeftVipSwitch = rootView.findViewById(id);
      if (fragmentVipLeftVipSwitch == null) {
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_ticket_radio;
      missingName = "fragmentVipLeftVipTicketRadio";
      MyRadioButton fragmentVipLeftVipTicketRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipTicketRadio == null) {
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_wallet_radio;
      missingName = "fragmentVipLeftVipWalletRadio";
      MyRadioButton fragmentVipLeftVipWalletRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipWalletRadio == null) {
        break missingId;
      }

      id = R.id.fragment_vip_right_content_lay;
      missingName = "fragmentVipRightContentLay";
      FrameLayout fragmentVipRightContentLay = rootView.findViewById(id);
      if (fragmentVipRightContentLay == null) {
        break missingId;
      }

      id = R.id.fragment_vip_right_title;
      missingName = "fragmentVipRightTitle";
      TextView fragmentVipRightTitle = rootView.findViewById(id);
      if (fragmentVipRightTitle == null) {
        break missingId;
      }

      id = R.id.fragment_vip_right_title_line;
      missingName = "fragmentVipRightTitleLine";
      // Last of the twenty-nine lookups; passing it means every bound view is present.
      View fragmentVipRightTitleLine = rootView.findViewById(id);
      if (fragmentVipRightTitleLine == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup passed, so a missing view is reported
      // before a wrong root type would raise ClassCastException.
      return new FragmentVipBinding((RelativeLayout) rootView, fragmentVip6LineLay,
          fragmentVipLeftCardTypeUpgradeRadio, fragmentVipLeftIcCardInitRadio, fragmentVipLeftLay,
          fragmentVipLeftLine1, fragmentVipLeftLine7, fragmentVipLeftSetPswdRadio,
          fragmentVipLeftTitle, fragmentVipLeftVipCardChangeRadio, fragmentVipLeftVipCardLossRadio,
          fragmentVipLeftVipCardOldToNewRadio, fragmentVipLeftVipCardPointRadio,
          fragmentVipLeftVipCardPointToStrangeRadio, fragmentVipLeftVipCardRenewRadio,
          fragmentVipLeftVipCardRevokeRadio, fragmentVipLeftVipDetailRadio, fragmentVipLeftVipName,
          fragmentVipLeftVipNum, fragmentVipLeftVipOperateRadio, fragmentVipLeftVipSendRadio,
          fragmentVipLeftVipStoreRadio, fragmentVipLeftVipStrangeExitTv,
          fragmentVipLeftVipStrangeToTicketRadio, fragmentVipLeftVipSwitch,
          fragmentVipLeftVipTicketRadio, fragmentVipLeftVipWalletRadio, fragmentVipRightContentLay,
          fragmentVipRightTitle, fragmentVipRightTitleLine);
    }
    // Reached only through a break. The message appends the camel-case field name, not the numeric
    // resource id held in id, and callers see NullPointerException for any missing view, including
    // through inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
