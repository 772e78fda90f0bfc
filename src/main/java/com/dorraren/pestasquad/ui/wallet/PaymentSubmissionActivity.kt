/*
 * Runs a deposit screen that shows a bundled QR image, closes itself after a ten-minute countdown,
 * and posts the typed UTR, the session UID and the cleaned amount to a server endpoint as a
 * multipart form. The amount is cleaned once in onCreate and reused at submit time. The screenshot
 * Uri is set only by the picker callback and is copied into a cache file when the form is sent.
 * The timer, the confirmed cancel dialog and the success dialog all leave through finish, and
 * onDestroy stops the timer. Network replies arrive on an OkHttp background thread and are moved
 * to the UI thread before any view is touched.
 */
package com.dorraren.pestasquad.ui.wallet

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.dorraren.pestasquad.R
import com.dorraren.pestasquad.data.api.ApiClient
import com.dorraren.pestasquad.databinding.ActivityPaymentSubmissionBinding
import com.dorraren.pestasquad.utils.PreferenceManager
import com.dorraren.pestasquad.utils.SessionManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.TimeUnit

/**
 * PaymentSubmissionActivity displays the payment QR code with a 10-minute countdown timer,
 * allows the user to enter UTR / Transaction ID, select a payment screenshot,
 * sends the request to the backend PHP endpoint,
 * and provides the download QR feature.
 */
class PaymentSubmissionActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any listener or the timer can read it.
     */
    private lateinit var binding: ActivityPaymentSubmissionBinding
    private var countDownTimer: CountDownTimer? = null
    /**
     * Stays null until the picker returns a Uri, and a cancelled pick keeps the earlier choice.
     */
    private var screenshotUri: Uri? = null
    /**
     * Used when no extra is passed, then replaced in onCreate by the cleaned value.
     */
    private var amount: String = "500"
    /**
     * Decoded from the same drawable that is shown on screen, and stays null if decoding fails,
     * which the download button reports with a toast.
     */
    private var qrBitmap: Bitmap? = null
    private var preferenceManager: PreferenceManager? = null

    // Modern ActivityResultLauncher for system media picker
    private val selectImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            // Only the Uri is kept here; its bytes are read when the form is submitted.
            screenshotUri = uri
            binding.tvScreenshotName.text = "Screenshot selected"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentSubmissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        preferenceManager = PreferenceManager(this)

        // Retrieve amount passed via Intent extras
        amount = intent.getStringExtra("amount") ?: "500"
        // Example: "₹1,500 " becomes "1500". Any other characters stay and are sent unchanged in
        // the amount field.
        amount = amount.replace("₹", "").replace(",", "").trim()

        // Back buttons
        binding.btnPayBack.setOnClickListener { confirmCancelPayment() }
        // Both controls go through the dialog, so the timer is cancelled only after the user
        // confirms.
        binding.btnCancelPayment.setOnClickListener { confirmCancelPayment() }

        // Start 10-minute countdown timer
        startTenMinuteCountdown()

        // Display payment QR from drawable
        loadQrCodeImage()

        // Download Button action
        binding.btnDownloadQr.setOnClickListener {
            // Copying to a local val lets the null check smart-cast the mutable property.
            val bitmap = qrBitmap
            if (bitmap != null) {
                saveBitmapToGallery(bitmap)
            } else {
                Toast.makeText(this, "QR Code not ready...", Toast.LENGTH_SHORT).show()
            }
        }

        // Screenshot select button action
        binding.btnSelectScreenshot.setOnClickListener {
            selectImageLauncher.launch("image/*")
        }

        // Confirm Payment / Submit Deposit button
        binding.btnConfirmPayment.setOnClickListener {
            submitDepositPayment()
        }
    }

    /**
     * Answering NO leaves the timer running, so it can still expire while the dialog is open.
     */
    private fun confirmCancelPayment() {
        AlertDialog.Builder(this)
            .setTitle("Cancel Payment")
            .setMessage("Are you sure you want to cancel this payment transaction?")
            .setPositiveButton("YES, CANCEL") { _, _ ->
                countDownTimer?.cancel()
                finish()
            }
            .setNegativeButton("NO", null)
            .show()
    }

    private fun startTenMinuteCountdown() {
        // Total time is 10 × 60 × 1000 = 600000 ms, with one tick every 1000 ms.
        countDownTimer = object : CountDownTimer(10 * 60 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: 125000 ms left is 125 s, so 2 minutes and 5 seconds, shown as "02:05".
                val minutes = (millisUntilFinished / 1000 / 60)
                val seconds = (millisUntilFinished / 1000 % 60)
                binding.tvCountdownTimer.text = String.format("%02d:%02d", minutes, seconds)
            }

            // The last tick need not report zero, so the label is set here before the screen
            // closes.
            override fun onFinish() {
                binding.tvCountdownTimer.text = "00:00"
                Toast.makeText(this@PaymentSubmissionActivity, "Payment session expired. Please retry.", Toast.LENGTH_LONG).show()
                finish()
            }
        }.start()
    }

    /**
     * The image view and qrBitmap each load the drawable separately, so saving uses its own
     * decoded copy.
     */
    private fun loadQrCodeImage() {
        // Load QR from drawable immediately
        binding.ivQrCode.setImageResource(R.drawable.payment_qr)
        // Extract bitmap for gallery save feature
        qrBitmap = BitmapFactory.decodeResource(resources, R.drawable.payment_qr)
    }

    private fun saveBitmapToGallery(bitmap: Bitmap) {
        // The millisecond timestamp gives each save a new name instead of overwriting an earlier
        // file.
        val filename = "PestaSquad_QR_${System.currentTimeMillis()}.png"
        var fos: OutputStream? = null
        try {
            // From API 29 the image is inserted through MediaStore under Pictures with a relative
            // path. Older versions write a file straight into the public Pictures directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val cr = contentResolver
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/PestaSquad")
                }
                // insert can return null. In that case fos stays null.
                val imageUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                fos = imageUri?.let { cr.openOutputStream(it) }
            } else {
                val imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val dir = File(imagesDir, "PestaSquad")
                if (!dir.exists()) dir.mkdirs()
                val imageFile = File(dir, filename)
                fos = FileOutputStream(imageFile)
            }

            // When fos is null this block is skipped, so nothing is written and no toast appears.
            // use closes the stream even if compress throws.
            fos?.use {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                Toast.makeText(this, "QR Code saved to Gallery!", Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Failed to save QR: ${e.localizedMessage}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Checks run in the order UTR, amount, session, and stop at the first failure before any
     * loading state or network work.
     */
    private fun submitDepositPayment() {
        val utr = binding.etUtr.text.toString().trim()
        // Session UID identifies the player in the request
        val playerId = SessionManager.checkSessionAndGetUid(this)

        android.util.Log.d("DepositDebug", "PlayerID: $playerId, Amount: $amount, UTR: $utr")

        // 1. Basic validations
        if (utr.isEmpty()) {
            Toast.makeText(this, "UTR Number cannot be empty", Toast.LENGTH_SHORT).show()
            binding.etUtr.error = "UTR Number cannot be empty"
            return
        }
        // Only the exact strings "", "0" and "0.00" are rejected here. Any other text reaches the
        // request.
        if (amount.isEmpty() || amount == "0" || amount == "0.00") {
            Toast.makeText(this, "Amount cannot be empty", Toast.LENGTH_SHORT).show()
            return
        }

        // An empty UID is treated as no session.
        if (playerId.isEmpty()) {
            Toast.makeText(this, "Session expired. Please login again.", Toast.LENGTH_SHORT).show()
            return
        }

        // Disables the button until a response, failure or exception path calls
        // showLoading(false).
        showLoading(true)

        // 2. Endpoint details
        val submitDepositUrl = "${ApiClient.BASE_URL}submit_deposit.php"

        try {
            // Timeout settings
            val client = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()

            // The same session UID is sent under both player_id and freefire_uid.
            val requestBodyBuilder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("player_id", playerId)
                .addFormDataPart("freefire_uid", playerId)
                .addFormDataPart("amount", amount)
                .addFormDataPart("utr_number", utr)

            // Add screenshot file to multipart request if selected
            screenshotUri?.let { uri ->
                val file = getFileFromUri(uri)
                // The screenshot is optional. If none was chosen or the copy failed, the form is
                // sent without that part.
                if (file != null && file.exists()) {
                    val mediaType = "image/*".toMediaTypeOrNull()
                    val fileRequestBody = file.asRequestBody(mediaType)
                    requestBodyBuilder.addFormDataPart("screenshot", file.name, fileRequestBody)
                }
            }

            val finalRequest = Request.Builder()
                .url(submitDepositUrl)
                .post(requestBodyBuilder.build())
                .build()

            // enqueue runs the call on OkHttp's dispatcher threads, so each callback switches to
            // the UI thread before touching views.
            client.newCall(finalRequest).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    runOnUiThread {
                        showLoading(false)
                        Toast.makeText(this@PaymentSubmissionActivity, "Network Error: ${e.localizedMessage}", Toast.LENGTH_LONG).show()
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // The body is read on the background thread because string() blocks while it
                    // drains the stream.
                    val responseString = response.body?.string() ?: ""
                    android.util.Log.d("DepositResponse", "HTTP Code: ${response.code}, Response: $responseString")
                    
                    runOnUiThread {
                        showLoading(false)
                        if (response.isSuccessful) {
                            try {
                                val jsonObj = JSONObject(responseString)
                                val status = jsonObj.optString("status", "")
                                val message = jsonObj.optString("message", "Request Submitted")
                                
                                // Example: {"status":"OK"} passes because the status is
                                // lowercased. {"result":"success"} has no status, but the raw text
                                // contains "success", so it also passes. That second check is
                                // case-sensitive.
                                val isSuccess = status.lowercase() in listOf("success", "true", "1", "ok") ||
                                                (status.isEmpty() && responseString.contains("success"))

                                if (isSuccess) {
                                    Toast.makeText(this@PaymentSubmissionActivity, if (message.isEmpty()) "Deposit Submitted Successfully" else message, Toast.LENGTH_LONG).show()
                                    showSuccessDialog()
                                } else {
                                    val displayMsg = if (message.isEmpty()) "Submission failed" else message
                                    Toast.makeText(this@PaymentSubmissionActivity, displayMsg, Toast.LENGTH_LONG).show()
                                }
                            } catch (e: Exception) {
                                // A body that is not JSON ends up here. The word-boundary regex
                                // matches "Deposit SUCCESS" after lowercasing, but not
                                // "unsuccessful".
                                if (Regex("\\bsuccess").containsMatchIn(responseString.lowercase())) {
                                    showSuccessDialog()
                                } else {
                                    Toast.makeText(this@PaymentSubmissionActivity, "Response: $responseString", Toast.LENGTH_LONG).show()
                                }
                            }
                        } else {
                            // A non-2xx code shows the status and the raw body without parsing.
                            Toast.makeText(this@PaymentSubmissionActivity, "Server Error: ${response.code} - $responseString", Toast.LENGTH_LONG).show()
                        }
                    }
                }
            })

        } catch (e: Exception) {
            // This catches errors thrown while the request is built, such as an invalid URL,
            // before enqueue is ever called.
            showLoading(false)
            Toast.makeText(this, "Exception: ${e.localizedMessage}", Toast.LENGTH_LONG).show()
        }
    }

    // Helper to resolve URI to temporary files to support Multipart upload
    private fun getFileFromUri(uri: Uri): File? {
        return try {
            val inputStream = contentResolver.openInputStream(uri)
            // A new cache file is made for each submission. Its name ends in .jpg whatever the
            // source format is.
            val tempFile = File(cacheDir, "screenshot_${System.currentTimeMillis()}.jpg")
            val outputStream = FileOutputStream(tempFile)
            // If openInputStream returns null, nothing is copied, and the empty file is still
            // returned and attached.
            inputStream?.copyTo(outputStream)
            inputStream?.close()
            outputStream.close()
            tempFile
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The dialog cannot be cancelled, so only OK dismisses it, and that closes the screen.
     */
    private fun showSuccessDialog() {
        AlertDialog.Builder(this)
            .setTitle("Success")
            .setMessage("Request Submitted. Pending Admin Approval")
            .setCancelable(false)
            .setPositiveButton("OK") { _, _ ->
                finish()
            }
            .show()
    }

    private fun showLoading(isLoading: Boolean) {
        binding.pbConfirmPayment.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.btnConfirmPayment.isEnabled = !isLoading
        // The label is cleared while loading so the progress bar stands alone, then the fixed
        // label is restored.
        binding.btnConfirmPayment.text = if (isLoading) "" else "CONFIRM PAYMENT"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops further ticks and keeps onFinish from calling finish after the
        // activity is destroyed.
        countDownTimer?.cancel()
    }
}
