/*
 * Describes a registration body for Gson, whose JSON keys come from the SerializedName annotations
 * rather than the Kotlin property names.
 */
package com.dorraren.pestasquad.data.model

import com.google.gson.annotations.SerializedName

/**
 * Action, email and country carry defaults, so callers need not pass them, while every other field
 * must be given.
 */
data class RegisterRequest(
    @SerializedName("action") val action: String = "register",
    @SerializedName("freefire_uid") val ffUid: String,
    @SerializedName("fullname") val fullName: String,
    @SerializedName("mobile") val mobile: String,
    @SerializedName("email") val email: String = "",
    @SerializedName("dob") val dob: String,
    @SerializedName("village") val village: String,
    @SerializedName("city") val city: String,
    @SerializedName("state") val state: String,
    @SerializedName("country") val country: String = "India",
    @SerializedName("password") val password: String
)
