/*
 * Gives typed access to the seven child views of the other_revenue_item layout, so callers do not
 * repeat findViewById lookups. A view tree reaches bind in one of two ways: inflate builds it and
 * passes it on, or a caller passes a tree it inflated itself. bind finds every child once and
 * passes them to the private constructor, so the public fields are set a single time and never
 * change. The root must be a LinearLayout and every listed ID must exist in the tree, otherwise
 * bind throws and no binding object is created.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class OtherRevenueItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which overrides the ViewBinding method with the
   * narrower LinearLayout return type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout fragmentItemOtherRevenueLay;

  @NonNull
  public final TextView fragmentItemOtherRevenueMoney;

  @NonNull
  public final TextView fragmentItemOtherRevenueName;

  @NonNull
  public final TextView fragmentItemOtherRevenueOrderId;

  @NonNull
  public final TextView fragmentItemOtherRevenueShiftTableNum;

  @NonNull
  public final TextView fragmentItemOtherRevenueTime;

  @NonNull
  public final View fragmentItemOtherRevenueView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private OtherRevenueItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout fragmentItemOtherRevenueLay,
      @NonNull TextView fragmentItemOtherRevenueMoney,
      @NonNull TextView fragmentItemOtherRevenueName,
      @NonNull TextView fragmentItemOtherRevenueOrderId,
      @NonNull TextView fragmentItemOtherRevenueShiftTableNum,
      @NonNull TextView fragmentItemOtherRevenueTime, @NonNull View fragmentItemOtherRevenueView) {
    this.rootView = rootView;
    this.fragmentItemOtherRevenueLay = fragmentItemOtherRevenueLay;
    this.fragmentItemOtherRevenueMoney = fragmentItemOtherRevenueMoney;
    this.fragmentItemOtherRevenueName = fragmentItemOtherRevenueName;
    this.fragmentItemOtherRevenueOrderId = fragmentItemOtherRevenueOrderId;
    this.fragmentItemOtherRevenueShiftTableNum = fragmentItemOtherRevenueShiftTableNum;
    this.fragmentItemOtherRevenueTime = fragmentItemOtherRevenueTime;
    this.fragmentItemOtherRevenueView = fragmentItemOtherRevenueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherRevenueItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the inflated root gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherRevenueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but false stops
    // it from attaching; attaching is done below, so bind sees the same tree either way.
    View root = inflater.inflate(R.layout.other_revenue_item, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherRevenueItemBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its field name.
    int id;
    String missingName;
    // Each failed lookup breaks out to the throw below, while a full pass returns from inside the
    // block, so the throw is reached only when a view is missing.
    missingId: {
      id = R.id.fragment_item_other_revenue_lay;
      missingName = "fragmentItemOtherRevenueLay";
      // findViewById checks rootView itself and then all of its descendants, so a child is found
      // however deeply it is nested.
      RelativeLayout fragmentItemOtherRevenueLay = rootView.findViewById(id);
      if (fragmentItemOtherRevenueLay == null) {
        break missingId;
      }

      id = R.id.fragment_item_other_revenue_money;
      missingName = "fragmentItemOtherRevenueMoney";
      TextView fragmentItemOtherRevenueMoney = rootView.findViewById(id);
      if (fragmentItemOtherRevenueMoney == null) {
        break missingId;
      }

      id = R.id.fragment_item_other_revenue_name;
      missingName = "fragmentItemOtherRevenueName";
      TextView fragmentItemOtherRevenueName = rootView.findViewById(id);
      if (fragmentItemOtherRevenueName == null) {
        break missingId;
      }

      id = R.id.fragment_item_other_revenue_order_id;
      missingName = "fragmentItemOtherRevenueOrderId";
      TextView fragmentItemOtherRevenueOrderId = rootView.findViewById(id);
      if (fragmentItemOtherRevenueOrderId == null) {
        break missingId;
      }

      id = R.id.fragment_item_other_revenue_shift_table_num;
      missingName = "fragmentItemOtherRevenueShiftTableNum";
      TextView fragmentItemOtherRevenueShiftTableNum = rootView.findViewById(id);
      if (fragmentItemOtherRevenueShiftTableNum == null) {
        break missingId;
      }

      id = R.id.fragment_item_other_revenue_time;
      missingName = "fragmentItemOtherRevenueTime";
      TextView fragmentItemOtherRevenueTime = rootView.findViewById(id);
      if (fragmentItemOtherRevenueTime == null) {
        break missingId;
      }

      id = R.id.fragment_item_other_revenue_view;
      missingName = "fragmentItemOtherRevenueView";
      View fragmentItemOtherRevenueView = rootView.findViewById(id);
      if (fragmentItemOtherRevenueView == null) {
        break missingId;
      }

      // The cast needs the passed view to be a LinearLayout; any other root type throws
      // ClassCastException even after every child was found.
      return new OtherRevenueItemBinding((LinearLayout) rootView, fragmentItemOtherRevenueLay,
          fragmentItemOtherRevenueMoney, fragmentItemOtherRevenueName, fragmentItemOtherRevenueOrderId, fragmentItemOtherRevenueShiftTableNum, fragmentItemOtherRevenueTime, fragmentItemOtherRevenueView);
    }
    // The message names the field, not the numeric ID: if only the time view is absent, the first
    // five lookups pass and the text ends with fragmentItemOtherRevenueTime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
