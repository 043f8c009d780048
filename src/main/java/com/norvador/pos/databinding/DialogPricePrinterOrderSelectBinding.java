/*
 * Binds the dialog_price_printer_order_select layout, whose root is a RadiusCardView, to three
 * child views: a RecyclerView and two TextViews. inflate creates the view tree and passes its root
 * to bind, which looks up each child by ID and builds the binding only when all three are found.
 * The final fields keep the same view references for the life of the binding.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.RadiusCardView;

public final class DialogPricePrinterOrderSelectBinding implements ViewBinding {
  @NonNull
  private final RadiusCardView rootView;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  /**
   * Private so that instances come only from bind; every argument has already been checked
   * non-null there.
   */
  private DialogPricePrinterOrderSelectBinding(@NonNull RadiusCardView rootView,
      @NonNull RecyclerView rvOrder, @NonNull TextView tvCancel, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.rvOrder = rvOrder;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RadiusCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPricePrinterOrderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPricePrinterOrderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used here only to supply the root's LayoutParams; attaching happens by
    // hand afterwards and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_price_printer_order_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPricePrinterOrderSelectBinding bind(@NonNull View rootView) {
    // name holds the field name of the view being looked up, reported if it is missing
    int id;
    String name;
    // The first missing view in the order rvOrder, tvCancel, tvSure stops the search and leaves
    // its field name in name.
    missingId: {
      id = R.id.rv_order;
      name = "rvOrder";
      RecyclerView rvOrder = rootView.findViewById(id);
      if (rvOrder == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      name = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      name = "tvSure";
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // Requires the root itself to be a RadiusCardView, otherwise the cast throws
      // ClassCastException.
      return new DialogPricePrinterOrderSelectBinding((RadiusCardView) rootView, rvOrder, tvCancel,
          tvSure);
    }
    // Reached only through a break. If tv_cancel is missing, for example, the message ends in
    // "tvCancel".
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
