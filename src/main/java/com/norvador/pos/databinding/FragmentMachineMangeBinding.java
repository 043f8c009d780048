/*
 * Wraps the fragment_machine_mange layout, exposing only its RelativeLayout root and no child
 * views; inflate creates the tree and bind wraps it, so getRoot is the sole access point.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class FragmentMachineMangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentMachineMangeBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMachineMangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMachineMangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_machine_mange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMachineMangeBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would fail on a null argument, and casting null
    // succeeds, so without this check a binding holding a null root would be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
    return new FragmentMachineMangeBinding((RelativeLayout) rootView);
  }
}
