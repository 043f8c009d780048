/*
 * Edits several POS mode settings stored through UserDao: the pending-order mode (kept as an
 * index), QR code identification in cash search, the inventory check style, the system mode and
 * whether weighing is on. initViews shows the stored values. Tapping a row opens a SelectPop, and
 * the chosen option is written into that row's label. The labels and the weight image's selected
 * state hold the unsaved draft, and checkChange compares them with UserDao to enable or grey out
 * the save button. saveChange writes the draft back and posts events so other screens can react.
 */
package com.norvador.pos.ui.system.paramsetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseFragment2;
import com.norvador.pos.event.CashChangeEvent;
import com.norvador.pos.event.TemporaryWeightEvent;
import com.norvador.pos.helper.PendingPosOrderHelper;
import com.norvador.pos.pop.SelectPop;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.CustomToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 模式
 */

public class ModeFragment extends BaseFragment2 {
    TextView tvSave;
    LinearLayout llPendingPosOrderMode;
    TextView tvPendingPosOrderMode;

    TextView tv_cash_search_edit_identify_QR_code;
    LinearLayout ll_cash_search_edit_identify_QR_code;


    LinearLayout ll_inventory_check_model;
    TextView tv_inventory_check_model;

    LinearLayout llSystemModel;
    TextView tvSystemMode;

    ImageView ivWeight;

