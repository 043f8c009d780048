/*
 * Lets the user choose how long the order-complete screen is shown and which member pay type is
 * the default, then save both. initViews builds the pay-type choices from the member pay types
 * PayStyleImpl derives from the global POS scale type list. It sets each label from UserDao, or
 * from a fixed fallback when the stored value is empty or no longer offered. Tapping a row opens a
 * list popup that changes only the label. The save button writes both labels back through UserDao.
 */
package com.norvador.pos.ui.setting;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.BaseFragment;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.model.PosScaleStyleTypeBean;

import java.util.List;

public class OrderCompleteSettingFragment extends BaseFragment implements View.OnClickListener {
    private TextView tv_order_complete_show_time;
    private TextView tv_member_pay;
    private PopupWindow mOperationPW;
    /**
     * Show-time choices for the popup. An empty stored time falls back to "5", the last entry.
     */
    private String[] timeSelect=new String[]{"0","1","2","3","4","5"};
    private List<PosScaleStyleTypeBean> posSaleParam;
    /**
     * Filled in initViews with one pay-type name per entry of posSaleParam. It must be built
     * before the member-pay row can be tapped.
     */
    private String[] paySelect;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_complete_setting;
    }

    @Override
    protected void initViews(View view) {
        // The array is sized to the filtered list, so each pay type gets exactly one slot.
        posSaleParam = PayStyleImpl.getInstance().getMemberPayTypeList(GlobalDataHelper.getInstance().getAllPosScaleTypeList());
        paySelect=new String[posSaleParam.size()];
        String defaultPayType = TextUtils.isEmpty(UserDao.getMemberDefaultPayType())?"": UserDao.getMemberDefaultPayType();
        int count=0;
        boolean isPresent=false;
        // Copies each pay type's name and notes whether the stored default matches one. For
        // example, with names [A, B] and stored B, paySelect becomes [A, B] and isPresent becomes
        // true.
        for(final PosScaleStyleTypeBean bean:posSaleParam){
            paySelect[count]=bean.getPaymentTypeName();
            if (paySelect[count].equals(defaultPayType)){
                isPresent=true;
            }
            count++;
            // The array has one slot per list entry, so this break only fires after the last item
            // has been copied.
            if (count>=paySelect.length){
                break;
            }
        }
        tv_order_complete_show_time=(TextView)view.findViewById(R.id.tv_order_complete_show_time);
        if (!TextUtils.isEmpty(UserDao.getOrderCompleteShowTime())){
            tv_order_complete_show_time.setText(UserDao.getOrderCompleteShowTime());
        }else {
            tv_order_complete_show_time.setText("5");
        }
        tv_member_pay=(TextView)view.findViewById(R.id.tv_member_pay);
        // A stored default that is not among the current names is replaced by a fixed label. For
        // example, with names [A, B] and stored C, the fixed label is shown instead of C.
        if (isPresent){
            tv_member_pay.setText(UserDao.getMemberDefaultPayType());
        }else {
            tv_member_pay.setText("现金");
        }
        view.findViewById(R.id.ll_order_complete_time).setOnClickListener(this);
        view.findViewById(R.id.ll_member_pay).setOnClickListener(this);
        view.findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_order_complete_time:
                // v is the tapped row, so the lookup returns v and the popup hangs below that row.
                showPop(v.findViewById(R.id.ll_order_complete_time),tv_order_complete_show_time,timeSelect);
                break;
            case R.id.ll_member_pay:
                showPop(v.findViewById(R.id.ll_member_pay),tv_member_pay,paySelect);
                break;
            // Persists both label texts as they are. Choices picked in a popup are kept only if
            // this button is tapped.
            case R.id.btn_ok:
                UserDao.setOrderCompleteShowTime(tv_order_complete_show_time.getText().toString());
                UserDao.saveMemberDefaultPayType(tv_member_pay.getText().toString());
                toastLong("保存成功");
                break;
        }
    }
    /**
     * Opens strings as a list below view, as wide as view, and writes the tapped entry into
     * textView. An empty paySelect gives an empty list.
     */
    public void showPop(View view, final TextView textView, final String[] strings){

        LinearLayout viewLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.popu_enquipment_list, null);
        RelayoutViewTool.relayoutViewWithScale(viewLayout, BaseApplication.mScreenWidthScale);
        ListView listView = (ListView) viewLayout.findViewById(R.id.lv_enquipment_list);
        ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), R.layout.item_setting_cashier_mode_text, strings);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                textView.setText(strings[position]);
                mOperationPW.dismiss();
            }
        });
        // mOperationPW is replaced on each call, so the item listener dismisses the popup opened
        // most recently.
        mOperationPW = new PopupWindow(viewLayout, view.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        mOperationPW.setFocusable(true);
        mOperationPW.setBackgroundDrawable(new BitmapDrawable(null, ""));
        mOperationPW.showAsDropDown(view, 0, 0);
    }
}
