/*
 * Turns the fragment_vip_crm layout into a typed object that holds one reference per named view,
 * so callers read fields instead of repeating findViewById. The two inflate overloads build the
 * view tree and hand it to bind, and bind is also the entry point when the tree already exists.
 * bind looks up every required id in a fixed order, stops at the first one that is missing, and
 * throws with that field's name. Otherwise it passes every reference to the private constructor.
 * After construction the instance never changes, and it holds the same view objects that sit in
 * the tree.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;
import com.norvador.pos.widget.MultiLineRadioGroup;
import com.norvador.pos.widget.MyRadioButton;

/**
 * Implements ViewBinding, so code that accepts any binding can reach this layout's top view
 * through getRoot alone.
 */
public final class FragmentVipCrmBinding implements ViewBinding {
  /**
   * The top view of the tree. It is kept private and exposed only through getRoot, which returns
   * it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up as fragment_vip_card_bind. Its sibling below uses a separate id,
   * fragment_vip_card_bind_1, so the two fields always refer to distinct views.
   */
  @NonNull
  public final MyRadioButton fragmentVipCardBind;

  /**
   * Each field whose name ends in 1 maps to an id with _1 appended, as fragmentVipLeftLine1 maps
   * to fragment_vip_left_line_1.
   */
  @NonNull
  public final MyRadioButton fragmentVipCardBind1;

  @NonNull
  public final MyRadioButton fragmentVipLeftIcCardInitRadio;

  /**
   * Typed RelativeLayout like rootView but found by its own id, fragment_vip_left_lay, so it is a
   * different view from the root.
   */
  @NonNull
  public final RelativeLayout fragmentVipLeftLay;

  /**
   * Typed as plain View, so callers get only View methods here without a cast.
   */
  @NonNull
  public final View fragmentVipLeftLine1;

  /**
   * Also typed as plain View, looked up as fragment_vip_left_line_7.
   */
  @NonNull
  public final View fragmentVipLeftLine7;

  /**
   * Looked up and cast as ScrollView. If the layout gives this id to another view class, the cast
   * in bind fails.
   */
  @NonNull
  public final ScrollView fragmentVipLeftScrollView;

  /**
   * Every MyRadioButton field, this one included, is assigned from findViewById through type
   * inference. The view under that id must therefore be a MyRadioButton, or a subclass of it.
   */
  @NonNull
  public final MyRadioButton fragmentVipLeftSetPswdRadio;

  /**
   * A TextView found by fragment_vip_left_title. It is distinct from fragmentVipRightTitle further
   * down.
   */
  @NonNull
  public final TextView fragmentVipLeftTitle;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipCardChangeRadio;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipCardChangeRadio1;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipCardLossRadio;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipCardLossRadio1;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipCardOldToNewRadio;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipCardPointRadio;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipCardPointRadio1;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipCardPointToStrangeRadio;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipCardRenewRadio;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipCardRevokeRadio;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipCrmRegisterRadio;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipCrmRegisterRadio1;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipCrmRenewRadio;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipCrmRenewRadio1;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipCrmUpdateRadio;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipCrmUpdateRadio1;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipDetailRadio;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipDetailRadio1;

  /**
   * This TextView and fragmentVipLeftVipNum below are found by neighbouring ids in the same lookup
   * sequence.
   */
  @NonNull
  public final TextView fragmentVipLeftVipName;

  @NonNull
  public final TextView fragmentVipLeftVipNum;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipOperateRadio;

  /**
   * A TextView looked up as fragment_vip_left_vip_print_num.
   */
  @NonNull
  public final TextView fragmentVipLeftVipPrintNum;

  /**
   * Typed MultiLineRadioGroup. Whether the radio fields belong to this group or the one below is
   * decided by the layout, not by this class.
   */
  @NonNull
  public final MultiLineRadioGroup fragmentVipLeftVipRadioGroup;

  /**
   * The second MultiLineRadioGroup, found by fragment_vip_left_vip_radio_group_1.
   */
  @NonNull
  public final MultiLineRadioGroup fragmentVipLeftVipRadioGroup1;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipSendRadio;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipSendRadio1;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipStoreRadio;

