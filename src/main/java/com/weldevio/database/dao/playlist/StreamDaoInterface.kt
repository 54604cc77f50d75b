package com.weldevio.database.dao.playlist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.weldevio.database.model.playlist.StreamEntityModel

@Dao
interface StreamDaoInterface {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplaceAll(streams: List<StreamEntityModel>)
}
