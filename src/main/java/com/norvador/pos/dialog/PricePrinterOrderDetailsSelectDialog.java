/*
 * Lets the user pick one source document (a promotion, price adjustment, transfer-in, receipt or
 * price tag request, chosen by the type argument) and hands its items to a listener as PosItem
 * objects. initView sets a default range from three days ago to today, fills the column titles and
 * calls getData. getData builds full-day range strings, then either filters the promotions held in
 * LibConfig locally or asks the presenter for a page of 20 server records. Presenter callbacks
 * turn results into selectable rows, apply the printed filter and select the first row; selectPos
 * and page are shared by all these paths. Confirming resolves the selected row to items, either
 * directly or through a second presenter call, then closes the dialog.
 */
package com.norvador.pos.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvador.pos.R;
import com.norvador.pos.adapter.PricePrinterOrderDetailsSelectAdapter;
import com.norvador.pos.model.PriceAdjustmentBean;
import com.norvador.pos.model.PricePrinterOrderDetailsSelectBean;
import com.norvador.pos.model.PriceReceiptBean;
import com.norvador.pos.model.PriceTagApplyBean;
import com.norvador.pos.model.PriceTransferInBean;
import com.norvador.pos.net.presenter.PricePrinterOrderDetailsSelectPre;
import com.norvador.pos.net.view.PricePrinterOrderDetailsSelectView;
import com.norvador.pos.pop.DateSelectPop;
import com.norvador.pos.pop.SelectPop;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.pos.widget.EmptyLoadMoreView;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.entity.PolicyPromotion;
import com.norvador.poslib.entity.PolicyPromotionDetail;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.PriceAdjustmentDetailsBean;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The dialog is also the presenter's view: list callbacks fill the adapter, and detail callbacks
 * deliver items to the listener and dismiss.
 */
