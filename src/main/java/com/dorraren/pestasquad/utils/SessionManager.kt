/*
 * Offers static session helpers over the same preference file and keys that PreferenceManager
 * uses, opening the file from the given Context on each call. Reading the player id can repair
 * state. When the dedicated key is empty, it recovers an id from the stored User JSON and writes
 * it back along with the logged-in flag. As a result, isLoggedIn and checkSessionAndGetUid may
 * write preferences. logout and forceLogout wipe the file and restart at LoginActivity in a fresh
 * task.
 */
package com.dorraren.pestasquad.utils

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.dorraren.pestasquad.ui.login.LoginActivity

object SessionManager {
    private const val PREF_NAME = "PestaPrefs"
    private const val KEY_PLAYER_ID = "player_id"
    private const val KEY_LOGGED_IN_UID = "logged_in_uid"
    private const val KEY_IS_LOGGED_IN = "is_logged_in"

    fun savePlayerId(context: Context, playerId: String) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        prefs.edit().putString(KEY_PLAYER_ID, playerId).putBoolean(KEY_IS_LOGGED_IN, true).apply()
    }

    fun getPlayerId(context: Context): String {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        var playerId = prefs.getString(KEY_PLAYER_ID, null)
        // An empty stored string is treated like a missing one and triggers the fallback.
        if (!playerId.isNullOrEmpty()) {
            return playerId
        }

        // Fallback: Check PreferenceManager if it was saved via SharedPreferences model
        val prefManager = PreferenceManager(context)
        val user = prefManager.getUser()
        // playerId is preferred over id. If neither exists, the result is an empty string and
        // nothing is written.
        playerId = user?.playerId ?: user?.id ?: ""
        if (playerId.isNotEmpty()) {
            savePlayerId(context, playerId)
        }
        return playerId
    }

    fun saveUid(context: Context, uid: String) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        prefs.edit().putString(KEY_LOGGED_IN_UID, uid).apply()
    }

    fun getUid(context: Context): String {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        return prefs.getString(KEY_LOGGED_IN_UID, "") ?: ""
    }

    fun isLoggedIn(context: Context): Boolean {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val loggedInFlag = prefs.getBoolean(KEY_IS_LOGGED_IN, false)
        val playerId = getPlayerId(context)
        // Returns true if the flag is set or if any player id can be found, including one just
        // recovered from the User JSON.
        return loggedInFlag || playerId.isNotEmpty()
    }

    fun logout(context: Context) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        prefs.edit().clear().apply()

        val prefManager = PreferenceManager(context)
        // This clears the same file again, because PreferenceManager uses the same file name.
        prefManager.clearSession()

        val intent = Intent(context, LoginActivity::class.java)
        // NEW_TASK lets this start from a non-Activity context, and CLEAR_TASK removes the
        // activities already in the task, so Back cannot return to signed-in screens.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
    }

    fun forceLogout(context: Context, message: String) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        prefs.edit().clear().apply()

        val prefManager = PreferenceManager(context)
        prefManager.clearSession()

        // Show the reason to the user
        try {
            // Any exception from building or showing the toast is swallowed, so the redirect below
            // still happens.
            val displayMessage = if (message.isEmpty()) "Your account has been deleted or banned by Admin." else message
            Toast.makeText(context, displayMessage, Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            // Toast failures are ignored
        }

        val intent = Intent(context, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
    }

    fun checkSessionAndGetUid(context: Context): String {
        val playerId = getPlayerId(context)
        // The player id wins, and the UID is returned only when no player id exists. For example,
        // player id "" with UID "123" gives "123", and both empty gives "".
        if (playerId.isEmpty()) {
            val uid = getUid(context)
            if (uid.isNotEmpty()) {
                return uid // Fallback to stored UID if present
            }
        }
        return playerId
    }
}
