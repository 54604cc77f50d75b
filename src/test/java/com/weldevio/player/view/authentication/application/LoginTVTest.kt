/*
 * Drives MainActivity under Robolectric with no stored session and checks each way of leaving the
 * login screen against local stub servers and the in-process FirebaseDatabase. Before every test,
 * host() writes the JSON answers into a temporary folder named by the stubs.data property, starts
 * the stubs and the app host, and paces the choreographer; stop() shuts the servers down. The
 * screen is read through the Compose semantics trees found by walking the window's views, and the
 * pending user code is the one text matching the code pattern. The web side is played by reading
 * and rewriting that code's node, then idling and checking requests, stored preferences and the
 * next started activity.
 */
package com.weldevio.player.view.authentication.application

import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.weldevio.core.data.services.application.GoogleSignInUtils
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.models.application.GoogleSignInRequest
import com.weldevio.core.models.firebase.AuthRequest
import com.weldevio.core.utils.DeviceIdUtils
import com.weldevio.player.AppHost
import com.weldevio.player.R
import com.weldevio.player.app.MainActivity
import com.weldevio.stubs.AccountApiStub
import com.weldevio.stubs.AppApiStub
import com.weldevio.stubs.StubServers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import preferences.AppPreferences
import java.io.File
import java.time.Duration

/** MainActivity started with no stored session: the login screen, linked with the web or signed in with Google. */
@RunWith(RobolectricTestRunner::class)
class LoginTVTest {

