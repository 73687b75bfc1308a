/*
 * Shows four growth-statistics cards. Each card is fed by its own observed view-model stream and
 * filled by one shared binder. Each resume asks the view model to load again. Each emitted result
 * rewrites its card's period, height, weight and monthly-rate text, and shows or hides the warning
 * line.
 */
package com.evrirex.wwbs.growth.stats

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.evrirex.wwbs.growth.GrowthStatsViewModel
import com.evrirex.wwbs.growth.model.GrowthStatResult
import com.vzan.lib_base.base.BaseFragment
import com.norvovia.R
import com.norvovia.databinding.FragmentGrowthStatsBinding

class GrowthStatsFragment : BaseFragment<GrowthStatsViewModel, FragmentGrowthStatsBinding>() {
    override fun initView() {
    }

    override fun getViewModelClass(): Class<GrowthStatsViewModel> {
        return GrowthStatsViewModel::class.java
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentGrowthStatsBinding {
        return FragmentGrowthStatsBinding.inflate(
            inflater,
            container,
            false
        )
    }

    override fun initObserver() {
        // Observing with viewLifecycleOwner ties each subscription to the fragment's view, so
        // updates stop once the view is destroyed.
        viewModel.firstCardStats.observe(viewLifecycleOwner) { result ->
            bindStats(
                result = result,
                root = binding.statBinding1.root,
                tvPeriod = binding.statBinding1.tvPeriod,
                tvHeight = binding.statBinding1.tvHeight,
                tvWeight = binding.statBinding1.tvWeight,
                tvRate = binding.statBinding1.tvRate,
                tvWarn = binding.statBinding1.tvWarn
            )
        }
        // The binding names do not follow the card order: the second stream fills statBinding12
        // and the fourth stream fills statBinding6.
        viewModel.secondCardStats.observe(viewLifecycleOwner) { result ->
            bindStats(
                result = result,
                root = binding.statBinding12.root,
                tvPeriod = binding.statBinding12.tvPeriod,
                tvHeight = binding.statBinding12.tvHeight,
                tvWeight = binding.statBinding12.tvWeight,
                tvRate = binding.statBinding12.tvRate,
                tvWarn = binding.statBinding12.tvWarn
            )
        }
        viewModel.thirdCardStats.observe(viewLifecycleOwner){ result ->
            bindStats(
                result = result,
                root = binding.statBinding3.root,
                tvPeriod = binding.statBinding3.tvPeriod,
                tvHeight = binding.statBinding3.tvHeight,
                tvWeight = binding.statBinding3.tvWeight,
                tvRate = binding.statBinding3.tvRate,
                tvWarn = binding.statBinding3.tvWarn
            )
            
        }
        viewModel.fourthCardStats.observe(viewLifecycleOwner) { result ->
            bindStats(
                result = result,
                root = binding.statBinding6.root,
                tvPeriod = binding.statBinding6.tvPeriod,
                tvHeight = binding.statBinding6.tvHeight,
                tvWeight = binding.statBinding6.tvWeight,
                tvRate = binding.statBinding6.tvRate,
                tvWarn = binding.statBinding6.tvWarn
            )
        }
    }
    private fun bindStats(
        result: GrowthStatResult,
        root: View,
        tvPeriod: TextView,
        tvHeight: TextView,
        tvWeight: TextView,
        tvRate: TextView,
        tvWarn: TextView
    ) {
        tvPeriod.text = result.periodLabel
        // The numbers use %.1f with the default locale. A height delta of 3.456 shows as 3.5, or
        // as 3,5 in a locale that uses a decimal comma.
        tvHeight.text = "长高 ${String.format("%.1f", result.heightDelta)} cm"
        tvWeight.text = "增重 ${String.format("%.1f", result.weightDelta)} kg"
        tvRate.text = "月均 ${String.format("%.1f", result.heightRatePerMonth)} cm"

        // A blank warning (empty or whitespace only) hides the warning line and shows the rate in
        // the primary color. Any other text is shown and turns the rate to the warning color. Both
        // branches set the visibility and the color, so a card never keeps the state of the
        // previous result.
        if (result.warnText.isBlank()) {
            tvWarn.isVisible = false
            tvRate.setTextColor(resources.getColor(R.color.growth_primary))
        } else {
            tvWarn.isVisible = true
            tvWarn.text = result.warnText
            tvRate.setTextColor(resources.getColor(R.color.growth_warning))
        }
    }

    override fun onResume() {
        super.onResume()
        // The loading state is cleared before load is called, so each resume starts without a
        // loading indicator while the cards are requested again.
        setLoading(false)
        viewModel.load()
    }
}
