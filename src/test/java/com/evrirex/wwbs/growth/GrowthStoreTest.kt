/*
 * Exercises GrowthStore directly: which child is current, saving and removing profiles and
 * records, date-range queries, growth rates with their slow-growth warning, peer comparison and
 * BMI. Each test seeds the store through the shared child and record helpers. Assertions read back
 * through the load calls, so each step checks what was persisted rather than in-memory objects.
 */
package com.evrirex.wwbs.growth

import com.evrirex.wwbs.growth.model.ChildProfile
import com.evrirex.wwbs.growth.model.GrowthRecord
import growth.store.GrowthStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.KeyValueStore

@RunWith(RobolectricTestRunner::class)
class GrowthStoreTest {

    @Test
    fun currentChildFallsBackToTheFirstAndRemovalMovesIt() {
        // With no profiles there is no current child.
        assertNull(GrowthStore.getCurrentChild())
        val a = child("甲")
        val b = child("乙")
        // No id was ever set, so the first saved profile counts as current.
        assertEquals(a.id, GrowthStore.getCurrentChildId())
        GrowthStore.setCurrentChildId("gone")
        // An id with no matching profile also falls back to the first profile.
        assertEquals(a.id, GrowthStore.getCurrentChild()?.id)

        GrowthStore.saveProfile(a.copy(name = "甲甲"))
        // Saving a profile with an existing id replaces it in place and keeps the list order.
        assertEquals(listOf("甲甲", "乙"), GrowthStore.loadProfiles().map { it.name })

        GrowthStore.setCurrentChildId(a.id)
        record(a, "2024-01-01", 70f, 8f)
        record(b, "2024-01-01", 60f, 6f)
        // Removing the current child moves current to the remaining child and drops the removed
        // child's records.
        GrowthStore.removeChild(a.id)
        assertEquals(b.id, GrowthStore.getCurrentChildId())
        assertEquals(listOf(b.id), GrowthStore.loadRecords().map { it.childId })
        GrowthStore.removeChild(b.id)
        // With no profiles left, the current id is an empty string.
        assertEquals("", GrowthStore.getCurrentChildId())
    }

    @Test
    fun recordsSaveReplaceAddAndFilterByInclusiveRange() {
        val kid = child("甲")
        val r1 = GrowthRecord(childId = kid.id, date = "2024-01-01", height = 70f)
        GrowthStore.saveRecord(r1)
        // saveRecord with the same id replaces the record, leaving one.
        GrowthStore.saveRecord(r1.copy(height = 71f))
        assertEquals(listOf(71f), GrowthStore.loadRecords().map { it.height })
        // addRecord appends even when the id already exists. removeRecordsOf then drops every
        // record with that id.
        GrowthStore.addRecord(r1)
        assertEquals(2, GrowthStore.loadRecords().size)
        GrowthStore.removeRecordsOf(r1.id)
        assertTrue(GrowthStore.loadRecords().isEmpty())

        listOf("2024-01-01", "2024-02-01", "2024-03-01").forEach { record(kid, it, 70f, 8f) }
        // Both ends of the range are included, and results come newest first.
        assertEquals(listOf("2024-02-01", "2024-01-01"),
            GrowthStore.getRecordsInRange(kid.id, "2024-01-01", "2024-02-01").map { it.date })
        assertEquals("2024-03-01", GrowthStore.getLatestRecord(kid.id)?.date)

        // Unparseable JSON under the records key loads as an empty list instead of failing.
        KeyValueStore.putString(GrowthStore.KEY_RECORDS, "{not json", GrowthStore.STORE_NAME)
        assertTrue(GrowthStore.loadRecords().isEmpty())
    }

    @Test
    fun growthStatAlertsOnlyForSlowPositiveGrowth() {
        val baby = child("甲", birthDate = GrowthRecord.monthsAgoStr(10))
        record(baby, GrowthRecord.daysAgoStr(60), 70f, 8f)
        record(baby, GrowthRecord.daysAgoStr(20), 71f, 8.3f)
        record(baby, GrowthRecord.todayStr(), 73f, 8.6f)
        // 3 cm over 3 months is 1.0 cm a month, at most 60% of the 2.5 cm norm for under a year.
        val slow = GrowthStore.computeGrowthStat(baby, 3)
        assertEquals(1.0f, slow.heightRatePerMonth, 0.001f)
        assertTrue(slow.warnText.startsWith("月均增长 1.0cm"))
        // Over one month only the 20-day-old record counts: 73 − 71 is 2 cm, a rate above the
        // threshold, so there is no warning.
        val fast = GrowthStore.computeGrowthStat(baby, 1)
        assertEquals(2.0f, fast.heightRatePerMonth, 0.001f)
        assertEquals("", fast.warnText)
        // A zero-month window gives a rate of 0.
        assertEquals(0f, GrowthStore.computeGrowthStat(baby, 0).heightRatePerMonth)

        val flat = child("乙", birthDate = GrowthRecord.monthsAgoStr(10))
        record(flat, GrowthRecord.todayStr(), 73f, 8.6f)
        // A single record has nothing to compare with, so the delta is 0 and no warning is raised.
        val single = GrowthStore.computeGrowthStat(flat, 3)
        assertEquals(0f, single.heightDelta)
        assertEquals("", single.warnText)
        // A window outside the named periods is labelled with its month count.
        assertEquals("近5个月", GrowthStore.computeGrowthStat(flat, 5).periodLabel)
    }

    @Test
    fun peerCompareAndBmiUseTheLatestRecordOrZero() {
        val kid = ChildProfile(name = "甲", birthDate = GrowthRecord.monthsAgoStr(30)).also { GrowthStore.saveProfile(it) }
        // Without records the child's own values are 0, so the height difference is 0 − 85.
        val none = GrowthStore.comparePeers(kid, 85f, 12f)
        assertEquals(-85f, none.heightDiff)
        assertEquals("无数据", GrowthStore.computeBmiAssessment(kid).label)
        record(kid, "2024-01-01", 80f, 16f)
        val r = GrowthStore.comparePeers(kid, 85f, 12f)
        assertEquals(80f, r.myHeight)
        assertEquals(-5f, r.heightDiff)
        // Differences are own minus peer: 80 − 85 and 16 − 12.
        assertEquals(4f, r.weightDiff)
        // 16 kg over 0.8 m squared is 25, which counts as obese at 30 months.
        assertEquals("肥胖", GrowthStore.computeBmiAssessment(kid).label)
    }
}
