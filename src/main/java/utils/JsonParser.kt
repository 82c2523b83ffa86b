package utils

import com.google.gson.Gson

/**
 * Gson-backed JSON helpers.
 */
object JsonParser {
    private val gson = Gson()

    /** The JSON text of [obj]; an object Gson can't serialise gives its toString instead. */
    @JvmStatic
    fun toJson(obj: Any?): String = try {
        gson.toJson(obj)
    } catch (e: Exception) {
        obj.toString()
    }

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? = try {
        gson.fromJson(json, clazz)
    } catch (e: Exception) {
        null
    }
}
