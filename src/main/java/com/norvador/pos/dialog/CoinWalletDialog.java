/*
 * Asks whether to turn on a member's coin wallet, offering confirm, this-time-only and cancel
 * buttons. Confirm does not close the dialog at once; it asks CoinWalletPre to enable the wallet
 * for the given member. The presenter reports back through this class's CoinWalletView methods.
 * Success shows a toast, notifies the listener and closes the dialog, while failure only shows the
 * message and leaves the dialog open for another try.
 */
package com.norvador.pos.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.vip.pre.card_change.CoinWalletPre;
import com.norvador.pos.vip.pre.card_change.CoinWalletView;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;

public class CoinWalletDialog extends AlertDialog implements View.OnClickListener, CoinWalletView {

    private TextView mTvWornTitle, mTvWornContent;
    private Button mBtCancel, mBtConfrim, mBtfocue, mBtThisTime;
    private BaseActivity mContext;
    private IsUseCardChangeSelectListener mSelectListener;
    private String mTitleStr, mContentStr;
    private VipUserInfo vipUserInfo;
    /**
     * When true, the cancel button is hidden, so only confirm and this-time remain.
     */
    private boolean isHideLeft;

    /**
     * Created in onCreate with this dialog as its view, so it exists only once the dialog has been
     * shown.
     */
    private CoinWalletPre coinWalletPre;

    public CoinWalletDialog(BaseActivity context, String titleStr, String contentStr, VipUserInfo vipUser, boolean hide) {
        super(context, R.style.DialogStyle);
        mContext = context;
        mTitleStr = titleStr;
        mContentStr = contentStr;
        vipUserInfo = vipUser;
        isHideLeft = hide;
    }

    /**
     * Cancel and this-time call the listener without a null check, so it must be set before either
     * button can be pressed.
     */
    public void setUseCardChangeSelectListener(IsUseCardChangeSelectListener listener) {
        this.mSelectListener = listener;
    }

    public interface IsUseCardChangeSelectListener {
        void clickConfirm();

        void clickThisTime();

        void clickCancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_open_card_change, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        coinWalletPre = new CoinWalletPre(this);
        initView();
    }

    private void initView() {

        LogToFileUtils.getInstance().write("零钱包开启询问弹窗");

        mTvWornTitle = findViewById(R.id.tv_worn_title);
        mTvWornContent = findViewById(R.id.tv_worn_content);
        mBtCancel = findViewById(R.id.bt_cancel);
        mBtConfrim = findViewById(R.id.bt_comfirm);
        mBtThisTime = findViewById(R.id.bt_this_time);
        mBtfocue = findViewById(R.id.bt_focue);
        mBtConfrim.setOnClickListener(this);
        mBtThisTime.setOnClickListener(this);
        mBtCancel.setOnClickListener(this);
        mBtfocue.setOnClickListener(this);
        if (isHideLeft) {
            mBtCancel.setVisibility(View.GONE);
        }
        // An empty or null title hides the title view instead of showing a blank line.
        if (TextUtils.isEmpty(mTitleStr)) {
            mTvWornTitle.setVisibility(View.GONE);
        } else {
            mTvWornTitle.setText(mTitleStr);
        }
        mTvWornContent.setText(mContentStr);
    }

    @Override
    public void onClick(View v) {
        if (v == mBtCancel) {
            mSelectListener.clickCancel();
            dismiss();
        } else if (v == mBtConfrim) {
            // The dialog stays open here; the result arrives later in changeEnableOk or
            // changeEnableFail.
            coinWalletPre.changeEnable(vipUserInfo, true);
        } else if (v == mBtfocue) {

        } else if (v == mBtThisTime) {
            // Closes without calling the presenter, so the wallet setting is not changed.
            mSelectListener.clickThisTime();
            dismiss();
        }
    }

    @Override
    public void showUnknownException() {

    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showDataException(String message) {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public Dialog showLoadingDialog() {
        return null;
    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void changeEnableOk() {
        mContext.toastShort("已开启零钱包功能！");
        // The listener is optional here; without one the toast still appears but the dialog stays
        // open.
        if (mSelectListener != null) {
            mSelectListener.clickConfirm();
            dismiss();
        }

    }

    @Override
    public void changeEnableFail(String message) {
        // The dialog stays open, so confirm can be pressed again.
        CustomToast.toastShort(message);
    }
}
