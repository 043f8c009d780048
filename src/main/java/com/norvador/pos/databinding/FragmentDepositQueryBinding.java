/*
 * Gives typed references to the views of the fragment_deposit_query layout: a search field, four
 * image views, two linear layouts and two support-library RecyclerViews. inflate builds the tree
 * from resources and hands its root to bind. bind resolves each id in turn and constructs the
 * binding only when all nine are found; otherwise it throws with the first missing field name.
 * Instances are immutable holders with no logic of their own.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvador.pos.R;

public final class FragmentDepositQueryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etDepositSearch;

  @NonNull
  public final ImageView ivPageNext;

  @NonNull
  public final ImageView ivPageUp;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchClear;

  @NonNull
  public final LinearLayout llDepositLeft;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Typed as the support-library RecyclerView, so the view with this id must be an instance of
   * that class, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final RecyclerView rvDeposit;

  @NonNull
  public final RecyclerView rvPage;

  /**
   * Private, so only bind, after its null checks, can build an instance. ivPageNext, ivPageUp,
   * ivSearch and ivSearchClear share a type, so their positions must match bind's call exactly.
   */
  private FragmentDepositQueryBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etDepositSearch, @NonNull ImageView ivPageNext, @NonNull ImageView ivPageUp,
      @NonNull ImageView ivSearch, @NonNull ImageView ivSearchClear,
      @NonNull LinearLayout llDepositLeft, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView rvDeposit, @NonNull RecyclerView rvPage) {
    this.rootView = rootView;
    this.etDepositSearch = etDepositSearch;
    this.ivPageNext = ivPageNext;
    this.ivPageUp = ivPageUp;
    this.ivSearch = ivSearch;
    this.ivSearchClear = ivSearchClear;
    this.llDepositLeft = llDepositLeft;
    this.llEmpty = llEmpty;
    this.rvDeposit = rvDeposit;
    this.rvPage = rvPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepositQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepositQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself. Attaching happens just
    // below, so bind always receives that root and never parent.
    View root = inflater.inflate(R.layout.fragment_deposit_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepositQueryBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is rewritten before every lookup, so after a break it names the failing view. For
    // example, if only rv_page is absent, eight lookups succeed and the message ends with rvPage.
    missingId: {
      missingId = "etDepositSearch";
      EditText etDepositSearch = rootView.findViewById(R.id.et_deposit_search);
      if (etDepositSearch == null) {
        break missingId;
      }

      missingId = "ivPageNext";
      ImageView ivPageNext = rootView.findViewById(R.id.iv_page_next);
      if (ivPageNext == null) {
        break missingId;
      }

      missingId = "ivPageUp";
      ImageView ivPageUp = rootView.findViewById(R.id.iv_page_up);
      if (ivPageUp == null) {
        break missingId;
      }

      missingId = "ivSearch";
      ImageView ivSearch = rootView.findViewById(R.id.iv_search);
      if (ivSearch == null) {
        break missingId;
      }

      missingId = "ivSearchClear";
      ImageView ivSearchClear = rootView.findViewById(R.id.iv_search_clear);
      if (ivSearchClear == null) {
        break missingId;
      }

      missingId = "llDepositLeft";
      LinearLayout llDepositLeft = rootView.findViewById(R.id.ll_deposit_left);
      if (llDepositLeft == null) {
        break missingId;
      }

      missingId = "llEmpty";
      LinearLayout llEmpty = rootView.findViewById(R.id.ll_empty);
      if (llEmpty == null) {
        break missingId;
      }

      missingId = "rvDeposit";
      RecyclerView rvDeposit = rootView.findViewById(R.id.rv_deposit);
      if (rvDeposit == null) {
        break missingId;
      }

      missingId = "rvPage";
      RecyclerView rvPage = rootView.findViewById(R.id.rv_page);
      if (rvPage == null) {
        break missingId;
      }

      return new FragmentDepositQueryBinding((FrameLayout) rootView, etDepositSearch, ivPageNext,
          ivPageUp, ivSearch, ivSearchClear, llDepositLeft, llEmpty, rvDeposit, rvPage);
    }
    // Thrown only when a break has left the block; concat joins the fixed prefix with the recorded
    // field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
