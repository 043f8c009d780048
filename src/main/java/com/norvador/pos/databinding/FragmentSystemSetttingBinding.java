/*
 * Binds the fragment_system_settting layout: a FrameLayout root and one FrameLayout inside it,
 * exposed as fragmentSettingSecondInterface. With a single required view, bind uses a direct null
 * check instead of a labeled block.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class FragmentSystemSetttingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentSettingSecondInterface;

  private FragmentSystemSetttingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentSettingSecondInterface) {
    this.rootView = rootView;
    this.fragmentSettingSecondInterface = fragmentSettingSecondInterface;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSystemSetttingBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached and has no container LayoutParams. The caller must add getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSystemSetttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. addView attaches the root separately, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_system_settting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystemSetttingBinding bind(@NonNull View rootView) {
    FrameLayout fragmentSettingSecondInterface =
        (FrameLayout) rootView.findViewById(R.id.fragment_setting_second_interface);
    // The only required child. Its absence throws before any object is built, so the field is
    // never null.
    if (fragmentSettingSecondInterface == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat("fragmentSettingSecondInterface"));
    }
    // The root cast throws ClassCastException if the layout's top element is not a FrameLayout.
    return new FragmentSystemSetttingBinding((FrameLayout) rootView,
        fragmentSettingSecondInterface);
  }
}
