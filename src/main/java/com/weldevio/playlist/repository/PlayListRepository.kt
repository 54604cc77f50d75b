package com.weldevio.playlist.repository

import com.weldevio.core.models.media.playlist.PlaylistCategoryModel
import com.weldevio.core.models.media.playlist.PlaylistMediaModel
import com.weldevio.core.models.media.playlist.PlaylistSeasonDetail
import com.weldevio.playlist.models.PlayListMediaType
import com.weldevio.playlist.service.PlayListInterface
import kotlinx.coroutines.CancellationException
import network.ApiError
import network.ApiResult
import network.ApiSuccess
import retrofit2.HttpException

/** Reads a playlist server's categories, items and series through [PlayListInterface]. */
class PlayListRepository(private val api: PlayListInterface) {

    /** A failed call throws; an answer without a list gives null data. */
    suspend fun getCategories(username: String, password: String, action: String): ApiSuccess<List<PlaylistCategoryModel>?> =
        ApiSuccess(api.categories(username, password, action).body())

    /** The items of [action], each with the media type of its list; a failed call gives [ApiError]. */
    suspend fun getStreams(username: String, password: String, action: String): ApiResult<List<PlaylistMediaModel>> =
        try {
            val response = api.streams(username, password, action)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                val mediaType = when (action) {
                    "get_series" -> PlayListMediaType.SERIES.key()
                    "get_live_streams" -> PlayListMediaType.LIVE_TV.key()
                    else -> PlayListMediaType.MOVIE.key()
                }
                ApiSuccess(body.map { it.copy(mediaType = mediaType) })
            } else {
                ApiError(HttpException(response))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiError(e)
        }

    /** The series' details, or null when the server answers without them; a failed call throws. */
    suspend fun getSeriesInfo(username: String, password: String, seriesId: Long): PlaylistSeasonDetail? =
        api.seriesInfo(username, password, seriesId).body()
}
