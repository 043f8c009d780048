/*
 * Wraps the inflated dialog_price_printer_order_detail_select layout, whose root is a
 * LinearLayout, and holds seventeen child views: three nested LinearLayouts, a RecyclerView and
 * thirteen TextViews, six of them the tvTitle series. An instance comes from inflate, which
 * inflates the layout and passes its root to bind, or from bind alone on an existing view. bind
 * resolves each child by ID in a fixed order and builds the binding only when every lookup
 * succeeds, so all public fields are non-null. Nothing is cached between calls, and each inflate
 * or bind returns a new binding over the views it was given.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class DialogPricePrinterOrderDetailSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDateEnd;

  @NonNull
  public final LinearLayout llDateStart;

  @NonNull
  public final LinearLayout llPrintType;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDateEnd;

  @NonNull
  public final TextView tvDateStart;

  @NonNull
  public final TextView tvPrintType;

  @NonNull
  public final TextView tvQuery;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvTitle5;

  /**
   * Private so that only bind can build an instance, after confirming that all seventeen views
   * exist; the parameter order must match the constructor call in bind.
   */
  private DialogPricePrinterOrderDetailSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDateEnd, @NonNull LinearLayout llDateStart,
      @NonNull LinearLayout llPrintType, @NonNull RecyclerView rvContent,
      @NonNull TextView tvCancel, @NonNull TextView tvDateEnd, @NonNull TextView tvDateStart,
      @NonNull TextView tvPrintType, @NonNull TextView tvQuery, @NonNull TextView tvStatus,
      @NonNull TextView tvSure, @NonNull TextView tvTitle, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitle3, @NonNull TextView tvTitle4,
      @NonNull TextView tvTitle5) {
    this.rootView = rootView;
    this.llDateEnd = llDateEnd;
    this.llDateStart = llDateStart;
    this.llPrintType = llPrintType;
    this.rvContent = rvContent;
    this.tvCancel = tvCancel;
    this.tvDateEnd = tvDateEnd;
    this.tvDateStart = tvDateStart;
    this.tvPrintType = tvPrintType;
    this.tvQuery = tvQuery;
    this.tvStatus = tvStatus;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPricePrinterOrderDetailSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPricePrinterOrderDetailSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; a non-null parent is used only to generate
    // LayoutParams for the root, and the attach is done by hand just below.
    View root = inflater.inflate(R.layout.dialog_price_printer_order_detail_select, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPricePrinterOrderDetailSelectBinding bind(@NonNull View rootView) {
    // name holds the field name of the view being looked up, reported if it is missing
    int id;
    String name;
    // id and name are updated before each lookup, so whichever view is missing first in this order
    // is the one reported; the rest are not looked up.
    missingId: {
      id = R.id.ll_date_end;
      name = "llDateEnd";
      // The search covers rootView and all of its descendants, so the ID may sit at any depth
      // under the root.
      LinearLayout llDateEnd = rootView.findViewById(id);
      if (llDateEnd == null) {
        break missingId;
      }

      id = R.id.ll_date_start;
      name = "llDateStart";
      LinearLayout llDateStart = rootView.findViewById(id);
      if (llDateStart == null) {
        break missingId;
      }

      id = R.id.ll_print_type;
      name = "llPrintType";
      LinearLayout llPrintType = rootView.findViewById(id);
      if (llPrintType == null) {
        break missingId;
      }

      id = R.id.rv_content;
      name = "rvContent";
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      name = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_date_end;
      name = "tvDateEnd";
      TextView tvDateEnd = rootView.findViewById(id);
      if (tvDateEnd == null) {
        break missingId;
      }

      id = R.id.tv_date_start;
      name = "tvDateStart";
      TextView tvDateStart = rootView.findViewById(id);
      if (tvDateStart == null) {
        break missingId;
      }

      id = R.id.tv_print_type;
      name = "tvPrintType";
      TextView tvPrintType = rootView.findViewById(id);
      if (tvPrintType == null) {
        break missingId;
      }

      id = R.id.tv_query;
      name = "tvQuery";
      TextView tvQuery = rootView.findViewById(id);
      if (tvQuery == null) {
        break missingId;
      }

      // This lookup is scoped to this root, so a tv_status view in another inflated layout never
      // satisfies it.
      id = R.id.tv_status;
      name = "tvStatus";
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      name = "tvSure";
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      name = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // tvTitle1 to tvTitle5 are separate IDs with separate checks, so a layout that has tv_title
      // but lacks tv_title3 still fails, reporting "tvTitle3".
      id = R.id.tv_title1;
      name = "tvTitle1";
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      name = "tvTitle2";
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      name = "tvTitle3";
      TextView tvTitle3 = rootView.findViewById(id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title4;
      name = "tvTitle4";
      TextView tvTitle4 = rootView.findViewById(id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_title5;
      name = "tvTitle5";
      TextView tvTitle5 = rootView.findViewById(id);
      if (tvTitle5 == null) {
        break missingId;
      }

      // Needs the given root to be a LinearLayout; any other type throws ClassCastException at
      // this cast after all the lookups have passed.
      return new DialogPricePrinterOrderDetailSelectBinding((LinearLayout) rootView, llDateEnd,
          llDateStart, llPrintType, rvContent, tvCancel, tvDateEnd, tvDateStart, tvPrintType,
          tvQuery, tvStatus, tvSure, tvTitle, tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTitle5);
    }
    // Only a break reaches this line, and the text names the field, such as "tvQuery", rather than
    // the resource id number.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
