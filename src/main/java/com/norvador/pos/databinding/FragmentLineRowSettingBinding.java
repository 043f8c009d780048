/*
 * Wraps the views of the fragment_line_row_setting layout so callers reach its button, rows and
 * labels through typed fields instead of repeated lookups. Either inflate overload creates the
 * view tree and hands it to bind, which finds all nineteen child views by ID, fails fast if any is
 * absent, and only then calls the private constructor. The resulting object holds final
 * references, so one bind call fixes the set of views for the object's lifetime, and getRoot
 * returns the outer LinearLayout.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class FragmentLineRowSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llCustom;

  @NonNull
  public final LinearLayout llGoodsNameSize;

  @NonNull
  public final LinearLayout llGoodsPriceSize;

  @NonNull
  public final LinearLayout llLineGoodsNum;

  @NonNull
  public final LinearLayout llLineMargin;

  @NonNull
  public final LinearLayout llLineRowGoodsType;

  @NonNull
  public final LinearLayout llRowGoodsNum;

  @NonNull
  public final LinearLayout llRowMargin;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvGoodsNameSize;

  @NonNull
  public final TextView tvGoodsPriceSize;

  @NonNull
  public final TextView tvLineGoodsNum;

  @NonNull
  public final TextView tvLineMargin;

  @NonNull
  public final TextView tvLineRowGoodsType;

  @NonNull
  public final TextView tvRowGoodsNum;

  @NonNull
  public final TextView tvRowMargin;

  @NonNull
  public final View view1;

  /**
   * Private so that bind is the only way to build an instance; bind reaches this call only after
   * every lookup has returned a non-null view, which is what backs the NonNull marks on the
   * fields.
   */
  private FragmentLineRowSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull LinearLayout ll1, @NonNull LinearLayout llCustom,
      @NonNull LinearLayout llGoodsNameSize, @NonNull LinearLayout llGoodsPriceSize,
      @NonNull LinearLayout llLineGoodsNum, @NonNull LinearLayout llLineMargin,
      @NonNull LinearLayout llLineRowGoodsType, @NonNull LinearLayout llRowGoodsNum,
      @NonNull LinearLayout llRowMargin, @NonNull TextView text, @NonNull TextView tvGoodsNameSize,
      @NonNull TextView tvGoodsPriceSize, @NonNull TextView tvLineGoodsNum,
      @NonNull TextView tvLineMargin, @NonNull TextView tvLineRowGoodsType,
      @NonNull TextView tvRowGoodsNum, @NonNull TextView tvRowMargin, @NonNull View view1) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ll1 = ll1;
    this.llCustom = llCustom;
    this.llGoodsNameSize = llGoodsNameSize;
    this.llGoodsPriceSize = llGoodsPriceSize;
    this.llLineGoodsNum = llLineGoodsNum;
    this.llLineMargin = llLineMargin;
    this.llLineRowGoodsType = llLineRowGoodsType;
    this.llRowGoodsNum = llRowGoodsNum;
    this.llRowMargin = llRowMargin;
    this.text = text;
    this.tvGoodsNameSize = tvGoodsNameSize;
    this.tvGoodsPriceSize = tvGoodsPriceSize;
    this.tvLineGoodsNum = tvLineGoodsNum;
    this.tvLineMargin = tvLineMargin;
    this.tvLineRowGoodsType = tvLineRowGoodsType;
    this.tvRowGoodsNum = tvRowGoodsNum;
    this.tvRowMargin = tvRowMargin;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view object that was passed to bind, so changes made through it show in the
    // inflated layout.
    return rootView;
  }

  @NonNull
  public static FragmentLineRowSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLineRowSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; the parent is still passed so the root's layout parameters are generated from it,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_line_row_setting, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException; the one-argument overload avoids this by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLineRowSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing names the error.
    String missingId;
    // Each lookup sets missingId before searching, so a break out of this labelled block leaves
    // the name of the first absent view; if all are present the return exits the method and the
    // throw below is never reached. For example, a layout that has btn_ok and ll_1 but lacks
    // ll_custom stops at the third check and reports llCustom.
    missing: {
      missingId = "btnOk";
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type, so a view with this ID of another class raises ClassCastException instead of
      // yielding null.
      Button btnOk = rootView.findViewById(R.id.btn_ok);
      if (btnOk == null) {
        break missing;
      }

      missingId = "ll1";
      LinearLayout ll1 = rootView.findViewById(R.id.ll_1);
      if (ll1 == null) {
        break missing;
      }

      missingId = "llCustom";
      LinearLayout llCustom = rootView.findViewById(R.id.ll_custom);
      if (llCustom == null) {
        break missing;
      }

      missingId = "llGoodsNameSize";
      LinearLayout llGoodsNameSize = rootView.findViewById(R.id.ll_goods_name_size);
      if (llGoodsNameSize == null) {
        break missing;
      }

      missingId = "llGoodsPriceSize";
      LinearLayout llGoodsPriceSize = rootView.findViewById(R.id.ll_goods_price_size);
      if (llGoodsPriceSize == null) {
        break missing;
      }

      missingId = "llLineGoodsNum";
      LinearLayout llLineGoodsNum = rootView.findViewById(R.id.ll_line_goods_num);
      if (llLineGoodsNum == null) {
        break missing;
      }

      missingId = "llLineMargin";
      LinearLayout llLineMargin = rootView.findViewById(R.id.ll_line_margin);
      if (llLineMargin == null) {
        break missing;
      }

      missingId = "llLineRowGoodsType";
      LinearLayout llLineRowGoodsType = rootView.findViewById(R.id.ll_line_row_goods_type);
      if (llLineRowGoodsType == null) {
        break missing;
      }

      missingId = "llRowGoodsNum";
      LinearLayout llRowGoodsNum = rootView.findViewById(R.id.ll_row_goods_num);
      if (llRowGoodsNum == null) {
        break missing;
      }

      missingId = "llRowMargin";
      LinearLayout llRowMargin = rootView.findViewById(R.id.ll_row_margin);
      if (llRowMargin == null) {
        break missing;
      }

      missingId = "text";
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missing;
      }

      missingId = "tvGoodsNameSize";
      TextView tvGoodsNameSize = rootView.findViewById(R.id.tv_goods_name_size);
      if (tvGoodsNameSize == null) {
        break missing;
      }

      missingId = "tvGoodsPriceSize";
      TextView tvGoodsPriceSize = rootView.findViewById(R.id.tv_goods_price_size);
      if (tvGoodsPriceSize == null) {
        break missing;
      }

      missingId = "tvLineGoodsNum";
      TextView tvLineGoodsNum = rootView.findViewById(R.id.tv_line_goods_num);
      if (tvLineGoodsNum == null) {
        break missing;
      }

      missingId = "tvLineMargin";
      TextView tvLineMargin = rootView.findViewById(R.id.tv_line_margin);
      if (tvLineMargin == null) {
        break missing;
      }

      missingId = "tvLineRowGoodsType";
      TextView tvLineRowGoodsType = rootView.findViewById(R.id.tv_line_row_goods_type);
      if (tvLineRowGoodsType == null) {
        break missing;
      }

      missingId = "tvRowGoodsNum";
      TextView tvRowGoodsNum = rootView.findViewById(R.id.tv_row_goods_num);
      if (tvRowGoodsNum == null) {
        break missing;
      }

      missingId = "tvRowMargin";
      TextView tvRowMargin = rootView.findViewById(R.id.tv_row_margin);
      if (tvRowMargin == null) {
        break missing;
      }

      missingId = "view1";
      View view1 = rootView.findViewById(R.id.view_1);
      if (view1 == null) {
        break missing;
      }

      // The cast requires the layout's root to be a LinearLayout; a different root type fails here
      // with ClassCastException even when all children were found.
      return new FragmentLineRowSettingBinding((LinearLayout) rootView, btnOk, ll1, llCustom,
          llGoodsNameSize, llGoodsPriceSize, llLineGoodsNum, llLineMargin, llLineRowGoodsType,
          llRowGoodsNum, llRowMargin, text, tvGoodsNameSize, tvGoodsPriceSize, tvLineGoodsNum,
          tvLineMargin, tvLineRowGoodsType, tvRowGoodsNum, tvRowMargin, view1);
    }
    // The message carries the field name, such as tvRowMargin, rather than the resource ID name
    // tv_row_margin.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
