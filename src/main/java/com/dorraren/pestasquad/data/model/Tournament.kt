/*
 * Holds one tournament's fields as plain values, with slot counts as integers and money amounts as
 * strings.
 */
package com.dorraren.pestasquad.data.model

data class Tournament(
    val id: String,
    val title: String,
    val mode: String,
    val map: String,
    val matchTime: String,
    val prizePool: String,
    val entryFee: String,
    val totalSlots: Int,
    val filledSlots: Int
)
