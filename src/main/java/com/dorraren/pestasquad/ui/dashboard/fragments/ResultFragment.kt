/*
 * Shows the current player's match results. It posts the player ID to a results endpoint, turns
 * each JSON row into a ResultItem and hands the list to ResultAdapter, whose taps open a breakdown
 * dialog or show a toast. Loading runs on view creation, on every resume and on pull-to-refresh,
 * and each response builds a fresh adapter rather than updating the old one. The network callback
 * runs off the main thread, so all view work is posted to the UI thread and skipped once
 * onDestroyView has cleared the binding.
 */
package com.dorraren.pestasquad.ui.dashboard.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.button.MaterialButton
import com.dorraren.pestasquad.R
import com.dorraren.pestasquad.data.api.ApiClient
import com.dorraren.pestasquad.data.model.ResultItem
import com.dorraren.pestasquad.databinding.FragmentResultBinding
import com.dorraren.pestasquad.utils.SessionManager

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

class ResultFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws outside that
     * window, which is why the async callbacks test _binding first.
     */
    private var _binding: FragmentResultBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeRefreshResults.setOnRefreshListener { fetchUserResults() }
        binding.rvResults.layoutManager = LinearLayoutManager(requireContext())
        
        // An empty adapter is attached at once so the list has one before the first response
        // arrives. fetchUserResults replaces it.
        binding.rvResults.adapter = ResultAdapter(
            items = arrayListOf(),
            onItemClicked = { result -> showResultDetailDialog(result) },
            onPendingClicked = {
                Toast.makeText(requireContext(), "Result is being calculated by Admin", Toast.LENGTH_SHORT).show()
            }
        )

        // On first creation onResume also runs right after this, so two requests go out, and
        // whichever answers last sets the list.
        fetchUserResults()
    }

    override fun onResume() {
        super.onResume()
        // Result page par wapas aane pe data fresh uthao
        fetchUserResults()
    }

    // 🔥 UNIVERSAL FLEXIBLE PARSER: Isme ab bas hum listed keys pass karenge!
    private fun parseFlexibleDouble(obj: JSONObject, vararg keys: String): Double {
        // Keys are tried in order and the first strictly positive value wins. Zero, negative, null
        // or unparsable values fall through to the next key, and if none qualifies the result is
        // 0.0. For example, {"kill_earnings": 0, "killEarnings": "15.5"} returns 15.5, while a
        // penalty of -20 under every key yields 0.0.
        for (key in keys) {
            if (obj.has(key) && !obj.isNull(key)) {
                val str = obj.optString(key, "").trim()
                // optString also turns numbers into text, so both 12 and "12" parse here. Text
                // that isn't a number goes to optDouble, which returns the 0.0 fallback, so that
                // key is skipped.
                val d = str.toDoubleOrNull() ?: obj.optDouble(key, 0.0)
                if (d > 0.0) return d // Agar positive value mil jaye, toh wahi return karo
            }
        }
        return 0.0
    }

    private fun formatSafeDate(dateStr: String?): String {
        // Uses the same rules as the adapter's formatDate, so the item already holds display text
        // when the adapter formats it a second time.
        if (dateStr.isNullOrBlank() || dateStr.startsWith("0000")) return "Time Not Set"
        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            val outputFormat = SimpleDateFormat("dd MMM, hh:mm a", Locale.ENGLISH)
            val date = inputFormat.parse(dateStr)
            if (date != null) outputFormat.format(date) else dateStr
        } catch (e: Exception) {
            dateStr
        }
    }

    private fun fetchUserResults() {
        // Prefers the stored player ID and falls back to the UID. The chosen value is sent under
        // both form fields below.
        val pId = SessionManager.getPlayerId(requireContext()).ifEmpty { SessionManager.getUid(requireContext()) }
        Log.d("PestaDebug_1", "Fetching results for player_id: $pId")

        // With neither ID stored, no request is made and the empty-state message is shown.
        if (pId.isEmpty()) {
            binding.swipeRefreshResults.isRefreshing = false
            binding.tvNoResults.visibility = View.VISIBLE
            binding.tvNoResults.text = "No results available yet"
            return
        }

        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("player_id", pId)
            .addFormDataPart("freefire_uid", pId)
            .build()

        val request = Request.Builder()
            .url("${ApiClient.BASE_URL}get_user_results.php")
            .post(requestBody)
            .build()

        // enqueue runs the call on OkHttp's worker threads. If the fragment is detached by then,
        // activity is null and the result is dropped.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                activity?.runOnUiThread {
                    if (_binding == null) return@runOnUiThread
                    binding.swipeRefreshResults.isRefreshing = false
                    binding.tvNoResults.visibility = View.VISIBLE
                    binding.tvNoResults.text = "Failed to load results"
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read here on the worker thread, because string() does blocking I/O
                // and can be consumed only once.
                val body = response.body?.string() ?: ""
                activity?.runOnUiThread {
                    if (_binding == null) return@runOnUiThread
                    // The spinner is stopped before any branch, so every outcome ends the refresh.
                    binding.swipeRefreshResults.isRefreshing = false
                    if (response.isSuccessful) {
                        try {
                            val json = JSONObject(body)
                            // getString throws when "status" is missing. That lands in the catch
                            // below and shows the load failure.
                            if (json.getString("status") == "success") {
                                val array = json.getJSONArray("results")
                                val list = ArrayList<ResultItem>()

                                for (i in 0 until array.length()) {
                                    val obj = array.getJSONObject(i)

                                    list.add(
                                        ResultItem(
                                            id = obj.optString("id", obj.optString("result_id", obj.optString("join_id", ""))),
                                            tournamentName = obj.optString("game_name", "Match"),
                                            
                                            kills = parseFlexibleDouble(obj, "kills").toInt(),
                                            killEarnings = parseFlexibleDouble(obj, "kill_earnings", "Kill_Earnings", "killEarnings"),
                                            totalEarnings = parseFlexibleDouble(obj, "total_earnings", "Total_Earnings", "Reward"),
                                            bonus = parseFlexibleDouble(obj, "bonus", "Bonus"),
                                            penalty = parseFlexibleDouble(obj, "penalty", "Penalty"),
                                            penaltyReason = obj.optString("penalty_reason", obj.optString("Penalty_Reason", "")),
                                            
                                            matchDate = formatSafeDate(obj.optString("match_date", "")),
                                            resultStatus = obj.optString("result_status", "pending"),
                                            resultEta = obj.optString("result_eta", "")
                                        )
                                    )
                                }

                                // An empty array and a non-success status both clear the list by
                                // removing the adapter and show the no-results text. Only a JSON
                                // error or a missing key shows the failure text.
                                if (list.isEmpty()) {
                                    binding.tvNoResults.visibility = View.VISIBLE
                                    binding.tvNoResults.text = "No results available yet"
                                    binding.rvResults.adapter = null
                                } else {
                                    binding.tvNoResults.visibility = View.GONE
                                    binding.rvResults.adapter = ResultAdapter(
                                        items = list,
                                        onItemClicked = { result -> showResultDetailDialog(result) },
                                        onPendingClicked = { Toast.makeText(requireContext(), "Result is being calculated by Admin", Toast.LENGTH_SHORT).show() }
                                    )
                                }
                            } else {
                                binding.tvNoResults.visibility = View.VISIBLE
                                binding.tvNoResults.text = "No results available yet"
                                binding.rvResults.adapter = null
                            }
                        } catch (e: Exception) {
                            binding.tvNoResults.visibility = View.VISIBLE
                            binding.tvNoResults.text = "Failed to load results"
                            binding.rvResults.adapter = null
                        }
                    } else {
                        // A non-2xx HTTP status is shown like an empty result rather than a load
                        // failure.
                        binding.tvNoResults.visibility = View.VISIBLE
                        binding.tvNoResults.text = "No results available yet"
                        binding.rvResults.adapter = null
                    }
                }
            }
        })
    }

    /**
     * Fills the breakdown dialog from one live result. Every amount is truncated toward zero, so
     * 12.75 shows as ₹12.
     */
    private fun showResultDetailDialog(result: ResultItem) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_result_detail, null)

        val tvName = dialogView.findViewById<TextView>(R.id.tv_detail_tournament_name)
        val tvKills = dialogView.findViewById<TextView>(R.id.tv_detail_kills)
        val tvKillEarn = dialogView.findViewById<TextView>(R.id.tv_detail_kill_earnings)
        val tvPenalty = dialogView.findViewById<TextView>(R.id.tv_detail_penalty)
        val tvPenaltyReason = dialogView.findViewById<TextView>(R.id.tv_detail_penalty_reason)
        val tvBonus = dialogView.findViewById<TextView>(R.id.tv_detail_bonus)
        val tvFinal = dialogView.findViewById<TextView>(R.id.tv_detail_final_earnings)
        val btnClose = dialogView.findViewById<MaterialButton>(R.id.btn_close_result_dialog)

        tvName.text = result.tournamentName
        tvKills.text = "${result.kills} Kills"
        tvKillEarn.text = "+ ₹${result.killEarnings.toInt()}"
        tvPenalty.text = "- ₹${result.penalty.toInt()}"

        // The reason line appears only when text is present and the penalty is positive, so a
        // reason with a zero penalty stays hidden.
        if (!result.penaltyReason.isNullOrEmpty() && result.penalty > 0) {
            tvPenaltyReason.visibility = View.VISIBLE
            tvPenaltyReason.text = "Reason: ${result.penaltyReason}"
        } else {
            tvPenaltyReason.visibility = View.GONE
        }

        tvBonus.text = "+ ₹${result.bonus.toInt()}"
        // The final figure is totalEarnings as the server sent it, not a sum of kill earnings,
        // bonus and penalty.
        tvFinal.text = "+ ₹${result.totalEarnings.toInt()}"

        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .create()

        // The close button is wired after create() so its lambda can refer to the dialog instance.
        btnClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment doesn't hold the destroyed view. Callbacks that
        // arrive later see null and return early.
        _binding = null
    }
}
