/*
 * Wraps the fragment_vip_strange_record layout, binding a print Button, a RecyclerView and a check
 * ImageView beneath a LinearLayout root. inflate creates the tree and passes its root to bind,
 * which looks the three views up by id in a fixed order. It builds an instance only when all are
 * found, so every public field is non-null once construction succeeds. getRoot returns the view
 * the caller should display.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvador.pos.R;

public final class FragmentVipStrangeRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final RecyclerView fragmentVipOperateStrangeRecordRecycle;

  @NonNull
  public final ImageView ivCheck;

  private FragmentVipStrangeRecordBinding(@NonNull LinearLayout rootView, @NonNull Button btnPrint,
      @NonNull RecyclerView fragmentVipOperateStrangeRecordRecycle, @NonNull ImageView ivCheck) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.fragmentVipOperateStrangeRecordRecycle = fragmentVipOperateStrangeRecordRecycle;
    this.ivCheck = ivCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipStrangeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipStrangeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value the layout root, which bind requires, while
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_vip_strange_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipStrangeRecordBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      // The checks run btnPrint, then the RecyclerView, then ivCheck; if only ivCheck is absent,
      // the first two lookups succeed and the error names ivCheck.
      id = R.id.btn_print;
      missingId = "btnPrint";
      Button btnPrint = rootView.findViewById(id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.fragment_vip_operate_strange_record_recycle;
      missingId = "fragmentVipOperateStrangeRecordRecycle";
      RecyclerView fragmentVipOperateStrangeRecordRecycle = rootView.findViewById(id);
      if (fragmentVipOperateStrangeRecordRecycle == null) {
        break missingId;
      }

      id = R.id.iv_check;
      missingId = "ivCheck";
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      return new FragmentVipStrangeRecordBinding((LinearLayout) rootView, btnPrint,
          fragmentVipOperateStrangeRecordRecycle, ivCheck);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
