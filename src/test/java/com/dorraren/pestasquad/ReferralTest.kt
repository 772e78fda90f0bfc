/*
 * Checks the referral screen and its row adapter. The screen loads referrals and total earnings,
 * masks each mobile number, sends invites through a dialog that validates a ten-digit mobile
 * number, shows the empty state on an error, and opens login on force_logout. openReferrals waits
 * for the screen's two opening loads, so request counts taken afterwards start from a settled
 * value. invite opens the dialog, types a number, taps send and returns the dialog so callers can
 * check whether it closed or shows an error.
 */
package com.dorraren.pestasquad

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorraren.pestasquad.data.model.ReferralItem
import com.dorraren.pestasquad.ui.login.LoginActivity
import com.dorraren.pestasquad.ui.referral.ReferralActivity
import com.dorraren.pestasquad.ui.referral.ReferralAdapter
import com.dorraren.pestasquad.utils.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class ReferralTest : AppTest() {

    /**
     * Two referrals, one Active and one Pending; the earnings figure of 12.5 shows as ₹12.50.
     */
    private val referrals = """{"status":"success","message":"Referrals loaded","total_28_days_earnings":12.5,"referral_bonus":12.5,
        "referrals":[{"mobile":"9123456780","status":"Active","date":"2025-01-02 10:00"},
                     {"mobile":"9000000001","status":"Pending","date":"2025-01-05 09:30"}]}"""

    private fun openReferrals(): ReferralActivity {
        val screen = Robolectric.buildActivity(ReferralActivity::class.java).setup().get()
        waitFor("both referral loads") { sent("get_referrals.php").size >= 2 }
        return screen
    }

    private fun invite(screen: ReferralActivity, mobile: String): AlertDialog {
        screen.findViewById<View>(R.id.btn_invite_friend).performClick()
        val dialog = latestDialog()
        dialog.findViewById<EditText>(R.id.et_invite_mobile)!!.setText(mobile)
        dialog.findViewById<View>(R.id.btn_send_invite)!!.performClick()
        return dialog
    }

    @Test
    fun referListsMaskedReferralsAndEarningsAndInvitesByMobile() {
        signIn()
        answer("get_referrals.php", referrals)
        answer("send_referral.php", """{"status":"success","message":"Invite sent! They have 24 hours to register."}""")
        val screen = openReferrals()
        val rv = screen.findViewById<RecyclerView>(R.id.rv_referrals)
        val root = screen.window.decorView
        waitFor("referrals") { root.text(R.id.tv_total_28_days_earnings) == "₹12.50" && rv.adapter?.itemCount == 2 }
        assertEquals("PS1001", sent("get_referrals.php").first()["player_id"])
        // Rows come back in reply order, so the first is the Active referral and the second the
        // Pending one.
        val (active, pending) = rows(rv)
        // A ten-digit mobile keeps its first two and last two digits, with six stars in between.
        assertEquals(listOf("91******80", "Active", "2025-01-02 10:00"),
            listOf(active.text(R.id.tv_ref_mobile), active.text(R.id.tv_ref_status), active.text(R.id.tv_ref_date)))
        assertEquals(listOf("90******01", "Pending"), listOf(pending.text(R.id.tv_ref_mobile), pending.text(R.id.tv_ref_status)))

        // The load count is taken before inviting, so the reload that follows a successful invite
        // can be detected.
        val loads = sent("get_referrals.php").size
        val dialog = invite(screen, "9988776655")
        // A valid number closes the dialog straight away, before the reply arrives.
        assertFalse(dialog.isShowing)
        waitFor("invite sent") { ShadowToast.getTextOfLatestToast() == "Invite sent! They have 24 hours to register." }
        assertEquals(listOf(mapOf("player_id" to "PS1001", "freefire_uid" to "PS1001", "mobile" to "9988776655")), sent("send_referral.php"))
        waitFor("list reloaded") { sent("get_referrals.php").size > loads }
    }

    @Test
    fun inviteNeedsTenDigitsAndShowsTheServersError() {
        signIn()
        answer("get_referrals.php", referrals)
        answer("send_referral.php", """{"status":"error","message":"This mobile number is already registered"}""")
        val screen = openReferrals()
        // Empty, five digits and eleven digits all fail the ten-digit check: the dialog stays open
        // with an error, and cancel closes it.
        for (mobile in listOf("", "98765", "98765432101")) {
            val dialog = invite(screen, mobile)
            assertEquals("'$mobile'", "Enter valid 10-digit mobile number", dialog.findViewById<EditText>(R.id.et_invite_mobile)!!.error?.toString())
            assertTrue(dialog.isShowing)
            dialog.findViewById<View>(R.id.btn_cancel_invite)!!.performClick()
            assertFalse(dialog.isShowing)
        }
        assertTrue(sent("send_referral.php").isEmpty())

        // Surrounding spaces are trimmed, so the padded number passes and goes out as ten digits;
        // the server's error text becomes the toast.
        invite(screen, " 9876543210 ")
        waitFor("error toast") { ShadowToast.getTextOfLatestToast() == "This mobile number is already registered" }
        assertEquals("9876543210", sent("send_referral.php").single()["mobile"])
    }

    @Test
    fun referralListErrorShowsEmptyStateAndForceLogoutOpensLogin() {
        signIn()
        answer("get_referrals.php", """{"status":"error","message":"Player not found"}""")
        val controller = Robolectric.buildActivity(ReferralActivity::class.java).setup()
        val screen = controller.get()
        // An error status shows the no-referrals text and hides the list.
        waitFor("empty state") { screen.findViewById<View>(R.id.tv_no_referrals).visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.rv_referrals).visibility)
        waitFor("both referral loads") { sent("get_referrals.php").size >= 2 }

        answer("get_referrals.php", """{"status":"force_logout","message":"Account deleted by admin"}""")
        // Pausing and resuming makes the screen load again, and this time it receives
        // force_logout.
        controller.pause().resume()
        waitFor("login screen") { startedBy(screen)?.component?.className == LoginActivity::class.java.name }
        assertEquals("Account deleted by admin", ShadowToast.getTextOfLatestToast())
        assertFalse(PreferenceManager(app).isLoggedIn())
    }

    @Test
    fun referralRowsMaskTenDigitNumbersAndMapStatusWords() {
        // Five items are bound one after another into a single holder, so every bind must reset
        // the text, text colour and background instead of keeping values from the previous row.
        // Status words match regardless of case and surrounding spaces; anything that is not
        // active or pending, rejected included, shows as Expired in red. Masking applies only to
        // exactly ten digits after trimming, so the five-digit and eleven-digit numbers show
        // unchanged.
        val items = listOf(
            ReferralItem("9876543210", "ACTIVE", "d1"),
            ReferralItem(" 9876543210 ", "pending ", "d2"),
            ReferralItem("12345", "Expired", "d3"),
            ReferralItem("98765432101", "Active", "d4"),
            ReferralItem("9000000001", "rejected", "d5"))
        val adapter = ReferralAdapter(items)
        // A context themed with the app's theme lets the row layout resolve its theme attributes;
        // view type 0 is used.
        val holder = adapter.onCreateViewHolder(FrameLayout(ContextThemeWrapper(app, R.style.Theme_PestaSquad)), 0)
        // Each colour pair lists the status text colour, then a translucent background of the same
        // hue.
        val green = listOf(ContextCompat.getColor(app, R.color.success_green), Color.parseColor("#2200E676"))
        val amber = listOf(Color.parseColor("#FFB300"), Color.parseColor("#22FFB300"))
        val red = listOf(ContextCompat.getColor(app, R.color.error_red), Color.parseColor("#22FF3366"))
        // bound into one recycled row in turn
        val expected = listOf(
            listOf("98******10", "Active") + green,
            listOf("98******10", "Pending") + amber,
            listOf("12345", "Expired") + red,
            listOf("98765432101", "Active") + green,
            listOf("90******01", "Expired") + red)
        assertEquals(items.size, adapter.itemCount)
        for (i in items.indices) {
            adapter.onBindViewHolder(holder, i)
            assertEquals("row $i", expected[i], listOf(holder.mobile.text.toString(), holder.status.text.toString(),
                holder.status.currentTextColor, (holder.status.background as ColorDrawable).color))
            assertEquals(items[i].date, holder.date.text.toString())
        }
    }
}
