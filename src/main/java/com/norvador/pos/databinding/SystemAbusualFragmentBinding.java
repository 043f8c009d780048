/*
 * Binds the system_abusual_fragment layout, a RelativeLayout root holding twenty-eight required
 * child views: text views, nested layouts, two RecyclerViews and one ImageView. Both inflate
 * overloads inflate the resource and then call bind. bind walks the ids in a fixed alphabetical
 * order of field names and throws NullPointerException naming the first field whose view is
 * absent. When all are present, bind casts the root and passes everything to the private
 * constructor, whose fields are then exposed unchanged to callers. getRoot returns that cast root.
 * No state is shared between instances; each bind call performs all lookups afresh.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class SystemAbusualFragmentBinding implements ViewBinding {
  /**
   * Stored with the RelativeLayout type that bind casts to; getRoot is the only way out of the
   * object for it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields are listed in alphabetical order of their names. Fields beginning with
   * abnormalFragment, systemAbnormalFragment and tv all come from the same inflated tree, and bind
   * fills them in exactly this order.
   */
  @NonNull
  public final TextView abnormalFragmentOnlineMoney;

  @NonNull
  public final TextView abnormalFragmentPointNum;

  /**
   * Several fields are layout containers rather than leaf views. abnormalFragmentTicketLay and
   * abnormalFragmentVipLay are RelativeLayouts. The containers are resolved independently of the
   * views inside them, so a child and its container can be read or changed separately.
   */
  @NonNull
  public final RelativeLayout abnormalFragmentTicketLay;

  @NonNull
  public final TextView abnormalFragmentTicketN;

  @NonNull
  public final RelativeLayout abnormalFragmentVipLay;

  @NonNull
  public final TextView abnormalFragmentVipMoney;

  @NonNull
  public final TextView systemAbnormalFragmentBack;

  @NonNull
  public final TextView systemAbnormalFragmentCenterBottomAllDisNum;

  @NonNull
  public final TextView systemAbnormalFragmentCenterBottomChangeNum;

  @NonNull
  public final TextView systemAbnormalFragmentCenterBottomGoodsNum;

  @NonNull
  public final TextView systemAbnormalFragmentCenterBottomInFactNum;

  @NonNull
  public final LinearLayout systemAbnormalFragmentCenterBottomLay;

  @NonNull
  public final TextView systemAbnormalFragmentCenterBottomShouldNum;

  @NonNull
  public final TextView systemAbnormalFragmentCenterBottomSingleDisNum;

  /**
   * One of two RecyclerView fields, both typed with the android.support.v7 widget class. The
   * layout must declare that same class at these ids, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView systemAbnormalFragmentCenterLay;

  @NonNull
  public final TextView systemAbnormalFragmentCopy;

  @NonNull
  public final LinearLayout systemAbnormalFragmentLeftLay;

  @NonNull
  public final RelativeLayout systemAbnormalFragmentOrderCenterLay;

  @NonNull
  public final TextView systemAbnormalFragmentOrderCenterOrderTime;

  @NonNull
  public final TextView systemAbnormalFragmentOrderCenterOrderTimeDes;

  @NonNull
  public final TextView systemAbnormalFragmentOrderCenterVip;

  @NonNull
  public final TextView systemAbnormalFragmentOrderCenterVipDes;

  /**
   * Resolved from the id system_abnormal_fragment_recycle_, which ends in an underscore that the
   * field name lacks. Any error therefore reports systemAbnormalFragmentRecycle, not the id as
   * written in the layout.
   */
  @NonNull
  public final RecyclerView systemAbnormalFragmentRecycle;

  @NonNull
  public final TextView systemAbnormalFragmentRightTitle;

  /**
   * The only ImageView in the binding; every other leaf field is a TextView.
   */
  @NonNull
  public final ImageView systemAbnormalFragmentRightTitleSwitchIv;

  @NonNull
  public final TextView systemAbnormalFragmentVip;

  /**
   * These last two fields are resolved from the shorter ids tv_check_pay and
   * tv_return_pre_consume_coupons. Because the lookups are alphabetical, they are checked after
   * every systemAbnormalFragment view.
   */
  @NonNull
  public final TextView tvCheckPay;

  @NonNull
  public final TextView tvReturnPreConsumeCoupons;

  /**
   * Private, so every instance comes from bind after all twenty-eight views were found. Arguments
   * must stay in the same order as the call in bind. Several neighbouring parameters share a type,
   * so a swap there would still compile yet wire the wrong view to a field.
   */
  private SystemAbusualFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView abnormalFragmentOnlineMoney, @NonNull TextView abnormalFragmentPointNum,
      @NonNull RelativeLayout abnormalFragmentTicketLay, @NonNull TextView abnormalFragmentTicketN,
      @NonNull RelativeLayout abnormalFragmentVipLay, @NonNull TextView abnormalFragmentVipMoney,
      @NonNull TextView systemAbnormalFragmentBack,
      @NonNull TextView systemAbnormalFragmentCenterBottomAllDisNum,
      @NonNull TextView systemAbnormalFragmentCenterBottomChangeNum,
      @NonNull TextView systemAbnormalFragmentCenterBottomGoodsNum,
      @NonNull TextView systemAbnormalFragmentCenterBottomInFactNum,
      @NonNull LinearLayout systemAbnormalFragmentCenterBottomLay,
      @NonNull TextView systemAbnormalFragmentCenterBottomShouldNum,
      @NonNull TextView systemAbnormalFragmentCenterBottomSingleDisNum,
      @NonNull RecyclerView systemAbnormalFragmentCenterLay, @NonNull TextView systemAbnormalFragmentCopy,
      @NonNull LinearLayout systemAbnormalFragmentLeftLay,
      @NonNull RelativeLayout systemAbnormalFragmentOrderCenterLay,
      @NonNull TextView systemAbnormalFragmentOrderCenterOrderTime,
      @NonNull TextView systemAbnormalFragmentOrderCenterOrderTimeDes,
      @NonNull TextView systemAbnormalFragmentOrderCenterVip,
      @NonNull TextView systemAbnormalFragmentOrderCenterVipDes,
      @NonNull RecyclerView systemAbnormalFragmentRecycle,
      @NonNull TextView systemAbnormalFragmentRightTitle,
      @NonNull ImageView systemAbnormalFragmentRightTitleSwitchIv,
      @NonNull TextView systemAbnormalFragmentVip, @NonNull TextView tvCheckPay,
      @NonNull TextView tvReturnPreConsumeCoupons) {
    this.rootView = rootView;
    this.abnormalFragmentOnlineMoney = abnormalFragmentOnlineMoney;
    this.abnormalFragmentPointNum = abnormalFragmentPointNum;
    this.abnormalFragmentTicketLay = abnormalFragmentTicketLay;
    this.abnormalFragmentTicketN = abnormalFragmentTicketN;
    this.abnormalFragmentVipLay = abnormalFragmentVipLay;
    this.abnormalFragmentVipMoney = abnormalFragmentVipMoney;
    this.systemAbnormalFragmentBack = systemAbnormalFragmentBack;
    this.systemAbnormalFragmentCenterBottomAllDisNum = systemAbnormalFragmentCenterBottomAllDisNum;
    this.systemAbnormalFragmentCenterBottomChangeNum = systemAbnormalFragmentCenterBottomChangeNum;
    this.systemAbnormalFragmentCenterBottomGoodsNum = systemAbnormalFragmentCenterBottomGoodsNum;
    this.systemAbnormalFragmentCenterBottomInFactNum = systemAbnormalFragmentCenterBottomInFactNum;
    this.systemAbnormalFragmentCenterBottomLay = systemAbnormalFragmentCenterBottomLay;
    this.systemAbnormalFragmentCenterBottomShouldNum = systemAbnormalFragmentCenterBottomShouldNum;
    this.systemAbnormalFragmentCenterBottomSingleDisNum = systemAbnormalFragmentCenterBottomSingleDisNum;
    this.systemAbnormalFragmentCenterLay = systemAbnormalFragmentCenterLay;
    this.systemAbnormalFragmentCopy = systemAbnormalFragmentCopy;
    this.systemAbnormalFragmentLeftLay = systemAbnormalFragmentLeftLay;
    this.systemAbnormalFragmentOrderCenterLay = systemAbnormalFragmentOrderCenterLay;
    this.systemAbnormalFragmentOrderCenterOrderTime = systemAbnormalFragmentOrderCenterOrderTime;
    this.systemAbnormalFragmentOrderCenterOrderTimeDes = systemAbnormalFragmentOrderCenterOrderTimeDes;
    this.systemAbnormalFragmentOrderCenterVip = systemAbnormalFragmentOrderCenterVip;
    this.systemAbnormalFragmentOrderCenterVipDes = systemAbnormalFragmentOrderCenterVipDes;
    this.systemAbnormalFragmentRecycle = systemAbnormalFragmentRecycle;
    this.systemAbnormalFragmentRightTitle = systemAbnormalFragmentRightTitle;
    this.systemAbnormalFragmentRightTitleSwitchIv = systemAbnormalFragmentRightTitleSwitchIv;
    this.systemAbnormalFragmentVip = systemAbnormalFragmentVip;
    this.tvCheckPay = tvCheckPay;
    this.tvReturnPreConsumeCoupons = tvReturnPreConsumeCoupons;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root keeps no container-derived layout params and is not
   * attached; the caller adds getRoot to a container later.
   */
  @NonNull
  public static SystemAbusualFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemAbusualFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false while still passing parent, so layout params come
    // from parent and a single view is returned, not the parent itself. Attaching is then done
    // explicitly by addView. For that step, parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.system_abusual_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is called on the inflated root, never on the parent, so the cast inside bind sees the
    // layout's own RelativeLayout even when the view was attached.
    return bind(root);
  }

  /**
   * Up to twenty-eight findViewById searches run on every call, each scanning rootView and its
   * descendants. The result should be kept rather than calling bind repeatedly on the same tree. A
   * view found under a matching id but of another class fails with ClassCastException at its
   * assignment instead of reaching the missing-view exception.
   */
  @NonNull
  public static SystemAbusualFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by field name.
    int id;
    String missingId;
    missingId: {
      // The first lookup. If this id is absent, none of the remaining twenty-seven ids is
      // searched.
      id = R.id.abnormal_fragment_online_money;
      TextView abnormalFragmentOnlineMoney = rootView.findViewById(id);
      if (abnormalFragmentOnlineMoney == null) {
        missingId = "abnormalFragmentOnlineMoney";
        break missingId;
      }

      id = R.id.abnormal_fragment_point_num;
      TextView abnormalFragmentPointNum = rootView.findViewById(id);
      if (abnormalFragmentPointNum == null) {
        missingId = "abnormalFragmentPointNum";
        break missingId;
      }

      id = R.id.abnormal_fragment_ticket_lay;
      RelativeLayout abnormalFragmentTicketLay = rootView.findViewById(id);
      if (abnormalFragmentTicketLay == null) {
        missingId = "abnormalFragmentTicketLay";
        break missingId;
      }

      id = R.id.abnormal_fragment_ticket_n;
      TextView abnormalFragmentTicketN = rootView.findViewById(id);
      if (abnormalFragmentTicketN == null) {
        missingId = "abnormalFragmentTicketN";
        break missingId;
      }

      id = R.id.abnormal_fragment_vip_lay;
      RelativeLayout abnormalFragmentVipLay = rootView.findViewById(id);
      if (abnormalFragmentVipLay == null) {
        missingId = "abnormalFragmentVipLay";
        break missingId;
      }

      id = R.id.abnormal_fragment_vip_money;
      TextView abnormalFragmentVipMoney = rootView.findViewById(id);
      if (abnormalFragmentVipMoney == null) {
        missingId = "abnormalFragmentVipMoney";
        break missingId;
      }

      id = R.id.system_abnormal_fragment_back;
      TextView systemAbnormalFragmentBack = rootView.findViewById(id);
      if (systemAbnormalFragmentBack == null) {
        missingId = "systemAbnormalFragmentBack";
        break missingId;
      }

      id = R.id.system_abnormal_fragment_center_bottom_all_dis_num;
      TextView systemAbnormalFragmentCenterBottomAllDisNum = rootView.findViewById(id);
      if (systemAbnormalFragmentCenterBottomAllDisNum == null) {
        missingId = "systemAbnormalFragmentCenterBottomAllDisNum";
        break missingId;
      }

      id = R.id.system_abnormal_fragment_center_bottom_change_num;
      TextView systemAbnormalFragmentCenterBottomChangeNum = rootView.findViewById(id);
      if (systemAbnormalFragmentCenterBottomChangeNum == null) {
        missingId = "systemAbnormalFragmentCenterBottomChangeNum";
        break missingId;
      }

      id = R.id.system_abnormal_fragment_center_bottom_goods_num;
      TextView systemAbnormalFragmentCenterBottomGoodsNum = rootView.findViewById(id);
      if (systemAbnormalFragmentCenterBottomGoodsNum == null) {
        missingId = "systemAbnormalFragmentCenterBottomGoodsNum";
        break missingId;
      }

      id = R.id.system_abnormal_fragment_center_bottom_in_fact_num;
      TextView systemAbnormalFragmentCenterBottomInFactNum = rootView.findViewById(id);
      if (systemAbnormalFragmentCenterBottomInFactNum == null) {
        missingId = "systemAbnormalFragmentCenterBottomInFactNum";
        break missingId;
      }

      // A LinearLayout found by its own id. Its presence is checked separately from the text views
      // around it in this order, so a missing container is reported by its own field name.
      id = R.id.system_abnormal_fragment_center_bottom_lay;
      LinearLayout systemAbnormalFragmentCenterBottomLay = rootView.findViewById(id);
      if (systemAbnormalFragmentCenterBottomLay == null) {
        missingId = "systemAbnormalFragmentCenterBottomLay";
        break missingId;
      }

      id = R.id.system_abnormal_fragment_center_bottom_should_num;
      TextView systemAbnormalFragmentCenterBottomShouldNum = rootView.findViewById(id);
      if (systemAbnormalFragmentCenterBottomShouldNum == null) {
        missingId = "systemAbnormalFragmentCenterBottomShouldNum";
        break missingId;
      }

      id = R.id.system_abnormal_fragment_center_bottom_single_dis_num;
      TextView systemAbnormalFragmentCenterBottomSingleDisNum = rootView.findViewById(id);
      if (systemAbnormalFragmentCenterBottomSingleDisNum == null) {
        missingId = "systemAbnormalFragmentCenterBottomSingleDisNum";
        break missingId;
      }

      // The first of the two RecyclerView lookups. Assigning the generic findViewById result to a
      // RecyclerView local is where a type mismatch in the layout would surface.
      id = R.id.system_abnormal_fragment_center_lay;
      RecyclerView systemAbnormalFragmentCenterLay = rootView.findViewById(id);
      if (systemAbnormalFragmentCenterLay == null) {
        missingId = "systemAbnormalFragmentCenterLay";
        break missingId;
      }

      id = R.id.system_abnormal_fragment_copy;
      TextView systemAbnormalFragmentCopy = rootView.findViewById(id);
      if (systemAbnormalFragmentCopy == null) {
        missingId = "systemAbnormalFragmentCopy";
        break missingId;
      }

      id = R.id.system_abnormal_fragment_left_lay;
      LinearLayout systemAbnormalFragmentLeftLay = rootView.findViewById(id);
      if (systemAbnormalFragmentLeftLay == null) {
        missingId = "systemAbnormalFragmentLeftLay";
        break missingId;
      }

      id = R.id.system_abnormal_fragment_order_center_lay;
      RelativeLayout systemAbnormalFragmentOrderCenterLay = rootView.findViewById(id);
      if (systemAbnormalFragmentOrderCenterLay == null) {
        missingId = "systemAbnormalFragmentOrderCenterLay";
        break missingId;
      }

      id = R.id.system_abnormal_fragment_order_center_order_time;
      TextView systemAbnormalFragmentOrderCenterOrderTime = rootView.findViewById(id);
      if (systemAbnormalFragmentOrderCenterOrderTime == null) {
        missingId = "systemAbnormalFragmentOrderCenterOrderTime";
        break missingId;
      }

      id = R.id.system_abnormal_fragment_order_center_order_time_des;
      TextView systemAbnormalFragmentOrderCenterOrderTimeDes = rootView.findViewById(id);
      if (systemAbnormalFragmentOrderCenterOrderTimeDes == null) {
        missingId = "systemAbnormalFragmentOrderCenterOrderTimeDes";
        break missingId;
      }

      id = R.id.system_abnormal_fragment_order_center_vip;
      TextView systemAbnormalFragmentOrderCenterVip = rootView.findViewById(id);
      if (systemAbnormalFragmentOrderCenterVip == null) {
        missingId = "systemAbnormalFragmentOrderCenterVip";
        break missingId;
      }

      id = R.id.system_abnormal_fragment_order_center_vip_des;
      TextView systemAbnormalFragmentOrderCenterVipDes = rootView.findViewById(id);
      if (systemAbnormalFragmentOrderCenterVipDes == null) {
        missingId = "systemAbnormalFragmentOrderCenterVipDes";
        break missingId;
      }

      // The id constant carries a trailing underscore, while missingId below uses the field name
      // without it.
      id = R.id.system_abnormal_fragment_recycle_;
      RecyclerView systemAbnormalFragmentRecycle = rootView.findViewById(id);
      if (systemAbnormalFragmentRecycle == null) {
        missingId = "systemAbnormalFragmentRecycle";
        break missingId;
      }

      id = R.id.system_abnormal_fragment_right_title;
      TextView systemAbnormalFragmentRightTitle = rootView.findViewById(id);
      if (systemAbnormalFragmentRightTitle == null) {
        missingId = "systemAbnormalFragmentRightTitle";
        break missingId;
      }

      // Assigned to an ImageView local, so the view under this id must be an ImageView or one of
      // its subclasses.
      id = R.id.system_abnormal_fragment_right_title_switch_iv;
      ImageView systemAbnormalFragmentRightTitleSwitchIv = rootView.findViewById(id);
      if (systemAbnormalFragmentRightTitleSwitchIv == null) {
        missingId = "systemAbnormalFragmentRightTitleSwitchIv";
        break missingId;
      }

      id = R.id.system_abnormal_fragment_vip;
      TextView systemAbnormalFragmentVip = rootView.findViewById(id);
      if (systemAbnormalFragmentVip == null) {
        missingId = "systemAbnormalFragmentVip";
        break missingId;
      }

      // The two tv-prefixed lookups come last. A layout missing one of them is reported only after
      // every earlier view has been found.
      id = R.id.tv_check_pay;
      TextView tvCheckPay = rootView.findViewById(id);
      if (tvCheckPay == null) {
        missingId = "tvCheckPay";
        break missingId;
      }

      id = R.id.tv_return_pre_consume_coupons;
      TextView tvReturnPreConsumeCoupons = rootView.findViewById(id);
      if (tvReturnPreConsumeCoupons == null) {
        missingId = "tvReturnPreConsumeCoupons";
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeeded. The cast throws ClassCastException
      // unless bind received the RelativeLayout root. Passing a view that merely contains these
      // ids, such as a parent of the inflated layout, fails here.
      return new SystemAbusualFragmentBinding((RelativeLayout) rootView,
          abnormalFragmentOnlineMoney, abnormalFragmentPointNum, abnormalFragmentTicketLay,
          abnormalFragmentTicketN, abnormalFragmentVipLay, abnormalFragmentVipMoney,
          systemAbnormalFragmentBack, systemAbnormalFragmentCenterBottomAllDisNum,
          systemAbnormalFragmentCenterBottomChangeNum, systemAbnormalFragmentCenterBottomGoodsNum,
          systemAbnormalFragmentCenterBottomInFactNum, systemAbnormalFragmentCenterBottomLay,
          systemAbnormalFragmentCenterBottomShouldNum, systemAbnormalFragmentCenterBottomSingleDisNum,
          systemAbnormalFragmentCenterLay, systemAbnormalFragmentCopy, systemAbnormalFragmentLeftLay,
          systemAbnormalFragmentOrderCenterLay, systemAbnormalFragmentOrderCenterOrderTime,
          systemAbnormalFragmentOrderCenterOrderTimeDes, systemAbnormalFragmentOrderCenterVip,
          systemAbnormalFragmentOrderCenterVipDes, systemAbnormalFragmentRecycle,
          systemAbnormalFragmentRightTitle, systemAbnormalFragmentRightTitleSwitchIv,
          systemAbnormalFragmentVip, tvCheckPay, tvReturnPreConsumeCoupons);
    }
    // missingId is always assigned, because only a break leads here. Example: if
    // abnormal_fragment_vip_lay and tv_check_pay are both absent, the vip lookup runs first, so
    // the message ends with abnormalFragmentVipLay and tv_check_pay is never examined.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
