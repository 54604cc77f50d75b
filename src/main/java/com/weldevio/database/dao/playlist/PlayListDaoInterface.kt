/*
 * Room DAO for playlist_entity_model rows, mostly selected by url. Full writes go through
 * insertOrReplace, with update wrapping it in a transaction, while the lastUpdate and update…
 * methods change single columns in place. Reads come either as one-shot lists or as Flows that
 * emit again whenever the table changes.
 */
package com.weldevio.database.dao.playlist

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.weldevio.database.model.playlist.PlayListEntityModel
import kotlinx.coroutines.flow.Flow

@Dao
interface PlayListDaoInterface {

    // Returns true when the row was written.
    @Transaction
    suspend fun update(p: PlayListEntityModel): Boolean {
        // Room returns the row id of the inserted row; -1 means no row was written.
        val recordId = insertOrReplace(p)
        return recordId != -1L
    }

    /**
     * On a key conflict, REPLACE deletes the existing row and inserts this one, so every column
     * takes this object's value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplace(playlist: PlayListEntityModel): Long

    @Query("SELECT * FROM playlist_entity_model ORDER BY last_update DESC")
    fun observes(): Flow<List<PlayListEntityModel>>

    /**
     * Not suspend and not a Flow, so it blocks the calling thread; Room rejects this on the main
     * thread by default.
     */
    @Query("SELECT * FROM playlist_entity_model ORDER BY last_update DESC")
    fun playlists(): List<PlayListEntityModel>

    /**
     * Unlike observes and playlists, this has no ORDER BY, so row order is not guaranteed.
     */
    @Query("SELECT * FROM playlist_entity_model")
    suspend fun gets(): List<PlayListEntityModel>

    /**
     * Emits null while no row has this url.
     */
    @Query("SELECT * FROM playlist_entity_model WHERE url = :url")
    fun observe(url: String): Flow<PlayListEntityModel?>

    @Query("SELECT * FROM playlist_entity_model WHERE url = :url")
    suspend fun get(url: String): PlayListEntityModel?

    @Query("UPDATE playlist_entity_model SET last_update = :lastUpdate, isLoading = :isUpdate, message = :message WHERE url = :url")
    suspend fun lastUpdate(url: String, message: String, isUpdate: Boolean, lastUpdate: Long)

    /**
     * A url that matches no row deletes nothing and raises no error.
     */
    @Query("DELETE FROM playlist_entity_model WHERE url = :url")
    suspend fun deleteByUrl(url: String)

    @Delete
    suspend fun delete(playlist: PlayListEntityModel)

    @Query("UPDATE playlist_entity_model SET last_meta_update = :lastMetaUpdate WHERE url = :url")
    suspend fun updateLastMetaUpdate(url: String, lastMetaUpdate: Long)

    @Query("UPDATE playlist_entity_model SET interval_update = :intervalUpdate, interval_update_at = :intervalUpdateAt WHERE url = :url")
    suspend fun updateIntervalSettings(url: String, intervalUpdate: Long, intervalUpdateAt: Long)

}
