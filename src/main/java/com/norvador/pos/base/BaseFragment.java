/*
 * Base for the app's fragments. onCreateView inflates getLayoutId without attaching it, rescales
 * it by the application width scale and keeps it in mRootView; onViewCreated then calls initParams
 * and initViews in that order, and onDestroyView drops the reference. It serves BaseUiInterface
 * with toasts and one tracked Loading dialog, as BaseActivity does, but every UI call goes through
 * getActivity, so the helpers only take effect while a host activity is present.
 */
package com.norvador.pos.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.norvador.pos.R;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.widget.Loading;
import com.norvador.poslib.utils.CustomToast;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Fragment基类
 */

public abstract class BaseFragment extends Fragment implements BaseUiInterface {

    /**
     * Taken from the runtime subclass name, so log messages name the concrete fragment.
     */
    private String LOG_TAG = getClass().getSimpleName();
    /**
     * The fragment's own Loading dialog, separate from the one its host activity tracks.
     */
    private Loading mProgressDialog;

    protected abstract int getLayoutId();

    /**
     * Set in onCreateView and cleared in onDestroyView; id lookups in onShortClick need a call
     * that falls between the two.
     */
    public View mRootView;

    /**
     * Find a View by the view's id.
     *
     * @param viewId view id
     */
    protected final <T extends View> T $(View view, int viewId) {
        // Unchecked cast; the caller's target type decides T, and a mismatch throws
        // ClassCastException where the result is assigned.
        return (T) view.findViewById(viewId);
    }

    protected void showAnswerDialog(String title, String content, boolean isSingle, CommonDialog.OnCommonDialogClick click) {
        new CommonDialog.Builder(getContext())
                .setImgRes(R.drawable.icon_question)
                .setTitle(title)
                .setContent(content)
                .setSingle(isSingle)
                .setOnConfirmClickListener(click)
                .create().show();
    }

    protected void showWarnDialog(String title, String content, boolean isSingle) {
        new CommonDialog.Builder(getContext())
                .setImgRes(R.drawable.icon_worn)
                .setTitle(title)
                .setContent(content)
                .setSingle(isSingle)
                .create().show();
    }

    /**
     * 短暂阻塞点击的点击事件，避免重复点击
     */
    protected void onShortClick(Object o, Action1<Void> callback) {
        View view;
        if (o instanceof View) {
            view = (View) o;
        } else {
            // Integer ids are looked up in mRootView, not in the activity, so only this fragment's
            // views are found.
            view = mRootView.findViewById((Integer) o);
        }
        // The first click passes; any other within three seconds is dropped.
        subscribeClick(view, callback, Constant.VIEW_THROTTLE_MIDDLING_TIME, TimeUnit.SECONDS);
    }

    protected void subscribeClick(View view, Action1<Void> callback, long intervalTime, TimeUnit unit) {
        RxView.clicks(view).throttleFirst(intervalTime, unit).subscribe(callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager adds the view itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        //自适应
        RelayoutViewTool.relayoutViewWithScale(mRootView, BaseApplication.mScreenWidthScale);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initParams runs before initViews, so values it sets are ready when views are bound; both
        // see the already scaled root.
        initParams();
        // mRootView is the same view as the view parameter.
        initViews(mRootView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the fragment does not keep the view tree while its view is destroyed, for
        // example on the back stack.
        mRootView = null;
    }

    @Override
    public void onDestroy() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Empty hook that subclasses may override.
     */
    protected void initParams() {
    }

    protected abstract void initViews(View view);

    /**
     * fragment 后退事件
     */
    public boolean onMyBackPressed() {
        return false;
    }

    @Override
    public void showDataException(String info) {
        this.toastShort(info);
    }

    @Override
    public void showNetworkException() {
        this.toastShort(R.string.msg_network_error);
    }

    @Override
    public void showUnknownException() {
    }

    @Override
    public void showLoadingComplete() {
        dismissLoadingDialog();
    }

    @Override
    public Dialog showLoadingDialog() {
        // A dialog still showing is logged as an error and dismissed, so the new one replaces it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            Log.e(LOG_TAG, "Call show loading dialog while dialog is still showing, is there a bug?");
            mProgressDialog.dismiss();
        }
        // With no host, or a finishing one, no dialog is created and the method returns whatever
        // mProgressDialog already held, possibly null.
        if (getActivity() != null && !getActivity().isFinishing()) {
            try {
                mProgressDialog = new Loading(getActivity());
                mProgressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mProgressDialog;
    }

    @Override
    public void dismissLoadingDialog() {
        // Nothing is dismissed once the host activity is gone or finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }
    }

    /**
     * 吐司提示 短
     */
    protected void toastShort(int msg) {
        // getActivity is null once the fragment is detached; the exception this raises is caught,
        // so the toast is silently dropped.
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast toast = CustomToast.makeCustomText(getContext(), msg, Toast.LENGTH_SHORT);
                    toast.show();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 吐司提示 短
     */
    public void toastShort(String msg) {
        // Null text is dropped, but an empty string is still shown, unlike toastLong.
        if (msg == null) {
            return;
        }
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomToast.toastShort(msg);
                }
            });
        } catch (Exception e) {
        }
    }

    protected void toastLong(String msg) {
        // Both null and empty text are ignored before anything is posted.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomToast.toastLong(msg);
                }
            });
        } catch (Exception e) {
        }
    }
}
