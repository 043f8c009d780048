/*
 * Binds the fragment_advertising layout, a LinearLayout root, to eight typed final fields: two
 * buttons, three images and three text views. The one-argument inflate delegates with no parent.
 * The three-argument inflate inflates detached, attaches only on request, and passes the root to
 * bind. bind finds each child by ID in declaration order and builds the binding only if all are
 * present, else it throws naming the first missing field.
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

public final class FragmentAdvertisingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btApplyOnlineKey;

  @NonNull
  public final Button btShowAppDownUrl;

  @NonNull
  public final ImageView ivFunctionFour;

  @NonNull
  public final ImageView ivFunctionOne;

  @NonNull
  public final ImageView ivFunctionThree;

  @NonNull
  public final TextView tvCheckTip;

  @NonNull
  public final TextView tvFunOne;

  @NonNull
  public final TextView tvFunTwo;

  /**
   * Private, so instances exist only after bind has found every view; the fields are final and
   * never reassigned.
   */
  private FragmentAdvertisingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btApplyOnlineKey, @NonNull Button btShowAppDownUrl,
      @NonNull ImageView ivFunctionFour, @NonNull ImageView ivFunctionOne,
      @NonNull ImageView ivFunctionThree, @NonNull TextView tvCheckTip, @NonNull TextView tvFunOne,
      @NonNull TextView tvFunTwo) {
    this.rootView = rootView;
    this.btApplyOnlineKey = btApplyOnlineKey;
    this.btShowAppDownUrl = btShowAppDownUrl;
    this.ivFunctionFour = ivFunctionFour;
    this.ivFunctionOne = ivFunctionOne;
    this.ivFunctionThree = ivFunctionThree;
    this.tvCheckTip = tvCheckTip;
    this.tvFunOne = tvFunOne;
    this.tvFunTwo = tvFunTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvertisingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvertisingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root bind expects; with
    // attachToParent true the parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_advertising, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvertisingBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // missingId is set before every lookup, so after a break it names exactly the view that came
    // back null; later views are not searched. E.g. with tv_check_tip absent the message names
    // tvCheckTip and tv_fun_one is never looked up.
    missingId: {
      missingId = "btApplyOnlineKey";
      Button btApplyOnlineKey = rootView.findViewById(R.id.bt_apply_online_key);
      if (btApplyOnlineKey == null) {
        break missingId;
      }

      missingId = "btShowAppDownUrl";
      Button btShowAppDownUrl = rootView.findViewById(R.id.bt_show_app_down_url);
      if (btShowAppDownUrl == null) {
        break missingId;
      }

      missingId = "ivFunctionFour";
      ImageView ivFunctionFour = rootView.findViewById(R.id.iv_function_four);
      if (ivFunctionFour == null) {
        break missingId;
      }

      missingId = "ivFunctionOne";
      ImageView ivFunctionOne = rootView.findViewById(R.id.iv_function_one);
      if (ivFunctionOne == null) {
        break missingId;
      }

      missingId = "ivFunctionThree";
      ImageView ivFunctionThree = rootView.findViewById(R.id.iv_function_three);
      if (ivFunctionThree == null) {
        break missingId;
      }

      missingId = "tvCheckTip";
      TextView tvCheckTip = rootView.findViewById(R.id.tv_check_tip);
      if (tvCheckTip == null) {
        break missingId;
      }

      missingId = "tvFunOne";
      TextView tvFunOne = rootView.findViewById(R.id.tv_fun_one);
      if (tvFunOne == null) {
        break missingId;
      }

      missingId = "tvFunTwo";
      TextView tvFunTwo = rootView.findViewById(R.id.tv_fun_two);
      if (tvFunTwo == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new FragmentAdvertisingBinding((LinearLayout) rootView, btApplyOnlineKey,
          btShowAppDownUrl, ivFunctionFour, ivFunctionOne, ivFunctionThree, tvCheckTip, tvFunOne,
          tvFunTwo);
    }
    // Only reachable by a break, since the successful path returns above; the resulting
    // NullPointerException carries the field name, not the resource ID name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
