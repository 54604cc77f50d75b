/*
 * Runs the whole app once under Robolectric with native graphics, as a start command rather than a
 * test with assertions. It starts every stub server, resets the process through AppHost, grants
 * notifications, seeds preferences from device.properties, then launches MainActivity and lets its
 * main looper run for start.seconds. It then prints, section by section, the window's text, stored
 * preferences and playlists, the Firebase device record, view-model state, the log, posted
 * notifications, enqueued work, scheduled alarms and every request the stubs received. Finally it
 * writes a PNG of the window. The servers and the device state are in place before the activity is
 * built, so its startup sees them.
 */
package com.weldevio.player

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.data.module.application.TraktEntryPoint
import com.weldevio.core.data.viewmodels.media.MediaEntryViewModel
import com.weldevio.core.data.viewmodels.media.trakt.TraktViewModel
import dagger.hilt.android.EntryPointAccessors
import com.weldevio.core.utils.DeviceIdUtils
import com.weldevio.player.app.MainActivity
import com.weldevio.stubs.AccountApiStub
import com.weldevio.stubs.AppApiStub
import com.weldevio.stubs.ImagesStub
import com.weldevio.stubs.StubServers
import com.weldevio.stubs.TmdbStub
import com.weldevio.stubs.TraktStub
import com.weldevio.stubs.XtreamStub
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import database.AppDatabase
import kotlinx.coroutines.runBlocking
import preferences.AppPreferences
import java.io.File
import java.time.Duration
import java.util.Properties

/**
 * The start command (README): runs the app in Robolectric, its host here, the way a user opens it, with the
 * stand-in servers of stubs/ on this machine and the device state of `<data>/device.properties`; then prints
 * the window's text, the app's log, what the host holds and what the servers received, and writes
 * target/start-screen.png. Not a test: surefire runs it only when named (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        AppApiStub.start()
        AccountApiStub.start()
        XtreamStub.start()
        TmdbStub.start()
        TraktStub.start()
        ImagesStub.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Resets the process-wide singletons and starts the app's content providers before any app
        // code runs.
        AppHost.start(app)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Stored before the activity is built, so startup reads the token, modes and language from
        // it.
        storeDeviceState(app)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Defaults to 8 s; a non-numeric value makes toLong throw.
        val seconds = System.getProperty("start.seconds", "8").toLong()
        val end = System.currentTimeMillis() + seconds * 1000
        // Each round advances Robolectric's clock by 100 ms and sleeps 50 ms of real time for
        // background threads. With 8 s that is at most about 160 rounds, so up to about 16 s of
        // simulated time.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }

        section("Window text") { windowText(activity.window.decorView).forEach(::println) }
        section("App state") {
            val preferences = AppPreferences.getPreferences(app)
            println("default_player=${preferences.getString("default_player", null)}")
            val playlists = runBlocking { AppDatabase.getInstance(app).playListDao().gets() }
            playlists.forEach { println("playlist ${it.url} user=${it.username} loading=${it.isLoading} message=${it.message}") }
            // Listens on devices/<device id>; the idle call below delivers the callback and prints
            // the record if one exists.
            val device = FirebaseDatabase.getInstance().getReference("devices").child(DeviceIdUtils.getDeviceId(app))
            device.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) = println("device registered: ${snapshot.value}")
                override fun onCancelled(error: DatabaseError) {}
            })
            shadowOf(Looper.getMainLooper()).idle()
            val viewModels = ViewModelProvider(activity)
            println("dashboard tabs=${viewModels[ApplicationViewModel::class.java].dashboard.value.titles}")
            println("media source=${viewModels[MediaEntryViewModel::class.java].mediaEntry.value}")
            val trakt = EntryPointAccessors.fromApplication(app, TraktEntryPoint::class.java).traktTokenStore().tokens.value
            // Prints only whether an access token is present, never its value.
            println("trakt connected=${viewModels[TraktViewModel::class.java].isConnected.value} tokens set=${trakt.accessToken.isNotEmpty()}")
        }
        section("App log") {
            // Keeps DEBUG and higher, dropping VERBOSE entries.
            ShadowLog.getLogs().filter { it.type >= Log.DEBUG }.forEach { println("${it.tag}: ${it.msg}") }
        }
        section("Notifications posted") {
            shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.forEach {
                // "android.title" and "android.text" are the keys behind Notification.EXTRA_TITLE
                // and EXTRA_TEXT.
                println("[${it.channelId}] ${it.extras.getCharSequence("android.title")}: ${it.extras.getCharSequence("android.text")}")
            }
        }
        section("Work enqueued") {
            // Listing every state is how this query returns all work, whatever its state.
            WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(*androidx.work.WorkInfo.State.values()))
                .get().forEach { println("${it.state} tags=${it.tags} initialDelay=${it.initialDelayMillis / 1000}s") }
        }
        section("Alarms set") {
            shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.forEach {
                println("type=${it.type} at=${it.triggerAtTime} interval=${it.interval} ${it.operation}")
            }
        }
        section("Stand-in servers received") {
            StubServers.names().forEach { name ->
                StubServers.requests(name).forEach {
                    println("$name: ${it.method} ${it.path} Authorization=${it.getHeader("Authorization")}")
                }
            }
        }
        // Taken after the printing, so the window has had the full run time to lay out and draw.
        screenshot(activity.window.decorView)
        StubServers.stopAll()
    }

    /**
     * With no device.properties, the defaults apply: an empty token, modes 0 and an empty
     * language.
     */
    private fun storeDeviceState(app: Application) {
        val state = Properties()
        // takeIf skips a missing file instead of failing to open it.
        File(StubServers.data, "device.properties").takeIf { it.isFile }?.reader()?.use(state::load)
        AppPreferences.saveAccessToken(app, state.getProperty("access_token", ""))
        AppPreferences.getPreferences(app).edit()
            .putInt("modes", state.getProperty("modes", "0").toInt())
            .putString("language", state.getProperty("language", ""))
            .apply()
    }

    /**
     * ViewRootForTest is tested first because Compose's root view is also a ViewGroup but keeps
     * its text in semantics, not in child views.
     */
    private fun windowText(view: View): List<String> = when (view) {
        is ViewRootForTest -> semanticsText(view.semanticsOwner.unmergedRootSemanticsNode)
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { windowText(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Walks the unmerged semantics tree depth-first, taking each node's own text, editable text
     * and content description before its children's.
     */
    private fun semanticsText(node: SemanticsNode): List<String> {
        val own = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.EditableText)?.text.let { listOfNotNull(it) } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        return own + node.children.flatMap(::semanticsText)
    }

    private fun screenshot(root: View) {
        // Bitmap.createBitmap rejects a width or height of 0, so an unlaid-out window still yields
        // a 1×1 image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory.
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        section("Screenshot") { println(file.absolutePath) }
    }

    /**
     * Prints a blank line and a header so each block of output is easy to find.
     */
    private fun section(title: String, body: () -> Unit) {
        println("\n== $title ==")
        body()
    }
}
