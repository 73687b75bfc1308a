/*
 * One long flow through the profile screen. It adds a child through a dialog with validation and a
 * date picker, edits a child, switches the current child by tapping a row, and deletes with
 * confirmation. The store and the toast the screen showed are checked after each step. The add
 * dialog is kept in a local so its views can be read after the separate date-picker dialog has
 * closed.
 */
package com.evrirex.wwbs.growth

import android.app.DatePickerDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.evrirex.wwbs.growth.model.Gender
import com.evrirex.wwbs.growth.profile.ProfileManageActivity
import com.norvovia.R
import growth.store.GrowthStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileManageTest {

    @Test
    fun addsEditsSwitchesAndDeletesProfiles() {
        val elder = child("老大", Gender.BOY, "2022-01-10")
        record(elder, "2024-01-10", 90f, 13f)
        val screen = launch(ProfileManageActivity::class.java)
        assertEquals(48, screen.bottomPaddingOverNavigationBar())
        // A single seeded profile gives one row.
        assertEquals(1, screen.rows(R.id.rvProfileList).size)

        // Add: a blank name, then a missing birth date, are refused with their toasts.
        screen.click(R.id.btnAddChild)
        val dialog = latestDialog()
        dialog.requireViewById<TextView>(R.id.btnSave).performClick()
        assertEquals("请输入宝宝姓名", latestToast())
        dialog.requireViewById<EditText>(R.id.etName).setText("老二")
        dialog.requireViewById<TextView>(R.id.btnSave).performClick()
        assertEquals("请选择出生日期", latestToast())
        dialog.requireViewById<TextView>(R.id.tvBirthDate).performClick()
        (latestDialog() as DatePickerDialog).apply {
            // DatePicker months start at zero, so 4 is May and the field reads 2023-05-06.
            updateDate(2023, 4, 6)
            getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        }
        idle()
        assertEquals("2023-05-06", dialog.requireViewById<TextView>(R.id.tvBirthDate).text.toString())
        dialog.requireViewById<TextView>(R.id.tvGirl).performClick()
        // With a name and a birth date set, saving stores the child with the chosen gender and
        // makes it current.
        dialog.requireViewById<TextView>(R.id.btnSave).performClick()
        idle()
        assertEquals("档案已保存", latestToast())
        val younger = GrowthStore.loadProfiles().single { it.name == "老二" }
        assertEquals(Gender.GIRL, younger.gender)
        assertEquals("2023-05-06", younger.birthDate)
        assertEquals(younger.id, GrowthStore.getCurrentChildId())

        // Edit keeps the id and makes the child current; tapping a row makes it current.
        val rows = screen.rows(R.id.rvProfileList)
        assertEquals(2, rows.size)
        // Row 0 is the elder child, so the rename must land on his profile, which stays first in
        // the list.
        rows[0].clickChild(R.id.tvEdit)
        latestDialog().apply {
            requireViewById<EditText>(R.id.etName).setText("大宝")
            requireViewById<TextView>(R.id.btnSave).performClick()
        }
        idle()
        assertEquals(listOf("大宝", "老二"), GrowthStore.loadProfiles().map { it.name })
        assertEquals(elder.id, GrowthStore.getCurrentChildId())
        // Tapping the second row makes the younger child current and shows a toast naming her.
        screen.rows(R.id.rvProfileList)[1].performClick()
        idle()
        assertEquals(younger.id, GrowthStore.getCurrentChildId())
        assertEquals("已切换至 老二", latestToast())
        // Only the current child's row shows its current marker.
        val current = screen.rows(R.id.rvProfileList).map { it.requireViewById<TextView>(R.id.tvCurrent).visibility }
        assertEquals(listOf(View.GONE, View.VISIBLE), current)

        // Delete asks first, then removes the child with its records.
        screen.rows(R.id.rvProfileList)[0].clickChild(R.id.tvDelete)
        // The delete waits on an alert that is already showing.
        assertTrue((latestDialog() as AlertDialog).isShowing)
        confirmLatestAlert()
        assertEquals(listOf("老二"), GrowthStore.loadProfiles().map { it.name })
        assertTrue(GrowthStore.loadRecords().isEmpty())
        // The current child was not the one deleted, so current does not change.
        assertEquals(younger.id, GrowthStore.getCurrentChildId())
        assertEquals(1, screen.rows(R.id.rvProfileList).size)
    }
}
