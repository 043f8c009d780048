/*
 * Connects PricePrinterSelectFragment to its layout: the constructor looks up tv_content and
 * ll_select, stores them in the fragment's fields, and routes clicks on ll_select and tv_save to
 * the fragment's OnClick through debouncing listeners that drop rapid repeat taps. The required
 * view lookups throw when a view is missing from the layout. unbind clears the fields and
 * listeners and can be called only once.
 */
package com.norvador.pos.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

public class PricePrinterSelectFragment_ViewBinding<T extends PricePrinterSelectFragment> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View view2131297602;

  private View view2131298411;

  public PricePrinterSelectFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_select, "field 'llSelect' and method 'OnClick'");
    target.llSelect = Utils.castView(view, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    view2131297602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'OnClick'");
    view2131298411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.llSelect = null;

    view2131297602.setOnClickListener(null);
    view2131297602 = null;
    view2131298411.setOnClickListener(null);
    view2131298411 = null;
  }
}
