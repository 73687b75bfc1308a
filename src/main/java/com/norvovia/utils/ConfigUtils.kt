package com.norvovia.utils

import kotlinx.coroutines.flow.MutableStateFlow

object ConfigUtils {
    /** The app's id registered with WeChat's open platform. */
    const val WX_APP_ID = "wx0000000000000000"

    /** The app's H5 login page, which offers the other login methods. */
    const val LOGIN_URL = "https://app.example/live/page/login?id=com.example.app"

    /** EventBus code of WeChat's answer to a login request. */
    const val CODE_WX_LOGIN = 655365

    /** 1 while a WeChat login started from the login guidance is waiting for WeChat's answer. */
    val mWxLoginGuidance = MutableStateFlow(0)
}
