/*
 * Carries an email, with action defaulting to send_otp, for Gson serialization.
 */
package com.dorraren.pestasquad.data.model

import com.google.gson.annotations.SerializedName

data class SendOtpRequest(
    @SerializedName("action") val action: String = "send_otp",
    @SerializedName("email") val email: String
)
