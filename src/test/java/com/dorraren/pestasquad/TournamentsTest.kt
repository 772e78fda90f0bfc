/*
 * Drives the tournaments screen, and the dashboard home list, against scripted get_tournaments.php
 * replies. It checks joining, cancelling, room credentials, card labels, countdowns and prize
 * parsing. Each test pins the default zone so the local clock reads about 10:00, builds replies
 * with t, room and list, and takes start times from at relative to now. It then opens the screen
 * through open, which waits until the list has been requested twice and shows the expected number
 * of rows. Dialogs are read through ShadowDialog, and timers are advanced on Robolectric's paused
 * main looper.
 */
package com.dorraren.pestasquad

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorraren.pestasquad.ui.dashboard.DashboardActivity
import com.dorraren.pestasquad.ui.tournaments.TournamentsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone

/** A tall screen, so that every card of a list stays laid out. */
@Config(qualifiers = "h5000dp")
class TournamentsTest : AppTest() {

    /**
     * Captured at construction so that restoreZone can undo the JVM-wide default zone change made
     * by morning.
     */
    private val savedZone = TimeZone.getDefault()

    /** A zone where it is now about 10:00 and not 31 December, so "today" and "tomorrow" have room. */
    @Before
    fun morning() {
        val day = 86_400_000L
        // now modulo a day is the UTC time of day, so subtracting it from 10 h gives a zone where
        // the clock reads 10:00; for example, at 15:00 UTC the offset is -5 h, and at 03:00 UTC it
        // is +7 h.
        var offset = 10 * 3_600_000L - System.currentTimeMillis() % day
        val local = Calendar.getInstance(SimpleTimeZone(offset.toInt(), "Test"))
        // On the last day of the year, one more day is added, so the local date moves to 1 January
        // at the same 10:00.
        if (local.get(Calendar.DAY_OF_YEAR) == local.getActualMaximum(Calendar.DAY_OF_YEAR)) offset += day
        TimeZone.setDefault(SimpleTimeZone(offset.toInt(), "Test"))
    }

    @After
    fun restoreZone() = TimeZone.setDefault(savedZone)

    /**
     * Formats now plus the given minutes in the pinned zone; with the clock near 10:00, at(150)
     * gives about 12:30 on the same day.
     */
    private fun at(minutes: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(System.currentTimeMillis() + minutes * 60_000))

    /**
     * Builds a tournament with a fee of 20, 5 per kill and 48 slots, 3 of them filled by default;
     * extra is pasted after is_joined and must begin with a comma.
     */
    private fun t(id: String, start: String, joined: Boolean = false, filled: Int = 3, extra: String = "", type: String = "br_kill") =
        """{"id":"$id","tournament_name":"Cup $id","match_type":"$type","start_date_time":"$start","entry_fee":20,
           "per_kill":5,"total_slots":48,"filled_slots":$filled,"is_joined":$joined$extra}"""

    /**
     * Begins with a comma so it can be passed as t's extra.
     */
    private fun room(id: String, pass: String) = ""","room_id":"$id","room_pass":"$pass""""

    private fun list(vararg items: String) =
        """{"status":"success","message":"Tournaments loaded","tournaments":[${items.joinToString(",")}]}"""

    private fun open(rows: Int): RecyclerView {
        signIn()
        val activity = Robolectric.buildActivity(TournamentsActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rv_tournaments_list)
        // Both loads must have been sent as well, so the adapter counted is the one built from the
        // final reply.
        waitFor("the tournament list") { sent("get_tournaments.php").size == 2 && rv.adapter?.itemCount == rows }
        return rv
    }

