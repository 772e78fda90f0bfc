package com.dorraren.pestasquad.data.model

import com.google.gson.annotations.SerializedName

/**
 * Generic API response wrapper.
 *
 * PHP responses: {"status":"success"} style — String 'status' ko
 * handle karta hai via [isSuccess] getter.
 *
 * Usage:
 *   val res = response.body()
 *   if (res.isSuccess) { ... }
 *   val msg = res.message
 *   val data = res.data
 */
data class ApiResponse<T>(

    /** PHP can return "success" (String), true (Boolean) ya 1 (Number) — sab handle */
    @SerializedName("status")
    val status: Any? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("data")
    val data: T? = null

) {
    /**
     * Status check — handles:
     *   "success" / "true" / "1" / "ok"  → true
     *   Boolean true                      → true
     *   Number 1                          → true
     *   Everything else                   → false
     */
    val isSuccess: Boolean
        get() = when (val s = status) {
            is Boolean -> s
            is String  -> s.lowercase() in listOf("success", "true", "1", "ok")
            is Number  -> s.toInt() == 1
            else       -> false
        }
}
