/*
 * Wires the deposit-query layout to a DepositQueryFragment. It assigns the fragment's search
 * field, two RecyclerViews and empty-state layout, and routes clicks on the clear, search, page-up
 * and page-next buttons to the fragment's onClick. The clickable views are kept in fields only so
 * unbind can detach their listeners. unbind works once, after the constructor.
 */
package com.norvador.pos.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

public class DepositQueryFragment_ViewBinding<T extends DepositQueryFragment> implements Unbinder {
  protected T target;

  private View ivSearchClearView;

  private View ivSearchView;

  private View ivPageUpView;

  private View ivPageNextView;

  public DepositQueryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field or method if its view is absent, so the
    // layout must contain all eight ids.
    View view;
    target.etDepositSearch = Utils.findRequiredViewAsType(source, R.id.et_deposit_search, "field 'etDepositSearch'", EditText.class);
    target.rvDeposit = Utils.findRequiredViewAsType(source, R.id.rv_deposit, "field 'rvDeposit'", RecyclerView.class);
    target.rvPage = Utils.findRequiredViewAsType(source, R.id.rv_page, "field 'rvPage'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search_clear, "method 'onClick'");
    ivSearchClearView = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops clicks arriving too
    // quickly after a previous one, before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_page_up, "method 'onClick'");
    ivPageUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_page_next, "method 'onClick'");
    ivPageNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etDepositSearch = null;
    target.rvDeposit = null;
    target.rvPage = null;
    target.llEmpty = null;

    // Listeners are cleared before the references are dropped, so views that outlive this binding
    // no longer call into the fragment.
    ivSearchClearView.setOnClickListener(null);
    ivSearchClearView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivPageUpView.setOnClickListener(null);
    ivPageUpView = null;
    ivPageNextView.setOnClickListener(null);
    ivPageNextView = null;

    this.target = null;
  }
}
