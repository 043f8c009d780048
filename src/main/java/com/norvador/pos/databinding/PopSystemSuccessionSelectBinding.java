/*
 * Binds the pop_system_succession_select layout to two RecyclerViews under a LinearLayout root.
 * inflate creates the tree and passes it to bind, and bind looks up both lists in order, throwing
 * at the first one missing. Callers still have to give each list its adapter and layout manager,
 * because this class sets none.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.norvador.pos.R;

public final class PopSystemSuccessionSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up before selectShiftNum, so if both are missing, only this one is named in the error.
   */
  @NonNull
  public final RecyclerView selectBizDay;

  @NonNull
  public final RecyclerView selectShiftNum;

  private PopSystemSuccessionSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView selectBizDay, @NonNull RecyclerView selectShiftNum) {
    this.rootView = rootView;
    this.selectBizDay = selectBizDay;
    this.selectShiftNum = selectShiftNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSystemSuccessionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSystemSuccessionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params during inflation; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.pop_system_succession_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSystemSuccessionSelectBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its field name.
    int id;
    String missingName;
    // A successful pass returns from inside the labeled block; each null result breaks to the
    // throw that follows it.
    missingId: {
      id = R.id.select_biz_day;
      missingName = "selectBizDay";
      RecyclerView selectBizDay = rootView.findViewById(id);
      if (selectBizDay == null) {
        break missingId;
      }

      id = R.id.select_shift_num;
      missingName = "selectShiftNum";
      RecyclerView selectShiftNum = rootView.findViewById(id);
      if (selectShiftNum == null) {
        break missingId;
      }

      // Both lists are non-null here; the passed view must be a LinearLayout for the cast to pass.
      return new PopSystemSuccessionSelectBinding((LinearLayout) rootView, selectBizDay,
          selectShiftNum);
    }
    // If only select_shift_num is absent, the message ends with selectShiftNum, the field name
    // rather than the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
