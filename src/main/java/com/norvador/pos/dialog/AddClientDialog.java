/*
 * Lets the cashier type a query string, look up a client through AddClientPre, and show the first
 * match's name, phone and remaining credit before confirming. Pressing Enter schedules the query
 * half a second later, and the presenter answers through queryClientUserOk. For clients with
 * credit enabled, a second request fetches their used money and returns through
 * queryClientUserMoneyOk. Both success paths reveal the confirm view and notify the OnFindClient
 * callback, and confirming stores the client in LibConfig.activeClientUser only when
 * saveClientUser is true. The isCurrentStart flag keeps repeated Enter presses from starting
 * another query while one is pending.
 */
package com.norvador.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.utils.AppManager;
import com.norvador.pos.utils.Networks;
import com.norvador.pos.utils.SoftKeyboardUtils;
import com.norvador.pos.widget.Loading;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.ClientUserBean;
import com.norvador.poslib.utils.NumberUtil;

import java.util.List;

public class AddClientDialog extends Dialog implements View.OnKeyListener, AddClientView {
    private BaseActivity mContext;
    private AddClientPre mPresenter;
    private LinearLayout mLlInputView, mLlClientConfirmView;
    private TextView mTvClientName, mTvClientPhone, mTvClientLimit;
    private Button mBtConfirmClient;
    private EditText mEtInputQuery;
    /**
     * Set from the first search result and replaced by the instance passed to
     * queryClientUserMoneyOk; this is the value the confirm button stores.
     */
    private ClientUserBean mClientUserBean;
    private OnFindClient onFindClient;
    private boolean saveClientUser = true;//是否保存找到的客户到固定的地方 LibConfig.activeClientUser 默认要

