/*
 * Loads the current child's growth data from GrowthStore and publishes it through LiveData fields
 * for the UI. selectProfile writes the chosen id to the store and then calls reload, so every
 * field follows whatever the store reports as the current child. reload reads the profile list,
 * the current child, the latest record, a height statistic and a BMI assessment in that order,
 * posting each with postValue. Because postValue delivers on the main thread later, observers may
 * see these fields update one after another rather than all at once.
 */
package com.evrirex.wwbs.growth

import androidx.lifecycle.MutableLiveData
import com.evrirex.wwbs.growth.model.BmiAssessment
import com.evrirex.wwbs.growth.model.ChildProfile
import com.evrirex.wwbs.growth.model.GrowthRecord
import com.vzan.lib_base.base.BaseViewModel
import growth.store.GrowthStore

/**
 * 孩子成长视图模型。
 *
 * 数据来自 [GrowthStore]。
 *
 * 对外暴露的 LiveData：
 * [profile]（当前孩子）、[record]（最新一次测量）、
 * [heightDelta]（身高变化量）、[bmi]（评估）、
 * [summary]（摘要）、[ageDesc]（年龄描述）。
 */
class ChildGrowthViewModel : BaseViewModel() {

    /** 当前孩子档案（null 表示尚无当前孩子）。 */
    val profile = MutableLiveData<ChildProfile?>()

    /** 全部孩子档案。 */
    val profiles = MutableLiveData<List<ChildProfile>>()

    /** 最新一次测量（null 表示尚无测量）。 */
    val record = MutableLiveData<GrowthRecord?>()

    /** 身高变化量。 */
    val heightDelta = MutableLiveData(0f)

    /** BMI 评估（无当前孩子时为「无数据」）。 */
    val bmi = MutableLiveData<BmiAssessment?>()

    /** 一行摘要（标签 + BMI 数字），无当前孩子时为 "无数据"。 */
    val summary = MutableLiveData("")

    /** 当前孩子的年龄描述。 */
    val ageDesc = MutableLiveData("")

    /** 选中某个孩子（存入 GrowthStore 当前孩子 id）并刷新。 */
    fun selectProfile(id: String) {
        GrowthStore.setCurrentChildId(id)
        reload()
    }

    /**
     * 重新读取档案列表、当前孩子、最新记录、身高统计与 BMI 评估。
     */
    fun reload() {
        // Runs before the profile list and current child are read, so both reads see any profile
        // this call creates.
        GrowthStore.getOrCreateDefaultProfile()
        profiles.postValue(GrowthStore.loadProfiles())
        val current = GrowthStore.getCurrentChild()
        profile.postValue(current)

        // With no current child, every field is reset to a placeholder so the screen never keeps a
        // previously selected child's values: null record, zero delta, a BMI assessment of 0
        // labelled 无数据.
        if (current == null) {
            record.postValue(null)
            heightDelta.postValue(0f)
            bmi.postValue(
                BmiAssessment(
                    0f, "无数据", "normal", "请先添加宝宝档案"
                )
            )
            summary.postValue("无数据")
            ageDesc.postValue("")
            return
        }

        ageDesc.postValue(current.ageDesc)

        val latest = GrowthStore.getLatestRecord(current.id)
        record.postValue(latest)

        val stat = GrowthStore.computeGrowthStat(current, 6)
        heightDelta.postValue(stat.heightDelta)

        val assess = GrowthStore.computeBmiAssessment(current)
        bmi.postValue(assess)
        // The label and the BMI are separated by two spaces, and the BMI is rounded to one
        // decimal, e.g. bmi 15.66 becomes "BMI 15.7"; String.format uses the default locale, so
        // the decimal separator can vary.
        summary.postValue("${assess.label}  BMI ${String.format("%.1f", assess.bmi)}")
    }
}
