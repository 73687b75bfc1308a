/*
 * Posts the current child's comparison against a given peer height and weight, exposing the result
 * only as read-only LiveData.
 */
package com.evrirex.wwbs.growth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evrirex.wwbs.growth.model.PeerCompareResult
import com.vzan.lib_base.base.BaseViewModel
import growth.store.GrowthStore

/**
 * 同龄对比页视图模型。
 */
class PeerCompareViewModel : BaseViewModel() {

    private val compareResult = MutableLiveData<PeerCompareResult?>()

    fun getCompareResult(): LiveData<PeerCompareResult?> = compareResult

    /** 与同龄身高体重对比；无当前孩子时结果为 null。 */
    fun compare(peerHeight: Float, peerWeight: Float) {
        val child = GrowthStore.getCurrentChild()
        // With no child, null is posted, so observers lose any earlier result instead of keeping
        // it.
        compareResult.postValue(child?.let { GrowthStore.comparePeers(it, peerHeight, peerWeight) })
    }
}
