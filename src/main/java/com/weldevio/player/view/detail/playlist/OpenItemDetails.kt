/*
 * Moves focus to the play control, then hands the item's name and the context to
 * PreferencesStore.openUrl.
 */
package com.weldevio.player.view.detail.playlist

import android.content.Context
import androidx.compose.ui.focus.FocusRequester
import media.MediaItem
import preferences.PreferencesStore

suspend fun openItemDetails(playFocusRequester: FocusRequester, context: Context, item: MediaItem) {
    playFocusRequester.requestFocus()
    PreferencesStore.openUrl(context, item.name)
}
