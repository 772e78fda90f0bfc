/*
 * Signs players up and in against the backend and returns every outcome as a NetworkResult, so
 * callers get Success or Error with a message rather than an exception. UID checks go through the
 * injected apiService. OTP sending, OTP verification and login each use a one-off Volley queue,
 * and the coroutine resumes from whichever listener Volley calls. Registration is a blocking
 * OkHttp multipart post run on the IO dispatcher. A reply counts as success only when its "status"
 * field, lowercased, is success, true, 1 or ok, and HTML or PHP warning output is turned into an
 * Error before any JSON parsing.
 */
package com.dorraren.pestasquad.data.repository

import android.content.Context
import android.util.Log
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.dorraren.pestasquad.data.api.ApiClient
import com.dorraren.pestasquad.data.api.ApiService
import com.dorraren.pestasquad.data.model.RegisterRequest
import com.dorraren.pestasquad.data.model.User
import com.dorraren.pestasquad.utils.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume

/**
 * Only checkUid uses apiService. The other methods build their URLs from ApiClient.BASE_URL and
 * open their own HTTP clients, so swapping the constructor argument affects only UID checks.
 */
class AuthRepository(private val apiService: ApiService = ApiClient.apiService) {

    // PHP warnings or HTML error pages are rejected before JSON parsing
    private fun parseJsonObjectOrNull(response: String?): JSONObject? {
        // A null or empty body yields null, which each Volley caller reports as a server error
        // rather than a parse error.
        if (response.isNullOrEmpty()) return null
        val trimmed = response.trim()
        // The "<br" and "<html" checks search the whole text, so even a well-formed JSON body
        // whose message contains "<br" is rejected as HTML.
        if (trimmed.startsWith("<") || trimmed.contains("<br") || trimmed.contains("<html")) {
            Log.e("AuthRepository", "Server returned HTML instead of JSON: $trimmed")
            return null
        }
        // Malformed text, or a top-level JSON array, makes the JSONObject constructor throw; the
        // exception is logged and turned into null.
        return try {
            JSONObject(trimmed)
        } catch (e: Exception) {
            Log.e("AuthRepository", "JSON parse exception: ${e.localizedMessage} for response: $trimmed")
            null
        }
    }

    suspend fun checkUid(ffUid: String): NetworkResult<Unit> = withContext(Dispatchers.IO) {
        try {
            // The same id is sent under four parameter names, so the server can read whichever one
            // it expects.
            val response = apiService.checkUid(
                freefireUid = ffUid,
                uid = ffUid,
                ffUid = ffUid,
                freefireId = ffUid
            )
            val checkResponse = response.body()
            // Both conditions must hold, so an HTTP 200 with a null body still falls through to
            // the Error branch with the default message.
            if (response.isSuccessful && checkResponse?.isSuccess == true) {
                NetworkResult.Success(Unit, checkResponse.message ?: "UID Validated")
            } else {
                NetworkResult.Error(checkResponse?.message ?: "UID already exists or invalid")
            }
        } catch (e: Exception) {
            // Any exception, including no connectivity or a body that cannot be converted, becomes
            // an Error and never propagates.
            NetworkResult.Error(e.localizedMessage ?: "Network connection error")
        }
    }

