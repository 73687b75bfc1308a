/*
 * Drives the add-and-edit measurement screen: field validation, date chips and picker, time and
 * clothing chips, photo selection through the document picker, and saving. Passing an existing
 * record id in EXTRA_RECORD_ID opens edit mode, which prefills the form and makes save replace
 * that record. The third test recreates the activity mid-entry to check that typed text, the
 * picked date, the chip choice and the photo survive.
 */
package com.evrirex.wwbs.growth

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.evrirex.wwbs.growth.model.ClothState
import com.evrirex.wwbs.growth.model.GrowthRecord
import com.evrirex.wwbs.growth.model.TimeSlot
import com.evrirex.wwbs.growth.record.RecordAddActivity
import com.norvovia.R
import growth.store.GrowthStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecordAddTest {

    private fun Activity.type(id: Int, value: String) = requireViewById<EditText>(id).setText(value)

    @Test
    fun addChecksInputPicksDateChipsAndPhotoThenSaves() {
        val kid = child("小宝")
        val screen = launch(RecordAddActivity::class.java)
        assertEquals(48, screen.bottomPaddingOverNavigationBar())
        assertEquals("添加测量", screen.text(R.id.tvTitle))
        // A new record's date starts at today.
        assertEquals(GrowthRecord.todayStr(), screen.text(R.id.tvDate))

        screen.click(R.id.btnSave)
        // With an empty height, save is refused before the weight is looked at.
        assertEquals("请输入有效身高", latestToast())
        screen.type(R.id.etHeight, "80.5")
        // A weight of 0 counts as invalid.
        screen.type(R.id.etWeight, "0")
        screen.click(R.id.btnSave)
        assertEquals("请输入有效体重", latestToast())
        screen.click(R.id.btnCopyLast)
        // Copy-last has nothing to copy for a child with no records.
        assertEquals("暂无上次记录", latestToast())

        screen.click(R.id.tvLastMonth)
        // The last-month chip sets the date one month back.
        assertEquals(GrowthRecord.monthsAgoStr(1), screen.text(R.id.tvDate))
        screen.click(R.id.tvDate)
        (latestDialog() as DatePickerDialog).apply {
            // Months are zero-based, so 0 is January.
            updateDate(2024, 0, 5)
            getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        }
        idle()
        assertEquals("2024-01-05", screen.text(R.id.tvDate))
        screen.click(R.id.tvEvening)
        // Evening and thin clothing become the saved record's time slot and cloth state.
        screen.click(R.id.tvThinCloth)

        screen.click(R.id.btnPhoto)
        // The photo button starts an open-document request for a result. Delivering RESULT_OK with
        // a content URI back into the activity completes the pick.
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        val photo = Uri.parse("content://photos/1")
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
        idle()
        // The screen takes a persisted permission on the picked URI.
        assertEquals(listOf(photo), screen.contentResolver.persistedUriPermissions.map { it.uri })
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.flPhotoPreview).visibility)
        assertEquals("已选择照片", screen.text(R.id.tvPhoto))
        // Removing the photo hides the preview, and the saved record then has an empty photo path.
        screen.click(R.id.tvRemovePhoto)
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.flPhotoPreview).visibility)
        assertEquals("未选择照片", screen.text(R.id.tvPhoto))

        screen.type(R.id.etWeight, "10.2")
        screen.type(R.id.etHead, "45")
        screen.click(R.id.btnSave)
        assertEquals("记录已保存", latestToast())
        // A successful save closes the screen.
        assertTrue(screen.isFinishing)
        val saved = GrowthStore.loadRecords().single()
        assertEquals(kid.id, saved.childId)
        assertEquals("2024-01-05", saved.date)
        assertEquals(TimeSlot.EVENING, saved.timeSlot)
        assertEquals(ClothState.THIN, saved.clothState)
        assertEquals(80.5f, saved.height)
        assertEquals(10.2f, saved.weight)
        assertEquals(45f, saved.headCircumference)
        // Chest was never typed, so it is stored as 0, while head takes the typed 45.
        assertEquals(0f, saved.chestCircumference)
        assertEquals("", saved.photoPath)
    }

    @Test
    fun editPrefillsAndReplacesTheRecordAndCopyLastFillsTheForm() {
        val kid = child("小宝")
        val old = record(kid, "2024-03-01", 70f, 8f)
        val intent = Intent().putExtra(RecordAddActivity.EXTRA_RECORD_ID, old.id)
        val edit = launch(RecordAddActivity::class.java, intent)
        assertEquals("编辑测量", edit.text(R.id.tvTitle))
        assertEquals("70.0", edit.text(R.id.etHeight))
        assertEquals("2024-03-01", edit.text(R.id.tvDate))
        // A head circumference that was never given shows as an empty field.
        assertEquals("", edit.text(R.id.etHead))
        edit.type(R.id.etHeight, "71")
        edit.click(R.id.btnSave)
        // Editing replaces the stored record under the same id rather than adding a new one.
        assertEquals("记录已更新", latestToast())
        val stored = GrowthStore.loadRecords().single()
        assertEquals(old.id, stored.id)
        assertEquals(71f, stored.height)

        val add = launch(RecordAddActivity::class.java)
        // Copy-last fills the form from the latest record, which is the edited 71 cm one.
        add.click(R.id.btnCopyLast)
        assertEquals("已复制上次数据", latestToast())
        assertEquals("71.0", add.text(R.id.etHeight))
        assertEquals("8.0", add.text(R.id.etWeight))
    }

    @Test
    fun recreatingTheScreenKeepsWhatWasEnteredAndPicked() {
        child("小宝")
        val controller = Robolectric.buildActivity(RecordAddActivity::class.java).setup()
        idle()
        controller.get().apply {
            type(R.id.etHeight, "80.5")
            // The last-week chip sets the date seven days back.
            click(R.id.tvLastWeek)
            click(R.id.tvEvening)
            click(R.id.btnPhoto)
            shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://photos/1")))
        }
        // recreate rebuilds the activity with no further input, so every value must come back
        // through saved state.
        controller.recreate()
        idle()
        val screen = controller.get()
        assertEquals("80.5", screen.text(R.id.etHeight))
        assertEquals(GrowthRecord.daysAgoStr(7), screen.text(R.id.tvDate))
        assertEquals("已选择照片", screen.text(R.id.tvPhoto))
        screen.type(R.id.etWeight, "10")
        screen.click(R.id.btnSave)
        val saved = GrowthStore.loadRecords().single()
        assertEquals(TimeSlot.EVENING, saved.timeSlot)
        // The photo survives as its URI string in photoPath.
        assertEquals("content://photos/1", saved.photoPath)
    }
}
