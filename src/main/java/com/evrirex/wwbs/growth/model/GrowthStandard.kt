/*
 * Holds height and weight percentile tables per sex, keyed by month of age. It derives the values
 * for any month by linear interpolation between the two surrounding rows, clamping outside the
 * table range. The height and weight lookups pick a table by gender and interpolate each
 * percentile column separately into one StdPoint. evaluateLevel then grades a measurement against
 * such a point. assessBmi does not use the tables; it applies fixed thresholds chosen by age band.
 * Nothing is mutable, so results depend only on the arguments.
 */
package com.evrirex.wwbs.growth.model

/**
 * 儿童生长标准参考值
 * Height: cm, Weight: kg
 * Percentiles: p3, p10, p50, p90, p97
 */
object GrowthStandard {

    /**
     * One table row: the month of age it applies to and the value at each of the five percentiles.
     * It is also reused to carry interpolated values for an arbitrary month.
     */
    data class StdPoint(
        val month: Int,
        val p3: Float, val p10: Float, val p50: Float, val p90: Float, val p97: Float
    )

    // --- Boy Stature (cm) ---
    val BOY_HEIGHT = listOf(
        StdPoint(0,  46.1f, 48.2f, 50.4f, 52.6f, 54.7f),
        StdPoint(1,  50.7f, 52.9f, 55.1f, 57.3f, 59.5f),
        StdPoint(3,  57.5f, 59.7f, 62.0f, 64.3f, 66.6f),
        StdPoint(6,  63.3f, 65.6f, 67.8f, 70.1f, 72.4f),
        StdPoint(12, 71.5f, 73.8f, 76.1f, 78.5f, 80.9f),
        StdPoint(18, 76.7f, 79.1f, 81.5f, 84.0f, 86.5f),
        StdPoint(24, 82.1f, 84.6f, 87.1f, 89.7f, 92.3f),
        StdPoint(36, 89.3f, 92.0f, 94.8f, 97.6f, 100.5f),
        StdPoint(48, 95.0f, 97.9f, 100.9f, 103.9f, 107.0f),
        StdPoint(60, 100.5f, 103.6f, 106.8f, 110.0f, 113.3f),
        StdPoint(72, 105.5f, 108.8f, 112.1f, 115.5f, 118.9f),
        StdPoint(96, 114.7f, 118.3f, 122.0f, 125.8f, 129.7f),
        StdPoint(120, 122.8f, 126.7f, 130.7f, 134.9f, 139.2f),
        StdPoint(144, 130.5f, 134.7f, 139.1f, 143.7f, 148.5f),
        StdPoint(168, 138.3f, 142.9f, 147.7f, 152.8f, 158.1f),
        StdPoint(180, 142.8f, 147.5f, 152.5f, 157.8f, 163.3f),
        StdPoint(216, 159.3f, 164.2f, 169.3f, 174.6f, 180.0f)
    )

    // --- Boy Weight (kg) ---
    val BOY_WEIGHT = listOf(
        StdPoint(0,  2.5f, 2.8f, 3.1f, 3.5f, 3.9f),
        StdPoint(1,  3.8f, 4.2f, 4.6f, 5.1f, 5.6f),
        StdPoint(3,  5.6f, 6.1f, 6.6f, 7.2f, 7.8f),
        StdPoint(6,  6.8f, 7.4f, 8.0f, 8.7f, 9.4f),
        StdPoint(12, 8.2f, 8.9f, 9.6f, 10.5f, 11.4f),
        StdPoint(18, 9.2f, 10.0f, 10.9f, 11.9f, 12.9f),
        StdPoint(24, 10.2f, 11.1f, 12.2f, 13.4f, 14.7f),
        StdPoint(36, 11.5f, 12.6f, 13.9f, 15.4f, 17.0f),
        StdPoint(48, 12.5f, 13.8f, 15.3f, 17.0f, 18.9f),
        StdPoint(60, 13.6f, 15.0f, 16.7f, 18.6f, 20.7f),
        StdPoint(72, 14.7f, 16.2f, 18.1f, 20.3f, 22.7f),
        StdPoint(96, 16.6f, 18.4f, 20.6f, 23.2f, 26.2f),
        StdPoint(120, 18.4f, 20.5f, 23.1f, 26.3f, 30.1f),
        StdPoint(144, 20.4f, 22.8f, 25.8f, 29.6f, 34.3f),
        StdPoint(168, 23.1f, 25.9f, 29.6f, 34.3f, 40.4f),
        StdPoint(180, 25.0f, 28.1f, 32.3f, 37.6f, 44.5f),
        StdPoint(216, 38.0f, 43.5f, 50.5f, 59.2f, 70.0f)
    )

