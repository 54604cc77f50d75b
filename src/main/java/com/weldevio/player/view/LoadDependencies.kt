/*
 * Gates app startup on the profile load result. On success it checks the device count against the
 * user's limit, then loads addon, billing, playlist, third-party and catalog data in turn and
 * picks the media source from the first enabled addon before calling onDone. On error it resets
 * the shared profile flow to a fresh ProfileState and calls onError. Any other UI state returns
 * without calling back, so the caller must call again once the profile settles.
 */
package com.weldevio.player.view

import com.weldevio.billing.viewmodels.WeldevioViewModel
import com.weldevio.core.data.viewmodels.addons.AddonCatalogViewModel
import com.weldevio.core.data.viewmodels.addons.ThirdPartyViewModel
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.data.viewmodels.application.ProfileState
import com.weldevio.core.data.viewmodels.media.MediaEntry
import com.weldevio.core.data.viewmodels.media.MediaEntryParser
import com.weldevio.core.data.viewmodels.media.MediaEntryViewModel
import com.weldevio.core.data.viewmodels.media.collections.CatalogViewModel
import com.weldevio.core.data.viewmodels.media.trakt.TraktViewModel
import com.weldevio.core.utils.UiState
import com.weldevio.playlist.viewmodels.PlaylistViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun loadDependencies(
    profileState: ProfileState,
    applicationViewModel: ApplicationViewModel,
    onError: () -> Unit,
    onRemoveDeviceRequired: () -> Unit,
    onDone: () -> Unit,
    addonCatalogViewModel: AddonCatalogViewModel,
    billingViewModel: WeldevioViewModel,
    playlistViewModel: PlaylistViewModel,
    thirdPartyViewModel: ThirdPartyViewModel,
    catalogViewModel: CatalogViewModel,
    mediaEntryViewModel: MediaEntryViewModel,
    traktViewModel: TraktViewModel
) {
    val _profileFlow = applicationViewModel.profileFlow
    when(profileState.uiState) {
        UiState.SUCCESS -> {
            _profileFlow.update { it.copy() }

            val response = withContext(Dispatchers.IO) {
                applicationViewModel.fetchDevices()
            }

            // With no user or no limitDevices the limit defaults to 2, so three registered devices
            // already exceed it. In that case onRemoveDeviceRequired fires, and neither the
            // loading below nor onDone runs.
            if (response.size > (profileState.user?.limitDevices?: 2)) {
                onRemoveDeviceRequired()
                return
            }

            // The loads run one after another inside this block, so onDone is reached only after
            // every one has returned.
            withContext(Dispatchers.Default) {
                addonCatalogViewModel.load()
                billingViewModel.querySubscriptionWithSuspend()
                billingViewModel.refreshPremiumUiState(profileState.user)
                playlistViewModel.refresh()
                thirdPartyViewModel.refreshInstalled()
                thirdPartyViewModel.refreshCatalogs()
                catalogViewModel.load()
                // TMDB is selected first as the default and stays unless an enabled addon below
                // overrides it.
                mediaEntryViewModel.select(MediaEntry.TMDB)

                val addons = thirdPartyViewModel.fetchAddonEntries()
                // Only the first enabled addon is applied
                for (addon in addons) {
                    if (addon.enabled) {
                        mediaEntryViewModel.select(MediaEntryParser.parse(addon.entryType))
                        when (MediaEntryParser.parse(addon.entryType)) {
                            MediaEntry.TMDB -> {}
                            MediaEntry.TRAKT -> {
                                // Tracking is enabled before connecting, and a missing client
                                // secret is passed as an empty string.
                                traktViewModel.setEnabled(true)
                                traktViewModel.connect(addon.clientId, addon.clientSecret?: "")
                            }
                        }
                        break
                    }
                }
            }
            onDone()
        }
        UiState.ERROR -> {
            _profileFlow.value = ProfileState()
            onError()
        }
        else -> {

        }
    }
}
