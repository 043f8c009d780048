/*
 * Binds the pop_system_print_model layout, a LinearLayout with four TextViews, to typed final
 * fields. inflate creates the view tree and passes it to bind, or callers hand an existing tree to
 * bind. bind finds the children in the order order, renew, replace, strange and stops at the first
 * one missing. Only a complete set reaches the private constructor, so a binding never holds a
 * null view.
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

public final class PopSystemPrintModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popSystemPrintMoreModelOrder;

  @NonNull
  public final TextView popSystemPrintMoreModelRenew;

  @NonNull
  public final TextView popSystemPrintMoreModelReplace;

  @NonNull
  public final TextView popSystemPrintMoreModelStrange;

  /**
   * Private, so the only way to get an instance is bind, after every argument has been checked for
   * null.
   */
  private PopSystemPrintModelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popSystemPrintMoreModelOrder,
      @NonNull TextView popSystemPrintMoreModelRenew,
      @NonNull TextView popSystemPrintMoreModelReplace,
      @NonNull TextView popSystemPrintMoreModelStrange) {
    this.rootView = rootView;
    this.popSystemPrintMoreModelOrder = popSystemPrintMoreModelOrder;
    this.popSystemPrintMoreModelRenew = popSystemPrintMoreModelRenew;
    this.popSystemPrintMoreModelReplace = popSystemPrintMoreModelReplace;
    this.popSystemPrintMoreModelStrange = popSystemPrintMoreModelStrange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSystemPrintModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSystemPrintModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the manual addView below is the only place the
    // root joins the parent, and only on request.
    View root = inflater.inflate(R.layout.pop_system_print_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSystemPrintModelBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its field name.
    int id;
    String missingName;
    // Each step sets id and missingName before searching, so after a break both describe the view
    // that failed and no earlier one.
    missingId: {
      id = R.id.pop_system_print_more_model_order;
      missingName = "popSystemPrintMoreModelOrder";
      TextView popSystemPrintMoreModelOrder = rootView.findViewById(id);
      if (popSystemPrintMoreModelOrder == null) {
        break missingId;
      }

      id = R.id.pop_system_print_more_model_renew;
      missingName = "popSystemPrintMoreModelRenew";
      TextView popSystemPrintMoreModelRenew = rootView.findViewById(id);
      if (popSystemPrintMoreModelRenew == null) {
        break missingId;
      }

      id = R.id.pop_system_print_more_model_replace;
      missingName = "popSystemPrintMoreModelReplace";
      TextView popSystemPrintMoreModelReplace = rootView.findViewById(id);
      if (popSystemPrintMoreModelReplace == null) {
        break missingId;
      }

      id = R.id.pop_system_print_more_model_strange;
      missingName = "popSystemPrintMoreModelStrange";
      TextView popSystemPrintMoreModelStrange = rootView.findViewById(id);
      if (popSystemPrintMoreModelStrange == null) {
        break missingId;
      }

      // Order matters only for error reporting; the constructor receives the four views in the
      // same order as the fields.
      return new PopSystemPrintModelBinding((LinearLayout) rootView, popSystemPrintMoreModelOrder,
          popSystemPrintMoreModelRenew, popSystemPrintMoreModelReplace,
          popSystemPrintMoreModelStrange);
    }
    // Example: with the renew and strange views both absent, lookup stops at renew, so the message
    // ends with popSystemPrintMoreModelRenew and strange is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
