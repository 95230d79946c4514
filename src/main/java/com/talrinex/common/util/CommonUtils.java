/*
 * Builds styled text: the label, padded by a space on each side, in white on a blue background,
 * then a space, then the text; a null label or text counts as empty.
 */
package com.talrinex.common.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

public class CommonUtils {

    /** The label as a coloured tag, then the text. */
    public static CharSequence getSpannableString(String label, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String tag = " " + (label == null ? "" : label) + " ";
        builder.append(tag);
        // The spans are exclusive at both ends, so the text appended after the tag takes none of
        // its colours.
        builder.setSpan(new BackgroundColorSpan(Color.parseColor("#2F54EB")), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(" ").append(text == null ? "" : text);
        return builder;
    }
}
