/*
 * Background job that refreshes one stored playlist from its remote server. It reads the playlist
 * URL from the input data and loads the matching playlist row. It stops early if that playlist is
 * already loading, or if it was updated within three days and no forced update was asked for.
 * Otherwise it marks the row as loading and builds a Retrofit client rooted at the playlist URL.
 * It then streams categories first and media items second from two channel flows into their DAOs.
 * Each flow runs three requests at once and tags every entity with the playlist URL.
 */
package com.weldevio.playlist.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.weldevio.core.utils.DebugLog
import com.weldevio.database.model.playlist.CategoryEntityModel
import com.weldevio.database.model.playlist.MediaEntityModel
import com.weldevio.player.R
import com.weldevio.playlist.models.PlayListMediaType
import com.weldevio.playlist.repository.PlayListRepository
import com.weldevio.playlist.service.PlayListInterface
import database.AppDatabase
import httpclient.OkHttpClientFactory
import network.ApiError
import network.ApiSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import java.net.SocketTimeoutException

/**
 * CoroutineWorker whose only state is the context it uses to reach AppDatabase and string
 * resources; everything else is built fresh on each run.
 */
class MediaWorker(
    private val appContext: Context,
    params: WorkerParameters,

    ) : CoroutineWorker(appContext, params) {

    /**
     * Runs on Dispatchers.IO and returns failure when the URL input or the playlist row is
     * missing. It returns success without fetching when the playlist is already loading or still
     * fresh. On the fetch path, a caught exception writes a timeout or failure status before
     * returning failure.
     */
    override suspend fun doWork() =
        withContext(Dispatchers.IO) {
            DebugLog.log("playlist", "1")

            val listUrl = inputData.getString("url") ?: return@withContext Result.failure()

            DebugLog.log("playlist", "2")

            DebugLog.log("playlist", "start add media with " + listUrl)

            // Read through the raw key-value map, so a value stored under this key that is not a
            // Boolean counts as false.
            val isForceUpdate = inputData.keyValueMap["is_force_update"] as? Boolean ?: false


            val currentTime = System.currentTimeMillis();

            val playListEntityModel = AppDatabase.getInstance(appContext.applicationContext).playListDao()
                .get(listUrl) ?: return@withContext Result.failure()

            DebugLog.log("playlist", "3")

            DebugLog.log("playlist", "playlist found " + playListEntityModel.url)



            // With the flag set, the run ends as a success and writes nothing to the database.
            if(playListEntityModel.isLoading){
                DebugLog.log("playlist", "playlist still loading")
                return@withContext Result.success()
            }
            DebugLog.log("playlist", "4")
            // Refresh when forced or when the last update is older than three days
            if (isForceUpdate || currentTime - playListEntityModel.lastUpdate > 3 * 24 * 60 * 60 * 1000) {


                DebugLog.log("playlist", "5")

                // The true argument marks the playlist as loading, so another run started now
                // stops at the isLoading check above. Example: a lastUpdate 100 hours old is
                // 360,000,000 ms, which is above the 259,200,000 ms limit, so the playlist is
                // refreshed.
                AppDatabase.getInstance(appContext.applicationContext).playListDao()
                    .lastUpdate(
                        listUrl,
                        appContext.getString(R.string.playlist_start_fetch),
                        true,
                        System.currentTimeMillis()
                    )
            }else{
                DebugLog.log("playlist", "no need to update")

                // A fresh playlist keeps its last update time and is given the success text,
                // and its loading flag is cleared.
                AppDatabase.getInstance(appContext.applicationContext).playListDao()
                    .lastUpdate(
                        listUrl,
                        appContext.getString(R.string.playlist_fetch_success),
                        false,
                        playListEntityModel.lastUpdate
                    )
                return@withContext Result.success()
            }


        // Only reached on the refresh path; it replaces the status text with the fetching message
        // and keeps the loading flag set.
        AppDatabase.getInstance(appContext.applicationContext).playListDao()
            .lastUpdate(
                listUrl,
                appContext.getString(R.string.playlist_start_fetching),
                true,
                System.currentTimeMillis()
            )


        val baseUrl = if (listUrl.endsWith("/")) listUrl else "$listUrl/"

        val playListApis: PlayListInterface = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClientFactory.create())
            .addConverterFactory(
                Json { ignoreUnknownKeys = true }
                    .asConverterFactory("application/json".toMediaType())
            )
            .build()
            .create(PlayListInterface::class.java)

        // Initialize PlayListRepository
        val playListRepository = PlayListRepository(playListApis)
        val categoryDaoInterface = AppDatabase.getInstance(appContext.applicationContext).categoryDao()
        val mediaItemDaoInterface =
            AppDatabase.getInstance(appContext.applicationContext).mediaItemDao()

        // Both flows throw into this block when one of their requests fails, because a failed
        // child coroutine cancels its channelFlow.
        try {
            // Fetch categories and streams
            val username = playListEntityModel.username
            val password = playListEntityModel.password

            // Fetch and save categories
            categoryFlow(playListRepository, username, password, listUrl)
                .flowOn(Dispatchers.IO)
                .collect { category -> categoryDaoInterface.insertOrReplace(category) }

            DebugLog.log("playlist", "6")

            // Fetch and save media items
            // Buffer filled by the collector
            val itemsToInsert = ArrayList<MediaEntityModel>(500)

            // itemsToInsert is shared with MediaEntityCollector, and whatever the collector leaves
            // in it is written below after the flow ends.
            mediaFlow(playListRepository, username, password, listUrl)
                .flowOn(Dispatchers.IO)
                .collect(MediaEntityCollector(itemsToInsert, mediaItemDaoInterface))

            DebugLog.log("playlist", "7")

            // Insert the remaining items into the database
            if(itemsToInsert.isNotEmpty()) {
                mediaItemDaoInterface.insertOrReplaceAll(itemsToInsert)

                itemsToInsert.clear()
            }

            DebugLog.log("playlist", "add meta data done")

            return@withContext Result.success()
        } catch (e: SocketTimeoutException) {
            // Placed before the general Exception handler because SocketTimeoutException is a
            // subclass of it and would otherwise be caught there.
            DebugLog.logError("playlist", "MediaWorker timeout for $listUrl: ${e.message}")
            AppDatabase.getInstance(appContext.applicationContext).playListDao()
                .lastUpdate(
                    listUrl,
                    appContext.getString(R.string.playlist_fetch_timeout),
                    false,
                    System.currentTimeMillis()
                )
            return@withContext Result.failure()
        } catch (e: Exception) {
            DebugLog.logError("playlist", "MediaWorker failed for $listUrl: ${e.message}")
            AppDatabase.getInstance(appContext.applicationContext).playListDao()
                .lastUpdate(
                    listUrl,
                    appContext.getString(R.string.playlist_fetch_failed),
                    false,
                    System.currentTimeMillis()
                )
            return@withContext Result.failure()
        }
    }

    /**
     * Launches one coroutine per category action, so the three requests run at once and their
     * sends can interleave. The flow completes only after all three children finish. Each pair
     * maps an API action to the media type key stored with its categories.
     */
    private fun categoryFlow(
        repository: PlayListRepository,
        username: String,
        password: String,
        url: String
    ) = channelFlow<CategoryEntityModel> {
        listOf(
            "get_vod_categories" to PlayListMediaType.MOVIE.key(),
            "get_series_categories" to PlayListMediaType.SERIES.key(),
            "get_live_categories" to PlayListMediaType.LIVE_TV.key()
        ).forEach { action ->
            launch(Dispatchers.IO) {
                // A null data list yields no categories for that action rather than an error.
                repository.getCategories(username, password, action.first).data.orEmpty().forEach { item ->
                    send(
                        CategoryEntityModel(
                            mediaType = action.second,
                            categoryId = item.categoryId,
                            name = item.categoryName,
                            playListUrl = url
                        )
                    )
                }
            }
        }
    }

    /**
     * Works like categoryFlow with the three stream actions. A response wrapped as ApiError is
     * only logged, so that action adds no items and the worker can still end in success.
     */
    private fun mediaFlow(
        repository: PlayListRepository,
        username: String,
        password: String,
        url: String
    ) = channelFlow<MediaEntityModel> {
        listOf(
            "get_vod_streams",
            "get_series",
            "get_live_streams"
        ).forEach { action ->
            launch(Dispatchers.IO) {
                when (val streamsResult = repository.getStreams(username, password, action)) {
                    is ApiSuccess -> {
                        streamsResult.data.forEach { item ->
                            val mediaId = item.itemId
                            val categoryIds = item.genres
                            val mediaType = item.mediaType
                            val mediaName = item.title

                            // Live TV entries take their stream id and image from the live fields;
                            // every other type uses the VOD fields.
                            val isLiveTv = mediaType == PlayListMediaType.LIVE_TV.key()

                            val streamId = if (isLiveTv) item.liveStreamId else item.vodStreamId
                            val image = if (isLiveTv) item.liveLogo else item.vodLogo

                            val plot = item.plot
                            // With an empty genres list, addedTime is stored as an empty string.
                            val year = categoryIds.firstOrNull() ?: ""
                            val rating = item.rating
                            val added = item.extension
                            // Live TV items get the JSON text "[]"; all other types get an empty
                            // string.
                            val episodes = if (mediaType == PlayListMediaType.LIVE_TV.key()) {
                                "[]"
                            } else {
                                ""
                            }

                            // send suspends while the collector is still handling earlier items,
                            // so the fetch keeps pace with the database writes.
                            send(
                                MediaEntityModel(
                                    storeId = mediaId,
                                    streamId = streamId,
                                    name = mediaName,
                                    mediaType = mediaType,
                                    image = image,
                                    plot = plot,
                                    addedTime = year,
                                    rating = rating,
                                    playListUrl = url,
                                    extension = added,
                                    episodesAsJson = episodes
                                )
                            )
                        }
                    }

                    is ApiError -> {
                        // Only the error is logged; the playlist row's status is not changed for
                        // this action.
                        DebugLog.log("error playlist", streamsResult.error.toString())
                    }
                }
            }
        }
    }

    companion object

}
