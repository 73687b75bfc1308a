/*
 * Shows a WeChat login guidance screen that needs the agreement checkbox ticked before it starts
 * WeChat login through LoginViewModel. The button sets ConfigUtils.mWxLoginGuidance to 1, and the
 * WeChat result comes back as an EventBus MessageEvent that passes the returned code to
 * loginWithWxCode. View model flows then drive the rest: a success saves the unionid and calls
 * submitLogin, and the other flows lead to phone binding, an error toast or the home screen. The
 * logo URL from basic settings is loaded into an existing or newly created ImageView, and channel
 * and loginMethod settings decide whether the other-login entry is shown. EventBus registration
 * starts in initView and ends in onDestroyView.
 */
package com.norvovia.ui.fragment

import common.ActivityStack
import common.AppSettings
import common.EventBusHelper
import common.Logger2
import common.ToastHelper
import common.WxVisibilitySource

import ext.ViewUtils

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.vzan.lib_base.base.BaseFragment
import com.vzan.lib_base.bean.MessageEvent
import com.norvovia.databinding.FragmentGuidanceWechatBinding
import com.norvovia.ui.HomeActivity
import com.norvovia.utils.ConfigUtils
import com.norvovia.utils.InitResourcesUtils
import com.norvovia.utils.IntentUtils
import com.norvovia.utils.LoginUtils
import com.norvovia.viewmodel.LoginViewModel

import app.context.AppGlobals

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 微信登录引导页
 */
class GuidanceWeChatFragment : BaseFragment<LoginViewModel, FragmentGuidanceWechatBinding>() {
    // region View 引用

    /** 代码创建的 Logo 视图，复用以免重复添加 */
    private var logoView: ImageView? = null

    /** 日志标签 */
    private val logTag = "GuidanceWeChatFragment"

    // endregion

    // region 生命周期

    /** 初始化视图和事件监听器 */
    override fun initView() {
        // Paired with unregister in onDestroyView, so WeChat callbacks are handled only while this
        // fragment's view exists.
        EventBusHelper.register(this)
        setupClickListeners()
        // Shown here first; observeLoginMethodUpdates hides it again when loginMethod is 3.
        ViewUtils.setVisible(binding.btnWxLogin, true)
        val basicParam = AppSettings.getBasicSetting()
        setupLogo(basicParam.logo)
    }

    /** 页面恢复时检查是否需要显示 H5 专题弹窗或读取剪贴板 */
    override fun onResume() {
        super.onResume()
        // The H5 topic dialog takes priority over reading the clipboard, and both need
        // shouldShowGuidance to be true.
        if (!TextUtils.isEmpty(AppSettings.getH5Topic()) && viewModel.shouldShowGuidance()) {
            viewModel.setLoading(false)
            IntentUtils.showH5TopicInDialog(childFragmentManager, AppSettings.getH5Topic())
        } else if (viewModel.shouldShowGuidance()) {
            Logger2.logInfo("==========显示弹窗==1111==")
            // The clipboard is read only when the login URL is not opened externally.
            if (!IntentUtils.isExternalOpenH5(viewModel.getLoginUrl())) IntentUtils.getClipboardData()
        }
    }

    /** 观察事件流、渠道可见性和登录方式配置 */
    override fun initObserver() {
        observeEvents()
        observeChannelVisibility()
        observeLoginMethodUpdates()
    }

    // endregion

    // region 线程回调

    /** 在主线程处理事件消息，监听微信登录回调 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent<*>) {
        Logger2.log(logTag, "onMessageEvent: $event")
        Logger2.log(logTag, "event.code: ${event.code} ?= 655365")
        // Other senders share the bus, so every event whose code is not the WeChat login code is
        // dropped here.
        if (event.code != ConfigUtils.CODE_WX_LOGIN) return
        Logger2.log(logTag, "CODE_WX_LOGIN: $event")
        // onAgreeAndLoginClick sets this flag to 1, so a WeChat callback is handled only after a
        // login started while the flag is 1.
        if (ConfigUtils.mWxLoginGuidance.value != 1) return
        Logger2.log(logTag, "event.data: ${event.data}")
        // A data value of -1 shows the error toast, and 0 passes event.content on as the WeChat
        // code. Any other value is ignored.
        when (event.data) {
            -1 -> showLoginError()
            0 -> {
                showLoading("登录中...")
                event.content?.let { viewModel.loginWithWxCode(it) }
            }
        }
    }

    // endregion

    // region 点击事件

    /** 查看用户协议 */
    private fun onUserAgreementClick(view: View) {
        // If the activity is null or finishing, the click does nothing.
        activity?.takeIf { !it.isFinishing }?.let {
            IntentUtils.startPrivacyPolicyActivity(
                it,
                "https://app.example/live/page/protocol?id=com.example.app&type=userAgreement"
            )
        }
    }

