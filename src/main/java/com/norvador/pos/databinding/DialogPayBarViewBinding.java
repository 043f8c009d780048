/*
 * Binds the twelve views of the dialog_pay_bar_view layout, whose root is a FrameLayout, into one
 * object: the cancel and commit buttons, the etInputPayBar input, the dialogAddVipScan image, the
 * flPayFail frame with ivPayFail, the llPayNow container and five text views. inflate creates the
 * tree and calls bind, which searches it for each id in declaration order and returns a binding
 * only when all twelve are present. The first absent id ends the search with a
 * NullPointerException naming that field.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class DialogPayBarViewBinding implements ViewBinding {
    @android.support.annotation.NonNull
  private final FrameLayout rootView;

  @android.support.annotation.NonNull
  public final Button btCancel;

  @android.support.annotation.NonNull
  public final Button btCommit;

  @android.support.annotation.NonNull
  public final ImageView dialogAddVipScan;

  @android.support.annotation.NonNull
  public final EditText etInputPayBar;

  @android.support.annotation.NonNull
  public final FrameLayout flPayFail;

  @android.support.annotation.NonNull
  public final ImageView ivPayFail;

  @android.support.annotation.NonNull
  public final LinearLayout llPayNow;

  @android.support.annotation.NonNull
  public final TextView tvContentText;

  /**
   * Only referenced here; the binding runs no timer and writes no text, so the countdown display
   * depends entirely on whoever holds the binding.
   */
  @android.support.annotation.NonNull
  public final TextView tvCountDownTime;

  @android.support.annotation.NonNull
  public final TextView tvDismiss;

  @android.support.annotation.NonNull
  public final TextView tvNeedPayMoney;

  @android.support.annotation.NonNull
  public final TextView tvPayStateName;

  /**
   * Thirteen parameters in the order bind passes them; several share a type (five TextViews, two
   * Buttons, two ImageViews, two FrameLayouts), so swapped arguments would still compile.
   */
  private DialogPayBarViewBinding(@android.support.annotation.NonNull FrameLayout rootView,
      @android.support.annotation.NonNull Button btCancel, @android.support.annotation.NonNull Button btCommit,
      @android.support.annotation.NonNull ImageView dialogAddVipScan,
      @android.support.annotation.NonNull EditText etInputPayBar,
      @android.support.annotation.NonNull FrameLayout flPayFail, @android.support.annotation.NonNull ImageView ivPayFail,
      @android.support.annotation.NonNull LinearLayout llPayNow,
      @android.support.annotation.NonNull TextView tvContentText,
      @android.support.annotation.NonNull TextView tvCountDownTime,
      @android.support.annotation.NonNull TextView tvDismiss,
      @android.support.annotation.NonNull TextView tvNeedPayMoney,
      @android.support.annotation.NonNull TextView tvPayStateName) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btCommit = btCommit;
    this.dialogAddVipScan = dialogAddVipScan;
    this.etInputPayBar = etInputPayBar;
    this.flPayFail = flPayFail;
    this.ivPayFail = ivPayFail;
    this.llPayNow = llPayNow;
    this.tvContentText = tvContentText;
    this.tvCountDownTime = tvCountDownTime;
    this.tvDismiss = tvDismiss;
    this.tvNeedPayMoney = tvNeedPayMoney;
    this.tvPayStateName = tvPayStateName;
  }

  @Override
    @android.support.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @android.support.annotation.NonNull
  public static DialogPayBarViewBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes from the XML are not applied as layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @android.support.annotation.NonNull
  public static DialogPayBarViewBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater,
      @android.support.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred to the next branch, so the returned binding wraps the inflated
    // root and never the parent.
    View root = inflater.inflate(R.layout.dialog_pay_bar_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, since addView is called on it
      // unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @android.support.annotation.NonNull
  public static DialogPayBarViewBinding bind(@android.support.annotation.NonNull View rootView) {
    // Each step records the field name of the view it looks up, for the error message.
    String missingId;
    missingId: {
      missingId = "btCancel";
      // R.id.bt_cancel is also looked up by the card-change dialog binding; each search covers
      // only its own rootView, so the two layouts never mix.
      Button btCancel = rootView.findViewById(R.id.bt_cancel);
      if (btCancel == null) {
        break missingId;
      }

      missingId = "btCommit";
      Button btCommit = rootView.findViewById(R.id.bt_commit);
      if (btCommit == null) {
        break missingId;
      }

      missingId = "dialogAddVipScan";
      ImageView dialogAddVipScan = rootView.findViewById(R.id.dialog_add_vip_scan);
      if (dialogAddVipScan == null) {
        break missingId;
      }

      missingId = "etInputPayBar";
      EditText etInputPayBar = rootView.findViewById(R.id.et_input_pay_bar);
      if (etInputPayBar == null) {
        break missingId;
      }

      missingId = "flPayFail";
      FrameLayout flPayFail = rootView.findViewById(R.id.fl_pay_fail);
      if (flPayFail == null) {
        break missingId;
      }

      missingId = "ivPayFail";
      ImageView ivPayFail = rootView.findViewById(R.id.iv_pay_fail);
      if (ivPayFail == null) {
        break missingId;
      }

      missingId = "llPayNow";
      LinearLayout llPayNow = rootView.findViewById(R.id.ll_pay_now);
      if (llPayNow == null) {
        break missingId;
      }

      missingId = "tvContentText";
      TextView tvContentText = rootView.findViewById(R.id.tv_content_text);
      if (tvContentText == null) {
        break missingId;
      }

      missingId = "tvCountDownTime";
      TextView tvCountDownTime = rootView.findViewById(R.id.tv_count_down_time);
      if (tvCountDownTime == null) {
        break missingId;
      }

      missingId = "tvDismiss";
      TextView tvDismiss = rootView.findViewById(R.id.tv_dismiss);
      if (tvDismiss == null) {
        break missingId;
      }

      missingId = "tvNeedPayMoney";
      TextView tvNeedPayMoney = rootView.findViewById(R.id.tv_need_pay_money);
      if (tvNeedPayMoney == null) {
        break missingId;
      }

      missingId = "tvPayStateName";
      TextView tvPayStateName = rootView.findViewById(R.id.tv_pay_state_name);
      if (tvPayStateName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the FrameLayout cast then checks the root
      // type.
      return new DialogPayBarViewBinding((FrameLayout) rootView, btCancel, btCommit, dialogAddVipScan,
          etInputPayBar, flPayFail, ivPayFail, llPayNow, tvContentText, tvCountDownTime, tvDismiss,
          tvNeedPayMoney, tvPayStateName);
    }
    // Example: a layout without tv_dismiss passes the first nine lookups and fails with a message
    // ending in tvDismiss; tvNeedPayMoney and tvPayStateName are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
