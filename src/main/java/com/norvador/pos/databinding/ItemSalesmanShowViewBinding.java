/*
 * Binds the item_salesman_show_view layout, a LinearLayout that holds one required TextView for a
 * salesman name. The inflate overloads create the tree and pass it to bind, which looks up that
 * single child and builds the binding. getRoot then gives the LinearLayout to place in a
 * container.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 *
 * 选择业务员显示
 *
 */
public final class ItemSalesmanShowViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSalesmanName;

  private ItemSalesmanShowViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSalesmanName) {
    this.rootView = rootView;
    this.tvSalesmanName = tvSalesmanName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSalesmanShowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSalesmanShowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned View is the row itself. When attachToParent is
    // set, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.item_salesman_show_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSalesmanShowViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the field name of the first missing one
    // goes into the exception message.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_salesman_name;
      missingId = "tvSalesmanName";
      TextView tvSalesmanName = rootView.findViewById(id);
      if (tvSalesmanName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view passed to bind is not a LinearLayout.
      return new ItemSalesmanShowViewBinding((LinearLayout) rootView, tvSalesmanName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
