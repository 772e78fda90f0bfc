/*
 * Maps one match result from JSON and accepts several key names per field through Gson's alternate
 * names, so responses that use different keys fill the same properties.
 */
package com.dorraren.pestasquad.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists and absent keys keep these
 * values, such as 0 kills; penaltyReason alone may be null.
 */
data class ResultItem(
    @SerializedName(value = "id", alternate = ["tournament_id"]) val id: String = "",
    @SerializedName(value = "tournament_name", alternate = ["title", "name"]) val tournamentName: String = "Match",
    @SerializedName(value = "match_date", alternate = ["start_date_time", "date"]) val matchDate: String = "",
    @SerializedName("result_status") val resultStatus: String = "ended_pending_result",
    @SerializedName("result_eta") val resultEta: String = "30 Minutes",
    @SerializedName("kills") val kills: Int = 0,
    @SerializedName(value = "kill_earnings", alternate = ["per_kill_earnings"]) val killEarnings: Double = 0.0,
    @SerializedName("penalty") val penalty: Double = 0.0,
    @SerializedName("penalty_reason") val penaltyReason: String? = null,
    @SerializedName("bonus") val bonus: Double = 0.0,
    @SerializedName(value = "final_earnings", alternate = ["total_earnings", "earnings", "won_amount"]) val totalEarnings: Double = 0.0
)
