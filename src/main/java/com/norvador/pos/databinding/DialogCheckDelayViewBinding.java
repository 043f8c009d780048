/*
 * Binds the check-delay dialog layout to typed references for its countdown text and weight status
 * text. inflate builds the tree from R.layout.dialog_check_delay_view and passes the root to bind.
 * bind requires both children and otherwise throws, naming the first missing one.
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

public final class DialogCheckDelayViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCountDownTime;

  @NonNull
  public final TextView tvWeightStatus;

  /**
   * Only bind calls this, after both lookups succeed, so neither field is ever null.
   */
  private DialogCheckDelayViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCountDownTime, @NonNull TextView tvWeightStatus) {
    this.rootView = rootView;
    this.tvCountDownTime = tvCountDownTime;
    this.tvWeightStatus = tvWeightStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckDelayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckDelayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it below.
    View root = inflater.inflate(R.layout.dialog_check_delay_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckDelayViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    @NonNull String missingId;
    missingId: {
      TextView tvCountDownTime = rootView.findViewById(R.id.tv_count_down_time);
      if (tvCountDownTime == null) {
        missingId = "tvCountDownTime";
        break missingId;
      }
      TextView tvWeightStatus = rootView.findViewById(R.id.tv_weight_status);
      if (tvWeightStatus == null) {
        missingId = "tvWeightStatus";
        break missingId;
      }
      // The LinearLayout cast fails with ClassCastException if the root has another class.
      return new DialogCheckDelayViewBinding((LinearLayout) rootView, tvCountDownTime, tvWeightStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
