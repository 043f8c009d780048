/*
 * Shows a success layout with one commit button. The constructor inflates the layout, scales it to
 * the screen width and wires the button, and onCreate attaches it. A tap on the button goes to the
 * registered onClickListen, and the dialog does not dismiss itself there.
 */
package com.norvador.pos.dialog.vip;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;

public class VipSendCardSuccessDialog extends AlertDialog implements View.OnClickListener {

    private Context mContext;
    private View view;

    private Button commitBt;
    private Window window;
    private WindowManager.LayoutParams wl;


    public VipSendCardSuccessDialog(Context context) {
        super(context, R.style.DialogStyle);
        mContext = context;

        // The view is built in the constructor, before onCreate runs, so initView can find the
        // button right away.
        view=View.inflate(context, R.layout.dialog_vip_send_card_success, null);

        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);

        initView();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(view);


    }


    private void initView() {

        commitBt = view.findViewById(R.id.dialog_vip_send_card_success_commit);

        commitBt.setOnClickListener(this);
    }






    private onClickListen onClick;
    /**
     * Must be called before the button is tapped, because onClick calls the listener without a
     * null check.
     */
    public void setOnClick(onClickListen onClick){
        this.onClick=onClick;
    }

    @Override
    public void onClick(View view) {

        if(view == commitBt){
            onClick.onNext();
        }
    }

    public interface onClickListen{
        void onNext();
    }
}
