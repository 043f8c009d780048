/*
 * Ties the dialog_nouse_coupons layout to typed references. Either inflate method builds the view
 * tree from that layout and hands its root to bind. bind looks up eight child views by id and,
 * only if all are found, passes them with the root to the private constructor. Callers then use
 * the public final fields, and getRoot for the top view. The top element must be a FrameLayout
 * because bind casts to it, and an absent child id raises a NullPointerException naming the field
 * whose view was missing.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * Objects come only from bind, so every field below is non-null once an instance is returned.
 */
public final class DialogNouseCouponsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btComfirm;

  @NonNull
  public final Button btFocue;

  @NonNull
  public final ImageView ivImages;

  @NonNull
  public final LinearLayout llCashContent;

  @NonNull
  public final TextView tvWornContent;

  @NonNull
  public final TextView tvWornTitle;

  @NonNull
  public final View view;

  private DialogNouseCouponsBinding(@NonNull FrameLayout rootView, @NonNull Button btCancel,
      @NonNull Button btComfirm, @NonNull Button btFocue, @NonNull ImageView ivImages,
      @NonNull LinearLayout llCashContent, @NonNull TextView tvWornContent,
      @NonNull TextView tvWornTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btComfirm = btComfirm;
    this.btFocue = btFocue;
    this.ivImages = ivImages;
    this.llCashContent = llCashContent;
    this.tvWornContent = tvWornContent;
    this.tvWornTitle = tvWornTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNouseCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNouseCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than parent;
    // here parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_nouse_coupons, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNouseCouponsBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String id;
    // Each failed lookup leaves the block for the throw, skipping the constructor; e.g. if
    // bt_focue is absent, btCancel and btComfirm are found and then dropped, and the message ends
    // with btFocue.
    missingId: {
      id = "btCancel";
      Button btCancel = rootView.findViewById(R.id.bt_cancel);
      if (btCancel == null) {
        break missingId;
      }

      id = "btComfirm";
      Button btComfirm = rootView.findViewById(R.id.bt_comfirm);
      if (btComfirm == null) {
        break missingId;
      }

      id = "btFocue";
      Button btFocue = rootView.findViewById(R.id.bt_focue);
      if (btFocue == null) {
        break missingId;
      }

      id = "ivImages";
      ImageView ivImages = rootView.findViewById(R.id.iv_images);
      if (ivImages == null) {
        break missingId;
      }

      id = "llCashContent";
      LinearLayout llCashContent = rootView.findViewById(R.id.ll_cash_content);
      if (llCashContent == null) {
        break missingId;
      }

      id = "tvWornContent";
      TextView tvWornContent = rootView.findViewById(R.id.tv_worn_content);
      if (tvWornContent == null) {
        break missingId;
      }

      id = "tvWornTitle";
      TextView tvWornTitle = rootView.findViewById(R.id.tv_worn_title);
      if (tvWornTitle == null) {
        break missingId;
      }

      id = "view";
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new DialogNouseCouponsBinding((FrameLayout) rootView, btCancel, btComfirm, btFocue,
          ivImages, llCashContent, tvWornContent, tvWornTitle, view);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
