/*
 * Binds the system_succession_check_fragment layout: a LinearLayout root holding title texts, a
 * divider view, a nested layout, three buttons, several text fields and two RecyclerViews. inflate
 * turns the layout resource into a view tree and feeds its root to bind. bind resolves all
 * thirteen children by id and builds the immutable binding only when every one is found. Callers
 * keep one binding per inflated tree and reach the widgets through its public final fields and
 * getRoot.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class SystemSuccessionCheckFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. getRoot's LinearLayout return type narrows the View
   * declared by ViewBinding, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView centerTitleTv;

  @NonNull
  public final View rightLine;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final LinearLayout successionCenterLay;

  @NonNull
  public final Button successionCheckFragmentBack;

  @NonNull
  public final TextView successionCheckFragmentBackName;

  @NonNull
  public final Button successionCheckFragmentCommit;

  @NonNull
  public final TextView successionCheckFragmentDate;

  @NonNull
  public final Button successionCheckFragmentDisagree;

  @NonNull
  public final TextView successionCheckFragmentOrderNo;

  @NonNull
  public final TextView successionCheckFragmentTime;

  /**
   * The binding only holds references to the two RecyclerViews and sets no adapter on either, so
   * the caller must attach one before any rows appear.
   */
  @NonNull
  public final RecyclerView systemSuccessionFragmentCheckRecycle;

  @NonNull
  public final RecyclerView systemSuccessionRightCheckRecycle;

  /**
   * Private, so instances exist only after bind has checked all thirteen children. The arguments
   * follow the field order, which is alphabetical by name, and the constructor only stores the
   * references.
   */
  private SystemSuccessionCheckFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView centerTitleTv, @NonNull View rightLine, @NonNull TextView rightTitle,
      @NonNull LinearLayout successionCenterLay, @NonNull Button successionCheckFragmentBack,
      @NonNull TextView successionCheckFragmentBackName,
      @NonNull Button successionCheckFragmentCommit, @NonNull TextView successionCheckFragmentDate,
      @NonNull Button successionCheckFragmentDisagree,
      @NonNull TextView successionCheckFragmentOrderNo,
      @NonNull TextView successionCheckFragmentTime,
      @NonNull RecyclerView systemSuccessionFragmentCheckRecycle,
      @NonNull RecyclerView systemSuccessionRightCheckRecycle) {
    this.rootView = rootView;
    this.centerTitleTv = centerTitleTv;
    this.rightLine = rightLine;
    this.rightTitle = rightTitle;
    this.successionCenterLay = successionCenterLay;
    this.successionCheckFragmentBack = successionCheckFragmentBack;
    this.successionCheckFragmentBackName = successionCheckFragmentBackName;
    this.successionCheckFragmentCommit = successionCheckFragmentCommit;
    this.successionCheckFragmentDate = successionCheckFragmentDate;
    this.successionCheckFragmentDisagree = successionCheckFragmentDisagree;
    this.successionCheckFragmentOrderNo = successionCheckFragmentOrderNo;
    this.successionCheckFragmentTime = successionCheckFragmentTime;
    this.systemSuccessionFragmentCheckRecycle = systemSuccessionFragmentCheckRecycle;
    this.systemSuccessionRightCheckRecycle = systemSuccessionRightCheckRecycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemSuccessionCheckFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemSuccessionCheckFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attachment waits for the addView below. A true
    // attachToParent therefore needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.system_succession_check_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a child is missing, the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static SystemSuccessionCheckFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    missingId: {
      // Lookups run in field-name order, which decides which view is named when several are
      // absent. For example, if both right_line and right_title are missing, the message names
      // rightLine, because it is checked first.
      id = R.id.center_title_tv;
      missingId = "centerTitleTv";
      TextView centerTitleTv = rootView.findViewById(id);
      if (centerTitleTv == null) {
        break missingId;
      }

      id = R.id.right_line;
      missingId = "rightLine";
      View rightLine = rootView.findViewById(id);
      if (rightLine == null) {
        break missingId;
      }

      id = R.id.right_title;
      missingId = "rightTitle";
      TextView rightTitle = rootView.findViewById(id);
      if (rightTitle == null) {
        break missingId;
      }

      id = R.id.succession_center_lay;
      missingId = "successionCenterLay";
      LinearLayout successionCenterLay = rootView.findViewById(id);
      if (successionCenterLay == null) {
        break missingId;
      }

      id = R.id.succession_check_fragment_back;
      missingId = "successionCheckFragmentBack";
      // A view with this id that is not a Button fails at this assignment with ClassCastException,
      // not with the missing-view message.
      Button successionCheckFragmentBack = rootView.findViewById(id);
      if (successionCheckFragmentBack == null) {
        break missingId;
      }

      id = R.id.succession_check_fragment_back_name;
      missingId = "successionCheckFragmentBackName";
      TextView successionCheckFragmentBackName = rootView.findViewById(id);
      if (successionCheckFragmentBackName == null) {
        break missingId;
      }

      id = R.id.succession_check_fragment_commit;
      missingId = "successionCheckFragmentCommit";
      Button successionCheckFragmentCommit = rootView.findViewById(id);
      if (successionCheckFragmentCommit == null) {
        break missingId;
      }

      id = R.id.succession_check_fragment_date;
      missingId = "successionCheckFragmentDate";
      TextView successionCheckFragmentDate = rootView.findViewById(id);
      if (successionCheckFragmentDate == null) {
        break missingId;
      }

      id = R.id.succession_check_fragment_disagree;
      missingId = "successionCheckFragmentDisagree";
      Button successionCheckFragmentDisagree = rootView.findViewById(id);
      if (successionCheckFragmentDisagree == null) {
        break missingId;
      }

      id = R.id.succession_check_fragment_order_no;
      missingId = "successionCheckFragmentOrderNo";
      TextView successionCheckFragmentOrderNo = rootView.findViewById(id);
      if (successionCheckFragmentOrderNo == null) {
        break missingId;
      }

      id = R.id.succession_check_fragment_time;
      missingId = "successionCheckFragmentTime";
      TextView successionCheckFragmentTime = rootView.findViewById(id);
      if (successionCheckFragmentTime == null) {
        break missingId;
      }

      id = R.id.system_succession_fragment_check_recycle;
      missingId = "systemSuccessionFragmentCheckRecycle";
      RecyclerView systemSuccessionFragmentCheckRecycle = rootView.findViewById(id);
      if (systemSuccessionFragmentCheckRecycle == null) {
        break missingId;
      }

      id = R.id.system_succession_right_check_recycle;
      missingId = "systemSuccessionRightCheckRecycle";
      RecyclerView systemSuccessionRightCheckRecycle = rootView.findViewById(id);
      if (systemSuccessionRightCheckRecycle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast also requires the root itself
      // to be a LinearLayout.
      return new SystemSuccessionCheckFragmentBinding((LinearLayout) rootView, centerTitleTv,
          rightLine, rightTitle, successionCenterLay, successionCheckFragmentBack,
          successionCheckFragmentBackName, successionCheckFragmentCommit,
          successionCheckFragmentDate, successionCheckFragmentDisagree,
          successionCheckFragmentOrderNo, successionCheckFragmentTime,
          systemSuccessionFragmentCheckRecycle, systemSuccessionRightCheckRecycle);
    }
    // The message carries the field name held in missingId, not the numeric resource id held in
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
