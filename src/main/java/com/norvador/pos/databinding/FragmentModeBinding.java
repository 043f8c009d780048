/*
 * Gives typed, non-null access to the thirty child views of the fragment_mode layout: one Button,
 * fourteen LinearLayouts, eight TextViews and seven plain Views. Both inflate overloads build the
 * tree and pass it to bind, which must find every child before the private constructor runs; a
 * single missing ID aborts the whole binding. Calls go inflate, then bind, then the constructor,
 * and the finished object keeps only final references, so getRoot and the public fields stay fixed
 * for its life.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class FragmentModeBinding implements ViewBinding {
  /**
   * The root stays private behind getRoot while the children are public finals; the constructor is
   * the only writer, so each field is assigned exactly once.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout ll1;

  /**
   * Fields, constructor parameters and lookups are all arranged in text order of the names, which
   * puts ll10 between ll1 and ll3 rather than after ll9.
   */
  @NonNull
  public final LinearLayout ll10;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll6;

  @NonNull
  public final LinearLayout ll7;

  @NonNull
  public final LinearLayout ll9;

  @NonNull
  public final LinearLayout llCashierMode;

  @NonNull
  public final LinearLayout llConnectKeyboard;

  @NonNull
  public final LinearLayout llOpenCamera;

  @NonNull
  public final LinearLayout llPrintNum;

  @NonNull
  public final LinearLayout llScanServe;

  @NonNull
  public final LinearLayout llShowLine;

  @NonNull
  public final LinearLayout llTerminalGoodsShowCategory;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvCashierMode;

  @NonNull
  public final TextView tvConnectKeyboardText;

  @NonNull
  public final TextView tvOpenCameraText;

  @NonNull
  public final TextView tvPrintNum;

  @NonNull
  public final TextView tvScanServe;

  @NonNull
  public final TextView tvShowLine;

  @NonNull
  public final TextView tvTerminalGoodsShowCategory;

  @NonNull
  public final View view1;

  @NonNull
  public final View view10;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view9;

  /**
   * Private, so only bind can construct; it takes thirty-one arguments whose order must match the
   * call in bind exactly, since many share a type and a swap would compile but bind the wrong
   * views.
   */
  private FragmentModeBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll10, @NonNull LinearLayout ll3,
      @NonNull LinearLayout ll4, @NonNull LinearLayout ll6, @NonNull LinearLayout ll7,
      @NonNull LinearLayout ll9, @NonNull LinearLayout llCashierMode,
      @NonNull LinearLayout llConnectKeyboard, @NonNull LinearLayout llOpenCamera,
      @NonNull LinearLayout llPrintNum, @NonNull LinearLayout llScanServe,
      @NonNull LinearLayout llShowLine, @NonNull LinearLayout llTerminalGoodsShowCategory,
      @NonNull TextView text, @NonNull TextView tvCashierMode,
      @NonNull TextView tvConnectKeyboardText, @NonNull TextView tvOpenCameraText,
      @NonNull TextView tvPrintNum, @NonNull TextView tvScanServe, @NonNull TextView tvShowLine,
      @NonNull TextView tvTerminalGoodsShowCategory, @NonNull View view1, @NonNull View view10,
      @NonNull View view3, @NonNull View view4, @NonNull View view6, @NonNull View view7,
      @NonNull View view9) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ll1 = ll1;
    this.ll10 = ll10;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll6 = ll6;
    this.ll7 = ll7;
    this.ll9 = ll9;
    this.llCashierMode = llCashierMode;
    this.llConnectKeyboard = llConnectKeyboard;
    this.llOpenCamera = llOpenCamera;
    this.llPrintNum = llPrintNum;
    this.llScanServe = llScanServe;
    this.llShowLine = llShowLine;
    this.llTerminalGoodsShowCategory = llTerminalGoodsShowCategory;
    this.text = text;
    this.tvCashierMode = tvCashierMode;
    this.tvConnectKeyboardText = tvConnectKeyboardText;
    this.tvOpenCameraText = tvOpenCameraText;
    this.tvPrintNum = tvPrintNum;
    this.tvScanServe = tvScanServe;
    this.tvShowLine = tvShowLine;
    this.tvTerminalGoodsShowCategory = tvTerminalGoodsShowCategory;
    this.view1 = view1;
    this.view10 = view10;
    this.view3 = view3;
    this.view4 = view4;
    this.view6 = view6;
    this.view7 = view7;
    this.view9 = view9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the outer LinearLayout itself, the same object bind received.
    return rootView;
  }

  @NonNull
  public static FragmentModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached layout: no parent is used and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching and makes it return the layout root; the parent,
    // when given, only supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_mode, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which then needs a non-null parent, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing names the error.
    String missingId;
    // missingId is updated just before every lookup, so breaking out of this block carries the
    // name of the first view not found; the success path returns from inside the block, leaving
    // the throw for failures only. Because checks run in text order, a layout missing both ll_3
    // and view_9 reports ll3, the earlier of the two.
    missing: {
      missingId = "btnOk";
      // findViewById matches rootView itself as well as its descendants and casts to the declared
      // type; an ID on a view of a different class throws ClassCastException rather than breaking
      // out.
      Button btnOk = rootView.findViewById(R.id.btn_ok);
      if (btnOk == null) {
        break missing;
      }

      missingId = "ll1";
      LinearLayout ll1 = rootView.findViewById(R.id.ll_1);
      if (ll1 == null) {
        break missing;
      }

      missingId = "ll10";
      LinearLayout ll10 = rootView.findViewById(R.id.ll_10);
      if (ll10 == null) {
        break missing;
      }

      missingId = "ll3";
      LinearLayout ll3 = rootView.findViewById(R.id.ll_3);
      if (ll3 == null) {
        break missing;
      }

      missingId = "ll4";
      LinearLayout ll4 = rootView.findViewById(R.id.ll_4);
      if (ll4 == null) {
        break missing;
      }

      missingId = "ll6";
      LinearLayout ll6 = rootView.findViewById(R.id.ll_6);
      if (ll6 == null) {
        break missing;
      }

      missingId = "ll7";
      LinearLayout ll7 = rootView.findViewById(R.id.ll_7);
      if (ll7 == null) {
        break missing;
      }

      missingId = "ll9";
      LinearLayout ll9 = rootView.findViewById(R.id.ll_9);
      if (ll9 == null) {
        break missing;
      }

      missingId = "llCashierMode";
      LinearLayout llCashierMode = rootView.findViewById(R.id.ll_cashier_mode);
      if (llCashierMode == null) {
        break missing;
      }

      missingId = "llConnectKeyboard";
      LinearLayout llConnectKeyboard = rootView.findViewById(R.id.ll_connect_keyboard);
      if (llConnectKeyboard == null) {
        break missing;
      }

      missingId = "llOpenCamera";
      LinearLayout llOpenCamera = rootView.findViewById(R.id.ll_open_camera);
      if (llOpenCamera == null) {
        break missing;
      }

      missingId = "llPrintNum";
      LinearLayout llPrintNum = rootView.findViewById(R.id.ll_print_num);
      if (llPrintNum == null) {
        break missing;
      }

      missingId = "llScanServe";
      LinearLayout llScanServe = rootView.findViewById(R.id.ll_scan_serve);
      if (llScanServe == null) {
        break missing;
      }

      missingId = "llShowLine";
      LinearLayout llShowLine = rootView.findViewById(R.id.ll_show_line);
      if (llShowLine == null) {
        break missing;
      }

      missingId = "llTerminalGoodsShowCategory";
      // findViewById returns the first view with the ID in a depth-first search, so if this ID
      // appeared more than once in the layout, whichever match comes first is bound; the same
      // holds for every lookup here.
      LinearLayout llTerminalGoodsShowCategory = rootView.findViewById(R.id.ll_terminal_goods_show_category);
      if (llTerminalGoodsShowCategory == null) {
        break missing;
      }

      missingId = "text";
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missing;
      }

      missingId = "tvCashierMode";
      TextView tvCashierMode = rootView.findViewById(R.id.tv_cashier_mode);
      if (tvCashierMode == null) {
        break missing;
      }

      missingId = "tvConnectKeyboardText";
      TextView tvConnectKeyboardText = rootView.findViewById(R.id.tv_connect_keyboard_text);
      if (tvConnectKeyboardText == null) {
        break missing;
      }

      missingId = "tvOpenCameraText";
      TextView tvOpenCameraText = rootView.findViewById(R.id.tv_open_camera_text);
      if (tvOpenCameraText == null) {
        break missing;
      }

      missingId = "tvPrintNum";
      TextView tvPrintNum = rootView.findViewById(R.id.tv_print_num);
      if (tvPrintNum == null) {
        break missing;
      }

      missingId = "tvScanServe";
      TextView tvScanServe = rootView.findViewById(R.id.tv_scan_serve);
      if (tvScanServe == null) {
        break missing;
      }

      missingId = "tvShowLine";
      TextView tvShowLine = rootView.findViewById(R.id.tv_show_line);
      if (tvShowLine == null) {
        break missing;
      }

      missingId = "tvTerminalGoodsShowCategory";
      TextView tvTerminalGoodsShowCategory = rootView.findViewById(R.id.tv_terminal_goods_show_category);
      if (tvTerminalGoodsShowCategory == null) {
        break missing;
      }

      missingId = "view1";
      // Plain View fields accept any view class, so these seven lookups can fail only by the ID
      // being absent, never by a type mismatch.
      View view1 = rootView.findViewById(R.id.view_1);
      if (view1 == null) {
        break missing;
      }

      missingId = "view10";
      View view10 = rootView.findViewById(R.id.view_10);
      if (view10 == null) {
        break missing;
      }

      missingId = "view3";
      View view3 = rootView.findViewById(R.id.view_3);
      if (view3 == null) {
        break missing;
      }

      missingId = "view4";
      View view4 = rootView.findViewById(R.id.view_4);
      if (view4 == null) {
        break missing;
      }

      missingId = "view6";
      View view6 = rootView.findViewById(R.id.view_6);
      if (view6 == null) {
        break missing;
      }

      missingId = "view7";
      View view7 = rootView.findViewById(R.id.view_7);
      if (view7 == null) {
        break missing;
      }

      missingId = "view9";
      View view9 = rootView.findViewById(R.id.view_9);
      if (view9 == null) {
        break missing;
      }

      // The root is cast to LinearLayout only here, after all children were found, so a root of
      // another type fails with ClassCastException at this last step.
      return new FragmentModeBinding((LinearLayout) rootView, btnOk, ll1, ll10, ll3, ll4, ll6, ll7,
          ll9, llCashierMode, llConnectKeyboard, llOpenCamera, llPrintNum, llScanServe, llShowLine,
          llTerminalGoodsShowCategory, text, tvCashierMode, tvConnectKeyboardText, tvOpenCameraText,
          tvPrintNum, tvScanServe, tvShowLine, tvTerminalGoodsShowCategory, view1, view10, view3,
          view4, view6, view7, view9);
    }
    // The message gives the Java field name, e.g. tvShowLine, not the resource name tv_show_line;
    // the same holds for every missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
