/*
 * On-screen numeric keypad that edits an attached EditText in place. initView inflates the layout
 * and routes the digit, dot, delete, cancel and label keys through onClick. Confirm clicks go
 * through an RxView throttle to OnOkClick, and confirm and cancel start disabled until 350 ms
 * later. Digit, dot and label keys go through insertText, which first notifies onStartInputClick
 * and then inserts at the cursor. attachTo also turns off the system soft keyboard for the field
 * using the static helpers at the end.
 */
package com.norvador.pos.widget;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jakewharton.rxbinding.view.RxView;
import com.norvador.pos.R;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.event.AutoKeyboardDeleteOneEvent;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class AutoKeyboardView extends LinearLayout implements View.OnClickListener {


    private Context mContext;
    private EditText mEditText;
    public Button mBtComfirm;
    public Button mBtCancel;
    private Button mBtText;
    /**
     * When false, the dot key inserts nothing.
     */
    private boolean isEnterDecimal = true;//是否能输入小数点
    public OnOkClick mOnOkClick = null;

    public AutoKeyboardView(Context context) {
        super(context);
        initView(context);
    }

    public AutoKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AutoKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Unlike attachToNoHintKey, this also stops the system keyboard from appearing for the field
     * and hides it if it is open.
     */
    public void attachTo(EditText editText) {
        mEditText = editText;
        hideSystemSofeKeyboard(mContext.getApplicationContext(), mEditText);
    }

    public void setEnterDecimal(boolean enterDecimal) {
        isEnterDecimal = enterDecimal;
    }

    public void attachToNoHintKey(EditText editText) {
        mEditText = editText;
    }

    /**
     * The delayed runnable in initView enables confirm after 350 ms regardless, so a disable made
     * before then does not last.
     */
    public void setOkBtEnableStatus(boolean enable) {
        mBtComfirm.setEnabled(enable);
    }

    private void initView(Context context) {
        mContext = context;
        // Inflating with this as root adds the layout as children of this view.
        View view = View.inflate(context, R.layout.auto_keyboard_view, this);
        mBtComfirm = (Button) view.findViewById(R.id.bt_key_comfirm);

        //是否启用按钮
        mBtComfirm.setEnabled(false);
        mBtText = (Button) view.findViewById(R.id.bt_text);
        mBtCancel = (Button) view.findViewById(R.id.bt_key_cancel);
        //是否启用按钮
        mBtCancel.setEnabled(false);
        mBtCancel.setOnClickListener(this);

        view.findViewById(R.id.bt_key_delete).setOnClickListener(this);
        view.findViewById(R.id.bt_key_dot).setOnClickListener(this);

        view.findViewById(R.id.bt_key_0).setOnClickListener(this);
        view.findViewById(R.id.bt_key_1).setOnClickListener(this);
        view.findViewById(R.id.bt_key_2).setOnClickListener(this);
        view.findViewById(R.id.bt_key_3).setOnClickListener(this);
        view.findViewById(R.id.bt_key_4).setOnClickListener(this);
        view.findViewById(R.id.bt_key_5).setOnClickListener(this);
        view.findViewById(R.id.bt_key_6).setOnClickListener(this);
        view.findViewById(R.id.bt_key_7).setOnClickListener(this);
        view.findViewById(R.id.bt_key_8).setOnClickListener(this);
        view.findViewById(R.id.bt_key_9).setOnClickListener(this);
        mBtText.setOnClickListener(this);

        //延迟启用按钮
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBtComfirm.setEnabled(true);
                mBtCancel.setEnabled(true);
            }
        }, 350);

        // throttleFirst passes the first click and drops the rest until VIEW_THROTTLE_MSHORT_TIME
        // seconds have passed, so a double tap fires onOkClick once.
        RxView.clicks(mBtComfirm).throttleFirst(Constant.VIEW_THROTTLE_MSHORT_TIME, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mOnOkClick != null) {
                    mOnOkClick.onOkClick();
                }
            }
        });
    }



    //设置底部小button按钮的显示
    public void setVisiableBtText(int status) {
        mBtText.setVisibility(status);
    }

    public void setBtText(String string) {
        mBtText.setText(string);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bt_text:
                // Inserts whatever label the button currently shows, as set by setBtText.
                insertText(mBtText.getText().toString());
                break;
            case R.id.bt_key_cancel:
                if (mOnCancelClick != null) {
                    mOnCancelClick.onCancelClick();
                }

                break;
            case R.id.bt_key_delete:
                // The event is posted even when no field is attached or the field is empty.
                EventBus.getDefault().post(new AutoKeyboardDeleteOneEvent());
                if (mEditText == null) return;
                Editable et = mEditText.getText();
                int iCursor = mEditText.getSelectionStart();
                if (et == null || et.length() <= 0) {
                    break;
                }
                // Deletes the character before the selection start, e.g. "123" with the cursor at
                // 3 becomes "12"; with "1234" selected from 1 to 3, only the "1" goes, giving
                // "234".
                if (iCursor > 0) {
                    et.delete(iCursor - 1, iCursor);
                } else {
                    // At position 0 this removes any selection that starts there; with no
                    // selection it deletes nothing.
                    et.delete(iCursor, mEditText.getSelectionEnd());
                }
                break;
            case R.id.bt_key_dot:
                if (isEnterDecimal) {
                    insertText(".");
                }
                break;
            case R.id.bt_key_0:
                insertText("0");
                break;
            case R.id.bt_key_1:
                insertText("1");
                break;
            case R.id.bt_key_2:
                insertText("2");
                break;
            case R.id.bt_key_3:
                insertText("3");
                break;
            case R.id.bt_key_4:
                insertText("4");
                break;
            case R.id.bt_key_5:
                insertText("5");
                break;
            case R.id.bt_key_6:
                insertText("6");
                break;
            case R.id.bt_key_7:
                insertText("7");
                break;
            case R.id.bt_key_8:
                insertText("8");
                break;
            case R.id.bt_key_9:
                insertText("9");
                break;
        }

    }

    /**
     * The start listener fires before the insert, even if no field is attached. Text goes in at
     * the selection start, so a selection is kept rather than replaced, e.g. "12" with the cursor
     * at 1 and key 5 becomes "152".
     */
    private void insertText(String insertStr) {
        if (mOnStartClick != null) {
            mOnStartClick.onStartInput();
        }
        if (mEditText != null) {
            mEditText.getText().insert(mEditText.getSelectionStart(), insertStr);
        }
    }

    public EditText getAttachView() {
        return mEditText;
    }

    public void setOnOkClick(OnOkClick onOkClick) {
        mOnOkClick = onOkClick;
    }


    public onCancelClick mOnCancelClick;

    public void setOnCancelClick(onCancelClick listener) {
        mOnCancelClick = listener;
    }
    //输入点击操作接口
    public onStartInputClick mOnStartClick;
    public void setOnStartInputClick(onStartInputClick listener) {
        mOnStartClick = listener;
    }

    public interface OnOkClick {
        void onOkClick();
    }

    public interface onCancelClick {
        void onCancelClick();
    }
    public interface onStartInputClick {
        void onStartInput();
    }


    /**
     * On API 11 and up, setShowSoftInputOnFocus(false) is called by reflection so that focus no
     * longer opens the system keyboard. Lookup or call failures are only printed, and the keyboard
     * is still hidden below. Older versions set TYPE_NULL instead.
     */
    public static void hideSystemSofeKeyboard(Context context, EditText editText) {
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            editText.setInputType(InputType.TYPE_NULL);
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes a keyboard that is already open for this field's window.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    /**
     * Mirror of hideSystemSofeKeyboard: it re-enables focus opening the keyboard by reflection and
     * asks the InputMethodManager to show it for the field.
     */
    public static void showSystemSofeKeyboard(Context context, EditText editText) {
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, true);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            editText.setInputType(InputType.TYPE_NULL);
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

}
