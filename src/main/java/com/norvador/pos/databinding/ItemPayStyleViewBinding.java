/*
 * Gives typed access to item_pay_style_view: a LinearLayout root with a delete image and text
 * views for a payment account and a name. inflate builds the tree, and bind collects the three
 * children in a fixed order. It stops at the first absent child and names it in a
 * NullPointerException.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * A view Binding object that can be used to access the children of item_pay_style_view.xml.
 */
public final class ItemPayStyleViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivPaymentDelete;

  public final TextView tvPaymentAccount;

  public final TextView tvPaymentName;

  private ItemPayStyleViewBinding(LinearLayout rootView,
      ImageView ivPaymentDelete, TextView tvPaymentAccount,
      TextView tvPaymentName) {
    this.rootView = rootView;
    this.ivPaymentDelete = ivPaymentDelete;
    this.tvPaymentAccount = tvPaymentAccount;
    this.tvPaymentName = tvPaymentName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPayStyleViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPayStyleViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this point. When attachToParent is true, the root is added through
    // addView, so the returned binding wraps the inflated root and not the parent.
    View root = inflater.inflate(R.layout.item_pay_style_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPayStyleViewBinding bind(View rootView) {
    // Holds the field name of the first required child that is not found.
    String missingId;
    // Lookups run in declaration order. If iv_payment_delete is missing, the exception names
    // "ivPaymentDelete" even when the text views are missing too.
    missingId: {
      missingId = "ivPaymentDelete";
      ImageView ivPaymentDelete = rootView.findViewById(R.id.iv_payment_delete);
      if (ivPaymentDelete == null) {
        break missingId;
      }

      missingId = "tvPaymentAccount";
      TextView tvPaymentAccount = rootView.findViewById(R.id.tv_payment_account);
      if (tvPaymentAccount == null) {
        break missingId;
      }

      missingId = "tvPaymentName";
      TextView tvPaymentName = rootView.findViewById(R.id.tv_payment_name);
      if (tvPaymentName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new ItemPayStyleViewBinding((LinearLayout) rootView, ivPaymentDelete, tvPaymentAccount,
          tvPaymentName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
