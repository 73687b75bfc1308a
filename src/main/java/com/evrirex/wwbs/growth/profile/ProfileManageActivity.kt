/*
 * Shows the profile management screen as a single ProfileManageFragment placed in frameContainer,
 * with a back button that closes the activity. It also pads the root view so content stays clear
 * of the system bars and the on-screen keyboard.
 */
package com.evrirex.wwbs.growth.profile

import android.content.Intent
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.evrirex.wwbs.growth.ProfileManageViewModel
import com.vzan.lib_base.base.BaseActivity
import com.norvovia.R
import com.norvovia.databinding.ActivityProfileManageBinding
import common.Logger2

class ProfileManageActivity : BaseActivity<ProfileManageViewModel, ActivityProfileManageBinding>() {

    companion object Launcher {

        /**
         * Starts the screen with a plain explicit intent and no extras.
         */
        fun start(activity: FragmentActivity) {
            activity.startActivity(Intent(activity, ProfileManageActivity::class.java))
        }
    }
    /**
     * Lazy, so one fragment instance is created on first access in initView and reused for any
     * later access.
     */
    val fragment by lazy {
        createFragment()
    }

    override fun getViewModelClass(): Class<ProfileManageViewModel> {
        return ProfileManageViewModel::class.java
    }

    override fun createBinding(): ActivityProfileManageBinding {
        return ActivityProfileManageBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.ivBack.setOnClickListener(::closeOnClick)
        // replace clears any fragment already in frameContainer, so the container holds only this
        // one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameContainer, fragment)
            .commit()

    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        Logger2.log("=====left==onApplyWindowInsets")
        val systemBars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navBarbottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        val navBarTop = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).top
        Logger2.log("=====left==${systemBars.left}===${systemBars.right}=====navBarbottom=$navBarbottom" + "navBarTop:$navBarTop========${viewModel}")
        // Left, top and right follow the system bars. Bottom padding depends on the keyboard: if
        // it is shown, the nav bar height is subtracted from the keyboard inset (IME 900, nav bar
        // 48 gives 852). Otherwise it is the nav bar height.
        binding.root.setPadding(
            systemBars.left, systemBars.top,
            systemBars.right, if (imeVisible) imeBottom - navBarbottom else navBarbottom
        )
        // The insets are returned unchanged, not consumed.
        return insets
    }

    override fun initData() {

    }


    private fun closeOnClick(view : View) {
        finish()
    }
    private fun createFragment(): ProfileManageFragment {
        return ProfileManageFragment()
    }
}
