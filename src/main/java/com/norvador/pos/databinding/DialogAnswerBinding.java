/*
 * Holds typed references to the views of the dialog_answer layout, a FrameLayout-rooted tree with
 * two Buttons, a LinearLayout and two TextViews. inflate creates the tree and passes its root to
 * bind, which looks up the five children by id in a fixed order. The binding is built through the
 * private constructor only when all five are found; otherwise bind throws, so every field of a
 * binding is non-null.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class DialogAnswerBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout must have one at its top or binding fails
   * with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btCancel;

  /**
   * Bound from the id bt_comfirm, so the layout must use that exact id.
   */
  @NonNull
  public final Button btComfirm;

  @NonNull
  public final LinearLayout llCashContent;

  @NonNull
  public final TextView tvWornContent;

  @NonNull
  public final TextView tvWornTitle;

  private DialogAnswerBinding(@NonNull FrameLayout rootView, @NonNull Button btCancel,
      @NonNull Button btComfirm, @NonNull LinearLayout llCashContent,
      @NonNull TextView tvWornContent, @NonNull TextView tvWornTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btComfirm = btComfirm;
    this.llCashContent = llCashContent;
    this.tvWornContent = tvWornContent;
    this.tvWornTitle = tvWornTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because true would make the inflater return the parent
    // instead of the root that bind needs.
    View root = inflater.inflate(R.layout.dialog_answer, parent, false);
    // A null parent here throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnswerBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by it.
    int id;
    String missingName;
    // A break skips the return and lands on the throw.
    missingId: {
      id = R.id.bt_cancel;
      missingName = "btCancel";
      Button btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_comfirm;
      missingName = "btComfirm";
      Button btComfirm = rootView.findViewById(id);
      if (btComfirm == null) {
        break missingId;
      }

      id = R.id.ll_cash_content;
      missingName = "llCashContent";
      LinearLayout llCashContent = rootView.findViewById(id);
      if (llCashContent == null) {
        break missingId;
      }

      id = R.id.tv_worn_content;
      missingName = "tvWornContent";
      TextView tvWornContent = rootView.findViewById(id);
      if (tvWornContent == null) {
        break missingId;
      }

      id = R.id.tv_worn_title;
      missingName = "tvWornTitle";
      TextView tvWornTitle = rootView.findViewById(id);
      if (tvWornTitle == null) {
        break missingId;
      }

      return new DialogAnswerBinding((FrameLayout) rootView, btCancel, btComfirm, llCashContent,
          tvWornContent, tvWornTitle);
    }
    // For example, if tv_worn_title alone is missing, the first four lookups pass and the message
    // ends with tvWornTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
