/*
 * Shows the player's wallet balances and transaction history from server endpoints and drives a
 * two-step withdrawal flow. fetchLiveBalance, fetchTransactions and sendWithdrawalRequest each
 * take the session's player ID, or the UID when that is empty, build their own OkHttp client, post
 * a multipart form and handle the reply on the UI thread. A withdrawal first sends only the
 * amount; if the server answers needs_bank_details, the bank dialog collects account details and
 * sends the same amount again with them. A force_logout status from any of the three endpoints
 * goes to SessionManager.forceLogout, and both views are reloaded in onCreate, in onResume and
 * after a successful withdrawal.
 */
package com.dorraren.pestasquad.ui.wallet

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.dorraren.pestasquad.R
import com.dorraren.pestasquad.data.api.ApiClient
import com.dorraren.pestasquad.data.model.TransactionItem
import com.dorraren.pestasquad.databinding.ActivityWalletDashboardBinding
import com.dorraren.pestasquad.utils.SessionManager
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

/**
 * Keeps no state but the view binding; every network result is written straight into its views.
 */
class WalletDashboardActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any listener or request can use it; the network callbacks reach
     * it only inside runOnUiThread.
     */
    private lateinit var binding: ActivityWalletDashboardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWalletDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnWalletBack.setOnClickListener {
            finish()
        }

        binding.btnAddFund.setOnClickListener {
            // No result is expected back; the balance shown after returning is refreshed by
            // onResume.
            startActivity(Intent(this, AddFundActivity::class.java))
        }

        binding.btnWithdraw.setOnClickListener {
            // A withdrawal always starts with the amount alone; bank details are asked for only
            // when the server requests them.
            showWithdrawalAmountDialog()
        }

        fetchLiveBalance()
        fetchTransactions()
    }

    /**
     * Reloads balance and history each time the screen returns to the foreground, such as after
     * the add-fund screen closes.
     */
    override fun onResume() {
        super.onResume()
        fetchLiveBalance()
        fetchTransactions()
    }

    /**
     * Posts player_id to get_wallet.php and writes my_balance and winning_balance into the two
     * balance views; network and parse failures are only logged, so the views keep their previous
     * text.
     */
    private fun fetchLiveBalance() {
        // Fall back to the UID when no player ID is stored
        var playerId = SessionManager.getPlayerId(this)
        if (playerId.isEmpty()) {
            playerId = SessionManager.getUid(this)
        }
        // With neither ID stored, no request is made and the balance views are left unchanged.
        if (playerId.isEmpty()) {
            android.util.Log.e("WalletDebug", "Player ID is empty in session!")
            return
        }

        // A new client with 30-second connect, write and read timeouts is built on every call.
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

        val requestBody: RequestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("player_id", playerId)
            .build()

        val request = Request.Builder()
            .url("${ApiClient.BASE_URL}get_wallet.php")
            .post(requestBody)
            .build()

        // enqueue runs these callbacks on an OkHttp background thread, which is why view updates
        // are wrapped in runOnUiThread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                android.util.Log.e("WalletDebug", "Failed to fetch live balance: ${e.localizedMessage}")
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read once, on the background thread, before switching threads; a
                // missing body becomes an empty string, which JSONObject rejects, so it ends in
                // the catch below.
                val responseData = response.body?.string() ?: ""
                android.util.Log.d("WalletDebug", "Response: $responseData")
                runOnUiThread {
                    if (response.isSuccessful) {
                        try {
                            val json = JSONObject(responseData)
                            // Lower-casing with Locale.ROOT lets "SUCCESS" or "Ok" match; a
                            // missing status becomes an empty string.
                            val statusStr = json.optString("status", "").lowercase(java.util.Locale.ROOT)
                            
                            if (statusStr == "force_logout") {
                                val errorMessage = json.optString("message", "Your account has been deleted or banned by Admin.")
                                SessionManager.forceLogout(this@WalletDashboardActivity, errorMessage)
                                return@runOnUiThread
                            }

                            // A reply counts as successful either by one of four status tokens or
                            // just by containing my_balance, e.g. {"my_balance": 12.5} with no
                            // status shows ₹12.50 and ₹0.00.
                            val success = statusStr == "success" || statusStr == "true" || statusStr == "1" || statusStr == "ok" || json.has("my_balance")
                            
                            if (success) {
                                // A missing or non-numeric field falls back to 0.0 rather than
                                // failing.
                                val myBal = json.optDouble("my_balance", 0.0)
                                val winBal = json.optDouble("winning_balance", 0.0)

                                // Shown with two decimal places, rounded, so 99.999 displays as
                                // ₹100.00.
                                binding.tvMyBalance.text = String.format("₹%.2f", myBal)
                                binding.tvWinningBalance.text = String.format("₹%.2f", winBal)
                            }
                        } catch (e: Exception) {
                            android.util.Log.e("WalletDebug", "JSON parse error: ${e.localizedMessage}")
                        }
                    }
                }
            }
        })
    }

    /**
     * Collects and checks the amount, then sends the first withdrawal request with every bank
     * field null.
     */
    private fun showWithdrawalAmountDialog() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_withdrawal_amount, null)
        val etAmount = dialogView.findViewById<TextInputEditText>(R.id.et_withdraw_amount)
        val btnCancel = dialogView.findViewById<MaterialButton>(R.id.btn_cancel_withdraw)
        val btnSubmit = dialogView.findViewById<MaterialButton>(R.id.btn_submit_withdraw)

        val dialog = AlertDialog.Builder(this).setView(dialogView).create()

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        btnSubmit.setOnClickListener {
            val amountText = etAmount.text.toString().trim()
            if (amountText.isEmpty()) {
                etAmount.error = "Enter withdrawal amount"
                return@setOnClickListener
            }

            // Text that is not a number parses to 0.0 and is rejected by the same check as zero
            // and negatives, e.g. "abc" and "-5" both show "Enter valid amount".
            val amountValue = amountText.toDoubleOrNull() ?: 0.0
            if (amountValue <= 0.0) {
                etAmount.error = "Enter valid amount"
                return@setOnClickListener
            }

            dialog.dismiss()
            // The amount goes out as Kotlin's Double text, so an entry of "500" is sent as
            // "500.0"; that same string is reused if bank details are requested.
            sendWithdrawalRequest(amountValue.toString(), null, null, null, null)
        }

        dialog.show()
    }

    /**
     * Opened only from a needs_bank_details reply, carrying the amount string of the request that
     * triggered it.
     */
    private fun showBankDetailsDialog(amount: String) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_bank_details, null)
        val etBankName = dialogView.findViewById<TextInputEditText>(R.id.et_bank_name)
        val etAccHolder = dialogView.findViewById<TextInputEditText>(R.id.et_acc_holder)
        val etIfsc = dialogView.findViewById<TextInputEditText>(R.id.et_ifsc)
        val etAccNo = dialogView.findViewById<TextInputEditText>(R.id.et_acc_no)
        val etConfirmAccNo = dialogView.findViewById<TextInputEditText>(R.id.et_confirm_acc_no)
        val btnCancel = dialogView.findViewById<MaterialButton>(R.id.btn_cancel_bank)
        val btnSubmit = dialogView.findViewById<MaterialButton>(R.id.btn_submit_bank)

        val dialog = AlertDialog.Builder(this).setView(dialogView).create()

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        btnSubmit.setOnClickListener {
            val bankName = etBankName.text.toString().trim()
            val accHolder = etAccHolder.text.toString().trim()
            val ifsc = etIfsc.text.toString().trim()
            val accNo = etAccNo.text.toString().trim()
            val confirmAccNo = etConfirmAccNo.text.toString().trim()

            // Fields are checked in order and the first empty one stops the submit, so at most one
            // field error is set per tap.
            if (bankName.isEmpty()) {
                etBankName.error = "Enter Bank Name"
                return@setOnClickListener
            }
            if (accHolder.isEmpty()) {
                etAccHolder.error = "Enter Account Holder Name"
                return@setOnClickListener
            }
            if (ifsc.isEmpty()) {
                etIfsc.error = "Enter IFSC Code"
                return@setOnClickListener
            }
            if (accNo.isEmpty()) {
                etAccNo.error = "Enter Account Number"
                return@setOnClickListener
            }
            if (confirmAccNo.isEmpty()) {
                etConfirmAccNo.error = "Confirm Account Number"
                return@setOnClickListener
            }

            // Both numbers are compared as trimmed text, exactly, before the request is sent.
            if (accNo != confirmAccNo) {
                etConfirmAccNo.error = "Account numbers do not match"
                Toast.makeText(this, "Account numbers do not match!", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            dialog.dismiss()
            // Resends the original amount, now with the bank details, through the same request
            // method.
            sendWithdrawalRequest(amount, bankName, accHolder, ifsc, accNo)
        }

        dialog.show()
    }

    /**
     * Posts to request_withdrawal.php; null or empty bank arguments make this the amount-only
     * first step, and the reply's status decides the next step.
     */
    private fun sendWithdrawalRequest(
        amount: String,
        bankName: String?,
        accHolder: String?,
        ifsc: String?,
        accNo: String?
    ) {
        var playerId = SessionManager.getPlayerId(this)
        if (playerId.isEmpty()) {
            playerId = SessionManager.getUid(this)
        }
        // Without any stored ID the request is dropped without telling the user.
        if (playerId.isEmpty()) return

        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

        val formBodyBuilder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("player_id", playerId)
            .addFormDataPart("amount", amount)

        // Optional fields are added only when non-empty, so the first step carries just player_id
        // and amount.
        if (!bankName.isNullOrEmpty()) {
            formBodyBuilder.addFormDataPart("bank_name", bankName)
        }
        if (!accHolder.isNullOrEmpty()) {
            // The holder name is sent under two field names, and below the account number is sent
            // as both account_number and confirm_number with the same value.
            formBodyBuilder.addFormDataPart("account_holder_name", accHolder)
            formBodyBuilder.addFormDataPart("account_holder", accHolder)
        }
        if (!ifsc.isNullOrEmpty()) {
            // The IFSC code is upper-cased with Locale.ROOT so a lower-case entry is sent in
            // capitals.
            formBodyBuilder.addFormDataPart("ifsc_code", ifsc.uppercase(java.util.Locale.ROOT))
        }
        if (!accNo.isNullOrEmpty()) {
            formBodyBuilder.addFormDataPart("account_number", accNo)
            formBodyBuilder.addFormDataPart("confirm_number", accNo)
        }

        val requestBody = formBodyBuilder.build()

        val request = Request.Builder()
            .url("${ApiClient.BASE_URL}request_withdrawal.php")
            .post(requestBody)
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    Toast.makeText(this@WalletDashboardActivity, "Network Error: ${e.localizedMessage}", Toast.LENGTH_LONG).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseData = response.body?.string() ?: ""
                runOnUiThread {
                    if (response.isSuccessful) {
                        try {
                            val json = JSONObject(responseData)
                            val statusStr = json.optString("status", "").lowercase(java.util.Locale.ROOT)
                            val message = json.optString("message", "")

                            if (statusStr == "force_logout") {
                                // Unlike the two fetch methods, no fallback text is given here, so
                                // the message passed on may be empty.
                                SessionManager.forceLogout(this@WalletDashboardActivity, message)
                                return@runOnUiThread
                            }

                            when (statusStr) {
                                "needs_bank_details" -> {
                                    // The bank dialog's submit calls this method again, so a
                                    // server that keeps answering needs_bank_details reopens the
                                    // dialog each time.
                                    showBankDetailsDialog(amount)
                                }
                                "verification_pending" -> {
                                    // Only informs the user; no request is resent and nothing is
                                    // reloaded.
                                    AlertDialog.Builder(this@WalletDashboardActivity)
                                        .setTitle("Verification In Progress")
                                        .setMessage(message.ifEmpty { "Your bank account verification is under process. Please wait while the admin approves your previous payout request." })
                                        .setPositiveButton("OK", null)
                                        .show()
                                }
                                "success", "1", "true", "ok" -> {
                                    // The server's message is preferred over the default text,
                                    // then balance and history are reloaded to show the new state.
                                    Toast.makeText(this@WalletDashboardActivity, message.ifEmpty { "Withdrawal Request Submitted Successfully! 🎉" }, Toast.LENGTH_LONG).show()
                                    fetchLiveBalance()
                                    fetchTransactions()
                                }
                                else -> {
                                    // Any other status, including an empty one, shows the server
                                    // message or a generic failure.
                                    Toast.makeText(this@WalletDashboardActivity, message.ifEmpty { "Failed to process withdrawal" }, Toast.LENGTH_LONG).show()
                                }
                            }
                        } catch (e: Exception) {
                            // A successful reply that is not JSON does not confirm the request
                            Toast.makeText(this@WalletDashboardActivity, "Failed to process withdrawal", Toast.LENGTH_LONG).show()
                            // Balances and history are still reloaded so the screen shows whatever
                            // the server recorded.
                            fetchLiveBalance()
                            fetchTransactions()
                        }
                    } else {
                        // A non-2xx reply shows its HTTP code and reloads nothing.
                        Toast.makeText(this@WalletDashboardActivity, "Server Error: ${response.code}", Toast.LENGTH_LONG).show()
                    }
                }
            }
        })
    }

    /**
     * Posts player_id to get_transactions.php, turns the transactions array into TransactionItem
     * rows and shows either the list or a text message in its place.
     */
    private fun fetchTransactions() {
        var playerId = SessionManager.getPlayerId(this)
        if (playerId.isEmpty()) {
            playerId = SessionManager.getUid(this)
        }
        // Unlike the balance fetch, a missing ID is reported on screen instead of only in the log.
        if (playerId.isEmpty()) {
            binding.tvNoTransactions.visibility = View.VISIBLE
            binding.tvNoTransactions.text = "UID is required"
            return
        }

        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

        val requestBody: RequestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("player_id", playerId)
            .build()

        val request = Request.Builder()
            .url("${ApiClient.BASE_URL}get_transactions.php")
            .post(requestBody)
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    // Only the message view is shown here; the list's visibility is left as it
                    // was.
                    binding.tvNoTransactions.visibility = View.VISIBLE
                    binding.tvNoTransactions.text = "Failed to load transactions"
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseData = response.body?.string() ?: ""
                runOnUiThread {
                    if (response.isSuccessful) {
                        try {
                            val json = JSONObject(responseData)
                            val statusStr = json.optString("status", "").lowercase(java.util.Locale.ROOT)
                            
                            if (statusStr == "force_logout") {
                                val errorMessage = json.optString("message", "Your account has been deleted or banned by Admin.")
                                SessionManager.forceLogout(this@WalletDashboardActivity, errorMessage)
                                return@runOnUiThread
                            }

                            // Unlike the balance reply, success here needs one of the four status
                            // tokens; having a transactions array alone is not enough.
                            val success = statusStr == "success" || statusStr == "true" || statusStr == "1" || statusStr == "ok"
                            
                            if (success) {
                                // A missing array leaves the list empty, which shows "No
                                // transactions yet".
                                val transactionsArray: JSONArray? = json.optJSONArray("transactions")
                                val transactions = mutableListOf<TransactionItem>()

                                if (transactionsArray != null) {
                                    for (i in 0 until transactionsArray.length()) {
                                        // An element that is not a JSON object makes getJSONObject
                                        // throw, which drops the whole list into "Error parsing
                                        // transactions".
                                        val txnObj = transactionsArray.getJSONObject(i)
                                        transactions.add(
                                            TransactionItem(
                                                amount = txnObj.optString("amount", "0.00"),
                                                type = txnObj.optString("type", "deposit"),
                                                status = txnObj.optString("status", "Pending"),
                                                date = txnObj.optString("date", "")
                                            )
                                        )
                                    }
                                }

                                if (transactions.isEmpty()) {
                                    binding.rvTransactions.visibility = View.GONE
                                    binding.tvNoTransactions.visibility = View.VISIBLE
                                    binding.tvNoTransactions.text = "No transactions yet"
                                } else {
                                    binding.tvNoTransactions.visibility = View.GONE
                                    binding.rvTransactions.visibility = View.VISIBLE
                                    // A new layout manager and adapter are set on every successful
                                    // load, replacing the previous list entirely.
                                    binding.rvTransactions.layoutManager = LinearLayoutManager(this@WalletDashboardActivity)
                                    binding.rvTransactions.adapter = TransactionAdapter(transactions)
                                }
                            } else {
                                binding.rvTransactions.visibility = View.GONE
                                binding.tvNoTransactions.visibility = View.VISIBLE
                                // The server's message is shown when present, otherwise "No
                                // transactions found".
                                binding.tvNoTransactions.text = json.optString("message", "No transactions found")
                            }
                        } catch (e: Exception) {
                            binding.rvTransactions.visibility = View.GONE
                            binding.tvNoTransactions.visibility = View.VISIBLE
                            binding.tvNoTransactions.text = "Error parsing transactions"
                        }
                    } else {
                        // A non-2xx reply hides the list and shows the HTTP code.
                        binding.rvTransactions.visibility = View.GONE
                        binding.tvNoTransactions.visibility = View.VISIBLE
                        binding.tvNoTransactions.text = "Server Error: ${response.code}"
                    }
                }
            }
        })
    }
}
