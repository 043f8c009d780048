/*
 * Binds item_policy_view, a LinearLayout that holds a policy-type text view and a support-library
 * RecyclerView. inflate builds the tree and bind resolves both children, failing with the missing
 * field's name if either is absent.
 */
package com.norvador.pos.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * A view Binding object that can be used to access the children of item_policy_view.xml.
 */
public final class ItemPolicyViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The binding only locates the RecyclerView. No adapter or layout manager is set here, so it
   * keeps whatever the layout or the caller gives it.
   */
  public final RecyclerView rcvPolicyDetailView;

  public final TextView tvPolicyType;

  private ItemPolicyViewBinding(LinearLayout rootView,
      RecyclerView rcvPolicyDetailView, TextView tvPolicyType) {
    this.rootView = rootView;
    this.rcvPolicyDetailView = rcvPolicyDetailView;
    this.tvPolicyType = tvPolicyType;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPolicyViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPolicyViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_policy_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPolicyViewBinding bind(View rootView) {
    // Holds the field name of the first required child that is not found.
    String missingId;
    missingId: {
      // The RecyclerView is checked first, so when both children are absent the exception names
      // "rcvPolicyDetailView".
      missingId = "rcvPolicyDetailView";
      RecyclerView rcvPolicyDetailView = rootView.findViewById(R.id.rcv_policy_detail_view);
      if (rcvPolicyDetailView == null) {
        break missingId;
      }

      missingId = "tvPolicyType";
      TextView tvPolicyType = rootView.findViewById(R.id.tv_policy_type);
      if (tvPolicyType == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout, and a root of any other class throws
      // ClassCastException.
      return new ItemPolicyViewBinding((LinearLayout) rootView, rcvPolicyDetailView, tvPolicyType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
