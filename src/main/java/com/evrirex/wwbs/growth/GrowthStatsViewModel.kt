/*
 * Fills four LiveData cards with growth statistics for the current child, each computed by
 * GrowthStore over its own month count.
 */
package com.evrirex.wwbs.growth

import androidx.lifecycle.MutableLiveData
import com.evrirex.wwbs.growth.model.GrowthStatResult
import com.vzan.lib_base.base.BaseViewModel
import growth.store.GrowthStore

/**
 * 增长统计页视图模型：四张卡片分别统计近 1、12、3、6 个月。
 */
class GrowthStatsViewModel : BaseViewModel() {

    val firstCardStats = MutableLiveData<GrowthStatResult>()
    val secondCardStats = MutableLiveData<GrowthStatResult>()
    val thirdCardStats = MutableLiveData<GrowthStatResult>()
    val fourthCardStats = MutableLiveData<GrowthStatResult>()

    /** 无当前孩子时不做任何事。 */
    fun load() {
        val child = GrowthStore.getCurrentChild() ?: return
        // postValue hands each result to the main thread, so load may run on a background thread;
        // the four cards update separately.
        firstCardStats.postValue(GrowthStore.computeGrowthStat(child, 1))
        secondCardStats.postValue(GrowthStore.computeGrowthStat(child, 12))
        thirdCardStats.postValue(GrowthStore.computeGrowthStat(child, 3))
        fourthCardStats.postValue(GrowthStore.computeGrowthStat(child, 6))
    }
}
