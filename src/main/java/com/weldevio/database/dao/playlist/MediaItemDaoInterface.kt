package com.weldevio.database.dao.playlist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.weldevio.database.model.playlist.MediaEntityModel

@Dao
interface MediaItemDaoInterface {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplaceAll(items: List<MediaEntityModel>)

    /** Gives each item of the playlist the link of the M3U stream with its stream id, where there is one. */
    @Query(
        "UPDATE media_entity_model SET streamLink = COALESCE((SELECT s.url FROM stream_entity_model s " +
            "WHERE s.playlistId = media_entity_model.playListUrl AND s.streamId = media_entity_model.streamId " +
            "LIMIT 1), streamLink) WHERE playListUrl = :playlistUrl"
    )
    suspend fun populateStreamLinksForPlaylist(playlistUrl: String)

    @Query("SELECT COUNT(*) FROM media_entity_model WHERE playListUrl = :playlistUrl AND mediaType IN (:mediaTypes) AND tmdbId IS NULL")
    suspend fun countWithoutTmdbId(playlistUrl: String, mediaTypes: List<String>): Int

    @Query("SELECT * FROM media_entity_model WHERE playListUrl = :playlistUrl AND mediaType IN (:mediaTypes) AND tmdbId IS NULL LIMIT :limit")
    suspend fun withoutTmdbId(playlistUrl: String, mediaTypes: List<String>, limit: Int): List<MediaEntityModel>

    @Query("UPDATE media_entity_model SET tmdbId = :tmdbId WHERE playListUrl = :playlistUrl AND mediaType = :mediaType AND storeId = :storeId")
    suspend fun updateTmdbId(playlistUrl: String, mediaType: String, storeId: Long, tmdbId: String)
}
