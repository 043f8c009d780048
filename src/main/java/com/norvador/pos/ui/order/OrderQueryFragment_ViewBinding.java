/*
 * Binds the views of an OrderQueryFragment layout to the fragment's fields and routes their clicks
 * to its onClick, then undoes both on unbind. The constructor finds each view in source by
 * resource id, casting where the field needs a concrete type, and gives every clickable view a
 * DebouncingOnClickListener. Private references to those clickable views let unbind detach the
 * listeners later. unbind must run once; afterwards target is null.
 */
package com.norvador.pos.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

/**
 * T is bounded by OrderQueryFragment so the binding can assign the fragment's view fields and call
 * its onClick directly.
 */
public class OrderQueryFragment_ViewBinding<T extends OrderQueryFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; null marks the binding as released.
   */
  protected T target;

  /**
   * Held only so unbind can remove this view's click listener; the nine View fields below serve
   * the same purpose for the other clickable views.
   */
  private View view2131297044;

  private View view2131297040;

  private View view2131297042;

  private View view2131297035;

  private View view2131297037;

  private View view2131297008;

  private View view2131297034;

  private View view2131297436;

  private View view2131297423;

  private View view2131297422;

  /**
   * Every lookup is required: if an id is missing from source, Butter Knife fails and names the
   * field or method from the description string. The layout must therefore contain all of these
   * views.
   */
  public OrderQueryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_order_search, "field 'etSearch'", EditText.class);
    // For a view that is both a field and a click source, the raw View is found once, cast for the
    // field, and the same instance stored for unbind.
    view = Utils.findRequiredView(source, R.id.fragment_order_select_time_iv, "field 'relativeLayoutTimeLay' and method 'onClick'");
    // castView needs the element with this id to be a RelativeLayout; any other widget type fails
    // the cast when the binding is created.
    target.relativeLayoutTimeLay = Utils.castView(view, R.id.fragment_order_select_time_iv, "field 'relativeLayoutTimeLay'", RelativeLayout.class);
    view2131297044 = view;
    // DebouncingOnClickListener suppresses clicks arriving in quick succession. Every listener
    // here forwards to the same target.onClick, which must tell the views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textViewSelectTime = Utils.findRequiredViewAsType(source, R.id.fragment_order_select_time_tv, "field 'textViewSelectTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_order_select_order_type_iv, "field 'relativeLayoutOrderTypeLay' and method 'onClick'");
    target.relativeLayoutOrderTypeLay = Utils.castView(view, R.id.fragment_order_select_order_type_iv, "field 'relativeLayoutOrderTypeLay'", RelativeLayout.class);
    view2131297040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textViewSelectOrderType = Utils.findRequiredViewAsType(source, R.id.fragment_order_select_order_type_tv, "field 'textViewSelectOrderType'", TextView.class);
    target.textViewSelectPayType = Utils.findRequiredViewAsType(source, R.id.fragment_order_select_pay_type_tv, "field 'textViewSelectPayType'", TextView.class);
    target.textViewSelectAppUser = Utils.findRequiredViewAsType(source, R.id.fragment_order_select_app_user_tv, "field 'textViewSelectAppUser'", TextView.class);
    target.textViewSelectDisType = Utils.findRequiredViewAsType(source, R.id.fragment_order_select_dis_type_tv, "field 'textViewSelectDisType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_order_select_pay_type_iv, "field 'relativeLayoutPayTypeLay' and method 'onClick'");
    target.relativeLayoutPayTypeLay = Utils.castView(view, R.id.fragment_order_select_pay_type_iv, "field 'relativeLayoutPayTypeLay'", RelativeLayout.class);
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_order_select_app_user_iv, "field 'relativeLayoutAppUserLay' and method 'onClick'");
    target.relativeLayoutAppUserLay = Utils.castView(view, R.id.fragment_order_select_app_user_iv, "field 'relativeLayoutAppUserLay'", RelativeLayout.class);
    view2131297035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_order_select_dis_type_iv, "field 'relativeLayoutDisTypeLay' and method 'onClick'");
    target.relativeLayoutDisTypeLay = Utils.castView(view, R.id.fragment_order_select_dis_type_iv, "field 'relativeLayoutDisTypeLay'", RelativeLayout.class);
    view2131297037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linearLayoutSelectLay = Utils.findRequiredViewAsType(source, R.id.fragment_order_select_lay, "field 'linearLayoutSelectLay'", LinearLayout.class);
    target.mRcvSelectOrders = Utils.findRequiredViewAsType(source, R.id.fragment_order_left_recycle, "field 'mRcvSelectOrders'", RecyclerView.class);
    target.rv_order_page = Utils.findRequiredViewAsType(source, R.id.rv_order_page, "field 'rv_order_page'", RecyclerView.class);
    // These five views have no fragment field, only the click handler, so the lookup result goes
    // straight into a private reference.
    view = Utils.findRequiredView(source, R.id.fragment_order_filtrate_iv, "method 'onClick'");
    view2131297008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_order_search_iv, "method 'onClick'");
    view2131297034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_clear, "method 'onClick'");
    view2131297436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_page_up, "method 'onClick'");
    view2131297423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_page_next, "method 'onClick'");
    view2131297422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields drops its references to the bound views, so they can be
    // collected with the layout if nothing else holds them.
    target.etSearch = null;
    target.relativeLayoutTimeLay = null;
    target.textViewSelectTime = null;
    target.relativeLayoutOrderTypeLay = null;
    target.textViewSelectOrderType = null;
    target.textViewSelectPayType = null;
    target.textViewSelectAppUser = null;
    target.textViewSelectDisType = null;
    target.relativeLayoutPayTypeLay = null;
    target.relativeLayoutAppUserLay = null;
    target.relativeLayoutDisTypeLay = null;
    target.linearLayoutSelectLay = null;
    target.mRcvSelectOrders = null;
    target.rv_order_page = null;

    // Each anonymous listener captures target, so listeners are removed before the references are
    // dropped. Otherwise the views would keep the fragment reachable.
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
    view2131297008.setOnClickListener(null);
    view2131297008 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131297422.setOnClickListener(null);
    view2131297422 = null;

    // Cleared last, because this is the value the guard at the top checks on a repeat call.
    this.target = null;
  }
}
