/*
 * Clothing state of a measurement, each with its display label.
 */
package com.evrirex.wwbs.growth.model

enum class ClothState(val label: String) {
    NAKED("裸测"), THIN("薄衣")
}
