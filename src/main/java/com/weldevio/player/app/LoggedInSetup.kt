/*
 * Runs the signed-in startup sequence once, when the composable first enters composition. It loads
 * the profile and stops if there is no user. Otherwise it loads catalogs, addons and third
 * parties, takes the media source and Trakt tokens from the first enabled third party, and loads
 * playlists. It then clears pending work tagged "premium_notify" and, based on the user's status,
 * enqueues one-shot BaseNotifyWorker jobs that carry a title and message.
 */
package com.weldevio.player.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.data.viewmodels.media.MediaEntry
import com.weldevio.core.data.viewmodels.media.MediaEntryViewModel
import com.weldevio.core.data.viewmodels.media.catalogs.CatalogViewModel
import com.weldevio.core.data.viewmodels.media.trakt.TraktViewModel
import com.weldevio.core.data.viewmodels.addons.AddonViewModel
import com.weldevio.core.models.application.TypeUser
import com.weldevio.core.utils.DebugLog
import com.weldevio.player.core.notification.BaseNotifyWorker
import com.weldevio.playlist.viewmodels.PlayListViewModel
import java.util.concurrent.TimeUnit

@Composable
internal fun LoggedInSetup() {

    val context = LocalContext.current
    val applicationViewModels = hiltViewModel<ApplicationViewModel>()
    val catalogViewModel = hiltViewModel<CatalogViewModel>()
    val thirdPartyViewModel = hiltViewModel<AddonViewModel>()
    val mediaEntryViewModels = hiltViewModel<MediaEntryViewModel>()
    val traktViewModels = hiltViewModel<TraktViewModel>()
    val playListViewModels = hiltViewModel<PlayListViewModel>()

    val profileState = applicationViewModels.profileData.collectAsStateWithLifecycle().value

    // Keyed on Unit, so the block runs once per entry into composition; recomposition caused by
    // profileState does not restart it.
    LaunchedEffect(Unit) {
        applicationViewModels.loadProfile()
        // The profile is read from the state value right after loadProfile() returns, and a null
        // user skips all later setup, including notification scheduling.
        val user = applicationViewModels.profileData.value.user ?: return@LaunchedEffect
        DebugLog.log("User", "user logged in")
        catalogViewModel.loadCatalogs()
        thirdPartyViewModel.loadAddons()
        thirdPartyViewModel.loadThirdParties()
        // TMDB is selected first so a source is set even when no third party is enabled; the loop
        // below may replace it.
        mediaEntryViewModels.selectMediaEntry(MediaEntry.TMDB)
        // only the first enabled entry is applied
        for (addon in thirdPartyViewModel.getThirdParties()) {
            if (addon.enabled) {
                mediaEntryViewModels.selectMediaEntry(MediaEntry.fromName(addon.source))
                when (MediaEntry.fromName(addon.source)) {
                    MediaEntry.TMDB -> {}
                    MediaEntry.TRAKT -> {
                        traktViewModels.setConnected(true).run {
                            // A null refresh token is passed on as an empty string.
                            traktViewModels.setTokens(addon.accessToken, addon.refreshToken ?: "")
                        }
                    }
                }
                break
            }
        }
        playListViewModels.loadPlaylists()
        // Clearing by tag before anything is enqueued stops tagged requests from earlier launches
        // from piling up; only work carrying this tag is removed.
        WorkManager.getInstance(context).cancelAllWorkByTag("premium_notify")

        // Statuses other than the three matched here enqueue nothing.
        when (user.trials.statusUser) {
            TypeUser.PREMIUM.value, TypeUser.TRIALS.value -> {
                val notifyPremium = OneTimeWorkRequest.Builder(BaseNotifyWorker::class.java)
                    .apply {
                        // add 24h before expires
                        val delay24h = maxOf(
                            maxOf(0L, user.trials.premiumLeft - 86400L),
                            maxOf(0L, user.trials.trialsLeft - 86400L)
                        )

                        // Both left values are treated as seconds, and 86400 is one day. Example:
                        // premiumLeft 100000 and trialsLeft 0 give max(13600, 0) = 13600 s, so
                        // this fires one day before the later end; with under a day left the delay
                        // is 0 and it fires at once.
                        setInitialDelay(delay24h, TimeUnit.SECONDS)
                        setInputData(
                            workDataOf(
                                "title" to "Don’t lose your Premium!",
                                "message" to "Your Premium subscription end in 24h. Renew now to continue enjoying all content without limits."
                            )
                        )
                    }
                    .build()

                val notifyExpired = OneTimeWorkRequest.Builder(BaseNotifyWorker::class.java)
                    .apply {
                        // Fires at the later of the two end times; with the example above, after
                        // 100000 s.
                        val delay =
                            maxOf(user.trials.premiumLeft, user.trials.trialsLeft)
                        setInitialDelay(delay, TimeUnit.SECONDS)
                        setInputData(
                            workDataOf(
                                "title" to "Premium expired",
                                "message" to "Your Premium plan has ended. Renew now to keep watching without limits and access Debrid and LiveTV & Playlist mode"
                            )
                        )
                    }
                    .build()

                WorkManager.getInstance(context).apply {
                    enqueue(notifyPremium)
                    enqueue(notifyExpired)
                }

            }

            TypeUser.EXPIRES.value -> {
                // For an already expired user the message goes out with no initial delay and
                // carries the tag, so the next launch's cancel removes it if it has not run yet.
                val workRequest = OneTimeWorkRequestBuilder<BaseNotifyWorker>()
                    .setInputData(
                        workDataOf(
                            "title" to "Premium expired",
                            "message" to "Your Premium plan has ended. Renew now to keep watching without limits and access Debrid and LiveTV & Playlist mode"
                        )
                    )
                    .addTag("premium_notify")
                    .build()
                WorkManager.getInstance(context).enqueue(workRequest)
            }
        }
    }
}
