/*
 * Shows a child-growth home screen: a header for the current child profile and latest measurement,
 * a row of chips for switching between children, and a three-column grid of shortcuts that open
 * the growth feature screens. Every displayed value comes from ChildGrowthViewModel LiveData
 * observed in initObserver, and each onResume calls reload so the header catches up after a
 * launched screen returns. Choosing a chip hands the profile id to selectProfile, and the
 * observers then redraw the header. A local large-font flag rescales the header text on demand.
 */
package com.evrirex.wwbs.growth

import common.ToastHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.evrirex.wwbs.growth.chart.GrowthChartActivity
import com.evrirex.wwbs.growth.history.HistoryListActivity
import com.evrirex.wwbs.growth.model.ChildProfile
import com.evrirex.wwbs.growth.peer.PeerCompareActivity
import com.evrirex.wwbs.growth.profile.ProfileManageActivity
import com.evrirex.wwbs.growth.record.RecordAddActivity
import com.evrirex.wwbs.growth.stats.GrowthStatsActivity
import com.vzan.lib_base.base.BaseFragment
import com.norvovia.R
import com.norvovia.databinding.FragmentChildGrowthBinding
import com.norvovia.databinding.ItemGrowthFuncBinding
import growth.store.GrowthStore

class ChildGrowthFragment : BaseFragment<ChildGrowthViewModel, FragmentChildGrowthBinding>() {
    /**
     * Six grid entries, each pairing a one-character icon, a label and a launcher that receives
     * the host activity at click time; with three columns they fill two rows.
     */
    private val funcItems = listOf(
        FuncItem("档", "宝宝档案") { activity ->
            ProfileManageActivity.start(activity)
        },
        FuncItem("录", "添加测量") { activity ->
            RecordAddActivity.start(activity)
        },
        FuncItem("线", "成长曲线") { activity ->
            GrowthChartActivity.start(activity)
        },
        FuncItem("统", "增长统计") { activity ->
            GrowthStatsActivity.start(activity)
        },
        FuncItem("比", "同龄对比") { activity ->
            PeerCompareActivity.start(activity)
        },
        FuncItem("史", "历史记录") { activity ->
            HistoryListActivity.start(activity)
        }
    )

    override fun getViewModelClass(): Class<ChildGrowthViewModel> = ChildGrowthViewModel::class.java

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentChildGrowthBinding = FragmentChildGrowthBinding.inflate(inflater, container, false)

    override fun initView() {
        binding.rvFuncList.layoutManager = GridLayoutManager(requireContext(), 3)
        // Each cell is bound through its item binding, and the cell's rootLayout id is the click
        // target that runs the item's action.
        binding.rvFuncList.setup {
            addType<FuncItem> { R.layout.item_growth_func }
            onCreate {
                onBind {
                    // Both lookups fall back to skipping the bind, so a cell whose binding or
                    // model has another type is left unfilled instead of crashing.
                    val itemBinding = getBindingOrNull<ItemGrowthFuncBinding>() ?: return@onBind
                    val item = getModelOrNull<FuncItem>() ?: return@onBind
                    itemBinding.tvIcon.text = item.icon
                    itemBinding.tvName.text = item.name
                }
            }
            onClick(R.id.rootLayout) {
                val item = getModelOrNull<FuncItem>() ?: return@onClick
                item.action.invoke(requireActivity())
            }
        }
        // The adapter gets a mutable copy, leaving the fixed funcItems list unchanged.
        binding.rvFuncList.bindingAdapter.models = funcItems.toMutableList()

        binding.llProfile.setOnClickListener {
            ProfileManageActivity.start(requireActivity())
        }

        binding.btnAddRecord.setOnClickListener {
            RecordAddActivity.start(requireActivity())
        }

        // 切换大字模式
        binding.tvLargeFont.setOnClickListener {
            // Only the flag changes before applyTextSizes runs, so the new sizes always follow the
            // flag's current value.
            largeFont = !largeFont
            applyTextSizes()
            ToastHelper.show(if (largeFont) "已开启大字模式" else "已关闭大字模式")
        }
    }

    override fun onResume() {
        super.onResume()
        setLoading(false)
        // Runs on every resume, not only the first, so profiles and records added in the launched
        // screens appear once the user comes back.
        viewModel.reload()
    }

