/*
 * Settings screen for a voice-pay toggle, an on/off label and four order-message radio groups.
 * initViews reads the saved values from UserDao and mirrors each radio group into a string field
 * holding "0", "1" or "3". Any edit sets the shared change flag, and checkChange restyles the save
 * button to match that flag. Saving writes the mirrored values back through UserDao and clears the
 * flag. The view fields must already be assigned by the binding before initViews runs.
 */
package com.norvador.pos.ui.system.paramsetting;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.BaseFragment2;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.utils.CustomToast;

public class VoiceSettingFragment extends BaseFragment2 {

    ImageView ivPay;
    TextView tvSave;
    TextView openTextView;
    RadioGroup rg_new_self_order;
    RadioGroup rg_new_delivery_order;
    RadioGroup rg_exception_order;
    RadioGroup rg_refund_order;
    LinearLayout linearLayout;
    private PopupWindow mOperationPW;
    /**
     * Set by any user edit and cleared only by saveChange. It drives both the save button's look
     * and whether saveChange writes anything.
     */
    private boolean change = false;
    /**
     * Each of these four fields holds the selected option of one radio group as "0", "1" or "3".
     * One stays null when its stored value is non-empty and none of those; in that case saveChange
     * leaves that setting untouched.
     */
    private String newSelfOrderTimes;
    private String newDeliveryOrderTimes;
    private String exceptionOrderTimes;
    private String refundOrderTimes;