    /**
     * Reads the first item of the primary clip; the !! fails the test if nothing was copied.
     */
    private fun clipboard() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun joinNeedsTheTermsTickedThenJoinsAndReloadsTheList() {
        // The third reply, which the reload after joining receives, marks T101 as joined.
        answer("get_tournaments.php", list(t("T101", at(150))), list(t("T101", at(150))), list(t("T101", at(150), joined = true)))
        answer("join_tournament.php", """{"status":"success","message":"Joined Cup T101. Entry fee ₹20 deducted"}""")
        val rv = open(1)

        rv.row(0)!!.findViewById<View>(R.id.btn_action_join).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val confirm = dialog.findViewById<Button>(R.id.btn_confirm_and_pay)
        assertEquals("Entry Fee: ₹20", dialog.findViewById<TextView>(R.id.tv_join_dialog_fee).text.toString())
        // The confirm button stays disabled until the terms box is ticked.
        assertFalse("confirm waits for the terms", confirm.isEnabled)
        dialog.findViewById<View>(R.id.cb_agree_terms).performClick()
        assertTrue(confirm.isEnabled)
        confirm.performClick()

        // Waits for the third list request and for the reloaded card to show the joined actions.
        waitFor("the join and the reload") {
            sent("get_tournaments.php").size == 3 && rv.row(0)?.findViewById<View>(R.id.layout_joined_actions)?.visibility == View.VISIBLE
        }
        assertEquals(mapOf("player_id" to "PS1001", "freefire_uid" to "PS1001", "tournament_id" to "T101"), sent("join_tournament.php").single())
        assertEquals("Joined Cup T101. Entry fee ₹20 deducted", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
        assertEquals(View.GONE, rv.row(0)!!.findViewById<View>(R.id.btn_action_join).visibility)
    }

    @Test
    fun cancelConfirmsOnlyAfterTenSecondsThenRefunds() {
        // A start 180 minutes out is past the one-hour cut-off, so cancelling is offered; the
        // third reply shows T101 no longer joined.
        answer("get_tournaments.php", list(t("T101", at(180), joined = true)), list(t("T101", at(180), joined = true)), list(t("T101", at(180))))
        answer("cancel_tournament.php", """{"status":"success","message":"Tournament cancelled. ₹20 refunded"}""")
        val rv = open(1)

        rv.row(0)!!.findViewById<View>(R.id.btn_action_cancel).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val confirm = dialog.findViewById<Button>(R.id.btn_confirm_cancel)
        assertFalse(confirm.isEnabled)
        // Looper time, not wall time, drives the 10 s lock on the confirm button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        assertFalse("still waiting after 9 s", confirm.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue("enabled after 10 s", confirm.isEnabled)
        confirm.performClick()

        waitFor("the cancel and the reload") {
            sent("get_tournaments.php").size == 3 && rv.row(0)?.findViewById<View>(R.id.btn_action_join)?.visibility == View.VISIBLE
        }
        assertEquals(mapOf("player_id" to "PS1001", "freefire_uid" to "PS1001", "tournament_id" to "T101"), sent("cancel_tournament.php").single())
        // The toast shows the app's own wording rather than the server's message.
        assertEquals("Tournament Cancelled & Entry Fee Refunded! 💰", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun roomCredentialsAreCopiedWhenReadyElseACountdownShows() {
        // T104 began 90 minutes ago and has credentials; T101 starts in 120 minutes and has none.
        answer("get_tournaments.php", list(t("T104", at(-90), joined = true, extra = room("7788123", "pesta42")), t("T101", at(120), joined = true)))
        val rv = open(2)

        rv.row(0)!!.findViewById<View>(R.id.btn_action_enter_game).performClick()
        val ready = ShadowDialog.getLatestDialog()
        assertEquals("7788123", ready.findViewById<TextView>(R.id.tv_dialog_room_id).text.toString())
        assertEquals("pesta42", ready.findViewById<TextView>(R.id.tv_dialog_room_pass).text.toString())
        ready.findViewById<View>(R.id.btn_copy_room_id).performClick()
        assertEquals("7788123", clipboard())
        assertEquals("Room ID Copied!", ShadowToast.getTextOfLatestToast())
        ready.findViewById<View>(R.id.btn_copy_room_pass).performClick()
        assertEquals("pesta42", clipboard())
        ready.dismiss()

        rv.row(1)!!.findViewById<View>(R.id.btn_action_enter_game).performClick()
        val countdown = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_room_not_ready_countdown)
        shadowOf(Looper.getMainLooper()).idle()
        // About 120 minutes remain, minus the seconds already gone, so the countdown reads 01h 59m
        // followed by two digits.
        assertTrue(countdown.text.toString(), countdown.text.matches(Regex("01h 59m \\d\\ds")))
        // One minute of looper time later, the countdown has dropped to 01h 58m.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        assertTrue(countdown.text.toString(), countdown.text.startsWith("01h 58m"))
    }

    @Test
    fun roomIsNotReadyWithIdNullOrNotPublishedOrWithoutPassword() {
        // All three start in 30 minutes, so only the credentials decide: an id of null, an id of
        // Not Published Yet, or an empty password each count as not ready.
        answer("get_tournaments.php", list(
            t("A", at(30), joined = true, extra = room("null", "pesta42")),
            t("B", at(30), joined = true, extra = room("Not Published Yet", "pesta42")),
            t("C", at(30), joined = true, extra = room("7788123", ""))))
        val rv = open(3)

        for (i in 0..2) {
            rv.row(i)!!.findViewById<View>(R.id.btn_action_enter_game).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            assertNotNull("row $i shows the not-ready dialog", dialog.findViewById<View>(R.id.tv_room_not_ready_countdown))
            dialog.dismiss()
        }
    }

    @Test
    fun cardShowsFullJoinedCancelCutOffStartAndMatchTypeLabels() {
        // full has all 48 slots taken; cancelable and cutoff sit on either side of the one-hour
        // cancel limit; soon and today sit on either side of six hours; tomorrow is a day away;
        // started began 10 minutes ago.
        answer("get_tournaments.php", list(
            t("full", at(600), filled = 48),
            t("cancelable", at(61), joined = true),
            t("cutoff", at(60), joined = true),
            t("soon", at(359), type = "cs_kill"),
            t("today", at(361)),
            t("tomorrow", at(24 * 60)),
            t("started", at(-10))))
        val rv = open(7)

        val full = rv.row(0)!!.findViewById<Button>(R.id.btn_action_join)
        assertEquals("FULL", full.text.toString())
        assertFalse(full.isEnabled)
        assertEquals("JOIN NOW", rv.row(3)!!.findViewById<Button>(R.id.btn_action_join).text.toString())
        assertTrue(rv.row(3)!!.findViewById<Button>(R.id.btn_action_join).isEnabled)

        val cancelable = rv.row(1)!!
        assertEquals(View.GONE, cancelable.findViewById<View>(R.id.btn_action_join).visibility)
        assertEquals(View.VISIBLE, cancelable.findViewById<View>(R.id.layout_joined_actions).visibility)
        assertEquals(View.VISIBLE, cancelable.findViewById<View>(R.id.btn_action_cancel).visibility)
        // At exactly 60 minutes, the cancel button is already hidden.
        assertEquals("no cancel within the last hour", View.GONE, rv.row(2)!!.findViewById<View>(R.id.btn_action_cancel).visibility)

        // At 359 minutes, the card still shows a countdown of 05h 58m or 05h 59m, hence the 05h 5
        // prefix.
        assertTrue(rv.row(3)!!.text(R.id.tv_start_time), rv.row(3)!!.text(R.id.tv_start_time).startsWith("📅 Starts in: 05h 5"))
        // At 361 minutes, the card shows the time of day instead of a countdown.
        assertTrue(rv.row(4)!!.text(R.id.tv_start_time), rv.row(4)!!.text(R.id.tv_start_time).startsWith("📅 Today, "))
        assertTrue(rv.row(5)!!.text(R.id.tv_start_time), rv.row(5)!!.text(R.id.tv_start_time).startsWith("📅 Tomorrow, "))
        assertEquals("Match Started", rv.row(6)!!.text(R.id.tv_start_time))
        // The cs_kill type yields these three labels.
        assertEquals(listOf("CLASH SQUAD", "KILL MODE", "CS Mode"),
            listOf(R.id.tv_tag_mode_squad, R.id.tv_tag_battle_type, R.id.tv_mode_name).map { rv.row(3)!!.text(it) })
    }

    @Test
    fun countdownTicksUntilTheScreenIsLeft() {
        answer("get_tournaments.php", list(t("soon", at(30))))
        signIn()
        val screen = Robolectric.buildActivity(TournamentsActivity::class.java).setup()
        val rv = screen.get().findViewById<RecyclerView>(R.id.rv_tournaments_list)
        waitFor("the tournament list") { sent("get_tournaments.php").size == 2 && rv.adapter?.itemCount == 1 }
        // Both loads build a list; the row is taken from the one built last
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // This is read after the second list has been built and laid out, so the view is the one
        // that keeps ticking.
        val start = rv.row(0)!!.findViewById<TextView>(R.id.tv_start_time)
        val shown = start.text.toString()
        // Two seconds of looper time must change the shown countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNotEquals("ticks while shown", shown, start.text.toString())

        // Once the activity is destroyed, further looper time must leave the text as it was.
        screen.pause().stop().destroy()
        val left = start.text.toString()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("stopped once left", left, start.text.toString())
    }

    @Test
    fun perKillPrizeIsTheFirstPositiveKeyOnHomeAndTournamentsLists() {
        // P has prize_details with per_kill 0 and perkill 7.5, plus a top-level per_kill of 99. R
        // has per_kill as text, perkill null, kill_prize 12, and an entry_fee of 0 next to a fee
        // of 25.
        answer("get_tournaments.php", list(
            """{"id":"P","tournament_name":"Cup P","start_date_time":"${at(300)}","entry_fee":20,"per_kill":99,
               "prize_details":{"per_kill":"0","perkill":"7.5"}}""",
            """{"id":"R","tournament_name":"Cup R","start_date_time":"${at(300)}","entry_fee":"0","fee":"25",
               "per_kill":"abc","perkill":null,"kill_prize":"12"}"""))
        val tournaments = open(2)
        // The dashboard's home list is expected to show the same two tournaments with the same
        // values.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val home = dashboard.findViewById<RecyclerView>(R.id.rv_tournaments)
        waitFor("the home list") { home.adapter?.itemCount == 2 }

        for (rv in listOf(tournaments, home)) {
            // 7.5 from prize_details is shown as ₹7, so the fraction is dropped and the top-level
            // 99 is ignored.
            assertEquals("prize_details wins over top-level keys", "₹7", rv.row(0)!!.text(R.id.tv_prize_main))
            assertEquals("zero, text and null are skipped", "₹12", rv.row(1)!!.text(R.id.tv_prize_main))
            // An entry_fee of 0 falls through to the fee key.
            assertEquals("₹25", rv.row(1)!!.text(R.id.tv_entry_fee))
        }
    }
}
