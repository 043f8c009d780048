/*
 * Wraps the single-button dialog layout and exposes its title, content and commit TextViews under
 * one object. inflate builds the view tree from the layout and passes the root to bind. bind
 * resolves the three views in a fixed order and stops at the first one that is absent. Only then
 * does it construct the binding, so a returned instance always holds three non-null views and a
 * LinearLayout root.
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

public final class SingleButtonDialogBinding implements ViewBinding {
  /**
   * Kept as LinearLayout so getRoot returns the concrete type; bind enforces this through its
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView singleButtonDialogCommit;

  @NonNull
  public final TextView singleButtonDialogContent;

  @NonNull
  public final TextView singleButtonDialogTitle;

  private SingleButtonDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView singleButtonDialogCommit, @NonNull TextView singleButtonDialogContent,
      @NonNull TextView singleButtonDialogTitle) {
    this.rootView = rootView;
    this.singleButtonDialogCommit = singleButtonDialogCommit;
    this.singleButtonDialogContent = singleButtonDialogContent;
    this.singleButtonDialogTitle = singleButtonDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root; when
    // attachToParent is true the root is added by hand, and a null parent then throws from
    // addView.
    View root = inflater.inflate(R.layout.single_button_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleButtonDialogBinding bind(@NonNull View rootView) {
    // Records the field name of the first required view that is missing.
    String id;
    // Checks commit, then content, then title. The first null records its field name and jumps to
    // the throw, so with both content and title missing the message names
    // singleButtonDialogContent.
    missingId: {
      TextView singleButtonDialogCommit = rootView.findViewById(R.id.single_button_dialog_commit);
      if (singleButtonDialogCommit == null) {
        id = "singleButtonDialogCommit";
        break missingId;
      }

      TextView singleButtonDialogContent = rootView.findViewById(R.id.single_button_dialog_content);
      if (singleButtonDialogContent == null) {
        id = "singleButtonDialogContent";
        break missingId;
      }

      TextView singleButtonDialogTitle = rootView.findViewById(R.id.single_button_dialog_title);
      if (singleButtonDialogTitle == null) {
        id = "singleButtonDialogTitle";
        break missingId;
      }

      // Runs only after all three lookups succeed; a non-LinearLayout root throws
      // ClassCastException here.
      return new SingleButtonDialogBinding((LinearLayout) rootView, singleButtonDialogCommit,
          singleButtonDialogContent, singleButtonDialogTitle);
    }
    // id is always set on this path because only a break reaches it.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
