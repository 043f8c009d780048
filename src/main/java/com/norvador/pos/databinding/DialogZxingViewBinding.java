/*
 * Wraps the inflated dialog_zxing_view layout, whose root must be a LinearLayout, and exposes its
 * image view and the close/download container as typed final fields. Both inflate overloads end in
 * bind. bind looks up each child by ID once and either builds the instance or throws, naming the
 * first absent view, so callers read the fields instead of repeating findViewById.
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

public final class DialogZxingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivZxingView;

  @NonNull
  public final RelativeLayout rlCloseDownload;

  private DialogZxingViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivZxingView,
      @NonNull RelativeLayout rlCloseDownload) {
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
  public static DialogZxingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZxingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params and the
    // view is added by hand below; a null parent is only valid when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_zxing_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZxingViewBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each name is stored before its lookup, so a break leaves the failing one; e.g. if only
    // rl_close_download is absent the message ends in "rlCloseDownload".
    missingId: {
      missingId = "ivZxingView";
      ImageView ivZxingView = rootView.findViewById(R.id.iv_zxing_view);
      if (ivZxingView == null) {
        break missingId;
      }

      missingId = "rlCloseDownload";
      RelativeLayout rlCloseDownload = rootView.findViewById(R.id.rl_close_download);
      if (rlCloseDownload == null) {
        break missingId;
      }

      return new DialogZxingViewBinding((LinearLayout) rootView, ivZxingView, rlCloseDownload);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
