/*
 * Binds the pop_date_select layout, a LinearLayout holding a DatePicker and two TextViews, to
 * typed final fields. inflate creates the tree and passes it to bind; a tree inflated elsewhere
 * can go to bind directly. bind finds the three children in order and throws at the first absence,
 * so a built binding never holds a null view.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class PopDateSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  private PopDateSelectBinding(@NonNull LinearLayout rootView, @NonNull DatePicker datePicker,
      @NonNull TextView tvCancel, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the check below so that
    // inflate and a direct bind see the same tree.
    View root = inflater.inflate(R.layout.pop_date_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDateSelectBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its field name.
    int id;
    String missingName;
    // The picker is looked up first, then the two text views; a return from inside the block skips
    // the throw, and any break lands on it.
    missingId: {
      id = R.id.date_picker;
      missingName = "datePicker";
      DatePicker datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      missingName = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      missingName = "tvSure";
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // The passed view must be the LinearLayout root of this layout, otherwise the cast throws
      // after the lookups succeed.
      return new PopDateSelectBinding((LinearLayout) rootView, datePicker, tvCancel, tvSure);
    }
    // For example, if the layout lacks tv_sure, the picker and tvCancel are found, and the message
    // ends with tvSure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
