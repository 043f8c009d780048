/*
 * Wraps the FrameLayout root of R.layout.fragment_service_connect and binds no child views, so
 * bind checks only the root itself. Any content the caller adds later is reached through getRoot.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.norvador.pos.R;

public final class FragmentServiceConnectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentServiceConnectBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters. Attaching waits for the branch below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_service_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceConnectBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check is the only guard: a null root throws
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than FrameLayout makes this cast throw ClassCastException.
    return new FragmentServiceConnectBinding((FrameLayout) rootView);
  }
}
