/*
 * Models the check_uid request body, and Gson writes ffUid under the ff_uid key.
 */
package com.dorraren.pestasquad.data.model

import com.google.gson.annotations.SerializedName

data class CheckUidRequest(
    @SerializedName("action")  val action: String = "check_uid",
    @SerializedName("ff_uid")  val ffUid: String
)
