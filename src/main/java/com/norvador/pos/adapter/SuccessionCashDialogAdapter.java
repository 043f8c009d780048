/*
 * Shows one row per AmountPay entry, each with a label made from the entry name and an edit field
 * for an amount. Every text change is reported to SaveEditListener, keyed by the label text. When
 * a field gains focus it is handed to the owning SuccessionCashDialog. A flag shared by all rows
 * mutes the watchers while one of them rewrites a field's text, so the rewrite is not reported a
 * second time.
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
import com.norvador.pos.dialog.SuccessionCashDialog;
import com.norvador.poslib.entity.AmountPay;

import java.util.List;

public class SuccessionCashDialogAdapter extends RecyclerView.Adapter<SuccessionCashDialogAdapter.SuccessionCashDialogHolder> {

    private Context mContext;
    private List<AmountPay> amountPays;
    private SuccessionCashDialog cashDialog;
    private SaveEditListener listener;
    /**
     * Shared by every TextSwitcher of this adapter. It is false only while afterTextChanged is
     * rewriting a field, so the nested callback that setText triggers returns without reporting.
     */
    boolean editAble = true;

    /**
     * A null cashDialog means focused fields are not forwarded. A null listener means no text
     * watcher is attached, so edits are never reported.
     */
    public SuccessionCashDialogAdapter(SuccessionCashDialog cashDialog, Context context, List<AmountPay> amountPays, SaveEditListener listener) {
        this.mContext = context;
        this.amountPays = amountPays;
        this.cashDialog = cashDialog;
        this.listener = listener;
    }


    @Override
    public SuccessionCashDialogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.succession_cash_dialog_adapter_item, parent, false);
        // Rescales the inflated row by the app's screen-width factor so sizes match the current
        // display.
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new SuccessionCashDialogHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(SuccessionCashDialogHolder holder, int position) {
        holder.disPlay(amountPays.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list instead of failing.
        if (amountPays == null) return 0;

        return amountPays.size();
    }

    class SuccessionCashDialogHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private EditText editText;
        private TextSwitcher textSwitcher;


        public SuccessionCashDialogHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.succession_dialog_edit_name);
            editText = (EditText) view.findViewById(R.id.succession_dialog_edit_num);
        }


        public void disPlay(AmountPay amountPay, int position) {
            // This label text, including the trailing colon, is also the key later passed to
            // SaveEdit.
            textView.setText(amountPay.getName() + ":");
            editText.setOnFocusChangeListener(onFocusListener);
            editText.setTag(position);
            // Only the first row asks for focus, so input starts there. This also fires
            // onFocusListener for that row.
            if (position == 0) {
                editText.requestFocus();
            }
            if (listener != null && textSwitcher == null) {
                textSwitcher = new TextSwitcher(SuccessionCashDialogHolder.this);
                editText.addTextChangedListener(textSwitcher);
            }
        }


        public View.OnFocusChangeListener onFocusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Acts only when focus is gained and a dialog exists. The dialog is told about the
                // field before the holder's editText is replaced by the view that actually gained
                // focus.
                if (cashDialog != null && b) {
                    cashDialog.bindFouceEditText(editText);
                    editText = (EditText) view;
                    // For a non-empty field the whole text is selected, so the next key press
                    // replaces it rather than appending. For example, "12.5" is selected from 0 to
                    // 4.
                    if (!TextUtils.isEmpty(editText.getText().toString())) {
                        editText.setText(((EditText) view).getText().toString());
                        editText.setSelection(0, editText.getText().length());
                        editText.setSelectAllOnFocus(true);
                    }
                }
            }
        };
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

            // The guard at 129 skips the nested call caused by the setText below.
            if (editable == null) return;
            if (editAble) {

                String value = mHolder.editText.getText().toString();
                // Any minus sign is moved to the front and the rest are dropped. For example, "5-"
                // becomes "-5" and "-5-" becomes "-5". The flag is cleared around setText so the
                // reentrant callback does nothing, the cursor is moved to the end, and SaveEdit
                // runs once with the normalized value.
                if (value.contains("-")) {
                    editAble = false;
                    value = "-" + value.replaceAll("-", "");
                    mHolder.editText.setText(value);
                    mHolder.editText.setSelection(value.length());
                    listener.SaveEdit(mHolder.textView.getText().toString(), value);
                    editAble = true;
                } else {
                    // Text without a minus is reported as typed, including an empty string when
                    // the field is cleared.
                    listener.SaveEdit(mHolder.textView.getText().toString(), value);
                }
            }
        }
    }


    /**
     * The key is the row label (entry name plus ":"), and the value is the field text after minus
     * normalization.
     */
    public interface SaveEditListener {
        public void SaveEdit(String key, String value);
    }
}
