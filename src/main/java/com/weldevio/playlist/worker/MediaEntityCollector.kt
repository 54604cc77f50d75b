package com.weldevio.playlist.worker

import com.weldevio.database.dao.playlist.MediaItemDaoInterface
import com.weldevio.database.model.playlist.MediaEntityModel
import kotlinx.coroutines.flow.FlowCollector

/** Gathers items in [buffer] and stores them 500 at a time; the caller stores what is left at the end. */
class MediaEntityCollector(
    private val buffer: ArrayList<MediaEntityModel>,
    private val mediaItemDao: MediaItemDaoInterface,
) : FlowCollector<MediaEntityModel> {

    override suspend fun emit(value: MediaEntityModel) {
        buffer.add(value)
        if (buffer.size >= 500) {
            mediaItemDao.insertOrReplaceAll(buffer)
            buffer.clear()
        }
    }
}
