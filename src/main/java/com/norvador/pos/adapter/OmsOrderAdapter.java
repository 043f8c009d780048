/*
 * Lists OMS orders page by page and tracks one selected row across pages. The selection is kept as
 * a position within a page plus the page it was made on. The caller reports the page currently
 * shown through setNowSelectPage, and a row is highlighted only when the two pages match. Clicking
 * a row moves the selection, rebinds the old and new rows, and hands the order to the ItemClick
 * listener, which must be set before any click.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.entity.Oms;
import com.norvador.poslib.libconfig.LibConfig;

import java.util.ArrayList;
import java.util.List;

public class OmsOrderAdapter extends RecyclerView.Adapter<OmsOrderAdapter.OmsOrderViewHolder> {
    private Context mContext;
    /**
     * The constructor and setData replace this reference without copying, so clearData also
     * empties the caller's list.
     */
    private List<Oms> omsList = new ArrayList<>();
    private ItemClick onClickListener;
    /**
     * -1 means nothing is selected; clearData restores it.
     */
    private int selectPosition = -1;
    private int selectPage = 0;
    private int nowSelectPage = 0;
    /**
     * Used only by getRealSelectPosition; it does not limit the rows this adapter shows.
     */
    private int pageSize = 5;

    public OmsOrderAdapter(Context mContext, List<Oms> oms) {
        this.mContext = mContext;
        this.omsList = oms;
    }

    public void setData(List<Oms> oms) {
        omsList = oms;
        notifyDataSetChanged();
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setNowSelectPage(int position) {
        this.nowSelectPage = position;
    }

    public void setSelectPage(int page) {
        this.selectPage = page;
    }

    public void setOnClickListener(ItemClick onClickListener) {
        this.onClickListener = onClickListener;
    }

    public int getRealSelectPosition() {
        // Overall index is page × 5 + position; for example, page 2 row 3 gives 13. With no
        // selection on page 0 it returns -1.
        return selectPage * pageSize + selectPosition;
    }

    /**
     * Resets the selection and both page markers along with the list, so an old highlight cannot
     * reappear on new data.
     */
    public void clearData() {
        omsList.clear();
        selectPosition = -1;
        selectPage = 0;
        nowSelectPage = 0;
        notifyDataSetChanged();
    }

    @Override
    public OmsOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_oms_order, parent, false);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new OmsOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OmsOrderViewHolder holder, int position) {
        holder.disPlay(position);
    }

    @Override
    public int getItemCount() {
        return omsList.size();
    }

    class OmsOrderViewHolder extends RecyclerView.ViewHolder {

        private View view_select;
        private TextView tv_state;
        private TextView tv_order_no;
        private TextView tv_money;
        private TextView tv_time;
        private TextView tv_name;

        public OmsOrderViewHolder(View itemView) {
            super(itemView);
            view_select = itemView.findViewById(R.id.view_select);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
            tv_order_no = (TextView) itemView.findViewById(R.id.tv_order_no);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }

        public void disPlay(final int position) {
            // Requiring the page match keeps the same row position on another page from lighting
            // up.
            if (selectPosition == position && nowSelectPage == selectPage) {
                view_select.setVisibility(View.VISIBLE);
            } else {
                view_select.setVisibility(View.GONE);
            }

            Oms oms = omsList.get(position);

            String status = "";
            // Known status codes map to labels; any other code leaves the label empty.
            if (oms.getStatus() == 3) {//待付款
                status = "待付款";
            } else if (oms.getStatus() == 5) {//待成团
                status = "待成团";
            } else if (oms.getStatus() == 8) {//待接单
                status = "待接单";
            } else if (oms.getStatus() == 11) {
                status = "维权";
            } else if (oms.getStatus() == 13) {//待发货
                status = "待发货";
            } else if (oms.getStatus() == 18) {//待核销
                status = "待核销";
            } else if (oms.getStatus() == 19) {//待确认送达
                status = "待确认送达";
            } else if (oms.getStatus() == 23) {//已发货
                status = "已发货";
            } else if (oms.getStatus() == 28) {//已核销
                status = "已核销";
            } else if (oms.getStatus() == 33) {//已完成
                status = "已完成";
            } else if (oms.getStatus() == 38 || oms.getStatus() == 0) {//已关闭
                status = "已关闭";
            } else {
                status = "";
            }
            tv_state.setText(status);
            // Codes 23, 28, 33 and 38 use the green style. Every other status uses red, including
            // 0, which is also labelled closed.
            if (oms.getStatus() == 23 || oms.getStatus() == 28 || oms.getStatus() == 33 || oms.getStatus() == 38) {
                tv_state.setBackground(mContext.getDrawable(R.drawable.bg_text_green));
                tv_state.setTextColor(mContext.getResources().getColor(R.color.color_4c9673));
            } else {
                tv_state.setBackground(mContext.getDrawable(R.drawable.bg_text_red));
                tv_state.setTextColor(mContext.getResources().getColor(R.color.red_500));
            }


            // When the fetch-only-scan setting is on, every order except those waiting to ship
            // (13) has its last six characters replaced by asterisks; for example, 1234567890
            // becomes 1234******.
            if (LibConfig.saleParamsBean != null && LibConfig.saleParamsBean.isFetchOrderOnlyScanConsume() && oms.getStatus() != 13) {
                //待发货取票码正常显示
                //需要后六位隐藏
                tv_order_no.setText(String.format("%s******", oms.getDisplay_order_id().substring(0, oms.getDisplay_order_id().length() - 6)));
            } else {
                tv_order_no.setText(oms.getDisplay_order_id());
            }
            // %1.2f gives two decimals, so a payment of 12.5 shows as ￥12.50.
            tv_money.setText("￥" + String.format("%1.2f", oms.getPayment()));
            tv_time.setText(oms.getCreated_at());

            String withName = oms.getReceiver_name();
            String withPhone = oms.getReceiver_phone();
            // Name and phone are joined with a comma when both are present; otherwise whichever
            // exists is shown. When both are empty, the text is cleared.
            if (!TextUtils.isEmpty(withName)) {
                if (!TextUtils.isEmpty(withPhone)) {
                    tv_name.setText(withName + "," + withPhone);
                } else {
                    tv_name.setText(withName);
                }
            } else {
                if (!TextUtils.isEmpty(withPhone)) {
                    tv_name.setText(withPhone);
                } else {
                    tv_name.setText("");
                }
            }

            // The click uses the position captured at bind time and records the current page as
            // the selection page. It then rebinds only the previous and the new row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int prePosition = selectPosition;
                    selectPosition = position;
                    selectPage = nowSelectPage;
                    notifyItemChanged(prePosition);
                    notifyItemChanged(selectPosition);

                    onClickListener.onSelect(omsList.get(position));
                }
            });

        }
    }

    /**
     * Callback through which the hosting screen receives the clicked order.
     */
    public interface ItemClick {
        void onSelect(Oms oms);
    }
}