    /** 查看隐私政策 */
    private fun onPrivacyPolicyClick(view: View) {
        activity?.takeIf { !it.isFinishing }?.let {
            IntentUtils.startPrivacyPolicyActivity(
                it,
                "https://app.example/live/page/protocol?id=com.example.app&type=privacyAgreement"
            )
        }
    }

    /** 同意协议并登录 */
    private fun onAgreeAndLoginClick(view: View) {
        // Stops here with a toast until the user ticks the checkbox, so WeChat login never starts
        // without agreement.
        if (!binding.cbAgree.isChecked) {
            ToastHelper.show("请先阅读并勾选同意《用户协议》和《隐私协议》")
            return
        }
        // Must be set before startWxLogin so the callback passes the guard in onMessageEvent.
        ConfigUtils.mWxLoginGuidance.value = 1
        viewModel.setLoading(false)
        viewModel.startWxLogin()
    }

    /** 打开登录页（其他登录方式） */
    private fun onOtherLoginClick(view: View) {
        activity?.takeIf { !it.isFinishing }?.let { IntentUtils.startLoginActivity(it) }
    }

    // endregion

    // region 私有方法

    /** 绑定各点击按钮的监听 */
    private fun setupClickListeners() {
        binding.tvUserAgreement.setOnClickListener { onUserAgreementClick(it) }
        binding.tvPrivacyPolicy.setOnClickListener { onPrivacyPolicyClick(it) }
        binding.btnWxLogin.setOnClickListener { onAgreeAndLoginClick(it) }
        binding.tvOtherLogin.setOnClickListener { onOtherLoginClick(it) }
    }

    /** 设置 Logo：URL 存在且不是指定包名时，查找或创建 Logo 视图并加载图片 */
    private fun setupLogo(logo: String?) {
        // Returns without creating any view when the URL is null or empty, or when the app's
        // package is one of the two listed package names.
        if (logo.isNullOrEmpty() || AppGlobals.getApplication().packageName == "com.vzan.zhibo" || AppGlobals.getApplication().packageName == "com.xiaosa.tool") return
        // Glide.with(this) ties the image request to this fragment's lifecycle.
        Glide.with(this).load(logo).into(findOrCreateLogoView())
    }

    /** 根据 x150 dimen 重新设置 Logo 尺寸 */
    private fun resizeLogo(iv: ImageView): ImageView {
        // Uses the "x150" dimen if the app defines it, otherwise 75dp. At density 2.0 that gives
        // 150px.
        val logoSize = getDimenPixelSizeOr("x150", dpToPx(75))
        val lp = iv.layoutParams
        lp.width = logoSize
        lp.height = logoSize
        iv.layoutParams = lp
        iv.requestLayout()
        return iv
    }

    /** 将 dp 值转为 px */
    private fun dpToPx(dp: Int): Int {
        // The fraction is dropped: 75dp at density 2.625 is 196.875, which becomes 196.
        return (dp * resources.displayMetrics.density).toInt()
    }

