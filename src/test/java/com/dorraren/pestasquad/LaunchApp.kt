/*
 * Launches whatever activity the package's launcher intent names and lets its delayed work run for
 * 2.5 seconds. It then builds the first activity that screen started and prints every visible,
 * non-blank text on it. texts walks the view tree depth first and prunes any subtree that is not
 * shown.
 */
package com.dorraren.pestasquad

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the app as a launcher does, against the backend that -Dpesta.api.url names, and prints
 * the screen it reaches. Not part of the test run: `mvn test -Dtest=LaunchApp -Dpesta.api.url=...`.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get()
        // Advances the main looper clock by 2.5 s so delayed navigation fires; if the first screen
        // waits longer than that, nothing has been started yet and the next line fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        val next = shadowOf(splash).nextStartedActivity
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        // Gives roughly three seconds of real time, idling the looper between short sleeps, so
        // replies arriving on background threads can post their results to the screen.
        repeat(300) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        println("Screen: ${screen.javaClass.name}")
        texts(screen.window.decorView).forEach { println("  $it") }
    }

    private fun texts(view: View): List<String> = when {
        // A hidden view contributes nothing, and neither does anything inside it.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
