/*
 * Shows the player's referral list and 28-day referral earnings, and lets them invite a friend by
 * mobile number. onCreate wires the back, invite and swipe-refresh controls and installs an empty
 * ReferralAdapter. fetchReferralsData then posts the player id to get_referrals.php and, on the
 * main thread, fills the earnings label and either swaps in a new adapter or shows the empty-state
 * text. The invite dialog checks the number and passes it to sendReferralInviteApi, which posts to
 * send_referral.php and refetches the list when the server reports success. Both requests take the
 * id from SessionManager and call SessionManager.forceLogout when the server answers with status
 * force_logout.
 */
package com.dorraren.pestasquad.ui.referral

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.dorraren.pestasquad.R
import com.dorraren.pestasquad.data.api.ApiClient
import com.dorraren.pestasquad.data.model.ReferralItem
import com.dorraren.pestasquad.databinding.ActivityReferralBinding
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

class ReferralActivity : AppCompatActivity() {

    private lateinit var binding: ActivityReferralBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReferralBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnRefBack.setOnClickListener {
            finish()
        }

        // INVITE A FRIEND MODAL TRIGGER
        binding.btnInviteFriend.setOnClickListener {
            showInviteFriendDialog()
        }

        // Setup Swipe Refresh layout listener
        binding.swipeRefreshReferrals.setOnRefreshListener {
            fetchReferralsData()
        }

        // Setup RecyclerView properly
        binding.rvReferrals.layoutManager = LinearLayoutManager(this)
        // An empty adapter is attached up front so the RecyclerView has one before the first
        // response arrives; fetchReferralsData later replaces it with a new adapter rather than
        // updating this one.
        binding.rvReferrals.adapter = ReferralAdapter(emptyList())

