package com.dorraren.pestasquad.data.model

import com.google.gson.annotations.SerializedName

/**
 * Simple wrapper — API's data field se sirf session_id extract karta hai.
 */
data class OtpData(
    @SerializedName("session_id") val sessionId: String? = null
)
