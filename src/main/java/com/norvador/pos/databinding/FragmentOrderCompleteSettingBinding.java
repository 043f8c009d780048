/*
 * Binds the fragment_order_complete_setting layout to ten typed child fields plus its LinearLayout
 * root. inflate builds the tree without attaching it, optionally adds it to a parent, and then
 * calls bind. bind resolves each id in declaration order and constructs the binding only when all
 * are present. Otherwise it throws with the first missing field's name. Every public field is
 * final and non-null once an instance exists.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * fragment_order_complete_setting.xml
 */
public final class FragmentOrderCompleteSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view given to bind, so bind and getRoot refer to the same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll22;

  @NonNull
  public final LinearLayout llMemberPay;

  @NonNull
  public final LinearLayout llOrderCompleteTime;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvMemberPay;

  @NonNull
  public final TextView tvOrderCompleteShowTime;

  @NonNull
  public final View view1;

  /**
   * Private, so instances come only from bind. Parameter order has to stay in step with the call
   * at the end of bind, since the LinearLayout and TextView parameters can be swapped without a
   * compile error.
   */
  private FragmentOrderCompleteSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOk, @NonNull LinearLayout ll1, @NonNull LinearLayout ll22,
      @NonNull LinearLayout llMemberPay, @NonNull LinearLayout llOrderCompleteTime,
      @NonNull TextView text, @NonNull TextView textView2, @NonNull TextView tvMemberPay,
      @NonNull TextView tvOrderCompleteShowTime, @NonNull View view1) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ll1 = ll1;
    this.ll22 = ll22;
    this.llMemberPay = llMemberPay;
    this.llOrderCompleteTime = llOrderCompleteTime;
    this.text = text;
    this.textView2 = textView2;
    this.tvMemberPay = tvMemberPay;
    this.tvOrderCompleteShowTime = tvOrderCompleteShowTime;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderCompleteSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching. The result's root is detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderCompleteSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the
    // view. Adding happens only on the explicit branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_complete_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderCompleteSettingBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String missingId;
    // Labeled block: every failed check sets the name and breaks to the throw, so the constructor
    // call is reached only after all ten lookups passed.
    missingId: {
      Button btnOk = rootView.findViewById(R.id.btn_ok);
      if (btnOk == null) {
        missingId = "btnOk";
        break missingId;
      }

      LinearLayout ll1 = rootView.findViewById(R.id.ll_1);
      if (ll1 == null) {
        missingId = "ll1";
        break missingId;
      }

      LinearLayout ll22 = rootView.findViewById(R.id.ll_22);
      if (ll22 == null) {
        missingId = "ll22";
        break missingId;
      }

      LinearLayout llMemberPay = rootView.findViewById(R.id.ll_member_pay);
      if (llMemberPay == null) {
        missingId = "llMemberPay";
        break missingId;
      }

      LinearLayout llOrderCompleteTime = rootView.findViewById(R.id.ll_order_complete_time);
      if (llOrderCompleteTime == null) {
        missingId = "llOrderCompleteTime";
        break missingId;
      }

      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        missingId = "text";
        break missingId;
      }

      TextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        missingId = "textView2";
        break missingId;
      }

      TextView tvMemberPay = rootView.findViewById(R.id.tv_member_pay);
      if (tvMemberPay == null) {
        missingId = "tvMemberPay";
        break missingId;
      }

      TextView tvOrderCompleteShowTime = rootView.findViewById(R.id.tv_order_complete_show_time);
      if (tvOrderCompleteShowTime == null) {
        missingId = "tvOrderCompleteShowTime";
        break missingId;
      }

      // Declared as plain View, so any view type with this id passes. Only its absence can fail
      // this check.
      View view1 = rootView.findViewById(R.id.view_1);
      if (view1 == null) {
        missingId = "view1";
        break missingId;
      }

      // Casts the root to LinearLayout. A layout whose top element is another type throws
      // ClassCastException here, after the child lookups have all succeeded.
      return new FragmentOrderCompleteSettingBinding((LinearLayout) rootView, btnOk, ll1, ll22,
          llMemberPay, llOrderCompleteTime, text, textView2, tvMemberPay, tvOrderCompleteShowTime,
          view1);
    }
    // The name reported is the field name. For example, a missing R.id.ll_22 yields "Missing
    // required view with ID: ll22".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
