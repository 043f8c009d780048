/*
 * Gives typed access to the four views of the classification view layout: a button, an image, a
 * RecyclerView list and a text label under a RelativeLayout root. Both inflate overloads create
 * the tree and hand its root to bind. bind queries each ID in turn, stops at the first absent view
 * and throws with that view's name; otherwise it builds the binding. Fields are final and set once
 * in the private constructor, so a binding keeps pointing at the views of the tree it was made
 * from.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class ClassificationViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button classificationButton;

  @NonNull
  public final ImageView classificationImageView;

  /**
   * This is the support library RecyclerView, so the view with this ID must be of that class for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final RecyclerView classificationListView;

  @NonNull
  public final TextView classificationShowTextViewTv;

  private ClassificationViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button classificationButton, @NonNull ImageView classificationImageView,
      @NonNull RecyclerView classificationListView,
      @NonNull TextView classificationShowTextViewTv) {
    this.rootView = rootView;
    this.classificationButton = classificationButton;
    this.classificationImageView = classificationImageView;
    this.classificationListView = classificationListView;
    this.classificationShowTextViewTv = classificationShowTextViewTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root carries no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.classification_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassificationViewBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so a missing one can be reported.
    String missingId;
    // Lookups run in field order, so when several views are missing only the first, for example
    // classificationButton, is named.
    missingId: {
      missingId = "classificationButton";
      Button classificationButton = rootView.findViewById(R.id.classification_button);
      if (classificationButton == null) {
        break missingId;
      }

      missingId = "classificationImageView";
      ImageView classificationImageView = rootView.findViewById(R.id.classification_image_view);
      if (classificationImageView == null) {
        break missingId;
      }

      missingId = "classificationListView";
      RecyclerView classificationListView = rootView.findViewById(R.id.classification_list_view);
      if (classificationListView == null) {
        break missingId;
      }

      missingId = "classificationShowTextViewTv";
      TextView classificationShowTextViewTv =
          rootView.findViewById(R.id.classification_show_text_view_tv);
      if (classificationShowTextViewTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the bound view is a RelativeLayout.
      return new ClassificationViewBinding((RelativeLayout) rootView, classificationButton,
          classificationImageView, classificationListView, classificationShowTextViewTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
