/*
 * Inflates or wraps a layout holding an image view and a relative layout, and exposes both as
 * final fields once it has checked that they exist. Either inflate overload ends in bind, which
 * looks up each child by ID in a fixed order and builds an instance only when all are found, so
 * the fields are never null after construction.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norvador.pos.R;

public final class DialogShowAppViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivZxingView;

  @NonNull
  public final RelativeLayout rlCloseDownload;

  private DialogShowAppViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivZxingView, @NonNull RelativeLayout rlCloseDownload) {
    this.rootView = rootView;
    this.ivZxingView = ivZxingView;
    this.rlCloseDownload = rlCloseDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowAppViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowAppViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters for root,
    // while returning root itself rather than parent. Attaching afterwards keeps bind working on
    // the dialog's own root. A true flag requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_show_app_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowAppViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      ImageView ivZxingView = (ImageView) rootView.findViewById(R.id.iv_zxing_view);
      if (ivZxingView == null) {
        missingId = "ivZxingView";
        break missingId;
      }
      RelativeLayout rlCloseDownload = (RelativeLayout) rootView.findViewById(R.id.rl_close_download);
      if (rlCloseDownload == null) {
        missingId = "rlCloseDownload";
        break missingId;
      }
      return new DialogShowAppViewBinding((LinearLayout) rootView, ivZxingView, rlCloseDownload);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
