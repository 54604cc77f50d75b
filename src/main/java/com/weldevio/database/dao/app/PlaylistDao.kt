/*
 * Room DAO for playlists and the rows tied to them by playlist_id: categories, media, links and
 * search history. Plain inserts use Room's default ABORT conflict strategy, so a clashing primary
 * key throws instead of replacing. The checkCategory/updateCategory and checkMedia/updateMedia
 * pairs let a caller find a row by its playlist-scoped key and update it in place rather than
 * insert a second copy. Every delete query here touches only its own table; deleteLinks clears a
 * playlist's links separately.
 */
package com.weldevio.database.dao.app

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

import com.weldevio.database.model.app.PlaylistCategoryEntity
import com.weldevio.database.model.app.PlaylistEntity
import com.weldevio.database.model.app.PlaylistHistorySearch
import com.weldevio.database.model.app.PlaylistLinkEntity
import com.weldevio.database.model.app.PlaylistMediaEntity

@Dao
interface PlaylistDao {
    /**
     * Leave id at 0 so Room generates it; passing an id that already exists makes the insert
     * throw.
     */
    @Insert
    suspend fun insertPlaylist(playlist: PlaylistEntity)

    @Insert
    suspend fun insertCategory(category: PlaylistCategoryEntity)

    @Insert
    suspend fun insertMedia(media: PlaylistMediaEntity)

    @Insert
    suspend fun addLink(link: PlaylistLinkEntity)

    @Insert
    suspend fun insertHistoryItem(history: PlaylistHistorySearch)

    @Delete
    suspend fun deleteHistorySearchItem(history: PlaylistHistorySearch)
    //count categories
    @Query("SELECT COUNT(*) FROM categories WHERE playlist_id = :playlistId")
    suspend fun categories(playlistId: Long): Long

    /**
     * Counts the media rows stored for the playlist; 0 when none are stored.
     */
    @Query("SELECT COUNT(*) FROM medias WHERE playlist_id = :playlistId")
    suspend fun medias(playlistId: Long): Long

    /**
     * is_active is stored as 0 or 1, so ascending order lists inactive playlists first and active
     * ones last; an empty table gives an empty list.
     */
    @Query("SELECT * FROM playlists ORDER BY is_active")
    suspend fun getPlaylists(): List<PlaylistEntity>?

    @Query("SELECT * FROM playlists WHERE url = :url AND username = :username AND password = :password")
    suspend fun getPlaylist(url: String, username: String, password: String): PlaylistEntity?

    @Query("UPDATE playlists SET collection_name = :name, url = :url, username = :username, password = :password, is_active = :isActive, playlist_type = :type, updated_at = :updateAt WHERE id = :id")
    suspend fun updatePlaylist(
        id: Long,
        name: String,
        url: String,
        username: String,
        password: String,
        isActive: Boolean,
        type: String,
        updateAt: Long
    )

    /**
     * Only the playlists row goes; categories, media and links rows keep their playlist_id.
     */
    @Query("DELETE FROM playlists WHERE id = :id")
    suspend fun deletePlaylist(id: Long)

    @Query("SELECT * FROM categories WHERE playlist_id = :playlistId AND media_type = :mediaType")
    suspend fun getCategories(mediaType: String, playlistId: Long): List<PlaylistCategoryEntity>

    /**
     * Filters by playlist and media type only; no category takes part in the condition.
     */
    @Query("SELECT * FROM medias WHERE playlist_id = :playlistId AND media_type = :mediaType")
    suspend fun getMediaItemWithMediaTypeAndCategory(playlistId: Long, mediaType: String): List<PlaylistMediaEntity>

    /**
     * Returns how many link rows the playlist has, not the rows themselves.
     */
    @Query("SELECT COUNT(*) FROM links WHERE playlist_id = :playlistId")
    suspend fun getLinks(playlistId: Long): Long

    /**
     * Clears every link of the playlist; this does nothing when it has none.
     */
    @Query("DELETE FROM links WHERE playlist_id = :playlistId")
    suspend fun deleteLinks(playlistId: Long)

    /**
     * Substring match: pattern "live" becomes '%live%' and matches any link containing it, while %
     * or _ inside the pattern still act as wildcards; if several rows match, Room returns the
     * first.
     */
    @Query("""
        SELECT * FROM links WHERE playlist_id = :playlistId
        AND link LIKE '%' || :pattern || '%'
    """)
    suspend fun getLink(playlistId: Long, pattern: String): PlaylistLinkEntity?
    @Query("SELECT * FROM categories WHERE playlist_id = :playlistId AND category_id = :categoryId AND media_type = :mediaType ")
    suspend fun checkCategory(playlistId: Long, categoryId: String, mediaType: String): PlaylistCategoryEntity?

    @Query("UPDATE categories SET category_name = :categoryName WHERE category_id = :categoryId AND playlist_id = :playlistId")
    suspend fun updateCategory(playlistId: Long, categoryId: String, categoryName: String)

    /**
     * Returns every media row of the playlist, whatever its media type.
     */
    @Query("SELECT * FROM medias WHERE playlist_id = :playlistId")
    suspend fun getMedias(playlistId: Long):List<PlaylistMediaEntity>?

    @Query("""
        SELECT * FROM medias
        WHERE playlist_id = :playlistId AND media_type = :mediaType
        AND title LIKE '%' || :query || '%'
    """)
    /**
     * SQLite LIKE ignores ASCII case, so "news" also finds "News"; an empty query matches every
     * title of that type.
     */
    suspend fun searchMedia(playlistId: Long, mediaType: String, query: String): List<PlaylistMediaEntity>?
    @Query("SELECT * FROM history_search_playlist ORDER BY created_at DESC LIMIT 5")
    suspend fun getHistorySearchPlaylist(): List<PlaylistHistorySearch>?

    @Query("SELECT *FROM medias WHERE playlist_id = :playlistId AND media_type = :mediaType AND media_id = :mediaId")
    suspend fun checkMedia(playlistId:Long, mediaType:String, mediaId:Long): PlaylistMediaEntity?
    @Query("UPDATE medias SET title = :title, overview = :overview, poster = :poster, epg = :epg WHERE playlist_id = :playlistId AND media_type = :mediaType AND media_id = :mediaId")
    suspend fun updateMedia(playlistId: Long, mediaType: String, mediaId: Long, title: String, overview: String, poster: String, epg: String)
}
