/*
 * Collects a top-up amount, typed or picked from preset buttons, and checks that it is a positive
 * whole number. After a one-second loading pause it opens the payment submission screen with the
 * amount as a string extra, then closes itself. A main-thread handler carries that delayed step so
 * it can be cancelled when the activity is destroyed.
 */
package com.dorraren.pestasquad.ui.wallet

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dorraren.pestasquad.databinding.ActivityAddFundBinding

class AddFundActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAddFundBinding
    /**
     * This is bound to the main looper so the delayed step runs on the UI thread, where it may
     * update views.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddFundBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnAddFundBack.setOnClickListener { finish() }

        binding.btnAmt200.setOnClickListener { binding.etAmount.setText("200") }
        binding.btnAmt500.setOnClickListener { binding.etAmount.setText("500") }
        binding.btnAmt2000.setOnClickListener { binding.etAmount.setText("2000") }
        binding.btnAmt10000.setOnClickListener { binding.etAmount.setText("10000") }

        binding.btnAddFundNext.setOnClickListener {
            val amountStr = binding.etAmount.text.toString().trim()

            if (amountStr.isEmpty()) {
                binding.etAmount.error = "Please enter an amount"
                return@setOnClickListener
            }

            // toIntOrNull returns null for decimals such as "12.5" and for values beyond Int range
            // such as "3000000000", so both reach the error below.
            val amount = amountStr.toIntOrNull()
            if (amount == null || amount <= 0) {
                binding.etAmount.error = "Amount must be a whole integer greater than 0"
                return@setOnClickListener
            }

            // Show loading progress bar and disable button briefly
            showLoading(true)
            handler.postDelayed({
                showLoading(false)

                val intent = Intent(this, PaymentSubmissionActivity::class.java)
                // The amount is sent as text, so 500 arrives as the String "500".
                intent.putExtra("amount", amount.toString())
                startActivity(intent)
                finish()
            }, 1000)
        }
    }

    override fun onDestroy() {
        // Leaving during the delay cancels opening the payment screen
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun showLoading(isLoading: Boolean) {
        binding.pbAddFund.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.btnAddFundNext.isEnabled = !isLoading
        // A blank label while loading leaves only the spinner in view.
        binding.btnAddFundNext.text = if (isLoading) "" else "PROCEED TO PAYMENT"
    }
}
