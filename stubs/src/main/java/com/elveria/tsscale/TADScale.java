// Stand-in for the missing com.elveria.tsscale.TADScale of the scale vendor library (no source in the tree):
// the static state TADReadThread publishes each reading to and JNIScale reads back.
package com.elveria.tsscale;

public class TADScale {

    /** Decimals used when JNIScale formats a weight; set once the scale accepts a new count. */
    public static int decimalCount = 3;

    /** Latest reading, null until the first weight frame arrives. */
    public static TADWeight weight;
    public static boolean isStable;
    public static boolean isTared;
    public static boolean isZero;
    /** Platform (main 0 / remote 1) of the latest reading. */
    public static int platform;
}
