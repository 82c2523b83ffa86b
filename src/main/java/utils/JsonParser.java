package utils;

import com.google.gson.Gson;

/**
 * Gson-backed JSON helpers.
 */
public class JsonParser {
    private static final Gson gson = new Gson();

    /** The JSON text of obj; an object Gson can't serialise gives its toString instead. */
    public static String toJson(Object obj) {
        try {
            return gson.toJson(obj);
        } catch (Exception e) {
            return String.valueOf(obj);
        }
    }

    public static String bean2Json(Object obj) {
        return toJson(obj);
    }

    /** The object read from json, or null when json is empty or not valid for the class. */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T parse(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }
}
