/*
 * Declares the app's form-encoded POST calls for Retrofit, which ApiClient turns into apiService,
 * and each path resolves against its base URL. Login, register and checkUid all post to
 * endpoint.php and differ only by the action field, whose default lets callers leave it out.
 * Mobile OTP takes two calls in order: sendMobileOtp yields an OtpData whose sessionId is then
 * passed to verifyMobileOtp together with the entered code.
 */
package com.dorraren.pestasquad.data.api

import com.dorraren.pestasquad.data.model.ApiResponse
import com.dorraren.pestasquad.data.model.OtpData
import com.dorraren.pestasquad.data.model.User
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Every method returns a Retrofit Response, so HTTP errors arrive as values rather than
 * exceptions, and a caller needs both isSuccessful and the body's isSuccess, since the server can
 * also report failure in its status field. register sends country as India unless another value is
 * given. checkUid has no defaults for its four UID fields, so each one must be supplied.
 */
interface ApiService {

    // ══════════════════════════════════════════════════════════════
    // POST → endpoint.php  →  action=check_uid
    // ══════════════════════════════════════════════════════════════
    @FormUrlEncoded
    @POST("endpoint.php")
    suspend fun checkUid(
        @Field("action")        action: String = "check_uid",
        @Field("freefire_uid")  freefireUid: String,
        @Field("ff_uid")        ffUid: String,
        @Field("freefire_id")   freefireId: String,
        @Field("uid")           uid: String
    ): Response<ApiResponse<Unit>>

    // ══════════════════════════════════════════════════════════════
    // POST → endpoint.php  →  action=login
    // Body: login_input, password
    // ══════════════════════════════════════════════════════════════
    @FormUrlEncoded
    @POST("endpoint.php")
    suspend fun login(
        @Field("action")      action: String = "login",
        @Field("login_input") loginInput: String,
        @Field("password")    password: String
    ): Response<ApiResponse<User>>

    // ══════════════════════════════════════════════════════════════
    // POST → send_otp.php  →  mobile param
    // Response: { status, message, data: { session_id: "..." } }
    // ══════════════════════════════════════════════════════════════
    @FormUrlEncoded
    @POST("send_otp.php")
    suspend fun sendMobileOtp(
        @Field("mobile") mobile: String
    ): Response<ApiResponse<OtpData>>

    // ══════════════════════════════════════════════════════════════
    // POST → verify_otp.php  →  session_id + otp
    // ══════════════════════════════════════════════════════════════
    @FormUrlEncoded
    @POST("verify_otp.php")
    suspend fun verifyMobileOtp(
        @Field("session_id") sessionId: String,
        @Field("otp")        otp: String
    ): Response<ApiResponse<Unit>>

    // ══════════════════════════════════════════════════════════════
    // POST → endpoint.php  →  action=register
    // ══════════════════════════════════════════════════════════════
    @FormUrlEncoded
    @POST("endpoint.php")
    suspend fun register(
        @Field("action")       action: String = "register",
        @Field("freefire_uid") ffUid: String,
        @Field("fullname")     fullName: String,
        @Field("mobile")       mobile: String,
        @Field("email")        email: String,
        @Field("dob")          dob: String,
        @Field("village")      village: String,
        @Field("city")         city: String,
        @Field("state")        state: String,
        @Field("country")      country: String = "India",
        @Field("password")     password: String
    ): Response<ApiResponse<User>>
}
