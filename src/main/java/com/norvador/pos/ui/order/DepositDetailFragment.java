/*
 * Shows one card deposit's details when a QueryDepositEvent arrives on the main thread. Each label
 * is filled from the event's CardDeposit, or cleared when the event carries none, so an earlier
 * deposit is never left on screen. Event binding is switched on and scan input is switched off for
 * this fragment.
 */
package com.norvador.pos.ui.order;

import android.view.View;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseFragment2;
import com.norvador.pos.event.QueryDepositEvent;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.entity.CardDeposit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DepositDetailFragment extends BaseFragment2 {
    protected TextView tvDepositTime, tvDepositPrintNum, tvDepositPhone, tvDepositCardType, tvDepositPayMoney, tvDepositMoney, tvDepositPayType, tvPoint;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_deposit_detail;
    }

    @Override
    protected void initViews(View view) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCardDeposit(QueryDepositEvent queryDepositEvent) {
        CardDeposit cardDeposit = queryDepositEvent.getCardDeposit();
        // Only tvDepositTime is checked; while it is null the labels are treated as unbound and
        // the event is ignored.
        if (tvDepositTime == null) return;
        if (cardDeposit != null) {
            tvDepositTime.setText(cardDeposit.getDeposit_date());
            // Print number and phone are passed through VipUtil with 0 as the second argument
            // instead of being shown as stored.
            tvDepositPrintNum.setText(VipUtil.getInstance().getVipPrintNum(cardDeposit.getCard_print_num(), VipUtil.TYPE_MAIN_SCREEN));
            tvDepositPhone.setText(VipUtil.getInstance().getVipPhone(cardDeposit.getCard_phone(), VipUtil.TYPE_MAIN_SCREEN));
            tvDepositCardType.setText(cardDeposit.getCard_type());
            tvDepositPayMoney.setText(String.valueOf(cardDeposit.getDeposit_cash()));
            tvDepositMoney.setText(String.valueOf(cardDeposit.getDeposit_money()));
            tvDepositPayType.setText(cardDeposit.getDeposit_payment_type_name());
            tvPoint.setText(String.valueOf(cardDeposit.getDeposit_point()));
        } else {
            tvDepositTime.setText("");
            tvDepositPrintNum.setText("");
            tvDepositPhone.setText("");
            tvDepositCardType.setText("");
            tvDepositPayMoney.setText("");
            tvDepositMoney.setText("");
            tvDepositPayType.setText("");
            tvPoint.setText("");
        }
    }

    @Override
    protected boolean shouldBindEvent() {
        return true;
    }

    @Override
    public boolean scanEnable() {
        return false;
    }
}
