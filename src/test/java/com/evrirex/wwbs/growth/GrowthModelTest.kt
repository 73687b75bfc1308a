/*
 * Pure model checks with no Android runner. They cover percentile lookup by gender and month,
 * level bands around a given standard point, BMI bands by age and gender, BMI from height and
 * weight, and month age from a birth date. Float values are compared with small tolerances because
 * percentiles are interpolated.
 */
package com.evrirex.wwbs.growth

import com.evrirex.wwbs.growth.model.ChildProfile
import com.evrirex.wwbs.growth.model.Gender
import com.evrirex.wwbs.growth.model.GrowthRecord
import com.evrirex.wwbs.growth.model.GrowthStandard
import org.junit.Assert.assertEquals
import org.junit.Test

class GrowthModelTest {

    @Test
    fun percentilesInterpolateBetweenRowsAndClampOutside() {
        // Month 9 falls between table rows, so p50 is interpolated rather than read directly.
        assertEquals(71.95f, GrowthStandard.getHeightPercentiles(Gender.BOY, 9).p50, 0.001f)
        assertEquals(74.5f, GrowthStandard.getHeightPercentiles(Gender.GIRL, 12).p50, 0.001f)
        // A negative month clamps to the first row and one past the table clamps to the last,
        // while the returned month stays the one asked for.
        assertEquals(46.1f, GrowthStandard.getHeightPercentiles(Gender.BOY, -3).p3, 0.001f)
        assertEquals(70.0f, GrowthStandard.getWeightPercentiles(Gender.BOY, 300).p97, 0.001f)
        assertEquals(300, GrowthStandard.getWeightPercentiles(Gender.GIRL, 300).month)
    }

    @Test
    fun levelBandsIncludeTheirUpperEdges() {
        // The five values after the month are the band edges evaluateLevel compares against.
        val std = GrowthStandard.StdPoint(12, 70f, 72f, 75f, 78f, 80f)
        assertEquals("under", GrowthStandard.evaluateLevel(69.9f, std))
        // 70 is already low and 72 already normal, while 78 stays normal and 80 stays high. Only
        // values above 80 are over, and NaN is expected to land there too.
        assertEquals("low", GrowthStandard.evaluateLevel(70f, std))
        assertEquals("normal", GrowthStandard.evaluateLevel(72f, std))
        assertEquals("normal", GrowthStandard.evaluateLevel(78f, std))
        assertEquals("high", GrowthStandard.evaluateLevel(80f, std))
        assertEquals("over", GrowthStandard.evaluateLevel(80.1f, std))
        assertEquals("over", GrowthStandard.evaluateLevel(Float.NaN, std))
    }

    @Test
    fun bmiBandsFollowAgeAndGender() {
        // A BMI of 0 means no data rather than falling into a band.
        assertEquals("无数据", GrowthStandard.assessBmi(0f, Gender.BOY, 30).label)
        assertEquals("偏瘦", GrowthStandard.assessBmi(13.9f, Gender.BOY, 30).label)
        // 23 months still counts as under two: 18.5 is overweight there, obese from two on.
        assertEquals("超重", GrowthStandard.assessBmi(18.5f, Gender.GIRL, 23).label)
        assertEquals("肥胖", GrowthStandard.assessBmi(18.5f, Gender.GIRL, 24).label)
        // At 144 months the same 23.5 is normal for a boy but overweight for a girl.
        assertEquals("正常", GrowthStandard.assessBmi(23.5f, Gender.BOY, 144).label)
        assertEquals("超重", GrowthStandard.assessBmi(23.5f, Gender.GIRL, 144).label)
        assertEquals("over", GrowthStandard.assessBmi(30f, Gender.GIRL, 144).status)
        // 9 kg over 0.75 m squared is 16.0. A zero height yields 0 instead of a division result.
        assertEquals(16.0f, GrowthRecord(height = 75f, weight = 9f).getBMI(), 0.001f)
        assertEquals(0f, GrowthRecord(height = 0f, weight = 9f).getBMI())
    }

    @Test
    fun monthAgeCountsAMonthOnlyOnceTheBirthDayIsReached() {
        val kid = ChildProfile(birthDate = "2023-01-20")
        // Counting from the 20th of January, April 5 is 2 months because the 20th has not been
        // reached yet. April 20 makes 3.
        assertEquals(2, kid.getMonthAgeAt("2023-04-05"))
        assertEquals(3, kid.getMonthAgeAt("2023-04-20"))
        // A date before birth, an unparseable date and an empty birth date all give 0.
        assertEquals(0, kid.getMonthAgeAt("2022-12-01"))
        assertEquals(0, kid.getMonthAgeAt("not a date"))
        assertEquals(0, ChildProfile(birthDate = "").monthAge)
        // Under 24 months the age reads in months; from 24 on it reads as years and months.
        assertEquals("23月龄", ChildProfile(birthDate = GrowthRecord.monthsAgoStr(23)).ageDesc)
        assertEquals("2岁6月", ChildProfile(birthDate = GrowthRecord.monthsAgoStr(30)).ageDesc)
        // An ordinal outside the enum falls back to BOY.
        assertEquals(Gender.BOY, Gender.fromOrdinal(7))
        assertEquals(Gender.GIRL, Gender.fromOrdinal(1))
    }
}
