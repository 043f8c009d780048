/*
 * Binds views from a GoodsDetailFragment layout into the fragment's fields and routes clicks from
 * six paging arrows to its onClick, in the ButterKnife Unbinder pattern. The constructor looks up
 * each required view by id in the given root, casts it, stores it on the target, and for clickable
 * views also keeps a private reference. unbind uses those references to detach listeners, nulls
 * every bound field, and may run only once.
 */
package com.norvador.pos.ui.cash.resale;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

public class GoodsDetailFragment_ViewBinding<T extends GoodsDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener set on this view; the same holds for the
   * other view fields below.
   */
  private View view2131297418;

  private View view2131297417;

  private View view2131297451;

  private View view2131297450;

  private View view2131297421;

  private View view2131297422;

  /**
   * Must run after the layout containing all these ids is inflated into source; a missing id makes
   * the required-view lookup fail, and the quoted text names the field in that error.
   */
  public GoodsDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRcvTopCategory = Utils.findRequiredViewAsType(source, R.id.rcv_top_category, "field 'mRcvTopCategory'", RecyclerView.class);
    target.mRcvBottomCategory = Utils.findRequiredViewAsType(source, R.id.rcv_bottom_category, "field 'mRcvBottomCategory'", RecyclerView.class);
    target.mRcvGoodsShow = Utils.findRequiredViewAsType(source, R.id.rcv_normal_goods_show, "field 'mRcvGoodsShow'", RecyclerView.class);
    target.mRcvPageView = Utils.findRequiredViewAsType(source, R.id.rcv_page_view, "field 'mRcvPageView'", RecyclerView.class);
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the untyped
    // view is also needed for the listener and its stored reference.
    view = Utils.findRequiredView(source, R.id.iv_one_category_page_up, "field 'iv_one_category_page_up' and method 'onClick'");
    target.iv_one_category_page_up = Utils.castView(view, R.id.iv_one_category_page_up, "field 'iv_one_category_page_up'", ImageView.class);
    view2131297418 = view;
    // DebouncingOnClickListener drops a second click arriving in quick succession, so rapid taps
    // on the arrows do not page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six arrows share this one handler, so target.onClick must tell them apart by the id
        // of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_one_category_page_next, "field 'iv_one_category_page_next' and method 'onClick'");
    target.iv_one_category_page_next = Utils.castView(view, R.id.iv_one_category_page_next, "field 'iv_one_category_page_next'", ImageView.class);
    view2131297417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_two_category_page_up, "field 'iv_two_category_page_up' and method 'onClick'");
    target.iv_two_category_page_up = Utils.castView(view, R.id.iv_two_category_page_up, "field 'iv_two_category_page_up'", ImageView.class);
    view2131297451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_two_category_page_next, "field 'iv_two_category_page_next' and method 'onClick'");
    target.iv_two_category_page_next = Utils.castView(view, R.id.iv_two_category_page_next, "field 'iv_two_category_page_next'", ImageView.class);
    view2131297450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_page_forword, "field 'mIvPageForword' and method 'onClick'");
    target.mIvPageForword = Utils.castView(view, R.id.iv_page_forword, "field 'mIvPageForword'", ImageView.class);
    view2131297421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_page_next, "field 'mIvPageNext' and method 'onClick'");
    target.mIvPageNext = Utils.castView(view, R.id.iv_page_next, "field 'mIvPageNext'", ImageView.class);
    view2131297422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This list has no click binding, so it needs no stored view reference for unbind.
    target.mAiGoodsShow = Utils.findRequiredViewAsType(source, R.id.rcv_ai_goods_show, "field 'mAiGoodsShow'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcvTopCategory = null;
    target.mRcvBottomCategory = null;
    target.mRcvGoodsShow = null;
    target.mRcvPageView = null;
    target.iv_one_category_page_up = null;
    target.iv_one_category_page_next = null;
    target.iv_two_category_page_up = null;
    target.iv_two_category_page_next = null;
    target.mIvPageForword = null;
    target.mIvPageNext = null;
    target.mAiGoodsShow = null;

    // Removing listeners stops these views from holding the anonymous listeners, which in turn
    // hold the fragment.
    view2131297418.setOnClickListener(null);
    view2131297418 = null;
    view2131297417.setOnClickListener(null);
    view2131297417 = null;
    view2131297451.setOnClickListener(null);
    view2131297451 = null;
    view2131297450.setOnClickListener(null);
    view2131297450 = null;
    view2131297421.setOnClickListener(null);
    view2131297421 = null;
    view2131297422.setOnClickListener(null);
    view2131297422 = null;

    // Clearing target is what makes a later unbind throw.
    this.target = null;
  }
}
