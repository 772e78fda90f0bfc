/*
 * Shows the tournaments the server returns for the signed-in player and lets the player join one,
 * cancel a joined one, or see its room credentials. fetchTournaments posts the player id, turns
 * the JSON array into TournamentItem objects, optionally keeps only the id passed in the intent,
 * and installs a fresh TournamentsAdapter whose callbacks lead back into joinTournament,
 * cancelTournament and showRoomCredentials. Every request is enqueued with OkHttp, and all view
 * changes are posted back through runOnUiThread. A "force_logout" status in any response ends the
 * session instead of updating the screen. A successful join or cancel triggers a fresh fetch so
 * the list shows the new state.
 */
package com.dorraren.pestasquad.ui.tournaments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import com.dorraren.pestasquad.R
import com.dorraren.pestasquad.data.api.ApiClient
import com.dorraren.pestasquad.data.model.TournamentItem
import com.dorraren.pestasquad.databinding.ActivityTournamentsBinding
import com.dorraren.pestasquad.utils.SessionManager
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class TournamentsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTournamentsBinding
    /**
     * Read once from the intent in onCreate. When it is non-empty, only the tournament with this
     * exact id is listed, and the auto-open of credentials becomes possible.
     */
    private var filterTournamentId: String? = null
    /**
     * Set the first time the credentials dialog opens by itself, so later fetches in this activity
     * instance (swipe, onResume, after a join) do not open it again.
     */
    private var hasAutoOpenedCredentials = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTournamentsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Null when the extra is absent, which means no filter is applied.
        filterTournamentId = intent.getStringExtra("filter_tournament_id")

        binding.btnTournamentsBack.setOnClickListener {
            finish()
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            fetchTournaments()
        }

        binding.rvTournamentsList.layoutManager = LinearLayoutManager(this)
        // Starts with an empty adapter so the RecyclerView has one before the first response
        // arrives. Each successful fetch replaces it with a new adapter.
        binding.rvTournamentsList.adapter = TournamentsAdapter(
            ArrayList(),
            onJoinClicked = { joinTournament(it) },
            onCancelClicked = { cancelTournament(it) },
            onEnterGameClicked = { showRoomCredentials(it) }
        )

        fetchTournaments()
    }

    override fun onResume() {
        super.onResume()
        // Refetches every time the activity returns to the foreground. On first start this runs
        // right after the fetch in onCreate.
        fetchTournaments()
    }

    override fun onDestroy() {
        // Detaching the adapter stops its countdowns.
        binding.rvTournamentsList.adapter = null
        super.onDestroy()
    }

    /**
     * Tries the keys in order and returns the first strictly positive value, whether the JSON
     * holds a number or numeric text. Missing keys and JSON nulls are skipped, and 0.0 means none
     * was positive. Example: {"per_kill":"0","perkill":"5"} gives 0.0 for per_kill, so that key is
     * passed over and 5.0 is returned.
     */
    private fun parseFlexibleDouble(obj: JSONObject, vararg keys: String): Double {
        for (key in keys) {
            if (obj.has(key) && !obj.isNull(key)) {
                val strVal = obj.optString(key, "").trim()
                // Text that is not numeric, such as "abc", ends in the optDouble fallback of 0.0.
                // Such a key is then treated like a zero and skipped.
                val dVal = strVal.toDoubleOrNull() ?: obj.optDouble(key, 0.0)
                if (dVal > 0.0) {
                    return dVal
                }
            }
        }
        return 0.0
    }

    private fun fetchTournaments() {
        // Uses the uid when the player id is empty. If both are empty, no request is sent and the
        // refresh spinner is cleared so it does not keep spinning.
        val playerId = SessionManager.getPlayerId(this).ifEmpty { SessionManager.getUid(this) }
        if (playerId.isEmpty()) {
            binding.swipeRefreshLayout.isRefreshing = false
            return
        }

        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
            
        // The same id is sent under both form field names.
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("player_id", playerId)
            .addFormDataPart("freefire_uid", playerId)
            .build()

        val request = Request.Builder()
            .url("${ApiClient.BASE_URL}get_tournaments.php")
            .post(requestBody)
            .build()

        // Both callbacks run on an OkHttp background thread, which is why each view change below
        // is wrapped in runOnUiThread.
        client.newCall(request).enqueue(object : Callback {
            // A network error or timeout only shows the empty-state text with a failure message.
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.tvNoTournaments.visibility = View.VISIBLE
                    binding.tvNoTournaments.text = "Failed to load tournaments"
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read here, on the background thread, because string() does blocking
                // I/O. A missing body becomes "", which fails JSON parsing and ends in the
                // parse-error branch.
                val responseString = response.body?.string() ?: ""
                runOnUiThread {
                    binding.swipeRefreshLayout.isRefreshing = false
                    if (response.isSuccessful) {
                        try {
                            val jsonObject = JSONObject(responseString)
                            // The status is lowercased before comparison, so "SUCCESS" or "Ok" are
                            // accepted too.
                            val status = jsonObject.optString("status", "").lowercase()
                            
                            // Checked before the success test. SessionManager ends the session
                            // with the server message or the default text, and the return skips
                            // every list update.
                            if (status == "force_logout") {
                                val msg = jsonObject.optString("message", "Your account has been deleted or banned by Admin.")
                                SessionManager.forceLogout(this@TournamentsActivity, msg)
                                return@runOnUiThread
                            }

                            // Only these four spellings count as success. Any other value,
                            // including a missing status, shows the server message or "No
                            // tournaments found".
                            val isSuccess = status == "success" || status == "true" || status == "1" || status == "ok"
                            
                            if (!isSuccess) {
                                binding.rvTournamentsList.visibility = View.GONE
                                binding.tvNoTournaments.visibility = View.VISIBLE
                                binding.tvNoTournaments.text = jsonObject.optString("message", "No tournaments found")
                                return@runOnUiThread
                            }

                            // A missing "tournaments" array leaves the list empty, which leads to
                            // the "No upcoming tournaments available" text below.
                            val tournamentsArray = jsonObject.optJSONArray("tournaments")
                            val list = mutableListOf<TournamentItem>()
                            if (tournamentsArray != null) {
                                for (i in 0 until tournamentsArray.length()) {
                                    // getJSONObject throws when an element is not an object. The
                                    // catch below then replaces the whole list with the
                                    // parse-error text, rather than skipping that one entry.
                                    val obj = tournamentsArray.getJSONObject(i)
                                    
                                    val id = obj.optString("id", "")
                                    // Title fallbacks are tried in order: tournament_name, then
                                    // title, then name, then the literal "Tournament".
                                    val title = obj.optString("tournament_name", obj.optString("title", obj.optString("name", "Tournament")))
                                    val gameName = obj.optString("game_name", "Free Fire")
                                    val startDateTime = obj.optString("start_date_time", obj.optString("match_time", ""))
                                    // The null fallback leaves formattedPrize null when the key is
                                    // absent.
                                    val formattedPrize = obj.optString("formatted_prize", null)
                                    
                                    // The four keys inside prize_details are tried first. If that
                                    // object is missing, or none of its values is positive (takeIf
                                    // turns 0.0 into null), the nine top-level keys are tried.
                                    // Example: prize_details {"amount":"10"} gives 10.0, while
                                    // prize_details {} falls through to the top level.
                                    val perKillVal = obj.optJSONObject("prize_details")?.let { pd ->
                                        parseFlexibleDouble(pd, "per_kill", "perkill", "amount", "per_kill_amount")
                                    }?.takeIf { it > 0.0 } ?: parseFlexibleDouble(obj, 
                                        "per_kill", "perkill", "per_kill_prize",
                                        "per_kill_amount", "kill_prize", "per_kill_rate",
                                        "kill_rate", "per_kill_bonus", "kill_amount"
                                    )
                                    // Falls back from entry_fee to fee and is 0.0 when neither is
                                    // positive. The join dialog shows such a fee as 0.
                                    val entryFeeVal = parseFlexibleDouble(obj, "entry_fee", "fee")
                                    
                                    // When the keys are absent, the defaults are 48 total slots
                                    // and 0 filled.
                                    val totalSlots = obj.optInt("total_slots", 48)
                                    val filledSlots = obj.optInt("filled_slots", 0)
                                    val isJoined = obj.optBoolean("is_joined", false)
                                    // Null when the key is absent. showRoomCredentials treats null
                                    // the same as an empty value.
                                    val roomId = obj.optString("room_id", null)
                                    val roomPass = obj.optString("room_pass", null)

                                    list.add(TournamentItem(
                                        id = id,
                                        title = title,
                                        gameName = gameName,
                                        matchType = obj.optString("match_type", "br_kill"),
                                        startDateTime = startDateTime,
                                        formattedPrize = formattedPrize,
                                        perKill = perKillVal,
                                        entryFee = entryFeeVal,
                                        totalSlots = totalSlots,
                                        filledSlots = filledSlots,
                                        isJoined = isJoined,
                                        roomId = roomId,
                                        roomPass = roomPass
                                    ))
                                }
                            }
                            

                            Log.d("TournamentDebug", "Sent player_id: $playerId, Joined status: ${list.size} tournaments loaded")
                            
                            // The filter is an exact string match on id, and an empty extra counts
                            // as no filter. If the filtered id is not in the response, the empty
                            // message is shown.
                            val filteredList = if (!filterTournamentId.isNullOrEmpty()) {
                                list.filter { it.id == filterTournamentId }
                            } else {
                                list // No filter
                            }

                            if (filteredList.isEmpty()) {
                                binding.rvTournamentsList.visibility = View.GONE
                                binding.tvNoTournaments.visibility = View.VISIBLE
                                binding.tvNoTournaments.text = "No upcoming tournaments available"
                            } else {
                                binding.tvNoTournaments.visibility = View.GONE
                                binding.rvTournamentsList.visibility = View.VISIBLE
                                // Every successful load sets a new layout manager and a new
                                // adapter, replacing the previous adapter completely.
                                binding.rvTournamentsList.layoutManager = LinearLayoutManager(this@TournamentsActivity)
                                val newAdapter = TournamentsAdapter(
                                    filteredList,
                                    onJoinClicked = { joinTournament(it) },
                                    onCancelClicked = { cancelTournament(it) },
                                    onEnterGameClicked = { showRoomCredentials(it) }
                                )
                                binding.rvTournamentsList.adapter = newAdapter
                                newAdapter.notifyDataSetChanged()
                                
                                //If there is only one tournament and it's joined, show the credentials directly.
                                if (!filterTournamentId.isNullOrEmpty() && filteredList.size == 1 
                                    && filteredList[0].isJoined && !hasAutoOpenedCredentials) {
                                    hasAutoOpenedCredentials = true
                                    showRoomCredentials(filteredList[0])
                                }
                            }
                        } catch (_: Exception) {
                            binding.rvTournamentsList.visibility = View.GONE
                            binding.tvNoTournaments.visibility = View.VISIBLE
                            binding.tvNoTournaments.text = "Error parsing tournaments"
                        }
                    } else {
                        // A non-2xx reply shows its HTTP code, for example "Server Error: 500".
                        binding.rvTournamentsList.visibility = View.GONE
                        binding.tvNoTournaments.visibility = View.VISIBLE
                        binding.tvNoTournaments.text = "Server Error: ${response.code}"
                    }
                }
            }
        })
    }



    /**
     * Only shows the terms dialog; no request is made until Confirm is tapped. Tapping Cancel or
     * closing the dialog any other way sends nothing.
     */
    private fun joinTournament(tournament: TournamentItem) {
        //setup a custom dialog.
        val dialogView = layoutInflater.inflate(R.layout.dialog_join_terms, null)
        val tvFee = dialogView.findViewById<TextView>(R.id.tv_join_dialog_fee)
        val cbAgree = dialogView.findViewById<CheckBox>(R.id.cb_agree_terms)
        val btnCancel = dialogView.findViewById<MaterialButton>(R.id.btn_cancel_join)
        val btnConfirm = dialogView.findViewById<MaterialButton>(R.id.btn_confirm_and_pay)

        // toInt drops the fraction, so a fee of 49.9 is shown as 49.
        tvFee.text = "Entry Fee: ₹${tournament.entryFee.toInt()}"
        
        //Disable confirm button until the checkbox is checked
        btnConfirm.isEnabled = false

        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create()

        // The checkbox enables and disables Confirm in both directions, so unchecking it locks the
        // button again.
        cbAgree.setOnCheckedChangeListener { _, isChecked ->
            btnConfirm.isEnabled = isChecked
        }

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        // The dialog is dismissed before the request starts, which removes the button from the
        // screen while the call is in flight.
        btnConfirm.setOnClickListener {
            dialog.dismiss()
            executeJoinTournamentApi(tournament)
        }

        dialog.show()
    }

    private fun executeJoinTournamentApi(tournament: TournamentItem) {
        val playerId = SessionManager.getPlayerId(this).ifEmpty { SessionManager.getUid(this) }
        // With no player id or uid, the method returns without any message.
        if (playerId.isEmpty()) return

        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
            
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("player_id", playerId)
            .addFormDataPart("freefire_uid", playerId)
            .addFormDataPart("tournament_id", tournament.id)
            .build()

        val request = Request.Builder()
            .url("${ApiClient.BASE_URL}join_tournament.php")
            .post(requestBody)
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    // The toast includes the exception's localized message.
                    Toast.makeText(this@TournamentsActivity, "Network Error: ${e.localizedMessage}", Toast.LENGTH_LONG).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseString = response.body?.string() ?: ""
                runOnUiThread {
                    if (response.isSuccessful) {
                        try {
                            val jsonObject = JSONObject(responseString)
                            val status = jsonObject.optString("status", "").lowercase()
                            // Empty when the server sends no message. The toasts below then use
                            // their default text.
                            val message = jsonObject.optString("message", "")


                            if (status == "force_logout") {
                                SessionManager.forceLogout(this@TournamentsActivity, message)
                                return@runOnUiThread
                            }

                            val isSuccess = status == "success" || status == "true" || status == "1" || status == "ok"

                            // On success the server message is shown when present, and the list is
                            // fetched again so joined state and slot counts reload.
                            if (isSuccess) {
                                Toast.makeText(this@TournamentsActivity, if (message.isNotEmpty()) message else "Successfully Joined Tournament! 🎉", Toast.LENGTH_LONG).show()
                                fetchTournaments() //Refresh the list
                            } else {
                                Toast.makeText(this@TournamentsActivity, if (message.isNotEmpty()) message else "Failed to join tournament", Toast.LENGTH_LONG).show()
                            }
                        } catch (_: Exception) {
                            // Fallback for empty or non-json response
                            Toast.makeText(this@TournamentsActivity, "Failed to join tournament", Toast.LENGTH_LONG).show()
                            // A body that is empty or not JSON still triggers a refetch, so the
                            // list reflects whatever the server recorded.
                            fetchTournaments()
                        }
                    } else {
                        // An HTTP error shows its code and does not refetch.
                        Toast.makeText(this@TournamentsActivity, "Server Error: ${response.code}", Toast.LENGTH_LONG).show()
                    }
                }
            }
        })
    }


    /**
     * Runs straight from the adapter callback with no confirmation dialog. It sends the same form
     * fields as a join, but to the cancel endpoint.
     */
    private fun cancelTournament(tournament: TournamentItem) {
        val playerId = SessionManager.getPlayerId(this).ifEmpty { SessionManager.getUid(this) }
        if (playerId.isEmpty()) return

        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
            
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("player_id", playerId)
            .addFormDataPart("freefire_uid", playerId)
            .addFormDataPart("tournament_id", tournament.id)
            .build()

        val request = Request.Builder()
            .url("${ApiClient.BASE_URL}cancel_tournament.php")
            .post(requestBody)
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    Toast.makeText(this@TournamentsActivity, "Network Error: ${e.localizedMessage}", Toast.LENGTH_LONG).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseString = response.body?.string() ?: ""
                runOnUiThread {
                    if (response.isSuccessful) {
                        try {
                            val jsonObject = JSONObject(responseString)
                            val status = jsonObject.optString("status", "").lowercase()
                            val message = jsonObject.optString("message", "")

                            if (status == "force_logout") {
                                SessionManager.forceLogout(this@TournamentsActivity, message)
                                return@runOnUiThread
                            }

                            val isSuccess = status == "success" || status == "true" || status == "1" || status == "ok"

                            if (isSuccess) {
                                // The success toast always uses this fixed text and ignores any
                                // server message.
                                Toast.makeText(this@TournamentsActivity, "Tournament Cancelled & Entry Fee Refunded! 💰", Toast.LENGTH_LONG).show()
                                fetchTournaments()
                            } else {
                                Toast.makeText(this@TournamentsActivity, if (message.isNotEmpty()) message else "Failed to cancel tournament", Toast.LENGTH_LONG).show()
                            }
                        } catch (_: Exception) {
                            // As with joining, a non-JSON reply shows a failure toast and still
                            // refetches the list.
                            Toast.makeText(this@TournamentsActivity, "Failed to cancel tournament", Toast.LENGTH_LONG).show()
                            fetchTournaments()
                        }
                    } else {
                        Toast.makeText(this@TournamentsActivity, "Server Error: ${response.code}", Toast.LENGTH_LONG).show()
                    }
                }
            }
        })
    }

    /**
     * Both values are trimmed first. The room counts as ready only when the id is non-empty and
     * not one of three placeholder texts, and the password is non-empty and not "null", all
     * compared ignoring case. Example: roomId " 123 " with roomPass "null" is not ready and opens
     * the countdown dialog instead.
     */
    private fun showRoomCredentials(tournament: TournamentItem) {
        val rawRoomId = tournament.roomId?.trim() ?: ""
        val rawRoomPass = tournament.roomPass?.trim() ?: ""
        
        val isRoomReady = rawRoomId.isNotEmpty() && 
                          !rawRoomId.equals("null", ignoreCase = true) && 
                          !rawRoomId.equals("Not Published Yet", ignoreCase = true) &&
                          !rawRoomId.equals("Not Provided Yet", ignoreCase = true) &&
                          rawRoomPass.isNotEmpty() &&
                          !rawRoomPass.equals("null", ignoreCase = true)

        if (isRoomReady) {
            showReadyRoomDialog(rawRoomId, rawRoomPass)
        } else {
            showRoomNotReadyDialog(tournament.startDateTime)
        }
    }

    /**
     * Shows the id and password, each with a copy button that replaces the clipboard's primary
     * clip with labelled plain text.
     */
    private fun showReadyRoomDialog(roomId: String, roomPass: String) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_room_credentials, null)
        
        val tvRoomId = dialogView.findViewById<TextView>(R.id.tv_dialog_room_id)
        val tvRoomPass = dialogView.findViewById<TextView>(R.id.tv_dialog_room_pass)
        val btnCopyId = dialogView.findViewById<MaterialButton>(R.id.btn_copy_room_id)
        val btnCopyPass = dialogView.findViewById<MaterialButton>(R.id.btn_copy_room_pass)
        val btnClose = dialogView.findViewById<MaterialButton>(R.id.btn_close_room_dialog)

        tvRoomId.text = roomId
        tvRoomPass.text = roomPass

        // Fetched once and shared by both copy listeners.
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        btnCopyId.setOnClickListener {
            val clip = ClipData.newPlainText("Room ID", roomId)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this, "Room ID Copied!", Toast.LENGTH_SHORT).show()
        }

        btnCopyPass.setOnClickListener {
            val clip = ClipData.newPlainText("Room Password", roomPass)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this, "Room Password Copied!", Toast.LENGTH_SHORT).show()
        }

        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create()

        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Counts down to the tournament start while the room is not yet published.
     */
    private fun showRoomNotReadyDialog(startDateTimeStr: String) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_room_not_ready, null)
        
        val tvCountdown = dialogView.findViewById<TextView>(R.id.tv_room_not_ready_countdown)
        val btnClose = dialogView.findViewById<MaterialButton>(R.id.btn_close_not_ready_dialog)

        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create()

        // Kept in a var so both the close button and the dismiss listener can cancel the same
        // timer.
        var countdownTimer: android.os.CountDownTimer? = null

        try {
            // Expects "yyyy-MM-dd HH:mm:ss" in the device's default time zone. Any other format,
            // including an empty string, makes parse throw, and the catch shows "Will be updated
            // soon".
            val format = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
            val startDate = format.parse(startDateTimeStr)
            // The 0L fallback would make the remaining time negative, which leads to the "Match
            // Time Reached" branch.
            val startTimeMs = startDate?.time ?: 0L
            val currentTimeMs = System.currentTimeMillis()
            val timeUntilStart = startTimeMs - currentTimeMs

            // Only a start time in the future gets a timer, ticking once per second.
            if (timeUntilStart > 0) {
                countdownTimer = object : android.os.CountDownTimer(timeUntilStart, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Hours are not wrapped at 24, so a start two days away reads "48h 00m
                        // 00s". Example: 3,723,000 ms remaining gives "01h 02m 03s".
                        val hours = millisUntilFinished / (1000 * 60 * 60)
                        val minutes = (millisUntilFinished / (1000 * 60)) % 60
                        val seconds = (millisUntilFinished / 1000) % 60
                        tvCountdown.text = String.format(java.util.Locale.getDefault(), "%02dh %02dm %02ds", hours, minutes, seconds)
                    }

                    override fun onFinish() {
                        // Shown once the countdown reaches zero while the dialog is still open.
                        tvCountdown.text = "Match Starting Now"
                    }
                }.start()
            } else {
                tvCountdown.text = "Match Time Reached"
            }
        } catch (_: Exception) {
            tvCountdown.text = "Will be updated soon"
        }

        btnClose.setOnClickListener {
            countdownTimer?.cancel()
            dialog.dismiss()
        }
        
        // Also covers dismissal by the back button or an outside tap, so the timer never keeps
        // updating a closed dialog.
        dialog.setOnDismissListener {
            countdownTimer?.cancel()
        }

        dialog.show()
    }
}
