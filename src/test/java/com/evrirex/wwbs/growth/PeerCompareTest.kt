/*
 * Checks the peer comparison screen. It shows the child's latest measurement and validates input
 * on each compare press. A valid pair reveals signed differences and an analysis text. The second
 * test recreates the activity to check that typed values survive.
 */
package com.evrirex.wwbs.growth

import android.view.View
import android.widget.EditText
import com.evrirex.wwbs.growth.peer.PeerCompareActivity
import com.norvovia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PeerCompareTest {

    @Test
    fun checksPeerInputThenShowsDifferencesAndAnalysis() {
        val kid = child("小宝")
        record(kid, "2024-05-01", 80f, 11f)
        val screen = launch(PeerCompareActivity::class.java)
        assertEquals(48, screen.bottomPaddingOverNavigationBar())
        assertEquals("我的宝宝：身高 80.0 cm / 体重 11.0 kg", screen.text(R.id.tvMyInfo))

        screen.click(R.id.btnCompare)
        // An empty height field is refused before the weight is checked.
        assertEquals("请输入同龄身高", latestToast())
        screen.requireViewById<EditText>(R.id.etPeerHeight).setText("85")
        screen.requireViewById<EditText>(R.id.etPeerWeight).setText("-1")
        // A negative weight is refused like a missing one, and the result panel stays hidden.
        screen.click(R.id.btnCompare)
        assertEquals("请输入同龄体重", latestToast())
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.llResult).visibility)

        screen.requireViewById<EditText>(R.id.etPeerWeight).setText("10")
        screen.click(R.id.btnCompare)
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.llResult).visibility)
        // Differences are own minus peer with an explicit sign: 80 − 85 and 11 − 10.
        assertEquals("-5.0 cm", screen.text(R.id.tvHeightDiff))
        assertEquals("+1.0 kg", screen.text(R.id.tvWeightDiff))
        val analysis = screen.text(R.id.tvSuggest)
        assertTrue(analysis, analysis.startsWith("我的宝宝：身高 80.0 cm / 体重 11.0 kg\n同龄宝宝：身高 85.0 cm / 体重 10.0 kg\n"))
        // A 5 cm shortfall is enough for the analysis to end on its low-height remark.
        assertTrue(analysis, analysis.endsWith("身高偏低较多，建议关注营养与睡眠"))
    }

    @Test
    fun recreatingTheScreenKeepsTheEnteredPeerValues() {
        child("小宝")
        val controller = Robolectric.buildActivity(PeerCompareActivity::class.java).setup()
        idle()
        controller.get().requireViewById<EditText>(R.id.etPeerHeight).setText("85")
        // recreate destroys and rebuilds the activity, so the field value has to come back through
        // saved state.
        controller.recreate()
        idle()
        assertEquals("85", controller.get().text(R.id.etPeerHeight))
    }
}
