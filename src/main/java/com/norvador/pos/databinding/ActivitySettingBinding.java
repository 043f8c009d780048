/*
 * Binds the activity_setting layout, rooted at a LinearLayout, to four typed fields: a
 * FrameLayout, a LinearLayout and two RecyclerViews. inflate builds the tree and delegates to
 * bind. bind resolves the children in declaration order and constructs the binding only when all
 * four exist.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norvador.pos.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameRight;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RecyclerView rvSettingLeft;

  @NonNull
  public final RecyclerView rvSettingMiddle;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameRight,
      @NonNull LinearLayout llBack, @NonNull RecyclerView rvSettingLeft,
      @NonNull RecyclerView rvSettingMiddle) {
    this.rootView = rootView;
    this.frameRight = frameRight;
    this.llBack = llBack;
    this.rvSettingLeft = rvSettingLeft;
    this.rvSettingMiddle = rvSettingMiddle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false, so the layout's own root comes back even when a parent is
    // supplied; attaching, if requested, is done by the next step.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The name of the first missing view is reported in the exception.
    int id;
    String missingName;
    // A missing child breaks out of this block and skips the constructor. For example, if
    // rv_setting_left is absent after frameRight and llBack were found, missingName is
    // "rvSettingLeft" and the throw reports that name.
    missingId: {
      id = R.id.frame_right;
      missingName = "frameRight";
      FrameLayout frameRight = rootView.findViewById(id);
      if (frameRight == null) {
        break missingId;
      }

      id = R.id.ll_back;
      missingName = "llBack";
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rv_setting_left;
      missingName = "rvSettingLeft";
      // The generic findViewById result is cast on assignment, so the view with this id must be
      // the support RecyclerView type or this line throws ClassCastException.
      RecyclerView rvSettingLeft = rootView.findViewById(id);
      if (rvSettingLeft == null) {
        break missingId;
      }

      id = R.id.rv_setting_middle;
      missingName = "rvSettingMiddle";
      RecyclerView rvSettingMiddle = rootView.findViewById(id);
      if (rvSettingMiddle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a view from another layout with these ids
      // would still fail here after every lookup passed.
      return new ActivitySettingBinding((LinearLayout) rootView, frameRight, llBack, rvSettingLeft,
          rvSettingMiddle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