    /** 查找或创建 Logo ImageView：优先按 ID 查找；否则按已知资源名查找；再复用已创建的视图；最后兜底新建 */
    private fun findOrCreateLogoView(): ImageView {
        // The iv_logo view keeps its layout size, and views found by resource name are resized.
        // The first name that matches wins, so the order of these lines matters.
        findViewByIdName("iv_logo")?.let { return it }
        findLogoByResName(binding.root, "icon_splash_logo")?.let { return resizeLogo(it) }
        findLogoByResName(binding.root, "icon_login_logo")?.let { return resizeLogo(it) }
        findLogoByResName(binding.root, "icon_login_logo2")?.let { return resizeLogo(it) }
        findLogoByResName(binding.root, "ic_launcher")?.let { return resizeLogo(it) }
        findLogoByResName(binding.root, "icon_logo")?.let { return resizeLogo(it) }
        findLogoByResName(binding.root, "login_logo")?.let { return resizeLogo(it) }
        findLogoByResName(binding.root, "splash_logo")?.let { return resizeLogo(it) }

        // 复用已创建好的 ImageView，避免重复创建导致重叠
        logoView?.let { return it }

        // addView needs a ViewGroup, so any other root type throws instead of silently dropping
        // the logo.
        val root = binding.root as? ViewGroup
            ?: throw IllegalStateException("FragmentGuidanceWechatBinding root must be a ViewGroup")
        val logoSize = getDimenPixelSizeOr("x150", dpToPx(75))
        val topMargin = getDimenPixelSizeOr("x360", dpToPx(180))
        val iv = ImageView(requireContext()).apply {
            // CENTER_HORIZONTAL and topMargin only take effect when the root is a RelativeLayout.
            layoutParams = RelativeLayout.LayoutParams(logoSize, logoSize).apply {
                addRule(RelativeLayout.CENTER_HORIZONTAL)
                this.topMargin = topMargin
            }
            scaleType = ImageView.ScaleType.FIT_XY
        }
        // 将 logo 插入到协议勾选框所在区块之前，找不到该区块时追加到末尾
        val agreeParent = binding.cbAgree.parent?.parent as? View
        val index = agreeParent?.let { root.indexOfChild(it) } ?: root.childCount
        // indexOfChild returns -1 when the checkbox's grandparent is not a direct child of root.
        // That value falls outside the range, so the logo is appended, and an index equal to
        // childCount also appends.
        if (index in 0..root.childCount) {
            root.addView(iv, index)
        } else {
            root.addView(iv)
        }
        logoView = iv
        return iv
    }

