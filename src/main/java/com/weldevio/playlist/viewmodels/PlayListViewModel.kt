package com.weldevio.playlist.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import com.weldevio.core.data.services.addons.AccountManagerInterface
import com.weldevio.core.utils.DebugLog
import com.weldevio.database.model.playlist.PlayListEntityModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import database.AppDatabase
import javax.inject.Inject

/** The user's IPTV playlists: the account API's list, stored on this device for the playlist workers. */
@HiltViewModel
class PlayListViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val accountManager: AccountManagerInterface,
) : ViewModel() {

    /** A playlist already stored keeps its import status; its server and login are updated. */
    suspend fun loadPlaylists() {
        val playlists = try {
            accountManager.playlists().body()?.data.orEmpty()
        } catch (e: Exception) {
            DebugLog.log("PlayListViewModel", "playlists not loaded: $e")
            return
        }
        val dao = AppDatabase.getInstance(context).playListDao()
        for (playlist in playlists) {
            val stored = dao.get(playlist.url) ?: PlayListEntityModel(url = playlist.url)
            dao.insertOrReplace(stored.copy(username = playlist.username, password = playlist.password))
        }
    }
}
