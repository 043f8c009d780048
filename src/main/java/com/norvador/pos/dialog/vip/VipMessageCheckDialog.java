/*
 * Shows a modal dialog that collects a verification code, or a password when the title contains
 * the word for password, on an on-screen keyboard and hands the trimmed text to an onCallBack.
 * onCreate inflates and scales the layout, stretches the window to full width and turns on the
 * scan helper's connected-keyboard mode; dismiss turns that mode off again. The hardware Enter
 * keys and the keyboard's OK button both go through onOkClick. Cancel calls back onCancel and
 * closes the dialog. Tapping the transparent backdrop notifies the OnSelect listener and closes
 * it. setOnCallBack must be called before the user can press OK or cancel.
 */
package com.norvador.pos.dialog.vip;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.poslib.utils.CustomToast;

/**
 *   页面描述：验证码
 */
public class VipMessageCheckDialog extends AlertDialog implements View.OnClickListener, AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick,
        AutoKeyboardView.onStartInputClick
{

    private Context        mContext;
    private View           view;
    private TextView       tvTitle;
    private TextView       textViewType;
    private EditText       etContemt;
    private Window        window;
    private WindowManager.LayoutParams layoutParams;
    private onCallBack     mOnCallBack;
    private OnSelect       mSetVipFragmentSelect;
    private String         mTitle;

    public VipMessageCheckDialog(Context context, String title)
    {
        super(context, R.style.DialogStyle);
        mContext = context;
        mTitle = title;
    }

    @Override
    public void dismiss()
    {
        // Undoes the connected-keyboard mode switched on in onCreate, so every close path,
        // including onCancelClick and the backdrop tap, restores the scanner state.
        BaseApplication.getInstance().mScanHelp.setUseConnectKeyBoard(false);

        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_check);
        view = View.inflate(mContext, R.layout.dialog_message_check, null);

        BaseApplication.getInstance().mScanHelp.setUseConnectKeyBoard(true);

        // 此方法设置之后将始终保持按键的大小不变
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);

        window = getWindow();
        layoutParams = window.getAttributes(); //获取对话框当前的参数
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The width and height changes only take effect once the modified attributes are passed
        // back here.
        onWindowAttributesChanged(layoutParams);

        //点击外部不消失
        setCancelable(false);

        initView();
    }

    private void initView()
    {
        tvTitle = (TextView) view.findViewById(R.id.dialog_message_check_title);
        textViewType = (TextView) view.findViewById(R.id.dialog_message_check_hint);
        etContemt = (EditText) findViewById(R.id.dialog_message_check_content);

        tvTitle.setOnClickListener(this);
        findViewById(R.id.view_transparent).setOnClickListener(this);

        // Without a title the layout's default hint and plain text input are kept; a title
        // containing the password word switches the hint and masks the typed characters.
        if (!TextUtils.isEmpty(mTitle))
        {
            tvTitle.setText(mTitle);
            if (mTitle.contains("密码"))
            {
                textViewType.setText("请输入密码");
                etContemt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }

        etContemt.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Both the main and numpad Enter keys submit; returning true consumes the key so
                // the field does not handle it further.
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER)
                {
                    //处理事件
                    if (event.getAction() == KeyEvent.ACTION_DOWN)
                    {
                        onOkClick();
                    }
                    return true;
                }
                return false;
            }
        });

        AutoKeyboardView view = (AutoKeyboardView) findViewById(R.id.auto_keyboard_view);
        view.attachTo(etContemt);
        view.setOnOkClick(this);
        view.setOnCancelClick(this);
        view.setOnStartInputClick(this);
    }

    public void onSetVipFragmentSelect(OnSelect setVipFragmentSelect)
    {
        mSetVipFragmentSelect = setVipFragmentSelect;
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.view_transparent)
        {
            if (null != mSetVipFragmentSelect)
            {
                mSetVipFragmentSelect.mSelect();
            }
            dismiss();
        }
    }

    @Override
    public void onOkClick()
    {
        // Trimming makes input of only spaces count as empty, so it is rejected with the same
        // prompt.
        String check_code = etContemt.getText().toString().trim();

        if (TextUtils.isEmpty(check_code))
        {
            if (mTitle != null && mTitle.contains("密码"))
            {
                CustomToast.toastShort("请输入密码");
            }
            else
            {
                CustomToast.toastShort("请输入验证码");
            }
            return;
        }

        // The dialog stays open after a commit; the callback decides whether to dismiss it.
        mOnCallBack.onCommit(check_code);

    }

    @Override
    public void onCancelClick()
    {
        mOnCallBack.onCancel();
        // The cancel callback runs before dismiss, so the listener still sees the dialog open.
        dismiss();
    }

    @Override
    public void onStartInput()
    {

    }

    public  void setOnCallBack(onCallBack callBack)
    {
        mOnCallBack = callBack;
    }

    public interface OnSelect
    {
        void mSelect();
    }

    public interface onCallBack
    {
        void onCommit(String check_code);
        void onCancel();
    }
}