    /**
     * Options for the pending-order mode; the list position is the stored int, with 0 for "默认" and
     * 1 for "V1-V4".
     */
    private List<String> contentList = new ArrayList<>();
    /**
     * The other three settings are stored as text, so their labels show the stored string directly
     * and these lists only supply popup options.
     */
    private List<String> contentQRList = new ArrayList<>();
    private List<String> inventoryModelList = new ArrayList<>();
    private List<String> systemModeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_model;
    }

    @Override
    protected void initViews(View view) {
        contentList.clear();
        contentList.add("默认");
        contentList.add("V1-V4");
        // The stored mode is used as an index into contentList, so it must be 0 or 1 here, or get
        // throws.
        tvPendingPosOrderMode.setText(contentList.get(UserDao.getPendingPosOrderMode()));

        contentQRList.clear();
        contentQRList.add("是");
        contentQRList.add("否");
        tv_cash_search_edit_identify_QR_code.setText(UserDao.getCashSearchEditIdentifyQRCode());

        inventoryModelList.clear();
        inventoryModelList.add("表单式");
        inventoryModelList.add("点选式");
        tv_inventory_check_model.setText(UserDao.getInventoryCheckModel());

        systemModeList.clear();
        systemModeList.add("通用模式");
        systemModeList.add("支付宝IOT模式");
        tvSystemMode.setText(UserDao.getSystemMode());

        // The weight toggle shows as on only when the stored value is exactly "是"; any other value
        // shows it as off.
        ivWeight.setSelected("是".equals(UserDao.getOpenWeight()));
    }

    /**
     * ModeFragment_ViewBinding sends these clicks here. The weight image flips straight away with
     * no popup, and checkChange then updates the save button.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                saveChange();
                break;
            case R.id.ll_pending_pos_order_mode:
                showPop(contentList, llPendingPosOrderMode, tvPendingPosOrderMode);
                break;
            case R.id.ll_cash_search_edit_identify_QR_code:
                showPop(contentQRList, ll_cash_search_edit_identify_QR_code, tv_cash_search_edit_identify_QR_code);
                break;

            case R.id.ll_inventory_check_model:
                showPop(inventoryModelList, ll_inventory_check_model, tv_inventory_check_model);
                break;
            case R.id.ll_system_model:
                showPop(systemModeList, llSystemModel, tvSystemMode);
                break;
            case R.id.iv_weight:
                ivWeight.setSelected(!ivWeight.isSelected());
                checkChange();
                break;
        }
    }

    /**
     * Every option row uses this popup, anchored below the row with a vertical offset of
     * SizeUtils.getHeightByScale(10). onSelect tells the pending-order row apart by comparing tv
     * with tvPendingPosOrderMode by identity.
     */
    public void showPop(List<String> contentList, View anchor, final TextView tv) {
        SelectPop selectPop = new SelectPop(getContext(), contentList, 0, 0, 0);
        selectPop.showPopupWindow(anchor, 0, SizeUtils.getHeightByScale(10));
        selectPop.setOnSelectPopListener(new SelectPop.OnSelectPopListener() {
            @Override
            public void onSelect(int position, String content) {
                // Switching the pending order mode is refused while pending orders exist
                if (tv == tvPendingPosOrderMode && UserDao.getPendingPosOrderMode() != 0 && 0 == position) {
                    if (PendingPosOrderHelper.getInstance().hasPendingPosOrder()) {
                        showWarnDialog("已存在挂单", "不允许切换挂单模式，请先删除挂单", true);
                        return;
                    }
                }
                // Leaving stored mode 0 for position 1 instead asks OrderImpl for the initial
                // orders of the active branch under the current shift user; a null or empty result
                // lets the switch go ahead.
                if (tv == tvPendingPosOrderMode && UserDao.getPendingPosOrderMode() == 0 && 1 == position) {
                    List<PosOrder> orders = OrderImpl.getInstance().getInitPosOrder(LibConfig.activeBranch.getSystem_book_code(),
                            LibConfig.activeBranch.getBranch_num(), LibConfig.activeShiftTable.getShiftTableUserName());
                    if (orders != null && orders.size() > 0) {
                        showWarnDialog("已存在挂单", "不允许切换挂单模式，请先删除挂单", true);
                        return;
                    }
                }
                // Reached only when neither guard refused the pick. The label becomes the draft
                // value, and checkChange decides whether saving is possible.
                tv.setText(content);
                checkChange();
            }
        });
    }

    /**
     * Returns whether any draft differs from the stored value, and sets the save button's
     * clickability and background to match.
     */
    public boolean checkChange() {
        // The label is null before binding or after unbind, so the method returns false without
        // touching the save button.
        if (tvPendingPosOrderMode == null) {
            return false;
        }
        // For example, with stored mode 1 the expected label is "V1-V4"; a label of "默认" makes
        // this true and enables save.
        if (!contentList.get(UserDao.getPendingPosOrderMode()).equals(tvPendingPosOrderMode.getText().toString()) ||
                !UserDao.getCashSearchEditIdentifyQRCode().equals(tv_cash_search_edit_identify_QR_code.getText().toString()) ||
                !UserDao.getInventoryCheckModel().equals(tv_inventory_check_model.getText().toString()) ||
                !UserDao.getSystemMode().equals(tvSystemMode.getText().toString())) {
            tvSave.setClickable(true);
            tvSave.setBackgroundResource(R.drawable.rectangle_4b9573_3dp);
            return true;
        }
        // The weight toggle counts as a change only when it contradicts a stored "是" or "否"; any
        // other stored value never counts.
        if ("是".equals(UserDao.getOpenWeight()) && !ivWeight.isSelected() ||
                "否".equals(UserDao.getOpenWeight()) && ivWeight.isSelected()) {
            tvSave.setClickable(true);
            tvSave.setBackgroundResource(R.drawable.rectangle_4b9573_3dp);
            return true;
        }
        // Everything matches the stored values, so save is disabled and greyed.
        tvSave.setClickable(false);
        tvSave.setBackgroundResource(R.drawable.rectangle_d4d4d4_3dp);
        return false;
    }

    /**
     * Writes every draft value, whether or not it changed.
     */
    private void saveChange() {
        String oldString = tvPendingPosOrderMode.getText().toString();
        // Turns the label back into its index. If the label matches no option, the stored mode is
        // left unchanged.
        for (int i = 0; i < contentList.size(); i++) {
            if (contentList.get(i).equals(oldString)) {
                UserDao.setPendingPosOrderMode(i);
                break;
            }
        }
        UserDao.setCashSearchEditIdentifyQRCode(tv_cash_search_edit_identify_QR_code.getText().toString());
        UserDao.setInventoryModel(tv_inventory_check_model.getText().toString());
        UserDao.setSystemMode(tvSystemMode.getText().toString());
        if (ivWeight.isSelected()) {
            UserDao.setOpenWeight("是");
        } else {
            UserDao.setOpenWeight("否");
        }
        // Both events are posted only after every value is written, so a subscriber that reads
        // UserDao sees the saved values.
        EventBus.getDefault().post(new TemporaryWeightEvent());
        CustomToast.toastShort(getContext(), "保存成功");
        // The labels now equal the stored values, so the save button goes back to disabled, as
        // checkChange would set it.
        tvSave.setClickable(false);
        tvSave.setBackgroundResource(R.drawable.rectangle_d4d4d4_3dp);
        EventBus.getDefault().post(new CashChangeEvent(1));
    }
}
