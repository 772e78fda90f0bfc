/*
 * Holds one tournament parsed by Gson from JSON. Alternate key names let differently shaped
 * responses fill the same fields, and defaults cover any key the payload leaves out.
 */
package com.dorraren.pestasquad.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson keeps these
 * defaults for absent keys. When one object carries several of a field's names, Gson keeps the
 * value it reads last.
 */
data class TournamentItem(
    @SerializedName("id") val id: String = "",
    @SerializedName(value = "tournament_name", alternate = ["title", "name"]) val title: String = "Tournament",
    @SerializedName("game_name") val gameName: String = "Free Fire",
    @SerializedName("match_type") val matchType: String = "br_kill",
    @SerializedName("banner_image") val bannerImage: String? = null,
    @SerializedName(value = "start_date_time", alternate = ["match_time"]) val startDateTime: String = "",
    @SerializedName("formatted_prize") val formattedPrize: String? = null,
    @SerializedName(value = "per_kill", alternate = ["per_kill_amount", "perkill"]) val perKill: Double = 0.0,
    @SerializedName("prize_1st") val prize1st: Double = 0.0,
    @SerializedName("prize_2nd") val prize2nd: Double = 0.0,
    @SerializedName("prize_3rd") val prize3rd: Double = 0.0,
    @SerializedName("entry_fee") val entryFee: Double = 0.0,
    @SerializedName("total_slots") val totalSlots: Int = 48,
    @SerializedName("filled_slots") val filledSlots: Int = 0,
    @SerializedName("is_joined") val isJoined: Boolean = false,
    @SerializedName("room_id") val roomId: String? = null,
    @SerializedName("room_pass") val roomPass: String? = null
)
