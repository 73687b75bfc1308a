package com.norvovia.viewmodel

import androidx.lifecycle.viewModelScope
import app.context.AppGlobals
import com.norvovia.server.AppServer
import com.norvovia.utils.ConfigUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.vzan.lib_base.base.BaseViewModel
import common.AppSettings
import common.Logger2
import common.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A user the app server signed in with a WeChat code. */
data class WxLoginUser(val unionid: String, val nickname: String = "")

/**
 * The app server's answer to a WeChat code: a user, or the page where the account still has to
 * bind a phone, or an error.
 */
data class WxLoginAnswer(
    val user: WxLoginUser? = null,
    val bindPhoneUrl: String? = null,
    val error: String? = null,
)

class LoginViewModel : BaseViewModel() {
    /** 1 when the home screen should be opened. */
    val homeEventFlow = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /** The bind-phone page's address, when the account has no phone yet. */
    val bindPhoneFlow = MutableSharedFlow<String?>(extraBufferCapacity = 1)

    /** A failed login, with the server's message. */
    val loginErrorFlow = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /** A user signed in with WeChat, to be submitted. */
    val loginSuccessFlow = MutableSharedFlow<WxLoginUser>(extraBufferCapacity = 1)

    fun shouldShowGuidance(): Boolean = !AppSettings.isLoggedIn()

    fun getLoginUrl(): String = ConfigUtils.LOGIN_URL

    /** Asks WeChat to authorize this app; its answer comes back to wxapi.WXEntryActivity. */
    fun startWxLogin(): Boolean {
        val api = WXAPIFactory.createWXAPI(AppGlobals.getApplication(), ConfigUtils.WX_APP_ID, false)
        api.registerApp(ConfigUtils.WX_APP_ID)
        if (!api.isWXAppInstalled) {
            ToastHelper.show("请先安装微信")
            return false
        }
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "wx_login_guidance"
        }
        return api.sendReq(req)
    }

    /** Signs in on the app server with the code WeChat gave. */
    fun loginWithWxCode(code: String) {
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) { AppServer.loginWithWxCode(code) }
            Logger2.log("LoginViewModel", "loginWithWxCode: $answer")
            when {
                answer.user != null -> loginSuccessFlow.emit(answer.user)
                answer.bindPhoneUrl != null -> {
                    setLoading(false)
                    bindPhoneFlow.emit(answer.bindPhoneUrl)
                }
                else -> loginErrorFlow.emit(answer.error ?: "登录失败")
            }
        }
    }

    /** Marks the user as logged in and asks for the home screen. */
    fun submitLogin(user: WxLoginUser) {
        Logger2.log("LoginViewModel", "submitLogin: ${user.unionid}")
        AppSettings.setLoggedIn(true)
        setLoading(false)
        homeEventFlow.tryEmit(1)
    }
}
