/*
 * Shows the signed-in player's profile on the dashboard home screen, plus a tournament list loaded
 * from the server. Views are reached through a binding that exists only between onCreateView and
 * onDestroyView. fetchHomeTournaments runs when the view is created, on every resume and on
 * swipe-to-refresh, so a first display starts two fetches. The request is posted asynchronously,
 * and its callback returns to the UI thread to switch between the loading, empty and list states.
 * Tapping the heading, or any action on a tournament, opens the tournaments screen; an action also
 * passes that tournament's id as a filter.
 */
package com.dorraren.pestasquad.ui.dashboard.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorraren.pestasquad.data.api.ApiClient
import com.dorraren.pestasquad.data.model.TournamentItem
import com.dorraren.pestasquad.databinding.FragmentHomeBinding
import com.dorraren.pestasquad.ui.tournaments.TournamentsActivity
import com.dorraren.pestasquad.ui.tournaments.TournamentsAdapter
import com.dorraren.pestasquad.utils.PreferenceManager
import com.dorraren.pestasquad.utils.SessionManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

class HomeFragment : Fragment() {

    /**
     * Non-null only while the view exists; the network callbacks test this field before touching
     * any view.
     */
    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, which is why asynchronous code
     * checks _binding first.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in onViewCreated.
     */
    private lateinit var preferenceManager: PreferenceManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        preferenceManager = PreferenceManager(requireContext())
        // May be null, in which case the profile texts keep whatever the layout defines.
        val user = preferenceManager.getUser()

        // Stored player id first, then the user's, then the session's
        val currentPlayerId = preferenceManager.getPlayerId() ?: user?.playerId ?: SessionManager.getPlayerId(requireContext())

        if (user != null) {
            // fullname is tried before fullName, and the fixed label is used only when both are
            // null.
            binding.tvDashPlayerName.text = user.fullname ?: user.fullName ?: "FREE FIRE SQUAD PLAYER"
            // Shows the id chosen above, which can differ from the id the fetch sends, because
            // fetchHomeTournaments reads only SessionManager.
            binding.tvDashFfUid.text = "Account ID: $currentPlayerId"
            binding.tvDashMobile.text = user.mobile ?: ""
        }

        // Tournaments header opens the full tournaments list
        binding.tvTournamentsHeading.setOnClickListener {
            val intent = Intent(requireContext(), TournamentsActivity::class.java)
            startActivity(intent)
        }

        // Setup Swipe Refresh
        binding.swipeRefreshHome.setOnRefreshListener {
            fetchHomeTournaments()
        }

