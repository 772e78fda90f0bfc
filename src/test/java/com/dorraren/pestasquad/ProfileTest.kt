/*
 * Covers the Profile tab of the dashboard: loading and formatting the player's stats and balances,
 * copying the player id, the quick links and menu rows that start other screens, the help dialog,
 * log-out, account deletion behind a confirmation, and a force_logout status returned by list
 * calls. openProfile signs in and taps the Profile item. assertSignedOutTo checks the common end
 * state of every sign-out path: a login intent that starts a new, cleared task, with both the
 * stored user and the session gone.
 */
package com.dorraren.pestasquad

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dorraren.pestasquad.ui.dashboard.DashboardActivity
import com.dorraren.pestasquad.ui.login.LoginActivity
import com.dorraren.pestasquad.ui.referral.ReferralActivity
import com.dorraren.pestasquad.ui.tournaments.TournamentsActivity
import com.dorraren.pestasquad.ui.wallet.AddFundActivity
import com.dorraren.pestasquad.ui.wallet.WalletDashboardActivity
import com.dorraren.pestasquad.utils.PreferenceManager
import com.dorraren.pestasquad.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class ProfileTest : AppTest() {

    /**
     * Balances arrive as plain numbers and show with two decimals and a rupee sign (480 becomes
     * ₹480.00, 52.5 becomes ₹52.50); win_rate 50 shows as 50.0%. No rank fields are included.
     */
    private val profile = """{"status":"success","message":"Profile loaded","profile":{"player_id":"PS1001","freefire_uid":"123456789",
        "fullname":"Arjun Mehta","mobile":"9876543210","wallet_balance":480,"winning_balance":52.5,"total_games":2,"total_wins":1,
        "win_rate":50,"total_kills":6,"total_lifetime_earnings":50}}"""

    /** Signs in and opens the Profile tab of the dashboard as a tap on the bottom navigation does. */
    private fun openProfile(): DashboardActivity {
        signIn()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.findViewById<View>(R.id.nav_profile).performClick()
        // Drains the looper so the Profile fragment has committed and its views can be found.
        shadowOf(Looper.getMainLooper()).idle()
        return dashboard
    }

    private fun DashboardActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun assertSignedOutTo(intent: Intent?) {
        assertEquals(LoginActivity::class.java.name, intent?.component?.className)
        // Masks the intent's flags so only these two bits are compared; any other flags on the
        // intent are allowed.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intent!!.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        assertNull(PreferenceManager(app).getUser())
        assertFalse(SessionManager.isLoggedIn(app))
    }

    @Test
    fun profileShowsStatsAndBalancesAndCopiesThePlayerId() {
        answer("get_profile.php", profile)
        val dashboard = openProfile()
        waitFor("the profile") { dashboard.text(R.id.tv_profile_fullname) == "Arjun Mehta" }

        // As on Home, the player id is sent under both keys.
        assertEquals(mapOf("player_id" to "PS1001", "freefire_uid" to "PS1001"), sent("get_profile.php").first())
        assertEquals("FF UID: 123456789", dashboard.text(R.id.tv_profile_ff_uid))
        assertEquals("📞 9876543210", dashboard.text(R.id.tv_profile_mobile))
        // The header balance and the profile's wallet balance show the same wallet figure.
        assertEquals("₹480.00", dashboard.text(R.id.tv_header_wallet_balance))
        assertEquals("₹480.00", dashboard.text(R.id.tv_profile_wallet_balance))
        assertEquals("₹52.50", dashboard.text(R.id.tv_profile_winning_balance))
        assertEquals("2", dashboard.text(R.id.tv_profile_total_games))
        assertEquals("1", dashboard.text(R.id.tv_profile_total_wins))
        assertEquals("50.0%", dashboard.text(R.id.tv_profile_win_rate))
        assertEquals("6", dashboard.text(R.id.tv_profile_total_kills))
        assertEquals("₹50.00", dashboard.text(R.id.tv_profile_lifetime_earnings))
        // With no rank in the reply, both ranks read N/A.
        assertEquals("no rank sent, none made up", "N/A", dashboard.text(R.id.tv_profile_global_rank))
        assertEquals("N/A", dashboard.text(R.id.tv_profile_city_rank))

        // The shown text carries a label and an icon, but the clip placed on the clipboard holds
        // only the bare id.
        assertEquals("Player UID: PS1001 📋", dashboard.text(R.id.tv_profile_player_id))
        dashboard.findViewById<View>(R.id.tv_profile_player_id).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("PS1001", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Player ID Copied!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun quickLinksOpenTheirScreensAndHelpShowsTheSupportDialog() {
        val dashboard = openProfile()
        // Several buttons lead to the same screen, so each button is clicked and checked on its
        // own, keyed by its view id.
        val links = mapOf(
            R.id.btn_header_wallet to WalletDashboardActivity::class.java,
            R.id.btn_profile_add_money to AddFundActivity::class.java,
            R.id.btn_profile_withdraw to WalletDashboardActivity::class.java,
            R.id.btn_profile_refer to ReferralActivity::class.java,
            R.id.btn_profile_qr_code to ReferralActivity::class.java,
            R.id.btn_profile_txn_history to WalletDashboardActivity::class.java,
            R.id.menu_my_tournaments to TournamentsActivity::class.java,
            R.id.menu_transaction_history to WalletDashboardActivity::class.java,
            R.id.menu_refer_earn to ReferralActivity::class.java)
        for ((id, screen) in links) {
            dashboard.findViewById<View>(id).performClick()
            // The button's resource entry name labels a failure, so a broken link names the button
            // that caused it.
            assertEquals(dashboard.resources.getResourceEntryName(id), screen.name, startedBy(dashboard)?.component?.className)
        }

        dashboard.findViewById<View>(R.id.menu_help_support).performClick()
        val help = ShadowDialog.getLatestDialog()
        assertTrue(help.isShowing)
        // Help opens a dialog rather than a screen; only a phrase in its message is checked.
        assertTrue(help.findViewById<TextView>(android.R.id.message).text.contains("tournament support"))
    }

    @Test
    fun logoutClearsTheSessionAndOpensLoginAsANewTask() {
        val dashboard = openProfile()
        dashboard.findViewById<View>(R.id.btn_profile_logout).performClick()
        assertSignedOutTo(startedBy(dashboard))
    }

    @Test
    fun deleteAccountAfterConfirmingCallsTheServerAndSignsOutOnlyWhenItConfirms() {
        // Two replies are queued in order: first an HTML page that cannot be read as JSON, then a
        // success.
        answer("delete_account.php", "<html>Internal error</html>", """{"status":"success","message":"Account deleted successfully"}""")
        val dashboard = openProfile()
        dashboard.findViewById<View>(R.id.menu_delete_account).performClick()
        // Tapping the menu row only opens a confirmation dialog; no request is made until the
        // positive button is tapped.
        assertTrue("nothing is deleted before confirming", sent("delete_account.php").isEmpty())
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // An unreadable reply produces a generic failure toast and leaves the session in place.
        waitFor("the unreadable reply") { ShadowToast.getTextOfLatestToast() == "Failed to delete account" }
        assertTrue("still signed in", SessionManager.isLoggedIn(app))

        // The second confirmed attempt receives the queued success reply.
        dashboard.findViewById<View>(R.id.menu_delete_account).performClick()
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The stored user being cleared marks the deletion as finished.
        waitFor("the deletion") { PreferenceManager(app).getUser() == null }
        assertEquals(mapOf("player_id" to "PS1001", "freefire_uid" to "PS1001"), sent("delete_account.php").last())
        assertEquals("Account deleted successfully", ShadowToast.getTextOfLatestToast())
        assertSignedOutTo(startedBy(dashboard))
    }

    @Test
    fun forceLogoutFromAListCallSignsOutWithTheServersMessage() {
        answer("get_tournaments.php", """{"status":"force_logout","message":"Your account was removed by the admin"}""")
        signIn()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Home asks twice (view created, resumed); each answer signs out.
        waitFor("the forced log-out on Home") { ShadowToast.shownToastCount() == 2 }
        // The server's message is shown as the toast text.
        assertEquals("Your account was removed by the admin", ShadowToast.getTextOfLatestToast())
        assertSignedOutTo(startedBy(dashboard))
        startedBy(dashboard)

        // Signs in again because Home's forced log-out cleared the session; the same force_logout
        // reply answers the tournaments screen.
        signIn()
        val tournaments = Robolectric.buildActivity(TournamentsActivity::class.java).setup().get()
        // The toast count keeps growing through the test, so two more toasts from the tournaments
        // screen bring it to four.
        waitFor("the forced log-out on Tournaments") { ShadowToast.shownToastCount() == 4 }
        assertEquals("Your account was removed by the admin", ShadowToast.getTextOfLatestToast())
        assertSignedOutTo(startedBy(tournaments))
    }
}
