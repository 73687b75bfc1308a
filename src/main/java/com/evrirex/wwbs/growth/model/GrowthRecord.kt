/*
 * Stores one dated measurement for a child, linked by childId, and computes its BMI. The companion
 * functions format today, or today moved back by days, months or years, as yyyy-MM-dd in
 * Locale.US.
 */
package com.evrirex.wwbs.growth.model

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

data class GrowthRecord(
    val id: String = UUID.randomUUID().toString(),
    val childId: String = "",
    val date: String = "",          // "yyyy-MM-dd"
    val timeSlot: TimeSlot = TimeSlot.MORNING,
    val height: Float = 0f,         // cm
    val weight: Float = 0f,         // kg
    val headCircumference: Float = 0f,
    val chestCircumference: Float = 0f,
    val clothState: ClothState = ClothState.NAKED,
    val note: String = "",
    val photoPath: String = "",
) {
    fun getBMI(): Float {
        // A zero or negative height or weight returns 0 rather than an infinite or meaningless
        // ratio.
        if (height <= 0 || weight <= 0) return 0f
        // Height is stored in centimetres; for example, 100 cm and 16 kg give 16 / (1.0 × 1.0) =
        // 16.
        val hM = height / 100f
        return weight / (hM * hM)
    }

    companion object {
        fun todayStr(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

        fun daysAgoStr(days: Int): String {
            val cal = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -days) }
            return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.time)
        }

        fun monthsAgoStr(months: Int): String {
            // Calendar.add clamps the day when the target month is shorter, so one month before
            // the 31st of March lands on the last day of February.
            val cal = Calendar.getInstance().apply { add(Calendar.MONTH, -months) }
            return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.time)
        }

        fun yearsAgoStr(years: Int): String {
            val cal = Calendar.getInstance().apply { add(Calendar.YEAR, -years) }
            return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.time)
        }
    }
}
