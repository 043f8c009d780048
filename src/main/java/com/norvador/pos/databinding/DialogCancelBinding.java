/*
 * Exposes three TextViews of one FrameLayout-rooted layout. The static inflate methods create the
 * tree and pass it to bind. bind finds the three views in declaration order and either returns a
 * complete binding or throws, naming the first absent field.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class DialogCancelBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * The view fields are final and assigned once by the constructor, but the views themselves stay
   * mutable, so callers change text and listeners through them.
   */
  public final TextView dialogMessageCancel;

  public final TextView dialogMessageCommit;

  public final TextView tvContentText;

  private DialogCancelBinding(FrameLayout rootView,
      TextView dialogMessageCancel, TextView dialogMessageCommit,
      TextView tvContentText) {
    this.rootView = rootView;
    this.dialogMessageCancel = dialogMessageCancel;
    this.dialogMessageCommit = dialogMessageCommit;
    this.tvContentText = tvContentText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogCancelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCancelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cancel, parent, false);
    // Requires a non-null parent whenever attachToParent is true. The one-argument inflate never
    // reaches this branch because it passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCancelBinding bind(View rootView) {
    // Reports the first missing view by its field name.
    String missingId;
    missingId: {
      missingId = "dialogMessageCancel";
      TextView dialogMessageCancel = rootView.findViewById(R.id.dialog_message_cancel);
      if (dialogMessageCancel == null) {
        break missingId;
      }

      missingId = "dialogMessageCommit";
      TextView dialogMessageCommit = rootView.findViewById(R.id.dialog_message_commit);
      if (dialogMessageCommit == null) {
        break missingId;
      }

      missingId = "tvContentText";
      TextView tvContentText = rootView.findViewById(R.id.tv_content_text);
      if (tvContentText == null) {
        break missingId;
      }

      return new DialogCancelBinding((FrameLayout) rootView, dialogMessageCancel,
          dialogMessageCommit, tvContentText);
    }
    // Reached only through a break, since the success path returns inside the labeled block.
    // missingId holds the name assigned just before the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
