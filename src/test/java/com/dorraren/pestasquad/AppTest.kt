package com.dorraren.pestasquad

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.dorraren.pestasquad.data.model.User
import com.dorraren.pestasquad.utils.PreferenceManager
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Base of the app's tests: one backend for the whole run, answering each `<name>.php` with the
 * bodies a test gives it and keeping what the app sent. ApiClient reads its address once, so the
 * server starts, and the setting is made, before any app class runs.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        private val server = MockWebServer()
        private val answers = ConcurrentHashMap<String, ArrayDeque<String>>()
        private val received = CopyOnWriteArrayList<RecordedRequest>()

        init {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    received.add(request)
                    val queue = answers[endpoint(request)] ?: return MockResponse().setResponseCode(404)
                    // The last body stays, so repeated calls get the same answer.
                    val body = synchronized(queue) { if (queue.size > 1) queue.removeFirst() else queue.first() }
                    return MockResponse().setBody(body)
                }
            }
            server.start()
            System.setProperty("pesta.api.url", server.url("/api/app_api/").toString())
        }

        private fun endpoint(request: RecordedRequest) = request.path.orEmpty().substringAfterLast('/').substringBefore('?')
    }

    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun clearBackend() {
        answers.clear()
        received.clear()
    }

    /** Answers `php` with these bodies in turn, the last one from then on. */
    fun answer(php: String, vararg bodies: String) {
        answers[php] = ArrayDeque(bodies.toList())
    }

    /** The fields of each request the app sent to `php`, form-urlencoded or multipart. */
    fun sent(php: String): List<Map<String, String>> = received.filter { endpoint(it) == php }.map { fields(it) }

    private fun fields(request: RecordedRequest): Map<String, String> {
        val body = request.body.clone().readUtf8()
        val type = request.getHeader("Content-Type").orEmpty()
        if (type.startsWith("multipart/")) {
            return Regex("name=\"([^\"]+)\"(?:; filename=\"[^\"]*\")?\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--", RegexOption.DOT_MATCHES_ALL)
                .findAll(body).associate { it.groupValues[1] to it.groupValues[2] }
        }
        return body.split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
    }

    /** Runs the main looper until `done` holds, while the app's network threads answer. */
    fun waitFor(what: String = "the app", timeoutMs: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("Timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /** Stores a signed-in player, as a successful log-in does. */
    fun signIn(playerId: String = "PS1001", uid: String = "123456789", name: String = "Arjun Rao", mobile: String = "9876543210") {
        PreferenceManager(app).saveUser(User(playerId = playerId, freefireUid = uid, fullname = name, mobile = mobile))
    }

    /** The text of the TextView `id` under this view. */
    fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /** The dialog the app showed last. */
    fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Lays the list out tall enough for every row and returns row `i`, or null before it is bound. */
    fun RecyclerView.row(i: Int): View? {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        shadowOf(Looper.getMainLooper()).idle()
        return findViewHolderForAdapterPosition(i)?.itemView
    }

    /** The rows a phone-sized screen shows of the list. */
    fun rows(rv: RecyclerView): List<View> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** The activity class that `activity` started last, or null. */
    fun startedBy(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity
}
