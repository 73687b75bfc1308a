/*
 * Hosts GrowthChartFragment in frameContainer and pads the root view for the system bars and the
 * on-screen keyboard. The chart content lives entirely in the fragment, and initData does nothing.
 * start opens the screen from any FragmentActivity.
 */
package com.evrirex.wwbs.growth.chart

import common.Logger2
import android.content.Intent
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.evrirex.wwbs.growth.GrowthChartViewModel
import com.vzan.lib_base.base.BaseActivity
import com.norvovia.R
import com.norvovia.databinding.ActivityGrowthChartBinding

class GrowthChartActivity : BaseActivity<GrowthChartViewModel, ActivityGrowthChartBinding>() {

    /**
     * Created lazily on first access in initView, and the same instance is reused on any later
     * access.
     */
    val fragment: GrowthChartFragment by lazy { GrowthChartFragment() }

    override fun getViewModelClass(): Class<GrowthChartViewModel> {
        return GrowthChartViewModel::class.java
    }

    override fun createBinding(): ActivityGrowthChartBinding {
        return ActivityGrowthChartBinding.inflate(layoutInflater)
    }

    override fun initView() {
        getBinding().ivBack.setOnClickListener { finish() }
        // replace removes any fragment already in the container before adding this one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameContainer, fragment)
            .commit()
    }

    override fun initData() {
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        Logger2.log("=====left==onApplyWindowInsets")
        // The left, top and right padding come straight from the system bars; only the bottom
        // padding depends on whether the keyboard is visible.
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val isKeyboardVisible =
            insets.isVisible(WindowInsetsCompat.Type.ime())
        // The IME and navigation-bar bottom insets are both measured from the window's bottom
        // edge, which is why one is subtracted from the other below.
        val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        val navBarTop = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).top
        Logger2.log(
            "=====left==" + systemBars.left + "===" +
                    systemBars.right + "=====navBarbottom=" +
                    navBarHeight + "navBarTop:" + navBarTop + "========" +
                    getDebugInfo()
        )
        // When the keyboard is shown, the bottom padding is the IME bottom inset minus the
        // navigation-bar bottom inset, e.g. 900 − 48 = 852. Otherwise it is the navigation bar's
        // bottom inset.
        getBinding().root.setPadding(
            systemBars.left,
            systemBars.top,
            systemBars.right,
            if (isKeyboardVisible) keyboardHeight - navBarHeight else navBarHeight
        )
        // The insets are returned unchanged rather than consumed.
        return insets
    }

    companion object {
        /**
         * Starts the activity with an explicit intent that carries no extras.
         */
        fun start(activity: FragmentActivity) {
            val intent = Intent(activity, GrowthChartActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
