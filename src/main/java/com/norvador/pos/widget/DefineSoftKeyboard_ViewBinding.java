/*
 * Connects a DefineSoftKeyboard to its inflated layout. The constructor finds three containers and
 * writes them into the target's fields. It then finds forty-seven key views and gives each one a
 * click listener that forwards to the target's single onClick(View). Each key view is also kept in
 * a viewSource field of this object, so unbind() can later detach every listener and drop every
 * reference. The constructor runs once on a fully inflated view tree, and unbind() may be called
 * only once afterwards; a second call throws because target is already null.
 */
package com.norvador.pos.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

/**
 * The type parameter lets a subclass of DefineSoftKeyboard be bound by the same code, since only
 * fields and onClick declared on DefineSoftKeyboard are touched.
 */
public class DefineSoftKeyboard_ViewBinding<T extends DefineSoftKeyboard> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null here is the signal that unbind() has
   * already run.
   */
  protected T target;

  /**
   * Holds the tv_eng view. This field and the rest up to viewSource46 each keep a key view found
   * in the constructor, so unbind() can remove its listener without looking the view up again.
   */
  private View viewSource;

  /**
   * Holds the tv_number key.
   */
  private View viewSource1;

  /**
   * viewSource2 through viewSource27 hold the 26 letter keys in this order: tv_q to tv_p, then
   * tv_a to tv_l, then tv_z to tv_m.
   */
  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  private View viewSource5;

  private View viewSource6;

  private View viewSource7;

  private View viewSource8;

  private View viewSource9;

  private View viewSource10;

  private View viewSource11;

  private View viewSource12;

  private View viewSource13;

  private View viewSource14;

  private View viewSource15;

  private View viewSource16;

  private View viewSource17;

  private View viewSource18;

  private View viewSource19;

  private View viewSource20;

  private View viewSource21;

  private View viewSource22;

  private View viewSource23;

  private View viewSource24;

  private View viewSource25;

  private View viewSource26;

  private View viewSource27;

  /**
   * viewSource28 through viewSource36 hold tv_1 to tv_8 and then tv_0; tv_9 is not next but sits
   * in viewSource38, after tv_dot in viewSource37.
   */
  private View viewSource28;

  private View viewSource29;

  private View viewSource30;

  private View viewSource31;

  private View viewSource32;

  private View viewSource33;

  private View viewSource34;

  private View viewSource35;

  private View viewSource36;

  private View viewSource37;

  private View viewSource38;

  /**
   * viewSource39 to viewSource42 hold the number layout's close, clear, back and enter keys.
   */
  private View viewSource39;

  private View viewSource40;

  private View viewSource41;

  private View viewSource42;

  /**
   * viewSource43 to viewSource46 hold the matching close, clear, back and enter keys of the
   * English layout.
   */
  private View viewSource43;

  private View viewSource44;

  private View viewSource45;

  private View viewSource46;

  /**
   * Binds in the order written. If an id is missing from source, or a container has the wrong
   * class, the Utils lookup throws and binding stops partway, with earlier fields already assigned
   * and earlier listeners already set.
   */
  public DefineSoftKeyboard_ViewBinding(final T target, View source) {
    // The listeners below capture the final parameter target directly rather than this field.
    // Clearing the field in unbind() therefore does not stop them by itself; only removing each
    // listener does.
    this.target = target;

    // Written straight into the target's fields, so flKeyboard, llNumber and llEnglish must be
    // visible from this package; the quoted text only names the field in the exception message
    // when the lookup fails.
    target.flKeyboard = Utils.findRequiredViewAsType(source, R.id.fl_keyboard, "field 'flKeyboard'", FrameLayout.class);
    target.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
    target.llEnglish = Utils.findRequiredViewAsType(source, R.id.ll_english, "field 'llEnglish'", LinearLayout.class);
    // Click-only keys are fetched as plain View, so any view class can sit at these ids; the
    // quoted text names onClick in the failure message.
    viewSource = Utils.findRequiredView(source, R.id.tv_eng, "method 'onClick'");
    // DebouncingOnClickListener shares one enabled flag across all its instances and turns it back
    // on with a post to the clicked view. If two keys are tapped before that post runs, only the
    // first reaches doClick.
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every key funnels into the same target.onClick, which gets only the clicked view and
        // must tell the keys apart itself; a key added here must also be handled there.
        target.onClick(p0);
      }
    });
    viewSource1 = Utils.findRequiredView(source, R.id.tv_number, "method 'onClick'");
    viewSource1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The letter keys start here. Each repeats the same find-and-forward steps and differs only in
    // its id and the field that keeps it.
    viewSource2 = Utils.findRequiredView(source, R.id.tv_q, "method 'onClick'");
    viewSource2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource3 = Utils.findRequiredView(source, R.id.tv_w, "method 'onClick'");
    viewSource3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource4 = Utils.findRequiredView(source, R.id.tv_e, "method 'onClick'");
    viewSource4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource5 = Utils.findRequiredView(source, R.id.tv_r, "method 'onClick'");
    viewSource5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource6 = Utils.findRequiredView(source, R.id.tv_t, "method 'onClick'");
    viewSource6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource7 = Utils.findRequiredView(source, R.id.tv_y, "method 'onClick'");
    viewSource7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource8 = Utils.findRequiredView(source, R.id.tv_u, "method 'onClick'");
    viewSource8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource9 = Utils.findRequiredView(source, R.id.tv_i, "method 'onClick'");
    viewSource9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource10 = Utils.findRequiredView(source, R.id.tv_o, "method 'onClick'");
    viewSource10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource11 = Utils.findRequiredView(source, R.id.tv_p, "method 'onClick'");
    viewSource11.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource12 = Utils.findRequiredView(source, R.id.tv_a, "method 'onClick'");
    viewSource12.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource13 = Utils.findRequiredView(source, R.id.tv_s, "method 'onClick'");
    viewSource13.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource14 = Utils.findRequiredView(source, R.id.tv_d, "method 'onClick'");
    viewSource14.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource15 = Utils.findRequiredView(source, R.id.tv_f, "method 'onClick'");
    viewSource15.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource16 = Utils.findRequiredView(source, R.id.tv_g, "method 'onClick'");
    viewSource16.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource17 = Utils.findRequiredView(source, R.id.tv_h, "method 'onClick'");
    viewSource17.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource18 = Utils.findRequiredView(source, R.id.tv_j, "method 'onClick'");
    viewSource18.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource19 = Utils.findRequiredView(source, R.id.tv_k, "method 'onClick'");
    viewSource19.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource20 = Utils.findRequiredView(source, R.id.tv_l, "method 'onClick'");
    viewSource20.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource21 = Utils.findRequiredView(source, R.id.tv_z, "method 'onClick'");
    viewSource21.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource22 = Utils.findRequiredView(source, R.id.tv_x, "method 'onClick'");
    viewSource22.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource23 = Utils.findRequiredView(source, R.id.tv_c, "method 'onClick'");
    viewSource23.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource24 = Utils.findRequiredView(source, R.id.tv_v, "method 'onClick'");
    viewSource24.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource25 = Utils.findRequiredView(source, R.id.tv_b, "method 'onClick'");
    viewSource25.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource26 = Utils.findRequiredView(source, R.id.tv_n, "method 'onClick'");
    viewSource26.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource27 = Utils.findRequiredView(source, R.id.tv_m, "method 'onClick'");
    viewSource27.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The digit keys start here, in id order 1 to 8, then 0, dot and 9; this order only matters
    // when matching a viewSource field to its key.
    viewSource28 = Utils.findRequiredView(source, R.id.tv_1, "method 'onClick'");
    viewSource28.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource29 = Utils.findRequiredView(source, R.id.tv_2, "method 'onClick'");
    viewSource29.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource30 = Utils.findRequiredView(source, R.id.tv_3, "method 'onClick'");
    viewSource30.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource31 = Utils.findRequiredView(source, R.id.tv_4, "method 'onClick'");
    viewSource31.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource32 = Utils.findRequiredView(source, R.id.tv_5, "method 'onClick'");
    viewSource32.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource33 = Utils.findRequiredView(source, R.id.tv_6, "method 'onClick'");
    viewSource33.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource34 = Utils.findRequiredView(source, R.id.tv_7, "method 'onClick'");
    viewSource34.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource35 = Utils.findRequiredView(source, R.id.tv_8, "method 'onClick'");
    viewSource35.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource36 = Utils.findRequiredView(source, R.id.tv_0, "method 'onClick'");
    viewSource36.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The dot key is bound exactly like a digit; only onClick decides what it does.
    viewSource37 = Utils.findRequiredView(source, R.id.tv_dot, "method 'onClick'");
    viewSource37.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource38 = Utils.findRequiredView(source, R.id.tv_9, "method 'onClick'");
    viewSource38.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The number layout's control keys use ids separate from the English layout's tv_eng_ keys
    // below, so onClick gets distinct views for close, clear, back and enter on each layout.
    viewSource39 = Utils.findRequiredView(source, R.id.tv_number_close, "method 'onClick'");
    viewSource39.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource40 = Utils.findRequiredView(source, R.id.tv_number_clear, "method 'onClick'");
    viewSource40.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource41 = Utils.findRequiredView(source, R.id.tv_number_back, "method 'onClick'");
    viewSource41.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource42 = Utils.findRequiredView(source, R.id.tv_number_enter, "method 'onClick'");
    viewSource42.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The English layout's four control keys mirror the number layout's four above.
    viewSource43 = Utils.findRequiredView(source, R.id.tv_eng_close, "method 'onClick'");
    viewSource43.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource44 = Utils.findRequiredView(source, R.id.tv_eng_clear, "method 'onClick'");
    viewSource44.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource45 = Utils.findRequiredView(source, R.id.tv_eng_back, "method 'onClick'");
    viewSource45.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last binding. Once it succeeds every viewSource field is non-null, and unbind()
    // relies on that when it calls setOnClickListener on each without a null check.
    viewSource46 = Utils.findRequiredView(source, R.id.tv_eng_enter, "method 'onClick'");
    viewSource46.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor: it clears the target's three container fields, detaches every key
   * listener, drops every view reference and then nulls target.
   */
  @Override
  public void unbind() {
    // Read into a local so the null check and the field clearing work on one value.
    T target = this.target;
    // Guards against a second call. After the first call target is null, so this throws here
    // rather than reaching the viewSource fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these are nulled, any code in the target that touches the containers after unbind()
    // sees null.
    target.flKeyboard = null;
    target.llNumber = null;
    target.llEnglish = null;

    // Setting the listener to null breaks the link from the view to the anonymous listener, which
    // holds the target; nulling the field alone would leave the view still calling onClick.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
    viewSource6.setOnClickListener(null);
    viewSource6 = null;
    viewSource7.setOnClickListener(null);
    viewSource7 = null;
    viewSource8.setOnClickListener(null);
    viewSource8 = null;
    viewSource9.setOnClickListener(null);
    viewSource9 = null;
    viewSource10.setOnClickListener(null);
    viewSource10 = null;
    viewSource11.setOnClickListener(null);
    viewSource11 = null;
    viewSource12.setOnClickListener(null);
    viewSource12 = null;
    viewSource13.setOnClickListener(null);
    viewSource13 = null;
    viewSource14.setOnClickListener(null);
    viewSource14 = null;
    viewSource15.setOnClickListener(null);
    viewSource15 = null;
    viewSource16.setOnClickListener(null);
    viewSource16 = null;
    viewSource17.setOnClickListener(null);
    viewSource17 = null;
    viewSource18.setOnClickListener(null);
    viewSource18 = null;
    viewSource19.setOnClickListener(null);
    viewSource19 = null;
    viewSource20.setOnClickListener(null);
    viewSource20 = null;
    viewSource21.setOnClickListener(null);
    viewSource21 = null;
    viewSource22.setOnClickListener(null);
    viewSource22 = null;
    viewSource23.setOnClickListener(null);
    viewSource23 = null;
    viewSource24.setOnClickListener(null);
    viewSource24 = null;
    viewSource25.setOnClickListener(null);
    viewSource25 = null;
    viewSource26.setOnClickListener(null);
    viewSource26 = null;
    viewSource27.setOnClickListener(null);
    viewSource27 = null;
    viewSource28.setOnClickListener(null);
    viewSource28 = null;
    viewSource29.setOnClickListener(null);
    viewSource29 = null;
    viewSource30.setOnClickListener(null);
    viewSource30 = null;
    viewSource31.setOnClickListener(null);
    viewSource31 = null;
    viewSource32.setOnClickListener(null);
    viewSource32 = null;
    viewSource33.setOnClickListener(null);
    viewSource33 = null;
    viewSource34.setOnClickListener(null);
    viewSource34 = null;
    viewSource35.setOnClickListener(null);
    viewSource35 = null;
    viewSource36.setOnClickListener(null);
    viewSource36 = null;
    viewSource37.setOnClickListener(null);
    viewSource37 = null;
    viewSource38.setOnClickListener(null);
    viewSource38 = null;
    viewSource39.setOnClickListener(null);
    viewSource39 = null;
    viewSource40.setOnClickListener(null);
    viewSource40 = null;
    viewSource41.setOnClickListener(null);
    viewSource41 = null;
    viewSource42.setOnClickListener(null);
    viewSource42 = null;
    viewSource43.setOnClickListener(null);
    viewSource43 = null;
    viewSource44.setOnClickListener(null);
    viewSource44 = null;
    viewSource45.setOnClickListener(null);
    viewSource45 = null;
    // The last key gets the same two steps. The listener must go first, because once the field is
    // null the view can no longer be reached from here.
    viewSource46.setOnClickListener(null);
    viewSource46 = null;

    // Cleared last; from here on a repeated call fails at the guard above.
    this.target = null;
  }
}
