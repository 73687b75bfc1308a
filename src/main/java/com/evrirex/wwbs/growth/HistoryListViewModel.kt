/*
 * Feeds the history list for the current child with either all records, newest first, or only
 * those dated from monthsAgo months back through today. load chooses between the two, with 0
 * meaning all, and delete reuses it so the list keeps the same range after a removal.
 */
package com.evrirex.wwbs.growth

import androidx.lifecycle.MutableLiveData
import com.evrirex.wwbs.growth.model.GrowthRecord
import com.vzan.lib_base.base.BaseViewModel
import growth.store.GrowthStore

/**
 * 历史测量列表视图模型。
 *
 * 数据来自 [GrowthStore]。
 */
class HistoryListViewModel : BaseViewModel() {

    /** 当前孩子的测量记录。 */
    val records = MutableLiveData<List<GrowthRecord>>(emptyList())

    /** 拉取全部记录（无日期过滤）。 */
    fun loadRecords() {
        val profile = GrowthStore.getCurrentChild()
        if (profile == null) {
            records.postValue(emptyList())
            return
        }
        val newestFirst = GrowthStore.getChildRecordsNewestFirst(profile.id)
        records.postValue(newestFirst)
    }

    /** 切换范围：从 monthsAgo 月前到今天；无当前孩子时不做任何事。 */
    fun loadRecordsSince(monthsAgo: Int) {
        // Unlike loadRecords, having no current child here leaves records as they were instead of
        // clearing them.
        val profile = GrowthStore.getCurrentChild() ?: return
        val fromDate = GrowthRecord.monthsAgoStr(monthsAgo)
        val toDate = GrowthRecord.todayStr()
        val filtered = GrowthStore.getRecordsInRange(profile.id, fromDate, toDate)
        records.postValue(filtered)
    }

    /** 按范围拉取：monthsAgo 为 0 时取全部。 */
    fun load(monthsAgo: Int) = if (monthsAgo == 0) loadRecords() else loadRecordsSince(monthsAgo)

    /** 删除指定 id 的测量记录，并按所选范围刷新列表。 */
    fun delete(id: String, monthsAgo: Int) {
        GrowthStore.removeRecordsOf(id)
        load(monthsAgo)
    }
}
