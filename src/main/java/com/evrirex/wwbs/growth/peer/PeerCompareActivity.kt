/*
 * Shows the peer-comparison screen, opened through start, with a back button that finishes it and
 * one PeerCompareFragment placed in its frame container. The overrides give BaseActivity the view
 * model class and the inflated binding, and initData does nothing. Window insets become padding on
 * the root view, so content clears the system bars and, when it is shown, the keyboard.
 */
package com.evrirex.wwbs.growth.peer

import common.Logger2
import android.content.Intent
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.evrirex.wwbs.growth.PeerCompareViewModel
import com.vzan.lib_base.base.BaseActivity
import com.norvovia.R
import com.norvovia.databinding.ActivityPeerCompareBinding

class PeerCompareActivity : BaseActivity<PeerCompareViewModel, ActivityPeerCompareBinding>() {

    companion object {
        fun start(activity: FragmentActivity) {
            activity.startActivity(Intent(activity, PeerCompareActivity::class.java))
        }
    }

    /**
     * Lazy, so the fragment is built only when initView adds it; after recreation the restored
     * fragment is kept and this one is never created.
     */
    private val fragmentLazy = lazy { PeerCompareFragment() }

    private val fragment: PeerCompareFragment
        get() = fragmentLazy.value

    override fun getViewModelClass(): Class<PeerCompareViewModel> {
        return PeerCompareViewModel::class.java
    }

    override fun initData() {

    }

    override fun createBinding(): ActivityPeerCompareBinding {
        return ActivityPeerCompareBinding.inflate(layoutInflater)
    }

    override fun initView() {
        getBinding().ivBack.setOnClickListener { _ ->
            finish()
        }
        // 加入同龄分析子页
        // A recreated activity keeps the restored one, with what was entered.
        if (supportFragmentManager.findFragmentById(R.id.frameContainer) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frameContainer, fragment)
                .commit()
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        Logger2.log( "=====left==onApplyWindowInsets" )
        // Left, top and right padding come from the combined system bars; the bottom value is
        // chosen separately below.
        val sysBarsInset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navBarbottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        val navBarTop = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).top
        Logger2.log( "=====left==${sysBarsInset.left}===${sysBarsInset.right}=====navBarbottom=$navBarbottom" +
                "navBarTop:$navBarTop"+"========${getDebugInfo()}" )
        // Bottom padding example: with the keyboard shown, an ime inset of 900 and a nav bar of 48
        // give 852; with the keyboard hidden it is 48, the nav bar height.
        getBinding().root.setPadding(sysBarsInset.left, sysBarsInset.top, sysBarsInset.right, if (imeVisible) imeHeight-navBarbottom else navBarbottom)
        return insets
    }
}
