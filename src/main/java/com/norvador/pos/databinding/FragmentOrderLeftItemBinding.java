/*
 * Binds the views of the fragment_order_left_item layout to typed fields, so callers reach them
 * without their own lookups. The inflate overloads turn the layout into a view tree and hand its
 * root to bind. bind finds each required child by id and fails on the first one that is absent;
 * otherwise it passes all of them to the private constructor. The resulting object holds fixed
 * references to one view tree and never looks views up again, so a replaced tree needs a fresh
 * bind call.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * Every field is final and set only by the private constructor, which bind calls only after every
 * lookup returned non-null, so no field of a built object is null.
 */
public final class FragmentOrderLeftItemBinding implements ViewBinding {
  /**
   * Root of the bound tree, reached only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by its own id inside the tree; findViewById also checks the root
   * itself, so this id could match the root too.
   */
  @NonNull
  public final ConstraintLayout fragmentOrderLeftItemLay;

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
   * Typed as plain View, so callers get only View methods on it, whatever widget the layout uses
   * for this id.
   */
  @NonNull
  public final View fragmentOrderLeftItemView;

  @NonNull
  public final TextView tvOrderTime;

  /**
   * Arguments are positional and five of them are TextViews, so a reordered call still compiles
   * but stores views in the wrong fields.
   */
  private FragmentOrderLeftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentOrderLeftItemLay, @NonNull TextView fragmentOrderLeftItemName,
      @NonNull TextView fragmentOrderLeftItemNameExternal,
      @NonNull TextView fragmentOrderLeftItemNum,
      @NonNull TextView fragmentOrderLeftItemType,
      @NonNull TextView fragmentOrderLeftItemTypeName,
      @NonNull View fragmentOrderLeftItemView, @NonNull TextView tvOrderTime) {
    this.rootView = rootView;
    this.fragmentOrderLeftItemLay = fragmentOrderLeftItemLay;
    this.fragmentOrderLeftItemName = fragmentOrderLeftItemName;
    this.fragmentOrderLeftItemNameExternal = fragmentOrderLeftItemNameExternal;
    this.fragmentOrderLeftItemNum = fragmentOrderLeftItemNum;
    this.fragmentOrderLeftItemType = fragmentOrderLeftItemType;
    this.fragmentOrderLeftItemTypeName = fragmentOrderLeftItemTypeName;
    this.fragmentOrderLeftItemView = fragmentOrderLeftItemView;
    this.tvOrderTime = tvOrderTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent: the root gets no layout params from a parent
   * and stays detached until the caller adds it.
   */
  @NonNull
  public static FragmentOrderLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with the parent but with attach false lets the parent build layout params for the
   * root, while inflate returns the layout's own root rather than the parent; attaching is then
   * done by hand. A true attachToParent needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static FragmentOrderLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_left_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root, because the constructor call casts it.
   * Lookups run in field order and stop at the first miss: if the name views are found but
   * fragmentOrderLeftItemNum is not, missingId is left at "fragmentOrderLeftItemNum".
   */
  @NonNull
  public static FragmentOrderLeftItemBinding bind(@NonNull View rootView) {
    // Holds the field name of the view currently looked up, reported if it is missing.
    String missingId;
    // Each break skips the return at the end of the block and lands on the throw after it.
    missingId: {
      missingId = "fragmentOrderLeftItemLay";
      ConstraintLayout fragmentOrderLeftItemLay = rootView.findViewById(R.id.fragment_order_left_item_lay);
      if (fragmentOrderLeftItemLay == null) {
        break missingId;
      }

      missingId = "fragmentOrderLeftItemName";
      TextView fragmentOrderLeftItemName = rootView.findViewById(R.id.fragment_order_left_item_name);
      if (fragmentOrderLeftItemName == null) {
        break missingId;
      }

      missingId = "fragmentOrderLeftItemNameExternal";
      TextView fragmentOrderLeftItemNameExternal = rootView.findViewById(R.id.fragment_order_left_item_name_external);
      if (fragmentOrderLeftItemNameExternal == null) {
        break missingId;
      }

      missingId = "fragmentOrderLeftItemNum";
      TextView fragmentOrderLeftItemNum = rootView.findViewById(R.id.fragment_order_left_item_num);
      if (fragmentOrderLeftItemNum == null) {
        break missingId;
      }

      missingId = "fragmentOrderLeftItemType";
      TextView fragmentOrderLeftItemType = rootView.findViewById(R.id.fragment_order_left_item_type);
      if (fragmentOrderLeftItemType == null) {
        break missingId;
      }

      missingId = "fragmentOrderLeftItemTypeName";
      TextView fragmentOrderLeftItemTypeName = rootView.findViewById(R.id.fragment_order_left_item_type_name);
      if (fragmentOrderLeftItemTypeName == null) {
        break missingId;
      }

      missingId = "fragmentOrderLeftItemView";
      View fragmentOrderLeftItemView = rootView.findViewById(R.id.fragment_order_left_item_view);
      if (fragmentOrderLeftItemView == null) {
        break missingId;
      }

      missingId = "tvOrderTime";
      TextView tvOrderTime = rootView.findViewById(R.id.tv_order_time);
      if (tvOrderTime == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; a root that is not a ConstraintLayout fails
      // here with ClassCastException, not with the NullPointerException below.
      return new FragmentOrderLeftItemBinding((ConstraintLayout) rootView, fragmentOrderLeftItemLay,
          fragmentOrderLeftItemName, fragmentOrderLeftItemNameExternal, fragmentOrderLeftItemNum,
          fragmentOrderLeftItemType, fragmentOrderLeftItemTypeName, fragmentOrderLeftItemView,
          tvOrderTime);
    }
    // The message names the field, not the resource id, e.g. "Missing required view with ID:
    // tvOrderTime".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
