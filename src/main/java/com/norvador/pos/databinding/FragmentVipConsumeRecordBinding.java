/*
 * Binds the three views of the fragment_vip_consume_record layout, a RecyclerView and two
 * TextViews, to final fields under a LinearLayout root. inflate builds the tree and calls bind,
 * which looks the views up in field order. bind either returns a fully populated binding or throws
 * NullPointerException naming the first view it could not find.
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
import android.widget.TextView;

import com.norvador.pos.R;

public final class FragmentVipConsumeRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fragmentVipOperateConsumeRecordRecycle;

  @NonNull
  public final TextView fragmentVipOperatorConsumeMerchantNum;

  @NonNull
  public final TextView fragmentVipOperatorConsumeStallNum;

  /**
   * Private; bind is the only caller and passes arguments only after each was found, so all fields
   * are non-null. Both TextView parameters share a type, so swapping them in the call would
   * compile unnoticed.
   */
  private FragmentVipConsumeRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragmentVipOperateConsumeRecordRecycle,
      @NonNull TextView fragmentVipOperatorConsumeMerchantNum,
      @NonNull TextView fragmentVipOperatorConsumeStallNum) {
    this.rootView = rootView;
    this.fragmentVipOperateConsumeRecordRecycle = fragmentVipOperateConsumeRecordRecycle;
    this.fragmentVipOperatorConsumeMerchantNum = fragmentVipOperatorConsumeMerchantNum;
    this.fragmentVipOperatorConsumeStallNum = fragmentVipOperatorConsumeStallNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipConsumeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so when attachToParent is true it is the layout root, not parent,
   * that reaches bind. A true flag with a null parent fails at addView with NullPointerException.
   */
  @NonNull
  public static FragmentVipConsumeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vip_consume_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipConsumeRecordBinding bind(@NonNull View rootView) {
    // Each lookup records the field name of the view so a missing one can be reported.
    int id;
    String missingName;
    missingId: {
      id = R.id.fragment_vip_operate_consume_record_recycle;
      missingName = "fragmentVipOperateConsumeRecordRecycle";
      // Only looked up here; this class sets no adapter or layout manager on the RecyclerView.
      RecyclerView fragmentVipOperateConsumeRecordRecycle = rootView.findViewById(id);
      if (fragmentVipOperateConsumeRecordRecycle == null) {
        break missingId;
      }

      id = R.id.fragment_vip_operator_consume_merchant_num;
      missingName = "fragmentVipOperatorConsumeMerchantNum";
      TextView fragmentVipOperatorConsumeMerchantNum = rootView.findViewById(id);
      if (fragmentVipOperatorConsumeMerchantNum == null) {
        break missingId;
      }

      id = R.id.fragment_vip_operator_consume_stall_num;
      missingName = "fragmentVipOperatorConsumeStallNum";
      TextView fragmentVipOperatorConsumeStallNum = rootView.findViewById(id);
      if (fragmentVipOperatorConsumeStallNum == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed, so a wrong root
      // type shows up as ClassCastException here, once missing views have been ruled out.
      return new FragmentVipConsumeRecordBinding((LinearLayout) rootView,
          fragmentVipOperateConsumeRecordRecycle, fragmentVipOperatorConsumeMerchantNum,
          fragmentVipOperatorConsumeStallNum);
    }
    // Example: if only fragment_vip_operator_consume_stall_num is absent, the first two lookups
    // pass and the message ends with fragmentVipOperatorConsumeStallNum.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
