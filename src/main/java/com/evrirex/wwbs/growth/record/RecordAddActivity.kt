/*
 * Hosts the add-or-edit record form. The launch helpers put an optional record id into the Intent,
 * and the lazily built RecordAddFragment receives that id in its arguments. initView sets the
 * title and attaches the fragment to frameContainer only when it is empty. Window insets become
 * padding on the root view, so the form stays clear of the system bars and the keyboard.
 */
package com.evrirex.wwbs.growth.record

import common.Logger2
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.evrirex.wwbs.growth.RecordAddViewModel
import com.vzan.lib_base.base.BaseActivity
import com.norvovia.R
import com.norvovia.databinding.ActivityRecordAddBinding

/**
 * 添加 / 编辑记录页
 *
 * - 不传 recordId：添加模式
 * - 传 recordId（Intent extra "extra_record_id"）：编辑模式，预填已有数据
 */
class RecordAddActivity : BaseActivity<RecordAddViewModel, ActivityRecordAddBinding>() {

    companion object {
        /**
         * Key used both for the Intent extra and for the fragment arguments; RecordAddFragment
         * reads its argument under this same name.
         */
        const val EXTRA_RECORD_ID = "extra_record_id"
        fun start(activity: FragmentActivity) = activity.startActivity(
            Intent(activity, RecordAddActivity::class.java)
        )

        /** 编辑已有记录 */
        fun startWithRecordId(activity: FragmentActivity, recordId: String) {
            activity.startActivity(
                Intent(activity, RecordAddActivity::class.java).apply {
                    putExtra(EXTRA_RECORD_ID, recordId)
                }
            )
        }
    }

    /**
     * This is built only when initView finds the container empty, so a recreated activity never
     * creates a second fragment.
     */
    private val fragment: RecordAddFragment by lazy {
        val recordId = intent.getStringExtra(EXTRA_RECORD_ID)
        RecordAddFragment().apply {
            arguments = Bundle().apply {
                // The key is written only when an id was passed, so in add mode the fragment reads
                // null and treats the form as new.
                if (recordId != null) putString(EXTRA_RECORD_ID, recordId)
            }
        }
    }

    override fun getViewModelClass(): Class<RecordAddViewModel> = RecordAddViewModel::class.java

    override fun createBinding(): ActivityRecordAddBinding =
        ActivityRecordAddBinding.inflate(layoutInflater)

    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }

        // 标题动态设置
        val isEdit = intent.getStringExtra(EXTRA_RECORD_ID) != null
        // Edit mode depends only on whether the extra is present, which is the same id the
        // fragment uses to choose between updating and adding.
        binding.tvTitle.text = if (isEdit) "编辑测量" else getString(R.string.growth_record_add)

        // A recreated activity keeps the form restored in frameContainer, with what was entered.
        if (supportFragmentManager.findFragmentById(R.id.frameContainer) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frameContainer, fragment)
                .commit()
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        Logger2.log("=====left==onApplyWindowInsets")
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navBarBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        val navBarTop = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).top
        Logger2.log("=====left==" + systemInsets.left + "===" + systemInsets.right + "=====navBarbottom=" + navBarBottom + "navBarTop:" + navBarTop + "========" + getDebugInfo())
        // Left, top and right padding follow the system bars. With the keyboard hidden, the bottom
        // padding is the navigation bar height. With the keyboard shown, the navigation bar height
        // is subtracted from the keyboard inset, so ime 900 and nav bar 48 give 852.
        binding.root.setPadding(
            systemInsets.left,
            systemInsets.top,
            systemInsets.right,
            if (imeVisible) imeBottom - navBarBottom else navBarBottom
        )
        return insets
    }

    override fun initData() { }
}
