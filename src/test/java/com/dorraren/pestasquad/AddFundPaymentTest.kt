/*
 * Robolectric tests for the add-money screen and the payment submission screen. They drive the
 * main looper by hand to check the one-second delay before payment opens and the ten-minute
 * countdown. They also check the QR image save through the shadow content resolver, the screenshot
 * pick result and the multipart deposit request. The backend and helpers such as answer, sent,
 * waitFor, signIn and startedBy come from AppTest.
 */
package com.dorraren.pestasquad

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dorraren.pestasquad.ui.wallet.AddFundActivity
import com.dorraren.pestasquad.ui.wallet.PaymentSubmissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Duration

class AddFundPaymentTest : AppTest() {

    /**
     * Advances the main looper's clock, so posted delays and countdown ticks up to ms fire without
     * real waiting.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun click(screen: Activity, id: Int) = screen.findViewById<View>(id).performClick()

    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    /**
     * setup drives the activity through create, start and resume, so the QR, timer and click
     * listeners are live once it returns.
     */
    private fun openPayment(amount: String = "500") = Robolectric.buildActivity(PaymentSubmissionActivity::class.java,
        Intent(app, PaymentSubmissionActivity::class.java).putExtra("amount", amount)).setup().get()

    /** Dialog buttons run their listener through a posted message. */
    private fun press(dialog: AlertDialog, button: Int) {
        dialog.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun addMoneyChipsFillTheAmountAndOpenPaymentAfterOneSecond() {
        val screen = Robolectric.buildActivity(AddFundActivity::class.java).setup().get()
        val amount = screen.findViewById<EditText>(R.id.et_amount)
        // Each chip overwrites the amount instead of adding to it, and "500" is clicked last, so
        // 500 is the amount sent on.
        for ((chip, value) in listOf(R.id.btn_amt_200 to "200", R.id.btn_amt_2000 to "2000", R.id.btn_amt_10000 to "10000", R.id.btn_amt_500 to "500")) {
            click(screen, chip)
            assertEquals(value, amount.text.toString())
        }
        click(screen, R.id.btn_add_fund_next)
        // Right after Next the button is locked and the spinner shows while the delayed start is
        // pending.
        assertFalse(screen.findViewById<View>(R.id.btn_add_fund_next).isEnabled)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.pb_add_fund).visibility)

