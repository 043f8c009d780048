/*
 * Wraps the views of the activity_register layout in one object, so callers reach them as typed
 * fields instead of looking each up by id. Both inflate overloads build the tree from
 * R.layout.activity_register and hand it to bind. bind finds every required child, checks that
 * none is absent, and only then calls the private constructor. Every instance therefore holds a
 * root plus nine non-null views that are never reassigned. A missing child makes bind throw rather
 * than return a partly filled object.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvador.pos.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot, which returns it as
   * a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button activityRegisterCancelBt;

  @NonNull
  public final Button activityRegisterCommitBt;

  @NonNull
  public final Spinner activityRegisterSpinner;

  @NonNull
  public final TextView tvRegisterDefaultStoreTv;

  @NonNull
  public final TextView tvRegisterPosNameEt;

  @NonNull
  public final TextView tvRegisterPosNameTv;

  @NonNull
  public final TextView tvRegisterTerminalIdDes;

  @NonNull
  public final TextView tvRegisterTerminalIdTv;

  @NonNull
  public final TextView tvRegisterTitle;

  /**
   * Private, so bind is the only way to get an instance; the constructor itself checks nothing and
   * only stores the references bind has already verified.
   */
  private ActivityRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull Button activityRegisterCancelBt, @NonNull Button activityRegisterCommitBt,
      @NonNull Spinner activityRegisterSpinner, @NonNull TextView tvRegisterDefaultStoreTv,
      @NonNull TextView tvRegisterPosNameEt, @NonNull TextView tvRegisterPosNameTv,
      @NonNull TextView tvRegisterTerminalIdDes, @NonNull TextView tvRegisterTerminalIdTv,
      @NonNull TextView tvRegisterTitle) {
    this.rootView = rootView;
    this.activityRegisterCancelBt = activityRegisterCancelBt;
    this.activityRegisterCommitBt = activityRegisterCommitBt;
    this.activityRegisterSpinner = activityRegisterSpinner;
    this.tvRegisterDefaultStoreTv = tvRegisterDefaultStoreTv;
    this.tvRegisterPosNameEt = tvRegisterPosNameEt;
    this.tvRegisterPosNameTv = tvRegisterPosNameTv;
    this.tvRegisterTerminalIdDes = tvRegisterTerminalIdDes;
    this.tvRegisterTerminalIdTv = tvRegisterTerminalIdTv;
    this.tvRegisterTitle = tvRegisterTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the three-argument overload never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because an attaching inflate returns the parent, not the
    // layout's root, and bind needs the root; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // Passing attachToParent as true with a null parent ends in a NullPointerException at addView,
    // so a parent is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // The name of the first missing view is reported in the exception.
    int id;
    String missingName;
    // The labeled block gives one exit: a failed lookup breaks past the return to the throw, with
    // missingName still naming the view that failed. Lookups run in a fixed order, so only the
    // first absent view is reported. For example, if both the spinner and the title are missing,
    // the message ends in activityRegisterSpinner.
    missingId: {
      id = R.id.activity_register_cancel_bt;
      missingName = "activityRegisterCancelBt";
      Button activityRegisterCancelBt = rootView.findViewById(id);
      if (activityRegisterCancelBt == null) {
        break missingId;
      }

      id = R.id.activity_register_commit_bt;
      missingName = "activityRegisterCommitBt";
      Button activityRegisterCommitBt = rootView.findViewById(id);
      if (activityRegisterCommitBt == null) {
        break missingId;
      }

      id = R.id.activity_register_spinner;
      missingName = "activityRegisterSpinner";
      Spinner activityRegisterSpinner = rootView.findViewById(id);
      if (activityRegisterSpinner == null) {
        break missingId;
      }

      id = R.id.tv_register_default_store_tv;
      missingName = "tvRegisterDefaultStoreTv";
      TextView tvRegisterDefaultStoreTv = rootView.findViewById(id);
      if (tvRegisterDefaultStoreTv == null) {
        break missingId;
      }

      id = R.id.tv_register_pos_name_et;
      missingName = "tvRegisterPosNameEt";
      TextView tvRegisterPosNameEt = rootView.findViewById(id);
      if (tvRegisterPosNameEt == null) {
        break missingId;
      }

      id = R.id.tv_register_pos_name_tv;
      missingName = "tvRegisterPosNameTv";
      TextView tvRegisterPosNameTv = rootView.findViewById(id);
      if (tvRegisterPosNameTv == null) {
        break missingId;
      }

      id = R.id.tv_register_terminal_id_des;
      missingName = "tvRegisterTerminalIdDes";
      TextView tvRegisterTerminalIdDes = rootView.findViewById(id);
      if (tvRegisterTerminalIdDes == null) {
        break missingId;
      }

      id = R.id.tv_register_terminal_id_tv;
      missingName = "tvRegisterTerminalIdTv";
      TextView tvRegisterTerminalIdTv = rootView.findViewById(id);
      if (tvRegisterTerminalIdTv == null) {
        break missingId;
      }

      id = R.id.tv_register_title;
      missingName = "tvRegisterTitle";
      TextView tvRegisterTitle = rootView.findViewById(id);
      if (tvRegisterTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityRegisterBinding((RelativeLayout) rootView, activityRegisterCancelBt,
          activityRegisterCommitBt, activityRegisterSpinner, tvRegisterDefaultStoreTv,
          tvRegisterPosNameEt, tvRegisterPosNameTv, tvRegisterTerminalIdDes, tvRegisterTerminalIdTv,
          tvRegisterTitle);
    }
    // The message joins a fixed prefix with the Java field name, not the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