    /**
     * Handles the clicks forwarded by the view binding. Save writes first and clears the flag, so
     * the checkChange call at the end disables the save button again. Calling checkChange before
     * saveChange would leave the button enabled after a save.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pay:
                change = true;
                ivPay.setSelected(!ivPay.isSelected());
                break;
            // The flag is set when the popup opens, before any choice is made, so dismissing the
            // list without picking still enables saving.
            case R.id.oms_setting_fragment_open_lin:
                change = true;
                // The second entry is the exact label that saveChange compares against to store
                // "1".
                String[] strings = {"关闭", "启用"};
                showPop(linearLayout, openTextView, strings);
                break;
            case R.id.tv_save:
                saveChange();
                break;

        }
        checkChange();
    }

    /**
     * Shows string as a drop-down list anchored under v and as wide as v. Picking row position
     * writes string[position] into textView and dismisses the popup. mOperationPW is replaced on
     * every call, and the item listener dismisses whichever popup the field currently holds.
     */
    public void showPop(View v, final TextView textView, final String[] string) {
        LinearLayout popupWindow = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.popu_enquipment_list, null);
        // Rescales the inflated list layout by BaseApplication.mScreenWidthScale so it matches the
        // rest of the scaled UI.
        RelayoutViewTool.relayoutViewWithScale(popupWindow, BaseApplication.mScreenWidthScale);
        ListView lvEquipment = (ListView) popupWindow.findViewById(R.id.lv_enquipment_list);
        ArrayAdapter mData = new ArrayAdapter(getContext(), R.layout.item_setting_cashier_mode_text, string);
        lvEquipment.setAdapter(mData);
        lvEquipment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                textView.setText(string[position]);
                mOperationPW.dismiss();
            }
        });
        mOperationPW = new PopupWindow(popupWindow, v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        mOperationPW.setFocusable(true);
        mOperationPW.setBackgroundDrawable(new BitmapDrawable(null, ""));
        //显示PopupWindow
        mOperationPW.showAsDropDown(v, 0, 0);
    }

    /**
     * With unsaved edits the save button gets the green background and becomes clickable;
     * otherwise it turns grey and unclickable. The return value mirrors the flag, and the callers
     * here ignore it.
     */
    private boolean checkChange() {
        if (change) {
            tvSave.setBackgroundResource(R.drawable.rectangle_4b9573_3dp);
            tvSave.setClickable(true);
            return true;
        } else {
            tvSave.setClickable(false);
            tvSave.setBackgroundResource(R.drawable.rectangle_d4d4d4_3dp);
            return false;
        }
    }

    /**
     * Writes only when change is set. Voice pay is written only if it differs from the stored
     * value. The on/off state is always rewritten: "1" when the label reads 启用, "0" for anything
     * else. Each message-times value is skipped when it is empty or null. The success toast and
     * the flag reset happen even when nothing was written.
     */
    private void saveChange() {
        if (change) {
            if (UserDao.isVoicePay() != ivPay.isSelected()) {
                UserDao.setVoicePay(ivPay.isSelected());
            }
            UserDao.setOmsTurn("启用".equals(openTextView.getText().toString()) ? "1" : "0");
            if (!TextUtils.isEmpty(newSelfOrderTimes)) {
                UserDao.setOmsNewSelfOrderMessageTimes(newSelfOrderTimes);
            }
            if (!TextUtils.isEmpty(newDeliveryOrderTimes)) {
                UserDao.setOmsNewDeliveryOrderMessageTimes(newDeliveryOrderTimes);
            }
            if (!TextUtils.isEmpty(exceptionOrderTimes)) {
                UserDao.setOmsExceptionOrderMessageTimes(exceptionOrderTimes);
            }
            if (!TextUtils.isEmpty(refundOrderTimes)) {
                UserDao.setOmsRefundOrderMessageTimes(refundOrderTimes);
            }
        }
        CustomToast.toastShort("保存成功");
        change = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voice;
    }

    @Override
    protected void initViews(View v) {
        ivPay.setSelected(UserDao.isVoicePay());
        // An empty or "0" stored value shows the first label. Any other value, not just "1", shows
        // 启用; for example, a stored "2" displays as 启用 and is saved back as "1".
        openTextView.setText(TextUtils.isEmpty(UserDao.getOmsTurn()) || UserDao.getOmsTurn().equals("0") ? "关闭" : "启用");
        String newSelfOrderMessageTimes = UserDao.getOmsNewSelfOrderMessageTimes();
        String newDeliveryOrderMessageTimes = UserDao.getOmsNewDeliveryOrderMessageTimes();
        String exceptionOrderMessageTimes = UserDao.getOmsExceptionOrderMessageTimes();
        String refundOrderMessageTimes = UserDao.getOmsRefundOrderMessageTimes();
        // The same rule applies to all four settings. An empty or "0" value checks the 0 button
        // and stores "0", and "1" or "3" checks the matching button. Any other value checks
        // nothing and leaves the field null; for example, a stored "2" leaves the group unchecked.
        if (!TextUtils.isEmpty(newSelfOrderMessageTimes) && !"0".equals(newSelfOrderMessageTimes)) {
            if ("1".equals(newSelfOrderMessageTimes)) {
                rg_new_self_order.check(R.id.rb_new_self_order_1);
                newSelfOrderTimes = "1";
            } else if ("3".equals(newSelfOrderMessageTimes)) {
                rg_new_self_order.check(R.id.rb_new_self_order_3);
                newSelfOrderTimes = "3";
            }
        } else {
            rg_new_self_order.check(R.id.rb_new_self_order_0);
            newSelfOrderTimes = "0";
        }
        if (!TextUtils.isEmpty(newDeliveryOrderMessageTimes) && !"0".equals(newDeliveryOrderMessageTimes)) {
            if ("1".equals(newDeliveryOrderMessageTimes)) {
                rg_new_delivery_order.check(R.id.rb_new_delivery_order_1);
                newDeliveryOrderTimes = "1";
            } else if ("3".equals(newDeliveryOrderMessageTimes)) {
                rg_new_delivery_order.check(R.id.rb_new_delivery_order_3);
                newDeliveryOrderTimes = "3";
            }
        } else {
            rg_new_delivery_order.check(R.id.rb_new_delivery_order_0);
            newDeliveryOrderTimes = "0";
        }
        if (!TextUtils.isEmpty(exceptionOrderMessageTimes) && !"0".equals(exceptionOrderMessageTimes)) {
            if ("1".equals(exceptionOrderMessageTimes)) {
                rg_exception_order.check(R.id.rb_exception_order_1);
                exceptionOrderTimes = "1";
            } else if ("3".equals(exceptionOrderMessageTimes)) {
                rg_exception_order.check(R.id.rb_exception_order_3);
                exceptionOrderTimes = "3";
            }
        } else {
            rg_exception_order.check(R.id.rb_exception_order_0);
            exceptionOrderTimes = "0";
        }
        if (!TextUtils.isEmpty(refundOrderMessageTimes) && !"0".equals(refundOrderMessageTimes)) {
            if ("1".equals(refundOrderMessageTimes)) {
                rg_refund_order.check(R.id.rb_refund_order_1);
                refundOrderTimes = "1";
            } else if ("3".equals(refundOrderMessageTimes)) {
                rg_refund_order.check(R.id.rb_refund_order_3);
                refundOrderTimes = "3";
            }
        } else {
            rg_refund_order.check(R.id.rb_refund_order_0);
            refundOrderTimes = "0";
        }
        // Listeners are attached only after the checks above, so restoring saved values neither
        // sets change nor enables the save button. Each listener sets the flag and refreshes the
        // button, then maps the checked id back to its string.
        rg_new_self_order.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                change = true;
                checkChange();
                if (checkedId == R.id.rb_new_self_order_0) {
                    newSelfOrderTimes = "0";
                } else if (checkedId == R.id.rb_new_self_order_1) {
                    newSelfOrderTimes = "1";
                } else if (checkedId == R.id.rb_new_self_order_3) {
                    newSelfOrderTimes = "3";
                }
            }
        });
        rg_new_delivery_order.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                change = true;
                checkChange();
                if (checkedId == R.id.rb_new_delivery_order_0) {
                    newDeliveryOrderTimes = "0";
                } else if (checkedId == R.id.rb_new_delivery_order_1) {
                    newDeliveryOrderTimes = "1";
                } else if (checkedId == R.id.rb_new_delivery_order_3) {
                    newDeliveryOrderTimes = "3";
                }
            }
        });
        rg_exception_order.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                change = true;
                checkChange();
                if (checkedId == R.id.rb_exception_order_0) {
                    exceptionOrderTimes = "0";
                } else if (checkedId == R.id.rb_exception_order_1) {
                    exceptionOrderTimes = "1";
                } else if (checkedId == R.id.rb_exception_order_3) {
                    exceptionOrderTimes = "3";
                }
            }
        });
        rg_refund_order.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                change = true;
                checkChange();
                if (checkedId == R.id.rb_refund_order_0) {
                    refundOrderTimes = "0";
                } else if (checkedId == R.id.rb_refund_order_1) {
                    refundOrderTimes = "1";
                } else if (checkedId == R.id.rb_refund_order_3) {
                    refundOrderTimes = "3";
                }
            }
        });
    }
}
