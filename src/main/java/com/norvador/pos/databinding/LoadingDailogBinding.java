/*
 * Binds the loading_dailog layout, a FrameLayout root with one required ImageView,
 * loading_dialog_iv, exposed as loadingDialogIv. The inflate overloads inflate without attaching
 * and then delegate to bind, which can also wrap a view inflated elsewhere.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norvador.pos.R;

public final class LoadingDailogBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final ImageView loadingDialogIv;

  private LoadingDailogBinding(FrameLayout rootView, ImageView loadingDialogIv) {
    this.rootView = rootView;
    this.loadingDialogIv = loadingDialogIv;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LoadingDailogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoadingDailogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_dailog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only one ID is checked: if loading_dialog_iv is absent the throw reads "Missing required view
   * with ID: loadingDialogIv"; if it is present but not an ImageView, the cast throws
   * ClassCastException instead.
   */
  public static LoadingDailogBinding bind(View rootView) {
    String missingId;
    missingId: {
      missingId = "loadingDialogIv";
      ImageView loadingDialogIv = (ImageView) rootView.findViewById(R.id.loading_dialog_iv);
      if (loadingDialogIv == null) {
        break missingId;
      }

      return new LoadingDailogBinding((FrameLayout) rootView, loadingDialogIv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
