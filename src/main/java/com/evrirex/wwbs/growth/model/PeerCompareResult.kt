/*
 * Holds one baby's height and weight beside a peer's, with their differences.
 */
package com.evrirex.wwbs.growth.model

data class PeerCompareResult(
    val myHeight: Float,
    val peerHeight: Float,
    val heightDiff: Float,
    val myWeight: Float,
    val peerWeight: Float,
    val weightDiff: Float
)
