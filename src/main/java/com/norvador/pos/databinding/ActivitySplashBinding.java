/*
 * Binds the activity_splash layout, a FrameLayout root holding one ImageView, ivLoadGif. inflate
 * creates the tree and passes it to bind, which throws a NullPointerException naming ivLoadGif if
 * that view is absent.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norvador.pos.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLoadGif;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLoadGif) {
    this.rootView = rootView;
    this.ivLoadGif = ivLoadGif;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // Requires a non-null parent whenever attachToParent is true; with null it fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // With a single lookup, a missing ivLoadGif is the only way to reach the throw, so missingName
    // then always reads "ivLoadGif".
    missingId: {
      id = R.id.iv_load_gif;
      missingName = "ivLoadGif";
      ImageView ivLoadGif = rootView.findViewById(id);
      if (ivLoadGif == null) {
        break missingId;
      }

      return new ActivitySplashBinding((FrameLayout) rootView, ivLoadGif);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
