/*
 * Holds a BMI value together with its label, status and suggestion.
 */
package com.evrirex.wwbs.growth.model

data class BmiAssessment(
    val bmi: Float,
    val label: String,
    val status: String,
    val suggest: String,
)
