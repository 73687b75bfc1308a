package storage

import android.content.Context
import android.content.SharedPreferences
import app.context.AppContextProvider

/**
 * String values kept in the app's SharedPreferences, one preferences file per store name.
 */
object KeyValueStore {
    private fun prefs(storeName: String): SharedPreferences =
        AppContextProvider.getApplication().getSharedPreferences(storeName, Context.MODE_PRIVATE)

    fun getString(key: String, default: String, storeName: String): String =
        prefs(storeName).getString(key, default) ?: default

    fun putString(key: String, value: String, storeName: String) {
        prefs(storeName).edit().putString(key, value).apply()
    }
}
