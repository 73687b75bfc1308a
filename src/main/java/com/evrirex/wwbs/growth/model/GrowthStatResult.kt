/*
 * Holds one period's growth changes, per-month rates and warning text.
 */
package com.evrirex.wwbs.growth.model

data class GrowthStatResult(
    val periodLabel: String,
    val heightDelta: Float,
    val weightDelta: Float,
    val heightRatePerMonth: Float,
    val weightRatePerMonth: Float,
    val warnText: String
)
