/*
 * Gives typed access to the views of the fragment_leave_message layout, whose root is a
 * RelativeLayout. Both inflate overloads build the view tree and pass its root to bind, which can
 * also be called directly on a tree inflated elsewhere. bind resolves 18 child views in a fixed
 * order, stops at the first one that is absent, and constructs the binding only after all are
 * present. Every field is final, so one binding describes exactly one view tree for its whole
 * lifetime.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Callers reach the root through ViewBinding's getRoot.
 */
public final class FragmentLeaveMessageBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the view it receives to that type before storing it
   * here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field points into the same tree as rootView. bind's checks guarantee that none of
   * them is null.
   */
  @NonNull
  public final TextView fragmentLeftMessageCollect;

  /**
   * Held as a TextView: bind casts the view with this id to TextView, so the layout must declare a
   * TextView or a subclass of it here.
   */
  @NonNull
  public final TextView fragmentLeftMessageDetailImage;

  @NonNull
  public final TextView fragmentLeftMessageDetailName;

  /**
   * One of two LinearLayout containers bound from this layout. The binding holds the container
   * only, not its children, apart from those bound by their own ids.
   */
  @NonNull
  public final LinearLayout fragmentLeftMessageLeftLay;

  @NonNull
  public final TextView fragmentLeftMessageReceiver;

  @NonNull
  public final RecyclerView fragmentLeftMessageRecycleView;

  @NonNull
  public final TextView fragmentLeftMessageSender;

  @NonNull
  public final TextView fragmentLeftMessageTitleAllDes;

  @NonNull
  public final TextView fragmentLeftMessageTitleAllNum;

  @NonNull
  public final TextView fragmentLeftMessageTitleCollection;

  @NonNull
  public final TextView fragmentLeftMessageTitleDeleteDes;

  @NonNull
  public final TextView fragmentLeftMessageTitleDeleteMsg;

  /**
   * The one ImageView among the bound views. A view of another type under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ImageView fragmentLeftMessageTitleFleshIv;

  @NonNull
  public final LinearLayout fragmentLeftMessageTitleLay;

  @NonNull
  public final TextView fragmentLeftMessageTitleSystemDes;

  @NonNull
  public final TextView fragmentLeftMessageTitleSystemNum;

  /**
   * The binding sets no client or content on this WebView; loading anything into it is up to the
   * caller.
   */
  @NonNull
  public final WebView fragmentLeftMessageWebView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that every instance has passed bind's null checks. It stores its 19 arguments
   * without checking them.
   */
  private FragmentLeaveMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fragmentLeftMessageCollect,
      @NonNull TextView fragmentLeftMessageDetailImage,
      @NonNull TextView fragmentLeftMessageDetailName,
      @NonNull LinearLayout fragmentLeftMessageLeftLay,
      @NonNull TextView fragmentLeftMessageReceiver,
      @NonNull RecyclerView fragmentLeftMessageRecycleView,
      @NonNull TextView fragmentLeftMessageSender, @NonNull TextView fragmentLeftMessageTitleAllDes,
      @NonNull TextView fragmentLeftMessageTitleAllNum,
      @NonNull TextView fragmentLeftMessageTitleCollection,
      @NonNull TextView fragmentLeftMessageTitleDeleteDes,
      @NonNull TextView fragmentLeftMessageTitleDeleteMsg,
      @NonNull ImageView fragmentLeftMessageTitleFleshIv,
      @NonNull LinearLayout fragmentLeftMessageTitleLay,
      @NonNull TextView fragmentLeftMessageTitleSystemDes,
      @NonNull TextView fragmentLeftMessageTitleSystemNum,
      @NonNull WebView fragmentLeftMessageWebView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fragmentLeftMessageCollect = fragmentLeftMessageCollect;
    this.fragmentLeftMessageDetailImage = fragmentLeftMessageDetailImage;
    this.fragmentLeftMessageDetailName = fragmentLeftMessageDetailName;
    this.fragmentLeftMessageLeftLay = fragmentLeftMessageLeftLay;
    this.fragmentLeftMessageReceiver = fragmentLeftMessageReceiver;
    this.fragmentLeftMessageRecycleView = fragmentLeftMessageRecycleView;
    this.fragmentLeftMessageSender = fragmentLeftMessageSender;
    this.fragmentLeftMessageTitleAllDes = fragmentLeftMessageTitleAllDes;
    this.fragmentLeftMessageTitleAllNum = fragmentLeftMessageTitleAllNum;
    this.fragmentLeftMessageTitleCollection = fragmentLeftMessageTitleCollection;
    this.fragmentLeftMessageTitleDeleteDes = fragmentLeftMessageTitleDeleteDes;
    this.fragmentLeftMessageTitleDeleteMsg = fragmentLeftMessageTitleDeleteMsg;
    this.fragmentLeftMessageTitleFleshIv = fragmentLeftMessageTitleFleshIv;
    this.fragmentLeftMessageTitleLay = fragmentLeftMessageTitleLay;
    this.fragmentLeftMessageTitleSystemDes = fragmentLeftMessageTitleSystemDes;
    this.fragmentLeftMessageTitleSystemNum = fragmentLeftMessageTitleSystemNum;
    this.fragmentLeftMessageWebView = fragmentLeftMessageWebView;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers skip a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so layout_ attributes on the layout's root element are
   * not applied.
   */
  @NonNull
  public static FragmentLeaveMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaveMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given. The parent only supplies layout parameters,
    // which keeps the returned View as the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_leave_message, parent, false);
    // When this is true the parent must be non-null, or addView runs on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the 18 required views in field order and returns a binding only if every lookup
   * succeeds.
   */
  @NonNull
  public static FragmentLeaveMessageBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Every failed null check breaks out of this block, jumping past the return to the throw, so
    // the method has one failure exit.
    missingId: {
      missingId = "fragmentLeftMessageCollect";
      // findViewById searches the given root and all its descendants. The cast throws
      // ClassCastException when the found view has a different type.
      TextView fragmentLeftMessageCollect = (TextView) rootView.findViewById(R.id.fragment_left_message_collect);
      if (fragmentLeftMessageCollect == null) {
        break missingId;
      }

      missingId = "fragmentLeftMessageDetailImage";
      TextView fragmentLeftMessageDetailImage = (TextView) rootView.findViewById(R.id.fragment_left_message_detail_image);
      if (fragmentLeftMessageDetailImage == null) {
        break missingId;
      }

      missingId = "fragmentLeftMessageDetailName";
      TextView fragmentLeftMessageDetailName = (TextView) rootView.findViewById(R.id.fragment_left_message_detail_name);
      if (fragmentLeftMessageDetailName == null) {
        break missingId;
      }

      missingId = "fragmentLeftMessageLeftLay";
      LinearLayout fragmentLeftMessageLeftLay = (LinearLayout) rootView.findViewById(R.id.fragment_left_message_left_lay);
      if (fragmentLeftMessageLeftLay == null) {
        break missingId;
      }

      missingId = "fragmentLeftMessageReceiver";
      TextView fragmentLeftMessageReceiver = (TextView) rootView.findViewById(R.id.fragment_left_message_receiver);
      if (fragmentLeftMessageReceiver == null) {
        break missingId;
      }

      // Order decides what is reported. If both this view and tv_title were missing, the message
      // names fragmentLeftMessageRecycleView because it is checked earlier.
      missingId = "fragmentLeftMessageRecycleView";
      RecyclerView fragmentLeftMessageRecycleView = (RecyclerView) rootView.findViewById(R.id.fragment_left_message_recycle_view);
      if (fragmentLeftMessageRecycleView == null) {
        break missingId;
      }

      missingId = "fragmentLeftMessageSender";
      TextView fragmentLeftMessageSender = (TextView) rootView.findViewById(R.id.fragment_left_message_sender);
      if (fragmentLeftMessageSender == null) {
        break missingId;
      }

      missingId = "fragmentLeftMessageTitleAllDes";
      TextView fragmentLeftMessageTitleAllDes = (TextView) rootView.findViewById(R.id.fragment_left_message_title_all_des);
      if (fragmentLeftMessageTitleAllDes == null) {
        break missingId;
      }

      missingId = "fragmentLeftMessageTitleAllNum";
      TextView fragmentLeftMessageTitleAllNum = (TextView) rootView.findViewById(R.id.fragment_left_message_title_all_num);
      if (fragmentLeftMessageTitleAllNum == null) {
        break missingId;
      }

      missingId = "fragmentLeftMessageTitleCollection";
      TextView fragmentLeftMessageTitleCollection = (TextView) rootView.findViewById(R.id.fragment_left_message_title_collection);
      if (fragmentLeftMessageTitleCollection == null) {
        break missingId;
      }

      missingId = "fragmentLeftMessageTitleDeleteDes";
      TextView fragmentLeftMessageTitleDeleteDes = (TextView) rootView.findViewById(R.id.fragment_left_message_title_delete_des);
      if (fragmentLeftMessageTitleDeleteDes == null) {
        break missingId;
      }

      missingId = "fragmentLeftMessageTitleDeleteMsg";
      TextView fragmentLeftMessageTitleDeleteMsg = (TextView) rootView.findViewById(R.id.fragment_left_message_title_delete_msg);
      if (fragmentLeftMessageTitleDeleteMsg == null) {
        break missingId;
      }

      missingId = "fragmentLeftMessageTitleFleshIv";
      ImageView fragmentLeftMessageTitleFleshIv = (ImageView) rootView.findViewById(R.id.fragment_left_message_title_flesh_iv);
      if (fragmentLeftMessageTitleFleshIv == null) {
        break missingId;
      }

      missingId = "fragmentLeftMessageTitleLay";
      LinearLayout fragmentLeftMessageTitleLay = (LinearLayout) rootView.findViewById(R.id.fragment_left_message_title_lay);
      if (fragmentLeftMessageTitleLay == null) {
        break missingId;
      }

      missingId = "fragmentLeftMessageTitleSystemDes";
      TextView fragmentLeftMessageTitleSystemDes = (TextView) rootView.findViewById(R.id.fragment_left_message_title_system_des);
      if (fragmentLeftMessageTitleSystemDes == null) {
        break missingId;
      }

      missingId = "fragmentLeftMessageTitleSystemNum";
      TextView fragmentLeftMessageTitleSystemNum = (TextView) rootView.findViewById(R.id.fragment_left_message_title_system_num);
      if (fragmentLeftMessageTitleSystemNum == null) {
        break missingId;
      }

      missingId = "fragmentLeftMessageWebView";
      // The cast needs a WebView or a subclass under this id. A missing view instead triggers the
      // break and the NullPointerException below.
      WebView fragmentLeftMessageWebView = (WebView) rootView.findViewById(R.id.fragment_left_message_web_view);
      if (fragmentLeftMessageWebView == null) {
        break missingId;
      }

      // Checked last, so a missing tv_title is reported only when all 17 earlier views were found.
      missingId = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all 18 lookups succeed. Casting the root throws ClassCastException if
      // the view passed to bind is not a RelativeLayout.
      return new FragmentLeaveMessageBinding((RelativeLayout) rootView, fragmentLeftMessageCollect,
          fragmentLeftMessageDetailImage, fragmentLeftMessageDetailName,
          fragmentLeftMessageLeftLay, fragmentLeftMessageReceiver, fragmentLeftMessageRecycleView,
          fragmentLeftMessageSender, fragmentLeftMessageTitleAllDes, fragmentLeftMessageTitleAllNum,
          fragmentLeftMessageTitleCollection, fragmentLeftMessageTitleDeleteDes,
          fragmentLeftMessageTitleDeleteMsg, fragmentLeftMessageTitleFleshIv,
          fragmentLeftMessageTitleLay, fragmentLeftMessageTitleSystemDes,
          fragmentLeftMessageTitleSystemNum, fragmentLeftMessageWebView, tvTitle);
    }
    // Reachable only via a break, so missingId is always set. It holds the field name, not the XML
    // id: a missing tv_title is reported as tvTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