        // First load; onResume, which follows, calls it again.
        fetchHomeTournaments()
    }

    /**
     * Reloads every time the fragment returns to the foreground, including right after the first
     * onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        fetchHomeTournaments()
    }

    /**
     * Tries the keys in order and returns the first strictly positive number. Keys that are
     * missing, JSON null, zero, negative or non-numeric are skipped, and 0.0 comes back if none
     * qualifies. Example: {"per_kill":"0","perkill":"5.5"} with keys per_kill, perkill skips 0 and
     * returns 5.5.
     */
    private fun parseFlexibleDouble(obj: JSONObject, vararg keys: String): Double {
        for (key in keys) {
            if (obj.has(key) && !obj.isNull(key)) {
                val strVal = obj.optString(key, "").trim()
                // optString also renders numbers as text, so quoted and bare values both parse,
                // and trimming lets " 12 " become 12.0. The optDouble fallback yields its 0.0
                // default for text that is not a number, so such a key is skipped.
                val parsedVal = strVal.toDoubleOrNull() ?: obj.optDouble(key, 0.0)
                if (parsedVal > 0.0) {
                    return parsedVal
                }
            }
        }
        return 0.0
    }

    private fun fetchHomeTournaments() {
        // Uses the session player id, and the uid when that id is empty.
        val playerId = SessionManager.getPlayerId(requireContext()).ifEmpty {
            SessionManager.getUid(requireContext())
        }
        // Without any id no request is made, and the empty state is shown at once.
        if (playerId.isEmpty()) {
            binding.swipeRefreshHome.isRefreshing = false
            binding.layoutLoadingState.visibility = View.GONE
            binding.layoutEmptyState.visibility = View.VISIBLE
            return
        }

        binding.layoutLoadingState.visibility = View.VISIBLE
        binding.layoutEmptyState.visibility = View.GONE

        // A new client is built on every fetch, with 30-second connect, write and read timeouts.
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

        // The same id goes into both form fields.
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("player_id", playerId)
            .addFormDataPart("freefire_uid", playerId)
            .build()

        val request = Request.Builder()
            .url("${ApiClient.BASE_URL}get_tournaments.php")
            .post(requestBody)
            .build()

        // enqueue delivers the callbacks on a background thread, hence runOnUiThread. When
        // activity is null the fragment is detached and the update is dropped.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                activity?.runOnUiThread {
                    if (_binding != null) {
                        binding.swipeRefreshHome.isRefreshing = false
                        binding.layoutLoadingState.visibility = View.GONE
                        binding.layoutEmptyState.visibility = View.VISIBLE
                    }
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read here, off the UI thread. A null body becomes "", which fails
                // JSON parsing and ends in the empty state.
                val responseString = response.body?.string() ?: ""
                activity?.runOnUiThread {
                    if (_binding != null) {
                        binding.swipeRefreshHome.isRefreshing = false
                        binding.layoutLoadingState.visibility = View.GONE

                        if (response.isSuccessful) {
                            try {
                                val json = JSONObject(responseString)
                                val status = json.optString("status", "").lowercase()
                                // The status is lowercased, so any capitalisation of force_logout
                                // matches. That branch returns after only the loading view and
                                // refresh spinner were cleared, leaving the list and empty state
                                // as they were.
                                if (status == "force_logout") {
                                    val msg = json.optString("message", "Your account has been deleted or banned by Admin.")
                                    SessionManager.forceLogout(requireContext(), msg)
                                    return@runOnUiThread
                                }
                                // Several spellings count as success; "OK", for example, becomes
                                // "ok" and passes.
                                val isSuccess = status == "success" || status == "true" || status == "1" || status == "ok"

                                if (isSuccess) {
                                    // A missing or non-array "tournaments" value leaves the list
                                    // empty, which leads to the empty state rather than an error.
                                    val tournamentsArray = json.optJSONArray("tournaments")
                                    val list = mutableListOf<TournamentItem>()

                                    var hasError = false
                                    if (tournamentsArray != null) {
                                        // Any failing entry sets hasError and throws away the
                                        // whole list, so the code falls through to the empty
                                        // state.
                                        try {
                                            for (i in 0 until tournamentsArray.length()) {
                                                val obj = tournamentsArray.getJSONObject(i)
                                                // The title tries tournament_name, then title, then
                                                // name, then "Tournament". totalSlots defaults to 48
                                                // and filledSlots to 0 when the keys are absent.
                                                val item = TournamentItem(
                                                    id = obj.optString("id", ""),
                                                    title = obj.optString("tournament_name", obj.optString("title", obj.optString("name", "Tournament"))),
                                                    gameName = obj.optString("game_name", "Free Fire"),
                                                    matchType = obj.optString("match_type", "br_kill"),
                                                    bannerImage = obj.optString("banner_image", null),
                                                    startDateTime = obj.optString("start_date_time", obj.optString("match_time", "")),
                                                    formattedPrize = obj.optString("formatted_prize", "").ifEmpty { null },
                                                    perKill = if (obj.optJSONObject("prize_details") != null) {
                                                        // When a prize_details object exists, the per-kill
                                                        // value is read only from its four keys. Top-level
                                                        // keys are not consulted even if this returns 0.0.
                                                        parseFlexibleDouble(obj.optJSONObject("prize_details")!!, "per_kill", "perkill", "amount", "per_kill_amount")
                                                    } else {
                                                        // Without prize_details, nine top-level key
                                                        // spellings are tried in order.
                                                        parseFlexibleDouble(obj, "per_kill", "perkill", "per_kill_prize", "per_kill_amount", "kill_prize", "per_kill_rate", "kill_rate", "per_kill_bonus", "kill_amount")
                                                    },
                                                    prize1st = parseFlexibleDouble(obj, "prize_1st", "first_prize"),
                                                    prize2nd = parseFlexibleDouble(obj, "prize_2nd", "second_prize"),
                                                    prize3rd = parseFlexibleDouble(obj, "prize_3rd", "third_prize"),
                                                    entryFee = parseFlexibleDouble(obj, "entry_fee", "fee"),
                                                    totalSlots = obj.optInt("total_slots", 48),
                                                    filledSlots = obj.optInt("filled_slots", 0),
                                                    isJoined = obj.optBoolean("is_joined", false),
                                                    roomId = obj.optString("room_id", null),
                                                    roomPass = obj.optString("room_pass", null)
                                                )
                                                list.add(item)
                                            }
                                        } catch (e: Exception) {
                                            hasError = true
                                        }
                                    }

                                    // Also reached with no array at all, since hasError stays
                                    // false.
                                    if (!hasError) {
                                        Log.d("TournamentDebug", "Sent player_id: $playerId, Joined status: ${list.size} tournaments loaded")

                                        if (list.isEmpty()) {
                                            binding.rvTournaments.visibility = View.GONE
                                            binding.layoutEmptyState.visibility = View.VISIBLE
                                        } else {
                                            binding.layoutEmptyState.visibility = View.GONE
                                            binding.rvTournaments.visibility = View.VISIBLE
                                            // Each successful load installs a fresh layout manager
                                            // and adapter, replacing the previous list.
                                            binding.rvTournaments.layoutManager = LinearLayoutManager(requireContext())
                                            // Join, cancel and enter-game all open the same
                                            // filtered tournaments screen.
                                            val adapter = TournamentsAdapter(
                                                tournaments = list,
                                                onJoinClicked = { openFilteredTournament(it) },
                                                onCancelClicked = { openFilteredTournament(it) },
                                                onEnterGameClicked = { openFilteredTournament(it) }
                                            )
                                            binding.rvTournaments.adapter = adapter
                                        }
                                        // Returning here skips the shared error handling below.
                                        return@runOnUiThread
                                    }
                                }
                            } catch (e: Exception) {
                                // Fall through to error state
                            }
                        }
                        // Reached on a non-2xx response, an unrecognised status, an unparseable
                        // body or a failing entry.
                        binding.rvTournaments.visibility = View.GONE
                        binding.layoutEmptyState.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    private fun openFilteredTournament(tournament: TournamentItem) {
        val intent = Intent(requireContext(), TournamentsActivity::class.java)
        // The receiving screen reads the id under the "filter_tournament_id" extra key.
        intent.putExtra("filter_tournament_id", tournament.id)
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter stops its countdowns.
        binding.rvTournaments.adapter = null
        // Clearing the binding after detaching the adapter makes pending network callbacks skip
        // all view updates.
        _binding = null
    }
}
