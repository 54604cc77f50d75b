package com.weldevio.database.dao.playlist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.weldevio.database.model.playlist.ProgrammeEntityModel

@Dao
interface ProgrammeDaoInterface {

    @Insert
    suspend fun insert(programme: ProgrammeEntityModel)

    @Query("DELETE FROM programme_entity_model WHERE epgUrl = :epgUrl")
    suspend fun deleteAllByEpgUrl(epgUrl: String)
}
