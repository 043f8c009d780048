/*
 * Wraps the classification list item layout, whose LinearLayout root contains a nested layout and
 * an editable text field. Inflation always goes through bind, which finds the two child views by
 * ID. bind reports the first missing one by name in a NullPointerException and otherwise returns a
 * binding whose fields never change.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvador.pos.R;

public final class ClassificationListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved by its own ID, independently of the root field, which is the bound view itself.
   */
  @NonNull
  public final LinearLayout classificationListItemLay;

  @NonNull
  public final EditText classificationListItemTv;

  private ClassificationListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout classificationListItemLay,
      @NonNull EditText classificationListItemTv) {
    this.rootView = rootView;
    this.classificationListItemLay = classificationListItemLay;
    this.classificationListItemTv = classificationListItemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassificationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attaching false gives the item layout parameters from parent; the
    // view is added only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.classification_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassificationListItemBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so a missing one can be reported.
    String missingId;
    // A break jumps past the return to the throw below; with classification_list_item_tv absent,
    // the message reads "Missing required view with ID: classificationListItemTv".
    missingId: {
      missingId = "classificationListItemLay";
      LinearLayout classificationListItemLay =
          rootView.findViewById(R.id.classification_list_item_lay);
      if (classificationListItemLay == null) {
        break missingId;
      }

      missingId = "classificationListItemTv";
      EditText classificationListItemTv = rootView.findViewById(R.id.classification_list_item_tv);
      if (classificationListItemTv == null) {
        break missingId;
      }

      return new ClassificationListItemBinding((LinearLayout) rootView, classificationListItemLay,
          classificationListItemTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
