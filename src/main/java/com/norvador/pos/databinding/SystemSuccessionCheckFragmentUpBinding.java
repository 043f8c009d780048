/*
 * Binds the system_succession_check_fragment_up layout: a LinearLayout root with sixteen child
 * views, among them two image views, two buttons, an editable order-number field, a commit
 * container and two RecyclerViews. inflate turns the layout resource into a tree and passes its
 * root to bind. bind looks up every child by id and builds the binding only when all sixteen
 * exist. The resulting fields and root never change, so each inflated tree needs its own binding.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class SystemSuccessionCheckFragmentUpBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. getRoot returns LinearLayout rather than the View
   * declared by ViewBinding, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView centerTitleTv;

  @NonNull
  public final ImageView fragmentSystemCheckDateIv;

  @NonNull
  public final ImageView fragmentSystemCheckTimeIv;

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

  /**
   * Declared as EditText, so a view of a different type under succession_check_fragment_order_no
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final EditText successionCheckFragmentOrderNo;

  @NonNull
  public final TextView successionCheckFragmentTime;

  @NonNull
  public final TextView successionCheckFragmentTimeDes;

  @NonNull
  public final RecyclerView systemSuccessionFragmentCheckRecycle;

  @NonNull
  public final LinearLayout systemSuccessionRightCheckCommitLay;

  @NonNull
  public final RecyclerView systemSuccessionRightCheckRecycle;

  /**
   * Private. It takes the root plus all sixteen children in alphabetical field order, exactly as
   * bind passes them, and only stores the references.
   */
  private SystemSuccessionCheckFragmentUpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView centerTitleTv, @NonNull ImageView fragmentSystemCheckDateIv,
      @NonNull ImageView fragmentSystemCheckTimeIv, @NonNull View rightLine,
      @NonNull TextView rightTitle, @NonNull LinearLayout successionCenterLay,
      @NonNull Button successionCheckFragmentBack,
      @NonNull TextView successionCheckFragmentBackName,
      @NonNull Button successionCheckFragmentCommit, @NonNull TextView successionCheckFragmentDate,
      @NonNull EditText successionCheckFragmentOrderNo,
      @NonNull TextView successionCheckFragmentTime,
      @NonNull TextView successionCheckFragmentTimeDes,
      @NonNull RecyclerView systemSuccessionFragmentCheckRecycle,
      @NonNull LinearLayout systemSuccessionRightCheckCommitLay,
      @NonNull RecyclerView systemSuccessionRightCheckRecycle) {
    this.rootView = rootView;
    this.centerTitleTv = centerTitleTv;
    this.fragmentSystemCheckDateIv = fragmentSystemCheckDateIv;
    this.fragmentSystemCheckTimeIv = fragmentSystemCheckTimeIv;
    this.rightLine = rightLine;
    this.rightTitle = rightTitle;
    this.successionCenterLay = successionCenterLay;
    this.successionCheckFragmentBack = successionCheckFragmentBack;
    this.successionCheckFragmentBackName = successionCheckFragmentBackName;
    this.successionCheckFragmentCommit = successionCheckFragmentCommit;
    this.successionCheckFragmentDate = successionCheckFragmentDate;
    this.successionCheckFragmentOrderNo = successionCheckFragmentOrderNo;
    this.successionCheckFragmentTime = successionCheckFragmentTime;
    this.successionCheckFragmentTimeDes = successionCheckFragmentTimeDes;
    this.systemSuccessionFragmentCheckRecycle = systemSuccessionFragmentCheckRecycle;
    this.systemSuccessionRightCheckCommitLay = systemSuccessionRightCheckCommitLay;
    this.systemSuccessionRightCheckRecycle = systemSuccessionRightCheckRecycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemSuccessionCheckFragmentUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemSuccessionCheckFragmentUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching is left to addView below, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.system_succession_check_fragment_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a missing child is reported only after the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static SystemSuccessionCheckFragmentUpBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    // The label has the same name as the String variable. Java keeps labels and variables in
    // separate namespaces, so break missingId leaves the block while the variable keeps the name
    // it was last given.
    missingId: {
      // Order matters when several views are absent. If both fragment_system_check_date_iv and
      // fragment_system_check_time_iv are missing, the exception names fragmentSystemCheckDateIv,
      // since it is checked first; center_title_tv is checked before either.
      id = R.id.center_title_tv;
      missingId = "centerTitleTv";
      TextView centerTitleTv = rootView.findViewById(id);
      if (centerTitleTv == null) {
        break missingId;
      }

      id = R.id.fragment_system_check_date_iv;
      missingId = "fragmentSystemCheckDateIv";
      ImageView fragmentSystemCheckDateIv = rootView.findViewById(id);
      if (fragmentSystemCheckDateIv == null) {
        break missingId;
      }

      id = R.id.fragment_system_check_time_iv;
      missingId = "fragmentSystemCheckTimeIv";
      ImageView fragmentSystemCheckTimeIv = rootView.findViewById(id);
      if (fragmentSystemCheckTimeIv == null) {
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

      id = R.id.succession_check_fragment_order_no;
      missingId = "successionCheckFragmentOrderNo";
      // The declared type makes this assignment throw ClassCastException if the view found is not
      // an EditText.
      EditText successionCheckFragmentOrderNo = rootView.findViewById(id);
      if (successionCheckFragmentOrderNo == null) {
        break missingId;
      }

      id = R.id.succession_check_fragment_time;
      missingId = "successionCheckFragmentTime";
      TextView successionCheckFragmentTime = rootView.findViewById(id);
      if (successionCheckFragmentTime == null) {
        break missingId;
      }

      id = R.id.succession_check_fragment_time_des;
      missingId = "successionCheckFragmentTimeDes";
      TextView successionCheckFragmentTimeDes = rootView.findViewById(id);
      if (successionCheckFragmentTimeDes == null) {
        break missingId;
      }

      id = R.id.system_succession_fragment_check_recycle;
      missingId = "systemSuccessionFragmentCheckRecycle";
      RecyclerView systemSuccessionFragmentCheckRecycle = rootView.findViewById(id);
      if (systemSuccessionFragmentCheckRecycle == null) {
        break missingId;
      }

      id = R.id.system_succession_right_check_commit_lay;
      missingId = "systemSuccessionRightCheckCommitLay";
      LinearLayout systemSuccessionRightCheckCommitLay = rootView.findViewById(id);
      if (systemSuccessionRightCheckCommitLay == null) {
        break missingId;
      }

      id = R.id.system_succession_right_check_recycle;
      missingId = "systemSuccessionRightCheckRecycle";
      RecyclerView systemSuccessionRightCheckRecycle = rootView.findViewById(id);
      if (systemSuccessionRightCheckRecycle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast also requires the layout root to
      // be a LinearLayout.
      return new SystemSuccessionCheckFragmentUpBinding((LinearLayout) rootView, centerTitleTv,
          fragmentSystemCheckDateIv, fragmentSystemCheckTimeIv, rightLine, rightTitle, successionCenterLay,
          successionCheckFragmentBack, successionCheckFragmentBackName, successionCheckFragmentCommit,
          successionCheckFragmentDate, successionCheckFragmentOrderNo, successionCheckFragmentTime,
          successionCheckFragmentTimeDes, systemSuccessionFragmentCheckRecycle,
          systemSuccessionRightCheckCommitLay, systemSuccessionRightCheckRecycle);
    }
    // With missingId set to rightTitle, for example, the message reads Missing required view with
    // ID: rightTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
