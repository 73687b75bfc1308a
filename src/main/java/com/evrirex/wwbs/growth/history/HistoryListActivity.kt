/*
 * Hosts a single HistoryListFragment in R.id.frameContainer under a back button that closes the
 * screen, and pads the root view so content clears the system bars and the keyboard. This activity
 * and the fragment both ask for the HistoryListViewModel class. The list, the filters and deletion
 * are all handled in the fragment.
 */
package com.evrirex.wwbs.growth.history

import android.content.Intent
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.evrirex.wwbs.growth.HistoryListViewModel
import com.vzan.lib_base.base.BaseActivity
import com.norvovia.R
import com.norvovia.databinding.ActivityHistoryListBinding
import common.Logger2

/**
 * 历史记录列表 Activity
 * 内嵌 HistoryListFragment，显示全部历史录入记录
 */
class HistoryListActivity : BaseActivity<HistoryListViewModel, ActivityHistoryListBinding>() {

    /**
     * Created lazily on first access, which is the replace transaction in initView.
     */
    private val historyFragment by lazy { HistoryListFragment() }

    override fun createBinding(): ActivityHistoryListBinding =
        ActivityHistoryListBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<HistoryListViewModel> =
        HistoryListViewModel::class.java

    companion object {
        fun start(activity: FragmentActivity) {
            activity.startActivity(Intent(activity, HistoryListActivity::class.java))
        }
    }

    override fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        // 插入 Fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameContainer, historyFragment)
            .commit()
    }

    override fun initData() {
    }


    /**
     * Pads left, top and right by the system bars. While the keyboard is hidden, the bottom
     * padding is the navigation bar height. While the keyboard is shown, it is the keyboard inset
     * minus the navigation bar height, e.g. 900 − 48 = 852 px. Returns the insets unchanged.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        Logger2.log("=====left==onApplyWindowInsets")

        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val imeInset = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navBarbottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        val navBarTop = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).top
        Logger2.log("=====left==${systemBars.left}===${systemBars.right}=====navBarbottom=${navBarbottom}navBarTop:$navBarTop========$viewModel")
        binding.root.setPadding(
            systemBars.left, systemBars.top,
            systemBars.right,
            if (imeVisible) (imeInset - navBarbottom) else navBarbottom
        )
        return insets
    }
}
