package com.norvovia.utils

import com.norvovia.server.AppServer
import common.AppSettings
import common.BasicSetting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

object LoginUtils {
    /** The latest basic setting fetched from the app server; null until the first fetch. */
    val appBasicSettingFlow = MutableStateFlow<BasicSetting?>(null)

    /** Fetches the basic setting from the app server and stores it. */
    suspend fun getAppBasicSettingApi() {
        val setting = withContext(Dispatchers.IO) { AppServer.getAppBasicSetting() } ?: return
        AppSettings.saveBasicSetting(setting)
        appBasicSettingFlow.value = setting
    }
}
