/*
 * Builds a list of consecutive integers: range(3) gives [0, 1, 2], and a count of zero or less
 * gives an empty list.
 */
package com.norvador.pos.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数组工具
 */
public class ArrayUtil {

    /**
     * 0到count-1的序列
     */
    public static List<Integer> range(int count) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(i);
        }
        return list;
    }
}
