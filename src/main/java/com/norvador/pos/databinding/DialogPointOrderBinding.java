/*
 * Holds typed references to the twenty-four views of the dialog_point_order layout, whose root is
 * a LinearLayout. These are two RecyclerViews, a search EditText, a commit Button, several
 * RelativeLayout and LinearLayout containers, a plain View and many TextViews. Callers get an
 * instance either by inflating through an inflate overload or by passing an existing root view to
 * bind, and both paths end in bind. bind finds each child by ID in the order the fields are
 * declared, stops at the first one that is absent and throws a NullPointerException carrying that
 * field's name. An instance exists only when every lookup succeeded, so all public fields are
 * non-null for its whole life.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * Immutable after construction: all fields are final, and only bind calls the private constructor.
 */
public final class DialogPointOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the given view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogPointOrderCenterCardInterDes;

  @NonNull
  public final RelativeLayout dialogPointOrderCenterCardInterLay;

  @NonNull
  public final TextView dialogPointOrderCenterCardInterNum;

  @NonNull
  public final RelativeLayout dialogPointOrderCenterCardUsedLay;

  /**
   * Typed as the support-library RecyclerView, so adapters and layout managers set on it must be
   * the android.support.v7.widget.RecyclerView classes.
   */
  @NonNull
  public final RecyclerView dialogPointOrderCenterRecycleView;

  @NonNull
  public final TextView dialogPointOrderCenterRemainDes;

  @NonNull
  public final RelativeLayout dialogPointOrderCenterRemainLay;

  @NonNull
  public final TextView dialogPointOrderCenterRemainNum;

  @NonNull
  public final TextView dialogPointOrderCenterTitle;

  @NonNull
  public final TextView dialogPointOrderCenterTitle1;

  @NonNull
  public final LinearLayout dialogPointOrderCenterTitleRoot;

  @NonNull
  public final TextView dialogPointOrderCenterUsedDes;

  @NonNull
  public final TextView dialogPointOrderCenterUsedNum;

  /**
   * Declared as Button, so bind requires the view under this ID to be a Button, and a plain
   * TextView there fails the assignment cast.
   */
  @NonNull
  public final Button dialogPointOrderCommit;

  @NonNull
  public final RecyclerView dialogPointOrderRightRecycle;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlAllMoney;

  @NonNull
  public final TextView tvAllMoney;

  @NonNull
  public final TextView tvAllMoneyText;

  @NonNull
  public final TextView tvHandChange;

  @NonNull
  public final TextView tvPointExchangeCoupon;

  /**
   * Plain View, so any widget class under this ID is accepted, and only View methods are reachable
   * without a cast.
   */
  @NonNull
  public final View viewTransparent;

  /**
   * Arguments arrive in the same order as the lookups in bind. Swapping two of the same type, such
   * as two TextViews, would still compile but wire the wrong view to a field, so keep both lists
   * in step when editing.
   */
  private DialogPointOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogPointOrderCenterCardInterDes,
      @NonNull RelativeLayout dialogPointOrderCenterCardInterLay,
      @NonNull TextView dialogPointOrderCenterCardInterNum,
      @NonNull RelativeLayout dialogPointOrderCenterCardUsedLay,
      @NonNull RecyclerView dialogPointOrderCenterRecycleView,
      @NonNull TextView dialogPointOrderCenterRemainDes,
      @NonNull RelativeLayout dialogPointOrderCenterRemainLay,
      @NonNull TextView dialogPointOrderCenterRemainNum,
      @NonNull TextView dialogPointOrderCenterTitle, @NonNull TextView dialogPointOrderCenterTitle1,
      @NonNull LinearLayout dialogPointOrderCenterTitleRoot,
      @NonNull TextView dialogPointOrderCenterUsedDes,
      @NonNull TextView dialogPointOrderCenterUsedNum, @NonNull Button dialogPointOrderCommit,
      @NonNull RecyclerView dialogPointOrderRightRecycle, @NonNull EditText etSearch,
      @NonNull LinearLayout llBottom, @NonNull RelativeLayout rlAllMoney,
      @NonNull TextView tvAllMoney, @NonNull TextView tvAllMoneyText,
      @NonNull TextView tvHandChange, @NonNull TextView tvPointExchangeCoupon,
      @NonNull View viewTransparent) {
    this.rootView = rootView;
    this.dialogPointOrderCenterCardInterDes = dialogPointOrderCenterCardInterDes;
    this.dialogPointOrderCenterCardInterLay = dialogPointOrderCenterCardInterLay;
    this.dialogPointOrderCenterCardInterNum = dialogPointOrderCenterCardInterNum;
    this.dialogPointOrderCenterCardUsedLay = dialogPointOrderCenterCardUsedLay;
    this.dialogPointOrderCenterRecycleView = dialogPointOrderCenterRecycleView;
    this.dialogPointOrderCenterRemainDes = dialogPointOrderCenterRemainDes;
    this.dialogPointOrderCenterRemainLay = dialogPointOrderCenterRemainLay;
    this.dialogPointOrderCenterRemainNum = dialogPointOrderCenterRemainNum;
    this.dialogPointOrderCenterTitle = dialogPointOrderCenterTitle;
    this.dialogPointOrderCenterTitle1 = dialogPointOrderCenterTitle1;
    this.dialogPointOrderCenterTitleRoot = dialogPointOrderCenterTitleRoot;
    this.dialogPointOrderCenterUsedDes = dialogPointOrderCenterUsedDes;
    this.dialogPointOrderCenterUsedNum = dialogPointOrderCenterUsedNum;
    this.dialogPointOrderCommit = dialogPointOrderCommit;
    this.dialogPointOrderRightRecycle = dialogPointOrderRightRecycle;
    this.etSearch = etSearch;
    this.llBottom = llBottom;
    this.rlAllMoney = rlAllMoney;
    this.tvAllMoney = tvAllMoney;
    this.tvAllMoneyText = tvAllMoneyText;
    this.tvHandChange = tvHandChange;
    this.tvPointExchangeCoupon = tvPointExchangeCoupon;
    this.viewTransparent = viewTransparent;
  }

  /**
   * Returns the same LinearLayout that bind received, already narrowed from View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the layout is inflated without a parent, so its
   * root gets no parent-generated layout params.
   */
  @NonNull
  public static DialogPointOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPointOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout's own root. With true it would
    // return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_point_order, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown even though
    // the root has already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere, provided its subtree holds all twenty-four IDs and the view
   * itself is a LinearLayout.
   */
  @NonNull
  public static DialogPointOrderBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the first required view that is missing, used in the error message
    String missingName;
    // Every step sets id and missingName before its lookup, so breaking out of the labeled block
    // carries the name of the view just searched for. Example: if the first thirteen IDs resolve
    // but dialog_point_order_commit does not, the fourteenth check breaks, the message ends with
    // dialogPointOrderCommit, and the remaining ten IDs are not looked up.
    missingId: {
      id = R.id.dialog_point_order_center_card_inter_des;
      missingName = "dialogPointOrderCenterCardInterDes";
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type on assignment. A view of another class under this ID therefore throws
      // ClassCastException instead of yielding null.
      TextView dialogPointOrderCenterCardInterDes = rootView.findViewById(id);
      if (dialogPointOrderCenterCardInterDes == null) {
        break missingId;
      }

      id = R.id.dialog_point_order_center_card_inter_lay;
      missingName = "dialogPointOrderCenterCardInterLay";
      RelativeLayout dialogPointOrderCenterCardInterLay = rootView.findViewById(id);
      if (dialogPointOrderCenterCardInterLay == null) {
        break missingId;
      }

      id = R.id.dialog_point_order_center_card_inter_num;
      missingName = "dialogPointOrderCenterCardInterNum";
      TextView dialogPointOrderCenterCardInterNum = rootView.findViewById(id);
      if (dialogPointOrderCenterCardInterNum == null) {
        break missingId;
      }

      id = R.id.dialog_point_order_center_card_used_lay;
      missingName = "dialogPointOrderCenterCardUsedLay";
      RelativeLayout dialogPointOrderCenterCardUsedLay = rootView.findViewById(id);
      if (dialogPointOrderCenterCardUsedLay == null) {
        break missingId;
      }

      id = R.id.dialog_point_order_center_recycle_view;
      missingName = "dialogPointOrderCenterRecycleView";
      RecyclerView dialogPointOrderCenterRecycleView = rootView.findViewById(id);
      if (dialogPointOrderCenterRecycleView == null) {
        break missingId;
      }

      id = R.id.dialog_point_order_center_remain_des;
      missingName = "dialogPointOrderCenterRemainDes";
      TextView dialogPointOrderCenterRemainDes = rootView.findViewById(id);
      if (dialogPointOrderCenterRemainDes == null) {
        break missingId;
      }

      id = R.id.dialog_point_order_center_remain_lay;
      missingName = "dialogPointOrderCenterRemainLay";
      RelativeLayout dialogPointOrderCenterRemainLay = rootView.findViewById(id);
      if (dialogPointOrderCenterRemainLay == null) {
        break missingId;
      }

      id = R.id.dialog_point_order_center_remain_num;
      missingName = "dialogPointOrderCenterRemainNum";
      TextView dialogPointOrderCenterRemainNum = rootView.findViewById(id);
      if (dialogPointOrderCenterRemainNum == null) {
        break missingId;
      }

      id = R.id.dialog_point_order_center_title;
      missingName = "dialogPointOrderCenterTitle";
      TextView dialogPointOrderCenterTitle = rootView.findViewById(id);
      if (dialogPointOrderCenterTitle == null) {
        break missingId;
      }

      id = R.id.dialog_point_order_center_title1;
      missingName = "dialogPointOrderCenterTitle1";
      TextView dialogPointOrderCenterTitle1 = rootView.findViewById(id);
      if (dialogPointOrderCenterTitle1 == null) {
        break missingId;
      }

      id = R.id.dialog_point_order_center_title_root;
      missingName = "dialogPointOrderCenterTitleRoot";
      LinearLayout dialogPointOrderCenterTitleRoot = rootView.findViewById(id);
      if (dialogPointOrderCenterTitleRoot == null) {
        break missingId;
      }

      id = R.id.dialog_point_order_center_used_des;
      missingName = "dialogPointOrderCenterUsedDes";
      TextView dialogPointOrderCenterUsedDes = rootView.findViewById(id);
      if (dialogPointOrderCenterUsedDes == null) {
        break missingId;
      }

      id = R.id.dialog_point_order_center_used_num;
      missingName = "dialogPointOrderCenterUsedNum";
      TextView dialogPointOrderCenterUsedNum = rootView.findViewById(id);
      if (dialogPointOrderCenterUsedNum == null) {
        break missingId;
      }

      id = R.id.dialog_point_order_commit;
      missingName = "dialogPointOrderCommit";
      Button dialogPointOrderCommit = rootView.findViewById(id);
      if (dialogPointOrderCommit == null) {
        break missingId;
      }

      id = R.id.dialog_point_order_right_recycle;
      missingName = "dialogPointOrderRightRecycle";
      RecyclerView dialogPointOrderRightRecycle = rootView.findViewById(id);
      if (dialogPointOrderRightRecycle == null) {
        break missingId;
      }

      id = R.id.et_search;
      missingName = "etSearch";
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      missingName = "llBottom";
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl_all_money;
      missingName = "rlAllMoney";
      RelativeLayout rlAllMoney = rootView.findViewById(id);
      if (rlAllMoney == null) {
        break missingId;
      }

      id = R.id.tv_all_money;
      missingName = "tvAllMoney";
      TextView tvAllMoney = rootView.findViewById(id);
      if (tvAllMoney == null) {
        break missingId;
      }

      id = R.id.tv_all_money_text;
      missingName = "tvAllMoneyText";
      TextView tvAllMoneyText = rootView.findViewById(id);
      if (tvAllMoneyText == null) {
        break missingId;
      }

      id = R.id.tv_hand_change;
      missingName = "tvHandChange";
      TextView tvHandChange = rootView.findViewById(id);
      if (tvHandChange == null) {
        break missingId;
      }

      id = R.id.tv_point_exchange_coupon;
      missingName = "tvPointExchangeCoupon";
      TextView tvPointExchangeCoupon = rootView.findViewById(id);
      if (tvPointExchangeCoupon == null) {
        break missingId;
      }

      id = R.id.view_transparent;
      missingName = "viewTransparent";
      // Looked up as a plain View, so only the absence of this ID can fail this step.
      View viewTransparent = rootView.findViewById(id);
      if (viewTransparent == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups returned non-null; the LinearLayout cast on the
      // root is the last check that can fail.
      return new DialogPointOrderBinding((LinearLayout) rootView, dialogPointOrderCenterCardInterDes,
          dialogPointOrderCenterCardInterLay, dialogPointOrderCenterCardInterNum,
          dialogPointOrderCenterCardUsedLay, dialogPointOrderCenterRecycleView,
          dialogPointOrderCenterRemainDes, dialogPointOrderCenterRemainLay,
          dialogPointOrderCenterRemainNum, dialogPointOrderCenterTitle, dialogPointOrderCenterTitle1,
          dialogPointOrderCenterTitleRoot, dialogPointOrderCenterUsedDes, dialogPointOrderCenterUsedNum,
          dialogPointOrderCommit, dialogPointOrderRightRecycle, etSearch, llBottom, rlAllMoney,
          tvAllMoney, tvAllMoneyText, tvHandChange, tvPointExchangeCoupon, viewTransparent);
    }
    // Reachable only through a break, which always follows an assignment to missingName, so the
    // message always has a name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
