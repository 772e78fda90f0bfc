/*
 * Keeps the signed-in user's session in a private SharedPreferences file. It stores the whole User
 * as Gson JSON, plus the auth token, logged-in flag, game UID and player id under their own keys.
 * saveUser writes all of these in one edit. The two id getters read their dedicated key first and
 * fall back to parsing the stored JSON. SessionManager opens the same file with the same key
 * names, so writes and clears here are seen there too.
 */
package com.dorraren.pestasquad.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.dorraren.pestasquad.data.model.User

class PreferenceManager(context: Context) {

    companion object {
        private const val PREF_NAME = "PestaPrefs"
        private const val KEY_IS_LOGGED_IN = "is_logged_in"
        private const val KEY_USER_DATA = "user_data"
        private const val KEY_AUTH_TOKEN = "auth_token"
        private const val KEY_PLAYER_ID = "player_id"
        private const val KEY_FREEFIRE_UID = "logged_in_uid"
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    fun setLoggedIn(isLoggedIn: Boolean) {
        prefs.edit().putBoolean(KEY_IS_LOGGED_IN, isLoggedIn).apply()
    }

    fun isLoggedIn(): Boolean {
        return prefs.getBoolean(KEY_IS_LOGGED_IN, false)
    }

    fun saveUser(user: User) {
        val userJson = gson.toJson(user)
        // The token is stored as an empty string when the user has none, and saving any user also
        // sets the logged-in flag.
        val editor = prefs.edit()
            .putString(KEY_USER_DATA, userJson)
            .putString(KEY_AUTH_TOKEN, user.token ?: "")
            .putBoolean(KEY_IS_LOGGED_IN, true)

        // Store UID and Player ID under their own keys
        val uid = user.freefireUid ?: user.ffUid
        // freefireUid wins over ffUid. When both are null or empty the key is not written, so a
        // value saved earlier stays in place.
        if (!uid.isNullOrEmpty()) {
            editor.putString(KEY_FREEFIRE_UID, uid)
        }
        val pid = user.playerId
        if (!pid.isNullOrEmpty()) {
            editor.putString(KEY_PLAYER_ID, pid)
        }
        editor.apply()
    }

    fun getUser(): User? {
        val jsonStr = prefs.getString(KEY_USER_DATA, null) ?: return null
        // Missing data and JSON that no longer parses as User both yield null.
        return try {
            gson.fromJson(jsonStr, User::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun getFreeFireUid(): String? {
        // The stored JSON may be parsed up to twice here, once for each fallback field.
        return prefs.getString(KEY_FREEFIRE_UID, null) ?: getUser()?.freefireUid ?: getUser()?.ffUid
    }

    fun getPlayerId(): String? {
        return prefs.getString(KEY_PLAYER_ID, null) ?: getUser()?.playerId
    }

    fun clearSession() {
        prefs.edit().clear().apply()
    }
}
