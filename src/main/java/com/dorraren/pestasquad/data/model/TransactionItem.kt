/*
 * Carries one transaction record from JSON, with every field, amount and date included, kept as a
 * string.
 */
package com.dorraren.pestasquad.data.model

import com.google.gson.annotations.SerializedName

data class TransactionItem(
    @SerializedName("amount") val amount: String,
    @SerializedName("type") val type: String,
    @SerializedName("status") val status: String,
    @SerializedName("date") val date: String
)
