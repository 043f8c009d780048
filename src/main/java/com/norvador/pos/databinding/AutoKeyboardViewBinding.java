/*
 * Binds the auto_keyboard_view layout, a LinearLayout holding fifteen Buttons: ten digit keys,
 * cancel, confirm, delete, a dot key and btText. inflate builds the tree and delegates to bind,
 * which looks up each button in a fixed order. If one is missing, bind throws a
 * NullPointerException naming the first it cannot find; otherwise the private constructor stores
 * all fifteen as final fields. No listeners are set here; the binding only holds the references.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;

import com.norvador.pos.R;

public final class AutoKeyboardViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields btKey0 through btKey9 match ids bt_key_0 through bt_key_9 one to one, and bind looks
   * them up in that ascending order.
   */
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
  public final Button btKeyCancel;

  @NonNull
  public final Button btKeyComfirm;

  @NonNull
  public final Button btKeyDelete;

  @NonNull
  public final Button btKeyDot;

  /**
   * Looked up last, so its absence is reported only when every key button was found.
   */
  @NonNull
  public final Button btText;

  /**
   * Parameter order matches the field order and the argument order at the end of bind; all three
   * must change together when a button is added.
   */
  private AutoKeyboardViewBinding(@NonNull LinearLayout rootView, @NonNull Button btKey0,
      @NonNull Button btKey1, @NonNull Button btKey2, @NonNull Button btKey3, @NonNull Button btKey4,
      @NonNull Button btKey5, @NonNull Button btKey6, @NonNull Button btKey7,
      @NonNull Button btKey8, @NonNull Button btKey9, @NonNull Button btKeyCancel,
      @NonNull Button btKeyComfirm, @NonNull Button btKeyDelete, @NonNull Button btKeyDot,
      @NonNull Button btText) {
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
    this.btKeyCancel = btKeyCancel;
    this.btKeyComfirm = btKeyComfirm;
    this.btKeyDelete = btKeyDelete;
    this.btKeyDot = btKeyDot;
    this.btText = btText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoKeyboardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoKeyboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation so the returned view is the keyboard's own LinearLayout,
    // which bind requires; attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.auto_keyboard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoKeyboardViewBinding bind(@NonNull View rootView) {
    // The name of the first missing view is reported in the exception.
    int id;
    String missingName;
    // Checks run digits 0 to 9, then cancel, confirm, delete, dot, btText. For example, if a
    // layout lacks bt_key_5 and bt_key_dot, lookups 0 to 4 succeed and the sixth returns null.
    // missingName is then "btKey5", and the dot key's absence goes unreported.
    missingId: {
      id = R.id.bt_key_0;
      missingName = "btKey0";
      Button btKey0 = rootView.findViewById(id);
      if (btKey0 == null) {
        break missingId;
      }

      id = R.id.bt_key_1;
      missingName = "btKey1";
      Button btKey1 = rootView.findViewById(id);
      if (btKey1 == null) {
        break missingId;
      }

      id = R.id.bt_key_2;
      missingName = "btKey2";
      Button btKey2 = rootView.findViewById(id);
      if (btKey2 == null) {
        break missingId;
      }

      id = R.id.bt_key_3;
      missingName = "btKey3";
      Button btKey3 = rootView.findViewById(id);
      if (btKey3 == null) {
        break missingId;
      }

      id = R.id.bt_key_4;
      missingName = "btKey4";
      Button btKey4 = rootView.findViewById(id);
      if (btKey4 == null) {
        break missingId;
      }

      id = R.id.bt_key_5;
      missingName = "btKey5";
      Button btKey5 = rootView.findViewById(id);
      if (btKey5 == null) {
        break missingId;
      }

      id = R.id.bt_key_6;
      missingName = "btKey6";
      Button btKey6 = rootView.findViewById(id);
      if (btKey6 == null) {
        break missingId;
      }

      id = R.id.bt_key_7;
      missingName = "btKey7";
      Button btKey7 = rootView.findViewById(id);
      if (btKey7 == null) {
        break missingId;
      }

      id = R.id.bt_key_8;
      missingName = "btKey8";
      Button btKey8 = rootView.findViewById(id);
      if (btKey8 == null) {
        break missingId;
      }

      id = R.id.bt_key_9;
      missingName = "btKey9";
      Button btKey9 = rootView.findViewById(id);
      if (btKey9 == null) {
        break missingId;
      }

      id = R.id.bt_key_cancel;
      missingName = "btKeyCancel";
      Button btKeyCancel = rootView.findViewById(id);
      if (btKeyCancel == null) {
        break missingId;
      }

      id = R.id.bt_key_comfirm;
      missingName = "btKeyComfirm";
      Button btKeyComfirm = rootView.findViewById(id);
      if (btKeyComfirm == null) {
        break missingId;
      }

      id = R.id.bt_key_delete;
      missingName = "btKeyDelete";
      Button btKeyDelete = rootView.findViewById(id);
      if (btKeyDelete == null) {
        break missingId;
      }

      id = R.id.bt_key_dot;
      missingName = "btKeyDot";
      Button btKeyDot = rootView.findViewById(id);
      if (btKeyDot == null) {
        break missingId;
      }

      id = R.id.bt_text;
      missingName = "btText";
      Button btText = rootView.findViewById(id);
      if (btText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; the LinearLayout cast then fails
      // if rootView has another type.
      return new AutoKeyboardViewBinding((LinearLayout) rootView, btKey0, btKey1, btKey2, btKey3,
          btKey4, btKey5, btKey6, btKey7, btKey8, btKey9, btKeyCancel, btKeyComfirm, btKeyDelete,
          btKeyDot, btText);
    }
    // Shared by every failed lookup above; the message carries the field name, not the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
