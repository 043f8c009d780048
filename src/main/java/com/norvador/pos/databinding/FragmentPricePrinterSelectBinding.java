/*
 * Binds the fragment_price_printer_select layout: one LinearLayout and three TextViews under a
 * LinearLayout root. inflate builds the tree with attachToRoot false and passes it to bind. bind
 * resolves the four views by ID and throws a NullPointerException naming the first one absent;
 * otherwise it constructs the instance.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * Instances come only from bind, so all four public fields are non-null once one exists.
 */
public final class FragmentPricePrinterSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSelect;

  /**
   * Bound from R.id.text. The field and its missingId string both use the name text, so renaming
   * the ID means updating bind as well.
   */
  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSave;

  private FragmentPricePrinterSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSelect, @NonNull TextView text, @NonNull TextView tvContent,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.llSelect = llSelect;
    this.text = text;
    this.tvContent = tvContent;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPricePrinterSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPricePrinterSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_price_printer_select, parent, false);
    // With attachToParent true, a non-null parent is required, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPricePrinterSelectBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    String missingId;
    missingId: {
      missingId = "llSelect";
      LinearLayout llSelect = rootView.findViewById(R.id.ll_select);
      if (llSelect == null) {
        break missingId;
      }

      missingId = "text";
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvSave";
      // Other layouts also use tv_save. The lookup is scoped to this rootView and its descendants,
      // so only this layout's view is bound.
      TextView tvSave = rootView.findViewById(R.id.tv_save);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only once all four lookups succeed. The cast needs the layout root to be a
      // LinearLayout, or it throws ClassCastException.
      return new FragmentPricePrinterSelectBinding((LinearLayout) rootView, llSelect, text,
          tvContent, tvSave);
    }
    // missingId names the field, for example tvContent when tv_content is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
