/*
 * Holds typed references to the views of the dialog_point_exchange_item layout, whose root is a
 * SwipeItemLayout, so callers can reach its text fields, icons and containers without looking them
 * up again. Callers either inflate the layout through one of the inflate overloads, which both end
 * in bind, or pass an already inflated view straight to bind. bind looks up thirteen child views
 * by ID in a fixed order and builds the binding only when all of them are present. Otherwise it
 * throws a NullPointerException naming the first missing field. Every field is final and set once
 * in the private constructor, so a binding always reflects one inflated view tree.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.SwipeItemLayout;

/**
 * Instances are created only by bind, because the constructor is private, and each one refers to
 * views inside the single tree rooted at rootView.
 */
public final class DialogPointExchangeItemBinding implements ViewBinding {
  /**
   * bind casts the given view to SwipeItemLayout to fill this field, so a root of any other class
   * fails with ClassCastException before construction.
   */
  @NonNull
  private final SwipeItemLayout rootView;

  @NonNull
  public final LinearLayout llPointExchangeRoot;

  @NonNull
  public final ImageView pointExchangeAddIcon;

  @NonNull
  public final TextView pointExchangeEdit;

  @NonNull
  public final ImageView pointExchangeRiduceIcon;

  @NonNull
  public final RelativeLayout rlCancelPointExchange;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvPaymentPrice;

  @NonNull
  public final TextView tvPointExchangeName;

  @NonNull
  public final TextView tvPointExchangeOrder;

  @NonNull
  public final TextView tvPointExchangeSimplePrice;

  /**
   * Typed as a plain View, so bind accepts any widget class under this ID, and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View tvTotalLine;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final View viewSelect;

  /**
   * Only stores references; bind is the sole caller, has already checked every argument for null,
   * and passes them in field order.
   */
  private DialogPointExchangeItemBinding(@NonNull SwipeItemLayout rootView,
      @NonNull LinearLayout llPointExchangeRoot, @NonNull ImageView pointExchangeAddIcon,
      @NonNull TextView pointExchangeEdit, @NonNull ImageView pointExchangeRiduceIcon,
      @NonNull RelativeLayout rlCancelPointExchange, @NonNull TextView tvAccount,
      @NonNull TextView tvPaymentPrice, @NonNull TextView tvPointExchangeName,
      @NonNull TextView tvPointExchangeOrder, @NonNull TextView tvPointExchangeSimplePrice,
      @NonNull View tvTotalLine, @NonNull TextView tvTotalPrice, @NonNull View viewSelect) {
    this.rootView = rootView;
    this.llPointExchangeRoot = llPointExchangeRoot;
    this.pointExchangeAddIcon = pointExchangeAddIcon;
    this.pointExchangeEdit = pointExchangeEdit;
    this.pointExchangeRiduceIcon = pointExchangeRiduceIcon;
    this.rlCancelPointExchange = rlCancelPointExchange;
    this.tvAccount = tvAccount;
    this.tvPaymentPrice = tvPaymentPrice;
    this.tvPointExchangeName = tvPointExchangeName;
    this.tvPointExchangeOrder = tvPointExchangeOrder;
    this.tvPointExchangeSimplePrice = tvPointExchangeSimplePrice;
    this.tvTotalLine = tvTotalLine;
    this.tvTotalPrice = tvTotalPrice;
    this.viewSelect = viewSelect;
  }

  /**
   * Returns the root narrowed to SwipeItemLayout, so callers can use its own methods without
   * casting.
   */
  @Override
  @NonNull
  public SwipeItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPointExchangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPointExchangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout's own root, and a
    // parent, when given, only supplies layout params here. With true the inflater would return
    // the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_point_exchange_item, parent, false);
    // attachToParent true requires a non-null parent; a null parent reaches addView and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPointExchangeItemBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the first required view that is missing, used in the error message
    String missingName;
    // Each step sets id and missingName before its lookup, so a break leaves missingName on the
    // view just searched for. Example: if ll_point_exchange_root is found but
    // point_exchange_add_icon is not, the second check breaks, the message ends with
    // pointExchangeAddIcon, and the other eleven IDs are never looked up.
    missingId: {
      id = R.id.ll_point_exchange_root;
      missingName = "llPointExchangeRoot";
      // findViewById searches rootView and its descendants, and the assignment casts the result to
      // LinearLayout, so a different widget class under this ID throws ClassCastException rather
      // than giving null.
      LinearLayout llPointExchangeRoot = rootView.findViewById(id);
      if (llPointExchangeRoot == null) {
        break missingId;
      }

      id = R.id.point_exchange_add_icon;
      missingName = "pointExchangeAddIcon";
      ImageView pointExchangeAddIcon = rootView.findViewById(id);
      if (pointExchangeAddIcon == null) {
        break missingId;
      }

      id = R.id.point_exchange_edit;
      missingName = "pointExchangeEdit";
      TextView pointExchangeEdit = rootView.findViewById(id);
      if (pointExchangeEdit == null) {
        break missingId;
      }

      id = R.id.point_exchange_riduce_icon;
      missingName = "pointExchangeRiduceIcon";
      ImageView pointExchangeRiduceIcon = rootView.findViewById(id);
      if (pointExchangeRiduceIcon == null) {
        break missingId;
      }

      id = R.id.rl_cancel_point_exchange;
      missingName = "rlCancelPointExchange";
      RelativeLayout rlCancelPointExchange = rootView.findViewById(id);
      if (rlCancelPointExchange == null) {
        break missingId;
      }

      id = R.id.tv_account;
      missingName = "tvAccount";
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_payment_price;
      missingName = "tvPaymentPrice";
      TextView tvPaymentPrice = rootView.findViewById(id);
      if (tvPaymentPrice == null) {
        break missingId;
      }

      id = R.id.tv_point_exchange_name;
      missingName = "tvPointExchangeName";
      TextView tvPointExchangeName = rootView.findViewById(id);
      if (tvPointExchangeName == null) {
        break missingId;
      }

      id = R.id.tv_point_exchange_order;
      missingName = "tvPointExchangeOrder";
      TextView tvPointExchangeOrder = rootView.findViewById(id);
      if (tvPointExchangeOrder == null) {
        break missingId;
      }

      id = R.id.tv_point_exchange_simple_price;
      missingName = "tvPointExchangeSimplePrice";
      TextView tvPointExchangeSimplePrice = rootView.findViewById(id);
      if (tvPointExchangeSimplePrice == null) {
        break missingId;
      }

      id = R.id.tv_total_line;
      missingName = "tvTotalLine";
      View tvTotalLine = rootView.findViewById(id);
      if (tvTotalLine == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      missingName = "tvTotalPrice";
      TextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.view_select;
      missingName = "viewSelect";
      View viewSelect = rootView.findViewById(id);
      if (viewSelect == null) {
        break missingId;
      }

      return new DialogPointExchangeItemBinding((SwipeItemLayout) rootView, llPointExchangeRoot,
          pointExchangeAddIcon, pointExchangeEdit, pointExchangeRiduceIcon, rlCancelPointExchange,
          tvAccount, tvPaymentPrice, tvPointExchangeName, tvPointExchangeOrder,
          tvPointExchangeSimplePrice, tvTotalLine, tvTotalPrice, viewSelect);
    }
    // Reached only through a break, so missingName always holds a name when the message is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
