/*
 * Binds the item_usb_device_select layout, whose root is a TextView, and exposes its child
 * TextView with ID tv_content. The inflate overloads inflate without attaching and then call bind,
 * which also works on a view inflated elsewhere.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.norvador.pos.R;

public final class ItemUsbDeviceSelectBinding implements ViewBinding {

  private final TextView rootView;

  public final TextView tvContent;

  private ItemUsbDeviceSelectBinding(TextView rootView, TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemUsbDeviceSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemUsbDeviceSelectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_usb_device_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to TextView only after tv_content is found; a null rootView throws from
   * findViewById before any check, while a missing child yields "Missing required view with ID:
   * tvContent".
   */
  public static ItemUsbDeviceSelectBinding bind(View rootView) {
    String missingId;
    missingId: {
      missingId = "tvContent";
      TextView tvContent = (TextView) rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemUsbDeviceSelectBinding((TextView) rootView, tvContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
