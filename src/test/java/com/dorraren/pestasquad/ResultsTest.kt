/*
 * Runs the dashboard's Result tab against scripted get_user_results.php replies built by r and
 * results. Each test signs in, opens the tab through its navigation view, and waits for either the
 * list or the empty message. It then checks card badges, previews, the detail dialog and the toast
 * shown for pending rows. Two further tests cover an error status, which must show the empty
 * message, and replies that arrive after the tab is left, which must not bring the list back.
 */
package com.dorraren.pestasquad

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorraren.pestasquad.ui.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class ResultsTest : AppTest() {

    /**
     * Builds one result row as JSON, reusing the name for id, game and tournament; extra is pasted
     * raw after total_earnings, so it must begin with a comma.
     */
    private fun r(name: String, status: String, kills: Int = 0, total: String = "0", extra: String = "") =
        """{"id":"$name","game_name":"$name","tournament_name":"$name","match_date":"2026-03-01 18:00:00",
           "result_status":"$status","kills":$kills,"total_earnings":"$total"$extra}"""

    /**
     * Wraps the rows in a success reply; the rows are joined with commas, so no rows gives an
     * empty array.
     */
    private fun results(vararg rows: String) = """{"status":"success","message":"Results loaded","results":[${rows.joinToString(",")}]}"""

    /** Opens the Result tab of the dashboard as a tap on the bottom navigation does. */
    private fun openResults(): View {
        signIn()
        // setup takes the activity through create, start and resume before the tab view is
        // clicked.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.findViewById<View>(R.id.nav_result).performClick()
        // Running the queued main-thread work lets the Result fragment's transaction finish before
        // its container is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return dashboard.findViewById(R.id.dashboard_fragment_container)
    }

    @Test
    fun liveResultOpensItsDetailsAndPendingOneSaysItIsBeingCalculated() {
        answer("get_user_results.php", results(
            r("Morning Rush", "completed", kills = 6, total = "40",
                extra = ""","kill_earnings":30,"bonus":20,"penalty":10,"penalty_reason":"Late room entry""""),
            r("Afternoon Scrim", "pending", extra = ""","result_eta":"45 Minutes"""")))
        val screen = openResults()
        val rv = screen.findViewById<RecyclerView>(R.id.rv_results)
        waitFor("the results") { rv.adapter?.itemCount == 2 }
        // The signed-in player id is sent under both keys.
        assertEquals(mapOf("player_id" to "PS1001", "freefire_uid" to "PS1001"), sent("get_user_results.php").first())

        val live = rv.row(0)!!
        assertEquals("✅ Result Live", live.text(R.id.tv_result_badge))
        assertEquals("Won: ₹40", live.text(R.id.tv_result_earned_preview))
        live.performClick()
        val detail = ShadowDialog.getLatestDialog()
        assertEquals("Morning Rush", detail.findViewById<TextView>(R.id.tv_detail_tournament_name).text.toString())
        assertEquals("6 Kills", detail.findViewById<TextView>(R.id.tv_detail_kills).text.toString())
        assertEquals("+ ₹30", detail.findViewById<TextView>(R.id.tv_detail_kill_earnings).text.toString())
        assertEquals("- ₹10", detail.findViewById<TextView>(R.id.tv_detail_penalty).text.toString())
        assertEquals("Reason: Late room entry", detail.findViewById<TextView>(R.id.tv_detail_penalty_reason).text.toString())
        assertEquals("+ ₹20", detail.findViewById<TextView>(R.id.tv_detail_bonus).text.toString())
        // 30 for kills plus 20 bonus minus 10 penalty comes to 40, which matches total_earnings.
        assertEquals("+ ₹40", detail.findViewById<TextView>(R.id.tv_detail_final_earnings).text.toString())
        detail.dismiss()

        val pending = rv.row(1)!!
        assertEquals("⏳ Result is coming soon", pending.text(R.id.tv_result_badge))
        assertEquals("Expected in: 45 Minutes", pending.text(R.id.tv_result_eta))
        pending.performClick()
        // Lets the queued main-thread work run before the toast text is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Result is being calculated by Admin", ShadowToast.getTextOfLatestToast())
        // A dismissed dialog stays the latest one, so this equality shows that the pending click
        // opened no new dialog.
        assertEquals("no detail dialog for a pending result", detail, ShadowDialog.getLatestDialog())
    }

    @Test
    fun cardIsLiveByStatusOrByKillsOrEarningsElsePending() {
        // The four rows are a pending row with kills, a padded upper-case LIVE status, a pending
        // row with a Reward key, and a pending row with an empty ETA.
        answer("get_user_results.php", results(
            r("Kills only", "pending", kills = 2),
            r("Live status", " LIVE "),
            r("Reward key", "pending", extra = ""","Reward":"150""""),
            r("Waiting", "pending", extra = ""","result_eta":""""")))
        val rv = openResults().findViewById<RecyclerView>(R.id.rv_results)
        waitFor("the results") { rv.adapter?.itemCount == 4 }

        // The first three rows are each live for a different reason: kills above zero, the status
        // itself, and a reward amount.
        for (i in 0..2) {
            assertEquals("row $i", "✅ Result Live", rv.row(i)!!.text(R.id.tv_result_badge))
            assertEquals(View.VISIBLE, rv.row(i)!!.findViewById<View>(R.id.layout_live_summary).visibility)
            assertEquals(View.GONE, rv.row(i)!!.findViewById<View>(R.id.tv_result_eta).visibility)
        }
        assertEquals("Kills: 2", rv.row(0)!!.text(R.id.tv_result_kills_preview))
        assertEquals("total_earnings 0 falls through to Reward", "Won: ₹150", rv.row(2)!!.text(R.id.tv_result_earned_preview))

        val waiting = rv.row(3)!!
        assertEquals("⏳ Result is coming soon", waiting.text(R.id.tv_result_badge))
        assertEquals(View.GONE, waiting.findViewById<View>(R.id.layout_live_summary).visibility)
        // An empty result_eta falls back to Soon.
        assertEquals("Expected in: Soon", waiting.text(R.id.tv_result_eta))
    }

    @Test
    fun leavingTheTabBeforeTheReplyArrivesIsSafe() {
        answer("get_user_results.php", results(r("Morning Rush", "completed", kills = 6)))
        signIn()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.findViewById<View>(R.id.nav_result).performClick()
        // executePendingTransactions attaches the Result fragment at once without idling the
        // looper, so anything the replies post stays queued.
        dashboard.supportFragmentManager.executePendingTransactions()
        // Both replies are read and handed to the main thread while the tab is still open; the
        // main looper does not run until the tab has been left
        repeat(500) { if (sent("get_user_results.php").size < 2) Thread.sleep(10) }
        // Gives both replies a further 300 ms to be read and posted.
        Thread.sleep(300)
        dashboard.findViewById<View>(R.id.nav_home).performClick()
        dashboard.supportFragmentManager.executePendingTransactions()
        // Only now do the posted replies run, after home has replaced the Result fragment.
        shadowOf(Looper.getMainLooper()).idle()
        // The results list is gone from the view tree, and running the stale replies did not
        // throw.
        assertNull(dashboard.findViewById<View>(R.id.rv_results))
    }

    @Test
    fun nonSuccessStatusShowsNoResults() {
        // The reply carries a result row but an error status, so the row must not be shown.
        answer("get_user_results.php", """{"status":"error","message":"Try later","results":[${r("Morning Rush", "completed", kills = 6)}]}""")
        val screen = openResults()
        val empty = screen.findViewById<TextView>(R.id.tv_no_results)
        // Waiting for both requests means the empty message is checked after the last reply and
        // not just the first.
        waitFor("the empty message") { sent("get_user_results.php").size == 2 && empty.visibility == View.VISIBLE }
        assertEquals("No results available yet", empty.text.toString())
        // No adapter is attached when the status is not success.
        assertNull(screen.findViewById<RecyclerView>(R.id.rv_results).adapter)
    }
}
