/*
 * Binds item_suffix_vip_user_info_select, a LinearLayout entry showing a member's name, number and
 * phone in three TextViews, plus a LinearLayout found by id ll_root. inflate creates the tree and
 * calls bind. bind resolves ll_root, tv_name, tv_num and tv_phone in that order and builds the
 * binding only when all four exist. getRoot returns the top LinearLayout for placing the entry in
 * a list or container.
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

/**
 * 选择会员查看信息布局
 */
public final class ItemSuffixVipUserInfoSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPhone;

  /**
   * Reached only from bind, so every argument has already been found non-null in the same view
   * tree.
   */
  private ItemSuffixVipUserInfoSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuffixVipUserInfoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters are not taken from any container; the row is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuffixVipUserInfoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the entry's own root comes back. Attaching, if asked, is done by
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_suffix_vip_user_info_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuffixVipUserInfoSelectBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the field name of the first missing one
    // goes into the exception message.
    int id;
    String missingId;
    missingId: {
      id = R.id.ll_root;
      missingId = "llRoot";
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      missingId = "tvNum";
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      missingId = "tvPhone";
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ItemSuffixVipUserInfoSelectBinding((LinearLayout) rootView, llRoot, tvName, tvNum,
          tvPhone);
    }
    // With a layout lacking tv_phone, three views are found and then discarded, and the message
    // ends in tvPhone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
