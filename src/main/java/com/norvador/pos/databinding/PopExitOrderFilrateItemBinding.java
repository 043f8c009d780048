/*
 * Binds the single TextView of the pop_exit_order_filrate_item layout under its LinearLayout root.
 * inflate creates the tree and passes it to bind, and bind fails before building the binding if
 * the TextView cannot be found.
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

public final class PopExitOrderFilrateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child looked up; it can be the root itself only if the root carries the same ID,
   * because findViewById checks the view it is called on first.
   */
  @NonNull
  public final TextView popExitOrderFiltrateItemTv;

  private PopExitOrderFilrateItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popExitOrderFiltrateItemTv) {
    this.rootView = rootView;
    this.popExitOrderFiltrateItemTv = popExitOrderFiltrateItemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopExitOrderFilrateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopExitOrderFilrateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without being attached, then added only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_exit_order_filrate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopExitOrderFilrateItemBinding bind(@NonNull View rootView) {
    // A missing view is reported by its field name.
    int id;
    String missingName;
    // With one lookup, the break and the throw occur only when that TextView is missing, and the
    // message then ends with popExitOrderFiltrateItemTv.
    missingId: {
      id = R.id.pop_exit_order_filtrate_item_tv;
      missingName = "popExitOrderFiltrateItemTv";
      TextView popExitOrderFiltrateItemTv = rootView.findViewById(id);
      if (popExitOrderFiltrateItemTv == null) {
        break missingId;
      }

      return new PopExitOrderFilrateItemBinding((LinearLayout) rootView, popExitOrderFiltrateItemTv);
    }
    // missingName is always assigned before the break, so the message never contains null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
