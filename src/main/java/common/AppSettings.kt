package common

import com.google.gson.Gson
import storage.KeyValueStore

/**
 * The app server's basic setting: the login page's logo, the login method (1 to 4) and an H5
 * topic page to show over the login guidance.
 */
data class BasicSetting(
    val logo: String? = null,
    val loginMethod: Int = 0,
    val h5Topic: String? = null,
)

/**
 * The app's login state and its copy of the basic setting, kept in SharedPreferences.
 */
object AppSettings {
    private const val STORE = "app_settings"
    private const val KEY_BASIC_SETTING = "basic_setting"
    private const val KEY_LOGGED_IN = "logged_in"
    private const val KEY_UNION_ID = "union_id"
    private val gson = Gson()

    fun getBasicSetting(): BasicSetting {
        val json = KeyValueStore.getString(KEY_BASIC_SETTING, "", STORE)
        if (json.isBlank()) return BasicSetting()
        return try {
            gson.fromJson(json, BasicSetting::class.java) ?: BasicSetting()
        } catch (_: Exception) {
            BasicSetting()
        }
    }

    fun saveBasicSetting(setting: BasicSetting) {
        KeyValueStore.putString(KEY_BASIC_SETTING, gson.toJson(setting), STORE)
    }

    fun getH5Topic(): String = getBasicSetting().h5Topic ?: ""

    fun isLoggedIn(): Boolean = KeyValueStore.getString(KEY_LOGGED_IN, "", STORE) == "1"

    fun setLoggedIn(loggedIn: Boolean) {
        KeyValueStore.putString(KEY_LOGGED_IN, if (loggedIn) "1" else "", STORE)
    }

    fun saveUnionId(unionId: String) {
        KeyValueStore.putString(KEY_UNION_ID, unionId, STORE)
    }
}
