package com.dorraren.pestasquad.data.model

import com.google.gson.annotations.SerializedName

/**
 * POST endpoint.php / action=login
 *
 * PHP Params:
 *  - action       : "login"
 *  - login_input  : login identifier
 *  - password     : user password
 */
data class LoginRequest(
    @SerializedName("action")      val action: String = "login",
    @SerializedName("login_input") val loginInput: String,
    @SerializedName("password")    val password: String
)
