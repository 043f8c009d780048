/*
 * Holds typed references to the back button, preview surface and viewfinder of the capture layout,
 * so callers need no repeated lookups. Callers either inflate the layout into an existing parent,
 * which then becomes the binding root, or pass an already built view to bind. bind resolves all
 * three views by ID and fails fast if any is absent.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageButton;

import com.norvador.pos.R;
import com.norvador.pos.zxing.view.ViewfinderView;

public final class CaptureBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton captureImageviewBack;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final ViewfinderView viewfinderView;

  private CaptureBinding(@NonNull View rootView, @NonNull ImageButton captureImageviewBack,
      @NonNull SurfaceView previewView, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.captureImageviewBack = captureImageviewBack;
    this.previewView = previewView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so the lookups below run
    // against parent itself rather than against a separate root.
    inflater.inflate(R.layout.capture, parent);
    return bind(parent);
  }

  @NonNull
  public static CaptureBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so a missing one can be reported.
    String missingId;
    // A break leaves this labelled block and skips the constructor; for example, if preview_view
    // is absent, missingId still holds "previewView" and the thrown message ends with that name.
    missingId: {
      missingId = "captureImageviewBack";
      ImageButton captureImageviewBack = rootView.findViewById(R.id.capture_imageview_back);
      if (captureImageviewBack == null) {
        break missingId;
      }

      missingId = "previewView";
      SurfaceView previewView = rootView.findViewById(R.id.preview_view);
      if (previewView == null) {
        break missingId;
      }

      missingId = "viewfinderView";
      ViewfinderView viewfinderView = rootView.findViewById(R.id.viewfinder_view);
      if (viewfinderView == null) {
        break missingId;
      }

      return new CaptureBinding(rootView, captureImageviewBack, previewView,
          viewfinderView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
