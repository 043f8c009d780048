/*
 * Wraps the fragment_other_reveue layout so callers reach its views through typed final fields
 * instead of repeated findViewById calls. Either inflate overload builds the view tree from that
 * layout and passes its root to bind. bind resolves every view by ID, stops at the first absent
 * one with a NullPointerException naming it, and otherwise hands all of them to the private
 * constructor. An instance holds only these references and keeps no other state. getRoot returns
 * the same LinearLayout that bind received.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norvador.pos.R;

public final class FragmentOtherReveueBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout. It is the very view bind was called with, after a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Eight radio buttons are bound from IDs fragment_other_revenue_0 through
   * fragment_other_revenue_7. bind looks them up in index order, so if several are absent the
   * lowest index is the one reported.
   */
  @NonNull
  public final RadioButton fragmentOtherRevenue0;

  @NonNull
  public final RadioButton fragmentOtherRevenue1;

  @NonNull
  public final RadioButton fragmentOtherRevenue2;

  @NonNull
  public final RadioButton fragmentOtherRevenue3;

  @NonNull
  public final RadioButton fragmentOtherRevenue4;

  @NonNull
  public final RadioButton fragmentOtherRevenue5;

  @NonNull
  public final RadioButton fragmentOtherRevenue6;

  @NonNull
  public final RadioButton fragmentOtherRevenue7;

  @NonNull
  public final Button fragmentOtherRevenueAdd;

  @NonNull
  public final Button fragmentOtherRevenueBack;

  @NonNull
  public final TextView fragmentOtherRevenueCashBank;

  /**
   * The name is kept as it stands and matches the ID fragment_other_revenue_mome. Renaming the
   * field alone does not change which layout ID bind looks up, and the ID is referenced separately
   * inside bind.
   */
  @NonNull
  public final TextView fragmentOtherRevenueMome;

  @NonNull
  public final TextView fragmentOtherRevenueMoney;

  @NonNull
  public final TextView fragmentOtherRevenueOperator;

  @NonNull
  public final TextView fragmentOtherRevenueOrderId;

  @NonNull
  public final TextView fragmentOtherRevenuePayStyle;

  /**
   * The variable type in bind decides the cast on the lookup result. The layout must therefore
   * declare a support-library RecyclerView under this ID, or bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView fragmentOtherRevenueRecycle;

  @NonNull
  public final TextView fragmentOtherRevenueTitle;

  /**
   * Private: only bind calls it, after every lookup has succeeded, so no argument can be null
   * here. The argument order must match bind's final call, because many neighbouring parameters
   * share a type; two swapped TextViews would compile and silently bind the wrong views.
   */
  private FragmentOtherReveueBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton fragmentOtherRevenue0, @NonNull RadioButton fragmentOtherRevenue1,
      @NonNull RadioButton fragmentOtherRevenue2, @NonNull RadioButton fragmentOtherRevenue3,
      @NonNull RadioButton fragmentOtherRevenue4, @NonNull RadioButton fragmentOtherRevenue5,
      @NonNull RadioButton fragmentOtherRevenue6, @NonNull RadioButton fragmentOtherRevenue7,
      @NonNull Button fragmentOtherRevenueAdd, @NonNull Button fragmentOtherRevenueBack,
      @NonNull TextView fragmentOtherRevenueCashBank, @NonNull TextView fragmentOtherRevenueMome,
      @NonNull TextView fragmentOtherRevenueMoney, @NonNull TextView fragmentOtherRevenueOperator,
      @NonNull TextView fragmentOtherRevenueOrderId, @NonNull TextView fragmentOtherRevenuePayStyle,
      @NonNull RecyclerView fragmentOtherRevenueRecycle,
      @NonNull TextView fragmentOtherRevenueTitle) {
    this.rootView = rootView;
    this.fragmentOtherRevenue0 = fragmentOtherRevenue0;
    this.fragmentOtherRevenue1 = fragmentOtherRevenue1;
    this.fragmentOtherRevenue2 = fragmentOtherRevenue2;
    this.fragmentOtherRevenue3 = fragmentOtherRevenue3;
    this.fragmentOtherRevenue4 = fragmentOtherRevenue4;
    this.fragmentOtherRevenue5 = fragmentOtherRevenue5;
    this.fragmentOtherRevenue6 = fragmentOtherRevenue6;
    this.fragmentOtherRevenue7 = fragmentOtherRevenue7;
    this.fragmentOtherRevenueAdd = fragmentOtherRevenueAdd;
    this.fragmentOtherRevenueBack = fragmentOtherRevenueBack;
    this.fragmentOtherRevenueCashBank = fragmentOtherRevenueCashBank;
    this.fragmentOtherRevenueMome = fragmentOtherRevenueMome;
    this.fragmentOtherRevenueMoney = fragmentOtherRevenueMoney;
    this.fragmentOtherRevenueOperator = fragmentOtherRevenueOperator;
    this.fragmentOtherRevenueOrderId = fragmentOtherRevenueOrderId;
    this.fragmentOtherRevenuePayStyle = fragmentOtherRevenuePayStyle;
    this.fragmentOtherRevenueRecycle = fragmentOtherRevenueRecycle;
    this.fragmentOtherRevenueTitle = fragmentOtherRevenueTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root with no lookup, so repeated calls always give the same instance.
    return rootView;
  }

  @NonNull
  public static FragmentOtherReveueBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container. attachToParent must
    // stay false here, because the three-argument form calls addView on parent when it is true.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherReveueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below. inflate then returns the
    // layout's own root rather than parent, and bind needs that root because it casts it to
    // LinearLayout. parent is still passed so the root's layout parameters are resolved against
    // it.
    View root = inflater.inflate(R.layout.fragment_other_reveue, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws a
    // NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, root stays added to parent when bind
    // throws.
    return bind(root);
  }

  @NonNull
  public static FragmentOtherReveueBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    String missingId;
    // Each failed lookup breaks out of this labelled block to the throw below, and missingId still
    // holds the name set just before that lookup. Example: if fragment_other_revenue_3 is absent,
    // lookups 0 to 2 pass and missingId becomes fragmentOtherRevenue3. The null check then breaks
    // out, and the exception reads Missing required view with ID: fragmentOtherRevenue3.
    missingId: {
      missingId = "fragmentOtherRevenue0";
      // findViewById searches rootView and its descendants. The result is cast to the variable's
      // type, so a view of another class under this ID throws ClassCastException rather than
      // taking the null path.
      RadioButton fragmentOtherRevenue0 = rootView.findViewById(R.id.fragment_other_revenue_0);
      if (fragmentOtherRevenue0 == null) {
        break missingId;
      }

      missingId = "fragmentOtherRevenue1";
      RadioButton fragmentOtherRevenue1 = rootView.findViewById(R.id.fragment_other_revenue_1);
      if (fragmentOtherRevenue1 == null) {
        break missingId;
      }

      missingId = "fragmentOtherRevenue2";
      RadioButton fragmentOtherRevenue2 = rootView.findViewById(R.id.fragment_other_revenue_2);
      if (fragmentOtherRevenue2 == null) {
        break missingId;
      }

      missingId = "fragmentOtherRevenue3";
      RadioButton fragmentOtherRevenue3 = rootView.findViewById(R.id.fragment_other_revenue_3);
      if (fragmentOtherRevenue3 == null) {
        break missingId;
      }

      missingId = "fragmentOtherRevenue4";
      RadioButton fragmentOtherRevenue4 = rootView.findViewById(R.id.fragment_other_revenue_4);
      if (fragmentOtherRevenue4 == null) {
        break missingId;
      }

      missingId = "fragmentOtherRevenue5";
      RadioButton fragmentOtherRevenue5 = rootView.findViewById(R.id.fragment_other_revenue_5);
      if (fragmentOtherRevenue5 == null) {
        break missingId;
      }

      missingId = "fragmentOtherRevenue6";
      RadioButton fragmentOtherRevenue6 = rootView.findViewById(R.id.fragment_other_revenue_6);
      if (fragmentOtherRevenue6 == null) {
        break missingId;
      }

      missingId = "fragmentOtherRevenue7";
      RadioButton fragmentOtherRevenue7 = rootView.findViewById(R.id.fragment_other_revenue_7);
      if (fragmentOtherRevenue7 == null) {
        break missingId;
      }

      // Lookup order follows field order. Changing it only changes which name is reported when
      // more than one view is missing.
      missingId = "fragmentOtherRevenueAdd";
      Button fragmentOtherRevenueAdd = rootView.findViewById(R.id.fragment_other_revenue_add);
      if (fragmentOtherRevenueAdd == null) {
        break missingId;
      }

      missingId = "fragmentOtherRevenueBack";
      Button fragmentOtherRevenueBack = rootView.findViewById(R.id.fragment_other_revenue_back);
      if (fragmentOtherRevenueBack == null) {
        break missingId;
      }

      missingId = "fragmentOtherRevenueCashBank";
      TextView fragmentOtherRevenueCashBank = rootView.findViewById(R.id.fragment_other_revenue_cash_bank);
      if (fragmentOtherRevenueCashBank == null) {
        break missingId;
      }

      missingId = "fragmentOtherRevenueMome";
      TextView fragmentOtherRevenueMome = rootView.findViewById(R.id.fragment_other_revenue_mome);
      if (fragmentOtherRevenueMome == null) {
        break missingId;
      }

      missingId = "fragmentOtherRevenueMoney";
      TextView fragmentOtherRevenueMoney = rootView.findViewById(R.id.fragment_other_revenue_money);
      if (fragmentOtherRevenueMoney == null) {
        break missingId;
      }

      missingId = "fragmentOtherRevenueOperator";
      TextView fragmentOtherRevenueOperator = rootView.findViewById(R.id.fragment_other_revenue_operator);
      if (fragmentOtherRevenueOperator == null) {
        break missingId;
      }

      missingId = "fragmentOtherRevenueOrderId";
      TextView fragmentOtherRevenueOrderId = rootView.findViewById(R.id.fragment_other_revenue_order_id);
      if (fragmentOtherRevenueOrderId == null) {
        break missingId;
      }

      missingId = "fragmentOtherRevenuePayStyle";
      TextView fragmentOtherRevenuePayStyle = rootView.findViewById(R.id.fragment_other_revenue_pay_style);
      if (fragmentOtherRevenuePayStyle == null) {
        break missingId;
      }

      missingId = "fragmentOtherRevenueRecycle";
      RecyclerView fragmentOtherRevenueRecycle = rootView.findViewById(R.id.fragment_other_revenue_recycle);
      if (fragmentOtherRevenueRecycle == null) {
        break missingId;
      }

      missingId = "fragmentOtherRevenueTitle";
      TextView fragmentOtherRevenueTitle = rootView.findViewById(R.id.fragment_other_revenue_title);
      if (fragmentOtherRevenueTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen child lookups returned non-null. The cast requires the
      // layout root itself to be a LinearLayout, and any other root type throws ClassCastException
      // here even though every child was found.
      return new FragmentOtherReveueBinding((LinearLayout) rootView, fragmentOtherRevenue0,
          fragmentOtherRevenue1, fragmentOtherRevenue2, fragmentOtherRevenue3,
          fragmentOtherRevenue4, fragmentOtherRevenue5, fragmentOtherRevenue6,
          fragmentOtherRevenue7, fragmentOtherRevenueAdd, fragmentOtherRevenueBack,
          fragmentOtherRevenueCashBank, fragmentOtherRevenueMome, fragmentOtherRevenueMoney,
          fragmentOtherRevenueOperator, fragmentOtherRevenueOrderId, fragmentOtherRevenuePayStyle,
          fragmentOtherRevenueRecycle, fragmentOtherRevenueTitle);
    }
    // The reported text is the field name, not the resource name. For example, a missing
    // fragment_other_revenue_pay_style yields Missing required view with ID:
    // fragmentOtherRevenuePayStyle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
