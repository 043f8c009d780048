/*
 * Wraps the inflated dialog_price_printer layout, whose root is a LinearLayout, and holds direct
 * references to fourteen child views: two EditTexts, an ImageView, two nested LinearLayouts, a
 * RecyclerView and eight TextViews. Callers get an instance from one of the inflate overloads,
 * which inflate the layout and pass its root to bind, or from bind alone on a view that is already
 * inflated. bind looks up every child by ID, and the private constructor runs only once all
 * fourteen are found, so every public field is non-null. All fields are final, so a binding keeps
 * the same view instances for its whole life.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class DialogPricePrinterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout so callers
   * can use that type without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etBarCode;

  @NonNull
  public final EditText etPrintNumOut;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llPricePrinterFormatOut;

  @NonNull
  public final LinearLayout llUnitOut;

  @NonNull
  public final RecyclerView rvPricePrinter;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCategorySelect;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvOrderSelect;

  @NonNull
  public final TextView tvPricePrinterFormatOut;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUnitOut;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found; the argument order must match the call at the end of bind.
   */
  private DialogPricePrinterBinding(@NonNull LinearLayout rootView, @NonNull EditText etBarCode,
      @NonNull EditText etPrintNumOut, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llPricePrinterFormatOut, @NonNull LinearLayout llUnitOut,
      @NonNull RecyclerView rvPricePrinter, @NonNull TextView tvBack,
      @NonNull TextView tvCategorySelect, @NonNull TextView tvDelete,
      @NonNull TextView tvOrderSelect, @NonNull TextView tvPricePrinterFormatOut,
      @NonNull TextView tvPrint, @NonNull TextView tvStatus, @NonNull TextView tvUnitOut) {
    this.rootView = rootView;
    this.etBarCode = etBarCode;
    this.etPrintNumOut = etPrintNumOut;
    this.ivSearch = ivSearch;
    this.llPricePrinterFormatOut = llPricePrinterFormatOut;
    this.llUnitOut = llUnitOut;
    this.rvPricePrinter = rvPricePrinter;
    this.tvBack = tvBack;
    this.tvCategorySelect = tvCategorySelect;
    this.tvDelete = tvDelete;
    this.tvOrderSelect = tvOrderSelect;
    this.tvPricePrinterFormatOut = tvPricePrinterFormatOut;
    this.tvPrint = tvPrint;
    this.tvStatus = tvStatus;
    this.tvUnitOut = tvUnitOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPricePrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPricePrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested: a non-null parent still
    // supplies the LayoutParams for the root, and the attach happens separately below.
    View root = inflater.inflate(R.layout.dialog_price_printer, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then needs a non-null parent; with null
      // this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPricePrinterBinding bind(@NonNull View rootView) {
    // name holds the field name of the view being looked up, reported if it is missing
    int id;
    String name;
    // Each step sets id and name before it searches, so a break leaves them describing the first
    // missing view in this order, and the views after it are not checked.
    missingId: {
      id = R.id.et_bar_code;
      name = "etBarCode";
      // findViewById searches rootView itself and all of its descendants, so a matching ID
      // anywhere under the root satisfies the lookup.
      EditText etBarCode = rootView.findViewById(id);
      if (etBarCode == null) {
        break missingId;
      }

      id = R.id.et_print_num_out;
      name = "etPrintNumOut";
      EditText etPrintNumOut = rootView.findViewById(id);
      if (etPrintNumOut == null) {
        break missingId;
      }

      id = R.id.iv_search;
      name = "ivSearch";
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_price_printer_format_out;
      name = "llPricePrinterFormatOut";
      LinearLayout llPricePrinterFormatOut = rootView.findViewById(id);
      if (llPricePrinterFormatOut == null) {
        break missingId;
      }

      id = R.id.ll_unit_out;
      name = "llUnitOut";
      LinearLayout llUnitOut = rootView.findViewById(id);
      if (llUnitOut == null) {
        break missingId;
      }

      id = R.id.rv_price_printer;
      name = "rvPricePrinter";
      RecyclerView rvPricePrinter = rootView.findViewById(id);
      if (rvPricePrinter == null) {
        break missingId;
      }

      id = R.id.tv_back;
      name = "tvBack";
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_category_select;
      name = "tvCategorySelect";
      TextView tvCategorySelect = rootView.findViewById(id);
      if (tvCategorySelect == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      name = "tvDelete";
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_order_select;
      name = "tvOrderSelect";
      TextView tvOrderSelect = rootView.findViewById(id);
      if (tvOrderSelect == null) {
        break missingId;
      }

      id = R.id.tv_price_printer_format_out;
      name = "tvPricePrinterFormatOut";
      TextView tvPricePrinterFormatOut = rootView.findViewById(id);
      if (tvPricePrinterFormatOut == null) {
        break missingId;
      }

      id = R.id.tv_print;
      name = "tvPrint";
      TextView tvPrint = rootView.findViewById(id);
      if (tvPrint == null) {
        break missingId;
      }

      id = R.id.tv_status;
      name = "tvStatus";
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_unit_out;
      name = "tvUnitOut";
      TextView tvUnitOut = rootView.findViewById(id);
      if (tvUnitOut == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout; any other view type throws
      // ClassCastException here, even when all fourteen children were found.
      return new DialogPricePrinterBinding((LinearLayout) rootView, etBarCode, etPrintNumOut,
          ivSearch, llPricePrinterFormatOut, llUnitOut, rvPricePrinter, tvBack, tvCategorySelect,
          tvDelete, tvOrderSelect, tvPricePrinterFormatOut, tvPrint, tvStatus, tvUnitOut);
    }
    // Reached only through a break. The message carries the field name rather than the numeric id,
    // for example "etPrintNumOut" when et_print_num_out is absent but et_bar_code is present.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
