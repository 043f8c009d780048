/*
 * Holds references to the eight child views of a linear-layout dialog: four buttons, an image
 * view, a spinner and two text views. Callers either inflate the dialog_system_config_lib layout
 * or pass an existing root to bind. Both paths check every ID before construction, so the public
 * fields are non-null for the binding's lifetime. getRoot returns the same root that bind
 * received.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvador.pos.R;

public final class DialogSystemConfigLibBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btApply;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btRename;

  @NonNull
  public final Button btUpload;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final Spinner spConfigList;

  @NonNull
  public final TextView tvDismiss;

  @NonNull
  public final TextView tvSelectConfig;

  /**
   * Argument order matches the lookup order in bind; swapping two same-typed arguments, such as
   * the four buttons, would still compile but attach the wrong views to the fields.
   */
  private DialogSystemConfigLibBinding(@NonNull LinearLayout rootView, @NonNull Button btApply,
      @NonNull Button btDelete, @NonNull Button btRename, @NonNull Button btUpload,
      @NonNull ImageView ivSelect, @NonNull Spinner spConfigList, @NonNull TextView tvDismiss,
      @NonNull TextView tvSelectConfig) {
    this.rootView = rootView;
    this.btApply = btApply;
    this.btDelete = btDelete;
    this.btRename = btRename;
    this.btUpload = btUpload;
    this.ivSelect = ivSelect;
    this.spConfigList = spConfigList;
    this.tvDismiss = tvDismiss;
    this.tvSelectConfig = tvSelectConfig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSystemConfigLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the binding for the inflated root, never for parent; when attachToParent is true the
   * root is appended as parent's last child.
   */
  @NonNull
  public static DialogSystemConfigLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_system_config_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSystemConfigLibBinding bind(@NonNull View rootView) {
    String missingId;
    // Views are checked in declaration order, and the first absent one ends the search. If, say,
    // bt_rename is missing, btApply and btDelete are found, missingId becomes btRename, and the
    // thrown message is Missing required view with ID: btRename; later views are never looked up.
    missingId: {
      Button btApply = (Button) rootView.findViewById(R.id.bt_apply);
      if (btApply == null) {
        missingId = "btApply";
        break missingId;
      }
      Button btDelete = (Button) rootView.findViewById(R.id.bt_delete);
      if (btDelete == null) {
        missingId = "btDelete";
        break missingId;
      }
      Button btRename = (Button) rootView.findViewById(R.id.bt_rename);
      if (btRename == null) {
        missingId = "btRename";
        break missingId;
      }
      Button btUpload = (Button) rootView.findViewById(R.id.bt_upload);
      if (btUpload == null) {
        missingId = "btUpload";
        break missingId;
      }
      ImageView ivSelect = (ImageView) rootView.findViewById(R.id.iv_select);
      if (ivSelect == null) {
        missingId = "ivSelect";
        break missingId;
      }
      // The cast requires the view with sp_config_list to be a Spinner or a subclass; a different
      // widget type throws ClassCastException here instead of the NullPointerException below.
      Spinner spConfigList = (Spinner) rootView.findViewById(R.id.sp_config_list);
      if (spConfigList == null) {
        missingId = "spConfigList";
        break missingId;
      }
      TextView tvDismiss = (TextView) rootView.findViewById(R.id.tv_dismiss);
      if (tvDismiss == null) {
        missingId = "tvDismiss";
        break missingId;
      }
      TextView tvSelectConfig = (TextView) rootView.findViewById(R.id.tv_select_config);
      if (tvSelectConfig == null) {
        missingId = "tvSelectConfig";
        break missingId;
      }
      return new DialogSystemConfigLibBinding((LinearLayout) rootView, btApply, btDelete, btRename,
          btUpload, ivSelect, spConfigList, tvDismiss, tvSelectConfig);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
