/*
 * Models a user record parsed from JSON, including balance and an optional token, with two
 * read-only aliases.
 */
package com.dorraren.pestasquad.data.model

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("id") val id: String? = null,
    @SerializedName("player_id") val playerId: String? = null,
    @SerializedName("freefire_uid") val freefireUid: String? = null,
    @SerializedName("fullname") val fullname: String? = null,
    @SerializedName("mobile") val mobile: String? = null,
    @SerializedName("wallet_balance") val walletBalance: Double = 0.0,
    @SerializedName("token") val token: String? = null
) {
    /**
     * Has no backing field, so Gson neither reads nor writes it; it only mirrors fullname.
     */
    val fullName: String?
        get() = fullname
    val ffUid: String?
        get() = freefireUid
}