    suspend fun sendMobileOtp(context: Context, mobile: String): NetworkResult<String> = suspendCancellableCoroutine { continuation ->
        val url = "${ApiClient.BASE_URL}send_otp.php"
        // A fresh queue is created per call from the application context, so the queue does not
        // keep the caller's Context alive.
        val queue = Volley.newRequestQueue(context.applicationContext)
        val request = object : StringRequest(
            Method.POST, url,
            { response ->
                val jresponse = parseJsonObjectOrNull(response)
                if (jresponse != null) {
                    try {
                        val status = jresponse.optString("status", "")
                        val message = jresponse.optString("message", "")
                        
                        // Matching is case-insensitive after lowercasing: "Success" or "OK" pass,
                        // while "200" or a missing status (empty string) fail.
                        val isSuccess = listOf("success", "true", "1", "ok").contains(status.lowercase())
                        if (isSuccess) {
                            val data = jresponse.optJSONObject("data")
                            // The top-level session_id is read only when "data" is absent. If
                            // "data" exists without a session_id, optString returns "", so
                            // {"data":{},"session_id":"x"} yields an empty session id.
                            val sessionId = data?.optString("session_id") ?: jresponse.optString("session_id", "")
                            continuation.resume(NetworkResult.Success(sessionId, message.ifEmpty { "OTP Sent Successfully" }))
                        } else {
                            continuation.resume(NetworkResult.Error(message.ifEmpty { "Failed to send OTP" }))
                        }
                    } catch (e: Exception) {
                        continuation.resume(NetworkResult.Error("Parsing Error: ${e.localizedMessage}"))
                    }
                } else {
                    continuation.resume(NetworkResult.Error("Server error: PHP warning/error output returned instead of JSON."))
                }
            },
            { error ->
                continuation.resume(NetworkResult.Error("Network Error: ${error.localizedMessage ?: "Unknown error"}"))
            }
        ) {
            // Volley sends these pairs as a form-encoded POST body.
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["mobile"] = mobile
                return params
            }
        }
        // Stopping the queue once its single request finishes ends the dispatcher threads this
        // call started. The listener is registered before add so it cannot miss the finish.
        queue.addRequestFinishedListener<String> { queue.stop() }
        queue.add(request)
    }

    /**
     * sessionId is the value that sendMobileOtp returned in its Success result.
     */
    suspend fun verifyMobileOtp(context: Context, sessionId: String, otp: String): NetworkResult<Unit> = suspendCancellableCoroutine { continuation ->
        val url = "${ApiClient.BASE_URL}verify_otp.php"
        val queue = Volley.newRequestQueue(context.applicationContext)
        val request = object : StringRequest(
            Method.POST, url,
            { response ->
                val jresponse = parseJsonObjectOrNull(response)
                if (jresponse != null) {
                    try {
                        val status = jresponse.optString("status", "")
                        val message = jresponse.optString("message", "")
                        val isSuccess = listOf("success", "true", "1", "ok").contains(status.lowercase())
                        if (isSuccess) {
                            continuation.resume(NetworkResult.Success(Unit, message.ifEmpty { "OTP Verified" }))
                        } else {
                            continuation.resume(NetworkResult.Error(message.ifEmpty { "Invalid OTP entered" }))
                        }
                    } catch (e: Exception) {
                        continuation.resume(NetworkResult.Error("Parsing Error: ${e.localizedMessage}"))
                    }
                } else {
                    continuation.resume(NetworkResult.Error("Server error: PHP warning/error output returned instead of JSON."))
                }
            },
            { error ->
                continuation.resume(NetworkResult.Error("Network Error: ${error.localizedMessage ?: "Unknown error"}"))
            }
        ) {
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["session_id"] = sessionId
                params["otp"] = otp
                return params
            }
        }
        queue.addRequestFinishedListener<String> { queue.stop() }
        queue.add(request)
    }

    /**
     * Runs on Dispatchers.IO because the OkHttp call below blocks the thread until the server
     * answers or a timeout fires.
     */
    suspend fun register(context: Context, request: RegisterRequest): NetworkResult<User> = withContext(Dispatchers.IO) {
        val url = "${ApiClient.BASE_URL}endpoint.php"
        Log.d("RegRequest", "Sending Register Request -> action: register, freefire_uid: ${request.ffUid}, fullname: ${request.fullName}, mobile: ${request.mobile}")

        // A new client is built for each registration, with 30-second connect, write and read
        // timeouts.
        val httpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

        // Every field is sent as a multipart form part together with action=register, which
        // endpoint.php uses to select the operation.
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("action", "register")
            .addFormDataPart("freefire_uid", request.ffUid)
            .addFormDataPart("fullname", request.fullName)
            .addFormDataPart("mobile", request.mobile)
            .addFormDataPart("email", request.email)
            .addFormDataPart("dob", request.dob)
            .addFormDataPart("village", request.village)
            .addFormDataPart("city", request.city)
            .addFormDataPart("state", request.state)
            .addFormDataPart("password", request.password)
            .build()

        val httpRequest = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        try {
            val response = httpClient.newCall(httpRequest).execute()
            // A missing body is treated as "", which fails JSON parsing below and is reported
            // through the catch block.
            val rawString = response.body?.string() ?: ""

            Log.d("RegResponse", "HTTP Code: ${response.code}, Raw Response: $rawString")

            // A non-2xx code returns at once with the raw body, before any HTML or JSON checks.
            if (!response.isSuccessful) {
                return@withContext NetworkResult.Error("Server Error (Code ${response.code}): $rawString")
            }

            val trimmed = rawString.trim()
            // These are the same HTML checks as parseJsonObjectOrNull, written inline so the error
            // text includes the offending output.
            if (trimmed.startsWith("<")) {
                return@withContext NetworkResult.Error("Server PHP Error / HTML: $trimmed")
            }
            
            if (trimmed.contains("<br") || trimmed.contains("<html")) {
                return@withContext NetworkResult.Error("Server PHP Error / HTML: $trimmed")
            }

            // A malformed body throws here, and the catch reports it as a "Network Error" even
            // though the transport succeeded.
            val json = JSONObject(trimmed)
            val status = json.optString("status", "")
            val message = json.optString("message", "")
            val isSuccess = listOf("success", "true", "1", "ok").contains(status.lowercase())
            if (!isSuccess) {
                return@withContext NetworkResult.Error(message.ifEmpty { "Registration failed" })
            }

            val userJson = json.optJSONObject("user")
            // The fallback chain is user.player_id, then user.pid, then user.id, then the
            // top-level player_id, and "" without a user object. For example, {"user":{"id":"7"}}
            // yields "7".
            val playerId = userJson?.optString("player_id", userJson.optString("pid", userJson.optString("id", json.optString("player_id", "")))) ?: json.optString("player_id", "")
            // Each field falls back to the value the player submitted, so a server reply with an
            // empty user object still produces a filled User.
            val user = if (userJson != null) {
                User(
                    playerId = playerId,
                    freefireUid = userJson.optString("freefire_uid", userJson.optString("ff_uid", request.ffUid)),
                    fullname = userJson.optString("fullname", userJson.optString("full_name", request.fullName)),
                    mobile = userJson.optString("mobile", request.mobile)
                )
            } else {
                // With no user object, every field except playerId comes from the request itself.
                User(
                    playerId = playerId,
                    freefireUid = request.ffUid,
                    fullname = request.fullName,
                    mobile = request.mobile
                )
            }
            NetworkResult.Success(user, message.ifEmpty { "Registration successful" })
        } catch (e: Exception) {
            Log.e("RegResponse", "Registration Exception: ${e.localizedMessage}", e)
            NetworkResult.Error("Network Error: ${e.localizedMessage ?: "Unknown error"}")
        }
    }

    /**
     * Success may carry a null User when the reply reports success but has no "user" object, so
     * callers must handle null.
     */
    suspend fun login(context: Context, loginInput: String, password: String): NetworkResult<User?> = suspendCancellableCoroutine { continuation ->
        val url = "${ApiClient.BASE_URL}login.php"
        val queue = Volley.newRequestQueue(context.applicationContext)
        val request = object : StringRequest(
            Method.POST, url,
            { response ->
                val jresponse = parseJsonObjectOrNull(response)
                if (jresponse != null) {
                    try {
                        val status = jresponse.optString("status", "")
                        val message = jresponse.optString("message", "")
                        val isSuccess = listOf("success", "true", "1", "ok").contains(status.lowercase())
                        if (isSuccess) {
                            val userJson = jresponse.optJSONObject("user")
                            // Uses the same player id fallback chain as register.
                            val playerId = userJson?.optString("player_id", userJson.optString("pid", userJson.optString("id", jresponse.optString("player_id", "")))) ?: jresponse.optString("player_id", "")
                            val user = if (userJson != null) {
                                // Missing fields become "" and 0.0 here, unlike register, which
                                // falls back to submitted values, because login has no profile
                                // data to fall back on.
                                User(
                                    playerId = playerId,
                                    freefireUid = userJson.optString("freefire_uid", userJson.optString("ff_uid", "")),
                                    fullname = userJson.optString("fullname", userJson.optString("full_name", "")),
                                    mobile = userJson.optString("mobile", ""),
                                    walletBalance = userJson.optDouble("wallet_balance", 0.0),
                                    token = userJson.optString("token", "")
                                )
                            } else {
                                null
                            }
                            continuation.resume(NetworkResult.Success(user, message.ifEmpty { "Login successful" }))
                        } else {
                            continuation.resume(NetworkResult.Error(message.ifEmpty { "Login failed" }))
                        }
                    } catch (e: Exception) {
                        continuation.resume(NetworkResult.Error("Parsing Error: ${e.localizedMessage}"))
                    }
                } else {
                    continuation.resume(NetworkResult.Error("Server error: PHP warning/error output returned instead of JSON."))
                }
            },
            { error ->
                continuation.resume(NetworkResult.Error("Network Error: ${error.localizedMessage ?: "Unknown error"}"))
            }
        ) {
            // The server receives loginInput under the single key login_input, whatever kind of
            // identifier it holds.
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["login_input"] = loginInput
                params["password"] = password
                return params
            }
        }
        // As in the OTP calls, the queue stops itself after this one request completes.
        queue.addRequestFinishedListener<String> { queue.stop() }
        queue.add(request)
    }
}
