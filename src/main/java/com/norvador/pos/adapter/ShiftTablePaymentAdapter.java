/*
 * Shows one row per shift payment type with an editable amount, and writes each edit straight back
 * into the ShiftTablePayment objects in the list. getData hands back that same list, so reading it
 * after the user types yields the updated amounts. setEditable enables or disables every amount
 * field and rebinds all rows. Because holders are recycled, each row keeps its current text
 * watcher in the edit field's tag so it can be detached before the field is rebound.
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
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.utils.MyTextWatcher;
import com.norvador.pos.widget.DecimalEditText;
import com.norvador.poslib.entity.ShiftTablePayment;
import com.norvador.poslib.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class ShiftTablePaymentAdapter extends RecyclerView.Adapter<ShiftTablePaymentAdapter.SuccessionCashDialogHolder> {

    private List<ShiftTablePayment> shiftTablePaymentList;
    private Context mContext;
    /**
     * Unboxed during every bind, so it must never be set to null.
     */
    private Boolean editable = true;

    public ShiftTablePaymentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<ShiftTablePayment> list) {
        shiftTablePaymentList = list;
        notifyDataSetChanged();
    }

    public List<ShiftTablePayment> getData() {
        // Returns the live list rather than a copy; a new empty ArrayList is returned only while
        // no data has been set.
        return shiftTablePaymentList == null ? new ArrayList<>() : shiftTablePaymentList;
    }

    public void setEditable(Boolean editable){
        this.editable = editable;
        notifyDataSetChanged();
    }

    @Override
    public SuccessionCashDialogHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.succession_cash_dialog_adapter_item, viewGroup, false);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new SuccessionCashDialogHolder(view);
    }

    @Override
    public void onBindViewHolder(SuccessionCashDialogHolder successionCashDialogHolder, int i) {
        successionCashDialogHolder.disPlay(shiftTablePaymentList.get(i), i);
    }

    @Override
    public int getItemCount() {
        return shiftTablePaymentList == null ? 0 : shiftTablePaymentList.size();
    }

    class SuccessionCashDialogHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private DecimalEditText editText;

        public SuccessionCashDialogHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.succession_dialog_edit_name);
            editText = itemView.findViewById(R.id.succession_dialog_edit_num);
        }

        public void disPlay(final ShiftTablePayment shiftTablePayment, int position) {

            if (editable) {
                editText.setEnabled(true);
            } else {
                editText.setEnabled(false);
            }

            // A colon is appended only when the type lacks one: "Cash" shows as "Cash:", while
            // "Cash:" stays unchanged.
            if (shiftTablePayment.getShift_table_payment_type().contains(":")){
                textView.setText(shiftTablePayment.getShift_table_payment_type());
            }else {
                textView.setText(shiftTablePayment.getShift_table_payment_type() + ":");
            }

            // The watcher from this holder's previous binding must be removed before setText.
            // Otherwise the text change below would write this row's amount into the earlier row's
            // payment object.
            if (editText.getTag() instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) editText.getTag());
            }
            // A zero amount shows as an empty field, and the watcher maps empty text back to 0.0,
            // so the two directions agree.
            if (0.0f == shiftTablePayment.getShift_table_payment_money()) {
                editText.setText("");
            } else {
                editText.setText(NumberUtil.getNewFloatString(shiftTablePayment.getShift_table_payment_money()));
            }
            // Added only after setText, so filling the field from the model does not trigger a
            // write-back.
            MyTextWatcher myTextWatcher = new MyTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        String s = editable.toString();
                        if (TextUtils.isEmpty(s)) {
                            shiftTablePayment.setShift_table_payment_money(0.0f);
                        } else {
                            // Text that Float.parseFloat rejects, such as a lone ".", is swallowed
                            // by the catch, and the model keeps its previous amount.
                            shiftTablePayment.setShift_table_payment_money(Float.parseFloat(s));
                        }
                    } catch (Exception ignored) {
                    }
                }
            };
            editText.addTextChangedListener(myTextWatcher);
            // Kept in the tag so the next disPlay call on this holder can find the watcher and
            // remove it.
            editText.setTag(myTextWatcher);
        }
    }
}