    public AddClientDialog(BaseActivity context,boolean saveClientUser,OnFindClient onFindClient) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
        this.saveClientUser=saveClientUser;
        this.onFindClient = onFindClient;
    }

    /**
     * 找到客户回调
     */
    public interface OnFindClient{
        void onFindClient(ClientUserBean clientUserBean);
    }

    WindowManager.LayoutParams wl;
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(mContext, R.layout.dialog_add_client, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        // The window is sized to wrap its content after setContentView, so the layout scaled by
        // RelayoutViewTool decides the dialog's size.
        wl = getWindow()
                .getAttributes();
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);
        initView();
    }

    private void initView() {
        // The presenter is created here, so onKey can only run after onCreate has built the view
        // and this presenter.
        mPresenter=new AddClientPre(this);
        mLlInputView = (LinearLayout) findViewById(R.id.ll_input_view);
        mTvClientName = (TextView) findViewById(R.id.tv_client_name);
        mTvClientPhone = (TextView) findViewById(R.id.tv_client_phone);
        mTvClientLimit = (TextView) findViewById(R.id.tv_client_limit);
        mLlClientConfirmView = (LinearLayout) findViewById(R.id.ll_client_confirm_view);
        mBtConfirmClient = (Button) findViewById(R.id.bt_confirm_client);
        mEtInputQuery = (EditText) findViewById(R.id.et_input_query_string);
        mEtInputQuery.setOnKeyListener(this);
        mEtInputQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.clear_input).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtInputQuery.setText("");
            }
        });

        findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mBtConfirmClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When saveClientUser is false, the found client reaches the caller only through
                // OnFindClient, and the global active client is left as it was.
                if(saveClientUser){//默认时才保存
                    LibConfig.activeClientUser = mClientUserBean;
                }
                dismiss();
            }
        });
    }
    /**
     * Becomes true when a query is scheduled and is cleared by queryClientUserOk,
     * queryClientUserFai, queryClientUserError or a failed network check; while it is true, Enter presses are consumed
     * without starting a new query.
     */
    private boolean isCurrentStart;

    /**
     * 回车时查询客户
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                // Only ACTION_UP is handled, so one physical key press gives one query;
                // ACTION_DOWN falls through to return false.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (TextUtils.isEmpty(mEtInputQuery.getText().toString())) {
                        mContext.toastShort(mContext.getString(R.string.input_string_is_empty));
                        // Returning false on empty input lets the Enter event continue to the
                        // default handling.
                        return false;
                    }
                    if (!isCurrentStart) {
                        isCurrentStart = true;
                        // The soft keyboard is hidden first so it does not cover the result or the
                        // loading dialog.
                        if (SoftKeyboardUtils.isSoftShowing(mContext)) {
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        // The query runs 500 ms later on the main thread, and the text is read at
                        // that moment, so edits made during the delay are included; the city
                        // argument is always an empty string.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!Networks.isNetworkConnected(mContext)) {
                                    isCurrentStart = false;
                                    mContext.toastShort(mContext.getResources().getString(R.string.net_check));
                                    return;
                                }
                                mPresenter.queryClientUser(mEtInputQuery.getText().toString(),"");
                            }
                        }, 500);
                    }
                    // Enter is consumed even when a query is already pending, so the field never
                    // receives it.
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 查询客户成功
     */
    @Override
    public void queryClientUserOk(List<ClientUserBean> resultList) {
        isCurrentStart = false;
        showLoadingComplete();
        // With a null or empty list, only a toast is shown: the confirm view stays hidden and
        // OnFindClient is not called.
        if (resultList == null || resultList.isEmpty()) {
            mContext.toastShort("没有查询到该客户！");
            return;
        }
        // Only the first match is used, even when the search returns several clients.
        mClientUserBean = resultList.get(0);
        if (mClientUserBean != null) {
            // For a credit-enabled client, display and the callback wait for the money query, so
            // OnFindClient fires once, from queryClientUserMoneyOk.
            if (mClientUserBean.isClient_credit_enable()) {
                mPresenter.queryClientUserMoney(mClientUserBean);
                return;
            }
            // Float.MAX_VALUE marks an unlimited client; showClientDetailInfo compares against
            // exactly this value to print the unlimited label.
            mClientUserBean.setClient_credit_limit(Float.MAX_VALUE);
            mLlClientConfirmView.setVisibility(View.VISIBLE);

            showClientDetailInfo();
        }
        // A null first element also reaches this line, so the callback can receive null.
        if(onFindClient != null){
            onFindClient.onFindClient(mClientUserBean);
        }
    }

    /**
     * 查询客户的钱成功
     */
    @Override
    public void queryClientUserMoneyOk(ClientUserBean clientUserBean, float money) {
        // Money is only requested for credit-enabled clients, so their real limit is kept here,
        // not overwritten with the unlimited marker.
        mClientUserBean = clientUserBean;
        mClientUserBean.setUseMoney(money);
        mLlClientConfirmView.setVisibility(View.VISIBLE);
        showClientDetailInfo();
        if(onFindClient != null){
            onFindClient.onFindClient(mClientUserBean);
        }
    }

    /**
     * 显示客户信息
     */
    private void showClientDetailInfo() {
        if (mClientUserBean == null) return;
        mLlInputView.setVisibility(View.GONE);
        mTvClientName.setText(TextUtils.isEmpty(mClientUserBean.getClient_name()) ? "" : mClientUserBean.getClient_name());
        mTvClientPhone.setText(!TextUtils.isEmpty(mClientUserBean.getClient_phone()) ? mClientUserBean.getClient_phone() : "");
        // The remaining credit is the limit minus the used money; for example, a limit of 1000
        // with 250 used shows 750, formatted by NumberUtil.getNewFloatString.
        mTvClientLimit.setText(mClientUserBean.getClient_credit_limit() == Float.MAX_VALUE ? "无限额" : NumberUtil.getNewFloatString(mClientUserBean.getClient_credit_limit() - mClientUserBean.getUseMoney()));
    }

    /**
     * 查询客户失败
     */
    @Override
    public void queryClientUserFai() {
        // Only resets the pending flag and hides the loading dialog; this method shows no message.
        isCurrentStart = false;
        showLoadingComplete();
    }

    /**
     * 查询客户异常
     */
    @Override
    public void queryClientUserError() {
        // Same reset as a failure, plus a network error toast.
        showLoadingComplete();
        isCurrentStart = false;
        mContext.toastShort(mContext.getString(R.string.msg_network_error));
    }
    /**
     * 隐藏自定义对话框
     */
    @Override
    public void showLoadingComplete() {
        dismissLoadingDialog();
    }

    @Override
    public void showDataException(String failMsg) {

    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showUnknownException() {

    }

    protected Loading mProgressDialog;//进度提示框

    @Override
    public Dialog showLoadingDialog() {
        // Any loading dialog still showing is closed first, so the field only tracks the newest
        // one; it is created on AppManager's current activity, not on mContext.
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
        mProgressDialog = new Loading(AppManager.getInstance().currentActivity());
        mProgressDialog.show();
        return mProgressDialog;
    }
    /**
     * 隐藏进度提示框
     */
    @Override
    public void dismissLoadingDialog() {
        // The field is cleared only when a showing dialog was dismissed; a dialog that is not
        // showing stays referenced.
        if (mContext == null) {
            return;
        }
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
