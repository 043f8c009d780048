/*
 * Binds five checkboxes, a linear layout and a text view from R.layout.fragment_shop_setting to
 * final fields. inflate creates the tree and passes it to bind, and callers that already hold the
 * tree can call bind directly. bind searches for the seven views in a fixed order and throws a
 * NullPointerException naming the first one absent. Only when all are present does the private
 * constructor store them with the LinearLayout root. The checkboxes are only referenced here;
 * reading or saving their checked state is up to the caller.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class FragmentShopSettingBinding implements ViewBinding {
  /**
   * The root, reachable through getRoot and typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbClassifyGoodsDisplayDetails;

  @NonNull
  public final CheckBox cbGongjin;

  @NonNull
  public final CheckBox cbShijin;

  @NonNull
  public final CheckBox cbShowTerminalCategory;

  @NonNull
  public final CheckBox cbZeroDisplay;

  @NonNull
  public final LinearLayout llUnit;

  @NonNull
  public final TextView tvSave;

  /**
   * Private, so every instance comes from bind with all seven views confirmed non-null.
   */
  private FragmentShopSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbClassifyGoodsDisplayDetails, @NonNull CheckBox cbGongjin,
      @NonNull CheckBox cbShijin, @NonNull CheckBox cbShowTerminalCategory,
      @NonNull CheckBox cbZeroDisplay, @NonNull LinearLayout llUnit, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.cbClassifyGoodsDisplayDetails = cbClassifyGoodsDisplayDetails;
    this.cbGongjin = cbGongjin;
    this.cbShijin = cbShijin;
    this.cbShowTerminalCategory = cbShowTerminalCategory;
    this.cbZeroDisplay = cbZeroDisplay;
    this.llUnit = llUnit;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters only, not for attaching. With attachToParent true a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_shop_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view can be reported by name.
    String missingId;
    // A break jumps to the throw after this block. Only a full run of lookups reaches the return
    // inside it.
    missingId: {
      missingId = "cbClassifyGoodsDisplayDetails";
      // A view found under this ID that is not a CheckBox makes the cast throw ClassCastException
      // instead of breaking out.
      CheckBox cbClassifyGoodsDisplayDetails =
          (CheckBox) rootView.findViewById(R.id.cb_classify_goods_display_details);
      if (cbClassifyGoodsDisplayDetails == null) {
        break missingId;
      }

      // cbGongjin and cbShijin are looked up separately, and this binding sets no relation between
      // their states.
      missingId = "cbGongjin";
      CheckBox cbGongjin = (CheckBox) rootView.findViewById(R.id.cb_gongjin);
      if (cbGongjin == null) {
        break missingId;
      }

      missingId = "cbShijin";
      CheckBox cbShijin = (CheckBox) rootView.findViewById(R.id.cb_shijin);
      if (cbShijin == null) {
        break missingId;
      }

      missingId = "cbShowTerminalCategory";
      CheckBox cbShowTerminalCategory = (CheckBox) rootView.findViewById(R.id.cb_show_terminal_category);
      if (cbShowTerminalCategory == null) {
        break missingId;
      }

      missingId = "cbZeroDisplay";
      CheckBox cbZeroDisplay = (CheckBox) rootView.findViewById(R.id.cb_zero_display);
      if (cbZeroDisplay == null) {
        break missingId;
      }

      missingId = "llUnit";
      LinearLayout llUnit = (LinearLayout) rootView.findViewById(R.id.ll_unit);
      if (llUnit == null) {
        break missingId;
      }

      missingId = "tvSave";
      // The search covers only this tree, so the same ID name in the print setting layout does not
      // interfere.
      TextView tvSave = (TextView) rootView.findViewById(R.id.tv_save);
      if (tvSave == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root has a
      // different type.
      return new FragmentShopSettingBinding((LinearLayout) rootView, cbClassifyGoodsDisplayDetails,
          cbGongjin, cbShijin, cbShowTerminalCategory, cbZeroDisplay, llUnit, tvSave);
    }
    // For example, a tree without R.id.ll_unit has passed five lookups and fails with "Missing
    // required view with ID: llUnit". tv_save is then never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
