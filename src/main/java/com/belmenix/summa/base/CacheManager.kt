package com.belmenix.summa.base

import android.content.Context

/** Small values kept between runs (a preferences file), such as the cached copy of a sticker's URL. */
class CacheManager private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("summa_cache", Context.MODE_PRIVATE)

    fun getString(key: String): String? = prefs.getString(key, null)

    companion object {
        @JvmStatic
        fun getInstance(context: Context): CacheManager = CacheManager(context.applicationContext)
    }
}
