/*
 * Drives the history list. Three records for one child are shown newest first and filtered by
 * period. Editing a row opens the record screen, and deleting removes a record after a confirm
 * dialog. Rows are re-read through the rows helper after each change, so the assertions see the
 * list's current contents.
 */
package com.evrirex.wwbs.growth

import android.view.View
import android.widget.TextView
import com.evrirex.wwbs.growth.history.HistoryListActivity
import com.evrirex.wwbs.growth.model.GrowthRecord
import com.evrirex.wwbs.growth.record.RecordAddActivity
import com.norvovia.R
import growth.store.GrowthStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryListTest {

    @Test
    fun listsNewestFirstFiltersEditsAndDeletes() {
        val kid = child("小宝")
        val old = record(kid, GrowthRecord.monthsAgoStr(8), 70f, 8f)
        val mid = record(kid, GrowthRecord.monthsAgoStr(2), 74f, 9f)
        val new = record(kid, GrowthRecord.todayStr(), 76f, 9.6f)
        val screen = launch(HistoryListActivity::class.java)
        assertEquals(48, screen.bottomPaddingOverNavigationBar())
        fun dates() = screen.rows(R.id.rvHistoryList).map { it.requireViewById<TextView>(R.id.tvDate).text.toString() }
        // Each row shows its date followed by the time slot. Records made by the helper show
        // morning.
        assertEquals(listOf(new, mid, old).map { "${it.date}  早上" }, dates())
        val first = screen.rows(R.id.rvHistoryList)[0]
        assertEquals("身高 76.0 cm", first.requireViewById<TextView>(R.id.tvHeight).text.toString())
        // 9.6 kg over 0.76 m squared is about 16.62.
        assertEquals("BMI 16.6", first.requireViewById<TextView>(R.id.tvBmi).text.toString())

        screen.click(R.id.tvFilter3)
        // The 3-month filter keeps today and 2 months ago; the 1-month filter keeps only today.
        assertEquals(2, dates().size)
        screen.click(R.id.tvFilter1)
        assertEquals(1, dates().size)
        screen.click(R.id.tvFilterAll)
        assertEquals(3, dates().size)

        screen.rows(R.id.rvHistoryList)[1].requireViewById<View>(R.id.tvEdit).performClick()
        val edit = screen.nextStarted()!!
        assertEquals(RecordAddActivity::class.java.name, edit.component?.className)
        // The row's record id travels in the intent extra, so the edit screen opens on that
        // record.
        assertEquals(mid.id, edit.getStringExtra(RecordAddActivity.EXTRA_RECORD_ID))

        screen.click(R.id.tvFilter3)
        // With the 3-month filter on, row 1 is the middle record. The delete waits for the alert's
        // positive button.
        screen.rows(R.id.rvHistoryList)[1].requireViewById<View>(R.id.tvDelete).performClick()
        idle()
        confirmLatestAlert()
        assertEquals("已删除", latestToast())
        assertEquals(listOf(new.id, old.id), GrowthStore.loadRecords().map { it.id })
        // The filter stays applied after the delete, so the old record is hidden and one row
        // remains, keeping the empty view gone.
        assertEquals(listOf("${new.date}  早上"), dates())
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.tvEmpty).visibility)
    }
}