    /** 递归遍历视图树，通过 ConstantState 匹配找到与给定状态相同的 ImageView */
    private fun findViewByDrawable(
        view: View,
        target: Drawable.ConstantState
    ): ImageView? {
        // Search is depth-first in child order and returns the first ImageView whose drawable's
        // ConstantState equals the target.
        if (view is ImageView && view.drawable?.constantState == target) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val r = findViewByDrawable(view.getChildAt(i), target)
                if (r != null) return r
            }
        }
        return null
    }

    /** 根据已知资源名在视图树中查找对应显示 Logo 图片的 ImageView */
    private fun findLogoByResName(root: View, resName: String): ImageView? {
        // Looks only in the mipmap type. getIdentifier returns 0 for a missing name, and then the
        // method returns null without walking the tree.
        val resId = resources.getIdentifier(resName, "mipmap", requireContext().packageName)
        val target = if (resId != 0) ContextCompat.getDrawable(requireContext(), resId)?.constantState else null
        return target?.let { findViewByDrawable(root, it) }
    }

    /** 根据 ID 名字符串查找 ImageView */
    private fun findViewByIdName(idName: String): ImageView? {
        val resId = resources.getIdentifier(idName, "id", requireContext().packageName)
        // Returns null when the id exists in resources but no view in this layout carries it.
        return if (resId != 0) binding.root.findViewById(resId) else null
    }

    /** 读取 dimen 资源，不存在时返回默认值 */
    private fun getDimenPixelSizeOr(name: String, defaultPx: Int): Int {
        val resId = resources.getIdentifier(name, "dimen", requireContext().packageName)
        // defaultPx is already in pixels, so it is returned as is.
        return if (resId != 0) resources.getDimensionPixelSize(resId) else defaultPx
    }

    /** 当前渠道是否在排除列表中 */
    private fun isExcludedChannel(): Boolean =
        EXCLUDED_CHANNELS.contains(InitResourcesUtils.uMChannelName)

    /** 观察登录相关事件（首页跳转、绑定手机号、错误、登录成功） */
    private fun observeEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.homeEventFlow.collect { code ->
                if (code == 1) {
                    activity?.takeIf { !it.isFinishing }?.let {
                        IntentUtils.startHomeActivity(it)
                        ActivityStack.popTo(HomeActivity::class.java)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.bindPhoneFlow.collect {
                // Null emissions are skipped, so only a non-null value opens the bind-phone
                // screen.
                if (it != null) activity?.takeIf { a -> !a.isFinishing }?.let { a -> IntentUtils.startBindWxPhoneActivity(a, it, 99) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Every emission shows the error, whatever its value.
            viewModel.loginErrorFlow.collect { showLoginError() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loginSuccessFlow.collect {
                viewModel.setLoading(false)
                // Turns off the view model's loading state and shows the fragment's own loading
                // dialog while submitLogin runs.
                showLoading("登录中...")
                // The unionid is saved before submitLogin is called.
                AppSettings.saveUnionId(it.unionid); viewModel.submitLogin(it)
            }
        }
    }

    /** 按渠道配置决定其他登录方式入口的显隐 */
    private fun observeChannelVisibility() {
        // 渠道配置为 "all" 时直接隐藏入口
        if (!"all".contains("all") && !"all".contains(InitResourcesUtils.uMChannelName)) {
            // Logged in on an excluded channel, the entry starts hidden and then follows
            // WxVisibilitySource, shown whenever it reports not hidden.
            if (AppSettings.isLoggedIn() && isExcludedChannel()) {
                setEntryVisible(false)
                viewLifecycleOwner.lifecycleScope.launch {
                    WxVisibilitySource.visibilityFlow()
                        .collect { hidden -> setEntryVisible(!hidden) }
                }
            } else {
                setEntryVisible(true)
            }
        } else {
            setEntryVisible(false)
        }
    }

    /** 拉取基础配置后，未登录时按登录方式刷新入口显隐；方式未知时等待配置更新 */
    private fun observeLoginMethodUpdates() {
        viewLifecycleOwner.lifecycleScope.launch {
            // loginMethod is read only after this call returns, and only for users who are not
            // logged in. Logged-in users keep the visibility set by observeChannelVisibility.
            LoginUtils.getAppBasicSettingApi()
            if (!AppSettings.isLoggedIn()) {
                // Methods 1 and 2 show the entry, 3 shows it and hides the WeChat button, 4 hides
                // it, and any other value waits for updated settings.
                when (AppSettings.getBasicSetting().loginMethod) {
                    1 -> setEntryVisible(true)
                    2 -> setEntryVisible(true)
                    3 -> {
                        setEntryVisible(true)
                        setWxLoginVisible(false)
                    }

                    4 -> setEntryVisible(false)
                    else -> {
                        // A separate coroutine keeps collecting for the whole view lifecycle. Here
                        // 3 does not hide the WeChat button, and a null or unknown method changes
                        // nothing.
                        viewLifecycleOwner.lifecycleScope.launch {
                            LoginUtils.appBasicSettingFlow.collect { updatedSetting ->
                                val updatedLoginMethod = updatedSetting?.loginMethod
                                when (updatedLoginMethod) {
                                    1 -> setEntryVisible(true)
                                    2 -> setEntryVisible(true)
                                    3 -> setEntryVisible(true)
                                    4 -> setEntryVisible(false)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /** 登录失败：收起加载框并提示 */
    private fun showLoginError() {
        setLoading(false)
        ToastHelper.show("登录失败，请重试")
    }

    /** 控制其他登录方式入口的显隐 */
    private fun setEntryVisible(visible: Boolean) {
        ViewUtils.setVisible(binding.tvOtherLogin, visible)
    }

    /** 控制微信登录按钮的显隐 */
    private fun setWxLoginVisible(visible: Boolean) {
        ViewUtils.setVisible(binding.btnWxLogin, visible)
    }

    override fun getViewModelClass() = LoginViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        FragmentGuidanceWechatBinding.inflate(inflater, parent, false)

    override fun getHostActivity(): FragmentActivity = requireActivity()

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistered after super.onDestroyView, matching the register call in initView.
        EventBusHelper.unregister(this)
        // Drops the reference to the destroyed view tree, so the next view creates its own logo
        // instead of reusing a detached one.
        logoView = null
    }

    /** 需要按配置隐藏入口的渠道列表 */
    private companion object {
        /**
         * A single string separated by "、" rather than a list, so isExcludedChannel matches by
         * substring.
         */
        private const val EXCLUDED_CHANNELS = "vivo、oppo、xiaomi、yingyongbao、huawei、honor"
    }

    // endregion
}