        // At 999 ms nothing has started yet; one more millisecond reaches the full second and the
        // payment screen opens.
        idleFor(999)
        assertNull(startedBy(screen))
        idleFor(1)
        val payment = startedBy(screen)!!
        assertEquals(PaymentSubmissionActivity::class.java.name, payment.component?.className)
        assertEquals("500", payment.getStringExtra("amount"))
        // AddFundActivity closes itself once it hands over to the payment screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun addMoneyAcceptsOnlyPositiveWholeNumbers() {
        val screen = Robolectric.buildActivity(AddFundActivity::class.java).setup().get()
        val amount = screen.findViewById<EditText>(R.id.et_amount)
        // Rejected cases: empty, decimal, zero, negative, and 3000000000, which lies above Int's
        // maximum of 2147483647. Only the empty case has its own message.
        val bad = listOf("" to "Please enter an amount", "12.5" to "Amount must be a whole integer greater than 0",
            "0" to "Amount must be a whole integer greater than 0", "-5" to "Amount must be a whole integer greater than 0",
            "3000000000" to "Amount must be a whole integer greater than 0")
        for ((typed, error) in bad) {
            amount.setText(typed)
            click(screen, R.id.btn_add_fund_next)
            assertEquals("'$typed'", error, amount.error?.toString())
            // Waiting past the one-second delay proves that a rejected amount schedules no delayed
            // start at all.
            idleFor(1500)
            assertNull("'$typed' must not open the payment", startedBy(screen))
            assertTrue(screen.findViewById<View>(R.id.btn_add_fund_next).isEnabled)
        }
        // Surrounding spaces are trimmed, so " 750 " is passed on as "750".
        amount.setText(" 750 ")
        click(screen, R.id.btn_add_fund_next)
        idleFor(1000)
        assertEquals("750", startedBy(screen)?.getStringExtra("amount"))
    }

    @Test
    fun paymentShowsQrAndTimerSavesQrAndSubmitsUtrWithScreenshot() {
        signIn()
        // Stands in the server's success body for the deposit call; it reaches the user as the
        // toast text checked below.
        answer("submit_deposit.php", """{"status":"success","message":"Deposit request submitted. Pending admin approval"}""")
        val screen = openPayment("500")
        assertNotNull(screen.findViewById<ImageView>(R.id.iv_qr_code).drawable)
        // The first tick may come a moment after the start, so it shows 10:00 or 09:59
        assertTrue(text(screen, R.id.tv_countdown_timer) in setOf("10:00", "09:59"))
        // One minute of looper time moves the countdown down by exactly one minute from either
        // starting value.
        idleFor(60_000)
        assertTrue(text(screen, R.id.tv_countdown_timer) in setOf("09:00", "08:59"))

        // The QR is written as a PNG into the gallery's pictures
        val resolver = shadowOf(screen.contentResolver)
        val saved = ByteArrayOutputStream()
        // the first picture the (empty) media store takes gets id 1
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved)
        click(screen, R.id.btn_download_qr)
        assertEquals("QR Code saved to Gallery!", ShadowToast.getTextOfLatestToast())
        // Exactly one row is inserted into the media store per download click.
        val insert = resolver.insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("image/png", insert.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertEquals("Pictures/PestaSquad", insert.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // Bytes 1 to 3 of the PNG file signature are the ASCII letters PNG, which proves the
        // stream received PNG data.
        assertEquals("PNG", String(saved.toByteArray().copyOfRange(1, 4)))

        click(screen, R.id.btn_select_screenshot)
        // The screenshot button starts a content picker for any image type and expects a result
        // back.
        val pick = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        assertEquals("image/*", pick.type)
        val picked = Uri.parse("content://media/external/images/media/42")
        resolver.registerInputStream(picked, ByteArrayInputStream("fake-image".toByteArray()))
        // Delivers the pick as if the user had chosen the registered image, so the screen then
        // reads "fake-image" from the resolver.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picked))
        assertEquals("Screenshot selected", text(screen, R.id.tv_screenshot_name))

        // Spaces around the UTR are trimmed before sending, as the expected utr_number shows.
        screen.findViewById<EditText>(R.id.et_utr).setText(" 412345678901 ")
        click(screen, R.id.btn_confirm_payment)
        // The upload runs on a network thread, so the looper is pumped until the success dialog
        // appears.
        waitFor("success dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(mapOf("player_id" to "PS1001", "freefire_uid" to "PS1001", "amount" to "500",
            "utr_number" to "412345678901", "screenshot" to "fake-image"), sent("submit_deposit.php").single())
        assertEquals("Deposit request submitted. Pending admin approval", ShadowToast.getTextOfLatestToast())
        val done = latestDialog()
        assertEquals("Request Submitted. Pending Admin Approval", done.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The success dialog's positive button closes the payment screen.
        press(done, AlertDialog.BUTTON_POSITIVE)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun paymentNeedsUtrAndShowsTheServersError() {
        signIn()
        answer("submit_deposit.php", """{"status":"error","message":"Deposit unsuccessful: this UTR number has already been used"}""")
        // Passes a formatted amount so the test can check that only digits reach the server.
        val screen = openPayment("₹1,000")
        // An empty UTR is caught locally with a toast and a field error; the enabled button shows
        // no request was started.
        click(screen, R.id.btn_confirm_payment)
        assertEquals("UTR Number cannot be empty", ShadowToast.getTextOfLatestToast())
        assertEquals("UTR Number cannot be empty", screen.findViewById<EditText>(R.id.et_utr).error?.toString())
        assertTrue("no submission started", screen.findViewById<View>(R.id.btn_confirm_payment).isEnabled)

        screen.findViewById<EditText>(R.id.et_utr).setText("UTR123")
        click(screen, R.id.btn_confirm_payment)
        waitFor("error toast") { ShadowToast.getTextOfLatestToast() == "Deposit unsuccessful: this UTR number has already been used" }
        // The screen's own amount text is cleaned of the rupee sign and separators; no screenshot part
        assertEquals(mapOf("player_id" to "PS1001", "freefire_uid" to "PS1001", "amount" to "1000", "utr_number" to "UTR123"),
            sent("submit_deposit.php").single())
        // A server error gives a toast only, with no dialog, and leaves the screen open and usable
        // for another try.
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(screen.findViewById<View>(R.id.btn_confirm_payment).isEnabled)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun paymentEndsOnConfirmedCancelOrAfterTenMinutes() {
        signIn()
        val cancelled = openPayment()
        // Choosing the negative button in the cancel confirmation keeps the payment screen open.
        click(cancelled, R.id.btn_cancel_payment)
        press(latestDialog(), AlertDialog.BUTTON_NEGATIVE)
        assertFalse(cancelled.isFinishing)
        // The back button shows the same confirmation as the cancel button, and confirming it
        // finishes the screen.
        click(cancelled, R.id.btn_pay_back)
        val confirm = latestDialog()
        assertEquals("Are you sure you want to cancel this payment transaction?", confirm.findViewById<TextView>(android.R.id.message)!!.text.toString())
        press(confirm, AlertDialog.BUTTON_POSITIVE)
        assertTrue(cancelled.isFinishing)

        val expiring = openPayment()
        // 1.5 seconds before the ten-minute limit the session is still open; the final 1.5 seconds
        // end it at 00:00 with the expiry toast.
        idleFor(10 * 60 * 1000L - 1500)
        assertFalse(expiring.isFinishing)
        idleFor(1500)
        assertTrue(expiring.isFinishing)
        assertEquals("00:00", text(expiring, R.id.tv_countdown_timer))
        assertEquals("Payment session expired. Please retry.", ShadowToast.getTextOfLatestToast())
    }
}
