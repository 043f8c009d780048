/*
 * Holds typed references to the views of the dialog_adjust_price layout: an AutoKeyboardView, four
 * EditText fields numbered 1 to 4, and two TextViews. inflate builds the tree from that layout and
 * passes its root to bind. bind looks up the seven children by id in a fixed order and creates the
 * binding through the private constructor only when all are found; otherwise it throws. getRoot
 * returns the FrameLayout root of that tree.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.AutoKeyboardView;

public final class DialogAdjustPriceBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout's top element must be one or binding fails
   * with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoKeyboardView autoKeyboardView;

  /**
   * The four price fields are separate references bound to et_reset_price_1 through
   * et_reset_price_4, and each must be an EditText.
   */
  @NonNull
  public final EditText etResetPrice1;

  @NonNull
  public final EditText etResetPrice2;

  @NonNull
  public final EditText etResetPrice3;

  @NonNull
  public final EditText etResetPrice4;

  @NonNull
  public final TextView tvDelGoods;

  @NonNull
  public final TextView tvNoSaleGoods;

  /**
   * Private, so bind is the only creator, and every argument has passed its null check.
   */
  private DialogAdjustPriceBinding(@NonNull FrameLayout rootView,
      @NonNull AutoKeyboardView autoKeyboardView, @NonNull EditText etResetPrice1,
      @NonNull EditText etResetPrice2, @NonNull EditText etResetPrice3,
      @NonNull EditText etResetPrice4, @NonNull TextView tvDelGoods,
      @NonNull TextView tvNoSaleGoods) {
    this.rootView = rootView;
    this.autoKeyboardView = autoKeyboardView;
    this.etResetPrice1 = etResetPrice1;
    this.etResetPrice2 = etResetPrice2;
    this.etResetPrice3 = etResetPrice3;
    this.etResetPrice4 = etResetPrice4;
    this.tvDelGoods = tvDelGoods;
    this.tvNoSaleGoods = tvNoSaleGoods;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdjustPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdjustPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed because with true the inflater returns the parent, not the root that
    // bind needs. The parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_adjust_price, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdjustPriceBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by it.
    int id;
    String missingName;
    // A break jumps past the return straight to the throw.
    missingId: {
      id = R.id.auto_keyboard_view;
      missingName = "autoKeyboardView";
      AutoKeyboardView autoKeyboardView = rootView.findViewById(id);
      if (autoKeyboardView == null) {
        break missingId;
      }

      id = R.id.et_reset_price_1;
      missingName = "etResetPrice1";
      EditText etResetPrice1 = rootView.findViewById(id);
      if (etResetPrice1 == null) {
        break missingId;
      }

      id = R.id.et_reset_price_2;
      missingName = "etResetPrice2";
      EditText etResetPrice2 = rootView.findViewById(id);
      if (etResetPrice2 == null) {
        break missingId;
      }

      id = R.id.et_reset_price_3;
      missingName = "etResetPrice3";
      EditText etResetPrice3 = rootView.findViewById(id);
      if (etResetPrice3 == null) {
        break missingId;
      }

      id = R.id.et_reset_price_4;
      missingName = "etResetPrice4";
      EditText etResetPrice4 = rootView.findViewById(id);
      if (etResetPrice4 == null) {
        break missingId;
      }

      id = R.id.tv_del_goods;
      missingName = "tvDelGoods";
      TextView tvDelGoods = rootView.findViewById(id);
      if (tvDelGoods == null) {
        break missingId;
      }

      id = R.id.tv_no_sale_goods;
      missingName = "tvNoSaleGoods";
      TextView tvNoSaleGoods = rootView.findViewById(id);
      if (tvNoSaleGoods == null) {
        break missingId;
      }

      return new DialogAdjustPriceBinding((FrameLayout) rootView, autoKeyboardView, etResetPrice1,
          etResetPrice2, etResetPrice3, etResetPrice4, tvDelGoods, tvNoSaleGoods);
    }
    // For example, if et_reset_price_3 is missing, the first three lookups succeed and the message
    // ends with etResetPrice3; tvDelGoods and tvNoSaleGoods are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
