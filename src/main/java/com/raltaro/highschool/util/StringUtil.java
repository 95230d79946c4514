package com.raltaro.highschool.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * String helpers.
 */
public class StringUtil {

    /**
     * The parts of a comma-separated list ("北京,上海" gives 北京 and 上海); none for null or "".
     */
    public static Collection<String> split(String text) {
        if (TextUtils.isEmpty(text)) {
            return new ArrayList<>();
        }
        return Arrays.asList(text.split(","));
    }
}
