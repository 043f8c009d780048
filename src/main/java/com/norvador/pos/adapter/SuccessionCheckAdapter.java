/*
 * Lists AmountPay entries as labelled amount fields. Each field is pre-filled from the entry's
 * amount when the entry carries a non-zero shift table number. On every text change the label and
 * the DecimalEditText itself are handed to SaveEditListener, and the receiver reads the field.
 * setData swaps the list and redraws every row.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.widget.DecimalEditText;
import com.norvador.poslib.entity.AmountPay;
import com.norvador.poslib.utils.NumberUtil;

import java.util.List;

public class SuccessionCheckAdapter extends RecyclerView.Adapter<SuccessionCheckAdapter.SuccessionCashDialogHolder> {

    private Context mContext;
    private List<AmountPay> amountPays;
    private SaveEditListener listener;


    public SuccessionCheckAdapter(Context context, List<AmountPay> amountPays, SaveEditListener listener) {
        this.mContext = context;
        this.amountPays = amountPays;
        this.listener = listener;
    }

    /**
     * Keeps the given list by reference. A null list yields zero rows.
     */
    public void setData(List<AmountPay> amountPays) {
        this.amountPays = amountPays;
        notifyDataSetChanged();
    }

    @Override
    public SuccessionCashDialogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.succession_cash_dialog_adapter_item, parent, false);
        // Scales the row by the app's screen-width factor.
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new SuccessionCashDialogHolder(view);
    }


    @Override
    public void onBindViewHolder(SuccessionCashDialogHolder holder, int position) {
        holder.disPlay(amountPays.get(position), position);
    }

    @Override
    public int getItemCount() {
        if (amountPays == null) return 0;
        return amountPays.size();
    }

    class SuccessionCashDialogHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private DecimalEditText editText;
        private TextSwitcher watcher;


        public SuccessionCashDialogHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.succession_dialog_edit_name);
            editText = (DecimalEditText) view.findViewById(R.id.succession_dialog_edit_num);
            watcher = new TextSwitcher(SuccessionCashDialogHolder.this);
        }


        public void disPlay(AmountPay amountPay, int position) {
            // A colon is added only when the name lacks one, so "Cash" becomes "Cash:" and "Cash:"
            // stays as it is. getName() must not be null here.
            if (amountPay.getName().contains(":")) {
                textView.setText(amountPay.getName());
            } else {
                textView.setText(amountPay.getName() + ":");
            }
            // The stored amount is written only for a named entry with a non-zero shift table
            // number, formatted by NumberUtil.getNewFloatString. Otherwise the field is emptied,
            // so a recycled row does not keep the previous entry's amount.
            editText.removeTextChangedListener(watcher);
            if (!TextUtils.isEmpty(amountPay.getName()) && amountPay.getShiftTableNum() != 0)
                editText.setText(NumberUtil.getNewFloatString(amountPay.getAmountMoney()));
            else
                editText.setText("");
            editText.setTag(position);
            // The watcher for this bind is attached after the pre-fill above, so the pre-fill
            // itself is not reported through it.
            if (listener != null) {
                editText.addTextChangedListener(watcher);
            }
        }
    }


    class TextSwitcher implements TextWatcher {

        private SuccessionCashDialogHolder mHolder;

        public TextSwitcher(SuccessionCashDialogHolder holder) {
            this.mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable == null) return;
            // Passes the live field rather than its text, so the listener can read, parse or
            // change it. The key is the label with its colon.
            listener.saveEdit(mHolder.textView.getText().toString(), mHolder.editText);

        }
    }


    public interface SaveEditListener {
        /**
         * Receives the row label and the DecimalEditText whose text just changed.
         */
        public void saveEdit(String key, EditText value);
    }
}
