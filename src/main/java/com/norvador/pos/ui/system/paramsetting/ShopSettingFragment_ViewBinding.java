/*
 * Wires a ShopSettingFragment to its inflated layout. The constructor looks up each required view
 * by id and stores it in the fragment's fields. It also gives six views debounced click listeners
 * that all forward to the fragment's single onClick, which has to tell them apart by view id. The
 * private View fields keep those clicked views so unbind can later detach their listeners. unbind
 * must run once, after the constructor; it clears the fragment's view fields and this binding's
 * own references, and a second call throws.
 */
package com.norvador.pos.ui.system.paramsetting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

/**
 * T is generic so a subclass of ShopSettingFragment can reuse these bindings. target stays
 * non-null from construction until unbind, and unbind uses it as its already-cleared marker.
 */
public class ShopSettingFragment_ViewBinding<T extends ShopSettingFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the target's cbShijin field points at the
   * same view.
   */
  private View cbShijinView;

  private View cbGongJinView;

  private View tvSaveView;

  private View cbClassifyGoodsDisplayDetailsView;

  private View cbZeroDisplayView;

  private View cbShowTerminalCategoryView;

  public ShopSettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // llUnit is looked up but gets no listener, so it needs no matching View field for unbind.
    target.llUnit = Utils.findRequiredViewAsType(source, R.id.ll_unit, "field 'llUnit'", LinearLayout.class);
    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout, so a layout that drops any of these ids fails at binding time rather than later.
    view = Utils.findRequiredView(source, R.id.cb_shijin, "field 'cbShijin' and method 'onClick'");
    target.cbShijin = Utils.castView(view, R.id.cb_shijin, "field 'cbShijin'", CheckBox.class);
    cbShijinView = view;
    // The debouncing listener ignores further clicks until the next main-thread frame, so a quick
    // double tap reaches onClick once. Every listener passes the clicked view so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_gongjin, "field 'cbGongJin' and method 'onClick'");
    target.cbGongJin = Utils.castView(view, R.id.cb_gongjin, "field 'cbGongJin'", CheckBox.class);
    cbGongJinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_classify_goods_display_details, "field 'cbClassifyGoodsDisplayDetails' and method 'onClick'");
    target.cbClassifyGoodsDisplayDetails = Utils.castView(view, R.id.cb_classify_goods_display_details, "field 'cbClassifyGoodsDisplayDetails'", CheckBox.class);
    cbClassifyGoodsDisplayDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_zero_display, "field 'cbZeroDisplay' and method 'onClick'");
    target.cbZeroDisplay = Utils.castView(view, R.id.cb_zero_display, "field 'cbZeroDisplay'", CheckBox.class);
    cbZeroDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_show_terminal_category, "field 'cbShowTerminalCategory' and method 'onClick'");
    target.cbShowTerminalCategory = Utils.castView(view, R.id.cb_show_terminal_category, "field 'cbShowTerminalCategory'", CheckBox.class);
    cbShowTerminalCategoryView = view;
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
    // A null target means unbind already ran, so a second call fails explicitly here instead of
    // with a null pointer on the view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.llUnit = null;
    target.cbShijin = null;
    target.cbGongJin = null;
    target.tvSave = null;
    target.cbClassifyGoodsDisplayDetails = null;
    target.cbZeroDisplay = null;
    target.cbShowTerminalCategory = null;

    // Each anonymous listener captures target, so leaving listeners on the views would keep the
    // fragment reachable from its view hierarchy.
    cbShijinView.setOnClickListener(null);
    cbShijinView = null;
    cbGongJinView.setOnClickListener(null);
    cbGongJinView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    cbClassifyGoodsDisplayDetailsView.setOnClickListener(null);
    cbClassifyGoodsDisplayDetailsView = null;
    cbZeroDisplayView.setOnClickListener(null);
    cbZeroDisplayView = null;
    cbShowTerminalCategoryView.setOnClickListener(null);
    cbShowTerminalCategoryView = null;

    this.target = null;
  }
}
