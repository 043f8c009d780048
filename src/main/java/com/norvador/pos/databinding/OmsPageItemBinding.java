/*
 * Binds the oms_page_item layout, whose LinearLayout root must contain one TextView with ID
 * oms_page_item_text. inflate produces the view and passes it to bind. bind finds that TextView
 * and builds the binding, or throws a NullPointerException naming omsPageItemText when it is
 * absent.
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

public final class OmsPageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView omsPageItemText;

  private OmsPageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView omsPageItemText) {
    this.rootView = rootView;
    this.omsPageItemText = omsPageItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OmsPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OmsPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params; the root is added to parent only when
    // attachToParent is true, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.oms_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OmsPageItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      missingId = "omsPageItemText";
      id = R.id.oms_page_item_text;
      TextView omsPageItemText = rootView.findViewById(id);
      if (omsPageItemText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here, after the
      // TextView was already found.
      return new OmsPageItemBinding((LinearLayout) rootView, omsPageItemText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
