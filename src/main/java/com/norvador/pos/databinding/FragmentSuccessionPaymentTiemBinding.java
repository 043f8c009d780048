/*
 * Binds the fragment_succession_payment_tiem layout: a LinearLayout root containing a nested
 * LinearLayout and two TextViews. inflate creates the root view and bind resolves the three
 * children by ID. bind throws naming the first absent child, so a returned binding always has
 * every field set.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class FragmentSuccessionPaymentTiemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView successionPaymentByDesTv;

  @NonNull
  public final LinearLayout successionPaymentByLay;

  @NonNull
  public final TextView successionPaymentByTv;

  private FragmentSuccessionPaymentTiemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView successionPaymentByDesTv,
      @NonNull LinearLayout successionPaymentByLay, @NonNull TextView successionPaymentByTv) {
    this.rootView = rootView;
    this.successionPaymentByDesTv = successionPaymentByDesTv;
    this.successionPaymentByLay = successionPaymentByLay;
    this.successionPaymentByTv = successionPaymentByTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuccessionPaymentTiemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached with no container LayoutParams. The caller must add
    // getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuccessionPaymentTiemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams. addView attaches the root afterward, so bind still
    // receives the inflated root. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_succession_payment_tiem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuccessionPaymentTiemBinding bind(@NonNull View rootView) {
    // Throws with the name of the first required view that is missing.
    String missingId;
    missingId: {
      missingId = "successionPaymentByDesTv";
      // Searches rootView and its descendants. A view of another type under this ID throws
      // ClassCastException from the cast.
      TextView successionPaymentByDesTv =
          (TextView) rootView.findViewById(R.id.succession_payment_by_des_tv);
      if (successionPaymentByDesTv == null) {
        break missingId;
      }

      missingId = "successionPaymentByLay";
      LinearLayout successionPaymentByLay =
          (LinearLayout) rootView.findViewById(R.id.succession_payment_by_lay);
      if (successionPaymentByLay == null) {
        break missingId;
      }

      missingId = "successionPaymentByTv";
      TextView successionPaymentByTv =
          (TextView) rootView.findViewById(R.id.succession_payment_by_tv);
      if (successionPaymentByTv == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root cast requires a LinearLayout top
      // element.
      return new FragmentSuccessionPaymentTiemBinding((LinearLayout) rootView,
          successionPaymentByDesTv, successionPaymentByLay, successionPaymentByTv);
    }
    // missingId holds the name set just before the failed lookup, for example
    // successionPaymentByLay when that layout ID is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
