/*
 * Binds the item_receipt_order layout: a LinearLayout root holding llRoot, seven TextViews and one
 * EditText, tvMemo. inflate builds the view tree without attaching it, optionally adds it to
 * parent, and hands the root to bind. bind looks up the nine ids in order and throws naming the
 * first missing field; otherwise it builds an instance through the private constructor. The fields
 * are final, so a binding always refers to the tree it was created from.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class ItemReceiptOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findViewById also matches the root itself, so llRoot may be the same object as rootView if the
   * root carries ll_root.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvBranch;

  @NonNull
  public final TextView tvFid;

  /**
   * Despite its tv prefix, tvMemo is typed EditText, so it accepts user input that callers read
   * through getText.
   */
  @NonNull
  public final EditText tvMemo;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvReceipt;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so bind, which has already rejected any null lookup, is the only way to create an
   * instance.
   */
  private ItemReceiptOrderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull TextView tvBranch, @NonNull TextView tvFid, @NonNull EditText tvMemo,
      @NonNull TextView tvMoney, @NonNull TextView tvNum, @NonNull TextView tvReceipt,
      @NonNull TextView tvState, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvBranch = tvBranch;
    this.tvFid = tvFid;
    this.tvMemo = tvMemo;
    this.tvMoney = tvMoney;
    this.tvNum = tvNum;
    this.tvReceipt = tvReceipt;
    this.tvState = tvState;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiptOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiptOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than parent, which bind needs to cast
    // to LinearLayout.
    View root = inflater.inflate(R.layout.item_receipt_order, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiptOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      // Lookups run in field order, llRoot first and tvTime last, and stop at the first failure.
      // If tv_fid and tv_time are both absent, only tvFid is reported.
      missingId = "llRoot";
      LinearLayout llRoot = rootView.findViewById(R.id.ll_root);
      if (llRoot == null) {
        break missingId;
      }

      missingId = "tvBranch";
      TextView tvBranch = rootView.findViewById(R.id.tv_branch);
      if (tvBranch == null) {
        break missingId;
      }

      missingId = "tvFid";
      TextView tvFid = rootView.findViewById(R.id.tv_fid);
      if (tvFid == null) {
        break missingId;
      }

      missingId = "tvMemo";
      // A view with id tv_memo that is not an EditText raises ClassCastException at this
      // assignment instead of reaching the null check.
      EditText tvMemo = rootView.findViewById(R.id.tv_memo);
      if (tvMemo == null) {
        break missingId;
      }

      missingId = "tvMoney";
      TextView tvMoney = rootView.findViewById(R.id.tv_money);
      if (tvMoney == null) {
        break missingId;
      }

      missingId = "tvNum";
      TextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      missingId = "tvReceipt";
      TextView tvReceipt = rootView.findViewById(R.id.tv_receipt);
      if (tvReceipt == null) {
        break missingId;
      }

      missingId = "tvState";
      TextView tvState = rootView.findViewById(R.id.tv_state);
      if (tvState == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the inflated layout root is not a
      // LinearLayout.
      return new ItemReceiptOrderBinding((LinearLayout) rootView, llRoot, tvBranch, tvFid, tvMemo,
          tvMoney, tvNum, tvReceipt, tvState, tvTime);
    }
    // The message uses the field name, not the resource id: a missing tv_memo yields "Missing
    // required view with ID: tvMemo".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
