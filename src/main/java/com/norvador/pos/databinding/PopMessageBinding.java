/*
 * Binds the pop_message layout, whose root is a RadiusCardView, to a close FrameLayout and a
 * message RecyclerView. inflate creates the tree and passes it to bind, or a caller passes an
 * existing tree directly. bind finds both children in order and throws at the first missing one,
 * so the stored fields are always non-null.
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
import com.norvador.pos.widget.RadiusCardView;

public final class PopMessageBinding implements ViewBinding {
  /**
   * Typed as RadiusCardView, so getRoot returns that type and bind must cast the passed view to
   * it.
   */
  @NonNull
  private final RadiusCardView rootView;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final RecyclerView rvMessage;

  private PopMessageBinding(@NonNull RadiusCardView rootView, @NonNull FrameLayout flClose,
      @NonNull RecyclerView rvMessage) {
    this.rootView = rootView;
    this.flClose = flClose;
    this.rvMessage = rvMessage;
  }

  @Override
  @NonNull
  public RadiusCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Qualified with the class name, but it calls the same static bind used by a direct caller.
    return PopMessageBinding.bind(root);
  }

  @NonNull
  public static PopMessageBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.fl_close;
      missingName = "flClose";
      FrameLayout flClose = rootView.findViewById(id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.rv_message;
      missingName = "rvMessage";
      RecyclerView rvMessage = rootView.findViewById(id);
      if (rvMessage == null) {
        break missingId;
      }

      // If the passed view is not a RadiusCardView, this cast throws even though both children
      // were found.
      return new PopMessageBinding((RadiusCardView) rootView, flClose, rvMessage);
    }
    // If fl_close is absent, the search stops at once and the message names flClose, without
    // looking up rvMessage.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
