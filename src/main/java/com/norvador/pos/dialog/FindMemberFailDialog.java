/*
 * Two-button dialog that confirms by itself when a five-step, one-second countdown ends. The
 * cancel button, the confirm button and the timer all end by calling the optional listener and
 * then dismissAllowingStateLoss. The override of that method cancels and clears the timer, so a
 * manual choice stops the automatic confirm from firing later.
 */
package com.norvador.pos.dialog;

import android.view.View;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.utils.MyCountDownTimer;
import com.norvador.pos.utils.SizeUtils;

public class FindMemberFailDialog extends BaseDialog2 {
    TextView tvRight;

    @Override
    protected int width() {
        // The dialog width is 600 scaled by SizeUtils for the current screen.
        return SizeUtils.getWidthByScale(600);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialog_find_member_fail;
    }

    @Override
    protected void initView() {
        countDown();//开始倒计时，结束后自动按确定处理
    }
    private MyCountDownTimer countDownTimer;
    private void countDown() {
        // Five counts at 1000 ms apart; each tick writes the seconds it receives into the confirm
        // button, for example "确定(3s)".
        countDownTimer = new MyCountDownTimer(5, 1000L);
        countDownTimer.start(new MyCountDownTimer.OnTimerCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onTick(int seconds) {
                tvRight.setText("确定(" + seconds + "s)");
            }

            @Override
            public void onFinish() {
                // With no listener set, the timeout only dismisses the dialog.
                if (onClickListener != null) {
                    onClickListener.onSureClick();
                }
                dismissAllowingStateLoss();
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // 取消
                if (onClickListener != null) {
                    onClickListener.onCancelClick();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.tv_right:
                // 确定
                if (onClickListener != null) {
                    onClickListener.onSureClick();
                }
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        // The null check covers dismiss being called when the timer is already cleared; setting
        // the field to null makes any later call skip the cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {

        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onSureClick();

        void onCancelClick();
    }
}
