/*
 * Drives the WeChat login guidance screen end to end under Robolectric, starting HomeActivity and
 * GuidanceActivity and then checking toasts, started intents, the login state and the views shown.
 * WeChat's side is played by answerFromWeChat, which sends a SendAuth response into
 * WXEntryActivity the same way the real app would. Much of the state is global and outlives a
 * test: the login-guidance flag in ConfigUtils, the basic-setting flow, the server's basic setting
 * and the toast history. reset() puts these back after each test and destroys every activity the
 * test started. Work done off the main thread is awaited with waitUntil, which polls with real
 * sleeps.
 */
package com.norvovia.ui

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.CheckBox
import android.widget.TextView
import com.norvovia.R
import com.norvovia.server.AppServer
import com.norvovia.utils.ConfigUtils
import com.norvovia.utils.LoginUtils
import com.norvovia.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.vzan.lib_base.bean.MessageEvent
import common.AppSettings
import common.BasicSetting
import common.EventBusHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import storage.KeyValueStore

@RunWith(RobolectricTestRunner::class)
class GuidanceWeChatTest {

    /**
     * Every controller started by this class, in start order, so reset() can tear down all of
     * them.
     */
    private val started = mutableListOf<ActivityController<*>>()

    /**
     * setup() runs create, start and resume before returning the activity; the controller is
     * recorded first, so it is torn down even if setup throws.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { started += it }.setup().get()

    @After
    fun reset() {
        // Reversed so that the most recently started activity is destroyed first.
        started.reversed().forEach {
            // A failing pause or stop, for example on an activity that was only created, does not
            // prevent destroy from running.
            runCatching { it.pause().stop() }
            it.destroy()
        }
        // These three are process-wide singletons; without resetting them, a login method or
        // guidance flag set by one test would leak into the next.
        LoginUtils.appBasicSettingFlow.value = null
        ConfigUtils.mWxLoginGuidance.value = 0
        AppServer.basicSetting = BasicSetting(loginMethod = 1)
    }

    /**
     * Runs whatever is queued on the main looper without moving the clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Allows up to 300 rounds of idle plus a 10 ms real sleep, roughly 3 s of wall time, because
     * some results arrive from background threads that looper idling alone cannot drive.
     */
    private fun waitUntil(what: String, done: () -> Boolean) {
        repeat(300) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /**
     * Both activities are started by the test itself; HomeActivity's own launch request is only
     * asserted, then consumed, so later nextStartedActivity calls see only newer intents.
     */
    private fun open(): GuidanceActivity {
        start(HomeActivity::class.java)
        val guidance = start(GuidanceActivity::class.java)
        // The home screen asks for the guidance itself when nobody is logged in.
        assertEquals(GuidanceActivity::class.java.name, shadowOf(guidance).nextStartedActivity.component?.className)
        // The screen is returned only once AppSettings holds a setting whose login method is not
        // 0.
        waitUntil("the basic setting") { AppSettings.getBasicSetting().loginMethod != 0 }
        return guidance
    }

    /**
     * Throws if the id is not in the activity's layout, so a renamed view fails loudly rather than
     * returning null.
     */
    private fun GuidanceActivity.view(id: Int): View = requireViewById(id)

    /** Sends WeChat's answer to the app's entry activity the way WeChat does. */
    private fun answerFromWeChat(errCode: Int, code: String?) {
        val bundle = Bundle()
        // Only errCode, code and state are filled in; everything else on the response keeps its
        // default.
        SendAuth.Resp().apply {
            this.errCode = errCode
            this.code = code
            state = "wx_login_guidance"
        }.toBundle(bundle)
        // This token marks the bundle as a message, which the SDK's entry handling checks for.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
        val app = RuntimeEnvironment.getApplication()
        // Reporting WeChat's package name makes the send look as though it comes from WeChat
        // rather than from this app.
        val weChat = object : ContextWrapper(app) {
            override fun getPackageName() = "com.tencent.mm"
        }
        MMessageActV2.send(weChat, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXEntryActivity::class.java.name
            token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG
            this.bundle = bundle
        })
        // send() launches the target through the application context, so the intent is taken from
        // the application's shadow.
        val intent = shadowOf(app).nextStartedActivity
        // Only create() is called, because the entry activity handles the response in onCreate.
        Robolectric.buildActivity(WXEntryActivity::class.java, intent).also { started += it }.create()
        idle()
    }

    @Test
    fun weChatButtonOnlyToastsUntilTheAgreementIsChecked() {
        val screen = open()
        screen.view(R.id.btnWxLogin).performClick()
        assertEquals("请先阅读并勾选同意《用户协议》和《隐私协议》", ShadowToast.getTextOfLatestToast())
        assertEquals(0, ConfigUtils.mWxLoginGuidance.value)
    }

