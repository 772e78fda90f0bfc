/*
 * Checks the Home tab of the dashboard against canned get_tournaments.php replies. It covers the
 * player header filled from the signed-in account, the tournament list, a card's join button
 * starting the tournaments screen filtered to that card, a pull-to-refresh reload, and the empty
 * state when the reply's status is not success. t builds one tournament object and list wraps any
 * number of them in a success reply, so the row count follows the ids passed in.
 */
package com.dorraren.pestasquad

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dorraren.pestasquad.ui.dashboard.DashboardActivity
import com.dorraren.pestasquad.ui.tournaments.TournamentsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class HomeTest : AppTest() {

    /**
     * Each tournament starts far in the future and is not yet joined; only the id and the name
     * derived from it differ between rows.
     */
    private fun t(id: String) =
        """{"id":"$id","tournament_name":"Cup $id","match_type":"br_kill","start_date_time":"2099-01-01 18:00:00",
           "entry_fee":20,"per_kill":5,"total_slots":48,"filled_slots":3,"is_joined":false}"""

    private fun list(vararg ids: String) =
        """{"status":"success","message":"Tournaments loaded","tournaments":[${ids.joinToString(",") { t(it) }}]}"""

    /** What a pull-down on the list does: the layout calls its refresh listener. */
    private fun SwipeRefreshLayout.pull() {
        // The private mListener field is read by reflection and its onRefresh is called directly,
        // standing in for the swipe gesture; if the library renames that field, this helper fails.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun DashboardActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun homeShowsThePlayerAndTheListAndACardOpensItsTournament() {
        answer("get_tournaments.php", list("T101", "T102"))
        signIn(playerId = "PS1001", name = "Arjun Rao", mobile = "9876543210")
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val rv = dashboard.findViewById<RecyclerView>(R.id.rv_tournaments)
        // Opening Home is expected to send two requests, and both rows must be in the adapter
        // before any check runs.
        waitFor("the home list") { sent("get_tournaments.php").size == 2 && rv.adapter?.itemCount == 2 }

        assertEquals("Arjun Rao", dashboard.text(R.id.tv_dash_player_name))
        assertEquals("Account ID: PS1001", dashboard.text(R.id.tv_dash_ff_uid))
        assertEquals("9876543210", dashboard.text(R.id.tv_dash_mobile))
        // The signed-in player id is sent under both the player_id and freefire_uid keys.
        assertEquals(mapOf("player_id" to "PS1001", "freefire_uid" to "PS1001"), sent("get_tournaments.php").first())
        assertEquals("Cup T102", rv.row(1)!!.findViewById<TextView>(R.id.tv_tourney_title).text.toString())

        // The second card's join button must start the tournaments screen with that card's id,
        // T102, as the filter_tournament_id extra.
        rv.row(1)!!.findViewById<View>(R.id.btn_action_join).performClick()
        val opened = startedBy(dashboard)!!
        assertEquals(TournamentsActivity::class.java.name, opened.component?.className)
        assertEquals("T102", opened.getStringExtra("filter_tournament_id"))

        // A three-tournament reply is queued, so the refresh has to make one more request and grow
        // the list from two rows to three.
        answer("get_tournaments.php", list("T101", "T102", "T103"))
        dashboard.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_home).pull()
        waitFor("the refreshed list") { sent("get_tournaments.php").size == 3 && rv.adapter?.itemCount == 3 }

        // Builds the tournaments screen from the exact intent the card produced, so the filter
        // extra reaches it; of the three tournaments now returned, only T102 survives the filter.
        val tournaments = Robolectric.buildActivity(TournamentsActivity::class.java, opened).setup().get()
        val only = tournaments.findViewById<RecyclerView>(R.id.rv_tournaments_list)
        waitFor("the filtered list") { only.adapter?.itemCount == 1 }
        assertEquals("Cup T102", only.row(0)!!.findViewById<TextView>(R.id.tv_tourney_title).text.toString())
    }

    @Test
    fun nonSuccessStatusShowsTheEmptyStateInsteadOfTheList() {
        // The reply still carries a tournament, but the error status alone must hide the list, so
        // the status decides and not the content.
        answer("get_tournaments.php", """{"status":"error","message":"Try later","tournaments":[${t("T101")}]}""")
        signIn()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        waitFor("the empty state") {
            sent("get_tournaments.php").size == 2 && dashboard.findViewById<View>(R.id.layout_empty_state).visibility == View.VISIBLE
        }
        // The list and the loading spinner are both hidden once the empty state shows.
        assertEquals(View.GONE, dashboard.findViewById<View>(R.id.rv_tournaments).visibility)
        assertEquals(View.GONE, dashboard.findViewById<View>(R.id.layout_loading_state).visibility)
    }
}
