/*
 * Binds the item_leave_mesage layout, rooted at a RelativeLayout, to typed fields for five
 * TextViews, an inner RelativeLayout and a plain View. Both inflate overloads end in bind, which
 * looks up each child by id in declaration order. The binding is built only after all seven are
 * found; otherwise bind throws a NullPointerException with the field name of the first missing
 * child. The fields are final, so a binding stays tied to the view tree it was made from.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class ItemLeaveMesageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemLeaveMessageAddressTv;

  @NonNull
  public final TextView itemLeaveMessageCollectTv;

  @NonNull
  public final TextView itemLeaveMessageContentTv;

  @NonNull
  public final TextView itemLeaveMessageDateTv;

  /**
   * findViewById checks the view it is called on first, so if the root itself has
   * item_leave_message_lay, this field is the same object as getRoot().
   */
  @NonNull
  public final RelativeLayout itemLeaveMessageLay;

  @NonNull
  public final TextView itemLeaveMessageNameTv;

  /**
   * Held as a plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View itemLeaveMessageSelectedFlag;

  private ItemLeaveMesageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemLeaveMessageAddressTv, @NonNull TextView itemLeaveMessageCollectTv,
      @NonNull TextView itemLeaveMessageContentTv, @NonNull TextView itemLeaveMessageDateTv,
      @NonNull RelativeLayout itemLeaveMessageLay, @NonNull TextView itemLeaveMessageNameTv,
      @NonNull View itemLeaveMessageSelectedFlag) {
    this.rootView = rootView;
    this.itemLeaveMessageAddressTv = itemLeaveMessageAddressTv;
    this.itemLeaveMessageCollectTv = itemLeaveMessageCollectTv;
    this.itemLeaveMessageContentTv = itemLeaveMessageContentTv;
    this.itemLeaveMessageDateTv = itemLeaveMessageDateTv;
    this.itemLeaveMessageLay = itemLeaveMessageLay;
    this.itemLeaveMessageNameTv = itemLeaveMessageNameTv;
    this.itemLeaveMessageSelectedFlag = itemLeaveMessageSelectedFlag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaveMesageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaveMesageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached with addView rather than by the inflater, so that inflate yields the
    // RelativeLayout root that bind needs. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_leave_mesage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaveMesageBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing
    String missingId;
    missingId: {
      missingId = "itemLeaveMessageAddressTv";
      // Each cast to TextView throws ClassCastException if the id belongs to another view class,
      // while a null result breaks out to the throw below.
      TextView itemLeaveMessageAddressTv = (TextView) rootView.findViewById(R.id.item_leave_message_address_tv);
      if (itemLeaveMessageAddressTv == null) {
        break missingId;
      }

      missingId = "itemLeaveMessageCollectTv";
      TextView itemLeaveMessageCollectTv = (TextView) rootView.findViewById(R.id.item_leave_message_collect_tv);
      if (itemLeaveMessageCollectTv == null) {
        break missingId;
      }

      missingId = "itemLeaveMessageContentTv";
      TextView itemLeaveMessageContentTv = (TextView) rootView.findViewById(R.id.item_leave_message_content_tv);
      if (itemLeaveMessageContentTv == null) {
        break missingId;
      }

      missingId = "itemLeaveMessageDateTv";
      TextView itemLeaveMessageDateTv = (TextView) rootView.findViewById(R.id.item_leave_message_date_tv);
      if (itemLeaveMessageDateTv == null) {
        break missingId;
      }

      // Example: with the four TextViews above present but item_leave_message_lay absent,
      // missingId is itemLeaveMessageLay when the break fires, and the name and flag lookups never
      // run.
      missingId = "itemLeaveMessageLay";
      RelativeLayout itemLeaveMessageLay = (RelativeLayout) rootView.findViewById(R.id.item_leave_message_lay);
      if (itemLeaveMessageLay == null) {
        break missingId;
      }

      missingId = "itemLeaveMessageNameTv";
      TextView itemLeaveMessageNameTv = (TextView) rootView.findViewById(R.id.item_leave_message_name_tv);
      if (itemLeaveMessageNameTv == null) {
        break missingId;
      }

      missingId = "itemLeaveMessageSelectedFlag";
      View itemLeaveMessageSelectedFlag = rootView.findViewById(R.id.item_leave_message_selected_flag);
      if (itemLeaveMessageSelectedFlag == null) {
        break missingId;
      }

      // Constructed only when all seven lookups succeeded; the root cast to RelativeLayout comes
      // last.
      return new ItemLeaveMesageBinding((RelativeLayout) rootView, itemLeaveMessageAddressTv,
          itemLeaveMessageCollectTv, itemLeaveMessageContentTv, itemLeaveMessageDateTv,
          itemLeaveMessageLay, itemLeaveMessageNameTv, itemLeaveMessageSelectedFlag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
