/*
 * Binds the item_reason_select layout: a RelativeLayout root holding ivSelect, a RelativeLayout
 * rootRl and a TextView tvContent. inflate builds the view tree without attaching it, adds it to
 * parent on request, and passes the root to bind. bind resolves the three ids in a fixed order and
 * either returns a binding with final fields or throws with the first missing field name.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class ItemReasonSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Found by id under the root; because findViewById also checks the root itself, this may be the
   * same RelativeLayout as rootView if the root carries root_rl.
   */
  @NonNull
  public final RelativeLayout rootRl;

  @NonNull
  public final TextView tvContent;

  private ItemReasonSelectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSelect,
      @NonNull RelativeLayout rootRl, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.rootRl = rootRl;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReasonSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReasonSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets the inflater return the layout root itself, which bind casts; parent only
    // influences the layout parameters.
    View root = inflater.inflate(R.layout.item_reason_select, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReasonSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "ivSelect";
      ImageView ivSelect = rootView.findViewById(R.id.iv_select);
      if (ivSelect == null) {
        break missingId;
      }

      // If root_rl is missing but iv_select exists, the message reads "Missing required view with
      // ID: rootRl".
      missingId = "rootRl";
      RelativeLayout rootRl = rootView.findViewById(R.id.root_rl);
      if (rootRl == null) {
        break missingId;
      }

      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      // Only reached when all three lookups succeed; ClassCastException results if the root is not
      // a RelativeLayout.
      return new ItemReasonSelectBinding((RelativeLayout) rootView, ivSelect, rootRl, tvContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