  /**
   * Declared as MyRadioButton despite the Tv suffix. bind casts the view under
   * fragment_vip_left_vip_strange_exit_tv to that type.
   */
  @NonNull
  public final MyRadioButton fragmentVipLeftVipStrangeExitTv;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipStrangeToTicketRadio;

  /**
   * The only ImageView in the binding, found by fragment_vip_left_vip_switch.
   */
  @NonNull
  public final ImageView fragmentVipLeftVipSwitch;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipTicketRadio;

  @NonNull
  public final MyRadioButton fragmentVipLeftVipWalletRadio;

  /**
   * Typed FrameLayout and found by fragment_vip_right_content_lay. It is the only FrameLayout the
   * binding exposes.
   */
  @NonNull
  public final FrameLayout fragmentVipRightContentLay;

  /**
   * A TextView looked up as fragment_vip_right_title.
   */
  @NonNull
  public final TextView fragmentVipRightTitle;

  /**
   * Typed as plain View like the two left line fields.
   */
  @NonNull
  public final View fragmentVipRightTitleLine;

  /**
   * Private, so bind is the only way to get an instance. That means every field comes from a
   * lookup that already passed its null check.
   */
  private FragmentVipCrmBinding(@NonNull RelativeLayout rootView,
      @NonNull MyRadioButton fragmentVipCardBind, @NonNull MyRadioButton fragmentVipCardBind1,
      @NonNull MyRadioButton fragmentVipLeftIcCardInitRadio,
      @NonNull RelativeLayout fragmentVipLeftLay, @NonNull View fragmentVipLeftLine1,
      @NonNull View fragmentVipLeftLine7, @NonNull ScrollView fragmentVipLeftScrollView,
      @NonNull MyRadioButton fragmentVipLeftSetPswdRadio, @NonNull TextView fragmentVipLeftTitle,
      @NonNull MyRadioButton fragmentVipLeftVipCardChangeRadio,
      @NonNull MyRadioButton fragmentVipLeftVipCardChangeRadio1,
      @NonNull MyRadioButton fragmentVipLeftVipCardLossRadio,
      @NonNull MyRadioButton fragmentVipLeftVipCardLossRadio1,
      @NonNull MyRadioButton fragmentVipLeftVipCardOldToNewRadio,
      @NonNull MyRadioButton fragmentVipLeftVipCardPointRadio,
      @NonNull MyRadioButton fragmentVipLeftVipCardPointRadio1,
      @NonNull MyRadioButton fragmentVipLeftVipCardPointToStrangeRadio,
      @NonNull MyRadioButton fragmentVipLeftVipCardRenewRadio,
      @NonNull MyRadioButton fragmentVipLeftVipCardRevokeRadio,
      @NonNull MyRadioButton fragmentVipLeftVipCrmRegisterRadio,
      @NonNull MyRadioButton fragmentVipLeftVipCrmRegisterRadio1,
      @NonNull MyRadioButton fragmentVipLeftVipCrmRenewRadio,
      @NonNull MyRadioButton fragmentVipLeftVipCrmRenewRadio1,
      @NonNull MyRadioButton fragmentVipLeftVipCrmUpdateRadio,
      @NonNull MyRadioButton fragmentVipLeftVipCrmUpdateRadio1,
      @NonNull MyRadioButton fragmentVipLeftVipDetailRadio,
      @NonNull MyRadioButton fragmentVipLeftVipDetailRadio1,
      @NonNull TextView fragmentVipLeftVipName, @NonNull TextView fragmentVipLeftVipNum,
      @NonNull MyRadioButton fragmentVipLeftVipOperateRadio,
      @NonNull TextView fragmentVipLeftVipPrintNum,
      @NonNull MultiLineRadioGroup fragmentVipLeftVipRadioGroup,
      @NonNull MultiLineRadioGroup fragmentVipLeftVipRadioGroup1,
      @NonNull MyRadioButton fragmentVipLeftVipSendRadio,
      @NonNull MyRadioButton fragmentVipLeftVipSendRadio1,
      @NonNull MyRadioButton fragmentVipLeftVipStoreRadio,
      @NonNull MyRadioButton fragmentVipLeftVipStrangeExitTv,
      @NonNull MyRadioButton fragmentVipLeftVipStrangeToTicketRadio,
      @NonNull ImageView fragmentVipLeftVipSwitch,
      @NonNull MyRadioButton fragmentVipLeftVipTicketRadio,
      @NonNull MyRadioButton fragmentVipLeftVipWalletRadio,
      @NonNull FrameLayout fragmentVipRightContentLay, @NonNull TextView fragmentVipRightTitle,
      @NonNull View fragmentVipRightTitleLine) {
    // The assignments only store the references. No view is changed, copied or listened to here.
    this.rootView = rootView;
    this.fragmentVipCardBind = fragmentVipCardBind;
    this.fragmentVipCardBind1 = fragmentVipCardBind1;
    this.fragmentVipLeftIcCardInitRadio = fragmentVipLeftIcCardInitRadio;
    this.fragmentVipLeftLay = fragmentVipLeftLay;
    this.fragmentVipLeftLine1 = fragmentVipLeftLine1;
    this.fragmentVipLeftLine7 = fragmentVipLeftLine7;
    this.fragmentVipLeftScrollView = fragmentVipLeftScrollView;
    this.fragmentVipLeftSetPswdRadio = fragmentVipLeftSetPswdRadio;
    this.fragmentVipLeftTitle = fragmentVipLeftTitle;
    this.fragmentVipLeftVipCardChangeRadio = fragmentVipLeftVipCardChangeRadio;
    this.fragmentVipLeftVipCardChangeRadio1 = fragmentVipLeftVipCardChangeRadio1;
    this.fragmentVipLeftVipCardLossRadio = fragmentVipLeftVipCardLossRadio;
    this.fragmentVipLeftVipCardLossRadio1 = fragmentVipLeftVipCardLossRadio1;
    this.fragmentVipLeftVipCardOldToNewRadio = fragmentVipLeftVipCardOldToNewRadio;
    this.fragmentVipLeftVipCardPointRadio = fragmentVipLeftVipCardPointRadio;
    this.fragmentVipLeftVipCardPointRadio1 = fragmentVipLeftVipCardPointRadio1;
    this.fragmentVipLeftVipCardPointToStrangeRadio = fragmentVipLeftVipCardPointToStrangeRadio;
    this.fragmentVipLeftVipCardRenewRadio = fragmentVipLeftVipCardRenewRadio;
    this.fragmentVipLeftVipCardRevokeRadio = fragmentVipLeftVipCardRevokeRadio;
    this.fragmentVipLeftVipCrmRegisterRadio = fragmentVipLeftVipCrmRegisterRadio;
    this.fragmentVipLeftVipCrmRegisterRadio1 = fragmentVipLeftVipCrmRegisterRadio1;
    this.fragmentVipLeftVipCrmRenewRadio = fragmentVipLeftVipCrmRenewRadio;
    this.fragmentVipLeftVipCrmRenewRadio1 = fragmentVipLeftVipCrmRenewRadio1;
    this.fragmentVipLeftVipCrmUpdateRadio = fragmentVipLeftVipCrmUpdateRadio;
    this.fragmentVipLeftVipCrmUpdateRadio1 = fragmentVipLeftVipCrmUpdateRadio1;
    this.fragmentVipLeftVipDetailRadio = fragmentVipLeftVipDetailRadio;
    this.fragmentVipLeftVipDetailRadio1 = fragmentVipLeftVipDetailRadio1;
    this.fragmentVipLeftVipName = fragmentVipLeftVipName;
    this.fragmentVipLeftVipNum = fragmentVipLeftVipNum;
    this.fragmentVipLeftVipOperateRadio = fragmentVipLeftVipOperateRadio;
    this.fragmentVipLeftVipPrintNum = fragmentVipLeftVipPrintNum;
    this.fragmentVipLeftVipRadioGroup = fragmentVipLeftVipRadioGroup;
    this.fragmentVipLeftVipRadioGroup1 = fragmentVipLeftVipRadioGroup1;
    this.fragmentVipLeftVipSendRadio = fragmentVipLeftVipSendRadio;
    this.fragmentVipLeftVipSendRadio1 = fragmentVipLeftVipSendRadio1;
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
   * Covariant override: ViewBinding declares View, and this returns the narrower RelativeLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the same view object passed to bind, so it can be added to or already sit in a
    // parent.
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root then gets no layout params from a parent,
   * and the caller must add it to a container itself.
   */
  @NonNull
  public static FragmentVipCrmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. This path never reaches addView, so the null parent
    // is never touched.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls addView on it
   * directly.
   */
  @NonNull
  public static FragmentVipCrmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false. With a non-null parent it still builds layout params for the
    // root from that parent, and attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.fragment_vip_crm, parent, false);
    // Attaching happens before bind, so when attachToParent is true the view is already in parent
    // even if bind then throws.
    if (attachToParent) {
      // addView without params uses the layout params the inflater set on root from parent.
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same checked lookup as any tree passed to bind
    // directly.
    return bind(root);
  }

  /**
   * Works on any view tree whose ids match. For the return to succeed, rootView must be a
   * RelativeLayout and must contain all 44 listed ids.
   */
  @NonNull
  public static FragmentVipCrmBinding bind(@NonNull View rootView) {
    // Each failed lookup records the binding field name used in the error message.
    int id;
    // Assigned only just before a break, so it is always set when control reaches the throw.
    String missingName;
    // A labeled block. Any break missingId skips the rest of the lookups and the return, and lands
    // on the throw after the block.
    missingId: {
      // Lookups run in a fixed order, and only the first missing id is reported. If ids 1 and 5
      // are both absent, the message names fragmentVipCardBind.
      id = R.id.fragment_vip_card_bind;
      // findViewById checks rootView itself and then its descendants, and returns the first match.
      // If an id appears more than once, the field gets that first one.
      MyRadioButton fragmentVipCardBind = rootView.findViewById(id);
      // A null result means the id is absent from the tree. A present view of the wrong class does
      // not give null; it fails with a ClassCastException at this assignment instead.
      if (fragmentVipCardBind == null) {
        missingName = "fragmentVipCardBind";
        break missingId;
      }

      // The _1 ids are separate resource ids, so a layout that defines fragment_vip_card_bind
      // without its _1 twin stops here.
      id = R.id.fragment_vip_card_bind_1;
      MyRadioButton fragmentVipCardBind1 = rootView.findViewById(id);
      if (fragmentVipCardBind1 == null) {
        missingName = "fragmentVipCardBind1";
        break missingId;
      }

      id = R.id.fragment_vip_left_ic_card_init_radio;
      MyRadioButton fragmentVipLeftIcCardInitRadio = rootView.findViewById(id);
      if (fragmentVipLeftIcCardInitRadio == null) {
        missingName = "fragmentVipLeftIcCardInitRadio";
        break missingId;
      }

      id = R.id.fragment_vip_left_lay;
      RelativeLayout fragmentVipLeftLay = rootView.findViewById(id);
      if (fragmentVipLeftLay == null) {
        missingName = "fragmentVipLeftLay";
        break missingId;
      }

      // The View-typed lookups accept any view class, so these three steps can fail only on
      // absence, never on type.
      id = R.id.fragment_vip_left_line_1;
      View fragmentVipLeftLine1 = rootView.findViewById(id);
      if (fragmentVipLeftLine1 == null) {
        missingName = "fragmentVipLeftLine1";
        break missingId;
      }

      id = R.id.fragment_vip_left_line_7;
      View fragmentVipLeftLine7 = rootView.findViewById(id);
      if (fragmentVipLeftLine7 == null) {
        missingName = "fragmentVipLeftLine7";
        break missingId;
      }

      id = R.id.fragment_vip_left_scroll_view;
      ScrollView fragmentVipLeftScrollView = rootView.findViewById(id);
      if (fragmentVipLeftScrollView == null) {
        missingName = "fragmentVipLeftScrollView";
        break missingId;
      }

      id = R.id.fragment_vip_left_set_pswd_radio;
      MyRadioButton fragmentVipLeftSetPswdRadio = rootView.findViewById(id);
      if (fragmentVipLeftSetPswdRadio == null) {
        missingName = "fragmentVipLeftSetPswdRadio";
        break missingId;
      }

      id = R.id.fragment_vip_left_title;
      TextView fragmentVipLeftTitle = rootView.findViewById(id);
      if (fragmentVipLeftTitle == null) {
        missingName = "fragmentVipLeftTitle";
        break missingId;
      }

      // From here on, each base radio and its 1 sibling are checked back to back. A missing
      // sibling is named with the trailing 1, such as fragmentVipLeftVipCardChangeRadio1.
      id = R.id.fragment_vip_left_vip_card_change_radio;
      MyRadioButton fragmentVipLeftVipCardChangeRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipCardChangeRadio == null) {
        missingName = "fragmentVipLeftVipCardChangeRadio";
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_card_change_radio_1;
      MyRadioButton fragmentVipLeftVipCardChangeRadio1 = rootView.findViewById(id);
      if (fragmentVipLeftVipCardChangeRadio1 == null) {
        missingName = "fragmentVipLeftVipCardChangeRadio1";
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_card_loss_radio;
      MyRadioButton fragmentVipLeftVipCardLossRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipCardLossRadio == null) {
        missingName = "fragmentVipLeftVipCardLossRadio";
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_card_loss_radio_1;
      MyRadioButton fragmentVipLeftVipCardLossRadio1 = rootView.findViewById(id);
      if (fragmentVipLeftVipCardLossRadio1 == null) {
        missingName = "fragmentVipLeftVipCardLossRadio1";
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_card_old_to_new_radio;
      MyRadioButton fragmentVipLeftVipCardOldToNewRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipCardOldToNewRadio == null) {
        missingName = "fragmentVipLeftVipCardOldToNewRadio";
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_card_point_radio;
      MyRadioButton fragmentVipLeftVipCardPointRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipCardPointRadio == null) {
        missingName = "fragmentVipLeftVipCardPointRadio";
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_card_point_radio_1;
      MyRadioButton fragmentVipLeftVipCardPointRadio1 = rootView.findViewById(id);
      if (fragmentVipLeftVipCardPointRadio1 == null) {
        missingName = "fragmentVipLeftVipCardPointRadio1";
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_card_point_to_strange_radio;
      MyRadioButton fragmentVipLeftVipCardPointToStrangeRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipCardPointToStrangeRadio == null) {
        missingName = "fragmentVipLeftVipCardPointToStrangeRadio";
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_card_renew_radio;
      MyRadioButton fragmentVipLeftVipCardRenewRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipCardRenewRadio == null) {
        missingName = "fragmentVipLeftVipCardRenewRadio";
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_card_revoke_radio;
      MyRadioButton fragmentVipLeftVipCardRevokeRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipCardRevokeRadio == null) {
        missingName = "fragmentVipLeftVipCardRevokeRadio";
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_crm_register_radio;
      MyRadioButton fragmentVipLeftVipCrmRegisterRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipCrmRegisterRadio == null) {
        missingName = "fragmentVipLeftVipCrmRegisterRadio";
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_crm_register_radio_1;
      MyRadioButton fragmentVipLeftVipCrmRegisterRadio1 = rootView.findViewById(id);
      if (fragmentVipLeftVipCrmRegisterRadio1 == null) {
        missingName = "fragmentVipLeftVipCrmRegisterRadio1";
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_crm_renew_radio;
      MyRadioButton fragmentVipLeftVipCrmRenewRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipCrmRenewRadio == null) {
        missingName = "fragmentVipLeftVipCrmRenewRadio";
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_crm_renew_radio_1;
      MyRadioButton fragmentVipLeftVipCrmRenewRadio1 = rootView.findViewById(id);
      if (fragmentVipLeftVipCrmRenewRadio1 == null) {
        missingName = "fragmentVipLeftVipCrmRenewRadio1";
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_crm_update_radio;
      MyRadioButton fragmentVipLeftVipCrmUpdateRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipCrmUpdateRadio == null) {
        missingName = "fragmentVipLeftVipCrmUpdateRadio";
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_crm_update_radio_1;
      MyRadioButton fragmentVipLeftVipCrmUpdateRadio1 = rootView.findViewById(id);
      if (fragmentVipLeftVipCrmUpdateRadio1 == null) {
        missingName = "fragmentVipLeftVipCrmUpdateRadio1";
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_detail_radio;
      MyRadioButton fragmentVipLeftVipDetailRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipDetailRadio == null) {
        missingName = "fragmentVipLeftVipDetailRadio";
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_detail_radio_1;
      MyRadioButton fragmentVipLeftVipDetailRadio1 = rootView.findViewById(id);
      if (fragmentVipLeftVipDetailRadio1 == null) {
        missingName = "fragmentVipLeftVipDetailRadio1";
        break missingId;
      }

      // The TextView lookups need the found view to be a TextView or a subclass of it.
      id = R.id.fragment_vip_left_vip_name;
      TextView fragmentVipLeftVipName = rootView.findViewById(id);
      if (fragmentVipLeftVipName == null) {
        missingName = "fragmentVipLeftVipName";
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_num;
      TextView fragmentVipLeftVipNum = rootView.findViewById(id);
      if (fragmentVipLeftVipNum == null) {
        missingName = "fragmentVipLeftVipNum";
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_operate_radio;
      MyRadioButton fragmentVipLeftVipOperateRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipOperateRadio == null) {
        missingName = "fragmentVipLeftVipOperateRadio";
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_print_num;
      TextView fragmentVipLeftVipPrintNum = rootView.findViewById(id);
      if (fragmentVipLeftVipPrintNum == null) {
        missingName = "fragmentVipLeftVipPrintNum";
        break missingId;
      }

      // Both radio groups must exist. The binding does not check whether any radio buttons sit
      // inside them.
      id = R.id.fragment_vip_left_vip_radio_group;
      MultiLineRadioGroup fragmentVipLeftVipRadioGroup = rootView.findViewById(id);
      if (fragmentVipLeftVipRadioGroup == null) {
        missingName = "fragmentVipLeftVipRadioGroup";
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_radio_group_1;
      MultiLineRadioGroup fragmentVipLeftVipRadioGroup1 = rootView.findViewById(id);
      if (fragmentVipLeftVipRadioGroup1 == null) {
        missingName = "fragmentVipLeftVipRadioGroup1";
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_send_radio;
      MyRadioButton fragmentVipLeftVipSendRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipSendRadio == null) {
        missingName = "fragmentVipLeftVipSendRadio";
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_send_radio_1;
      MyRadioButton fragmentVipLeftVipSendRadio1 = rootView.findViewById(id);
      if (fragmentVipLeftVipSendRadio1 == null) {
        missingName = "fragmentVipLeftVipSendRadio1";
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_store_radio;
      MyRadioButton fragmentVipLeftVipStoreRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipStoreRadio == null) {
        missingName = "fragmentVipLeftVipStoreRadio";
        break missingId;
      }

      // Cast to MyRadioButton even though the field name ends in Tv. A plain TextView under this
      // id would throw a ClassCastException rather than give a missing-view error.
      id = R.id.fragment_vip_left_vip_strange_exit_tv;
      MyRadioButton fragmentVipLeftVipStrangeExitTv = rootView.findViewById(id);
      if (fragmentVipLeftVipStrangeExitTv == null) {
        missingName = "fragmentVipLeftVipStrangeExitTv";
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_strange_to_ticket_radio;
      MyRadioButton fragmentVipLeftVipStrangeToTicketRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipStrangeToTicketRadio == null) {
        missingName = "fragmentVipLeftVipStrangeToTicketRadio";
        break missingId;
      }

      // Requires an ImageView, or a subclass of it, under fragment_vip_left_vip_switch.
      id = R.id.fragment_vip_left_vip_switch;
      ImageView fragmentVipLeftVipSwitch = rootView.findViewById(id);
      if (fragmentVipLeftVipSwitch == null) {
        missingName = "fragmentVipLeftVipSwitch";
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_ticket_radio;
      MyRadioButton fragmentVipLeftVipTicketRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipTicketRadio == null) {
        missingName = "fragmentVipLeftVipTicketRadio";
        break missingId;
      }

      id = R.id.fragment_vip_left_vip_wallet_radio;
      MyRadioButton fragmentVipLeftVipWalletRadio = rootView.findViewById(id);
      if (fragmentVipLeftVipWalletRadio == null) {
        missingName = "fragmentVipLeftVipWalletRadio";
        break missingId;
      }

      // The FrameLayout lookup. Its children, if any, are not bound here.
      id = R.id.fragment_vip_right_content_lay;
      FrameLayout fragmentVipRightContentLay = rootView.findViewById(id);
      if (fragmentVipRightContentLay == null) {
        missingName = "fragmentVipRightContentLay";
        break missingId;
      }

      id = R.id.fragment_vip_right_title;
      TextView fragmentVipRightTitle = rootView.findViewById(id);
      if (fragmentVipRightTitle == null) {
        missingName = "fragmentVipRightTitle";
        break missingId;
      }

      // The last lookup. Passing it means all 44 checks succeeded.
      id = R.id.fragment_vip_right_title_line;
      View fragmentVipRightTitleLine = rootView.findViewById(id);
      if (fragmentVipRightTitleLine == null) {
        missingName = "fragmentVipRightTitleLine";
        break missingId;
      }

      // The cast of rootView throws a ClassCastException if the tree's top view is not a
      // RelativeLayout. This cast is checked only after every id lookup has passed.
      return new FragmentVipCrmBinding((RelativeLayout) rootView, fragmentVipCardBind,
          fragmentVipCardBind1, fragmentVipLeftIcCardInitRadio, fragmentVipLeftLay,
          fragmentVipLeftLine1, fragmentVipLeftLine7, fragmentVipLeftScrollView,
          fragmentVipLeftSetPswdRadio, fragmentVipLeftTitle, fragmentVipLeftVipCardChangeRadio,
          fragmentVipLeftVipCardChangeRadio1, fragmentVipLeftVipCardLossRadio,
          fragmentVipLeftVipCardLossRadio1, fragmentVipLeftVipCardOldToNewRadio,
          fragmentVipLeftVipCardPointRadio, fragmentVipLeftVipCardPointRadio1,
          fragmentVipLeftVipCardPointToStrangeRadio, fragmentVipLeftVipCardRenewRadio,
          fragmentVipLeftVipCardRevokeRadio, fragmentVipLeftVipCrmRegisterRadio,
          fragmentVipLeftVipCrmRegisterRadio1, fragmentVipLeftVipCrmRenewRadio,
          fragmentVipLeftVipCrmRenewRadio1, fragmentVipLeftVipCrmUpdateRadio,
          fragmentVipLeftVipCrmUpdateRadio1, fragmentVipLeftVipDetailRadio,
          fragmentVipLeftVipDetailRadio1, fragmentVipLeftVipName, fragmentVipLeftVipNum,
          fragmentVipLeftVipOperateRadio, fragmentVipLeftVipPrintNum, fragmentVipLeftVipRadioGroup,
          fragmentVipLeftVipRadioGroup1, fragmentVipLeftVipSendRadio, fragmentVipLeftVipSendRadio1,
          fragmentVipLeftVipStoreRadio, fragmentVipLeftVipStrangeExitTv,
          fragmentVipLeftVipStrangeToTicketRadio, fragmentVipLeftVipSwitch,
          fragmentVipLeftVipTicketRadio, fragmentVipLeftVipWalletRadio, fragmentVipRightContentLay,
          fragmentVipRightTitle, fragmentVipRightTitleLine);
    }
    // Reached only through a break. For example, a tree lacking fragment_vip_right_title gives
    // "Missing required view with ID: fragmentVipRightTitle", which names the Java field, not the
    // resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
