// Stand-in for the missing com.rt.y1sdk.utils.Y1Utils of the RT Y1 scale SDK (no source in the tree).
// parseRevBytesWeight reads the last frame STX ... CR of the data. The frame's text is
//   status ('S' stable, 'U' unstable, 'O' overload, 'L' underload), sign ('+'/'-'), weight (6 digits, raw),
//   decimals (1 digit) and optionally tare (6 digits, raw),
// e.g. "S+0012503000000" = stable, +1.250 kg with 3 decimals, no tare.
package com.rt.y1sdk.utils;

import com.rt.y1sdk.bean.ScalesBean;

import java.nio.charset.StandardCharsets;

public class Y1Utils {

    private static final Y1Utils INSTANCE = new Y1Utils();

    public static Y1Utils getInstance() {
        return INSTANCE;
    }

    /** True for a serial device path such as /dev/ttyS4. */
    public boolean isInLocalPorts(String path) {
        return path != null && path.matches("/dev/tty\\w+");
    }

    public ScalesBean parseRevBytesWeight(byte[] data) {
        ScalesBean bean = new ScalesBean();
        if (data == null) {
            return bean;
        }
        int end = -1;
        for (int i = data.length - 1; i >= 0; i--) {
            if (data[i] == 0x0D) {
                end = i;
                break;
            }
        }
        int start = -1;
        for (int i = end - 1; i >= 0; i--) {
            if (data[i] == 0x02) {
                start = i;
                break;
            }
        }
        if (start < 0 || end - start - 1 < 9) {
            return bean;
        }
        String text = new String(data, start + 1, end - start - 1, StandardCharsets.US_ASCII);
        char status = text.charAt(0);
        bean.setStableSign(status == 'S' ? 1 : 0);
        bean.setOverLoad(status == 'O' ? 1 : 0);
        bean.setUnderLoad(status == 'L' ? 1 : 0);
        bean.setPlus(text.charAt(1) != '-');
        try {
            bean.setWeight(Integer.parseInt(text.substring(2, 8).trim()));
            bean.setDotNumbers(Character.digit(text.charAt(8), 10));
            if (text.length() >= 15) {
                bean.setTareWeight(Integer.parseInt(text.substring(9, 15).trim()));
            }
        } catch (NumberFormatException e) {
            return new ScalesBean();
        }
        bean.setZeroSign(bean.getWeight() == 0 ? 1 : 0);
        return bean;
    }
}
