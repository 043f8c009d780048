/*
 * Edits four store display settings through checkboxes. Two boxes hold the weighing unit as an
 * either-or pair; the others cover category detail display, zero display and showing the terminal
 * category. Clicks set per-setting flags instead of comparing against stored values, and
 * checkChange enables tvSave once any flag is set. saveChange writes only settings whose box now
 * differs from UserDao and posts an AdjustGoodsModel on EventBus for each one. It then clears the
 * flags.
 */
package com.norvador.pos.ui.system.paramsetting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseFragment2;
import com.norvador.pos.model.AdjustGoodsModel;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.CustomToast;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 门店配置
 */

public class ShopSettingFragment extends BaseFragment2 {
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.cb_shijin)
    CheckBox cbShijin;
    @BindView(R.id.cb_gongjin)
    CheckBox cbGongJin;
    @BindView(R.id.ll_unit)
    LinearLayout llUnit;
    @BindView(R.id.cb_classify_goods_display_details)
    CheckBox cbClassifyGoodsDisplayDetails;
    @BindView(R.id.cb_zero_display)
    CheckBox cbZeroDisplay;
    @BindView(R.id.cb_show_terminal_category)
    CheckBox cbShowTerminalCategory;

    /**
     * These flags only record that a box was clicked, not that its value differs; toggling a box
     * back still leaves its flag true and the button on, so saveChange compares the real values.
     */
    private boolean unitChange = false; //计价单位
    private boolean classifyGoodsDisplayDetailsChange = false; //商品分类下显示详细
    private boolean zeroDisplay = false;
    private boolean showTerminalCategoryChange = false; //显示前台分类

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_setting;
    }

    @Override
    protected void initViews(View view) {
        // The unit row is hidden when the weight ratio is enabled and greater than 0. In that case
        // the unit boxes keep their layout state and are not set from UserDao.
        if (LibConfig.saleParamsBean != null && LibConfig.saleParamsBean.isEnableWeightRatio()
                && LibConfig.saleParamsBean.getWeightRatio() > 0) {
            llUnit.setVisibility(View.GONE);
        } else {
            llUnit.setVisibility(View.VISIBLE);
            // A stored "1" checks cbGongJin; any other stored value checks cbShijin.
            if (UserDao.getUseUnit().equals("1")) {
                cbShijin.setChecked(false);
                cbGongJin.setChecked(true);
            } else {
                cbShijin.setChecked(true);
                cbGongJin.setChecked(false);
            }
        }

        cbClassifyGoodsDisplayDetails.setChecked(UserDao.isClassifyGoodsDisplayDetails());
        cbZeroDisplay.setChecked(UserDao.isNOZeroDisplay());
        cbShowTerminalCategory.setChecked(UserDao.isShowTerminalCategory());
    }

    @OnClick({R.id.tv_save, R.id.cb_shijin, R.id.cb_gongjin, R.id.cb_classify_goods_display_details, R.id.cb_zero_display, R.id.cb_show_terminal_category})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                saveChange();
                break;
            case R.id.cb_classify_goods_display_details:
                classifyGoodsDisplayDetailsChange = true;
                break;
            // Clicking one unit box also clicks the other one, so the pair stays opposite. E.g.
            // with shijin checked, tapping gongjin checks it, and performClick unchecks shijin.
            case R.id.cb_shijin:
                unitChange = true;
                cbGongJin.performClick();
                break;
            case R.id.cb_gongjin:
                unitChange = true;
                cbShijin.performClick();
                break;
            case R.id.cb_zero_display:
                zeroDisplay = true;
                break;
            case R.id.cb_show_terminal_category:
                showTerminalCategoryChange = true;
                break;
        }
        // Runs after every click, so the button turns on as soon as any flag is set.
        checkChange();
    }

    public boolean checkChange() {
        // Enabled means at least one flag is set, not that a value really differs.
        if (!unitChange && !classifyGoodsDisplayDetailsChange && !zeroDisplay && !showTerminalCategoryChange) {
            tvSave.setClickable(false);
            tvSave.setBackgroundResource(R.drawable.rectangle_d4d4d4_3dp);
            return false;
        } else {
            tvSave.setBackgroundResource(R.drawable.rectangle_4b9573_3dp);
            tvSave.setClickable(true);
            return true;
        }
    }

    private void saveChange() {
        if (unitChange) {
            // A checked shijin box maps to "2" and anything else maps to "1", which mirrors how
            // initViews reads the value.
            String useUnit = "";
            if (cbShijin.isChecked()) useUnit = "2";
            else useUnit = "1";
            // The value is stored and an event posted only on a real difference; e.g. with "1"
            // stored, toggling the pair twice gives "1" again, and nothing is written.
            if (!useUnit.equals(UserDao.getUseUnit())) {
                UserDao.setUseUnit(useUnit);
                AdjustGoodsModel adjustGoodsModel = new AdjustGoodsModel();
                // Update type 3 is posted for a unit change and also for the terminal-category
                // change; 4 and 5 are used for the other two settings.
                adjustGoodsModel.setUpdateType(3);
                EventBus.getDefault().post(adjustGoodsModel);
            }
        }

        if (classifyGoodsDisplayDetailsChange) {
            // checked holds the box's new state, and it is compared with the stored value.
            boolean checked = cbClassifyGoodsDisplayDetails.isChecked();
            if (checked != UserDao.isClassifyGoodsDisplayDetails()) {
                UserDao.setClassifyGoodsDisplayDetails(cbClassifyGoodsDisplayDetails.isChecked());
                AdjustGoodsModel adjustGoodsModel = new AdjustGoodsModel();
                adjustGoodsModel.setUpdateType(4);
                EventBus.getDefault().post(adjustGoodsModel);
            }
        }

        if (zeroDisplay) {
            boolean checked = cbZeroDisplay.isChecked();
            if (checked != UserDao.isNOZeroDisplay()) {
                UserDao.setNOZeroDisplay(cbZeroDisplay.isChecked());
                AdjustGoodsModel adjustGoodsModel = new AdjustGoodsModel();
                adjustGoodsModel.setUpdateType(5);
                EventBus.getDefault().post(adjustGoodsModel);
            }
        }

        // Same pattern: store and post only when the checkbox state differs from UserDao.
        if (showTerminalCategoryChange) {
            boolean checked = cbShowTerminalCategory.isChecked();
            if (checked != UserDao.isShowTerminalCategory()) {
                UserDao.setShowTerminalCategory(cbShowTerminalCategory.isChecked());
                AdjustGoodsModel adjustGoodsModel = new AdjustGoodsModel();
                adjustGoodsModel.setUpdateType(3);
                EventBus.getDefault().post(adjustGoodsModel);
            }
        }

        // The toast is shown even when nothing was written. The flags are reset and checkChange
        // then turns the button off until another click.
        CustomToast.toastShort("保存成功");
        unitChange = false;
        classifyGoodsDisplayDetailsChange = false;
        zeroDisplay = false;
        showTerminalCategoryChange = false;
        checkChange();
    }
}
