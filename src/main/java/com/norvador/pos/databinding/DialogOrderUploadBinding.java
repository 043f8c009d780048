/*
 * Wraps the dialog_order_upload layout, a LinearLayout holding the etOrderNo input and the
 * tvSubmit text view, so callers reach both without their own lookups. bind finds the two children
 * in order and throws a NullPointerException naming the first absent one; inflate creates the tree
 * and delegates to bind.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class DialogOrderUploadBinding implements ViewBinding {
    @android.support.annotation.NonNull
  private final LinearLayout rootView;

  @android.support.annotation.NonNull
  public final EditText etOrderNo;

  /**
   * The binding attaches no listeners to this or to etOrderNo; it only holds the references.
   */
  @android.support.annotation.NonNull
  public final TextView tvSubmit;

  private DialogOrderUploadBinding(@android.support.annotation.NonNull LinearLayout rootView,
      @android.support.annotation.NonNull EditText etOrderNo, @android.support.annotation.NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etOrderNo = etOrderNo;
    this.tvSubmit = tvSubmit;
  }

  @Override
    @android.support.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @android.support.annotation.NonNull
  public static DialogOrderUploadBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @android.support.annotation.NonNull
  public static DialogOrderUploadBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater,
      @android.support.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_order_upload, parent, false);
    // attachToParent true with a null parent fails at addView, so pass a parent whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @android.support.annotation.NonNull
  public static DialogOrderUploadBinding bind(@android.support.annotation.NonNull View rootView) {
    // Each step records the field name of the view it looks up, for the error message.
    String missingId;
    missingId: {
      missingId = "etOrderNo";
      EditText etOrderNo = rootView.findViewById(R.id.et_order_no);
      if (etOrderNo == null) {
        break missingId;
      }

      missingId = "tvSubmit";
      TextView tvSubmit = rootView.findViewById(R.id.tv_submit);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only after both lookups succeeded; a root that is not a LinearLayout fails the
      // cast here.
      return new DialogOrderUploadBinding((LinearLayout) rootView, etOrderNo, tvSubmit);
    }
    // If et_order_no is missing, tv_submit is never searched and the message names etOrderNo.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
