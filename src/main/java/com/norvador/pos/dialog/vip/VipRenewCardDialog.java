/*
 * Shows a full-screen dialog for renewing a member card. It lists the card number, phone,
 * operator, current expiry, computed new expiry and renewal fee, with a grid of member payment
 * types and an on-screen keypad. The shared field typeBean starts as the first payment type, is
 * replaced by adapter selections, and is read when the keypad's OK is pressed. OK runs its checks
 * in order, then hands the new expiry, payment code, payment name and the fee parsed back from its
 * label to the Callback. Cancel or a tap on the transparent overlay notifies OnSelect and
 * dismisses.
 */
package com.norvador.pos.dialog.vip;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.adapter.VipPayTypeAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.ui.vip.VipBaseFragment;
import com.norvador.pos.utils.Networks;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipCardTypeBean;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.TimeUtil;

import java.util.List;

/**
 * Acts as its own listener for clicks, the keypad's OK, cancel and start-input keys, and
 * payment-type selection in the adapter.
 */
public class VipRenewCardDialog extends AlertDialog implements View.OnClickListener, AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick, AutoKeyboardView.onStartInputClick, VipPayTypeAdapter.OnSelectCheckBoxListener {
    private RecyclerView recyclerViewPayType;

    private Window window;
    private WindowManager.LayoutParams wl;
    private Activity mContext;
    private VipBaseFragment vipBaseFragment;
    private TextView tvCardNum, tvPhone, tvOldEffictDate, tvNewEffictDate, tvOperator, tvRenewCardFee;
    private View view;
    private EditText editText;
    private List<PosScaleStyleTypeBean> posSaleParam;
    private VipPayTypeAdapter mVipPayTypeAdapter;
    private Callback click;
    private OnSelect mSetVipFragmentSelect;
    private int typeIndex = 0;
    private String strtypeCode, strtypeName;
    private List<String> typeNameList;
    private boolean booleanCash = true;

