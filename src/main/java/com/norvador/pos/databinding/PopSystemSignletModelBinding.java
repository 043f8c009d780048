/*
 * Binds the pop_system_signlet_model layout to two TextViews under a LinearLayout root. inflate
 * creates the tree and passes it to bind, or a caller passes an existing tree to bind. bind looks
 * up the order view and then the strange view, throws at the first one missing, and otherwise
 * stores both in final fields.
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

public final class PopSystemSignletModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name uses Single while the class and layout use Signlet; the ID lookup uses the
   * single spelling, so the layout must declare its IDs that way.
   */
  @NonNull
  public final TextView popSystemSingleMoreModelOrder;

  @NonNull
  public final TextView popSystemSingleMoreModelStrange;

  private PopSystemSignletModelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popSystemSingleMoreModelOrder,
      @NonNull TextView popSystemSingleMoreModelStrange) {
    this.rootView = rootView;
    this.popSystemSingleMoreModelOrder = popSystemSingleMoreModelOrder;
    this.popSystemSingleMoreModelStrange = popSystemSingleMoreModelStrange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSystemSignletModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSystemSignletModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by the check below rather than by the inflater, so when attachToParent
    // is true the parent must not be null.
    View root = inflater.inflate(R.layout.pop_system_signlet_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSystemSignletModelBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its field name.
    int id;
    String missingName;
    // Two lookups in fixed order; a missing order view is reported even if the strange view is
    // missing too.
    missingId: {
      id = R.id.pop_system_single_more_model_order;
      missingName = "popSystemSingleMoreModelOrder";
      TextView popSystemSingleMoreModelOrder = rootView.findViewById(id);
      if (popSystemSingleMoreModelOrder == null) {
        break missingId;
      }

      id = R.id.pop_system_single_more_model_strange;
      missingName = "popSystemSingleMoreModelStrange";
      TextView popSystemSingleMoreModelStrange = rootView.findViewById(id);
      if (popSystemSingleMoreModelStrange == null) {
        break missingId;
      }

      // Needs a LinearLayout root; otherwise the cast throws after both lookups have succeeded.
      return new PopSystemSignletModelBinding((LinearLayout) rootView, popSystemSingleMoreModelOrder,
          popSystemSingleMoreModelStrange);
    }
    // Only a break leads here, so missingName is popSystemSingleMoreModelOrder or
    // popSystemSingleMoreModelStrange.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
