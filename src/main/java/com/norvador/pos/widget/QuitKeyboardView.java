/*
 * Provides an on-screen numeric keypad that edits an EditText chosen with attachTo, and it
 * replaces the system soft keyboard for that field. Digit, dot and delete keys all go through
 * onClick, which inserts text at the target's cursor or deletes text before it. Cancel, confirm
 * and the first-keystroke hook are reported through the three listener interfaces. attachTo must
 * run before any key does anything, because every edit path returns early while mEditText is null.
 * The confirm button is wired separately from the other keys: it stays disabled for half a second
 * after creation and then fires at most once per second.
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

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 带退出的自定义键盘视图,(已隐藏系统的键盘)
 */

public class QuitKeyboardView extends LinearLayout implements View.OnClickListener{

    /**
     * Target field. It stays null until attachTo runs, and while it is null the digit, dot and
     * delete keys are ignored.
     */
    private EditText mEditText;
    /**
     * Context the view was built with. attachTo passes its application context when it hides the
     * system keyboard.
     */
    private Context mContext;
    /**
     * 键盘点击确认回调
     */
    public interface OnOkClick{
        void onOkClick();
    }

    /**
     * 键盘点击取消回调
     */
    public interface onCancelClick{
        void onCancelClick();
    }

    /**
     * 开始输入回调
     */
    public interface onStartInputClick{
        void onStartInput();
    }

    /**
     * These listeners are public fields and also have setters. Each stays null until it is set,
     * and a null listener makes its key do nothing.
     */
    public onCancelClick mOnCancelClick;
    public OnOkClick mOnOkClick= null;
    public onStartInputClick mOnStartClick;

    public QuitKeyboardView(Context context) {
        super(context);
        initView(context);
    }

    public QuitKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QuitKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 目标 EditText 不用再调用 {@link #hideSystemSofeKeyboard(Context, EditText)}
     * @param editText 目标输入框
     */
    public void attachTo(EditText editText){
        // Only the new target changes here. A field that was attached earlier keeps its system
        // keyboard suppressed.
        mEditText = editText;
        hideSystemSofeKeyboard(mContext.getApplicationContext(),editText);
    }

    private void initView(Context context) {
        mContext = context;
        // The layout is inflated with this view as the root, so the keys become its children and
        // findViewById on the returned view finds them.
        final View view = View.inflate(context, R.layout.quit_keyboard_view, this);
        final Button mBtComfirm = (Button) view.findViewById(R.id.bt_key_comfirm);
        // Confirm starts disabled, and the Handler below enables it after 500 ms, so a tap in the
        // first half second after creation is ignored.
        mBtComfirm.setEnabled(false);
        view.findViewById(R.id.bt_key_cancel).setOnClickListener(this);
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
        // A no-argument Handler posts to the looper of the thread that runs the constructor.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBtComfirm.setEnabled(true);
            }
        }, 500);

        // Confirm gets its click listener from RxView, not from this class. throttleFirst passes
        // the first click and drops any others within the next second, so taps at 0 ms and 400 ms
        // call onOkClick once.
        RxView.clicks(mBtComfirm)
                .throttleFirst(Constant.VIEW_THROTTLE_MSHORT_TIME, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if(mOnOkClick != null){
                            mOnOkClick.onOkClick();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
            case R.id.bt_key_dot:
                insertText(".");
                break;
            case R.id.bt_key_delete:
                if (mEditText == null) {
                    return;
                }
                Editable editable = mEditText.getText();
                // Deletion works from the selection start. When start is above 0, only the
                // character before it goes, even if text is selected: "123" with the cursor at 3
                // becomes "12". At start 0 the range from 0 to the selection end goes, so nothing
                // is removed when the cursor sits at 0 with no selection.
                int start = mEditText.getSelectionStart();
                if (editable != null && editable.length() > 0) {
                    if (start > 0)
                        editable.delete(start - 1, start); //删除一个字符
                    else
                        editable.delete(start, mEditText.getSelectionEnd());//删除选中的字符串
                }
                break;
            case R.id.bt_key_cancel:
                if(mOnCancelClick != null){
                    mOnCancelClick.onCancelClick();
                }
                break;
            case R.id.bt_key_comfirm:
                if(mOnOkClick != null){
                    mOnOkClick.onOkClick();
                }
                break;

        }
    }

    private void insertText(String text) {
        // Both guards turn a key press into a silent no-op: when no target is attached, or when
        // the target is INVISIBLE or GONE.
        if (mEditText == null) {
            return;
        }
        if (mEditText.getVisibility() != VISIBLE){
            return;
        }
        // The start-input hook fires before every insertion, not only the first one, and only when
        // the insert will actually happen.
        if(mOnStartClick != null){
            mOnStartClick.onStartInput();
        }
        Editable editable = mEditText.getText();
        int selectedIndex = mEditText.getSelectionStart();
        // Text is inserted at the selection start without replacing a selection, and the content
        // is not checked, so repeated dots are accepted. For example, "12" with the cursor at 1
        // and key 5 gives "152".
        editable.insert(selectedIndex, text);
    }

    /**
     * Keeps the field focusable with a cursor while stopping the system keyboard from opening for
     * it, then hides any keyboard already showing for its window. A null field is ignored.
     */
    public static void hideSystemSofeKeyboard(Context context, EditText editText) {
        if(editText == null){
            return;
        }
        // From API 11, setShowSoftInputOnFocus(false) is called through reflection, so the field
        // still takes a cursor. Any exception is printed and swallowed, and the field is left as
        // it was. Older versions fall back to TYPE_NULL.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 11) {
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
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
        // This runs on every API level after the branch above. The given context is used only to
        // look up the input method service.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * mOnOkClick can also be set through the public field. The RxView subscription reads the field
     * at each click, so a later change takes effect at once.
     */
    public void setOnOkClick(OnOkClick onOkClick) {
        mOnOkClick = onOkClick;
    }

    public void setOnCancelClick(onCancelClick onCancelClick) {
        this.mOnCancelClick = onCancelClick;
    }

    public void setOnStartInputClick(onStartInputClick onStartInputClick) {
        this.mOnStartClick = onStartInputClick;
    }
}
