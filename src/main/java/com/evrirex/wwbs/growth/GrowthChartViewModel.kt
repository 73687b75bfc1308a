/*
 * Loads the current child's records oldest first for the chart and maps each record id to the
 * child's month age on that record's date. With no current child it posts an empty record list and
 * returns early.
 */
package com.evrirex.wwbs.growth

import androidx.lifecycle.MutableLiveData
import com.evrirex.wwbs.growth.model.GrowthRecord
import com.vzan.lib_base.base.BaseViewModel
import growth.store.GrowthStore

/**
 * 成长折线图页视图模型。
 *
 * 数据来自 [GrowthStore]。
 */
class GrowthChartViewModel : BaseViewModel() {

    /** 当前孩子的全部测量记录。 */
    val records = MutableLiveData<List<GrowthRecord>>(emptyList())

    /** 各记录对应的月龄（recordId → monthAge），便于图上标注。 */
    val monthAges = MutableLiveData<Map<String, Int>>(emptyMap())

    /** 拉取当前孩子的记录并计算月龄映射。 */
    fun loadRecords() {
        val profile = GrowthStore.getCurrentChild()
        if (profile == null) {
            records.postValue(emptyList())
            return
        }
        val list = GrowthStore.getChildRecordsOldestFirst(profile.id)
        records.postValue(list)
        // associate keeps the last pair when two records share an id.
        val map = list.associate { rec -> rec.id to profile.getMonthAgeAt(rec.date) }
        monthAges.postValue(map)
    }
}
