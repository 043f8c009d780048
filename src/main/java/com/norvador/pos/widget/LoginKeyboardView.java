/*
 * Provides an on-screen numeric keyboard that edits an EditText bound through attachTo. Digit and
 * dot keys insert at the cursor, clear empties the field, and delete removes one character and
 * also posts an AutoKeyboardDeleteOneEvent on the default EventBus. The enter and custom keys are
 * passed to an OnKeyBoardClick listener, and static helpers turn the system soft keyboard off or
 * on for a field.
 */
package com.norvador.pos.widget;

import android.content.Context;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.norvador.pos.R;
import com.norvador.pos.event.AutoKeyboardDeleteOneEvent;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

public class LoginKeyboardView extends ConstraintLayout implements View.OnClickListener {
	/**
	 * The target field; until attachTo is called, the editing keys do nothing and enter passes
	 * null to the listener.
	 */
	private EditText mEditText;
	private Context mContext;
	private Button customButton;

	/**
	 * Callback for the two keys that do not edit text: enter receives the attached field, which
	 * may be null, and the custom key receives its own button.
	 */
	public interface OnKeyBoardClick {
		void onOkClick(EditText editText);

		void onCustomButtonClick(Button customButton);
	}

	public OnKeyBoardClick mOnKeyBoardClick = null;

	public LoginKeyboardView(Context context) {
		super(context);
		initView(context);
	}

	public LoginKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LoginKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public void attachTo(EditText editText) {
		mEditText = editText;
	}

	private void initView(Context context) {
		mContext = context;
		// The layout is inflated with this view as its parent, so the keys become its children,
		// and every key shares this click handler.
		View rootView = View.inflate(context, R.layout.login_keyboard_view, this);
		rootView.findViewById(R.id.bt_key_enter).setOnClickListener(this);
		customButton = (Button) rootView.findViewById(R.id.bt_key_custom);
		customButton.setOnClickListener(this);
		rootView.findViewById(R.id.bt_key_clear).setOnClickListener(this);
		rootView.findViewById(R.id.bt_key_delete).setOnClickListener(this);
		rootView.findViewById(R.id.bt_key_dot).setOnClickListener(this);
		rootView.findViewById(R.id.bt_key_0).setOnClickListener(this);
		rootView.findViewById(R.id.bt_key_1).setOnClickListener(this);
		rootView.findViewById(R.id.bt_key_2).setOnClickListener(this);
		rootView.findViewById(R.id.bt_key_3).setOnClickListener(this);
		rootView.findViewById(R.id.bt_key_4).setOnClickListener(this);
		rootView.findViewById(R.id.bt_key_5).setOnClickListener(this);
		rootView.findViewById(R.id.bt_key_6).setOnClickListener(this);
		rootView.findViewById(R.id.bt_key_7).setOnClickListener(this);
		rootView.findViewById(R.id.bt_key_8).setOnClickListener(this);
		rootView.findViewById(R.id.bt_key_9).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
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
			case R.id.bt_key_clear:
				if (null == mEditText) {
					break;
				}
				mEditText.setText("");
				break;
			case R.id.bt_key_delete:
				// The event is posted before the null check, so subscribers hear every delete
				// press even when no field is attached.
				EventBus.getDefault().post(new AutoKeyboardDeleteOneEvent());
				if (null == mEditText) {
					break;
				}
				Editable editable = mEditText.getText();
				int tempCursor = mEditText.getSelectionStart();
				if (editable != null && editable.length() > 0) {
					// With the cursor after some text, the character before it is removed, so
					// "123" with the cursor at 2 becomes "13". At position 0 the range from
					// selection start to end is removed instead, which deletes nothing when there
					// is no selection.
					if (tempCursor > 0) {
						editable.delete(tempCursor - 1, tempCursor);
					} else {
						editable.delete(tempCursor, mEditText.getSelectionEnd());
					}
				}
				break;
			case R.id.bt_key_enter:
				if (null != mOnKeyBoardClick) {
					mOnKeyBoardClick.onOkClick(mEditText);
				}
				break;
			case R.id.bt_key_custom:
				if (null != mOnKeyBoardClick) {
					mOnKeyBoardClick.onCustomButtonClick((Button) view);
				}
				break;
			default:
				break;
		}
	}

	private void insertText(String str) {
		if (null != mEditText) {
			Editable editable = mEditText.getText();
			// The text goes in at the selection start, and any selected text stays in place.
			editable.insert(mEditText.getSelectionStart(), str);
		}
	}

	public EditText getAttachView() {
		return mEditText;
	}

	//监听实现类
	public void setOnKeyBoardClick(OnKeyBoardClick onkeyboardclick) {
		this.mOnKeyBoardClick = onkeyboardclick;
	}

	/**
	 * Calls setShowSoftInputOnFocus(false) through reflection so that focusing the field no longer
	 * raises the system keyboard, then hides any keyboard already shown for its window. Reflection
	 * failures are only printed.
	 */
	public static void hideSystemSofeKeyboard(Context context, EditText edit) {
		int sdkVersion = Build.VERSION.SDK_INT;
		if (sdkVersion >= 11) {
			try {
				Method method = EditText.class.getMethod(
						"setShowSoftInputOnFocus", boolean.class);
				method.setAccessible(true);
				method.invoke(edit, false);
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			edit.setInputType(InputType.TYPE_NULL);
		}
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
	}


	/**
	 * The reverse of hideSystemSofeKeyboard: it turns showing the keyboard on focus back on
	 * through reflection, then asks the input method manager to show the keyboard for the field.
	 */
	public static void showSystemSofeKeyboard(Context context, EditText edit) {
		int sdkVersion = Build.VERSION.SDK_INT;
		if (sdkVersion >= 11) {
			try {
				Method method = EditText.class.getMethod(
						"setShowSoftInputOnFocus", boolean.class);
				method.setAccessible(true);
				method.invoke(edit, true);
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			edit.setInputType(InputType.TYPE_NULL);
		}
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(edit, 0);
	}

	public String getCustomButtonState() {
		return customButton.getText().toString();
	}
}