    /**
     * A fresh folder for each test, deleted afterwards; host() points the stubs.data property at
     * it.
     */
    @get:Rule
    val data = TemporaryFolder()

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun host() {
        // Cleared again in stop(), so no later test sees the path of a folder that is already
        // deleted.
        System.setProperty("stubs.data", data.root.path)
        write("app/config.json", """{"success":true,"data":{"ip":"10.0.0.7","max_version":183,"min_version":100,"version":"1.8.3"}}""")
        // The email here is what webLinkStoresTheSessionAndRestartsIntoTheStartJobs expects in the
        // preferences; no answer is written for unknown-token, which refusedExchangeGivesANewCode
        // depends on.
        write("app/account/web-token.json", """{"success":true,"data":{"id":1,"email":"web@example.com"}}""")
        // Read only by googleAccountGetsTheSessionOfItsEmail, whose expected access token is
        // google-token.
        write("app/account/google-token.json", """{"success":true,"data":{"id":2,"email":"g@example.com"}}""")
        // The three empty lists answer the sync calls that the restarted activity makes once it
        // has a session.
        write("account/catalogs.json", """{"success":true,"data":[]}""")
        write("account/playlists.json", """{"success":true,"data":[]}""")
        write("account/metadatas.json", """{"success":true,"data":[]}""")
        AppApiStub.start()
        AccountApiStub.start()
        // Started after both stubs, so the host can reach them from its first request.
        AppHost.start(app)
        // The progress indicator animates without end: frames come as the clock moves, as on a device, not at once.
        ShadowChoreographer.setPaused(true)
        // With frames 16 ms apart, each 100 ms step of idle() runs about six frames instead of
        // looping on the animation.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    @After
    fun stop() {
        // Stops every stub, so the next test can start them on a clean request log.
        StubServers.stopAll()
        System.clearProperty("stubs.data")
    }

    /**
     * Creates missing parent folders first, so nested paths such as app/account work on an empty
     * root.
     */
    private fun write(path: String, text: String) = File(data.root, path).apply { parentFile!!.mkdirs() }.writeText(text)

    /**
     * setup() drives the activity through create, start and resume; idle() then lets the
     * background work of the first screen finish.
     */
    private fun start(intent: Intent? = null): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    /**
     * Each of the 60 rounds advances the main looper clock by 100 ms and sleeps 30 ms of real
     * time, so work on other threads can post back; in all about 6 s of looper time and 1.8 s of
     * wall time.
     */
    private fun idle() = repeat(60) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    /**
     * Depth-first over the view tree: a Compose host contributes its whole semantics tree, a group
     * recurses into its children, and any other view contributes nothing.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.rootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Lists the node before its descendants, in child order.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)

    /**
     * Joins the node's text parts with ", "; a node without a Text property gives an empty string.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    private fun texts(view: View) = nodes(view).map { it.text() }

    /**
     * Null both when no text matches and when more than one does; the pattern admits only capitals
     * and the digits 2 to 9, eight characters long.
     */
    private fun userCode(activity: MainActivity): String? =
        texts(activity.window.decorView).singleOrNull { it.matches(Regex("[A-Z2-9]{8}")) }

    /** The value of a node of the device-link store, as the web page reads it. */
    private fun node(path: String): Any? {
        var value: Any? = null
        val ref = FirebaseDatabase.getInstance().getReference(path)
        val listener = ref.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value }
            override fun onCancelled(error: DatabaseError) {}
        })
        // Adding the listener posts the current value to the main looper, so this idle delivers it
        // before the listener is removed; a node that does not exist leaves value null.
        shadowOf(Looper.getMainLooper()).idle()
        ref.removeEventListener(listener)
        return value
    }

    /** What the web page does once the user has entered the code and signed in: it hands over an access token. */
    private fun webLinks(code: String, accessToken: String) {
        // Throws if the code's node is gone, since a null cannot be cast to AuthRequest.
        val request = node("users/$code") as AuthRequest
        // Writing to the same node notifies the screen's own listener on the main looper; idle()
        // then gives the token exchange time to run.
        FirebaseDatabase.getInstance().getReference("users/$code").setValue(request.copy(accessToken = accessToken))
        idle()
    }

    /**
     * Checks the published request first: device id and config ip, with expired_at 900000 above
     * created_at.
     */
    @Test
    fun webLinkStoresTheSessionAndRestartsIntoTheStartJobs() {
        val activity = start()
        val code = userCode(activity)!!
        val published = node("users/$code") as AuthRequest
        assertEquals(DeviceIdUtils.getDeviceId(app) to "10.0.0.7", published.device_id to published.ip)
        assertEquals(900_000L, published.expired_at.toLong() - published.created_at.toLong())

        webLinks(code, "web-token")

        // The last call to the app API must be the exchange of the web token for account
        // information.
        val exchange = StubServers.requests(AppApiStub.NAME).last()
        assertEquals("/account/information", exchange.path)
        assertEquals("Bearer web-token" to "183", exchange.getHeader("Authorization") to exchange.getHeader("Version"))
        assertEquals("Bearer web-token", AppPreferences.getAccessToken(app))
        assertEquals("web@example.com", AppPreferences.getPreferences(app).getString("email", null))
        // The code's node must be deleted after a successful link.
        assertNull(node("users/$code"))
        // Once the success message has gone (it times out on the clock of the coroutines' default executor).
        val restart = generateSequence { idle() }.take(10).firstNotNullOf { shadowOf(activity).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        assertTrue(activity.isFinishing)

        // Starting from the restart intent stands in for the relaunched activity.
        val restarted = start(restart)
        assertTrue(StubServers.requests(AccountApiStub.NAME).any {
            it.path == "/api/v2/sync/catalogs" && it.getHeader("Authorization") == "Bearer web-token"
        })
        // No code on the restarted screen means it did not return to login.
        assertNull(userCode(restarted))
    }

    /**
     * An exchange the stub refuses must leave no token, replace the code and keep the activity
     * running.
     */
    @Test
    fun refusedExchangeGivesANewCode() {
        val activity = start()
        val code = userCode(activity)!!

        webLinks(code, "unknown-token")

        assertEquals("Bearer unknown-token", StubServers.requests(AppApiStub.NAME).last().getHeader("Authorization"))
        // An empty string, not null, is what the preferences give when no token is stored.
        assertEquals("", AppPreferences.getAccessToken(app))
        val next = userCode(activity)!!
        assertNotEquals(code, next)
        assertNull(node("users/$code"))
        assertTrue(node("users/$next") is AuthRequest)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun leavingTheScreenDropsItsPendingCode() {
        // The controller is kept so the test can drive the later lifecycle steps itself.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val code = userCode(screen.get())!!

        // Destroying the activity must delete the code it published.
        screen.pause().stop().destroy()
        idle()

        assertNull(node("users/$code"))
    }

    @Test
    fun googleSignInWithoutPlayServicesEndsInTheDialogs() {
        val activity = start()
        val google = activity.getString(R.string.login_method_google)
        // single throws unless exactly one node both shows the Google label and has a click
        // action.
        nodes(activity.window.decorView).single { it.text() == google && SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()

        val shown = ShadowDialog.getShownDialogs()
        // Exactly one AlertDialog is shown, the one about Play services.
        val playServices = shown.filterIsInstance<AlertDialog>().single()
        assertTrue(shadowOf(playServices).message.contains("Google Play services"))
        val noAccount = activity.getString(R.string.google_signin_no_account)
        // The no-account message is searched in the views of every shown dialog that is still
        // showing.
        assertTrue(shown.any { it.isShowing && noAccount in texts(it.window!!.decorView) })
        assertNull(userCode(activity))
        assertEquals("", AppPreferences.getAccessToken(app))
    }

    @Test
    fun googleAccountGetsTheSessionOfItsEmail() {
        // The activity as owner gives the same ApplicationViewModel the screen uses.
        val viewModel = ViewModelProvider(start())[ApplicationViewModel::class.java]
        val deviceId = DeviceIdUtils.getDeviceId(app)

        // runBlocking waits on the test thread for the suspend call to return.
        val token = runBlocking { viewModel.signInWithGoogle(GoogleSignInRequest("g@example.com", "G", null, deviceId)) }

        assertEquals("google-token", token!!.accessToken)
        val request = StubServers.requests(AppApiStub.NAME).last()
        assertEquals("POST /signin/google", "${request.method} ${request.path}")
        assertEquals(GoogleSignInUtils.webClientId(), request.getHeader("client-id"))
        val body = request.body.readUtf8()
        // Substring checks on the raw body, with the body as the failure message.
        assertTrue(body, listOf("\"email\":\"g@example.com\"", "\"device_id\":\"$deviceId\"").all { it in body })
        // An email the stub has no answer for must give null.
        assertNull(runBlocking { viewModel.signInWithGoogle(GoogleSignInRequest("nobody@example.com", null, null, deviceId)) })
    }
}
