/*
 * One shared Gson instance turns JSON text into an object of the given class and an object back
 * into JSON text; malformed JSON makes fromJson throw, and null or empty text gives null.
 */
package com.pos.poslib.utils;

import com.google.gson.Gson;

/**
 * JSON text to and from the library's model objects.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromStringToJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String fromJsonToString(Object object) {
        return GSON.toJson(object);
    }
}
