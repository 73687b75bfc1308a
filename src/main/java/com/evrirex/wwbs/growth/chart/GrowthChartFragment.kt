/*
 * Shows the current child's growth chart for height or weight, with a BMI list dialog and a detail
 * dialog for a tapped point. Records come from the view model's LiveData. Each new list and each
 * tab change goes through refreshChart, which passes metric, gender and records to the chart view
 * and rewrites the percentile caption. gender starts as BOY and is replaced on each resume from
 * GrowthStore's current child. The chart only picks up the new gender on a later refresh.
 */
package com.evrirex.wwbs.growth.chart

import common.ToastHelper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.evrirex.wwbs.growth.GrowthChartViewModel
import com.evrirex.wwbs.growth.model.Gender
import com.evrirex.wwbs.growth.model.GrowthRecord
import com.evrirex.wwbs.growth.model.GrowthStandard
import com.evrirex.wwbs.growth.widget.GrowthChartView
import com.vzan.lib_base.base.BaseFragment
import com.norvovia.R
import com.norvovia.databinding.FragmentGrowthChartBinding
import growth.store.GrowthStore

class GrowthChartFragment : BaseFragment<GrowthChartViewModel, FragmentGrowthChartBinding>() {

    /**
     * Read by refreshChart and changed only by setMetric; the BMI tab never changes it, so the
     * chart stays on height or weight.
     */
    private var metric: GrowthChartView.Metric = GrowthChartView.Metric.HEIGHT
    private var gender: Gender = Gender.BOY

    override fun getViewModelClass(): Class<GrowthChartViewModel> = GrowthChartViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGrowthChartBinding =
        FragmentGrowthChartBinding.inflate(inflater, container, false)

    override fun initListener() {
        binding.tvTabHeight.setOnClickListener { setMetric(GrowthChartView.Metric.HEIGHT) }
        binding.tvTabWeight.setOnClickListener { setMetric(GrowthChartView.Metric.WEIGHT) }
        binding.tvTabBmi.setOnClickListener { showBmiDialog() }

        // 点击点弹出详情
        binding.chartView.setOnPointClick { record ->
            showRecordDetail(record)
        }

        // Styles the tabs for the default HEIGHT metric and draws once with the cached records, or
        // an empty list if none have arrived yet.
        setMetric(metric)
    }

    override fun initObserver() {
        // Each new record list redraws the chart using whatever metric and gender are current at
        // that moment.
        viewModel.records.observe(viewLifecycleOwner) { records -> refreshChart(records) }
        viewModel.monthAges.observe(viewLifecycleOwner) { monthMap ->
            binding.chartView.setMonthMap(monthMap)
        }
    }

    override fun onResume() {
        super.onResume()
        setStatusBarLightMode(false)
        viewModel.loadRecords()
        // The gender is assigned after loadRecords is called, so only refreshes that run
        // afterwards see it.
        GrowthStore.getCurrentChild()?.let {
            gender = it.gender
        }
    }

    /**
     * Highlights the chosen chip, then redraws from the cached records so the switch shows without
     * reloading.
     */
    private fun setMetric(m: GrowthChartView.Metric) {
        metric = m
        val sel = R.drawable.shape_growth_chip_selected
        val unsel = R.drawable.shape_growth_chip_normal
        val selColor = resources.getColor(R.color.growth_primary)
        val unselColor = resources.getColor(R.color.growth_text_secondary)
        listOf(
            binding.tvTabHeight to (m == GrowthChartView.Metric.HEIGHT),
            binding.tvTabWeight to (m == GrowthChartView.Metric.WEIGHT)
        ).forEach { (v, s) ->
            v.setBackgroundResource(if (s) sel else unsel)
            v.setTextColor(if (s) selColor else unselColor)
        }
        // The BMI chip is always reset to unselected because BMI opens a dialog instead of a chart
        // mode.
        binding.tvTabBmi.setBackgroundResource(unsel)
        binding.tvTabBmi.setTextColor(unselColor)
        refreshChart(viewModel.records.value ?: emptyList())
    }

    private fun refreshChart(records: List<GrowthRecord>) {
        binding.chartView.setData(metric, gender, records)

        // 更新标准百分位提示
        val profile = GrowthStore.getCurrentChild()
        // Without a current child the month age falls back to 0, so the caption shows the month-0
        // standard.
        val monthAge = profile?.monthAge ?: 0
        val std = if (metric == GrowthChartView.Metric.HEIGHT)
            GrowthStandard.getHeightPercentiles(gender, monthAge)
        else
            GrowthStandard.getWeightPercentiles(gender, monthAge)
        val unit = if (metric == GrowthChartView.Metric.HEIGHT) "cm" else "kg"
        // With HEIGHT and monthAge 12 this reads "标准百分位(12月)：P3=…cm  P50=…cm  P97=…cm", each value
        // to one decimal.
        binding.tvStdInfo.text = "标准百分位(${monthAge}月)：" +
                "P3=${String.format("%.1f", std.p3)}${unit}  " +
                "P50=${String.format("%.1f", std.p50)}${unit}  " +
                "P97=${String.format("%.1f", std.p97)}${unit}"
    }

    private fun showBmiDialog() {
        val records = viewModel.records.value ?: emptyList()
        // With no records, only a toast is shown and no dialog opens.
        if (records.isEmpty()) {
            ToastHelper.show("暂无数据")
            return
        }
        val msg = buildString {
            append("BMI 记录：\n")
            // Lists records in the reverse of their LiveData order.
            records.reversed().forEach { r ->
                val profile = GrowthStore.getCurrentChild()
                val bmi = r.getBMI()
                // With no current child, assess is null and the label part of the line is left
                // empty.
                val assess = profile?.let {
                    // Uses the child's month age on the record's own date, not the current month
                    // age used by refreshChart.
                    GrowthStandard.assessBmi(bmi, it.gender, it.getMonthAgeAt(r.date))
                }
                append("${r.date}  BMI=${String.format("%.1f", bmi)}  ${assess?.label ?: ""}\n")
            }
        }
        AlertDialog.Builder(requireContext())
            .setTitle("BMI 曲线")
            .setMessage(msg)
            .setPositiveButton("确定", null)
            .show()
    }

    /**
     * Runs when a point on the chart is tapped, with that point's record.
     */
    private fun showRecordDetail(record: GrowthRecord) {
        val msg = buildString {
            append("日期：${record.date}  ${record.timeSlot.label}\n")
            append("身高：${record.height} cm\n")
            append("体重：${record.weight} kg\n")
            append("BMI：${String.format("%.1f", record.getBMI())}\n")
            // Head and chest sizes appear only when greater than zero; zero or negative values are
            // left out.
            if (record.headCircumference > 0) append("头围：${record.headCircumference} cm\n")
            if (record.chestCircumference > 0) append("胸围：${record.chestCircumference} cm\n")
            append("穿衣：${record.clothState.label}\n")
            if (record.note.isNotBlank()) append("备注：${record.note}\n")
        }
        AlertDialog.Builder(requireContext())
            .setTitle("测量记录")
            .setMessage(msg)
            .setPositiveButton("确定", null)
            .show()
    }
}
