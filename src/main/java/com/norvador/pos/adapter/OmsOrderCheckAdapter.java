/*
 * Shows the lines of one online order as rows in a paged list and lets staff select a row, open
 * weighing for weighed goods and mark lines as picked up. The host passes one page of OmsDetail
 * rows plus the order through setData, and tells the adapter which page is on screen with
 * setNowSelectPage. A selection is stored as a row index pos together with the page selectPage it
 * was made on, so the highlight follows page switches. Row taps, weigh taps and confirmed pick-ups
 * go back to the host through WeightItem. notifyChangeReceivedItem then ticks the line whose
 * pick-up box was tapped last.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.dialog.AddVipNotFoundDialog;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.entity.Oms;
import com.norvador.poslib.entity.OmsDetail;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OmsOrderCheckAdapter extends RecyclerView.Adapter<OmsOrderCheckAdapter.OmsOrderCheckHolder> {
     private Context         mContext;
     private List<OmsDetail> mOmsDetailList = new ArrayList<>();
     private Oms             mOms;
     private WeightItem      mWeightItem;
     /**
      * Index of the selected row within its page. After clearData it is -1, which matches no row,
      * so nothing is highlighted.
      */
     private int              pos;
     /**
      * Page on which the current selection was made. A row tap copies it from nowSelectPage.
      */
     private int              selectPage            = 0;
     /**
      * Page currently on screen, set by the host; used both for highlighting and for row
      * numbering.
      */
     private int              nowSelectPage         = 0;
     /**
      * Rows per page. It is used for the absolute index and for row numbers, and nothing here
      * changes it.
      */
     private int              pageSize              = 4;
     /**
      * Line whose pick-up box was tapped last; notifyChangeReceivedItem marks this index.
      */
     private int              selectReceivedGoodsPos = 0;

     /**
      * Keeps the given list itself, not a copy, and stores a reduced copy of the order built by
      * getOms. The order must not be null, because getOms reads from it straight away.
      */
     public void setData(List<OmsDetail> omsDetailList, Oms mOms){
          this.mOmsDetailList = omsDetailList;
          this.mOms = getOms(mOms);
          notifyDataSetChanged();
     }
     /**
      * Empties the list object held, which is the same one handed to setData or the constructor,
      * so the caller's list is emptied too. The order is dropped and both page fields go back to
      * 0.
      */
     public void clearData(){
          this.mOmsDetailList.clear();
          mOms = null;
          pos = -1;
          selectPage = 0;
          nowSelectPage = 0;
          notifyDataSetChanged();
     }

     /**
      * Builds a fresh Oms that carries only shipping type, status, display order id, refund
      * status, the disenable-fetch flag, the pintuan flag, the overtime flag, the fetch begin
      * and end times and the list of all the order's lines taken from the given order.
      */
     private Oms getOms(Oms mOms){
          Oms oms = new Oms();
          oms.setShipping_type(mOms.getShipping_type());
          oms.setStatus(mOms.getStatus());
          oms.setDisplay_order_id(mOms.getDisplay_order_id());
          oms.setRefund_status(mOms.getRefund_status());
          oms.setDisenableFetch(mOms.isDisenableFetch());
          oms.setPintuan(mOms.isPintuan());
          oms.setIs_overtimed(mOms.isIs_overtimed());
          oms.setFetch_begin_time(mOms.getFetch_begin_time());
          oms.setFetch_end_time(mOms.getFetch_end_time());
          oms.setOrder_items(mOms.getOrder_items());
          return  oms;
     }

     /**
      * Absolute index of the selected row across pages: with selectPage 2, pageSize 4 and pos 1 it
      * returns 9.
      */
     public int getRealSelectPosition() {
          return selectPage * pageSize + pos;
     }

     public int getPos() {
          return pos;
     }

     public void setPos(int pos) {
          this.pos = pos;
     }

     public void setNowSelectPage(int nowSelectPage) {
          this.nowSelectPage = nowSelectPage;
     }
     public void setSelectPage( int selectPage) {
          this.selectPage = selectPage;
     }

     /**
      * The list is kept by reference. mOms stays null until setData, so until then every pick-up
      * box is hidden.
      */
     public OmsOrderCheckAdapter(Context mContext,WeightItem weightItem, List<OmsDetail> omsDetailList) {
          this.mContext = mContext;
          this.mWeightItem = weightItem;
          this.mOmsDetailList =omsDetailList;
     }

     @Override
     public OmsOrderCheckHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          View view = LayoutInflater.from(this.mContext).inflate(R.layout.oms_order_check_item, parent, false);
          // Scales the inflated row by the app-wide screen width factor before the holder is
          // built.
          RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
          return new OmsOrderCheckHolder(view);
     }

     @Override
     public void onBindViewHolder(OmsOrderCheckHolder holder, int position) {
          holder.disPlay(mOmsDetailList.get(position),position);
     }

     @Override
     public int getItemCount() {
          return mOmsDetailList == null ? 0 : mOmsDetailList.size();
     }

     /**
      * Looks up one row's views once. disPlay then rebinds texts, visibility and all click
      * listeners on every bind.
      */
     class OmsOrderCheckHolder extends RecyclerView.ViewHolder {
          private TextView     tvPosition;
          private TextView     weightGood;
          private TextView     name;
          private TextView     amount;
          private TextView     unit;
          private TextView     price;
          private View         view_select;
          private TextView     tvSpecName;
          private TextView     tvExtraService;
          private LinearLayout llLine2;
          private ImageView    iv_received;   //提货
          private LinearLayout ll_cb;
          private TextView     tv_received;

          public OmsOrderCheckHolder(View itemView) {
               super(itemView);
               name = (TextView) itemView.findViewById(R.id.oms_item_name_tv);
               amount = (TextView) itemView.findViewById(R.id.oms_item_account_tv);
               unit = (TextView) itemView.findViewById(R.id.oms_item_sample_tv);
               price = (TextView) itemView.findViewById(R.id.oms_item_totle_price_tv);
               weightGood = (TextView) itemView.findViewById(R.id.oms_item_weight_tv);
               tvPosition = (TextView) itemView.findViewById(R.id.oms_item_position_tv);
               view_select = itemView.findViewById(R.id.view_select);
               ll_cb = (LinearLayout) itemView.findViewById(R.id.ll_cb);
               iv_received = (ImageView) itemView.findViewById(R.id.iv_received);
               tv_received = (TextView) itemView.findViewById(R.id.tv_received);
               tvSpecName = (TextView) itemView.findViewById(R.id.oms_item_spec_tv);
               tvExtraService = (TextView) itemView.findViewById(R.id.oms_item_extra_service_tv);
               llLine2 = (LinearLayout) itemView.findViewById(R.id.oms_item_2_line_lay);
          }

          public void disPlay(final OmsDetail omsDetail, final int  position) {
               // Looks up the local item by the line's item id. A null result is treated as an
               // item not stocked here: the name turns red, weighing is hidden and marking pick-up
               // is refused.
               final PosItem posItem = PosItemImpl.getInstance().getPosItemByItemNum(omsDetail.getAma_item_id());
                // A row is highlighted only when its index equals pos and the page on screen is
                // the page the selection was made on. Without the page check, the same index would
                // light up on every page.
                if(pos==position && nowSelectPage == selectPage){
                     view_select.setVisibility(View.VISIBLE);
                } else{
                     view_select.setVisibility(View.GONE);
                }

                // Shows the price formatted by NumberUtil, followed by 元/ and the ordered count.
                unit.setText(NumberUtil.getNewFloatString(omsDetail.getPrice()) +"元/"+ omsDetail.getNum());
                String spec_extra_name = "";
                // The second line is hidden only when both spec name and extra service are empty.
                // When it is shown, each text is reset to empty if its own value is missing, so a
                // recycled view shows no stale text.
                if (TextUtils.isEmpty(omsDetail.getSpec_name()) && TextUtils.isEmpty(omsDetail.getExtra_service())) {
                     llLine2.setVisibility(View.GONE);
                } else {
                     llLine2.setVisibility(View.VISIBLE);
                     if (!TextUtils.isEmpty(omsDetail.getExtra_service())) {
                          spec_extra_name = omsDetail.getExtra_service();
                          tvExtraService.setText(spec_extra_name);
                     } else {
                          tvExtraService.setText("");
                     }
                     if (!TextUtils.isEmpty(omsDetail.getSpec_name())) {
                          spec_extra_name = omsDetail.getSpec_name();
                          tvSpecName.setText(spec_extra_name);
                     } else {
                          tvSpecName.setText("");
                     }
                }
                // The remaining quantity is num minus refunded_num. Zero or less counts as fully
                // refunded, and a prefix is added to the title.
                if(omsDetail.getNum() - omsDetail.getRefunded_num()<= 0){
                     name.setText("【全部退款】"+omsDetail.getTitle());
                }else{
                     name.setText(omsDetail.getTitle());
                }
               // Scales the weighed amount to the part not refunded: total 6, num 3 and refunded 1
               // give 6*2/3 = 4.000. The num check avoids dividing by zero.
               if (omsDetail.getNum() != 0) {
                    amount.setText(String.format("%.3f", omsDetail.getTotal_ama_num() * (omsDetail.getNum() - omsDetail.getRefunded_num()) / omsDetail.getNum()));
               }
               if(posItem!=null){
                    name.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    // Weighing is offered only for weight-flagged items that still have quantity
                    // left and are not giveaways.
                    if (posItem.getItem_weight_flag() && (omsDetail.getNum()-omsDetail.getRefunded_num()) > 0
                            && !omsDetail.isIs_giveaway()) {
                         weightGood.setVisibility(View.VISIBLE);
                         // The click handler is attached only when num is positive and the line's
                         // refund status is not 14. At click time it re-checks the received state
                         // and the remaining quantity before calling onWeight.
                         if (omsDetail.getNum() > 0 && omsDetail.getRefund_status() != 14) {
                              weightGood.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                        // 已提货的商品不允许操作
                                       if (omsDetail.isReceived()){
                                           CustomToast.toastShort("已提货商品不允许修改数量和称重");
                                       } else if (omsDetail.getNum() - omsDetail.getRefunded_num() <= 0) {            //退款数量 不小于 商品购物数量
                                             CustomToast.toastShort("商品购买数量为0，不允许操作");
                                             return;
                                        } else{
                                            mWeightItem.onWeight(omsDetail, position);
                                        }
                                   }
                              });
                         } else {
                              weightGood.setOnClickListener(null);
                         }
                    } else {
                         weightGood.setVisibility(View.GONE);
                    }
               } else {
                    weightGood.setVisibility(View.GONE);
                    name.setTextColor(mContext.getResources().getColor(R.color.color_f95e5a));
               }
               // Numbers rows across pages: on page 1 with pageSize 4, position 2 shows 7.
               tvPosition.setText(String.valueOf(nowSelectPage * pageSize + position + 1));
               price.setText("￥"+ String.format("%.2f",omsDetail.getTotal_fee()));
               // Moves the selection to this row and records the page on screen. Both the old and
               // the new row are refreshed so the old highlight is cleared before the host is
               // told.
               itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                         int oldPos = pos;
                         pos = position;
                         selectPage = nowSelectPage;
                         notifyItemChanged(oldPos);
                         notifyItemChanged(pos);
                         mWeightItem.onSelect(omsDetail,getRealSelectPosition());
                    }
               });
               // The pick-up box appears only when the order has shipping type 2 and status 18, a
               // display id starting with ME or WE, is not pintuan, and has a refund status other
               // than 7 and 9. The line also needs quantity left. A presale line additionally
               // needs TimeUtil.isaboveNowDate(now, fetch goods time) to be false.
               if (mOms != null
                       && mOms.getShipping_type() == 2
                       && mOms.getStatus()==18
                       && (mOms.getDisplay_order_id().startsWith("ME") || mOms.getDisplay_order_id().startsWith("WE") )
                       && !mOms.isPintuan()
                       && ( !omsDetail.isPresale() || (omsDetail.isPresale() && !
                         TimeUtil.isaboveNowDate(Calendar.getInstance().getTime(), omsDetail.getFetch_goods_time()) ) )
                       && mOms.getRefund_status()!=7
                       && mOms.getRefund_status()!=9
                       && (omsDetail.getNum()- omsDetail.getRefunded_num())>0
                       ){
                    ll_cb.setVisibility(View.VISIBLE);
                    if (omsDetail.isReceived()){
                         iv_received.setImageResource(R.drawable.vip_strange_dialog_checked);
                         tv_received.setText("已提货");
                    }else{
                         iv_received.setImageResource(R.drawable.vip_strange_dialog_check_normal);
                         tv_received.setText("待提货");
                    }
               }else{
                    // INVISIBLE rather than GONE keeps the box's space in the row layout.
                    ll_cb.setVisibility(View.INVISIBLE);
               }

               ll_cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                         // Recorded before the checks, so it always names the last tapped line.
                         selectReceivedGoodsPos = position;
                         // 提货商品必须是本店商品,且未提货，且退款后数量大于0
                         if (omsDetail.isReceived()){
                             CustomToast.toastShort("该商品已标记提货");
                         } else if(omsDetail.isMore_refund_less_pay()){
                              CustomToast.toastShort("多退少补商品，不允许标记提货");
                         }else if (posItem == null) {
                              CustomToast.toastShort("非本店商品，不允许标记提货");
                         }else if(omsDetail.getNum() - omsDetail.getRefunded_num() <= 0){
                              CustomToast.toastShort("已退款的商品不可标记提货");
                         }else if(!isFetchGoodsTime(omsDetail)) {
                              CustomToast.toastShort("预售商品未到提货时间，不允许标记提货");
                         }else if(mOms.isIs_overtimed()){
                             CustomToast.toastShort("提货已超期，不允许标记提货");
                         }else if(LibConfig.saleParamsBean.isFetchOrderOnlyScanConsume() &&  mOms.isDisenableFetch() ){
                             CustomToast.toastShort("仅扫码录入的自提订单支持核销！");
                         }else{
                             // 判断当前是否在提货时间
                             if (!TextUtils.isEmpty(mOms.getFetch_end_time())) {
                                 String fetch_end_time = mOms.getFetch_end_time();
                                 long stamp = TimeUtil.getInstance().dateToStamp(fetch_end_time);
                                 if (stamp < System.currentTimeMillis()){
                                     CustomToast.toastShort("提货已超期，不允许提货");
                                     return;
                                 }
                             }
                             if (!TextUtils.isEmpty(mOms.getFetch_begin_time())) {  //开始时间判断
                                 String fetch_begin_time = mOms.getFetch_begin_time();
                                 long stamp = TimeUtil.getInstance().dateToStamp(fetch_begin_time);
                                 if (stamp > System.currentTimeMillis()){
                                     CustomToast.toastShort("未到提货时间，不允许提货");
                                     return;
                                 }
                             }

                             // If this is the only pending line, confirming also verifies the
                             // order, so the prompt changes. showDialog derives the callback flag
                             // from this exact text.
                             String def ="确定标记提货?";
                             if(isLastReceived()){
                                 def = "确定标记提货并自动核销?";
                             }
                             showDialog(def,omsDetail);
                         }
                    }
               });
          }
     }

     //显示dialog
    private void showDialog(String content,OmsDetail omsDetail){
        // Warning-icon dialog with confirm and cancel buttons. Confirming is the only path to
        // onGoodsReceived.
        AddVipNotFoundDialog    addVipNotFoundDialog = new AddVipNotFoundDialog(mContext, R.drawable.icon_worn, content, "确定", "取消");
        addVipNotFoundDialog.show();
        addVipNotFoundDialog.setOnClick(new AddVipNotFoundDialog.onClick() {
            @Override
            public void onNext() {
                addVipNotFoundDialog.dismiss();
                // The auto-verify flag is recovered by comparing the message with the auto-verify
                // prompt, so the two strings must stay identical.
                mWeightItem.onGoodsReceived(omsDetail,"确定标记提货并自动核销?".equals(content)?true:false);
            }

            @Override
            public void onCancel() {
                addVipNotFoundDialog.dismiss();
            }
        });
    }

     //修改是否已经提货
     public void notifyChangeReceivedItem(){
          // Marks the line whose box was tapped last and redraws it. It indexes the current list,
          // so it needs that list still in place and the index within range.
          mOmsDetailList.get(selectReceivedGoodsPos).setReceived(true);
          notifyItemChanged(selectReceivedGoodsPos);
     }

     //判断全部提货
     public boolean isAllReceived(){
          // Lines with nothing left after refunds are skipped, so a fully refunded order, or an
          // empty list, counts as all received.
          for (OmsDetail omsDetail : mOmsDetailList){
               if(!omsDetail.isReceived() && (omsDetail.getNum() - omsDetail.getRefunded_num())>0){
                    return false;
               }
          }
          return true;
     }

     //是否最后一个商品
     public boolean isLastReceived(){
          // Collects pending lines (not received and with quantity left) of the whole order, not
          // only the page on screen, and is true only when exactly one remains. From the pick-up
          // path, that one is the line being marked.
          List list = new ArrayList();
          for (OmsDetail omsDetail : mOms.getOrder_items()){
              if(!omsDetail.isReceived()&& (omsDetail.getNum() - omsDetail.getRefunded_num())>0){
                  list.add(omsDetail);
              }
          }
          return list.size()==1 ?  true : false;
     }

    private boolean isFetchGoodsTime(OmsDetail omsDetail){
         // Non-presale lines and lines without a fetch time always pass. Now is formatted as
         // yyyy-MM-dd HH:mm:ss and compared as text: with zero-padded fields, text order equals
         // time order, provided fetch_goods_time uses the same format. A fetch time later than now
         // fails.
         if(omsDetail.isPresale() &&!TextUtils.isEmpty(omsDetail.getFetch_goods_time())) {
             String currTime = TimeUtil.getInstance().getCurrDateSelfType("yyyy-MM-dd HH:mm:ss");
             // 比较两个字符串的大小
             if (omsDetail.getFetch_goods_time().compareTo(currTime) > 0) {
                 return false;
             }
         }
         return true;
     }

     /**
      * Host callbacks: onWeight comes from the weigh button and onSelect from a row tap (its
      * position is the row's index in the whole order, not in the page).
      * onGoodsReceived follows a confirmed pick-up dialog, with true when auto-verify was offered.
      */
     public interface WeightItem {
          void onWeight(OmsDetail omsDetail, int position);

          void onSelect(OmsDetail omsDetail, int position);

          void onGoodsReceived(OmsDetail omsDetail, boolean b);
     }
}
