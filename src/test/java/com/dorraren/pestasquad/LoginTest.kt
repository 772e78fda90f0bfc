/*
 * Exercises the login screen against canned login.php replies: a success that stores the session
 * and opens the dashboard, a server error that keeps the user on the screen, blank fields rejected
 * before any request, and a success reply with no user object. logIn builds a fresh screen, fills
 * both fields and taps the button, so each call is an independent attempt.
 */
package com.dorraren.pestasquad

import android.view.View
import android.widget.EditText
import com.dorraren.pestasquad.ui.dashboard.DashboardActivity
import com.dorraren.pestasquad.ui.login.LoginActivity
import com.dorraren.pestasquad.utils.PreferenceManager
import com.dorraren.pestasquad.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class LoginTest : AppTest() {

    /**
     * A new activity per call means several attempts in one test never share field text or error
     * state.
     */
    private fun logIn(input: String, password: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_login_input).setText(input)
        login.findViewById<EditText>(R.id.et_password).setText(password)
        login.findViewById<View>(R.id.btn_login).performClick()
        return login
    }

    @Test
    fun logInStoresSessionAndOpensDashboard() {
        answer("login.php", """{"status":"success","message":"Welcome back","user":{"player_id":"PS1001",
            "freefire_uid":"123456789","fullname":"Arjun Rao","mobile":"9876543210","wallet_balance":250,"token":"tk1"}}""")

        // The input is padded with spaces; the recorded request shows it trimmed to ten digits,
        // while the password goes out unchanged.
        val login = logIn(" 9876543210 ", "pesta@123")
        // The login screen finishing is the sign that it has moved on to the dashboard.
        waitFor("the dashboard") { login.isFinishing }

        assertEquals(listOf(mapOf("login_input" to "9876543210", "password" to "pesta@123")), sent("login.php"))
        assertEquals(DashboardActivity::class.java.name, startedBy(login)?.component?.className)
        assertEquals("Welcome back", ShadowToast.getTextOfLatestToast())
        val prefs = PreferenceManager(app)
        assertTrue(prefs.isLoggedIn())
        assertEquals("PS1001", prefs.getPlayerId())
        assertEquals("123456789", prefs.getFreeFireUid())
        assertEquals("Arjun Rao", prefs.getUser()?.fullname)
        // The stored player id has to be readable through both PreferenceManager and
        // SessionManager.
        assertEquals("PS1001", SessionManager.getPlayerId(app))
        assertTrue(SessionManager.isLoggedIn(app))
    }

    @Test
    fun wrongPasswordShowsServerMessageAndStaysOnLogin() {
        answer("login.php", """{"status":"error","message":"Incorrect password"}""")

        val login = logIn("9876543210", "wrong")
        // Waits for the server's own message as a toast, which confirms the reply was read.
        waitFor("the error toast") { ShadowToast.getTextOfLatestToast() == "Incorrect password" }

        assertFalse(login.isFinishing)
        assertNull(startedBy(login))
        assertFalse(PreferenceManager(app).isLoggedIn())
        // After a failure the button is enabled again and the progress bar hidden, so the user can
        // retry.
        assertTrue(login.findViewById<View>(R.id.btn_login).isEnabled)
        assertEquals(View.GONE, login.findViewById<View>(R.id.pb_login).visibility)
    }

    @Test
    fun emptyFieldsAreRejectedWithoutCallingTheServer() {
        // Input that is blank once trimmed counts as empty and sets an error on its field.
        val noInput = logIn("  ", "pesta@123")
        assertEquals("Please enter your mobile number or UID", noInput.findViewById<EditText>(R.id.et_login_input).error?.toString())
        val noPassword = logIn("9876543210", "")
        assertEquals("Please enter your password", noPassword.findViewById<EditText>(R.id.et_password).error?.toString())
        // A short real sleep gives a stray background request time to be recorded before asserting
        // that none was sent.
        Thread.sleep(200)
        assertTrue(sent("login.php").isEmpty())
        assertNull(startedBy(noPassword))
    }

    @Test
    fun successWithoutUserOnlySetsLoggedInFlag() {
        // Status OK with no user object and an empty message still counts as success: a default
        // toast text is shown, the logged-in flag is set, and no user or player id is stored.
        answer("login.php", """{"status":"OK","message":""}""")

        val login = logIn("123456789", "pesta@123")
        waitFor("the dashboard") { login.isFinishing }

        assertEquals(DashboardActivity::class.java.name, startedBy(login)?.component?.className)
        assertEquals("Login successful", ShadowToast.getTextOfLatestToast())
        val prefs = PreferenceManager(app)
        assertTrue(prefs.isLoggedIn())
        assertNull(prefs.getUser())
        assertNull(prefs.getPlayerId())
    }
}
