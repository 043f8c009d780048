/*
 * Binds a linear-layout root that holds a RecyclerView and a cancel text view, looking up both by
 * ID and keeping them as final fields. inflate builds the view tree from the
 * dialog_suffix_vip_user_info_select layout and passes it to bind. bind throws before construction
 * if either child is absent.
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

public final class DialogSuffixVipUserInfoSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvVipUserInfo;

  @NonNull
  public final TextView tvCancel;

  private DialogSuffixVipUserInfoSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvVipUserInfo, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvVipUserInfo = rvVipUserInfo;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuffixVipUserInfoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuffixVipUserInfoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_suffix_vip_user_info_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuffixVipUserInfoSelectBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      RecyclerView rvVipUserInfo = (RecyclerView) rootView.findViewById(R.id.rv_vip_user_info);
      if (rvVipUserInfo == null) {
        missingId = "rvVipUserInfo";
        break missingId;
      }
      TextView tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        missingId = "tvCancel";
        break missingId;
      }
      return new DialogSuffixVipUserInfoSelectBinding((LinearLayout) rootView, rvVipUserInfo,
          tvCancel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
