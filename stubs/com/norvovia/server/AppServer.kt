// Stand-in for the app's server (a sign-in service), which cannot be reached from here. It answers
// in-process, with the rules below, so the login guidance can run:
// - the basic setting is whatever `basicSetting` holds (login method 1, no logo, no H5 topic);
// - a blank WeChat code is refused; a code that starts with "bind" belongs to an account that still
//   has to bind a phone; any other code signs in a user whose unionid is "union_" + the code.
package com.norvovia.server

import com.norvovia.viewmodel.WxLoginAnswer
import com.norvovia.viewmodel.WxLoginUser
import common.BasicSetting

object AppServer {
    var basicSetting: BasicSetting? = BasicSetting(loginMethod = 1)

    fun getAppBasicSetting(): BasicSetting? = basicSetting

    fun loginWithWxCode(code: String): WxLoginAnswer = when {
        code.isBlank() -> WxLoginAnswer(error = "无效的授权码")
        code.startsWith("bind") -> WxLoginAnswer(bindPhoneUrl = "https://app.example/live/page/bindphone?code=$code")
        else -> WxLoginAnswer(user = WxLoginUser(unionid = "union_$code"))
    }
}
