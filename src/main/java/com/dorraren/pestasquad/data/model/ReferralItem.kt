package com.dorraren.pestasquad.data.model

import com.google.gson.annotations.SerializedName

/**
 * One referral entry.
 */
data class ReferralItem(
    @SerializedName("mobile") val mobile: String = "",
    @SerializedName("status") val status: String = "Pending",
    @SerializedName("date")   val date: String   = ""
)
