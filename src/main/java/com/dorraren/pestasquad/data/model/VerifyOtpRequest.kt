/*
 * Builds the JSON body for an OTP check; action defaults to verify_otp, so callers give only email
 * and otp.
 */
package com.dorraren.pestasquad.data.model

import com.google.gson.annotations.SerializedName

data class VerifyOtpRequest(
    @SerializedName("action") val action: String = "verify_otp",
    @SerializedName("email") val email: String,
    @SerializedName("otp") val otp: String
)
