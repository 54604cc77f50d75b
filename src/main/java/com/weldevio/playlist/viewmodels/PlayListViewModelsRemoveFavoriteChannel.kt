/*
 * Removes a channel of the given media type from the favorites of the currently selected playlist
 * url.
 */
package com.weldevio.playlist.viewmodels

// region REMOVE FAVORITE_CHANNEL BLOCK-----------------------------------
internal suspend fun PlaylistViewModel.removeFavoriteChannelBlock(channelId: String, mediaType : String){
    repository.removeFavoriteChannel(selectedUrl.value as String, channelId, mediaType)
}
// endregion
