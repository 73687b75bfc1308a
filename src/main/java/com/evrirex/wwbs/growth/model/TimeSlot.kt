/*
 * Time of day of a measurement, each with its display label.
 */
package com.evrirex.wwbs.growth.model

enum class TimeSlot(val label: String) {
    MORNING("早上"), EVENING("晚上")
}
