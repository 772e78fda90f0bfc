/*
 * Walks the five-step registration flow, where each step is a fragment in RegistrationActivity,
 * driven by the step number held in the activity's viewModel. The @Before hook queues replies for
 * the UID check and the register call (both on endpoint.php), two OTP sends and one verify, then
 * builds the activity. The pass* helpers each complete one step and must run in order, because a
 * step's views exist only after the previous step advances; the failure tests jump straight to a
 * step with goTo instead. The view helpers always search the fragment currently in the container,
 * so they follow every step change.
 */
package com.dorraren.pestasquad

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorraren.pestasquad.ui.dashboard.DashboardActivity
import com.dorraren.pestasquad.ui.registration.RegistrationActivity
import com.dorraren.pestasquad.ui.registration.Step2NameMobileFragment
import com.dorraren.pestasquad.utils.PreferenceManager
import com.dorraren.pestasquad.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar

class RegistrationTest : AppTest() {

    private lateinit var reg: RegistrationActivity
    /**
     * Read afresh on each use, so it always gives the latest step.
     */
    private val step get() = reg.viewModel.currentStep.value

    @Before
    fun openRegistration() {
        // The replies are used in order: the first answers the UID check, the second the final
        // register call.
        answer("endpoint.php", """{"status":"success","message":"UID available"}""",
            """{"status":"success","message":"Account created","user":{"player_id":"PS2001","freefire_uid":"555666777",
                "fullname":"Meera Iyer","mobile":"9123456780"}}""")
        // Two different session ids let the OTP test show that verify uses the id from the latest
        // send.
        answer("send_otp.php", """{"status":"success","message":"OTP sent","data":{"session_id":"S-42"}}""",
            """{"status":"success","message":"OTP sent again","data":{"session_id":"S-43"}}""")
        answer("verify_otp.php", """{"status":"success","message":"Verified"}""")
        reg = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun shown() = reg.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
    /**
     * Searches the current step's fragment rather than the activity, and fails if the view is not
     * there.
     */
    private fun <T : View> v(id: Int): T = shown().requireView().findViewById<T>(id)!!
    private fun type(id: Int, text: String) = v<EditText>(id).setText(text)
    /**
     * Idles after each click so posted fragment swaps and view updates land before the next check.
     */
    private fun click(id: Int) { v<View>(id).performClick(); idle() }
    private fun error(id: Int) = v<EditText>(id).error?.toString()
    private fun text(id: Int) = v<TextView>(id).text.toString()
    /**
     * Sets the step directly in the viewModel, skipping the earlier steps' input and their server
     * calls.
     */
    private fun goTo(n: Int) { reg.viewModel.setCurrentStep(n); idle() }

    private fun passUid() {
        type(R.id.et_ff_uid, "555666777"); click(R.id.btn_next_step1)
        // The UID check answers asynchronously, so the step change has to be awaited.
        waitFor("step 2") { step == 2 }
    }

    private fun passNameMobile() {
        type(R.id.et_full_name, "Meera Iyer"); type(R.id.et_mobile, "9123456780"); type(R.id.et_email, "meera@mail.in")
        click(R.id.btn_next_step2)
    }

    private fun passOtp() {
        click(R.id.btn_send_otp)
        waitFor("the OTP section") { v<View>(R.id.layout_otp_section).visibility == View.VISIBLE }
        type(R.id.et_otp, "4321"); click(R.id.btn_verify_otp)
        waitFor("step 4") { step == 4 }
    }

    /**
     * The month is zero-based, as in Calendar and DatePickerDialog.
     */
    private fun pickDob(year: Int, month: Int, day: Int) {
        click(R.id.et_dob)
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(year, month, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun passDobAddress() {
        // Calendar.JUNE is month 5, and the stored date string shows it as 06, so the zero-based
        // month is shifted up by one.
        pickDob(1995, Calendar.JUNE, 15)
        type(R.id.et_village, "Kothur"); type(R.id.et_city, "Hyderabad"); type(R.id.et_state, "Telangana")
        click(R.id.btn_next_step4)
    }

    @Test
    fun uidStepChecksUidAndMovesToStep2() {
        passUid()
        val uid = "555666777"
        // A single check_uid request sends the same UID under four different keys.
        assertEquals(listOf(mapOf("action" to "check_uid", "freefire_uid" to uid, "ff_uid" to uid, "freefire_id" to uid, "uid" to uid)),
            sent("endpoint.php"))
        assertEquals(uid, reg.viewModel.ffUid)
        assertTrue(shown() is Step2NameMobileFragment)
    }

    @Test
    fun nameMobileStepIsKeptInViewModel() {
        passUid()
        passNameMobile()
        assertEquals(3, step)
        assertEquals(listOf("Meera Iyer", "9123456780", "meera@mail.in"), reg.viewModel.run { listOf(fullName, mobile, email) })
        // The mobile number from step 2 prefills the number field on the OTP step.
        assertEquals("9123456780", text(R.id.et_mobile_otp))

        // Going back rebuilds step 2 with its fields restored from the viewModel.
        click(R.id.btn_prev_step3)
        assertEquals(2, step)
        assertEquals("Meera Iyer", text(R.id.et_full_name))
        assertEquals("meera@mail.in", text(R.id.et_email))
    }

    @Test
    fun otpStepSendsLocksResendFor60sAndVerifies() {
        passUid(); passNameMobile()
        click(R.id.btn_send_otp)
        waitFor("the OTP section") { v<View>(R.id.layout_otp_section).visibility == View.VISIBLE }
        // Only the mobile number is sent to request an OTP.
        assertEquals(listOf(mapOf("mobile" to "9123456780")), sent("send_otp.php"))
        assertEquals(View.GONE, v<View>(R.id.btn_send_otp).visibility)

        // At 59 s the resend button is still disabled and shows a countdown; two more seconds pass
        // the 60 s mark and enable it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        assertFalse(v<View>(R.id.btn_resend_otp).isEnabled)
        assertTrue(text(R.id.tv_countdown).startsWith("Resend OTP in"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(v<View>(R.id.btn_resend_otp).isEnabled)
        assertEquals("Didn't receive SMS OTP?", text(R.id.tv_countdown))

        click(R.id.btn_resend_otp)
        waitFor("the resent OTP") { sent("send_otp.php").size == 2 && ShadowToast.getTextOfLatestToast() == "OTP sent again" }
        // Resending locks the button again.
        assertFalse(v<View>(R.id.btn_resend_otp).isEnabled)

        type(R.id.et_otp, "4321"); click(R.id.btn_verify_otp)
        waitFor("step 4") { step == 4 }
        // Verify sends the session id from the second send reply, not the first.
        assertEquals(listOf(mapOf("session_id" to "S-43", "otp" to "4321")), sent("verify_otp.php"))
        assertTrue(reg.viewModel.isMobileVerified)
    }

    @Test
    fun dobAddressStepKeepsAdultDateAndAddress() {
        passUid(); passNameMobile(); passOtp()
        passDobAddress()
        assertEquals(5, step)
        // The country is never typed; the viewModel supplies India.
        assertEquals(listOf("1995-06-15", "Kothur", "Hyderabad", "Telangana", "India"),
            reg.viewModel.run { listOf(dob, village, city, state, country) })

        click(R.id.btn_prev_step5)
        assertEquals("1995-06-15", text(R.id.et_dob))
        click(R.id.btn_next_step4)
        // Submitting again with the restored date passes the age check once more.
        assertEquals("the restored adult date passes", 5, step)
    }

    @Test
    fun passwordStepRegistersAndOpensDashboardLoggedIn() {
        passUid(); passNameMobile(); passOtp(); passDobAddress()
        type(R.id.et_reg_password, "secret1"); type(R.id.et_confirm_password, "secret1")
        v<CheckBox>(R.id.cb_policy_agree).isChecked = true
        click(R.id.btn_register_submit)
        waitFor("the dashboard") { reg.isFinishing }

        // The check_uid request came first, so the register request is the last one recorded.
        assertEquals(mapOf("action" to "register", "freefire_uid" to "555666777", "fullname" to "Meera Iyer",
            "mobile" to "9123456780", "email" to "meera@mail.in", "dob" to "1995-06-15", "village" to "Kothur",
            "city" to "Hyderabad", "state" to "Telangana", "password" to "secret1"), sent("endpoint.php").last())
        assertEquals(DashboardActivity::class.java.name, startedBy(reg)?.component?.className)
        val prefs = PreferenceManager(app)
        assertTrue(prefs.isLoggedIn())
        assertEquals("PS2001", prefs.getPlayerId())
        assertEquals("PS2001", SessionManager.getPlayerId(app))
        // SessionManager keeps the UID from the register reply alongside the player id.
        assertEquals("555666777", SessionManager.getUid(app))
    }

    @Test
    fun uidStepRejectsBadUidAndShowsServerError() {
        // Too short, containing a letter, and empty are all rejected locally, so endpoint.php is
        // never called.
        for (bad in listOf("1234", "12a456", "")) {
            type(R.id.et_ff_uid, bad); click(R.id.btn_next_step1)
            assertEquals(bad, app.getString(R.string.err_uid_invalid), error(R.id.et_ff_uid))
        }
        assertTrue(sent("endpoint.php").isEmpty())

        answer("endpoint.php", """{"status":"error","message":"UID already registered"}""")
        // A well-formed UID now gets the server's error reply.
        type(R.id.et_ff_uid, "123456789"); click(R.id.btn_next_step1)
        waitFor("the UID error") { v<View>(R.id.tv_uid_error).visibility == View.VISIBLE }
        // The server's message appears in tv_uid_error; the step stays at 1, no UID is stored, and
        // the button works again.
        assertEquals("UID already registered", text(R.id.tv_uid_error))
        assertEquals(1, step)
        assertEquals("", reg.viewModel.ffUid)
        assertTrue(v<View>(R.id.btn_next_step1).isEnabled)
    }

    @Test
    fun nameMobileStepRejectsEachBadField() {
        goTo(2)
        // Each case has exactly one bad field: a two-letter name, a nine-digit mobile, a mobile
        // containing letters, and an email with no dot after the @.
        val cases = listOf(
            Triple(listOf("Al", "9123456780", "meera@mail.in"), R.id.et_full_name, R.string.err_name_invalid),
            Triple(listOf("Meera", "912345678", "meera@mail.in"), R.id.et_mobile, R.string.err_mobile_invalid),
            Triple(listOf("Meera", "91234abcde", "meera@mail.in"), R.id.et_mobile, R.string.err_mobile_invalid),
            Triple(listOf("Meera", "9123456780", "meera@mail"), R.id.et_email, R.string.err_email_invalid),
        )
        for ((fields, field, message) in cases) {
            type(R.id.et_full_name, fields[0]); type(R.id.et_mobile, fields[1]); type(R.id.et_email, fields[2])
            click(R.id.btn_next_step2)
            assertEquals(fields.toString(), app.getString(message), error(field))
            assertEquals(2, step)
        }
        // A failed attempt stores nothing in the viewModel.
        assertEquals("", reg.viewModel.fullName)
    }

    @Test
    fun otpStepRejectsBadInputAndServerFailures() {
        goTo(3)
        // A five-digit number fails before any request; tapping Next without a verified number
        // only shows a toast.
        type(R.id.et_mobile_otp, "91234"); click(R.id.btn_send_otp)
        assertEquals("Please enter a valid 10-digit mobile number", error(R.id.et_mobile_otp))
        click(R.id.btn_next_step3)
        assertEquals("Please verify your mobile number with SMS OTP first", ShadowToast.getTextOfLatestToast())
        assertEquals(3, step)

        // A failed send shows the server's message and keeps the OTP section hidden.
        answer("send_otp.php", """{"status":"error","message":"Too many requests"}""")
        type(R.id.et_mobile_otp, "9123456780"); click(R.id.btn_send_otp)
        waitFor("the send error") { ShadowToast.getTextOfLatestToast() == "Too many requests" }
        assertEquals(View.GONE, v<View>(R.id.layout_otp_section).visibility)

        // A success reply with no message; its session id S-9 must then reach verify.
        answer("send_otp.php", """{"status":"success","data":{"session_id":"S-9"}}""")
        answer("verify_otp.php", """{"status":"error","message":"Invalid OTP"}""")
        click(R.id.btn_send_otp)
        waitFor("the OTP section") { v<View>(R.id.layout_otp_section).visibility == View.VISIBLE }
        // A two-digit OTP is rejected locally, so only the four-digit attempt is sent.
        type(R.id.et_otp, "12"); click(R.id.btn_verify_otp)
        assertEquals("Please enter the 4-digit OTP", error(R.id.et_otp))
        type(R.id.et_otp, "9999"); click(R.id.btn_verify_otp)
        waitFor("the verify error") { ShadowToast.getTextOfLatestToast() == "Invalid OTP" }
        assertEquals(listOf(mapOf("session_id" to "S-9", "otp" to "9999")), sent("verify_otp.php"))
        assertEquals(3, step)
        assertFalse(reg.viewModel.isMobileVerified)
    }

    @Test
    fun dobAddressStepNeedsAdultDateAndEveryAddressField() {
        goTo(4)
        click(R.id.btn_next_step4)
        assertEquals("Please select your Date of Birth", text(R.id.tv_dob_error))

        // Born 18 years ago tomorrow is one day short of 18 and is rejected, while born exactly 18
        // years ago today passes.
        val turns18Tomorrow = Calendar.getInstance().apply { add(Calendar.YEAR, -18); add(Calendar.DAY_OF_MONTH, 1) }
        pickDob(turns18Tomorrow.get(Calendar.YEAR), turns18Tomorrow.get(Calendar.MONTH), turns18Tomorrow.get(Calendar.DAY_OF_MONTH))
        assertEquals(View.VISIBLE, v<View>(R.id.tv_dob_error).visibility)
        assertEquals("You must be at least 18 years old to participate", text(R.id.tv_dob_error))
        type(R.id.et_village, "Kothur"); type(R.id.et_city, "Hyderabad"); type(R.id.et_state, "Telangana")
        click(R.id.btn_next_step4)
        assertEquals(4, step)

        val turns18Today = Calendar.getInstance().apply { add(Calendar.YEAR, -18) }
        pickDob(turns18Today.get(Calendar.YEAR), turns18Today.get(Calendar.MONTH), turns18Today.get(Calendar.DAY_OF_MONTH))
        assertEquals(View.GONE, v<View>(R.id.tv_dob_error).visibility)
        // Fields that are blank once trimmed fail one at a time, in order; each gets x typed in
        // before the next field is tested.
        for ((field, message) in listOf(R.id.et_village to "Please enter your village / locality",
                R.id.et_city to "Please enter your city", R.id.et_state to "Please enter your state")) {
            type(field, " "); click(R.id.btn_next_step4)
            assertEquals(message, error(field))
            assertEquals(4, step)
            type(field, "x")
        }
        click(R.id.btn_next_step4)
        assertEquals(5, step)
    }

    @Test
    fun passwordStepRejectsBadInputAndShowsServerError() {
        goTo(5)
        // " abc12 " is seven characters with its spaces but still fails the six-character minimum,
        // so length is checked after trimming.
        type(R.id.et_reg_password, " abc12 "); type(R.id.et_confirm_password, "abc12"); click(R.id.btn_register_submit)
        assertEquals("Password must be at least 6 characters", error(R.id.et_reg_password))
        type(R.id.et_reg_password, "secret1"); type(R.id.et_confirm_password, "secret2"); click(R.id.btn_register_submit)
        assertEquals("Passwords do not match", error(R.id.et_confirm_password))
        type(R.id.et_confirm_password, "secret1"); click(R.id.btn_register_submit)
        // An unchecked policy box gives only a toast; the sleep confirms no request is sent.
        assertEquals("Please accept Privacy Policy, Terms & Conditions to proceed", ShadowToast.getTextOfLatestToast())
        Thread.sleep(200)
        assertTrue(sent("endpoint.php").isEmpty())

        answer("endpoint.php", """{"status":"error","message":"Mobile already registered"}""")
        v<CheckBox>(R.id.cb_policy_agree).isChecked = true
        click(R.id.btn_register_submit)
        waitFor("the register error") { ShadowToast.getTextOfLatestToast() == "Mobile already registered" }
        assertEquals("register", sent("endpoint.php").single()["action"])
        // After the server's error the screen stays open, nobody is logged in, and the button is
        // enabled again.
        assertFalse(reg.isFinishing)
        assertFalse(PreferenceManager(app).isLoggedIn())
        assertTrue(v<View>(R.id.btn_register_submit).isEnabled)
    }

    @Test
    fun stepIndicatorMarksCompletedActiveAndInactiveAndBackWalksSteps() {
        goTo(3)
        val circles = listOf(R.id.step1_circle, R.id.step2_circle, R.id.step3_circle, R.id.step4_circle, R.id.step5_circle)
            .map { reg.findViewById<TextView>(it) }
        // Steps before the current one show a tick, while the current step and later ones show
        // their numbers.
        assertEquals(listOf("\u2713", "\u2713", "3", "4", "5"), circles.map { it.text.toString() })
        val color = { id: Int -> ContextCompat.getColor(reg, id) }
        // Text colours: white for completed steps, dark for the active step, secondary for the
        // steps still to come.
        assertEquals(listOf(R.color.white, R.color.white, R.color.bg_dark, R.color.text_secondary, R.color.text_secondary).map(color),
            circles.map { it.currentTextColor })
        val lines = listOf(R.id.line1, R.id.line2, R.id.line3, R.id.line4).map { (reg.findViewById<View>(it).background as ColorDrawable).color }
        // Of the four connector lines, the two joining completed steps are green and the rest use
        // the normal border colour.
        assertEquals(listOf(R.color.success_green, R.color.success_green, R.color.border_normal, R.color.border_normal).map(color), lines)

        // Back moves down one step while the current step is above 1.
        reg.findViewById<View>(R.id.btn_back).performClick(); idle()
        assertEquals(2, step)
        assertTrue(shown() is Step2NameMobileFragment)
        goTo(1)
        reg.findViewById<View>(R.id.btn_back).performClick(); idle()
        // On step 1, Back finishes the activity without starting another.
        assertTrue(reg.isFinishing)
        assertNull(startedBy(reg))
    }
}
