/*
 * Holds typed references to the children of the dialog_open_card_change layout, whose root is a
 * RelativeLayout. inflate builds the tree and hands it to bind, which finds each required child by
 * id and passes them all to the private constructor. A binding exists only when every lookup
 * succeeded, so none of its fields is ever null.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class DialogOpenCardChangeBinding implements ViewBinding {
    @android.support.annotation.NonNull
  private final RelativeLayout rootView;

  @android.support.annotation.NonNull
  public final Button btCancel;

  @android.support.annotation.NonNull
  public final Button btComfirm;

  @android.support.annotation.NonNull
  public final Button btFocue;

  @android.support.annotation.NonNull
  public final Button btThisTime;

  @android.support.annotation.NonNull
  public final ImageView ivImages;

  @android.support.annotation.NonNull
  public final LinearLayout llCashContent;

  @android.support.annotation.NonNull
  public final TextView tvWornContent;

  @android.support.annotation.NonNull
  public final TextView tvWornTitle;

  /**
   * Typed as plain View, so bind accepts whatever widget class carries R.id.view in the layout.
   */
  @android.support.annotation.NonNull
  public final View view;

  /**
   * Reached only from bind, after every lookup returned a non-null view; that is what makes the
   * NonNull annotations on the fields hold.
   */
  private DialogOpenCardChangeBinding(@android.support.annotation.NonNull RelativeLayout rootView,
      @android.support.annotation.NonNull Button btCancel, @android.support.annotation.NonNull Button btComfirm,
      @android.support.annotation.NonNull Button btFocue, @android.support.annotation.NonNull Button btThisTime,
      @android.support.annotation.NonNull ImageView ivImages,
      @android.support.annotation.NonNull LinearLayout llCashContent,
      @android.support.annotation.NonNull TextView tvWornContent, @android.support.annotation.NonNull TextView tvWornTitle,
      @android.support.annotation.NonNull View view) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btComfirm = btComfirm;
    this.btFocue = btFocue;
    this.btThisTime = btThisTime;
    this.ivImages = ivImages;
    this.llCashContent = llCashContent;
    this.tvWornContent = tvWornContent;
    this.tvWornTitle = tvWornTitle;
    this.view = view;
  }

  @Override
    @android.support.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @android.support.annotation.NonNull
  public static DialogOpenCardChangeBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes from the XML are not turned into layout
    // parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @android.support.annotation.NonNull
  public static DialogOpenCardChangeBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater,
      @android.support.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false here so the returned view is always the layout root rather
    // than the parent; the parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_open_card_change, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @android.support.annotation.NonNull
  public static DialogOpenCardChangeBinding bind(@android.support.annotation.NonNull View rootView) {
    // Each step records the field name of the view it looks up, for the error message.
    String missingId;
    // Any failed lookup breaks out to the throw below, and full success returns from inside the
    // block, so the throw runs only when a view is missing.
    missingId: {
      missingId = "btCancel";
      // A view of another class under this id fails the cast into Button at this assignment
      // instead of counting as missing.
      Button btCancel = rootView.findViewById(R.id.bt_cancel);
      if (btCancel == null) {
        break missingId;
      }

      missingId = "btComfirm";
      Button btComfirm = rootView.findViewById(R.id.bt_comfirm);
      if (btComfirm == null) {
        break missingId;
      }

      missingId = "btFocue";
      Button btFocue = rootView.findViewById(R.id.bt_focue);
      if (btFocue == null) {
        break missingId;
      }

      missingId = "btThisTime";
      Button btThisTime = rootView.findViewById(R.id.bt_this_time);
      if (btThisTime == null) {
        break missingId;
      }

      missingId = "ivImages";
      ImageView ivImages = rootView.findViewById(R.id.iv_images);
      if (ivImages == null) {
        break missingId;
      }

      missingId = "llCashContent";
      LinearLayout llCashContent = rootView.findViewById(R.id.ll_cash_content);
      if (llCashContent == null) {
        break missingId;
      }

      missingId = "tvWornContent";
      TextView tvWornContent = rootView.findViewById(R.id.tv_worn_content);
      if (tvWornContent == null) {
        break missingId;
      }

      missingId = "tvWornTitle";
      TextView tvWornTitle = rootView.findViewById(R.id.tv_worn_title);
      if (tvWornTitle == null) {
        break missingId;
      }

      missingId = "view";
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root throws
      // ClassCastException even when every child was found.
      return new DialogOpenCardChangeBinding((RelativeLayout) rootView, btCancel, btComfirm, btFocue,
          btThisTime, ivImages, llCashContent, tvWornContent, tvWornTitle, view);
    }
    // Only the first missing view is reported, by field name rather than resource name: if
    // bt_this_time is absent, the three earlier lookups succeed and the message ends in
    // btThisTime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
