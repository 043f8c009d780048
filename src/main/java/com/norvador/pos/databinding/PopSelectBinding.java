/*
 * Binds the pop_select layout to typed fields: a FrameLayout root holding an inner FrameLayout and
 * a RecyclerView. inflate creates the tree and passes it to bind, which finds both children,
 * throws at the first missing one, and otherwise builds the binding.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.norvador.pos.R;

public final class PopSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by ID, separately from rootView; it is the same object as the root only if the root
   * itself has the root_fl ID, since findViewById checks the calling view first.
   */
  @NonNull
  public final FrameLayout rootFl;

  @NonNull
  public final RecyclerView rv;

  private PopSelectBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootFl,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rootFl = rootFl;
    this.rv = rv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached below and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pop_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.root_fl;
      missingName = "rootFl";
      FrameLayout rootFl = rootView.findViewById(id);
      if (rootFl == null) {
        break missingId;
      }

      id = R.id.rv;
      missingName = "rv";
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the passed view must be a FrameLayout for the cast
      // to pass.
      return new PopSelectBinding((FrameLayout) rootView, rootFl, rv);
    }
    // The message carries the field name: rootFl when the first lookup fails, rv when only the
    // second fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
