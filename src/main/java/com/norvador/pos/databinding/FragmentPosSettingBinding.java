/*
 * Binds the fragment_pos_setting layout, which holds two Buttons and nine SettingLinearLayout
 * views under a LinearLayout root. Either inflate overload creates the tree and calls bind. bind
 * resolves each view by ID in field order and throws a NullPointerException naming the first one
 * absent. Otherwise it builds the instance through the private constructor. Callers read the views
 * from the public final fields and use getRoot for the whole tree.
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
import com.norvador.pos.widget.SettingLinearLayout;

/**
 * Instances come only from bind, so a caller holding one can read any field without a null check.
 */
public final class FragmentPosSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btBack;

  @NonNull
  public final Button btSaveEquipmentModel;

  /**
   * Nine SettingLinearLayout fields follow. bind looks them up in this same declaration order,
   * which decides which name is reported when several are missing.
   */
  @NonNull
  public final SettingLinearLayout sllCom;

  @NonNull
  public final SettingLinearLayout sllPort;

  @NonNull
  public final SettingLinearLayout sllPosModel;

  @NonNull
  public final SettingLinearLayout sllPrintLength;

  @NonNull
  public final SettingLinearLayout sllPrintModel;

  @NonNull
  public final SettingLinearLayout sllPrintType;

  @NonNull
  public final SettingLinearLayout sllScaleModel;

  @NonNull
  public final SettingLinearLayout sllScaleType;

  @NonNull
  public final SettingLinearLayout sllVidAndPid;

  /**
   * Eleven child views go into one argument list, nine of them the same type. The order must match
   * bind's final call exactly, since a transposed pair of SettingLinearLayout arguments would
   * still compile.
   */
  private FragmentPosSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btBack,
      @NonNull Button btSaveEquipmentModel, @NonNull SettingLinearLayout sllCom,
      @NonNull SettingLinearLayout sllPort, @NonNull SettingLinearLayout sllPosModel,
      @NonNull SettingLinearLayout sllPrintLength, @NonNull SettingLinearLayout sllPrintModel,
      @NonNull SettingLinearLayout sllPrintType, @NonNull SettingLinearLayout sllScaleModel,
      @NonNull SettingLinearLayout sllScaleType, @NonNull SettingLinearLayout sllVidAndPid) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btSaveEquipmentModel = btSaveEquipmentModel;
    this.sllCom = sllCom;
    this.sllPort = sllPort;
    this.sllPosModel = sllPosModel;
    this.sllPrintLength = sllPrintLength;
    this.sllPrintModel = sllPrintModel;
    this.sllPrintType = sllPrintType;
    this.sllScaleModel = sllScaleModel;
    this.sllScaleType = sllScaleType;
    this.sllVidAndPid = sllVidAndPid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPosSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so addView is never reached with that null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPosSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root itself, which is the view bind
    // casts. parent still supplies layout parameters when given.
    View root = inflater.inflate(R.layout.fragment_pos_setting, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    // Attaching happens before bind, so a later missing-view exception leaves root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPosSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    String missingId;
    // Example: suppose every view is present except sll_print_type. The first five
    // SettingLinearLayout lookups pass, missingId is set to sllPrintType, and its null check
    // breaks out. The exception text ends in sllPrintType, and sllScaleModel and later views are
    // never searched.
    missingId: {
      missingId = "btBack";
      Button btBack = rootView.findViewById(R.id.bt_back);
      if (btBack == null) {
        break missingId;
      }

      missingId = "btSaveEquipmentModel";
      Button btSaveEquipmentModel = rootView.findViewById(R.id.bt_save_equipment_model);
      if (btSaveEquipmentModel == null) {
        break missingId;
      }

      missingId = "sllCom";
      // Each lookup's result is cast to its variable's type. A view of another class under sll_com
      // would raise ClassCastException instead of taking the break.
      SettingLinearLayout sllCom = rootView.findViewById(R.id.sll_com);
      if (sllCom == null) {
        break missingId;
      }

      missingId = "sllPort";
      SettingLinearLayout sllPort = rootView.findViewById(R.id.sll_port);
      if (sllPort == null) {
        break missingId;
      }

      missingId = "sllPosModel";
      SettingLinearLayout sllPosModel = rootView.findViewById(R.id.sll_pos_model);
      if (sllPosModel == null) {
        break missingId;
      }

      missingId = "sllPrintLength";
      SettingLinearLayout sllPrintLength = rootView.findViewById(R.id.sll_print_length);
      if (sllPrintLength == null) {
        break missingId;
      }

      missingId = "sllPrintModel";
      SettingLinearLayout sllPrintModel = rootView.findViewById(R.id.sll_print_model);
      if (sllPrintModel == null) {
        break missingId;
      }

      missingId = "sllPrintType";
      SettingLinearLayout sllPrintType = rootView.findViewById(R.id.sll_print_type);
      if (sllPrintType == null) {
        break missingId;
      }

      missingId = "sllScaleModel";
      SettingLinearLayout sllScaleModel = rootView.findViewById(R.id.sll_scale_model);
      if (sllScaleModel == null) {
        break missingId;
      }

      missingId = "sllScaleType";
      SettingLinearLayout sllScaleType = rootView.findViewById(R.id.sll_scale_type);
      if (sllScaleType == null) {
        break missingId;
      }

      missingId = "sllVidAndPid";
      SettingLinearLayout sllVidAndPid = rootView.findViewById(R.id.sll_vid_and_pid);
      if (sllVidAndPid == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null. The root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new FragmentPosSettingBinding((LinearLayout) rootView, btBack, btSaveEquipmentModel,
          sllCom, sllPort, sllPosModel, sllPrintLength, sllPrintModel, sllPrintType, sllScaleModel,
          sllScaleType, sllVidAndPid);
    }
    // The message carries the field name held in missingId, not the resource ID, for example
    // sllVidAndPid rather than sll_vid_and_pid.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
