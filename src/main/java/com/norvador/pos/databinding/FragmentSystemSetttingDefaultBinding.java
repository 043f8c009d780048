/*
 * Holds typed references to every view the fragment_system_settting_default layout must contain,
 * so callers reach them as fields instead of looking each one up. The inflate methods build the
 * view tree, optionally add it to a parent, and always end in bind. bind searches the tree for
 * each required id in a fixed order. If any id is absent it throws a NullPointerException naming
 * that view and makes no instance; otherwise it passes all views to the private constructor. An
 * instance keeps only these references and never changes them after construction.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class FragmentSystemSetttingDefaultBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and handed out through getRoot. bind casts the tree
   * root to RelativeLayout, so a layout whose root has another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is non-null by construction, because bind calls the constructor only after
   * each lookup has returned a view.
   */
  @NonNull
  public final LinearLayout fragmentSettingLine1Content;

  @NonNull
  public final RelativeLayout fragmentSettingLine1Exit;

  @NonNull
  public final RelativeLayout fragmentSettingLine1PrintPackageViewer;

  @NonNull
  public final RelativeLayout fragmentSettingLine1SingleOrder;

  @NonNull
  public final RelativeLayout fragmentSettingLine1SingleOtherRevenue;

  @NonNull
  public final RelativeLayout fragmentSettingLine1Succession;

  @NonNull
  public final RelativeLayout fragmentSettingLine1UploadDatabase;

  @NonNull
  public final RelativeLayout fragmentSettingLine1UploadTeamViewer;

  @NonNull
  public final RelativeLayout fragmentSettingLine2AdjustPrice;

  @NonNull
  public final RelativeLayout fragmentSettingLine2CashBank;

  /**
   * The Content fields are LinearLayouts, unlike the RelativeLayout entries around them, and bind
   * looks each one up with that declared type.
   */
  @NonNull
  public final LinearLayout fragmentSettingLine2Content;

  @NonNull
  public final RelativeLayout fragmentSettingLine2DataSynchronousLay;

  @NonNull
  public final RelativeLayout fragmentSettingLine2FastGoodsMaintenance;

  @NonNull
  public final RelativeLayout fragmentSettingLine2LeaveMessage;

  @NonNull
  public final RelativeLayout fragmentSettingLine2PosCheck;

  @NonNull
  public final RelativeLayout fragmentSettingLine2PosPrint;

  @NonNull
  public final RelativeLayout fragmentSettingLine2PosSetting;

  @NonNull
  public final RelativeLayout fragmentSettingLine2PrintPos;

  @NonNull
  public final RelativeLayout fragmentSettingLine2TerminalGoodsSetting;

  @NonNull
  public final TextView fragmentSettingLine2Title;

  @NonNull
  public final LinearLayout fragmentSettingLine3Content;

  /**
   * Field names are the camel-case form of the resource id, so fragment_setting_line3_title and
   * fragment_setting_line_3_content both give a Line3 field despite their different underscore
   * placement.
   */
  @NonNull
  public final TextView fragmentSettingLine3Title;

  @NonNull
  public final LinearLayout fragmentSettingLine4Content;

  @NonNull
  public final RelativeLayout fragmentSettingLine4Inventory;

  @NonNull
  public final TextView fragmentSettingLine4Title;

  /**
   * Comes from the id fragment_setting_line_title, which carries no section number, unlike the
   * other title ids.
   */
  @NonNull
  public final TextView fragmentSettingLineTitle;

  /**
   * The rl fields come from ids starting with rl_. Like every other field, each must be present
   * for bind to succeed.
   */
  @NonNull
  public final RelativeLayout rlDamaged;

  @NonNull
  public final RelativeLayout rlOrderUpload;

  @NonNull
  public final RelativeLayout rlParamSetting;

  @NonNull
  public final RelativeLayout rlPricePrinter;

  @NonNull
  public final RelativeLayout rlReceipt;

  @NonNull
  public final RelativeLayout rlReturnGoods;

  @NonNull
  public final RelativeLayout rlTransferOut;

  /**
   * Only bind calls this constructor. Most parameters share the type RelativeLayout, so the
   * compiler cannot catch two of them being swapped. The argument order in bind must match this
   * parameter order exactly, or fields will point at the wrong views.
   */
  private FragmentSystemSetttingDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fragmentSettingLine1Content,
      @NonNull RelativeLayout fragmentSettingLine1Exit,
      @NonNull RelativeLayout fragmentSettingLine1PrintPackageViewer,
      @NonNull RelativeLayout fragmentSettingLine1SingleOrder,
      @NonNull RelativeLayout fragmentSettingLine1SingleOtherRevenue,
      @NonNull RelativeLayout fragmentSettingLine1Succession,
      @NonNull RelativeLayout fragmentSettingLine1UploadDatabase,
      @NonNull RelativeLayout fragmentSettingLine1UploadTeamViewer,
      @NonNull RelativeLayout fragmentSettingLine2AdjustPrice,
      @NonNull RelativeLayout fragmentSettingLine2CashBank,
      @NonNull LinearLayout fragmentSettingLine2Content,
      @NonNull RelativeLayout fragmentSettingLine2DataSynchronousLay,
      @NonNull RelativeLayout fragmentSettingLine2FastGoodsMaintenance,
      @NonNull RelativeLayout fragmentSettingLine2LeaveMessage,
      @NonNull RelativeLayout fragmentSettingLine2PosCheck,
      @NonNull RelativeLayout fragmentSettingLine2PosPrint,
      @NonNull RelativeLayout fragmentSettingLine2PosSetting,
      @NonNull RelativeLayout fragmentSettingLine2PrintPos,
      @NonNull RelativeLayout fragmentSettingLine2TerminalGoodsSetting,
      @NonNull TextView fragmentSettingLine2Title,
      @NonNull LinearLayout fragmentSettingLine3Content,
      @NonNull TextView fragmentSettingLine3Title,
      @NonNull LinearLayout fragmentSettingLine4Content,
      @NonNull RelativeLayout fragmentSettingLine4Inventory,
      @NonNull TextView fragmentSettingLine4Title,
      @NonNull TextView fragmentSettingLineTitle, @NonNull RelativeLayout rlDamaged,
      @NonNull RelativeLayout rlOrderUpload, @NonNull RelativeLayout rlParamSetting,
      @NonNull RelativeLayout rlPricePrinter, @NonNull RelativeLayout rlReceipt,
      @NonNull RelativeLayout rlReturnGoods, @NonNull RelativeLayout rlTransferOut) {
    this.rootView = rootView;
    this.fragmentSettingLine1Content = fragmentSettingLine1Content;
    this.fragmentSettingLine1Exit = fragmentSettingLine1Exit;
    this.fragmentSettingLine1PrintPackageViewer = fragmentSettingLine1PrintPackageViewer;
    this.fragmentSettingLine1SingleOrder = fragmentSettingLine1SingleOrder;
    this.fragmentSettingLine1SingleOtherRevenue = fragmentSettingLine1SingleOtherRevenue;
    this.fragmentSettingLine1Succession = fragmentSettingLine1Succession;
    this.fragmentSettingLine1UploadDatabase = fragmentSettingLine1UploadDatabase;
    this.fragmentSettingLine1UploadTeamViewer = fragmentSettingLine1UploadTeamViewer;
    this.fragmentSettingLine2AdjustPrice = fragmentSettingLine2AdjustPrice;
    this.fragmentSettingLine2CashBank = fragmentSettingLine2CashBank;
    this.fragmentSettingLine2Content = fragmentSettingLine2Content;
    this.fragmentSettingLine2DataSynchronousLay = fragmentSettingLine2DataSynchronousLay;
    this.fragmentSettingLine2FastGoodsMaintenance = fragmentSettingLine2FastGoodsMaintenance;
    this.fragmentSettingLine2LeaveMessage = fragmentSettingLine2LeaveMessage;
    this.fragmentSettingLine2PosCheck = fragmentSettingLine2PosCheck;
    this.fragmentSettingLine2PosPrint = fragmentSettingLine2PosPrint;
    this.fragmentSettingLine2PosSetting = fragmentSettingLine2PosSetting;
    this.fragmentSettingLine2PrintPos = fragmentSettingLine2PrintPos;
    this.fragmentSettingLine2TerminalGoodsSetting = fragmentSettingLine2TerminalGoodsSetting;
    this.fragmentSettingLine2Title = fragmentSettingLine2Title;
    this.fragmentSettingLine3Content = fragmentSettingLine3Content;
    this.fragmentSettingLine3Title = fragmentSettingLine3Title;
    this.fragmentSettingLine4Content = fragmentSettingLine4Content;
    this.fragmentSettingLine4Inventory = fragmentSettingLine4Inventory;
    this.fragmentSettingLine4Title = fragmentSettingLine4Title;
    this.fragmentSettingLineTitle = fragmentSettingLineTitle;
    this.rlDamaged = rlDamaged;
    this.rlOrderUpload = rlOrderUpload;
    this.rlParamSetting = rlParamSetting;
    this.rlPricePrinter = rlPricePrinter;
    this.rlReceipt = rlReceipt;
    this.rlReturnGoods = rlReturnGoods;
    this.rlTransferOut = rlTransferOut;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers get the root
   * without a cast. It is the same object that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, the inflater does not turn the
   * root's layout_ XML attributes into layout parameters, so the caller must supply them when
   * adding the view somewhere.
   */
  @NonNull
  public static FragmentSystemSetttingDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach set to false lets the inflater build layout parameters suited to
   * that parent while leaving the view detached. Attachment, when asked for, is done separately
   * with addView. If attachToParent is true, parent must not be null, or the addView call throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentSystemSetttingDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so that the returned View is the layout root itself, which bind
    // expects; inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_system_settting_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment. If a required view is missing, the exception is thrown while the
    // tree is already inside the parent.
    return bind(root);
  }

  /**
   * findViewById matches rootView itself or any of its descendants and returns the first match, so
   * duplicate ids resolve to whichever view the search reaches first.
   */
  @NonNull
  public static FragmentSystemSetttingDefaultBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is named in the exception.
    int id;
    // missingId is set just before each break. That satisfies Java's definite-assignment rule for
    // the throw below, which runs only when the labeled block is left by a break.
    String missingId;
    // The labeled block gives all failure paths one exit. A break jumps past the return to the
    // throw, while success returns from inside the block.
    missingId: {
      // findViewById casts its result to the declared variable type, so a view with this id but a
      // different class fails with a ClassCastException rather than at the null check.
      id = R.id.fragment_setting_line_1_content;
      LinearLayout fragmentSettingLine1Content = rootView.findViewById(id);
      if (fragmentSettingLine1Content == null) {
        missingId = "fragmentSettingLine1Content";
        break missingId;
      }

      id = R.id.fragment_setting_line_1_exit;
      RelativeLayout fragmentSettingLine1Exit = rootView.findViewById(id);
      if (fragmentSettingLine1Exit == null) {
        missingId = "fragmentSettingLine1Exit";
        break missingId;
      }

      id = R.id.fragment_setting_line_1_print_package_viewer;
      RelativeLayout fragmentSettingLine1PrintPackageViewer = rootView.findViewById(id);
      if (fragmentSettingLine1PrintPackageViewer == null) {
        missingId = "fragmentSettingLine1PrintPackageViewer";
        break missingId;
      }

      id = R.id.fragment_setting_line_1_single_order;
      RelativeLayout fragmentSettingLine1SingleOrder = rootView.findViewById(id);
      if (fragmentSettingLine1SingleOrder == null) {
        missingId = "fragmentSettingLine1SingleOrder";
        break missingId;
      }

      id = R.id.fragment_setting_line_1_single_other_revenue;
      RelativeLayout fragmentSettingLine1SingleOtherRevenue = rootView.findViewById(id);
      if (fragmentSettingLine1SingleOtherRevenue == null) {
        missingId = "fragmentSettingLine1SingleOtherRevenue";
        break missingId;
      }

      id = R.id.fragment_setting_line_1_succession;
      RelativeLayout fragmentSettingLine1Succession = rootView.findViewById(id);
      if (fragmentSettingLine1Succession == null) {
        missingId = "fragmentSettingLine1Succession";
        break missingId;
      }

      id = R.id.fragment_setting_line_1_upload_database;
      RelativeLayout fragmentSettingLine1UploadDatabase = rootView.findViewById(id);
      if (fragmentSettingLine1UploadDatabase == null) {
        missingId = "fragmentSettingLine1UploadDatabase";
        break missingId;
      }

      id = R.id.fragment_setting_line_1_upload_team_viewer;
      RelativeLayout fragmentSettingLine1UploadTeamViewer = rootView.findViewById(id);
      if (fragmentSettingLine1UploadTeamViewer == null) {
        missingId = "fragmentSettingLine1UploadTeamViewer";
        break missingId;
      }

      id = R.id.fragment_setting_line_2_adjust_price;
      RelativeLayout fragmentSettingLine2AdjustPrice = rootView.findViewById(id);
      if (fragmentSettingLine2AdjustPrice == null) {
        missingId = "fragmentSettingLine2AdjustPrice";
        break missingId;
      }

      id = R.id.fragment_setting_line_2_cash_bank;
      RelativeLayout fragmentSettingLine2CashBank = rootView.findViewById(id);
      if (fragmentSettingLine2CashBank == null) {
        missingId = "fragmentSettingLine2CashBank";
        break missingId;
      }

      id = R.id.fragment_setting_line_2_content;
      LinearLayout fragmentSettingLine2Content = rootView.findViewById(id);
      if (fragmentSettingLine2Content == null) {
        missingId = "fragmentSettingLine2Content";
        break missingId;
      }

      // Lookups keep running only while each earlier one has succeeded, so the fields are filled
      // strictly in this sequence.
      id = R.id.fragment_setting_line_2_data_synchronous_lay;
      RelativeLayout fragmentSettingLine2DataSynchronousLay = rootView.findViewById(id);
      if (fragmentSettingLine2DataSynchronousLay == null) {
        missingId = "fragmentSettingLine2DataSynchronousLay";
        break missingId;
      }

      id = R.id.fragment_setting_line_2_fast_goods_maintenance;
      RelativeLayout fragmentSettingLine2FastGoodsMaintenance = rootView.findViewById(id);
      if (fragmentSettingLine2FastGoodsMaintenance == null) {
        missingId = "fragmentSettingLine2FastGoodsMaintenance";
        break missingId;
      }

      id = R.id.fragment_setting_line_2_leave_message;
      RelativeLayout fragmentSettingLine2LeaveMessage = rootView.findViewById(id);
      if (fragmentSettingLine2LeaveMessage == null) {
        missingId = "fragmentSettingLine2LeaveMessage";
        break missingId;
      }

      id = R.id.fragment_setting_line_2_pos_check;
      RelativeLayout fragmentSettingLine2PosCheck = rootView.findViewById(id);
      if (fragmentSettingLine2PosCheck == null) {
        missingId = "fragmentSettingLine2PosCheck";
        break missingId;
      }

      id = R.id.fragment_setting_line_2_pos_print;
      RelativeLayout fragmentSettingLine2PosPrint = rootView.findViewById(id);
      if (fragmentSettingLine2PosPrint == null) {
        missingId = "fragmentSettingLine2PosPrint";
        break missingId;
      }

      id = R.id.fragment_setting_line_2_pos_setting;
      RelativeLayout fragmentSettingLine2PosSetting = rootView.findViewById(id);
      if (fragmentSettingLine2PosSetting == null) {
        missingId = "fragmentSettingLine2PosSetting";
        break missingId;
      }

      id = R.id.fragment_setting_line_2_print_pos;
      RelativeLayout fragmentSettingLine2PrintPos = rootView.findViewById(id);
      if (fragmentSettingLine2PrintPos == null) {
        missingId = "fragmentSettingLine2PrintPos";
        break missingId;
      }

      id = R.id.fragment_setting_line_2_terminal_goods_setting;
      RelativeLayout fragmentSettingLine2TerminalGoodsSetting = rootView.findViewById(id);
      if (fragmentSettingLine2TerminalGoodsSetting == null) {
        missingId = "fragmentSettingLine2TerminalGoodsSetting";
        break missingId;
      }

      id = R.id.fragment_setting_line_2_title;
      TextView fragmentSettingLine2Title = rootView.findViewById(id);
      if (fragmentSettingLine2Title == null) {
        missingId = "fragmentSettingLine2Title";
        break missingId;
      }

      id = R.id.fragment_setting_line_3_content;
      LinearLayout fragmentSettingLine3Content = rootView.findViewById(id);
      if (fragmentSettingLine3Content == null) {
        missingId = "fragmentSettingLine3Content";
        break missingId;
      }

      // The message uses the field name, not the resource id: a layout without
      // fragment_setting_line3_title yields "Missing required view with ID:
      // fragmentSettingLine3Title".
      id = R.id.fragment_setting_line3_title;
      TextView fragmentSettingLine3Title = rootView.findViewById(id);
      if (fragmentSettingLine3Title == null) {
        missingId = "fragmentSettingLine3Title";
        break missingId;
      }

      id = R.id.fragment_setting_line_4_content;
      LinearLayout fragmentSettingLine4Content = rootView.findViewById(id);
      if (fragmentSettingLine4Content == null) {
        missingId = "fragmentSettingLine4Content";
        break missingId;
      }

      id = R.id.fragment_setting_line_4_inventory;
      RelativeLayout fragmentSettingLine4Inventory = rootView.findViewById(id);
      if (fragmentSettingLine4Inventory == null) {
        missingId = "fragmentSettingLine4Inventory";
        break missingId;
      }

      id = R.id.fragment_setting_line4_title;
      TextView fragmentSettingLine4Title = rootView.findViewById(id);
      if (fragmentSettingLine4Title == null) {
        missingId = "fragmentSettingLine4Title";
        break missingId;
      }

      id = R.id.fragment_setting_line_title;
      TextView fragmentSettingLineTitle = rootView.findViewById(id);
      if (fragmentSettingLineTitle == null) {
        missingId = "fragmentSettingLineTitle";
        break missingId;
      }

      // For example, if every earlier view exists but rl_damaged is absent, the lookups stop here
      // and rlOrderUpload through rlTransferOut are never searched.
      id = R.id.rl_damaged;
      RelativeLayout rlDamaged = rootView.findViewById(id);
      if (rlDamaged == null) {
        missingId = "rlDamaged";
        break missingId;
      }

      id = R.id.rl_order_upload;
      RelativeLayout rlOrderUpload = rootView.findViewById(id);
      if (rlOrderUpload == null) {
        missingId = "rlOrderUpload";
        break missingId;
      }

      id = R.id.rl_param_setting;
      RelativeLayout rlParamSetting = rootView.findViewById(id);
      if (rlParamSetting == null) {
        missingId = "rlParamSetting";
        break missingId;
      }

      id = R.id.rl_price_printer;
      RelativeLayout rlPricePrinter = rootView.findViewById(id);
      if (rlPricePrinter == null) {
        missingId = "rlPricePrinter";
        break missingId;
      }

      id = R.id.rl_receipt;
      RelativeLayout rlReceipt = rootView.findViewById(id);
      if (rlReceipt == null) {
        missingId = "rlReceipt";
        break missingId;
      }

      id = R.id.rl_return_goods;
      RelativeLayout rlReturnGoods = rootView.findViewById(id);
      if (rlReturnGoods == null) {
        missingId = "rlReturnGoods";
        break missingId;
      }

      // This is the last lookup; reaching the return below means all 33 child views were found.
      id = R.id.rl_transfer_out;
      RelativeLayout rlTransferOut = rootView.findViewById(id);
      if (rlTransferOut == null) {
        missingId = "rlTransferOut";
        break missingId;
      }

      // The root is not looked up by id. It is cast to RelativeLayout here, so that type check
      // happens only after every child lookup has passed.
      return new FragmentSystemSetttingDefaultBinding((RelativeLayout) rootView,
          fragmentSettingLine1Content, fragmentSettingLine1Exit,
          fragmentSettingLine1PrintPackageViewer, fragmentSettingLine1SingleOrder,
          fragmentSettingLine1SingleOtherRevenue, fragmentSettingLine1Succession,
          fragmentSettingLine1UploadDatabase, fragmentSettingLine1UploadTeamViewer,
          fragmentSettingLine2AdjustPrice, fragmentSettingLine2CashBank,
          fragmentSettingLine2Content, fragmentSettingLine2DataSynchronousLay,
          fragmentSettingLine2FastGoodsMaintenance, fragmentSettingLine2LeaveMessage,
          fragmentSettingLine2PosCheck, fragmentSettingLine2PosPrint, fragmentSettingLine2PosSetting,
          fragmentSettingLine2PrintPos, fragmentSettingLine2TerminalGoodsSetting,
          fragmentSettingLine2Title, fragmentSettingLine3Content, fragmentSettingLine3Title,
          fragmentSettingLine4Content, fragmentSettingLine4Inventory, fragmentSettingLine4Title,
          fragmentSettingLineTitle, rlDamaged, rlOrderUpload, rlParamSetting, rlPricePrinter,
          rlReceipt, rlReturnGoods, rlTransferOut);
    }
    // Reached only through a break. concat joins the fixed prefix with the name of the first
    // missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
