/*
 * Binds the fragment_terminal_goods_setting layout, a LinearLayout root holding two Buttons and a
 * FrameLayout, to typed fields. inflate builds the tree, optionally adds it to a parent, and hands
 * it to bind. bind throws a NullPointerException naming the first absent view, or otherwise
 * constructs the binding.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class FragmentTerminalGoodsSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btBackForword;

  @NonNull
  public final Button btCreateAdjustOrder;

  @NonNull
  public final FrameLayout flContainGoodsDetail;

  /**
   * Only bind calls this constructor. The two Button parameters share a type, so their order must
   * match the call in bind.
   */
  private FragmentTerminalGoodsSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btBackForword, @NonNull Button btCreateAdjustOrder,
      @NonNull FrameLayout flContainGoodsDetail) {
    this.rootView = rootView;
    this.btBackForword = btBackForword;
    this.btCreateAdjustOrder = btCreateAdjustOrder;
    this.flContainGoodsDetail = flContainGoodsDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTerminalGoodsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTerminalGoodsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so that bind receives the layout root. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_terminal_goods_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTerminalGoodsSettingBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is named in the exception.
    int id;
    String missingId;
    // A break skips the return and reaches the throw with missingId set.
    missingId: {
      id = R.id.bt_back_forword;
      Button btBackForword = rootView.findViewById(id);
      if (btBackForword == null) {
        missingId = "btBackForword";
        break missingId;
      }

      id = R.id.bt_create_adjust_order;
      Button btCreateAdjustOrder = rootView.findViewById(id);
      if (btCreateAdjustOrder == null) {
        missingId = "btCreateAdjustOrder";
        break missingId;
      }

      id = R.id.fl_contain_goods_detail;
      FrameLayout flContainGoodsDetail = rootView.findViewById(id);
      if (flContainGoodsDetail == null) {
        missingId = "flContainGoodsDetail";
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a LinearLayout.
      return new FragmentTerminalGoodsSettingBinding((LinearLayout) rootView, btBackForword,
          btCreateAdjustOrder, flContainGoodsDetail);
    }
    // For example, a layout without fl_contain_goods_detail yields "Missing required view with ID:
    // flContainGoodsDetail".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
