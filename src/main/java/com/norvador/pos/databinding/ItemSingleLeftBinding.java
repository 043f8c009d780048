/*
 * Binds item_single_left, a RelativeLayout row that needs a nested RelativeLayout, five TextViews
 * and one plain View. inflate builds the tree and passes it to bind. bind resolves the seven ids
 * in declaration order, stops at the first absent one, and otherwise builds the binding through
 * the private constructor. Callers reach the row through getRoot and fill the text fields
 * directly.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 *
 * 左边的
 *
 */
public final class ItemSingleLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fragmentOrderLeftItemLay;

  @NonNull
  public final TextView fragmentOrderLeftItemName;

  @NonNull
  public final TextView fragmentOrderLeftItemNameExternal;

  @NonNull
  public final TextView fragmentOrderLeftItemNum;

  @NonNull
  public final TextView fragmentOrderLeftItemType;

  @NonNull
  public final TextView fragmentOrderLeftItemTypeName;

  /**
   * Typed as plain View, so any kind of view with this id is accepted. Only View methods are
   * available on it without a cast.
   */
  @NonNull
  public final View fragmentOrderLeftItemView;

  /**
   * Called only from bind, after all seven lookups returned non-null, so no field here is ever
   * null.
   */
  private ItemSingleLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentOrderLeftItemLay,
      @NonNull TextView fragmentOrderLeftItemName,
      @NonNull TextView fragmentOrderLeftItemNameExternal,
      @NonNull TextView fragmentOrderLeftItemNum, @NonNull TextView fragmentOrderLeftItemType,
      @NonNull TextView fragmentOrderLeftItemTypeName, @NonNull View fragmentOrderLeftItemView) {
    this.rootView = rootView;
    this.fragmentOrderLeftItemLay = fragmentOrderLeftItemLay;
    this.fragmentOrderLeftItemName = fragmentOrderLeftItemName;
    this.fragmentOrderLeftItemNameExternal = fragmentOrderLeftItemNameExternal;
    this.fragmentOrderLeftItemNum = fragmentOrderLeftItemNum;
    this.fragmentOrderLeftItemType = fragmentOrderLeftItemType;
    this.fragmentOrderLeftItemTypeName = fragmentOrderLeftItemTypeName;
    this.fragmentOrderLeftItemView = fragmentOrderLeftItemView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row gets no container layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row root because attachToRoot is false; parent, when given, only shapes the
    // layout parameters.
    View root = inflater.inflate(R.layout.item_single_left, parent, false);
    // Attaching with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleLeftBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the field name of the first missing one
    // goes into the exception message.
    int id;
    String missingId;
    missingId: {
      id = R.id.fragment_order_left_item_lay;
      missingId = "fragmentOrderLeftItemLay";
      RelativeLayout fragmentOrderLeftItemLay = rootView.findViewById(id);
      if (fragmentOrderLeftItemLay == null) {
        break missingId;
      }

      id = R.id.fragment_order_left_item_name;
      missingId = "fragmentOrderLeftItemName";
      TextView fragmentOrderLeftItemName = rootView.findViewById(id);
      if (fragmentOrderLeftItemName == null) {
        break missingId;
      }

      id = R.id.fragment_order_left_item_name_external;
      missingId = "fragmentOrderLeftItemNameExternal";
      TextView fragmentOrderLeftItemNameExternal = rootView.findViewById(id);
      if (fragmentOrderLeftItemNameExternal == null) {
        break missingId;
      }

      id = R.id.fragment_order_left_item_num;
      missingId = "fragmentOrderLeftItemNum";
      TextView fragmentOrderLeftItemNum = rootView.findViewById(id);
      if (fragmentOrderLeftItemNum == null) {
        break missingId;
      }

      id = R.id.fragment_order_left_item_type;
      missingId = "fragmentOrderLeftItemType";
      TextView fragmentOrderLeftItemType = rootView.findViewById(id);
      if (fragmentOrderLeftItemType == null) {
        break missingId;
      }

      id = R.id.fragment_order_left_item_type_name;
      missingId = "fragmentOrderLeftItemTypeName";
      TextView fragmentOrderLeftItemTypeName = rootView.findViewById(id);
      if (fragmentOrderLeftItemTypeName == null) {
        break missingId;
      }

      id = R.id.fragment_order_left_item_view;
      missingId = "fragmentOrderLeftItemView";
      // Any View subclass satisfies this lookup, so unlike the typed lookups above it cannot fail
      // with ClassCastException; only a missing id ends here.
      View fragmentOrderLeftItemView = rootView.findViewById(id);
      if (fragmentOrderLeftItemView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a different root type throws ClassCastException
      // after all children were found.
      return new ItemSingleLeftBinding((RelativeLayout) rootView, fragmentOrderLeftItemLay,
          fragmentOrderLeftItemName, fragmentOrderLeftItemNameExternal, fragmentOrderLeftItemNum,
          fragmentOrderLeftItemType, fragmentOrderLeftItemTypeName, fragmentOrderLeftItemView);
    }
    // For example, if fragment_order_left_item_num is absent, lookups stop after three successes,
    // later ids such as fragment_order_left_item_type are never checked, and the message ends in
    // fragmentOrderLeftItemNum.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
