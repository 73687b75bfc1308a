/*
 * Lets the user type a peer baby's height and weight, sends them to the view model's compare, and
 * shows the differences with a short text verdict. The compare button runs onSubmitClick, which
 * validates both inputs before calling compare. The observer on getCompareResult passes each value
 * to renderResult, which fills the result panel. Both handlers are companion functions that take
 * the fragment explicitly. onResume separately fills the top summary from GrowthStore's current
 * child and its latest record.
 */
package com.evrirex.wwbs.growth.peer

import common.ToastHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.evrirex.wwbs.growth.PeerCompareViewModel
import com.evrirex.wwbs.growth.model.PeerCompareResult
import growth.store.GrowthStore
import com.vzan.lib_base.base.BaseFragment
import com.norvovia.R
import com.norvovia.databinding.FragmentPeerCompareBinding

/**
 * 同龄对比分析页面
 */
class PeerCompareFragment : BaseFragment<PeerCompareViewModel, FragmentPeerCompareBinding>() {

    companion object {
        /**
         * A null result only shows a toast and leaves the panel as it was; otherwise the panel is
         * made visible and filled.
         */
        fun renderResult(fragment: PeerCompareFragment, result: PeerCompareResult?) {
            if (result == null) {
                ToastHelper.show( "请先添加宝宝档案并录入数据")
                return
            }
            fragment.getBinding().llResult.visibility = View.VISIBLE
            val dH = result.heightDiff
            val dW = result.weightDiff
            // A '+' is added only for zero or above, because negative values already print with
            // '-': 3.46 shows '+3.5 cm' and -1.2 shows '-1.2 cm'. The same test picks the success
            // or warning colour.
            fragment.getBinding().tvHeightDiff.text = String.format(
                "%s%.1f cm",
                if (dH >= 0) "+" else "",
                dH
            )
            fragment.getBinding().tvHeightDiff.setTextColor(fragment.resources.getColor(if (dH >= 0) R.color.growth_success else R.color.growth_warning))
            fragment.getBinding().tvWeightDiff.text = String.format(
                "%s%.1f kg",
                if (dW >= 0) "+" else "",
                dW
            )
            fragment.getBinding().tvWeightDiff.setTextColor(fragment.resources.getColor(if (dW >= 0) R.color.growth_success else R.color.growth_warning))

            // 简单分析话术
            val analysis = buildString {
                append(
                    String.format(
                        "我的宝宝：身高 %.1f cm / 体重 %.1f kg\n",
                        result.myHeight,
                        result.myWeight
                    )
                )
                append(
                    String.format(
                        "同龄宝宝：身高 %.1f cm / 体重 %.1f kg\n",
                        result.peerHeight,
                        result.peerWeight
                    )
                )
                // The verdict uses only the height difference, in cm: -3 counts as low, 2.5 as
                // high, and anything from -2 to 2 inclusive as close.
                if (dH < -2) append("身高偏低较多，建议关注营养与睡眠") else if (dH > 2) append("身高偏高，发育良好") else append(
                    "身高与同龄接近"
                )
            }
            fragment.getBinding().tvSuggest.text = analysis
        }

        fun onSubmitClick(fragment: PeerCompareFragment, view: View) {
            val h = fragment.getBinding().etPeerHeight.text.toString().toFloatOrNull()
            val w = fragment.getBinding().etPeerWeight.text.toString().toFloatOrNull()
            // Empty, non-numeric, zero or negative input stops here; height is checked first, so
            // only one toast appears.
            if (h == null || h <= 0f) {
                ToastHelper.show( "请输入同龄身高")
                return
            }
            if (w == null || w <= 0f) {
                ToastHelper.show( "请输入同龄体重")
                return
            }
            fragment.getViewModel().compare(h, w)
        }
    }

    override fun initObserver() {
        // Tied to the view lifecycle, so rendering stops with the view; each value, null included,
        // goes to renderResult.
        getViewModel().getCompareResult().observe(viewLifecycleOwner, Observer { renderResult(this,it) })
    }

    override fun getViewModelClass(): Class<PeerCompareViewModel> = PeerCompareViewModel::class.java

    override fun initListener() {
        getBinding().btnCompare.setOnClickListener { onSubmitClick(this,it) }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPeerCompareBinding {
        return FragmentPeerCompareBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        setStatusBarLightMode(false)
        // 初始化我的宝宝摘要
        val child = GrowthStore.getCurrentChild()
        val latest = child?.let { c ->
            GrowthStore.getLatestRecord(c.id)
        }
        // Falls back to the no-data text when there is no current child or no record for it.
        getBinding().tvMyInfo.text = latest?.let {
            "我的宝宝：身高 ${it.height} cm / 体重 ${it.weight} kg"
        } ?: "我的宝宝：暂无测量数据"
    }
}
