/*
 * Binds the change-unit dialog layout, whose root is a RelativeLayout, to typed references for
 * three buttons, the ll_cash_content container and the tv_content text. inflate builds the tree
 * from R.layout.dialog_change_unit, optionally attaches it, and hands it to bind. bind looks up
 * the five children in field order and constructs the binding only if none is absent.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class DialogChangeUnitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btComfirm;

  /**
   * Bound from bt_focue; the lookup requires it just like the other buttons, so a layout without
   * it makes bind throw.
   */
  @NonNull
  public final Button btFocue;

  @NonNull
  public final LinearLayout llCashContent;

  @NonNull
  public final TextView tvContent;

  private DialogChangeUnitBinding(@NonNull RelativeLayout rootView, @NonNull Button btCancel,
      @NonNull Button btComfirm, @NonNull Button btFocue, @NonNull LinearLayout llCashContent,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btComfirm = btComfirm;
    this.btFocue = btFocue;
    this.llCashContent = llCashContent;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root passed to bind, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static DialogChangeUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; addView below does it only when asked, and
    // then the parent may not be null.
    View root = inflater.inflate(R.layout.dialog_change_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeUnitBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    @NonNull String missingId;
    missingId: {
      // findViewById searches the root and its descendants; if an ID appears twice, the first
      // match found is bound.
      Button btCancel = rootView.findViewById(R.id.bt_cancel);
      if (btCancel == null) {
        missingId = "btCancel";
        break missingId;
      }
      Button btComfirm = rootView.findViewById(R.id.bt_comfirm);
      if (btComfirm == null) {
        missingId = "btComfirm";
        break missingId;
      }
      Button btFocue = rootView.findViewById(R.id.bt_focue);
      if (btFocue == null) {
        missingId = "btFocue";
        break missingId;
      }
      LinearLayout llCashContent = rootView.findViewById(R.id.ll_cash_content);
      if (llCashContent == null) {
        missingId = "llCashContent";
        break missingId;
      }
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        missingId = "tvContent";
        break missingId;
      }
      // Casts the root to RelativeLayout; a root of another class throws ClassCastException here
      // after all lookups pass.
      return new DialogChangeUnitBinding((RelativeLayout) rootView, btCancel, btComfirm, btFocue,
          llCashContent, tvContent);
    }
    // For example, a layout lacking bt_comfirm gives "Missing required view with ID: btComfirm".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
