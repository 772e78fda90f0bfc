/*
 * Shows the signed-in player's profile, balances and game stats, and lets the player move to the
 * wallet, referral and tournament screens, ask for help, log out or delete the account. After the
 * view is created, button listeners are wired and fetchProfileData posts the player id to
 * get_profile.php. The same fetch runs again on every resume. Both network calls resolve the id
 * from SessionManager the same way, run on OkHttp's background threads, and post their results
 * back to the main thread. Views are touched there only while the binding still exists, because a
 * reply can arrive after the view is gone.
 */
package com.dorraren.pestasquad.ui.dashboard.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.dorraren.pestasquad.data.api.ApiClient
import com.dorraren.pestasquad.databinding.FragmentProfileBinding
import com.dorraren.pestasquad.ui.referral.ReferralActivity
import com.dorraren.pestasquad.ui.tournaments.TournamentsActivity
import com.dorraren.pestasquad.ui.wallet.AddFundActivity
import com.dorraren.pestasquad.ui.wallet.WalletDashboardActivity
import com.dorraren.pestasquad.utils.PreferenceManager
import com.dorraren.pestasquad.utils.SessionManager

import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

class ProfileFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view; the network callbacks test this field rather than the binding getter.
     */
    private var _binding: FragmentProfileBinding? = null
    /**
     * The non-null getter throws if it is read after onDestroyView, so only code that runs while
     * the view is alive may use it.
     */
    private val binding get() = _binding!!

    private lateinit var preferenceManager: PreferenceManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        preferenceManager = PreferenceManager(requireContext())

        // 1. Setup Quick Action Button Clicks
        binding.btnHeaderWallet.setOnClickListener {
            startActivity(Intent(requireContext(), WalletDashboardActivity::class.java))
        }

        binding.btnProfileAddMoney.setOnClickListener {
            startActivity(Intent(requireContext(), AddFundActivity::class.java))
        }

        // Withdraw and the transaction-history shortcut open the same wallet dashboard as the
        // header wallet button; no withdraw-specific screen is started from here.
        binding.btnProfileWithdraw.setOnClickListener {
            startActivity(Intent(requireContext(), WalletDashboardActivity::class.java))
        }

        binding.btnProfileRefer.setOnClickListener {
            startActivity(Intent(requireContext(), ReferralActivity::class.java))
        }

        // The QR code button opens the same referral screen as the refer button.
        binding.btnProfileQrCode.setOnClickListener {
            startActivity(Intent(requireContext(), ReferralActivity::class.java))
        }

        binding.btnProfileTxnHistory.setOnClickListener {
            startActivity(Intent(requireContext(), WalletDashboardActivity::class.java))
        }

        // 2. Setup Compact Menu Row Clicks
        binding.menuMyTournaments.setOnClickListener {
            startActivity(Intent(requireContext(), TournamentsActivity::class.java))
        }

        // Transaction History row opens the wallet dashboard
        binding.menuTransactionHistory.setOnClickListener {
            startActivity(Intent(requireContext(), WalletDashboardActivity::class.java))
        }

        binding.menuReferEarn.setOnClickListener {
            startActivity(Intent(requireContext(), ReferralActivity::class.java))
        }

        binding.menuHelpSupport.setOnClickListener {
            // A null positive-button listener just closes the dialog when OK is tapped.
            AlertDialog.Builder(requireContext())
                .setTitle("Help & Support")
                .setMessage("For instant tournament support or deposit queries, please contact us on WhatsApp or Email: support@gamehub.example")
                .setPositiveButton("OK", null)
                .show()
        }

        binding.menuDeleteAccount.setOnClickListener {
            showDeleteAccountWarningDialog()
        }

        binding.btnProfileLogout.setOnClickListener {
            // Log out from SessionManager
            SessionManager.logout(requireContext())
        }

        // 3. Fetch dynamic profile stats from API
        fetchProfileData()
    }

    /**
     * Runs on every return to this fragment, including after any activity launched from it, so the
     * balances and stats are reloaded each time.
     */
    override fun onResume() {
        super.onResume()
        // Refresh dynamic profile stats and balances
        fetchProfileData()
    }

    /**
     * Deletion is reached only through this confirmation; Cancel closes the dialog and sends
     * nothing.
     */
    private fun showDeleteAccountWarningDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle("Delete Account?")
            .setMessage("Are you sure you want to permanently delete your Pesta Squad account? You will lose all your Wallet Balance, Winnings, and Game History. This action cannot be undone.")
            .setPositiveButton("DELETE PERMANENTLY") { dialog, _ ->
                dialog.dismiss()
                // The dialog is closed before the request is sent, so the progress bar is the only
                // feedback while the call is running.
                executeDeleteAccountApi()
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun executeDeleteAccountApi() {
        // Uses the stored player id, or the uid when the player id is an empty string; the same
        // rule appears in fetchProfileData.
        val pid = SessionManager.getPlayerId(requireContext())
            .ifEmpty { 
                SessionManager.getUid(requireContext())
            }

        // With neither id present the method returns before showing the progress bar, so the user
        // gets no message and nothing is sent.
        if (pid.isEmpty()) return

        binding.pbProfileLoading.visibility = View.VISIBLE

        // Each timeout is 30 seconds, so a stalled connection ends in onFailure rather than
        // keeping the progress bar up indefinitely.
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

        // The one resolved id goes into both player_id and freefire_uid, so the server can match
        // on either field.
        val formBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("player_id", pid)
            .addFormDataPart("freefire_uid", pid)
            .build()

        val request = Request.Builder()
            .url("${ApiClient.BASE_URL}delete_account.php")
            .post(formBody)
            .build()

        // enqueue returns at once, and OkHttp calls back on a background thread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // The view work is posted to the main thread. If the fragment is no longer
                // attached, activity is null and the whole update is skipped.
                activity?.runOnUiThread {
                    // The view may have been destroyed while the request was in flight. This check
                    // stops the binding getter from throwing.
                    if (_binding != null) {
                        binding.pbProfileLoading.visibility = View.GONE
                        Toast.makeText(requireContext(), "Network Error: ${e.localizedMessage}", Toast.LENGTH_LONG).show()
                    }
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read in full here, on the background thread, before switching
                // threads; a missing body becomes an empty string, which fails JSON parsing below.
                val responseData = response.body?.string() ?: ""
                
                activity?.runOnUiThread {
                    if (_binding != null) {
                        binding.pbProfileLoading.visibility = View.GONE

                        if (response.isSuccessful) {
                            try {
                                val json = JSONObject(responseData)
                                // The status is lower-cased before matching, so "OK" or "Success"
                                // from the server counts as success.
                                val status = json.optString("status", "").lowercase()
                                val message = json.optString("message", "")

                                val successList = listOf("success", "true", "1", "ok")
                                // Only one of these four strings counts as success; anything else,
                                // including a missing status, shows the server message or a
                                // default failure text and keeps the session.
                                if (successList.contains(status)) {
                                    Toast.makeText(requireContext(), message.ifEmpty { "Account deleted successfully" }, Toast.LENGTH_LONG).show()
                                    
                                    // Log out after deletion
                                    SessionManager.logout(requireContext())
                                } else {
                                    // The server's message is shown when present; the generic text
                                    // appears only when message is empty or absent.
                                    Toast.makeText(requireContext(), message.ifEmpty { "Failed to delete account" }, Toast.LENGTH_LONG).show()
                                }
                            } catch (e: Exception) {
                                // An unparseable response does not confirm the deletion
                                Toast.makeText(requireContext(), "Failed to delete account", Toast.LENGTH_LONG).show()
                            }
                        } else {
                            // For non-2xx replies the body is ignored and only the HTTP status
                            // code is shown.
                            Toast.makeText(requireContext(), "Server Error: ${response.code}", Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        })
    }

    /**
     * Called from onViewCreated and onResume. It shares the id rules, request shape and threading
     * of executeDeleteAccountApi, but fills in the profile views instead of logging out.
     */
    private fun fetchProfileData() {
        val pid = SessionManager.getPlayerId(requireContext())
            .ifEmpty { 
                SessionManager.getUid(requireContext())
            }

        if (pid.isEmpty()) return

        binding.pbProfileLoading.visibility = View.VISIBLE

        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

        val formBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("player_id", pid)
            .addFormDataPart("freefire_uid", pid)
            .build()

        val request = Request.Builder()
            .url("${ApiClient.BASE_URL}get_profile.php")
            .post(formBody)
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                activity?.runOnUiThread {
                    if (_binding != null) {
                        binding.pbProfileLoading.visibility = View.GONE
                        Toast.makeText(requireContext(), "Failed to load profile data", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseData = response.body?.string() ?: ""
                // The raw reply is logged in full on the background thread before any parsing.
                Log.d("ProfileDebug", "Response: $responseData")

                activity?.runOnUiThread {
                    if (_binding != null) {
                        binding.pbProfileLoading.visibility = View.GONE

                        if (response.isSuccessful) {
                            try {
                                val json = JSONObject(responseData)
                                val status = json.optString("status", "").lowercase()

                                // Handle high-level remote account status
                                if (status == "force_logout") {
                                    // The fallback text is used only when the reply has no message
                                    // key.
                                    val msg = json.optString("message", "Your account has been deleted or banned by Admin.")
                                    SessionManager.forceLogout(requireContext(), msg)
                                    // Leaves only the posted block, so no profile fields are
                                    // filled in for a forced logout.
                                    return@runOnUiThread
                                }

                                val successList = listOf("success", "true", "1", "ok")
                                if (successList.contains(status)) {
                                    // Accepts either a nested "profile" object or fields placed at
                                    // the top level of the reply.
                                    val profileObj = json.optJSONObject("profile") ?: json

                                    val playerId = profileObj.optString("player_id", pid)
                                    val freefireUid = profileObj.optString("freefire_uid", "N/A")
                                    // Tries fullname, then full_name, then "PRO GAMER", so either
                                    // key spelling from the server works.
                                    val fullname = profileObj.optString("fullname", 
                                        profileObj.optString("full_name", "PRO GAMER"))
                                    val ffName = profileObj.optString("freefire_name", "ProPlayer")
                                    val mobile = profileObj.optString("mobile", "")

                                    val walletBal = profileObj.optDouble("wallet_balance", 0.0)
                                    val winningBal = profileObj.optDouble("winning_balance", 0.0)

                                    val totalGames = profileObj.optInt("total_games", 0)
                                    val totalWins = profileObj.optInt("total_wins", 0)
                                    val winRate = profileObj.optDouble("win_rate", 0.0)
                                    val totalKills = profileObj.optInt("total_kills", 0)
                                    val lifetimeEarnings = profileObj.optDouble("total_lifetime_earnings", 0.0)
                                    val globalRank = profileObj.optInt("global_rank", 0)
                                    val cityRank = profileObj.optInt("city_rank", 0)

                                    // Update UI Fields!
                                    binding.tvProfileFullname.text = fullname
                                    // optString returns an empty value when the key is present but
                                    // empty, so this second fallback is needed as well as the
                                    // default given to optString.
                                    binding.tvProfileFfName.text = if (ffName.isNotEmpty()) ffName else "ProPlayer"
                                    binding.tvProfilePlayerId.text = "Player UID: $playerId 📋"
                                    binding.tvProfileFfUid.text = "FF UID: $freefireUid"
                                    binding.tvProfileMobile.text = if (mobile.isNotEmpty()) "📞 $mobile" else ""

                                    // Two decimals in the device locale, e.g. 150.5 becomes
                                    // ₹150.50; a missing balance shows ₹0.00.
                                    binding.tvHeaderWalletBalance.text = String.format(Locale.getDefault(), "₹%.2f", walletBal)
                                    binding.tvProfileWalletBalance.text = String.format(Locale.getDefault(), "₹%.2f", walletBal)
                                    binding.tvProfileWinningBalance.text = String.format(Locale.getDefault(), "₹%.2f", winningBal)

                                    binding.tvProfileTotalGames.text = totalGames.toString()
                                    binding.tvProfileTotalWins.text = totalWins.toString()
                                    // One decimal plus a literal percent sign, e.g. 66.666 becomes
                                    // 66.7% (the decimal separator follows the locale).
                                    binding.tvProfileWinRate.text = String.format(Locale.getDefault(), "%.1f%%", winRate)
                                    binding.tvProfileTotalKills.text = totalKills.toString()
                                    binding.tvProfileLifetimeEarnings.text = String.format(Locale.getDefault(), "₹%.2f", lifetimeEarnings)

                                    // A rank of 0, which is also the value when the key is
                                    // missing, shows N/A; 12 shows #12.
                                    binding.tvProfileGlobalRank.text = if (globalRank > 0) "#$globalRank" else "N/A"
                                    binding.tvProfileCityRank.text = if (cityRank > 0) "#$cityRank" else "N/A"

                                    // Setup click listener to copy Player ID text to device clipboard
                                    binding.tvProfilePlayerId.setOnClickListener {
                                        // The listener is replaced on each successful load, so a
                                        // tap copies the playerId from the latest reply, not the
                                        // id in the session.
                                        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                        val clip = ClipData.newPlainText("Player ID", playerId)
                                        clipboard.setPrimaryClip(clip)
                                        Toast.makeText(requireContext(), "Player ID Copied!", Toast.LENGTH_SHORT).show()
                                    }
                                }
                            } catch (e: Exception) {
                                // Any JSON or type error in the reply lands here and leaves the
                                // earlier view contents unchanged.
                                Log.e("ProfileDebug", "Parsing Error: ${e.localizedMessage}")
                                Toast.makeText(requireContext(), "Failed to load profile data", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy. Callbacks still pending after this see a null field and do
        // nothing.
        _binding = null
    }
}