    /**
     * The fragment's activity is kept as mContext and is later cast to BaseActivity for toasts, so
     * the fragment must be attached to a BaseActivity.
     */
    public VipRenewCardDialog(VipBaseFragment vipBaseFragment) {
        super(vipBaseFragment.getContext(), R.style.DialogStyle);
        this.mContext = vipBaseFragment.getActivity();
        this.vipBaseFragment = vipBaseFragment;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated and rescaled by the screen scale before it becomes the content
        // view; initView runs last because it looks up views in that layout.
        view = View.inflate(mContext, R.layout.dialog_renew_card, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        window = getWindow();
        wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.FILL_PARENT;
        wl.height = WindowManager.LayoutParams.FILL_PARENT;
        this.onWindowAttributesChanged(this.wl);
        // Back presses and outside taps cannot close the dialog, so it closes only through the
        // keypad cancel or the transparent overlay.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        getWindow().setDimAmount(0f);
        initView();


    }

    /**
     * Refills every label from the given member; null clears card, phone and dates and resets the
     * fee to zero before initData recomputes the fee.
     */
    public void ReFlresh(VipUserInfo cardUserInfo) {
        if (cardUserInfo == null) {
            initData(cardUserInfo);
        } else {
            initData(cardUserInfo);
        }
    }    private PosScaleStyleTypeBean typeBean = null;

    /**
     * Binds the labels, builds the three-column payment grid and fills the data from the
     * fragment's current card.
     */
    private void initView() {
        tvCardNum = (TextView) this.findViewById(R.id.dialog_vip_renew_card_num_tv);
        tvPhone = (TextView) this.findViewById(R.id.dialog_vip_renew_card_phone_tv);
        tvOperator = (TextView) this.findViewById(R.id.dialog_vip_renew_card_operator_tv);
        findViewById(R.id.dialog_vip_change_back_iv).setOnClickListener(this);
        findViewById(R.id.view_transparent).setOnClickListener(this);
        tvOldEffictDate = (TextView) this.findViewById(R.id.dialog_vip_renew_card_old_effict_date_tv);
        tvNewEffictDate = (TextView) this.findViewById(R.id.dialog_vip_renew_card_new_card_date_tv);
        tvRenewCardFee = (TextView) this.findViewById(R.id.dialog_vip_renew_card_free);
        editText = (EditText) this.findViewById(R.id.dialog_vip_renew_card_et);

        recyclerViewPayType = view.findViewById(R.id.dialog_vip_strange_pay_type_recycle);
        recyclerViewPayType.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Only the member payment types are kept from the full type list; when that list is
        // non-empty, its first entry becomes the default typeBean.
        posSaleParam = PayStyleImpl.getInstance().getMemberPayTypeList(GlobalDataHelper.getInstance().getAllPosScaleTypeList());
        if (posSaleParam != null && posSaleParam.size() > 0) {
            typeBean = posSaleParam.get(0);
        }
        // Each grid cell gets 16 pixels of space below it.
        recyclerViewPayType.addItemDecoration(new VipRenewCardDialog.SpacesItemDecoration(16));
        mVipPayTypeAdapter = new VipPayTypeAdapter(posSaleParam, mContext, this);
        recyclerViewPayType.setAdapter(mVipPayTypeAdapter);
        bindFouceEditText(editText);
        findViewById(R.id.dialog_vip_renew_commit).setOnClickListener(this);
        initData(vipBaseFragment.getStrCard());
        mVipPayTypeAdapter.selectItem(UserDao.getMemberDefaultPayType());
    }

    /**
     * Routes keypad OK, cancel and start-input events to this dialog while the keypad edits the
     * amount field.
     */
    private void bindFouceEditText(EditText editText) {
        AutoKeyboardView autoKeyboardView = (AutoKeyboardView) this.findViewById(R.id.auto_keyboard_view);
        autoKeyboardView.attachTo(editText);
        autoKeyboardView.setOnOkClick(this);
        autoKeyboardView.setOnCancelClick(this);
        autoKeyboardView.setOnStartInputClick(this);
        autoKeyboardView.attachTo(editText);
    }

    /**
     * Fills the labels from the member. New expiry: a "-1" always-validity flag on the active card
     * type gives the fixed far date. Otherwise the current deadline is cut to yyyy-MM-dd, or today
     * is used when it is empty; an earlier date is raised to today, and the default validity in
     * days is added.
     */
    private void initData(VipUserInfo vipUserInfo) {
        String effictDate = "";
        if (vipUserInfo != null) {
            tvCardNum.setText(vipUserInfo.getCard_print_num());
            tvPhone.setText(vipUserInfo.getCard_phone());
            tvOperator.setText(LibConfig.activeAppUser.getApp_user_name());
            String oldEffictDate = "";
            // A deadline such as "yyyy-MM-dd HH:mm:ss" (19 characters) is shown as its first 10
            // characters; an empty deadline shows today.
            if (TextUtils.isEmpty(vipUserInfo.getCard_user_deadline())) {
                oldEffictDate = TimeUtil.getNowDateString("yyyy-MM-dd");
            } else if (vipUserInfo.getCard_user_deadline().length() >= 10) {
                oldEffictDate = vipUserInfo.getCard_user_deadline().substring(0, 10);
            }
            tvOldEffictDate.setText(oldEffictDate);
            if (LibConfig.activeVipCardTypeBean != null) {
                if (!TextUtils.isEmpty(LibConfig.activeVipCardTypeBean.getAlwaysPeriodOfValidity()) && LibConfig.activeVipCardTypeBean.getAlwaysPeriodOfValidity().equals("-1")) {
                    effictDate = "2100-01-01";
                } else {
                    effictDate = vipUserInfo.getCard_user_deadline();
                    if (TextUtils.isEmpty(vipUserInfo.getCard_user_deadline())) {
                        effictDate = TimeUtil.getNowDateString("yyyy-MM-dd");
                    } else if (vipUserInfo.getCard_user_deadline().length() >= 10) {
                        effictDate = vipUserInfo.getCard_user_deadline().substring(0, 10);
                    }
                    if (!TextUtils.isEmpty(LibConfig.activeVipCardTypeBean.getDefaultPeriodOfValidity())) {
                        String toDate = TimeUtil.getNowDateString("yyyy-MM-dd");
                        // Comparing the strings works as a date comparison because yyyy-MM-dd
                        // sorts in calendar order, so an expired card renews from today rather
                        // than from its old deadline.
                        if (effictDate.compareTo(toDate) < 0) {
                            effictDate = toDate;
                        }
                        int renewDays = 0;
                        if (!"-1".equals(LibConfig.activeVipCardTypeBean.getAlwaysPeriodOfValidity())) {
                            renewDays = Integer.parseInt(LibConfig.activeVipCardTypeBean.getDefaultPeriodOfValidity());
                        }
                        // With a default validity of "30", a deadline still in the future moves 30
                        // days past that deadline; a parsed value of 0 gives the fixed far date
                        // instead.
                        if (renewDays != 0) {
                            effictDate = TimeUtil.getInstance().getNDaysDate(effictDate, renewDays);
                        } else {
                            effictDate = "2100-01-01";
                        }
                    }
                }
            }
            tvNewEffictDate.setText(effictDate);
        } else {
            tvCardNum.setText("");
            tvPhone.setText("");
            tvOldEffictDate.setText("");
            tvNewEffictDate.setText("");
            tvRenewCardFee.setText("￥0.00");

        }
        tvOperator.setText(LibConfig.activeAppUser.getApp_user_name());


        // With CRM open, the fee comes from the member's card type, looked up by type name;
        // otherwise it comes from the global card config. Either way, the fee string must parse as
        // a float and is shown with two decimals, e.g. 12.5 becomes "￥12.50".
        if (RetailPosManager.isOpenCrm()) {
            if (vipUserInfo != null) {
                VipCardTypeBean vipCardTypeBean = RetailPosManager.getInstance().getVipCardTypeBean(vipUserInfo.getCard_user_type_name());

                tvRenewCardFee.setText("￥" + String.format("%1.2f", Float.parseFloat(vipCardTypeBean.getDefaultContinueCardFee())));
            }
        } else {
            VipCardConfig vipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();

            tvRenewCardFee.setText("￥" + String.format("%1.2f", Float.parseFloat(vipCardConfig.getDefaultContinueCardFee())));
        }


    }

    @Override
    public void onOkClick() {

        // The checks run in order: card state, network, chosen payment type, then a zero fee with
        // bank card payment; each failure shows a toast and sends nothing.
        if (vipBaseFragment.getStrCard() == null) {
            return;
        }
        if (vipBaseFragment.getStrCard().getCard_state_name().contains("挂失")) {
            ((BaseActivity) mContext).toastShort("挂失状态不能存款");
            return;
        }
        if (!Networks.isNetworkConnected(mContext)) {
            ((BaseActivity) mContext).toastShort(mContext.getResources().getString(R.string.net_check));
            return;
        }
        if (typeBean == null) {
            ((BaseActivity) mContext).toastShort("请选择支付方式");
            return;
        }
        strtypeCode = typeBean.getPaymentTypeCode();
        strtypeName = typeBean.getPaymentTypeName();
        // The amount is read back from the fee label by dropping its leading currency sign, so
        // "￥12.50" becomes "12.50".
        String amount = tvRenewCardFee.getText().toString().trim().substring(1);

        if (Float.parseFloat(amount) == 0 && "银联卡".equals(strtypeName)) {
            CustomToast.toastShort("银联卡不支持0元支付");
            return;
        }


        // The online payment type is always reported with code "1", whatever code its bean
        // carries.
        if (strtypeName.equals("在线支付")) {
            strtypeCode = "1";
        }
        // The date sent is exactly the text shown in the new-expiry label.
        String effictDate = tvNewEffictDate.getText().toString().trim();
        // Date-only values get the current time of day appended
        if (effictDate.length() <= 10) {
            // The last nine characters of the 19-character timestamp hold the time-of-day part; a
            // label longer than 10 characters is sent unchanged.
            String nowTime = TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss");
            effictDate = effictDate + nowTime.substring(nowTime.length() - 9);
        }

        // setOnclick must be called before OK is pressed, since click is used here without a
        // check.
        click.onNext(effictDate, strtypeCode, strtypeName, amount);
    }

    @Override
    public void onCancelClick() {
        // onSetVipFragmentSelect must have been called before cancel, since the listener is used
        // without a check.
        mSetVipFragmentSelect.mSelect();
        dismiss();
    }

    @Override
    public void onStartInput() {

    }

    @Override
    public void onSelectCheckBox(PosScaleStyleTypeBean posScaleStyleTypeBean) {

        // Records the newly chosen payment type so the next OK uses it.
        typeBean = posScaleStyleTypeBean;

    }

    @Override
    public void onClick(View v) {
        // Only the transparent overlay has a case here, and it acts exactly like the keypad's
        // cancel.
        switch (v.getId()) {
            //透明布局
            case R.id.view_transparent:
                mSetVipFragmentSelect.mSelect();
                dismiss();
                break;
        }
    }

    /**
     * 回调
     */
    public interface Callback {
        /**
         * Receives the new expiry with time, the payment type code and name, and the fee amount as
         * a plain decimal string.
         */
        void onNext(String effictDate, String vipWay, String vipWayName, String amount);
    }

    public void setOnclick(Callback click) {
        this.click = click;
    }

    /**
     * Gives every grid item the same bottom gap and no side or top offsets.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
        }
    }

    /**
     * Sets the listener that both cancel paths notify before dismissing.
     */
    public void onSetVipFragmentSelect(OnSelect onSelect) {
        mSetVipFragmentSelect = onSelect;
    }

    public interface OnSelect {
        void mSelect();
    }

}
