/*
 * Rejects keystrokes that would push the field's number outside [minValue, maxValue] or add a
 * disallowed or second decimal point. Returning "" drops the input, and null keeps it.
 */
package com.norvador.pos.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制数字输入范围的InputFilter
 * 
 */
public class NumberInputFilter implements InputFilter {
	private float maxValue;
	private float minValue;
	private boolean decimal;// true 允许输入小数点

	public NumberInputFilter(float maxValue, float minValue, boolean decimal) {
		this.maxValue = maxValue;
		this.minValue = minValue;
		this.decimal = decimal;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			android.text.Spanned dest, int dstart, int dend) {
		if ("".equals(source.toString())) {
			return null;
		}
		if (!decimal) {
			if (".".equals(source.toString())) {
				return "";
			}
		} else {// 设置允许输入小数点的情况
			if (".".equals(source.toString())) {
				if (dest.toString().contains(".")) {
					return "";
				}
			}
		}

		
		String str = dest.toString();
		// Replaces the range [dstart, dend) with source to build the candidate text. For example,
		// "9" typed after "99" gives "999", which exceeds a max of 100 and is refused.
		if (dend >= str.length()) {// 在末尾输入
			str = str.substring(0, dstart) + source;
		} else {
			if (dstart == 0) {// 第0个位置的判断
				str = source + str.substring(dend);
			} else {
				str = str.substring(0, dstart) + source
						+ str.substring(dend);// 这里是 插入一个 输入值 在中间位置
			}
		}
		float sum = 0;
		try {
			// Unparsable text such as a lone "-" leaves sum at 0, so it passes only if 0 is in
			// range.
			sum = Float.parseFloat(str);
		} catch (NumberFormatException nfe) {

		}
		if (sum > maxValue || sum < minValue) {// 不能超出设定的范围
			return "";
		}
		return null;
	}

}
