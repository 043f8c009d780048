/*
 * Money and quantity arithmetic for the till. float sums drift (0.1f + 0.2f), so add, sub, mul and
 * div go through BigDecimal built from the decimal text of each value and hand back a float (or a
 * double for double arguments). Money is kept to the fen (2 decimals) and quantities to 3
 * decimals; the String forms keep those decimals ("8.50", "1.250"), which the scale-label codes
 * rely on when they drop the point (WeightPrintBarcodeUtil).
 */
package com.norvador.poslib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtil {

    /** Scale used by div when the quotient does not terminate. */
    private static final int DIV_SCALE = 10;

    private static BigDecimal bd(float f) {
        return new BigDecimal(Float.toString(f));
    }

    private static BigDecimal bd(double d) {
        return new BigDecimal(Double.toString(d));
    }

    public static float add(float a, float b) {
        return bd(a).add(bd(b)).floatValue();
    }

    public static double add(double a, double b) {
        return bd(a).add(bd(b)).doubleValue();
    }

    public static float sub(float a, float b) {
        return bd(a).subtract(bd(b)).floatValue();
    }

    public static double sub(double a, double b) {
        return bd(a).subtract(bd(b)).doubleValue();
    }

    public static float mul(float a, float b) {
        return bd(a).multiply(bd(b)).floatValue();
    }

    public static double mul(double a, double b) {
        return bd(a).multiply(bd(b)).doubleValue();
    }

    /** Division by zero gives 0 rather than infinity, so a missing divisor never poisons a total. */
    public static float div(float a, float b) {
        if (b == 0) {
            return 0;
        }
        return bd(a).divide(bd(b), DIV_SCALE, RoundingMode.HALF_UP).floatValue();
    }

    public static double div(double a, double b) {
        if (b == 0) {
            return 0;
        }
        return bd(a).divide(bd(b), DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    /** Product rounded down to the fen, e.g. 3 × 3.333 = 9.999 gives 9.99. */
    public static float mulFloor(float a, float b) {
        return bd(a).multiply(bd(b)).setScale(2, RoundingMode.FLOOR).floatValue();
    }

    /** Rounds half up to the fen. */
    public static float getNewFloat(float f) {
        return bd(f).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    public static float getNewFloat(Float f) {
        return f == null ? 0 : getNewFloat(f.floatValue());
    }

    /** Rounds half up to 3 decimals (weights, online quantities). */
    public static float getNewLongFloat(float f) {
        return bd(f).setScale(3, RoundingMode.HALF_UP).floatValue();
    }

    public static float getDotTwo(float f) {
        return getNewFloat(f);
    }

    public static float getFloatToFen(float f) {
        return getNewFloat(f);
    }

    public static float getFloatToFen2(float f) {
        return getNewFloat(f);
    }

    /** Rounds down to the fen. */
    public static float getFloatFloor(float f) {
        return bd(f).setScale(2, RoundingMode.FLOOR).floatValue();
    }

    public static double formatTwoDouble(double d) {
        return bd(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static String getNewFloatString(float f) {
        return bd(f).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String getNewFloatString(Float f) {
        return getNewFloatString(f == null ? 0f : f.floatValue());
    }

    public static String getNewFloatLongString(float f) {
        return bd(f).setScale(3, RoundingMode.HALF_UP).toPlainString();
    }

    public static String getNewFloatLongString(double d) {
        return bd(d).setScale(3, RoundingMode.HALF_UP).toPlainString();
    }

    public static String getNewFloatLongString(Float f) {
        return getNewFloatLongString(f == null ? 0f : f.floatValue());
    }

    public static String getDotTwoString(float f) {
        return bd(f).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String getDotTwoString(double d) {
        return bd(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String getDotTwoString(Float f) {
        return getDotTwoString(f == null ? 0f : f.floatValue());
    }

    public static String getDotThreeString(float f) {
        return bd(f).setScale(3, RoundingMode.HALF_UP).toPlainString();
    }

    public static String getDotThreeString(double d) {
        return bd(d).setScale(3, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Rounds money by the sale parameters' round type and unit. Types: "四舍五入" or "舍入" round
     * half up, "舍零"/"抹零"/"舍去" drop the remainder, "进位"/"入零"/"进一" carry it up. Units: "分",
     * "角", "元" and "五角" (half yuan). Anything else keeps the money to the fen.
     */
    public static float roundMoney(float money, String roundType, String roundTo) {
        RoundingMode mode;
        if ("四舍五入".equals(roundType) || "舍入".equals(roundType)) {
            mode = RoundingMode.HALF_UP;
        } else if ("舍零".equals(roundType) || "抹零".equals(roundType) || "舍去".equals(roundType)) {
            mode = RoundingMode.DOWN;
        } else if ("进位".equals(roundType) || "入零".equals(roundType) || "进一".equals(roundType)) {
            mode = RoundingMode.UP;
        } else {
            return getNewFloat(money);
        }
        BigDecimal value = bd(money);
        if ("五角".equals(roundTo)) {
            return value.multiply(BigDecimal.valueOf(2)).setScale(0, mode)
                    .divide(BigDecimal.valueOf(2), 2, RoundingMode.UNNECESSARY).floatValue();
        }
        int scale;
        if ("元".equals(roundTo)) {
            scale = 0;
        } else if ("角".equals(roundTo)) {
            scale = 1;
        } else {
            scale = 2;
        }
        return value.setScale(scale, mode).floatValue();
    }

    /** Quick-zero ("抹零") buttons use the same rules as roundMoney. */
    public static float roundZeroMoney(float money, String roundType, String roundTo) {
        return roundMoney(money, roundType, roundTo);
    }

    /** True when the value has no fractional part, e.g. 3.0 but not 3.5. */
    public static boolean isIntegral(float f) {
        return bd(f).stripTrailingZeros().scale() <= 0;
    }

    public static boolean isInteger(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        return str.matches("^[-+]?\\d+$");
    }
}
