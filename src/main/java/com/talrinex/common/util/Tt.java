package com.talrinex.common.util;

import android.content.Context;
import android.widget.Toast;

/** Toasts. A null context (a detached fragment) shows nothing. */
public class Tt {

    public static void show(Context context, String msg) {
        if (context != null) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String msg) {
        if (context != null) Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
