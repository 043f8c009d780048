/*
 * Holds typed references to the views of the succession_check_outsite_item layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind, which resolves eight child views by id in a
 * fixed order. bind either throws on the first absent view or builds the object through the
 * private constructor. getRoot then returns the same RelativeLayout that bind received.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class SuccessionCheckOutsiteItemBinding implements ViewBinding {
  /**
   * Typed RelativeLayout to match the cast in bind, so getRoot can return it without any further
   * cast by callers.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView successionCheckOutsideNumCenter;

  /**
   * Paired with successionCheckOutsideNumLay1. The two fields come from different ids,
   * succession_check_outside_num_lay and succession_check_outside_num_lay_1. The field name drops
   * the underscore before the digit, and it is the field name, not the id, that appears in any
   * error message.
   */
  @NonNull
  public final LinearLayout successionCheckOutsideNumLay;

  @NonNull
  public final LinearLayout successionCheckOutsideNumLay1;

  @NonNull
  public final TextView successionCheckOutsideNumLeft;

  @NonNull
  public final TextView successionCheckOutsideNumRight;

  @NonNull
  public final TextView successionCheckOutsideRightDes;

  @NonNull
  public final TextView successionCheckOutsideRightNum;

  @NonNull
  public final TextView successionCheckOutsideTitle;

  /**
   * Private, so only bind creates instances, and only after all eight lookups returned non-null
   * views.
   */
  private SuccessionCheckOutsiteItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView successionCheckOutsideNumCenter,
      @NonNull LinearLayout successionCheckOutsideNumLay,
      @NonNull LinearLayout successionCheckOutsideNumLay1,
      @NonNull TextView successionCheckOutsideNumLeft,
      @NonNull TextView successionCheckOutsideNumRight,
      @NonNull TextView successionCheckOutsideRightDes,
      @NonNull TextView successionCheckOutsideRightNum,
      @NonNull TextView successionCheckOutsideTitle) {
    this.rootView = rootView;
    this.successionCheckOutsideNumCenter = successionCheckOutsideNumCenter;
    this.successionCheckOutsideNumLay = successionCheckOutsideNumLay;
    this.successionCheckOutsideNumLay1 = successionCheckOutsideNumLay1;
    this.successionCheckOutsideNumLeft = successionCheckOutsideNumLeft;
    this.successionCheckOutsideNumRight = successionCheckOutsideNumRight;
    this.successionCheckOutsideRightDes = successionCheckOutsideRightDes;
    this.successionCheckOutsideRightNum = successionCheckOutsideRightNum;
    this.successionCheckOutsideTitle = successionCheckOutsideTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent; the resulting root carries no layout params from a
   * container and must be added to one by the caller.
   */
  @NonNull
  public static SuccessionCheckOutsiteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessionCheckOutsiteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build the root's layout params;
    // attaching is left to addView below. A true attachToParent therefore requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.succession_check_outsite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow alphabetical order of field names. A view found under one of these ids but of
   * the wrong class fails with ClassCastException at its assignment, not with the missing-view
   * exception.
   */
  @NonNull
  public static SuccessionCheckOutsiteItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.succession_check_outside_num_center;
      TextView successionCheckOutsideNumCenter = rootView.findViewById(id);
      if (successionCheckOutsideNumCenter == null) {
        missingId = "successionCheckOutsideNumCenter";
        break missingId;
      }

      id = R.id.succession_check_outside_num_lay;
      LinearLayout successionCheckOutsideNumLay = rootView.findViewById(id);
      if (successionCheckOutsideNumLay == null) {
        missingId = "successionCheckOutsideNumLay";
        break missingId;
      }

      id = R.id.succession_check_outside_num_lay_1;
      LinearLayout successionCheckOutsideNumLay1 = rootView.findViewById(id);
      if (successionCheckOutsideNumLay1 == null) {
        missingId = "successionCheckOutsideNumLay1";
        break missingId;
      }

      id = R.id.succession_check_outside_num_left;
      TextView successionCheckOutsideNumLeft = rootView.findViewById(id);
      if (successionCheckOutsideNumLeft == null) {
        missingId = "successionCheckOutsideNumLeft";
        break missingId;
      }

      id = R.id.succession_check_outside_num_right;
      TextView successionCheckOutsideNumRight = rootView.findViewById(id);
      if (successionCheckOutsideNumRight == null) {
        missingId = "successionCheckOutsideNumRight";
        break missingId;
      }

      id = R.id.succession_check_outside_right_des;
      TextView successionCheckOutsideRightDes = rootView.findViewById(id);
      if (successionCheckOutsideRightDes == null) {
        missingId = "successionCheckOutsideRightDes";
        break missingId;
      }

      id = R.id.succession_check_outside_right_num;
      TextView successionCheckOutsideRightNum = rootView.findViewById(id);
      if (successionCheckOutsideRightNum == null) {
        missingId = "successionCheckOutsideRightNum";
        break missingId;
      }

      id = R.id.succession_check_outside_title;
      TextView successionCheckOutsideTitle = rootView.findViewById(id);
      if (successionCheckOutsideTitle == null) {
        missingId = "successionCheckOutsideTitle";
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast throws ClassCastException unless the
      // view passed to bind is a RelativeLayout.
      return new SuccessionCheckOutsiteItemBinding((RelativeLayout) rootView,
          successionCheckOutsideNumCenter, successionCheckOutsideNumLay, successionCheckOutsideNumLay1,
          successionCheckOutsideNumLeft, successionCheckOutsideNumRight, successionCheckOutsideRightDes,
          successionCheckOutsideRightNum, successionCheckOutsideTitle);
    }
    // missingId is always set here because this line is reached only through a break. Example: if
    // succession_check_outside_num_left and succession_check_outside_title are both missing, the
    // left lookup runs first, so the message ends with successionCheckOutsideNumLeft and the title
    // is never examined.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
