/*
 * Binds the dialog_vip_send_card_success layout to typed references, so callers reach its root and
 * eight child views through final fields instead of repeated lookups. Both inflate overloads end
 * in bind, and bind also accepts a root the caller inflated itself. bind resolves each child by
 * resource id in a fixed order and builds the object only when all eight are found; otherwise it
 * throws. The fields never change after construction, so one instance stays tied to the view tree
 * it was built from.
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
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * Every field is non-null by construction, because the constructor is private and bind calls it
 * only after each lookup has returned a view.
 */
public final class DialogVipSendCardSuccessBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the supplied root to that type; getRoot returns this
   * same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogVipSendCardSuccessCommit;

  @NonNull
  public final TextView dialogVipSendCardSuccessDesFree1;

  @NonNull
  public final TextView dialogVipSendCardSuccessDesFree2;

  @NonNull
  public final TextView dialogVipSendCardSuccessDesTitle;

  @NonNull
  public final ImageView dialogVipSendCardSuccessIv;

  @NonNull
  public final View dialogVipSendCardSuccessLine1;

  @NonNull
  public final TextView dialogVipSendCardSuccessRemainTv;

  @NonNull
  public final TextView dialogVipSendCardSuccessStrangeTv;

  private DialogVipSendCardSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogVipSendCardSuccessCommit,
      @NonNull TextView dialogVipSendCardSuccessDesFree1,
      @NonNull TextView dialogVipSendCardSuccessDesFree2,
      @NonNull TextView dialogVipSendCardSuccessDesTitle, @NonNull ImageView dialogVipSendCardSuccessIv,
      @NonNull View dialogVipSendCardSuccessLine1,
      @NonNull TextView dialogVipSendCardSuccessRemainTv,
      @NonNull TextView dialogVipSendCardSuccessStrangeTv) {
    this.rootView = rootView;
    this.dialogVipSendCardSuccessCommit = dialogVipSendCardSuccessCommit;
    this.dialogVipSendCardSuccessDesFree1 = dialogVipSendCardSuccessDesFree1;
    this.dialogVipSendCardSuccessDesFree2 = dialogVipSendCardSuccessDesFree2;
    this.dialogVipSendCardSuccessDesTitle = dialogVipSendCardSuccessDesTitle;
    this.dialogVipSendCardSuccessIv = dialogVipSendCardSuccessIv;
    this.dialogVipSendCardSuccessLine1 = dialogVipSendCardSuccessLine1;
    this.dialogVipSendCardSuccessRemainTv = dialogVipSendCardSuccessRemainTv;
    this.dialogVipSendCardSuccessStrangeTv = dialogVipSendCardSuccessStrangeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's LayoutParams from, and the
   * root is returned detached for the caller to place.
   */
  @NonNull
  public static DialogVipSendCardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipSendCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are generated against it. Attaching is left
    // false here because LayoutInflater would then return the parent instead of the inflated root,
    // and bind needs the root.
    View root = inflater.inflate(R.layout.dialog_vip_send_card_success, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent the addView call
    // throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipSendCardSuccessBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its field name.
    int id;
    String missingField;
    // Every path that finds all views ends in the return inside this block. Control reaches the
    // throw below only through a break, and by then missingField has always been assigned.
    missingId: {
      id = R.id.dialog_vip_send_card_success_commit;
      Button dialogVipSendCardSuccessCommit = rootView.findViewById(id);
      if (dialogVipSendCardSuccessCommit == null) {
        missingField = "dialogVipSendCardSuccessCommit";
        break missingId;
      }

      id = R.id.dialog_vip_send_card_success_des_free_1;
      TextView dialogVipSendCardSuccessDesFree1 = rootView.findViewById(id);
      if (dialogVipSendCardSuccessDesFree1 == null) {
        missingField = "dialogVipSendCardSuccessDesFree1";
        break missingId;
      }

      id = R.id.dialog_vip_send_card_success_des_free_2;
      TextView dialogVipSendCardSuccessDesFree2 = rootView.findViewById(id);
      if (dialogVipSendCardSuccessDesFree2 == null) {
        missingField = "dialogVipSendCardSuccessDesFree2";
        break missingId;
      }

      id = R.id.dialog_vip_send_card_success_des_title;
      TextView dialogVipSendCardSuccessDesTitle = rootView.findViewById(id);
      if (dialogVipSendCardSuccessDesTitle == null) {
        missingField = "dialogVipSendCardSuccessDesTitle";
        break missingId;
      }

      id = R.id.dialog_vip_send_card_success_iv;
      ImageView dialogVipSendCardSuccessIv = rootView.findViewById(id);
      if (dialogVipSendCardSuccessIv == null) {
        missingField = "dialogVipSendCardSuccessIv";
        break missingId;
      }

      id = R.id.dialog_vip_send_card_success_line_1;
      View dialogVipSendCardSuccessLine1 = rootView.findViewById(id);
      if (dialogVipSendCardSuccessLine1 == null) {
        missingField = "dialogVipSendCardSuccessLine1";
        break missingId;
      }

      id = R.id.dialog_vip_send_card_success_remain_tv;
      TextView dialogVipSendCardSuccessRemainTv = rootView.findViewById(id);
      if (dialogVipSendCardSuccessRemainTv == null) {
        missingField = "dialogVipSendCardSuccessRemainTv";
        break missingId;
      }

      id = R.id.dialog_vip_send_card_success_strange_tv;
      TextView dialogVipSendCardSuccessStrangeTv = rootView.findViewById(id);
      if (dialogVipSendCardSuccessStrangeTv == null) {
        missingField = "dialogVipSendCardSuccessStrangeTv";
        break missingId;
      }

      // The layout's root element must be a LinearLayout; any other root type throws
      // ClassCastException here even when all eight children were found.
      return new DialogVipSendCardSuccessBinding((LinearLayout) rootView,
          dialogVipSendCardSuccessCommit, dialogVipSendCardSuccessDesFree1,
          dialogVipSendCardSuccessDesFree2, dialogVipSendCardSuccessDesTitle,
          dialogVipSendCardSuccessIv, dialogVipSendCardSuccessLine1,
          dialogVipSendCardSuccessRemainTv, dialogVipSendCardSuccessStrangeTv);
    }
    // Example: if dialog_vip_send_card_success_iv is absent, the first four lookups succeed and
    // the fifth breaks out. The message then ends with dialogVipSendCardSuccessIv, and the
    // remaining views are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
