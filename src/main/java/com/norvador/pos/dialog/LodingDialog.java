/*
 * Builds a non-cancellable prompt on the dialog_nouse_coupons layout; the caller sets its title,
 * text, image and buttons through setter methods. The view fields are only assigned in initView,
 * which onCreate calls. Every setter must therefore run after the dialog has been created, or it
 * hits a null field. Cancel always dismisses, while confirm does nothing until setOnClickComfirm
 * supplies a listener.
 */
package com.norvador.pos.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;

public class LodingDialog extends AlertDialog {
    private Context mContext;
    private ImageView iv_images;
    private TextView tv_worn_title;
    private TextView tv_worn_content;
    private Button bt_cancel;
    private Button bt_comfirm;
    private Button bt_focue;
    private View mView;

    public LodingDialog(Context context) {
        super(context, R.style.DialogStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_nouse_coupons, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        setCancelable(false);// 用户不能通过点击对话框以外的区域(间距),或者按返回按键取消对话框
        setCanceledOnTouchOutside(false);// 用户不能通过点击对话框以外的区域(间距)取消对话框
        initView();
    }

    private void initView() {
        iv_images = (ImageView) findViewById(R.id.iv_images);
        tv_worn_title = (TextView) findViewById(R.id.tv_worn_title);
        tv_worn_content = (TextView) findViewById(R.id.tv_worn_content);
        mView = findViewById(R.id.view);
        bt_cancel = (Button) findViewById(R.id.bt_cancel);
        bt_comfirm = (Button) findViewById(R.id.bt_comfirm);
        bt_focue = (Button) findViewById(R.id.bt_focue);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Default cancel behavior; the cancel button's text can change, but its action
                // cannot.
                dismiss();
            }
        });
    }

    /**
     * Replaces any earlier confirm listener; nothing in this class dismisses the dialog on
     * confirm, so the listener must do it if needed.
     */
    public  void setOnClickComfirm(View.OnClickListener onClickListener){
        bt_comfirm.setOnClickListener(onClickListener);
    }

    public void setBtnConfirm(String btnconfirm) {
        bt_comfirm.setText(btnconfirm);
    }

    public void setBtnCancle(String cancle) {
        bt_cancel.setText(cancle);
    }

    public void setTitle(String str) {
        tv_worn_title.setText(str);
    }

    public void setContent(String str) {
        tv_worn_content.setText(str);
    }

    public void setImage(int res) {
        // Glide loads the drawable resource into iv_images, using the dialog's context.
        Glide.with(mContext).load(res).into(iv_images);
    }

    /**
     * Hides the cancel button together with the separate view element found by R.id.view.
     */
    public void cancleBtn() {
        bt_cancel.setVisibility(View.GONE);
        mView.setVisibility(View.GONE);
    }

    /**
     * Hides both the confirm button and bt_focue, leaving only cancel if it is still visible.
     */
    public void cancleBtnConfirm() {
        bt_focue.setVisibility(View.GONE);
        bt_comfirm.setVisibility(View.GONE);
    }

    public void cancleImage() {
        iv_images.setVisibility(View.GONE);
    }


}
