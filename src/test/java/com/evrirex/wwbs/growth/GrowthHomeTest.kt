/*
 * Drives the home screen: the summary for the current child, switching children through the chip
 * row, the six function tiles and two buttons that start other screens, and the large-font toggle.
 * Data is seeded straight into GrowthStore through the shared helpers before launch, so the screen
 * reads it when it is created. Each started screen is checked by popping the next started intent,
 * so clicks and checks have to alternate.
 */
package com.evrirex.wwbs.growth

import android.widget.LinearLayout
import android.widget.TextView
import com.evrirex.wwbs.growth.chart.GrowthChartActivity
import com.evrirex.wwbs.growth.history.HistoryListActivity
import com.evrirex.wwbs.growth.model.Gender
import com.evrirex.wwbs.growth.model.GrowthRecord
import com.evrirex.wwbs.growth.peer.PeerCompareActivity
import com.evrirex.wwbs.growth.profile.ProfileManageActivity
import com.evrirex.wwbs.growth.record.RecordAddActivity
import com.evrirex.wwbs.growth.stats.GrowthStatsActivity
import com.norvovia.R
import com.norvovia.ui.HomeActivity
import common.AppSettings
import growth.store.GrowthStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GrowthHomeTest {

    @Test
    fun showsCurrentChildAndSwitchesBetweenChildren() {
        val ming = child("小明", Gender.BOY, GrowthRecord.monthsAgoStr(30))
        child("小红", Gender.GIRL, GrowthRecord.monthsAgoStr(8))
        record(ming, GrowthRecord.monthsAgoStr(5), 88f, 12f)
        record(ming, GrowthRecord.todayStr(), 91f, 13f)

        // Ming was saved first, so he is the current child without any explicit selection.
        val home = launch(HomeActivity::class.java)
        assertEquals("小明", home.text(R.id.tvNickname))
        assertEquals("男", home.text(R.id.tvGender))
        // Born 30 months ago, so the age reads as 2 years 6 months.
        assertEquals("2岁6月", home.text(R.id.tvMonthAge))
        assertEquals("91.0", home.text(R.id.tvCurHeight))
        assertEquals("13.0", home.text(R.id.tvCurWeight))
        // The record from 5 months ago falls inside the half year, so 91 − 88 gives 3.0 cm.
        assertEquals("3.0 cm", home.text(R.id.tvHalfYearGain))
        // 13 kg over 0.91 m squared is 15.70.
        assertEquals("正常  BMI 15.7", home.text(R.id.tvBmiStatus))

        val chips = home.requireViewById<LinearLayout>(R.id.llChildSwitch)
        assertEquals(2, chips.childCount)
        // The second chip is the second child. After idle the summary refreshes, and since she has
        // no records her height and weight show "--".
        chips.getChildAt(1).performClick()
        idle()
        assertEquals("小红", home.text(R.id.tvNickname))
        assertEquals("女", home.text(R.id.tvGender))
        assertEquals("--", home.text(R.id.tvCurHeight))
        assertEquals("--", home.text(R.id.tvCurWeight))
    }

    @Test
    fun tilesAndButtonsOpenTheirScreensAndFontToggles() {
        // Set before launch so the screen is created in the logged-in state.
        AppSettings.setLoggedIn(true)
        val home = launch(HomeActivity::class.java)
        val expected = listOf(
            ProfileManageActivity::class.java, RecordAddActivity::class.java, GrowthChartActivity::class.java,
            GrowthStatsActivity::class.java, PeerCompareActivity::class.java, HistoryListActivity::class.java,
        )
        // rows lays the list out so that each tile has a view to click.
        val tiles = home.rows(R.id.rvFuncList)
        assertEquals(6, tiles.size)
        tiles.zip(expected).forEach { (tile, screen) ->
            tile.performClick()
            // nextStarted pops the intent, so each iteration sees only the screen its own tile
            // opened.
            assertEquals(screen.name, home.nextStarted()?.component?.className)
        }
        home.click(R.id.llProfile)
        assertEquals(ProfileManageActivity::class.java.name, home.nextStarted()?.component?.className)
        home.click(R.id.btnAddRecord)
        assertEquals(RecordAddActivity::class.java.name, home.nextStarted()?.component?.className)

        val height = home.requireViewById<TextView>(R.id.tvCurHeight)
        val base = height.textSize
        home.click(R.id.tvLargeFont)
        assertEquals("已开启大字模式", latestToast())
        // Large font scales text by 32 over 26, and toggling again restores the original size.
        assertEquals(base * 32f / 26f, height.textSize, 0.01f)
        home.click(R.id.tvLargeFont)
        assertEquals("已关闭大字模式", latestToast())
        assertEquals(base, height.textSize, 0.01f)
        // The default profile the home screen creates when there is none.
        assertEquals("宝宝", GrowthStore.getCurrentChild()?.name)
    }
}
