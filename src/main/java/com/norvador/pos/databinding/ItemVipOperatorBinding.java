/*
 * Binds the item_vip_operator layout, a TextView root wrapping one required TextView with ID
 * tv_content, reachable as tvContent. The inflate overloads create the view tree and delegate to
 * bind, which either returns a complete binding or throws.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.norvador.pos.R;

public final class ItemVipOperatorBinding implements ViewBinding {

  private final TextView rootView;

  public final TextView tvContent;

  private ItemVipOperatorBinding(TextView rootView, TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemVipOperatorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemVipOperatorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that root is the inflated layout and not the parent;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_vip_operator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemVipOperatorBinding bind(View rootView) {
    String missingId;
    missingId: {
      missingId = "tvContent";
      TextView tvContent = (TextView) rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemVipOperatorBinding((TextView) rootView, tvContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
