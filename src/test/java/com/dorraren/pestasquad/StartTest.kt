/*
 * Checks where the splash screen leads: login when there is no session, and the dashboard after
 * signIn. splashRoutesTo advances the paused main looper 2.4 s and asserts that nothing has
 * started yet. It then advances another 0.1 s and returns the class name of the activity that was
 * started.
 */
package com.dorraren.pestasquad

import android.os.Looper
import com.dorraren.pestasquad.ui.dashboard.DashboardActivity
import com.dorraren.pestasquad.ui.login.LoginActivity
import com.dorraren.pestasquad.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class StartTest : AppTest() {

    private fun splashRoutesTo(): String? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400))
        assertNull("nothing opens before 2.5 s", startedBy(splash))
        // The extra 100 ms brings the clock to 2.5 s, by which time the route must have been
        // taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return startedBy(splash)?.component?.className
    }

    @Test
    fun splashOpensLoginWithoutSession() {
        assertEquals(LoginActivity::class.java.name, splashRoutesTo())
    }

    @Test
    fun splashOpensDashboardWithSession() {
        signIn()
        assertEquals(DashboardActivity::class.java.name, splashRoutesTo())
    }
}
