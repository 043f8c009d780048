/*
 * Lets the user map each payment type to a cash bank account and saves the mapping. The adapter
 * shows one row per payment type with a bank picker whose first entry is a placeholder. Picks come
 * back through onSelected, which records them in payStyleToCashBankList. The save button writes
 * that list in one call, and showing the fragment again reloads the rows and drops any unsaved
 * picks.
 */
package com.norvador.pos.ui.system.cash_bank;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvador.pos.R;
import com.norvador.pos.adapter.CashBankAdapter;
import com.norvador.pos.base.BaseFragment;
import com.norvador.pos.ui.system.SystemSettingFragment;
import com.norvador.poslib.call.impl.AccountBankImpl;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.call.impl.PayStyleToCashBankImpl;
import com.norvador.poslib.entity.AccountBank;
import com.norvador.poslib.entity.PayStyleToCashBank;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.PosScaleStyleTypeBean;

import java.util.ArrayList;
import java.util.List;

public class CashBankFragment extends BaseFragment implements CashBankAdapter.onSelectSpItemListener, View.OnClickListener {

    private RecyclerView recyclerView;
    private CashBankAdapter cashBankAdapter;
    /**
     * Pending mappings built from the user's picks; only this list is saved, and it is cleared
     * whenever the fragment is shown again.
     */
    private List<PayStyleToCashBank> payStyleToCashBankList = new ArrayList<>();
    private List<PosScaleStyleTypeBean> payTypeList;

    @Override
    protected void initViews(View view) {
        BookResourceImpl.getInstance().getBookPosSale(LibConfig
                .activeShiftTable.getSystemBookCode(), "零售支付方式参数");
        // Each entry of this payment type list becomes one adapter row.
        List<PosScaleStyleTypeBean> payTypeList = PayStyleImpl
                .getInstance().getPayType2CashBankList(GlobalDataHelper.getInstance().getAllPosScaleTypeList());
        // Banks of the logged-in branch, with a name-only placeholder inserted at index 0 so the
        // picker starts on it and bank names line up index for index with accountBankList.
        List<AccountBank> accountBankList = AccountBankImpl.getInstance()
                .getAccountBankList(LibConfig.activeLoginBean.getBranch_num());
        //首项为"请选择"占位
        AccountBank accountBank = new AccountBank();
        accountBank.setAccount_bank_name("请选择");
        accountBankList.add(0, accountBank);
        // bankNameList runs parallel to accountBankList: picker position i is bank i, with the
        // placeholder at 0.
        List<String> bankNameList = new ArrayList<>();
        for (int i = 0; i < accountBankList.size(); i++) {
            bankNameList.add(accountBankList.get(i).getAccount_bank_name());
        }
        recyclerView = view.findViewById(R.id.cash_bank_recycle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // This fragment is passed as the selection listener, so adapter picks arrive in
        // onSelected.
        cashBankAdapter = new CashBankAdapter(payTypeList, getContext(), this, bankNameList, accountBankList);
        recyclerView.setAdapter(cashBankAdapter);
        view.findViewById(R.id.cash_bank_fragment_back_bt).setOnClickListener(this);
        view.findViewById(R.id.cash_bank_fragment_save_bt).setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Rebuilds the same data as initViews each time the fragment becomes visible; clearing the
        // pending list first means picks not saved before hiding are lost.
        if (!hidden) {
            payStyleToCashBankList.clear();
            List<PosScaleStyleTypeBean> payTypeList = PayStyleImpl
                    .getInstance().getPayType2CashBankList(GlobalDataHelper.getInstance().getAllPosScaleTypeList());
            List<AccountBank> accountBankList = AccountBankImpl.getInstance()
                    .getAccountBankList(LibConfig.activeLoginBean.getBranch_num());
            AccountBank accountBank = new AccountBank();
            accountBank.setAccount_bank_name("请选择");
            accountBankList.add(0, accountBank);
            List<String> bankNameList = new ArrayList<>();
            for (int i = 0; i < accountBankList.size(); i++) {
                bankNameList.add(accountBankList.get(i).getAccount_bank_name());
            }

            // Reuses the adapter created in initViews, so initViews must have run before the
            // fragment is shown again.
            cashBankAdapter.setData(payTypeList, bankNameList, accountBankList);
        }
    }

    @Override
    public void onSelected(PosScaleStyleTypeBean o, AccountBank accountBank, int location) {
        //替换该支付方式已有的对应关系
        int index = -1;
        // The existing mapping for this payment type is looked up for every pick, including the
        // placeholder; matching is by payment type code.
        for (int i = 0; i < payStyleToCashBankList.size(); i++) {
            if (payStyleToCashBankList.get(i).getPayStyleCode().equals(o.getPaymentTypeCode())) {
                index = i;
                break;
            }
        }


        // Removing the old entry before adding keeps one mapping per payment type:
        // choosing bank A and then bank B for the same type leaves only the B mapping. With the
        // placeholder the old entry is removed and the placeholder entry is appended.
        if (index != -1) {
            payStyleToCashBankList.remove(index);
        }

        PayStyleToCashBank payStyleToCashBank = new PayStyleToCashBank();
        // The bank number is stored as text through string concatenation.
        payStyleToCashBank.setAccountBankCode(accountBank.getAccount_bank_num() + "");
        payStyleToCashBank.setAccountBankName(accountBank.getAccount_bank_name());
        payStyleToCashBank.setPayStyleCode(o.getPaymentTypeCode());
        payStyleToCashBank.setPayStyleName(o.getPaymentTypeName());
        payStyleToCashBankList.add(payStyleToCashBank);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cash_bank;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.cash_bank_fragment_back_bt:
                // Hands control back to the parent, which must be a SystemSettingFragment, by
                // selecting its section 1.
                SystemSettingFragment systemSettingFragment = (SystemSettingFragment) getParentFragment();
                systemSettingFragment.setSystemSelect(1);
                break;
            case R.id.cash_bank_fragment_save_bt:
                // saveBean persists the whole pending list at once and its boolean result picks
                // the toast; the list is not cleared after saving.
                if (PayStyleToCashBankImpl.getInstance().saveBean(payStyleToCashBankList)) {
                    toastShort("保存成功");
                } else {
                    toastShort("保存失败");
                }
                break;
        }
    }
}
