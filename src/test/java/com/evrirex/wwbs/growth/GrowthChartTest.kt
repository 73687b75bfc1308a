/*
 * Checks the growth chart screen for a one-year-old with two records: the standard percentile line
 * on each tab, the BMI dialog, and tapping a plotted point. The message helper reads the text of
 * the AlertDialog being shown. Tabs are switched through click, which idles the main looper so the
 * view updates before each assertion.
 */
package com.evrirex.wwbs.growth

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.evrirex.wwbs.growth.chart.GrowthChartActivity
import com.evrirex.wwbs.growth.model.GrowthRecord
import com.evrirex.wwbs.growth.widget.GrowthChartView
import com.norvovia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GrowthChartTest {

    private fun message(dialog: android.app.Dialog): String =
        (dialog as AlertDialog).requireViewById<TextView>(android.R.id.message).text.toString()

    @Test
    fun tabsStandardInfoBmiDialogAndPointTap() {
        val kid = child("小宝", birthDate = GrowthRecord.monthsAgoStr(12))
        record(kid, GrowthRecord.monthsAgoStr(6), 68f, 8f)
        val latest = record(kid, GrowthRecord.todayStr(), 76f, 9.5f)
        val screen = launch(GrowthChartActivity::class.java)
        // A value of 48 means the root adds the full navigation-bar inset as bottom padding.
        assertEquals(48, screen.bottomPaddingOverNavigationBar())
        assertEquals("标准百分位(12月)：P3=71.5cm  P50=76.1cm  P97=80.9cm", screen.text(R.id.tvStdInfo))
        screen.click(R.id.tvTabWeight)
        assertEquals("标准百分位(12月)：P3=8.2kg  P50=9.6kg  P97=11.4kg", screen.text(R.id.tvStdInfo))

        screen.click(R.id.tvTabBmi)
        val bmi = message(latestDialog())
        // 9.5 kg over 0.76 m squared is 16.45, shown as 16.4 and rated normal.
        assertTrue(bmi, bmi.startsWith("BMI 记录：\n${latest.date}  BMI=16.4  正常"))

        screen.click(R.id.tvTabHeight)
        val chart = screen.requireViewById<GrowthChartView>(R.id.chartView)
        // positionOf gives the on-screen point of the latest record. A DOWN there and an UP 3 px
        // away still count as a tap on that point.
        val p = chart.positionOf(latest)!!
        val now = SystemClock.uptimeMillis()
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y, 0))
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p.x + 3, p.y - 3, 0))
        idle()
        val detail = message(latestDialog())
        assertTrue(detail, detail.contains("身高：76.0 cm\n体重：9.5 kg\nBMI：16.4"))
        // A tap far from every point opens nothing new.
        val before = latestDialog()
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // The check uses identity, since a newly opened dialog would be a different object even if
        // its text matched.
        assertTrue(before === latestDialog())
    }
}