public class PricePrinterOrderDetailsSelectDialog extends BaseDialog2 implements PricePrinterOrderDetailsSelectView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_1)
    TextView tvTitle1;
    @BindView(R.id.tv_title_2)
    TextView tvTitle2;
    @BindView(R.id.tv_title_3)
    TextView tvTitle3;
    @BindView(R.id.tv_title_4)
    TextView tvTitle4;
    @BindView(R.id.tv_title_5)
    TextView tvTitle5;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_print_type)
    TextView tvPrintType;
    @BindView(R.id.tv_date_start)
    TextView tvDateStart;
    @BindView(R.id.tv_date_end)
    TextView tvDateEnd;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Created in initView with this dialog as its view, so every server result comes back through
     * the *OK and onDataFail methods below.
     */
    private PricePrinterOrderDetailsSelectPre pricePrinterOrderDetailsSelectPre;
    /**
     * Holds the rows shown; selectPos indexes into its data list, so replacing that data must also
     * reset or re-set selectPos.
     */
    private PricePrinterOrderDetailsSelectAdapter pricePrinterOrderDetailsSelectAdapter;
    /**
     * The start and end fields hold a human month (1 to 12), not the zero-based Calendar month;
     * the date pickers get month - 1 and add 1 back.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;
    /**
     * Set from the position picked in the print-type popup, whose entries are ordered to match
     * these three codes. Callbacks apply it by print count: 1 keeps only rows with a nonzero
     * count, 2 only rows with a zero count.
     */
    private int printType = 0;//0:全部,1:是,2:否
    /**
     * May stay null; every delivery path checks it before calling onSelect.
     */
    private OnOrderDetailSelectListener onOrderDetailSelectListener;
    /**
     * Index of the highlighted row, or -1 when nothing is selected. It becomes 0 whenever a first
     * page with rows arrives, and is reset to -1 by a new query.
     */
    private int selectPos = -1;
    /**
     * Read from the arguments in getParams and never changed afterwards. It picks the column
     * titles, the data source and the detail lookup used on confirm.
     */
    private int type = 0;//0:促销特价,1:调价单,2:调拨入库,3:收货单,4:价签申请
    //页数
    private int page = 0;
    public static final int TYPE_POLICY_PROMOTION = 0;//0:促销特价
    public static final int TYPE_ADJUST_PRICE = 1;//1:调价单
    public static final int TYPE_TRANSFER_IN = 2;//2:调拨入库
    public static final int TYPE_RECEIPT = 3;//3:收货单
    public static final int TYPE_APPLY = 4;//4:价签申请

    /**
     * Returning false keeps a stray tap outside the dialog from dismissing it and losing the
     * chosen filters.
     */
    @Override
    protected boolean canceledOnTouchOutside() {
        return false;
    }

    @Override
    protected int width() {
        // The width is scaled from 1500 by SizeUtils, so it follows the screen rather than being a
        // fixed pixel count.
        return SizeUtils.getWidthByScale(1500);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialog_price_printer_order_detail_select;
    }

    /**
     * The type goes into the arguments Bundle rather than a field, so getParams can read it back
     * whenever the dialog is created from its arguments.
     */
    public static PricePrinterOrderDetailsSelectDialog newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        PricePrinterOrderDetailsSelectDialog pricePrinterOrderDetailSelectDialog = new PricePrinterOrderDetailsSelectDialog();
        pricePrinterOrderDetailSelectDialog.setArguments(args);
        return pricePrinterOrderDetailSelectDialog;
    }

    /**
     * A missing argument leaves type at 0, the promotion type.
     */
    @Override
    protected void getParams() {
        super.getParams();
        if (getArguments() != null) {
            type = getArguments().getInt("type",0);
        }
    }

    @Override
    protected void initView() {
        // The presenter must exist before getData runs at the end of this method.
        pricePrinterOrderDetailsSelectPre = new PricePrinterOrderDetailsSelectPre(this);
        Calendar calendar = Calendar.getInstance();
        // Start date defaults to three days before now. Example: if today is the 2nd, adding -3
        // days moves Calendar into the previous month, and the month and year fields are read
        // after that rollover.
        calendar.add(Calendar.DATE,-3);
        startYear = calendar.get(Calendar.YEAR);
        startMonth = calendar.get(Calendar.MONTH)+1;
        startDay = calendar.get(Calendar.DAY_OF_MONTH);
        tvDateStart.setText(startYear+"-"+startMonth +"-"+startDay);
        // The end date is read from a fresh Calendar, so it is today, unaffected by the -3 day
        // shift above.
        endYear = Calendar.getInstance().get(Calendar.YEAR);
        endMonth = Calendar.getInstance().get(Calendar.MONTH)+1;
        endDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        tvDateEnd.setText(endYear+"-"+endMonth+"-"+endDay);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        pricePrinterOrderDetailsSelectAdapter = new PricePrinterOrderDetailsSelectAdapter();
        rvContent.setAdapter(pricePrinterOrderDetailsSelectAdapter);
        pricePrinterOrderDetailsSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Switches the highlight from the old row to the tapped one and refreshes just
                // those two items. Tapping the row that is already selected does nothing, and
                // while selectPos is -1 the tapped row is simply selected.
                if (selectPos != position){
                    if (selectPos != -1){
                        pricePrinterOrderDetailsSelectAdapter.getData().get(selectPos).setSelect(false);
                        pricePrinterOrderDetailsSelectAdapter.notifyItemChanged(selectPos);
                    }
                    pricePrinterOrderDetailsSelectAdapter.getData().get(position).setSelect(true);
                    pricePrinterOrderDetailsSelectAdapter.notifyItemChanged(position);
                    selectPos = position;
                }
            }
        });
        // Only the server-backed types page their results. Promotions come from a list already
        // held in memory and are shown in one pass, so they get no load-more listener.
        if (type != TYPE_POLICY_PROMOTION){
            pricePrinterOrderDetailsSelectAdapter.setLoadMoreView(new EmptyLoadMoreView());
            pricePrinterOrderDetailsSelectAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Advances the page and fetches again with the same filters; getData turns the
                    // page into an offset of page * 20.
                    page ++;
                    getData();
                }
            },rvContent);
        }
        // Sets the header titles to match the columns the adapter shows for each type.
        switch (type){
            case TYPE_POLICY_PROMOTION:
                tvTitle.setText("促销特价单");
                tvStatus.setText("审核");
                tvTitle1.setText("促销单据号");
                tvTitle2.setText("开始日期");
                tvTitle3.setText("结束日期");
                tvTitle4.setText("备注");
                tvTitle5.setText("打印次数");
                break;
            case TYPE_ADJUST_PRICE:
                tvTitle.setText("调价单");
                tvStatus.setText("审核");
                tvTitle1.setText("调价单据号");
                tvTitle2.setText("生效日期");
                tvTitle3.setText("失效日期");
                tvTitle4.setText("备注");
                tvTitle5.setText("打印次数");
                break;
            case TYPE_TRANSFER_IN:
                tvTitle.setText("调入单");
                tvStatus.setText("审核");
                tvTitle1.setText("调入单据号");
                tvTitle2.setText("调入日期");
                tvTitle3.setText("备注");
                tvTitle4.setText("打印次数");
                // Transfer-in rows show only four columns, so the fifth title is cleared.
                tvTitle5.setText("");
                break;
            case TYPE_RECEIPT:
                tvTitle.setText("收货单");
                tvStatus.setText("审核");
                tvTitle1.setText("收货流水号");
                tvTitle2.setText("收货日期");
                tvTitle3.setText("供应商");
                tvTitle4.setText("备注");
                tvTitle5.setText("打印次数");
                break;
            case TYPE_APPLY:
                tvTitle.setText("价签申请单");
                tvStatus.setText("申请");
                tvTitle1.setText("申请单据号");
                tvTitle2.setText("申请时间");
                tvTitle3.setText("申请门店");
                tvTitle4.setText("备注");
                tvTitle5.setText("打印次数");
                break;
        }
        // Initial load using the default three-day range and the "all" print filter.
        getData();
    }

    /**
     * Runs on open, on query and on load-more, and always sends the current filter fields. It
     * stops with a toast when the start is after the end, so no request is made and the list is
     * left as it was.
     */
    private void getData() {
        // Pads the month and day to two digits and covers whole days: start at 00:00:00, end at
        // 23:59:59. Example: startMonth 3 and startDay 12 give a string with -03-12, and the same
        // end date makes the range span one full day.
        String start = startYear+"-"+(startMonth < 10 ? "0"+startMonth : startMonth) + "-"+ (startDay < 10 ? "0"+startDay : startDay) + " 00:00:00";
        String end = endYear+"-"+(endMonth < 10 ? "0"+endMonth : endMonth) + "-"+ (endDay < 10 ? "0"+endDay : endDay) + " 23:59:59";
        // Because of the times added above, a start and end on the same day pass this check; only
        // a start on a later day fails it.
        if (TimeUtil.getInstance().dateToStamp(start) > TimeUtil.getInstance().dateToStamp(end)){
            CustomToast.toastShort("开始时间不能大于结束时间");
            return;
        }
        switch (type){
            case TYPE_POLICY_PROMOTION:
                getPolicyPromotionList(start,end);
                break;
            case TYPE_ADJUST_PRICE:
                // Offset paging: page 0 asks from 0, page 2 asks from 40. The fixed 20 must match
                // the page-size check in the list callbacks.
                pricePrinterOrderDetailsSelectPre.getAdjustmentList(start,end,page * 20);
                break;
            case TYPE_TRANSFER_IN:
                pricePrinterOrderDetailsSelectPre.getTransferList(start,end,page * 20);
                break;
            case TYPE_RECEIPT:
                pricePrinterOrderDetailsSelectPre.getReceiptList(start,end,page * 20);
                break;
            case TYPE_APPLY:
                pricePrinterOrderDetailsSelectPre.getPriceTagApplyList(start,end,page * 20);
                break;
        }

    }

    /**
     * Filters the in-memory promotion list and replaces the adapter data in one step. It ignores
     * page because promotions never register a load-more listener.
     */
    private void getPolicyPromotionList(String start, String end) {
        List<PricePrinterOrderDetailsSelectBean> list = new ArrayList<>();
        // Each promotion must pass every check in order: category, print count, date string
        // length, and then audit time within the range.
        for (PolicyPromotion policyPromotion : LibConfig.allPolicyPromotionList) {
            /*只取类型为单品特价和单品折扣的单据*/
            if (!"单品特价".equals(policyPromotion.getPolicy_promotion_pos_category()) &&
                    !"单品折扣".equals(policyPromotion.getPolicy_promotion_pos_category()))
                continue;
            // Same print filter as the server lists: 1 keeps printed promotions and 2 keeps
            // unprinted ones, judged by print count.
            if (printType == 1 && policyPromotion.getPolicy_promotion_print_count() == 0) continue;
            if (printType == 2 && policyPromotion.getPolicy_promotion_print_count() != 0) continue;
            // Promotions whose from or to date is shorter than ten characters are skipped before
            // any date parsing.
            if (policyPromotion.getPolicy_promotion_date_from().length() < 10 || policyPromotion.getPolicy_promotion_date_to().length() < 10)
                continue;
            String policy_promotion_audit_time = policyPromotion.getPolicy_promotion_audit_time();
            // A failure while turning the audit time into a stamp only drops that one promotion;
            // the loop goes on with the next.
            try{
                if (TimeUtil.getInstance().dateToStamp(policy_promotion_audit_time) >= TimeUtil.getInstance().dateToStamp(start)
                        && TimeUtil.getInstance().dateToStamp(policy_promotion_audit_time) <= TimeUtil.getInstance().dateToStamp(end)){
                    PricePrinterOrderDetailsSelectBean pricePrinterOrderDetailsSelectBean = new PricePrinterOrderDetailsSelectBean();
                    pricePrinterOrderDetailsSelectBean.setType(type);
                    pricePrinterOrderDetailsSelectBean.setPromotion(policyPromotion);
                    list.add(pricePrinterOrderDetailsSelectBean);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // A non-empty result selects its first row. An empty one clears the list and shows the
        // empty layout, leaving selectPos as it was, which is -1 after a query.
        if (list.size() > 0){
            selectPos = 0;
            list.get(0).setSelect(true);
            pricePrinterOrderDetailsSelectAdapter.setNewData(list);
        }else{
            pricePrinterOrderDetailsSelectAdapter.setNewData(null);
            pricePrinterOrderDetailsSelectAdapter.setEmptyView(R.layout.empty,rvContent);
        }

    }

    /**
     * Handles one page of adjustments. list.size() counts the raw server page, while selectList
     * holds only rows that pass the print filter. Emptiness and the end of paging are decided from
     * the raw size.
     */
    @Override
    public void getPriceAdjustmentListOK(List<PriceAdjustmentBean> list) {
        List<PricePrinterOrderDetailsSelectBean> selectList = new ArrayList<>();
        // Row beans carry the dialog type, so the adapter can tell which of its bean fields to
        // show.
        if (list.size() > 0){
            for (PriceAdjustmentBean priceAdjustmentBean : list) {
                if (printType == 1 && priceAdjustmentBean.getPriceAdjustmentPrintCount() == 0) continue;
                if (printType == 2 && priceAdjustmentBean.getPriceAdjustmentPrintCount() != 0) continue;
                PricePrinterOrderDetailsSelectBean pricePrinterOrderDetailsSelectBean = new PricePrinterOrderDetailsSelectBean();
                pricePrinterOrderDetailsSelectBean.setType(type);
                pricePrinterOrderDetailsSelectBean.setPriceAdjustmentBean(priceAdjustmentBean);
                selectList.add(pricePrinterOrderDetailsSelectBean);
            }
        }
        // An empty raw page means no results on the first page, which shows the empty layout, or
        // the end of data on a later page.
        if (list.size() == 0){
            if (page == 0){
                pricePrinterOrderDetailsSelectAdapter.setNewData(null);
                pricePrinterOrderDetailsSelectAdapter.setEmptyView(R.layout.empty,rvContent);
            }else{
                pricePrinterOrderDetailsSelectAdapter.loadMoreEnd();
            }
        }else{
            // Page 0 replaces the data and selects the first row. Later pages append, and
            // selectPos keeps pointing at the row chosen earlier.
            if (selectList.size() > 0){
                if (page == 0){
                    selectPos = 0;
                    selectList.get(0).setSelect(true);
                    pricePrinterOrderDetailsSelectAdapter.setNewData(selectList);
                }else{
                    pricePrinterOrderDetailsSelectAdapter.addData(selectList);
                }
            }else{
                // If the filter removed every row on a later page, nothing is appended, but paging
                // can still continue below.
                if (page == 0){
                    pricePrinterOrderDetailsSelectAdapter.setNewData(null);
                    pricePrinterOrderDetailsSelectAdapter.setEmptyView(R.layout.empty,rvContent);
                }
            }
            // A full page of 20 means more may follow. Example: 20 raw rows with 5 filtered out
            // still call loadMoreComplete, while 19 rows end the paging.
            if (list.size() < 20){
                pricePrinterOrderDetailsSelectAdapter.loadMoreEnd();
            }else{
                pricePrinterOrderDetailsSelectAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * Same flow as the adjustment callback, for transfer-in documents, filtered by their in-order
     * print count.
     */
    @Override
    public void getPriceTransferListOK(List<PriceTransferInBean> list) {
        List<PricePrinterOrderDetailsSelectBean> selectList = new ArrayList<>();
        if (list.size() > 0){
            for (PriceTransferInBean priceTransferInBean : list) {
                if (printType == 1 && priceTransferInBean.getInOrderPrintCount() == 0) continue;
                if (printType == 2 && priceTransferInBean.getInOrderPrintCount() != 0) continue;
                PricePrinterOrderDetailsSelectBean pricePrinterOrderDetailsSelectBean = new PricePrinterOrderDetailsSelectBean();
                pricePrinterOrderDetailsSelectBean.setType(type);
                pricePrinterOrderDetailsSelectBean.setPriceTransferInBean(priceTransferInBean);
                selectList.add(pricePrinterOrderDetailsSelectBean);
            }
        }
        if (list.size() == 0){
            if (page == 0){
                pricePrinterOrderDetailsSelectAdapter.setNewData(null);
                pricePrinterOrderDetailsSelectAdapter.setEmptyView(R.layout.empty,rvContent);
            }else{
                pricePrinterOrderDetailsSelectAdapter.loadMoreEnd();
            }
        }else{
            if (selectList.size() > 0){
                if (page == 0){
                    selectPos = 0;
                    selectList.get(0).setSelect(true);
                    pricePrinterOrderDetailsSelectAdapter.setNewData(selectList);
                }else{
                    pricePrinterOrderDetailsSelectAdapter.addData(selectList);
                }
            }else{
                if (page == 0){
                    pricePrinterOrderDetailsSelectAdapter.setNewData(null);
                    pricePrinterOrderDetailsSelectAdapter.setEmptyView(R.layout.empty,rvContent);
                }
            }
            if (list.size() < 20){
                pricePrinterOrderDetailsSelectAdapter.loadMoreEnd();
            }else{
                pricePrinterOrderDetailsSelectAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * Same flow as the adjustment callback, for receipts, filtered by their receive-order print
     * count.
     */
    @Override
    public void getPriceReceiptListOK(List<PriceReceiptBean> list) {
        List<PricePrinterOrderDetailsSelectBean> selectList = new ArrayList<>();
        if (list.size() > 0){
            for (PriceReceiptBean priceReceiptBean : list) {
                if (printType == 1 && priceReceiptBean.getReceiveOrderPrintCount() == 0) continue;
                if (printType == 2 && priceReceiptBean.getReceiveOrderPrintCount() != 0) continue;
                PricePrinterOrderDetailsSelectBean pricePrinterOrderDetailsSelectBean = new PricePrinterOrderDetailsSelectBean();
                pricePrinterOrderDetailsSelectBean.setType(type);
                pricePrinterOrderDetailsSelectBean.setPriceReceiptBean(priceReceiptBean);
                selectList.add(pricePrinterOrderDetailsSelectBean);
            }
        }
        if (list.size() == 0){
            if (page == 0){
                pricePrinterOrderDetailsSelectAdapter.setNewData(null);
                pricePrinterOrderDetailsSelectAdapter.setEmptyView(R.layout.empty,rvContent);
            }else{
                pricePrinterOrderDetailsSelectAdapter.loadMoreEnd();
            }
        }else{
            if (selectList.size() > 0){
                if (page == 0){
                    selectPos = 0;
                    selectList.get(0).setSelect(true);
                    pricePrinterOrderDetailsSelectAdapter.setNewData(selectList);
                }else{
                    pricePrinterOrderDetailsSelectAdapter.addData(selectList);
                }
            }else{
                if (page == 0){
                    pricePrinterOrderDetailsSelectAdapter.setNewData(null);
                    pricePrinterOrderDetailsSelectAdapter.setEmptyView(R.layout.empty,rvContent);
                }
            }
            if (list.size() < 20){
                pricePrinterOrderDetailsSelectAdapter.loadMoreEnd();
            }else{
                pricePrinterOrderDetailsSelectAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * Same flow as the adjustment callback, for price tag requests, filtered by their request
     * print count.
     */
    @Override
    public void getPriceTagApplyListOK(List<PriceTagApplyBean> list) {
        List<PricePrinterOrderDetailsSelectBean> selectList = new ArrayList<>();
        if (list.size() > 0){
            for (PriceTagApplyBean priceTagApplyBean : list) {
                if (printType == 1 && priceTagApplyBean.getPricetagRequestPrintCount() == 0) continue;
                if (printType == 2 && priceTagApplyBean.getPricetagRequestPrintCount() != 0) continue;
                PricePrinterOrderDetailsSelectBean pricePrinterOrderDetailsSelectBean = new PricePrinterOrderDetailsSelectBean();
                pricePrinterOrderDetailsSelectBean.setType(type);
                pricePrinterOrderDetailsSelectBean.setPriceTagApplyBean(priceTagApplyBean);
                selectList.add(pricePrinterOrderDetailsSelectBean);
            }
        }
        if (list.size() == 0){
            if (page == 0){
                pricePrinterOrderDetailsSelectAdapter.setNewData(null);
                pricePrinterOrderDetailsSelectAdapter.setEmptyView(R.layout.empty,rvContent);
            }else{
                pricePrinterOrderDetailsSelectAdapter.loadMoreEnd();
            }
        }else{
            if (selectList.size() > 0){
                if (page == 0){
                    selectPos = 0;
                    selectList.get(0).setSelect(true);
                    pricePrinterOrderDetailsSelectAdapter.setNewData(selectList);
                }else{
                    pricePrinterOrderDetailsSelectAdapter.addData(selectList);
                }
            }else{
                if (page == 0){
                    pricePrinterOrderDetailsSelectAdapter.setNewData(null);
                    pricePrinterOrderDetailsSelectAdapter.setEmptyView(R.layout.empty,rvContent);
                }
            }
            if (list.size() < 20){
                pricePrinterOrderDetailsSelectAdapter.loadMoreEnd();
            }else{
                pricePrinterOrderDetailsSelectAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * ButterKnife routes all six clickable views here. Date and print-type choices only change
     * fields and labels; nothing reloads until query is pressed.
     */
    @OnClick({R.id.ll_date_start, R.id.ll_date_end, R.id.ll_print_type, R.id.tv_cancel, R.id.tv_query, R.id.tv_sure})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_date_start:
                // DateSelectPop is given a zero-based month, so the stored human month is reduced
                // by one here and raised again in the callback.
                DateSelectPop dateStartSelectPop = new DateSelectPop(getContext(),startYear,startMonth-1,startDay);
                dateStartSelectPop.showPopupWindow(view,0,0);
                dateStartSelectPop.setOnDateSelectListener(new DateSelectPop.OnDateSelectListener() {
                    @Override
                    public void dateSelect(int year, int month, int day) {
                        startYear = year;
                        // Picker months come back zero-based: month 0 is stored as 1.
                        startMonth = month+1;
                        startDay = day;
                        tvDateStart.setText(startYear + "-"+startMonth + "-"+startDay);
                    }
                });
                break;
            case R.id.ll_date_end:
                DateSelectPop dateEndSelectPop = new DateSelectPop(getContext(),endYear,endMonth-1,endDay);
                dateEndSelectPop.showPopupWindow(view,0,0);
                dateEndSelectPop.setOnDateSelectListener(new DateSelectPop.OnDateSelectListener() {
                    @Override
                    public void dateSelect(int year, int month, int day) {
                        endYear = year;
                        endMonth =month+1;
                        endDay = day;
                        tvDateEnd.setText(endYear + "-" + endMonth+ "-" + endDay);
                    }
                });
                break;
            case R.id.ll_print_type:
                List<String> printTypeList = new ArrayList<>();
                printTypeList.add("全部");
                printTypeList.add("是");
                printTypeList.add("否");
                SelectPop printPop = new SelectPop(getContext(),printTypeList);
                printPop.showPopupWindow(view,0,0);
                printPop.setOnSelectPopListener(new SelectPop.OnSelectPopListener() {
                    @Override
                    public void onSelect(int positon, String name) {
                        // The popup position is stored as printType directly, so the order of the
                        // three entries above must stay in step with the codes 0, 1 and 2.
                        printType = positon;
                        tvPrintType.setText(name);
                    }
                });
                break;
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_query:
                // A new query clears the selection and restarts paging at page 0, so the callbacks
                // replace the list instead of appending to it.
                selectPos = -1;
                page = 0;
                getData();
                break;
            case R.id.tv_sure:
                // Confirm needs a selected row; selectPos stays -1 when the last query returned
                // nothing.
                if (selectPos == -1){
                    CustomToast.toastShort("请选择单据");
                    return;
                }
                // Promotions and price tag requests resolve items from data already in the row and
                // dismiss at once. The other three types ask the presenter for details and dismiss
                // in the matching *OK callback.
                switch (type){
                    case TYPE_POLICY_PROMOTION:
                        getPolicyPromotionDetails();
                        break;
                    case TYPE_ADJUST_PRICE:
                        getPriceAdjustDetails();
                        break;
                    case TYPE_TRANSFER_IN:
                        getTransferDetails();
                        break;
                    case TYPE_RECEIPT:
                        getReceiptDetails();
                        break;
                    case TYPE_APPLY:
                        getPriceTagApplyDetails();
                        break;
                }
                break;
        }
    }

    /**
     * Converts the selected promotion's detail lines into PosItems priced at the promotion's
     * special price, and passes them with the promotion number.
     */
    private void getPolicyPromotionDetails() {
        List<PosItem> list = new ArrayList<>();
        PolicyPromotion policyPromotion = pricePrinterOrderDetailsSelectAdapter.getData().get(selectPos).getPromotion();
        for (PolicyPromotionDetail policyPromotionDetail : policyPromotion.getPolicy_promotion_details()) {
            // Looks up each item by number in the local item store; the lookup result is used
            // directly below.
            PosItem posItem = PosItemImpl.getInstance().getPosItemByItemNum(policyPromotionDetail.getItem_num());
            // A nonzero grade number ties the line to a single grade. When that grade is found,
            // the item carries only that grade and its grade list is emptied, so later code sees
            // one grade instead of every grade.
            if (policyPromotionDetail.getItem_grade_num() != 0){
                PosItemGrade posItemGrade = PosItemImpl.getInstance().getPosItemGradeByItemGradeNum(policyPromotionDetail.getItem_grade_num(),policyPromotionDetail.getItem_num());
                if (posItemGrade != null){
                    posItem.setPosItemGrade(posItemGrade);
                    posItem.getPosItemGradeList().clear();
                }
            }
            // The detail's special price is narrowed to float for the item's promotion price.
            posItem.setPricePromotionPrice((float) policyPromotionDetail.getPolicy_promotion_detail_special_price());
            list.add(posItem);
        }
        // The listener is told only when there is at least one item, but the dialog closes either
        // way.
        if (list.size() > 0){
            if (onOrderDetailSelectListener != null){
                onOrderDetailSelectListener.onSelect(policyPromotion.getPolicy_promotion_no(), list);
            }
        }
        dismissAllowingStateLoss();
    }

    /**
     * Only starts the request; the result arrives in getPriceAdjustmentDetailsOK, which delivers
     * the items and dismisses.
     */
    private void getPriceAdjustDetails() {
        PriceAdjustmentBean priceAdjustmentBean = pricePrinterOrderDetailsSelectAdapter.getData().get(selectPos).getPriceAdjustmentBean();
        pricePrinterOrderDetailsSelectPre.getPriceAdjustmentDetailsList(priceAdjustmentBean.getPriceAdjustmentFid());
    }

    private void getTransferDetails() {
        PriceTransferInBean priceTransferInBean = pricePrinterOrderDetailsSelectAdapter.getData().get(selectPos).getPriceTransferInBean();
        pricePrinterOrderDetailsSelectPre.getPriceTransferDetailsList(priceTransferInBean.getInOrderFid());
    }

    private void getReceiptDetails() {
        PriceReceiptBean priceReceiptBean = pricePrinterOrderDetailsSelectAdapter.getData().get(selectPos).getPriceReceiptBean();
        pricePrinterOrderDetailsSelectPre.getPriceReceiptDetailsList(priceReceiptBean.getReceiveOrderFid());
    }

    /**
     * Resolves each requested item by number, with no grade or price handling, and uses the
     * request fid as the order number passed to the listener.
     */
    private void getPriceTagApplyDetails() {
        List<PosItem> list = new ArrayList<>();
        PriceTagApplyBean priceTagApplyBean = pricePrinterOrderDetailsSelectAdapter.getData().get(selectPos).getPriceTagApplyBean();
        for (PriceTagApplyBean.PriceTagRequestDetail priceTagRequestDetail : priceTagApplyBean.getPricetagRequestDetails()) {
            list.add(PosItemImpl.getInstance().getPosItemByItemNum(priceTagRequestDetail.getItemNum()));
        }
        if (list.size() > 0){
            if (onOrderDetailSelectListener != null){
                onOrderDetailSelectListener.onSelect(priceTagApplyBean.getPricetagRequestFid(), list);
            }
        }
        dismissAllowingStateLoss();
    }

    /**
     * On a failed request the empty layout is shown only if nothing is listed, so a failed
     * load-more keeps the rows already shown.
     */
    @Override
    public void onDataFail() {
        if (page > 0 && pricePrinterOrderDetailsSelectAdapter.isLoading()){
            page --;
            pricePrinterOrderDetailsSelectAdapter.loadMoreFail();
        }
        if (pricePrinterOrderDetailsSelectAdapter.getData().size() == 0){
            pricePrinterOrderDetailsSelectAdapter.setNewData(null);
            pricePrinterOrderDetailsSelectAdapter.setEmptyView(R.layout.empty,rvContent);
        }
    }

    /**
     * Builds PosItems for the adjustment's lines and attaches each adjustment line to its item.
     * The order number comes from the presenter, not from the selected row.
     */
    @Override
    public void getPriceAdjustmentDetailsOK(String orderNo,PriceAdjustmentDetailsBean priceAdjustmentDetailsBean) {
        List<PosItem> list = new ArrayList<>();
        for (PriceAdjustmentDetailsBean.PriceAdjustDetailsBean priceAdjustDetailsBean : priceAdjustmentDetailsBean.getPriceAdjustmentDetails()) {
            PosItem posItem = PosItemImpl.getInstance().getPosItemByItemNum(priceAdjustDetailsBean.getItemNum());
            // Only lines that have a nonzero grade number and a grade object of their own get a
            // single-grade item.
            if (priceAdjustDetailsBean.getItemGradeNum() != 0 && priceAdjustDetailsBean.getPosItemGrade() != null){
                PosItemGrade posItemGrade = PosItemImpl.getInstance().getPosItemGradeByItemGradeNum(priceAdjustDetailsBean.getItemGradeNum(),priceAdjustDetailsBean.getItemNum());
                if (posItemGrade != null){
                    posItem.setPosItemGrade(posItemGrade);
                    posItem.getPosItemGradeList().clear();
                }
            }
            posItem.setPriceAdjustDetailsBean(priceAdjustDetailsBean);
            list.add(posItem);
        }
        if (list.size() > 0){
            if (onOrderDetailSelectListener != null){
                onOrderDetailSelectListener.onSelect(orderNo, list);
            }
        }
        // Dismisses whether or not any items were delivered, which ends the confirm step started
        // in getPriceAdjustDetails.
        dismissAllowingStateLoss();
    }

    /**
     * Transfer-in details arrive only as item numbers; each one is resolved to a PosItem locally,
     * without grade or price changes.
     */
    @Override
    public void getPriceTransferDetailsOK(String orderNo,List<Long> itemNums) {
        List<PosItem> list = new ArrayList<>();
        for (long itemNum : itemNums) {
            list.add(PosItemImpl.getInstance().getPosItemByItemNum(itemNum));
        }
        if (list.size() > 0){
            if (onOrderDetailSelectListener != null){
                onOrderDetailSelectListener.onSelect(orderNo, list);
            }
        }
        dismissAllowingStateLoss();
    }

    /**
     * Receipt details take the same path as transfer-in: item numbers are turned into local
     * PosItems and the dialog is then dismissed.
     */
    @Override
    public void getPriceReceiptDetailsOK(String orderNo,List<Long> itemNums) {
        List<PosItem> list = new ArrayList<>();
        for (long itemNum : itemNums) {
            list.add(PosItemImpl.getInstance().getPosItemByItemNum(itemNum));
        }
        if (list.size() > 0){
            if (onOrderDetailSelectListener != null){
                onOrderDetailSelectListener.onSelect(orderNo, list);
            }
        }
        dismissAllowingStateLoss();
    }



    /**
     * Receives the chosen document's number, or the fid for price tag requests, together with the
     * items resolved from it. It is called at most once per confirm, and only when there is at
     * least one item.
     */
    public interface OnOrderDetailSelectListener{
        void onSelect(String orderNo, List<PosItem> list);
    }

    /**
     * Must be set before confirm to receive the items; without it the dialog still closes and the
     * selection is dropped.
     */
    public void setOnOrderDetailSelectListener(OnOrderDetailSelectListener onOrderDetailSelectListener) {
        this.onOrderDetailSelectListener = onOrderDetailSelectListener;
    }
}
