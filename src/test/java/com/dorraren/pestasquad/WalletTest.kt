/*
 * Robolectric tests for the wallet dashboard activity and its transaction list adapter, run
 * against scripted backend replies. The activity tests sign in and script replies for
 * get_wallet.php, get_transactions.php and request_withdrawal.php. They then open the screen
 * through openWallet and check views, dialogs, toasts and the form fields recorded for each
 * request. Withdrawal tests follow a chain of dialogs: the amount dialog leads to a bank-details
 * dialog, a notice or a toast, and each new dialog is found through latestDialog or ShadowDialog.
 * The last test binds rows straight into one TransactionAdapter view holder, without the activity
 * or any requests.
 */
package com.dorraren.pestasquad

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorraren.pestasquad.data.model.TransactionItem
import com.dorraren.pestasquad.ui.login.LoginActivity
import com.dorraren.pestasquad.ui.wallet.TransactionAdapter
import com.dorraren.pestasquad.ui.wallet.WalletDashboardActivity
import com.dorraren.pestasquad.utils.PreferenceManager
import com.dorraren.pestasquad.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class WalletTest : AppTest() {

    /**
     * my_balance 250.5 and winning_balance 80 arrive as plain numbers, and the screen is expected
     * to show them with two decimals, as ₹250.50 and ₹80.00.
     */
    private val wallet = """{"status":"success","message":"Wallet loaded","my_balance":250.5,"winning_balance":80}"""
    /**
     * A successful reply with an empty list, for tests that only need the history load to succeed.
     */
    private val noTransactions = """{"status":"success","message":"Transactions loaded","transactions":[]}"""

    /**
     * Builds and resumes the dashboard, and returns only once the startup requests have been
     * recorded, so later checks do not race them.
     */
    private fun openWallet(): ActivityController<WalletDashboardActivity> {
        val controller = Robolectric.buildActivity(WalletDashboardActivity::class.java).setup()
        // onCreate and onResume each load both lists
        waitFor("both wallet loads") { sent("get_wallet.php").size >= 2 && sent("get_transactions.php").size >= 2 }
        return controller
    }

    /**
     * Looks the id up from the window's decor view, so any view in the activity layout can be
     * read.
     */
    private fun text(screen: Activity, id: Int) = screen.window.decorView.text(id)

    /** Opens the amount dialog, types the amount and submits it; returns the dialog. */
    private fun submitAmount(screen: Activity, amount: String): AlertDialog {
        screen.findViewById<View>(R.id.btn_withdraw).performClick()
        // Read straight after the click, so the withdraw button must show the amount dialog
        // without waiting on the network.
        val dialog = latestDialog()
        dialog.findViewById<EditText>(R.id.et_withdraw_amount)!!.setText(amount)
        dialog.findViewById<View>(R.id.btn_submit_withdraw)!!.performClick()
        // Returned even when the click has dismissed it, so callers can check isShowing or compare
        // it by identity with the next dialog.
        return dialog
    }

    /**
     * Checks balance formatting, that both loads carry the player id, and each row's label, sign,
     * status and colours.
     */
    @Test
    fun walletShowsBalancesAndStyledHistory() {
        signIn()
        answer("get_wallet.php", wallet)
        answer("get_transactions.php", """{"status":"success","transactions":[
            {"amount":"100.00","type":"deposit","status":"Success","date":"2025-01-02 10:00"},
            {"amount":"30.00","type":"entry","status":"Pending","date":"2025-01-03 11:00"}]}""")
        val screen = openWallet().get()
        val rv = screen.findViewById<RecyclerView>(R.id.rv_transactions)
        // Waits on both the balance and the list, since they come from separate requests.
        waitFor("balances and history") { text(screen, R.id.tv_my_balance) == "₹250.50" && rv.adapter?.itemCount == 2 }

        // The integer 80 is still shown with two decimals.
        assertEquals("₹80.00", text(screen, R.id.tv_winning_balance))
        assertEquals("PS1001", sent("get_wallet.php").first()["player_id"])
        assertEquals("PS1001", sent("get_transactions.php").first()["player_id"])
        // With rows present, the empty-state text stays hidden.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_no_transactions).visibility)
        // Rows come back in the order the server listed them: deposit first, then entry.
        val (deposit, entry) = rows(rv)
        assertEquals("Deposit Fund", deposit.text(R.id.tv_txn_type))
        // A deposit counts as a credit, so it gets a plus sign, and its amount text 100.00 is kept
        // as sent.
        assertEquals("+ ₹100.00", deposit.text(R.id.tv_txn_amount))
        assertEquals("Success", deposit.text(R.id.tv_txn_status))
        assertEquals("2025-01-02 10:00", deposit.text(R.id.tv_txn_date))
        assertEquals(ContextCompat.getColor(app, R.color.success_green), deposit.findViewById<TextView>(R.id.tv_txn_amount).currentTextColor)
        // An entry fee is a debit and gets a minus sign.
        assertEquals("- ₹30.00", entry.text(R.id.tv_txn_amount))
        assertEquals("Pending", entry.text(R.id.tv_txn_status))
        // Pending status is drawn in amber, which has no colour resource here, so it is parsed
        // from hex.
        assertEquals(Color.parseColor("#FFB300"), entry.findViewById<TextView>(R.id.tv_txn_status).currentTextColor)
    }

    /**
     * Follows the two-round withdrawal. The first request sends only the amount. The server asks
     * for bank details, and the second request repeats the amount with the bank fields.
     */
    @Test
    fun withdrawAsksForBankDetailsThenSendsThemWithTheAmount() {
        signIn()
        answer("get_wallet.php", wallet)
        answer("get_transactions.php", noTransactions)
        // Two replies are scripted. The amount submit is expected to get needs_bank_details, and
        // the bank submit to get success.
        answer("request_withdrawal.php",
            """{"status":"needs_bank_details","message":"Please add your bank details to withdraw"}""",
            """{"status":"success","message":"Withdrawal request of ₹50 submitted","winning_balance":30}""")
        val screen = openWallet().get()

        val amountDialog = submitAmount(screen, "50")
        // The amount dialog is already closed right after a valid submit.
        assertFalse(amountDialog.isShowing)
        // Compares by identity: the bank dialog has appeared once the latest dialog is no longer
        // the amount dialog.
        waitFor("bank-details dialog") { ShadowDialog.getLatestDialog() !== amountDialog }
        val bank = latestDialog()
        bank.findViewById<EditText>(R.id.et_bank_name)!!.setText("State Bank")
        bank.findViewById<EditText>(R.id.et_acc_holder)!!.setText("Arjun Rao")
        // Typed in lower case. The expected request below holds SBIN0001234, so the app
        // upper-cases the IFSC before sending.
        bank.findViewById<EditText>(R.id.et_ifsc)!!.setText("sbin0001234")
        bank.findViewById<EditText>(R.id.et_acc_no)!!.setText("123456789")
        bank.findViewById<EditText>(R.id.et_confirm_acc_no)!!.setText("123456789")
        bank.findViewById<View>(R.id.btn_submit_bank)!!.performClick()
        // The success toast shows the server's message word for word.
        waitFor("withdrawal accepted") { ShadowToast.getTextOfLatestToast() == "Withdrawal request of ₹50 submitted" }

        val rounds = sent("request_withdrawal.php")
        // The typed 50 goes out as 50.0, so the app parses the amount as a number. The holder name
        // is sent under both account_holder_name and account_holder, and the confirmation under
        // confirm_number.
        assertEquals(listOf(
            mapOf("player_id" to "PS1001", "amount" to "50.0"),
            mapOf("player_id" to "PS1001", "amount" to "50.0", "bank_name" to "State Bank",
                "account_holder_name" to "Arjun Rao", "account_holder" to "Arjun Rao", "ifsc_code" to "SBIN0001234",
                "account_number" to "123456789", "confirm_number" to "123456789")), rounds)
        assertFalse(bank.isShowing)
    }

    /**
     * Checks client-side validation in both dialogs. Rejected input keeps the dialog open and
     * sends nothing.
     */
    @Test
    fun withdrawalDialogsRejectIncompleteInput() {
        signIn()
        answer("get_wallet.php", wallet)
        answer("get_transactions.php", noTransactions)
        answer("request_withdrawal.php", """{"status":"needs_bank_details","message":"Please add your bank details"}""")
        val screen = openWallet().get()

        // An empty amount gets a field error, and no request is sent.
        val amountDialog = submitAmount(screen, "")
        val amount = amountDialog.findViewById<EditText>(R.id.et_withdraw_amount)!!
        assertEquals("Enter withdrawal amount", amount.error?.toString())
        // Zero parses as a number but still fails, with a message different from the empty case.
        amount.setText("0")
        amountDialog.findViewById<View>(R.id.btn_submit_withdraw)!!.performClick()
        assertEquals("Enter valid amount", amount.error?.toString())
        assertTrue(amountDialog.isShowing)
        // Cancel closes the dialog, and none of the three actions above reached the server.
        amountDialog.findViewById<View>(R.id.btn_cancel_withdraw)!!.performClick()
        assertFalse(amountDialog.isShowing)
        assertTrue(sent("request_withdrawal.php").isEmpty())

        submitAmount(screen, "50")
        // Finds the bank dialog by its bank-name field, because the new amount dialog was not kept
        // for an identity check.
        waitFor("bank-details dialog") { latestDialog().findViewById<View>(R.id.et_bank_name) != null }
        val bank = latestDialog()
        val fields = listOf(
            R.id.et_bank_name to "Enter Bank Name", R.id.et_acc_holder to "Enter Account Holder Name",
            R.id.et_ifsc to "Enter IFSC Code", R.id.et_acc_no to "Enter Account Number",
            R.id.et_confirm_acc_no to "Confirm Account Number")
        // Each empty field is reported in order, until the one before it is filled
        for ((id, error) in fields) {
            bank.findViewById<View>(R.id.btn_submit_bank)!!.performClick()
            val field = bank.findViewById<EditText>(id)!!
            assertEquals(error, field.error?.toString())
            // Each filled field gets 123456789, but the confirmation gets 123456780, one digit
            // off, so the final submit reaches the mismatch check.
            field.setText(if (id == R.id.et_confirm_acc_no) "123456780" else "123456789")
        }
        bank.findViewById<View>(R.id.btn_submit_bank)!!.performClick()
        // A mismatch gives both a field error and a toast, and the toast text ends with an
        // exclamation mark.
        assertEquals("Account numbers do not match", bank.findViewById<EditText>(R.id.et_confirm_acc_no)!!.error?.toString())
        assertEquals("Account numbers do not match!", ShadowToast.getTextOfLatestToast())
        assertTrue(bank.isShowing)
        // Only the amount round was sent, so no bank-details request left the app.
        assertEquals(1, sent("request_withdrawal.php").size)
    }

    /**
     * Checks that server messages reach the user. A transactions error fills the empty-state text,
     * verification_pending opens a notice, and an error reply becomes a toast.
     */
    @Test
    fun withdrawalPendingNoticeAndServerErrorsShowTheServersMessage() {
        signIn()
        answer("get_wallet.php", wallet)
        answer("get_transactions.php", """{"status":"error","message":"No wallet found for this player"}""")
        answer("request_withdrawal.php",
            """{"status":"verification_pending","message":"Your previous withdrawal of ₹40 is awaiting admin verification."}""",
            """{"status":"error","message":"Amount exceeds your winning balance of ₹80"}""")
        val screen = openWallet().get()
        val empty = screen.findViewById<TextView>(R.id.tv_no_transactions)
        // The server's error text replaces the empty-state message, and the list is hidden.
        waitFor("transactions error") { empty.text == "No wallet found for this player" }
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.rv_transactions).visibility)

        val amountDialog = submitAmount(screen, "40")
        waitFor("pending notice") { ShadowDialog.getLatestDialog() !== amountDialog }
        val notice = latestDialog()
        assertEquals("Your previous withdrawal of ₹40 is awaiting admin verification.",
            notice.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Dismisses the notice before the next attempt.
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // 500 is above the shown winning balance of 80, yet the request count of two below shows
        // the app still sends it. The rejection comes only from the scripted error.
        submitAmount(screen, "500")
        waitFor("error toast") { ShadowToast.getTextOfLatestToast() == "Amount exceeds your winning balance of ₹80" }
        assertEquals(2, sent("request_withdrawal.php").size)
    }

    @Test
    fun forceLogoutFromWalletOrTransactionsOpensLogin() {
        // Runs once with each endpoint in turn answering force_logout. Each round signs in again,
        // because the round before cleared the session.
        for (php in listOf("get_transactions.php", "get_wallet.php")) {
            signIn()
            answer("get_wallet.php", wallet)
            answer("get_transactions.php", noTransactions)
            // Scripted after the normal reply for the same endpoint; the checks below expect this
            // reply to be the one received.
            answer(php, """{"status":"force_logout","message":"Account banned by admin"}""")
            val screen = Robolectric.buildActivity(WalletDashboardActivity::class.java).setup().get()
            // onCreate and onResume each call it, so both answers end in the login screen
            val logins = mutableListOf<String?>()
            // Each poll adds the target class of any started intent, until two have been
            // collected.
            waitFor("login after $php") { startedBy(screen)?.let { logins += it.component?.className }; logins.size == 2 }
            assertEquals(listOf(LoginActivity::class.java.name, LoginActivity::class.java.name), logins)
            // A force logout shows the server's message, clears the logged-in flag and leaves the
            // player id empty.
            assertEquals("Account banned by admin", ShadowToast.getTextOfLatestToast())
            assertFalse(PreferenceManager(app).isLoggedIn())
            assertEquals("", SessionManager.getPlayerId(app))
        }
    }

    @Test
    fun transactionRowsFollowRefundDebitAndStatusRules() {
        // Wraps the app context in the app theme, so the row layout inflates under it.
        val context = ContextThemeWrapper(app, R.style.Theme_PestaSquad)
        // The types and statuses vary in case, such as Withdraw, SUCCESS and failed. The expected
        // values below show that the mapping ignores case.
        val rows = listOf(
            TransactionItem("20", "entry", "SUCCESS", "d1"),
            TransactionItem("50", "withdraw", "Refunded", "d2"),
            TransactionItem("10", "Withdraw", "failed", "d3"),
            TransactionItem("15", "deposit", "Rejected", "d4"),
            TransactionItem("5", "winning", "pending", "d5"),
            TransactionItem("7", "deposit", "processing", "d6"),
            TransactionItem("9", "refund", "Success", "d7"))
        val adapter = TransactionAdapter(rows)
        // The FrameLayout serves only as the parent for inflation, and the single holder is reused
        // for every position.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        val green = ContextCompat.getColor(app, R.color.success_green)
        val red = ContextCompat.getColor(app, R.color.error_red)
        val blue = ContextCompat.getColor(app, R.color.electric_blue)
        val amber = Color.parseColor("#FFB300")
        // type, amount, status, status colour, amount colour, status background; bound into one
        // recycled row in turn, so each row must reset what the previous one set
        val expected = listOf(
            listOf("Entry Fund", "- ₹20", "SUCCESS", green, green, Color.parseColor("#2200E676")),
            listOf("Refund / CashBack", "+ ₹50", "Refunded", blue, blue, Color.parseColor("#2200E5FF")),
            listOf("Withdraw Fund", "- ₹10", "failed", red, red, Color.parseColor("#22FF3366")),
            listOf("Deposit Fund", "+ ₹15", "Rejected", red, red, Color.parseColor("#22FF3366")),
            listOf("Winning Fund", "+ ₹5", "pending", amber, amber, Color.parseColor("#22FFB300")),
            listOf("Deposit Fund", "+ ₹7", "processing", ContextCompat.getColor(app, R.color.text_secondary),
                ContextCompat.getColor(app, R.color.text_primary), Color.parseColor("#2294A3B8")),
            listOf("Refund / CashBack", "+ ₹9", "Refunded", blue, blue, Color.parseColor("#2200E5FF")))
        // Amounts keep the text as given, with no decimals added, so 20 shows as ₹20.
        assertEquals(rows.size, adapter.itemCount)
        for (i in rows.indices) {
            adapter.onBindViewHolder(holder, i)
            val b = holder.binding
            // Worked cases: a withdraw marked Refunded reads as Refund / CashBack, + ₹50 in blue.
            // A refund with status Success shows its status as Refunded. A processing row uses
            // text_secondary for the status but text_primary for the amount. Every status
            // background is a fixed colour with alpha 0x22.
            assertEquals("row $i", expected[i], listOf(b.tvTxnType.text.toString(), b.tvTxnAmount.text.toString(),
                b.tvTxnStatus.text.toString(), b.tvTxnStatus.currentTextColor, b.tvTxnAmount.currentTextColor,
                (b.tvTxnStatus.background as ColorDrawable).color))
            // The date text is shown unchanged.
            assertEquals(rows[i].date, b.tvTxnDate.text.toString())
        }
    }
}
