/*
 * Wraps the item_top_simple_text_view layout, whose root is itself a TextView, and exposes one
 * required child TextView found by ID tv_category_name. Callers either use the inflate overloads,
 * which all end in bind, or call bind on a view they already inflated; bind throws a
 * NullPointerException naming the missing field rather than returning a partly filled binding.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.norvador.pos.R;

public final class ItemTopSimpleTextViewBinding implements ViewBinding {

  private final TextView rootView;

  public final TextView tvCategoryName;

  private ItemTopSimpleTextViewBinding(TextView rootView,
      TextView tvCategoryName) {
    this.rootView = rootView;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemTopSimpleTextViewBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTopSimpleTextViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and attached afterwards by addView, so a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_top_simple_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTopSimpleTextViewBinding bind(View rootView) {
    String missingId;
    // missingId is set before the lookup so that breaking out of the labeled block reports the
    // absent view, as in "Missing required view with ID: tvCategoryName".
    missingId: {
      missingId = "tvCategoryName";
      TextView tvCategoryName = (TextView) rootView.findViewById(R.id.tv_category_name);
      if (tvCategoryName == null) {
        break missingId;
      }

      return new ItemTopSimpleTextViewBinding((TextView) rootView, tvCategoryName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
