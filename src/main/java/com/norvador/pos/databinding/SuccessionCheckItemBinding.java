/*
 * Wraps an inflated succession_check_item layout and keeps direct references to its child views,
 * so callers never look them up again. Both inflate overloads build the view tree and hand its
 * root to bind, which resolves every required child by resource id. bind either throws on the
 * first child it cannot find or passes all of them to the private constructor. After that, getRoot
 * returns the same LinearLayout bind was given, and every public field stays fixed for the life of
 * the object.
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

public final class SuccessionCheckItemBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout because bind casts its argument to that type; callers reach
   * it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView successionCheckItemEndTime;

  @NonNull
  public final TextView successionCheckItemEndTimeIa;

  @NonNull
  public final LinearLayout successionCheckItemLay;

  @NonNull
  public final TextView successionCheckItemShiftTableNum;

  @NonNull
  public final TextView successionCheckItemStartTime;

  @NonNull
  public final TextView successionCheckItemStartTimeIa;

  @NonNull
  public final TextView successionCheckItemState;

  @NonNull
  public final TextView successionCheckItemUserName;

  @NonNull
  public final TextView successionCheckTitle;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup; the
   * constructor itself stores the references without checking them again.
   */
  private SuccessionCheckItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView successionCheckItemEndTime, @NonNull TextView successionCheckItemEndTimeIa,
      @NonNull LinearLayout successionCheckItemLay,
      @NonNull TextView successionCheckItemShiftTableNum,
      @NonNull TextView successionCheckItemStartTime,
      @NonNull TextView successionCheckItemStartTimeIa, @NonNull TextView successionCheckItemState,
      @NonNull TextView successionCheckItemUserName, @NonNull TextView successionCheckTitle) {
    this.rootView = rootView;
    this.successionCheckItemEndTime = successionCheckItemEndTime;
    this.successionCheckItemEndTimeIa = successionCheckItemEndTimeIa;
    this.successionCheckItemLay = successionCheckItemLay;
    this.successionCheckItemShiftTableNum = successionCheckItemShiftTableNum;
    this.successionCheckItemStartTime = successionCheckItemStartTime;
    this.successionCheckItemStartTimeIa = successionCheckItemStartTimeIa;
    this.successionCheckItemState = successionCheckItemState;
    this.successionCheckItemUserName = successionCheckItemUserName;
    this.successionCheckTitle = successionCheckTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling inflate(inflater, null, false): the view is created with no parent, so it is
   * not attached anywhere and the caller must place getRoot into a container itself.
   */
  @NonNull
  public static SuccessionCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessionCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching but still passes parent, so the inflater can
    // derive the root's layout params from it; attaching is done separately by addView. When
    // attachToParent is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.succession_check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of field names. A view that is found under a matching id but
   * is of another class fails with ClassCastException at its assignment, not with the missing-view
   * message.
   */
  @NonNull
  public static SuccessionCheckItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by field name.
    int id;
    String missingId;
    missingId: {
      // id is overwritten before every lookup, so at any break it holds the resource id of the
      // view that was not found, while missingId holds its field name.
      id = R.id.succession_check_item_end_time;
      TextView successionCheckItemEndTime = rootView.findViewById(id);
      if (successionCheckItemEndTime == null) {
        missingId = "successionCheckItemEndTime";
        break missingId;
      }

      id = R.id.succession_check_item_end_time_ia;
      TextView successionCheckItemEndTimeIa = rootView.findViewById(id);
      if (successionCheckItemEndTimeIa == null) {
        missingId = "successionCheckItemEndTimeIa";
        break missingId;
      }

      id = R.id.succession_check_item_lay;
      LinearLayout successionCheckItemLay = rootView.findViewById(id);
      if (successionCheckItemLay == null) {
        missingId = "successionCheckItemLay";
        break missingId;
      }

      id = R.id.succession_check_item_shift_table_num;
      TextView successionCheckItemShiftTableNum = rootView.findViewById(id);
      if (successionCheckItemShiftTableNum == null) {
        missingId = "successionCheckItemShiftTableNum";
        break missingId;
      }

      id = R.id.succession_check_item_start_time;
      TextView successionCheckItemStartTime = rootView.findViewById(id);
      if (successionCheckItemStartTime == null) {
        missingId = "successionCheckItemStartTime";
        break missingId;
      }

      id = R.id.succession_check_item_start_time_ia;
      TextView successionCheckItemStartTimeIa = rootView.findViewById(id);
      if (successionCheckItemStartTimeIa == null) {
        missingId = "successionCheckItemStartTimeIa";
        break missingId;
      }

      id = R.id.succession_check_item_state;
      TextView successionCheckItemState = rootView.findViewById(id);
      if (successionCheckItemState == null) {
        missingId = "successionCheckItemState";
        break missingId;
      }

      id = R.id.succession_check_item_user_name;
      TextView successionCheckItemUserName = rootView.findViewById(id);
      if (successionCheckItemUserName == null) {
        missingId = "successionCheckItemUserName";
        break missingId;
      }

      id = R.id.succession_check_title;
      TextView successionCheckTitle = rootView.findViewById(id);
      if (successionCheckTitle == null) {
        missingId = "successionCheckTitle";
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // root passed in is not a LinearLayout, so bind must be given the layout's own root and not
      // some other view that merely contains these ids.
      return new SuccessionCheckItemBinding((LinearLayout) rootView, successionCheckItemEndTime,
          successionCheckItemEndTimeIa, successionCheckItemLay, successionCheckItemShiftTableNum,
          successionCheckItemStartTime, successionCheckItemStartTimeIa, successionCheckItemState,
          successionCheckItemUserName, successionCheckTitle);
    }
    // Reached only through a break, so missingId is always assigned here. Example: if both
    // succession_check_item_state and succession_check_title are absent, the state lookup comes
    // first, the message ends with successionCheckItemState, and the title is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
