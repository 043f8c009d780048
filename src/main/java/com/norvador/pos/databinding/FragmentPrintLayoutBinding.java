/*
 * Gives typed access to the views of R.layout.fragment_print_layout, so callers can reach them
 * without looking them up each time. A caller either calls inflate, which inflates the layout and
 * hands the new tree to bind, or calls bind on a tree it already holds. bind looks up ten child
 * views by ID in a fixed order and throws at the first one it cannot find. If all are found, it
 * passes them and the RelativeLayout root to the private constructor. Every field is final, so an
 * instance always refers to the tree it was bound from.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class FragmentPrintLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, so the public fields hold only child views.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fragmentPrintCenterIv;

  @NonNull
  public final RecyclerView fragmentPrintCenterRc;

  @NonNull
  public final RecyclerView fragmentPrintLeftRc;

  @NonNull
  public final LinearLayout fragmentPrintModeLay;

  @NonNull
  public final Button fragmentPrintModeUseBt;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final RecyclerView rvOnline;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvTemplate;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private FragmentPrintLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fragmentPrintCenterIv, @NonNull RecyclerView fragmentPrintCenterRc,
      @NonNull RecyclerView fragmentPrintLeftRc, @NonNull LinearLayout fragmentPrintModeLay,
      @NonNull Button fragmentPrintModeUseBt, @NonNull LinearLayout llSelect,
      @NonNull RecyclerView rvOnline, @NonNull TextView tvLocal, @NonNull TextView tvOnline,
      @NonNull TextView tvTemplate) {
    this.rootView = rootView;
    this.fragmentPrintCenterIv = fragmentPrintCenterIv;
    this.fragmentPrintCenterRc = fragmentPrintCenterRc;
    this.fragmentPrintLeftRc = fragmentPrintLeftRc;
    this.fragmentPrintModeLay = fragmentPrintModeLay;
    this.fragmentPrintModeUseBt = fragmentPrintModeUseBt;
    this.llSelect = llSelect;
    this.rvOnline = rvOnline;
    this.tvLocal = tvLocal;
    this.tvOnline = tvOnline;
    this.tvTemplate = tvTemplate;
  }

  /**
   * Declares RelativeLayout instead of View as the return type, so callers can use the root as
   * that layout without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters that suit that container, and false
    // stops it from attaching the view. Attaching happens below, only when asked. With
    // attachToParent true the parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_print_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrintLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view can be reported by name.
    String missingId;
    // Each found view falls through to the return inside the block, so the throw after the block
    // runs only after a break.
    missingId: {
      missingId = "fragmentPrintCenterIv";
      // If a view with this ID has a different class, the cast throws ClassCastException before
      // the null check is reached.
      ImageView fragmentPrintCenterIv = (ImageView) rootView.findViewById(R.id.fragment_print_center_iv);
      if (fragmentPrintCenterIv == null) {
        break missingId;
      }

      missingId = "fragmentPrintCenterRc";
      RecyclerView fragmentPrintCenterRc = (RecyclerView) rootView.findViewById(R.id.fragment_print_center_rc);
      if (fragmentPrintCenterRc == null) {
        break missingId;
      }

      missingId = "fragmentPrintLeftRc";
      RecyclerView fragmentPrintLeftRc = (RecyclerView) rootView.findViewById(R.id.fragment_print_left_rc);
      if (fragmentPrintLeftRc == null) {
        break missingId;
      }

      missingId = "fragmentPrintModeLay";
      LinearLayout fragmentPrintModeLay = (LinearLayout) rootView.findViewById(R.id.fragment_print_mode_lay);
      if (fragmentPrintModeLay == null) {
        break missingId;
      }

      missingId = "fragmentPrintModeUseBt";
      Button fragmentPrintModeUseBt = (Button) rootView.findViewById(R.id.fragment_print_mode_use_bt);
      if (fragmentPrintModeUseBt == null) {
        break missingId;
      }

      missingId = "llSelect";
      LinearLayout llSelect = (LinearLayout) rootView.findViewById(R.id.ll_select);
      if (llSelect == null) {
        break missingId;
      }

      missingId = "rvOnline";
      RecyclerView rvOnline = (RecyclerView) rootView.findViewById(R.id.rv_online);
      if (rvOnline == null) {
        break missingId;
      }

      missingId = "tvLocal";
      TextView tvLocal = (TextView) rootView.findViewById(R.id.tv_local);
      if (tvLocal == null) {
        break missingId;
      }

      missingId = "tvOnline";
      TextView tvOnline = (TextView) rootView.findViewById(R.id.tv_online);
      if (tvOnline == null) {
        break missingId;
      }

      missingId = "tvTemplate";
      TextView tvTemplate = (TextView) rootView.findViewById(R.id.tv_template);
      if (tvTemplate == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so binding a tree whose root is some other type throws
      // ClassCastException.
      return new FragmentPrintLayoutBinding((RelativeLayout) rootView, fragmentPrintCenterIv,
          fragmentPrintCenterRc, fragmentPrintLeftRc, fragmentPrintModeLay, fragmentPrintModeUseBt,
          llSelect, rvOnline, tvLocal, tvOnline, tvTemplate);
    }
    // For example, a tree without R.id.tv_local arrives here with missingId set to "tvLocal", so
    // the message is "Missing required view with ID: tvLocal". The message gives the field name,
    // not the resource name. Views after the missing one are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
