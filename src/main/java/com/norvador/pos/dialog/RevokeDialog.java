/*
 * Shows a card-revoke dialog built on AddVipNotFoundDialog, adding a spinner of card recovery
 * reasons. initView lets the parent set up first, then finds the spinner and fills it with a fixed
 * prompt entry followed by the reason names loaded under "前台退卡原因". Each selection is stored in
 * mReturnReason, and getReturnReason gives callers an empty string when no real reason was picked.
 */
package com.norvador.pos.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.norvador.pos.R;
import com.norvador.poslib.call.impl.ReasonImpl;
import com.norvador.poslib.entity.Reason;

import java.util.ArrayList;
import java.util.List;

/**
 * Description  吊销对话框，可选择卡回收原因
 */
public class RevokeDialog extends AddVipNotFoundDialog {

    /**
     * Text of the last selected spinner entry; stays null until the spinner reports a selection.
     */
    private String mReturnReason;
    private Spinner spinner;
    /**
     * Index 0 is always the prompt entry, so spinner positions map straight onto this list.
     */
    private List<String> strings = new ArrayList<>();

    public RevokeDialog(Context context, int theme, String title, String content, String hint) {
        super(context, theme, title, content, hint);
    }

    @Override
    protected void initView() {
        super.initView();
        this.spinner = (Spinner) this.findViewById(R.id.spinner);
        initSpinner();
    }

    private void initSpinner() {
        strings = new ArrayList();
        strings.add("卡回收原因");
        List<Reason> reasons = ReasonImpl.getInstance().getReasonList("前台退卡原因");
        // A null reason list is treated as empty, leaving only the prompt entry in the spinner.
        if (reasons == null) {
            reasons = new ArrayList<>();
        }
        for (Reason r : reasons) {
            strings.add(r.getReason_name());
        }
        ArrayAdapter spinnerAdapter = new ArrayAdapter<>(this.mContext, R.layout.vip_operator_detail_spinner_down, strings);
        spinner.setAdapter(spinnerAdapter);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mReturnReason = strings.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Both null (no selection yet) and the prompt entry yield "", so callers can test for an empty
     * reason.
     */
    public String getReturnReason() {
        if (mReturnReason == null) {
            mReturnReason = "";
        }
        return mReturnReason.equals("卡回收原因") ? "" : mReturnReason;
    }

    /**
     * Only valid after initView has assigned spinner.
     */
    public void setSpinnerVisibility(int visibilty) {
        spinner.setVisibility(visibilty);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_revoke;
    }
}
