package com.seldavan.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Keeps the saved sheet in the app's SharedPreferences. getString returns null when nothing is
 * stored under the key.
 */
class SharePrefManager(context: Context) {
    private val pref: SharedPreferences =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    fun getString(key: String): String? {
        return pref.getString(key, null)
    }

    fun saveString(key: String, value: String) {
        pref.edit().putString(key, value).apply()
    }

    fun clearData() {
        pref.edit().clear().apply()
    }
}
