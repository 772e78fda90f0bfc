/*
 * Drives the dashboard activity under Robolectric after a sign-in. It checks that each bottom
 * navigation item swaps a single fragment into the container, that the wallet button starts the
 * wallet screen, and that the Learn tab's language buttons switch both the rule text and their own
 * highlight. The tap extension clicks an item, drains the main looper so the fragment transaction
 * commits, then reads the container's fragment back, so every later assertion relies on that idle
 * step.
 */
package com.dorraren.pestasquad

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dorraren.pestasquad.ui.dashboard.DashboardActivity
import com.dorraren.pestasquad.ui.dashboard.fragments.HomeFragment
import com.dorraren.pestasquad.ui.dashboard.fragments.LearnFragment
import com.dorraren.pestasquad.ui.dashboard.fragments.ProfileFragment
import com.dorraren.pestasquad.ui.dashboard.fragments.ResultFragment
import com.dorraren.pestasquad.ui.wallet.WalletDashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class DashboardTest : AppTest() {

    /**
     * Signs in before building so the activity starts with a session; setup() takes it through
     * creation to the resumed, visible state.
     */
    private fun dashboard(): DashboardActivity {
        signIn()
        return Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
    }

    /** Taps a bottom navigation item and returns what then fills the fragment container. */
    private fun DashboardActivity.tap(item: Int): Fragment {
        findViewById<View>(item).performClick()
        // Fragment transactions run as posted work, so the looper must be drained before the
        // container reads as the new fragment.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = supportFragmentManager.findFragmentById(R.id.dashboard_fragment_container)!!
        // Checks that the fragment's view is attached inside the container, not merely registered
        // with the fragment manager.
        assertSame(findViewById<View>(R.id.dashboard_fragment_container), shown.requireView().parent)
        return shown
    }

    @Test
    fun bottomNavigationSwapsTheTabsAndTheWalletButtonOpensTheWallet() {
        val dashboard = dashboard()
        // No tap is needed here: Home is what the dashboard shows on start.
        assertTrue(dashboard.supportFragmentManager.findFragmentById(R.id.dashboard_fragment_container) is HomeFragment)
        assertTrue(dashboard.tap(R.id.nav_learn) is LearnFragment)
        assertTrue(dashboard.tap(R.id.nav_profile) is ProfileFragment)
        assertTrue(dashboard.tap(R.id.nav_home) is HomeFragment)
        assertTrue(dashboard.tap(R.id.nav_result) is ResultFragment)
        // After four swaps only one fragment remains, so each tab replaces the previous one rather
        // than stacking on top of it.
        assertEquals(1, dashboard.supportFragmentManager.fragments.size)

        dashboard.findViewById<View>(R.id.btn_open_wallet).performClick()
        assertEquals(WalletDashboardActivity::class.java.name, startedBy(dashboard)?.component?.className)
    }

    /**
     * Reads the solid fill of a button whose background is a GradientDrawable; any other drawable
     * makes the cast, and so the test, fail.
     */
    private fun fill(button: Button) = (button.background as GradientDrawable).color!!.defaultColor

    @Test
    fun learnShowsTheRulesInEnglishOrHindi() {
        val learn = dashboard().tap(R.id.nav_learn).requireView()
        val en = learn.findViewById<Button>(R.id.btn_lang_en)
        val hi = learn.findViewById<Button>(R.id.btn_lang_hi)
        val title1 = learn.findViewById<TextView>(R.id.tv_rule_title_1)
        val desc3 = learn.findViewById<TextView>(R.id.tv_rule_desc_3)
        val blue = ContextCompat.getColor(app, R.color.electric_blue)
        val dark = ContextCompat.getColor(app, R.color.bg_dark)

        // The selected button has an electric blue fill with dark text, and the other has a
        // transparent fill with blue text, so the two colours swap places when the language
        // changes.
        fun assertSelected(selected: Button, other: Button) {
            assertEquals(blue, fill(selected))
            assertEquals(dark, selected.currentTextColor)
            assertEquals(Color.TRANSPARENT, fill(other))
            assertEquals(blue, other.currentTextColor)
        }

        // English is the default before either language button is clicked.
        assertEquals("1. How to Join Custom Room?", title1.text.toString())
        assertSelected(en, hi)

        hi.performClick()
        assertEquals("1. कस्टम रूम में कैसे जुड़ें?", title1.text.toString())
        // Only the start of the third description is compared, so the check still holds if the
        // rest of that text is edited.
        assertTrue(desc3.text.startsWith("आप मैच शुरू होने से 1 घंटे पहले"))
        assertSelected(hi, en)

        en.performClick()
        assertEquals("1. How to Join Custom Room?", title1.text.toString())
        assertTrue(desc3.text.startsWith("You can cancel your joined match up to 1 hour"))
        assertSelected(en, hi)
    }
}
