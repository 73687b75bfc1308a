/*
 * Lists growth records, lets the user narrow them to a range of months, and lets them open a
 * record for editing or delete it after confirming. Chip taps and the delete dialog call into
 * HistoryListViewModel. The records it publishes are observed, pushed into the adapter, and used
 * to toggle the empty message. The last chip index is kept in selectedTab and mapped through
 * rangeMonths, so onResume and deletion reuse the range of the last chip tapped.
 */
package com.evrirex.wwbs.growth.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.evrirex.wwbs.growth.HistoryListViewModel
import com.evrirex.wwbs.growth.model.GrowthRecord
import com.evrirex.wwbs.growth.record.RecordAddActivity
import com.vzan.lib_base.base.BaseFragment
import com.norvovia.R
import com.norvovia.databinding.FragmentHistoryListBinding
import com.norvovia.databinding.ItemHistoryRecordBinding
import common.ToastHelper

/**
 * 历史记录列表 Fragment
 * 展示全部历史录入记录，支持：
 * 1. 按时间范围过滤
 * 2. 编辑 → 跳转 RecordAddActivity（携带 recordId）
 * 3. 删除 → 二次确认弹窗 → 删除记录
 */
class HistoryListFragment : BaseFragment<HistoryListViewModel, FragmentHistoryListBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHistoryListBinding =
        FragmentHistoryListBinding.inflate(inflater, container, false)

    override fun getViewModelClass(): Class<HistoryListViewModel> =
        HistoryListViewModel::class.java

    override fun initListener() {
        // 初始化 RecyclerView
        binding.rvHistoryList.linear().setup {
            // GrowthRecord is the only registered model type, and each row uses
            // item_history_record.
            addType<GrowthRecord>(R.layout.item_history_record)
            onCreate {
                onBind {
                    // 使用 getBindingOrNull<T>() 获取强类型 ViewBinding
                    getBindingOrNull<ItemHistoryRecordBinding>()?.apply {
                        // A row whose model is not a GrowthRecord is left unbound.
                        val record = _data as? GrowthRecord ?: return@onBind
                        tvDate.text = "${record.date}  ${record.timeSlot.label}"
                        tvHeight.text = "身高 ${record.height} cm"
                        tvWeight.text = "体重 ${record.weight} kg"
                        // BMI comes from GrowthRecord.getBMI and is shown to one decimal, e.g.
                        // 16.27 becomes 16.3.
                        tvBmi.text = "BMI ${String.format("%.1f", record.getBMI())}"
                        // Head and chest circumference appear only when above zero, and the note
                        // only when not blank. The clothing state is always added, so a record
                        // with none of the others shows just its clothing label.
                        val extra = buildString {
                            if (record.headCircumference > 0) append("头围 ${record.headCircumference}  ")
                            if (record.chestCircumference > 0) append("胸围 ${record.chestCircumference}  ")
                            append(record.clothState.label)
                            if (record.note.isNotBlank()) append("  备注:${record.note}")
                        }
                        tvExtra.text = extra
                    }
                }
            }

            // 编辑按钮
            onClick(R.id.tvEdit) {
                // Only the record's id is passed on. A row without a GrowthRecord model does
                // nothing.
                val record = _data as? GrowthRecord ?: return@onClick
                // 跳转到编辑模式
                RecordAddActivity.startWithRecordId(requireActivity(), record.id)
            }

            // 删除按钮
            onClick(R.id.tvDelete) {
                val record = _data as? GrowthRecord ?: return@onClick
                showDeleteDialog(record)
            }
        }
        // 时间范围过滤 Chip 点击
        binding.tvFilterAll.setOnClickListener {
            // Each chip loads its range and then marks itself through updateFilterChips. That
            // index picks the months in rangeMonths: 0 is all, 1 is 1 month, 2 is 3, 3 is 6 and 4
            // is 12.
            viewModel.loadRecords()
            updateFilterChips(0)
        }
        binding.tvFilter1.setOnClickListener {
            viewModel.loadRecordsSince(1)
            updateFilterChips(1)
        }
        binding.tvFilter3.setOnClickListener {
            viewModel.loadRecordsSince(3)
            updateFilterChips(2)
        }
        binding.tvFilter6.setOnClickListener {
            viewModel.loadRecordsSince(6)
            updateFilterChips(3)
        }
        binding.tvFilter12.setOnClickListener {
            viewModel.loadRecordsSince(12)
            updateFilterChips(4)
        }

        // 设置默认选中"全部"
        updateFilterChips(0)
    }

    override fun initObserver() {
        // The published list is copied into a new mutable list for the adapter. An empty result
        // shows tvEmpty and any other result hides it.
        viewModel.records.observe(viewLifecycleOwner) { records ->
            binding.rvHistoryList.bindingAdapter.models = records.toMutableList()
            // 空状态
            binding.tvEmpty.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        setLoading(false)
        // Reloads on every return with the chosen range, so records edited in RecordAddActivity
        // show up.
        viewModel.load(rangeMonths[selectedTab])
    }

    /**
     * Index of the chosen chip, set only by updateFilterChips. It is 0 (all) until a chip is
     * tapped.
     */
    private var selectedTab = 0

    /** Months of each chip, by the index passed to updateFilterChips; 0 is "all". */
    private val rangeMonths = listOf(0, 1, 3, 6, 12)

    /**
     * Gives the tab at index the selected background and primary text colour, and every other tab
     * the normal ones. The tabs order must match rangeMonths.
     */
    private fun updateFilterChips(index: Int) {
        selectedTab = index
        val selectedBg = R.drawable.shape_growth_chip_selected
        val normalBg = R.drawable.shape_growth_chip_normal
        val selectedColor = resources.getColor(R.color.growth_primary)
        val normalColor = resources.getColor(R.color.growth_text_secondary)

        val tabs = listOf(binding.tvFilterAll, binding.tvFilter1, binding.tvFilter3, binding.tvFilter6, binding.tvFilter12)
        tabs.forEachIndexed { i, tab ->
            tab.setBackgroundResource(if (i == index) selectedBg else normalBg)
            tab.setTextColor(if (i == index) selectedColor else normalColor)
        }
    }

    private fun showDeleteDialog(record: GrowthRecord) {
        // The delete call runs only from the positive button and gets the chosen chip's months
        // along with the id. Cancel only closes the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle("删除记录")
            .setMessage(getString(R.string.growth_confirm_delete))
            .setPositiveButton("删除") { _, _ ->
                viewModel.delete(record.id, rangeMonths[selectedTab])
                ToastHelper.show("已删除")
            }
            .setNegativeButton("取消", null)
            .show()
    }
}