    // --- Girl Stature (cm) ---
    val GIRL_HEIGHT = listOf(
        StdPoint(0,  45.4f, 47.5f, 49.7f, 51.9f, 54.1f),
        StdPoint(1,  49.7f, 51.9f, 54.1f, 56.3f, 58.6f),
        StdPoint(3,  56.0f, 58.2f, 60.5f, 62.8f, 65.1f),
        StdPoint(6,  61.7f, 64.0f, 66.2f, 68.5f, 70.8f),
        StdPoint(12, 69.9f, 72.2f, 74.5f, 76.8f, 79.2f),
        StdPoint(18, 75.2f, 77.6f, 80.0f, 82.5f, 85.0f),
        StdPoint(24, 80.6f, 83.1f, 85.7f, 88.3f, 91.0f),
        StdPoint(36, 88.0f, 90.7f, 93.5f, 96.4f, 99.3f),
        StdPoint(48, 93.7f, 96.6f, 99.6f, 102.7f, 105.9f),
        StdPoint(60, 99.2f, 102.3f, 105.5f, 108.8f, 112.2f),
        StdPoint(72, 104.2f, 107.5f, 110.9f, 114.4f, 118.0f),
        StdPoint(96, 113.6f, 117.3f, 121.1f, 125.0f, 129.1f),
        StdPoint(120, 121.7f, 125.7f, 129.9f, 134.3f, 138.9f),
        StdPoint(144, 129.7f, 134.0f, 138.5f, 143.3f, 148.4f),
        StdPoint(168, 137.6f, 142.2f, 147.0f, 152.1f, 157.4f),
        StdPoint(180, 142.1f, 146.8f, 151.8f, 157.1f, 162.6f),
        StdPoint(216, 148.0f, 152.9f, 158.0f, 163.4f, 169.0f)
    )

    // --- Girl Weight (kg) ---
    val GIRL_WEIGHT = listOf(
        StdPoint(0,  2.4f, 2.7f, 3.0f, 3.4f, 3.8f),
        StdPoint(1,  3.5f, 3.9f, 4.2f, 4.7f, 5.2f),
        StdPoint(3,  5.1f, 5.6f, 6.1f, 6.7f, 7.3f),
        StdPoint(6,  6.3f, 6.8f, 7.4f, 8.1f, 8.8f),
        StdPoint(12, 7.5f, 8.2f, 8.9f, 9.7f, 10.6f),
        StdPoint(18, 8.5f, 9.3f, 10.2f, 11.2f, 12.3f),
        StdPoint(24, 9.5f, 10.4f, 11.5f, 12.7f, 14.0f),
        StdPoint(36, 10.9f, 12.0f, 13.3f, 14.8f, 16.5f),
        StdPoint(48, 11.9f, 13.2f, 14.7f, 16.4f, 18.3f),
        StdPoint(60, 12.9f, 14.3f, 16.0f, 17.9f, 20.1f),
        StdPoint(72, 13.9f, 15.4f, 17.3f, 19.5f, 22.0f),
        StdPoint(96, 15.7f, 17.5f, 19.7f, 22.3f, 25.4f),
        StdPoint(120, 17.3f, 19.4f, 22.0f, 25.2f, 29.1f),
        StdPoint(144, 19.3f, 21.7f, 24.7f, 28.5f, 33.3f),
        StdPoint(168, 22.0f, 24.8f, 28.5f, 33.2f, 39.3f),
        StdPoint(180, 23.9f, 27.0f, 31.2f, 36.5f, 43.4f),
        StdPoint(216, 33.0f, 37.8f, 44.0f, 51.8f, 61.5f)
    )

    // --- Methods ---

