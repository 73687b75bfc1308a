/*
 * Gender with a display label; fromOrdinal gives GIRL only for 1, otherwise BOY.
 */
package com.evrirex.wwbs.growth.model

enum class Gender(val label: String) {
    BOY("男"), GIRL("女");
    companion object { fun fromOrdinal(i: Int) = if (i == 1) GIRL else BOY }
}
