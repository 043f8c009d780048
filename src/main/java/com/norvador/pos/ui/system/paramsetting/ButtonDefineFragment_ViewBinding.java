/*
 * Connects a ButtonDefineFragment to the widgets of an already inflated view tree, and later
 * disconnects it. The constructor looks up every widget by id under source and stores a typed
 * reference straight into the fragment's fields. Each clickable widget gets a listener that
 * forwards to the fragment's single onClick(View) method, and is also kept in this object's own
 * fields so unbind can later detach that listener. unbind must run at most once, after the
 * constructor, and leaves both the fragment's widget fields and this object empty.
 */
package com.norvador.pos.ui.system.paramsetting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

/**
 * The type parameter T lets a subclass of ButtonDefineFragment be bound as its own type, so the
 * fields written through target resolve against that subclass.
 */
public class ButtonDefineFragment_ViewBinding<T extends ButtonDefineFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null after unbind, which is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Each view-prefixed field holds one widget that received a click listener in the constructor.
   * These fields exist only so unbind can remove those listeners, and every one is non-null
   * between construction and unbind.
   */
  private View view2131298411;

  private View view2131297406;

  private View view2131297407;

  private View view2131297493;

  private View view2131297526;

  private View view2131297601;

  private View view2131297551;

  private View view2131297593;

  private View view2131297549;

  private View view2131297530;

  private View view2131297531;

  private View view2131297594;

  private View view2131297550;

  private View view2131297541;

  private View view2131297542;

  private View view2131297546;

  private View view2131297543;

  private View view2131297547;

  private View view2131297525;

  private View view2131297524;

  private View view2131297600;

  private View view2131297599;

  /**
   * source must be the root that contains every id below. If an id is absent,
   * Utils.findRequiredView throws, and the quoted description string names the field or method in
   * the exception message. Construction therefore stops at the first missing id, and widgets bound
   * before it stay assigned.
   */
  public ButtonDefineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A widget that is both a field and a click target is found once as a plain View, cast, and
    // then given a listener. castView throws if the widget is not a TextView, and its message
    // names the field.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131298411 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap on save reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same target.onClick with the clicked
        // view, so the fragment must tell sources apart by the view's id.
        target.onClick(p0);
      }
    });
    // Display-only widgets get no listener. findRequiredViewAsType combines the lookup and the
    // cast, and throws on a missing id or a wrong type.
    target.tv_line_row_goods_type = Utils.findRequiredViewAsType(source, R.id.tv_line_row_goods_type, "field 'tv_line_row_goods_type'", TextView.class);
    target.tv_row_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_row_goods_num, "field 'tv_row_goods_num'", TextView.class);
    target.tv_line_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_line_goods_num, "field 'tv_line_goods_num'", TextView.class);
    target.tv_goods_name_size = Utils.findRequiredViewAsType(source, R.id.tv_goods_name_size, "field 'tv_goods_name_size'", TextView.class);
    target.tv_goods_price_size = Utils.findRequiredViewAsType(source, R.id.tv_goods_price_size, "field 'tv_goods_price_size'", TextView.class);
    target.tv_row_margin = Utils.findRequiredViewAsType(source, R.id.tv_row_margin, "field 'tv_row_margin'", TextView.class);
    target.tv_line_margin = Utils.findRequiredViewAsType(source, R.id.tv_line_margin, "field 'tv_line_margin'", TextView.class);
    target.ll_custom = Utils.findRequiredViewAsType(source, R.id.ll_custom, "field 'll_custom'", LinearLayout.class);
    // The four manual-discount editors and the four deposit-amount editors are bound as EditText.
    // If the layout changes any of them to another widget class, binding throws here.
    target.et_manual_discount1 = Utils.findRequiredViewAsType(source, R.id.et_manual_discount1, "field 'et_manual_discount1'", EditText.class);
    target.et_manual_discount2 = Utils.findRequiredViewAsType(source, R.id.et_manual_discount2, "field 'et_manual_discount2'", EditText.class);
    target.et_manual_discount3 = Utils.findRequiredViewAsType(source, R.id.et_manual_discount3, "field 'et_manual_discount3'", EditText.class);
    target.et_manual_discount4 = Utils.findRequiredViewAsType(source, R.id.et_manual_discount4, "field 'et_manual_discount4'", EditText.class);
    target.et_deposit_amount_1 = Utils.findRequiredViewAsType(source, R.id.et_deposit_amount_1, "field 'et_deposit_amount_1'", EditText.class);
    target.et_deposit_amount_2 = Utils.findRequiredViewAsType(source, R.id.et_deposit_amount_2, "field 'et_deposit_amount_2'", EditText.class);
    target.et_deposit_amount_3 = Utils.findRequiredViewAsType(source, R.id.et_deposit_amount_3, "field 'et_deposit_amount_3'", EditText.class);
    target.et_deposit_amount_4 = Utils.findRequiredViewAsType(source, R.id.et_deposit_amount_4, "field 'et_deposit_amount_4'", EditText.class);
    // ivLine2 and ivLine3 are clickable images. The bold and content labels next to them are not
    // clickable; their clicks are taken by the enclosing ll_ rows bound further down.
    view = Utils.findRequiredView(source, R.id.iv_line2, "field 'ivLine2' and method 'onClick'");
    target.ivLine2 = Utils.castView(view, R.id.iv_line2, "field 'ivLine2'", ImageView.class);
    view2131297406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_line3, "field 'ivLine3' and method 'onClick'");
    target.ivLine3 = Utils.castView(view, R.id.iv_line3, "field 'ivLine3'", ImageView.class);
    view2131297407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLine1Bold = Utils.findRequiredViewAsType(source, R.id.tv_line1_bold, "field 'tvLine1Bold'", TextView.class);
    // The field tvLine2Bold is looked up under R.id.tv_line2_blod, whose spelling differs from the
    // field name. Renaming that id in the layout means changing this line too.
    target.tvLine2Bold = Utils.findRequiredViewAsType(source, R.id.tv_line2_blod, "field 'tvLine2Bold'", TextView.class);
    target.tvLine3Bold = Utils.findRequiredViewAsType(source, R.id.tv_line3_bold, "field 'tvLine3Bold'", TextView.class);
    target.tvLine2Content = Utils.findRequiredViewAsType(source, R.id.tv_line2_content, "field 'tvLine2Content'", TextView.class);
    target.tvLine3Content = Utils.findRequiredViewAsType(source, R.id.tv_line3_content, "field 'tvLine3Content'", TextView.class);
    target.llLine3 = Utils.findRequiredViewAsType(source, R.id.ll_line3, "field 'llLine3'", LinearLayout.class);
    // llCategoryShowType is both stored and clickable. Its label, tvCategoryShowType, is bound
    // next without a listener.
    view = Utils.findRequiredView(source, R.id.ll_category_show_type, "field 'llCategoryShowType' and method 'onClick'");
    target.llCategoryShowType = Utils.castView(view, R.id.ll_category_show_type, "field 'llCategoryShowType'", LinearLayout.class);
    view2131297493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCategoryShowType = Utils.findRequiredViewAsType(source, R.id.tv_category_show_type, "field 'tvCategoryShowType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_first_category_font_size, "field 'llFirstCategoryFontSize' and method 'onClick'");
    target.llFirstCategoryFontSize = Utils.castView(view, R.id.ll_first_category_font_size, "field 'llFirstCategoryFontSize'", LinearLayout.class);
    view2131297526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFirstCategoryFontSize = Utils.findRequiredViewAsType(source, R.id.tv_first_category_font_size, "field 'tvFirstCategoryFontSize'", TextView.class);
    target.llCategoryCustom = Utils.findRequiredViewAsType(source, R.id.ll_category_custom, "field 'llCategoryCustom'", LinearLayout.class);
    target.tvFirstCategoryFontBold = Utils.findRequiredViewAsType(source, R.id.tv_first_category_font_bold, "field 'tvFirstCategoryFontBold'", TextView.class);
    target.tvFirstCategoryButtonSize = Utils.findRequiredViewAsType(source, R.id.tv_first_category_button_size, "field 'tvFirstCategoryButtonSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_second_category_font_size, "field 'llSecondCategoryFontSize' and method 'onClick'");
    target.llSecondCategoryFontSize = Utils.castView(view, R.id.ll_second_category_font_size, "field 'llSecondCategoryFontSize'", LinearLayout.class);
    view2131297601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSecondCategoryFontSize = Utils.findRequiredViewAsType(source, R.id.tv_second_category_font_size, "field 'tvSecondCategoryFontSize'", TextView.class);
    target.tvSecondCategoryFontBold = Utils.findRequiredViewAsType(source, R.id.tv_second_category_font_bold, "field 'tvSecondCategoryFontBold'", TextView.class);
    target.tvSecondCategoryButtonSize = Utils.findRequiredViewAsType(source, R.id.tv_second_category_button_size, "field 'tvSecondCategoryButtonSize'", TextView.class);
    // rvCashMidBtn is only stored here. Its adapter and item clicks are not set in this class.
    target.rvCashMidBtn = Utils.findRequiredViewAsType(source, R.id.rv_cash_mid_btn, "field 'rvCashMidBtn'", RecyclerView.class);
    // From here on, rows are bound only for their click and have no fragment field. The local
    // variable view is reused for each one, so the view-prefixed field is the only reference kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ll_line_row_goods_type, "method 'onClick'");
    view2131297551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like every click-only row, this lookup's description mentions only the method. A missing id
    // therefore reports onClick rather than a field name.
    view = Utils.findRequiredView(source, R.id.ll_row_goods_num, "method 'onClick'");
    view2131297593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_line_goods_num, "method 'onClick'");
    view2131297549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods_name_size, "method 'onClick'");
    view2131297530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods_price_size, "method 'onClick'");
    view2131297531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_row_margin, "method 'onClick'");
    view2131297594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The margin rows follow the same pattern. Their labels tv_row_margin and tv_line_margin were
    // bound earlier without listeners, so taps on the whole row reach onClick.
    view = Utils.findRequiredView(source, R.id.ll_line_margin, "method 'onClick'");
    view2131297550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_line1_bold, "method 'onClick'");
    view2131297541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_line2_bold, "method 'onClick'");
    view2131297542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_line3_bold, "method 'onClick'");
    view2131297546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_line2_content, "method 'onClick'");
    view2131297543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_line3_content, "method 'onClick'");
    view2131297547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The category rows for font bold and button size are click-only here, while the category
    // font-size rows above are also stored in fields. All of them arrive at the same onClick.
    view = Utils.findRequiredView(source, R.id.ll_first_category_font_bold, "method 'onClick'");
    view2131297525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_first_category_button_size, "method 'onClick'");
    view2131297524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_second_category_font_bold, "method 'onClick'");
    view2131297600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last listener attached. Any new clickable row added to this constructor needs a
    // matching view-prefixed field and a matching line in unbind, or its listener will never be
    // detached.
    view = Utils.findRequiredView(source, R.id.ll_second_category_button_size, "method 'onClick'");
    view2131297599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears everything the constructor set, so the fragment holds no widget references once its
   * view is gone. A second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    // Reading the field into a local lets the null check and all the field writes below use one
    // value.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fragment fields are nulled first. Any fragment code that touches them after unbind will see
    // null.
    target.tvSave = null;
    target.tv_line_row_goods_type = null;
    target.tv_row_goods_num = null;
    target.tv_line_goods_num = null;
    target.tv_goods_name_size = null;
    target.tv_goods_price_size = null;
    target.tv_row_margin = null;
    target.tv_line_margin = null;
    target.ll_custom = null;
    target.et_manual_discount1 = null;
    target.et_manual_discount2 = null;
    target.et_manual_discount3 = null;
    target.et_manual_discount4 = null;
    target.et_deposit_amount_1 = null;
    target.et_deposit_amount_2 = null;
    target.et_deposit_amount_3 = null;
    target.et_deposit_amount_4 = null;
    target.ivLine2 = null;
    target.ivLine3 = null;
    target.tvLine1Bold = null;
    target.tvLine2Bold = null;
    target.tvLine3Bold = null;
    target.tvLine2Content = null;
    target.tvLine3Content = null;
    target.llLine3 = null;
    target.llCategoryShowType = null;
    target.tvCategoryShowType = null;
    target.llFirstCategoryFontSize = null;
    target.tvFirstCategoryFontSize = null;
    target.llCategoryCustom = null;
    target.tvFirstCategoryFontBold = null;
    target.tvFirstCategoryButtonSize = null;
    target.llSecondCategoryFontSize = null;
    target.tvSecondCategoryFontSize = null;
    target.tvSecondCategoryFontBold = null;
    target.tvSecondCategoryButtonSize = null;
    target.rvCashMidBtn = null;

    // Each listener is detached before its reference is dropped. Every anonymous listener captures
    // target, so without this step the view tree would keep the fragment reachable.
    view2131298411.setOnClickListener(null);
    view2131298411 = null;
    view2131297406.setOnClickListener(null);
    view2131297406 = null;
    view2131297407.setOnClickListener(null);
    view2131297407 = null;
    view2131297493.setOnClickListener(null);
    view2131297493 = null;
    view2131297526.setOnClickListener(null);
    view2131297526 = null;
    view2131297601.setOnClickListener(null);
    view2131297601 = null;
    view2131297551.setOnClickListener(null);
    view2131297551 = null;
    view2131297593.setOnClickListener(null);
    view2131297593 = null;
    view2131297549.setOnClickListener(null);
    view2131297549 = null;
    view2131297530.setOnClickListener(null);
    view2131297530 = null;
    view2131297531.setOnClickListener(null);
    view2131297531 = null;
    view2131297594.setOnClickListener(null);
    view2131297594 = null;
    view2131297550.setOnClickListener(null);
    view2131297550 = null;
    view2131297541.setOnClickListener(null);
    view2131297541 = null;
    view2131297542.setOnClickListener(null);
    view2131297542 = null;
    view2131297546.setOnClickListener(null);
    view2131297546 = null;
    view2131297543.setOnClickListener(null);
    view2131297543 = null;
    view2131297547.setOnClickListener(null);
    view2131297547 = null;
    view2131297525.setOnClickListener(null);
    view2131297525 = null;
    view2131297524.setOnClickListener(null);
    view2131297524 = null;
    view2131297600.setOnClickListener(null);
    view2131297600 = null;
    view2131297599.setOnClickListener(null);
    view2131297599 = null;

    // Nulling target last marks this binding as used, which is what the check at the top of unbind
    // relies on.
    this.target = null;
  }
}
