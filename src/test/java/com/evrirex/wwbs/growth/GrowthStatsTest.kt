/*
 * Checks the statistics screen's four cards for 1, 3, 6 and 12 months, each with its own period,
 * gain, rate and warning text. It also checks that stored dates still compare correctly when the
 * default locale uses other digits. Records from 2 months ago, 20 days ago and today give known
 * deltas for each window. The View.text helper reads a TextView inside one card.
 */
package com.evrirex.wwbs.growth

import android.view.View
import com.evrirex.wwbs.growth.model.GrowthRecord
import com.evrirex.wwbs.growth.stats.GrowthStatsActivity
import com.norvovia.R
import growth.store.GrowthStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class GrowthStatsTest {

    @Test
    fun fourCardsShowGainsRatesAndTheSlowGrowthWarning() {
        val kid = child("小宝", birthDate = GrowthRecord.monthsAgoStr(10))
        record(kid, GrowthRecord.monthsAgoStr(2), 66f, 7f)
        record(kid, GrowthRecord.daysAgoStr(20), 70f, 7.5f)
        record(kid, GrowthRecord.todayStr(), 71f, 7.8f)
        val screen = launch(GrowthStatsActivity::class.java)
        assertEquals(48, screen.bottomPaddingOverNavigationBar())

        val one = screen.requireViewById<View>(R.id.llStat1)
        assertEquals("近1个月", one.text(R.id.tvPeriod))
        // Only the 20-day-old record falls in the last month: 71 − 70 is 1.0 cm and 7.8 − 7.5 is
        // 0.3 kg.
        assertEquals("长高 1.0 cm", one.text(R.id.tvHeight))
        assertEquals("增重 0.3 kg", one.text(R.id.tvWeight))
        assertEquals("月均 1.0 cm", one.text(R.id.tvRate))
        // A monthly rate of 1.0 cm is below the threshold, so the warning shows.
        assertEquals(View.VISIBLE, one.requireViewById<View>(R.id.tvWarn).visibility)
        assertEquals("月均增长 1.0cm，低于同龄正常值(≈2.5cm)，建议关注", one.text(R.id.tvWarn))

        val three = screen.requireViewById<View>(R.id.llStat3)
        assertEquals("近3个月", three.text(R.id.tvPeriod))
        // The 2-month-old record now counts: 71 − 66 is 5.0 cm. Over 3 months that is about 1.67 a
        // month, shown as 1.7 with no warning.
        assertEquals("长高 5.0 cm", three.text(R.id.tvHeight))
        assertEquals("月均 1.7 cm", three.text(R.id.tvRate))
        assertEquals(View.GONE, three.requireViewById<View>(R.id.tvWarn).visibility)

        assertEquals("近半年", screen.requireViewById<View>(R.id.llStat6).text(R.id.tvPeriod))
        val year = screen.requireViewById<View>(R.id.llStat12)
        assertEquals("近1年", year.text(R.id.tvPeriod))
        // The same 5.0 cm spread over 12 months is about 0.42 a month.
        assertEquals("月均 0.4 cm", year.text(R.id.tvRate))
    }

    @Test
    fun datesStayInLatinDigitsUnderALocaleWithOtherDigits() {
        val kid = child("小宝", birthDate = GrowthRecord.monthsAgoStr(10))
        record(kid, GrowthRecord.monthsAgoStr(2), 66f, 7f)
        record(kid, GrowthRecord.todayStr(), 71f, 7.8f)
        val saved = Locale.getDefault()
        // This locale does not use Latin digits by default. The middle record is written under it,
        // so its date must still compare correctly against the others.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"))
        try {
            record(kid, GrowthRecord.daysAgoStr(20), 70f, 7.5f)
            // The deltas match the screen test only if the middle record's date was written and
            // parsed in Latin digits.
            assertEquals(1f, GrowthStore.computeGrowthStat(kid, 1).heightDelta)
            assertEquals(5f, GrowthStore.computeGrowthStat(kid, 3).heightDelta)
        } finally {
            // Restored in finally so later tests run under the original locale even when an
            // assertion fails.
            Locale.setDefault(saved)
        }
    }

    private fun View.text(id: Int) = requireViewById<android.widget.TextView>(id).text.toString()
}
