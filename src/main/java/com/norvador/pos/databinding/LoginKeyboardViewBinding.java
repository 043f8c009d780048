/*
 * Binds the login_keyboard_view layout to typed references: fifteen Button keys and six Guideline
 * views under a ConstraintLayout root. Both inflate overloads end in bind. bind looks up every
 * required view by its resource ID in a fixed order and only then calls the private constructor,
 * so a built instance always holds non-null references to all of them. getRoot returns the same
 * root that was bound. If the layout lacks any required ID, bind throws instead of returning a
 * partly filled object.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;

import com.norvador.pos.R;

/**
 * All fields are final and set once by the constructor, so an instance keeps pointing at the views
 * it found when it was bound, even if those views later leave the hierarchy.
 */
public final class LoginKeyboardViewBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the view it searched to ConstraintLayout
   * and stores that same object here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btKey0;

  @NonNull
  public final Button btKey1;

  @NonNull
  public final Button btKey2;

  @NonNull
  public final Button btKey3;

  @NonNull
  public final Button btKey4;

  @NonNull
  public final Button btKey5;

  @NonNull
  public final Button btKey6;

  @NonNull
  public final Button btKey7;

  @NonNull
  public final Button btKey8;

  @NonNull
  public final Button btKey9;

  @NonNull
  public final Button btKeyClear;

  @NonNull
  public final Button btKeyCustom;

  @NonNull
  public final Button btKeyDelete;

  @NonNull
  public final Button btKeyDot;

  @NonNull
  public final Button btKeyEnter;

  /**
   * The six Guideline references carry no behaviour in this class, but bind still requires each
   * one, so a layout without any of them cannot be bound.
   */
  @NonNull
  public final Guideline guideColumn1;

  @NonNull
  public final Guideline guideColumn2;

  @NonNull
  public final Guideline guideColumn3;

  @NonNull
  public final Guideline guideRow1;

  @NonNull
  public final Guideline guideRow2;

  @NonNull
  public final Guideline guideRow3;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor only stores references and does no lookup of its own.
   */
  private LoginKeyboardViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btKey0,
      @NonNull Button btKey1, @NonNull Button btKey2, @NonNull Button btKey3, @NonNull Button btKey4,
      @NonNull Button btKey5, @NonNull Button btKey6, @NonNull Button btKey7, @NonNull Button btKey8,
      @NonNull Button btKey9, @NonNull Button btKeyClear, @NonNull Button btKeyCustom,
      @NonNull Button btKeyDelete, @NonNull Button btKeyDot, @NonNull Button btKeyEnter,
      @NonNull Guideline guideColumn1, @NonNull Guideline guideColumn2,
      @NonNull Guideline guideColumn3, @NonNull Guideline guideRow1, @NonNull Guideline guideRow2,
      @NonNull Guideline guideRow3) {
    this.rootView = rootView;
    this.btKey0 = btKey0;
    this.btKey1 = btKey1;
    this.btKey2 = btKey2;
    this.btKey3 = btKey3;
    this.btKey4 = btKey4;
    this.btKey5 = btKey5;
    this.btKey6 = btKey6;
    this.btKey7 = btKey7;
    this.btKey8 = btKey8;
    this.btKey9 = btKey9;
    this.btKeyClear = btKeyClear;
    this.btKeyCustom = btKeyCustom;
    this.btKeyDelete = btKeyDelete;
    this.btKeyDot = btKeyDot;
    this.btKeyEnter = btKeyEnter;
    this.guideColumn1 = guideColumn1;
    this.guideColumn2 = guideColumn2;
    this.guideColumn3 = guideColumn3;
    this.guideRow1 = guideRow1;
    this.guideRow2 = guideRow2;
    this.guideRow3 = guideRow3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container, and the caller must attach getRoot() itself.
   */
  @NonNull
  public static LoginKeyboardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because parent.addView is then called on
   * it; with false, parent may be null and is only handed to the inflater.
   */
  @NonNull
  public static LoginKeyboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for the root
    // that suit the parent's type while leaving the view detached, so the addView below is the
    // only place it gets attached.
    View root = inflater.inflate(R.layout.login_keyboard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if bind throws while attachToParent is true, the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere from this layout; the view must be a ConstraintLayout,
   * or the cast at the end throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static LoginKeyboardViewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The labeled block is the single exit for failure: a missing view breaks out with missingId
    // naming it, which skips the constructor and reaches the throw. Example: if bt_key_3 is
    // absent, btKey0 to btKey2 are found, missingId is "btKey3" and lookup stops there; the
    // message names btKey3 even if later IDs are also missing.
    missingId: {
      missingId = "btKey0";
      id = R.id.bt_key_0;
      // findViewById searches rootView and its descendants and returns null when no view has the
      // ID; a view with this ID but of another class fails this assignment with ClassCastException
      // rather than being reported as missing.
      Button btKey0 = rootView.findViewById(id);
      if (btKey0 == null) {
        break missingId;
      }

      missingId = "btKey1";
      id = R.id.bt_key_1;
      Button btKey1 = rootView.findViewById(id);
      if (btKey1 == null) {
        break missingId;
      }

      missingId = "btKey2";
      id = R.id.bt_key_2;
      Button btKey2 = rootView.findViewById(id);
      if (btKey2 == null) {
        break missingId;
      }

      missingId = "btKey3";
      id = R.id.bt_key_3;
      Button btKey3 = rootView.findViewById(id);
      if (btKey3 == null) {
        break missingId;
      }

      missingId = "btKey4";
      id = R.id.bt_key_4;
      Button btKey4 = rootView.findViewById(id);
      if (btKey4 == null) {
        break missingId;
      }

      missingId = "btKey5";
      id = R.id.bt_key_5;
      Button btKey5 = rootView.findViewById(id);
      if (btKey5 == null) {
        break missingId;
      }

      missingId = "btKey6";
      id = R.id.bt_key_6;
      Button btKey6 = rootView.findViewById(id);
      if (btKey6 == null) {
        break missingId;
      }

      missingId = "btKey7";
      id = R.id.bt_key_7;
      Button btKey7 = rootView.findViewById(id);
      if (btKey7 == null) {
        break missingId;
      }

      missingId = "btKey8";
      id = R.id.bt_key_8;
      Button btKey8 = rootView.findViewById(id);
      if (btKey8 == null) {
        break missingId;
      }

      missingId = "btKey9";
      id = R.id.bt_key_9;
      Button btKey9 = rootView.findViewById(id);
      if (btKey9 == null) {
        break missingId;
      }

      missingId = "btKeyClear";
      id = R.id.bt_key_clear;
      Button btKeyClear = rootView.findViewById(id);
      if (btKeyClear == null) {
        break missingId;
      }

      missingId = "btKeyCustom";
      id = R.id.bt_key_custom;
      Button btKeyCustom = rootView.findViewById(id);
      if (btKeyCustom == null) {
        break missingId;
      }

      missingId = "btKeyDelete";
      id = R.id.bt_key_delete;
      Button btKeyDelete = rootView.findViewById(id);
      if (btKeyDelete == null) {
        break missingId;
      }

      missingId = "btKeyDot";
      id = R.id.bt_key_dot;
      Button btKeyDot = rootView.findViewById(id);
      if (btKeyDot == null) {
        break missingId;
      }

      missingId = "btKeyEnter";
      id = R.id.bt_key_enter;
      Button btKeyEnter = rootView.findViewById(id);
      if (btKeyEnter == null) {
        break missingId;
      }

      missingId = "guideColumn1";
      id = R.id.guide_column1;
      Guideline guideColumn1 = rootView.findViewById(id);
      if (guideColumn1 == null) {
        break missingId;
      }

      missingId = "guideColumn2";
      id = R.id.guide_column2;
      Guideline guideColumn2 = rootView.findViewById(id);
      if (guideColumn2 == null) {
        break missingId;
      }

      missingId = "guideColumn3";
      id = R.id.guide_column3;
      Guideline guideColumn3 = rootView.findViewById(id);
      if (guideColumn3 == null) {
        break missingId;
      }

      missingId = "guideRow1";
      id = R.id.guide_row1;
      Guideline guideRow1 = rootView.findViewById(id);
      if (guideRow1 == null) {
        break missingId;
      }

      missingId = "guideRow2";
      id = R.id.guide_row2;
      Guideline guideRow2 = rootView.findViewById(id);
      if (guideRow2 == null) {
        break missingId;
      }

      missingId = "guideRow3";
      id = R.id.guide_row3;
      Guideline guideRow3 = rootView.findViewById(id);
      if (guideRow3 == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null; the cast is the last check and
      // requires the root to be a ConstraintLayout.
      return new LoginKeyboardViewBinding((ConstraintLayout) rootView, btKey0, btKey1, btKey2,
          btKey3, btKey4, btKey5, btKey6, btKey7, btKey8, btKey9, btKeyClear, btKeyCustom,
          btKeyDelete, btKeyDot, btKeyEnter, guideColumn1, guideColumn2, guideColumn3, guideRow1,
          guideRow2, guideRow3);
    }
    // The message holds the field name kept in missingId, not the resource name; id still holds
    // the numeric resource ID of the failed lookup but is not put in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
