/*
 * Binds the layout_setting_linearlayout layout: a LinearLayout root with an ImageView
 * iv_select_print, TextViews leftText and middleText, an inner LinearLayout ll_print_type and a
 * RelativeLayout rl_print_list. Callers obtain it through the inflate overloads or bind. bind
 * resolves the five IDs in field order and throws before construction if any is absent, so every
 * field of a returned binding is non-null.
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

import com.norvador.pos.R;

public final class LayoutSettingLinearlayoutBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final ImageView ivSelectPrint;

  public final TextView leftText;

  /**
   * Found by ID inside the root, so it is a separate view from rootView unless the root itself
   * carries ll_print_type.
   */
  public final LinearLayout llPrintType;

  public final TextView middleText;

  public final RelativeLayout rlPrintList;

  private LayoutSettingLinearlayoutBinding(LinearLayout rootView,
      ImageView ivSelectPrint, TextView leftText,
      LinearLayout llPrintType, TextView middleText,
      RelativeLayout rlPrintList) {
    this.rootView = rootView;
    this.ivSelectPrint = ivSelectPrint;
    this.leftText = leftText;
    this.llPrintType = llPrintType;
    this.middleText = middleText;
    this.rlPrintList = rlPrintList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutSettingLinearlayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated unattached and attached afterwards by addView when attachToParent
   * is true, which keeps bind working on the layout root rather than on parent.
   */
  public static LayoutSettingLinearlayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_setting_linearlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutSettingLinearlayoutBinding bind(View rootView) {
    String missingId;
    // leftText and middleText are looked up by IDs written in camelCase, unlike the snake_case IDs
    // around them; a failed lookup on either reports that name, as in "Missing required view with
    // ID: middleText".
    missingId: {
      missingId = "ivSelectPrint";
      ImageView ivSelectPrint = (ImageView) rootView.findViewById(R.id.iv_select_print);
      if (ivSelectPrint == null) {
        break missingId;
      }

      missingId = "leftText";
      TextView leftText = (TextView) rootView.findViewById(R.id.leftText);
      if (leftText == null) {
        break missingId;
      }

      missingId = "llPrintType";
      LinearLayout llPrintType = (LinearLayout) rootView.findViewById(R.id.ll_print_type);
      if (llPrintType == null) {
        break missingId;
      }

      missingId = "middleText";
      TextView middleText = (TextView) rootView.findViewById(R.id.middleText);
      if (middleText == null) {
        break missingId;
      }

      missingId = "rlPrintList";
      RelativeLayout rlPrintList = (RelativeLayout) rootView.findViewById(R.id.rl_print_list);
      if (rlPrintList == null) {
        break missingId;
      }

      return new LayoutSettingLinearlayoutBinding((LinearLayout) rootView, ivSelectPrint, leftText,
          llPrintType, middleText, rlPrintList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