    @Test
    fun weChatLoginSignsInAndBringsTheHomeScreen() {
        val app = RuntimeEnvironment.getApplication()
        // Registering a package under WeChat's name makes the app see WeChat as installed; without
        // it the login request is not sent.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
        })
        val screen = open()
        (screen.view(R.id.cbAgree) as CheckBox).isChecked = true
        screen.view(R.id.btnWxLogin).performClick()
        assertEquals(1, ConfigUtils.mWxLoginGuidance.value)
        val request = shadowOf(app).nextStartedActivity
        assertEquals("com.tencent.mm", request.component?.packageName)
        // The request's extras decode back into a SendAuth.Req, and the test checks that it asks
        // for the user-info scope.
        assertEquals("snsapi_userinfo", SendAuth.Req().apply { fromBundle(request.extras) }.scope)

        answerFromWeChat(BaseResp.ErrCode.ERR_OK, "abc")
        waitUntil("the login") { AppSettings.isLoggedIn() }
        // The server answers code "abc" with a union id of "union_abc", which ends up stored under
        // the app_settings store.
        assertEquals("union_abc", KeyValueStore.getString("union_id", "", "app_settings"))
        waitUntil("the home screen") { screen.isFinishing }
        val home = shadowOf(screen).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        // The home screen must come with CLEAR_TOP so that it replaces the activities stacked
        // above it.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }

    @Test
    fun refusedOrFailedLoginShowsTheErrorAndOtherEventsAreIgnored() {
        val screen = open()
        // Not started from this screen: the answer is ignored.
        answerFromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL, null)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        ConfigUtils.mWxLoginGuidance.value = 1
        EventBusHelper.post(MessageEvent(42, -1, null))
        assertEquals(null, ShadowToast.getTextOfLatestToast())

        answerFromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL, null)
        assertEquals("登录失败，请重试", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        // A CODE_WX_LOGIN event carrying a blank code goes to the server, which refuses it; the
        // same failure toast appears, nobody is logged in and the screen stays open.
        EventBusHelper.post(MessageEvent(ConfigUtils.CODE_WX_LOGIN, 0, " "))
        waitUntil("the server's refusal") { ShadowToast.getTextOfLatestToast() == "登录失败，请重试" }
        assertTrue(!AppSettings.isLoggedIn())
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun accountWithoutPhoneOpensTheBindPhonePage() {
        val screen = open()
        ConfigUtils.mWxLoginGuidance.value = 1
        answerFromWeChat(BaseResp.ErrCode.ERR_OK, "bind7")
        var bind: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        waitUntil("the bind-phone page") { shadowOf(screen).nextStartedActivityForResult?.also { bind = it } != null }
        // The bind-phone page is started for a result with request code 99, and the WeChat code is
        // passed on in its URL.
        assertEquals(99, bind!!.requestCode)
        assertEquals("https://app.example/live/page/bindphone?code=bind7", bind!!.intent.getStringExtra(WebPageActivity.EXTRA_URL))
        assertTrue(!AppSettings.isLoggedIn())
    }

    @Test
    fun agreementsAndOtherLoginOpenTheirPages() {
        val screen = open()
        // Clicks the view, checks that a WebPageActivity was asked for, starts it with that
        // intent, and returns the URL its WebView, the first child of the content view, last
        // loaded.
        fun opened(id: Int): String {
            screen.view(id).performClick()
            val intent = shadowOf(screen).nextStartedActivity
            assertEquals(WebPageActivity::class.java.name, intent.component?.className)
            val page = start(WebPageActivity::class.java, intent)
            return shadowOf(page.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as android.webkit.WebView).lastLoadedUrl
        }
        assertEquals("https://app.example/live/page/protocol?id=com.example.app&type=userAgreement", opened(R.id.tvUserAgreement))
        assertEquals("https://app.example/live/page/protocol?id=com.example.app&type=privacyAgreement", opened(R.id.tvPrivacyPolicy))
        assertEquals(ConfigUtils.LOGIN_URL, opened(R.id.tvOtherLogin))
    }

    @Test
    fun basicSettingDrivesTheEntriesLogoAndTopic() {
        AppServer.basicSetting = BasicSetting(loginMethod = 3, logo = "https://app.example/logo.png")
        val first = open()
        waitUntil("login method 3") { first.view(R.id.btnWxLogin).visibility == View.GONE }
        assertEquals(View.VISIBLE, first.view(R.id.tvOtherLogin).visibility)
        // The stored logo goes in a view inserted before the agreement block.
        val second = start(GuidanceActivity::class.java)
        // The checkbox's grandparent is the agreement block; the logo view is expected directly
        // before it in the same parent.
        val agree = second.view(R.id.cbAgree).parent.parent as View
        val root = agree.parent as ViewGroup
        assertTrue(root.getChildAt(root.indexOfChild(agree) - 1) is ImageView)

        // Method 4 hides the other-login entry; a stored H5 topic opens in a dialog.
        AppServer.basicSetting = BasicSetting(loginMethod = 4, h5Topic = "https://app.example/topic/1")
        // Saved before the third screen starts, so the screen reads method 4 and the topic from
        // storage while it also fetches the setting.
        AppSettings.saveBasicSetting(AppServer.basicSetting!!)
        val third = start(GuidanceActivity::class.java)
        waitUntil("the fetch") { LoginUtils.appBasicSettingFlow.value?.loginMethod == 4 }
        idle()
        assertEquals(View.GONE, third.view(R.id.tvOtherLogin).visibility)
        assertEquals(View.VISIBLE, third.view(R.id.btnWxLogin).visibility)
        val guidance = third.supportFragmentManager.fragments.single()
        assertTrue(guidance.childFragmentManager.findFragmentByTag("h5_topic") is H5TopicDialog)
        // Coming back while it shows opens no second one.
        started.last().pause().resume()
        idle()
        assertEquals(1, guidance.childFragmentManager.fragments.count { it is H5TopicDialog })
    }

    @Test
    fun unknownLoginMethodWaitsForTheNextSetting() {
        AppServer.basicSetting = BasicSetting(loginMethod = 0)
        start(HomeActivity::class.java)
        val screen = start(GuidanceActivity::class.java)
        val entry = screen.view(R.id.tvOtherLogin)
        waitUntil("the fetch") { LoginUtils.appBasicSettingFlow.value?.loginMethod == 0 }
        idle()
        assertEquals(View.GONE, entry.visibility)
        LoginUtils.appBasicSettingFlow.value = BasicSetting(loginMethod = 2)
        idle()
        assertEquals(View.VISIBLE, entry.visibility)
    }
}
