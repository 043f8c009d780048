/*
 * Provides the item_display_normal layout's llDisplayNormal container and its tvName and tvPrice
 * text views as fields on one object. Every entry point follows the same path: inflate produces
 * the view tree, bind searches it for the three IDs in order, and the private constructor stores
 * them with the LinearLayout root that getRoot returns. Any absent ID ends bind with a
 * NullPointerException, so a partly filled binding is never returned.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class ItemDisplayNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDisplayNormal;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private ItemDisplayNormalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDisplayNormal, @NonNull TextView tvName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.llDisplayNormal = llDisplayNormal;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view object that was passed to bind, as stored by the constructor.
    return rootView;
  }

  @NonNull
  public static ItemDisplayNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisplayNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_display_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisplayNormalBinding bind(@NonNull View rootView) {
    // Name of the first missing view, reported in the exception.
    String missingName;
    missingId: {
      missingName = "llDisplayNormal";
      LinearLayout llDisplayNormal = rootView.findViewById(R.id.ll_display_normal);
      if (llDisplayNormal == null) {
        break missingId;
      }

      missingName = "tvName";
      // The tv_name ID is looked up anywhere under the root, so a nested view with this ID passes
      // the check, provided it is a TextView.
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingName = "tvPrice";
      TextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemDisplayNormalBinding((LinearLayout) rootView, llDisplayNormal, tvName,
          tvPrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
