/*
 * Shows one row per payment type, each with a spinner of cash-bank account names, so the user can
 * map each payment type to an account. Each row preselects the account already stored for its
 * payment code in PayStyleToCashBankImpl, matched by account name. Any selection is reported
 * through onSelectSpItemListener. The name list feeds the spinner while the bank list supplies the
 * AccountBank for a chosen index, so both lists must keep the same order and length.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.call.impl.PayStyleToCashBankImpl;
import com.norvador.poslib.entity.AccountBank;
import com.norvador.poslib.entity.PayStyleToCashBank;
import com.norvador.poslib.model.PosScaleStyleTypeBean;

import java.util.List;

public class CashBankAdapter extends RecyclerView.Adapter<CashBankAdapter.CashBankHolder> {
    private List<PosScaleStyleTypeBean> mPayTypeList;
    private Context mContext;
    private List<String> mAccountNameList;
    private List<AccountBank> mAccountBankList;
    /**
     * Receives every spinner selection with its payment type, account and row position; the
     * adapter keeps no record of selections itself.
     */
    private onSelectSpItemListener mOnSelectSpItem;

    public interface onSelectSpItemListener {
        void onSelected(PosScaleStyleTypeBean payType, AccountBank account, int position);
    }

    public CashBankAdapter(List<PosScaleStyleTypeBean> mPayTypeList, Context mContext, onSelectSpItemListener mOnSelectSpItem, List<String> mAccountNameList, List<AccountBank> mAccountBankList) {
        this.mContext = mContext;
        this.mOnSelectSpItem = mOnSelectSpItem;
        this.mPayTypeList = mPayTypeList;
        this.mAccountBankList = mAccountBankList;
        this.mAccountNameList = mAccountNameList;

    }

    /**
     * Replaces all three lists together and redraws, which keeps the names and banks aligned.
     */
    public void setData(List<PosScaleStyleTypeBean> payTypeList, List<String> accountNameList, List<AccountBank> accountBankList) {
        mPayTypeList = payTypeList;
        mAccountBankList = accountBankList;
        mAccountNameList = accountNameList;
        notifyDataSetChanged();
    }

    @Override
    public CashBankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cash_bank_item, parent, false);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new CashBankHolder(view);
    }

    @Override
    public void onBindViewHolder(CashBankHolder holder, int position) {
        holder.disPlay(position, mPayTypeList.get(position));
    }

    @Override
    public int getItemCount() {
        return mPayTypeList == null ? 0 : mPayTypeList.size();
    }

    class CashBankHolder extends RecyclerView.ViewHolder {
        private TextView textViewPosition;
        private TextView textViewPayType;
        private Spinner spinner;

        public CashBankHolder(View view) {
            super(view);
            textViewPosition = (TextView) view.findViewById(R.id.cash_bank_item_position);
            textViewPayType = (TextView) view.findViewById(R.id.cash_bank_item_pay_type);
            spinner = (Spinner) view.findViewById(R.id.cash_bank_item_spinner);
        }

        public void disPlay(final int position, final PosScaleStyleTypeBean posScaleStyleTypeBean) {
            // Row numbers are one-based for display: position 0 shows 1.
            textViewPosition.setText(String.valueOf(position + 1));
            textViewPayType.setText(posScaleStyleTypeBean.getPaymentTypeName());

            // A fresh ArrayAdapter is built on every bind over the shared names list, so all rows
            // offer the same accounts.
            final ArrayAdapter adapter = new ArrayAdapter<>(mContext, R.layout.spinner_down_add_vip_dailog, mAccountNameList);
            spinner.setAdapter(adapter);
            adapter.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
            // Looks up the saved mapping for this payment code; when there is none, no selection
            // is set here.
            PayStyleToCashBank payStyleToCashBank = PayStyleToCashBankImpl.getInstance().getBean(posScaleStyleTypeBean.getPaymentTypeCode());
            if (payStyleToCashBank != null) {
                // The first name equal to the saved account name wins; if no name matches, no
                // selection is made.
                for (int i = 0; i < mAccountNameList.size(); i++) {
                    String stringCash = mAccountNameList.get(i);
                    if (payStyleToCashBank.getAccountBankName().equals(stringCash)) {
                        spinner.setSelection(i);
                        break;
                    }
                }
            }
            // The listener is attached after preselecting; Android's Spinner also reports its
            // initial selection once laid out, so the stored mapping reaches the callback too.
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int p, long id) {
                    // Index p in the name list is used directly on mAccountBankList, relying on
                    // both lists being in the same order.
                    mOnSelectSpItem.onSelected(posScaleStyleTypeBean, mAccountBankList.get(p), position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }
}
