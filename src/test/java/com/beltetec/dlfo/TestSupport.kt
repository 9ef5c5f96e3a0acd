/*
 * Drives the real app under Robolectric for the UI tests. It serves settings, follows started
 * activities, finds the current navigation screen and taps its views, pumping the main looper
 * until background work lands.
 */
package com.beltetec.dlfo

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.data.implementation.AstnRepositoryImpl
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.beltetec.dlfo.data.local.db.AppDatabase
import com.beltetec.dlfo.presentation.MainActivity
import com.beltetec.dlfo.presentation.ui.MarsbahisActivity
import com.sun.net.httpserver.HttpServer
import java.nio.file.Files
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SettingsServer

/** Runs the main looper until condition holds, letting background threads (HTTP, Room) finish. */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Idling runs queued main-looper work, such as flow collectors updating views, before each
        // check; under Robolectric's paused looper that work would otherwise not run.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // The condition is checked at least once even with a zero timeout; after the deadline,
        // check throws IllegalStateException with this message.
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(10)
    }
}

/** Starts the settings stand-in of stubs/ serving json at the app's settings address. */
fun serveSettings(json: String): HttpServer {
    // SettingsServer.start takes a file, so the JSON is written to a temp file first.
    val file = Files.createTempFile("settings", ".json")
    Files.writeString(file, json)
    // Listening at the app's own settings_url lets FetchSettingsUseCase reach this server
    // unchanged.
    val address = RuntimeEnvironment.getApplication().getString(R.string.settings_url)
    return SettingsServer.start(file, address)
}

/** The saved state as the app reads it: the repository over the app's database. */
fun savedState() = AstnRepositoryImpl(AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).dao())

/** The activity that the given one started, created and resumed as the system would. */
fun <T : Activity> follow(from: Activity, type: Class<T>): T {
    // nextStartedActivity takes the recorded intent off the queue. If nothing was started it is
    // null, and this non-null assignment throws.
    val intent: Intent = shadowOf(from).nextStartedActivity
    check(intent.component?.className == type.name) { "started ${intent.component}" }
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The launcher activity, started with the settings stand-in serving settings (none: no service). */
fun startGate(settings: String?): MarsbahisActivity {
    val server = settings?.let { serveSettings(it) }
    try {
        val gate = Robolectric.buildActivity(MarsbahisActivity::class.java).setup().get()
        // The gate either finishes after starting another activity or adds a fragment; waiting for
        // either covers every outcome.
        waitUntil { gate.isFinishing || gate.supportFragmentManager.fragments.isNotEmpty() }
        return gate
    } finally {
        server?.stop(0)
    }
}

/** The main menu activity, reached as a user reaches it: the gate screen with no web page approved. */
fun startMainMenu(): MainActivity = follow(startGate("""{"approve": false}"""), MainActivity::class.java)

val MainActivity.navHost: NavHostFragment
    get() = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment

/** The fragment that the navigation graph shows now. */
val MainActivity.screen: Fragment
    get() = navHost.childFragmentManager.primaryNavigationFragment!!

fun MainActivity.find(id: Int): View = screen.requireView().findViewById<View>(id)!!

fun MainActivity.tap(id: Int) {
    find(id).performClick()
    // waitUntil { true } still idles the looper once, so work posted by the click, such as
    // navigation, runs before tap returns.
    waitUntil { true }
}

/** The drawable resource that an image view shows. */
fun View.shownResource(): Int = shadowOf((this as ImageView).drawable).createdFromResId
