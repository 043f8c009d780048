/*
 * Binds item_system_setting_print_online, a FrameLayout holding an ImageView at iv_apply and a
 * TextView at tv_name, both required. inflate creates the tree and passes it to bind. bind looks
 * up the image first, then the text, and builds the binding only when both exist. getRoot gives
 * the FrameLayout to put in a container.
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

/**
 *
 * 系统设置线上点餐时，打印配置
 *
 */
public final class ItemSystemSettingPrintOnlineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivApply;

  @NonNull
  public final TextView tvName;

  private ItemSystemSettingPrintOnlineBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivApply, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivApply = ivApply;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemSettingPrintOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned tree carries no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemSettingPrintOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the FrameLayout itself; attaching is handled below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_system_setting_print_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemSettingPrintOnlineBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the field name of the first missing one
    // goes into the exception message.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_apply;
      missingId = "ivApply";
      // The assignment casts to ImageView, so a non-image view at iv_apply throws
      // ClassCastException rather than the missing-view error.
      ImageView ivApply = rootView.findViewById(id);
      if (ivApply == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other type throws ClassCastException.
      return new ItemSystemSettingPrintOnlineBinding((FrameLayout) rootView, ivApply, tvName);
    }
    // If iv_apply is missing, tv_name is never looked up and the message ends in ivApply.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
