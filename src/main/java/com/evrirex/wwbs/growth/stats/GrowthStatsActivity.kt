/*
 * Hosts one GrowthStatsFragment full-screen: it inflates its binding, wires the back button to
 * finish, and places the fragment into the frame container. It also pads its root view from the
 * window insets, so content stays clear of the system bars and, while the soft keyboard is up, of
 * the keyboard. The companion Launcher gives callers one entry point, which starts the activity
 * with a plain intent that carries no extras.
 */
package com.evrirex.wwbs.growth.stats

import common.Logger2
import android.content.Intent
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.evrirex.wwbs.growth.GrowthStatsViewModel
import com.vzan.lib_base.base.BaseActivity
import com.norvovia.R
import com.norvovia.databinding.ActivityGrowthStatsBinding

class GrowthStatsActivity : BaseActivity<GrowthStatsViewModel, ActivityGrowthStatsBinding>() {
    /**
     * Built lazily on first read. Later reads return the same instance, so running the replace
     * transaction again would reuse this fragment instead of creating a new one.
     */
    private val fragment by lazy {
        createFragment()
    }
    override fun getViewModelClass(): Class<GrowthStatsViewModel> {
        return GrowthStatsViewModel::class.java
    }

    override fun createBinding(): ActivityGrowthStatsBinding {
        return ActivityGrowthStatsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.ivBack.setOnClickListener { onBackClick() }
        // replace removes whatever the container already holds before adding the fragment. commit
        // schedules the transaction to run later instead of running it at once.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.frameContainer, fragment)
            .commit()
    }

    override fun initData() {
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        Logger2.log("=====left==onApplyWindowInsets")
        // Bottom padding example: a keyboard inset of 900 and a navigation bar of 48 give 852
        // while the keyboard is up. Otherwise the navigation-bar bottom inset is used.
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navBarBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        val navBarTop = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).top
        Logger2.log("=====left==${systemBars.left}===${systemBars.right}=====navBarbottom=${navBarBottom}navBarTop:$navBarTop========${viewModel}")
        // While the keyboard is shown, pad the root by the keyboard height minus the navigation bar
        binding.root.setPadding(
            systemBars.left,
            systemBars.top,
            systemBars.right,
            if (imeVisible) imeBottom - navBarBottom else navBarBottom
        )
        return insets
    }

    private fun onBackClick() {
        finish()
    }

    private fun createFragment(): GrowthStatsFragment {
        return GrowthStatsFragment()
    }

    companion object Launcher {
        fun start(activity: FragmentActivity) {
            activity.startActivity(Intent(activity, GrowthStatsActivity::class.java))
        }
    }

}