        // On first launch onResume runs right after onCreate, so two fetches start at startup;
        // each response repaints the same views on its own.
        fetchReferralsData()
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume reloads the list whenever the screen comes back to the
        // foreground.
        fetchReferralsData()
    }

    private fun showInviteFriendDialog() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_invite_friend, null)
        val etMobile = dialogView.findViewById<TextInputEditText>(R.id.et_invite_mobile)
        val btnCancel = dialogView.findViewById<MaterialButton>(R.id.btn_cancel_invite)
        val btnSend = dialogView.findViewById<MaterialButton>(R.id.btn_send_invite)

        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create()

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        btnSend.setOnClickListener {
            // Only the character count is checked, after trimming the ends: " 9876543210 " passes,
            // while "98765 43210" (11 characters) is rejected and the dialog stays open.
            val mobile = etMobile.text?.toString()?.trim() ?: ""
            if (mobile.length != 10) {
                etMobile.error = "Enter valid 10-digit mobile number"
                return@setOnClickListener
            }
            // The dialog closes before the request starts, so a failed invite is reported only by
            // a toast and the number has to be typed again.
            dialog.dismiss()
            sendReferralInviteApi(mobile)
        }

        dialog.show()
    }

    private fun sendReferralInviteApi(mobile: String) {
        // Falls back to the uid when no player id is stored; if neither exists, the invite is
        // dropped without any message to the user.
        val playerId = SessionManager.getPlayerId(this).ifEmpty { SessionManager.getUid(this) }
        if (playerId.isEmpty()) return

        // Each call builds its own client with 30-second connect, write and read timeouts.
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

        // The same id fills both player_id and freefire_uid.
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("player_id", playerId)
            .addFormDataPart("freefire_uid", playerId)
            .addFormDataPart("mobile", mobile)
            .build()

        val request = Request.Builder()
            .url("${ApiClient.BASE_URL}send_referral.php")
            .post(requestBody)
            .build()

        // enqueue runs these callbacks on an OkHttp worker thread, so every view or toast access
        // goes through runOnUiThread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    Toast.makeText(this@ReferralActivity, "Network Error: ${e.localizedMessage}", Toast.LENGTH_LONG).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read here, off the main thread, because string() blocks until the
                // whole body has been downloaded. A missing body becomes an empty string, which
                // then fails JSON parsing below.
                val responseString = response.body?.string() ?: ""
                runOnUiThread {
                    if (response.isSuccessful) {
                        try {
                            val jsonObject = JSONObject(responseString)
                            val status = jsonObject.optString("status", "").lowercase()
                            val message = jsonObject.optString("message", "")

                            // force_logout is checked before anything else: the server message
                            // goes to SessionManager.forceLogout and no toast or reload follows.
                            if (status == "force_logout") {
                                SessionManager.forceLogout(this@ReferralActivity, message)
                                return@runOnUiThread
                            }

                            // Status was lowercased, so "Success", "TRUE", "1" or "ok" all count
                            // as success; any other value, including a missing status, takes the
                            // failure branch.
                            val isSuccess = status == "success" || status == "true" || status == "1" || status == "ok"
                            if (isSuccess) {
                                val successText = if (message.isEmpty()) "Invite sent! They have 24 hours to register." else message
                                Toast.makeText(this@ReferralActivity, successText, Toast.LENGTH_LONG).show()
                                fetchReferralsData() // reload the list
                            } else {
                                val errorMsg = if (message.isEmpty()) "Failed to send invite" else message
                                Toast.makeText(this@ReferralActivity, errorMsg, Toast.LENGTH_LONG).show()
                            }
                        } catch (e: Exception) {
                            // A 2xx reply whose body is not a JSON object is still treated as a
                            // sent invite, and the list is reloaded.
                            Toast.makeText(this@ReferralActivity, "Invite sent!", Toast.LENGTH_LONG).show()
                            fetchReferralsData()
                        }
                    } else {
                        // Non-2xx codes are shown as they are, e.g. "Server Error: 500", without
                        // reading the body.
                        Toast.makeText(this@ReferralActivity, "Server Error: ${response.code}", Toast.LENGTH_LONG).show()
                    }
                }
            }
        })
    }

    private fun fetchReferralsData() {
        val playerId = SessionManager.getPlayerId(this).ifEmpty { SessionManager.getUid(this) }
        // Without an id no request is made, but the swipe indicator still has to be cleared or it
        // would keep spinning after a pull-to-refresh.
        if (playerId.isEmpty()) {
            binding.swipeRefreshReferrals.isRefreshing = false
            return
        }

        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("player_id", playerId)
            .addFormDataPart("freefire_uid", playerId)
            .build()

        val request = Request.Builder()
            .url("${ApiClient.BASE_URL}get_referrals.php")
            .post(requestBody)
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    binding.swipeRefreshReferrals.isRefreshing = false
                    // On a network failure only the empty-state text is shown; the list keeps its
                    // current visibility and contents.
                    binding.tvNoReferrals.visibility = View.VISIBLE
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseString = response.body?.string() ?: ""
                Log.d("ReferralDebug", "Response: $responseString")
                runOnUiThread {
                    // The indicator is cleared before any branch, so every outcome, including
                    // force_logout, stops the spinner.
                    binding.swipeRefreshReferrals.isRefreshing = false
                    if (response.isSuccessful) {
                        try {
                            val jsonObject = JSONObject(responseString)
                            val status = jsonObject.optString("status", "").lowercase()
                            if (status == "force_logout") {
                                // Unlike the invite path, a default message is supplied here when
                                // the server sends none.
                                val message = jsonObject.optString("message", "Your account has been deleted or banned by Admin.")
                                SessionManager.forceLogout(this@ReferralActivity, message)
                                return@runOnUiThread
                            }

                            val isSuccess = status == "success" || status == "true" || status == "1" || status == "ok"
                            if (isSuccess) {
                                val totalEarnings = jsonObject.optDouble("total_28_days_earnings", 0.0)
                                // A missing or unparsable earnings value shows as 0.00; e.g. 12.5
                                // is shown as ₹12.50.
                                binding.tvTotal28DaysEarnings.text = String.format("₹%.2f", totalEarnings)

                                // A missing referrals array yields an empty list and so the
                                // empty-state text. Within each entry, missing fields default to a
                                // blank mobile and date and a status of Pending.
                                val referralsArray = jsonObject.optJSONArray("referrals")
                                val refList = ArrayList<ReferralItem>()
                                if (referralsArray != null) {
                                    for (i in 0 until referralsArray.length()) {
                                        // getJSONObject throws if an entry is not an object, which
                                        // sends the whole response to the catch below, even though
                                        // the earnings label has already been updated.
                                        val obj = referralsArray.getJSONObject(i)
                                        val mob = obj.optString("mobile", "")
                                        val itemStatus = obj.optString("status", "Pending")
                                        val dateStr = obj.optString("date", "")
                                        refList.add(ReferralItem(mob, itemStatus, dateStr))
                                    }
                                }

                                if (refList.isEmpty()) {
                                    binding.rvReferrals.visibility = View.GONE
                                    binding.tvNoReferrals.visibility = View.VISIBLE
                                } else {
                                    binding.tvNoReferrals.visibility = View.GONE
                                    binding.rvReferrals.visibility = View.VISIBLE
                                    binding.rvReferrals.adapter = ReferralAdapter(refList)
                                }
                            } else {
                                // A non-success status, an unparsable body and a non-2xx code all
                                // end in the same state: list hidden, empty-state text shown.
                                binding.rvReferrals.visibility = View.GONE
                                binding.tvNoReferrals.visibility = View.VISIBLE
                            }
                        } catch (e: Exception) {
                            binding.rvReferrals.visibility = View.GONE
                            binding.tvNoReferrals.visibility = View.VISIBLE
                        }
                    } else {
                        binding.rvReferrals.visibility = View.GONE
                        binding.tvNoReferrals.visibility = View.VISIBLE
                    }
                }
            }
        })
    }
}
