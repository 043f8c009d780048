/*
 * An abstract dialog on BaseDialog where the operator types an SMS verification code with the
 * on-screen keyboard. init creates an SMSSendPre with this dialog as its view plus the member and
 * type, calls lossCardQuest on it at once, then wires the views. On OK the trimmed code is checked
 * by the presenter; on a match the stored code is deleted, the dialog closes and the subclass's
 * onCheckMessageCodeSuccess runs.
 */
package com.norvador.pos.vip.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.vip.ui.fragment.sms.SMSSendPre;
import com.norvador.pos.vip.ui.fragment.sms.SMSSendView;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.poslib.model.VipUserInfo;

public abstract class VipNewMessageCheckDialog extends BaseDialog implements SMSSendView, View.OnClickListener
        , AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick, AutoKeyboardView.onStartInputClick {
    private SMSSendPre mSMSSendPre ;
    private TextView textViewType ;
    private TextView tvTitle;
    private EditText etContemt ;
    private String mTitle ;
    private VipUserInfo mVipUserInfo ;
    private String type ;
    public VipNewMessageCheckDialog( Context context ,String type,VipUserInfo vipUserInfo) {
        super(context);
        // mContext is a field inherited from BaseDialog, and the title is always the fixed text
        // set here.
        mContext = context ;
        mTitle = "验证码输入";
        mVipUserInfo = vipUserInfo ;
        this.type = type;
    }

    @Override
    protected void init() {
        // The presenter is built and its request started before the views are bound.
        mSMSSendPre = new SMSSendPre(this,mVipUserInfo,type);
        mSMSSendPre.lossCardQuest();
        initView() ;
    }

    private void initView() {
        // The title and hint are looked up through view, the code field through the dialog itself.
        tvTitle =  (TextView)view.findViewById(R.id.dialog_message_check_title);
        textViewType =  (TextView)view.findViewById(R.id.dialog_message_check_hint);
        etContemt = (EditText)findViewById(R.id.dialog_message_check_content);
        tvTitle.setOnClickListener(this);
        tvTitle.setText(mTitle);
        AutoKeyboardView autoKeyboardView = (AutoKeyboardView)findViewById(R.id.auto_keyboard_view);
        autoKeyboardView.attachTo(etContemt);
        autoKeyboardView.setOnOkClick(this);
        autoKeyboardView.setOnCancelClick(this);
        autoKeyboardView.setOnStartInputClick(this);
    }

    /**
     * Title clicks are routed here and have no effect.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onStartInput() {

    }

    @Override
    public void onOkClick() {
        String string = etContemt.getText().toString().trim();
        // On a mismatch nothing happens and the dialog stays open; on a match the code is deleted
        // first, then the dialog closes, then the subclass hook runs.
        if (mSMSSendPre.checkMessageCode(string)){
            mSMSSendPre.deleteUserMessageCode();
            dismiss();
            onCheckMessageCodeSuccess() ;
        }
    }
    public abstract void onCheckMessageCodeSuccess() ;

    /**
     * Cancel closes the dialog without notifying the subclass.
     */
    @Override
    public void onCancelClick() {
        dismiss();
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_new_message_check;
    }
}
