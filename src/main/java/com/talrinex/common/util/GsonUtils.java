package com.talrinex.common.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/** JSON with a plain Gson, so that what fromObject writes reads back with any Gson. */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String fromObject(Object o) {
        return GSON.toJson(o);
    }

    /** The list in json, or null when json is null or empty. */
    public static <T> T toList(String json, TypeToken<T> token) {
        if (json == null || json.isEmpty()) return null;
        return GSON.fromJson(json, token.getType());
    }
}