    private fun interp(points: List<StdPoint>, month: Int, pick: (StdPoint) -> Float): Float {
        // An empty table yields 0 rather than throwing.
        if (points.isEmpty()) return 0f
        // Months at or before the first row, including negative ones, clamp to that row's value.
        if (month <= points.first().month) return pick(points.first())
        // Months at or past the last row (216 in each table here) clamp to that row, so nothing is
        // extrapolated.
        if (month >= points.last().month) return pick(points.last())
        for (i in 0 until points.size - 1) {
            val low = points[i]
            val high = points[i + 1]
            // This relies on rows being in ascending month order; the first pair whose closed
            // range contains the month is used.
            if (month in low.month..high.month) {
                // Float division gives the fraction of the way from low to high; for example,
                // month 9 between rows 6 and 12 gives 3 / 6 = 0.5.
                val ratio = (month - low.month).toFloat() / (high.month - low.month)
                // For the boy height median at month 9 this is 67.8 + (76.1 - 67.8) * 0.5 = 71.95
                // cm.
                return pick(low) + (pick(high) - pick(low)) * ratio
            }
        }
        return pick(points.last())
    }

    /**
     * Builds a StdPoint for the exact requested month by interpolating each percentile column on
     * its own. Any Gender other than BOY uses the girl table.
     */
    fun getHeightPercentiles(gender: Gender, month: Int): StdPoint {
        val data = if (gender == Gender.BOY) BOY_HEIGHT else GIRL_HEIGHT
        return StdPoint(
            month,
            interp(data, month) { it.p3 },
            interp(data, month) { it.p10 },
            interp(data, month) { it.p50 },
            interp(data, month) { it.p90 },
            interp(data, month) { it.p97 }
        )
    }

    /**
     * Same as the height lookup, but over the weight tables, in kg.
     */
    fun getWeightPercentiles(gender: Gender, month: Int): StdPoint {
        val data = if (gender == Gender.BOY) BOY_WEIGHT else GIRL_WEIGHT
        return StdPoint(
            month,
            interp(data, month) { it.p3 },
            interp(data, month) { it.p10 },
            interp(data, month) { it.p50 },
            interp(data, month) { it.p90 },
            interp(data, month) { it.p97 }
        )
    }

    /**
     * BMI 评估
     */
    fun assessBmi(bmi: Float, gender: Gender, ageMonths: Int): BmiAssessment {
        // Integer division truncates, so 23 months counts as 1 year and 24 months as 2, which
        // decides the threshold band below.
        val ageYears = ageMonths / 12
        // 使用简化的 BMI 分类阈值
        val (under, normal, over) = when {
            ageYears < 2 -> Triple(14f, 18f, 19f)
            ageYears < 6 -> Triple(14f, 17f, 18f)
            ageYears < 12 -> Triple(15f, 21f, 24f)
            gender == Gender.BOY -> Triple(17f, 24f, 28f)
            else -> Triple(16.5f, 23f, 27f)
        }
        // A zero or negative BMI is reported as missing data before any threshold is checked.
        // Bounds are exclusive, so at age 1 a BMI of exactly 18 is graded overweight, not normal.
        return when {
            bmi <= 0f -> BmiAssessment(bmi, "无数据", "normal", "请录入身高体重")
            bmi < under -> BmiAssessment(bmi, "偏瘦", "under", "体重偏低，注意营养均衡")
            bmi < normal -> BmiAssessment(bmi, "正常", "normal", "体型健康，继续保持")
            // The overweight and obese results share the same "over" level code and differ only in
            // label and advice.
            bmi < over -> BmiAssessment(bmi, "超重", "over", "体重偏高，建议控制饮食增加运动")
            else -> BmiAssessment(bmi, "肥胖", "over", "建议咨询医生制定干预方案")
        }
    }

    /**
     * 百分位评估
     */
    fun evaluateLevel(value: Float, std: StdPoint): String {
        // Returns one of five level codes. p3 and p10 are exclusive bounds, while p90 and p97 are
        // inclusive, so a value exactly at p10 is normal and one exactly at p97 is high.
        return when {
            value < std.p3 -> "under"
            value < std.p10 -> "low"
            value <= std.p90 -> "normal"
            value <= std.p97 -> "high"
            else -> "over"
        }
    }
}
