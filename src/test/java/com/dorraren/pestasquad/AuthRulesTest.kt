/*
 * Checks AuthRepository's parsing rules against canned backend bodies: which status values count
 * as success and how HTML or broken bodies are turned into errors. It also checks where the player
 * id is taken from in login and register answers, and how SessionManager falls back to a stored
 * user in the PestaPrefs preferences. Repository calls run through call, which pumps the main
 * looper while Volley delivers answers. Responses come from AppTest's shared backend.
 */
package com.dorraren.pestasquad

import android.content.Context
import com.dorraren.pestasquad.data.model.ApiResponse
import com.dorraren.pestasquad.data.model.RegisterRequest
import com.dorraren.pestasquad.data.model.User
import com.dorraren.pestasquad.data.repository.AuthRepository
import com.dorraren.pestasquad.utils.NetworkResult
import com.dorraren.pestasquad.utils.PreferenceManager
import com.dorraren.pestasquad.utils.SessionManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AuthRulesTest : AppTest() {

    private val repo = AuthRepository()
    /**
     * One fixed registration request; the register cases only vary the server's answer to it.
     */
    private val request = RegisterRequest(ffUid = "555666777", fullName = "Meera Iyer", mobile = "9123456780",
        email = "meera@mail.in", dob = "1995-06-15", village = "Kothur", city = "Hyderabad", state = "Telangana", password = "secret1")

    /** Runs a repository call while the main looper delivers Volley's answers. */
    private fun <T> call(block: suspend () -> T): T {
        // Unconfined starts the block on this thread, and waitFor keeps idling the main looper
        // until Volley's callback completes it.
        val result = CoroutineScope(Dispatchers.Unconfined).async { block() }
        waitFor("the repository") { result.isCompleted }
        // The Deferred has already completed, so await returns at once or rethrows the block's
        // exception.
        return runBlocking { result.await() }
    }

    private fun login(body: String): NetworkResult<User?> {
        answer("login.php", body)
        return call { repo.login(app, "9876543210", "pesta@123") }
    }

    private fun register(body: String?): NetworkResult<User> {
        // Clearing first lets register(null) leave endpoint.php without an answer, so the backend
        // replies 404.
        clearBackend()
        if (body != null) answer("endpoint.php", body)
        return call { repo.register(app, request) }
    }

    @Test
    fun apiResponseAcceptsOnlySuccessStatusWords() {
        // The TypeToken keeps the generic type, so Gson can build an ApiResponse<Unit> for the
        // isSuccess check.
        val type = object : TypeToken<ApiResponse<Unit>>() {}.type
        fun ok(json: String) = Gson().fromJson<ApiResponse<Unit>>(json, type).isSuccess
        // Accepted: "success" in any case, "true", "1", "Ok", boolean true and number 1.
        for (json in listOf("""{"status":"success"}""", """{"status":"SUCCESS"}""", """{"status":"true"}""",
                """{"status":"1"}""", """{"status":"Ok"}""", """{"status":true}""", """{"status":1}""")) {
            assertTrue(json, ok(json))
        }
        // Rejected: other words such as "yes", an empty string, false, 0, 2 and a body with no
        // status key even when another field says success.
        for (json in listOf("""{"status":"error"}""", """{"status":"yes"}""", """{"status":""}""",
                """{"status":false}""", """{"status":0}""", """{"status":2}""", """{"message":"success"}""")) {
            assertFalse(json, ok(json))
        }
    }

    @Test
    fun htmlAndBrokenBodiesAreRejected() {
        val phpError = "Server error: PHP warning/error output returned instead of JSON."
        // Login and send_otp share one generic message for plain HTML, JSON containing a br tag,
        // and JSON cut off mid-string.
        assertEquals(NetworkResult.Error(phpError), login("<br />\n<b>Warning</b>: mysqli_connect() failed"))
        assertEquals(NetworkResult.Error(phpError), login("""{"status":"success","message":"Hi<br>","user":{"player_id":"PS1"}}"""))
        assertEquals(NetworkResult.Error(phpError), login("""{"status":"success""""))
        answer("send_otp.php", "  <html><body>502</body></html>")
        assertEquals(NetworkResult.Error(phpError), call { repo.sendMobileOtp(app, "9123456780") })

        val page = register("  <!DOCTYPE html><p>Fatal error</p>")
        // register instead echoes the body after the message, with the leading spaces trimmed.
        assertEquals(NetworkResult.Error("Server PHP Error / HTML: <!DOCTYPE html><p>Fatal error</p>"), page)
        val warning = register("""{"status":"success","note":"x<br />y"}""")
        assertTrue(warning.toString(), (warning as NetworkResult.Error).message.startsWith("Server PHP Error / HTML:"))
        // With no answer queued, the 404 code is reported followed by an empty body.
        assertEquals(NetworkResult.Error("Server Error (Code 404): "), register(null))
        assertEquals(NetworkResult.Error("Registration failed"), register("""{"status":"fail"}"""))
    }

    @Test
    fun playerIdLookupOrderEndsAtFirstPresentKey() {
        // The player id is taken from player_id, then pid, then id inside user, and only then from
        // the top-level player_id. A key that is present but empty still ends the lookup, as the
        // last case shows.
        val cases = listOf(
            """{"player_id":"A","pid":"B","id":"C"}""" to "A",
            """{"pid":"B","id":"C"}""" to "B",
            """{"id":"C"}""" to "C",
            """{}""" to "D",
            """{"player_id":"","pid":"B","id":"C"}""" to "",
        )
        for ((user, expected) in cases) {
            val body = """{"status":"success","player_id":"D","user":$user}"""
            assertEquals("login $user", expected, (login(body) as NetworkResult.Success).data?.playerId)
            assertEquals("register $user", expected, (register(body) as NetworkResult.Success).data.playerId)
        }

        val noUser = """{"status":"success","player_id":"D"}"""
        // A login answer without a user succeeds with null data and a default message, and
        // LoginActivity then stores only the logged-in flag.
        assertEquals(NetworkResult.Success(null, "Login successful"), login(noUser))
        val registered = register(noUser) as NetworkResult.Success
        // register instead builds the user from its own request fields plus the top-level
        // player_id.
        assertEquals(User(playerId = "D", freefireUid = "555666777", fullname = "Meera Iyer", mobile = "9123456780"), registered.data)
        assertEquals("Registration successful", registered.message)
    }

    @Test
    fun sessionManagerFallsBackToStoredUser() {
        val prefs = app.getSharedPreferences("PestaPrefs", Context.MODE_PRIVATE)
        // With empty preferences every lookup yields an empty string and the session counts as
        // logged out.
        assertEquals("", SessionManager.getPlayerId(app))
        assertFalse(SessionManager.isLoggedIn(app))
        assertEquals("", SessionManager.checkSessionAndGetUid(app))

        // Saving only a UID makes it readable but does not mark the session as logged in.
        SessionManager.saveUid(app, "123456789")
        assertEquals("123456789", SessionManager.checkSessionAndGetUid(app))
        assertFalse(SessionManager.isLoggedIn(app))

        // A stored user without the player_id key: its playerId, else its id, is used and cached.
        prefs.edit().putString("user_data", Gson().toJson(User(id = "77"))).commit()
        assertEquals("77", SessionManager.getPlayerId(app))
        assertEquals("77", prefs.getString("player_id", null))
        // Reading the player id from a stored user also sets the logged-in flag as a side effect.
        assertTrue(prefs.getBoolean("is_logged_in", false))
        assertEquals("77", SessionManager.checkSessionAndGetUid(app))

        prefs.edit().clear().putString("user_data", Gson().toJson(User(id = "77", playerId = "PS9"))).commit()
        // isLoggedIn alone also caches the stored user's playerId, PS9, which is preferred over
        // its id.
        assertTrue(SessionManager.isLoggedIn(app))
        assertEquals("PS9", prefs.getString("player_id", null))

        // The flag on its own counts as logged in even though no player id can be found.
        prefs.edit().clear().putBoolean("is_logged_in", true).commit()
        assertTrue(SessionManager.isLoggedIn(app))
        assertEquals("", SessionManager.getPlayerId(app))

        // A user saved the way a login does it makes both the player id and the UID readable
        // through SessionManager.
        PreferenceManager(app).saveUser(User(playerId = "PS1001", freefireUid = "123456789"))
        assertEquals("PS1001", SessionManager.getPlayerId(app))
        assertEquals("123456789", SessionManager.getUid(app))
    }
}
