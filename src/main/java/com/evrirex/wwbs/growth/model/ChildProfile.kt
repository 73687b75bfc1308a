/*
 * Describes a child and works out their age in whole months from the yyyy-MM-dd birthDate, either
 * as of today or as of a given date string. Both age paths take the calendar-month difference,
 * subtract one if the birth day of the month has not yet been reached, and clamp the result at
 * zero. A blank or unparseable date gives 0.
 */
package com.evrirex.wwbs.growth.model

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID

data class ChildProfile(
    val id: String = UUID.randomUUID().toString(),
    val name: String = "",
    val gender: Gender = Gender.BOY,
    val birthDate: String = "",    // "yyyy-MM-dd"
    val birthHeight: Float = 0f,
    val birthWeight: Float = 0f,
    val dueDate: String = "",
    val avatarPath: String = "",
) {
    // 出生日期（若解析失败则返回 null）
    private fun birthCalendar(): Calendar? {
        if (birthDate.isBlank()) return null
        return try {
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(birthDate) ?: return null
            Calendar.getInstance().apply { time = date }
        } catch (e: Throwable) { null }
    }

    // "N岁X月" 或 "N月龄" 格式
    val ageDesc: String get() {
        val m = monthAge
        // For example, 23 months shows as 23月龄, and 30 months shows as 2岁6月.
        return if (m < 24) "${m}月龄" else "${m / 12}岁${m % 12}月"
    }

    val monthAge: Int get() {
        val birth = birthCalendar() ?: return 0
        val now = Calendar.getInstance()
        var m = (now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12 +
                (now.get(Calendar.MONTH) - birth.get(Calendar.MONTH))
        // For example, a child born on the 15th and checked on the 10th, two calendar months
        // later, has a raw difference of 2, which drops to 1.
        if (now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) m--
        return maxOf(0, m)
    }

    // 获取指定日期时的月龄
    fun getMonthAgeAt(dateStr: String): Int {
        if (birthDate.isBlank() || dateStr.isBlank()) return 0
        return try {
            val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val birth = fmt.parse(birthDate) ?: return 0
            val target = fmt.parse(dateStr) ?: return 0
            val birthCal = Calendar.getInstance().apply { time = birth }
            val targetCal = Calendar.getInstance().apply { time = target }
            var m = (targetCal.get(Calendar.YEAR) - birthCal.get(Calendar.YEAR)) * 12 +
                    (targetCal.get(Calendar.MONTH) - birthCal.get(Calendar.MONTH))
            if (targetCal.get(Calendar.DAY_OF_MONTH) < birthCal.get(Calendar.DAY_OF_MONTH)) m--
            maxOf(0, m)
        } catch (e: Throwable) { 0 }
    }

    /**
     * Integer division truncates, so 35 months gives 2.
     */
    val yearAge: Int get() = monthAge / 12
}
