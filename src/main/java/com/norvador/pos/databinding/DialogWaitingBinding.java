/*
 * Binds the two children of the dialog_waiting layout, an ImageView and a TextView under a
 * FrameLayout root, to fields. The inflate methods build the tree and call bind, which finds
 * iv_loading and then tv_msg and throws a NullPointerException naming the first one that is
 * absent, so a returned binding always has both fields set.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvador.pos.R;

public final class DialogWaitingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvMsg;

  private DialogWaitingBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLoading,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because the root is added to it after
   * inflation. In both cases bind receives the inflated root and never the parent.
   */
  @NonNull
  public static DialogWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitingBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is named in the exception.
    int id;
    String name;
    missingId: {
      id = R.id.iv_loading;
      name = "ivLoading";
      ImageView ivLoading = (ImageView) rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      name = "tvMsg";
      TextView tvMsg = (TextView) rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      // rootView must be the FrameLayout at the top of the layout. Passing any view of another
      // type fails this cast with ClassCastException.
      return new DialogWaitingBinding((FrameLayout) rootView, ivLoading, tvMsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
