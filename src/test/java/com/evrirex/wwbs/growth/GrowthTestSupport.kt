/*
 * Shared helpers for the growth tests. They seed profiles and records straight into GrowthStore,
 * launch screens and click views. They also read back toasts, dialogs, started intents,
 * RecyclerView rows and inset padding. Each action that can post work to the main looper is
 * followed by idle, so assertions see the settled state.
 */
package com.evrirex.wwbs.growth

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import com.evrirex.wwbs.growth.model.ChildProfile
import com.evrirex.wwbs.growth.model.Gender
import com.evrirex.wwbs.growth.model.GrowthRecord
import growth.store.GrowthStore
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Helpers shared by the growth screen tests: seeding the app's own store and driving views. */

fun child(name: String, gender: Gender = Gender.BOY, birthDate: String = GrowthRecord.monthsAgoStr(12)) =
    ChildProfile(name = name, gender = gender, birthDate = birthDate).also { GrowthStore.saveProfile(it) }

/**
 * Stores through addRecord, which appends and never replaces a record with the same id.
 */
fun record(child: ChildProfile, date: String, height: Float, weight: Float) =
    GrowthRecord(childId = child.id, date = date, height = height, weight = weight).also { GrowthStore.addRecord(it) }

/**
 * Runs the tasks queued on the main looper so posted UI updates land before the next check.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * setup drives the activity through create, start and resume, and the following idle runs anything
 * they posted.
 */
fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(cls, intent).setup().get().also { idle() }

fun Activity.text(id: Int): String = requireViewById<TextView>(id).text.toString()

/**
 * Clicks and then idles, so work posted by the click has run before the caller asserts.
 */
fun Activity.click(id: Int) {
    requireViewById<View>(id).performClick()
    idle()
}

/**
 * Works like click, but for a view inside a row or dialog.
 */
fun View.clickChild(id: Int) {
    requireViewById<View>(id).performClick()
    idle()
}

/** The laid-out rows of a RecyclerView. */
fun Activity.rows(listId: Int): List<View> {
    // Forcing a measure and layout at 480 by 4000 px makes the RecyclerView create views for the
    // rows that fit. Items below that height would not appear in the returned list.
    val rv = requireViewById<RecyclerView>(listId)
    rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    rv.layout(0, 0, 480, 4000)
    return (0 until rv.childCount).map { rv.getChildAt(it) }
}

fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

/**
 * Presses the positive button of the newest AlertDialog and idles so its action has run.
 */
fun confirmLatestAlert() {
    (latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    idle()
}

/**
 * Pops the next started intent, so two calls return two different starts, or null once none are
 * left.
 */
fun Activity.nextStarted(): Intent? = shadowOf(this).nextStartedActivity

/** The root's bottom padding once it gets a 48 px bottom navigation bar with the keyboard hidden. */
fun Activity.bottomPaddingOverNavigationBar(): Int {
    // The first child of the content frame is the inflated layout root, where the inset padding is
    // expected.
    val root = requireViewById<ViewGroup>(android.R.id.content).getChildAt(0)
    val insets = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 48)).build()
    // Dispatches a 48 px bottom navigation-bar inset to the root so the screen's inset handling
    // sets its padding before it is read.
    ViewCompat.dispatchApplyWindowInsets(root, insets)
    return root.paddingBottom
}
