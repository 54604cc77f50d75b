/*
 * Starts MainActivity under Robolectric against the app and account stubs, which read their JSON
 * from a temporary folder, and checks what startup does for each stored session. It covers the
 * requests sent and their headers, the stored playlist, the delayed work enqueued, the
 * notifications, the default player, window mode, the Firebase device record, dashboard tabs,
 * Trakt state and locale. Before each test the fixtures are written, stubs.data points at the
 * folder, the stubs start and AppHost resets the process; afterwards the stubs stop and the
 * property is cleared. session writes the account answer for a token and stores that token; start
 * then runs about six seconds of simulated time.
 */
package com.weldevio.player.app

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.weldevio.core.data.module.application.TraktEntryPoint
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.data.viewmodels.media.MediaEntry
import com.weldevio.core.data.viewmodels.media.MediaEntryViewModel
import com.weldevio.core.data.viewmodels.media.tmdb.TheMovieDatabaseViewModel
import com.weldevio.core.data.viewmodels.media.trakt.TraktViewModel
import com.weldevio.core.models.application.Device
import com.weldevio.core.utils.DeviceIdUtils
import com.weldevio.core.utils.ScreenApplication
import com.weldevio.database.model.app.AddonEntity
import com.weldevio.player.AppHost
import com.weldevio.stubs.AccountApiStub
import com.weldevio.stubs.AppApiStub
import com.weldevio.stubs.StubServers
import dagger.hilt.android.EntryPointAccessors
import database.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import preferences.AppPreferences
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    /**
     * A new folder per test, so fixtures from one test never reach another.
     */
    @get:Rule
    val data = TemporaryFolder()

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun host() {
        // Set before the stubs start, so they read their files from this test's folder.
        System.setProperty("stubs.data", data.root.path)
        write("account/catalogs.json", """{"success":true,"data":[{"id":"c1","name":"Popular","email":"a@b.c","config":{},"type":"tmdb"}]}""")
        write("account/playlists.json", """{"success":true,"data":[{"url":"http://iptv.test:8080","username":"u","password":"p"}]}""")
        write("account/metadatas.json", """{"success":true,"data":[]}""")
        AppApiStub.start()
        AccountApiStub.start()
        AppHost.start(app)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun stop() {
        StubServers.stopAll()
        System.clearProperty("stubs.data")
    }

    /**
     * Creates missing parent folders so nested fixture paths can be written.
     */
    private fun write(path: String, text: String) = File(data.root, path).apply { parentFile!!.mkdirs() }.writeText(text)

    /**
     * The fixture file is named after the token, and premium_left and trial_left are in seconds.
     * The stored "Bearer " prefix is what the stubs must see in Authorization.
     */
    private fun session(token: String, status: String, premiumLeft: Long, trialLeft: Long) {
        write("app/account/$token.json", """{"success":true,"data":{"id":1,"email":"a@b.c","trials":{"status_user":"$status",
            "premium_left":$premiumLeft,"premium_expires_at":"","trial_left":$trialLeft,"trial_expires_at":""}}}""")
        AppPreferences.saveAccessToken(app, "Bearer $token")
    }

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // 60 rounds of 100 ms give 6 s on Robolectric's clock, with 30 ms of real sleep each for
        // background threads.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
        return activity
    }

    /** The app's record of this device in the Realtime Database, read as the app's own listeners read it. */
    private fun deviceRecord(): Any? {
        var value: Any? = null
        FirebaseDatabase.getInstance().getReference("devices").child(DeviceIdUtils.getDeviceId(app))
            .addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value }
                override fun onCancelled(error: DatabaseError) {}
            })
        shadowOf(Looper.getMainLooper()).idle()
        return value
    }

    private fun works(): List<WorkInfo> =
        WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(*WorkInfo.State.values())).get()

    @Test
    fun storedPremiumSessionRunsTheStartJobs() {
        session("premium-token", "premium", premiumLeft = 259_200, trialLeft = 0)
        val activity = start()

        // single(): startup makes exactly one app API request, the profile.
        val profile = StubServers.requests(AppApiStub.NAME).single()
        assertEquals("/account/information", profile.path)
        assertEquals("Bearer premium-token", profile.getHeader("Authorization"))
        assertEquals("183", profile.getHeader("Version"))
        val account = StubServers.requests(AccountApiStub.NAME)
        assertEquals(
            setOf("/api/v2/sync/catalogs", "/api/account/metadatas", "/api/account/playlists"),
            account.map { it.path }.toSet()
        )
        // Every account request must carry the same bearer token.
        assertTrue(account.all { it.getHeader("Authorization") == "Bearer premium-token" })
        assertTrue(ShadowLog.getLogsForTag("User").any { it.msg == "user logged in" })
        val stored = runBlocking { AppDatabase.getInstance(app).playListDao().get("http://iptv.test:8080") }
        assertEquals("u", stored!!.username)

        // 24 h before the end, and at the end, of the premium period.
        assertEquals(setOf(172_800_000L, 259_200_000L), works().map { it.initialDelayMillis }.toSet())
        assertEquals("media3", AppPreferences.getPreferences(app).getString("default_player", null))
        assertTrue(ViewModelProvider(activity)[TheMovieDatabaseViewModel::class.java].isApiEnabled.value)
        // Full screen: drawn behind the cutout, system bars hidden until swiped in.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, activity.window.attributes.layoutInDisplayCutoutMode)
        assertEquals(
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE,
            WindowInsetsControllerCompat(activity.window, activity.window.decorView).systemBarsBehavior
        )
        assertEquals(DeviceIdUtils.getDeviceId(app), (deviceRecord() as Device).deviceId)
        val dashboard = ViewModelProvider(activity)[ApplicationViewModel::class.java].dashboard.value
        assertEquals(
            listOf(ScreenApplication.DASHBOARD_HOME, ScreenApplication.DASHBOARD_DISCOVER, ScreenApplication.DASHBOARD_ADDONS, ScreenApplication.DASHBOARD_PROFILE),
            dashboard.screens
        )
    }

    @Test
    fun expiredUserIsToldAtOnceAndModeOneHasFiveTabs() {
        session("expired-token", "expires", premiumLeft = 0, trialLeft = 0)
        // commit writes synchronously, so the mode is in place before startup reads it.
        AppPreferences.getPreferences(app).edit().putInt("modes", 1).commit()
        val activity = start()

        val work = works().single()
        // A delay of 0 means the expiry work runs at once.
        assertEquals(0L, work.initialDelayMillis)
        assertTrue("premium_notify" in work.tags)
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("weldevio-player", posted.channelId)
        assertEquals("Premium expired", posted.extras.getCharSequence("android.title").toString())
        assertEquals(5, ViewModelProvider(activity)[ApplicationViewModel::class.java].dashboard.value.titles.size)
    }

    @Test
    fun enabledTraktAccountBecomesTheMediaSource() {
        session("trials-token", "trials", premiumLeft = 0, trialLeft = 100_000)
        runBlocking {
            // The enabled Trakt addon row must exist before startup for Trakt to become the media
            // source.
            AppDatabase.getInstance(app).addons().insertOrReplace(
                AddonEntity(id = "trakt", accessToken = "trakt-access", refreshToken = "trakt-refresh")
            )
        }
        val activity = start()

        assertEquals(MediaEntry.TRAKT, ViewModelProvider(activity)[MediaEntryViewModel::class.java].mediaEntry.value)
        val trakt = ViewModelProvider(activity)[TraktViewModel::class.java]
        assertTrue(trakt.isConnected.value)
        val tokens = EntryPointAccessors.fromApplication(app, TraktEntryPoint::class.java).traktTokenStore().tokens.value
        assertEquals("trakt-access" to "trakt-refresh", tokens.accessToken to tokens.refreshToken)
        // Trials: 24 h before the longer period ends (13 600 s, floored at 0), and when it ends.
        assertEquals(setOf(13_600_000L, 100_000_000L), works().map { it.initialDelayMillis }.toSet())
    }

    @Test
    fun refusedSessionSkipsEveryJob() {
        // No fixture exists for this token. The profile request is still sent once, but nothing
        // after it may run.
        AppPreferences.saveAccessToken(app, "Bearer unknown-token")
        start()

        assertEquals(1, StubServers.requests(AppApiStub.NAME).size)
        assertTrue(StubServers.requests(AccountApiStub.NAME).isEmpty())
        assertTrue(works().isEmpty())
        assertTrue(ShadowLog.getLogsForTag("User").isEmpty())
    }

    @Test
    fun storedLanguageIsApplied() {
        // Saved before start, so the activity's configuration must already use the French locale.
        AppPreferences.getPreferences(app).edit().putString("language", "fr").commit()
        val activity = start()

        assertEquals("fr", activity.resources.configuration.locales[0].language)
    }
}
