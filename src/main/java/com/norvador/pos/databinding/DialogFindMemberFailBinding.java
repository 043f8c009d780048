/*
 * Binds the dialog_find_member_fail layout, whose root is a RelativeLayout rather than the
 * FrameLayout used by the other three bindings. inflate builds the tree and passes its root to
 * bind. bind resolves six children by id and either constructs the instance or throws, naming the
 * first child it could not find.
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
import android.widget.TextView;

import com.norvador.pos.R;

public final class DialogFindMemberFailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llCashContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * Typed as a plain View, so a view of any class under the id view satisfies bind; its lookup
   * applies no cast.
   */
  @NonNull
  public final View view;

  /**
   * Private so that only bind, after checking every lookup for null, can create an instance.
   */
  private DialogFindMemberFailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llCashContent, @NonNull TextView tvContent,
      @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull View view) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llCashContent = llCashContent;
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFindMemberFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFindMemberFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the returned view is the RelativeLayout root; parent only supplies
    // its LayoutParams.
    View root = inflater.inflate(R.layout.dialog_find_member_fail, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFindMemberFailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its field name.
    String missingId;
    missingId: {
      missingId = "ivIcon";
      ImageView ivIcon = (ImageView) rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "llCashContent";
      LinearLayout llCashContent = (LinearLayout) rootView.findViewById(R.id.ll_cash_content);
      if (llCashContent == null) {
        break missingId;
      }

      missingId = "tvContent";
      TextView tvContent = (TextView) rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvLeft";
      TextView tvLeft = (TextView) rootView.findViewById(R.id.tv_left);
      if (tvLeft == null) {
        break missingId;
      }

      missingId = "tvRight";
      TextView tvRight = (TextView) rootView.findViewById(R.id.tv_right);
      if (tvRight == null) {
        break missingId;
      }

      missingId = "view";
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root happens here, after all six lookups pass, so a missing
      // child is reported before a wrong root type.
      return new DialogFindMemberFailBinding((RelativeLayout) rootView, ivIcon, llCashContent,
          tvContent, tvLeft, tvRight, view);
    }
    // Example: with only tv_right absent, the four lookups before it pass, the view lookup is
    // skipped, and the message ends in tvRight.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
