/*
 * Full-width blocking dialog shown while an order result is processed. initView plays an animated
 * loading image and starts a countdown that rewrites the message with the remaining seconds. When
 * the countdown ends, OnWaitingDialogListener.onTimeDown is called and the dialog closes itself.
 * show skips the dialog once the FragmentManager has saved its state or been destroyed, while
 * showAllowingStateLoss adds it anyway. onDestroyView cancels the timer and drops it.
 */
package com.norvador.pos.dialog;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvador.pos.R;
import com.norvador.pos.utils.MyCountDownTimer;
import com.norvador.poslib.utils.LogToFileUtils;

import java.lang.reflect.Field;

public class WaitingDialog extends BaseDialog2 {

    private MyCountDownTimer countDownTimer;
    private OnWaitingDialogListener onWaitingDialogListener;

    ImageView ivLoading;

    TextView tvMsg;


    public interface OnWaitingDialogListener {
        void onTimeDown();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialog_waiting;
    }

    @Override
    protected int width() {
        return  WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void initView() {

        Glide.with(this).load(R.mipmap.loading_dialog).into(ivLoading);

        // The 10 here matches the number written into the message in onStart, so change both
        // together.
        countDownTimer = new MyCountDownTimer(10, 1*1000);
        countDownTimer.start(new MyCountDownTimer.OnTimerCallBack() {
            @Override
            public void onStart() {
                if (tvMsg != null) {
                    tvMsg.setText("订单结果处理中，请稍候[" + 10 + "s]");
                }
            }

            @Override
            public void onTick(int time) {
                if (tvMsg != null) {
                    tvMsg.setText("订单结果处理中，请稍候[" + time + "s]");
                }

            }

            @Override
            public void onFinish() {
                // The listener is told before the dialog closes; closing with state loss allowed
                // lets the timeout finish even after the activity state is saved.
                if (onWaitingDialogListener != null) {
                    onWaitingDialogListener.onTimeDown();
                }
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A normal show after state save would throw IllegalStateException, so such calls are
        // logged and dropped.
        if (!manager.isStateSaved() && !manager.isDestroyed()) {
            super.show(manager, tag);
        }else {
            LogToFileUtils.getInstance().write("WaitingDialog show FragmentManager isStateSaved=" + manager.isStateSaved() + " isDestroyed="+manager.isDestroyed());
        }

    }

    /**
     * Marks the fragment as not dismissed and shown by itself, so a later dismiss behaves as after
     * a normal show, then adds it with a commit that tolerates state loss. If the reflection fails
     * this is only logged, and the fragment is still added.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        setBooleanField("mDismissed", false);
        setBooleanField("mShownByMe", true);
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    // Sets a private DialogFragment flag by reflection
    private void setBooleanField(String fieldName, boolean value) {
        try {
            Field field = DialogFragment.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.setBoolean(this, value);
        } catch(Exception e) {
            LogToFileUtils.getInstance().write("WaitingDialog show FragmentManager setBooleanField msg=" + e.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


        // Set to null after cancelling so a second onDestroyView does nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void setOnWaitingDialogListener(OnWaitingDialogListener onWaitingDialogListener) {
        this.onWaitingDialogListener = onWaitingDialogListener;
    }

    @Override
    protected boolean canceledOnTouchOutside() {
        return false;
    }
}