    override fun initObserver() {
        // Observers are bound to viewLifecycleOwner, so they are dropped when the fragment's view
        // is destroyed and re-added with a new view.
        viewModel.profile.observe(viewLifecycleOwner) { profile ->
            updateProfileHeader(profile)
        }
        viewModel.record.observe(viewLifecycleOwner) { record ->
            if (record == null) {
                binding.tvCurHeight.text = "--"
                binding.tvCurWeight.text = "--"
            } else {
                binding.tvCurHeight.text = "${record.height}"
                binding.tvCurWeight.text = "${record.weight}"
            }
        }
        viewModel.heightDelta.observe(viewLifecycleOwner) { delta ->
            binding.tvHalfYearGain.text = "${String.format("%.1f", delta)} cm"
        }
        viewModel.summary.observe(viewLifecycleOwner) { summary ->
            binding.tvBmiStatus.text = summary
        }
        viewModel.ageDesc.observe(viewLifecycleOwner) { desc ->
            binding.tvMonthAge.text = desc
        }
        viewModel.profiles.observe(viewLifecycleOwner) { list ->
            updateChildSwitch(list)
        }
    }

    /**
     * Only the name and gender are set for a present profile; the month-age text comes from the
     * separate ageDesc observer.
     */
    private fun updateProfileHeader(profile: ChildProfile?) {
        // With no profile, the month age and gender are cleared so text from a previous child does
        // not remain.
        if (profile == null) {
            binding.tvNickname.text = "未建档"
            binding.tvMonthAge.text = ""
            binding.tvGender.text = ""
            return
        }
        // A blank name falls back to a default label, the same fallback the switch chips use.
        binding.tvNickname.text = if (profile.name.isBlank()) "宝宝" else profile.name
        binding.tvGender.text = profile.gender.label
    }

    private fun updateChildSwitch(list: List<ChildProfile>) {
        val container = binding.llChildSwitch
        // Chips are rebuilt from scratch on each list update, so removing the old ones first
        // prevents duplicates.
        container.removeAllViews()
        // With zero or one profile there is nothing to switch to, so the row is hidden.
        if (list.size <= 1) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        // Selection is read from GrowthStore, not the view model, and the matching chip gets the
        // selected background and primary color.
        val currentId = GrowthStore.getCurrentChildId()
        list.forEach { p ->
            val tv = TextView(requireContext()).apply {
                text = if (p.name.isBlank()) "宝宝" else p.name
                // Padding here and the 24 margin below are raw pixels, while the 13f text size is
                // in sp.
                setPadding(36, 12, 36, 12)
                textSize = 13f
                val selected = p.id == currentId
                setBackgroundResource(
                    if (selected) R.drawable.shape_growth_chip_selected else R.drawable.shape_growth_chip_normal
                )
                setTextColor(
                    if (selected) resources.getColor(R.color.growth_primary)
                    else resources.getColor(R.color.growth_text_secondary)
                )
                setOnClickListener {
                    viewModel.selectProfile(p.id)
                }
            }
            val lp = androidx.appcompat.widget.LinearLayoutCompat.LayoutParams(
                androidx.appcompat.widget.LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                androidx.appcompat.widget.LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            ).apply {
                marginEnd = 24
            }
            container.addView(tv, lp)
        }
    }

    /**
     * Held only in this fragment instance, so it starts false whenever a new instance is created.
     */
    private var largeFont = false

    private fun applyTextSizes() {
        // Sizes are in sp; in large mode the height and weight values grow from 26 to 32.
        val coreSize = if (largeFont) 32f else 26f
        binding.tvCurHeight.textSize = coreSize
        binding.tvCurWeight.textSize = coreSize
        binding.tvNickname.textSize = if (largeFont) 22f else 18f
        binding.tvBmiStatus.textSize = if (largeFont) 18f else 14f
        binding.tvHalfYearGain.textSize = if (largeFont) 20f else 16f
        binding.tvMonthAge.textSize = if (largeFont) 18f else 14f
    }

    data class FuncItem(
        val icon: String,
        val name: String,
        val action: (FragmentActivity) -> Unit
    )
}
